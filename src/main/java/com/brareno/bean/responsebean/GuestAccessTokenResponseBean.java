/*
 * Parses a guest access token JSON reply with Gson. The token string is read from
 * response.access_token.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class GuestAccessTokenResponseBean extends BaseResponseBean {

    public ChildResponse response;


    public static GuestAccessTokenResponseBean fromJson(String jsonString) {
        GuestAccessTokenResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, GuestAccessTokenResponseBean.class);
        } catch (Exception e) {

        }
        return res;
    }

    /**
     * Inner class mirroring the response object.
     */
    public class ChildResponse {
        public String access_token;
    }
}
