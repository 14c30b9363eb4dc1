/*
 * Marks one value list of the schema through a single shared instance with no content.
 */
package com.mellator.BupaGlobalSchema;

class MedicalDeclarationStatusesListType implements ListType {
	public static ListType Instance = new MedicalDeclarationStatusesListType();

	private MedicalDeclarationStatusesListType() {
	}
}
