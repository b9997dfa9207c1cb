/*
 * Listens to parse events to build a tree of scopes and the fields each one references, then
 * writes that tree through a data writer. A scope-beginning event adds a node; the matching
 * fully-resolved event fills that node's data scope with fields not already listed by it or an
 * ancestor. save serializes the tree and closes the stream only if the generator opened it.
 */
package com.zenribex.wordexport.data;

import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;
import com.zenribex.wordexport.common.data.ITTDataWriter;
import com.zenribex.wordexport.common.event.CTTAbstractParseEventListener;
import com.zenribex.wordexport.common.event.CTTScopeFullyResolvedParseEvent;
import com.zenribex.wordexport.common.event.CTTScopeResolutionBeginningParseEvent;
import com.zenribex.wordexport.common.grammar.ITTResolvedScope;
import com.zenribex.wordexport.common.grammar.ITTSymbolDataContainer;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;

/**
 * Produces and print out data related to required fields in a given document.
 */
public class CTTRequiredDataGenerator 
	extends CTTAbstractParseEventListener
{
	private final CTTRequiredDataTree m_tree = new CTTRequiredDataTree();
	private final ITTDataWriter m_writer;
	private final OutputStream m_outputStream;
	/**
	 * True only for the Path constructor; save closes the stream just when this is set.
	 */
	private final boolean m_ownsStream;
	
	public CTTRequiredDataGenerator(ITTDataWriter writer, OutputStream outputStream)
	{
		m_writer = writer;
		m_outputStream = outputStream;
		m_ownsStream = false;
	}
	
	/**
	 * This overload opens and owns a file stream that save closes.
	 */
	public CTTRequiredDataGenerator(ITTDataWriter writer, Path saveLocation) throws FileNotFoundException
	{
		m_writer = writer;
		m_outputStream = new FileOutputStream(saveLocation.toFile());
		m_ownsStream = true;
	}
	
	@Override
	public void processEvent(final CTTScopeResolutionBeginningParseEvent scopeResolutionBeginningEvent)
	{
		m_tree.addNodeToTreeFromIdentifier(scopeResolutionBeginningEvent.getScopeBeginningResolution());
	}

	@Override
	public void processEvent(CTTScopeFullyResolvedParseEvent fullResolveEvent)
	{
		ITTResolvedScope resolvedScope = fullResolveEvent.getResolvedScope();
		// Expects the beginning event for this identifier to have been handled first, since that
		// event is what adds the node found here.
		CTTRequiredDataTreeNode currentNode = m_tree.getNodeFromIdentifier(resolvedScope.getIdentifier());
		
		CTTRequiredDataScope dataScope = currentNode.getDataScope();
		if (dataScope == null)
		{
			dataScope = new CTTRequiredDataScope(currentNode.getScopeName());
			currentNode.addDataScope(dataScope);
		}
		
		for (ITTSymbolDataContainer container : resolvedScope.getFieldStatements())
		{
			String fieldName = container.getText();
			// Example: if an enclosing scope already recorded Name, a nested reference to Name is
			// not added again; an ancestor's fields are only seen once its own full-resolve event
			// has run.
			if(!isFieldInScopeOrParents(fieldName, currentNode))
				dataScope.addReferencedField(new CTTRequiredDataField(fieldName));
		}
	}
	
	private boolean isFieldInScopeOrParents(final String fieldName, final CTTRequiredDataTreeNode currentNode)
	{
		boolean hasField = false;
		// Recursing before checking this node tests the root side first; the root's null parent
		// ends the recursion.
		if (currentNode.getParent() != null)
			hasField = isFieldInScopeOrParents(fieldName, currentNode.getParent());
		
		CTTRequiredDataScope dataScope = currentNode.getDataScope();
		
		if (!hasField && dataScope != null && dataScope.hasField(fieldName))
			hasField = true;
		
		return hasField;
	}
	
	public void save() throws CTTException 
	{
		// A null resource is allowed in try-with-resources and is not closed, so a borrowed stream
		// stays open.
		try (OutputStream ownedStream = m_ownsStream ? m_outputStream : null)
		{
			m_tree.write(m_writer);
			m_writer.save(m_outputStream);
		}
		catch (IOException e)
		{
			throw new CTTException(ETTErrorCodes.UnexpectedError, "The required data cannot be written.", e.getMessage());
		}
	}
}
