package com.zenribex.wordexport.common.document;

import com.aspose.words.License;
import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;

/**
 * Applies the Aspose.Words licence, without which the Word export does not run.
 */
public class CTTAsposeLicenseLoader
{
	/**
	 * @throws CTTException if the licence is refused
	 */
	public void load() throws CTTException
	{
		try
		{
			new License().setLicense("Aspose.Words.lic");
		}
		catch(Exception e)
		{
			throw new CTTException(ETTErrorCodes.ConfigurationError, "The Word export cannot start because the Aspose.Words licence cannot be applied.", e.getMessage());
		}
	}
}
