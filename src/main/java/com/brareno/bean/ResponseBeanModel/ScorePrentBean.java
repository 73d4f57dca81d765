package com.brareno.bean.ResponseBeanModel;

import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class ScorePrentBean {
    public SortScoreDetailBean sticker;

    /**
     * Any failure, a null jsonString included, prints the stack trace and returns null, so check
     * the result.
     */
    public static ScorePrentBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(jsonString));
            reader.K0(true);
            return gson.fromJson(reader, ScorePrentBean.class);
        } catch (Exception er) {
            er.printStackTrace();
            return null;
        }
    }
}
