/*
 * Exposes the NumberOfIncidents Long field of a ClaimInvoiceLine to the rule engine through one
 * shared instance, which the static initializer creates and publishes as Instance. getValue copies
 * the entity field into the caller's AttributeState once and then returns that cached value.
 * setValue compares an incoming Long with the cached value and, on a change, updates the entity
 * field and the state and logs the change. setValueFromObject first converts any object through
 * RuntimeUtil.toLongValue and then takes the same path.
 */
package com.mellator.BupaGlobalSchema;

class NumberOfIncidentsProperty implements Describable, Attribute, FieldNode {
    /**
     * Built from an empty pair array with the other three arguments null; getMetadata returns this
     * same object each time.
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
    private int id = 288;
    private String name = "NumberOfIncidents";
    public static Attribute Instance;

    /**
     * Private, so the object made in the static initializer is the only instance; callers use
     * Instance.
     */
    private NumberOfIncidentsProperty() {
    }

    @Override
    public AttributeState createState(EntitySession ruleSession) {
        // A new FieldAccessorImpl is created per call, so each session keeps its own cached value.
        return new FieldAccessorImpl(ruleSession, this);
    }

    @Override
    public void initialize(EntitySession ruleSession, ExecutionContext executionContext, int flags) {
    }

    @Override
    public boolean isNullable() {
        // Always false here, so this field reports itself as not
        // nullable even though the stored Long can be null.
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
        return 67;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/NumberOfIncidents";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState state, ExecutionContext executionContext, int flags) {
        if (!state.isSet()) {
            // Reads the entity only while the state has no value; after that, the cached Long is
            // returned even if the entity field is reassigned elsewhere.
            state.setCurrent(((ClaimInvoiceLine) state.getContext().getEntity()).NumberOfIncidents);
        }

        return state.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState state) {
        // Looks at the entity field, not the state's cached value.
        return ((ClaimInvoiceLine) state.getContext().getEntity()).NumberOfIncidents != null;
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
        // Throws ClassCastException for anything other than null or a Long, including an Integer;
        // setValueFromObject converts the value first.
        Long longNewValue = (Long) newValue;
        // True when the state is unset or RuntimeUtil.longEquals reports a difference; for
        // example, cached 2 and new 3 gives true, so the entity and the state become 3 and "3" is
        // logged.
        boolean valueChanged = !state.isSet() || !RuntimeUtil.longEquals((Long) state.getCurrent(), longNewValue);
        if (valueChanged) {
            ((ClaimInvoiceLine) state.getContext().getEntity()).NumberOfIncidents = longNewValue;
            state.setCurrent(longNewValue);
            if (valueChanged) {
                // A null value is logged as <NULL>; any other value is logged as its decimal
                // digits through String.valueOf on the unboxed long.
                LogMessages.logStateChanged(state.getContext().RuleEngine.executionLog, state.getKey(), newValue == null ? "<NULL>" : String.valueOf(((Long) newValue).longValue()));
            }
        }

    }

    @Override
    public void setValueFromObject(AttributeState state, Object newObjectValue, ExecutionContext executionContext, int flags) {
        // Converts first because setValue casts straight to Long.
        Object newValue = RuntimeUtil.toLongValue(newObjectValue);
        this.setValue(state, newValue, executionContext, flags);
    }

    static {
        // Runs once at class initialisation, so Instance is set before any caller reads it.
        Instance = new NumberOfIncidentsProperty();
    }
}
