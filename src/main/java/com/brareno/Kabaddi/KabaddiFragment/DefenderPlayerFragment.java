/*
 * Lists the defender pool, lets the user add or remove defenders from the team being built, and
 * opens player statistics when an info icon is tapped. Selection state is shared across three
 * lists: the activity's selectedPlayers, and the parent fragment's defenderPool and
 * selectedDefenders. This class changes those lists, and the adapter and parent read them. A row
 * tap goes from recyclerViewListClicked to togglePlayerSelection, which checks credits, adds the
 * player for a trial, and lets validateSelection either mark the player selected or return a rule
 * message so the add is undone. initViews must run before initVariables, because initVariables
 * sets the layout manager on recyclerView.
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

import app.league.adapter.PlayerSelectAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class DefenderPlayerFragment extends BaseFragment implements RecyclerViewClickListener,INetworkEvent {

    public RecyclerView recyclerView;
    public PlayerSelectAdapter playerAdapter;
    public KabaddiCreateTeamActivity createTeamActivity;
    public String fantasyType;
    public KabaddiCreateTeamFragmentSample parentFragment;
    /**
     * An info tap records positionType and selectedPosition, and the reply handler reads them
     * later to pick which pool and which index to pass to the stats screen.
     */
    public String positionType = "";
    public int selectedPosition = -1;
    /**
     * onNetworkCallInitiated creates this dialog and dismissProgressDialog releases it; nulling
     * the field makes a second dismiss call do nothing.
     */
    public Dialog progressDialog;

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    /**
     * Builds the request from the stored user id, the host activity's match key and the tapped
     * player's key; the reply arrives in onNetworkCallCompleted. With no connection it shows a
     * generic error and sends nothing.
     */
    public final void requestPlayerInfo(MatchPlayers matchPlayers) {
        if (NetworkUtils.isInternetAvailable(mActivity)) {
            PlayerInforRequestBean requestBean = new PlayerInforRequestBean();
            requestBean.option = "get_player_info";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = ((KabaddiCreateTeamActivity) mActivity).matchKey;
            requestBean.player_key = matchPlayers.player_key;

            ApiRequest request = new ApiRequest("https://kbapi2.fantasy.example/kabaddi/playerInfo", "post", this, getContext());
            request.execute(requestBean);

        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }

    }

    public void refreshAdapter() {
        playerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        // getView() is only non-null after onCreateView has inflated the layout, so this must not
        // run earlier.
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void initVariables() {
        createTeamActivity = (KabaddiCreateTeamActivity) mActivity;
        fantasyType = createTeamActivity.fantasyType;
        parentFragment = (KabaddiCreateTeamFragmentSample) getParentFragment();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given the parent's defenderPool itself, so isSelected changes made in
        // this class appear after notifyDataSetChanged; the "defender" tag is what clicks report
        // back as type.
        playerAdapter = new PlayerSelectAdapter(mActivity, this, parentFragment.defenderPool, fantasyType, createTeamActivity.showPlaying22, "defender");
        recyclerView.setAdapter(playerAdapter);
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String type, MatchPlayers model) {
        // The role icon and the info icon both open stats, while any other view counts as a
        // selection tap and is acted on only when the row type is "defender".
        switch (v.getId()) {
            case R.id.iv_player_role:
            case R.id.iv_info:
                positionType = type;
                selectedPosition = position;
                requestPlayerInfo(model);
                break;
            default:
                if (type.equalsIgnoreCase("defender")) {
                    togglePlayerSelection(v, position, model.player_credits);
                }
                break;
        }
    }

    /**
     * Toggles the tapped defender in or out of the team, keeping selectedPlayers,
     * selectedDefenders and the pool's isSelected flag in step.
     */
    public final void togglePlayerSelection(View v, int position, String credits) {
        // Deselecting removes the player from both lists and clears the flag; only fantasyType "1"
        // then asks the parent to refreshSelection.
        if (parentFragment.defenderPool.get(position).isSelected) {
            createTeamActivity.selectedPlayers.remove(parentFragment.defenderPool.get(position));
            parentFragment.selectedDefenders.remove(parentFragment.defenderPool.get(position));
            parentFragment.defenderPool.get(position).isSelected = false;
            playerAdapter.notifyDataSetChanged();

            if (fantasyType.equals("1")) {

                parentFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            // The total is the tapped player's credits plus those of every selected player.
            // Example: selected players total 95.5 and the tapped player costs 6, giving 101.5,
            // which is over 100, so the add is blocked and the message reports 100 - 101.5 + 6 =
            // 4.5 credits left.
            float putCredit = Float.parseFloat(credits);

            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                putCredit = putCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }

            // This credit check runs only while fewer than seven players are picked and
            // fantasyType is "1"; otherwise the add goes ahead and validateSelection decides.
            if (createTeamActivity.selectedPlayers.size() < 7 && fantasyType.equals("1")) {
                if (putCredit > 100) {
                    String playerSelectionError = "";
                    playerSelectionError = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), (100 - putCredit + Float.parseFloat(credits)));
                    new DialogHelper().showErrorSnackbar(mActivity, false, playerSelectionError);
                    return;
                }
            }

            // The player is added before validating because validateSelection counts these lists
            // with the new player in them.
            createTeamActivity.selectedPlayers.add(parentFragment.defenderPool.get(position));
            parentFragment.selectedDefenders.add(parentFragment.defenderPool.get(position));

            playerAdapter.notifyDataSetChanged();
            String errorMessage = "";
            // For fantasyType "1", validateSelection sets isSelected only when every rule passes;
            // other types mark the player selected without any rule check.
            if (fantasyType.equals("1")) {
                errorMessage = validateSelection(createTeamActivity.selectedPlayers, "defender", v, position);
            } else {
                parentFragment.defenderPool.get(position).isSelected = true;
            }
            // On a rule message the new player is the last entry of both lists, so removing the
            // last entries undoes the add, and isSelected stays false because validation returned
            // before flipping it.
            if (errorMessage != "") {
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                parentFragment.selectedDefenders.remove(parentFragment.selectedDefenders.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, errorMessage);
            }
        }
        // Runs on every path except the early return for the credit cap.
        parentFragment.updateSelectedCount("defender");
    }


    // Checks the team composition rules; returns an empty string when the selection is valid.
    public final String validateSelection(ArrayList<MatchPlayers> matchPlayers, String playerType, View view, int position) {
        // The matchPlayers and view parameters are not read; all counts come from the activity's
        // and parent's lists.
        int teamAPlayers = 0, teamBPlayers = 0;
        float totalCredits = 0;

        // More than seven means the trial add has gone past a full seven-player team.
        if (createTeamActivity.selectedPlayers.size() > 7) {
            return getResources().getString(R.string.select_cvc_botton_msg);
        }

        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            totalCredits = totalCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            // Any player whose team short name differs from teamAShortName is counted for team B.
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((KabaddiCreateTeamActivity) (mActivity)).teamAShortName)) {
                teamAPlayers++;
            } else {
                teamBPlayers++;
            }
        }

        // Rules are checked in order and the first that fails supplies the message. Example: with
        // four defenders picked, tapping a fifth makes selectedDefenders size 5, which is over 4.
        if (teamAPlayers > 5 || teamBPlayers > 5) {
            return getResources().getString(R.string.max_5_player);
        } else {
            if (parentFragment.selectedDefenders.size() > 4) {
                return getResources().getString(R.string.not_more_than_4_def);
            } else if (parentFragment.selectedRaiders.size() > 3) {
                return getResources().getString(R.string.not_more_than_3_rdr);
            } else if (parentFragment.selectedAllRounders.size() > 2) {
                return getResources().getString(R.string.selct_only_2_alr);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && parentFragment.selectedAllRounders.size() == 0) {
                return getResources().getString(R.string.pick_atleast_1_alr);
            } else if (totalCredits > 100) {
                return getResources().getString(R.string.maxed_out) + " \n " + String.format(getContext().getResources().getString(R.string.you_have_only), (100 - totalCredits));
            }

            // When every rule passes, the tapped defender's flag is flipped and the parent
            // recalculates from the updated lists.
            if (playerType.equalsIgnoreCase("defender")) {
                if (parentFragment.defenderPool.get(position).isSelected) {
                    parentFragment.defenderPool.get(position).isSelected = false;
                } else {
                    parentFragment.defenderPool.get(position).isSelected = true;
                }
                playerAdapter.notifyDataSetChanged();
                parentFragment.recalculateSelection();
            }
        }
        return "";
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        AppUtils.logDebug("Network_resp_success", url + " " + result);
        // The try covers parsing and building the intent; any exception ends in the generic alert
        // below.
        try {
            // Dismissed first so the dialog closes even if parsing throws.
            dismissProgressDialog();

            PlayerInfoResponseBean playerInforResponseBean = PlayerInfoResponseBean.fromJson(result);
            if (playerInforResponseBean != null) {

                // Only code 200 opens the stats screen; other codes end without any message.
                if (playerInforResponseBean.code == 200) {
                    Intent playerStatsActivity = new Intent(mActivity, PlayerStatsActivity.class);
                    playerStatsActivity.putExtra("data", playerInforResponseBean.response);
                    playerStatsActivity.putExtra("FANTASY_TYPE", fantasyType);
                    playerStatsActivity.putExtra("sport_type", 2);
                    playerStatsActivity.putExtra("PLAYER_BASEPATH", playerInforResponseBean.file_path.team_images);
                    playerStatsActivity.putExtra("MATCH_KEY", ((KabaddiCreateTeamActivity) mActivity).matchKey);
                    playerStatsActivity.putExtra("position_selected", selectedPosition);
                    playerStatsActivity.putExtra("IS_LINEUP_OUT", ((KabaddiCreateTeamActivity) mActivity).showPlaying22);

                    // The role recorded at tap time chooses which pool goes along; an unmatched
                    // role sends no player_list extra.
                    if (positionType.equalsIgnoreCase("defender")) {
                        playerStatsActivity.putExtra("player_list", parentFragment.defenderPool);
                    } else if (positionType.equalsIgnoreCase("all_rounder")) {
                        playerStatsActivity.putExtra("player_list", parentFragment.allRounderPool);
                    } else if (positionType.equalsIgnoreCase("raider")) {
                        playerStatsActivity.putExtra("player_list", parentFragment.raiderPool);
                    }
                    startActivity(playerStatsActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String result) {
        // On failure the dialog is closed and a generic alert is shown; the selection state is not
        // changed.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + result);
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));

    }

    @Override
    public void onNetworkCallInitiated(String url) {
        DialogHelper dialogHelper = new DialogHelper();
        // Kept in the field so the completion and error callbacks can dismiss it.
        progressDialog = dialogHelper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }

}
