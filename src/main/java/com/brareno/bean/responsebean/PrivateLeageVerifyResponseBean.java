/*
 * Parses a private league verification reply into this bean with its response, file_path and
 * this_user; fromJson returns null rather than throwing if str is null or its JSON cannot be read.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PrivateLeageVerifyResponseBean extends BaseResponseBean {
    public PrivateLeageVerifyChildResponseBean response;
    public FilePath file_path;
    public ThisUser this_user;

    public static PrivateLeageVerifyResponseBean fromJson(String str){
        PrivateLeageVerifyResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // Fields are matched by exact JSON key.
            obj = gson.fromJson(reader,PrivateLeageVerifyResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Callers must handle a null result.
        return obj;
    }
}
