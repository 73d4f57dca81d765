/*
 * Parses a bank lookup reply whose "response" carries BANK and BRANCH at its top and the full
 * record under data.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class CheckBankDetailResponseBean extends BaseResponseBean {

    public ChechBankDetailParentResponseBean response;

    public static CheckBankDetailResponseBean fromJson(String jsonString) {
        CheckBankDetailResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            retrofitModel = (CheckBankDetailResponseBean) gson.fromJson(reader, CheckBankDetailResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * BANK and BRANCH repeat two of the data record's keys, and each is filled only if the JSON
     * sends it at that level.
     */
    public class ChechBankDetailParentResponseBean {
        public String BANK;
        public String BRANCH;
        public ChechBankDetailChildResponseBean data;
    }
}
