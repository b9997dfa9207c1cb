package com.zenribex.wordexport.common.grammar;

import java.util.List;

/**
 * A scope whose End has been read, with the field statements standing in it.
 */
public interface ITTResolvedScope
{
	CTTScopeIdentifier getIdentifier();
	
	/**
	 * @return The Field, If and Insert statements in the scope, inside its If blocks too but not inside nested scopes
	 */
	List<ITTSymbolDataContainer> getFieldStatements();
}
