/*
 * Parses the transaction reply with Gson into file_path, this_user, the nested
 * TransectionMainResponseBean and the inherited base fields. JSON keys are matched by exact field
 * name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

/**
 * Bean class for transaction response
 */
public class TransectionResponseBean extends BaseResponseBean {

    /**
     * Each field stays null when its key is absent.
     */
    public FilePath file_path;
    public TransectionMainResponseBean response;
    public ThisUser this_user;


    public static TransectionResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            reader.setLenient(true);
            // Lenient reading accepts loosely formed JSON.
            return (TransectionResponseBean) gson.fromJson(reader, TransectionResponseBean.class);
        } catch (Exception err) {
            err.printStackTrace();
            // Null input or a parse failure is printed and returns null, so callers must check.
            return null;
        }
    }

}
