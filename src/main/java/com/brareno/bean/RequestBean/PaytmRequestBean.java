/*
 * Carries just the option and user id; no other fields are defined.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class PaytmRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
}
