/*
 * Carries the option, user id and the OTP to verify.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class VerifyOTPRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String otp;
}
