/*
 * Carries the option, user id, match key and player key for a player request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class PlayerInforRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String match_key;
    public String player_key;
}
