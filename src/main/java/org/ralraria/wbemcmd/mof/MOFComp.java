/*
 * Command-line loader that connects through CommandClient's option parsing, takes the last
 * argument as a MOF file name and passes it to MOFParse with the host, namespace, verbose and
 * force-update settings.
 */
package org.ralraria.wbemcmd.mof;

import java.util.Vector;

import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.client.CIMClient;
import org.ralraria.wbemcmd.cimom.CommandClient;

class MOFComp
{
    public static void main(String[] args)
    {
        String fileName;
        boolean verbose = false;
        //default the hostname and namespace
		CommandClient cmdClient = new CommandClient();
		boolean forceUpdate = false;

		try {
			CIMClient cimClient = cmdClient.parseConnection(args, new Vector());
			// A null client ends the program with exit status 1 before any file is read.
			if (cimClient == null) {
                System.out.println("MOFComp failed");
                System.exit(1);
			}
			if (cmdClient.getVerbose())
				verbose = true;
			if (cmdClient.getForceUpdate())
				forceUpdate = true;

			// the file name is the last argument
			int i = 0;
			// Leaves i at args.length - 1, so with four arguments args[3] is taken as the file
			// name.
			for (i = 0; i < args.length - 1; i++) {
				if (args[i] == null) {}
			}
			// The args.length == 0 test comes before args[i], so an empty array, where i stays 0,
			// is rejected without being indexed.
			if (i > args.length || args.length == 0 || args[i] == null) {
                System.err.println("A filename must be specified");
                System.out.println("MOFComp failed");
                System.exit(1);
			}
			fileName = args[i];

            System.err.println("Loading: " + fileName);
			CIMNameSpace nameSpace = new CIMNameSpace(cmdClient.getHostName(), cmdClient.getNameSpace());
			MOFStatus status = new MOFCompStatus(verbose);
			MOFParse parser = new MOFParse ();
			parser.mofParse(cimClient, nameSpace, "", fileName, status, forceUpdate);
            System.out.println("MOFComp complete");
		} catch(Exception e) {
			System.out.println("Exception: " + e);
            System.out.println("MOFComp failed");
		}

	}

}
