/*
 * Carries the old and new team values with match, league and fantasy type for swapping a team.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class SwapteamRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String old_team;
    public String new_team;
    public String match_key;
    public String league_id;
    public String fantasy_type;
}
