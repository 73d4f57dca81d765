/*
 * Parses a preview reply whose response is a single string; fromJson returns null on any parse
 * failure.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PreviewResponseBean extends BaseResponseBean {
    /**
     * Plain text, not an object: a JSON object under response makes Gson throw, and fromJson then
     * returns null.
     */
    public String response;
    public static PreviewResponseBean fromJson(String str){
        PreviewResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            obj = gson.fromJson(reader,PreviewResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
