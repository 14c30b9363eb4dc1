package com.mellator.BupaGlobalSchema;

/**
 * State of a field that holds an entity instance.
 */
class MemberAccessorImpl extends FieldState
{
    public MemberAccessorImpl(EntitySession session, Attribute node)
    {
        super(session, node);
    }

    /**
     * Loads the current instance, then tells whether the new one is another.
     */
    public boolean detectChange(EntitySession newValue, ExecutionContext ctx, int flags)
    {
        // Compares by reference, so an equal but distinct session counts as a change.
        return getValue(ctx, flags) != newValue;
    }

    /**
     * Always locked, unlike the FieldState default of false.
     */
    @Override public boolean isLocked()
    {
        return true;
    }
}
