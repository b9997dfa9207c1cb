package com.zenribex.wordexport.common;

import com.zenribex.wordexport.common.event.CTTAbstractParseEventListener;
import com.zenribex.wordexport.common.event.CTTErrorParseEvent;
import com.zenribex.wordexport.common.event.CTTMultiFragmentStatementParseEvent;
import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.event.CTTScopeFullyResolvedParseEvent;
import com.zenribex.wordexport.common.event.CTTScopeResolutionBeginningParseEvent;
import com.zenribex.wordexport.common.event.CTTStatementParseEvent;
import com.zenribex.wordexport.common.event.ITTErrorParseEventListener;
import com.zenribex.wordexport.common.fields.CTTFieldLookup;
import com.zenribex.wordexport.common.grammar.CTTScopeIdentifier;
import com.zenribex.wordexport.common.grammar.CTTStatement;
import com.zenribex.wordexport.common.grammar.ETTStatementKind;
import com.zenribex.wordexport.common.grammar.ITTResolvedScope;
import com.zenribex.wordexport.common.grammar.ITTSymbolDataContainer;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Reads the statements of a Word template in document order and fires parse events for them.
 */
public class CTTParser
{
	private final Path m_TemplatePath;
	private final CTTFieldLookup m_FieldLookup;
	private final CTTParseEventCoordinator m_Coordinator;
	/** The opening statements of the Begin and If blocks still open, innermost first. */
	private final Deque<CTTStatement> m_OpenBlocks = new ArrayDeque<CTTStatement>();
	/** The scopes still open, innermost first. */
	private final Deque<CTTOpenScope> m_OpenScopes = new ArrayDeque<CTTOpenScope>();
	private int m_StatementCount = 0;
	private int m_TopLevelStatementCount = 0;
	
	public CTTParser(final Path templatePath, final CTTFieldLookup fieldLookup, final CTTParseEventCoordinator coordinator)
	{
		m_TemplatePath = templatePath;
		m_FieldLookup = fieldLookup;
		m_Coordinator = coordinator;
	}
	
	public void registerParseEventListener(final CTTAbstractParseEventListener listener)
	{
		m_Coordinator.registerParseEventListener(listener);
	}
	
	public void registerErrorParseEventListener(final ITTErrorParseEventListener listener)
	{
		m_Coordinator.registerErrorParseEventListener(listener);
	}
	
	/**
	 * Reads the template's body, its tables and their nested tables. Template errors are fired as error events.
	 * @throws CTTException if the template cannot be read
	 */
	public void parse() throws CTTException
	{
		// The document stays open after parsing: the error template is written into its paragraphs.
		final XWPFDocument document;
		try(InputStream stream = Files.newInputStream(m_TemplatePath))
		{
			document = new XWPFDocument(stream);
		}
		catch(Exception e)
		{
			// POI reports a file that is no .docx with unchecked exceptions.
			throw new CTTException(ETTErrorCodes.TemplateError, "The template cannot be read.", m_TemplatePath + ": " + e.getMessage());
		}
		
		parseBodyElements(document.getBodyElements(), null);
		while(!m_OpenBlocks.isEmpty())
			reportError(m_OpenBlocks.pop(), "The block is not closed by an End.");
	}
	
	private void parseBodyElements(final List<IBodyElement> elements, final XWPFTableCell cell)
	{
		for(IBodyElement element : elements)
		{
			if(element instanceof XWPFParagraph)
				parseParagraph((XWPFParagraph) element, cell);
			else if(element instanceof XWPFTable)
			{
				for(XWPFTableRow row : ((XWPFTable) element).getRows())
				{
					for(XWPFTableCell rowCell : row.getTableCells())
						parseBodyElements(rowCell.getBodyElements(), rowCell);
				}
			}
		}
	}
	
	private void parseParagraph(final XWPFParagraph paragraph, final XWPFTableCell cell)
	{
		// The paragraph's whole text, so a statement split over several runs is still one statement.
		final String text = paragraph.getText();
		int start = text.indexOf("<<");
		while(start >= 0)
		{
			final int end = text.indexOf(">>", start + 2);
			if(end < 0)
			{
				// An unclosed statement runs to the end of its paragraph.
				reportError(new CTTStatement(++m_StatementCount, text.substring(start), text.substring(start + 2), paragraph, cell), "The statement has no closing >>.");
				return;
			}
			final String content = text.substring(start + 2, end);
			final CTTStatement statement = new CTTStatement(++m_StatementCount, text.substring(start, end + 2), content, paragraph, cell);
			if(content.isBlank())
				reportError(statement, "The statement is empty.");
			else
				parseStatement(statement);
			start = text.indexOf("<<", end + 2);
		}
	}
	
