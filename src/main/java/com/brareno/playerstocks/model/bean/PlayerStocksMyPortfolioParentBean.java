/*
 * Parses a portfolio JSON string into this wrapper through fromJson. Its response field holds the
 * active and completed investments and matches.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class PlayerStocksMyPortfolioParentBean extends BaseResponseBean {
    public FilePath file_path;
    public PlayerStocksMyPortfolioChildBean response;


    public static PlayerStocksMyPortfolioParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);
            return gson.fromJson(reader, PlayerStocksMyPortfolioParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the stack trace is printed and null is returned, so a bad payload
            // never reaches the caller as an exception.
            return null;
        }
    }
}
