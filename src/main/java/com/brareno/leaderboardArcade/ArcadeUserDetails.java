/*
 * Plain holder of string fields for a user entry: identity, rank, points, prize and several amount
 * values.
 */
package com.brareno.leaderboardArcade;

public class ArcadeUserDetails {

  public String prize;

  public String points;

  public String userId;

  public String userName;

  public String rank;

  public String ticket;

  public String product;

  public String bbcoins;

  public String winningAmount;

  public String bonusAmount;

  public String unusedAmount;


}
