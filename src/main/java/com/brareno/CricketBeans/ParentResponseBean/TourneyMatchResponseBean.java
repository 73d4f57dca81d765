/*
 * Parses a tourney match reply into this bean, after which response.tourney_data holds one
 * TourneyMatchDetail per array element.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.CricketBeans.ChildResponseBean.TourneyMatchChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class TourneyMatchResponseBean extends BaseResponseBean {

    public TourneyMatchChildResponseBean response;

    public static TourneyMatchResponseBean fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            // Given an empty string, Gson returns null without throwing, so that case prints no
            // stack trace.
            return gson.fromJson(reader, TourneyMatchResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
