/*
 * Shows the goalkeeper list of a football team builder and applies taps on it to the team being
 * built. initVariables binds a PlayerSelectAdapter to the parent fragment's keepers list. Taps
 * come back through recyclerViewListClicked, which either toggles a keeper through toggleSelection
 * or requests player details through fetchPlayerInfo. Picks are kept in two lists that change
 * together: the host activity's selectedPlayers, which the midfielder fragment also fills, and the
 * parent's selectedGoalkeepers; validateSelection checks them for fantasy type "1". Player details
 * arrive through the INetworkEvent callbacks, which open PlayerStatsActivity with the player list
 * of the tapped position.
 */
package com.brareno.Football.FootballFragment;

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
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.football.adapters.PlayerSelectAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/****Fragment to display goalkeeper information and functionalities related to it.*/
public class GoalKeeperPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    /**
     * Parent fragment that owns the per-position player lists (keepers, defenders, midfielders,
     * strikers) and the per-position selected lists; it is set in initVariables.
     */
    public FootballCreateTeamFragmentSample teamFragment;
    /**
     * Copied from the host activity; "1" turns on the credit and team checks, while other values
     * only set the selection flag.
     */
    public String fantasyType;
    public PlayerSelectAdapter playerAdapter;
    public RecyclerView recyclerView;
    /**
     * Position type and list index of the last info tap; onNetworkCallCompleted reads them later
     * to choose the player list and index sent to PlayerStatsActivity, and the index stays -1
     * until an info tap.
     */
    public String selectedPosition = "";
    public int selectedIndex = -1;
    public FootballCreateTeamActivity createTeamActivity;
    /**
     * Set by onNetworkCallInitiated and cleared by dismissProgressDialog, so it is non-null only
     * while a request is running.
     */
    public Dialog progressDialog;

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int layout = R.layout.fragment_player_list;
        return inflater.inflate(layout, container, false);
    }

    public void refreshAdapter() {
        playerAdapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        // getView() returns the inflated layout only after onCreateView, and initVariables uses
        // the recyclerView found here, so initViews has to run first.
        View rootView = getView();
        recyclerView = rootView.findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void initVariables() {
        // Both casts throw ClassCastException unless the host is a FootballCreateTeamActivity and
        // the parent is a FootballCreateTeamFragmentSample.
        createTeamActivity = (FootballCreateTeamActivity) mActivity;
        fantasyType = ((FootballCreateTeamActivity) mActivity).fantasy_type;

        FootballCreateTeamFragmentSample parentFragment = (FootballCreateTeamFragmentSample) getParentFragment();
        teamFragment = parentFragment;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shows the parent's keepers list with this fragment as its click listener, so
        // isSelected changes made here appear after notifyDataSetChanged.
        playerAdapter = new PlayerSelectAdapter(mActivity, this, parentFragment.keepers, fantasyType,
                ((FootballCreateTeamActivity) mActivity).lineUp,
                "goalkeeper");
        recyclerView.setAdapter(playerAdapter);
    }

    /****Method to add/remove players on basis of their credit value.*/
    public final void toggleSelection(View view, int position, String credits) {
        // position is an index into teamFragment.keepers, the list the adapter shows, so it must
        // lie within that list.
        boolean isSelected = teamFragment.keepers.get(position).isSelected;

        //If player already selected then remove it from selected player list
        //else add it after checking credits and team rules
        if (isSelected) {
            createTeamActivity.selectedPlayers.remove(teamFragment.keepers.get(position));
            teamFragment.selectedGoalkeepers.remove(teamFragment.keepers.get(position));
            teamFragment.keepers.get(position).isSelected = false;
            playerAdapter.notifyDataSetChanged();

            // After a removal only fantasy type "1" asks the parent to reset its selection state;
            // the "2" and "3" branches do nothing.
            if (fantasyType.equals("1")) {
                teamFragment.resetPlayerSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            // check that if the player selected exceeds the credit then dont add the player.
            float totalSelectedplayerCredit = Float.parseFloat(credits);
            // The total is the candidate's credits plus the credits of each selected player; a
            // player_credits text that is not a number makes parseFloat throw
            // NumberFormatException.
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalSelectedplayerCredit = totalSelectedplayerCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }

            // The block applies only below 11 picks and only for type "1"; with 11 picks already
            // made, the add goes ahead and validateSelection rejects the twelfth. The figure shown
            // is the credit still free before this player: with 95 spent and a candidate worth 8,
            // the total is 103 > 100 and 100 - 103 + 8 = 5. This return skips updatePositionCount.
            if (createTeamActivity.selectedPlayers.size() < 11 && fantasyType.equals("1") && totalSelectedplayerCredit > 100) {
                float creditsRemained = 100 - totalSelectedplayerCredit + Float.parseFloat(credits);
                String creditMessage = String.format(getContext().getResources().getString(R.string.you_have_only), creditsRemained);
                String message = getResources().getString(R.string.maxed_out) + "\n" + creditMessage;
                new DialogHelper().showErrorSnackbar(mActivity, false, message);
                return;
            }

            // The keeper is appended to both lists before validation because validateSelection
            // counts the team with the candidate already included.
            createTeamActivity.selectedPlayers.add(teamFragment.keepers.get(position));
            teamFragment.selectedGoalkeepers.add(teamFragment.keepers.get(position));
            playerAdapter.notifyDataSetChanged();


            String message = "";
            if (fantasyType.equals("1")) {
                // For type "1", validateSelection sets isSelected only when every rule passes;
                // other types mark the keeper at once with no checks.
                message = validateSelection(createTeamActivity.selectedPlayers, "goalkeeper", view, position);
            } else {
                teamFragment.keepers.get(position).isSelected = true;
                playerAdapter.notifyDataSetChanged();
            }

            // An error text means a rule failed. The keeper just added is the last element of both
            // lists, so removing the last index undoes the add, and isSelected stays false.
            if (message != "") {

                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                teamFragment.selectedGoalkeepers.remove(teamFragment.selectedGoalkeepers.size() - 1);

                new DialogHelper().showErrorSnackbar(mActivity, false, message);
            }

        }


        // Runs after a removal, after an accepted add and after a rejected add, so the parent's
        // goalkeeper count follows selectedGoalkeepers.
        teamFragment.updatePositionCount("goalkeeper", teamFragment.selectedGoalkeepers);

    }

    /**
     * Checks the rules in order and returns the text of the first one broken. Only when none is
     * broken does it flip the tapped keeper's isSelected, refresh the list, call updateTeamRules
     * and return an empty string. It is called after the candidate was added, so every count
     * includes that player.
     */
    public final String validateSelection(ArrayList<MatchPlayers> listOfSelectedPlayers, String playerType, View view, int position) {
        if (createTeamActivity.selectedPlayers.size() > 11) {
            return getResources().getString(R.string.select_cvc_next_botton_msg);
        }

        float selectedPlayersCredit = 0;
        int teamAPalyer = 0, teamBPlayer = 0;
        // A player whose team_short_name equals team_a_name counts for team A and any other name
        // counts for team B; each side is capped at 7.
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            selectedPlayersCredit = selectedPlayersCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (createTeamActivity.selectedPlayers.get(i).team_short_name
                    .equals(createTeamActivity.team_a_name)) {
                teamAPalyer++;
            } else
                teamBPlayer++;
        }

        if (teamAPalyer > 7) {
            return getResources().getString(R.string.max_7_player);
        }
        if (teamBPlayer > 7) {
            return getResources().getString(R.string.max_7_player);
        }
        // Upper limits per position: 5 defenders, 5 midfielders, 3 forwards and 1 goalkeeper.
        if (teamFragment.selectedDefenders.size() > 5) {
            return getResources().getString(R.string.not_5_defender);
        }
        if (teamFragment.selectedMidfielders.size() > 5) {
            return getResources().getString(R.string.not_5_mid_fielder);
        }
        if (teamFragment.selectedForwards.size() > 3)
            return getResources().getString(R.string.not_3_stricker);

        if (teamFragment.selectedGoalkeepers.size() > 1)
            return getResources().getString(R.string.only_1_gk);

        // The checks tied to a size of exactly 11 only apply once the team is full: it must then
        // hold a keeper, a forward, at least 3 midfielders and at least 3 defenders.
        if (createTeamActivity.selectedPlayers.size() == 11 && teamFragment.selectedGoalkeepers.size() == 0)
            return getResources().getString(R.string.pick_1_gk);

        /**
         *  when a user clicks on
         *  M=5,F>2(i.e. 3)
         */
        if (teamFragment.selectedMidfielders.size() == 5 && teamFragment.selectedForwards.size() > 2) {
            // Example: 5 midfielders, 3 forwards and a keeper fill 9 places and leave 2, fewer
            // than the 3 defenders required at 11.
            return getResources().getString(R.string.atleast_3_def);
        }
        /**
         *  when a user clicks on
         *  D=5 , f=3
         */
        if (teamFragment.selectedDefenders.size() == 5 && teamFragment.selectedForwards.size() > 2) {
            // Same sum with the roles swapped: 5 defenders, 3 forwards and a keeper leave 2 places
            // for the 3 midfielders required at 11.
            return getResources().getString(R.string.atleast_3_mid);
        }
        /**
         *  when a user clicks on F=0
         */
        if (createTeamActivity.selectedPlayers.size() == 11 && teamFragment.selectedForwards.size() == 0)
            return getResources().getString(R.string.atleast_1_striker);

        /**
         * When user clicks on Midfield less than 3
         */
        if (createTeamActivity.selectedPlayers.size() == 11 && teamFragment.selectedMidfielders.size() < 3)
            return getResources().getString(R.string.mid_missing);

        /**
         * when user clicks on less than 3 defenders
         */
        if (createTeamActivity.selectedPlayers.size() == 11 && teamFragment.selectedDefenders.size() < 3)
            return getResources().getString(R.string.def_missing);

        /**
         *  when a user clicks on
         *  D=5
         */
        if (teamFragment.selectedDefenders.size() == 5 && teamFragment.selectedMidfielders.size() > 4)
            return getResources().getString(R.string.pick_1_gk);
        /**
         *  when a user clicks on
         *  M=5
         */
        if (teamFragment.selectedMidfielders.size() == 5 && teamFragment.selectedDefenders.size() > 4)
            return getResources().getString(R.string.pick_1_gk);

        // Credit is checked last, and the remaining figure is negative here; for example, 102.5
        // spent gives -2.5 in the message.
        if (selectedPlayersCredit > 100) {
            float creditsRemained = 100 - selectedPlayersCredit;
            String creditMessage = String.format(getContext().getResources().getString(R.string.you_have_only), creditsRemained);
            return getResources().getString(R.string.maxed_out) + "\n" + creditMessage;
        }

        // The flag was false on entry because toggleSelection validates only unselected keepers,
        // so this marks the keeper as selected.
        if (playerType.equalsIgnoreCase("goalkeeper")) {

            /********
             * Toggles the selection flag of the tapped player.
             */
            if (teamFragment.keepers.get(position).isSelected)
                teamFragment.keepers.get(position).isSelected = false;
            else
                teamFragment.keepers.get(position).isSelected = true;

            playerAdapter.notifyDataSetChanged();
            teamFragment.updateTeamRules();
        }
        return "";
    }

    /****Call API to fetch player information.*
     * @param selectedPlayers*/
    public final void fetchPlayerInfo(MatchPlayers selectedPlayers) {
        // With no connection, no request is sent and the generic error is shown; otherwise the
        // result arrives through this fragment's INetworkEvent callbacks.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean body = new PlayerInforRequestBean();
            body.option = "get_player_info";
            // The request carries the stored user id, the host activity's match key and the tapped
            // player's key.
            body.user_id = AppPreference.INSTANCE.getUserID();
            body.match_key = ((FootballCreateTeamActivity) mActivity).match_key;
            body.player_key = selectedPlayers.player_key;
            new ApiRequest("https://fbapi.sports.example/football/match", "post", this, mActivity).execute(body);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /****Listen api call report after execution.*
     * @param url
     * @param error*/
    @Override
    public void onNetworkCallError(String url, String error) {
        // Closes the dialog opened by onNetworkCallInitiated before showing the alert.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
        new DialogHelper().showAlertMessage(mActivity,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    /****Alert user with network call status.*
     * @param url*/
    @Override
    public void onNetworkCallInitiated(String url) {
        DialogHelper helper = new DialogHelper();
        // Kept in the field so the completion and error callbacks can close it.
        progressDialog = helper.createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    /****Deal with a successfully api executed response.*
     * @param url
     * @param response*/
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        try {
            // The dialog is dismissed before parsing, so it closes even when parsing throws; a
            // null bean or a status other than "200" closes it without any message.
            dismissProgressDialog();
            PlayerInfoResponseBean responseBean = PlayerInfoResponseBean.fromJson(response);
            if (responseBean != null && responseBean.status.equals("200")) {
                Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                intent.putExtra("data", responseBean.response);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("sport_type", 3);
                intent.putExtra("PLAYER_BASEPATH", responseBean.file_path.team_images);
                intent.putExtra("MATCH_KEY", ((FootballCreateTeamActivity) mActivity).match_key);
                intent.putExtra("position_selected", selectedIndex);
                intent.putExtra("IS_LINEUP_OUT", ((FootballCreateTeamActivity) mActivity).lineUp);
                // selectedPosition and selectedIndex come from the info tap that started this
                // request; a position text that matches none of the four names leaves player_list
                // out.
                if (selectedPosition.equalsIgnoreCase("goalkeeper")) {
                    intent.putExtra("player_list", teamFragment.keepers);
                } else if (selectedPosition.equalsIgnoreCase("defender")) {
                    intent.putExtra("player_list", teamFragment.defenders);
                } else if (selectedPosition.equalsIgnoreCase("forward")) {
                    intent.putExtra("player_list", teamFragment.strikers);
                } else if (selectedPosition.equalsIgnoreCase("midfielder")) {
                    intent.putExtra("player_list", teamFragment.midfielders);
                }
                startActivity(intent);
            }
        } catch (Exception ex) {
            // Any exception while parsing or building the intent, such as a null field in the
            // response, ends in the error snackbar.
            ex.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /****Dismisses Progressbar.*/
    public final void dismissProgressDialog() {
        // Clearing the field turns a second call into a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /****Display player info or toggle the player's selection.*
     * @param v
     * @param position
     * @param positionType
     * @param selectedPlayer*/
    @Override
    public void recyclerViewListClicked(View v, int position, String positionType, MatchPlayers selectedPlayer) {
        // A tap on the info or role icon records the row and fetches player details; a tap on any
        // other view toggles selection, but only for rows whose position type is goalkeeper.
        switch (v.getId()) {
            case R.id.iv_info:
            case R.id.iv_player_role:
                selectedPosition = positionType;
                selectedIndex = position;
                fetchPlayerInfo(selectedPlayer);
                break;
            default:
                if (positionType.equalsIgnoreCase("goalkeeper")) {
                    toggleSelection(v, position, selectedPlayer.player_credits);
                }
                break;
        }
    }

}
