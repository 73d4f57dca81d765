/*
 * Body of the affiliate stats reply: string totals and limits, the current page, and two lists
 * built by Gson from JSON arrays.
 */
package com.brareno.bean.responsebean;

import java.util.ArrayList;

public class AffiliateStatsDetailBean {
    public String mimimum_affiliate_withdraw;
    public String current_page;
    public String total_affiliate_amount;
    public String current_affiliate_amount;
    public String mimimum_withdraw;
    public String total_affiliates;
    /**
     * Stays null when the reply has no referals key, since the field has no initializer.
     */
    public ArrayList<ReferalsPartnershipProgramBean> referals;
    public ArrayList<AffiliateTransactionBean> affiliates;
    public String predictor_txn_types ;
    public String negative_txn_types ;
    public String referral_code;
    public String referal_count;
}
