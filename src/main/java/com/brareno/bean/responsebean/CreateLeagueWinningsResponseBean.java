/*
 * Parses a winnings-template JSON reply with Gson into file_path and a response holding the
 * templates list.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class CreateLeagueWinningsResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public CreateLeagueWinningsParent response;


    public static CreateLeagueWinningsResponseBean fromJson(String jsonString) {
        CreateLeagueWinningsResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, CreateLeagueWinningsResponseBean.class);
        } catch (Exception e) {
            // Failures print a trace and return null.
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Inner wrapper matching the JSON response object. Its templates key maps to the list of
     * winnings templates and stays null when absent.
     */
    public class CreateLeagueWinningsParent {
        public ArrayList<CreatLeagueWinnigChildResponseBean> templates;

    }
}
