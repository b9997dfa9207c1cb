package com.zenribex.wordexport.common.data;

/**
 * Writes the values of an array.
 */
public interface ITTArrayDataWriter
{
	void writeValue(String text);
	
	/**
	 * @throws CTTInvalidDataWriterException if the child writer is not of this array writer's kind
	 */
	void writeValue(ITTDataWriter child) throws CTTInvalidDataWriterException;
}
