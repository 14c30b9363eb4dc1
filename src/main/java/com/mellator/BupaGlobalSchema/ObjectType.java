/*
 * Describes an entity type: its child attributes by name, how instances, default values and
 * session keys are created, and how its rules run. MemberType is the shown implementation;
 * getCount and getAttributesByKind take member flags, which it ignores.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

interface ObjectType {

	boolean isAvailable(EntitySession context, ExecutionContext ctx, int rule_flags);

	FieldNode getBaseType();

	void setFlag(EntitySession context, boolean value, ExecutionContext ctx, int rule_flags);

	boolean isCached();

	boolean isAbstract();

	Object getDefault();

	void initialize(EntitySession context);

	KeyProvider createKey(EntitySession context);

	ArrayList<Attribute> getAttributesByKind(int member_flags);

	Object createInstance();

	Iterable<Attribute> getChildren();

	Iterable<String> getChildNames();

	RuleHolder getRules();

	Attribute getChild(String childName);

	boolean isPersisted();

	boolean isEnabled();

	void execute(EntitySession context, ExecutionContext ctx, int rule_flags);

	int getCount(int member_flags);
}
