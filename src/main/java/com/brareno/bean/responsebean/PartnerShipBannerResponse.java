/*
 * Turns a partnership banner reply into this bean through fromJson; Gson fills file_path,
 * this_user and response by matching each JSON key to the field of the same name, so renaming a
 * field stops it being filled.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

public class PartnerShipBannerResponse extends BaseResponseBean {
    public FilePath file_path;
    public ThisUser this_user;
    public PartnerShipBannerChildResponseBean response;

    public static PartnerShipBannerResponse fromJson(String str){
        PartnerShipBannerResponse obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            // Tolerates loosely formed JSON rather than rejecting it.
            reader.setLenient(true);
            obj = gson.fromJson(reader,PartnerShipBannerResponse.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Null when parsing failed; the exception is only printed.
        return obj;
    }
}
