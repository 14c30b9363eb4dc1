/*
 * Builds the engine's EngineException objects. Each static method pairs a fixed error code string
 * with a message that RuntimeUtil.concat assembles from the shared prefix and suffix fragments
 * declared at the top and the caller's string arguments. The methods only construct and return the
 * exception; throwing it is left to the caller. Several messages share the same fragments, so
 * editing one fragment changes the text of every method that uses it. For example,
 * wasNotFoundSuffix ends the collection, data element, entity, SDK field, ruleset and ruleset
 * parameter messages.
 */
package com.mellator.BupaGlobalSchema;

class ErrorFactory {
    /**
     * Message fragments. Where an argument appears in quotes, the prefix ends with the opening
     * quote and the suffix starts with the closing one, so the methods insert their arguments bare
     * between them.
     */
    static String rulesetQuotePrefix = "Ruleset '";
    static String unexpectedRuntimeErrorPrefix = "An unexpected Runtime error occurred: '";
    static String dateUnsupportedSuffix = "' to a date is not supported.";
    static String stateContainerNoParentMessage = "StateContainer has no parent elements.";
    static String collectionFieldSetPrefix = "Setting the value of Collection Field '";
    static String timeoutLimitPrefix = "Execution timeout exceeded limit of ";
    static String booleanValueSuffix = "' to a boolean value.";
    static String decimalUnsupportedSuffix = "' to a decimal is not supported.";
    static String rulesetParameterPrefix = "Ruleset parameter '";
    static String booleanUnsupportedSuffix = "' to a boolean value is not supported.";
    static String notFoundSuffix = "' could not be found.";
    static String nullNotAllowedSuffix = "' can not be null";
    static String cycleLimitPrefix = "Cycle count exceeded limit of ";
    static String dateTimeUnsupportedSuffix = "' to a date time value is not supported.";
    static String fieldPrefix = "Field '";
    static String dateTimeValueSuffix = "' to a date+time value.";
    static String ruleSetSetUnsupportedMessage = "Setting the value of a RuleSet is not supported.";
    static String inlineTablePrefix = "Inline table '";
    static String dataElementPrefix = "Data Element '";
    static String closeParen = ")";
    static String openParenSpaced = " (";
    static String rulesetParamCountMismatchPrefix = "Ruleset parameter count mismatch: got '";
    /**
     * Left open after "Count = "; collectionIndexOutOfBoundsError appends the count and then
     * closeParen.
     */
    static String collectionIndexRangeMessage = "Collection index must be greater than or equal to zero, and less than number of members in the collection (Count = ";
    static String unableToConvertPrefix = "Unable to convert '";
    static String closeParenPeriod = ").";
    static String period = ".";
    static String integerUnsupportedSuffix = "' to an integer is not supported.";
    static String internalErrorPrefix = "Internal Error: ";
    static String expectedRowsPrefix = "Expected 0 or 1 rows, received ";
    static String quote = "'";
    static String empty = "";
    static String sOpenParen = "s (";
    static String notSupportedSuffix = "' is not supported.";
    static String argumentPrefix = "Argument '";
    static String entitySetPrefix = "Setting the value of Entity '";
    static String conversionFromTypePrefix = "Conversion from type '";
    static String collectionMemberSetMessage = "Setting the value of a Collection Member is not supported. It must be created and added to the parent collection.";
    static String collectionPrefix = "Collection '";
    static String notImplementedSuffix = " is not implemented";
    static String dateSuffix = "' to a date.";
    static String valueListPrefix = "Value list '";
    static String butExpectedMiddle = "' but expected '";
    static String numberSuffix = "' to number.";
    static String nonExplicitRulesetMessage = "Execution of non-explicit rulesets is not supported by this method. '";
    static String integerValueSuffix = "' to a integer value.";
    static String wasNotFoundSuffix = "' was not found.";
    static String entityPrefix = "Entity '";
    static String stringUnsupportedSuffix = "' to a string is not supported.";
    static String notFoundInRuleAppSuffix = "' not found in rule application.";

    /**
     * For example, paramName "entity" gives "Argument 'entity' can not be null".
     */
    public static EngineException argumentNullError(String paramName) {
        return new EngineException("ArgumentNullException", RuntimeUtil.concat(new String[]{argumentPrefix, paramName, nullNotAllowedSuffix}));
    }

