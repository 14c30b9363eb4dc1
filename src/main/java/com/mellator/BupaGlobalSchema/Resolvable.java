package com.mellator.BupaGlobalSchema;

/**
 * Marks a table source that a query can resolve.
 */
interface Resolvable {
}
