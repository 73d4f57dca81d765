/*
 * Plain holder for a user's bank account details, the matching names and the verification flags.
 * Gson fills it as the bank_details object of CardChildResponseBean, and every value is a String.
 */
package com.brareno.bean.responsebean;

public class BankDetailBean {
    public String beneficiary_id;
    public String user_id;
    public String account_number;
    public String message;
    public String bank_id;
    public String account_name_gcf;
    public String date_added;
    public String name;
    public String phone;
    public String username;
    public String account_holder;
    public String email;
    public String gcf_status;
    public String bank_branch;
    public String bank_name;
    public String bank_proof;
    public String ifsc_code;
    public String pan_name;
    public String pan_verified;
}
