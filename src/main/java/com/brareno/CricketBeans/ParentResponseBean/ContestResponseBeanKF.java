/*
 * Parses a contest payload into this bean. The response field holds ContestChildResponseBeanKF,
 * and the other fields come from the top-level keys.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.ContestChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class ContestResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public ContestChildResponseBeanKF response;
    public ThisUser this_user;

    public static ContestResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient mode accepts relaxed syntax such as unquoted names or single-quoted strings.
            reader.setLenient(true);

            return gson.fromJson(reader, ContestResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
// Reached after any caught exception, for example a null json argument, which makes the
// StringReader constructor throw.
return null;
    }
}
