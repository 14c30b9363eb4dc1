/*
 * Supplies rule set entries and the table repository behind them.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

interface RuleSetContainer
{
    ArrayList<RuleSetEntry> getEntries();
    TableRepository getRepository();
}
