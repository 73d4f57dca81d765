/*
 * Parses the season-list reply with Gson. The response key maps to SeasonListChildResponsebean
 * alongside the inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class SeasonListParentBean extends BaseResponseBean {

    public SeasonListChildResponsebean response;

    public static SeasonListParentBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON instead of failing.
            reader.setLenient(true);
            return (SeasonListParentBean) gson.fromJson(reader, SeasonListParentBean.class);
        } catch (Exception err) {
            // Errors are printed and produce null, so callers must null-check.
            err.printStackTrace();
            return null;
        }
    }
}
