/*
 * Runs the kabaddi team-building screen. It fetches a match's players, sorts them into defender,
 * raider and all-rounder lists, then shows fragments for picking players and for choosing captain
 * and vice captain. State lives in public fields that updateSelectedCounts, updateCaptainNames and
 * submitSelectedTeam read and write, and the Next button's tag and selected flag decide whether a
 * tap moves on or saves. onCreate must run initViews before initVariables, which reads the launch
 * intent and starts the players request. Every ApiRequest reports back through
 * onNetworkCallCompleted or onNetworkCallError, which branch on the request URL to save the team,
 * open the join confirmation, add cash or refresh the match countdown.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateTeamRequestBean;
import com.brareno.bean.responsebean.CreateTeamParentResponseBean;
import com.brareno.bean.responsebean.CreateTeamResponseBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiCreateTeamFragmentSample;
import com.brareno.Kabaddi.KabaddiFragment.KabaddiSelectCaptainFragment;
import com.brareno.Models.Players;
import com.brareno.R;
import com.github.guilhe.views.CircularProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes itself as both context and listener to each ApiRequest, so every response comes back to
 * the INetworkEvent callbacks below, which tell requests apart by URL.
 */
public class KabaddiCreateTeamActivity extends BaseActivity implements INetworkEvent {

    /**
     * Ticket state forwarded unchanged to the confirmation screen; read from the TICKET_APPLIED
     * extra for a new team and overwritten by the league preview response.
     */
    public int ticketApplied;
    /**
     * Value of the "click from" extra, used only as an analytics field when team creation starts
     * or a team is saved.
     */
    public String clickSource = "";
    public Ticket ticket;
    /**
     * A fresh instance is made each time Next opens the captain step, and onBackPressed removes
     * whichever instance this field holds when returning to the player picker.
     */
    public KabaddiSelectCaptainFragment captainFragment;
    //************ HEADER *******************
    public TextView matchShortNameView;
    /**
     * Each count view's tag is set to a team short name in parseLeaguesResponse, and
     * updateSelectedCounts compares each player's team_short_name to those tags, so counts stay 0
     * until the players response has been parsed.
     */
    public TextView firstTeamCountView;
    public TextView secondTeamCountView;
    /**
     * Flag images loaded by Glide from the response's team image path plus each team's flag file
     * name, with a default icon while loading.
     */
    public ImageView teamAFlag, teamBFlag;
    //Liner Layout
    public LinearLayout createTeamHeader, captainHeader, teamPreviewHeader;
    public LinearLayout bottomLayout;

    public TextView captainNameView;
    public TextView viceCaptainNameView;
    /**
     * Hidden at start; updateTimer and the match-info error path make it visible with a countdown,
     * a day and time, or the closed text.
     */
    public TextView remainingTimeView;
    public TextView totalPlayerView, creditsView;
    public AppCompatTextView maxPlayerView;
    public RelativeLayout announcementLayout;
    public TextView announcementView;

    /**
     * Created only in updateTimer when the start is near; cancelled before a match-info refresh
     * rebuilds it and again in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Full role pools from the players response, cleared and refilled on each parse; a player
     * whose role is none of the three goes into no list.
     */
    public ArrayList<MatchPlayers> defenders;
    public ArrayList<MatchPlayers> raiders;
    public ArrayList<MatchPlayers> allRounders;
    /**
     * Per-role picks restored from PLAYER_LIST for EDIT and CLONE; cleared on each parse and left
     * empty for a new team.
     */
    public ArrayList<MatchPlayers> selectedDefenders;
    public ArrayList<MatchPlayers> selectedRaiders;
    public ArrayList<MatchPlayers> selectedAllRounders;

    /**
     * Teams handed to the confirmation screen; starts as the USER_TEAM extra for a new team and is
     * replaced by the saved team or by the league preview's user_teams.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Its tag is "NEXT" or "SAVE" and its selected flag marks it active; updateCaptainNames sets
     * both once captain and vice captain are known, and onClick reads them.
     */
    public Button nextButton;
    /**
     * Current picks across all roles; its size drives the 7-player check, the counters, the
     * preview button and the discard prompt on back, and submitSelectedTeam turns it into the save
     * request.
     */
    public ArrayList<MatchPlayers> selectedPlayers;
    /**
     * Match and league values taken from the intent or the league preview response and forwarded
     * to the confirmation screen; showPlaying22 comes from the players response.
     */
    public String leagueId, fantasyType, showPlaying22, multipleLeague = "", matchKey, matchShortName, winAmount, joiningAmount, bonusApplicable;
    /**
     * Match from the players response; the analytics calls after a save read its fields, so
     * parseLeaguesResponse must have set it before any save completes.
     */
    public SelectedMatch selectedMatch;
    /**
     * fromActivity picks the route after a save and in onActivityResult; fromType, the FROM extra
     * such as EDIT, CLONE or PREVIEW, picks update versus create and whether saved picks are
     * restored.
     */
    public String matchInfoUrl, fromActivity, fromType;
    /**
     * Compared with "FROM_MY_TEAM" in onBackPressed, where it sends back presses to the discard
     * prompt instead of popping a fragment.
     */
    public String editSource = "";
    /**
     * Set by sendCreateTeam to "update_team" or "save_team" so the success handler picks the
     * updated or created message, and in the joined-league and league routes tracks analytics only
     * for a new team.
     */
    public String saveAction = "";
    /**
     * Both hold seconds; serverTime gets the closing offset added before it starts the application
     * timer, and startDateUnix is multiplied by 1000 where milliseconds are needed.
     */
    public long startDateUnix, serverTime;
    /**
     * progressLayout and containerLayout swap visibility: the progress shows until showFragment or
     * a network callback reveals the container.
     */
    public LinearLayout progressLayout;
    public FrameLayout containerLayout;
    /**
     * Set by saveBitmapToFile, and null after a failed write so shareTeamScreenshot skips sharing.
     */
    public File screenshotFile;
    public ImageView backButton, editButton, shareButton;

    public String bonusPercentage;
    public String maxPlayer;
    public String bonusCash;
    public CircularProgressView teamProgressView, creditsProgressView;
    /**
     * Team being edited or cloned, from TEAM_NUMBER; sent as team_number on update and passed to
     * the preview, the edit relaunch and analytics.
     */
    public String teamNumber;
    public ArrayList<Playing22> playing22List;

    /**
     * Saved team used to mark picks for EDIT and CLONE; matched to response players by player key,
     * with player_role giving captain or vice captain.
     */
    public ArrayList<Players> playerList;
    // segment weights for team progress view
    public final List<Float> segmentWeights = new ArrayList<Float>() {
        {
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
            add(10.0F);
            add(2.0F);
        }
    };
    /**
     * Team short names copied from the match in the players response; both pairs receive the same
     * values.
     */
    public String teamAShortCode, teamBShortCode;
    public String teamAShortName, teamBShortName;
    public String seasonKey;
    public String teamImagesUrl;
    public boolean hideEdit = false;
    /**
     * Label of the request in flight, checked by onNetworkCallInitiated; sendCreateTeam sets
     * "create_team" and fetchTeamDetail "team_detail", while fetchMatchInfo and
     * hitLeaguePreviewAPI leave it as it was.
     */
    public String currentRequest = "";
    /**
     * Progress dialog shown for team saves; dismissProgressDialog closes it and clears the field
     * so a second dismiss does nothing.
     */
    public Dialog progressDialog;
    /**
     * Built in initVariables from the match key; response routing compares the returned URL to it
     * with equals, so it must not change while the request is out.
     */
    public String playersUrl;
    /**
     * Starts as "1"; the error handler empties it on the first match-info failure.
     */
    public String matchInfoRetryFlag = "1";

