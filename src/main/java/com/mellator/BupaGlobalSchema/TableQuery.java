package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

/**
 * Runs lookups over one table through its repository.
 */
class TableQuery implements TableQueryProvider, Resolvable
{
    //region Fields

    private TableHandle table;
    private TableRepository repository;

    //endregion

    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link TableQuery} class.
     * @param table The table to run the query against.
     * @param repository The processing repository used by the table query.
     */
    public TableQuery(TableHandle table, TableRepository repository)
    {
        this.table = table;
        this.repository = repository;
    }

    //endregion

    //region Methods

    /**
     * Executes the query (returning no results).
     * @param columnCount The number of columns in the result set.
     * @param ctx The current query scope restrictions.
     * @param values The current parameter values for the query.
     */
    @Override
    public void execute(int columnCount, QueryScope ctx, Object[] values)
    {
        // Always throws; only the resolve, scalar and options paths work.
        throw ErrorFactory.notImplementedError("TableQueryDataContainer.Execute");
    }

    /**
     * Runs the query and returns its results.
     * @param columnCount The number of columns in the result set.
     * @param ctx The current query scope restrictions.
     * @param values The current parameter values for the query.
     * @param singleRow If <c>true</c>, only the first row is returned (if any exist).
     * @return DataTable representing the results of the query based on the parameter values.
     */
    @Override
    public DataTable resolveTable(int columnCount, QueryScope ctx, ArrayList<Object> values, boolean singleRow)
    {
        // The repository filters by parameter values before any row limit is applied.
        DataTable source = repository.resolveTable(table.getTable(), values);


        DataTable target = source;
        // With singleRow, only the first row is kept; an empty result is returned as is.
        if( singleRow && source.GetCount() > 0 )
        {

            ArrayList<DataRow> oldrows = source.GetRows();
            // The sublist is copied so the new table does not depend on the source list.
            ArrayList<DataRow> newrows = new ArrayList<DataRow>(oldrows.subList(0,1));
            target = new DataTable(newrows);
        }

        return target;
    }

    /**
     * Gets the first column of the first row in the result set returned by the query; any additional columns or rows are ignored.
     * @param columnCount The number of columns in the result set.
     * @param ctx The current query scope restrictions.
     * @param values The current parameter values for the query.
     * @param singleRow <c>true</c> indicates to expect a single result and throw an exception if multiple rows are returned.
     * @param def The default value if no results are returned.
     * @return The first value of the results, or the default value if there are none.
     */
    @Override
    public Object getScalar(int columnCount, QueryScope ctx, ArrayList<Object> values, boolean singleRow, Object def)
    {
        // All matching rows are read, so the single-row check below can see more than one.
        DataTable dt = resolveTable(columnCount, ctx, values, false);

        if( singleRow )
        {
            if (dt.GetCount() > 1) {
                throw ErrorFactory.expectedZeroOrOneRowsError(String.valueOf(dt.GetCount()));
            }
        }
        
        
        Object value;

        // An empty result yields def, which may be null.
        if (dt.GetCount() == 0) {
            value = def;
        }
        else {
            // Takes column 0 of the first row whatever columnCount says.
            value = dt.GetRows().get(0).getValueAt(0);
        }
        
        return value;
    }

    /**
     * Gets the data container that runs the query in the process data.
     * @return The data container.
     */
    @Override
    public TableRepository getRepository()
    {
        return repository;
    }

    @Override
    public LookupResult getOptions(QueryScope ctx, String columnName, String displayColumnName, ArrayList<Object> values)
    {
        // A null or empty display column falls back to the value column, so each pair shows its
        // own key.
        if (RuntimeUtil.isNullOrEmpty(displayColumnName)) { displayColumnName = columnName; }

        ArrayList<ValuePair> pairs = new ArrayList<>();
        DataTable source = repository.resolveTable(table.getTable(), values);
        for (DataRow row : source.GetRows()) {
            // Keys are converted to text; displays keep their raw type, and an unknown column
            // throws.
            pairs.add(new ValuePair(RuntimeUtil.toStringValue(row.getValue(columnName)), row.getValue(displayColumnName)));
        }
            
        LookupResult result = new LookupResult();
        result.setPairs(pairs);
        return result;
    }


    //endregion
}
