/*
 * Parses a static-content reply with Gson into file_path, this_user, the content list and the
 * inherited base fields. JSON keys are matched by exact field name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class StaticDataContentParentBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public StaticContentChildBean response;

    public static StaticDataContentParentBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading lets loosely formed JSON through.
            reader.setLenient(true);
            return (StaticDataContentParentBean) gson.fromJson(reader, StaticDataContentParentBean.class);
        }  catch (Exception err) {
            // Null input or a parse error is printed and becomes null.
            err.printStackTrace();
            return null;
        }
    }
}
