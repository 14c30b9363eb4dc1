package com.mellator.BupaGlobalSchema;

/**
 * Schedulable state for a rule or variable node; it holds no value of its own and rejects writes.
 */
class VariableNode implements AttributeState, Schedulable
{
    //region Fields

    private ActivationGroup group;
    private RuleHolder node;
    private EntitySession session;

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link VariableNode} class.
     * @param parent The owning session.
     * @param def The rule/variable definition.
     */
    public VariableNode(EntitySession parent, Attribute def)
    {
        this.session = parent;
        this.node = (RuleHolder)def;
    }

    //endregion


    //region Properties

    //region AttributeState Implementation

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
        return session;
    }

    /**
     * Gets the user interface display name for the state.
     * @return The display name.
     */
    @Override public String getDisplayName()
    {
        // The attribute path doubles as the display name and as the second half of the key.
        return ((Attribute)node).getPath();
    }

    /**
     * Gets the unique key for the state.
     * @return The key.
     */
    @Override public String getKey()
    {
        // Key is rule set name joined with the path, e.g. "Claims" and "Root.Check" give
        // "ClaimsRoot.Check" if concat adds no separator.
        return RuntimeUtil.concat(session.getName(), getDisplayName());
    }

    /**
     * Gets the human-readable label for the state.
     * @return The label for the state.
     */
    @Override public String getName()
    {
        return ((Describable)node).getLabel();
    }

    /**
     * Gets the definition node for the state.
     * @return The attribute definition.
     */
    @Override public Attribute getNode()
    {
        return (Attribute)node;
    }

    /**
     * Gets the explicit sort order for the state.
     * @return The explicit sort order.
     */
    @Override public int getOrder()
    {
        // Items sharing a sort order land in the same ActivationGroup.
        return ((Attribute)node).getSortOrder();
    }

    /**
     * Gets the current value of the state.
     * @return The value.
     */
    @Override public Object getCurrent()
    {
        return null;
    }

    /**
     * Gets the value of the state, which is its key.
     * @param ctx The current execution context.
     * @param flags The state flags for this execution.
     * @return The value.
     */
    @Override public Object getValue(ExecutionContext ctx, int flags)
    {
        // The value is the same string as getKey, not any computed result.
        return RuntimeUtil.concat(session.getName(), getDisplayName());
    }

    /**
     * Gets a value indicating whether this state has been assigned a value during the course of rule execution.
     * @return <c>true</c> if the state has been set; otherwise, <c>false</c>.
     */
    @Override public boolean isSet()
    {
        // Always reports unset, unlocked, error-free, not valid, not dirty and not complete.
        return false;
    }

    /**
     * Gets a value indicating whether this state is locked.
     * @return <c>true</c> if the state is locked; otherwise, <c>false</c>.
     */
    @Override public boolean isLocked()
    {
        return false;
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
        return true;
    }

    /**
     * Gets a value indicating whether the state is in a state which can be processed by the scheduler.
     * @return <c>true</c> if the state is ready to be run; otherwise, <c>false</c>.
     */
    @Override public boolean isComplete()
    {
        return false;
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
        // Writes always throw, so callers must never bind a value to this state.
        throw ErrorFactory.ruleSetSetUnsupportedError();
    }

    /**
     * Unsupported; always throws.
     * @param value The new value.
     * @param ctx The current execution context.
     * @param flags The current execution flags.
     */
    @Override public void setValueQuietly(Object value, ExecutionContext ctx, int flags)
    {
        throw ErrorFactory.ruleSetSetUnsupportedError();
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
        return false;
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

    //region Schedulable Implementation

    /**
     * Gets the depth of the schedulable item in the processing tree.
     * @return The depth.
     */
    @Override public int getDepth()
    {
        // Sort order is used as the scheduler level index, so it must lie between 1 and 6 or
        // Scheduler.add fails.
        return ((Attribute)node).getSortOrder();
    }

    /**
     * Gets the group that the item is part of.
     * @return The group.
     */
    @Override public ActivationGroup getGroup()
    {
        return group;
    }

    /**
     * Sets the group that the item is part of.
     * @param value The group to set.
     */
    @Override public void setGroup(ActivationGroup value)
    {
        group = value;
    }

    /**
     * Gets the scheduling priority for the schedulable item.
     * @return The scheduling priority.
     */
    @Override public int getPriority()
    {
        // Priority comes from the owning session, so all items of one session share it.
        return session.getPriority();
    }

    //endregion

    //endregion


    //region Methods

    /**
     * Executes the given schedulable item.
     * @param ctx The current execution context.
     * @param flags The state flags to set.
     */
    @Override public void run(ExecutionContext ctx, int flags)
    {
        // Running delegates to the definition, passing the owning session.
        node.execute(session, ctx, flags);
    }

    //endregion
}
