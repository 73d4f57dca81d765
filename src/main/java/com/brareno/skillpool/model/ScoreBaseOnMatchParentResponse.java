package com.brareno.skillpool.model;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class ScoreBaseOnMatchParentResponse extends BaseResponseBean {

    public FilePath file_path;
    public ScoreChildResponsebean response;


    /**
     * Parses a match score response. Every failure is caught and reported as null, never thrown.
     */
    public static ScoreBaseOnMatchParentResponse fromJson(String json) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.K0(true);
            return gson.fromJson(reader, ScoreBaseOnMatchParentResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
