/*
 * Runs the launch screen. It applies the stored language and saves the push token, the advertising
 * ID and the device ID into AppPreference. It also copies Branch deep-link parameters into
 * preferences and into fields of BrareNoApplication. initVariables then picks the next step from
 * the stored login state: a user who is not logged in goes to the mobile login screen, a logged-in
 * user without the new API flag first gets a guest token and then a login call, and everyone else
 * goes straight home. Network replies all arrive in onNetworkCallCompleted, which tells them apart
 * by comparing the request ID with the URL each fetch method used, and navigation is posted after
 * splashDelayMillis, with the splash activity finishing itself once the next screen starts.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LoginRequestBean;
import com.brareno.bean.responsebean.ConfigParentResponseBean;
import com.brareno.bean.responsebean.GuestAccessTokenResponseBean;
import com.brareno.bean.responsebean.LoginResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.RewardRecommendResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.SyncListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Serves as the network callback for its own ApiRequest calls and as the CleverTap sync listener,
 * so replies and profile events come back to this instance.
 */
public class SplashActivity extends BaseActivity implements INetworkEvent, SyncListener {
    /**
     * Default CleverTap instance, set up in onCreate with this activity as its sync listener.
     */
    public CleverTapAPI cleverTapAPI;
    /**
     * Delay in milliseconds before openHome or openLogin starts the next screen; 3000 keeps the
     * splash visible for three seconds.
     */
    public int splashDelayMillis = 3000;
    /**
     * Holds the config URL exactly as built at request time, user ID included, so the config reply
     * can be matched in onNetworkCallCompleted; it stays empty when fetchConfig finds no network.
     */
    public String configUrl = "";
    /**
     * Set by initVariables just before fetchGuestToken; when true, a successful guest-token reply
     * goes on to fetchLogin instead of opening the login screen.
     */
    public boolean loginAfterGuest = false;

    /**
     * Passes the CleverTap ID to Branch as request metadata once CleverTap has a profile, so
     * Branch data can be joined to that profile.
     */
    @Override
    public void profileDidInitialize(String cleverTapId) {
        Branch.getAutoInstance(this).setRequestMetadata("$clevertap_attribution_id", cleverTapId);
    }

    /**
     * Profile updates need no handling here; the method exists to satisfy SyncListener.
     */
    @Override
    public void profileDataUpdated(JSONObject customKeyValuePairs) {

    }

    /**
     * Reads the Google advertising ID on a background thread, because the Play services lookup
     * blocks and may not run on the main thread; onPostExecute then stores the result on the main
     * thread. It is executed once from onCreate, since an AsyncTask instance can only run once.
     */
    public AsyncTask<Void, Void, String> adIdTask = new AsyncTask<Void, Void, String>() {
        @Override
        public String doInBackground(Void... voids) {
            // Stays null when Play services is missing, needs repair or the lookup fails with an
            // I/O error, so null is what gets stored in those cases.
            String id = null;
            try {
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                id = advertisingIdInfo.getId();
            } catch (IOException e) {
                // Advertising ID unavailable; stays null
            } catch (GooglePlayServicesNotAvailableException e) {
                // Advertising ID unavailable; stays null
            } catch (GooglePlayServicesRepairableException e) {
                // Advertising ID unavailable; stays null
            }
            return id;

        }

        @Override
        public void onPostExecute(String deviceADID) {
            // Stores whatever doInBackground returned, null included.
            AppPreference.INSTANCE.setDeviceADID(deviceADID);
        }
    };

