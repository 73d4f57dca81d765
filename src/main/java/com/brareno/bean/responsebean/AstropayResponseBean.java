/*
 * Parses a deposit reply that does not extend BaseResponseBean, so it declares its own message,
 * title, code and a boolean status.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class AstropayResponseBean {
       public String message;
       public String title;
       public int code;
       public ChildResponse response;
       /**
        * A boolean here, unlike the String status in BaseResponseBean, so a JSON value such as
        * true fits this field directly.
        */
       public boolean status;
       public static AstropayResponseBean fromJson(String jsonstring) {
           AstropayResponseBean retrofitModel = null;
           try {
               Gson gson = new Gson();
               JsonReader reader = new JsonReader(new StringReader(jsonstring));
               reader.setLenient(true);
               retrofitModel = (AstropayResponseBean) gson.fromJson(reader, AstropayResponseBean.class);
               return retrofitModel;
           } catch (Exception e) {
               e.printStackTrace();
               return null;
           }
       }

    /**
     * Non-static inner class holding the redirect and deposit identifiers of the "response"
     * object. Its own status is a String, not a boolean.
     */
    public class ChildResponse{
        public String redirect_url;
        public String merchant_deposit_id;
        public String deposit_external_id;
        public String url;
        public String status;
    }
}
