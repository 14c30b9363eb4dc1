/*
 * Holds one attribute's value for one EntitySession: getContext reaches the session whose entity
 * backs the value, and getNode returns the Attribute that made it. The shown Attribute
 * implementations use isSet, getCurrent and setCurrent as a cache in front of the entity's field.
 */
package com.mellator.BupaGlobalSchema;

interface AttributeState {

	EntitySession getContext();
	Attribute getNode();
	void setCurrent(Object value);
	void setValueQuietly(Object value, ExecutionContext ctx, int rule_flags);
	void setFlagQuietly(boolean value, ExecutionContext ctx, int rule_flags);
	String getName();
	boolean isSet();
	Object getCurrent();
	Object getValue(ExecutionContext ctx, int rule_flags);
	String getKey();
	void setValue(Object newValueObj, ExecutionContext ctx, int rule_flags);
	boolean hasError();
	boolean isLoaded();
	boolean isCalculated();
	boolean validate(Object value, ExecutionContext ctx, int rule_flags);
	boolean isValid();
	String getDisplayName();
	boolean isComplete();
	boolean isLocked();
	boolean isDirty();

}
