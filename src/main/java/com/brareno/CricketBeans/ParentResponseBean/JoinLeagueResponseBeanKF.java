/*
 * Reads a join-league reply. The response field carries the league, the required deposit and
 * credit, and the selected match.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.JoinLeagueChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class JoinLeagueResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    /**
     * Null when the JSON has no response key, so code reading response.league has to check it
     * first.
     */
    public JoinLeagueChildResponseBeanKF response;

    public static JoinLeagueResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            return gson.fromJson(reader, JoinLeagueResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
