/*
 * Describes one user's row on a leaderboard: user identity and name, rank and old rank, points,
 * match count, credits, and winnings split several ways, with an image and ticket or product name.
 * cash_applied is the only numeric field, a float; rank and all_points are strings, so ordering
 * rows by them needs parsing, since as text "10" sorts before "9".
 */
package com.brareno.bean.ResponseBeanModel;

public class Others {
    public String user;
    public String username;
    public String user_id;
    public String old_rank;
    public String all_points;
    public String leader_id;
    public String leaderboard_id;
    public String name;
    public String total_matches;
    public String credits_won;
    public String credits_added;
    public float cash_applied;
    public String win_amount_winning;
    public String image;
    public String rank;
    public String view_type;
    public String ticket_name;
    public String win_product;
    public String win_amount_bonus;
    public String win_amount_unused;
    public String bbcoins;
}
