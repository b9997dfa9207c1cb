package com.zenribex.wordexport.common.configuration;

import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;

/**
 * Error for a command line, configuration or field data file the Word export cannot use.
 */
public class CTTConfigurationException extends CTTException
{
	private static final long serialVersionUID = 1L;
	
	public CTTConfigurationException(final String generalMessage, final String specificCause)
	{
		super(ETTErrorCodes.ConfigurationError, generalMessage, specificCause);
	}
}
