/*
 * Carries the withdrawal amount, type and gateway settings; tds_info is an int that is 0 unless
 * set.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class WithdrawlRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String withdrawl_amount_type;
    public String amount;
    public String withdrawl_type;

    public String type;
    public String gateway_type;

    public String request_type;
    public int tds_info;

    public String enable_tds;
}
