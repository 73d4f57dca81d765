/*
 * Parses a how-to-play detail JSON reply with Gson. The response object is read as a
 * HowToPlayDetailChildtBean, so its own file_path and how_to_play keys are filled.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HowToPlayDetailParentBean extends BaseResponseBean {

    public FilePath file_path;
    public HowToPlayDetailChildtBean response;


    public static HowToPlayDetailParentBean fromJson(String jsonString) {
        HowToPlayDetailParentBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HowToPlayDetailParentBean.class);
        } catch (Exception e) {
            // Returns null after printing the trace on failure.
            e.printStackTrace();
        }
        return res;
    }

}
