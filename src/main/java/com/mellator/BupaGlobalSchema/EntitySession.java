package com.mellator.BupaGlobalSchema;

import java.util.HashMap;

/**
 * One entity instance of a session: its type, its data object and the states of its attributes.
 * The scheduler runs it through its type's execute.
 */
class EntitySession implements Schedulable
{
    public RuleEngine RuleEngine;

    SchedulerLevel schedulerLevel;

    /**
     * Keyed by attribute and filled on first use by getAttributeState.
     */
    HashMap<Attribute, AttributeState> states = new HashMap<Attribute, AttributeState>();

    /**
     * Set by attach to the session the instance was attached from.
     */
    EntitySession parent;

    private ObjectType type;
    private Object entity;
    private int depth;
    private int priority;
    private int index;
    private KeyProvider key;
    private RootNode schemaNode = new RootNode(this);
    private ActivationGroup group;

    public EntitySession(RuleEngine engine, ObjectType type, Object entity, int depth, int priority)
    {
        this.RuleEngine = engine;
        this.type = type;
        this.entity = entity;
        this.depth = depth;
        this.priority = priority;
        // Counts instances of the same type object already in the engine when this one is created.
        // With two Member instances present, a new one gets index 2. Released instances leave the
        // list, so an index can repeat.
        for (EntitySession earlier : engine.getEntities())
        {
            if (earlier.type == type)
            {
                index++;
            }
        }
    }

    public ObjectType getType()
    {
        return type;
    }

    /**
     * Gets the data object this instance wraps.
     */
    public Object getEntity()
    {
        return entity;
    }

    /**
     * Gets the state of the attribute, created by the attribute on first use and kept after.
     */
    public AttributeState getAttributeState(Attribute attr)
    {
        AttributeState state = states.get(attr);
        if (state == null)
        {
            state = attr.createState(this);
            states.put(attr, state);
        }
        return state;
    }

    /**
     * Gets the number of instances of the same type created before this one.
     */
    public int getIndex()
    {
        return index;
    }

    public KeyProvider getInstanceKey()
    {
        // Created on first use and kept, so the name stays the same for the instance's lifetime.
        if (key == null)
        {
            key = type.createKey(this);
        }
        return key;
    }

    /**
     * Gets the instance key, e.g. Member:0.
     */
    public String getName()
    {
        return getInstanceKey().getKey();
    }

    public RootNode getSchemaNode()
    {
        return schemaNode;
    }

    public void attach(AttributeState parentState, EntitySession parent, ExecutionContext ctx, int flags)
    {
        // Only the parent session is recorded.
        this.parent = parent;
    }

    /**
     * Initializes the type and loads every child state from the data object.
     */
    public void resolve(ExecutionContext ctx, int flags)
    {
        // The type is initialized before any state is loaded.
        type.initialize(this);
        for (Attribute attr : type.getChildren())
        {
            // Follows getChildren order, which for the HashMap-based types is not fixed.
            getAttributeState(attr).getValue(ctx, flags);
        }
    }

    /**
     * Takes this instance out of the session's entities and out of the scheduler.
     */
    public void release(boolean recursive, ExecutionContext ctx, int flags)
    {
        RuleEngine.getEntities().remove(this);
        // Null when the instance was never scheduled.
        if (schedulerLevel != null)
        {
            schedulerLevel.removeNode(this);
        }
    }

    public void setDepth(int depth)
    {
        this.depth = depth;
    }

    //region Schedulable Implementation

    @Override
    public int getDepth()
    {
        return depth;
    }

    @Override
    public int getPriority()
    {
        return priority;
    }

    @Override
    public int getOrder()
    {
        // Always 0, so instance order adds nothing to depth and priority.
        return 0;
    }

    @Override
    public Attribute getNode()
    {
        // Always null, because an entity instance is not an attribute.
        return null;
    }

    @Override
    public ActivationGroup getGroup()
    {
        return group;
    }

    @Override
    public void setGroup(ActivationGroup value)
    {
        group = value;
    }

    /**
     * Leaves its scheduler level, then runs its type's rules.
     */
    @Override
    public void run(ExecutionContext ctx, int flags)
    {
        // Leaves the level before running the rules, so if a rule schedules this instance again,
        // that is not undone. The instance must be scheduled, or schedulerLevel is null and this
        // throws.
        schedulerLevel.removeNode(this);
        type.execute(this, ctx, flags);
    }

    //endregion
}
