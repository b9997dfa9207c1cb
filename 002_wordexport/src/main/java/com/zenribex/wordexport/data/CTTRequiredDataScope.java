/*
 * Holds one scope's item type and the distinct names of the fields it references, and writes them
 * as an ItemType value plus a Fields array.
 */
package com.zenribex.wordexport.data;

import com.zenribex.wordexport.common.data.CTTInvalidDataWriterException;
import com.zenribex.wordexport.common.data.ITTArrayDataWriter;
import com.zenribex.wordexport.common.data.ITTDataWriter;

import java.util.HashMap;

public class CTTRequiredDataScope
{
	private final String m_ItemType;
	/**
	 * Keyed by field name, so adding a name twice keeps one entry, the later object.
	 */
	private final HashMap<String, CTTRequiredDataField> m_ReferencedFields = new HashMap<String, CTTRequiredDataField>();
	
	public CTTRequiredDataScope(String itemType)
	{
		m_ItemType = itemType;
	}
	
	public void addReferencedField(final CTTRequiredDataField field)
	{
		m_ReferencedFields.put(field.getFieldName(), field);
	}
	
	public CTTRequiredDataField getField(final String fieldName)
	{
		return m_ReferencedFields.get(fieldName);
	}
	
	public boolean hasField(final String fieldName)
	{
		return m_ReferencedFields.containsKey(fieldName);
	}

	/**
	 * Writes into the writer it is given, which the owning tree node supplies for this scope's
	 * object.
	 */
	public void write(ITTDataWriter writer) throws CTTInvalidDataWriterException 
	{
		writer.writeValue(CTTDataKeys.ItemType, m_ItemType);
		writeFields(writer);
	}
	
	private void writeFields(final ITTDataWriter currentWriter) throws CTTInvalidDataWriterException 
	{
		ITTArrayDataWriter fieldsWriter = currentWriter.createArrayWriter();
		// HashMap iteration order, not insertion order, sets the order of names in the Fields
		// array.
		for (CTTRequiredDataField field: m_ReferencedFields.values())
		{
			fieldsWriter.writeValue(field.getFieldName());
		}
		currentWriter.writeArrayValues(CTTDataKeys.Fields, fieldsWriter);
	}
}
