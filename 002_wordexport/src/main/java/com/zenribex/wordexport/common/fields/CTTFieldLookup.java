package com.zenribex.wordexport.common.fields;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenribex.wordexport.common.configuration.CTTConfigurationException;

import java.io.IOException;
import java.nio.file.Path;

/**
 * The field data: the item types, their fields with each field's kind, and the item types each may nest.
 */
public class CTTFieldLookup
{
	private final JsonNode m_ItemTypes;
	
	/**
	 * @param fieldDataFile A JSON object keyed by item type, each with "Fields" (field name to kind) and "NestedItems"
	 * @throws CTTConfigurationException if the file cannot be read or parsed
	 */
	public CTTFieldLookup(final Path fieldDataFile) throws CTTConfigurationException
	{
		try
		{
			m_ItemTypes = new ObjectMapper().readTree(fieldDataFile.toFile());
		}
		catch(IOException e)
		{
			throw new CTTConfigurationException("The field data cannot be read.", fieldDataFile + ": " + e.getMessage());
		}
	}
	
	public boolean hasItemType(final String itemType)
	{
		return m_ItemTypes.has(itemType);
	}
	
	public boolean hasField(final String itemType, final String fieldName)
	{
		return m_ItemTypes.path(itemType).path("Fields").has(fieldName);
	}
	
	/**
	 * @return true if the item type's field holds rich text
	 */
	public boolean isWysiwygField(final String itemType, final String fieldName)
	{
		return m_ItemTypes.path(itemType).path("Fields").path(fieldName).asText().equals("Wysiwyg");
	}
	
	/**
	 * @return true if the nested item type is one of the item type's NestedItems
	 */
	public boolean isNestedItem(final String itemType, final String nestedItemType)
	{
		for(JsonNode nested : m_ItemTypes.path(itemType).path("NestedItems"))
		{
			if(nested.asText().equals(nestedItemType))
				return true;
		}
		return false;
	}
}
