/*
 * Parses the joined-leagues payload. Its response holds user_leagues, user_teams, current_user,
 * all_users and the next_page value.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.JoinedLeagueChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class JoinedLeagueResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public JoinedLeagueChildResponseBeanKF response;
    public ThisUser this_user;

    public static JoinedLeagueResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            // The class has no type parameters, so the anonymous TypeToken subclass yields the
            // same type as JoinedLeagueResponseBeanKF.class and the two parse forms behave alike.
            return gson.fromJson(reader, new TypeToken<JoinedLeagueResponseBeanKF>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
// Both malformed input and a null json string end here.
return null;
    }
}
