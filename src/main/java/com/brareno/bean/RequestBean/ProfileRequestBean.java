/*
 * Carries the option and user id plus several String flags for a profile request, all null until
 * set.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class ProfileRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String is_verify_screen;
    public String screen_msg;
    public String showWithdrawalStatus;
    public String get_withdrawal_type;
}
