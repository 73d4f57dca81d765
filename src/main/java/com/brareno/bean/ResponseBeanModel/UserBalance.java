/*
 * Holds a balance split into credits, bonus and unused amounts as strings, which fromJson builds
 * from JSON text.
 */
package com.brareno.bean.ResponseBeanModel;

import com.google.gson.Gson;

import java.io.Serializable;
import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class UserBalance implements Serializable {
    public String credits;
    public String bonus;
    public String unused;

    /**
     * Parses leniently with Gson. Any failure, including null input, prints the stack trace and
     * returns null instead of throwing.
     */
    public static UserBalance fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, UserBalance.class);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}
