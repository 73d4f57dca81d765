/*
 * Drives the basketball team-building screen. It fetches the match's player pool, splits it into
 * five playing-role lists, shows a player-picking fragment and then a captain fragment, and posts
 * the finished team to the server as a create or an update. initViews must run before
 * initVariables, because reading the intent already writes to views such as editButton and the
 * credit labels. Every network reply arrives in onNetworkCallCompleted, which tells replies apart
 * by endpoint and by the shared requestOption and requestType strings that each request method
 * sets before it fires. A countdown to match close and a screenshot-sharing flow run beside this
 * main path.
 */
package com.brareno.SportsType.BasketBall;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brareno.R;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateTeamRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.CreateTeamResponseBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.MyTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.github.guilhe.views.CircularProgressView;
import com.google.gson.JsonIOException;

import androidx.fragment.app.FragmentTransaction;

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
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements INetworkEvent so ApiRequest reports initiated, completed and error events back to
 * this activity. All three callbacks read the same requestOption and requestType fields, so each
 * request method must set them before it calls execute.
 */
public class BasketBallCreateTeamActivity extends BaseActivity implements INetworkEvent {
    /**
     * Number of players a classic team needs. It is static, so a change affects every instance. It
     * drives the 'n/8' count label, the Next check in onClick and the button reset in
     * onBackPressed. updateCreditProgress also branches on literal counts 5 to 8.
     */
    public static int maxPlayerCount = 8;
    /**
     * Replaced by a new instance each time onClick opens the captain step. onBackPressed removes
     * whichever instance this field holds when the user returns to the picking fragment.
     */
    public BasketBallSelectCaptainFragment captainFragment;

    public Ticket ticket;
    public int ticketApplied;
    /**
     * The players currently picked. This activity only creates and reads the list. Its size gates
     * the Next button and the back handling, and collectAndSubmitTeam reads each entry's key and
     * captain flags from it.
     */
    public ArrayList<MatchPlayers> selectedPlayers;
    /**
     * Full pool for each playing role, filled by parseLeaguesResponse from match_players. Each
     * pool is cleared before it is filled, so a repeated player-list reply does not duplicate
     * entries.
     */
    public ArrayList<MatchPlayers> centerPlayers;
    public ArrayList<MatchPlayers> powerForwardPlayers;
    public ArrayList<MatchPlayers> smallForwardPlayers;
    public ArrayList<MatchPlayers> shootingGuardPlayers;
    public ArrayList<MatchPlayers> pointGuardPlayers;

    /**
     * Saved players taken from the intent in EDIT, CLONE and PREVIEW modes. parseLeaguesResponse
     * matches them by player key to pre-select players. handleBackOrEdit passes them on when
     * PREVIEW relaunches this screen as EDIT.
     */
    public ArrayList<Players> playerList;
    public String teamNumber;

    /**
     * Starts empty. Outside EDIT and CLONE it is replaced by the USER_TEAM extra. parsePlayers
     * appends the saved team to it, and the confirmation screen receives it as user_team_list.
     */
    public ArrayList<UserTeamKF> userTeams;

    /**
     * Copied from the intent in initVariables. Apart from the keys and names, these values are
     * only forwarded unchanged to the confirmation screen after a new team is saved.
     */
    public String amount, leagueId, bonusApplicable, seasonKey, matchKey, teamAShortName, teamBShortName, matchShortName, maxPlayer;
    public String bonusPercentage, showPlaying22, fromActivity, fromMode, fantasyType, teamAShortCode, teamBShortCode;
    public String multipleLeague = "";

    /**
     * Both values are in seconds. startDateUnix is the match start. serverTime is the server
     * timestamp plus the closing offset from parseLeaguesResponse; it is only forwarded as
     * SERVER_TIME and handed to the application timer.
     */
    public long startDateUnix, serverTime;
    public SelectedMatch selectedMatch;
    public TextView remainingTimeView;
    public TextView matchShortNameView, captainNameView, viceCaptainNameView, teamACountView, teamBCountView, maxPlayerView, totalPlayerView, playerCreditView;
    public Button nextButton;
    public LinearLayout bottomLayout, createTeamHeader, captainHeader, teamPreviewHeader;
    public ImageView teamAFlagView, teamBFlagView, editButton;
    public String teamImagesPath;
    /**
     * Created only when the match starts within the window that AppUtils.isLessThanSixHours
     * accepts. It is cancelled before a replacement starts and again in onDestroy, so at most one
     * timer ticks.
     */
    public CountDownTimer countDownTimer;
    /**
     * The value '1' allows exactly one automatic retry of a failed match_close_info request.
     * onNetworkCallError clears it on the first failure, and nothing sets it back.
     */
    public String retryFlag = "1";
    public CircularProgressView teamProgressView, creditsProgressView;
    public String clickSource = "", navigationSource = "";
    /**
     * Read from the is_need_to_hide_edit extra. shareScreenshot consults it so the edit icon
     * returns to the same state after the capture.
     */
    public boolean hideEdit = false;

    /**
     * Names the last POST option: create_team, update_team or match_close_info.
     * onNetworkCallCompleted and onNetworkCallError use it to route replies that do not come from
     * matchUrl. It also chooses between the updated and created toasts.
     */
    public String requestOption = "";
    public Dialog progressDialog;
    /**
     * Set to create_team by submitTeam and to team_detail by requestTeamDetail.
     * onNetworkCallInitiated shows the blocking progress dialog only when the value starts with
     * create_team.
     */
    public String requestType = "";
    public File screenshotFile;
    /**
     * GET address for the player list, built in initVariables from the season and match keys.
     * onNetworkCallCompleted recognises the player-list reply by string equality with this value,
     * so it must not change while that request is out.
     */
    public String matchUrl;

    /**
     * Set by previewTeam from whether both captain labels are filled. onBackPressed uses it to
     * restore the Next button's selected state when the user returns to the captain step.
     */
    public boolean previewEnabled;


    public RelativeLayout announcementLayout;
    public TextView announcementView;

    public ImageView backButton, shareButton;

    public LinearLayout progressLayout;
    public FrameLayout fragmentContainer;


    public ArrayList<MatchPlayers> selectedCenters, selectedPowerForwards, selectedSmallForwards, selectedShootingGuards,
            selectedPointGuards;

    /**
     * Segment sizes for teamProgressView: sixteen entries. Eight 10-unit slots at even indexes,
     * one per allowed pick, alternate with 2-unit gaps, and a 0.3 tail sits at odd index 15.
     * updateCreditProgress colours segments by index parity, so adding a player slot means adding
     * a weight pair.
     */
    public final List<Float> chartWeights = new ArrayList<Float>() {{
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(0.3f);
    }};

