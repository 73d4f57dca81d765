/*
 * Shows a user's football fantasy team as a pitch preview, grouped by position, with points per
 * player and a team total, and lets the team's owner share a screenshot of it. onCreate finds the
 * views first, then reads the launching intent's extras and posts a scoreboard request. ApiRequest
 * reports back through the INetworkEvent callbacks, which show and dismiss a progress dialog. A
 * successful response is split into four position lists, and populatePositionLayouts inflates one
 * item per player; bindPlayerItem fills each item and adds to the shared totalPoints before the
 * total is printed. The share button captures the top layout as a bitmap, writes it to a PNG and
 * hands a FileProvider URI to a share chooser.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.FootballScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.FootballScoreChildResponseBean;
import com.brareno.Football.FootballFragment.FootballPlayerScoreBoardBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.bumptech.glide.Glide;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own INetworkEvent listener and its own click listener, so API callbacks and the back
 * and share clicks all come back into this class.
 */
public class FootballScorePreviewActivity extends BaseActivity implements INetworkEvent {

    //Linear Layout
    public LinearLayout defendersLayout, midfieldLayout, forwardsLayout, goalKeeperLayout;

    //ImageView
    public ImageView backButton, shareButton;

    //Strings
    public String fantasyType, matchKey, userId, teamNumber, matchShortName;
    /**
     * teamShortName comes from the first player in the response and marks that player's side;
     * otherTeamShortName is the first different team name found, and teamImagesUrl is the prefix
     * joined to each player's photo name.
     */
    public String playerGender, otherTeamShortName, teamShortName, teamImagesUrl;

    //TextView
    public TextView pointsText, userNameText, scoreTitleText, teamAText, teamBText;

    /**
     * Comes from the is_my_team extra and only decides whether the share button is shown.
     */
    public boolean isMyTeam;

    //Players, all and by position
    public ArrayList<FootballScoreChildResponseBean> scoreItems;
    /**
     * scoreItems holds every player in the order goalkeepers, defenders, forwards, midfielders;
     * the four position lists are created only when a response has players, so
     * populatePositionLayouts must not run before that.
     */
    public List<FootballScoreChildResponseBean> goalKeepers, defenders, forwards, midfielders;

    //Progress dialog
    public Dialog progressDialog;

    //Total points of the team
    public float totalPoints;

    // File for storing the bitmap
    public File screenshotFile;

