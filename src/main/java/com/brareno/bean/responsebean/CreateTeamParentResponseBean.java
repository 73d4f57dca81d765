/*
 * Parses a team-creation JSON reply with Gson into this bean, with the body held by the
 * same-package CreateTeamChildResponseBean.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateTeamParentResponseBean extends BaseResponseBean {

    public CreateTeamChildResponseBean response;

    public static CreateTeamParentResponseBean fromJson(String jsonString) {
        CreateTeamParentResponseBean data = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            data = gson.fromJson(jsonReader, CreateTeamParentResponseBean.class);
        } catch (Exception e) {
            // On failure the trace is printed and null is returned instead of a partial bean.
            e.printStackTrace();
        }
        return data;
    }

}
