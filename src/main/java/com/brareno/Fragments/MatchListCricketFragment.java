/*
 * Shows the cricket match list on the home tab, with a banner pager, an announcement bar and an
 * inning filter above it. A dashboard request fills banners, announcements, preference values and
 * the match list, and swipe-to-refresh or a later resume sends it again. Every request goes
 * through ApiRequest with this fragment as INetworkEvent, and onNetworkCallCompleted routes each
 * reply by its URL to the dashboard parser, the match close-info update or the tourney dialog. The
 * parser flattens matches into matchKeysList, the list the adapter shows, hiding child matches
 * whose parent is present and inserting quiz cards at their show index. allMatchList keeps that
 * full list and childMatchList the child matches, so the inning filter can swap between them,
 * while checkTutorials picks a coach-mark showcase built from the helper classes in this package.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.graphics.Color;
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
import com.brareno.bean.responsebean.DashBoardHomeResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.CricketBeans.ChildResponseBean.TourneyMatchDetail;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ParentResponseBean.TourneyMatchResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;

import app.adapters.HomeBannerAdapter;
import app.adapters.MatchListAdapter;
import app.adapters.TourneyMatchAdapter;
import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.listener.DismissListener;

public class MatchListCricketFragment extends BaseFragment implements INetworkEvent {
    /**
     * matchList holds the raw matches of the last dashboard reply; matchKeysList is the list bound
     * to the adapter, and childMatchList holds the matches that have a parent key.
     */
    public ArrayList<Matches> matchList,
            matchKeysList, childMatchList;
    /**
     * Full display list, built before any inning filter is applied, so the filter can be cleared
     * without another request.
     */
    public ArrayList<Matches> allMatchList;
    /**
     * Keys of every match in the last reply, used to test whether a child match's parent is in the
     * same reply.
     */
    public ArrayList<String> matchKeys;
    public LinearLayout contentLayout, progressLayout;
    public RelativeLayout announcementLayout;
    public View noMatchView;
    public RecyclerView homeRecyclerView;
    public long serverTimeStamp;
    /**
     * Handed to DialogHelper by the tutorial listeners so tutorial update replies come back to
     * this fragment's network callbacks.
     */
    public INetworkEvent mNetworkInterface = this;
    public MatchListAdapter matchListAdapter;
    public ShimmerFrameLayout shimmer;
    public View root;
    public CustomShapePagerIndicator viewPagerCountDots;
    public LoopingViewPager pagerBanner;
    public HomeBannerAdapter pagerBannerAdapter;
    /**
     * Tells onResume whether to restart banner auto-scroll; pauseBannerAutoScroll clears it and
     * enableScroll or a swipe refresh sets it again.
     */
    public boolean isBannerScrolled = true;
    public FancyShowCaseView firstShowCase, secondShowCase, sessionTutorial;
    /**
     * One-shot guard: the first tutorial shown clears it, so this fragment instance shows at most
     * one of the two coach-mark tutorials.
     */
    public boolean tutorial = true;
    /**
     * Queue of the two first-session showcases; the skip and got-it listeners cancel it.
     */
    public FancyShowCaseQueue sequence;
    /**
     * Base path for promotion images, taken from the dashboard reply's file paths and passed to
     * the banner adapter.
     */
    public String promotionImages = "";

    /**
     * bannerList is what the pager shows: debut banners when they apply, then first-time banners,
     * then home banners.
     */
    public ArrayList<BannerDetailBean> bannerList, homeBannerList, firstTimeBannerList;
    public LinearLayoutManager mLayoutManager;
    /**
     * Set to 1 by the first-session tutorial and 2 by the later-session tutorial.
     */
    public int mSessionTutorialID;
    /**
     * Dashboard URL of the last request, kept so onNetworkCallCompleted can recognise its reply by
     * exact string equality.
     */
    public String strMatchListUrl = "";
    public TextView matchCountText, inningFilterText;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<ActiveTickets> ticketsList;
    public RelativeLayout filterLayout;
    public String mTourneyType;
    public ArrayList<Matches> quizList;
    public boolean hasResumed = false;
    public String lastRequestKey = "";
    public Dialog progressDialog;
    public String mTeamImagesPath;
    /**
     * False on the first dashboard load and true on refresh or resume; when true the parser leaves
     * the banners as they are.
     */
    public boolean refreshContent;
    /**
     * Index into matchKeysList whose start time is overwritten by the admin match reply.
     */
    public int mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The shimmer placeholder shows from creation until the first network reply or error hides
        // it.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        shimmer = view.findViewById(R.id.shimmer_root);
        root = view.findViewById(R.id.rl_root);
        showShimmer();
        return view;
    }

    /**
     * Swaps the content root for the animated shimmer; called for every request that starts.
     */
    public final void showShimmer() {
        shimmer.setVisibility(View.VISIBLE);
        root.setVisibility(View.GONE);
        shimmer.startShimmer();
    }

    /**
     * Reverse of showShimmer: shows the content root and stops the animation.
     */
    public void hideShimmer() {
        shimmer.setVisibility(View.GONE);
        root.setVisibility(View.VISIBLE);
        shimmer.stopShimmer();
    }

    /**
     * Requires the parent fragment to be a HomePageContainer; any other parent throws
     * ClassCastException.
     */
    public void changeSportType(int i) {
        ((HomePageContainer) getParentFragment()).selectSportTab(i);
    }

    /**
     * Nulling the field makes a second call a no-op and lets the next tourney request create a
     * fresh dialog.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    //================================================

    public void hitDashBoardAPI() {
        // Sends the dashboard request when a network is available; the reply reaches
        // onNetworkCallCompleted and, because the URL matches strMatchListUrl,
        // parseDashboardResponse.
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            RequestBean requestBean = new RequestBean();
            // The user id is part of the URL, so the stored string must be rebuilt here on each
            // request for the reply to match.
            strMatchListUrl = "https://api.sportsapp.example/cricket/matches?user_id=" + AppPreference.INSTANCE.getUserID();
            ApiRequest apiAsyncRequest = new ApiRequest(strMatchListUrl, "get", this, mActivity);
            apiAsyncRequest.execute(requestBean);
        } else {
            // Offline path: stops any running pull-to-refresh spinner and hides the progress area
            // before showing the generic error dialog.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Needs homeRecyclerView from initViews, so initViews must have run before this method.
     */
    @Override
    public void initVariables() {
        quizList = new ArrayList<>();
        matchList = new ArrayList<>();
        matchKeys = new ArrayList<>();
        matchKeysList = new ArrayList<>();
        allMatchList = new ArrayList<>();
        childMatchList = new ArrayList<>();
        ticketsList = new ArrayList<>();
        // The adapter is bound to matchKeysList itself, so every filter change and reload must
        // clear and refill that same list rather than replace it.
        matchListAdapter = new MatchListAdapter(mActivity, matchKeysList, this, null);
        matchListAdapter.setHasStableIds(true);
        homeRecyclerView.setNestedScrollingEnabled(false);
        homeRecyclerView.setAdapter(matchListAdapter);
        refreshContent = false;
        // Starts the first dashboard load with refreshContent false, so the banners are built on
        // this load.
        hitDashBoardAPI();
    }

    /**
     * Uses getView(), so it must run after onCreateView has returned the layout.
     */
    @Override
    public void initViews() {
        // root View
        View homeView = getView();

        // Announcement
        announcementLayout = homeView.findViewById(R.id.announcement);
        tvAnouncment = homeView.findViewById(R.id.tv_anouncment);
        // Close, inning filter and select-match clicks all come to this fragment's onClick.
        homeView.findViewById(R.id.iv_close).setOnClickListener(this);

        matchCountText = homeView.findViewById(R.id.tv_count);
        inningFilterText = homeView.findViewById(R.id.tv_inning);
        tvSelectMatch = homeView.findViewById(R.id.tv_select_match);

        tvSelectMatch.setOnClickListener(this);
        // The inning filter starts unselected, meaning the full list is shown.
        inningFilterText.setSelected(false);
        inningFilterText.setOnClickListener(this);
        contentLayout = homeView.findViewById(R.id.ll_content_data);
        progressLayout = homeView.findViewById(R.id.ll_progress);
        noMatchView = homeView.findViewById(R.id.ll_no_match_found);

        // Match list
        homeRecyclerView = homeView.findViewById(R.id.recyclerview);
        refreshLayout = homeView.findViewById(R.id.swipe_refresh);
        mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        homeRecyclerView.setLayoutManager(mLayoutManager);

        pagerBanner = homeView.findViewById(R.id.looping_view_pager);
        viewPagerCountDots = homeView.findViewById(R.id.indicator);
        bannerList = new ArrayList<>();
        homeBannerList = new ArrayList<>();
        firstTimeBannerList = new ArrayList<>();

        // A pull refresh restarts banner auto-scroll when more than one banner exists, then
        // reloads with refreshContent true, so only the list and other data change, not the
        // banners.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getBannerList() != null && getBannerList().size() > 1 && getBannerPager() != null) {
                    isBannerScrolled = true;
                    getBannerPager().resumeAutoScroll();
                }
                refreshContent = true;
                hitDashBoardAPI();
            }
        });

        filterLayout = homeView.findViewById(R.id.ll_filter);
        // Hidden until parseDashboardResponse finds matches or quizzes to show.
        filterLayout.setVisibility(View.GONE);
    }

    //================================================
    public void noMatchList() {
        // With the inning filter on, the filter controls are hidden and a click on the
        // select-match view is simulated, which clears the filter and shows allMatchList;
        // otherwise the empty-state view replaces the content.
        if (inningFilterText != null && inningFilterText.isSelected()) {
            inningFilterText.setVisibility(View.GONE);
            matchCountText.setVisibility(View.GONE);
            tvSelectMatch.performClick();
        } else {
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            noMatchView.setVisibility(View.VISIBLE);
        }
    }

    //================================================
    // RL Announcement
    public TextView tvAnouncment;
    public TextView tvSelectMatch;

    /**
     * All clicks registered in initViews arrive here and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            // Toggles the inning filter: selected shows only childMatchList, unselected restores
            // allMatchList, with the icon and count badge colours switched to match.
            case R.id.tv_inning:
                if (inningFilterText.isSelected()) {
                    inningFilterText.setSelected(false);
                    inningFilterText.setTextColor(getResources().getColor(R.color.colorGrey));
                    inningFilterText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_inning_filter_gray, 0, 0, 0);
                    matchCountText.setTextColor(getResources().getColor(R.color.primary_blue));
                    matchCountText.setBackground(getResources().getDrawable(R.drawable.circle_blue_stock_bg));
                    matchKeysList.clear();
                    matchKeysList.addAll(allMatchList);
                    // The recycled view pool is cleared before notifying the adapter, the same
                    // pair of steps used wherever the displayed list is swapped.
                    homeRecyclerView.getRecycledViewPool().clear();
                    matchListAdapter.notifyDataSetChanged();

                } else {
                    inningFilterText.setSelected(true);
                    inningFilterText.setTextColor(getResources().getColor(R.color.primary_blue));
                    inningFilterText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_inning_filter_blue, 0, 0, 0);
                    matchCountText.setTextColor(getResources().getColor(R.color.white));
                    matchCountText.setBackground(getResources().getDrawable(R.drawable.circle_blue_bg));
                    matchKeysList.clear();
                    matchKeysList.addAll(childMatchList);
                    homeRecyclerView.getRecycledViewPool().clear();
                    matchListAdapter.notifyDataSetChanged();
                }
                break;

            // Only resets the inning filter to the full list; when the filter is already off, this
            // click does nothing.
            case R.id.tv_select_match:
                if (inningFilterText.isSelected()) {
                    inningFilterText.setSelected(false);
                    inningFilterText.setTextColor(getResources().getColor(R.color.colorGrey));
                    inningFilterText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_inning_filter_gray, 0, 0, 0);
                    matchCountText.setTextColor(getResources().getColor(R.color.primary_blue));
                    matchCountText.setBackground(getResources().getDrawable(R.drawable.circle_blue_stock_bg));
                    matchKeysList.clear();
                    matchKeysList.addAll(allMatchList);
                    homeRecyclerView.getRecycledViewPool().clear();
                    matchListAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * The adapter is created in initVariables, so calls before that point are ignored.
     */
    public void refreshAdapter() {
        if (matchListAdapter != null) {
            matchListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Tracks the cricket screen in analytics each time this fragment becomes the visible page.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AnalyticsHelper.trackScreen(AnalyticsHelper.cricketScreen);
        }
    }

    // Clicks the first match row, skipping a leading quiz card
    public void openFirstMatch() {
        // Requires the target row to be laid out, because findViewHolderForAdapterPosition returns
        // null otherwise; when the first item is a quiz and it is the only item, nothing is
        // clicked.
        if (matchKeysList != null && matchKeysList.size() > 0) {
            if (!matchKeysList.get(0).match_format.equals("quiz")) {
                homeRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            } else {
                if (matchKeysList.size() > 1) {
                    homeRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
                }
            }
        }
    }

    /**
     * Every request shows the shimmer, but only tourney requests, recognised by URL prefix, also
     * show a non-cancelable progress dialog.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        showShimmer();
        if (url.startsWith("https://api.sportsapp.example/cricket/tourney_data/")) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    /**
     * Every reply first clears the shimmer, any progress dialog and the refresh spinner, then
     * picks a handler by URL: exact match for the dashboard and admin match URLs, prefix match for
     * tourney data.
     */
    @Override
    public void onNetworkCallCompleted(String url, String output) {
        hideShimmer();
        AppUtils.logDebug("Network_success", url + " " + output);
        dismissProgressDialog();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        try {
            if (url.equals(strMatchListUrl)) {
                parseDashboardResponse(output);
            } else if (url.equals("https://admin.sportsapp.example/match")) {
                try {
                    MatchCloseInfoResponseBean mResponse = MatchCloseInfoResponseBean.fromJson(output);
                    if (mResponse != null) {
                        matchKeysList.get(mPosition).start_date_unix = mResponse.response.start_date_unix;
                        ((BrareNoApplication) mActivity.getApplication()).serverTimeStamp =
                                Long.parseLong(mResponse.server_timestamp);
                        matchListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("https://api.sportsapp.example/cricket/tourney_data/")) {
                TourneyMatchResponseBean responseBean = TourneyMatchResponseBean.fromJson(output);
                if (responseBean != null) {
                    if (responseBean.code == 200) {
                        if (responseBean.response != null && responseBean.response.tourney_data != null && responseBean.response.tourney_data.size() > 0) {
                            showTourneyDialog(responseBean.response.tourney_data);
                        }
                    } else {
                        new DialogHelper().showAlertMessage(mActivity, responseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Any parse or number error from the handlers ends here and only hides the progress
            // area.
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Failures clear the shimmer, any progress dialog, the progress area and the refresh spinner,
     * and are only logged.
     */
    @Override
    public void onNetworkCallError(String url, String error) {
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", url + " " + error);
    }

    /**
     * The first resume only sets hasResumed; each later resume reloads the dashboard with
     * refreshContent true, but only while the parent's tab "1" is selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            if (((HomePageContainer) getParentFragment()).isTabSelected("1")) {
                refreshContent = true;
                hitDashBoardAPI();
            }
        } else
            hasResumed = true;

        // Banner auto-scroll restarts only if pauseBannerAutoScroll has not switched it off.
        if (isBannerScrolled) {
            pagerBanner.resumeAutoScroll();
        }
    }


    @Override
    public void onPause() {
        // Pairs with pagerBanner.resumeAutoScroll() in onResume.
        pagerBanner.pauseAutoScroll();
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter recycles every card, which cancels the cards' countdowns.
        homeRecyclerView.setAdapter(null);
        super.onDestroyView();
    }

    //// COACH MARK CODE
    // First-session tutorial: highlights the sport tabs, then the given match card
    public final void showSequenceTutorial(MatchListAdapter.MatchViewHolder viewHolder, String matchKey) {

        // Any exception while building or showing the showcases is swallowed, leaving no tutorial
        // on screen.
        try {
            // The flag is cleared before building, so even a failed attempt is not retried in this
            // fragment instance.
            if (tutorial) {
                tutorial = false;
                sequence = new FancyShowCaseQueue();
                mSessionTutorialID = 1;
                FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(mActivity);
                builder.focusOn((((HomePageContainer) getParentFragment()).tabLayout));
                builder.focusShape(FocusShape.ROUNDED_RECTANGLE);
                builder.closeOnTouch(true);
                // The first showcase waits 1000 ms before it appears.
                builder.delay(1000);
                builder.disableFocusAnimation();
                // The value passed as matchKey becomes the tutorial id that the skip and got-it
                // listeners submit; checkTutorials passes "1".
                builder.customView(R.layout.custom_layout, new FirstContestTutorialSetup(this, matchKey));
                builder.dismissListener(new DismissListener() {
                    @Override
                    public void onSkipped(String s) {
                        // Don't Implement anything
                    }

                    // Only a dismissal marks tutorial 1 as seen and records the session count in
                    // which it was seen; a skip callback does nothing.
                    @Override
                    public void onDismiss(String s) {
                        AppPreference.INSTANCE.setSeenSessionTut1("1");
                        ((BrareNoApplication) mActivity.getApplicationContext()).sessionForTut1 = AppPreference.INSTANCE.getTutorialSessionCount();
                    }
                });

                firstShowCase = builder.build();

                FancyShowCaseView.Builder builder2 = new FancyShowCaseView.Builder(mActivity);
                builder2.focusOn((viewHolder.topLayout));
                builder2.focusShape(FocusShape.ROUNDED_RECTANGLE);
                builder2.closeOnTouch(true);
                builder2.fitSystemWindows(true);
                builder2.disableFocusAnimation();
                builder2.title("Your first contest is entirely free and Start winning now!");
                builder2.customView(R.layout.custom_layout, new GotItTutorialSetup(this, matchKey));
                secondShowCase = builder2.build();
                // Queue order puts the tab highlight first and the match card highlight second.
                sequence.add(firstShowCase);
                sequence.add(secondShowCase);
                sequence.show();
            }
        } catch (Exception e) {
        }
    }

    // Later-session tutorial highlighting the given match card
    public void showSessionTutorial(MatchListAdapter.MatchViewHolder viewHolder, String matchKey) {
        // Same guard and exception swallowing as showSequenceTutorial, but with a single showcase
        // and no queue.
        try {
            if (tutorial) {
                tutorial = false;
                mSessionTutorialID = 2;
                FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(mActivity);
                builder.focusOn((viewHolder.topLayout));
                builder.focusShape(FocusShape.ROUNDED_RECTANGLE);
                // Touching outside does not close this showcase; the skip button wired by
                // SessionTutorialSetup hides it through dismissShowCase.
                builder.closeOnTouch(false);
                builder.disableFocusAnimation();
                builder.fitSystemWindows(true);
                builder.customView(R.layout.custom_layout, new SessionTutorialSetup(this, matchKey));
                builder.dismissListener(new DismissListener() {
                    @Override
                    public void onSkipped(String s) {
                        // Don't Implement anything
                    }

                    // Dismissal marks tutorial 2 as seen and records the session count for it.
                    @Override
                    public void onDismiss(String s) {
                        AppPreference.INSTANCE.setSeenSessionTut2("1");
                        ((BrareNoApplication) mActivity.getApplicationContext()).sessionForTut2 = AppPreference.INSTANCE.getTutorialSessionCount();
                    }
                });

                sessionTutorial = builder.build();
                sessionTutorial.show();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks a tutorial by session count: sessions 3 to 5 may show the first-session tutorial, only
     * to new users; sessions 6 to 9 may show the later-session tutorial; other counts show
     * nothing.
     */
    public void checkTutorials(MatchListAdapter.MatchViewHolder viewHolder) {
        int sessionCount = AppPreference.INSTANCE.getTutorialSessionCount();
        if (sessionCount >= 3 && sessionCount <= 5) {
            if (AppPreference.INSTANCE.getNewUser()) {
                if (!AppPreference.INSTANCE.getSeenSessionTut1().equals("1")) {
                    if (DialogHelper.shouldShowTutorial("1")) {
                        String order = AppPreference.INSTANCE.getTabOrder();
                        // Finds where tab "1" sits in the saved comma-separated tab order; for
                        // example "2, 1,3" splits into ["2","1","3"], index 1, so the tutorial
                        // shows only when the selected tab index is 1, and an order without "1"
                        // gives -1.
                        int index = Arrays.asList(order.trim().split("\\s*,\\s*")).indexOf("1");
                        if (AppPreference.INSTANCE.getTabSelected() == index) {
                            showSequenceTutorial(viewHolder, "1");
                        }
                    }

                }
            }
        } else if (sessionCount >= 6 && sessionCount <= 9) {
            // Same seen-flag, server and tab checks as above, applied to tutorial 2.
            if (!AppPreference.INSTANCE.getSeenSessionTut2().equals("1")) {
                if (DialogHelper.shouldShowTutorial("2")) {
                    String order = AppPreference.INSTANCE.getTabOrder();
                    int index = Arrays.asList(order.trim().split("\\s*,\\s*")).indexOf("1");
                    if (AppPreference.INSTANCE.getTabSelected() == index) {
                        showSessionTutorial(viewHolder, "2");

                    }
                }
            }
        }
    }

    /**
     * Sets whether onResume restarts banner auto-scroll.
     */
    public void enableScroll(boolean selectedFrag) {
        isBannerScrolled = selectedFrag;
    }

    public ArrayList<BannerDetailBean> getBannerList() {
        return bannerList;
    }

    public LoopingViewPager getBannerPager() {
        return pagerBanner;
    }

    public CustomShapePagerIndicator getBannerIndicator() {
        return viewPagerCountDots;
    }

    public INetworkEvent getNetworkListener() {
        return mNetworkInterface;
    }

    public FancyShowCaseView getFirstShowCase() {
        return firstShowCase;
    }

    /**
     * Applies a dashboard reply: badges and preferences first, then banners on the first load
     * only, the announcement, limits and server time, and finally the match list with its child,
     * ticket, quiz and filter handling.
     */
    public final void parseDashboardResponse(String output) {
        DashBoardHomeResponseBean responseBean = DashBoardHomeResponseBean.fromJson(output);
        // An unparsable reply shows an error only when no matches are on screen yet, so a failed
        // refresh keeps the old list silently.
        if (responseBean == null) {
            progressLayout.setVisibility(View.GONE);

            if (matchKeysList == null || matchKeysList.size() <= 0) {
                new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
            return;
        }

        ((MainActivity) mActivity).updateNotificationCount(responseBean.new_notifications);

        // A non-200 code stops before any list or banner change and shows the server message.
        if (responseBean.code != 200) {
            progressLayout.setVisibility(View.GONE);
            new DialogHelper().showAlertMessage(mActivity, responseBean.message);
            return;
        }

        // Sets the lineup badge on each sport tab by its key; tab "4" is always reset to 0.
        HomePageContainer homePageContainer = (HomePageContainer) getParentFragment();
        homePageContainer.updateLineupCountBadge("1", responseBean.response.lineups.cc);
        homePageContainer.updateLineupCountBadge("2", responseBean.response.lineups.kb);
        homePageContainer.updateLineupCountBadge("3", responseBean.response.lineups.fb);
        homePageContainer.updateLineupCountBadge("5", responseBean.response.lineups.bk);
        homePageContainer.updateLineupCountBadge("6", responseBean.response.lineups.bs);
        homePageContainer.updateLineupCountBadge("4", 0);
        AppPreference.INSTANCE.setNFCCSeasonKey(responseBean.response.nfcc_season_id);
        AppPreference.INSTANCE.setNFCCLeagueID(responseBean.response.nfcc_league_category);
        String worldCupMatchCardText = responseBean.response.nfcc_match_card_text;

        contentLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        noMatchView.setVisibility(View.GONE);


        // Banners are rebuilt only on the first load; on refresh or resume the pager keeps its
        // current banners.
        if (!refreshContent) {
            boolean isAnyDebutBanner = false;
            if (responseBean.response.banners != null) {
                if (responseBean.response.banners.home != null && responseBean.response.banners.home.size() > 0) {
                    homeBannerList.clear();
                    homeBannerList.addAll(responseBean.response.banners.home);
                    // Sorting uses the beans' natural ordering, so BannerDetailBean must be
                    // Comparable.
                    Collections.sort(homeBannerList);
                }

                if (responseBean.response.banners.first_time != null && responseBean.response.banners.first_time.size() > 0) {
                    firstTimeBannerList.clear();
                    firstTimeBannerList.addAll(responseBean.response.banners.first_time);
                    Collections.sort(firstTimeBannerList);
                }

                if (responseBean.response.banners.debute != null && responseBean.response.banners.debute.size() > 0) {
                    isAnyDebutBanner = true;
                }
            }
            // Home and first-time lists keep their previous contents when a reply omits them, so
            // bannerList may still hold banners from an earlier load.
            bannerList.clear();
            bannerList.addAll(firstTimeBannerList);
            bannerList.addAll(homeBannerList);
            // Debut banners apply only when the reply has some and all five saved cricket counters
            // add up to zero.
            if (isAnyDebutBanner && (
                    (AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_classic_count.toString())
                            + AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bat_count.toString())
                            + AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bow_count.toString())
                            + AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_reversed_count.toString())
                            + AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_wizared_count.toString())
                    ) == 0)) {
                // Bonus cash is read from the stored profile JSON; a missing, empty or unparsable
                // value leaves 0, and debut banners are added only for a value above 0.
                float bonusCash = 0;
                try {
                    ProfileChildResponseBean bean = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                    if (bean != null) {
                        if (bean.bonus_cash != null && bean.bonus_cash.length() > 0) {
                            bonusCash = Float.parseFloat(bean.bonus_cash);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Debut banners go in at index 0, ahead of first-time and home banners.
                if (bonusCash > 0)
                    bannerList.addAll(0, responseBean.response.banners.debute);
            }

            // Team image path from the same reply is saved as the player image base path.
            if (bannerList != null && bannerList.size() > 0) {
                pagerBanner.setVisibility(View.VISIBLE);
                promotionImages = responseBean.file_path.promotion_images;
                String playerBaseImagePath = responseBean.file_path.team_images;
                AppPreference.INSTANCE.setPlayerBaseImagePath(playerBaseImagePath);
                pagerBannerAdapter = new HomeBannerAdapter(bannerList, true, promotionImages, getActivity(), MatchListCricketFragment.this);
                pagerBanner.setAdapter(pagerBannerAdapter);


                // With one banner the dot indicator is hidden; with more, each dot is a 15 by 15
                // pixel view, blue when selected and white otherwise.
                if (bannerList.size() > 1) {
                    viewPagerCountDots.setVisibility(View.VISIBLE);
                    viewPagerCountDots.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
                        @Override
                        public View invoke(FrameLayout frameLayout) {
                            View view = new View(getContext());
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(15, 15);
                            view.setLayoutParams(params);
                            view.setBackgroundResource(R.drawable.circle_blue_bg);
                            return view;
                        }
                    });
                    viewPagerCountDots.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
                        @Override
                        public View invoke(LinearLayout linearLayout) {
                            View view = new View(getContext());
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(15, 15);
                            view.setLayoutParams(params);
                            view.setBackgroundResource(R.drawable.circle_white_bg_25dp);
                            return view;
                        }
                    });

                    // Forwards the pager's scroll progress to the indicator so the highlighted dot
                    // follows the swipe.
                    pagerBanner.setOnIndicatorProgress((integer, aFloat) -> {
                        getBannerIndicator().onPageScrolled(integer, aFloat);
                        return Unit.INSTANCE;
                    });
                    viewPagerCountDots.updateIndicatorCounts(pagerBanner.getIndicatorCount());
                } else {
                    viewPagerCountDots.setVisibility(View.GONE);
                }


            } else {
                pagerBanner.setVisibility(View.GONE);
                viewPagerCountDots.setVisibility(View.GONE);
            }
        }

        // A "REGISTER" marker on the activity is consumed on the first dashboard reply after it is
        // set.
        if (((MainActivity) mActivity).fromExtra != null && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
            ((MainActivity) mActivity).fromExtra = "";
        }

        // The announcement bar shows only when the reply carries an announcement, and hides again
        // when a later reply has none.
        if (responseBean.response.announcements == null) {
            announcementLayout.setVisibility(View.GONE);
        } else {
            announcementLayout.setVisibility(View.VISIBLE);
            String message = responseBean.response.announcements.message;
            tvAnouncment.setText(message);
        }

        AppPreference.INSTANCE.setDefaultAmount(responseBean.payment_default_amount);
        AppPreference.INSTANCE.setClosingTime(responseBean.closing_ts);

        // A limit of 0 is treated as absent and replaced with 9, so max_teams 0 stores 9 while 20
        // stores 20; batting and bowling share max_teams_other.
        int maxTeamClassicVal = responseBean.max_teams == 0 ? 9 : responseBean.max_teams;
        int maxTeamOtherVal = responseBean.max_teams_other == 0 ? 9 : responseBean.max_teams_other;

        AppPreference.INSTANCE.setMaxTeamClassic(maxTeamClassicVal);
        AppPreference.INSTANCE.setMaxTeamBatting(maxTeamOtherVal);
        AppPreference.INSTANCE.setMaxTeamBowling(maxTeamOtherVal);

        // A null or non-numeric timestamp throws here, which the caller catches by hiding the
        // progress area, leaving the list unchanged.
        serverTimeStamp = Long.parseLong(responseBean.server_timestamp);

        // starting timer
        ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimeStamp);

        // Without a matches array the server message is shown as a toast and the current list
        // stays on screen.
        if (responseBean.response.matches == null) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(mActivity, responseBean.message, Toast.LENGTH_SHORT).show();
            return;
        }

        mTeamImagesPath = responseBean.file_path.team_images;
        // The empty state shows only when there are neither matches nor quizzes; quizzes alone
        // still fill the list.
        if (responseBean.response.matches.size() <= 0 && (responseBean.response.quizes == null || responseBean.response.quizes.size() <= 0)) {
            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            noMatchView.setVisibility(View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
            noMatchView.setVisibility(View.GONE);
            matchList.clear();
            matchList.addAll(responseBean.response.matches);
            // The displayed list is emptied and the adapter told before the list is rebuilt in
            // place below.
            matchKeysList.clear();
            matchListAdapter.notifyDataSetChanged();

            childMatchList.clear();
            matchKeys.clear();

            // Scans top-level matches of the saved NFCC season: "Match 5" splits into
            // ["Match","5"] and stores 5 as the match number; "Match 13" stores 13 and, being
            // above 12, saves that match key and ends the scan; a non-numeric second word is
            // caught for that match only.
            for (int i = 0; i < matchList.size(); i++) {
                if (matchList.get(i).season_key.equalsIgnoreCase(AppPreference.INSTANCE.getNFCCSeasonKey())) {
                    if (TextUtils.isEmpty(matchList.get(i).parent_match_key)) {
                        try {
                            if (!TextUtils.isEmpty(matchList.get(i).match_related_name)) {
                                String[] split = matchList.get(i).match_related_name.split(" ");
                                if (split.length > 1) {
                                    int matchNumber = Integer.parseInt(split[1]);
                                    AppPreference.INSTANCE.setNFCCMatchNumber(Integer.parseInt(split[1]));
                                    // Each parsed number overwrites the saved match number, so the
                                    // last one parsed before the scan ends is kept.
                                    if (matchNumber > 12) {
                                        ((BrareNoApplication) mActivity.getApplicationContext()).setFirstCricketMatchKey(matchList.get(i).match_key);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Sets each match's ticket flag from tickets with the same key: type 3 or 1 ends the
            // search at once, type 4 is kept only if no 3 or 1 follows, so tickets [4, 1] give 1
            // and [4] gives 4.
            if (responseBean.response.tickets != null && responseBean.response.tickets.size() > 0) {
                ticketsList.clear();
                ticketsList.addAll(responseBean.response.tickets);
                for (int i = 0; i < matchList.size(); i++) {
                    for (int j = 0; j < ticketsList.size(); j++) {
                        if (matchList.get(i).match_key.equals(ticketsList.get(j).match_key)) {
                            if (ticketsList.get(j).ticket_type.equals("3")) {
                                matchList.get(i).isTiketAvailable = 3;
                                break;
                            } else if (ticketsList.get(j).ticket_type.equals("1")) {
                                matchList.get(i).isTiketAvailable = 1;
                                break;
                            } else if (ticketsList.get(j).ticket_type.equals("4")) {
                                matchList.get(i).isTiketAvailable = 4;
                            }
                        }
                    }
                }
            } else {
                // Without tickets every match is reset to 0.
                for (int i = 0; i < matchList.size(); i++) {
                    matchList.get(i).isTiketAvailable = 0;
                }
            }

            // Any non-null parent key marks a child here, including an empty one, unlike the
            // TextUtils.isEmpty test in the season scan.
            for (int i = 0; i < matchList.size(); i++) {
                matchKeys.add(matchList.get(i).match_key);
                if (matchList.get(i).parent_match_key != null) {
                    childMatchList.add(matchList.get(i));
                }
            }

            // A child match is listed only when its parent is not in this reply: A with no parent,
            // B under A and C under Z give A and C.
            for (int j = 0; j < matchList.size(); j++) {
                if (matchList.get(j).parent_match_key != null) {
                    if (matchKeys.indexOf(matchList.get(j).parent_match_key) < 0) {
                        matchKeysList.add(matchList.get(j));
                    }
                } else {
                    matchKeysList.add(matchList.get(j));
                }
            }

            // Quizzes are sorted by ascending match_show_index and marked "quiz", the format
            // openFirstMatch skips.
            if (responseBean.response.quizes != null && responseBean.response.quizes.size() > 0) {
                quizList.clear();
                quizList.addAll(responseBean.response.quizes);
                if (quizList.size() > 1) {
                    Collections.sort(quizList, new Comparator<Matches>() {
                        public int compare(Matches o1, Matches o2) {
                            return Integer
                                    .valueOf(o1.match_show_index).compareTo(o2.match_show_index);
                        }
                    });
                }

                for (int i = 0; i < quizList.size(); i++) {
                    quizList.get(i).match_format = "quiz";
                    Matches quizmatches = new Matches();
                    quizmatches = quizList.get(i);
                    // match_show_index is 1-based: with 3 items listed, index 2 inserts at
                    // position 1, while index 9 is past the end and is appended.
                    if ((quizmatches.match_show_index - 1) <= matchKeysList.size()) {
                        matchKeysList.add(quizmatches.match_show_index - 1, quizmatches);
                    } else {
                        matchKeysList.add(quizmatches);
                    }
                }
            }

            // allMatchList is filled before the inning filter narrows matchKeysList, so clearing
            // the filter can restore the full list.
            allMatchList.clear();
            allMatchList.addAll(matchKeysList);
            // With child matches the filter and count badge are shown, and a filter already on
            // keeps showing only children after the reload.
            if (childMatchList != null && childMatchList.size() > 0) {
                matchCountText.setText("" + childMatchList.size());
                inningFilterText.setVisibility(View.VISIBLE);
                matchCountText.setVisibility(View.VISIBLE);
                if (inningFilterText.isSelected()) {
                    matchCountText.setTextColor(getResources().getColor(R.color.white));
                    matchCountText.setBackground(getResources().getDrawable(R.drawable.circle_blue_bg));
                    matchKeysList.clear();
                    matchListAdapter.notifyDataSetChanged();
                    matchKeysList.addAll(childMatchList);
                }
            } else {
                // Without child matches the filter controls are hidden, and a filter left on is
                // reset so the full list shows.
                inningFilterText.setVisibility(View.GONE);
                matchCountText.setVisibility(View.GONE);

                if (inningFilterText.isSelected()) {
                    inningFilterText.setSelected(false);
                    inningFilterText.setTextColor(getResources().getColor(R.color.colorGrey));
                    inningFilterText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_inning_filter_gray, 0, 0, 0);
                    matchCountText.setTextColor(getResources().getColor(R.color.primary_blue));
                    matchCountText.setBackground(getResources().getDrawable(R.drawable.circle_blue_stock_bg));
                    matchKeysList.clear();
                    matchListAdapter.notifyDataSetChanged();
                    matchKeysList.addAll(allMatchList);
                    homeRecyclerView.getRecycledViewPool().clear();
                    matchListAdapter.notifyDataSetChanged();
                }
            }
            // Final redraw covers every branch above, including the case where the filter was left
            // as it was.
            homeRecyclerView.getRecycledViewPool().clear();
            matchListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The tourney URL shares the prefix checked in onNetworkCallInitiated and
     * onNetworkCallCompleted, so a progress dialog appears and the reply opens showTourneyDialog
     * with the stored name as title.
     */
    public void fetchTourneyData(String matchKey, String name) {
        if (NetworkUtils.isNetworkConnected(mActivity)) {
            mTourneyType = name;
            RequestBean requestBean = new RequestBean();
            String url = "https://api.sportsapp.example/cricket/tourney_data/" + matchKey;
            ApiRequest request = new ApiRequest(url, "get", this, mActivity);
            request.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Builds a cancelable, untitled dialog with a transparent window background that lists the
     * tourney matches.
     */
    public void showTourneyDialog(ArrayList<TourneyMatchDetail> tourneyMatches) {
        final Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_match_details_tourney);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Dialog width is the screen width in pixels minus the d_1dp dimension.
        int width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels - mActivity.getResources().getDimension(R.dimen.d_1dp));
        lp.width = width;
        dialog.getWindow().setAttributes(lp);
        dialog.show();

        TextView tvTourneyType = dialog.findViewById(R.id.tv_tourney_type);
        tvTourneyType.setText(mTourneyType);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // affect the dialog.
        final ArrayList<TourneyMatchDetail> pastMatchList = new ArrayList<>();
        pastMatchList.addAll(tourneyMatches);
        RecyclerView recyclerView = dialog.findViewById(R.id.rv_match_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        final TourneyMatchAdapter adapter = new TourneyMatchAdapter(mActivity, pastMatchList, mTeamImagesPath);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Removes the match from both the full and displayed lists by equality, then restarts the
     * application timer from its stored server timestamp; the position argument is not read.
     */
    public void removeMatch(Matches matches, int position) {
        allMatchList.remove(matches);
        matchKeysList.remove(matches);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(
                ((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    /**
     * Only pauses when more than one banner exists, and clears isBannerScrolled so onResume does
     * not restart scrolling.
     */
    public void pauseBannerAutoScroll() {
        if (bannerList != null && bannerList.size() > 1) {
            isBannerScrolled = false;
            getBannerPager().pauseAutoScroll();
        }
    }

    /**
     * Hides the given showcase, ignoring null and logging any exception.
     */
    public void dismissShowCase(FancyShowCaseView fancyShowCaseView) {
        try {
            if (fancyShowCaseView != null) {
                fancyShowCaseView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
