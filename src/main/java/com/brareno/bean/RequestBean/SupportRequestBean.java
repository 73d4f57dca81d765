package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * All three fields are Strings that stay null until assigned.
 */
public class SupportRequestBean extends PollViewModel {
    public String option;
    public String type;
    public String lang;
}
