/*
 * Plain data holder for one claim: ids, base currency, override reason, symptom, admission and
 * discharge dates, and untyped lists of period claim counts and invoices that start empty.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;
import java.util.ArrayList;

public class Claim
{
  public Long Version;
  public String BupaClaimId;
  public String BaseCurrency;
  public String OverrideReasonCode;
  public ArrayList<Object> NumberOfClaimsForPeriod = new ArrayList<Object>();
  public LocalDate SymptomDate;
  public LocalDate AdmissionDate;
  public LocalDate DischargeDate;
  public ArrayList<Object> Invoices = new ArrayList<Object>();
}
