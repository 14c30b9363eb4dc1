package com.mellator.BupaGlobalSchema;

/**
 * State of a list field; its value is the CollectionValue that wraps the list.
 */
class CollectionState extends FieldState
{
    public RuleEngine RuleEngine;

    public CollectionState(EntitySession session, CollectionAttribute node)
    {
        super(session, node);
        // Takes the engine from the session at construction. CollectionValue.wrap uses it to
        // create member instances.
        this.RuleEngine = session.RuleEngine;
    }

    public CollectionAttribute getCollectionAttribute()
    {
        return (CollectionAttribute)node;
    }
}
