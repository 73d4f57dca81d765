/*
 * Drives the screen where a user builds, edits or clones a baseball team of up to maxPlayers
 * (nine) players for one match. On create it reads the intent extras and requests the match
 * players. It sorts the reply into catcher, pitcher, infielder and outfielder lists, pre-marking
 * the players, captain and vice captain of a passed team when editing or cloning, and then shows
 * the player selection fragment, which reports changes back through refreshSelection and
 * onCaptainsSelected. The Next button moves to the captain fragment; once its tag reads SAVE, it
 * posts a create or update request, and the reply returns to the main screen, finishes with a
 * result or opens the join confirmation screen. The shared fields requestType and requestAction
 * tell the network callbacks which reply they are handling. A countdown to match close is kept in
 * step with the server through match close info requests, and the header can be captured and
 * shared after a storage permission check.
 */
package com.brareno.SportsType.BaseBall;

import android.Manifest;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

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
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.guilhe.views.CircularProgressView;
import com.google.gson.JsonIOException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Screen for creating, editing or cloning a baseball team.
 * Hosts the player selection and the captain selection fragments.
 */

public class BaseBallCreateTeamActivity extends BaseActivity implements INetworkEvent {

    /**
     * Whether both captain and vice captain were chosen when the preview was opened
     */
    public boolean captainsSelected;
    /*Fragment for select captain vice captain*/
    public BaseBallSelectCaptainFragment captainFragment;
    /**
     * Players currently picked for the team
     */
    public ArrayList<MatchPlayers> selectedPlayers;
    /**
     * Built in initVariables from the season and match keys; onNetworkCallCompleted recognises the
     * players reply by comparing the request URL to this exact string, so it must not change
     * between the request and its callback.
     */
    public String matchPlayersUrl;
    /**
     * Set by saveScreenshot and set back to null when writing fails; captureAndShare only shares
     * when it is non-null.
     */
    public File screenshotFile;
    /**
     * Compared with the FROM intent extra; both EDIT and CLONE make parseLeaguesResponse
     * pre-select the passed players.
     */
    private final String EDIT = "EDIT";
    /**
     * A clone pre-selects players like an edit, but submitTeam only checks for EDIT, so a clone is
     * posted as a new team without a team number.
     */
    private final String CLONE = "CLONE";
    /**
     * Intent key for the team number, used when reading extras in initVariables and when passing
     * the number on to the preview or edit screens.
     */
    private static final String TEAM_NUMBER = "TEAM_NUMBER";
    /**
     * Request code for the join confirmation screen opened after a team is saved; onActivityResult
     * finishes this screen when it returns.
     */
    private final int JOINED_LEAGUE_REQUEST_CODE = 5005;
    private final int CONFIRM_JOIN_LEAGUE_REQUEST_CODE = 5007;
    /**
     * Request code for the storage permission that captureAndShare needs;
     * onRequestPermissionsResult only acts on this code.
     */
    private final int REQUEST_SHARE_TEAM = 1000;
    /**
     * Handled together with the leaderboard code: onActivityResult passes the child's cancel or OK
     * result upward and finishes.
     */
    private final int LEAGUE_TABLE_REQUEST_CODE = 5011;
    private final int LEADERBOARD_TABLE_REQUEST_CODE = 5010;
    /**
     * Type of the last request, decides whether a progress dialog is shown
     */
    public String requestType = "";
    /**
     * Option of the last posted request, used to tell the responses apart
     */
    public String requestAction = "";
    /**
     * To update captain vice captain label
     */
    public TextView captainNameText, viceCaptainNameText;
    /**
     * Its tag holds NEXT or SAVE, and its selected state tells whether the current step is
     * complete; onClick reads both to choose between opening the captain fragment and submitting
     * the team.
     */
    public Button nextButton;
    /**
     * Short names of the two sides from the selected match, filled in parseLeaguesResponse.
     */
    public String teamAShort, teamBShort;
    /**
     * Circular view at top which shows team progress
     */
    public CircularProgressView teamProgress;
    /**
     * Circular progress view which shows credit progress
     */
    public CircularProgressView creditsProgress;
    /**
     * Static Max players
     */
    public static int maxPlayers = 9;
    /**
     * Bottom bar with the Next and Preview buttons; onBackPressed makes it visible again when
     * returning to either fragment.
     */
    public LinearLayout bottomLayout;
    /**
     * Match returned by the match players api
     */
    public SelectedMatch selectedMatch;
    /**
     * editIcon, shareIcon and backIcon are hidden while the header is captured, so they do not
     * appear in the shared image.
     */
    public ImageView teamAFlagView, teamBFlagView, editIcon, shareIcon, backIcon;
    public TextView matchTitleText;
    /*Server time plus the match closing offset*/
    public long serverTime;
    /**
     * Players of each playing role
     */
    public ArrayList<MatchPlayers> catcherList, pitcherList, infielderList, outfielderList;
    /**
     * Keep track of selected player
     */
    public ArrayList<MatchPlayers> catcherSelected, pitcherSelected, infielderSelected, outfielderSelected;
    /**
     * Each shows how many picked players come from one side. Its tag holds that side's short name,
     * which refreshSelection compares against each player's team_short_name.
     */
    public TextView teamACountText, teamBCountText;
    /**
     * maxPlayer and amount come from the create path extras and are passed on to the confirmation
     * screen; fantasyType gates the credit and progress UI, which only runs for "1".
     */
    public String maxPlayer, amount, fantasyType;
    // Team number , use to update or edit team.
    public String teamNumber;
    // match short name
    public String matchShortName;
    /**
     * openPreview sets backSource to Preview_CVC; onBackPressed closes the screen at once when it
     * equals FROM_MY_TEAM.
     */
    public String backSource = "", leagueId, matchKey, seasonKey;
    /**
     * Shows the time left before the match closes
     */
    public TextView countDownTimer2;
    /**
     * showPlaying22 is copied from the selected match in parseLeaguesResponse; the bonus values
     * come from the create path extras and are forwarded to the confirmation screen.
     */
    public String fromActivity, bonusApplicable, bonusPercentage, showPlaying22;
    /**
     * From source , use to differentiate create , edit , clone request
     */
    public String fromSource;
    /**
     * creditsText shows the credits left out of 100, maxPlayerText the per-side limit label, and
     * totalPlayerText the picked count over maxPlayers.
     */
    public TextView creditsText, maxPlayerText, totalPlayerText;
    /**
     * Teams of the user: on the create path this list is replaced by the USER_TEAM extra,
     * parsePlayers appends to it, and it is sent to the confirmation screen.
     */
    public ArrayList<UserTeamKF> userTeams;
    /**
     * ticketApplied and ticket are read only on the create path and are forwarded unchanged to the
     * confirmation screen.
     */
    public int ticketApplied;
    public Ticket ticket;
    /**
     * Where the screen was opened from, passed into the team creation analytics events.
     */
    public String clickSource = "";
    /*For fetching match date to show match timer*/
    public long startDateUnix;
    /**
     * "1" while one retry of the match close info request is still allowed. onNetworkCallError
     * clears it on the first failure, so a second failure shows the match closed dialog.
     */
    public String retryFlag = "1";
    /**
     * The countdown started by updateTimer; it is cancelled before a replacement is started and in
     * onDestroy, so old ticks do not keep sending requests.
     */
    public CountDownTimer countDownTimer;
    /**
     * One header shows at a time: create team while picking players, captain while choosing
     * captain and vice captain, and preview.
     */
    public LinearLayout captainHeader, createTeamHeader, previewHeader;
    /**
     * Shown only when the players reply carries an announcement.
     */
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    /**
     * From the is_need_to_hide_edit extra; keeps the edit icon hidden at start and again after
     * each screenshot.
     */
    public boolean needToHideEdit = false;
    /**
     * containerFrame holds the fragments and progressLayout holds the loader; showFragment and
     * dismissProgressDialog switch between them.
     */
    public FrameLayout containerFrame;
    public LinearLayout progressLayout;
    /**
     * Created in onNetworkCallInitiated for team submits only, and set back to null when
     * dismissed.
     */
    public Dialog progressDialog;
    /**
     * Only one permission is listed, and every check reads index 0.
     */
    public String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Value of the MULTIPLE_LEAGUE extra, passed to the confirmation screen unchanged.
     */
    public String multipleLeague = "";

