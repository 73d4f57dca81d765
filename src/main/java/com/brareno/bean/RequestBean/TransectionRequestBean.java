/*
 * Carries transaction-list paging, as int page and limit plus last_id, along with withdrawal
 * filters.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class TransectionRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public int page;
    public String last_id;
    public String withdraw_id;

    public String is_withdrawal;

    public int limit;

    public String version;
}
