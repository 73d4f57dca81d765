/*
 * Holds a general mix of option, email, user name, comment and id fields, with no request-specific
 * logic.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class DefaultRequestBean extends JsonRequestBody {

    public String option;
    public String email;
    public String user_name;
    public String comment;
    public String from_add_cash;
    public String user_id;
    public String pass_id;
}
