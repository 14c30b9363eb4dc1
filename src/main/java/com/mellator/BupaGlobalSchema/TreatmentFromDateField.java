/*
 * Exposes the TreatmentFromDate LocalDate of a ClaimInvoiceLine entity as a rule-engine attribute
 * through one shared instance. Each AttributeState from createState caches the date: getValue
 * loads it from the entity on first read, and setValue writes the entity and the cache together
 * and logs changes as formatted dates. Descriptive getters return fixed values, and setFlag and
 * initialize do nothing.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;

class TreatmentFromDateField implements Describable, Attribute, FieldNode {
    /**
     * The only instance, because the constructor is private; dates for each entity live in the
     * AttributeState, not here.
     */
    public static Attribute Instance = new TreatmentFromDateField();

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
    private int schemaId = 272;
    private String fieldName = "TreatmentFromDate";

    private TreatmentFromDateField() {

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
        // No nested field, so this attribute is a leaf.
        return null;
    }

    @Override
    public int getRank() {
        return schemaId;
    }

    @Override
    public int getTypeCode() {
        return 59;
    }

    @Override
    public String getLabel() {
        return fieldName;
    }

    @Override
    public String getPath() {
        return "/TreatmentFromDate";
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState self, ExecutionContext context, int mask) {
        if (!self.isSet()) {
            // Loads from the entity only while the state is unset; later reads return the cached
            // date without rereading the entity.
            self.setCurrent(((ClaimInvoiceLine)self.getContext().getEntity()).TreatmentFromDate);
        }
        return self.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState self) {
        // Tests the entity field directly rather than the cache, so it works before any getValue
        // call.
        return ((ClaimInvoiceLine)self.getContext().getEntity()).TreatmentFromDate != null;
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
        // Reads through the state first; if the state is still unset afterwards, any assignment is
        // treated as a change.
        self.getValue(context, mask);
        // A non-LocalDate argument fails this cast with ClassCastException; setValueFromObject
        // converts its input before reaching here.
        LocalDate newValue = (LocalDate)v;
        // With the state set and dateEquals reporting the cached and new dates equal, nothing is
        // written or logged; a different date is written and logged.
        boolean dirty = !self.isSet() || !(RuntimeUtil.dateEquals(((LocalDate)self.getCurrent()), (newValue)));
        if (dirty) {
            ((ClaimInvoiceLine)self.getContext().getEntity()).TreatmentFromDate = newValue;
            self.setCurrent(newValue);
            if (dirty) {
                // Unlike the string fields, the date is logged unquoted through
                // RuntimeUtil.formatDate, and null is logged as <NULL>.
                LogMessages.logStateChanged(self.getContext().RuleEngine.executionLog, self.getKey(), newValue == null ? "<NULL>" : RuntimeUtil.formatDate(newValue));
            }
        }
    }

    @Override
    public void setValueFromObject(AttributeState self, Object v, ExecutionContext context, int mask) {
        // Converts any object with RuntimeUtil.toDateValue so that the LocalDate cast in setValue
        // receives a converted value, then follows the same compare, write and log path.
        this.setValue(self, RuntimeUtil.toDateValue(v), context, mask);
    }
}
