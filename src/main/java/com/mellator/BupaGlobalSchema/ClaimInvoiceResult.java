/*
 * Result for one invoice: its number plus initially empty line and message lists.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

public class ClaimInvoiceResult
{
  public String InvoiceNumber;
  public ArrayList<Object> ClaimInvoiceLines = new ArrayList<Object>();
  public ArrayList<Object> Messages = new ArrayList<Object>();
}
