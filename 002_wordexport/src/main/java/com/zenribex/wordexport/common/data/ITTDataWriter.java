package com.zenribex.wordexport.common.data;

import com.zenribex.wordexport.common.CTTException;

import java.io.OutputStream;

/**
 * Writes keyed values, arrays and child objects, and saves them to a stream.
 */
public interface ITTDataWriter
{
	void writeValue(String key, String text);
	
	/**
	 * @return An array writer whose values are later given to writeArrayValues
	 */
	ITTArrayDataWriter createArrayWriter();
	
	/**
	 * @throws CTTInvalidDataWriterException if this writer did not create the array writer's kind
	 */
	void writeArrayValues(String key, ITTArrayDataWriter array) throws CTTInvalidDataWriterException;
	
	/**
	 * @return A writer for an object that is later given to an array writer
	 */
	ITTDataWriter createChildWriter();
	
	/**
	 * Writes everything written so far to the stream, which stays open.
	 */
	void save(OutputStream stream) throws CTTException;
}
