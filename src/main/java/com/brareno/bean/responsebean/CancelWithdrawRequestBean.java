/*
 * Parses the reply to a withdraw cancel: only the inherited base fields plus a this_user object,
 * read by the lenient Gson path.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class CancelWithdrawRequestBean extends BaseResponseBean {

    public ThisUser this_user;

    public static CancelWithdrawRequestBean fromJson(String jsonstring) {
        CancelWithdrawRequestBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            // A null string or a failed parse yields null rather than a thrown exception.
            retrofitModel = (CancelWithdrawRequestBean) gson.fromJson(reader, CancelWithdrawRequestBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
