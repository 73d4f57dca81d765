/*
 * Shows a kabaddi fantasy team laid out by playing role, and lets the user share it as an image or
 * go back and edit it. On creation the views are looked up first, then the intent extras choose
 * the input: a list of Players when FROM is PREVIEW, and a list of MatchPlayers for any other
 * value. The chosen list is split into defender, raider and all-rounder lists and the two team
 * keys are found. One item_preview view is inflated per player into the matching role row and
 * filled by a bind method. Sharing captures the view with id top, writes it as a PNG and sends it
 * through a share chooser; editing opens KabaddiCreateTeamActivity and this screen finishes when
 * that returns.
 */
package com.brareno.Kabaddi.KabaddiActivities;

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

public class KabaddiTeamPreviewActivity extends BaseActivity {

    /**
     * Holds the FROM extra. It picks which player list and bind method initVariables uses, and
     * whether the edit button opens the editor or just goes back.
     */
    public String source = "";
    public TextView scoreTitle;
    public TextView teamATextView;
    public TextView teamBTextView;

    public LinearLayout defenderLayout;
    public LinearLayout raiderLayout;
    public LinearLayout allRounderLayout;
    public String matchShortName;
    public String teamNumber;
    public String seasonKey;
    public String matchKey;
    /**
     * Player list used for CREATE_PREVIEW and for every source other than PREVIEW.
     */
    public ArrayList<MatchPlayers> matchPlayers;
    /**
     * Team key of the first player in the displayed list. The bind methods give a player the red
     * name background when his key matches it, and the yellow one otherwise.
     */
    public String firstTeamKey;
    /**
     * Maps a team key to the name shown in the team A and team B labels. initViews points it at
     * the map held by the application object.
     */
    public HashMap<String, String> teamNameMap;
    /**
     * First team key in list order that differs from firstTeamKey. It stays null when every player
     * has the same key.
     */
    public String secondTeamKey;
    public ArrayList<MatchPlayers> defenders;
    public ArrayList<MatchPlayers> raiders;
    public ArrayList<MatchPlayers> allRounders;
    public ImageView shareButton;
    public ImageView editButton;
    /**
     * Filled by splitPlayersByRole only when fantasyType is "1", and left empty otherwise.
     */
    public ArrayList<Players> previewDefenders;
    public ArrayList<Players> previewRaiders;
    public ArrayList<Players> previewAllRounders;
    public RelativeLayout bottomLayout;
    public String playerGender;
    public ImageView backButton;

    /**
     * Storage permission requested under code 1000. Its first entry is the one checked for a
     * rationale in onRequestPermissionsResult.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Screenshot written by saveBitmap and read by shareImage. It is null after a failed write.
     */
    public File file;
    public boolean hideEdit;
    public String fantasyType;
    public ArrayList<Players> previewPlayers;
    /**
     * Set to 1 by shareTeam when the edit button was visible before capture, so the button is
     * shown again afterwards.
     */
    public int isEditedClick = 0;

    /**
     * initViews must run before initVariables, because initVariables sets the title and edit
     * button and adds player views to layouts that initViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaddi_activity_preview_score);
        initViews();
        initVariables();
    }

    /**
     * Sorts matchPlayers into three role lists by comparing player_playing_role, ignoring case,
     * with "defender", "allrounder" and "raider". Any other role is dropped. For example, roles
     * Raider, DEFENDER, allrounder, Defender give 2 defenders, 1 raider and 1 all-rounder. The
     * list must be non-empty, because the first team key is read from index 0.
     */
    public final void splitMatchPlayersByRole() {
        defenders = new ArrayList<>();
        raiders = new ArrayList<>();
        allRounders = new ArrayList<>();

        for (int i = 0; i < matchPlayers.size(); i++) {
            if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("defender")) {
                defenders.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("allrounder")) {
                allRounders.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("raider")) {
                raiders.add(matchPlayers.get(i));
            }
        }
        firstTeamKey = matchPlayers.get(0).team_key;

