/*
 * Formats rule-execution events as text lines appended to a log's Messages list, joining fixed
 * prefixes and suffixes around the caller's strings with RuntimeUtil.concat.
 */
package com.mellator.BupaGlobalSchema;

class LogMessages
{
    static String QUOTE = "\"";
    static String EXECUTION_COMPLETE_PREFIX = "--->  Rule Execution Complete  <---  (";
    static String REMOVED_MEMBER_PREFIX = "Removed Member: ";
    static String SECONDS_SUFFIX = " seconds)";
    /**
     * The opening quote here is closed by QUOTE in the log method, so a collection named Rates
     * gives Cleared Collection: "Rates".
     */
    static String CLEARED_COLLECTION_PREFIX = "Cleared Collection: \"";
    static String SET_TO = "\" set to ";
    static String TO_COLLECTION = " to collection \"";
    static String STATE_CHANGED_PREFIX = "State Changed: \"";
    static String ADDED_MEMBER_PREFIX = "Added Member: ";
    static String FROM_COLLECTION = " from collection \"";
    static String ERROR_PREFIX = "Error: ";
    static String SORTED_COLLECTION_PREFIX = "Sorted Collection: \"";
    static String EXECUTION_BEGIN_MESSAGE = "--->  Rule Execution Begin  <---";



    public static void logClearedCollection(RuleExecutionLog log, String value)
    {
        log.Messages.add(RuntimeUtil.concat(CLEARED_COLLECTION_PREFIX,value,QUOTE));
    }

    public static void logSortedCollection(RuleExecutionLog log, String value)
    {
        log.Messages.add(RuntimeUtil.concat(SORTED_COLLECTION_PREFIX,value,QUOTE));
    }

    public static void logError(RuleExecutionLog log, String value)
    {
        log.Messages.add(RuntimeUtil.concat(ERROR_PREFIX,value));
    }

    public static void logAddedMember(RuleExecutionLog log, String member, String collection)
    {
        // For member A and collection B this gives Added Member: A to collection "B"; the member
        // name itself is not quoted.
        log.Messages.add(RuntimeUtil.concat(ADDED_MEMBER_PREFIX, member, TO_COLLECTION, collection, QUOTE));
    }

    public static void logRemovedMember(RuleExecutionLog log, String member, String collection)
    {
        log.Messages.add(RuntimeUtil.concat(REMOVED_MEMBER_PREFIX, member, FROM_COLLECTION, collection, QUOTE));
    }

    public static void logExecutionBegin(RuleExecutionLog log)
    {
        log.Messages.add(EXECUTION_BEGIN_MESSAGE);
    }

    public static void logExecutionComplete(RuleExecutionLog log, String seconds)
    {
        log.Messages.add(RuntimeUtil.concat(EXECUTION_COMPLETE_PREFIX, seconds, SECONDS_SUFFIX));
    }

    public static void logStateChanged(RuleExecutionLog log, String stateName, String value)
    {
        // Only state changes check log.isActive; every other method here appends unconditionally.
        if(!log.isActive())
            return;

        // The closing quote comes from SET_TO, so stateName is quoted but value is not, as in
        // State Changed: "x" set to 5.
        log.Messages.add(RuntimeUtil.concat(STATE_CHANGED_PREFIX,stateName,SET_TO,value));
    }
}
