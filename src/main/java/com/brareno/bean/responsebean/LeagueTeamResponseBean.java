/*
 * Holds only file_path and this_user from a league team reply. Gson skips any other keys, such as
 * response, and fromJson returns null if parsing throws.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LeagueTeamResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;

    /**
     * Returns null for null, empty or malformed input, so callers must check before use.
     */
    public static LeagueTeamResponseBean fromJson(String jsonReader) {
        LeagueTeamResponseBean leagueTeamResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            leagueTeamResponseBean = gson.fromJson(reader, LeagueTeamResponseBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leagueTeamResponseBean;
    }

}
