/*
 * Builds the captain and vice-captain selection list from the players the hosting create-team
 * activity has selected. initVariables copies those players and orders them point guard, shooting
 * guard, small forward, power forward, then every other role. It then finds the players already
 * flagged as captain and vice-captain, reports both names back to the activity, and hands the
 * ordered list to a CaptainSelectAdapter in a vertical RecyclerView. The host must be a
 * BasketBallCreateTeamActivity, and initViews must already have run so the RecyclerView exists.
 */
package com.brareno.SportsType.BasketBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

import app.sports.basketball.team.CaptainSelectAdapter;

import java.util.ArrayList;

public class BasketBallSelectCaptainFragment extends BaseFragment {

    public CaptainSelectAdapter playerAdapter;
    public ArrayList<MatchPlayers> players;
    /**
     * Both names stay empty when no player carries the matching flag, and are still passed to the
     * activity in that case.
     */
    public String captainName = "", viceCaptainName = "";
    public RecyclerView recyclerView;
    public ArrayList<MatchPlayers> sortedPlayers;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_captian_vcaptian,container,false);
        return view;
    }

    @Override
    public void initViews() {
        recyclerView = getView().findViewById(R.id.rv_captain);
    }

    @Override
    public void initVariables() {
        sortedPlayers = new ArrayList<>();
        players = new ArrayList<>();
        ArrayList<MatchPlayers> pointGuard = new ArrayList<>();
        ArrayList<MatchPlayers> shootingGuard = new ArrayList<>();
        ArrayList<MatchPlayers> smallForward = new ArrayList<>();
        ArrayList<MatchPlayers> powerForward = new ArrayList<>();
        ArrayList<MatchPlayers> all = new ArrayList<>();
        players.addAll(((BasketBallCreateTeamActivity)mActivity).selectedPlayers);

        for(int i=0; i<players.size(); i++){
            // Roles are matched ignoring case; centers and any role not listed here fall into the
            // last group.
            if(players.get(i).player_playing_role.equalsIgnoreCase("pointGuard")){
                pointGuard.add(players.get(i));
            }else if (players.get(i).player_playing_role.equalsIgnoreCase("shootingGuard")){
                shootingGuard.add(players.get(i));
            }else if (players.get(i).player_playing_role.equalsIgnoreCase("smallForward")){
                smallForward.add(players.get(i));
            }else if (players.get(i).player_playing_role.equalsIgnoreCase("powerForward")){
                powerForward.add(players.get(i));
            }else {
                all.add(players.get(i));
            }
        }
        sortedPlayers.addAll(pointGuard);
        sortedPlayers.addAll(shootingGuard);
        sortedPlayers.addAll(smallForward);
        sortedPlayers.addAll(powerForward);
        sortedPlayers.addAll(all);

        // The first flagged player in sorted order wins if several carry the same flag.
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
        ((BasketBallCreateTeamActivity) mActivity).setCaptainNames(captainName, viceCaptainName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the ordered list, this fragment, the host activity and the activity's
        // showPlaying22 value.
        playerAdapter = new CaptainSelectAdapter(sortedPlayers, this,
                (BasketBallCreateTeamActivity) getActivity(), ((BasketBallCreateTeamActivity)mActivity).showPlaying22);
        recyclerView.setAdapter(playerAdapter);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
