/*
 * Parses the sign-up reply with Gson. The response key maps to SignUpChildResponseBean and the
 * inherited fields come from BaseResponseBean, with keys matched by exact field name.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.SignUpChildResponseBean;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class SignUpResponseBean  extends BaseResponseBean{

    public SignUpChildResponseBean response;
    public static SignUpResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading tolerates loosely formed JSON.
            reader.setLenient(true);
            return (SignUpResponseBean) gson.fromJson(reader, SignUpResponseBean.class);
        }  catch (Exception err) {
            // A null input makes the StringReader constructor throw. That throw and any parse
            // error end up here and return null.
            err.printStackTrace();
            return null;
        }
    }

}
