/*
 * Fetches the scored fantasy team of one user for a match, lays the players out by role as preview
 * cards, and sums their points into a total shown at the top. onCreate binds views in initViews,
 * then initVariables reads the intent extras, sets the title for the fantasy type and calls
 * loadFullFantasyScore, which issues a GET. onNetworkCallCompleted parses the reply, splits the
 * scoreboard into four role lists, sets the team labels and calls showPlayers, which inflates one
 * card per player and calls bindPlayerView to fill it and add to the shared totalPoints field. The
 * share button hides the toolbar buttons, captures the top layout, writes it as a PNG and hands it
 * to a send chooser through a FileProvider URI.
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
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.PlayerScoreBoardBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the scored preview of a fantasy team and lets it be shared as a screenshot.
 */

public class ScoreTeamPreviewActivity extends BaseActivity implements INetworkEvent {
    /**
     * Team number from the intent; it goes into the title text and the team_number query
     * parameter.
     */
    public String teamNumber;

    public String matchKey;

    /**
     * Fantasy type code from "1" to "5"; it picks the title string and which score fields
     * bindPlayerView adds to the total.
     */
    public String fantasyType;

    /**
     * Used only inside the share message text.
     */
    public String matchShortName;
    /**
     * Owner of the team being shown; when it is empty or equals the logged-in id, the request uses
     * the logged-in id instead.
     */
    public String userId;
    /**
     * First-row containers, one per role; the matching second-row fields hold the overflow cards
     * when a role has more than five players.
     */
    public LinearLayout batsmanRow;
    public LinearLayout bowlerRow;
    public LinearLayout allRounderRow;
    public LinearLayout keeperRow;

    /**
     * team_short_name of the first scoreboard entry; cards from this team get the plain red name
     * strip and all others the red-blue one.
     */
    public String firstTeamShortName;
    public ImageView backImageView;
    public ImageView shareImageView;
    /**
     * Role lists, rebuilt from each successful response; showPlayers expects all four to be
     * non-null.
     */
    public ArrayList<ScoreChildResponseBean> batsmen;
    public ArrayList<ScoreChildResponseBean> keepers;
    public ArrayList<ScoreChildResponseBean> bowlers;
    public ArrayList<ScoreChildResponseBean> allRounders;
    public TextView pointsTextView;
    /**
     * Running points total, changed only by bindPlayerView and formatted at the end of
     * showPlayers.
     */
    public float totalPoints;
    public TextView userNameTextView;
    public TextView titleTextView;
    /**
     * Read from the is_my_team extra; only true shows the share button.
     */
    public boolean isMyTeam;
    /**
     * Base URL taken from the response; each card loads this string followed by the player's
     * player_photo.
     */
    public String teamImagesUrl;
    /**
     * Both use height 0 with a weight, so LinearLayout splits the free height by weight: a two-row
     * role block gets weight 2 against weight 1 for a one-row block.
     */
    public LinearLayout.LayoutParams singleRowParams, doubleRowParams;

    public LinearLayout batsmanSecondRow, bowlerSecondRow, bowlerBlock, batsmanBlock;
    public TextView teamATextView, teamBTextView;
    public String secondTeamShortName;
    /**
     * CLOSED extra, replaced by an empty string when the extra is absent.
     */
    public String closed = "";
    /**
     * "1" switches the cards to the tourney style: team name under each card and no playing dot or
     * team A/B labels.
     */
    public String isTourney = "0";
    public String highestScorePlayerName = "", scoreUrl = "";
    /**
     * Copied from the response's show_playing22 when present.
     */
    public String showPlaying22 = "0";

    /**
     * Playing keys from the response; bindPlayerView shows the playing dot for a card whose
     * players_key is found in it.
     */
    public ArrayList<Playing22> playing22List;
    public LinearLayout allRounderSecondRow, keeperSecondRow, allRounderBlock, keeperBlock;
    /**
     * Set by saveBitmap; it is null after a failed write, which stops shareTeamScreenshot from
     * sharing.
     */
    public File screenshotFile;
    /**
     * Storage permission that onRequestPermissionsResult asks for again, under request code 1000.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Every scoreboard player in the order keepers, batsmen, bowlers, all-rounders; the bottom
     * sheet opened from a card receives this list.
     */
    public ArrayList<ScoreChildResponseBean> allPlayers;
    /**
     * "F", compared ignoring case, selects the female placeholder image for player photos.
     */
    public String playerGender;

