/*
 * Parses a change-password reply. The base fields and file_path sit at the top, and a "response"
 * object nests the data record and this_user one level down.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ChangePassChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ChangePassResponseBean extends BaseResponseBean {

    public FilePath file_path;
    /**
     * this_user sits inside response here, unlike sibling replies that keep it at the top level. A
     * top-level this_user in the JSON is ignored by this class.
     */
    public ChangePassParentResponseBean response;

    public static ChangePassResponseBean fromJson(String jsonstring) {
        ChangePassResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (ChangePassResponseBean) gson.fromJson(reader, ChangePassResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class ChangePassParentResponseBean {
        public ChangePassChildResponseBean data;
        public ThisUser this_user;
    }
}
