/*
 * Decodes a match-close reply whose only declared field, response, is a
 * MatchCloseInfoChildResponseBean.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.MatchCloseInfoChildResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class MatchCloseInfoResponseBean extends BaseResponseBean {

    public MatchCloseInfoChildResponseBean response;

    public static MatchCloseInfoResponseBean fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(true);

            // Missing keys leave response null rather than failing, so a non-null return does not
            // guarantee a filled response.
            return gson.fromJson(reader, MatchCloseInfoResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
return null;
    }
}
