/*
 * Decodes a league preview reply. Unlike most sibling parsers, this bean declares no file_path, so
 * a top-level file_path key is skipped; the inner response carries its own file_path.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.LeaguePreviewChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class LeaguePreviewParentResponseBeanKF extends BaseResponseBean {

    public ThisUser this_user;

    /**
     * Null when the response key is absent or JSON null.
     */
    public LeaguePreviewChildResponseBeanKF response;

    public static LeaguePreviewParentResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            return gson.fromJson(reader, LeaguePreviewParentResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
