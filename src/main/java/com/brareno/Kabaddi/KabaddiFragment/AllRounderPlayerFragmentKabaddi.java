/*
 * Lists the all-rounder pool of the kabaddi team builder and handles taps on it. A tap on a row's
 * role or info icon fetches that player's details and opens PlayerStatsActivity; any other tap on
 * an all-rounder row selects or deselects the player. The selection is shared state: chosen
 * players sit in the host KabaddiCreateTeamActivity's selectedPlayers and in the parent
 * KabaddiCreateTeamFragmentSample's pools and per-role lists, and this fragment edits them
 * directly. For fantasy type "1", a new pick first passes a credit pre-check, then is added and
 * checked by validateSelection. A failed check rolls back the additions and shows the reason as a
 * toast.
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
 * All Rounder Tab of Kabaddi CreateTeam Module
 */
public class AllRounderPlayerFragmentKabaddi extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {


    public RecyclerView recyclerView;
    public PlayerSelectAdapter adapter;
    public String fantasyType;
    public KabaddiCreateTeamActivity createTeamActivity;
    public KabaddiCreateTeamFragmentSample parentFragment;
    public Dialog progressDialog;
    /**
     * The role and list index of the player whose info was last requested. They are read back when
     * the reply arrives, to choose the list and position passed to PlayerStatsActivity.
     */
    public String positionType = "";
    public int position = -1;

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    public void initVariables() {
        // The casts require a KabaddiCreateTeamActivity host and a KabaddiCreateTeamFragmentSample
        // parent; any other host or parent throws ClassCastException.
        createTeamActivity = ((KabaddiCreateTeamActivity) mActivity);
        fantasyType = createTeamActivity.fantasyType;
        parentFragment = ((KabaddiCreateTeamFragmentSample) getParentFragment());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        ((LinearLayoutManager) mLayoutManager).setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter shows parentFragment.allRounderPool, so changes to entries' isSelected flags
        // appear after notifyDataSetChanged.
        adapter = new PlayerSelectAdapter(mActivity, this, parentFragment.allRounderPool, fantasyType, createTeamActivity.showPlaying22, "all_rounder");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // Needs the fragment's view to exist, because getView() returns null before onCreateView
        // has returned a view.
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }


