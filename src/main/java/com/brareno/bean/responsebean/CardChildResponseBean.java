/*
 * Body of the card detail reply, holding the profile, phone status and the bank, PAN and aadhaar
 * records. pan_details and pan share a type but map different keys.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AnouncementBeanNew;

public class CardChildResponseBean {
    public ProfileChildResponseBean user;
    public String status;
    public String phone_verified;
    public BankDetailBean bank_details;
    public AnouncementBeanNew announcement;
    public PanDetailBean pan_details;
    public PanDetailBean pan;
    public AdharDetailBean aadhaar_details;
}
