package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class RewardLevelDatadetailParentbean extends BaseResponseBean{
    public FilePath file_path;
    public RewardLevelDatadetailChildResponsebean response;

    /**
     * Returns null for null or malformed input. The exception is printed and never rethrown, so
     * callers must null-check the result.
     */
    public static RewardLevelDatadetailParentbean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(strResponse));
            reader.K0(true);
            return (RewardLevelDatadetailParentbean) gson.fromJson(reader, RewardLevelDatadetailParentbean.class);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}
