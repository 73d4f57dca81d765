/*
 * Carries what is needed to join a league with one or more teams.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class JoinLeagueRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    /**
     * An int, so it reads 0 unless set.
     */
    public int ticket_applied;
    public String match_key;
    public String league_id;
    public String team_number;
    public String ticket_screen;
    public String teams;
    public String fantasy_type;
}
