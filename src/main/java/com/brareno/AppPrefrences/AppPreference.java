/*
 * Keeps the app's settings, session values, counters and feature flags in one private
 * SharedPreferences file, reached through a single enum instance. initSharedPreference must run
 * first. It opens the file and creates the one Editor that every setter reuses; until then both
 * fields are null, and any accessor throws NullPointerException. Each key is the name of a
 * constant in the nested key enum, so a getter and a setter work as a pair only when they name the
 * same constant. Each setter puts one value and commits it at once, and each getter reads one
 * value, supplying its own default when the key is absent. clearPreferences empties the whole
 * file, after which every getter returns its default.
 */
package com.brareno.AppPrefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * An enum with one constant gives one instance per process, reached as INSTANCE. The JVM creates
 * it once, when the enum class is first used.
 */
public enum AppPreference {
    INSTANCE;
    /**
     * This is the name of the preference file. Changing it points every accessor at a new, empty
     * file, so stored logins, tokens and counters would then read as their defaults.
     */
    private final static String AppPreferenceName = "com.brareno";
    /**
     * Set by initSharedPreference and read by all getters. The field is public, so other classes
     * can read it directly instead of going through the typed accessors.
     */
    public SharedPreferences mSharedPref;
    /**
     * One Editor is shared by the whole instance. Each setter adds its change and commits, so a
     * commit also writes any other change still pending on this same editor.
     */
    public SharedPreferences.Editor mEditor;

    /**
     * Keys are taken from toString(), which returns an enum constant's declared name unless
     * overridden. Renaming a constant strands any value stored under the old name. Reordering or
     * adding constants changes nothing on disk, because ordinals are never stored.
     */
    public enum SharedPreferencesKeys {

        home_location_visible1,
        home_location_visible2,
        home_location_visible3,
        location_services_status,
        user_incripted_key,
        bb_arcade_new,
        bb_arcade_name,
        bb_arcade_name_hi,
        bottom_sequence,
        week_count,
        reward_popup_staus,
        reward_time_30days,
        reward_time,
        add_note_count,
        non_playing_count,
        max_hosting_rewards,
        league_code,
        private_league,
        min_size,
        hosting_percentage,
        rake_persentage,
        affiliate_min_withdraw,
        user_balance,
        skip_time_poker,
        tut1,
        tut2,
        branch_count,
        new_user,
        app_open_count_tutorial,
        bonus_jumper,
        bonus_timer,
        app_tutorials,
        user_tutorials,
        send_invite_enable,
        tool_tip,
        ad_id,
        new_api_code,
        accesstoken_old,
        user_journey_status,
        user_invite_status,
        last_date_permission_diney,
        isNeedBaseballTutorials,
        isNeedBasketballTutorials,
        new_status,
        team_map,
        notification_status,
        ct_notification_status,
        update_url,
        is_partner,
        url,
        nfcc_share,
        nfcc_share_count,
        playerPath,
        isLogin,
        is_fb_android_enable,
        default_tab_selected,
        accesstoken,
        tutorialsDataTime,
        isNeedAvailableJourney,
        isNeedClassicTutorials,
        isNeedBattingTutorials,
        isNeedBowlingTutorials,
        isNeedKabaddiTutorials,
        username_edited,
        username,
        frag,
        accountType,
        userID,
        status,
        userEmail,
        email,
        pass,
        phone,
        orderid,
        currentLat,
        currentlong,
        updated_currentLat,
        updated_currentlong,
        referal_code,
        this_user,
        amount,
        cancel_withdraw,
        secret_key,
        selected_tab,
        closing_ts,
        max_team_classic,
        max_team_batting,
        max_team_bowling,
        kabaddi_max_team_classic,
        football_max_team_classic,
        refer_earn,
        app_count,
        first_time,
        private_league_created,
        isFromBranch,
        ip,
        loginType,
        referalcode,
        poker_code,
        privateLeagueCode,
        poker_apk_enable,
        referal_bonus,
        signup_bonus,
        WCLeaderBoardID,
        arcade_game_name,
        arcade_game_screen_name,
        cancel_buyorder,
        cancel_sellorder,
        download_invoice_status,
        id,
        isWCBoardVisible,
        overay_check,
        place_sellOrder,
        total_withdrawal_count_per_month,
        withdrawal_platform_fee,
        vernacular_status,
        how_to_play_player_stock,
        player_intelligence_tool_tip,
        hard_code_sent,
        pred_term_condition_status,
        cur_millisec,
        popup_banner_duration,
        popup_banner_time,
        popup_banner_url,
        bonus,
        device_id,
        refreshed_token,
        cur_millisec_joined_league,
        marketing_title,
        banner_res,
        isUserEdited,
        user_saved_name,
        tab_selected,
        home_sport_selected,
        tutorialType,
        login_mode,
        current_language,
        isNeedFootballTutorials,
        branchTrackUrlHit,
        tab_order,
        update_status,
        reward_status,
        branch_redirection_type,
        web_link,

        app_open_count,         //track the app opened count
        app_open_count_invite,
        passes_status,
        baseball_max_team_classic,
        basketball_max_team_classic,
        isNeedReversedTutorials,
        isNeedWizardTutorials,
        is_popup_invite_visible,
        phone_book_saved,
        poker_count_tutorial,
        rummy_count_tutorial,
        user_level,
        /**
         * Several constants can sit on one line; each one is still a separate key with its own
         * stored value.
         */
        cricket_classic_count, cricket_bat_count, cricket_bow_count, cricket_reversed_count, cricket_wizared_count,
        pan_verification_count, kabaddi_classic_count, football_classic_count, baseball_classic_count, basketball_classic_count,
        buttom_tab_dynamic_new,
        leader_board_season_key,
        navigation_tooltip_count,
        location_time,
        league_username_shown, login_date, add_cash_ab_test,
        team_note_file, league_id_chat, team_creation_status, nfcc_season_key, nfcc_league_id, nfcc_left_menu, cat_subcat_json,
        nfcc_match_no, super_winner_status, reward_rollback_status, default_reward_tab,
        current_level, need_help_status, featured_game_position, featured_visible_status;
    }

    /**
     * Opens the file in private mode, creating it if absent, and takes the editor that all setters
     * use. Calling it again replaces both fields. Android returns the same SharedPreferences
     * object for the same name within a process, so values already stored are still there.
     */
    public void initSharedPreference(Context appContext) {
        mSharedPref = appContext.getSharedPreferences(AppPreferenceName, Context.MODE_PRIVATE);
        mEditor = mSharedPref.edit();
    }

