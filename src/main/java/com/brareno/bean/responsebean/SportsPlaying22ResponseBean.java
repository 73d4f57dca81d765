/*
 * Parses the playing-list reply with Gson. The response object becomes the nested
 * SportsPlaying22ChlidResponseBean, whose players key holds the Playing22 entries.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.Playing22;
import com.google.gson.Gson;

import java.io.StringReader;
import java.util.ArrayList;

import com.google.gson.stream.JsonReader;

public class SportsPlaying22ResponseBean extends BaseResponseBean{

    public SportsPlaying22ChlidResponseBean response;


    public static SportsPlaying22ResponseBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON.
            reader.setLenient(true);
            return (SportsPlaying22ResponseBean) gson.fromJson(reader, SportsPlaying22ResponseBean.class);
        }  catch (Exception err) {
            // On any error the method prints it and returns null.
            err.printStackTrace();
            return null;
        }
    }

    /**
     * Gson creates this nested type from the response object.
     */
    public class SportsPlaying22ChlidResponseBean{

        /**
         * Null if the key is absent, so check before iterating.
         */
        public ArrayList<Playing22> players;
    }
}
