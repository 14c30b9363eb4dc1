/*
 * Exposes the ClaimInvoiceLine string field named by getPath as a rule-engine attribute through
 * one shared instance. Each AttributeState created by createState holds a cached copy: getValue
 * loads it from the entity when it is unset, and setValue updates the entity and the copy
 * together, logging only real changes. Descriptive getters return constants, and the flag and
 * initialization hooks do nothing.
 */
package com.mellator.BupaGlobalSchema;

class BupaRegistrationIdField implements Describable, Attribute, FieldNode {
    /**
     * The single shared instance, because the constructor is private; values for each entity are
     * held by the AttributeState passed to each call.
     */
    public static Attribute Instance = new BupaRegistrationIdField();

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
    private int schemaId = 261;
    private String fieldName = "BupaRegistrationId";

    private BupaRegistrationIdField() {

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
        return 54;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/BupaRegistrationId";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        if (!self.isSet()) {
            // Reads the entity only while the state is unset; once it is set, getValue returns the
            // cache even if the entity field changes by another route.
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).BupaRegistrationId);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Looks at the entity field, not the cached state, so it answers correctly before the
        // first getValue.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).BupaRegistrationId != null;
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
        // Reads through the state before comparing; if the state remains unset, any new value
        // counts as a change.
        self.getValue(context, mask);
        String newValue = (String)v;
        // With the state set and stringEquals("R1", "R1") true, assigning "R1" again skips the
        // write and the log; assigning "R2" over "R1" performs both.
        boolean dirty = !self.isSet() || !(RuntimeUtil.stringEquals(((String)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).BupaRegistrationId = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Null appears in the log as <NULL>, and other values in double quotes, so the two
                // cannot be confused.
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.concat(new String[] { "\"", newValue, "\"" }));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts the input with RuntimeUtil.toStringValue so that setValue, which casts to
        // String, receives the converted value, then takes the same compare, write and log path.
        this.setValue(self, RuntimeUtil.toStringValue(v), context, mask);
    }
}
