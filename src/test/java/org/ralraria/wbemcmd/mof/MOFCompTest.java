/*
 * Tests MOF compilation end to end and the parser alone. The class is its own MOFStatus, keeping
 * messages and errors in one list, and answer sets what errorHandler returns: -1 stops at the
 * first client refusal, 0 lets parsing go on. comp runs MOFComp.main with both output streams
 * caught in one buffer; parse writes the text to t.mof in a temporary folder and parses it with
 * this test's client. The last test checks CommandClient's option handling.
 */
package org.ralraria.wbemcmd.mof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.client.CIMClient;
import org.ralraria.wbemcmd.cimom.CommandClient;

public class MOFCompTest implements MOFStatus {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private CIMNameSpace nameSpace = new CIMNameSpace("localhost", "root/test");
	private CIMClient client = new CIMClient(nameSpace);
	private Vector messages = new Vector();
	private int answer = -1;

	public void fileOpened(String ifileName) {}
	public void setMessage(String msg) { messages.addElement(msg); }
	public void removePercentage() {}
	public void filePercent(int perc) {}
	public int errorHandler(String error) { messages.addElement(error); return answer; }

	private File write(String name, String mof) throws Exception {
		FileWriter w = new FileWriter(new File(dir.getRoot(), name));
		w.write(mof);
		w.close();
		return new File(dir.getRoot(), name);
	}

	private String comp(String[] args) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		// Standard error goes to the same buffer, so usage, verbose and error text all land in the
		// returned string in the order written.
		System.setErr(System.out);
		try {
			MOFComp.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buf.toString();
	}

	private void parse(String mof, boolean forceUpdate) throws Exception {
		// The folder and a bare file name are passed apart, so mofParse joins them itself.
		new MOFParse().mofParse(client, nameSpace, dir.getRoot().getPath(), write("t.mof", mof).getName(), this, forceUpdate);
	}

	@Test
	public void compilesFileWithInclude() throws Exception {
		write("quals.mof", "Qualifier Key : boolean = false, scope(property), flavor(ToSubclass);\n");
		// The text covers a relative include, joined strings in a qualifier, a superclass named in
		// another case (a for A), a REF property, a method with an array parameter, an array
		// default and an instance.
		String s = comp(new String[] {"-v", write("main.mof", "#pragma include (\"quals.mof\")\n"
			+ "[Abstract, Description(\"a \" \"b\")] class A { [Key] string Name; };\n"
			+ "class B : a { A REF Owner; uint32 Run([IN] string How, uint8 Data[]); uint16 Codes[] = {1, 2}; };\n"
			+ "instance of B { Name = \"b\"; Codes = {3}; };\n").getPath()});
		assertTrue(s, s.contains("Qualifier Key created") && s.contains("Instance of B created"));
		assertTrue(s, s.endsWith("MOFComp complete\n"));
	}

	@Test
	public void syntaxErrorFails() throws Exception {
		String s = comp(new String[] {write("bad.mof", "class A {\n string Name\n};\n").getPath()});
		assertTrue(s, s.contains("ERROR IN MOF:") && s.contains("bad.mof:3: expected ';'"));
		assertTrue(s, s.endsWith("MOFComp failed\n"));
	}

	@Test
	public void cimomRefusalsEndTheParse() throws Exception {
		// Each text is refused by the client: an unknown superclass, a second class whose name
		// differs only in case, and an instance of an unknown class; with answer -1 each refusal
		// is rethrown.
		String[] mof = {"class B : Nope {};", "class A {};\nclass a {};", "instance of Nope { X = 1; };"};
		String[] error = {"CIM_ERR_INVALID_SUPERCLASS", "CIM_ERR_ALREADY_EXISTS", "CIM_ERR_INVALID_CLASS"};
		for (int i = 0; i < mof.length; i++) {
			try {
				parse(mof[i], false);
				fail(mof[i]);
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().startsWith(error[i]));
			}
		}
	}

	@Test
	public void forceUpdateAndGoingOn() throws Exception {
		// With answer 0 the duplicate class is reported and skipped and the instance is still
		// created; the second parse's forceUpdate replaces A.
		answer = 0;
		parse("class A {};\nclass A { uint8 B; };\ninstance of A {};", false);
		parse("class A { uint8 C; };", true);
		// The error message sits between the two successes of the first parse, and the update from
		// the second parse comes last.
		assertEquals("[Class A created, CIM_ERR_ALREADY_EXISTS: class A, Instance of A created, Class A updated]", messages.toString());
	}

	@Test
	public void commandOptions() {
		CommandClient cmdClient = new CommandClient();
		// Every option and option value is nulled in args, so only a.mof stays there, and it is
		// the one word copied to other.
		String[] args = {"-h", "host1", "-n", "root/x", "-v", "-f", "a.mof"};
		Vector other = new Vector();
		cmdClient.parseConnection(args, other);
		assertEquals("host1 root/x true true [a.mof] [null, null, null, null, null, null, a.mof]", cmdClient.getHostName() + " "
			+ cmdClient.getNameSpace() + " " + cmdClient.getVerbose() + " " + cmdClient.getForceUpdate() + " " + other + " " + Arrays.asList(args));
		// The trailing -h has no value, so it is taken as an unknown option and gives null, after
		// a.mof has been added to other.
		assertNull(new CommandClient().parseConnection(new String[] {"a.mof", "-h"}, other));
	}
}
