/*
 * Drives the parse end to end on .docx templates built in a temporary folder, checking both the
 * printed output and the error code the handler ends with. Each run writes the field data and a
 * configuration JSON, loads the configuration, and parses. It saves only when no error occurred,
 * then has the handler report errors either to the captured stream or into an error template. The
 * handler is an instance field, so under JUnit's default lifecycle each test starts with a fresh
 * one.
 */
package com.zenribex.wordexport;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenribex.wordexport.common.CTTErrorHandler;
import com.zenribex.wordexport.common.CTTException;
import com.zenribex.wordexport.common.ETTErrorCodes;
import com.zenribex.wordexport.configuration.CTTExportParserConfiguration;
import com.zenribex.wordexport.configuration.CTTInvalidCommandLineArgumentsException;
import com.zenribex.wordexport.configuration.CTTParserArguments;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Jobs 21 to 24: the parse behind the licence, run through CTTParserModule and CTTErrorHandler as WordExportParser joins them.
 */
class CTTParserModuleTest
{
	/**
	 * Defect has a text Summary and a rich-text Description and may nest Event; Event has a text
	 * Date and a rich-text Notes and nests nothing.
	 */
	private static final String FieldData = "{ \"Defect\": { \"Fields\": { \"Summary\": \"Text\", \"Description\": \"Wysiwyg\" }, \"NestedItems\": [ \"Event\" ] },"
			+ " \"Event\": { \"Fields\": { \"Date\": \"Text\", \"Notes\": \"Wysiwyg\" } } }";
	/**
	 * Each printed error line ends with the platform separator, so expected lines add it.
	 */
	private static final String NewLine = System.lineSeparator();
	
	/**
	 * JUnit creates this folder per test, and every run overwrites template.docx, fields.json and
	 * config.json in it.
	 */
	@TempDir
	Path m_Dir;
	private final CTTErrorHandler m_Handler = new CTTErrorHandler();
	
	@Test
	void printsTheDataOfNestedScopes() throws Exception
	{
		// Defect spans the table's rows, Event stands in a nested table, and "|" splits a statement over runs.
		final String out = run(false, (Object) new Object[][] {
			{ "<<Begin |Defect>>", List.of("<<If Summary>>", "<<Summary>>", "<<End>>") },
			{ new Object[][] { { List.of("<<Begin Event>>", "<<Date>>", "<<Summary>>", "<<End>>") } }, "<<End>>" } });
		
		// OK holds even though Summary is used inside Event, because it resolves to the enclosing
		// Defect.
		assertEquals(ETTErrorCodes.OK, m_Handler.getErrorCode());
		// Compared as trees, so indentation is ignored. Each scope lists only fields of its own
		// item type: Summary appears once for Defect though both If and Field use it, and Event
		// lists only Date. The run split in "Begin |Defect" still yields Defect.
		assertEquals(new ObjectMapper().readTree("{ \"DocumentStructure\": [ { \"ItemType\": \"Defect\", \"Fields\": [ \"Summary\" ],"
				+ " \"NestedItems\": [ { \"ItemType\": \"Event\", \"Fields\": [ \"Date\" ], \"NestedItems\": [ ] } ] } ] }"), new ObjectMapper().readTree(out));
	}
	