    public void clearPreferences() {
        // clear() marks every key in the file for removal, including keys written through the
        // raw-key methods, and commit() applies this synchronously. Afterwards isLogin() reads
        // false, getAppOpenCount() reads 1 and getAccessToken() reads an empty string.
        mEditor.clear();
        mEditor.commit();
    }

                           //method to save invite status
    public void setmUserInviteJourneyStatus(int mUserStatus) {
        // Stores under user_journey_status, not user_invite_status; the getter below reads that
        // same key.
        this.mEditor.putInt(SharedPreferencesKeys.user_journey_status.toString(), mUserStatus);
        mEditor.commit();
    }

    public int getmUserInviteJourneyStatus() {
        // Returns 0 when nothing has been stored yet.
        return this.mSharedPref.getInt(SharedPreferencesKeys.user_journey_status.toString(), 0);
    }

    public void setAccessToken(String accessToken) {
        // Writes accesstoken, the key getAccessToken reads. setNewAccessToken and
        // getNewAccessToken use the separate accesstoken_old key, so the two tokens never
        // overwrite each other.
        this.mEditor.putString(SharedPreferencesKeys.accesstoken.toString(), accessToken);
        mEditor.commit();
    }

    public void setRewardStatus(String rewardStatus) {
        this.mEditor.putString(SharedPreferencesKeys.reward_status.toString(), rewardStatus);
        mEditor.commit();
    }

    public String getRewardStatus() {
        // The status is kept as text. It reads "0" until a value is stored, so callers compare
        // strings rather than numbers.
        return this.mSharedPref.getString(SharedPreferencesKeys.reward_status.toString(), "0");
    }

    public void setNFCCSHAREtatus(boolean mStatus) {
        // Writes nfcc_share. isNFCCShared reads it with a default of true, so storing false is the
        // only way to make it report false.
        this.mEditor.putBoolean(SharedPreferencesKeys.nfcc_share.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNFCCShared() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.nfcc_share.toString(), true);
    }

    public void setNFCCSHARECount(int mStatus) {
        // The count is replaced, not incremented. A caller that wants to add one must read
        // getNFCCSharedCount first, then store the sum; for example, a stored 2 becomes 3.
        this.mEditor.putInt(SharedPreferencesKeys.nfcc_share_count.toString(), mStatus);
        mEditor.commit();
    }

