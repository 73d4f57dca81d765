/*
 * Wraps a league preview reply as a response payload plus a this_user object. The static fromJson
 * parses it leniently with Gson and returns null on any failure.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LeaguePreviewParentResponseBean extends BaseResponseBean {

    /**
     * The whole preview payload, including league, teams and ticket data, is read from the JSON
     * key response.
     */
    public LeaguePreviewChildResponseBean response;
    public ThisUser this_user;

    /**
     * If this returns null the input was null, empty or unparsable. The cause appears only on the
     * printed stack trace.
     */
    public static LeaguePreviewParentResponseBean fromJson(String fromJson) {

        LeaguePreviewParentResponseBean leaguePreviewParentResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(fromJson));
            reader.setLenient(true);
            leaguePreviewParentResponseBean = gson.fromJson(reader, LeaguePreviewParentResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaguePreviewParentResponseBean;
    }

}
