/*
 * Builds the captain and vice-captain selection list. initVariables copies the parent
 * BaseBallCreateTeamActivity's selected players and orders them as outfielders, infielders,
 * pitchers, catchers. It finds the names already flagged as captain and vice-captain and reports
 * them to the activity, then hands the ordered list to the adapter. It needs captainRecyclerView
 * from initViews, and it needs mActivity to be a BaseBallCreateTeamActivity.
 */
package com.brareno.SportsType.BaseBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

import app.adapter.BaseballCaptainAdapter;

import java.util.ArrayList;

public class BaseBallSelectCaptainFragment extends BaseFragment {

    public ArrayList<MatchPlayers> teamPlayers;
    public String captainName = "", viceCaptainName = "";
    public BaseballCaptainAdapter captainAdapter;
    public ArrayList<MatchPlayers> sortedPlayers;
    public RecyclerView captainRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_captian_vcaptian, container, false);
    }


    @Override
    public void initVariables() {
        sortedPlayers = new ArrayList<>();
        teamPlayers = new ArrayList<>();
        ArrayList<MatchPlayers> outfIeldersList = new ArrayList<>();
        ArrayList<MatchPlayers> infielderList = new ArrayList<>();
        ArrayList<MatchPlayers> pitcherList = new ArrayList<>();
        ArrayList<MatchPlayers> catcherList = new ArrayList<>();

        // A copy of the activity's list, so reordering here does not change the activity's own
        // order.
        teamPlayers.addAll(((BaseBallCreateTeamActivity) mActivity).selectedPlayers);

        for (int i = 0; i < teamPlayers.size(); i++) {
            // The outfielder role is matched as "outfielders"; players whose role matches none of
            // the four strings are left out of sortedPlayers.
            if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("outfielders")) {
                outfIeldersList.add(teamPlayers.get(i));
            } else if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("infielder")) {
                infielderList.add(teamPlayers.get(i));
            } else if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("pitcher")) {
                pitcherList.add(teamPlayers.get(i));
            } else if (teamPlayers.get(i).player_playing_role.equalsIgnoreCase("catcher")) {
                catcherList.add(teamPlayers.get(i));
            }
        }

        sortedPlayers.addAll(outfIeldersList);
        sortedPlayers.addAll(infielderList);
        sortedPlayers.addAll(pitcherList);
        sortedPlayers.addAll(catcherList);

        // The first flagged player wins; the name stays "" when no player is flagged.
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

        ((BaseBallCreateTeamActivity) mActivity).onCaptainsSelected(captainName, viceCaptainName);

        // By this point the activity has been told the current names, empty when none, before the
        // list is shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        captainRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the ordered list, this fragment, the activity and the activity's
        // fantasyType.
        captainAdapter = new BaseballCaptainAdapter(sortedPlayers, BaseBallSelectCaptainFragment.this, (BaseBallCreateTeamActivity) getActivity(), ((BaseBallCreateTeamActivity) mActivity).fantasyType);
        captainRecyclerView.setAdapter(captainAdapter);
    }

    @Override
    public void initViews() {
        // getView() is available only after onCreateView has returned the inflated layout.
        captainRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_captain);
    }


    @Override
    public void onClick(View view) {
        // There are no cases, so every click is ignored.
        switch (view.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
