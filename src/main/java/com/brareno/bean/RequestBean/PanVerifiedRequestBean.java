/*
 * Carries PAN, bank, Aadhaar and address details for verification, plus up to two image Files.
 */
package com.brareno.bean.RequestBean;

import app.net.model.JsonRequestBody;

import java.io.File;

public class PanVerifiedRequestBean extends JsonRequestBody {

    public String option;
    public String user_id;
    public String pan_name;
    public String pan_number;
    public String account_number;
    public String account_holder_name;
    public String ifsc_code;
    public String bank_name;
    public String bank_branch;

    public String name;
    public String aadhaar_name;
    public String aadhaar_number;
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String zipcode;
    public String dob;
    public String email;
    public String branch_name;
    public String pan;

    /**
     * These are File handles, not file contents; both stay null unless assigned.
     */
    public File image;
    public File image1;

    /**
     * Starts at 0 explicitly, the same value an unset int field would have.
     */
    public int isEditing = 0;
}
