package com.mellator.BupaGlobalSchema;

import java.util.HashMap;

/**
 * Represents a key/value pair. This is used to represent dictionary elements.
 *
 */
public class KeyValuePair_XString_XDictionary_XString_XString {
	/**
	 * Immutable pair of a category name and its attribute map, used to build metadata
	 * dictionaries.
	 */
	private String key;
	private HashMap<String, String> value;

	/**
	 * Creates a new instance of this class. 
	 * @param k the key
	 * @param v the value
	 */
	public KeyValuePair_XString_XDictionary_XString_XString(String k, HashMap<String, String> v){
		key = k;
		// The map is kept by reference, so later changes to it show through getValue.
		value = v;
	}
	
	/**
	 * Gets the key associated with this object.
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Gets the value associated with this object.
	 * @return the value
	 */
	public HashMap<String, String> getValue() {
		return value;
	}
}
