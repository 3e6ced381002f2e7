package org.ralmevel.projects.gesturegame.settings;

/**
 * A float value that can be read and changed.
 */
public interface FloatValue {
	/**
	 * Gets the associated float value.
	 * 
	 * @return the value
	 */
	float getValue();

	/**
	 * Sets the associated float value.
	 * 
	 * @param value
	 *            the new value
	 */
	void setValue(float value);
}
