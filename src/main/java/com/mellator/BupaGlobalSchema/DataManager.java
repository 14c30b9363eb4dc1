package com.mellator.BupaGlobalSchema;

/**
 * Data access of a session; the schema holds no data sources, so it has no members.
 */
public class DataManager {
}
