/*
 * Prepares the captain and vice-captain picker for the team being built in CreateTeamActivity.
 * initVariables copies the activity's selected players and orders them keepers, batsmen,
 * all-rounders, then everyone else. It reports the currently flagged captain and vice-captain
 * names back to the activity and hands the ordered list to CaptainSelectAdapter. It uses
 * captainRecycler, so initViews must run first.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.CreateTeamActivity;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;

import app.adapters.CaptainSelectAdapter;

import java.util.ArrayList;

public class SelectCaptainFragment extends BaseFragment {
    public RecyclerView captainRecycler;
    public CaptainSelectAdapter captainAdapter;
    public ArrayList<MatchPlayers> allPlayers;
    public ArrayList<MatchPlayers> batsmen;
    public ArrayList<MatchPlayers> keepers;
    public ArrayList<MatchPlayers> allRounders;
    public ArrayList<MatchPlayers> bowlers;
    public ArrayList<MatchPlayers> sortedPlayers;
    public String captainName = "";
    public String viceCaptainName = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_captian_vcaptian, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sets the window's status bar to dark blue whenever this fragment stops.
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }

    @Override
    public void initVariables() {
        sortedPlayers = new ArrayList<>();
        allPlayers = new ArrayList<>();
        batsmen = new ArrayList<>();
        keepers = new ArrayList<>();
        bowlers = new ArrayList<>();
        allRounders = new ArrayList<>();

        // Copies into a new list, so reordering here leaves the activity's list order unchanged.
        // The player objects themselves are shared, including their captain flags.
        allPlayers.addAll(((CreateTeamActivity) mActivity).selectedPlayers);
        // Roles are matched exactly against lowercase "batsman", "keeper" and "allrounder". Any
        // other role, including a different letter case, lands in bowlers. For example, roles
        // bowler, keeper, batsman end up as keeper, batsman, bowler in sortedPlayers.
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).player_playing_role.equals("batsman")) {
                batsmen.add(allPlayers.get(i));
            } else if (allPlayers.get(i).player_playing_role.equals("keeper")) {
                keepers.add(allPlayers.get(i));
            } else if (allPlayers.get(i).player_playing_role.equals("allrounder")) {
                allRounders.add(allPlayers.get(i));
            } else {
                bowlers.add(allPlayers.get(i));
            }
        }

        sortedPlayers.addAll(keepers);
        sortedPlayers.addAll(batsmen);
        sortedPlayers.addAll(allRounders);
        sortedPlayers.addAll(bowlers);
        // The first player flagged isSelectedForCap supplies the captain name, and the
        // vice-captain loop below works the same way. With no flagged player the name stays "".
        for (int i = 0; i < sortedPlayers.size(); i++) {
            if (sortedPlayers.get(i).isSelectedForCap) {
                captainName = sortedPlayers.get(i).player_name;
                break;
            }
        }

        for (int i = 0; i < sortedPlayers.size(); i++) {
            if (sortedPlayers.get(i).isSelectedForViceCap) {
                viceCaptainName = sortedPlayers.get(i).player_name;
                break;
            }
        }
        ((CreateTeamActivity) mActivity).updateCaptainViceCaptainNames(captainName, viceCaptainName);

        final RecyclerView.LayoutManager layoutManager
                = new LinearLayoutManager(getContext());
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        captainRecycler.setLayoutManager(layoutManager);
        // The adapter gets the ordered list and the activity's showPlaying22 flag.
        captainAdapter = new CaptainSelectAdapter(sortedPlayers, this, ((CreateTeamActivity) getActivity()), ((CreateTeamActivity) mActivity).showPlaying22);
        captainRecycler.setAdapter(captainAdapter);
    }

    @Override
    public void initViews() {
        captainRecycler = getView().findViewById(R.id.rv_captain);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

}
