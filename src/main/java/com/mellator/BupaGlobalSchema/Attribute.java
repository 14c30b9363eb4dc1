/*
 * Describes one attribute of an entity type as a stateless object whose per-session values live in
 * the AttributeState made by createState. Callers pass that state back into getValue, setValue,
 * setValueFromObject and setFlag. In the shown implementations setValueFromObject converts its
 * input and then delegates to setValue.
 */
package com.mellator.BupaGlobalSchema;

interface Attribute {

	boolean isKey();

	void setValueFromObject(AttributeState valueState, Object value, ExecutionContext ctx, int rule_flags);

	int getTypeCode();

	ObjectType getOwnerType();

	void setValue(AttributeState valueState, Object value, ExecutionContext ctx, int rule_flags);

	boolean isNullable();

	AttributeState createState(EntitySession context);

	boolean isAvailable(AttributeState availabilityState, ExecutionContext ctx, int rule_flags);

	boolean isValid();

	void setFlag(AttributeState flagState, boolean value, ExecutionContext ctx, int rule_flags);
	
	boolean isCalculated();

	boolean isPersisted();

	Object getValue(AttributeState valueState, ExecutionContext ctx, int rule_flags);

	String getPath();
	
	int getSortOrder();

	boolean isDirty();

}