    /**
     * Reads the launch extras and sets the header, then starts the score request. It writes to
     * titleTextView, wizardLayout, userNameTextView and shareImageView, so initViews must already
     * have run.
     */
    @Override
    public void initVariables() {
        playerGender = ((BrareNoApplication) getApplicationContext()).getPlayerGender();

        // Row block parameters are built once and shared by every role block that showPlayers lays
        // out.
        singleRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        doubleRowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        doubleRowParams.weight = 2;
        singleRowParams.weight = 1;

        allPlayers = new ArrayList<>();

        // Without an intent no extras are read, yet the request below is still sent with whatever
        // the fields hold.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mIntent.getStringExtra("FROM");
            isMyTeam = getIntent().getBooleanExtra("is_my_team", false);

            matchShortName = mIntent.getStringExtra("MATCH_SHORT_NAME");
            teamNumber = mIntent.getStringExtra("TEAM_NUMBER");
            matchKey = mIntent.getStringExtra("MATCH_KEY");
            fantasyType = mIntent.getStringExtra("FANTASY_TYPE");

            // FANTASY_TYPE is needed here. A value starting with "-", such as "-1", is treated as
            // classic type "1".
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }
            userId = mIntent.getStringExtra("USER_ID");
            closed = mIntent.getStringExtra("CLOSED");

            if (closed == null) {
                closed = "";
            }
            String userName = mIntent.getStringExtra("USER_NAME");

            // The wizard row stays hidden for every type except "5".
            wizardLayout.setVisibility(View.GONE);

            // Unknown type codes leave the title as the layout sets it. A later response with a
            // parent match key replaces this title with the inning title.
            if (fantasyType.equals("1"))
                titleTextView.setText(getResources().getString(R.string.classic_team) + " " + teamNumber);
            else if (fantasyType.equals("2"))
                titleTextView.setText(getResources().getString(R.string.batting_team) + " " + teamNumber);
            else if (fantasyType.equals("3")) {
                titleTextView.setText(getResources().getString(R.string.bowling_team) + " " + teamNumber);
            } else if (fantasyType.equals("4")) {
                titleTextView.setText(getResources().getString(R.string.reversed_team) + " " + teamNumber);
            } else if (fantasyType.equals("5")) {
                wizardLayout.setVisibility(View.VISIBLE);
                titleTextView.setText(getResources().getString(R.string.wizard_team) + " " + teamNumber);
            }


            // With no USER_NAME extra the header shows the name saved in preferences.
            if (userName == null)
                userName = AppPreference.INSTANCE.getSavedUserEditedName();

            userNameTextView.setText(userName);

