/*
 * Parses the full score reply with Gson. The response key becomes the nested
 * ScoreParentResponseBean, which carries the playing list, the selected match, the scoreboard and
 * its top scorer.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class ScoreResponseBean extends BaseResponseBean{

    public FilePath file_path;
    public ScoreParentResponseBean response;

    public static ScoreResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON, such as unquoted names.
            reader.setLenient(true);
            return (ScoreResponseBean) gson.fromJson(reader, ScoreResponseBean.class);
        }  catch (Exception err) {
            // On failure the whole bean is null, not partly filled, so callers must null-check
            // before reading response.
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Gson creates this nested type from the response object, and key names must match its field
     * names exactly.
     */
    public class ScoreParentResponseBean {
        /**
         * Remains null if the reply omits the key.
         */
        public ArrayList<Playing22> playing22List;
        public SelectedMatch match;
        public ArrayList<ScoreChildResponseBean> scoreboard;
        public ScoreChildResponseBean highestscoreplayer;
        /**
         * Kept as a raw string. The caller interprets its value.
         */
        public String show_playing22;
    }
}
