/*
 * Payload of the reward transaction reply, pairing the transaction list with negative_txn_types,
 * which is kept as an unparsed string.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;

import java.util.ArrayList;

public class RewardTransactionChildBean {

    public ArrayList<TransectionChildResponseBean> transactions;
    public String negative_txn_types;
}
