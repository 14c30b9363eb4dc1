/*
 * Plain data holder for one claim invoice: provider details, invoice date, diagnosis, provider
 * invoice counts, the numbered string fields Field1 to Field8, and lists of invoice lines and
 * per-period invoice counts that start empty.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;
import java.util.ArrayList;

public class ClaimInvoice
{
  public Long InvoiceId;
  public String Field4;
  public String PayeeType;
  public String ProviderId;
  public Boolean ParticipatingProviderInd;
  public String ProviderSpecialisation;
  public LocalDate InvoiceDate;
  public ArrayList<Object> InvoiceLines = new ArrayList<Object>();
  public String Diagnosis;
  public ArrayList<Object> NumberOfInvoicesForProviderInPeriod = new ArrayList<Object>();
  public Long NumberOfInvoicesForProvider;
  public String Field8;
  public String Field1;
  public String Field3;
  public String Field5;
  public String Field6;
  public String Field7;
  public String Field2;
}
