/*
 * Parses the configuration file once, in the constructor, into a Jackson tree and answers lookups
 * of top-level keys from that tree. readStringValue accepts only text values. containsValue
 * reports any key that is present, whatever its type.
 */
package com.zenribex.wordexport.common.configuration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Path;

/**
 * A configuration read from a JSON object.
 */
public class CTTJsonConfigurationLoader implements ITTConfigurationLoader
{
	/**
	 * The same message heads both a load failure and a missing value.
	 */
	private static final String GeneralMessage = "The Word export cannot start because its configuration cannot be read.";
	
	private final Path m_ConfigurationFile;
	private final JsonNode m_Root;
	
	public CTTJsonConfigurationLoader(final Path configurationFile) throws CTTConfigurationException
	{
		m_ConfigurationFile = configurationFile;
		try
		{
			m_Root = new ObjectMapper().readTree(configurationFile.toFile());
		}
		catch(IOException e)
		{
			throw new CTTConfigurationException(GeneralMessage, configurationFile + ": " + e.getMessage());
		}
	}
	
	@Override
	public String readStringValue(final String key) throws CTTConfigurationException
	{
		// An empty file reads as a missing node, which holds no value either.
		final JsonNode value = m_Root.get(key);
		// A present value that is not text, such as {"key": 5}, is refused here even though
		// containsValue reports the key.
		if(value == null || !value.isTextual())
			throw new CTTConfigurationException(GeneralMessage, m_ConfigurationFile + " has no text value for " + key + ".");
		return value.asText();
	}
	
	@Override
	public boolean containsValue(final String key)
	{
		// A key whose JSON value is null still counts as present.
		return m_Root.has(key);
	}
}
