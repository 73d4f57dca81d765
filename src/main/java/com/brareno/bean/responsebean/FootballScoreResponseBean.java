/*
 * Parses a football score JSON reply with Gson. Unlike most replies here, response is a JSON
 * array, read into a list of score entries.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.FootballScoreChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class FootballScoreResponseBean extends BaseResponseBean {
    public FilePath file_path;
    /**
     * The JSON response must be an array. An object there makes Gson throw, which yields a null
     * result.
     */
    public ArrayList<FootballScoreChildResponseBean> response;

    public static FootballScoreResponseBean fromJson(String jsonString) {
        FootballScoreResponseBean footballScoreCustom = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            footballScoreCustom = gson.fromJson(jsonReader, FootballScoreResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return footballScoreCustom;

    }
}
