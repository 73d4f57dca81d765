/*
 * Sends analytics events and user-profile updates to CleverTap through one shared static
 * CleverTapAPI instance. init stores the default instance, and it must run before any method that
 * pushes, since each of those dereferences the static field directly. Most track methods build a
 * fresh HashMap of property keys to values, often add Platform=Android, hand a description to the
 * no-op logEvents, and then call pushEvent with an event name. Profile methods send their map
 * through pushProfile or onUserLogin instead. Several methods parse string inputs to Float or
 * Integer before sending, so those inputs must be numeric text.
 */
package app.analytics2;

import android.content.Context;
import android.text.TextUtils;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.clevertap.android.sdk.CleverTapAPI;

import app.util.AppUtils;
import com.brareno.Activities.BrareNoApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Static-only helper: every method reads the shared cleverTapApi field, and there is no
 * per-instance state, so the public constructor adds nothing.
 */
public class CleverTapEvents {

    /**
     * Event names (ending in _EVENT) and property keys (ending in _KEY) are shared by the methods
     * below, so editing one string changes the name recorded by every method that uses it.
     */
    public static String KYC_OPTION_KEY = "KYC Option";
    public static String REWARD_COIN_COST_KEY = "Reward Coin Cost";
    public static String REWARD_NAME_KEY = "Reward Name";
    public static String TEAM_CREATION_INITIATED_EVENT = "Team Creation Intitiated ";
    public static String TEAM_NUMBER_KEY= "Team number";
    public static String TEAM_CREATED_EVENT= "Team Created";
    public static String SPORTS_TAB_VISIT_KEY ="Sports Tab Visit";
    public static String FORMAT_TAB_VISIT_KEY ="Format Tab Visit";
    public static String HOW_TO_PLAY_VISIT_KEY ="How To Play Visit";
    public static String TAB_VIEWED_EVENT ="Tab Viewed";
    public static String MATCH_SHORT_NAME_KEY ="Match Short Name";
    public static String MATCH_VIEWED_EVENT ="Match Viewed";
    public static String GAME_ICON_KEY ="Game Icon";
    public static String INSTANCES_KEY ="Instances";
    public static String LAST_ENTRY_POINT_KEY ="Last Entry Point ";
    public static String SM_ICON_KEY ="SM Icon";
    public static String RE_ICON_KEY ="R&E Icon";
    public static String NOTIFICATION_ICON_KEY ="Notification Icon";
    public static String ARCADE_INTERACT_EVENT ="Arcade Interact";
    public static String BANNER_NAME_KEY ="Banner Name";
    public static String BANNER_TYPE_KEY ="Banner Type";
    public static String BANNER_POSITION_KEY ="Banner Position";
    public static String BANNER_CLICKED_EVENT ="Banner Clicked";
    public static String MATCH_VENUE_KEY ="Match Venue";
    public static String MATCH_STATUS_KEY ="Match Status";
    public static String TOTAL_DEPOSIT_AMOUNT_KEY ="Total-Deposit-Amount";
    public static String ANDROID_VALUE = "Android";
    public static String DEPOSIT_COUNT_KEY ="Deposit-Count";
    public static String PLATFORM_KEY ="Platform";
    public static String LAST_CONTEST_DATE_KEY ="Last Contest date";
    /**
     * Holds the single CleverTapAPI that every push goes through; it stays null until init runs,
     * and any push made before then throws NullPointerException.
     */
    public static CleverTapAPI cleverTapApi;
    public static String CUSTOMER_NAME_KEY = "Customer Name";
    public static String PASS_NAME_KEY = "Pass Name";
    public static String FEED_ID_KEY = "Feed ID";
    public static String GAME_NAME_KEY ="Game Name";
    public static String FEED_NAME_KEY ="Feed Name";
    public static String PAN_INITIATED_EVENT ="Pan Initiated";
    public static String TOTAL_RAKE_KEY ="Total Rake";
    public static String PAN_INITIATED_STATUS_KEY ="Pan Initiated Status";
    public static String NO_OF_REFERRALS_KEY ="No of referrals";
    public static String TRANSFER_TYPE_KEY ="Transfer Type";
    public static String TEAM_COUNT_KEY ="Team Count";
    public static String RUMMY_TRANSFER_EVENT ="Rummy Transfer";
    public static String POKER_TRANSFER_EVENT ="Poker Transfer";
    public static String PLAYER_LIFE_TIME_STATUS_KEY ="Player Life Time Status";
    public static String AFFILIATE_STATUS_KEY ="Affiliate Status";
    public static String REFERRED_BY_KEY = "Refered By";
    public static String JOIN_REFER_AND_EARN_EVENT ="Join Refer and Earn";
    public static String PP_STATUS_KEY ="PP Status";
    public static String ICON_CLICKED_EVENT ="Icon Clicked";
    public static String VERIFICATION_STATUS_KEY ="Verification Status";
    public static String BLOCK_STATUS_KEY ="Block Status";
    public static String REWARD_CLAIM_EVENT ="Reward Claim";
    public static String LEVEL_KEY = "Level";
    public static String LAST_MONTH_HIGHEST_LEVEL_KEY ="Last Month Highest Level";
    public static String CURRENT_LEVEL_KEY ="Current Level";
    public static String HIGHEST_LEVEL_LIFETIME_KEY ="Highest Level Lifetime";
    public static String TOTAL_REDEEMED_REWARDS_KEY ="Total Redeemed Rewards";
    public static String APP_VERSION_KEY = "App Version";
    public static String OS_VERSION_KEY ="OS Version";

    public CleverTapEvents() {
    }

    /**
     * Returns the shared instance as stored by init, so callers get null if init has not run yet.
     */
    public static CleverTapAPI getCleverTap(){
        return cleverTapApi;
    }