    /**
     * Only a PREVIEW launch relaunches this screen in EDIT mode; any other launch just runs
     * onBackPressed.
     */
    public void openEditTeam(String into) {
        if(!fromType.equals("PREVIEW"))
        {
            this.onBackPressed();
            return;
        }

        // The new instance gets the current playerList, team number and match keys, and this one
        // finishes so only the editing copy stays on the stack.
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("FROM", "EDIT");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYER_LIST", playerList);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("TEAM_NUMBER", teamNumber);
        startActivity(intent);
        finish();
    }

    /**
     * Adds rather than replaces, so earlier fragments stay beneath the new one; the tag and
     * back-stack name are the class name, which onClick looks up by string and whose entry count
     * drives onBackPressed.
     */
    public final void showFragment(Fragment fragment) {
        progressLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment, fragment.getClass().getName() + "");
        ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }


    /**
     * Requested with code 1000, which onRequestPermissionsResult matches.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * With write access already granted it shares at once; otherwise it asks, showing the
     * rationale dialog first when the system says one is due, and sharing resumes from
     * onRequestPermissionsResult.
     */
    public final void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(KabaddiCreateTeamActivity.this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            /* Request for permission */
            // Check for permission rationale
            if (ActivityCompat.shouldShowRequestPermissionRationale(KabaddiCreateTeamActivity.this, storagePermissions[0])) {
                // Show rationale
                AlertDialog.Builder alertDilaog = new AlertDialog.Builder(KabaddiCreateTeamActivity.this);
                alertDilaog.setTitle(getResources().getString(R.string.need_permission));
                alertDilaog.setMessage(getResources().getString(R.string.need_storage_permission));
                alertDilaog.setPositiveButton(getResources().getString(R.string.grant), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    //Request for permission
                    ActivityCompat.requestPermissions(KabaddiCreateTeamActivity.this, storagePermissions, 1000);
                });
                alertDilaog.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
                alertDilaog.show();
            } else {
                //Request for permission. Permission not granted before
                ActivityCompat.requestPermissions(KabaddiCreateTeamActivity.this, storagePermissions, 1000);   // THEN PERMISSION FLOW GOES TO - onRequestPermissionsResult
            }
        } else {
            // Do the work as permission has been granted.
            shareTeamScreenshot();
        }
    }

    /**
     * Called by initVariables for every launch type; it only delegates to fetchTeamDetail.
     */
    public final void initTeamDetails() {
        fetchTeamDetail();
    }


    /**
     * Posts the team as captain key, vice-captain key and a comma-joined player key list together
     * with the user, match and fantasy type. EDIT posts to the update path with the team number,
     * and every other launch creates a new team. Offline it shows the generic error and sends
     * nothing.
     */
    public final void sendCreateTeam(String captain, String viceCaptain, String playerKey) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            CreateTeamRequestBean createTeamRequestBean = new CreateTeamRequestBean();
            // Set before execute so onNetworkCallInitiated sees it and shows the progress dialog
            // for this request.
            currentRequest = "create_team";
            createTeamRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            createTeamRequestBean.captain = captain;
            createTeamRequestBean.vice_captain = viceCaptain;
            createTeamRequestBean.players = playerKey;
            createTeamRequestBean.fantasy_type = fantasyType;
            createTeamRequestBean.match_key = matchKey;

            ApiRequest apiRequest;
            // saveAction is recorded here because the response handler needs it to choose between
            // the updated and created messages.
            if (fromType.equals("EDIT")) {
                saveAction = "update_team";
                createTeamRequestBean.option = "update_team";
                createTeamRequestBean.team_number = teamNumber;
                apiRequest = new ApiRequest("https://kbapi2.fantasyapp.example/kabaddi/team/update", "post", this, this);
            } else {
                saveAction = "save_team";
                createTeamRequestBean.option = "create_team";
                apiRequest = new ApiRequest("https://kbapi2.fantasyapp.example/kabaddi/team", "post", this, this);
            }

            apiRequest.execute(createTeamRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }


    /**
     * Re-reads the match to refresh its start time; currentRequest is left untouched, so no
     * progress dialog is opened for it unless a save set the label earlier.
     */
    public final void fetchMatchInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean requestBean = new RequestBean();
            // Kept in a field because both network callbacks identify this response by exact URL
            // equality.
            matchInfoUrl = "https://bbapi.fantasyapp.example/cricket/match?match_key=" + matchKey;
            new ApiRequest(matchInfoUrl, "get", this, this).execute(requestBean);

        } else {

            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);

        }
    }


    /**
     * Requests the player list from playersUrl; onNetworkCallCompleted hands the body to
     * parseLeaguesResponse.
     */
    public final void fetchTeamDetail() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            currentRequest = "team_detail";
            new ApiRequest(playersUrl, "get", this, this)
                    .execute(dashBoardHomeRequestBean);

        } else {
            // Hiding both layouts leaves an empty screen behind the error dialog, since no
            // fragment will be loaded.
            progressLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);

        }
    }


    /**
     * Joins all picked keys with commas in list order, so keys 11, 24 and 30 give "11,24,30", and
     * takes captain and vice captain from the picks' flags; with no flagged pick the matching
     * value stays an empty string.
     */
    public final void submitSelectedTeam() {
        String cpt = "", vice_cpt = "", player_key = "";
        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (player_key.equals("")) {
                player_key = selectedPlayers.get(i).player_key;
            } else {
                player_key = player_key + "," + selectedPlayers.get(i).player_key;
            }
            //captain

            if (selectedPlayers.get(i).isSelectedForCap) {
                // Because of the else-if, a pick flagged for both roles counts only as captain,
                // and if several picks carry the same flag the last one in the list wins.
                cpt = selectedPlayers.get(i).player_key;
            } else if (selectedPlayers.get(i).isSelectedForViceCap) {
                vice_cpt = selectedPlayers.get(i).player_key;
            }
        }
        sendCreateTeam(cpt, vice_cpt, player_key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaddi_activity_create_team);

        // initViews must come first: initVariables writes to views it looks up and starts the
        // players request whose handler uses them.
        initViews();
        initVariables();
    }


    /**
     * Looks up the header, footer and progress views and sends their clicks to onClick; the share
     * button has its own listener that goes through the permission check.
     */
    @Override
    public void initViews() {
        // Sends an analytics view event each time the screen's views are set up.
        CleverTapEvents.trackEvent("View Team Creation Kabaddi");

        MatchPlayers matchPlayers = new MatchPlayers();

        MatchPlayers matchPlayers1 = new MatchPlayers();
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        maxPlayerView = (AppCompatTextView) findViewById(R.id.tv_team_max_player);
        remainingTimeView.setVisibility(View.GONE);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        firstTeamCountView = (TextView) findViewById(R.id.tv_team_first_count);
        secondTeamCountView = (TextView) findViewById(R.id.tv_team_second_count);
        totalPlayerView = (TextView) findViewById(R.id.tv_total_player);
        nextButton = (Button) findViewById(R.id.btn_next);
        remainingTimeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        creditsView = (TextView) findViewById(R.id.tv_player_credit);
        TextView teamNameView = (TextView) findViewById(R.id.tv_team_name);
        TextView userNameView = (TextView) findViewById(R.id.tv_user_name);
        findViewById(R.id.btn_preview).setOnClickListener(this);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementView = (TextView) findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        teamAFlag = (ImageView) findViewById(R.id.iv_team_a_flag);
        createTeamHeader = (LinearLayout) findViewById(R.id.ll_header_create_team);
        captainHeader = (LinearLayout) findViewById(R.id.ll_header_captain);
        teamPreviewHeader = (LinearLayout) findViewById(R.id.ll_header_team_preview);
        teamBFlag = (ImageView) findViewById(R.id.iv_team_b_flag);
        // The screen opens on the create-team header; the captain header appears once the captain
        // step is shown.
        createTeamHeader.setVisibility(View.VISIBLE);
        captainHeader.setVisibility(View.GONE);
        captainNameView = (TextView) findViewById(R.id.tv_caption_name);
        viceCaptainNameView = (TextView) findViewById(R.id.tv_vice_caption_name);
        findViewById(R.id.iv_back_button_ct).setOnClickListener(this);
        findViewById(R.id.iv_back_button_cvc).setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        editButton = (ImageView) findViewById(R.id.iv_edit);
        editButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        containerLayout = (FrameLayout) findViewById(R.id.container);
        // Progress stays visible until showFragment or dismissProgressDialog swaps it for the
        // container.
        progressLayout.setVisibility(View.VISIBLE);

        containerLayout.setVisibility(View.GONE);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkStoragePermission();
            }
        });

        teamProgressView = (CircularProgressView) findViewById(R.id.team_progress);
        creditsProgressView = (CircularProgressView) findViewById(R.id.credits_progress);
    }

    /**
     * Creates the lists, reads the launch extras, sets up the credit and player counters for the
     * fantasy types that use them, and starts the players request. String extras may be null, but
     * fantasyType and fromType are dereferenced with equals, so FANTASY_TYPE and FROM must be
     * present.
     */
    @Override
    public void initVariables() {
        maxPlayerView.setText(getString(R.string.max_5_player));

        // Placeholder instance so the field already holds a fragment when onBackPressed removes
        // it, even before the captain step has opened.
        captainFragment = new KabaddiSelectCaptainFragment();
        selectedPlayers = new ArrayList<>();
        defenders = new ArrayList<>();
        raiders = new ArrayList<>();
        allRounders = new ArrayList<>();
        playerList = new ArrayList<>();
        selectedDefenders = new ArrayList<>();
        selectedRaiders = new ArrayList<>();
        selectedAllRounders = new ArrayList<>();
        userTeams = new ArrayList<>();

        Intent intent = getIntent();

        if (intent != null) {
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");
            // The player list is always requested for fantasy type 1, whatever FANTASY_TYPE the
            // intent carries.
            playersUrl = "https://kbapi2.fantasyapp.example/kabaddi/matches/players/?match_key=" + matchKey+"&fantasy_type="+"1";
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            multipleLeague = intent.getStringExtra("MULTIPLE_LEAGUE");
            // Callers can hide the edit button through this extra; it defaults to shown.
            hideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
            clickSource = intent.getStringExtra("click from");
            if (hideEdit) {
                editButton.setVisibility(View.GONE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }

            // Types 1, 4 and 5 start at 100 credits and 0 of 7 players; other types keep the
            // counters as laid out.
            if (fantasyType.equals("1") || fantasyType.equals("4") || fantasyType.equals("5")) {
                creditsView.setText("100");
                totalPlayerView.setText("0/7");
                setPlayerCountText("0/7");
                // 84 is the total of segmentWeights, so each picked player fills one 10-unit
                // segment plus its gap.
                teamProgressView.setMax(84);
                creditsProgressView.setMax(100);
                updateCreditsProgress(0, 100);
            }

            // MAtch Title
            matchShortNameView.setText("" + matchShortName);
            fromActivity = intent.getStringExtra("FROM_ACTIVITY");
            fromType = intent.getStringExtra("FROM");

            // Edit flow
            if (fromType.equals("EDIT") || fromType.equals("CLONE")) {
                // For EDIT and CLONE the saved team arrives with the intent before the player
                // fetch, so parseLeaguesResponse can mark its picks.
                playerList = (ArrayList<Players>) intent.getSerializableExtra("PLAYER_LIST");
                teamNumber = intent.getStringExtra("TEAM_NUMBER");
            }

            //edit team or clone team or create team. all will hit service to get players list.
            if (fromType.equals("EDIT") || fromType.equals("CLONE")) {
                // Both branches start the same request; only a new team also reads the league and
                // ticket extras.
                initTeamDetails();
            } else {

                initTeamDetails();
                ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
                ticket = (Ticket) intent.getSerializableExtra("ticket_data");
                joiningAmount = intent.getStringExtra("AMOUNT");
                leagueId = intent.getStringExtra("LEAGUE_ID");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
                maxPlayer = intent.getStringExtra("MAX_PLAYER");
                bonusCash = intent.getStringExtra("BONUS_CASH");
                // For a new team this must be present, because a save that ends in the
                // confirmation route calls clear on it.
                userTeams = (ArrayList<UserTeam>) intent.getSerializableExtra("USER_TEAM");
            }

        }


    }

    /**
     * Codes 5005 and 5007 end this screen, passing RESULT_OK back only to league-preview or ticket
     * callers; 5010 and 5011 pass on the child's cancel or success and finish; 5000 is the
     * add-cash screen from addCashIntent. Other codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5005 || requestCode == 5007) {
            // fromActivity must be non-null here, since equals is called on it.
            if (fromActivity.equals("activity_league_preview") || fromActivity.equals("TICKET_ACTIVITY")) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else if (requestCode == 5000) {
            // back from add cash: retry joining on success
            if (resultCode == RESULT_OK) {
                // A successful top-up retries the join through the league preview request; any
                // other result closes this screen.
                hitLeaguePreviewAPI();
            } else {
                finish();
            }
        }
    }

    /**
     * Click handler for the views registered in initViews; the base class receives each click
     * first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Fragment fragment;
        switch (v.getId()) {

            // All three back arrows share the system back logic, including the discard prompt.
            case R.id.iv_back:
            case R.id.iv_back_button_cvc:
            case R.id.iv_back_button_ct:
                onBackPressed();
                break;
            case R.id.iv_edit:
                openEditTeam("FROM_MY_TEAM");
                break;

            // Opens the wallet with the header recorded as the source.
            case R.id.tv_wallet:
                Intent intent2 = new Intent(this, WalletActivity.class);
                intent2.putExtra("FROM_GA", "from header");
                startActivity(intent2);
                break;

            case R.id.btn_next:
                // The tag reads "NEXT" until updateCaptainNames has both captain and vice captain,
                // then "SAVE"; a NEXT tap opens the captain step and a SAVE tap on a selected
                // button submits.
                if (nextButton.getTag().equals("NEXT")) {
                    if (fantasyType.equals("1")) {
                        //for classic
                        if (selectedPlayers.size() < 7) {
                            // Classic teams need 7 picks, and with fewer the tap only shows a
                            // snackbar; other fantasy types have no count check here.
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.choose7_player));

                            return;
                        }
                    }

                    // The tag string must equal the fully qualified class name, because
                    // showFragment tags fragments with getClass().getName().
                    fragment = (KabaddiSelectCaptainFragment) getSupportFragmentManager().findFragmentByTag("com.brareno.Kabaddi.KabaddiFragment.KabaddiSelectCaptainFragment");
                    // Being on the captain step with the tag still NEXT means captain or vice
                    // captain is missing, so the tap only warns.
                    if (fragment != null && fragment.isVisible()) {
                        if (nextButton.getTag().equals("NEXT")) {
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.select_cvc_both));
                        }
                        return;
                    }
                    // A new captain fragment each time, added above the player picker, with the
                    // header switched to the captain view.
                    captainFragment = new KabaddiSelectCaptainFragment();
                    showFragment(captainFragment);
                    captainHeader.setVisibility(View.VISIBLE);
                    createTeamHeader.setVisibility(View.GONE);
                    teamPreviewHeader.setVisibility(View.GONE);
                    // Stays deselected until updateCaptainNames confirms both choices.
                    nextButton.setSelected(false);
                } else {
                    // Submits only when the button is both selected and tagged SAVE; any other tap
                    // does nothing.
                    if (nextButton.isSelected()) {
                        if (nextButton.getTag().equals("SAVE")) {
                            submitSelectedTeam();
                        }
                    }

                }
                break;
            case R.id.btn_preview:
                openTeamPreview();
                break;

            // Hides the announcement banner until the next players response sets it again.
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the team preview with the current picks; at least one pick is needed, otherwise a
     * toast is shown.
     */
    public void openTeamPreview() {
        if (selectedPlayers != null && selectedPlayers.size() > 0) {
            Intent intent = new Intent(this, KabaddiTeamPreviewActivity.class);
            intent.putExtra("PLAYER_LIST", selectedPlayers);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra("TEAM_NUMBER", teamNumber);
            // This screen does not finish here, so it stays open underneath the preview.
            intent.putExtra("FROM", "CREATE_PREVIEW");
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The action-bar home button takes the same path as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // action bar home button pressed
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides edit, share and back so they stay out of the captured header, writes the capture to a
     * file, opens the share chooser, then restores the three buttons. Restoring makes all three
     * visible regardless of how they were before.
     */
    public final void shareTeamScreenshot() {
        //Hide edit share and back arrow
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        //Take Screenshot
        Bitmap bitmap = captureTopView();

        //Save to file
        saveBitmapToFile(bitmap);

        // Share File
        if (screenshotFile != null) {
            // Runs only when saveBitmapToFile managed to write the file.
            sendShareIntent();
        } else {
            Toast.makeText(this, getResources().getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }

        //Show edit,share and back arrow
        editButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the bitmap as PNG to a fixed name in external storage, overwriting any earlier
     * screenshot. An IOException leaves screenshotFile null and shows a toast.
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");

        try {

            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // PNG is lossless, so Android ignores the quality value for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the initials of each chosen name, or "---" for an empty one, and arms Save only when
     * both are non-empty; with an empty captain and a named vice captain the button stays tagged
     * NEXT. Both arguments must be non-null.
     */
    public void updateCaptainNames(String captain, String viceCaptain) {

        if (captain.equals("")) {
            captainNameView.setText("---");
        } else {
            captainNameView.setText(AppUtils.getInitials(captain));
        }

        if (viceCaptain.equals("")) {
            viceCaptainNameView.setText("---");
        } else {
            viceCaptainNameView.setText(AppUtils.getInitials(viceCaptain));
        }

        // The tag and selected state set here decide what onClick does with the Next button.
        if (!captain.equals("") && !viceCaptain.equals("")) {
            nextButton.setSelected(true);
            nextButton.setTag("SAVE");
        } else {
            nextButton.setSelected(false);
            nextButton.setTag("NEXT");
        }

    }

    /**
     * Colours the "/7" part of the count with the tab colour, so "3/7" gets the span over indices
     * 1 to 3; text without "/7" is shown plain.
     */
    public final void setPlayerCountText(String playerCount) {
        SpannableString span = new SpannableString(playerCount);
        if (playerCount.contains("/7")) {
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), playerCount.indexOf("/7"), playerCount.indexOf("/7") + 2, 0);
        }
        totalPlayerView.setText(span);
    }

    /**
     * Fills the credits ring with the credits left and colours the seven team segments, one green
     * per picked player. The green colour is set only while credits remain above 0; at 0 or below
     * the ring keeps its earlier colour.
     */
    public final void updateCreditsProgress(final int playerNunber, float creditsLeft) {
        // show the credits progress in green while credits remain
        if (0 < creditsLeft) {
            creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
        }
        // The ring's maximum is 100, set in initVariables, so remaining credits map straight onto
        // it.
        creditsProgressView.setProgress(creditsLeft);
        creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));

        // One colour per weight, in the same order as segmentWeights.
        teamProgressView.setProgress(segmentWeights, new ArrayList<Integer>() {
            {
                int k = 1;
                for (int i = 0; i < segmentWeights.size(); i++) {
                    // Even indices are player segments and k counts those already green, so with
                    // playerNunber 3 indices 0, 2 and 4 turn green and 6 to 12 stay white; any
                    // count above 7 looks the same as 7.
                    if ((i % 2) == 0) {
                        if (k <= playerNunber) {
                            k++;
                            add(Color.rgb(60, 196, 66));       //GREEN
                        } else {
                            add(Color.rgb(255, 255, 255));     //WHITE
                        }
                    } else {
                        // Odd indices are the 2-weight gaps between segments and are always blue.
                        add(Color.rgb(47, 120, 190));        //BLUE
                    }
                }

            }
        });
    }

    /**
     * Opens add cash with the amount to deposit; request code 5000 brings the result back to
     * onActivityResult, which retries the join on success.
     */
    public final void addCashIntent(int amountAddCash) {
        Intent intent2 = new Intent(KabaddiCreateTeamActivity.this, AddCashActivity.class);
        intent2.putExtra("FROM_GA", "from league");
        intent2.putExtra("AMOUNT", amountAddCash);
        intent2.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent2, 5000);
    }

    /**
     * Recounts the picks: total credits used, and players per team by comparing team_short_name
     * with the count views' tags. A player matching neither tag counts for no team, and
     * player_credits must parse as a float or a NumberFormatException is thrown.
     */
    public void updateSelectedCounts(ArrayList<MatchPlayers> selectedPlayers) {
        float usedCredit = 0;
        int firstCount = 0, secondCount = 0;

        for (int i = 0; i < selectedPlayers.size(); i++) {

            usedCredit = usedCredit + Float.parseFloat(selectedPlayers.get(i).player_credits);

            // team count update
            if (selectedPlayers.get(i).team_short_name.equals(firstTeamCountView.getTag().toString().trim())) {
                ++firstCount;
            } else if (selectedPlayers.get(i).team_short_name.equals(secondTeamCountView.getTag().toString().trim())) {
                ++secondCount;
            }
        }

        firstTeamCountView.setText(firstCount + "");
        secondTeamCountView.setText(secondCount + "");

        // Credit and player counters are refreshed only for classic; other types update just the
        // team counts.
        if (fantasyType.equals("1")) {

            // Picks worth 9.5, 8 and 7 leave 100 - 24.5 = 75.5, shown as "75.5".
            float remainingCredit = 100 - usedCredit;

            // With nothing picked the text reads "100" rather than the float form "100.0".
            if (remainingCredit == 100) {
                creditsView.setText("100");
            } else {
                creditsView.setText(remainingCredit + "");
            }
            // setPlayerCountText right below replaces this plain text with the coloured version.
            totalPlayerView.setText(selectedPlayers.size() + "/7");

            setPlayerCountText(selectedPlayers.size() + "/7");
            updateCreditsProgress(selectedPlayers.size(), remainingCredit);
        }

    }


    /**
     * Shares screenshotFile through a content URI so the receiving app can read it; the authority
     * is the package name plus ".provider", which must match the FileProvider declared for the app
     * or getUriForFile throws.
     */
    public final void sendShareIntent() {
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // The share text carries the match short name and a fixed invitation line.
        String shareText = "Check out my team for " + matchShortName + ". Create your team on FantasyApp. Click here https://fantasyapp.example";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Builds, without showing, the league dialog for "CREATE_TEAM" or the add-cash dialog for any
     * other type. Cancel closes the dialog and finishes this screen in both cases, so both layouts
     * must contain tv_cancle.
     */
    public final Dialog createDialog(String dialogType, final int deposit_required, boolean is_insufficient, String message) {
        final Dialog dialog = new Dialog(KabaddiCreateTeamActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (dialogType.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } else {
            // When is_insufficient is false the caller's message is replaced by the low-balance
            // text with deposit_required put into the add_rs format; when true the caller's
            // message is kept, as in the 412 case.
            if (!is_insufficient) {
                message = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), deposit_required);
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tvInsufficientMsg = (TextView) dialog.findViewById(R.id.tv_msg);
            tvInsufficientMsg.setText(message);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The add-cash tap starts AddCashActivity for deposit_required before
                    // dismissing.
                    addCashIntent(deposit_required);
                    dialog.dismiss();
                }
            });
        }
        // Back dismisses the dialog without finishing the screen, unlike Cancel.
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        return dialog;
    }

    /**
     * Runs at the start of every network response and error: it reveals the container and closes
     * the save dialog if one is up.
     */
    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
        containerLayout.setVisibility(View.VISIBLE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * First restores the Next text for a full classic team, then either prompts or finishes when
     * only one fragment is on the stack, or pops the top fragment and restores the headers for
     * whichever fragment the container now shows.
     */
    @Override
    public void onBackPressed() {
        if (selectedPlayers.size() == 7) {
            if (fantasyType.equals("1")) {
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setSelected(true);
            }
        }

        // One entry means only the player picker is on the stack; leaving with any picks asks to
        // discard, while an empty team just finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (selectedPlayers.size() > 0) {
                showDiscardSheet();
            } else {
                finish();
            }
        } else {
            // With editSource "FROM_MY_TEAM" back does not pop a fragment and goes to the discard
            // prompt or finishes instead.
            if (editSource.equals("FROM_MY_TEAM")) {
                if (selectedPlayers.size() > 0) {
                    showDiscardSheet();
                } else {
                    finish();
                }
            } else super.onBackPressed();
            // The fragment found in the container decides which headers are restored below.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof KabaddiCreateTeamFragmentSample) {
                createTeamHeader.setVisibility(View.VISIBLE);
                captainHeader.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                teamPreviewHeader.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setTag("NEXT");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Back at the player picker, the captain fragment held in the field is removed and
                // the button is tagged NEXT again.
                ft.remove(captainFragment);
                ft.commit();
            } else if (fragment instanceof KabaddiSelectCaptainFragment) {
                // The captain step stays in front, so its header shows and Next stays selected.
                bottomLayout.setVisibility(View.VISIBLE);
                teamPreviewHeader.setVisibility(View.GONE);
                captainHeader.setVisibility(View.VISIBLE);
                createTeamHeader.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setSelected(true);
            }
        }
    }

    /**
     * Stops the countdown so no tick or finish calls fetchMatchInfo after the screen is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallInitiated(String apiEndPoint) {
        // A progress dialog is shown only while currentRequest starts with "create_team".
        if (currentRequest.startsWith("create_team")) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    /**
     * Routes each response by its URL: the players URL, the team save paths (matched by prefix so
     * both create and update land here), the league preview and the match-info URL. Any exception
     * from parsing or missing fields is caught and printed, leaving the screen as it is.
     */
    @Override
    public void onNetworkCallCompleted(String requesterUrl, String responseMessage) {
        int code;
        DialogHelper dialogHelper;

        AppUtils.logDebug("Network_success", requesterUrl + " " + responseMessage);

        try {
            // Called first for every response, so the progress is hidden and fragments visible
            // even when parsing fails.
            dismissProgressDialog();
            if (requesterUrl.equals(playersUrl)) {
                parseLeaguesResponse(responseMessage);
            } else if (requesterUrl.startsWith("https://kbapi2.fantasyapp.example/kabaddi/team")) {
                // A body that does not parse is ignored without any message.
                CreateTeamParentResponseBean createTeamParentResponseBean = CreateTeamParentResponseBean.fromJson(responseMessage);
                if (createTeamParentResponseBean != null) {
                    // After a successful save the route depends on fromActivity: joined leagues go
                    // home, a league caller gets RESULT_OK, and anything else continues to the
                    // join confirmation.
                    if (createTeamParentResponseBean.code == 200) {
                        if (fromActivity.equals("JOINED_LEAGUE")) {
                            Intent intent = new Intent(this, MainActivity.class);
                            // Clears the task so home becomes the only screen; the toast is shown
                            // after starting it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("FROM", fromActivity);
                            startActivity(intent);
                            if (saveAction.equals("update_team")) {
                                dialogHelper = new DialogHelper();
                                dialogHelper.showToast(this, true, getResources().getString(R.string.team_updated_sussess));
                            } else {
                                dialogHelper = new DialogHelper();
                                dialogHelper.showToast(this, true, getResources().getString(R.string.team_created_sussess));
                                // New-team analytics read selectedMatch and the saved team number.
                                CleverTapEvents.trackTeamCreated("Kabaddi", "Classic",
                                        createTeamParentResponseBean.response.team.team_number,matchKey,clickSource,
                                        seasonKey,selectedMatch.match_name,selectedMatch.match_format,selectedMatch.season_name,
                                        selectedMatch.match_short_name,selectedMatch.category_name,selectedMatch.match_status,
                                        selectedMatch.venue_name,selectedMatch.feed_type,selectedMatch.match_key_feed);

                            }
                        } else if (fromActivity.equals("LEAGUE")) {
                            // Remembers the classic tab for the league screen before returning to
                            // it.
                            if (fantasyType.equals("1")) {
                                AppPreference.INSTANCE.setLeagueSelectedTab("CLASSIC");
                            }
                            if (saveAction.equals("update_team")) {
                                dialogHelper = new DialogHelper();
                                dialogHelper.showToast(this, true, getResources().getString(R.string.team_updated_sussess));
                            } else {
                                dialogHelper = new DialogHelper();
                                dialogHelper.showToast(this, true, getResources().getString(R.string.team_created_sussess));
                                CleverTapEvents.trackTeamCreated("Kabaddi", "Classic",
                                        createTeamParentResponseBean.response.team.team_number,matchKey,clickSource,seasonKey,
                                        selectedMatch.match_name,selectedMatch.match_format,selectedMatch.season_name,
                                        selectedMatch.match_short_name,selectedMatch.category_name,selectedMatch.match_status,
                                        selectedMatch.venue_name,selectedMatch.feed_type,selectedMatch.match_key_feed);

                            }


                            // The game map is prepared only when the saved team is team number 1,
                            // the same rule the confirmation route applies.
                            if (createTeamParentResponseBean.response != null && createTeamParentResponseBean.response.team != null) {
                                if (createTeamParentResponseBean.response.team.team_number.equals("1")) {
                                    CleverTapEvents.prepareGameMap("Kabaddi", fantasyType, matchKey);
                                }
                            }


                            // The league caller receives RESULT_OK and this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The confirmation screen gets just the newly saved team in
                            // user_team_list.
                            userTeams.clear();
                            if (createTeamParentResponseBean.response.team != null) {
                                userTeams.add(createTeamParentResponseBean.response.team);
                            }
                            // playing22List is rebuilt empty and filled only when the response
                            // carries a non-empty list.
                            playing22List = new ArrayList<>();
                            if (createTeamParentResponseBean.response.playing22List != null && createTeamParentResponseBean.response.playing22List.size() > 0) {
                                playing22List.addAll(createTeamParentResponseBean.response.playing22List);
                            }

                            // Carries the same extras as the league-preview route below; its
                            // result returns as request code 5005, which closes this screen.
                            Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
                            intent.putExtra("BONUS_CASH", bonusCash);
                            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                            intent.putExtra("AMOUNT", joiningAmount);
                            intent.putExtra("WINNING_AMOUNT", winAmount);
                            intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                            intent.putExtra("MATCH_KEY", matchKey);
                            intent.putExtra("SEASON_KEY", seasonKey);
                            intent.putExtra("FANTASY_TYPE", fantasyType);
                            intent.putExtra("LEAGUE_ID", leagueId);
                            intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                            intent.putExtra("SERVER_TIME", serverTime);
                            intent.putExtra("START_DATE_UNIX", startDateUnix);
                            intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                            intent.putExtra("MAX_PLAYER", maxPlayer);
                            intent.putExtra("FROM_ACTIVITY", fromActivity);
                            intent.putExtra("FROM", fromType);
                            intent.putExtra("TICKET_APPLIED", ticketApplied);
                            intent.putExtra("user_team_list", userTeams);
                            intent.putExtra("ticket_data", ticket);
                            intent.putExtra("PLAYING_22_LIST", playing22List);
                            intent.putExtra("is_child_match", false);
                            startActivityForResult(intent, 5005);

                            if (createTeamParentResponseBean.response != null && createTeamParentResponseBean.response.team != null) {
                                if (createTeamParentResponseBean.response.team.team_number.equals("1")) {
                                    CleverTapEvents.prepareGameMap("Kabaddi", fantasyType, matchKey);
                                }
                            }

                            // Tracked for every save that reaches the confirmation route, whether
                            // update or create.
                            CleverTapEvents.trackTeamCreated("Kabaddi", "Classic",
                                    createTeamParentResponseBean.response.team.team_number,matchKey,clickSource,
                                    seasonKey,selectedMatch.match_name,selectedMatch.match_format,selectedMatch.season_name,
                                    selectedMatch.match_short_name,selectedMatch.category_name,selectedMatch.match_status,
                                    selectedMatch.venue_name,selectedMatch.feed_type,selectedMatch.match_key_feed);
                        }

                    } else {
                        // Any non-200 code shows the server message and keeps the team on screen
                        // for another try.
                        dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false, createTeamParentResponseBean.message);
                    }
                }
            } else if (requesterUrl.equals("https://kbapi2.fantasyapp.example/kabaddi/league/preview")) {

                // Reached through hitLeaguePreviewAPI after add cash succeeds.
                LeaguePreviewParentResponseBean leaguePreviewParentResponseBean = LeaguePreviewParentResponseBean.fromJson(responseMessage);
                if (leaguePreviewParentResponseBean != null) {

                    code = leaguePreviewParentResponseBean.code;

                    if (code == 200) {
                        // user_teams replace the list; a missing or empty list leaves it empty.
                        userTeams.clear();
                        if (leaguePreviewParentResponseBean != null
                                && leaguePreviewParentResponseBean.response != null
                                && leaguePreviewParentResponseBean.response.user_teams != null
                                && leaguePreviewParentResponseBean.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreviewParentResponseBean.response.user_teams);
                        }

                        // Bonus falls back to "0" when the balance or its bonus is absent.
                        if (leaguePreviewParentResponseBean.response.user_balance != null && leaguePreviewParentResponseBean.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewParentResponseBean.response.user_balance.bonus;
                        } else {
                            bonusCash = "0";
                        }

                            /*--------- General Data --------*/
                        if (leaguePreviewParentResponseBean != null && leaguePreviewParentResponseBean.response != null &&
                                leaguePreviewParentResponseBean.response.league != null) {
                            // League fields replace the values from the intent, matchKey included;
                            // without a league object only winAmount is set, to "0".
                            bonusApplicable = leaguePreviewParentResponseBean.response.league.bonus_applicable;
                            bonusPercentage = leaguePreviewParentResponseBean.response.league.bonus_percent;
                            joiningAmount = leaguePreviewParentResponseBean.response.league.joining_amount;
                            maxPlayer = leaguePreviewParentResponseBean.response.league.max_players;
                            leagueId = leaguePreviewParentResponseBean.response.league.league_id;
                            matchKey = leaguePreviewParentResponseBean.response.league.match_key;
                            winAmount = leaguePreviewParentResponseBean.response.league.win_amount;
                        } else {
                            winAmount = "0";
                        }

                        // The ticket returned by the preview replaces the one from the intent.
                        ticketApplied = leaguePreviewParentResponseBean.response.ticket_applied;
                        ticket = leaguePreviewParentResponseBean.response.ticket;
                            /*-------------Playing 22----------*/
                        playing22List = new ArrayList<>();
                        if (leaguePreviewParentResponseBean.response.playing22List != null && leaguePreviewParentResponseBean.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewParentResponseBean.response.playing22List);
                        }

                        // Opens the confirmation screen with the refreshed league and balance
                        // values.
                        Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
                        intent.putExtra("BONUS_CASH", bonusCash);
                        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                        intent.putExtra("AMOUNT", joiningAmount);
                        intent.putExtra("WINNING_AMOUNT", winAmount);
                        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                        intent.putExtra("MATCH_KEY", matchKey);
                        intent.putExtra("SEASON_KEY", seasonKey);
                        intent.putExtra("FANTASY_TYPE", fantasyType);
                        intent.putExtra("LEAGUE_ID", leagueId);
                        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                        intent.putExtra("SERVER_TIME", serverTime);
                        intent.putExtra("START_DATE_UNIX", startDateUnix);
                        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                        intent.putExtra("MAX_PLAYER", maxPlayer);
                        intent.putExtra("FROM_ACTIVITY", fromActivity);
                        intent.putExtra("FROM", fromType);
                        intent.putExtra("TICKET_APPLIED", ticketApplied);
                        intent.putExtra("user_team_list", userTeams);
                        intent.putExtra("ticket_data", ticket);
                        intent.putExtra("PLAYING_22_LIST", playing22List);
                        intent.putExtra("is_child_match", false);
                        startActivityForResult(intent, 5005);

                    } else if (code == 402) {
                        // For 402 the required amount is rounded up to a whole number for add
                        // cash, so "12.3" becomes 13; joiningAmount must also parse as a float.
                        float amountRequired = Float.parseFloat(joiningAmount);
                        int joinAmount = (int) Math.ceil(Float.parseFloat(leaguePreviewParentResponseBean.response.required_amount.amount));
                        addCashIntent(joinAmount);
                    } else if (code == 412) {
                        //For less balance user
                        Dialog dialog = createDialog("",
                                leaguePreviewParentResponseBean.response.deposit_required,
                                true, leaguePreviewParentResponseBean.message);
                        // For 412 an add-cash dialog shows the server message and offers
                        // deposit_required.
                        dialog.show();
                    } else {
                        // Other codes show the server message.
                        dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false, leaguePreviewParentResponseBean.message);
                    }

                } else {
                    // A body that does not parse gets the generic error.
                    dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));

                }
            } else if (requesterUrl.equals(matchInfoUrl)) {
                // Match info refreshes the start time and the application-wide server timestamp,
                // then rebuilds the countdown.
                MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(responseMessage);
                if (matchCloseResponseBean != null) {
                    // If these parses throw, the catch below runs before the cancel, so the old
                    // timer keeps going.
                    startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                    // Cancelled and cleared first so the old timer stops before updateTimer
                    // decides whether to start another.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateTimer();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failed request hides the progress; only a match-info failure has further handling.
     */
    @Override
    public void onNetworkCallError(String requesterUrl, String errorMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requesterUrl + " " + errorMessage);
        // One retry is allowed. The first failure clears matchInfoRetryFlag and calls
        // fetchMatchInfo again. A second failure shows the match as closed.
        if(requesterUrl.equals(matchInfoUrl))
        {
            if(matchInfoRetryFlag.equals("1"))
            {
                matchInfoRetryFlag = "";
                fetchMatchInfo();
            }
            else
            {
                // No method in this class sets the flag back to "1", so each screen instance
                // retries match info once.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMatchClosedDialog(this);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Handles only code 1000 from the storage request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // An empty result array, as Android delivers when the request is interrupted, counts
            // as denied; otherwise every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                shareTeamScreenshot();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(KabaddiCreateTeamActivity.this, storagePermissions[0])) {
                // Denied, but the system still allows asking: explain and offer to ask again.
                AlertDialog.Builder alertDilaog = new AlertDialog.Builder(KabaddiCreateTeamActivity.this);
                alertDilaog.setTitle(getResources().getString(R.string.need_permission));
                alertDilaog.setMessage(getResources().getString(R.string.need_storage_permission));
                alertDilaog.setPositiveButton(getResources().getString(R.string.grant), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    //Request for permission
                    ActivityCompat.requestPermissions(KabaddiCreateTeamActivity.this, storagePermissions, 1000);
                });
                alertDilaog.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                    dialogInterface.cancel();
                });
                alertDilaog.show();
            } else {
                // Denied with no rationale due, as after the user chose not to be asked again, so
                // only a toast is shown.
                Toast.makeText(KabaddiCreateTeamActivity.this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Takes the players response body despite the parameter name. A non-200 code shows the message
     * and stops. Otherwise it sets the announcement, match, timer and team tags, splits players by
     * role, marks saved picks for EDIT and CLONE, and shows the player picker; an exception stops
     * the parse part way and the picker is not shown.
     */
    public final void parseLeaguesResponse(String requesterUrl) {
        CreateTeamResponseBean createTeamResponseBean = CreateTeamResponseBean.fromJson(requesterUrl);
        if (createTeamResponseBean != null) {
            try {

                if (createTeamResponseBean.code != 200) {

                    Toast.makeText(this, createTeamResponseBean.message, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (createTeamResponseBean.response != null) {
                    // No announcement hides the banner; one shows its message.
                    if (createTeamResponseBean.response.announcement == null) {
                        announcementLayout.setVisibility(View.GONE);
                    } else {
                        announcementLayout.setVisibility(View.VISIBLE);
                        announcementView.setText(createTeamResponseBean.response.announcement.message);
                    }

                }

                // response is dereferenced here without a null check, so a 200 body must carry a
                // response.
                if (createTeamResponseBean.response.match != null) {

                    selectedMatch = createTeamResponseBean.response.match;
                    CleverTapEvents.trackTeamCreationInitiated("Kabaddi", "Classic",
                            teamNumber,matchKey,clickSource,seasonKey,selectedMatch.match_name,
                            selectedMatch.match_format,selectedMatch.season_name,
                            selectedMatch.match_short_name,selectedMatch.category_name,selectedMatch.match_status,
                            selectedMatch.venue_name,selectedMatch.feed_type,selectedMatch.match_key_feed);

                    showPlaying22 = createTeamResponseBean.response.match.show_playing22;

                    BrareNoApplication application = (BrareNoApplication) getApplicationContext();
                    // The match's gender category goes to the application object.
                    application.setPlayerGender(createTeamResponseBean.response.match.gender_match_category);
                    startDateUnix = Integer.parseInt(createTeamResponseBean.response.match.start_date_unix);
                    serverTime = Integer.parseInt(createTeamResponseBean.server_timestamp);

                    // An empty or missing closing_ts is replaced by
                    // AppConstants.DEFAULT_CLOSING_TS, so the parse further down always gets a
                    // value.
                    if (createTeamResponseBean.response.match.closing_ts != null && !createTeamResponseBean.response.match.closing_ts.equals("")) {
                    } else {
                        createTeamResponseBean.response.match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    // Both flags use the same image path from file_path, and teamImagesUrl keeps
                    // it.
                    String team_a_url = teamImagesUrl = createTeamResponseBean.file_path.team_images;
                    Glide.with(this).load(team_a_url + createTeamResponseBean.response.match.team_a_flag)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(teamAFlag);
                    String team_b_url = createTeamResponseBean.file_path.team_images;
                    Glide.with(this).load(team_b_url + createTeamResponseBean.response.match.team_b_flag)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(teamBFlag);
                    // serverTime becomes the server timestamp plus closing_ts, so 1000 and 300
                    // give 1300, and that total starts the application timer.
                    serverTime += Long.parseLong(createTeamResponseBean.response.match.closing_ts);
                    ((BrareNoApplication) getApplication()).startTimer(serverTime);
                    // updateTimer uses startDateUnix and the application's serverTimeStamp, not
                    // the serverTime computed here.
                    updateTimer();
                }

                if (createTeamResponseBean.response != null) {

                    if (createTeamResponseBean.response.match != null) {
                        teamAShortName = createTeamResponseBean.response.match.team_a_short_name;
                        teamBShortName = createTeamResponseBean.response.match.team_b_short_name;
                    }


                    // These tags are what updateSelectedCounts compares each player's team
                    // against.
                    firstTeamCountView.setTag("" + createTeamResponseBean.response.match.team_a_short_name);
                    secondTeamCountView.setTag("" + createTeamResponseBean.response.match.team_b_short_name);

                    if (createTeamResponseBean.response.match != null) {
                        teamAShortCode = createTeamResponseBean.response.match.team_a_short_name;
                        teamBShortCode = createTeamResponseBean.response.match.team_b_short_name;
                    }

                    // All six lists are cleared so a repeated parse does not duplicate players.
                    defenders.clear();
                    raiders.clear();
                    allRounders.clear();
                    selectedRaiders.clear();
                    selectedDefenders.clear();
                    selectedAllRounders.clear();

                    // Roles match case-insensitively; each player joins its full role list whether
                    // or not it is picked.
                    for (int i = 0; i < createTeamResponseBean.response.players.size(); i++) {
                        if (createTeamResponseBean.response.players.get(i).player_playing_role.equalsIgnoreCase("defender")) {
                            if (fromType.equals("EDIT") || fromType.equals("CLONE")) {
                                for (int j = 0; j < playerList.size(); j++) {
                                    // Each saved player is looked up by key; a match marks the
                                    // player picked and turns a captain or vice_captain role into
                                    // the selection flags.
                                    if (playerList.get(j).getPlayer_key().equals(createTeamResponseBean.response.players.get(i).player_key)) {
                                        // for captains
                                        if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForViceCap = true;
                                        } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForCap = true;
                                        }

                                        // A picked player goes into both the selected and the full
                                        // role list.
                                        createTeamResponseBean.response.players.get(i).isSelected = true;
                                        selectedDefenders.add(createTeamResponseBean.response.players.get(i));
                                    }
                                }

                            }
                            defenders.add(createTeamResponseBean.response.players.get(i));
                        } else if (createTeamResponseBean.response.players.get(i).player_playing_role.equalsIgnoreCase("raider")) {
                            if (fromType.equals("EDIT") || fromType.equals("CLONE")) {
                                for (int j = 0; j < playerList.size(); j++) {
                                    if (playerList.get(j).getPlayer_key().equals(createTeamResponseBean.response.players.get(i).player_key)) {
                                        // for captains
                                        if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForViceCap = true;
                                        } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForCap = true;
                                        }

                                        createTeamResponseBean.response.players.get(i).isSelected = true;
                                        selectedRaiders.add(createTeamResponseBean.response.players.get(i));
                                    }
                                }

                            }
                            raiders.add(createTeamResponseBean.response.players.get(i));
                        } else if(createTeamResponseBean.response.players.get(i).player_playing_role.equalsIgnoreCase("allrounder")){
                            if (fromType.equals("EDIT") || fromType.equals("CLONE")) {
                                for (int j = 0; j < playerList.size(); j++) {
                                    if (playerList.get(j).getPlayer_key().equals(createTeamResponseBean.response.players.get(i).player_key)) {
                                        // for captains
                                        if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForViceCap = true;
                                        } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                            createTeamResponseBean.response.players.get(i).isSelectedForCap = true;
                                        }

                                        createTeamResponseBean.response.players.get(i).isSelected = true;
                                        selectedAllRounders.add(createTeamResponseBean.response.players.get(i));
                                    }
                                }

                            }
                            allRounders.add(createTeamResponseBean.response.players.get(i));

                        }
                    }
                    // The player picker becomes the first back-stack entry, which onBackPressed
                    // relies on.
                    showFragment(new KabaddiCreateTeamFragmentSample());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the header text from the seconds until start, start minus the application's server
     * timestamp: closed at 0 or below, a running countdown when AppUtils.isLessThanSixHours
     * accepts it, and otherwise today, tomorrow or a formatted date.
     */
    public final void updateTimer() {
        final BrareNoApplication application = ((BrareNoApplication) getApplication());
        // A start of 10000 against a server time of 9400 gives 600 seconds left.
        long unixTime = startDateUnix - application.serverTimeStamp;
        if (unixTime <= 0) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showMatchClosedDialog(this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(unixTime)) {
            // Seconds become milliseconds for the timer, ticking every second, so 600 gives 600000
            // ms.
            countDownTimer = new CountDownTimer(unixTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // Ticks come about a second apart, so a tick at, say, 5400 ms left falls in
                    // this window and triggers the refresh.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        // refresh match details shortly before the countdown ends
                        fetchMatchInfo();
                    }
                }

                @Override
                public void onFinish() {
                    // At zero the match is fetched again; its response rebuilds the timer and,
                    // with the start now passed, shows the closed state.
                    fetchMatchInfo();
                }
            };
            countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            // DateUtils.isToday takes milliseconds, hence the factor of 1000.
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, unixTime));
        }
    }


    /**
     * Captures the view with id top through its drawing cache, which is turned on just before
     * reading it.
     */
    public Bitmap captureTopView() {
        View v1 = findViewById(R.id.top);
        v1.setDrawingCacheEnabled(true);
        Bitmap bmp = v1.getDrawingCache();
        return bmp;
    }



    /**
     * Asks the server to preview joining the current league with no teams listed and the ticket
     * check on. matchKey, fantasyType and leagueId must be whole numbers, since parseInt throws
     * otherwise.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            // onNetworkCallCompleted matches this response by exactly this path.
            new ApiRequest("https://kbapi2.fantasyapp.example/kabaddi/league/preview", "post", this, this)
                    .execute(requestBean);

        } else {

            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);

        }
    }


    /**
     * Bottom sheet asking to discard the picks: close and cancel only dismiss it, while confirm
     * finishes the screen.
     */
    public void showDiscardSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_discard_team, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(KabaddiCreateTeamActivity.this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        // Confirm finishes without saving, and the picks are dropped with the activity.
        bottomSheetDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bottomSheetDialog.show();
    }
}
