/*
 * Parses the super-winner reply with Gson. The response key maps to SupperWinnerChildResponsebean,
 * alongside file_path and the inherited base fields.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class SupperWinnerParentBean extends BaseResponseBean {

    public FilePath file_path;
    public SupperWinnerChildResponsebean response;

    public static SupperWinnerParentBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading tolerates loosely formed JSON.
            reader.setLenient(true);
            return (SupperWinnerParentBean) gson.fromJson(reader, SupperWinnerParentBean.class);
        } catch (Exception err) {
            // Failures are printed and return null, so callers must check.
            err.printStackTrace();
            return null;
        }
    }
}
