/*
 * JUnit tests that pin JobUtils' behaviour on literal inputs: splitting parameters around quotes,
 * locating a quoted substring, expanding percent-delimited environment variables and reading text
 * lines.
 */
package tci.job.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import tci.job.bean.SubStringInfo;

public class JobUtilsTest {
	/**
	 * JUnit creates this directory before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void splitsOutsideQuotes() {
		assertEquals(Arrays.asList("a", "\"b c\"", "d"), JobUtils.splitParameterString("  a \"b c\"   d  ", '"'));
	}

	@Test
	public void splitEdges() {
		// A closing quote right after a space keeps the section's text.
		assertEquals(Arrays.asList("a", "\"b \"", "c"), JobUtils.splitParameterString("a \"b \" c", '"'));
		// An escaped quote does not open a section, so the space before c still splits, and the
		// backslash stays in the token.
		assertEquals(Arrays.asList("a", "\\\"b", "c"), JobUtils.splitParameterString("a \\\"b c", '"'));
		// Empty input gives an empty list, not one empty token.
		assertTrue(JobUtils.splitParameterString("", '"').isEmpty());
	}

	@Test
	public void findsFirstQuotedSubString() {
		SubStringInfo info = JobUtils.getQuotedSubString("x'ab'y", "'");
		assertEquals(1, info.getBeginPos());
		assertEquals(3, info.getLength());
		// The result includes the opening quote but not the closing one.
		assertEquals("'ab", info.getSubString());
		assertNull(JobUtils.getQuotedSubString(null, "'"));
		// An unclosed quote yields null, as null input does.
		assertNull(JobUtils.getQuotedSubString("x'ab", "'"));
	}

	@Test
	public void expandsEnvVars() {
		// TCI_A and TCI_NESTED are set in the pom's surefire configuration.
		assertEquals("x/x", JobUtils.expandWithEnvVirs("%TCI_A%/%TCI_A%"));
		assertEquals("xy", JobUtils.expandWithEnvVirs("%TCI_NESTED%"));
		// A single pass leaves the inner reference that TCI_NESTED's value brings in.
		assertEquals("%TCI_A%y", JobUtils.expandWithEnvVir("%TCI_NESTED%"));
		assertEquals("50% off", JobUtils.expandWithEnvVirs("50% off"));
		// Text between two percent signs that is not a set variable stays as written.
		assertEquals("5% or 10%", JobUtils.expandWithEnvVirs("5% or 10%"));
	}

	@Test
	public void readsLines() throws Exception {
		List<String> lines = Arrays.asList("a", "", "b c");
		File file = tmp.newFile();
		Files.write(file.toPath(), lines);
		assertEquals(lines, JobUtils.getLinesFromTxtFile(file.getPath()));
		// A missing file gives an empty list instead of throwing.
		assertTrue(JobUtils.getLinesFromTxtFile(new File(tmp.getRoot(), "none").getPath()).isEmpty());
	}
}
