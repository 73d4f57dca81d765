/*
 * Parses a hall of fame JSON reply with Gson into file_path and a response holding the hall of
 * fame list.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HallOfFameParentBean extends BaseResponseBean {
    public FilePath file_path;
    public HallOfFameChildResponsebean response;


    public static HallOfFameParentBean fromJson(String jsonString) {
        HallOfFameParentBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HallOfFameParentBean.class);
        } catch (Exception e) {
            // On any exception, such as a null input string, prints the trace and returns null.
            e.printStackTrace();
        }
        return res;
    }
}
