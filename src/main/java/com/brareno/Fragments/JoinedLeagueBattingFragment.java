/*
 * Shows the batting leagues that the host JoinedLeagueActivity holds in battingLeagues.
 * initVariables casts the host and reads the "CLOSED" argument, and initViews finds the list, the
 * empty-state text and the winnings banner. Both must run before populateLeagues, which uses the
 * activity and these views. populateLeagues sums the winnings into the banner and builds a fresh
 * adapter over a copy of the list.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.R;

import app.adapters.JoinedLeagueAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class JoinedLeagueBattingFragment extends BaseFragment {

    /**
     * Taken from the "CLOSED" argument and passed unchanged to the adapter; it stays null when no
     * arguments were given.
     */
    public String closedFlag;
    public AppCompatTextView noDataText;
    public RecyclerView leagueList;
    /**
     * The cast needs the host to be a JoinedLeagueActivity, otherwise initVariables throws
     * ClassCastException.
     */
    public JoinedLeagueActivity activity;
    public ArrayList<UserLeague> leagues;
    public JoinedLeagueAdapter adapter;
    public AppCompatTextView winningText;
    public LinearLayoutCompat winningContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_joined_league_batting, container, false);
    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        activity = (JoinedLeagueActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            closedFlag = args.getString("CLOSED");
        }
    }

    @Override
    public void onClick(View view) {

    }

    public void populateLeagues() {
        if (activity.battingLeagues != null && activity.battingLeagues.size() > 0) {
            float totalwinning = 0;
            for (int i = 0; i < activity.battingLeagues.size(); i++) {
                // Sums credits_won plus unused_won over all leagues. For example, leagues with 10
                // and 5, and with 0 and 0, total 15, which shows the banner.
                totalwinning = totalwinning + activity.battingLeagues.get(i).credits_won + activity.battingLeagues.get(i).unused_won;
            }
            if (totalwinning > 0) {
                winningContainer.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes clickable spans in the built win message respond to
                // taps.
                winningText.setMovementMethod(LinkMovementMethod.getInstance());
                winningText.setText(AppUtils.buildWinMessage(mActivity, totalwinning));
            } else {
                winningContainer.setVisibility(View.GONE);
            }

            // Clearing first keeps repeated calls from duplicating entries copied from the
            // activity.
            leagues.clear();
            noDataText.setVisibility(View.GONE);
            leagueList.setVisibility(View.VISIBLE);
            leagues.addAll(activity.battingLeagues);
            // A new adapter is built on each call, with the activity's current match status.
            adapter = new JoinedLeagueAdapter(activity, leagues, closedFlag, activity.currentMatchStatus);
            leagueList.setAdapter(adapter);

        } else {
            // A null or empty list shows the no-data text and hides the winning banner.
            winningContainer.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            leagueList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        View view = getView();
        // When the view is null the fields stay unset, so populateLeagues must not run before a
        // successful call.
        if (view != null) {
            noDataText = (AppCompatTextView) view.findViewById(R.id.tv_no_data);
            leagueList = (RecyclerView) view.findViewById(R.id.rv_league);
            winningContainer = (LinearLayoutCompat) view.findViewById(R.id.ll_consolidate_winning);
            winningText = (AppCompatTextView) view.findViewById(R.id.tv_con_winning);
            leagueList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }


}
