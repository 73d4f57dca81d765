/*
 * Application subclass that starts the analytics, attribution and deep-link SDKs when the process
 * starts, then holds state that screens hand to one another. onCreate loads preferences and the
 * locale, sets the static INSTANCE, starts Firebase, Facebook, Branch and CleverTap, and registers
 * lifecycle callbacks that pass each activity's launch intent, pause and resume to CleverTap.
 * Match, league, team, player, ticket and deep-link values move between screens through getters
 * and setters that only store and return references. startTimer seeds serverTimeStamp, and a
 * ServerTimeHandler loop then adds one to it every second.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ActivePromoBannerContent;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.product_config.CTProductConfigListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import androidx.multidex.MultiDex;

import app.analytics.FacebookEvents;
import app.analytics2.CleverTapEvents;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;

import in.juspay.services.HyperServices;

import io.branch.referral.Branch;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.brareno.leaderboardArcade.AllGamesDetails;

import com.brareno.BBArced.BBArcadeDetail;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One object lives for the whole process, so a value set here by one screen stays until it is
 * overwritten or the process ends.
 */
public class BrareNoApplication extends Application {

    /**
     * Assigned in onCreate and null before that, so code that runs before Application.onCreate
     * gets null from either static accessor.
     */
    public static BrareNoApplication INSTANCE = null;
    /**
     * Server time driven by the ticking handler. 0 means no timer has been seeded yet; startTimer
     * tests this to pick its branch, and onTerminate sets it back to 0.
     */
    public long serverTimeStamp = 0L;
    private String mCricketMatchKey, mMatchKey;
    private String sport_type, deeplink_match_key, deeplink_season_key, web_link, deeplink_sport_landing;
    /**
     * Created fresh in each onCreate, so it starts empty in every process.
     */
    public HashMap<String, String> mTeamNameMap;
    public ActivePromoBannerContent rewardBanner;
    private int mMaxVersion;
    private int mMinVersion;
    /**
     * Cached payment SDK object returned by getHyperServiceInstance. It is rebuilt when it is
     * absent or reports that it is not initialised.
     */
    private HyperServices hyperInstance;
    private String mBonusApplicable;

    private MatchLeagues mMatchLeagueObject;
    private UserTeamKF userTeam;

    public String mRewardBannerUrl = "";

    private Locale myLocale;
    private long closing_time = 0L;
    private String isTourney = "";
    public String mCustomerPlacement = "";
    public String mChannel = "";
    public String mAddSetName = "";
    public String mCampaign = "";
    public String mAddName = "";
    public String mAdPartner = "";


    private List<HowToPlayBean> mHowToPlayList;

    private float mDurationupdate;

    private Bundle mLeagueFilterBundle;
    public String mLeagueFilter = "";

    private ArrayList<MatchPlayers> mMatchPlayerList;
    public ArrayList<AllGamesDetails> setLeaderboardAvailable = new ArrayList<>();


    private String mPlayerGender = "";
    private String mIsMultiple = "";
    private ArrayList<String> mmPoolList, mmTeamRangeList;

    private String fantasy_type;


    private ArrayList<MatchPlayers> mPlayerList;

    private ArrayList<ActiveTickets> mActiveTicketList;


    private ArrayList<String> mEntryFeeList;
    private ArrayList<String> mSelectedLeagueList;


    private String mJumper = "";
    private int mJoinedLeagueTeamCount = 0;


    public int sessionForTut1 = 0;
    public int sessionForTut2 = 0;

    public String mPromocodeTypeAddCash = "3";

    public boolean isToLogOut;


    /**
     * Both static accessors return the same instance that onCreate assigns.
     */
    public static BrareNoApplication getBrareNoAppContext() {
        return INSTANCE;
    }

