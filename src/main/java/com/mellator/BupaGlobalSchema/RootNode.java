package com.mellator.BupaGlobalSchema;

/**
 * State standing for the session itself: always set, locked and complete, and its value is the
 * session.
 */
class RootNode implements AttributeState
{
    //region Fields

    private EntitySession session;

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link RootNode} class.
     */
    public RootNode(EntitySession session)
    {
        this.session = session;
    }

    //endregion


    //region Properties

    /**
     * Gets a value indicating whether the state is calculated.
     * @return <c>true</c> if the state is calculated; otherwise, <c>false</c>.
     */
    @Override public boolean isCalculated()
    {
        return false;
    }

    /**
     * Gets the session that owns the state.
     * @return The owning session.
     */
    @Override public EntitySession getContext()
    {
        // No owning context, display name or definition node; callers must handle these nulls.
        return null;
    }

    /**
     * Gets the user interface display name for the state.
     * @return The display name.
     */
    @Override public String getDisplayName()
    {
        return null;
    }

    /**
     * Gets the unique key for the state.
     * @return The key.
     */
    @Override public String getKey()
    {
        // Keyed by the session name, which also appears in the error raised on any write.
        return session.getName();
    }

    /**
     * Gets the human-readable label for the state.
     * @return The label for the state.
     */
    @Override public String getName()
    {
        return ((Describable)session.getType()).getLabel();
    }

    /**
     * Gets the definition node for the state.
     * @return The attribute definition.
     */
    @Override public Attribute getNode()
    {
        return null;
    }

    /**
     * Gets the current value of the state.
     * @return The value.
     */
    @Override public Object getCurrent()
    {
        return session;
    }

    /**
     * Gets the current value of the state.
     * @param ctx The current execution context.
     * @param flags The state flags for this execution.
     * @return The value.
     */
    @Override public Object getValue(ExecutionContext ctx, int flags)
    {
        return session;
    }

    /**
     * Gets a value indicating whether this state has been assigned a value during the course of rule execution.
     * @return <c>true</c> if the state has been set; otherwise, <c>false</c>.
     */
    @Override public boolean isSet()
    {
        return true;
    }

    /**
     * Gets a value indicating whether this state is locked.
     * @return <c>true</c> if the state is locked; otherwise, <c>false</c>.
     */
    @Override public boolean isLocked()
    {
        return true;
    }

    /**
     * Gets a value indicating whether the state has an active validation error.
     * @return <c>true</c> if the state has an active validation error; otherwise, <c>false</c>.
     */
    @Override public boolean hasError()
    {
        return false;
    }

    /**
     * Gets a value indicating whether this state is currently in the valid state.
     * @return <c>true</c> if the state is currently valid; otherwise, <c>false</c>.
     */
    @Override public boolean isValid()
    {
        return false;
    }

    /**
     * Gets a value indicating whether this state contains invalid data that awaits further execution of the {@link RuleEngine} to resolve.
     * @return <c>true</c> if the state has dirty data; otherwise, <c>false</c>.
     */
    @Override public boolean isDirty()
    {
        return false;
    }


    /**
     * Gets a value indicating whether the object is currently loaded in memory.
     * @return <c>true</c> if the object is currently in memory; otherwise, <c>false</c>.
     */
    @Override public boolean isLoaded()
    {
        // Reports not loaded, yet getValue still returns the session.
        return false;
    }

    /**
     * Gets a value indicating whether the state is in a state which can be processed by the scheduler.
     * @return <c>true</c> if the state is ready to be run; otherwise, <c>false</c>.
     */
    @Override public boolean isComplete()
    {
        return true;
    }

    /**
     * Unsupported method.
     * @param value Unused.
     */
    @Override public void setCurrent(Object value)
    {
    }

    /**
     * Unsupported; always throws.
     * @param value The new value.
     * @param ctx The current execution context.
     * @param flags The current execution flags.
     */
    @Override public void setValue(Object value, ExecutionContext ctx, int flags)
    {
        // The root cannot be reassigned; both write paths throw with its key.
        throw ErrorFactory.entitySetUnsupportedError(getKey());
    }

    /**
     * Unsupported; always throws.
     * @param value The new value.
     * @param ctx The current execution context.
     * @param flags The current execution flags.
     */
    @Override public void setValueQuietly(Object value, ExecutionContext ctx, int flags)
    {
        throw ErrorFactory.entitySetUnsupportedError(getKey());
    }

    /**
     * Determines whether the specified value can be used for the state.
     * @param value The value to validate.
     * @param ctx The current execution context.
     * @param flags The current execution flags.
     * @return <c>true</c> if the value is valid for the state; otherwise, <c>false</c>.
     */
    @Override public boolean validate(Object value, ExecutionContext ctx, int flags)
    {
        // Validation accepts any value even though every write throws.
        return true;
    }

    /**
     * Unsupported method.
     * @param flag Unused.
     * @param ctx Unused.
     * @param flags Unused.
     */
    @Override public void setFlagQuietly(boolean flag, ExecutionContext ctx, int flags)
    {
    }

    //endregion
}
