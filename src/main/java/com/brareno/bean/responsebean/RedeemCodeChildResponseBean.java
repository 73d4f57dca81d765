/*
 * Result of redeeming a code: ticket, winning, bonus and unused amounts as strings, with an
 * English and a Hindi message.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class RedeemCodeChildResponseBean implements Serializable {

    public String tickets;
    public String winning_amount;
    public String bonus_amount;
    public String unused_amount;
    public String message;
    public String message_in_hindi;
}
