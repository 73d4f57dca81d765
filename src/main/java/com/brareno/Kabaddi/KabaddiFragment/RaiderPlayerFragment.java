/*
 * Lists the raider pool of a kabaddi team builder and adds raiders to or removes them from the
 * team. The pool, the selected-raider list and the role counts live in the parent
 * KabaddiCreateTeamFragmentSample, and the whole team lives in
 * KabaddiCreateTeamActivity.selectedPlayers, so each change edits state that also holds the
 * defender and all-rounder picks. A row tap goes through recyclerViewListClicked to
 * togglePlayerSelection. For fantasy type "1", that method checks credits and team rules in
 * validateSelection and undoes the add when a rule fails. The role and info icons instead fetch
 * player details over the network and open PlayerStatsActivity from the response.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PlayerInforRequestBean;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.league.adapter.PlayerSelectAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * FRAGMENT CLASS USED TO SHOW A LIST OF RAIDERS AND TO PERFORM OPERATION THEREON
 * like selecting/deselecting a player or opening a player's stats
 */
public class RaiderPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

    public RecyclerView recyclerView;
    public PlayerSelectAdapter adapter;
    public KabaddiCreateTeamActivity createTeamActivity;
    public KabaddiCreateTeamFragmentSample parentFragment;
    public Dialog progressDialog;
    /**
     * Role and row position of the last info request, kept so the response handler can pick the
     * matching pool and pass the position on. The position stays -1 until an icon is tapped.
     */
    public String selectedRole = "";
    public String fantasyType;
    public int mSelectedPosition = -1;

    @Override
    public void initVariables() {
        createTeamActivity = (KabaddiCreateTeamActivity) mActivity;
        parentFragment = (KabaddiCreateTeamFragmentSample) getParentFragment();
        fantasyType = ((KabaddiCreateTeamActivity) mActivity).fantasyType;
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        linearLayoutManager2.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager2);

        // The adapter is given the parent's raiderPool itself, so row positions are indexes into
        // that list, and togglePlayerSelection relies on that match.
        adapter = new PlayerSelectAdapter(mActivity, RaiderPlayerFragment.this, parentFragment.raiderPool, fantasyType, ((KabaddiCreateTeamActivity) mActivity).showPlaying22, "raider");
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initViews() {
        // This must run before initVariables, which sets a layout manager and an adapter on this
        // view.
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);

    }

    /**
     * Redraws every row from raiderPool's current state.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_player_list, container, false);

        return view;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String role, MatchPlayers matchPlayers) {
        // Both icons lead to the same info request. Any other view in the row toggles selection,
        // but only when the row's role is raider.
        switch (v.getId()) {
            case R.id.iv_player_role:
                selectedRole = role;
                mSelectedPosition = position;
                requestPlayerInfo(matchPlayers);
                break;
            case R.id.iv_info:
                selectedRole = role;
                mSelectedPosition = position;
                requestPlayerInfo(matchPlayers);
                break;
            default: {
                if (role.equalsIgnoreCase("raider")) {
                    togglePlayerSelection(v, position, matchPlayers.player_credits);
                }
            }
        }

    }

    /**
     * A selected raider is removed from the team and from selectedRaiders and unflagged, and for
     * fantasy type "1" the parent then refreshes its selection. An unselected raider is checked
     * against the credit cap, added, then validated.
     */
    public final void togglePlayerSelection(View v, int position, String playerCredits) {

        if (parentFragment.raiderPool.get(position).isSelected) {
            createTeamActivity.selectedPlayers.remove(parentFragment.raiderPool.get(position));
            parentFragment.selectedRaiders.remove(parentFragment.raiderPool.get(position));
            parentFragment.raiderPool.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                parentFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            // The total is the candidate's credits plus those of everyone already picked. Example:
            // a candidate worth 9 joining a team worth 92 gives 101.
            float totalCredits = Float.parseFloat(playerCredits);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            // This early cap check applies only to type "1" while fewer than 7 are picked. The
            // message shows the credits left before this player, 100 - 101 + 9 = 8 in the example.
            // This path returns before updateSelectedCount.
            if (createTeamActivity.selectedPlayers.size() < 7 && fantasyType.equals("1") && totalCredits > 100) {
                String errorMessage = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), (100 - totalCredits + Float.parseFloat(playerCredits)));
                DialogHelper helper = new DialogHelper();
                helper.showErrorSnackbar(mActivity, false, errorMessage);
                return;
            } else {
                // The player is added first so that validateSelection counts it. A failed check
                // later removes the last element of both lists, which is this player.
                createTeamActivity.selectedPlayers.add(parentFragment.raiderPool.get(position));
                parentFragment.selectedRaiders.add(parentFragment.raiderPool.get(position));
                adapter.notifyDataSetChanged();

                String msg = "";
                if (fantasyType.equals("1")) {
                    msg = validateSelection(createTeamActivity.selectedPlayers, "raider", v, position);
                } else {
                    // Other fantasy types skip every rule and just mark the raider selected.
                    parentFragment.raiderPool.get(position).isSelected = true;
                }
                if (msg != "") {
                    // This one message keeps the player and marks it selected instead of rolling
                    // back. Any other non-empty message undoes the add and is shown as an error.
                    if (msg.equals("This is batting fantasy! You want to choose a bowler?")) {
                        parentFragment.raiderPool.get(position).isSelected = true;
                        adapter.notifyDataSetChanged();
                    } else {
                        createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                        parentFragment.selectedRaiders.remove(parentFragment.selectedRaiders.size() - 1);
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(mActivity, false, msg);
                    }
                }
            }

        }

        // This runs after a removal, a successful add and a rolled-back add alike.
        parentFragment.updateSelectedCount("raider");

    }

    /**
     * Returns "" when the team passes every rule, else the message of the first rule that fails.
     * The checks run in this order: more than 7 players, more than 5 from either side, more than 4
     * defenders, more than 3 raiders, more than 2 all-rounders, a full 7 with no all-rounder, then
     * credits over 100.
     */
    public final String validateSelection(ArrayList<MatchPlayers> selectedplayers, String role, View v, int position) {
        int countTeamA = 0;
        int countTeamB = 0;
        if (createTeamActivity.selectedPlayers.size() > 7) {
            return getResources().getString(R.string.select_cvc_botton_msg);
        }
        float totalCredits = 0;
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);

            // Any team name other than team A's counts toward team B.
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((KabaddiCreateTeamActivity) mActivity).teamAShortName)) {
                countTeamA++;
            } else {
                countTeamB++;
            }
        }
        if (countTeamA > 5) {
            return getResources().getString(R.string.max_5_player);
        }
        if (countTeamB > 5) {
            return getResources().getString(R.string.max_5_player);
        }
        if (parentFragment.selectedDefenders.size() > 4) {
            return getResources().getString(R.string.not_more_than_4_def);
        }
        if (parentFragment.selectedRaiders.size() > 3) {
            return getResources().getString(R.string.not_more_than_3_rdr);
        }
        if (parentFragment.selectedAllRounders.size() > 2) {
            return getResources().getString(R.string.selct_only_2_alr);
        }
        // A full 7 with no all-rounder, such as 4 defenders and 3 raiders, is rejected.
        if (createTeamActivity.selectedPlayers.size() == 7 && parentFragment.selectedAllRounders.size() == 0) {
            return getResources().getString(R.string.pick_atleast_1_alr);
        }
        if (totalCredits > 100) {
            return getResources().getString(R.string.maxed_out) + " \n "
                    + String.format(getContext().getResources().getString(R.string.you_have_only), (100 - totalCredits));
        }


        // The raider's flag is flipped only after every rule passes. Coming from the unselected
        // branch, this turns it on, and then the parent recalculates its selection.
        if (role.equalsIgnoreCase("raider")) {
            if (parentFragment.raiderPool.get(position).isSelected) {
                parentFragment.raiderPool.get(position).isSelected = false;
            } else {
                parentFragment.raiderPool.get(position).isSelected = true;
            }
            adapter.notifyDataSetChanged();
            parentFragment.recalculateSelection();
        }
        return "";
    }

    /**
     * Nulling the field makes a repeated call do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Posts the option, user id, match key and player key. ApiRequest reports back through the
     * three INetworkEvent methods below. Without a network, it shows a generic error and sends
     * nothing.
     */
    public final void requestPlayerInfo(MatchPlayers matchPlayers) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((KabaddiCreateTeamActivity) mActivity).matchKey;
            playerInforRequestBean.player_key = matchPlayers.player_key;
            new ApiRequest("https://kbapi.fantasy.example/kabaddi/playerInfo", "post", RaiderPlayerFragment.this, getContext()).execute(playerInforRequestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallCompleted(String tag, String responseString) {
        AppUtils.logDebug("Network_resp_success", tag + " " + responseString);
        try {
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(responseString);
            // A response that does not parse or carries a code other than 200 opens nothing.
            // Exceptions here are printed and reported with a generic error.
            if (playerInfoResponseBean != null && playerInfoResponseBean.code == 200) {
                Intent detailIntent = new Intent(mActivity, PlayerStatsActivity.class);
                detailIntent.putExtra("data", playerInfoResponseBean.response);
                detailIntent.putExtra("FANTASY_TYPE", fantasyType);
                detailIntent.putExtra("sport_type", 2);
                detailIntent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                detailIntent.putExtra("MATCH_KEY", ((KabaddiCreateTeamActivity) mActivity).matchKey);
                detailIntent.putExtra("position_selected", mSelectedPosition);
                detailIntent.putExtra("IS_LINEUP_OUT", ((KabaddiCreateTeamActivity) mActivity).showPlaying22);
                // The whole pool for the clicked role goes with the position, so the stats screen
                // can index into it. A role outside these three names adds no list.
                if (selectedRole.equalsIgnoreCase("defender")) {
                    detailIntent.putExtra("player_list", parentFragment.defenderPool);
                } else if (selectedRole.equalsIgnoreCase("all_rounder")) {
                    detailIntent.putExtra("player_list", parentFragment.allRounderPool);
                } else if (selectedRole.equalsIgnoreCase("raider")) {
                    detailIntent.putExtra("player_list", parentFragment.raiderPool);
                }
                startActivity(detailIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String tag, String errorString) {
        // Closes the progress dialog opened on initiation before showing the alert.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", tag + " " + errorString);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        DialogHelper helper = new DialogHelper();
        // The dialog is kept in progressDialog so that either completion callback can close it.
        progressDialog = helper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }
}
