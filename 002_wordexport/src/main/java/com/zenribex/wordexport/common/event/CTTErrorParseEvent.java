/*
 * Carries one template error, made of the statement it concerns and its message; the coordinator
 * hands it straight to each error listener instead of dispatching it like parse events.
 */
package com.zenribex.wordexport.common.event;

import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * A template error, about one statement.
 */
public class CTTErrorParseEvent
{
	private final CTTStatement m_Statement;
	private final String m_Message;
	
	public CTTErrorParseEvent(final CTTStatement statement, final String message)
	{
		m_Statement = statement;
		m_Message = message;
	}
	
	public CTTStatement getStatement()
	{
		return m_Statement;
	}
	
	public String getMessage()
	{
		return m_Message;
	}
}