    ArrayList<Float> chartWeightsfootball = new ArrayList<Float>() {{
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(1f);
        add(10f);
        add(0.5f);
    }};

    /**
     * Static bridges called from the anonymous share listener and the countdown timer. Each one
     * forwards to the matching instance method or field of the given activity.
     */
    public static void ensureStoragePermission(BasketBallCreateTeamActivity activity) {
        activity.checkStoragePermission();
    }

    public static TextView getRemainingTimeView(BasketBallCreateTeamActivity activity) {
        return activity.remainingTimeView;
    }

    public static void refreshMatchCloseInfo(BasketBallCreateTeamActivity activity) {
        activity.fetchMatchCloseInfo();
    }

    /**
     * In PREVIEW mode the edit icon restarts this activity in EDIT mode with the same players,
     * keys and team number. It then finishes the preview, so back does not return to it. In any
     * other mode it behaves like the back button.
     */
    public void handleBackOrEdit(String from) {
        if (fromMode.equals("PREVIEW")) {
            Intent i = new Intent(this, BasketBallCreateTeamActivity.class);
            i.putExtra("FROM", "EDIT");
            i.putExtra("FROM_ACTIVITY", fromActivity);
            i.putExtra("PLAYER_LIST", playerList);
            i.putExtra("SEASON_KEY", seasonKey);
            i.putExtra("MATCH_KEY", matchKey);
            i.putExtra("MATCH_SHORT_NAME", matchShortName);
            i.putExtra("FANTASY_TYPE", fantasyType);
            i.putExtra("TEAM_NUMBER", teamNumber);
            startActivity(i);
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * Swaps the loading spinner for the fragment container and adds the fragment on top. Both the
     * fragment's tag and its back-stack entry name are its class name. onClick finds the captain
     * fragment by that exact tag, and onBackPressed counts these entries, so the first fragment
     * added becomes entry one.
     */
    public final void showFragment(Fragment fragment) {
        progressLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container, fragment, "" + fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Checks only the first entry of storagePermissionsArray. If it is granted, the share starts
     * at once. If the user denied it before, a dialog explains why and its Grant button asks
     * again. Otherwise the request goes out directly. Every request uses code 1000, which
     * onRequestPermissionsResult matches to resume sharing.
     */
    public final void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, storagePermissionsArray[0]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissionsArray[0])) {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialog.setTitle(getResources().getString(R.string.need_permission));
                alertDialog.setMessage(getResources().getString(R.string.need_storage_permission));
                alertDialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(BasketBallCreateTeamActivity.this, storagePermissionsArray, 1000);
                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                alertDialog.show();
            } else {
                ActivityCompat.requestPermissions(BasketBallCreateTeamActivity.this, storagePermissionsArray, 1000);
            }
        } else {
            shareScreenshot();
        }
    }

    /**
     * Used by initVariables in every mode. The fetched player list is what parseLeaguesResponse
     * later splits by role.
     */
    public final void loadTeamDetails() {
        requestTeamDetail();
    }

    /*---------------------create or update the team on the server---------*/
    public final void submitTeam(String capId, String viceCapId, String playerIds) {
        // Offline, it shows the generic error and sends nothing. requestType is set before execute
        // so that onNetworkCallInitiated shows the blocking dialog. EDIT sends update_team
        // together with the stored teamNumber, so the server changes that team. Every other mode,
        // CLONE included, sends create_team.
        if (NetworkUtils.isNetworkAvailable(BasketBallCreateTeamActivity.this)) {
            CreateTeamRequestBean createTeamRequestBean = new CreateTeamRequestBean();
            requestType = "create_team";
            if (fromMode.equals("EDIT")) {
                requestOption = "update_team";
                createTeamRequestBean.option = "update_team";
                createTeamRequestBean.team_number = teamNumber;
            } else {
                requestOption = "create_team";
                createTeamRequestBean.option = "create_team";
            }
            createTeamRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            createTeamRequestBean.captain = capId;
            createTeamRequestBean.vice_captain = viceCapId;
            createTeamRequestBean.players = playerIds;
            // Always sent as '1', the fantasy type that the LEAGUE reply branch maps to the
            // CLASSIC tab and that the count and credit checks here apply to.
            createTeamRequestBean.fantasy_type = "1";
            createTeamRequestBean.match_key = matchKey;

            // Same endpoint as fetchMatchCloseInfo. Because both requests POST here, their replies
            // are told apart by requestOption rather than by endpoint.
            ApiRequest apiRequest = new ApiRequest("https://api.sportsapp.example/basketball/match", "post", this, BasketBallCreateTeamActivity.this);
            apiRequest.execute(createTeamRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(BasketBallCreateTeamActivity.this);
        }
    }

    public final void fetchMatchCloseInfo() {
        // Asks for the match start time and the server clock. The reply restarts the countdown in
        // onNetworkCallCompleted, and a failure is retried once through retryFlag in
        // onNetworkCallError.
        if (NetworkUtils.isNetworkAvailable(BasketBallCreateTeamActivity.this)) {
            LeaguePreviewRequestBean leaguePreviewRequestBean = new LeaguePreviewRequestBean();
            leaguePreviewRequestBean.option = "match_close_info";
            requestOption = "match_close_info";
            leaguePreviewRequestBean.match_key = matchKey;
            leaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://api.sportsapp.example/basketball/match", "post", this, BasketBallCreateTeamActivity.this);
            apiRequest.execute(leaguePreviewRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(BasketBallCreateTeamActivity.this);
        }
    }

    public final void requestTeamDetail() {
        // Sends a GET to matchUrl with an empty bean, and the reply is matched back by endpoint
        // equality. Offline, both the spinner and the container are hidden, so only the error
        // dialog is left on screen.
        if (NetworkUtils.isNetworkAvailable(BasketBallCreateTeamActivity.this)) {
            DashBoardHomeRequestBean requestBean = new DashBoardHomeRequestBean();
            requestType = "team_detail";
            ApiRequest apiRequest = new ApiRequest(matchUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            progressLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            new DialogHelper().showSomethingWentWrong(BasketBallCreateTeamActivity.this);
        }
    }

    /**
     * Builds one Players object for each key of playerObj, where each key is a player id mapped to
     * that player's fields. A player missing any required field throws inside the try and is
     * skipped, so the list can be shorter than the key set. is_playing is optional and defaults to
     * an empty string. The finished list goes onto userTeamKF, which is then appended to
     * userTeams.
     */
    public final void parsePlayers(JSONObject playerObj, Iterator keys, UserTeamKF userTeamKF) {
        ArrayList<Players> players = new ArrayList<>();
        while (keys.hasNext()) {
            try {
                Players myPlayers = new Players();
                String playerId = (String) keys.next();
                JSONObject jsonObject = (JSONObject) playerObj.get(playerId);
                String fantasyType = jsonObject.getString("fantasy_type");
                String teamNumberValue = jsonObject.getString("team_number");
                String playerKey = jsonObject.getString("player_key");
                String palyerPlayingRole = jsonObject.getString("player_playing_role");
                String playerType = jsonObject.getString("player_type");
                String playerRole = jsonObject.getString("player_role");
                String socres = jsonObject.getString("scores");
                String playerName = jsonObject.getString("player_name");
                String teamKey = jsonObject.getString("team_key");
                String points = jsonObject.getString("points");
                String copatainPoints = jsonObject.getString("credits");
                String playerImage = jsonObject.getString("player_photo");
                String isPlaying22 = "";
                if (jsonObject.has("is_playing")) {
                    isPlaying22 = jsonObject.getString("is_playing");
                }
                myPlayers.setFantasy_type(fantasyType);
                myPlayers.setTeam_number(teamNumberValue);
                myPlayers.setPlayer_key(playerKey);
                myPlayers.setPlayer_playing_role(palyerPlayingRole);
                myPlayers.setPlayer_type(playerType);
                myPlayers.setPlayer_role(playerRole);
                myPlayers.setScores(socres);
                myPlayers.setPlayer_name(playerName);
                myPlayers.setTeam_key(teamKey);
                myPlayers.setPoints(points);
                myPlayers.setCredits(copatainPoints);
                myPlayers.setPlayer_Image(playerImage);
                myPlayers.setIs_playing(isPlaying22);
                players.add(myPlayers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        userTeamKF.setPlayersList(players);
        userTeams.add(userTeamKF);
    }

    /**
     * Reads response.user_team from the save reply, records it through parsePlayers and returns
     * its team_number. Any parse failure, including a missing key, ends in the catch, and the
     * method then returns '1'.
     */
    public final String parseUserTeam(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("response");
            jsonObject = jsonObject.getJSONObject("user_team");
            if (jsonObject != null) {

                UserTeamKF userTeamKF = new UserTeamKF();
                userTeamKF.setFantasy_type(jsonObject.getString("fantasy_type"));
                userTeamKF.setTeam_number(jsonObject.getString("team_number"));
                userTeamKF.setMy_team_number(jsonObject.getString("my_team_number"));
                JSONObject playerObj = jsonObject.getJSONObject("players");
                parsePlayers(playerObj, playerObj.keys(), userTeamKF);
                return jsonObject.getString("team_number");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "1";
    }


    /*----------------Collect all Players Data-----------*/
    public final void collectAndSubmitTeam() {
        // Joins the picked players' keys with commas in list order; for example, keys a, b and c
        // give 'a,b,c'. The captain test runs before the vice-captain test, so a player carrying
        // both flags counts only as captain. If nobody is flagged, both ids are sent as empty
        // strings.
        String playerId;
        String capId = "";
        String viceCapId = "";
        String playerIds = "";

        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (playerIds.equals("")) {
                playerId = selectedPlayers.get(i).player_key;
                playerIds = playerId;
            } else {
                playerId = selectedPlayers.get(i).player_key;
                playerIds = playerIds + "," + playerId;
            }

            if (selectedPlayers.get(i).isSelectedForCap) {
                capId = selectedPlayers.get(i).player_key;
            } else if (selectedPlayers.get(i).isSelectedForViceCap) {
                viceCapId = selectedPlayers.get(i).player_key;
            }
        }

        submitTeam(capId, viceCapId, playerIds);
    }

    /*----------------collect players data and redirect to team preview activity----------*/
    public void previewTeam() {
        // The navigation source is set first, even when nothing is picked. The captain labels read
        // '---' until setCaptainNames fills them, so previewEnabled is true only when both a
        // captain and a vice-captain are chosen. The preview screen receives the picked players,
        // not playerList.
        navigationSource = "Preview_CVC";

        if (selectedPlayers != null && selectedPlayers.size() > 0) {
            if (!captainNameView.getText().toString().equals("---") && !viceCaptainNameView.getText().toString().equals("---")) {
                previewEnabled = true;
            } else {
                previewEnabled = false;
            }
            Intent i = new Intent(this, BasketBallTeamPreviewActivity.class);
            i.putExtra("PLAYER_LIST", selectedPlayers);
            i.putExtra("SEASON_KEY", seasonKey);
            i.putExtra("MATCH_KEY", matchKey);
            i.putExtra("MATCH_SHORT_NAME", matchShortName);
            i.putExtra("FANTASY_TYPE", fantasyType);
            i.putExtra("TEAM_NUMBER", teamNumber);
            i.putExtra("FROM", "CREATE_PREVIEW");
            startActivity(i);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void initVariables() {
        // Every list is created before the intent is read, so later code can clear or add without
        // null checks. The PLAYER_LIST and USER_TEAM extras may then replace playerList and
        // userTeams.
        captainFragment = new BasketBallSelectCaptainFragment();
        selectedPlayers = new ArrayList<>();
        centerPlayers = new ArrayList<>();
        powerForwardPlayers = new ArrayList<>();
        smallForwardPlayers = new ArrayList<>();
        shootingGuardPlayers = new ArrayList<>();
        pointGuardPlayers = new ArrayList<>();

        playerList = new ArrayList<>();
        selectedCenters = new ArrayList<>();
        selectedPowerForwards = new ArrayList<>();
        selectedSmallForwards = new ArrayList<>();
        selectedShootingGuards = new ArrayList<>();
        selectedPointGuards = new ArrayList<>();
        userTeams = new ArrayList<>();

        Intent i = getIntent();

        if (i != null) {
            String sportId = i.getStringExtra("sport_type");
            seasonKey = i.getStringExtra("SEASON_KEY");

            clickSource = i.getStringExtra("click from");
            matchKey = i.getStringExtra("MATCH_KEY");
            // The query carries option=match_players with both keys. The URL must be built before
            // loadTeamDetails runs, because that call sends it.
            matchUrl = "https://api.sportsapp.example/basketball/match" + "?option=match_players&season_key=" + seasonKey
                    + "&match_key=" + matchKey;
            matchShortName = i.getStringExtra("MATCH_SHORT_NAME");

            fantasyType = i.getStringExtra("FANTASY_TYPE");
            multipleLeague = i.getStringExtra("MULTIPLE_LEAGUE");

            hideEdit = i.getBooleanExtra("is_need_to_hide_edit", false);

            // Runs against editButton, which initViews must already have found.
            if (hideEdit) {
                editButton.setVisibility(View.GONE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }

            // Only fantasy type '1' gets the 100-credit budget, the max-player label, the zeroed
            // progress rings and the '0/8' count. Other types leave these views as the layout
            // defines them.
            if (fantasyType.equals("1")) {
                playerCreditView.setText("100");
                maxPlayerView.setText(getResources().getString(R.string.max_5_player));

                teamProgressView.setMax(97);
                creditsProgressView.setMax(100);

                updateCreditProgress(0, 100);
                setTeamCountText("0/" + maxPlayerCount);
            }

            setMatchTitle(matchShortName);

            fromActivity = i.getStringExtra("FROM_ACTIVITY");
            // Required: it is compared with equals right below, and submitTeam and
            // parseLeaguesResponse read it again later.
            fromMode = i.getStringExtra("FROM");

            // EDIT and CLONE read the saved players and team number, PREVIEW too when it has them,
            // for its edit relaunch. Other modes read the league, ticket and amount extras. USER_TEAM
            // replaces the empty list created above with whatever the intent carries.
            if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                playerList = (ArrayList<Players>) i.getSerializableExtra("PLAYER_LIST");
                teamNumber = i.getStringExtra("TEAM_NUMBER");

                if (fromMode.equals("EDIT")) {
                } else if (fromMode.equals("CLONE")) {
                }
                // playerList is set before the request goes out, because parseLeaguesResponse uses
                // it to pre-select the saved players.
                loadTeamDetails();
            } else {
                if (fromMode.equals("PREVIEW") && i.hasExtra("PLAYER_LIST")) {
                    playerList = (ArrayList<Players>) i.getSerializableExtra("PLAYER_LIST");
                    teamNumber = i.getStringExtra("TEAM_NUMBER");
                }
                // The extras below are read after the player request has been issued. They are
                // only used when a save reply is handled.
                loadTeamDetails();
                ticketApplied = i.getIntExtra("TICKET_APPLIED", 0);
                ticket = (Ticket) i.getSerializableExtra("ticket_data");
                amount = i.getStringExtra("AMOUNT");
                leagueId = i.getStringExtra("LEAGUE_ID");
                bonusApplicable = i.getStringExtra("BONUS_APPLICABLE");
                bonusPercentage = i.getStringExtra("BONUS_PERCENTAGE");
                maxPlayer = i.getStringExtra("MAX_PLAYER");

                // Replaces the list created above. getSerializableExtra returns null when the
                // extra is absent, and the field then becomes null.
                userTeams = (ArrayList<UserTeamKF>) i.getSerializableExtra("USER_TEAM");

            }
        }
    }

    @Override
    public void initViews() {
        // Records a screen-view analytics event once each time the views are set up.
        CleverTapEvents.trackEvent("View Team Creation Basketball");
        MatchPlayers footballPlayers = new MatchPlayers();
        MatchPlayers basketBallPlayers = new MatchPlayers();

        // Stays hidden until startCountdown or the close-info error path shows a time or a closed
        // notice.
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        remainingTimeView.setVisibility(View.GONE);
        matchShortNameView = findViewById(R.id.tv_match_short_name);

        teamACountView = findViewById(R.id.tv_team_first_count);
        teamBCountView = findViewById(R.id.tv_team_second_count);
        totalPlayerView = findViewById(R.id.tv_total_player);

        nextButton = findViewById(R.id.btn_next);

        // Clicks go to this activity's onClick, which dispatches by view id.
        remainingTimeView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        bottomLayout = findViewById(R.id.ll_bottom);
        playerCreditView = findViewById(R.id.tv_player_credit);
        TextView teamNameView = (TextView) findViewById(R.id.tv_team_name);
        TextView userNameView = (TextView) findViewById(R.id.tv_user_name);
        findViewById(R.id.btn_preview).setOnClickListener(this);


        teamAFlagView = findViewById(R.id.iv_team_a_flag);
        createTeamHeader = findViewById(R.id.ll_header_create_team);
        captainHeader = findViewById(R.id.ll_header_captain);
        teamPreviewHeader = findViewById(R.id.ll_header_team_preview);
        teamBFlagView = findViewById(R.id.iv_team_b_flag);

        // The screen opens on the create-team header. onClick and onBackPressed later switch
        // between this header, the captain header and the preview header.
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
        announcementLayout = findViewById(R.id.announcement);
        announcementView = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);

        shareButton = findViewById(R.id.iv_share);

        // The spinner stays visible until showFragment or dismissProgressDialog swaps it for the
        // fragment container.
        progressLayout = findViewById(R.id.ll_progress);
        fragmentContainer = findViewById(R.id.container);
        progressLayout.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        // Sharing always goes through the permission check, which starts the capture only once
        // storage access is granted.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureStoragePermission(BasketBallCreateTeamActivity.this);
            }
        });

        teamProgressView = findViewById(R.id.team_progress);
        creditsProgressView = findViewById(R.id.credits_progress);
        maxPlayerView = findViewById(R.id.tv_team_max_player);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 5010 and 5011 pass the child screen's cancel or success back to this screen's
        // caller. Code 5005, used for the confirmation screen opened after a save, and code 5007
        // report success only to league-preview or ticket callers. In every one of these cases
        // this screen finishes.
        switch (requestCode) {
            case 5010:
            case 5011:
                if (resultCode == RESULT_CANCELED) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK);

                }
                finish();
                break;
            case 5005:
            case 5007:

                if (fromActivity.equals("activity_league_preview") || fromActivity.equals("TICKET_ACTIVITY")) {
                    setResult(RESULT_OK);
                }
                finish();
                break;


        }

    }

    @Override
    public void onBackPressed() {

        // With a full classic team, the Next button is relabelled and selected again before the
        // step changes, so it is usable on the picking step.
        if (selectedPlayers.size() == maxPlayerCount && fantasyType.equals("1")) {
            nextButton.setText(getResources().getString(R.string.next));
            nextButton.setSelected(true);

        }


        // One back-stack entry means only the picking fragment is showing, so back leaves the
        // activity instead of emptying the container. With more entries the top step is popped,
        // unless navigationSource is FROM_MY_TEAM, in which case the screen closes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            if (navigationSource.equals("FROM_MY_TEAM")) {
                finish();
            } else {
                super.onBackPressed();
            }

            // The header and button state is then rebuilt to match the fragment the container
            // holds now.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

            if (fragment instanceof BasketBallCreateTeamFragmentSample) {
                // means user in create team fragment
                createTeamHeader.setVisibility(View.VISIBLE);
                captainHeader.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                teamPreviewHeader.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.next));

                // Resetting the tag to NEXT makes the next click validate the pick again. Removing
                // captainFragment lets onClick add a fresh instance.
                nextButton.setTag("NEXT");

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(captainFragment);
                fragmentTransaction.commit();
            } else if (fragment instanceof BasketBallSelectCaptainFragment) {
                bottomLayout.setVisibility(View.VISIBLE);
                teamPreviewHeader.setVisibility(View.GONE);
                captainHeader.setVisibility(View.VISIBLE);
                createTeamHeader.setVisibility(View.GONE);

                nextButton.setText(getResources().getString(R.string.next));

                // Restores the selected state that previewTeam last recorded for the captain step.
                if (previewEnabled) {
                    nextButton.setSelected(true);
                } else {
                    nextButton.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.btn_preview:
                previewTeam();
                break;
            case R.id.iv_back:
            case R.id.iv_back_button_ct:
            case R.id.iv_back_button_cvc:
                onBackPressed();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            // The Next button's tag chooses the action. NEXT validates the pick, requiring eight
            // players for fantasy type '1', and moves to the captain step. SAVE, set by
            // setCaptainNames once both roles are chosen, submits only while the button is
            // selected.
            case R.id.btn_next:
                if (nextButton.getTag().equals("NEXT")) {
                    if ((fantasyType.equals("1") && selectedPlayers.size() < maxPlayerCount)) {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.click_next_choosing8_player));
                    } else {
                        // The tag literal is the captain fragment's full class name, which is the
                        // tag showFragment assigns. If that fragment is already visible, a NEXT
                        // click means a role is still missing.
                        BasketBallSelectCaptainFragment sample = (BasketBallSelectCaptainFragment) getSupportFragmentManager()
                                .findFragmentByTag("com.brareno.SportsType.BasketBall.BasketBallSelectCaptainFragment");
                        if (sample == null || !sample.isVisible()) {
                            captainFragment = new BasketBallSelectCaptainFragment();
                            showFragment(captainFragment);
                            captainHeader.setVisibility(View.VISIBLE);
                            createTeamHeader.setVisibility(View.GONE);
                            teamPreviewHeader.setVisibility(View.GONE);
                            nextButton.setSelected(false);
                        } else {
                            if (nextButton.getTag().equals("NEXT")) {
                                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_cvc_both));
                            }
                        }

                    }
                } else {
                    if (nextButton.isSelected()) {
                        // SAVING TEAM
                        if (nextButton.getTag().equals("SAVE")) {
                            collectAndSubmitTeam();
                        }
                    }
                }
                break;

            case R.id.tv_wallet:
                // Opens the wallet with a marker saying it was reached from the header.
                Intent walletIntent = new Intent(this, WalletActivity.class);
                walletIntent.putExtra("FROM_GA", "from header");
                startActivity(walletIntent);
                break;

            case R.id.iv_edit:
                // The edit icon uses the same path as a PREVIEW relaunch; in other modes it acts
                // as back.
                handleBackOrEdit("FROM_MY_TEAM");
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout first, then views, then intent values. initVariables writes to editButton and to
        // the credit and progress views, which would still be null if the two calls were swapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_activity_create_team);

        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep updating the header and
        // sending close-info requests after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String endPoint, String response) {
        AppUtils.logDebug("Network_success", endPoint + " " + response);
        try {
            // Every reply first closes the dialog and reveals the fragment container.
            dismissProgressDialog();
            // There are three kinds of reply. The player list is recognised by its URL, the
            // close-info reply by requestOption, and anything else is treated as the create or
            // update reply.
            if (endPoint.equals(matchUrl)) {
                parseLeaguesResponse(response);
            } else if (requestOption.equals("match_close_info")) {
                MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(response);
                if (matchCloseInfoResponseBean != null) {
                    // Refreshes the start time and the application's server clock, both parsed as
                    // longs; a malformed number throws into the outer catch. The old timer is
                    // cancelled first, so startCountdown never leaves two timers running.
                    startDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startCountdown();
                }
            } else {
                MyTeamResponseBean teamResponseBean = MyTeamResponseBean.fromJson(response);
                if (teamResponseBean != null) {
                    // A status other than '200' shows the server's message and keeps the user on
                    // this screen.
                    if (teamResponseBean.status.equals("200")) {
                        // The caller reached from a joined league gets a fresh main screen with
                        // the task cleared, so back cannot reach this form. The toast wording
                        // depends on whether the request was update_team. Only new teams send the
                        // team-created event and turn off the basketball tutorial flag.
                        if (fromActivity.equals("JOINED_LEAGUE")) {
                            Intent i = new Intent(this, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("FROM", fromActivity);
                            startActivity(i);
                            if (requestOption.equals("update_team")) {
                                new DialogHelper().showToast(this, true,
                                        getResources().getString(R.string.team_updated_sussess));
                            } else {
                                new DialogHelper().showToast(this, true,
                                        getResources().getString(R.string.team_created_sussess));
                                CleverTapEvents.trackTeamCreated("BasketBall", "Classic",
                                        teamResponseBean.response.user_team.team_number,
                                        matchKey,
                                        clickSource, seasonKey, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);
                                AppPreference.INSTANCE.setNeedToShowBasketballTutorials(false);
                            }

                        } else if (fromActivity.equals("LEAGUE")) {
                            // Fantasy type '1' maps to CLASSIC, '2' to BATTING, and any other
                            // value to BOLLING.
                            if (fantasyType.equals("1")) {
                                AppPreference.INSTANCE.setLeagueSelectedTab("CLASSIC");
                            } else if (fantasyType.equals("2")) {
                                AppPreference.INSTANCE.setLeagueSelectedTab("BATTING");
                            } else {
                                AppPreference.INSTANCE.setLeagueSelectedTab("BOLLING");
                            }


                            if (requestOption.equals("update_team")) {
                                new DialogHelper().showToast(this, true,
                                        getResources().getString(R.string.team_updated_sussess));
                            } else {
                                // For a new team the server returns the players as a map. Its
                                // values become the team's player list before the team and match
                                // key are stored on the application object. Team number '1' also
                                // prepares the analytics game map.
                                UserTeamKF myTeam = teamResponseBean.response.user_team;
                                if (myTeam.team_number.equals("1")) {
                                    CleverTapEvents.prepareGameMap("BasketBall", fantasyType, matchKey);
                                }
                                ArrayList<Players> formattedPlayers = new ArrayList<>(myTeam.players.values());
                                myTeam.setPlayersList(formattedPlayers);
                                ((BrareNoApplication) getApplicationContext()).setUserTeam(myTeam);
                                ((BrareNoApplication) getApplicationContext()).setMatchKey(matchKey);

                                new DialogHelper().showToast(this, true,
                                        getResources().getString(R.string.team_created_sussess));
                                CleverTapEvents.trackTeamCreated("BasketBall", "Classic",
                                        teamResponseBean.response.user_team.team_number,
                                        matchKey,
                                        clickSource, seasonKey, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status,
                                        selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);
                                AppPreference.INSTANCE.setNeedToShowBasketballTutorials(false);
                            }

                            // The league caller receives RESULT_OK for both create and update, and
                            // this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Any other caller goes on to the confirmation screen. The saved team
                            // number is sent as a one-element USER_TEAM list, and the league,
                            // bonus, ticket and time values from initVariables pass through
                            // unchanged.
                            String teamNumberDisplay = parseUserTeam(response);
                            if (teamNumberDisplay.equals("1")) {
                                CleverTapEvents.prepareGameMap("BasketBall", fantasyType, matchKey);
                            }
                            CleverTapEvents.trackTeamCreated("BasketBall", "Classic",
                                    teamResponseBean.response.user_team.team_number,
                                    matchKey,
                                    clickSource, seasonKey, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status,
                                    selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);

                            ArrayList<String> teamNumberList = new ArrayList<>(1);
                            teamNumberList.add(teamNumberDisplay);

                            Intent i = new Intent(this, SportConfirmationActivityMultiTeam.class);
                            i.putExtra("USER_CREDIT", teamResponseBean.this_user.credits);
                            i.putExtra("sport_type", "5");
                            i.putExtra("TOTAL_CASH", teamResponseBean.this_user.total_cash);
                            i.putExtra("MATCH_SHORT_NAME", matchShortName);
                            i.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                            i.putExtra("AMOUNT", amount);
                            i.putExtra("MATCH_KEY", matchKey);
                            i.putExtra("SEASON_KEY", seasonKey);
                            i.putExtra("FANTASY_TYPE", fantasyType);
                            i.putExtra("LEAGUE_ID", leagueId);
                            i.putExtra("BONUS_APPLICABLE", bonusApplicable);
                            i.putExtra("SERVER_TIME", serverTime);
                            i.putExtra("START_DATE_UNIX", startDateUnix);
                            i.putExtra("USER_TEAM", teamNumberList);
                            i.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                            i.putExtra("MAX_PLAYER", maxPlayer);
                            i.putExtra("FROM_ACTIVITY", fromActivity);
                            i.putExtra("FROM", fromMode);
                            i.putExtra("TICKET_APPLIED", ticketApplied);
                            i.putExtra("user_team_list", userTeams);
                            i.putExtra("ticket_data", ticket);

                            // Request code 5005 is handled in onActivityResult, which closes this
                            // screen when the confirmation screen returns.
                            startActivityForResult(i, 5005);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, teamResponseBean.message);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String endPoint, String error) {
        // Errors from the player-list and save requests only close the dialog and log. Only the
        // close-info request gets follow-up handling.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", endPoint + " " + error);
        if (requestOption.equals("match_close_info")) {
            // Clearing requestOption keeps a failure that is not retried from leaving the
            // close-info route selected for the next reply. fetchMatchCloseInfo sets it again on
            // the retry.
            requestOption = "";
            // Two failures in a row give one retry and then the closed dialog with a closed notice
            // in the header. Any later failure goes straight to the dialog, because retryFlag
            // stays empty.
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchCloseInfo();
            } else {
                new DialogHelper().showMatchClosedDialog(this);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String endPoint) {
        // Only the team save blocks the screen with a dialog; the other requests rely on the
        // inline spinner or run silently.
        if (requestType.startsWith("create_team")) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same path as the hardware back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void saveScreenshot(Bitmap bitmap) {
        // Writes the bitmap as a full-quality PNG to screenshot.png in the external storage root,
        // replacing any earlier capture. On an IOException the field is cleared, and that null
        // tells shareScreenshot not to share.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    public void setCaptainNames(String captain, String vicecap) {

        // Shows the initials of each name, or '---' when the name is empty. previewTeam later
        // compares these labels with '---'.
        if (captain.equals("")) {
            captainNameView.setText("---");
        } else {
            captainNameView.setText(AppUtils.getInitials(captain));

        }
        if (vicecap.equals("")) {
            viceCaptainNameView.setText("---");
        } else {
            viceCaptainNameView.setText(AppUtils.getInitials(vicecap));
        }

        // With both roles filled, the button becomes selected and tagged SAVE, so the next Next
        // click submits. If either role is empty the tag goes back to NEXT.
        if (captain.equals("") || vicecap.equals("")) {
            nextButton.setSelected(false);
            nextButton.setTag("NEXT");
        } else {
            nextButton.setSelected(true);
            nextButton.setTag("SAVE");
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 comes from checkStoragePermission. Every returned entry must be
        // granted for the share to resume. After a denial, the rationale dialog is offered again
        // if the system still allows asking; otherwise a toast reports that the permission could
        // not be obtained.
        switch (requestCode) {
            case 1000: {
                // an empty result counts as not granted
                boolean permissionGranted = false;
                for (int grantResult : grantResults) {
                    permissionGranted = grantResult == PackageManager.PERMISSION_GRANTED;
                    if (!permissionGranted) break;
                }
                if (permissionGranted) {
                    shareScreenshot();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissionsArray[0])) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                        alertDialog.setTitle(getResources().getString(R.string.need_permission));
                        alertDialog.setMessage(getResources().getString(R.string.need_storage_permission));
                        alertDialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(BasketBallCreateTeamActivity.this, storagePermissionsArray, 1000);
                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    public final void dismissProgressDialog() {
        // Called on every reply and error, so it also shows the fragment container. Nulling the
        // field lets onNetworkCallInitiated create a fresh dialog next time.
        progressLayout.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /*-----------------update team count and credit stats--------*/
    public void updateTeamStats(ArrayList<MatchPlayers> playersList) {
        // Sums the credits and counts players per side by comparing team_short_name with the short
        // names that parseLeaguesResponse stored as tags on the two count views. A player matching
        // neither tag adds credits but no side count.
        float credits = 0;
        int teamACount = 0, teamBCount = 0;
        for (int i = 0; i < playersList.size(); i++) {
            credits += Float.parseFloat(playersList.get(i).player_credits);
            if (playersList.get(i).team_short_name.equals(teamACountView.getTag().toString().trim())) {
                teamACount++;
            } else if (playersList.get(i).team_short_name.equals(teamBCountView.getTag().toString().trim())) {
                teamBCount++;
            }
        }

        teamACountView.setText("" + teamACount);
        teamBCountView.setText("" + teamBCount);
        if (fantasyType.equals("1")) {
            // The remaining budget is 100 minus the total; for example, picks worth 8.5, 9 and 10
            // leave 72.5. Exactly 100, meaning nothing was spent, prints '100' instead of the
            // float text '100.0'.
            credits = 100 - credits;
            if (credits == 100) {
                playerCreditView.setText("100");
            } else {
                playerCreditView.setText("" + (credits));
            }
            setTeamCountText(playersList.size() + "/" + maxPlayerCount);
            updateCreditProgress(playersList.size(), credits);
        }
    }

    public final void setTeamCountText(String text) {
        // Colours the '/max' part of the count. With maxPlayerCount 8, '3/8' colours indexes 1 to
        // 3, which is '/8'. The span length of 2 fits only a single-digit maximum, and text
        // without '/8' takes the branch that looks for '/11'.
        SpannableString spannableString = new SpannableString(text);
        if (text.contains("/" + maxPlayerCount)) {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)),
                    text.indexOf("/" + maxPlayerCount), text.indexOf("/" + maxPlayerCount) + 2, 0);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)),
                    text.indexOf("/11"), text.indexOf("/11") + 3, 0);
        }
        totalPlayerView.setText(spannableString);
    }

    public final void setMatchTitle(String text) {
        // Shrinks and colours the first 'vs'. For 'ABC vs XYZ' the spans cover indexes 4 to 6.
        // When 'vs' is absent, indexOf returns -1, setSpan throws, and the catch shows the plain
        // text.
        try {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new RelativeSizeSpan(0.9f), text.indexOf("vs"),
                    text.indexOf("vs") + 2, 0);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)),
                    text.indexOf("vs"), text.indexOf("vs") + 2, 0);

            matchShortNameView.setText(spannableString);
        } catch (Exception e) {
            matchShortNameView.setText(text);
        }
    }

    public final void updateCreditProgress(int count, float credits) {
        // Only a positive balance gets a colour. With up to four picks the ring is always green.
        // Zero or negative credits just set the progress value.
        if (0 < credits) {
            if (count <= 4) {
                creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
            } else if (count == 5) {
                if (credits > 29) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits < 17) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }

            } else if (count == 6) {
                if (credits > 17) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits < 8) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (count == 7) {
                if (credits > 8) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits < 8) {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgressView.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (count == 8) {
                creditsProgressView.setProgressColor(getResources().getColor(R.color.white));
            }
            creditsProgressView.setProgress(credits);
            creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            creditsProgressView.setProgress(credits);
            creditsProgressView.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (fantasyType.equals("1")) {

            // Copied to a final local so the anonymous list initialiser can read it. The counter a
            // tracks filled player slots. With count 3, even indexes 0, 2 and 4 turn green and 6
            // to 14 stay white. Every odd index, the 0.3 tail included, gets the separator blue.
            final int count1 = count;
            // even slots are player segments (green when filled), odd slots are separators
            teamProgressView.setProgress(chartWeights, new ArrayList<Integer>() {{

                int a = 1;
                for (int i = 0; i < chartWeights.size(); i++) {
                    if (i % 2 == 0) {
                        if (a <= count1) {
                            a++;
                            add(Color.rgb(60, 196, 66));
                        } else {

                            add(Color.rgb(255, 255, 255));
                        }
                    } else {
                        add(Color.rgb(47, 120, 190));
                    }
                }
            }});


        }


    }

    public final void startCountdown() {

        // Both values are in seconds, so remainTime is the number of seconds until the start. For
        // example, a start 3600 seconds after the server clock gives a 3,600,000 ms timer that
        // ticks every second.
        long remainTime = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        // A start time already reached or passed shows the closed dialog and a closed notice
        // instead of a timer.
        if (remainTime <= 0) {
            new DialogHelper().showMatchClosedDialog(this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else {

            if (AppUtils.isLessThanSixHours(remainTime)) {

                // The timer works in milliseconds, hence the multiplication by 1000. Each tick
                // reuses the same header view through the static bridge.
                countDownTimer = new CountDownTimer(remainTime * 1000, 1000) {
                    @Override
                    public void onTick(long milliSec) {
                        getRemainingTimeView(BasketBallCreateTeamActivity.this).setVisibility(View.VISIBLE);
                        getRemainingTimeView(BasketBallCreateTeamActivity.this).setText(AppUtils.formatCountdown(milliSec));

                        // re-check the closing info shortly before the countdown ends
                        if ((milliSec) >= 5000 && (milliSec) < 6000) {
                            refreshMatchCloseInfo(BasketBallCreateTeamActivity.this);
                        }

                    }

                    @Override
                    public void onFinish() {
                        // A final close-info request at zero. Its reply runs startCountdown again,
                        // which shows the closed state if the server clock has reached the start.
                        refreshMatchCloseInfo(BasketBallCreateTeamActivity.this);
                    }
                };
                countDownTimer.start();
            } else {
                // DateUtils.isToday expects milliseconds, so the seconds value is multiplied by
                // 1000 there, while the AppUtils helpers receive the raw seconds.
                if (DateUtils.isToday(startDateUnix * 1000)) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

                } else if (AppUtils.isTomorrow(startDateUnix)) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, remainTime));
                }
            }

        }
    }

    public final void parseLeaguesResponse(String response) {
        // Handles the player-list reply. A non-200 status only shows the server message, and the
        // container stays without a fragment.
        CreateTeamResponseBean createTeamResponseBean = CreateTeamResponseBean.fromJson(response);
        if (createTeamResponseBean != null) {
            try {
                if (!createTeamResponseBean.status.equals("200")) {
                    Toast.makeText(this, createTeamResponseBean.message, Toast.LENGTH_SHORT).show();
                } else {
                    if (createTeamResponseBean.response != null) {
                        // selectedMatch is kept because the save handlers later read its fields
                        // for the team-created analytics event.
                        selectedMatch = createTeamResponseBean.response.selected_match;
                        CleverTapEvents.trackTeamCreationInitiated("BasketBall", "Classic",
                                teamNumber,
                                matchKey,
                                clickSource, seasonKey, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status,
                                selectedMatch.venue_name, selectedMatch.match_key_feed, selectedMatch.feed_type);
                        if (createTeamResponseBean.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementView.setText(createTeamResponseBean.response.announcement.message);
                        }
                    }

                    if (createTeamResponseBean.response.selected_match != null) {
                        showPlaying22 = createTeamResponseBean.response.selected_match.show_playing22;
                        ((BrareNoApplication) getApplicationContext()).setPlayerGender(createTeamResponseBean.response.selected_match.gender_match_category);

                        // The start time and server clock are parsed as int seconds. serverTime is
                        // then pushed forward by closing_ts, which gets a default when the server
                        // sends none so that parseLong has a number to read.
                        startDateUnix = Integer.parseInt(createTeamResponseBean.response.selected_match.start_date_unix);
                        serverTime = Integer.parseInt(createTeamResponseBean.server_timestamp);

                        if (createTeamResponseBean.response.selected_match.closing_ts == null || createTeamResponseBean.response.selected_match.closing_ts.equals("")) {
                            createTeamResponseBean.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                        }
                        // The flag URLs are the image path plus each team's flag file name, with a
                        // placeholder shown until they load.
                        teamImagesPath = createTeamResponseBean.file_path.team_images;
                        Glide.with(this)
                                .load(createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.selected_match.team_a_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate()
                                .into(teamAFlagView);

                        Glide.with(this)
                                .load(createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.selected_match.team_b_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate()
                                .into(teamBFlagView);
                        serverTime = serverTime + Long.parseLong(createTeamResponseBean.response.selected_match.closing_ts);
                        ((BrareNoApplication) getApplication()).startTimer(serverTime);
                        startCountdown();
                    }

                    if (createTeamResponseBean.response != null) {
                        teamAShortName = createTeamResponseBean.response.selected_match.team_a_short_name;
                        teamBShortName = createTeamResponseBean.response.selected_match.team_b_short_name;
                        // These tags are what updateTeamStats compares each player's
                        // team_short_name against.
                        teamACountView.setTag("" + createTeamResponseBean.response.selected_match.team_a_short_name);
                        teamBCountView.setTag("" + createTeamResponseBean.response.selected_match.team_b_short_name);
                        teamAShortCode = createTeamResponseBean.response.selected_match.team_a_short_name;
                        teamBShortCode = createTeamResponseBean.response.selected_match.team_b_short_name;

                        // The pools and the selected lists are cleared so that a repeated reply
                        // rebuilds them instead of appending.
                        centerPlayers.clear();
                        powerForwardPlayers.clear();
                        shootingGuardPlayers.clear();
                        smallForwardPlayers.clear();
                        pointGuardPlayers.clear();

                        selectedSmallForwards.clear();
                        selectedPowerForwards.clear();
                        selectedCenters.clear();
                        selectedShootingGuards.clear();
                        selectedPointGuards.clear();

                        // team_flags is read from the raw JSON. It maps a team key to a flag file
                        // name, which is appended to the image path.
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        JSONObject teamFlags = jsonObject.getJSONObject("team_flags");


                        // Each player is routed, by playing role compared ignoring case, into one
                        // of five pools; a role matching none of them leaves the player out of
                        // every pool. A team key missing from team_flags makes get throw, and the
                        // catch below then ends parsing before the fragment is shown.
                        for (int i = 0; i < createTeamResponseBean.response.match_players.size(); i++) {
                            if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("center")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images +
                                        teamFlags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                // In EDIT and CLONE the saved list is scanned by player key. A
                                // match restores the selection and any captain or vice-captain
                                // flag, and the player also goes into the matching selected list.
                                if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                                    for (int k = 0; k < playerList.size(); k++) {
                                        if (playerList.get(k).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {
                                            // A null role counts as a plain pick, and vice_captain
                                            // is tested before captain.
                                            if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            selectedCenters.add(createTeamResponseBean.response.match_players.get(i));
                                        }


                                    }
                                }
                                centerPlayers.add(createTeamResponseBean.response.match_players.get(i));

                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("powerForward")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images +
                                        teamFlags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                                    for (int k = 0; k < playerList.size(); k++) {
                                        if (playerList.get(k).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {
                                            if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }

                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            selectedPowerForwards.add(createTeamResponseBean.response.match_players.get(i));
                                        }
                                    }
                                }

                                powerForwardPlayers.add(createTeamResponseBean.response.match_players.get(i));

                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("shootingGuard")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images +
                                        teamFlags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                                    for (int k = 0; k < playerList.size(); k++) {
                                        if (playerList.get(k).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {
                                            if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            selectedShootingGuards.add(createTeamResponseBean.response.match_players.get(i));
                                        }
                                    }
                                }

                                shootingGuardPlayers.add(createTeamResponseBean.response.match_players.get(i));

                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("smallForward")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images +
                                        teamFlags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                                    for (int k = 0; k < playerList.size(); k++) {
                                        if (playerList.get(k).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {
                                            if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }

                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            selectedSmallForwards.add(createTeamResponseBean.response.match_players.get(i));
                                        }
                                    }
                                }
                                smallForwardPlayers.add(createTeamResponseBean.response.match_players.get(i));

                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("pointGuard")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images +
                                        teamFlags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                if (fromMode.equals("EDIT") || fromMode.equals("CLONE")) {
                                    for (int k = 0; k < playerList.size(); k++) {
                                        if (playerList.get(k).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {
                                            if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(k).getPlayer_role() != null && playerList.get(k).getPlayer_role().equals("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }

                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            selectedPointGuards.add(createTeamResponseBean.response.match_players.get(i));
                                        }
                                    }
                                }

                                pointGuardPlayers.add(createTeamResponseBean.response.match_players.get(i));

                            }
                        }

                        // The picking fragment is added only after every pool and selected list
                        // has been filled.
                        showFragment(new BasketBallCreateTeamFragmentSample());

                    }
                }
            } catch (JsonIOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only index 0 is checked, but the whole array is requested.
     */
    public String[] storagePermissionsArray = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    public Bitmap getTeamScreenshot() {

        // Turns on the drawing cache of the R.id.top view and returns its cached bitmap; the cache
        // is left enabled afterwards.
        View rootView = findViewById(R.id.top);
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public final void shareTeam() {

        // Wraps the screenshot in a content URI from a FileProvider whose authority is the package
        // name plus '.provider', which has to match the provider the app declares. The chooser
        // lists apps that accept an image with a subject and text.
        Uri uri = FileProvider.getUriForFile(BasketBallCreateTeamActivity.this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        String shareBody = "";

        shareBody = "Check out my team for " + matchShortName + ". Create your team on SportsApp. " + "Click here https://link.sportsapp.example";


        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));

    }

    public final void shareScreenshot() {
        // The share, back and edit icons are hidden around the capture so they stay out of the
        // image, then restored; edit returns to the state hideEdit sets. Sharing is skipped when
        // saveScreenshot failed and cleared the file.
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        saveScreenshot(getTeamScreenshot());
        if (screenshotFile != null) {
            shareTeam();
        }
        if (hideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);


    }

}
