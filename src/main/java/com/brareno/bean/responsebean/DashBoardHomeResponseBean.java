/*
 * Parses a dashboard home JSON reply with Gson into file_path, this_user and the dashboard
 * response body.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.DashBoardHomeChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class DashBoardHomeResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public DashBoardHomeChildResponseBean response;

    public static DashBoardHomeResponseBean fromJson(String jsonString) {
        DashBoardHomeResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            // Lenient mode accepts loosely formed JSON.
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, DashBoardHomeResponseBean.class);
        } catch (Exception e) {

        }
        return res;
    }
}
