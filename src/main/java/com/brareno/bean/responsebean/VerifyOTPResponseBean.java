/*
 * Parses an OTP verification reply from JSON into a bean whose response field holds the child
 * payload.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.VerifyOTPChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class VerifyOTPResponseBean extends BaseResponseBean {
    public VerifyOTPChildResponseBean response;

    public static VerifyOTPResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, VerifyOTPResponseBean.class);
        } catch (Exception e) {
            // Unlike the sibling beans, a failure returns null without printing anything, so a bad
            // reply leaves nothing in the log.
            return null;
        }
    }
}
