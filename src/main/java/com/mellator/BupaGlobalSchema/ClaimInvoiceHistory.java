/*
 * Plain data holder for a past invoice: provider, number, diagnosis code, country and an initially
 * empty line list.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

public class ClaimInvoiceHistory
{
  public String ProviderId;
  public Long InvoiceNumber;
  public String DiagnosisCode;
  public ArrayList<Object> InvoiceLines = new ArrayList<Object>();
  public String CountryCode;
}
