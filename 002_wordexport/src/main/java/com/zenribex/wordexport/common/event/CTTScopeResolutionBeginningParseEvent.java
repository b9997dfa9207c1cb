/*
 * Announces the scope a Begin opens, carrying its identifier with the item type, index and
 * enclosing scopes.
 */
package com.zenribex.wordexport.common.event;

import com.zenribex.wordexport.common.grammar.CTTScopeIdentifier;

/**
 * Fired when a Begin opens a scope.
 */
public class CTTScopeResolutionBeginningParseEvent extends CTTParseEvent
{
	private final CTTScopeIdentifier m_ScopeBeginningResolution;
	
	public CTTScopeResolutionBeginningParseEvent(final CTTScopeIdentifier scopeBeginningResolution)
	{
		m_ScopeBeginningResolution = scopeBeginningResolution;
	}
	
	public CTTScopeIdentifier getScopeBeginningResolution()
	{
		return m_ScopeBeginningResolution;
	}
	
	/**
	 * Routes to the scope-beginning overload, which the base listener leaves empty.
	 */
	@Override
	void dispatch(final CTTAbstractParseEventListener listener)
	{
		listener.processEvent(this);
	}
}
