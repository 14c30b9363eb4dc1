package com.mellator.BupaGlobalSchema;

/**
 * Holds the table of one RuleVersion, read once at construction.
 */
class TableHandle implements Resolvable
{
    //region Fields

    private DataTable table;

    //endregion


    //region Constructors/Initializers

    public TableHandle(RuleVersion version)
    {
        // Later changes to version.Table are not seen by this handle.
        table = version.Table;
    }

    //endregion


    //region Properties

    public DataTable getTable()
    {
        return table;
    }

    //endregion
}
