/*
 * Has the same fields as LiveScoreBeanLeagueList, giving one team's runs, wickets, overs and
 * points, but as its own Serializable type, so the two cannot be used in place of each other.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class MatchInning implements Serializable {

    public String team_key;
    public String team_name;
    public String team_short_name;
    public String team_flag;
    public String runs;
    public String wickets;
    public String overs;
    public String team_a_points;
    public String team_b_points;
}
