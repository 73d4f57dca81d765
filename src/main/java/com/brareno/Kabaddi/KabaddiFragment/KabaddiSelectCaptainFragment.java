/*
 * Builds the captain and vice-captain picker for a kabaddi team being created. initVariables
 * copies the host KabaddiCreateTeamActivity's selectedPlayers, splits them by playing role and
 * orders them as defenders, then all-rounders, then raiders. It takes the first player flagged for
 * captain and the first flagged for vice-captain and passes both names to the activity. It then
 * hands the ordered list to a CaptainSelectionAdapter in a vertical RecyclerView, which initViews
 * must have found beforehand.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.R;

import app.league.adapter.CaptainSelectionAdapter;

import java.util.ArrayList;

/*
   KABADDI FRAGMENT CLASS TO IMPLEMENT DIFFERENT METHODS OF SELECTING CAPTAIN AND VICE CAPTAIN PLAYERS
   */
public class KabaddiSelectCaptainFragment extends BaseFragment {

    public RecyclerView recyclerView;

    /**
     * These stay empty when no player carries the matching flag, and are sent to the activity as
     * empty strings.
     */
    public String captainName = "";
    public String viceCaptainName = "";

    public CaptainSelectionAdapter captainAdapter;
    public ArrayList<MatchPlayers> allRounders;
    public ArrayList<MatchPlayers> teamPlayers;
    /**
     * Display order of the selected players. The adapter is built on this list, so its row
     * positions index into it.
     */
    public ArrayList<MatchPlayers> orderedPlayers;
    public ArrayList<MatchPlayers> defenders;
    public ArrayList<MatchPlayers> raiders;

    @Override
    public void initVariables() {
        orderedPlayers = new ArrayList<>();
        teamPlayers = new ArrayList<>();
        allRounders = new ArrayList<>();
        defenders = new ArrayList<>();
        raiders = new ArrayList<>();
        // The host must be a KabaddiCreateTeamActivity. Players are copied into a separate list,
        // but the MatchPlayers objects stay shared with the activity.
        teamPlayers.addAll(((KabaddiCreateTeamActivity) mActivity).selectedPlayers);
        for (int i = 0; i < teamPlayers.size(); i++) {
            // Roles match case-insensitively. Any role other than defender or raider lands in
            // allRounders.
            if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("defender")) {
                defenders.add(teamPlayers.get(i));
            }  else if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("raider")) {
                raiders.add(teamPlayers.get(i));
            } else {
                allRounders.add(teamPlayers.get(i));
            }
        }

        orderedPlayers.addAll(defenders);
        orderedPlayers.addAll(allRounders);
        orderedPlayers.addAll(raiders);

        // Only the first flagged player counts. If two are flagged, the one earlier in the
        // defender, all-rounder, raider order wins.
        for (int i = 0; i < orderedPlayers.size(); i++) {
            if (orderedPlayers.get(i).isSelectedForCap) {
                captainName = orderedPlayers.get(i).player_name;
                break;
            }
        }

        for (int i = 0; i < orderedPlayers.size(); i++) {
            if (orderedPlayers.get(i).isSelectedForViceCap) {
                viceCaptainName = orderedPlayers.get(i).player_name;
                break;
            }
        }
        ((KabaddiCreateTeamActivity) mActivity).updateCaptainNames(captainName, viceCaptainName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Besides the ordered list, the adapter receives this fragment, the activity and the
        // activity's showPlaying22 flag.
        captainAdapter = new CaptainSelectionAdapter(orderedPlayers, this, (KabaddiCreateTeamActivity) getActivity(), ((KabaddiCreateTeamActivity) mActivity).showPlaying22);
        recyclerView.setAdapter(captainAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        recyclerView = getView().findViewById(R.id.rv_captain);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_captian_vcaptian, container, false);

        return view;

    }

    @Override
    public void onClick(View v) {
        // No view here has a click action, so every id falls through.
        switch (v.getId()) {
            default:
                break;
        }
    }
}
