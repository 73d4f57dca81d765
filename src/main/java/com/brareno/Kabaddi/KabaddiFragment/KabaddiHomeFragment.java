/*
 * Loads a match dashboard from a per-user matches endpoint and renders it as a banner carousel, an
 * announcement strip and a match list with quiz entries merged in. initViews binds the views, then
 * initVariables builds the adapter and sends the first request through hitDashBoardAPI, with the
 * fragment as the request's INetworkEvent listener. onNetworkCallCompleted hands matching
 * responses to parseDashboardResponse. That method fills the matches list the adapter reads, and
 * pushes badge counts, preferences and the server clock to the parent fragment, the activity and
 * the application. A shimmer placeholder covers the content from request start until a callback
 * arrives. Later refreshes come from swipe and from repeat resumes, and they skip rebuilding the
 * banners.
 */
package com.brareno.Kabaddi.KabaddiFragment;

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
import com.brareno.bean.responsebean.DashBoardHomeResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.dialog.DialogHelper;
import app.league.adapter.HomeBannerAdapter;
import app.league.adapter.MatchListAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class KabaddiHomeFragment extends BaseFragment implements INetworkEvent {
    public TextView selectMatchText;
    public RecyclerView recyclerView;
    /**
     * Built over the same matches list instance, so changes made to matches in
     * parseDashboardResponse reach the adapter after a notifyDataSetChanged.
     */
    public MatchListAdapter matchAdapter;
    public ArrayList<Matches> matches;
    public String matchesUrl;
    public Dialog progressDialog;
    public View noMatchView;
    public LinearLayout contentLayout;
    public LinearLayout progressLayout;
    public String placeholderText = "";
    /**
     * Starts false in initVariables and is set true by swipe refresh and repeat resumes, with
     * nothing shown setting it back. Once a refresh has happened, every later response skips the
     * banner section.
     */
    public boolean isRefreshing;
    public String teamImagesPath;
    public int serverTimestamp;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<ActiveTickets> activeTickets;
    public ArrayList<Matches> quizMatches;
    public LoopingViewPager loopingViewPager;
    public CustomShapePagerIndicator pagerIndicator;
    public HomeBannerAdapter bannerAdapter;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    /**
     * bannerList is what the pager shows: first-time banners followed by home banners. The two
     * source lists are cleared only when a response brings a non-empty replacement, so otherwise
     * their previous contents are reused.
     */
    public ArrayList<BannerDetailBean> bannerList, homeBanners, firstTimeBanners;
    public String promotionImagesPath = "";
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Holds the rl_root content container inside the inflated layout, not the inflated root
     * itself; showShimmer and hideShimmer toggle it against shimmerLayout.
     */
    public View rootView;

    /**
     * Lets the first onResume pass without a request, so only later resumes trigger a refetch.
     */
    public boolean hasResumed = false;
    /**
     * Read by onResume to decide whether the banner pager's auto scroll is restarted.
     */
    public boolean isAutoScrolling = true;


    public void changeSportType(int sport) {
        // The cast assumes the parent is a HomePageContainer; any other parent throws
        // ClassCastException here.
        HomePageContainer parentFragment = (HomePageContainer) getParentFragment();
        parentFragment.selectSportTab(sport);
    }

    /**
     * Nulling the field after dismiss makes repeated calls harmless, since the second call sees
     * null and does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void hitDashBoardAPI() {
        // When offline, no request is made, so the callbacks that would normally stop the refresh
        // spinner, progress view and shimmer never run; this branch does that cleanup itself
        // before showing the error dialog.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            // The request is identified by matchesUrl; onNetworkCallCompleted compares the
            // returned URL with this field to route the body to the parser.
            ApiRequest apiDashBoard = new ApiRequest(matchesUrl, "get", this, mActivity);
            apiDashBoard.execute(dashBoardHomeRequestBean);
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            hideShimmer();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * This method initialize the varibles corresponding to the fragment.
     */
    @Override
    public void initVariables() {
        matches = new ArrayList<>();
        activeTickets = new ArrayList<>();
        // Reads recyclerView, so initViews must already have run or this throws
        // NullPointerException.
        matchAdapter = new MatchListAdapter(mActivity, matches, this, null);
        // Stable ids let the RecyclerView keep item identity across the full notifyDataSetChanged
        // calls made after each response.
        matchAdapter.setHasStableIds(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(matchAdapter);
        // The user id is read once here, so a different user id later requires initVariables to
        // run again to rebuild the URL.
        matchesUrl = "https://kbapi2.sportsapp.example/kabaddi/matches?user_id=" + AppPreference.INSTANCE.getUserID();
        isRefreshing = false;
        hitDashBoardAPI();
    }


    /**
     * This method initialise the views against the ids.
     */
    @Override
    public void initViews() {
        // getView returns null until onCreateView has returned a view, so this must run after view
        // creation.
        View view = getView();
        quizMatches = new ArrayList<>();

        announcementLayout = view.findViewById(R.id.announcement);
        announcementText = view.findViewById(R.id.tv_anouncment);
        // The fragment is the click listener; onClick handles only this close icon.
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        contentLayout = view.findViewById(R.id.ll_content_data);
        progressLayout = view.findViewById(R.id.ll_progress);
        noMatchView = view.findViewById(R.id.ll_no_match_found);
        recyclerView = view.findViewById(R.id.recyclerview);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(llm);

        loopingViewPager = view.findViewById(R.id.looping_view_pager);
        pagerIndicator = view.findViewById(R.id.indicator);

        bannerList = new ArrayList<>();
        homeBanners = new ArrayList<>();
        firstTimeBanners = new ArrayList<>();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * Called when a swipe gesture triggers a refresh.
             */
            @Override
            public void onRefresh() {

                // Auto scroll is resumed only with two or more banners, matching pauseAutoScroll,
                // which also pauses only in that case.
                if (bannerList != null && bannerList.size() > 1) {
                    if (loopingViewPager != null) {
                        isAutoScrolling = true;
                        loopingViewPager.resumeAutoScroll();
                    }
                }
                // Marks the next response as a refresh so parseDashboardResponse leaves the
                // existing banner pager alone.
                isRefreshing = true;
                hitDashBoardAPI();
            }
        });

        selectMatchText = view.findViewById(R.id.tv_select_match);
        // Stays hidden until a response brings at least one match or quiz.
        selectMatchText.setVisibility(View.GONE);
    }


    // No matches SCENARIO
    public void noMatchList() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        noMatchView.setVisibility(View.VISIBLE);
    }


    /**
     * Sets whether the banner auto scroll is resumed when the fragment resumes.
     *
     * @param play TRUE when auto scroll should be resumed
     *             FALSE when it should stay stopped
     */
    public void setAutoScroll(boolean play) {
        // Only stores the flag; the pager itself is resumed or left alone on the next onResume.
        if (play) {
            isAutoScrolling = true;
        } else {
            isAutoScrolling = false;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Hides the strip only until the next response; parseDashboardResponse shows it
                // again whenever announcements is non-null.
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    // Inflates the layout and shows the shimmer until data is loaded
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView is the whole inflated layout, while the field of the same name is set
        // to its rl_root child below.
        View rootView = inflater.inflate(R.layout.kabaddi_fragment_home, container, false);

        shimmerLayout = rootView.findViewById(R.id.shimmer_root);
        this.rootView = rootView.findViewById(R.id.rl_root);

        // Both shimmerLayout and the rootView field must be assigned before this call, because
        // showShimmer dereferences both.
        showShimmer();

        return rootView;
    }

    //for dashboard api response
    @Override
    public void onNetworkCallCompleted(String requestUrl, String response) {
        // Runs for every completed request, including URLs other than matchesUrl, which are
        // otherwise ignored.
        hideShimmer();
        AppUtils.logDebug("Network_success", requestUrl + " " + response);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        try {
            dismissProgressDialog();
            if (requestUrl.equals(matchesUrl)) {
                parseDashboardResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }


    // stops the banner auto scroll when more than one banner is shown
    public void pauseAutoScroll() {

        // With one banner or none, auto scroll is never started, so the flag is left unchanged.
        if (bannerList != null && bannerList.size() > 1) {
            isAutoScrolling = false;
            loopingViewPager.pauseAutoScroll();
        }
    }


    @Override
    public void onNetworkCallError(String requestUrl, String responseErrorMessage) {
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        AppUtils.logDebug("Network_error", requestUrl + " " + responseErrorMessage);
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // Shows the shimmer on every request start, including refreshes, hiding the content until
        // a completion or error callback calls hideShimmer.
        showShimmer();

    }

    @Override
    public void onPause() {
        // Pauses unconditionally, unlike pauseAutoScroll, and leaves isAutoScrolling untouched so
        // onResume can restart scrolling.
        loopingViewPager.pauseAutoScroll();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hasResumed) {
            HomePageContainer parentFragment = (HomePageContainer) getParentFragment();
            // Refetches only while the parent reports tab "2" as selected; the refresh flag keeps
            // the banners from being rebuilt.
            if (parentFragment.isTabSelected("2")) {
                isRefreshing = true;
                hitDashBoardAPI();
            }
        } else {
            hasResumed = true;
        }

        // isAutoScrolling is set by setAutoScroll, pauseAutoScroll and onRefresh, and decides
        // whether the pager's resumeAutoScroll is called again here.
        if (isAutoScrolling) {
            loopingViewPager.resumeAutoScroll();
        }
    }

    public final void parseDashboardResponse(String response) {

        // A null result from fromJson falls to the final else branch, which shows the generic
        // error dialog.
        DashBoardHomeResponseBean dashboardResponse = DashBoardHomeResponseBean.fromJson(response);
        if (dashboardResponse != null) {
            ((MainActivity) mActivity).updateNotificationCount(dashboardResponse.new_notifications);
            if (dashboardResponse.code == 200) {

                // update tab badge counts per sport
                HomePageContainer parentFragment = (HomePageContainer) getParentFragment();
                parentFragment.updateLineupCountBadge("1", dashboardResponse.response.lineups.cc);
                parentFragment.updateLineupCountBadge("2", dashboardResponse.response.lineups.kb);
                parentFragment.updateLineupCountBadge("3", dashboardResponse.response.lineups.fb);
                parentFragment.updateLineupCountBadge("5", dashboardResponse.response.lineups.bk);
                parentFragment.updateLineupCountBadge("6", dashboardResponse.response.lineups.bs);
                // Key "4" is always reset to 0 rather than taken from the response.
                parentFragment.updateLineupCountBadge("4", 0);

                contentLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                noMatchView.setVisibility(View.GONE);
                // Banners are set up only on the initial load; refresh responses skip this block
                // entirely.
                if (!isRefreshing) {

                    //setting up data for banners
                    if (dashboardResponse.response.banners != null && dashboardResponse.response.banners.home.size() > 0){
                        homeBanners.clear();
                        homeBanners.addAll(dashboardResponse.response.banners.home);

                        // Uses the banner bean's natural ordering, so BannerDetailBean must
                        // implement Comparable.
                        Collections.sort(homeBanners);
                    }

                    if (dashboardResponse.response.banners != null && dashboardResponse.response.banners.first_time != null && dashboardResponse.response.banners.first_time.size() > 0){
                        firstTimeBanners.clear();
                        firstTimeBanners.addAll(dashboardResponse.response.banners.first_time);

                        Collections.sort(firstTimeBanners);
                    }

                    bannerList.clear();
                    bannerList.addAll(firstTimeBanners);
                    bannerList.addAll(homeBanners);

                    // The null check can never fail here, since bannerList is created in
                    // initViews; only the size decides visibility.
                    if (bannerList != null && bannerList.size() > 0) {
                        loopingViewPager.setVisibility(View.VISIBLE);
                        promotionImagesPath = dashboardResponse.file_path.promotion_images;
                        AppPreference.INSTANCE.setPlayerBaseImagePath(dashboardResponse.file_path.team_images);

                        // A new adapter is created on each initial load, built over the same
                        // bannerList instance.
                        bannerAdapter = new HomeBannerAdapter(bannerList, true, promotionImagesPath, getActivity(), this);

                        loopingViewPager.setAdapter(bannerAdapter);
                        if (bannerList.size() > 1) {
                            pagerIndicator.setVisibility(View.VISIBLE);

                            pagerIndicator.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
                                @Override
                                public View invoke(FrameLayout frameLayout) {
                                    View highlightDot = new View(getContext());
                                    // Dot size is given in raw pixels, so the dots look smaller on
                                    // denser screens.
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                                    highlightDot.setLayoutParams(layoutParams);
                                    highlightDot.setBackgroundResource(R.drawable.circle_blue_bg);
                                    return highlightDot;
                                }
                            });

                            pagerIndicator.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
                                @Override
                                public View invoke(LinearLayout linearLayout) {
                                    View nonSelectedDot = new View(getContext());
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                                    nonSelectedDot.setLayoutParams(layoutParams);
                                    nonSelectedDot.setBackgroundResource(R.drawable.circle_white_bg_25dp);
                                    return nonSelectedDot;
                                }
                            });

                            // Forwards the pager's scroll position and fractional progress to the
                            // indicator so the highlight dot slides between pages.
                            loopingViewPager.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
                                @Override
                                public Unit invoke(Integer s, Float progress) {
                                    pagerIndicator.onPageScrolled(s, progress);
                                    return Unit.INSTANCE;
                                }
                            });

                            // Must come after setAdapter, because the indicator count depends on
                            // the banners now held by the pager.
                            pagerIndicator.updateIndicatorCounts(loopingViewPager.getIndicatorCount());

                        } else {
                            pagerIndicator.setVisibility(View.GONE);
                        }

                    } else {
                        loopingViewPager.setVisibility(View.GONE);
                        pagerIndicator.setVisibility(View.GONE);
                    }
                }

                // Clears the activity's REGISTER marker once a successful response has been
                // handled, so it is consumed only once.
                if (((MainActivity) mActivity).fromExtra != null && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
                    ((MainActivity) mActivity).fromExtra = "";
                }
                if (dashboardResponse.response.announcements == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(dashboardResponse.response.announcements.message);
                }


                AppPreference.INSTANCE.setDefaultAmount(dashboardResponse.payment_default_amount);
                AppPreference.INSTANCE.setClosingTime(dashboardResponse.closing_ts);
                // A zero max_teams falls back to 4 before being stored. For example, a response
                // with max_teams 0 saves 4, and one with 6 saves 6.
                if (dashboardResponse.max_teams == 0) {
                    dashboardResponse.max_teams = 4;
                }
                if (dashboardResponse.max_teams_other == 0) {
                    dashboardResponse.max_teams_other = 4;
                }
                AppPreference.INSTANCE.setKabaddiMaxTeamClassic(dashboardResponse.max_teams);

                // for server time update
                serverTimestamp = Integer.parseInt(dashboardResponse.server_timestamp);
                ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                if (dashboardResponse.response.matches != null) {
                    teamImagesPath = dashboardResponse.file_path.team_images;
                    // The list is shown when either list has entries. With zero matches and two
                    // quizzes, the quizzes alone fill it.
                    if (dashboardResponse.response.matches.size() > 0 || (dashboardResponse.response.quizes != null && dashboardResponse.response.quizes.size() > 0)) {
                        selectMatchText.setVisibility(View.VISIBLE);
                        noMatchView.setVisibility(View.GONE);
                        // Replaces the previous contents in place, so the adapter's reference to
                        // this list stays valid.
                        matches.clear();
                        matches.addAll(dashboardResponse.response.matches);
                        if (dashboardResponse.response.tickets != null && dashboardResponse.response.tickets.size() > 0) {
                            activeTickets.clear();
                            activeTickets.addAll(dashboardResponse.response.tickets);
                            // For each match, scans tickets with the same match_key. Type "3" or
                            // "1" sets the flag and stops the scan. Type "4" sets 4 but keeps
                            // scanning, so a later "3" or "1" for that match overrides it. Matches
                            // with no matching ticket keep the value they were parsed with.
                            for (int i = 0; i < matches.size(); i++) {
                                for (int k = 0; k < activeTickets.size(); k++) {
                                    if (matches.get(i).match_key.equals(activeTickets.get(k).match_key)) {
                                        if (activeTickets.get(k).ticket_type.equals("3")) {
                                            matches.get(i).isTiketAvailable = 3;
                                            break;
                                        } else if (activeTickets.get(k).ticket_type.equals("1")) {
                                            matches.get(i).isTiketAvailable = 1;
                                            break;
                                        } else if (activeTickets.get(k).ticket_type.equals("4")) {
                                            matches.get(i).isTiketAvailable = 4;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without tickets, every match is explicitly reset to 0.
                            for (int i = 0; i < matches.size(); i++) {
                                matches.get(i).isTiketAvailable = 0;
                            }
                        }
                        if (dashboardResponse.response.quizes != null && dashboardResponse.response.quizes.size() > 0) {
                            quizMatches.clear();
                            quizMatches.addAll(dashboardResponse.response.quizes);
                            // Sorting by ascending match_show_index makes earlier insertions land
                            // before later ones, so each later index is measured against a list
                            // that already holds the earlier quizzes.
                            if (quizMatches.size() > 1) {
                                Collections.sort(quizMatches, new Comparator<Matches>() {
                                    @Override
                                    public int compare(Matches first, Matches second) {
                                        return Integer.valueOf(first.match_show_index).compareTo(second.match_show_index);
                                    }
                                });
                            }
                            // insert each quiz at its display position, or append it when beyond the list
                            for (int count = 0; count < quizMatches.size(); count++) {
                                quizMatches.get(count).match_format = "quiz";
                                Matches matches1 = new Matches();
                                matches1 = quizMatches.get(count);
                                // match_show_index is 1-based. With 2 matches and quizzes at
                                // indices 1 and 3, the first goes to position 0 (size 3) and the
                                // second to position 2. An index of 9 exceeds the size and is
                                // appended at the end.
                                if (matches1.match_show_index - 1 <= matches.size()) {
                                    matches.add(matches1.match_show_index - 1, matches1);
                                } else {
                                    matches.add(matches1);
                                }
                            }
                        }
                        // Clearing the pool drops cached item views so every row is rebuilt from
                        // the new data after the full change notification.
                        recyclerView.getRecycledViewPool().clear();
                        matchAdapter.notifyDataSetChanged();
                    } else {
                        contentLayout.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchView.setVisibility(View.VISIBLE);
                        selectMatchText.setVisibility(View.GONE);
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                    // A null matches list is reported with the server message as a toast, leaving
                    // the previous list on screen.
                    Toast.makeText(mActivity, dashboardResponse.message, Toast.LENGTH_SHORT).show();
                }

            } else {
                progressLayout.setVisibility(View.GONE);
                DialogHelper dialogHelper = new DialogHelper();
                // A code other than 200 shows the server's own message in a dialog; the list and
                // banners are not changed.
                dialogHelper.showAlertMessage(mActivity, dashboardResponse.message);
            }
        } else {
            progressLayout.setVisibility(View.GONE);
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);
        shimmerLayout.startShimmer();
    }

    public void removeMatch(Matches matches1, int i) {
        // Removes by equality, so the index argument does not affect which entry is removed. The
        // timer is restarted from the application's stored timestamp instead of the fragment's
        // serverTimestamp.
        matches.remove(matches1);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    public void hideShimmer() {
        // Mirrors showShimmer; both need shimmerLayout and rootView from onCreateView, so
        // callbacks arriving before view creation would throw NullPointerException.
        shimmerLayout.setVisibility(View.GONE);
        rootView.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
    }
}
