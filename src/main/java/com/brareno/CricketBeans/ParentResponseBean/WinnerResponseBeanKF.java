/*
 * Decodes a winner list reply. The response field holds an OtherSportWinnerParentResponse with its
 * winners and opponentJoiners lists.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class WinnerResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;
    public OtherSportWinnerParentResponse response;
    public ThisUser this_user;

    public static WinnerResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            // Relaxed syntax passes, but a winners value that is not an array fails the parse.
            reader.setLenient(true);

            return gson.fromJson(reader, WinnerResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
// Callers get null for both unreadable input and a null argument.
return null;
    }
}
