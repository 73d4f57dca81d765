/*
 * The transaction and wallet payload that TransectionResponseBean's response key maps to. It can
 * also be parsed on its own with fromJson. Beyond transaction and withdrawal history it carries
 * payment and withdrawal options, bank details, and the name-match and attempt counters.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AnouncementBean;
import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.PendingWithdraw;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class TransectionMainResponseBean extends BaseResponseBean {

    /**
     * Lists stay null when their keys are missing.
     */
    public ArrayList<TransectionChildResponseBean> data;
    public ArrayList<TransectionChildResponseBean> txnWithdrawHistory;
    public AnouncementBean announcement;
    public PendingWithdraw pending;
    /**
     * Kept as a raw string and not parsed here.
     */
    public String negative_txn_types;
    public ArrayList<PaymentConfigsResponseBean> payment_config;
    public ArrayList<WithdrawMethodResponseBean> withdraw_option;
    public ArrayList<BankDetailResponseBean> bankDetails;
    public String isPaytm_Linked;
    /**
     * Gson accepts plain or quoted numbers here. A non-numeric value makes the whole parse fail
     * and return null.
     */
    public int upi_name_matched;
    public int bank_name_matched;
    /**
     * Each attempt count pairs with its max_ field, and the caller compares the two, for example 2
     * of 3.
     */
    public int bank_attempts;
    public int max_bank_attempts;
    public int upi_attempts;
    public int max_upi_attempts;


    public static TransectionMainResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            reader.setLenient(true);
            // Lenient reading tolerates loosely formed JSON.
            return (TransectionMainResponseBean) gson.fromJson(reader, TransectionMainResponseBean.class);
        } catch (Exception err) {
            err.printStackTrace();
            // Errors are printed and produce null.
            return null;
        }
    }

    /**
     * One payment instrument configuration, built by Gson from each entry of payment_config.
     */
    public class PaymentConfigsResponseBean implements Serializable {
        public String id;
        public String instrument_type;
        public String instrument_name;
        /**
         * Limits and charges are strings, so parse them before comparing.
         */
        public String min_amount;
        public String max_amount;
        public String charges;
        public String status;
        public String created_at;
        public String msg;

    }
}
