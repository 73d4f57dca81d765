/*
 * Loads and shows the home screen for one sport inside a parent tab container: a looping banner
 * pager with its indicator, an optional announcement, and a list that mixes upcoming matches with
 * quiz entries placed by the server. initViews binds the views and the swipe listener, and
 * initVariables builds the request address from the sport code and fires the first request. Later
 * reloads come from swipe-to-refresh, from onResume when this sport's tab is selected, or from
 * outside callers through the static helpers. Network callbacks swap the shimmer placeholder for
 * the content and hand the body to parseDashboardResponse, which updates the parent's lineup
 * badges, shared preferences and the application timer. The isRequestRefreshed flag ties these
 * paths together: banners are rebuilt only on a load where it is false.
 */
package com.brareno.SportsType.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.CricketBeans.ParentResponseBean.DashBoardHomeResponseBeanKF;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.league.list.BannerPagerAdapter;
import app.league.list.MatchListAdapter2;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.analytics3.AnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The fragment passes itself to ApiRequest as the listener, so callbacks for requests started in
 * hitDashBoardAPI arrive in onNetworkCallInitiated, onNetworkCallCompleted or onNetworkCallError
 * here.
 */
public class SportsHomeFragment extends BaseFragment implements INetworkEvent {

    public RelativeLayout aRlayout;
    public TextView anoncetext;
    public LinearLayout ll_content_data, ll_progress;
    public RecyclerView recyclerview;
    /**
     * Backing list of the match adapter. It is cleared and refilled in place on each successful
     * parse, so the adapter keeps the same list reference it was given in initVariables.
     */
    public ArrayList<Matches> matches;
    public TextView noMatchText;

    public LoopingViewPager bannerViewPager;
    public BannerPagerAdapter bannerPagerAdapter;
    /**
     * False only for the load started by initVariables. Swipe refresh and resumed reloads set it
     * true, which makes parseDashboardResponse keep the banners already on screen instead of
     * rebuilding the pager.
     */
    public boolean isRequestRefreshed;
    /**
     * allBanner is what the pager shows: first-time banners, then main banners, each sorted by its
     * own natural order, with an optional debut banner put in front.
     */
    public ArrayList<BannerDetailBean> mainBannerlist, allBanner, firstTimeBannerlist;

    public MatchListAdapter2 listAdapter;
    public ArrayList<ActiveTickets> active_tickets;
    public String teamImages;
    public View ll_no_match_found;
    public TextView tv_select_match;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    public String promotionImagesPath = "";

    /**
     * Sport code for this page, replaced by the "sport_type" argument in initViews. "5" selects
     * the basketball icon, endpoint and analytics screen, and any other value takes the baseball
     * ones.
     */
    public String sportType = "5";
    public CustomShapePagerIndicator indicator;
    /**
     * Parsed from the response's server timestamp as a whole number and passed to the application
     * timer.
     */
    public int serverTimestamp;
    public ArrayList<Matches> quizzesList;

    /**
     * Cleared by stopBannerAutoScroll and set again by swipe refresh. onResume restarts pager
     * scrolling only while it is true.
     */
    public boolean isBannerAutoScroll = true;
    public View rootView;


    public ShimmerFrameLayout shimmerFrameLayout;


    /**
     * Asks the parent container to switch tabs. It casts getParentFragment, so this fragment must
     * be hosted by HomePageContainer.
     */
    public void changeSportType(int sportType) {
        HomePageContainer homePageContainer = (HomePageContainer) getParentFragment();
        homePageContainer.selectSportTab(sportType);
    }

    public void setBannerAutoScroll(boolean bannerAutoScroll) {
        this.isBannerAutoScroll = bannerAutoScroll;
    }

