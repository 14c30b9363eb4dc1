/*
 * Top-level holder: untyped request and response objects plus the numbered string fields Field1 to
 * Field8.
 */
package com.mellator.BupaGlobalSchema;

public class RootEntity
{
  public Object Request;
  public Object Response;
  public String Field1;
  public String Field2;
  public String Field3;
  public String Field4;
  public String Field5;
  public String Field6;
  public String Field7;
  public String Field8;
}
