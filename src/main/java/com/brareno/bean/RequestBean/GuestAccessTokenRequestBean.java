/*
 * Carries the option, username, password and type for a guest access-token request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class GuestAccessTokenRequestBean extends JsonRequestBody {
    public String option;
    public String password;
    public String username;
    public String type;
}
