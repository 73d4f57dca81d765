/*
 * Shows the power-forward pick list of a basketball team builder and keeps its picks in step with
 * lists held by the parent fragment and the host activity. A tap on a row's role or info icon
 * stores that row and its role, sends a player-info request, and on a "200" reply opens
 * PlayerStatsActivity. Any other tap on a "powerForward" row toggles that player in or out of the
 * team. An add first checks a 100-credit budget for fantasy type "1", then appends to both shared
 * lists, and removes it again if validateSelection returns a message. Each toggle ends by
 * reporting the power-forward count to the parent.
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

/**
 * Needs an activity of type BasketBallCreateTeamActivity and a parent fragment of type
 * BasketBallCreateTeamFragmentSample, because both are cast without checks. It reads and changes
 * their lists directly.
 */
public class PowerForwardPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    public RecyclerView playerRecyclerView;
    public BasketBallCreateTeamActivity createTeamActivity;
    public BatsmanSelectAdapter playerAdapter;
    /**
     * Set only in onNetworkCallInitiated and cleared to null on dismiss, so dismissing twice does
     * nothing.
     */
    public Dialog progressDialog;
    public String fantasyType;
    /**
     * Role name of the row whose info was last asked for. onNetworkCallCompleted reads it to
     * decide whether to attach the player list.
     */
    public String pendingRole = "";
    /**
     * Adapter position of that same row. It is sent as "position_selected", and -1 means no row
     * has been asked for yet.
     */
    public int selectedPosition = -1;
    public BasketBallCreateTeamFragmentSample createTeamFragment;

    /**
     * Called on both success and error, so the spinner from onNetworkCallInitiated never stays on
     * screen after a reply.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * The reply comes back through the INetworkEvent callbacks of this fragment, not as a return
     * value. With no network the user gets a generic error dialog and no request is sent.
     */
    public final void requestPlayerInfo(MatchPlayers matchPlayers) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The match key comes from the host activity, so the stats screen and this request
            // refer to the same match.
            playerInforRequestBean.match_key = ((BasketBallCreateTeamActivity) mActivity).matchKey;
            playerInforRequestBean.player_key = matchPlayers.player_key;
            ApiRequest apiRequest = new ApiRequest("https://bkapi.fantasy.example/basketball/match", "post", this, mActivity);
            apiRequest.execute(playerInforRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Redraws every row, because any selection flag in the shared pool may have changed.
     */
    public void refreshPlayerList() {
        playerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        createTeamActivity = (BasketBallCreateTeamActivity) mActivity;
        fantasyType = createTeamActivity.fantasyType;
        createTeamFragment = (BasketBallCreateTeamFragmentSample) this.getParentFragment();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        playerRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the parent's smallForwardPool list rather than a copy, so changes
        // made to isSelected in that list show up here after a notify. "powerForward" tells the
        // adapter which role this list holds.
        playerAdapter = new BatsmanSelectAdapter(mActivity, this, createTeamFragment.smallForwardPool, fantasyType, ((BasketBallCreateTeamActivity) mActivity).showPlaying22, "powerForward");
        playerRecyclerView.setAdapter(playerAdapter);

    }

    @Override
    public void initViews() {

        // Uses getView(), so it works only after onCreateView has returned the inflated layout.
        playerRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Parsing or intent errors are caught and shown as a generic snackbar. A reply that is null or
     * whose status is not "200" gives no message.
     */
    @Override
    public void onNetworkCallCompleted(String requestPath, String result) {
        AppUtils.logDebug("Network_resp_success", requestPath + " " + result);
        try {
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(result);
            if (playerInfoResponseBean != null && playerInfoResponseBean.status.equals("200")) {
                Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                intent.putExtra("data", playerInfoResponseBean.response);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                // The value 5 is passed as the sport type key for the stats screen.
                intent.putExtra("sport_type", 5);
                intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                intent.putExtra("MATCH_KEY", ((BasketBallCreateTeamActivity) mActivity).matchKey);
                intent.putExtra("position_selected", selectedPosition);
                intent.putExtra("IS_LINEUP_OUT", ((BasketBallCreateTeamActivity) mActivity).showPlaying22);
                // The full pool is attached only when the info request came from a power-forward
                // row.
                if (pendingRole.equalsIgnoreCase("powerForward")) {
                    intent.putExtra("player_list", createTeamFragment.smallForwardPool);
                }
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    @Override
    public void onNetworkCallError(String requestPath, String exception) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestPath + " " + exception);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestPath) {
        DialogHelper dialogHelper = new DialogHelper();
        progressDialog = dialogHelper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String position_name, MatchPlayers matchPlayers) {
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            pendingRole = position_name;
            selectedPosition = position;
            requestPlayerInfo(matchPlayers);
        } else if (position_name.equalsIgnoreCase("powerForward")) {

            togglePlayerSelection(v, position, matchPlayers.player_credits);

        }
    }

    /**
     * Shared state is changed here in a fixed order: the activity's selectedPlayers, then the
     * parent's selectedPowerForwards, then the row's isSelected flag, and at the end the parent's
     * position count.
     */
    public final void togglePlayerSelection(View view, int position, String credits) {

        // The row's isSelected flag decides whether this tap removes or adds the player.
        if (createTeamFragment.smallForwardPool.get(position).isSelected) {
            createTeamActivity.selectedPlayers.remove(createTeamFragment.smallForwardPool.get(position));
            createTeamFragment.selectedPowerForwards.remove(createTeamFragment.smallForwardPool.get(position));
            createTeamFragment.smallForwardPool.get(position).isSelected = false;
            playerAdapter.notifyDataSetChanged();
            // Only fantasy type "1" asks the parent to refresh after a removal. Types "2" and "3"
            // do nothing more here.
            if (fantasyType.equals("1")) {
                createTeamFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            // The total is the candidate's credits plus the credits of everyone already picked.
            // For example, with 95 already picked and a candidate worth 8, the total is 103.
            float selected_credits = Float.parseFloat(credits);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                float player_credit = Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                selected_credits = (float) (selected_credits + player_credit);
            }

            // The budget check runs only while the team has room. When the team is full, the
            // player is still appended below, and for type "1" validateSelection then rejects the
            // list as too large.
            if (createTeamActivity.selectedPlayers.size() < BasketBallCreateTeamActivity.maxPlayerCount) {
                if (fantasyType.equals("1")) {
                    if (selected_credits > 100.0F) {
                        // Removing the candidate from the overshoot gives the credits still free.
                        // Using the example above, 100 - 103 + 8 = 5 is shown to the user.
                        float creditLeft = 100.0F - selected_credits + Float.parseFloat(credits);
                        String errorMsg = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), creditLeft);
                        new DialogHelper().showErrorSnackbar(mActivity, false, errorMsg);
                        return;
                    }
                }

            }
            // The player is appended before validation because validateSelection counts the lists
            // as they would be after the add.
            createTeamActivity.selectedPlayers.add(createTeamFragment.smallForwardPool.get(position));

            createTeamFragment.selectedPowerForwards.add(createTeamFragment.smallForwardPool.get(position));
            playerAdapter.notifyDataSetChanged();

            String error = "";

            if (fantasyType.equals("1")) {
                error = validateSelection(createTeamActivity.selectedPlayers, "powerForward", view, position);
            } else if (fantasyType.equals("2")) {
                // Types "2" and "3" skip validation and mark the row selected at once.
                createTeamFragment.smallForwardPool.get(position).isSelected = true;
            } else if (fantasyType.equals("3")) {
                createTeamFragment.smallForwardPool.get(position).isSelected = true;
            }

            // On a rule error, the last entry of each list is removed. This undoes the append
            // above because both lists were added to just before.
            if (error != "") {
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                createTeamFragment.selectedPowerForwards.remove(createTeamFragment.selectedPowerForwards.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, error);
            }
        }

        // Runs after every add, rollback and removal, so the parent always sees the current
        // power-forward count.
        createTeamFragment.updatePositionCount("powerForward", createTeamFragment.selectedPowerForwards);

    }


    // Returns an error message, or an empty string when the selection is valid.
    public final String validateSelection(ArrayList<MatchPlayers> selected_players, String position, View v, int entryPosition) {

        // The list may already hold one player over the cap at this point, because
        // togglePlayerSelection appends before it calls this method.
        if (createTeamActivity.selectedPlayers.size() > BasketBallCreateTeamActivity.maxPlayerCount) {
            return getResources().getString(R.string.basket_ball_max_player);
        }
        int team_A_count = 0;
        int team_B_count = 0;
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            float player_credit = Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);

            // A player counts for team A only if its short name equals teamAShortName. Every other
            // player counts for team B.
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((BasketBallCreateTeamActivity) mActivity).teamAShortName)) {
                team_A_count++;
            } else {
                team_B_count++;
            }

        }

        // No more than 5 players may come from one side.
        if (team_A_count > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        } else if (team_B_count > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        }
        // No role may hold more than 4 players.
        if (createTeamFragment.selectedPointGuards.size() > 4) {
            return getResources().getString(R.string.not_4_point_guard);
        } else if (createTeamFragment.selectedShootingGuards.size() > 4) {
            return getResources().getString(R.string.not_4_shooting_guard);
        } else if (createTeamFragment.selectedSmallForwards.size() > 4) {
            return getResources().getString(R.string.not_4_small_forward);
        } else if (createTeamFragment.selectedPowerForwards.size() > 4) {
            return getResources().getString(R.string.not_4_power_forward);
        } else if (createTeamFragment.selectedCentres.size() > 4) {
            return getResources().getString(R.string.not_4_centre);
        }

        // At 8 picks every role must have at least one player. The first empty role found, in this
        // order, decides the message.
        if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedShootingGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedSmallForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_power_forward);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedCentres.size() == 0) {
            return getResources().getString(R.string.atleast_1_centre);
        }
        // With 4 power forwards and more than 2 of one other role, the remaining three roles must
        // each have a player. These branches return only on an error and never change the row's
        // selection flag.
        if (createTeamFragment.selectedPowerForwards.size() == 4 && createTeamFragment.selectedShootingGuards.size() > 2) {
            if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (createTeamFragment.selectedPowerForwards.size() == 4 && createTeamFragment.selectedSmallForwards.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (createTeamFragment.selectedPowerForwards.size() == 4 && createTeamFragment.selectedPointGuards.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (createTeamFragment.selectedPowerForwards.size() == 4 && createTeamFragment.selectedCentres.size() > 2) {
            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
        } else {
            // At 6 picks, an error is returned when three of the four other roles are all still
            // empty. Each branch returns the message given in it.
            if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedPointGuards.size() == 0 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedCentres.size() == 0 && createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }


            // The row's selection flag is flipped and the team status refreshed only when no
            // earlier rule failed and no 4-power-forward branch was entered.
            if (position.equalsIgnoreCase("powerForward")) {
                if (createTeamFragment.smallForwardPool.get(entryPosition).isSelected) {
                    createTeamFragment.smallForwardPool.get(entryPosition).isSelected = false;
                } else {
                    createTeamFragment.smallForwardPool.get(entryPosition).isSelected = true;
                }
                playerAdapter.notifyDataSetChanged();
                createTeamFragment.updateTeamStatus();
            }
        }

        return "";
    }

}
