/*
 * Gson target for the response object of the season pass list reply: the passes on offer, the
 * user's own passes, an announcement and a header message shown above the store.
 */
package com.brareno.SeasonPasses.ResponseModel;

import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.ResponseBeanModel.AnouncementBean;

import java.util.ArrayList;

public class SeasonPassesChildBean extends BaseResponseBean {

    public ArrayList<PassesDetailBean> pass_list;
    public ArrayList<PassesDetailBean> user_pass;
    public AnouncementBean announcement;
    public String passStoreHeaderMessage;
}
