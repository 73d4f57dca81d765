package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class StaticDataContentParentBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public StaticContentChildBean response;

    /**
     * Returns null on failure after printing the trace. response is null when its key is absent,
     * and otherwise its data list is present.
     */
    public static StaticDataContentParentBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(strResponse));
            reader.K0(true);
            return (StaticDataContentParentBean) gson.fromJson(reader, StaticDataContentParentBean.class);
        }  catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}
