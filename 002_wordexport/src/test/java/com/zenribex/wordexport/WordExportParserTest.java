/*
 * Starts WordExportParser's main class in a separate JVM with this test's classpath and a config
 * file path as its one argument, then checks its exit status and its whole console output.
 */
package com.zenribex.wordexport;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenribex.wordexport.common.ETTErrorCodes;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Job 20: the program, started as its users start it, stops at the licence check.
 */
class WordExportParserTest
{
	@Test
	void stopsAtTheLicenceCheckWithItsReport(@TempDir final Path dir) throws Exception
	{
		// The template and field data files named here are never created in dir.
		final Path config = Files.writeString(dir.resolve("config.json"), "{ \"TemplateFileLocation\": \"t.docx\", \"FieldData\": \"f.json\" }");
		final Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), WordExportParser.class.getName(), config.toString()).redirectErrorStream(true).start();
		// Reading the output to its end before waitFor keeps the child from blocking on a full
		// pipe; stderr arrives here too because of redirectErrorStream.
		final String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		
		assertEquals(ETTErrorCodes.ConfigurationError.getValue(), process.waitFor());
		// The match is exact, platform line separator included, so any other line printed fails
		// the test.
		assertEquals("The Word export cannot start because the Aspose.Words licence cannot be applied."
				+ " The Aspose.Words stand-in accepts no licence (Aspose.Words.lic)." + System.lineSeparator(), out);
	}
}
