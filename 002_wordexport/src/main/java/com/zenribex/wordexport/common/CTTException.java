package com.zenribex.wordexport.common;

/**
 * An error of the Word export: an error code, a general message and the specific cause.
 */
public class CTTException extends Exception
{
	private static final long serialVersionUID = 1L;
	
	private final ETTErrorCodes m_ErrorCode;
	private final String m_SpecificCause;
	
	/**
	 * @param errorCode The code that becomes the exit status
	 * @param generalMessage What could not be done
	 * @param specificCause Why, or null when there is nothing to add
	 */
	public CTTException(final ETTErrorCodes errorCode, final String generalMessage, final String specificCause)
	{
		super(generalMessage);
		m_ErrorCode = errorCode;
		m_SpecificCause = specificCause;
	}
	
	public ETTErrorCodes getErrorCode()
	{
		return m_ErrorCode;
	}
	
	public String getSpecificCause()
	{
		return m_SpecificCause;
	}
}
