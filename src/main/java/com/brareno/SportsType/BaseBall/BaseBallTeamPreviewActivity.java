/*
 * Shows a baseball fantasy team as a preview screen, with each player placed in one of four rows
 * by role, and lets the user edit or share it. onCreate sets the layout, initViews binds the
 * widgets, and initVariables reads the intent extras and picks one of two data paths. The PREVIEW
 * path takes Players objects, groups them with groupPlayersByRole and draws them with
 * bindPlayerView. Every other FROM value takes MatchPlayers objects, grouped by
 * groupMatchPlayersByRole and drawn by bindMatchPlayerView. Grouping also sets firstTeamKey, which
 * the bind methods read to colour each name, so grouping must run before any row is bound. Sharing
 * hides the toolbar buttons, captures the top view to a PNG and hands it to a share chooser
 * through a FileProvider URI.
 */
package com.brareno.SportsType.BaseBall;

import android.Manifest;
import android.app.Activity;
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.util.AppUtils;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Models.Players;
import com.brareno.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity is the click listener for its own three buttons, and onClick passes each event to
 * BaseActivity before handling it.
 */
public class BaseBallTeamPreviewActivity extends BaseActivity {
    /**
     * Filled only on the PREVIEW path from the PLAYER_LIST extra, and passed unchanged to the edit
     * screen.
     */
    public ArrayList<Players> playerList;
    /**
     * Value of the FROM extra. PREVIEW selects the Players path and also decides whether the edit
     * button opens the editor or just goes back.
     */
    public String fromScreen = "";
    /**
     * Role buckets for the PREVIEW path, rebuilt on each call to groupPlayersByRole.
     */
    public ArrayList<Players> previewPitchers, previewCatchers, previewInfielders, previewOutfielders;
    /**
     * Player list for every non-PREVIEW path, split into the buckets below by
     * groupMatchPlayersByRole.
     */
    public ArrayList<MatchPlayers> matchPlayers;
    public ArrayList<MatchPlayers> pitchers, catchers, infielders, outfielders;
    /**
     * Row containers: leftFielderLayout holds the infielders and offFielderLayout holds the
     * outfielders.
     */
    public LinearLayout pitcherLayout, catcherLayout, leftFielderLayout, offFielderLayout;
    public TextView teamATextView, teamBTextView, scoreTitle;
    public ImageView shareButton, backButton;
    public ImageView editButton;

    // Team keys, fantasy type and player gender
    public String firstTeamKey, secondTeamKey, fantasyType, playerGender;
    /**
     * Copied from the intent and forwarded to the edit screen; matchShortName also goes into the
     * share text.
     */
    public String matchShortName, teamNumber, seasonKey, matchKey;
    /**
     * Set by saveBitmapToFile and null after a failed write, which tells shareTeamScreenshot to
     * skip sharing.
     */
    public File screenshotFile;
    /**
     * Maps a team key to the name shown in the team A and team B labels.
     */
    public HashMap<String, String> teamNameMap;
    public RelativeLayout bottomLayout;
    public boolean needToHideEdit;