    // Define required permissions
    public String[] storagePermissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * for Api calling
     */
    public final void loadScoreboard() {
        // Without a network the request is skipped and only a generic error dialog is shown, so
        // the lists stay null and nothing is drawn.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ScoreRequestBean scoreRequestBean = new ScoreRequestBean();
            scoreRequestBean.option = "full_scoreboard";
            scoreRequestBean.team_number = teamNumber;
            scoreRequestBean.match_key = matchKey;
            // An explicit USER_ID extra shows another user's team; a null or empty one falls back
            // to the stored id of the signed-in user.
            if (userId != null && !userId.equals("")) {
                scoreRequestBean.user_id = userId;
            } else {
                scoreRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            }
            scoreRequestBean.type = "user_team";
            scoreRequestBean.fantasy_type = fantasyType;
            // Passing this twice gives ApiRequest both the context and the INetworkEvent listener;
            // the URL string must stay identical to the one checked in onNetworkCallCompleted, or
            // the response is ignored.
            new ApiRequest("https://fbapi.fantasyapp.example/football/scoreboard",
                    "post", this, this).execute(scoreRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * captures the top view without the buttons and shares it
     */
    public final void captureAndShare() {
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        Bitmap bitmap = captureTopView(); // Capture the top view as a bitmap

        // The buttons are restored straight after the capture so the screen looks the same once
        // sharing starts.
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        // Saving must finish before sharing, because shareScreenshotFile reads the screenshotFile
        // field that this call sets.
        saveBitmapToFile(bitmap);
        shareScreenshotFile(); // Share the screenshot file

    }

    /**
     * for storing the bitmap file
     * @param bitmap
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        // The fixed name means each share overwrites the previous screenshot rather than adding a
        // new file.
        String fileName = "screenshot.png"; // Custom file name for the screenshot

        // Uses the app's own external DCIM folder, so the path belongs to this app alone.
        File directory = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());
        screenshotFile = new File(directory, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // PNG is lossless, so the quality argument of 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // the screenshot is shared as far as it was written
        }
    }




    /**
     * for initialising layout for child
     */
    public void populatePositionLayouts() {


        // Each group's weight sum equals its player count and every item has weight 1, so items
        // share the row equally; for example 4 defenders give a sum of 4 and a quarter of the
        // width each. Empty groups are skipped and their rows stay empty.
        if (defenders.size() != 0) {
            defendersLayout.setWeightSum(defenders.size());
            for (int i = 0; i < defenders.size(); i++) {
                // Inflating with a null parent drops the XML layout params, which is why fresh
                // LinearLayout params are set before the view is added.
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1.0f;
                view.setLayoutParams(param);
                defendersLayout.addView(view);

                // Binding happens after addView and also adds this player's points to totalPoints.
                bindPlayerItem(view, defenders, i);
            }
        }
        if (goalKeepers.size() != 0) {
            goalKeeperLayout.setWeightSum(goalKeepers.size());
            for (int i = 0; i < goalKeepers.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1.0f;
                view.setLayoutParams(param);
                goalKeeperLayout.addView(view);

                bindPlayerItem(view, goalKeepers, i);

            }
        }
        if (forwards.size() != 0) {
            forwardsLayout.setWeightSum(forwards.size());
            for (int i = 0; i < forwards.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1.0f;
                view.setLayoutParams(param);
                forwardsLayout.addView(view);

                bindPlayerItem(view, forwards, i);
            }
        }
        if (midfielders.size() != 0) {
            midfieldLayout.setWeightSum(midfielders.size());
            for (int i = 0; i < midfielders.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1.0f;
                view.setLayoutParams(param);
                midfieldLayout.addView(view);

                bindPlayerItem(view, midfielders, i);
            }

        }
        // Runs only after every group is bound, because bindPlayerItem builds totalPoints; for
        // example 52.5 prints as 52.50, with the separator taken from the device's default locale.
        pointsText.setText(String.format("%.2f", totalPoints));
    }

    /**
     * for binding player respective view
     * @param v
     * @param players
     * @param i
     */
    public final void bindPlayerItem(View v, List<FootballScoreChildResponseBean> players, int i) {

        ImageView iv_player_image = v.findViewById(R.id.iv_player_image);
        ImageView iv_is_playing = v.findViewById(R.id.iv_is_playing);
        TextView tv_player_name = v.findViewById(R.id.tv_player_name);
        TextView tv_c_vc = v.findViewById(R.id.tv_c_vc);
        TextView tv_player_points = v.findViewById(R.id.tv_player_points);


        // A gender of F, in any case, picks the female placeholder while the photo loads; any
        // other value, or null, picks the male one.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this).load(teamImagesUrl + players.get(i).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).
                    into(iv_player_image);
        } else {
            Glide.with(this).load(teamImagesUrl + players.get(i).player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).
                    into(iv_player_image);
        }

        if (players.get(i).name != null) {
            tv_player_name.setText(AppUtils.formatName(players.get(i).name));
        }

        // Only the values 1 and 2 show the playing indicator; any other value or null hides it.
        if (players.get(i).is_playing != null) {
            if (players.get(i).is_playing.equals("1") || players.get(i).is_playing.equals("2")) {
                iv_is_playing.setVisibility(View.VISIBLE);
            } else {
                iv_is_playing.setVisibility(View.GONE);
            }
        } else {
            iv_is_playing.setVisibility(View.GONE);
        }

        // Points are shown and added up only for fantasy type 1, the classic team; for any other
        // type the points text is left as inflated.
        if (fantasyType.equals("1")) {
            //calculation of points table if team is classic

            if (players.get(i).player_score == null) {
                tv_player_points.setText("0 Pts");
            } else {
                totalPoints += Float.parseFloat(players.get(i).player_score);
                tv_player_points.setText(players.get(i).player_score + " Pts");
            }
        }
        boolean is_c = false;
        // Players from the first player's team get the red name background and all others the blue
        // one, so the two sides can be told apart.
        if (teamShortName.equals(players.get(i).team_short_name)) {
            tv_player_name.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            tv_player_name.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        if (players.get(i).players_role != null) {
            // A captain's total uses the captain score instead of the plain score: with a player
            // score of 10 and a captain score of 20, 10 is added above, removed here and 20 added,
            // for a net 20.
            if (players.get(i).players_role.equals("captain")) {
                tv_c_vc.setVisibility(View.VISIBLE);
                tv_c_vc.setText("C");
                tv_c_vc.setBackgroundResource(R.drawable.red_solid_color_circle);
                tv_c_vc.setTextColor(getResources().getColor(R.color.white));
                is_c = true;

                if (fantasyType.equals("1")) {
                    if (players.get(i).captain_score == null) {
                        tv_player_points.setText("0 Pts");
                    } else {
                        totalPoints -= Float.parseFloat(players.get(i).player_score);
                        totalPoints += Float.parseFloat(players.get(i).captain_score);
                        tv_player_points.setText(players.get(i).captain_score + " Pts");
                    }
                }
            } else {
                tv_c_vc.setVisibility(View.GONE);
            }
        } else {
            is_c = false;
        }
        // is_c keeps the vice-captain check from running for the captain, so the C badge is never
        // replaced by VC.
        if (!is_c) {
            if (players.get(i).players_role != null) {
                // Same swap as for the captain: a plain score of 10 and a vice-captain score of 15
                // leave 15 in the total.
                if (players.get(i).players_role.equals("vice_captain")) {
                    tv_c_vc.setVisibility(View.VISIBLE);
                    tv_c_vc.setText("VC");
                    tv_c_vc.setBackgroundResource(R.drawable.red_solid_color_circle);
                    tv_c_vc.setTextColor(getResources().getColor(R.color.white));
                    if (fantasyType.equals("1")) {
                        if (players.get(i).vice_captain_score == null) {
                            tv_player_points.setText("0 Pts");
                        } else {
                            totalPoints -= Float.parseFloat(players.get(i).player_score);
                            totalPoints += Float.parseFloat(players.get(i).vice_captain_score);
                            tv_player_points.setText(players.get(i).vice_captain_score + " Pts");
                        }
                    }
                } else {
                    tv_c_vc.setVisibility(View.GONE);
                }
            } else {
                tv_c_vc.setVisibility(View.GONE);
            }
        }
        // The listener captures this call's players list and index, so each item opens a bottom
        // sheet for its own player.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FootballPlayerScoreBoardBottomFragment footballPlayerSelectionFragment = FootballPlayerScoreBoardBottomFragment.newInstance();
                footballPlayerSelectionFragment.setScoreBean(players.get(i));
                footballPlayerSelectionFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });

    }

