/*
 * Request holder: untyped claim and member, claim history lists for the member and for family
 * members, and a system date-time.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDateTime;
import java.util.ArrayList;

public class InRuleRequest
{
  public Object Claim;
  public Object Member;
  public ArrayList<Object> ClaimsHistoryForFamilyMembers = new ArrayList<Object>();
  public ArrayList<Object> ClaimsHistoryForMember = new ArrayList<Object>();
  public LocalDateTime SystemDate;
}
