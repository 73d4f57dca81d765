/*
 * Shows a fantasy football team as a pitch preview by sorting a serialized player list from the
 * launching Intent into defender, midfielder, goalkeeper and forward rows, with one inflated item
 * view per player. onCreate sets the layout, then initViews finds the widgets, then initVariables
 * reads the extras and builds the rows; initVariables uses views found in initViews, so that order
 * is required. The Players model is used when the "FROM" extra is "PREVIEW" and the MatchPlayers
 * model otherwise, each with its own grouping and binding method. Grouping sets firstTeamKey,
 * which binding reads to pick name-tag backgrounds, so grouping must run first. Share captures the
 * screen to a PNG and offers it through a chooser, and edit in PREVIEW mode opens the create-team
 * screen and closes this one when it returns.
 */
package com.brareno.Football.FootballActivities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Models.Players;
import com.brareno.R;

import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every field is public and filled during onCreate. Clicks on the three header icons reach onClick
 * here after BaseActivity's own onClick has run.
 */
public class FootballTeamPreviewActivity extends BaseActivity {

    /**
     * Hidden in initViews and never shown again by this class.
     */
    public RelativeLayout bottomLayout;
    public TextView scoreTitle;
    public LinearLayout defendersLayout;
    public LinearLayout midfieldersLayout;
    public LinearLayout forwardsLayout;
    public LinearLayout goalkeepersLayout;
    /**
     * Role lists for the Players model, filled only by groupPlayersByRole, so they stay null
     * outside PREVIEW mode.
     */
    public ArrayList<Players> defenderPlayers;
    public ArrayList<Players> goalkeeperPlayers;
    public ArrayList<Players> midfielderPlayers;
    public ArrayList<Players> forwardPlayers;

    /**
     * Role lists for the MatchPlayers model, filled only by groupMatchPlayersByRole, so they stay
     * null in PREVIEW mode.
     */
    public ArrayList<MatchPlayers> defenderMatchPlayers;
    public ArrayList<MatchPlayers> goalkeeperMatchPlayers;
    public ArrayList<MatchPlayers> midfielderMatchPlayers;
    public ArrayList<MatchPlayers> forwardMatchPlayers;


    /**
     * In PREVIEW mode this is replaced by the Intent's list and passed on unchanged when the edit
     * button opens the create-team screen.
     */
    public ArrayList<Players> playerList;
    public TextView teamANameView, teamBNameView;
    public ImageView shareButton, backIcon, editButton;

    /**
     * firstTeamKey is the team key of the first player in the list, and secondTeamKey is the first
     * different key after it, which stays null if every player has the same key. The "" default of
     * sourceScreen is overwritten by the "FROM" extra in initVariables.
     */
    public String firstTeamKey, secondTeamKey, sourceScreen = "";
    /**
     * Used both for the rationale check and for the re-request with code 1000 in
     * onRequestPermissionsResult.
     */
    public String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public String matchShortName, teamNumber, seasonKey, matchKey, fantasyType, playerGender;
    public boolean hideEdit;
    /**
     * Maps a team key to the name shown above each side; the team name views read it after
     * grouping.
     */
    public HashMap<String, String> teamNameMap;
    /**
     * Set to 1 when the edit icon was visible before a capture, so captureAndShare can show it
     * again afterwards.
     */
    public int editWasVisible = 0;

    /**
     * Source list for the MatchPlayers path, read from the "PLAYER_LIST" extra when "FROM" is not
     * "PREVIEW".
     */
    public ArrayList<MatchPlayers> matchPlayerList;


