/*
 * Parses a baseball score reply whose "response" is a JSON array of player rows, along with a
 * file_path and the inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class BaseBallScoreResponseBean extends BaseResponseBean {
    public FilePath file_path;
    /**
     * Gson builds this ArrayList element by element. A reply whose response is an object rather
     * than an array makes fromJson return null.
     */
    public ArrayList<BaseBallScoreChildResponseBean> response;

    public static BaseBallScoreResponseBean fromJson(String jsonstring) {
        BaseBallScoreResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (BaseBallScoreResponseBean) gson.fromJson(reader, BaseBallScoreResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
