package com.zenribex.wordexport.common;

/**
 * The error codes of the Word export; each value is the program's exit status.
 */
public enum ETTErrorCodes
{
	OK(0),
	ConfigurationError(1),
	TemplateError(2),
	UnexpectedError(3);
	
	private final int m_Value;
	
	private ETTErrorCodes(final int value)
	{
		m_Value = value;
	}
	
	/**
	 * @return The exit status for this code.
	 */
	public int getValue()
	{
		return m_Value;
	}
}
