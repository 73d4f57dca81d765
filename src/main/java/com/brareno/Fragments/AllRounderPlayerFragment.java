/*
 * Lists the all-rounders available for a fantasy team, adds or removes a pick when a row is
 * tapped, and opens a player detail screen from a row. A pick must first pass a credit cap, and
 * then one of several role and team validators chosen from the host activity's contest settings,
 * the team format, matchType and isTourney. Selection state is shared: the host CreateTeamActivity
 * owns selectedPlayers, teamKeys and selectedIndex, while the parent CreateTeamFragment owns the
 * playing and selected lists per role. initViews must run before initVariables, because
 * initVariables attaches the adapter to the RecyclerView that initViews looks up.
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
import com.brareno.Activities.BrareNoApplication;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Receives row taps through recyclerViewListClicked from SelectPlayerAdapter and network callbacks
 * through INetworkEvent. The pick lists it edits belong to the parent fragment and the host
 * activity, so changes here show up in every screen that reads those lists.
 */
public class AllRounderPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {

  /**
   * Created in onNetworkCallInitiated; dismissProgressDialog sets it back to null, so a second
   * dismiss does nothing.
   */
  public Dialog progressDialog;
  /**
   * Copied from the activity's fantasyType in initVariables. In advance format, "2" selects the
   * validateBatting methods and "3" selects the validateBowling methods.
   */
  public String matchType;
  /**
   * Holds the onItemClick string from the last info tap and is forwarded as player_role_type.
   */
  public String playerRoleType = "";
  /**
   * Row position of the last info tap, or the position returned by the compare screen. It stays -1
   * until one of these sets it, and openPlayerDetail copies it into activity.selectedIndex.
   */
  public int selectedIndex = -1;
  /**
   * These strings and the ones below are read from the tapped view's tags in
   * recyclerViewListClicked and are passed on unchanged in the detail Bundle.
   */
  public String playerForm, playerPointVenue, playerAvgPoint;
  /**
   * Defaults to "0" and is replaced in initVariables by the application's value; "1" selects the
   * tourney and per-team-limit validators.
   */
  public String playerPosition, playerChosenBy, playerPositionHeader, isTourney = "0";

  public View view;
  public String playerFormTextColor, playerPointVenueHeader;
  /**
   * The row object from the last info tap. onActivityResult reads its credits when the result
   * carries no Intent.
   */
  public MatchPlayers matchPlayers;
  /**
   * Parent fragment that holds playingAllRounders, selectedAllRounders and the other role lists
   * that the validators count.
   */
  public CreateTeamFragment teamFragment;
  public CreateTeamActivity activity;
  public RecyclerView recyclerView;
  /**
   * Backed by teamFragment.playingAllRounders, so setting isSelected on those objects and calling
   * notifyDataSetChanged redraws the rows.
   */
  public SelectPlayerAdapter adapter;
  public Resources resources;

  /*
   * Method to initialise views
   * */
  @Override
  public void initViews() {
    // getView() is only non-null after onCreateView has returned the inflated
    // fragment_player_list_cricket layout, so this must not run earlier.
    recyclerView = getView().findViewById(R.id.rv_select_wicket_keeper);
  }

  /*
   * Method to initialise variables
   * */
  @Override
  public void initVariables() {
    // Read once here; a later change in the application value is not seen until initVariables runs
    // again.
    isTourney = ((BrareNoApplication) BrareNoApplication.getAppContext()).getIsTourney();
    activity = (CreateTeamActivity) mActivity;
    // Casting assumes this fragment is nested inside CreateTeamFragment; any other parent throws
    // ClassCastException here.
    teamFragment = (CreateTeamFragment) getParentFragment();
    matchType = ((CreateTeamActivity) mActivity).fantasyType;
    resources = getContext().getResources();

    // The "ALL_ROUNDER" tag given to the adapter comes back as onItemClick in
    // recyclerViewListClicked, and the add branch only acts on that value.
    adapter = new SelectPlayerAdapter(mActivity, this,
        teamFragment.playingAllRounders, matchType, ((CreateTeamActivity) mActivity).showPlaying22,
        "ALL_ROUNDER");
    // recyclerView must already have been found by initViews, otherwise this throws
    // NullPointerException.
    recyclerView.setAdapter(adapter);
  }

  /**
   * Inflates without attaching (false) because the fragment manager adds the returned view to the
   * container itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_player_list_cricket, container, false);
  }
  /*
   * Method to store selected player when credits are updated in compare screen
   * */
  // to save previous added player in comparisionScreen
  public void selectPlayerWithCredits(String Credits) {
    // Uses activity.selectedIndex, which openPlayerDetail set before showing the detail screen, so
    // the toggled row is the one last opened there, priced with the credits passed in.
    togglePlayerSelection(activity.selectedIndex, Credits);
  }
  /*
   * Method to refresh list and compare screen
   * */
  // refresh selected player in compare player screen and refresh adapter
  public void refreshAdapterAndFragment() {
    // The compare screen is refreshed only while it exists and is attached; otherwise only this
    // list is redrawn.
    adapter.notifyDataSetChanged();
    if (activity.comparePlayerFragment != null && activity.comparePlayerFragment.isAdded()) {
      activity.comparePlayerFragment.refreshSelectedPlayer();
      activity.comparePlayerFragment.removeSelectedFromOthers();
    }
  }

