/*
 * Exposes the ProcedureType string of a ClaimInvoiceLine entity as a rule-engine attribute through
 * one shared instance. createState binds that instance to a session in a FieldAccessorImpl whose
 * cached value getValue fills lazily from the entity. setValue writes the entity and the cache
 * together and logs only changes. The other getters return constants, and the flag and
 * initialization hooks are no-ops.
 */
package com.mellator.BupaGlobalSchema;

class ProcedureTypeField implements Describable, Attribute, FieldNode {
    /**
     * The sole instance, because the constructor is private; it is shared, so values for each
     * entity stay in the AttributeState.
     */
    public static Attribute Instance = new ProcedureTypeField();

    // Literals
    private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
    private ObjectType objectType = null;
    private boolean dirty = false;
    private boolean modified = false;
    private boolean readOnly = false;
    private boolean loaded = false;
    private boolean nullable = false;
    private boolean indexed = false;
    private boolean key = false;
    private boolean persisted = false;
    private boolean calculated = false;
    private boolean encrypted = false;
    private int schemaId = 269;
    private String fieldName = "ProcedureType";

    private ProcedureTypeField() {

    }

    @Override
    public AttributeState createState(EntitySession context) {
        return new FieldAccessorImpl(context, this);
    }

    @Override
    public void initialize(EntitySession context, ExecutionContext ctx, int mask) {

    }

    @Override
    public boolean isNullable() {
        return nullable;
    }

    @Override
    public AuthoringMetadata getMetadata() {
        return metadata;
    }

    @Override
    public ObjectType getOwnerType() {
        return objectType;
    }

    @Override
    public FieldNode getChildField() {
        // Null means there is no child field under this one.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 58;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/ProcedureType";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        if (!self.isSet()) {
            // Only an unset state triggers a read of the entity; a set state returns its cached
            // value unchanged.
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureType);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Checks the entity field, not the cache, so the result does not depend on a prior
        // getValue.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureType != null;
    }

    @Override
    public boolean isPersisted() {
        return persisted;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public boolean isCalculated() {
        return calculated;
    }

    @Override
    public boolean isKey() {
        return key;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isAvailable(AttributeState self, ExecutionContext context, int mask) {
        return true;
    }

    @Override
    public void setFlag(AttributeState self, boolean flag, ExecutionContext context, int mask) {

    }

    @Override
    public void setValue(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Reads through the state before comparing; an unset state afterwards makes any assignment
        // a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("T1", "T1") true, assigning "T1" again does nothing;
        // "T2" over "T1" writes and logs.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureType = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Null logs as <NULL> and any other value in double quotes, so the literal text
                // "<NULL>" stays distinguishable.
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts the input with RuntimeUtil.toStringValue before passing it to setValue, which
        // casts to String, reusing its compare, write and log steps.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