	/**
	 * Each case pairs the exact printed line with a template that breaks one rule; the line reads
	 * "statement", the 1-based index, the statement as written, then the message.
	 */
	static Stream<Arguments> faults()
	{
		// Begin sits in the first row's first cell and End in the second row's first cell. Both
		// are in one table, so containment passes, but the cells differ and the End is not in its
		// row's last cell (index 1 of 2).
		final Object[][] twoColumns = { { "<<Begin Defect>>", "" }, { "<<End>>", "" } };
		// Casting a lone table to Object stops Java from taking the Object[][] as the varargs
		// array itself, which would turn each row into a separate block.
		return Stream.of(
				// The parser's syntax errors
				fault("statement 2 <<Summary: The statement has no closing >>.", "<<Begin Defect>>", "<<Summary", "<<End>>"),
				fault("statement 2 << >>: The statement is empty.", "<<Begin Defect>>", "<< >>", "<<End>>"),
				fault("statement 1 <<End>>: The End closes no open Begin or If.", "<<End>>"),
				fault("statement 1 <<Begin Defect>>: The block is not closed by an End.", "<<Begin Defect>>"),
				// The validators, one rule each
				fault("statement 1 <<Summary>>: Only a Begin may stand outside every scope.", "<<Summary>>"),
				fault("statement 2 <<Summary>>: The field is in neither this scope's item type nor an enclosing scope's.", "<<Begin Event>>", "<<Summary>>", "<<End>>"),
				fault("statement 1 <<Begin Nope>>: The item type is not in the field data.", "<<Begin Nope>>", "<<End>>"),
				fault("statement 2 <<Begin Defect>>: The item type is not among the NestedItems of Event.", "<<Begin Event>>", "<<Begin Defect>>", "<<End>>", "<<End>>"),
				// Description is found in the enclosing scope's item type.
				fault("statement 3 <<Description>>: The field holds rich text and must be placed with Insert.", "<<Begin Defect>>", "<<Begin Event>>", "<<Description>>", "<<End>>", "<<End>>"),
				fault("statement 1 <<Begin Defect>>: The block and its End must stand both outside tables or both in the same table.", "<<Begin Defect>>", new Object[][] { { "<<End>>" } }),
				fault("statement 1 <<Begin Defect>>: The block must end in the cell it opens in, or open in its row's first cell and end in its row's last cell.", (Object) twoColumns),
				fault("statement 2 <<If>>: The If has no condition.", "<<Begin Defect>>", "<<If>>", "<<End>>", "<<End>>"),
				fault("statement 2 <<Insert Description>>: An Insert must stand in a table row with only one cell.", "<<Begin Defect>>", new Object[][] { { "<<Insert Description>>", "" } }, "<<End>>"));
	}
	
	/**
	 * Wraps the blocks in one array argument so the parameterized test receives them as a single
	 * Object[].
	 */
	private static Arguments fault(final String error, final Object... blocks)
	{
		return Arguments.of(error, blocks);
	}
	
	@ParameterizedTest
	@MethodSource("faults")
	void reportsOneErrorPerFault(final String error, final Object[] blocks) throws Exception
	{
		// The whole output must be exactly this one line, which shows that each fault yields one
		// error and that no data is printed after a failed parse.
		assertEquals(error + NewLine, run(false, blocks));
		assertEquals(ETTErrorCodes.TemplateError, m_Handler.getErrorCode());
	}
	
	@Test
	void writesStatementErrorsIntoTheErrorTemplate() throws Exception
	{
		// With an error template location, nothing is printed; instead each statement error is
		// appended in square brackets to its paragraph in errors.docx. This template draws two
		// errors at once.
		assertEquals("", run(true, "<<Begin Defect>>", "<<If>>", "<<Description>>", "<<End>>", "<<End>>"));
		try(InputStream stream = Files.newInputStream(m_Dir.resolve("errors.docx")); XWPFDocument copy = new XWPFDocument(stream))
		{
			// Paragraphs without errors come through unchanged.
			assertEquals(List.of("<<Begin Defect>>", "<<If>>[The If has no condition.]", "<<Description>>[The field holds rich text and must be placed with Insert.]",
					"<<End>>", "<<End>>"), copy.getParagraphs().stream().map(XWPFParagraph::getText).toList());
		}
	}
	
	@Test
	void refusesWhatItCannotUse() throws Exception
	{
		final Path notJson = Files.writeString(m_Dir.resolve("not.json"), "{ not json");
		// Valid JSON that lacks TemplateFileLocation must still be refused by the configuration.
		final Path noTemplate = Files.writeString(m_Dir.resolve("noTemplate.json"), "{ \"FieldData\": \"f.json\" }");
		final Path fields = Files.writeString(m_Dir.resolve("fields.json"), FieldData);
		// The argument pair "a", "b" is refused, and a configuration must be JSON and name a
		// template. The module's constructor fails on unreadable field data, while a template that
		// is no .docx fails only when parse runs, with TemplateError.
		assertAll(
				() -> assertThrows(CTTInvalidCommandLineArgumentsException.class, () -> new CTTParserArguments(new String[] { "a", "b" })),
				() -> assertError(ETTErrorCodes.ConfigurationError, () -> new CTTExportParserConfiguration(notJson)),
				() -> assertError(ETTErrorCodes.ConfigurationError, () -> new CTTExportParserConfiguration(noTemplate)),
				() -> assertError(ETTErrorCodes.ConfigurationError, () -> new CTTParserModule(notJson, notJson, m_Handler, System.out)),
				() -> assertError(ETTErrorCodes.TemplateError, () -> new CTTParserModule(notJson, fields, m_Handler, System.out).parse()));
	}
	
