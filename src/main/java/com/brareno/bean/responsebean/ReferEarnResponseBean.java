/*
 * Parses a refer-and-earn reply into this bean with file_path, this_user and the text and note
 * response; fromJson catches every exception, prints it and returns null, so callers must check
 * the result.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ReferEarnResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ThisUser this_user;
    public ReferEarnChildResponseBean response;

    public static ReferEarnResponseBean fromJson(String str){
        ReferEarnResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // Keys are matched to fields by exact name.
            obj = gson.fromJson(reader,ReferEarnResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
