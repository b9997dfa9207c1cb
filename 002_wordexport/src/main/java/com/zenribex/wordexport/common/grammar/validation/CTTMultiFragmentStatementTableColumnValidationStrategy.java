package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTMultiFragmentStatementParseEvent;
import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.grammar.CTTStatement;

/**
 * Reports a block whose opening and End stand in different cells of one table, unless it spans whole rows.
 */
public class CTTMultiFragmentStatementTableColumnValidationStrategy extends CTTAbstractValidationStrategy
{
	public CTTMultiFragmentStatementTableColumnValidationStrategy(final CTTParseEventCoordinator coordinator)
	{
		super(coordinator);
	}
	
	@Override
	public void processEvent(final CTTMultiFragmentStatementParseEvent multiFragmentEvent)
	{
		final CTTStatement opening = multiFragmentEvent.getOpeningStatement();
		final CTTStatement closing = multiFragmentEvent.getClosingStatement();
		// Blocks in different containers are the containment rule's to report.
		if(opening.getTable() == null || opening.getTable() != closing.getTable())
			return;
		final boolean sameCell = opening.getRow() == closing.getRow() && opening.getCellIndex() == closing.getCellIndex();
		final boolean spansWholeRows = opening.getCellIndex() == 0 && closing.getCellIndex() == closing.getRowCellCount() - 1;
		if(!sameCell && !spansWholeRows)
			reportError(opening, "The block must end in the cell it opens in, or open in its row's first cell and end in its row's last cell.");
	}
}
