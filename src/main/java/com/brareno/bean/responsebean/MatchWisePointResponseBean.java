/*
 * Parses a match-wise points reply into a child bean holding a matches list. fromJson yields null
 * if the input is null, empty or fails to parse.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class MatchWisePointResponseBean extends BaseResponseBean {

    public MatchWiseChildResponseBean response;

    /**
     * Exceptions are printed, not rethrown; the null return is the only failure signal callers
     * get.
     */
    public static MatchWisePointResponseBean fromJson(String fromJson){
        MatchWisePointResponseBean matchWisePointResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(fromJson));
            reader.setLenient(true);
            matchWisePointResponseBean = gson.fromJson(reader, MatchWisePointResponseBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return matchWisePointResponseBean;
    }
}
