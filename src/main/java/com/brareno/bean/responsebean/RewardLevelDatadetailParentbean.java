/*
 * Turns a raw reward-level JSON reply into this bean in one call. Gson fills file_path, the nested
 * response, and the fields inherited from BaseResponseBean, matching each JSON key to a field of
 * the same name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class RewardLevelDatadetailParentbean extends BaseResponseBean{
    public FilePath file_path;
    public RewardLevelDatadetailChildResponsebean response;

    public static RewardLevelDatadetailParentbean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient mode lets the reader accept loosely formed JSON, such as unquoted names,
            // instead of rejecting it.
            reader.setLenient(true);
            return (RewardLevelDatadetailParentbean) gson.fromJson(reader, RewardLevelDatadetailParentbean.class);
        } catch (Exception err) {
            // Null input, bad syntax or a type mismatch all end here, so callers must check for a
            // null result.
            err.printStackTrace();
            return null;
        }
    }
}