    /**
     * Requested again with code 1000 from the rationale dialog in onRequestPermissionsResult.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set to 1 when the edit button was showing as a capture started, so shareTeamScreenshot can
     * show it again afterwards.
     */
    public int editWasVisible = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baseball_activity_preview_score);
        // initViews must run first, because initVariables writes to editButton, scoreTitle and the
        // row layouts that initViews looks up.
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        shareButton = findViewById(R.id.iv_share);
        editButton = findViewById(R.id.iv_edit);
        editButton.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.iv_back);
        scoreTitle = findViewById(R.id.tv_score_title);
        pitcherLayout = findViewById(R.id.ll_pitcher);
        catcherLayout = findViewById(R.id.ll_catcher);
        leftFielderLayout = findViewById(R.id.ll_left_feilder);
        offFielderLayout = findViewById(R.id.ll_off_feilder);
        TextView playerList = findViewById(R.id.tv_user_name);
        teamATextView = findViewById(R.id.tv_team_a);
        teamBTextView = findViewById(R.id.tv_team_b);
        TextView inOutStatus = findViewById(R.id.tv_in_out_status);
        bottomLayout = findViewById(R.id.ll_bottom);
        // Hidden here, and nothing in this class shows it again.
        bottomLayout.setVisibility(View.GONE);
        // All three clicks are handled in onClick by view id.
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        teamNameMap = new HashMap<>();
        // The application's shared map replaces the empty map created on the line above, and team
        // names are looked up in it by key.
        teamNameMap = ((BrareNoApplication) this.getApplicationContext()).mTeamNameMap;

        playerList = new ArrayList<>();
        // Gender picks the female or male placeholder image in both bind methods.
        playerGender = ((BrareNoApplication) this.getApplicationContext()).getPlayerGender();
        Intent intent = getIntent();
        fromScreen = intent.getStringExtra("FROM");
        matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
        teamNumber = intent.getStringExtra("TEAM_NUMBER");
        seasonKey = intent.getStringExtra("SEASON_KEY");
        matchKey = intent.getStringExtra("MATCH_KEY");
        fantasyType = intent.getStringExtra("FANTASY_TYPE");

        // Defaults to false, so the edit button shows unless the caller asks to hide it.
        needToHideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);
        if (needToHideEdit) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
        // A team number such as "3" gives the classic-team string followed by " 3". A null or
        // empty number shows the plain string.
        if (teamNumber != null && !teamNumber.equals("")) {
            scoreTitle.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
        } else {
            scoreTitle.setText(getResources().getString(R.string.classic_team));
        }
        // FROM must be present, because equals is called on it directly. PREVIEW means the list
        // holds Players, and any other value means it holds MatchPlayers.
        if (fromScreen.equals("PREVIEW")) {
            AppUtils.logDebug("Activity", "Preview");
            playerList = (ArrayList<Players>) getIntent().getSerializableExtra("PLAYER_LIST");
            // Grouping runs before the rows are built because it fills the preview lists and sets
            // firstTeamKey, which bindPlayerView reads to colour each name.
            groupPlayersByRole();


            // The weight sum equals the row's player count and each child gets weight 1, so the
            // spare width splits evenly: with 3 pitchers, each cell gets one third of it.
            pitcherLayout.setWeightSum(previewPitchers.size());
            for (int a = 0; a < previewPitchers.size(); a++) {
                // The item is inflated without a parent, so LinearLayout params are set explicitly
                // before it is added to the row.
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                pitcherLayout.addView(mPitcherView);

                // The index picks the player from the same list whose size set the row's weight
                // sum, so cells and players stay one to one.
                bindPlayerView(mPitcherView, previewPitchers, a);
            }

            catcherLayout.setWeightSum(previewCatchers.size());
            for (int a = 0; a < previewCatchers.size(); a++) {
                View mCatcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mCatcherView.setLayoutParams(params);
                catcherLayout.addView(mCatcherView);

                bindPlayerView(mCatcherView, previewCatchers, a);
            }

            // Outfielders go into offFielderLayout here, and infielders go into leftFielderLayout
            // below.
            offFielderLayout.setWeightSum(previewOutfielders.size());
            for (int a = 0; a < previewOutfielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                offFielderLayout.addView(mPitcherView);

                bindPlayerView(mPitcherView, previewOutfielders, a);
            }

            leftFielderLayout.setWeightSum(previewInfielders.size());
            for (int a = 0; a < previewInfielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                leftFielderLayout.addView(mPitcherView);

                bindPlayerView(mPitcherView, previewInfielders, a);
            }

        } else if (fromScreen.equals("CREATE_TEAM")) {
            AppUtils.logDebug("ActivityErr", "CreatePreview");
            // Uses the same PLAYER_LIST key as the PREVIEW path, but here the extra must hold
            // MatchPlayers objects.
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            groupMatchPlayersByRole();

            pitcherLayout.setWeightSum(pitchers.size());
            for (int a = 0; a < pitchers.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                pitcherLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, pitchers, a);
            }

            catcherLayout.setWeightSum(catchers.size());
            for (int a = 0; a < catchers.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                catcherLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, catchers, a);
            }

            offFielderLayout.setWeightSum(outfielders.size());
            for (int a = 0; a < outfielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                offFielderLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, outfielders, a);
            }

            leftFielderLayout.setWeightSum(infielders.size());
            for (int a = 0; a < infielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                leftFielderLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, infielders, a);
            }

        } else {
            matchPlayers = (ArrayList<MatchPlayers>) getIntent().getSerializableExtra("PLAYER_LIST");
            groupMatchPlayersByRole();

            pitcherLayout.setWeightSum(pitchers.size());
            for (int a = 0; a < pitchers.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                pitcherLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, pitchers, a);
            }

            catcherLayout.setWeightSum(catchers.size());
            for (int a = 0; a < catchers.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                catcherLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, catchers, a);
            }

            offFielderLayout.setWeightSum(outfielders.size());
            for (int a = 0; a < outfielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                offFielderLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, outfielders, a);
            }

            leftFielderLayout.setWeightSum(infielders.size());
            for (int a = 0; a < infielders.size(); a++) {
                View mPitcherView = LayoutInflater.from(this).inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mPitcherView.setLayoutParams(params);
                leftFielderLayout.addView(mPitcherView);
                bindMatchPlayerView(mPitcherView, infielders, a);
            }

        }
    }

    /**
     * Splits matchPlayers into four role lists by a case-insensitive match on player_playing_role.
     * A role other than pitcher, catcher, infielder or the plural outfielders lands in no row. It
     * then sets the two team keys and fills the team labels. matchPlayers must hold at least one
     * player, because get(0) is read, and each entry needs a non-null role and team_key.
     */
    public final void groupMatchPlayersByRole() {
        // New lists are created on every call, so grouping again never duplicates players.
        pitchers = new ArrayList<>();
        outfielders = new ArrayList<>();
        infielders = new ArrayList<>();
        catchers = new ArrayList<>();

        for (int i = 0; i < matchPlayers.size(); i++) {
            if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("pitcher")) {
                pitchers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("catcher")) {
                catchers.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("infielder")) {
                infielders.add(matchPlayers.get(i));
            } else if (matchPlayers.get(i).player_playing_role.equalsIgnoreCase("outfielders")) {
                outfielders.add(matchPlayers.get(i));
            }
        }
        // The first player's team is team A; the first differing team key is team B
        firstTeamKey = matchPlayers.get(0).team_key;

        // Example: keys [A, A, B, A] give firstTeamKey A and secondTeamKey B. If every key is A,
        // secondTeamKey is not assigned here and keeps its earlier value, null on a first run,
        // which hides the team B label.
        for (int i = 0; i < matchPlayers.size(); i++) {
            if (!matchPlayers.get(i).team_key.equals(firstTeamKey)) {
                secondTeamKey = matchPlayers.get(i).team_key;
                break;
            }
        }

        if (firstTeamKey != null && !firstTeamKey.equals("")) {
            teamATextView.setVisibility(View.VISIBLE);
            // A key missing from teamNameMap sets null text, which TextView shows as an empty
            // label.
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
     * Same grouping as groupMatchPlayersByRole, but for Players objects. When fantasyType is "1",
     * players are sorted by getPlayer_playing_role; any other value sorts them by
     * getSeasonal_role, using the same four role strings. fantasyType must be non-null, and
     * playerList must be non-empty.
     */
    public final void groupPlayersByRole() {
        previewPitchers = new ArrayList<>();
        previewOutfielders = new ArrayList<>();
        previewInfielders = new ArrayList<>();
        previewCatchers = new ArrayList<>();

        for (int i = 0; i < playerList.size(); i++) {
            if (fantasyType.equals("1")) {
                if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("pitcher")) {
                    previewPitchers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("catcher")) {
                    previewCatchers.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("infielder")) {
                    previewInfielders.add(playerList.get(i));
                } else if (playerList.get(i).getPlayer_playing_role().equalsIgnoreCase("outfielders")) {
                    previewOutfielders.add(playerList.get(i));
                }

            } else {

                if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("pitcher")) {
                    previewPitchers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("catcher")) {
                    previewCatchers.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("infielder")) {
                    previewInfielders.add(playerList.get(i));
                } else if (playerList.get(i).getSeasonal_role().equalsIgnoreCase("outfielders")) {
                    previewOutfielders.add(playerList.get(i));
                }

            }

        }

        // The first player's team is team A; the first differing team key is team B
        firstTeamKey = playerList.get(0).getTeam_key();

        // As in the other grouping method, the first key that differs from player 0's becomes team
        // B. If every key is the same, secondTeamKey is left unchanged.
        for (int i = 0; i < playerList.size(); i++) {
            if (!playerList.get(i).getTeam_key().equals(firstTeamKey)) {
                secondTeamKey = playerList.get(i).getTeam_key();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5023) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                finish();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1000 is the code the rationale dialog below requests with. Permission counts as
            // granted only if the result array is non-empty and every entry is PERMISSION_GRANTED,
            // so an empty array counts as a denial.
            case 1000:
                boolean cameraAccepted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        cameraAccepted = false;
                        break;
                    }
                }
                if (cameraAccepted) {
                    shareTeamScreenshot();
                } else {
                    // When Android reports that a rationale should be shown, a dialog offers to
                    // ask again. Otherwise, for example after the user chose not to be asked
                    // again, only a toast appears.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(BaseBallTeamPreviewActivity.this, storagePermissions[0])) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BaseBallTeamPreviewActivity.this);
                        builder.setTitle(getResources().getString(R.string.need_permission));
                        builder.setMessage(getResources().getString(R.string.need_storage_permission));
                        builder.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog_view, int which) {
                                dialog_view.cancel();
                                // Requests again with the same code, so the answer comes back to
                                // this method.
                                ActivityCompat.requestPermissions(BaseBallTeamPreviewActivity.this, storagePermissions, 1000);
                            }
                        });
                        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog_view, int which) {
                                dialog_view.cancel();
                            }
                        });
                        builder.show();
                    } else {
                        Toast.makeText(BaseBallTeamPreviewActivity.this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }
                break;

            default:

        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Edit opens the team editor only on the PREVIEW path, passing the Players list and match
        // keys with FROM set to EDIT. On the other paths it acts like back.
        switch (v.getId()) {
            case R.id.iv_edit:
                if (fromScreen.equals("PREVIEW")) {
                    Intent intent = new Intent(this, BaseBallCreateTeamActivity.class);
                    intent.putExtra("FROM", "EDIT");
                    intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                    intent.putExtra("PLAYER_LIST", playerList);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamNumber);
                    // Started for a result, so onActivityResult can close this preview when
                    // editing ends.
                    startActivityForResult(intent, 5023);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.iv_share:
                shareTeamScreenshot();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    /**
     * Runs these steps in order on the calling thread: note whether edit is showing, hide all
     * three toolbar buttons, capture the top view, write it to disk, share only if the write
     * succeeded, then show the buttons again.
     */
    public final void shareTeamScreenshot() {
        // Edit's visibility is recorded before it is hidden, because needToHideEdit may already
        // have hidden it, and then it has to stay hidden after the capture.
        if (editButton.getVisibility() == View.VISIBLE) {
            editWasVisible = 1;
        }
        editButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        Bitmap screenshotBitmap = captureTopView();
        saveBitmapToFile(screenshotBitmap);
        if (screenshotFile != null) {
            shareScreenshot();
        }
        if (editWasVisible == 1) {
            editButton.setVisibility(View.VISIBLE);
        }
        shareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
    }


    /**
     * Writes the bitmap as a PNG to screenshot.png in the app's external DCIM files folder,
     * replacing the file from any earlier share. The quality value 100 has no effect, because PNG
     * is lossless. On IOException the field is set to null and a toast is shown, which stops the
     * share step.
     */
    public void saveBitmapToFile(Bitmap bitmap) {
        // Create a file to store the screenshot
        screenshotFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The authority is the package name plus ".provider" and must match a FileProvider declared
     * for the app, or getUriForFile throws IllegalArgumentException. The content URI lets the
     * receiving app read a file from this app's storage.
     */
    public final void shareScreenshot() {
        // Get the URI for the file
        Uri screenshotUri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", screenshotFile);

        // Create the share intent
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        // matchShortName is joined directly into the text, so a null name would appear as "null"
        // in the message.
        String referralString = "Check out my team for " + matchShortName + ". Create your team on FantasyArena. Click here https://fantasyarena.example";

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        shareIntent.putExtra(Intent.EXTRA_TEXT, referralString);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        // Start the share activity
        startActivity(Intent.createChooser(shareIntent, "ic_share1 via"));
    }


    /**
     * Fills one item_preview cell from mPlayerListData.get(mPosition). It sets the name initials,
     * loads the photo from the base image path plus player_photo, shows the playing marker when
     * is_playing is "1", picks a background by team, shows credits with a " CR" suffix, and adds a
     * C or VC badge. firstTeamKey must already be set, so grouping has to run first.
     */
    public final void bindMatchPlayerView(View mHolder, ArrayList<MatchPlayers> mPlayerListData, int mPosition) {
        ImageView ivPlayerImage, ivIsPlaying;
        TextView tvPlayer, tvPlayerCVc, tvPlayerPoints;
        ivPlayerImage = mHolder.findViewById(R.id.iv_player_image);
        ivIsPlaying = mHolder.findViewById(R.id.iv_is_playing);
        tvPlayer = mHolder.findViewById(R.id.tv_player_name);
        tvPlayerCVc = mHolder.findViewById(R.id.tv_c_vc);
        tvPlayerPoints = mHolder.findViewById(R.id.tv_player_points);
        tvPlayer.setText(AppUtils.getInitials(mPlayerListData.get(mPosition).player_name));

        // Only "F", in any case, picks the female placeholder; null or any other value uses the
        // male one. The placeholder shows while the photo loads.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + mPlayerListData.get(mPosition).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(ivPlayerImage);

        } else {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + mPlayerListData.get(mPosition).player_photo)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(ivPlayerImage);
        }

        if (mPlayerListData.get(mPosition).is_playing != null && mPlayerListData.get(mPosition).is_playing.equals("1")) {
            ivIsPlaying.setVisibility(View.VISIBLE);
        } else {
            ivIsPlaying.setVisibility(View.GONE);
        }
        // Players whose key matches firstTeamKey get the red drawable. Everyone else, including
        // team B, gets the other drawable.
        if (firstTeamKey != null && firstTeamKey.equals(mPlayerListData.get(mPosition).team_key)) {
            tvPlayer.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            tvPlayer.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }
        tvPlayerPoints.setText(mPlayerListData.get(mPosition).player_credits + " CR");

        // The captain flag takes precedence: a player flagged as both shows C, because the
        // vice-captain check runs only when the captain flag is false.
        Boolean isCaptain = false;
        if (mPlayerListData.get(mPosition).isSelectedForCap) {
            isCaptain = true;
            tvPlayerCVc.setVisibility(View.VISIBLE);
            tvPlayerCVc.setText("C");

        } else {
            tvPlayerCVc.setVisibility(View.GONE);
        }
        if (!isCaptain) {
            if (mPlayerListData.get(mPosition).isSelectedForViceCap) {
                tvPlayerCVc.setVisibility(View.VISIBLE);
                tvPlayerCVc.setText("VC");
            } else {
                tvPlayerCVc.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Counterpart of bindMatchPlayerView for Players. Captain and vice-captain come from
     * getPlayer_role being exactly "captain" or "vice_captain" (case-sensitive), and credits come
     * from getCredits.
     */
    public final void bindPlayerView(View mHolder, final ArrayList<Players> mPlayerListData, int mPosition) {
        ImageView ivPlayerImage, ivIsPlaying;
        TextView tvPlayer, tvPlayerCVc, tvPlayerPoints;
        ivPlayerImage = mHolder.findViewById(R.id.iv_player_image);
        ivIsPlaying = mHolder.findViewById(R.id.iv_is_playing);
        tvPlayer = mHolder.findViewById(R.id.tv_player_name);
        tvPlayerCVc = mHolder.findViewById(R.id.tv_c_vc);
        tvPlayerPoints = mHolder.findViewById(R.id.tv_player_points);
        tvPlayer.setText(AppUtils.getInitials((mPlayerListData.get(mPosition).getPlayer_name())));

        tvPlayerPoints.setText(mPlayerListData.get(mPosition).getCredits() + " CR");
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + mPlayerListData.get(mPosition).getPlayer_Image())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(ivPlayerImage);
        } else {
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath() + mPlayerListData.get(mPosition).getPlayer_Image())
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(ivPlayerImage);
        }

        if (mPlayerListData.get(mPosition).getIs_playing() != null && mPlayerListData.get(mPosition).getIs_playing().equals("1")) {
            ivIsPlaying.setVisibility(View.VISIBLE);
        } else {
            ivIsPlaying.setVisibility(View.GONE);
        }
        if (firstTeamKey != null && firstTeamKey.equals(mPlayerListData.get(mPosition).getTeam_key())) {
            tvPlayer.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            tvPlayer.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
        }

        Boolean isCaptain = false;
        if (mPlayerListData.get(mPosition).getPlayer_role() != null && mPlayerListData.get(mPosition).getPlayer_role().equals("captain")) {
            isCaptain = true;
            tvPlayerCVc.setVisibility(View.VISIBLE);
            tvPlayerCVc.setText("C");
        } else {
            tvPlayerCVc.setVisibility(View.GONE);
        }
        if (!isCaptain) {
            if (mPlayerListData.get(mPosition).getPlayer_role() != null && mPlayerListData.get(mPosition).getPlayer_role().equals("vice_captain")) {
                tvPlayerCVc.setVisibility(View.VISIBLE);
                tvPlayerCVc.setText("VC");
            } else {
                tvPlayerCVc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables the drawing cache on the view with id top and returns its cached bitmap, which
     * saveBitmapToFile writes as it is.
     */
    public Bitmap captureTopView() {
        // Get the top view
        View topRelativeLayout = findViewById(R.id.top);

        // Set drawing cache enabled to true
        topRelativeLayout.setDrawingCacheEnabled(true);

        // Get the bitmap of the top view
        Bitmap bitmap = topRelativeLayout.getDrawingCache();

        return bitmap;
    }


}
