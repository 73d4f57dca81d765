/*
 * Parses a poker or rummy launch reply into this bean; the response holds the game URLs, session
 * id, agreement and registration state, a nested Data with a url, and an amount, and fromJson
 * returns null when parsing fails.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PokeraaziResponseBean extends BaseResponseBean {

    public ThisUser this_user;
    public PokerChildResponceBean response;

    public static PokeraaziResponseBean fromJson(String str){
        PokeraaziResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // Lenient reading accepts loosely formed JSON; any exception is caught below.
            obj = gson.fromJson(reader,PokeraaziResponseBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * Non-static inner class; Data is a sibling inner class reached through the data field.
     */
    public class PokerChildResponceBean{
        public String is_rummy_new;
        public String poker_url;
        public String javaSessionId;
        public String is_agreed;
        public Data data;
        public boolean is_register;
        public String rummy_url;
        /**
         * amount is a double and is_register a real boolean, while is_agreed and is_rummy_new are
         * strings.
         */
        public double amount;
    }

    public class Data{
        public String url;
    }
}
