/*
 * Query operations over a repository table: fetch whole or single-row results, a scalar with a
 * default, value/display option pairs, or run without results.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

interface TableQueryProvider
{
    LookupResult getOptions(QueryScope ctx, String valueColumnName, String displayColumnName, ArrayList<Object> values);
    void execute(int columnCount, QueryScope ctx, Object[] values);
    DataTable resolveTable(int columnCount, QueryScope ctx, ArrayList<Object> values, boolean singleRow);
    Object getScalar(int columnCount, QueryScope ctx, ArrayList<Object> values, boolean singleRow, Object defaultValue);
    TableRepository getRepository();
}
