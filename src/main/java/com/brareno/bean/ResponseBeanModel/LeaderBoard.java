/*
 * Describes one leaderboard as it appears in the list that LeaderBoardChildResponeBean carries:
 * its amounts, user counts, dates, status, images for each fantasy type, headings and order.
 * Nearly every value is a string; only leaderboard_sub_type and total_joined are ints, and
 * total_joined starts at 0 when the object is constructed.
 */
package com.brareno.bean.ResponseBeanModel;

public class LeaderBoard {
    public String leaderboard_id;
    public String leaderboard_group_id;
    public String title;
    public String category_name;
    public String win_amount;
    public String joining_amount;
    public String total_users;
    public String leaderboard_type;
    public String season_key;
    public String start_date;
    public String end_date;
    public String modified_date;
    public String leaderboard_status;
    public String date_added;
    public String season_name;
    public String completed_date;
    public String credit_assigned;
    public String credit_finished;
    public String leaderboardImage;
    public String id;
    public String classic_image;
    public String batting_image;
    public String bowling_image;
    public String reversed_image;
    public String wizared_image;
    public int leaderboard_sub_type;
    public String fantasy_type;
    public String total_matches;
    public String total_winners;
    public String heading1;
    public String heading2;
    public String heading3;
    public String leaderboard_order;
    /**
     * startDate, endDate and completedDate sit beside start_date, end_date and completed_date, and
     * the class keeps no link between the two sets.
     */
    public String startDate;
    public String endDate;
    public String completedDate;
    public String teams_per_user;
    public String total_users_batting;
    public String total_users_bowling;
    /**
     * winAmount is a separate field from win_amount; neither one is derived from the other.
     */
    public String winAmount;
    public String winning_text;
    public String joining_range;
    public int total_joined = 0;

}
