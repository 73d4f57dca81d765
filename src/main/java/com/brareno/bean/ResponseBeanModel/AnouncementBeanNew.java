/*
 * Maps two announcements stored under the JSON keys 1 and 2 onto named fields through Gson's
 * SerializedName.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AnouncementBeanNew implements Serializable {

    @SerializedName("1")
    public AnouncementBean one;

    @SerializedName("2")
    public AnouncementBean two;
}
