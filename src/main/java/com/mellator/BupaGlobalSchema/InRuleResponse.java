/*
 * Response holder with a single, initially empty, untyped list of invoice results.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

public class InRuleResponse
{
  public ArrayList<Object> ClaimInvoices = new ArrayList<Object>();
}
