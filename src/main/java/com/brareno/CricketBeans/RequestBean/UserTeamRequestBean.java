/*
 * Request payload for user team queries; every field is a string except user_id and fantasy_type,
 * which are ints defaulting to 0.
 */
package com.brareno.CricketBeans.RequestBean;

import app.net.model.JsonRequestBody;

public class UserTeamRequestBean extends JsonRequestBody {
    public String match_key;
    public String league_id;
    public int user_id;
    public String option;
    public String page;
    public String livescore;
    public String match_closed;
    public String last_id;
    public String screen_msg;

    public int fantasy_type;

}
