package com.brareno.BrareNoQuiz;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Gson fills question_text and options by field name, so renaming either field stops it from being
 * parsed.
 */
public class QuestionParentBean extends BaseResponseBean {

    public String question_text;
    public ArrayList<QuestionAndAnsBean> options;

    public QuestionParentBean() {
    }

    /**
     * Using Gson to create QuestionParentBean object from Json, read leniently
     *
     * @param jsonStr
     * @return the parsed bean, or null if parsing fails
     */

    public static QuestionParentBean fromJson(String jsonStr) {

        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonStr));
            // Lenient mode accepts relaxed JSON, such as unquoted names, that the strict reader
            // would reject.
            jsonReader.setLenient(true);
            return gson.fromJson(jsonReader, QuestionParentBean.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
