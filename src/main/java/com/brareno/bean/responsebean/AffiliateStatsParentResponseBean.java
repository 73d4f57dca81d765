/*
 * Wraps AffiliateStatsDetailBean as the "response" of a reply, along with this_user and the
 * inherited base fields, and fromJson parses the whole tree, nested lists included, in one call.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class AffiliateStatsParentResponseBean extends BaseResponseBean {

    public AffiliateStatsDetailBean response;
    public ThisUser this_user;

    public static AffiliateStatsParentResponseBean fromJson(String jsonstring) {
        AffiliateStatsParentResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (AffiliateStatsParentResponseBean) gson.fromJson(reader, AffiliateStatsParentResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
