package com.mellator.BupaGlobalSchema;

/**
 * Gives the unique key of an entity instance.
 */
interface KeyProvider {
	/**
	 * Key text of the instance; this interface sets no format or null rule.
	 */
	String getKey();
}
