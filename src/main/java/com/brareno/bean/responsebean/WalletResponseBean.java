/*
 * Parses a wallet reply whose response object wraps a single wallet entry; fromJson reads
 * leniently and returns null after printing the stack trace on any failure.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class WalletResponseBean extends BaseResponseBean {
    public WalletParentResponseBean response;

    public static WalletResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, WalletResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wrapper matching the nested wallet key in the JSON.
     */
    public class WalletParentResponseBean {
        public WalletChildResponseBean wallet;
    }
}
