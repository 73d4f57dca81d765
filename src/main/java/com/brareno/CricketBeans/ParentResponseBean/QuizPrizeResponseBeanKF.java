/*
 * Decodes a quiz prize reply in which response is itself a JSON array of WinnerChildResponse
 * rather than a nested object.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class QuizPrizeResponseBeanKF extends BaseResponseBean {

    public FilePath file_path;

    /**
     * An object under this key instead of an array makes parsing fail, so fromJson returns null.
     */
    public ArrayList<WinnerChildResponse> response;

    public ThisUser this_user;

    public static QuizPrizeResponseBeanKF fromJson(String json) {

        try {
            Gson gson = new Gson();

            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            // Keys absent from the JSON leave their fields null.
            return gson.fromJson(reader, QuizPrizeResponseBeanKF.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
