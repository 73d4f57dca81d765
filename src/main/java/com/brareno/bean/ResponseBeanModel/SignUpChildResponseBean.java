/*
 * Serializable account profile. It holds identity and contact details, address fields, login and
 * API tokens, startup and bonus amounts, and verification flags. It also holds affiliate,
 * referral, contest and cash totals, plus a nested config_details object. Apart from
 * config_details, every field is a public String except phone_book_update, which is an int.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.ConfigChildResponseBean;

import java.io.Serializable;

public class SignUpChildResponseBean implements Serializable {
    public String status;
    public String user_id;
    public String username;
    public String phone;
    public String classic_startup;
    public String batting_startup;
    public String bowling_startup;
    public String current_language;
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
    public String notifications;
    public String google_id;
    public String credits;
    /**
     * Serializing this profile also serializes this nested object, so ConfigChildResponseBean must
     * be Serializable whenever the field is set.
     */
    public ConfigChildResponseBean config_details;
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
    public String last_contest_date;
    public String is_affiliate;
    public String total_affiliates;
    public int phone_book_update;
    public String total_cash_won;
    public String total_cash_added;
    public String total_contest_joined;
    public String referral_code;
    public String total_affiliate_amount;
    public String total_referred;
    public String current_affiliate_amount;
    public String bank_verified;
    public String aadhaar_verified;
    public String pan_verified;
    public String verified_user;
    public String total_contest_won;
    public String total_cash;
    public String username_edited;
}
