package com.brareno.BBArced;

import com.brareno.BrareNoQuiz.QuizHomeChildResponseBean;
import com.brareno.Bean.ResponseBean.BaseResponseBean;
import com.brareno.Bean.ResponseBeanModel.FilePath;
import com.brareno.Bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class BBArcadeHomeResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ThisUser this_user;
    public QuizHomeChildResponseBean response;


    /**
     * Any exception while reading the JSON returns null. parseDashboardResponse turns null into a
     * generic error alert.
     */
    public static BBArcadeHomeResponseBean fromJson(String jsonString) {
        BBArcadeHomeResponseBean mBBArcadeSICResponseBean = null;
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(jsonString));
            reader.j0(true);
            mBBArcadeSICResponseBean = gson.fromJson(reader, BBArcadeHomeResponseBean.class);
        } catch (Exception e) {
            return null;
        }
        return mBBArcadeSICResponseBean;
    }
}
