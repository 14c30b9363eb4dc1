/*
 * Message code with an initially empty list of untyped parameters.
 */
package com.mellator.BupaGlobalSchema;

import java.util.ArrayList;

public class OutcomeMessage
{
  public String MessageCode;
  public ArrayList<Object> MessageParameters = new ArrayList<Object>();
}
