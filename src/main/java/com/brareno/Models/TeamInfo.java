package com.brareno.Models;

/**
 * The team of one innings of a scorecard (key, name, short name, flag), as read from the scoreboard
 * JSON. Fields stay null until set.
 */
public class TeamInfo {
    private String team_key;
    private String team_name;
    private String team_short_name;
    private String team_flag;

    public String getTeam_key() {
        return this.team_key;
    }

    public String getTeam_name() {
        return this.team_name;
    }

    public String getTeam_short_name() {
        return this.team_short_name;
    }

    public String getTeam_flag() {
        return this.team_flag;
    }

    public void setTeam_key(String team_key) {
        this.team_key = team_key;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setTeam_short_name(String team_short_name) {
        this.team_short_name = team_short_name;
    }

    public void setTeam_flag(String team_flag) {
        this.team_flag = team_flag;
    }
}
