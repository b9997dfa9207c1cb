package com.zenribex.wordexport.common.event;

import com.zenribex.wordexport.common.grammar.ITTResolvedScope;

/**
 * Fired when an End closes a scope, after its multi-fragment statement event.
 */
public class CTTScopeFullyResolvedParseEvent extends CTTParseEvent
{
	private final ITTResolvedScope m_ResolvedScope;
	
	public CTTScopeFullyResolvedParseEvent(final ITTResolvedScope resolvedScope)
	{
		m_ResolvedScope = resolvedScope;
	}
	
	public ITTResolvedScope getResolvedScope()
	{
		return m_ResolvedScope;
	}
	
	@Override
	void dispatch(final CTTAbstractParseEventListener listener)
	{
		listener.processEvent(this);
	}
}
