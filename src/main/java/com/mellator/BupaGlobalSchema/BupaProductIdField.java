/*
 * Exposes the ClaimInvoiceLine string field named by getPath as a rule-engine attribute through
 * one shared instance. createState wraps that instance and a session in a FieldAccessorImpl, whose
 * cached value getValue fills lazily from the entity. setValue writes the entity and the cache
 * together and logs only changes. The other getters return fixed values, and setFlag and
 * initialize are no-ops.
 */
package com.mellator.BupaGlobalSchema;

class BupaProductIdField implements Describable, Attribute, FieldNode {
    /**
     * The only instance, because the constructor is private; it is shared by every entity, and
     * values for each entity live in the AttributeState.
     */
    public static Attribute Instance = new BupaProductIdField();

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
    private int schemaId = 265;
    private String fieldName = "BupaProductId";

    private BupaProductIdField() {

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
        // Null means there is no nested field under this one.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 56;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/BupaProductId";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        // Only the first read on an unset state touches the entity; after that, the cached value
        // is returned as is.
        if (!self.isSet()) {
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).BupaProductId);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Tests the entity field directly instead of the cache, so the answer holds without a
        // prior getValue.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).BupaProductId != null;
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
        // Reads through the state first; if the state still reports unset, the check below treats
        // any assignment as a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("X", "X") true, assigning "X" again changes nothing
        // and logs nothing; "Y" over "X" writes and logs.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).BupaProductId = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Null is logged as <NULL> and other values in double quotes, keeping a real null
                // apart from the text "<NULL>".
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Normalizes any object with RuntimeUtil.toStringValue before passing it to setValue,
        // which casts to String, then uses the same compare, write and log logic.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
