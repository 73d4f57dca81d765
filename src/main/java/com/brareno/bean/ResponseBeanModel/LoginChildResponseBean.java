/*
 * Carries the profile of the signed-in user as returned at login: identity and contact details,
 * verification flags, tokens, account and contest totals, referral and affiliate values, startup
 * settings for each type and the nested config_details. Apart from phone_book_update and register,
 * every field is a string, so yes/no flags and amounts must be parsed before use. The class
 * implements Serializable.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.bean.responsebean.ConfigChildResponseBean;

import java.io.Serializable;

public class LoginChildResponseBean implements Serializable {
    public String user_id;
    public String access_token;
    public String name;
    public String username;
    public String username_edited;
    public String image;
    public String email;
    public String dob;
    public String address;
    public String gender;
    public String city;
    public String state;
    public String country_code;
    public String zipcode;
    public String phone;
    /**
     * The verification fields here and below are strings, not booleans, so a check must compare
     * against the exact text received.
     */
    public String phone_verified;
    public String email_verified;
    public String flag;
    public String facebook_id;
    public String google_id;
    public String password;
    public String status;
    public String customer_id;
    /**
     * credits, unused_amount and bonus_cash are strings, so summing them needs parsing first; for
     * example "10" plus "5" concatenated as text gives "105".
     */
    public String credits;
    public String unused_amount;
    public String notifications;
    public String registered_date;
    public String modified_date;
    public String account_type;
    public String web_token;
    public String total_contest_joined;
    public String total_contest_won;
    public String total_cash_won;
    public String total_cash_added;
    public String is_paytm_linked;
    public String verified_user;
    public String referral_code;
    public String last_contest_date;
    public String aadhaar_verified;
    public String pan_verified;
    public String bank_verified;
    public String total_referred;
    public String total_comments;
    public String signup_bonus;
    /**
     * phone_book_update is an int that starts at 0, unlike the neighbouring counts, which are
     * strings.
     */
    public int phone_book_update;
    public String current_language;
    public String total_affiliates;
    public String total_affiliate_amount;
    public String current_affiliate_amount;
    public String is_affiliate;
    public String affiliated_by;
    public String affiliate_commission;
    public String affiliate_refer_bonus;
    public String bb_rewards;
    /**
     * config_details holds a ConfigChildResponseBean, so Java serialization of this bean succeeds
     * only if that class is Serializable too; if it is not, writing the object throws
     * NotSerializableException.
     */
    public ConfigChildResponseBean config_details;
    /**
     * register is a primitive boolean, so it reads false until it is set.
     */
    public boolean register;
    public String api_secret_key;
    public String batting_startup;
    public String bowling_startup;
    public String classic_startup;
    public String bonus_cash;
}
