/*
 * Describes one version of a rule set: default flag, creation and effective dates, name, cache
 * timeout and an optional data table.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDateTime;

class RuleVersion
{
    //region Fields

    public boolean IsDefaultVersion;

    public LocalDateTime CreatedAsOfDate;

    public LocalDateTime EffectiveAsOfDate;

    public String VersionName;

    public int CacheTimeout;

    public boolean RequiresVersionDatesToResolve;

    public DataTable Table;

    //endregion

    //region Constructors/Initializers

    public RuleVersion(boolean isDefaultVersion, LocalDateTime createdAsOfDate, LocalDateTime effectiveAsOfDate, String versionName, int cacheTimeout)
    {
        super();
        IsDefaultVersion = isDefaultVersion;
        CreatedAsOfDate = createdAsOfDate;
        EffectiveAsOfDate = effectiveAsOfDate;
        VersionName = versionName;
        CacheTimeout = cacheTimeout;
        // Always true on construction; Table is not set here and stays null until assigned, which
        // TableHandle then reads.
        RequiresVersionDatesToResolve = true;
    }

    //endregion
}
