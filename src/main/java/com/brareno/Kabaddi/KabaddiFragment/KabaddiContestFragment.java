/*
 * Loads the user's joined kabaddi matches and shows them as one list ordered live, upcoming, then
 * completed, with a shimmer placeholder shown during each load. loadMatches sends the request and
 * onNetworkCallInitiated shows the shimmer. onNetworkCallCompleted parses the reply, sets the
 * announcement banner, starts the application-wide timer from the server timestamp, and hands the
 * match groups to populateMatches. populateMatches rebuilds the matches list that the adapter
 * reads and records where each group starts. Swipe refresh and refreshMatches rerun the same path.
 * initViews must run before initVariables, because initVariables uses the found views and triggers
 * the first load.
 */
package com.brareno.Kabaddi.KabaddiFragment;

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
import com.brareno.bean.responsebean.ContestResponseBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.Match;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.LiveScore;
import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.adapters.ScoreCardPagerAdapter;
import app.league.adapter.MyLeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class KabaddiContestFragment extends BaseFragment implements INetworkEvent {

    public LinearLayout progressLayout;
    public LinearLayout noMatchLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * Stored so the completion callback can recognise this reply; only a reply whose url equals it
     * is parsed.
     */
    public String matchesUrl;
    public MyLeagueAdapter matchesAdapter;
    /**
     * populateMatches clears and refills this same list instance, which is the one handed to
     * MyLeagueAdapter.
     */
    public ArrayList<Matches> matches;
    public ArrayList<LiveScore> liveScores;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    /**
     * Each group's first position in matches, or -1 when the group is empty. Example: 2 live, 3
     * upcoming and 4 completed give 0, 2 and 5.
     */
    public int liveStartIndex, upcomingStartIndex, completedStartIndex;
    /**
     * Parsed from the reply and passed to the application's startTimer on each successful load.
     */
    public long serverTimestamp;
    public ViewPager scoreBoardPager;
    public ScoreCardPagerAdapter scoreBoardAdapter;
    public ShimmerFrameLayout shimmerLayout;
    public View contentView;

    /**
     * Team image base path from the reply, overwritten on every successful load.
     */
    public String teamImagesPath;
    // Passed on as USER_CREDIT by MyLeagueAdapter; the kabaddi contest reply carries no user credits.
    public String unusedText;


    public Dialog progressDialog;

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shimmer is visible from creation until the first reply, error or offline check hides
        // it.
        View view = inflater.inflate(R.layout.kabaddi_fragment_contest, container, false);
        shimmerLayout = view.findViewById(R.id.shimmer_root);
        contentView = view.findViewById(R.id.rl_root);
        showShimmer();
        return view;
    }


    @Override
    public void initVariables() {

        // The lists are created before the adapters that receive them; recyclerView and
        // scoreBoardPager must already be set by initViews.
        matches = new ArrayList<>();
        liveScores = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        matchesAdapter = new MyLeagueAdapter(mActivity, matches,this);
        recyclerView.setAdapter(matchesAdapter);

        scoreBoardAdapter = new ScoreCardPagerAdapter(mActivity, liveScores);
        scoreBoardPager.setAdapter(scoreBoardAdapter);

        // First load; later loads come from swipe refresh or refreshMatches.
        loadMatches();
    }

    @Override
    public void initViews() {
        View view = getView();
        // The fragment is the click listener for both buttons, handled in onClick.
        view.findViewById(R.id.btn_upcomingmatch).setOnClickListener(this);

        announcementLayout = (RelativeLayout) view.findViewById(R.id.announcement);
        announcementText = (TextView) view.findViewById(R.id.tv_anouncment);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        noMatchLayout = (LinearLayout) view.findViewById(R.id.ll_no_match_found);
        scoreBoardPager = (ViewPager) view.findViewById(R.id.score_board_view_pager);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        // A pull reloads the list, and every outcome of loadMatches clears the refresh spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMatches();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state button switches to the host's fantasy tab; the cast requires the
            // host activity to be MainActivity.
            case R.id.btn_upcomingmatch:
                ((MainActivity)getActivity()).fantasyTab.performClick();
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The request bean is sent with no fields set. When offline, the spinner, progress layout and
     * shimmer are cleared so the screen is not left loading, and an error is shown.
     */
    public final void loadMatches() {
        if (NetworkUtils.isInternetAvailable(mActivity)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            matchesUrl = "https://kbapi2.fantasy.example/kabaddi/joined/matches";
            ApiRequest apiRequest = new ApiRequest(matchesUrl, "get", this, mActivity);
            apiRequest.execute(dashBoardHomeRequestBean);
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
     * Shimmer and content swap visibility, so the list stays hidden while a load is in progress.
     */
    public final void showShimmer() {
        shimmerLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        shimmerLayout.startShimmer();

    }

    public void hideShimmer() {
        shimmerLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        shimmerLayout.stopShimmer();
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        // The shimmer is hidden first so the content returns whatever the parse outcome.
        hideShimmer();
        AppUtils.logDebug("Network_success", url + " " + result);

        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }

            dismissProgressDialog();

            // Replies from any other URL are ignored.
            if (url.equals(matchesUrl)) {
                ContestResponseBean contestResponseBean = ContestResponseBean.fromJson(result);
                if (contestResponseBean != null) {
                    if (contestResponseBean.code == 200) {
                        recyclerView.setVisibility(View.VISIBLE);
                        progressLayout.setVisibility(View.GONE);
                        noMatchLayout.setVisibility(View.GONE);

                        String cloudUrl = contestResponseBean.file_path.team_images;

                        // A missing announcement hides the banner; otherwise its message is shown.
                        if (contestResponseBean.response.announcements == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(contestResponseBean.response.announcements.message);
                        }

                        // A server_timestamp that cannot be parsed throws here and is caught
                        // below, which only hides the progress layout.
                        serverTimestamp = Long.valueOf(contestResponseBean.server_timestamp);
                        ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimestamp);

                        teamImagesPath = contestResponseBean.file_path.team_images;

                        if (contestResponseBean.response.match != null) {

                            // Any non-empty group is enough to populate the list; when all groups
                            // are null or empty, the no-match layout is shown instead.
                            if ((contestResponseBean.response.match.completed != null && contestResponseBean.response.match.completed.size() > 0) ||
                                    (contestResponseBean.response.match.live != null && contestResponseBean.response.match.live.size() > 0) ||
                                    (contestResponseBean.response.match.upcoming != null && contestResponseBean.response.match.upcoming.size() > 0)) {
                                noMatchLayout.setVisibility(View.GONE);
                                populateMatches(contestResponseBean.response.match);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                noMatchLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noMatchLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // Non-200 codes show the server's message as a toast and leave the list's
                        // visibility as it was.
                        progressLayout.setVisibility(View.GONE);
                        Toast.makeText(mActivity, contestResponseBean.message, Toast.LENGTH_SHORT).show();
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

    /**
     * Static entry point so a holder of the fragment can trigger a reload.
     */
    public static void refreshMatches(KabaddiContestFragment contestFragment) {
        contestFragment.loadMatches();
    }


    /**
     * Concatenates live, upcoming and completed matches into matches and records each group's
     * start index for the adapter's sections.
     */
    public final void populateMatches(Match matchObj) {
        matches.clear();
        ArrayList<Matches> matchList = new ArrayList<>();
        ArrayList<Matches> liveMatches = new ArrayList<>();
        ArrayList<Matches> completedMatches = new ArrayList<>();

        // Null groups are treated as empty.
        if (matchObj.upcoming != null)
            matchList.addAll(matchObj.upcoming);

        if (matchObj.live != null)
            liveMatches.addAll(matchObj.live);

        if (matchObj.completed != null)
            completedMatches.addAll(matchObj.completed);


        if (liveMatches.size() > 0)
            liveStartIndex = 0;
        else
            liveStartIndex = -1;

        // Upcoming matches follow the live ones, and completed matches follow both, so each start
        // index is the size of the groups before it.
        if (matchList.size() > 0) {
            if (liveMatches.size() > 0) {
                upcomingStartIndex = liveMatches.size();
            } else {
                upcomingStartIndex = 0;
            }
        } else {
            upcomingStartIndex = -1;
        }

        if (completedMatches.size() > 0) {
            if (liveMatches.size() > 0 && matchList.size() > 0) {
                completedStartIndex = liveMatches.size() + matchList.size();
            } else if (liveMatches.size() > 0) {
                completedStartIndex = liveMatches.size();
            } else if (matchList.size() > 0) {
                completedStartIndex = matchList.size();
            } else {
                completedStartIndex = 0;
            }
        } else {
            completedStartIndex = -1;
        }

        matches.addAll(liveMatches);
        matches.addAll(matchList);
        matches.addAll(completedMatches);

        // The adapter is set again before the notify, and the list redraws from the refilled
        // matches.
        recyclerView.setAdapter(matchesAdapter);
        matchesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkCallError(String url, String result) {
        // Clears every loading indicator; the failure is only logged and no message reaches the
        // user.
        hideShimmer();
        dismissProgressDialog();
        progressLayout.setVisibility(View.GONE);
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", url + " " + result);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Shows the shimmer for every load, including swipe refresh, which hides the content until
        // the reply arrives.
        showShimmer();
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
}
