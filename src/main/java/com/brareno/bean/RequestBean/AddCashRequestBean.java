/*
 * Carries the values of an add-cash request as public fields; any left unset stay null or 0.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class AddCashRequestBean extends JsonRequestBody {
    /* ADD CASH */
    public String amount;
    public String txnNumber;
    public String option;
    public String pg_type;
    public String pg;
    public String url;
    public String url_param;
    public String txn_id;
    public String user_id;
    public String promocode;
    public String promo;
    /**
     * An int held apart from the String user_id, so setting one leaves the other unchanged.
     */
    public int userId;
    public int isMobile;
    public String is_mobile;
}
