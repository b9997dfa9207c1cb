package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports a Field, If or Insert inside a scope whose field is in no open scope's item type.
 */
public class CTTFieldAccessValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTFieldAccessValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		// Begin never resolves a field; an empty field is reported by the parser or the If condition rule.
		final CTTStatement statement = statementEvent.getStatement();
		if(statementEvent.getScope() != null && statement.getKind() != ETTStatementKind.Begin && !statement.getText().isEmpty() && statement.getResolvedItemType() == null)
			reportError(statement, "The field is in neither this scope's item type nor an enclosing scope's.");
	}
}
