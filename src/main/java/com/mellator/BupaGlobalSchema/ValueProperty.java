/*
 * Reads go through getValue, which fills the per-session attribute state from the data object and
 * then serves the state's current value. Writes go through setValue, which loads that value first,
 * writes the field and the state only on a real change, and logs each change to the session's
 * execution log. setValueFromObject first converts arbitrary input to the field's type. Every flag
 * has a fixed value: nullable, persisted, writable, valid and always available.
 */
package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Descriptor of a plain field of a data class that has no generated descriptor: it reads and writes
 * the class's public field of that name, and converts, compares and logs by the field's type
 * (String, Long, BigDecimal, Boolean, LocalDate or LocalDateTime).
 */
class ValueProperty implements Describable, Attribute, FieldNode {
    private AuthoringMetadata metadata = new AuthoringMetadata(Dictionaries.fromPairs(new KeyValuePair_XString_XDictionary_XString_XString[0]), null, null, null);
    /**
     * Resolved once in the constructor and reused for every read and write.
     */
    private java.lang.reflect.Field field;
    /**
     * The field's declared type, which selects the branch in convert, same and format. Any type
     * other than the first five is handled as LocalDateTime.
     */
    private Class<?> type;
    private String name;

    public ValueProperty(Class<?> owner, String name) {
        try {
            // getField finds public fields only, so a non-public field of that name also raises
            // fieldNotFoundError.
            this.field = owner.getField(name);
        } catch (NoSuchFieldException e) {
            throw ErrorFactory.fieldNotFoundError(name);
        }
        this.type = field.getType();
        this.name = name;
    }

    /**
     * Reads the field from the data object of the state's session.
     */
    Object read(AttributeState state) {
        try {
            // The session's entity is the data object that holds the field.
            return field.get(state.getContext().getEntity());
        } catch (IllegalAccessException e) {
            throw ErrorFactory.unexpectedRuntimeError(e.getMessage());
        }
    }

    void write(AttributeState state, Object value) {
        try {
            // The value is stored as given. Callers of setValue must already pass the field's
            // type, while setValueFromObject converts first.
            field.set(state.getContext().getEntity(), value);
        } catch (IllegalAccessException e) {
            throw ErrorFactory.unexpectedRuntimeError(e.getMessage());
        }
    }

    @Override
    public AttributeState createState(EntitySession context) {
        // Each session gets its own accessor state that wraps this shared descriptor.
        return new FieldAccessorImpl(context, this);
    }

    @Override
    public void initialize(EntitySession context, ExecutionContext ctx, int rule_flags) {
    }

    @Override
    public boolean isNullable() {
        return true;
    }

    @Override
    public AuthoringMetadata getMetadata() {
        return metadata;
    }

    @Override
    public ObjectType getOwnerType() {
        return null;
    }

    @Override
    public FieldNode getChildField() {
        return null;
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public int getTypeCode() {
        return 0;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public String getPath() {
        // E.g. a field named Field1 gives "/Field1".
        return RuntimeUtil.concat("/", name);
    }

    @Override
    public int getSortOrder() {
        return 0;
    }

    @Override
    public Object getValue(AttributeState state, ExecutionContext ctx, int rule_flags) {
        // The field is read only while the state reports no value. After that the state's copy is
        // returned, even if the data object has since been changed directly.
        if (!state.isSet()) {
            state.setCurrent(read(state));
        }
        return state.getCurrent();
    }

    @Override
    public boolean hasValue(AttributeState state) {
        // Reads the field directly, bypassing the state's copy.
        return read(state) != null;
    }

    @Override
    public boolean isPersisted() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isCalculated() {
        return false;
    }

    @Override
    public boolean isKey() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public boolean isAvailable(AttributeState availabilityState, ExecutionContext ctx, int rule_flags) {
        return true;
    }

    @Override
    public void setFlag(AttributeState flagState, boolean value, ExecutionContext ctx, int rule_flags) {
    }

    @Override
    public void setValue(AttributeState state, Object newValue, ExecutionContext ctx, int rule_flags) {
        // Loads the current value into the state, so an equal value counts as no change.
        state.getValue(ctx, rule_flags);
        // Writes when the state has no value or the values differ by type. For a BigDecimal field
        // holding 2.0, setting 2.00 writes nothing and logs nothing.
        if (!state.isSet() || !same(state.getCurrent(), newValue)) {
            write(state, newValue);
            state.setCurrent(newValue);
            // A null value is logged as the null marker, because format cannot handle null.
            LogMessages.logStateChanged(state.getContext().RuleEngine.executionLog, state.getKey(), newValue == null ? TimeConstants.NULL_MARKER : format(newValue));
        }
    }

    @Override
    public void setValueFromObject(AttributeState state, Object newValue, ExecutionContext ctx, int rule_flags) {
        // E.g. " 7 " for a Long field becomes 7L before the comparison and write.
        setValue(state, convert(newValue), ctx, rule_flags);
    }

    private Object convert(Object value) {
        if (type == String.class) return RuntimeUtil.toStringValue(value);
        if (type == Long.class) return RuntimeUtil.toLongValue(value);
        if (type == BigDecimal.class) return RuntimeUtil.toDecimalValue(value);
        if (type == Boolean.class) return RuntimeUtil.toBooleanValue(value);
        if (type == LocalDate.class) return RuntimeUtil.toDateValue(value);
        // The fallback for every other declared type.
        return RuntimeUtil.toDateTimeValue(value);
    }

    private boolean same(Object a, Object b) {
        if (type == String.class) return RuntimeUtil.stringEquals((String) a, (String) b);
        if (type == Long.class) return RuntimeUtil.longEquals((Long) a, (Long) b);
        if (type == BigDecimal.class) return RuntimeUtil.decimalEquals((BigDecimal) a, (BigDecimal) b);
        if (type == Boolean.class) return RuntimeUtil.booleanEquals((Boolean) a, (Boolean) b);
        if (type == LocalDate.class) return RuntimeUtil.dateEquals((LocalDate) a, (LocalDate) b);
        // Both values must already have the field's type, or the cast throws.
        return RuntimeUtil.dateTimeEquals((LocalDateTime) a, (LocalDateTime) b);
    }

    /**
     * Text of a value in the log: strings in double quotes, dates through RuntimeUtil.formatDate.
     */
    private String format(Object value) {
        if (type == String.class) return RuntimeUtil.concat(TimeConstants.QUOTE, (String) value, TimeConstants.QUOTE);
        if (type == LocalDate.class) return RuntimeUtil.formatDate((LocalDate) value);
        // Other types use toString, e.g. a Long 7 gives "7", and a BigDecimal keeps its scale, as
        // in "2.50".
        return value.toString();
    }
}
