/*
 * Decodes the dashboard home payload. The response field holds the banners, matches, tickets and
 * lineup counts of DashBoardHomeChildResponseBeanKF.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.ChildResponseBean.DashBoardHomeChildResponseBeanKF;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class DashBoardHomeResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public DashBoardHomeChildResponseBeanKF response;

    /**
     * Like the sibling parsers this one logs the failure, so a malformed payload returns null
     * with a stack trace.
     */
    public static DashBoardHomeResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            // Relaxed syntax is accepted, but a value of the wrong shape still throws and ends in
            // null, such as an object where a list is declared.
            reader.setLenient(true);

            // Gson skips unknown JSON keys, and missing keys leave their fields null or 0.
            return gson.fromJson(reader, DashBoardHomeResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
