/*
 * Shows the match list for one sport, chosen by the "sport_type" argument. It requests that
 * sport's matches, parses the JSON reply and splits it into live, upcoming and completed sections.
 * onCreateView builds the layout and shows the shimmer placeholder. initViews binds the views and
 * picks the sport's empty-state text and image, and initVariables creates the list and score-pager
 * adapters and starts the first fetch. Every fetch, whether at start-up or from pull-to-refresh,
 * goes through fetchMatches, and its reply arrives in onNetworkCallCompleted or
 * onNetworkCallError.
 */
package com.brareno.SportsType.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.Match;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.CricketBeans.ParentResponseBean.ContestResponseBeanKF;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.LiveScore;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapters.ScoreCardPagerAdapter;
import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.league.list.MatchListAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class SportContestFragment extends BaseFragment implements INetworkEvent {
    // "5" is basketball, "6" is baseball; replaced by the "sport_type" argument
    public String sportType = "5";


    public TextView announcementText;
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Address of the most recent match request. The response handler compares the callback path
     * with it, so a reply is only processed if it answers the address built last.
     */
    public String matchUrl;
    public Dialog progressDialog;
    /**
     * Owned by the fragment and handed to MatchListAdapter at construction. populateMatches clears
     * and refills it in place, so the adapter keeps reading the same list object.
     */
    public ArrayList<Matches> matches;
    public LinearLayout noMatchLayout;
    public TextView noMatchText;
    public ImageView sportImage;
    public RelativeLayout announcementLayout;
    public String seasonKey = "";
    public ViewPager scoreBoardPager;
    public ShimmerFrameLayout shimmerLayout;
    public View contentRoot;


    public MatchListAdapter adapter;
    public ArrayList<LiveScore> liveScores;
    public ScoreCardPagerAdapter scoreBoardAdapter;
    /**
     * Parsed from the response's server_timestamp and passed to the application's timer.
     */
    public long serverTimestamp;

    public static void triggerRefresh(SportContestFragment fragment) {
        fragment.fetchMatches();
    }

    public SportContestFragment() {
    }

    /**
     * Setting the field to null after dismissing makes later calls do nothing; both network
     * callbacks call this.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Index in matches where each section begins, or -1 when that section has no entries; all
     * three are recomputed by populateMatches.
     */
    public int liveHeaderPosition, upcomingHeaderPosition, completedHeaderPosition;
    public String userCredits, teamImagesPath;

    /**
     * Show Upcoming,live,Completed match list
     *
     * @param matchBean match lists from the response
     */
    public final void populateMatches(Match matchBean) {
        // Clearing first means a refresh replaces the previous rows instead of appending
        // duplicates.
        matches.clear();

        ArrayList<Matches> upcomingMatches = new ArrayList<>();
        ArrayList<Matches> liveMatches = new ArrayList<>();
        ArrayList<Matches> completedMatches = new ArrayList<>();

        if (matchBean.upcomings != null) {
            upcomingMatches.addAll(matchBean.upcomings);
        }
        if (matchBean.live != null) {
            liveMatches.addAll(matchBean.live);
        }
        if (matchBean.completed != null) {
            completedMatches.addAll(matchBean.completed);
        }
        // Offsets follow the final order of live, then upcoming, then completed. For example, 2
        // live, 3 upcoming and 1 completed give 0, 2 and 5; with no live matches, 3 upcoming start
        // at 0.
        if (liveMatches.size() > 0) {
            liveHeaderPosition = 0;
        } else {
            liveHeaderPosition = -1;
        }
        if (upcomingMatches.size() > 0) {
            upcomingHeaderPosition = liveMatches.size();
        } else {
            upcomingHeaderPosition = -1;
        }
        if (completedMatches.size() > 0) {
            completedHeaderPosition = liveMatches.size() + upcomingMatches.size();
        } else {
            completedHeaderPosition = -1;
        }
        // This add order must match the header offsets computed above, or the sections would start
        // at the wrong rows.
        matches.addAll(liveMatches);
        matches.addAll(upcomingMatches);
        matches.addAll(completedMatches);
        // Re-attaching the adapter and notifying makes the RecyclerView rebind every row from the
        // refilled list.
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        // Requires initViews to have run already, because recyclerView and scoreBoardPager are
        // looked up there.
        matches = new ArrayList<>();
        liveScores = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchListAdapter(mActivity, matches, this);
        // Stable ids let the RecyclerView keep row identity across notifyDataSetChanged calls.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        scoreBoardAdapter = new ScoreCardPagerAdapter(mActivity, liveScores);
        scoreBoardPager.setAdapter(scoreBoardAdapter);

        // First load; its shimmer and result handling go through the INetworkEvent callbacks
        // below.
        fetchMatches();

    }

    @Override
    public void initViews() {
        // getView is non-null only after onCreateView has returned its view.
        View rootView = getView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument replaces the default sport code when arguments are present.
            sportType = bundle.getString("sport_type");
        }
        announcementLayout = (RelativeLayout) rootView.findViewById(R.id.announcement);
        announcementText = (TextView) rootView.findViewById(R.id.tv_anouncment);
        View closeAnnouncment = rootView.findViewById(R.id.iv_close);
        View rlUpcomingMatches = rootView.findViewById(R.id.btn_upcomingmatch);

        closeAnnouncment.setOnClickListener(this);
        rlUpcomingMatches.setOnClickListener(this);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.ll_progress);
        noMatchText = (TextView) rootView.findViewById(R.id.tv_no_match_found);
        noMatchLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_match_found);
        sportImage = (ImageView) rootView.findViewById(R.id.iv_basketball);
        // Any code other than "5" falls into the baseball branch.
        if (sportType.equals("5")) {
            noMatchText.setText(getResources().getString(R.string.basketball_league));
            sportImage.setImageResource(R.mipmap.ic_home_default_basketball);

        } else {
            noMatchText.setText(getResources().getString(R.string.baseball_league));
            sportImage.setImageResource(R.mipmap.icon_no_match_baseball);
        }

        scoreBoardPager = (ViewPager) rootView.findViewById(R.id.score_board_view_pager);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh goes through triggerRefresh into fetchMatches, so it uses the same
        // request path as the first load.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                triggerRefresh(SportContestFragment.this);
            }
        });
    }

    public final void fetchMatches() {
        // When offline, no request is sent: the refresh spinner, progress layout and shimmer are
        // cleared and an error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            if (sportType.equals("5")) {
                matchUrl = "https://basketball-api.example/basketball/match?option=get_home_joined&season_key=" + seasonKey
                        + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&screen_msg=1";
            } else if (sportType.equals("6")) {
                matchUrl = "https://baseball-api.example/baseball/match?option=get_home_joined&season_key=" + seasonKey
                        + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&screen_msg=1";
            }
            // The fragment itself is the callback, so the reply comes back in
            // onNetworkCallCompleted or onNetworkCallError.
            new ApiRequest(matchUrl, "get", this, mActivity)
                    .execute(dashBoardHomeRequestBean);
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
     * Show Shimmer Effect while loading
     */

    public final void showShimmer() {
        // Hides the real content while the shimmer shows; shimmerLayout and contentRoot are
        // assigned in onCreateView, so this needs that to have run.
        shimmerLayout.setVisibility(View.VISIBLE);
        contentRoot.setVisibility(View.GONE);
        shimmerLayout.startShimmer();

    }


    /**
     * Hide Shimmer Effect once the content has loaded
     */

    public void hideShimmer() {
        // Reverses showShimmer, making the content visible again and stopping the animation.
        shimmerLayout.setVisibility(View.GONE);
        contentRoot.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
    }

    @Override
    public void onClick(View v) {
        // Closing hides the announcement until the next successful response shows one again. The
        // upcoming-match button casts the host to MainActivity, so the fragment needs that
        // activity as its host.
        switch (v.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_upcomingmatch:
                ((MainActivity) getActivity()).fantasyTab.performClick();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shimmer is shown straight away, before any request, so the first frame never shows
        // empty content.
        View view = inflater.inflate(R.layout.sport_fragment_contest, container, false);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_root);
        contentRoot = view.findViewById(R.id.rl_root);
        showShimmer();
        return view;
    }

    @Override
    public void onNetworkCallCompleted(String path, String result) {
        // The shimmer is hidden before the response is parsed, so it is cleared even if parsing
        // fails.
        hideShimmer();
        AppUtils.logDebug("Network_success", path + " " + result);
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            dismissProgressDialog();
            // Replies for any other path are ignored here, apart from the shared cleanup above.
            if (path.equals(matchUrl)) {
                ContestResponseBeanKF matchData = ContestResponseBeanKF.fromJson(result);
                if (matchData != null) {
                    // Status is compared as a string. Any other value shows the server's message
                    // as a toast and leaves the current list as it is.
                    if (matchData.status.equals("200")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchLayout.setVisibility(View.GONE);
                        teamImagesPath = matchData.file_path.team_images;
                        userCredits = matchData.this_user.credits;
                        if (matchData.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(matchData.response.announcement.message);
                        }
                        // Long.valueOf throws NumberFormatException for non-numeric text. That
                        // exception, like a null nested field, ends in the catch below.
                        serverTimestamp = Long.valueOf(matchData.server_timestamp);
                        ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                        teamImagesPath = matchData.file_path.team_images;

                        if (matchData.response.matches != null) {
                            // The no-match view is shown when all three lists are empty or missing,
                            // or when matches is null below.
                            if (!((matchData.response.matches.completed != null && matchData.response.matches.completed.size() > 0) || (matchData.response.matches.live != null && matchData.response.matches.live.size() > 0) ||
                                    (matchData.response.matches.upcomings != null && matchData.response.matches.upcomings.size() > 0))) {
                                recyclerView.setVisibility(View.GONE);
                                noMatchLayout.setVisibility(View.VISIBLE);

                            } else {
                                noMatchLayout.setVisibility(View.GONE);
                                populateMatches(matchData.response.matches);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(mActivity, matchData.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure while handling the reply only hides the progress layout; views and
            // matches keep their earlier state.
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkCallError(String path, String result) {
        // Mirrors the cleanup in the success path, so the shimmer, dialog, progress layout and
        // spinner are all cleared on failure.
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        AppUtils.logDebug("Network_error", path + " " + result);
    }

    @Override
    public void onNetworkCallInitiated(String path) {
        // Every fetch, including pull-to-refresh, swaps the content for the shimmer until the call
        // completes or fails.
        showShimmer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Logs the screen each time this page becomes visible; any code other than "5" is tracked
        // as the baseball screen.
        if (menuVisible) {
            if (sportType.equals("5")) {
                AnalyticsHelper.trackScreen(AnalyticsHelper.basketballScreen);
            } else {
                AnalyticsHelper.trackScreen(AnalyticsHelper.baseballScreen);
            }
        }
    }
}
