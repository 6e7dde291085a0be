package org.ralraria.wbemcmd.mof;

import java.io.File;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.ralraria.wbem.cim.CIMNameSpace;
import org.ralraria.wbem.client.CIMClient;

public class MOFParse
{
	private StreamTokenizer st;
	private String fileName;
	private MOFStatus status;

	/* loads the qualifier types, classes and instances of a MOF file, read from path ("" is the current folder) */
	public void mofParse(CIMClient client, CIMNameSpace nameSpace, String path, String fileName, MOFStatus status, boolean forceUpdate) throws Exception {
		File file = new File(fileName);
		// A relative name is joined to path; an absolute name or an empty path leaves it as given,
		// so it resolves against the working directory.
		if (!file.isAbsolute() && path.length() > 0)
			file = new File(path, fileName);
		this.fileName = file.getPath();
		this.status = status;
		// The reader opens before fileOpened is reported and before the try, so a missing file
		// throws FileNotFoundException with no callback and nothing to close.
		FileReader in = new FileReader(file);
		status.fileOpened(this.fileName);
		try {
			st = new StreamTokenizer(in);
			// Makes '_' part of words, so a name such as My_Class stays one token.
			st.wordChars('_', '_');
			st.ordinaryChar('/');
			st.slashSlashComments(true);
			st.slashStarComments(true);
			while (next() != StreamTokenizer.TT_EOF) {
				// '#' is an ordinary character for StreamTokenizer, so it comes back as its own
				// token type.
				if (st.ttype == '#') {
					if (!word().equalsIgnoreCase("pragma"))
						fail("pragma");
					String pragma = word();
					expect('(');
					Object arg = value();
					expect(')');
					// The included file is parsed to completion, its elements sent, before the
					// rest of this file; a fresh MOFParse keeps this one's tokenizer and file name
					// intact. The argument must be a quoted string, or the cast fails.
					if (pragma.equalsIgnoreCase("include"))
						new MOFParse().mofParse(client, nameSpace, file.getParent() == null ? "" : file.getParent(), (String) arg, status, forceUpdate);
					else
						status.setMessage("Pragma " + pragma + " passed over");
					continue;
				}
				st.pushBack();
				Map element = new HashMap();
				element.put("qualifiers", qualifiers());
				// The keyword matches in any case, as with Qualifier or Class, and is lowered for
				// the comparisons below.
				String kind = word().toLowerCase();
				if (!kind.equals("qualifier") && !kind.equals("class") && !kind.equals("instance"))
					fail("class, instance or qualifier");
				// An instance needs "of" before its class name, so for an instance "name" holds
				// the class it belongs to.
				if (kind.equals("instance") && !word().equalsIgnoreCase("of"))
					fail("of");
				element.put("name", word());
				if (kind.equals("qualifier"))
					qualifierType(element);
				else if (kind.equals("class"))
					cimClass(element);
				else
					instance(element);
				// A failure from the client goes to errorHandler: a negative answer rethrows and
				// ends the whole parse, including any file that included this one, while any other
				// answer skips this element and goes on.
				try {
					String done = " created";
					// kind is reused as the message prefix, so an instance of B is reported as
					// "Instance of B created".
					if (kind.equals("qualifier")) {
						client.setQualifierType(nameSpace, element);
						kind = "Qualifier";
					} else if (kind.equals("instance")) {
						client.createInstance(nameSpace, element);
						kind = "Instance of";
					} else {
						kind = "Class";
						// With forceUpdate an existing class is replaced through setClass and
						// reported as updated; otherwise createClass is used, which refuses a
						// class already present.
						if (forceUpdate && client.getClass(nameSpace, (String) element.get("name")) != null) {
							client.setClass(nameSpace, element);
							done = " updated";
						} else
							client.createClass(nameSpace, element);
					}
					status.setMessage(kind + " " + element.get("name") + done);
				} catch (Exception e) {
					if (status.errorHandler(e.getMessage()) < 0)
						throw e;
				}
			}
		} finally {
			in.close();
		}
	}

	/* qualifier Name : type [ [] ] [= value], scope(...) [, flavor(...)]; */
	private void qualifierType(Map element) throws Exception {
		expect(':');
		element.put("type", word());
		element.put("array", Boolean.valueOf(array()));
		if (is('='))
			element.put("value", value());
		while (is(',')) {
			String list = word();
			expect('(');
			Vector v = new Vector();
			do
				v.addElement(word());
			while (is(','));
			expect(')');
			// Each list is stored under its lowered keyword, so "scope(property),
			// flavor(ToSubclass)" gives scope [property] and flavor [ToSubclass].
			element.put(list.toLowerCase(), v);
		}
		expect(';');
	}

