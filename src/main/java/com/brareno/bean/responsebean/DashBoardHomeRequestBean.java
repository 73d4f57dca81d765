package com.brareno.bean.responsebean;

import h7.BaseRequestBean;

/**
 * Adds signup and option to the inherited request fields. Unset ones stay null.
 */
public class DashBoardHomeRequestBean extends BaseRequestBean {

    public String signup;
    public String option;
}
