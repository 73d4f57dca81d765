/*
 * Deserializes a leaderboard detail reply into file_path and a single child response object.
 * Parsing goes through a lenient JsonReader, and any exception ends in a null result.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeaderBoardDetailChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LeaderBoardDetailResponeBean extends BaseResponseBean {

    public FilePath file_path;
    public LeaderBoardDetailChildResponseBean response;

    /**
     * The parameter holds the JSON text, not a parsed object. If it is null, empty or malformed,
     * the method returns null.
     */
    public static LeaderBoardDetailResponeBean fromJson(String fromJson) {
        LeaderBoardDetailResponeBean leaderBoardDetailResponeBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(fromJson));
            reader.setLenient(true);
            // JSON keys without a matching field are ignored. Fields with no matching key stay
            // null.
            leaderBoardDetailResponeBean = gson.fromJson(reader, LeaderBoardDetailResponeBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaderBoardDetailResponeBean;
    }
}
