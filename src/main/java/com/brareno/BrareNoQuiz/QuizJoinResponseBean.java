/*
 * Gson model for the reply to joining a quiz league, with the child join data and the current
 * user.
 */
package com.brareno.BrareNoQuiz;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class QuizJoinResponseBean extends BaseResponseBean {

    public QuizJoinChildResponseBean response;
    public ThisUser this_user;


    /**
     * Parses leniently; any exception is printed and gives null, so callers must check for null
     * before reading fields.
     */
    public static QuizJoinResponseBean fromJson(String responseData) {
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(responseData));
            jsonReader.setLenient(true);
            return gson.fromJson(jsonReader, QuizJoinResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
