/*
 * Shows a saved basketball fantasy team's score preview. On creation it binds the views, reads the
 * match, team and user values from the launching Intent and posts a full scoreboard request. The
 * network callbacks show and dismiss a progress dialog. On a "200" status the returned players are
 * split into five role lists, the two team short names are filled in, and populateLayouts inflates
 * one item view per player into the matching role row. bindPlayerView fills each item and, for
 * fantasy type "1", adds that player's points into the shared totalPoint, which populateLayouts
 * prints once every row is built. The share button captures the top layout as a PNG in the app's
 * external DCIM folder and hands it to a send chooser through a FileProvider URI.
 */
package com.brareno.SportsType.BasketBall;

import android.Manifest;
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

import androidx.core.content.FileProvider;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.BasketBallScoreChildResponseBean;
import com.brareno.bean.responsebean.BasketBallScoreResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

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
 * Implements INetworkEvent so that the ApiRequest built in requestScoreboard reports back through
 * onNetworkCallInitiated, onNetworkCallCompleted and onNetworkCallError. initViews must run before
 * initVariables, because initVariables writes to the title, name and share views.
 */
public class BasketBallScorePreviewActivity extends BaseActivity implements INetworkEvent {

    /**
     * Read from the "is_my_team" extra with a default of false; it only decides whether the share
     * button is shown.
     */
    public boolean isMyTeam;
    /**
     * Flat copy of the parsed players in point guard, shooting guard, power forward, small
     * forward, center order. It is cleared on each "200" response before being refilled.
     */
    public ArrayList<BasketBallScoreChildResponseBean> mBasketBallScoreList;
    /**
     * Holds a dialog only between onNetworkCallInitiated and dismissProgressDialog.
     */
    public Dialog progressDialog;
    public LinearLayout ll_shootingGuard;
    public LinearLayout ll_powerForward;
    public LinearLayout ll_smallForward;
    public LinearLayout ll_pointGuard;
    public LinearLayout ll_center;
    /**
     * Sent as team_number in the request and appended to the classic-team title.
     */
    public String teamNumber;
    /**
     * When null or empty, requestScoreboard falls back to the stored user id.
     */
    public String user_id;
    /**
     * Compared with "1" to turn on the title and all point handling. equals is called on it
     * directly, so it must be non-null by the time those checks run.
     */
    public String fantasyType;
    public ImageView ivBack;
    public ImageView iv_share;
    public TextView tv_teamA, tv_teamB, tv_score_title, totalPointDialogView, tv_user_name;
    /**
     * team_short_name of the first returned player. bindPlayerView picks each name strip's colour
     * by comparing against it, so it must be set before populateLayouts runs.
     */
    public String teamShortName;
    /**
     * Accumulated by bindPlayerView across every row, then shown by populateLayouts with two
     * decimals.
     */
    public float totalPoint;
    /**
     * These five role lists are rebuilt on each successful response with players. populateLayouts
     * reads all five, so they must exist before it is called.
     */
    public List<BasketBallScoreChildResponseBean> shootingGuardPlayers;
    public List<BasketBallScoreChildResponseBean> pointGuardPlayers;
    public List<BasketBallScoreChildResponseBean> powerForwardPlayers;
    public List<BasketBallScoreChildResponseBean> smallForwardPlayers;
    public List<BasketBallScoreChildResponseBean> centerPlayers;
    /**
     * Image base path taken from the response's file_path. Each player_photo is appended to it by
     * plain string concatenation.
     */
    public String teamImagistUrl;
    public String matchKey;
    public String matchShortName;
    /**
     * First team_short_name that differs from teamShortName. If every player is on one team, it
     * keeps its previous value, which is null at first.
     */
    public String oponentTeamName;
    /**
     * Taken from the application object. "F", in any case, selects the female placeholder image.
     */
    public String playerGender;
    //Runtime Permission control
    public String[] write_storage_permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Request for Show Score board and Team Player for match
     */
    public final void requestScoreboard() {
        // Without a connection no request is made; only the no-internet dialog is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ScoreRequestBean requestBean = new ScoreRequestBean();
            requestBean.option = "full_scoreboard";
            requestBean.team_number = teamNumber;
            requestBean.match_key = matchKey;
            // An explicit USER_ID extra takes priority. A null or empty one falls back to the user
            // id kept in AppPreference.
            if (user_id != null && !user_id.equals("")) {
                requestBean.user_id = user_id;
            } else {
                requestBean.user_id = AppPreference.INSTANCE.getUserID();
            }
            requestBean.type = "user_team";
            requestBean.fantasy_type = fantasyType;

            // onNetworkCallCompleted only parses a result whose apiType equals this same URL
            // string, so the two literals must stay in step.
            ApiRequest request = new ApiRequest("https://api.teamapp.example/basketball/scoreboard", "post", this, this);
            // The activity is passed as both context and listener, so the outcome arrives through
            // the callbacks below.
            request.execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Handle Share button Click
     */
    public final void shareScreenshot() {
        // Hide the buttons so they do not appear in the captured image
        iv_share.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        // The capture happens while both buttons are gone. They are restored before the file is
        // written.
        Bitmap bitmap = captureTopView();
        iv_share.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        saveScreenshot(bitmap);
        // saveScreenshot sets screenshotFile to null on an IOException, and that skips sharing
        // here.
        if (screenshotFile != null) {
            shareImage();
        }
    }

    /**
     * Points to the last written screenshot, or is null after a failed write; shareImage reads it.
     */
    public File screenshotFile;

    public void saveScreenshot(Bitmap bitmap) {
        // The file name never changes, so each share overwrites the previous image in the
        // app-specific DCIM folder.
        screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            // Cleared so that shareScreenshot does not go on to share a partly written or older
            // file.
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.some_thing_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initVariables() {
        // The cast requires the application object to be a BrareNoApplication.
        playerGender = ((BrareNoApplication)getApplicationContext()).getPlayerGender();
        mBasketBallScoreList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("FROM");
            isMyTeam = getIntent().getBooleanExtra("is_my_team", false);
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            user_id = intent.getStringExtra("USER_ID");
            intent.getStringExtra("CLOSED");
            // Only fantasy type "1" sets the title: the classic team label, a space, then the team
            // number. For example, team number "2" gives the label followed by " 2".
            if (fantasyType.equals("1")) {
                tv_score_title.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
            }
            String teamNameForRayerRoll = intent.getStringExtra("USER_NAME");

            // Without a USER_NAME extra, the locally saved edited name is shown instead.
            if (teamNameForRayerRoll == null) {
                teamNameForRayerRoll = AppPreference.INSTANCE.getSavedUserEditedName();
            }
            tv_user_name.setText(teamNameForRayerRoll);
            // Sharing is offered only for the user's own team.
            if (isMyTeam) {
                iv_share.setVisibility(View.VISIBLE);
            } else {
                iv_share.setVisibility(View.GONE);
            }
        }
        // Runs even when there is no Intent; the request then carries a null team number, match
        // key and fantasy type.
        requestScoreboard();
    }

    @Override
    public void initViews() {
        ll_shootingGuard = findViewById(R.id.ll_shooting_gaurd);
        ll_smallForward = findViewById(R.id.ll_small_forward);
        ll_powerForward = findViewById(R.id.ll_pawer_forward);
        ll_pointGuard = findViewById(R.id.ll_pointgaurd);
        ll_center = findViewById(R.id.ll_center);
        ivBack = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        tv_score_title = findViewById(R.id.tv_score_title);
        totalPointDialogView = findViewById(R.id.tv_point);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_teamA = findViewById(R.id.tv_team_a);
        tv_teamB = findViewById(R.id.tv_team_b);
        TextView tvOutStatus = findViewById(R.id.tv_in_out_status);
        // The edit control is always hidden in this preview.
        findViewById(R.id.iv_edit).setVisibility(View.GONE);
        // The activity itself is the click listener, and onClick dispatches on the view id.
        ivBack.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; the back and share ids are then handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share: {
                shareScreenshot();
                break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_activity_preview_score);
        // Views must be bound before initVariables, which writes to tv_score_title, tv_user_name
        // and iv_share.
        initViews();

        initVariables();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onNetworkCallCompleted(String apiType, String result) {
        AppUtils.logDebug("Network_resp_success", apiType + " " + result);
        try {
            // Dismissed first so the dialog closes whatever the outcome, including a failure
            // caught below.
            dismissProgressDialog();
            BasketBallScoreResponseBean resDO = null;

            if (apiType.equals("https://api.teamapp.example/basketball/scoreboard")) {
                resDO = BasketBallScoreResponseBean.fromJson(result);
                if (resDO != null) {
                    // Any status other than "200" shows the server's message and leaves the
                    // current rows as they are.
                    if (resDO.status.equals("200")) {
                        mBasketBallScoreList.clear();

                        // file_path is read before the player list is checked, so a null file_path
                        // throws into the catch below.
                        teamImagistUrl = resDO.file_path.team_images;

                        // A null or empty player list leaves the rows and the total untouched.
                        if (resDO.response != null && resDO.response.size() > 0) {
                            List<BasketBallScoreChildResponseBean> list = new ArrayList<>();

                            list.addAll(resDO.response);
                            // The first player's team is treated as team A, whose players get the
                            // red name strip in bindPlayerView.
                            teamShortName = list.get(0).team_short_name;
                            shootingGuardPlayers = new ArrayList<>();
                            pointGuardPlayers = new ArrayList<>();
                            powerForwardPlayers = new ArrayList<>();
                            smallForwardPlayers = new ArrayList<>();
                            centerPlayers = new ArrayList<>();

                            // Roles are matched ignoring case. Any role other than the four named
                            // ones goes to the center row. For example, roles pointGuard,
                            // POWERFORWARD and center land in the point guard, power forward and
                            // center lists.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).seasonal_role.equalsIgnoreCase("shootingGuard")) {
                                    shootingGuardPlayers.add(list.get(i));
                                } else if (list.get(i).seasonal_role.equalsIgnoreCase("powerForward")) {
                                    powerForwardPlayers.add(list.get(i));
                                } else if (list.get(i).seasonal_role.equalsIgnoreCase("smallForward")) {
                                    smallForwardPlayers.add(list.get(i));
                                } else if (list.get(i).seasonal_role.equalsIgnoreCase("pointGuard")) {
                                    pointGuardPlayers.add(list.get(i));
                                } else {
                                    centerPlayers.add(list.get(i));
                                }
                            }

                            // Stops at the first player from another team. For players from teams
                            // A, A, B, the opponent is B.
                            for (int j = 0; j < list.size(); j++) {
                                if (!list.get(j).team_short_name.equals(teamShortName)) {
                                    oponentTeamName = list.get(j).team_short_name;
                                    break;
                                }
                            }
                            // A team label whose name is null or empty is hidden rather than shown
                            // blank.
                            if (teamShortName != null && !teamShortName.equals("")) {
                                tv_teamA.setVisibility(View.VISIBLE);
                                tv_teamA.setText(teamShortName);
                            } else {
                                tv_teamA.setVisibility(View.GONE);
                            }
                            if (oponentTeamName != null && !oponentTeamName.equals("")) {
                                tv_teamB.setVisibility(View.VISIBLE);
                                tv_teamB.setText(oponentTeamName);
                            } else {
                                tv_teamB.setVisibility(View.GONE);
                            }
                            // The rows themselves are built from the five role lists; this flat
                            // list only mirrors them in order.
                            mBasketBallScoreList.addAll(pointGuardPlayers);
                            mBasketBallScoreList.addAll(shootingGuardPlayers);
                            mBasketBallScoreList.addAll(powerForwardPlayers);
                            mBasketBallScoreList.addAll(smallForwardPlayers);
                            mBasketBallScoreList.addAll(centerPlayers);

                            populateLayouts();
                        }
                    } else {
                        Toast.makeText(this, resDO.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new DialogHelper().showAlertDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlertDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String apiType, String errorMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiType + " " + errorMessage);
        new DialogHelper().showAlertDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String apiType) {
        // A new dialog is created for each request; dismissProgressDialog closes it and drops the
        // reference.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home item acts as back; any other item goes to the base class.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Method for share image
     */
    public final void shareImage() {
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for the app, and the file must lie in a path that provider exposes, or
        // getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images appear in the chooser.
        shareIntent.setType("image/*");
        // The match short name from the launching Intent is inserted into the message text.
        String shareBody = "Check out my team for " + matchShortName + ". Create your team on TeamApp. Click here https://teamapp.example";
        String subject = "Check my team";
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The stream extra carries the content URI; the subject and text go along for apps that
        // use them.
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Method to capture view
     */
    public Bitmap captureTopView() {
        // Only the view with id rl_top is captured, not the whole window.
        View view = findViewById(R.id.rl_top);
        view.setDrawingCacheEnabled(true); //To enable the cache
        // The cache stays enabled after this call, and the returned bitmap comes from the view's
        // cache; shareScreenshot writes it to disk straight away.
        Bitmap bitmap = view.getDrawingCache(); //Get the cache.
        return bitmap;
    }


    /**
     * Initialize layout Dynamically according to Player Posiotion
     */
    public void populateLayouts() {
        // Each role row gets a weight sum equal to its player count, and each item gets a weight
        // of 1, so players share the row evenly; for example, three centers each take a third. A
        // row with no players is left untouched.
        if (shootingGuardPlayers.size() != 0) {
            ll_shootingGuard.setWeightSum(shootingGuardPlayers.size());

            for (int j = 0; j < shootingGuardPlayers.size(); j++) {

                // Inflated without a parent so that the LinearLayout params set next take effect
                // when the view is added to the row.
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                view.setLayoutParams(param);
                ll_shootingGuard.addView(view);
                // Rows are bound in the order shooting guard, point guard, power forward, small
                // forward, center; totalPoint is summed in that order.
                bindPlayerView(view, shootingGuardPlayers, j);
            }
        }
        if (pointGuardPlayers.size() != 0) {
            ll_pointGuard.setWeightSum(pointGuardPlayers.size());

            for (int j = 0; j < pointGuardPlayers.size(); j++) {
                View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                view.setLayoutParams(param);
                ll_pointGuard.addView(view);
                bindPlayerView(view, pointGuardPlayers, j);
            }
        }
        if (powerForwardPlayers.size() != 0) {
            ll_powerForward.setWeightSum(powerForwardPlayers.size());

            for (int j = 0; j < powerForwardPlayers.size(); j++) {

                final View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                view.setLayoutParams(param);
                ll_powerForward.addView(view);
                bindPlayerView(view, powerForwardPlayers, j);
            }
        }
        if (smallForwardPlayers.size() != 0) {
            ll_smallForward.setWeightSum(smallForwardPlayers.size());

            for (int j = 0; j < smallForwardPlayers.size(); j++) {

                final View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                view.setLayoutParams(param);
                ll_smallForward.addView(view);
                bindPlayerView(view, smallForwardPlayers, j);
            }
        }
        if (centerPlayers.size() != 0) {
            ll_center.setWeightSum(centerPlayers.size());

            for (int j = 0; j < centerPlayers.size(); j++) {

                final View view = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                view.setLayoutParams(param);
                ll_center.addView(view);
                bindPlayerView(view, centerPlayers, j);
            }
        }

        // Printed only after every row has been bound, because each bindPlayerView call adds to
        // totalPoint. For example, 12.5 plus 30 prints 42.50.
        totalPointDialogView.setText(String.format("%.2f", totalPoint));
    }

    /**
     * Bind player data to single view
     */
    public final void bindPlayerView(View view, final List<BasketBallScoreChildResponseBean> players, final int index) {
        // Looks up the child views inside this one inflated item, then fills them from players at
        // index.
        ImageView playerImage = view.findViewById(R.id.iv_player_image);
        ImageView iv_play_out = view.findViewById(R.id.iv_is_playing);
        TextView textViewPlayerName = view.findViewById(R.id.tv_player_name);
        TextView textViewPosition = view.findViewById(R.id.tv_c_vc);
        TextView textViewPoints = view.findViewById(R.id.tv_player_points);
        // The photo URL is the image base path plus the player's photo name. The placeholder shows
        // while loading: female when gender is "F", male otherwise.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(BasketBallScorePreviewActivity.this)
                    .load(teamImagistUrl + players.get(index).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImage);
        } else {
            com.bumptech.glide.Glide.with(BasketBallScorePreviewActivity.this)
                    .load(teamImagistUrl + players.get(index).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImage);
        }
        if (players.get(index).name != null) {
            // Only the initials from AppUtils.getInitials are shown, not the full name.
            textViewPlayerName.setText(AppUtils.getInitials(players.get(index).name));
        }
        // The playing marker is shown only when is_playing is exactly "1".
        if (players.get(index).is_playing != null && players.get(index).is_playing.equals("1")) {
            iv_play_out.setVisibility(View.VISIBLE);
        } else {
            iv_play_out.setVisibility(View.GONE);
        }
        // Points are shown and summed only for fantasy type "1". For any other type the points
        // text is not set here and totalPoint is not changed.
        if (fantasyType.equals("1")) {
            if (players.get(index).player_score == null) {
                textViewPoints.setText("0 Pts");
            } else {
                // Adds the base score first; the captain and vice-captain branches below take it
                // back out. A score that is not a number throws NumberFormatException, and the
                // catch in onNetworkCallCompleted reports it.
                totalPoint += Float.parseFloat(players.get(index).player_score);
                textViewPoints.setText(players.get(index).player_score + " Pts");
            }
        }

        // Players from team A, the first team in the response, get the red strip; all others get
        // the other drawable.
        if (teamShortName.equals(players.get(index).team_short_name)) {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));

        } else {
            textViewPlayerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }

        // captainFlag stops a captain from also going through the vice-captain branch below.
        boolean captainFlag = false;
        if (players.get(index).players_role != null && players.get(index).players_role.equals("captain")) {
            captainFlag = true;
            textViewPosition.setVisibility(View.VISIBLE);
            textViewPosition.setText("C");
            textViewPosition.setBackgroundResource(R.drawable.red_solid_color_circle);
            textViewPosition.setTextColor(getResources().getColor(R.color.white));

            if (fantasyType.equals("1")) {
                if (players.get(index).captain_score == null) {
                    textViewPoints.setText("0 Pts");
                } else {
                    // Worked example: with base score 10 and captain score 20, the player first
                    // adds 10, then loses 10 and gains 20, so the net contribution to totalPoint
                    // is 20.
                    totalPoint -= Float.parseFloat(players.get(index).player_score);
                    totalPoint += Float.parseFloat(players.get(index).captain_score);
                    textViewPoints.setText(players.get(index).captain_score + " Pts");
                }
            }
        } else {
            textViewPosition.setVisibility(View.GONE);
        }

        if (!captainFlag) {
            if (players.get(index).players_role != null && players.get(index).players_role.equals("vice_captain")) {
                textViewPosition.setVisibility(View.VISIBLE);
                textViewPosition.setText("VC");
                textViewPosition.setBackgroundResource(R.drawable.red_solid_color_circle);
                textViewPosition.setTextColor(getResources().getColor(R.color.white));
                if (fantasyType.equals("1")) {
                    if (players.get(index).vice_captain_score == null) {
                        textViewPoints.setText("0 Pts");
                    } else {
                        // The same swap applies to a vice-captain: base 10 and vice-captain score
                        // 15 give a net 15.
                        totalPoint -= Float.parseFloat(players.get(index).player_score);
                        totalPoint += Float.parseFloat(players.get(index).vice_captain_score);
                        textViewPoints.setText(players.get(index).vice_captain_score + " Pts");
                    }
                }
            } else {
                textViewPosition.setVisibility(View.GONE);
            }
        }
        // Opens the score sheet for this player. players and index are captured, so the sheet
        // shows the player bound to this view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasketBallPlayerScoreBoardBottomFragment bottomSheet = BasketBallPlayerScoreBoardBottomFragment.newInstance();
                bottomSheet.setPlayerScoreBean(players.get(index));
                bottomSheet.show(getSupportFragmentManager(),
                        "Custom Bottom Sheet");
            }
        });
    }

