package com.zenribex.wordexport.common.grammar;

/**
 * The kinds of template statement. Each name but Field is the keyword that starts the statement.
 */
public enum ETTStatementKind
{
	Begin,
	End,
	If,
	Insert,
	Field;
	
	/**
	 * @param word The statement's first word
	 * @return The kind the word starts, Field when it is no keyword
	 */
	public static ETTStatementKind fromKeyword(final String word)
	{
		for(ETTStatementKind kind : values())
		{
			if(kind != Field && kind.name().equals(word))
				return kind;
		}
		return Field;
	}
}
