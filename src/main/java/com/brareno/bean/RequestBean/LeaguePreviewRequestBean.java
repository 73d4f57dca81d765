/*
 * Carries the match, league, template and ticket ids for a league preview.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class LeaguePreviewRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String fantasy_type;
    public String match_key;
    public String league_id;
    public String template_id;
    public String ticket_id;
    /**
     * An int flag that stays 0 unless set.
     */
    public int check_ticket;
}
