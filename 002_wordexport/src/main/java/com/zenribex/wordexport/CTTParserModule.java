package com.zenribex.wordexport;

import com.zenribex.wordexport.common.CTTErrorHandler;
import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.CTTParser;
import com.zenribex.wordexport.common.event.CTTParseEventCoordinator;
import com.zenribex.wordexport.common.fields.CTTFieldLookup;
import com.zenribex.wordexport.common.grammar.validation.CTTFieldAccessValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTIfConditionValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTInsertInSingleColumnRowValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTMultiFragmentStatementTableColumnValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTNestedScopeValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTStatementContainmentValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTTopLevelStatementValidationStrategy;
import com.zenribex.wordexport.common.grammar.validation.CTTWysiwygFieldUsageValidationStrategy;
import com.zenribex.wordexport.common.json.CTTJsonDataWriter;
import com.zenribex.wordexport.data.CTTRequiredDataGenerator;

import java.io.OutputStream;
import java.nio.file.Path;

/**
 * An entry point for running the Word parser on a template document.  Creates all required dependencies and registers them with the ParseEventCoordinator.
 */
public class CTTParserModule
{
	final CTTFieldLookup m_FieldLookupTable;
	final CTTParseEventCoordinator m_Coordinator;
	final CTTRequiredDataGenerator m_RequiredDataGenerator;
	final CTTErrorHandler m_ErrorHandler;
	final CTTParser m_Parser;
	
	/**
	 * Initializes the parser components with a template document and required field lookup data.
	 * <p>
	 * The CTTParserModule object does not take ownership of the resources managed by these arguments, it only assumes they will be valid while the CTTParserModule instance is in use.
	 * @param templatePath A path to a Word document template compatible with the module
	 * @param dataLookupTableFile A data source that contains summary information for the field data used in the template
	 * @param outputStream A stream to be used for writing out data
	 * @throws Exception
	 */
	public CTTParserModule(final Path templatePath, final Path dataLookupTableFile, final CTTErrorHandler errorHandler, final OutputStream outputStream) throws Exception
	{
		// The lookup table is built before the parser because the parser and two validators read
		// it. All listeners share the one coordinator created here.
		m_ErrorHandler = errorHandler;
		m_FieldLookupTable = new CTTFieldLookup(dataLookupTableFile);
		m_Coordinator = new CTTParseEventCoordinator();
		m_Parser = new CTTParser(templatePath, m_FieldLookupTable, m_Coordinator);
		// The generator writes to the caller's stream, and nothing here closes it.
		m_RequiredDataGenerator = new CTTRequiredDataGenerator(new CTTJsonDataWriter(), outputStream);
		
		// Listeners are registered after every component exists, since each needs the coordinator,
		// the lookup table or the generator.
		setupParseListeners();
	}
	
	/**
	 * Perform the parse operation.  Reads the template document and processes it to produce required data.  
	 * @throws CTTException
	 */
	public void parse() throws CTTException 
	{
		// Parse errors go to the registered error handler rather than always being thrown, so
		// callers should check the handler before calling save.
		m_Parser.parse();
	}
	
	/**
	 * Save the results of the parsing operation.  In particular, this is responsible for writing out the gathered required data to the stream.
	 */
	public void save() throws CTTException 
	{
		// This only writes what the generator gathered during parse; calling it before parse
		// writes an empty document structure.
		m_RequiredDataGenerator.save();
	}
	
	private void setupParseListeners()
	{
		// The error handler is registered through its own method, apart from the ordinary
		// listeners. The generator goes first, so it builds its tree before the validators see
		// each event, if dispatch follows registration order.
		m_Parser.registerErrorParseEventListener(m_ErrorHandler);
		m_Parser.registerParseEventListener(m_RequiredDataGenerator);
		m_Parser.registerParseEventListener(new CTTTopLevelStatementValidationStrategy(m_Coordinator));
		m_Parser.registerParseEventListener(new CTTFieldAccessValidationStrategy(m_Coordinator));
		m_Parser.registerParseEventListener(new CTTNestedScopeValidationStrategy(m_Coordinator, m_FieldLookupTable));
		m_Parser.registerParseEventListener(new CTTWysiwygFieldUsageValidationStrategy(m_Coordinator, m_FieldLookupTable));
		m_Parser.registerParseEventListener(new CTTStatementContainmentValidationStrategy(m_Coordinator));
		m_Parser.registerParseEventListener(new CTTMultiFragmentStatementTableColumnValidationStrategy(m_Coordinator));
		m_Parser.registerParseEventListener(new CTTIfConditionValidationStrategy(m_Coordinator));
		m_Parser.registerParseEventListener(new CTTInsertInSingleColumnRowValidationStrategy(m_Coordinator));
	}
}
