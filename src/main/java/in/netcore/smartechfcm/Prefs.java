/*
 * Holds the string and int constants the SDK shares: preference file names and keys, intent-extra
 * and JSON field names, notification and carousel keys, server endpoint addresses and numeric
 * event codes. Registration reads the extras under the NC_ keys from incoming intents and posts to
 * the endpoint constants. SmtPreference and Registration read and write the PREFS_ keys. Several
 * constants share a string value, for example PREFS_EVENT_ID and NC_EVENT_ID are both "eventid",
 * so a preference key and an extra name can match while belonging to different stores.
 */
package in.netcore.smartechfcm;

public class Prefs {

    // Registration
    public static final String PREFS_FILE = "NetcorePrefsFile";
    /**
     * PREFS_FILE above names the preferences file that SmtPreference wraps and into which
     * Registration.register writes PREFS_EXPIRED_FLAG.
     */
    public static final String PREFS_EVENT_ID = "eventid";
    public static final String PREFS_TX_ID = "tx";
    public static final String PREFS_TR_ID = "trid";
    public static final String PREFS_SESSION_ID = "sessionid";
    /**
     * Registration.register stores 0 here when the register response has panelStatus 1, and 1 for
     * any other value, including a missing field.
     */
    public static final String PREFS_EXPIRED_FLAG = "expiredFlag";
    public static final String PREFS_LAT = "user_latitude";
    public static final String PREFS_LONG = "user_longitude";
    public static final String PREFS_IDENTITY = "identity";
    public static final String PREFS_PROFILE = "profileDetails";
    public static final String PREFS_PAYLOAD = "payload";
    public static final String PREFS_REG_PACKAGE = "registeredapppkg";
    public static final String PREFS_REG_CLASS = "registeredappclass";
    public static final String PREFS_SENDER_ID = "sender_id";
    public static final String PREFS_APP_ID = "applicationId";
    public static final String PREFS_ICON_ID = "icon_id";
    public static final String PREFS_FLAG = "flag";
    public static final String PREFS_DEEP_LINK = "deeplink";
    /**
     * PREFS_PUSH_ID "pushId" differs in letter case from NC_PUSH_ID "pushid", and
     * PREFS_APPLICATION_ID "app_id" differs from NC_APP_ID "appid"; keys are case sensitive, so
     * the two cannot be swapped.
     */
    public static final String PREFS_PUSH_ID = "pushId";
    public static final String PREFS_APPLICATION_ID = "app_id";
    /**
     * Base address ending in a slash; each endpoint constant below appends a path with no leading
     * slash, so changing it changes every request target.
     */
    public static final String SERVER_URL = "https://pn.netcoresmartech.com/";
    // Intent Action Name
    public static final String NOTIFICATION_STATE_ACTION =
            "in.netcore.smartechfcm.NOTIFICATION_LISTENER";
    // FCM Registration
    public static final String PREFS_FB_PREF = "ah_firebase";
    /**
     * Registration.register reads the cached Firebase token under this key from the PREFS_FB_PREF
     * file, and asks FirebaseInstanceId for one when it is absent or empty.
     */
    public static final String PREFS_FB_REG_ID = "regId";

    //Time-stamp Format
    public static final String NC_TS_FORMAT = "yyMMddHHmmss";
    /**
     * These are SimpleDateFormat patterns: NC_TS_FORMAT gives twelve digits with a two-digit year
     * and a 24-hour HH, NC_DATE_FORMAT is its first six digits, and NC_JSON_DATE_FORMAT puts the
     * day first with a four-digit year.
     */
    public static final String NC_DATE_FORMAT = "yyMMdd";
    public static final String NC_JSON_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss";

    //Preferences
    public static final String PREFS_MY_PREF = "MyPref";
    /**
     * Registration.sendToServer reads this from the PREFS_MY_PREF file and sends it as the
     * User-Agent header; when it was never stored it reads as null.
     */
    public static final String PREFS_USER_AGENT = "userAgent";
    public static final String PREFS_FIRST_RUN = "firstrun";

    /**
     * Registration.sendToServer POSTs to these, and a failed POST is stored together with its
     * endpoint so it can be resent to the same address later.
     */
    public static final String LOGIN_URL = SERVER_URL + "pn_login";
    public static final String LOGOUT_URL = SERVER_URL + "pn_logout";
    public static final String REGISTER_URL = SERVER_URL + "pn_register";
    public static final String DEREGISTER_URL = SERVER_URL + "pn_deregister";
    public static final String OPENED_URL = SERVER_URL + "pn_open";
    public static final String DELIVERY_URL = SERVER_URL + "pn_deliver";
    public static final String PROFILE_PUSH = SERVER_URL + "profilePush";
    public static final String APP_EVENT_TRACKING_URL = SERVER_URL + "app_activity";
    public static final String REPLIED_URL = SERVER_URL + "pn_reply";
    public static final String EVENT_TRACKING_NGN_URL = SERVER_URL + "app_activity_ngn";

