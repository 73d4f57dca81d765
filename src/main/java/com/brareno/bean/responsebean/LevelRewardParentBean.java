/*
 * Parses a level reward reply into a LevelRewardChildBean under response, plus file_path. The
 * static fromJson returns null whenever reading or binding throws.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LevelRewardParentBean extends BaseResponseBean {
    public LevelRewardChildBean response;
    public FilePath file_path;

    /**
     * Null, empty or malformed input all give null, and the cause only reaches the printed stack
     * trace.
     */
    public static LevelRewardParentBean fromJson(String jsonReader) {
        LevelRewardParentBean levelRewardParentBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);

            levelRewardParentBean = gson.fromJson(reader, LevelRewardParentBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return levelRewardParentBean;
    }
}
