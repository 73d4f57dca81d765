/*
 * Carries the match, league and user ids, plus last_id and page as Strings, for a joined-league
 * query.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class JoinedLeagueRequestBean extends JsonRequestBody {
    public String option;
    public String match_key;
    public String league_id;
    public String user_id;
    public String last_id;
    public String page;
    public String screen_msg;
}
