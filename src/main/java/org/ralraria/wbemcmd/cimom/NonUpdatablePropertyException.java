/*
 * Thrown when a property refuses a change; the message gives its name.
 */
package org.ralraria.wbemcmd.cimom;

public class NonUpdatablePropertyException extends Exception {
	public NonUpdatablePropertyException(String propertyName) {
		super("Property cannot be updated: " + propertyName);
	}
}
