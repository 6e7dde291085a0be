package org.ralraria.wbemcfg;

import java.io.File;

public class GlobalConfig {
	public static boolean DEBUG_XML = false;
	public static boolean DEBUG_XMLDECODE = false;

	/* the folder the logs go to; Log joins it to a file name */
	public static String tempPath = System.getProperty("java.io.tmpdir") + File.separator;
	public static String serverDebugFile = "cimomRequest.log";
	public static String defaultResponseLogFile = "cimomResponse.log";
	public static long maxLogFileSize = 1048576;
	public static int logFilesCount = 5;
}
