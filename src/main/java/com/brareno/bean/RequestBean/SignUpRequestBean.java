/*
 * Carries sign-up details as Strings, except user_id, which is an int that reads 0 unless set.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class SignUpRequestBean extends JsonRequestBody {
    public String option;
    public String name;
    public String email;
    public int user_id;
    public String password;
    /**
     * Kept beside password; nothing in this class compares the two.
     */
    public String confirm_password;
    public String device_id;
    public String device_token;
    public String device_type;
    public String facebook_id;
    public String google_id;
    public String phone;
    public String promocode;
    public String username;
    public String account_type;
}
