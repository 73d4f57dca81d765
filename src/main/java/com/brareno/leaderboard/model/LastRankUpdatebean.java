/*
 * Holds one public string field, lastRankUpdated, with no methods or logic.
 */
package com.brareno.leaderboard.model;

public class LastRankUpdatebean {

  public String lastRankUpdated;

}
