/*
 * Top-level reply of the rewards program call. It adds user info, file paths and the
 * RewardsProgramResponse body to the base response fields.
 */
package com.brareno.RewardsProgram.model.rewardsProgram.responseBeam;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class RewardsProgramResponseBeam extends BaseResponseBean {
    public ThisUser this_user;
    public FilePath file_path;
    public RewardsProgramResponse response;


    /**
     * Returns null rather than throwing on any parse failure, including a null input string, so
     * callers must check for null.
     */
    public static RewardsProgramResponseBeam fromJson(String s) {

        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(s));
            // Lenient mode accepts JSON that is a little malformed, such as unquoted names,
            // instead of rejecting the whole reply.
            reader.setLenient(true);
            return gson.fromJson(reader, RewardsProgramResponseBeam.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }


}
