/*
 * Parses the scratch-card reply with Gson into file_path, this_user, the nested card details and
 * the inherited base fields. JSON keys are matched by exact field name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ScretchCardParentResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public ThisUser this_user;
    public ScretchCardChildBean response;

    public static ScretchCardParentResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading tolerates loosely formed JSON.
            reader.setLenient(true);
            return (ScretchCardParentResponseBean) gson.fromJson(reader, ScretchCardParentResponseBean.class);
        } catch (Exception err) {
            // Any failure, including null input, is printed and returns null, so check before use.
            err.printStackTrace();
            return null;
        }
    }

}
