/*
 * Adapts one member of a list field to the AttributeState interface, so the member can be read
 * like any other attribute state. Context and node come from the owning CollectionState, the name
 * from the member entity's type label and the key from the member's instance key. The value is
 * always the member entity passed to the constructor; setting it throws, and the status methods
 * return fixed answers.
 */
package com.mellator.BupaGlobalSchema;

/**
 * State of one member of a collection; its value is the member's entity instance, which can only
 * be added to the collection, never set.
 */
class CollectionMemberState implements AttributeState
{
    private CollectionState parent;
    private EntitySession member;

    public CollectionMemberState(CollectionState parent, EntitySession member)
    {
        this.parent = parent;
        this.member = member;
    }

    public CollectionState getParent()
    {
        return parent;
    }

    @Override public EntitySession getContext()
    {
        return parent.getContext();
    }

    @Override public Attribute getNode()
    {
        return parent.getNode();
    }

    @Override public String getName()
    {
        // Members whose entities share a type also share this name.
        return ((Describable)member.getType()).getLabel();
    }

    @Override public String getKey()
    {
        return member.getName();
    }

    @Override public String getDisplayName()
    {
        return getName();
    }

    @Override public Object getCurrent()
    {
        return member;
    }

    @Override public Object getValue(ExecutionContext ctx, int flags)
    {
        return member;
    }

    /**
     * Ignored, so getCurrent keeps returning the member given to the constructor.
     */
    @Override public void setCurrent(Object value)
    {
    }

    @Override public void setValue(Object value, ExecutionContext ctx, int flags)
    {
        throw ErrorFactory.collectionMemberSetUnsupportedError();
    }

    @Override public void setValueQuietly(Object value, ExecutionContext ctx, int flags)
    {
        throw ErrorFactory.collectionMemberSetUnsupportedError();
    }

    @Override public void setFlagQuietly(boolean value, ExecutionContext ctx, int flags)
    {
    }

    @Override public boolean isSet()
    {
        return true;
    }

    @Override public boolean isLocked()
    {
        return true;
    }

    @Override public boolean hasError()
    {
        return false;
    }

    @Override public boolean isLoaded()
    {
        return true;
    }

    @Override public boolean isCalculated()
    {
        return false;
    }

    @Override public boolean validate(Object value, ExecutionContext ctx, int flags)
    {
        // Returns false for any value.
        return false;
    }

    @Override public boolean isValid()
    {
        return true;
    }

    @Override public boolean isComplete()
    {
        return true;
    }

    @Override public boolean isDirty()
    {
        return false;
    }
}
