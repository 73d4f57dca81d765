package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * Parses a redeem code reply into this bean and its RedeemCodeChildResponseBean; fromJson returns
 * null rather than throwing on a null or malformed input.
 */
public class RedeemCodeResponseBean extends BaseResponseBean {
    public RedeemCodeChildResponseBean response;

    public static RedeemCodeResponseBean fromJson(String str){
        RedeemCodeResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            obj = gson.fromJson(reader,RedeemCodeResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Null signals failure; the cause is only printed.
        return obj;
    }
}