    // Notification action
    public static final String NC_ACTION = "action";
    /**
     * Names used as intent extras or JSON fields; Registration reads NC_APP_ID, NC_PUSH_ID,
     * NC_IDENTITY, NC_EVENT_ID, NC_TX_ID, NC_SESSION_ID, NC_TR_ID and NC_PAYLOAD from the intents
     * it handles.
     */
    public static final String NC_ACTION_NAME = "actionName";
    public static final String NC_ACTION_DEEPLINK = "actionDeeplink";
    public static final String NC_ACTION_BUTTONS = "actionButton";
    public static final String NC_PUSH_ID = "pushid";
    public static final String NC_EVENT_ID = "eventid";
    public static final String NC_EVENT_NAME = "eventname";
    public static final String NC_TX_ID = "tx";
    public static final String NC_TR_ID = "trid";
    public static final String NC_IDENTITY = "identity";

    public static final String NC_SESSION_ID = "sessionid";
    public static final String NC_CTS = "cts";
    public static final String NC_TOKEN = "token";
    public static final String NC_IMAGE = "image";
    public static final String NC_PAYLOAD = "payload";
    public static final String NC_MSG_TEXT = "msgtext";
    public static final String NC_LAT = "lat";
    public static final String NC_LONG = "lng";
    public static final String NC_APP_ID = "appid";
    public static final String NC_APP_NAME = "appname";
    public static final String NC_APP_VERSION = "appversion";
    public static final String NC_OS_TYPE = "ostype";
    public static final String NC_OS_VERSION = "osversion";
    public static final String NC_SDK_VERSION = "sdkversion";
    /**
     * Registration.profilePush parses the extra under this name as a JSON object, so its value
     * must be JSON object text.
     */
    public static final String NC_PROFILE = "profileDetails";
    /**
     * Form field name: every request body is this name, an equals sign, then the URL-encoded JSON.
     */
    public static final String NC_DATA = "data";

    public static final String NC_TITLE = "title";
    public static final String NC_MESSAGE = "message";
    public static final String NC_SOUND = "sound";
    public static final String NC_DEEP_LINK = "deeplink";
    public static final String NC_UNINSTALL = "NC_UNINSTALL";
    public static final String NC_CHANNEL_ID = "smartechFcmNotification";
    public static final String PREFS_PREFERENCES = "preferences";

    // Deep Link
    public static final String NC_LINK_TRACK = "apnClickLink";
    public static final String NC_CONTROL_GROUP = "controlGroup";
    public static final String NC_CG_MSG = "mid";
    public static final String NC_CG_FLAG = "cg";
    public static final String NC_CG_REPEAT = "cgRepeat";

    // Default Channel Data
    public static final String NC_CHANNEL_NAME = "SdkNotification";
    public static final String NC_CHANNEL_DESCRIPTION = "smartechSdkNotification";

    //Amplifier
    public static final String NC_IS_AMPLIFIED = "isAmplified";
    /**
     * Registration.isDelivered reads NC_IS_AMPLIFIED above as an int extra and treats a missing
     * extra as 0.
     */
    public static final String NC_PUSH_AMPLIFIER_ENABLED = "pa_enable";
    public static final String NC_PUSH_AMPLIFIER_FREQUENCY = "pa_freq";
    public static final String NC_PUSH_AMPLIFIER_NOTIFICATIONS = "notifications";
    /**
     * SmtPreference stores the PREFS_PUSH_AMP_ values in PREFS_FILE: the enabled flag, frequency
     * and job index as ints defaulting to 0, the timings as a string defaulting to empty, and the
     * last fetch time as a long.
     */
    public static final String PREFS_PUSH_AMP_ENABLED = "paEnabled";
    public static final String PREFS_PUSH_AMP_FREQUENCY = "paFrequency";
    public static final String PREFS_PUSH_AMP_LTS = "paLts";
    public static final String PREFS_PUSH_AMP_TIMINGS = "paTimings";
    public static final String PREFS_PUSH_AMP_JOB_INDEX = "paIndex";
    /**
     * Registration.register reads this with optInt and default 0; see PREFS_EXPIRED_FLAG for how
     * the value is stored.
     */
    public static final String NC_PANEL_STATUS = "panelStatus";
    public static final String NC_OLD_TOKEN = "oldToken";