    /**
     * for sharing screenshot of current screen via intent
     */
    public final void shareScreenshotFile() {
        // Get the URI of the screenshot file
        Uri fileUri = FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".provider",
                screenshotFile
        );

        // Create a sharing intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images offer itself in the chooser.
        shareIntent.setType("image/*");

        // The message text carries the match short name from the intent so the recipient sees
        // which match the team is for.
        String text = "Check out my team for " + matchShortName + ". Create your team on TeamArena. Click here https://share.teamarena.example";
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // The chooser makes the user pick a target each time instead of using a saved default.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * View capturing method
     * @return
     */
    public Bitmap captureTopView() {
        // Only the rl_top layout is captured, not the whole window; the drawing cache is turned on
        // so the view's last drawn image can be returned as a bitmap.
        View rootView = findViewById(R.id.rl_top);
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }


    /**
     * for initialising initVariables
     */
    @Override
    public void initVariables() {
        // Read before any player is bound because bindPlayerItem picks placeholders from it.
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();
        scoreItems = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("FROM");
            isMyTeam = getIntent().getBooleanExtra("is_my_team", false);
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            userId = intent.getStringExtra("USER_ID");
            intent.getStringExtra("CLOSED");

            // Runs after initViews, so scoreTitleText is already found; only classic teams get a
            // title, made of the classic team label and the team number.
            if (fantasyType.equals("1")) {
                scoreTitleText.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
            }
            String userName = intent.getStringExtra("USER_NAME");
            // With no USER_NAME extra, the name saved for the signed-in user is shown.
            if (userName == null) {
                userName = AppPreference.INSTANCE.getSavedUserEditedName();
            }
            userNameText.setText(userName);
            // Sharing is offered only for the user's own team.
            if (isMyTeam) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }
        // Called even when there is no intent, so the request then goes out with null keys.
        loadScoreboard();
    }

    @Override
    public void initViews() {
        //Defenders
        defendersLayout = findViewById(R.id.ll_defenders);

        //Midfield
        midfieldLayout = findViewById(R.id.ll_mid_feilder);

        //Forwards Layout
        forwardsLayout = findViewById(R.id.ll_sriker);

        //Goalkeeper Layout
        goalKeeperLayout = findViewById(R.id.ll_goal_keeper);

        backButton = findViewById(R.id.iv_back);
        shareButton = findViewById(R.id.iv_share);
        scoreTitleText = findViewById(R.id.tv_score_title);
        pointsText = findViewById(R.id.tv_point);
        userNameText = findViewById(R.id.tv_user_name);
        teamAText = findViewById(R.id.tv_team_a);
        teamBText = findViewById(R.id.tv_team_b);
        TextView inOutText = findViewById(R.id.tv_in_out_status);
        ImageView editImage = findViewById(R.id.iv_edit);
        // Editing is not offered from this preview, so the edit icon is always hidden.
        editImage.setVisibility(View.GONE);
        // Both buttons route to onClick below, which switches on the view id.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onNetworkCallInitiated(String url_to_hit) {
        DialogHelper dialogHelper = new DialogHelper();
        // The dialog is kept in a field so dismissProgressDialog can close it when the call
        // completes or fails.
        progressDialog = dialogHelper.createProgressDialog(FootballScorePreviewActivity.this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url_hit, String response) {

        AppUtils.logDebug("Network_resp_success", url_hit + " " + response);

        try {
            // Dismissed first, so the spinner closes even if parsing below throws.
            dismissProgressDialog();
            if (url_hit.equals("https://fbapi.fantasyapp.example/football/scoreboard")) {
                final FootballScoreResponseBean scoreResponseBeans = FootballScoreResponseBean.fromJson(response);

                if (scoreResponseBeans != null) {
                    // Status is compared as the string 200; any other status shows the server
                    // message as a toast, and an empty player list leaves the screen unchanged.
                    if (scoreResponseBeans.status.equals("200")) {
                        scoreItems.clear();
                        teamImagesUrl = scoreResponseBeans.file_path.team_images;
                        if (scoreResponseBeans.response != null && scoreResponseBeans.response.size() > 0) {
                            List<FootballScoreChildResponseBean> footballScoreChildResponseBeans = new ArrayList<>();
                            footballScoreChildResponseBeans.addAll(scoreResponseBeans.response);
                            // The first player's team becomes team A; this decides the name
                            // colours in bindPlayerItem.
                            teamShortName = footballScoreChildResponseBeans.get(0).team_short_name;
                            defenders = new ArrayList<>();
                            goalKeepers = new ArrayList<>();
                            forwards = new ArrayList<>();
                            midfielders = new ArrayList<>();

                            //Giving role to all the players (GoalKeepers, Defenders, Forwards, Midfielder)
                            for (int i = 0; i < footballScoreChildResponseBeans.size(); i++) {
                                // The role is matched without regard to case; anything that is not
                                // defender, forward or midfielder, including a goalkeeper role or
                                // any other value, goes to goalKeepers.
                                if (footballScoreChildResponseBeans.get(i).seasonal_role.equalsIgnoreCase("defender")) {
                                    defenders.add(footballScoreChildResponseBeans.get(i));
                                } else if (footballScoreChildResponseBeans.get(i).seasonal_role.equalsIgnoreCase("forward")) {
                                    forwards.add(footballScoreChildResponseBeans.get(i));
                                } else if (footballScoreChildResponseBeans.get(i).seasonal_role.equalsIgnoreCase("midfielder")) {
                                    midfielders.add(footballScoreChildResponseBeans.get(i));
                                } else {
                                    goalKeepers.add(footballScoreChildResponseBeans.get(i));
                                }
                            }

                            //Find the short name of the other team
                            for (int i = 0; i < footballScoreChildResponseBeans.size(); i++) {
                                // Stops at the first player from a different team; if every player
                                // is on one team, otherTeamShortName stays as it was and team B
                                // may be hidden.
                                if (!footballScoreChildResponseBeans.get(i).team_short_name.equals(teamShortName)) {
                                    otherTeamShortName = footballScoreChildResponseBeans.get(i).team_short_name;
                                    break;
                                }
                            }
                            // Each team label is hidden when its name is null or empty rather than
                            // shown blank.
                            if (teamShortName != null && !teamShortName.equals("")) {
                                teamAText.setVisibility(View.VISIBLE);
                                teamAText.setText(teamShortName);
                            } else {
                                teamAText.setVisibility(View.GONE);
                            }

                            if (otherTeamShortName != null && !otherTeamShortName.equals("")) {
                                teamBText.setVisibility(View.VISIBLE);
                                teamBText.setText(otherTeamShortName);
                            } else {
                                teamBText.setVisibility(View.GONE);
                            }
                            scoreItems.addAll(goalKeepers);
                            scoreItems.addAll(defenders);
                            scoreItems.addAll(forwards);
                            scoreItems.addAll(midfielders);

                            // Builds the views only after all four lists are filled and the team
                            // names are known.
                            populatePositionLayouts();
                        }

                    } else {
                        Toast.makeText(this, scoreResponseBeans.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Any exception in handling, such as a missing field in the response, stops the rest
            // of the handling and is only printed.
            e.printStackTrace();
        }
    }


    @Override
    public void onNetworkCallError(String url_hit, String errorBody) {
        // Closes the spinner before the error dialog so both are not on screen at once.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url_hit + " " + errorBody);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        // The field is cleared after dismissal, so later calls do nothing and a stale dialog is
        // never dismissed twice.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_preview_score);

        // initViews must run before initVariables, which writes into the views it finds and then
        // starts the request.
        initViews();
        initVariables();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // The base activity sees the click first; then the back and share buttons are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Capturing and sharing start directly here; the storage permission path below
                // calls the same method once permission is granted.
                captureAndShare();
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * permission for capturing screen
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1000 ties this branch to the requestPermissions call in the rationale
            // dialog below.
            case 1000:
                // an empty result counts as not granted
                boolean isPermissionAllowed = false;
                // Every result must be granted: [granted] gives true, while [granted, denied]
                // stops at the denial and gives false.
                for (int i = 0; i < grantResults.length; i++) {
                    isPermissionAllowed = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    if (!isPermissionAllowed) {
                        break;
                    }
                }
                if (isPermissionAllowed) {
                    captureAndShare();
                } else {
                    // The rationale dialog is offered only when the system says an explanation
                    // should be shown; otherwise, for example after the user chose not to be asked
                    // again, only a toast appears.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(FootballScorePreviewActivity.this, storagePermissions[0])) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(FootballScorePreviewActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.need_permission));
                        alertDialog.setMessage(getResources().getString(R.string.need_storage_permission));
                        alertDialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Asks again with the same code, so the answer comes back into
                                // this branch.
                                ActivityCompat.requestPermissions(FootballScorePreviewActivity.this, storagePermissions, 1000);
                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    } else {
                        Toast.makeText(FootballScorePreviewActivity.this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
