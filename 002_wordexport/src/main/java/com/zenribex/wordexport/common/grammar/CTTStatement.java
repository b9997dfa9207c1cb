package com.zenribex.wordexport.common.grammar;

import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

/**
 * A statement of the template, written between {@literal <<} and {@literal >>} in one paragraph.
 */
public class CTTStatement implements ITTSymbolDataContainer
{
	private final int m_Index;
	private final String m_WrittenText;
	private final ETTStatementKind m_Kind;
	private final String m_Text;
	private final XWPFParagraph m_Paragraph;
	private final XWPFTableCell m_Cell;
	private String m_ResolvedItemType = null;
	
	/**
	 * @param index The 1-based index of the statement in document order
	 * @param writtenText The statement as written, with its delimiters
	 * @param content The text between the delimiters
	 * @param paragraph The paragraph that holds the statement
	 * @param cell The innermost table cell that holds the paragraph, or null in the body
	 */
	public CTTStatement(final int index, final String writtenText, final String content, final XWPFParagraph paragraph, final XWPFTableCell cell)
	{
		m_Index = index;
		m_WrittenText = writtenText;
		m_Paragraph = paragraph;
		m_Cell = cell;
		
		// The first word decides the kind; a Field statement's whole content is its field name.
		final String[] words = content.trim().split("\\s+", 2);
		m_Kind = ETTStatementKind.fromKeyword(words[0]);
		if(m_Kind == ETTStatementKind.Field)
			m_Text = content.trim();
		else
			m_Text = words.length > 1 ? words[1] : "";
	}
	
	public int getIndex()
	{
		return m_Index;
	}
	
	public ETTStatementKind getKind()
	{
		return m_Kind;
	}
	
	/**
	 * @return The item type of a Begin, the field of a Field, If or Insert, empty for an End
	 */
	@Override
	public String getText()
	{
		return m_Text;
	}
	
	public XWPFParagraph getParagraph()
	{
		return m_Paragraph;
	}
	
	/**
	 * @return The innermost table that holds the statement, or null in the body
	 */
	public XWPFTable getTable()
	{
		return m_Cell == null ? null : m_Cell.getTableRow().getTable();
	}
	
	/**
	 * @return The table row that holds the statement, or null in the body
	 */
	public XWPFTableRow getRow()
	{
		return m_Cell == null ? null : m_Cell.getTableRow();
	}
	
	/**
	 * Only for a statement in a table.
	 * @return The index of the statement's cell in its row
	 */
	public int getCellIndex()
	{
		return getRow().getTableCells().indexOf(m_Cell);
	}
	
	/**
	 * Only for a statement in a table.
	 * @return The number of cells in the statement's row
	 */
	public int getRowCellCount()
	{
		return getRow().getTableCells().size();
	}
	
	/**
	 * @return The item type the field was found in, or null when no open scope has it
	 */
	public String getResolvedItemType()
	{
		return m_ResolvedItemType;
	}
	
	public void setResolvedItemType(final String resolvedItemType)
	{
		m_ResolvedItemType = resolvedItemType;
	}
	
	/**
	 * @return The statement as written in the template
	 */
	@Override
	public String toString()
	{
		return m_WrittenText;
	}
}