    public String apiUrl;
    /**
     * Shows only the empty-state view, hiding both the content and progress containers.
     */
    public void noMatchList() {
        ll_content_data.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        ll_no_match_found.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the match from the backing list and restarts the application timer from the timestamp
     * the application already holds, not from this fragment's serverTimestamp.
     */
    public void removeMatch(Matches match, int position) {
        matches.remove(match);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public Dialog progressDialog;


    /**
     * Needs initViews to have run first, because it uses the recycler and the empty-state text
     * bound there. The adapter gets this fragment and the shared matches list, and stable ids are
     * turned on so rows keep their identity across notifyDataSetChanged.
     */
    @Override
    public void initVariables() {
        matches = new ArrayList<Matches>();
        active_tickets = new ArrayList<>();
        listAdapter = new MatchListAdapter2(mActivity, matches, this, null);
        listAdapter.setHasStableIds(true);
        // The list does not take part in nested scrolling with its parent layout.
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setAdapter(listAdapter);

        noMatchText.setText(getResources().getString(R.string.no_match_found));

        // The request address and the empty-state icon are chosen once from the sport code. apiUrl
        // also serves as the identifier the completion handler matches, so it must be set before
        // any request starts.
        if (sportType.equals("5")) {
            noMatchText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_home_default_basketball, 0, 0);
            apiUrl = "https://bkapi.fantasy.example/basketball/match?option=get_home_v1&season_key=" + seasonKey + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&only_upcomings=1&screen_msg=1";
        } else {
            noMatchText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_no_match_baseball, 0, 0);
            apiUrl = "https://bsapi.fantasy.example/baseball/match?option=get_home_v1&season_key=" + seasonKey + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&only_upcomings=1&screen_msg=1";
        }

        // The first load rebuilds the banners; only later reloads keep them.
        isRequestRefreshed = false;
        hitDashBoardAPI();
    }

