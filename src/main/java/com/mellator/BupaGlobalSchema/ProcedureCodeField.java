/*
 * Exposes the ProcedureCode string of a ClaimInvoiceLine entity as a rule-engine attribute through
 * one shared instance. Each AttributeState from createState caches the value: getValue copies it
 * from the entity on first read, and setValue updates the entity and the cache together and logs
 * real changes. The remaining getters return fixed values, and setFlag and initialize do nothing.
 */
package com.mellator.BupaGlobalSchema;

class ProcedureCodeField implements Describable, Attribute, FieldNode {
    /**
     * The only instance, because the constructor is private; it is shared across entities, so
     * values for each entity live in the AttributeState.
     */
    public static Attribute Instance = new ProcedureCodeField();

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
    private int schemaId = 267;
    private String fieldName = "ProcedureCode";

    private ProcedureCodeField() {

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
        // No nested field; this attribute is a leaf.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 57;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/ProcedureCode";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        if (!self.isSet()) {
            // Copies from the entity only while the state is unset; later reads return the cache
            // without rereading the entity.
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureCode);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Reads the entity directly rather than the cache, so it works before any getValue call.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureCode != null;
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
        // Reads through the state first; if the state is still unset afterwards, the assignment
        // always counts as a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("C1", "C1") true, assigning "C1" again skips the
        // write and the log; assigning "C2" over "C1" performs both.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).ProcedureCode = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Null logs as <NULL> and other values in double quotes, so a null is not confused
                // with the text "<NULL>".
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts any object with RuntimeUtil.toStringValue before passing it to setValue, which
        // casts to String, then follows the same compare, write and log path.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
