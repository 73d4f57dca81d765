/*
 * Parses an update reply from a JSON string into a bean whose response wrapper holds a list of
 * UpdateChildResponseBean entries. fromJson reads leniently and, on any exception, prints the
 * stack trace and returns null, so callers must check for null.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.UpdateChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class UpdateResponseBean extends BaseResponseBean {
    public UpdateChildResponseBean1 response;
    public static UpdateResponseBean fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, UpdateResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class UpdateChildResponseBean1 {
        public ArrayList<UpdateChildResponseBean>data;
        public UpdateChildResponseBean1(){

        }
    }

}
