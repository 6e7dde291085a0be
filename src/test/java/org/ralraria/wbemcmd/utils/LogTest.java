/*
 * Checks Log's rotation with small limits set in GlobalConfig: println writes to the request log
 * and writelnTransaction to the response log, each as numbered files in the temporary folder, at
 * most 10 bytes a file and 2 files. After startTransaction the first line follows a header line
 * ending in ':'; once a file is past the limit the next line goes to the next number, wrapping
 * back to 0 and replacing it. assignLogFileName then sends println to a file of that name.
 */
package org.ralraria.wbemcmd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ralraria.wbemcfg.GlobalConfig;

public class LogTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private String read(String name) throws Exception {
		StringBuffer s = new StringBuffer();
		BufferedReader r = new BufferedReader(new FileReader(new File(dir.getRoot(), name)));
		for (String l = r.readLine(); l != null; l = r.readLine())
			s.append(l).append('|');
		r.close();
		return s.toString();
	}

	@Test
	public void logsRotateAndWrapAround() throws Exception {
		GlobalConfig.tempPath = dir.getRoot().getPath() + File.separator;
		GlobalConfig.serverDebugFile = "req";
		GlobalConfig.defaultResponseLogFile = "res";
		GlobalConfig.maxLogFileSize = 10;
		GlobalConfig.logFilesCount = 2;

		String[] name = {"req", "res"};
		for (int i = 0; i < name.length; i++) {
			Log.startTransaction();
			log(i, "first line");
			assertTrue(read(name[i] + "0"), read(name[i] + "0").matches("[^|]+:\\|first line\\|"));
			log(i, "second line");
			log(i, "third line");
			// File 0 held the header and "first line", over 10 bytes, so "second line" went to
			// file 1 and "third line" wrapped to file 0.
			assertEquals("second line|", read(name[i] + "1"));
			assertEquals("third line|", read(name[i] + "0"));
		}
		Log.assignLogFileName("mine");
		Log.println("own line");
		assertEquals("own line|", read("mine"));
	}

	private void log(int response, String line) {
		if (response == 0)
			Log.println(line);
		else
			Log.writelnTransaction(line);
	}
}
