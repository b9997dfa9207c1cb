/*
 * Checks each statement event for an If with no text after its keyword and reports one error on
 * that statement.
 */
package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports an If with no condition.
 */
public class CTTIfConditionValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTIfConditionValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		final CTTStatement statement = statementEvent.getStatement();
		// The text is what follows the keyword after trimming, so both "<<If>>" and "<<If   >>"
		// give empty text; an If at the top level is checked as well.
		if(statement.getKind() == ETTStatementKind.If && statement.getText().isEmpty())
			reportError(statement, "The If has no condition.");
	}
}
