package com.zenribex.wordexport.configuration;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Reader for command line arguments.
 */
public class CTTParserArguments 
{
	private final Path m_ConfigurationFilePath;
	
	/**
	 * Reads in the program arguments and ensures they are parsed properly.
	 * @param args Command line arguments
	 * @throws CTTInvalidCommandLineArgumentsException if the command line arguments are invalid
	 */
	public CTTParserArguments(String[] args) throws CTTInvalidCommandLineArgumentsException {
		// Exactly one argument, the configuration file path, is accepted. None or extra arguments
		// are rejected before any path is built.
		if(args == null || args.length != 1)
			throw new CTTInvalidCommandLineArgumentsException();
		m_ConfigurationFilePath = Paths.get(args[0]);
	}
	
	/**
	 * @return The file path to the configuration that this module will use.
	 */
	public Path getConfigFilePath()
	{
		return m_ConfigurationFilePath;
	}
}
