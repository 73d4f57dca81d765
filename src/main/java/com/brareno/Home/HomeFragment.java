/*
 * Builds the home screen. It fetches the homepage payload, marks each sport's matches with the
 * user's tickets, and lays out top banners, a sport-tab section of match lists, arcade games,
 * featured promotions and videos across four container stubs. Control runs from loadHomeData
 * through ApiRequest to onNetworkCallCompleted. That handler stores team limits and the server
 * time, then calls setupBanners and setupHomeContent, which places the section bindings, rebuilds
 * tabs through addTabsForSports and restores the selected tab. isDataLoaded is set before each
 * request and read throughout to choose between inflating fresh sections and reusing existing
 * ones. A second request loads tourney matches into a dialog, and lifecycle hooks pause and resume
 * banner auto-scroll and reload on each resume after the first.
 */
package com.brareno.Home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.ContactUsActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.UpdatePopUpActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BBArced.BBArcadeDetail;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.CricketBeans.ChildResponseBean.TourneyMatchDetail;
import com.brareno.CricketBeans.ParentResponseBean.TourneyMatchResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Home.Bean.HomeParentBean;
import com.brareno.Home.Bean.VediosDetailBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import androidx.transition.TransitionManager;

import app.adapters.MatchListAdapter;
import app.adapters.TourneyMatchAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.home.adapter.LeaderBoardBannerAdapter;
import app.home.adapter.FeaturedGameAdapter;
import app.home.adapter.OtherGameAdapter;
import app.home.adapter.HomeBannerAdapter;
import app.home.adapter.VideoListAdapter;
import app.league.list.MatchListAdapter2;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.FragmentHomeNewBinding;
import app.ui.binding.LayoutFantasyGamesBinding;
import app.ui.binding.LayoutFeaturedGamesBinding;
import app.ui.binding.OthersGamesBinding;
import app.ui.binding.VideosBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Home screen with banners, sport match tabs, arcade games and videos.
 */

public class HomeFragment extends BaseFragment implements INetworkEvent, TabLayout.OnTabSelectedListener {
    /**
     * Root binding inflated in onCreateView; nearly every method reads its views, so none of them
     * may run before onCreateView or after the view is destroyed.
     */
    public FragmentHomeNewBinding binding;
    /**
     * Rebuilt by setupBanners in priority order: qualifying debut banners, then first-time
     * banners, then home banners. More than one entry enables the indicator and the pause and
     * resume of auto-scroll.
     */
    public ArrayList<BannerDetailBean> topBanners;
    public ArrayList<BannerDetailBean> homeBanners;
    public ArrayList<BannerDetailBean> bottomBanners;
    /**
     * Kept between responses: when the response has no banners block at all, this list and
     * homeBanners are not cleared, so the previous contents feed the rebuilt topBanners.
     */
    public ArrayList<BannerDetailBean> firstTimeBanners;
    public HomeBannerAdapter topBannerAdapter;
    public LeaderBoardBannerAdapter bottomBannersAdapter;
    public FilePath filePath;
    public String teamImagesPath;
    public String promotionImagesPath;
    /**
     * "1" when the last homepage response had featured promotions, "0" otherwise; setupHomeContent
     * uses it to decide whether the featured section is placed in a stub at all.
     */
    public String featuredFlag = "1";
    /**
     * True while the next response should build sections from scratch (fresh bindings, banners,
     * inline loader); setupHomeContent sets it true after building, and loadHomeData resets it
     * before every request.
     */
    public boolean isDataLoaded = false;
    public Dialog progressDialog;
    public String tourneyType;
    public String needHelpStatus;
    /**
     * Stub order for the featured section, read from preferences in initViews and limited to 0, 1
     * or 2 before setupHomeContent branches on it.
     */
    public int featuredGamePosition;
    public ArrayList<ActiveTickets> activeTickets;
    /**
     * Sport ids from the saved tab order, after filtering. The selected-tab preference stores an
     * index into this list, not a tab position, so the two differ whenever a sport has no matches
     * and gets no tab.
     */
    public ArrayList<String> enabledTabs;
    /**
     * Localized tab titles kept parallel to the tab positions; addTabsForSports refills it
     * together with the tabs, and tabPositionForSport and createTabView read it by position.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Tab position captured before the tabs are removed on a refresh and reselected afterwards; -1
     * when no tab was selected, which setupHomeContent maps to 0.
     */
    public int savedTabPosition;
    /**
     * Parsed from the homepage response and handed to the application's timer each time a response
     * succeeds.
     */
    public long serverTimestamp;
    /**
     * Cricket matches whose parent match is not in the same response. This list, not
     * cricketMatches, feeds the cricket adapter and decides whether a cricket tab exists.
     */
    public ArrayList<Matches> cricketMatchList = new ArrayList<>();
    /**
     * When true, the next onTabSelected skips the container transitions and just clears this flag;
     * every selection path in setupHomeContent sets it false.
     */
    public boolean tabChangePending;
    /**
     * Match keys of the current cricket response, used only to detect child matches whose parent
     * is also listed.
     */
    public ArrayList<String> matchKeys;
    public LayoutFeaturedGamesBinding featuredBinding;
    public LayoutFantasyGamesBinding tabsBinding;
    public OthersGamesBinding arcadeBinding;
    public VideosBinding bottomBinding;
    /**
     * The per-sport lists are reused across refreshes. Each is cleared and refilled only when the
     * response's list for that sport is non-empty; otherwise the previous matches stay.
     */
    public ArrayList<Matches> cricketMatches = new ArrayList<>();
    public ArrayList<Matches> kabaddiMatches = new ArrayList<>();
    public ArrayList<Matches> footballMatches = new ArrayList<>();
    public ArrayList<Matches> baseballMatches = new ArrayList<>();
    public ArrayList<Matches> basketballMatches = new ArrayList<>();
    /**
     * Sport id of the visible match list, set by onTabSelected and resolved against enabledTabs by
     * the See all handler.
     */
    public String selectedSportId = "1";
    /**
     * False until the first onResume, which skips a reload because initVariables already started
     * one.
     */
    public boolean resumedOnce = false;
    /**
     * Gates the container transitions in onTabSelected; onResume clears it before a reload so the
     * selection made while rebuilding does not animate.
     */
    public boolean tabReady = false;
    /**
     * Stub holding the tab section; updateTabContainers animates the stubs other than this one.
     */
    public LinearLayoutCompat selectedContainer;
    /**
     * Auto-scroll flags read by onResume. pauseTopBanner and pauseBottomBanner clear them, and a
     * swipe refresh sets them again.
     */
    public boolean topAutoScroll = true;
    public boolean bottomAutoScroll = true;

    public ArrayList<BannerDetailBean> featuredPromotions = new ArrayList<>();
    public FeaturedGameAdapter featuredAdapter;
    public VideoListAdapter videosAdapter;
    public OtherGameAdapter arcadeAdapter;
    public ArrayList<VediosDetailBean> videos = new ArrayList<>();
    public ArrayList<BBArcadeDetail> arcadeGames = new ArrayList<>();
    /**
     * Allows one extra reload from noMatchList per request cycle; every success or error callback
     * sets it back to true.
     */
    public boolean canRetryNoMatch = true;

