/*
 * Lists the leagues the user joined, taken from the hosting KabaddiJoinedLeagueActivity, with a
 * banner showing the winnings summed across all of them. initVariables creates the local list,
 * stores the host activity and reads the CLOSED argument, and initViews finds the views.
 * setDataInView needs both to have run, because it copies activity.leagues into the local list,
 * updates the banner and creates the adapter or refreshes it. With no leagues it shows the no-data
 * text instead.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Fragments.BaseFragment;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.UserLeague;

import app.league.adapter.JoinedLeagueAdapter;

import java.util.ArrayList;

import app.util.AppUtils;

public class KabaddiJoinedLeagueClassicFragment extends BaseFragment {
    public AppCompatTextView noDataText;
    public RecyclerView leagueRecycler;
    public ArrayList<UserLeague> leagues;
    public JoinedLeagueAdapter adapter;
    /**
     * Host activity, whose leagues list and closedFlag supply the data shown here.
     */
    public KabaddiJoinedLeagueActivity activity;
    public String closedStatus;
    public LinearLayoutCompat consolidateWinningLayout;
    public AppCompatTextView consolidateWinningText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e("TAG", "onCreateView");
        return inflater.inflate(R.layout.kabaddi_fragment_joined_league, container, false);
    }

    @Override
    public void initVariables() {
        leagues = new ArrayList<>();
        // The host must be a KabaddiJoinedLeagueActivity, or this cast throws ClassCastException.
        activity = (KabaddiJoinedLeagueActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            closedStatus = bundle.getString("CLOSED");
        }
    }

    @Override
    public void initViews() {
        View view = getView();
        if (view != null) {
            noDataText = view.findViewById(R.id.tv_no_data_classic);
            leagueRecycler = view.findViewById(R.id.rv_league);
            consolidateWinningLayout = view.findViewById(R.id.ll_consolidate_winning);
            consolidateWinningText = view.findViewById(R.id.tv_con_winning);

        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setDataInView() {
        // A null or empty list in the activity both count as no data.
        if (activity.leagues != null &&
                activity.leagues.size() > 0) {
            float consolidateWinAmount;
            float sum = 0;
            for (int i = 0; i < activity.leagues.size(); i++) {
                // Each league adds its credits_won and unused_won, so leagues with (10, 0) and (5,
                // 2.5) give 17.5.
                sum = sum + activity.leagues.get(i).credits_won + activity.leagues.get(i).unused_won;
            }
            consolidateWinAmount = sum;

            // A total of zero or less hides the banner.
            if (consolidateWinAmount > 0.00) {
                consolidateWinningLayout.setVisibility(View.VISIBLE);
                // Makes any links in the winning text respond to taps.
                consolidateWinningText.setMovementMethod(LinkMovementMethod.getInstance());
                consolidateWinningText.setText(AppUtils.getWinningText(mActivity, consolidateWinAmount));
            } else {
                consolidateWinningLayout.setVisibility(View.GONE);
            }


            // The contents are replaced in place, so the adapter keeps holding the same list
            // object.
            leagues.clear();
            noDataText.setVisibility(View.GONE);
            leagueRecycler.setVisibility(View.VISIBLE);
            leagues.addAll(activity.leagues);
            // The adapter is built once, so closedFlag is read only on the first call; later calls
            // just refresh the rows.
            if (leagueRecycler.getAdapter() == null) {
                adapter = new JoinedLeagueAdapter(activity, leagues, activity.closedFlag);
                leagueRecycler.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            consolidateWinningLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            leagueRecycler.setVisibility(View.GONE);
        }
    }
}
