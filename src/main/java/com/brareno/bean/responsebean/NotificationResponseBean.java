/*
 * Parses a notifications reply into file_path and a NotificationChildResponse under response. The
 * static fromJson returns null whenever parsing fails.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.FilePath;
import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class NotificationResponseBean extends BaseResponseBean {

    public FilePath file_path;
    public NotificationChildResponse response;

    /**
     * The exception is only printed, so a null return is the caller's sole sign of bad input.
     */
    public static NotificationResponseBean fromJson(String jsonReader) {
        NotificationResponseBean notificationResponseBean = null;
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonReader));
            reader.setLenient(true);
            notificationResponseBean = gson.fromJson(reader, NotificationResponseBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return notificationResponseBean;
    }
}
