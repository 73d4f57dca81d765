/*
 * Parses the leagues listing reply into this bean. The response field carries match_leagues,
 * categorisation, active tickets and user teams.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.LeaguesChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class LeaguesResponseBeanKF  extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public LeaguesChildResponseBeanKF response;

    public static LeaguesResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            // This TypeToken resolves to the plain class type, the same one a class literal would
            // give.
            return gson.fromJson(reader, new TypeToken<LeaguesResponseBeanKF>() {
            }.getType());
        } catch (Exception e) {
            // The stack trace goes to standard error, and the method then falls through to return
            // null.
            e.printStackTrace();
        }
return null;
    }
}
