/*
 * Exposes the OverrideReasonCode String field of a ClaimInvoiceLine to the rule engine through one
 * shared instance, which the static initializer creates and publishes as Instance. getValue copies
 * the entity's string into the caller's AttributeState once and then returns the cached value.
 * setValue compares an incoming string with that cached value using RuntimeUtil.stringEquals and,
 * on a change, writes it to the entity and the state and logs it in quotes. setValueFromObject
 * first converts any object through RuntimeUtil.toStringValue and then calls setValue.
 */
package com.mellator.BupaGlobalSchema;

class OverrideReasonCodeProperty implements Describable, Attribute, FieldNode {
    /**
     * Built from an empty pair array with the other three arguments null; getMetadata returns this
     * same object on every call.
     */
    private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
    /**
     * Left null, so getOwnerType returns null.
     */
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
    /**
     * Returned by getRank; each field class shown uses a different number here.
     */
    private int id = 290;
    private String name = "OverrideReasonCode";
    public static Attribute Instance;

    /**
     * Private, so the object made in the static initializer is the only instance; callers use
     * Instance.
     */
    private OverrideReasonCodeProperty() {
    }

    @Override
    public AttributeState createState(EntitySession ruleSession) {
        // Each call creates a new FieldAccessorImpl for the session, so each session caches its
        // own string in the state.
        return new FieldAccessorImpl(ruleSession, this);
    }

    @Override
    public void initialize(EntitySession ruleSession, ExecutionContext executionContext, int flags) {
    }

    @Override
    public boolean isNullable() {
        // Always false here, so the field reports itself as not nullable
        // although the String can be null.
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
        return 68;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/OverrideReasonCode";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState state, ExecutionContext executionContext, int flags) {
        if (!state.isSet()) {
            // Reads the entity only while the state reports no value; after that, the cached
            // string is returned without rereading ClaimInvoiceLine.
            state.setCurrent(((ClaimInvoiceLine) state.getContext().getEntity()).OverrideReasonCode);
        }

        return state.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState state) {
        // Tests the entity field directly rather than the state's cached value.
        return ((ClaimInvoiceLine) state.getContext().getEntity()).OverrideReasonCode != null;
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
        // Throws ClassCastException unless newValue is null or a String; setValueFromObject
        // converts the value before calling here.
        String stringNewValue = (String) newValue;
        // True when the state is unset or RuntimeUtil.stringEquals reports a difference; for
        // example, cached "A1" and new "B2" gives true, so the entity and the state become "B2".
        boolean valueChanged = !state.isSet() || !RuntimeUtil.stringEquals((String) state.getCurrent(), stringNewValue);
        if (valueChanged) {
            ((ClaimInvoiceLine) state.getContext().getEntity()).OverrideReasonCode = stringNewValue;
            state.setCurrent(stringNewValue);
            if (valueChanged) {
                // A non-null value is wrapped in double quotes before logging, so B2 is logged as
                // "B2" and an empty string shows as a pair of quotes; null is logged as <NULL>.
                LogMessages.logStateChanged(state.getContext().RuleEngine.executionLog, state.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[]{"\"", (String) newValue, "\""}));
            }
        }

    }

    @Override
    public void setValueFromObject(AttributeState state, Object newObjectValue, ExecutionContext executionContext, int flags) {
        // Converts first because setValue casts straight to String.
        Object newValue = RuntimeUtil.toStringValue(newObjectValue);
        this.setValue(state, newValue, executionContext, flags);
    }

    static {
        // Runs once at class initialisation, so Instance is assigned before any read.
        Instance = new OverrideReasonCodeProperty();
    }
}
