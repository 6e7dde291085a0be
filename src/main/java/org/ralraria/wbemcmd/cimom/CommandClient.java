/*
 * Turns a tool's command-line words into a CIMClient: parseConnection sets the host, namespace,
 * verbose and force-update fields from the options and returns a client for that host and
 * namespace, and the getters report those fields afterwards, with localhost and root/cimv2 as
 * defaults.
 */
package org.ralraria.wbemcmd.cimom;

import java.util.Vector;

import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.client.CIMClient;

public class CommandClient {
	private String hostName = "localhost";
	private String nameSpace = "root/cimv2";
	private boolean verbose = false;
	private boolean forceUpdate = false;

	/* reads the options, nulling each in args, and puts every other word into otherArgs */
	public CIMClient parseConnection(String[] args, Vector otherArgs) {
		for (int i = 0; i < args.length; i++) {
			// A -h or -n given as the last word has no value to take, so it falls to the usage
			// branch and yields null.
			if (args[i].equals("-h") && i + 1 < args.length) {
				args[i++] = null;
				hostName = args[i];
			} else if (args[i].equals("-n") && i + 1 < args.length) {
				args[i++] = null;
				nameSpace = args[i];
			} else if (args[i].equals("-v")) {
				verbose = true;
			} else if (args[i].equals("-f")) {
				forceUpdate = true;
			} else if (args[i].startsWith("-")) {
				System.err.println("Usage: MOFComp [-h host] [-n namespace] [-v] [-f] file.mof");
				return null;
			} else {
				otherArgs.addElement(args[i]);
				continue;
			}
			// For -h and -n this nulls the value word, as the flag itself was nulled above.
			args[i] = null;
		}
		return new CIMClient(new CIMNameSpace(hostName, nameSpace));
	}

	public String getHostName() {
		return hostName;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public boolean getVerbose() {
		return verbose;
	}

	public boolean getForceUpdate() {
		return forceUpdate;
	}
}
