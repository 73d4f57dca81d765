/*
 * Parses a team-creation JSON reply with Gson into file_path and a response body.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CreateTeamResponseBean extends BaseResponseBean {

    public FilePath file_path;

    /**
     * Fully qualified to pick the ResponseBeanModel class over the class of the same name in this
     * package.
     */
    public com.brareno.bean.ResponseBeanModel.CreateTeamChildResponseBean response;


    public static CreateTeamResponseBean fromJson(String jsonString) {
        CreateTeamResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, CreateTeamResponseBean.class);
        } catch (Exception e) {
            // Parse errors print a trace and return null.
            e.printStackTrace();
        }
        return res;
    }
}
