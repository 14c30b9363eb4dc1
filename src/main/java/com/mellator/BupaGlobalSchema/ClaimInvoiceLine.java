/*
 * Plain data holder for one invoice line: benefit, policy, product and registration ids, procedure
 * and benefit types, amounts, membership and treatment dates, counts and an override reason.
 */
package com.mellator.BupaGlobalSchema;

import java.math.BigDecimal;
import java.time.LocalDate;

public class ClaimInvoiceLine
{
  public Long InvoiceLineId;
  public String BupaBenefitId;
  public String BupaRegistrationId;
  public String ProcedureCode;
  public String BenefitType;
  public String ProcedureType;
  /**
   * Amounts use BigDecimal, so sums and comparisons stay decimal-exact rather than binary floating
   * point.
   */
  public BigDecimal ClaimedAmount;
  public BigDecimal NettAmount;
  public String SecondClaimCountry;
  public LocalDate BiJoinDate;
  public LocalDate OriginalJoinDate;
  public String BupaPolicyId;
  public String MemberProductStatus;
  public LocalDate MemberProductLapsedDate;
  public LocalDate MemberProductSuspensionDate;
  public LocalDate TreatmentFromDate;
  public LocalDate TreatmentToDate;
  public Long NumberOfIncidents;
  public Long NumberOfLineItemsForProcedure;
  public String OverrideReasonCode;
  public LocalDate PolicyValidTo;
  public String BupaProductId;
  public String Relationship;
}
