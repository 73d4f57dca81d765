/*
 * Holds the full user profile from the profile reply: identity and contact data, verification
 * flags, wallet and bonus amounts, activity counts, attempt limits, and nested announcement,
 * withdrawal, transaction, reward and journey beans. Gson fills each field from the JSON key of
 * the same name, so spelling must match exactly. getTotalCoinRedeemed derives the redeemed coin
 * count from two of these strings.
 */
package com.brareno.bean.responsebean;

import com.brareno.bean.ResponseBeanModel.AnouncementBeanNew;
import com.brareno.bean.ResponseBeanModel.PendingWithdraw;

import java.io.Serializable;

public class ProfileChildResponseBean implements Serializable {
    public String user_id;
    public String state;
    public String email;
    /**
     * Verification flags such as this one are strings, so checks compare text, not booleans.
     */
    public String aadhaar_verified;
    public String username;
    /**
     * accessToken and access_token both exist; Gson fills each only from its own spelling of the
     * key.
     */
    public String accessToken;
    public String phone;
    public String phone_verified;
    public String image;
    public String address;
    public String gst_amount;
    public String referred_code;
    public String country_code;
    public String user_image;
    public String web_token;
    /**
     * Counts and limits typed int must arrive as numbers; a non-numeric value makes Gson throw,
     * and the whole profile parse then returns null.
     */
    public int total_deposit_count;
    public String tds_charges;
    public int unscratchedCards;
    public String total_deposit;
    public String current_language;
    public String affiliate_commission;
    public String username_editable;
    /**
     * Used bank attempts; the limits sit beside it in max_bank_attempts and max_upi_attempts, with
     * upi_attempts further down.
     */
    public int bank_attempts;
    public int max_bank_attempts;
    public int max_upi_attempts;
    public String total_comments;
    public String batting_startup;
    public String bowling_startup;
    public String account_type;
    public String affiliated_by;
    public String registered_date;
    public String classic_startup;
    public String dob;
    public String flag;
    public int active_tickets;
    public String is_affiliate;
    public String verified_user;
    public String team_rank;
    public int total_classic;
    public String gateway_charges;
    public int is_transfer_withdrawl;
    public String gender;
    /**
     * Numeric text read by getTotalCoinRedeemed together with total_bbcoins.
     */
    public String current_bbcoins;
    public AnouncementBeanNew announcement;
    public String city;
    public int total_classic_bk;
    public String signup_bonus;
    public String unused_amount;
    public int total_batting;
    public String instant_withdrawl_status;
    public String rewards;
    /**
     * Filled from pending_withdraw only; withdrawResponse below takes its own key.
     */
    public PendingWithdraw pending_withdraw;
    public String signup_promo_code;
    public String is_vip;
    public String modified_date;
    public String affiliate_refer_bonus;
    public String current_affiliate_amount;
    public String unlock_level;
    public int total_classic_bs;
    public String status;
    public int total_classic_fb;
    public String notifications;
    public String total_cash_won;
    public String total_contest_won;
    /**
     * Real booleans here and below must arrive as JSON true or false.
     */
    public boolean register;
    public String api_secret_key;
    public String pred_terms_conditions;
    public String no_of_referals;
    public String total_affiliates;
    public String last_contest_date;
    public String name;
    public String user;
    public String total_cash;
    public String bonus_cash;
    public String credits;
    public String card_bonus;
    public String card_credits;
    public String card_unused;
    public String total_contest_joined;
    public String total_bbcoins;
    public int total_reverse;
    public String customer_id;
    public String referral_code;
    public String total_cash_deposit;
    public int total_wizard;
    public String pan_verified;
    public int current_level;
    public String banState;
    public int ocr_count;
    public String bank_verified;
    public int phone_book_update;
    public int count_of_deposit;
    public int is_withdraw;
    public String zipcode;
    public int bank_name_matched;
    public Transactiondata transaction_data;
    public String withdraw_min_redeem;
    public String is_paytm_linked;
    public int total_referral;
    public String total_cash_added;
    public String withdraw_max_wins;
    public String email_verified;
    public int ocr_max_attempts;
    /**
     * Filled only from a withdrawResponse key, not from pending_withdraw.
     */
    public PendingWithdrawResponse withdrawResponse;
    public String winningAmount;
    public int upi_attempts;
    public String username_edited;
    public String access_token;
    public String total_rakes;
    public int total_classic_kb;
    public int total_bowling;
    public boolean is_old_verification;
    public int totalRedeemedCount;
    public int highestLevelInLifetime;
    public String total_referred;
    public String total_affiliate_amount;
    public String previousMonthMaxLevel;
    public boolean tdsCertificates;
    public SuperWinnerDetailBean nextLevelSuperReward;
    public UserJourneyDetail userJourney;
    public String show_rank_nudge;
    public int upi_name_matched;

    /**
     * Redeemed coins equal total_bbcoins minus current_bbcoins, so "500" and "120" give 380. If
     * either is null or empty the result is 0; otherwise both must hold whole numbers, or
     * Integer.parseInt throws NumberFormatException.
     */
    public int getTotalCoinRedeemed() {
        if (current_bbcoins != null && !current_bbcoins.equals("")
                && total_bbcoins != null && !total_bbcoins.equals("")) {
            // No clamp: a current balance above the total gives a negative count.
            return Integer.parseInt(total_bbcoins) - Integer.parseInt(current_bbcoins);
        } else {
            return 0;
        }
    }

}
