/*
 * Exposes a single shared ListType, created at class load, with no members of its own.
 */
package com.mellator.BupaGlobalSchema;

class DecisionEngineStatusesListType implements ListType {
	public static ListType Instance = new DecisionEngineStatusesListType();

	private DecisionEngineStatusesListType() {
	}
}
