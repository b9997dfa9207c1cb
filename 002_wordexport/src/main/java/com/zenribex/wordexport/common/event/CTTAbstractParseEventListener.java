package com.zenribex.wordexport.common.event;

/**
 * Receives parse events. Every overload does nothing, so a listener overrides only those it needs.
 */
public abstract class CTTAbstractParseEventListener
{
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
	}
	
	public void processEvent(final CTTMultiFragmentStatementParseEvent multiFragmentEvent)
	{
	}
	
	public void processEvent(final CTTScopeResolutionBeginningParseEvent scopeResolutionBeginningEvent)
	{
	}
	
	public void processEvent(final CTTScopeFullyResolvedParseEvent fullResolveEvent)
	{
	}
}
