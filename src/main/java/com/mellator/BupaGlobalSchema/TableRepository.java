/*
 * Resolves tables against parameter values and builds table queries for versions chosen by
 * effective and created dates.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDateTime;
import java.util.ArrayList;

interface TableRepository
{
    VersionRepository getVersionRepository();
    DataTable resolveTable(DataTable source, ArrayList<Object> parameters);
    TableQuery getTableQuery(RuleEngine engine, LocalDateTime versionEffective, LocalDateTime versionCreated);
}
