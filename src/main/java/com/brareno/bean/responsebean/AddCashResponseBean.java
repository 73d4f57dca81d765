/*
 * Maps the reply to an add-cash request onto the shared base fields plus file_path, the add-cash
 * "response" object and this_user, using the same lenient Gson parse as its siblings.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AddCashChildResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class AddCashResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public AddCashChildResponseBean response;
    public ThisUser this_user;

    public static AddCashResponseBean fromJson(String jsonstring) {
        AddCashResponseBean retrofitModel = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonstring));
            reader.setLenient(true);
            retrofitModel = (AddCashResponseBean) gson.fromJson(reader, AddCashResponseBean.class);
            return retrofitModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
