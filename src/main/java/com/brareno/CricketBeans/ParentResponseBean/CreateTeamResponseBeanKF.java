/*
 * Turns a create-team JSON string into this bean. The top-level keys fill file_path and this_user,
 * and the response key fills CreateTeamChildResponseBeanKF.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.CreateTeamChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateTeamResponseBeanKF extends BaseResponseBean {


    public FilePath file_path;

    public ThisUser this_user;

    /**
     * Field names double as the JSON keys, so renaming any field leaves it null after parsing.
     */
    public CreateTeamChildResponseBeanKF response;

    public static CreateTeamResponseBeanKF fromJson(String json) {

        try {
            // Builds a fresh Gson on every call, so nothing is shared between calls.
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            return gson.fromJson(reader, CreateTeamResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
