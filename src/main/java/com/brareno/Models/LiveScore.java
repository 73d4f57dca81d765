/*
 * Describes one live match: its header values are public string fields, while its innings list and
 * match summary are private and reached through accessors.
 */
package com.brareno.Models;

import java.util.ArrayList;

public class LiveScore {
    public String api_type;
    public String live_id;
    /**
     * Null until setmInningsList runs; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<Innings> mInningsList;
    public String match_format;
    public String match_key;
    public String match_name;
    public String match_related_name;
    public String match_status;
    /**
     * Its innings are TeamAInnings entries, a separate shape from the Innings objects in
     * mInningsList.
     */
    private MatchSummary match_summery;
    public String response;
    public String result;
    public String season_name;
    public String start_date_india;
    public String status_overview;
    public String team_a_flag;
    public String team_a_key;
    public String team_a_name;
    public String team_b_flag;
    public String team_b_key;
    public String team_b_name;
    public String toss;

    public MatchSummary getMatch_summery() {
        return this.match_summery;
    }

    public ArrayList<Innings> getmInningsList() {
        return this.mInningsList;
    }

    public void setMatch_summery(MatchSummary match_summery) {
        this.match_summery = match_summery;
    }

    public void setmInningsList(ArrayList<Innings> mInningsList) {
        this.mInningsList = mInningsList;
    }
}
