/*
 * Builds a Jackson object tree in memory through the data writer interface and writes it,
 * indented, to the caller's stream on save. Child writers and array writers are separate trees
 * until they are attached: writeArrayValues sets an array node under a key, and an array writer's
 * writeValue appends a child's object node. Each side accepts only its JSON counterpart and throws
 * on any other writer.
 */
package com.zenribex.wordexport.common.json;

import com.fasterxml.jackson.core.StreamWriteFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;
import com.zenribex.wordexport.common.data.CTTInvalidDataWriterException;
import com.zenribex.wordexport.common.data.ITTArrayDataWriter;
import com.zenribex.wordexport.common.data.ITTDataWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes data as a JSON object.
 */
public class CTTJsonDataWriter implements ITTDataWriter
{
	// The caller owns the stream, so writing must not close it.
	private static final ObjectMapper Mapper = JsonMapper.builder().enable(SerializationFeature.INDENT_OUTPUT).disable(StreamWriteFeature.AUTO_CLOSE_TARGET).build();
	
	/**
	 * Nodes are attached by reference, so values written to a child after it is attached still
	 * appear on save.
	 */
	private final ObjectNode m_Object = JsonNodeFactory.instance.objectNode();
	
	@Override
	public void writeValue(final String key, final String text)
	{
		// put replaces an existing key, so writing the same key twice keeps the last text.
		m_Object.put(key, text);
	}
	
	@Override
	public ITTArrayDataWriter createArrayWriter()
	{
		return new CTTJsonArrayDataWriter();
	}
	
	@Override
	public void writeArrayValues(final String key, final ITTArrayDataWriter array) throws CTTInvalidDataWriterException
	{
		if(!(array instanceof CTTJsonArrayDataWriter))
			throw new CTTInvalidDataWriterException();
		// The array's node is reachable here because the array writer is nested in this class.
		m_Object.set(key, ((CTTJsonArrayDataWriter) array).m_Array);
	}
	
	@Override
	public ITTDataWriter createChildWriter()
	{
		return new CTTJsonDataWriter();
	}
	
	@Override
	public void save(final OutputStream stream) throws CTTException
	{
		try
		{
			Mapper.writeValue(stream, m_Object);
			// Jackson ends the output without a line break.
			stream.write(System.lineSeparator().getBytes(StandardCharsets.UTF_8));
			// The stream stays open, so the flush makes sure a buffering caller's stream holds the
			// whole document once save returns.
			stream.flush();
		}
		catch(IOException e)
		{
			// Any IO failure, from Jackson or from the line break, becomes an UnexpectedError that
			// carries the cause's message.
			throw new CTTException(ETTErrorCodes.UnexpectedError, "The required data cannot be written.", e.getMessage());
		}
	}
	
	/**
	 * Writes the values of a JSON array.
	 */
	private static class CTTJsonArrayDataWriter implements ITTArrayDataWriter
	{
		private final ArrayNode m_Array = JsonNodeFactory.instance.arrayNode();
		
		@Override
		public void writeValue(final String text)
		{
			m_Array.add(text);
		}
		
		@Override
		public void writeValue(final ITTDataWriter child) throws CTTInvalidDataWriterException
		{
			if(!(child instanceof CTTJsonDataWriter))
				throw new CTTInvalidDataWriterException();
			m_Array.add(((CTTJsonDataWriter) child).m_Object);
		}
	}
}
