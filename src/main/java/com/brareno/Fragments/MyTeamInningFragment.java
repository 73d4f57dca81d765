/*
 * Loads the user's teams for one match itself over the network, unlike the fragments that wait for
 * data from the activity. The teams go into a list, or an empty-state panel is shown when there
 * are none. initViews binds the views, including a progress layout, and initVariables reads the
 * match arguments, attaches a TeamListAdapter2 and immediately calls fetchTeams. The request
 * reports back through the INetworkEvent callbacks, which toggle the progress layout. On success
 * they refresh playing22List, update the list through updateTeams, and pass the teams and innings
 * value to the activity. The create button sends the innings value as the team type.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MyTeamListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.UserTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.UserTeamRequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.TeamListAdapter2;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class MyTeamInningFragment extends BaseFragment implements INetworkEvent {
    public TeamListAdapter2 adapter;
    public RecyclerView recyclerView;
    public MyTeamListActivity activity;
    public LinearLayout progressLayout;
    public RelativeLayout createFirstTeamLayout;
    public TextView countText;
    public Button createButton;
    /**
     * innings and inningsType both hold the MATCH_INNINGS argument. innings tags the teams sent to
     * the activity, and inningsType is passed to openCreateTeam.
     */
    public String innings, inningsType, matchKey, matchStatus, closed;
    public String emptyMessage;
    /**
     * Created in initVariables before the adapter, and refilled only from a successful network
     * response.
     */
    public ArrayList<Playing22> playing22List;
    public ArrayList<UserTeam> teams;

    /**
     * With no network connection, only the no-internet dialog appears and no request is made.
     * Otherwise the request is posted with this fragment as the listener, so the results arrive in
     * the onNetworkCall methods.
     */
    public void fetchTeams() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final UserTeamRequestBean userTeamRequestBean = new UserTeamRequestBean();
            userTeamRequestBean.match_key = matchKey;
            userTeamRequestBean.fantasy_type = 0;
            // closed must be non-null here. Example: closed "1" sends match_closed "1", and any
            // other value such as "0" or "2" sends "0".
            if (closed.equals("1")) {
                userTeamRequestBean.match_closed = closed;
            } else {
                userTeamRequestBean.match_closed = "0";
            }
            // This assignment overrides the 0 set above, so the request always carries
            // fantasy_type 1.
            userTeamRequestBean.fantasy_type = 1;
            // The stored user id must be a numeric string, or parseInt throws
            // NumberFormatException.
            userTeamRequestBean.user_id = Integer.parseInt(AppPreference.INSTANCE.getUserID());
            ApiRequest apiRequest = new ApiRequest("https://api.fantasy.example/cricket/matches/teams", "post", this, activity);
            apiRequest.execute(userTeamRequestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
        }
    }

    /**
     * teams must already exist from initVariables, since clear is called on it before any null
     * check. Unlike the other team fragments, this one leaves playing22List alone, because
     * onNetworkCallCompleted fills it.
     */
    public void updateTeams(ArrayList<UserTeam> teams) {
        this.teams.clear();
        this.teams.addAll(teams);
        if (this.teams != null && this.teams.size() > 0) {
            createFirstTeamLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            // When the list is empty, matchStatus and closed must be set, because equals is called
            // on both.
            if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                countText.setText(getResources().getString(R.string.you_dont_have));
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.GONE);
            } else if (matchStatus.equals("notstarted") && closed.equals("1")) {
                countText.setText(getResources().getString(R.string.you_dont_have));
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.GONE);
            } else {
                countText.setText(emptyMessage);
                countText.setVisibility(View.VISIBLE);
                createButton.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
        }
        // The adapter shares teams and playing22List, so this redraws it with the in-place
        // changes.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        playing22List = new ArrayList<>();
        // Fills the create7_team template with the classic team limit from AppPreference.
        emptyMessage = String.format(getResources().getString(R.string.create7_team), AppPreference.INSTANCE.getMaxTeamClassic());
        activity = (MyTeamListActivity) getActivity();
        teams = new ArrayList<UserTeam>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchStatus = bundle.getString("MATCH_STATUS");
            closed = bundle.getString("CLOSED");
            matchKey = bundle.getString("MATCH_KEY");
            innings = bundle.getString("MATCH_INNINGS");
            inningsType = innings;
            // The adapter is told fantasy type "1", matching the fantasy_type sent in fetchTeams.
            this.adapter = new TeamListAdapter2(activity, teams, this.matchStatus, closed, "1", matchKey, playing22List);
            // Uses recyclerView, so initViews must have bound it first.
            this.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            this.recyclerView.setAdapter(adapter);
        }
        // Runs even when there are no arguments, so it depends on closed and matchKey having been
        // set.
        fetchTeams();
    }

    @Override
    public void initViews() {
        View contentView = getView();
        if (contentView != null) {
            progressLayout = (LinearLayout) contentView.findViewById(R.id.ll_progress);
            recyclerView = (RecyclerView) contentView.findViewById(R.id.team_recycle_view);
            createFirstTeamLayout = (RelativeLayout) contentView.findViewById(R.id.ll_create_first_team);
            countText = (TextView) contentView.findViewById(R.id.tv_team_first_count);
            // Places the ic_wizard_reverse icon above the empty-state text.
            countText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wizard_reverse, 0, 0);
            createButton = (Button) contentView.findViewById(R.id.btn_create_team);
            createButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens team creation with inningsType rather than a fixed fantasy type.
        switch (view.getId()) {
            case R.id.btn_create_team:
                ((MyTeamListActivity) mActivity).openCreateTeam(inningsType, matchKey);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_first_inning, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String url, String jsonResponse) {
        AppUtils.logDebug("Network_success", url + " " + jsonResponse);
        try {
            progressLayout.setVisibility(View.GONE);
            if (url.equals("https://api.fantasy.example/cricket/matches/teams")) {
                // A null bean shows the generic something-went-wrong dialog. A non-200 code shows
                // the server's message and leaves the current list untouched.
                UserTeamResponseBean teamResponseBean = UserTeamResponseBean.fromJson(jsonResponse);
                if (teamResponseBean != null) {
                    if (teamResponseBean.code == 200) {
                        // An empty or missing playing22List in the response keeps the previous
                        // entries instead of clearing them.
                        if (teamResponseBean.response.playing22List != null && teamResponseBean.response.playing22List.size() > 0) {
                            playing22List.clear();
                            playing22List.addAll(teamResponseBean.response.playing22List);
                        }
                        updateTeams(teamResponseBean.response.team);
                        // Passes the same team list, tagged with the innings value, so the
                        // activity can keep its own copy.
                        activity.updateTeamsForType(teamResponseBean.response.team, innings);
                    } else {
                        new DialogHelper().showMessage(activity, teamResponseBean.message);
                    }
                } else {
                    new DialogHelper().showMessage(activity, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String errorResponse) {
        // Only hides the progress layout; no message is shown and the list keeps its previous
        // state.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Shown when the request starts and hidden by either the completion or the error callback.
        progressLayout.setVisibility(View.VISIBLE);
    }
}
