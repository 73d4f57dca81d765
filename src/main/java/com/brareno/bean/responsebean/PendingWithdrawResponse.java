/*
 * Withdrawal id and amount as strings; serializable, as is ProfileChildResponseBean, which holds
 * one.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class PendingWithdrawResponse extends BaseResponseBean implements Serializable {
    public String withdraw_id;
    public String amount;
}
