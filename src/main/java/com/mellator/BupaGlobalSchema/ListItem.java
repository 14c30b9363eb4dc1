package com.mellator.BupaGlobalSchema;

/**
 * A list entry: stored value and its display text.
 */
class ListItem
{
    //region Fields

    public String Value;

    public String DisplayName;

    //endregion


    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link ListItem} class.
     */
    public ListItem(String value, String displayName)
    {
        this.Value = value;
        this.DisplayName = displayName;
    }

    //endregion
}
