package com.mellator.BupaGlobalSchema;

/**
 * State of a field that holds a plain value.
 */
class FieldAccessorImpl extends FieldState
{
    /**
     * Adds nothing to FieldState; all reads and writes go to the node passed in.
     */
    public FieldAccessorImpl(EntitySession session, Attribute node)
    {
        super(session, node);
    }
}
