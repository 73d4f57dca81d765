/*
 * Top-level Gson model of the season pass list reply, adding file_path and the nested
 * SeasonPassesChildBean to the fields inherited from BaseResponseBean.
 */
package com.brareno.SeasonPasses.ResponseModel;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class SeasonPassesParentBean extends BaseResponseBean {

    public FilePath file_path;

    public SeasonPassesChildBean response;

    /**
     * Parses the same way as PurchasePassParentResponseBean.fromJson: a lenient reader, and null
     * in place of any exception, after the stack trace is printed, so callers must null-check the
     * result.
     */
    public static SeasonPassesParentBean fromJson(String networkResult) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(networkResult));
            reader.setLenient(true);
            return gson.fromJson(reader, SeasonPassesParentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
