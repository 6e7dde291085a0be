/*
 * Runs WriteVersion.main with standard output captured, checking the fixed Project, Version, Build
 * and Phase lines, a Date line after them, and a Time line.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WriteVersionTest {
	@Test
	public void printsBanner() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			WriteVersion.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s, s.startsWith("Project=SMIS CIMOM\nVersion=1.0.2\nBuild=14\nPhase=DEV\nDate="));
		assertTrue(s, s.contains("\nTime="));
	}
}
