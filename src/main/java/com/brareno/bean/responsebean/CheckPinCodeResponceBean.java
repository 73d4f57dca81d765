/*
 * Parses a pin code lookup reply, reading a PinCodeDetailBean under "response" alongside the
 * inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class CheckPinCodeResponceBean extends BaseResponseBean {
    public PinCodeDetailBean response;

    public static CheckPinCodeResponceBean fromJson(String jsonstring) {
        CheckPinCodeResponceBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (CheckPinCodeResponceBean) gson.fromJson(reader, CheckPinCodeResponceBean.class);
            return retrofitModel;
        } catch (Exception e) {
            // Because every failure becomes null, a caller cannot tell bad JSON from a null input.
            e.printStackTrace();
            return null;
        }
    }
}
