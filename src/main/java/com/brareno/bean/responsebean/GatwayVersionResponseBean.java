/*
 * Parses a gateway version JSON reply with Gson into a response holding the integer
 * gateway_version.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class GatwayVersionResponseBean extends BaseResponseBean {

    /**
     * Null when the JSON has no response key, so check it before reading gateway_version.
     */
    public GatwayChildResponseBean response;


    public static GatwayVersionResponseBean fromJson(String jsonString) {
        GatwayVersionResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, GatwayVersionResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
