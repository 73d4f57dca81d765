/*
 * Parses a leagues listing into file_path, a child response and a this_user object. The static
 * fromJson uses a lenient reader and a TypeToken, and turns any exception into a null result.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeaguesChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public class LeaguesResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public LeaguesChildResponseBean response;
    public ThisUser this_user;

    /**
     * The argument is the raw JSON text. Null makes the StringReader constructor throw, which
     * lands in the catch.
     */
    public static LeaguesResponseBean fromJson(String jsonReader) {
        LeaguesResponseBean leaguesResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            // The empty braces create an anonymous TypeToken subclass whose getType()
            // supplies the target type.
            Type type = new TypeToken<LeaguesResponseBean>() {
            }.getType();
            // With a non-generic target the TypeToken type equals the class itself, so this
            // behaves like passing LeaguesResponseBean.class.
            leaguesResponseBean  = gson.fromJson(reader,type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaguesResponseBean;
    }

}
