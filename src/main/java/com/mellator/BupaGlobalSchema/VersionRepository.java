/*
 * Finds rule versions by name, by effective and created dates, by creation date alone, or as the
 * default, and returns a TableHandle for given dates.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDateTime;
import java.util.ArrayList;

interface VersionRepository
{
    RuleVersion getVersionByName(String versionName);
    RuleVersion getVersionAsOf(LocalDateTime versionEffective, LocalDateTime versionCreated);
    ArrayList<RuleVersion> getAllVersions();
    RuleVersion getDefaultVersion();
    RuleVersion getVersionCreatedAsOf(LocalDateTime createdDate);
    TableHandle getTableHandle(RuleEngine engine, LocalDateTime versionEffective, LocalDateTime versionCreated);

}