    /**
     * Dismiss progressdialog
     */
    public final void dismissProgressDialog() {
        // Nulling the field makes a repeated call do nothing; both the success and error callbacks
        // call this.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Share when storage access is granted, otherwise explain and ask again if possible
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1000 is the request code this activity passes to requestPermissions from the rationale
        // dialog.
        if (requestCode == 1000) {
            boolean hasAccess = false;
            // Access counts as granted only if every result is granted. An empty result array
            // leaves hasAccess false.
            for (int anInt : grantResults) {
                if (anInt == PackageManager.PERMISSION_GRANTED) {
                    hasAccess = true;
                } else {
                    hasAccess = false;
                    break;
                }
            }
            if (hasAccess) {
                shareScreenshot();
            } else {
                // If the user can still be asked, a dialog explains why and its grant button asks
                // again with code 1000. Otherwise only a toast is shown.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                        write_storage_permission[0])) {
                    final androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                            BasketBallScorePreviewActivity.this);
                    // Setting Dialog Title
                    alertDialogBuilder.setTitle(getResources().getString(R.string.need_permission));
                    // Setting Dialog Message
                    alertDialogBuilder
                            .setMessage(getResources().getString(R.string.need_storage_permission));
                    // Positive button
                    alertDialogBuilder.setPositiveButton(getResources().getString(R.string.grant),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    androidx.core.app.ActivityCompat.requestPermissions(
                                            BasketBallScorePreviewActivity.this,
                                            write_storage_permission,
                                            1000);
                                }
                            });

                    // Negative button
                    alertDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });

                    // Showing Alert Message
                    alertDialogBuilder.show();
                } else {
                    Toast.makeText(BasketBallScorePreviewActivity.this,
                            getResources().getString(R.string.unable_to_get_permission),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
