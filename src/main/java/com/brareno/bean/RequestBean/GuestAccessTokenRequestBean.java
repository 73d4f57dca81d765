package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

public class GuestAccessTokenRequestBean extends PollViewModel {
    public String option;
    /**
     * password is held as a plain String field that stays null until assigned.
     */
    public String password;
    public String username;
    public String type;
}