	/* class Name [: Super] { properties, references and methods }; */
	private void cimClass(Map element) throws Exception {
		if (is(':'))
			element.put("superClass", word());
		expect('{');
		Vector properties = new Vector();
		Vector methods = new Vector();
		while (!is('}')) {
			Map feature = typed();
			// A '(' after the typed name makes the feature a method; otherwise it is a property
			// with optional brackets and default value.
			if (is('(')) {
				Vector parameters = new Vector();
				// An empty "()" gives a method with no parameters; otherwise parameters are
				// comma-separated and each may end in brackets.
				if (!is(')')) {
					do {
						Map parameter = typed();
						parameter.put("array", Boolean.valueOf(array()));
						parameters.addElement(parameter);
					} while (is(','));
					expect(')');
				}
				feature.put("parameters", parameters);
				methods.addElement(feature);
			} else {
				feature.put("array", Boolean.valueOf(array()));
				if (is('='))
					feature.put("value", value());
				properties.addElement(feature);
			}
			expect(';');
		}
		// The closing brace of the class must be followed by ';'.
		expect(';');
		element.put("properties", properties);
		element.put("methods", methods);
	}

	/* instance of Class { property = value; ... }; */
	private void instance(Map element) throws Exception {
		expect('{');
		Map values = new HashMap();
		while (!is('}')) {
			// Qualifiers on an instance property are read only to get past them and are not kept.
			qualifiers();
			String property = word();
			expect('=');
			// A repeated property name keeps its last value.
			values.put(property, value());
			expect(';');
		}
		expect(';');
		element.put("values", values);
	}

	/* [qualifiers] type [REF] name */
	private Map typed() throws Exception {
		Map typed = new HashMap();
		typed.put("qualifiers", qualifiers());
		typed.put("type", word());
		// REF is optional and matched in any case, so "A REF Owner" gives type A, reference true
		// and name Owner.
		typed.put("reference", Boolean.valueOf(isWord("ref")));
		typed.put("name", word());
		return typed;
	}

	/* [Name, Name(value), Name{values} : flavors, ...] */
	private Map qualifiers() throws Exception {
		Map qualifiers = new HashMap();
		if (!is('['))
			return qualifiers;
		do {
			String name = word();
			// A qualifier with no value, such as Key, is stored as TRUE.
			Object value = Boolean.TRUE;
			// When '(' is not there, is() has pushed the token back but ttype still holds it, so
			// the check for '{' peeks without consuming, and value() then reads the list.
			if (is('(')) {
				value = value();
				expect(')');
			} else if (st.ttype == '{')
				value = value();
			// Flavors after ':' are skipped: word tokens are read until a non-word, which is
			// pushed back for the ',' or ']' check.
			if (is(':')) {
				while (next() == StreamTokenizer.TT_WORD) {}
				st.pushBack();
			}
			qualifiers.put(name, value);
		} while (is(','));
		expect(']');
		return qualifiers;
	}

	/* [ [size] ] after a name */
	private boolean array() throws Exception {
		if (!is('['))
			return false;
		// An optional size such as [4] is read and dropped; any other token is pushed back for
		// expect(']') to check.
		if (next() != StreamTokenizer.TT_NUMBER)
			st.pushBack();
		expect(']');
		return true;
	}

	private Object value() throws Exception {
		int t = next();
		// A value is a {...} list of values (lists may nest), a string, a quoted character, a
		// number, true, false or null.
		if (t == '{') {
			Vector v = new Vector();
			if (!is('}')) {
				do
					v.addElement(value());
				while (is(','));
				expect('}');
			}
			return v;
		}
		// Adjacent double-quoted strings are joined, so "a " "b" gives "a b".
		if (t == '"') {
			StringBuffer s = new StringBuffer(st.sval);
			while (is('"'))
				s.append(st.sval);
			return s.toString();
		}
		// Single quotes also give the quoted text as a String.
		if (t == '\'')
			return st.sval;
		// The tokenizer reads every number as a double; a whole one becomes a Long, so 2 gives
		// Long 2 while 2.5 stays Double 2.5.
		if (t == StreamTokenizer.TT_NUMBER)
			return st.nval == (long) st.nval ? (Object) Long.valueOf((long) st.nval) : Double.valueOf(st.nval);
		st.pushBack();
		// Boolean.valueOf ignores case, so TRUE and True both give true.
		if (isWord("true") || isWord("false"))
			return Boolean.valueOf(st.sval);
		// Any other token, a word other than null included, is a syntax error.
		if (!isWord("null"))
			fail("a value");
		return null;
	}

	private int next() throws Exception {
		return st.nextToken();
	}

	/* takes the next token where it is c, else leaves it */
	private boolean is(int c) throws Exception {
		if (next() == c)
			return true;
		st.pushBack();
		return false;
	}

	private boolean isWord(String w) throws Exception {
		if (next() == StreamTokenizer.TT_WORD && st.sval.equalsIgnoreCase(w))
			return true;
		st.pushBack();
		return false;
	}

	private String word() throws Exception {
		if (next() != StreamTokenizer.TT_WORD)
			fail("a name");
		return st.sval;
	}

	private void expect(char c) throws Exception {
		if (next() != c)
			fail("'" + c + "'");
	}

	private void fail(String expected) throws Exception {
		String error = fileName + ":" + st.lineno() + ": expected " + expected;
		status.errorHandler(error);
		throw new Exception(error);
	}
}
