/*
 * Carries a team to create for a match: the players value plus captain, vice-captain and team
 * number, all as Strings.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class CreateTeamRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String match_key;
    public String players;
    public String captain;
    public String vice_captain;
    public String fantasy_type;
    public String team_number;
    public String wizard;
}
