/*
 * Parses a claimed-history JSON reply into this bean with Gson, pairing a response body with
 * this_user and file_path objects. Gson fills each field only from a key with exactly the same
 * name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ClaimedHistoryParentResponseBesn extends BaseResponseBean {
    public ClaimedHistryChildResponse response;
    public ThisUser this_user;
    public FilePath file_path;

    public static ClaimedHistoryParentResponseBesn fromJson(String jsonString) {
        ClaimedHistoryParentResponseBesn res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings.
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, ClaimedHistoryParentResponseBesn.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
