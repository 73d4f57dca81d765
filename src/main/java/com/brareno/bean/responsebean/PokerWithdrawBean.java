/*
 * Reads a poker withdrawal reply from JSON into this bean and its PokerWithdrawChildBean; any
 * parse failure, including a null str, makes fromJson return null.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PokerWithdrawBean extends BaseResponseBean {
    public ThisUser this_user;
    public PokerWithdrawChildBean response;

    public static PokerWithdrawBean fromJson(String str){
        PokerWithdrawBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // Gson fills fields by exact key name.
            obj = gson.fromJson(reader,PokerWithdrawBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
