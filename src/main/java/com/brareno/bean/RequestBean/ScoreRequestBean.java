/*
 * Carries match, player and team identifiers plus type and fantasy type for a score request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class ScoreRequestBean extends JsonRequestBody {
    public String option;
    public String type;
    public String user_id;
    public String match_key;
    public String player_key;
    public String team_number;
    public String fantasy_type;
}
