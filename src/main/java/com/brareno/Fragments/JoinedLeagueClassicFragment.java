/*
 * Shows the user's joined classic leagues for one match, with a banner for the total winnings.
 * initVariables takes the host JoinedLeagueActivity and the closed flag from the arguments, and
 * initViews binds the views. refreshLeagueList then copies activity.classicLeagues into a local
 * list and attaches a new adapter, or shows a placeholder when there are none. All data comes from
 * the host activity; nothing is fetched here.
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
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.JoinedLeagueAdapter;
import app.util.AppUtils;

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.R;

import java.util.ArrayList;

public class JoinedLeagueClassicFragment extends BaseFragment {
    public JoinedLeagueActivity activity;
    public String closedStatus;
    /**
     * Local list given to the adapter, cleared and refilled from the activity on each refresh.
     */
    public ArrayList<UserLeague> leagues;
    public JoinedLeagueAdapter adapter;
    public AppCompatTextView noDataText;
    public RecyclerView recyclerView;
    public LinearLayoutCompat winningLayout;
    public AppCompatTextView winningText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_joined_league_classic, container, false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        // Throws ClassCastException unless the host is a JoinedLeagueActivity.
        this.activity = (JoinedLeagueActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Null if the arguments lack the "CLOSED" key.
            closedStatus = bundle.getString("CLOSED");
        }
    }

    @Override
    public void initViews() {
        // Null before onCreateView returns, in which case no view is bound.
        View view = getView();
        if (view != null) {
            noDataText = view.findViewById(R.id.tv_no_data_classic);
            recyclerView = view.findViewById(R.id.rv_league);
            winningLayout = view.findViewById(R.id.ll_consolidate_winning);
            winningText = view.findViewById(R.id.tv_con_winning);
        }
    }

    /**
     * Reads activity and the bound views, so initVariables and initViews must have run first.
     */
    public void refreshLeagueList() {
        if (activity.classicLeagues != null && activity.classicLeagues.size() > 0) {
            // Total of credits_won plus unused_won across all leagues. For example, 20+5 and 15+0
            // give 40 and show the banner; a total of 0 hides it.
            float totalCreditWon = 0;
            for (int i=0;i<activity.classicLeagues.size();i++) {
                totalCreditWon += activity.classicLeagues.get(i).credits_won + activity.classicLeagues.get(i).unused_won;
            }
            if (totalCreditWon > 0) {
                winningLayout.setVisibility(View.VISIBLE);
                winningText.setMovementMethod(LinkMovementMethod.getInstance());
                winningText.setText(AppUtils.buildWinMessage(mActivity, totalCreditWon));
            } else {
                winningLayout.setVisibility(View.GONE);
            }
            leagues.clear();
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            leagues.addAll(activity.classicLeagues);
            // Each refresh replaces the adapter instead of updating the old one.
            adapter = new JoinedLeagueAdapter(activity, leagues, closedStatus, activity.currentMatchStatus);
            recyclerView.setAdapter(adapter);
        } else {
            // No leagues: the placeholder shows, the list hides, and the winnings banner is left
            // as it was.
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
