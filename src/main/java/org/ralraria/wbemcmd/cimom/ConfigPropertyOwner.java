/*
 * Something that takes named configuration values, first through initProperty and later through
 * updateProperty, which alone may refuse one as not updatable.
 */
package org.ralraria.wbemcmd.cimom;

public interface ConfigPropertyOwner {
	public void initProperty(String propertyName, String propertyValue)
	throws UnrecognizedPropertyException, InvalidPropertyValueException;

	public void updateProperty(String propertyName, String propertyValue) throws UnrecognizedPropertyException, InvalidPropertyValueException, NonUpdatablePropertyException;
}
