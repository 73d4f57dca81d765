/*
 * Holds a parsed JSON reply with file_path, response and this_user fields. Gson fills it through
 * the static fromJson, which gives null instead of throwing when parsing fails.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.JoinLeagueChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class JoinLeagueResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public JoinLeagueChildResponseBean response;
    public ThisUser this_user;

    /**
     * A null argument makes the StringReader constructor throw. The catch handles it and the
     * method returns null, so callers must null-check the result.
     */
    public static JoinLeagueResponseBean fromJson(String jsonReader) {
        JoinLeagueResponseBean joinLeagueResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            // Lenient mode lets the reader accept input that strict JSON rejects, such as unquoted
            // names or single-quoted strings.
            reader.setLenient(true);
            joinLeagueResponseBean = gson.fromJson(reader, JoinLeagueResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return joinLeagueResponseBean;
    }
}
