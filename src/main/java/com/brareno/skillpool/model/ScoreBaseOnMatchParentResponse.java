/*
 * Parses a match score JSON string into this wrapper through fromJson. The wrapper's response
 * holds the team names, flags, innings and kabaddi live score.
 */
package com.brareno.skillpool.model;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ScoreBaseOnMatchParentResponse extends BaseResponseBean {

    public FilePath file_path;
    public ScoreChildResponsebean response;


    public static ScoreBaseOnMatchParentResponse fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient parsing tolerates JSON that strict mode would reject.
            reader.setLenient(true);
            return gson.fromJson(reader, ScoreBaseOnMatchParentResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is reported only as null plus a printed stack trace.
            return null;
        }
    }

}
