/*
 * Parses a league-creation JSON reply with Gson. The league sits one level deeper, inside
 * response.league, beside this_user and file_path.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateLeagueResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public CreateLeagueParent response;

    public static CreateLeagueResponseBean fromJson(String jsonString) {
        CreateLeagueResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, CreateLeagueResponseBean.class);
        } catch (Exception e) {
            // Returns null after printing the trace when parsing fails.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Non-static inner class that only wraps the league object, mirroring the nesting of the
     * response JSON.
     */
    public class CreateLeagueParent {
        public CreatLeagueChildResponseBean league;
    }
}
