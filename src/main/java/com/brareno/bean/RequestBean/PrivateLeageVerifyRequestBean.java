/*
 * Carries a league code and a separate code with the user id; fromLiveEvents defaults to false.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class PrivateLeageVerifyRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String league_code;
    public String code;
    public boolean fromLiveEvents;
    public String marketCode;
}
