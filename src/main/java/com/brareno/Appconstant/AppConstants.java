/*
 * Gathers the program's shared constants in one interface. They include short identifier strings,
 * full page addresses, player role codes, credit limits, team and HTTP-method values, and a group
 * of closing-time names. All fields are implicitly public static final. Nearly all are
 * compile-time constants and are inlined where they are used. min_45 and its aliases are the
 * exception: they are read from AppPreference once, when the interface is initialised.
 */
package com.brareno.Appconstant;

import com.brareno.AppPrefrences.AppPreference;

public interface AppConstants {
    String USER_NAME_EDITABLE = "USERNAME_EDITABLE";
    String USER_NAME = "USER_NAME";
    String LOGIN_BY_FACEBOOK = "Login by facebook";
    String LOGIN_BY_GOOGLE = "Login by google";
    String LOGIN_BY_EMAIL = "Login by email";
    String USER_SIGNUP = "User Signup";
    String BONUS_PERCENTAGE = "BONUS_PERCENTAGE";
    String BONUS_APPLICABLE = "BONUS_APPLICABLE";
    String TICKET_APPLIED = "TICKET_APPLIED";
    String PROMO_CODE = "PROMO_CODE";
    String JOINING_AMOUNT = "AMOUNT";
    String POINT_SYSTEM_URL = "POINT_SYSTEM";
    String FAQ_URL = "FAQ";
    String HOW_TO_PLAY_URL = "HOW_TO_PLAY";
    String ABOUT_US_URL = "ABOUT_US_URL";
    String PRIVACY_POLICY_URL = "PRIVACY_POLICY_URL";
    String PROMOTION_URL = "PROMOTION_URL";
    /**
     * Unlike the *_URL names above, which hold short identifiers, this one and the m*URL fields
     * below hold full page addresses.
     */
    String TERM_CONDITION_URL = "https://www.playarena.example/terms.html";
    String mPoinSystemURL = "https://www.playarena.example/pointssystem.html";
    String mFAQURL = "https://www.playarena.example/faq.html";
    String mHowToPlayURL = "https://www.playarena.example/howtoplay.html";
    String mAboutUsURL = "https://www.playarena.example/aboutus.html";
    String mPrivacyPolicyURL = "https://www.playarena.example/privacypolicy.html";
    String mContactUsURL = "https://www.playarena.example/contact.html";
    String mPromotionURL = "https://www.playarena.example/promotions.html";
    String DIALOG_TITLE = "PlayArena";
    /**
     * Role codes are not in numeric order: BOWLER is 3 and ALLROUNDER is 4, so compare by name
     * rather than by declaration position.
     */
    int KEEPER = 1;
    int BATSMAN = 2;
    int ALLROUNDER = 4;
    int BOWLER = 3;
    /**
     * The batting limit, 45, is lower than the classic limit, 100.
     */
    int MAX_CREDIT_BATTING = 45;
    int MAX_CREDIT_CLASSIC = 100;
    String MAX_PLAYER = "MAX_PLAYER";
    int MAX_TEAM = 4;
    String KARBONN = "GIONEE";
    String ENTRY_FEE = "ENTRY_FEE";
    String START_DATE_UNIX = "START_DATE_UNIX";
    String CLOSING_TIME = "CLOSING_TIME";
    String SERVER_TIME = "SERVER_TIME";
    String MAX_TEAM_MEMBER = "max_team_mem";
    String WINNER_PERCENT = "winner_per";
    String WIN_PER_USER = "win_per_user";
    String HTML_STRING = "HTML_STRING";
    String FROM = "FROM";
    String PHONE_NUMBER = "PHONE_NUMBER";
    String LEAGUE_ID = "LEAGUE_ID";
    String LEAGUE_MESSAGE = "LEAGUE_MESSAGE";
    String TEAM_NUMBER = "TEAM_NUMBER";
    String FANTASY_TYPE = "FANTASY_TYPE";
    String TOTAL_CASH = "TOTAL_CASH";
    String USER_CREDIT = "USER_CREDIT";
    String URL = "URL_SETTING";
    String MATCH_STATUS = "MATCH_STATUS";
    String BATSMAN_CONFIRMATION_MSG = "This is bowling fantasy! You want to choose a batsman?";
    String BOWLER_CONFIRMATION_MSG = "This is batting fantasy! You want to choose a bowler?";
    String MATCH_KEY = "MATCH_KEY";
    String USER_TEAMS = "USER_TEAM";
    String CREATE_TEAM = "CREATE_TEAM";
    String UPDATE_TEAM = "UPDATE_TEAM";
    String SEASON_KEY = "SEASON_KEY";
    String MATCH_SHORT_NAME = "MATCH_SHORT_NAME";
    String MATCH_INNINGS = "MATCH_INNINGS";
    String PROMO_CODE_URL = "http://203.0.113.10:8086/promotions";
    String FROM_ACTIVITY = "FROM_ACTIVITY";
    String REFERAL_CODE = "REFERAL_CODE";
    String HARD_CODE_REFERAL = "9APPSUC";
    String TERM_CONDITION = "TERM_CONDITION";
    String PUSH_TYPE = "PUSH_TYPE";
    String USER_TEAM_PDF = "USER_TEAM_PDF";
    String FROM_GA = "FROM_GA";
    String FROM_WHERE = "from_where";
    String FROM_LEAGUE_MSG_GA = "from league";
    String FROM_PRIVATE_LEAGUE_MSG_GA = "from private league";
    String FROM_JOINED_LEAGUE_MSG_GA = "from joined league";
    String FROM_HEADER_WALLET_MSG_GA = "from header";
    String FROM_LEAGUE_PREVIEW_MSG_GA = "from league preview";
    /**
     * The values are lower case; ContestFragment passes the same literal "get" to NetworkService.
     */
    String METHOD_POST = "post";
    String METHOD_GET = "get";
    String METHOD_PUT = "put";
    String METHOD_DELETE = "delete";
    /**
     * Holds a complete connection-timeout message rather than a short identifier.
     */
    String BAD_NETWORK_CONNECTION = "failed to connect to /203.0.113.10 (port 8084) after 10000ms: isConnected failed: ETIMEDOUT (Connection timed out)";
    String BRANCH_LINK = "https://playarena.link.example?";
    String ACTIVE_PROMO_CODE_CONTENT_OBJ = "ACTIVE_PROMO_CODE_CONTENT";
    String IS_FIRST_TIME = "is_first_time";
    /**
     * Not a compile-time constant: getClosingTime() runs once at interface initialisation, so
     * later changes to the preference are not seen through this field or its aliases.
     */
    String min_45 = AppPreference.INSTANCE.getClosingTime();
    /**
     * The same default closing time under the names other screens use for it.
     */
    String DEFAULT_CLOSING_TS = min_45;
    String DEFAULT_CLOSING_TIME = min_45;
    String DEFAULT_CLOSINGTIME = min_45;
    String defaultClosingTs = min_45;
    String defaultClosingTime = min_45;
    /**
     * These three also copy min_45, so they hold the same closing-time value despite their names.
     */
    String CLOSING_TIME_STAMP = min_45;
    String milli_seconds = min_45;
    String REJOINED_USER = min_45;
    /**
     * A float, so arithmetic that uses it is done in floating point.
     */
    float BALLEBAAI_COMMINSION = 10f;
    String WITHDRAWAL_POLICY = "withdraw_policy";
    String CONTACT_US_URL = "CONTACT_US_URL";
    String PLATFORM = "android";
    String CLOSED = "CLOSED";
    String USER_ID = "USER_ID";

}
