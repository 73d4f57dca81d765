package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * All three fields are Strings that stay null until assigned.
 */
public class VerifyOTPRequestBean extends PollViewModel {
    public String option;
    public String user_id;
    public String otp;
}
