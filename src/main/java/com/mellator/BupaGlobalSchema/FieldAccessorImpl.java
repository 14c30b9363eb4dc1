package com.mellator.BupaGlobalSchema;

/**
 * State of a field that holds a plain value.
 */
class FieldAccessorImpl extends FieldState
{
    public FieldAccessorImpl(RuleSession2 session, Attribute node)
    {
        super(session, node);
    }
}
