/*
 * Serializable ranking entry for one user. It holds rank, old rank, points, team number, applied
 * cash and bonus, winnings split into bonus, winning and unused parts, credits, coins, and the
 * leaderboard and league ids.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.BBArced.BBArcadeDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class Self implements Serializable {

    public String rank;
    public String username;
    public String total_points;
    public String match_key;
    public String team_number;
    public String ticket_name;
    public float cash_applied;
    public String bonus_applied;
    public String user_id;
    /**
     * Serializing this entry also writes this list, so each BBArcadeDetail in it must be
     * Serializable.
     */
    public ArrayList<BBArcadeDetail> mTopGamesList;
    public String date_added;
    public String name;
    public String total_matches;
    public String win_product;
    public String image;
    public int old_team_rank;
    public String team_rank;
    public String league_id;
    public String all_points;
    public String leader_id;
    public String leaderboard_id;
    public String user;
    public String row_id;
    public String fantasy_type;
    public String win_amount_bonus;
    public String win_amount_winning;
    public String win_amount_unused;
    public String credits_added;
    public String credits_won;
    public String bbcoins_won;
    public String bbcoins;
    public String user_name;
    public int viewType;
}
