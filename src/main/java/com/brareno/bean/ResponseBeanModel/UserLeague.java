/*
 * Serializable record of one user's entry in a league. It holds league settings such as limits,
 * fees, type, winner type and privacy, along with the user's team, rank, points and money applied
 * or won. Amounts are mostly strings; total_investment, min_players and max_team are ints, and
 * credits_won and unused_won are floats. getTotal_joined converts the joined count to a number,
 * for example for sorting.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.BBArced.BBArcadeDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class UserLeague implements Serializable {
    public String league_name;

    public String team_rank;
    public String bonus_applied;
    public String total_points;
    public String date_added;
    public String fantasy_type;
    public int total_investment;

    public String user_teams_pdf;
    public String win_amount;
    public int min_players;
    public String is_private;
    public String league_code;
    public String row_id;
    /**
     * Starts as "3" and keeps that value unless parsed data or a caller overwrites it.
     */
    public String team_type = "3";
    public String team_number;
    public String win_per_user;
    public String is_infinity;

    /**
     * Starts as an empty string rather than null, so reading it never yields null unless it is set
     * to null.
     */
    public String bonus_applicable = "";
    public String cash_applied;
    public int max_team;
    public String banner_image;
    public String category;

    public String confirmed_league;
    public ContestPlayer contest_players;
    public String created_by;
    public String credits_added;
    public float credits_won;
    public String joining_amount;
    public String league_id;
    public String league_type;
    public String league_winner_type;
    public String match_key;
    public String max_players;
    public String old_team_rank;
    public String rank;
    public String template_id;
    public ArrayList<BBArcadeDetail> topGameList;
    public String total_joined;
    public String total_winners;
    public String total_winners_percent;
    public float unused_won;
    public String user_id;
    public String user_teams;
    public int view_type;

    public int getTotal_investment() {
        return total_investment;
    }

    /**
     * Parses total_joined on every call, so "12" yields 12. A null, empty or non-numeric value
     * throws NumberFormatException, so total_joined must hold a whole number before this is
     * called.
     */
    public Integer getTotal_joined() {
        return Integer.parseInt(total_joined);
    }
}
