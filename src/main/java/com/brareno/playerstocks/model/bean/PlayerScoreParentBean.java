/*
 * Parses a player-score JSON string into this wrapper through fromJson. The nested response field
 * carries one player's score, and BaseResponseBean supplies the inherited fields.
 */
package com.brareno.playerstocks.model.bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class PlayerScoreParentBean extends BaseResponseBean {
    public FilePath file_path;
    public PlayerScoreChildBean response;


    public static PlayerScoreParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode lets the reader accept loosely formed JSON instead of failing on it.
            reader.setLenient(true);
            return gson.fromJson(reader, PlayerScoreParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on malformed or null input instead of throwing.
            return null;
        }
    }
}
