/*
 * Carries the user id, tutorial id and step count, all as Strings.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class TutorialRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String tutorial_id;
    public String no_of_step;
}
