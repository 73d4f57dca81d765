package com.brareno.playerstocks.model.bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.skillpool.model.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class PlayerScoreParentBean extends BaseResponseBean {
    public FilePath file_path;
    public PlayerScoreChildBean response;


    /**
     * Returns null instead of throwing on any parse failure. The stack trace is only printed.
     */
    public static PlayerScoreParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.K0(true);
            return gson.fromJson(reader, PlayerScoreParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
