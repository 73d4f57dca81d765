package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class ScorePreviewResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ScorePreviewChildResponseBean response;

    /**
     * Returns null on null input or malformed JSON after printing the trace. It never throws to
     * the caller.
     */
    public static ScorePreviewResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(strResponse));
            reader.K0(true);
            return (ScorePreviewResponseBean) gson.fromJson(reader, ScorePreviewResponseBean.class);
        }  catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}
