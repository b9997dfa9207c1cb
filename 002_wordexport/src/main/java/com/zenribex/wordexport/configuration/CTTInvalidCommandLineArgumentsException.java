package com.zenribex.wordexport.configuration;

import com.zenribex.wordexport.common.configuration.CTTConfigurationException;

/**
 * Error for when an invalid command line is given.
 */
public class CTTInvalidCommandLineArgumentsException  extends CTTConfigurationException
{
	public CTTInvalidCommandLineArgumentsException()
	{
		// The first message is the general one and the second gives the specific cause.
		super("The Word export cannot start because an error occurred.", "The Word export module started with invalid arguments.");
	}
}
