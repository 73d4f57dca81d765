/*
 * Carries the option, type and language for a support request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class SupportRequestBean extends JsonRequestBody {
    public String option;
    public String type;
    public String lang;
}
