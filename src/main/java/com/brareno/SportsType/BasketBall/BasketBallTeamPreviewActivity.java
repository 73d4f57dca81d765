/*
 * Shows a saved or freshly built basketball fantasy team in five rows by playing role, one card
 * per player, and lets the user edit it or share it as an image. onCreate sets the layout, then
 * initViews looks up the views and wires clicks, then initVariables reads the intent extras and
 * picks one of two player models. A "PREVIEW" source is grouped by splitPlayersByRole and bound
 * with bindPlayerView, and every other source is grouped by splitMatchPlayersByRole and bound with
 * bindMatchPlayerView. Both grouping methods set firstTeamKey, which the bind methods read to pick
 * a card background, so grouping must run before binding. Sharing hides the toolbar buttons,
 * captures the view with id top, writes it to screenshot.png and sends it through a chooser.
 */
package com.brareno.SportsType.BasketBall;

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
import android.view.ViewGroup;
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
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Clicks are routed here through setOnClickListener(this), and onClick overrides a BaseActivity
 * method and calls super first, so BaseActivity is the listener type these views accept.
 */
public class BasketBallTeamPreviewActivity extends BaseActivity {

    /**
     * This is the permission list handled under request code 1000 in onRequestPermissionsResult.
     * Only its first entry is passed to ActivityCompat.shouldShowRequestPermissionRationale.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Only fromScreen starts as ""; the rest start null. initVariables fills all six from intent
     * extras, and that replaces the "" too. seasonKey and matchKey are only forwarded to the edit
     * screen.
     */
    public String teamNumber, seasonKey, matchKey, playerGender, matchShortName, fromScreen = "";
    public TextView teamAName, teamBName;
    public ImageView shareButton, editButton, backButton;
    public TextView scoreTitle;
    /**
     * One row per role; initVariables sets each row's weightSum to that role's player count before
     * adding cards.
     */
    public LinearLayout shootingGuardLayout, pointGuardLayout, powerForwardLayout, centerLayout, smallForwardLayout;
    /**
     * players and its five role lists serve the "PREVIEW" source. splitPlayersByRole replaces the
     * role lists with new ones on each call.
     */
    public ArrayList<Players> players, shootingGuardPlayers, pointGuardPlayers, powerForwardPlayers,
            centerPlayers, smallForwardPlayers;
    /**
     * "1" makes splitPlayersByRole group by getPlayer_playing_role, and any other non-null value
     * groups by getSeasonal_role; it is also forwarded to the edit screen.
     */
    public String fantasyType;
    /**
     * Filled for every source other than "PREVIEW"; matchPlayers holds the list from the
     * PLAYER_LIST extra, and the five role lists are rebuilt by splitMatchPlayersByRole.
     */
    public ArrayList<MatchPlayers> shootingGuardMatchPlayers, pointGuardMatchPlayers, powerForwardMatchPlayers,
            centerMatchPlayers, smallForwardMatchPlayers, matchPlayers;
    /**
     * Team key of the player at index 0 after grouping. Cards whose team key equals it get the
     * red_color drawable, and all others get red_blue.
     */
    public String firstTeamKey;
    /**
     * Key of the first player whose team differs from firstTeamKey. When every player shares one
     * team it keeps its earlier value (null on the first call), and teamBName is then hidden.
     */
    public String opponentTeamKey;
    public RelativeLayout bottomLayout;
    /**
     * Read from the "is_need_to_hide_edit" extra, defaulting to false, which leaves the edit
     * button visible.
     */
    public boolean hideEdit;
    /**
     * Maps a team key to the name shown in teamAName and teamBName; initVariables points it at the
     * application's own map, so lookups see that shared instance.
     */
    public HashMap<String, String> teamNameMap;
    /**
     * Set by saveScreenshot and reset to null when the write fails; shareTeam only shares when it
     * is non-null.
     */
    public File screenshotFile;
    /**
     * Becomes 1 when the edit button was visible as a share started, so shareTeam knows to show it
     * again afterwards.
     */
    public int editWasVisible = 0;


