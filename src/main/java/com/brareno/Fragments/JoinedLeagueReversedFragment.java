/*
 * Shows the user's joined reverse leagues for one match, reusing the classic layout but swapping
 * in its own placeholder message. initVariables takes the host JoinedLeagueActivity, sets that
 * message and reads the closed flag. initViews binds the views and gives the list a vertical
 * LinearLayoutManager. refreshLeagueList copies activity.reversedLeagues into a local list and
 * builds a fresh adapter, with a winnings banner when anything was won.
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

public class JoinedLeagueReversedFragment extends BaseFragment {
    public JoinedLeagueActivity activity;
    public String closedStatus;
    /**
     * Local list owned by this fragment and passed to the adapter, emptied and refilled from the
     * activity on each refresh.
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
        // Inflates the classic layout, so the view ids below are the classic ones.
        return inflater.inflate(R.layout.fragment_joined_league_classic, container, false);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        // The cast fails with ClassCastException under any other host activity.
        this.activity = (JoinedLeagueActivity) getActivity();
        // Uses noDataText, so initViews must already have bound it or this throws
        // NullPointerException. It replaces the layout's default placeholder text.
        noDataText.setText(activity.getResources().getString(R.string.no_joined_reverse_league));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Left null when the key is absent, and passed on to the adapter unchanged.
            closedStatus = bundle.getString("CLOSED");
        }
    }

    @Override
    public void initViews() {
        // Stays null until onCreateView returns, leaving every view field unset.
        View view = getView();
        if (view != null) {
            noDataText = (AppCompatTextView) view.findViewById(R.id.tv_no_data_classic);
            recyclerView = view.findViewById(R.id.rv_league);
            winningLayout = view.findViewById(R.id.ll_consolidate_winning);
            winningText = view.findViewById(R.id.tv_con_winning);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * Depends on activity and the bound views, so it must run after initVariables and initViews.
     */
    public void refreshLeagueList() {
        if (activity.reversedLeagues != null && activity.reversedLeagues.size() > 0) {
            // Sums credits_won plus unused_won over every reverse league. For example, 100+0 and
            // 0+25 give 125, so the banner shows; an all-zero total hides it.
            float totalCreditWon = 0;
            for (int i=0;i<activity.reversedLeagues.size();i++) {
                totalCreditWon += activity.reversedLeagues.get(i).credits_won + activity.reversedLeagues.get(i).unused_won;
            }
            if (totalCreditWon > 0) {
                winningLayout.setVisibility(View.VISIBLE);
                // Lets the user tap links inside the built win message.
                winningText.setMovementMethod(LinkMovementMethod.getInstance());
                winningText.setText(AppUtils.buildWinMessage(mActivity, totalCreditWon));
            } else {
                winningLayout.setVisibility(View.GONE);
            }
            leagues.clear();
            noDataText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            leagues.addAll(activity.reversedLeagues);
            // Each refresh replaces the adapter rather than notifying the existing one.
            adapter = new JoinedLeagueAdapter(activity, leagues, closedStatus, activity.currentMatchStatus);
            recyclerView.setAdapter(adapter);
        } else {
            // A null or empty list hides the list and shows the placeholder, and the banner keeps
            // its previous visibility.
            noDataText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
