package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Key to display text options read from a table query.
 */
class LookupResult
{
    HashMap<String, String> values = new HashMap<String, String>();

    /**
     * Values are converted to strings; a later pair with the same key overwrites an earlier one.
     */
    public void setPairs(ArrayList<ValuePair> pairs)
    {
        for (ValuePair pair : pairs) {
            values.put(pair.key, RuntimeUtil.toStringValue(pair.value));
        }
    }
}
