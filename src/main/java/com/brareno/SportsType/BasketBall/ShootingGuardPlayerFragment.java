/*
 * Shows the shooting-guard choices for a basketball team builder and keeps the shared team
 * selection in step as rows are tapped. The rows come from the parent fragment's powerForwardPool.
 * Tapping a role or info icon posts a player-info request, and a successful reply opens
 * PlayerStatsActivity. Any other tap adds or removes the player in two lists: the activity's
 * selectedPlayers and the parent's selectedShootingGuards. For fantasy type "1", an add is checked
 * against a 100-credit cap and the rules in validateSelection, and is undone if a rule fails.
 * initViews must run before initVariables, because initVariables attaches the layout manager and
 * adapter to recyclerView.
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
 * Lists the shooting guard players that can be picked for a basketball team.
 */
public class ShootingGuardPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

    public RecyclerView recyclerView;
    /**
     * Parent fragment that owns the player pool and one selection list per position, which sibling
     * position lists also read.
     */
    public BasketBallCreateTeamFragmentSample sampleFragment;
    public BatsmanSelectAdapter adapter;
    public BasketBallCreateTeamActivity basketBallActivity;
    public String fantasyType;
    public Dialog progressDialog;

    /**
     * Set by an icon tap and read later in onNetworkCallCompleted, so the reply knows which list
     * was tapped; it stays empty until then.
     */
    public String positionName = "";
    /**
     * Row index of the last icon tap, passed to the stats screen; it is -1 until an icon is
     * tapped.
     */
    public int position = -1;

    /**
     * Clearing the reference makes repeated calls harmless, since every network callback path
     * calls this.
     */
    public final void dismissProgressDialog(){
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallInitiated(String request_id) {
        // The dialog is not cancelable, so it stays on screen until a completion or error callback
        // dismisses it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String request_id, String encryptedData) {
        AppUtils.logDebug("Network_resp_success", request_id + " " + encryptedData);
        try {
            dismissProgressDialog();

            // The payload is parsed as JSON. A null result or a status other than "200" leaves the
            // screen unchanged without showing an error.
            PlayerInfoResponseBean responseBean = PlayerInfoResponseBean.fromJson(encryptedData);
            if (responseBean != null) {
                if (responseBean.status.equals("200")) {
                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data",  responseBean.response);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("sport_type", 5);
                    intent.putExtra("PLAYER_BASEPATH", responseBean.file_path.team_images);
                    // Assumes the host is a BasketBallCreateTeamActivity; if the cast fails, the
                    // catch below shows the generic error.
                    intent.putExtra("MATCH_KEY", ((BasketBallCreateTeamActivity) mActivity).matchKey);
                    intent.putExtra("position_selected", position);
                    intent.putExtra("IS_LINEUP_OUT", ((BasketBallCreateTeamActivity) mActivity).showPlaying22);

                    // The pool is attached only when the tapped icon came from the shooting-guard
                    // list, as recorded in positionName.
                    if (positionName.equalsIgnoreCase("shootingGuard")) {
                        intent.putExtra("player_list",sampleFragment.powerForwardPool);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Failures are printed and a generic error message is shown to the user.
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String request_id, String data) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", request_id + " " + data);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the RecyclerView that initViews looks up by id.
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String position_Key, MatchPlayers players) {
        // The two icon ids share one path: they store the tap context first so the asynchronous
        // reply can use it.
        switch (v.getId()){
            case R.id.iv_player_role:
            case R.id.iv_info:
                positionName = position_Key;
                this.position = position;

                requestPlayerInfo(players);
                break;
            default:
                // Row taps from any other position key are ignored here.
                if (position_Key.equalsIgnoreCase("shootingGuard"))
                    togglePlayer(v, position, players.player_credits);

        }
    }

    public final void requestPlayerInfo(MatchPlayers players) {
        // Without a connection no request is sent, and a generic error dialog is shown instead.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean infoRequestBean = new PlayerInforRequestBean();
            infoRequestBean.option = "get_player_info";
            infoRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            infoRequestBean.match_key = ((BasketBallCreateTeamActivity) mActivity).matchKey;
            infoRequestBean.player_key = players.player_key;

            // Passing this fragment as the listener routes the result to onNetworkCallInitiated,
            // onNetworkCallCompleted or onNetworkCallError.
            new ApiRequest("https://bkapi.fantasyapp.example/basketball/match", "post", this, mActivity).execute(infoRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initVariables() {
        basketBallActivity = (BasketBallCreateTeamActivity) mActivity;
        fantasyType = basketBallActivity.fantasyType;
        // Assumes this fragment is nested inside a BasketBallCreateTeamFragmentSample; the pool
        // and selection lists all come from it.
        sampleFragment = (BasketBallCreateTeamFragmentSample) getParentFragment();

        LinearLayoutManager players = new LinearLayoutManager(mActivity);
        players.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(players);

        // The adapter shares the parent's pool list, so flipping isSelected on a pool entry and
        // calling notifyDataSetChanged redraws the row.
        adapter = new BatsmanSelectAdapter(mActivity, this, sampleFragment.powerForwardPool, fantasyType,
                ((BasketBallCreateTeamActivity)mActivity).showPlaying22, "shootingGuard");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // getView() is non-null only after onCreateView has returned a view.
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    public final void togglePlayer(View v, int position, String playerCredit) {
        // A selected row is removed from both selection lists. Removal uses the same pool object
        // that was added, so list equality matches it.
        if (sampleFragment.powerForwardPool.get(position).isSelected) {
            basketBallActivity.selectedPlayers.remove(sampleFragment.powerForwardPool.get(position));
            sampleFragment.selectedShootingGuards.remove(sampleFragment.powerForwardPool.get(position));

            sampleFragment.powerForwardPool.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            // Only fantasy type "1" asks the parent to refresh after a removal.
            if (fantasyType.equals("1")) {
                sampleFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {

            } else if (fantasyType.equals("3")) {

            }
        } else {
            // Credits of the already selected players plus the one being added
            float selectedPlayerCredit = Float.parseFloat(playerCredit);
            // Example: existing players worth 8.5, 9 and 7 plus a new 9-credit player give 33.5.
            // The new player's credits were loaded before the loop.
            for (int i = 0; i < basketBallActivity.selectedPlayers.size(); i++) {
                selectedPlayerCredit = selectedPlayerCredit
                        + Float.parseFloat(basketBallActivity.selectedPlayers.get(i).player_credits);
            }
            // selectedPlayers does not include the new player yet. The cap is checked only while
            // the team is below maxPlayerCount and the fantasy type is "1".
            if (basketBallActivity.selectedPlayers.size() < BasketBallCreateTeamActivity.maxPlayerCount
                    && fantasyType.equals("1")) {
                if (selectedPlayerCredit > 100) {
                    // Shows the credits left before this pick. Example: a total of 102.5 including
                    // a 9-credit player gives 100 - 102.5 + 9 = 6.5.
                    String msg = getResources().getString(R.string.maxed_out) + "\n"
                            + String.format(getContext().getResources()
                            .getString(R.string.you_have_only), 100 - selectedPlayerCredit + Float.parseFloat(playerCredit));
                    new DialogHelper().showErrorSnackbar(mActivity, false, msg);
                    return;
                }
            }

            // The player is added before validation because validateSelection counts sizes that
            // include the new pick.
            basketBallActivity.selectedPlayers.add(sampleFragment.powerForwardPool.get(position));
            sampleFragment.selectedShootingGuards.add(sampleFragment.powerForwardPool.get(position));
            adapter.notifyDataSetChanged();

            String reponseFromValidation = "";
            // For type "1", isSelected is set only inside validateSelection. For other types it is
            // set here with no rule checks.
            if (fantasyType.equals("1")) {
                reponseFromValidation = validateSelection(basketBallActivity.selectedPlayers, "shootingGuard", v, position);
            } else {
                sampleFragment.powerForwardPool.get(position).isSelected = true;
            }
            // Validation failed: undo the addition and show the reason
            if (reponseFromValidation != "") {
                // The pick was just appended to both lists, so dropping each list's last element
                // undoes exactly this addition.
                basketBallActivity.selectedPlayers.remove(basketBallActivity.selectedPlayers.size() - 1);
                sampleFragment.selectedShootingGuards.remove(sampleFragment.selectedShootingGuards.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, reponseFromValidation);
            }
        }
        // Runs after both add and remove, so the parent's shooting-guard count stays current.
        sampleFragment.updatePositionCount("shootingGuard", sampleFragment.selectedShootingGuards);
    }

    public final String validateSelection(ArrayList<MatchPlayers> selectedPlayers, String position, View v, int positionInList) {
        // Checks run in order and the first match returns its message. An empty string means no
        // rule fired.
        if (basketBallActivity.selectedPlayers.size() > BasketBallCreateTeamActivity.maxPlayerCount) {
            return getResources().getString(R.string.basket_ball_max_player);
        }
        int count = 0;
        int team2 = 0;
        // Players are split by team short name: count holds team A and team2 holds everyone else.
        for (int i = 0; i < basketBallActivity.selectedPlayers.size(); i++) {
            Float.parseFloat(basketBallActivity.selectedPlayers.get(i).player_credits);
            if (basketBallActivity.selectedPlayers.get(i).team_short_name.equals(((BasketBallCreateTeamActivity) mActivity).teamAShortName)) {
                count++;
            } else {
                team2++;
            }
        }

        // Example: a sixth player from one team gives count 6, so the pick is rejected.
        if (count > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        } else if (team2 > 5) {
            return getResources().getString(R.string.basket_ball_max_5_player);
        } else if (sampleFragment.selectedPointGuards.size() > 4) {
            return getResources().getString(R.string.not_4_point_guard);
        } else if (sampleFragment.selectedShootingGuards.size() > 4) {
            return getResources().getString(R.string.not_4_shooting_guard);
        } else if (sampleFragment.selectedSmallForwards.size() > 4) {
            return getResources().getString(R.string.not_4_small_forward);
        } else if (sampleFragment.selectedPowerForwards.size() > 4) {
            return getResources().getString(R.string.not_4_power_forward);
        } else if (sampleFragment.selectedCentres.size() > 4) {
            return getResources().getString(R.string.not_4_centre);
        } else if (basketBallActivity.selectedPlayers.size() == 8 && sampleFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 8 && sampleFragment.selectedShootingGuards.size() == 0){
            return getResources().getString(R.string.atleast_1_shooting_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 8 && sampleFragment.selectedSmallForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 8 && sampleFragment.selectedPowerForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_power_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 8 && sampleFragment.selectedCentres.size() == 0){
            return getResources().getString(R.string.atleast_1_centre);

        } else if (sampleFragment.selectedShootingGuards.size() == 4 && sampleFragment.selectedPointGuards.size() > 2) {
            if (sampleFragment.selectedSmallForwards.size() == 0) {
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (sampleFragment.selectedPowerForwards.size() == 0){
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (sampleFragment.selectedCentres.size() == 0){
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedShootingGuards.size() == 4 && sampleFragment.selectedSmallForwards.size() > 2){
            if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedPowerForwards.size() == 0){
                return getResources().getString(R.string.atleast_1_power_forward);
            } else if (sampleFragment.selectedCentres.size() == 0){
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedShootingGuards.size() == 4 && sampleFragment.selectedPowerForwards.size() > 2){
            if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedSmallForwards.size() == 0){
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (sampleFragment.selectedCentres.size() == 0){
                return getResources().getString(R.string.atleast_1_centre);
            }
        } else if (sampleFragment.selectedShootingGuards.size() == 4 && sampleFragment.selectedCentres.size() > 2){
            if (sampleFragment.selectedPointGuards.size() == 0) {
                return getResources().getString(R.string.atleast_1_point_guard);
            } else if (sampleFragment.selectedSmallForwards.size() == 0){
                return getResources().getString(R.string.atleast_1_small_forward);
            } else if (sampleFragment.selectedPowerForwards.size() == 0){
                return getResources().getString(R.string.atleast_1_power_forward);
            }

        } else if (basketBallActivity.selectedPlayers.size() == 6 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedSmallForwards.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedSmallForwards.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 6 && sampleFragment.selectedPointGuards.size() == 0 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedSmallForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedSmallForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedSmallForwards.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0){
            return getResources().getString(R.string.atleast_1_small_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedPowerForwards.size() == 0 && sampleFragment.selectedPointGuards.size() == 0){
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPointGuards.size() == 0){
            return getResources().getString(R.string.atleast_1_point_guard);
        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedCentres.size() == 0 && sampleFragment.selectedPowerForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_power_forward);
        } else if (basketBallActivity.selectedPlayers.size() == 7 && sampleFragment.selectedSmallForwards.size() == 0 && sampleFragment.selectedPointGuards.size() == 0) {
            return getResources().getString(R.string.atleast_1_point_guard);

        } else {
            // This success branch is where a newly added shooting guard gets isSelected set;
            // togglePlayer's add path sets the flag itself only for other fantasy types.
            if (position.equalsIgnoreCase("shootingGuard")) {
                // Flipping the flag, rather than setting it, relies on the row being unselected
                // when the add path in togglePlayer calls this.
                if (sampleFragment.powerForwardPool.get(positionInList).isSelected) {
                    sampleFragment.powerForwardPool.get(positionInList).isSelected = false;
                } else {
                    sampleFragment.powerForwardPool.get(positionInList).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                sampleFragment.updateTeamStatus();
            }
        }
        // An empty string tells togglePlayer to keep the addition.
        return "";
    }

    public void refreshAdapter() {
        // Lets other code redraw this list after the shared pool or selections change outside this
        // fragment.
        adapter.notifyDataSetChanged();
    }
}
