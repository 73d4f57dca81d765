/*
 * Nested payload of the OTP reply, with the user profile, any code benefits and the user id.
 */
package com.brareno.bean.responsebean;

public class SendOTPChildResponseBean {

    public ProfileChildResponseBean user;
    public RedeemCodeChildResponseBean code_benifits;
    /**
     * A raw string, never parsed here.
     */
    public String user_id ;
}
