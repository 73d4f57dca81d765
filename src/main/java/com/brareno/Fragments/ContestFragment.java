/*
 * Loads the user's home and joined matches from a remote endpoint and lists them grouped as live,
 * upcoming, then completed, above a live-score pager. initVariables binds the adapters to the
 * shared lists and sends the first request; swipe-to-refresh sends it again. NetworkService
 * answers through the INetworkEvent callbacks. Initiation shows a loader. Completion parses the
 * response, hands series data to MainActivity, starts the app timer from the server time and
 * rebuilds the list. An error only clears the loaders. filterListBasedOnSeries narrows the stored
 * list by season without a new request, and both list builders record the section start indices in
 * public fields.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.Adapters.ContestAdapter;
import com.brareno.Adapters.ScoreBoardViewPagerAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ContestResponseBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.Match;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.LiveScore;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class ContestFragment extends BaseFragment implements INetworkEvent {

    private ViewPager mScordBoardViewPager;
    private RecyclerView mRecyclerView;
    private ScoreBoardViewPagerAdapter scoreBoardViewPagerAdapter;
    private ContestAdapter contestAdapter;
    private Dialog mProgressLoader;
    /**
     * Only read when building the request URL; the parameter of filterListBasedOnSeries shadows it
     * rather than setting it.
     */
    private String season_key = "";
    private SwipeRefreshLayout mSwipeToRefresh;

    /**
     * The main adapter holds this same list object, so it is cleared and refilled in place and
     * then notified; replacing the reference would detach the adapter.
     */
    private ArrayList<Matches> mMatchesList;
    ArrayList<LiveScore> live_scoresList;
    private TextView mNoMatchFoundTV;
    /**
     * Keeps the last request URL so onNetworkCallCompleted can match the endpoint it gets back; a
     * response whose endpoint differs from the latest URL is ignored.
     */
    private String mContestAPI;
    public long serverTimeStamp;
    private String mTeamImage;
    public String mUserCredit;
    /**
     * Each holds the list index where that section starts, or -1 when the section is empty.
     */
    public int mLiveMatch,mUpcomingMatch,mCompletedMatch;
    public String mteamImagePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest, container, false);
        return view;
    }

    @Override
    protected void initViews() {
        View view = this.getView();
        mScordBoardViewPager = (ViewPager) view.findViewById(R.id.score_board_view_pager);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mNoMatchFoundTV = (TextView) view.findViewById(R.id.tv_no_match_found);
        mSwipeToRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        mSwipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hitContestAPI();
            }
        });
    }

    @Override
    protected void initVariables() {
        mMatchesList = new ArrayList<>();
        live_scoresList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given this fragment as well as the list, and the section index fields are
        // public.
        contestAdapter = new ContestAdapter(mActivity, mMatchesList,ContestFragment.this);
        mRecyclerView.setAdapter(contestAdapter);

        scoreBoardViewPagerAdapter = new ScoreBoardViewPagerAdapter(mActivity, live_scoresList);
        mScordBoardViewPager.setAdapter(scoreBoardViewPagerAdapter);
        // The first load happens here, once the adapters are bound, so the response has somewhere
        // to go.
        hitContestAPI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void hitContestAPI() {
        // When offline no request is made: the refresh spinner is stopped and a network alert is
        // shown instead.
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            DashBoardHomeRequestBean request = new DashBoardHomeRequestBean();
            // The user id is read from preferences on every call, so a changed login is picked up
            // on the next refresh.
            mContestAPI = "https://admin.playarena.example/match?option=get_home_joined_new&season_key=" + season_key + "&user_id=" + AppPreference.INSTANCE.getUserID();
            Log.e("CONTEST_URL", mContestAPI + "");
            new NetworkService(mContestAPI, "get", this, mActivity).call(request);
        } else {
            if (mSwipeToRefresh != null)
                mSwipeToRefresh.setRefreshing(false);

            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onNetworkCallInitiated(String apiEndPoint) {
        mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
        mProgressLoader.show();

    }

    @Override
    public void onNetworkCallCompleted(String apiEndPoint, String response) {

        Log.e("Network_success", apiEndPoint + " " + response);
        try {
            // The spinner and loader are cleared before parsing, so they stop even if a later step
            // throws.
            if (mSwipeToRefresh != null) mSwipeToRefresh.setRefreshing(false);
            dismissProgressDialog();

            if (apiEndPoint.equals(mContestAPI)) {
                ContestResponseBean contestResponseBean = ContestResponseBean.fromJson(response);
                if (contestResponseBean != null) {
                    // Status is compared as the string "200"; any other status only shows the
                    // server's message in a toast.
                    if (contestResponseBean.status.equals("200")) {

                        mTeamImage = contestResponseBean.file_path.team_images;
                        mUserCredit = contestResponseBean.this_user.credits;
                        ((MainActivity) mActivity).setAllSeriesDataFromContest(contestResponseBean);

                        //for server time
                        serverTimeStamp = Long.valueOf(contestResponseBean.server_timestamp);

                        //for timer
                        ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimeStamp);
                        mteamImagePath = contestResponseBean.file_path.team_images;
                        if (contestResponseBean.response.matches != null) {
                            // Null and empty count alike; only when all three groups are empty is
                            // the list cleared and the no-match text shown.
                            if(
                                    (contestResponseBean.response.matches.completed == null || contestResponseBean.response.matches.completed.size() <= 0)
                                    && (contestResponseBean.response.matches.live == null || contestResponseBean.response.matches.live.size() <= 0)
                                    &&  (contestResponseBean.response.matches.upcomings == null || contestResponseBean.response.matches.upcomings.size() <= 0)){
                                mMatchesList.clear();
                                contestAdapter.notifyDataSetChanged();
                                mNoMatchFoundTV.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }else {
                                mNoMatchFoundTV.setVisibility(View.GONE);
                                filterList(contestResponseBean.response.matches);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        } else
                            mRecyclerView.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(mActivity, contestResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Orders matches as live, upcoming, completed and records where each section starts (-1 if empty)
    private void filterList(Match matches) {
        mMatchesList.clear();
        ArrayList<Matches> upcomingsMatch = new ArrayList<>();
        ArrayList<Matches> liveMatch = new ArrayList<>();
        ArrayList<Matches> completedMatch = new ArrayList<>();

        if (matches.upcomings != null)
            upcomingsMatch.addAll(matches.upcomings);

        if (matches.live != null)
            liveMatch.addAll(matches.live);

        if (matches.completed != null)
            completedMatch.addAll(matches.completed);


        // Example: 2 live, 3 upcoming and 0 completed give mLiveMatch 0, mUpcomingMatch 2 and
        // mCompletedMatch -1; 0 live, 3 upcoming and 4 completed give -1, 0 and 3.
        if (liveMatch.size() > 0) {
            mLiveMatch = 0;
        } else {
            mLiveMatch = -1;
        }
        if (upcomingsMatch.size() > 0) {
            mUpcomingMatch = liveMatch.size();
        } else {
            mUpcomingMatch = -1;
        }
        if (completedMatch.size() > 0) {
            mCompletedMatch = (liveMatch.size()+upcomingsMatch.size());
        } else {
            mCompletedMatch = -1;
        }

        mMatchesList.addAll(liveMatch);
        mMatchesList.addAll(upcomingsMatch);
        mMatchesList.addAll(completedMatch);
        // Rebinds the main adapter, replacing any filtered adapter set by filterListFromDropDown.
        mRecyclerView.setAdapter(contestAdapter);
        contestAdapter.notifyDataSetChanged();

    }

    /**
     * Sorts the given matches into sections by match_status; a status other than notstarted,
     * started or completed is dropped, and a null status throws.
     */
    private void filterListFromDropDown(ArrayList<Matches> filterResults) {
        ArrayList<Matches> filteredArray = new ArrayList<>();
        ArrayList<Matches> upcomings = new ArrayList<>();
        ArrayList<Matches> completed = new ArrayList<>();
        ArrayList<Matches> liveArray = new ArrayList<>();
        ArrayList<Matches> listResponse = filterResults;
        for (int i = 0; i < listResponse.size(); i++) {
            if (listResponse.get(i).match_status.equals("notstarted"))
                upcomings.add(listResponse.get(i));
            else if (listResponse.get(i).match_status.equals("started"))
                liveArray.add(listResponse.get(i));
            else if (listResponse.get(i).match_status.equals("completed"))
                completed.add(listResponse.get(i));
        }

        if (liveArray.size() > 0) {
            mLiveMatch = 0;
        } else {
            mLiveMatch = -1;
        }
        if (upcomings.size() > 0) {
            mUpcomingMatch = liveArray.size();
        } else {
            mUpcomingMatch = -1;
        }
        if (completed.size() > 0) {
            mCompletedMatch = (liveArray.size()+upcomings.size());
        } else {
            mCompletedMatch = -1;
        }

        filteredArray.addAll(liveArray);
        filteredArray.addAll(upcomings);
        filteredArray.addAll(completed);
        // A new adapter over a separate list, so mMatchesList keeps the full set for later
        // filters; this local name shadows the field.
        ContestAdapter   contestAdapter = new ContestAdapter(mActivity, filteredArray,ContestFragment.this);
        mRecyclerView.setAdapter(contestAdapter);

    }

    @Override
    public void onNetworkCallError(String apiEndPoint, String cause) {
        // No message is shown to the user; the error is only logged.
        dismissProgressDialog();
        if (mSwipeToRefresh != null) mSwipeToRefresh.setRefreshing(false);

        if (mSwipeToRefresh != null) mSwipeToRefresh.setRefreshing(false);
        Log.e("Network_error", apiEndPoint + " " + cause);
    }

    /**
     * Nulling the field after dismiss makes repeated calls harmless.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    public void filterListBasedOnSeries(String season_key,int position) {
        // Works on a copy, so the filter never removes items from mMatchesList.
        ArrayList<Matches> filteredArray = new ArrayList<>();
        filteredArray.clear();
        filteredArray.addAll(mMatchesList);

        // position 0 shows all series
        if(position !=0) {
            // CollectionUtils.filter removes in place each element the predicate rejects; the raw
            // Predicate type is why the object is cast.
            CollectionUtils.filter(filteredArray, new Predicate() {

                @Override
                public boolean evaluate(Object object) {
                    // Calls equals on the match's season key, so a match with a null key throws
                    // here.
                    if (((Matches) object).season_key.equals(season_key)) {
                        return true;
                    }
                    return false;
                }
            });
        }

            // Non-empty results get fresh section indices from filterListFromDropDown; an empty
            // result leaves the previous index values unchanged.
            if (filteredArray.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoMatchFoundTV.setVisibility(View.GONE);
                filterListFromDropDown(filteredArray);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                mNoMatchFoundTV.setVisibility(View.VISIBLE);
            }

    }
}
