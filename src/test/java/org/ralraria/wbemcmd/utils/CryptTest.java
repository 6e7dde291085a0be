/*
 * Checks Crypt: encrypting again after resetKey gives back the input, both for a string and for a
 * byte array changed in place; encode turns some characters into '%' and two lowercase hex digits,
 * keeping letters and digits, and decode undoes it; decodeFile reads a file enciphered with the
 * same key line by line and throws FileNotFoundException for a missing file.
 */
package org.ralraria.wbemcmd.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.junit.Test;

public class CryptTest {
	@Test
	public void resetKeyRestoresInput() {
		Crypt c = new Crypt("someKey");
		String et = c.encrypt("Some\r\n Plaintext");
		assertFalse(et.equals("Some\r\n Plaintext"));
		c.resetKey();
		assertEquals("Some\r\n Plaintext", c.encrypt(et));
		byte[] b = {0, 1, -1, 65, 127, -128};
		c.resetKey();
		// The array is enciphered in place here, and the second pass after resetKey restores it.
		c.encrypt(b, b.length);
		c.resetKey();
		c.encrypt(b, b.length);
		assertEquals("[0, 1, -1, 65, 127, -128]", java.util.Arrays.toString(b));
	}

	@Test
	public void encodeDecode() {
		String coded = Crypt.encode("a b%c/9=Z");
		assertEquals("a%20b%25c%2f9%3dZ", coded);
		assertEquals("a b%c/9=Z", Crypt.decode(coded));
	}

	@Test
	public void decodeFileReadsEncipheredFile() throws Exception {
		File f = File.createTempFile("crypt", ".txt");
		f.deleteOnExit();
		byte[] b = "line one\nline two\n".getBytes();
		Crypt c = new Crypt("fileKey");
		c.encrypt(b, b.length);
		FileOutputStream out = new FileOutputStream(f);
		out.write(b);
		out.close();
		java.io.BufferedReader r = c.decodeFile(f.getPath());
		assertEquals("line one", r.readLine());
		assertEquals("line two", r.readLine());
	}

	@Test(expected = FileNotFoundException.class)
	public void decodeFileMissing() throws Exception {
		new Crypt("k").decodeFile(new File("no such dir", "no such file").getPath());
	}
}
