/*
 * Parses a JSON string into this bean, whose response holds an ArcadeLeaderboardChildBean,
 * alongside a file_path. Gson reads through a lenient JsonReader. Any exception, from bad syntax
 * or null input, is printed and returns null, so callers must null-check before reading response.
 */
package com.brareno.leaderboardArcade;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ArcadeLeaderboardParentBean extends BaseResponseBean {
    public ArcadeLeaderboardChildBean response;

    public FilePath file_path;


    public static ArcadeLeaderboardParentBean fromJson(String jsonString){
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, ArcadeLeaderboardParentBean.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
