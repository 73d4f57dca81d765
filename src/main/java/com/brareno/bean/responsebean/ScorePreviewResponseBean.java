/*
 * Parses the score-preview reply with Gson, mapping response to ScorePreviewChildResponseBean by
 * exact key name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ScorePreviewResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ScorePreviewChildResponseBean response;

    public static ScorePreviewResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading lets loosely formed JSON through.
            reader.setLenient(true);
            return (ScorePreviewResponseBean) gson.fromJson(reader, ScorePreviewResponseBean.class);
        }  catch (Exception err) {
            // Null input or any parse error is printed and returns null.
            err.printStackTrace();
            return null;
        }
    }
}
