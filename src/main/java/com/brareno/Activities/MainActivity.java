/*
 * Runs the app's main screen: a navigation drawer, a toolbar and a bottom bar whose tabs swap
 * fragments into one container, plus launchers for poker, rummy and two SDK card games. onCreate
 * registers two local broadcast receivers for a poker package download. Unless a logout is
 * flagged, it then binds views, routes on the launching intent or a stored deep-link type, and
 * requests the user profile. Replies to the ApiRequest calls, which get this activity as their
 * listener, arrive in onNetworkCallCompleted. That method picks a handler by URL and, for the
 * shared game endpoints, by the pendingAction string set just before each request. Startup popups
 * chain in a fixed order: reward banner, forced or optional update, location prompts, then the
 * promo banner fetch.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brareno.R;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BBArced.BBArcadHomeFragment;
import com.brareno.bean.RequestBean.ChangePassRequestBean;
import com.brareno.bean.RequestBean.LocationRequestBean;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.ActivePromoBannerResponseBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.CardGameResponseBean;
import com.brareno.bean.responsebean.PokeraaziResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Fragments.ActivePromoFragment;
import com.brareno.Fragments.EditUserNameBottomFragment;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Fragments.LeaderBoardMainFragment;
import com.brareno.Fragments.MyLeaguePageContainer;
import com.brareno.Fragments.PartnershipInviteBottomFragment;
import com.brareno.Fragments.RewardLoyalityContainer;
import com.brareno.Fragments.RewardsProgramFragment;
import com.brareno.HallOfFame.BaazigerContainer;
import com.brareno.HallOfFame.HallOfFameActivity;
import com.brareno.Home.HomeFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.PartnershipProgram.Fragments.PartnerShipProgramFragment;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.brareno.addmoney.BottomSheetAddMoney;
import com.brareno.download.service.BackgroundCheckAppInstall;
import com.brareno.nfcc.NFCCLandingFragment;
import com.brareno.rummynew.RummyLobbyActivity;
import com.brareno.skillpool.ui.mypolls.MyPollsDetailsActivity;
import com.brareno.youtubepip.TaskCoffeeVideo;
import com.bumptech.glide.Glide;
import com.velnetra.cyranix.app.CloudFeather;
import com.velnetra.cyranix.app.ISDKListener;
import com.velnetra.cyranix.app.SDKConfig;
import com.velnetra.cyranix.app.SDKEvent;
import com.velnetra.cyranix.app.SDKMode;
import com.velnetra.utilities.Handle;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.analytics.BranchEvents;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import common.app.util.ActivityInjector;
import app.util.AppUtils;
import app.util.FileStorage;
import app.video.VideoHelper;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.toptas.fancyshowcase.FancyShowCaseView;

/**
 * Serves as the network listener for its own ApiRequest calls and as the drawer menu listener.
 * Views registered with setOnClickListener(this) land in onClick, which first defers to
 * BaseActivity.
 */