    public int getNFCCSharedCount() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.nfcc_share_count.toString(), 0);
    }

    public void setUrlCallstatus(boolean status) {
        // Writes the url key. isUrl_Call, further down, reads it back with a default of true.
        this.mEditor.putBoolean(SharedPreferencesKeys.url.toString(), status);
        mEditor.commit();
    }

    public void setNFCCMatchNumber(int mMatchNumber) {
        // getNFCCMatchNo reads this key and returns 0 when it is unset.
        this.mEditor.putInt(SharedPreferencesKeys.nfcc_match_no.toString(), mMatchNumber);
        mEditor.commit();
    }

    public int getNFCCMatchNo() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.nfcc_match_no.toString(), 0);
    }

    public void setNFCCLeagueID(String mLeagueID) {
        // The league id is kept as text; getNFCCLeagueID returns an empty string until one is
        // stored.
        this.mEditor.putString(SharedPreferencesKeys.nfcc_league_id.toString(), mLeagueID);
        mEditor.commit();
    }

    public String getNFCCLeagueID() {
        return mSharedPref.getString(SharedPreferencesKeys.nfcc_league_id.toString(), "");
    }

    public void setNFCCSeasonKey(String mSeasonKey) {
        // Paired with getNFCCSeasonKey, which sits after the left-menu accessors and defaults to
        // an empty string.
        this.mEditor.putString(SharedPreferencesKeys.nfcc_season_key.toString(), mSeasonKey);
        mEditor.commit();
    }

    public void setNFCCLeftMenuEnable(String mNFCCLeftMenu) {
        // Despite its name, the left-menu flag is a String, not a boolean.
        this.mEditor.putString(SharedPreferencesKeys.nfcc_left_menu.toString(), mNFCCLeftMenu);
        mEditor.commit();
    }

    public String isNFCCLeftMenuEnable() {
        // Returns the stored text, or "0" when it is unset, so a caller tests it by comparing
        // strings.
        return this.mSharedPref.getString(SharedPreferencesKeys.nfcc_left_menu.toString(), "0");
    }

    public String getNFCCSeasonKey() {
        return mSharedPref.getString(SharedPreferencesKeys.nfcc_season_key.toString(), "");
    }

    public void setHostingLeagueRewardPercentage(String hostingPercentage) {
        // The percentage is stored as text, so any arithmetic needs a parse first.
        this.mEditor.putString(SharedPreferencesKeys.hosting_percentage.toString(), hostingPercentage);
        mEditor.commit();
    }

    public String getHostingLeagueRewardPercentage() {
        // An unset key reads "50", so code that parses it gets 50 before the server value has
        // arrived.
        return this.mSharedPref.getString(SharedPreferencesKeys.hosting_percentage.toString(), "50");
    }

    /**
     * Accepts any key string. Passing a key enum's toString() makes this share storage with that
     * key's typed accessors. putInt overwrites a value of another type, but a typed getter for
     * that other type will then throw ClassCastException.
     */
    public void setIntegerValue(String mKey, int mValue) {
        this.mEditor.putInt(mKey, mValue);
        mEditor.commit();
    }

    public int getIntegerCount(String mKey) {
        // Returns 0 for an absent key. It throws ClassCastException if the key currently holds a
        // value that is not an int.
        return this.mSharedPref.getInt(mKey, 0);
    }

    public void setRakePersentage(String rakePersentage) {
        // The rake value is text, like the hosting percentage.
        this.mEditor.putString(SharedPreferencesKeys.rake_persentage.toString(), rakePersentage);
        mEditor.commit();
    }

    public String getRakePersentage() {
        // Defaults to "10" when no value has been stored.
        return this.mSharedPref.getString(SharedPreferencesKeys.rake_persentage.toString(), "10");
    }

    public String getSeenSessionTut1() {
        // The tutorial-seen markers are strings that default to "0". The value stored through
        // setSeenSessionTut1 is returned unchanged.
        return this.mSharedPref.getString(SharedPreferencesKeys.tut1.toString(), "0");
    }

    public void setSeenSessionTut1(String mStatus) {
        this.mEditor.putString(SharedPreferencesKeys.tut1.toString(), mStatus);
        mEditor.commit();
    }

    public String getSeenSessionTut2() {
        // Same pattern as the first marker, but under the separate tut2 key.
        return this.mSharedPref.getString(SharedPreferencesKeys.tut2.toString(), "0");
    }

    public void setSeenSessionTut2(String mStatus) {
        this.mEditor.putString(SharedPreferencesKeys.tut2.toString(), mStatus);
        mEditor.commit();
    }

    public void setBranchOpenCount(int mCount) {
        // Stores the count as given, replacing the previous value; getBranchOpenCount returns 0
        // until it is set.
        this.mEditor.putInt(SharedPreferencesKeys.branch_count.toString(), mCount);
        mEditor.commit();
    }

    public int getSportMaxTeamClassic() {
        // Reads basketball_max_team_classic, the same key setSportMaxTeamClassic writes, with a
        // default of 0.
        return this.mSharedPref.getInt(SharedPreferencesKeys.basketball_max_team_classic.toString(), 0);
    }

    public void setSportMaxTeamClassic(int mCount) {
        this.mEditor.putInt(SharedPreferencesKeys.basketball_max_team_classic.toString(), mCount);
        mEditor.commit();
    }

    public int getBranchOpenCount() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.branch_count.toString(), 0);
    }

    public void setIsPokerAPKDownloadEnable(String status) {
        // The enable flag is stored as a String. getPokerAPKDownLoadEnable returns "0" until it is
        // set.
        this.mEditor.putString(SharedPreferencesKeys.poker_apk_enable.toString(), status);
        mEditor.commit();
    }

    public String getPokerAPKDownLoadEnable() {
        return this.mSharedPref.getString(SharedPreferencesKeys.poker_apk_enable.toString(), "0");
    }

    public boolean isUrl_Call() {
        // Reads the key written by setUrlCallstatus. It returns true until false is stored there.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.url.toString(), true);
    }

    public void setDefaultAmount(String amount) {
        // The amount is text; getDefaultAmount returns an empty string when nothing is stored, so
        // a caller parsing it must handle "".
        this.mEditor.putString(SharedPreferencesKeys.amount.toString(), amount);
        mEditor.commit();
    }

    public String getDefaultAmount() {
        return this.mSharedPref.getString(SharedPreferencesKeys.amount.toString(), "");
    }

    public void setMaxTeamClassic(int mCount) {
        // Each sport and mode has its own key. Each matching getter below returns 0 until its
        // setter has run, so one limit never leaks into another.
        this.mEditor.putInt(SharedPreferencesKeys.max_team_classic.toString(), mCount);
        mEditor.commit();
    }

    public void setMaxTeamBatting(int mCount) {
        this.mEditor.putInt(SharedPreferencesKeys.max_team_batting.toString(), mCount);
        mEditor.commit();
    }

    public void setMaxTeamBowling(int mCount) {
        this.mEditor.putInt(SharedPreferencesKeys.max_team_bowling.toString(), mCount);
        mEditor.commit();
    }

    public void setFootballMaxTeamClassic(int mCount) {
        this.mEditor.putInt(SharedPreferencesKeys.football_max_team_classic.toString(), mCount);
        mEditor.commit();
    }

    public void setKabaddiMaxTeamClassic(int mCount) {
        this.mEditor.putInt(SharedPreferencesKeys.kabaddi_max_team_classic.toString(), mCount);
        mEditor.commit();
    }

    public int getFootballMaxTeamClassic() {
        // The max-team getters all default to 0 when their key is absent.
        return this.mSharedPref.getInt(SharedPreferencesKeys.football_max_team_classic.toString(), 0);
    }

    public int getKabaddiMaxTeamClassic() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.kabaddi_max_team_classic.toString(), 0);
    }

    public int getMaxTeamClassic() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.max_team_classic.toString(), 0);
    }

    public int getMaxTeamBowling() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.max_team_bowling.toString(), 0);
    }

    public int getMaxTeamBatting() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.max_team_batting.toString(), 0);
    }

    public void setClosingTime(String closingTime) {
        // The closing time is stored as text in whatever form the caller passes, and
        // getClosingTime hands that same text back.
        this.mEditor.putString(SharedPreferencesKeys.closing_ts.toString(), closingTime);
        mEditor.commit();
    }

    public String getClosingTime() {
        return this.mSharedPref.getString(SharedPreferencesKeys.closing_ts.toString(), "");
    }

    public void setToolTipBonusJumper(int count) {
        // Writes bonus_jumper. Its getter defaults to 1, not 0, so a counter that was never
        // written reads as 1.
        this.mEditor.putInt(SharedPreferencesKeys.bonus_jumper.toString(), count);
        mEditor.commit();
    }

    public void setToolTipBonusTimer(int count) {
        // Same pattern as the jumper counter, under the bonus_timer key with a default of 1.
        this.mEditor.putInt(SharedPreferencesKeys.bonus_timer.toString(), count);
        mEditor.commit();
    }

    public void setWeekCount(int weekCount) {
        // Replaces the stored week count; getWeekCount returns 0 until it is set.
        this.mEditor.putInt(SharedPreferencesKeys.week_count.toString(), weekCount);
        mEditor.commit();
    }

    public int getWeekCount() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.week_count.toString(), 0);
    }

    public int getNonPlayingCount() {
        // Returns 0 until setNonPlayingCount stores a value.
        return this.mSharedPref.getInt(SharedPreferencesKeys.non_playing_count.toString(), 0);
    }

    public void setNonPlayingCount(int nonPlayingCount) {
        this.mEditor.putInt(SharedPreferencesKeys.non_playing_count.toString(), nonPlayingCount);
        mEditor.commit();
    }

    public int getToolTipBonusJumper() {
        // An unset key yields 1. The first stored value then replaces that default rather than
        // adding to it.
        return this.mSharedPref.getInt(SharedPreferencesKeys.bonus_jumper.toString(), 1);
    }

    public int getToolTipBonusTimer() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.bonus_timer.toString(), 1);
    }

    public void setMaxHostingRewards(String maxhosting) {
        // The limit is text. Its default "100000000" fits within an int, whose maximum is
        // 2147483647, if a caller parses it.
        this.mEditor.putString(SharedPreferencesKeys.max_hosting_rewards.toString(), maxhosting);
        mEditor.commit();
    }

    public String getMaxHostingRewards() {
        return this.mSharedPref.getString(SharedPreferencesKeys.max_hosting_rewards.toString(), "100000000");
    }

    public void setLeagueCode(String leageCode) {
        // league_code is separate from privateLeagueCode and private_league, so the three values
        // never overwrite each other.
        this.mEditor.putString(SharedPreferencesKeys.league_code.toString(), leageCode);
        mEditor.commit();
    }

    public String getLeagueCode() {
        return this.mSharedPref.getString(SharedPreferencesKeys.league_code.toString(), "");
    }

    public void setPrivateLeagueCreated(boolean status) {
        // Writes private_league_created. The getter defaults to false until this runs.
        this.mEditor.putBoolean(SharedPreferencesKeys.private_league_created.toString(), status);
        mEditor.commit();
    }

    public boolean getPrivateLeagueCreated() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.private_league_created.toString(), false);
    }

    public void setLeagueUserNamePopupShown(boolean status) {
        // The popup-shown flag reads true until false is stored.
        this.mEditor.putBoolean(SharedPreferencesKeys.league_username_shown.toString(), status);
        mEditor.commit();
    }

    public boolean getLeagueUserNamePopupShown() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.league_username_shown.toString(), true);
    }

    public boolean getIsNeedToDelete() {
        // Reads team_note_file, the key setTeamNoteFileStatus writes. It returns true until false
        // is stored.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.team_note_file.toString(), true);
    }

    public void setTeamNoteFileStatus(boolean status) {
        this.mEditor.putBoolean(SharedPreferencesKeys.team_note_file.toString(), status);
        mEditor.commit();
    }

    public void setPrivateLeagueCode(String leagueCode) {
        // Writes privateLeagueCode; getPrivateLeagueCode returns an empty string when it is unset.
        this.mEditor.putString(SharedPreferencesKeys.privateLeagueCode.toString(), leagueCode);
        mEditor.commit();
    }

    public String getPrivateLeagueCode() {
        return this.mSharedPref.getString(SharedPreferencesKeys.privateLeagueCode.toString(), "");
    }

    public String getDeviceADID() {
        // Reads ad_id, written by setDeviceADID. This key is separate from device_id.
        return this.mSharedPref.getString(SharedPreferencesKeys.ad_id.toString(), "");
    }

    public void setDeviceADID(String code) {
        this.mEditor.putString(SharedPreferencesKeys.ad_id.toString(), code);
        mEditor.commit();
    }

    public String getDeviceID() {
        // Reads device_id, which setDeviceID further down writes. It returns an empty string until
        // then.
        return this.mSharedPref.getString(SharedPreferencesKeys.device_id.toString(), "");
    }

    public void setNewApiHit(boolean isNewApi) {
        // Writes new_api_code; isNewApiHit reads false until true is stored.
        this.mEditor.putBoolean(SharedPreferencesKeys.new_api_code.toString(), isNewApi);
        mEditor.commit();
    }

    public boolean isNewApiHit() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.new_api_code.toString(), false);
    }

    public void setDeviceID(String deviceID) {
        this.mEditor.putString(SharedPreferencesKeys.device_id.toString(), deviceID);
        mEditor.commit();
    }

    public void setPokerPrivateTableCode(String code) {
        // Stored under poker_code. The getter returns an empty string until a code is saved.
        this.mEditor.putString(SharedPreferencesKeys.poker_code.toString(), code);
        mEditor.commit();
    }

    public String getPokerPrivateTableCode() {
        return this.mSharedPref.getString(SharedPreferencesKeys.poker_code.toString(), "");
    }

    public void setAPISecretKEY(String secretKEY) {
        // Writes secret_key; getAPISecretKey returns an empty string when nothing is stored.
        this.mEditor.putString(SharedPreferencesKeys.secret_key.toString(), secretKEY);
        mEditor.commit();
    }

    public String getAPISecretKey() {
        return this.mSharedPref.getString(SharedPreferencesKeys.secret_key.toString(), "");
    }

    public void setPokerSkipTime(long time) {
        // The time is stored as a long. Its getter supplies the current clock when the key is
        // absent.
        this.mEditor.putLong(SharedPreferencesKeys.skip_time_poker.toString(), time);
        mEditor.commit();
    }

    public long getPokerSkipTime() {
        // An unset key reads as the current System.currentTimeMillis() rather than 0. For example,
        // a caller subtracting it from the time a moment later gets about zero instead of the
        // whole epoch time.
        return this.mSharedPref.getLong(SharedPreferencesKeys.skip_time_poker.toString(), System.currentTimeMillis());
    }

    public String getLeagueSelectedTab() {
        // selected_tab is a String key, distinct from the int keys tab_selected and
        // default_tab_selected, so each is stored and read on its own.
        return this.mSharedPref.getString(SharedPreferencesKeys.selected_tab.toString(), "");
    }

    public void setLeagueSelectedTab(String leagueSelectedTab) {
        this.mEditor.putString(SharedPreferencesKeys.selected_tab.toString(), leagueSelectedTab);
        mEditor.commit();
    }

    public String getUserBalance() {
        // The balance is text and defaults to an empty string, so a caller parsing it needs to
        // handle "".
        return this.mSharedPref.getString(SharedPreferencesKeys.user_balance.toString(), "");
    }

    public void setUserBalance(String balance) {
        this.mEditor.putString(SharedPreferencesKeys.user_balance.toString(), balance);
        mEditor.commit();
    }

    public String getMiniLeagueSize() {
        // The league size is text that reads "20" when unset.
        return this.mSharedPref.getString(SharedPreferencesKeys.min_size.toString(), "20");
    }

    public void setMiniLeagueSize(String size) {
        this.mEditor.putString(SharedPreferencesKeys.min_size.toString(), size);
        mEditor.commit();
    }

    public String getPlayerBaseImagePath() {
        // Returns the stored image path, or an empty string before setPlayerBaseImagePath runs.
        return this.mSharedPref.getString(SharedPreferencesKeys.playerPath.toString(), "");
    }

    public void setPlayerBaseImagePath(String imagePath) {
        this.mEditor.putString(SharedPreferencesKeys.playerPath.toString(), imagePath);
        mEditor.commit();
    }

    public void setSendInviteEnable(String status) {
        // The invite enable flag is text. getSendInviteEnable returns "0" until a value is stored.
        this.mEditor.putString(SharedPreferencesKeys.send_invite_enable.toString(), status);
        mEditor.commit();
    }

    public String getSendInviteEnable() {
        return this.mSharedPref.getString(SharedPreferencesKeys.send_invite_enable.toString(), "0");
    }

    public String getStringValue(String mKey) {
        // The raw-key string getter defaults to "1,2,4". The same absent key read through
        // getStringValueNew gives "".
        return this.mSharedPref.getString(mKey, "1,2,4");
    }

    public void setStringValue(String mKey, String mValue) {
        // Writes exactly as setStringValueNew does; the two pairs differ only in their getters'
        // defaults.
        this.mEditor.putString(mKey, mValue);
        mEditor.commit();
    }

    public String getStringValueNew(String mKey) {
        // Returns an empty string for an absent key. It throws ClassCastException if the key holds
        // a non-string value.
        return this.mSharedPref.getString(mKey, "");
    }

    public void setStringValueNew(String mKey, String mValue) {
        this.mEditor.putString(mKey, mValue);
        mEditor.commit();
    }

    public int getTutorialSessionCount() {
        // The tutorial session counter uses app_open_count_tutorial, a key separate from
        // app_open_count and app_open_count_invite.
        return this.mSharedPref.getInt(SharedPreferencesKeys.app_open_count_tutorial.toString(), 0);
    }

    public void setTutorialSessionCount(int count) {
        this.mEditor.putInt(SharedPreferencesKeys.app_open_count_tutorial.toString(), count);
        mEditor.commit();
    }

    public int getAppOpenCount() {
        // Defaults to 1, so the first launch reads 1 before any count is stored.
        return this.mSharedPref.getInt(SharedPreferencesKeys.app_open_count.toString(), 1);
    }

    public void setAppOpenCount(int appOpenCount) {
        this.mEditor.putInt(SharedPreferencesKeys.app_open_count.toString(), appOpenCount);
        mEditor.commit();
    }

    public int getOpenCountForInvite() {
        // The invite open counter also starts at 1 when unset and is stored separately from the
        // general open count.
        return this.mSharedPref.getInt(SharedPreferencesKeys.app_open_count_invite.toString(), 1);
    }

    public void setOpenCountInvite(int appOpenCount) {
        this.mEditor.putInt(SharedPreferencesKeys.app_open_count_invite.toString(), appOpenCount);
        mEditor.commit();
    }

    public void setAddNoteCount(int addNoteCount) {
        // Replaces the note count; getAddNoteCount returns 0 until it is set.
        this.mEditor.putInt(SharedPreferencesKeys.add_note_count.toString(), addNoteCount);
        mEditor.commit();
    }

    public int getAddNoteCount() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.add_note_count.toString(), 0);
    }

    public void setBranchRedirectionType(String redirectionType) {
        // The redirection type is text, and its getter returns an empty string when unset.
        this.mEditor.putString(SharedPreferencesKeys.branch_redirection_type.toString(), redirectionType);
        mEditor.commit();
    }

    public String getBranchRedirectionType() {
        return this.mSharedPref.getString(SharedPreferencesKeys.branch_redirection_type.toString(), "");
    }

    public void setTutorialsUser(String mResponse) {
        // user_tutorials and app_tutorials are separate keys. Each getter returns the stored text
        // as given, or an empty string.
        this.mEditor.putString(SharedPreferencesKeys.user_tutorials.toString(), mResponse);
        mEditor.commit();
    }

    public void setTutorialsApp(String mResponse) {
        this.mEditor.putString(SharedPreferencesKeys.app_tutorials.toString(), mResponse);
        mEditor.commit();
    }

    public String getTutorialsUser() {
        return this.mSharedPref.getString(SharedPreferencesKeys.user_tutorials.toString(), "");
    }

    public String getTutorialsApp() {
        return this.mSharedPref.getString(SharedPreferencesKeys.app_tutorials.toString(), "");
    }

    public String getSavedUserEditedName() {
        // Reads user_saved_name, which setSavedEditedUsername writes. This key is distinct from
        // username and username_edited.
        return this.mSharedPref.getString(SharedPreferencesKeys.user_saved_name.toString(), "");
    }

    public void setSavedEditedUsername(String mResponse) {
        this.mEditor.putString(SharedPreferencesKeys.user_saved_name.toString(), mResponse);
        mEditor.commit();
    }

    public int getDefaultTabSelected() {
        // An int tab index that defaults to 0 when unset.
        return this.mSharedPref.getInt(SharedPreferencesKeys.default_tab_selected.toString(), 0);
    }

    public void setDefaultTabSelected(int tabSelected) {
        this.mEditor.putInt(SharedPreferencesKeys.default_tab_selected.toString(), tabSelected);
        mEditor.commit();
    }

    public void setIsBecomePartner(int isPartner) {
        // The partner flag is an int that defaults to 0.
        this.mEditor.putInt(SharedPreferencesKeys.is_partner.toString(), isPartner);
        mEditor.commit();
    }

    public int getIsBecomePartner() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.is_partner.toString(), 0);
    }

    public void setNeedToShowReversedTutorials(boolean isfacbookEnable) {
        // Writes isNeedReversedTutorials. Its getter reads true until false is stored, so the
        // tutorial shows by default.
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedReversedTutorials.toString(), isfacbookEnable);
        mEditor.commit();
    }

    public boolean isNeedToShowReversedTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedReversedTutorials.toString(), true);
    }

    public void setNeedToShowWizardTutorials(boolean isfacbookEnable) {
        // The setter and the getter below are spelled differently, but both use the
        // isNeedWizardTutorials key and default to true.
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedWizardTutorials.toString(), isfacbookEnable);
        mEditor.commit();
    }

    public boolean isNeedToShowWizaredTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedWizardTutorials.toString(), true);
    }

    public boolean isNeedToShowNEW() {
        // Reads new_status; it is true until setNeedToShowNEW stores false.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.new_status.toString(), true);
    }

    public void setNeedToShowNEW(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.new_status.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isToolTipStatus() {
        // Reads tool_tip; it is true until false is stored.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.tool_tip.toString(), true);
    }

    public void setToolTipStatus(boolean toolTip) {
        this.mEditor.putBoolean(SharedPreferencesKeys.tool_tip.toString(), toolTip);
        mEditor.commit();
    }

    public void setLanguage(String language) {
        // The language code is stored as given and read back with "en" as the default.
        this.mEditor.putString(SharedPreferencesKeys.current_language.toString(), language);
        mEditor.commit();
    }

    public String getLanguage() {
        return this.mSharedPref.getString(SharedPreferencesKeys.current_language.toString(), "en");
    }

    public int getPokerTutorialSessionCount() {
        // The poker and rummy tutorial counters use separate int keys, each defaulting to 0.
        return this.mSharedPref.getInt(SharedPreferencesKeys.poker_count_tutorial.toString(), 0);
    }

    public void setPokerTutorialSessionCount(int sessionCount) {
        this.mEditor.putInt(SharedPreferencesKeys.poker_count_tutorial.toString(), sessionCount);
        mEditor.commit();
    }

    public int getRummyTutorialSessionCount() {
        return this.mSharedPref.getInt(SharedPreferencesKeys.rummy_count_tutorial.toString(), 0);
    }

    public void setRummyTutorialSessionCount(int sessionCount) {
        this.mEditor.putInt(SharedPreferencesKeys.rummy_count_tutorial.toString(), sessionCount);
        mEditor.commit();
    }

    public void setCurrentTimeJoinedLeague(long timeJoinedLeague) {
        // Stored as a long; getCurrentTimeJoinedLeague returns 0 when it is unset.
        this.mEditor.putLong(SharedPreferencesKeys.cur_millisec_joined_league.toString(), timeJoinedLeague);
        mEditor.commit();
    }

    public long getCurrentTimeJoinedLeague() {
        return this.mSharedPref.getLong(SharedPreferencesKeys.cur_millisec_joined_league.toString(), 0);
    }

    public void setHomeSportSelected(String homeSportSelected) {
        // Returns the stored sport as text, or an empty string when unset.
        this.mEditor.putString(SharedPreferencesKeys.home_sport_selected.toString(), homeSportSelected);
        mEditor.commit();
    }

    public String getHomeSportSelected() {
        return this.mSharedPref.getString(SharedPreferencesKeys.home_sport_selected.toString(), "");
    }


    public void setRewardTime(long rewardTime) {
        // The reward time defaults to 1, not 0, when read before any value is stored.
        this.mEditor.putLong(SharedPreferencesKeys.reward_time.toString(), rewardTime);
        mEditor.commit();
    }

    public long getRewardTime() {
        return this.mSharedPref.getLong(SharedPreferencesKeys.reward_time.toString(), 1);
    }


    public long getPopupBannerDuration() {
        // The popup banner uses three keys, for duration, shown time and URL. The two long values
        // default to 0 and the URL to an empty string.
        return this.mSharedPref.getLong(SharedPreferencesKeys.popup_banner_duration.toString(), 0);
    }

    public void setPopupBannerDuration(long duration) {
        this.mEditor.putLong(SharedPreferencesKeys.popup_banner_duration.toString(), duration);
        mEditor.commit();
    }

    public long getPopupBannerShownTime() {
        return this.mSharedPref.getLong(SharedPreferencesKeys.popup_banner_time.toString(), 0);
    }

    public void setPopupBannerShownTime(long time) {
        this.mEditor.putLong(SharedPreferencesKeys.popup_banner_time.toString(), time);
        mEditor.commit();
    }

    public String getPopupBannerURL() {
        return this.mSharedPref.getString(SharedPreferencesKeys.popup_banner_url.toString(), "");
    }

    public void setPopupBannerURL(String url) {
        this.mEditor.putString(SharedPreferencesKeys.popup_banner_url.toString(), url);
        mEditor.commit();
    }

    public String getRefreshedToken() {
        // Reads refreshed_token, which is separate from both access-token keys.
        return this.mSharedPref.getString(SharedPreferencesKeys.refreshed_token.toString(), "");
    }

    public void setRefreshedToken(String refreshed_token) {
        this.mEditor.putString(SharedPreferencesKeys.refreshed_token.toString(), refreshed_token);
        mEditor.commit();
    }

    public float getBonus() {
        // The bonus is a float here, unlike the String keys signup_bonus and referal_bonus, and it
        // defaults to 0.0f.
        return this.mSharedPref.getFloat(SharedPreferencesKeys.bonus.toString(), 0.0f);
    }

    public void setBonus(float bonus) {
        this.mEditor.putFloat(SharedPreferencesKeys.bonus.toString(), bonus);
        mEditor.commit();
    }

    public String getAccessToken() {
        // Returns the token written by setAccessToken, or an empty string when none is stored.
        return this.mSharedPref.getString(SharedPreferencesKeys.accesstoken.toString(), "");
    }

    public String getNewAccessToken() {
        // Reads accesstoken_old, the key that setNewAccessToken writes.
        return this.mSharedPref.getString(SharedPreferencesKeys.accesstoken_old.toString(), "");
    }

    public void setNewAccessToken(String newToken) {
        this.mEditor.putString(SharedPreferencesKeys.accesstoken_old.toString(), newToken);
        mEditor.commit();
    }

    public int getTabSelected() {
        // tab_selected holds an int index that defaults to 0.
        return this.mSharedPref.getInt(SharedPreferencesKeys.tab_selected.toString(), 0);
    }

    public void setTabSelected(int tabSelected) {
        this.mEditor.putInt(SharedPreferencesKeys.tab_selected.toString(), tabSelected);
        mEditor.commit();
    }

    public boolean getNewUser() {
        // new_user reads false until setNewUser stores true.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.new_user.toString(), false);
    }

    public void setNewUser(boolean state) {
        this.mEditor.putBoolean(SharedPreferencesKeys.new_user.toString(), state);
        mEditor.commit();
    }
                //whether the branch tracking url was hit
    public void setBranchTrackingUrl(boolean val) {
        // Writes branchTrackUrlHit; isBranchTrackingUrlSet reads false until true is stored.
        this.mEditor.putBoolean(SharedPreferencesKeys.branchTrackUrlHit.toString(), val);
        mEditor.commit();
    }

    public boolean isBranchTrackingUrlSet() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.branchTrackUrlHit.toString(), false);
    }

    public void setTabOrder(String mTabOrder){
        this.mEditor.putString(SharedPreferencesKeys.tab_order.toString(), mTabOrder);
        mEditor.commit();
    }

    public String getTabOrder() {
        // Returns the stored tab order text, or "1,2,3" when unset.
        return this.mSharedPref.getString(SharedPreferencesKeys.tab_order.toString(), "1,2,3");
    }

    public String getLastLoginDate() {
        // The last login date is stored as text in whatever form the caller passes.
        return this.mSharedPref.getString(SharedPreferencesKeys.login_date.toString(), "");
    }

    public void setLastLoginDate(String mLastLoginDate) {
        this.mEditor.putString(SharedPreferencesKeys.login_date.toString(), mLastLoginDate);
        mEditor.commit();
    }

    public boolean isInvitePopupAlreadyVisible(){
        // Reads false until setInvitePopupAlreadyVisible stores true.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.is_popup_invite_visible.toString(), false);
    }
                                        //invite status
    public void setInvitePopupAlreadyVisible(boolean mStatus){
        this.mEditor.putBoolean(SharedPreferencesKeys.is_popup_invite_visible.toString(), mStatus);
        mEditor.commit();
    }
                                //number of phonebook contact saved
    public int getPhoneBookSaved(){
        return this.mSharedPref.getInt(SharedPreferencesKeys.phone_book_saved.toString(), 0);
    }
    /**
     * Stores a count that replaces the previous one rather than adding to it; the getter above
     * returns 0 when unset.
     */
    public void setPhoneBookSaved(int mSavedCount){
        this.mEditor.putInt(SharedPreferencesKeys.phone_book_saved.toString(), mSavedCount);
        mEditor.commit();
    }
                               //user level
    public int getUserProgressLevel(){
        // The progress level is an int that defaults to 0.
        return this.mSharedPref.getInt(SharedPreferencesKeys.user_level.toString(), 0);
    }

    public void setUserProgressLevel(int mUserLevel){
        this.mEditor.putInt(SharedPreferencesKeys.user_level.toString(), mUserLevel);
        mEditor.commit();
    }

    public void setisFromBranch(boolean isUrl){
        // Writes isFromBranch; the getter below reads false until true is stored.
        this.mEditor.putBoolean(SharedPreferencesKeys.isFromBranch.toString(), isUrl);
        mEditor.commit();
    }

    public boolean isFromBranch(){
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isFromBranch.toString(), false);
    }

    public void setNeedRewardDialog(boolean val){
        // Writes reward_popup_staus; getNeedRewardDialog reads false by default.
        this.mEditor.putBoolean(SharedPreferencesKeys.reward_popup_staus.toString(), val);
        mEditor.commit();
    }

    public boolean getNeedRewardDialog(){
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.reward_popup_staus.toString(), false);
    }

    public String getCatSubCatData(){
        // When nothing is stored, this returns a built-in JSON text. It holds a response object
        // with a cat array; each entry has cid, cname and a subcat list of sid and sname pairs. A
        // caller parsing the result must handle both this default and server data.
        return this.mSharedPref.getString(SharedPreferencesKeys.cat_subcat_json.toString(),
                "{\"response\":{\"cat\":[{\"cid\":1,\"cname\":\"PASS\",\"subcat\":[{\"sid\":1,\"sname\":\"Pass Issue\"},{\"sid\":2,\"sname\":\"Redeem Issue\"},{\"sid\":3,\"sname\":\"Purchaise Issue\"}]},{\"cid\":2,\"cname\":\"RANKING\",\"subcat\":[{\"sid\":1,\"sname\":\"Same Rank Issue\"},{\"sid\":1,\"sname\":\"update Rank Issue\"}]},{\"cid\":3,\"cname\":\"Game Engeen\",\"subcat\":[{\"sid\":1,\"sname\":\"Same Team\"},{\"sid\":1,\"sname\":\"Tourney Issue\"}]}]}}");
    }

    public void setSupportCatSubCatData(String mData){
        // Stores the text as given without checking it, and getCatSubCatData hands it back
        // unchanged.
        this.mEditor.putString(SharedPreferencesKeys.cat_subcat_json.toString(),mData);
        mEditor.commit();
    }

    public long getLocationAccessTime() {
        // Stored as a long; getLocationAccessTime returns 0 when it is unset.
        return this.mSharedPref.getLong(SharedPreferencesKeys.location_time.toString(), 0);
    }

    public void setLocationAccessTime(long time) {
        this.mEditor.putLong(SharedPreferencesKeys.location_time.toString(), time);
        mEditor.commit();
    }

    public String getMarketingTitle() {
        // Defaults to "Direct" when no marketing title is stored.
        return this.mSharedPref.getString(SharedPreferencesKeys.marketing_title.toString(), "Direct");
    }

    public void setMarketingTitle(String marketingTitle) {
        this.mEditor.putString(SharedPreferencesKeys.marketing_title.toString(), marketingTitle);
        mEditor.commit();
    }

    public boolean getNeedToShowHomeLocation1() {
        // The three home-location flags use their own keys. Each reads true until its setter
        // stores false.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.home_location_visible1.toString(), true);
    }

    public void setNeedToShowHomeLocation1(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.home_location_visible1.toString(), mStatus);
        mEditor.commit();
    }

    public boolean getNeedToShowHomeLocation2() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.home_location_visible2.toString(), true);
    }

    public void setNeedToShowHomeLocation2(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.home_location_visible2.toString(), mStatus);
        mEditor.commit();
    }

    public boolean getNeedToShowHomeLocation3() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.home_location_visible3.toString(), true);
    }

    public void setNeedToShowHomeLocation3(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.home_location_visible3.toString(), mStatus);
        mEditor.commit();
    }

    public String getPassesStatus() {
        // The passes status is text that defaults to "0".
        return this.mSharedPref.getString(SharedPreferencesKeys.passes_status.toString(), "0");
    }

    public void setPassesStatus(String status) {
        this.mEditor.putString(SharedPreferencesKeys.passes_status.toString(), status);
        mEditor.commit();
    }

    public String getReferalCode() {
        // Reads referalcode. setReferralCode further down writes the different key referal_code,
        // so a value saved there is not seen here.
        return this.mSharedPref.getString(SharedPreferencesKeys.referalcode.toString(), "");
    }

    public void setReferalCode(String referalCode) {
        this.mEditor.putString(SharedPreferencesKeys.referalcode.toString(), referalCode);
        mEditor.commit();
    }

    public String getThisUserInfo() {
        // Returns the stored user text, or an empty string when unset.
        return this.mSharedPref.getString(SharedPreferencesKeys.this_user.toString(), "");
    }

    public void setThisUserInfo(String userInfo) {
        this.mEditor.putString(SharedPreferencesKeys.this_user.toString(), userInfo);
        mEditor.commit();
    }

    public long getUpdateDuration() {
        // Reads cur_millisec as a long with a default of 0. setUpdateDuration writes the same key.
        return this.mSharedPref.getLong(SharedPreferencesKeys.cur_millisec.toString(), 0);
    }

    public void setUpdateDuration(long duration) {
        this.mEditor.putLong(SharedPreferencesKeys.cur_millisec.toString(), duration);
        mEditor.commit();
    }

    public String getUserID() {
        // The user id is text and defaults to an empty string.
        return this.mSharedPref.getString(SharedPreferencesKeys.userID.toString(), "");
    }

    public void setUserID(String userID) {
        this.mEditor.putString(SharedPreferencesKeys.userID.toString(), userID);
        mEditor.commit();
    }

    public String getUserNameEdited() {
        return this.mSharedPref.getString(SharedPreferencesKeys.username_edited.toString(), "");
    }

    public void setUserNameEdited(String userNameEdited) {
        this.mEditor.putString(SharedPreferencesKeys.username_edited.toString(), userNameEdited);
        mEditor.commit();
    }

    public String getUserPhone() {
        // Returns the stored phone text, or an empty string.
        return this.mSharedPref.getString(SharedPreferencesKeys.phone.toString(), "");
    }

    public void setUserPhone(String phone) {
        this.mEditor.putString(SharedPreferencesKeys.phone.toString(), phone);
        mEditor.commit();
    }

    public int isFacebookEnable() {
        // Despite its name, this returns an int. It defaults to 1, and setFacebookLOginStatus
        // writes the same key.
        return this.mSharedPref.getInt(SharedPreferencesKeys.is_fb_android_enable.toString(), 1);
    }

    public void setFacebookLOginStatus(int status) {
        this.mEditor.putInt(SharedPreferencesKeys.is_fb_android_enable.toString(), status);
        mEditor.commit();
    }

    public boolean isLogin() {
        // Reads false until setLoginstatus stores true; after clearPreferences it reads false
        // again.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isLogin.toString(), false);
    }

    public void setLoginstatus(boolean status) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isLogin.toString(), status);
        mEditor.commit();
    }

    public boolean isNeedToShowBaseballTutorials() {
        // The per-sport and per-mode tutorial flags below each use their own key and read true
        // until false is stored.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedBaseballTutorials.toString(), true);
    }

    public void setNeedToShowBaseballTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedBaseballTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowBasketballTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedBasketballTutorials.toString(), true);
    }

    public void setNeedToShowBasketballTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedBasketballTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowBattingTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedBattingTutorials.toString(), true);
    }

    public void setNeedToShowBattingTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedBattingTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowBowlingTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedBowlingTutorials.toString(), true);
    }

    public void setNeedToShowBowlingTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedBowlingTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowClassicTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedClassicTutorials.toString(), true);
    }

    public void setNeedToShowClassicTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedClassicTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowFootballTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedFootballTutorials.toString(), true);
    }

    public void setNeedToShowFootballTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedFootballTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowKabaddiTutorials() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.isNeedKabaddiTutorials.toString(), true);
    }

    public void setNeedToShowKabaddiTutorials(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.isNeedKabaddiTutorials.toString(), mStatus);
        mEditor.commit();
    }

    public boolean isNeedToShowNotifications() {
        // Reads notification_status, which defaults to true.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.notification_status.toString(), true);
    }

    public void setNeedToShowNotifications(boolean mStatus) {
        this.mEditor.putBoolean(SharedPreferencesKeys.notification_status.toString(), mStatus);
        mEditor.commit();
    }

    public void setTutorialsData(String mResponse) {
        // Stores the text under tutorialsDataTime; tutorialsData() reads that key back with an
        // empty-string default.
        this.mEditor.putString(SharedPreferencesKeys.tutorialsDataTime.toString(), mResponse);
        mEditor.commit();
    }

    public String tutorialsData() {
        return this.mSharedPref.getString(SharedPreferencesKeys.tutorialsDataTime.toString(), "");
    }

    public void setUserEmail(String userEmail) {
        // userEmail and email are separate keys, so setUserEmail and setEmail do not overwrite
        // each other.
        this.mEditor.putString(SharedPreferencesKeys.userEmail.toString(), userEmail);
        mEditor.commit();
    }

    public void setEmail(String email) {
        this.mEditor.putString(SharedPreferencesKeys.email.toString(), email);
        mEditor.commit();
    }

    public void setUserPass(String pass) {
        // Only a SHA-256 digest of the password is kept, never the password itself; nothing reads
        // it back. A null password removes the key, as before.
        String digest = null;
        if (pass != null) {
            try {
                // The password is fixed to UTF-8 bytes, so the same password hashes the same way
                // whatever the device's default charset. The 32-byte digest becomes a 44-character
                // Base64 string ending in one '=', and NO_WRAP leaves out the line terminator.
                digest = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(pass.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform provides SHA-256.
            }
        }
        // If the catch block above ran, digest is still null at this point, so the key is removed
        // instead of being updated.
        this.mEditor.putString(SharedPreferencesKeys.pass.toString(), digest);
        mEditor.commit();
    }

    public void setAccountType(String accountType) {
        // The account type is stored as given under accountType.
        this.mEditor.putString(SharedPreferencesKeys.accountType.toString(), accountType);
        mEditor.commit();
    }

    public String getLoginType() {
        // loginType is read as text and defaults to an empty string.
        return this.mSharedPref.getString(SharedPreferencesKeys.loginType.toString(), "");
    }

    public void setLoginType(String loginType) {
        this.mEditor.putString(SharedPreferencesKeys.loginType.toString(), loginType);
        mEditor.commit();
    }

    public void setReferralCode(String referralCode) {
        // Writes referal_code, which is not the referalcode key that getReferalCode reads.
        this.mEditor.putString(SharedPreferencesKeys.referal_code.toString(), referralCode);
        mEditor.commit();
    }

    public String getUserName() {
        // Reads username, a key distinct from user_saved_name and username_edited, and returns an
        // empty string when unset.
        return this.mSharedPref.getString(SharedPreferencesKeys.username.toString(), "");
    }

    public void setSignUpBonus(String signUpBonus) {
        // The signup and referral bonuses are stored as text under their own keys, separate from
        // the float bonus key.
        this.mEditor.putString(SharedPreferencesKeys.signup_bonus.toString(), signUpBonus);
        mEditor.commit();
    }

    public void setReferalBonus(String referalBonus) {
        this.mEditor.putString(SharedPreferencesKeys.referal_bonus.toString(), referalBonus);
        mEditor.commit();
    }

    public void setFragmentselectedInProfile(String frag) {
        // Stores the given text under the frag key.
        this.mEditor.putString(SharedPreferencesKeys.frag.toString(), frag);
        mEditor.commit();
    }

    public void setIsHardCodeCodeSent(boolean sent) {
        // Writes hard_code_sent as a boolean.
        this.mEditor.putBoolean(SharedPreferencesKeys.hard_code_sent.toString(), sent);
        mEditor.commit();
    }

    public void setVernaculerStatus(boolean status) {
        // Writes vernacular_status; getVernaculerStatus reads false until true is stored.
        this.mEditor.putBoolean(SharedPreferencesKeys.vernacular_status.toString(), status);
        mEditor.commit();
    }

    public boolean getVernaculerStatus() {
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.vernacular_status.toString(), false);
    }

    public boolean getHowToPlayPlayerStock() {
        // Reads false until howToPlayPlayerStock(true) has stored true.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.how_to_play_player_stock.toString(), false);
    }

    public void howToPlayPlayerStock(boolean shown) {
        this.mEditor.putBoolean(SharedPreferencesKeys.how_to_play_player_stock.toString(), shown);
        mEditor.commit();
    }

    public boolean getPlayerIntelligenceToolTip() {
        // Reads player_intelligence_tool_tip, which defaults to false when unset.
        return this.mSharedPref.getBoolean(SharedPreferencesKeys.player_intelligence_tool_tip.toString(), false);
    }
}
