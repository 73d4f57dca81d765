/*
 * Parses a team reply into file_path, this_user and a nested response holding one UserTeamKF. The
 * static fromJson returns null on failure instead of throwing.
 */
package com.brareno.bean.responsebean;

import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class MyTeamResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public MyTeamChildResponse response;
    public ThisUser this_user;

    /**
     * Null input makes the StringReader constructor throw; the catch turns that, and any Gson
     * error, into a null return.
     */
    public static MyTeamResponseBean fromJson(String jsonReader) {
        MyTeamResponseBean myTeamResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            myTeamResponseBean = gson.fromJson(reader, MyTeamResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myTeamResponseBean;
    }

    /**
     * A non-static inner class, so each instance refers to an outer MyTeamResponseBean. Gson fills
     * it from the response key.
     */
    public class MyTeamChildResponse {
        public UserTeamKF user_team;

    }
}
