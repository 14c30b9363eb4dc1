/*
 * Caches one field's value for one entity session and passes reads, writes and flag changes on to
 * the shared field node, which does the actual loading from the entity. The node's getValue fills
 * the cache through setCurrent on the first read, and its setValue compares against that cache, so
 * the set flag decides whether the entity is read again. setValueQuietly wraps an ordinary write
 * between switching the session's execution log off and back on.
 */
package com.mellator.BupaGlobalSchema;

/**
 * Per-session state of one field: the owning session, the field's node, and the cached value with
 * its set flag. Reads and writes go through the node.
 */
abstract class FieldState implements AttributeState
{
    protected EntitySession session;
    protected Attribute node;
    private Object current;
    /**
     * Becomes true on the first setCurrent and never returns to false, even when the cached value
     * is null.
     */
    private boolean set = false;

    protected FieldState(EntitySession session, Attribute node)
    {
        this.session = session;
        this.node = node;
    }

    @Override public EntitySession getContext()
    {
        return session;
    }

    @Override public Attribute getNode()
    {
        return node;
    }

    @Override public void setCurrent(Object value)
    {
        current = value;
        set = true;
    }

    @Override public Object getCurrent()
    {
        return current;
    }

    @Override public boolean isSet()
    {
        return set;
    }

    @Override public Object getValue(ExecutionContext ctx, int flags)
    {
        return node.getValue(this, ctx, flags);
    }

    @Override public void setValue(Object value, ExecutionContext ctx, int flags)
    {
        node.setValue(this, value, ctx, flags);
    }

    /**
     * Sets the value with the session log inactive, so the change is not logged.
     */
    @Override public void setValueQuietly(Object value, ExecutionContext ctx, int flags)
    {
        // The finally block turns the log back on even if the write throws, and it leaves the log
        // active whatever its state was before the call.
        RuleExecutionLog log = session.RuleEngine.executionLog;
        log.setActive(false);
        try
        {
            setValue(value, ctx, flags);
        }
        finally
        {
            log.setActive(true);
        }
    }

    @Override public void setFlagQuietly(boolean value, ExecutionContext ctx, int flags)
    {
        // Goes straight to the node without touching the execution log.
        node.setFlag(this, value, ctx, flags);
    }

    @Override public String getName()
    {
        return ((Describable)node).getLabel();
    }

    /**
     * Gets the session name joined with the node path, e.g. RootEntity:0/Field6.
     */
    @Override public String getKey()
    {
        return RuntimeUtil.concat(session.getName(), node.getPath());
    }

    @Override public String getDisplayName()
    {
        return getName();
    }

    @Override public boolean hasError()
    {
        return false;
    }

    @Override public boolean isLoaded()
    {
        // Uses the same flag as isSet, so a field counts as loaded once a value has been cached.
        return set;
    }

    @Override public boolean isCalculated()
    {
        return node.isCalculated();
    }

    @Override public boolean validate(Object value, ExecutionContext ctx, int flags)
    {
        return true;
    }

    @Override public boolean isValid()
    {
        return node.isValid();
    }

    @Override public boolean isComplete()
    {
        return true;
    }

    @Override public boolean isLocked()
    {
        return false;
    }

    @Override public boolean isDirty()
    {
        return node.isDirty();
    }

    public boolean isValid(ExecutionContext ctx, int flags)
    {
        // True only when the node allows this state in the given context and the node itself is
        // valid.
        return node.isAvailable(this, ctx, flags) && node.isValid();
    }
}
