/*
 * Parses a claim reply holding a LevelRewardChildBean under "response", a this_user object and the
 * inherited base fields, using the shared lenient Gson path.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ClaimConfiromBean extends BaseResponseBean {
    public LevelRewardChildBean response;
    public ThisUser this_user;

    public static ClaimConfiromBean fromJson(String jsonstring) {
        ClaimConfiromBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            // Gson also reads the fields of BaseResponseBean, so one call fills status, message
            // and code along with the subclass fields.
            retrofitModel = (ClaimConfiromBean) gson.fromJson(reader, ClaimConfiromBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
