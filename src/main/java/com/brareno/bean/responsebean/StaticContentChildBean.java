/*
 * Payload for static content replies, holding a list of entries.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.ChangePassChildResponseBean;

import java.util.ArrayList;

public class StaticContentChildBean {

    /**
     * Starts empty, so a missing key yields an empty list, but an explicit JSON null still
     * replaces it with null.
     */
    public ArrayList<ChangePassChildResponseBean> data = new ArrayList<>();
}
