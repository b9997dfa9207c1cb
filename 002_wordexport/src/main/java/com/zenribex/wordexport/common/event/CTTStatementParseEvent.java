package com.zenribex.wordexport.common.event;

import com.zenribex.wordexport.common.grammar.CTTScopeIdentifier;
import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * Fired for every statement but End.
 */
public class CTTStatementParseEvent extends CTTParseEvent
{
	private final CTTStatement m_Statement;
	private final CTTScopeIdentifier m_Scope;
	
	/**
	 * @param statement The statement read
	 * @param scope The innermost open scope, or null at the top level
	 */
	public CTTStatementParseEvent(final CTTStatement statement, final CTTScopeIdentifier scope)
	{
		m_Statement = statement;
		m_Scope = scope;
	}
	
	public CTTStatement getStatement()
	{
		return m_Statement;
	}
	
	public CTTScopeIdentifier getScope()
	{
		return m_Scope;
	}
	
	@Override
	void dispatch(final CTTAbstractParseEventListener listener)
	{
		listener.processEvent(this);
	}
}
