/*
 * Carries the attribute values of one innings as strings, including the batting and bowling team
 * ids and the follow-on value; three of them have a getter and a setter.
 */
package com.brareno.Models;

public class AttributeI {
    /**
     * Ids are kept as strings, so a caller that compares or sorts them numerically must parse them
     * first.
     */
    private String batting_team_id;
    private String bowling_team_id;
    private String declared;
    private String follow_on;
    private String forfeited;
    private String id;
    private String overnight_runs;
    private String overnight_wickets;

    public String getBatting_team_id() {
        return this.batting_team_id;
    }

    public String getBowling_team_id() {
        return this.bowling_team_id;
    }

    public String getFollow_on() {
        return this.follow_on;
    }

    public void setBatting_team_id(String batting_team_id) {
        this.batting_team_id = batting_team_id;
    }

    public void setBowling_team_id(String bowling_team_id) {
        this.bowling_team_id = bowling_team_id;
    }

    public void setFollow_on(String follow_on) {
        this.follow_on = follow_on;
    }
}
