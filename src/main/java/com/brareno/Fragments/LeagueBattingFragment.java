/*
 * Lists batting leagues in a two-column grid inside LeaguesListActivity. initViews finds the
 * RecyclerView and gives it a GridLayoutManager whose span lookup asks adapter for each item's
 * view type. initVariables casts the host activity and attaches adapter, so it needs recyclerView
 * already set by initViews. Network errors show a generic alert with the host activity as context.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.LeagueListAdapter;
import app.dialog.DialogHelper;

import java.util.ArrayList;

public class LeagueBattingFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView recyclerView;
    public LeaguesListActivity activity;
    public LeagueListAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initViews() {
        // getView is null until onCreateView has returned a view; in that case nothing is set up
        // and recyclerView stays null.
        View view = (View) getView();
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.league_batting_rv);
            TextView tvNoResult = (TextView) view.findViewById(R.id.tv_no_league_batting);
            // Each row has two spans. For items with view types 0, 0 and 1, the two type-0 items
            // share one row and the type-1 item fills the next row alone.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSmoothScrollbarEnabled(true);
            // view type 0 takes one column, everything else spans the full row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The lookup dereferences adapter on every layout pass, so adapter must be set
                    // before the grid lays out any items.
                    if (adapter.getItemViewType(position) == 0) {
                        return 1;
                    } else {
                        return 2;
                    }

                }
            });
            recyclerView.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void initVariables() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        // The cast throws ClassCastException if the host is not a LeaguesListActivity; the stored
        // activity later serves as the error dialog's context.
        activity = (LeaguesListActivity) getActivity();
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LeaguesListActivity leaguesListActivity =(LeaguesListActivity)getActivity();
    }

    @Override
    public void onNetworkCallInitiated(String tag) {

    }

    @Override
    public void onNetworkCallError(String tag, String responnse) {
        DialogHelper helper = new DialogHelper();
        // activity is set only in initVariables, so the alert needs that method to have run first.
        helper.showAlertMessage(activity, getResources().getString(R.string.some_thing_went_wrong));
    }


    @Override
    public void onClick(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_batting, container, false);
        return view;
    }

    @Override
    public void onNetworkCallCompleted(String tag, String responnse) {

    }
}
