/*
 * Single shared marker for a value list; the private constructor prevents other instances.
 */
package com.mellator.BupaGlobalSchema;

class ProviderSpecialisationsListType implements ListType {
	public static ListType Instance = new ProviderSpecialisationsListType();

	private ProviderSpecialisationsListType() {
	}
}
