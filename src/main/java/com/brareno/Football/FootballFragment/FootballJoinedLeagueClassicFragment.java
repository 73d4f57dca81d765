/*
 * Shows the football leagues a user has joined, with a total of their winnings across all of them.
 * initVariables takes the hosting FootballJoinedLeagueActivity and the optional "CLOSED" argument,
 * and initViews looks up views in the inflated layout. setDataInView then reads the activity's
 * userLeagues, sums the user's credits_won values, and refills a shared list that backs a single
 * JoinedLeagueAdapter. setDataInView needs both init methods to have run first, because it
 * dereferences activity and the view fields directly.
 */
package com.brareno.Football.FootballFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.UserLeague;

import java.util.ArrayList;

import app.util.AppUtils;

import app.football.adapters.JoinedLeagueAdapter;

public class FootballJoinedLeagueClassicFragment extends BaseFragment {

    public RecyclerView leagueList;
    public LinearLayoutCompat consolidatedWinningLayout;
    public AppCompatTextView noDataView;
    public AppCompatTextView consolidatedWinningView;
    /**
     * Host activity whose userLeagues list setDataInView reads; the cast assumes the fragment is
     * attached to FootballJoinedLeagueActivity.
     */
    public FootballJoinedLeagueActivity activity;

    /**
     * Backing list handed to the adapter once. Later refreshes clear and refill this same instance
     * so the adapter sees the new items.
     */
    public ArrayList<UserLeague> leagues;
    public JoinedLeagueAdapter adapter;

    /**
     * Passed unchanged to the adapter; it stays null when the fragment was created without
     * arguments.
     */
    public String closedStatus;

    public FootballJoinedLeagueClassicFragment() {}

    /*
     * Code is used to initilise the Variables
     * */
    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        activity = (FootballJoinedLeagueActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            closedStatus = args.getString("CLOSED");
        }
    }

    /*
     * Code is used to initilise the Views
     * */
    @Override
    public void initViews() {
        View view = getView();
        // getView returns null before onCreateView has returned a view, and in that case the view
        // fields stay unset.
        if (view != null) {
            noDataView = (AppCompatTextView) view.findViewById(R.id.tv_no_data_classic);
            leagueList = (RecyclerView) view.findViewById(R.id.rv_league);
            consolidatedWinningLayout = (LinearLayoutCompat) view.findViewById(R.id.ll_consolidate_winning);
            consolidatedWinningView = (AppCompatTextView) view.findViewById(R.id.tv_con_winning);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /*
     * Code is used to create the view of the fragment
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TAG", "onCreateView");
        return inflater.inflate(R.layout.football_fragment_joined_league, container, false);
    }


    //Region set data in view

    /**
     * Set Data in Views
     */
    public void setDataInView() {
        if (activity.userLeagues != null && activity.userLeagues.size() > 0) {
            // Running total of the user's own winnings over every joined league.
            float amount = 0.00f;
            for (int i = 0; i < activity.userLeagues.size(); i++) {

                // Only the self entries of each league count; a league with no contest_players or
                // an empty self list adds nothing.
                if (activity.userLeagues.get(i).contest_players != null && activity.userLeagues.get(i).contest_players.self != null && activity.userLeagues.get(i).contest_players.self.size() > 0) {

                    for (int j = 0; j < activity.userLeagues.get(i).contest_players.self.size(); j++) {
                        // Null or empty credits_won strings are skipped, and anything else goes to
                        // Float.parseFloat, which throws on non-numeric text. For example, self
                        // entries "12.5", "" and "7.5" give 20.0.
                        if (!TextUtils.isEmpty(activity.userLeagues.get(i).contest_players.self.get(j).credits_won)) {
                            amount += Float.parseFloat(activity.userLeagues.get(i).contest_players.self.get(j).credits_won);
                        }
                    }
                }
            }
            // The winnings row appears only when the summed total is above zero; a total of
            // exactly zero hides it.
            if (amount > 0.00f) {
                consolidatedWinningLayout.setVisibility(View.VISIBLE);
                consolidatedWinningView.setMovementMethod(LinkMovementMethod.getInstance());
                consolidatedWinningView.setText(AppUtils.getWinningsText(mActivity, amount));
            } else {
                consolidatedWinningLayout.setVisibility(View.GONE);
            }

            // The shared list is cleared before refilling, so it holds only the current
            // userLeagues and never keeps duplicates from earlier calls.
            leagues.clear();
            noDataView.setVisibility(View.GONE);
            leagueList.setVisibility(View.VISIBLE);
            leagues.addAll(activity.userLeagues);

            // The adapter is created on the first call only; later calls reuse it and just notify
            // it of the refilled list.
            if (leagueList.getAdapter() == null) {
                adapter = new JoinedLeagueAdapter(activity, leagues, closedStatus);
                leagueList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // When the list is null or empty, the consolidated winning row is hidden.
            consolidatedWinningLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            leagueList.setVisibility(View.GONE);
        }
    }
    //endregion
}
