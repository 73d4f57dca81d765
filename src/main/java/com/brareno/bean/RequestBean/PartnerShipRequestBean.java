/*
 * Carries partnership and referral request values, including paging ints and an optional list of
 * contacts.
 */
package com.brareno.bean.RequestBean;

import com.brareno.Models.ContactsModel;

import app.net.model.JsonRequestBody;

import java.util.ArrayList;

public class PartnerShipRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String type;
    public String referals;
    public String sendInvitation;
    public int page;
    /**
     * A list of ContactsModel entries; it stays null unless a list is assigned.
     */
    public ArrayList<ContactsModel> phonebook;
    public String amount;
    public String order_type;
    public String lang;
    public int limit;
    public String hosting_reward;
}
