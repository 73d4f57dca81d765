/*
 * Parses a Paytm link reply into this bean; fromJson returns null, after printing the stack trace,
 * if str is null or its JSON cannot be read.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PaytmResponseBean extends BaseResponseBean {
    public PaytmChildResponseBean response;
    public ThisUser this_user;

    public static PaytmResponseBean fromJson(String str){
        PaytmResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            obj = gson.fromJson(reader,PaytmResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Non-static inner class holding the linked name and is_paytm_linked, which is a string, so
     * callers compare text rather than a boolean.
     */
    public class PaytmChildResponseBean{
        public String name;
        public String is_paytm_linked;
    }
}
