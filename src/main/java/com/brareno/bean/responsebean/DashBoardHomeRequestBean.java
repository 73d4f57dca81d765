/*
 * Request body for the dashboard home call, carrying signup and option strings.
 */
package com.brareno.bean.responsebean;

import app.net.model.JsonRequestBody;

public class DashBoardHomeRequestBean extends JsonRequestBody {

    public String signup;
    public String option;
}
