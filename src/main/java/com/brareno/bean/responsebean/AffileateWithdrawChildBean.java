/*
 * Holds the two amount strings inside AffileateWithdrawBean's "response", and nothing here parses
 * them as numbers.
 */
package com.brareno.bean.responsebean;

public class AffileateWithdrawChildBean {
    public String current_affiliate_amount;
    public String total_cash;
}
