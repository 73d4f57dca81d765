/*
 * Parses a user-team reply from JSON into a file path plus a nested payload of playing lists, the
 * user's teams, a live score and the selected match. fromJson uses a lenient reader and returns
 * null on any exception, after printing its stack trace.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LiveScoreBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class UserTeamResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public UserTeamChildResponseBean response;
    public static UserTeamResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, UserTeamResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Payload under the response key; any field absent from the JSON stays null.
     */
    public class UserTeamChildResponseBean {
        public ArrayList<Playing22> playing22List;
        public ArrayList<UserTeam> team;
        public LiveScoreBean live_score;
        public SelectedMatch match;
    }
}
