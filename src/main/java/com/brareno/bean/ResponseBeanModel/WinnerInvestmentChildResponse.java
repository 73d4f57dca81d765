/*
 * A user's rank on a leaderboard, with username, ids and the cash applied as a float.
 */
package com.brareno.bean.ResponseBeanModel;

public class WinnerInvestmentChildResponse {
    public String user_id;
    public String leader_id;
    public String leaderboard_id;
    public String rank;
    public String username;
    public float cash_applied;
}
