/*
 * Singleton list type with no members besides its Instance.
 */
package com.mellator.BupaGlobalSchema;

class ClaimOverrideReasonsListType implements ListType {
	public static ListType Instance = new ClaimOverrideReasonsListType();

	private ClaimOverrideReasonsListType() {
	}
}
