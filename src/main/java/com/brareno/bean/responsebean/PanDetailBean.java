/*
 * Holds one PAN record as public String fields: the user's identity and contact details, the
 * entered and checked names, task and status values; each stays null until set.
 */
package com.brareno.bean.responsebean;

public class PanDetailBean {
    public String date_added;
    public String dob;
    public String email;
    public String idfy_status;
    public String image;
    public String message;
    public String name;
    public String pan_id;
    public String pan_name;
    public String pan_name_idfy;
    public String pan_number;
    public String phone;
    public String state;
    public String task_id;
    public String user_id;
    public String username;
}
