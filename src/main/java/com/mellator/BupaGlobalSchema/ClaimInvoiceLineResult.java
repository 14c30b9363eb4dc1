/*
 * Plain data holder pairing an invoice line number with a severity level.
 */
package com.mellator.BupaGlobalSchema;

public class ClaimInvoiceLineResult
{
  public Long InvoiceLineNumber;
  public Long SeverityLevel;
}
