/*
 * One row of per-match points. All values are strings, so total_points and the ids must be parsed
 * before arithmetic or numeric comparison.
 */
package com.brareno.bean.responsebean;

public class MatchWiseSubChildResponceBean {

    public String row_id;
    public String match_key;
    public String leaderboard_id;
    public String user_id;
    public String fantasy_type;
    public String total_points;
    public String modified_date;
    public String date_added;
    public String username;
    public String match_name;
}
