/*
 * Past invoice line record: line numbers, procedure code, benefit id and treatment start and end
 * dates.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;

public class ClaimsInvoiceLineHistory
{
  public Long InvoiceLineNumber;
  public String ProcedureCode;
  public String BupaBenefitId;
  public LocalDate TreatmentStartDate;
  public LocalDate TreatmentEndDate;
  public String InvoiceLineNumber1;
}
