package com.mellator.BupaGlobalSchema;

/**
 * A rule set parameter: whether it has a default, and the name of its data type.
 */
interface RuleParameter {
	boolean hasDefault();
	/**
	 * The data type comes as a name, not a Class object.
	 */
	String getDataType();
}
