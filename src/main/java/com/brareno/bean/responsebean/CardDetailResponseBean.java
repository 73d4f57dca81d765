/*
 * Parses the card detail reply, reading a CardChildResponseBean under "response" together with the
 * inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class CardDetailResponseBean extends BaseResponseBean {
    /**
     * Refers to the top-level CardChildResponseBean, not to the inner class of the same name
     * inside CardGameResponseBean.
     */
    public CardChildResponseBean response;

    public static CardDetailResponseBean fromJson(String jsonstring) {
        CardDetailResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (CardDetailResponseBean) gson.fromJson(reader, CardDetailResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
