/*
 * Builds and shows the app's dialogs, bottom sheets, snackbars and toasts. It also writes server
 * configuration into AppPreference and decides whether tutorial and location prompts apply. Most
 * builders inflate a layout, fill it from a bean or from strings, and wire buttons that either
 * dismiss or call back into the hosting screen. The hosting screen is found by instanceof checks
 * and casts on the passed Context, so each method only works for the screens it tests for. Methods
 * returning a Dialog, except showToast, hand it back unshown for the caller to show. Shared state
 * is limited to the optional static instance and the isLogoutShowing flag.
 */
package app.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import app.progress.ProgressAnimation;
import com.brareno.Appconstant.AppConstants;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics.BranchEvents;
import app.analytics2.CleverTapEvents;
import app.common.util.LocationHelper;
import app.util.AppUtils;
import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddBankActivity;
import com.brareno.Activities.AddBankForWithdraw;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.AddCashPayTmPayUWebViewActivity;
import com.brareno.Activities.AllTeamRanksActivity;
import com.brareno.Activities.AppSettingActivity;
import com.brareno.Activities.AstroPayPaymentWebView;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BrareNoPoliciesActivity;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.DownloadFileActivity;
import com.brareno.Activities.EnterMobileNumberSocialMediaActivity;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.HaveCodeActivity;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.Activities.LanguageActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.LeaderBoardDetailActivity;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.LoginVerifyOtpActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MaintenanceActivity;
import com.brareno.Activities.MobileNumberLoginActivity;
import com.brareno.Activities.MyProfileActivity;
import com.brareno.Activities.MyTeamListActivity;
import com.brareno.Activities.MyTicketsActivity;
import com.brareno.Activities.NotificationActivity;
import com.brareno.Activities.PaymentActivity;
import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.Activities.PokerWebViewActivity;
import com.brareno.Activities.PrivateLeagueActivity;
import com.brareno.Activities.PrizeBreakupActivity;
import com.brareno.Activities.RedeemCodeActivity;
import com.brareno.Activities.ReferEarnActivity;
import com.brareno.Activities.RummyWebViewActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.Activities.SendPartnershipInviteActivity;
import com.brareno.Activities.SplashActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.TeamPreviewActivity;
import com.brareno.Activities.TransactionsActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.UpdateForcePopUpActivity;
import com.brareno.Activities.UpdatePopUpActivity;
import com.brareno.Activities.ViewMoreLeagueCategoryActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.Activities.WithdrawCashActivity;
import com.brareno.Activities.WithdrawCashNewFlowActivity;
import com.brareno.Activities.WithdrawHistoryActivity;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.rummynew.RummyLobbyActivity;
import com.brareno.leaderboardArcade.GamesLeaderBoardActivity;
import com.brareno.Fragments.EditUserNameBottomFragment;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BrareNoQuiz.QuizLeague;
import com.brareno.BrareNoQuiz.QuizLeagueDetailsActivity;
import com.brareno.BrareNoQuiz.QuizLeagueListActivity;
import com.brareno.bean.RequestBean.TutorialRequestBean;
import com.brareno.bean.responsebean.ConfigChildResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CreatePrivateLeague.CreateLeagueWinningDistributionActivity;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballCreateFirstTeamActivity;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Football.FootballActivities.FootballJoinedLeagueTeamsActivity;
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballActivities.FootballScoreActivity;
import com.brareno.Football.FootballActivities.FootballScoreCardActivity;
import com.brareno.Football.FootballActivities.FootballScorePreviewActivity;
import com.brareno.Football.FootballActivities.FootballSeeAllLeagueCategoryActivity;
import com.brareno.Football.FootballActivities.FootballTeamPreviewActivity;
import com.brareno.Football.FootballActivities.FootballWinnerActivity;
import com.brareno.Football.FootballFragment.FootballCreateTeamFragmentSample;
import com.brareno.Fragments.CreateTeamFragment;
import com.brareno.Fragments.PartnershipInviteBottomFragment;
import com.brareno.Fragments.ShareProfileBottomSheet;
import com.brareno.Fragments.YoutubeFragment;
import com.brareno.HallOfFame.HallOfFameActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateFirstTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueTeamsActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScoreCardActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiScorePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiSeeAllLeagueCategoryActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiTeamPreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiWinnerActivity;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiCreateTeamFragmentSample;
import com.brareno.PartnershipProgram.Activities.MyEarningActivity;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardTransactionActivity;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.SportsType.Activities.SportsJoinedLeagueTeamsActivity;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamFragmentSample;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamFragmentSample;
import com.brareno.nfcc.NFCCEntryActivity;
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Helper class, provides instance of {@link DialogHelper}
 *
 */
public class DialogHelper {
    /**
     * Shared instance returned by {@link #getInstance()} when it is set.
     */
    public static DialogHelper instance;
    /**
     * Gate for showLogoutOneDeviceDialog: while it is true that dialog is not built again. Nothing
     * in this class sets it to true. setLogoutShowing is its setter, and the close handler of the
     * single-device logout dialog clears it.
     */
    public static boolean isLogoutShowing = false;

    /**
     * @return the shared instance if it is set, otherwise a new {@link DialogHelper}
     */
    public static DialogHelper getInstance() {
        // Nothing in this class assigns instance, so unless another class sets it, each call
        // returns a fresh helper. That works because the class's only fields are static, so any
        // two helpers behave the same.
        if (instance != null) {
            return instance;
        } else {
            return new DialogHelper();
        }
    }


