/*
 * Turns a JSON reply into a BaseResponseBean subclass that adds a file_path object and a promo
 * banner "response" object, and Gson fills the inherited status fields and these in one pass.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ActivePromoBannerChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ActivePromoBannerResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ActivePromoBannerChildResponseBean response;

    /**
     * Declared here rather than inherited because BaseResponseBean.fromJson would build only the
     * base type and drop file_path and response.
     */
    public static ActivePromoBannerResponseBean fromJson(String jsonstring) {
        ActivePromoBannerResponseBean retrofitmodel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitmodel = (ActivePromoBannerResponseBean) gson.fromJson(reader, ActivePromoBannerResponseBean.class);
            return retrofitmodel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
