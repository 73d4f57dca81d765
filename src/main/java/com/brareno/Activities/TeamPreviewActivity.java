/*
 * Shows a fantasy team as a grid of player cards in four role rows (batsmen, bowlers, keepers,
 * allrounders), with edit, back and share buttons in the header. onCreate inflates the layout,
 * then initViews finds the views and initVariables reads the Intent extras; that order matters
 * because initVariables writes to views that initViews looked up. The FROM extra picks the data
 * source: a Players list for PREVIEW, a MatchPlayers list for anything else. Each list is first
 * grouped by role, which also sets firstTeamKey, and each card is then bound by bindPlayerView or
 * bindMatchPlayerView, which colour cards by comparing against that key. Sharing captures the top
 * view to a PNG and hands it to a send chooser, while editing opens CreateTeamActivity and closes
 * this screen when it returns.
 */
package com.brareno.Activities;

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

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.Models.Players;
import com.brareno.R;

import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TeamPreviewActivity extends BaseActivity {
    /**
     * Shown only when fantasyType is "5"; initVariables hides it first and then reveals it in the
     * type "5" title branches.
     */
    public LinearLayout wizardLayout;
    /**
     * Each role has three layouts: a main row for the first four cards, an overflow row for cards
     * past the fourth, and a block that wraps both. The block's height weight doubles when its
     * overflow row is in use.
     */
    public LinearLayout batsmenLayout,bowlersLayout,overflowBatsmenLayout,overflowBowlersLayout,batsmenBlockLayout,
            bowlersBlockLayout,allrounderLayout,keeperLayout,overflowAllrounderLayout,overflowKeeperLayout,
            allrounderBlockLayout,keeperBlockLayout;
    /**
     * All three buttons share onClick as their listener. shareTeamScreenshot hides them while the
     * screenshot is captured and shows them again afterwards.
     */
    public ImageView editButton,backButton,shareButton;
    public RelativeLayout bottomLayout,dotStatusLayout;
    public TextView teamAView,teamBView,scoreTitleView;
    /**
     * The preview lists hold Players from a PREVIEW launch, and the created lists hold
     * MatchPlayers from any other launch. Only one family is filled on a given launch, and the
     * other stays null.
     */
    public ArrayList<Players> previewBatsmen, previewBowlers, previewAllrounders, previewKeepers,playerList;
    public ArrayList<MatchPlayers> createdBatsmen, createdBowlers, createdAllrounders, createdKeepers,createPlayerList;
    /**
     * Filled only on a PREVIEW launch. When it is non-empty, it rather than each player's
     * is_playing flag decides whether the in-lineup icon shows.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * The grouping methods set firstTeamKey and secondTeamKey. fantasyType is the Intent value,
     * except that a leading minus is mapped to "1".
     */
    public String firstTeamKey, secondTeamKey, fantasyType, teamNumber,matchKey, seasonKey, matchShortName;
    public String playerGender;
    /**
     * Used with request code 1000. onRequestPermissionsResult reads entry 0 to choose between a
     * toast and a retry dialog.
     */
    public String[] permissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * saveScreenshot writes this file and shareImage reads it, so both must refer to the same path
     * for one share.
     */
    public File screenshotFile;
    public boolean isHideEdit, isChildMatch;
    /**
     * Maps a team key to the label shown in the team A and B headers. It is taken from the
     * application object in initViews.
     */
    public HashMap<String, String> teamNameMap;
    /**
     * Replaced in initViews by the application object's value. The value "1" makes each card show
     * a team short name instead of team colours, and hides the team headers, dot status and lineup
     * icon.
     */
    public String fromType = "0";

    /**
     * Splits createPlayerList by player_playing_role into four lists and drops any player whose
     * role is none of the four names, then finds the two team keys and sets the header labels. The
     * list must be non-empty because element 0 is read directly. Every player needs a non-null
     * role and team_key, because equals is called on them.
     */
    public final void groupCreatedPlayers() {
        createdBatsmen = new ArrayList<>();
        createdKeepers = new ArrayList<>();
        createdAllrounders = new ArrayList<>();
        createdBowlers = new ArrayList<>();
        //sort by role
        for (int i = 0; i < createPlayerList.size(); i++) {
            // The comparisons are exact and case-sensitive, so a role of "Batsman" matches none of
            // the branches and the player shows in no row.
            if (createPlayerList.get(i).player_playing_role.equals("batsman")) {
                createdBatsmen.add(createPlayerList.get(i));
            } else if (createPlayerList.get(i).player_playing_role.equals("bowler")) {
                createdBowlers.add(createPlayerList.get(i));
            } else if (createPlayerList.get(i).player_playing_role.equals("allrounder")) {
                createdAllrounders.add(createPlayerList.get(i));
            } else if (createPlayerList.get(i).player_playing_role.equals("keeper")) {
                createdKeepers.add(createPlayerList.get(i));
            }
        }
        //find team key
        firstTeamKey = createPlayerList.get(0).team_key;
        for (int i = 0; i < createPlayerList.size(); i++) {
            if (!createPlayerList.get(i).team_key.equals(firstTeamKey)) {
                secondTeamKey = createPlayerList.get(i).team_key;
                break;
            }
        }
        // A null or empty key hides the header. A key missing from teamNameMap shows the label
        // with empty text, because get returns null.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamAView.setVisibility(View.VISIBLE);
            teamAView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamAView.setVisibility(View.GONE);
        }
        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBView.setVisibility(View.VISIBLE);
            teamBView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBView.setVisibility(View.GONE);
        }
    }

    /**
     * Groups Players the same way as groupCreatedPlayers, but the role source depends on
     * fantasyType. Types "1", "4" and "5" use the playing role, and any other type uses the
     * seasonal role. For example, with fantasyType "2", a player whose playing role is keeper and
     * whose seasonal role is batsman lands in previewBatsmen.
     */
    public final void groupPreviewPlayers() {
        previewBatsmen = new ArrayList<>();
        previewKeepers = new ArrayList<>();
        previewAllrounders = new ArrayList<>();
        previewBowlers = new ArrayList<>();
        //sort by role
        for (int i = 0; i < playerList.size(); i++) {
            // fantasyType is checked inside the loop on every player, but it does not change
            // during the loop, so every player uses the same role source.
            if (fantasyType.equals("1") || fantasyType.equals("4") || fantasyType.equals("5")) {
                if (playerList.get(i).getPlayer_playing_role().equals("batsman")) {
                    previewBatsmen.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equals("bowler")) {
                    previewBowlers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equals("allrounder")) {
                    previewAllrounders.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equals("keeper")) {
                    previewKeepers.add(playerList.get(i));
                }

            } else {
                // For types other than "1", "4" and "5", getSeasonal_role must be non-null for
                // each player, because equals is called on it.
                if (playerList.get(i).getSeasonal_role().equals("batsman")) {
                    previewBatsmen.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equals("bowler")) {
                    previewBowlers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equals("allrounder")) {
                    previewAllrounders.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equals("keeper")) {
                    previewKeepers.add(playerList.get(i));
                }
            }
        }
        //find team key
        firstTeamKey = playerList.get(0).getTeam_key();
        for (int i = 0; i < playerList.size(); i++) {
            if (!playerList.get(i).getTeam_key().equals(firstTeamKey)) {
                secondTeamKey = playerList.get(i).getTeam_key();
                break;
            }
        }
        // The headers set here can be changed again later: each bind call sets both team views
        // visible or gone according to fromType, and those calls run after grouping.
        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamAView.setVisibility(View.VISIBLE);
            teamAView.setText(teamNameMap.get(firstTeamKey));
        } else {
            teamAView.setVisibility(View.GONE);
        }
        if (secondTeamKey != null && !secondTeamKey.equals("")) {
            teamBView.setVisibility(View.VISIBLE);
            teamBView.setText(teamNameMap.get(secondTeamKey));
        } else {
            teamBView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view and wires the header buttons to onClick. It must run before
     * initVariables, which sets titles and visibility on these views and adds cards to the role
     * rows.
     */
    @Override
    public void initViews() {
        // fromType and teamNameMap come from the application object rather than the Intent, so
        // they reflect whatever that object holds when this screen opens.
        fromType = ((BrareNoApplication) getApplicationContext()).getIsTourney();
        teamNameMap = new HashMap<>();
        // After this assignment, teamNameMap refers to the application object's map itself, so
        // later lookups see that map's current entries.
        teamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;

        shareButton = findViewById(R.id.iv_share);
        editButton = findViewById(R.id.iv_edit);

        // Visible by default. initVariables hides it again when the is_need_to_hide_edit extra is
        // true.
        editButton.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.iv_back);
        wizardLayout = findViewById(R.id.ll_wizard);
        batsmenLayout = findViewById(R.id.ll_batsman);
        bowlersLayout = findViewById(R.id.ll_bowler);
        overflowBatsmenLayout = findViewById(R.id.ll_batsman1);
        overflowBowlersLayout = findViewById(R.id.ll_bowler1);
        batsmenBlockLayout = findViewById(R.id.ll_batsmen_block);
        bowlersBlockLayout = findViewById(R.id.ll_bowler_block);

        allrounderLayout = findViewById(R.id.ll_ar);
        keeperLayout = findViewById(R.id.ll_keeper);
        overflowAllrounderLayout = findViewById(R.id.ll_ar1);
        overflowKeeperLayout = findViewById(R.id.ll_keeper1);
        allrounderBlockLayout = findViewById(R.id.ll_alr_block);
        keeperBlockLayout = findViewById(R.id.ll_keeper_block);

        teamAView = findViewById(R.id.tv_team_a);
        teamBView = findViewById(R.id.tv_team_b);
        // The in/out status view is looked up here, but nothing in this class sets its text or
        // visibility.
        TextView inOutStatusView = findViewById(R.id.tv_in_out_status);
        bottomLayout = findViewById(R.id.ll_bottom);
        scoreTitleView = findViewById(R.id.tv_score_title);
        dotStatusLayout = findViewById(R.id.ll_dot_status);

        // The bottom bar is always hidden on this screen, whatever the launch extras are.
        bottomLayout.setVisibility(View.GONE);

        // Each of the three listeners routes to onClick below, which switches on the clicked
        // view's id.
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    /**
     * Reads the launch extras, sets the title and then builds the four role rows from the list
     * that the FROM extra names. FROM and FANTASY_TYPE must both be present, because startsWith
     * and equals are called on them without a null check.
     */
    @Override
    public void initVariables() {
        // The gender only picks the placeholder image used while each player photo loads.
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();
        // Both params have full width and zero height, so a block's height comes from its weight
        // within its LinearLayout parent. params (weight 1) is used for a one-row block and
        // params1 (weight 2) for a block with an overflow row, giving a two-row block twice the
        // share of a one-row block.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params1.weight = 2;
        params.weight = 1;
        playerList = new ArrayList<>();

        Intent intent = getIntent();
        // Expected values are "PREVIEW" and "CREATE_PREVIEW", and any other value is handled like
        // CREATE_PREVIEW. onClick reads this again later.
        fromScreen_ = intent.getStringExtra("FROM");
        matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
        teamNumber = intent.getStringExtra("TEAM_NUMBER");
        seasonKey = intent.getStringExtra("SEASON_KEY");
        matchKey = intent.getStringExtra("MATCH_KEY");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");
        // A fantasy type that starts with a minus, for example "-1", is treated as classic "1".
        // That value is used for the title and the grouping, and is passed on in the edit extras.
        if (fantasyType.startsWith("-")) {
            fantasyType = "1";
        }
        isChildMatch = intent.getBooleanExtra("is_child_match", false);
        isHideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
        // is_need_to_hide_edit lets the opener hide editing. shareTeamScreenshot later restores
        // this choice.
        if (isHideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        // Hidden first so that only the type "5" branches below show the wizard section.
        wizardLayout.setVisibility(View.GONE);
        // With a team number, the title joins a type string with the number. For example, type "3"
        // and number "2" give the bowling-team string followed by " 2". An unknown type leaves the
        // title as the layout set it. For a child match, the inning title replaces whichever type
        // title was set, but the wizard section stays as the type chose.
        if (teamNumber != null && !teamNumber.equals("")) {
            if (fantasyType.equals("1")) {
                scoreTitleView.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
            } else if (fantasyType.equals("2")) {
                scoreTitleView.setText(getResources().getString(R.string.batting_team) + " " + teamNumber);
            } else if (fantasyType.equals("3")) {
                scoreTitleView.setText(getResources().getString(R.string.bowling_team) + " " + teamNumber);
            } else if (fantasyType.equals("4")) {
                scoreTitleView.setText(getResources().getString(R.string.reversed_team) + " " + teamNumber);
            } else if (fantasyType.equals("5")) {
                wizardLayout.setVisibility(View.VISIBLE);
                scoreTitleView.setText(getResources().getString(R.string.wizard_team) + " " + teamNumber);
            }
            if (isChildMatch) {
                scoreTitleView.setText(getString(R.string.inning_fantasy_team) + " " + teamNumber);
            }
        } else {
            if (fantasyType.equals("1")) {
                scoreTitleView.setText(getResources().getString(R.string.classic_team));
            } else if (fantasyType.equals("2")) {
                scoreTitleView.setText(getResources().getString(R.string.batting_team));
            } else if (fantasyType.equals("3")) {
                scoreTitleView.setText(getResources().getString(R.string.bowling_team));
            } else if (fantasyType.equals("4")) {
                scoreTitleView.setText(getResources().getString(R.string.reversed_team));
            } else if (fantasyType.equals("5")) {
                wizardLayout.setVisibility(View.VISIBLE);
                scoreTitleView.setText(getResources().getString(R.string.wizard_team));
            }
            if (isChildMatch) {
                scoreTitleView.setText(getString(R.string.inning_fantasy));
            }
        }



        // PREVIEW shows Players from the PLAYER_LIST extra plus an optional lineup list. The other
        // two paths read the same extra as MatchPlayers.
        if (fromScreen_.equals("PREVIEW")) {
            AppUtils.logDebug("Activity", "Preview");
            // The element type is not checked by this cast. If the extra holds anything other than
            // Players, the failure shows up as a ClassCastException when the grouping first reads
            // an element.
            playerList = (ArrayList<Players>) getIntent().getSerializableExtra("PLAYER_LIST");
            // Starts empty so that, when no PLAYING_22_LIST extra was sent, bindPlayerView falls
            // back to each player's is_playing flag.
            playing22List = new ArrayList<>();
            if (getIntent().hasExtra("PLAYING_22_LIST")) {
                playing22List = (ArrayList<Playing22>) getIntent().getSerializableExtra("PLAYING_22_LIST");
            }
            // Grouping must come before row building. It fills the four preview lists and sets
            // firstTeamKey, and bindPlayerView reads that key to pick each card's colour.
            groupPreviewPlayers();
            //set batsmen layout
            if (previewBatsmen.size() > 5) {
                overflowBatsmenLayout.setVisibility(View.VISIBLE);
                batsmenLayout.setWeightSum(4);
                overflowBatsmenLayout.setWeightSum(2);
                batsmenBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < previewBatsmen.size(); i++) {
                    // The card is inflated with a null parent, so it gets explicit LinearLayout
                    // params here. Weight 1 lets the cards in a row share the row's spare width.
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        batsmenLayout.addView(view);
                    } else {
                        overflowBatsmenLayout.addView(view);
                    }
                    // Binding after addView works because bindPlayerView looks up views only
                    // inside this card and reads only activity fields.
                    bindPlayerView(view, previewBatsmen, i);
                }
            } else {
                // Five or fewer players fit in one row whose weight sum equals the count. For
                // example, three batsmen give a sum of 3, with weight 1 each. An empty role leaves
                // the row with no cards, and its block still takes the one-row weight.
                overflowBatsmenLayout.setVisibility(View.GONE);
                batsmenLayout.setWeightSum(previewBatsmen.size());
                batsmenBlockLayout.setLayoutParams(params);
                for (int i = 0; i < previewBatsmen.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    batsmenLayout.addView(view);
                    bindPlayerView(view, previewBatsmen, i);
                }
            }
            //bowlers layout
            if (previewBowlers.size() > 5) {
                overflowBowlersLayout.setVisibility(View.VISIBLE);
                bowlersLayout.setWeightSum(4);
                overflowBowlersLayout.setWeightSum(2);
                bowlersBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < previewBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        bowlersLayout.addView(view);
                    } else {
                        overflowBowlersLayout.addView(view);
                    }
                    bindPlayerView(view, previewBowlers, i);
                }
            } else {
                overflowBowlersLayout.setVisibility(View.GONE);
                bowlersBlockLayout.setLayoutParams(params);
                bowlersLayout.setWeightSum(previewBowlers.size());
                for (int i = 0; i < previewBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    bowlersLayout.addView(view);
                    bindPlayerView(view, previewBowlers, i);
                }
            }
            //set keeper layout
            if (previewKeepers.size() > 5) {
                overflowKeeperLayout.setVisibility(View.VISIBLE);
                keeperLayout.setWeightSum(4);
                overflowKeeperLayout.setWeightSum(2);
                keeperBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < previewKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        keeperLayout.addView(view);
                    } else {
                        overflowKeeperLayout.addView(view);
                    }
                    bindPlayerView(view, previewKeepers, i);
                }
            } else {
                overflowKeeperLayout.setVisibility(View.GONE);
                keeperBlockLayout.setLayoutParams(params);
                keeperLayout.setWeightSum(previewKeepers.size());
                for (int i = 0; i < previewKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    keeperLayout.addView(view);
                    bindPlayerView(view, previewKeepers, i);
                }
            }
            //set allrounder layout
            if (previewAllrounders.size() > 5) {
                overflowAllrounderLayout.setVisibility(View.VISIBLE);
                allrounderLayout.setWeightSum(4);
                overflowAllrounderLayout.setWeightSum(2);
                allrounderBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < previewAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        allrounderLayout.addView(view);
                    } else {
                        overflowAllrounderLayout.addView(view);
                    }
                    bindPlayerView(view, previewAllrounders, i);
                }
            } else {
                overflowAllrounderLayout.setVisibility(View.GONE);
                allrounderBlockLayout.setLayoutParams(params);
                allrounderLayout.setWeightSum(previewAllrounders.size());
                for (int i = 0; i < previewAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    allrounderLayout.addView(view);
                    bindPlayerView(view, previewAllrounders, i);
                }
            }
        } else if (fromScreen_.equals("CREATE_PREVIEW")) {
            AppUtils.logDebug("ActivityErr", "CreatePreview");
            createPlayerList = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            // Sets the four created lists and firstTeamKey before any card is bound.
            groupCreatedPlayers();
            //set batsmen layout
            if (createdBatsmen.size() > 5) {
                overflowBatsmenLayout.setVisibility(View.VISIBLE);
                batsmenLayout.setWeightSum(4);
                overflowBatsmenLayout.setWeightSum(2);
                batsmenBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdBatsmen.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        batsmenLayout.addView(view);
                    } else {
                        overflowBatsmenLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdBatsmen, i);
                }
            } else {
                overflowBatsmenLayout.setVisibility(View.GONE);
                batsmenLayout.setWeightSum(createdBatsmen.size());
                batsmenBlockLayout.setLayoutParams(params);
                for (int i = 0; i < createdBatsmen.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    batsmenLayout.addView(view);
                    bindMatchPlayerView(view, createdBatsmen, i);
                }
            }
            //bowlers layout
            if (createdBowlers.size() > 5) {
                overflowBowlersLayout.setVisibility(View.VISIBLE);
                bowlersLayout.setWeightSum(4);
                overflowBowlersLayout.setWeightSum(2);
                bowlersBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        bowlersLayout.addView(view);
                    } else {
                        overflowBowlersLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdBowlers, i);
                }
            } else {
                overflowBowlersLayout.setVisibility(View.GONE);
                bowlersBlockLayout.setLayoutParams(params);
                bowlersLayout.setWeightSum(createdBowlers.size());
                for (int i = 0; i < createdBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    bowlersLayout.addView(view);
                    bindMatchPlayerView(view, createdBowlers, i);
                }
            }
            //set keeper layout
            if (createdKeepers.size() > 5) {
                overflowKeeperLayout.setVisibility(View.VISIBLE);
                keeperLayout.setWeightSum(4);
                overflowKeeperLayout.setWeightSum(2);
                keeperBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        keeperLayout.addView(view);
                    } else {
                        overflowKeeperLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdKeepers, i);
                }
            } else {
                overflowKeeperLayout.setVisibility(View.GONE);
                keeperBlockLayout.setLayoutParams(params);
                keeperLayout.setWeightSum(createdKeepers.size());
                for (int i = 0; i < createdKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    keeperLayout.addView(view);
                    bindMatchPlayerView(view, createdKeepers, i);
                }
            }
            //set allrounder layout
            if (createdAllrounders.size() > 5) {
                overflowAllrounderLayout.setVisibility(View.VISIBLE);
                allrounderLayout.setWeightSum(4);
                overflowAllrounderLayout.setWeightSum(2);
                allrounderBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        allrounderLayout.addView(view);
                    } else {
                        overflowAllrounderLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdAllrounders, i);
                }
            } else {
                overflowAllrounderLayout.setVisibility(View.GONE);
                allrounderBlockLayout.setLayoutParams(params);
                allrounderLayout.setWeightSum(createdAllrounders.size());
                for (int i = 0; i < createdAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    allrounderLayout.addView(view);
                    bindMatchPlayerView(view, createdAllrounders, i);
                }
            }
        } else {
            createPlayerList = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            groupCreatedPlayers();
            //set batsmen layout
            if (createdBatsmen.size() > 5) {
                overflowBatsmenLayout.setVisibility(View.VISIBLE);
                batsmenLayout.setWeightSum(4);
                overflowBatsmenLayout.setWeightSum(2);
                batsmenBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdBatsmen.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        batsmenLayout.addView(view);
                    } else {
                        overflowBatsmenLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdBatsmen, i);
                }
            } else {
                overflowBatsmenLayout.setVisibility(View.GONE);
                batsmenLayout.setWeightSum(createdBatsmen.size());
                batsmenBlockLayout.setLayoutParams(params);
                for (int i = 0; i < createdBatsmen.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    batsmenLayout.addView(view);
                    bindMatchPlayerView(view, createdBatsmen, i);
                }
            }
            //bowlers layout
            if (createdBowlers.size() > 5) {
                overflowBowlersLayout.setVisibility(View.VISIBLE);
                bowlersLayout.setWeightSum(4);
                overflowBowlersLayout.setWeightSum(2);
                bowlersBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        bowlersLayout.addView(view);
                    } else {
                        overflowBowlersLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdBowlers, i);
                }
            } else {
                overflowBowlersLayout.setVisibility(View.GONE);
                bowlersBlockLayout.setLayoutParams(params);
                bowlersLayout.setWeightSum(createdBowlers.size());
                for (int i = 0; i < createdBowlers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    bowlersLayout.addView(view);
                    bindMatchPlayerView(view, createdBowlers, i);
                }
            }
            //set keeper layout
            if (createdKeepers.size() > 5) {
                overflowKeeperLayout.setVisibility(View.VISIBLE);
                keeperLayout.setWeightSum(4);
                overflowKeeperLayout.setWeightSum(2);
                keeperBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        keeperLayout.addView(view);
                    } else {
                        overflowKeeperLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdKeepers, i);
                }
            } else {
                overflowKeeperLayout.setVisibility(View.GONE);
                keeperBlockLayout.setLayoutParams(params);
                keeperLayout.setWeightSum(createdKeepers.size());
                for (int i = 0; i < createdKeepers.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    keeperLayout.addView(view);
                    bindMatchPlayerView(view, createdKeepers, i);
                }
            }
            //set allrounder layout
            if (createdAllrounders.size() > 5) {
                overflowAllrounderLayout.setVisibility(View.VISIBLE);
                allrounderLayout.setWeightSum(4);
                overflowAllrounderLayout.setWeightSum(2);
                allrounderBlockLayout.setLayoutParams(params1);
                for (int i = 0; i < createdAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    if (i < 4) {
                        allrounderLayout.addView(view);
                    } else {
                        overflowAllrounderLayout.addView(view);
                    }
                    bindMatchPlayerView(view, createdAllrounders, i);
                }
            } else {
                overflowAllrounderLayout.setVisibility(View.GONE);
                allrounderBlockLayout.setLayoutParams(params);
                allrounderLayout.setWeightSum(createdAllrounders.size());
                for (int i = 0; i < createdAllrounders.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.weight = 1;
                    view.setLayoutParams(param);
                    allrounderLayout.addView(view);
                    bindMatchPlayerView(view, createdAllrounders, i);
                }
            }
        }
    }


    /**
     * Set from the FROM extra in initVariables. onClick checks it again to choose between opening
     * the editor and returning to the opener.
     */
    public String fromScreen_ = "";
    /**
     * Records whether the edit button was showing when a share began, so shareTeamScreenshot can
     * put it back afterwards.
     */
    public int editWasVisible = 0;

    /**
     * Fills one inflated card from players.get(index) with initials, credits text, photo, team
     * styling, lineup icon and captain badges. The team colour depends on firstTeamKey, so the
     * grouping step must have run before this is called.
     */
    public final void bindPlayerView(View view, final ArrayList<Players> players, final int index) {
        ImageView imageView = view.findViewById(R.id.iv_player_image);
        ImageView ivIsPlaying = view.findViewById(R.id.iv_is_playing);
        TextView nameView = view.findViewById(R.id.tv_player_name);
        TextView capView = view.findViewById(R.id.tv_c_vc);
        TextView pointsView = view.findViewById(R.id.tv_player_points);
        TextView teamShortNameView = view.findViewById(R.id.tv_player_team);
        nameView.setText(AppUtils.getInitials(players.get(index).getPlayer_name()));
        TextView tvWizard = view.findViewById(R.id.tv_wizard_role);
        // The credits value is printed followed by " CR". For example, 9 shows as "9 CR".
        pointsView.setText(players.get(index).getCredits() + " CR");

        // The image URL is the stored base path joined directly to the player's image name. The
        // placeholder is the female default only when the gender is "F" in any letter case, and
        // the male default otherwise, including when the gender is null.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")){
            Glide.with(TeamPreviewActivity.this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).getPlayer_Image()).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(imageView);
        }else {
            Glide.with(TeamPreviewActivity.this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).getPlayer_Image()).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(imageView);
        }

        // In mode "1", every card shows its own team short name and one fixed background, instead
        // of team A and B colours.
        if(fromType.equals("1")){
            dotStatusLayout.setVisibility(View.GONE);
            // These screen-level views are set for every card bound. Because fromType is fixed for
            // the screen, every card sets them the same way, and this overrides the header
            // visibility set during grouping.
            teamAView.setVisibility(View.GONE);
            teamBView.setVisibility(View.GONE);
            ivIsPlaying.setVisibility(View.GONE);
            teamShortNameView.setVisibility(View.VISIBLE);
            teamShortNameView.setText(players.get(index).getTeamShortName());
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        }else {
            dotStatusLayout.setVisibility(View.VISIBLE);
            teamShortNameView.setVisibility(View.GONE);
            teamAView.setVisibility(View.VISIBLE);
            teamBView.setVisibility(View.VISIBLE);
            // Players whose team key equals firstTeamKey get the red background, and everyone else
            // gets the second variant. A null firstTeamKey makes every card use the second
            // variant.
            if (firstTeamKey != null && firstTeamKey.equals(players.get(index).getTeam_key())) {
                nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
            } else {
                nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
            }
            //is_playing set
            if(playing22List != null && playing22List.size()>0 && players.get(index).player_key != null){
                // indexOf compares items through Playing22.equals. A probe that carries only
                // player_key finds a match only if that equals method compares on player_key.
                Playing22 new_ = new Playing22();
                new_.player_key = players.get(index).player_key;
                if(playing22List.indexOf(new_) >= 0){
                    ivIsPlaying.setVisibility(View.VISIBLE);
                }else {
                    ivIsPlaying.setVisibility(View.GONE);
                }
            }else if (players.get(index).getIs_playing() != null && players.get(index).getIs_playing().equals("1")) {
                ivIsPlaying.setVisibility(View.VISIBLE);
            } else {
                ivIsPlaying.setVisibility(View.GONE);
            }
        }
        // Wizard-style badges depend on the player's own fantasy type, not the activity's
        // fantasyType. The combined roles show both the C or VC badge and the wizard tag, and an
        // unknown role hides both.
        if (players.get(index).getPlayer_role() != null && players.get(index).getFantasy_type() != null && players.get(index).getFantasy_type().equals("5")) {
            if (players.get(index).getPlayer_role().equals("captain")) {
                capView.setVisibility(View.VISIBLE);
                capView.setText("C");
                tvWizard.setVisibility(View.GONE);
            } else if (players.get(index).getPlayer_role().equals("vice_captain")) {
                capView.setVisibility(View.VISIBLE);
                capView.setText("VC");
                tvWizard.setVisibility(View.GONE);
            } else if (players.get(index).getPlayer_role().equals("wizard")){
                tvWizard.setVisibility(View.VISIBLE);
                capView.setVisibility(View.GONE);
            } else if (players.get(index).getPlayer_role().equals("captain_wizard")){
                capView.setVisibility(View.VISIBLE);
                capView.setText("C");
                tvWizard.setVisibility(View.VISIBLE);
            } else if (players.get(index).getPlayer_role().equals("vice_captain_wizard")){
                capView.setVisibility(View.VISIBLE);
                capView.setText("VC");
                tvWizard.setVisibility(View.VISIBLE);
            } else {
                capView.setVisibility(View.GONE);
                tvWizard.setVisibility(View.GONE);
            }
        } else {
            // For every other type the wizard tag stays hidden. The isCaptain flag stops the
            // vice-captain check below from hiding a C badge that was just shown.
            tvWizard.setVisibility(View.GONE);
            boolean isCaptain = false;
            if (players.get(index).getPlayer_role() != null && players.get(index).getPlayer_role().equals("captain")) {
                capView.setVisibility(View.VISIBLE);
                capView.setText("C");
                isCaptain = true;
            } else {
                capView.setVisibility(View.GONE);
            }
            if (!isCaptain) {
                if (players.get(index).getPlayer_role() != null && players.get(index).getPlayer_role().equals("vice_captain")) {
                    capView.setVisibility(View.VISIBLE);
                    capView.setText("VC");
                } else {
                    capView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Handles only request 5023, the editor launched from onClick. This screen closes either way,
     * and it passes RESULT_OK on only when the editor reported success, so the opener can tell a
     * saved edit from a cancel.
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Switches on the three header button ids set up in initViews. Any other id is ignored
        // after the base class has handled the click.
        switch (v.getId()) {
            case R.id.iv_edit:
                // Only a PREVIEW screen opens the editor, passing the current player list, match
                // keys, type and team number with FROM set to EDIT. Any other screen returns
                // RESULT_OK and goes back to its opener.
                if (fromScreen_.equals("PREVIEW")) {
                    Intent intent = new Intent(this, CreateTeamActivity.class);
                    intent.putExtra("FROM", "EDIT");
                    intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                    intent.putExtra("PLAYER_LIST", playerList);
                    intent.putExtra("click from", "TeamPreviewActivity");
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamNumber);
                    // The code 5023 must match the check in onActivityResult, or the editor's
                    // result would not close this screen.
                    startActivityForResult(intent, 5023);
                } else {
                    setResult(RESULT_OK);
                    onBackPressed();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Captures and shares the current team view straight away when the button is
                // tapped.
                shareTeamScreenshot();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because findViewById returns null for views not
        // yet inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_score);
        initViews();
        initVariables();
    }

    /**
     * Hides the three header buttons, captures the top view into a bitmap, writes it to
     * screenshotFile and opens the share chooser, then shows the buttons again. All of this runs
     * on the click's thread between the hide and restore calls.
     */
    public final void shareTeamScreenshot() {

        // hide the header buttons while the screenshot is taken
        if (editButton.getVisibility() == View.VISIBLE) {
            editWasVisible = 1;
        }
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        Bitmap icon = captureTopView();
        saveScreenshot(icon);
        // saveScreenshot deletes the file after a write error, so the existence check skips
        // sharing when the save failed.
        if (screenshotFile.exists()) shareImage();
        // The edit button is restored only if it was visible before, so a screen launched with
        // editing hidden keeps it hidden.
        if (editWasVisible == 1) editButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Writes to the app's external files DCIM folder under one fixed name, so each share
     * overwrites the previous image. An IOException is caught here; the file is then removed and
     * a message shown, so shareImage does not run afterwards.
     */
    public void saveScreenshot(Bitmap imgFilename) {
        screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // The quality argument has no effect for PNG, which is lossless, so the whole captured
            // bitmap is written.
            imgFilename.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            screenshotFile.delete();
            Toast.makeText(this, getString(R.string.unable_to_save_the_screenshot), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * MatchPlayers version of bindPlayerView, with the same initials, photo and team styling
     * rules. The lineup icon comes only from is_playing, and the badges come from the
     * isSelectedForCap, isSelectedForViceCap and isSelectedForWizard flags.
     */
    public final void bindMatchPlayerView(View view, final ArrayList<MatchPlayers> players, final int index) {
        boolean isCaptain = false;
        ImageView imageView = view.findViewById(R.id.iv_player_image);
        ImageView ivIsPlaying = view.findViewById(R.id.iv_is_playing);
        TextView nameView = view.findViewById(R.id.tv_player_name);
        TextView capView = view.findViewById(R.id.tv_c_vc);
        TextView pointsView = view.findViewById(R.id.tv_player_points);
        TextView teamShortNameView = view.findViewById(R.id.tv_player_team);
        nameView.setText(AppUtils.getInitials(players.get(index).player_name));
        TextView tvWizard = view.findViewById(R.id.tv_wizard_role);

        if (playerGender != null && playerGender.equalsIgnoreCase("F")){
            Glide.with(TeamPreviewActivity.this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(imageView);
        }else {
            Glide.with(TeamPreviewActivity.this).load(AppPreference.INSTANCE.getPlayerBaseImagePath() + players.get(index).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(imageView);
        }

        if(fromType.equals("1")){
            dotStatusLayout.setVisibility(View.GONE);
            teamAView.setVisibility(View.GONE);
            teamBView.setVisibility(View.GONE);
            teamShortNameView.setVisibility(View.VISIBLE);
            ivIsPlaying.setVisibility(View.GONE);
            teamShortNameView.setText(players.get(index).team_short_name);
            nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        }else {
            dotStatusLayout.setVisibility(View.VISIBLE);
            teamShortNameView.setVisibility(View.GONE);
            teamAView.setVisibility(View.VISIBLE);
            teamBView.setVisibility(View.VISIBLE);

            // Cards are coloured by comparison with firstTeamKey, which groupCreatedPlayers sets
            // from the first player in createPlayerList.
            if (firstTeamKey != null && firstTeamKey.equals(players.get(index).team_key)) {
                nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
            } else {
                nameView.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
            }
            // With no lineup list on this path, the icon shows only when is_playing is exactly
            // "1".
            if (players.get(index).is_playing != null && players.get(index).is_playing.equals("1")) {
                ivIsPlaying.setVisibility(View.VISIBLE);
            } else {
                ivIsPlaying.setVisibility(View.GONE);
            }
        }
        pointsView.setText(players.get(index).player_credits + " CR");

        // If both captain flags are true, the card shows C, because the VC check runs only when
        // isCaptain is false.
        if (players.get(index).isSelectedForCap) {
            isCaptain = true;
            capView.setVisibility(View.VISIBLE);
            capView.setText("C");
        } else {
            capView.setVisibility(View.GONE);
        }

        if (!isCaptain) {
            if (players.get(index).isSelectedForViceCap) {
                capView.setVisibility(View.VISIBLE);
                capView.setText("VC");

            } else {
                capView.setVisibility(View.GONE);
            }
        }
        // The wizard tag is touched only when the activity's fantasy type is "5". For other types
        // it keeps the visibility set in the inflated card layout.
        if (fantasyType.equals("5")){
            if (players.get(index).isSelectedForWizard) {
                tvWizard.setVisibility(View.VISIBLE);
            } else {
                tvWizard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the drawing-cache bitmap of the view with id top. The cache stays enabled after the
     * call, and the bitmap is the one the view's cache holds, not a separate copy.
     */
    public Bitmap captureTopView() {
        View v = findViewById(R.id.top);
        v.setDrawingCacheEnabled(true);
        return v.getDrawingCache();
    }

    /**
     * Builds a content URI for screenshotFile through FileProvider, using the package name plus
     * ".provider" as the authority. A provider with that authority must be declared, or
     * getUriForFile throws IllegalArgumentException. The send intent carries the image stream, a
     * subject and a message that includes matchShortName, and a chooser lets the user pick the
     * target app.
     */
    public final void shareImage() {
        Uri bmpUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String message = "Check out my team for " + matchShortName + ". Create your team on PlayLeague. Click here https://playleague.example";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }

    /**
     * Handles request code 1000, which is also the code the retry dialog below uses, so a retry
     * comes back here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000:
                // Starts true only for a non-empty result array, so an interrupted request that
                // returns no results counts as denied. Any single denied entry also makes it
                // false.
                boolean grantedPermission = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        grantedPermission = false;
                        break;
                    }
                }
                // If the permission was granted, share the screenshot
                if (grantedPermission) {
                    // On grant, sharing starts again from the beginning: hide, capture, save and
                    // share.
                    shareTeamScreenshot();
                } else {
                    // False when the user chose not to be asked again
                    boolean isPermanentlyDenied = !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                            permissionList[0]);
                    // Display toast if permission is disabled permanently
                    if (isPermanentlyDenied) {
                        Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    } else {
                        // When a rationale may still be shown, a dialog offers two choices. Grant
                        // asks again with the same code 1000 and so comes back to this method,
                        // while Cancel just closes the dialog.
                        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                        dialog.setTitle(getResources().getString(R.string.need_permission));
                        dialog.setMessage(getResources().getString(R.string.need_storage_permission));
                        dialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                androidx.core.app.ActivityCompat.requestPermissions(TeamPreviewActivity.this, permissionList, 1000);
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

}
