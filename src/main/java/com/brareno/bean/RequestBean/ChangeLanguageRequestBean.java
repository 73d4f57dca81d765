package com.brareno.bean.RequestBean;

import viewmodel.PollViewModel;

/**
 * All three fields stay null until assigned; there are no defaults or checks.
 */
public class ChangeLanguageRequestBean extends PollViewModel {
    public String option;
    public String lang;
    public String user_id;
}
