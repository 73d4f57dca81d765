/*
 * Turns a JSON string into a bean with file_path and response fields. It follows the same
 * parse-or-null pattern as the other response beans here, but passes Gson a Type rather than a
 * Class.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.JoinedLeagueChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public class JoinedLeagueResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public JoinedLeagueChildResponseBean response;

    /**
     * Returns null for null, malformed or type-mismatched input. The exception is only printed, so
     * the caller sees nothing but the null.
     */
    public static JoinedLeagueResponseBean fromJson(String jsonReader) {
        JoinedLeagueResponseBean joinedLeagueResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            // The empty braces create an anonymous TypeToken subclass, and its getType()
            // supplies the target type.
            Type type = new TypeToken<JoinedLeagueResponseBean>() {
            }.getType();
            // For this non-generic class getType() yields the class itself, so this call behaves
            // exactly like passing JoinedLeagueResponseBean.class.
            joinedLeagueResponseBean = gson.fromJson(reader, type);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return joinedLeagueResponseBean;
    }

}
