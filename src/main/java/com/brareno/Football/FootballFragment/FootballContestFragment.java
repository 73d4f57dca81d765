/*
 * Fetches the signed-in user's joined football matches from a home endpoint and shows them in one
 * list grouped as live, then upcoming, then completed, with a shimmer placeholder while loading.
 * onCreateView inflates the layout and starts the shimmer. initViews looks up the views and wires
 * pull-to-refresh. initVariables builds the lists and adapters and issues the first request, so it
 * needs initViews to have run first. ApiRequest reports back through the INetworkEvent callbacks,
 * which swap the shimmer for content and refill the shared matches list in place.
 */
package com.brareno.Football.FootballFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.football.adapters.MatchListAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class FootballContestFragment extends BaseFragment implements INetworkEvent {

    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout progressLayout;
    public LinearLayout noMatchLayout;
    public ViewPager scoreBoardPager;
    public RecyclerView recyclerView;
    /**
     * The same list instance is handed to MatchListAdapter, so it is cleared and refilled rather
     * than replaced; a new list would leave the adapter showing stale data.
     */
    public ArrayList<Matches> matches;
    public MatchListAdapter matchAdapter;
    /**
     * Remembered so onNetworkCallCompleted can tell its own response apart from any other URL the
     * callback receives.
     */
    public String matchUrl;
    public String userCredits;
    public String teamImagesPath;

    public long serverTimestamp;
    /**
     * These three fields hold the index in matches where each group starts, or
     * RecyclerView.NO_POSITION when that group is empty.
     */
    public int liveHeaderPosition;
    public int upcomingHeaderPosition;
    public int completedHeaderPosition;

    public ArrayList<LiveScore> liveScores;
    public ScoreCardPagerAdapter scorePagerAdapter;
    public Dialog progressDialog;
    // shimmer layout
    public ShimmerFrameLayout shimmerLayout;
    // contest shimmer root layout
    public View rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shimmer stays visible until a response, an error or the offline branch calls hideShimmer.
        View view = inflater.inflate(R.layout.football_fragment_contest, container, false);
        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_root);
        rootLayout = (View) view.findViewById(R.id.rl_root);
        showShimmer();
        return view;
    }

    @Override
    public void initVariables() {
        // Both lists must exist before the adapters below receive them.
        matches = new ArrayList<>();
        liveScores = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        matchAdapter = new MatchListAdapter(mActivity, matches, this);
        matchAdapter.setHasStableIds(true);
        recyclerView.setAdapter(matchAdapter);

        scorePagerAdapter = new ScoreCardPagerAdapter(mActivity, liveScores);
        scoreBoardPager.setAdapter(scorePagerAdapter);

        // loadMatches touches progressLayout and swipeRefresh, which initViews assigns.
        loadMatches();
    }

    @Override
    public void initViews() {
        View view = getView();
        // Clicks on both buttons reach onClick below through this fragment as the listener.
        view.findViewById(R.id.btn_upcomingmatch).setOnClickListener(this);
        announcementLayout = (RelativeLayout) view.findViewById(R.id.announcement);
        announcementText = (TextView) view.findViewById(R.id.tv_anouncment);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        noMatchLayout = (LinearLayout) view.findViewById(R.id.ll_no_match_found);
        scoreBoardPager = (ViewPager) view.findViewById(R.id.score_board_view_pager);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh reissues the same request; the completed or error callback stops the
        // spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });
    }

    /**
     * Concatenated into the request URL by loadMatches.
     */
    public String seasonKey = "";

    /**
     * When online, it builds the URL from seasonKey and the stored user ID, keeps it in matchUrl
     * and runs a GET. When offline, it stops every loading indicator and shows a generic error
     * dialog instead.
     */
    public final void loadMatches() {
        if (NetworkUtils.isConnected(mActivity)) // If internet available
        {
            DashBoardHomeRequestBean request = new DashBoardHomeRequestBean();

            matchUrl = "https://fbapi.example/football/match?option=get_home_joined&season_key=" + seasonKey
                    + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&screen_msg=1";
            new ApiRequest(matchUrl, "get", this, mActivity).execute(request);

        } else {
            // swipeRefresh is only assigned in initViews, so it is checked before use.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            hideShimmer();
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Nulling the field after dismissing makes repeated calls from several callbacks harmless.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Flattens the three groups into matches and records each group's start. For example, 2 live,
     * 3 upcoming and 1 completed give live 0, upcoming 2, completed 5 and a list of 6. With 0
     * live, 3 upcoming and 0 completed, upcoming starts at 0 and the other two positions are
     * NO_POSITION.
     */
    public final void populateMatches(Match matches2) {


        // Clearing first makes a refresh replace the list rather than append to it.
        matches.clear();
        ArrayList<Matches> upcomingMatches = new ArrayList<>();
        ArrayList<Matches> liveMatches = new ArrayList<>();
        ArrayList<Matches> completedMatches = new ArrayList<>();

        if (matches2.upcomings != null) {
            upcomingMatches.addAll(matches2.upcomings);
        }

        if (matches2.live != null) {
            liveMatches.addAll(matches2.live);
        }

        if (matches2.completed != null) {
            completedMatches.addAll(matches2.completed);
        }


        // Set live, upcoming, completed matches header positions
        if (liveMatches.size() > 0) {
            liveHeaderPosition = 0;
        } else {
            liveHeaderPosition = RecyclerView.NO_POSITION;
        }

        if (upcomingMatches.size() > 0) {
            // Upcoming matches follow the live ones, so they start at the live count.
            upcomingHeaderPosition = liveMatches.size();
        } else {
            upcomingHeaderPosition = RecyclerView.NO_POSITION;
        }

        if (completedMatches.size() > 0) {
            completedHeaderPosition = liveMatches.size() + upcomingMatches.size();
        } else {
            completedHeaderPosition = RecyclerView.NO_POSITION;
        }

        matches.addAll(liveMatches);
        matches.addAll(upcomingMatches);
        matches.addAll(completedMatches);


        // The adapter is reattached, then fully notified, so every row is rebound.
        recyclerView.setAdapter(matchAdapter);
        matchAdapter.notifyDataSetChanged();
    }

    /**
     * The shimmer and rootLayout are shown alternately, never both.
     */
    public final void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
        shimmerLayout.startShimmer();
    }

    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upcomingmatch:
                ((MainActivity) getActivity()).fantasyTab.performClick();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AnalyticsHelper.trackScreen(AnalyticsHelper.footballMyLeagueScreen);
        }
    }

    @Override
    public void onNetworkCallCompleted(String mUrl, String mJsonResponse) {
        // The shimmer is hidden before parsing, so it goes away even if the response later fails
        // to parse.
        hideShimmer();
        AppUtils.logDebug("Network_success", mUrl + " " + mJsonResponse);
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            dismissProgressDialog();
            //Response of my matches API
            if (mUrl.equals(matchUrl)) {
                ContestResponseBeanKF contestResponseBeanKF =
                        ContestResponseBeanKF.fromJson(mJsonResponse);
                if (contestResponseBeanKF != null) {
                    // Success is judged by the status string "200", not by the HTTP code.
                    if (contestResponseBeanKF.status.equals("200")) {
                        recyclerView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchLayout.setVisibility(View.GONE);

                        String teamImages = contestResponseBeanKF.file_path.team_images;
                        userCredits = contestResponseBeanKF.this_user.credits;

                        if (contestResponseBeanKF.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(contestResponseBeanKF.response.announcement.message);
                        }
                        // A non-numeric timestamp throws here, and the catch below then only hides
                        // progressLayout.
                        serverTimestamp = Long.valueOf(contestResponseBeanKF.server_timestamp);

                        ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                        teamImagesPath = contestResponseBeanKF.file_path.team_images;

                        Match matches2 = contestResponseBeanKF.response.matches;
                        if (matches2 != null) {
                            // If all three groups are null or empty, the empty-state view replaces
                            // the list.
                            if ((matches2.completed == null || matches2.completed.size() <= 0)
                                    && (contestResponseBeanKF.response.matches.live == null || contestResponseBeanKF.response.matches.live.size() <= 0)
                                    && (contestResponseBeanKF.response.matches.upcomings == null || contestResponseBeanKF.response.matches.upcomings.size() <= 0)) {
                                recyclerView.setVisibility(View.GONE);
                                noMatchLayout.setVisibility(View.VISIBLE);
                            } else {
                                noMatchLayout.setVisibility(View.GONE);
                                populateMatches(contestResponseBeanKF.response.matches);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a non-200 status, the server's message is shown as a toast and the
                        // list is left unchanged.
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(mActivity, contestResponseBeanKF.message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    progressLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkCallError(String mUrl, String jsonErrorResponse) {
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        AppUtils.logDebug("Network_error", mUrl + " " + jsonErrorResponse);

    }

    @Override
    public void onNetworkCallInitiated(String mUrl) {
        showShimmer();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
