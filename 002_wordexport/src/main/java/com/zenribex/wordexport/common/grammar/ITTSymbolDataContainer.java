package com.zenribex.wordexport.common.grammar;

/**
 * A symbol of the template that holds text, such as a field statement's field name.
 */
public interface ITTSymbolDataContainer
{
	String getText();
}
