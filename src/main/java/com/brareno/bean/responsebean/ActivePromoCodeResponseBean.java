/*
 * Maps a promo code reply onto the inherited status fields, a file_path, the promo "response"
 * object and a this_user object, all read in a single Gson pass by fromJson.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ActivePromoChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ActivePromoCodeResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ActivePromoChildResponseBean response;
    public ThisUser this_user;

    public static ActivePromoCodeResponseBean fromJson(String jsonstring) {
        ActivePromoCodeResponseBean retrofitmodel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            // JSON keys must match the field names exactly. A key with no matching field is
            // ignored, and a missing key leaves its field null.
            retrofitmodel = (ActivePromoCodeResponseBean) gson.fromJson(reader, ActivePromoCodeResponseBean.class);
            return retrofitmodel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
