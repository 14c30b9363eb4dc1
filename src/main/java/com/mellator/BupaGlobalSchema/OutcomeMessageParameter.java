/*
 * Names a parameter and holds its actual and rule values as strings.
 */
package com.mellator.BupaGlobalSchema;

public class OutcomeMessageParameter
{
  public String ParameterName;
  public String ActualValue;
  public String RuleValue;
}
