package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class SendOTPResponsBean extends BaseResponseBean {

    public SendOTPChildResponseBean response;

    /**
     * Swallows failures without printing them, so a null result is the only sign that parsing
     * failed.
     */
    public static SendOTPResponsBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(strResponse));
            reader.K0(true);
            return (SendOTPResponsBean) gson.fromJson(reader, SendOTPResponsBean.class);
        } catch (Exception err) {
            return null;
        }
    }

}
