/*
 * Parses a leaderboard reply into file_path and a child response object. fromJson returns null on
 * empty or failing input instead of throwing.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeaderBoardChildResponeBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LeaderBoardResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public LeaderBoardChildResponeBean response;


    /**
     * Null input throws inside the StringReader constructor and is caught there. Malformed JSON or
     * field type mismatches are caught the same way.
     */
    public static LeaderBoardResponseBean fromJson(String fromJson) {
        LeaderBoardResponseBean leaderBoardResponeBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(fromJson));
            reader.setLenient(true);
            leaderBoardResponeBean = gson.fromJson(reader, LeaderBoardResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaderBoardResponeBean;

    }


}