        // Takes the first key that differs from the first player's key. For keys a, a, b, a the
        // second team key is b, found at index 2, and the loop stops there.
        for (int i = 0; i < matchPlayers.size(); i++) {
            if (!matchPlayers.get(i).team_key.equals(firstTeamKey)) {
                secondTeamKey = matchPlayers.get(i).team_key;
                break;

            }
        }

        // A team label is hidden when its key is null or empty; otherwise it shows the name looked
        // up in teamNameMap.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamATextView.setVisibility(View.VISIBLE);
            teamATextView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamATextView.setVisibility(View.GONE);
        }

        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBTextView.setVisibility(View.VISIBLE);
            teamBTextView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Same role split and team-key lookup as splitMatchPlayersByRole, but over Players through
     * their getters. Players are sorted only when fantasyType equals "1". For any other type the
     * three lists stay empty and no player views are added, but the team labels are still set.
     */
    public final void splitPlayersByRole() {
        previewDefenders = new ArrayList<>();
        previewRaiders = new ArrayList<>();
        previewAllRounders = new ArrayList<>();

        for (int i = 0; i < previewPlayers.size(); i++) {

            if (fantasyType.equals("1")) {
                if (previewPlayers.get(i).getPlayer_playing_role().equalsIgnoreCase("defender")) {
                    previewDefenders.add(previewPlayers.get(i));
                } else if (previewPlayers.get(i).getPlayer_playing_role().equalsIgnoreCase("allrounder")) {
                    previewAllRounders.add(previewPlayers.get(i));
                } else if (previewPlayers.get(i).getPlayer_playing_role().equalsIgnoreCase("raider")) {
                    previewRaiders.add(previewPlayers.get(i));
                }
            }
        }
        // previewPlayers must be non-empty here.
        firstTeamKey = previewPlayers.get(0).getTeam_key();

        for (int i = 0; i < previewPlayers.size(); i++) {
            if (!previewPlayers.get(i).getTeam_key().equals(firstTeamKey)) {
                secondTeamKey = previewPlayers.get(i).getTeam_key();
                break;

            }
        }

        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamATextView.setVisibility(View.VISIBLE);
            teamATextView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamATextView.setVisibility(View.GONE);
        }

        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBTextView.setVisibility(View.VISIBLE);
            teamBTextView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBTextView.setVisibility(View.GONE);
        }

    }

    // Hides the toolbar buttons while capturing the screenshot, then restores them
    public final void shareTeam() {
        // Records whether the edit button was visible before it is hidden, so a button already
        // hidden by the is_need_to_hide_edit extra is not shown again after sharing.
        if (editButton.getVisibility() == View.VISIBLE)
            isEditedClick = 1;
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        // The toolbar buttons are hidden before capture and restored after sharing, so they do not
        // appear in the image. saveBitmap must run before shareImage because shareImage reads the
        // file it sets; a failed write leaves the file null and nothing is shared.
        Bitmap bitmap = captureTeamView();
        saveBitmap(bitmap);
        if (file != null) {
            shareImage();
        } else {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
        if (isEditedClick == 1)
            editButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }


    /**
     * Writes the bitmap as screenshot.png in the app's external DCIM files directory, overwriting
     * the last capture. file is set to null when compress reports failure or an IOException is
     * thrown, and shareTeam checks for that.
     */
    public void saveBitmap(Bitmap bitmap) {
        file = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect. After a false return
            // the stream is still flushed and closed below.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                file = null;
            }
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            file = null;
        }
    }

    /**
     * Fills one inflated item_preview view from players.get(bindPosition). The image URL is the
     * stored base path followed by player_photo, with a female placeholder when playerGender
     * equals "F" in any case and a male one otherwise. The name shows as initials, and the points
     * text is the credits with " CR" appended, so 8.5 shows as "8.5 CR". The playing indicator
     * shows only when is_playing is exactly "1".
     */
    public final void bindMatchPlayerView(View convertView, ArrayList<MatchPlayers> players, int bindPosition) {
        ImageView imageView = convertView.findViewById(R.id.iv_player_image);
        ImageView isPlayingImageView = convertView.findViewById(R.id.iv_is_playing);
        TextView playerNameTextView = convertView.findViewById(R.id.tv_player_name);
        TextView c_vcTextView = convertView.findViewById(R.id.tv_c_vc);
        TextView pointsTextView = convertView.findViewById(R.id.tv_player_points);

        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(bindPosition).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(imageView);
        } else {
            Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(bindPosition).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(imageView);
        }
        playerNameTextView.setText(AppUtils.getInitials(players.get(bindPosition).player_name));

        if (firstTeamKey != null && firstTeamKey.equals(players.get(bindPosition).team_key)) {
            playerNameTextView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            playerNameTextView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_yellow));
        }
        if (players.get(bindPosition).is_playing != null && players.get(bindPosition).is_playing.equals("1")) {
            isPlayingImageView.setVisibility(View.VISIBLE);
        } else {
            isPlayingImageView.setVisibility(View.GONE);
        }
        pointsTextView.setText(players.get(bindPosition).player_credits + " CR");
        // The captain check runs first and sets this flag so the vice-captain branch cannot
        // overwrite it. A player with both flags set shows "C".
        boolean isCaptainOrVice = false;
        if (players.get(bindPosition).isSelectedForCap) {
            isCaptainOrVice = true;
            c_vcTextView.setVisibility(View.VISIBLE);
            c_vcTextView.setText("C");
            c_vcTextView.setBackgroundResource(R.drawable.off_light_solid_circle);
            c_vcTextView.setTextColor(getResources().getColor(R.color.c_vc_text_kabaddi));
        } else {
            c_vcTextView.setVisibility(View.GONE);
        }
        if (!isCaptainOrVice) {
            if (players.get(bindPosition).isSelectedForViceCap) {
                c_vcTextView.setVisibility(View.VISIBLE);
                c_vcTextView.setBackgroundResource(R.drawable.off_light_solid_circle);
                c_vcTextView.setText("VC");
                c_vcTextView.setTextColor(getResources().getColor(R.color.c_vc_text_kabaddi));
            } else {
                c_vcTextView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Same binding as bindMatchPlayerView for the Players model. Here captaincy comes from
     * getPlayer_role, compared case-sensitively with "captain" and then "vice_captain"; a null
     * role hides the badge.
     */
    public final void bindPlayerView(View convertView, ArrayList<Players> players, int bindPosition) {
        ImageView imageView = convertView.findViewById(R.id.iv_player_image);
        ImageView isPlayingImageView = convertView.findViewById(R.id.iv_is_playing);
        TextView playerNameTextView = convertView.findViewById(R.id.tv_player_name);
        TextView c_vcTextView = convertView.findViewById(R.id.tv_c_vc);
        TextView pointsTextView = convertView.findViewById(R.id.tv_player_points);
        playerNameTextView.setText(AppUtils.getInitials(players.get(bindPosition).getPlayer_name()));
        pointsTextView.setText(players.get(bindPosition).getCredits() + " CR");


        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(bindPosition).getPlayer_Image()).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(imageView);
        } else {
            Glide.with(this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(bindPosition).getPlayer_Image()).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(imageView);
        }

        if (firstTeamKey != null && firstTeamKey.equals(players.get(bindPosition).getTeam_key())) {
            playerNameTextView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            playerNameTextView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_yellow));
        }
        if (players.get(bindPosition).getIs_playing() != null && players.get(bindPosition).getIs_playing().equals("1")) {
            isPlayingImageView.setVisibility(View.VISIBLE);
        } else {
            isPlayingImageView.setVisibility(View.GONE);
        }
        boolean isCaptainOrVice = false;
        // When the role is captain, the flag set here stops the vice-captain check below from
        // hiding the badge again.
        if (players.get(bindPosition).getPlayer_role() != null && players.get(bindPosition).getPlayer_role().equals("captain")) {
            isCaptainOrVice = true;
            c_vcTextView.setVisibility(View.VISIBLE);
            c_vcTextView.setBackgroundResource(R.drawable.off_light_solid_circle);
            c_vcTextView.setTextColor(getResources().getColor(R.color.c_vc_text_kabaddi));
            c_vcTextView.setText("C");
        } else {
            c_vcTextView.setVisibility(View.GONE);
        }
        if (!isCaptainOrVice) {
            if (players.get(bindPosition).getPlayer_role() != null && players.get(bindPosition).getPlayer_role().equals("vice_captain")) {
                c_vcTextView.setVisibility(View.VISIBLE);
                c_vcTextView.setText("VC");
                c_vcTextView.setBackgroundResource(R.drawable.off_light_solid_circle);
                c_vcTextView.setTextColor(getResources().getColor(R.color.c_vc_text_kabaddi));
            } else {
                c_vcTextView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Wraps the screenshot in a content URI from FileProvider using the authority package name +
     * ".provider", and sends it with a subject and a message that includes matchShortName. file
     * must be non-null; shareTeam only calls this after a successful write.
     */
    public final void shareImage() {
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareMessage = "Check out my team for " + matchShortName + ". Create your team on FantasyLeague. Click here https://fantasyleague.example";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }

    /**
     * Turns on the drawing cache of the view with id top and returns its cached bitmap, so the
     * image shows that view as it is drawn at this moment. The cache is left enabled afterwards.
     */
    public Bitmap captureTeamView() {
        View screen = findViewById(R.id.top);
        screen.setDrawingCacheEnabled(true);
        Bitmap bitmap = screen.getDrawingCache();
        return bitmap;
    }

    /**
     * Looks up the toolbar, title, team labels and the three role rows, hides the bottom layout,
     * and makes this activity the click listener for edit, back and share so they reach onClick.
     */
    @Override
    public void initViews() {
        teamNameMap = new HashMap<>();
        // The activity uses the application's own map object from here on, not the HashMap created
        // on the line above.
        teamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;

        shareButton = findViewById(R.id.iv_share);
        editButton = findViewById(R.id.iv_edit);
        editButton.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.iv_back);
        scoreTitle = findViewById(R.id.tv_score_title);
        teamATextView = findViewById(R.id.tv_team_a);
        teamBTextView = findViewById(R.id.tv_team_b);
        TextView inOutStatus = findViewById(R.id.tv_in_out_status);
        raiderLayout = findViewById(R.id.ll_raider);
        allRounderLayout = findViewById(R.id.ll_arl);
        defenderLayout = findViewById(R.id.ll_defender);
        bottomLayout = findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.GONE);
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Reads the intent extras and builds the team view. The edit button shows unless
     * is_need_to_hide_edit is true, and it defaults to visible when the extra is absent. The title
     * is the classic_team string, followed by a space and TEAM_NUMBER when that is present, so "2"
     * gives the string plus " 2".
     */
    @Override
    public void initVariables() {
        previewPlayers = new ArrayList<>();
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();
        Intent intent = getIntent();
        source = intent.getStringExtra("FROM");
        matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
        teamNumber = intent.getStringExtra("TEAM_NUMBER");
        seasonKey = intent.getStringExtra("SEASON_KEY");
        matchKey = intent.getStringExtra("MATCH_KEY");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");
        hideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);


        if (hideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }

        if (teamNumber != null && !teamNumber.equals("")) {
            scoreTitle.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
        } else {
            scoreTitle.setText(getResources().getString(R.string.classic_team));
        }

        // PREVIEW reads PLAYER_LIST as Players and binds with bindPlayerView. Every other source
        // reads it as MatchPlayers and uses bindMatchPlayerView.
        if (source.equals("PREVIEW")) {
            previewPlayers = (ArrayList<Players>) getIntent().getSerializableExtra("PLAYER_LIST");
            splitPlayersByRole();
            // The weight sum equals the number of players in the row, and each child gets weight
            // 1, so the players share the row width equally; four defenders each take a quarter.
            defenderLayout.setWeightSum(previewDefenders.size());
            for (int i = 0; i < previewDefenders.size(); i++) {
                // Inflated with no parent, so the layout params are set by hand before the view is
                // added to the row.
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                defenderLayout.addView(convertView);
                bindPlayerView(convertView, previewDefenders, i);
            }
            raiderLayout.setWeightSum(previewRaiders.size());
            for (int i = 0; i < previewRaiders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                raiderLayout.addView(convertView);
                bindPlayerView(convertView, previewRaiders, i);
            }
            allRounderLayout.setWeightSum(previewAllRounders.size());
            for (int i = 0; i < previewAllRounders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                allRounderLayout.addView(convertView);
                bindPlayerView(convertView, previewAllRounders, i);
            }


        } else if (source.equals("CREATE_PREVIEW")) {
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");

            splitMatchPlayersByRole();
            defenderLayout.setWeightSum(defenders.size());
            for (int i = 0; i < defenders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                defenderLayout.addView(convertView);
                bindMatchPlayerView(convertView, defenders, i);
            }
            raiderLayout.setWeightSum(raiders.size());
            for (int i = 0; i < raiders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                raiderLayout.addView(convertView);
                bindMatchPlayerView(convertView, raiders, i);
            }

            allRounderLayout.setWeightSum(allRounders.size());
            for (int i = 0; i < allRounders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                allRounderLayout.addView(convertView);
                bindMatchPlayerView(convertView, allRounders, i);
            }

        } else {
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            splitMatchPlayersByRole();
            defenderLayout.setWeightSum(defenders.size());
            for (int i = 0; i < defenders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                defenderLayout.addView(convertView);
                bindMatchPlayerView(convertView, defenders, i);
            }
            raiderLayout.setWeightSum(raiders.size());
            for (int i = 0; i < raiders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                raiderLayout.addView(convertView);
                bindMatchPlayerView(convertView, raiders, i);
            }

            allRounderLayout.setWeightSum(allRounders.size());
            for (int i = 0; i < allRounders.size(); i++) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                convertView.setLayoutParams(layoutParams);
                allRounderLayout.addView(convertView);
                bindMatchPlayerView(convertView, allRounders, i);
            }

        }

    }

    /**
     * Edit from the PREVIEW source opens KabaddiCreateTeamActivity with FROM set to EDIT, the
     * current player list and the match extras, under request code 5023. From any other source
     * edit behaves like back. Share goes straight to shareTeam.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_edit:
                if (source.equals("PREVIEW")) {
                    Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
                    intent.putExtra("FROM", "EDIT");
                    intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                    intent.putExtra("PLAYER_LIST", previewPlayers);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamNumber);
                    startActivityForResult(intent, 5023);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                shareTeam();
                break;
        }

    }

    /**
     * For request 5023 this screen always finishes. It passes RESULT_OK on to its own caller only
     * when the editor returned RESULT_OK; otherwise it finishes without setting a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5023:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Handles the answer to storage permission request 1000. Sharing runs only when every result
     * is granted. If a rationale should be shown, a dialog offers to ask again; if not (for
     * example after the user chose not to be asked again), a toast reports that the permission
     * could not be obtained.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Starts false and stops at the first denial. An empty grantResults array, which
                // the platform sends when a request is interrupted, therefore counts as not
                // granted.
                boolean allGranted = false;
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    shareTeam();
                } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, this.permissions[0])) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.need_permission));
                    builder.setMessage(getResources().getString(R.string.need_storage_permission));
                    builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Requests again with the same array and code 1000, so the new answer
                            // comes back to this method.
                            androidx.core.app.ActivityCompat.requestPermissions(KabaddiTeamPreviewActivity.this, KabaddiTeamPreviewActivity.this.permissions, 1000);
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
                    Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;

        }
    }
}
