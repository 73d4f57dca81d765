/*
 * Common fields shared by most replies: status and message text, app update and maintenance
 * settings, team limits and a notification count. Subclasses add their own "response", and Gson
 * fills the inherited and declared fields in one pass.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class BaseResponseBean {
    public String status;
    public String message;
    public String android_update_url;
    public String title;
    public String server_timestamp;
    /**
     * Stays 0 when the reply has no code key, because Gson runs the no-argument constructor and
     * overwrites only the keys it finds.
     */
    public int code =0;
    public String isJackpot;
    public int android_version_min;
    public int android_version_max;
    public int referral_amount;
    public long popup_banner_duration ;
    public long android_update_duration ;
    public String payment_default_amount;
    public int max_teams_other;
    public int max_teams;
    public int new_notifications;
    public String closing_ts;
    public String under_maintenance;

    public static BaseResponseBean fromJson(String jsonstring) {
        BaseResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (BaseResponseBean) gson.fromJson(reader, BaseResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