    /**
     * Sends a GET with an empty request bean to apiUrl. With no network it clears the loading
     * state and shows a generic error dialog instead.
     */
    public final void hitDashBoardAPI() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            new ApiRequest(apiUrl, "get", this, mActivity).execute(dashBoardHomeRequestBean);
        } else {
            // Offline, the spinner, progress view and shimmer are cleared here, because no network
            // callback will do it.
            if (null != mSwipeRefreshLayout)
                mSwipeRefreshLayout.setRefreshing(false);
            ll_progress.setVisibility(View.GONE);
            hideShimmerLoading();
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * The first resume only sets hasResumed, because initVariables already loaded the data. Each
     * later resume reloads in refresh mode, but only when the parent reports this sport's tab as
     * selected, so sport tabs that are not selected issue no request. Banner scrolling restarts
     * whenever auto scroll is still allowed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (hasResumed) {
            if (((HomePageContainer) getParentFragment()).isTabSelected(sportType)) {
                isRequestRefreshed = true;
                hitDashBoardAPI();
            }
        } else {
            hasResumed = true;
        }
        if (isBannerAutoScroll) {
            bannerViewPager.resumeAutoScroll();
        }
    }

    public String seasonKey = "";

    /**
     * Reads the sport code from the arguments, binds the views, creates the empty banner and quiz
     * lists, and wires the swipe listener. It relies on getView already returning the inflated
     * layout.
     */
    @Override
    public void initViews() {
        View view = getView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            sportType = bundle.getString("sport_type");
        }
        quizzesList = new ArrayList<>();
        aRlayout = view.findViewById(R.id.announcement);
        anoncetext = view.findViewById(R.id.tv_anouncment);
        // The close button hides the announcement bar until a later response carries an
        // announcement again.
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        /* CONTAINERS*/
        ll_content_data = view.findViewById(R.id.ll_content_data);
        ll_progress = view.findViewById(R.id.ll_progress);
        ll_no_match_found = view.findViewById(R.id.ll_no_match_found);

        /* MATCH COMPONENTS*/
        /*recyclerView for matches*/
        recyclerview = view.findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerview.setLayoutManager(mLayoutManager);

        /**
         * Match not found text
         */
        noMatchText = view.findViewById(R.id.tv_no_match_found);
        bannerViewPager = view.findViewById(R.id.looping_view_pager);
        indicator = view.findViewById(R.id.indicator);
        allBanner = new ArrayList<>();
        mainBannerlist = new ArrayList<>();
        firstTimeBannerlist = new ArrayList<>();

        // A pull restarts banner auto scroll when there is more than one banner, since
        // stopBannerAutoScroll may have paused it. It then reloads in refresh mode, so the banner
        // pager is not rebuilt.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (allBanner != null && allBanner.size() > 1) {
                    if (bannerViewPager != null) {
                        isBannerAutoScroll = true;
                        bannerViewPager.resumeAutoScroll();
                    }
                }
                isRequestRefreshed = true;
                hitDashBoardAPI();
            }
        });
        tv_select_match = view.findViewById(R.id.tv_select_match);
        // Stays hidden until a parse finds matches or quizzes to show.
        tv_select_match.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                aRlayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each request start covers the screen with the shimmer placeholder again.
     */
    @Override
    public void onNetworkCallInitiated(String apiIdentifier) {
        showShimmerLoading();
    }

    /**
     * Inflates the layout and starts on the shimmer placeholder, so the content stays hidden until
     * a network callback ends loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.football_fragment_home, container, false);


        shimmerFrameLayout = view.findViewById(R.id.shimmer_root);
        rootView = view.findViewById(R.id.rl_root);
        showShimmerLoading();
        return view;
    }

    @Override
    public void onNetworkCallCompleted(String identifier, String responseBody) {
        hideShimmerLoading();
        AppUtils.logDebug("Network_success", identifier + " " + responseBody);
        if (null != mSwipeRefreshLayout)
            mSwipeRefreshLayout.setRefreshing(false);
        try {
            dismissProgressDialog();
            if (identifier.equals(apiUrl)) {
                parseDashboardResponse(responseBody);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ll_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkCallError(String identifier, String errorResponse) {
        // The shimmer, the swipe spinner and the progress view are cleared.
        hideShimmerLoading();
        dismissProgressDialog();
        ll_progress.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
        AppUtils.logDebug("Network_error", identifier + " " + errorResponse);
    }

    /**
     * Setting the field to null after dismissing makes a second call do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public boolean hasResumed = false;

    /**
     * Auto scroll is paused when the fragment leaves the foreground, and onResume restarts it only
     * if it is still allowed.
     */
    @Override
    public void onPause() {
        bannerViewPager.pauseAutoScroll();
        super.onPause();
    }

    /**
     * Parses the body and, on a "200" status, updates in order the parent's badges, the banners
     * (first load only), the announcement, stored settings, the application timer and the match
     * list. Other statuses show the server message in an alert, and a body that does not parse
     * shows a generic error. The notification count is updated before the status check, so it
     * changes even for a non-200 response.
     */
    public final void parseDashboardResponse(String responseBody) {
        final DashBoardHomeResponseBeanKF dashBoardHomeResponseBean = DashBoardHomeResponseBeanKF.fromJson(responseBody);
        /*parse response in respose bean*/
        if (dashBoardHomeResponseBean != null) {
            //update notification.
            ((MainActivity) mActivity).updateNotificationCount(dashBoardHomeResponseBean.new_notifications);

            if (dashBoardHomeResponseBean.status.equals("200")) {

                HomePageContainer homePageContainer = (HomePageContainer) getParentFragment();
                // Each of the five sport codes gets the lineup count from its own field, so all
                // five badges are refreshed from whichever sport page loaded.
                homePageContainer.updateLineupCountBadge("1", dashBoardHomeResponseBean.response.cc_lineups);
                homePageContainer.updateLineupCountBadge("2", dashBoardHomeResponseBean.response.kb_lineups);
                homePageContainer.updateLineupCountBadge("3", dashBoardHomeResponseBean.response.fb_lineups);
                homePageContainer.updateLineupCountBadge("5", dashBoardHomeResponseBean.response.bk_lineups);
                homePageContainer.updateLineupCountBadge("6", dashBoardHomeResponseBean.response.bs_lineups);

                /*add data to adapter*/
                ll_content_data.setVisibility(View.VISIBLE);
                ll_progress.setVisibility(View.GONE);
                ll_no_match_found.setVisibility(View.GONE);

                // A banner list is replaced only when the response has a non-empty one, so an
                // empty list keeps the previous first-time or main banners. allBanner is then
                // rebuilt from both on every first load.
                if (!isRequestRefreshed) {
                    if (dashBoardHomeResponseBean.response.banners != null && dashBoardHomeResponseBean.response.banners.size() > 0) {
                        mainBannerlist.clear();
                        mainBannerlist.addAll(dashBoardHomeResponseBean.response.banners);
                        Collections.sort(mainBannerlist);
                    }

                    if (dashBoardHomeResponseBean.response.first_time_banner != null && dashBoardHomeResponseBean.response.first_time_banner.size() > 0) {
                        firstTimeBannerlist.clear();
                        firstTimeBannerlist.addAll(dashBoardHomeResponseBean.response.first_time_banner);
                        Collections.sort(firstTimeBannerlist);
                    }
                    allBanner.clear();

                    allBanner.addAll(firstTimeBannerlist);
                    allBanner.addAll(mainBannerlist);

                    // The debut banner goes to the front only for codes "5" and "6", only while
                    // that sport's stored classic count is zero, and only when the user's bonus
                    // cash parses above zero. For example, a count of 0 with bonus cash "25.0"
                    // puts it at index 0, while bonus cash "0" leaves the list unchanged.
                    if (dashBoardHomeResponseBean.response.debute != null) {
                        if(sportType.equals("5")){
                            if( AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.basketball_classic_count.toString()) == 0){
                                if (dashBoardHomeResponseBean.this_user != null && ((dashBoardHomeResponseBean.this_user.bonus_cash != null && Float.parseFloat(dashBoardHomeResponseBean.this_user.bonus_cash) > 0))) {
                                    allBanner.add(0,dashBoardHomeResponseBean.response.debute);
                                }
                            }

                        }else if(sportType.equals("6")) {
                            if( AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.baseball_classic_count.toString()) == 0){
                                if (dashBoardHomeResponseBean.this_user != null && ((dashBoardHomeResponseBean.this_user.bonus_cash != null && Float.parseFloat(dashBoardHomeResponseBean.this_user.bonus_cash) > 0))) {
                                    allBanner.add(0,dashBoardHomeResponseBean.response.debute);
                                }
                            }
                        }
                    }
                    // A new adapter is created on every rebuild, and the team image path is stored
                    // for player images at the same time.
                    if (allBanner != null && allBanner.size() > 0) {
                        bannerViewPager.setVisibility(View.VISIBLE);
                        promotionImagesPath = dashBoardHomeResponseBean.file_path.promotion_images;

                        AppPreference.INSTANCE.setPlayerBaseImagePath(dashBoardHomeResponseBean.file_path.team_images);

                        bannerPagerAdapter = new BannerPagerAdapter(allBanner, true, promotionImagesPath, getActivity(), this, sportType);
                        bannerViewPager.setAdapter(bannerPagerAdapter);

                        // The page indicator appears only for two or more banners. Its selected
                        // and unselected dots are 15 by 15 pixel views, and the pager reports
                        // scroll progress to it so the highlight follows the swipe.
                        if (allBanner.size() > 1) {
                            indicator.setVisibility(View.VISIBLE);

                            indicator.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
                                @Override
                                public View invoke(FrameLayout frameLayout) {
                                    View highlighter = new View(getContext());
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(15, 15);
                                    highlighter.setLayoutParams(params);
                                    highlighter.setBackgroundResource(R.drawable.circle_blue_bg);
                                    return highlighter;
                                }
                            });

                            indicator.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
                                @Override
                                public View invoke(LinearLayout linearLayout) {
                                    View highlighter = new View(getContext());
                                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(15, 15);
                                    highlighter.setLayoutParams(params);
                                    highlighter.setBackgroundResource(R.drawable.circle_white_bg_25dp);
                                    return highlighter;
                                }
                            });
                            bannerViewPager.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
                                @Override
                                public Unit invoke(Integer integer, Float positionOffset) {
                                    indicator.onPageScrolled(integer, positionOffset);
                                    return Unit.INSTANCE;
                                }
                            });
                            // The indicator count comes from the pager rather than from the list
                            // size.
                            indicator.updateIndicatorCounts(bannerViewPager.getIndicatorCount());
                        } else {
                            indicator.setVisibility(View.GONE);
                        }
                    } else {
                        bannerViewPager.setVisibility(View.GONE);
                        indicator.setVisibility(View.GONE);

                    }
                }
                // The registration marker on the activity is used once: it is cleared after the
                // first successful load.
                if (((MainActivity) mActivity).fromExtra != null && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
                    ((MainActivity) mActivity).fromExtra = "";
                }

                // A missing announcement hides the bar, which also removes any announcement shown
                // earlier.
                if (dashBoardHomeResponseBean.response.announcement == null) {
                    aRlayout.setVisibility(View.GONE);
                } else {
                    aRlayout.setVisibility(View.VISIBLE);
                    anoncetext.setText(dashBoardHomeResponseBean.response.announcement.message);
                }

                /*store closing time in preferences*/
                AppPreference.INSTANCE.setDefaultAmount(dashBoardHomeResponseBean.payment_default_amount);
                AppPreference.INSTANCE.setClosingTime(dashBoardHomeResponseBean.closing_ts);
                // A zero team limit from the server is treated as missing and replaced by 4 before
                // storing, so the stored classic limit is never zero.
                if (dashBoardHomeResponseBean.max_teams == 0) {
                    dashBoardHomeResponseBean.max_teams = 4;
                }
                if (dashBoardHomeResponseBean.max_teams_other == 0) {
                    dashBoardHomeResponseBean.max_teams_other = 4;
                }

                AppPreference.INSTANCE.setSportMaxTeamClassic(dashBoardHomeResponseBean.max_teams);

                /*update timer and application time*/
                serverTimestamp = Integer.parseInt(dashBoardHomeResponseBean.server_timestamp);
                ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                /*check match list and add to adapter*/
                if (dashBoardHomeResponseBean.response.matches != null) {
                    teamImages = dashBoardHomeResponseBean.file_path.team_images;

                    // The empty state is shown, and parsing stops, only when both matches and
                    // quizzes are empty. An empty match list with quizzes still goes on, and the
                    // quizzes then become the whole list.
                    if (dashBoardHomeResponseBean.response.matches.size() <= 0) {
                        if (dashBoardHomeResponseBean.response.quizes == null || dashBoardHomeResponseBean.response.quizes.size() <= 0) {
                            ll_content_data.setVisibility(View.GONE);
                            ll_progress.setVisibility(View.GONE);
                            ll_no_match_found.setVisibility(View.VISIBLE);
                            tv_select_match.setVisibility(View.GONE);
                            return;
                        }
                    }
                    tv_select_match.setVisibility(View.VISIBLE);
                    ll_no_match_found.setVisibility(View.GONE);
                    matches.clear();
                    matches.addAll(dashBoardHomeResponseBean.response.matches);

                    // Each match is flagged 1 when any active ticket has the same match key, and
                    // the inner loop stops at the first hit. Matches without a ticket keep
                    // whatever flag the parsed object came with, while a response with no tickets
                    // resets every flag to 0.
                    if (dashBoardHomeResponseBean.response.user_tickets != null && dashBoardHomeResponseBean.response.user_tickets.size() > 0) {
                        active_tickets.clear();
                        active_tickets.addAll(dashBoardHomeResponseBean.response.user_tickets);

                        for (int i = 0; i < matches.size(); i++) {
                            for (int j = 0; j < active_tickets.size(); j++) {
                                if (matches.get(i).match_key.equals(active_tickets.get(j).match_key)) {
                                    matches.get(i).isTiketAvailable = 1;
                                    break;
                                }
                            }
                        }

                    } else {

                        for (int i = 0; i < matches.size(); i++) {
                            matches.get(i).isTiketAvailable=0;
                        }

                    }

                    // Quizzes are sorted by match_show_index in ascending order and then inserted
                    // one by one at that 1-based index, so earlier insertions shift the list
                    // before later ones are placed. For example, with three matches and quizzes at
                    // indexes 2 and 6, the first goes to position 1, making four items. The second
                    // is appended at the end, since 5 is more than 4.
                    if (dashBoardHomeResponseBean.response.quizes != null && dashBoardHomeResponseBean.response.quizes.size() > 0) {
                        quizzesList.clear();
                        quizzesList.addAll(dashBoardHomeResponseBean.response.quizes);
                        if (quizzesList.size() > 1) {
                            Collections.sort(quizzesList, new Comparator<Matches>() {
                                @Override
                                public int compare(Matches quiz1, Matches quiz2) {
                                    return Integer.valueOf(quiz1.match_show_index).compareTo(quiz2.match_show_index);
                                }
                            });
                        }

                        for (int i = 0; i < quizzesList.size(); i++) {
                            // The "quiz" format is what clickFirstMatch checks to skip a quiz row.
                            quizzesList.get(i).match_format = "quiz";
                            //add to match list at the position given by the server
                            Matches quiz = new Matches();
                            quiz = quizzesList.get(i);
                            if (quiz.match_show_index - 1 <= matches.size()) {
                                matches.add(quiz.match_show_index - 1, quiz);
                            } else {
                                matches.add(quiz);
                            }
                        }
                    }
                    // The recycled view pool is cleared before the full refresh, so cached row
                    // views are dropped rather than rebound.
                    recyclerview.getRecycledViewPool().clear();
                    listAdapter.notifyDataSetChanged();
                } else {
                    // A null match list keeps the current rows and shows the server message as a
                    // toast.
                    ll_progress.setVisibility(View.GONE);
                    Toast.makeText(mActivity, dashBoardHomeResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                ll_progress.setVisibility(View.GONE);

                new DialogHelper().showAlertMessage(mActivity, dashBoardHomeResponseBean.message);
            }
        } else {
            ll_progress.setVisibility(View.GONE);
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * These static accessors let code that holds a fragment reference read or change its pager,
     * flags and banners, and trigger a reload.
     */
    public static LoopingViewPager getBannerPager(SportsHomeFragment sportsHomeFragment) {
        return sportsHomeFragment.bannerViewPager;
    }

    public static boolean setAutoScrollFlag(SportsHomeFragment sportsHomeFragment, boolean b) {
        // Returns the value just assigned, as an assignment expression does.
        return sportsHomeFragment.isBannerAutoScroll = b;
    }

    public static boolean setRequestRefresh(SportsHomeFragment sportsHomeFragment, boolean b) {
        return sportsHomeFragment.isRequestRefreshed = b;
    }

    /**
     * Reloads with whatever refresh flag is current, so callers set it first with
     * setRequestRefresh to choose whether banners are rebuilt.
     */
    public static void reLoadDashBoard(SportsHomeFragment sportsHomeActivity) {
        sportsHomeActivity.hitDashBoardAPI();
    }

    public static ArrayList getAllBanners(SportsHomeFragment sportsHomeActivity) {
        return sportsHomeActivity.allBanner;
    }

    public static CustomShapePagerIndicator getPagerIndicator(SportsHomeFragment sportsHomeFragment) {
        return sportsHomeFragment.indicator;
    }

    /**
     * With one banner or none, nothing is paused. Otherwise clearing the flag stops onResume from
     * restarting scrolling until swipe refresh sets it again.
     */
    public void stopBannerAutoScroll() {
        if (allBanner != null && allBanner.size() > 1) {
            isBannerAutoScroll = false;
            bannerViewPager.pauseAutoScroll();
        }
    }

    /**
     * Becoming visible reports a screen view: code "5" reports the basketball screen and every
     * other code the baseball screen. Becoming hidden is not tracked.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        if (visible) {
            if (sportType.equals("5")) {
                AnalyticsHelper.trackScreen(AnalyticsHelper.basketballScreen);
            } else{
                AnalyticsHelper.trackScreen(AnalyticsHelper.baseballScreen);
            }
        }
    }

    /**
     * Simulates a tap on the first match row, and uses the second row when a quiz sits first. If
     * the list holds only that quiz, nothing is clicked. The row must already be laid out, because
     * the view holder is looked up by adapter position.
     */
    public void clickFirstMatch() {
        if (matches != null && matches.size() > 0) {
            if (matches.get(0).match_format.equals("quiz")) {
                if (matches.size() > 1) {
                    recyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
                }
            } else {
                recyclerview.findViewHolderForAdapterPosition(0).itemView.performClick();
            }
        }
    }

    /**
     * The shimmer and the content swap visibility, so exactly one of them is shown after each
     * call.
     */
    public final void showShimmerLoading() {
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        shimmerFrameLayout.startShimmer();
    }

    public void hideShimmerLoading() {
        shimmerFrameLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        shimmerFrameLayout.stopShimmer();
    }
}
