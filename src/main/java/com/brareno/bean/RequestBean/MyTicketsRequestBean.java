package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * All fields are Strings that stay null until assigned.
 */
public class MyTicketsRequestBean extends PollViewModel {
    public String option;
    public String team_required;
    public String user_id;
}
