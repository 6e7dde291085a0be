/*
 * Maps two configuration property names onto process-wide debug flags in GlobalConfig, accepting
 * only TRUE, FALSE or null as values; names and values are both compared case-insensitively.
 */
package org.ralraria.wbemcmd.cimom;

import org.ralraria.wbemcfg.GlobalConfig;

public class DebugXMLPropertyOwner implements ConfigPropertyOwner {
	public static final boolean DEFAULT_DEBUG_XML = false;
	public static final String PROPERTY_DEBUG_XML = "DEBUG_XML";
	
	public static final boolean DEFAULT_DEBUG_XMLDECODE = false;
	public static final String PROPERTY_DEBUG_XMLDECODE = "DEBUG_XMLDECODE";
	
	/**
	 * A null value restores the flag's default instead of being rejected, any text other than TRUE
	 * or FALSE throws InvalidPropertyValueException carrying the name and value, and an unknown
	 * name throws UnrecognizedPropertyException.
	 */
	public void initProperty(String propertyName, String propertyValue)
	throws UnrecognizedPropertyException, InvalidPropertyValueException {
		if (propertyName.equalsIgnoreCase(PROPERTY_DEBUG_XML)) {
			if (propertyValue == null) {
				GlobalConfig.DEBUG_XML = DEFAULT_DEBUG_XML;
			} else if (propertyValue.equalsIgnoreCase("TRUE")) {
				GlobalConfig.DEBUG_XML = true;
			} else if (propertyValue.equalsIgnoreCase("FALSE")) {
				GlobalConfig.DEBUG_XML = false;
			} else {
				throw new InvalidPropertyValueException(propertyName, propertyValue);
			}
		} else if (propertyName.equalsIgnoreCase(PROPERTY_DEBUG_XMLDECODE)) {
			if (propertyValue == null) {
				GlobalConfig.DEBUG_XMLDECODE = DEFAULT_DEBUG_XMLDECODE;
			} else if (propertyValue.equalsIgnoreCase("TRUE")) {
				GlobalConfig.DEBUG_XMLDECODE = true;
			} else if (propertyValue.equalsIgnoreCase("FALSE")) {
				GlobalConfig.DEBUG_XMLDECODE = false;
			} else {
				throw new InvalidPropertyValueException(propertyName, propertyValue);
			}
		} else {
			throw new UnrecognizedPropertyException(propertyName);
		}
	}
	
	/**
	 * Delegates unchanged, so both flags can be changed while running under the same parsing
	 * rules, and this never throws NonUpdatablePropertyException.
	 */
	public void updateProperty(String propertyName, String propertyValue) throws UnrecognizedPropertyException, InvalidPropertyValueException, NonUpdatablePropertyException {
		initProperty(propertyName, propertyValue);
	}
}
