/*
 * Mutable holder pairing a name string with a value string.
 */
package com.mellator.BupaGlobalSchema;

class NameValuePair
{
    public String Name;

    public String Value;

    public NameValuePair(String name, String value)
    {
        Name = name;
        Value = value;
    }
}
