/*
 * Shows the batsmen list of a cricket fantasy team builder and turns taps on a row into picks or
 * drops, each checked against the rules of the current format. A tap on a card or add button goes
 * to togglePlayerSelection. For a selected player it drops the player. For a new one it checks a
 * credit cap, appends the player to the activity's selectedPlayers and the parent fragment's
 * selectedBatsmen, and calls one validator chosen by innings, basic format, tourney flag and game
 * type. A validator returns an error text, which makes the caller undo the append, or an empty
 * text after flipping the player's isSelected flag and asking the parent to re-check the team. An
 * info tap copies the row's view tags into fields and hands them to the activity's detail screen,
 * whose result can toggle the same player. All state lives in lists and counters owned by the host
 * activity and parent fragment, so initViews must run before initVariables.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import com.brareno.Activities.BrareNoApplication;
import app.adapters.SelectPlayerAdapter;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Acts as the row click listener for its adapter and as the network callback target; every pick it
 * makes edits lists that the host activity and parent fragment also read, so a change made here is
 * seen across the whole team screen.
 */
public class BatsmanPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

    /**
     * Looked up in initViews from the inflated layout; initVariables attaches the adapter to it,
     * so it must already be set by then.
     */
    public RecyclerView recyclerView;
    /**
     * Cast from mActivity; holds selectedPlayers, teamKeys, the format flags and selectedIndex,
     * which the methods below read and write.
     */
    public CreateTeamActivity teamActivity;
    /**
     * The parent fragment that owns playingBatsmen and the per-role selected lists; every
     * validator counts roles from these lists, not from its own arguments.
     */
    public CreateTeamFragment teamFragment;
    public SelectPlayerAdapter adapter;
    /**
     * Copied from the activity's fantasyType. "2" selects the batting fantasy rules and filters
     * and "3" the bowling ones; outside the basic format, any other value takes neither branch.
     */
    public String gameType;
    public Resources resources;
    /**
     * Set together with selectedPlayer, selectedPosition and the strings below on each info tap,
     * then read by openPlayerDetails and onActivityResult.
     */
    public String playerRoleType = "";
    /**
     * Index into playingBatsmen of the last row whose info was opened; it stays -1 until the first
     * info tap.
     */
    public int selectedPosition = -1;
    /**
     * Held from onNetworkCallInitiated until the completion or error callback; it is null when no
     * dialog is showing.
     */
    public Dialog progressDialog;
    /**
     * The bean from the last info tap; onActivityResult reads its credits when a result arrives
     * without data.
     */
    public MatchPlayers selectedPlayer;
    /**
     * Values read as text from the info view's tags and passed on unchanged in the detail bundle.
     */
    public String playerForm,
            playerAvgPoint,
            playerPointVenue,
            playerPointVenueHeader,
            playerPositionHeader,
            playerPosition,
            chosenBy,
            playerFormTextColor;
    public View clickedView;
    /**
     * Replaced in initVariables by the application's value; "1" picks the tourney validators,
     * which count players per team key rather than per short name.
     */
    public String tourneyFlag = "0";

    /**
     * Android fragments need a public no-argument constructor so the framework can recreate them.
     */
    public BatsmanPlayerFragment() {
    }


    /**
     * Only inflates the layout; the list is found later in initViews through getView, which is
     * non-null only after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_list_cricket, container, false);
    }

    /**
     * Left empty; row clicks arrive through recyclerViewListClicked instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initVariables() {
        // Read once here, so a later change to the application's flag is not seen until
        // initVariables runs again.
        tourneyFlag = ((BrareNoApplication) BrareNoApplication.getAppContext()).getIsTourney();
        // Both casts throw ClassCastException if the host activity or the parent fragment is of
        // another type.
        teamActivity = ((CreateTeamActivity) mActivity);
        teamFragment = (CreateTeamFragment) getParentFragment();
        gameType = teamActivity.fantasyType;
        // Every message text returned by the validators is looked up through this field.
        resources = getContext().getResources();
        // The adapter shares teamFragment.playingBatsmen, whose isSelected flags this class
        // flips. This is why notifyDataSetChanged is enough to show each change.
        adapter = new SelectPlayerAdapter(mActivity,
                this,
                teamFragment.playingBatsmen,
                gameType, teamActivity.showPlaying22,
                "BATSMAN");
        // Needs recyclerView from initViews; if initVariables ran first, this call would throw a
        // NullPointerException.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
    }


    /*
    Toggles the player at the position stored in the activity
    *   @param playerRatio, credits of that player
    * */
    public void selectPlayerAtPosition(String playerRatio) {
        // selectedIndex is written by openPlayerDetails, so this toggles the row whose details
        // were last opened; playerRatio is that player's credits, used for the cap check.
        togglePlayerSelection(teamActivity.selectedIndex, playerRatio);
    }

    public void refreshPlayerList() {
        // Redraws the rows from the shared isSelected flags.
        adapter.notifyDataSetChanged();
        // When the compare screen exists and is attached, its selection is refreshed too, so both
        // views show the same picks.
        if (teamActivity.comparePlayerFragment != null && teamActivity.comparePlayerFragment.isAdded()) {
            teamActivity.comparePlayerFragment.refreshSelectedPlayer();
            teamActivity.comparePlayerFragment.removeSelectedFromOthers();
        }
    }

    /**
     * Drops the player at pos if already selected, otherwise tries to add it. pos must be a valid
     * index into playingBatsmen, and playerRatio must parse as a float, or parseFloat throws
     * NumberFormatException.
     */
    public final void togglePlayerSelection(int pos, String playerRatio) {

        // The flag on the shared list decides the direction of the toggle, so it must agree with
        // membership in selectedPlayers and selectedBatsmen.
        if (teamFragment.playingBatsmen.get(pos).isSelected) {
            // Both a drop and an accepted pick set hasPendingTeam; a refused pick, or one still
            // waiting for confirmation, does not.
            teamActivity.hasPendingTeam = true;
            // remove(Object) drops the first element equal to the player, so the order of the
            // other picks is kept.
            teamActivity.selectedPlayers.remove(teamFragment.playingBatsmen.get(pos));
            teamFragment.selectedBatsmen.remove(teamFragment.playingBatsmen.get(pos));
            teamFragment.playingBatsmen.get(pos).isSelected = false;
            adapter.notifyDataSetChanged();
            // After a drop, the parent re-applies its list filter for the current format: the
            // all-rounder filter for the basic format, otherwise the batting filter for game type
            // "2" and the bowling filter for "3".
            if (teamFragment.isBasicFormat) {
                teamFragment.applyAllRounderFilter();
            } else {
                if (gameType.equals("2")) {
                    teamFragment.applyBattingFilter();
                } else if (gameType.equals("3")) {
                    teamFragment.applyBowlingFilter();
                }
            }
        } else {
            // temp is the credit total the team would have with the candidate. Example: picks
            // worth 91 and a candidate worth 9.5 give 100.5, which is over the cap of 100, so the
            // message shows 100 - 100.5 + 9.5 = 9, the credits left before this pick.
            float temp = 0f;
            temp = Float.parseFloat(playerRatio);
            for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
                temp = (temp + Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits));
            }
            if (teamFragment.isBasicFormat) {
                // Second-innings teams of the innings fantasy use a cap of 64 credits, checked
                // only while fewer than seven players are picked; once seven are picked, the size
                // check in validateSevenPlayerTeam refuses the eighth instead.
                if (teamActivity.isInningsFantasy.equalsIgnoreCase("1") && teamActivity.secondInningsConfig.equals("1")) {
                    if (teamActivity.selectedPlayers.size() < 7 && temp > 64) {
                        // Example: picks worth 58 and a candidate worth 8 give 66 > 64, and the
                        // amount shown is 64 - 66 + 8 = 6.
                        String messageToDisplay = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (64 - temp + Float.parseFloat(playerRatio)));
                        new DialogHelper().showErrorSnackbar(mActivity, false, messageToDisplay);
                        return;
                    }
                } else {
                    // Every other basic-format team has a cap of 100 credits while fewer than
                    // eleven are picked.
                    if (teamActivity.selectedPlayers.size() < 11 && temp > 100) {
                        String messageToDisplay = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (100 - temp + Float.parseFloat(playerRatio)));
                        new DialogHelper().showErrorSnackbar(mActivity, false, messageToDisplay);
                        return;
                    }
                }
            } else {
                // Batting and bowling fantasy teams hold five players, so the cap is 45 credits
                // while fewer than five are picked. Example: 40 already picked plus a candidate
                // worth 6 makes 46, shown as 45 - 46 + 6 = 5 left.
                if (teamActivity.selectedPlayers.size() < 5 && temp > 45) {
                    String messageToDisplay = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (45 - temp + Float.parseFloat(playerRatio)));
                    new DialogHelper().showErrorSnackbar(mActivity, false, messageToDisplay);
                    return;
                }
            }
            // The candidate is added before validation because every validator counts teams, roles
            // and credits from these lists, so the candidate must already be in them. A validator
            // that accepts the pick sets isSelected itself by flipping it. An accepted pick is also
            // marked below, for a game type that no validator checks.
            teamActivity.selectedPlayers.add(teamFragment.playingBatsmen.get(pos));
            // Both lists get the candidate at their tail, which is what lets the refusal path and
            // the confirmation sheet undo the pick by removing the last element.
            teamFragment.selectedBatsmen.add(teamFragment.playingBatsmen.get(pos));

            adapter.notifyDataSetChanged();
            String error = "";
            // The validator is chosen in this order: innings fantasy by secondInningsConfig, then
            // basic format by tourneyFlag, then game type "2" or "3" by tourneyFlag. If none
            // matches, error stays empty and the pick is accepted.
            if (teamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
                if (teamActivity.secondInningsConfig.equals("1")) {
                    error = validateSevenPlayerTeam(teamActivity.selectedPlayers, "BATSMAN", pos);
                } else {
                    error = validateElevenPlayerTeam(teamActivity.selectedPlayers, "BATSMAN", pos);
                }
            } else {
                if (teamFragment.isBasicFormat) {
                    if (tourneyFlag.equals("1")) {
                        error = validateTourneyTeam(teamActivity.selectedPlayers, "BATSMAN", pos);
                    } else {
                        error = validateTeamCreationRules(teamActivity.selectedPlayers, "BATSMAN", pos);
                    }
                } else {
                    if (gameType.equals("2")) {
                        if (tourneyFlag.equals("1")) {
                            error = validateBattingFantasyTourney(teamActivity.selectedPlayers, "BATSMAN", pos);
                        } else {
                            error = validateBattingFantasy(teamActivity.selectedPlayers, "BATSMAN", pos);
                        }
                    } else if (gameType.equals("3")) {
                        if (tourneyFlag.equals("1")) {
                            error = validateBowlingFantasyTourney(teamActivity.selectedPlayers, "BATSMAN", pos);
                        } else {
                            error = validateBowlingFantasy(teamActivity.selectedPlayers, "BATSMAN", pos);
                        }
                    }
                }
            }
            // A non-empty text means the validator refused the pick or, for one message, asks the
            // user to confirm it.
            if (error != "") {
                // validateBowlingFantasy and its tourney form return this text whenever a batsman
                // is already selected. For calls from here the candidate is already in
                // selectedBatsmen, so in bowling fantasy every batsman pick that passes the size
                // and side checks ends here. The pick stays in both lists and is marked selected
                // until the user answers the sheet.
                if (error.equals(getResources().getString(R.string.this_is_bowling_fantasy))) {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                    adapter.notifyDataSetChanged();
                    showConfirmationDialog(error, "BATSMAN", pos);
                } else {
                    // Removing the tail undoes exactly the append made above, since validators
                    // read these lists but never add to them. isSelected is left as it is because
                    // a refusing validator returns before flipping it.
                    teamActivity.selectedPlayers.remove(teamActivity.selectedPlayers.size() - 1);
                    teamFragment.selectedBatsmen.remove(teamFragment.selectedBatsmen.size() - 1);
                    new DialogHelper().showErrorSnackbar(mActivity, false, error);

                }
            } else {
                teamActivity.hasPendingTeam = true;
                teamFragment.playingBatsmen.get(pos).isSelected = true;
            }
        }
        ((CreateTeamFragment) getParentFragment()).updateCountLabel("BATSMAN", teamFragment.selectedBatsmen);
    }

    /* Validation for 11-player teams, at most 10 players from one team */
    public final String validateElevenPlayerTeam(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {
        float sllectedPlayerCredits = 0f;

        // The candidate is already counted, so more than eleven means it would be a twelfth
        // player.
        if ((teamActivity.selectedPlayers.size() > 11)) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }

        // teamKeys is kept on the activity and reused by other validators, so its counts are
        // zeroed before each recount.
        for (int i = 0; i < (teamActivity.teamKeys.size()); i++) {
            teamActivity.teamKeys.get(i).count = 0;
        }

        // Counts the picks of each team key and stops at the first count over ten. Example: ten
        // picks from one team plus a candidate from it makes that count 11, and the pick is
        // refused. A player whose team_key matches no entry is not counted.
        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);

            for (int j = 0; j < (teamActivity.teamKeys.size()); j++) {

                if (teamActivity.teamKeys.get(j).team_key.equals(teamActivity.selectedPlayers.get(i).team_key)) {
                    teamActivity.teamKeys.get(j).count++;
                    if (teamActivity.teamKeys.get(j).count > 10) {
                        return resources.getString(R.string.max_10_player);
                    }
                }
            }
        }


        /* Checking role limits */

        if (teamFragment.selectedBatsmen.size() > 6) {
            // Role caps are checked in the order batsmen, bowlers, all-rounders, keepers, each at
            // most six, and only the first one broken is reported.
            return resources.getString(R.string.not_5_batsmen);

        } else if (teamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) +
                    " \n " + resources.getString(R.string.who_will_score_runs);

        } else if (teamFragment.selectedAllRounders.size() > 6) {
            return resources.getString(R.string.not_more_then_6_alr);

        } else if (teamFragment.selectedKeepers.size() > 6) {
            return resources.getString(R.string.only_6_wk);
        }


        // A full team of eleven needs at least one keeper, one bowler and one all-rounder; the
        // message names the first missing role in that order.
        if (teamActivity.selectedPlayers.size() == 11
                && ((teamFragment.selectedKeepers.size() < 1) ||
                (teamFragment.selectedBowlers.size() < 1) ||
                (teamFragment.selectedAllRounders.size() < 1))) {
            if (teamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedBowlers.size() < 1) {
                return resources.getString(R.string.bowl_missing_1);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if (teamActivity.selectedPlayers.size() == 10 &&
                ((teamFragment.selectedKeepers.size() + teamFragment.selectedAllRounders.size() == 0) ||
                        (teamFragment.selectedBowlers.size() + teamFragment.selectedAllRounders.size() == 0) ||
                        (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() == 0))) {
            // With ten picked and two of the three roles keeper, all-rounder and bowler still
            // empty, the one slot left cannot fill both. The message names the first empty role in
            // the order keeper, all-rounder, bowler. Example: 0 keepers and 0 all-rounders gives
            // pick_1_wk.
            if (teamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 1) {
                return resources.getString(R.string.bowl_missing_1);
            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 3)
                && ((teamFragment.selectedKeepers.size() == 0)
                && (teamFragment.selectedBowlers.size() >= 1)
                && (teamFragment.selectedAllRounders.size() >= 1))) {
            // Ten picked, at least four batsmen, no keeper yet. Example: 4 batsmen, 3 bowlers and
            // 3 all-rounders give 6 >= 5, and the pick is accepted with the last slot left for a
            // keeper. With 6 batsmen, 2 bowlers and 2 all-rounders the sum is 4, and pick_1_wk is
            // returned.
            if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size()) >= 5) {
                updateSelectionState(position, pos, false);
            } else {
                if (teamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                }

            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 3)
                && ((teamFragment.selectedKeepers.size() >= 1)
                && (teamFragment.selectedBowlers.size() >= 1)
                && (teamFragment.selectedAllRounders.size() == 0))) {


            // Same rule with the all-rounder as the missing role: keepers plus bowlers must reach
            // five, or atleast_1_alr is returned.
            if ((teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size()) >= 5) {
                updateSelectionState(position, pos, false);
            } else {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 3)
                && ((teamFragment.selectedKeepers.size() >= 1)
                && (teamFragment.selectedBowlers.size() == 0)
                && (teamFragment.selectedAllRounders.size() >= 1))) {
            // Same rule with the bowler as the missing role: all-rounders plus keepers must reach
            // five, or bowl_missing_1 is returned.
            if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedKeepers.size())
                    >= 5) {
                updateSelectionState(position, pos, false);
            } else {
                if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 2)
                && ((teamFragment.selectedKeepers.size() == 0)
                && (teamFragment.selectedBowlers.size() >= 1)
                && (teamFragment.selectedAllRounders.size() >= 1))) {
            // The same three role patterns again, with more than two batsmen. Any case with four
            // or more batsmen was caught above, so these are reached only with exactly three. Here
            // 10 - 3 - 0 leaves seven bowlers and all-rounders, so 7 >= 6 and the pick is
            // accepted.
            if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size()) >= 6) {
                updateSelectionState(position, pos, false);

            } else {
                if (teamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                }
            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 2)
                && ((teamFragment.selectedKeepers.size() >= 1)
                && (teamFragment.selectedBowlers.size() >= 1)
                && (teamFragment.selectedAllRounders.size() == 0))) {
            // Exactly three batsmen and no all-rounder leave keepers plus bowlers at seven, which
            // meets six.
            if ((teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size()) >= 6) {
                updateSelectionState(position, pos, false);

            } else {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            }
        } else if (teamActivity.selectedPlayers.size() == 10
                && (teamFragment.selectedBatsmen.size() > 2)
                && ((teamFragment.selectedKeepers.size() >= 1)
                && (teamFragment.selectedBowlers.size() == 0)
                && (teamFragment.selectedAllRounders.size() >= 1))) {
            // Exactly three batsmen and no bowler leave all-rounders plus keepers at seven, which
            // meets six.
            if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedKeepers.size())
                    >= 6) {
                updateSelectionState(position, pos, false);
            } else {
                if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            }
        } else {
            // Any other state, including every team below ten players, is accepted;
            // updateSelectionState flips the flag and asks the parent to check format A or B.
            updateSelectionState(position, pos, false);
        }


        return "";
    }

    /* Validation for 7-player second-innings teams, at most 6 players from one team */
    public final String validateSevenPlayerTeam(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {
        float sllectedPlayerCredits = 0f;


        // With the candidate counted, an eighth player is refused at once.
        if ((teamActivity.selectedPlayers.size() > 7)) {
            return resources.getString(R.string.select_cvc_next_botton_msg_second_inning);
        }


        // Zeroed for the same reason as in validateElevenPlayerTeam, since the counts persist on
        // the activity.
        for (int i = 0; i < (teamActivity.teamKeys.size()); i++) {
            teamActivity.teamKeys.get(i).count = 0;
        }

        // Refuses the pick once any team key has more than six of the picks. Example: six from one
        // team plus a candidate from it makes 7.
        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);

            for (int j = 0; j < (teamActivity.teamKeys.size()); j++) {

                if (teamActivity.teamKeys.get(j).team_key.equals(teamActivity.selectedPlayers.get(i).team_key)) {
                    teamActivity.teamKeys.get(j).count++;
                    if (teamActivity.teamKeys.get(j).count > 6) {
                        return resources.getString(R.string.max_6_player);
                    }
                }
            }
        }


        /* Checking role limits */

        if (teamFragment.selectedBatsmen.size() > 5) {
            // Caps for seven-player teams: five batsmen, five bowlers, four all-rounders, four
            // keepers, checked in that order.
            return resources.getString(R.string.not_morethan_5_batsmen);
        } else if (teamFragment.selectedBowlers.size() > 5) {
            return resources.getString(R.string.not_more_than_5_bowler) +
                    " \n " + resources.getString(R.string.who_will_score_runs);
        } else if (teamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_than_4_allrounder);
        } else if (teamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.not_morethan_4_wicketkeeper);
        }


        // At six picked with neither a batsman nor a bowler, one slot cannot hold both roles.
        // Batsmen are checked first, so the message is bat_missing_1. Six picks with at least one
        // of those roles are accepted.
        if (teamActivity.selectedPlayers.size() == 6) {
            if ((teamFragment.selectedBatsmen.size() == 0) && (teamFragment.selectedBowlers.size() == 0)) {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else {
                updateSelectionState(position, pos, false);
            }

        } else if (teamActivity.selectedPlayers.size() == 7) {
            // A full team of seven needs at least one batsman and one bowler; a missing batsman is
            // reported first.
            if ((teamFragment.selectedBatsmen.size() != 0) && (teamFragment.selectedBowlers.size() != 0)) {
                updateSelectionState(position, pos, false);
            } else {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            }
        } else {
            // Below six picks, no role minimum applies yet.
            updateSelectionState(position, pos, false);
        }

        return "";
    }

    /* Validation for classic teams, at most 7 players from one side */
    public final String validateTeamCreationRules(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {
        float sllectedPlayerCredits = 0f;
        // Players are split into two sides by team_short_name: a match with teamAShortName counts
        // for the first side, and any other name counts for the second.
        int teamACount = 0;
        int teamBCount = 0;

        //  Condition when team_creation_status = 1
        if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1")) {

            // A twelfth player is refused.
            if ((teamActivity.selectedPlayers.size() > 11)) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }

            // Counts each side by short name; unlike the tourney checks, this needs no teamKeys.
            for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
                sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);
                if (teamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    teamACount++;
                } else {
                    teamBCount++;
                }
            }

            // Each side may supply at most seven of the eleven. Example: seven from the first side
            // plus a candidate from it makes 8.
            if (teamACount > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (teamBCount > 7) {
                return resources.getString(R.string.max_7_player);
            }


            /* Checking role limits */

            if (teamFragment.selectedBatsmen.size() > 6) {
                // Same role caps as the eleven-player check, except keepers, which stop at four.
                return resources.getString(R.string.not_5_batsmen);

            } else if (teamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) +
                        " \n " + resources.getString(R.string.who_will_score_runs);

            } else if (teamFragment.selectedAllRounders.size() > 6) {
                return resources.getString(R.string.not_more_then_6_alr);

            } else if (teamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);
            }


            // Same minimum-role checks at eleven and ten players as in validateElevenPlayerTeam.
            if (teamActivity.selectedPlayers.size() == 11
                    && ((teamFragment.selectedKeepers.size() < 1) ||
                    (teamFragment.selectedBowlers.size() < 1) ||
                    (teamFragment.selectedAllRounders.size() < 1))) {
                if (teamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                } else if (teamFragment.selectedAllRounders.size() < 1) {

                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if (teamActivity.selectedPlayers.size() == 10 &&
                    ((teamFragment.selectedKeepers.size() + teamFragment.selectedAllRounders.size() == 0) ||
                            (teamFragment.selectedBowlers.size() + teamFragment.selectedAllRounders.size() == 0) ||
                            (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() == 0))) {
                if (teamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 3)
                    && ((teamFragment.selectedKeepers.size() == 0)
                    && (teamFragment.selectedBowlers.size() >= 1)
                    && (teamFragment.selectedAllRounders.size() >= 1))) {
                // The no-keeper case here needs bowlers plus all-rounders of only four, not five.
                // Example: 6 batsmen, 2 bowlers and 2 all-rounders give 4, and the pick is
                // accepted.
                if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size()) >= 4) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedKeepers.size() < 1) {
                        return resources.getString(R.string.pick_1_wk);
                    }
                }
            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 3)
                    && ((teamFragment.selectedKeepers.size() >= 1)
                    && (teamFragment.selectedBowlers.size() >= 1)
                    && (teamFragment.selectedAllRounders.size() == 0))) {
                if ((teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size()) >= 4) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedAllRounders.size() < 1) {
                        return resources.getString(R.string.atleast_1_alr);
                    }
                }
            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 3)
                    && ((teamFragment.selectedKeepers.size() >= 1)
                    && (teamFragment.selectedBowlers.size() == 0)
                    && (teamFragment.selectedAllRounders.size() >= 1))) {

                if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedKeepers.size())
                        >= 4) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedBowlers.size() < 1) {
                        return resources.getString(R.string.bowl_missing_1);
                    }
                }
            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 2)
                    && ((teamFragment.selectedKeepers.size() == 0)
                    && (teamFragment.selectedBowlers.size() >= 1)
                    && (teamFragment.selectedAllRounders.size() >= 1))) {
                // With exactly three batsmen, these patterns leave seven for the other two roles,
                // which meets six.
                if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size())
                        >= 6) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedKeepers.size() < 1) {
                        return resources.getString(R.string.pick_1_wk);
                    }
                }

            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 2)
                    && ((teamFragment.selectedKeepers.size() >= 1)
                    && (teamFragment.selectedBowlers.size() >= 1)
                    && (teamFragment.selectedAllRounders.size() == 0))) {
                if ((teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size()) >= 6) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedAllRounders.size() < 1) {
                        return resources.getString(R.string.atleast_1_alr);
                    }
                }
            } else if (teamActivity.selectedPlayers.size() == 10
                    && (teamFragment.selectedBatsmen.size() > 2)
                    && ((teamFragment.selectedKeepers.size() >= 1)
                    && (teamFragment.selectedBowlers.size() == 0)
                    && (teamFragment.selectedAllRounders.size() >= 1))) {
                if ((teamFragment.selectedAllRounders.size() + teamFragment.selectedKeepers.size())
                        >= 6) {
                    updateSelectionState(position, pos, true);
                } else {
                    if (teamFragment.selectedBowlers.size() < 1) {
                        return resources.getString(R.string.bowl_missing_1);
                    }
                }
            } else {
                // Accepted picks here pass true, so updateSelectionState asks the parent for
                // validateTeamFormatC rather than format A or B.
                updateSelectionState(position, pos, true);
            }
            return "";
        }
        // Condition when team_creation_status is not 1
        else {

            if ((teamActivity.selectedPlayers.size() > 11)) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }

            // Summed with the candidate included and compared with 100 at the end of the chain
            // below.
            float totalPlayersCredits = 0f;

            for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
                sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);
                totalPlayersCredits = totalPlayersCredits + sllectedPlayerCredits;

                if (teamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    teamACount++;
                } else {
                    teamBCount++;
                }
            }

            if (teamACount > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (teamBCount > 7) {
                return resources.getString(R.string.max_7_player);
            }

            /* Checking role limits */

            if (teamFragment.selectedBatsmen.size() > 6) {
                return resources.getString(R.string.not_5_batsmen);

            } else if (teamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) +
                        " \n " + resources.getString(R.string.who_will_score_runs);

            } else if (teamFragment.selectedAllRounders.size() > 4) {
                // In this rule set, all-rounders and keepers are each capped at four.
                return resources.getString(R.string.not_more_then_3_alr);

            } else if (teamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);
            }


            // These branches cover a team already heavy in one role and in batsmen, where the
            // remaining slots are needed for the other roles; they apply at any team size.
            // Example: 4 keepers and 4 batsmen with no all-rounder give atleast_1_alr; with one
            // all-rounder and two bowlers they give bowl_missing.
            if ((teamFragment.selectedKeepers.size() == 4) && (teamFragment.selectedBatsmen.size() > 3)) {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);

                } else if (teamFragment.selectedBowlers.size() < 3) {

                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedAllRounders.size() == 4) && (teamFragment.selectedBatsmen.size() > 3)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedBowlers.size() == 6) && (teamFragment.selectedBatsmen.size() > 3)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else if ((teamFragment.selectedKeepers.size() == 3) && (teamFragment.selectedBatsmen.size() > 4)) {
                // For a role count one lower, the batsman threshold is one higher. Keepers or
                // all-rounders plus batsmen therefore total at least eight in each step (4 with
                // over 3, 3 with over 4, 2 with over 5), and bowlers plus batsmen at least ten.
                if (teamFragment.selectedAllRounders.size() < 1) {

                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedAllRounders.size() == 3) && (teamFragment.selectedBatsmen.size() > 4)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedBowlers.size() == 5) && (teamFragment.selectedBatsmen.size() > 4)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((teamFragment.selectedKeepers.size() == 2) && (teamFragment.selectedBatsmen.size() > 5)) {
                if (teamFragment.selectedAllRounders.size() < 1) {

                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedAllRounders.size() == 2) && (teamFragment.selectedBatsmen.size() > 5)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if ((teamFragment.selectedBowlers.size() == 4) && (teamFragment.selectedBatsmen.size() > 5)) {
                if (teamFragment.selectedKeepers.size() < 1) {

                    return resources.getString(R.string.pick_1_wk);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if (teamActivity.selectedPlayers.size() == 11 && (teamFragment.selectedKeepers.size() < 1)) {
                return resources.getString(R.string.pick_1_wk);
            } else if (teamActivity.selectedPlayers.size() == 11 && (teamFragment.selectedAllRounders.size() < 1)) {
                return resources.getString(R.string.atleast_1_alr);
            } else if ((teamActivity.selectedPlayers.size() == 9) && (teamFragment.selectedBowlers.size() == 0)) {
                return resources.getString(R.string.bowl_missing);
            } else if ((teamActivity.selectedPlayers.size() == 9) && (teamFragment.selectedBatsmen.size() == 0)) {
                return resources.getString(R.string.bat_missing);
            } else if ((teamActivity.selectedPlayers.size() == 10) && (teamFragment.selectedBowlers.size() == 1)) {
                return resources.getString(R.string.bowl_missing);
            } else if ((teamActivity.selectedPlayers.size() == 10) && (teamFragment.selectedBatsmen.size() == 1)) {
                return resources.getString(R.string.bat_missing);
            } else if ((teamActivity.selectedPlayers.size() == 11) && (teamFragment.selectedBowlers.size() == 2)) {
                return resources.getString(R.string.bowl_missing);
            } else if ((teamActivity.selectedPlayers.size() == 11) && (teamFragment.selectedBatsmen.size() == 2)) {
                return resources.getString(R.string.bat_missing);
            } else if (totalPlayersCredits > 100) {
                return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
            } else {
                // togglePlayerSelection always passes "BATSMAN", so this runs for every pick that
                // gets here; the flag turns on and the parent checks format C.
                if (position.equals("BATSMAN")) {
                    if (teamFragment.playingBatsmen.get(pos).isSelected) {
                        teamFragment.playingBatsmen.get(pos).isSelected = false;
                    } else {
                        teamFragment.playingBatsmen.get(pos).isSelected = true;
                    }
                    adapter.notifyDataSetChanged();
                    teamFragment.validateTeamFormatC();
                }
                return "";

            }
            // Reached when a heavy-role branch matched but found both of its roles present; the
            // pick is accepted without flipping the flag here, and togglePlayerSelection then
            // marks it selected.
            return "";
        }
    }

    /* Validation for classic tourney teams, at most 7 players from one team */
    public final String validateTourneyTeam(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {
        // Same rules as the second rule set of validateTeamCreationRules, except that sides are
        // counted by team_key in teamKeys rather than by short name.
        float totalPlayersCredits = 0f;

        if ((teamActivity.selectedPlayers.size() > 11)) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }

        // Counts persist on the activity, so they are zeroed before this recount.
        for (int i = 0; i < (teamActivity.teamKeys.size()); i++) {
            teamActivity.teamKeys.get(i).count = 0;
        }

        // Adds up credits and refuses the pick as soon as any team key passes seven.
        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            totalPlayersCredits = totalPlayersCredits + Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);

            for (int j = 0; j < (teamActivity.teamKeys.size()); j++) {

                if (teamActivity.teamKeys.get(j).team_key.equals(teamActivity.selectedPlayers.get(i).team_key)) {
                    teamActivity.teamKeys.get(j).count++;
                    if (teamActivity.teamKeys.get(j).count > 7) {
                        return resources.getString(R.string.max_7_player);
                    }
                }
            }
        }


        // Role caps and heavy-role branches as in the second rule set of
        // validateTeamCreationRules.
        if (teamFragment.selectedBatsmen.size() > 6) {
            return resources.getString(R.string.not_5_batsmen);

        } else if (teamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) +
                    " \n " + resources.getString(R.string.who_will_score_runs);

        } else if (teamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_then_3_alr);

        } else if (teamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.only_1_wk);
        }


        if ((teamFragment.selectedKeepers.size() == 4) && (teamFragment.selectedBatsmen.size() > 3)) {
            if (teamFragment.selectedAllRounders.size() < 1) {

                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {

                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedAllRounders.size() == 4) && (teamFragment.selectedBatsmen.size() > 3)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedBowlers.size() == 6) && (teamFragment.selectedBatsmen.size() > 3)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else if ((teamFragment.selectedKeepers.size() == 3) && (teamFragment.selectedBatsmen.size() > 4)) {
            if (teamFragment.selectedAllRounders.size() < 1) {

                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedAllRounders.size() == 3) && (teamFragment.selectedBatsmen.size() > 4)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedBowlers.size() == 5) && (teamFragment.selectedBatsmen.size() > 4)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((teamFragment.selectedKeepers.size() == 2) && (teamFragment.selectedBatsmen.size() > 5)) {
            if (teamFragment.selectedAllRounders.size() < 1) {

                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedAllRounders.size() == 2) && (teamFragment.selectedBatsmen.size() > 5)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if ((teamFragment.selectedBowlers.size() == 4) && (teamFragment.selectedBatsmen.size() > 5)) {
            if (teamFragment.selectedKeepers.size() < 1) {

                return resources.getString(R.string.pick_1_wk);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if (teamActivity.selectedPlayers.size() == 11 && (teamFragment.selectedKeepers.size() < 1)) {
            return resources.getString(R.string.pick_1_wk);
        } else if (teamActivity.selectedPlayers.size() == 11 && (teamFragment.selectedAllRounders.size() < 1)) {
            return resources.getString(R.string.atleast_1_alr);
        } else if ((teamActivity.selectedPlayers.size() == 9) && (teamFragment.selectedBowlers.size() == 0)) {
            return resources.getString(R.string.bowl_missing);
        } else if ((teamActivity.selectedPlayers.size() == 9) && (teamFragment.selectedBatsmen.size() == 0)) {
            return resources.getString(R.string.bat_missing);
        } else if ((teamActivity.selectedPlayers.size() == 10) && (teamFragment.selectedBowlers.size() == 1)) {
            return resources.getString(R.string.bowl_missing);
        } else if ((teamActivity.selectedPlayers.size() == 10) && (teamFragment.selectedBatsmen.size() == 1)) {
            return resources.getString(R.string.bat_missing);
        } else if ((teamActivity.selectedPlayers.size() == 11) && (teamFragment.selectedBowlers.size() == 2)) {
            return resources.getString(R.string.bowl_missing);
        } else if ((teamActivity.selectedPlayers.size() == 11) && (teamFragment.selectedBatsmen.size() == 2)) {
            return resources.getString(R.string.bat_missing);
        } else if (totalPlayersCredits > 100) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
        } else {
            if (position.equals("BATSMAN")) {
                if (teamFragment.playingBatsmen.get(pos).isSelected) {
                    teamFragment.playingBatsmen.get(pos).isSelected = false;
                } else {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                teamFragment.validateTeamFormatC();
            }
            return "";
        }
        // Reached when a heavy-role branch matched with both of its roles present;
        // togglePlayerSelection then marks the pick.
        return "";
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onNetworkCallCompleted(String response, String extraParams) {
        AppUtils.logDebug("Network_success", response + " " + extraParams);
        try {
            // The dialog is closed before parsing, so a parse failure does not leave it on screen.
            dismissProgressDialog();
            // The bean is parsed from extraParams, not from the response text; any exception in
            // this block shows the generic error alert.
            BaseResponseBean responseBean = PlayerInfoResponseBean.fromJson(extraParams);
            if (responseBean != null) {
                int code = responseBean.code;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String response, String errrorReason) {
        // Closes the dialog opened in onNetworkCallInitiated, then logs and shows a generic alert.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", response + " " + errrorReason);
        new DialogHelper().showAlertMessage(mActivity,
                getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String response) {
        // Stored so the completion and error callbacks can close it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String whichPosition, MatchPlayers mMatchPlayer) {

        // An info tap opens the details screen; a tap on the card or the add button toggles the
        // pick.
        if (v.getId() == R.id.tv_see_full_info) {
            try {
                clickedView = v;
                selectedPlayer = mMatchPlayer;
                playerRoleType = whichPosition;
                selectedPosition = position;
                // The adapter must have set each tag on this view. A missing tag makes toString
                // throw a NullPointerException, caught below, and the details are not opened;
                // fields set before the failing tag keep their new values.
                playerForm = v.getTag(R.id.player_form).toString();
                playerAvgPoint = v.getTag(R.id.player_point_avg).toString();
                playerPointVenue = v.getTag(R.id.player_point_venue).toString();
                playerPointVenueHeader = v.getTag(R.id.player_point_venue_header).toString();
                playerPositionHeader = v.getTag(R.id.player_position_header).toString();
                playerPosition = v.getTag(R.id.player_position).toString();
                chosenBy = v.getTag(R.id.player_choosen_by).toString();
                playerFormTextColor = v.getTag(R.id.player_form_txt_clor).toString();

                openPlayerDetails(mMatchPlayer);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (v.getId() == R.id.material_card || v.getId() == R.id.iv_add) {
            // Rows of other roles are ignored here even if their click reaches this listener.
            if (whichPosition.equals("BATSMAN")) {
                togglePlayerSelection(position, mMatchPlayer.player_credits);
            }
        }

    }

    public void showConfirmationDialog(String messages, String whichPosition, int pos) {

        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_confirmation_player, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.CustomBottomSheetDialogTheme);

        bottomSheetDialog.setContentView(view);
        // Not cancelable, so the sheet closes only through its close, cancel or confirm button.
        bottomSheetDialog.setCancelable(false);
        TextView tvMessage = bottomSheetDialog.findViewById(R.id.tv_description);
        ImageView ivImage = bottomSheetDialog.findViewById(R.id.iv_image);

        tvMessage.setText(messages);
        ivImage.setImageResource(R.mipmap.ic_bowler_confirmation);
        // Close and cancel run the same undo: drop the tail of both lists, clear the flag, re-run
        // the parent's check for the format and refresh the count.
        bottomSheetDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whichPosition.equals("BATSMAN")) {
                    try {
                        // Relies on the candidate still being the last element of both lists, as
                        // togglePlayerSelection left it.
                        teamActivity.selectedPlayers.remove(teamActivity.selectedPlayers.size() - 1);
                        teamFragment.selectedBatsmen.remove(teamFragment.selectedBatsmen.size() - 1);
                        teamFragment.playingBatsmen.get(pos).isSelected = false;

                        adapter.notifyDataSetChanged();

                        // Re-checks with the parent's validator for the format, since the team has
                        // changed back.
                        if (teamFragment.isBasicFormat) {
                            teamFragment.validateTeamFormatC();
                        } else {
                            if (gameType.equals("2")) {
                                teamFragment.validateBattingTeam();
                            } else if (gameType.equals("3")) {
                                teamFragment.validateBowlingTeam();
                            }
                        }
                        // The count label was raised when the pick was appended, so it is updated
                        // again from the shortened list.
                        teamFragment.updateCountLabel(whichPosition, teamFragment.selectedBatsmen);
                    } catch (ArrayIndexOutOfBoundsException aio) {
                        aio.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                bottomSheetDialog.dismiss();

            }
        });
        // Same undo as the close button.
        bottomSheetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whichPosition.equals("BATSMAN")) {
                    try {
                        teamActivity.selectedPlayers.remove(teamActivity.selectedPlayers.size() - 1);
                        teamFragment.selectedBatsmen.remove(teamFragment.selectedBatsmen.size() - 1);
                        teamFragment.playingBatsmen.get(pos).isSelected = false;

                        adapter.notifyDataSetChanged();

                        if (teamFragment.isBasicFormat) {
                            teamFragment.validateTeamFormatC();
                        } else {
                            if (gameType.equals("2")) {
                                teamFragment.validateBattingTeam();
                            } else if (gameType.equals("3")) {
                                teamFragment.validateBowlingTeam();
                            }
                        }
                        teamFragment.updateCountLabel(whichPosition, teamFragment.selectedBatsmen);
                    } catch (ArrayIndexOutOfBoundsException aio) {
                        aio.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }


                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the pick, which is already in both lists and marked selected, and
                // only re-checks the team; hasPendingTeam is not set here.
                if (teamFragment.isBasicFormat) {
                    teamFragment.validateTeamFormatC();
                } else {
                    if (gameType.equals("2")) {
                        teamFragment.validateBattingTeam();
                    } else if (gameType.equals("3")) {
                        teamFragment.validateBowlingTeam();
                    }
                }
                bottomSheetDialog.dismiss();

            }
        });


        bottomSheetDialog.show();
    }

    /*
   Validation for batting fantasy teams
   *   */

    public final String validateBattingFantasy(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {
        float sllectedPlayerCredits;
        int teamACount = 0, teamBCount = 0;

        // Batting fantasy teams have five players, so a sixth pick is refused.
        if ((teamActivity.selectedPlayers.size() > 5)) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }

        float totalPlayersCredits = 0f;

        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);
            totalPlayersCredits = (totalPlayersCredits + sllectedPlayerCredits);
            // Sides are split by short name, and more than three from one side is refused.
            // Example: three from the first side plus a candidate from it makes 4.
            if (teamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                teamACount++;
            } else {
                teamBCount++;
            }
        }

        if (teamACount > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (teamBCount > 3) {
            return resources.getString(R.string.max_3_player);
        }


        /* Check if user  strat building bowling fantasy team */
        if (teamFragment.selectedBowlers.size() >= 1 && position.equals("BOWLER")) {
            // Guards picks made as "BOWLER"; this fragment passes "BATSMAN", so for its own calls
            // this never returns.
            return getResources().getString(R.string.this_is_batting_fantasy);
        }

        // The cap of 45 is checked on the total that includes the candidate.
        if (totalPlayersCredits > 45) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
        } else {
            if (position.equals("BATSMAN")) {
                if (teamFragment.playingBatsmen.get(pos).isSelected) {
                    teamFragment.playingBatsmen.get(pos).isSelected = false;
                } else {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                // validateBattingTeam is the parent's check for batting fantasy; the flip above
                // turns the candidate's flag on.
                teamFragment.validateBattingTeam();
            }
            return "";
        }
    }

    /*
    Validation for batting fantasy teams in tourney matches
    *   */

    public final String validateBattingFantasyTourney(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {

        // Tourney form of validateBattingFantasy: the same five-player and 45-credit rules, with
        // sides counted by team key.
        if ((teamActivity.selectedPlayers.size() > 5)) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }

        float totalPlayersCredits = 0f;


        // Counts persist on the activity, so they are zeroed before counting.
        for (int i = 0; i < (teamActivity.teamKeys.size()); i++) {
            teamActivity.teamKeys.get(i).count = 0;
        }


        // More than three from any team key is refused.
        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            totalPlayersCredits = (totalPlayersCredits + Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits));
            for (int j = 0; j < (teamActivity.teamKeys.size()); j++) {
                if (teamActivity.teamKeys.get(j).team_key.equals(teamActivity.selectedPlayers.get(i).team_key)) {
                    teamActivity.teamKeys.get(j).count++;
                    if (teamActivity.teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }

        /* Check if user  strat building bowling fantasy team */
        if (teamFragment.selectedBowlers.size() >= 1 && position.equals("BOWLER")) {
            return getResources().getString(R.string.this_is_batting_fantasy);
        }

        if (totalPlayersCredits > 45) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
        } else {
            if (position.equals("BATSMAN")) {
                if (teamFragment.playingBatsmen.get(pos).isSelected) {
                    teamFragment.playingBatsmen.get(pos).isSelected = false;
                } else {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                teamFragment.validateBattingTeam();
            }
            return "";
        }
    }

    /* Validation for bowling fantasy teams */

    public final String validateBowlingFantasy(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {

        float sllectedPlayerCredits;
        int teamACount = 0, teamBCount = 0;

        // A sixth pick is refused with the bowling fantasy message.
        if ((teamActivity.selectedPlayers.size() > 5)) {
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }

        float totalPlayersCredits = 0f;


        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            sllectedPlayerCredits = Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);
            totalPlayersCredits = (totalPlayersCredits + sllectedPlayerCredits);
            if (teamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                teamACount++;
            } else {
                teamBCount++;
            }
        }

        if (teamACount > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (teamBCount > 3) {
            return resources.getString(R.string.max_3_player);
        }

        /* Check if user  strat building batting fantasy team */
        if (teamFragment.selectedBatsmen.size() >= 1 && position.equals("BATSMAN")) {
            // Because togglePlayerSelection appends the candidate to selectedBatsmen first, this
            // list is never empty here. Every batsman pick that passes the size and side checks
            // therefore returns this text and goes to the confirmation sheet.
            return getResources().getString(R.string.this_is_bowling_fantasy);
        }

        // A pick is refused while exactly one keeper is chosen; for this fragment's calls, the
        // check above returns first.
        if (teamFragment.selectedKeepers.size() == 1) {
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        }


        if (totalPlayersCredits > 45) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
        } else {
            if (position.equals("BATSMAN")) {
                if (teamFragment.playingBatsmen.get(pos).isSelected) {
                    teamFragment.playingBatsmen.get(pos).isSelected = false;
                } else {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                teamFragment.validateBowlingTeam();
            }
            return "";
        }
    }

    /*    Validation for bowling fantasy teams in tourney matches  */

    public final String validateBowlingFantasyTourney(ArrayList<MatchPlayers> selectedPlayers, String position, int pos) {

        if ((teamActivity.selectedPlayers.size() > 5)) {
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }

        float totalPlayersCredits = 0f;

        for (int i = 0; i < (teamActivity.teamKeys.size()); i++) {
            teamActivity.teamKeys.get(i).count = 0;
        }


        // Same as validateBowlingFantasy, except that sides are counted by team key, at most three
        // each.
        for (int i = 0; i < (teamActivity.selectedPlayers.size()); i++) {
            totalPlayersCredits = (totalPlayersCredits + Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits));
            for (int j = 0; j < (teamActivity.teamKeys.size()); j++) {
                if (teamActivity.teamKeys.get(j).team_key.equals(teamActivity.selectedPlayers.get(i).team_key)) {
                    teamActivity.teamKeys.get(j).count++;
                    if (teamActivity.teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }

        /* Check if user  strat building batting fantasy team */
        if (teamFragment.selectedBatsmen.size() >= 1 && position.equals("BATSMAN")) {
            // Returned for every batsman pick that passes the checks above, as in
            // validateBowlingFantasy.
            return getResources().getString(R.string.this_is_bowling_fantasy);
        }

        if (teamFragment.selectedKeepers.size() == 1) {
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        }


        if (totalPlayersCredits > 45) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - totalPlayersCredits));
        } else {
            if (position.equals("BATSMAN")) {
                if (teamFragment.playingBatsmen.get(pos).isSelected) {
                    teamFragment.playingBatsmen.get(pos).isSelected = false;
                } else {
                    teamFragment.playingBatsmen.get(pos).isSelected = true;
                }
                adapter.notifyDataSetChanged();
                teamFragment.validateBowlingTeam();
            }
            return "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 5024 with RESULT_OK; any other result leaves the picks
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 5024) {
            if (data != null) {
                // The DATA extra is an index into playingBatsmen; -1 means it was absent, and then
                // nothing is toggled.
                final int mPosition = data.getIntExtra("DATA", -1);
                if (mPosition != -1) {
                    selectedPosition = mPosition;
                    // The player's own credits are passed on for the cap check.
                    togglePlayerSelection(mPosition,
                            teamFragment.playingBatsmen.get(mPosition).player_credits);
                }
            } else {
                // Without data, the last info-tapped row is toggled. This needs selectedPlayer and
                // selectedPosition from an earlier info tap, since before one selectedPlayer is
                // null and selectedPosition is -1.
                togglePlayerSelection(selectedPosition, selectedPlayer.player_credits);
            }
        }
    }

    public final void openPlayerDetails(MatchPlayers bean) {
        // Saved on the activity so selectPlayerAtPosition can later toggle this same row.
        teamActivity.selectedIndex = selectedPosition;
        Bundle bundle = new Bundle();
        // The bean travels by Java serialization under matchplayer_bean; the string keys carry the
        // tag values from the clicked row.
        bundle.putSerializable("matchplayer_bean", bean);
        bundle.putString("player_role_type", playerRoleType);
        bundle.putString("player_form", playerForm);
        bundle.putString("player_point_venue", playerPointVenue);
        bundle.putString("playerpointvenue_header", playerPointVenueHeader);
        bundle.putString("player_avg_point", playerAvgPoint);
        bundle.putString("player_position", playerPosition);
        bundle.putString("player_position_header", playerPositionHeader);
        // selectedPosition must be a valid index into playingBatsmen. It is set from the
        // clicked row before this runs.
        bundle.putString("player_name", teamFragment.playingBatsmen.get(selectedPosition).player_name);
        // The image is the activity's teamImagesPath followed by the player's photo name.
        bundle.putString("player_image", ((CreateTeamActivity) mActivity).teamImagesPath + teamFragment.playingBatsmen.get(selectedPosition).player_photo);
        bundle.putString("player_team", teamFragment.playingBatsmen.get(selectedPosition).team_short_name);
        bundle.putString("player_choosenby", chosenBy);
        bundle.putString("playerformtextcolor", playerFormTextColor);
        bundle.putString("player_role", teamFragment.playingBatsmen.get(selectedPosition).player_playing_role);
        bundle.putString("starting_point", teamFragment.playingBatsmen.get(selectedPosition).last_5_fantacy_breakup_points_starting);
        bundle.putString("batting_point", teamFragment.playingBatsmen.get(selectedPosition).last_5_fantacy_breakup_points_batting);
        bundle.putString("bowling_fielding_point", teamFragment.playingBatsmen.get(selectedPosition).last_5_fantacy_breakup_points_bowlling);
        ((BrareNoApplication) mActivity.getApplicationContext()).setSelectedPlayerList(((CreateTeamActivity) mActivity).selectedPlayers);
        ((BrareNoApplication) mActivity.getApplicationContext()).setPlayerList(teamFragment.playingBatsmen);
        // is_child_match is true only when parentMatchKey is non-empty; TextUtils.isEmpty also
        // treats null as empty.
        if (TextUtils.isEmpty(((CreateTeamActivity) mActivity).parentMatchKey)) {
            bundle.putBoolean("is_child_match", false);
        } else {
            bundle.putBoolean("is_child_match", true);
        }
        // The activity opens the detail screen from this bundle.
        teamActivity.showPlayerStates(bundle);
    }

    /*
    Toggles the player's selection and re-validates the team for the current format
    * */
    public final void updateSelectionState(String position, int pos, boolean tenPlayer) {
        // Only BATSMAN rows belong to this list, so any other position changes nothing.
        if (position.equals("BATSMAN")) {
            // Flips rather than sets the flag; callers reach it once per pick while the flag is
            // still off, so it turns the candidate on.
            if (teamFragment.playingBatsmen.get(pos).isSelected) {
                teamFragment.playingBatsmen.get(pos).isSelected = false;
            } else {
                teamFragment.playingBatsmen.get(pos).isSelected = true;
            }
            adapter.notifyDataSetChanged();
            // tenPlayer true, passed by validateTeamCreationRules, asks for format C. Otherwise
            // secondInningsConfig "1" asks for format B, as from validateSevenPlayerTeam, and any
            // other value asks for format A, as from validateElevenPlayerTeam.
            if (tenPlayer) {
                teamFragment.validateTeamFormatC();
            } else {
                if (teamActivity.secondInningsConfig.equals("1")) {
                    teamFragment.validateTeamFormatB();
                } else {
                    teamFragment.validateTeamFormatA();
                }
            }
        }
    }
}
