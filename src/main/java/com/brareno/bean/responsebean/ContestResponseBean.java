/*
 * Parses a contest JSON reply with Gson into a file_path object and a contest response body. JSON
 * keys must match the field names exactly.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ContestChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ContestResponseBean extends BaseResponseBean {
    public FilePath file_path;

    public ContestChildResponseBean response;

    public static ContestResponseBean fromJson(String jsonString) {
        ContestResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, ContestResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
