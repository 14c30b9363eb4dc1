package com.mellator.BupaGlobalSchema;

/**
 * State of a field that holds an entity instance.
 */
class MemberAccessorImpl extends FieldState
{
    public MemberAccessorImpl(RuleSession2 session, Attribute node)
    {
        super(session, node);
    }

    /**
     * Loads the current instance, then tells whether the new one is another.
     */
    public boolean detectChange(RuleSession2 newValue, ExecutionContext ctx, int flags)
    {
        return getValue(ctx, flags) != newValue;
    }

    @Override public boolean isLocked()
    {
        return true;
    }
}
