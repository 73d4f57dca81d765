/*
 * Lists the small-forward candidates for a basketball fantasy team builder and lets the user pick
 * or drop them, or open a player's stats. Taps come from the adapter into recyclerViewListClicked,
 * which either toggles a pick or asks the server for player info. Picks change lists shared with
 * the host activity (selectedPlayers) and the parent fragment (shootingGuardPool,
 * selectedSmallForwards and the other role lists). For fantasy type "1", a pick must also pass a
 * 100-credit budget and the team rules in validateSelection, or it is rolled back. Player info is
 * fetched through ApiRequest, whose callbacks show and dismiss a progress dialog and start
 * PlayerStatsActivity on success.
 */
package com.brareno.SportsType.BasketBall;

import android.app.Activity;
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

import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.sports.basketball.team.BatsmanSelectAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class SmallForwardPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    public RecyclerView recyclerView;
    public BatsmanSelectAdapter adapter;
    public Dialog progressDialog;
    /**
     * Position of the last row whose info or role icon was tapped; it stays -1 until then and is
     * passed to the stats screen.
     */
    public int selectedPosition = -1;
    /**
     * Role of the row whose info was last requested; onNetworkCallCompleted uses it to decide
     * whether to attach the candidate list.
     */
    public String selectedRole = "", fantasyType;
    public BasketBallCreateTeamActivity createTeamActivity;
    public BasketBallCreateTeamFragmentSample sampleFragment;

    @Override
    public void initVariables() {
        // The casts assume the host is a BasketBallCreateTeamActivity and the parent is a
        // BasketBallCreateTeamFragmentSample; any other host or parent throws ClassCastException
        // here.
        createTeamActivity = ((BasketBallCreateTeamActivity) mActivity);
        fantasyType = ((BasketBallCreateTeamActivity) mActivity).fantasyType;
        sampleFragment = (BasketBallCreateTeamFragmentSample) getParentFragment();
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        // The adapter is built over the parent's shared shootingGuardPool list, so any isSelected
        // change made here or by the parent shows after notifyDataSetChanged. recyclerView must
        // already have been set by initViews, or this line throws.
        adapter = new BatsmanSelectAdapter(mActivity, this, sampleFragment.shootingGuardPool, fantasyType, ((BasketBallCreateTeamActivity) mActivity).showPlaying22, "smallForward");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // getView() only returns the layout after onCreateView, so this must run after the view
        // has been inflated.
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void recyclerViewListClicked(View v, int position, String role, MatchPlayers players) {
        // The role or info icon only opens player details and never changes the selection; a tap
        // elsewhere in the row toggles the pick, but only for rows tagged "smallForward".
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            selectedRole = role;
            selectedPosition = position;
            requestPlayerInfo(players);
        } else if (role.equalsIgnoreCase("smallForward")) {
            toggleSelection(v, position, players.player_credits);
        }
    }

    /**
     * Either drops the player at position from the team or adds them there. An add is tried first
     * and undone if the rules fail, so the counts in validateSelection already include the
     * candidate.
     */
    public final void toggleSelection(View v, int position, String credit) {
        if (sampleFragment.shootingGuardPool.get(position).isSelected) {
            // Deselecting removes the same object from both the team list and the small-forward
            // list and clears its flag, so all three stay in step.
            createTeamActivity.selectedPlayers.remove(sampleFragment.shootingGuardPool.get(position));
            sampleFragment.selectedSmallForwards.remove(sampleFragment.shootingGuardPool.get(position));
            sampleFragment.shootingGuardPool.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                sampleFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {

            }
        } else {
            // The sum is this candidate's credit plus the credit of every player already picked.
            // Each credit string must parse as a float, or a NumberFormatException ends the tap.
            float player_credits = Float.parseFloat(credit);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                player_credits = player_credits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }

            // The budget is only checked while the team has room. When it is full, the add still
            // goes ahead and validateSelection rejects it on size.
            if (createTeamActivity.selectedPlayers.size() < BasketBallCreateTeamActivity.maxPlayerCount) {
                if (fantasyType.equals("1")) {
                    if (player_credits > 100) {
                        /* show dialog */
                        String creditMessage = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), 100 - player_credits + Float.parseFloat(credit));
                        new DialogHelper().showErrorSnackbar(mActivity, false, creditMessage);
                        return;
                    }
                }
            }

            // The candidate is added before validation so the role and team counts already include
            // it.
            createTeamActivity.selectedPlayers.add(sampleFragment.shootingGuardPool.get(position));
            sampleFragment.selectedSmallForwards.add(sampleFragment.shootingGuardPool.get(position));
            adapter.notifyDataSetChanged();
            String msgDialog = "";
            if (fantasyType.equals("1")) {
                msgDialog = validateSelection(createTeamActivity.selectedPlayers, "smallForward", v, position);
            } else if (fantasyType.equals("2")) {
                // Types "2" and "3" skip validation and only mark the player selected, so every
                // pick there is kept.
                sampleFragment.shootingGuardPool.get(position).isSelected = true;
            } else if (fantasyType.equals("3")) {
                sampleFragment.shootingGuardPool.get(position).isSelected = true;
            }
            // validateSelection returns the literal "" when the pick is valid. That literal is the
            // same interned object, so this reference comparison is true only for an error
            // message.
            if (msgDialog != "") {
                // The candidate was the last element added to both lists, so removing the last
                // index undoes exactly that add.
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                sampleFragment.selectedSmallForwards.remove(sampleFragment.selectedSmallForwards.size() - 1);
                /* show dialog */
                new DialogHelper().showErrorSnackbar(mActivity, false, msgDialog);
            }
        }
        // Runs after every pick, drop or rolled-back pick; only the over-budget return skips it.
        sampleFragment.updatePositionCount("smallForward", sampleFragment.selectedSmallForwards);
    }

    /* Returns an error message for an invalid team, or an empty string when the selection is valid. */
    public final String validateSelection(ArrayList<MatchPlayers> selectedPlayers, String role, View v, int position) {

        if (createTeamActivity.selectedPlayers.size() > BasketBallCreateTeamActivity.maxPlayerCount) {
            return getResources().getString(R.string.basket_ball_max_player);
        }

        int teamACount = 0, teamBCount = 0;
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            float credit = Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);

            // A player whose team_short_name does not match team A's short name is counted for
            // team B, so there are only two buckets.
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((BasketBallCreateTeamActivity) mActivity).teamAShortName)) {
                teamACount++;
            } else {
                teamBCount++;
            }
        }
        if (teamACount > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        }
        if (teamBCount > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        }

        if (sampleFragment.selectedPointGuards.size() > 4) {
            return getResources().getString(R.string.not_4_point_guard);
        }
        if (sampleFragment.selectedShootingGuards.size() > 4) {
            return getResources().getString(R.string.not_4_shooting_guard);
        }
        if (sampleFragment.selectedSmallForwards.size() > 4) {
            return getResources().getString(R.string.not_4_small_forward);
        }
        if (sampleFragment.selectedPowerForwards.size() > 4) {
            return getResources().getString(R.string.not_4_power_forward);
        }
        if (sampleFragment.selectedCentres.size() > 4) {
            return getResources().getString(R.string.not_4_centre);
        }
        // At 8 players the first empty role, in the order point guard, shooting guard, small
        // forward, power forward, centre, is the one reported.
        if (createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.selectedShootingGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_shooting_guard);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.selectedSmallForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_power_forward);
        } else if (createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.selectedCentres.size() == 0) {
            return getResources().getString(R.string.atleast_1_centre);
        }

        // With 4 small forwards and 3 or more shooting guards, at most one slot is left, so point
        // guard, power forward and centre must all be present already. Only the first missing one
        // is reported. The next three branches apply the same rule when the large group is point
        // guards, power forwards or centres.
        if (sampleFragment.selectedSmallForwards.size() == 4 && sampleFragment.selectedShootingGuards.size() > 2) {
            if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (sampleFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedSmallForwards.size() == 4 && sampleFragment.selectedPointGuards.size() > 2) {
            if (sampleFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (sampleFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedSmallForwards.size() == 4 && sampleFragment.selectedPowerForwards.size() > 2) {
            if (sampleFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedSmallForwards.size() == 4 && sampleFragment.selectedCentres.size() > 2) {
            if (sampleFragment.selectedShootingGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            } else if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            }
        } else {
            // At 6 players two slots are left, so three empty roles among shooting guard, point
            // guard, power forward and centre cannot all be filled. These four checks cover each
            // such group of three.
            if (createTeamActivity.selectedPlayers.size() == 6 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }

            // At 7 players one slot is left, so any two empty roles among the four fail. These six
            // checks cover each pair.
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_power_forward);
            }
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedPowerForwards.size() == 0 && sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedShootingGuards.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_shooting_guard);
            }
            if (createTeamActivity.selectedPlayers.size() == 7 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            }
            if (role.equalsIgnoreCase("smallForward")) {
                // This flips the flag rather than setting it. Since toggleSelection only gets here
                // for a player who was not selected, the result is selected.
                if (sampleFragment.shootingGuardPool.get(position).isSelected) {
                    sampleFragment.shootingGuardPool.get(position).isSelected = false;
                } else {
                    sampleFragment.shootingGuardPool.get(position).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                // The parent refreshes its team status only when this pick is accepted through
                // this branch.
                sampleFragment.updateTeamStatus();
            }

        }
        return "";

    }

    /**
     * For other screens to call after they change the shared pool or its flags.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Builds a "get_player_info" request from the stored user id, the activity's match key and the
     * player's key. This fragment is the listener, so the three callbacks below handle the reply.
     */
    public final void requestPlayerInfo(MatchPlayers matchPlayers) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((BasketBallCreateTeamActivity) mActivity).matchKey;
            playerInforRequestBean.player_key = matchPlayers.player_key;

            new ApiRequest("https://bkapi.fantasy.example/basketball/match", "post", SmallForwardPlayerFragment.this, mActivity).execute(playerInforRequestBean);
        } else {
            // With no network, no request is sent and the user only sees the generic error.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Each call replaces the field, so dismissProgressDialog only closes the dialog from the
        // latest call.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.logDebug("Network_resp_success", tag + " " + response);
        try {
            dismissProgressDialog();
            // fromJson may return null; the null check below then does nothing, and the user stays
            // on the list with the dialog closed.
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(response);
            if (playerInfoResponseBean != null) {
                // Only a status of "200" opens the stats screen. Any other status leaves the user
                // where they are with the dialog already dismissed; a parse failure caught below
                // shows a generic error.
                if (playerInfoResponseBean.status.equals("200")) {

                    Intent playerStats = new Intent(mActivity, PlayerStatsActivity.class);
                    playerStats.putExtra("data", playerInfoResponseBean.response);
                    playerStats.putExtra("FANTASY_TYPE", fantasyType);
                    playerStats.putExtra("sport_type", 5);
                    // If file_path is null this throws; the catch below then shows the generic
                    // error instead of opening the stats screen.
                    playerStats.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                    playerStats.putExtra("MATCH_KEY", ((BasketBallCreateTeamActivity) mActivity).matchKey);
                    playerStats.putExtra("position_selected", selectedPosition);
                    playerStats.putExtra("IS_LINEUP_OUT", ((BasketBallCreateTeamActivity) mActivity).showPlaying22);

                    if (selectedRole.equalsIgnoreCase("smallForward")) {
                        // The candidate list is attached only when the info came from a
                        // small-forward row; otherwise the stats screen gets no player_list extra.
                        playerStats.putExtra("player_list", sampleFragment.shootingGuardPool);
                    }
                    startActivity(playerStats);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String tag, String response) {
        // The dialog is closed first so the error is not hidden behind a progress spinner.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", tag + " " + response);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Setting the field to null makes further calls do nothing. That matters because the success
     * and error paths both call this.
     */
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
}
