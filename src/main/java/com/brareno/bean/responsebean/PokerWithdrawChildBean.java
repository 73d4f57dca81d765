/*
 * Describes the outcome of a poker withdrawal: status texts, remaining amount, tax rate, a numeric
 * code, and two inner breakdowns of the debit and the wallet balance.
 */
package com.brareno.bean.responsebean;

public class PokerWithdrawChildBean {
    public String transaction_status;
    public DebitBreakup debit_breakup;
    public String remaining_amount;
    public String tds_rate;
    public String status;
    public String desc;
    /**
     * code is the only int; every money amount here and in the inner classes is a string.
     */
    public int code;
    public PokerWalletBalance poker_wallet_balance;

    public class DebitBreakup{
        public String deposit;
        public String win;
        public String total;
    }

    public class PokerWalletBalance{
        public String win;
        public String bonus;
        public String deposit;
        public String total;
    }
}
