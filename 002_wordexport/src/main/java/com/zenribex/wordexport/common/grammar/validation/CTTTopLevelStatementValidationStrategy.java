/*
 * Flags any statement other than a Begin that arrives while no scope is open.
 */
package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports a statement other than Begin outside every scope.
 */
public class CTTTopLevelStatementValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTTopLevelStatementValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		final CTTStatement statement = statementEvent.getStatement();
		// A null scope marks the top level. This lets a top-level Begin open the first scope
		// without error, while a Field, If or Insert there is refused.
		if(statementEvent.getScope() == null && statement.getKind() != ETTStatementKind.Begin)
			reportError(statement, "Only a Begin may stand outside every scope.");
	}
}
