/*
 * Turns the raw text of a pass purchase reply into a BaseResponseBean subclass whose response
 * field holds the nested PurchasePassChildResponseBean.
 */
package com.brareno.SeasonPasses.ResponseModel;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PurchasePassParentResponseBean extends BaseResponseBean {

    public PurchasePassChildResponseBean response;

    /**
     * Returns null instead of throwing on any failure, such as malformed JSON or a type mismatch,
     * so every caller must check for null before use.
     */
    public static PurchasePassParentResponseBean fromJson(String networkResult) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(networkResult));
            // Lenient mode lets Gson accept loosely formed JSON that a strict reader would reject.
            reader.setLenient(true);
            return gson.fromJson(reader, PurchasePassParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
