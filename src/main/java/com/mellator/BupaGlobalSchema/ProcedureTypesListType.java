/*
 * Shared marker instance for one value list, with no members of its own.
 */
package com.mellator.BupaGlobalSchema;

class ProcedureTypesListType implements ListType {
	public static ListType Instance = new ProcedureTypesListType();

	private ProcedureTypesListType() {
	}
}