    /**
     * Groups the match players by playing role and shows the names of both teams.
     */
    public final void splitMatchPlayersByRole() {

        // New lists on each call, so grouping twice does not add the same players twice.
        shootingGuardMatchPlayers = new ArrayList<>();
        pointGuardMatchPlayers = new ArrayList<>();
        powerForwardMatchPlayers = new ArrayList<>();
        smallForwardMatchPlayers = new ArrayList<>();
        centerMatchPlayers = new ArrayList<>();

        // Roles are matched ignoring case, so "Center" and "center" both land in
        // centerMatchPlayers. A role that matches none of the five names is left out of every row
        // and never shown.
        for (int i = 0; i < matchPlayers.size(); i++) {
            if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("shootingGuard")) {
                shootingGuardMatchPlayers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("smallForward")) {
                smallForwardMatchPlayers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("powerForward")) {
                powerForwardMatchPlayers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("pointGuard")) {
                pointGuardMatchPlayers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("center")) {
                centerMatchPlayers.add(matchPlayers.get(i));
            }
        }

        // Reads index 0, so the list must hold at least one player, and team_key must be non-null
        // for the equals calls below.
        firstTeamKey = matchPlayers.get(0).team_key;

        // Example: keys A, A, B, A give firstTeamKey A and opponentTeamKey B. The loop stops at
        // the first B, so a third key later in the list is never seen.
        for (int i = 0; i < matchPlayers.size(); i++) {
            if (!matchPlayers.get(i).team_key.equals(firstTeamKey)) {
                opponentTeamKey = matchPlayers.get(i).team_key;
                break;
            }
        }