    /**
     * Returns false only when all of these hold: the server has switched location checks on
     * (stored status "1"), the stored fetch time is earlier than now, and either no location
     * permission is granted or device location is off. In the remaining case of that branch it
     * starts a fetch and returns true. Any other status, or a stored time that is not in the past,
     * returns true without fetching. The stored status is dereferenced; saveConfigs writes ""
     * rather than null when the server omits it.
     */
    public static boolean checkLocationServices(final Context context) {
        boolean isNeedToFetch = true;
        String locationServicesEnable = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.location_services_status.toString());
        if (locationServicesEnable.equals("1")) {
            // Epoch milliseconds; getLocationAccessTime is compared with it directly, so the
            // stored time must be in the same unit for the test to hold.
            long latestTime = new Date().getTime();
            long lastTimeFetched = AppPreference.INSTANCE.getLocationAccessTime();
            if (lastTimeFetched < latestTime) {
                // The method bails out only when both permissions are missing; holding either fine
                // or coarse access is enough to go on, the same rule isLocationPermissionGranted
                // applies.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                } else {
                    boolean isEnable = new LocationHelper(context).isLocationEnabled();
                    if (!isEnable) {
                        return false;
                    } else {
                        // A separate LocationHelper starts the fetch; the method returns true
                        // right after this call and reads no result from it, so true means a fetch
                        // was requested, not that a location is known.
                        new LocationHelper(context).fetchLocation(context);
                    }
                }

            }

        }
        return isNeedToFetch;
    }

    /**
     * Static route to finishActivity so anonymous listeners, such as the single-device logout
     * handler, can close the current screen through a given helper.
     */
    public static void clearActivity(DialogHelper dialogHelper, Context context) {
        dialogHelper.finishActivity(context);
    }

    /**
     * Writes the flag and returns the value just written, so a caller can set and test it in one
     * expression.
     */
    public static boolean setLogoutShowing(boolean logoutShowing) {
        isLogoutShowing = logoutShowing;
        return isLogoutShowing;
    }

    /**
     * True only when powerUpId appears in the app-wide tutorial id list and not in the user's
     * completed list. Example: app list "3, 5,7" and user list "5": id "3" gives true, "5" gives
     * false (already done), "9" gives false (not offered). A null or empty app list gives false; a
     * null user list counts as empty. Matching is exact string equality, so "03" does not match
     * "3".
     */
    public static boolean shouldShowTutorial(String powerUpId) {
        String All_POWER_ID = AppPreference.INSTANCE.getTutorialsApp();
        String USER_POWER_ID = AppPreference.INSTANCE.getTutorialsUser();

        if (All_POWER_ID != null && !All_POWER_ID.equals("")) {
            // trim plus the \s*,\s* pattern turns " 3 , 5 " into ["3","5"]; split drops a trailing
            // empty entry, while a leading comma leaves an empty first entry that no real id
            // matches.
            List<String> All_POWER_ID_LIST = Arrays.asList(All_POWER_ID.trim().split("\\s*,\\s*"));
            List<String> USER_POWER_ID_LIST = new ArrayList<>();
            if (USER_POWER_ID != null) {
                USER_POWER_ID_LIST = Arrays.asList(USER_POWER_ID.trim().split("\\s*,\\s*"));
            }

            if ((All_POWER_ID_LIST.indexOf(powerUpId) >= 0)) {
                if ((USER_POWER_ID_LIST.indexOf(powerUpId) < 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the Android min version, max version and duration value into the application object.
     * When configs is null nothing is written, so values from an earlier config stay; config
     * itself must be non-null.
     */
    public static void saveVersionConfigs(ConfigChildResponseBean config) {
        if (config.configs != null) {
            BrareNoApplication.getAppContext().setMinVersion(config.configs.android_min_version);
            BrareNoApplication.getAppContext().setMaxVersion(config.configs.android_max_version);
            BrareNoApplication.getAppContext().setDurationUpdateTimeInHour(config.configs.android_duration);
        }
    }

    /**
     * Persists one config response. A null config does nothing. With a config, the version fields
     * and the url-call flag are written first, and every other store, including user_records, only
     * happens when config.configs is non-null. Most fields go straight to their setter, so a field
     * absent from the response is passed as null, except for the few given explicit defaults
     * below. The per-sport contest counts and tutorial flags are refreshed at most once per
     * calendar day.
     */
    public static void saveConfigs(ConfigChildResponseBean config) {
        AppPreference preference = null;
        if (config != null) {
            DialogHelper.saveVersionConfigs(config);
            preference = AppPreference.INSTANCE;
            // Cleared on every non-null config, including one whose configs block is missing.
            preference.setUrlCallstatus(false);
            if (config.configs != null) {
                // the boards the all-leaderboards hub lists (AllLeaderBoardFragment reads them there)
                BrareNoApplication.getAppContext().setLeaderboardAvailable = config.configs.leaderboard_landing_page_config;
                if (config.configs != null) {
                    if (!TextUtils.isEmpty(config.configs.popup_banner_duration)) {
                        // The server sends minutes; they are stored as milliseconds. Example: "5"
                        // gives 5 * 60000 = 300000. The multiplication is done in int, so values
                        // above 35791 overflow, and a non-numeric string throws
                        // NumberFormatException before any of the stores that follow.
                        preference.setPopupBannerDuration(Integer.parseInt(config.configs.popup_banner_duration) * 60000);
                    }
                    // Every store from here to the hosting-reward values runs on every config
                    // that carries configs, whether or not popup_banner_duration is present.
                    preference.setFacebookLOginStatus(config.configs.is_fb_android_enable);
                    preference.setStringValue(AppPreference.SharedPreferencesKeys.bottom_sequence.toString(), config.configs.bottom_tab_dynamic_7);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.super_winner_status.toString(), config.configs.user_loyalty_super_winner);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.reward_rollback_status.toString(), config.configs.user_loyalty_fallback);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.default_reward_tab.toString(), config.configs.user_loyalty_reward_screen);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.need_help_status.toString(), config.configs.need_help_status);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.featured_game_position.toString(), config.configs.featured_position);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.featured_visible_status.toString(), config.configs.featured_visible_status);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.place_sellOrder.toString(), config.configs.place_sellOrder);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.cancel_buyorder.toString(), config.configs.cancel_buyorder);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.cancel_sellorder.toString(), config.configs.cancel_sellorder);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.withdrawal_platform_fee.toString(), config.configs.withdrawal_platform_fee);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.total_withdrawal_count_per_month.toString(), config.configs.total_withdrawal_count_per_month);
                    // A missing dynamic tab value is stored as "" instead of being skipped, so a
                    // value left by an earlier config is replaced rather than kept.
                    if (config.configs.buttom_tab_dynamic_new != null) {
                        preference.setStringValue(AppPreference.SharedPreferencesKeys.buttom_tab_dynamic_new.toString(), config.configs.buttom_tab_dynamic_new);
                    } else {
                        preference.setStringValue(AppPreference.SharedPreferencesKeys.buttom_tab_dynamic_new.toString(), "");
                    }
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.leader_board_season_key.toString(), config.configs.leaderboard_season);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name.toString(), config.configs.arcade_tab_name);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString(), config.configs.team_creation);
                    preference.setNFCCLeftMenuEnable(config.configs.nfcc_left_status);
                    preference.setIsPokerAPKDownloadEnable(config.configs.is_pokerapk_enable);

                    // The same empty default as the tab value. checkLocationServices calls equals
                    // on this stored string, and this branch keeps null out of it.
                    if (config.configs.location_service_status != null) {
                        preference.setStringValueNew(AppPreference.SharedPreferencesKeys.location_services_status.toString(), config.configs.location_service_status);
                    } else {
                        preference.setStringValueNew(AppPreference.SharedPreferencesKeys.location_services_status.toString(), "");
                    }

                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_name_hi.toString(), config.configs.arcade_tab_name_hi);
                    preference.setStringValueNew(AppPreference.SharedPreferencesKeys.bb_arcade_new.toString(), config.configs.arcade_tag);

                    // With an order list, the landing sport is looked up in it to get the default
                    // tab index. Example: order " 1, 3 ,2" is stored trimmed and split into
                    // ["1","3","2"]; landing_sport "3" gives index 1, and a sport missing from the
                    // list falls back to tab 0. Without an order list, landing_sport is parsed as
                    // the index itself, which throws if it is null or not a number.
                    if (config.configs.sports_landing_order != null) {
                        preference.setTabOrder(config.configs.sports_landing_order.trim());
                        List<String> tabOrderList = Arrays.asList(config.configs.sports_landing_order.trim().split("\\s*,\\s*"));
                        int selectTabPosition = tabOrderList.indexOf(config.configs.landing_sport);
                        if (selectTabPosition != -1) {
                            preference.setDefaultTabSelected(selectTabPosition);
                        } else {
                            preference.setDefaultTabSelected(0);
                        }
                    } else {
                        preference.setDefaultTabSelected(Integer.parseInt(config.configs.landing_sport));
                    }

                    preference.setRewardStatus(config.configs.reward_status);
                    preference.setPassesStatus(config.configs.pass_status);
                    preference.setSendInviteEnable(config.configs.invite_contact_status);
                    preference.setTutorialsApp(config.configs.tutorials_ids);
                    preference.setmUserInviteJourneyStatus(config.configs.invited_contacts);
                    preference.setRakePersentage(config.configs.private_league_rake);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.WCLeaderBoardID.toString(), config.configs.wc_leaderboard_id);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.isWCBoardVisible.toString(), config.configs.wc_leaderboard_visible);
                    preference.setHostingLeagueRewardPercentage(config.configs.hosting_reward_per);
                    preference.setMiniLeagueSize(config.configs.hosting_reward_min_siz);
                    // Only written when present, so the previous maximum survives a config that
                    // omits it.
                    if (config.configs.max_hosting_reward != null) {
                        preference.setMaxHostingRewards(config.configs.max_hosting_reward);
                    }
                }
                // Reached only when configs is non-null as well, because this block sits inside
                // that check; a config with user_records but no configs stores none of them.
                if (config.user_records != null) {
                    preference.setTutorialsUser(config.user_records.user_tutorials_ids);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.pan_verification_count.toString(), config.user_records.panKycAttempts);
                }
                // Runs once per calendar day: the stored stamp is compared with today's yyyy/MM/dd
                // string in the default time zone. The new stamp is written before any count is
                // parsed, so if one of the parses below throws, the block is still marked done
                // until the next day. tutorialsData must not return null.
                if (!preference.tutorialsData().equals(new SimpleDateFormat("yyyy/MM/dd").format(new Date())) && config.user_records != null) {
                    preference.setTutorialsData(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
                    int cricket_classic_count = 0;
                    int cricket_bat_count = 0;
                    int cricket_bow_count = 0;
                    int cricket_reversed_count = 0;
                    int cricket_wizared_count = 0;
                    int kabaddi_classic_count = 0;
                    int football_classic_count = 0;
                    int basketball_classic_count = 0;
                    int baseball_classic_count = 0;

                    // Every counter follows the same rule. Null, or a value not above zero, turns
                    // that tutorial on and keeps the count at 0. A positive value turns it off and
                    // keeps the count. Example: total_classic "12" turns the classic tutorial off
                    // with cricket_classic_count 12, while "0" turns it on with count 0. Each
                    // value is parsed twice, and a non-numeric one throws NumberFormatException.
                    if (config.user_records.total_classic != null && Integer.parseInt(config.user_records.total_classic) > 0) {
                        preference.setNeedToShowClassicTutorials(false);
                        cricket_classic_count = Integer.parseInt(config.user_records.total_classic);
                    } else {
                        preference.setNeedToShowClassicTutorials(true);
                    }

                    if (config.user_records.total_batting != null && Integer.parseInt(config.user_records.total_batting) > 0) {
                        preference.setNeedToShowBattingTutorials(false);
                        cricket_bat_count = Integer.parseInt(config.user_records.total_batting);
                    } else {
                        preference.setNeedToShowBattingTutorials(true);
                    }

                    if (config.user_records.total_bowling != null && Integer.parseInt(config.user_records.total_bowling) > 0) {
                        preference.setNeedToShowBowlingTutorials(false);
                        cricket_bow_count = Integer.parseInt(config.user_records.total_bowling);
                    } else {
                        preference.setNeedToShowBowlingTutorials(true);
                    }

                    if (config.user_records.total_classic_kb != null && Integer.parseInt(config.user_records.total_classic_kb) > 0) {
                        preference.setNeedToShowKabaddiTutorials(false);
                        kabaddi_classic_count = Integer.parseInt(config.user_records.total_classic_kb);
                    } else {
                        preference.setNeedToShowKabaddiTutorials(true);
                    }

                    if (config.user_records.total_classic_fb != null && Integer.parseInt(config.user_records.total_classic_fb) > 0) {
                        preference.setNeedToShowFootballTutorials(false);
                        football_classic_count = Integer.parseInt(config.user_records.total_classic_fb);
                    } else {
                        preference.setNeedToShowFootballTutorials(true);
                    }

                    if (config.user_records.total_classic_bk != null && Integer.parseInt(config.user_records.total_classic_bk) > 0) {
                        preference.setNeedToShowBasketballTutorials(false);
                        basketball_classic_count = Integer.parseInt(config.user_records.total_classic_bk);
                    } else {
                        preference.setNeedToShowBasketballTutorials(true);
                    }

                    if (config.user_records.total_classic_bs != null && Integer.parseInt(config.user_records.total_classic_bs) > 0) {
                        preference.setNeedToShowBaseballTutorials(false);
                        baseball_classic_count = Integer.parseInt(config.user_records.total_classic_bs);
                    } else {
                        preference.setNeedToShowBaseballTutorials(true);
                    }

                    if (config.user_records.total_reverse != null && Integer.parseInt(config.user_records.total_reverse) > 0) {
                        preference.setNeedToShowReversedTutorials(false);
                        cricket_reversed_count = Integer.parseInt(config.user_records.total_reverse);
                    } else {
                        preference.setNeedToShowReversedTutorials(true);
                    }

                    if (config.user_records.total_wizard != null && Integer.parseInt(config.user_records.total_wizard) > 0) {
                        preference.setNeedToShowWizardTutorials(false);
                        cricket_wizared_count = Integer.parseInt(config.user_records.total_wizard);
                    } else {
                        preference.setNeedToShowWizardTutorials(true);
                    }

                    // All nine counts are written even when zero, so yesterday's stored values are
                    // always replaced.
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_classic_count.toString(), cricket_classic_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_bat_count.toString(), cricket_bat_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_bow_count.toString(), cricket_bow_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_reversed_count.toString(), cricket_reversed_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_wizared_count.toString(), cricket_wizared_count);

                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.kabaddi_classic_count.toString(), kabaddi_classic_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.football_classic_count.toString(), football_classic_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.basketball_classic_count.toString(), basketball_classic_count);
                    preference.setIntegerValue(AppPreference.SharedPreferencesKeys.baseball_classic_count.toString(), baseball_classic_count);
                    // The tracker receives the counts in a different order from their declaration
                    // and storage: batting, bowling, classic, the other four sports, then reversed
                    // and wizard. Keep this argument order in step with trackContestCounts when
                    // adding a sport.
                    CleverTapEvents.trackContestCounts(cricket_bat_count,
                            cricket_bow_count,
                            cricket_classic_count,
                            kabaddi_classic_count,
                            football_classic_count,
                            basketball_classic_count,
                            baseball_classic_count,
                            cricket_reversed_count,
                            cricket_wizared_count);
                }
            }
        }

    }

    /*
     *
     * Show snackbar custom
     * */

    public static void showSnackbar(Context context, String message) {
        // A blank message or null context shows nothing. The context must be an Activity, because
        // the snackbar anchors to its content view. Duration 0 is Snackbar.LENGTH_LONG. The text
        // is turned white by finding the snackbar's own text view after creation.
        if (!TextUtils.isEmpty(message) && context != null) {
            Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message,
                    0);
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    //Show shareable popup


    public static void showNfccShareDialog(Context context) {
        // Shows a non-cancelable share prompt, so back and outside taps do not close it; only its
        // two controls do.
        Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_nfcc_share);

        customDialog.setCancelable(false);
        View iv_cross = customDialog.findViewById(R.id.iv_cross);
        View tv_share = customDialog.findViewById(R.id.tv_share);
        // Share clears the stored share-status flag and calls onShareClicked, so the context must
        // be an NFCCEntryActivity or this click throws ClassCastException.
        tv_share.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View view) {
                AppPreference.INSTANCE.setNFCCSHAREtatus(false);
                ((NFCCEntryActivity) context).onShareClicked();
                customDialog.dismiss();
            }
        });
        // The cross leaves the share-status flag as it is and raises the stored dismissal count by
        // one.
        iv_cross.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                AppPreference.INSTANCE.setNFCCSHARECount(AppPreference.INSTANCE.getNFCCSharedCount() + 1);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Builds a non-cancelable notice and returns it unshown. Continue and close both only dismiss,
     * so the caller gets no callback from it.
     */
    public static Dialog createPokerTransferDialog(final Context context, String msg) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_poker_payment_transfer);

        customDialog.setCancelable(false);

        TextView tv_info_title = (TextView) customDialog.findViewById(R.id.tv_info_title);
        TextView tv_info_text = (TextView) customDialog.findViewById(R.id.tv_info_text);
        ImageView iv_icon = (ImageView) customDialog.findViewById(R.id.iv_icon);
        TextView btn_continue = (TextView) customDialog.findViewById(R.id.btn_continue);

        LinearLayout ll_bottom = (LinearLayout) customDialog.findViewById(R.id.ll_bottom);

        // msg is parsed as HTML, so tags such as <b> format the text, and a literal < or & in the
        // message has to be escaped.
        tv_info_text.setText(Html.fromHtml(msg));

        customDialog.findViewById(R.id.btn_continue).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();
            }
        });

        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();
            }
        });

        return customDialog;
    }

    /**
     * Marks a tutorial as seen by appending ",id" to the stored user list that shouldShowTutorial
     * splits. Example: "5" plus id "3" gives "5,3". Duplicates are not checked; an id appended
     * twice still matches once.
     */
    public final void addTutorialUser(String tutorialId) {
        AppPreference preference = AppPreference.INSTANCE;
        preference.setTutorialsUser(preference.getTutorialsUser() + "," + tutorialId);
    }

    /**
     * Shows the join sheet for a quiz league with the entry fee split into real and bonus cash.
     * The layout is inflated through the first matching quiz screen, or else through a
     * MainActivity cast, so other contexts throw ClassCastException. Join calls the hosting quiz
     * screen's preview API and dismisses; from MainActivity join only dismisses.
     */
    public void showQuizConfirmationDialog(Context context, QuizLeague item) {
        View sheetView = null;
        if (context instanceof QuizLeagueListActivity) {
            sheetView = ((QuizLeagueListActivity) context).getLayoutInflater().inflate(R.layout.dialog_quiz_confirmation_new, null);
        } else if (context instanceof QuizLeagueDetailsActivity) {
            sheetView = ((QuizLeagueDetailsActivity) context).getLayoutInflater().inflate(R.layout.dialog_quiz_confirmation_new, null);
        } else {
            sheetView = ((MainActivity) context).getLayoutInflater().inflate(R.layout.dialog_quiz_confirmation_new, null);
        }
        final Dialog mBottomSheetDialog = new Dialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);

        TextView tv_tc = (TextView) sheetView.findViewById(R.id.tv_tc);
        // The clickable span offsets 37 to 55 cover the last 18 characters, the "Terms &
        // Conditions" phrase that ends this text. Changing the wording needs new offsets, or the
        // link lands on the wrong words or setSpan throws for an end past the text.
        String text1 = "By joining you agree to FantasyApp's Terms & Conditions";
        SpannableString spannableString = new SpannableString(text1);

        if (context instanceof QuizLeagueListActivity) {
            spannableString.setSpan(new QuizLeagueListActivity.MyClickableSpan(context), 37, 55, 0);
        } else if (context instanceof QuizLeagueDetailsActivity) {
            spannableString.setSpan(new QuizLeagueDetailsActivity.MyClickableSpan(context), 37, 55, 0);
        } else {
            // Contexts other than the two quiz screens reuse the list screen's span class for the
            // link.
            spannableString.setSpan(new QuizLeagueListActivity.MyClickableSpan(context), 37, 55, 0);
        }

        tv_tc.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tc.setText(spannableString);

        Button btn_join_league = (Button) sheetView.findViewById(R.id.btn_join_league);

        TextView tv_real_balance = (TextView) sheetView.findViewById(R.id.tv_real_balance);
        TextView tv_bonus_balance = (TextView) sheetView.findViewById(R.id.tv_bonus_balance);

        // joining_amount must be a non-null number, since parseFloat throws otherwise and the
        // sheet is never shown.
        Float entry_fees = Float.parseFloat(item.joining_amount);

        // Bonus type "2": up to bonus_percent of the fee may come from bonus cash, capped by what
        // the user holds. Example: fee 50 and 10% give a cap of 5. A bonus balance of 20 shows
        // real 45 and bonus 5; a balance of 3 shows real 47 and bonus 3. The cached user JSON must
        // parse to a user, and a null bonus_cash leaves both balance texts as laid out.
        if (item.bonus_applicable != null && item.bonus_applicable.equals("2")) {
            String thisUserString = AppPreference.INSTANCE.getThisUserInfo();
            ThisUser thisUser = new Gson().fromJson(thisUserString, ThisUser.class);

            String bonus_cash_user = thisUser.bonus_cash;
            if (bonus_cash_user != null) {
                Float bonusBalance = Float.parseFloat(bonus_cash_user);
                Float bonusBalanceNew = entry_fees * (Float.parseFloat(item.bonus_percent)) / 100;
                if (bonusBalance > bonusBalanceNew) {
                    tv_real_balance.setText(AppUtils.formatAmount((entry_fees - bonusBalanceNew)));
                    tv_bonus_balance.setText(AppUtils.formatAmount(bonusBalanceNew));
                } else {
                    tv_real_balance.setText(AppUtils.formatAmount((entry_fees - bonusBalance)));
                    tv_bonus_balance.setText(AppUtils.formatAmount(bonusBalance));
                }
            }
        } else {
            tv_real_balance.setText(AppUtils.formatAmount(Float.parseFloat(item.joining_amount)));
            tv_bonus_balance.setText(AppUtils.formatAmount((float) 0));
        }
        // The button always shows the full fee, whatever the bonus split above.
        btn_join_league.setText(context.getResources().getString(R.string.play_league_with) + " " + AppUtils.formatAmount(Float.parseFloat(item.joining_amount)));

        sheetView.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.btn_join_league).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (context instanceof QuizLeagueListActivity) {
                    ((QuizLeagueListActivity) context).hitLeaguePreviewAPI();
                }
                if (context instanceof QuizLeagueDetailsActivity) {
                    ((QuizLeagueDetailsActivity) context).hitLeaguePreviewAPI(item.league_id, item.match_key);
                }
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Returns, unshown, a cancelable level-complete sheet anchored to the bottom. Its confetti
     * view is hidden after a 3000 ms delay posted on that view.
     */
    public Dialog createLevelUpDialog(final Context context, final int level) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.bottom_sheet_awardclaimed);

        final LottieAnimationView giftLottie = (LottieAnimationView) customDialog.findViewById(R.id.lottie_confetti);
        giftLottie.postDelayed(new Runnable() {
            public void run() {
                giftLottie.setVisibility(View.GONE);
            }
        }, 3000);

        customDialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        // The width is the screen width minus the d_1dp dimension in pixels. Example: a 1080 px
        // screen and a 3 px dimension give 1077 px. The same formula sizes several dialogs below.
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));

        customDialog.getWindow().setAttributes(layoutParams);
        LinearProgressIndicator pi_progressbar = customDialog.findViewById(R.id.pi_progressbar);

        final TextView btn_claim_normal = customDialog.findViewById(R.id.btn_claim_normal);

        final TextView tv_levelcomplete_normal = customDialog.findViewById(R.id.tv_levelcomplete_normal);


        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        btn_claim_normal.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                // Claim opens the rewards store on tab_name "2", then dismisses.
                Intent intent = new Intent(context, RewardsStoresActivity.class);
                intent.putExtra("tab_name", "2");
                context.startActivity(intent);
                customDialog.dismiss();
            }
        });

        // Animates the bar from 0 to 100 over 2000 ms; setProgress(100) also sets the final value
        // directly on the indicator.
        ProgressAnimation anim = new ProgressAnimation(pi_progressbar,
                0, (float) (100));
        anim.setDuration(2000);
        pi_progressbar.startAnimation(anim);
        // Every XX in the level-complete string becomes the level number; for example, level 4
        // turns XX into 4.
        tv_levelcomplete_normal.setText(context.getString(R.string.level_completed).replace("XX", level + ""));
        pi_progressbar.setProgress(100);

        return customDialog;
    }

    /**
     * The level-down dialog (the user's level dropped since the last profile). Like the reset
     * dialog it is returned unshown; previousMonth and currentMonth fill the title and message.
     */
    public Dialog createLevelDownDialog(final Context context, String previousMonth, String currentMonth) {
        // Reuses the reset-reward sheet for its sizing, animation-free layout and button wiring.
        // The reset texts filled inside, with previousMonth as cycle number and currentMonth as
        // games count, are overwritten at once by the two lines below.
        final Dialog customDialog = createResetRewardDialog(context, previousMonth, currentMonth);
        ((TextView) customDialog.findViewById(R.id.tv_title)).setText(context.getString(R.string.level_down_title).replace("XX", previousMonth));
        ((TextView) customDialog.findViewById(R.id.tv_msg)).setText(context.getString(R.string.level_down_msg).replace("XX", previousMonth).replace("YY", currentMonth));
        return customDialog;
    }

    /**
     * Returns, unshown, a cancelable bottom sheet about a reward cycle reset; close and play-now
     * both only dismiss.
     */
    public Dialog createResetRewardDialog(final Context context, String cycleNumber, String freeGamePlayed) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.bottom_sheet_reset_reward);

        customDialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));

        customDialog.getWindow().setAttributes(layoutParams);

        final TextView btn_play_now = customDialog.findViewById(R.id.btn_play_now);
        final TextView tv_title = customDialog.findViewById(R.id.tv_title);
        final TextView tv_msg = customDialog.findViewById(R.id.tv_msg);

        tv_title.setText(context.getResources().getString(R.string.cycle_reset).replace("XX", cycleNumber));
        // YY is replaced before XX, so in cycle_msg YY takes cycleNumber and XX takes
        // freeGamePlayed. Example: cycleNumber "2" and freeGamePlayed "3" put 2 at YY and 3 at XX.
        tv_msg.setText(context.getResources().getString(R.string.cycle_msg).replace("YY", cycleNumber).replace("XX", freeGamePlayed));

        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        btn_play_now.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        return customDialog;
    }


    /**
     * Shows one wallet transaction in a bottom sheet. The context must be TransactionsActivity or
     * WithdrawHistoryActivity, because every other context is cast to the latter. debitList is a
     * comma-separated list of type codes treated as debits and must be non-null. The type code
     * picks a label, the amount sign and colour, and whether the hint shows.
     */
    public void showTransactionDetail(final Context context, TransectionChildResponseBean item, String debitList, ArrayList<Integer> allPowerUps) {
        View sheetView = null;
        if (context instanceof TransactionsActivity) {
            sheetView = ((TransactionsActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_transaction_detail, null);
        } else {
            sheetView = ((WithdrawHistoryActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_transaction_detail, null);
        }
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);

        TextView tv_date = (TextView) sheetView.findViewById(R.id.tv_date);
        TextView tv_tr_type = (TextView) sheetView.findViewById(R.id.tv_tr_type);
        TextView tv_match_name = (TextView) sheetView.findViewById(R.id.tv_match_name);
        TextView tv_league_name = (TextView) sheetView.findViewById(R.id.tv_league_name);
        TextView tv_amount = (TextView) sheetView.findViewById(R.id.tv_amount);
        TextView tv_hint = (TextView) sheetView.findViewById(R.id.tv_hint);
        TextView tv_title_name = (TextView) sheetView.findViewById(R.id.tv_title_name);

        Resources resources = context.getResources();

        tv_date.setText(AppUtils.formatTransactionDate(item.transaction_date));
        // When the type is one of the power-up ids, the heading switches to the event label. The
        // size test runs first, so a null or empty list skips parsing. With a non-empty list, a
        // non-numeric transaction_type throws NumberFormatException.
        if (allPowerUps != null && allPowerUps.size() > 0 && allPowerUps.indexOf(Integer.parseInt(item.transaction_type)) >= 0) {
            tv_title_name.setText(context.getString(R.string.event));
        }
        // Known type codes map to fixed labels. Any code not listed falls back to the server's
        // transaction_message, so a new server type still shows text.
        switch (item.transaction_type) {
            case "1":
                tv_tr_type.setText(resources.getString(R.string.contest_won));
                break;
            case "3":
                tv_tr_type.setText(resources.getString(R.string.refund_received));
                break;
            case "4":
                tv_tr_type.setText(resources.getString(R.string.withdrawal_requested));
                break;
            case "5":
                tv_tr_type.setText(resources.getString(R.string.promotion_recieved));
                break;
            case "7":
                tv_tr_type.setText(resources.getString(R.string.withdrawal_reversed));
                break;
            case "8":
                tv_tr_type.setText(resources.getString(R.string.referred_by));
                break;
            case "9":
                tv_tr_type.setText(resources.getString(R.string.referral_bonus_recived));
                break;
            case "10":
                tv_tr_type.setText(resources.getString(R.string.signup_bonus));
                break;
            case "11":
                tv_tr_type.setText(resources.getString(R.string.affiliate_earning));
                break;
            case "12":
                tv_tr_type.setText(resources.getString(R.string.cash_recived_from_redeem_code));
                break;
            case "13":
                tv_tr_type.setText(resources.getString(R.string.bonus_recived_from_redeem_code));
                break;
            case "14":
                tv_tr_type.setText(resources.getString(R.string.winning_recived_from_redeem_code));
                break;
            case "16":
                tv_tr_type.setText(resources.getString(R.string.withdrawal_cancelled));
                break;
            case "18":
                tv_tr_type.setText(resources.getString(R.string.bonus_recived));
                break;
            case "24":
                tv_tr_type.setText(resources.getString(R.string.pass_recived));
                break;
            case "31":
                tv_tr_type.setText(resources.getString(R.string.poker_credit));
                break;
            case "32":
                tv_tr_type.setText(resources.getString(R.string.poker_debit));
                break;
            case "33":
                tv_tr_type.setText(resources.getString(R.string.rummy_credit));
                break;
            case "34":
                tv_tr_type.setText(resources.getString(R.string.rummy_debit));
                break;
            case "36":
                tv_tr_type.setText(resources.getString(R.string.join_with_discount));
                break;
            case "27":
                tv_tr_type.setText(resources.getString(R.string.won_quiz));
                break;
            case "15":
                tv_tr_type.setText(resources.getString(R.string.joined_with_ticket));
                break;
            case "26":
                tv_tr_type.setText(resources.getString(R.string.quiz_Joined));
                break;
            case "17":
                tv_tr_type.setText(resources.getString(R.string.affiliate_deductions));
                break;
            case "2":
                tv_tr_type.setText(resources.getString(R.string.League_Joined));
                break;
            case "28":
                tv_tr_type.setText(resources.getString(R.string.quiz_received));
                break;
            default:
                tv_tr_type.setText(item.transaction_message);
                break;
        }

        // Type "4" is shown as a minus in its own colour. Otherwise a type found in debitList is a
        // minus and anything else a plus. Example: debitList "2,15,17" with type "15" shows "- "
        // and the formatted amount. The amount must parse as a float.
        List<String> debitList_int = Arrays.asList(debitList.split(","));
        if (item.transaction_type.equals("4")) {
            tv_amount.setText("- " + AppUtils.formatAmount((Float.parseFloat(item.amount))));
            tv_amount.setTextColor(Color.parseColor("#066ac4"));
        } else if (debitList_int != null && debitList_int.size() > 0) {
            if (debitList_int.indexOf(item.transaction_type) != -1) {
                tv_amount.setText("- " + AppUtils.formatAmount((Float.parseFloat(item.amount))));
                tv_amount.setTextColor(Color.parseColor("#ff4731"));
            } else {
                tv_amount.setText("+ " + AppUtils.formatAmount((Float.parseFloat(item.amount))));
                tv_amount.setTextColor(Color.parseColor("#3cc442"));
            }
        } else {

            // In this branch types 2, 15 and 17 count as debits and every other type as a credit.
            if (item.transaction_type.equals("2") || item.transaction_type.equals("15") || item.transaction_type.equals("17")) {
                tv_amount.setText("- " + AppUtils.formatAmount((Float.parseFloat(item.amount))));
                tv_amount.setTextColor(Color.parseColor("#ff4731"));
            } else {
                tv_amount.setText("+ " + AppUtils.formatAmount((Float.parseFloat(item.amount))));
                tv_amount.setTextColor(Color.parseColor("#3cc442"));
            }
        }

        // The hint line appears only for type "3", the refund type, and is hidden for every other
        // type.
        if (item.transaction_type.equals("3")) {
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            tv_hint.setVisibility(View.GONE);
        }

        // Null and empty names are treated alike: both show the not-available text, and the same
        // rule applies to the match name below.
        if (item.league_name == null) {
            tv_league_name.setText(context.getResources().getString(R.string.not_available));
        } else {
            if (item.league_name.equals("")) {
                tv_league_name.setText(context.getResources().getString(R.string.not_available));
            } else {
                tv_league_name.setText(item.league_name);
            }
        }

        if (item.match_name == null) {
            tv_match_name.setText(context.getResources().getString(R.string.not_available));
        } else {
            if (item.match_name.equals("")) {
                tv_match_name.setText(context.getResources().getString(R.string.not_available));
            } else {
                tv_match_name.setText(item.match_name);
            }
        }

        sheetView.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Shows a coin transaction in a bottom sheet; only RewardTransactionActivity and
     * TransactionsActivity contexts are handled. Type "1" is labelled an earn, "2" a redeem, and
     * other types show the server message. debitList must be non-null.
     */
    public void showRewardTransactionDetail(final Context context, TransectionChildResponseBean item, String debitList) {
        View sheetView = null;
        if (context instanceof RewardTransactionActivity) {
            sheetView = ((RewardTransactionActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_transaction_reward_detail, null);
        } else if (context instanceof TransactionsActivity) {
            sheetView = ((TransactionsActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_transaction_reward_detail, null);
        }
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);

        TextView tv_date = (TextView) mBottomSheetDialog.findViewById(R.id.tv_date);
        TextView tv_tr_type = (TextView) mBottomSheetDialog.findViewById(R.id.tv_tr_type);
        TextView tv_match_name = (TextView) mBottomSheetDialog.findViewById(R.id.tv_match_name);
        TextView tv_league_name = (TextView) mBottomSheetDialog.findViewById(R.id.tv_league_name);
        TextView tv_amount = (TextView) mBottomSheetDialog.findViewById(R.id.tv_amount);
        TextView tv_hint = (TextView) mBottomSheetDialog.findViewById(R.id.tv_hint);
        TextView tv_product_name = (TextView) mBottomSheetDialog.findViewById(R.id.tv_product_name);
        LinearLayout ll_match_name = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_match_name);
        LinearLayout ll_league_name = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_league_name);
        LinearLayout ll_redeem_against = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_redeem_against);


        Resources resources = context.getResources();

        tv_date.setText(AppUtils.formatTransactionDate(item.transaction_date));

        if (item.transaction_type.equals("1")) {
            tv_tr_type.setText(resources.getString(R.string.bb_coin_earn));
        } else if (item.transaction_type.equals("2")) {
            tv_tr_type.setText(resources.getString(R.string.bb_coin_redeem));
        } else {
            tv_tr_type.setText(item.transaction_message);
        }


        List<String> debitList_int = Arrays.asList(debitList.split(","));
        // debitList decides the layout as well as the sign. A debit type is a redemption: the
        // product row replaces match and league and the coins show as a minus. Any other type
        // shows match and league with a plus.
        if (debitList_int != null && debitList_int.size() > 0) {
            if (debitList_int.indexOf(item.transaction_type) != -1) {
                ll_match_name.setVisibility(View.GONE);
                ll_league_name.setVisibility(View.GONE);
                ll_redeem_against.setVisibility(View.VISIBLE);
                tv_product_name.setText(item.reward_name);
                tv_amount.setText("- " + item.bbcoins);
                tv_amount.setTextColor(Color.parseColor("#ff4731"));
            } else {
                ll_match_name.setVisibility(View.VISIBLE);
                ll_league_name.setVisibility(View.VISIBLE);
                ll_redeem_against.setVisibility(View.GONE);
                if (item.league_name == null) {
                    tv_league_name.setText(context.getResources().getString(R.string.not_available));
                } else {
                    if (item.league_name.equals("")) {
                        tv_league_name.setText(context.getResources().getString(R.string.not_available));
                    } else {
                        tv_league_name.setText(item.league_name);
                    }
                }

                if (item.match_name == null) {
                    tv_match_name.setText(context.getResources().getString(R.string.not_available));
                } else {
                    if (item.match_name.equals("")) {
                        tv_match_name.setText(context.getResources().getString(R.string.not_available));
                    } else {
                        tv_match_name.setText(item.match_name);
                    }
                }

                tv_amount.setText("+ " + item.bbcoins);
                tv_amount.setTextColor(Color.parseColor("#3cc442"));
            }
        }
        mBottomSheetDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Confirm calls logout on MainActivity, or on AppSettingActivity for every other context, then
     * dismisses; cancel and close only dismiss. A context of neither type throws
     * ClassCastException when inflating.
     */
    public void showLogoutDialog(Context context) {
        View sheetView = null;
        if (context instanceof MainActivity) {
            sheetView = ((MainActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_logout, null);
        } else {
            sheetView = ((AppSettingActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_logout, null);
        }
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        sheetView.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.btn_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.btn_confirm).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).logout();
                } else {
                    ((AppSettingActivity) context).logout();
                }

                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Shows the how-to-play page in a web view inside a bottom sheet. The inflater comes from the
     * poker or create-team screen, or else from a rummy web-view cast, so other contexts throw
     * ClassCastException. title fills the sheet header.
     */
    public void showHowItWorksWebView(Context context, String title) {
        View sheetView = null;
        if (context instanceof PokerWebViewActivity) {
            sheetView = ((PokerWebViewActivity) context).getLayoutInflater().inflate(R.layout.bottom_how_it_work_webview, null);
        } else if (context instanceof CreateTeamActivity) {
            sheetView = ((CreateTeamActivity) context).getLayoutInflater().inflate(R.layout.bottom_how_it_work_webview, null);
        } else {
            sheetView = ((RummyWebViewActivity) context).getLayoutInflater().inflate(R.layout.bottom_how_it_work_webview, null);
        }

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        TextView tv_title = mBottomSheetDialog.findViewById(R.id.tv_title);
        tv_title.setText(title);
        WebView webView = (WebView) mBottomSheetDialog.findViewById(R.id.web_view);
        mBottomSheetDialog.findViewById(R.id.tv_skip).setOnClickListener(new android.view.View.OnClickListener() {
            // Skip destroys the web view before dismissing, so its page stops and its resources
            // are released along with the sheet.
            public void onClick(View v) {
                if (webView != null)
                    webView.destroy();
                mBottomSheetDialog.dismiss();
            }
        });

        // Scripts and DOM storage are switched on for the loaded page; a script-driven page would
        // not work without them.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(AppConstants.mHowToPlayURL);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Every link is loaded inside the same web view, and returning true tells WebView the
            // app handled it, so no external browser opens.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mBottomSheetDialog.show();
    }

    /**
     * Shows a non-cancelable notice that the session ended on this device. The notice is not shown
     * on the splash screen or while isLogoutShowing is true. Its only control runs the full local
     * logout: it clears the cached team and campaign fields, wipes preferences while keeping the
     * update duration, opens the mobile login screen as a fresh task and finishes the current
     * screen.
     */
    public void showLogoutOneDeviceDialog(final Context context) {
        if (!(context instanceof SplashActivity) && !isLogoutShowing) {
            final Dialog customDialog = new Dialog(context);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setContentView(R.layout.dialog_logout_one_device);

            customDialog.setCancelable(false);

            customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    BranchEvents.logout();
                    final AppPreference preference = AppPreference.INSTANCE;
                    // Read before clearPreferences and written back after it, so the update-check
                    // interval survives the wipe; moving this read after the clear would lose it.
                    long updateDuration = preference.getUpdateDuration();
                    if (BrareNoApplication.getAppContext().getUserTeam() != null) {
                        BrareNoApplication.getAppContext().setUserTeam(null);
                    }
                    BrareNoApplication.getAppContext().isToLogOut = false;
                    BrareNoApplication.getAppContext().mCampaign = "";
                    BrareNoApplication.getAppContext().mChannel = "";
                    BrareNoApplication.getAppContext().mAddName = "";
                    BrareNoApplication.getAppContext().mAddSetName = "";
                    BrareNoApplication.getAppContext().mCustomerPlacement = "";
                    BrareNoApplication.getAppContext().mAdPartner = "";
                    preference.clearPreferences();
                    preference.setNewApiHit(true);
                    preference.setUpdateDuration(updateDuration);
                    Intent intent = new Intent(context, MobileNumberLoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes the login screen the root of a new
                    // task, so back does not return to screens from the logged-out session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    // Finishes the screen this dialog was shown on, when finishActivity knows its
                    // type.
                    DialogHelper.clearActivity(DialogHelper.this, context);

                    customDialog.dismiss();
                    // Cleared last, after dismissal, so a later single-device logout notice can be
                    // shown again.
                    DialogHelper.setLogoutShowing(false);
                }
            });
            customDialog.show();
        }

    }

    /**
     * Shows match details only when at least one of series, stadium, city or start time is
     * present; otherwise nothing appears. The dialog is shown first and its views filled
     * afterwards on the same call. match_format "1" shows the toss row and hides the extra keys.
     * "3", "5" and "6" show host and rank rows. Any other format leaves those rows as the layout
     * sets them.
     */
    public void showMatchDetails(Context context, Matches item, String match_format, String baseFlagPath) {
        if (item.season_short_name != null || item.stadium != null || item.city != null || item.start_date_unix != null) {
            final Dialog customDialog = new Dialog(context);
            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customDialog.setContentView(R.layout.dialog_match_details);

            customDialog.setCancelable(true);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(customDialog.getWindow().getAttributes());
            layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
            customDialog.getWindow().setAttributes(layoutParams);
            customDialog.show();

            ImageView iv_left = customDialog.findViewById(R.id.iv_left);
            ImageView iv_right = customDialog.findViewById(R.id.iv_right);

            TextView tv_series_name = customDialog.findViewById(R.id.tv_series_name);
            TextView tv_team_a = customDialog.findViewById(R.id.tv_team_a);
            TextView tv_team_b = customDialog.findViewById(R.id.tv_team_b);
            TextView tv_rank_a_lebel = customDialog.findViewById(R.id.tv_rank_a_lebel);
            TextView tv_rank_b_lebel = customDialog.findViewById(R.id.tv_rank_b_lebel);
            LinearLayout ll_vanue = customDialog.findViewById(R.id.ll_vanue);
            TextView tv_venue = customDialog.findViewById(R.id.tv_venue);
            LinearLayout ll_city = customDialog.findViewById(R.id.ll_city);
            TextView tv_city_country = customDialog.findViewById(R.id.tv_city_country);
            LinearLayout ll_date_and_time = customDialog.findViewById(R.id.ll_date_and_time);
            TextView tv_date_time = customDialog.findViewById(R.id.tv_date_time);
            LinearLayout ll_toss_won = customDialog.findViewById(R.id.ll_toss_won);
            TextView tv_toss_won = customDialog.findViewById(R.id.tv_toss_won);

            //For Football
            LinearLayout ll_football_keys = customDialog.findViewById(R.id.ll_football_keys);
            LinearLayout ll_fb_host = customDialog.findViewById(R.id.ll_fb_host);
            TextView tv_fb_host = customDialog.findViewById(R.id.tv_fb_host);
            LinearLayout ll_fb_rank_a = customDialog.findViewById(R.id.ll_fb_rank_a);
            TextView tv_fb_rank_a = customDialog.findViewById(R.id.tv_fb_rank_a);
            LinearLayout ll_fb_rank_b = customDialog.findViewById(R.id.ll_fb_rank_b);
            TextView tv_fb_rank_b = customDialog.findViewById(R.id.tv_fb_rank_b);
            TextView tv_info = customDialog.findViewById(R.id.tv_info);

            // Flags load from baseFlagPath plus each team's flag name. Glide caches them on disk
            // in both original and resized forms, shows the default icon while loading, and skips
            // the fade-in.
            RequestBuilder<Drawable> left_team_flag = Glide.with(context).load(baseFlagPath + item.team_a_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate();
            left_team_flag.into(iv_left);

            RequestBuilder<Drawable> right_team_flag = Glide.with(context).load(baseFlagPath + item.team_b_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate();
            right_team_flag.into(iv_right);

            tv_series_name.setText(item.season_short_name);

            tv_team_a.setText(item.team_a_name);
            tv_team_b.setText(item.team_b_name);

            // Each optional row hides itself when its source field is null, so a sparse match
            // still shows a compact dialog.
            if (item.stadium == null) {
                ll_vanue.setVisibility(View.GONE);
            } else {
                ll_vanue.setVisibility(View.VISIBLE);
                tv_venue.setText(item.stadium);
            }

            if (item.city == null && item.country == null) {
                ll_city.setVisibility(View.GONE);
            } else {
                ll_city.setVisibility(View.VISIBLE);
                // City and country are joined as "city/country", and either one alone is shown by
                // itself. Example: city "X" and country "Y" give "X/Y"; with city null the row
                // shows "Y".
                tv_city_country.setText(item.city == null ? item.country : item.country == null ? item.city : item.city + "/" + item.country);
            }

            if (item.start_date_unix == null) {
                ll_date_and_time.setVisibility(View.GONE);
            } else {
                ll_date_and_time.setVisibility(View.VISIBLE);
                // start_date_unix must be a decimal number string, since it is parsed to a long
                // for formatFullDateTime.
                tv_date_time.setText(AppUtils.formatFullDateTime(Long.parseLong(item.start_date_unix)));
            }

            if (item.information == null) {
                tv_info.setVisibility(View.GONE);
            } else {
                tv_info.setVisibility(View.VISIBLE);
                tv_info.setText(item.information);
            }

            if (match_format.equals("1")) {
                if (item.toss_winner == null) {
                    ll_toss_won.setVisibility(View.GONE);
                } else {
                    ll_toss_won.setVisibility(View.VISIBLE);
                    tv_toss_won.setText(item.toss_winner);
                }
                ll_football_keys.setVisibility(View.GONE);
            } else if (match_format.equals("3")) {
                ll_toss_won.setVisibility(View.GONE);
                ll_football_keys.setVisibility(View.VISIBLE);

                if (item.host_name == null) {
                    ll_fb_host.setVisibility(View.GONE);
                } else {
                    tv_fb_host.setVisibility(View.VISIBLE);
                    tv_fb_host.setText(item.host_name);
                }

                // A rank of "0" counts as no rank and hides the row. The label puts the team's
                // short name in place of XX.
                if (item.team_a_rank != null && !item.team_a_rank.equals("0")) {
                    ll_fb_rank_a.setVisibility(View.VISIBLE);
                    tv_rank_a_lebel.setText(context.getString(R.string.current_rank_of_a).replace("XX", item.team_a_short_name));
                    tv_fb_rank_a.setText(item.team_a_rank);
                } else {
                    ll_fb_rank_a.setVisibility(View.GONE);
                }

                if (item.team_b_rank != null && !item.team_b_rank.equals("0")) {
                    ll_fb_rank_b.setVisibility(View.VISIBLE);
                    tv_rank_b_lebel.setText(context.getString(R.string.fb_rank_b).replace("XX", item.team_b_short_name));
                    tv_fb_rank_b.setText(item.team_b_rank);
                } else {
                    ll_fb_rank_b.setVisibility(View.GONE);
                }
            } else if (match_format.equals("5") || match_format.equals("6")) {
                ll_toss_won.setVisibility(View.GONE);
                ll_football_keys.setVisibility(View.VISIBLE);

                if (item.host_name == null) {
                    ll_fb_host.setVisibility(View.GONE);
                } else {
                    tv_fb_host.setVisibility(View.VISIBLE);
                    tv_fb_host.setText(item.host_name);
                }

                if (item.team_a_rank != null && !item.team_a_rank.equals("0")) {
                    ll_fb_rank_a.setVisibility(View.VISIBLE);
                    tv_rank_a_lebel.setText(context.getString(R.string.current_rank_of_a).replace("XX", item.team_a_short_name));
                    tv_fb_rank_a.setText(item.team_a_rank);
                } else {
                    ll_fb_rank_a.setVisibility(View.GONE);
                }

                if (item.team_b_rank != null && !item.team_b_rank.equals("0")) {
                    ll_fb_rank_b.setVisibility(View.VISIBLE);
                    tv_rank_b_lebel.setText(context.getString(R.string.fb_rank_b).replace("XX", item.team_b_short_name));
                    tv_fb_rank_b.setText(item.team_b_rank);
                } else {
                    ll_fb_rank_b.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Non-cancelable alert whose OK dismisses and starts MainActivity with an empty FROM extra and
     * the clear flags, returning the user to the home screen.
     */
    public void showMatchClosedDialog(final Context context) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        builder1.setCancelable(false);

        builder1.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("FROM", "");

                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);

            }
        });


        builder1.setTitle(context.getResources().getString(R.string.alert) + "!");
        builder1.setMessage(context.getResources().getString(R.string.match_closed));
        AlertDialog alertDialog = builder1.create();
        // An exception from show, such as when the activity's window can no longer take a dialog,
        // is caught and ignored, so nothing is shown and the caller goes on.
        try {
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Shows msg in a confirm sheet; confirm calls the screen's activate method and dismisses,
     * cancel and close only dismiss. The layout comes from LayoutInflater.from, so unlike the
     * sheets above any context can inflate it.
     */
    public void showPaytmConfirmation(Context context, String msg) {
        View sheetView = null;
        // context must be a WithdrawCashActivity or WithdrawCashNewFlowActivity for the confirm
        // callback.
        sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_paytm_confirmation, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        TextView tv_msg = (TextView) sheetView.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        sheetView.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.btn_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        sheetView.findViewById(R.id.btn_confirm).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (context instanceof WithdrawCashNewFlowActivity) ((WithdrawCashNewFlowActivity) context).activatePaytm(); else ((WithdrawCashActivity) context).activatePaytm();
                mBottomSheetDialog.dismiss();
            }
        });

        mBottomSheetDialog.show();
    }


    /**
     * Returns, unshown, a bottom result sheet. isSwitch true plays the cancel animation and false
     * the success one. subTitle fills the title and description the subtitle. Close and the button
     * both call the listener before dismissing, so the caller hears about either exit, and the
     * listener must be non-null. The dialog is cancelable, so back or an outside tap closes it
     * without the callback.
     */
    public Dialog createBidPostActionDialog(final Context context, String subTitle, String description, boolean isSwitch, OnOkButtonClickListener onOkButtonClickListener) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.bid_post_action_layout);

        final LottieAnimationView giftLottie = (LottieAnimationView) customDialog.findViewById(R.id.lottie_gift);
        if (isSwitch) {
            giftLottie.setAnimation(R.raw.cancel);
        } else {
            giftLottie.setAnimation(R.raw.successful);
        }

        giftLottie.playAnimation();
        customDialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));

        customDialog.getWindow().setAttributes(layoutParams);

        final TextView btn_claim_normal = customDialog.findViewById(R.id.btn_claim_normal);
        AppCompatTextView title = customDialog.findViewById(R.id.title);
        AppCompatTextView tv_subtitle = customDialog.findViewById(R.id.tv_subtitle);
        tv_subtitle.setText(description);

        title.setText(subTitle);

        customDialog.findViewById(R.id.iv_close).setOnClickListener(view -> {
            onOkButtonClickListener.onButtonClick();
            customDialog.dismiss();
        });

        btn_claim_normal.setOnClickListener(view -> {
            onOkButtonClickListener.onButtonClick();
            customDialog.dismiss();
        });

        return customDialog;
    }

    /**
     * Returns an unshown loader dialog; isCancelable decides whether back or an outside tap can
     * close it.
     */
    public Dialog createProgressDialog(final Activity activity, boolean isCancelable) {
        final Dialog customDialog = new Dialog(activity);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_progress_loader);
        customDialog.setCancelable(isCancelable);
        return customDialog;
    }

    /**
     * Returns, unshown, a non-cancelable redeem result dialog. admin_message must be non-null.
     */
    public Dialog createRedeemCongratsDialog(final Context context, String message, String amount, String admin_message) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_redeemcode_congrats);
        customDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
        customDialog.getWindow().setAttributes(layoutParams);

        LinearLayout ll_redeem_winning = (LinearLayout) customDialog.findViewById(R.id.ll_redeem_winning);
        TextView redeemcodeTxt = (TextView) customDialog.findViewById(R.id.redeemcodeTxt);
        TextView tv_admin_message = (TextView) customDialog.findViewById(R.id.tv_admin_message);
        TextView amountTxt = (TextView) customDialog.findViewById(R.id.amountTxt);
        amountTxt.setText(amount);
        tv_admin_message.setText(admin_message);
        redeemcodeTxt.setText(message);
        final TextView btn_done = (TextView) customDialog.findViewById(R.id.btn_done);

        // An empty admin_message shows the winning row with amount and message; any other text
        // hides that row and shows the admin text instead.
        if (admin_message.equals("")) {
            ll_redeem_winning.setVisibility(View.VISIBLE);
            tv_admin_message.setVisibility(View.GONE);
        } else {
            ll_redeem_winning.setVisibility(View.GONE);
            tv_admin_message.setVisibility(View.VISIBLE);
        }
        btn_done.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // After an OTP login, done starts MainActivity as a fresh task marked FROM "LOGIN"
                // and finishes the login screen. Every other screen only dismisses.
                if (context instanceof LoginVerifyOtpActivity) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("FROM", "LOGIN");
                    context.startActivity(intent);
                    ((LoginVerifyOtpActivity) context).finish();
                    customDialog.dismiss();
                } else if (context instanceof RedeemCodeActivity) {
                    customDialog.dismiss();
                } else {
                    customDialog.dismiss();
                }

            }
        });
        return customDialog;
    }

    /**
     * Returns, unshown, a reset-team confirmation. The confirm control tv_add_cash calls the reset
     * method of whichever team-builder fragment instance is, each sport's fragment naming it
     * differently. Any other fragment type only dismisses.
     */
    public Dialog createResetTeamDialog(final Context context, Fragment instance) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_create_team_reset);

        customDialog.findViewById(R.id.tv_add_cash).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (instance instanceof CreateTeamFragment) {
                    ((CreateTeamFragment) instance).resetSelection();
                } else if (instance instanceof FootballCreateTeamFragmentSample) {
                    ((FootballCreateTeamFragmentSample) instance).resetTeamSelection();
                } else if (instance instanceof KabaddiCreateTeamFragmentSample) {
                    ((KabaddiCreateTeamFragmentSample) instance).resetTeam();
                } else if (instance instanceof BasketBallCreateTeamFragmentSample) {
                    ((BasketBallCreateTeamFragmentSample) instance).clearTeam();
                } else if (instance instanceof BaseBallCreateTeamFragmentSample) {
                    ((BaseBallCreateTeamFragmentSample) instance).clearSelection();
                }

                customDialog.dismiss();
            }
        });

        customDialog.findViewById(R.id.tv_cancle).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        return customDialog;
    }

    /**
     * Returns, unshown, a non-cancelable invite prompt, so one of its two buttons has to be
     * pressed.
     */
    public Dialog createInviteNowDialog(final Context context, PartnershipInviteBottomFragment instance) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_invite_now);
        customDialog.setCancelable(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));

        customDialog.getWindow().setAttributes(layoutParams);

        final TextView btn_invite = customDialog.findViewById(R.id.btn_invite);
        final TextView btn_skip = customDialog.findViewById(R.id.btn_skip);

        btn_invite.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Invite opens the invite screen through the owning fragment and then closes only
                // this dialog.
                instance.openInviteScreen();
                customDialog.dismiss();
            }
        });

        btn_skip.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // Skip closes this dialog and then the fragment itself, ending the whole invite
                // flow.
                customDialog.dismiss();
                instance.dismiss();
            }
        });
        return customDialog;
    }

    /**
     * Shows a player's profile card: name, state, level, join date, win rate, most played sport
     * and photo. Every branch inflates through an activity's own inflater, ending with a plain
     * Activity cast, so any Activity context works. profile must be non-null.
     */
    public void showUserProfileSheet(Context context, ProfileChildResponseBean profile, String basepath) {
        View sheetView = null;

        if (context instanceof AllTeamRanksActivity) {
            sheetView = ((AllTeamRanksActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof KabaddiJoinedLeagueTeamsActivity) {
            sheetView = ((KabaddiJoinedLeagueTeamsActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof SportsJoinedLeagueTeamsActivity) {
            sheetView = ((SportsJoinedLeagueTeamsActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof FootballJoinedLeagueTeamsActivity) {
            sheetView = ((FootballJoinedLeagueTeamsActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof HallOfFameActivity) {
            sheetView = ((HallOfFameActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof MainActivity) {
            sheetView = ((MainActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof LeaderBoardDetailActivity) {
            sheetView = ((LeaderBoardDetailActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof KabaddiLeaguePreviewActivity) {
            sheetView = ((KabaddiLeaguePreviewActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof LeagueDetailActivity) {
            sheetView = ((LeagueDetailActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof FootballLeaguePreviewActivity) {
            sheetView = ((FootballLeaguePreviewActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else if (context instanceof SportsLeaguePreviewActivity) {
            sheetView = ((SportsLeaguePreviewActivity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        } else {
            sheetView = ((Activity) context).getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_user_profile, null);
        }

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        TextView tv_name = (TextView) sheetView.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) sheetView.findViewById(R.id.tv_address);
        TextView tv_win_rate = (TextView) sheetView.findViewById(R.id.tv_win_rate);
        TextView tv_most_played = (TextView) sheetView.findViewById(R.id.tv_most_played);
        TextView tv_register_date = (TextView) sheetView.findViewById(R.id.tv_register_date);
        ImageView iv_profile_image = (ImageView) sheetView.findViewById(R.id.iv_profile_image);
        TextView tv_level = (TextView) sheetView.findViewById(R.id.tv_level);
        ImageView iv_share = (ImageView) sheetView.findViewById(R.id.iv_share);
        // The share sheet gets the profile as a serializable and the image base path, then this
        // sheet closes.
        iv_share.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                ShareProfileBottomSheet shareProfileBottomSheet = ShareProfileBottomSheet.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", profile);
                bundle.putString("basepath", basepath);
                shareProfileBottomSheet.setArguments(bundle);
                if (context instanceof AllTeamRanksActivity) {
                    shareProfileBottomSheet.show(((AllTeamRanksActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof SportsJoinedLeagueTeamsActivity) {
                    shareProfileBottomSheet.show(((SportsJoinedLeagueTeamsActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof FootballJoinedLeagueTeamsActivity) {
                    shareProfileBottomSheet.show(((FootballJoinedLeagueTeamsActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof HallOfFameActivity) {
                    shareProfileBottomSheet.show(((HallOfFameActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof MainActivity) {
                    shareProfileBottomSheet.show(((MainActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof LeaderBoardDetailActivity) {
                    shareProfileBottomSheet.show(((LeaderBoardDetailActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else if (context instanceof KabaddiJoinedLeagueTeamsActivity) {
                    shareProfileBottomSheet.show(((KabaddiJoinedLeagueTeamsActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                } else {
                    // The fallback needs a FragmentActivity, because the share sheet is shown
                    // through its support fragment manager.
                    shareProfileBottomSheet.show(((FragmentActivity) context).getSupportFragmentManager(), "Custom Bottom Sheet");
                }
                mBottomSheetDialog.dismiss();
            }
        });

        // A level of 0 or below hides the level label.
        if (profile.current_level > 0) {
            tv_level.setVisibility(View.VISIBLE);
            tv_level.setText(context.getString(R.string.level) + " " + profile.current_level);
        } else {
            tv_level.setVisibility(View.GONE);
        }

        // Share only appears on the logged-in user's own card, matched by user id; getUserID must
        // be non-null.
        if (AppPreference.INSTANCE.getUserID().equals(profile.user_id)) {
            iv_share.setVisibility(View.VISIBLE);
        } else {
            iv_share.setVisibility(View.GONE);
        }

        // A null or empty full name falls back to the username.
        if (!TextUtils.isEmpty(profile.name)) {
            tv_name.setText(profile.name);
        } else {
            tv_name.setText(profile.username);
        }

        if (profile.state != null) {
            tv_address.setText(context.getResources().getString(R.string.playing_from) + " " + profile.state);
        } else {
            tv_address.setVisibility(View.GONE);
        }
        tv_register_date.setText("" + AppUtils.formatIsoDate(profile.registered_date));

        // If either contest count is missing, or no contest was joined, a smaller 9 sp "to be
        // calculated" text is shown instead of a rate.
        if (profile.total_contest_joined != null && !profile.total_contest_joined.equals("0") && profile.total_contest_won != null) {
            // Win rate is won divided by joined, times 100, with two decimals in the default
            // locale. Example: won "3" and joined "12" give "25.00%". Both counts must parse as
            // floats.
            tv_win_rate.setText(String.format("%.2f", ((Float.parseFloat(profile.total_contest_won) / Float.parseFloat(profile.total_contest_joined)) * 100f)) + "%");
        } else {
            tv_win_rate.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 9);
            tv_win_rate.setText(R.string.to_be_calculated);
        }

        // A present image loads from basepath plus the file name; a null image shows the default
        // avatar at once.
        if (profile.image != null) {
            Glide.with(context).load(basepath + profile.image).dontAnimate().placeholder(R.mipmap.ic_default_user).into(iv_profile_image);
        } else {
            iv_profile_image.setImageResource(R.mipmap.ic_default_user);
        }


        // Cricket sums its five contest types. Each other sport replaces the leader only when
        // strictly greater, so ties keep the earlier sport in the order cricket, football,
        // basketball, baseball, kabaddi. Example: cricket 2+1+0+0+1 = 4, football 4 and kabaddi 6
        // give kabaddi. When nothing is above 0 the to-be-calculated text shows, so this "Cricket"
        // literal is never displayed.
        String mostPlayedGame = "Cricket";
        int maxPlayed = 0;

        int cricket_played = (profile.total_classic + profile.total_batting + profile.total_bowling + profile.total_reverse + profile.total_wizard);
        if (cricket_played > 0) {
            mostPlayedGame = context.getResources().getString(R.string.cricket);
            maxPlayed = cricket_played;
        }

        if (profile.total_classic_fb > maxPlayed) {
            mostPlayedGame = context.getResources().getString(R.string.football);
            maxPlayed = profile.total_classic_fb;
        }

        if (profile.total_classic_bk > maxPlayed) {
            mostPlayedGame = context.getResources().getString(R.string.basketball);
            maxPlayed = profile.total_classic_bk;
        }

        if (profile.total_classic_bs > maxPlayed) {
            mostPlayedGame = context.getResources().getString(R.string.baseball);
            maxPlayed = profile.total_classic_bs;
        }

        if (profile.total_classic_kb > maxPlayed) {
            mostPlayedGame = context.getResources().getString(R.string.kabaddi);
            maxPlayed = profile.total_classic_kb;
        }
        // Same fallback as the win rate: with no games at all, a smaller 9 sp to-be-calculated
        // text replaces the sport name.
        if (maxPlayed <= 0) {
            tv_most_played.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 9);
            tv_most_played.setText(R.string.to_be_calculated);
        } else {
            tv_most_played.setText(mostPlayedGame);
        }

        mBottomSheetDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * Opens the video sheet for youtubeUrl on the given fragment manager.
     */
    public void showYoutubeFragment(Context context, FragmentManager fragmentManager, String youtubeUrl) {
        YoutubeFragment youtubeFragment = YoutubeFragment.newInstance();
        youtubeFragment.setVideoUrl(youtubeUrl);
        youtubeFragment.show(fragmentManager, "Custom View");
    }

    /**
     * this method will display alert to users
     *
     * @param context : Context of running activity
     * @param message : Message to be displayed as alert
     */
    public void showAlert(final Context context, String message) {
        // Non-cancelable alert with the fixed app title and a single OK that only dismisses. The
        // overload further down that also takes a boolean shows a snackbar instead, so the
        // argument list decides which one appears.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder1.setCancelable(false);

        builder1.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder1.setTitle("FantasyApp");
        builder1.setMessage(message);
        AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }


    /**
     * Shows message in a custom toast pinned to the top at full width. It is cancelled after 1200
     * ms, sooner than LENGTH_SHORT would end it. It always returns null, so callers get no dialog
     * handle. new Handler() binds to the calling thread's Looper, so this must run on such a
     * thread, normally the main one.
     */
    public Dialog showToast(final Context context, boolean isToastSelected, final String message) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.layout_toast, null);

        TextView tv = (TextView) view.findViewById(R.id.tv_msg);
        tv.setText(message);
        final Toast toast = new Toast(context);

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, 1200);
        return null;
    }

    /**
     * Uses the same blank and null guards, long duration and white text as showSnackbar. Every
     * alias below taking (context, flag, message) ends here.
     */
    public void showErrorSnackbar(Context context, boolean showErrorMessage, String message) {
        if (!TextUtils.isEmpty(message) && context != null) {
            Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), message,
                    0);
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Non-cancelable choice shown during login, with button labels coloured through inline HTML.
     */
    public void showContinueLoginDialog(final Context context, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder1.setCancelable(false);

        builder1.setPositiveButton(Html.fromHtml("<font color='#1C437C'>" + "Continue Login" + "</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On the have-code screen, continue clears the promo code and starts SMS
                // retrieval; on any other screen both buttons only dismiss.
                if (context instanceof HaveCodeActivity) {
                    ((HaveCodeActivity) context).clearPromoCode();
                    ((HaveCodeActivity) context).startSmsRetriever();
                }
                dialog.dismiss();
            }
        });

        builder1.setNegativeButton(Html.fromHtml("<font color='#1C437C'>" + "Change Number" + "</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof HaveCodeActivity) {
                    ((HaveCodeActivity) context).clearMobileNumber();
                }
                dialog.dismiss();

            }
        });

        builder1.setMessage(message);
        AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }


    /**
     * name picks the submit callback: "ADD_BANK_ACTIVITY", "ADD_BANK_NEW" or "CASH_ACTIVITY". The
     * context must be the matching screen or the cast throws ClassCastException, and any other
     * name just dismisses. name must be non-null.
     */
    public void showSubmitCancelDialog(final Context context, String message, String name) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder1.setCancelable(true);


        builder1.setPositiveButton(context.getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (name.equals("ADD_BANK_ACTIVITY")) {
                    ((AddBankActivity) context).submitVerification();
                } else if (name.equals("ADD_BANK_NEW")) {
                    ((AddBankForWithdraw) context).submitBankDetails();
                } else if (name.equals("CASH_ACTIVITY")) {
                    ((WithdrawCashActivity) context).verifyBankAccount();
                }
                dialog.dismiss();
            }
        });

        builder1.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder1.setTitle("FantasyApp");
        builder1.setMessage(message);
        AlertDialog alertDialog = builder1.create();
        alertDialog.show();
    }

    /**
     * Finishes context when it is one of the listed activity types; any other context, including a
     * non-Activity one, is left as it is. Every branch calls finish on the same object, so the
     * order of the checks does not change the result. A screen that must close when the
     * single-device logout runs has to be listed here.
     */
    public final void finishActivity(Context context) {
        if (context instanceof SplashActivity) {
            ((SplashActivity) context).finish();
        } else if (context instanceof ActivePromotionActivity) {
            ((ActivePromotionActivity) context).finish();
        } else if (context instanceof AddBankActivity) {
            ((AddBankActivity) context).finish();
        } else if (context instanceof AddCashActivity) {
            ((AddCashActivity) context).finish();
        } else if (context instanceof AppSettingActivity) {
            ((AppSettingActivity) context).finish();
        } else if (context instanceof BrareNoPoliciesActivity) {
            ((BrareNoPoliciesActivity) context).finish();
        } else if (context instanceof AddCashPayTmPayUWebViewActivity) {
            ((AddCashPayTmPayUWebViewActivity) context).finish();
        } else if (context instanceof JoinConfirmationActivity) {
            ((JoinConfirmationActivity) context).finish();
        } else if (context instanceof MyTeamListActivity) {
            ((MyTeamListActivity) context).finish();
        } else if (context instanceof CreateTeamActivity) {
            ((CreateTeamActivity) context).finish();
        } else if (context instanceof DownloadFileActivity) {
            ((DownloadFileActivity) context).finish();
        } else if (context instanceof MyProfileActivity) {
            ((MyProfileActivity) context).finish();
        } else if (context instanceof LoginVerifyOtpActivity) {
            ((LoginVerifyOtpActivity) context).finish();
        } else if (context instanceof EnterMobileNumberSocialMediaActivity) {
            ((EnterMobileNumberSocialMediaActivity) context).finish();
        } else if (context instanceof HowToPlayActivity) {
            ((HowToPlayActivity) context).finish();
        } else if (context instanceof JoinedLeagueActivity) {
            ((JoinedLeagueActivity) context).finish();
        } else if (context instanceof AllTeamRanksActivity) {
            ((AllTeamRanksActivity) context).finish();
        } else if (context instanceof LanguageActivity) {
            ((LanguageActivity) context).finish();
        } else if (context instanceof LeaderBoardActivity) {
            ((LeaderBoardActivity) context).finish();
        } else if (context instanceof LeaderBoardDetailActivity) {
            ((LeaderBoardDetailActivity) context).finish();
        } else if (context instanceof LeagueDetailActivity) {
            ((LeagueDetailActivity) context).finish();
        } else if (context instanceof LeaguesListActivity) {
            ((LeaguesListActivity) context).finish();
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).finish();
        } else if (context instanceof MaintenanceActivity) {
            ((MaintenanceActivity) context).finish();
        } else if (context instanceof MobileNumberLoginActivity) {
            ((MobileNumberLoginActivity) context).finish();
        } else if (context instanceof MyEarningActivity) {
            ((MyEarningActivity) context).finish();
        } else if (context instanceof MyTicketsActivity) {
            ((MyTicketsActivity) context).finish();
        } else if (context instanceof NotificationActivity) {
            ((NotificationActivity) context).finish();
        } else if (context instanceof PaymentActivity) {
            ((PaymentActivity) context).finish();
        } else if (context instanceof PlayerStatsActivity) {
            ((PlayerStatsActivity) context).finish();
        } else if (context instanceof PrivateLeagueActivity) {
            ((PrivateLeagueActivity) context).finish();
        } else if (context instanceof RedeemCodeActivity) {
            ((RedeemCodeActivity) context).finish();
        } else if (context instanceof ReferEarnActivity) {
            ((ReferEarnActivity) context).finish();
        } else if (context instanceof FullFantsyPointActivity) {
            ((FullFantsyPointActivity) context).finish();
        } else if (context instanceof ScoreLiveActivity) {
            ((ScoreLiveActivity) context).finish();
        } else if (context instanceof ScoreTeamPreviewActivity) {
            ((ScoreTeamPreviewActivity) context).finish();
        } else if (context instanceof ViewMoreLeagueCategoryActivity) {
            ((ViewMoreLeagueCategoryActivity) context).finish();
        } else if (context instanceof StaticContentWebViewActivity) {
            ((StaticContentWebViewActivity) context).finish();
        } else if (context instanceof TeamPreviewActivity) {
            ((TeamPreviewActivity) context).finish();
        } else if (context instanceof UpdateForcePopUpActivity) {
            ((UpdateForcePopUpActivity) context).finish();
        } else if (context instanceof UpdatePopUpActivity) {
            ((UpdatePopUpActivity) context).finish();
        } else if (context instanceof WalletActivity) {
            ((WalletActivity) context).finish();
        } else if (context instanceof WebViewActivity) {
            ((WebViewActivity) context).finish();
        } else if (context instanceof WithdrawHistoryActivity) {
            ((WithdrawHistoryActivity) context).finish();
        } else if (context instanceof WithdrawCashActivity) {
            ((WithdrawCashActivity) context).finish();
        } else if (context instanceof PrizeBreakupActivity) {
            ((PrizeBreakupActivity) context).finish();
        } else if (context instanceof TutorialsActivity) {
            ((TutorialsActivity) context).finish();
        } else if (context instanceof FootballConfirmationActivityMultiTeam) {
            ((FootballConfirmationActivityMultiTeam) context).finish();
        } else if (context instanceof FootballCreateFirstTeamActivity) {
            ((FootballCreateFirstTeamActivity) context).finish();
        } else if (context instanceof FootballCreateTeamActivity) {
            ((FootballCreateTeamActivity) context).finish();
        } else if (context instanceof FootballJoinedLeagueActivity) {
            ((FootballJoinedLeagueActivity) context).finish();
        } else if (context instanceof FootballJoinedLeagueTeamsActivity) {
            ((FootballJoinedLeagueTeamsActivity) context).finish();
        } else if (context instanceof FootballLeaguePreviewActivity) {
            ((FootballLeaguePreviewActivity) context).finish();
        } else if (context instanceof FootballLeaguesActivity) {
            ((FootballLeaguesActivity) context).finish();
        } else if (context instanceof FootballScoreActivity) {
            ((FootballScoreActivity) context).finish();
        } else if (context instanceof FootballScoreCardActivity) {
            ((FootballScoreCardActivity) context).finish();
        } else if (context instanceof FootballScorePreviewActivity) {
            ((FootballScorePreviewActivity) context).finish();
        } else if (context instanceof FootballSeeAllLeagueCategoryActivity) {
            ((FootballSeeAllLeagueCategoryActivity) context).finish();
        } else if (context instanceof FootballTeamPreviewActivity) {
            ((FootballTeamPreviewActivity) context).finish();
        } else if (context instanceof FootballWinnerActivity) {
            ((FootballWinnerActivity) context).finish();
        } else if (context instanceof KabaddiConfirmationActivityMultiTeam) {
            ((KabaddiConfirmationActivityMultiTeam) context).finish();
        } else if (context instanceof KabaddiCreateFirstTeamActivity) {
            ((KabaddiCreateFirstTeamActivity) context).finish();
        } else if (context instanceof KabaddiCreateTeamActivity) {
            ((KabaddiCreateTeamActivity) context).finish();
        } else if (context instanceof KabaddiJoinedLeagueActivity) {
            ((KabaddiJoinedLeagueActivity) context).finish();
        } else if (context instanceof KabaddiJoinedLeagueTeamsActivity) {
            ((KabaddiJoinedLeagueTeamsActivity) context).finish();
        } else if (context instanceof KabaddiLeaguePreviewActivity) {
            ((KabaddiLeaguePreviewActivity) context).finish();
        } else if (context instanceof KabaddiLeaguesActivity) {
            ((KabaddiLeaguesActivity) context).finish();
        } else if (context instanceof KabaddiScoreActivity) {
            ((KabaddiScoreActivity) context).finish();
        } else if (context instanceof KabaddiScoreCardActivity) {
            ((KabaddiScoreCardActivity) context).finish();
        } else if (context instanceof KabaddiScorePreviewActivity) {
            ((KabaddiScorePreviewActivity) context).finish();
        } else if (context instanceof KabaddiSeeAllLeagueCategoryActivity) {
            ((KabaddiSeeAllLeagueCategoryActivity) context).finish();
        } else if (context instanceof KabaddiTeamPreviewActivity) {
            ((KabaddiTeamPreviewActivity) context).finish();
        } else if (context instanceof KabaddiWinnerActivity) {
            ((KabaddiWinnerActivity) context).finish();
        } else if (context instanceof CreateLeagueActivityNew) {
            ((CreateLeagueActivityNew) context).finish();
        } else if (context instanceof CreateLeagueWinningDistributionActivity) {
            ((CreateLeagueWinningDistributionActivity) context).finish();
        }
    }


    /**
     * Online, posts the tutorial id, step count and user id with option update_user_stats. It then
     * marks the tutorial seen locally straight away, without waiting for the response, so
     * shouldShowTutorial is false for it even if the request fails. Offline, it shows the generic
     * error snackbar, which needs an Activity context.
     */
    public void submitTutorialUpdate(String power_up_id, String noOfStep, String tag_league_id, Context context, INetworkEvent iNetworkEvent) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            TutorialRequestBean tutorialRequestBean = new TutorialRequestBean();
            tutorialRequestBean.option = "update_user_stats";
            tutorialRequestBean.tutorial_id = power_up_id;
            tutorialRequestBean.no_of_step = noOfStep;
            tutorialRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            ApiRequest network = new ApiRequest("https://admin.example/tutorials", "post", iNetworkEvent, context);
            network.send(tutorialRequestBean);
            // Done after send returns, so the local list is updated no matter what the network
            // event later reports.
            addTutorialUser(power_up_id);
        } else {
            new DialogHelper().showSomethingWentWrong(context);

        }
    }


    /**
     * Returns, unshown, a non-cancelable title-and-message dialog whose only control is the close
     * icon.
     */
    public Dialog createInformationDialog(final Context context, String title, String message) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_information_pop_up);

        customDialog.setCancelable(false);

        TextView tv_info_title = (TextView) customDialog.findViewById(R.id.tv_info_title);
        TextView tv_info_text = (TextView) customDialog.findViewById(R.id.tv_info_text);

        tv_info_title.setText(title);
        tv_info_text.setText(message);

        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // From the withdraw screen, close dismisses and then calls closeWithSuccess so
                // that screen can finish its flow; elsewhere close only dismisses.
                if (context instanceof WithdrawCashActivity) {
                    customDialog.dismiss();
                    ((WithdrawCashActivity) context).closeWithSuccess();
                } else {
                    customDialog.dismiss();
                }

            }
        });
        return customDialog;
    }


    /**
     * Returns, unshown, a non-cancelable invite result dialog; five successful invites is the
     * threshold for the success text.
     */
    public Dialog createCongratsDialog(final Context context, String fromActivity, int successfullCount, int coins) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_congrats);
        customDialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(customDialog.getWindow().getAttributes());
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp));
        customDialog.getWindow().setAttributes(layoutParams);
        TextView tv_message = (TextView) customDialog.findViewById(R.id.tv_message);
        // Five or more successes show the coin message with NUMBER replaced by coins when coins is
        // above 0, or the plain success text otherwise.
        if (successfullCount >= 5) {
            if (coins > 0) {
                tv_message.setText(context.getResources().getString(R.string.you_successfully_earn_coine).replace("NUMBER", coins + ""));
            } else {
                tv_message.setText(context.getResources().getString(R.string.invitation_successfull));
            }

        } else {

            // Below five, SUCCESS gets the count and PENDING the remainder up to five. Example: 3
            // gives SUCCESS 3 and PENDING 2.
            tv_message.setText(context.getResources().getString(R.string.msg_less_5_successfull).replace("SUCCESS", successfullCount + "").replace("PENDING", (5 - successfullCount) + ""));
        }
        // Both controls finish the invite screen, so the context must be
        // SendPartnershipInviteActivity or the cast throws ClassCastException.
        customDialog.findViewById(R.id.btn_cross).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
                ((SendPartnershipInviteActivity) context).finish();
            }
        });

        customDialog.findViewById(R.id.tv_invite_more).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
                // When fromActivity is "PP_BOTTOM_FRAGMENT" the partnership screen is started
                // before the invite screen finishes; otherwise the invite screen just finishes.
                if (fromActivity.equals("PP_BOTTOM_FRAGMENT")) {
                    Intent intent2 = new Intent(context, PPWithFragmentActivity.class);
                    context.startActivity(intent2);
                    ((SendPartnershipInviteActivity) context).finish();
                } else {
                    ((SendPartnershipInviteActivity) context).finish();
                }

            }
        });
        return customDialog;
    }


    /**
     * Returns, unshown, a non-cancelable fixed info dialog; close and continue both only dismiss.
     */
    public Dialog createCvvInfoDialog(final Context context) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_juspay_cvv_info);

        customDialog.setCancelable(false);

        TextView tv_info_title = (TextView) customDialog.findViewById(R.id.tv_info_title);
        TextView tv_info_text = (TextView) customDialog.findViewById(R.id.tv_info_text);
        ImageView iv_icon = (ImageView) customDialog.findViewById(R.id.iv_icon);
        TextView btn_continue = (TextView) customDialog.findViewById(R.id.btn_continue);


        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();
            }
        });

        btn_continue.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();

            }
        });

        return customDialog;
    }

    /**
     * Returns, unshown, a non-cancelable payment result dialog styled by status code. "4" is
     * success with the bottom row hidden, "1" pending and "2" or "3" cancelled with a try-again
     * button. Any other status leaves the layout's own texts and colours.
     */
    public Dialog createJuspayStatusDialog(final Context context, String status, String message) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_juspay_payment_status);

        customDialog.setCancelable(false);

        TextView tv_info_title = (TextView) customDialog.findViewById(R.id.tv_info_title);
        TextView tv_info_text = (TextView) customDialog.findViewById(R.id.tv_info_text);
        ImageView iv_icon = (ImageView) customDialog.findViewById(R.id.iv_icon);
        TextView btn_continue = (TextView) customDialog.findViewById(R.id.btn_continue);

        LinearLayout ll_bottom = (LinearLayout) customDialog.findViewById(R.id.ll_bottom);

        if (status.equals("4")) {
            tv_info_title.setText(context.getString(R.string.payment_successfull));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.color_verify));
            iv_icon.setImageResource(R.mipmap.ic_payment_success);
            tv_info_text.setText(context.getString(R.string.congratulation_payment_msg));
            btn_continue.setText(context.getString(R.string.ok));
            btn_continue.setTextColor(context.getResources().getColor(R.color.white));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_green_payment_success));
            ll_bottom.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            tv_info_title.setText(context.getString(R.string.payment_pending));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.yellow_color));
            iv_icon.setImageResource(R.mipmap.ic_payment_pending);
            tv_info_text.setText(context.getString(R.string.pending_payment_msg));
            btn_continue.setText(context.getString(R.string.ok));
            btn_continue.setTextColor(context.getResources().getColor(R.color.dark_black));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_payment_pending));
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (status.equals("3") || status.equals("2")) {
            tv_info_title.setText(context.getString(R.string.payment_cancel));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.colorRed));
            iv_icon.setImageResource(R.mipmap.ic_payment_canceled);
            tv_info_text.setText(context.getString(R.string.cancel_payment_msg));
            btn_continue.setText(context.getString(R.string.juspay_try_again));
            btn_continue.setTextColor(context.getResources().getColor(R.color.white));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_red_payment_canceled));
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // On success, close leaves the payment flow: the payment-method screen goes back, the
        // web-view payment screen finishes, and any other screen just dismisses. On every other
        // status, the web-view screen finishes and the dialog is dismissed.
        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (status.equals("4")) {
                    if (context instanceof JuspayPaymentMethodActivity) {
                        ((JuspayPaymentMethodActivity) context).onBackPressed();
                    } else if (context instanceof AstroPayPaymentWebView) {
                        ((AstroPayPaymentWebView) context).finish();
                    } else {
                        customDialog.dismiss();
                    }
                } else {
                    if (context instanceof AstroPayPaymentWebView) {
                        ((AstroPayPaymentWebView) context).finish();

                    }
                    customDialog.dismiss();
                }
            }
        });

        // Continue follows the same routing for the payment-method and web-view payment screens.
        btn_continue.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                if (status.equals("4")) {
                    if (context instanceof JuspayPaymentMethodActivity) {
                        ((JuspayPaymentMethodActivity) context).onBackPressed();
                    } else if (context instanceof AstroPayPaymentWebView) {
                        ((AstroPayPaymentWebView) context).finish();
                    }
                } else {
                    if (context instanceof AstroPayPaymentWebView) {
                        ((AstroPayPaymentWebView) context).finish();
                    }
                    customDialog.dismiss();

                }
            }
        });

        return customDialog;
    }

    /**
     * Returns, unshown, a non-cancelable transfer result dialog on the payment-status layout.
     * Status "4" is success, "1" request received and "2" rejected, each showing the server
     * message with the continue button hidden. Any other status leaves the layout defaults.
     */
    public Dialog createTransferStatusDialog(final Context context, String status, String message) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_juspay_payment_status);

        customDialog.setCancelable(false);

        TextView tv_info_title = (TextView) customDialog.findViewById(R.id.tv_info_title);
        TextView tv_info_text = (TextView) customDialog.findViewById(R.id.tv_info_text);
        ImageView iv_icon = (ImageView) customDialog.findViewById(R.id.iv_icon);
        TextView btn_continue = (TextView) customDialog.findViewById(R.id.btn_continue);

        LinearLayout ll_bottom = (LinearLayout) customDialog.findViewById(R.id.ll_bottom);

        customDialog.findViewById(R.id.tv_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Composes a mail to the fixed support address with subject "Need Help". The
                // second setType replaces text/plain with message/rfc822, so mail apps are
                // offered. If the mail app package is installed the intent is pinned to it;
                // otherwise the system chooses. startActivity throws ActivityNotFoundException
                // when no app can handle it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String[] blank = {"support@help.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, blank);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Need Help");
                intent.setType("message/rfc822");
                if (AppUtils.isAppInstalled(context, "com.google.android.gm")) {
                    intent.setPackage("com.google.android.gm");
                }
                context.startActivity(intent);

                customDialog.dismiss();
            }
        });


        if (status.equals("4")) {
            tv_info_title.setText(context.getString(R.string.transfer_success_full));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.color_verify));
            iv_icon.setImageResource(R.mipmap.ic_payment_success);
            tv_info_text.setText(message);
            btn_continue.setVisibility(View.GONE);
            btn_continue.setText(context.getString(R.string.ok));
            btn_continue.setTextColor(context.getResources().getColor(R.color.white));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_green_payment_success));
            ll_bottom.setVisibility(View.GONE);
        } else if (status.equals("1")) {
            tv_info_title.setText(context.getString(R.string.request_recieved));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.yellow_color));
            iv_icon.setImageResource(R.mipmap.ic_payment_pending);
            tv_info_text.setText(message);
            btn_continue.setVisibility(View.GONE);
            btn_continue.setText(context.getString(R.string.ok));
            btn_continue.setTextColor(context.getResources().getColor(R.color.dark_black));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_payment_pending));
            ll_bottom.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            tv_info_title.setText(context.getString(R.string.request_rejected));
            tv_info_title.setTextColor(context.getResources().getColor(R.color.colorRed));
            iv_icon.setImageResource(R.mipmap.ic_payment_canceled);
            tv_info_text.setText(message);
            btn_continue.setVisibility(View.GONE);
            btn_continue.setText(context.getString(R.string.ok));
            btn_continue.setTextColor(context.getResources().getColor(R.color.white));
            btn_continue.setBackground(context.getResources().getDrawable(R.drawable.shape_red_payment_canceled));
            ll_bottom.setVisibility(View.VISIBLE);
        }

        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        btn_continue.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();


            }
        });

        return customDialog;
    }


    /**
     * Non-cancelable alert with the fixed app title. OK lets the add-cash web-view screen handle
     * the payment result, or the add-cash screen react to OK, before dismissing. An exception from
     * show is printed and nothing appears.
     */
    public void showAddCashAlert(final Context context, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder1.setCancelable(false);

        builder1.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (context instanceof AddCashPayTmPayUWebViewActivity) {
                    ((AddCashPayTmPayUWebViewActivity) context).handlePaymentResult();
                } else if (context instanceof AddCashActivity) {
                    ((AddCashActivity) context).onOkClicked();
                }
                dialog.dismiss();

            }
        });


        builder1.setTitle("FantasyApp");
        builder1.setMessage(message);
        AlertDialog alertDialog = builder1.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Yes/no confirmation with the fixed app title. Yes runs the hosting screen's confirm or
     * team-PDF action, picked by its type, then dismisses; no only dismisses.
     */
    public void showConfirmDialog(final Context context, String message) {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder1.setCancelable(false);

        builder1.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (context instanceof AllTeamRanksActivity) {
                    ((AllTeamRanksActivity) context).onConfirmed();
                } else if (context instanceof KabaddiJoinedLeagueTeamsActivity) {
                    ((KabaddiJoinedLeagueTeamsActivity) context).openTeamPdf();
                } else if (context instanceof FootballJoinedLeagueTeamsActivity) {
                    ((FootballJoinedLeagueTeamsActivity) context).downloadTeamPdf();
                } else if (context instanceof SportsJoinedLeagueTeamsActivity) {
                    ((SportsJoinedLeagueTeamsActivity) context).downloadTeamPdf();
                } else if (context instanceof com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity) {
                    ((com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity) context).openPdf();
                }
                dialog.dismiss();
            }
        });

        builder1.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        builder1.setTitle("FantasyApp");
        builder1.setMessage(message);

        AlertDialog alertDialog = builder1.create();
        // A failed show is printed rather than thrown, as in showAddCashAlert.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Generic error snackbar; duration -1 is Snackbar.LENGTH_SHORT. There is no null or Activity
     * check here, so the context must be a non-null Activity.
     */
    public void showSomethingWentWrong(Context context) {
        Snackbar snackbar = Snackbar.make(((Activity) context).findViewById(android.R.id.content), context.getResources().getString(R.string.some_thing_went_wrong), -1);
        snackbar.setActionTextColor(Color.WHITE);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


    /**
     * Returns, unshown, a non-cancelable quiz rules dialog; every XXX placeholder is replaced from
     * the league's fields.
     */
    public Dialog createQuizInformationDialog(final Context context, QuizLeague quizLeague) {
        final Dialog customDialog = new Dialog(context);
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.setContentView(R.layout.dialog_quiz_information);

        customDialog.setCancelable(false);

        LinearLayout ll_dynamic_league = (LinearLayout) customDialog.findViewById(R.id.ll_dynamic_league);
        LinearLayout ll_bonus_league = (LinearLayout) customDialog.findViewById(R.id.ll_bonus_league);
        LinearLayout ll_players = (LinearLayout) customDialog.findViewById(R.id.ll_players);
        LinearLayout ll_questions = (LinearLayout) customDialog.findViewById(R.id.ll_questions);

        TextView tv_bonus_percent = (TextView) customDialog.findViewById(R.id.tv_bonus_percent);
        TextView tv_players = (TextView) customDialog.findViewById(R.id.tv_players);
        TextView tv_questions = (TextView) customDialog.findViewById(R.id.tv_questions);


        // With a non-empty question_count, e.g. "10", the questions text puts 10 in place of XXX;
        // otherwise a generic questions label shows.
        if (quizLeague.question_count != null && !quizLeague.question_count.equals("")) {
            tv_questions.setText(context.getResources().getString(R.string.questions_info).replace("XXX", quizLeague.question_count));
        } else {
            tv_questions.setText(context.getResources().getString(R.string.questions));
        }

        // dynamic_league "1" picks the dynamic players text, anything else the static one; both
        // put max_players in place of XXX.
        if (quizLeague.dynamic_league != null && quizLeague.dynamic_league.equals("1")) {
            ll_dynamic_league.setVisibility(View.VISIBLE);
            tv_players.setText(context.getResources().getString(R.string.players_info_dynamic).replace("XXX", quizLeague.max_players));
        } else {
            ll_dynamic_league.setVisibility(View.VISIBLE);
            tv_players.setText(context.getResources().getString(R.string.players_info_static).replace("XXX", quizLeague.max_players));
        }


        if (quizLeague.bonus_applicable != null && quizLeague.bonus_applicable.equals("2")) {
            // With bonus type "2", league type "2" shows the bonus row without a percentage. Other
            // league types add "percent% " and the bonus label, e.g. "10" gives "10% " plus that
            // label. league_type must be non-null here.
            if (quizLeague.league_type.equals("2")) {
                ll_bonus_league.setVisibility(View.VISIBLE);
            } else {
                ll_bonus_league.setVisibility(View.VISIBLE);
                tv_bonus_percent.setText(quizLeague.bonus_percent + "% " + context.getResources().getString(R.string.bonus_applicable));
            }

        } else {
            ll_bonus_league.setVisibility(View.VISIBLE);

        }
        customDialog.findViewById(R.id.iv_close).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {

                customDialog.dismiss();
            }
        });

        return customDialog;
    }

    // The screens call the same three messages under several names: a snackbar (context, error
    // flag, message), an alert (context, message) and the no-connection alert (context).

    public void showMessage(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showMessageDialog(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showDialog(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showStatusMessage(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showAlertDialog(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showErrorMessage(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showAlertMessage(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    /**
     * This overload, with the boolean, shows a snackbar, while showAlert(context, message) above
     * shows a modal alert.
     */
    public void showAlert(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    public void showErrorDialog(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    /**
     * The two-argument aliases from here down open the modal alert rather than a snackbar.
     */
    public void showAlertMessage(Context context, String message) {
        showAlert(context, message);
    }

    public void showMessage(Context context, String message) {
        showAlert(context, message);
    }

    public void showMessageDialog(Context context, String message) {
        showAlert(context, message);
    }

    public void showErrorDialog(Context context, String message) {
        showAlert(context, message);
    }

    public void showError(Context context, String message) {
        showAlert(context, message);
    }

    public void showErrorMessage(Context context, String message) {
        showAlert(context, message);
    }

    /**
     * The no-connection alert comes from AppDialog; showNoInternet and showNoNetwork forward here.
     */
    public void showNoInternetDialog(Context context) {
        new AppDialog().networkAlertDialog(context);
    }

    public void showNoInternet(Context context) {
        showNoInternetDialog(context);
    }

    public void showNoNetwork(Context context) {
        showNoInternetDialog(context);
    }

    public void showPaytmLinkDialog(Context context, String msg) {
        showPaytmConfirmation(context, msg);
    }

    public void showLeagueClosedDialog(Context context) {
        showMatchClosedDialog(context);
    }

    /**
     * Returns the transfer dialog unshown, so the caller still has to show it.
     */
    public Dialog showTransferStatusDialog(final Context context, String status, String message) {
        return createTransferStatusDialog(context, status, message);
    }

    public void showProfileDialog(Context context, ProfileChildResponseBean profile, String basepath) {
        showUserProfileSheet(context, profile, basepath);
    }

    /**
     * Success messages use the same white-text snackbar as errors.
     */
    public void showSuccessDialog(Context context, boolean showErrorMessage, String message) {
        showErrorSnackbar(context, showErrorMessage, message);
    }

    /**
     * True when either fine or coarse location is granted.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasLocationPermission(Context context) {
        return isLocationPermissionGranted(context);
    }

    // The poll screens ask for the bid dialog with a sheet type: 1 is a cancellation, any other
    // type a success.

    public Dialog getSuccessDialog(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return createBidPostActionDialog(context, title, message, sheetType == 1, listener);
    }

    public Dialog getAlertDialog(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog buildOkDialog(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog createOkDialog(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog showSuccess(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog showOkDialog(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog showBidPlaced(final Context context, String title, String message, int sheetType, OnOkButtonClickListener listener) {
        return getSuccessDialog(context, title, message, sheetType, listener);
    }

    public Dialog getMessageDialog(final Context context, String title, String message, OnOkButtonClickListener listener) {
        // Always the success animation, whatever the message.
        return createBidPostActionDialog(context, title, message, false, listener);
    }

    /**
     * The information dialog, including its withdraw-screen close behaviour, returned unshown.
     */
    public Dialog createTradeDialog(final Context context, String title, String message) {
        return createInformationDialog(context, title, message);
    }

    /**
     * Returns the loader unshown; the caller shows and dismisses it.
     */
    public Dialog showLoader(final Activity activity, boolean isCancelable) {
        return createProgressDialog(activity, isCancelable);
    }

    public void showServerErrorDialog(Context context) {
        showSomethingWentWrong(context);
    }

    public static void showPollClosedDialog(Context context) {
        // Static wrapper that builds a helper and shows the match-closed alert, whose OK returns
        // to MainActivity.
        new DialogHelper().showMatchClosedDialog(context);
    }

    /**
     * Asks for a username before a game is joined, in the same sheet MainActivity opens.
     */
    public static void showUsernameDialog(Context context, FragmentManager fragmentManager) {
        // Shown on the given fragment manager under the same tag the other bottom sheets here use.
        EditUserNameBottomFragment.newInstance().show(fragmentManager, "Custom Bottom Sheet");
    }

    /**
     * An incomplete profile gets the same username sheet.
     */
    public static void showProfileIncompleteDialog(Context context, FragmentManager fragmentManager) {
        showUsernameDialog(context, fragmentManager);
    }

    /**
     * The poker/rummy agreement sheet: confirm sends the agreement of the given flag ("2" poker,
     * "3" rummy) through the screen's hitAgreePokerAPI.
     */
    public static void showPokerAgreement(final Context context, final String pokerUrl, final String flag) {
        // Confirm forwards to the games leaderboard or rummy lobby screen and dismisses. On any
        // other screen confirm only dismisses, and close always only dismisses.
        View layout = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog_poker_agree, null);
        final BottomSheetDialog bottomSheetPokerAgree = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheetPokerAgree.setContentView(layout);
        layout.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetPokerAgree.dismiss();
            }
        });
        layout.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof GamesLeaderBoardActivity) {
                    ((GamesLeaderBoardActivity) context).hitAgreePokerAPI(pokerUrl, flag);
                } else if (context instanceof RummyLobbyActivity) {
                    ((RummyLobbyActivity) context).hitAgreePokerAPI(pokerUrl, flag);
                }
                bottomSheetPokerAgree.dismiss();
            }
        });
        bottomSheetPokerAgree.show();
    }

    public static void showAgreementDialog(Context context, String pokerUrl, String flag) {
        showPokerAgreement(context, pokerUrl, flag);
    }

    /**
     * A leaderboard user's stats per game (cricket fantasy, stats fantasy, player stocks): points
     * earned and cash applied of each block the server sent.
     */
    public void showUserStats(Context context, com.brareno.leaderboard.model.UserStateSubChildBean stats) {
        // Each present block adds three lines and a blank line. trim drops the trailing blank
        // lines, and with no blocks at all the message is empty. The alert uses the default theme
        // and a plain OK with no listener.
        StringBuilder text = new StringBuilder();
        appendUserStat(text, "Cricket Fantasy", stats.cricket_fantasy);
        appendUserStat(text, "Stats Fantasy", stats.stats_fantasy);
        appendUserStat(text, "Player Stocks", stats.player_stocks);
        new AlertDialog.Builder(context).setTitle("Stats").setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public void showUserStatsDialog(Context context, com.brareno.leaderboard.model.UserStateSubChildBean stats) {
        showUserStats(context, stats);
    }

    private static void appendUserStat(StringBuilder text, String game, com.brareno.leaderboard.model.UserDetailBean detail) {
        // Null blocks add nothing. Example: points 120 and cash 50 add the game name, "Points
        // earned: 120" and the cash line ending in 50.
        if (detail == null) return;
        text.append(game).append("\nPoints earned: ").append(detail.points_earned)
                .append("\nCash applied: \u20B9").append(detail.cash_applied).append("\n\n");
    }

    /**
     * The match details dialog for a player stocks match: its fields are copied into a Matches.
     */
    public void showMatchDetails(Context context, com.brareno.playerstocks.model.data.PlayerStockMatchs item, String match_format, String baseFlagPath) {
        // Copies the stock match into a Matches so the same dialog code serves both match types.
        // Numeric fields become decimal strings and null stays null, so their rows hide; a rank of
        // 0 becomes "0", which the dialog also hides.
        Matches match = new Matches();
        match.season_short_name = item.getSeason_short_name();
        match.stadium = item.getStadium();
        match.city = item.getCity();
        match.country = item.getCountry();
        match.information = item.getInformation();
        match.toss_winner = item.getToss_winner();
        match.host_name = item.getHost_name();
        // Converted to its decimal string so the other showMatchDetails can parse it back with
        // Long.parseLong.
        match.start_date_unix = item.getStart_date_unix() == null ? null : String.valueOf(item.getStart_date_unix());
        match.team_a_name = item.getTeam_a_name();
        match.team_a_short_name = item.getTeam_a_short_name();
        match.team_a_flag = item.getTeam_a_flag();
        match.team_a_rank = item.getTeam_a_rank() == null ? null : String.valueOf(item.getTeam_a_rank());
        match.team_b_name = item.getTeam_b_name();
        match.team_b_short_name = item.getTeam_b_short_name();
        match.team_b_flag = item.getTeam_b_flag();
        match.team_b_rank = item.getTeam_b_rank() == null ? null : String.valueOf(item.getTeam_b_rank());
        showMatchDetails(context, match, match_format, baseFlagPath);
    }
}
