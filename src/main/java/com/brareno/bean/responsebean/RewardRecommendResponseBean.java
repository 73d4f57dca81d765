/*
 * Parses the reward-recommendation reply with Gson. The response key maps to the nested
 * RewardRecommendChildResponseBean, which holds a list of promo banners.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ActivePromoBannerContent;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class RewardRecommendResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public RewardRecommendChildResponseBean response;

    public static RewardRecommendResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON, such as unquoted names.
            reader.setLenient(true);
            return (RewardRecommendResponseBean) gson.fromJson(reader, RewardRecommendResponseBean.class);
        } catch (Exception err) {
            // Unlike the other parsers here, this one drops the exception without printing it, so
            // a null result leaves no trace in the log.
            return null;
        }
    }

    /**
     * Gson builds this nested type from the response object.
     */
    public class RewardRecommendChildResponseBean {
        /**
         * Stays null when the reply has no banners key, so check it before iterating.
         */
        public ArrayList<ActivePromoBannerContent> banners;
    }

}