    //FOR DEEP LINK HANDLING
    public Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
        // Called by Branch after init in onStart or reInit in onNewIntent. Only a session from a
        // clicked link changes campaign fields, the marketing title and the redirection;
        // otherwise, or when Branch reports an error, isFromBranch is set false. Later keys
        // overwrite earlier ones, so the redirection type written last wins.
        @Override
        public void onInitFinished(JSONObject referringParams, BranchError error) {
            if (error == null) {
                AppUtils.logDebug("Branch", "Init Finished");

                try {
                    // Both has and getBoolean are checked, so a click flag that is present but
                    // false counts as no click; a value that is not boolean-like throws and lands
                    // in the catch below.
                    if (referringParams.has("+clicked_branch_link") && referringParams.getBoolean("+clicked_branch_link")) {

                        // Campaign attributes are copied into BrareNoApplication only when
                        // present; an absent key leaves that field's earlier value in place.
                        if (referringParams.has("~channel")) {
                            ((BrareNoApplication) getApplicationContext()).mChannel = referringParams.getString("~channel");

                        }

                        if (referringParams.has("~customer_placement")) {
                            ((BrareNoApplication) getApplicationContext()).mCustomerPlacement = referringParams.getString("~customer_placement");

                        }

                        if (referringParams.has("~ad_set_name")) {
                            ((BrareNoApplication) getApplicationContext()).mAddSetName = referringParams.getString("~ad_set_name");

                        }

                        if (referringParams.has("~ad_partner")) {
                            ((BrareNoApplication) getApplicationContext()).mAdPartner = referringParams.getString("~ad_partner");

                        }

                        if (referringParams.has("~ad_name")) {
                            ((BrareNoApplication) getApplicationContext()).mAddName = referringParams.getString("~ad_name");

                        }

                        if (referringParams.has("~campaign")) {
                            ((BrareNoApplication) getApplicationContext()).mCampaign = referringParams.getString("~campaign");

                        }

                        // The title is chosen in order: $marketing_title, else $link_title, then
                        // overwritten by each referral key matched below; a link with both
                        // league_code and refercode ends as "User Referral".
                        String marketingTitle = "";

                        if (referringParams.has("$marketing_title")) {
                            marketingTitle = referringParams.getString("$marketing_title");

                        } else if (referringParams.has("$link_title")) {
                            marketingTitle = referringParams.getString("$link_title");

                        }

                        // FOR League
                        if (referringParams.has("league_code")) {
                            // A private league code marks the session as from Branch with
                            // redirection type join_a_league; a link without the key clears any
                            // stored league code.
                            String refCode = referringParams.getString("league_code");
                            if (refCode != null) {
                                AppUtils.logDebug("refCode", refCode);
                                AppPreference.INSTANCE.setisFromBranch(true);
                                AppPreference.INSTANCE.setPrivateLeagueCode(refCode);
                                AppPreference.INSTANCE.setBranchRedirectionType("join_a_league");
                                marketingTitle = "Private League";

                            }
                        } else {
                            AppPreference.INSTANCE.setPrivateLeagueCode("");
                        }

                        //FOR HANDLING LEAGUE
                        if (referringParams.has("nfcc_match_key")) {
                            ((BrareNoApplication) getApplicationContext()).setDeepLinkMatchKey(referringParams.getString("nfcc_match_key"));
                            ((BrareNoApplication) getApplicationContext()).setDeepLinkSportType("1");
                            // A match key on its own routes to the league screen with sport type
                            // "1"; a ScreenRedirectionName further down can still replace this
                            // redirection type.
                            AppPreference.INSTANCE.setBranchRedirectionType("LeagueScreen");

                            AppPreference.INSTANCE.setisFromBranch(true);
                        }


                        // FOR Refer League
                        if (referringParams.has("refercode")) {
                            // Handled like the league code: stored with refer_a_league, or cleared
                            // when the key is absent.
                            String refCode = referringParams.getString("refercode");
                            if (refCode != null) {
                                AppUtils.logDebug("refCode", refCode);
                                AppPreference.INSTANCE.setisFromBranch(true);
                                AppPreference.INSTANCE.setReferalCode(refCode);
                                AppPreference.INSTANCE.setBranchRedirectionType("refer_a_league");
                                marketingTitle = "User Referral";
                            }
                        } else {
                            AppPreference.INSTANCE.setReferalCode("");
                        }

                        // FOR POKER Refer League
                        if (referringParams.has("private_table_invite_key")) {
                            // Unlike the two codes above, a link without this key leaves any
                            // stored poker table code in place.
                            String refCode = referringParams.getString("private_table_invite_key");
                            if (refCode != null) {
                                AppUtils.logDebug("private_table_invite_key", refCode);
                                AppPreference.INSTANCE.setisFromBranch(true);
                                AppPreference.INSTANCE.setPokerPrivateTableCode(refCode);
                                AppPreference.INSTANCE.setBranchRedirectionType("refer_pokertable");
                                marketingTitle = "Poker Referral";
                            }
                        }

                        // Screen redirection: MatchList, LeagueScreen, ContactUs, WebLink or any other screen name
                        if (referringParams.has("ScreenRedirectionName")) {
                            // MatchList, LeagueScreen and WebLink each read extra keys. If one is
                            // missing, getString throws, the catch clears the redirection type,
                            // and preferences written before that point keep their values.
                            String refCode = referringParams.getString("ScreenRedirectionName");

                            if (refCode != null && refCode.length() > 0) {
                                if (refCode.equals("MatchList")) {
                                    ((BrareNoApplication) getApplicationContext()).setSportLanding(referringParams.getString("sport_landing"));
                                    AppPreference.INSTANCE.setBranchRedirectionType(refCode);
                                    AppPreference.INSTANCE.setisFromBranch(true);
                                } else if (refCode.equals("LeagueScreen")) {
                                    ((BrareNoApplication) getApplicationContext()).setDeepLinkMatchKey(referringParams.getString("match_key"));
                                    ((BrareNoApplication) getApplicationContext()).setDeepLinkSeasonKey(referringParams.getString("season_key"));
                                    ((BrareNoApplication) getApplicationContext()).setDeepLinkSportType(referringParams.getString("sport_type"));
                                    AppPreference.INSTANCE.setBranchRedirectionType(refCode);
                                    AppPreference.INSTANCE.setisFromBranch(true);
                                } else if (refCode.equals("ContactUs")) {
                                    AppPreference.INSTANCE.setBranchRedirectionType(refCode);
                                    AppPreference.INSTANCE.setisFromBranch(true);
                                } else if (refCode.equals("WebLink")) {
                                    ((BrareNoApplication) getApplicationContext()).setWebLink(referringParams.getString("web_link"));
                                    AppPreference.INSTANCE.setBranchRedirectionType(refCode);
                                    AppPreference.INSTANCE.setisFromBranch(true);
                                } else if (refCode.length() > 0) {
                                    AppPreference.INSTANCE.setisFromBranch(true);
                                    AppPreference.INSTANCE.setBranchRedirectionType(refCode);
                                }
                            }
                        }
                        // For example, a clicked link with no title keys and no referral keys
                        // stores "Direct".
                        if (marketingTitle.equalsIgnoreCase("")) {
                            marketingTitle = "Direct";
                        }
                        AppPreference.INSTANCE.setMarketingTitle(marketingTitle);

                    } else {
                        AppPreference.INSTANCE.setisFromBranch(false);
                    }
                } catch (Exception e) {
                    // A JSON error anywhere above clears only the redirection type; isFromBranch
                    // and the other values already written keep their state.
                    AppPreference.INSTANCE.setBranchRedirectionType("");
                    e.printStackTrace();
                }
            } else {

                // A Branch error is logged and treated like a launch without a link.
                AppUtils.logDebug("Branch", error.getMessage());
                AppPreference.INSTANCE.setisFromBranch(false);
            }
        }
    };

    public SplashActivity() {
        // Branch server-to-server tracking task; it is created here but never executed
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                String result = "false";
                HttpURLConnection urlConnection = null;
                String adId = null;

                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    adId = advertisingIdInfo.getId();
                } catch (IOException e) {
                } catch (GooglePlayServicesNotAvailableException e) {
                } catch (GooglePlayServicesRepairableException e) {
                }

                // The advertising ID replaces the {aaid} placeholder, and an s2s flag is appended
                // before the GET request is opened.
                String link = "https://links.example/zSHjGC3QHZ?%243p=a_indus_os&%24aaid={aaid}"
                        .replace("{aaid}", adId);
                link += "&%24s2s=true";
                StringBuilder sb;
                try {
                    URL url = new URL(link);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    sb = new StringBuilder();

                    String line = null;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line is prefixed with a newline; the leading newline is whitespace
                        // to the JSON parser, so the body still parses.
                        sb.append('\n').append(line);
                    }

                    String response = sb.toString();
                    bufferedReader.close();
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a JSON body whose success field is true yields "true"; a missing field,
                    // bad JSON or an I/O error goes to the catch and returns "false".
                    if (jsonObject.getBoolean("success")) {
                        result = "true";
                    }
                } catch (Exception e) {
                    return result;
                } finally {
                    urlConnection.disconnect();
                }
                return result;
            }

            @Override
            public void onPostExecute(String trackingResponse) {
                // Only a "true" result is recorded, so a failed call leaves the stored tracking
                // flag as it was.
                if ("true".equalsIgnoreCase(trackingResponse)) {
                    AppPreference.INSTANCE.setBranchTrackingUrl(true);
                }
            }
        };
    }

    /**
     * Copies the Android minimum and maximum versions and the update interval in hours into
     * BrareNoApplication; a reply without response or configs changes nothing.
     */
    public final void applyConfig(ConfigParentResponseBean configs) {
        if (configs.response != null && configs.response.configs != null) {

            //App update min version
            ((BrareNoApplication) getApplicationContext()).setMinVersion(configs.response.configs.android_min_version);
            ((BrareNoApplication) getApplicationContext()).setMaxVersion(configs.response.configs.android_max_version);
            ((BrareNoApplication) getApplicationContext()).setDurationUpdateTimeInHour(configs.response.configs.android_duration);
        }
    }

    /**
     * Stores Settings.Secure.ANDROID_ID as the device ID; it is called at the end of initVariables
     * on every launch path.
     */
    public final void storeDeviceId() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AppPreference.INSTANCE.setDeviceID(deviceId);
        AppUtils.logDebug("device_id", "DeviceId: " + deviceId);
    }

    public final void fetchConfig() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();

            // The user ID is read at call time, so configUrl holds exactly the request ID that
            // onNetworkCallCompleted compares against.
            configUrl = "https://api.example/users/configs?user_id=" + AppPreference.INSTANCE.getUserID();
            ApiRequest request = new ApiRequest(configUrl, "get", this, this);
            request.execute(bean);
        } else {
            // Without network no request is sent and only the error dialog is shown; the
            // navigation that initVariables schedules still goes ahead.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Sends the stored access token and user ID; the reply is handled in the users/api branch of
     * onNetworkCallCompleted, which opens home on success and on failure.
     */
    public final void fetchLogin() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            LoginRequestBean bean = new LoginRequestBean();
            bean.access_token = AppPreference.INSTANCE.getAccessToken();
            bean.userId = AppPreference.INSTANCE.getUserID();

            String url = "https://api.example/users/api";
            ApiRequest request = new ApiRequest(url, "post", this, this);
            request.execute(bean);
        } else {
            // Without network no login reply arrives, so home is never opened on this path.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Requests a guest auth token; its reply is handled by the last else branch of
     * onNetworkCallCompleted, the only branch not matched by URL.
     */
    public final void fetchGuestToken() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean bean = new RequestBean();
            bean.option = "guest";
            bean.type = "auth";

            String url = "https://api.example/users/token";
            ApiRequest request =
                    new ApiRequest(url, "post", this, this);
            request.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The reply may set the reward banner in BrareNoApplication and the reward dialog flag; home
     * has already been scheduled by initVariables.
     */
    public final void fetchRewardRecommendation() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();

            String url = "https://api.example/reward/recommendation";
            ApiRequest request =
                    new ApiRequest(url, "get", this, this);
            request.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * new Handler() binds to the looper of the calling thread. After splashDelayMillis it records
     * the CleverTap ID in Firebase Analytics, pushes the user ID and phone to CleverTap, and
     * starts MainActivity.
     */
    public final void openHome() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //----------------For clevertap profile push------------------//

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(SplashActivity.this);
                // requireNonNull makes a missing default CleverTap instance throw here instead of
                // passing null on.
                mFirebaseAnalytics.setUserProperty("ct_objectId", Objects.requireNonNull(CleverTapAPI.getDefaultInstance(SplashActivity.this)).getCleverTapID());


                CleverTapEvents.pushBasicProfile(AppPreference.INSTANCE.getUserID(), AppPreference.INSTANCE.getUserPhone());


                //----------------For clevertap profile push End------------------//
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                intent.putExtra("FROM", "SPLASH");
                startActivity(intent);
                // Finishing removes the splash screen, so Back from the next screen does not
                // return here.
                SplashActivity.this.finish();
            }
        }, splashDelayMillis);
    }

    /**
     * Same delayed hand-off as openHome, but to the mobile number login screen and without the
     * CleverTap profile push.
     */
    public final void openLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MobileNumberLoginActivity.class);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                );
                startActivity(intent);
                SplashActivity.this.finish();
            }
        }, splashDelayMillis);
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of the package; "SHA" selects SHA-1 in
     * the standard Java providers. A missing package or algorithm is only printed.
     */
    public final void printKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.brareno",
                    PackageManager.GET_SIGNATURES
            );
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppUtils.logDebug("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the locale on both the activity resources and the application resources, so strings
     * loaded through either context use the chosen language.
     */
    public void setAppLocale(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // The application context has its own Resources; without this second update, strings read
        // through getApplicationContext would keep the old locale.
        resources = getApplicationContext().getResources();
        configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Reads the language from AppPreference itself and applies it through setAppLocale.
     */
    public void applySavedLanguage(String language) {
        String currentLanguage = AppPreference.INSTANCE.getLanguage();
        setAppLocale(currentLanguage);
    }


    /**
     * Stores the profile as a Gson JSON string, which can be turned back into a
     * ProfileChildResponseBean with Gson.
     */
    public void saveUserProfile(ProfileChildResponseBean response) {
        Gson gson = new Gson();
        String responseString = gson.toJson(response);
        AppPreference.INSTANCE.setThisUserInfo(responseString);
    }

    /**
     * Fetches the Firebase Cloud Messaging token asynchronously; only a successful task stores it,
     * and a failure leaves the previously stored token.
     */
    public final void fetchPushToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new token
                        String token = task.getResult();
                        AppPreference.INSTANCE.setRefreshedToken(token);

                    }
                });
    }

    /**
     * Sends the config request on every launch, then picks the next screen from the login state;
     * storeDeviceId runs after that choice on all paths.
     */
    @Override
    public void initVariables() {
        fetchConfig();

        if (!AppPreference.INSTANCE.isLogin()) {
            // While this flag stays set, a later logged-in launch skips the guest-token step and
            // takes the home path.
            AppPreference.INSTANCE.setNewApiHit(true);
            openLogin();
        } else
        {
            // A logged-in user without the new-API flag gets a guest token first. The response
            // handler then calls fetchLogin, whose reply opens home.
            if( !AppPreference.INSTANCE.isNewApiHit())
            {
                loginAfterGuest = true;
                fetchGuestToken();
            }
            else
            {
                // The stored reward time is compared in epoch milliseconds; once it has been
                // reached the recommendation is fetched, so a stored time of 0 always triggers it.
                Date currentTime = new Date();
                if (currentTime.getTime() >= AppPreference.INSTANCE.getRewardTime())
                {
                    fetchRewardRecommendation();
                }
                else
                {
                    if( AppPreference.INSTANCE.getRewardTime() == 1)
                    {
                        fetchRewardRecommendation();
                    }
                }
                // Home is scheduled at once, so the reward reply may arrive before or after the
                // delay ends.
                openHome();
            }
        }

        storeDeviceId();
    }

    @Override
    public void initViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Logs the signing key hash as part of view setup.
        printKeyHash();
    }

    /**
     * Order matters here. The locale is applied before super.onCreate and setContentView so the
     * layout inflates in the stored language, and requestWindowFeature must come before
     * setContentView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applySavedLanguage(AppPreference.INSTANCE.getLanguage());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_splash);


        // The token arrives later, so the log at the end of onCreate shows the stored token, which
        // may come from an earlier launch.
        fetchPushToken();

        adIdTask.execute();

        // Create CleverTapAPI instance
        cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        cleverTapAPI.setSyncListener(this);

        // Count app opens while the count is at most 11 and rewards are on
        if (AppPreference.INSTANCE.getAppOpenCount() <= 11) {
            //if tag is on for rewards
            if (AppPreference.INSTANCE.getRewardStatus().equals("1")) {
                // The count only grows while rewards are on and it is 11 or less; for example, 11
                // becomes 12, and from 12 on it no longer changes.
                AppPreference.INSTANCE.setAppOpenCount(AppPreference.INSTANCE.getAppOpenCount() + 1);
            }
        }
        // initViews runs before initVariables, so the window is set up before any request or
        // navigation starts.
        initViews();
        initVariables();

        AppUtils.logDebug("Device_Token", AppPreference.INSTANCE.getRefreshedToken());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts a Branch session on each start with the launching intent's URI, and delivers the
        // result to branchCallback.
        Branch.InitSessionBuilder branch = Branch.sessionBuilder(this);
        branch.withCallback(branchCallback);
        branch.withData(this.getIntent() != null ? this.getIntent().getData() : null);
        branch.init();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A link opened while this activity still exists arrives here; reInit runs the session
        // again with the same callback.
        Branch.InitSessionBuilder branch = Branch.sessionBuilder(this);
        branch.withCallback(branchCallback);
        branch.reInit();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNetworkCallInitiated(String requestId) {
    }

    @Override
    public void onNetworkCallCompleted(String requestId, String json) {
        AppUtils.logDebug("Network_response", requestId);
        try {
            // Replies are routed by request ID: the config URL, the login URL and the reward URL
            // each have a branch, and any other ID is parsed as a guest-token reply.
            if (requestId.equals(configUrl)) {

                ConfigParentResponseBean configs =
                        ConfigParentResponseBean.fromJson(json);
                // A reply that fails to parse or carries a non-200 code leaves the config values
                // as they were.
                if (configs != null && configs.code == 200) {

                    AppUtils.logDebug("Network_response", requestId + " " + json);

                    applyConfig(configs);
                    DialogHelper.saveConfigs(configs.response);

                }
            } else if (requestId.equals("https://api.example/users/api")) {

                LoginResponseBean loginResponse = LoginResponseBean.fromJson(json);
                if (loginResponse != null) {
                    if (loginResponse.code == 200) {


                        // The whole profile is stored before the single fields. setAccessToken
                        // gets accessToken, while setNewAccessToken gets access_token with a
                        // "Bearer " prefix.
                        saveUserProfile(loginResponse.response.user);

                        AppPreference.INSTANCE.setLoginstatus(true);
                        AppPreference.INSTANCE.setAccessToken(loginResponse.response.user.accessToken);
                        AppPreference.INSTANCE.setUserID(loginResponse.response.user.user_id);
                        AppPreference.INSTANCE.setUserPhone(loginResponse.response.user.phone);
                        AppPreference.INSTANCE.setAPISecretKEY(loginResponse.response.user.api_secret_key);
                        AppPreference.INSTANCE.setNewAccessToken("Bearer " + loginResponse.response.user.access_token);
                        AppPreference.INSTANCE.setSavedEditedUsername(loginResponse.response.user.username);

                        // Home is opened after the login reply. On failure, isToLogOut is set
                        // first, so home opens with the logout dialog.
                        openHome();
                    } else {
                        AppUtils.logDebug("Network_response", "!!! Bridge Glitch !!!");
                        ((BrareNoApplication) getApplicationContext()).isToLogOut = true;
                        openHome();
                    }
                } else {
                    AppUtils.logDebug("Network_response", "!!! Bridge Glitch !!!");
                    ((BrareNoApplication) getApplicationContext()).isToLogOut = true;
                    openHome();
                }
            } else if (requestId.equals("https://api.example/reward/recommendation")) {

                RewardRecommendResponseBean rewardRecommendResponse = RewardRecommendResponseBean.fromJson(json);
                if (rewardRecommendResponse != null) {
                    if (rewardRecommendResponse.code == 200) {
                        if (rewardRecommendResponse.response != null) {
                            // Only the first banner is used. Its URL is the promotion image path
                            // joined with its image name, so "base/" plus "a.png" gives
                            // "base/a.png". A 200 reply with no banners changes nothing.
                            if( rewardRecommendResponse.response.banners!= null && rewardRecommendResponse.response.banners.size() > 0)
                            {
                                //Set Reward Banner URL
                                ((BrareNoApplication) getApplicationContext()).mRewardBannerUrl =  rewardRecommendResponse.file_path.promotion_images +
                                        rewardRecommendResponse.response.banners.get(0).image;

                                ((BrareNoApplication) getApplicationContext()).rewardBanner = rewardRecommendResponse.response.banners.get(0);

                                AppPreference.INSTANCE.setNeedRewardDialog(true);
                            }
                        }
                    } else {
                        ((BrareNoApplication) getApplicationContext()).mRewardBannerUrl = "";
                        // A non-200 code clears the banner URL and the dialog flag; a reply that
                        // fails to parse changes neither.
                        AppPreference.INSTANCE.setNeedRewardDialog(false);

                    }
                }
            } else {
                GuestAccessTokenResponseBean guestAccessToken = GuestAccessTokenResponseBean.fromJson(json);
                if (guestAccessToken != null) {
                    if (guestAccessToken.code == 200) {
                        // The guest token is stored with the "Bearer " prefix in the same slot
                        // that the login reply writes later.
                        AppPreference.INSTANCE.setNewAccessToken("Bearer "+guestAccessToken.response.access_token);

                        if( loginAfterGuest)
                        {
                            // The login request is sent before the flag is set; its reply then
                            // opens home.
                            fetchLogin();
                            AppPreference.INSTANCE.setNewApiHit(true);
                        }
                        else
                        {
                            AppPreference.INSTANCE.setNewApiHit(true);
                            // Without a pending login, the login screen starts at once, without
                            // the splash delay.
                            Intent intent = new Intent(SplashActivity.this, MobileNumberLoginActivity.class);
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                            );
                            startActivity(intent);
                            SplashActivity.this.finish();
                        }
                    } else {
                        // A non-200 guest reply only shows the server message, and no screen is
                        // opened.
                        Toast.makeText(this, guestAccessToken.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception ex) {
            // Any exception while handling a reply is printed and ends handling of that reply, so
            // no navigation follows from it.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String requestId, String json) {
        // Errors are logged. A failed guest-token or login request, which the next screen waits
        // for, shows the connection dialog, whose Ok closes the splash screen.
        AppUtils.logDebug("Network_error", requestId + " " + json);
        // Config and reward errors are only logged, because initVariables has already scheduled
        // navigation for those paths.
        if (requestId.equals("https://api.example/users/token") || requestId.equals("https://api.example/users/api")) {
            new DialogHelper().showNoInternetDialog(this);
        }
    }
}
