/*
 * Lists a football match's forwards, lets the user pick or drop them for a team, and opens a
 * player stats screen when a row's info icon is tapped. Taps arrive through
 * recyclerViewListClicked, which either toggles a selection or requests the player's info from the
 * server. Selection state is shared across screens: the player objects live in the parent
 * fragment's strikers list, and picks are mirrored into the activity's selectedPlayers and the
 * parent's selectedForwards lists. For fantasy type "1", a pick is added first and then checked by
 * validateSelection, and a failing pick is rolled back. The server reply arrives in
 * onNetworkCallCompleted, which launches PlayerStatsActivity.
 */
package com.brareno.Football.FootballFragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class StrikerPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    /**
     * Set in initViews, so it is null until that has run; initVariables depends on it.
     */
    private RecyclerView recyclerView;
    PlayerSelectAdapter adapter;
    String fantasyType;
    private FootballCreateTeamActivity activity;
    FootballCreateTeamFragmentSample parentFragment;
    /**
     * Created when a request starts and set back to null once dismissed, so a second dismiss does
     * nothing.
     */
    private Dialog progressDialog;
    /**
     * selectedPosition and selectedIndex are written when an info icon is tapped and read when the
     * player info reply arrives, to pick which player list and row index go to the stats screen;
     * the empty default matches none of the role names there, so no player list is attached.
     */
    String selectedPosition = "";
    int selectedIndex = -1;


    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds a get_player_info request from the stored user id, the activity's match key and the
     * tapped player's key, with this fragment as the callback, so the reply lands in
     * onNetworkCallCompleted or onNetworkCallError. Without a connection no request is sent and
     * only an error dialog is shown.
     */
    private void fetchPlayerInfo(MatchPlayers data) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PlayerInforRequestBean request = new PlayerInforRequestBean();
            request.option = "get_player_info";
            request.user_id = AppPreference.INSTANCE.getUserID();
            request.match_key = ((FootballCreateTeamActivity) mActivity).match_key;
            request.player_key = data.player_key;

            new ApiRequest(
                    "https://fbapi.fantasyapp.example/football/match",
                    "post",
                    this,
                    mActivity).execute(request);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Redraws every row so the adapter reflects current isSelected values after they change.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Needs initViews to have run first, since recyclerView is set there. The casts require the
     * host activity to be a FootballCreateTeamActivity and the parent fragment a
     * FootballCreateTeamFragmentSample; otherwise they throw ClassCastException.
     */
    @Override
    public void initVariables() {

        activity = (FootballCreateTeamActivity) mActivity;
        fantasyType = activity.fantasy_type;
        parentFragment = (FootballCreateTeamFragmentSample) getParentFragment();

        LinearLayoutManager llManager = new LinearLayoutManager(mActivity);
        llManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(llManager);

        // The adapter is given the parent's strikers list, the fantasy type, the activity's lineUp
        // value and the role name "forward".
        adapter = new PlayerSelectAdapter(mActivity, this, parentFragment.strikers, fantasyType, ((FootballCreateTeamActivity) mActivity).lineUp, "forward");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        // getView() returns a view only after onCreateView has returned, so this lookup must
        // follow inflation.
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
    }


    /**
     * Deselecting removes the player from selectedPlayers and selectedForwards, clears isSelected
     * and, for type "1", calls the parent's resetPlayerSelection. Selecting first checks the
     * credit cap, then adds the player to both lists and, for type "1", validates the team,
     * undoing the add on failure. Both paths end by updating the parent's forward count.
     */
    private void togglePlayer(View view, int position, String credits) {
        if (parentFragment.strikers.get(position).isSelected) {
            // deselect the player
            activity.selectedPlayers.remove(parentFragment.strikers.get(position));
            parentFragment.selectedForwards.remove(parentFragment.strikers.get(position));

            parentFragment.strikers.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                parentFragment.resetPlayerSelection();
            } else if (fantasyType.equals("2")) {

            } else if (fantasyType.equals("3")) {

            }
        } else {
            // remCredits becomes the credit total the team would have with this player: his
            // credits plus those of every player already picked.
            float remCredits = 0;
            remCredits = Float.parseFloat(credits);
            for (int i = 0; i < activity.selectedPlayers.size(); i++) {
                remCredits += Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
            }
            // Example: picks worth 95 credits plus a new player worth 8 give 103, over 100, so the
            // pick is refused; the message shows 100 - 103 + 8 = 5, the credits still free before
            // this pick. This check only runs for type "1" while fewer than 11 players are picked.
            if (activity.selectedPlayers.size() < 11 && fantasyType.equals("1") && remCredits > 100) {
                String msg = getResources().getString(R.string.maxed_out) + "\n" +
                        String.format(getContext().getResources().getString(R.string.you_have_only),
                                100 - remCredits + Float.parseFloat(credits));
                new DialogHelper().showErrorSnackbar(mActivity, false, msg);
                return;
            }

            activity.selectedPlayers.add(parentFragment.strikers.get(position));
            parentFragment.selectedForwards.add(parentFragment.strikers.get(position));
            adapter.notifyDataSetChanged();

            // For type "1", validateSelection both checks the team and, when it passes, sets
            // isSelected; other types set isSelected directly with no checks.
            String error = "";
            if (fantasyType.equals("1")) {
                error = validateSelection(activity.selectedPlayers, "forward", view, position);
            } else {
                parentFragment.strikers.get(position).isSelected = true;
            }
            // The rejected player was just appended, so it is the last entry of both lists and
            // removing those entries undoes the pick; isSelected was never set on this path.
            if (!error.isEmpty()) {
                activity.selectedPlayers.remove(activity.selectedPlayers.size() - 1);
                parentFragment.selectedForwards.remove(parentFragment.selectedForwards.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, error);
            }
        }
        parentFragment.updatePositionCount("forward", parentFragment.selectedForwards);
    }


    /**
     * Reads the team from activity.selectedPlayers and the parent's per-position lists, tests the
     * rules in the order written and returns the message of the first broken rule. Only when every
     * rule passes does it flip the player's isSelected, refresh the list and call the parent's
     * updateTeamRules, then it returns an empty string.
     */
    private String validateSelection(ArrayList<MatchPlayers> al, String position, View view, int position_selected) {

        int countTeamA = 0;
        int countTeamB = 0;
        float remCredits = 0;
        // More than 11 players is rejected before anything is counted.
        if (activity.selectedPlayers.size() > 11) {
            return getResources().getString(R.string.select_cvc_next_botton_msg);
        }
        // A player counts for team A only when team_short_name equals the activity's team_a_name;
        // every other player counts for team B.
        for (int i = 0; i < activity.selectedPlayers.size(); i++) {
            remCredits += Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

            if (activity.selectedPlayers.get(i).team_short_name.equals(((FootballCreateTeamActivity) mActivity).team_a_name)) {
                countTeamA++;
            } else {
                countTeamB++;
            }
        }

        // At most 7 players from either side, then at most 5 defenders, 5 midfielders, 3 forwards
        // and 1 goalkeeper. The checks for a goalkeeper, at least one forward and at least 3
        // midfielders and 3 defenders only fire once 11 players are picked.
        if (countTeamA > 7) {
            return getResources().getString(R.string.max_7_player);
        } else if (countTeamB > 7) {
            return getResources().getString(R.string.max_7_player);
        } else if (parentFragment.selectedDefenders.size() > 5) {
            return getResources().getString(R.string.not_5_defender);
        } else if (parentFragment.selectedMidfielders.size() > 5) {
            return getResources().getString(R.string.not_5_mid_fielder);
        } else if (parentFragment.selectedForwards.size() > 3) {
            return getResources().getString(R.string.not_3_stricker);
        } else if (parentFragment.selectedGoalkeepers.size() > 1) {
            return getResources().getString(R.string.only_1_gk);
        } else if (activity.selectedPlayers.size() == 11 && parentFragment.selectedGoalkeepers.size() == 0) {
            return getResources().getString(R.string.pick_1_gk);
        } else if ((parentFragment.selectedMidfielders.size() == 5) && parentFragment.selectedForwards.size() > 2) {
            return getResources().getString(R.string.atleast_3_def);
        } else if ((parentFragment.selectedDefenders.size() == 5) && parentFragment.selectedForwards.size() > 2) {
            return getResources().getString(R.string.atleast_3_mid);
        } else if (activity.selectedPlayers.size() == 11 && parentFragment.selectedForwards.size() == 0) {
            return getResources().getString(R.string.atleast_1_striker);
        } else if (activity.selectedPlayers.size() == 11 && parentFragment.selectedMidfielders.size() < 3) {
            return getResources().getString(R.string.mid_missing);
        } else if (activity.selectedPlayers.size() == 11 && parentFragment.selectedDefenders.size() < 3) {
            return (getResources().getString(R.string.def_missing));
        } else if ((parentFragment.selectedDefenders.size() == 5) && parentFragment.selectedMidfielders.size() > 4) {
            return getResources().getString(R.string.pick_1_gk);
        } else if ((parentFragment.selectedMidfielders.size() == 5) && parentFragment.selectedDefenders.size() > 4) {
            return getResources().getString(R.string.pick_1_gk);
        } else if (remCredits > 100) {
            String msg = getResources().getString(R.string.maxed_out) + "\n" +
                    String.format(getContext().getResources().getString(R.string.you_have_only), 100 - remCredits);

            return msg;
        }

        // Reached only when every rule passed; togglePlayer calls this only for a player not yet
        // selected, so the flip sets isSelected to true.
        if (position.equalsIgnoreCase("forward")) {
            if (parentFragment.strikers.get(position_selected).isSelected) {

                parentFragment.strikers.get(position_selected).isSelected = false;
            } else {

                parentFragment.strikers.get(position_selected).isSelected = true;
            }
            adapter.notifyDataSetChanged();
            parentFragment.updateTeamRules();
        }
        return "";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_player_list, container, false);
        return v;

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Hides the progress dialog first, then parses the reply. Only a non-null reply with status
     * "200" opens PlayerStatsActivity; other statuses do nothing, and any exception while parsing
     * or launching shows a generic error snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String from_url, String response) {
        AppUtils.logDebug("Network_resp_success", from_url + " " + response);
        try {
            dismissProgressDialog();

            PlayerInfoResponseBean playerResponse = PlayerInfoResponseBean.fromJson(response);


            if (playerResponse != null && playerResponse.status.equals("200")) {

                // Extras carry the player info, fantasy type, sport type 3, team images path,
                // match key, tapped row index, lineup flag and the parent's list for the tapped
                // row's role. The role is compared case-insensitively, and a role outside the four
                // names adds no player_list.
                Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                intent.putExtra("data", playerResponse.response);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("sport_type", 3);
                intent.putExtra("PLAYER_BASEPATH", playerResponse.file_path.team_images);
                intent.putExtra("MATCH_KEY", ((FootballCreateTeamActivity) mActivity).match_key);
                intent.putExtra("position_selected", selectedIndex);
                intent.putExtra("IS_LINEUP_OUT", ((FootballCreateTeamActivity) mActivity).lineUp);
                if (selectedPosition.equalsIgnoreCase("goalkeeper")) {
                    intent.putExtra("player_list", parentFragment.keepers);
                } else if (selectedPosition.equalsIgnoreCase("defender")) {
                    intent.putExtra("player_list", parentFragment.defenders);
                } else if (selectedPosition.equalsIgnoreCase("forward")) {
                    intent.putExtra("player_list", parentFragment.strikers);
                } else if (selectedPosition.equalsIgnoreCase("midfielder")) {
                    intent.putExtra("player_list", parentFragment.midfielders);
                }
                startActivity(intent);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Hides the progress dialog, logs the error and shows a generic message dialog.
     */
    @Override
    public void onNetworkCallError(String from_url, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", from_url + " " + error);
        new DialogHelper().showMessageDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String message) {
        // Kept in progressDialog so dismissProgressDialog can close it whether the call succeeds
        // or fails.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    /**
     * The role image or info icon stores the row's type and position and requests that player's
     * info. Any other view toggles the player only when the row type is "forward"; other types are
     * ignored.
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String type, MatchPlayers data) {
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            selectedPosition = type;
            selectedIndex = position;
            fetchPlayerInfo(data);
        } else {
            if (type.equals("forward")) {
                // select or deselect the player
                togglePlayer(v, position, data.player_credits);
            }
        }
    }
}
