/*
 * One selectable rule set choice: a value, its display label and a selected flag.
 */
package com.mellator.BupaGlobalSchema;

class RuleSetEntry
{
    boolean selected;
    String value;
    String label;

    public RuleSetEntry(String value, String label, boolean selected)
    {
        this.value = value;
        this.label = label;
        this.selected = selected;
    }
}
