/*
 * Flags a Field statement whose field is declared with the kind Wysiwyg under the item type it
 * resolved to, since rich text has to be placed with Insert.
 */
package com.zenribex.wordexport.common.grammar.validation;

import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.fields.CTTFieldLookup;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;

/**
 * Reports a Field statement whose field holds rich text, which must be placed with Insert.
 */
public class CTTWysiwygFieldUsageValidationStrategy extends CTTAbstractValidationStrategy
{
	private final CTTFieldLookup m_FieldLookup;
	
	public CTTWysiwygFieldUsageValidationStrategy(final CTTParseEventCoordinator coordinator, final CTTFieldLookup fieldLookup)
	{
		super(coordinator);
		m_FieldLookup = fieldLookup;
	}
	
	@Override
	public void processEvent(final CTTStatementParseEvent statementEvent)
	{
		final CTTStatement statement = statementEvent.getStatement();
		// An unresolved field is left to the field access rule, so no statement draws both errors.
		// If and Insert statements naming a rich-text field are not checked here.
		if(statement.getKind() == ETTStatementKind.Field && statement.getResolvedItemType() != null
				&& m_FieldLookup.isWysiwygField(statement.getResolvedItemType(), statement.getText()))
			reportError(statement, "The field holds rich text and must be placed with Insert.");
	}
}