            // Sharing is only offered for the user's own team.
            if (isMyTeam)
                shareImageView.setVisibility(View.VISIBLE);
            else
                shareImageView.setVisibility(View.GONE);

        }

        // Request starts whether or not an intent was present.
        loadFullFantasyScore();
    }

    /**
     * Builds the score request for the current user, match, team and type and sends it. When there
     * is no connection it shows the generic error dialog and sends nothing.
     */
    public final void loadFullFantasyScore() {

        if (NetworkUtils.isConnected(this)) {

            RequestBean mRequestBean = new RequestBean();
            // Example: userId "42" with logged-in id "7" asks for user 42; userId null, "" or "7"
            // asks for user 7.
            String requestUserId = userId != null && !userId.equals("") && !AppPreference.INSTANCE.getUserID().equals(userId)
                    ? userId : AppPreference.INSTANCE.getUserID();
            // Kept in a field because onNetworkCallCompleted compares its identifier with this
            // value to recognise the score reply.
            scoreUrl = "https://api.playarena.example/cricket/fullFantasyScore?user_id=" + requestUserId + "&match_key=" + matchKey + "&team_number=" + teamNumber + "&fantasy_type=" + fantasyType + "&type=1";

            // All parameters travel in the query string; the RequestBean carries nothing extra.
            ApiRequest mRequest = new ApiRequest(scoreUrl, "get", this, this);
            mRequest.execute(mRequestBean);
        } else {
            DialogHelper mAlertManager = new DialogHelper();
            mAlertManager.showSomethingWentWrong(this);
        }

    }

    /**
     * Declared here but bound in initViews; initVariables shows it only for fantasy type "5".
     */
    public LinearLayout wizardLayout;
    public RelativeLayout dotStatusLayout;

    /**
     * Looks up every view the screen uses and wires the click handlers. It must run before
     * initVariables, which writes to these views.
     */
    @Override
    public void initViews() {
        // Tourney flag comes from the application object, not from the intent.
        isTourney = ((BrareNoApplication) getApplicationContext()).getIsTourney();
        batsmanRow = (LinearLayout) findViewById(R.id.ll_batsman);
        bowlerRow = (LinearLayout) findViewById(R.id.ll_bowler);
        allRounderRow = (LinearLayout) findViewById(R.id.ll_ar);
        keeperRow = (LinearLayout) findViewById(R.id.ll_keeper);
        allRounderSecondRow = (LinearLayout) findViewById(R.id.ll_ar1);
        keeperSecondRow = (LinearLayout) findViewById(R.id.ll_keeper1);
        allRounderBlock = (LinearLayout) findViewById(R.id.ll_alr_block);
        keeperBlock = (LinearLayout) findViewById(R.id.ll_keeper_block);
        wizardLayout = (LinearLayout) findViewById(R.id.ll_wizard);
        batsmanSecondRow = (LinearLayout) findViewById(R.id.ll_batsman1);
        bowlerSecondRow = (LinearLayout) findViewById(R.id.ll_bowler1);
        batsmanBlock = (LinearLayout) findViewById(R.id.ll_batsmen_block);
        bowlerBlock = (LinearLayout) findViewById(R.id.ll_bowler_block);
        backImageView = (ImageView) findViewById(R.id.iv_back);
        shareImageView = (ImageView) findViewById(R.id.iv_share);

        titleTextView = (TextView) findViewById(R.id.tv_score_title);
        pointsTextView = (TextView) findViewById(R.id.tv_point);
        userNameTextView = (TextView) findViewById(R.id.tv_user_name);
        teamATextView = (TextView) findViewById(R.id.tv_team_a);
        teamBTextView = (TextView) findViewById(R.id.tv_team_b);

        TextView mTextView = (TextView) findViewById(R.id.tv_in_out_status);
        dotStatusLayout = (RelativeLayout) findViewById(R.id.ll_dot_status);

        // Editing is not offered on this screen, so the edit button is always hidden.
        View mBtn = findViewById(R.id.iv_edit);
        mBtn.setVisibility(View.GONE);

        // Click Listener
        backImageView.setOnClickListener(this);
        shareImageView.setOnClickListener(this);

        // Floating button opens the advanced score preview with the same match key, team number,
        // fantasy type and user id.
        View add = findViewById(R.id.add_fab);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ScoreTeamPreviewActivity.this, ScorePreviewActivityAdvancePOC.class);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("TEAM_NUMBER", teamNumber);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("USER_ID", userId);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();

        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                shareTeamScreenshot();
                break;
        }
    }

    /**
     * Hides the back and share buttons so they are left out of the capture, captures the top
     * layout, shows the buttons again and saves the bitmap. The share chooser opens only when the
     * file was written.
     */
    public final void shareTeamScreenshot() {
        // view screen shot compression and share on other apps
        shareImageView.setVisibility(View.GONE);
        backImageView.setVisibility(View.GONE);
        Bitmap mapBitmap = takeScreenshot();
        shareImageView.setVisibility(View.VISIBLE);
        backImageView.setVisibility(View.VISIBLE);
        saveBitmap(mapBitmap);
        if (screenshotFile != null) {
            shareScreenshot();
        }
    }

    /**
     * Writes the bitmap to screenshot.png in the app's external DCIM folder, replacing the
     * previous capture each time. PNG is lossless, so the quality value of 100 has no effect. On
     * IOException the field is cleared and a toast shown.
     */
    public void saveBitmap(Bitmap bitmap) {
        screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lays out the four role groups in the order batsmen, bowlers, keepers, all-rounders, all on
     * the same rule. More than five players uses two rows: indices 0 to 3 go to the first row with
     * weightSum 4 and the rest to the second with weightSum 2, and the block gets the
     * double-height params. For example, six batsmen fill 4 + 2. One to five players use one row
     * whose weightSum equals the count. An empty group adds nothing and leaves its rows as they
     * were.
     */
    public void showPlayers() {
        // set players to linear layouts for display with their score

        if (batsmen.size() > 5) {

            batsmanSecondRow.setVisibility(View.VISIBLE);
            batsmanRow.setWeightSum(4);
            batsmanSecondRow.setWeightSum(2);
            batsmanBlock.setLayoutParams(doubleRowParams);
            for (int i = 0; i < batsmen.size(); i++) {
                // Inflated without a parent, so the weighted layout params have to be set by hand
                // before the view is added.
                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                // Cards 0 to 3 fill the first row and any later card goes to the second row.
                if (i < 4) {
                    batsmanRow.addView(mView);
                } else {
                    batsmanSecondRow.addView(mView);
                }
                // Binding right after adding keeps the card order the same as the list order.
                bindPlayerView(mView, batsmen, i);
            }
        } else if (batsmen.size() != 0) {
            batsmanSecondRow.setVisibility(View.GONE);
            batsmanBlock.setLayoutParams(singleRowParams);
            // Example: three batsmen give weightSum 3, so each weight-1 card takes a third of the
            // row.
            batsmanRow.setWeightSum(batsmen.size());
            for (int i = 0; i < batsmen.size(); i++) {
                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                batsmanRow.addView(mView);
                bindPlayerView(mView, batsmen, i);
            }
        }


        if (bowlers.size() > 5) {
            bowlerSecondRow.setVisibility(View.VISIBLE);
            bowlerRow.setWeightSum(4);
            bowlerSecondRow.setWeightSum(2);
            bowlerBlock.setLayoutParams(doubleRowParams);
            for (int i = 0; i < bowlers.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                if (i < 4) {
                    bowlerRow.addView(mView);
                } else {
                    bowlerSecondRow.addView(mView);

                }
                bindPlayerView(mView, bowlers, i);
            }
        } else if (bowlers.size() != 0) {
            bowlerSecondRow.setVisibility(View.GONE);
            bowlerBlock.setLayoutParams(singleRowParams);
            bowlerRow.setWeightSum(bowlers.size());
            for (int i = 0; i < bowlers.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                bowlerRow.addView(mView);
                bindPlayerView(mView, bowlers, i);
            }
        }


        if (keepers.size() > 5) {

            keeperSecondRow.setVisibility(View.VISIBLE);
            keeperRow.setWeightSum(4);
            keeperSecondRow.setWeightSum(2);
            keeperBlock.setLayoutParams(doubleRowParams);
            for (int i = 0; i < keepers.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                if (i < 4) {
                    keeperRow.addView(mView);
                } else {
                    keeperSecondRow.addView(mView);

                }
                bindPlayerView(mView, keepers, i);
            }
        } else if (keepers.size() != 0) {
            keeperSecondRow.setVisibility(View.GONE);

            keeperBlock.setLayoutParams(singleRowParams);
            keeperRow.setWeightSum(keepers.size());
            for (int i = 0; i < keepers.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                keeperRow.addView(mView);
                bindPlayerView(mView, keepers, i);
            }
        }


        if (allRounders.size() > 5) {

            allRounderSecondRow.setVisibility(View.VISIBLE);
            allRounderRow.setWeightSum(4);
            allRounderSecondRow.setWeightSum(2);
            allRounderBlock.setLayoutParams(doubleRowParams);
            for (int i = 0; i < allRounders.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                if (i < 4) {
                    allRounderRow.addView(mView);
                } else {
                    allRounderSecondRow.addView(mView);
                }
                bindPlayerView(mView, allRounders, i);
            }
        } else if (allRounders.size() != 0) {
            allRounderSecondRow.setVisibility(View.GONE);
            allRounderBlock.setLayoutParams(singleRowParams);
            allRounderRow.setWeightSum(allRounders.size());
            for (int i = 0; i < allRounders.size(); i++) {

                View mView = getLayoutInflater().inflate(R.layout.item_preview, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                mView.setLayoutParams(params);
                allRounderRow.addView(mView);
                bindPlayerView(mView, allRounders, i);
            }
        }

        // Formatted only after every card has added its points. String.format uses the default
        // locale, so 123.5 shows as "123.50" and may use a comma as the separator in some locales.
        pointsTextView.setText(String.format("%.2f", totalPoints));

    }

    /**
     * Fills card i of the given list and updates totalPoints. It first adds the player's base
     * score for the fantasy type, then, for a captain, vice-captain or wizard role, swaps that
     * base for the role's score by subtracting the base and adding the role score. Example, type
     * "1": player_score "40" and captain_score "80" give +40, then -40 + 80, a net +80. A null
     * score shows "0 Pts" and adds nothing. Scores must parse as floats; a parse failure throws
     * and ends up in the catch of onNetworkCallCompleted.
     */
    public final void bindPlayerView(View item, final ArrayList<ScoreChildResponseBean> players, final int i) {

        ImageView player_image = (ImageView) item.findViewById(R.id.iv_player_image);
        ImageView player_active = (ImageView) item.findViewById(R.id.iv_is_playing);
        TextView player_name_letter = (TextView) item.findViewById(R.id.tv_player_name);
        TextView player_score_type = (TextView) item.findViewById(R.id.tv_c_vc);
        TextView player_score = (TextView) item.findViewById(R.id.tv_player_points);
        TextView team_name = (TextView) item.findViewById(R.id.tv_player_team);
        // Name strip shows the initials, not the full name.
        player_name_letter.setText(AppUtils.getInitials(players.get(i).name));

        final TextView wizardRole = (TextView) item.findViewById(R.id.tv_wizard_role);
        // Only the placeholder depends on gender; the photo URL is teamImagesUrl plus player_photo
        // in both branches.
        if (null != playerGender && playerGender.equalsIgnoreCase("F")) {
            Glide.with(this).load(teamImagesUrl + players.get(i).player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female).into(player_image);
        } else {
            Glide.with(this).load(teamImagesUrl + players.get(i).player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male).into(player_image);
        }


        // Base score per type: "1", "4" and "5" use player_score, "2" uses player_score_batting
        // and "3" uses player_score_bowling. The role branches below subtract the same base field.
        if (fantasyType.equals("1")) {
            if (players.get(i).player_score == null) {
                player_score.setText("0 Pts");
            } else {
                totalPoints = totalPoints + Float.parseFloat(players.get(i).player_score);
                player_score.setText(players.get(i).player_score + " Pts");
            }
        } else if (fantasyType.equals("2")) {
            if (players.get(i).player_score_batting == null) {
                player_score.setText("0 Pts");
            } else {
                totalPoints = totalPoints + Float.parseFloat(players.get(i).player_score_batting);
                player_score.setText(players.get(i).player_score_batting + " Pts");
            }
        } else if (fantasyType.equals("3")) {
            if (players.get(i).player_score_bowling == null) {
                player_score.setText("0 Pts");
            } else {
                totalPoints = totalPoints + Float.parseFloat(players.get(i).player_score_bowling);
                player_score.setText(players.get(i).player_score_bowling + " Pts");
            }
        } else if (fantasyType.equals("4")) {
            if (players.get(i).player_score == null) {
                player_score.setText("0 Pts");
            } else {
                totalPoints = totalPoints + Float.parseFloat(players.get(i).player_score);
                player_score.setText(players.get(i).player_score + " Pts");
            }
        } else if (fantasyType.equals("5")) {
            if (players.get(i).player_score == null) {
                player_score.setText("0 Pts");
            } else {
                totalPoints = totalPoints + Float.parseFloat(players.get(i).player_score);
                player_score.setText(players.get(i).player_score + " Pts");
            }
        }


        // team A/B labels, the dot status layout and the playing dot belong to the activity, so
        // each card sets them again and the last card bound decides their final state.
        if (isTourney.equals("1")) {
            dotStatusLayout.setVisibility(View.GONE);
            team_name.setVisibility(View.VISIBLE);
            team_name.setText(players.get(i).team_short_name);
            teamATextView.setVisibility(View.GONE);
            teamBTextView.setVisibility(View.GONE);
            player_active.setVisibility(View.GONE);
            player_name_letter.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
        } else {
            team_name.setVisibility(View.GONE);
            dotStatusLayout.setVisibility(View.VISIBLE);
            teamATextView.setVisibility(View.VISIBLE);
            teamBTextView.setVisibility(View.VISIBLE);
            // A null first team, or a player from any other team, gets the red-blue strip.
            if (firstTeamShortName == null || !firstTeamShortName.equals(players.get(i).team_short_name)) {
                player_name_letter.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_blue));
            } else {
                player_name_letter.setBackground(getResources().getDrawable(R.drawable.top_two_corner_round_red_color));
            }

            // Playing dot needs a non-empty playing list and a player key. The probe object
            // carries only player_key, so whether indexOf finds a match depends on how Playing22
            // defines equals.
            if (playing22List != null && playing22List.size() > 0 && players.get(i).players_key != null) {

                Playing22 mHashtemp = new Playing22();
                mHashtemp.player_key = players.get(i).players_key;

                if (playing22List.indexOf(mHashtemp) >= 0) {
                    player_active.setVisibility(View.VISIBLE);
                } else {
                    player_active.setVisibility(View.GONE);
                }
            } else {
                player_active.setVisibility(View.GONE);
            }
        }


        // Wizard type has five roles, each with its own score field; captain_wizard and
        // vice_captain_wizard show both the C/VC badge and the wizard label. Any other role string
        // hides both badges and keeps the base score.
        if (players.get(i).players_role != null && fantasyType.equals("5")) {
            if (players.get(i).players_role.equals("captain")) {
                player_score_type.setVisibility(View.VISIBLE);
                player_score_type.setText("C");
                wizardRole.setVisibility(View.GONE);
                if (players.get(i).captain_score == null) {
                    player_score.setText("0 Pts");
                } else {
                    // Swaps the base score already added above for the captain score, so the total
                    // counts the player once.
                    totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).captain_score);
                    player_score.setText(players.get(i).captain_score + " Pts");
                }
            } else if (players.get(i).players_role.equals("vice_captain")) {
                player_score_type.setVisibility(View.VISIBLE);
                player_score_type.setText("VC");
                wizardRole.setVisibility(View.GONE);
                if (players.get(i).vice_captain_score == null) {
                    player_score.setText("0 Pts");
                } else {
                    totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).vice_captain_score);
                    player_score.setText(players.get(i).vice_captain_score + " Pts");
                }
            } else if (players.get(i).players_role.equals("wizard")) {
                wizardRole.setVisibility(View.VISIBLE);
                player_score_type.setVisibility(View.GONE);
                if (players.get(i).wizard_score == null) {
                    player_score.setText("0 Pts");
                } else {
                    // Same swap for a wizard, using wizard_score.
                    totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).wizard_score);
                    player_score.setText(players.get(i).wizard_score + " Pts");
                }
            } else if (players.get(i).players_role.equals("captain_wizard")) {
                player_score_type.setVisibility(View.VISIBLE);
                player_score_type.setText("C");
                wizardRole.setVisibility(View.VISIBLE);
                if (players.get(i).captain_score_wizard == null) {
                    player_score.setText("0 Pts");
                } else {
                    totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).captain_score_wizard);
                    player_score.setText(players.get(i).captain_score_wizard + " Pts");
                }
            } else if (players.get(i).players_role.equals("vice_captain_wizard")) {
                player_score_type.setVisibility(View.VISIBLE);
                player_score_type.setText("VC");
                wizardRole.setVisibility(View.VISIBLE);
                if (players.get(i).vice_captain_score_wizard == null) {
                    player_score.setText("0 Pts");
                } else {
                    totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).vice_captain_score_wizard);
                    player_score.setText(players.get(i).vice_captain_score_wizard + " Pts");
                }
            } else {
                player_score_type.setVisibility(View.GONE);
                wizardRole.setVisibility(View.GONE);

            }
        } else {
            // Non-wizard types. A type "5" player with no role also lands here; with no type "1"
            // to "4" match it only hides the badges.
            wizardRole.setVisibility(View.GONE);
            boolean isCaptain = false;
            // Captain check comes first and sets isCaptain so the vice-captain check is skipped.
            // Each type uses its own captain field: reverse type "4" uses captain_score_reverse
            // against player_score.
            if (players.get(i).players_role != null && players.get(i).players_role.equals("captain")) {
                player_score_type.setVisibility(View.VISIBLE);
                player_score_type.setText("C");
                isCaptain = true;
                if (fantasyType.equals("1")) {
                    if (players.get(i).captain_score == null) {
                        player_score.setText("0 Pts");
                    } else {
                        totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).captain_score);
                        player_score.setText(players.get(i).captain_score + " Pts");
                    }
                } else if (fantasyType.equals("2")) {
                    if (players.get(i).captain_score_batting == null) {
                        player_score.setText("0 Pts");
                    } else {
                        // Batting type swaps the batting base for the batting captain score.
                        totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score_batting)) + Float.parseFloat(players.get(i).captain_score_batting);
                        player_score.setText(players.get(i).captain_score_batting + " Pts");
                    }
                } else if (fantasyType.equals("3")) {
                    if (players.get(i).captain_score_bowling == null) {
                        player_score.setText("0 Pts");
                    } else {
                        totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score_bowling)) + Float.parseFloat(players.get(i).captain_score_bowling);
                        player_score.setText(players.get(i).captain_score_bowling + " Pts");
                    }
                } else if (fantasyType.equals("4")) {
                    if (players.get(i).captain_score_reverse == null) {
                        player_score.setText("0 Pts");
                    } else {
                        totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).captain_score_reverse);
                        player_score.setText(players.get(i).captain_score_reverse + " Pts");
                    }
                }

            } else {
                player_score_type.setVisibility(View.GONE);
            }

            if (!isCaptain) {
                // Vice-captain mirrors the captain branch, with the vice_captain fields for each
                // type.
                if (players.get(i).players_role != null && players.get(i).players_role.equals("vice_captain")) {
                    player_score_type.setVisibility(View.VISIBLE);
                    player_score_type.setText("VC");
                    if (fantasyType.equals("1")) {
                        if (players.get(i).vice_captain_score == null) {
                            player_score.setText("0 Pts");
                        } else {
                            totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).vice_captain_score);
                            player_score.setText(players.get(i).vice_captain_score + " Pts");
                        }
                    } else if (fantasyType.equals("2")) {
                        if (players.get(i).vice_captain_score_batting == null) {
                            player_score.setText("0 Pts");
                        } else {
                            totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score_batting)) + Float.parseFloat(players.get(i).vice_captain_score_batting);
                            player_score.setText(players.get(i).vice_captain_score_batting + " Pts");
                        }
                    } else if (fantasyType.equals("3")) {
                        if (players.get(i).vice_captain_score_bowling == null) {
                            player_score.setText("0 Pts");
                        } else {
                            totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score_bowling)) + Float.parseFloat(players.get(i).vice_captain_score_bowling);
                            player_score.setText(players.get(i).vice_captain_score_bowling + " Pts");
                        }
                    } else if (fantasyType.equals("4")) {
                        if (players.get(i).vice_captain_score_reverse == null) {
                            player_score.setText("0 Pts");
                        } else {
                            totalPoints = (totalPoints - Float.parseFloat(players.get(i).player_score)) + Float.parseFloat(players.get(i).vice_captain_score_reverse);
                            player_score.setText(players.get(i).vice_captain_score_reverse + " Pts");
                        }
                    }

                } else {
                    player_score_type.setVisibility(View.GONE);
                }
            }

        }


        // Tapping a card opens the player score bottom sheet with that player, the tourney flag,
        // the full player list and the match key; players and i are captured, so the sheet shows
        // the player from that list.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayerScoreBoardBottomFragment fragment = PlayerScoreBoardBottomFragment.newInstance();
                fragment.setPlayerData(players.get(i), isTourney, allPlayers, matchKey);
                fragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        });
    }

    /**
     * Shares the saved screenshot through the FileProvider authority "<package name>.provider",
     * which must match a provider declared for the app. The send intent carries the image stream,
     * a subject and a message that names the match.
     */
    public final void shareScreenshot() {
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent mIntent = new Intent(Intent.ACTION_SEND);
        mIntent.setType("image/*");
        String shareMessage = "Check out my team for " + matchShortName + ". Create your team on PlayArena. Click here https://link.playarena.example";
        mIntent.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        mIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        mIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(mIntent, "ic_share1 via"));
    }

    /**
     * Turns on the drawing cache of the top layout and returns the cached bitmap. The bitmap is
     * the view's cache, so it is written out right away by saveBitmap.
     */
    public Bitmap takeScreenshot() {

        View v = findViewById(R.id.rl_top);
        v.setDrawingCacheEnabled(true);
        Bitmap b = v.getDrawingCache();
        return b;
    }

    // Network call Network event
    @Override
    public void onNetworkCallInitiated(String identifier) {
        // Progress dialog stays up until either the completed or the error callback dismisses it.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String identifier, String response) {
        AppUtils.logDebug("Network_resp_success", identifier + " " + response);
        try {

            dismissProgressDialogInBase();

            if (identifier.equals(scoreUrl)) {

                ScoreResponseBean mBean = ScoreResponseBean.fromJson(response);

                if (mBean != null) {
                    if (mBean.code == 200) {

                        // On a 200 reply file_path is read without a null check, so it has to be
                        // present.
                        teamImagesUrl = mBean.file_path.team_images;
                        // Cleared before refilling so a repeated reply does not duplicate players
                        // in the bottom sheet list.
                        allPlayers.clear();
                        if (mBean.response != null) {
                            if (mBean.response.scoreboard != null && mBean.response.scoreboard.size() > 0) {

                                List<ScoreChildResponseBean> mPlayerList = new ArrayList<>();
                                mPlayerList.addAll(mBean.response.scoreboard);


                                // Team of the first scoreboard entry is treated as team A.
                                firstTeamShortName = mPlayerList.get(0).team_short_name;


                                batsmen = new ArrayList<>();
                                keepers = new ArrayList<>();
                                bowlers = new ArrayList<>();
                                allRounders = new ArrayList<>();

                                // Any seasonal_role other than batsman, keeper or allrounder, such
                                // as bowler, goes into the bowlers list.
                                for (int i = 0; i < mPlayerList.size(); i++) {

                                    if (mPlayerList.get(i).seasonal_role.equals("batsman")) {
                                        batsmen.add(mPlayerList.get(i));
                                    } else if (mPlayerList.get(i).seasonal_role.equals("keeper")) {
                                        keepers.add(mPlayerList.get(i));
                                    } else if (mPlayerList.get(i).seasonal_role.equals("allrounder")) {
                                        allRounders.add(mPlayerList.get(i));
                                    } else {
                                        bowlers.add(mPlayerList.get(i));
                                    }

                                }

                                // Team B is the team of the first player whose team differs from
                                // team A. When all players share one team, the field keeps its
                                // earlier value, null on a first load, and the label is hidden.
                                for (int i = 0; i < mPlayerList.size(); i++) {
                                    if (!mPlayerList.get(i).team_short_name.equals(firstTeamShortName)) {
                                        secondTeamShortName = mPlayerList.get(i).team_short_name;
                                        break;
                                    }

                                }

                                if (firstTeamShortName != null && !firstTeamShortName.equals("")) {
                                    teamATextView.setVisibility(View.VISIBLE);
                                    teamATextView.setText(firstTeamShortName);
                                } else {
                                    teamATextView.setVisibility(View.GONE);
                                }

                                if (secondTeamShortName != null && !secondTeamShortName.equals("")) {
                                    teamBTextView.setVisibility(View.VISIBLE);
                                    teamBTextView.setText(secondTeamShortName);
                                } else {
                                    teamBTextView.setVisibility(View.GONE);
                                }


                                // This order decides the order of players in the bottom sheet
                                // list.
                                allPlayers.addAll(keepers);
                                allPlayers.addAll(batsmen);
                                allPlayers.addAll(bowlers);
                                allPlayers.addAll(allRounders);

                                // Rebuilt empty when the reply has no playing list, so no card
                                // then shows the playing dot.
                                playing22List = new ArrayList<>();
                                if (mBean.response.playing22List != null && mBean.response.playing22List.size() > 0) {
                                    playing22List.addAll(mBean.response.playing22List);
                                }

                                // Runs only after the role lists, team names and playing list are
                                // set, because bindPlayerView reads all of them.
                                showPlayers();
                            }
                        }

                        // Highest scorer's name is stored but not shown by any code here.
                        if (mBean.response != null) {
                            if (mBean.response.highestscoreplayer != null) {
                                highestScorePlayerName = mBean.response.highestscoreplayer.name;
                            }
                        }

                        if (mBean.response != null) {
                            if (mBean.response.show_playing22 != null) {
                                showPlaying22 = mBean.response.show_playing22;
                            }
                        }


                        if (mBean.response != null) {
                            if (mBean.response.match != null) {
                                // A non-empty parent match key replaces the type title set in
                                // initVariables with the inning title.
                                if (!TextUtils.isEmpty(mBean.response.match.parent_match_key)) {
                                    titleTextView.setText(getString(R.string.inning_fantasy_team) + " " + teamNumber);
                                }
                            }
                        }

                    } else {
                        Toast.makeText(ScoreTeamPreviewActivity.this, mBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogHelper mAlertManager = new DialogHelper();
                    mAlertManager.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onNetworkCallError(String identifier, String error) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", identifier + " " + error);
        DialogHelper mAlertManager = new DialogHelper();
        mAlertManager.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_score);
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1000:
                // an empty result counts as not granted
                boolean result = grantResults.length > 0;
                // One denied entry is enough to treat the whole request as refused.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
                if (result) {
                    shareTeamScreenshot();
                } else {
                    // Only the first entry of storagePermissions is checked for the rationale,
                    // since it holds a single permission.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                        alertDialog.setTitle(getResources().getString(R.string.need_permission));
                        alertDialog.setMessage(getResources().getString(R.string.storage_permission));
                        alertDialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Asking again under code 1000 brings the result back into this
                                // same method.
                                ActivityCompat.requestPermissions(
                                        ScoreTeamPreviewActivity.this,
                                        storagePermissions,
                                        1000);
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
                        Toast.makeText(this, getResources().getString(R.string.unable_to_get_permission), Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }
}
