package com.mellator.BupaGlobalSchema;

/**
 * Represents a key/value pair. This is used to represent dictionary elements.
 *
 */
public class KeyValuePair_XObject_XObject {
	/**
	 * Immutable pair; both parts may be null.
	 */
	private Object key;
	private Object value;

	/**
	 * Creates a new instance of this class. 
	 * @param k the key
	 * @param v the value
	 */
	public KeyValuePair_XObject_XObject(Object k, Object v){
		key = k;
		value = v;
	}
	
	/**
	 * Gets the key associated with this object.
	 * @return the key
	 */
	public Object getKey() {
		return key;
	}

	/**
	 * Gets the value associated with this object.
	 * @return the value
	 */
	public Object getValue() {
		return value;
	}
}
