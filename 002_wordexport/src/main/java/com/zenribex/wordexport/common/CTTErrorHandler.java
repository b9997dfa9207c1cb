package com.zenribex.wordexport.common;

import com.zenribex.wordexport.common.event.CTTErrorParseEvent;
import com.zenribex.wordexport.common.event.ITTErrorParseEventListener;

import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Records every error of a run and reports them, on a stream or in an error template.
 */
public class CTTErrorHandler implements ITTErrorParseEventListener
{
	private final List<CTTException> m_Exceptions = new ArrayList<CTTException>();
	private final List<CTTErrorParseEvent> m_StatementErrors = new ArrayList<CTTErrorParseEvent>();
	/** The first recorded error's code. */
	private ETTErrorCodes m_ErrorCode = ETTErrorCodes.OK;
	
	public void handleException(final CTTException exception)
	{
		m_Exceptions.add(exception);
		recordErrorCode(exception.getErrorCode());
	}
	
	/**
	 * Records an exception the Word export did not expect as an UnexpectedError.
	 */
	public void handleException(final Exception exception)
	{
		handleException(new CTTException(ETTErrorCodes.UnexpectedError, "An unexpected error occurred.", exception.toString()));
	}
	
	/**
	 * Records a template error about a statement.
	 */
	@Override
	public void processEvent(final CTTErrorParseEvent errorEvent)
	{
		m_StatementErrors.add(errorEvent);
		recordErrorCode(ETTErrorCodes.TemplateError);
	}
	
	private void recordErrorCode(final ETTErrorCodes errorCode)
	{
		if(m_ErrorCode == ETTErrorCodes.OK)
			m_ErrorCode = errorCode;
	}
	
	public boolean hasErrorOccurred()
	{
		return m_ErrorCode != ETTErrorCodes.OK;
	}
	
	/**
	 * @return The first recorded error's code, OK when there is none
	 */
	public ETTErrorCodes getErrorCode()
	{
		return m_ErrorCode;
	}
	
	/**
	 * Prints one line per error; nothing when there is none.
	 */
	public void reportErrors(final PrintStream out)
	{
		for(CTTErrorParseEvent error : m_StatementErrors)
			out.println("statement " + error.getStatement().getIndex() + " " + error.getStatement() + ": " + error.getMessage());
		reportExceptions(out);
	}
	
	/**
	 * Writes each statement error into its statement's paragraph of the parsed template and saves that copy,
	 * then prints the errors that name no statement.
	 * @throws IOException if the error template cannot be saved
	 */
	public void reportErrors(final PrintStream out, final String errorTemplateSaveLocation) throws IOException
	{
		for(CTTErrorParseEvent error : m_StatementErrors)
		{
			final XWPFRun run = error.getStatement().getParagraph().createRun();
			run.setColor("FF0000");
			run.setText("[" + error.getMessage() + "]");
		}
		if(!m_StatementErrors.isEmpty())
		{
			// Every statement stands in the one template the parser read.
			try(OutputStream stream = Files.newOutputStream(Paths.get(errorTemplateSaveLocation)))
			{
				m_StatementErrors.get(0).getStatement().getParagraph().getDocument().write(stream);
			}
		}
		reportExceptions(out);
	}
	
	private void reportExceptions(final PrintStream out)
	{
		for(CTTException exception : m_Exceptions)
			out.println(exception.getMessage() + (exception.getSpecificCause() == null ? "" : " " + exception.getSpecificCause()));
	}
}
