/*
 * Shows one user's baseball fantasy team scoreboard. On creation it binds the views and reads the
 * match and team identifiers from the launching intent, then posts a scoreboard request. Its
 * callback, onNetworkCallCompleted, splits the returned players by role into four lists.
 * addPlayersToLayouts inflates one card per player into the matching row, and bindPlayerView fills
 * each card and adds that player's score to totalPoints, so the total text is set only after every
 * row is bound. The share button, shown only for the user's own team, goes through a
 * storage-permission check and then captures the top view as a PNG in external storage. The image
 * is handed to a share chooser through a FileProvider URI.
 */
package com.brareno.SportsType.BaseBall;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.BaseBallScoreChildResponseBean;
import com.brareno.bean.responsebean.BaseBallScoreResponseBean;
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

public class BaseBallScorePreviewActivity extends BaseActivity implements INetworkEvent {

    /**
     * Every player from the last successful response, added in outfielder, pitcher, infielder,
     * catcher order; it is cleared before each refill.
     */
    public ArrayList<BaseBallScoreChildResponseBean> allPlayers;
    public LinearLayout pitcherLayout;
    public LinearLayout catcherLayout;
    public LinearLayout leftFielderLayout;
    public LinearLayout offFielderLayout;
    public ImageView backButton;
    public ImageView shareButton;
    public TextView teamATextView;
    public TextView teamBTextView;
    public TextView userNameTextView;
    public TextView scoreTitleTextView;
    public TextView pointsTextView;
    /**
     * Created when a request starts; dismissProgressDialog sets it back to null, so a second
     * dismiss does nothing.
     */
    public Dialog progressDialog;
    /**
     * Target of the last saveBitmap call; it is reset to null when writing fails, so
     * captureAndShareScreenshot skips sharing.
     */
    public File screenshotFile;
    /**
     * First team short name in the response that differs from teamShortName; it stays null when
     * every player is from one team.
     */
    public String otherTeamShortName;
    /**
     * Short name of the first player in the response; bindPlayerView compares each player against
     * it to pick the card header colour.
     */
    public String teamShortName;
    /**
     * Base path from response.file_path.team_images; each player_photo is appended to it to form
     * the image URL.
     */
    public String teamImagesUrl;
    /**
     * From the "is_my_team" extra, default false; only true shows the share button.
     */
    public boolean isMyTeam;
    public String matchKey;
    public String matchShortName;
    public String teamNumber;
    public String fantasyType;
    public String playerGender;
    public String userId;
    /**
     * Index 0 is the entry that both the permission check and the rationale query use.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Running sum built while the cards are bound; for a captain or vice-captain the base score is
     * swapped for the role score.
     */
    public float totalPoints;
    /**
     * Role buckets rebuilt on each response; outfielders also takes any role not matched as
     * pitcher, infielder or catcher.
     */
    public List<BaseBallScoreChildResponseBean> outfielders, pitchers, catchers, infielders;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseball_activity_preview_score);
        // initViews must come first because initVariables writes into the title, user name and
        // share views.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        // The gender stored on the application object decides which placeholder image
        // bindPlayerView uses.
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();

        allPlayers = new ArrayList<>();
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

            // Fantasy type "1" sets the title to the classic team label plus the team number;
            // other types keep the layout's title.
            if (fantasyType.equals("1")) {
                scoreTitleTextView.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
            }

            String userName = intent.getStringExtra("USER_NAME");

            // With no "USER_NAME" extra, the name saved in preferences is shown instead.
            if (userName == null) {
                userName = AppPreference.INSTANCE.getSavedUserEditedName();
            }

            userNameTextView.setText(userName);

            // Sharing is offered only when viewing one's own team.
            if (isMyTeam) {
                shareButton.setVisibility(View.VISIBLE);
            } else {
                shareButton.setVisibility(View.GONE);
            }
        }

        // Runs even when there is no intent, using whatever fields were set.
        loadScoreboard();
    }

    @Override
    public void initViews() {
        pitcherLayout = (LinearLayout) findViewById(R.id.ll_pitcher);
        catcherLayout = (LinearLayout) findViewById(R.id.ll_catcher);
        leftFielderLayout = (LinearLayout) findViewById(R.id.ll_left_feilder);
        offFielderLayout = (LinearLayout) findViewById(R.id.ll_off_feilder);
        backButton = (ImageView) findViewById(R.id.iv_back);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        scoreTitleTextView = (TextView) findViewById(R.id.tv_score_title);
        pointsTextView = (TextView) findViewById(R.id.tv_point);
        userNameTextView = (TextView) findViewById(R.id.tv_user_name);
        teamATextView = (TextView) findViewById(R.id.tv_team_a);
        teamBTextView = (TextView) findViewById(R.id.tv_team_b);
        findViewById(R.id.tv_in_out_status);

        View editView = findViewById(R.id.iv_edit);
        // The edit icon is hidden on this screen; back and share are the only actions wired.
        editView.setVisibility(View.GONE);
        // Both clicks go to onClick below.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                // Share goes through the permission check, which either captures at once or asks
                // for access first.
                checkStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a full scoreboard request for one user team; the reply arrives through the
     * INetworkEvent callbacks, with the URL as apiName.
     */
    public final void loadScoreboard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ScoreRequestBean requestBean = new ScoreRequestBean();
            requestBean.option = "full_scoreboard";
            requestBean.team_number = teamNumber;
            requestBean.match_key = matchKey;
            // A missing or empty "USER_ID" extra falls back to the logged-in user, so another
            // user's team is fetched only when an id was passed.
            if (userId != null && !userId.equals("")) {
                requestBean.user_id = userId;
            } else {
                requestBean.user_id = AppPreference.INSTANCE.getUserID();
            }
            requestBean.type = "user_team";
            requestBean.fantasy_type = fantasyType;
            // The same URL string is the apiName that onNetworkCallCompleted checks, so the two
            // must change together.
            new ApiRequest("https://api.example/baseball/scoreboard", "post", this, this).execute(requestBean);
        } else {
            // When offline, no request is sent and no progress dialog appears.
            new DialogHelper().showSomethingWentWrong(BaseBallScorePreviewActivity.this);
        }
    }

    /*
     * Captures the top view without the back and share buttons, saves it and shares it
     * */
    public final void captureAndShareScreenshot() {
        // The buttons are hidden only for the capture, so they do not appear in the image, and are
        // restored right after.
        backButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        Bitmap topViewBitmap = getTopViewBitmap();
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        saveBitmap(topViewBitmap);
        // A null file means saveBitmap failed and has already shown a toast.
        if (screenshotFile != null) {
            shareImage();
        }
    }

    public Bitmap getTopViewBitmap() {
        View rootView = findViewById(R.id.rl_top);

        // With the drawing cache enabled, getDrawingCache renders rl_top into a bitmap.
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    public void saveBitmap(Bitmap bitmap) {
        // Always the same file name at the external storage root, so each capture overwrites the
        // previous one.
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");

        try {
            FileOutputStream outputStream = new FileOutputStream(screenshotFile);
            // Bitmap compress takes the format, a quality from 0 to 100
            // and the stream to write to.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush(); // Note: Don't forget to FLUSH after writing
            outputStream.close();

        } catch (IOException e) {
            // Clearing the file tells the caller not to share.
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs the four role lists built in onNetworkCallCompleted. Pitchers go to ll_pitcher,
     * outfielders to ll_off_feilder, infielders to ll_left_feilder and catchers to ll_catcher, all
     * laid out the same way.
     */
    public void addPlayersToLayouts() {
        if (pitchers.size() != 0) {
            // The weight sum equals the group size and each card has weight 1, so the row splits
            // evenly; for example, three pitchers each take a third.
            pitcherLayout.setWeightSum(pitchers.size());

            for (int k = 0; k < pitchers.size(); k++) {

                View itemTop = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                para.weight = 1;
                itemTop.setLayoutParams(para);
                pitcherLayout.addView(itemTop);
                // The card is attached before binding; binding also adds the player's score to
                // totalPoints.
                bindPlayerView(itemTop, pitchers, k);
            }
        }

        if (outfielders.size() != 0) {
            offFielderLayout.setWeightSum(outfielders.size());

            for (int k = 0; k < outfielders.size(); k++) {

                View itemTop = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                para.weight = 1;
                itemTop.setLayoutParams(para);
                offFielderLayout.addView(itemTop);
                bindPlayerView(itemTop, outfielders, k);
            }
        }

        if (infielders.size() != 0) {
            leftFielderLayout.setWeightSum(infielders.size());
            for (int k = 0; k < infielders.size(); k++) {
                View itemTop = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                para.weight = 1;
                itemTop.setLayoutParams(para);
                leftFielderLayout.addView(itemTop);
                bindPlayerView(itemTop, infielders, k);
            }
        }

        if (catchers.size() != 0) {
            catcherLayout.setWeightSum(catchers.size());
            for (int k = 0; k < catchers.size(); k++) {
                View itemTop = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                para.weight = 1;
                itemTop.setLayoutParams(para);
                catcherLayout.addView(itemTop);
                bindPlayerView(itemTop, catchers, k);
            }
        }

        // Set only after every card has added its score; for example, 12.5 and 30 show as 42.50,
        // formatted in the default locale.
        pointsTextView.setText(String.format("%.2f", totalPoints));
    }

    /**
     * k is final so the click listener can use it to fetch this player for the bottom sheet.
     */
    public final void bindPlayerView(View view, List<BaseBallScoreChildResponseBean> list, final int k) {

        ImageView playerImageView = (ImageView) view.findViewById(R.id.iv_player_image);
        ImageView isPlaying = (ImageView) view.findViewById(R.id.iv_is_playing);
        TextView playerName = view.findViewById(R.id.tv_player_name);
        TextView cOrViceCaptainTextView = view.findViewById(R.id.tv_c_vc);
        TextView pointsTextView = view.findViewById(R.id.tv_player_points);

        // "F" in any case picks the female placeholder; anything else, including null, uses the
        // male one.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(BaseBallScorePreviewActivity.this)
                    .load(teamImagesUrl + list.get(k).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImageView);
        } else {
            com.bumptech.glide.Glide.with(BaseBallScorePreviewActivity.this)
                    .load(teamImagesUrl + list.get(k).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImageView);
        }

        if (list.get(k).name != null)
            playerName.setText(AppUtils.formatName(list.get(k).name));

        // The playing indicator shows only when is_playing is "1".
        if (list.get(k).is_playing != null && list.get(k).is_playing.equals("1")) {
            isPlaying.setVisibility(View.VISIBLE);
        } else {
            isPlaying.setVisibility(View.GONE);
        }

        // Points are shown only for fantasy type "1"; other types leave the card's points text as
        // inflated.
        if (fantasyType.equals("1")) {
            if (list.get(k).player_score == null) {
                pointsTextView.setText("0 Pts");
            } else {
                // The score string is parsed as a float and added; for example, "12.5" adds 12.5.
                totalPoints = totalPoints + Float.parseFloat(list.get(k).player_score);
                pointsTextView.setText(list.get(k).player_score + " Pts");
            }
        }

        // Players of the first-listed team get the red header and all others the blue one.
        if (teamShortName.equals(list.get(k).team_short_name)) {
            playerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            playerName.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }

        // isCaptain stops the vice-captain branch from hiding or overwriting a captain's badge.
        boolean isCaptain = false;
        if (list.get(k).players_role != null && list.get(k).players_role.equals("captain")) {
            cOrViceCaptainTextView.setVisibility(View.VISIBLE);
            cOrViceCaptainTextView.setText("C");
            cOrViceCaptainTextView.setBackgroundResource(R.drawable.red_solid_color_circle);
            cOrViceCaptainTextView.setTextColor(getResources().getColor(R.color.white));
            isCaptain = true;

            if (fantasyType.equals("1")) {
                if (list.get(k).captain_score == null) {
                    pointsTextView.setText("0 Pts");
                } else {
                    // The base score added above is swapped for the captain score; with a base of
                    // 10 and a captain score of 20, the total gains 20 rather than 10.
                    totalPoints = totalPoints - Float.parseFloat(list.get(k).player_score);
                    totalPoints = totalPoints + Float.parseFloat(list.get(k).captain_score);
                    pointsTextView.setText(list.get(k).captain_score + " Pts");
                }
            }
        } else {
            cOrViceCaptainTextView.setVisibility(View.GONE);
        }
        if (!isCaptain) {
            if (list.get(k).players_role != null && list.get(k).players_role.equals("vice_captain")) {
                cOrViceCaptainTextView.setVisibility(View.VISIBLE);
                cOrViceCaptainTextView.setText("VC");
                cOrViceCaptainTextView.setBackgroundResource(R.drawable.red_solid_color_circle);
                cOrViceCaptainTextView.setTextColor(getResources().getColor(R.color.white));

                if (fantasyType.equals("1")) {
                    if (list.get(k).vice_captain_score == null) {
                        pointsTextView.setText("0 Pts");
                    } else {
                        // Same swap for a vice-captain; with a base of 10 and a vice-captain score
                        // of 15, the total gains 15.
                        totalPoints = totalPoints - Float.parseFloat(list.get(k).player_score);
                        totalPoints = totalPoints + Float.parseFloat(list.get(k).vice_captain_score);
                        pointsTextView.setText(list.get(k).vice_captain_score + " Pts");
                    }
                }
            } else {
                cOrViceCaptainTextView.setVisibility(View.GONE);
            }
        }

        // Tapping a card opens a bottom sheet holding that player's score bean.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseBallPlayerScoreBoardBottomFragment mBottomSheetDialog = BaseBallPlayerScoreBoardBottomFragment.newInstance();
                mBottomSheetDialog.setScoreBean(list.get(k));
                mBottomSheetDialog.show(getSupportFragmentManager(), "Custom Bottom Sheet");

            }
        });
    }

    public final void shareImage() {

        // The authority is the package name plus ".provider", which must match the FileProvider
        // the app declares.
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The share text includes the match short name read from the intent.
        String shareBody = "Check out my team for " + matchShortName + ". Create your team on FantasyLeague. Click here https://share.example";
        String shareSub = "Check my team";
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * If access is granted, the capture runs at once. Otherwise it shows a rationale dialog and
     * then requests access, or requests directly; the answer arrives in onRequestPermissionsResult
     * under code 1000.
     */
    public final void checkStoragePermission() {

        int permissionResult
                = androidx.core.content.ContextCompat.checkSelfPermission(this, permissions[0]);
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {

            // True when the user denied earlier without choosing not to be asked again.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(BaseBallScorePreviewActivity.this);
                builder.setTitle(getResources().getString(R.string.need_permission));
                builder.setMessage(getResources().getString(R.string.storage_permission));
                builder.setPositiveButton(
                        getResources().getString(R.string.grant),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                androidx.core.app.ActivityCompat.requestPermissions(
                                        BaseBallScorePreviewActivity.this,
                                        permissions,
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
                androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 1000);
            }
        } else {
            captureAndShareScreenshot();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar home button acts like back.
            case android.R.id.home:
                onBackPressed();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        // Kept in a field so the completion or error callback can dismiss it.
        progressDialog = new DialogHelper().createProgressDialog(BaseBallScorePreviewActivity.this, false);
        progressDialog.show();
    }


    @Override
    public void onNetworkCallCompleted(String apiName, String responseBody) {
        AppUtils.logDebug("Network_resp_success", apiName + " " + responseBody);
        // Any exception while parsing or binding is caught and only printed, leaving the screen as
        // it was.
        try {
            // Dismissed first, so it closes even when parsing fails.
            dismissProgressDialog();
            BaseBallScoreResponseBean response;
            if (apiName.equals("https://api.example/baseball/scoreboard")) {
                response = BaseBallScoreResponseBean.fromJson(responseBody);

                if (response != null) {
                    // Status is compared as the string "200".
                    if (response.status.equals("200")) {

                        allPlayers.clear();
                        teamImagesUrl = response.file_path.team_images;

                        if (response.response != null && response.response.size() > 0) {
                            List<BaseBallScoreChildResponseBean> scoreBoardList = new ArrayList<>();
                            scoreBoardList.addAll(response.response);
                            // The first player's team becomes team A; it drives the card colours
                            // and the team A label.
                            teamShortName = scoreBoardList.get(0).team_short_name;
                            pitchers = new ArrayList<>();
                            outfielders = new ArrayList<>();
                            infielders = new ArrayList<>();
                            catchers = new ArrayList<>();

                            for (int i = 0; i < scoreBoardList.size(); i++) {
                                // seasonal_role is matched ignoring case; unmatched roles fall
                                // into outfielders.
                                if (scoreBoardList.get(i).seasonal_role.equalsIgnoreCase("pitcher")) {
                                    pitchers.add(scoreBoardList.get(i));
                                } else if (scoreBoardList.get(i).seasonal_role.equalsIgnoreCase("infielder")) {
                                    infielders.add(scoreBoardList.get(i));
                                } else if (scoreBoardList.get(i).seasonal_role.equalsIgnoreCase("catcher")) {
                                    catchers.add(scoreBoardList.get(i));
                                } else {
                                    outfielders.add(scoreBoardList.get(i));
                                }
                            }

                            // The break keeps the first differing team name found.
                            for (int i = 0; i < scoreBoardList.size(); i++) {
                                if (!scoreBoardList.get(i).team_short_name.equals(teamShortName)) {
                                    otherTeamShortName = scoreBoardList.get(i).team_short_name;
                                    break;
                                }
                            }

                            // Each team label is hidden when its name is null or empty.
                            if (teamShortName != null && !teamShortName.equals("")) {
                                teamATextView.setVisibility(View.VISIBLE);
                                teamATextView.setText(teamShortName);
                            } else {
                                teamATextView.setVisibility(View.GONE);
                            }

                            if (otherTeamShortName != null && !otherTeamShortName.equals("")) {
                                teamBTextView.setVisibility(View.VISIBLE);
                                teamBTextView.setText(otherTeamShortName);
                            } else {
                                teamBTextView.setVisibility(View.GONE);
                            }

                            allPlayers.addAll(outfielders);
                            allPlayers.addAll(pitchers);
                            allPlayers.addAll(infielders);
                            allPlayers.addAll(catchers);

                            // Cards are built only when at least one player came back; an empty
                            // list leaves the rows as they were.
                            addPlayersToLayouts();

                        }
                    } else {
                        // A non-200 status shows the server's message.
                        Toast.makeText(BaseBallScorePreviewActivity.this, response.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null parse result shows a generic error snackbar.
                    new DialogHelper().showErrorSnackbar(BaseBallScorePreviewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String message) {
        // Dismissed so a failed request does not leave the progress dialog on screen.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiName + " " + message);
        new DialogHelper().showErrorSnackbar(BaseBallScorePreviewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1000:

                // Only true when every requested permission was granted
                boolean allGranted = false;
                // It starts false, so an empty result array counts as not granted; the first
                // denial breaks out with false.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }

                if (allGranted) {

                    captureAndShareScreenshot();

                } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                        this, this.permissions[0])) {

                    // Denied but the app may still ask: explain again and request with the same
                    // code, which leads back here.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(BaseBallScorePreviewActivity.this);
                    builder.setTitle(getResources().getString(R.string.need_permission));
                    builder.setMessage(getResources().getString(R.string.need_storage_permission));
                    builder.setPositiveButton(
                            getResources().getString(R.string.grant),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    androidx.core.app.ActivityCompat.requestPermissions(
                                            BaseBallScorePreviewActivity.this,
                                            BaseBallScorePreviewActivity.this.permissions,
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
                    // Denied with no rationale allowed, as after "don't ask again": only a toast
                    // is shown.
                    Toast.makeText(BaseBallScorePreviewActivity.this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    /**
     * The null check lets both the success and error paths call this even if no dialog was shown.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
