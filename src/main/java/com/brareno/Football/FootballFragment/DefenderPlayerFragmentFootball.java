/*
 * Lists defenders while the user builds a team, working on state shared with the hosting
 * FootballCreateTeamActivity (selectedPlayers, fantasy_type, lineUp, team names, match key) and
 * the parent FootballCreateTeamFragmentSample (per-position player lists and per-position selected
 * lists). Tapping a row runs togglePlayerSelection: it checks the 100-credit cap, adds the player
 * to both selected lists, validates the whole team for fantasy type "1" and undoes the add if
 * validation returns a message. Tapping the role or info icon records the role and row, then
 * requests player info; a 200 response opens PlayerStatsActivity with the list for that role. Each
 * toggle, except a credit-cap refusal, reports the defender count back to the parent.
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
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.football.adapters.PlayerSelectAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class DefenderPlayerFragmentFootball extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    public FootballCreateTeamActivity createTeamActivity;
    public RecyclerView playerList;
    public PlayerSelectAdapter playerAdapter;
    public String fantasyType;
    public FootballCreateTeamFragmentSample createTeamFragment;
    public Dialog progressDialog;   // Show Progress dialog
    public String playerRole = "";  // Role of the player whose info was requested
    public int selectedPosition = -1; // Position of the player whose info was requested

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_list, container, false);
        return view;
    }

    @Override
    public void initVariables() {
        // These casts require the host to be a FootballCreateTeamActivity and the parent to be a
        // FootballCreateTeamFragmentSample, or a ClassCastException follows. playerList must
        // already be bound by initViews.
        createTeamActivity = (FootballCreateTeamActivity) mActivity;
        fantasyType = createTeamActivity.fantasy_type;
        createTeamFragment = (FootballCreateTeamFragmentSample) getParentFragment();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        playerList.setLayoutManager(layoutManager);
        // The adapter gets the parent's defenders list. This fragment changes isSelected on that
        // list's items and then calls notifyDataSetChanged so the rows redraw.
        playerAdapter = new PlayerSelectAdapter(mActivity, this, createTeamFragment.defenders, fantasyType, createTeamActivity.lineUp, "defender");
        playerList.setAdapter(playerAdapter);
    }

    @Override
    public void initViews() {
        // getView() is null until onCreateView has returned, so this lookup must run after it.
        playerList = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String clickType, MatchPlayers playerBean) {
        // Taps on the role or info icon open stats, whatever the clickType. Any other tap toggles
        // selection only when clickType is "defender", ignoring case.
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            playerRole = clickType;
            selectedPosition = position;
            fetchPlayerInfo(playerBean);
        } else {
            if (clickType.equalsIgnoreCase("defender")) {
                togglePlayerSelection(v, position, playerBean.player_credits);
            }
        }
    }

    /*
     * Adds or removes a defender on selection, checking the credit limit before adding.
     * */
    public final void togglePlayerSelection(View v, int position, String credits) {
        // Deselect path: the player is removed from the activity's list and the parent's
        // selected-defender list, and its flag is cleared. Fantasy type "1" also resets the
        // parent's selection state; types "2" and "3" do nothing extra.
        if (createTeamFragment.defenders.get(position).isSelected) {
            createTeamActivity.selectedPlayers.remove(createTeamFragment.defenders.get(position));
            createTeamFragment.selectedDefenders.remove(createTeamFragment.defenders.get(position));
            createTeamFragment.defenders.get(position).isSelected = false;
            playerAdapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                createTeamFragment.resetPlayerSelection();
            } else if (fantasyType.equals("2")) {
            } else if (fantasyType.equals("3")) {
            }
        } else {
            // The total is the candidate's credits plus every selected player's credits. For
            // example, 90.5 already selected plus a 10-credit candidate gives 100.5. That is over
            // 100 with fewer than 11 picked, so the add is refused and the message shows 100 -
            // 100.5 + 10 = 9.5 remaining. Credits must parse as floats.
            float reduced_credit = Float.parseFloat(credits);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                reduced_credit = reduced_credit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            if (createTeamActivity.selectedPlayers.size() < 11 && fantasyType.equals("1") && reduced_credit > 100) {
                String str = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), 100.0F - reduced_credit + Float.parseFloat(credits));
                new DialogHelper().showErrorSnackbar(mActivity, false, str);
                return;
            } else {
                // selected player logic
                createTeamActivity.selectedPlayers.add(createTeamFragment.defenders.get(position));
                createTeamFragment.selectedDefenders.add(createTeamFragment.defenders.get(position));
                playerAdapter.notifyDataSetChanged();
                // The message stays null for fantasy types other than "1", so those types skip
                // validation and are simply marked selected below.
                String botNotifyMsg = null;
                // Selection validation
                if (fantasyType.equals("1")) {
                    botNotifyMsg = validateSelection(createTeamActivity.selectedPlayers, "defender", v, position);
                }
                // validateSelection returns its "" literal when every rule passes, and by then it
                // has already set the flag and refreshed the list, so nothing more is done here.
                // String literals are interned, so == matches that literal.
                if (botNotifyMsg == "") {

                } else if (botNotifyMsg == null || botNotifyMsg.equals("This is bowling fantasy! You want to choose a batsman?")) {
                    createTeamFragment.defenders.get(position).isSelected = true;
                    playerAdapter.notifyDataSetChanged();
                } else {
                    // The rollback removes the last element of each list, which is the player
                    // appended just above.
                    createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                    createTeamFragment.selectedDefenders.remove(createTeamFragment.selectedDefenders.size() - 1);
                    new DialogHelper().showErrorSnackbar(mActivity, false, botNotifyMsg);
                }
            }
        }
        // This runs after every path except the credit-cap return, so the parent's defender count
        // always reflects the final lists.
        createTeamFragment.updatePositionCount("defender", createTeamFragment.selectedDefenders);
    }

    /**
     * Check all the rule validation for team selection before selection.
     **/
    public final String validateSelection(ArrayList<MatchPlayers> player, String type, View v, int position) {

        // Returns "" when the team passes, otherwise the message of the first failing rule in the
        // order below. The lists already include the candidate, so counts are checked after the
        // add.
        String botMsg = "";
        int team_name_one = 0;
        int team_name_two = 0;
        float total_credit = 0;

        if (createTeamActivity.selectedPlayers.size() > 11) {
            botMsg = getResources().getString(R.string.select_cvc_next_botton_msg);
            return botMsg;
        } else {
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {

                total_credit = total_credit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);

                // A player counts for team one only when its team_short_name equals the activity's
                // team_a_name; every other player counts for team two.
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((FootballCreateTeamActivity) mActivity).team_a_name)) {
                    team_name_one += 1;
                } else {
                    team_name_two += 1;
                }

            }

            // At most 7 players from either side, so adding an 8th from the same team fails here.
            if (team_name_one > 7) {
                botMsg = getResources().getString(R.string.max_7_player);
                return botMsg;
            } else if (team_name_two > 7) {
                botMsg = getResources().getString(R.string.max_7_player);
                return botMsg;
            } else if (createTeamFragment.selectedDefenders.size() > 5) {
                botMsg = getResources().getString(R.string.not_5_defender);
                return botMsg;   // defenders not more then 5
            } else if (createTeamFragment.selectedMidfielders.size() > 5) {
                botMsg = getResources().getString(R.string.not_5_mid_fielder);
                return botMsg;   // midfielders not more then 5
            } else if (createTeamFragment.selectedForwards.size() > 3) {
                botMsg = getResources().getString(R.string.not_3_stricker);
                return botMsg;   // striker not more then 3
            } else if (createTeamFragment.selectedGoalkeepers.size() > 1) {
                botMsg = getResources().getString(R.string.only_1_gk);
                return botMsg;   // only 1 goalkeeper
            } else if (createTeamActivity.selectedPlayers.size() == 11 && createTeamFragment.selectedGoalkeepers.size() == 0) {
                botMsg = getResources().getString(R.string.pick_1_gk);
                return botMsg;   // atleast 1 goalkeeper
            } else if (createTeamFragment.selectedMidfielders.size() == 5 && createTeamFragment.selectedForwards.size() > 2) {
                botMsg = getResources().getString(R.string.atleast_3_def);
                return botMsg;
            } else if (createTeamFragment.selectedDefenders.size() == 5 && createTeamFragment.selectedForwards.size() > 2) {
                botMsg = getResources().getString(R.string.atleast_3_mid);
                return botMsg;
            } else if (createTeamActivity.selectedPlayers.size() == 11 && createTeamFragment.selectedForwards.size() == 0) {
                botMsg = getResources().getString(R.string.atleast_1_striker);
                return botMsg;
            } else if (createTeamActivity.selectedPlayers.size() == 11 && createTeamFragment.selectedMidfielders.size() < 3) {
                botMsg = getResources().getString(R.string.mid_missing);
                return botMsg;
            } else if (createTeamActivity.selectedPlayers.size() == 11 && createTeamFragment.selectedDefenders.size() < 3) {
                botMsg = getResources().getString(R.string.def_missing);
                return botMsg;
            } else if (createTeamFragment.selectedDefenders.size() == 5 && createTeamFragment.selectedMidfielders.size() > 4) {
                // Both Defender and Mid fielder could not be 5 both at a time
                botMsg = getResources().getString(R.string.pick_1_gk);
                return botMsg;
            } else if (createTeamFragment.selectedMidfielders.size() == 5 && createTeamFragment.selectedDefenders.size() > 4) {
                // Both Defender and Mid fielder could not be 5 both at a time
                botMsg = getResources().getString(R.string.pick_1_gk);
                return botMsg;
            } else if (total_credit > 100) {
                {
                    // The remaining amount is 100 minus the total, so a total of 102 reports -2.0.
                    String str = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), 100.0F - total_credit);
                    botMsg = str;
                    return botMsg;
                }

            }
        }
        // This is reached only when every rule passes. It flips the row's flag, refreshes the list
        // and asks the parent to update its team rules.
        if (type.equalsIgnoreCase("defender")) {
            if (createTeamFragment.defenders.get(position).isSelected) {
                createTeamFragment.defenders.get(position).isSelected = false;
            } else {
                createTeamFragment.defenders.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            createTeamFragment.updateTeamRules(); // Update team players on rule validation
        }
        return botMsg;
    }


    /**
     * Show player info on click player icon
     **/
    public final void fetchPlayerInfo(MatchPlayers playerBean) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            // The request carries the user id from preferences, the activity's match key and the
            // tapped player's key.
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((FootballCreateTeamActivity) mActivity).match_key;
            playerInforRequestBean.player_key = playerBean.player_key;
            // Start Rest Api
            new ApiRequest("https://fbapi.fantasyapp.example/football/match", "post", this, mActivity).execute(playerInforRequestBean);
        } else {
            // Without a network, no request is made, so playerRole and selectedPosition keep the
            // values just set.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String apiCode, String resultBody) {
        AppUtils.logDebug("Network_resp_success", apiCode + " " + resultBody);
        try {
            // The dialog is dismissed first so it clears even if parsing fails below.
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(resultBody);
            if (playerInfoResponseBean != null) {
                // A status other than "200" closes the dialog and shows nothing else.
                if (playerInfoResponseBean.status.equals("200")) {
                    // Open Player Stats layout
                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data", playerInfoResponseBean.response);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("sport_type", 3); // Football
                    intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                    intent.putExtra("MATCH_KEY", ((FootballCreateTeamActivity) mActivity).match_key);
                    intent.putExtra("position_selected", selectedPosition);
                    intent.putExtra("IS_LINEUP_OUT", ((FootballCreateTeamActivity) mActivity).lineUp);

                    //  Sending player list into stats activity
                    if (playerRole.equalsIgnoreCase("goalkeeper")) {
                        intent.putExtra("player_list", createTeamFragment.keepers);
                    } else if (playerRole.equalsIgnoreCase("defender")) {
                        intent.putExtra("player_list", createTeamFragment.defenders);
                    } else if (playerRole.equalsIgnoreCase("forward")) {
                        intent.putExtra("player_list", createTeamFragment.strikers);
                    } else if (playerRole.equalsIgnoreCase("midfielder")) {
                        intent.putExtra("player_list", createTeamFragment.midfielders);
                    }
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing or building the Intent ends in a generic error snackbar.
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String apicode, String errorString) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apicode + " " + errorString);
        // Unlike the winner screen, a failed request here also shows an alert.
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Dismiss Progress Dialog
     **/
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Lets callers redraw the rows after the shared defenders list or its selection flags change
     * outside this fragment.
     */
    public void refreshAdapter() {
        playerAdapter.notifyDataSetChanged();
    }
}
