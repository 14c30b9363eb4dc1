/*
 * Declares the field operations that each attribute class implements alongside Attribute and
 * Describable.
 */
package com.mellator.BupaGlobalSchema;

interface FieldNode {
    boolean isReadOnly();
    FieldNode getChildField();
    boolean hasValue(AttributeState accessor);
    void initialize(EntitySession state, ExecutionContext context, int mask);
}
