/*
 * Shows a side-by-side comparison between one player, read from the host activity's compareBundle
 * into selectedPlayer, and a second player chosen from a horizontal carousel of the other players.
 * initVariables loads the bundle values and the application's player list, builds otherPlayers by
 * removing the entry at activity.selectedIndex, and then binds the first other player, the stat
 * rows, the top card and the header text, in that order. Each stat row turns the two players'
 * values into shares of their sum and colours the two progress bars by which share is larger. The
 * add/remove button and carousel selections go through selectPlayerAt into the matching role
 * fragment of CreateTeamActivity. fantasyType, from "1" to "5", picks which set of fields every
 * bind reads.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PlayerCompareAdapter;
import com.brareno.Activities.BrareNoApplication;
import app.progress.ProgressAnimation;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.PreviousMatchHistoryBean;
import com.brareno.R;
import com.brareno.view.CenterZoomLayoutManager;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComparePlayerFragment extends BaseFragment {

    /**
     * Player list taken from the application in initVariables. Indices in this list are what
     * activity.selectedIndex refers to, and every lookup by player_key scans it from the start.
     */
    public ArrayList<MatchPlayers> allPlayers;
    /**
     * Copy of allPlayers without the compared player. The carousel adapter is built on this same
     * list object, so removeSelectedFromOthers clears and refills it in place instead of assigning
     * a new list.
     */
    public ArrayList<MatchPlayers> otherPlayers;
    /**
     * Host activity, cast from mActivity. It supplies compareBundle, selectedIndex, seasonKey and
     * createTeamFragment.
     */
    public CreateTeamActivity activity;
    public TextView playerNameView;
    public TextView playerRoleView;
    public TextView teamNameView;
    public TextView selectedByView;

    /**
     * Five badges for recent match points, filled from left to right by showPointBadges.
     */
    public TextView pointOneView, pointTwoView, pointThreeView, pointFourView, pointFiveView;

    public ImageView playerImageView;
    public TextView playerCreditView;
    public TextView captainByView;
    public TextView viceCaptainByView;
    public TextView batAvgEconomyView;
    public TextView batAvgEconomyTextView;

    /**
     * Second column of the top card, written by bindPlayer for whichever carousel player is being
     * compared.
     */
    public TextView player2CreditView;
    public TextView captainBy2View;
    public TextView viceCaptainBy2View;
    public TextView bat2AvgEconomyView;
    public TextView bat2AvgEconomyTextView;

    /**
     * Left column of the stat rows, always holding selectedPlayer's figures.
     */
    public TextView fantasyPointsView;
    public TextView pointsOnVenueView;
    public TextView strikeRateView;
    public TextView boundariesView;
    public TextView centuriesView;
    public TextView halfCenturiesView;

    /**
     * Right column of the stat rows, holding the figures of the player passed to
     * bindPlayerDetails.
     */
    public TextView fantasyPointsOthers;
    public TextView pointsOnVenueOthers;
    public TextView strikeRateOthers;
    public TextView boundariesOthers;
    public TextView centuriesOthers;
    public TextView halfCenturiesOthers;

    /**
     * Row labels. bindPlayerDetails rewrites them by role, so the same four rows carry batting or
     * bowling figures.
     */
    public TextView strikeRateHeader;
    public TextView boundariesHeader;
    public TextView centuryHeader;
    public TextView halfCenturiesHeader;
    public TextView strikeRateOthersHeader;
    public TextView boundariesOthersHeader;
    public TextView centuriesOthersHeader;
    public TextView halfCenturiesOthersHeader;

    /**
     * Bars for selectedPlayer. Each one shows that player's percentage share of the two players'
     * sum, from 0 to 100.
     */
    public LinearProgressIndicator fantasyPointIndicator;
    public LinearProgressIndicator pointsOnVenueIndicator;
    public LinearProgressIndicator strikeRateIndicator;
    public LinearProgressIndicator boundariesIndicator;
    public LinearProgressIndicator centuriesIndicator;
    public LinearProgressIndicator halfCenturiesIndicator;

    /**
     * Bars for the compared player. animateProgress is run on these bars, not on the left-hand
     * ones.
     */
    public LinearProgressIndicator fantasyPointOthersIndicator;
    public LinearProgressIndicator pointsOnVenueOthersIndicator;
    public LinearProgressIndicator strikeRateOthersIndicator;
    public LinearProgressIndicator boundariesOthersIndicator;
    public LinearProgressIndicator centuriesOthersIndicator;
    public LinearProgressIndicator halfCenturiesOthersIndicator;


    public TextView playerOneView;
    public TextView playerTwoView;
    public RelativeLayout swipeTooltip;
    public TextView addToTeamButton;
    public RecyclerView playerRecycler;
    public PlayerCompareAdapter adapter;
    /**
     * Values copied from compareBundle. initVariables turns a missing card string into "", but it
     * copies fantasyType and playerRoleType as they are, so those two stay null when their keys
     * are absent. Only playerGender has an initializer here, and it is overwritten in
     * initVariables.
     */
    public String playerName, playerRole, playerTeam, selectedBy, playerImage, playerCredit, captainBy, viceCaptainBy, batAvgEconomy, avgEconomyHeader, fantasyType, playerRoleType, playerGender = "";
    /**
     * The player being compared. It is deserialized from the bundle, and refreshSelectedPlayer can
     * swap it for the matching instance in allPlayers, so that isSelected reflects the current
     * list.
     */
    public MatchPlayers selectedPlayer;

    public LinearLayout topCardLayout;


    /**
     * Fills the top card's second column for the carousel player. A bowler shows the last-five
     * economy and gets the economy label; any other role shows the last-five batting average. A
     * null statistic shows "0". The captain and vice-captain percentages come from the field pair
     * that matches fantasyType, and an unmatched type leaves those two texts unchanged.
     * player_playing_role must not be null, because equalsIgnoreCase is called on it.
     */
    public final void bindPlayer(MatchPlayers matchPlayers) {
        player2CreditView.setText(matchPlayers.player_credits + "");
        playerTwoView.setText(matchPlayers.player_name);
        if (matchPlayers.player_playing_role.equalsIgnoreCase("BOWLER")) {
            bat2AvgEconomyView.setText(matchPlayers.last_5_bowlers_economy == null ? "0" : matchPlayers.last_5_bowlers_economy);
            bat2AvgEconomyTextView.setText(getString(R.string.economy_p));
        } else {
            bat2AvgEconomyView.setText(matchPlayers.last_5_batsmen_bat_avg == null ? "0" : matchPlayers.last_5_batsmen_bat_avg);
        }

        // A switch on a String throws NullPointerException when fantasyType is null, so the bundle
        // must supply FANTASY_TYPE. For example, with type "5" and captain_role_selected_wizard
        // null, the view shows "0%".
        switch (fantasyType) {
            case "1":
                captainBy2View.setText((matchPlayers.captain_role_selected_classic == null ? "0" : matchPlayers.captain_role_selected_classic) + "%");
                viceCaptainBy2View.setText((matchPlayers.vice_captain_role_selected_classic == null ? "0" : matchPlayers.vice_captain_role_selected_classic) + "%");
                break;
            case "5":
                captainBy2View.setText((matchPlayers.captain_role_selected_wizard == null ? "0" : matchPlayers.captain_role_selected_wizard) + "%");
                viceCaptainBy2View.setText((matchPlayers.vice_captain_role_selected_wizard == null ? "0" : matchPlayers.vice_captain_role_selected_wizard) + "%");

                break;
            case "2":
                captainBy2View.setText((matchPlayers.captain_role_selected_batting == null ? "0" : matchPlayers.captain_role_selected_batting) + "%");
                viceCaptainBy2View.setText((matchPlayers.vice_captain_role_selected_batting == null ? "0" : matchPlayers.vice_captain_role_selected_batting) + "%");

                break;
            case "3":
                captainBy2View.setText((matchPlayers.captain_role_selected_bowling == null ? "0" : matchPlayers.captain_role_selected_bowling) + "%");
                viceCaptainBy2View.setText((matchPlayers.vice_captain_role_selected_bowling == null ? "0" : matchPlayers.vice_captain_role_selected_bowling) + "%");

                break;
            case "4":
                captainBy2View.setText((matchPlayers.captain_role_selected_reverse == null ? "0" : matchPlayers.captain_role_selected_reverse) + "%");
                viceCaptainBy2View.setText((matchPlayers.vice_captain_role_selected_reverse == null ? "0" : matchPlayers.vice_captain_role_selected_reverse) + "%");

                break;
        }
    }


    /**
     * Fills the top card for selectedPlayer. It applies the button state first, then the name,
     * role, team and selected-by text, then the recent-point badges read from the JSON field for
     * the current fantasyType, and finally the image.
     */
    public final void bindCard() {
        updateSelectionState();

        playerNameView.setText(playerName);
        // Upper-cases only the first character, so "batsman" becomes "Batsman". The empty check is
        // needed because substring(0, 1) on an empty string would throw.
        if (!TextUtils.isEmpty(playerRole))
            playerRoleView.setText(playerRole.substring(0, 1).toUpperCase() + playerRole.substring(1));
        teamNameView.setText(playerTeam);
        selectedByView.setText(selectedBy);

        // Each fantasy type reads its own JSON history field. When that field is null, parsing is
        // skipped and the badges keep their layout state; fantasyType must be non-null because
        // equals is called on it.
        if (fantasyType.equals("2")) {
            if (selectedPlayer.last_5_batting_point != null) {
                showPointBadges(parsePointHistory(selectedPlayer.last_5_batting_point));
            }
        } else if (fantasyType.equals("3")) {
            if (selectedPlayer.last_5_bowling_point != null) {
                showPointBadges(parsePointHistory(selectedPlayer.last_5_bowling_point));
            }
        } else if (fantasyType.equals("4")) {
            if (selectedPlayer.last_5_reverse_point != null) {
                showPointBadges(parsePointHistory(selectedPlayer.last_5_reverse_point));
            }
        } else if (fantasyType.equals("5")) {
            if (selectedPlayer.last_5_wizard_point != null) {
                showPointBadges(parsePointHistory(selectedPlayer.last_5_wizard_point));
            }
        } else if (fantasyType.equals("1")) {
            if (selectedPlayer.last_5_classic_points != null) {
                showPointBadges(parsePointHistory(selectedPlayer.last_5_classic_points));
            }
        }

        // An empty image URL skips Glide entirely. The placeholder depends on playerGender, which
        // comes from the application rather than the bundle: "F" in any case picks the female
        // default, and anything else, including empty, picks the male one.
        if (!TextUtils.isEmpty(playerImage)) {
            if (!TextUtils.isEmpty(playerGender) && playerGender.equalsIgnoreCase("F")) {
                Glide.with(this)
                        .load(playerImage)
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_player_default_female)
                        .into(playerImageView);
            } else {
                Glide.with(this)
                        .load(playerImage)
                        .dontAnimate()
                        .placeholder(R.mipmap.ic_player_default_male)
                        .into(playerImageView);
            }

        }
    }

    /**
     * Sets the button and card to one of three states. A player already in the team gets "remove"
     * on an orange background with a fully opaque card. A player who cannot be added gets "add"
     * with the card at half opacity. Everyone else gets "add" with full opacity. isSelected is
     * tested first, so a selected player is never faded even when isPlayerSelectable is false.
     */
    public void updateSelectionState() {
        if (selectedPlayer.isSelected) {
            addToTeamButton.setText(getString(R.string.remove));
            topCardLayout.setAlpha(1);
            addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_orange_remove));

        } else if (!selectedPlayer.isPlayerSelectable) {
            addToTeamButton.setText(getString(R.string.add));
            topCardLayout.setAlpha((float) 0.5);
            addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_blue_contact_us));
        } else {
            addToTeamButton.setText(getString(R.string.add));
            topCardLayout.setAlpha(1);
            addToTeamButton.setBackground(getResources().getDrawable(R.drawable.cards_blue_contact_us));
        }
    }

    /**
     * Fills the stat rows with selectedPlayer on the left and player on the right, calling
     * bindPlayer first so the top card's second column matches. Which figures fill the rows
     * depends on playerRoleType, the compared player's role, and both sides use that role's fields
     * whatever the other player's own role is. The fantasy-point rows then follow fantasyType, and
     * both parts drive their bars through the update methods below.
     */
    public void bindPlayerDetails(MatchPlayers player) {
        bindPlayer(player);

        // Boundaries are the sum of fours and sixes, each parsed as a float when it is non-empty.
        // For example, "7" and "3" give 10.0, which shows as "10.0" because a float is
        // concatenated to a string. A non-numeric value throws NumberFormatException.
        float playerTotalBoundaries = 0;
        if (!TextUtils.isEmpty(selectedPlayer.last_5_boundries_4)) {
            playerTotalBoundaries = Float.parseFloat(selectedPlayer.last_5_boundries_4);
        }
        if (!TextUtils.isEmpty(selectedPlayer.last_5_boundries_6)) {
            playerTotalBoundaries = playerTotalBoundaries + Float.parseFloat(selectedPlayer.last_5_boundries_6);
        }

        float otherTotalBoundaries = 0;
        if (!TextUtils.isEmpty(player.last_5_boundries_4)) {
            otherTotalBoundaries = Float.parseFloat(player.last_5_boundries_4);
        }
        if (!TextUtils.isEmpty(player.last_5_boundries_6)) {
            otherTotalBoundaries = otherTotalBoundaries + Float.parseFloat(player.last_5_boundries_6);
        }

        // Batsmen and keepers share the batting layout. The century headers are set here because
        // the bowler and all-rounder branches write different labels into them. Only the left
        // strike rate falls back to "---" when it is null.
        if (playerRoleType.equalsIgnoreCase("BATSMAN") || playerRoleType.equalsIgnoreCase("KEEPER")) {
            strikeRateView.setText(selectedPlayer.last_5_batsmen_strike_rate == null ? "---" : selectedPlayer.last_5_batsmen_strike_rate);
            boundariesView.setText(playerTotalBoundaries + "");
            centuriesView.setText(selectedPlayer.last_5_centuries);
            halfCenturiesView.setText(selectedPlayer.last_5_half_centuries);
            strikeRateOthers.setText(player.last_5_batsmen_strike_rate);
            boundariesOthers.setText(otherTotalBoundaries + "");
            centuriesOthers.setText(player.last_5_centuries);
            halfCenturiesOthers.setText(player.last_5_half_centuries);

            centuryHeader.setText(getString(R.string.centuries));
            centuriesOthersHeader.setText(getString(R.string.centuries));
            halfCenturiesHeader.setText(getString(R.string.half_centuries));
            halfCenturiesOthersHeader.setText(getString(R.string.half_centuries));

            updateStrikeRateBars(selectedPlayer.last_5_batsmen_strike_rate, player.last_5_batsmen_strike_rate);
            updateBoundaryBarsFromValues(playerTotalBoundaries, otherTotalBoundaries);
            updateCenturyBars(selectedPlayer.last_5_centuries, player.last_5_centuries);
            updateHalfCenturyBars(selectedPlayer.last_5_half_centuries, player.last_5_half_centuries);

        }
        // This is a separate if statement, not part of an else chain with the batting check; a
        // bowler still skips the batting branch because of that branch's own condition. All four
        // rows and their headers are switched to bowling strike rate, economy, wickets and
        // five-wicket hauls.
        if (playerRoleType.equalsIgnoreCase("BOWLER")) {

            strikeRateHeader.setText(getString(R.string.bowling_sr));
            strikeRateView.setText(selectedPlayer.last_5_bowlers_strike_rate);
            boundariesHeader.setText(getString(R.string.economy_p));
            boundariesView.setText(selectedPlayer.last_5_bowlers_economy);
            centuryHeader.setText(getString(R.string.wickets_p));
            centuriesView.setText(selectedPlayer.last_5_bowlers_wickets);
            halfCenturiesHeader.setText(getString(R.string.five_wicket));
            halfCenturiesView.setText(selectedPlayer.last_5_bowlers_5_wickets);

            strikeRateOthersHeader.setText(getString(R.string.bowling_sr));
            strikeRateOthers.setText(player.last_5_bowlers_strike_rate);
            boundariesOthersHeader.setText(getString(R.string.economy_p));
            boundariesOthers.setText(player.last_5_bowlers_economy);
            centuriesOthersHeader.setText(getString(R.string.wickets_p));
            centuriesOthers.setText(player.last_5_bowlers_wickets);
            halfCenturiesOthersHeader.setText(getString(R.string.five_wicket));
            halfCenturiesOthers.setText(player.last_5_bowlers_5_wickets);

            updateStrikeRateBars(selectedPlayer.last_5_bowlers_strike_rate, player.last_5_bowlers_strike_rate);
            // The economy values are still strings here, so the String overload parses them; the
            // float overload is meant for the boundary totals worked out above.
            updateBoundaryBars(selectedPlayer.last_5_bowlers_economy, player.last_5_bowlers_economy);
            updateCenturyBars(selectedPlayer.last_5_bowlers_wickets, player.last_5_bowlers_wickets);
            updateHalfCenturyBars(selectedPlayer.last_5_bowlers_5_wickets, player.last_5_bowlers_5_wickets);

        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            strikeRateView.setText(selectedPlayer.last_5_batsmen_strike_rate);
            boundariesView.setText(playerTotalBoundaries + "");

            strikeRateOthers.setText(player.last_5_batsmen_strike_rate);
            boundariesOthers.setText(otherTotalBoundaries + "");

            //CHANGE HEADERS FOR ALL ROUNDER
            centuryHeader.setText(getString(R.string.wickets));
            centuriesOthersHeader.setText(getString(R.string.wickets));

            halfCenturiesHeader.setText(getString(R.string.economy_p));
            halfCenturiesOthersHeader.setText(getString(R.string.economy_p));

            halfCenturiesOthers.setText(player.last_5_bowlers_economy);
            halfCenturiesView.setText(selectedPlayer.last_5_bowlers_economy);

            centuriesView.setText(selectedPlayer.last_5_bowlers_wickets);
            centuriesOthers.setText(player.last_5_bowlers_wickets);

            updateStrikeRateBars(selectedPlayer.last_5_batsmen_strike_rate, player.last_5_batsmen_strike_rate);
            updateBoundaryBarsFromValues(playerTotalBoundaries, otherTotalBoundaries);
            updateCenturyBars(selectedPlayer.last_5_bowlers_wickets, player.last_5_bowlers_wickets);
            updateHalfCenturyBars(selectedPlayer.last_5_bowlers_economy, player.last_5_bowlers_economy);
        }

        // Sets the average fantasy points, overall and at the venue, from the field pair for the
        // current fantasyType. An unmatched type leaves those two rows and their bars unchanged.
        switch (fantasyType) {
            case "2":
                fantasyPointsView.setText(selectedPlayer.avg_fantasy_point_batting);
                pointsOnVenueView.setText(selectedPlayer.avg_fantasy_point_ven_batting);
                fantasyPointsOthers.setText(player.avg_fantasy_point_batting);
                pointsOnVenueOthers.setText(player.avg_fantasy_point_ven_batting);

                updateFantasyPointBars(selectedPlayer.avg_fantasy_point_batting, player.avg_fantasy_point_batting);
                updatePointsOnVenueBars(selectedPlayer.avg_fantasy_point_ven_batting, player.avg_fantasy_point_ven_batting);
                break;
            case "3":
                fantasyPointsView.setText(selectedPlayer.avg_fantasy_point_bowling);
                pointsOnVenueView.setText(selectedPlayer.avg_fantasy_point_ven_bowling);
                fantasyPointsOthers.setText(player.avg_fantasy_point_bowling);
                pointsOnVenueOthers.setText(player.avg_fantasy_point_ven_bowling);

                updateFantasyPointBars(selectedPlayer.avg_fantasy_point_bowling, player.avg_fantasy_point_bowling);
                updatePointsOnVenueBars(selectedPlayer.avg_fantasy_point_ven_bowling, player.avg_fantasy_point_ven_bowling);
                break;
            case "4":
                fantasyPointsView.setText(selectedPlayer.avg_fantasy_point_reverse);
                pointsOnVenueView.setText(selectedPlayer.avg_fantasy_point_ven_reverse);
                fantasyPointsOthers.setText(player.avg_fantasy_point_reverse);
                pointsOnVenueOthers.setText(player.avg_fantasy_point_ven_reverse);

                updateFantasyPointBars(selectedPlayer.avg_fantasy_point_reverse, player.avg_fantasy_point_reverse);
                updatePointsOnVenueBars(selectedPlayer.avg_fantasy_point_ven_reverse, player.avg_fantasy_point_ven_reverse);
                break;
            case "5":
                fantasyPointsView.setText(selectedPlayer.avg_fantasy_point_wizard);
                pointsOnVenueView.setText(selectedPlayer.avg_fantasy_point_ven_wizard);
                fantasyPointsOthers.setText(player.avg_fantasy_point_wizard);
                pointsOnVenueOthers.setText(player.avg_fantasy_point_ven_wizard);

                updateFantasyPointBars(selectedPlayer.avg_fantasy_point_wizard, player.avg_fantasy_point_wizard);
                updatePointsOnVenueBars(selectedPlayer.avg_fantasy_point_ven_wizard, player.avg_fantasy_point_ven_wizard);
                break;
            case "1":
                fantasyPointsView.setText(selectedPlayer.avg_fantasy_point_classic);
                pointsOnVenueView.setText(selectedPlayer.avg_fantasy_point_ven_classic);
                fantasyPointsOthers.setText(player.avg_fantasy_point_classic);
                pointsOnVenueOthers.setText(player.avg_fantasy_point_ven_classic);

                updateFantasyPointBars(selectedPlayer.avg_fantasy_point_classic, player.avg_fantasy_point_classic);
                updatePointsOnVenueBars(selectedPlayer.avg_fantasy_point_ven_classic, player.avg_fantasy_point_ven_classic);
                break;
        }
    }


    /**
     * Inflates the layout without attaching it to the container. initViews reads its views through
     * getView(), so it can only work after this method has returned the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compare_player, container, false);
    }


    /**
     * Puts the status bar back to dark blue whenever the fragment stops. The fragment must still
     * be attached, because getActivity() is dereferenced here.
     */
    @Override
    public void onStop() {
        super.onStop();
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.dark_blue));
    }

    /**
     * Looks up every view this fragment writes to. The tooltip and the add button both use this
     * fragment as their click listener, and onClick tells them apart by id. This must run before
     * initVariables, which binds data straight into these fields.
     */
    @Override
    public void initViews() {
        View v = getView();
        addToTeamButton = v.findViewById(R.id.tv_add_to_team);
        addToTeamButton.setOnClickListener(this);



        swipeTooltip = v.findViewById(R.id.rl_swipetooltip);
        swipeTooltip.setOnClickListener(this);

        topCardLayout = v.findViewById(R.id.ll_top_card);

        playerNameView = v.findViewById(R.id.tv_player_name);
        playerRoleView =  v.findViewById(R.id.tv_player_role);
        teamNameView = v.findViewById(R.id.tv_team_name);
        selectedByView = v.findViewById(R.id.tv_selected_by);

        pointOneView = v.findViewById(R.id.tv_point_one);
        pointTwoView = v.findViewById(R.id.tv_point_two);
        pointThreeView = v.findViewById(R.id.tv_point_three);
        pointFourView = v.findViewById(R.id.tv_point_four);
        pointFiveView = v.findViewById(R.id.tv_point_five);

        playerImageView = v.findViewById(R.id.iv_player);
        playerCreditView = v.findViewById(R.id.tv_player_credit);
        captainByView = v.findViewById(R.id.tv_capt_by);
        viceCaptainByView = v.findViewById(R.id.tv_vcapt_by);
        batAvgEconomyView = v.findViewById(R.id.tv_bat_avg_economy);
        batAvgEconomyTextView = v.findViewById(R.id.tv_bat_avg_economy_text);
        player2CreditView = v.findViewById(R.id.tv_player2_credit);
        captainBy2View  = v.findViewById(R.id.tv_capt_by2);
        viceCaptainBy2View = v.findViewById(R.id.tv_vcapt_by2);
        bat2AvgEconomyView = v.findViewById(R.id.tv_bat2_avg_economy);
        bat2AvgEconomyTextView = v.findViewById(R.id.tv_bat2_avg_economy_text);

        fantasyPointsView = v.findViewById(R.id.tv_fantasypoints);
        pointsOnVenueView = v.findViewById(R.id.tv_pointsonvenue);
        strikeRateView = v.findViewById(R.id.tv_strikerate);
        boundariesView = v.findViewById(R.id.tv_boundaries);
        centuriesView = v.findViewById(R.id.tv_centuries);
        halfCenturiesView = v.findViewById(R.id.tv_halfcenturies);

        fantasyPointsView = v.findViewById(R.id.tv_fantasypoints);
        pointsOnVenueView = v.findViewById(R.id.tv_pointsonvenue);
        strikeRateView = v.findViewById(R.id.tv_strikerate);
        boundariesView = v.findViewById(R.id.tv_boundaries);
        centuriesView = v.findViewById(R.id.tv_centuries);
        halfCenturiesView = v.findViewById(R.id.tv_halfcenturies);

        fantasyPointsOthers = v.findViewById(R.id.tv_fantasypoints_others);
        pointsOnVenueOthers = v.findViewById(R.id.tv_pointsonvenue_others);
        strikeRateOthers = v.findViewById(R.id.tv_strikerate_others);
        boundariesOthers = v.findViewById(R.id.tv_boundaries_others);
        centuriesOthers = v.findViewById(R.id.tv_centuries_others);
        halfCenturiesOthers = v.findViewById(R.id.tv_halfcenturies_others);

        fantasyPointIndicator = v.findViewById(R.id.pi_fantasypoint);
        pointsOnVenueIndicator = v.findViewById(R.id.pi_pointsonvenue);
        strikeRateIndicator = v.findViewById(R.id.pi_strikerate);
        boundariesIndicator = v.findViewById(R.id.pi_boundaries);
        centuriesIndicator = v.findViewById(R.id.pi_centuries);
        centuriesOthersIndicator = v.findViewById(R.id.pi_centuries_others);
        halfCenturiesIndicator = v.findViewById(R.id.pi_halfcenturies);

        fantasyPointOthersIndicator = v.findViewById(R.id.pi_fantasypoint_others);
        pointsOnVenueOthersIndicator = v.findViewById(R.id.pi_pointsonvenue_others);
        strikeRateOthersIndicator = v.findViewById(R.id.pi_strikerate_others);
        boundariesOthersIndicator = v.findViewById(R.id.pi_boundaries_others);
        halfCenturiesOthersIndicator = v.findViewById(R.id.pi_centuries_others);
        halfCenturiesOthersIndicator = v.findViewById(R.id.pi_halfcenturies_others);

        strikeRateHeader = v.findViewById(R.id.tv_strikerate_header);
        boundariesHeader = v.findViewById(R.id.tv_boundaries_header);
        centuryHeader = v.findViewById(R.id.tv_century_header);
        halfCenturiesHeader = v.findViewById(R.id.tv_halfcenturies_header);

        strikeRateOthersHeader = v.findViewById(R.id.tv_strikerate_others_header);
        boundariesOthersHeader = v.findViewById(R.id.tv_boundaries_others_header);
        centuriesOthersHeader = v.findViewById(R.id.tv_centuries_others_header);
        halfCenturiesOthersHeader = v.findViewById(R.id.tv_halfcenturies_others_header);

        playerOneView = v.findViewById(R.id.tv_player_one);
        playerTwoView = v.findViewById(R.id.tv_player_two);


        // Horizontal carousel of the other players. Its layout manager and adapter are set in
        // initVariables.
        playerRecycler = v.findViewById(R.id.rv_player_view);

    }

    @Override
    public void initVariables() {

        // The cast means this fragment only works when hosted by CreateTeamActivity; any other
        // host throws ClassCastException.
        activity = (CreateTeamActivity) mActivity;
        allPlayers = new ArrayList<>();
        otherPlayers = new ArrayList<>();
        playerGender = ((BrareNoApplication) activity.getApplicationContext()).getPlayerGender();

        // All of the compare data comes from compareBundle. Without it, the card strings,
        // fantasyType and playerRoleType keep their initial values.
        if (activity.compareBundle != null) {
            selectedPlayer = (MatchPlayers) activity.compareBundle.getSerializable("matchplayer_bean");
            // Each card string falls back to "" when its key is missing, so the card shows blank
            // text instead of "null".
            playerName = activity.compareBundle.getString("player_name") == null ? "" : activity.compareBundle.getString("player_name");
            playerRole = activity.compareBundle.getString("player_role") == null ? "" : activity.compareBundle.getString("player_role");
            playerTeam = activity.compareBundle.getString("player_team") == null ? "" : activity.compareBundle.getString("player_team");
            selectedBy = activity.compareBundle.getString("player_choosenby") == null ? "" : activity.compareBundle.getString("player_choosenby");
            playerImage = activity.compareBundle.getString("player_image") == null ? "" : activity.compareBundle.getString("player_image");
            playerCredit = activity.compareBundle.getString("playercredit") == null ? "" : activity.compareBundle.getString("playercredit");
            captainBy = activity.compareBundle.getString("captain_by") == null ? "" : activity.compareBundle.getString("captain_by");
            viceCaptainBy = activity.compareBundle.getString("vice_capt_by") == null ? "" : activity.compareBundle.getString("vice_capt_by");
            batAvgEconomy = activity.compareBundle.getString("bat_avg_ecnmy") == null ? "" : activity.compareBundle.getString("bat_avg_ecnmy");
            avgEconomyHeader = activity.compareBundle.getString("avg_ecnmy_header") == null ? "" : activity.compareBundle.getString("avg_ecnmy_header");

            ((BrareNoApplication) BrareNoApplication.getAppContext()).getSelectedPlayerList();
            // otherPlayers is a new list, so removing from it leaves allPlayers unchanged. The
            // MatchPlayers objects in the two lists are the same instances, however, so flag
            // changes made through one list show through the other.
            allPlayers = ((BrareNoApplication) BrareNoApplication.getAppContext()).getPlayerList();
            otherPlayers = new ArrayList<>(allPlayers);

            // remove(int) removes by position. selectedIndex is the compared player's index in
            // allPlayers, so with five players and selectedIndex 2, otherPlayers holds the
            // original entries 0, 1, 3 and 4. At least two players are needed, or get(0) throws
            // IndexOutOfBoundsException.
            otherPlayers.remove(activity.selectedIndex);
            // Only the first carousel entry is flagged, which matches the player bound below
            // through otherPlayers.get(0).
            otherPlayers.get(0).isPlayerStateSelected = true;
            for (int z = 1; z < otherPlayers.size(); z++) {
                otherPlayers.get(z).isPlayerStateSelected = false;
            }

            // These two values have no default, and every bind method switches on or compares
            // against them.
            fantasyType = activity.compareBundle.getString("FANTASY_TYPE");
            activity.compareBundle.getString("SEASON_KEY");
            activity.compareBundle.getString("PLAYER_BASEPATH");
            playerRoleType = activity.compareBundle.getString("player_role_type");
            String matchStatus = ((CreateTeamActivity) mActivity).matchShortName;
            activity.compareBundle.getBoolean("is_child_match", false);
            String matchKey = ((CreateTeamActivity) mActivity).matchKey;
        }

        playerOneView.setText(playerName + "");
        // Horizontal, non-reversed layout for the carousel.
        CenterZoomLayoutManager helpLayoutManager = new CenterZoomLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        playerRecycler.setLayoutManager(helpLayoutManager);
        // The adapter receives otherPlayers itself, so refilling that list in place and then
        // calling notifyDataSetChanged keeps the carousel in step.
        adapter = new PlayerCompareAdapter(this, activity, otherPlayers, fantasyType, "1");
        playerRecycler.setAdapter(adapter);

        if (otherPlayers != null && otherPlayers.size() > 0) {
            bindPlayer(otherPlayers.get(0));
        }
        // bindPlayerDetails calls bindPlayer again, then bindCard sets the button state and the
        // top card, and bindHeaderText fills the first column of the top card last.
        bindPlayerDetails(otherPlayers.get(0));
        bindCard();
        bindHeaderText();
    }

    /**
     * Finds the given player in allPlayers by player_key and passes its index to selectPlayerAt.
     * Only the first match is used, and if there is no match nothing happens.
     */
    public void selectPlayer(MatchPlayers player) {

        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).player_key.equals(player.player_key)) {
                selectPlayerAt(i, player);
                return;
            }
        }
    }

    /**
     * Stores the index as activity.selectedIndex, then passes the player's credits to the fragment
     * for the compared player's role. The roles are matched exactly and in upper case, so any
     * other value, such as "all_rounder" in lower case, only updates the index.
     */
    public void selectPlayerAt(int i, MatchPlayers player) {
        activity.selectedIndex = i;

        if (playerRoleType.equals("BOWLER")) {
            activity.createTeamFragment.playerPagerAdapter.bowlerFragment.selectPlayer(player.player_credits);
        } else if (playerRoleType.equals("BATSMAN")) {
            activity.createTeamFragment.playerPagerAdapter.batsmanFragment.selectPlayerAtPosition(player.player_credits);
        } else if (playerRoleType.equals("ALL_ROUNDER")) {
            activity.createTeamFragment.playerPagerAdapter.allRounderFragment.selectPlayerWithCredits(player.player_credits);
        } else if (playerRoleType.equals("KEEPER")) {
            activity.createTeamFragment.playerPagerAdapter.keeperFragment.onPlayerSelected(player.player_credits);
        }
    }

    /**
     * Replaces selectedPlayer with the instance in allPlayers that has the same player_key, then
     * redraws the button state. If there is no match, selectedPlayer and the button stay as they
     * are.
     */
    public void refreshSelectedPlayer() {
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).player_key.equals(selectedPlayer.player_key)) {
                selectedPlayer = allPlayers.get(i);
                updateSelectionState();
                return;
            }
        }
    }

    /**
     * Rebuilds otherPlayers in place as allPlayers minus the position of selectedPlayer, then
     * tells the adapter to redraw. If no key matches, the list is left as it was. Unlike
     * initVariables, this method does not reset the isPlayerStateSelected flags.
     */
    public void removeSelectedFromOthers() {
        for (int i = 0; i < allPlayers.size(); i++) {
            if (allPlayers.get(i).player_key.equals(selectedPlayer.player_key)) {
                otherPlayers.clear();
                otherPlayers.addAll(new ArrayList<MatchPlayers>(allPlayers));
                otherPlayers.remove(i);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * PreviousMatchHistoryBean objects instead of maps. Malformed JSON throws JsonSyntaxException.
     */
    public final ArrayList<PreviousMatchHistoryBean> parsePointHistory(String json) {
        return new Gson().fromJson(json, new TypeToken<List<PreviousMatchHistoryBean>>() {
        }.getType());
    }

    /**
     * Copies the bundle strings into the first column of the top card.
     */
    public final void bindHeaderText() {
        playerCreditView.setText(playerCredit + "");
        batAvgEconomyTextView.setText(avgEconomyHeader);
        viceCaptainByView.setText(viceCaptainBy);
        captainByView.setText(captainBy);
        batAvgEconomyView.setText(batAvgEconomy);
    }

    /**
     * Reverses the list in place, so its last element fills the first badge, and then fills at
     * most five badges. The loop stops at the first entry with empty points. An entry with an
     * empty season_key is skipped, but the loop goes on. The background is blue when season_key
     * equals activity.seasonKey and light red otherwise. For example, [10, 20, 30] shows 30, 20
     * and 10. [10, 20, ""] reverses to ["", 20, 10] and shows nothing, because the first entry
     * already stops the loop.
     */
    public final void showPointBadges(ArrayList<PreviousMatchHistoryBean> previousMatchHistoryBeanArrayList) {
        Collections.reverse(previousMatchHistoryBeanArrayList);
        // Entries after the fifth are looped over but match no branch, so they are ignored. Badges
        // that are never reached keep whatever visibility they had before.
        for (int i = 0; i < previousMatchHistoryBeanArrayList.size(); i++) {
            if (TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).points))
                break;
            if (i == 0) {
                if (!TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).season_key)) {
                    pointOneView.setVisibility(View.VISIBLE);
                    pointOneView.setText(previousMatchHistoryBeanArrayList.get(i).points);
                    if (previousMatchHistoryBeanArrayList.get(i).season_key.equals(activity.seasonKey)) {
                        pointOneView.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointOneView.setTag("color_diff_season");
                        pointOneView.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }

            } else if (i == 1) {
                if (!TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).season_key)) {
                    pointTwoView.setVisibility(View.VISIBLE);
                    pointTwoView.setText(previousMatchHistoryBeanArrayList.get(i).points);
                    if (previousMatchHistoryBeanArrayList.get(i).season_key.equals(activity.seasonKey)) {
                        pointTwoView.setTag("color_same_season");
                        pointTwoView.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointTwoView.setTag("color_diff_season");
                        pointTwoView.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }
            } else if (i == 2) {
                if (!TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).season_key)) {
                    pointThreeView.setVisibility(View.VISIBLE);
                    pointThreeView.setText(previousMatchHistoryBeanArrayList.get(i).points);
                    if (previousMatchHistoryBeanArrayList.get(i).season_key.equals(activity.seasonKey)) {
                        pointThreeView.setTag("color_same_season");
                        pointThreeView.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointThreeView.setTag("color_diff_season");
                        pointThreeView.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }

            } else if (i == 3) {
                if (!TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).season_key)) {
                    pointFourView.setVisibility(View.VISIBLE);
                    pointFourView.setText(previousMatchHistoryBeanArrayList.get(i).points);
                    if (previousMatchHistoryBeanArrayList.get(i).season_key.equals(activity.seasonKey)) {
                        pointFourView.setTag("color_same_season");
                        pointFourView.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointFourView.setTag("color_diff_season");
                        pointFourView.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }

            } else if (i == 4) {
                if (!TextUtils.isEmpty(previousMatchHistoryBeanArrayList.get(i).season_key)) {
                    pointFiveView.setVisibility(View.VISIBLE);
                    pointFiveView.setText(previousMatchHistoryBeanArrayList.get(i).points);
                    if (previousMatchHistoryBeanArrayList.get(i).season_key.equals(activity.seasonKey)) {
                        pointFiveView.setTag("color_same_season");
                        pointFiveView.setBackground(getResources().getDrawable(R.drawable.shape_point_blue));
                    } else {
                        pointFiveView.setTag("color_diff_season");
                        pointFiveView.setBackground(getResources().getDrawable(R.drawable.shape_point_light_red));
                    }
                }

            }

        }
    }


    /**
     * Starts a ProgressAnimation on the indicator from 0 to targetProgress, lasting 2000 ms.
     */
    public final void animateProgress(LinearProgressIndicator indicator, int targetProgress) {
        ProgressAnimation animation = new ProgressAnimation(indicator, 0, targetProgress);
        animation.setDuration(2000);
        indicator.startAnimation(animation);
    }


    /**
     * Parses both averages, treating empty or null as 0, and turns them into percentage shares of
     * their sum. For example, 30 and 10 give a total of 40, so the shares are 75 and 25 and the
     * left bar turns green. A tie, including both values at 0, falls into the else branch: left
     * orange, right green. The int cast truncates, so 2 and 1 give 66 and 33.
     */
    public final void updateFantasyPointBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            fantasyPointIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            fantasyPointOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            fantasyPointIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            fantasyPointOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        // The left bar jumps straight to its value; only the right bar is animated, from 0 up.
        fantasyPointIndicator.setProgress((int) selectedPercent);

        fantasyPointOthersIndicator.setProgress((int) otherPercent);
        animateProgress(fantasyPointOthersIndicator, (int) otherPercent);
    }

    /**
     * Uses the same share and colour rules as the fantasy-point row, here for the average points
     * at the venue. If both values are zero, the total is zero, the division is skipped and both
     * bars show 0.
     */
    public final void updatePointsOnVenueBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            pointsOnVenueIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            pointsOnVenueOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            pointsOnVenueIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            pointsOnVenueOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        pointsOnVenueIndicator.setProgress((int) selectedPercent);

        pointsOnVenueOthersIndicator.setProgress((int) otherPercent);
        animateProgress(pointsOnVenueOthersIndicator, (int) otherPercent);
    }

    /**
     * Works like the other rows with one difference: on a tie, both bars get the neutral divider
     * colour instead of orange and green. For example, 0 and 0 give 0 and 0 and two neutral bars;
     * 3 and 1 give 75 and 25, with the left bar green.
     */
    public final void updateHalfCenturyBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            halfCenturiesIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            halfCenturiesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else if (otherPercent > selectedPercent) {
            halfCenturiesIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            halfCenturiesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        } else {
            halfCenturiesIndicator.setIndicatorColor(getResources().getColor(R.color.bottom_divider));
            halfCenturiesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.bottom_divider));
        }

        halfCenturiesIndicator.setProgress((int) selectedPercent);

        halfCenturiesOthersIndicator.setProgress((int) otherPercent);
        animateProgress(halfCenturiesOthersIndicator, (int) otherPercent);
    }

    /**
     * Uses the same share rules for centuries, or for wickets when the role is bowler or
     * all-rounder. A tie paints the left bar orange and the right bar green.
     */
    public final void updateCenturyBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            centuriesIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            centuriesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            centuriesIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            centuriesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        centuriesIndicator.setProgress((int) selectedPercent);

        centuriesOthersIndicator.setProgress((int) otherPercent);
        animateProgress(centuriesOthersIndicator, (int) otherPercent);
    }

    /**
     * The String version of the boundary-row update, used for bowlers' economy values. It sets the
     * same two indicators as the float version below.
     */
    public final void updateBoundaryBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            boundariesIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            boundariesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            boundariesIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            boundariesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        boundariesIndicator.setProgress((int) selectedPercent);

        boundariesOthersIndicator.setProgress((int) otherPercent);
        animateProgress(boundariesOthersIndicator, (int) otherPercent);
    }

    /**
     * The float version for boundary totals that bindPlayerDetails has already summed. For
     * example, 10 and 5 give a total of 15, shares of 66 and 33 after truncation, and a green left
     * bar.
     */
    public final void updateBoundaryBarsFromValues(float playerBoundary, float otherBoundary) {
        float total = playerBoundary + otherBoundary;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * playerBoundary / total;
            otherPercent = 100 * otherBoundary / total;
        }

        if (selectedPercent > otherPercent) {
            boundariesIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            boundariesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            boundariesIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            boundariesOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        boundariesIndicator.setProgress((int) selectedPercent);

        boundariesOthersIndicator.setProgress((int) otherPercent);
        animateProgress(boundariesOthersIndicator, (int) otherPercent);
    }

    /**
     * Compares strike rates, either batting or bowling depending on the caller's branch. For
     * example, "150" and "50" give 75 and 25. Empty values count as 0, but a non-numeric string
     * throws NumberFormatException.
     */
    public final void updateStrikeRateBars(String selectedValue, String otherValue) {
        float selectedFloat = TextUtils.isEmpty(selectedValue) ? 0 : Float.parseFloat(selectedValue);
        float otherFloat = TextUtils.isEmpty(otherValue) ? 0 : Float.parseFloat(otherValue);
        float total = selectedFloat + otherFloat;

        float selectedPercent = 0;
        float otherPercent = 0;

        if (total > 0) {
            selectedPercent = 100 * selectedFloat / total;
            otherPercent = 100 * otherFloat / total;
        }

        if (selectedPercent > otherPercent) {
            strikeRateIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
            strikeRateOthersIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
        } else {
            strikeRateIndicator.setIndicatorColor(getResources().getColor(R.color.color_remove_orange));
            strikeRateOthersIndicator.setIndicatorColor(getResources().getColor(R.color.primary_green));
        }

        strikeRateIndicator.setProgress((int) selectedPercent);

        strikeRateOthersIndicator.setProgress((int) otherPercent);
        animateProgress(strikeRateOthersIndicator, (int) otherPercent);
    }

    /**
     * The tooltip click stores 1 under "swipe" in AppPreference and hides the tooltip. The
     * add/remove button looks up selectedPlayer's index in allPlayers and takes the same
     * selectPlayerAt path as a carousel selection. The button's own label is only redrawn by
     * updateSelectionState, which this method does not call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_swipetooltip:
                AppPreference.INSTANCE.setIntegerValue("swipe", 1);
                swipeTooltip.setVisibility(View.GONE);
                break;

            case R.id.tv_add_to_team:
                for (int i = 0; i < allPlayers.size(); i++) {
                    if (allPlayers.get(i).player_key.equals(selectedPlayer.player_key)) {
                        selectPlayerAt(i, selectedPlayer);
                        return;
                    }
                }
                break;

        }
    }

}
