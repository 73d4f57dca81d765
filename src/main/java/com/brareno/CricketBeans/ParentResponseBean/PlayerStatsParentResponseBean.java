/*
 * Parses a player stats reply. The response field carries performance, career and recent-match
 * data from PlayerStatsChieldResponeBean, and file_path is read from the top level.
 */
package com.brareno.CricketBeans.ParentResponseBean;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.CricketBeans.ChildResponseBean.PlayerStatsChieldResponeBean;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PlayerStatsParentResponseBean extends BaseResponseBean {


    public FilePath file_path;


    public PlayerStatsChieldResponeBean response;



    public static PlayerStatsParentResponseBean fromJson(String json) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(json));
            // Lenient reading tolerates relaxed syntax but not mismatched types.
            reader.setLenient(true);

            return gson.fromJson(reader, PlayerStatsParentResponseBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
// Reached after any caught exception, such as a type mismatch anywhere in the nested beans.
return null;
    }
}
