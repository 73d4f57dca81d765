/*
 * Holds how-to-play detail with file_path and a single how_to_play object, and can parse itself
 * from JSON with Gson. HowToPlayDetailParentBean nests it as its response.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HowToPlayDetailChildtBean extends BaseResponseBean {

    public FilePath file_path;
    public HowToPlayBean how_to_play;

    public static HowToPlayDetailChildtBean fromJson(String jsonString) {
        HowToPlayDetailChildtBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HowToPlayDetailChildtBean.class);
        } catch (Exception e) {
            // Errors print a trace and return null.
            e.printStackTrace();
        }
        return res;
    }
}
