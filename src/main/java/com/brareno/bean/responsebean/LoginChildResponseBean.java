/*
 * Carries a user's profile, verification flags, balances, affiliate figures, contest totals and
 * tokens as read from JSON. Every field is a String, including the numeric and flag-like values.
 * It is Serializable, so it can be passed where Java serialization is required.
 */
package com.brareno.bean.responsebean;

import java.io.Serializable;

public class LoginChildResponseBean implements Serializable {

    public String user_id;
    public String username;
    public String name;
    public String image;
    public String address;
    public String phone;
    public String email;
    public String gender;
    public String state;
    public String city;
    public String zipcode;
    public String country_code;
    public String total_comments;
    public String dob;
    /**
     * Gson fills these string fields from JSON strings, and also from numbers or booleans, which
     * it stores as their text.
     */
    public String access_token;
    public String verified_user;
    public String phone_verified;
    public String email_verified;
    public String notifications;
    public String status;
    public String facebook_id;
    public String google_id;

    /**
     * Amounts are strings, so code doing arithmetic must parse them first. A missing key leaves
     * the field null, not "0".
     */
    public String credits;
    public String bonus_cash;
    public String unused_amount;
    public String signup_bonus;
    public String bb_rewards;
    public String flag;

    public String modified_date;
    public String bank_verified;
    public String pan_verified;
    public String username_edited;

    public String customer_id;
    public String registered_date;
    public String referral_code;
    public String password;
    public String affiliated_by;
    public String affiliate_commission;
    public String is_affiliate;
    public String affiliate_refer_bonus;
    public String current_affiliate_amount;
    public String total_affiliates;
    public String total_affiliate_amount;
    public String account_type;

    /**
     * Totals and counts are also strings, so a missing key gives null and numeric use needs
     * parsing.
     */
    public String total_contest_joined;
    public String total_contest_won;
    public String total_cash_added;
    public String aadhaar_verified;
    public String current_language;
    public String api_secret_key;
    public String is_paytm_linked;
    public String total_referred;
    public String last_contest_date;
    public String total_cash_won;
    public String batting_startup;
    public String bowling_startup;
    public String classic_startup;
    public String web_token;

    /**
     * An explicit no-argument constructor; Gson calls it when creating the bean and then sets the
     * fields from the JSON.
     */
    public LoginChildResponseBean() {

    }

}
