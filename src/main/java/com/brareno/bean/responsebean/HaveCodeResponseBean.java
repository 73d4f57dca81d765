/*
 * Parses a have-code JSON reply with Gson into a response body from ResponseBeanModel.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.HaveCodeChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class HaveCodeResponseBean extends BaseResponseBean {

    public HaveCodeChildResponseBean response;


    public static HaveCodeResponseBean fromJson(String jsonString) {
        HaveCodeResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            // Lenient mode tolerates loose JSON, but errors still throw and end in the catch
            // below.
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HaveCodeResponseBean.class);
        } catch (Exception e) {
            // Returns null after the trace.
            e.printStackTrace();
        }
        return res;
    }
}
