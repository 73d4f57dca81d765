/*
 * Carries the option, user id and team_required for a my-tickets request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class MyTicketsRequestBean extends JsonRequestBody {
    public String option;
    public String team_required;
    public String user_id;
}