    public BaseBallCreateTeamActivity() {
        // Alternative segment list, built but not used
        new ArrayList<Float>() {{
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
    }

    /**
     * Reopens this screen in edit mode when coming from preview, else goes back
     */
    public void handleEditOrBack(String fromSource) {
        // Coming from preview, the screen restarts itself in EDIT mode with the current playerList
        // and team number, then finishes, so the new instance reloads the players and pre-selects
        // that team. From anywhere else it behaves like the back key.
        if (this.fromSource.equals("PREVIEW")) {
            Intent intent = new Intent(this, BaseBallCreateTeamActivity.class);
            intent.putExtra("FROM", EDIT);
            intent.putExtra("FROM_ACTIVITY", fromActivity);
            intent.putExtra("PLAYER_LIST", playerList);
            intent.putExtra("SEASON_KEY", seasonKey);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra(TEAM_NUMBER, teamNumber);
            startActivity(intent);
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * Base URL for team flag images from the players reply, set in parseLeaguesResponse.
     */
    public String teamImagesPath;
    /**
     * Come from edit
     */
    public ArrayList<Players> playerList;
    /**
     * Copies of the side short names, set together with teamAShort and teamBShort.
     */
    public String teamAShortName, teamBShortName;

    /**
     * Display a fragment in side a container
     *
     * @param fragment : fragment to show
     */
    public final void showFragment(Fragment fragment) {
        // Hides the loader and shows the container first, so the fragment is visible as soon as it
        // is added.
        progressLayout.setVisibility(View.GONE);
        containerFrame.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add stacks the new fragment over the current one instead of replacing it. The tag is the
        // class name, and onClick looks up the captain fragment by that same string.
        transaction.add(R.id.container, fragment, "" + fragment.getClass().getName());
        // Each fragment becomes a back stack entry; onBackPressed closes the activity when only
        // one entry, the first fragment, remains.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * To check the permission for capture screen shot
     */
    public final void checkStoragePermission() {

        // If the permission is already granted, the screenshot is taken at once; otherwise the
        // answer comes back through onRequestPermissionsResult with REQUEST_SHARE_TEAM.
        if (ContextCompat.checkSelfPermission(this, storagePermissions[0]) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a dialog explains the need first; only its grant
            // button asks again, and cancel leaves the share undone.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.need_permission));
                builder.setMessage(getResources().getString(R.string.need_storage_permission));
                builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(BaseBallCreateTeamActivity.this, storagePermissions, REQUEST_SHARE_TEAM);
                    }
                });

                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                // No rationale is needed, so the system prompt is shown directly.
                ActivityCompat.requestPermissions(BaseBallCreateTeamActivity.this, storagePermissions,
                        REQUEST_SHARE_TEAM);
            }
        } else {
            captureAndShare();
        }
    }

    /**
     * Loads the match players
     */
    public final void loadData() {
        // Both the create path and the edit or clone path in initVariables start loading through
        // this call.
        fetchMatchPlayers();
    }

    /**
     * Posts a created or edited team to the server
     * captain : captain selected
     * vice_captain : vice captain selected
     * players : player selected for team
     */
    public final void submitTeam(String captain, String viceCaptainKey, String players) {
        // With no network nothing is sent and a generic error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            CreateTeamRequestBean createTeamRequestBean = new CreateTeamRequestBean();
            // requestType create_team makes onNetworkCallInitiated show a blocking progress dialog
            // for this call.
            requestType = "create_team";
            // Only EDIT sends an update, with the team number so the server knows which team to
            // overwrite. requestAction records which option was sent, so the reply handler can
            // choose between the updated and created toasts.
            if (fromSource.equals("EDIT")) {
                requestAction = "update_team";
                createTeamRequestBean.option = "update_team";
                createTeamRequestBean.team_number = teamNumber;
            } else {
                requestAction = "create_team";
                createTeamRequestBean.option = "create_team";

            }
            // The rest of the body is the same for create and update. Example: captain k2, vice
            // captain k5 and players k1 to k9 go as three strings, with fantasy_type fixed to 1.
            createTeamRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            createTeamRequestBean.captain = captain;
            createTeamRequestBean.vice_captain = viceCaptainKey;
            createTeamRequestBean.players = players;
            createTeamRequestBean.fantasy_type = "1";
            createTeamRequestBean.match_key = matchKey;
            // The reply reaches the last branch of onNetworkCallCompleted, because this URL
            // differs from matchPlayersUrl and requestAction is not match_close_info.
            ApiRequest apiRequest = new ApiRequest(
                    "https://api.sportsarena.example/baseball/match",
                    "post", this, this);
            apiRequest.execute(createTeamRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Fetches the match close info to refresh the countdown
     */
    public final void fetchMatchCloseInfo() {
        // Posts match_close_info with the match and user; the reply resets startDateUnix and the
        // application server timestamp, then restarts updateTimer.
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean leaguePreviewRequest = new LeaguePreviewRequestBean();
            leaguePreviewRequest.option = "match_close_info";
            // requestAction tags the call, so both onNetworkCallCompleted and onNetworkCallError
            // can recognise its reply.
            requestAction = "match_close_info";
            leaguePreviewRequest.match_key = matchKey;
            leaguePreviewRequest.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest(
                    "https://api.sportsarena.example/baseball/match",
                    "post", this, this);
            apiRequest.execute(leaguePreviewRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Fetch match players from server
     */
    public final void fetchMatchPlayers() {
        // The players list is fetched with GET on matchPlayersUrl; an empty request bean is passed
        // because the parameters are already in the query string.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            // Resetting requestType stops onNetworkCallInitiated from showing the progress dialog;
            // the inline loader in progressLayout is used instead.
            requestType = "team_detail";
            ApiRequest apiRequest = new ApiRequest(matchPlayersUrl, "get", this, this);
            apiRequest.execute(dashBoardHomeRequestBean);
        } else {
            // When offline, both the loader and the container are hidden, so the screen stays
            // empty behind the error dialog.
            progressLayout.setVisibility(View.GONE);
            containerFrame.setVisibility(View.GONE);
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    // Parses the players of a user team and adds the team to userTeams
    public final void parsePlayers(JSONObject players, Iterator<String> keys, UserTeamKF object) {
        // Each key of the players object maps to one player object.
        ArrayList<Players> playersList = new ArrayList<>();
        while (keys.hasNext()) {
            // Every field read below except is_playing must be present. A missing one throws, the
            // catch logs it, and only that player is skipped, so the team can hold fewer players
            // than the server sent.
            try {
                Players playerData = new Players();
                JSONObject playerJson = (JSONObject) players.get(keys.next());
                String fantasy_type = playerJson.getString("fantasy_type");
                String team_number = playerJson.getString("team_number");
                String player_key = playerJson.getString("player_key");
                String player_playing_role = playerJson.getString("player_playing_role");
                String player_type = playerJson.getString("player_type");
                String player_role = playerJson.getString("player_role");
                String scores = playerJson.getString("scores");
                String player_name = playerJson.getString("player_name");
                String team_key = playerJson.getString("team_key");
                String points = playerJson.getString("points");
                String credits = playerJson.getString("credits");
                String player_Image = playerJson.getString("player_photo");
                // is_playing is optional and defaults to an empty string.
                String is_playing = "";
                if (playerJson.has("is_playing")) {
                    is_playing = playerJson.getString("is_playing");
                }
                playerData.setFantasy_type(fantasy_type);
                playerData.setTeam_number(team_number);
                playerData.setPlayer_key(player_key);
                playerData.setPlayer_playing_role(player_playing_role);
                playerData.setPlayer_type(player_type);
                playerData.setPlayer_role(player_role);
                playerData.setScores(scores);
                playerData.setPlayer_name(player_name);
                playerData.setTeam_key(team_key);
                playerData.setPoints(points);
                playerData.setCredits(credits);
                playerData.setPlayer_Image(player_Image);
                playerData.setIs_playing(is_playing);
                playersList.add(playerData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The team is appended even when no player parsed. Each call adds a new entry, so calling
        // twice for the same team adds it twice.
        object.setPlayersList(playersList);
        userTeams.add(object);
    }

    // parsing user team response

    public final String parseUserTeam(String response) {
        // "1" is returned when the reply cannot be read, which makes the caller take the team
        // number 1 path.
        String team_number = "1";
        try {
            JSONObject rootObject = new JSONObject(response);
            JSONObject responseObject = rootObject.getJSONObject("response");
            // getJSONObject throws when a key is missing, so a reply without user_team lands in
            // the catch and returns the default.
            JSONObject user_team = responseObject.getJSONObject("user_team");
            if (user_team != null) {
                UserTeamKF object = new UserTeamKF();
                object.setFantasy_type(user_team.getString("fantasy_type"));
                object.setTeam_number(user_team.getString("team_number"));
                object.setMy_team_number(user_team.getString("my_team_number"));
                JSONObject players = user_team.getJSONObject("players");
                Iterator<String> keys = players.keys();
                // parsePlayers adds the team to userTeams as a side effect. Example: a user_team
                // with team_number 3 returns "3" and leaves one more entry in userTeams.
                parsePlayers(players, keys, object);
                team_number = user_team.getString("team_number");
                return team_number;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return team_number;
    }

    /**
     * Collects the captain, vice captain and player keys and submits the team
     */

    public final void submitSelectedTeam() {
        // Example: selected keys p1, p2 and p3, with p2 as captain and p3 as vice captain, give
        // playerKeys p1,p2,p3, capKey p2 and viceCaptKey p3.
        String playerKeys = "";
        String viceCaptKey = "";
        String capKey = "";
        for (int i = 0; i < selectedPlayers.size(); i++) {
            // The first key is taken as is and later keys are joined with commas, so there is no
            // leading or trailing comma.
            if (playerKeys.equals("")) {
                playerKeys = selectedPlayers.get(i).player_key;
            } else {
                playerKeys = playerKeys + "," + selectedPlayers.get(i).player_key;
            }
            // Because of the else if, a player flagged as both counts only as captain. If nobody
            // is flagged, the keys are sent as empty strings.
            if (selectedPlayers.get(i).isSelectedForCap) {
                capKey = selectedPlayers.get(i).player_key;
            } else if (selectedPlayers.get(i).isSelectedForViceCap) {
                viceCaptKey = selectedPlayers.get(i).player_key;
            }
        }
        submitTeam(capKey, viceCaptKey, playerKeys);
    }

    /**
     * Call by preview button open preview screen with below parameters
     */
    public void openPreview() {
        // backSource is set before the check, so it changes even when the preview is refused.
        backSource = "Preview_CVC";
        if (selectedPlayers != null && selectedPlayers.size() > 0) {
            // "---" is the placeholder onCaptainsSelected writes for an unset name, so both labels
            // differing from it means both roles are chosen; onBackPressed later uses this flag to
            // restore the Next button state.
            if (!captainNameText.getText().toString().equals("---") && !viceCaptainNameText.getText().toString().equals("---")) {
                captainsSelected = true;
            } else {
                captainsSelected = false;
            }
            Intent previewIntent = new Intent(this, BaseBallTeamPreviewActivity.class);
            // The whole selected list goes into the intent as an extra; FROM CREATE_PREVIEW tells
            // the preview it was opened from team creation.
            previewIntent.putExtra("PLAYER_LIST", selectedPlayers);
            previewIntent.putExtra("SEASON_KEY", seasonKey);
            previewIntent.putExtra("MATCH_KEY", matchKey);
            previewIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
            previewIntent.putExtra("FANTASY_TYPE", fantasyType);
            previewIntent.putExtra(TEAM_NUMBER, teamNumber);
            previewIntent.putExtra("FROM", "CREATE_PREVIEW");
            startActivity(previewIntent);
        } else {
            // An empty selection shows a toast instead of opening the preview.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Get the screen shot from layout and save it to storage
     * first it hide button and then cropped view will get
     */
    public final void captureAndShare() {
        // The three icons are hidden first, so the captured header does not contain them.
        editIcon.setVisibility(View.GONE);
        shareIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        Bitmap bitmap = captureTopView();
        saveScreenshot(bitmap);
        // screenshotFile is null only when saving failed; then the share sheet is skipped, and
        // saveScreenshot has already shown a toast.
        if (screenshotFile != null) {
            shareImage();
        }
        // The icons are restored whether or not sharing happened. The edit icon follows
        // needToHideEdit, so a screen opened with it hidden keeps it hidden.
        if (needToHideEdit) {
            editIcon.setVisibility(View.GONE);
        } else {
            editIcon.setVisibility(View.VISIBLE);
        }
        shareIcon.setVisibility(View.VISIBLE);
        backIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the bitmap as PNG to screenshot.png in external storage
     *
     * @param bitmap : a cropped bitmap
     */
    public void saveScreenshot(Bitmap bitmap) {
        // The same file name in the external storage root is used every time, so each capture
        // overwrites the previous image.
        File dir = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        screenshotFile = dir;
        try {
            FileOutputStream fos = new FileOutputStream(dir);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // Clearing screenshotFile tells captureAndShare not to share a partial or missing
            // file.
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set captain and viceCaptain captain with short name , pass name which is to be initialize.
     * second param is vice captain
     *
     * @param caption     : captain name
     * @param viceCaption : vice captain name
     */
    public void onCaptainsSelected(String caption, String viceCaption) {
        // An empty name shows the "---" placeholder; any other name shows the initials returned by
        // AppUtils.getInitials.
        if (caption.equals("")) {
            captainNameText.setText("---");
        } else {
            captainNameText.setText(AppUtils.getInitials(caption));
        }
        if (viceCaption.equals("")) {
            viceCaptainNameText.setText("---");
        } else {
            viceCaptainNameText.setText(AppUtils.getInitials(viceCaption));
        }
        // The Next button becomes SAVE and selected only when both names are set. With either
        // missing it stays NEXT and unselected, so onClick will not submit.
        if (viceCaption.equals("") || caption.equals("")) {
            nextButton.setSelected(false);
            nextButton.setTag("NEXT");
        } else {
            nextButton.setSelected(true);
            nextButton.setTag("SAVE");
        }
    }

    /**
     * Update the match title, shrinking and coloring the "vs"
     *
     * @param match_short_name : short name to split
     */
    public final void setMatchTitle(String match_short_name) {
        // Example: "ABC vs XYZ" has vs at index 4, so characters 4 to 6 are shrunk to 90% and
        // colored. The name must contain vs, otherwise the span start is -1 and setSpan throws.
        SpannableString matchTitle = new SpannableString(match_short_name);
        matchTitle.setSpan(new RelativeSizeSpan(0.9f), match_short_name.indexOf("vs"), match_short_name.indexOf("vs") + 2, 0);
        matchTitle.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.tab_selected_color)), match_short_name.indexOf("vs"), match_short_name.indexOf("vs") + 2, 0); // set color
        matchTitleText.setText(matchTitle);
    }

    /**
     * Update the selected player count label
     *
     * @param teamCount    : player count
     */
    public final void setTeamCountLabel(String teamCount) {
        // Example with maxPlayers 9: "3/9" contains /9 at index 1, so the span from 1 to 3 colors
        // /9. The length of 2 covers the slash and one digit, so it relies on maxPlayers having a
        // single digit.
        SpannableString totalPlayerCount = new SpannableString(teamCount);
        if (teamCount.contains("/" + maxPlayers)) {
            totalPlayerCount.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.tab_selected_color)), teamCount.indexOf("/" + maxPlayers), teamCount.indexOf("/" + maxPlayers) + 2, 0); // set color
        } else {
            // A label without /maxPlayers gets the three characters of /11 colored instead.
            totalPlayerCount.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.tab_selected_color)), teamCount.indexOf("/11"), teamCount.indexOf("/11") + 3, 0); // set color
        }
        totalPlayerText.setText(totalPlayerCount);
    }

    /**
     * Update the credit progress and team progress views
     *
     * @param count       : total selected player
     * @param creditLeft: remaining credit
     */
    public final void updateCreditProgress(int count, float creditLeft) {
        // A color is only chosen while some credit is left; at zero or below, the previous color
        // stays and only the progress value and background are set.
        if (0.0 < creditLeft) {
            // The thresholds tighten as the team fills; five or fewer picks is always green.
            if (count <= 5) {
                creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));

            } else if (count == 6) {
                // With six picks, more than 28 credits left is green, under 18 is red, and 18 to
                // 28 is orange. Example: creditLeft 20 gives orange.
                if (creditLeft > 28) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));

                } else if (creditLeft < 18) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));

                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (count == 7) {
                // With seven picks, above 18 is green, below 8 is red, and 8 to 18 is orange.
                if (creditLeft > 18) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));

                } else if (creditLeft < 8) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));

                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (count == 8) {
                // With eight picks, only exactly 8 credits left gives orange; more is green and
                // less is red.
                if (creditLeft > 8) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));

                } else if (creditLeft < 8) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));

                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (count == 9) {
                // A full team of nine shows white; counts above nine leave the color unchanged.
                creditsProgress.setProgressColor(getResources().getColor(R.color.white));
            }
            creditsProgress.setProgress(creditLeft);
            creditsProgress.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            creditsProgress.setProgress(creditLeft);
            creditsProgress.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // The segmented team ring is redrawn only for fantasy type 1, with one color per entry of
        // progressSegments in the same order.
        if (fantasyType.equals("1")) {

            // Even segments are player slots, green when filled; odd segments are separators
            teamProgress.setProgress(progressSegments, new ArrayList<Integer>() {
                                             {
                                                 // matchCount walks the player slots: the first count
                                                 // even segments are green and the remaining even
                                                 // segments white.
                                                 int matchCount = 1;
                                                 for (int i = 0; i < progressSegments.size(); i++) {
                                                     if (i % 2 == 0) {
                                                         // Example: count 3 colors segments 0, 2 and 4 green
                                                         // and segments 6 to 16 white, while every odd
                                                         // separator segment gets the fixed separator color.
                                                         if (matchCount <= count) {
                                                             matchCount++;
                                                             add(Color.rgb(60, 196, 66));
                                                         } else {
                                                             add(Color.rgb(255, 255, 255));
                                                         }
                                                     } else {
                                                         add(Color.rgb(47, 120, 190));
                                                     }
                                                 }
                                             }
                                         }
            );
        }
    }

    /**
     * ArrayList of segments for progress
     */
    public final List<Float> progressSegments = new ArrayList<Float>() {{
        // Eighteen entries: nine slots of 10 at even indices for players, separators of 2 between
        // them, and a final separator of 1. updateCreditProgress colors each index in this order.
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
        add(2f);
        add(10f);
        add(1f);
    }};

    /**
     * Call when any player is selected or deselected
     * update relevant label and image
     *
     * @param selectedPlayers : list of selected player
     */
     public void refreshSelection(ArrayList<MatchPlayers> selectedPlayers) {
        // first and second count picks per side by matching each player's team_short_name to the
        // tags set in parseLeaguesResponse; a player from neither side is counted in neither.
        int first = 0;
        int second = 0;
        float credit_value_left = 0;
        for (int i = 0; i < selectedPlayers.size(); i++) {
            // player_credits must parse as a float; a non-numeric value throws
            // NumberFormatException out of this method.
            credit_value_left = credit_value_left + Float.parseFloat(selectedPlayers.get(i).player_credits);
            if (selectedPlayers.get(i).team_short_name.equals(teamACountText.getTag().toString().trim())) {
                first++;
            } else if (selectedPlayers.get(i).team_short_name.equals(teamBCountText.getTag().toString().trim())) {
                second++;
            }
        }
        teamACountText.setText(first + "");
        teamBCountText.setText(second + "");
        if (fantasyType.equals("1")) {
            // Credits left come from a budget of 100. Example: picks worth 9, 8.5 and 10 sum to
            // 27.5, leaving 72.5, with the label 3/9 and a green ring, since three picks is five
            // or fewer.
            float remaingCredit = 100 - credit_value_left;
            // The full budget is shown as 100 rather than the float text 100.0.
            if (remaingCredit == 100) {
                creditsText.setText("100");
            } else {
                creditsText.setText("" + remaingCredit);
            }
            setTeamCountLabel("" + selectedPlayers.size() + "/" + maxPlayers);
            // Credits and the team ring are only updated for fantasy type 1; other types only get
            // the side counts.
            updateCreditProgress(selectedPlayers.size(), remaingCredit);
        }
    }

    /**
     * Hides the loader, shows the container and dismisses the progress dialog
     */
    public final void dismissProgressDialog() {
        // Called at the start of both success and error callbacks, so the loader also goes away
        // when a request fails.
        progressLayout.setVisibility(View.GONE);
        containerFrame.setVisibility(View.VISIBLE);
        // Setting progressDialog to null after dismissing makes a second call do nothing, and lets
        // onNetworkCallInitiated create a new dialog later.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Share Screen shot image  with default image Uri
     */
    public final void shareImage() {
        // The authority is the package name plus .provider, which must match the FileProvider
        // declared for the app, and screenshotFile must lie in a path that provider exposes, or
        // getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(
                BaseBallCreateTeamActivity.this,
                getApplicationContext().getPackageName() + ".provider", screenshotFile);

        // ACTION_SEND with an image type and EXTRA_STREAM sends the screenshot together with the
        // subject and a text naming the match.
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("image/*");
        String shareBody = "Check out my team for " + matchShortName + ". Create your team on SportsArena. Click here https://sportsarena.example";
        waIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        waIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The chooser lets the user pick any app that accepts the image.
        startActivity(Intent.createChooser(waIntent, "ic_share1 via"));
    }

    /**
     * Shows the match closing time, or starts a countdown when the match closes soon
     */
    public final void updateTimer() {
        // Seconds left before the start, from the match start minus the server timestamp held by
        // the application object; both are in seconds, as the later multiplication by 1000 shows.
        long massUntilResult = (startDateUnix
                - ((BrareNoApplication) (getApplication())).serverTimeStamp);

        // If the start time has been reached or passed, the label shows league closed and no timer
        // starts.
        if (massUntilResult <= 0) {
            countDownTimer2.setVisibility(View.VISIBLE);
            countDownTimer2.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(massUntilResult)) {
            // When AppUtils.isLessThanSixHours accepts the gap, a live countdown runs for the
            // remaining seconds in milliseconds and ticks every second.
            this.countDownTimer = new CountDownTimer(massUntilResult * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    countDownTimer2.setVisibility(View.VISIBLE);
                    countDownTimer2.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // Ticks come about once a second, so this one-second window near five seconds
                    // left triggers a single match close info refresh before the end.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        fetchMatchCloseInfo();
                    }
                }

                public void onFinish() {
                    // At zero the match close info is fetched again; its reply cancels this timer
                    // and calls updateTimer, which then shows league closed or a new countdown.
                    fetchMatchCloseInfo();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            // Later today shows the today label with the start time; DateUtils.isToday expects
            // milliseconds, hence seconds times 1000.
            countDownTimer2.setVisibility(View.VISIBLE);
            countDownTimer2.setText(getString(R.string.today)
                    + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            // Tomorrow shows the tomorrow label with the start time.
            countDownTimer2.setVisibility(View.VISIBLE);
            countDownTimer2.setText(getString(R.string.tomarow)
                    + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            // Anything later gets the full formatted match time from AppUtils.
            countDownTimer2.setVisibility(View.VISIBLE);
            countDownTimer2.setText(AppUtils.formatMatchTime(startDateUnix, massUntilResult));
        }
    }

    /**
     * Return bitmap data of upper layout , which is capture by capture it share screen shot
     *
     * @return image bitmap data
     */
     public Bitmap captureTopView() {
        // create bitmap screen capture
        View v1 = findViewById(R.id.top);
        // Enables the drawing cache of the view with id top and returns that cache's bitmap; the
        // cache stays enabled after the call.
        v1.setDrawingCacheEnabled(true);
        Bitmap bitmap = v1.getDrawingCache();
        return bitmap;
    }

    /**
     * Reads the intent extras and starts loading the match players
     */
    @Override
    public void initVariables() {
        // All lists are created up front so parsing and selection code can add to them; on the
        // create path userTeams is later replaced by the USER_TEAM extra.
        captainFragment = new BaseBallSelectCaptainFragment();
        selectedPlayers = new ArrayList<>();
        catcherList = new ArrayList<>();
        pitcherList = new ArrayList<>();
        infielderList = new ArrayList<>();
        outfielderList = new ArrayList<>();
        playerList = new ArrayList<>();
        catcherSelected = new ArrayList<>();
        pitcherSelected = new ArrayList<>();
        infielderSelected = new ArrayList<>();
        outfielderSelected = new ArrayList<>();
        userTeams = new ArrayList<>();

        // Runs after initViews in onCreate, because it writes to views such as editIcon,
        // creditsText and the progress rings.
        Intent intent = getIntent();
        if (intent != null) {
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");
            String from_sports = getIntent().getStringExtra("sport_type");
            // The players URL carries the season and match keys in its query string;
            // onNetworkCallCompleted recognises the players reply by this exact string.
            matchPlayersUrl = "https://api.sportsarena.example/baseball/match?option=match_players&season_key=" + seasonKey + "&match_key=" + matchKey;
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            multipleLeague = intent.getStringExtra("MULTIPLE_LEAGUE");
            clickSource = intent.getStringExtra("click from");
            needToHideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
            if (needToHideEdit) {
                editIcon.setVisibility(View.GONE);
            } else {
                editIcon.setVisibility(View.VISIBLE);
            }
            // For fantasy type 1 the labels start from an empty team: 100 credits, the label 0/9
            // and the ring for zero picks.
            if (fantasyType.equals("1")) {
                creditsText.setText("100");
                maxPlayerText.setText(getResources().getString(R.string.max_6_player));
                teamProgress.setMax(109);
                creditsProgress.setMax(100);
                updateCreditProgress(0, 100);
                setTeamCountLabel("0/" + maxPlayers);
            }
            setMatchTitle(matchShortName);
            fromActivity = intent.getStringExtra("FROM_ACTIVITY");
            // FROM selects the mode; it is compared with equals here and in later handlers, so the
            // extra must be present.
            fromSource = intent.getStringExtra("FROM");
            // from joined league click edit or clone
            if (fromSource.equals(EDIT) || fromSource.equals(CLONE)) {
                // The passed team is stored before loading, so parseLeaguesResponse can mark its
                // players, captain and vice captain as selected.
                playerList = (ArrayList<Players>) intent.getSerializableExtra("PLAYER_LIST");
                teamNumber = intent.getStringExtra(TEAM_NUMBER);
                loadData();
            } else {
                // From team request , direct open create team
                loadData();
                // The create path also keeps the league and ticket extras, which are only
                // forwarded to the confirmation screen after the team is saved.
                ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
                ticket = (Ticket) intent.getSerializableExtra("ticket_data");
                amount = intent.getStringExtra("AMOUNT");
                leagueId = intent.getStringExtra("LEAGUE_ID");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
                maxPlayer = intent.getStringExtra("MAX_PLAYER");
                userTeams = (ArrayList<UserTeamKF>) intent.getSerializableExtra("USER_TEAM");
            }
        }
    }

    /**
     * Override method to initialize views from xml
     */
    @Override
    public void initViews() {
        // Logs the team creation view event before the views are bound.
        CleverTapEvents.trackEvent("View Team Creation Baseball");
        new MatchPlayers();
        new MatchPlayers();
        // The countdown label stays hidden until updateTimer has a start time to show.
        countDownTimer2 = (TextView) findViewById(R.id.tv_header_remaining_time);
        countDownTimer2.setVisibility(View.GONE);
        matchTitleText = findViewById(R.id.tv_match_short_name);
        teamACountText = findViewById(R.id.tv_team_first_count);
        teamBCountText = findViewById(R.id.tv_team_second_count);
        totalPlayerText = findViewById(R.id.tv_total_player);
        nextButton = findViewById(R.id.btn_next);
        // Clicks on most views go to this activity's onClick; the share icon gets its own listener
        // below that starts the permission check.
        countDownTimer2.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        creditsText = findViewById(R.id.tv_player_credit);
        TextView teamNameText = findViewById(R.id.tv_team_name);
        TextView userNameText = findViewById(R.id.tv_user_name);
        Button previewButton = findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        teamAFlagView = findViewById(R.id.iv_team_a_flag);
        createTeamHeader = findViewById(R.id.ll_header_create_team);
        captainHeader = findViewById(R.id.ll_header_captain);
        previewHeader = findViewById(R.id.ll_header_team_preview);
        teamBFlagView = findViewById(R.id.iv_team_b_flag);
        // The screen opens on the create team header with the captain header hidden.
        createTeamHeader.setVisibility(View.VISIBLE);
        captainHeader.setVisibility(View.GONE);
        captainNameText = findViewById(R.id.tv_caption_name);
        viceCaptainNameText = findViewById(R.id.tv_vice_caption_name);
        ImageView capBackButton = findViewById(R.id.iv_back_button_ct);
        capBackButton.setOnClickListener(this);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        ImageView closeAnousment = findViewById(R.id.iv_close);
        closeAnousment.setOnClickListener(this);
        // initialize button click
        ImageView previewBackButton = findViewById(R.id.iv_back_button_cvc);
        previewBackButton.setOnClickListener(this);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        editIcon.setOnClickListener(this);
        shareIcon = (ImageView) findViewById(R.id.iv_share);
        progressLayout = (LinearLayout) findViewById(R.id.ll_progress);
        containerFrame = (FrameLayout) findViewById(R.id.container);
        // The loader is visible and the container hidden until the players reply arrives and
        // showFragment switches them.
        progressLayout.setVisibility(View.VISIBLE);
        containerFrame.setVisibility(View.GONE);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();
            }
        });
        teamProgress = (CircularProgressView) findViewById(R.id.team_progress);
        creditsProgress = (CircularProgressView) findViewById(R.id.credits_progress);
        maxPlayerText = (TextView) findViewById(R.id.tv_team_max_player);
    }

    /**
     * Called when above activity finish to return result
     *
     * @param requestCode   : request code pass with start activityForResult
     * @param resultCode    : resultCode from above activity
     * @param dataIntent optional intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // Request codes not checked here are ignored.
        super.onActivityResult(requestCode, resultCode, dataIntent);
        // After the join flow the screen always closes; it reports OK to its caller only when
        // opened from league preview or the ticket screen.
        if (requestCode == JOINED_LEAGUE_REQUEST_CODE || requestCode == CONFIRM_JOIN_LEAGUE_REQUEST_CODE) {
            if (fromActivity.equals("activity_league_preview") || fromActivity.equals("TICKET_ACTIVITY")) {
                setResult(RESULT_OK);
            }
            finish();
        } else if (requestCode == LEADERBOARD_TABLE_REQUEST_CODE || requestCode == LEAGUE_TABLE_REQUEST_CODE) {
            // For the league and leaderboard tables, the child's cancel is passed through and any
            // other result becomes OK.
            if (resultCode == RESULT_CANCELED) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Override base method to handle selection
     */
    @Override
    public void onBackPressed() {
        // With a full team of fantasy type 1, the Next button gets its text and selected state
        // back before going back.
        if (selectedPlayers.size() == maxPlayers && fantasyType.equals("1")) {
            nextButton.setText(getResources().getString(R.string.next));
            nextButton.setSelected(true);
        }
        // With one entry left only the first fragment is showing, so back closes the activity
        // rather than leaving an empty container.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if (fragmentCount == 1) {
            finish();
        } else {
            // FROM_MY_TEAM closes the whole screen; otherwise the top fragment is popped.
            if (backSource.equals("FROM_MY_TEAM")) {
                finish();
            } else {
                super.onBackPressed();
            }
            // After the pop, the fragment found in the container decides which header shows and
            // how the Next button looks.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BaseBallCreateTeamFragmentSample) {
                createTeamHeader.setVisibility(View.VISIBLE);
                captainHeader.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                previewHeader.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.next));
                nextButton.setTag("NEXT");
                // Going back to player selection also removes the captain fragment, so the next
                // Next click pushes a fresh one.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(captainFragment);
                transaction.commit();
            } else if (fragment instanceof BaseBallSelectCaptainFragment) {
                bottomLayout.setVisibility(View.VISIBLE);
                previewHeader.setVisibility(View.GONE);
                captainHeader.setVisibility(View.VISIBLE);
                createTeamHeader.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.next));
                // The captain step restores the selected state that openPreview recorded in
                // captainsSelected.
                if (captainsSelected) {
                    nextButton.setSelected(true);
                } else {
                    nextButton.setSelected(false);
                }
            }
        }
    }

    /**
     * On click listener for all click event of all button
     *
     * @param v : view on which tap is called form
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Fragment selectFragment;
        switch (v.getId()) {
            case R.id.btn_next:
                // With tag NEXT and fantasy type 1, fewer than maxPlayers picks shows a snackbar
                // and stops here.
                if (nextButton.getTag().equals("NEXT")) {
                    if (fantasyType.equals("1") && selectedPlayers.size() < maxPlayers) {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.click_next_choosing9_player));
                        return;
                    }
                    // The lookup uses the class name tag that showFragment set. If the captain
                    // fragment is already visible, the user is asked to pick both roles; otherwise
                    // a new one is pushed with the captain header, and Next stays unselected until
                    // onCaptainsSelected sets it.
                    selectFragment = (BaseBallSelectCaptainFragment) getSupportFragmentManager().findFragmentByTag("com.brareno.SportsType.BaseBall.BaseBallSelectCaptainFragment");
                    if (selectFragment != null && selectFragment.isVisible()) {
                        if (nextButton.getTag().equals("NEXT")) {
                            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_cvc_both));
                        }
                    } else {
                        captainFragment = new BaseBallSelectCaptainFragment();
                        showFragment(captainFragment);
                        captainHeader.setVisibility(View.VISIBLE);
                        createTeamHeader.setVisibility(View.GONE);
                        previewHeader.setVisibility(View.GONE);
                        nextButton.setSelected(false);
                    }
                } else {
                    // With tag SAVE, the team is submitted only when the button is also selected,
                    // which onCaptainsSelected sets once both names are chosen.
                    if (nextButton.isSelected() && nextButton.getTag().equals("SAVE")) {
                        submitSelectedTeam();
                    }
                }
                break;
            case R.id.btn_preview:
                openPreview();
                break;
            // Both back buttons and the top back icon lead to onBackPressed.
            case R.id.iv_back_button_ct:
                onBackPressed();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            // Opens the wallet screen with a source extra.
            case R.id.tv_wallet:
                Intent intent = new Intent(this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
            case R.id.iv_back_button_cvc:
                onBackPressed();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            // The edit icon reopens the team in edit mode when coming from preview, or goes back
            // otherwise.
            case R.id.iv_edit:
                handleEditOrBack("FROM_MY_TEAM");
                break;
        }
    }

    /**
     * Callback event of onCreate called by activity
     *
     * @param savedInstanceState : restore instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initVariables, which writes to the views that initViews binds.
        setContentView(R.layout.basketball_activity_create_team);
        initViews();
        initVariables();
    }

    /**
     * Release resource of timer when activity is being destroyed
     */
    @Override
    public void onDestroy() {
        // Cancelling stops ticks from sending match close info requests after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles network responses and parses them
     *
     * @param requestUrl     : url on which request is being sent
     * @param responseString : response string from api
     */
    @Override
    public void onNetworkCallCompleted(String requestUrl, String responseString) {
        // The reply type is chosen in order: the players URL first, then a match_close_info tag in
        // requestAction, then anything else as a create or update team reply. Any exception while
        // handling is caught at the end and only logged.
        AppUtils.logDebug("Network_success", requestUrl + " " + responseString);
        String team_number = "1";
        try {
            // The loader and any progress dialog are cleared before parsing.
            dismissProgressDialog();
            if (requestUrl.equals(matchPlayersUrl)) {
                parseLeaguesResponse(responseString);
            } else if (requestAction.equals("match_close_info")) {
                MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(responseString);
                if (matchCloseInfoResponseBean != null) {
                    // The new start time and server timestamp replace the old ones. The running
                    // timer is cancelled and set to null before updateTimer starts a new one, so
                    // the old countdown does not keep ticking beside it.
                    startDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateTimer();
                }
            } else {
                // A null bean shows a generic toast and a non-200 status shows the server message;
                // only a successful reply goes further.
                MyTeamResponseBean userTeamResponse = MyTeamResponseBean.fromJson(responseString);
                if (userTeamResponse == null) {
                    Toast.makeText(BaseBallCreateTeamActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                } else if (!userTeamResponse.status.equals("200")) {
                    new DialogHelper().showErrorSnackbar(BaseBallCreateTeamActivity.this, false, userTeamResponse.message);
                } else {
                    // From joined league, the main screen is restarted on a cleared task and the
                    // matching toast is shown; a new team also sends the team created event and
                    // turns off the baseball tutorial flag.
                    if (fromActivity.equals("JOINED_LEAGUE")) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("FROM", fromActivity);
                        startActivity(intent);
                        if (requestAction.equals("update_team")) {
                            new DialogHelper().showToast(BaseBallCreateTeamActivity.this, true, getResources().getString(R.string.team_updated_sussess));
                        } else {
                            new DialogHelper().showToast(BaseBallCreateTeamActivity.this, true, getResources().getString(R.string.team_created_sussess));
                            /*cleverTap team created event*/
                            String teamType = userTeamResponse.response.user_team.team_number;
                            String matchKey = this.matchKey;
                            String clickSource = this.clickSource;
                            String seasonKey = this.seasonKey;
                            // selectedMatch is set by parseLeaguesResponse, so the players reply
                            // must have been handled before a team reply arrives.
                            String matchName = this.selectedMatch.match_name;
                            String matchFormat = this.selectedMatch.match_format;
                            String seasonName = this.selectedMatch.season_name;
                            String matchShortName = this.selectedMatch.match_short_name;
                            String categoryName = this.selectedMatch.category_name;
                            String matchStatus = this.selectedMatch.match_status;
                            String venueName = this.selectedMatch.venue_name;
                            String match_key_feed = this.selectedMatch.match_key_feed;
                            String feed_type = this.selectedMatch.feed_type;
                            CleverTapEvents.trackTeamCreated("BaseBall", "Classic", teamType, matchKey, clickSource, seasonKey, matchName, matchFormat,
                                    seasonName, matchShortName, categoryName, matchStatus, venueName, feed_type, match_key_feed);
                            AppPreference.INSTANCE.setNeedToShowBaseballTutorials(false);
                        }
                    } else if (fromActivity.equals("LEAGUE")) {
                        // From a league, the league tab preference follows the fantasy type: 1 is
                        // classic, 2 is batting, and anything else is the third tab.
                        if (fantasyType.equals("1")) {
                            AppPreference.INSTANCE.setLeagueSelectedTab("CLASSIC");
                        } else if (fantasyType.equals("2")) {
                            AppPreference.INSTANCE.setLeagueSelectedTab("BATTING");
                        } else {
                            AppPreference.INSTANCE.setLeagueSelectedTab("BOLLING");
                        }
                        if (requestAction.equals("update_team")) {
                            new DialogHelper().showToast(BaseBallCreateTeamActivity.this, true, getResources().getString(R.string.team_updated_sussess));
                        } else {
                            // On create, the new team is stored in the application object along
                            // with the match key; its players list is built from the players map
                            // first.
                            UserTeamKF mUserTeam = userTeamResponse.response.user_team;
                            // Team number 1 also prepares the game analytics map.
                            if (mUserTeam.team_number.equals("1")) {
                                CleverTapEvents.prepareGameMap("BaseBall", fantasyType, matchKey);
                            }
                            mUserTeam.setPlayersList(new ArrayList<>(mUserTeam.players.values()));
                            ((BrareNoApplication) getApplicationContext()).setUserTeam(mUserTeam);
                            ((BrareNoApplication) getApplicationContext()).setMatchKey(matchKey);

                            new DialogHelper().showToast(BaseBallCreateTeamActivity.this, true, getResources().getString(R.string.team_created_sussess));
                            /*cleverTap team created event*/
                            String teamType = userTeamResponse.response.user_team.team_number;
                            String matchKey = this.matchKey;
                            String clickSource = this.clickSource;
                            String seasonKey = this.seasonKey;
                            String matchName = this.selectedMatch.match_name;
                            String matchFormat = this.selectedMatch.match_format;
                            String seasonName = this.selectedMatch.season_name;
                            String matchShortName = this.selectedMatch.match_short_name;
                            String categoryName = this.selectedMatch.category_name;
                            String matchStatus = this.selectedMatch.match_status;
                            String venueName = this.selectedMatch.venue_name;
                            String match_key_feed = this.selectedMatch.match_key_feed;
                            String feed_type = this.selectedMatch.feed_type;
                            CleverTapEvents.trackTeamCreated("BaseBall", "Classic", teamType, matchKey, clickSource, seasonKey, matchName, matchFormat,
                                    seasonName, matchShortName, categoryName, matchStatus, venueName, feed_type, match_key_feed);
                            AppPreference.INSTANCE.setNeedToShowBaseballTutorials(false);
                        }
                        // Both create and update end by returning OK to the caller and finishing.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // user team
                        team_number = parseUserTeam(responseString);
                        if (team_number.equals("1")) {
                            CleverTapEvents.prepareGameMap("BaseBall", fantasyType, matchKey);
                        }
                        /*cleverTap team created event*/
                        String teamType = userTeamResponse.response.user_team.team_number;
                        String matchKey = this.matchKey;
                        String clickSource = this.clickSource;
                        String seasonKey = this.seasonKey;
                        String matchName = this.selectedMatch.match_name;
                        String matchFormat = this.selectedMatch.match_format;
                        String seasonName = this.selectedMatch.season_name;
                        String matchShortName = this.selectedMatch.match_short_name;
                        String categoryName = this.selectedMatch.category_name;
                        String matchStatus = this.selectedMatch.match_status;
                        String venueName = this.selectedMatch.venue_name;
                        String match_key_feed = this.selectedMatch.match_key_feed;
                        String feed_type = this.selectedMatch.feed_type;
                        CleverTapEvents.trackTeamCreated("BaseBall", "Classic", teamType, matchKey, clickSource, seasonKey, matchName, matchFormat,
                                seasonName, matchShortName, categoryName, matchStatus, venueName, feed_type, match_key_feed);
                        // The confirmation screen gets a list holding only the new team number
                        // under USER_TEAM, while the full userTeams list goes as user_team_list.
                        ArrayList<String> teamNumbers = new ArrayList<>(1);
                        teamNumbers.add(team_number);
                        Intent intent = new Intent(BaseBallCreateTeamActivity.this, SportConfirmationActivityMultiTeam.class);
                        // User credits and total cash come from the this_user part of the team
                        // reply.
                        intent.putExtra("USER_CREDIT", userTeamResponse.this_user.credits);
                        intent.putExtra("sport_type", "6");       // baseball sport type
                        intent.putExtra("TOTAL_CASH", userTeamResponse.this_user.total_cash);
                        intent.putExtra("MATCH_SHORT_NAME", this.matchShortName);
                        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                        intent.putExtra("AMOUNT", amount);
                        intent.putExtra("MATCH_KEY", matchKey);
                        intent.putExtra("SEASON_KEY", seasonKey);
                        intent.putExtra("FANTASY_TYPE", fantasyType);
                        intent.putExtra("LEAGUE_ID", leagueId);
                        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                        intent.putExtra("SERVER_TIME", serverTime);
                        intent.putExtra("START_DATE_UNIX", startDateUnix);
                        intent.putExtra("USER_TEAM", teamNumbers);
                        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                        intent.putExtra("MAX_PLAYER", maxPlayer);
                        intent.putExtra("FROM_ACTIVITY", fromActivity);
                        intent.putExtra("FROM", fromSource);
                        intent.putExtra("TICKET_APPLIED", ticketApplied);
                        intent.putExtra("user_team_list", userTeams);
                        intent.putExtra("ticket_data", ticket);
                        startActivityForResult(intent, JOINED_LEAGUE_REQUEST_CODE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a failed network call, retrying the match close info once
     *
     * @param requestUrl
     * @param errorMessage
     */
    @Override
    public void onNetworkCallError(String requestUrl, String errorMessage) {
        // Every failed call clears the dialogs and logs the error, but only a match close info
        // failure gets further handling.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMessage);
        if (requestAction.equals("match_close_info")) {
            // requestAction is cleared here and set again by the retry.
            requestAction = "";
            // One retry is allowed; a second failure shows the match closed dialog and marks the
            // label as closed.
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchCloseInfo();
            } else {
                new DialogHelper().showMatchClosedDialog(BaseBallCreateTeamActivity.this);
                countDownTimer2.setVisibility(View.VISIBLE);
                countDownTimer2.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // Only team submissions get a blocking dialog; the players request uses the inline loader
        // instead.
        if (requestType.startsWith("create_team")) {
            // Show progress dialog before request sent to server
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    /**
     * Handle options menu selection
     *
     * @param item : menu item
     * @return : true if item is selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * call back event for permission request
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as when the request is interrupted, counts as denied.
        boolean isAllGranted = grantResults.length > 0;
        switch (requestCode) {
            case REQUEST_SHARE_TEAM:
                // A single denial means not granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                if (isAllGranted) {
                    captureAndShare();
                } else {
                    // If denied but a rationale is still allowed, the explanation dialog offers to
                    // ask again; otherwise a toast reports that the permission could not be
                    // obtained.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                        dialogBuilder.setTitle(getResources().getString(R.string.need_permission));
                        dialogBuilder.setMessage(getResources().getString(R.string.need_storage_permission));
                        dialogBuilder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                ActivityCompat.requestPermissions(BaseBallCreateTeamActivity.this, storagePermissions, REQUEST_SHARE_TEAM);
                            }
                        });
                        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        dialogBuilder.show();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Handles the players reply: it checks the status, stores the match, fills the announcement,
     * timer, flags and side names, then sorts players by role and shows the player selection
     * fragment.
     */
    public final void parseLeaguesResponse(String response) {
        // team_number is only used for the creation started event; it takes the edit team number,
        // which is null on the create path.
        String team_number = "0";
        CreateTeamResponseBean matchResponse = CreateTeamResponseBean.fromJson(response);
        if (matchResponse != null) {
            try {
                // A non-200 status shows the server message and stops, so no fragment is shown.
                if (!matchResponse.status.equals("200")) {
                    Toast.makeText(BaseBallCreateTeamActivity.this, matchResponse.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                //set response to match model
                selectedMatch = matchResponse.response.match;
                // selectedMatch is kept for the team created events sent later from
                // onNetworkCallCompleted.
                team_number = teamNumber;
                String categoryName = matchResponse.response.match
                        .category_name;
                String venueName = matchResponse.response.match.venue_name;
                String seasonName = matchResponse.response.match.season_name;
                String matchName = matchResponse.response.match.match_name;
                String matchStatus = matchResponse.response.match.match_status;
                String selectedMatchType = matchResponse.response.match.match_format;
                String selectedMatchShortName = matchResponse.response.match
                        .match_short_name;
                /*cleverTap team creation started event*/
                CleverTapEvents.trackTeamCreationInitiated("BaseBall", "Classic", team_number, matchKey,
                        clickSource, seasonKey, matchName, selectedMatchType, seasonName,
                        selectedMatchShortName, categoryName, matchStatus, venueName, matchResponse.response.match.feed_type, matchResponse.response.match.match_key_feed);
                try {
                    if (matchResponse.response != null) {
                        // The announcement bar is shown only when the reply carries one.
                        if (matchResponse.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(matchResponse.response.announcement.message);
                        }
                    }
                    if (matchResponse.response.selected_match != null) {
                        // The playing flag and the gender category of the match are stored first.
                        showPlaying22 = matchResponse.response.selected_match.show_playing22;
                        ((BrareNoApplication) getApplicationContext()).setPlayerGender(
                                matchResponse.response.selected_match.gender_match_category
                        );
                        /*match start time and server time drive the countdown*/
                        startDateUnix = Integer.parseInt(matchResponse.response.selected_match.start_date_unix);
                        // Start time and server time are parsed as int, so both must be second
                        // values that fit in an int.
                        serverTime = Integer.parseInt(matchResponse.server_timestamp);
                        // A missing or empty closing offset falls back to
                        // AppConstants.DEFAULT_CLOSING_TS, so the sum below has a value to parse.
                        if (matchResponse.response.selected_match.closing_ts == null ||
                                matchResponse.response.selected_match.closing_ts.equals(""))
                            matchResponse.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                        teamImagesPath = matchResponse.file_path.team_images;
                        // Each flag loads from the image path plus that side's flag file, cached
                        // on disk, with a default icon shown while loading.
                        Glide.with(this).
                                load(matchResponse.file_path.team_images + matchResponse.response.selected_match.team_a_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate().into(teamAFlagView);
                        Glide.with(this).
                                load(matchResponse.file_path.team_images + matchResponse.response.selected_match.team_b_flag)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate().into(teamBFlagView);
                        // serverTime becomes the server timestamp plus the closing offset; for
                        // example, a timestamp of 1000 and an offset of 600 give 1600, which
                        // starts the application timer and is later sent as SERVER_TIME.
                        serverTime = serverTime + Long.parseLong(matchResponse.response.selected_match.closing_ts);
                        ((BrareNoApplication) getApplication()).startTimer(serverTime);
                        // updateTimer compares startDateUnix with the application server timestamp
                        // to choose the label or the countdown.
                        updateTimer();
                    }
                    if (matchResponse.response != null) {
                        teamAShortName = matchResponse.response.selected_match.team_a_short_name;
                        teamBShortName = matchResponse.response.selected_match.team_b_short_name;
                        // The side short names go into the count text tags that refreshSelection
                        // matches players against.
                        teamACountText.setTag("" + matchResponse.response.selected_match.team_a_short_name);
                        teamBCountText.setTag("" + matchResponse.response.selected_match.team_b_short_name);
                        teamAShort = matchResponse.response.selected_match.team_a_short_name;
                        teamBShort = matchResponse.response.selected_match.team_b_short_name;
                        // All role and selected lists are cleared, so a repeated players reply
                        // does not add duplicate entries.
                        catcherList.clear();
                        pitcherList.clear();
                        infielderList.clear();
                        outfielderList.clear();
                        catcherSelected.clear();
                        pitcherSelected.clear();
                        infielderSelected.clear();
                        outfielderSelected.clear();
                        JSONObject rootObject = new JSONObject(response);
                        JSONObject responseObject = rootObject.getJSONObject("response");
                        // team_flags maps each team_key to its flag file; each player with a
                        // matched role gets the image path plus that file as player_team_flag.
                        JSONObject teamNames = responseObject.getJSONObject("team_flags");
                        for (int i = 0; i < matchResponse.response.match_players.size(); i++) {
                            // Roles are matched without regard to case against catcher, infielder,
                            // pitcher and outfielders; a player with any other role is added to no
                            // list.
                            if (matchResponse.response.match_players.get(i).player_playing_role.equalsIgnoreCase("catcher")) {
                                matchResponse.response.match_players.get(i).player_team_flag = matchResponse.file_path.team_images + teamNames.get(matchResponse.response.match_players.get(i).team_key).toString();
                                // On edit or clone, a player whose key appears in playerList is
                                // marked selected and added to its role's selected list, with the
                                // captain or vice captain flag taken from that entry's
                                // player_role. The same steps repeat for each role below.
                                if (fromSource.equals(EDIT) || fromSource.equals(CLONE)) {
                                    for (int j = 0; j < playerList.size(); j++) {
                                        if (playerList.get(j).getPlayer_key().equals(matchResponse.response.match_players.get(i).player_key)) {
                                            if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            matchResponse.response.match_players.get(i).isSelected = true;
                                            catcherSelected.add(matchResponse.response.match_players.get(i));
                                        }
                                    }
                                }
                                // Every catcher goes into the full list, picked or not.
                                catcherList.add(matchResponse.response.match_players.get(i));
                            } else if (matchResponse.response.match_players.get(i).player_playing_role.equalsIgnoreCase("infielder")) {
                                matchResponse.response.match_players.get(i).player_team_flag = matchResponse.file_path.team_images + teamNames.get(matchResponse.response.match_players.get(i).team_key).toString();
                                if (fromSource.equals(EDIT) || fromSource.equals(CLONE)) {
                                    for (int j = 0; j < playerList.size(); j++) {
                                        if (playerList.get(j).getPlayer_key().equals(matchResponse.response.match_players.get(i).player_key)) {
                                            if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            matchResponse.response.match_players.get(i).isSelected = true;
                                            infielderSelected.add(matchResponse.response.match_players.get(i));
                                        }
                                    }
                                }
                                infielderList.add(matchResponse.response.match_players.get(i));
                            } else if (matchResponse.response.match_players.get(i).player_playing_role.equalsIgnoreCase("pitcher")) {
                                matchResponse.response.match_players.get(i).player_team_flag = matchResponse.file_path.team_images + teamNames.get(matchResponse.response.match_players.get(i).team_key).toString();
                                if (fromSource.equals(EDIT) || fromSource.equals(CLONE)) {
                                    for (int j = 0; j < playerList.size(); j++) {
                                        if (playerList.get(j).getPlayer_key().equals(matchResponse.response.match_players.get(i).player_key)) {
                                            if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            matchResponse.response.match_players.get(i).isSelected = true;
                                            pitcherSelected.add(matchResponse.response.match_players.get(i));
                                        }
                                    }
                                }
                                pitcherList.add(matchResponse.response.match_players.get(i));
                            } else if (matchResponse.response.match_players.get(i).player_playing_role.equalsIgnoreCase("outfielders")) {
                                matchResponse.response.match_players.get(i).player_team_flag = matchResponse.file_path.team_images + teamNames.get(matchResponse.response.match_players.get(i).team_key).toString();
                                if (fromSource.equals(EDIT) || fromSource.equals(CLONE)) {
                                    for (int j = 0; j < playerList.size(); j++) {
                                        if (playerList.get(j).getPlayer_key().equals(matchResponse.response.match_players.get(i).player_key)) {
                                            if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("vice_captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (playerList.get(j).getPlayer_role() != null && playerList.get(j).getPlayer_role().equals("captain")) {
                                                matchResponse.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            matchResponse.response.match_players.get(i).isSelected = true;
                                            outfielderSelected.add(matchResponse.response.match_players.get(i));
                                        }
                                    }
                                }
                                outfielderList.add(matchResponse.response.match_players.get(i));
                            }
                        }
                        // The player selection fragment is pushed only after all players are
                        // sorted, and pushing it also hides the loader.
                        BaseBallCreateTeamFragmentSample createTeamFragment = new BaseBallCreateTeamFragmentSample();
                        showFragment(createTeamFragment);
                    }
                } catch (JsonIOException ex) {
                    // A JsonIOException is logged here; other exceptions, including org.json
                    // errors, reach the outer catch. Either way, if one happens before the push,
                    // no fragment is shown.
                    ex.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
