/*
 * Parses a verification reply carrying the user's bank and UPI details plus a this_user record;
 * fromJson reads leniently and yields null on any exception.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class VerifyResponseBean extends BaseResponseBean {
    public BankDetail response;
    public ThisUser this_user;
    public static VerifyResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, VerifyResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bank and UPI payout details with per-channel attempt counters; each attempts count pairs
     * with a max limit, and Gson leaves a missing int at 0.
     */
    public class BankDetail {
        public String bank_name;
        public String upi_name;
        public String account_number;
        public String pan_name;
        public String ifsc_code;
        public String vpa;
        public ArrayList<BankDetailResponseBean> bankList;
        public int bank_attempts;
        public int max_bank_attempts;
        public int upi_attempts;
        public int max_upi_attempts;
    }
}
