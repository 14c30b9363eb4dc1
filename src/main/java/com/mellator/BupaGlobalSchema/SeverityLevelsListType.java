/*
 * Holds the only instance; the private constructor prevents any others.
 */
package com.mellator.BupaGlobalSchema;

class SeverityLevelsListType implements ListType {
	public static ListType Instance = new SeverityLevelsListType();

	private SeverityLevelsListType() {
	}
}
