/*
 * Lists a basketball match's centre players for team building and handles both selecting them and
 * looking up their details. Row clicks arrive in recyclerViewListClicked. Tapping the info or role
 * icon sends a player-info request, and a successful reply opens PlayerStatsActivity. Any other
 * tap toggles the player in or out of the team. Selection state is shared with the host activity
 * (selectedPlayers) and the parent create-team fragment (centrePool, selectedCentres and the other
 * position lists), so each change must keep those lists and each player's isSelected flag in step.
 * For fantasy type "1", additions are checked against a 100-credit budget and the team rules in
 * validateSelection.
 */
package com.brareno.SportsType.BasketBall;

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
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.sports.basketball.team.BatsmanSelectAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class CentrePlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

    /**
     * Set from the clicked row's type on an info or role tap; onNetworkCallCompleted attaches the
     * player list only when it is "center".
     */
    public String positionType = "";
    /**
     * Row index of the last player whose info was requested, passed on to the stats screen; it
     * stays -1 until the first info tap.
     */
    public int selectedPosition = -1;
    /**
     * Created when a request starts and set back to null when dismissed, so dismissProgressDialog
     * can be called more than once.
     */
    public Dialog progressDialog;
    /**
     * Fantasy type copied from the host activity; only "1" turns on the credit and team checks in
     * toggleSelection.
     */
    public String gameType;
    public RecyclerView recyclerView;
    public BasketBallCreateTeamActivity activity;
    public BasketBallCreateTeamFragmentSample createTeamFragment;
    public BatsmanSelectAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    /**
     * Needs recyclerView to be set by initViews first. The host must be a
     * BasketBallCreateTeamActivity and the parent fragment a BasketBallCreateTeamFragmentSample,
     * or the casts throw. The adapter is built over the parent's centrePool, so flipping
     * isSelected there and calling notifyDataSetChanged redraws the rows.
     */
    @Override
    public void initVariables() {
        activity = (BasketBallCreateTeamActivity) mActivity;
        gameType = ((BasketBallCreateTeamActivity) mActivity).fantasyType;
        createTeamFragment = (BasketBallCreateTeamFragmentSample) getParentFragment();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BatsmanSelectAdapter(mActivity, this, createTeamFragment.centrePool, gameType, ((BasketBallCreateTeamActivity) mActivity).showPlaying22, "center");
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void recyclerViewListClicked(View v, final int position, String type, final MatchPlayers matchPlayers) {

        // A tap on the role or info icon fetches player details. A tap on any other view toggles
        // selection, but only for rows whose type is "center", ignoring case.
        switch (v.getId()) {
            case R.id.iv_player_role:
            case R.id.iv_info:
                positionType = type;
                selectedPosition = position;
                fetchPlayerInfo(matchPlayers);
                break;

            default:

                //centre
                if (type.equalsIgnoreCase("center")) {
                    toggleSelection(v, position, matchPlayers.player_credits);
                }
                break;
        }
    }

    /**
     * Sends a get_player_info request with the current user id, match key and player key, and this
     * fragment receives the reply through its network callbacks. With no connection, a generic
     * error dialog is shown and nothing is sent.
     */
    public final void fetchPlayerInfo(MatchPlayers matchPlayers) {
        if (NetworkUtils.isConnected(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((BasketBallCreateTeamActivity) mActivity).matchKey;
            playerInforRequestBean.player_key = matchPlayers.player_key;
            new ApiRequest("https://bkapi.fantasy-app.example/basketball/match", "post", this, mActivity).execute(playerInforRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the player if already selected, otherwise tries to add them. Both paths finish by
     * updating the parent's centre count. The one exception is a credit rejection, which returns
     * early.
     */
    public final void toggleSelection(View v, int position, String player_credits) {

        // Deselecting removes the same object from the team list and the centre list, then clears
        // its flag. Only fantasy type "1" asks the parent to refresh its selection.
        if (createTeamFragment.centrePool.get(position).isSelected) {
            activity.selectedPlayers.remove(createTeamFragment.centrePool.get(position));
            createTeamFragment.selectedCentres.remove(createTeamFragment.centrePool.get(position));
            createTeamFragment.centrePool.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            if (gameType.equals("1")) {
                createTeamFragment.refreshSelection();
            } else if (gameType.equals("2")) {

            } else if (gameType.equals("3")) {

            }
        } else {
            // Sums the new player's credits with those of every player already picked. Example:
            // picked players total 92.5 and this one costs 9.0, so creditsTobeSpent is 101.5.
            float creditsTobeSpent = Float.parseFloat(player_credits);
            for (int i = 0; i < activity.selectedPlayers.size(); i++) {
                float playerCredits = Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
                creditsTobeSpent += playerCredits;
            }

            // Applies only to type "1" and only while the team is below maxPlayerCount; a full
            // team is rejected instead by validateSelection after the add. In the example, 101.5
            // exceeds 100, and the message shows 100 - 101.5 + 9.0 = 7.5, the credits left before
            // this player.
            if (activity.selectedPlayers.size() < BasketBallCreateTeamActivity.maxPlayerCount && gameType.equals("1") && creditsTobeSpent > 100.0F) {
            /*
             * Dialog show the credits left */
                String creditToFill = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), 100.0F - creditsTobeSpent + Float.parseFloat(player_credits));
                new DialogHelper().showErrorSnackbar(mActivity, false, creditToFill);
                return;
            }
            // The player is appended before validation because validateSelection counts the shared
            // lists with the new player already in them.
            activity.selectedPlayers.add(createTeamFragment.centrePool.get(position));
            createTeamFragment.selectedCentres.add(createTeamFragment.centrePool.get(position));
            adapter.notifyDataSetChanged();

            // For types other than "1" no rules run, and the flag is set directly.
            String status = "";
            if (gameType.equals("1")) {
                status = validateSelection(activity.selectedPlayers, "center", v, position);
            } else {
                createTeamFragment.centrePool.get(position).isSelected = true;
            }
            // When validateSelection returned a message, the last entries of both lists are
            // removed again. These are the ones just appended. The error is then shown and the
            // flag stays unset.
            if (status != "") {
                activity.selectedPlayers.remove(activity.selectedPlayers.size() - 1);
                createTeamFragment.selectedCentres.remove(createTeamFragment.selectedCentres.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, status);
            }

        }
        // Runs after deselects, accepted adds and rolled-back adds alike, so the parent's count
        // always matches selectedCentres.
        createTeamFragment.updatePositionCount("center", createTeamFragment.selectedCentres);
    }

    // Returns an error message, or an empty string when the selection is valid.
    public final String validateSelection(ArrayList<MatchPlayers> selectedPlayers, String positionType, View v, int position) {
        if (activity.selectedPlayers.size() > BasketBallCreateTeamActivity.maxPlayerCount) {
            return getResources().getString(R.string.basket_ball_max_player);
        }
        int teamACount = 0;
        int teamBCount = 0;

        // Players whose team_short_name equals teamAShortName count for team A and all others for
        // team B. Example: a sixth player from team A gives teamACount 6 and is rejected.
        for (int i = 0; i < activity.selectedPlayers.size(); i++) {
            float playerCredits = Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
            if (activity.selectedPlayers.get(i).team_short_name.equals(((BasketBallCreateTeamActivity) mActivity).teamAShortName)) {
                teamACount++;
            } else {
                teamBCount++;
            }
        }
        if (teamACount > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        } else if (teamBCount > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        } else if (createTeamFragment.selectedPointGuards.size() > 4) {
            return getResources().getString(R.string.not_4_point_guard);
        } else if (createTeamFragment.selectedShootingGuards.size() > 4) {
            return getResources().getString(R.string.not_4_shooting_guard);
        } else if (createTeamFragment.selectedSmallForwards.size() > 4) {
            return getResources().getString(R.string.not_4_small_forward);
        } else if (createTeamFragment.selectedPowerForwards.size() > 4) {
            return getResources().getString(R.string.not_4_power_forward);
        } else if (createTeamFragment.selectedCentres.size() > 4) {
            return getResources().getString(R.string.not_4_centre);
        } else if (activity.selectedPlayers.size() == 8 && createTeamFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (activity.selectedPlayers.size() == 8 && createTeamFragment.selectedShootingGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);
        } else if (activity.selectedPlayers.size() == 8 && createTeamFragment.selectedSmallForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (activity.selectedPlayers.size() == 8 && createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_power_forward);
        } else if (activity.selectedPlayers.size() == 8 && createTeamFragment.selectedCentres.size() == 0) {
            return getResources().getString(R.string.atleast_1_centre);
        } else if (createTeamFragment.selectedCentres.size() == 4 && createTeamFragment.selectedShootingGuards.size() > 2) {
            if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
        } else if (createTeamFragment.selectedCentres.size() == 4 && createTeamFragment.selectedSmallForwards.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
        } else if (createTeamFragment.selectedCentres.size() == 4 && createTeamFragment.selectedPowerForwards.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
        } else if (createTeamFragment.selectedCentres.size() == 4 && createTeamFragment.selectedPointGuards.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            }
        } else if (activity.selectedPlayers.size() == 6 && createTeamFragment.selectedShootingGuards.size() == 0 &&
                createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);

        } else if (activity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 &&
                createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else if (activity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 &&
                createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else if (activity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 &&
                createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedShootingGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 &&
                createTeamFragment.selectedSmallForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);
        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0 &&
                createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedPowerForwards.size() == 0
                && createTeamFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0
                && createTeamFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 &&
                createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);

        } else if (activity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0
                && createTeamFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        }
        else {
            // The flag is flipped here, not in toggleSelection, and then the parent recomputes its
            // team status.
            if (positionType.equalsIgnoreCase("center")) {
                if (createTeamFragment.centrePool.get(position).isSelected) {
                    createTeamFragment.centrePool.get(position).isSelected = false;
                } else {
                    createTeamFragment.centrePool.get(position).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                createTeamFragment.updateTeamStatus();
            }
        }

        return "";
    }

    /**
     * The dialog is kept in a field so the completion and error callbacks can close it.
     */
    @Override
    public void onNetworkCallInitiated(String requestName) {
        DialogHelper dialogHelper = new DialogHelper();
        progressDialog = dialogHelper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String requestName, String response) {

        AppUtils.logDebug("Network_resp_success", requestName + " " + response);
        try {

            // Dismissed before parsing, so the dialog closes even if parsing throws and the catch
            // block shows the error.
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(response);
            if (playerInfoResponseBean != null) {
                // Only status "200" opens the stats screen. Other statuses leave the user on this
                // screen with no message; an exception shows a generic error.
                if (playerInfoResponseBean.status.equals("200")) {
                    // The stats screen gets the raw response, the fantasy type, the image base
                    // path, the match key, the tapped row index and the lineup flag.
                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data", playerInfoResponseBean.response);
                    intent.putExtra("FANTASY_TYPE", gameType);
                    intent.putExtra("sport_type", 5);

                    intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                    intent.putExtra("MATCH_KEY", ((BasketBallCreateTeamActivity) mActivity).matchKey);
                    intent.putExtra("position_selected", selectedPosition);
                    intent.putExtra("IS_LINEUP_OUT", ((BasketBallCreateTeamActivity) mActivity).showPlaying22);


                    // The player list is attached only when the info tap came from a centre row.
                    if (positionType.equalsIgnoreCase("center")) {
                        intent.putExtra("player_list", createTeamFragment.centrePool);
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
    public void onNetworkCallError(String requestName, String error) {
        // Closes the dialog, logs the error and shows the same generic message used when parsing
        // fails.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestName + " " + error);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Safe to call with no dialog open: the null check skips it, and clearing the field stops a
     * second dismiss.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
