/*
 * Holds an account profile as public strings: identity and contact details, login tokens, startup
 * and bonus amounts, verification flags, and referral, affiliate, contest and cash totals. Unlike
 * SignUpChildResponseBean, it has no nested config and does not implement Serializable, so Java
 * serialization cannot store it.
 */
package com.brareno.bean.ResponseBeanModel;

public class VerifyOTPChildResponseBean {
    public String status;
    public String user_id;
    public String username;
    public String last_contest_date;
    public String phone;
    public String classic_startup;
    public String batting_startup;
    public String bowling_startup;
    public String signup_bonus;
    public String bonus_cash;
    public String zipcode;
    public String address;
    public String password;
    public String gender;
    public String city;
    public String affiliated_by;
    public String api_secret_key;
    public String state;
    public String facebook_id;
    public String google_id;
    public String credits;
    public String registered_date;
    public String phone_verified;
    public String email;
    public String account_type;
    public String email_verified;
    public String access_token;
    public String country_code;
    public String image;
    public String dob;
    public String modified_date;
    public String name;
    public String notifications;
    public String total_affiliate_amount;
    public String total_contest_won;
    public String total_referred;
    public String total_cash;
    public String is_affiliate;
    public String total_affiliates;
    public String current_affiliate_amount;
    public String bank_verified;
    public String aadhaar_verified;
    public String pan_verified;
    public String verified_user;
    public String total_cash_added;
    public String total_contest_joined;
    public String referral_code;
}
