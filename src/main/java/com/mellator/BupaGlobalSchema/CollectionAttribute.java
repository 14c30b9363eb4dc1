package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Descriptor of a list field of a data class: its value is a CollectionValue whose members are
 * entity instances of the member type over the list's data objects.
 */
class CollectionAttribute extends ValueProperty {
    /**
     * Returned by getOwnerType, so that method gives the member type and not the owning class.
     */
    private ObjectType memberType;
    /**
     * Depth the member instances are created at.
     */
    int depth;

    public CollectionAttribute(Class<?> owner, String name, ObjectType memberType, int depth) {
        super(owner, name);
        this.memberType = memberType;
        this.depth = depth;
    }

    @Override
    public AttributeState createState(EntitySession context) {
        return new CollectionState(context, this);
    }

    /**
     * Gets the type of the members.
     */
    @Override
    public ObjectType getOwnerType() {
        return memberType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getValue(AttributeState state, ExecutionContext ctx, int rule_flags) {
        // The list is wrapped once; later reads return the same CollectionValue.
        if (!state.isSet()) {
            // read must return an ArrayList, because any other list type fails the cast. Wrapping
            // creates one entity instance for each item.
            state.setCurrent(new CollectionValue((CollectionState)state, (ArrayList<Object>)read(state), ctx, rule_flags));
        }
        return state.getCurrent();
    }

    /**
     * Returns the member's entity instance, since member states hold nothing else.
     */
    public Object getMemberValue(CollectionMemberState state, ExecutionContext ctx, int rule_flags) {
        return state.getValue(ctx, rule_flags);
    }

    public boolean isPrimitive() {
        return false;
    }

    @Override
    public void setValue(AttributeState state, Object newValue, ExecutionContext ctx, int rule_flags) {
        // Always throws. Members are added only through CollectionValue.addMember.
        throw ErrorFactory.collectionFieldSetUnsupportedError(getLabel());
    }

    @Override
    public void setValueFromObject(AttributeState state, Object newValue, ExecutionContext ctx, int rule_flags) {
        // Forwards without converting, so this always throws as well.
        setValue(state, newValue, ctx, rule_flags);
    }
}
