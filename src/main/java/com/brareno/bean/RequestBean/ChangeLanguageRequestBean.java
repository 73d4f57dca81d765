/*
 * Carries the option, language and user id sent when the user changes language.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class ChangeLanguageRequestBean extends JsonRequestBody {
    public String option;
    public String lang;
    public String user_id;
}
