/*
 * Carries only the option and the email for a forgotten-password request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class ForgotPassRequestBean extends JsonRequestBody {

    public String option;
    public String email;
}
