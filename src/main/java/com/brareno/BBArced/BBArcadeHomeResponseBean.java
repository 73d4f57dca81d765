/*
 * Holds the parsed dashboard JSON: status and message come from BaseResponseBean, file_path holds
 * the image base paths, and response holds the banners, announcement and game list. fromJson reads
 * through a lenient JsonReader and returns null on any exception, which the fragment shows as a
 * generic error.
 */
package com.brareno.BBArced;

import com.brareno.BrareNoQuiz.QuizHomeChildResponseBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class BBArcadeHomeResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ThisUser this_user;
    public QuizHomeChildResponseBean response;


    public static BBArcadeHomeResponseBean fromJson(String jsonString) {
        BBArcadeHomeResponseBean mBBArcadeSICResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            mBBArcadeSICResponseBean = gson.fromJson(reader, BBArcadeHomeResponseBean.class);
        } catch (Exception e) {
            return null;
        }
        return mBBArcadeSICResponseBean;
    }
}
