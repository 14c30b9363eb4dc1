/*
 * Holds one result row: values sit in a positional array, and a name-to-position map, stored as
 * passed in, lets callers read them by column name.
 */
package com.mellator.BupaGlobalSchema;

import java.util.TreeMap;

class DataRow
{
    //region Fields

    private Object[] values;
    private TreeMap<String, Integer> columnIndex;

    //endregion

    //region Constructors/Initializers
    public DataRow(TreeMap<String, Integer> innerColumnIndex, Object[] objects)
    {
        this.columnIndex = innerColumnIndex;
        this.values = objects;
    }

    //endregion

    //region Properties

    public Object getValue(String columnName) {
        // Unknown column names raise a field-not-found error rather than returning null.
        if (this.columnIndex.containsKey(columnName)) {
            return values[this.columnIndex.get(columnName)];
        }
        throw ErrorFactory.fieldNotFoundError(columnName);
    }

    public Object getValueAt(int nameIndex) {
        return this.values[nameIndex];
    }

    //endregion
}
