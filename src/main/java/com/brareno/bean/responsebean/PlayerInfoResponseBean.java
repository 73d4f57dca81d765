/*
 * Parses a player information reply into this bean, with file_path and the nested response;
 * fromJson gives null instead of an exception when the input is null or unreadable.
 */
package com.brareno.bean.responsebean;

import com.brareno.Models.PlayerInforChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PlayerInfoResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public PlayerInforChildResponseBean response;

    public static PlayerInfoResponseBean fromJson(String str) {
        PlayerInfoResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            // Lenient reading lets slightly malformed JSON through instead of failing.
            reader.setLenient(true);
            obj = gson.fromJson(reader,PlayerInfoResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
