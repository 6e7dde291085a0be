/*
 * Thrown when a known property gets a value it cannot take; the message names both.
 */
package org.ralraria.wbemcmd.cimom;

public class InvalidPropertyValueException extends Exception {
	public InvalidPropertyValueException(String propertyName, String propertyValue) {
		super("Invalid value for property " + propertyName + ": " + propertyValue);
	}
}
