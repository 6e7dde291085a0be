/*
 * Thrown for a property name its owner does not know.
 */
package org.ralraria.wbemcmd.cimom;

public class UnrecognizedPropertyException extends Exception {
	public UnrecognizedPropertyException(String propertyName) {
		super("Unrecognized property: " + propertyName);
	}
}
