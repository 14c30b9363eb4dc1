package com.mellator.BupaGlobalSchema;

/**
 * Identity shared by model elements: type tag, schema id and name.
 */
public interface ISdkElement {
	
	/**
	 * Gets the element type.
	 */
	String GetElementType();
	
	/**
	 * Gets the unique identifier from the schema.
	 */
	String GetElementId();
	
	/**
	 * Gets the name of the element.
	 */
	String GetName();
}
