/*
 * Describes Member's DateOfDeath field to the rule engine and keeps a per-instance attribute state
 * in step with the Member data object. The first getValue on an unset state copies the field in,
 * and later reads return that copy; setValue compares the new date with it, and on a difference
 * writes the Member, updates the state and logs. setValueFromObject converts its argument to a
 * date before delegating to setValue. The rest report fixed facts: rank 181, type code 17, path
 * /DateOfDeath, no owner type.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;

/**
 * Singleton descriptor for the DateOfDeath field of a Member, held as a LocalDate
 * with no time part.
 */
class DateOfDeathProperty implements Describable, Attribute, FieldNode {
    private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
    private ObjectType objectType = null;
    private boolean hidden = false;
    private boolean calculated = false;
    private boolean dirty = false;
    private boolean persisted = false;
    private boolean required = false;
    private boolean key = false;
    private boolean readOnly = false;
    private boolean nullable = false;
    private boolean active = false;
    private int id = 181;
    private String name = "DateOfDeath";
    /**
     * Set once in the static block below; with a private constructor no other instance exists.
     */
    public static Attribute Instance;

    private DateOfDeathProperty() {
    }

    @Override
    public AttributeState createState(EntitySession ruleSession) {
        // Each call gives a fresh state, but EntitySession.getAttributeState caches it per
        // attribute, so one Member instance keeps one state for this field.
        return new FieldAccessorImpl(ruleSession, this);
    }

    @Override
    public void initialize(EntitySession ruleSession, ExecutionContext executionContext, int flags) {
    }

    @Override
    public boolean isNullable() {
        // Always false here, so the field reports itself as not nullable
        // although the date can be null.
        return this.nullable;
    }

    @Override
    public AuthoringMetadata getMetadata() {
        return this.metadata;
    }

    @Override
    public ObjectType getOwnerType() {
        return this.objectType;
    }

    @Override
    public FieldNode getChildField() {
        return null;
    }

    @Override
    public int getRank() {
        return this.id;
    }

    @Override
    public int getTypeCode() {
        return 17;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/DateOfDeath";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState state, ExecutionContext executionContext, int flags) {
        if (!state.isSet()) {
            // The Member is read only while the state is unset; later direct changes to
            // Member.DateOfDeath stay invisible through a state that is already set.
            state.setCurrent(((Member) state.getContext().getEntity()).DateOfDeath);
        }

        return state.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState state) {
        // Checks the Member's field itself, not the cached state, so it can differ from what
        // getValue returns.
        return ((Member) state.getContext().getEntity()).DateOfDeath != null;
    }

    @Override
    public boolean isPersisted() {
        return this.persisted;
    }

    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public boolean isCalculated() {
        return this.calculated;
    }

    @Override
    public boolean isKey() {
        return this.key;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return this.dirty;
    }

    @Override
    public boolean isAvailable(AttributeState state, ExecutionContext executionContext, int flags) {
        return true;
    }

    @Override
    public void setFlag(AttributeState state, boolean value, ExecutionContext executionContext, int flags) {
    }

    @Override
    public void setValue(AttributeState state, Object newValue, ExecutionContext executionContext, int flags) {
        // Loads the current value into the state before comparing.
        state.getValue(executionContext, flags);
        // Anything other than a LocalDate or null fails this cast with ClassCastException, leaving
        // Member and state untouched.
        LocalDate dateNewValue = (LocalDate) newValue;
        // An unset state forces the write; a set one writes only when dateEquals reports the dates
        // differ, so repeating the same date is a no-op.
        boolean valueChanged = !state.isSet() || !RuntimeUtil.dateEquals((LocalDate) state.getCurrent(), dateNewValue);
        if (valueChanged) {
            ((Member) state.getContext().getEntity()).DateOfDeath = dateNewValue;
            state.setCurrent(dateNewValue);
            if (valueChanged) {
                // Null is logged as <NULL>; other dates go through RuntimeUtil.formatDate.
                LogMessages.logStateChanged(state.getContext().RuleEngine.executionLog, state.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.formatDate((LocalDate) newValue));
            }
        }

    }

    @Override
    public void setValueFromObject(AttributeState state, Object newObjectValue, ExecutionContext executionContext, int flags) {
        // The result feeds the LocalDate cast in setValue, so it has to be a LocalDate or null.
        Object newValue = RuntimeUtil.toDateValue(newObjectValue);
        this.setValue(state, newValue, executionContext, flags);
    }

    static {
        Instance = new DateOfDeathProperty();
    }
}
