/*
 * Loads and shows the user's joined leagues for one innings of a match, fetching them itself
 * rather than reading them from the host activity. initVariables reads match status, closed flag,
 * match key and innings from the arguments, then starts the request. The INetworkEvent callbacks
 * toggle the progress view and fill the list and winnings banner. They also push the live innings
 * scores, the classic team count and the sub-match state back to JoinedLeagueActivity.
 * setRetainInstance keeps the fragment instance across configuration changes.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.JoinedLeagueAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.JoinedLeagueResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JoinedLeagueInningFragment extends BaseFragment implements INetworkEvent {
    public JoinedLeagueActivity activity;
    /**
     * All four come from the arguments and stay null when the bundle or a key is missing. matchKey
     * goes into the request query.
     */
    public String closedStatus,matchStatus,matchKey,matchInnings;
    public ArrayList<UserLeague> leagues;
    public JoinedLeagueAdapter adapter;
    public AppCompatTextView noDataText;
    public RecyclerView recyclerView;
    public LinearLayoutCompat winningLayout;
    public AppCompatTextView winningText;
    public View progressLayout;
    public String requestUrl;
    /**
     * Starts as "0" and keeps its last value when a response carries no classic_teams.
     */
    public String classicTeams = "0";
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_joined_league_inning, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance and its fields when the activity is recreated, instead of building a
        // new fragment.
        setRetainInstance(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchStatus = bundle.getString("MATCH_STATUS");
            closedStatus = bundle.getString("CLOSED");
            matchKey = bundle.getString("MATCH_KEY");
            matchInnings = bundle.getString("MATCH_INNINGS");
        }
        this.activity = (JoinedLeagueActivity) getActivity();
        // noDataText must already be bound by initViews, or this throws NullPointerException.
        noDataText.setText(activity.getResources().getString(R.string.no_joined_inningfantasy_league));
        // Every call to initVariables issues a fresh request.
        fetchJoinedLeagues();
    }

    @Override
    public void initViews() {
        View view = getView();
        if (view != null) {
            progressLayout = view.findViewById(R.id.ll_progress);
            noDataText = view.findViewById(R.id.tv_no_data_classic);
            recyclerView = view.findViewById(R.id.rv_league);
            winningLayout = view.findViewById(R.id.ll_consolidate_winning);
            winningText = view.findViewById(R.id.tv_con_winning);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    public void fetchJoinedLeagues() {
        // When offline, an error dialog is shown and no request is made, so none of the callbacks
        // below fire.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            new DialogHelper().showSomethingWentWrong(activity);
            return;
        }
        RequestBean bean = new RequestBean();
        requestUrl = "https://api.cricket-app.example/cricket/joined/leagues?match_key=" + matchKey + "&user_id=" + AppPreference.INSTANCE.getUserID();
        // Sends an empty RequestBean as a GET, with the match key and user id carried in the query
        // string. Results return through the callbacks below, with this fragment as the listener.
        new ApiRequest(requestUrl, "get", this, activity).execute(bean);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Shown when the call starts and hidden again in both the success and error callbacks.
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_success", url + " " + response);
        progressLayout.setVisibility(View.GONE);
        // The result may be null, and every update below needs it non-null, with code 200 and a
        // non-null response.
        JoinedLeagueResponseBean responseBean = JoinedLeagueResponseBean.fromJson(response);
        // Stops the host's pull-to-refresh spinner whatever the response holds.
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
        if (responseBean != null) {
            if (responseBean.code == 200) {
                if (responseBean.response != null) {
                    try {
                        // match_innings comes as a JSON string rather than a nested array, so it
                        // is parsed a second time with Gson into a list of MatchInning. An empty
                        // string skips this.
                        if (responseBean.response.live_score != null && responseBean.response.live_score.match_innings != null
                                && !responseBean.response.live_score.match_innings.equals("")) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<MatchInning>>() { }.getType();
                            ArrayList<MatchInning> inningData = gson.fromJson(responseBean.response.live_score.match_innings, type);
                            activity.showInningScores(inningData);
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged, and the league list below is still
                        // updated.
                        e.printStackTrace();
                    }
                    // The shared list is refilled in place before a new adapter is built over it.
                    leagues.clear();
                    leagues.addAll(responseBean.response.leagues);
                    if (leagues != null && leagues.size() > 0) {
                        // Adds credits_won and unused_won for each league. For example, 30+0 and
                        // 0+12 give 42 and show the banner; 0 hides it.
                        float totalCreditWon = 0;
                        for (int i=0;i<leagues.size();i++) {
                            totalCreditWon += leagues.get(i).credits_won + leagues.get(i).unused_won;
                        }
                        if (totalCreditWon > 0) {
                            winningLayout.setVisibility(View.VISIBLE);
                            winningText.setMovementMethod(LinkMovementMethod.getInstance());
                            winningText.setText(AppUtils.buildWinMessage(mActivity, totalCreditWon));
                        } else {
                            winningLayout.setVisibility(View.GONE);
                        }
                        noDataText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Uses matchStatus from the arguments, where the other league fragments
                        // use the activity's currentMatchStatus.
                        adapter = new JoinedLeagueAdapter(activity, leagues, closedStatus, matchStatus);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty result shows the placeholder and hides the list, and the banner
                        // keeps its earlier visibility.
                        noDataText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    if (responseBean.response.classic_teams != null) {
                        classicTeams = responseBean.response.classic_teams;
                    }
                    // Runs on every successful response, even with no leagues, so the header
                    // reflects the latest classic_teams or the kept value.
                    activity.updateInningScoreText(matchInnings, classicTeams);
                    if (responseBean.response.match != null) {
                        // start_date_unix must hold a whole number for Long.parseLong, and this
                        // line sits outside the try block above.
                        activity.updateSubMatch(matchInnings, responseBean.response.match.match_status, responseBean.response.match.closed, Long.parseLong(responseBean.response.match.start_date_unix));
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String message) {
        // Hides progress and the refresh spinner; the list keeps whatever it showed before.
        progressLayout.setVisibility(View.GONE);
        if (activity.swipeRefresh != null) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
