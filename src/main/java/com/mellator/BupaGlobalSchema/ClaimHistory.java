/*
 * Plain data holder for a past claim: claim and member ids, status, logged date and an initially
 * empty invoice list.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;
import java.util.ArrayList;

public class ClaimHistory
{
  public Long Version;
  public String BupaClaimId;
  public String BupaMemberId;
  public String Status;
  public LocalDate LoggedDate;
  public ArrayList<Object> Invoices = new ArrayList<Object>();
}
