/*
 * Parses a JSON reply into file_path and response fields through the static fromJson. It resolves
 * the target through a TypeToken and swallows every parse exception, returning null in its place.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.JoinedLeagueTeamChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public class JoinedLeagueTeamResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public JoinedLeagueTeamChildResponseBean response;
    /**
     * An empty string also yields null, because Gson returns null for an empty document. Null or
     * broken input yields null through the catch.
     */
    public static JoinedLeagueTeamResponseBean fromJson(String jsonReader) {
        JoinedLeagueTeamResponseBean joinedLeagueTeamResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            // The empty braces create an anonymous TypeToken subclass, and its getType()
            // gives the type passed to Gson.
            Type type = new TypeToken<JoinedLeagueTeamResponseBean>() {
            }.getType();
            // The type here is the plain class, since JoinedLeagueTeamResponseBean has no type
            // parameters.
            joinedLeagueTeamResponseBean = gson.fromJson(reader, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return joinedLeagueTeamResponseBean;
    }
}
