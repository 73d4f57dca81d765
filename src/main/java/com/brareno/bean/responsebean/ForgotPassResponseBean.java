/*
 * Parses a forgot-password JSON reply with Gson. The class declares no fields of its own, so only
 * fields inherited from BaseResponseBean are filled.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ForgotPassResponseBean extends BaseResponseBean {

    public static ForgotPassResponseBean fromJson(String jsonString) {
        ForgotPassResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, ForgotPassResponseBean.class);
        } catch (Exception e) {

        }
        return res;
    }
}
