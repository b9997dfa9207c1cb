/*
 * Keeps scope nodes under a synthetic root and finds or adds them by following an identifier's
 * parent chain, matching each level by item type. write emits the root's children as the
 * DocumentStructure array; the root itself is never written.
 */
package com.zenribex.wordexport.data;

import com.zenribex.wordexport.common.data.CTTInvalidDataWriterException;
import com.zenribex.wordexport.common.data.ITTArrayDataWriter;
import com.zenribex.wordexport.common.data.ITTDataWriter;
import com.zenribex.wordexport.common.grammar.CTTScopeIdentifier;

import java.util.Collections;
import java.util.List;

public class CTTRequiredDataTree 
{	
	private final CTTRequiredDataTreeNode m_Root;
	
	public CTTRequiredDataTree()
	{
		// The root's null parent is what ends the ancestor walk in CTTRequiredDataGenerator.
		m_Root = new CTTRequiredDataTreeNode("root", 0, null);
	}
	
	public void write(ITTDataWriter writer) throws CTTInvalidDataWriterException
	{
		ITTArrayDataWriter tempDocumentWriter = writer.createArrayWriter();
		for(CTTRequiredDataTreeNode child: m_Root.getChildren())
		{
			ITTDataWriter childWriter = writer.createChildWriter();
			child.write(childWriter);
			tempDocumentWriter.writeValue(childWriter);
		}
		writer.writeArrayValues(CTTDataKeys.DocumentStructure, tempDocumentWriter);
	}
	
	private CTTRequiredDataTreeNode createAndAddChildNodeToParent(CTTRequiredDataTreeNode parent, final String itemType, final int indexInScope)
	{
		CTTRequiredDataTreeNode current = new CTTRequiredDataTreeNode(itemType, indexInScope, parent);
		parent.addChild(current);
		return current;
	}
	
	public void addNodeToTreeFromIdentifier(final CTTScopeIdentifier currentIdentifier)
	{
		CTTRequiredDataTreeNode currentNode = m_Root;
		CTTRequiredDataTreeNode previousNode = m_Root;
		List<CTTScopeIdentifier> parents = currentIdentifier.getParents();
		// The walk starts at the root and descends one level per entry; reverse reorders the list
		// getParents returned, in place.
		Collections.reverse(parents); 
		for(CTTScopeIdentifier scope: parents)
		{
			String currentScopeName = scope.getScopeItemType();
			currentNode = currentNode.getChild(currentScopeName);
			if (currentNode == null)
			{
				// A missing ancestor is created under the last node reached, so later identifiers
				// sharing that prefix find it.
				currentNode = createAndAddChildNodeToParent(previousNode, currentScopeName, scope.getScopeIndex());
			}
			previousNode = currentNode;
		}
		
		// If the parent already has a child with this item type, addChild drops the new node and
		// lookups return the existing one; the index plays no part in matching.
		createAndAddChildNodeToParent(previousNode, currentIdentifier.getScopeItemType(), currentIdentifier.getScopeIndex());
	}
	
	public CTTRequiredDataTreeNode getNodeFromIdentifier(CTTScopeIdentifier identifier)
	{
		List<CTTScopeIdentifier> parents = identifier.getParents();
		CTTRequiredDataTreeNode currentNode = m_Root;
		
		Collections.reverse(parents); 
		for(CTTScopeIdentifier scope: parents)
		{
			if(currentNode != null)
				currentNode = currentNode.getChild(scope.getScopeItemType());
		}
		
		// Returns null when any level, including the last, has no child of that item type.
		if(currentNode != null)
			currentNode = currentNode.getChild(identifier.getScopeItemType());
		return currentNode;
	}
}
