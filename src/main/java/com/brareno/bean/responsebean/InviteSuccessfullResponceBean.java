/*
 * Parses an invite-success JSON reply with Gson into a response holding the invited contact count
 * and coins won.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class InviteSuccessfullResponceBean extends BaseResponseBean {

    public InviteSuccessfullChildResponceBean response;


    public static InviteSuccessfullResponceBean fromJson(String jsonString) {
        InviteSuccessfullResponceBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, InviteSuccessfullResponceBean.class);
        } catch (Exception e) {

            // Any exception, including a null input string, prints its trace, and null is
            // returned.
            e.printStackTrace();
        }
        return res;
    }
}
