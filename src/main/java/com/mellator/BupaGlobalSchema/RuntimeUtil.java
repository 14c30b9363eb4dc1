/*
 * Static helpers that ValueProperty uses to convert, compare and log a field by its declared type.
 * Each conversion returns a value that already has the target type unchanged, widens the smaller
 * integral types, and parses trimmed text. Each comparison treats two nulls as equal and one null
 * as unequal.
 */
package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.Objects;

/**
 * Text, comparison and conversion helpers shared by the runtime and the field descriptors.
 * Conversions take null to null; a value of an unsupported type or text that does not parse
 * throws the matching ErrorFactory error.
 */
class RuntimeUtil
{
    public static String concat(String... parts)
    {
        // A null part is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.isEmpty();
    }

    public static boolean stringEquals(String a, String b)
    {
        // Objects.equals: true for two nulls, false when only one is null.
        return Objects.equals(a, b);
    }

    public static boolean longEquals(Long a, Long b)
    {
        return Objects.equals(a, b);
    }

    public static boolean booleanEquals(Boolean a, Boolean b)
    {
        return Objects.equals(a, b);
    }

    public static boolean dateEquals(LocalDate a, LocalDate b)
    {
        return Objects.equals(a, b);
    }

    public static boolean dateTimeEquals(LocalDateTime a, LocalDateTime b)
    {
        return Objects.equals(a, b);
    }

    /**
     * Compares by value, so 2.0 equals 2.00.
     */
    public static boolean decimalEquals(BigDecimal a, BigDecimal b)
    {
        // Handles null here because compareTo would throw on a null argument.
        if (a == null || b == null) {
            return a == b;
        }
        // Uses compareTo rather than equals because BigDecimal.equals also compares scale.
        return a.compareTo(b) == 0;
    }

    public static String formatDate(LocalDate value)
    {
        // Gives ISO text such as 2026-12-31; the value must not be null.
        return value.toString();
    }

    public static String toStringValue(Object value)
    {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        if (value instanceof LocalDate) {
            return formatDate((LocalDate) value);
        }
        // LocalDateTime prints as ISO text, e.g. 2026-01-02T00:00.
        if (value instanceof Number || value instanceof Boolean || value instanceof Character || value instanceof LocalDateTime) {
            return value.toString();
        }
        // Any other type, such as a list, is rejected by its simple class name.
        throw ErrorFactory.stringConversionUnsupportedError(value.getClass().getSimpleName());
    }

    public static BigDecimal toDecimalValue(Object value)
    {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Integral types convert exactly through long, e.g. Integer 7 becomes 7.
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        if (value instanceof Number) {
            // Other Number types go through their text, so a Double 0.1 becomes exactly 0.1 rather
            // than its binary expansion.
            return new BigDecimal(value.toString());
        }
        if (value instanceof String) {
            try {
                // Trims first, so " 2.5 " parses. The error reports the untrimmed text.
                return new BigDecimal(((String) value).trim());
            } catch (NumberFormatException e) {
                throw ErrorFactory.numberValueConversionError((String) value);
            }
        }
        throw ErrorFactory.decimalConversionUnsupportedError(value.getClass().getSimpleName());
    }

    public static Long toLongValue(Object value)
    {
        if (value == null || value instanceof Long) {
            return (Long) value;
        }
        // Smaller integral types widen without loss.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        try {
            if (value instanceof BigDecimal) {
                // Throws on any fractional part or a value outside the long range: 2.0 gives 2,
                // but 1.5 fails.
                return ((BigDecimal) value).longValueExact();
            }
            if (value instanceof String) {
                // " 7 " gives 7, while "1.5" fails to parse.
                return Long.parseLong(((String) value).trim());
            }
        } catch (ArithmeticException | NumberFormatException e) {
            // Both failures give the same error, with the original exception attached as its
            // cause.
            throw ErrorFactory.integerValueConversionError(value.toString(), e);
        }
        // Double and Float reach this point and are rejected as unsupported.
        throw ErrorFactory.integerConversionUnsupportedError(value.getClass().getSimpleName());
    }

    public static Boolean toBooleanValue(Object value)
    {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            // Only true or false in any letter case are accepted, so "TRUE" gives true while "1",
            // "yes" or an empty string fail.
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
                return Boolean.valueOf(text);
            }
            throw ErrorFactory.booleanValueConversionError((String) value);
        }
        throw ErrorFactory.booleanConversionUnsupportedError(value.getClass().getSimpleName());
    }

    public static LocalDate toDateValue(Object value)
    {
        if (value == null || value instanceof LocalDate) {
            return (LocalDate) value;
        }
        if (value instanceof LocalDateTime) {
            // Keeps the date and drops the time of day.
            return ((LocalDateTime) value).toLocalDate();
        }
        if (value instanceof String) {
            try {
                // Accepts only ISO dates: "2026-12-31" parses, but "31/12/2026" fails.
                return LocalDate.parse(((String) value).trim());
            } catch (DateTimeParseException e) {
                throw ErrorFactory.dateValueConversionError((String) value);
            }
        }
        throw ErrorFactory.dateConversionUnsupportedError(value.getClass().getSimpleName());
    }

    public static LocalDateTime toDateTimeValue(Object value)
    {
        if (value == null || value instanceof LocalDateTime) {
            return (LocalDateTime) value;
        }
        if (value instanceof LocalDate) {
            // A date becomes midnight at the start of that day.
            return ((LocalDate) value).atStartOfDay();
        }
        if (value instanceof String) {
            try {
                // Needs both date and time, e.g. "2026-01-02T10:15", so a date-only string fails
                // here.
                return LocalDateTime.parse(((String) value).trim());
            } catch (DateTimeParseException e) {
                throw ErrorFactory.dateTimeValueConversionError((String) value);
            }
        }
        throw ErrorFactory.dateTimeConversionUnsupportedError(value.getClass().getSimpleName());
    }
}
