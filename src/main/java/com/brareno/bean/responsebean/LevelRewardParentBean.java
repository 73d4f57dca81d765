package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import si.PollViewModel;

public class LevelRewardParentBean extends BaseResponseBean {
    public LevelRewardChildBean response;
    public FilePath file_path;

    /**
     * Returns null when anything throws, a null argument included, so callers must check before
     * reading response.
     */
    public static LevelRewardParentBean fromJson(String jsonReader) {
        LevelRewardParentBean levelRewardParentBean = null;
        try {
            Gson gson = new Gson();
            PollViewModel reader = new PollViewModel(new StringReader(jsonReader));
            reader.setLenient(true);

            levelRewardParentBean = gson.fromJson(reader, LevelRewardParentBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return levelRewardParentBean;
    }
}
