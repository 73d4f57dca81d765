/*
 * Shows the bowler list inside the team-builder screen and decides whether tapping a bowler adds
 * them to or removes them from the user's fantasy team. Selection state lives outside this class:
 * the activity's selectedPlayers, the parent fragment's per-role lists (selectedBowlers,
 * selectedBatsmen and the rest) and each player's isSelected flag, and every change here must keep
 * all three in step. A tap reaches togglePlayerSelection, which either undoes a pick, or checks
 * credits, appends the player to both lists and hands off to one validator chosen by innings mode,
 * format, match type and tourney flag. A validator returns an empty string to accept, usually
 * after flipping the flag and asking the parent to re-check the whole team, or a message that
 * makes the caller roll the append back or ask for confirmation. The fragment also opens the
 * player details screen, handles its result, and shows a progress dialog around network calls.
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

import app.adapters.SelectPlayerAdapter;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.brareno.Activities.BrareNoApplication;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * Serves as both the adapter's click listener and the network callback; taps and the
 * details-screen result all feed the same selection path.
 */
public class BowlerPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

    public RecyclerView recyclerView;
    public SelectPlayerAdapter adapter;
    /**
     * Current progress dialog, or null when none is showing.
     */
    public Dialog progressDialog;
    /**
     * Set by casts in initVariables, which assume the host is a CreateTeamActivity and the parent
     * a CreateTeamFragment; any other host fails there with ClassCastException.
     */
    public CreateTeamActivity createTeamActivity;
    public CreateTeamFragment createTeamFragment;
    public Resources resources;
    /**
     * Fantasy type copied from the activity; outside the basic format and innings mode, "2" routes
     * to the batting-fantasy validator and filter and "3" to the bowling ones, while any other
     * value gets no validator and the pick is accepted.
     */
    public String matchType;

    /**
     * Adapter position of the bowler whose details were last opened, or -1 before any;
     * onActivityResult falls back to it when the result carries no Intent.
     */
    public int selectedIndex = -1;
    /**
     * Kept as a string; "1" swaps each by-team validator for its tourney variant, which counts
     * players per team key rather than splitting them by team A's short name.
     */
    public String isTourney = "0";

    @Override
    public void initVariables() {
        // Replaces the "0" default with the application's value every time variables are
        // initialised.
        isTourney = ((BrareNoApplication) BrareNoApplication.getAppContext()).getIsTourney();
        createTeamActivity = (CreateTeamActivity) mActivity;
        // getParentFragment() returns null when the fragment is not nested, and the first later
        // use of createTeamFragment would then throw NullPointerException.
        createTeamFragment = (CreateTeamFragment) getParentFragment();
        matchType = ((CreateTeamActivity) mActivity).fantasyType;
        resources = getContext().getResources();

        // The adapter is built over playingBowlers with the "BOWLER" role, so the positions it
        // reports index playingBowlers throughout this class. recyclerView must already be set by
        // initViews.
        adapter = new SelectPlayerAdapter(mActivity, this, createTeamFragment.playingBowlers, matchType, ((CreateTeamActivity) mActivity).showPlaying22, "BOWLER");
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void initViews() {
        // getView() is null until onCreateView has returned, so this lookup must run after the
        // layout is inflated.
        recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Toggles the bowler at the activity's selectedIndex, which openPlayerDetails sets, so it acts
     * on the player whose details were last opened; the credit string comes from the caller, not
     * from that player.
     */
    public void selectPlayer(String playerCredit) {
        togglePlayerSelection(createTeamActivity.selectedIndex, playerCredit);
    }

    /**
     * Redraws the bowler rows and, when the compare fragment is attached, makes it re-read the
     * selection and drop picked players from its other lists.
     */
    public void refreshPlayerList() {
        adapter.notifyDataSetChanged();
        // isAdded() skips a compare fragment that exists but is not attached to the activity.
        if (createTeamActivity.comparePlayerFragment != null && createTeamActivity.comparePlayerFragment.isAdded()) {
            createTeamActivity.comparePlayerFragment.refreshSelectedPlayer();
            createTeamActivity.comparePlayerFragment.removeSelectedFromOthers();
        }
    }

    /**
     * Entry point for every add or remove of a bowler. index must be a valid playingBowlers
     * position and playerCredit must parse as a float, or the method throws before any list
     * changes. Removal is unconditional; adding passes a credit ceiling check and then one
     * validator. The role count label is refreshed at the end on every path except the
     * credit-ceiling early return.
     */
    public final void togglePlayerSelection(int index, String playerCredit) {
        // Deselect path: removes by object equality from both selection lists, clears the flag,
        // then re-runs the parent filter matching the current format (all-rounder filter in basic
        // format, batting for type "2", bowling for type "3").
        if (createTeamFragment.playingBowlers.get(index).isSelected) {
            // Marks the team as changed for the activity; removal runs no validator.
            createTeamActivity.hasPendingTeam = true;
            createTeamActivity.selectedPlayers.remove(createTeamFragment.playingBowlers.get(index));
            createTeamFragment.selectedBowlers.remove(createTeamFragment.playingBowlers.get(index));
            createTeamFragment.playingBowlers.get(index).isSelected = false;
            adapter.notifyDataSetChanged();
            if (createTeamFragment.isBasicFormat) {
                createTeamFragment.applyAllRounderFilter();
            } else if (matchType.equals("2")) {
                createTeamFragment.applyBattingFilter();
            } else if (matchType.equals("3")) {
                createTeamFragment.applyBowlingFilter();
            }
        } else {

            // Credit total the team would have with this bowler, taken before the player is
            // appended: the candidate's credit plus the sum over everyone already selected.
            // Example: ten players worth 92 and a candidate worth 9.5 give 101.5.
            float totalPlrCredits = Float.parseFloat(playerCredit);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalPlrCredits = totalPlrCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            // Ceilings apply only while the team is short of full size. In the basic format: 64
            // credits while fewer than 7 are picked when both innings flags are "1", otherwise 100
            // while fewer than 11; outside it, 45 while fewer than 5. The message shows what was
            // left before this pick; with the numbers above, 100 - 101.5 + 9.5 = 8.0. At or above
            // that size the validator's own size check takes over.
            if (createTeamFragment.isBasicFormat) {
                if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1") && createTeamActivity.secondInningsConfig.equals("1")) {
                    if (createTeamActivity.selectedPlayers.size() < 7 && totalPlrCredits > 64) {
                        String maxedOut = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), 64 - totalPlrCredits + Float.parseFloat(playerCredit));
                        new DialogHelper().showErrorSnackbar(mActivity, false, maxedOut);
                        // Returning here leaves both lists and the flag untouched, so nothing
                        // needs undoing, and the count label is not refreshed.
                        return;
                    }
                } else {
                    if (createTeamActivity.selectedPlayers.size() < 11 && totalPlrCredits > 100) {
                        String maxedOut = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), 100 - totalPlrCredits + Float.parseFloat(playerCredit));
                        new DialogHelper().showErrorSnackbar(mActivity, false, maxedOut);
                        return;
                    }
                }
            } else {
                if (createTeamActivity.selectedPlayers.size() < 5 && totalPlrCredits > 45) {
                    String maxedOut = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), 45 - totalPlrCredits + Float.parseFloat(playerCredit));
                    new DialogHelper().showErrorSnackbar(mActivity, false, maxedOut);
                    return;
                }
            }

            // Appended before validation so each validator sees the team including the candidate;
            // a rejection later undoes this by removing the last element of each list, which
            // relies on these two appends being the most recent.
            createTeamActivity.selectedPlayers.add(createTeamFragment.playingBowlers.get(index));
            createTeamFragment.selectedBowlers.add(createTeamFragment.playingBowlers.get(index));
            adapter.notifyDataSetChanged();

            // Stays empty, which accepts the pick, when no branch below applies, for example a
            // match type other than "2" or "3" outside the basic format and innings mode.
            String result = "";

            // Innings mode is checked first and overrides both the basic-format and match-type
            // choices; within it, secondInningsConfig "1" selects the 7-player rules.
            if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
                if (createTeamActivity.secondInningsConfig.equals("1")) {
                    result = validateSecondInningSelection(createTeamActivity.selectedPlayers, "BOWLER", index);
                } else {
                    result = validateSelection(createTeamActivity.selectedPlayers, "BOWLER", index);
                }

            } else if (createTeamFragment.isBasicFormat) {
                if (isTourney.equals("1"))
                {
                    result = validateTourneySelection(createTeamActivity.selectedPlayers, "BOWLER", index);
                }
                else
                {
                    result = validateSelectionByTeam(createTeamActivity.selectedPlayers, "BOWLER", index);
                }
            } else if (matchType.equals("2")) {
                if (isTourney.equals("1"))
                {
                    result = validateBattingFantasyTourney(createTeamActivity.selectedPlayers, "BOWLER", index);
                }
                else
                {
                    result = validateBattingFantasy(createTeamActivity.selectedPlayers, "BOWLER", index);
                }

            } else if (matchType.equals("3")) {
                if (isTourney.equals("1"))
                {
                    result = validateBowlingFantasyTourney(createTeamActivity.selectedPlayers, "BOWLER", index);
                }
                else
                {
                    result = validateBowlingFantasy(createTeamActivity.selectedPlayers, "BOWLER", index);
                }
            }

            // Validators return the literal "" to accept; any other text is either the
            // batting-fantasy prompt, which keeps the pick pending confirmation, or an error that
            // rolls the pick back.
            if (result != "") {

                // For the prompt, the bowler stays in both lists with its flag set while the
                // bottom sheet asks the user; its buttons either undo the append or keep it. A
                // bowler that passes the size and side limits in a batting-fantasy validator lands
                // here, because selectedBowlers already holds the candidate.
                if (result.equals(getResources().getString(R.string.this_is_batting_fantasy))) {
                    createTeamFragment.playingBowlers.get(index).isSelected = true;
                    adapter.notifyDataSetChanged();
                    showConfirmationDialog(result, "BOWLER", index);
                } else {
                    // Uses the int overload to drop the candidate appended above; isSelected was
                    // never set on a rejecting path, so the row stays unselected.
                    createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                    createTeamFragment.selectedBowlers.remove(createTeamFragment.selectedBowlers.size() - 1);
                    new DialogHelper().showErrorSnackbar(mActivity, false, result);
                }


            } else {
                // Sets the flag outright rather than toggling, so it ends true whether or not the
                // validator already flipped it; some accepting branches, such as a matched
                // composition row in validateSelectionByTeam, return without touching the flag.
                createTeamActivity.hasPendingTeam = true;
                createTeamFragment.playingBowlers.get(index).isSelected = true;
            }

        }
        // Refreshes the parent's bowler count from selectedBowlers after removals, accepted picks,
        // pending confirmations and rolled-back rejections alike.
        createTeamFragment.updateCountLabel("BOWLER", createTeamFragment.selectedBowlers);
    }


    /**
     * Validator for innings fantasy when secondInningsConfig is not "1": an 11-player team, at
     * most 10 from one team and at most 6 in any role. It reads the shared lists rather than its
     * players argument, returns the first broken rule as a message, and on acceptance calls
     * toggleBowlerSelection with isBasicFormat false, which leads to format A re-validation.
     */
    public final String validateSelection(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        // The candidate is already in the list, so this fires on the twelfth pick: a full team of
        // 11 plus one gives 12 > 11.
        if (createTeamActivity.selectedPlayers.size() > 11) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }
        float tPlayerCredits = 0;
        // teamKeys counts are shared state on the activity, so they are zeroed and recounted on
        // every call; an early return below leaves partial counts, which the next call zeroes
        // again. Example: ten picks from one team plus an eleventh from it reaches 11 > 10 and
        // returns the per-team message.
        for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
            createTeamActivity.teamKeys.get(i).count = 0;
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredits = tPlayerCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                    createTeamActivity.teamKeys.get(j).count = createTeamActivity.teamKeys.get(j).count + 1;
                    if (createTeamActivity.teamKeys.get(j).count > 10) {
                        return resources.getString(R.string.max_10_player);
                    }
                }
            }
        }

        // Each role is capped at 6, checked in the order batsmen, bowlers, all-rounders, keepers,
        // so only the first breach is reported.
        if (createTeamFragment.selectedBatsmen.size() > 6) {
            return resources.getString(R.string.not_5_batsmen);

        } else if (createTeamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);

        } else if (createTeamFragment.selectedAllRounders.size() > 6) {
            return resources.getString(R.string.not_more_then_6_alr);

        } else if (createTeamFragment.selectedKeepers.size() > 6) {
            return resources.getString(R.string.only_6_wk);

        } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBatsmen.size() < 1
                || createTeamFragment.selectedKeepers.size() < 1 || createTeamFragment.selectedAllRounders.size() < 1)) {

            // A full team of 11 must include at least one batsman, keeper and all-rounder; the
            // first missing role in that order is named.
            if (createTeamFragment.selectedBatsmen.size() < 1) {
                return resources.getString(R.string.bat_missing_1);

            } else if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else if (createTeamActivity.selectedPlayers.size() == 10 && (
                ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) == 0) ||
                        ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) == 0) ||
                        ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedKeepers.size()) == 0))) {

            // With 10 picked only one slot remains, so any pair of these three roles summing to
            // zero means two roles are missing. Example: 6 bowlers and 4 batsmen leave keepers
            // plus all-rounders at 0, and the keeper message is returned first.
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedBatsmen.size() < 1) {
                return resources.getString(R.string.bat_missing_1);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() == 0)
                && (createTeamFragment.selectedAllRounders.size() >= 1)) {

            // The six 10-player branches here each cover one missing role among keeper, batsman
            // and all-rounder, first with more than 3 bowlers and then with more than 2; the first
            // match wins. Each accepts when the two present roles total at least 5 (6 in the later
            // group) and otherwise asks for the missing role. Example: 4 bowlers, 3 batsmen, 3
            // all-rounders and no keeper total 6, which accepts.
            if ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) >= 5) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            } else if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);
            }


        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                && (createTeamFragment.selectedBatsmen.size() == 0) && (createTeamFragment.selectedKeepers.size() >= 1)
                && (createTeamFragment.selectedAllRounders.size() >= 1)) {

            if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) >= 5) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            } else if (createTeamFragment.selectedBatsmen.size() < 1) {
                return resources.getString(R.string.bat_missing_1);
            }


        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() >= 1)
                && (createTeamFragment.selectedAllRounders.size() == 0)) {

            if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedBatsmen.size()) >= 5) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }


        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() == 0)
                && (createTeamFragment.selectedAllRounders.size() >= 1)) {

            if ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) >= 6) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            } else if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);
            }


        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                && (createTeamFragment.selectedBatsmen.size() == 0) && (createTeamFragment.selectedKeepers.size() >= 1)
                && (createTeamFragment.selectedAllRounders.size() >= 1)) {

            if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) >= 6) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            } else {
                if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }
            }


        } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() >= 1)
                && (createTeamFragment.selectedAllRounders.size() == 0)) {

            if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedBatsmen.size()) >= 6) {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else {

            // No rule applied, so the pick is accepted and the parent re-checks the whole team.
            toggleBowlerSelection(fromPosition, listSelectionIndex, false);

        }

        // Also reached after an accepting toggle in any branch above; only the explicit returns
        // carry a message.
        return "";
    }

    /**
     * Second-innings validator: at most 7 players, at most 6 from one team, role caps of 5
     * batsmen, 5 bowlers, 4 all-rounders and 4 keepers, and at 7 players at least one batsman and
     * one bowler. Acceptance calls toggleBowlerSelection with isBasicFormat false, which leads to
     * format B because secondInningsConfig is "1" whenever this validator is chosen.
     */
    public final String validateSecondInningSelection(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        if (createTeamActivity.selectedPlayers.size() > 7) {
            return resources.getString(R.string.select_cvc_next_botton_msg_second_inning);
        }
        float tPlayerCredits = 0;
        for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
            createTeamActivity.teamKeys.get(i).count = 0;
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredits = tPlayerCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                    createTeamActivity.teamKeys.get(j).count = createTeamActivity.teamKeys.get(j).count + 1;
                    // Same zero-and-recount of the shared teamKeys as in validateSelection, with
                    // the per-team limit lowered to 6.
                    if (createTeamActivity.teamKeys.get(j).count > 6) {
                        return resources.getString(R.string.max_6_player);
                    }
                }
            }
        }
        if (createTeamFragment.selectedBatsmen.size() > 5) {
            return resources.getString(R.string.not_morethan_5_batsmen);

        } else if (createTeamFragment.selectedBowlers.size() > 5) {
            return resources.getString(R.string.not_more_than_5_bowler) + " \n " + resources.getString(R.string.who_will_score_runs);

        } else if (createTeamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_than_4_allrounder);

        } else if (createTeamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.not_morethan_4_wicketkeeper);

        } else if (createTeamActivity.selectedPlayers.size() == 6) {

            // At 6 picks a message is returned only when both batsmen and bowlers are absent;
            // since a bowler has just been appended, a call from this fragment takes the accepting
            // branch.
            if ((createTeamFragment.selectedBatsmen.size() == 0) && (createTeamFragment.selectedBowlers.size() == 0)) {
                if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }
                if (createTeamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            }

        } else if (createTeamActivity.selectedPlayers.size() == 7) {

            // At the full 7 either role missing is an error, batsmen reported first; example: 7
            // picks with no batsman return the batsman message.
            if ((createTeamFragment.selectedBatsmen.size() == 0) || (createTeamFragment.selectedBowlers.size() == 0)) {
                if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }
                if (createTeamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else {
                toggleBowlerSelection(fromPosition, listSelectionIndex, false);
            }

        } else {
            // Below 6 picks only the caps above apply.
            toggleBowlerSelection(fromPosition, listSelectionIndex, false);
        }

        return "";
    }

    /**
     * Basic-format validator for non-tourney matches. Side membership compares team_short_name
     * with the activity's teamAShortName, so every player not on team A counts toward the second
     * side, and each side allows at most 7. The stored team_creation_status preference selects
     * between two rule sets, both re-checking with format C on acceptance.
     */
    public final String validateSelectionByTeam(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        // Status "1": size and side limits, keepers capped at 4 and other roles at 6, then the
        // same missing-role checks as validateSelection, with the first group of 10-player
        // branches accepting at a combined count of 4 instead of 5.
        if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1")) {
            if (createTeamActivity.selectedPlayers.size() > 11) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }
            float tPlayerCredit = 0;
            int count1 = 0;
            int count2 = 0;
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                tPlayerCredit = tPlayerCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    count1 = count1 + 1;
                } else {
                    count2 = count2 + 1;
                }
            }
            // Example: eight team-A picks give count1 8 > 7; the same message covers the other
            // side.
            if (count1 > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (count2 > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (createTeamFragment.selectedBatsmen.size() > 6) {
                return resources.getString(R.string.not_5_batsmen);

            } else if (createTeamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);

            } else if (createTeamFragment.selectedAllRounders.size() > 6) {
                return resources.getString(R.string.not_more_then_6_alr);

            } else if (createTeamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);

            } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBatsmen.size() < 1
                    || createTeamFragment.selectedKeepers.size() < 1 || createTeamFragment.selectedAllRounders.size() < 1)) {

                if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);

                } else if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else if (createTeamActivity.selectedPlayers.size() == 10 && (
                    ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) == 0) ||
                            ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) == 0) ||
                            ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedKeepers.size()) == 0))) {

                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                    && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() == 0)
                    && (createTeamFragment.selectedAllRounders.size() >= 1)) {

                if ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) >= 4) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                }


            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                    && (createTeamFragment.selectedBatsmen.size() == 0) && (createTeamFragment.selectedKeepers.size() >= 1)
                    && (createTeamFragment.selectedAllRounders.size() >= 1)) {

                if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) >= 4) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }


            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 3)
                    && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() >= 1)
                    && (createTeamFragment.selectedAllRounders.size() == 0)) {

                if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedBatsmen.size()) >= 4) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }


            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                    && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() == 0)
                    && (createTeamFragment.selectedAllRounders.size() >= 1)) {

                if ((createTeamFragment.selectedBatsmen.size() + createTeamFragment.selectedAllRounders.size()) >= 6) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                }


            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                    && (createTeamFragment.selectedBatsmen.size() == 0) && (createTeamFragment.selectedKeepers.size() >= 1)
                    && (createTeamFragment.selectedAllRounders.size() >= 1)) {

                if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedAllRounders.size()) >= 6) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }


            } else if ((createTeamActivity.selectedPlayers.size() == 10) && (createTeamFragment.selectedBowlers.size() > 2)
                    && (createTeamFragment.selectedBatsmen.size() >= 1) && (createTeamFragment.selectedKeepers.size() >= 1)
                    && (createTeamFragment.selectedAllRounders.size() == 0)) {

                if ((createTeamFragment.selectedKeepers.size() + createTeamFragment.selectedBatsmen.size()) >= 6) {
                    toggleBowlerSelection(fromPosition, listSelectionIndex, true);
                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else {
                toggleBowlerSelection(fromPosition, listSelectionIndex, true);
            }
            return "";
        } else {
            // Any other status: the same size and side limits, tighter caps of 4 all-rounders and
            // 4 keepers, then a table of compositions keyed on one role's exact count and a bowler
            // minimum, each naming what is still required, and finally a 100-credit ceiling.
            if (createTeamActivity.selectedPlayers.size() > 11) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }
            float tPlayerCredit = 0;
            int count1 = 0;
            int count2 = 0;
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                tPlayerCredit = tPlayerCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    count1 = count1 + 1;
                } else {
                    count2 = count2 + 1;
                }
            }
            if (count1 > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (count2 > 7) {
                return resources.getString(R.string.max_7_player);
            } else if (createTeamFragment.selectedBatsmen.size() > 6) {
                return resources.getString(R.string.not_5_batsmen);

            } else if (createTeamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);

            } else if (createTeamFragment.selectedAllRounders.size() > 4) {
                return resources.getString(R.string.not_more_then_3_alr);

            } else if (createTeamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);

            }
            // Rows pair an exact count of keepers, batsmen or all-rounders with more than 3, 4 or
            // 5 bowlers; a matched row requires at least 3 batsmen, 1 keeper and 1 all-rounder
            // among the roles it does not fix, and ends the chain even when satisfied. Example: 4
            // keepers, 4 bowlers and 2 batsmen return the batsmen message.
            if ((createTeamFragment.selectedKeepers.size() == 4) && (createTeamFragment.selectedBowlers.size() > 3)) {
                if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedBatsmen.size() == 6) && (createTeamFragment.selectedBowlers.size() > 3)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedAllRounders.size() == 4) && (createTeamFragment.selectedBowlers.size() > 3)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                }
            } else if ((createTeamFragment.selectedKeepers.size() == 3) && (createTeamFragment.selectedBowlers.size() > 4)) {
                if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedBatsmen.size() == 5) && (createTeamFragment.selectedBowlers.size() > 4)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedAllRounders.size() == 3) && (createTeamFragment.selectedBowlers.size() > 4)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                }
            } else if ((createTeamFragment.selectedKeepers.size() == 2) && (createTeamFragment.selectedBowlers.size() > 5)) {
                if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedBatsmen.size() == 4) && (createTeamFragment.selectedBowlers.size() > 5)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if ((createTeamFragment.selectedAllRounders.size() == 2) && (createTeamFragment.selectedBowlers.size() > 5)) {
                if (createTeamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);

                } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                }
            } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedKeepers.size() < 1)) {
                // This and the checks after it run only when no composition row matched, in order:
                // 11-player completeness, then batsman and bowler shortfalls at 9, 10 and 11
                // picks, then the credit ceiling. Example: 10 picks with exactly one bowler return
                // the bowler message.
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedAllRounders.size() < 1)) {
                return resources.getString(R.string.atleast_1_alr);

            } else if (createTeamActivity.selectedPlayers.size() == 9 && (createTeamFragment.selectedBowlers.size() == 0)) {
                return resources.getString(R.string.bowl_missing);

            } else if (createTeamActivity.selectedPlayers.size() == 9 && (createTeamFragment.selectedBatsmen.size() == 0)) {
                return resources.getString(R.string.bat_missing);

            } else if (createTeamActivity.selectedPlayers.size() == 10 && (createTeamFragment.selectedBowlers.size() == 1)) {
                return resources.getString(R.string.bowl_missing);

            } else if (createTeamActivity.selectedPlayers.size() == 10 && (createTeamFragment.selectedBatsmen.size() == 1)) {
                return resources.getString(R.string.bat_missing);

            } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBowlers.size() == 2)) {
                return resources.getString(R.string.bowl_missing);

            } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBatsmen.size() == 2)) {
                return resources.getString(R.string.bat_missing);

            } else if (tPlayerCredit > 100) {
                // The format receives 100 minus the total as a float, which is negative here
                // because the ceiling was exceeded: a total of 101.5 shows -1.5.
                String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredit);
                return maxedOut;

            } else if (fromPosition.equals("BOWLER")) {
                // Final accepting branch, taken when every earlier check passes: flips the
                // candidate's flag inline rather than through toggleBowlerSelection, refreshes the
                // rows and re-checks with format C.
                if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                    createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
                else
                    createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
                adapter.notifyDataSetChanged();
                createTeamFragment.validateTeamFormatC();
                return "";
            }
        }
        return "";
    }

    /**
     * Basic-format validator for tourney matches: the same rule table as the non-"1" status branch
     * of validateSelectionByTeam, except that side limits come from the shared teamKeys counts,
     * allowing 7 per team key and counting each key separately.
     */
    public final String validateTourneySelection(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        if (createTeamActivity.selectedPlayers.size() > 11) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }
        float tPlayerCredits = 0;
        // Recount from zero as in validateSelection; a player whose team_key matches no entry
        // counts toward no limit.
        for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
            createTeamActivity.teamKeys.get(i).count = 0;
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredits = tPlayerCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                    createTeamActivity.teamKeys.get(j).count = createTeamActivity.teamKeys.get(j).count + 1;
                    if (createTeamActivity.teamKeys.get(j).count > 7) {
                        return resources.getString(R.string.max_7_player);
                    }
                }
            }
        }
        if (createTeamFragment.selectedBatsmen.size() > 6) {
            return resources.getString(R.string.not_5_batsmen);

        } else if (createTeamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);

        } else if (createTeamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_then_3_alr);

        } else if (createTeamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.only_1_wk);
        }
        // From here the checks mirror the non-"1" status branch of validateSelectionByTeam row for
        // row, so changing one without the other makes tourney and non-tourney rules differ.
        if ((createTeamFragment.selectedKeepers.size() == 4) && (createTeamFragment.selectedBowlers.size() > 3)) {
            if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedBatsmen.size() == 6) && (createTeamFragment.selectedBowlers.size() > 3)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedAllRounders.size() == 4) && (createTeamFragment.selectedBowlers.size() > 3)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            }
        } else if ((createTeamFragment.selectedKeepers.size() == 3) && (createTeamFragment.selectedBowlers.size() > 4)) {
            if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedBatsmen.size() == 5) && (createTeamFragment.selectedBowlers.size() > 4)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedAllRounders.size() == 3) && (createTeamFragment.selectedBowlers.size() > 4)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            }
        } else if ((createTeamFragment.selectedKeepers.size() == 2) && (createTeamFragment.selectedBowlers.size() > 5)) {
            if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedBatsmen.size() == 4) && (createTeamFragment.selectedBowlers.size() > 5)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if ((createTeamFragment.selectedAllRounders.size() == 2) && (createTeamFragment.selectedBowlers.size() > 5)) {
            if (createTeamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);

            } else if (createTeamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            }
        } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedKeepers.size() < 1)) {
            return resources.getString(R.string.pick_1_wk);

        } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedAllRounders.size() < 1)) {
            return resources.getString(R.string.atleast_1_alr);

        } else if (createTeamActivity.selectedPlayers.size() == 9 && (createTeamFragment.selectedBowlers.size() == 0)) {
            return resources.getString(R.string.bowl_missing);

        } else if (createTeamActivity.selectedPlayers.size() == 9 && (createTeamFragment.selectedBatsmen.size() == 0)) {
            return resources.getString(R.string.bat_missing);

        } else if (createTeamActivity.selectedPlayers.size() == 10 && (createTeamFragment.selectedBowlers.size() == 1)) {
            return resources.getString(R.string.bowl_missing);

        } else if (createTeamActivity.selectedPlayers.size() == 10 && (createTeamFragment.selectedBatsmen.size() == 1)) {
            return resources.getString(R.string.bat_missing);

        } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBowlers.size() == 2)) {
            return resources.getString(R.string.bowl_missing);

        } else if (createTeamActivity.selectedPlayers.size() == 11 && (createTeamFragment.selectedBatsmen.size() == 2)) {
            return resources.getString(R.string.bat_missing);
        } else if (tPlayerCredits > 100) {
            String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredits);
            return maxedOut;

        } else if (fromPosition.equals("BOWLER")) {
            // Same inline accept as validateSelectionByTeam: flip the flag, refresh the rows,
            // re-check with format C.
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            createTeamFragment.validateTeamFormatC();
            return "";
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching; the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.fragment_player_list_cricket, container, false);
    }

    /**
     * NETWORK HANDLERS
     */
    @Override
    public void onNetworkCallInitiated(String taskCode) {
        // A new dialog is created for each call; the completion and error handlers dismiss
        // whichever one this field holds.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    /**
     * Clearing the field after dismissing makes repeated calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallCompleted(String taskCode, String json) {
        AppUtils.logDebug("Network_success", taskCode + " " + json);
        try {
            dismissProgressDialog();
            // The reply is parsed as player info; any exception from dismissing or parsing is
            // caught and shown as the generic error alert instead of escaping the callback.
            BaseResponseBean baseResponseBean = PlayerInfoResponseBean.fromJson(json);

            if (baseResponseBean != null) {
                int code = baseResponseBean.code;
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    @Override
    public void onNetworkCallError(String taskCode, String errorMsg) {
        // Dismisses the progress dialog, then logs and alerts with the generic message whatever
        // the task code.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", taskCode + " " + errorMsg);
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Details-screen context captured by the last see-full-info click: the tapped player, its role
     * label, the tapped view and display strings read from the view's tags. openPlayerDetails
     * forwards them, and onActivityResult reuses selectedPlayer when no Intent comes back.
     */
    public MatchPlayers selectedPlayer;
    public String playerRoleType = "";
    public View selectedView;
    public String playerForm, playerPointVenue, playerPointVenueHeader, playerAvgPoint, playerPosition, playerPositionHeader, playerChosenBy, playerFormTextColor;


    /**
     * RECYCLER VIEW CLICK
     */
    @Override
    public void recyclerViewListClicked(View v, int selectedPosition, String positionRole, MatchPlayers matchSquadsData) {

        // The info link stores the click context and opens details; the card and add button toggle
        // selection; other view ids are ignored.
        if (v.getId() == R.id.tv_see_full_info) {

            try {
                selectedView = v;
                selectedPlayer = matchSquadsData;
                playerRoleType = positionRole;

                selectedIndex = selectedPosition;
                // Each value comes from a tag on the clicked view; a missing tag makes toString
                // throw NullPointerException, which the catch below swallows, so the details
                // screen does not open.
                playerForm = v.getTag(R.id.player_form).toString();
                playerAvgPoint = v.getTag(R.id.player_point_avg).toString();
                playerPointVenue = v.getTag(R.id.player_point_venue).toString();
                playerPointVenueHeader = v.getTag(R.id.player_point_venue_header).toString();
                playerPosition = v.getTag(R.id.player_position).toString();
                playerPositionHeader = v.getTag(R.id.player_position_header).toString();
                playerChosenBy = v.getTag(R.id.player_choosen_by).toString();
                playerFormTextColor = v.getTag(R.id.player_form_txt_clor).toString();
                openPlayerDetails(matchSquadsData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.getId() == R.id.material_card || v.getId() == R.id.iv_add) {

            // Only rows reported with the "BOWLER" role are toggled, matching the role the adapter
            // was built with.
            if (positionRole.equals("BOWLER")) {
                togglePlayerSelection(selectedPosition, matchSquadsData.player_credits);
            }
        }
    }

    /**
     * Packs the player and its display strings into a Bundle for the activity's stats screen.
     * selectedIndex must be a valid playingBowlers position, since name, photo, team, role and the
     * last-five points breakdown are read from that list rather than from matchSquadsData.
     */
    public final void openPlayerDetails(MatchPlayers matchSquadsData) {
        // Copied to the activity so selectPlayer can later toggle the same bowler.
        createTeamActivity.selectedIndex = selectedIndex;

        Bundle bundle = new Bundle();
        bundle.putSerializable("matchplayer_bean", matchSquadsData);
        bundle.putString("player_role_type", playerRoleType);
        bundle.putString("player_form", playerForm);
        bundle.putString("player_point_venue", playerPointVenue);
        bundle.putString("playerpointvenue_header", playerPointVenueHeader);
        bundle.putString("player_avg_point", playerAvgPoint);
        bundle.putString("player_position", playerPosition);
        bundle.putString("player_position_header", playerPositionHeader);
        bundle.putString("player_name", createTeamFragment.playingBowlers.get(selectedIndex).player_name);
        // The photo value is the activity's image path prefix joined directly to the player's
        // photo field.
        bundle.putString("player_image", ((CreateTeamActivity) mActivity).teamImagesPath + createTeamFragment.playingBowlers.get(selectedIndex).player_photo);
        bundle.putString("player_team", createTeamFragment.playingBowlers.get(selectedIndex).team_short_name);
        bundle.putString("player_choosenby", playerChosenBy);
        bundle.putString("playerformtextcolor", playerFormTextColor);
        bundle.putString("player_role", createTeamFragment.playingBowlers.get(selectedIndex).player_playing_role);

        bundle.putString("starting_point", createTeamFragment.playingBowlers.get(selectedIndex).last_5_fantacy_breakup_points_starting);
        bundle.putString("batting_point", createTeamFragment.playingBowlers.get(selectedIndex).last_5_fantacy_breakup_points_batting);
        bundle.putString("bowling_fielding_point", createTeamFragment.playingBowlers.get(selectedIndex).last_5_fantacy_breakup_points_bowlling);
        ((BrareNoApplication) mActivity.getApplicationContext()).setSelectedPlayerList(((CreateTeamActivity) mActivity).selectedPlayers);
        ((BrareNoApplication) mActivity.getApplicationContext()).setPlayerList(createTeamFragment.playingBowlers);
        // The full selection and the bowler list go through the application object rather than the
        // Bundle. TextUtils.isEmpty treats a null parentMatchKey as empty, so is_child_match is
        // false in that case too.
        if (TextUtils.isEmpty(((CreateTeamActivity) mActivity).parentMatchKey)) {
            bundle.putBoolean("is_child_match", false);
        } else {
            bundle.putBoolean("is_child_match", true);
        }

        createTeamActivity.showPlayerStates(bundle);
    }

    /**
     * Flips the flag for a bowler row and asks the parent to re-validate the whole team: format C
     * when isBasicFormat is true, otherwise B when secondInningsConfig is "1" and A for any other
     * value. Any other fromPosition does nothing.
     */
    public final void toggleBowlerSelection(String fromPosition, int listSelectionIndex, boolean isBasicFormat) {
        if (fromPosition.equals("BOWLER")) {
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            if (isBasicFormat) {
                createTeamFragment.validateTeamFormatC();
            } else {
                if (createTeamActivity.secondInningsConfig.equals("1")) {
                    createTeamFragment.validateTeamFormatB();
                } else {
                    createTeamFragment.validateTeamFormatA();
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // result of the player info screen
            if (requestCode == 5024) {
                // A non-null Intent supplies the position under "DATA", and -1, also the default
                // when the extra is absent, means no toggle. Without an Intent the fallback uses
                // the saved selectedIndex and selectedPlayer, so an earlier see-full-info click is
                // needed or selectedPlayer is null.
                if (data != null) {
                    int passedPosition = data.getIntExtra("DATA", -1);
                    if (passedPosition != -1) {
                        selectedIndex = passedPosition;
                        togglePlayerSelection(passedPosition, createTeamFragment.playingBowlers.get(passedPosition).player_credits);
                    }
                } else {
                    togglePlayerSelection(selectedIndex, selectedPlayer.player_credits);
                }
            }
        }
    }

    /**
     * Bottom sheet for the batting-fantasy prompt, shown while the candidate bowler sits at the
     * end of both selection lists with its flag set. Close and Cancel run the same undo; Continue
     * keeps the pick.
     */
    public void showConfirmationDialog(String msg, String fromPosition, int listSelectionIndex) {
        View bottomSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_confirmation_player, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mActivity, R.style.CustomBottomSheetDialogTheme);
        // Not cancellable, so a back press or outside tap cannot close it without one of the three
        // handlers running.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(bottomSheetView);
        TextView textView = bottomSheetDialog.findViewById(R.id.tv_description);
        textView.setText(msg);
        ImageView imageView = bottomSheetDialog.findViewById(R.id.iv_image);

        imageView.setImageResource(R.mipmap.ic_batsman_confirmation);
        View closeBtn = bottomSheetDialog.findViewById(R.id.iv_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromPosition.equals("BOWLER")) {
                    try {
                        // Removes the last elements, which assumes the candidate is still the
                        // newest pick; the catches keep the dialog dismissable if a list is empty,
                        // since remove with index -1 throws.
                        createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);

                        createTeamFragment.selectedBowlers.remove(createTeamFragment.selectedBowlers.size() - 1);
                        createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
                        adapter.notifyDataSetChanged();
                        // Same filter refresh as the deselect path in togglePlayerSelection,
                        // followed by the count label update.
                        if (createTeamFragment.isBasicFormat) {
                            createTeamFragment.applyAllRounderFilter();
                        } else if (matchType.equals("2")) {
                            createTeamFragment.applyBattingFilter();
                        } else if (matchType.equals("3")) {
                            createTeamFragment.applyBowlingFilter();
                        }
                        createTeamFragment.updateCountLabel(fromPosition, createTeamFragment.selectedBowlers);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bottomSheetDialog.dismiss();
            }
        });

        View cancelBtn = bottomSheetDialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromPosition.equals("BOWLER")) {
                    try {
                        createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);

                        createTeamFragment.selectedBowlers.remove(createTeamFragment.selectedBowlers.size() - 1);
                        createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
                        adapter.notifyDataSetChanged();
                        if (createTeamFragment.isBasicFormat) {
                            createTeamFragment.applyAllRounderFilter();
                        } else if (matchType.equals("2")) {
                            createTeamFragment.applyBattingFilter();
                        } else if (matchType.equals("3")) {
                            createTeamFragment.applyBowlingFilter();
                        }
                        createTeamFragment.updateCountLabel(fromPosition, createTeamFragment.selectedBowlers);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                bottomSheetDialog.dismiss();
            }
        });

        View continueBtn = bottomSheetDialog.findViewById(R.id.btn_confirm);
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continue leaves the lists and flag as they are and runs the team-level check for
                // the format; for match types other than "2" and "3" outside the basic format
                // nothing is re-checked.
                if (createTeamFragment.isBasicFormat) {
                    createTeamFragment.validateTeamFormatC();
                } else if (matchType.equals("2")) {
                    createTeamFragment.validateBattingTeam();
                } else if (matchType.equals("3")) {
                    createTeamFragment.validateBowlingTeam();
                }
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Batting-fantasy validator for non-tourney matches: at most 5 players and at most 3 per side,
     * sides split by teamAShortName as in validateSelectionByTeam. A bowler pick that passes those
     * limits returns the prompt text that togglePlayerSelection matches to open the confirmation
     * sheet.
     */
    public final String validateBattingFantasy(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        // Five picks plus the candidate make 6 > 5, so a sixth pick is refused.
        if (createTeamActivity.selectedPlayers.size() > 5) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }
        float tPlayerCredit = 0;
        int count1 = 0;
        int count2 = 0;
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredit = tPlayerCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            // Anyone not on team A counts toward count2. Example: a fourth team-A pick gives
            // count1 4 > 3 and the per-side message.
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                count1 = count1 + 1;
            } else {
                count2 = count2 + 1;
            }
        }
        if (count1 > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (count2 > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (createTeamFragment.selectedBowlers.size() >= 1 && fromPosition.equals("BOWLER")) {
            return getResources().getString(R.string.this_is_batting_fantasy);

        } else if (tPlayerCredit > 45) {
            String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredit);
            return maxedOut;

        } else if (fromPosition.equals("BOWLER")) {
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            createTeamFragment.validateBattingTeam();
            return "";
        }

        return "";
    }

    /**
     * Bowling-fantasy validator for non-tourney matches: at most 5 players, at most 3 per side,
     * and refusal while a keeper is selected. The "BATSMAN" prompt applies only to callers passing
     * that role; this fragment passes "BOWLER".
     */
    public final String validateBowlingFantasy(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        if (createTeamActivity.selectedPlayers.size() > 5) {
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }
        float tPlayerCredit = 0;
        int count1 = 0;
        int count2 = 0;
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredit = tPlayerCredit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                count1 = count1 + 1;
            } else {
                count2 = count2 + 1;
            }
        }
        if (count1 > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (count2 > 3) {
            return resources.getString(R.string.max_3_player);
        } else if (createTeamFragment.selectedBatsmen.size() >= 1 && fromPosition.equals("BATSMAN")) {
            return getResources().getString(R.string.this_is_bowling_fantasy);

        } else if (createTeamFragment.selectedKeepers.size() == 1) {
            // Compares with exactly 1, so any bowler pick is refused while one keeper is in the
            // team.
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        } else if (tPlayerCredit > 45) {
            String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredit);
            return maxedOut;
        } else if (fromPosition.equals("BOWLER")) {
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            // Acceptance re-checks with the parent's bowling-team rule rather than a format
            // letter.
            createTeamFragment.validateBowlingTeam();
            return "";
        }

        return "";
    }


    /**
     * Tourney batting-fantasy validator: as validateBattingFantasy, but the per-team limit of 3
     * comes from the shared teamKeys recount instead of the team-A short-name split.
     */
    public final String validateBattingFantasyTourney(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        if (createTeamActivity.selectedPlayers.size() > 5) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }
        float tPlayerCredits = 0;
        for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
            createTeamActivity.teamKeys.get(i).count = 0;
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredits = tPlayerCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                    createTeamActivity.teamKeys.get(j).count = createTeamActivity.teamKeys.get(j).count + 1;
                    if (createTeamActivity.teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }
        if (createTeamFragment.selectedBowlers.size() >= 1 && fromPosition.equals("BOWLER")) {
            return getResources().getString(R.string.this_is_batting_fantasy);

        } else if (tPlayerCredits > 45) {
            String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredits);
            return maxedOut;

        } else if (fromPosition.equals("BOWLER")) {
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            createTeamFragment.validateBattingTeam();
            return "";
        }

        return "";
    }

    /**
     * Tourney bowling-fantasy validator: as validateBowlingFantasy, with the 3-per-team limit
     * taken from the teamKeys recount instead of the team-A short-name split.
     */
    public final String validateBowlingFantasyTourney(ArrayList<MatchPlayers> players, String fromPosition, int listSelectionIndex) {

        if (createTeamActivity.selectedPlayers.size() > 5) {
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }
        float tPlayerCredits = 0;
        for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
            createTeamActivity.teamKeys.get(i).count = 0;
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            tPlayerCredits = tPlayerCredits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                    createTeamActivity.teamKeys.get(j).count = createTeamActivity.teamKeys.get(j).count + 1;
                    if (createTeamActivity.teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }

        // Checks run in the same order as validateBowlingFantasy, so the keeper refusal still
        // comes before the credit check.
        if (createTeamFragment.selectedBatsmen.size() >= 1 && fromPosition.equals("BATSMAN")) {
            return getResources().getString(R.string.this_is_bowling_fantasy);

        } else if (createTeamFragment.selectedKeepers.size() == 1) {
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        } else if (tPlayerCredits > 45) {
            String maxedOut = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), 100 - tPlayerCredits);
            return maxedOut;
        } else if (fromPosition.equals("BOWLER")) {
            if (createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected)
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = false;
            else
                createTeamFragment.playingBowlers.get(listSelectionIndex).isSelected = true;
            adapter.notifyDataSetChanged();
            createTeamFragment.validateBowlingTeam();
            return "";
        }

        return "";
    }

}
