/*
 * Deserializes a "view more" leagues reply into file_path and a child response. fromJson resolves
 * the target type through a TypeToken and yields null on any parse failure.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeaguesViewMoreChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public class LeaguesViewMoreResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public LeaguesViewMoreChildResponseBean response;

    /**
     * An empty string gives null because Gson returns null for an empty document. Broken JSON
     * gives null through the catch.
     */
    public static LeaguesViewMoreResponseBean fromJson(String jsonReader){
        LeaguesViewMoreResponseBean leaguesViewMoreResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            // The empty braces create an anonymous TypeToken subclass, and its getType()
            // gives the type handed to Gson.
            Type type = new TypeToken<LeaguesViewMoreResponseBean>() {
            }.getType();
            // getType() here returns the plain class, since the target has no type parameters.
            leaguesViewMoreResponseBean  = gson.fromJson(reader, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaguesViewMoreResponseBean;
    }
}
