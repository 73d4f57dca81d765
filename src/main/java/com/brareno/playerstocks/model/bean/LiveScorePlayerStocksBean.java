/*
 * Serializable live scoreboard snapshot that Gson fills as the mini_scoreboard of
 * BuyedPlayerStocksChildBean. Almost every field is a String, so any number or date parsing is
 * left to the code that displays it.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.ResponseBeanModel.MatchInning;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveScorePlayerStocksBean implements Serializable {
    public String live_id;
    public String match_related_name;
    public String response;
    public String match_status;
    public String modified_date;
    public String team_a_flag;
    public String team_b_flag;
    public String team_a_key;
    public String team_b_key;
    public String api_type;
    public String match_key;
    public String season_name;
    public String match_name;
    public String match_format;
    public String toss;
    public String status_overview;
    public String last_18_balls;
    public String team_a_name;
    public String team_b_name;
    /**
     * Starts as an empty list when the JSON omits match_innings, because Gson runs the implicit
     * no-argument constructor. Java serialization of this bean also needs MatchInning to be
     * Serializable.
     */
    public ArrayList<MatchInning> match_innings = new ArrayList<>();
    public String start_date_india;
    public String result;
}
