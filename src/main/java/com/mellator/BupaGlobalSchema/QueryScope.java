package com.mellator.BupaGlobalSchema;

/**
 * Restrictions a table query runs under.
 */
interface QueryScope {
}
