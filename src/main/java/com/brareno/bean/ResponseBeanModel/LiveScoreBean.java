/*
 * Records one live score snapshot for a match: api_type and the raw response, match and season
 * names, team keys, names and flags, innings, toss, result and status text. Every value is a
 * string, and the class implements Serializable.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class LiveScoreBean implements Serializable {

    public String api_type;
    public String match_key;
    public String live_id;
    /**
     * response is held as one string, and this class does not parse it.
     */
    public String response;
    public String match_name;

    public String match_related_name;
    public String season_name;
    public String start_date_india;
    public String match_format;
    public String team_a_key;

    public String team_a_name;
    public String team_b_key;
    public String team_b_name;
    public String team_a_flag;
    public String team_b_flag;

    public String match_innings;
    public String toss;
    public String result;
    public String status_overview;
    public String match_status;

    public String modified_date;

    /**
     * last_18_balls is a string here, just as it is on LeaguesChildResponseBean.
     */
    public String last_18_balls;

}
