/*
 * Sums up one leaderboard: its season, winner count, last rank update and a float win amount.
 */
package com.brareno.bean.ResponseBeanModel;

public class LeaderBoardDetails {

    public String season_key;
    public int total_winners;
    public String last_rank_updated;
    public float win_amount;

}