    public static EngineException booleanConversionUnsupportedError(String typeName) {
        // The five methods that follow share conversionFromTypePrefix and differ only in the
        // target-type suffix and the code; for example, typeName "Foo" gives "Conversion from type
        // 'Foo' to a boolean value is not supported."
        return new EngineException("ErrorConvertingUnsupportedTypeToBoolean", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, booleanUnsupportedSuffix}));
    }

    public static EngineException dateConversionUnsupportedError(String typeName) {
        return new EngineException("ErrorConvertingUnsupportedTypeToDate", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, dateUnsupportedSuffix}));
    }

    public static EngineException dateTimeConversionUnsupportedError(String typeName) {
        return new EngineException("ErrorConvertingUnsupportedTypeToDateTime", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, dateTimeUnsupportedSuffix}));
    }

    public static EngineException decimalConversionUnsupportedError(String typeName) {
        return new EngineException("ErrorConvertingUnsupportedTypeToDecimal", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, decimalUnsupportedSuffix}));
    }

    public static EngineException integerConversionUnsupportedError(String typeName) {
        return new EngineException("ErrorConvertingUnsupportedTypeToInteger", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, integerUnsupportedSuffix}));
    }

    public static EngineException stringConversionUnsupportedError(String typeName) {
        return new EngineException("ErrorConvertingUnsupportedTypeToString", RuntimeUtil.concat(new String[]{conversionFromTypePrefix, typeName, stringUnsupportedSuffix}));
    }

    public static EngineException booleanValueConversionError(String value) {
        // The value-conversion methods use unableToConvertPrefix; for example, value "abc" gives
        // "Unable to convert 'abc' to a boolean value."
        return new EngineException("ErrorConvertingValueToBoolean", RuntimeUtil.concat(new String[]{unableToConvertPrefix, value, booleanValueSuffix}));
    }

    public static EngineException dateValueConversionError(String value) {
        // For example, value "abc" gives "Unable to convert 'abc' to a date."
        return new EngineException("ErrorConvertingValueToDate", RuntimeUtil.concat(new String[]{unableToConvertPrefix, value, dateSuffix}));
    }

    public static EngineException dateTimeValueConversionError(String value) {
        return new EngineException("ErrorConvertingValueToDateTime", RuntimeUtil.concat(new String[]{unableToConvertPrefix, value, dateTimeValueSuffix}));
    }

    public static EngineException integerValueConversionError(String value, RuntimeException cause) {
        // Among the value-conversion methods, only this one attaches a cause, passing it as the
        // third EngineException argument.
        return new EngineException("ErrorConvertingValueToInteger", RuntimeUtil.concat(new String[]{unableToConvertPrefix, value, integerValueSuffix}), cause);
    }

    public static EngineException numberValueConversionError(String value) {
        // Uses numberSuffix, which is different from the integer and decimal wording, so the code
        // "ErrorConvertingValueToNumber" is the way to tell this case apart.
        return new EngineException("ErrorConvertingValueToNumber", RuntimeUtil.concat(new String[]{unableToConvertPrefix, value, numberSuffix}));
    }

    public static EngineException expectedZeroOrOneRowsError(String rowCount) {
        // The row count arrives as a string; for example, "2" gives "Expected 0 or 1 rows,
        // received 2."
        return new EngineException("ExpectedZeroOrOneRows", RuntimeUtil.concat(new String[]{expectedRowsPrefix, rowCount, period}));
    }

    public static EngineException fieldNotFoundError(String fieldName) {
        // Uses notFoundSuffix ("could not be found") and the code "FieldNotFound";
        // sdkFieldNotFoundError below builds the same prefix with wasNotFoundSuffix and a
        // different code, so callers choose the code through the method they call.
        return new EngineException("FieldNotFound", RuntimeUtil.concat(new String[]{fieldPrefix, fieldName, notFoundSuffix}));
    }

    public static EngineException inlineTableNotFoundError(String tableName) {
        // For example, tableName "Rates" gives "Inline table 'Rates' not found in rule
        // application."
        return new EngineException("InlineTableNotFound", RuntimeUtil.concat(new String[]{inlineTablePrefix, tableName, notFoundInRuleAppSuffix}));
    }

    public static EngineException notImplementedError(String feature) {
        // The feature text is not quoted; for example, "Sorting" gives "Internal Error: Sorting is
        // not implemented".
        return new EngineException("NotImplementedError", RuntimeUtil.concat(new String[]{internalErrorPrefix, feature, notImplementedSuffix}));
    }

    public static EngineException collectionIndexOutOfBoundsError(String count) {
        // For example, count "3" gives the range message followed by "3)", closing the parenthesis
        // opened in collectionIndexRangeMessage.
        return new EngineException("SDKCollectionIndexOutOfBounds", RuntimeUtil.concat(new String[]{collectionIndexRangeMessage, count, closeParen}));
    }

    public static EngineException collectionNotFoundError(String collectionName) {
        // The SDK lookup errors from here on share wasNotFoundSuffix; for example, collectionName
        // "Lines" gives "Collection 'Lines' was not found."
        return new EngineException("SDKErrorCollectionNotFound", RuntimeUtil.concat(new String[]{collectionPrefix, collectionName, wasNotFoundSuffix}));
    }

    public static EngineException dataElementNotFoundError(String dataElementName) {
        return new EngineException("SDKErrorDataElementNotFound", RuntimeUtil.concat(new String[]{dataElementPrefix, dataElementName, wasNotFoundSuffix}));
    }

    public static EngineException entityNotFoundError(String entityName) {
        return new EngineException("SDKErrorEntityNotFound", RuntimeUtil.concat(new String[]{entityPrefix, entityName, wasNotFoundSuffix}));
    }

    public static EngineException sdkFieldNotFoundError(String fieldName) {
        return new EngineException("SDKErrorFieldNotFound", RuntimeUtil.concat(new String[]{fieldPrefix, fieldName, wasNotFoundSuffix}));
    }

    public static EngineException nonExplicitRulesetError(String rulesetName) {
        // The ruleset name comes after the sentence and is closed by the quote fragment; for
        // example, "Calc" gives "Execution of non-explicit rulesets is not supported by this
        // method. 'Calc'".
        return new EngineException("SDKErrorNonExplicitRuleSet", RuntimeUtil.concat(new String[]{nonExplicitRulesetMessage, rulesetName, quote}));
    }

    public static EngineException rulesetNotFoundError(String rulesetName) {
        // rulesetQuotePrefix already holds the opening quote; for example, "Calc" gives "Ruleset
        // 'Calc' was not found."
        return new EngineException("SDKErrorRulesetNotFound", RuntimeUtil.concat(new String[]{rulesetQuotePrefix, rulesetName, wasNotFoundSuffix}));
    }

    public static EngineException rulesetParameterNotFoundError(String paramName) {
        return new EngineException("SDKErrorRuleSetParameterNotFound", RuntimeUtil.concat(new String[]{rulesetParameterPrefix, paramName, wasNotFoundSuffix}));
    }

    public static EngineException cycleCountExceededError(String cycleCount, String maxCycles) {
        // The argument order is cycleCount first, then maxCycles, joined by openParenSpaced and
        // ended by period.
        return new EngineException("SDKExceededCycleCount", RuntimeUtil.concat(new String[]{cycleLimitPrefix, cycleCount, openParenSpaced, maxCycles, period}));
    }

    public static EngineException timeoutExceededError(String timeoutMs, String elapsedMs) {
        // The argument order is timeoutMs, the sOpenParen fragment, elapsedMs, then
        // closeParenPeriod.
        return new EngineException("SDKExceededTimeout", RuntimeUtil.concat(new String[]{timeoutLimitPrefix, timeoutMs, sOpenParen, elapsedMs, closeParenPeriod}));
    }

    public static EngineException rulesetParameterCountMismatchError(String got, String expected) {
        // Example: got "1", expected "2" gives "Ruleset parameter count mismatch: got '1' but
        // expected '2'".
        return new EngineException("SDKRuleSessionRulesetParameterCountMismatch", RuntimeUtil.concat(new String[]{rulesetParamCountMismatchPrefix, got, butExpectedMiddle, expected, quote}));
    }

    public static EngineException stateContainerNoParentError() {
        // The message is fixed, so no concatenation is needed.
        return new EngineException("StateContainerHasNoParentElements", stateContainerNoParentMessage);
    }

    public static EngineException unexpectedRuntimeError(String detail) {
        // Shares its code and message format with unexpectedRuntimeErrorCaused; only that variant
        // keeps a cause.
        return new EngineException("UnexpectedRuntimeErrorOccurred", RuntimeUtil.concat(new String[]{unexpectedRuntimeErrorPrefix, detail, quote}));
    }

    public static EngineException unexpectedRuntimeErrorCaused(String detail, RuntimeException cause) {
        // The same message as unexpectedRuntimeError, with cause passed as the third argument so
        // the underlying exception stays attached.
        return new EngineException("UnexpectedRuntimeErrorOccurred", RuntimeUtil.concat(new String[]{unexpectedRuntimeErrorPrefix, detail, quote}), cause);
    }

    public static EngineException collectionFieldSetUnsupportedError(String fieldName) {
        // For example, fieldName "Lines" gives "Setting the value of Collection Field 'Lines' is
        // not supported."
        return new EngineException("UnsupportedSetValueCollectionField", RuntimeUtil.concat(new String[]{collectionFieldSetPrefix, fieldName, notSupportedSuffix}));
    }

    public static EngineException collectionMemberSetUnsupportedError() {
        // Takes no argument; the fixed message tells the caller to create the member and add it to
        // its parent collection instead.
        return new EngineException("UnsupportedSetValueCollectionMember", collectionMemberSetMessage);
    }

    public static EngineException entitySetUnsupportedError(String entityName) {
        // For example, entityName "Claim" gives "Setting the value of Entity 'Claim' is not
        // supported."
        return new EngineException("UnsupportedSetValueEntity", RuntimeUtil.concat(new String[]{entitySetPrefix, entityName, notSupportedSuffix}));
    }

    public static EngineException ruleSetSetUnsupportedError() {
        return new EngineException("UnsupportedSetValueRuleSet", ruleSetSetUnsupportedMessage);
    }

    public static EngineException valueListNotFoundError(String valueListName) {
        // Shares notFoundInRuleAppSuffix with inlineTableNotFoundError; only the prefix and the
        // code differ.
        return new EngineException("ValueListNotFound", RuntimeUtil.concat(new String[]{valueListPrefix, valueListName, notFoundInRuleAppSuffix}));
    }
}
