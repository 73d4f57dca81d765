/*
 * Parses a JSON string into this bean, whose response holds an ArcadeUserDetailsChildBean. Gson
 * reads through a lenient JsonReader. Any exception, including from malformed or null input, is
 * printed and turns into a null return.
 */
package com.brareno.leaderboardArcade;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ArcadeUserDetailsParentBean extends BaseResponseBean {
    public ArcadeUserDetailsChildBean response;



    public static ArcadeUserDetailsParentBean fromJson(String jsonString){
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, ArcadeUserDetailsParentBean.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
