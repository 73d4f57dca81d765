/*
 * Serializable withdrawal breakdown: requested amount, net winnings, taxable amount, TDS percent
 * and deduction, platform charges, and a tds_info flag.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class WWithdrawChildBean implements Serializable{
    public String tds_deducted;
    public String total_net_winnings;
    public String platform_charges;
    public String amount_requested;
    public int tds_info;
    public String tds_percent;
    public String amount_taxable;
}
