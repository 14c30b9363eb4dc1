package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Rows of a query result, in order.
 */
class DataTable
{
    private ArrayList<DataRow> rows;

    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link DataTable} class.
     * @param rowArray The rows of the table.
     */
    public DataTable(DataRow[] rowArray)
    {
        // Copies the array into a new list, so later changes to the array are not seen.
        rows = new ArrayList<>(Arrays.asList(rowArray));
    }

    /**
     * Keeps the given list itself, so the caller and this table share it.
     */
    public DataTable(ArrayList<DataRow> rows)
    {
        this.rows = rows;
    }

    //endregion

    //region Properties

    public int GetCount()
    {
        return rows.size();
    }

    public ArrayList<DataRow> GetRows() { return rows; }

    //endregion
}
