package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import jsonstream.PollViewModel;

public class CardDetailResponseBean extends BaseResponseBean {
    /**
     * Null if the body has no response key.
     */
    public CardChildResponseBean response;

    /**
     * Uses the top-level CardChildResponseBean. Parse errors are printed and yield null.
     */
    public static CardDetailResponseBean fromJson(String jsonstring) {
        CardDetailResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            PollViewModel reader = new PollViewModel(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (CardDetailResponseBean) gson.fromJson(reader, CardDetailResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
