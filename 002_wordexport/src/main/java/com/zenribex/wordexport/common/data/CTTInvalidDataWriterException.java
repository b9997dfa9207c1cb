package com.zenribex.wordexport.common.data;

import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;

/**
 * Error for a writer or array writer handed to a data writer that did not create it.
 */
public class CTTInvalidDataWriterException extends CTTException
{
	private static final long serialVersionUID = 1L;
	
	public CTTInvalidDataWriterException()
	{
		super(ETTErrorCodes.UnexpectedError, "The required data cannot be written.", "A data writer was given a writer of another kind.");
	}
}
