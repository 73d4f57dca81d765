/*
 * Gives one team's innings line, with its key, names, flag, runs, wickets and overs, plus
 * team_a_points and team_b_points. Matches keeps a list of these, and MatchInning has the same
 * fields.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class LiveScoreBeanLeagueList implements Serializable {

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
