/*
 * Parses a match-close reply in which response wraps a match_details object. The static fromJson
 * uses a lenient reader and returns null on any failure.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class MatchCloseResponseBean extends BaseResponseBean{

    public MatchCloseParentResponseBean response;

    /**
     * Null, empty or malformed input returns null, so match_details must not be reached without
     * checks.
     */
    public static MatchCloseResponseBean fromJson(String jsonReader) {
        MatchCloseResponseBean matchCloseResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            matchCloseResponseBean = gson.fromJson(reader, MatchCloseResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return matchCloseResponseBean;
    }


    /**
     * A non-static inner class that adds one level of nesting between response and the close info.
     */
    public class MatchCloseParentResponseBean{
        public MatchCloseInfoChildResponseBean match_details;
    }
}
