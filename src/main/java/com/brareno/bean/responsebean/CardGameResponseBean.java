/*
 * Parses a game launch reply that stands apart from BaseResponseBean, with its own code, boolean
 * status and message. Its response is a nested chain, arcadeResult, then Result, then meta, built
 * from non-static inner classes.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class CardGameResponseBean {

    public int code;
    public boolean status;
    public String message;
    /**
     * Resolves to the inner CardChildResponseBean below, which shadows the top-level class of the
     * same name in this package.
     */
    public CardChildResponseBean response;

    public static CardGameResponseBean fromJson(String jsonstring) {
        CardGameResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (CardGameResponseBean) gson.fromJson(reader, CardGameResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class CardChildResponseBean{
      public Data arcadeResult;
    }

    public class Data {
        public String st;
        public String userID;
        public String d;
        /**
         * The field and its type share the name Result, so the JSON key must be "Result" with a
         * capital R.
         */
        public Result Result;
    }

    public class Result {
        public String url;
        public String sid;
        public Meta meta;
    }

    public class Meta {
        public String userId;
        public String playerId;
        public String name;
        public boolean is_new;
    }
}
