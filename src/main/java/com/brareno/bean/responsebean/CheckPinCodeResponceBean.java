package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import jsonstream.PollViewModel;

public class CheckPinCodeResponceBean extends BaseResponseBean {
    public PinCodeDetailBean response;

    /**
     * Any exception during parsing is printed and null is returned. response is null when the key
     * is absent.
     */
    public static CheckPinCodeResponceBean fromJson(String jsonstring) {
        CheckPinCodeResponceBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            PollViewModel reader = new PollViewModel(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (CheckPinCodeResponceBean) gson.fromJson(reader, CheckPinCodeResponceBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
