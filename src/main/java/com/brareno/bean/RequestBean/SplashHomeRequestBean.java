/*
 * Carries the user id and skip value, plus a name, contact and address block, a product and a
 * category list.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

import java.util.ArrayList;

public class SplashHomeRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    /**
     * Starts as the string "0" rather than null.
     */
    public String skip = "0";

    public String from_reward;

    public String size;
    public String color;
    public String name;
    public String email;

    public String phone;
    public String address;
    public String add_line2;
    public String city;
    public String state;
    public String pincode;
    public String product;
    public ArrayList<String> categories;

}
