/*
 * Parses a league-creation JSON reply with Gson like CreateLeagueResponseBean, except that the
 * league data is read straight from response with no league wrapper.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateLeagueResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public CreatLeagueChildResponseBean response;

    public static CreateLeagueResponseBeanKF fromJson(String jsonString) {
        CreateLeagueResponseBeanKF res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            // Lenient reading tolerates loose JSON, but malformed input still throws, is caught
            // below, and yields null.
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, CreateLeagueResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


}