	/**
	 * Fails unless the step throws a CTTException carrying exactly this code.
	 */
	private static void assertError(final ETTErrorCodes errorCode, final Executable step)
	{
		assertEquals(errorCode, assertThrows(CTTException.class, step).getErrorCode());
	}
	
	/**
	 * Parses a template of the blocks as WordExportParser does behind the licence, and returns what it prints.
	 */
	private String run(final boolean errorTemplate, final Object... blocks) throws Exception
	{
		// LinkedHashMap keeps the keys in insertion order in config.json.
		final Map<String, String> config = new LinkedHashMap<String, String>();
		config.put("TemplateFileLocation", docx(blocks).toString());
		config.put("FieldData", Files.writeString(m_Dir.resolve("fields.json"), FieldData).toString());
		// Only when ErrorTemplateSaveLocation is set does the run report errors into a template
		// rather than the stream.
		if(errorTemplate)
			config.put("ErrorTemplateSaveLocation", m_Dir.resolve("errors.docx").toString());
		new ObjectMapper().writeValue(m_Dir.resolve("config.json").toFile(), config);
		
		final CTTExportParserConfiguration configuration = new CTTExportParserConfiguration(m_Dir.resolve("config.json"));
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Autoflush and UTF-8 make the captured bytes decode back exactly when run returns.
		final PrintStream out = new PrintStream(bytes, true, StandardCharsets.UTF_8);
		final CTTParserModule module = new CTTParserModule(configuration.getTemplateLocation(), configuration.getValidationDataLocation(), m_Handler, out);
		module.parse();
		// Saving only after an error-free parse keeps the data and the error reports from mixing
		// in the output.
		if(!m_Handler.hasErrorOccurred())
			module.save();
		if(configuration.hasErrorTemplateSaveLocation())
			m_Handler.reportErrors(out, configuration.getErrorTemplateSaveLocation().toString());
		else
			m_Handler.reportErrors(out);
		return bytes.toString(StandardCharsets.UTF_8);
	}
	
	/**
	 * Writes a .docx of the blocks: a String is a paragraph ("|" splits its runs), a List holds several blocks,
	 * an Object[][] is a table whose cells each hold a block, nested tables included.
	 */
	private Path docx(final Object... blocks) throws Exception
	{
		final Path path = m_Dir.resolve("template.docx");
		// The path is fixed, so each call replaces the previous template.
		try(XWPFDocument document = new XWPFDocument(); OutputStream stream = Files.newOutputStream(path))
		{
			// A null cell means the blocks go into the document body.
			add(document, null, List.of(blocks));
			document.write(stream);
		}
		return path;
	}
	
	private static void add(final XWPFDocument document, final XWPFTableCell cell, final Object block)
	{
		if(block instanceof List<?>)
		{
			for(Object inner : (List<?>) block)
				add(document, cell, inner);
		}
		else if(block instanceof String)
		{
			final XWPFParagraph paragraph = cell == null ? document.createParagraph() : cell.addParagraph();
			// Each piece becomes its own run, so "<<Begin |Defect>>" puts one statement across two
			// runs.
			for(String run : ((String) block).split("\\|"))
				paragraph.createRun().setText(run);
		}
		else
		{
			// Anything else is taken as a table whose column count comes from the first row, so
			// every row must be at least that long.
			final Object[][] rows = (Object[][]) block;
			// A nested table is built on a new tbl element added to the cell's XML, with the cell
			// as its parent.
			final XWPFTable table = cell == null ? document.createTable(rows.length, rows[0].length)
					: new XWPFTable(cell.getCTTc().addNewTbl(), cell, rows.length, rows[0].length);
			for(int row = 0; row < rows.length; row++)
			{
				// Recursing with the new table's cell makes strings become paragraphs in that cell
				// and arrays become tables nested inside it.
				for(int column = 0; column < rows[row].length; column++)
					add(document, table.getRow(row).getCell(column), rows[row][column]);
			}
		}
	}
}
