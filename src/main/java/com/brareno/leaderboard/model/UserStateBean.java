/*
 * Top-level target for turning a JSON string into nested beans. fromJson runs Gson over a lenient
 * JsonReader and fills response, which leads through UserStateChildBean and UserStateSubChildBean
 * down to UserDetailBean values. Any exception, including from malformed or null input, is printed
 * and becomes a null return, so callers must null-check.
 */
package com.brareno.leaderboard.model;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;

/**
 * This is the parent bean
 */
public class UserStateBean extends BaseResponseBean implements Serializable {

    public UserStateChildBean response;

    public FilePath file_path;

    public ThisUser this_user;


    public static UserStateBean fromJson(String jsonString){
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, UserStateBean.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
