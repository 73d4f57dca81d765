/*
 * Carries every field a login or sign-in call may send, from credentials and device details to
 * social ids and paging values; any left unset stay null.
 */
package com.brareno.bean.RequestBean;

import com.brareno.truecaller.Profile;

import app.net.model.JsonRequestBody;

public class LoginRequestBean extends JsonRequestBody {
    public String option;
    public String email;
    public String username;
    public String user_id;
    public String password;
    public String device_id;
    public String channel;
    public String device_type;
    public String device_token;
    public String facebook_id;
    public String google_id;
    public String app_version;
    public String promocode;
    public String access_token;
    public String type;
    public String verify;
    public String from_link;
    public String phone;
    public String mobile;
    public String key_hash;
    public String last_id;
    public String page;
    public String device_aaid;

    /**
     * A Profile object rather than a String, so it stays null unless one is attached.
     */
    public Profile profile;
    public String otp;
    public String userId;
    public String current_language;

}
