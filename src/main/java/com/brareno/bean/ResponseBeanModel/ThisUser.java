/*
 * Serializable account snapshot held in public String fields. It covers profile and contact data,
 * verification flags, and cash, bonus and unused balances. It also holds reward, coin and card
 * amounts, affiliate and referral totals, and negative_txn_types. fromJson is the only logic: it
 * turns a JSON string into an instance with Gson, mapping each JSON key onto the field of the same
 * name. It returns null whenever parsing fails.
 */
package com.brareno.bean.ResponseBeanModel;

import com.google.gson.Gson;

import java.io.Serializable;
import java.io.StringReader;

import com.google.gson.stream.JsonReader;

public class ThisUser implements Serializable {
    public String username_edited;
    public String state;
    public String account_type;
    public String bonus_cash;
    public String email_verified;
    public String total_contest_joined;
    public String status;
    public String phone_verified;
    public String registered_date;
    public String api_secret_key;
    public String user_id;
    public String aadhaar_verified;
    public String total_affiliates;
    public String last_contest_date;
    public String total_cash_won;
    public String is_affiliate;
    public String verified_user;
    public String flag;
    public String signup_bonus;
    public String total_cash_added;
    public String notifications;
    public String total_affiliate_amount;
    public String modified_date;
    public String total_contest_won;
    public String current_affiliate_amount;
    public String facebook_id;
    public String dob;
    public String total_referred;
    public String google_id;
    public String city;
    public String bank_verified;
    public String current_rewards;
    public String unused_amount;
    public String classic_startup;
    public String affiliated_by;
    public String batting_startup;
    public String country_code;
    public String gender;
    public String referral_code;
    public String name;
    public String phone;
    public String email;
    public String bowling_startup;
    public String address;
    public String username;
    public String image;
    public String pan_verified;
    public String zipcode;
    public String total_cash;
    public String access_token;
    public String password;
    public String credits;
    public String total_bbcoins;
    public String current_bbcoins;
    public String total_coins_redeemed;
    public String affiliate_commission;
    public String no_of_referals;
    public String card_bonus;
    public String card_credits;
    public String card_unused;
    public String negative_txn_types;

    /**
     * Wraps the string in a lenient JsonReader so that loosely formed JSON still parses. Any
     * exception, including the one raised for null input, is printed and turned into a null
     * result, so every caller must handle null before reading fields. Keys with no matching field
     * are skipped, and fields with no matching key stay null.
     */
    public static ThisUser fromJson(String jsonString) {
        try {
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(jsonString));
            reader.setLenient(true);
            return gson.fromJson(reader, ThisUser.class);
        } catch (Exception err) {
            err.printStackTrace();
            return null;
        }
    }
}
