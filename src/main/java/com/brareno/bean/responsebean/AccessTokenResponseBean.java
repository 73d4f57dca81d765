/*
 * Parses a JSON reply whose "response" object carries an access_token string, together with the
 * shared fields inherited from BaseResponseBean.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class AccessTokenResponseBean extends  BaseResponseBean {

    public ChildResponse response;

    public static AccessTokenResponseBean fromJson(String jsonstring) {
        AccessTokenResponseBean retrofitmodel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitmodel = gson.fromJson(reader, AccessTokenResponseBean.class);
            return retrofitmodel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public class ChildResponse{
        public String access_token;
    }
}
