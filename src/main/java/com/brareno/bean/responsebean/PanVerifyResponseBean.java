/*
 * Parses a PAN verification reply from JSON into this bean, with its this_user and response parts;
 * fromJson returns null instead of throwing when parsing fails.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PanVerifyResponseBean extends BaseResponseBean {

    public ThisUser this_user;
    public PanChildResponceBean response;

    public static PanVerifyResponseBean fromJson(String str){
        PanVerifyResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            // Lenient mode accepts loosely formed JSON, such as unquoted names or single-quoted
            // strings.
            reader.setLenient(true);
            obj = gson.fromJson(reader,PanVerifyResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Null when str is null or unparsable, so callers must check before use.
        return obj;
    }
}
