/*
 * Serializable score payload for a match, with team names, flags, recent balls, innings and a
 * kabaddi live score bean, filled by Gson.
 */
package com.brareno.skillpool.model;

import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreChildResponsebean implements Serializable {
    public String match_status;
    public String team_a_flag;
    public String team_b_flag;
    public String team_a_short_name;
    public String team_b_short_name;
    public String last_18_balls;
    public String team_a_name;
    public String team_b_name;
    public KabaddiScoreBean kb_live_score;
    /**
     * Unlike LiveScorePlayerStocksBean, this has no initializer, so it stays null when the JSON
     * lacks match_innings.
     */
    public ArrayList<MatchInning> match_innings;
}
