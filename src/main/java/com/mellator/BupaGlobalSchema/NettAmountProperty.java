/*
 * Exposes the NettAmount BigDecimal field of a ClaimInvoiceLine to the rule engine through one
 * shared instance, which the static initializer creates and publishes as Instance. getValue copies
 * the entity field into the caller's AttributeState the first time and then returns that cached
 * value. setValue compares an incoming decimal with the cached value and, on a change, writes it
 * to both the entity and the state and logs it. setValueFromObject converts any object to a
 * decimal first and then calls setValue.
 */
package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;

class NettAmountProperty implements Describable, Attribute, FieldNode {
    /**
     * Built from an empty pair array with the other three arguments null; the same object is
     * returned on every getMetadata call.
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
     * Returned by getRank and differs from the ranks of the other field classes shown.
     */
    private int id = 293;
    private String name = "NettAmount";
    public static Attribute Instance;

    /**
     * Private, so the object made in the static initializer is the only instance; callers use
     * Instance.
     */
    private NettAmountProperty() {
    }

    @Override
    public AttributeState createState(EntitySession ruleSession) {
        // Each call creates a new FieldAccessorImpl for the given session, so values are cached in
        // the state and not in this shared descriptor.
        return new FieldAccessorImpl(ruleSession, this);
    }

    @Override
    public void initialize(EntitySession ruleSession, ExecutionContext executionContext, int flags) {
    }

    @Override
    public boolean isNullable() {
        // Always false here, so the field reports itself as not nullable
        // although the BigDecimal can be null.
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
        return 69;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public String getPath() {
        return "/NettAmount";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState state, ExecutionContext executionContext, int flags) {
        if (!state.isSet()) {
            // The entity is read only while the state has no value; once set, the cached value is
            // returned without rereading NettAmount.
            state.setCurrent(((ClaimInvoiceLine) state.getContext().getEntity()).NettAmount);
        }

        return state.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState state) {
        // Tests the entity field directly rather than the state's cached value.
        return ((ClaimInvoiceLine) state.getContext().getEntity()).NettAmount != null;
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
        // Throws ClassCastException unless newValue is null or a BigDecimal; setValueFromObject
        // converts the value before calling here.
        BigDecimal decimalNewValue = (BigDecimal) newValue;
        // True when the state is still unset or RuntimeUtil.decimalEquals finds a difference; for
        // example, cached 12 and new 12 gives false, so nothing is written or logged.
        boolean valueChanged = !state.isSet() || !RuntimeUtil.decimalEquals((BigDecimal) state.getCurrent(), decimalNewValue);
        if (valueChanged) {
            ((ClaimInvoiceLine) state.getContext().getEntity()).NettAmount = decimalNewValue;
            state.setCurrent(decimalNewValue);
            if (valueChanged) {
                // A null value is logged as the text <NULL>; any other value is logged through
                // BigDecimal.toString.
                LogMessages.logStateChanged(state.getContext().RuleEngine.executionLog, state.getKey(), newValue == null ? "<NULL>" : ((BigDecimal) newValue).toString());
            }
        }

    }

    @Override
    public void setValueFromObject(AttributeState state, Object newObjectValue, ExecutionContext executionContext, int flags) {
        // Converts first because setValue casts straight to BigDecimal.
        Object newValue = RuntimeUtil.toDecimalValue(newObjectValue);
        this.setValue(state, newValue, executionContext, flags);
    }

    static {
        // Runs once at class initialisation, before Instance can be read.
        Instance = new NettAmountProperty();
    }
}
