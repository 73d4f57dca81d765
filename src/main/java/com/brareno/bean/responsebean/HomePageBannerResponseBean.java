/*
 * Parses a home page banner JSON reply with Gson into file_path and a response holding the banner
 * list. Keys must match the field names exactly.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HomePageBannerResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public HomePageBannerChildResponseBean response;

    public static HomePageBannerResponseBean fromJson(String jsonString) {
        HomePageBannerResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HomePageBannerResponseBean.class);
        } catch (Exception e) {
            // Parse failures print a trace and leave res null, which is returned.
            e.printStackTrace();
        }
        return res;
    }
}
