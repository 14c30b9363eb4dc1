/*
 * Exposes the BenefitType string of a ClaimInvoiceLine entity as a rule-engine attribute through
 * one shared instance. Each AttributeState made by createState caches the value: getValue fills
 * the cache from the entity on first read, and setValue updates the entity and the cache together
 * and logs real changes. The remaining getters return fixed values, and the flag and
 * initialization hooks do nothing.
 */
package com.mellator.BupaGlobalSchema;

class BenefitTypeField implements Describable, Attribute, FieldNode {
    /**
     * The only instance, because the constructor is private; it is shared across entities, so
     * values for each entity live in the AttributeState.
     */
    public static Attribute Instance = new BenefitTypeField();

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
    private int schemaId = 259;
    private String fieldName = "BenefitType";

    private BenefitTypeField() {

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
        // Null marks a leaf with no nested field.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 53;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/BenefitType";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        // Copies the entity field into the state only while the state is unset; later reads return
        // the cache without touching the entity.
        if (!self.isSet()) {
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).BenefitType);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Reads the entity directly, not the cache, so it works before any getValue call.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).BenefitType != null;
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
        // Reads through the state first; if the state is still unset afterwards, any assignment
        // counts as a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("A", "A") true, assigning "A" again skips the write
        // and the log; assigning "B" over "A" does both.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).BenefitType = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Null logs as <NULL> and any other value in double quotes, so a real null differs
                // from the text "<NULL>".
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts the input with RuntimeUtil.toStringValue before passing it to setValue, which
        // casts it to String, then follows the same compare, write and log path.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