        // Each team name is shown only for a non-empty key; the text is whatever teamNameMap holds
        // for that key.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamAName.setVisibility(View.VISIBLE);
            teamAName.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamAName.setVisibility(View.GONE);
        }
        if (opponentTeamKey != null && !opponentTeamKey.equals("")) {
            teamBName.setVisibility(View.VISIBLE);
            teamBName.setText(teamNameMap.get(opponentTeamKey));
        } else {
            teamBName.setVisibility(View.GONE);
        }
    }

    /**
     * Groups the saved players by role (match role for fantasy type "1", seasonal role otherwise)
     * and shows the names of both teams.
     */
    public final void splitPlayersByRole() {

        // Rebuilt on each call, as in splitMatchPlayersByRole.
        shootingGuardPlayers = new ArrayList<>();
        pointGuardPlayers = new ArrayList<>();
        powerForwardPlayers = new ArrayList<>();
        smallForwardPlayers = new ArrayList<>();
        centerPlayers = new ArrayList<>();

        for (int i = 0; i < players.size(); i++) {
            // fantasyType is tested once per player and must be non-null. Example: a player with
            // playing role "pointGuard" and seasonal role "center" goes to pointGuardPlayers when
            // it is "1" and to centerPlayers otherwise.
            if (fantasyType.equals("1")) {
                if (players.get(i).getPlayer_playing_role().equalsIgnoreCase("shootingGuard")) {
                    shootingGuardPlayers.add(players.get(i));
                } else if (players.get(i).getPlayer_playing_role().equalsIgnoreCase("smallForward")) {
                    smallForwardPlayers.add(players.get(i));
                } else if (players.get(i).getPlayer_playing_role().equalsIgnoreCase("powerForward")) {
                    powerForwardPlayers.add(players.get(i));
                } else if (players.get(i).getPlayer_playing_role().equalsIgnoreCase("pointGuard")) {
                    pointGuardPlayers.add(players.get(i));
                } else if (players.get(i).getPlayer_playing_role().equalsIgnoreCase("center")) {
                    centerPlayers.add(players.get(i));
                }
            } else {
                if (players.get(i).getSeasonal_role().equalsIgnoreCase("shootingGuard")) {
                    shootingGuardPlayers.add(players.get(i));
                } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("smallForward")) {
                    smallForwardPlayers.add(players.get(i));
                } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("powerForward")) {
                    powerForwardPlayers.add(players.get(i));
                } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("pointGuard")) {
                    pointGuardPlayers.add(players.get(i));
                } else if (players.get(i).getSeasonal_role().equalsIgnoreCase("center")) {
                    centerPlayers.add(players.get(i));
                }

            }
        }

        // Same rule as the match-player grouping: at least one player with a non-null team key is
        // needed.
        firstTeamKey = players.get(0).getTeam_key();

        for (int i = 0; i < players.size(); i++) {
            if (!players.get(i).getTeam_key().equals(firstTeamKey)) {
                opponentTeamKey = players.get(i).getTeam_key();
                break;
            }
        }

        // Names are shown or hidden exactly as in splitMatchPlayersByRole.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamAName.setVisibility(View.VISIBLE);
            teamAName.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamAName.setVisibility(View.GONE);
        }
        if (opponentTeamKey != null && !opponentTeamKey.equals("")) {
            teamBName.setVisibility(View.VISIBLE);
            teamBName.setText(teamNameMap.get(opponentTeamKey));
        } else {
            teamBName.setVisibility(View.GONE);
        }
    }

    /**
     * this method is used for when we have to share team
     */
    public final void shareTeam() {
        // The button may already be hidden by hideEdit, so its state is recorded before everything
        // is hidden.
        if (editButton.getVisibility() == View.VISIBLE) {
            editWasVisible = 1;
        }
        // The three buttons are hidden before the capture and shown again after the share intent
        // starts, so the image is taken with them gone.
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        Bitmap bitmap = captureTeamView();
        saveScreenshot(bitmap);
        // A null file means saveScreenshot failed and already showed its toast; then no chooser
        // opens.
        if (screenshotFile != null) {
            sharePreviewImage();
        }
        if (editWasVisible == 1) {
            editButton.setVisibility(View.VISIBLE);
        }
        // Share and back are restored every time; edit only when it was visible at the start of
        // some share.
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    public void saveScreenshot(Bitmap bitmap) {
        // The same file in the app's DCIM files directory is reused and overwritten on every
        // share. screenshotFile is set before the write and cleared when the write fails, so
        // sharePreviewImage only shares a completely written file.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        screenshotFile = file;
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // This writes PNG data, as the file name says; PNG ignores the quality.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                // Turns a false return from compress into the same catch path as a write error, so
                // screenshotFile is cleared and the toast shown.
                throw new IOException("Unable to write the team image");
            }
            fos.flush();
        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills one inflated item_preview card from matchPlayers.get(pos): initials, photo, playing
     * mark, team background, credits and the captain tag. pos must be a valid index of the given
     * list, and firstTeamKey must already be set for the background choice.
     */
    public final void bindMatchPlayerView(View row, ArrayList<MatchPlayers> matchPlayers, int pos) {
        ImageView playerImage, playingStatusImage;
        TextView textViewPlayerName, tvTeamSelectForCap, tvPlayerPoint;
        // Tracks whether "C" was set so the vice-captain check below cannot overwrite it.
        Boolean isCaptainSet = false;
        playerImage = row.findViewById(R.id.iv_player_image);
        playingStatusImage = row.findViewById(R.id.iv_is_playing);
        textViewPlayerName = row.findViewById(R.id.tv_player_name);
        tvTeamSelectForCap = row.findViewById(R.id.tv_c_vc);
        tvPlayerPoint = row.findViewById(R.id.tv_player_points);

        // The card shows the initials that AppUtils.getInitials builds from the name, not the full
        // name.
        textViewPlayerName.setText(AppUtils.getInitials(matchPlayers.get(pos).player_name));
        // playerGender "F" in any case picks the female placeholder; null or any other value picks
        // the male one. The photo URL is the stored base path followed by player_photo.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + matchPlayers.get(pos).player_photo).dontAnimate())
                    .placeholder(R.mipmap.ic_player_default_female)).into(playerImage);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + matchPlayers.get(pos).player_photo).dontAnimate())
                    .placeholder(R.mipmap.ic_player_default_male)).into(playerImage);
        }
        // The playing mark shows only for exactly "1"; null, "0" or any other value hides it.
        if (matchPlayers.get(pos).is_playing != null && matchPlayers.get(pos).is_playing.equals("1")) {
            playingStatusImage.setVisibility(View.VISIBLE);
        } else {
            playingStatusImage.setVisibility(View.GONE);
        }
        // A null firstTeamKey or a player from the other team both fall to the red_blue
        // background.
        if (firstTeamKey != null && firstTeamKey.equals(matchPlayers.get(pos).team_key)) {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        // Credits are printed as they are with " CR" after them, e.g. 8.5 becomes "8.5 CR".
        tvPlayerPoint.setText(matchPlayers.get(pos).player_credits + " CR");
        // If a player has both isSelectedForCap and isSelectedForViceCap, only "C" is shown.
        if (matchPlayers.get(pos).isSelectedForCap) {
            tvTeamSelectForCap.setVisibility(View.VISIBLE);
            tvTeamSelectForCap.setText("C");
            isCaptainSet = true;
        } else {
            tvTeamSelectForCap.setVisibility(View.GONE);
        }
        // The vice-captain check only runs when no captain tag was set, so a plain player ends
        // with the tag hidden.
        if (!isCaptainSet) {
            if (matchPlayers.get(pos).isSelectedForViceCap) {
                tvTeamSelectForCap.setVisibility(View.VISIBLE);
                tvTeamSelectForCap.setText("VC");
            } else {
                tvTeamSelectForCap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same card binding as bindMatchPlayerView, for the Players model read through getters. Here
     * captaincy comes from the getPlayer_role string instead of two boolean flags.
     */
    public final void bindPlayerView(View row, ArrayList<Players> players, int position) {
        ImageView playerImage, playingStatusImage;
        TextView textViewPlayerName, tvTeamSelectForCap, tvPlayerPoint;
        playerImage = row.findViewById(R.id.iv_player_image);
        playingStatusImage = row.findViewById(R.id.iv_is_playing);
        textViewPlayerName = row.findViewById(R.id.tv_player_name);
        tvTeamSelectForCap = row.findViewById(R.id.tv_c_vc);
        tvPlayerPoint = row.findViewById(R.id.tv_player_points);

        // Unlike bindMatchPlayerView, credits are set before the photo loads; the card looks the
        // same either way.
        textViewPlayerName.setText(AppUtils.getInitials(players.get(position).getPlayer_name()));
        tvPlayerPoint.setText(players.get(position).getCredits() + " CR");

        // Same placeholder rule as above, with getPlayer_Image appended to the base path.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(position).getPlayer_Image())
                    .dontAnimate()).placeholder(R.mipmap.ic_player_default_female)).into(playerImage);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(position).getPlayer_Image())
                    .dontAnimate()).placeholder(R.mipmap.ic_player_default_male)).into(playerImage);
        }
        // Only the exact string "1" shows the playing mark.
        if (players.get(position).getIs_playing() != null && players.get(position).getIs_playing().equals("1")) {
            playingStatusImage.setVisibility(View.VISIBLE);
        } else {
            playingStatusImage.setVisibility(View.GONE);
        }
        // Same team background rule as in bindMatchPlayerView.
        if (firstTeamKey != null && firstTeamKey.equals(players.get(position).getTeam_key())) {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        boolean isCaptainSet = false;
        // Role names are compared case-sensitively: "captain" gives "C", "vice_captain" gives
        // "VC", and "Captain" or null gives no tag.
        if (players.get(position).getPlayer_role() != null && players.get(position).getPlayer_role().equals("captain")) {
            tvTeamSelectForCap.setVisibility(View.VISIBLE);
            tvTeamSelectForCap.setText("C");
            isCaptainSet = true;
        } else {
            tvTeamSelectForCap.setVisibility(View.GONE);
        }
        // The vice-captain test is only reached when the captain test failed, so "C" always wins.
        if (!isCaptainSet) {
            if (players.get(position).getPlayer_role() != null && players.get(position).getPlayer_role().equals("vice_captain")) {
                tvTeamSelectForCap.setVisibility(View.VISIBLE);
                tvTeamSelectForCap.setText("VC");
            } else {
                tvTeamSelectForCap.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shares the saved screenshot together with an invitation text.
     */
    public final void sharePreviewImage() {
        // FileProvider needs a provider declared under the package name plus ".provider" whose
        // paths include the DCIM files folder; otherwise getUriForFile throws. screenshotFile must
        // be non-null here, which shareTeam ensures.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // matchShortName comes from the MATCH_SHORT_NAME extra and is placed into the invitation
        // text.
        String message = "Check out my team for " + matchShortName + "." + " Create your team on TeamPlay. Click here https://teamplay.example";
        intent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Always wraps the intent in a chooser, so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, "ic_share1 via"));
    }

    /**
     * Returns the drawing cache bitmap of the view with id top; the cache is turned on first and
     * stays on after the call.
     */
    public Bitmap captureTeamView() {
        View view = findViewById(R.id.top);
        view.setDrawingCacheEnabled(true);

        return view.getDrawingCache();
    }

    /**
     * Must run after initViews, because it sets the visibility of editButton, writes scoreTitle
     * and adds cards to the five row layouts.
     */
    @Override
    public void initVariables() {
        teamNameMap = new HashMap<>();
        // The empty map from the line above is replaced at once by the application's map, so both
        // refer to one object.
        teamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;
        players = new ArrayList<>();
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();
        final Intent intent = getIntent();
        // fromScreen must be non-null, since it is compared with equals to choose the branch
        // below.
        fromScreen = intent.getStringExtra("FROM");
        matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
        teamNumber = intent.getStringExtra("TEAM_NUMBER");
        seasonKey = intent.getStringExtra("SEASON_KEY");
        matchKey = intent.getStringExtra("MATCH_KEY");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");

        // The hide flag overrides the visible default that initViews set.
        hideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
        if (hideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        // Example: TEAM_NUMBER "2" gives the classic_team string, a space and "2"; a null or empty
        // number gives the string alone.
        if (teamNumber != null && !teamNumber.equals("")) {
            scoreTitle.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
        } else {
            scoreTitle.setText(getResources().getString(R.string.classic_team));
        }
        // "PREVIEW" reads Players; "CREATE_TEAM" and every other value read MatchPlayers and build
        // the same rows, with only a debug log added for "CREATE_TEAM".
        if (fromScreen.equals("PREVIEW")) {
            // The Serializable extra is cast unchecked, so the sender must put an ArrayList of
            // Players under PLAYER_LIST.
            players = (ArrayList<Players>) getIntent().getSerializableExtra("PLAYER_LIST");
            splitPlayersByRole();
            LayoutInflater inflater;
            // weightSum equals the row's card count and each card has weight 1, so with 3 cards
            // each takes a third of the row's spare width.
            shootingGuardLayout.setWeightSum(shootingGuardPlayers.size());
            for (int i = 0; i < shootingGuardPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                // Inflated with no parent, so the layout params are built and set explicitly
                // before the card is added.
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                shootingGuardLayout.addView(view);
                // Binding reads firstTeamKey, which splitPlayersByRole set above.
                bindPlayerView(view, shootingGuardPlayers, i);
            }

            // Rows are filled in the order shooting guard, small forward, point guard, power
            // forward, center; each row is its own layout.
            smallForwardLayout.setWeightSum(smallForwardPlayers.size());
            for (int i = 0; i < smallForwardPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                smallForwardLayout.addView(view);
                bindPlayerView(view, smallForwardPlayers, i);
            }

            pointGuardLayout.setWeightSum(pointGuardPlayers.size());
            for (int i = 0; i < pointGuardPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                pointGuardLayout.addView(view);
                bindPlayerView(view, pointGuardPlayers, i);
            }

            powerForwardLayout.setWeightSum(powerForwardPlayers.size());
            for (int i = 0; i < powerForwardPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                powerForwardLayout.addView(view);
                bindPlayerView(view, powerForwardPlayers, i);
            }

            centerLayout.setWeightSum(centerPlayers.size());
            for (int i = 0; i < centerPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                centerLayout.addView(view);
                bindPlayerView(view, centerPlayers, i);
            }
        } else if (fromScreen.equals("CREATE_TEAM")) {
            // Only this branch logs; the grouping and card building match the fallback branch
            // below.
            AppUtils.logDebug("ActivityErr", "CreatePreview");
            // Unchecked cast: the sender must put an ArrayList of MatchPlayers under PLAYER_LIST.
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            splitMatchPlayersByRole();
            LayoutInflater inflater;
            shootingGuardLayout.setWeightSum(shootingGuardMatchPlayers.size());
            for (int i = 0; i < shootingGuardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                shootingGuardLayout.addView(view);
                // Uses the match-player binder, so captaincy comes from the isSelectedForCap and
                // isSelectedForViceCap flags.
                bindMatchPlayerView(view, shootingGuardMatchPlayers, i);
            }
            smallForwardLayout.setWeightSum(smallForwardMatchPlayers.size());
            for (int i = 0; i < smallForwardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                smallForwardLayout.addView(view);
                bindMatchPlayerView(view, smallForwardMatchPlayers, i);
            }
            pointGuardLayout.setWeightSum(pointGuardMatchPlayers.size());
            for (int i = 0; i < pointGuardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                pointGuardLayout.addView(view);
                bindMatchPlayerView(view, pointGuardMatchPlayers, i);
            }
            powerForwardLayout.setWeightSum(powerForwardMatchPlayers.size());
            for (int i = 0; i < powerForwardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                powerForwardLayout.addView(view);
                bindMatchPlayerView(view, powerForwardMatchPlayers, i);
            }
            centerLayout.setWeightSum(centerMatchPlayers.size());
            for (int i = 0; i < centerMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                centerLayout.addView(view);
                bindMatchPlayerView(view, centerMatchPlayers, i);
            }
        } else {
            // Reached for any FROM value other than "PREVIEW" and "CREATE_TEAM"; it expects the
            // same MatchPlayers list.
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            splitMatchPlayersByRole();
            LayoutInflater inflater;

            shootingGuardLayout.setWeightSum(shootingGuardMatchPlayers.size());
            for (int i = 0; i < shootingGuardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                shootingGuardLayout.addView(view);
                bindMatchPlayerView(view, shootingGuardMatchPlayers, i);
            }
            smallForwardLayout.setWeightSum(smallForwardMatchPlayers.size());
            for (int i = 0; i < smallForwardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                smallForwardLayout.addView(view);
                bindMatchPlayerView(view, smallForwardMatchPlayers, i);
            }
            pointGuardLayout.setWeightSum(pointGuardMatchPlayers.size());
            for (int i = 0; i < pointGuardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                pointGuardLayout.addView(view);
                bindMatchPlayerView(view, pointGuardMatchPlayers, i);
            }
            powerForwardLayout.setWeightSum(powerForwardMatchPlayers.size());
            for (int i = 0; i < powerForwardMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                powerForwardLayout.addView(view);
                bindMatchPlayerView(view, powerForwardMatchPlayers, i);
            }
            centerLayout.setWeightSum(centerMatchPlayers.size());
            for (int i = 0; i < centerMatchPlayers.size(); i++) {
                inflater = LayoutInflater.from(this);
                View view = inflater.inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                view.setLayoutParams(params);
                centerLayout.addView(view);
                bindMatchPlayerView(view, centerMatchPlayers, i);
            }
        }
    }

    /**
     * Runs before initVariables, which relies on every view looked up here.
     */
    @Override
    public void initViews() {
        shareButton = findViewById(R.id.iv_share);
        editButton = findViewById(R.id.iv_edit);

        // Visible by default; initVariables hides it when the hide flag is set.
        editButton.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.iv_back);
        scoreTitle = findViewById(R.id.tv_score_title);
        shootingGuardLayout = findViewById(R.id.ll_shooting_gaurd);
        smallForwardLayout = findViewById(R.id.ll_small_forward);
        powerForwardLayout = findViewById(R.id.ll_pawer_forward);
        pointGuardLayout = findViewById(R.id.ll_pointgaurd);
        centerLayout = findViewById(R.id.ll_center);

        TextView tvUserName = findViewById(R.id.tv_user_name);
        teamAName = findViewById(R.id.tv_team_a);
        teamBName = findViewById(R.id.tv_team_b);
        TextView tvInOutStatus = findViewById(R.id.tv_in_out_status);
        bottomLayout = findViewById(R.id.ll_bottom);
        // The bottom bar is always hidden on this screen.
        bottomLayout.setVisibility(View.GONE);
        // All three buttons send clicks to onClick below.
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Only request code 5023, used when the edit screen is opened, is handled; other codes reach
     * only super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5023) {
            // RESULT_OK from the edit screen is passed on to this screen's caller before closing;
            // any other result closes without setting one.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Three buttons: edit, back and share; other view ids pass through to super only.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_edit: {
                // Only a "PREVIEW" source opens the team editor; from any other source the edit
                // button works as back.
                if (fromScreen.equals("PREVIEW")) {
                    Intent intent = new Intent(this, BasketBallCreateTeamActivity.class);
                    // The editor is started with FROM "EDIT", FROM_ACTIVITY "LEAGUE" and the
                    // current players list.
                    intent.putExtra("FROM", "EDIT");
                    intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                    intent.putExtra("PLAYER_LIST", players);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamNumber);
                    // The reply comes to onActivityResult under the same code 5023.
                    startActivityForResult(intent, 5023);
                } else {
                    onBackPressed();
                }
            }
            break;
            case R.id.iv_back: {
                onBackPressed();
            }
            break;
            case R.id.iv_share: {
                // Share calls shareTeam directly; the permission path under code 1000 also calls
                // it once every permission is granted.
                shareTeam();
            }
            break;
        }
    }

    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * run before initVariables uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_activity_preview_score);
        initViews();
        initVariables();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1000 is the only request code handled here.
            case 1000: {
                // An empty result counts as not granted
                boolean isGranted = grantResults.length > 0;
                // One denied entry is enough: results GRANTED, DENIED give not granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isGranted = false;
                        break;
                    }
                }
                if (isGranted) {
                    shareTeam();
                } else {
                    // When ActivityCompat.shouldShowRequestPermissionRationale returns true, a dialog is shown whose grant choice asks
                    // again for storagePermissions with the same code 1000, so the answer comes
                    // back to this case. Cancel only closes the dialog. Otherwise a long toast is
                    // shown.
                    if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                        builder.setTitle(getResources().getString(R.string.need_permission));
                        builder.setMessage(getResources().getString(R.string.need_storage_permission));
                        builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is closed before the new request, so it is gone when
                                // the system prompt appears.
                                dialog.cancel();
                                androidx.core.app.ActivityCompat.requestPermissions(BasketBallTeamPreviewActivity.this,
                                        storagePermissions,
                                        1000);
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
                        // No new request is made from this branch; the toast is the only feedback.
                        Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        }
    }
}
