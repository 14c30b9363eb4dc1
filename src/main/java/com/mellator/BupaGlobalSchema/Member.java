/*
 * Plain data holder for a member: id, birth, death and renewal dates, gender and nationality.
 */
package com.mellator.BupaGlobalSchema;

import java.time.LocalDate;

public class Member
{
  public String BupaMemberId;
  public LocalDate DateOfBirth;
  public LocalDate DateOfDeath;
  public String Gender;
  public String Nationality;
  public LocalDate RenewalDate;
}
