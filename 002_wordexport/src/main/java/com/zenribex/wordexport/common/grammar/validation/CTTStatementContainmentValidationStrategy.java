package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTMultiFragmentStatementParseEvent;
import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * Reports a block whose opening and End do not both stand outside tables or both in the same table.
 */
public class CTTStatementContainmentValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTStatementContainmentValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTMultiFragmentStatementParseEvent multiFragmentEvent)
	{
		final CTTStatement openingStatement = multiFragmentEvent.getOpeningStatement();
		if(openingStatement.getTable() != multiFragmentEvent.getClosingStatement().getTable())
			reportError(openingStatement, "The block and its End must stand both outside tables or both in the same table.");
	}
}
