/*
 * Runs one template parse as a command-line program: it loads the Aspose license, reads the single
 * configuration-file argument, builds a CTTParserModule that writes to standard output, parses,
 * and saves the required data only when no error was recorded. Every exception goes to one
 * CTTErrorHandler, whose errors are always reported and whose code becomes the process exit
 * status.
 */
package com.zenribex.wordexport;

import com.zenribex.wordexport.common.CTTErrorHandler;
import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;
import com.zenribex.wordexport.common.document.CTTAsposeLicenseLoader;
import com.zenribex.wordexport.configuration.CTTExportParserConfiguration;
import com.zenribex.wordexport.configuration.CTTParserArguments;

/**
 * Word Export Template Parser that produces a set of field dependencies from a Word file.
 */
public class WordExportParser 
{
	/**
	 * Builds the modules required to parse a Word file.
	 * <p>
	 * Program Argument should be the path to the configuration file.
	 * @param args
	 */
	public static void main(final String[] args)
	{
		// Stays false if setup fails before the configuration is read, so errors are then reported
		// without a template path.
		boolean usingErrorTemplate = false;
		String errorTemplateSaveLocation = "";
		final CTTErrorHandler errorHandler = new CTTErrorHandler();
		ETTErrorCodes exitCode = ETTErrorCodes.OK;
		
		try
		{
			new CTTAsposeLicenseLoader().load();
			
			CTTParserArguments parserArguments = new CTTParserArguments(args);
			CTTExportParserConfiguration parserConfig = new CTTExportParserConfiguration(parserArguments.getConfigFilePath());
			
			usingErrorTemplate = parserConfig.hasErrorTemplateSaveLocation();
			if (usingErrorTemplate)
				errorTemplateSaveLocation = parserConfig.getErrorTemplateSaveLocation().toString();
			
			CTTParserModule parserModule = new CTTParserModule(parserConfig.getTemplateLocation(), parserConfig.getValidationDataLocation(), errorHandler, System.out);
			
			parserModule.parse();
			// Errors the handler collected during parsing prevent the data from being written.
			if(!errorHandler.hasErrorOccurred())
				parserModule.save();
		}
		catch(CTTException ex)
		{
			errorHandler.handleException(ex);
		}
		catch (Exception e)
		{
			errorHandler.handleException(e);
		}
		finally
		{
			// Reporting is guarded on its own, so an exception here still reaches the handler and
			// the process still exits.
			try
			{
				if(usingErrorTemplate)
					errorHandler.reportErrors(System.out, errorTemplateSaveLocation);
				else
					errorHandler.reportErrors(System.out);
			}
			catch(Exception e2)
			{
				errorHandler.handleException(e2);
			}
			exitCode = errorHandler.getErrorCode();
		}
		
		System.exit(exitCode.getValue());
	}
}
