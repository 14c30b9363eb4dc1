/*
 * Exposes the ClaimInvoiceLine string field named by getPath as a rule-engine attribute through
 * one shared instance. Each AttributeState made by createState caches the value: getValue loads
 * the cache from the entity when it is unset, and setValue writes the entity and the cache
 * together and logs only changes. The descriptive getters return constants, and setFlag and
 * initialize are no-ops.
 */
package com.mellator.BupaGlobalSchema;

class BupaPolicyIdField implements Describable, Attribute, FieldNode {
    /**
     * The single instance, because the constructor is private; it holds no values for any entity,
     * since those are kept in each AttributeState.
     */
    public static Attribute Instance = new BupaPolicyIdField();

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
    private int schemaId = 263;
    private String fieldName = "BupaPolicyId";

    private BupaPolicyIdField() {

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
        // No child field, so this attribute is a leaf.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 55;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/BupaPolicyId";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        // Loads from the entity only when the state is unset; while it stays set, reads return the
        // cached value without rereading the entity.
        if (!self.isSet()) {
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).BupaPolicyId);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Checks the entity field itself rather than the cache, so the result holds even before
        // getValue has run.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).BupaPolicyId != null;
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
        // Reads through the state before comparing; if the state is still unset afterwards, the
        // assignment is always treated as a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("P1", "P1") true, assigning "P1" again leaves the
        // entity, the cache and the log untouched; assigning "P2" over "P1" updates all three.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).BupaPolicyId = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Logs null as <NULL> and any other value wrapped in double quotes, so the text
                // "<NULL>" is logged differently from a null.
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts the input with RuntimeUtil.toStringValue before passing it to setValue, whose
        // String cast then sees the converted value, and reuses its compare, write and log steps.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