    @Override
    public void initVariables() {
        // These lists must exist before the first response arrives, because onNetworkCallCompleted
        // and setupBanners clear and fill them in place.
        topBanners = new ArrayList<>();
        homeBanners = new ArrayList<>();
        bottomBanners = new ArrayList<>();
        firstTimeBanners = new ArrayList<>();
        activeTickets = new ArrayList<>();
        matchKeys = new ArrayList<String>();
        // true marks this as the first load, so the response inflates new section bindings and
        // builds banners instead of reusing views.
        loadHomeData(true);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resumes only when there is more than one banner, the same condition under which
                // pauseTopBanner pauses, and sets the flag so onResume keeps resuming afterwards.
                if (topBanners != null && topBanners.size() > 1 && binding.loopingViewPager != null) {
                    topAutoScroll = true;
                    binding.loopingViewPager.resumeAutoScroll();
                }
                if (bottomBanners != null && bottomBanners.size() > 1 && bottomBinding != null && bottomBinding.pager != null) {
                    bottomAutoScroll = true;
                    bottomBinding.pager.resumeAutoScroll();
                }
                // false requests a refresh that reuses the existing section bindings, unless they
                // were never built, in which case loadHomeData still treats it as a first load.
                loadHomeData(false);
            }
        });
        // Clicks go to onClick below, which opens the contact screen.
        binding.llNeedHelp.setOnClickListener(this);

    }

    @Override
    public void initViews() {
        // setupHomeContent reads needHelpStatus and featuredGamePosition, so these must be set
        // before the first homepage response is handled.
        needHelpStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.need_help_status.toString());
        // An unset status defaults to "1", which shows the help button.
        if (TextUtils.isEmpty(needHelpStatus))
            needHelpStatus = "1";
        String temp = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.featured_game_position.toString());
        // An empty value becomes 0; a stored value that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException.
        featuredGamePosition = Integer.parseInt(TextUtils.isEmpty(temp) ? "0" : temp);

        // setupHomeContent lays out only positions 0, 1 and 2; a stored 3 or higher is treated as
        // 1 (tabs first, featured second).
        if (featuredGamePosition > 2) {
            featuredGamePosition = 1;
        }

    }

    public void noMatchList() {
        // Clearing the flag before loading limits this to one reload until the next success or
        // error callback re-enables it, so repeated calls cannot chain requests.
        if (canRetryNoMatch) {
            canRetryNoMatch = false;
            loadHomeData(false);
        }
    }


    @Override
    public void onClick(View v) {
        // Only the help button is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.ll_need_help:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached later by the container, hence attachToParent false.
        binding = FragmentHomeNewBinding.inflate(inflater, container, false);

        // The shimmer covers the content until the first success or error callback calls
        // hideShimmer.
        showShimmer();
        return binding.getRoot();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // Both request kinds share this callback and are told apart by URL prefix below; the
        // loading UI is cleared first for either kind.
        AppUtils.logDebug("Network_success", url + " " + response);
        dismissProgressDialog();
        hideShimmer();
        // Re-arms the one-shot retry in noMatchList now that a request has finished.
        canRetryNoMatch = true;
        if (binding.swipeRefresh != null) {
            binding.swipeRefresh.setRefreshing(false);
        }
        binding.progressLoading.setVisibility(View.GONE);

        // Any URL without the tourney-data prefix is parsed as a homepage response.
        if (url.startsWith("https://api.sportsapp.example/cricket/tourney_data/")) {
            // A null result means the body could not be parsed, which is reported with the generic
            // error string.
            TourneyMatchResponseBean tourneyMatchResponseBean = TourneyMatchResponseBean.fromJson(response);

            if (tourneyMatchResponseBean != null) {
                if (tourneyMatchResponseBean.code == 200) {
                    if (tourneyMatchResponseBean.response != null
                            && tourneyMatchResponseBean.response.tourney_data != null
                            && tourneyMatchResponseBean.response.tourney_data.size() > 0) {
                        // An empty tourney list on code 200 shows nothing; only a non-empty list
                        // opens the dialog.
                        showTourneyDialog(tourneyMatchResponseBean.response.tourney_data);
                    }
                } else {
                    // Non-200 codes show the server's own message.
                    new DialogHelper().showAlertMessage(HomeFragment.this.mActivity,
                            tourneyMatchResponseBean.message);
                }
            } else {
                new DialogHelper().showAlertMessage(HomeFragment.this.mActivity,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        } else {
            // Same null handling as the tourney branch: null means the body could not be parsed.
            HomeParentBean homeParentBean = HomeParentBean.fromJson(response);

            if (homeParentBean != null) {

                if (homeParentBean.code == 200) {
                    ((MainActivity) mActivity).updateNotificationCount(homeParentBean.new_notifications);
                    filePath = homeParentBean.file_path;
                    binding.llTop.setVisibility(View.VISIBLE);

                    // Banners are rebuilt only on a first load; a plain refresh keeps the current
                    // banner adapter and list.
                    if (isDataLoaded) {
                        setupBanners(homeParentBean);
                    }

                    // A pending "REGISTER" marker on the activity is consumed here by resetting it
                    // to an empty string.
                    if (((MainActivity) mActivity).fromExtra != null
                            && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
                        ((MainActivity) mActivity).fromExtra = "";
                    }

                    AppPreference.INSTANCE.setDefaultAmount(homeParentBean.payment_default_amount);
                    AppPreference.INSTANCE.setClosingTime(homeParentBean.closing_ts);
                    // A zero limit is replaced with 9 before saving. For example, max_teams 0 and
                    // max_teams_other 12 save 9 for classic, kabaddi, football and sport, and 12
                    // for batting and bowling.
                    if (homeParentBean.max_teams == 0) {
                        homeParentBean.max_teams = 9;
                    }
                    if (homeParentBean.max_teams_other == 0) {
                        homeParentBean.max_teams_other = 9;
                    }

                    if (homeParentBean.response.announcements == null) {
                        binding.announcement.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.announcement.getRoot().setVisibility(View.GONE);
                    }

                    // The limits are stored before the match lists are processed, so they reach
                    // preferences even when the response has no matches.
                    AppPreference.INSTANCE.setMaxTeamClassic(homeParentBean.max_teams);
                    AppPreference.INSTANCE.setMaxTeamBatting(homeParentBean.max_teams_other);
                    AppPreference.INSTANCE.setMaxTeamBowling(homeParentBean.max_teams_other);
                    AppPreference.INSTANCE.setKabaddiMaxTeamClassic(homeParentBean.max_teams);
                    AppPreference.INSTANCE.setFootballMaxTeamClassic(homeParentBean.max_teams);
                    AppPreference.INSTANCE.setSportMaxTeamClassic(homeParentBean.max_teams);

                    // server_timestamp must be a decimal string; null or other text makes
                    // Long.parseLong throw NumberFormatException.
                    serverTimestamp = Long.parseLong(homeParentBean.server_timestamp);
                    ((BrareNoApplication) (mActivity).getApplication()).startTimer(serverTimestamp);


                    // Only a non-null response body leads to the match lists, the featured flag
                    // and setupHomeContent; without it the sections stay as they were.
                    if (homeParentBean.response != null) {

                        if (homeParentBean.response.matches != null) {
                            // Kept for the tourney dialog, whose adapter builds team image paths
                            // from it.
                            teamImagesPath = homeParentBean.file_path.team_images;

                            // When the cricket list is empty, the previous cricketMatches and
                            // cricketMatchList stay unchanged, because the clears are inside this
                            // branch.
                            if (homeParentBean.response.matches.cricket.size() > 0) {
                                cricketMatches.clear();
                                cricketMatches.addAll(homeParentBean.response.matches.cricket);

                                // Rebuilt below from cricketMatches after ticket marking, so the
                                // marks carry into the filtered list.
                                cricketMatchList.clear();
                                if (homeParentBean.response.tickets != null &&
                                        homeParentBean.response.tickets.size() > 0) {

                                    // activeTickets is replaced by each sport branch with the same
                                    // response list, so it ends up holding the response's tickets.
                                    activeTickets.clear();
                                    activeTickets.addAll(homeParentBean.response.tickets);
                                    // loop through all the matches
                                    for (int k = 0; k < cricketMatches.size(); k++) {
                                        for (int j = 0; j < activeTickets.size(); j++) {
                                            // Each match scans tickets in order. Type 3 or 1 sets
                                            // that value and stops; type 4 sets 4 but keeps
                                            // scanning, so a later 3 or 1 for the same key
                                            // overrides it. For example, tickets [4, 1] for key A
                                            // give 1, and [4] gives 4. Other types leave the
                                            // parsed value. match_key must be non-null.
                                            if (cricketMatches.get(k).match_key.equals(activeTickets.get(j).match_key)) {
                                                if (activeTickets.get(j).ticket_type.equals("3")) {
                                                    cricketMatches.get(k).isTiketAvailable = 3;
                                                    break;
                                                } else if (activeTickets.get(j).ticket_type.equals("1")) {
                                                    cricketMatches.get(k).isTiketAvailable = 1;
                                                    break;
                                                } else if (activeTickets.get(j).ticket_type.equals("4")) {
                                                    cricketMatches.get(k).isTiketAvailable = 4;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // clear all the tickets from the matches.
                                    // loop through all the matches
                                    for (int k = 0; k < cricketMatches.size(); k++) {
                                        // With no tickets in the response, every cricket match is
                                        // reset to 0.
                                        cricketMatches.get(k).isTiketAvailable = 0;
                                    }
                                }

                                matchKeys.clear();
                                // All keys are collected first so that the filter below can see
                                // parents listed after their children.
                                for (int av = 0; av < cricketMatches.size(); av++) {
                                    matchKeys.add(cricketMatches.get(av).match_key);
                                }

                                // A match is kept when it has no parent key or its parent is
                                // absent from this response. For example, A (no parent), B (parent
                                // A) and C (parent X, not listed) yield [A, C].
                                for (int l = 0; l < cricketMatches.size(); l++) {
                                    if (cricketMatches.get(l).parent_match_key != null) {
                                        if (matchKeys.indexOf(cricketMatches.get(l).parent_match_key) < 0) {
                                            cricketMatchList.add(cricketMatches.get(l));
                                        }
                                    } else {
                                        cricketMatchList.add(cricketMatches.get(l));
                                    }
                                }
                            }

                            // Debug log of the filtered cricket count.
                            AppUtils.logDebug("Size Size", cricketMatchList.size() + "ii");

                            // Kabaddi uses the same ticket rules as cricket but has no
                            // parent-match filtering; its full list feeds the kabaddi tab.
                            if (homeParentBean.response.matches.kabaddi.size() > 0) {
                                kabaddiMatches.clear();
                                kabaddiMatches.addAll(homeParentBean.response.matches.kabaddi);

                                if (homeParentBean.response.tickets != null &&
                                        homeParentBean.response.tickets.size() > 0) {

                                    activeTickets.clear();
                                    activeTickets.addAll(homeParentBean.response.tickets);
                                    // loop through all the matches
                                    for (int k = 0; k < kabaddiMatches.size(); k++) {
                                        for (int j = 0; j < activeTickets.size(); j++) {
                                            if (kabaddiMatches.get(k).match_key.equals(activeTickets.get(j).match_key)) {
                                                if (activeTickets.get(j).ticket_type.equals("3")) {
                                                    kabaddiMatches.get(k).isTiketAvailable = 3;
                                                    break;
                                                } else if (activeTickets.get(j).ticket_type.equals("1")) {
                                                    kabaddiMatches.get(k).isTiketAvailable = 1;
                                                    break;
                                                } else if (activeTickets.get(j).ticket_type.equals("4")) {
                                                    kabaddiMatches.get(k).isTiketAvailable = 4;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // clear all the tickets from the matches.
                                    // loop through all the matches
                                    for (int k = 0; k < kabaddiMatches.size(); k++) {
                                        kabaddiMatches.get(k).isTiketAvailable = 0;
                                    }
                                }
                            }

                            // Football, basketball and baseball mark any ticket on a match's key
                            // as 1, whatever its type.
                            if (homeParentBean.response.matches.football.size() > 0) {
                                footballMatches.clear();
                                footballMatches.addAll(homeParentBean.response.matches.football);

                                if (homeParentBean.response.tickets != null &&
                                        homeParentBean.response.tickets.size() > 0) {

                                    activeTickets.clear();
                                    activeTickets.addAll(homeParentBean.response.tickets);
                                    // loop through all the matches
                                    for (int k = 0; k < footballMatches.size(); k++) {
                                        for (int j = 0; j < activeTickets.size(); j++) {
                                            if (footballMatches.get(k).match_key.equals(activeTickets.get(j).match_key)) {
                                                // The first ticket found for the key is enough; the
                                                // scan stops there.
                                                footballMatches.get(k).isTiketAvailable = 1;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // clear all the tickets from the matches.
                                    // loop through all the matches
                                    for (int k = 0; k < footballMatches.size(); k++) {
                                        footballMatches.get(k).isTiketAvailable = 0;
                                    }
                                }
                            }

                            // Same rule as football: an empty response list keeps the previous
                            // basketball matches.
                            if (homeParentBean.response.matches.basketball.size() > 0) {
                                basketballMatches.clear();
                                basketballMatches.addAll(homeParentBean.response.matches.basketball);

                                if (homeParentBean.response.tickets != null &&
                                        homeParentBean.response.tickets.size() > 0) {

                                    activeTickets.clear();
                                    activeTickets.addAll(homeParentBean.response.tickets);
                                    // loop through all the matches
                                    for (int k = 0; k < basketballMatches.size(); k++) {
                                        for (int j = 0; j < activeTickets.size(); j++) {
                                            if (basketballMatches.get(k).match_key.equals(activeTickets.get(j).match_key)) {
                                                basketballMatches.get(k).isTiketAvailable = 1;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // clear all the tickets from the matches.
                                    // loop through all the matches
                                    for (int k = 0; k < basketballMatches.size(); k++) {
                                        basketballMatches.get(k).isTiketAvailable = 0;
                                    }
                                }
                            }

                            // Same rule as football: an empty response list keeps the previous
                            // baseball matches.
                            if (homeParentBean.response.matches.baseball.size() > 0) {
                                baseballMatches.clear();
                                baseballMatches.addAll(homeParentBean.response.matches.baseball);

                                if (homeParentBean.response.tickets != null &&
                                        homeParentBean.response.tickets.size() > 0) {

                                    activeTickets.clear();
                                    activeTickets.addAll(homeParentBean.response.tickets);
                                    // loop through all the matches
                                    for (int k = 0; k < baseballMatches.size(); k++) {
                                        for (int j = 0; j < activeTickets.size(); j++) {
                                            if (baseballMatches.get(k).match_key.equals(activeTickets.get(j).match_key)) {
                                                baseballMatches.get(k).isTiketAvailable = 1;
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // clear all the tickets from the matches.
                                    // loop through all the matches
                                    for (int k = 0; k < baseballMatches.size(); k++) {
                                        baseballMatches.get(k).isTiketAvailable = 0;
                                    }
                                }
                            }
                        }

                        // The flag must be set before setupHomeContent, which branches on it to
                        // decide where the featured section goes.
                        if (homeParentBean.response.featuredPromotions != null
                                && homeParentBean.response.featuredPromotions.size() > 0) {
                            featuredFlag = "1";
                        } else {
                            featuredFlag = "0";
                        }

                        // Builds the sections and tabs from the lists prepared above; the tabs
                        // read the per-sport lists, so this call has to come after them.
                        setupHomeContent(homeParentBean);

                    }
                } else {
                    // A non-null body with a code other than 200 shows the server's message and
                    // changes nothing else.
                    new DialogHelper().showAlertMessage(HomeFragment.this.mActivity,
                            homeParentBean.message);
                }
            } else {
                new DialogHelper().showAlertMessage(HomeFragment.this.mActivity,
                        getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    //region UI methods

    public final void setupBanners(HomeParentBean homeParentBean) {
        // Rebuilds topBanners, then either binds them to the looping pager with an indicator or
        // hides both. It is called only on first loads, from the homepage success branch.
        boolean hasDebuteBanners = false;
        // A null banners block skips all three checks, so home and first-time banners keep the
        // previous response's entries and no debut banners are used.
        if (homeParentBean.response.banners != null) {
            if (homeParentBean.response.banners.home != null && homeParentBean.response.banners.home.size() > 0) {
                homeBanners.clear();
                homeBanners.addAll(homeParentBean.response.banners.home);
            } else {
                homeBanners.clear();
            }

            if (homeParentBean.response.banners.first_time != null && homeParentBean.response.banners.first_time.size() > 0) {
                firstTimeBanners.clear();
                firstTimeBanners.addAll(homeParentBean.response.banners.first_time);
            } else {
                firstTimeBanners.clear();
            }

            // Debut banners are not stored in a field; they are only flagged here and inserted
            // straight from the response further down.
            if (homeParentBean.response.banners.debute != null && homeParentBean.response.banners.debute.size() > 0) {
                hasDebuteBanners = true;
            }
        }
        // Cleared and refilled on every call, so topBanners is never null past this point.
        topBanners.clear();

        /*
        logic is different for Debute users
        first priority is giving to debute banners
        second priority is giving to first time (new user) banners
        rest banners will be shown after these two banners
        **/
        topBanners.addAll(firstTimeBanners);
        topBanners.addAll(homeBanners);

        // Debut banners go first only for a user whose five stored cricket counts sum to 0 and
        // whose stored profile shows positive bonus cash.
        if (hasDebuteBanners) {
            /*
            check for user debute, if yes then show the banner as a first priority
             */
            int debuteCount = AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_classic_count.toString()) +
                    AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bat_count.toString()) +
                    AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bow_count.toString()) +
                    AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_reversed_count.toString()) +
                    AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_wizared_count.toString());
            if (debuteCount == 0) {
                //check for bonus cash, if it is available show the banner else not to show the banner
                float bonusCash = 0;
                // Any failure to parse the stored profile or its bonus value leaves bonusCash at
                // 0, so the debut banners are skipped rather than the method failing. For example,
                // "25.5" shows them and "0" does not.
                try {
                    ProfileChildResponseBean child = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                    if (child != null) {
                        if (child.bonus_cash != null && child.bonus_cash.length() > 0)
                            bonusCash = Float.parseFloat(child.bonus_cash);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Inserting at index 0 puts the debut banners ahead of the first-time and home
                // banners already added.
                if (bonusCash > 0)
                    topBanners.addAll(0, homeParentBean.response.banners.debute);
            }
        }

        if (topBanners != null && topBanners.size() > 0) {
            binding.loopingViewPager.setVisibility(View.VISIBLE);
            // file_path must be non-null whenever there is at least one banner to show.
            FilePath bannerFilePath = homeParentBean.file_path;
            promotionImagesPath = bannerFilePath.promotion_images;
            // The same team image base path is saved for other screens each time banners are
            // built.
            AppPreference.INSTANCE.setPlayerBaseImagePath(bannerFilePath.team_images);
            // A new adapter is created on each rebuild; the pager gets it through setAdapter just
            // below.
            topBannerAdapter = new HomeBannerAdapter(topBanners, true, promotionImagesPath, getActivity(), HomeFragment.this,0);
            binding.loopingViewPager.setAdapter(topBannerAdapter);

            // With a single banner the indicator is hidden and no indicator callbacks are
            // installed.
            if (topBanners.size() > 1) {
                binding.indicator.setVisibility(View.VISIBLE);
                // The selected and unselected dots are 15 by 15 raw pixels each, not
                // density-scaled, and differ only in their background drawables.
                binding.indicator.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
                    @Override
                    public View invoke(FrameLayout group) {
                        View highlightView = new View(HomeFragment.this.getContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                        highlightView.setLayoutParams(layoutParams);
                        highlightView.setBackgroundResource(R.drawable.circle_blue_bg);
                        return highlightView;
                    }
                });

                binding.indicator.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
                    @Override
                    public View invoke(LinearLayout group) {
                        View view = new View(HomeFragment.this.getContext());
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                        view.setLayoutParams(layoutParams);
                        view.setBackgroundResource(R.drawable.circle_white_bg_25dp);
                        return view;
                    }
                });

                // Forwards each scroll step from the pager to the indicator so the highlight
                // follows the swipe.
                binding.loopingViewPager.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
                    @Override
                    public Unit invoke(Integer currentPageIndex, Float progressUntilCurrentPage) {
                        binding.indicator.onPageScrolled(currentPageIndex, progressUntilCurrentPage);
                        return Unit.INSTANCE;
                    }
                });

                // The count comes from the pager rather than topBanners.size(), so the indicator
                // matches whatever the pager reports for its looping pages.
                binding.indicator.updateIndicatorCounts(binding.loopingViewPager.getIndicatorCount());
            } else {
                binding.indicator.setVisibility(View.GONE);
            }
        } else {
            binding.loopingViewPager.setVisibility(View.GONE);
            binding.indicator.setVisibility(View.GONE);
        }
    }

    public final void setupHomeContent(HomeParentBean homeParentBean) {
        // A first load inflates all four section bindings without a parent; a refresh reuses the
        // existing ones, which keeps their adapters and the selected tab intact.
        if (isDataLoaded) {
            featuredBinding = LayoutFeaturedGamesBinding.inflate(getLayoutInflater(), null, false);
            tabsBinding = LayoutFantasyGamesBinding.inflate(getLayoutInflater(), null, false);
            arcadeBinding = OthersGamesBinding.inflate(getLayoutInflater(), null, false);
            bottomBinding = VideosBinding.inflate(getLayoutInflater(), null, false);
        }

        // With featured promotions, position 0 orders the stubs as featured, tabs, arcade, videos;
        // 1 as tabs, featured, arcade, videos; 2 as tabs, arcade, featured, videos.
        if (featuredFlag.equals("1")) {
            if (featuredGamePosition == 0) {
                if (isDataLoaded) {
                    // On a first load the stubs hold no section views yet, so the views are added
                    // without clearing first.
                    selectedContainer = binding.viewStubTwo;

                    binding.viewStubOne.addView(featuredBinding.getRoot());
                    binding.viewStubTwo.addView(tabsBinding.getRoot());
                    binding.viewStubThree.addView(arcadeBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());
                } else {
                    // A view can have only one parent, so the stubs are emptied before the same
                    // bindings are added again; adding a view that still has a parent throws
                    // IllegalStateException.
                    binding.viewStubOne.removeAllViews();
                    binding.viewStubTwo.removeAllViews();
                    binding.viewStubThree.removeAllViews();
                    binding.viewStubFourth.removeAllViews();
                    selectedContainer = binding.viewStubTwo;

                    binding.viewStubOne.addView(featuredBinding.getRoot());
                    binding.viewStubTwo.addView(tabsBinding.getRoot());
                    binding.viewStubThree.addView(arcadeBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());
                }
                // Arcade and video visibility is applied to the stub that actually holds each
                // section in this order.
                setupArcadeSection(homeParentBean, binding.viewStubThree);
                setupVideoSection(homeParentBean, binding.viewStubFourth);
            } else if (featuredGamePosition == 1) {
                if (isDataLoaded) {
                    selectedContainer = binding.viewStubOne;

                    binding.viewStubOne.addView(tabsBinding.getRoot());
                    binding.viewStubTwo.addView(featuredBinding.getRoot());
                    binding.viewStubThree.addView(arcadeBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());
                } else {
                    binding.viewStubOne.removeAllViews();
                    binding.viewStubTwo.removeAllViews();
                    binding.viewStubThree.removeAllViews();
                    binding.viewStubFourth.removeAllViews();
                    selectedContainer = binding.viewStubOne;

                    binding.viewStubOne.addView(tabsBinding.getRoot());
                    binding.viewStubTwo.addView(featuredBinding.getRoot());
                    binding.viewStubThree.addView(arcadeBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());
                }
                setupArcadeSection(homeParentBean, binding.viewStubThree);
                setupVideoSection(homeParentBean, binding.viewStubFourth);
            } else if (featuredGamePosition == 2) {
                if (isDataLoaded) {
                    selectedContainer = binding.viewStubOne;

                    binding.viewStubOne.addView(tabsBinding.getRoot());
                    binding.viewStubTwo.addView(arcadeBinding.getRoot());
                    binding.viewStubThree.addView(featuredBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());
                } else {
                    binding.viewStubOne.removeAllViews();
                    binding.viewStubTwo.removeAllViews();
                    binding.viewStubThree.removeAllViews();
                    binding.viewStubFourth.removeAllViews();
                    selectedContainer = binding.viewStubOne;

                    binding.viewStubOne.addView(tabsBinding.getRoot());
                    binding.viewStubTwo.addView(arcadeBinding.getRoot());
                    binding.viewStubThree.addView(featuredBinding.getRoot());
                    binding.viewStubFourth.addView(bottomBinding.getRoot());

                }
                // In this order arcade sits in the second stub, so that stub is the one shown or
                // hidden.
                setupArcadeSection(homeParentBean, binding.viewStubTwo);
                setupVideoSection(homeParentBean, binding.viewStubFourth);
            }

            // The featured adapter is created once and later only notified, since
            // featuredPromotions is refilled in place rather than replaced.
            if (homeParentBean.response.featuredPromotions != null && homeParentBean.response.featuredPromotions.size() > 0) {
                featuredPromotions.clear();
                featuredPromotions.addAll(homeParentBean.response.featuredPromotions);

                if (featuredAdapter != null) {
                    featuredAdapter.notifyDataSetChanged();
                } else {
                    featuredAdapter = new FeaturedGameAdapter(mActivity, featuredPromotions, this);
                    featuredBinding.featuredList.setAdapter(featuredAdapter);
                }
            }
        } else {
            // Without promotions the featured binding is not attached, three sections fill stubs
            // one to three, and the fourth stub is hidden.
            binding.viewStubFourth.setVisibility(View.GONE);
            if (isDataLoaded) {

                binding.viewStubOne.addView(tabsBinding.getRoot());
                selectedContainer = binding.viewStubOne;
                binding.viewStubTwo.addView(arcadeBinding.getRoot());
                binding.viewStubThree.addView(bottomBinding.getRoot());
            } else {
                binding.viewStubOne.removeAllViews();
                binding.viewStubTwo.removeAllViews();
                binding.viewStubThree.removeAllViews();
                binding.viewStubFourth.removeAllViews();

                binding.viewStubOne.addView(tabsBinding.getRoot());
                selectedContainer = binding.viewStubOne;
                binding.viewStubTwo.addView(arcadeBinding.getRoot());
                binding.viewStubThree.addView(bottomBinding.getRoot());
            }
            setupArcadeSection(homeParentBean, binding.viewStubTwo);
            setupVideoSection(homeParentBean, binding.viewStubThree);
        }

        // Stores the index of the visible sport within enabledTabs, which is -1 if it is not
        // listed, then switches the activity to its fantasy tab.
        tabsBinding.seeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.INSTANCE.setTabSelected(enabledTabs.indexOf(selectedSportId));
                ((MainActivity) getActivity()).fantasyTab.performClick();
            }
        });

        // Only "1" shows the help button; any other stored status hides it.
        if (needHelpStatus.equals("1")) {
            binding.llNeedHelp.setVisibility(View.VISIBLE);
        } else {
            binding.llNeedHelp.setVisibility(View.GONE);
        }

        /*
        sport tabs are created from the saved tab order

        1 for cricket tab
        3 for football
        5 for basketball
        7 for kabaddi
        6 for baseball
         */
        ArrayList<String> currentOrderList = new ArrayList<>();
        // Rebuilt on every call from the saved tab order, so preference changes take effect on the
        // next response.
        enabledTabs = new ArrayList<>();
        String tabOrderData = AppPreference.INSTANCE.getTabOrder();
        // Splits on commas with optional surrounding spaces and keeps ids up to 7. For example,
        // "1, 3,7,9" gives [1, 3, 7]. A non-numeric entry makes Integer.parseInt throw.
        List<String> secreteNumberList = Arrays.asList(tabOrderData.split("\\s*,\\s*"));
        if (secreteNumberList != null) {
            for (int i = 0; i < secreteNumberList.size(); i++) {
                if (Integer.parseInt(secreteNumberList.get(i)) <= 7) {
                    enabledTabs.add(secreteNumberList.get(i));
                }
            }
        }

        /*
        drop id 4 from the tabs
         */
        int po = enabledTabs.indexOf("4");
        // remove(int) drops only the first "4" found. For example, [1, 4, 3] becomes [1, 3].
        if (po >= 0) {
            enabledTabs.remove(po);
        }

        // The fragment itself handles tab selection through onTabSelected.
        tabsBinding.tabLayout.addOnTabSelectedListener(this);

        // Tabs are added only for sports that have matches, so the tab count can be smaller than
        // enabledTabs.
        addTabsForSports(enabledTabs, tabsBinding);

        // Exactly four tabs use fixed mode; any other count uses auto mode.
        if (tabsBinding.tabLayout.getTabCount() < 4) {
            tabsBinding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        } else if (tabsBinding.tabLayout.getTabCount() == 4) {
            tabsBinding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabsBinding.tabLayout.setTabMode(TabLayout.MODE_AUTO);
        }

        for (int i = 0; i < tabsBinding.tabLayout.getTabCount(); i++) {
            // Position i matches tabTitles index i, because addTabsForSports fills both in the
            // same order.
            tabsBinding.tabLayout.getTabAt(i).setCustomView(createTabView(i, mActivity));
        }

        if (isDataLoaded) {
            // First load: the stored enabledTabs index is restored as that sport's tab. An index
            // past the enabled sports falls back to the first tab and the stored value is reset to
            // 0; so does an index whose sport has no tab.
            if (AppPreference.INSTANCE.getTabSelected() > enabledTabs.size()) {
                TabLayout.Tab tab = tabsBinding.tabLayout.getTabAt(0);
                tab.select();
                tabChangePending = false;
                AppPreference.INSTANCE.setTabSelected(0);
            } else {
                // For example, with enabledTabs [1, 3, 7], no cricket matches, and a stored 1,
                // sport "3" resolves to football, which is tab 0, and that tab is selected.
                int savedIndex = AppPreference.INSTANCE.getTabSelected();
                TabLayout.Tab tab = tabsBinding.tabLayout.getTabAt(savedIndex >= 0 && savedIndex < enabledTabs.size()
                        ? tabPositionForSport(enabledTabs.get(savedIndex)) : -1);
                if (tab != null) {
                    tab.select();
                    tabChangePending = false;
                } else {
                    tab = tabsBinding.tabLayout.getTabAt(0);
                    tab.select();
                    AppPreference.INSTANCE.setTabSelected(0);
                    tabChangePending = false;
                }
            }
        } else {
            // On a refresh, the position captured before the tabs were rebuilt is reselected; -1
            // means nothing was selected and becomes the first tab.
            if (savedTabPosition == -1) {
                savedTabPosition = 0;
            }
            TabLayout.Tab tab = tabsBinding.tabLayout.getTabAt(savedTabPosition);
            tab.select();
            tabChangePending = false;
        }

        // Runs after the tabs and their custom views exist, since updateLineupCount finds views
        // inside them. Key "2" is the kabaddi count and is applied to sport id 7's tab.
        if (homeParentBean.response.lineups != null) {
            updateLineupCount("1", homeParentBean.response.lineups.cc);
            updateLineupCount("2", homeParentBean.response.lineups.kb);
            updateLineupCount("3", homeParentBean.response.lineups.fb);
            updateLineupCount("5", homeParentBean.response.lineups.bk);
            updateLineupCount("6", homeParentBean.response.lineups.bs);
            updateLineupCount("4", 0);
        }

        // Later refreshes through loadHomeData(false) now reuse these bindings instead of
        // inflating new ones.
        isDataLoaded = true;

    }

    public void updateLineupCount(String sportId, int count) {
        // Shows the iv_lineup_count view on a sport's tab when count is positive and hides it
        // otherwise. A sport with no tab is skipped, and ids other than 1, 2, 3, 5 and 6 do
        // nothing, so the "4" call has no effect.
        if (sportId.equals("1")) {
            if (enabledTabs != null && enabledTabs.size() > 0 && tabPositionForSport("1") >= 0) {
                if (count > 0) {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("1")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.VISIBLE);
                } else {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("1")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.GONE);
                }
            }
        } else if (sportId.equals("2")) {
            // Lineup key "2" is looked up under tab id "7", which is how tabPositionForSport finds
            // the kabaddi tab.
            if (enabledTabs != null && enabledTabs.size() > 0 && tabPositionForSport("7") >= 0) {
                if (count > 0) {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("7")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.VISIBLE);
                } else {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("7")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.GONE);
                }
            }
        } else if (sportId.equals("3")) {
            if (enabledTabs != null && enabledTabs.size() > 0 && tabPositionForSport("3") >= 0) {
                if (count > 0) {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("3")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.VISIBLE);
                } else {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("3")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.GONE);
                }
            }
        } else if (sportId.equals("5")) {
            if (enabledTabs != null && enabledTabs.size() > 0 && tabPositionForSport("5") >= 0) {
                if (count > 0) {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("5")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.VISIBLE);
                } else {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("5")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.GONE);
                }
            }
        } else if (sportId.equals("6")) {
            if (enabledTabs != null && enabledTabs.size() > 0 && tabPositionForSport("6") >= 0) {
                if (count > 0) {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("6")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.VISIBLE);
                } else {
                    tabsBinding.tabLayout.getTabAt(tabPositionForSport("6")).getCustomView().findViewById(R.id.iv_lineup_count).setVisibility(View.GONE);
                }
            }
        }
    }

    public final void setupArcadeSection(HomeParentBean homeParentBean, LinearLayoutCompat layoutCompat) {
        // The stub passed in is hidden when there are no arcade games; otherwise the shared list
        // is refilled and the adapter is created once or notified.
        if (homeParentBean.response.arcadeGames != null && homeParentBean.response.arcadeGames.size() > 0) {
            arcadeGames.clear();
            arcadeGames.addAll(homeParentBean.response.arcadeGames);
            ((BrareNoApplication) mActivity.getApplication()).setTopGamesList(new ArrayList<>(arcadeGames));
            layoutCompat.setVisibility(View.VISIBLE);
            if (arcadeAdapter != null) {
                arcadeAdapter.notifyDataSetChanged();
            } else {
                arcadeAdapter = new OtherGameAdapter(mActivity, arcadeGames, HomeFragment.this);
                arcadeBinding.otherGamesList.setAdapter(arcadeAdapter);
            }
        } else {
            // An empty or missing list hides the whole stub, whichever position it holds.
            layoutCompat.setVisibility(View.GONE);
        }
    }

    public final void setupVideoSection(HomeParentBean homeParentBean, LinearLayoutCompat layoutCompat) {
        // The stub stays visible when either videos or bottom banners exist, and each part then
        // toggles its own views.
        if ((homeParentBean.response.videos != null && homeParentBean.response.videos.size() > 0) ||
                (homeParentBean.response.bottomBanners != null && homeParentBean.response.bottomBanners.size() > 0)) {
            layoutCompat.setVisibility(View.VISIBLE);
            if (homeParentBean.response.videos != null && homeParentBean.response.videos.size() > 0) {
                bottomBinding.videoList.setVisibility(View.VISIBLE);
                bottomBinding.title.setVisibility(View.VISIBLE);
                // Refilled in place so that an existing adapter only needs notifying.
                videos.clear();
                videos.addAll(homeParentBean.response.videos);
                if (videosAdapter != null) {
                    videosAdapter.notifyDataSetChanged();
                } else {
                    videosAdapter = new VideoListAdapter(mActivity, videos, HomeFragment.this);
                    bottomBinding.videoList.setAdapter(videosAdapter);
                }
            } else {
                bottomBinding.videoList.setVisibility(View.GONE);
                bottomBinding.title.setVisibility(View.GONE);
            }

            // Bottom banners are rebuilt only on a first load. For example, on a refresh with new
            // bottom banners the pager keeps its old adapter and the old bottomBanners.
            if (isDataLoaded) {
                if (homeParentBean.response.bottomBanners != null && homeParentBean.response.bottomBanners.size() > 0) {
                    bottomBinding.pager.setVisibility(View.VISIBLE);
                    // The bottom indicator stays hidden even when there are several bottom
                    // banners.
                    bottomBinding.indicator.setVisibility(View.GONE);

                    bottomBanners.clear();
                    bottomBanners.addAll(homeParentBean.response.bottomBanners);
                    promotionImagesPath = homeParentBean.file_path.promotion_images;
                    // The trailing 1 here differs from the 0 passed to the top banner adapter.
                    bottomBannersAdapter = new LeaderBoardBannerAdapter(bottomBanners, true,
                            promotionImagesPath, getActivity(), HomeFragment.this,1);
                    bottomBinding.pager.setAdapter(bottomBannersAdapter);
                } else {
                    bottomBinding.pager.setVisibility(View.GONE);
                    bottomBinding.indicator.setVisibility(View.GONE);
                }
            }
        } else {
            layoutCompat.setVisibility(View.GONE);
        }
    }

    /**
     * using the selected tab id, generate the view for it
     *
     * @param index   position of the tab
     * @param context activity used to inflate the view
     * @return the custom view of the tab
     */
    public View createTabView(int index, Activity context) {
        // index must be below tabTitles.size(), which holds when called for positions of tabs
        // built by addTabsForSports.
        View tabTitleView = LayoutInflater.from(context).inflate(R.layout.adapter_tab, null);
        TextView labelTV = tabTitleView.findViewById(R.id.tv_tab_name);
        labelTV.setText(tabTitles.get(index));
        return tabTitleView;
    }

    /**
     * tab position of the given tab id, or -1 when that sport has no tab
     */
    private int tabPositionForSport(String sportId) {
        // Resolves a sport id to its position by localized title. For example, with tabTitles
        // [Football, Kabaddi], "7" gives 1, "1" gives -1 because cricket has no tab, and an
        // unknown id gives -1.
        String title = null;
        if (sportId.equals("1")) {
            title = getResources().getString(R.string.cricket);
        } else if (sportId.equals("7")) {
            title = getResources().getString(R.string.kabaddi);
        } else if (sportId.equals("3")) {
            title = getResources().getString(R.string.football);
        } else if (sportId.equals("5")) {
            title = getResources().getString(R.string.basketball);
        } else if (sportId.equals("6")) {
            title = getResources().getString(R.string.baseball);
        }
        return title == null ? -1 : tabTitles.indexOf(title);
    }

    /**
     * dynamically add tabs as per the response
     *
     * @param ids sport ids in tab order
     */
    public void addTabsForSports(ArrayList<String> ids, LayoutFantasyGamesBinding binding) {
        // An empty or null id list leaves the existing tabs and titles untouched.
        if (ids != null && ids.size() > 0) {
            if (!isDataLoaded) {
                // On a refresh the current selection is read before removeAllTabs clears it, so
                // setupHomeContent can reselect the same position.
                savedTabPosition = binding.tabLayout.getSelectedTabPosition();
            }
            binding.tabLayout.removeAllTabs();
            // titles are rebuilt together with the tabs
            tabTitles.clear();
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).equals("1")) {
                    // The cricket tab depends on the parent-filtered list, so a response with only
                    // child matches produces no cricket tab.
                    if (cricketMatchList.size() > 0) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(getResources().getString(R.string.cricket));
                        // Tabs are added unselected; setupHomeContent applies the selection after
                        // every tab and custom view exists.
                        binding.tabLayout.addTab(tab, false);

                        tabTitles.add(getResources().getString(R.string.cricket));
                        // Each rebuild sets a fresh adapter on the sport's list, so
                        // notifyAdapterChanged always finds one for sports that have a tab.
                        MatchListAdapter cricketAdapter = new MatchListAdapter(getActivity(), cricketMatchList, null, HomeFragment.this);
                        binding.cricketList.setAdapter(cricketAdapter);
                    }
                } else if (ids.get(i).equals("7")) {
                    if (kabaddiMatches.size() > 0) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(getResources().getString(R.string.kabaddi));
                        binding.tabLayout.addTab(tab, false);

                        tabTitles.add(getResources().getString(R.string.kabaddi));
                        // Kabaddi, football, basketball and baseball use adapters from their own
                        // packages, each bound to the list that onTabSelected shows for that
                        // sport.
                        app.league.adapter.MatchListAdapter kabaddiAdapter = new app.league.adapter.MatchListAdapter(getActivity(), kabaddiMatches, null,
                                HomeFragment.this);
                        binding.kabaddiList.setAdapter(kabaddiAdapter);
                    }
                } else if (ids.get(i).equals("3")) {
                    if (footballMatches.size() > 0) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(getResources().getString(R.string.football));
                        binding.tabLayout.addTab(tab, false);

                        tabTitles.add(getResources().getString(R.string.football));
                        app.football.adapters.MatchAdapter footballAdapter = new app.football.adapters.MatchAdapter(getActivity(), footballMatches, null,
                                HomeFragment.this);
                        binding.footballList.setAdapter(footballAdapter);
                    }
                } else if (ids.get(i).equals("5")) {
                    if (basketballMatches.size() > 0) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(getResources().getString(R.string.basketball));
                        binding.tabLayout.addTab(tab, false);

                        tabTitles.add(getResources().getString(R.string.basketball));
                        MatchListAdapter2 adapter2 = new MatchListAdapter2(getActivity(), basketballMatches, null,
                                HomeFragment.this);
                        binding.basketballList.setAdapter(adapter2);
                    }
                } else if (ids.get(i).equals("6")) {
                    if (baseballMatches.size() > 0) {
                        TabLayout.Tab tab = binding.tabLayout.newTab();
                        tab.setText(getResources().getString(R.string.baseball));
                        binding.tabLayout.addTab(tab, false);

                        tabTitles.add(getResources().getString(R.string.baseball));
                        MatchListAdapter2 adapter2 = new MatchListAdapter2(getActivity(), baseballMatches, null,
                                HomeFragment.this);
                        binding.baseballList.setAdapter(adapter2);
                    }
                }
            }
        }
    }
    //endregion UI methods

    /**
     * shows the dialog with all the matches, specific to tourney details
     */
    public void showTourneyDialog(ArrayList<TourneyMatchDetail> detailArrayList) {
        // Shows a dismissible, untitled dialog listing the tourney matches, titled with the series
        // type saved by loadTourneyData.
        final Dialog listDialog = new Dialog(mActivity);
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        listDialog.setContentView(R.layout.dialog_match_details_tourney);
        listDialog.setCancelable(true);

        Window window = listDialog.getWindow();
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.copyFrom(window.getAttributes());
        // The dialog spans the display width less one d_1dp dimension; the other window attributes
        // are copied from the current ones.
        wlp.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels -
                mActivity.getResources().getDimension(R.dimen.d_1dp));
        window.setAttributes(wlp);

        listDialog.show();

        TextView title = listDialog.findViewById(R.id.tv_tourney_type);
        // tourneyType was stored by loadTourneyData before the request, so it matches this
        // response.
        title.setText(tourneyType);
        listDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDialog.dismiss();
            }
        });

        // The adapter gets its own copy, so later changes to the caller's list do not change the
        // dialog.
        ArrayList<TourneyMatchDetail> tempList = new ArrayList<>();
        tempList.addAll(detailArrayList);
        RecyclerView match_list = listDialog.findViewById(R.id.rv_match_list);

        LinearLayoutManager mDrawerLayoutManager = new LinearLayoutManager(mActivity);
        mDrawerLayoutManager.setSmoothScrollbarEnabled(true);
        match_list.setLayoutManager(mDrawerLayoutManager);
        // teamImagesPath comes from the most recent homepage response with matches and is null if
        // none has arrived.
        TourneyMatchAdapter tourneyMatchAdapter = new TourneyMatchAdapter(mActivity, tempList, teamImagesPath);
        match_list.setNestedScrollingEnabled(false);
        match_list.setAdapter(tourneyMatchAdapter);
    }

    public final void showShimmer() {
        // The refresh layout is hidden while the placeholder animates, so no content or
        // pull-to-refresh shows during the first load.
        binding.swipeRefresh.setVisibility(View.GONE);
        binding.stubShimmer.getRoot().setVisibility(View.VISIBLE);
        binding.stubShimmer.root.startShimmer();
    }

    public final void hideShimmer() {
        // Called from both network callbacks, so the placeholder goes away whether the request
        // succeeds or fails.
        binding.swipeRefresh.setVisibility(View.VISIBLE);
        binding.stubShimmer.getRoot().setVisibility(View.GONE);
        binding.stubShimmer.root.stopShimmer();
    }

    /*
    launches the poker game for the given id
     */
    public void callPokerApiFromActivity(String gameId) {
        // Game "2" launches only while the activity reports no download in progress; "3" always
        // launches; any other id is ignored.
        if (gameId.equals("2") && !((MainActivity) getActivity()).pokerDownloadInProgress) {
            ((MainActivity) mActivity).launchGame("2");
        } else if (gameId.equals("3")) {
            ((MainActivity) mActivity).launchGame("3");
        }
    }

    public void confirmationPopup(String arcadeName) {
        // String.replace substitutes every literal "NAME" in the message with the arcade name.
        String updateMessage = getString(R.string.update_app_using_bb_arcade);
        updateMessage = updateMessage.replace("NAME", arcadeName);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.update_app));

        // Setting Dialog Message
        alertDialog.setMessage(updateMessage);


        // Setting Positive Button
        alertDialog.setPositiveButton(getString(R.string.do_now),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The update screen opens only when the network is available; otherwise a
                        // toast shows the generic error. The dialog is dismissed in both cases.
                        if (NetworkUtils.isNetworkAvailable(mActivity)) {
                            Intent updatePopUp = new Intent(mActivity, UpdatePopUpActivity.class);
                            startActivity(updatePopUp);
                            mActivity.overridePendingTransition(R.anim.slide_from_bottom, 0);
                        } else {
                            new DialogHelper().showToast(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                        }
                        dialog.dismiss();
                    }
                });
        // Setting Negative Button
        alertDialog.setNegativeButton(getString(R.string.later),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        // Showing Alert Message
        alertDialog.create().show();
    }

    public void openMainScreen(int i) {
        // Only ids 4 and 5 are forwarded to the activity's arcade onboarding; others are ignored.
        switch (i) {
            case 4:
                ((MainActivity) mActivity).onboardArcade(i);
                break;
            case 5:
                ((MainActivity) mActivity).onboardArcade(i);
                break;
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Clears the same loading state as the success path but shows no message, leaving the last
        // content on screen.
        AppUtils.logDebug("Network_error", url + " " + error);
        dismissProgressDialog();
        hideShimmer();
        binding.progressLoading.setVisibility(View.GONE);
        canRetryNoMatch = true;

        if (binding.swipeRefresh != null) {
            binding.swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A tourney request shows a blocking progress dialog that dismissProgressDialog closes; a
        // homepage request shows the inline loader only when isDataLoaded is true, and
        // loadHomeData sets that flag just before starting the request.
        if (url.startsWith("https://api.sportsapp.example/cricket/tourney_data/")) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        } else {
            if (isDataLoaded) {
                binding.progressLoading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The argument, or true while the sections are not yet built, becomes isDataLoaded only when
     * the network is available. Offline, the flag is
     * unchanged, the refresh spinner is stopped and an error is shown.
     */
    public void loadHomeData(boolean showProgressDialog) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // isDataLoaded is true for the first load started from initVariables and for any load
            // made before the sections were built, and false for every other refresh. Many steps
            // read it this way: on true, bindings are inflated
            // fresh, banners are built and the inline loader shows. On false, the existing
            // bindings are detached and re-added, and the selected tab is kept.
            isDataLoaded = showProgressDialog || tabsBinding == null;
            // The request bean carries no fields; the homepage is fetched with GET.
            RequestBean requestBean = new RequestBean();
            new ApiRequest("https://api.sportsapp.example/cricket/homepage", "get",
                    HomeFragment.this, mActivity).execute(requestBean);
        } else {
            if (binding.swipeRefresh != null) {
                binding.swipeRefresh.setRefreshing(false);
            }
            // Offline, the spinner is stopped so a pull-to-refresh does not hang, and no request
            // is made.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    public void loadTourneyData(String seriesKey, String seriesType) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // Saved before the request so that showTourneyDialog can title the dialog when the
            // response arrives.
            tourneyType = seriesType;
            RequestBean requestBean = new RequestBean();
            new ApiRequest("https://api.sportsapp.example/cricket/tourney_data/" + seriesKey, "get",
                    HomeFragment.this, mActivity).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }

    }


    @Override
    public void onResume() {
        AppUtils.logDebug("HOME_FRAGMENT", "BODY");
        super.onResume();

        // Resumes the top pager whenever the flag is set, without checking the banner count;
        // pauseTopBanner is what clears the flag.
        if (topAutoScroll) {
            binding.loopingViewPager.resumeAutoScroll();
        }

        if (bottomAutoScroll) {
            // The bottom pager exists only after the sections have been inflated, hence the null
            // checks.
            if (bottomBinding != null && bottomBinding.pager != null) {
                bottomBinding.pager.resumeAutoScroll();
            }
        }


        // Every resume after the first reloads as a refresh. Clearing tabReady makes the tab
        // selection done while rebuilding go through the else branch of onTabSelected, which sets
        // tabReady back to true without animating.
        if (resumedOnce) {
            loadHomeData(false);
            tabReady = false;
        } else {
            resumedOnce = true;
            tabReady = true;
        }
    }

    @Override
    public void onPause() {
        // Pauses both pagers without touching the flags, so onResume restarts them according to
        // the flags.
        binding.loopingViewPager.pauseAutoScroll();
        if (bottomBinding != null && bottomBinding.pager != null) {
            bottomBinding.pager.pauseAutoScroll();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter recycles every cricket card, which cancels the cards' countdowns.
        if (tabsBinding != null) {
            tabsBinding.cricketList.setAdapter(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Transitions run only for a selection that is not pending and arrives while tabReady is
        // set; otherwise this call just re-arms tabReady and clears the pending flag.
        if (!tabChangePending && tabReady) {
            updateTabContainers();
        } else {
            tabReady = true;
            tabChangePending = false;
        }

        // Every selection logs an analytics event named by the tab title plus "_H".
        CleverTapEvents.trackTabVisit(tab.getText().toString() + "_H", "Classic", null);
        // Tabs are matched by localized title. Exactly one list is made visible, selectedSportId
        // is set to that sport's id, and the list's adapter is notified.
        if (tab.getText().toString().equals(getResources().getString(R.string.football))) {
            tabsBinding.footballList.setVisibility(View.VISIBLE);
            tabsBinding.cricketList.setVisibility(View.GONE);
            tabsBinding.kabaddiList.setVisibility(View.GONE);
            tabsBinding.baseballList.setVisibility(View.GONE);
            tabsBinding.basketballList.setVisibility(View.GONE);
            selectedSportId = "3";
            notifyAdapterChanged(tabsBinding.footballList);
            tabsBinding.listContainer.invalidate();
            tabsBinding.seeAllText.setVisibility(View.VISIBLE);
        } else if (tab.getText().toString().equals(getResources().getString(R.string.kabaddi))) {
            tabsBinding.footballList.setVisibility(View.GONE);
            tabsBinding.cricketList.setVisibility(View.GONE);
            tabsBinding.kabaddiList.setVisibility(View.VISIBLE);
            tabsBinding.baseballList.setVisibility(View.GONE);
            tabsBinding.basketballList.setVisibility(View.GONE);
            selectedSportId = "7";
            notifyAdapterChanged(tabsBinding.kabaddiList);
            tabsBinding.listContainer.invalidate();
            tabsBinding.seeAllText.setVisibility(View.VISIBLE);
        } else if (tab.getText().toString().equals(getResources().getString(R.string.basketball))) {
            tabsBinding.footballList.setVisibility(View.GONE);
            tabsBinding.cricketList.setVisibility(View.GONE);
            tabsBinding.kabaddiList.setVisibility(View.GONE);
            tabsBinding.baseballList.setVisibility(View.GONE);
            tabsBinding.basketballList.setVisibility(View.VISIBLE);
            selectedSportId = "5";
            notifyAdapterChanged(tabsBinding.basketballList);
            tabsBinding.listContainer.invalidate();
            tabsBinding.seeAllText.setVisibility(View.VISIBLE);
        } else if (tab.getText().toString().equals(getResources().getString(R.string.baseball))) {
            tabsBinding.footballList.setVisibility(View.GONE);
            tabsBinding.cricketList.setVisibility(View.GONE);
            tabsBinding.kabaddiList.setVisibility(View.GONE);
            tabsBinding.baseballList.setVisibility(View.VISIBLE);
            tabsBinding.basketballList.setVisibility(View.GONE);
            selectedSportId = "6";
            notifyAdapterChanged(tabsBinding.baseballList);
            tabsBinding.listContainer.invalidate();
            tabsBinding.seeAllText.setVisibility(View.VISIBLE);
        } else if (tab.getText().toString().equals(getResources().getString(R.string.cricket))) {
            tabsBinding.footballList.setVisibility(View.GONE);
            tabsBinding.cricketList.setVisibility(View.VISIBLE);
            tabsBinding.kabaddiList.setVisibility(View.GONE);
            tabsBinding.baseballList.setVisibility(View.GONE);
            tabsBinding.basketballList.setVisibility(View.GONE);
            selectedSportId = "1";
            notifyAdapterChanged(tabsBinding.cricketList);
            tabsBinding.listContainer.invalidate();
            tabsBinding.seeAllText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public final void notifyAdapterChanged(RecyclerView recyclerView) {
        // The list must already have an adapter; addTabsForSports sets one for every sport that
        // has a tab.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public final void updateTabContainers() {
        // Within this class it is called only from onTabSelected while tabReady is true, so only
        // the first branch runs from there. When the featured flag is "0", selectedContainer is
        // always viewStubOne.
        if (tabReady) {
            // selectedContainer is the stub holding the tab section. When tabReady, only the
            // parents of the other three stubs are passed to TransitionManager.beginDelayedTransition. Otherwise the parents of all
            // four are passed to TransitionManager.endTransitions.
            if (selectedContainer == binding.viewStubTwo) {
                ViewGroup viewParent = (ViewGroup) binding.viewStubOne.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
                viewParent = (ViewGroup) binding.viewStubThree.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
                viewParent = (ViewGroup) binding.viewStubFourth.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
            }

            if (selectedContainer == binding.viewStubOne) {
                ViewGroup viewParent = (ViewGroup) binding.viewStubTwo.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
                viewParent = (ViewGroup) binding.viewStubThree.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
                viewParent = (ViewGroup) binding.viewStubFourth.getParent();
                TransitionManager.beginDelayedTransition(viewParent);
            }
        } else {
            ViewGroup viewParent = (ViewGroup) binding.viewStubOne.getParent();
            TransitionManager.endTransitions(viewParent);
            viewParent = (ViewGroup) binding.viewStubTwo.getParent();
            TransitionManager.endTransitions(viewParent);
            viewParent = (ViewGroup) binding.viewStubThree.getParent();
            TransitionManager.endTransitions(viewParent);
            viewParent = (ViewGroup) binding.viewStubFourth.getParent();
            TransitionManager.endTransitions(viewParent);
        }
    }


    /**
     * method to dismiss the progressDialog instance
     */
    public final void dismissProgressDialog() {

        // Setting the field to null makes repeated calls safe no-ops and lets the next tourney
        // request create a new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void pauseTopBanner() {
        // Clearing the flag stops onResume from restarting the top pager until a swipe refresh
        // sets it again; a single banner is left alone.
        if (topBanners != null && topBanners.size() > 1) {
            topAutoScroll = false;
            binding.loopingViewPager.pauseAutoScroll();
        }
    }

    public void pauseBottomBanner() {
        // More than one bottom banner implies bottomBinding exists, since bottomBanners is filled
        // only after the section bindings are inflated.
        if (bottomBanners != null && bottomBanners.size() > 1) {
            bottomAutoScroll = false;
            bottomBinding.pager.pauseAutoScroll();
        }
    }

    public void setTopAutoScroll(boolean topAutoScroll) {
        // Only the flag changes; the pager itself is resumed or paused on the next onResume, pause
        // call or refresh.
        this.topAutoScroll = topAutoScroll;
    }

    public void setBottomAutoScroll(boolean bottomAutoScroll) {
        // Only the flag changes; onResume and the refresh listener read it to decide whether to
        // resume the bottom pager.
        this.bottomAutoScroll = bottomAutoScroll;
    }

}
