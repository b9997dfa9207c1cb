package com.zenribex.wordexport.data;

/**
 * The referenced field within a scope and name.
 */
public class CTTRequiredDataField 
{
	private final String m_FieldName;
	
	/**
	 * The name is also the key in CTTRequiredDataScope, so it must not change after the field is
	 * added.
	 */
	public CTTRequiredDataField(String fieldName) 
	{
		m_FieldName = fieldName;
	}
	
	public String getFieldName() {
		return m_FieldName;
	}
}
