/*
 * Carries a promo code, user id and amount, with amount and is_mobile held as Strings.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class PromoCodeRequestBean extends JsonRequestBody {
    public String option;
    public String code;
    public String user_id;
    public String amount;
    public String is_mobile;
}
