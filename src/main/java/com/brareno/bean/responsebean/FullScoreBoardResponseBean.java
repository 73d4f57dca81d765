/*
 * Parses a full scoreboard JSON reply with Gson, but only file_path and inherited base fields are
 * kept; Gson ignores any other keys.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class FullScoreBoardResponseBean extends BaseResponseBean {

    public FilePath file_path;


    public static FullScoreBoardResponseBean fromJson(String jsonString) {
        FullScoreBoardResponseBean bean = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            bean = gson.fromJson(jsonReader, FullScoreBoardResponseBean.class);
        } catch (Exception e) {
            // Prints the trace and returns null on failure.
            e.printStackTrace();
        }
        return bean;
    }
}
