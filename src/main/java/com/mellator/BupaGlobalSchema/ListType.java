package com.mellator.BupaGlobalSchema;

/**
 * A value list of the schema.
 */
interface ListType {
}
