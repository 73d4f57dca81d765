/*
 * Wraps one SortScoreDetailBean under the key sticker, and fromJson builds the wrapper from a JSON
 * string with Gson.
 */
package com.brareno.bean.ResponseBeanModel;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ScorePrentBean {
    public SortScoreDetailBean sticker;

    /**
     * Parses through a lenient JsonReader, so loosely formed JSON is accepted. Any failure,
     * including null input, prints the stack trace and returns null, so callers must check for
     * null.
     */
    public static ScorePrentBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, ScorePrentBean.class);
        } catch (Exception er) {
            er.printStackTrace();
            return null;
        }
    }
}
