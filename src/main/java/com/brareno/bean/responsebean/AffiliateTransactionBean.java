/*
 * One entry of the affiliates list in AffiliateStatsDetailBean, with every value, the amount
 * included, held as a String.
 */
package com.brareno.bean.responsebean;

public class AffiliateTransactionBean {
    public String receiver_name;
    public String user_id;
    public String receiver_username;
    public String date_added;
    public String affiliate_amount;
    public String transaction_type;
    public String match_name;
    public String match_key;
}
