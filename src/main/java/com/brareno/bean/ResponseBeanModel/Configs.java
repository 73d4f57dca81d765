/*
 * Holds app-wide settings as public fields with no logic: most are strings the caller must parse,
 * a few are int or float, and one is a list of AllGamesDetails. Primitive fields read 0 when
 * unset, so a 0 cannot be told apart from a missing value.
 */
package com.brareno.bean.ResponseBeanModel;

import com.brareno.leaderboardArcade.AllGamesDetails;

import java.util.ArrayList;

public class Configs {

    /**
     * Starts as an empty list, so it is never null unless reassigned.
     */
    public ArrayList<AllGamesDetails> leaderboard_landing_page_config = new ArrayList<>();

    public String arcade_tag;
    public String arcade_tab_name;
    public String arcade_tab_name_hi;
    public String deposit_withdrawl;
    /**
     * Kept as a String, so it must be parsed before it is compared with an amount.
     */
    public String mimimum_withdraw_limit;
    public String bottom_tab_dynamic_other_games;
    public String bottom_tab_dynamic_7;
    public String gst_percentage;
    public String cancel_buyorder;
    public String cancel_sellorder;
    public String place_sellOrder;
    public String reward_status;
    /**
     * Primitive int, so an unset count reads 0.
     */
    public int invited_contacts;
    public String total_withdrawal_count_per_month;
    public String invite_contact_status;
    public String buttom_tab_dynamic_new;
    public String nudge_status;
    public String location_service_status;
    public int is_fb_android_enable;
    public String ct_notification_status;
    public String need_help_status;
    public String download_invoice_status;
    public int truecallerLoginEnabled;
    public String is_card_tds_enabled;
    public String withdrawal_transfer_percentage;
    public String withdrawal_transfer_status;
    public int wc_leaderboard_visible;
    /**
     * Held as int, so a missing id reads 0 rather than null.
     */
    public int wc_leaderboard_id;
    public String iphone_min_version;
    public String iphone_max_version;
    /**
     * A float, while iphone_duration is a String, so the two platform durations must be read in
     * different ways.
     */
    public float android_duration;
    public String iphone_duration;
    /**
     * Android versions are ints, while the iphone versions are strings, so only the iphone side
     * needs parsing before a version comparison.
     */
    public int android_min_version;
    public int android_max_version;
    public String withdrawal_platform_fee;
    public String team_creation;
    public String nfcc_left_status;
    public String partnership_program_status;
    public String partnership_program_time;
    public String tutorials_ids;
    public String football_team_creation_criteria;
    public String private_league_rake;
    public String league_category_chat;
    public String league_filter;
    public String withdrawal_transfer_limit;
    public String sports_landing_order;
    public String landing_sport;
    public String user_loyalty_fallback;
    public String user_loyalty_super_winner;
    public String user_loyalty_reward_screen;
    public String is_pokerapk_enable;
    public String popup_banner_duration;
    public String leaderboard_season;
    public String featured_visible_status;
    public String free_withdrawal_hours;
    public String hosting_reward_per;
    public String max_hosting_reward;
    public String hosting_reward_min_siz;
    public String featured_position;
    public String pass_status;

}
