package com.brareno.API_3Bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * The type-3 full scorecard of a match as LiveScoreFragment reads it: response.match_summery.innings,
 * one InningType3Bean per innings. fromJson parses leniently and gives null for text it cannot read.
 */
public class FullScoreType3ResponseBean extends BaseResponseBean {

    public Response response;

    public static class Response {
        public MatchSummary match_summery;
    }

    public static class MatchSummary {
        public ArrayList<InningType3Bean> innings;
    }

    public static FullScoreType3ResponseBean fromJson(String jsonString) {
        FullScoreType3ResponseBean bean = null;
        try {
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            bean = new Gson().fromJson(jsonReader, FullScoreType3ResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
