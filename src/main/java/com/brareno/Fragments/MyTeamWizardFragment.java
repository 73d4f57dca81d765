/*
 * Shows the user's joined teams for a match, or an empty-state panel when there are none.
 * initViews binds the views. initVariables reads match status, closed flag and match key from the
 * arguments and attaches a TeamListAdapter2 built over userTeams and playing22Users. The hosting
 * activity then pushes fresh data through updateTeamList. The empty panel either invites the user
 * to create a team or, when the match has started, is completed or is closed, only says they have
 * none.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.MyTeamListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.R;

import app.adapters.TeamListAdapter2;

import java.util.ArrayList;

/**
 * MyTeamWizardFragment   Screen of Create your first Team and otherwise show to join team list
 */
public class MyTeamWizardFragment extends BaseFragment {

    public ArrayList<UserTeam> userTeams;
    public RecyclerView teamRecyclerView;
    public RelativeLayout createFirstTeamLayout;
    public TextView firstCountText;
    public MyTeamListActivity activity;
    public TeamListAdapter2 teamAdapter;
    public Button createTeamButton;
    public String matchKey;
    public String teamLimit;
    public String matchStatus;
    public String closedFlag;

    /**
     * Initialised at declaration, so it is non-null when initVariables hands it to the adapter,
     * before any update arrives.
     */
    public ArrayList<Playing22> playing22Users=new ArrayList<>();
    public String createTeamMessage;
    /**
     * <p>
     * Method Update Data
     * </p>
     *
     * @param userTeamsTemp (@link{ArrayList<UserTeam>})
     */
    public void updateTeamList(ArrayList<UserTeam> userTeamsTemp) {
        // Both lists are cleared and refilled in place rather than reassigned, so the objects
        // handed to the adapter in initVariables are the ones later changed. The playing22 data is
        // copied from the activity's playing22List at the same moment.
        if (userTeams != null) {
            userTeams.clear();
            userTeams.addAll(userTeamsTemp);
            playing22Users.clear();
            playing22Users.addAll(activity.playing22List);
        } else {
            userTeams = new ArrayList<>();
        }
        if (userTeams != null && userTeams.size() > 0) {
            createFirstTeamLayout.setVisibility(View.GONE);
            teamRecyclerView.setVisibility(View.VISIBLE);
        } else {
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            // Needs matchStatus to be non-null, which holds only when initVariables received
            // arguments. Example: status "notstarted" with closed "0" falls to the last branch and
            // shows the create message and button.
            if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                firstCountText.setText(getResources().getString(R.string.you_dont_have));
                firstCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.GONE);
            } else if (matchStatus.equals("notstarted") && closedFlag.equals("1")) {
                firstCountText.setText(getResources().getString(R.string.you_dont_have));
                firstCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.GONE);
            } else {
                firstCountText.setText(createTeamMessage);
                firstCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.VISIBLE);
            }
            teamRecyclerView.setVisibility(View.GONE);
        }
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_first_team_bowling, container, false);
    }

    @Override
    public void initViews() {
        View rootView = getView();
        if (rootView != null) {
            teamRecyclerView = rootView.findViewById(R.id.team_recycle_view);
            createFirstTeamLayout = rootView.findViewById(R.id.ll_create_first_team);
            firstCountText = rootView.findViewById(R.id.tv_team_first_count);
            firstCountText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wizard_reverse, 0, 0);
            createTeamButton = rootView.findViewById(R.id.btn_create_team);
            createTeamButton.setOnClickListener(this);
        }
    }

    @Override
    public void initVariables() {
        // Fills the create-team message with the maximum classic team count stored in preferences.
        createTeamMessage = String.format(getResources().getString(R.string.create11_team), AppPreference.INSTANCE.getMaxTeamClassic());
        activity = (MyTeamListActivity) getActivity();
        userTeams = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchStatus = bundle.getString("MATCH_STATUS");
            closedFlag = bundle.getString("CLOSED");
            matchKey = bundle.getString("MATCH_KEY");
            // Fixed value, passed both to the adapter and to openCreateTeam when the create button
            // is tapped.
            teamLimit = "5";
            teamAdapter = new TeamListAdapter2(activity, userTeams, matchStatus, closedFlag, teamLimit, matchKey,playing22Users);
            // Uses teamRecyclerView, so initViews must already have run. Without arguments
            // teamAdapter stays null, so updateTeamList should only be called after arguments were
            // supplied.
            teamRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            teamRecyclerView.setAdapter(teamAdapter);
        } else {
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            teamRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // mActivity comes from BaseFragment and is cast to MyTeamListActivity, so the fragment
            // must be hosted by that activity.
            case R.id.btn_create_team:
                ((MyTeamListActivity) mActivity).openCreateTeam(teamLimit, matchKey);
                break;
        }
    }
}
