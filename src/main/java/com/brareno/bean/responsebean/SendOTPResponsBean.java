/*
 * Parses the send-OTP reply with Gson. The response key maps to SendOTPChildResponseBean, together
 * with the inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class SendOTPResponsBean extends BaseResponseBean {

    public SendOTPChildResponseBean response;

    public static SendOTPResponsBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON.
            reader.setLenient(true);
            return (SendOTPResponsBean) gson.fromJson(reader, SendOTPResponsBean.class);
        } catch (Exception err) {
            // The exception is discarded without logging, and null is returned.
            return null;
        }
    }

}