    /**
     * Records the menu icon as an Icon Clicked event, so it shares an event name with the social,
     * game, wallet and bottom-banner clicks and differs from them only by its property key.
     */
    public static void trackMenuClick(String hamburgerIcon) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Hamburger Icon", hamburgerIcon);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            logEvents("Event for othersGame", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

    }

    /**
     * Only the non-null arguments become properties, so one Icon Clicked event can carry any
     * subset of the five icon keys. Passing just gameIcon and reIcon, for example, yields a map
     * with Game Icon and R&E Icon and nothing else. If every argument is null, the event is still
     * pushed with an empty map.
     */
    public static void trackGameIcons(String gameIcon,String smIcon ,String piIcon,String reIcon,String notificationIcon) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

        // A null check, not an emptiness check, so an empty string is still recorded as a value.
        if(gameIcon != null) {
            prodViewedAction.put(GAME_ICON_KEY, gameIcon);
        }

        if(smIcon != null) {
            prodViewedAction.put(SM_ICON_KEY, smIcon);
        }

        if(piIcon != null) {
            prodViewedAction.put("PI Icon", piIcon);
        }

        if(reIcon != null) {
            prodViewedAction.put(RE_ICON_KEY, reIcon);
        }

        if(notificationIcon != null) {
            prodViewedAction.put(NOTIFICATION_ICON_KEY, notificationIcon);
        }

        logEvents("Event for", ICON_CLICKED_EVENT, prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

    }

    /**
     * Must be called with a Context before any tracking method, because getDefaultInstance is the
     * only place the shared field is assigned; calling it again replaces the stored instance.
     */
    public static void init(Context context) {
        cleverTapApi = CleverTapAPI.getDefaultInstance(context);
    }

    /**
     * Sends KYC Completed with the chosen option; the map holds only that key, with no Platform
     * property.
     */
    public static void trackKycCompleted(String kycOption) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(KYC_OPTION_KEY, kycOption);
            logEvents("Event for KycCOmpleted", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent("KYC Completed", prodViewedAction);

    }

    /**
     * Mirrors trackKycCompleted but pushes KYC Initiated, so the two events differ only by name.
     */
    public static void trackKycInitiated(String kycOption) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put(KYC_OPTION_KEY, kycOption);
        logEvents("Event for kycInitiated", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("KYC Initiated", prodViewedAction);

    }

    /**
     * Pushes under the Join Refer and Earn event name with PP Status fixed to "yes"; the method
     * takes no arguments, so every call sends identical properties.
     */
    public static void trackBecomePokerPlayer() {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put(PP_STATUS_KEY, "yes");
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for Poker mBecomePP", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent(JOIN_REFER_AND_EARN_EVENT, prodViewedAction);

    }

    /**
     * The float is autoboxed to Float, so the Amount property is sent as a number rather than
     * text.
     */
    public static void trackPokerTransfer(float transferedPoints,String transferType) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Amount", transferedPoints);
        prodViewedAction.put(TRANSFER_TYPE_KEY, transferType);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for Poker Transfer", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent(POKER_TRANSFER_EVENT, prodViewedAction);

    }

    /**
     * Same properties as trackPokerTransfer, but under the Rummy Transfer event name.
     */
    public static void trackRummyTransfer(float transferedPoints,String transferType) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Amount", transferedPoints);
        prodViewedAction.put(TRANSFER_TYPE_KEY, transferType);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for Rummy Transfer", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent(RUMMY_TRANSFER_EVENT, prodViewedAction);

    }

    /**
     * Another Icon Clicked variant, told apart by the SM Icon key; trackTabVisit and
     * trackGameIcons reuse the same key.
     */
    public static void trackSocialClick(String smIcon) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(SM_ICON_KEY, smIcon);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            logEvents("Event for Social Media Icon Clicked", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

    }

    /**
     * Sends Match Viewed with the match name, key and short name, which are put even when null,
     * since HashMap accepts null values.
     */
    public static void trackMatchViewed(String id,String matchName,String shortName,String seasonName) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Match Name", matchName);
            prodViewedAction.put("Match Key", id);
            // TextUtils.isEmpty treats null and "" alike, so Series Name is left out in both
            // cases, while the other three keys are always present.
            if(TextUtils.isEmpty(seasonName)==false) {
                prodViewedAction.put("Series Name", seasonName);
            }
            prodViewedAction.put(MATCH_SHORT_NAME_KEY, shortName);

            logEvents("Event for", MATCH_VIEWED_EVENT, prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(MATCH_VIEWED_EVENT, prodViewedAction);

    }


    /**
     * Logs the user in to CleverTap by Identity and phone, unlike pushProfile, which only updates
     * the profile already in use.
     */
    public static void pushBasicProfile(String userId, String phoneNumber) {
        HashMap<String, Object> profileUpdate = new HashMap();
        profileUpdate.put("Identity" , userId);
        // Prepends the +91 code to the raw number, so the caller must pass digits without a
        // country code; for example, "9876543210" becomes "+919876543210".
        profileUpdate.put("Phone", "+91" + phoneNumber);
        profileUpdate.put("Device", ANDROID_VALUE);
        cleverTapApi.onUserLogin(profileUpdate);
    }

    /**
     * Icon Clicked event for the other-games entry, told apart from the other icon clicks by the
     * Other Games key.
     */
    public static void trackGameClick(String othersGame) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Other Games", othersGame);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            logEvents("Event for othersGame", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

    }

    /**
     * Takes no arguments; the status is fixed to "Yes", so each call records the same payload
     * under Pan Initiated.
     */
    public static void trackPanInitiated() {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(PAN_INITIATED_STATUS_KEY,"Yes");
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            logEvents("Event for Pan Initiated", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(PAN_INITIATED_EVENT, prodViewedAction);

    }

    /**
     * Pushes Pan Status without calling logEvents, with the caller's status string passed through
     * unchanged.
     */
    public static void trackPanStatus(String verificationStatus) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(VERIFICATION_STATUS_KEY,verificationStatus);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            cleverTapApi.pushEvent("Pan Status", prodViewedAction);

    }

    /**
     * Sends Pass Purchased with the pass name, the amount as text (not parsed to a number, unlike
     * the deposit methods), the league category and the platform.
     */
    public static void trackPassPurchased(String passName, String rakeAmount, String amount,String leagueCategory) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);


            prodViewedAction.put(PASS_NAME_KEY, passName);
            prodViewedAction.put("Amount", amount);

            prodViewedAction.put("League Category", leagueCategory);
            logEvents("Event for PurchasePass", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent("Pass Purchased", prodViewedAction);
        }

    /**
     * Pushes a bare event name with no properties, for callers that need only a count.
     */
    public static void trackEvent(String eventName) {

            cleverTapApi.pushEvent(eventName);
        }

    /**
     * Records a Screen Viewed event whose single property is fixed, so every call sends the same
     * map.
     */
    public static void trackValviVoViewed() {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Live Event Details", "Event Detail page");
            cleverTapApi.pushEvent("Screen Viewed", prodViewedAction);

        }


    /**
     * Tab Viewed with a single SportX property, a different key from the Sports Tab Visit key that
     * trackTabVisit uses for the same event.
     */
    public static void trackSportTabVisit(String sport) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("SportX", sport);
            logEvents("Event for TAB", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(TAB_VIEWED_EVENT, prodViewedAction);

        }

    /**
     * Each non-null argument becomes one of the three tab keys, so a call that names only a sport
     * records just Sports Tab Visit.
     */
    public static void trackTabVisit(String sport,String seriesName,String matchName) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            if(sport != null) {
                prodViewedAction.put(SPORTS_TAB_VISIT_KEY, sport);
            }

            if(seriesName != null) {
                prodViewedAction.put(FORMAT_TAB_VISIT_KEY, seriesName);
            }

            if(matchName != null) {
                prodViewedAction.put(HOW_TO_PLAY_VISIT_KEY, matchName);
            }

            logEvents("Event for TAB", prodViewedAction.keySet().toString());
            // Pushed even when every argument is null, in which case the event carries no
            // properties.
            cleverTapApi.pushEvent(TAB_VIEWED_EVENT, prodViewedAction);

    }

    /**
     * Records Team Created with match, season, feed and team details; each value is put as given,
     * so nulls travel as null properties.
     */
    public static void trackTeamCreated(String gameType,String fantasyType,String matchId, String teamNo,String lastEntryPoint,
                                        String seasonId, String matchName, String matchFormat, String seasonName, String matchShortName,String matchCategory,
                                        String  matchStatus,String matchVenue,String feedName,String feedId ) {

            // Key names here match trackTeamCreationInitiated, so the two events can be compared
            // property by property.
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Game Type", gameType);
            prodViewedAction.put("Fantasy Type", fantasyType);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            prodViewedAction.put("Match ID", matchId);
            prodViewedAction.put(TEAM_NUMBER_KEY,teamNo);
            prodViewedAction.put("Season ID", seasonId);
            prodViewedAction.put("Match Name", matchName);

            prodViewedAction.put("Match Format", matchFormat);
            prodViewedAction.put("Season Name", seasonName);

            prodViewedAction.put(FEED_ID_KEY, feedId);
            prodViewedAction.put(FEED_NAME_KEY, feedName);

            prodViewedAction.put(MATCH_VENUE_KEY, matchVenue);
            prodViewedAction.put(MATCH_SHORT_NAME_KEY, matchShortName);

            prodViewedAction.put("Match Category", matchCategory);
            prodViewedAction.put(MATCH_STATUS_KEY,matchStatus);

            logEvents("Event for", TEAM_CREATED_EVENT, prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(TEAM_CREATED_EVENT, prodViewedAction);

        }

    /**
     * The argument order differs from trackTeamCreated: teamNo comes before matchId here, so
     * callers must pass them in this order.
     */
    public static void trackTeamCreationInitiated(String gameType, String fantasyType,String teamNo, String matchId, String lastEntryPoint, String seasonId,
                                                    String matchName, String matchFormat, String seasonName,
                                                  String matchShortName, String matchCategory, String  matchStatus, String matchVenue, String feedName, String feedId) {

            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Game Type", gameType);
            prodViewedAction.put("Fantasy Type", fantasyType);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            prodViewedAction.put("Match ID", matchId);
            // Last Entry Point is recorded only for the initiated event; the constant's string
            // ends in a space, and that space is part of the key that is sent.
            prodViewedAction.put(LAST_ENTRY_POINT_KEY,lastEntryPoint);
            prodViewedAction.put(TEAM_NUMBER_KEY,teamNo);
            prodViewedAction.put("Season ID", seasonId);
            prodViewedAction.put("Match Name", matchName);

            prodViewedAction.put("Match Format", matchFormat);
            prodViewedAction.put("Season Name", seasonName);

            prodViewedAction.put(FEED_ID_KEY, feedId);
            prodViewedAction.put(FEED_NAME_KEY, feedName);

            prodViewedAction.put(MATCH_VENUE_KEY, matchVenue);
            prodViewedAction.put(MATCH_SHORT_NAME_KEY, matchShortName);

            prodViewedAction.put("Match Category", matchCategory);
            prodViewedAction.put(MATCH_STATUS_KEY,matchStatus);

            logEvents("Event for", TEAM_CREATION_INITIATED_EVENT, prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(TEAM_CREATION_INITIATED_EVENT, prodViewedAction);

    }

    /**
     * Sends the profile through onUserLogin, so Identity decides which CleverTap profile the
     * values land on. The sign-up-only fields are added only when isSignUp is 1.
     */
    public static void pushUserProfile(int isSignUp, String userId, String name, String email, String phone, String referral_code_used,String registrationDate) {
        HashMap<String, Object> profileUpdate = new HashMap();
        profileUpdate.put("Name" , name);

        profileUpdate.put("Identity" , userId);
        profileUpdate.put("Phone", "+91" + phone);

        // Stored as a Date object, not a string, so the value is the exact moment of this call.
        profileUpdate.put("Last login date", new Date());
        if(email != null && email.length()>0)
        {
            profileUpdate.put("Email Address", email);
        }
        // Only the value 1 counts as sign-up; any other int skips the referral, channel and
        // registration-date fields.
        if(isSignUp == 1){
            // Calls equals on referral_code_used, so it must be non-null when isSignUp is 1; an
            // empty string leaves the key out.
            if(!referral_code_used.equals("")){
                profileUpdate.put("Referral code used", referral_code_used);
            }

            profileUpdate.put("Signup Channel", AppPreference.INSTANCE.getMarketingTitle());
            // The registration date string is converted by AppUtils.parseIsoDate before it is
            // sent.
            profileUpdate.put("Registration date",AppUtils.parseIsoDate(registrationDate));
        }

        profileUpdate.put("Device", ANDROID_VALUE);

        // Using onUserLogin here, rather than pushProfile, makes these values the login identity
        // for the user named by Identity.
        cleverTapApi.onUserLogin(profileUpdate);

    }

    /**
     * Updates the current profile from a response bean with name, id, phone, email and DOB. The
     * bean itself must be non-null, because its fields are read directly.
     */
    public static void pushProfileDetails(ProfileChildResponseBean profileChildResponseBean) {
        HashMap<String, Object> profileUpdate = new HashMap();
        profileUpdate.put("Name" , profileChildResponseBean.name);
        profileUpdate.put("Identity" , profileChildResponseBean.user_id);
        profileUpdate.put("Phone", "+91" + profileChildResponseBean.phone);
        if(profileChildResponseBean.email != null && profileChildResponseBean.email.length()>0)
        {
            profileUpdate.put("Email Address", profileChildResponseBean.email);
        }
        // DOB is sent only when the bean has one, after conversion by AppUtils.parseDate.
        if(profileChildResponseBean.dob != null){
            profileUpdate.put("DOB", AppUtils.parseDate(profileChildResponseBean.dob));
        }

        profileUpdate.put("Device", ANDROID_VALUE);
        // pushProfile updates the profile already in use and, unlike onUserLogin, does not switch
        // identity.
        cleverTapApi.pushProfile(profileUpdate);
    }

    /**
     * Icon Clicked variant told apart by the Wallet Icon key; trackAddCash forwards here.
     */
    public static void trackWalletIconClicked(String walletIcon) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Wallet Icon", walletIcon);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            logEvents("Event for othersGame", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

    }

    /**
     * The int position is boxed to Integer, so Banner Position is sent as a number; position 0 is
     * kept like any other value.
     */
    public static void trackBannerClicked(String bannerType,String bannerName,int position){
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(BANNER_NAME_KEY,bannerName);
            prodViewedAction.put(BANNER_TYPE_KEY,bannerType);
            prodViewedAction.put(BANNER_POSITION_KEY,position);

            logEvents("Event for", BANNER_CLICKED_EVENT, prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(BANNER_CLICKED_EVENT, prodViewedAction);

        }


        /**
         * Records Arcade Interact; the gameType argument is stored under the Game Name key.
         */
        public static void trackArcadeInteraction (String gameType){
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put(GAME_NAME_KEY,gameType);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            logEvents("Event for bbArcade", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ARCADE_INTERACT_EVENT, prodViewedAction);

        }

        /**
         * The event name and the property key are the same string, NFCC CLICK.
         */
        public static void trackNfccClicked (String nfcc){
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("NFCC CLICK",nfcc);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            logEvents("Event for bbNFCCClicked", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent("NFCC CLICK", prodViewedAction);

        }


        /**
         * Same shape as trackNfccClicked, with NFCC SHARE as both the event name and the key.
         */
        public static void trackNfccShared (String nfcc){
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("NFCC SHARE",nfcc);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            logEvents("Event for bbNFCCShare", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent("NFCC SHARE", prodViewedAction);

        }

        /**
         * Another Icon Clicked variant, this time told apart by the Bottom Banner key.
         */
        public static void trackBottomBannerClicked (String bottomBanner){
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Bottom Banner",bottomBanner);
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

            logEvents("Event for Social Media Icon Clicked", prodViewedAction.keySet().toString());
            cleverTapApi.pushEvent(ICON_CLICKED_EVENT, prodViewedAction);

        }

    /**
     * Despite the track name, this writes Block Status=BLOCKED to the user profile through
     * pushProfile instead of sending an event.
     */
    public static void trackBlockedStatus() {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put(BLOCK_STATUS_KEY,"BLOCKED");
        prodViewedAction.put("Device", ANDROID_VALUE);

        logEvents("Event for Blocked", prodViewedAction.keySet().toString());
        cleverTapApi.pushProfile(prodViewedAction);

    }

    /**
     * Both arguments are boxed types and may be null; they are put as given without logging.
     */
    public static void trackContestCancelled(Float totalCredits, Integer contestNumbers) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Price", totalCredits);
        prodViewedAction.put("Cancelled Contest Numbers", contestNumbers);

        cleverTapApi.pushEvent("Cancelled Contest", prodViewedAction);

    }

    /**
     * Reward Claim carries the level name and reward name as given, plus the platform.
     */
    public static void trackRewardClaim(String levelName, String rewardName) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put(LEVEL_KEY, levelName);
        prodViewedAction.put(REWARD_NAME_KEY, rewardName);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

        logEvents("Event for", REWARD_CLAIM_EVENT, prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent(REWARD_CLAIM_EVENT, prodViewedAction);


    }

    public static void prepareGameMap(String GameType, String FantasyType,String ID){
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Game Type", GameType);
        prodViewedAction.put("Fantasy Type", FantasyType);
        prodViewedAction.put("ID", ID);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);


    }

    /**
     * Amount is parsed with Float.parseFloat, so "250.5" is sent as 250.5f, while a null or
     * non-numeric amount throws before anything is pushed.
     */
    public static void trackDepositSuccessful(String amount,String couponCode,String paymentMethod) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Amount", Float.parseFloat(amount));
        prodViewedAction.put("Payment Method", paymentMethod);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        prodViewedAction.put("Promo Code", couponCode);
        // Passes the raw strings to logEvents, not the key set that most other methods pass.
        logEvents("Event for", "Deposit Successful",amount,paymentMethod,ANDROID_VALUE,couponCode);

        cleverTapApi.pushEvent("Deposit Successful", prodViewedAction);
    }

    /**
     * Sends League Joined with contest and match details. leagueType and leagueCategory are
     * translated to display names by AppUtils before they are put. buyIn, maxTeams and prizePool
     * must be numeric text for Float.parseFloat.
     */
    public static void trackLeagueJoined(boolean isQuizLeagueEnabled,
                                       String GameType, String SeasonName,
                                       String MatchName, String ID, String FantasyType, String leagueType, String buyIn,
                                       String maxTeams, String prizePool, String leagueCategory, String entryType,
                                       String bonusAllowed, String joiningMode, String genderMatchCategory,
                                         String matchFormat, String matchRelatedName, String matchCategory, String seasonId, String matchShortName,
                                         String feedId, String feedName, String matchVenue, int totalTeams){

        String leagueTypeName = AppUtils.getLeagueTypeName(leagueType);
        String leagueCategoryName = AppUtils.getContestTypeName(leagueCategory);

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Season Name", SeasonName);
        prodViewedAction.put("Match Name", MatchName);
        prodViewedAction.put("Match ID", ID);
        prodViewedAction.put(FEED_ID_KEY, feedId);
        prodViewedAction.put(FEED_NAME_KEY, feedName);
        prodViewedAction.put(MATCH_VENUE_KEY, matchVenue);
        prodViewedAction.put(MATCH_SHORT_NAME_KEY, matchShortName);
        prodViewedAction.put("Season ID", seasonId);
        // Match Status is fixed to "UpComing" here instead of being taken from an argument.
        prodViewedAction.put(MATCH_STATUS_KEY, "UpComing");
        prodViewedAction.put("League Type", leagueTypeName);
        prodViewedAction.put("Joining Mode", joiningMode);
        prodViewedAction.put("Gender Match Category", genderMatchCategory);
        prodViewedAction.put("Match Format", matchFormat);
        prodViewedAction.put("Match Releted Name", matchRelatedName);
        prodViewedAction.put("Match Category", matchCategory);
        prodViewedAction.put("Bonus Allowed", bonusAllowed);
        // Parsed to Float, so a buy-in of "49" is sent as 49.0; max teams and prize pool are
        // converted the same way.
        prodViewedAction.put("Buy In", Float.parseFloat(buyIn));
        prodViewedAction.put("Entry Type", entryType);
        prodViewedAction.put("Game Type", GameType);
        prodViewedAction.put(TEAM_COUNT_KEY, totalTeams);
        prodViewedAction.put("League Category", leagueCategoryName);
        prodViewedAction.put("Max teams", Float.parseFloat(maxTeams));
        prodViewedAction.put("Prize Pool", Float.parseFloat(prizePool));
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

        prodViewedAction.put("Fantasy Type", FantasyType);

        // Here the push comes before logEvents, the reverse of most methods, with no effect on
        // what is sent.
        cleverTapApi.pushEvent("League Joined", prodViewedAction);
        logEvents("Event for ", "League Joined", prodViewedAction.keySet().toString());
    }

    /**
     * Sends Quiz Joined with the same numeric parsing as trackLeagueJoined, but with fewer match
     * fields and without any Match Status.
     */
    public static void trackQuizJoined(String GameType, String SeasonName,
                                         String MatchName, String ID, String FantasyType,
                                         String leagueType, String buyIn,
                                         String maxTeams, String prizePool, String leagueCategory, String entryType,
                                         String bonusAllowed, String joiningMode, String genderMatchCategory,
                                         String matchFormat, String matchRelatedName){

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Game Type", GameType);
        prodViewedAction.put("Match Name", MatchName);
        prodViewedAction.put("ID", ID);
        prodViewedAction.put("Season Name", SeasonName);
        prodViewedAction.put("Fantasy Type", FantasyType);

        // Unlike trackLeagueJoined, leagueType and leagueCategory are sent as passed, without the
        // AppUtils name lookup.
        prodViewedAction.put("League Type", leagueType);
        prodViewedAction.put("Buy In", Float.parseFloat(buyIn));

        prodViewedAction.put("Max teams", Float.parseFloat(maxTeams));
        prodViewedAction.put("Prize Pool", Float.parseFloat(prizePool));
        prodViewedAction.put("League Category", leagueCategory);
        prodViewedAction.put("Entry Type", entryType);
        prodViewedAction.put("Bonus Allowed", bonusAllowed);
        prodViewedAction.put("Joining Mode", joiningMode);
        prodViewedAction.put("Match Format", matchFormat);
        prodViewedAction.put("Match Releted Name", matchRelatedName);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for Joined  League",prodViewedAction.keySet().toString() );
        cleverTapApi.pushEvent("Quiz Joined", prodViewedAction);
    }

    /**
     * Records OTP Requested with the phone exactly as passed, without the +91 prefix that the
     * profile methods add.
     */
    public static void trackOtpRequested(String phoneNumber,int instances) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Phone", phoneNumber);
        // The count is sent as text; for example, 3 becomes "3", not a number.
        prodViewedAction.put(INSTANCES_KEY, String.valueOf(instances));
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for ","OTP Requested",prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("OTP Requested", prodViewedAction);
    }

    /**
     * Writes the current day, formatted as text, to the profile keys for each game whose argument
     * is non-null. Only nullness matters; the argument values themselves are never stored.
     */
    public static void trackPokerPlayed(String rummy, String poker) {

        HashMap<String, Object> profileUpdate = new HashMap();

        // The pattern gives a two-digit day, the abbreviated month name in the default locale and
        // a two-digit year, joined by hyphens.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy");
        Date currentTime = new Date();
        String s = formatter.format(currentTime);

        // Both keys share the same string s, so a call with both arguments non-null stamps both
        // games with the same day.
        if (rummy != null){
            profileUpdate.put("Last Rummy Played On", s);
        }

        if (poker != null) {
            profileUpdate.put("Last Poker Played Date", s);
        }

        // Device is always added, so a call with both arguments null still pushes a profile update
        // that holds only Device.
        profileUpdate.put("Device", ANDROID_VALUE);
        logEvents( "Event for Poker Played", profileUpdate.keySet().toString());
        cleverTapApi.pushProfile(profileUpdate);
    }

    /**
     * Sends Event Joined with price, sport type and contest count as given; the boxed arguments
     * may be null.
     */
    public static void trackEventJoined(Float price, String sportType, Integer contestNumbers) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Price", price);
        prodViewedAction.put("Sport type", sportType);
        prodViewedAction.put("Contest Numbers", contestNumbers);


        cleverTapApi.pushEvent("Event Joined", prodViewedAction);
    }

    /**
     * rewardType must be non-null, since equals is called on it. "1", "2" and "3" are replaced by
     * Logistic, Digital and Reward, and any other value passes through unchanged; for example, "2"
     * is sent as "Digital" and "7" stays "7".
     */
    public static void trackRewardRedemption(String rewardType,String coinCost,String rewardName) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        if(rewardType.equals("1"))
            rewardType="Logistic";
        else if(rewardType.equals("2"))
            rewardType="Digital";
        else if(rewardType.equals("3"))
            rewardType="Reward";

        prodViewedAction.put("Reward Type", rewardType);
        prodViewedAction.put(REWARD_COIN_COST_KEY, coinCost);
        prodViewedAction.put(REWARD_NAME_KEY, rewardName);

        logEvents("Event for ", "Reward Redemption", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("Reward Redemption", prodViewedAction);
    }

    /**
     * Reads the coin totals from the bean and sends them as a Reward Store Usage event, not as
     * profile properties.
     */
    public static void trackRewardStoreUsage(ProfileChildResponseBean profileChildResponseBean) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        // Integer.parseInt has no null guard here, unlike in updateUserProfile, so both coin
        // fields must hold integer text.
        prodViewedAction.put("Total Coins Earned", Integer.parseInt(profileChildResponseBean.total_bbcoins));
        prodViewedAction.put("Current Coin Balance", Integer.parseInt(profileChildResponseBean.current_bbcoins));
        // The redeemed total comes from the bean's getTotalCoinRedeemed accessor rather than from
        // a field.
        prodViewedAction.put("Total Coins Redeemed", profileChildResponseBean.getTotalCoinRedeemed());

        logEvents("Event for ", "Reward Store Usage", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("Reward Store Usage", prodViewedAction);
    }


    /**
     * Collects ad attribution fields from the application object, which getAppContext must return
     * as that application type for the cast to succeed.
     */
    public static void trackSignUp(String couponCode,String signupBonusRewardCode,String rewardCode) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        // Each attribution field is read through a fresh cast on each line, so all of them come
        // from the same application instance.
        prodViewedAction.put("Ad Set Name", ((BrareNoApplication)BrareNoApplication.getAppContext()).mAddSetName);
        prodViewedAction.put("Ad Name", ((BrareNoApplication)BrareNoApplication.getAppContext()).mAddName);
        prodViewedAction.put("Channel", ((BrareNoApplication)BrareNoApplication.getAppContext()).mChannel);
        prodViewedAction.put("Campaign", ((BrareNoApplication)BrareNoApplication.getAppContext()).mCampaign);
        prodViewedAction.put(APP_VERSION_KEY, "3.0.1");
        prodViewedAction.put(OS_VERSION_KEY,ANDROID_VALUE);
        prodViewedAction.put("Signup Code",signupBonusRewardCode);

        logEvents("Event for", "Sign Up", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("Sign Up", prodViewedAction);
    }

    /**
     * Sends Signup Channel with the stored marketing title and the attribution fields held on the
     * application object.
     */
    public static void trackSignupChannel() {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Marketing Title", AppPreference.INSTANCE.getMarketingTitle());
        prodViewedAction.put("Customer Placement", ((BrareNoApplication) BrareNoApplication.getAppContext()).mCustomerPlacement);
        prodViewedAction.put("Campaign", ((BrareNoApplication) BrareNoApplication.getAppContext()).mCampaign);
        prodViewedAction.put("Ad Set Name", ((BrareNoApplication)BrareNoApplication.getAppContext()).mAddSetName);
        prodViewedAction.put("Ad Name", ((BrareNoApplication)BrareNoApplication.getAppContext()).mAddName);
        prodViewedAction.put("Channel", ((BrareNoApplication)BrareNoApplication.getAppContext()).mChannel);
        prodViewedAction.put("AdPartner", ((BrareNoApplication)BrareNoApplication.getAppContext()).mAdPartner);
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
        logEvents("Event for Signup Channel", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("Signup Channel", prodViewedAction);
    }

    /**
     * Amount must be numeric text for Float.parseFloat; the promo code and payment method are sent
     * as given.
     */
    public static void trackDepositInitiated(String bal, String promo, String pgType) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Amount", Float.parseFloat(bal));
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

        prodViewedAction.put("Promo Code", promo);
        prodViewedAction.put("Payment Method", pgType);


        logEvents("Event for Transaction Initiated", bal, promo, pgType);
        cleverTapApi.pushEvent("Deposit Initiated", prodViewedAction);

    }

    /**
     * Same as trackDepositInitiated in every property; only the event name, SC Deposit Initiated,
     * differs.
     */
    public static void trackScDepositInitiated(String bal, String promo, String pgType) {
        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
        prodViewedAction.put("Amount", Float.parseFloat(bal));
        prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);

        prodViewedAction.put("Promo Code", promo);
        prodViewedAction.put("Payment Method", pgType);


        logEvents("Event for Transaction Initiated", bal, promo, pgType);
        cleverTapApi.pushEvent("SC Deposit Initiated", prodViewedAction);

    }

    /**
     * Sends Login with the fixed OS and app version values; the city argument is not put into the
     * map.
     */
    public static void trackLogin(String city) {

        HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();

        prodViewedAction.put(OS_VERSION_KEY,ANDROID_VALUE);
        prodViewedAction.put(APP_VERSION_KEY, "3.0.1");


        logEvents("Event for ", "Login", prodViewedAction.keySet().toString());
        cleverTapApi.pushEvent("Login", prodViewedAction);

    }

    /**
     * Does nothing for a null or empty amount, so no event is sent and no parse is attempted. Any
     * other value must still parse as a float.
     */
    public static void trackWithdrawInitiated(String amount, String paymentMethod) {
        if (!TextUtils.isEmpty(amount)) {
            HashMap<String, Object> prodViewedAction = new HashMap<String, Object>();
            prodViewedAction.put("Amount", Float.parseFloat(amount));
            prodViewedAction.put(PLATFORM_KEY, ANDROID_VALUE);
            prodViewedAction.put("Payment Method", paymentMethod);
            logEvents("Event for Withdraw Initiated", amount, paymentMethod);
            cleverTapApi.pushEvent( "Withdrawal Initiated", prodViewedAction);


        }
    }


    /**
     * Pushes a map the caller has already built under the given name; the two prediction loggers
     * below reach CleverTap through this method.
     */
    public static void trackEventWithMap(HashMap map, String name) {
        logEvents("Event for", BANNER_CLICKED_EVENT, map.keySet().toString());
        cleverTapApi.pushEvent(name, map);

    }

    /**
     * Builds a full profile snapshot from the bean and sends it with pushProfile. Several numeric
     * fields default to 0 when null, while others are parsed only when present. obj and
     * obj.is_affiliate must be non-null.
     */
    public static void updateUserProfile(ProfileChildResponseBean obj, String playerStatus, String blockedStatus) {
        HashMap<String, Object> profileUpdate = new HashMap<String, Object>();


        // Identity and user ID hold the same id, and Phone and Mobile Number hold the same
        // +91-prefixed number, so each value is sent under both keys.
        profileUpdate.put("Identity", obj.user_id);
        profileUpdate.put("Phone", "+91" + obj.phone);
        // Builds the same +91-prefixed string as the Phone key, so both keys always carry
        // identical text.
        profileUpdate.put("Mobile Number", "+91" + obj.phone);
        profileUpdate.put("user ID", obj.user_id);

        profileUpdate.put("Name", obj.name);
        profileUpdate.put(BLOCK_STATUS_KEY, blockedStatus);
        profileUpdate.put("User Name", obj.username);
        profileUpdate.put(TOTAL_RAKE_KEY, obj.total_rakes);

        profileUpdate.put(NO_OF_REFERRALS_KEY, obj.total_referral);
        profileUpdate.put("Referral code used", obj.referred_code);
        profileUpdate.put(CUSTOMER_NAME_KEY, obj.name);

        // Skipped for null or empty values, otherwise parsed; for example, "1500" is sent as
        // 1500.0.
        if(!TextUtils.isEmpty(obj.total_cash_deposit))
            profileUpdate.put(TOTAL_DEPOSIT_AMOUNT_KEY, Float.parseFloat(obj.total_cash_deposit));

        profileUpdate.put(DEPOSIT_COUNT_KEY, obj.count_of_deposit);

        // The date is reformatted by AppUtils.formatIsoDateYear before sending.
        if (obj.last_contest_date != null) {
            profileUpdate.put(LAST_CONTEST_DATE_KEY,
                    AppUtils.formatIsoDateYear(obj.last_contest_date));
        }

        profileUpdate.put("Language", AppPreference.INSTANCE.getLanguage());
        if (obj.email != null && obj.email.length()>0) {
            profileUpdate.put("Email Address", obj.email);
        }

        // Email Address is set from any non-empty email, but the Email key is added only when
        // email_verified is exactly "1".
        if (obj.email_verified != null && obj.email_verified.equals("1")) {
            profileUpdate.put("Email", obj.email);
        }

        if (obj.dob != null) {
            profileUpdate.put("DOB", AppUtils.parseDate(obj.dob));
        }

        if (obj.gender != null) {
            profileUpdate.put("Gender", obj.gender);
        }

        profileUpdate.put("Pan Status", obj.pan_verified);

        profileUpdate.put("Bank Status", obj.bank_verified);

        profileUpdate.put("Email Status", obj.email_verified);
        // Each balance is parsed only when non-null, so a missing balance leaves its key out
        // instead of sending 0.
        if (obj.unused_amount != null) {
            profileUpdate.put("Unused Balance", Float.parseFloat(obj.unused_amount));
        }

        if (obj.credits != null) {
            profileUpdate.put("Winnings Balance",
                    Float.parseFloat(obj.credits));
        }

        if (obj.bonus_cash != null) {
            profileUpdate.put("Bonus Balance",
                    Float.parseFloat(obj.bonus_cash));
        }

        if (obj.total_cash != null) {
            profileUpdate.put("Total Wallet Balance",
                    Float.parseFloat(obj.total_cash));
        }
        // Unlike the guarded fields, registered_date is parsed with no null check.
        profileUpdate.put("Registration date", AppUtils.parseIsoDate(obj.registered_date));

        profileUpdate.put("Is Partner", obj.is_affiliate);
        // A null count becomes 0; otherwise the text is parsed, so "4" is sent as 4, and
        // non-numeric text throws NumberFormatException.
        if (obj.no_of_referals == null) {
            profileUpdate.put("No. of referrals", 0);
        } else {
            profileUpdate.put("No. of referrals", Integer.parseInt(obj.no_of_referals));
        }
        if (obj.total_affiliates == null) {
            profileUpdate.put("Successful Referrals", 0);
        } else {
            profileUpdate.put("Successful Referrals", Integer.parseInt(obj.total_affiliates));
        }

        if (obj.total_affiliate_amount == null) {
            profileUpdate.put("Lifetime Affiliate Earnings", 0);
        } else {
            profileUpdate.put("Lifetime Affiliate Earnings", Float.parseFloat(obj.total_affiliate_amount));
        }
        // Same null-to-0 rule as the referral counts, which avoids the unguarded parse that
        // trackRewardStoreUsage performs on these fields.
        if (obj.total_bbcoins == null) {
            profileUpdate.put("Total Coins Earned", 0);
        } else {
            profileUpdate.put("Total Coins Earned", Integer.parseInt(obj.total_bbcoins));
        }
        profileUpdate.put("Total Coins Redeemed", obj.getTotalCoinRedeemed());

        if (obj.current_bbcoins == null) {
            profileUpdate.put("Current Coin Balance", 0);
        } else {
            profileUpdate.put("Current Coin Balance", Integer.parseInt(obj.current_bbcoins));
        }
        profileUpdate.put(PLAYER_LIFE_TIME_STATUS_KEY, playerStatus);
        // "1" maps to Yes; "2" and any other value map to No. The equals calls need is_affiliate
        // to be non-null, and the raw value is also sent as Is Partner.
        if(obj.is_affiliate.equals("2")) {
            profileUpdate.put(AFFILIATE_STATUS_KEY, "No");
        }else if(obj.is_affiliate.equals("1")) {
            profileUpdate.put(AFFILIATE_STATUS_KEY, "Yes");
        }else{
            profileUpdate.put(AFFILIATE_STATUS_KEY, "No");
        }

        profileUpdate.put(REFERRED_BY_KEY,obj.signup_promo_code);


        // Added only when the text is non-empty, and then parsed as an integer, e.g. "3" becomes
        // 3.
        if(!TextUtils.isEmpty(obj.previousMonthMaxLevel))
            profileUpdate.put(LAST_MONTH_HIGHEST_LEVEL_KEY,Integer.parseInt(obj.previousMonthMaxLevel));

        profileUpdate.put(CURRENT_LEVEL_KEY,obj.current_level);

        profileUpdate.put(HIGHEST_LEVEL_LIFETIME_KEY,obj.highestLevelInLifetime);

        profileUpdate.put(TOTAL_REDEEMED_REWARDS_KEY,obj.totalRedeemedCount);

        profileUpdate.put("Device", ANDROID_VALUE);

        // Sent with pushProfile, so these values update the profile in use without changing its
        // identity.
        cleverTapApi.pushProfile(profileUpdate);

    }

    /**
     * Stores per-format contest totals as profile properties. The put order differs from the
     * parameter order, but each key reads its matching argument.
     */
    public static void trackContestCounts(int batting,int bowling,int classic,int kabadi,int football,int basketball,int baseball,int reverse,int wizard){
        HashMap<String, Object> profileUpdate = new HashMap();

        profileUpdate.put("Total Batting Contest", batting);
        profileUpdate.put("Total Bowling Contest", bowling);
        profileUpdate.put("Total Classic Contest", classic);
        profileUpdate.put("Total Reverse Contest",reverse);
        profileUpdate.put("Total Wizard Contest", wizard);
        profileUpdate.put("Total Kabaddi Contest", kabadi);
        profileUpdate.put("Total Football Contest", football);
        profileUpdate.put("Total BasketBall Contest",basketball);
        profileUpdate.put("Total BaseBall Contest", baseball);
        profileUpdate.put("Device", ANDROID_VALUE);
        cleverTapApi.pushProfile(profileUpdate);

    }

    // Debug logging hook; does nothing.
    public static void logEvents(String... keySets) {
    }

    /** A prediction (contest) placed on a poll: its price, sport, market, type, quantity, option and ids. */
    public static void logPredictionPlaced(Float price, String sportName, String marketName, String pollType,
                                           String quantity, String optionId, String marketId, String bidId) {
        // The price stays a Float, while quantity and the ids stay as strings.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Price", price);
        map.put("Sport", sportName);
        map.put("Market", marketName);
        map.put("Poll type", pollType);
        map.put("Quantity", quantity);
        map.put("Option", optionId);
        map.put("Market id", marketId);
        map.put("Bid id", bidId);
        trackEventWithMap(map, "Prediction Placed");
    }

    /** A poll joined: the price, the total paid, the quantity and the market. */
    public static void logPredictionJoined(String price, String totalAmount, String quantity, String marketName) {
        // Every value here is a string, including the price and total, so nothing is parsed and
        // nothing can throw a parse error.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Price", price);
        map.put("Total amount", totalAmount);
        map.put("Quantity", quantity);
        map.put("Market", marketName);
        trackEventWithMap(map, "Prediction Joined");
    }

    /**
     * Forwards all five icons unchanged, so it records exactly what trackGameIcons records.
     */
    public static void trackClick(String gameIcon, String smIcon, String piIcon, String reIcon, String notificationIcon) {
        trackGameIcons(gameIcon, smIcon, piIcon, reIcon, notificationIcon);
    }

    /**
     * Forwards to trackPokerPlayed, so it updates profile date properties instead of sending an
     * event.
     */
    public static void trackGameOpen(String rummy, String poker) {
        trackPokerPlayed(rummy, poker);
    }

    /**
     * Forwards to trackWalletIconClicked, which sends an Icon Clicked event keyed by Wallet Icon.
     */
    public static void trackAddCash(String walletIcon) {
        trackWalletIconClicked(walletIcon);
    }
}
