/*
 * Parses a compare-team reply into a CompareTeamChildBean payload and a FilePath from the
 * skill-pool model package. fromJson reads leniently and returns null after printing the stack
 * trace if anything throws, including when the input string is null.
 */
package com.brareno.compareteam;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class CompareTeamParentBean extends BaseResponseBean {
    public CompareTeamChildBean response;
    public FilePath file_path;
    public static CompareTeamParentBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, CompareTeamParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
