/*
 * Serializable wallet snapshot for one user, with bonus, balance, winning and unused amounts held
 * as strings.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class WalletChildResponseBean implements Serializable {
    public String user_id;
    public String bonus_cash;
    public String balance_amount;
    public String winning_amount;
    public String unused_amount;
}
