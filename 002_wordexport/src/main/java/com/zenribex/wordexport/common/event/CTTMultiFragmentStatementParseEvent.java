/*
 * Pairs a block's opening statement with the End that closes it, so listeners can compare where
 * the two stand; the containment and table-column rules override the matching listener overload.
 */
package com.zenribex.wordexport.common.event;

import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * Fired when an End closes a Begin or If block.
 */
public class CTTMultiFragmentStatementParseEvent extends CTTParseEvent
{
	private final CTTStatement m_OpeningStatement;
	private final CTTStatement m_ClosingStatement;
	
	public CTTMultiFragmentStatementParseEvent(final CTTStatement openingStatement, final CTTStatement closingStatement)
	{
		m_OpeningStatement = openingStatement;
		m_ClosingStatement = closingStatement;
	}
	
	public CTTStatement getOpeningStatement()
	{
		return m_OpeningStatement;
	}
	
	public CTTStatement getClosingStatement()
	{
		return m_ClosingStatement;
	}
	
	/**
	 * Because this is statically the multi-fragment type here, the call picks that overload, not
	 * the statement overload.
	 */
	@Override
	void dispatch(final CTTAbstractParseEventListener listener)
	{
		listener.processEvent(this);
	}
}
