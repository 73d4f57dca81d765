/*
 * Shows the wicket-keeper list of a team-building screen and turns taps on it into changes to
 * selection lists shared with the hosting CreateTeamActivity and the parent CreateTeamFragment. A
 * tap on a card or add button goes to selectPlayer. It checks the credit cap, appends the keeper
 * to the activity's selectedPlayers and the parent's selectedKeepers, then runs one validator
 * chosen by innings mode, basic format, fantasy type and tourney flag. A non-empty validator
 * message rolls back both appends and is shown as a snackbar; an empty one marks the keeper
 * selected. The info link caches tag strings and opens a stats view through the activity, whose
 * outcome can come back through onActivityResult or onPlayerSelected to select that keeper. The
 * network callbacks only show and dismiss a progress dialog and report failures.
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

import androidx.fragment.app.Fragment;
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

import java.util.ArrayList;

/**
 * Holds the adapter, the context of the last click and cached display strings for the keeper tab.
 * The keeper and selection lists it edits belong to the parent fragment and the activity, so every
 * change made here is visible to anything else that holds those same lists.
 */
public class KeeperPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    /**
     * Bound in initViews from the inflated layout. initVariables calls setAdapter on it, so
     * initViews must have run first or that call throws a NullPointerException.
     */
    public RecyclerView playerRecyclerView;
    /**
     * Built in initVariables over the parent's playingKeepers list itself, not over the local
     * snapshot. Every method here changes isSelected on those items and then calls
     * notifyDataSetChanged to redraw the rows.
     */
    public SelectPlayerAdapter playerAdapter;
    /**
     * Snapshot of the parent's keepers, copied once in initVariables. onActivityResult reads
     * credits from it by position, so it lines up with the adapter rows only while playingKeepers
     * keeps the order it had when the copy was made.
     */
    public ArrayList<MatchPlayers> players;
    /**
     * Cast of mActivity kept in a field. Most methods also cast mActivity inline; both forms refer
     * to the same activity object.
     */
    public CreateTeamActivity createTeamActivity;
    /**
     * Parent fragment that owns playingKeepers, selectedKeepers and the batsman, bowler and
     * all-rounder lists the validators count.
     */
    public CreateTeamFragment teamFragment;
    /**
     * Fantasy type copied from the activity in initVariables. selectPlayer compares it with "2"
     * and "3" to choose the batting or bowling filter and validator.
     */
    public String matchType;
    public Resources resources;
    /**
     * Set by onNetworkCallInitiated and cleared by dismissProgressDialog, so a null value means no
     * dialog is currently tracked.
     */
    public Dialog progressDialog;
    /**
     * Role string from the last info click; it is sent unchanged in the stats bundle under
     * "player_role_type".
     */
    public String playerRoleType = "";
    /**
     * Row of the last clicked keeper, or -1 before any info click. openPlayerInfo copies it to the
     * activity, which lets onPlayerSelected select that same row later.
     */
    public int selectedIndex = -1;
    /**
     * The view from the last info click. Its tags were already copied into the string fields below
     * when it was stored.
     */
    public View clickedView;
    /**
     * Player from the last info click. onActivityResult uses its credits when the result comes
     * back without an intent.
     */
    public MatchPlayers clickedPlayer;
    /**
     * Display strings taken from the clicked view's tags in recyclerViewListClicked.
     * openPlayerInfo forwards them unchanged in the stats bundle.
     */
    public String playerForm, playerAvgPoint, playerPointVenue, playerPosition, playerPositionHeader, playerChosenBy;
    public String playerPointVenueHeader, playerFormTextColor;


    /**
     * Read from the application in initVariables. "1" makes selectPlayer use validateFantasyRules,
     * validateBattingFantasy or validateBowlingFantasy, which count players per team key. Any
     * other value picks the variants that count per team short name.
     */
    public String isTourney = "0";


    /**
     * Reads the tourney flag, casts the host and parent, snapshots the keepers and wires the
     * adapter. mActivity must be a CreateTeamActivity and the parent fragment a
     * CreateTeamFragment, or the casts throw ClassCastException. getContext must also be non-null
     * when this runs.
     */
    @Override
    public void initVariables() {

        // get is tourney flag
        isTourney = ((BrareNoApplication) BrareNoApplication.getAppContext()).getIsTourney();

        //initiate player list
        players = new ArrayList<MatchPlayers>();

        // Later code reads secondInningsConfig and comparePlayerFragment through this reference
        // and still casts mActivity inline elsewhere.
        createTeamActivity = ((CreateTeamActivity) mActivity);

        teamFragment = (CreateTeamFragment) getParentFragment();
        matchType = ((CreateTeamActivity) mActivity).fantasyType;
        // Resources are cached here because most validators build their messages through this
        // field rather than through getResources.
        resources = getContext().getResources();

        //add players to list
        players.addAll(teamFragment.playingKeepers);

        // The adapter receives playingKeepers, the activity's showPlaying22 value and the role
        // string "KEEPER". recyclerViewListClicked only selects when the role it receives equals
        // "KEEPER".
        playerAdapter = new SelectPlayerAdapter(mActivity, this, teamFragment.playingKeepers, matchType, ((CreateTeamActivity) mActivity).showPlaying22, "KEEPER");
        playerRecyclerView.setAdapter(playerAdapter);

        // The scan reads get(0) and get(1), so it runs only when more than two keepers exist and
        // both indexes are in range.
        if (teamFragment.playingKeepers.size() > 2) {
            checkFirstPlayersPoints();
        }

    }

    // walks the first two keepers while their recent points are empty; nothing is done with the result
    public final void checkFirstPlayersPoints() {
        for (int i = 0; i < 2 && TextUtils.isEmpty(teamFragment.playingKeepers.get(i).last_5_classic_points); i++) {
        }
    }

    @Override
    public void initViews() {
        // getView() returns a view only after onCreateView has returned, so this lookup must run
        // after inflation.
        playerRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the cricket player list layout without attaching it to the container. initViews
        // then finds the RecyclerView inside it by id.
        return inflater.inflate(R.layout.fragment_player_list_cricket, container, false);
    }

    /**
     * Left empty. Row taps reach this class through recyclerViewListClicked instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Redraws the keeper rows, then brings the activity's compare fragment in line with the new
     * selection.
     */
    public void refreshPlayerList() {
        playerAdapter.notifyDataSetChanged();
        Fragment fragment = createTeamActivity.comparePlayerFragment;
        // The compare fragment is touched only when it exists and is attached, so a missing or
        // detached one is skipped without error.
        if (fragment != null && fragment.isAdded()) {
            createTeamActivity.comparePlayerFragment.refreshSelectedPlayer();
            createTeamActivity.comparePlayerFragment.removeSelectedFromOthers();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first; only the result for request code 5024 is handled after
        // it.
        super.onActivityResult(requestCode, resultCode, data);
        // selects the player returned for request code 5024
        if (resultCode == Activity.RESULT_OK && requestCode == 5024) {
            // With an intent, the "DATA" extra names the row; a missing extra gives -1 and nothing
            // is selected. Without an intent, the last info click is reused.
            if (data != null) {
                int position = data.getIntExtra("DATA", -1);
                if (position != -1) {
                    selectedIndex = position;
                    // Credits come from the snapshot list while selectPlayer indexes
                    // playingKeepers, so the position must be valid in both lists.
                    selectPlayer(position, players.get(position).player_credits);
                }
            } else {
                // Relies on an earlier info click having stored clickedPlayer and selectedIndex;
                // this path has no row number of its own.
                selectPlayer(selectedIndex, clickedPlayer.player_credits);
            }
        }
    }

    /**
     * Dispatches by the id of the tapped view. The info link caches the click context and opens
     * the stats view, while the card or add button selects the keeper. Taps on any other id are
     * ignored.
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String playertype, MatchPlayers matchPlayers) {
        if (v.getId() == R.id.tv_see_full_info) {
            // Every tag is read with toString, so one missing tag throws a NullPointerException.
            // The catch then prints it and skips openPlayerInfo, leaving the fields assigned
            // before the failure in place.
            try {
                clickedView = v;
                clickedPlayer = matchPlayers;
                playerRoleType = playertype;
                selectedIndex = position;
                playerForm = v.getTag(R.id.player_form).toString();
                playerAvgPoint = v.getTag(R.id.player_point_avg).toString();
                playerPointVenue = v.getTag(R.id.player_point_venue).toString();
                playerPointVenueHeader = v.getTag(R.id.player_point_venue_header).toString();
                playerPosition = v.getTag(R.id.player_position).toString();
                playerPositionHeader = v.getTag(R.id.player_position_header).toString();
                playerFormTextColor = v.getTag(R.id.player_form_txt_clor).toString();
                playerChosenBy = v.getTag(R.id.player_choosen_by).toString();
                openPlayerInfo(matchPlayers);
            }catch (Exception ex)
            {
                ex.printStackTrace();
            }

        } else if (v.getId() == R.id.material_card || v.getId() == R.id.iv_add) {
            // Taps whose role is not "KEEPER" do nothing. A tap on an already-selected keeper
            // takes the removal path in selectPlayer, so the same button both adds and removes.
            if (playertype.equals("KEEPER")) {
                selectPlayer(position, matchPlayers.player_credits);
            }
        }
    }

    /**
     * Uses the row index held by the activity, which openPlayerInfo set from selectedIndex before
     * showing the stats view. The caller supplies the credits string.
     */
    public void onPlayerSelected(String credits) {
        selectPlayer(((CreateTeamActivity) mActivity).selectedIndex, credits);
    }


    /**
     * update player select status
     *
     * @param position
     */
    public final void selectPlayer(int position, String credits) {

        // Branches on the row's current flag. A selected keeper is removed from both shared lists
        // and a role filter is re-applied. An unselected one must pass the credit cap and one
        // validator before it is marked selected.
        if (teamFragment.playingKeepers.get(position).isSelected) {

            ((CreateTeamActivity) mActivity).hasPendingTeam = true;

            ((CreateTeamActivity) mActivity).selectedPlayers.remove(teamFragment.playingKeepers.get(position));
            teamFragment.selectedKeepers.remove(teamFragment.playingKeepers.get(position));

            teamFragment.playingKeepers.get(position).isSelected = false;

            playerAdapter.notifyDataSetChanged();


            // After a removal the parent re-applies one filter. The basic format uses
            // applyAllRounderFilter, type "2" uses applyBattingFilter and type "3" uses
            // applyBowlingFilter. Any other type re-applies none.
            if (teamFragment.isBasicFormat) {
                teamFragment.applyAllRounderFilter();
            } else if (matchType.equals("2")) {
                teamFragment.applyBattingFilter();
            } else if (matchType.equals("3")) {
                teamFragment.applyBowlingFilter();
            }
        } else {
            // total starts with the candidate's credits and then adds every player already in
            // selectedPlayers, giving the sum the team would have after this pick. A non-numeric
            // credits string throws NumberFormatException here.
            float total = Float.parseFloat(credits);

            //check for credits

            for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
                total += Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            }

            // The cap depends on format: 64 in basic second-innings mode while fewer than 7 are
            // selected, 100 in other basic modes while fewer than 11, and 45 otherwise while fewer
            // than 5. At or above those counts the cap is not tested here.
            if (teamFragment.isBasicFormat) {
                if (((CreateTeamActivity) mActivity).isInningsFantasy.equalsIgnoreCase("1") && ((CreateTeamActivity) mActivity).secondInningsConfig.equals("1")) {

                    if (((CreateTeamActivity) mActivity).selectedPlayers.size() < 7 && total > 64) {
                        // The amount shown is cap − total + credits, which is the cap minus what
                        // is already spent. Example: 58 spent and a candidate of 8 gives total 66
                        // > 64, so the message shows 64 − 66 + 8 = 6.
                        String msg = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (64 - total + Float.parseFloat(credits)));
                        new DialogHelper().showErrorSnackbar(mActivity, false, msg);
                        // Returning here skips both list appends and the count label update, so
                        // nothing about the selection changes.
                        return;
                    }

                } else {
                    if (((CreateTeamActivity) mActivity).selectedPlayers.size() < 11 && total > 100) {
                        // Example: 92 spent and a candidate of 9.5 gives total 101.5 > 100, so the
                        // message shows 100 − 101.5 + 9.5 = 8.0.
                        String msg = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (100 - total + Float.parseFloat(credits)));
                        new DialogHelper().showErrorSnackbar(mActivity, false, msg);
                        return;

                    }
                }

            } else {
                // Example: 40 spent and a candidate of 7 gives total 47 > 45, so the message shows
                // 45 − 47 + 7 = 5.
                if (((CreateTeamActivity) mActivity).selectedPlayers.size() < 5 && total > 45) {
                    String msg = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (45 - total + Float.parseFloat(credits)));
                    new DialogHelper().showErrorSnackbar(mActivity, false, msg);
                    return;
                }
            }


            ((CreateTeamActivity) mActivity).selectedPlayers.add(teamFragment.playingKeepers.get(position));
            // Both appends happen before validation because the validators count the activity's
            // selectedPlayers and the parent's selectedKeepers with the candidate already in them.
            teamFragment.selectedKeepers.add(teamFragment.playingKeepers.get(position));
            playerAdapter.notifyDataSetChanged();

            //validate the rules here
            String msg = "";
            // Validators are tried in this order: innings fantasy first, using second-innings or
            // standard rules by secondInningsConfig. Next come basic format, then type "2" batting
            // and type "3" bowling. If no case matches, msg stays empty and the keeper is accepted
            // with only the credit check.
            if (((CreateTeamActivity) mActivity).isInningsFantasy.equalsIgnoreCase("1"))
            {
                if (((CreateTeamActivity) mActivity).secondInningsConfig.equals("1"))
                    msg = validateSecondInning(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
                else
                    msg = validateStandardTeam(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
            } else if (teamFragment.isBasicFormat) {
                // Tourney flag "1" picks the validators that count per team key; otherwise they
                // count per short name. The bowling branch passes "BOWLER" as the role, so those
                // validators skip their keeper flip and the assignment after validation marks the
                // row.
                if (isTourney.equals("1"))
                    msg = validateFantasyRules(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
                else
                    msg = validateTeamComposition(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
            } else if (matchType.equals("2")) {
                // Batting Fantasy format
                if (isTourney.equals("1"))
                    msg = validateBattingFantasy(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
                else
                    msg = validateBattingSelection(((CreateTeamActivity) mActivity).selectedPlayers, "KEEPER", position);
            } else if (matchType.equals("3")) {
                //      Bowling Fantasy Format
                if (isTourney.equals("1"))
                    msg = validateBowlingFantasy(((CreateTeamActivity) mActivity).selectedPlayers, "BOWLER", position);
                else
                    msg = validateBowlingSelection(((CreateTeamActivity) mActivity).selectedPlayers, "BOWLER", position);
            }


            // A non-empty message means rejection. The last entry of each list is removed, which
            // is the keeper appended just above, and the message is shown. Validators flip
            // isSelected only on paths that return an empty message, so a rejected keeper keeps
            // its unselected flag.
            if (msg != "") {
                ((CreateTeamActivity) mActivity).selectedPlayers.remove(((CreateTeamActivity) mActivity).selectedPlayers.size() - 1);
                teamFragment.selectedKeepers.remove(teamFragment.selectedKeepers.size() - 1);

                new DialogHelper().showErrorSnackbar(mActivity, false, msg);
            } else {
                ((CreateTeamActivity) mActivity).hasPendingTeam = true;
                // This branch is entered only for an unselected keeper, so any flip a validator
                // made already set the flag true, and this assignment leaves it true either way.
                teamFragment.playingKeepers.get(position).isSelected = true;

            }

        }

        // Runs on every path that did not return early, including removal and rejection, so the
        // label always matches selectedKeepers as it stands after this call.
        teamFragment.updateCountLabel("KEEPER", teamFragment.selectedKeepers);


    }

    /**
     * open the player information screen for the clicked player
     *
     * @param matchPlayers
     */
    public final void openPlayerInfo(MatchPlayers matchPlayers) {
        ((CreateTeamActivity) mActivity).selectedIndex = selectedIndex;
        // Bundles the clicked player, the cached tag strings and fields read from playingKeepers
        // at selectedIndex, which recyclerViewListClicked set just before calling this. The
        // activity's selectedIndex was assigned first so a later onPlayerSelected targets this
        // row.
        Bundle intent = new Bundle();
        intent.putSerializable("matchplayer_bean", matchPlayers);

        intent.putString("player_role_type", playerRoleType);
        intent.putString("player_form", playerForm);
        intent.putString("player_point_venue", playerPointVenue);
        intent.putString("playerpointvenue_header", playerPointVenueHeader);
        intent.putString("player_avg_point", playerAvgPoint);
        intent.putString("player_position", playerPosition);
        intent.putString("player_position_header", playerPositionHeader);
        intent.putString("player_name", teamFragment.playingKeepers.get(selectedIndex).player_name);
        // The image value is the activity's teamImagesPath with the photo name appended directly,
        // so any separator must already be part of one of them.
        intent.putString("player_image", ((CreateTeamActivity) mActivity).teamImagesPath + teamFragment.playingKeepers.get(selectedIndex).player_photo);
        intent.putString("player_team", teamFragment.playingKeepers.get(selectedIndex).team_short_name);
        intent.putString("player_choosenby", playerChosenBy);
        intent.putString("playerformtextcolor", playerFormTextColor);
        intent.putString("player_role", teamFragment.playingKeepers.get(selectedIndex).player_playing_role);
        intent.putString("starting_point", teamFragment.playingKeepers.get(selectedIndex).last_5_fantacy_breakup_points_starting);
        intent.putString("batting_point", teamFragment.playingKeepers.get(selectedIndex).last_5_fantacy_breakup_points_batting);
        intent.putString("bowling_fielding_point", teamFragment.playingKeepers.get(selectedIndex).last_5_fantacy_breakup_points_bowlling);
        ((BrareNoApplication) mActivity.getApplicationContext()).setSelectedPlayerList(((CreateTeamActivity) mActivity).selectedPlayers);
        ((BrareNoApplication) mActivity.getApplicationContext()).setPlayerList(teamFragment.playingKeepers);
        // The application object has just received the selected players and the keeper list, so
        // the stats view can read them outside the bundle. is_child_match is true whenever
        // parentMatchKey is non-empty.
        if (TextUtils.isEmpty(((CreateTeamActivity) mActivity).parentMatchKey))
            intent.putBoolean("is_child_match", false);
        else
            intent.putBoolean("is_child_match", true);


        // Hands the finished bundle to the activity, which shows the stats view.
        createTeamActivity.showPlayerStates(intent);
    }

    /**
     * @param playerRoleType player role type.
     * @param position event position.
     */
    public final void toggleSelection(String playerRoleType, int position, boolean isFormatC) {
        // Only the "KEEPER" role has any effect; other roles return with nothing changed. After
        // the flip, one team check runs: format C when isFormatC is set, otherwise format B when
        // the activity's secondInningsConfig is "1", otherwise format A.
        if (playerRoleType.equals("KEEPER")) {
            if (teamFragment.playingKeepers.get(position).isSelected) {
                teamFragment.playingKeepers.get(position).isSelected = false;

            } else {
                teamFragment.playingKeepers.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            if (isFormatC)
                teamFragment.validateTeamFormatC();
            else {
                if (createTeamActivity.secondInningsConfig.equals("1")) {
                    teamFragment.validateTeamFormatB();
                } else
                    teamFragment.validateTeamFormatA();
            }
        }
    }


    /**
     * Batting-only rules, checked in order with the candidate already in the lists: at most 5
     * players, at most 3 per team by short name, no further bowler once one is selected, and at
     * most 45 credits. On success a keeper row is flipped and the parent re-checks the batting
     * team.
     */
    public final String validateBattingSelection(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

                    /*  FantasyType 2 => Batting Selection
                *   ==================================
                *   5 Batsman not more than 3 Batsman from one team.
                * */

        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 5) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }

        float points = 0;
        int team1Count = 0;
        int team2Count = 0;

        // Any player whose short name differs from teamAShortName counts toward team two, whatever
        // team it belongs to.
        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            points += Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            if (((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                team1Count = team1Count + 1;
            } else {
                team2Count = team2Count + 1;
            }
        }

        // Either side above 3 rejects the pick with the same message; credits are not tested until
        // both team counts pass.
        if (team1Count > 3) {
            return resources.getString(R.string.max_3_player);
        }
        if (team2Count > 3) {
            return resources.getString(R.string.max_3_player);
        }

        if (teamFragment.selectedBowlers.size() >= 1 && playerRoleType.equals("BOWLER")) {
            return getResources().getString(R.string.this_is_batting_fantasy);
        }

        // Credit test on the sum of selectedPlayers. Example: 46 credits gives 46 > 45, and the
        // message reports 100 − 46 = 54.
        if (points > 45) {
            String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
            return msg;
        }

        //add wicket keeper
        if (playerRoleType.equals("KEEPER")) {
            // selectPlayer calls validators only for an unselected keeper, so this flip sets
            // isSelected true before validateBattingTeam runs.
            if (teamFragment.playingKeepers.get(position).isSelected) {
                teamFragment.playingKeepers.get(position).isSelected = false;

            } else {
                teamFragment.playingKeepers.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            teamFragment.validateBattingTeam();
        }


        // An empty string is the accept signal that selectPlayer checks.
        return "";
    }





    /**
     * Same batting rules as validateBattingSelection, but the 3-per-team limit is counted on the
     * activity's shared teamKeys entries matched by team_key. Players whose key matches no entry
     * are not counted for any team.
     */
    public final String validateBattingFantasy(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

                    /*  Batting Fantasy
                *   ==================================
                *   5 Batsman not more than 3 Batsman from one team.
                * */
        float points = 0;
        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 5) {
            return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
        }

        // Counts live on the shared teamKeys objects and persist between calls, so they are zeroed
        // first. Without this reset each call would add on top of the previous totals.
        for (int i = 0; i < ((CreateTeamActivity) mActivity).teamKeys.size(); i++) {
            ((CreateTeamActivity) mActivity).teamKeys.get(i).count = 0;
        }

        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            points += Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            for (int j = 0; j < ((CreateTeamActivity) mActivity).teamKeys.size(); j++) {
                if (((CreateTeamActivity) mActivity).teamKeys.get(j).team_key.equals(((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_key)) {
                    ((CreateTeamActivity) mActivity).teamKeys.get(j).count = ((CreateTeamActivity) mActivity).teamKeys.get(j).count + 1;
                    // The limit is tested inside the loop, so the method returns as soon as any
                    // team reaches 4, before the remaining credits are summed.
                    if (((CreateTeamActivity) mActivity).teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }

        if (teamFragment.selectedBowlers.size() >= 1 && playerRoleType.equals("BOWLER")) {
            return getResources().getString(R.string.this_is_batting_fantasy);
        }

        // Same credit test and message as validateBattingSelection: above 45 rejects, and the
        // amount shown is 100 minus the sum.
        if (points > 45) {
            String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
            return msg;
        }

        //add wicket keeper
        if (playerRoleType.equals("KEEPER")) {
            if (teamFragment.playingKeepers.get(position).isSelected) {
                teamFragment.playingKeepers.get(position).isSelected = false;

            } else {
                teamFragment.playingKeepers.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            teamFragment.validateBattingTeam();
        }


        return "";
    }


    //validate the formats
    public final String validateBowlingSelection(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

                    /*  FantasyType 3 => Bowling only Fantasy
                *   ====================================
                *   5 Bolwer not more than 3 bowler from one team.
                * */

        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 5) {
            // The count already includes the candidate, so a sixth pick is rejected here before
            // any team or credit checks.
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }

        // Bowling-only rules in order: at most 5 players, at most 3 per team by short name, no
        // batsman once one is selected, no pick when exactly one keeper is selected, and at most
        // 45 credits.
        float points = 0;

        int team1Count = 0;
        int team2Count = 0;

        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            points += Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            if (((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                team1Count = team1Count + 1;
            } else {
                team2Count = team2Count + 1;
            }
        }

        if (team1Count > 3) {
            return resources.getString(R.string.max_3_player);
        }
        if (team2Count > 3) {
            return resources.getString(R.string.max_3_player);
        }


        if (teamFragment.selectedBatsmen.size() >= 1 && playerRoleType.equals("BATSMAN")) {
            return getResources().getString(R.string.this_is_bowling_fantasy);
        }

        // selectPlayer appends the keeper to selectedKeepers before calling this, so picking the
        // first keeper makes the size exactly 1 and the pick is rejected.
        if (teamFragment.selectedKeepers.size() == 1) {
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        }

        if (points > 45) {
            String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
            return msg;
        }

        //add wicket keeper
        if (playerRoleType.equals("KEEPER")) {
            // selectPlayer passes "BOWLER" into both bowling validators, so this flip is not
            // entered from there and the row is marked by selectPlayer itself.
            if (teamFragment.playingKeepers.get(position).isSelected) {
                teamFragment.playingKeepers.get(position).isSelected = false;

            } else {
                teamFragment.playingKeepers.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            teamFragment.validateBowlingTeam();
        }


        return "";
    }



    /**
     * Bowling rules with the 3-per-team limit counted on the shared teamKeys entries by team_key,
     * in the same order as validateBowlingSelection.
     */
    public final String validateBowlingFantasy(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

                    /*  Bowling Fantasy
                *   ==================================
                *
                *   5 Bolwer not more than 3 bowler from one team.
                *
                * */
        float points = 0;
        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 5) {
            return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
        }
        // Zeroed before counting for the same reason as in validateBattingFantasy, since the
        // counts persist on the shared entries.
        for (int i = 0; i < ((CreateTeamActivity) mActivity).teamKeys.size(); i++) {
            ((CreateTeamActivity) mActivity).teamKeys.get(i).count = 0;
        }

        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            points += Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            for (int j = 0; j < ((CreateTeamActivity) mActivity).teamKeys.size(); j++) {
                if (((CreateTeamActivity) mActivity).teamKeys.get(j).team_key.equals(((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_key)) {
                    ((CreateTeamActivity) mActivity).teamKeys.get(j).count = ((CreateTeamActivity) mActivity).teamKeys.get(j).count + 1;
                    if (((CreateTeamActivity) mActivity).teamKeys.get(j).count > 3) {
                        return resources.getString(R.string.max_3_player);
                    }
                }
            }
        }

        if (teamFragment.selectedBatsmen.size() >= 1 && playerRoleType.equals("BATSMAN")) {
            return getResources().getString(R.string.this_is_bowling_fantasy);
        }

        // Rejects the first keeper pick in the same way as validateBowlingSelection, because the
        // candidate is already in selectedKeepers.
        if (teamFragment.selectedKeepers.size() == 1) {
            return resources.getString(R.string.can_not_select_wk_in_bowl);
        }

        if (points > 45) {
            String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
            return msg;
        }

        //add wicket keeper
        if (playerRoleType.equals("KEEPER")) {
            if (teamFragment.playingKeepers.get(position).isSelected) {
                teamFragment.playingKeepers.get(position).isSelected = false;

            } else {
                teamFragment.playingKeepers.get(position).isSelected = true;
            }
            playerAdapter.notifyDataSetChanged();
            teamFragment.validateBowlingTeam();
        }


        return "";
    }


    /**
     * Standard innings rules, checked with the candidate already counted: at most 11 players, at
     * most 10 per team key, at most 6 of each role, then shape checks at 10 and 11 players.
     * Accepting paths flip the keeper through toggleSelection with format C off, which re-checks
     * format A or B.
     */
    public final String validateStandardTeam(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {
        // update the team count

        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 11) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }
        for (int i = 0; i < ((CreateTeamActivity) mActivity).teamKeys.size(); i++) {
            ((CreateTeamActivity) mActivity).teamKeys.get(i).count = 0;
        }


        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            // credits are only parsed here, not summed
            Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            for (int j = 0; j < ((CreateTeamActivity) mActivity).teamKeys.size(); j++) {
                if (((CreateTeamActivity) mActivity).teamKeys.get(j).team_key.equals(((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_key)) {
                    ((CreateTeamActivity) mActivity).teamKeys.get(j).count = ((CreateTeamActivity) mActivity).teamKeys.get(j).count + 1;
                    // The check runs per player, so it returns on the first team to reach 11
                    // without finishing the count.
                    if (((CreateTeamActivity) mActivity).teamKeys.get(j).count > 10) {
                        return resources.getString(R.string.max_10_player);
                    }
                }
            }

        }

        // Role counts come from the parent's four role lists, not from selectedPlayers, and each
        // role is capped at 6.
        if (teamFragment.selectedBatsmen.size() > 6) {
            return resources.getString(R.string.not_5_batsmen);
        }
        if (teamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
        }
        if (teamFragment.selectedAllRounders.size() > 6) {
            return resources.getString(R.string.not_more_then_6_alr);
        }
        if (teamFragment.selectedKeepers.size() > 6) {
            return resources.getString(R.string.only_6_wk);
        }

//if team size is 11

        if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && (teamFragment.selectedBatsmen.size() < 1 || teamFragment.selectedBowlers.size() < 1 || teamFragment.selectedAllRounders.size() < 1)) {
            // With 11 players there must be at least one batsman, bowler and all-rounder. The
            // first missing role in that order is reported.
            if (teamFragment.selectedBatsmen.size() < 1) {
                return resources.getString(R.string.bat_missing_1);
            } else if (teamFragment.selectedBowlers.size() < 1) {
                return resources.getString(R.string.bowl_missing_1);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }
        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() == 0 || teamFragment.selectedBowlers.size() + teamFragment.selectedAllRounders.size() == 0 || teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() == 0)) {
            // At 10 players, if two of the three non-keeper roles are both empty, the one
            // remaining pick cannot fill both. The first empty role is reported in the order
            // batsman, all-rounder, bowler.
            if (teamFragment.selectedBatsmen.size() < 1) {
                return resources.getString(R.string.bat_missing_1);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 1) {
                return resources.getString(R.string.bowl_missing_1);
            }
        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() > 1)) {
            // Keeper-heavy 10-player shapes. With more than 3 keepers and no batsmen, the pick is
            // accepted when all-rounders plus bowlers reach 5. Example: 3 bowlers and 3
            // all-rounders give 6 ≥ 5, so it is accepted; 2 and 2 give 4, so the batsman message
            // is returned.
            if (teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size() >= 5) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }
            }
        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() == 0)) {
            // Same pattern with no all-rounders. The branch requires the all-rounder count to be
            // 0, so its else always returns the all-rounder message.
            if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 5) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            }

        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedAllRounders.size() > 1)) {
            // Same pattern with no bowlers; a batsman plus all-rounder total under 5 returns the
            // bowler message.
            if (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() >= 5) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            }
        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() > 1)) {
            // These branches repeat the three shapes with more than 2 keepers and a threshold of
            // 6. More than 3 keepers is caught by the identical tests above, so they apply only
            // with exactly 3.
            if (teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size() >= 6) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                }
            }
        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() == 0)) {
            if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 6) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            }

        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedAllRounders.size() > 1)) {
            if (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() >= 6) {
                // select the players
                toggleSelection(playerRoleType, position, false);
            } else {
                if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            }
        } else {
            //select by default
            toggleSelection(playerRoleType, position, false);
        }
        // Reached after any accepting branch. Returning branches never toggle, so the keeper is
        // flipped only on paths that end here.
        return "";
    }

    /**
     * Second-innings limits: at most 7 players, at most 6 per team key, at most 5 batsmen and 5
     * bowlers, and at most 4 all-rounders and 4 keepers, all counted with the candidate included.
     */
    public final String validateSecondInning(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {
        // update the team count
        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 7) {
            return resources.getString(R.string.select_cvc_next_botton_msg_second_inning);
        }
        for (int i = 0; i < ((CreateTeamActivity) mActivity).teamKeys.size(); i++) {
            ((CreateTeamActivity) mActivity).teamKeys.get(i).count = 0;
        }


        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            // credits are only parsed here, not summed
            Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            for (int j = 0; j < ((CreateTeamActivity) mActivity).teamKeys.size(); j++) {
                if (((CreateTeamActivity) mActivity).teamKeys.get(j).team_key.equals(((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_key)) {
                    ((CreateTeamActivity) mActivity).teamKeys.get(j).count = ((CreateTeamActivity) mActivity).teamKeys.get(j).count + 1;
                    if (((CreateTeamActivity) mActivity).teamKeys.get(j).count > 6) {
                        return resources.getString(R.string.max_6_player);
                    }
                }
            }
        }
        if (teamFragment.selectedBatsmen.size() > 5) {
            return resources.getString(R.string.not_morethan_5_batsmen);
        }
        if (teamFragment.selectedBowlers.size() > 5) {
            return resources.getString(R.string.not_more_than_5_bowler) + " \n " + resources.getString(R.string.who_will_score_runs);
        }
        if (teamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_than_4_allrounder);
        }
        if (teamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.not_morethan_4_wicketkeeper);
        }

        // At 6 players, having no batsmen and no bowlers is rejected with the batsman message,
        // since the first inner test is always true there. One of the two being present is enough
        // to accept.
        if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 6) {
            if (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() == 0) {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else {
                toggleSelection(playerRoleType, position, false);
            }

        } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 7) {
            // At 7 players both a batsman and a bowler are required. A missing batsman is reported
            // before a missing bowler; otherwise the keeper is flipped.
            if (teamFragment.selectedBatsmen.size() == 0 || teamFragment.selectedBowlers.size() == 0) {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else {
                toggleSelection(playerRoleType, position, false);
            }
        } else {
            //select by default
            toggleSelection(playerRoleType, position, false);
        }
        return "";
    }

    /**
     * Two rule sets, chosen by the stored team_creation_status preference. "1" uses slot-style
     * checks like validateStandardTeam with a 7-per-team limit by short name and format C flips.
     * Any other value uses credit and shape checks that end in the format C keeper flip.
     */
    public final String validateTeamComposition(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

        if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1")) {

            // update the team count

            if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 11) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }

            int team1Count = 0;
            int team2Count = 0;

            for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
                // credits are only parsed here, not summed
                Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);

                if (((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    team1Count = team1Count + 1;
                } else {
                    team2Count = team2Count + 1;
                }
            }

            // Team counts use short names, so any player not on team A counts against team two;
            // either side above 7 rejects.
            if (team1Count > 7) {
                return resources.getString(R.string.max_7_player);
            }
            if (team2Count > 7) {
                return resources.getString(R.string.max_7_player);
            }


            if (teamFragment.selectedBatsmen.size() > 6) {
                return resources.getString(R.string.not_5_batsmen);
            }
            if (teamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
            }
            if (teamFragment.selectedAllRounders.size() > 6) {
                return resources.getString(R.string.not_more_then_6_alr);
            }
            // Keepers are capped at 4 in this set, compared with 6 in validateStandardTeam.
            if (teamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);
            }


            //if team size is 11

            if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && (teamFragment.selectedBatsmen.size() < 1 || teamFragment.selectedBowlers.size() < 1 || teamFragment.selectedAllRounders.size() < 1)) {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() == 0 || teamFragment.selectedBowlers.size() + teamFragment.selectedAllRounders.size() == 0 || teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() == 0)) {
                if (teamFragment.selectedBatsmen.size() < 1) {
                    return resources.getString(R.string.bat_missing_1);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 1) {
                    return resources.getString(R.string.bowl_missing_1);
                }
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() > 1)) {
                // The threshold here is 4 instead of 5, and toggleSelection gets isFormatC true,
                // so the parent re-checks format C. Example: 2 bowlers and 2 all-rounders give 4 ≥
                // 4, so the pick is accepted.
                if (teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size() >= 4) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedBatsmen.size() < 1) {
                        return resources.getString(R.string.bat_missing_1);
                    }
                }

            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() == 0)) {
                if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 4) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedAllRounders.size() < 1) {
                        return resources.getString(R.string.atleast_1_alr);
                    }
                }

            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 3 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedAllRounders.size() > 1)) {
                if (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() >= 4) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedBowlers.size() < 1) {
                        return resources.getString(R.string.bowl_missing_1);
                    }
                }
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() > 1)) {
                // With exactly 3 keepers the threshold rises to 6, since the more-than-3 cases
                // with the same role tests are caught above.
                if (teamFragment.selectedAllRounders.size() + teamFragment.selectedBowlers.size() >= 6) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedBatsmen.size() < 1) {
                        return resources.getString(R.string.bat_missing_1);
                    }
                }
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() > 1 && teamFragment.selectedAllRounders.size() == 0)) {
                if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 6) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedAllRounders.size() < 1) {
                        return resources.getString(R.string.atleast_1_alr);
                    }
                }

            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedKeepers.size() > 2 && (teamFragment.selectedBatsmen.size() > 1 && teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedAllRounders.size() > 1)) {
                if (teamFragment.selectedBatsmen.size() + teamFragment.selectedAllRounders.size() >= 6) {
                    // select the players
                    toggleSelection(playerRoleType, position, true);
                } else {
                    if (teamFragment.selectedBowlers.size() < 1) {
                        return resources.getString(R.string.bowl_missing_1);
                    }
                }
            } else {
                //select by default
                toggleSelection(playerRoleType, position, true);
            }
            // The first rule set ends here; any accepting branch has already flipped the keeper
            // through toggleSelection.
            return "";
        } else {
            // update the team count

            if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 11) {
                return resources.getString(R.string.select_cvc_next_botton_msg);
            }

            // The second rule set sums credits for a cap of 100 and counts teams by short name, as
            // in the first set.
            float points = 0;

            int team1Count = 0;
            int team2Count = 0;

            for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
                float credit = Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
                points += credit;

                if (((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
                    team1Count = team1Count + 1;
                } else {
                    team2Count = team2Count + 1;
                }
            }

            if (team1Count > 7) {
                return resources.getString(R.string.max_7_player);
            }
            if (team2Count > 7) {
                return resources.getString(R.string.max_7_player);
            }

            if (teamFragment.selectedBatsmen.size() > 6) {
                return resources.getString(R.string.not_5_batsmen);
            }
            if (teamFragment.selectedBowlers.size() > 6) {
                return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
            }
            if (teamFragment.selectedAllRounders.size() > 4) {
                // All-rounders are capped at 4 in this set, and the rejection uses a different
                // message than the 6 cap above.
                return resources.getString(R.string.not_more_then_3_alr);
            }
            if (teamFragment.selectedKeepers.size() > 4) {
                return resources.getString(R.string.only_1_wk);
            }

            // A shape cascade keyed on one role reaching a size together with a keeper count:
            // 6/4/6 with 2+ keepers, 5/3/5 with 3+, and 4/2/4 with 4+. Each requires at least 3
            // batsmen or bowlers and 1 all-rounder among the others. A matched branch that passes
            // returns empty without flipping.
            if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedKeepers.size() > 1) {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    // Example: 6 batsmen, 2 keepers and no all-rounders fall into this branch and
                    // get the all-rounder message before bowlers are looked at.
                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }

            } else if (teamFragment.selectedAllRounders.size() == 4 && teamFragment.selectedKeepers.size() > 1) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedKeepers.size() > 1) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else if (teamFragment.selectedBatsmen.size() == 5 && teamFragment.selectedKeepers.size() > 2) {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if (teamFragment.selectedAllRounders.size() == 3 && teamFragment.selectedKeepers.size() > 2) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if (teamFragment.selectedBowlers.size() == 5 && teamFragment.selectedKeepers.size() > 2) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else if (teamFragment.selectedBatsmen.size() == 4 && teamFragment.selectedKeepers.size() > 3) {
                if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if (teamFragment.selectedAllRounders.size() == 2 && teamFragment.selectedKeepers.size() > 3) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedBowlers.size() < 3) {
                    return resources.getString(R.string.bowl_missing);
                }
            } else if (teamFragment.selectedBowlers.size() == 4 && teamFragment.selectedKeepers.size() > 3) {
                if (teamFragment.selectedBatsmen.size() < 3) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                }

            } else {
                // Reached only when no shape matched. These checks run in order on the total size
                // and role counts, and the first match returns. Example: 11 players with no keeper
                // gets the keeper message; 10 players with exactly 1 bowler gets the bowler
                // message.
                if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedKeepers.size() < 1) {
                    return resources.getString(R.string.pick_1_wk);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedAllRounders.size() < 1) {
                    return resources.getString(R.string.atleast_1_alr);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 9 && teamFragment.selectedBowlers.size() == 0) {
                    return resources.getString(R.string.bowl_missing);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 9 && teamFragment.selectedBatsmen.size() == 0) {
                    return resources.getString(R.string.bat_missing);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedBowlers.size() == 1) {
                    return resources.getString(R.string.bowl_missing);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedBatsmen.size() == 1) {
                    return resources.getString(R.string.bat_missing);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedBowlers.size() == 2) {
                    return resources.getString(R.string.bowl_missing);
                } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedBatsmen.size() == 2) {
                    return resources.getString(R.string.bat_missing);
                } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedAllRounders.size() > 2) {
                    // Six bowlers with three or more all-rounders is rejected here. The mirrored
                    // case for batsmen follows.
                    return resources.getString(R.string.atleast_3_bat);

                } else if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedAllRounders.size() > 2) {
                    return resources.getString(R.string.atleast_3_bowl);

                } else if (points > 100) {
                    // The message shows 100 minus the sum including the candidate, which is
                    // negative when over. Example: 101.5 credits gives −1.5.
                    String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
                    return msg;
                }
                //add wicket keeper
                else if (playerRoleType.equals("KEEPER")) {
                    // The keeper flip and format C check run only when every earlier test in this
                    // fallback passed. When a shape branch matched, neither the credit test nor
                    // the flip runs.
                    if (teamFragment.playingKeepers.get(position).isSelected) {
                        teamFragment.playingKeepers.get(position).isSelected = false;
                    } else {
                        teamFragment.playingKeepers.get(position).isSelected = true;
                    }
                    playerAdapter.notifyDataSetChanged();
                    teamFragment.validateTeamFormatC();
                }
            }


            return "";
        }
    }


    /**
     * Tourney version of the second rule set in validateTeamComposition. It has the same caps,
     * shape cascade and fallback, but the 7-per-team limit is counted on teamKeys by team_key and
     * returns on the first team to reach 8.
     */
    public final String validateFantasyRules(ArrayList<MatchPlayers> selectedPlayers, String playerRoleType, int position) {

        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 11) {
            return resources.getString(R.string.select_cvc_next_botton_msg);
        }

        float points = 0;
        // The shared per-team counts are zeroed before counting, as in the other team-key
        // validators.
        for (int i = 0; i < ((CreateTeamActivity) mActivity).teamKeys.size(); i++) {
            ((CreateTeamActivity) mActivity).teamKeys.get(i).count = 0;
        }


        for (int i = 0; i < ((CreateTeamActivity) mActivity).selectedPlayers.size(); i++) {
            // Unlike validateStandardTeam, the parsed credit is summed here for the 100 cap tested
            // in the fallback below.
            float credit = Float.parseFloat(((CreateTeamActivity) mActivity).selectedPlayers.get(i).player_credits);
            points += credit;
            for (int j = 0; j < ((CreateTeamActivity) mActivity).teamKeys.size(); j++) {
                if (((CreateTeamActivity) mActivity).teamKeys.get(j).team_key.equals(((CreateTeamActivity) mActivity).selectedPlayers.get(i).team_key)) {
                    ((CreateTeamActivity) mActivity).teamKeys.get(j).count = ((CreateTeamActivity) mActivity).teamKeys.get(j).count + 1;
                    if (((CreateTeamActivity) mActivity).teamKeys.get(j).count > 7) {
                        return resources.getString(R.string.max_7_player);
                    }
                }
            }
        }

        if (teamFragment.selectedBatsmen.size() > 6) {
            return resources.getString(R.string.not_5_batsmen);
        }
        if (teamFragment.selectedBowlers.size() > 6) {
            return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
        }
        if (teamFragment.selectedAllRounders.size() > 4) {
            return resources.getString(R.string.not_more_then_3_alr);
        }
        if (teamFragment.selectedKeepers.size() > 4) {
            return resources.getString(R.string.only_1_wk);
        }

        // This cascade is identical to the non-status branch of validateTeamComposition. A matched
        // branch that passes returns empty without flipping the keeper.
        if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedKeepers.size() > 1) {
            if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }

        } else if (teamFragment.selectedAllRounders.size() == 4 && teamFragment.selectedKeepers.size() > 1) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedKeepers.size() > 1) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else if (teamFragment.selectedBatsmen.size() == 5 && teamFragment.selectedKeepers.size() > 2) {
            if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if (teamFragment.selectedAllRounders.size() == 3 && teamFragment.selectedKeepers.size() > 2) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if (teamFragment.selectedBowlers.size() == 5 && teamFragment.selectedKeepers.size() > 2) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else if (teamFragment.selectedBatsmen.size() == 4 && teamFragment.selectedKeepers.size() > 3) {
            if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if (teamFragment.selectedAllRounders.size() == 2 && teamFragment.selectedKeepers.size() > 3) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedBowlers.size() < 3) {
                return resources.getString(R.string.bowl_missing);
            }
        } else if (teamFragment.selectedBowlers.size() == 4 && teamFragment.selectedKeepers.size() > 3) {
            if (teamFragment.selectedBatsmen.size() < 3) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            }

        } else {
            // Fallback tests in the same order as validateTeamComposition, ending with the 100
            // credit cap and then the keeper flip with the format C check.
            if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedKeepers.size() < 1) {
                return resources.getString(R.string.pick_1_wk);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedAllRounders.size() < 1) {
                return resources.getString(R.string.atleast_1_alr);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 9 && teamFragment.selectedBowlers.size() == 0) {
                return resources.getString(R.string.bowl_missing);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 9 && teamFragment.selectedBatsmen.size() == 0) {
                return resources.getString(R.string.bat_missing);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedBowlers.size() == 1) {
                return resources.getString(R.string.bowl_missing);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 10 && teamFragment.selectedBatsmen.size() == 1) {
                return resources.getString(R.string.bat_missing);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedBowlers.size() == 2) {
                return resources.getString(R.string.bowl_missing);
            } else if (((CreateTeamActivity) mActivity).selectedPlayers.size() == 11 && teamFragment.selectedBatsmen.size() == 2) {
                return resources.getString(R.string.bat_missing);
            } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedAllRounders.size() > 2) {
                return resources.getString(R.string.atleast_3_bat);

            } else if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedAllRounders.size() > 2) {
                return resources.getString(R.string.atleast_3_bowl);

            } else if (points > 100) {
                // The sum includes the candidate, so the amount shown is what remains after it,
                // and is negative when the cap is exceeded.
                String msg = resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - points));
                return msg;
            }
            //add wicket keeper
            else if (playerRoleType.equals("KEEPER")) {
                if (teamFragment.playingKeepers.get(position).isSelected) {
                    teamFragment.playingKeepers.get(position).isSelected = false;
                } else {
                    teamFragment.playingKeepers.get(position).isSelected = true;
                }
                playerAdapter.notifyDataSetChanged();
                teamFragment.validateTeamFormatC();
            }
        }


        return "";
    }

    /**
     * Network event initiated
     *
     * @param responseto
     */
    @Override
    public void onNetworkCallInitiated(String responseto) {
        // Each call creates a new dialog and overwrites the field, so only the most recent one can
        // be closed through dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    /**
     * Network event completed
     *
     * @param responseto
     * @param result
     */
    @Override
    public void onNetworkCallCompleted(String responseto, String result) {
        // The raw result is logged before any parsing, so it is recorded even when parsing fails.
        AppUtils.logDebug("Network_success", responseto + " " + result);
        try {
            dismissProgressDialog();
            // The dialog is dismissed before parsing, so it closes even when parsing throws and
            // the exception is printed and an error message shown.
            BaseResponseBean responseBean = PlayerInfoResponseBean.fromJson(result);
            if (responseBean != null) {
                // the response code is read but not acted upon
                int code = responseBean.code;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing, including a malformed result, ends in the generic error
            // alert after the stack trace is printed.
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Network servic error
     *
     * @param uri
     * @param message
     */
    @Override
    public void onNetworkCallError(String uri, String message) {
        // Closes the dialog, logs the uri and message, and shows the generic alert. The error text
        // itself appears only in the log.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", uri + " " + message);
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        // The null check and the reset to null make repeated calls harmless: only the first call
        // after a dialog is shown dismisses it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


}
