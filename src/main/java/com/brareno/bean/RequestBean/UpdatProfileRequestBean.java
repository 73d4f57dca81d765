/*
 * Carries the editable profile fields for a profile update.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

public class UpdatProfileRequestBean extends JsonRequestBody {
    public String option;
    public String user_id;
    public String gender;
    public String name;
    public String dob;
    public String zipcode;
    public String address;
    public String state;
    public String city;
    public String email;
    /**
     * A long, so it cannot hold leading zeros or a plus sign; the country code is kept apart in
     * its own field.
     */
    public long phone;
    public String country_code;
    public String username;

    public String from_arcade;
}
