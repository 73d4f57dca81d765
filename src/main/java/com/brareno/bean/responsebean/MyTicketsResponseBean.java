/*
 * Parses a tickets reply into file_path and a MyTicketsChildResponseBean under response. fromJson
 * returns null when reading or binding throws.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.MyTicketsChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class MyTicketsResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public MyTicketsChildResponseBean response;
    /**
     * Callers must null-check the result, since null, empty and malformed input all return null.
     */
    public static MyTicketsResponseBean fromJson(String jsonReader) {
        MyTicketsResponseBean myTicketsResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            myTicketsResponseBean = gson.fromJson(reader, MyTicketsResponseBean.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return myTicketsResponseBean;
    }
}
