/*
 * Deserializes a paged leaderboard reply into file_path and a paging child response. fromJson
 * returns null whenever Gson or the reader throws.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.LeaderBoardPagingChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class LeaderBoardPageResponeBean extends BaseResponseBean{
    public FilePath file_path;
    public LeaderBoardPagingChildResponseBean response;

    /**
     * The method never throws for bad input; it prints the stack trace and returns null. Callers
     * must therefore null-check before touching response.
     */
    public static LeaderBoardPageResponeBean  fromJson(String jsonResponse) {

        LeaderBoardPageResponeBean leaderBoardResponeBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonResponse));
            reader.setLenient(true);
            leaderBoardResponeBean = gson.fromJson(reader, LeaderBoardPageResponeBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return leaderBoardResponeBean;

    }
}
