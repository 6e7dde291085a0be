/**
 * Prints a fixed block of project, version, build and release-time entries to standard output.
 */
public class WriteVersion {
	public static String stdMsg = 
			"Project=SMIS CIMOM\n"+
			"Version=1.0.2\n"+
			"Build=14\n"+
			"Phase=DEV\n"+
			"Date=December 2, 2004\n"+
			"Time=5:05:10 PM GMT+05:30\n"+
			"\n";

	public static void main(String[] args) {
		System.out.println(stdMsg);
	}
}
