package com.mellator.BupaGlobalSchema;

/**
 * A rule set parameter that takes an entity; it may create a new one when no argument is given.
 */
interface EntityParameter {
	/**
	 * True when the parameter creates a new entity if no argument is given.
	 */
	boolean createsDefault();
	String getEntityTypeName();
}
