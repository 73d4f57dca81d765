package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import si.a_2;

public class UpdatProfileRespoinseBean extends BaseResponseBean {

    public ProfileChildResponseBean response;
    public ThisUser this_user;

    /**
     * Returns null for null or malformed input, with the trace printed. response and this_user
     * stay null when their keys are absent.
     */
    public static UpdatProfileRespoinseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            a_2 reader = new a_2(new StringReader(strResponse));
            reader.K0(true);
            return (UpdatProfileRespoinseBean) gson.fromJson(reader, UpdatProfileRespoinseBean.class);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }

}
