/*
 * Parses a withdrawal-detail reply whose response is a WWithdrawChildBean breakdown; it reads
 * leniently, and any exception prints its stack trace and returns null, so callers must check for
 * null.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class WithdrawDetailResponseBean extends BaseResponseBean{
    public WWithdrawChildBean response;

    public static WithdrawDetailResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, WithdrawDetailResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
