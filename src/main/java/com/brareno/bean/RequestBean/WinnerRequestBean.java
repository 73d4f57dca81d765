/*
 * Carries only the option and league id for a winners request.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class WinnerRequestBean extends JsonRequestBody {
    public String option;
    public String league_id;
}
