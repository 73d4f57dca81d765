/*
 * Shows the user's joined bowling leagues for one match as a list, with a banner for the total
 * winnings. initVariables takes the host JoinedLeagueActivity and reads the closed flag from the
 * arguments. initViews binds the views from the inflated layout. refreshLeagueList then copies
 * activity.bowlingLeagues into a local list and builds a new adapter over it. The fragment fetches
 * nothing itself; its data is the host activity's bowlingLeagues list.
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
import app.util.AppUtils;

import com.brareno.Activities.JoinedLeagueActivity;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.R;

import java.util.ArrayList;

public class JoinedLeagueBowlingFragment extends BaseFragment {
    public JoinedLeagueActivity activity;
    public String closedStatus;
    /**
     * Local copy handed to the adapter, emptied and refilled on each refresh, so the adapter holds
     * this list and not the activity's.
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
        return inflater.inflate(R.layout.fragment_joined_league_bowling, container, false);
    }



    @Override
    public void onClick(View v) {

    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (JoinedLeagueActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when the key is missing, and is passed to the adapter as is.
            closedStatus = bundle.getString("CLOSED");
        }
    }

    @Override
    public void initViews() {
        // getView() is null until onCreateView has returned, so the views stay unbound if this
        // runs earlier.
        View view = getView();
        if (view != null) {
            noDataText = (AppCompatTextView) view.findViewById(R.id.tv_no_data);
            recyclerView = view.findViewById(R.id.rv_league);
            winningLayout = view.findViewById(R.id.ll_consolidate_winning);
            winningText = view.findViewById(R.id.tv_con_winning);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * Needs initVariables and initViews to have run first, because it reads activity and the bound
     * views.
     */
    public void refreshLeagueList() {
        if (activity.bowlingLeagues != null && activity.bowlingLeagues.size() > 0) {
            // Sums credits_won plus unused_won over every league. For example, leagues with 50+10
            // and 0+0 give 60, so the banner shows; an all-zero sum hides it.
            float totalCreditWon = 0;
            for (int i=0;i<activity.bowlingLeagues.size();i++) {
                totalCreditWon += activity.bowlingLeagues.get(i).credits_won + activity.bowlingLeagues.get(i).unused_won;
            }
            if (totalCreditWon > 0) {
                winningLayout.setVisibility(View.VISIBLE);
                // LinkMovementMethod makes link spans in the win message respond to taps.
                winningText.setMovementMethod(LinkMovementMethod.getInstance());
                winningText.setText(AppUtils.buildWinMessage(mActivity, totalCreditWon));
            } else {
                winningLayout.setVisibility(View.GONE);
            }
            leagues.clear();
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            leagues.addAll(activity.bowlingLeagues);
            // A new adapter is built on every refresh rather than notifying the previous one.
            adapter = new JoinedLeagueAdapter(activity, leagues, closedStatus, activity.currentMatchStatus);
            recyclerView.setAdapter(adapter);
        } else {
            // A null or empty list shows the placeholder and hides the list, and the winnings
            // banner keeps whatever visibility it had.
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
