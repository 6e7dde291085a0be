/*
 * Checks DebugXMLPropertyOwner against the GlobalConfig flags: names and the values true and false
 * match in any case through both initProperty and updateProperty, a null value clears a flag,
 * another value such as "yes" is rejected, and an unknown name is refused.
 */
package org.ralraria.wbemcmd.cimom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.ralraria.wbemcfg.GlobalConfig;

public class DebugXMLPropertyOwnerTest {
	private DebugXMLPropertyOwner owner = new DebugXMLPropertyOwner();

	@Test
	public void setsBothPropertiesInAnyCase() throws Exception {
		// The flags are static, so each assertion depends on the setting just before it.
		owner.initProperty("debug_xml", "TrUe");
		assertTrue(GlobalConfig.DEBUG_XML);
		owner.updateProperty("DEBUG_XML", null);
		assertFalse(GlobalConfig.DEBUG_XML);
		owner.updateProperty("Debug_XmlDecode", "true");
		assertTrue(GlobalConfig.DEBUG_XMLDECODE);
		owner.initProperty("DEBUG_XMLDECODE", "FALSE");
		assertFalse(GlobalConfig.DEBUG_XMLDECODE);
	}

	@Test(expected = InvalidPropertyValueException.class)
	public void badValue() throws Exception {
		owner.initProperty("DEBUG_XMLDECODE", "yes");
	}

	@Test(expected = UnrecognizedPropertyException.class)
	public void unknownName() throws Exception {
		owner.updateProperty("DEBUG", "TRUE");
	}
}
