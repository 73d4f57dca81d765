package com.brareno.Home.Bean;

import com.brareno.Bean.ResponseBean.BaseResponseBean;
import com.brareno.Bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import i.n.c.d.a_2;

import java.io.StringReader;

public class HomeParentBean extends BaseResponseBean {

    public HomeChildResponseBean response;
    public FilePath file_path;

    /**
     * Returns null instead of throwing when the JSON cannot be parsed, so callers must check for
     * null.
     */
    public static HomeParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(json));
            reader.j0(true);
            return (HomeParentBean) gson.fromJson(reader, HomeParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
