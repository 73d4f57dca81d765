/*
 * Serializable withdrawal option. It holds instrument type and name, charges, minimum and maximum
 * amounts, status and message, a list of bank details, and linked-account flags with a vpa string.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;
import java.util.ArrayList;

public class WithdrawMethodResponseBean implements Serializable {

    public String instrument_type;
    public String charges;
    public String id;
    public String msg;
    public String instrument_name;
    public String min_amount;
    public String status;
    public String created_at;
    public String max_amount;
    /**
     * Serializing this object also writes this list, so each BankDetailResponseBean must be
     * Serializable when the list is set.
     */
    public ArrayList<BankDetailResponseBean> bankDetails;

    public String is_paytm_linked;
    public String is_amazon_linked;
    public String is_upi_linked;
    public String vpa;

}
