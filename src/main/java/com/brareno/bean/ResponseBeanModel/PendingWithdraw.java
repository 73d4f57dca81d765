/*
 * Holds one pending withdrawal's withdraw_id, amount and withdraw_tds, all as strings, in a
 * Serializable class.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class PendingWithdraw implements Serializable {

    public String withdraw_id;
    public String amount;
    public String withdraw_tds;
}
