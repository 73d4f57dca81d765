/*
 * Holds the body of a config reply: the configs object and the user's records.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.Configs;
import com.brareno.bean.ResponseBeanModel.UserInfoModel;

public class ConfigChildResponseBean {
    public Configs configs;
    public UserInfoModel user_records;
}