public class MainActivity extends BaseActivity implements INetworkEvent, NavigationView.OnNavigationItemSelectedListener {
    public Toolbar toolbar;
    public TextView titleText, walletBalanceText, userNameText, userEmailText;
    public ImageView headerUserImage;
    public RelativeLayout walletRow, needHelpRow;
    public TextView versionText;
    public View navHeaderView;
    public ImageView newTag1, newTag2, newTag3;
    public BottomNavigationView bottomNav;
    public LinearLayout bottomNavParent, homeTab, fantasyTab, configurable2Tab, configurable3Tab, contestTab;
    public TextView configurable2Label, configurable3Label;
    public ImageView configurable2Icon, configurable3Icon, fantasyIcon, userAvatar, walletIcon;
    public LocalBroadcastManager localBroadcastManager;
    public BroadcastReceiver downloadReceiver;
    public DrawerLayout drawerLayout;
    public ImageView passesIcon;
    /**
     * Set by the first back press on a screen that doesn't return home, and cleared 2 s later by a
     * posted runnable. A second press while it is true runs the default back behavior.
     */
    public boolean exitPending = false;
    /**
     * Filled only when the profile reply reports a lower level, and then passed to the level-down
     * dialog.
     */
    public String previousMonth, currentMonth;
    /**
     * Indexed with month - 1 in the profile handler, so entry 0 matches a month value of 1 and
     * entry 11 a value of 12.
     */
    public String[] monthNames = new String[]{"January", "February", "March",
            "April", "May", "June", "July", "August", "September",
            "October", "November", "December"};
    /**
     * Each flag is true when a tap on that tab should load its screen. A tab load calls
     * resetTabFlags, which sets all of them to true, then clears its own flag, so repeat taps on
     * the shown tab do nothing. homeEnabled starts false, so a home tap is ignored until another
     * tab has been shown.
     */
    public boolean homeEnabled = false, contestEnabled = true, fantasyEnabled = true,
            configurable2Enabled = true, configurable3Enabled = true;
    public TextView notificationCountText;
    public boolean isSignup = false;
    /**
     * promoUrl and profileUrl hold the last URLs built by fetchPromoBanners and fetchProfile, and
     * both the reply handler and showProgressIfNeeded compare incoming URLs against them.
     * pendingAction names the request last sent to a poker or rummy endpoint, because one URL
     * serves several options.
     */
    public String totalCash, promoUrl = "", profileUrl = "", pendingAction = "", fromExtra, rewardRollbackStatus;
    public TextView addMoneyText;
    /**
     * Skips the wallet redraw on the first onResume, which follows onCreate. Later resumes redraw
     * the header balance from the stored user info.
     */
    public boolean firstResume = true;
    /**
     * Set by setupBottomTabs to 1 or 2 when the rewards type ("1") sits in configurable tab 2 or
     * 3. The profile handler animates that tab's icon. It stays 0 when neither tab holds rewards.
     */
    public int tabSelectedIndex = 0;
    public FancyShowCaseView homeShowcase, tabShowcase;
    /**
     * Guards downloadPoker against starting a second download. It is cleared when DISABLE_DOWNLOAD
     * or DOWNLOAD_SUCCESS arrives.
     */
    public boolean pokerDownloadInProgress = false;
    public String pendingPokerUrl = "";
    /**
     * Registered in onCreate for LAUNCH_APP and DISABLE_DOWNLOAD and unregistered in onDestroy.
     * LAUNCH_APP starts the poker join flow through launchGame("2"), while DISABLE_DOWNLOAD only
     * clears the download guard.
     */
    public BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LAUNCH_APP".equals(intent.getAction())) {
                Toast.makeText(MainActivity.this.getApplicationContext(), "Launching App", Toast.LENGTH_SHORT).show();
                launchGame("2");
            } else if ("DISABLE_DOWNLOAD".equals(intent.getAction())) {
                pokerDownloadInProgress = false;
            }
        }
    };
    /**
     * Saved by submitAgreement, so the reply to the rummy agreement post can open the URL that was
     * agreed to.
     */
    public String pendingRummyUrl;
    public int arcadeType;
    public String arcadeUrl = "";
    /**
     * Set whenever an update popup is started. The promo banner handler then shows no banner, so a
     * banner can't stack on the update screen.
     */
    public boolean updatePopupShown = false;
    /**
     * Base path that updateUserHeader puts in front of the image name. It is set from the profile
     * reply's file paths or from the profile screen's result.
     */
    public String userImagePath;
    public String editedUserName;
    /**
     * These static accessors take the activity as a parameter and read or write its fields. The
     * anonymous listeners in this class call them with MainActivity.this.
     */
    public static LocalBroadcastManager getLocalBroadcastManager(MainActivity activity) {
        return activity.localBroadcastManager;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setExitPending(MainActivity activity, boolean b) {
        activity.exitPending = b;
        return b;
    }

    public static ImageView getConfigurable2Icon(MainActivity activity) {
        return activity.configurable2Icon;
    }

    public static ImageView getConfigurable3Icon(MainActivity activity) {
        return activity.configurable3Icon;
    }

    /**
     * Forwards to submitAgreement. The confirm button of the agreement sheet calls it with flag
     * "2" for poker or "3" for rummy.
     */
    public static void submitAgreementFor(MainActivity activity, String pokerUrl, String s) {
        activity.submitAgreement(pokerUrl, s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("kk", "https://mobile.pokerpartner.example/sources/partners/fantasyleague/FantasyLeague-Poker.apk");
        // The download progress strip starts hidden. Only a DOWNLOAD_DISPATCHED broadcast shows
        // it.
        View downloadContainer = findViewById(R.id.container_downloading_poker);
        downloadContainer.setVisibility(View.GONE);

        // Actions that arrive over the local broadcast manager while the poker package downloads.
        // downloadReceiver below handles them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DOWNLOADING");
        filter.addAction("DISMISS");
        filter.addAction("DOWNLOAD_DISPATCHED");
        filter.addAction("DOWNLOAD_SUCCESS");
        // Looked up once here and captured by the receiver and the cross listener, which update
        // them without further lookups.
        TextView progressTitle = findViewById(R.id.tv_progress_title);
        LinearProgressIndicator progressBar = findViewById(R.id.progress_loading);
        ImageView crossIcon = findViewById(R.id.iv_icon_cross);

        // Kept in a field so onDestroy can unregister downloadReceiver from the same manager
        // instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());

        IntentFilter filter1 = new IntentFilter("LAUNCH_APP");
        filter1.addAction("DISABLE_DOWNLOAD");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(launchReceiver, filter1);
        // Tapping the cross cancels the running download task, stops the install watcher service,
        // broadcasts DISABLE_DOWNLOAD and hides the strip.
        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDownload(downloadContainer, view);
            }
        });

        // Drives the strip from download events. DOWNLOADING carries an int PROGRESS extra, 0 when
        // absent, used for both the text and the bar, so 42 shows "Downloading... 42%" and sets
        // the bar to 42. DOWNLOAD_DISPATCHED shows the strip with a wait text, and DISMISS hides
        // it.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {

                    case "DOWNLOADING":
                        int progress = intent.getIntExtra("PROGRESS", 0);
                        progressTitle.setText("Downloading... " + progress + "%");
                        progressBar.setProgress(progress);
                        break;

                    case "DOWNLOAD_DISPATCHED":
                        progressTitle.setText("Wait... ");
                        downloadContainer.setVisibility(View.VISIBLE);
                        break;

                    case "LAUNCH_APP":
                        pokerDownloadInProgress = false;
                        Toast.makeText(context, "Launch App", Toast.LENGTH_SHORT).show();
                        break;

                    case "DOWNLOAD_SUCCESS":
                        // Success re-broadcasts DISABLE_DOWNLOAD, which launchReceiver also
                        // handles, then clears the guard here and hides the strip.
                        getLocalBroadcastManager(MainActivity.this).sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
                        pokerDownloadInProgress = false;
                        downloadContainer.setVisibility(View.GONE);
                        break;
                    case "DISMISS":
                        downloadContainer.setVisibility(View.GONE);
                        break;
                }
            }
        };

        localBroadcastManager.registerReceiver(downloadReceiver, filter);
        final AppPreference pref = AppPreference.INSTANCE;
        // When the stored delete flag is set, the saved team notes are deleted and the team note
        // file status is stored as false.
        if (pref.getIsNeedToDelete()) {
            FileStorage.deleteTeamNotes(getApplicationContext());
            pref.setTeamNoteFileStatus(false);
        }

        // Runs once, 10,000 ms after onCreate, on this thread's handler. It copies the CleverTap
        // product config string under "Top" into preferences as the add-cash A/B value.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CleverTapAPI cleverTapAPI = CleverTapAPI.getDefaultInstance(MainActivity.this);
                String ab_testing_add_cash = cleverTapAPI.productConfig().getString("Top");
                pref.setStringValueNew(AppPreference.SharedPreferencesKeys.add_cash_ab_test.toString(), ab_testing_add_cash);
            }
        }, 10000);

        // A logout flag on the application object shows only the logout dialog. On that path views
        // are not bound and the profile is not fetched.
        if (((BrareNoApplication) this.getApplicationContext()).isToLogOut)
            new DialogHelper().showLogoutDialog(this);
        else {
            // initViews must run before initVariables, because initVariables selects bottom tabs
            // and sets the title through the fields bound there.
            initViews();
            initVariables();
            applyLanguage(pref.getLanguage());
            // With the invite feature on "1", the open counter climbs first: from 0, the first two
            // opens store 1 and 2, and the third open reaches the else branch. The sheet then
            // appears only while the invite journey status is 0 and it hasn't been marked visible.
            if (pref.getSendInviteEnable().equals("1")) {
                // Show the invite sheet once the app has been opened twice before
                if (pref.getOpenCountForInvite() < 2) {
                    pref.setOpenCountInvite(pref.getOpenCountForInvite() + 1);
                } else {
                    if (pref.getmUserInviteJourneyStatus() == 0) {
                        AppPreference preference = AppPreference.INSTANCE;
                        if (!preference.isInvitePopupAlreadyVisible()) {
                            final DialogFragment partnershipInviteBottomFragment = PartnershipInviteBottomFragment.newInstance();
                            partnershipInviteBottomFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                            // The sheet can't be dismissed by tapping outside it. The visible flag
                            // is stored at once, so later opens skip it.
                            partnershipInviteBottomFragment.setCancelable(false);
                            preference.setInvitePopupAlreadyVisible(true);
                        }
                    }
                }

            }
            // The profile reply updates the header, the wallet text and the stored user JSON in
            // onNetworkCallCompleted.
            fetchProfile();
        }
        // Counts sessions up to 20, then stops incrementing.
        int sessionCount = pref.getTutorialSessionCount();
        if (sessionCount < 20) {
            pref.setTutorialSessionCount(++sessionCount);
        }
        // Paired with TaskCoffeeVideo.destroy() in onDestroy.
        TaskCoffeeVideo.getInstance(this).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are removed here, matching their registration in onCreate, which happens
        // on every path, including the logout one.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(launchReceiver);
        localBroadcastManager.unregisterReceiver(downloadReceiver);
        // A download task still running is cancelled with interruption, so it doesn't keep working
        // after this screen is gone.
        if (DownloadFileActivity.downloadTask != null && DownloadFileActivity.downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            DownloadFileActivity.downloadTask.cancel(true);
        }

        // The video singletons are released last, after the receivers and the download task.
        TaskCoffeeVideo.destroy();
        VideoHelper.release();
    }

    @Override
    public void initVariables() {
        // Resets the selected tab index to the stored default on each start. A MatchList deep link
        // below may overwrite it.
        AppPreference preference = AppPreference.INSTANCE;
        preference.setTabSelected(preference.getDefaultTabSelected());
        Intent intent = getIntent();
        if (intent != null) {
            // The FROM extra picks the first screen. JOINED_LEAGUE opens the contest tab,
            // PRIVATE_LEAGUE and other values open home, and NOTIFICATION routes by PUSH_TYPE.
            // Without a FROM extra, no fragment is committed here.
            fromExtra = intent.getStringExtra("FROM");
            if (fromExtra != null) {
                if (fromExtra.equals("JOINED_LEAGUE")) {
                    AppUtils.selectBottomTab(this, contestTab, bottomNavParent);
                    titleText.setText(getString(R.string.contest));
                    showFragment(new MyLeaguePageContainer());
                } else if (fromExtra.equals("PRIVATE_LEAGUE")) {
                    AppUtils.selectBottomTab(this, homeTab, bottomNavParent);
                    titleText.setText("");
                    showFragment(new HomeFragment());
                } else if (fromExtra.equals("NOTIFICATION")) {
                    // The home fragment is committed first, then push type "1" opens promotions,
                    // "3" the league list for MATCH_KEY and SEASON_KEY, and "25" the poll details
                    // for market_id. A null PUSH_TYPE commits nothing.
                    String pushType = intent.getStringExtra("PUSH_TYPE");
                    if (pushType != null) {
                        AppUtils.selectBottomTab(this, homeTab, bottomNavParent);
                        showFragment(new HomeFragment());
                        if (pushType.equals("1")) {
                            Intent promoIntent = new Intent(this, ActivePromotionActivity.class);
                            promoIntent.putExtra("FROM_ACTIVITY", "NOTIFICATION");
                            startActivity(promoIntent);
                        } else if (pushType.equals("3")) {
                            Intent leaguesIntent = new Intent(this, LeaguesListActivity.class);
                            leaguesIntent.putExtra("FROM", "HOME");
                            leaguesIntent.putExtra("MATCH_KEY", intent.getStringExtra("MATCH_KEY"));
                            leaguesIntent.putExtra("SEASON_KEY", intent.getStringExtra("SEASON_KEY"));
                            leaguesIntent.putExtra("PUSH_TYPE", pushType);
                            startActivity(leaguesIntent);
                        } else if (pushType.equals("25")) {
                            Intent pollIntent = new Intent(this, MyPollsDetailsActivity.class);
                            pollIntent.putExtra("market_id", intent.getStringExtra("market_id"));
                            startActivity(pollIntent);
                        } else {
                            AppUtils.selectBottomTab(this, homeTab, bottomNavParent);
                            showFragment(new HomeFragment());
                        }
                    }
                } else {
                    // For LOGIN the stored new-user flag becomes isSignup. That later makes the
                    // promo request send is_signup=1 and show the first banner without the time
                    // gate.
                    if (fromExtra.equals("LOGIN")) {
                        isSignup = preference.getNewUser();
                    }
                    AppUtils.selectBottomTab(this, homeTab, bottomNavParent);
                    showFragment(new HomeFragment());
                }
            }
        }

        // Deep link redirection from Branch
        BrareNoApplication application = (BrareNoApplication) getApplicationContext();
        // Each handled redirection type starts its screen and clears the stored type, so a deep
        // link fires once. LeagueScreen clears it even when no screen starts, while MatchList
        // keeps it when its sport isn't in the tab order. Unhandled types are left in place.
        String redirectionType = preference.getBranchRedirectionType();
        if (preference.isFromBranch() && redirectionType != null) {
            if (redirectionType.equals("join_a_league")) {
                startActivity(new Intent(this, PrivateLeagueActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("refer_pokertable")) {
                Toast.makeText(this, "FROM POKER DEEPLINK ", Toast.LENGTH_SHORT).show();
                preference.setBranchRedirectionType("");
                launchGame("2");
            } else if (redirectionType.equals("AddMoney")) {
                startActivityForResult(new Intent(this, AddCashActivity.class), 5003);
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("PramotionScreen")) {
                startActivity(new Intent(this, ActivePromotionActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("Leaderboards")) {
                startActivity(new Intent(this, LeaderBoardActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("PartnershipProgram")) {
                startActivityForResult(new Intent(this, PPWithFragmentActivity.class), 5019);
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("RedeemCode")) {
                startActivity(new Intent(this, RedeemCodeActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("MyTicket")) {
                startActivity(new Intent(this, PassesAndTicketActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("VerifyDetails")) {
                startActivity(new Intent(this, KYCVerificationActivityNew.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("HowToPlay")) {
                startActivity(new Intent(this, HowToPlayActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("WebLink")) {
                // The target URL comes from the application object, which holds the other
                // deep-link values too.
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("webview_url", application.getWebLink());
                startActivity(webIntent);
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("ContactUs")) {
                startActivity(new Intent(this, ContactUsActivity.class));
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("LeagueScreen")) {
                // The sport code selects the league screen: "1" opens the cricket-style
                // LeaguesListActivity, "3" football and "2" kabaddi. A null or other code starts
                // nothing.
                Intent leagueIntent = null;
                if (application.getDeepLinkSportType() != null) {
                    if (application.getDeepLinkSportType().equals("1")) {
                        leagueIntent = new Intent(this, LeaguesListActivity.class);
                    } else if (application.getDeepLinkSportType().equals("3")) {
                        leagueIntent = new Intent(this, FootballLeaguesActivity.class);
                    } else if (application.getDeepLinkSportType().equals("2")) {
                        leagueIntent = new Intent(this, KabaddiLeaguesActivity.class);
                    }
                    if (leagueIntent != null) {
                        leagueIntent.putExtra("FROM", "deeplink");
                        leagueIntent.putExtra("MATCH_KEY", application.getDeepLinkMatchKey());
                        leagueIntent.putExtra("SEASON_KEY", application.getDeepLinkSeasonKey());
                        startActivity(leagueIntent);
                    }
                }
                preference.setBranchRedirectionType("");
            } else if (redirectionType.equals("MatchList") && application.getSportLanding() != null
                    && application.getSportLanding().length() > 0) {
                // The stored tab order is a comma list split on commas with optional spaces. The
                // landing sport's position becomes the tab index, so for order "a, b, c" and
                // landing "b" the index is 1.
                int tabIndex = Arrays.asList(preference.getTabOrder().split("\\s*,\\s*"))
                        .indexOf(application.getSportLanding());
                // A sport missing from the order gives -1. The tab and the stored type then stay
                // as they were.
                if (tabIndex >= 0) {
                    preference.setTabSelected(tabIndex);
                    preference.setBranchRedirectionType("");
                }
            }
        }

        // Once the banner gap has passed since the last shown banner, the popup chain runs with
        // needToCheckLocation true and may end in a banner fetch. Otherwise it runs with false
        // only while isUrl_Call is false; that mode can still show location prompts but never
        // fetches banners.
        if (System.currentTimeMillis() - preference.getPopupBannerShownTime() >= preference.getPopupBannerDuration()) {
            showStartupPopups(true);
        } else if (!preference.isUrl_Call()) {
            showStartupPopups(false);
        }
    }

    @Override
    public void initViews() {
        new ActivityInjector(this).inject(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.tb_toolbar);
        headerUserImage = findViewById(R.id.iv_header_user_image);
        // Add Money opens the add-money sheet seeded with total_cash from the stored user JSON,
        // which saveUserInfo writes after each profile reply.
        addMoneyText = findViewById(R.id.mcv_add_money);


        addMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleverTapEvents.trackAddCash("SC Add Money");
                DialogFragment dialogFragment = BottomSheetAddMoney.newInstance(ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo()).total_cash);
                dialogFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                dialogFragment.setCancelable(true);
            }
        });

        NavigationView navigationView = findViewById(R.id.nav_view);
        // The toggle's own indicator is turned off, so the toolbar navigation click set below
        // opens and closes the drawer. The toggle is still added as a drawer listener and synced.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);


        needHelpRow = navigationView.findViewById(R.id.ll_need_help);
        // These drawer rows route to this activity's onClick, which switches on the view id.
        needHelpRow.setOnClickListener(this);
        versionText = navigationView.findViewById(R.id.tv_vs_code);
        versionText.setOnClickListener(this);

        // The profile, wallet and user fields live in drawer header view 0, not in the activity
        // layout, so they are found through that header.
        navHeaderView = navigationView.getHeaderView(0);
        userNameText = navHeaderView.findViewById(R.id.user_name);
        walletBalanceText = navHeaderView.findViewById(R.id.user_ballence);
        userEmailText = navHeaderView.findViewById(R.id.user_email);
        userAvatar = navHeaderView.findViewById(R.id.user_avatar);
        walletRow = navHeaderView.findViewById(R.id.rl_wallet);

        // Gravity value 3 equals Gravity.LEFT, so openDrawer(3), closeDrawer(3) and
        // isDrawerOpen(3) all act on the left drawer.
        headerUserImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).openDrawer(3);
            }
        });

        // The profile row, nav profile row and user name all start MyProfileActivity with code
        // 5015. onActivityResult reads the new image, path and name from its result.
        navHeaderView.findViewById(R.id.rl_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                Intent intent = new Intent(MainActivity.this, MyProfileActivity.class);
                startActivityForResult(intent, 5015);
            }
        });

        navHeaderView.findViewById(R.id.rl_nav_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                Intent intent = new Intent(MainActivity.this, MyProfileActivity.class);
                startActivityForResult(intent, 5015);
            }
        });

        walletRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                Intent intent = new Intent(MainActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        userNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                Intent intent = new Intent(MainActivity.this, MyProfileActivity.class);
                startActivityForResult(intent, 5015);
            }
        });

        // Toggles the drawer by hand because the toggle's indicator is disabled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDrawerLayout(MainActivity.this).isDrawerOpen(3)) {
                    getDrawerLayout(MainActivity.this).closeDrawer(3);
                } else {
                    getDrawerLayout(MainActivity.this).openDrawer(3);
                }

            }
        });
        // Shows the version label followed by the package versionName. A failed package lookup
        // leaves the text as the layout had it.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            final String versionName = getResources().getString(R.string.version) + " " + info.versionName;
            versionText.setText(versionName);
        } catch (Exception ex) {
        }

        MenuItem referAndEarn = navigationView.getMenu().findItem(R.id.nav_referandearn);
        MenuItem nfcc = navigationView.getMenu().findItem(R.id.nav_nfcc);

        AppPreference instance = AppPreference.INSTANCE;
        // The NFCC drawer entry is hidden only when the flag equals "0", ignoring case. Any other
        // value keeps it.
        if (instance.isNFCCLeftMenuEnable().equalsIgnoreCase("0")) {
            nfcc.setVisible(false);
        }

        // The Refer & Earn item has an action view, and its label is styled by AppUtils.
        TextView referText = referAndEarn.getActionView().findViewById(R.id.tv_selected);
        AppUtils.styleMenuLabel(this, referText);

        // The social item is one menu entry whose action view holds five icons. Each icon closes
        // the drawer, logs two CleverTap events and opens its page through AppUtils.openLink.
        MenuItem socialButtons = navigationView.getMenu().findItem(R.id.nav_social_item);
        ImageView pinterest = socialButtons.getActionView().findViewById(R.id.iv_pinterest);
        pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                CleverTapEvents.trackSocialClick("Instagram");
                CleverTapEvents.trackClick(null, "Instagram", null, null, null);
                AppUtils.openLink(MainActivity.this, "https://www.instagram.com/fantasyleague.app/");
            }
        });

        ImageView twitter = socialButtons.getActionView().findViewById(R.id.iv_twitter);
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                CleverTapEvents.trackSocialClick("Twitter");
                CleverTapEvents.trackClick(null, "Twitter", null, null, null);
                AppUtils.openLink(MainActivity.this, "https://twitter.com/fantasyleague?s=11");
            }
        });

        ImageView youtube = socialButtons.getActionView().findViewById(R.id.iv_youtube);
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                CleverTapEvents.trackClick(null, "Youtube", null, null, null);
                CleverTapEvents.trackSocialClick("Youtube");
                AppUtils.openLink(MainActivity.this, "https://www.youtube.com/c/FantasyLeague");
            }
        });

        ImageView telegram = socialButtons.getActionView().findViewById(R.id.iv_teligram);
        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                CleverTapEvents.trackClick(null, "Telegram", null, null, null);
                CleverTapEvents.trackSocialClick("Telegram");
                AppUtils.openLink(MainActivity.this, "https://t.me/FantasyLeagueApp");
            }
        });

        ImageView facebook = socialButtons.getActionView().findViewById(R.id.iv_facebook);
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CleverTapEvents.trackSocialClick("Facebook");
                CleverTapEvents.trackClick(null, "Facebook", null, null, null);
                getDrawerLayout(MainActivity.this).closeDrawer(3);
                AppUtils.openLink(MainActivity.this, "https://www.facebook.com/fantasyleague.app/");
            }
        });
        titleText = findViewById(R.id.tv_title);

        // Home, contest and the two configurable tabs are found inside the bottom navigation view.
        // The fantasy tab, labels, icons and new tags come from the whole layout.
        bottomNav = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        bottomNavParent = findViewById(R.id.ll_bottom_nav_parent);
        homeTab = bottomNav.findViewById(R.id.ll_home);
        contestTab = bottomNav.findViewById(R.id.ll_contest);

        homeTab.setOnClickListener(this);
        contestTab.setOnClickListener(this);

        walletIcon = findViewById(R.id.iv_wallet);
        walletIcon.setOnClickListener(this);

        passesIcon = findViewById(R.id.iv_passes);
        passesIcon.setOnClickListener(this);

        fantasyTab = findViewById(R.id.ll_fantsy);
        TextView fantasyText = findViewById(R.id.tv_fantasy);
        fantasyIcon = (ImageView) findViewById(R.id.iv_fantsy);

        configurable2Tab = bottomNav.findViewById(R.id.ll_configrable2);
        configurable2Label = (TextView) findViewById(R.id.tv_configrable2);
        configurable2Icon = (ImageView) findViewById(R.id.iv_configrable2);

        configurable3Tab = bottomNav.findViewById(R.id.ll_configrable3);
        configurable3Label = (TextView) findViewById(R.id.tv_configrable3);
        configurable3Icon = (ImageView) findViewById(R.id.iv_configrable3);

        fantasyTab.setOnClickListener(this);
        configurable2Tab.setOnClickListener(this);
        configurable3Tab.setOnClickListener(this);

        newTag1 = (ImageView) findViewById(R.id.iv_new_tag1);
        newTag2 = (ImageView) findViewById(R.id.iv_new_tag2);
        newTag3 = (ImageView) findViewById(R.id.iv_new_tag3);

        // setupBottomTabs must run after the configurable tab views and new-tag icons are bound,
        // because it sets their images, labels, tags and visibility.
        setupBottomTabs();
        // The passes icon shows unless the passes status is exactly "0".
        if (instance.getPassesStatus().equals("0")) {
            passesIcon.setVisibility(View.GONE);
        } else {
            passesIcon.setVisibility(View.VISIBLE);
        }

        // The notification badge starts hidden. Opening the notification screen resets it through
        // updateNotificationCount(0).
        View notifyRow = findViewById(R.id.rl_notification);
        notifyRow.setVisibility(View.VISIBLE);
        notificationCountText = findViewById(R.id.tv_notification_count);
        notificationCountText.setVisibility(View.GONE);

        notifyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, NotificationActivity.class);
                startActivity(intent);
                updateNotificationCount(0);
            }
        });
        AppUtils.logDebug("Current_date_time", DateFormat.getDateTimeInstance().format(new Date()));
    }

    /**
     * Replaces whatever fragment sits in R.id.container. commitAllowingStateLoss lets this run
     * from network callbacks after onSaveInstanceState without throwing, but the change can be
     * lost if the activity is later restored.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Performs the same steps as a home tab tap and is used for back presses. It shows Add Money,
     * selects home, clears the title and loads HomeFragment. All tab flags become true except
     * home, so an immediate home tap does nothing.
     */
    public final void goHome() {
        addMoneyText.setVisibility(View.VISIBLE);
        AppUtils.selectBottomTab(MainActivity.this, homeTab, bottomNavParent);
        titleText.setText("");
        showFragment(new com.brareno.Home.HomeFragment());
        resetTabFlags();
        homeEnabled = false;
    }

    /**
     * Marks every tab loadable. Each caller then clears the flag of the tab it just showed.
     */
    public final void resetTabFlags() {
        contestEnabled = true;
        homeEnabled = true;
        fantasyEnabled = true;
        configurable2Enabled = true;
        configurable3Enabled = true;
    }

    /**
     * Shows the screen that belongs to a configurable bottom tab type.
     */
    public final void showSection(String nfccFragment) {
        // Type "1" goes through showRewards, which also recolors the rewards tab; the other types
        // set the title and replace the fragment. An unknown type leaves the title and screen
        // unchanged.
        switch (nfccFragment) {
            case "1":
                titleText.setText(getString(R.string.reward_store));
                showRewards();
                break;
            case "2":
                titleText.setText(getString(R.string.refer_earn));
                showFragment(new PartnerShipProgramFragment());
                break;
            case "3":
                titleText.setText(getString(R.string.bb_arcade));
                showFragment(new BBArcadHomeFragment());
                break;
            case "4":
                titleText.setText(getString(R.string.tab_baazigars));
                showFragment(new BaazigerContainer());
                break;
            case "5":
                titleText.setText(getString(R.string.tab_promotions));
                showFragment(new ActivePromoFragment());
                break;
            case "6":
                titleText.setText(getString(R.string.leaderboard));
                showFragment(new LeaderBoardMainFragment());
                break;
            case "7":
                titleText.setText(getString(R.string.nfcc));
                showFragment(new NFCCLandingFragment());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first. Ids listed below add behavior, and any other id
        // falls through the switch.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_private_league:
                intent = new Intent(this, PrivateLeagueActivity.class);
                intent.putExtra("FROM", "Main");
                startActivity(intent);
                break;
            case R.id.ll_home:
                // Each tab case runs only when its flag is true. It sets Add Money, selects the
                // tab, loads the tab's fragment, resets all flags and clears its own. Add Money
                // stays visible on home and fantasy and is hidden on contest and both configurable
                // tabs.
                if (homeEnabled) {
                    addMoneyText.setVisibility(View.VISIBLE);
                    AppUtils.selectBottomTab(this, this.homeTab, bottomNavParent);
                    titleText.setText("");
                    showFragment(new HomeFragment());
                    resetTabFlags();
                    homeEnabled = false;
                }
                break;
            case R.id.ll_fantsy:
                if (fantasyEnabled) {
                    addMoneyText.setVisibility(View.VISIBLE);
                    AppUtils.selectBottomTab(this, fantasyTab, bottomNavParent);
                    titleText.setText("");
                    showFragment(new HomePageContainer());
                    resetTabFlags();
                    fantasyEnabled = false;
                }
                break;
            case R.id.ll_configrable2:
                if (configurable2Enabled) {
                    addMoneyText.setVisibility(View.GONE);
                    AppUtils.selectBottomTab(this, configurable2Tab, bottomNavParent);
                    // A tab showcase still on screen is hidden before the section loads. Tab 3
                    // skips this step.
                    if (tabShowcase != null) {
                        dismissShowcase(tabShowcase);
                    }
                    // The tab's tag holds the section type set by setupBottomTabs, so a tag of "6"
                    // shows the leaderboard.
                    String nfccFragment = configurable2Tab.getTag().toString();
                    showSection(nfccFragment);
                    resetTabFlags();
                    configurable2Enabled = false;
                }
                break;
            case R.id.ll_configrable3:
                if (configurable3Enabled) {
                    addMoneyText.setVisibility(View.GONE);
                    AppUtils.selectBottomTab(this, configurable3Tab, bottomNavParent);
                    String nfccFragment = configurable3Tab.getTag().toString();
                    showSection(nfccFragment);
                    resetTabFlags();
                    configurable3Enabled = false;
                }
                break;
            case R.id.ll_contest:
                if (contestEnabled) {
                    addMoneyText.setVisibility(View.GONE);
                    AppUtils.selectBottomTab(this, contestTab, bottomNavParent);
                    titleText.setText(getString(R.string.contest));
                    showFragment(new MyLeaguePageContainer());
                    resetTabFlags();
                    contestEnabled = false;
                }
                break;

            case R.id.iv_wallet:
                CleverTapEvents.trackAddCash("Top Navigation");
                intent = new Intent(this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;

            case R.id.iv_passes:

                intent = new Intent(this, PassStoreActivity.class);
                intent.putExtra("from_where", "home_page");
                startActivity(intent);


                break;

            case R.id.ll_need_help:
                getDrawerLayout(this).closeDrawer(3);
                intent = new Intent(MainActivity.this, ContactUsActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_vs_code:
                // The version label works as an update check. When the application's max version
                // exceeds the constant, the update popup slides in from the bottom; otherwise a
                // no-update message appears.
                if (21403001 < ((BrareNoApplication) getApplicationContext()).getMaxVersion()) {
                    intent = new Intent(this, UpdatePopUpActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_bottom, 0);
                } else
                    new DialogHelper().showMessageDialog(this, false, getString(R.string.no_update_available));
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Each drawer item logs a menu event and opens its screen. The drawer is closed after the
        // switch for every item, and returning false leaves the item unchecked in the menu.
        switch (item.getItemId()) {
            case R.id.nav_bb_blog:
                CleverTapEvents.trackMenuClick("BB Blog");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://www.fantasyleague.example/blog/"));
                startActivity(browserIntent);
                break;
            // NFCC loads into the bottom container instead of a new screen. All tabs are cleared
            // and re-enabled, then the configurable tab holding type "7" is highlighted and
            // disabled. Tab 3 is chosen whenever tab 2 isn't "7".
            case R.id.nav_nfcc:
                CleverTapEvents.trackMenuClick("NFCC");
                resetTabFlags();
                AppUtils.clearBottomTabs(MainActivity.this, bottomNavParent);
                if (configurable2Tab.getTag().toString().equalsIgnoreCase("7")) {
                    AppUtils.selectBottomTab(MainActivity.this, configurable2Tab, bottomNavParent);
                    configurable2Enabled = false;
                } else {
                    AppUtils.selectBottomTab(MainActivity.this, configurable3Tab, bottomNavParent);
                    configurable3Enabled = false;
                }
                titleText.setText(getString(R.string.nfcc));
                showFragment(new NFCCLandingFragment());
                break;

            case R.id.nav_reedeemcode:
                CleverTapEvents.trackMenuClick("Redeem Code");
                startActivity(new Intent(this, RedeemCodeActivity.class));
                break;
            case R.id.nav_promotion:
                CleverTapEvents.trackMenuClick("Promotions");
                startActivity(new Intent(this, ActivePromotionActivity.class));
                break;
            case R.id.nav_pass_ticket:
                CleverTapEvents.trackMenuClick("Passes and Tickets");
                getDrawerLayout(this).closeDrawer(3);
                startActivity(new Intent(this, PassesAndTicketActivity.class));
                break;
            case R.id.nav_baazigar:
                CleverTapEvents.trackMenuClick("Baazigar");
                startActivity(new Intent(this, HallOfFameActivity.class));
                break;
            case R.id.nav_leaderboard:
                CleverTapEvents.trackMenuClick("Leaderboard");
                startActivity(new Intent(this, LeaderBoardActivity.class));
                break;
            case R.id.nav_joinleague:
                CleverTapEvents.trackMenuClick("Join League");
                startActivity(new Intent(this, PrivateLeagueActivity.class));
                break;
            case R.id.nav_kyc:
                CleverTapEvents.trackMenuClick("KYC");
                startActivity(new Intent(this, KYCVerificationActivityNew.class));
                break;
            case R.id.nav_setting:
                CleverTapEvents.trackMenuClick("Settings and More");
                startActivity(new Intent(this, AppSettingActivity.class));
                break;
            case R.id.nav_pointsystem:
                CleverTapEvents.trackMenuClick("Point System");
                startActivity(new Intent(this, PointSystemActivity.class));
                break;
            case R.id.nav_referandearn:
                CleverTapEvents.trackMenuClick("Refer & Earn");
                startActivityForResult(new Intent(this, PPWithFragmentActivity.class), 5019);
                break;
            case R.id.nav_howtoplay:
                CleverTapEvents.trackMenuClick("How to Play");
                startActivity(new Intent(this, HowToPlayActivity.class));
                break;
        }


        getDrawerLayout(this).closeDrawer(3);
        return false;
    }

    /**
     * The reply comes back under the logout URL and reaches the final else branch of
     * onNetworkCallCompleted, which clears preferences and opens the login screen.
     */
    public void logout() {

        if (NetworkUtils.isConnected(this)) {
            RequestBean pojo = new RequestBean();
            new ApiRequest("https://api.fantasyleague.example/users/logout", "get", this, this).execute(pojo);
        } else new DialogHelper().showSomethingWentWrong(this);
    }

    public void showRewards() {
        // Hides the home showcase, clears all tab highlights, then colors the tab whose tag is
        // "1". If neither configurable tab holds "1", tab 2 is colored. The rewards container then
        // replaces the current fragment.
        if (homeShowcase != null)
            dismissShowcase(homeShowcase);

        AppUtils.clearBottomTabs(MainActivity.this, bottomNavParent);
        if (configurable2Tab.getTag().toString().equals("1")) {
            configurable2Icon.setImageResource(R.drawable.ic_bb_coin_02_main);
            configurable2Label.setTextColor(MainActivity.this.getResources().getColor(R.color.bottom_navi_selected));
        } else if (configurable3Tab.getTag().toString().equals("1")) {
            configurable3Icon.setImageResource(R.drawable.ic_bb_coin_02_main);
            configurable3Label.setTextColor(MainActivity.this.getResources().getColor(R.color.bottom_navi_selected));
        } else {
            configurable2Icon.setImageResource(R.drawable.ic_bb_coin_02_main);
            configurable2Label.setTextColor(MainActivity.this.getResources().getColor(R.color.bottom_navi_selected));
        }
        Fragment homeFragment = new RewardLoyalityContainer();
        showFragment(homeFragment);
    }


    public void applyLanguage(String value) {
        AppUtils.setLocale(this, value);
    }

    /**
     * Counts above 0 show the badge with the number. Zero or a negative count hides it and resets
     * its text to "0".
     */
    public void updateNotificationCount(int count) {
        if (count > 0) {
            notificationCountText.setVisibility(View.VISIBLE);
            notificationCountText.setText("" + count);
        } else {
            notificationCountText.setText("0");
            notificationCountText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back on a section tab, the fantasy container or the rewards container returns to home
        // instead of leaving. On home or any other fragment, the first press shows a toast and
        // arms exitPending for 2 s, and a second press within that window runs the default back
        // behavior.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof PartnerShipProgramFragment || fragment instanceof MyLeaguePageContainer ||
                fragment instanceof BaazigerContainer || fragment instanceof BBArcadHomeFragment ||
                fragment instanceof ActivePromoFragment || fragment instanceof LeaderBoardMainFragment ||
                fragment instanceof NFCCLandingFragment) {

            goHome();
        } else if (fragment instanceof HomePageContainer) {
            goHome();
        } else if (fragment instanceof RewardLoyalityContainer) {
            // programFragment is read from the container's field and may still be null.
            final RewardsProgramFragment rewardsProgramFragment = ((RewardLoyalityContainer) fragment).programFragment;
            if (rewardsProgramFragment != null) {
                // The rewards showcase queue, if any, is cancelled before leaving the rewards screen.
                if (rewardsProgramFragment.showcaseQueue != null) {
                    rewardsProgramFragment.showcaseQueue.cancel(true);
                }
            }
            goHome();
        } else {
            if (exitPending)
                super.onBackPressed();
            else {
                exitPending = true;
                Toast.makeText(this, getString(R.string.back_to_exit), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Stores the whole profile as JSON in preferences, and caches total_cash.
     * checkLocationPrompts, launchGame, onResume and the Add Money sheet read the JSON back.
     */
    public void saveUserInfo(ProfileChildResponseBean user) {
        Gson gObj = new Gson();
        String sUserObject = gObj.toJson(user);
        AppPreference.INSTANCE.setThisUserInfo(sUserObject);
        totalCash = user.total_cash;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 6008 returns from PopupBannerActivity, and its data_from extra picks a follow-up.
        // "1" plays the tutorial video named by data_required, "3" and "4" start poker and rummy,
        // and "5" and "6" onboard arcade types 4 and 5.
        if (requestCode == 6008) {
            if (resultCode == RESULT_OK) {
                String tutorial_location = data.getStringExtra("data_required");
                String launch_from = data.getStringExtra("data_from");

                if (launch_from != null) {
                    if (launch_from.equals("1")) {
                        new DialogHelper().showYoutubeFragment(this, getSupportFragmentManager(), tutorial_location);

                    } else if (launch_from.equals("2")) {
                        getSupportFragmentManager().findFragmentById(R.id.container);

                    } else if (launch_from.equals("3")) {
                        launchGame("2");
                    } else if (launch_from.equals("4")) {
                        launchGame("3");
                    } else if (launch_from.equals("5")) {
                        onboardArcade(4);
                    } else if (launch_from.equals("6")) {
                        onboardArcade(5);
                    }
                }
            }
        } else if (requestCode == 5015) {
            // Code 5015 returns from the profile screen. The image path is stored before
            // updateUserHeader joins it to the image name.
            if (resultCode == RESULT_OK) {
                String url = data.getStringExtra("USER_IMAGE");
                userImagePath = data.getStringExtra("USER_IMAGE_PATH");
                String name = data.getStringExtra("USER_NAME");
                String email = data.getStringExtra("email_id");
                updateUserHeader(url, name, email);
            }
        }
    }


    /**
     * isSignup becomes the is_signup query value "1" or "0". The built URL is kept in promoUrl so
     * the reply handler and the progress check can recognize it.
     */
    public void fetchPromoBanners() {
        if (NetworkUtils.isConnected(this)) {
            final ChangePassRequestBean changePassRequestBean = new ChangePassRequestBean();
            if (isSignup) {
                changePassRequestBean.signup = "1";
            } else {
                changePassRequestBean.signup = "0";
            }
            promoUrl = "https://api.fantasyleague.example/cricket/promobanner?is_signup=" + changePassRequestBean.signup;
            new ApiRequest(promoUrl, "get", this, this).execute(changePassRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Shows the reward or update popups, otherwise goes on to the location prompts and promo banners.
     */
    public void showStartupPopups(boolean needToCheckLocation) {
        AppPreference pref;
        pref = AppPreference.INSTANCE;

        // The chain has a fixed order. A pending reward banner wins, then a forced update when the
        // min version exceeds the constant, then an optional update, and only if none of these
        // applies the location prompts.
        if (pref.getNeedRewardDialog()) {
            pref.setNeedRewardDialog(false);
            // The next reward time is 7 days ahead for the first 9 counted weeks, then 15. One day
            // is 3600 * 1000 * 24 = 86,400,000 ms, so 7 days is 604,800,000 and 15 days
            // 1,296,000,000. Both products fit in an int before the cast to long.
            if (pref.getWeekCount() < 9) {
                pref.setWeekCount(pref.getWeekCount() + 1);
                pref.setRewardTime(System.currentTimeMillis() +
                        (long) ((3600 * 1000 * 24) * 7));
            } else {
                pref.setRewardTime(System.currentTimeMillis() +
                        (long) ((3600 * 1000 * 24) * 15));
            }
            Intent intent = new Intent(this, PopupBannerActivity.class);
            intent.putExtra("url", ((BrareNoApplication) this.getApplicationContext()).mRewardBannerUrl);
            intent.putExtra("DATA", ((BrareNoApplication) this.getApplicationContext()).rewardBanner);
            // Started with code 6008, so the banner's choice comes back to onActivityResult.
            startActivityForResult(intent, 6008);

        } else if (21403001 < ((BrareNoApplication) this.getApplicationContext()).getMinVersion()) {
            updatePopupShown = true;
            startActivity(new Intent(this, UpdateForcePopUpActivity.class));
        } else if (21403001 < ((BrareNoApplication) this.getApplicationContext()).getMaxVersion()) {
            // An update duration of 0 means the optional popup hasn't been timed yet, so it shows
            // and the time is stored. After that it repeats only once the configured hours have
            // passed; with 24 hours the gap is 24 * 60 * 60 * 1000 = 86,400,000 ms. Within the
            // gap, the chain goes on to the location prompts.
            if (pref.getUpdateDuration() == 0) {
                pref.setUpdateDuration(System.currentTimeMillis());
                AppUtils.logDebug("Splash", "MainNormalUpdate");
                updatePopupShown = true;
                startActivity(new Intent(this, UpdatePopUpActivity.class));
            } else {
                if (System.currentTimeMillis() - pref.getUpdateDuration()
                        < ((BrareNoApplication) this.getApplicationContext()).getDurationUpdateTimeInHour() * 60.0F * 60.0F * 1000.0F) {
                    checkLocationPrompts(needToCheckLocation);
                } else {
                    pref.setUpdateDuration(System.currentTimeMillis());
                    updatePopupShown = true;
                    startActivity(new Intent(this, UpdatePopUpActivity.class));
                }

            }

        } else {
            checkLocationPrompts(needToCheckLocation);
        }
    }

    // Asks for location 2, 3 and 4 days after registration; after 11 days only the promo banners are loaded
    public final void checkLocationPrompts(boolean needToCheckLocation) {
        try {
            Gson gson = new Gson();
            final AppPreference pref;
            pref = AppPreference.INSTANCE;

            // Reads the stored profile JSON, and each threshold below parses registered_date
            // afresh. Any exception in this method is caught and printed, which skips every prompt
            // and the banner fetch.
            final ProfileChildResponseBean mUser = gson.fromJson(pref.getThisUserInfo(), ProfileChildResponseBean.class);
            boolean needToOpenLocationDialog1 = false;
            boolean needToOpenLocationDialog2 = false;
            boolean needToOpenLocationDialog3 = false;
            boolean needToOpenLocationDialog4 = false;

            // The thresholds added to the registration time are 172,800,000 ms (48 h), 259,200,000
            // (72 h), 345,600,000 (96 h) and 950,400,000 (264 h).
            if (AppUtils.parseDate(mUser.registered_date).getTime() + 172800000 <= (new Date().getTime())) {
                needToOpenLocationDialog1 = true;
            }
            if (AppUtils.parseDate(mUser.registered_date).getTime() + 259200000 <= (new Date().getTime())) {
                needToOpenLocationDialog2 = true;
            }
            if (AppUtils.parseDate(mUser.registered_date).getTime() + 345600000 <= (new Date().getTime())) {
                needToOpenLocationDialog3 = true;
            }
            if (AppUtils.parseDate(mUser.registered_date).getTime() + 950400000 <= (new Date().getTime())) {
                needToOpenLocationDialog4 = true;
            }

            // Checked from the latest threshold down, so at most one branch runs. The highest
            // passed prompt whose flag is still set shows the location screen when permission is
            // missing, and it clears its own flag and every lower one. A user registered 3.5 days
            // ago with all flags set gets prompt 2, which clears flags 2 and 1 and leaves flag 3
            // for a later day.
            if (needToOpenLocationDialog4) {
                if (needToCheckLocation) {
                    fetchPromoBanners();
                }
            } else if (needToOpenLocationDialog3 && pref.getNeedToShowHomeLocation3() && !DialogHelper.isLocationPermissionGranted(this)) {
                pref.setNeedToShowHomeLocation3(false);
                pref.setNeedToShowHomeLocation1(false);
                pref.setNeedToShowHomeLocation2(false);
                Intent intent = new Intent(this, LocationPermissionActivity.class);
                startActivity(intent);
            } else if (needToOpenLocationDialog2 && pref.getNeedToShowHomeLocation2() && !DialogHelper.isLocationPermissionGranted(this)) {
                pref.setNeedToShowHomeLocation2(false);
                pref.setNeedToShowHomeLocation1(false);
                Intent intent = new Intent(this, LocationPermissionActivity.class);
                startActivity(intent);
            } else if (needToOpenLocationDialog1 && pref.getNeedToShowHomeLocation1() && !DialogHelper.isLocationPermissionGranted(this)) {
                pref.setNeedToShowHomeLocation1(false);
                Intent intent = new Intent(this, LocationPermissionActivity.class);
                startActivity(intent);
            } else if (needToCheckLocation) {
                fetchPromoBanners();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // Every reply first dismisses the progress dialog, then the URL selects the handler. The
        // banner and arcade endpoints are matched by prefix because their URLs carry query values;
        // the rest need an exact match.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_success", url + " " + response);
        if (url.startsWith("https://api.fantasyleague.example/cricket/promobanner")) {
            ActivePromoBannerResponseBean bean = ActivePromoBannerResponseBean.fromJson(response);
            if (bean != null) {
                if (bean.code == 200) {
                    // Banners are skipped when an update popup was started. Only the first banner
                    // is used. Signup users see it at once; others see it only once the banner gap
                    // has passed since the last showing, and the showing time is then saved.
                    if (!updatePopupShown) {

                        AppPreference preferencehelper = AppPreference.INSTANCE;
                        preferencehelper.setPlayerBaseImagePath(bean.file_path.team_images);

                        if (bean.response != null) {
                            if (bean.response.banners != null && bean.response.banners.size() > 0) {

                                if (isSignup) {
                                    Intent intent = new Intent(this, PopupBannerActivity.class);
                                    intent.putExtra("url", bean.file_path.promotion_images + bean.response.banners.get(0).image);
                                    intent.putExtra("DATA", bean.response.banners.get(0));
                                    startActivityForResult(intent, 6008);

                                } else {
                                    preferencehelper.setPopupBannerURL(bean.file_path.promotion_images + bean.response.banners.get(0).image);
                                    if (!preferencehelper.getPopupBannerURL().equalsIgnoreCase("")) {
                                        if ((System.currentTimeMillis() - preferencehelper.getPopupBannerShownTime()) >= preferencehelper.getPopupBannerDuration()) {
                                            Intent intent = new Intent(this, PopupBannerActivity.class);
                                            intent.putExtra("url", preferencehelper.getPopupBannerURL());
                                            intent.putExtra("DATA", bean.response.banners.get(0));
                                            startActivityForResult(intent, 6008);
                                            preferencehelper.setPopupBannerShownTime(System.currentTimeMillis());
                                        }
                                    }
                                }
                            }
                        }
                    }


                }
            }
        } else if (url.startsWith("https://api.fantasyleague.example/users/arcadeOnboard")) {
            final CardGameResponseBean bean = CardGameResponseBean.fromJson(response);
            if (bean != null) {
                if (bean.code == 200) {
                    if (bean.response != null && bean.response.arcadeResult != null) {
                        // arcadeType is set in onboardArcade before the request goes out. A value
                        // of 4 opens Mendikot; any other value opens Cyranix.
                        if (arcadeType == 4) {
                            openMendikot(bean.response.arcadeResult.d);
                        } else {
                            openCyranix2(bean.response.arcadeResult.d);
                        }

                    } else {
                        // A 200 reply without arcadeResult, or any other code, shows the reply's
                        // message in a snackbar.
                        DialogHelper.showSnackbar(this, bean.message);
                    }

                } else {
                    DialogHelper.showSnackbar(this, bean.message);
                }
            }
        } else if (url.equals("https://api.fantasyleague.example/users/pokerAuth")) {
            dismissProgressDialogInBase();
            // The poker auth reply is handled only while pendingAction is join_poker, which
            // launchGame sets just before the request.
            if (pendingAction.equals("join_poker")) {
                PokeraaziResponseBean bean = PokeraaziResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.code == 200) {
                        if (bean.response != null && bean.response.poker_url != null) {
                            // An is_agreed value of "0" shows the agreement sheet instead of
                            // opening the game. Confirming posts the agreement, and that reply
                            // opens the web view with the saved URL.
                            if (bean.response.is_agreed.equals("0")) {
                                showPokerAgreeSheet(this, bean.response.poker_url, "2");
                            } else {
                                CleverTapEvents.trackGameOpen(null, "");

                                String token = bean.response.poker_url;
                                Uri data = Uri.parse(token);
                                // The poker URL's userid query value is passed to the installed
                                // poker app as USER_ID.
                                String param1 = data.getQueryParameter("userid");
                                AppPreference pref = AppPreference.INSTANCE;
                                // With APK download enabled as "1", a missing poker package gets
                                // the download dialog and an installed one is started through its
                                // LAUNCH_POKER action with a data bundle. With download off, the
                                // poker web view opens with the URL and the transfer amount.
                                if (pref.getPokerAPKDownLoadEnable().equalsIgnoreCase("1")) {

                                    boolean isInstalled = AppUtils.isPackageInstalled("com.baazigames.poker.brareno");
                                    boolean isAppInstalled = isInstalled;
                                    if (!isAppInstalled) {
                                        Dialog pokerDownloadDialog = createPokerDownloadDialog(this, bean.response.poker_url);
                                        pokerDownloadDialog.show();
                                    } else if (AppUtils.isPackageInstalled("com.baazigames.poker.brareno")) {
                                        Bundle data1 = new Bundle();
                                        Intent intent = new Intent();
                                        intent.setAction("com.baazigames.poker.brareno.LAUNCH_POKER");
                                        Bundle defaultScreenData = new Bundle();
                                        // A stored private table code opens the join-table modal
                                        // with that code and is then cleared, so it is used only
                                        // once. TAB_NAME is always "All".
                                        if (!TextUtils.isEmpty(pref.getPokerPrivateTableCode())) {
                                            String inviteCode = pref.getPokerPrivateTableCode();
                                            defaultScreenData.putString("SCREEN_NAME", "HomePrivateGamesJoinTableModal");
                                            defaultScreenData.putString("INVITE_CODE", inviteCode);
                                            pref.setPokerPrivateTableCode("");
                                        }
                                        defaultScreenData.putString("TAB_NAME", "All");
                                        data1.putBundle("DEFAULT_SCREEN_CONFIG", defaultScreenData);

                                        data1.putString("DEEP_LINK_URL", "https://fantasyleague.link.example");
                                        data1.putString("USER_ID", param1);
                                        data1.putString("APP_PACKAGE_NAME", "com.brareno");
                                        data1.putString("JAVA_SESSION_ID", bean.response.javaSessionId);
                                        data1.putString("CASHIER_ACTIVITY_NAME", "com.brareno.Activities.AddCashActivity");
                                        data1.putString("EVENT_LISTENER_SERVICE_NAME", "com.brareno.services.EventListenerService");
                                        data1.putString("COMMUNICATION_KEY", "COMMUNICATION_KEY_PLACEHOLDER");
                                        intent.putExtra("data", data1);

                                        // Started with code 1019. The bundle names this app's
                                        // package, its add-cash activity and its event listener
                                        // service, along with the session id and the deep link.
                                        startActivityForResult(intent, 1019);
                                    } else {
                                        Intent intent = new Intent(this, PokerWebViewActivity.class);
                                        intent.putExtra("poker_web_url", bean.response.poker_url);
                                        intent.putExtra("transfer_amount_poker", bean.response.amount);
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(this, PokerWebViewActivity.class);
                                    intent.putExtra("poker_web_url", bean.response.poker_url);
                                    intent.putExtra("transfer_amount_poker", bean.response.amount);
                                    startActivity(intent);
                                }

                            }
                        }

                    } else {
                        new DialogHelper().showMessageDialog(this, false, bean.message);
                    }

                }
            }

        } else if (url.equals("https://admin.fantasyleague.example/poker")) {
            dismissProgressDialogInBase();
            // Handles the reply to the poker agreement post. A status of "200" opens the web view
            // with pendingPokerUrl, saved by submitAgreement.
            if (pendingAction.equals("poker_agreed_update")) {
                BaseResponseBean bean = BaseResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.status.equals("200")) {
                        CleverTapEvents.trackGameOpen(null, "");
                        Intent intent = new Intent(this, PokerWebViewActivity.class);
                        intent.putExtra("poker_web_url", pendingPokerUrl);
                        startActivity(intent);
                    } else {
                        new DialogHelper().showMessageDialog(this, false, bean.message);
                    }

                }
            }
        } else if (url.equals("https://admin.fantasyleague.example/rummy")) {
            dismissProgressDialogInBase();
            // The rummy endpoint serves both the join request and the agreement post, so
            // pendingAction picks the parser. join_rummy reads a game reply and
            // rummy_agreed_update a base reply, and both test the status string rather than the
            // numeric code.
            if (pendingAction.equals("join_rummy")) {
                PokeraaziResponseBean bean = PokeraaziResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.status.equals("200")) {
                        if (bean.response != null && bean.response.poker_url != null) {
                            if (bean.response.is_agreed.equals("0")) {
                                showPokerAgreeSheet(this, bean.response.poker_url, "3");
                            } else {
                                Intent intent = new Intent(this, RummyWebViewActivity.class);
                                // As OtherGameActivity reads the same reply: "1" opens the new lobby.
                                if ("1".equals(bean.response.is_rummy_new)) intent = new Intent(this, RummyLobbyActivity.class);
                                CleverTapEvents.trackGameOpen("", null);
                                intent.putExtra("rummy_web_url", bean.response.poker_url);
                                startActivity(intent);
                            }
                        }

                    } else {
                        new DialogHelper().showMessageDialog(this, false, bean.message);
                    }

                }
            } else if (pendingAction.equals("rummy_agreed_update")) {
                BaseResponseBean bean = BaseResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.status.equals("200")) {
                        Intent intent = new Intent(this, RummyWebViewActivity.class);
                        CleverTapEvents.trackGameOpen("", null);
                        intent.putExtra("rummy_web_url", pendingRummyUrl);
                        startActivity(intent);
                    } else {
                        new DialogHelper().showMessageDialog(this, false, bean.message);
                    }
                }
            }
        } else if (url.equals(profileUrl)) {
            ProfileResponseBean bean = ProfileResponseBean.fromJson(response);
            if (bean != null) {
                if (bean.code == 200) {
                    AppPreference pref = AppPreference.INSTANCE;
                    // An empty rollback status counts as "0". That value enables the tab animation
                    // and the level dialogs below.
                    rewardRollbackStatus = pref.getStringValueNew(AppPreference.SharedPreferencesKeys.reward_rollback_status.toString());
                    if (TextUtils.isEmpty(rewardRollbackStatus)) {
                        rewardRollbackStatus = "0";
                    }
                    if (bean.response != null && bean.response.user != null) {
                        ProfileChildResponseBean user = new ProfileChildResponseBean();
                        user = bean.response.user;

                        // Classify the user by money held and won against cash deposited
                        float actualCashDep = Float.parseFloat(user.total_cash_added);

                        float bonusDep = Float.parseFloat(user.credits);
                        float actualPlayAmount = Float.parseFloat(user.unused_amount);
                        float actualWinAmount = Float.parseFloat(user.total_cash_won) - bonusDep;
                        float totalIncome = actualPlayAmount + bonusDep + actualWinAmount;
                        // The ratio is (unused + credits + (won - credits)) / added. With added
                        // 1000, credits 100, unused 300 and won 900, that is (300 + 100 + 800) /
                        // 1000 = 1.2, so the type becomes Winner. A ratio of 1 or less keeps the
                        // default type.
                        float ROI = totalIncome / actualCashDep;
                        String UserPlayType = "Looser";
                        if (ROI > 1.0F) {
                            UserPlayType = "Winner";
                        }
                        if (rewardRollbackStatus.equals("0")) {
                            // A non-empty unlock_level zooms the rewards tab's icon in and, 7 s
                            // later, out. tabSelectedIndex picks tab 2 or 3, and 0 animates
                            // nothing.
                            if (!TextUtils.isEmpty(bean.response.user.unlock_level)) {
                                if (tabSelectedIndex == 1) {
                                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
                                    configurable2Icon.setAnimation(animation);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_out);
                                            configurable2Icon.setAnimation(animation);

                                        }
                                    }, 7000);

                                } else if (tabSelectedIndex == 2) {
                                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
                                    configurable3Icon.setAnimation(animation);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoom_out);
                                            configurable3Icon.setAnimation(animation);
                                        }
                                    }, 7000);

                                }
                            }

                            // Compares the server level with the stored one. Higher shows a
                            // level-up dialog, lower a level-down dialog naming two months, and
                            // both store the new level. An equal level shows nothing.
                            if (bean.response.user.current_level > pref.getIntegerCount(AppPreference.SharedPreferencesKeys.current_level.toString())) {
                                new DialogHelper().createLevelUpDialog(this, bean.response.user.current_level).show();
                                pref.setIntegerValue(AppPreference.SharedPreferencesKeys.current_level.toString(), bean.response.user.current_level);
                            } else if (bean.response.user.current_level < pref.getIntegerCount(AppPreference.SharedPreferencesKeys.current_level.toString())) {
                                // The month comes from the server timestamp through
                                // AppUtils.getMonth. Month 5 gives current May and previous April.
                                int month = AppUtils.getMonth(Long.parseLong(bean.server_timestamp));
                                currentMonth = monthNames[month - 1];
                                previousMonth = (month - 2) < 0 ? "December" : monthNames[month - 2];
                                new DialogHelper().createLevelDownDialog(this, previousMonth, currentMonth).show();
                                pref.setIntegerValue(AppPreference.SharedPreferencesKeys.current_level.toString(), bean.response.user.current_level);
                            }
                        }
                        // These updates run for every user reply whatever the rollback status:
                        // partner flag, user key, CleverTap profile, wallet text, then the stored
                        // user JSON.
                        pref.setIsBecomePartner(Integer.parseInt(bean.response.user.is_affiliate));
                        pref.setStringValueNew(AppPreference.SharedPreferencesKeys.user_incripted_key.toString(), bean.response.user.user);
                        CleverTapEvents.updateUserProfile(bean.response.user, UserPlayType, "UNBLOCKED");
                        CleverTapEvents.pushProfileDetails(bean.response.user);
                        updateWalletDisplay(bean.response.user);
                        saveUserInfo(bean.response.user);
                        // The image base path is set before updateUserHeader, which puts it in
                        // front of the image name.
                        userImagePath = bean.file_path.user_images;
                        userEmailText.setText(bean.response.user.phone);
                        updateUserHeader(bean.response.user.image, bean.response.user.username, bean.response.user.email);
                    }
                } else if (bean.code == 413) {
                    // Code 413 only logs the blocked-status event.
                    CleverTapEvents.trackBlockedStatus();
                }
            }
        } else if (url.equals("https://admin.fantasyleague.example/tutorials")) {
            // Tutorial responses need no handling here
        } else if (url.equalsIgnoreCase("https://api.fantasyleague.example/users/location")) {
            // A successful location post is reported to AppUtils.onLocationSent.
            BaseResponseBean bean = BaseResponseBean.fromJson(response);
            if (bean != null) {
                if (bean.code == 200) {
                    AppUtils.onLocationSent();
                }
            }
        } else {
            // Any URL not matched above is treated as the logout reply. On code 200, Branch is
            // told of the logout, preferences are cleared and the language is re-applied. Login
            // then opens in a new, cleared task and this activity finishes.
            dismissProgressDialogInBase();
            BaseResponseBean bean = BaseResponseBean.fromJson(response);
            if (bean != null) {
                if (bean.code == 200) {
                    BranchEvents.logout();
                    AppPreference preference = AppPreference.INSTANCE;
                    // The update time is read before clearPreferences and written back after it,
                    // so clearing doesn't reset the optional update timer.
                    long updateDuration = preference.getUpdateDuration();
                    preference.clearPreferences();
                    applyLanguage(preference.getLanguage());
                    preference.setUpdateDuration(updateDuration);

                    Intent intent = new Intent(this, MobileNumberLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    new DialogHelper().showMessageDialog(this, false, bean.message);
                }
            } else {
                showProgressIfNeeded(1, url);
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Only calls outside the background list show the progress dialog.
        showProgressIfNeeded(0, url);
    }

    @Override
    public void onNetworkCallError(String url, String volleyError) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", url + " " + volleyError);
        showProgressIfNeeded(1, url);
    }

    // State 0 marks a started call; background calls never show the progress dialog
    public final void showProgressIfNeeded(int state, String url) {
        // The background URLs are the last promo and profile URLs, the empty string, tutorials and
        // location. Only state 0 acts here; state 1, sent after errors and unparsed replies, shows
        // and hides nothing.
        if (!url.equals(promoUrl) && !url.equals(profileUrl) &&
                !url.equals("") && !url.equals("https://admin.fantasyleague.example/tutorials")
                && !url.equals("https://api.fantasyleague.example/users/location")) {

            if (state == 0) {
                showProgressDialogInBase();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.logDebug("MainActivity", "OnResume");
        AppPreference pref = AppPreference.INSTANCE;
        applyLanguage(pref.getLanguage());
        try {
            Gson gson = new Gson();
            // Any exception from parsing or a null user is caught and printed, which leaves the
            // header unchanged.
            ProfileChildResponseBean user = gson.fromJson(pref.getThisUserInfo(),
                    ProfileChildResponseBean.class);

            if (user.total_cash != null) {
                totalCash = user.total_cash;
            }
            if (firstResume) {
                firstResume = false;
            } else {
                updateWalletDisplay(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateWalletDisplay(ProfileChildResponseBean user) {
        // The balance is parsed as a float and formatted by AppUtils. The verified badge needs
        // email_verified "1" and a pan_verified other than "0", "2" or "3", so a value of "1"
        // shows it.
        walletBalanceText.setText(AppUtils.formatAmount(Float.parseFloat(user.total_cash)));
        if (user.email_verified.equals("1") && !user.pan_verified.equals("0")
                && !user.pan_verified.equals("3")  &&  !user.pan_verified.equals("2")) {
            userNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_verified1, 0);
        } else {
            userNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void updateUserHeader(String image, String name, String email) {
        // Glide loads the base path plus the image name into the drawer avatar without animation.
        // The default user icon shows until the load finishes.
        Glide.with(this)
                .load(userImagePath + image)
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_user)
                .into(userAvatar);
        userNameText.setText(name);
    }

    /**
     * A flag of "2" means poker and "3" means rummy, matching launchGame's game types. Confirm
     * posts the agreement for that game and closes the sheet, while close only dismisses it.
     */
    public void showPokerAgreeSheet(MainActivity activity, String poker_url, String flag) {
        final View layout = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_poker_agree, null);
        final BottomSheetDialog bottomSheetPokerAgree = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetPokerAgree.setContentView(layout);

        bottomSheetPokerAgree.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetPokerAgree.dismiss();
            }
        });
        bottomSheetPokerAgree.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("2")) {

                    submitAgreementFor(MainActivity.this, poker_url, "2");
                } else {
                    submitAgreementFor(MainActivity.this, poker_url, "3");
                }
                bottomSheetPokerAgree.dismiss();
            }
        });

        bottomSheetPokerAgree.show();
    }

    /**
     * Saves the URL and sets pendingAction before posting, so the reply handler knows which game
     * and URL to open. Both posts send is_agreed "1" with the stored user id.
     */
    public final void submitAgreement(String poker_url, String flag) {
        if (NetworkUtils.isConnected(this)) {
            if (flag.equals("2")) {
                pendingPokerUrl = poker_url;
                pendingAction = "poker_agreed_update";
                RequestBean pokerBean = new RequestBean();
                pokerBean.option = "poker_agreed_update";
                AppPreference pref = AppPreference.INSTANCE;
                pokerBean.user_id = pref.getUserID();
                pokerBean.is_agreed = "1";
                new ApiRequest("https://admin.fantasyleague.example/poker", "post", this, this).execute(pokerBean);
            } else {
                pendingRummyUrl = poker_url;
                pendingAction = "rummy_agreed_update";
                RequestBean pokerBean = new RequestBean();
                pokerBean.option = "rummy_agreed_update";
                AppPreference pref = AppPreference.INSTANCE;
                pokerBean.user_id = pref.getUserID();
                pokerBean.is_agreed = "1";
                new ApiRequest("https://admin.fantasyleague.example/rummy", "post", this, this).execute(pokerBean);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The tag carries the section type that onClick, showRewards and the NFCC drawer item read.
     * The icon and label only set what is shown.
     */
    public final void setConfigurable2Tab(int iconresourceid, String label, String type_id) {
        configurable2Icon.setImageResource(iconresourceid);
        configurable2Label.setText(label + "");
        configurable2Tab.setTag(type_id);

    }

    public final void setConfigurable3Tab(int iconresourceid, String label, String type_id) {
        configurable3Icon.setImageResource(iconresourceid);
        configurable3Label.setText(label + "");
        configurable3Tab.setTag(type_id);
    }

    public final void dismissShowcase(FancyShowCaseView fancyShowCaseView) {
        fancyShowCaseView.hide();
    }


    /**
     * bottom_sequence is a comma list whose first two entries fill configurable tabs 2 and 3. For
     * example, "1, 6" puts rewards in tab 2 (tabSelectedIndex 1) and the leaderboard in tab 3.
     * Unknown entries fall back to type "2" for tab 2 and "4" for tab 3, and a list with fewer
     * than two entries uses those same two types.
     */
    public final void setupBottomTabs() {
        List<String> sequence = new ArrayList<>();
        final AppPreference preferenceHelper = AppPreference.INSTANCE;
        String numbers = preferenceHelper.getStringValue(AppPreference.SharedPreferencesKeys.bottom_sequence.toString());
        sequence = Arrays.asList(numbers.split("\\s*,\\s*"));


        List<String> newSequence = new ArrayList<>();
        String sequenceNewTags = preferenceHelper.getStringValue(AppPreference.SharedPreferencesKeys.buttom_tab_dynamic_new.toString());

        // New tags come from a second comma list of types, and each configurable tab shows its tag
        // only when its type is listed. An empty list leaves both tags as the layout set them.
        if (sequenceNewTags != null && !sequenceNewTags.equals("")) {
            newSequence = Arrays.asList(sequenceNewTags.split("\\s*,\\s*"));
        }

        if (sequence != null && sequence.size() >= 2) {
            if (sequence.get(0).equals("1")) {
                setConfigurable2Tab(R.mipmap.ic_bb_reward_grey1, getResources().getString(R.string.tab_rewards), "1");
                tabSelectedIndex = 1;
            } else if (sequence.get(0).equals("2")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_earnings, getResources().getString(R.string.tab_earning), "2");
            } else if (sequence.get(0).equals("3")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_bb_arcade, getResources().getString(R.string.tab_arcade), "3");
            } else if (sequence.get(0).equals("4")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_baazigar, getResources().getString(R.string.tab_baazigars), "4");
            } else if (sequence.get(0).equals("5")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_promotions, getResources().getString(R.string.tab_promotions), "5");
            } else if (sequence.get(0).equals("6")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_leaderboard, getResources().getString(R.string.tab_leaderboard), "6");
            } else if (sequence.get(0).equals("7")) {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_nfcc, getResources().getString(R.string.tab_nfcc), "7");
            } else {
                setConfigurable2Tab(R.mipmap.ic_bottom_tab_earnings, getResources().getString(R.string.tab_earning), "2");
            }

            if (sequence.get(1).equals("1")) {
                configurable3Icon.setImageResource(R.mipmap.ic_bb_reward_grey1);
                configurable3Label.setText(getResources().getString(R.string.tab_rewards));
                configurable3Tab.setTag("1");
                setConfigurable3Tab(R.mipmap.ic_bb_reward_grey1, getResources().getString(R.string.tab_rewards), "1");
                tabSelectedIndex = 2;
            } else if (sequence.get(1).equals("2")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_earnings, getResources().getString(R.string.tab_earning), "2");
            } else if (sequence.get(1).equals("3")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_bb_arcade, getResources().getString(R.string.tab_arcade), "3");
            } else if (sequence.get(1).equals("4")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_baazigar, getResources().getString(R.string.tab_baazigars), "4");
            } else if (sequence.get(1).equals("5")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_promotions, getResources().getString(R.string.tab_promotions), "5");
            } else if (sequence.get(1).equals("6")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_leaderboard, getResources().getString(R.string.tab_leaderboard), "6");
            } else if (sequence.get(1).equals("7")) {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_nfcc, getResources().getString(R.string.tab_nfcc), "7");
            } else {
                setConfigurable3Tab(R.mipmap.ic_bottom_tab_baazigar, getResources().getString(R.string.tab_baazigars), "4");
            }
        } else {
            configurable2Icon.setImageResource(R.mipmap.ic_bottom_tab_earnings);
            configurable2Label.setText(getResources().getString(R.string.tab_earning));
            configurable2Tab.setTag("2");

            configurable3Icon.setImageResource(R.mipmap.ic_bottom_tab_baazigar);
            configurable3Label.setText(getResources().getString(R.string.tab_baazigars));
            configurable3Tab.setTag("4");
        }

        if (newSequence != null && newSequence.size() > 0) {
            if (newSequence.contains(configurable2Tab.getTag().toString())) {
                newTag2.setVisibility(View.VISIBLE);
            } else {
                newTag2.setVisibility(View.INVISIBLE);
            }

            if (newSequence.contains(configurable3Tab.getTag().toString())) {
                newTag3.setVisibility(View.VISIBLE);
            } else {
                newTag3.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds a title-less dialog with a transparent window that can't be cancelled, so the user
     * must pick skip or download.
     */
    public Dialog createPokerDownloadDialog(Context context, String pokerUrl) {

        Dialog pokerDownoadDialog = new Dialog(context, R.style.Theme_AppCompat);
        pokerDownoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pokerDownoadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pokerDownoadDialog.setContentView(R.layout.dialog_poker_resource);
        pokerDownoadDialog.setCancelable(false);

        View btnSkip = pokerDownoadDialog.findViewById(R.id.btn_skip);
        btnSkip.setOnClickListener(view -> openPokerWebView(pokerUrl, pokerDownoadDialog, view));

        View btnDownload = pokerDownoadDialog.findViewById(R.id.btn_download);
        btnDownload.setOnClickListener(view -> startPokerDownload(pokerDownoadDialog, view));

        return pokerDownoadDialog;
    }

    /**
     * Skip stores a poker skip time 72 hours ahead (72 * 3600 * 1000 = 259,200,000 ms), opens the
     * poker web view with the given URL and dismisses the dialog.
     */
    private void openPokerWebView(String pokerUrl, Dialog pokerDownoadDialog, View view) {

        AppPreference pref = AppPreference.INSTANCE;
        pref.setPokerSkipTime(System.currentTimeMillis() + 72L * 3600 * 1000);

        Intent pokerIntent = new Intent(MainActivity.this, PokerWebViewActivity.class);
        pokerIntent.putExtra("poker_web_url", pokerUrl);

        startActivity(pokerIntent);
        pokerDownoadDialog.dismiss();
    }

    /**
     * Dismisses the dialog whether or not downloadPoker started a download.
     */
    private void startPokerDownload(Dialog pokerDownoadDialog, View view) {

        downloadPoker();
        pokerDownoadDialog.dismiss();
    }

    /**
     * Returns true only when the poker package is already installed, and then runs the poker join
     * flow instead. Otherwise, if no download is running, it opens DownloadFileActivity for the
     * package, starts the install watcher service and sets the guard. Both not-installed cases
     * return false.
     */
    public final boolean downloadPoker() {

        Intent cbService = new Intent(getApplicationContext(), BackgroundCheckAppInstall.class);

        if (AppUtils.isPackageInstalled("com.baazigames.poker.brareno")) {

            launchGame("2");
            return true;

        }

        if (pokerDownloadInProgress == false) {
            startDownloadActivity("https://mobile.pokerpartner.example/sources/partners/fantasyleague/FantasyLeague-Poker.apk");
            getApplicationContext().startService(cbService);
            pokerDownloadInProgress = true;
        }
        return false;

    }

    public final void startDownloadActivity(String url) {

        // FROM_ACTIVITY names the arcade home fragment class, not this activity.
        Intent downloadIntent = new Intent(getApplicationContext(), DownloadFileActivity.class);
        downloadIntent.putExtra("FROM_ACTIVITY", BBArcadHomeFragment.class.getName());
        downloadIntent.putExtra("URL", url);
        startActivity(downloadIntent);
    }


    /**
     * view is the progress strip to hide. The task is cancelled with interruption, the watcher
     * service is stopped, and DISABLE_DOWNLOAD is broadcast to clear the guard.
     */
    private void cancelDownload(View view, View view1) {

        DownloadFileActivity.downloadTask.cancel(true);
        stopService(new Intent(getApplicationContext(), BackgroundCheckAppInstall.class));
        getLocalBroadcastManager(MainActivity.this).sendBroadcast(new Intent("DISABLE_DOWNLOAD"));
        view.setVisibility(View.GONE);
    }

    /**
     * A gameType of "2" requests poker auth, and any other value posts to the rummy endpoint;
     * pendingAction is set just before each request so the reply can be routed. Users whose
     * username_edited is "yes" or "0" get the username editor and no request is sent. Any
     * exception is caught and printed.
     */
    public void launchGame(String gameType) {

        try {
            Gson gson = new Gson();
            final AppPreference pref = AppPreference.INSTANCE;
            final ProfileChildResponseBean thisUser = gson.fromJson(pref.getThisUserInfo(), ProfileChildResponseBean.class);

            if (thisUser.username_edited != null && (thisUser.username_edited.equals("yes") || thisUser.username_edited.equals("0") )) {
                showEditUsername(thisUser.username);
            } else {

                if (NetworkUtils.isConnected(this)) {
                    if (gameType.equals("2")) {
                        CleverTapEvents.trackGameClick("Poker");
                        CleverTapEvents.trackClick("Poker", null, null, null, null);
                        SplashHomeRequestBean homePojo = new SplashHomeRequestBean();
                        homePojo.option = "join_poker";
                        pendingAction = "join_poker";
                        homePojo.user_id = pref.getUserID();
                        new ApiRequest("https://api.fantasyleague.example/users/pokerAuth", "post", this, this).execute(homePojo);
                    } else {
                        CleverTapEvents.trackGameClick("Rummy");
                        CleverTapEvents.trackClick("Rummy", null, null, null, null);
                        SplashHomeRequestBean homePojo = new SplashHomeRequestBean();
                        homePojo.option = "join_rummy";
                        pendingAction = "join_rummy";
                        homePojo.user_id = pref.getUserID();
                        new ApiRequest("https://admin.fantasyleague.example/rummy", "post", this, this).execute(homePojo);
                    }
                } else {
                    new DialogHelper().showSomethingWentWrong(this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchProfile() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean pojo = new RequestBean();
            final AppPreference pref = AppPreference.INSTANCE;
            // The URL carries the user id and device ADID. It is stored in profileUrl so the reply
            // and the progress checks can match it exactly, and a later call replaces it.
            profileUrl = "https://api.fantasyleague.example/users/profile/" + pref.getUserID() + "?device_aaid=" + pref.getDeviceADID();
            new ApiRequest(this.profileUrl, "get", this, this).execute(pojo);

        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The arcade id goes into the query string, so 4 gives arcade_type=4. The reply handler opens
     * Mendikot for 4 and Cyranix for any other id.
     */
    public void onboardArcade(int arcadeId) {
        if (NetworkUtils.isConnected(this)) {
            // Stored before the request so the response can pick Mendikot (4) or Cyranix.
            arcadeType = arcadeId;
            RequestBean pojo = new RequestBean();

            arcadeUrl = "https://api.fantasyleague.example/users/arcadeOnboard?arcade_type=" + arcadeId;

            new ApiRequest(arcadeUrl, "get", this, this).execute(pojo);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Builds an SDK config with the onboarding token, production mode, internal file handle and an
     * English help page. It then calls init and openCyranix on CloudFeather, in that order.
     */
    public final void openCyranix2(String token) {

        HashMap<String, String> urlMap;

        SDKConfig sdkConfig;
        urlMap = new HashMap<>();
        urlMap.put("english", "https://www.fantasyleague.example/cyranix/");

        sdkConfig = new SDKConfig();
        sdkConfig.setAuthToken(token);
        sdkConfig.setContext(getApplicationContext());
        sdkConfig.setMode(SDKMode.PROD);
        sdkConfig.setHelpUrl(urlMap);
        sdkConfig.setFileHandle(Handle.INTERNAL);
        // Cyranix uses asset folder "3/" and Mendikot "4/".
        sdkConfig.setAssetsDirectoryName("3/");
        // EXIT_LOBBY closes the SDK screen and WALLET_ICON_CLICK opens the wallet.
        // INSUFFICIENT_BALANCE opens the wallet for result 3001 with an AMOUNT of 500. Other
        // events are ignored.
        sdkConfig.setSDKListener(new ISDKListener() {
            @Override
            public void onEvent(SDKEvent sdkEvent, Bundle bundleData) {
                switch (sdkEvent) {

                    case EXIT_LOBBY:
                        CloudFeather.get().closeCyranix();
                        break;
                    case WALLET_ICON_CLICK:
                        Intent intent = new Intent(MainActivity.this, WalletActivity.class);
                        intent.putExtra("from_where", "dahalapakad");
                        startActivity(intent);
                        break;
                    case INSUFFICIENT_BALANCE:
                        Intent i = new Intent(MainActivity.this, WalletActivity.class);
                        i.putExtra("FROM_GA", "from league");
                        i.putExtra("AMOUNT", 500);
                        i.putExtra("FROM_ACTIVITY", "activity_main");
                        startActivityForResult(i, 3001);
                        break;
                }
            }
        });
        CloudFeather.get().init(sdkConfig);
        CloudFeather.get().openCyranix();
    }

    /**
     * Uses the same setup and listener as openCyranix2, except for the help page and asset folder
     * "4/". It also opens through openCyranix.
     */
    public final void openMendikot(String token) {

        HashMap<String, String> urlMap;

        SDKConfig sdkConfig;
        urlMap = new HashMap<>();
        urlMap.put("english", "https://www.fantasyleague.example/dehla-pakad/");

        sdkConfig = new SDKConfig();
        sdkConfig.setAuthToken(token);
        sdkConfig.setContext(getApplicationContext());
        sdkConfig.setMode(SDKMode.PROD);
        sdkConfig.setHelpUrl(urlMap);
        sdkConfig.setFileHandle(Handle.INTERNAL);
        sdkConfig.setAssetsDirectoryName("4/");
        sdkConfig.setSDKListener(new ISDKListener() {
            @Override
            public void onEvent(SDKEvent sdkEvent, Bundle bundleData) {
                switch (sdkEvent) {

                    case EXIT_LOBBY:
                        CloudFeather.get().closeCyranix();
                        break;
                    case WALLET_ICON_CLICK:
                        Intent intent = new Intent(MainActivity.this, WalletActivity.class);
                        intent.putExtra("from_where", "dahalapakad");
                        startActivity(intent);
                        break;
                    case INSUFFICIENT_BALANCE:
                        Intent i = new Intent(MainActivity.this, WalletActivity.class);
                        i.putExtra("FROM_GA", "from league");
                        i.putExtra("AMOUNT", 500);
                        i.putExtra("FROM_ACTIVITY", "activity_main");
                        startActivityForResult(i, 3001);
                        break;
                }
            }
        });
        CloudFeather.get().init(sdkConfig);
        CloudFeather.get().openCyranix();
    }


    /**
     * Stores the name and shows the edit sheet, which can be cancelled, under the same tag as the
     * other bottom sheets.
     */
    public void showEditUsername(String username) {
        editedUserName = username;

        final DialogFragment editUserBottomFragment = EditUserNameBottomFragment.newInstance();
        editUserBottomFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        editUserBottomFragment.setCancelable(true);
    }

    /**
     * Copies latitude, longitude, state, city and pincode strings from the bundle; missing keys
     * give null fields. The reply goes to the location branch of onNetworkCallCompleted and shows
     * no progress dialog.
     */
    public void sendLocation(Bundle locationData) {
        if (NetworkUtils.isConnected(this)) {
            LocationRequestBean locationRequestBean = new LocationRequestBean();
            locationRequestBean.lat = locationData.getString("LOCATION_LATITUDE");
            locationRequestBean.lng = locationData.getString("LOCATION_LONGITUDE");
            locationRequestBean.state = locationData.getString("LOCATION_STATE");
            locationRequestBean.city = locationData.getString("LOCATION_CITY");
            locationRequestBean.zipcode = locationData.getString("LOCATION_PINCODE");
            new ApiRequest("https://api.fantasyleague.example/users/location", "post", this, this).execute(locationRequestBean);
        } else
            new DialogHelper().showSomethingWentWrong(this);
    }
}
