package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * Both fields are Strings that stay null until assigned.
 */
public class WinnerRequestBean extends PollViewModel {
    public String option;
    public String league_id;
}
