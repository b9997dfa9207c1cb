/*
 * A node of the required-data tree: one scope name, its parent link, ordered children and a data
 * scope filled in later. Children are unique by scope name, and write emits the data scope's
 * entries followed by the children as NestedItems, recursing depth first.
 */
package com.zenribex.wordexport.data;

import com.zenribex.wordexport.common.data.CTTInvalidDataWriterException;
import com.zenribex.wordexport.common.data.ITTArrayDataWriter;
import com.zenribex.wordexport.common.data.ITTDataWriter;

import java.util.ArrayList;
import java.util.List;

public class CTTRequiredDataTreeNode 
{
	private final String m_ScopeName;
	private final int m_IndexInParentScope;
	private final List<CTTRequiredDataTreeNode> m_Children;
	private final CTTRequiredDataTreeNode m_Parent;
	private CTTRequiredDataScope m_DataScope = null;

	
	public CTTRequiredDataTreeNode(final String scopeName, final int indexInParentScope, final CTTRequiredDataTreeNode parent)
	{
		m_ScopeName = scopeName;
		m_IndexInParentScope = indexInParentScope;
		m_Parent = parent;
		m_Children = new ArrayList<CTTRequiredDataTreeNode>();
	}
	
	public void addChild(final CTTRequiredDataTreeNode child)
	{
		if(child == null)
			return;
		
		final String scopeName = child.getScopeName();
		
		boolean containsChild = false;
		// The linear scan stops at the first child with the same scope name; such a duplicate is
		// not added and no error is raised.
		for(int index = 0; index < m_Children.size() && !containsChild; index++)
		{
			containsChild = m_Children.get(index).getScopeName().equals(scopeName);
		}
		
		if(!containsChild)
		{
			m_Children.add(child);
		}
	}
	
	public int getIndexInParentScope()
	{
		return m_IndexInParentScope;
	}
	
	public String getScopeName()
	{
		return m_ScopeName;
	}
	
	public List<CTTRequiredDataTreeNode> getChildren()
	{
		return m_Children;
	}
	
	public CTTRequiredDataTreeNode getParent()
	{
		return m_Parent;
	}
	
	public CTTRequiredDataTreeNode getChild(String name)
	{
		CTTRequiredDataTreeNode child = null;
		CTTRequiredDataTreeNode currentNode;
		boolean foundChild = false;
		for(int index = 0; index < m_Children.size() && !foundChild; index++)
		{
			currentNode = m_Children.get(index);
			// name must be non-null, since contentEquals is called on it; the first matching child
			// in insertion order is returned, otherwise null.
			if (name.contentEquals(currentNode.getScopeName()))
			{
				child = currentNode;
				foundChild = true;
			}
		}
		return child;
	}
	
	public void addDataScope(CTTRequiredDataScope dataScope) {
		// Replaces any earlier scope; the generator only calls this when none is set.
		m_DataScope = dataScope;
	}
	
	public CTTRequiredDataScope getDataScope() {
		return m_DataScope;
	}

	public void write(ITTDataWriter writer) throws CTTInvalidDataWriterException
	{
		// Every node written, including each descendant, needs a data scope set by addDataScope
		// first.
		m_DataScope.write(writer);
		ITTArrayDataWriter tempNestedWriter = writer.createArrayWriter();
		for (CTTRequiredDataTreeNode child: m_Children)
		{
			ITTDataWriter childWriter = writer.createChildWriter();
			child.write(childWriter);
			tempNestedWriter.writeValue(childWriter);
		}
		writer.writeArrayValues(CTTDataKeys.NestedItems, tempNestedWriter);
	}
	

}
