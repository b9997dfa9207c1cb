/*
 * Flags an Insert that stands in a table row of two or more cells; an Insert in the body passes.
 */
package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports an Insert in a table row that has more than one cell.
 */
public class CTTInsertInSingleColumnRowValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTInsertInSingleColumnRowValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		final CTTStatement statement = statementEvent.getStatement();
		// The table check must come first because getRowCellCount reads the row, which is null
		// outside tables. Example: a row with cells [Insert, empty] counts 2 and is reported.
		if(statement.getKind() == ETTStatementKind.Insert && statement.getTable() != null && statement.getRowCellCount() > 1)
			reportError(statement, "An Insert must stand in a table row with only one cell.");
	}
}
