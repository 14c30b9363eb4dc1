package com.mellator.BupaGlobalSchema;

/**
 * Descriptor of an entity-valued field of a data class, built like MemberProperty: its value is an
 * entity instance of the field's type over the data object the field holds.
 */
class EntityProperty extends ValueProperty {
    private ObjectType objectType;
    /**
     * The depth passed to createEntityInstance when the field's data object is wrapped.
     */
    private int depth;

    public EntityProperty(Class<?> owner, String name, ObjectType objectType, int depth) {
        super(owner, name);
        this.objectType = objectType;
        this.depth = depth;
    }

    @Override
    public AttributeState createState(EntitySession context) {
        return new MemberAccessorImpl(context, this);
    }

    @Override
    public ObjectType getOwnerType() {
        return objectType;
    }

    @Override
    public boolean isKey() {
        // Always true, so every entity-valued field counts as a key.
        return true;
    }

    @Override
    public EntitySession getValue(AttributeState state, ExecutionContext ctx, int rule_flags) {
        MemberAccessorImpl member = (MemberAccessorImpl)state;
        // With no data object in the field the state stays unset, so later reads look again.
        Object data = member.isSet() ? null : read(member);
        if (data != null) {
            // Once the state holds an instance, later reads skip read and return that same
            // instance.
            EntitySession instance = member.getContext().RuleEngine.createEntityInstance(objectType, data, true, depth);
            member.setCurrent(instance);
            instance.attach(member, member.getContext(), ctx, rule_flags);
        }
        return (EntitySession)member.getCurrent();
    }

    @Override
    public void setValue(AttributeState state, Object newValueObj, ExecutionContext ctx, int rule_flags) {
        MemberAccessorImpl mvs = (MemberAccessorImpl)state;
        EntitySession newValue = (EntitySession)newValueObj;
        // detectChange decides whether the value changed. A null value is written even when
        // unchanged, so the field is cleared again.
        boolean changed = mvs.detectChange(newValue, ctx, rule_flags);
        if (changed || newValue == null) {
            if (newValue != null) {
                // Attaches before writing, so the new instance's parent is this session by the
                // time it is stored.
                newValue.attach(mvs, mvs.getContext(), ctx, rule_flags);
            }
            // Stores the wrapped data object in the field, not the entity instance.
            write(mvs, newValue == null ? null : newValue.getEntity());
            mvs.setCurrent(newValue);
            // Logs only real changes. Null logs as TimeConstants.NULL_MARKER and any other value
            // as its instance key.
            if (changed)
                LogMessages.logStateChanged(mvs.getContext().RuleEngine.executionLog, mvs.getKey(), newValue == null ? TimeConstants.NULL_MARKER : newValue.getInstanceKey().getKey());
        }
    }

    @Override
    public void setValueFromObject(AttributeState state, Object newValueObj, ExecutionContext ctx, int rule_flags) {
        // Does no conversion, so anything other than an EntitySession or null fails the cast in
        // setValue.
        setValue(state, newValueObj, ctx, rule_flags);
    }
}
