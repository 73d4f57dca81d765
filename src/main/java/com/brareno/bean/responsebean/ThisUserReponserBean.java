/*
 * Parses a JSON string straight into a flat user record with Gson. It does not extend
 * BaseResponseBean, so only these fields are filled, each from the JSON key of the same name. The
 * counts, balances and verification flags are all kept as strings.
 */
package com.brareno.bean.responsebean;

import com.google.gson.Gson;

import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ThisUserReponserBean {

    public String user_id;
    public String username;
    public String name;
    public String password;
    public String phone;
    public String email;
    public String image;
    public String gender;
    public String dob;
    public String country_code;
    public String address;
    public String state;
    public String city;
    public String zipcode;
    public String google_id;
    public String facebook_id;
    /**
     * Money and count fields are strings, so parse them before arithmetic or comparison.
     */
    public String total_cash;
    public String bonus_cash;
    public String credits;
    public String total_contest_joined;
    public String total_contest_won;
    public String total_cash_won;
    public String total_cash_added;
    public String signup_bonus;
    public String affiliate_commission;
    public String affiliated_by;
    public String total_affiliates;
    public String total_referred;
    public String total_affiliate_amount;
    public String current_affiliate_amount;
    public String registered_date;
    public String verified_user;
    public String status;
    public String last_contest_date;
    public String notifications;
    public String is_affiliate;
    public String modified_date;
    public String referral_code;
    /**
     * The verification flags are raw strings as well, and their values are read by the caller.
     */
    public String pan_verified;
    public String aadhaar_verified;
    public String bank_verified;
    public String phone_verified;
    public String email_verified;
    public String account_type;
    public String classic_startup;
    public String batting_startup;
    public String bowling_startup;
    public String access_token;
    public String api_secret_key;

    public static ThisUserReponserBean fromJson(String strResponse) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(strResponse));
            // Lenient reading accepts loosely formed JSON, such as unquoted names.
            reader.setLenient(true);
            return (ThisUserReponserBean) gson.fromJson(reader, ThisUserReponserBean.class);
        }  catch (Exception err) {
            // Null input or a parse error is printed and returns null.
            err.printStackTrace();
            return null;
        }
    }
}
