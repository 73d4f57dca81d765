/*
 * Parses the reward-transaction reply with Gson into file_path, the nested transaction payload,
 * this_user and the inherited base fields. Each of these is matched to a JSON key by its exact
 * name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class RewardTransectionResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public RewardTransactionChildBean response;
    public ThisUser this_user;

    public static RewardTransectionResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading tolerates loosely formed JSON instead of failing.
            reader.setLenient(true);
            return (RewardTransectionResponseBean) gson.fromJson(reader, RewardTransectionResponseBean.class);
        } catch (Exception err) {
            // A failure is printed and becomes null, so a caller cannot tell bad input from a
            // parse error.
            err.printStackTrace();
            return null;
        }
    }

}
