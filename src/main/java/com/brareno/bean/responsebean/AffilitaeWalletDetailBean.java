/*
 * Two amount strings with the same field names as AffileateWithdrawChildBean, filled by name.
 */
package com.brareno.bean.responsebean;

public class AffilitaeWalletDetailBean {
    public String current_affiliate_amount;
    public String total_cash;
}
