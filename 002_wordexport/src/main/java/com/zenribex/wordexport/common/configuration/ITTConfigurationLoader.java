package com.zenribex.wordexport.common.configuration;

/**
 * Reads the values of a configuration file.
 */
public interface ITTConfigurationLoader
{
	/**
	 * @param key The value's name
	 * @return The value as text
	 * @throws CTTConfigurationException if the configuration has no text value for the key
	 */
	String readStringValue(String key) throws CTTConfigurationException;
	
	/**
	 * @param key The value's name
	 * @return true if the configuration holds a value for the key
	 */
	boolean containsValue(String key);
}
