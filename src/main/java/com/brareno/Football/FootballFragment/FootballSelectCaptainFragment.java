/*
 * Lists the players picked for a football team so that the user can choose a captain and a
 * vice-captain. initViews binds the RecyclerView. initVariables copies the host
 * FootballCreateTeamActivity's selectedPlayers, orders them by role and reports the currently
 * flagged captain and vice-captain names back to the activity. It then hands the ordered list to a
 * CaptainSelectAdapter together with this fragment, the activity and its lineUp. The host must be
 * a FootballCreateTeamActivity, or the casts throw ClassCastException.
 */
package com.brareno.Football.FootballFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

import app.football.adapters.CaptainSelectAdapter;

import java.util.ArrayList;

public class FootballSelectCaptainFragment extends BaseFragment {


    public RecyclerView captainRecyclerView;
    public CaptainSelectAdapter adapter;
    public ArrayList<MatchPlayers> sortedPlayers;
    public ArrayList<MatchPlayers> allPlayers;

    /**
     * Stay empty when no player carries the matching flag.
     */
    public String captainName = "";
    public String viceCaptainName = "";

    public ArrayList<MatchPlayers> goalkeepers, defenders, forwards, midfielders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_captian_vcaptian, container, false);
    }

    @Override
    public void initViews() {
        captainRecyclerView = getView().findViewById(R.id.rv_captain);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

    }

    @Override

    public void initVariables() {
        sortedPlayers = new ArrayList<>();
        allPlayers = new ArrayList<>();
        goalkeepers = new ArrayList<>();
        defenders = new ArrayList<>();
        forwards = new ArrayList<>();
        midfielders = new ArrayList<>();
        // Roles match case-insensitively. Any role other than defender, forward or goalkeeper,
        // including an unknown one, goes into midfielders.
        allPlayers.addAll(((FootballCreateTeamActivity) mActivity).selectedPlayers);
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).player_playing_role.equalsIgnoreCase("defender")) {
                defenders.add(allPlayers.get(i));
            } else if (allPlayers.get(i).player_playing_role.equalsIgnoreCase("forward")) {
                forwards.add(allPlayers.get(i));
            } else if (allPlayers.get(i).player_playing_role.equalsIgnoreCase("goalkeeper")) {
                goalkeepers.add(allPlayers.get(i));
            } else {
                midfielders.add(allPlayers.get(i));
            }
        }

        // Rows appear as goalkeepers, then forwards, midfielders and defenders, and each group
        // keeps the selection order.
        sortedPlayers.addAll(goalkeepers);
        sortedPlayers.addAll(forwards);
        sortedPlayers.addAll(midfielders);
        sortedPlayers.addAll(defenders);

        // Only the first flagged player counts. If two players have isSelectedForCap, the one
        // listed earlier in sortedPlayers gives the captain's name.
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

        ((FootballCreateTeamActivity) mActivity).setCaptainNames(captainName, viceCaptainName);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        captainRecyclerView.setLayoutManager(manager);
        // captainRecyclerView must already be bound by initViews, or setLayoutManager above throws
        // NullPointerException.
        adapter = new CaptainSelectAdapter(sortedPlayers, this, (FootballCreateTeamActivity) getActivity(), ((FootballCreateTeamActivity) mActivity).lineUp);
        captainRecyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
