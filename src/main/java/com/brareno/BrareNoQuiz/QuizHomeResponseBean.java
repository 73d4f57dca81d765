/*
 * Gson model for the quiz home reply: the child response, file paths and the current user.
 */
package com.brareno.BrareNoQuiz;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class QuizHomeResponseBean extends BaseResponseBean {

    public QuizHomeChildResponseBean response;
    public FilePath file_path;
    public ThisUser this_user;


    /**
     * The lenient reader accepts slightly malformed JSON, and any failure, including null input,
     * returns null, which the fragment treats as a generic error.
     */
    public static QuizHomeResponseBean fromJson(String responseData) {
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(responseData));
            jsonReader.setLenient(true);
            return gson.fromJson(jsonReader, QuizHomeResponseBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
