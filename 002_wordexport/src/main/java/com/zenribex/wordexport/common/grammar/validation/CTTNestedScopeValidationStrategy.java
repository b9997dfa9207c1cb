/*
 * Checks each Begin against the field data: first that its item type exists, then, inside an open
 * scope, that the innermost enclosing item type lists it among its NestedItems. It reports at most
 * one error per Begin.
 */
package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.fields.CTTFieldLookup;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports a Begin whose item type is not in the field data, or may not nest in the enclosing scope's item type.
 */
public class CTTNestedScopeValidationStrategy extends CTTAbstractValidationStrategy
{
	private final CTTFieldLookup m_FieldLookup;
	
	public CTTNestedScopeValidationStrategy(final CTTParseEventCoordinator coordinator, final CTTFieldLookup fieldLookup)
	{
		super(coordinator);
		m_FieldLookup = fieldLookup;
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		final CTTStatement statement = statementEvent.getStatement();
		if(statement.getKind() != ETTStatementKind.Begin)
			return;
		// An unknown type skips the nesting check and so draws one error, not two. With the test's
		// data, Begin Defect inside Event fails because Event lists no NestedItems, while Event
		// inside Defect passes.
		if(!m_FieldLookup.hasItemType(statement.getText()))
			reportError(statement, "The item type is not in the field data.");
		else if(statementEvent.getScope() != null && !m_FieldLookup.isNestedItem(statementEvent.getScope().getScopeItemType(), statement.getText()))
			reportError(statement, "The item type is not among the NestedItems of " + statementEvent.getScope().getScopeItemType() + ".");
	}
}