    /**
     * Looks views up in the content layout, so it must run after setContentView, and before
     * initVariables, which writes to these views.
     */
    @Override
    public void initViews() {

        shareButton = (ImageView) findViewById(R.id.iv_share);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        // Shown here by default; initVariables hides it again when the hide flag is set.
        editButton.setVisibility(View.VISIBLE);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        scoreTitle = (TextView) findViewById(R.id.tv_score_title);
        defendersLayout = (LinearLayout) findViewById(R.id.ll_defenders);
        midfieldersLayout = (LinearLayout) findViewById(R.id.ll_mid_feilder);
        forwardsLayout = (LinearLayout) findViewById(R.id.ll_sriker);
        goalkeepersLayout = (LinearLayout) findViewById(R.id.ll_goal_keeper);
        teamANameView = (TextView) findViewById(R.id.tv_team_a);
        teamBNameView = (TextView) findViewById(R.id.tv_team_b);
        TextView inOutStatus = (TextView) findViewById(R.id.tv_in_out_status);
        bottomLayout = (RelativeLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.GONE);

        // All three icons share this activity's onClick, which switches on the view id.
        editButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    /**
     * Reads the Intent extras, sets the title and edit visibility, then picks the player model
     * from "FROM", groups the players and fills the four role rows.
     */
    @Override
    public void initVariables() {
        teamNameMap = new HashMap<>();
        // The shared map from the application object replaces the empty map, so team names come
        // from application-wide state.
        teamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;
        playerList = new ArrayList<>();
        // Only decides which placeholder image the binding methods show while a photo loads.
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();
        Intent intent = getIntent();
        sourceScreen = intent.getStringExtra("FROM");
        matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
        teamNumber = intent.getStringExtra("TEAM_NUMBER");
        seasonKey = intent.getStringExtra("SEASON_KEY");
        matchKey = intent.getStringExtra("MATCH_KEY");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");

        // A missing extra defaults to false, which keeps the edit icon visible.
        hideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
        if (hideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }

        // For example, a team number of "2" gives the classic-team string followed by " 2", while
        // a null or empty number gives the string alone.
        if (teamNumber != null && !teamNumber.equals("")) {
            scoreTitle.setText(getResources().getString(R.string.classic_team) +
                    " " + teamNumber);
        } else {
            scoreTitle.setText(getResources().getString(R.string.classic_team));
        }

        // Three branches: "PREVIEW" uses the Players model, while "CREATE_TEAM" and any other
        // value both read MatchPlayers and build the rows the same way.
        if (sourceScreen.equals("PREVIEW")) {
            // Unchecked cast, so the caller must have put an ArrayList of Players under
            // "PLAYER_LIST".
            playerList = (ArrayList<Players>) getIntent().getSerializableExtra("PLAYER_LIST");
            // Must run before the loops, because it creates the role lists they read and sets
            // firstTeamKey, which bindPlayerView checks.
            groupPlayersByRole();

            // The weight sum equals the player count and each child gets weight 1, so the row is
            // split evenly; with 4 defenders each item gets a quarter of the width, and with 0
            // defenders the row stays empty.
            defendersLayout.setWeightSum(defenderPlayers.size());
            for (int i = 0; i < defenderPlayers.size(); i++) {
                // Inflated with no parent, so the layout params are built by hand on the next
                // lines before the view is added to the row.
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                defendersLayout.addView(view);
                // Binds after adding, filling the item from the player at index i of the same list
                // that set the row's weight.
                bindPlayerView(view, defenderPlayers, i);
            }
            midfieldersLayout.setWeightSum(midfielderPlayers.size());
            for (int i = 0; i < midfielderPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                midfieldersLayout.addView(view);
                bindPlayerView(view, midfielderPlayers, i);
            }
            goalkeepersLayout.setWeightSum(goalkeeperPlayers.size());
            for (int i = 0; i < goalkeeperPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                goalkeepersLayout.addView(view);
                bindPlayerView(view, goalkeeperPlayers, i);
            }
            forwardsLayout.setWeightSum(forwardPlayers.size());
            for (int i = 0; i < forwardPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                forwardsLayout.addView(view);
                bindPlayerView(view, forwardPlayers, i);
            }
        } else if (sourceScreen.equals("CREATE_TEAM")) {
            // Unchecked cast; the extra must hold an ArrayList of MatchPlayers, and the field must
            // be set before groupMatchPlayersByRole reads it.
            this.matchPlayerList = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");

            groupMatchPlayersByRole();

            defendersLayout.setWeightSum(defenderMatchPlayers.size());
            for (int i = 0; i < defenderMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                defendersLayout.addView(view);
                bindMatchPlayerView(view, defenderMatchPlayers, i);
            }
            midfieldersLayout.setWeightSum(midfielderMatchPlayers.size());
            for (int i = 0; i < midfielderMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                midfieldersLayout.addView(view);
                bindMatchPlayerView(view, midfielderMatchPlayers, i);
            }
            goalkeepersLayout.setWeightSum(goalkeeperMatchPlayers.size());
            for (int i = 0; i < goalkeeperMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                goalkeepersLayout.addView(view);
                bindMatchPlayerView(view, goalkeeperMatchPlayers, i);
            }
            forwardsLayout.setWeightSum(forwardMatchPlayers.size());
            for (int i = 0; i < forwardMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                forwardsLayout.addView(view);
                bindMatchPlayerView(view, forwardMatchPlayers, i);
            }

        } else {
            // Any "FROM" value other than the two above, such as the "EDIT" value this screen
            // itself sends, lands here and is treated like "CREATE_TEAM".
            this.matchPlayerList = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            groupMatchPlayersByRole();

            defendersLayout.setWeightSum(defenderMatchPlayers.size());
            for (int i = 0; i < defenderMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                defendersLayout.addView(view);
                bindMatchPlayerView(view, defenderMatchPlayers, i);
            }
            midfieldersLayout.setWeightSum(midfielderMatchPlayers.size());
            for (int i = 0; i < midfielderMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                midfieldersLayout.addView(view);
                bindMatchPlayerView(view, midfielderMatchPlayers, i);
            }
            goalkeepersLayout.setWeightSum(goalkeeperMatchPlayers.size());
            for (int i = 0; i < goalkeeperMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                goalkeepersLayout.addView(view);
                bindMatchPlayerView(view, goalkeeperMatchPlayers, i);
            }
            forwardsLayout.setWeightSum(forwardMatchPlayers.size());
            for (int i = 0; i < forwardMatchPlayers.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                view.setLayoutParams(params);
                forwardsLayout.addView(view);
                bindMatchPlayerView(view, forwardMatchPlayers, i);
            }
        }
    }

    // Group Match Players by Role
    public final void groupMatchPlayersByRole() {
        // New lists on each call, so calling it again rebuilds the rows' data instead of appending
        // to old lists.
        defenderMatchPlayers = new ArrayList<>();
        goalkeeperMatchPlayers = new ArrayList<>();
        forwardMatchPlayers = new ArrayList<>();
        midfielderMatchPlayers = new ArrayList<>();
        // Roles are compared without regard to case, and a player whose role matches none of the
        // four names is left out of every row.
        for (int i = 0; i < matchPlayerList.size(); i++) {
            if (matchPlayerList.get(i).player_playing_role
                    .equalsIgnoreCase("defender")) {
                defenderMatchPlayers.add(matchPlayerList.get(i));
            } else if (matchPlayerList.get(i).player_playing_role
                    .equalsIgnoreCase("midfielder")) {
                midfielderMatchPlayers.add(matchPlayerList.get(i));
            } else if (matchPlayerList.get(i).player_playing_role
                    .equalsIgnoreCase("forward")) {
                forwardMatchPlayers.add(matchPlayerList.get(i));
            } else if (matchPlayerList.get(i).player_playing_role
                    .equalsIgnoreCase("goalkeeper")) {
                goalkeeperMatchPlayers.add(matchPlayerList.get(i));
            }
        }
        // Reads index 0, so the list must hold at least one player.
        firstTeamKey = matchPlayerList.get(0).team_key;
        // Example: keys A, A, B, A give firstTeamKey A and secondTeamKey B, found at index 2,
        // where the loop stops. With all keys equal to A, secondTeamKey keeps its earlier value.
        for (int i = 0; i < matchPlayerList.size(); i++) {
            if (!matchPlayerList.get(i).team_key.equals(firstTeamKey)) {
                secondTeamKey = matchPlayerList.get(i).team_key;
                break;
            }
        }
        // Each team name view is hidden when its key is null or empty, otherwise it shows the map
        // entry for that key.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamANameView.setVisibility(View.VISIBLE);
            teamANameView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamANameView.setVisibility(View.GONE);
        }
        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBNameView.setVisibility(View.VISIBLE);
            teamBNameView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Works like groupMatchPlayersByRole but chooses the role field by fantasyType: "1" uses the
     * playing role and any other value uses the seasonal role. fantasyType must be non-null
     * because equals is called on it.
     */
    public final void groupPlayersByRole() {
        defenderPlayers = new ArrayList<>();
        goalkeeperPlayers = new ArrayList<>();
        forwardPlayers = new ArrayList<>();
        midfielderPlayers = new ArrayList<>();
        for (int i = 0; i < playerList.size(); i++) {
            // Example: with fantasyType "2", a player whose seasonal role is "Forward" goes to
            // forwardPlayers whatever the playing role says.
            if (fantasyType.equals("1")) {
                if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("defender")) {
                    defenderPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("midfielder")) {
                    midfielderPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("forward")) {
                    forwardPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("goalkeeper")) {
                    goalkeeperPlayers.add(playerList.get(i));
                }
            } else {
                if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("defender")) {
                    defenderPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("midfielder")) {
                    midfielderPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("forward")) {
                    forwardPlayers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("goalkeeper")) {
                    goalkeeperPlayers.add(playerList.get(i));
                }
            }
        }
        // Same rule as the MatchPlayers path: the first player's team key is the first team, so
        // the list must not be empty.
        firstTeamKey = playerList.get(0).getTeam_key();
        for (int i = 0; i < playerList.size(); i++) {
            if (!playerList.get(i).getTeam_key().equals(firstTeamKey)) {
                secondTeamKey = playerList.get(i).getTeam_key();
                break;
            }
        }
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamANameView.setVisibility(View.VISIBLE);
            teamANameView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamANameView.setVisibility(View.GONE);
        }
        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBNameView.setVisibility(View.VISIBLE);
            teamBNameView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one inflated item from players at index: name via AppUtils.getInitials, credits,
     * photo, playing-status icon, team background and captain or vice-captain badge.
     */
    public final void bindPlayerView(View view, ArrayList<Players> players, int index) {
        ImageView playerImage = (ImageView) view.findViewById(R.id.iv_player_image);
        ImageView playerStatus = (ImageView) view.findViewById(R.id.iv_is_playing);
        TextView nameView = (TextView) view.findViewById(R.id.tv_player_name);
        TextView captainvicecaptainView = (TextView) view.findViewById(R.id.tv_c_vc);
        TextView pointView = (TextView) view.findViewById(R.id.tv_player_points);
        nameView.setText(AppUtils.getInitials(players.get(index).getPlayer_name()));

        // Example: credits of 8.5 show as "8.5 CR".
        pointView.setText(players.get(index).getCredits() + " CR");
        // Only "F", in any case, picks the female placeholder; a null or any other value picks the
        // male one.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            // The photo URL is the stored base path with the player's image name appended; the
            // placeholder shows until Glide finishes, and dontAnimate skips the fade-in.
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).getPlayer_Image())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImage);
        } else {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).getPlayer_Image())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImage);
        }
        // "1" shows the round dot drawable, "2" shows the bench icon, and null or any other value
        // hides the status icon.
        if (players.get(index).getIs_playing() != null && players.get(index).getIs_playing().equals("1")) {
            playerStatus.setVisibility(View.VISIBLE);
            playerStatus.setImageDrawable(getResources().getDrawable(R.drawable.green_rounded_circle));
        } else if (players.get(index).getIs_playing() != null && players.get(index).getIs_playing().equals("2")) {
            playerStatus.setVisibility(View.VISIBLE);
            playerStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_bench));
        } else {
            playerStatus.setVisibility(View.GONE);
        }
        // Players on the first team get one background drawable and everyone else gets the other,
        // which is also what every player gets when firstTeamKey is null.
        if (firstTeamKey != null && firstTeamKey.equals(players.get(index).getTeam_key())) {
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        // Captain takes precedence: the vice-captain check runs only when the role is not
        // "captain", so a "C" label is never overwritten.
        boolean isCaptain = false;
        if (players.get(index).getPlayer_role() != null
                && players.get(index).getPlayer_role().equals("captain")) {
            captainvicecaptainView.setVisibility(View.VISIBLE);
            captainvicecaptainView.setText("C");
            isCaptain = true;
        } else {
            captainvicecaptainView.setVisibility(View.GONE);
        }
        if (!isCaptain) {
            if (players.get(index).getPlayer_role() != null
                    && players.get(index).getPlayer_role().equals("vice_captain")) {
                captainvicecaptainView.setVisibility(View.VISIBLE);
                captainvicecaptainView.setText("VC");
            } else {
                captainvicecaptainView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 5023 is the request code used when the edit icon opens the create-team screen; either way
     * this screen closes, and RESULT_OK is passed on to whatever opened it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5023) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);

                finish();
            } else {
                finish();
            }
        }
    }

    // Match Players
    public final void bindMatchPlayerView(View view, ArrayList<MatchPlayers> players, int index) {
        // Same item layout as bindPlayerView, but reads the public fields of MatchPlayers, and the
        // badges come from the two boolean flags instead of a role string.
        ImageView playerImage = view.findViewById(R.id.iv_player_image);
        ImageView playerStatus = view.findViewById(R.id.iv_is_playing);
        TextView nameView = view.findViewById(R.id.tv_player_name);
        TextView captainVice = view.findViewById(R.id.tv_c_vc);
        TextView pointView = view.findViewById(R.id.tv_player_points);
        nameView.setText(AppUtils.getInitials(players.get(index).player_name));

        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImage);
        } else {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImage);
        }
        if (players.get(index).is_playing != null &&
                players.get(index).is_playing.equals("1")) {
            playerStatus.setVisibility(View.VISIBLE);
            playerStatus.setImageDrawable(getResources().getDrawable(R.drawable.green_rounded_circle));
        } else if (players.get(index).is_playing != null &&
                players.get(index).is_playing.equals("2")) {
            playerStatus.setVisibility(View.VISIBLE);
            playerStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_on_bench));
        } else {
            playerStatus.setVisibility(View.GONE);
        }
        if (firstTeamKey != null && firstTeamKey.equals(players.get(index).team_key)) {
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        // Credits get the same " CR" suffix as in the Players path, for example 9 shows as "9 CR".
        pointView.setText(players.get(index).player_credits + " CR");
        // As in bindPlayerView, the captain flag wins: the vice-captain flag is checked only when
        // the captain flag is false.
        Boolean isCaptainViceCaptain = false;
        if (players.get(index).isSelectedForCap) {
            captainVice.setVisibility(View.VISIBLE);
            captainVice.setText("C");
            isCaptainViceCaptain = true;
        } else {
            captainVice.setVisibility(View.GONE);
        }
        if (!isCaptainViceCaptain) {
            if (players.get(index).isSelectedForViceCap) {
                captainVice.setVisibility(View.VISIBLE);
                captainVice.setText("VC");
            } else {
                captainVice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the three header icons so they are left out of the captured image, saves it, shares it
     * only if saving worked, then shows the icons again; the edit icon comes back only if the flag
     * shows it was visible.
     */
    public final void captureAndShare() {
        if (editButton.getVisibility() == View.VISIBLE) {
            editWasVisible =1;
        }
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        Bitmap bitmap = captureTeamView();
        saveBitmap(bitmap);
        // saveBitmap sets this to null after a write error, so no share is attempted with a file
        // that failed to write.
        if (screenshotFile != null) {
            shareTeamImage();
        }
        if (editWasVisible==1) {
            editButton.setVisibility(View.VISIBLE);
        }
        shareButton.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Set by saveBitmap and read by shareTeamImage; null after a failed save.
     */
    public File screenshotFile;

    /**
     * Writes the bitmap as PNG to a fixed name in the app's external DCIM directory, so each share
     * overwrites the file from the previous one. PNG is lossless, so the quality argument of 100
     * has no effect.
     */
    public void saveBitmap(Bitmap bitmap) {
        File dir = new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        screenshotFile = dir;
        try {
            FileOutputStream fOut = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (IOException e) {
            // On a write error the file reference is cleared and a toast is shown, which makes
            // captureAndShare skip sharing.
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    public final void shareTeamImage() {
        // getUriForFile needs a FileProvider declared with this authority, the package name plus
        // ".provider", and one whose paths cover the DCIM files directory.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // A generic image type, with the text and subject sent alongside the image stream.
        sharingIntent.setType("image/*");
        // The message body includes matchShortName, which initVariables read from the Intent.
        String shareBody = "Check out my team for " + matchShortName + ". Create your team on FantasyArena. Click here https://fantasyarena.example";
        String shareSub = "Check my team";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapped in a chooser so the user picks the receiving app each time.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

    /**
     * Turns on the drawing cache of the view with id top and returns its cached bitmap, which is
     * the image saveBitmap writes.
     */
    public Bitmap captureTeamView() {
        View v1 = findViewById(R.id.top);
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = v1.getDrawingCache();
        return bitmap;
    }

    /**
     * BaseActivity's onClick runs first, then the view id picks the action; other ids do nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_edit:
                // Only PREVIEW mode opens the editor; in every other mode the edit icon acts like
                // back.
                if (sourceScreen.equals("PREVIEW")) {
                    Intent intent = new Intent(FootballTeamPreviewActivity.this, FootballCreateTeamActivity.class);
                    intent.putExtra("FROM", "EDIT");
                    intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                    // Sends the same Players list this screen received, along with the match,
                    // season, fantasy type and team number extras it read, so the editor starts
                    // from the current team.
                    intent.putExtra("PLAYER_LIST", playerList);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamNumber);
                    // The result returns to onActivityResult under 5023, which finishes this
                    // screen.
                    startActivityForResult(intent, 5023);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                captureAndShare();
                break;
        }
    }

    /**
     * Order matters: the content view must exist before initViews looks up views, and initViews
     * must run before initVariables writes to them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_preview_score);
        initViews();
        initVariables();
    }

    /**
     * Handles code 1000: if every permission was granted it captures and shares; otherwise it
     * shows a rationale dialog when the system says to, or a toast when it says not to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000: {
                // An empty result counts as not granted
                boolean isAllPermissionsGranted = grantResults.length > 0;
                // A single denied entry is enough to treat the request as refused.
                for (int gResult : grantResults) {
                    if (gResult != PackageManager.PERMISSION_GRANTED) {
                        isAllPermissionsGranted = false;
                        break;
                    }
                }
                if (isAllPermissionsGranted) {
                    captureAndShare();
                } else {
                    // Checks only the first entry, which is the only permission in the array.
                    boolean showRationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0]);
                    if (showRationale) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setTitle(getResources().getString(R.string.need_permission));
                        builder.setMessage(getResources().getString(R.string.need_storage_permission));
                        builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Requests again with code 1000, so the answer comes back through
                                // this same method.
                                androidx.core.app.ActivityCompat.requestPermissions(FootballTeamPreviewActivity.this, storagePermissions, 1000);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        // Reached when the system gives no rationale, so the user is only told the
                        // permission could not be obtained.
                        Toast.makeText(FootballTeamPreviewActivity.this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
