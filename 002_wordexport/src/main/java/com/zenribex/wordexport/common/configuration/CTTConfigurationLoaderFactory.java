package com.zenribex.wordexport.common.configuration;

import java.nio.file.Paths;

/**
 * Creates the loader for a configuration file.
 */
public class CTTConfigurationLoaderFactory
{
	/**
	 * @param configurationFile The path of the configuration file, a JSON object
	 * @return A loader holding the file's values
	 * @throws CTTConfigurationException if the file cannot be read or parsed
	 */
	public static ITTConfigurationLoader createLoader(final String configurationFile) throws CTTConfigurationException
	{
		return new CTTJsonConfigurationLoader(Paths.get(configurationFile));
	}
}
