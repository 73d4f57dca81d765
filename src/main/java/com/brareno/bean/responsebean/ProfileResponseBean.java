package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;

/**
 * Parses the profile reply into this bean, whose response holds ProfileParentResponseBean and
 * through it the user; fromJson returns null, after printing the stack trace, when str is null or
 * unparsable.
 */
public class ProfileResponseBean extends BaseResponseBean implements Serializable {
    public ThisUser this_user;
    public FilePath file_path;
    public ProfileParentResponseBean response;

    public static ProfileResponseBean fromJson(String str){
        ProfileResponseBean obj = null;
        try{
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(str));
            reader.setLenient(true);
            // One bad field anywhere in the nested profile fails this whole call.
            obj = gson.fromJson(reader,ProfileResponseBean .class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return obj;
    }
}
