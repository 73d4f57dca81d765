/*
 * Parses the profile-update reply with Gson into the nested ProfileChildResponseBean, this_user
 * and the inherited base fields. JSON keys are matched by exact field name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class UpdatProfileRespoinseBean extends BaseResponseBean {

    public ProfileChildResponseBean response;
    public ThisUser this_user;

    public static UpdatProfileRespoinseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading tolerates loosely formed JSON.
            reader.setLenient(true);
            return (UpdatProfileRespoinseBean) gson.fromJson(reader, UpdatProfileRespoinseBean.class);
        } catch (Exception err) {
            // A null input or parse error is printed and yields null.
            err.printStackTrace();
            return null;
        }
    }

}