    @Override
    public void recyclerViewListClicked(View v, int position, String type, MatchPlayers data) {
        // Icon taps save the role and index before the request, since onNetworkCallCompleted reads
        // them when the reply arrives. Other taps change the selection only for rows of type
        // all_rounder.
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            positionType = type;
            this.position = position;
            requestPlayerInfo(data);

        } else {
            if (type.equalsIgnoreCase("all_rounder"))
                togglePlayerSelection(v, position, data.player_credits);
        }
    }

    public final void requestPlayerInfo(MatchPlayers matchPlayer) {

        // Posts the match and player keys together with the current user id. Offline, it shows a
        // generic error dialog instead.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PlayerInforRequestBean requestBean = new PlayerInforRequestBean();
            requestBean.option = "get_player_info";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = ((KabaddiCreateTeamActivity) mActivity).matchKey;
            requestBean.player_key = matchPlayer.player_key;

            ApiRequest apiRequest = new ApiRequest("https://api.example/kabaddi/playerInfo", "post", this, getContext());
            apiRequest.execute(requestBean);
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Toggle player selection
     *
     * @param v      View
     * @param pos    selected position
     * @param credit player selected credit
     */
    public final void togglePlayerSelection(View v, int pos, String credit) {
        // Deselecting removes the player from both the team-wide list and the all-rounder list and
        // clears its flag. Only fantasy type "1" then asks the parent to refresh its selection.
        if (parentFragment.allRounderPool.get(pos).isSelected) {
            createTeamActivity.selectedPlayers.remove(parentFragment.allRounderPool.get(pos));
            parentFragment.selectedAllRounders.remove(parentFragment.allRounderPool.get(pos));
            parentFragment.allRounderPool.get(pos).isSelected = false;
            adapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                parentFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {

            } else if (fantasyType.equals("3")) {

            }
        } else {
            // Credit pre-check: the new player's credit is added to all selected credits, so 95
            // selected plus 8 gives 103. With fantasy type "1" and fewer than 7 picked, a total
            // above 100 is refused, and the message shows the credits left before this player: 100
            // - 103 + 8 = 5. The early return also skips updateSelectedCount.
            float calculatedCredits = Float.parseFloat(credit);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                calculatedCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            if (createTeamActivity.selectedPlayers.size() < 7 && fantasyType.equals("1") && ((calculatedCredits) > 100f)) {
                String failureMsg = getResources().getString(R.string.maxed_out)
                        + "\n" +
                        String.format(getContext().getResources().getString(R.string.you_have_only), 100f - calculatedCredits + Float.parseFloat(credit));
                new DialogHelper().showToast(mActivity, false, failureMsg);
                return;
            }
            // The player is added before validation, so validateSelection checks the team as it
            // would be.
            createTeamActivity.selectedPlayers.add(parentFragment.allRounderPool.get(pos));
            parentFragment.selectedAllRounders.add(parentFragment.allRounderPool.get(pos));
            adapter.notifyDataSetChanged();
            String resp = "";
            // For fantasy type "1", validateSelection sets the isSelected flag only when every
            // rule passes. Other types flag the player at once without any checks.
            if (fantasyType.equals("1")) {
                resp = validateSelection(createTeamActivity.selectedPlayers, "all_rounder", v, pos);
            } else {
                parentFragment.allRounderPool.get(pos).isSelected = true;
            }
            // A returned message means a rule failed. The just-added player is the last entry of
            // both lists, so removing the last entries undoes the add, and its flag was never set.
            if (resp != "") {
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                parentFragment.selectedAllRounders.remove(parentFragment.selectedAllRounders.size() - 1);
                new DialogHelper().showToast(mActivity, false, resp);
            }
        }
        // Runs after deselecting and after adding, including an add that was rolled back.
        parentFragment.updateSelectedCount("all_rounder");
    }

    /**
     * Validate all players selection - team - credit - role
     *
     * @param users Selected list
     * @param type  selected player type
     * @param v     selected view
     * @param pos   item pos
     * @return validated string
     */
    public final String validateSelection(ArrayList<MatchPlayers> users, String type,
                                     View v, int pos) {

        // The candidate is already in the list, so more than 7 means the team was already full
        // before this pick.
        if (createTeamActivity.selectedPlayers.size() > 7) {
            String data = getResources().getString(R.string.select_cvc_botton_msg);
            return data;
        }

        String data = "";
        float total_credit = 0f;
        int count_team1 = 0;
        int count_team2 = 0;
        // One pass sums credits and counts players by side: a team_short_name equal to
        // teamAShortName counts for team 1, and any other name counts for team 2.
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            total_credit = total_credit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((KabaddiCreateTeamActivity) mActivity).teamAShortName)) {
                count_team1 = count_team1 + 1;
            } else {
                count_team2 = count_team2 + 1;
            }
        }

        // Checks run in this order, and the first failure's message is returned: at most 5 from
        // either team, at most 4 defenders, 3 raiders and 2 all-rounders, at least one all-rounder
        // once 7 are chosen, and at most 100 credits in total.
        if (count_team1 > 5) {
            data = getResources().getString(R.string.max_5_player);
            return data;
        } else if (count_team2 > 5) {
            data = getResources().getString(R.string.max_5_player);
            return data;
        } else if (parentFragment.selectedDefenders.size() > 4) {
            data = getResources().getString(R.string.not_more_than_4_def);
            return data;
        } else if (parentFragment.selectedRaiders.size() > 3) {
            data = getResources().getString(R.string.not_more_than_3_rdr);
            return data;
        } else if (parentFragment.selectedAllRounders.size() > 2) {
            data = getResources().getString(R.string.selct_only_2_alr);
            return data;
        } else if (createTeamActivity.selectedPlayers.size() == 7 && parentFragment.selectedAllRounders.size() == 0) {
            data = getResources().getString(R.string.pick_atleast_1_alr);
            return data;
        } else if (total_credit > 100f) {
            data = getResources().getString(R.string.maxed_out) +
                    " \n " +
                    String.format(getContext().getResources().getString(R.string.you_have_only), 100f - total_credit);
            return data;
        } else {
            // All rules passed, so the tapped all-rounder's flag is flipped, the list is redrawn
            // and the parent recalculates. The empty data string is returned as the success value.
            if (type.equalsIgnoreCase("all_rounder")) {
                if (parentFragment.allRounderPool.get(pos).isSelected) {
                    parentFragment.allRounderPool.get(pos).isSelected = false;
                } else {
                    parentFragment.allRounderPool.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                parentFragment.recalculateSelection();
            }
        }
        return data;
    }

    @Override
    public void onNetworkCallInitiated(String requestType) {
        // ApiRequest calls this when the player-info request starts; the stored dialog is closed
        // when the reply or error arrives.
        DialogHelper helper = new DialogHelper();
        progressDialog = helper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String requestType, String result) {
        AppUtils.logDebug("Network_resp_success", requestType + " " + result);
        try {
            dismissProgressDialog();

            PlayerInfoResponseBean responseBean = PlayerInfoResponseBean.fromJson(result);

            if (responseBean != null) {
                // Only a 200 reply opens PlayerStatsActivity. Other codes, and a null parse
                // result, just leave the dialog closed.
                if (responseBean.code == 200) {
                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data", responseBean.response);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("sport_type", 2);
                    intent.putExtra("PLAYER_BASEPATH", responseBean.file_path.team_images);
                    intent.putExtra("MATCH_KEY", ((KabaddiCreateTeamActivity) mActivity).matchKey);
                    intent.putExtra("position_selected", position);
                    intent.putExtra("IS_LINEUP_OUT", ((KabaddiCreateTeamActivity) mActivity).showPlaying22);
                    // The list sent matches the role saved in recyclerViewListClicked; any other
                    // role adds no player_list extra.
                    if (positionType.equalsIgnoreCase("defender")) {
                        intent.putExtra("player_list", parentFragment.defenderPool);
                    } else if (positionType.equalsIgnoreCase("all_rounder")) {
                        intent.putExtra("player_list", parentFragment.allRounderPool);
                    } else if (positionType.equalsIgnoreCase("raider")) {
                        intent.putExtra("player_list", parentFragment.raiderPool);
                    }
                    startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String requestType, String result) {
        // The dialog is closed before the alert is shown.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestType + " " + result);
        DialogHelper helper = new DialogHelper();
        // A network error shows an alert.
        helper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void refreshAdapter() {
        // Redraws the all-rounder rows from the current pool state without changing any selection.
        adapter.notifyDataSetChanged();
    }

}
