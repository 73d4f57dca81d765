/*
 * Shows the cricket matches the user has joined in a RecyclerView, with a shimmer placeholder
 * while loading and pull-to-refresh to reload them. initViews binds the views, then initVariables
 * builds the lists and adapters and starts the first fetch. Each response comes back through the
 * INetworkEvent callbacks, which hide the shimmer and route on the request URL. Joined matches
 * pass through populateMatches, which filters and reorders the shared matchList that the adapter
 * reads. loadTourneyData fetches a tourney's matches by key, and its response opens a dialog using
 * the team image path saved from the last joined-matches response.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapters.MyLeagueMatchAdapter;
import app.adapters.ScoreCardPagerAdapter;
import app.adapters.TourneyMatchAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.bean.responsebean.ContestResponseBean;
import com.brareno.bean.ResponseBeanModel.Match;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.CricketBeans.ChildResponseBean.TourneyMatchDetail;
import com.brareno.CricketBeans.ParentResponseBean.TourneyMatchResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.LiveScore;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.analytics3.AnalyticsHelper;

import java.util.ArrayList;

/**
 * The adapter is given this fragment, and the list fields are public, so matchList and the section
 * indices are shared state that populateMatches keeps in step with what is displayed.
 */
public class MyLeagueCricketFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView recyclerView;
    /**
     * This is the same list instance the adapter was built with, so it is always cleared and
     * refilled in place, never replaced.
     */
    public ArrayList<Matches> matchList;
    /**
     * Scratch list of every joined match in the order upcoming, live, completed, rebuilt on each
     * populateMatches call.
     */
    public ArrayList<Matches> allMatches;
    /**
     * Holds the match_key of each allMatches entry, in the same order, and is used to test whether
     * a child's parent is present.
     */
    public ArrayList<String> matchKeys;
    public MyLeagueMatchAdapter matchAdapter;

    public LinearLayout progressLayout;
    public LinearLayout noMatchLayout;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Base path for team images from the last successful joined-matches response, handed to the
     * tourney dialog's adapter.
     */
    public String teamImages;
    /**
     * Non-null only while the tourney progress dialog is showing, because dismissProgressDialog
     * sets it back to null.
     */
    public Dialog progressDialog;
    public String sportTitle;
    public ViewPager scoreBoardPager;
    public ArrayList<LiveScore> liveScores;
    public ScoreCardPagerAdapter scoreBoardAdapter;

    /**
     * Label set by loadTourneyData and shown as the tourney dialog's title once that response
     * arrives.
     */
    public String tourneyType;
    /**
     * Position of the first live, upcoming and completed match in matchList, or -1 when that
     * section is empty. Only populateMatches sets these.
     */
    public int startedIndex, notStartedIndex, completedIndex;
    public long serverTimestamp;

    public ShimmerFrameLayout shimmerLayout;
    public View rootLayout;

    public MyLeagueCricketFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shimmer is shown at once, so the placeholder covers the content until the first
        // network callback or the offline branch hides it.
        View mView = inflater.inflate(R.layout.fragment_contest, container, false);
        shimmerLayout = mView.findViewById(R.id.shimmer_root);
        rootLayout = mView.findViewById(R.id.rl_root);
        showShimmer();
        return mView;
    }

    @Override
    public void initVariables() {
        // Needs initViews to have run first, since recyclerView and scoreBoardPager are assigned
        // there. The lists are created before the adapters so each adapter is bound to the
        // instances that later code clears and refills.
        matchList = new ArrayList<>();
        liveScores = new ArrayList<>();
        allMatches = new ArrayList<>();
        matchKeys = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        matchAdapter = new MyLeagueMatchAdapter(mActivity, matchList, this);
        // With stable ids, RecyclerView expects the adapter's getItemId to give each match a
        // distinct, unchanging id across notifyDataSetChanged calls.
        matchAdapter.setHasStableIds(true);
        recyclerView.setAdapter(matchAdapter);

        scoreBoardAdapter = new ScoreCardPagerAdapter(mActivity, liveScores);
        scoreBoardPager.setAdapter(scoreBoardAdapter);

        // The first fetch starts as soon as the adapters exist. Its result arrives in
        // onNetworkCallCompleted or onNetworkCallError.
        loadJoinedMatches();
    }

    @Override
    public void initViews() {
        View mView = getView();
        // Both click targets set up here are handled by this fragment's onClick.
        mView.findViewById(R.id.btn_upcomingmatch).setOnClickListener(this);

        announcementLayout = mView.findViewById(R.id.announcement);
        announcementText = mView.findViewById(R.id.tv_anouncment);
        mView.findViewById(R.id.iv_close).setOnClickListener(this);

        progressLayout = mView.findViewById(R.id.ll_progress);
        noMatchLayout = mView.findViewById(R.id.ll_no_match_found);
        scoreBoardPager = mView.findViewById(R.id.score_board_view_pager);
        recyclerView = mView.findViewById(R.id.recyclerview);
        swipeRefresh = mView.findViewById(R.id.swipe_refresh);
        // Pull-to-refresh repeats the full fetch. The spinner is stopped in every network callback
        // and in the offline branch.
        swipeRefresh.setOnRefreshListener(() -> {
            refreshMatches();
        });
    }

    private void refreshMatches() {
        loadJoinedMatches();
    }


    // Drops child matches whose parent is also listed, then orders them as live, upcoming, completed.
    public final void populateMatches(Match matches) {
        // All three lists are cleared first, so a repeat call replaces the previous result instead
        // of appending to it.
        matchList.clear();
        allMatches.clear();
        matchKeys.clear();

        if (matches.upcoming != null) {
            allMatches.addAll(matches.upcoming);
        }

        if (matches.live != null) {
            allMatches.addAll(matches.live);
        }
        if (matches.completed != null) {
            allMatches.addAll(matches.completed);
        }

        // Keys are collected in a separate pass so that a child can be checked against a parent
        // that appears later in allMatches.
        for (int i = 0; i < allMatches.size(); i++) {
            matchKeys.add(allMatches.get(i).match_key);
        }

        for (int i = 0; i < allMatches.size(); i++) {
            if (allMatches.get(i).parent_match_key != null) {
                // A match with a parent_match_key is kept only when that parent is not itself
                // listed. A child whose parent key is in matchKeys is dropped, while a child whose
                // parent is absent stays.
                boolean isValid = !matchKeys.contains(allMatches.get(i).parent_match_key);
                if (isValid) {
                    matchList.add(allMatches.get(i));
                }
            } else {
                matchList.add(allMatches.get(i));
            }
        }

        ArrayList<Matches> tempUpcoming = new ArrayList<>();
        ArrayList<Matches> tempStarted = new ArrayList<>();
        ArrayList<Matches> tempCompleted = new ArrayList<>();
        // The comparison ignores case. Any status other than notstarted, started or completed
        // lands in none of the three buckets and is dropped from the list.
        for (int i = 0, size = matchList.size(); i < size; i++) {
            if (matchList.get(i).match_status.equalsIgnoreCase("notstarted")) {
                tempUpcoming.add(matchList.get(i));
            } else if (matchList.get(i).match_status.equalsIgnoreCase("started")) {
                tempStarted.add(matchList.get(i));
            } else if (matchList.get(i).match_status.equalsIgnoreCase("completed")) {
                tempCompleted.add(matchList.get(i));
            }
        }

        // Indices follow the final order: started, upcoming, completed. Example: 2 started, 3
        // upcoming and 1 completed give startedIndex 0, notStartedIndex 2 and completedIndex 5.
        // With no started matches and 4 upcoming, notStartedIndex is 0.
        if (tempStarted.size() > 0) {
            startedIndex = 0;
        } else {
            startedIndex = -1;
        }

        if (tempUpcoming.size() > 0) {
            notStartedIndex = tempStarted.size();
        } else {
            notStartedIndex = -1;
        }

        if (tempCompleted.size() > 0) {
            completedIndex = tempStarted.size() + tempUpcoming.size();
        } else {
            completedIndex = -1;
        }

        // Refilled in place because the adapter holds this same list.
        matchList.clear();
        matchList.addAll(tempStarted);
        matchList.addAll(tempUpcoming);
        matchList.addAll(tempCompleted);

        matchAdapter.notifyDataSetChanged();
    }

    public void loadJoinedMatches() {
        // When offline, no request is sent, so the spinner, progress layout and shimmer are
        // cleared here because no network callback will arrive to do it.
        if (NetworkUtils.isConnected(mActivity)) {
            RequestBean requestBean = new RequestBean();
            // This URL also identifies the response: onNetworkCallCompleted compares apiName
            // against the same string, so the two places must change together.
            new ApiRequest("https://api.fantasy-league.example/cricket/joined/matches",
                    "get", MyLeagueCricketFragment.this, mActivity)
                    .execute(requestBean);
        } else {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            progressLayout.setVisibility(View.GONE);
            hideShimmer();
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upcomingmatch:
                // Assumes the host is MainActivity, and hands control to its fantasyTab by
                // simulating a click on it.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.fantasyTab.performClick();
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String apiResponse) {
        // The shimmer is hidden for every completed call, including tourney calls, since
        // onNetworkCallInitiated shows it for each request.
        hideShimmer();
        AppUtils.logDebug("Network_success", apiName + " " + apiResponse);
        try {

            if (null != swipeRefresh)
                swipeRefresh.setRefreshing(false);

            dismissProgressDialog();
            // Responses are routed by apiName: an exact match for the joined-matches URL, and a
            // prefix match for tourney URLs, which end in a match key.
            if (apiName.equals("https://api.fantasy-league.example/cricket/joined/matches")) {
                ContestResponseBean joinedMatchesBean = ContestResponseBean.fromJson(apiResponse);
                if (joinedMatchesBean != null) {
                    // Only code 200 fills the list. Any other code hides the progress layout and
                    // shows the server's message as a toast.
                    if (joinedMatchesBean.code == 200) {

                        recyclerView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchLayout.setVisibility(View.GONE);

                        String base = joinedMatchesBean.file_path.team_images;
                        if (joinedMatchesBean.response.announcements == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(joinedMatchesBean.response.announcements.message);
                        }

                        // server_timestamp is parsed with Long.valueOf. A non-numeric value throws
                        // NumberFormatException, which the catch below handles by only hiding the
                        // progress layout.
                        serverTimestamp = Long.valueOf(joinedMatchesBean.server_timestamp);
                        BrareNoApplication brareNoApplication = ((BrareNoApplication)mActivity.getApplication());
                        brareNoApplication.startTimer(serverTimestamp);

                        teamImages = joinedMatchesBean.file_path.team_images;
                        if (joinedMatchesBean.response.match != null) {
                            // The empty state is shown only when all three groups are empty.
                            // Otherwise populateMatches decides which matches are listed.
                            if (joinedMatchesBean.response.match.completed.size() <= 0 && joinedMatchesBean.response.match.live.size() <= 0 && joinedMatchesBean.response.match.upcoming.size() <= 0) {
                                recyclerView.setVisibility(View.GONE);
                                noMatchLayout.setVisibility(View.VISIBLE);
                            } else {
                                noMatchLayout.setVisibility(View.GONE);
                                populateMatches(joinedMatchesBean.response.match);
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(mActivity, joinedMatchesBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressLayout.setVisibility(View.GONE);
                }
            } else if (apiName.startsWith("https://api.fantasy-league.example/cricket/tourney_data/")) {

                TourneyMatchResponseBean tourneyMatchResponseBean = TourneyMatchResponseBean.fromJson(apiResponse);
                if (tourneyMatchResponseBean != null) {
                    if (tourneyMatchResponseBean.code == 200) {
                        // The dialog opens only for a non-empty tourney_data list. A null or empty
                        // list shows nothing.
                        if (tourneyMatchResponseBean.response != null && tourneyMatchResponseBean.response.tourney_data != null && tourneyMatchResponseBean.response.tourney_data.size() > 0) {
                            showTourneyDialog(tourneyMatchResponseBean.response.tourney_data);
                        }
                    } else {
                        new DialogHelper().showAlertMessage(mActivity, tourneyMatchResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or updating views ends here, and only the progress
            // layout is hidden.
            e.printStackTrace();
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String message) {
        // Repeats the cleanup of the success path so that neither the shimmer, the tourney
        // progress dialog nor the refresh spinner stays visible after a failure.
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", apiName + " " + message);
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        // The shimmer covers the content for every request. Tourney requests also get a progress
        // dialog, which dismissProgressDialog closes.
        showShimmer();
        if (apiName.startsWith("https://api.fantasy-league.example/cricket/tourney_data/")) {
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }


    public void loadTourneyData(String matchKey, String type) {
        if (NetworkUtils.isConnected(mActivity)) {
            // tourneyType is stored before the request so that showTourneyDialog can read it when
            // the response arrives. A later call overwrites it.
            tourneyType = type;
            RequestBean requestBean = new RequestBean();
            // The match key is appended to the prefix that onNetworkCallCompleted and
            // onNetworkCallInitiated test with startsWith.
            new ApiRequest("https://api.fantasy-league.example/cricket/tourney_data/" + matchKey,
                    "get", MyLeagueCricketFragment.this, mActivity)
                    .execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    public void showTourneyDialog(ArrayList<TourneyMatchDetail> tourneyDataList) {
        final Dialog dialog = new Dialog(mActivity);
        // requestWindowFeature must come before setContentView, and the order here keeps that.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_match_details_tourney);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width in pixels minus the d_1dp dimension, which getDimension
        // returns in pixels.
        params.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels - mActivity.getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(params);

        // The dialog is shown before its views are looked up. findViewById still works because
        // setContentView has already inflated the layout.
        dialog.show();

        TextView tournyTypeTv = (TextView) dialog.findViewById(R.id.tv_tourney_type);
        tournyTypeTv.setText(tourneyType);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The adapter gets a new list holding the same items, so later changes to the response's
        // list do not reach it.
        ArrayList<TourneyMatchDetail> tourneyList = new ArrayList<>();
        tourneyList.addAll(tourneyDataList);
        RecyclerView tourneyMatchRecycler = (RecyclerView) dialog.findViewById(R.id.rv_match_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        tourneyMatchRecycler.setLayoutManager(linearLayoutManager);
        TourneyMatchAdapter tourneyMatchAdapter = new TourneyMatchAdapter(mActivity, tourneyList, teamImages);
        tourneyMatchRecycler.setNestedScrollingEnabled(false);
        tourneyMatchRecycler.setAdapter(tourneyMatchAdapter);
    }

    public final void dismissProgressDialog() {
        // Setting the field to null makes repeated calls harmless, which matters because both the
        // success and error paths call this.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter recycles every row, which cancels the rows' countdowns.
        recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(boolean visible) { // tracks the screen when the fragment becomes visible
        super.setMenuVisibility(visible);
        if (visible) {
            AnalyticsHelper.trackScreen(AnalyticsHelper.cricketMyLeagueScreen);
        }
    }

    /**
     * The shimmer and the content are mutually exclusive: one is VISIBLE while the other is GONE.
     * Both views must already be set by onCreateView.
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
}
