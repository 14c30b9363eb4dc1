/*
 * Shared constants for date and time conversion: epoch anchors, BigDecimal unit ratios, and quote
 * and null-marker strings.
 */
package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;

class TimeConstants
{
    static final LocalDate EPOCH_DATE = LocalDate.of(1970, 1, 1);
    static final LocalDateTime EPOCH_DATE_TIME = LocalDateTime.of(1970, 1, 1, 0, 0);
    /**
     * Built from strings, so each ratio is an exact BigDecimal with no floating-point rounding.
     */
    static final BigDecimal NANOS_PER_DAY = new BigDecimal("86400000000000");
    static final BigDecimal MILLIS_PER_SECOND = new BigDecimal("1000");
    static final BigDecimal MILLIS_PER_30_SECONDS = new BigDecimal("30000");
    static final BigDecimal SECONDS_PER_DAY = new BigDecimal("86400");
    static final BigDecimal NANOS_PER_SECOND = new BigDecimal("1000000000");
    static final String QUOTE = "\"";
    static final String NULL_MARKER = "<NULL>";
}
