/*
 * Turns a raw JSON string into the bought-stocks response through fromJson. The nested response
 * field carries the match detail, file_path carries a FilePath, and status fields come from
 * BaseResponseBean.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class BuyedPlayerStocksParentBean extends BaseResponseBean {
    public FilePath file_path;
    public BuyedPlayerStocksChildBean response;


    public static BuyedPlayerStocksParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, BuyedPlayerStocksParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure yields null after the stack trace is printed, so callers must
            // check for null. This includes a null input, since StringReader throws on it.
            return null;
        }
    }
}
