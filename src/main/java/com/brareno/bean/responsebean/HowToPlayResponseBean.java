/*
 * Parses a how-to-play list JSON reply with Gson into file_path, this_user and a response holding
 * an image and a list of how-to-play items.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public class HowToPlayResponseBean extends BaseResponseBean {
    public FilePath file_path;
    public ThisUser this_user;
    public HowToPlayChildResponseBean response;

    public static HowToPlayResponseBean fromJson(String jsonString) {
        HowToPlayResponseBean res = null;
        try {
            Gson gson = new Gson();
            JsonReader jsonReader = new JsonReader(new StringReader(jsonString));
            jsonReader.setLenient(true);
            res = gson.fromJson(jsonReader, HowToPlayResponseBean.class);
        } catch (Exception e) {
            // Prints the trace and returns null on failure.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Non-static inner class matching the response object. Here how_to_play is a list, whereas
     * HowToPlayDetailChildtBean holds a single item.
     */
    public class HowToPlayChildResponseBean {
        public String image;
        public ArrayList<HowToPlayBean> how_to_play;
    }
}
