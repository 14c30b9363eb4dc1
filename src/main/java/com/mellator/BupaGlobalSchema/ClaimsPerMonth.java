/*
 * Plain data holder pairing a month with a count, both as Long.
 */
package com.mellator.BupaGlobalSchema;

public class ClaimsPerMonth
{
  public Long Count;
  public Long Month;
}
