/*
 * Parses a basketball score reply whose "response" is an array of player rows, with a file_path
 * and the inherited base fields, using the same lenient Gson path as the baseball reply.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class BasketBallScoreResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ArrayList<BasketBallScoreChildResponseBean> response;

    public static BasketBallScoreResponseBean fromJson(String jsonstring) {
        BasketBallScoreResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (BasketBallScoreResponseBean) gson.fromJson(reader, BasketBallScoreResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            // Parse errors are printed and replaced by null rather than rethrown.
            e.printStackTrace();
            return null;
        }
    }
}
