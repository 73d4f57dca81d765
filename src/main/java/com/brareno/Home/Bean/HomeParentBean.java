/*
 * Top-level home response: Gson fills the inherited base fields, the home content in response, and
 * the image paths in file_path.
 */
package com.brareno.Home.Bean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HomeParentBean extends BaseResponseBean {

    public HomeChildResponseBean response;
    public FilePath file_path;

    public static HomeParentBean fromJson(String json) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names.
            reader.setLenient(true);
            return (HomeParentBean) gson.fromJson(reader, HomeParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
