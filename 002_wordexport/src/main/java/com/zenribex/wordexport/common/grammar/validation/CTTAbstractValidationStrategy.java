package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTAbstractParseEventListener;
import com.zenribex.wordexport.common.event.CTTErrorParseEvent;
import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * A listener that checks one rule of the template grammar and reports each breach through the coordinator.
 */
public abstract class CTTAbstractValidationStrategy extends CTTAbstractParseEventListener
{
	private final CTTParseEventCoordinator m_Coordinator;
	
	protected CTTAbstractValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		m_Coordinator = coordinator;
	}
	
	protected void reportError(final CTTStatement statement, final String message)
	{
		m_Coordinator.fireErrorEvent(new CTTErrorParseEvent(statement, message));
	}
}
