package com.mellator.BupaGlobalSchema;

/**
 * Represents metadata about a rule set.
 */
interface RuleSetInfo
{
    /**
     * Name and description of the rule set.
     */
    String getName();

    /**
     * Source of the dated versions of this rule set.
     */
    VersionRepository getVersionRepository();

    String getDescription();
}