    // Carousel
    public static final String NC_CAROUSEL = "carousel";
    public static final String NC_CAROUSEL_SMALL_ICON = "smallIconCarousel";
    public static final String NC_CAROUSEL_LARGE_ICON = "largeIconCarousel";
    public static final String NC_CAROUSEL_SET_UP_KEY = "in.netcore.smartechfcm.CAROUSEL_SET_UP_KEY";
    public static final String NC_CAROUSEL_IMAGE_BEGENNING = "carouselImage";
    public static final String NC_CAROUSEL_PLACE_HOLDER_ICON = "placeHolderIconCarousel";
    public static final String NC_CAROUSEL_ITEM_CLICKED_KEY = "carouselItemClicked";
    public static final String NC_CAROUSEL_TYPE_IMG = "IMAGE";
    public static final String NC_CAROUSEL_DEEP_LINK = "imgDeeplink";
    public static final String NC_CAROUSEL_IMG = "imgUrl";
    public static final String NC_CAROUSEL_MSG = "imgMsg";
    public static final String NC_CAROUSEL_TITLE = "imgTitle";


    // Attribution
    public static final String PREFS_ATTRIBUTION_SESSION = "attributionSession";
    public static final String PREFS_ATTRIBUTION_PARAMS = "attributionParams";
    public static final String NC_ATTRIBUTION_ID = "__stm_id";
    public static final String NC_ATTRIBUTION_SOURCE = "__stm_source";
    public static final String NC_ATTRIBUTION_MEDIUM = "__stm_medium";
    public static final String NC_ATTRIBUTION_CM = "atcm";
    public static final String NC_ATTRIBUTION_CI = "atci";
    public static final String NC_ATTRIBUTION_CS = "atcs";
    public static final String NC_ATTRIBUTION_STA = "__sta";
    public static final String PREFS_APP_VERSION = "appVersion";
    public static final String PREFS_OS_VERSION = "osVersion";
    public static final String PREFS_SDK_VERSION = "sdkVersion";

    // Connection
    public static final String NC_CONNECTION_FAILURE = "failure";
    /**
     * SmtPreference stores this as a boolean that reads false until it is set.
     */
    public static final String PREFS_USER_OPTOUT = "userOptout";

    public static final String NC_MODEL = "model";
    public static final String NC_MAKE = "make";
    public static final String NC_AD_ID = "adid";
    /**
     * Registration.isReplied sends the string extra under this name to REPLIED_URL.
     */
    public static final String NC_REPLIED = "actionReply";

    public static final String NC_TEST_PUSH = "smartech_test_pn";

    // Event Action
    public static final int PAGE_BROWSE = 1;
    public static final int ADD_TO_CART = 2;
    public static final int CHECKOUT = 3;
    public static final int CART_EXPIRY = 4;
    public static final int REMOVE_FROM_CART = 5;
    public static final int APP_EXIT = 6;
    /**
     * The event codes are neither contiguous nor listed in value order: 1 to 6, 12 and 13, 20 to
     * 26, and 41 to 48. Nothing here checks uniqueness, so a new code must pick an unused value.
     */
    public static final int FIRST_LAUNCH = 20;
    public static final int APP_LAUNCH = 21;
    public static final int LOGIN = 22;
    public static final int LOGOUT = 23;
    public static final int APP_UNINSTALL = 24;
    public static final int SIGNUP_REGISTER = 25;
    public static final int UPDATE_EVENT = 26;
    public static final int PUSH_DELIVERED = 12;
    public static final int PUSH_NOTIF_OPEN = 13;
    public static final int CLOSE_INAPP_ENGAGE = 43;

    /**
     * The carousel codes continue from CLOSE_INAPP_ENGAGE (43) and run from 44 to 48, while
     * OPEN_INAPP_ENGAGE and CLICK_INAPP_ENGAGE below take 41 and 42.
     */
    public static final int CAROUSEL_LEFT_ARROW_CLICKED = 44;
    public static final int CAROUSEL_RIGHT_ARROW_CLICKED = 45;
    public static final int CAROUSEL_LEFT_ITEM_CLICKED = 46;
    public static final int CAROUSEL_RIGHT_ITEM_CLICKED = 47;
    public static final int CAROUSEL_OTHER_REGION_CLICKED = 48;
    public static final int OPEN_INAPP_ENGAGE = 41;
    public static final int CLICK_INAPP_ENGAGE = 42;
}
