package com.mellator.BupaGlobalSchema;

/**
 * Text key and raw value for one lookup option.
 */
class ValuePair
{
    //region Fields

    Object value;
    String key;

    //endregion

    //region Constructors/Initializers

    /**
     * Initializes a new instance of the {@link ValuePair} class.
     * @param key The key to the entry.
     * @param value The value of the entry.
     */
    public ValuePair(String key, Object value)
    {
        this.key = key;
        this.value = value;
    }

    //endregion
}
