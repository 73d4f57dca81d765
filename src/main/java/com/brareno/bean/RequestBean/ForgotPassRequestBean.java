package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * Only option and email are carried, and both are null until set.
 */
public class ForgotPassRequestBean extends PollViewModel {

    public String option;
    public String email;
}
