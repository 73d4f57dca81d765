/*
 * Carries the mobile number with device, social-id, promo and referral-link fields sent when an
 * OTP is requested; every field is a String and stays null until set.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class SendOTPRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String device_id;
    public String device_token;
    public String mobile;
    public String facebook_id;
    public String google_id;
    public String promocode;
    public String device_type;
    public String key_hash;
    public String channel;
    public String from_link;
    public String username;

}
