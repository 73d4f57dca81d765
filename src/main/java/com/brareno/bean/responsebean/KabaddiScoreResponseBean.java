/*
 * Parses a JSON reply whose response key holds a list of kabaddi score entries. It also carries a
 * file_path object, and fromJson returns null on any parse failure.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.KabaddiScoreChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class KabaddiScoreResponseBean extends BaseResponseBean {

    public FilePath file_path;
    /**
     * Because this field is a list, Gson expects a JSON array here. An object in this place makes
     * fromJson fail and return null.
     */
    public ArrayList<KabaddiScoreChildResponseBean> response;

    /**
     * Null, empty or malformed input all give null, so callers must check before reading response.
     */
    public static KabaddiScoreResponseBean fromJson(String jsonReader) {
        KabaddiScoreResponseBean kabaddiScoreResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            kabaddiScoreResponseBean = gson.fromJson(reader, KabaddiScoreResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return kabaddiScoreResponseBean;
    }
}