    public static BrareNoApplication getAppContext() {
        return INSTANCE;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context, so it runs after super.attachBaseContext. It
        // also runs before onCreate, so classes in secondary dex files can load when the SDKs
        // start.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        mTeamNameMap = new HashMap<>();
        // Preferences are initialised first because setLocale and getDeviceID below both read from
        // AppPreference.
        AppPreference.INSTANCE.initSharedPreference(this);
        Branch.enableLogging();
        Branch.getAutoInstance(BrareNoApplication.this);
        // INSTANCE must be set before the next line hands it to setLocale; in the reverse order
        // setLocale would receive null.
        INSTANCE = this;
        AppUtils.setLocale(INSTANCE, AppPreference.INSTANCE.getLanguage());
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp(this); //FB
        FacebookEvents.initialize(this);

        // Each newly created activity passes its launch intent to CleverTap: the extras as a
        // notification-click event and the data URI as a deep link. Each call has its own catch of
        // Throwable, so a failure in one cannot stop the other or break the activity's creation.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CleverTapAPI.setAppForeground(true);
                try {
                    CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(BrareNoApplication.this);
                    cleverTapAPI.pushNotificationClickedEvent((activity.getIntent().getExtras()));
                } catch (Throwable t) {
                    // Error
                }

                try {
                    Intent intent = activity.getIntent();
                    Uri data = intent.getData();
                    CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(BrareNoApplication.this);
                    cleverTapAPI.pushDeepLink(data);
                } catch (Throwable t) {
                    // Error
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Keeps CleverTap's session in step with the foreground activity. Failures are
                // swallowed, as in onActivityCreated.
                try {
                    //Get CleverTap Object
                    CleverTapAPI.getDefaultInstance(BrareNoApplication.this);
                    CleverTapAPI.onActivityPaused();
                } catch (Throwable t) {
                    // Error
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                try {
                    CleverTapAPI.getDefaultInstance(BrareNoApplication.this);
                    // Passes the resumed activity to CleverTap's static resume hook. Any error is
                    // swallowed, so a CleverTap failure never interrupts the resume.
                    CleverTapAPI.onActivityResumed(activity);
                } catch (Throwable t) {
                    // Error
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });

        // Registers CleverTap's own lifecycle callback in addition to the anonymous callbacks
        // registered above.
        ActivityLifecycleCallback.register(this);
        AnalyticsHelper.initAnalytics(this);

        super.onCreate();
        CleverTapEvents.init(this);
        CleverTapAPI.setDebugLevel(10);

        CleverTapEvents.getCleverTap().enableDeviceNetworkInfoReporting(true);

        Branch.getAutoInstance(this);
        // Stores the device ID again on every process start.
        getDeviceID();
        printHashKey();
        CleverTapAPI clevertapDefaultInstance;
        clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
        // The listener is attached before fetchAndActivate on the last line of onCreate, so the
        // fetched and activated callbacks reach it. Each callback only logs.
        clevertapDefaultInstance.setCTProductConfigListener(new CTProductConfigListener() {
            @Override
            public void onInit() {
                Log.i("CleverTap_Demo", "Product Config Initialised");

            }

            @Override
            public void onFetched() {
                Log.i("CleverTap_Demo", "Product Config Fetched");

            }

            @Override
            public void onActivated() {
                Log.i("CleverTap_Demo", "Product Config Activated ");

            }
        });

        CleverTapAPI.getDefaultInstance(this).productConfig().fetchAndActivate();

    }


    /* Advances the server timestamp by one every second. */
    public class ServerTimeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // Each message adds one and then posts the next message 1000 ms later. The loop keeps
            // itself going until removeCallbacksAndMessages is called on this handler.
            BrareNoApplication.this.serverTimeStamp++;

            sendEmptyMessageDelayed(0, 1000);

            super.handleMessage(msg);
        }
    }

    public void getDeviceID() {
        // Reads ANDROID_ID from secure settings and stores it so other code can get it through
        // AppPreference.
        String android_id = Settings.Secure.getString(BrareNoApplication.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        AppPreference.INSTANCE.setDeviceID(android_id);
    }

    public ArrayList<String> getmEntryFeeList() {
        return mEntryFeeList;
    }

    public void setmEntryFeeList(ArrayList<String> mEntryFeeList) {
        this.mEntryFeeList = mEntryFeeList;
    }

    public MatchLeagues getmMatchLeagueObject() {
        return mMatchLeagueObject;
    }

    public void setmMatchLeagueObject(MatchLeagues mMatchLeagueObject) {
        this.mMatchLeagueObject = mMatchLeagueObject;
    }

    public String getmBonusApplicable() {
        return mBonusApplicable;
    }

    public void setBonusApplicable(String mBonusApplicable) {
        this.mBonusApplicable = mBonusApplicable;
    }

    public ArrayList<String> getmSelectedLeagueList() {
        return mSelectedLeagueList;
    }

    public void setmSelectedLeagueList(ArrayList<String> mSelectedLeagueList) {
        this.mSelectedLeagueList = mSelectedLeagueList;
    }

    public int getJoinedLeagueTeamCount() {
        return mJoinedLeagueTeamCount;
    }

    public void setJoinedLeagueTeamCount(int mJoinedLeagueTeamCount) {
        this.mJoinedLeagueTeamCount = mJoinedLeagueTeamCount;
    }

    public String getJumper() {
        return mJumper;
    }

    public void setJumper(String mJumper) {
        this.mJumper = mJumper;
    }

    public String getIsTourney() {
        return isTourney;
    }

    public void setIsTourney(String isTourney) {
        this.isTourney = isTourney;
    }

    public long getClosingTime() {
        return this.closing_time;
    }

    public void setClosingTime(long close) {
        this.closing_time = close;
    }

    public int getMinVersion() {
        return mMinVersion;
    }

    public void setMinVersion(int minVersion) {
        this.mMinVersion = minVersion;
    }

    public int getMaxVersion() {
        return mMaxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.mMaxVersion = maxVersion;
    }

    public void setWebLink(String link) {
        this.web_link = link;
    }

    public String getWebLink() {
        return web_link;
    }

    public void setDeepLinkMatchKey(String key) {
        this.deeplink_match_key = key;

    }

    public String getDeepLinkMatchKey() {

        return deeplink_match_key;
    }

    public void setDeepLinkSportType(String sport) {
        this.sport_type = sport;

    }

    public String getDeepLinkSportType() {
        return sport_type;

    }

    public void setDeepLinkSeasonKey(String key) {
        this.deeplink_season_key = key;

    }

    public String getDeepLinkSeasonKey() {
        return deeplink_season_key;
    }

    public float getDurationUpdateTimeInHour() {
        return mDurationupdate;
    }

    public void setDurationUpdateTimeInHour(float seconds) {
        this.mDurationupdate = seconds;

    }

    public Bundle getLeagueFilterBundle() {
        return mLeagueFilterBundle;
    }

    public void setLeagueFilterBundle(Bundle pBundle) {
        this.mLeagueFilterBundle = pBundle;
    }


    public List<HowToPlayBean> getHowToPlayList() {
        return mHowToPlayList;
    }


    public void setHowToPlayList(List<HowToPlayBean> mHowToPlayList) {
        this.mHowToPlayList = mHowToPlayList;
    }

    public ArrayList<MatchPlayers> getSelectedPlayerList() {
        return mMatchPlayerList;
    }


    public void setSelectedPlayerList(ArrayList<MatchPlayers> playerList) {
        mMatchPlayerList = playerList;
    }


    public String getPlayerGender() {
        return mPlayerGender;
    }

    public void setPlayerGender(String playerGender) {
        mPlayerGender = playerGender;
    }

    public String getNeedToMultiple() {
        return mIsMultiple;
    }

    public void setNeedToMultiple(String multiple) {
        mIsMultiple = multiple;
    }

    public ArrayList<String> getMmPoolList() {
        return mmPoolList;
    }

    public void setMmPoolList(ArrayList<String> mmPoolList) {
        this.mmPoolList = mmPoolList;
    }

    public ArrayList<String> getMmTeamRangeList() {
        return mmTeamRangeList;
    }

    public void setMmTeamRangeList(ArrayList<String> mmTeamRangeList) {
        this.mmTeamRangeList = mmTeamRangeList;
    }


    public ArrayList<MatchPlayers> getPlayerList() {
        return mPlayerList;
    }

    public void setPlayerList(ArrayList<MatchPlayers> pList) {
        this.mPlayerList = pList;
    }


    public UserTeamKF getUserTeam() {
        return userTeam;
    }

    public void setUserTeam(UserTeamKF userTeam) {
        this.userTeam = userTeam;
    }


    public void setCategoryName(String key) {
        this.mcategoryName = key;
    }

    public String getCategoryName() {
        return mcategoryName;
    }

    private String mcategoryName;

    public String getSportLanding() {
        return deeplink_sport_landing;
    }


    public void setFirstCricketMatchKey(String key) {
        this.mCricketMatchKey = key;

    }

    public String getFirstCricketMatchKey() {
        return mCricketMatchKey;
    }

    public void setMatchKey(String matchkey) {
        this.mMatchKey = matchkey;
    }

    public String getMatchKey() {
        return mMatchKey;
    }


    public void setSportLanding(String sport) {
        this.deeplink_sport_landing = sport;
    }

    /**
     * Sets serverTimeStamp to ts and restarts the one-second tick. Example: startTimer(500) sets
     * it to 500; the zero-delay first message makes it 501 at once, then 502 a second later, and
     * so on.
     */
    public void startTimer(long ts) {
        if (serverTimeStamp == 0) {
            serverTimeStamp = ts;
            // The old handler's pending messages are removed before it is replaced. Without this
            // its loop would keep running, both loops would add one each second, and the clock
            // would run twice as fast.
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler = null;
            }

            // Handler() binds to the calling thread's Looper, so startTimer must be called from a
            // thread that has one, such as the main thread.
            timerHandler = new ServerTimeHandler();
            timerHandler.sendEmptyMessageDelayed(0, 0);
        } else if ((ts - serverTimeStamp) > 60 || (ts - serverTimeStamp) <= 60) {
            //resetting timer
            serverTimeStamp = ts;
            // Same replacement as in the first branch: ts overwrites the running value, and only
            // the new handler keeps ticking.
            if (timerHandler != null) {
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler = null;
            }

            timerHandler = new ServerTimeHandler();
            timerHandler.sendEmptyMessageDelayed(0, 0);
        }


    }

    private ServerTimeHandler timerHandler;

    @Override
    public void onTerminate() {
        // Set back to 0 so the next startTimer takes the seeding branch.
        serverTimeStamp = 0;
        super.onTerminate();
    }

    public HyperServices getHyperServiceInstance(Context context) {
        // context must be an Activity that is also a FragmentActivity, because it is cast to both;
        // any other Context throws ClassCastException. The SDK attaches to that activity's content
        // root. An existing initialised instance is returned unchanged, even if it was built for
        // another activity.
        if (hyperInstance == null || !hyperInstance.isInitialised()) {
            hyperInstance = new HyperServices((FragmentActivity) context, (ViewGroup) ((Activity) context).findViewById(android.R.id.content));
        }
        return hyperInstance;
    }

    public ArrayList<ActiveTickets> getTicketList() {
        return mActiveTicketList;
    }

    public void setTicketList(ArrayList<ActiveTickets> mAccountList) {
        this.mActiveTicketList = mAccountList;
    }

    /**
     * "1" once the user has skipped the poker app download in this process; sent as the skip field
     * of the join_poker request.
     */
    private String mIsPokerAPKDownloadSkip = "0";
    private boolean mOtherFilterApplied = false;
    /**
     * Starts as an empty list, so getTopGamesList returns non-null until a caller passes null to
     * the setter.
     */
    private ArrayList<BBArcadeDetail> mTopGamesList = new ArrayList<>();

    public String getmIsPokerAPKDownloadSkip() {
        return mIsPokerAPKDownloadSkip;
    }

    public void setmIsPokerAPKDownloadSkip(String skip) {
        this.mIsPokerAPKDownloadSkip = skip;
    }

    public boolean getOtherFilterApplied() {
        return mOtherFilterApplied;
    }

    public void setOtherFilterApplied(boolean applied) {
        this.mOtherFilterApplied = applied;
    }

    public ArrayList<BBArcadeDetail> getTopGamesList() {
        return mTopGamesList;
    }

    /** The home's arcade games, kept for OtherGameActivity. */
    public void setTopGamesList(ArrayList<BBArcadeDetail> topGamesList) {
        this.mTopGamesList = topGamesList;
    }


    public void printHashKey() {
        try {

            // Looks up this package's signing signatures and feeds each one into a SHA digest. If
            // the package or the algorithm is missing, the exception is printed and startup
            // continues.
            PackageInfo info = getPackageManager().getPackageInfo("com.brareno", PackageManager.GET_SIGNATURES);

            for (Signature signature : info.signatures) {

                MessageDigest md = MessageDigest.getInstance("SHA");

                md.update(signature.toByteArray());

            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

}
