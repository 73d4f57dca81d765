/*
 * Shows a player's per-match fantasy stats in a list, under a title built from the player's
 * initials. On creation it reads the match list and player name from the hosting
 * PlayerStatsActivity's childResponse, fills matchInfos, and gives that same list to a
 * MatchInfoAdapter. Later updates through updateStats or a network reply change matchInfos in
 * place and notify the adapter. Network callbacks switch between a progress layout and topLayout,
 * and an empty or missing match list swaps the title, header and list for a no-data layout.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MatchInfoAdapter;
import app.util.AppUtils;

import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.MatchInfo;
import com.brareno.R;

import java.util.ArrayList;

public class SeriesPlayerStatsFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView recyclerView;
    public MatchInfoAdapter adapter;
    /**
     * List bound to the adapter. Changes happen in place through clear and addAll, so the adapter
     * only needs a notify to see them.
     */
    public ArrayList<MatchInfo> matchInfos;
    public Activity activity;
    public LinearLayout topLayout;
    public LinearLayout progressLayout;
    /**
     * Copy of the initial rows that initVariables passes to updateStats. Because it is a separate
     * list, clearing matchInfos there does not empty the input that is about to be re-added.
     */
    public ArrayList<MatchInfo> matchList;
    public TextView titleText;
    public RelativeLayout headerLayout;
    public LinearLayout noDataLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, while the views are
        // still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_player_series, container, false);

        // bindViews must come first, because initVariables calls updateStats and setAdapter, which
        // use the views found there.
        bindViews(view);
        initVariables();
        return view;
    }


    public void bindViews(View view) {
        topLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        titleText = (TextView) view.findViewById(R.id.tv_name_rank_2);
        headerLayout = (RelativeLayout) view.findViewById(R.id.rl_header);
        noDataLayout = (LinearLayout) view.findViewById(R.id.ll_no_player_data);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_player_info_dialog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Sets the title to the series-stats label, " - " and playerName, then shows the list for a
     * non-empty matchList or the no-data layout otherwise. For null or empty input, matchInfos
     * keeps its old rows and only visibility changes. Only the screen value "STATS_ACTIVITY"
     * notifies the adapter; the call from initVariables passes "" because the adapter is created
     * after that call.
     */
    public void updateStats(ArrayList<MatchInfo> matchList, String playerName, String screen) {
        titleText.setText(getResources().getString(R.string.series_fantasy_stats) + " - " + playerName);
        if (matchList != null && matchList.size() > 0) {
            matchInfos.clear();
            matchInfos.addAll(matchList);
            titleText.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (screen.equals("STATS_ACTIVITY")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initVariables() {
        matchInfos = new ArrayList<>();
        matchList = new ArrayList<>();
        // This replaces the list made above with the activity's own list when it has one, so later
        // clear and addAll calls also change childResponse.match_info.
        matchInfos = ((PlayerStatsActivity) activity).childResponse.match_info;

        if (matchInfos != null) {
            matchList.addAll(matchInfos);
        } else {
            matchInfos = new ArrayList<>();
        }

        // player_info must be non-null here, and only the initials of the name reach the title.
        String playerName = AppUtils.getInitials(((PlayerStatsActivity) activity).childResponse.player_info.player_name);
        updateStats(matchList, playerName, "");

        // The adapter gets matchInfos itself, so the clear and addAll calls in updateStats and
        // onNetworkCallCompleted appear after notifyDataSetChanged.
        adapter = new MatchInfoAdapter(activity, matchInfos, ((PlayerStatsActivity) activity).fantasyType);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onNetworkCallInitiated(String className) {
        // Hides the content while a request runs. The completion and error callbacks each hide the
        // progress layout again.
        topLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String className, String message) {
        AppUtils.logDebug("Network_resp_success", className + " " + message);
        try {
            progressLayout.setVisibility(View.GONE);
            // fromJson may return null. The check below also needs a non-null response and status
            // "200"; otherwise topLayout stays hidden after the progress goes away.
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(message);
            // A null status or player_info throws inside the try and ends in the catch, which only
            // prints the trace.
            if (playerInfoResponseBean != null && playerInfoResponseBean.response != null && playerInfoResponseBean.status.equals("200")) {
                topLayout.setVisibility(View.VISIBLE);
                titleText.setText(getString(R.string.series_fantasy_stats) + " - " +
                        AppUtils.getInitials(playerInfoResponseBean.response.player_info.player_name));

                if (playerInfoResponseBean.response.match_info != null && playerInfoResponseBean.response.match_info.size() > 0) {
                    titleText.setVisibility(View.VISIBLE);
                    headerLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    matchInfos.clear();
                    matchInfos.addAll(playerInfoResponseBean.response.match_info);
                    adapter.notifyDataSetChanged();
                } else {
                    titleText.setVisibility(View.GONE);
                    headerLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String className, String message) {
        // Only the progress layout is hidden, so topLayout, hidden when the call began, stays
        // hidden.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
