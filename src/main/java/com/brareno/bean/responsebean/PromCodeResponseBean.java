package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Parses a promotion code reply into this bean with one PromCodeChildResponseBean; fromJson
 * returns null when the input is null or not readable JSON.
 */
public class PromCodeResponseBean extends BaseResponseBean {

    public PromCodeChildResponseBean response;

    public static PromCodeResponseBean fromJson(String str){
        PromCodeResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // Lenient mode tolerates loosely formed JSON.
            obj = gson.fromJson(reader,PromCodeResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
