/*
 * Parses a JSON string into this bean, whose response carries a WordCupChildResponse, alongside a
 * file_path. Gson reads through a lenient JsonReader. Any parse or input exception is printed and
 * yields null, so every caller has to check for null.
 */
package com.brareno.leaderboard.model;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class WCLeadeboardResponseBean extends BaseResponseBean {

    public WordCupChildResponse response;

    public FilePath file_path;


    public static WCLeadeboardResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, WCLeadeboardResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
