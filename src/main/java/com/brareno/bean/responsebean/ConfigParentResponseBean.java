/*
 * Parses a config JSON reply with Gson into a bean whose response holds configs and user records.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ConfigParentResponseBean extends BaseResponseBean {
    public ConfigChildResponseBean response;

    public static ConfigParentResponseBean fromJson(String jsonString) {
        ConfigParentResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, ConfigParentResponseBean.class);
        } catch (Exception e) {

        }
        return res;
    }
}
