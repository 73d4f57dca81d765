/*
 * Shows the football home screen, which is filled from a single dashboard request: a banner pager,
 * an announcement strip, badge counts in the parent HomePageContainer, and a match list with
 * quizzes merged in. onCreateView shows a shimmer placeholder and initViews binds the views.
 * initVariables then builds the adapter and URL and sends the request, so it needs the views that
 * initViews set. ApiRequest reports back through the INetworkEvent callbacks, which hide the
 * shimmer, and only a response to dashboardUrl reaches parseDashboardResponse. The matches list is
 * the one passed to MatchAdapter; parsing refills it in place and then notifies the adapter.
 */
package com.brareno.Football.FootballFragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.football.adapters.FootballBannerAdapter;
import app.football.adapters.MatchAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class FootballHomeFragment extends BaseFragment implements INetworkEvent {

    /**
     * Server clock from the last good response, passed to the application timer.
     */
    public int serverTimestamp;
    public String promotionImagesPath = "";
    public String teamImagesPath;
    /**
     * Same list instance that MatchAdapter was built with, so it is refilled in place and never
     * reassigned.
     */
    public ArrayList<Matches> matches;
    public ArrayList<ActiveTickets> activeTickets;
    public LinearLayout progressLayout;
    public LinearLayout contentLayout;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public View noMatchView;
    public RecyclerView matchList;
    public MatchAdapter matchAdapter;
    public String seasonKey = "";
    public SwipeRefreshLayout swipeRefresh;
    public Dialog progressDialog;
    /**
     * False until the first onResume, which follows the request already sent by initVariables.
     */
    public boolean hasResumed = false;
    public FootballBannerAdapter bannerAdapter;
    public String dashboardUrl;
    /**
     * Set to true by swipe refresh and by later resumes; while true and banners exist, parsing
     * keeps the current banners.
     */
    public boolean forceReload;
    public ArrayList<Matches> quizes;
    public ShimmerFrameLayout shimmerLayout;
    public View rootLayout;
    /**
     * Read by onResume; cleared by pauseBannerScroll and set again by swipe refresh.
     */
    public boolean autoScrollEnabled = true;

    /**
     * Variable Initialization
     */
    @Override
    public void initVariables() {

        // matchList must already be set by initViews, because it is dereferenced a few lines
        // below.
        matches = new ArrayList<>();
        activeTickets = new ArrayList<>();

        matchAdapter = new MatchAdapter(mActivity, matches, this, null);
        matchAdapter.setHasStableIds(true);
        matchList.setNestedScrollingEnabled(false);
        matchList.setAdapter(matchAdapter);
        // onNetworkCallCompleted matches responses by comparing against this exact string, so it
        // must not change while a request is pending. seasonKey is still empty unless it was set
        // before this call.
        dashboardUrl = "https://fbapi.fantasyapp.example/football/match?option=get_home_v1&season_key=" + seasonKey + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&only_upcomings=1&screen_msg=1";
        // Starts false so the first parsed response builds the banners.
        forceReload = false;
        hitDashBoardAPI();

    }

    /**
     * Views of current fragment are initialised here
     */
    @Override
    public void initViews() {
        // getView is only non-null once onCreateView has returned a view.
        View view = getView();
        quizes = new ArrayList<>();

        announcementLayout = view.findViewById(R.id.announcement);
        announcementText = view.findViewById(R.id.tv_anouncment);
        // The close icon routes to onClick in this fragment.
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        contentLayout = view.findViewById(R.id.ll_content_data);
        progressLayout = view.findViewById(R.id.ll_progress);
        noMatchView = view.findViewById(R.id.ll_no_match_found);

        matchList = view.findViewById(R.id.recyclerview);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        matchList.setLayoutManager(layoutManager);

        bannerPager = view.findViewById(R.id.looping_view_pager);
        pagerIndicator = view.findViewById(R.id.indicator);

        // These lists are created here and later cleared and refilled by parseDashboardResponse,
        // so parsing needs initViews to have run first.
        allBanners = new ArrayList<>();
        banners = new ArrayList<>();
        firstTimeBanners = new ArrayList<>();

        // Pull to refresh restarts the banner scroll when there is more than one banner. It
        // refetches with forceReload set, so the banners already shown stay in place.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (allBanners != null && allBanners.size() > 1) {
                    if (bannerPager != null) {
                        autoScrollEnabled = true;
                        bannerPager.resumeAutoScroll();
                    }
                }
                forceReload = true;
                hitDashBoardAPI();
            }
        });
        // Hidden until a response with matches or quizzes makes it visible.
        selectMatchText = (TextView) view.findViewById(R.id.tv_select_match);
        selectMatchText.setVisibility(View.GONE);
    }
    public TextView selectMatchText;

    /**
     * Called when it has no match now
     */
    public void noMatchList() {
        // Swaps the content and the spinner for the empty-state view, like the branch in
        // parseDashboardResponse that handles an empty result, except that the select-match label
        // is left unchanged.
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        noMatchView.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores the flag; the pager changes on the next onResume.
     */
    public void setAutoScrollEnabled(boolean isEnabled) {
        autoScrollEnabled = isEnabled;
    }

    @Override
    public void onClick(View view) {
        // Only the announcement close icon is handled. The strip stays hidden until a later
        // response carries an announcement.
        switch (view.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The shimmer and root views are looked up here because showShimmer and hideShimmer need
        // them before initViews runs.
        View view = inflater.inflate(R.layout.football_fragment_home, container, false);

        shimmerLayout = view.findViewById(R.id.shimmer_root);
        rootLayout = view.findViewById(R.id.rl_root);

        showShimmer();
        return view;
    }

    /**
     * Network activity completion callback to this fragment
     *
     * @param request  request url
     * @param response response back
     */
    @Override
    public void onNetworkCallCompleted(String request, String response) {
        // Runs for every completed request, not only the dashboard one.
        hideShimmer();
        AppUtils.logDebug("Network_success", request + " " + response);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        try {
            dismissProgressDialog();

            // Responses for any other URL are only logged.
            if (request.equals(dashboardUrl)) {
                parseDashboardResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Network Error Callback when api called gets some error
     *
     * @param request  request url
     * @param response error message back
     */
    @Override
    public void onNetworkCallError(String request, String response) {
        // No response will arrive, so the shimmer, dialog, spinner and refresh indicator are all
        // reset here.
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", request + " " + response);

    }

    /**
     * Called on start of an network request
     *
     * @param url request url
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        // Every request start, including swipe refresh, hides the content behind the shimmer until
        // a completed or failed response calls hideShimmer.
        showShimmer();

    }

    @Override
    public void onPause() {
        // Auto scroll always stops while paused; onResume restarts it only if autoScrollEnabled is
        // still true.
        bannerPager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only records that it happened, because initVariables already sent the
        // request. Later resumes refetch only while the parent's "3" tab is selected, and set
        // forceReload so the banners are kept.
        if (hasResumed) {
            if (((HomePageContainer) getParentFragment()).isTabSelected("3")) {
                forceReload = true;
                hitDashBoardAPI();
            }
        } else {
            hasResumed = true;
        }

        // A pause made through pauseBannerScroll survives resume, because it clears this flag.
        if (autoScrollEnabled) {
            bannerPager.resumeAutoScroll();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter cancels the match timers; initVariables builds a new one with the
        // next view.
        matchList.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Remove dialog from UI
     */
    public final void dismissProgressDialog() {
        // Set to null after dismissing, so repeated calls do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Internet available to call Dashboard api and create request
     */
    public final void hitDashBoardAPI() {
        // When online, a GET is sent with an empty request bean and this fragment as the listener.
        // When offline no callback will follow, so the refresh, spinner and shimmer are undone
        // here before the error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            DashBoardHomeRequestBean requestBean = new DashBoardHomeRequestBean();
            ApiRequest apiRequest = new ApiRequest(dashboardUrl, "get", this, mActivity);
            apiRequest.execute(requestBean);
        } else {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            hideShimmer();
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Clicks the first match card in the list, skipping a leading quiz
     */
    public void clickFirstMatch() {
        // Quiz rows are tagged with match_format "quiz" during parsing. For example, with [quiz,
        // A, B] the row for A at position 1 is clicked, and with [A, ...] the row at position 0 is
        // clicked.
        if (matches != null && matches.size() > 0) {
            if (!matches.get(0).match_format.equals("quiz")) {
                matchList.findViewHolderForAdapterPosition(0).itemView.performClick();
            } else {
                if (matches.size() > 1) {
                    matchList.findViewHolderForAdapterPosition(1).itemView.performClick();
                }
            }
        }
    }

    /**
     * Lets child views switch sport through the parent container.
     */
    public void changeSportType(int sportId) {
        ((HomePageContainer) getParentFragment()).selectSportTab(sportId);
    }

    /**
     * Banners from the response's banners list, sorted by BannerDetailBean's natural order.
     */
    public ArrayList<BannerDetailBean> banners;
    /**
     * Banners from first_time_banner, sorted the same way and shown ahead of the regular ones.
     */
    public ArrayList<BannerDetailBean> firstTimeBanners;
    /**
     * The list the pager shows: an optional debut banner, then the first-time banners, then the
     * regular banners.
     */
    public ArrayList<BannerDetailBean> allBanners;
    public LoopingViewPager bannerPager;
    public CustomShapePagerIndicator pagerIndicator;

    /**
     * Parsing Dashboard Api response of current fragment
     *
     * @param response response back
     */
    public final void parseDashboardResponse(String response) {
        // A null result from fromJson leads to the generic alert at the end of this method.
        DashBoardHomeResponseBeanKF dashBoard = DashBoardHomeResponseBeanKF.fromJson(response);
        if (dashBoard != null) {
            ((MainActivity)mActivity).updateNotificationCount(dashBoard.new_notifications);
            // status is compared as a string, so only the exact text "200" counts as success.
            if (dashBoard.status.equals("200")) {
                HomePageContainer parentFragment = (HomePageContainer) getParentFragment();
                // Each lineup count goes to the parent badge with the same tab id; "3" is also the
                // id onResume checks.
                parentFragment.updateLineupCountBadge("1", dashBoard.response.cc_lineups);
                parentFragment.updateLineupCountBadge("2", dashBoard.response.kb_lineups);
                parentFragment.updateLineupCountBadge("3", dashBoard.response.fb_lineups);
                parentFragment.updateLineupCountBadge("5", dashBoard.response.bk_lineups);
                parentFragment.updateLineupCountBadge("6", dashBoard.response.bs_lineups);

                contentLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                noMatchView.setVisibility(View.GONE);

                // Banners are rebuilt while forceReload is false or no banners are held yet. Swipe
                // refresh and later resumes set it to true, and only initVariables clears it, so the
                // pager keeps the first banners that were shown.
                if (!forceReload || allBanners.isEmpty()) {

                    // The held list is replaced only when the response has a non-empty one;
                    // otherwise the previous banners are kept.
                    ArrayList<BannerDetailBean> responseBanners = dashBoard.response.banners;
                    if (responseBanners != null && responseBanners.size() > 0) {
                        this.banners.clear();
                        this.banners.addAll(dashBoard.response.banners);
                        Collections.sort(this.banners);
                    }
                    ArrayList<BannerDetailBean> responseFirstTimeBanners = dashBoard.response.first_time_banner;
                    if (responseFirstTimeBanners != null && responseFirstTimeBanners.size() > 0) {
                        this.firstTimeBanners.clear();
                        this.firstTimeBanners.addAll(dashBoard.response.first_time_banner);
                        Collections.sort(this.firstTimeBanners);
                    }

                    // Rebuilt from scratch on each pass, so first-time banners always come before
                    // regular ones.
                    allBanners.clear();
                    allBanners.addAll(firstTimeBanners);
                    allBanners.addAll(banners);

                    // The debut banner goes first only if it is present, the stored classic count
                    // is 0 and bonus_cash parses above zero. For example, "50" gives 50.0, which
                    // qualifies, while a missing value leaves bonus at 0. Text that is not a
                    // number makes parseFloat throw, and the exception is caught in
                    // onNetworkCallCompleted.
                    if (dashBoard.response.debute != null && AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.football_classic_count.toString()) == 0){
                        float bonus = 0;
                        if (dashBoard.this_user != null && dashBoard.this_user.bonus_cash != null){
                            bonus = Float.parseFloat(dashBoard.this_user.bonus_cash);
                        }
                        if (bonus > 0){
                            allBanners.add(0, dashBoard.response.debute);
                        }
                    }

                    if (allBanners != null && allBanners.size() > 0) {
                        bannerPager.setVisibility(View.VISIBLE);

                        // The team image path is also saved as the player base image path in
                        // preferences.
                        promotionImagesPath = dashBoard.file_path.promotion_images;
                        AppPreference.INSTANCE.setPlayerBaseImagePath(dashBoard.file_path.team_images);
                        // A new adapter is set each time the banners are rebuilt, holding this
                        // fragment as a reference.
                        bannerAdapter = new FootballBannerAdapter(allBanners, true, promotionImagesPath, getActivity(), this);
                        bannerPager.setAdapter(bannerAdapter);

                        // A single banner shows no indicator, matching the more-than-one checks in
                        // pauseBannerScroll and the refresh listener.
                        if (allBanners.size() > 1) {
                            pagerIndicator.setVisibility(View.VISIBLE);

                            // Dots are 15 by 15 pixels, because FrameLayout.LayoutParams sizes are
                            // in pixels; the highlighter uses the blue circle.
                            pagerIndicator.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
                                @NonNull
                                @Override
                                public View invoke(FrameLayout container) {
                                    View highlighterView = new View(getContext());
                                    highlighterView.setLayoutParams(new FrameLayout.LayoutParams(15, 15));
                                    highlighterView.setBackgroundResource(R.drawable.circle_blue_bg);
                                    return highlighterView;
                                }
                            });
                            pagerIndicator.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
                                @NonNull
                                @Override
                                public View invoke(LinearLayout container) {
                                    View unSelectedView = new View(getContext());
                                    unSelectedView.setLayoutParams(new FrameLayout.LayoutParams(15, 15));
                                    unSelectedView.setBackgroundResource(R.drawable.circle_white_bg_25dp);
                                    return unSelectedView;
                                }
                            });
                            // Pager scroll progress drives the indicator, so the highlighter
                            // slides between dots.
                            bannerPager.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
                                @Override
                                public Unit invoke(Integer selectingPosition, Float progress) {
                                    pagerIndicator.onPageScrolled(selectingPosition, progress);
                                    return Unit.INSTANCE;
                                }
                            });
                            // The dot count comes from the pager rather than from
                            // allBanners.size().
                            pagerIndicator.updateIndicatorCounts(bannerPager.getIndicatorCount());
                        } else {
                            pagerIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        bannerPager.setVisibility(View.GONE);
                        pagerIndicator.setVisibility(View.GONE);
                    }
                }

                // The REGISTER extra is consumed once and replaced with an empty string.
                if (((MainActivity) mActivity).fromExtra != null && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
                    ((MainActivity) mActivity).fromExtra = "";
                }

                // The strip is shown again whenever a response has an announcement, even after the
                // user closed it.
                if (dashBoard.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(dashBoard.response.announcement.message);
                }
                AppPreference.INSTANCE.setDefaultAmount(dashBoard.payment_default_amount);
                AppPreference.INSTANCE.setClosingTime(dashBoard.closing_ts);

                // Zero falls back to 4 (a response with max_teams 0 stores 4). max_teams_other
                // gets the same default but is not stored here.
                if (dashBoard.max_teams == 0) {
                    dashBoard.max_teams = 4;
                }
                if (dashBoard.max_teams_other == 0) {
                    dashBoard.max_teams_other = 4;
                }
                AppPreference.INSTANCE.setFootballMaxTeamClassic(dashBoard.max_teams);
                // parseInt throws on non-numeric text, which the catch in onNetworkCallCompleted
                // handles; otherwise the application timer restarts from the server time.
                serverTimestamp = Integer.parseInt(dashBoard.server_timestamp);
                ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                // A null match list shows the server message as a toast instead of changing the
                // list.
                if (dashBoard.response.matches != null) {
                    teamImagesPath = dashBoard.file_path.team_images;
                    // Either regular matches or quizzes are enough to show the list.
                    if (dashBoard.response.matches.size() > 0 || (dashBoard.response.quizes != null && dashBoard.response.quizes.size() > 0)) {
                        selectMatchText.setVisibility(View.VISIBLE);
                        noMatchView.setVisibility(View.GONE);
                        matches.clear();
                        matches.addAll(dashBoard.response.matches);
                        /* User Ticket */
                        if (dashBoard.response.user_tickets != null && dashBoard.response.user_tickets.size() > 0) {
                            activeTickets.clear();
                            activeTickets.addAll(dashBoard.response.user_tickets);
                            for (int i = 0; i < matches.size(); i++) {
                                for (int t = 0; t < activeTickets.size(); t++) {

                                    if (matches.get(i).match_key.equals(activeTickets.get(t).match_key)) {
                                        matches.get(i).isTiketAvailable = 1;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Without tickets, every match is reset to 0.
                            for (int t = 0; t < matches.size(); t++) {
                                matches.get(t).isTiketAvailable = 0;
                            }
                        }

                        /* Quizes */
                        if (dashBoard.response.quizes != null && dashBoard.response.quizes.size() > 0) {
                            quizes.clear();
                            quizes.addAll(dashBoard.response.quizes);

                            if (quizes.size() > 1) {
                                // Sorted ascending by match_show_index, so earlier inserts shift
                                // only positions after them.
                                Collections.sort(quizes, new Comparator<Matches>() {
                                    @Override
                                    public int compare(Matches matches, Matches t1) {
                                        return Integer.valueOf(matches.match_show_index).compareTo(t1.match_show_index);
                                    }
                                });
                            }

                            // Insert each quiz at its 1-based show index, or append it when the index is past the end
                            for (int i = 0; i < quizes.size(); i++) {
                                // This tag is what clickFirstMatch checks to skip quiz rows.
                                quizes.get(i).match_format = "quiz";
                                Matches quizMatch = new Matches();
                                quizMatch = quizes.get(i);
                                // match_show_index is 1-based. With 3 matches, index 2 inserts at
                                // position 1, index 4 inserts at position 3 (the end), and index 9
                                // is appended. Because insertion runs in ascending order, quizzes
                                // with indexes 2 and 3 land at positions 1 and 2.
                                if (quizMatch.match_show_index - 1 <= matches.size()) {
                                    matches.add(quizMatch.match_show_index - 1, quizMatch);
                                } else {
                                    matches.add(quizMatch);
                                }
                            }
                        }
                        // Cached row views are dropped, so every row is created again for the
                        // merged list before the full notify.
                        matchList.getRecycledViewPool().clear();
                        matchAdapter.notifyDataSetChanged();

                    } else {
                        // Both lists are empty, so only the no-match view stays.
                        contentLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchView.setVisibility(View.VISIBLE);
                        selectMatchText.setVisibility(View.GONE);

                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(mActivity, dashBoard.message, Toast.LENGTH_SHORT).show();
                }

            } else {
                // A parsed response with any other status shows its server message in an alert.
                progressLayout.setVisibility(View.GONE);
                DialogHelper dailogHelper = new DialogHelper();
                dailogHelper.showAlertMessage(mActivity, dashBoard.message);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            DialogHelper dailogHelper = new DialogHelper();
            dailogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Does nothing with one banner or none. Clearing the flag keeps onResume from restarting the
     * scroll until swipe refresh sets it again.
     */
    public void pauseBannerScroll(){
        if (allBanners != null && allBanners.size() > 1){
            autoScrollEnabled = false;
            bannerPager.pauseAutoScroll();
        }
    }

    /**
     * Removes by object equality and restarts the application timer from its stored server time;
     * the adapter is not notified here.
     */
    public void removeMatch(Matches match, int matchPosition) {
        matches.remove(match);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    /**
     * The shimmer and the real layout are shown one at a time; hideShimmer reverses each step.
     */
    public final void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        shimmerLayout.startShimmer();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Tracks the football screen each time this page becomes visible.
        if (menuVisible) AnalyticsHelper.trackScreen(AnalyticsHelper.footballScreen);
    }

    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
    }

}
