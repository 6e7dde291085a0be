/*
 * Provides a reversible byte transform driven by a rolling key, percent-style string encoding, and
 * a file reader that runs a whole file through the transform. Each transformed byte changes the
 * working key, so output depends on every call since the last resetKey, which copies the stored
 * original key back in. Restoring data needs a reset between the two passes, as main and
 * decodeFile do.
 */
package org.ralraria.wbemcmd.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class Crypt {
    private byte m_oldKey[] = null;
    private byte m_key[]    = null;
    private int  m_keyLn;
    private int  m_keyIdx;

    public Crypt(String key) {
	setKey(key);
    }

    public void resetKey() {
	m_keyIdx = 0;
	m_key    = new byte[m_keyLn];
        for (int i=0; i<m_keyLn; i++)
            m_key[i] = m_oldKey[i];
    }

    /* XOR with a rolling key: running the same bytes again after resetKey() restores them */
    public byte encrypt(byte plainText) {
	if (m_key == null)
	    return plainText;

	// The mask mixes the current key byte with key[0] times the index; for key {3,5} the first
	// byte is XORed with 3, key[0] then becomes 8, and the second byte is XORed with 5 ^ 8 = 13.
	plainText ^= ((m_key[m_keyIdx]) ^ (m_key[0]*m_keyIdx) );

	m_key[m_keyIdx] +=
            ((m_keyIdx < m_keyLn-1) ?
                      m_key[m_keyIdx+1] : m_key[0]);

	// A key byte whose wrapped sum is zero is set to 1, so no working key byte is left at zero
	// after its turn.
	if (m_key[m_keyIdx] == 0)
	    m_key[m_keyIdx] += 1;
 
	if (++m_keyIdx >= m_keyLn)
	    m_keyIdx = 0;
	return plainText;
    }

    /**
     * Transforms the first inLn bytes in place; if inLn exceeds the array length the exception is
     * only printed, leaving earlier bytes already changed and the key advanced.
     */
    public void encrypt(byte crypt[], int inLn) {
	if (crypt == null)
	    return;

        try {
	    for (int i=0; i<inLn; i++)
		crypt[i] = encrypt(crypt[i]);
	}catch(ArrayIndexOutOfBoundsException e) {
	    e.printStackTrace();
	}
    }

    public String encrypt(String target) {
	if (target != null) {
	    StringBuffer s = new StringBuffer(target.length());
	    for(int i=0; i<target.length(); i++)
		 s.append((char) encrypt((byte) target.charAt(i)));
	    return s.toString();
	 }
	 return null;
    }

    public static String encode(String raw) {
	if (raw == null)
	    return null;

	StringBuffer s = new StringBuffer(3*raw.length());

	for (int i=0; i<raw.length(); i++) {
	    // Only the low byte is kept, so letters and digits pass through and anything else becomes
	    // %hh with lowercase hex, e.g. '/' gives %2f.
	    char ch = (char)(raw.charAt(i) & 0x00FF);

	    if (((ch >= 'A') && (ch <= 'Z')) ||
	        ((ch >= 'a') && (ch <= 'z')) ||
	        ((ch >= '0') && (ch <= '9')))
	    {
		s.append(ch);
	    } else {
		s.append('%');
		s.append(Integer.toHexString(ch>>4 & 0x0F));
		s.append(Integer.toHexString(ch & 0x0F));
	    }
	}

	return s.toString();
    }

    public static String decode(String codedString) {
	if (codedString == null)
	    return null;

	try {
	    StringBuffer s = new StringBuffer(codedString.length());
	    // A '%' consumes the next two characters as hex digits, so "a%2fb" yields "a/b"; a '%'
	    // within two characters of the end runs past the string and makes the method return null.
	    for (int i=0; i<codedString.length(); i++) {
		char ch = codedString.charAt(i);

		switch (ch) {
		    case '%':
			i++;
			int n = Character.digit(codedString.charAt(i), 16);
			i++;
			n = (n << 4) + Character.digit(codedString.charAt(i), 16);
			s.append((char) n);
			break;
		    default:
			s.append(ch);
		}
	    }

	    return s.toString();
	} catch (StringIndexOutOfBoundsException e) {
	    e.printStackTrace();
	    return null;
	}
    }

    public void setKey(String key) {
	m_key = null;

	// A null or empty key leaves m_key null, so every encrypt call then returns its input
	// unchanged.
	if ((key == null) || (key.length() == 0))
	    return;

	m_keyLn = key.length();
	m_oldKey= new byte[m_keyLn];
	
        try {
	   m_oldKey = key.getBytes();
        }catch(Exception e) {
	   System.err.println("Crypt.setKey: " + e);
	   e.printStackTrace();
	}
	resetKey();
    }
    
    public static void main(String args[]) {
    	Crypt c = new Crypt("someKey");
 
    	String pt = "Some\r\n\r Plaintext";
    	String et = c.encrypt(pt);
    	System.out.println(et);
    	
    	c.resetKey();
    	String pt1 = c.encrypt(et);
    	
    	System.out.println(pt1);
    }

   public BufferedReader decodeFile(String fileName) throws FileNotFoundException{
       try {
            /* count the number of bytes in the source file */
            FileInputStream fis = new FileInputStream(fileName);

            int available_byte_count = fis.available();

            /* read the bytes */
            byte byteBuffer[] = new byte[available_byte_count];
            fis.read(byteBuffer);
            
            /*Reset the crypt lib so that the encrypt/decrypt sync correctly */
            resetKey();

            /* read the bytes and decrypt them */
            encrypt(byteBuffer, byteBuffer.length);

            /* use a ByteArrayInputStream in order to use a BufferedReader */
            return new BufferedReader(
                                    new InputStreamReader(
                                        new ByteArrayInputStream(byteBuffer)));
        }catch(FileNotFoundException e) {
            // A missing file is passed on to the caller, while any other read error yields null
            // instead of a reader.
            throw e;
        }catch(IOException ioexception) {
            return null;
        }
    }
}
