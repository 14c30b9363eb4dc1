package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Key to display text map filled from a LookupResult.
 */
class ResultLookup
{
    //region Fields

    private HashMap<String, String> values = null;

    //endregion

    //region Methods

    /**
     * Loads the values from the lookup result.
     */
    public void load(LookupResult result)
    {
        // Shares the result's map; calling GetItem or GetValues before load throws on the null
        // map.
        values = result.values;
    }

    /**
     * Gets the display value for the specified key.
     * @param key The key to look up.
     */
    public ListItem GetItem(String key)
    {
        String result = values.get(key);
        // An unknown key, or one mapped to null, gives null instead of an item.
        if( result == null )
        {
            return null;
        }
        return new ListItem(key, result);
    }

    /**
     * Gets the collection as an array.
     * @return The collection as an array.
     */
    public ListItem[] GetValues()
    {
        ArrayList<ListItem> items = new ArrayList<>();

        // HashMap order is unspecified, so the items come back in no set order.
        for( String key : values.keySet()) {
            items.add(new ListItem(key, values.get(key)));
        }
        
        return items.toArray(new ListItem[items.size()]);
    }

    //endregion
}
