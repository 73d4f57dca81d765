/*
 * Lists infielder candidates for a baseball team builder and lets the user select or drop them, or
 * open a stats screen for one. Selection state is shared with the parent
 * BaseBallCreateTeamFragmentSample, which holds infielderList, infielders and the other role
 * lists, and with the host BaseBallCreateTeamActivity, which holds selectedPlayers, matchKey and
 * fantasyType. A row tap goes through recyclerViewListClicked to toggleSelection. For fantasy type
 * "1" that adds the candidate to the shared lists, runs validateSelection, and undoes the add if a
 * message comes back. An info tap sends a player info request; its callbacks show and dismiss a
 * progress dialog and start PlayerStatsActivity on status "200".
 */
package com.brareno.SportsType.BaseBall;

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

import app.adapter.PlayerSelectAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class InFielderPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {


    /**
     * Found in initViews and given its layout manager and adapter in initVariables, so initViews
     * has to run first or initVariables fails on a null view.
     */
    public RecyclerView recyclerView;
    /**
     * Host activity, cast once in initVariables; its selectedPlayers list is what the credit,
     * per-team and size checks count over.
     */
    public BaseBallCreateTeamActivity activity;
    /**
     * Cast from getParentFragment, so this fragment must be nested inside a
     * BaseBallCreateTeamFragmentSample; it owns every role list that the checks read.
     */
    public BaseBallCreateTeamFragmentSample parentFragment;
    public PlayerSelectAdapter adapter;
    /**
     * Copied from the activity. Type "1" enables the credit pre-check, validation and
     * recalculation, while "2" and "3" select without any check.
     */
    public String fantasyType;
    /**
     * Created in onNetworkCallInitiated and reset to null by dismissProgressDialog; it is null
     * whenever no request is in flight.
     */
    public Dialog progressDialog;
    /**
     * Recorded on an info tap and used when the response arrives, so the stats screen receives the
     * tapped row; the position is -1 before any info tap.
     */
    public String selectedRole = "";
    public int selectedPosition = -1;

    public InFielderPlayerFragment() {

    }

    /**
     * The null check and reset mean a second call, or a callback with no dialog open, has no
     * effect.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Requests one player's info for the current match. This fragment is the listener, so the
     * result comes back through onNetworkCallInitiated and then the completed or error callback.
     * Without a network nothing is sent and the generic error dialog appears.
     */
    public final void requestPlayerInfo(MatchPlayers players) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((BaseBallCreateTeamActivity) mActivity).matchKey;
            playerInforRequestBean.player_key = players.player_key;
            ApiRequest apiRequest = new ApiRequest("https://api.sports.example/baseball/match", "post", this, mActivity);
            apiRequest.execute(playerInforRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Redraws every row from the isSelected flags now held in the shared list.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        activity = (BaseBallCreateTeamActivity) mActivity;
        fantasyType = ((BaseBallCreateTeamActivity) mActivity).fantasyType;
        parentFragment = (BaseBallCreateTeamFragmentSample) getParentFragment();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built over the parent's infielderList, the list that toggleSelection and
        // validateSelection change by position, and tagged "infielder", the selection type that
        // recyclerViewListClicked accepts.
        adapter = new PlayerSelectAdapter(mActivity, this, parentFragment.infielderList, fantasyType, ((BaseBallCreateTeamActivity) mActivity).showPlaying22, "infielder");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initViews() {
        // Depends on getView, so it is valid only after onCreateView has returned the inflated
        // layout.
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    /**
     * handle click of various element in same class
     *
     * @param view          View of item.
     * @param position      position
     * @param selectionType player role of the clicked list
     */
    @Override
    public void recyclerViewListClicked(View view, int position, String selectionType, MatchPlayers players) {
        // The role icon and the info icon both open player stats instead of changing the
        // selection.
        if (view.getId() == R.id.iv_player_role || view.getId() == R.id.iv_info) {
            selectedRole = selectionType;
            selectedPosition = position;
            requestPlayerInfo(players);
        } else {
            // Other taps toggle only when the row reports the "infielder" type; any other type is
            // ignored.
            if (selectionType.equalsIgnoreCase("infielder")) {
                toggleSelection(view, position, players.player_credits);
            }
        }
    }

    /**
     * Removes the player at position if it is selected, or else tries to add it. Example of the
     * type "1" pre-check: an 8-credit candidate with 95 already used totals 103, above 100, so the
     * add is refused and the message shows 100 - 103 + 8 = 5, the credits left before this
     * candidate.
     */
    public final void toggleSelection(View v, int position, String player_credits) {

        if (parentFragment.infielderList.get(position).isSelected) {
            // Removal by object drops this player from selectedPlayers and infielders wherever it
            // sits.
            activity.selectedPlayers.remove(parentFragment.infielderList.get(position));
            parentFragment.infielders.remove(parentFragment.infielderList.get(position));
            parentFragment.infielderList.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            // Only type "1" triggers the parent's reset and recalculation after a drop.
            if (fantasyType.equals("1")) {
                parentFragment.resetAndRecalculate();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            float selectedPlayerCredit = Float.parseFloat(player_credits);
            for (int ii = 0; ii < activity.selectedPlayers.size(); ii++) {
                selectedPlayerCredit = selectedPlayerCredit + Float.parseFloat(activity.selectedPlayers.get(ii).player_credits);
            }

            // This check is skipped when selectedPlayers already holds maxPlayers or more. The add
            // then proceeds, and for type "1" validateSelection's first check refuses it and rolls
            // it back.
            if (activity.selectedPlayers.size() < BaseBallCreateTeamActivity.maxPlayers && fantasyType.equals("1") && selectedPlayerCredit > 100) {
                String credit = String.format(getContext().getResources().getString(R.string.you_have_only), 100 - selectedPlayerCredit + Float.parseFloat(player_credits));
                String messaeg = getResources().getString(R.string.maxed_out) + "\n" + credit;
                new DialogHelper().showErrorSnackbar(mActivity, false, messaeg);
                // Returning here also skips updatePositionCount, since neither list was touched.
                return;
            }
            // Added before validation because the checks count the candidate. isSelected is set
            // inside validateSelection once every check passes, or below for types 2 and 3.
            activity.selectedPlayers.add(parentFragment.infielderList.get(position));
            parentFragment.infielders.add(parentFragment.infielderList.get(position));
            adapter.notifyDataSetChanged();
            String isSelected = "";
            if (fantasyType.equals("1")) {
                isSelected = validateSelection(activity.selectedPlayers, "infielder", v, position);
            } else if (fantasyType.equals("2")) {
                parentFragment.infielderList.get(position).isSelected = true;
            } else if (fantasyType.equals("3")) {
                parentFragment.infielderList.get(position).isSelected = true;
            }

            // A non-empty message means a check failed; types "2" and "3" keep the string empty
            // and are never undone.
            if (isSelected != "") {
                // The candidate is the last element of both lists, so dropping each last element
                // reverses the add. Its flag is still false, because validateSelection sets it
                // only once every check passes.
                activity.selectedPlayers.remove(activity.selectedPlayers.size() - 1);
                parentFragment.infielders.remove(parentFragment.infielders.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, isSelected);
            }
        }
        // Sends the parent the updated infielder count after a drop, an accepted add or a
        // rollback.
        parentFragment.updatePositionCount("infielder", parentFragment.infielders);
    }

    /**
     * Returns an error message, or an empty string when the selection is valid.
     */
    public final String validateSelection(ArrayList<MatchPlayers> list, String role, View view, int clickedPlayer) {
        // The candidate is already counted here. The checks run in order and the first failure's
        // message is returned, so only the earliest broken rule is reported.
        if (activity.selectedPlayers.size() > BaseBallCreateTeamActivity.maxPlayers) {
            return getResources().getString(R.string.base_ball_max_player);
        } else {
            int selectedPlayerWiseCount = 0;
            int selectedSecondTeamPlayerCount = 0;
            float selectedPlayerCredit = 0;
            // A single loop sums the credits and counts team A players, by teamAShortName, against
            // all the others.
            for (int i = 0; i < activity.selectedPlayers.size(); i++) {
                selectedPlayerCredit = selectedPlayerCredit + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

                if (activity.selectedPlayers.get(i).team_short_name.equals(((BaseBallCreateTeamActivity) mActivity).teamAShortName)) {
                    selectedPlayerWiseCount++;
                } else {
                    selectedSecondTeamPlayerCount++;
                }
            }
            // Example: adding a seventh player from one side raises that side's count to 7, and
            // the add is rejected.
            if (selectedPlayerWiseCount > 6) {
                return getResources().getString(R.string.basket_ball_max_6_player);
            }
            if (selectedSecondTeamPlayerCount > 6) {
                return getResources().getString(R.string.basket_ball_max_6_player);
            }
            // These caps include the candidate; with five infielders already chosen, a sixth makes
            // the count 6 and is rejected with the in-fielder message.
            if (parentFragment.outfielders.size() > 5) {
                return getResources().getString(R.string.not_5_out_fielder);
            } else if (parentFragment.infielders.size() > 5) {
                return getResources().getString(R.string.not_5_in_fielder);
            } else if (parentFragment.pitchers.size() > 1) {
                return getResources().getString(R.string.not_1_pitcher);
            } else if (parentFragment.catchers.size() > 1) {
                return getResources().getString(R.string.not_1_catcher);
            } else if (activity.selectedPlayers.size() == 8 && parentFragment.pitchers.size() == 0 &&
                    parentFragment.catchers.size() == 0) {
                // An eighth player that leaves no pitcher and no catcher is refused with the
                // pitcher message.
                return getResources().getString(R.string.atleast_1_pitcher);
            } else if (activity.selectedPlayers.size() == 9 && parentFragment.pitchers.size() == 0) {
                // At nine players, a missing pitcher is reported ahead of a missing catcher.
                return getResources().getString(R.string.atleast_1_pitcher);
            } else if (activity.selectedPlayers.size() == 9 && parentFragment.catchers.size() == 0) {
                return getResources().getString(R.string.atleast_1_catcher);
            } else if (selectedPlayerCredit > 100) {
                // This message shows 100 minus the whole total including the candidate, unlike the
                // pre-check in toggleSelection.
                String credit = String.format(getContext().getResources().getString(R.string.you_have_only), 100 - selectedPlayerCredit);
                return getResources().getString(R.string.maxed_out) + "\n" + credit;
            } else {
                // Runs only when all checks pass. From toggleSelection the flag is false here, so
                // it becomes true before the rows redraw and the parent recalculates.
                if (role.equalsIgnoreCase("infielder")) {
                    if (parentFragment.infielderList.get(clickedPlayer).isSelected) {
                        parentFragment.infielderList.get(clickedPlayer).isSelected = false;
                    } else {
                        parentFragment.infielderList.get(clickedPlayer).isSelected = true;
                    }
                    adapter.notifyDataSetChanged();
                    parentFragment.recalculateSelection();
                }

            }
        }
        return "";
    }

    @Override
    public void onNetworkCallCompleted(String requestID, String response) {

        AppUtils.logDebug("Network_resp_success", requestID + " " + response);
        try {
            // The dialog is dismissed before parsing so it closes on every response.
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(response);
            if (playerInfoResponseBean != null) {
                // Any status other than "200" opens nothing and shows no message. Exceptions are
                // printed, with an error message.
                if (playerInfoResponseBean.status.equals("200")) {
                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data", playerInfoResponseBean.response);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("sport_type", 6);
                    intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                    intent.putExtra("MATCH_KEY", ((BaseBallCreateTeamActivity) mActivity).matchKey);
                    // Position and role come from the info tap that sent this request.
                    intent.putExtra("position_selected", selectedPosition);
                    intent.putExtra("IS_LINEUP_OUT", ((BaseBallCreateTeamActivity) mActivity).showPlaying22);
                    if (selectedRole.equalsIgnoreCase("infielder")) {
                        // The infielder list is attached only when the tapped row reported the
                        // "infielder" role.
                        intent.putExtra("player_list", parentFragment.infielderList);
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
    public void onNetworkCallError(String requestID, String messageCode) {
        // Closes the progress dialog and shows the generic error; the selections stay as they
        // were.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestID + " " + messageCode);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String methodName) {
        // Stored in progressDialog so whichever completion callback runs can dismiss it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }
}
