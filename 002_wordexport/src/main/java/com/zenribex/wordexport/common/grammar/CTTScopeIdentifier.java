package com.zenribex.wordexport.common.grammar;

import java.util.ArrayList;
import java.util.List;

/**
 * Names a scope by its item type, its position in its parent scope and its enclosing scopes.
 */
public class CTTScopeIdentifier
{
	private final String m_ScopeItemType;
	private final int m_ScopeIndex;
	private final CTTScopeIdentifier m_Parent;
	
	/**
	 * @param scopeItemType The item type the Begin names
	 * @param scopeIndex The 0-based position of the Begin among the statements standing directly in its parent scope, or at the top level
	 * @param parent The enclosing scope, or null at the top level
	 */
	public CTTScopeIdentifier(final String scopeItemType, final int scopeIndex, final CTTScopeIdentifier parent)
	{
		m_ScopeItemType = scopeItemType;
		m_ScopeIndex = scopeIndex;
		m_Parent = parent;
	}
	
	public String getScopeItemType()
	{
		return m_ScopeItemType;
	}
	
	public int getScopeIndex()
	{
		return m_ScopeIndex;
	}
	
	/**
	 * @return The enclosing scopes, innermost first, in a new list the caller may change
	 */
	public List<CTTScopeIdentifier> getParents()
	{
		final List<CTTScopeIdentifier> parents = new ArrayList<CTTScopeIdentifier>();
		for(CTTScopeIdentifier parent = m_Parent; parent != null; parent = parent.m_Parent)
			parents.add(parent);
		return parents;
	}
}
