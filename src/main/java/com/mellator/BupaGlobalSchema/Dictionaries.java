/*
 * Turns an array of string keys paired with string-to-string maps into one nested HashMap for
 * metadata.
 */
package com.mellator.BupaGlobalSchema;

import java.util.HashMap;

/**
 * Builds the metadata dictionaries from their key/value pairs.
 */
class Dictionaries {

	/**
	 * An empty array gives an empty map; a repeated key keeps the last pair's value.
	 */
	public static HashMap<String, HashMap<String, String>> fromPairs(KeyValuePair_XString_XDictionary_XString_XString[] pairs) {
		HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
		for (KeyValuePair_XString_XDictionary_XString_XString pair : pairs) {
			map.put(pair.getKey(), pair.getValue());
		}
		return map;
	}
}