	private void parseStatement(final CTTStatement statement)
	{
		if(statement.getKind() == ETTStatementKind.End)
		{
			closeBlock(statement);
			return;
		}
		
		final CTTOpenScope scope = m_OpenScopes.peek();
		final CTTScopeIdentifier scopeIdentifier = scope == null ? null : scope.m_Identifier;
		// The statement's position among those standing directly in the innermost scope, or at the top level.
		final int indexInScope = scope == null ? m_TopLevelStatementCount++ : scope.m_StatementCount++;
		
		if(statement.getKind() == ETTStatementKind.Begin)
		{
			m_Coordinator.fireEvent(new CTTStatementParseEvent(statement, scopeIdentifier));
			final CTTOpenScope newScope = new CTTOpenScope(new CTTScopeIdentifier(statement.getText(), indexInScope, scopeIdentifier));
			m_OpenBlocks.push(statement);
			m_OpenScopes.push(newScope);
			m_Coordinator.fireEvent(new CTTScopeResolutionBeginningParseEvent(newScope.m_Identifier));
			return;
		}
		
		// Field, If and Insert: the field belongs to the innermost open scope whose item type has it.
		for(CTTOpenScope openScope : m_OpenScopes)
		{
			if(m_FieldLookup.hasField(openScope.m_Identifier.getScopeItemType(), statement.getText()))
			{
				statement.setResolvedItemType(openScope.m_Identifier.getScopeItemType());
				break;
			}
		}
		m_Coordinator.fireEvent(new CTTStatementParseEvent(statement, scopeIdentifier));
		if(scope != null)
			scope.m_FieldStatements.add(statement);
		if(statement.getKind() == ETTStatementKind.If)
			m_OpenBlocks.push(statement);
	}
	
	private void closeBlock(final CTTStatement endStatement)
	{
		final CTTStatement openingStatement = m_OpenBlocks.poll();
		if(openingStatement == null)
		{
			reportError(endStatement, "The End closes no open Begin or If.");
			return;
		}
		
		m_Coordinator.fireEvent(new CTTMultiFragmentStatementParseEvent(openingStatement, endStatement));
		if(openingStatement.getKind() == ETTStatementKind.Begin)
		{
			// A scope's fully resolved event comes before those of its nested scopes, so a nested scope waits for its enclosing one.
			final CTTOpenScope closedScope = m_OpenScopes.pop();
			if(m_OpenScopes.isEmpty())
				fireScopeFullyResolved(closedScope);
			else
				m_OpenScopes.peek().m_ClosedNestedScopes.add(closedScope);
		}
	}
	
	private void fireScopeFullyResolved(final CTTOpenScope scope)
	{
		m_Coordinator.fireEvent(new CTTScopeFullyResolvedParseEvent(scope));
		for(CTTOpenScope nestedScope : scope.m_ClosedNestedScopes)
			fireScopeFullyResolved(nestedScope);
	}
	
	private void reportError(final CTTStatement statement, final String message)
	{
		m_Coordinator.fireErrorEvent(new CTTErrorParseEvent(statement, message));
	}
	
	/**
	 * A scope being read: its identifier, its field statements, its closed nested scopes and how many statements stand directly in it.
	 */
	private static class CTTOpenScope implements ITTResolvedScope
	{
		private final CTTScopeIdentifier m_Identifier;
		private final List<ITTSymbolDataContainer> m_FieldStatements = new ArrayList<ITTSymbolDataContainer>();
		/** Its nested scopes already closed, in document order, whose fully resolved events wait for its own. */
		private final List<CTTOpenScope> m_ClosedNestedScopes = new ArrayList<CTTOpenScope>();
		private int m_StatementCount = 0;
		
		CTTOpenScope(final CTTScopeIdentifier identifier)
		{
			m_Identifier = identifier;
		}
		
		@Override
		public CTTScopeIdentifier getIdentifier()
		{
			return m_Identifier;
		}
		
		@Override
		public List<ITTSymbolDataContainer> getFieldStatements()
		{
			return m_FieldStatements;
		}
	}
}
