/*
 * Maps a withdraw reply onto the base status fields, a "response" holding current_affiliate_amount
 * and total_cash as strings, and a this_user object.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class AffileateWithdrawBean extends BaseResponseBean {

    public AffileateWithdrawChildBean response;
    public ThisUser this_user;

    public static AffileateWithdrawBean fromJson(String jsonstring) {
        AffileateWithdrawBean retrofitmodel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            // Lenient reading means JSON that strict parsing would reject does not by itself make
            // this method return null.
            retrofitmodel = (AffileateWithdrawBean) gson.fromJson(reader, AffileateWithdrawBean.class);
            return retrofitmodel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