  /*
   * Method to open player detail info screen
   * */
  // to open compare player screen on user click
  public final void openPlayerDetail(MatchPlayers matchPlayers) {
    // Copied to the activity before the screen opens so that selectPlayerWithCredits can later
    // find the same row.
    activity.selectedIndex = selectedIndex;
    Bundle b = new Bundle();
    //pass selected player object
    b.putSerializable("matchplayer_bean", matchPlayers);

    //pass player Role Type
    b.putString("player_role_type", playerRoleType);

    //pass player form details
    b.putString("player_form", playerForm);
    // Form, venue, average and position values come from the fields recyclerViewListClicked filled
    // just before this call.
    b.putString("player_point_venue", playerPointVenue);
    b.putString("playerpointvenue_header", playerPointVenueHeader);
    b.putString("player_avg_point", playerAvgPoint);
    b.putString("player_position", playerPosition);
    b.putString("player_position_header", playerPositionHeader);

    //available player details
    b.putString("player_name", teamFragment.playingAllRounders.get(selectedIndex).player_name);
    // The image value is the activity's teamImagesPath followed directly by the player's photo
    // name, with no separator added.
    b.putString("player_image", (((CreateTeamActivity) mActivity).teamImagesPath + teamFragment.playingAllRounders.get(selectedIndex).player_photo));
    b.putString("player_team",teamFragment.playingAllRounders.get(selectedIndex).team_short_name);
    b.putString("player_choosenby", playerChosenBy);
    b.putString("playerformtextcolor", playerFormTextColor);
    b.putString("player_role",teamFragment.playingAllRounders.get(selectedIndex).player_playing_role);
    b.putString("starting_point",teamFragment.playingAllRounders.get(selectedIndex).last_5_fantacy_breakup_points_starting);
    b.putString("batting_point",teamFragment.playingAllRounders.get(selectedIndex).last_5_fantacy_breakup_points_batting);
    b.putString("bowling_fielding_point",teamFragment.playingAllRounders.get(selectedIndex).last_5_fantacy_breakup_points_bowlling);

    //pass selected real  team list
    ((BrareNoApplication) mActivity.getApplicationContext())
        .setSelectedPlayerList(((CreateTeamActivity) mActivity).selectedPlayers);

    //pass all match players list
    ((BrareNoApplication) mActivity.getApplicationContext())
        .setPlayerList(teamFragment.playingAllRounders);

    // TextUtils.isEmpty treats both null and "" as empty, so any non-empty parentMatchKey marks
    // the player as belonging to a child match.
    if (TextUtils.isEmpty(((CreateTeamActivity) mActivity).parentMatchKey)) {
      b.putBoolean("is_child_match", false);
    } else {
      b.putBoolean("is_child_match", true);
    }
    //openScreen to show player compare details
    activity.showPlayerStates(b);
  }
  /*
   * Method to on activity result
   * */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 5024 with RESULT_OK is handled; any other result only reaches the super
    // call.
    if (resultCode == Activity.RESULT_OK && requestCode == 5024) {
      if (data != null) {
        // -1 is the default when the DATA extra is absent, and in that case nothing is toggled.
        int currentPosition = data.getIntExtra("DATA", -1);
        if (currentPosition != -1) {
          selectedIndex = currentPosition;
          // The returned position also becomes selectedIndex, and its credits are taken from the
          // list row at that position.
          togglePlayerSelection(currentPosition, teamFragment.playingAllRounders.get(currentPosition).player_credits);
        }
      } else {// no position returned: toggle the player opened in the compare screen
        // With a null Intent, the toggle falls back to selectedIndex and the object stored by the
        // last info tap, so it relies on an earlier tsee_full_info tap having set matchPlayers.
        togglePlayerSelection(selectedIndex, matchPlayers.player_credits);
      }
    }
  }

  @Override
  public void recyclerViewListClicked(View v, int position, String onItemClick, MatchPlayers objects) {
    // Dispatches on the id of the tapped child view; ids other than the three cases are ignored.
    switch (v.getId()) {
      case R.id.tv_see_full_info:
        try {
          // All fields are stored before openPlayerDetail because that method reads them rather
          // than taking them as arguments.
          this.view = v;
          this.matchPlayers = objects;
          playerRoleType = onItemClick;
          selectedIndex = position;
          // getTag(...).toString() throws NullPointerException when a tag is missing. The catch
          // below prints the trace and the detail screen is not opened.
          playerForm = v.getTag(R.id.player_form).toString();
          playerAvgPoint = v.getTag(R.id.player_point_avg).toString();
          playerPointVenue = v.getTag(R.id.player_point_venue).toString();
          playerPointVenueHeader = v.getTag(R.id.player_point_venue_header).toString();
          playerPositionHeader = v.getTag(R.id.player_position_header).toString();
          playerPosition = v.getTag(R.id.player_position).toString();
          playerFormTextColor = v.getTag(R.id.player_form_txt_clor).toString();
          playerChosenBy = v.getTag(R.id.player_choosen_by).toString();
          openPlayerDetail(objects); // opens the player stats screen
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      // A tap on the card and a tap on the add icon both go to the same toggle.
      case R.id.material_card:
      case R.id.iv_add:
        // Acts only when the adapter reported "ALL_ROUNDER", the tag this fragment gave it in
        // initVariables.
        if (onItemClick.equals("ALL_ROUNDER")) {
          togglePlayerSelection(position, objects.player_credits);
        }
        break;
    }
  }

  /*
   * Method to select/deselect player when clicked from player list
   * */
  public final void togglePlayerSelection(int currentPosition, String creditValue) {
    //Is player already selected
    if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
      //Player already selected
      // - therefore deselect selected player, update objects
      activity.hasPendingTeam = true;
      // Deselect path: ArrayList.remove(Object) removes the first equal entry from both lists.
      // Removal runs no credit check and no validator.
      activity.selectedPlayers.remove(teamFragment.playingAllRounders.get(currentPosition));
      teamFragment.selectedAllRounders.remove(teamFragment.playingAllRounders.get(currentPosition));
      teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
      adapter.notifyDataSetChanged();
      //re-apply the list filter of the parent fragment

      if (teamFragment.isBasicFormat){
        // The parent re-applies the filter for the current format: the all-rounder filter in basic
        // format; in advance format the batting filter for "2", the bowling filter for "3", and
        // none for any other matchType.
        teamFragment.applyAllRounderFilter();
      } else {
        if (matchType.equals("2")) {
          teamFragment.applyBattingFilter();
        } else if (matchType.equals("3")) {
          teamFragment.applyBowlingFilter();
        }
      }


    } else {

      // sum the credits of this player and the already selected players

      float currentVal = Float.parseFloat(creditValue);
      // Add path: currentVal starts at the candidate's credits and adds the credits of every
      // player already picked, across all roles. A non-numeric credit string makes
      // Float.parseFloat throw NumberFormatException, which is not caught here.
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
      }

      // Caps: 64 credits while fewer than 7 are picked (basic format with both innings flags "1"),
      // 100 while fewer than 11 (other basic), 45 while fewer than 5 (advance). When the team is
      // already full, the cap check is skipped and the validators' size limits reject the pick.
      if (teamFragment.isBasicFormat) { // check is basic format or advance format
        if (activity.isInningsFantasy.equalsIgnoreCase("1") && activity.secondInningsConfig.equals("1")) {
          if (activity.selectedPlayers.size() < 7 && currentVal > 64.0f) {// check if max value exceeds credit
            // The amount shown is cap minus total plus candidate, which is what the earlier picks
            // have left. Example: 6 picks worth 58 and a candidate at 8 give 66 > 64, so the
            // message shows 64 - 66 + 8 = 6.
            String str = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (64.0f - currentVal + Float.parseFloat(creditValue)));
            new DialogHelper().showErrorSnackbar(mActivity, false, str);
            return;
          }
        } else {
          // Example: 10 picks worth 92 and a candidate at 9 give 101 > 100, so the pick is refused
          // and 100 - 101 + 9 = 8 is shown.
          if (activity.selectedPlayers.size() < 11 && currentVal > 100.0f) {// check if max value exceeds credit
            String str = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (100.0f - currentVal + Float.parseFloat(creditValue)));
            new DialogHelper().showErrorSnackbar(mActivity, false, str);
            return;
          }
        }

      } else { //advance format

        // Advance format uses a 45-credit cap, checked while fewer than 5 players are picked.
        // Example: 4 picks worth 38 and a candidate at 9 give 47, and 45 - 47 + 9 = 7 is shown.
        if (activity.selectedPlayers.size() < 5 && currentVal > 45.0f) {// check if max value exceeds credit
          String str = resources.getString(R.string.maxed_out) + String.format(resources.getString(R.string.you_have_only), (45.0f - currentVal + Float.parseFloat(creditValue)));
          new DialogHelper().showErrorSnackbar(mActivity, false, str);
          return;
        }
      }

      //NOW add player to main list
      activity.selectedPlayers.add(teamFragment.playingAllRounders.get(currentPosition));
      teamFragment.selectedAllRounders.add(teamFragment.playingAllRounders.get(currentPosition));

      // The redraw runs before the outcome is known; a rejected pick still has isSelected false,
      // so it redraws unselected.
      adapter.notifyDataSetChanged();
      // An empty string means accepted; any other value is the message to show.
      String valid = "";
      // contestType "1" picks the second-innings or composition rules according to
      // secondInningsConfig. Otherwise the format, matchType and isTourney choose the validator.
      // In advance format a matchType other than "2" or "3" runs no validator, and the pick is taken.
      if (activity.isInningsFantasy.equalsIgnoreCase("1")) {
        if (activity.secondInningsConfig.equals("1")) {
          valid = validateSecondInningTeam(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
        } else {
          valid = validateTeamComposition(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
        }
      } else {
        if (teamFragment.isBasicFormat) {

          if (isTourney.equals("1")) {
            valid = validateTourneyTeam(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
          } else {
            valid = validateTeamRules(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
          }
        } else {
          if (matchType.equals("2")) {
            if (isTourney.equals("1")) {
              valid = validateBattingTeamLimit(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
            } else {
              valid = validateBattingSelection(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
            }

          } else if (matchType.equals("3")) {

            if (isTourney.equals("1")) {
              valid = validateBowlingTeamLimit(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
            } else {
              valid = validateBowlingSelection(activity.selectedPlayers, "ALL_ROUNDER", currentPosition);
            }
          }
        }
      }

      // Rejection undoes the tentative add by popping the last element of each list. No validator
      // adds to these lists, so the last element is still the candidate appended above.
      if (valid != "") {
        activity.selectedPlayers.remove(activity.selectedPlayers.size() - 1);
        teamFragment.selectedAllRounders.remove(teamFragment.selectedAllRounders.size() - 1);
        new DialogHelper().showErrorSnackbar(mActivity, false, valid);
      } else {
        // Validators flip isSelected only on paths that return "", sometimes through
        // togglePlayerAndRefresh. Setting it to true here also covers accepting paths that did not
        // flip it.
        activity.hasPendingTeam = true;
        teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
      }
    }

    ((CreateTeamFragment) getParentFragment()).updateCountLabel("ALL_ROUNDER", teamFragment.selectedAllRounders);
  }

  /*
   * Method to validate Team with second inning configuration
   * */
  public final String validateSecondInningTeam(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {
    // Like every validator here, it reads activity.selectedPlayers instead of the parameter;
    // togglePlayerSelection passes that same list. More than 7 picks are rejected outright.
    if (activity.selectedPlayers.size() > 7) {
      return resources.getString(R.string.select_cvc_next_botton_msg_second_inning);
    } else {

      // Counts live on shared teamKeys objects in the activity, so they are zeroed first;
      // otherwise they would keep growing from earlier calls.
      for (int j = 0; j < activity.teamKeys.size(); j++) {
        activity.teamKeys.get(j).count = 0;
      }

      float currentVal = 0.0f;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

        // Each pick increments the count of its matching team key, and the method returns as soon
        // as one count passes 6, for example on the seventh pick from the same team.
        for (int j = 0; j < activity.teamKeys.size(); j++) {
          if (activity.teamKeys.get(j).team_key.equals(activity.selectedPlayers.get(i).team_key)) {
            activity.teamKeys.get(j).count = activity.teamKeys.get(j).count + 1;
            if (activity.teamKeys.get(j).count > 6) {
              return resources.getString(R.string.max_6_player);
            }
          }
        }
      }
      // Role caps are batsmen 5, bowlers 5, all-rounders 4 and keepers 4, checked in this order so
      // only the first one exceeded is reported.
      if (teamFragment.selectedBatsmen.size() > 5) {
        return resources.getString(R.string.not_morethan_5_batsmen);
      } else if (teamFragment.selectedBowlers.size() > 5) {
        return resources.getString(R.string.not_more_than_5_bowler) + " \n " + resources.getString(R.string.who_will_score_runs);
      } else if (teamFragment.selectedAllRounders.size() > 4) {
        return resources.getString(R.string.not_more_than_4_allrounder);
      } else if (teamFragment.selectedKeepers.size() > 4) {
        return resources.getString(R.string.not_morethan_4_wicketkeeper);
      } else if (activity.selectedPlayers.size() == 6) {

        // At exactly 6 picks, the pick is refused only when there are no batsmen and no bowlers,
        // and the batsman message is the one returned.
        if (teamFragment.selectedBatsmen.size() == 0 && teamFragment.selectedBowlers.size() == 0) {
          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }

          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }

        } else {
          togglePlayerAndRefresh(type, currentPosition, false);
        }
      } else if (activity.selectedPlayers.size() == 7) {
        // At exactly 7 picks, the pick is refused when either batsmen or bowlers are missing; the
        // batsman check comes first.
        if (teamFragment.selectedBatsmen.size() == 0 || teamFragment.selectedBowlers.size() == 0) {
          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }

          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }
        } else {
          togglePlayerAndRefresh(type, currentPosition, false);
        }
      } else {
        // Below 6 picks there is no role minimum. togglePlayerAndRefresh with false then runs
        // validateTeamFormatB, since secondInningsConfig is "1" on this path.
        togglePlayerAndRefresh(type, currentPosition, false);
      }
    }
    return "";
  }

  /*
   * Method to validate batting team composition
   * */
  public final String validateBattingSelection(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {

    // At most 5 picks in total for this batting validator.
    if (activity.selectedPlayers.size() > 5) {
      return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
    } else {

      float currentVal = 0.0f;
      int TeamAplayer = 0, TeamBplayer = 0;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
        // Players are split by comparing team_short_name with teamAShortName; every player that
        // does not match is counted as team B.
        if (activity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
          TeamAplayer = TeamAplayer + 1;
        } else {
          TeamBplayer = TeamBplayer + 1;
        }
      }

      // More than 3 picks from either side are rejected. Example: a fourth pick from team A makes
      // TeamAplayer 4.
      if (TeamAplayer > 3) {
        return resources.getString(R.string.max_3_player);
      } else if (TeamBplayer > 3) {
        return resources.getString(R.string.max_3_player);
      } else if (teamFragment.selectedBowlers.size() >= 1 && type.equals("BOWLER")) {
        return getResources().getString(R.string.this_is_batting_fantasy);
      } else {

        // The total here includes the candidate; anything over 45 is refused.
        if (currentVal > 45.0f) {
          return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100.0f - currentVal));
        } else {
          if (type.equals("ALL_ROUNDER")) {
            // On success, the flag is flipped and the parent's batting-team check runs.
            if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
            } else {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
            }

            adapter.notifyDataSetChanged();
            teamFragment.validateBattingTeam();
          }
        }
      }
    }
    return "";
  }

  /*
   * Method to validate batting team composition with per-team player limit
   * */
  public final String validateBattingTeamLimit(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {

    // Same size limit as validateBattingSelection, but the per-team count uses team keys instead
    // of short names.
    if (activity.selectedPlayers.size() > 5) {
      return getResources().getString(R.string.not_5_batsmen_batting_fantasy);
    } else {

      // Zeroed first because teamKeys counts are shared on the activity.
      for (int j = 0; j < activity.teamKeys.size(); j++) {
        activity.teamKeys.get(j).count = 0;
      }

      float currentVal = 0.0f;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

        for (int j = 0; j < activity.teamKeys.size(); j++) {
          if (activity.teamKeys.get(j).team_key.equals(activity.selectedPlayers.get(i).team_key)) {
            activity.teamKeys.get(j).count = activity.teamKeys.get(j).count + 1;
            // A fourth pick sharing a team key with three earlier picks makes the count 4, and the
            // method returns the 3-player message.
            if (activity.teamKeys.get(j).count > 3) {
              return resources.getString(R.string.max_3_player);
            }
          }
        }
      }

      if (teamFragment.selectedBowlers.size() >= 1 && type.equals("BOWLER")) {
        return getResources().getString(R.string.this_is_batting_fantasy);
      } else {

        // Same 45-credit limit as validateBattingSelection.
        if (currentVal > 45.0f) {
          return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100.0f - currentVal));
        } else {
          if (type.equals("ALL_ROUNDER")) {
            if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
            } else {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
            }

            adapter.notifyDataSetChanged();
            // Accepted picks run the parent's batting-team check after the row is redrawn.
            teamFragment.validateBattingTeam();
          }
        }
      }
    }
    return "";
  }

  /*
   * Method to validate bowling team composition
   * */
  public final String validateBowlingTeamLimit(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {

    // At most 5 picks for this bowling validator; team membership is counted through team keys.
    if (activity.selectedPlayers.size() > 5) {
      return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
    } else {

      // Zeroed first because teamKeys counts are shared on the activity.
      for (int j = 0; j < activity.teamKeys.size(); j++) {
        activity.teamKeys.get(j).count = 0;
      }


      float currentVal = 0.0f;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

        for (int j = 0; j < activity.teamKeys.size(); j++) {
          if (activity.teamKeys.get(j).team_key.equals(activity.selectedPlayers.get(i).team_key)) {
            activity.teamKeys.get(j).count = activity.teamKeys.get(j).count + 1;
            if (activity.teamKeys.get(j).count > 3) {
              return resources.getString(R.string.max_3_player);
            }
          }
        }
      }


      // With type "ALL_ROUNDER" the batsman check does not match. A pick is refused whenever
      // exactly one keeper is among the selected players.
      if (teamFragment.selectedBatsmen.size() >= 1 && type.equals("BATSMAN")) {
        return getResources().getString(R.string.this_is_bowling_fantasy);
      } else if (teamFragment.selectedKeepers.size() == 1) {
        return resources.getString(R.string.can_not_select_wk_in_bowl);
      } else {

        // Picks whose total credits exceed 45 are refused.
        if (currentVal > 45.0f) {
          return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100.0f - currentVal));
        } else {
          if (type.equals("ALL_ROUNDER")) {
            if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
            } else {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
            }

            adapter.notifyDataSetChanged();
            // Accepted picks run the parent's bowling-team check.
            teamFragment.validateBowlingTeam();
          }
        }
      }
    }
    return "";
  }

  /*
   * Method to validate TourneyTeam
   * */
  public final String validateTourneyTeam(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {
    // At most 11 picks; each team key may appear at most 7 times.
    if (activity.selectedPlayers.size() > 11) {
      return resources.getString(R.string.select_cvc_next_botton_msg);
    } else {

      // Zeroed first because teamKeys counts are shared on the activity.
      for (int j = 0; j < activity.teamKeys.size(); j++) {
        activity.teamKeys.get(j).count = 0;
      }

      float currentVal = 0.0f;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

        for (int j = 0; j < activity.teamKeys.size(); j++) {
          if (activity.teamKeys.get(j).team_key.equals(activity.selectedPlayers.get(i).team_key)) {
            activity.teamKeys.get(j).count = activity.teamKeys.get(j).count + 1;
            if (activity.teamKeys.get(j).count > 7) {
              return resources.getString(R.string.max_7_player);
            }
          }
        }
      }
      // Role caps are batsmen 6, bowlers 6, all-rounders 4 and keepers 4, checked in that order.
      if (teamFragment.selectedBatsmen.size() > 6) {
        return resources.getString(R.string.not_5_batsmen);
      } else if (teamFragment.selectedBowlers.size() > 6) {
        return resources.getString(R.string.not_5_bowlers) + "\n" + resources.getString(R.string.who_will_score_runs);
      } else if (teamFragment.selectedAllRounders.size() > 4) {
        return resources.getString(R.string.not_more_then_3_alr);
      } else if (teamFragment.selectedKeepers.size() > 4) {
        return resources.getString(R.string.only_1_wk);
      } else if (teamFragment.selectedKeepers.size() == 4 && teamFragment.selectedAllRounders.size() > 1) {

        // Example: 4 keepers, 2 all-rounders and 2 batsmen enter this rung, and 2 < 3 returns the
        // batsman-missing message.
        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedAllRounders.size() > 1) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }

        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedAllRounders.size() > 1) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }
        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
      } else if (teamFragment.selectedKeepers.size() == 3 && teamFragment.selectedAllRounders.size() > 2) {

        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBatsmen.size() == 5 && teamFragment.selectedAllRounders.size() > 2) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }
        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBowlers.size() == 5 && teamFragment.selectedAllRounders.size() > 2) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }
        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
      } else if (teamFragment.selectedKeepers.size() == 2 && teamFragment.selectedAllRounders.size() > 3) {

        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBatsmen.size() == 4 && teamFragment.selectedAllRounders.size() > 3) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }
        if (teamFragment.selectedBowlers.size() < 3) {
          return resources.getString(R.string.bowl_missing);
        }
      } else if (teamFragment.selectedBowlers.size() == 4 && teamFragment.selectedAllRounders.size() > 3) {

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }
        if (teamFragment.selectedBatsmen.size() < 3) {
          return resources.getString(R.string.bat_missing);
        }
      } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedKeepers.size() == 0) {
        return resources.getString(R.string.pick_1_wk);
      } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedAllRounders.size() == 0) {
        return resources.getString(R.string.atleast_1_alr);
      } else if (activity.selectedPlayers.size() == 9 && teamFragment.selectedBowlers.size() == 0) {
        return resources.getString(R.string.bowl_missing);
      } else if (activity.selectedPlayers.size() == 9 && teamFragment.selectedBatsmen.size() == 0) {
        return resources.getString(R.string.bat_missing);
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedBowlers.size() == 1) {
        return resources.getString(R.string.bowl_missing);
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedBatsmen.size() == 1) {
        return resources.getString(R.string.bat_missing);
      } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedBowlers.size() == 2) {
        return resources.getString(R.string.bowl_missing);
      } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedBatsmen.size() == 2) {
        return resources.getString(R.string.bat_missing);
      } else {
        // Only a selection that passes every rung reaches the 100-credit check, and then the flag
        // flip and the parent's validateTeamFormatC.
        if (currentVal > 100) {
          return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - currentVal));
        } else {
          if (type.equals("ALL_ROUNDER")) {
            if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
            } else {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
            }

            adapter.notifyDataSetChanged();
            teamFragment.validateTeamFormatC();
          }
        }
      }
    }

    return "";
  }

  /*
   * Method to validate team rules
   * */
  public final String validateTeamRules(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {

    // The stored team_creation_status preference chooses between two rule sets; "1" selects the
    // looser per-role caps below.
    if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1")) {
      // At most 11 picks; both rule sets split teams by short name, not by team keys.
      if (activity.selectedPlayers.size() > 11) {
        return resources.getString(R.string.select_cvc_next_botton_msg);
      } else {

        for (int j = 0; j < activity.teamKeys.size(); j++) {
          activity.teamKeys.get(j).count = 0;
        }

        float currentVal = 0.0f;
        int TeamAplayer = 0, TeamBplayer = 0;
        for (int i = 0; i < activity.selectedPlayers.size(); i++) {
          currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

          if (activity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
            TeamAplayer = TeamAplayer + 1;
          } else {
            TeamBplayer = TeamBplayer + 1;
          }
        }

        // Neither side may supply more than 7 players.
        if (TeamAplayer > 7) {
          return resources.getString(R.string.max_7_player);
        } else if (TeamBplayer > 7) {
          return resources.getString(R.string.max_7_player);
        } else if (teamFragment.selectedBatsmen.size() > 6) {
          return resources.getString(R.string.not_5_batsmen);
        } else if (teamFragment.selectedBowlers.size() > 6) {
          return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
        } else if (teamFragment.selectedAllRounders.size() > 6) {
          return resources.getString(R.string.not_more_then_6_alr);
        } else if (teamFragment.selectedKeepers.size() > 4) {
          return resources.getString(R.string.only_1_wk);
        } else if (activity.selectedPlayers.size() == 11 && (teamFragment.selectedBatsmen.size() < 1 || teamFragment.selectedBowlers.size() < 1 || teamFragment.selectedKeepers.size() < 1)) {

          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }

          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

        } else if (activity.selectedPlayers.size() == 10 &&
            (teamFragment.selectedBatsmen.size() + teamFragment.selectedKeepers.size() == 0 ||
                teamFragment.selectedBowlers.size() + teamFragment.selectedKeepers.size() == 0 ||
                teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() == 0)) {

          // The condition above matches at 10 picks when two of the three non-all-rounder roles
          // are both empty. The keeper message is checked first here.
          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }

          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }


        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() >= 1 && teamFragment.selectedBowlers.size() >= 1 &&
            teamFragment.selectedKeepers.size() == 0) {

          // At 10 picks with more than 3 all-rounders and no keeper, the pick is accepted when
          // batsmen plus bowlers reach 4. Example: 6 all-rounders, 2 batsmen and 2 bowlers give 4.
          if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 4) {
            togglePlayerAndRefresh(type, currentPosition, true);
          } else {
            if (teamFragment.selectedKeepers.size() < 1) {
              return resources.getString(R.string.pick_1_wk);
            }
          }
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() == 0 &&
            teamFragment.selectedBowlers.size() >= 1 && teamFragment.selectedKeepers.size() >= 1) {

          // Same pattern with no batsmen: keepers plus bowlers must reach 4.
          if (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() >= 4) {
            togglePlayerAndRefresh(type, currentPosition, true);
          } else {
            if (teamFragment.selectedBatsmen.size() < 1) {
              return resources.getString(R.string.bat_missing_1);
            }
          }
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() >= 1 &&
            teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedKeepers.size() >= 1) {

          // Same pattern with no bowlers: keepers plus batsmen must reach 4.
          if (teamFragment.selectedKeepers.size() + teamFragment.selectedBatsmen.size() >= 4) {
            togglePlayerAndRefresh(type, currentPosition, true);
          } else {
            if (teamFragment.selectedBowlers.size() < 1) {
              return resources.getString(R.string.bowl_missing_1);
            }
          }
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() >= 1 && teamFragment.selectedBowlers.size() >= 1 &&
            teamFragment.selectedKeepers.size() == 0) {

          // Rungs with more than 2 all-rounders come after the more-than-3 rungs, so they only
          // apply when exactly 3 are picked; the other two roles must then total 6.
          if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 6) {
            togglePlayerAndRefresh(type, currentPosition, true);
          } else {
            if (teamFragment.selectedKeepers.size() < 1) {
              return resources.getString(R.string.pick_1_wk);
            }
          }
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() == 0 &&
            teamFragment.selectedBowlers.size() >= 1 && teamFragment.selectedKeepers.size() >= 1) {

          if (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() >= 6) {
            togglePlayerAndRefresh(type, currentPosition, true);
          } else {
            if (teamFragment.selectedBatsmen.size() < 1) {
              return resources.getString(R.string.bat_missing_1);
            }
          }

        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() >= 1 &&
            teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedKeepers.size() >= 1) {

          if (teamFragment.selectedKeepers.size() + teamFragment.selectedBatsmen.size() >= 6) {
            togglePlayerAndRefresh(type, currentPosition, true);

          } else {
            if (teamFragment.selectedBowlers.size() < 1) {
              return resources.getString(R.string.bowl_missing_1);
            }
          }

        } else {
          // Every selection that reaches no rung is accepted, and togglePlayerAndRefresh with true
          // runs the parent's validateTeamFormatC.
          togglePlayerAndRefresh(type, currentPosition, true);
        }
      }
    } else {

      // The other preference value uses the same ladder as validateTourneyTeam but splits teams by
      // short name, not team keys.
      if (activity.selectedPlayers.size() > 11) {
        return resources.getString(R.string.select_cvc_next_botton_msg);
      } else {
        float currentVal = 0.0f;
        int TeamAplayer = 0, TeamBplayer = 0;
        for (int i = 0; i < activity.selectedPlayers.size(); i++) {
          currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

          if (activity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
            TeamAplayer = TeamAplayer + 1;
          } else {
            TeamBplayer = TeamBplayer + 1;
          }
        }

        // Neither side may supply more than 7 players.
        if (TeamAplayer > 7) {
          return resources.getString(R.string.max_7_player);
        } else if (TeamBplayer > 7) {
          return resources.getString(R.string.max_7_player);
        } else if (teamFragment.selectedBatsmen.size() > 6) {
          return resources.getString(R.string.not_5_batsmen);
        } else if (teamFragment.selectedBowlers.size() > 6)// max limit of bowlers is 6
        {
          return resources.getString(R.string.not_5_bowlers) + "\n" + resources.getString(R.string.who_will_score_runs);
        } else if (teamFragment.selectedAllRounders.size() > 4)
        {
          // In this branch all-rounders are capped at 4, not 6.
          return resources.getString(R.string.not_more_then_3_alr);
        } else if (teamFragment.selectedKeepers.size() > 4) {
          return resources.getString(R.string.only_1_wk);
        } else if (teamFragment.selectedKeepers.size() == 4 && teamFragment.selectedAllRounders.size() > 1) {

          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }
        } else if (teamFragment.selectedBatsmen.size() == 6 && teamFragment.selectedAllRounders.size() > 1)
        {

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }
        } else if (teamFragment.selectedBowlers.size() == 6 && teamFragment.selectedAllRounders.size() > 1)
        {

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }
          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
        } else if (teamFragment.selectedKeepers.size() == 3 && teamFragment.selectedAllRounders.size() > 2) {

          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }
        } else if (teamFragment.selectedBatsmen.size() == 5 && teamFragment.selectedAllRounders.size() > 2) {

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }
        } else if (teamFragment.selectedBowlers.size() == 5 && teamFragment.selectedAllRounders.size() > 2) {

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
        } else if (teamFragment.selectedKeepers.size() == 2 && teamFragment.selectedAllRounders.size() > 3) {

          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }

        } else if (teamFragment.selectedBatsmen.size() == 4 && teamFragment.selectedAllRounders.size() > 3) {
          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }
          if (teamFragment.selectedBowlers.size() < 3) {
            return resources.getString(R.string.bowl_missing);
          }
        } else if (teamFragment.selectedBowlers.size() == 4 && teamFragment.selectedAllRounders.size() > 3) {

          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }

          if (teamFragment.selectedBatsmen.size() < 3) {
            return resources.getString(R.string.bat_missing);
          }
        } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedKeepers.size() == 0) {
          return resources.getString(R.string.pick_1_wk);
        } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedAllRounders.size() == 0) {
          return resources.getString(R.string.atleast_1_alr);
        } else if (activity.selectedPlayers.size() == 9 && teamFragment.selectedBowlers.size() == 0) {
          return resources.getString(R.string.bowl_missing);
        } else if (activity.selectedPlayers.size() == 9 && teamFragment.selectedBatsmen.size() == 0) {
          return resources.getString(R.string.bat_missing);
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedBowlers.size() == 1) {
          return resources.getString(R.string.bowl_missing);
        } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedBatsmen.size() == 1) {
          return resources.getString(R.string.bat_missing);
        } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedBowlers.size() == 2) {
          return resources.getString(R.string.bowl_missing);
        } else if (activity.selectedPlayers.size() == 11 && teamFragment.selectedBatsmen.size() == 2) {
          return resources.getString(R.string.bat_missing);
        } else {
          // Selections that pass every rung are refused only above 100 credits; otherwise the flag
          // is flipped and validateTeamFormatC runs.
          if (currentVal > 100) {
            return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100 - currentVal));
          } else {
            if (type.equals("ALL_ROUNDER")) {
              if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
                teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
              } else {
                teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
              }

              adapter.notifyDataSetChanged();
              teamFragment.validateTeamFormatC();
            }
          }
        }
      }

    }

    return "";
  }

  /*
   * Method to validate team composition
   * */
  public final String validateTeamComposition(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {
    // Used for innings contests with secondInningsConfig other than "1". It allows up to 11 picks
    // and up to 10 per team key.
    if (activity.selectedPlayers.size() > 11) {
      return resources.getString(R.string.select_cvc_next_botton_msg);
    } else {

      // Zeroed first because teamKeys counts are shared on the activity.
      for (int j = 0; j < activity.teamKeys.size(); j++) {
        activity.teamKeys.get(j).count = 0;
      }

      float currentVal = 0.0f;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);

        for (int j = 0; j < activity.teamKeys.size(); j++) {
          if (activity.teamKeys.get(j).team_key.equals(activity.selectedPlayers.get(i).team_key)) {
            activity.teamKeys.get(j).count = activity.teamKeys.get(j).count + 1;
            if (activity.teamKeys.get(j).count > 10) {
              return resources.getString(R.string.max_10_player);
            }
          }
        }
      }

      // Every role, keepers included, is capped at 6 here.
      if (teamFragment.selectedBatsmen.size() > 6) {
        return resources.getString(R.string.not_5_batsmen);
      } else if (teamFragment.selectedBowlers.size() > 6 ) {
        return resources.getString(R.string.not_5_bowlers) + " \n " + resources.getString(R.string.who_will_score_runs);
      } else if (teamFragment.selectedAllRounders.size() > 6) {
        return resources.getString(R.string.not_more_then_6_alr);
      } else if (teamFragment.selectedKeepers.size() > 6) {
        return resources.getString(R.string.only_6_wk);
      } else if (activity.selectedPlayers.size() == 11 && (teamFragment.selectedBatsmen.size() < 1 ||
          teamFragment.selectedBowlers.size() < 1 || teamFragment.selectedKeepers.size() < 1)) {

        if (teamFragment.selectedBatsmen.size() < 1) {
          return resources.getString(R.string.bat_missing_1);
        }

        if (teamFragment.selectedBowlers.size() < 1) {
          return resources.getString(R.string.bowl_missing_1);
        }

        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }

      } else if (activity.selectedPlayers.size() == 10 && (teamFragment.selectedBatsmen.size() + teamFragment.selectedKeepers.size() == 0 ||
          teamFragment.selectedBowlers.size() + teamFragment.selectedKeepers.size() == 0 ||
          teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() == 0)) {
        // At 10 picks with two of the three non-all-rounder roles empty, the keeper message is
        // checked first.
        if (teamFragment.selectedKeepers.size() < 1) {
          return resources.getString(R.string.pick_1_wk);
        }

        if (teamFragment.selectedBatsmen.size() < 1) {
          return resources.getString(R.string.bat_missing_1);
        }

        if (teamFragment.selectedBowlers.size() < 1) {
          return resources.getString(R.string.bowl_missing_1);
        }

      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() >= 1 && teamFragment.selectedBowlers.size() >= 1 &&
          teamFragment.selectedKeepers.size() == 0) {
        // With more than 3 all-rounders the other two roles must total 5 here, one less than the 6
        // required when exactly 3 all-rounders are picked.
        if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 5) {
          // false means togglePlayerAndRefresh chooses by secondInningsConfig; on this path it is
          // not "1", so validateTeamFormatA runs.
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }
        }
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() == 0 &&
          teamFragment.selectedBowlers.size() >= 1 && teamFragment.selectedKeepers.size() >= 1) {
        if (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() >= 5) {
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }
        }
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 3 && teamFragment.selectedBatsmen.size() >= 1 &&
          teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedKeepers.size() >= 1) {
        if (teamFragment.selectedKeepers.size() + teamFragment.selectedBatsmen.size() >= 5) {
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }
        }
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() >= 1 && teamFragment.selectedBowlers.size() >= 1 &&
          teamFragment.selectedKeepers.size() == 0) {
        if (teamFragment.selectedBatsmen.size() + teamFragment.selectedBowlers.size() >= 6) {
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedKeepers.size() < 1) {
            return resources.getString(R.string.pick_1_wk);
          }
        }
      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() == 0 &&
          teamFragment.selectedBowlers.size() >= 1 && teamFragment.selectedKeepers.size() >= 1) {
        if (teamFragment.selectedKeepers.size() + teamFragment.selectedBowlers.size() >= 6) {
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedBatsmen.size() < 1) {
            return resources.getString(R.string.bat_missing_1);
          }
        }

      } else if (activity.selectedPlayers.size() == 10 && teamFragment.selectedAllRounders.size() > 2 && teamFragment.selectedBatsmen.size() >= 1 &&
          teamFragment.selectedBowlers.size() == 0 && teamFragment.selectedKeepers.size() >= 1) {
        if (teamFragment.selectedKeepers.size() + teamFragment.selectedBatsmen.size() >= 6) {
          togglePlayerAndRefresh(type, currentPosition, false);
        } else {
          if (teamFragment.selectedBowlers.size() < 1) {
            return resources.getString(R.string.bowl_missing_1);
          }
        }

      } else {
        // Any selection that reaches no rung is accepted and toggled.
        togglePlayerAndRefresh(type, currentPosition, false);
      }
    }

    return "";
  }

  /*
   * Method to validate bowling team composition
   * */
  public final String validateBowlingSelection(ArrayList<MatchPlayers> selectedPlayers, String type, int currentPosition) {

    // At most 5 picks for this bowling validator; teams are split by short name.
    if (activity.selectedPlayers.size() > 5) {
      return resources.getString(R.string.not_5_bowlers_bowling_fantasy);
    } else {

      float currentVal = 0.0f;
      int TeamAplayer = 0, TeamBplayer = 0;
      for (int i = 0; i < activity.selectedPlayers.size(); i++) {
        currentVal = currentVal + Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
        if (activity.selectedPlayers.get(i).team_short_name.equals(((CreateTeamActivity) mActivity).teamAShortName)) {
          TeamAplayer = TeamAplayer + 1;
        } else {
          TeamBplayer = TeamBplayer + 1;
        }
      }

      // Neither side may supply more than 3 players.
      if (TeamAplayer > 3) {
        return resources.getString(R.string.max_3_player);
      } else if (TeamBplayer > 3) {
        return resources.getString(R.string.max_3_player);
      } else if (teamFragment.selectedBatsmen.size() >= 1 && type.equals("BATSMAN")) {
        return getResources().getString(R.string.this_is_bowling_fantasy);
      } else if (teamFragment.selectedKeepers.size() == 1) {
        return resources.getString(R.string.can_not_select_wk_in_bowl);
      } else {

        // Picks whose total credits exceed 45 are refused.
        if (currentVal > 45.0f) {
          return resources.getString(R.string.maxed_out) + " \n " + String.format(resources.getString(R.string.you_have_only), (100.0f - currentVal));
        } else {
          if (type.equals("ALL_ROUNDER")) {
            if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
            } else {
              teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
            }
            adapter.notifyDataSetChanged();
            // Accepted picks run the parent's bowling-team check.
            teamFragment.validateBowlingTeam();
          }
        }
      }
    }
    return "";
  }

  /*
   * Method to toggle player and refresh list
   * */
  public final void togglePlayerAndRefresh(String type, int currentPosition, boolean secondInningRule) {
    // Acts only for "ALL_ROUNDER"; other types leave the flag and the list untouched.
    if (type.equals("ALL_ROUNDER")) {

      if (teamFragment.playingAllRounders.get(currentPosition).isSelected) {
        teamFragment.playingAllRounders.get(currentPosition).isSelected = false;
      } else {
        teamFragment.playingAllRounders.get(currentPosition).isSelected = true;
      }
      adapter.notifyDataSetChanged();

      // true forces validateTeamFormatC; otherwise secondInningsConfig "1" selects
      // validateTeamFormatB and any other value selects validateTeamFormatA.
      if (secondInningRule) {
        teamFragment.validateTeamFormatC();
      } else if (activity.secondInningsConfig.equals("1")) {
        teamFragment.validateTeamFormatB();
      } else {
        teamFragment.validateTeamFormatA();
      }
    }
  }

  /**
   * Row taps arrive through recyclerViewListClicked; this handler does nothing.
   */
  @Override
  public void onClick(View v) {

  }

  /*
   * Method to handle Api Success call
   * */
  @Override
  public void onNetworkCallCompleted(String methodName, String response) {
    // The response is logged before parsing and the dialog is dismissed. The switch has no cases,
    // so a parsed bean leads to no further action.
    AppUtils.logDebug("Network_success", methodName + " " + response);
    try {
      dismissProgressDialog();
      BaseResponseBean bean = PlayerInfoResponseBean.fromJson(response);
      if (bean != null) {
        switch (bean.code) {

        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // A parsing failure or any other exception in this block ends in the generic error alert.
      new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }
  }

  /*
   * Method to handle API error
   * */
  @Override
  public void onNetworkCallError(String methodName, String error) {
    // The progress dialog is dismissed first so that the alert is not shown behind it.
    dismissProgressDialog();
    AppUtils.logDebug("Network_error", methodName + " " + error);
    new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
  }

  /*
   * Method to show progress dialog
   * */
  @Override
  public void onNetworkCallInitiated(String methodName) {
    // A new dialog is created for each call and stored in progressDialog, the one reference that
    // dismissProgressDialog closes.
    progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
    progressDialog.show();
  }

  /*
   * Method to dismiss progress dialog
   * */
  public final void dismissProgressDialog() {
    // The null check makes repeated dismiss calls harmless, since the field is cleared after the
    // first dismiss.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }
}
