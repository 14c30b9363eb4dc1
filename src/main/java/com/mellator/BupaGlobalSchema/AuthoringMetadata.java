/*
 * Carries a schema element's display name, data type and default value, plus a category-then-key
 * map of attribute strings that GetAttributeValue reads.
 */
package com.mellator.BupaGlobalSchema;

import java.util.HashMap;

public class AuthoringMetadata {
	
	private HashMap<String, HashMap<String, String>> attributes;
	
	public String DisplayName;
	
	public String DataType;
	
	public Object DefaultValue;
	
	public AuthoringMetadata(HashMap<String, HashMap<String, String>> attributes, String displayName, String dataType, Object defaultValue)
	{
		this.attributes = attributes;
		DisplayName = displayName;
		DataType = dataType;
		DefaultValue = defaultValue;
	}
	
	public String GetAttributeValue(String category, String key)
	{
		// A null map, a null or empty category or key, or a miss at either level all yield null.
		if (attributes == null || RuntimeUtil.isNullOrEmpty(category) || RuntimeUtil.isNullOrEmpty(key))
			return null;
		
		if(attributes.containsKey(category))
		{
			HashMap<String, String> subAttrs = attributes.get(category);
			if (!subAttrs.containsKey(key))
				return null;
			return subAttrs.get(key);
		}
		else
			return null;
	}
}
