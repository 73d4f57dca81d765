/*
 * Plain holder that Gson fills by field name when it appears as the aadhaar_details object of
 * CardChildResponseBean. Every value, dates and numbers included, is kept as a String.
 */
package com.brareno.bean.responsebean;

public class AdharDetailBean {
    public String task_id;
    public String message;
    public String aadhaar_id;
    public String image;
    public String image1;
    public String address1;
    public String address2;
    public String zipcode;
    public String phone;
    public String state;
    public String email;
    public String city;
    public String user_id;
    public String name;
    public String username;
    public String aadhaar_name;
    public String dob;
    public String aadhaar_number;
    public String date_added;
}
