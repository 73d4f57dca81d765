/*
 * Runs the football team builder. It reads match and league details from the launching intent,
 * fetches the match players, sorts them by playing role and, in edit or clone mode, marks the
 * earlier team's players, captain and vice-captain before adding the picker fragment to the
 * container. Fantasy type "1" uses 11 players and 100 credits; any other type uses 5 players and
 * 45 credits. The Next button leads from picking to captain choice and then posts the team, and
 * the reply is routed by url and by the noOfContestOrPlayers marker to the home screen, the league
 * screen or a confirmation screen. A match-start countdown and screenshot sharing run alongside.
 */
package com.brareno.Football.FootballActivities;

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

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateTeamRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.MyTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ParentResponseBean.CreateTeamResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballFragment.FootballCreateTeamFragmentSample;
import com.brareno.Football.FootballFragment.FootballSelectCaptainFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.R;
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
 * Every ApiRequest result arrives through the INetworkEvent callbacks, so the request url and the
 * fields currentRequest and noOfContestOrPlayers are what tell one reply from another; each
 * request sets its marker before it is executed.
 */
public class FootballCreateTeamActivity extends BaseActivity implements INetworkEvent {
    public TextView tvRemainingTime;
    public Button btnNext;
    public LinearLayout llBottom;
    public FootballSelectCaptainFragment captainFragment;
    /**
     * Ring of player slots; its segments come from elevenPlayerSegments or fivePlayerSegments and
     * are coloured in updateCreditProgress.
     */
    public CircularProgressView teamProgress;
    /**
     * Shows the credits still left; its maximum is the credit budget set in initVariables.
     */
    public CircularProgressView creditsProgress;
    /**
     * llProgress is shown while loading and container holds the fragments; showFragment and
     * dismissProgressDialog swap their visibility.
     */
    public LinearLayout llProgress;
    public FrameLayout container;

    /**
     * The players currently in the team. Its size gates Next in classic mode and the back
     * handling, openPreview needs at least one entry, and submitSelectedPlayers reads the keys and
     * captain flags from it. Nothing in this class adds to it.
     */
    public ArrayList<MatchPlayers> selectedPlayers;
    /**
     * Every match player of each role, refilled in parseLeaguesResponse after being cleared so a
     * repeated reply does not duplicate entries.
     */
    public ArrayList<MatchPlayers> goalkeeperList;
    public ArrayList<MatchPlayers> midfielderList;
    public ArrayList<MatchPlayers> defenderList;
    public ArrayList<MatchPlayers> forwardList;
    public LinearLayout llHeaderCreateTeam, llHeaderCaptain, llHeaderTeamPreview;
    /**
     * GET url of the match player list; onNetworkCallCompleted compares the callback url with it
     * to recognise that reply.
     */
    public String url;
    public String match_key;
    public String series_key;
    public String match_short_name;
    public String fantasy_type;
    public long startDateUnix;
    /**
     * Blocking dialog shown only while a team is being created or updated; dismissProgressDialog
     * dismisses it and resets it to null.
     */
    public Dialog progressDialog;
    /**
     * Set to "team_detail" or "create_team" when those requests are built; only
     * onNetworkCallInitiated reads it, to decide whether to show the dialog. It keeps its last
     * value between requests.
     */
    public String currentRequest = "";
    public TextView tvTeamMaxPlayer;

    /**
     * Whether both captain and vice-captain were chosen, worked out in openPreview from the "---"
     * placeholders and read by onBackPressed to re-enable Next on the captain screen.
     */
    public boolean isCaptainAvailable = false;
    public TextView tvPlayerCredit, tvAnnouncement;
    /**
     * Countdown to match start; cancelled before a replacement is started after a close-info
     * reply, and in onDestroy.
     */
    public CountDownTimer count_down_timer;
    /**
     * Where the user came from, passed only into analytics events.
     */
    public String click_from = "";
    // Team ring segment lengths: eleven player slots, each followed by a separator
    public final List<Float> elevenPlayerSegments = new ArrayList<Float>() {{
        // Entries alternate slot length and gap length; updateCreditProgress colours even indices
        // as slots and odd ones as gaps, so the alternation must be kept. Eleven slots of 10, ten
        // gaps of 2 and a closing 0.5 total 130.5, under the ring maximum of 132.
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
        add(2f);
        add(10f);
        add(2f);
        add(10f);
        add(0.5f);

    }};


    // Team ring segment lengths: five player slots, each followed by a separator
    public final List<Float> fivePlayerSegments = new ArrayList<Float>() {{
        // Same slot-then-gap layout for five players: 50 of slots, four gaps of 1 and a last 0.5
        // total 54.5, under the ring maximum of 55.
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
     * League and entry details read only when not editing or cloning, then forwarded unchanged to
     * the confirmation screen.
     */
    public String fromActivity, leagueID, bonus_applicable, maxPlayer1, bonusPercentage;
    /**
     * teamImagesPath is the base path that flag file names are appended to; multipleLeague is
     * forwarded to the confirmation screen.
     */
    public String teamImagesPath, multipleLeague = "";
    /**
     * Marker for the last POST sent: "match_close_info", "create_team" or "update_team". Both
     * POSTs go to the same endpoint, so the completion and error handlers branch on this rather
     * than on the url; the error handler clears it.
     */
    public String noOfContestOrPlayers = "";
    /**
     * Holds "1" while one retry of the close-info request is still allowed; emptied when the retry
     * is used.
     */
    public String retryMatchCloseInfo = "1";

    /**
     * Last written screenshot, or null when writing failed.
     */
    public File screenshotFile;

    /**
     * Ticket flag from the intent, defaulting to 0, forwarded to the confirmation screen.
     */
    public int ticketApplied;

    public String previewTeamA, previewTeamB;
    public String team_a_name, team_b_name;
    /**
     * Match details from the player list reply; the analytics calls made after a team is created
     * read its fields.
     */
    public SelectedMatch selectedMatch;
    /**
     * When true the edit icon stays hidden, also after a screenshot restores the icons.
     */
    public boolean isNeedToHideEdit = false;

    /**
     * A single permission; index 0 is what the check, rationale and request calls use.
     */
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public ImageView ivEdit, ivBack;
    public TextView tvMatchShortName, tvCaptainName, tvViceCaptainName, tvTeamFirstCount, tvTeamSecondCount, tvTotalPlayer;
    public ImageView teamAFlag, teamBFlag, ivShare;
    public RelativeLayout rlAnnouncement;
    /**
     * Set to "Preview_CVC" by openPreview; onBackPressed closes the screen when it equals
     * "FROM_MY_TEAM".
     */
    public String tabPosition = "";

    /**
     * Players of the earlier team found during edit or clone, kept per role as
     * parseLeaguesResponse fills them: goalkeepers go to s_list, defenders to d_list, midfielders
     * to m_list and forwards to g_list.
     */
    public ArrayList<MatchPlayers> s_list;
    public ArrayList<MatchPlayers> d_list;
    public ArrayList<MatchPlayers> m_list;
    public ArrayList<MatchPlayers> g_list;
    /**
     * Earlier team's players from the PLAYER_LIST extra in edit or clone mode; matched to match
     * players by player key.
     */
    public ArrayList<Players> player_list;
    /**
     * Launch mode from the FROM extra. "EDIT" turns submit into an update, "EDIT" and "CLONE"
     * pre-mark the earlier team, and "PREVIEW" makes the edit icon relaunch this screen.
     */
    public String from;
    /**
     * Taken from the USER_TEAM extra for a new team; parsePlayers appends the created team to it
     * before it goes to the confirmation screen.
     */
    public ArrayList<UserTeamKF> user_team_list;
    /**
     * Team number from the intent; sent as team_number when updating and passed on to the preview
     * and to analytics.
     */
    public String edit_clone_team_number;
    /**
     * Playing-lineup flag of the selected match, stored from the player list reply.
     */
    public String lineUp;
    public Ticket ticket;

    /**
     * Relaunches this screen in EDIT mode when it was opened as a preview, passing the same player
     * list, keys and team number so the new instance can pre-mark the team, then finishes so the
     * preview does not stay behind it. In any other mode it acts like back.
     */
    public void handleEditRequest(String option) {
        if (from.equals("PREVIEW")) {
            Intent teamPrev = new Intent(FootballCreateTeamActivity.this, FootballCreateTeamActivity.class);
            teamPrev.putExtra("FROM", "EDIT");
            teamPrev.putExtra("FROM_ACTIVITY", fromActivity);
            teamPrev.putExtra("PLAYER_LIST", getIntent().getSerializableExtra("PLAYER_LIST"));
            teamPrev.putExtra("SEASON_KEY", series_key);
            teamPrev.putExtra("MATCH_KEY", match_key);
            teamPrev.putExtra("MATCH_SHORT_NAME", match_short_name);
            teamPrev.putExtra("FANTASY_TYPE", fantasy_type);
            teamPrev.putExtra("TEAM_NUMBER", getIntent().getStringExtra("TEAM_NUMBER"));
            startActivity(teamPrev);
            finish();

        } else {
            onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.football_activity_create_team);
        // initViews must run first: initVariables sets text, visibility and ring limits on views
        // that initViews looks up, and those fields are null before that.
        initViews();
        initVariables();
    }

    /**
     * Creates every list empty, so size checks and clear calls elsewhere start from a real list,
     * then reads the intent, sets the budget and player limit for the fantasy type and starts the
     * player list request.
     */
    @Override
    public void initVariables() {
        captainFragment = new FootballSelectCaptainFragment();
        selectedPlayers = new ArrayList<>();
        goalkeeperList = new ArrayList<>();
        midfielderList = new ArrayList<>();
        defenderList = new ArrayList<>();
        forwardList = new ArrayList<>();
        player_list = new ArrayList<>();

        s_list = new ArrayList<>();
        d_list = new ArrayList<>();
        m_list = new ArrayList<>();
        g_list = new ArrayList<>();

        user_team_list = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            series_key = intent.getStringExtra("SEASON_KEY");
            match_key = intent.getStringExtra("MATCH_KEY");

            // Built before the request goes out, and later compared against the callback url to
            // recognise the player list reply.
            url = "https://fbapi.fantasyarena.example/football/match?option=match_players" + "&season_key=" + series_key
                    + "&match_key=" + match_key;

            match_short_name = intent.getStringExtra("MATCH_SHORT_NAME");

            fantasy_type = intent.getStringExtra("FANTASY_TYPE");
            multipleLeague = intent.getStringExtra("MULTIPLE_LEAGUE");
            click_from = intent.getStringExtra("click from");


            isNeedToHideEdit = intent.getBooleanExtra("is_need_to_hide_edit", false);

            if (isNeedToHideEdit) {
                ivEdit.setVisibility(View.GONE);
            } else {
                ivEdit.setVisibility(View.VISIBLE);
            }
            // Classic type "1": 100 credits and 11 slots on a ring of maximum 132. Any other type:
            // 45 credits and 5 slots on a ring of maximum 55. Starting with zero players draws
            // every slot empty.
            if (fantasy_type.equals("1")) {
                tvPlayerCredit.setText("100");
                tvTeamMaxPlayer.setText(getResources().getString(R.string.max_7_player));
                teamProgress.setMax(132);
                creditsProgress.setMax(100);
                updateCreditProgress(0, 100);

                String formattedMaxPlayer;
                // Gives "0/11"; setPlayerCountText colours the "/11" part.
                formattedMaxPlayer = "0" + "/11";
                setPlayerCountText(formattedMaxPlayer);
            } else {
                tvPlayerCredit.setText("45");
                tvTeamMaxPlayer.setText(getResources().getString(R.string.max_3_player));
                teamProgress.setMax(55);
                creditsProgress.setMax(45);

                updateCreditProgress(0, 45);
                String formattedMaxPlayer;
                formattedMaxPlayer = "0" + "/5";
                setPlayerCountText(formattedMaxPlayer);
            }

            // setMatchTitle styles the "vs" in the short name, so that name is expected to contain
            // it.
            setMatchTitle(match_short_name);
            fromActivity = intent.getStringExtra("FROM_ACTIVITY");
            from = intent.getStringExtra("FROM");


            // Edit and clone read the earlier team here; parseLeaguesResponse compares it with the
            // match players to pre-mark them. League, amount and ticket extras are not read in
            // these modes.
            if (from.equals("EDIT") || from.equals("CLONE")) {
                player_list = (ArrayList<Players>) intent.getSerializableExtra("PLAYER_LIST");
                edit_clone_team_number = intent.getStringExtra("TEAM_NUMBER");
                if (from.equals("EDIT")) {

                } else if (from.equals("CLONE")) {
                }
                loadTeamDetail();
            } else {
                // A new team also carries the league, amount, bonus, ticket and existing-team
                // extras, used later when opening the confirmation screen.
                loadTeamDetail();
                ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
                ticket = (Ticket) intent.getSerializableExtra("ticket_data");
                leagueID = intent.getStringExtra("LEAGUE_ID");
                finalAmount = intent.getStringExtra("AMOUNT");
                bonus_applicable = intent.getStringExtra("BONUS_APPLICABLE");
                bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
                maxPlayer1 = intent.getStringExtra("MAX_PLAYER");
                // Replaces the empty list created above with the one from the intent; parsePlayers
                // appends to this one.
                user_team_list = (ArrayList<UserTeamKF>) intent.getSerializableExtra("USER_TEAM");


            }
        }

    }

    /**
     * Looks up the views, routes their clicks to onClick, records an analytics view event and
     * starts in the loading state.
     */
    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Team Creation Football");

        new MatchPlayers();
        new MatchPlayers();
        tvRemainingTime = findViewById(R.id.tv_header_remaining_time);
        tvRemainingTime.setVisibility(View.GONE);

        tvMatchShortName = findViewById(R.id.tv_match_short_name);
        tvTeamFirstCount = findViewById(R.id.tv_team_first_count);
        tvTeamSecondCount = findViewById(R.id.tv_team_second_count);
        tvTotalPlayer = findViewById(R.id.tv_total_player);
        btnNext = findViewById(R.id.btn_next);
        tvRemainingTime.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        llBottom = findViewById(R.id.ll_bottom);
        tvPlayerCredit = findViewById(R.id.tv_player_credit);
        TextView tv_team_name = findViewById(R.id.tv_team_name);


        TextView user_name = findViewById(R.id.tv_user_name);


        tvTeamMaxPlayer = findViewById(R.id.tv_team_max_player);

        rlAnnouncement = findViewById(R.id.announcement);
        tvAnnouncement = findViewById(R.id.tv_anouncment);

        findViewById(R.id.iv_close).setOnClickListener(this);


        findViewById(R.id.btn_preview).setOnClickListener(this);

        teamAFlag = findViewById(R.id.iv_team_a_flag);
        llHeaderCreateTeam = findViewById(R.id.ll_header_create_team);
        llHeaderCaptain = findViewById(R.id.ll_header_captain);
        llHeaderTeamPreview = findViewById(R.id.ll_header_team_preview);
        teamBFlag = findViewById(R.id.iv_team_b_flag);
        llHeaderCreateTeam.setVisibility(View.VISIBLE);
        llHeaderCaptain.setVisibility(View.GONE);
        tvCaptainName = findViewById(R.id.tv_caption_name);
        tvViceCaptainName = findViewById(R.id.tv_vice_caption_name);


        findViewById(R.id.iv_back_button_ct).setOnClickListener(this);
        findViewById(R.id.iv_back_button_cvc).setOnClickListener(this);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        ivEdit = findViewById(R.id.iv_edit);
        ivEdit.setOnClickListener(this);


        ivShare = findViewById(R.id.iv_share);


        llProgress = findViewById(R.id.ll_progress);
        container = findViewById(R.id.container);
        // Loading state: progress visible and fragment container hidden until showFragment or
        // dismissProgressDialog swaps the two.
        llProgress.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);

        // Sharing first goes through the storage permission check, which leads to
        // shareTeamScreenshot once access is granted.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStoragePermission();
            }
        });

        // The rings are looked up last, but still before initVariables sets their maximums.
        teamProgress = findViewById(R.id.team_progress);
        creditsProgress = findViewById(R.id.credits_progress);

    }


    /**
     * Colours only the limit part of a count such as "7/11": indexOf("/11") is 1, so characters 1
     * to 3 get the tab colour. Any text without "/5" is treated as an "/11" count.
     */
    public final void setPlayerCountText(String textToSetColor) {
        SpannableString s = new SpannableString(textToSetColor);
        if (textToSetColor.contains("/5")) {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), textToSetColor.indexOf("/5"), textToSetColor.indexOf("/5") + 2, 0);
        } else {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), textToSetColor.indexOf("/11"), textToSetColor.indexOf("/11") + 3, 0);

        }
        tvTotalPlayer.setText(s);
    }

    /**
     * Progress update when selecting a player
     */
    public final void updateCreditProgress(int progress, float credits) {
        // progress is the number of picked players and credits the credits left. Above zero, the
        // credit ring colour depends on both: up to 6 picks it is green, from 7 to 10 picks it
        // turns orange and then red as credits drop, and at 11 it is white. At zero or below only
        // the value is set and the last colour stays.
        if (0 < credits) {
            if (progress <= 6) {
                creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));
            } else if (progress == 7) {
                // With 7 picks, more than 34 credits left is green, 30 or less is red, and
                // anything between, such as 32, is orange.
                if (credits > 34) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits <= 30) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (progress == 8) {
                // With 8 picks and 24 credits left, 24 is not above 25.5 and not at most 22.5, so
                // the ring turns orange.
                if (credits > 25.5) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits <= 22.5) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (progress == 9) {
                if (credits > 17) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits <= 15) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (progress == 10) {
                if (credits > 8.5) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_green));
                } else if (credits <= 7.5) {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_red));
                } else {
                    creditsProgress.setProgressColor(getResources().getColor(R.color.color_progress_orange));
                }
            } else if (progress == 11) {
                creditsProgress.setProgressColor(getResources().getColor(R.color.white));
            }
            creditsProgress.setProgress(credits);
            creditsProgress.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            creditsProgress.setProgress(credits);
            creditsProgress.setBackgroundColor(getResources().getColor(R.color.white));
        }


        // Types "2" and "3" use the five-slot ring and every other type the eleven-slot one; the
        // colour list is built entry for entry against the segment list.
        if (fantasy_type.equals("2") || fantasy_type.equals("3")) {
            teamProgress.setProgress(fivePlayerSegments, new ArrayList<Integer>() {{
                // count numbers the slots seen so far, so slot k turns green when k is at most
                // progress. With 3 picks on the five-slot ring, indices 0, 2 and 4 are green, 6
                // and 8 white, and every odd gap index blue.
                int count = 1;
                for (int i = 0; i < fivePlayerSegments.size(); i++) {
                    if (i % 2 == 0) {
                        if (count <= progress) {
                            add(Color.rgb(60, 196, 66));
                            count++;
                        } else {
                            add(Color.rgb(255, 255, 255));
                        }
                    } else {
                        add(Color.rgb(47, 120, 190));
                    }
                }

            }});
        } else {
            teamProgress.setProgress(elevenPlayerSegments, new ArrayList<Integer>() {{
                int count = 1;
                for (int i = 0; i < elevenPlayerSegments.size(); i++) {
                    if (i % 2 == 0) {
                        if (count <= progress) {
                            add(Color.rgb(60, 196, 66));
                            count++;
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

    /**
     * An empty name means not chosen and shows "---"; openPreview tests for that placeholder, so
     * the two must stay in step. Otherwise the initials are shown. Only when both names are set
     * does Next become selected with tag "SAVE", which onClick turns into a submit; otherwise it
     * goes back to "NEXT".
     */
    public void setCaptainNames(String captain_name, String vicecaptaain_name) {
        if (captain_name.equals("")) {
            tvCaptainName.setText("---");
        } else {
            tvCaptainName.setText(AppUtils.getInitials(captain_name));
        }
        if (vicecaptaain_name.equals("")) {
            tvViceCaptainName.setText("---");
        } else {
            tvViceCaptainName.setText(AppUtils.getInitials(vicecaptaain_name));
        }
        if (!captain_name.equals("") && !vicecaptaain_name.equals("")) {
            btnNext.setSelected(true);
            btnNext.setTag("SAVE");
        } else {
            btnNext.setSelected(false);
            btnNext.setTag("NEXT");
        }


    }

    /**
     * Dispatches clicks by view id after the base handling; both header back arrows and the back
     * icon act as the system back.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                rlAnnouncement.setVisibility(View.GONE);
                break;

            case R.id.iv_edit:
                handleEditRequest("FROM_MY_TEAM");
                break;


            case R.id.tv_wallet:
                Intent in = new Intent(FootballCreateTeamActivity.this, WalletActivity.class);
                in.putExtra("FROM_GA", "from header");
                startActivity(in);
                break;


            case R.id.btn_preview:
                openPreview();
                break;

            case R.id.btn_next:

                // Tag "NEXT" means the captain step is not finished. Classic mode needs all 11
                // players before moving on; five-player modes are not count-checked here.
                if (btnNext.getTag().equals("NEXT")) {
                    if (fantasy_type.equals("1") && (selectedPlayers.size() < 11)) {
                        new DialogHelper().showErrorSnackbar(FootballCreateTeamActivity.this, false, getResources().getString(R.string.click_next_choosing11_player));
                        break;
                    }
                    // The tag is the fragment class name, as showFragment registers it. If the
                    // captain screen is not showing yet, a new one is added and kept in
                    // captainFragment, the headers switch and Next stays unselected until both
                    // picks are made.
                    Fragment fb = getSupportFragmentManager().findFragmentByTag("com.brareno.Football.FootballFragment.FootballSelectCaptainFragment");
                    if (fb == null || !fb.isVisible()) {
                        showFragment(captainFragment = new FootballSelectCaptainFragment());
                        llHeaderCaptain.setVisibility(View.VISIBLE);
                        llHeaderCreateTeam.setVisibility(View.GONE);
                        llHeaderTeamPreview.setVisibility(View.GONE);
                        btnNext.setSelected(false);
                    } else {
                        // Captain screen already open but the tag still "NEXT": at least one of
                        // the two picks is missing.
                        if (btnNext.getTag().equals("NEXT")) {
                            new DialogHelper().showErrorSnackbar(FootballCreateTeamActivity.this, false, getResources().getString(R.string.select_cvc_both));
                        }
                    }

                } else {
                    // Tag "SAVE" together with Next selected, both set by setCaptainNames, sends
                    // the team.
                    if (btnNext.isSelected() && btnNext.getTag().equals("SAVE")) {
                        submitSelectedPlayers();

                    }
                }

                break;


            case R.id.iv_back_button_ct:
                onBackPressed();
                break;

            case R.id.iv_back_button_cvc:
                onBackPressed();
                break;

        }
    }

    /**
     * Adds the fragment on top in the container rather than replacing, tags it with its class name
     * and gives it its own back stack entry, so the picker is entry 1 and the captain screen entry
     * 2; onBackPressed relies on that count.
     */
    public final void showFragment(Fragment fragment) {
        llProgress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment, "" + fragment.getClass().getName());
        ft.addToBackStack(fragment.getClass()
                .getName());
        ft.commit();
    }

    /**
     * Opens the preview screen for the current picks and needs at least one player;
     * isCaptainAvailable is refreshed from the "---" placeholders first. The preview gets FROM
     * "CREATE_PREVIEW" and the team number, which is null for a new team.
     */
    public void openPreview() {
        tabPosition = "Preview_CVC";
        if (selectedPlayers != null && selectedPlayers.size() > 0) {


            if (tvCaptainName.getText().toString().equals("---") || tvViceCaptainName.getText().toString().equals("---")) {
                isCaptainAvailable = false;
            } else {
                isCaptainAvailable = true;
            }
            Intent in = new Intent(FootballCreateTeamActivity.this, FootballTeamPreviewActivity.class);
            in.putExtra("PLAYER_LIST", selectedPlayers);

            in.putExtra("SEASON_KEY", series_key);
            in.putExtra("MATCH_KEY", match_key);
            in.putExtra("MATCH_SHORT_NAME", match_short_name);
            in.putExtra("FANTASY_TYPE", fantasy_type);
            in.putExtra("TEAM_NUMBER", edit_clone_team_number);
            in.putExtra("FROM", "CREATE_PREVIEW");

            startActivity(in);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Single entry point to the player list request, used by both branches of initVariables.
     */
    public final void loadTeamDetail() {
        requestTeamDetail();
    }

    /**
     * Builds the create or update request: "EDIT" sends "update_team" with the team number, every
     * other mode, clone included, sends "create_team". currentRequest "create_team" makes the
     * start callback show the blocking dialog, and noOfContestOrPlayers routes the reply. Without
     * a network the error dialog is shown and nothing is sent.
     */
    public final void submitTeam(String captain_key, String vicecaptain_key, String players) {
        if (NetworkUtils.isNetworkAvailable(FootballCreateTeamActivity.this)) {

            CreateTeamRequestBean createTeamRequest = new CreateTeamRequestBean();
            currentRequest = "create_team";
            if (from.equals("EDIT")) {
                noOfContestOrPlayers = "update_team";
                createTeamRequest.option = "update_team";
                createTeamRequest.team_number = edit_clone_team_number;
            } else {
                noOfContestOrPlayers = "create_team";
                createTeamRequest.option = "create_team";
            }
            createTeamRequest.user_id = AppPreference.INSTANCE.getUserID();

            createTeamRequest.captain = captain_key;
            createTeamRequest.vice_captain = vicecaptain_key;
            createTeamRequest.players = players;

            createTeamRequest.fantasy_type = fantasy_type;
            createTeamRequest.match_key = match_key;
            ApiRequest apiRequest = new ApiRequest("https://fbapi.fantasyarena.example/football/match", "post", FootballCreateTeamActivity.this, FootballCreateTeamActivity.this);
            apiRequest.execute(createTeamRequest);
        } else {

            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(FootballCreateTeamActivity.this);
        }
    }

    /**
     * Turns selectedPlayers into the three values the submit request needs and sends them.
     */
    public final void submitSelectedPlayers() {
        String players = "", captain_key = "", vicecaptain_key = "";
        // Joins the player keys with commas in selection order, so keys a, b and c give "a,b,c".
        // Because of the else, a player flagged for both roles counts only as captain, a later
        // flagged player replaces an earlier one, and a role nobody holds stays empty.
        for (int i = 0; i < selectedPlayers.size(); i++) {
            if (players.equals("")) {
                players = selectedPlayers.get(i).player_key;
            } else {
                players = players + "," + selectedPlayers.get(i).player_key;
            }

            if (selectedPlayers.get(i).isSelectedForCap) {
                captain_key = selectedPlayers.get(i).player_key;
            } else if (selectedPlayers.get(i).isSelectedForViceCap) {
                vicecaptain_key = selectedPlayers.get(i).player_key;
            }
        }
        submitTeam(captain_key, vicecaptain_key, players);
    }

    /**
     * Asks the server for the match start and server time. It sets noOfContestOrPlayers but not
     * currentRequest. The reply restarts the countdown, and a failure is retried once by
     * onNetworkCallError.
     */
    public final void requestMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(FootballCreateTeamActivity.this)) {
            LeaguePreviewRequestBean leaguePreviewRequest = new LeaguePreviewRequestBean();
            leaguePreviewRequest.option = "match_close_info";
            noOfContestOrPlayers = "match_close_info";
            leaguePreviewRequest.match_key = match_key;
            leaguePreviewRequest.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://fbapi.fantasyarena.example/football/match", "post", FootballCreateTeamActivity.this, FootballCreateTeamActivity.this);
            apiRequest.execute(leaguePreviewRequest);
        } else {

            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(FootballCreateTeamActivity.this);
        }
    }

    /**
     * GET of the match players, whose keys already sit in url. Offline, both the progress view and
     * the container are hidden behind the error dialog.
     */
    public final void requestTeamDetail() {
        if (NetworkUtils.isNetworkAvailable(FootballCreateTeamActivity.this)) {
            DashBoardHomeRequestBean myTeamRequest = new DashBoardHomeRequestBean();
            currentRequest = "team_detail";
            ApiRequest apiRequest = new ApiRequest(url, "get", FootballCreateTeamActivity.this, FootballCreateTeamActivity.this);
            apiRequest.execute(myTeamRequest);
        } else {
            llProgress.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(FootballCreateTeamActivity.this);
        }
    }


    /**
     * Only a request whose currentRequest starts with "create_team" gets the progress dialog;
     * dismissProgressDialog closes it on completion or error.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (currentRequest.startsWith("create_team")) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(FootballCreateTeamActivity.this, false);
            progressDialog.show();

        }
    }

    /**
     * Dismisses any dialog and leaves the loading state first, then picks the handler: a url equal
     * to the player list url goes to parseLeaguesResponse, otherwise the marker tells a close-info
     * reply from a create or update reply. Exceptions from either path are caught and logged.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {


        AppUtils.logDebug("Network_success", url + " " + response);

        try {
            dismissProgressDialog();
            if (url.equals(this.url)) {
                parseLeaguesResponse(response);
            } else {
                try {
                    if (noOfContestOrPlayers.equals("match_close_info")) {
                        MatchCloseInfoResponseBean matchCloseInfo = MatchCloseInfoResponseBean.fromJson(response);
                        if (matchCloseInfo != null) {
                            // Start time and server time are in seconds. The old countdown is
                            // cancelled and cleared before the new one starts, so the old one
                            // stops updating the label.
                            startDateUnix = Long.parseLong(matchCloseInfo.response.start_date_unix);
                            ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfo.server_timestamp);
                            if (count_down_timer != null) {
                                count_down_timer.cancel();//cancel old count down
                                count_down_timer = null;
                            }
                            startMatchCountdown();

                        }
                    } else {
                        // Create or update reply. A null bean shows a generic toast; status "200"
                        // continues according to where the screen was opened from; any other
                        // status shows the server message.
                        MyTeamResponseBean myTeamResponseBean = MyTeamResponseBean.fromJson(response);
                        if (myTeamResponseBean == null) {
                            Toast.makeText(FootballCreateTeamActivity.this,
                                    getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        } else {
                            if (myTeamResponseBean.status.equals("200")) {
                                // Opened from a joined league: the task is cleared and the home
                                // screen started with FROM set, then the success toast is shown.
                                // Only a new team records the analytics event and turns off the
                                // football tutorial flag.
                                if (fromActivity.equals("JOINED_LEAGUE")) {

                                    Intent intent = new Intent(FootballCreateTeamActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("FROM", fromActivity);
                                    startActivity(intent);

                                    if (noOfContestOrPlayers.equals("update_team")) {
                                        new DialogHelper().showToast(FootballCreateTeamActivity.this, true, getResources().getString(R.string.team_updated_sussess));
                                    } else {
                                        new DialogHelper().showToast(FootballCreateTeamActivity.this, true, getResources().getString(R.string.team_created_sussess));
                                        String team_number = myTeamResponseBean.response.user_team.team_number;
                                        CleverTapEvents.trackTeamCreated("Football", "Classic", team_number, match_key, click_from, series_key, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status, selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);
                                        AppPreference.INSTANCE.setNeedToShowFootballTutorials(false);
                                    }

                                } else {
                                    // Opened from a league screen: the league tab to reopen is
                                    // stored by type, "1" CLASSIC, "2" BATTING and anything else
                                    // BOLLING, and the screen returns RESULT_OK.
                                    if (fromActivity.equals("LEAGUE")) {
                                        if (fantasy_type.equals("1")) {
                                            AppPreference.INSTANCE.setLeagueSelectedTab("CLASSIC");
                                        } else if (fantasy_type.equals("2")) {
                                            AppPreference.INSTANCE.setLeagueSelectedTab("BATTING");
                                        } else {
                                            AppPreference.INSTANCE.setLeagueSelectedTab("BOLLING");
                                        }
                                        if (noOfContestOrPlayers.equals("update_team")) {
                                            new DialogHelper().showToast(FootballCreateTeamActivity.this, true, getResources().getString(R.string.team_updated_sussess));
                                        } else {
                                            UserTeamKF userTeamKF = myTeamResponseBean.response.user_team;
                                            // A team number of "1" also prepares the game
                                            // analytics map.
                                            if (userTeamKF.team_number.equals("1")) {
                                                CleverTapEvents.prepareGameMap("Football", fantasy_type, match_key);
                                            }
                                            // The players map is flattened into a list before the
                                            // team is stored on the application together with the
                                            // match key.
                                            userTeamKF.setPlayersList(new ArrayList<>(userTeamKF.players.values()));
                                            ((BrareNoApplication) getApplicationContext()).setUserTeam(myTeamResponseBean.response.user_team);
                                            ((BrareNoApplication) getApplicationContext()).setMatchKey(match_key);
                                            new DialogHelper().showToast(FootballCreateTeamActivity.this, true, getResources().getString(R.string.team_created_sussess));
                                            String team_number = myTeamResponseBean.response.user_team.team_number;
                                            CleverTapEvents.trackTeamCreated("Football", "Classic", team_number, match_key, click_from, series_key, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status, selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);
                                            AppPreference.INSTANCE.setNeedToShowFootballTutorials(false);
                                        }

                                        setResult(RESULT_OK);
                                        finish();
                                    } else {

                                        // Any other origin: parseUserTeam reads the new team
                                        // number, falling back to "1", and appends the team to
                                        // user_team_list before the confirmation screen opens with
                                        // request code 5005, whose result finishes this screen.
                                        String no_of_team = parseUserTeam(response);
                                        if (no_of_team.equals("1")) {
                                            CleverTapEvents.prepareGameMap("Football", fantasy_type, match_key);
                                        }

                                        String team_number = myTeamResponseBean.response.user_team.team_number;
                                        CleverTapEvents.trackTeamCreated("Football", "Classic", team_number, match_key, click_from, series_key, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status, selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);

                                        ArrayList<String> numberOfTeams = new ArrayList<>(1);
                                        numberOfTeams.add(no_of_team);
                                        Intent intent = new Intent(FootballCreateTeamActivity.this, com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam.class);
                                        intent.putExtra("USER_CREDIT", myTeamResponseBean.this_user.credits);
                                        intent.putExtra("TOTAL_CASH", myTeamResponseBean.this_user.total_cash);
                                        intent.putExtra("MATCH_SHORT_NAME", match_short_name);
                                        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
                                        intent.putExtra("AMOUNT", finalAmount);
                                        intent.putExtra("MATCH_KEY", match_key);

                                        intent.putExtra("SEASON_KEY", series_key);
                                        intent.putExtra("FANTASY_TYPE", fantasy_type);
                                        intent.putExtra("LEAGUE_ID", leagueID);
                                        intent.putExtra("BONUS_APPLICABLE", bonus_applicable);
                                        // SERVER_TIME carries startDateUtc, the server timestamp
                                        // plus the closing offset worked out in
                                        // parseLeaguesResponse.
                                        intent.putExtra("SERVER_TIME", startDateUtc);
                                        intent.putExtra("START_DATE_UNIX", startDateUnix);
                                        intent.putExtra("USER_TEAM", numberOfTeams);
                                        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
                                        intent.putExtra("MAX_PLAYER", maxPlayer1);
                                        intent.putExtra("FROM_ACTIVITY", fromActivity);
                                        intent.putExtra("FROM", from);
                                        intent.putExtra("TICKET_APPLIED", ticketApplied);
                                        intent.putExtra("user_team_list", user_team_list);
                                        intent.putExtra("ticket_data", ticket);

                                        startActivityForResult(intent, 5005);
                                    }
                                }
                            } else {

                                // Non-200 status: the server's message is shown and the screen
                                // stays as it is.
                                DialogHelper dialogHelper = new DialogHelper();
                                dialogHelper.showErrorSnackbar(FootballCreateTeamActivity.this, false, myTeamResponseBean.message);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Errors while parsing or routing are only logged; the dialog was already
                    // dismissed and the screen is not changed further.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads response.user_team from the raw reply into a UserTeamKF, lets parsePlayers fill its
     * players and append it to user_team_list, and returns its team number. The default "1" is
     * returned when parsing fails before the number is read, for example when user_team is
     * missing.
     */
    public final String parseUserTeam(String response) {

        String team_number = "1";
        try {
            JSONObject jsonObject = new JSONObject(response);
            jsonObject = jsonObject.getJSONObject("response");
            jsonObject = jsonObject.getJSONObject("user_team");

            if (jsonObject != null) {
                UserTeamKF userTeamKF = new UserTeamKF();
                userTeamKF.setFantasy_type(jsonObject.getString("fantasy_type"));
                userTeamKF.setTeam_number(jsonObject.getString("team_number"));
                userTeamKF.setMy_team_number(jsonObject.getString("my_team_number"));

                JSONObject playerObject = jsonObject.getJSONObject("players");

                Iterator<String> iterator = playerObject.keys();
                parsePlayers(playerObject, iterator, userTeamKF);

                team_number = jsonObject.getString("team_number");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return team_number;
    }

    /**
     * Each key of the players object is one player. A missing required field throws inside the
     * loop, so only that player is skipped; is_playing is optional and defaults to "". The team is
     * appended to user_team_list even when no player parsed.
     */
    public final void parsePlayers(JSONObject playerObject, Iterator<String> iterator, UserTeamKF userTeamKF) {
        ArrayList<Players> players_list = new ArrayList<>();

        while (iterator.hasNext()) {
            try {
                Players players = new Players();
                JSONObject jsonObject = (JSONObject) playerObject.get(iterator.next());
                String fantasy_type = jsonObject.getString("fantasy_type");
                String team_number = jsonObject.getString("team_number");
                String player_key = jsonObject.getString("player_key");
                String player_playing_role = jsonObject.getString("player_playing_role");
                String player_type = jsonObject.getString("player_type");
                String player_role = jsonObject.getString("player_role");
                String scores = jsonObject.getString("scores");
                String player_name = jsonObject.getString("player_name");
                String team_key = jsonObject.getString("team_key");
                String points = jsonObject.getString("points");
                String credits = jsonObject.getString("credits");
                String player_Image = jsonObject.getString("player_photo");
                String is_playing = "";
                if (jsonObject.has("is_playing")) {
                    is_playing = jsonObject.getString("is_playing");
                }

                players.setFantasy_type(fantasy_type);
                players.setTeam_number(team_number);
                players.setPlayer_key(player_key);
                players.setPlayer_playing_role(player_playing_role);
                players.setPlayer_type(player_type);
                players.setPlayer_role(player_role);
                players.setScores(scores);
                players.setPlayer_name(player_name);
                players.setTeam_key(team_key);
                players.setPoints(points);
                players.setCredits(credits);
                players.setPlayer_Image(player_Image);
                players.setIs_playing(is_playing);
                players_list.add(players);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        userTeamKF.setPlayersList(players_list);
        user_team_list.add(userTeamKF);
    }

    /**
     * Dismisses the dialog and leaves the loading state first. Only close-info failures get more
     * handling: the first one sends the request again, the second shows the match-closed dialog
     * and label. Errors from other requests only end the loading state.
     */
    @Override
    public void onNetworkCallError(String url, String response) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + response);
        if (noOfContestOrPlayers.equals("match_close_info")) {
            // Cleared before the retry; requestMatchCloseInfo sets it again when a network is
            // available.
            noOfContestOrPlayers = "";
            // retry the match close info request once
            if (retryMatchCloseInfo.equals("1")) {
                retryMatchCloseInfo = "";
                requestMatchCloseInfo();
            } else {
                new DialogHelper().showMatchClosedDialog(this);
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Adds up player_credits and counts players per team by comparing team_short_name with the
     * short names parseLeaguesResponse stored in the count views' tags, so it needs the player
     * list loaded first. A player matching neither team adds credits but no count. The remainder
     * of the budget drives the label and both rings.
     */
    public void updateTeamCounts(ArrayList<MatchPlayers> list) {
        int first_team_player = 0, second_team_player = 0;
        float credits_player = 0;
        for (int i = 0; i < list.size(); i++) {
            credits_player = credits_player + Float.parseFloat(list.get(i).player_credits);
            if (list.get(i).team_short_name.equals(tvTeamFirstCount.getTag().toString().trim())) {
                first_team_player = first_team_player + 1;
            } else if (list.get(i).team_short_name.equals(tvTeamSecondCount.getTag().toString().trim())) {
                second_team_player = second_team_player + 1;
            }
        }
        tvTeamFirstCount.setText("" + first_team_player);
        tvTeamSecondCount.setText("" + second_team_player);
        if (fantasy_type.equals("1")) {
            // Example: picks of 9, 8.5 and 9.5 spend 27 and leave 73.0, shown as "73.0", while
            // nothing spent shows "100" rather than "100.0".
            credits_player = 100 - credits_player;
            if (credits_player == 100.0f) {
                tvPlayerCredit.setText("100");

            } else {
                tvPlayerCredit.setText("" + credits_player);
            }
            String formattedMaxPlayer = list.size() + "/11";
            setPlayerCountText(formattedMaxPlayer);
            updateCreditProgress(list.size(), credits_player);
        } else {

            // Five-player budget with no such special case, so an empty team shows "45.0".
            credits_player = 45 - credits_player;
            tvPlayerCredit.setText("" + credits_player);
            String formattedMaxPlayer = list.size() + "/5";
            setPlayerCountText(formattedMaxPlayer);
            updateCreditProgress(list.size(), credits_player);

        }


    }

    /**
     * Shrinks "vs" to 90% and colours it: in "ABC vs XYZ" indexOf gives 4, so the span covers
     * characters 4 and 5.
     */
    public final void setMatchTitle(String textToSetColor) {
        SpannableString s = new SpannableString(textToSetColor);
        s.setSpan(new RelativeSizeSpan(.9f), textToSetColor.indexOf("vs"), textToSetColor.indexOf("vs") + 2, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.tab_selected_color)), textToSetColor.indexOf("vs"), textToSetColor.indexOf("vs") + 2, 0);
        tvMatchShortName.setText(s);
    }

    /**
     * Works in seconds: diff is the start time minus the server timestamp kept on the application.
     * A start already passed closes the match; under six hours a live timer runs; later starts
     * show a fixed today, tomorrow or date label with no timer.
     */
    public final void startMatchCountdown() {
        long diff = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (diff <= 0) {
            DialogHelper dh = new DialogHelper();
            dh.showMatchClosedDialog(this);
            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setText(getResources().getString(R.string.league_closed));
            return;
        }


        if (AppUtils.isLessThanSixHours(diff)) {
            // diff is in seconds, so it is scaled to milliseconds: 3600 seconds become a 3,600,000
            // ms timer ticking each second.
            count_down_timer = new CountDownTimer(diff * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvRemainingTime.setVisibility(View.VISIBLE);
                    tvRemainingTime.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // With one-second ticks this window is hit about once, some five seconds
                    // before start, to recheck the start time; onFinish rechecks again, and a
                    // reply that finds the start passed shows the closed state.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        requestMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    requestMatchCloseInfo();
                }
            };
            count_down_timer.start();

        } else {
            // isToday takes milliseconds, so the seconds value is multiplied by 1000 first.
            if (DateUtils.isToday(startDateUnix * 1000)) {
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(AppUtils.formatMatchTime(startDateUnix, diff));

            }
        }
    }

    /**
     * Codes 5010 and 5011 pass the child's cancel or OK on and finish. Codes 5005 and 5007 finish
     * this screen, reporting RESULT_OK only when it came from the league preview or a ticket
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5010:
            case 5011: {
                if (resultCode == RESULT_CANCELED) {
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }
            break;
            case 5005:
            case 5007: {
                if (fromActivity.equals("activity_league_preview") || fromActivity.equals("TICKET_ACTIVITY")) {
                    setResult(RESULT_OK);
                }
                finish();
            }
            break;
        }


    }

    /**
     * Cancels the countdown so its ticks stop updating the label and sending close-info requests
     * once the screen is gone.
     */
    @Override
    public void onDestroy() {

        if (count_down_timer != null) {
            count_down_timer.cancel();//cancel old count down
        }


        super.onDestroy();
    }

    /**
     * Granted access goes straight to sharing. Otherwise, if the system says a rationale is due, a
     * dialog explains it and its grant button asks with code 1000; if not, the request is made at
     * once. onRequestPermissionsResult handles the answer.
     */
    public final void checkStoragePermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(this, storagePermissions[0]);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialog.setTitle(getResources().getString(R.string.need_permission));
                alertDialog.setMessage(getResources().getString(R.string.need_storage_permission));
                alertDialog.setPositiveButton(getResources().getString(R.string.grant),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                androidx.core.app.ActivityCompat.requestPermissions(FootballCreateTeamActivity.this, storagePermissions, 1000);
                            }
                        });
                alertDialog.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();

            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, storagePermissions, 1000);
            }
        } else {
            shareTeamScreenshot();
        }
    }

    /**
     * Hides the edit, share and back icons so they stay out of the capture, writes the image and
     * shares it only if the file was written, then shows them again, keeping the edit icon hidden
     * when isNeedToHideEdit is set.
     */
    public final void shareTeamScreenshot() {
        ivEdit.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        Bitmap bitmap = captureTopView();
        saveScreenshot(bitmap);
        if (screenshotFile != null) {
            shareTeamImage();
        }
        if (isNeedToHideEdit) {
            ivEdit.setVisibility(View.GONE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
        }
        ivShare.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the drawing cache of the top view, which is enabled just before it is read.
     */
    public Bitmap captureTopView() {
        View view = findViewById(R.id.top);
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache();
    }

    /**
     * Writes the bitmap as PNG to screenshot.png at the root of external storage, replacing the
     * previous one. PNG is lossless, so the quality value 100 has no effect. On an IOException the
     * file is set to null and a toast shown, which stops the share.
     */
    public void saveScreenshot(Bitmap bitmap) {
        screenshotFile = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        try {
            FileOutputStream os = new FileOutputStream(screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);//compress
            os.flush();
            os.close();
        } catch (IOException e) {
            screenshotFile = null;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The action bar home button behaves like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void shareTeamImage() {
        // The authority is the package name plus ".provider", which has to match the FileProvider
        // declared for the app or getUriForFile throws. The content uri lets the receiving app
        // read the image.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", screenshotFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String teamShortName = match_short_name;
        String shareString = "Check out my team for " + teamShortName + ". Create your team on FantasyArena. Click here https://share.fantasyarena.example";
        share.putExtra(Intent.EXTRA_SUBJECT, "Check my team");
        share.putExtra(Intent.EXTRA_TEXT, shareString);
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        startActivity(Intent.createChooser(share, "ic_share1 via"));
    }

    /**
     * Server timestamp plus the closing offset, in seconds; passed to the application timer and to
     * the confirmation screen as SERVER_TIME.
     */
    public long startDateUtc;
    /**
     * Entry amount from the AMOUNT extra, forwarded to the confirmation screen.
     */
    public String finalAmount;

    /**
     * Handles the player list reply. On status "200" it keeps selectedMatch for later analytics,
     * shows the announcement, sets start times and the countdown, loads both flags, stores the
     * team short names, sorts players by role, pre-marks the earlier team in edit or clone mode
     * and then adds the picker fragment. Other statuses show the server message; a null bean
     * leaves an empty container.
     */
    public final void parseLeaguesResponse(String response) {

        CreateTeamResponseBeanKF createTeamResponseBean = CreateTeamResponseBeanKF.fromJson(response);

        if (createTeamResponseBean != null) {

            try {
                if (createTeamResponseBean.status.equals("200")) {
                    selectedMatch = createTeamResponseBean.response.selected_match;
                    // The creation-started event fires straight after selectedMatch is set.
                    CleverTapEvents.trackTeamCreationInitiated("Football", "Classic", edit_clone_team_number, match_key, click_from, series_key, selectedMatch.match_name, selectedMatch.match_format, selectedMatch.season_name, selectedMatch.match_short_name, selectedMatch.category_name, selectedMatch.match_status, selectedMatch.venue_name, selectedMatch.feed_type, selectedMatch.match_key_feed);
                    if (createTeamResponseBean.response != null) {
                        if (createTeamResponseBean.response.announcement == null) {
                            rlAnnouncement.setVisibility(View.GONE);
                        } else {
                            rlAnnouncement.setVisibility(View.VISIBLE);
                            tvAnnouncement.setText(createTeamResponseBean.response.announcement.message);
                        }
                    }

                    if (createTeamResponseBean.response.selected_match != null) {
                        lineUp = createTeamResponseBean.response.selected_match.show_playing22;
                        ((BrareNoApplication) getApplicationContext()).setPlayerGender(createTeamResponseBean.response.selected_match.gender_match_category);
                        startDateUnix = Integer.parseInt(createTeamResponseBean.response.selected_match.start_date_unix);

                        startDateUtc = Integer.parseInt(createTeamResponseBean.server_timestamp);
                        // A missing or empty closing_ts falls back to
                        // AppConstants.CLOSING_TIME_STAMP, so the later Long.parseLong has a
                        // value.
                        if (createTeamResponseBean.response.selected_match.closing_ts == null || createTeamResponseBean.response.selected_match.closing_ts.equals("")) {
                            createTeamResponseBean.response.selected_match.closing_ts = AppConstants.CLOSING_TIME_STAMP;
                        }
                        teamImagesPath = createTeamResponseBean.file_path.team_images;

                        String imagePath = createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.selected_match.team_a_flag;

                        // Flags load with full disk caching and a default placeholder; dontAnimate
                        // stops the fade when the image arrives.
                        Glide.with(FootballCreateTeamActivity.this)
                                .load(imagePath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate()
                                .into(teamAFlag);
                        imagePath = createTeamResponseBean.file_path.team_images + createTeamResponseBean.response.selected_match.team_b_flag;
                        Glide.with(FootballCreateTeamActivity.this)
                                .load(imagePath)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_default)
                                .dontAnimate()
                                .into(teamBFlag);
                        // startDateUtc becomes server time plus the closing offset, for example
                        // 1000 plus 300 gives 1300, before the application timer starts with it.
                        startDateUtc += Long.parseLong(createTeamResponseBean.response.selected_match.closing_ts);
                        //start timer
                        ((BrareNoApplication) getApplication()).startTimer(startDateUtc);

                        startMatchCountdown();
                    }
                    if (createTeamResponseBean.this_user != null) {
                        String user_credits = createTeamResponseBean.this_user.credits;
                    }

                    if (createTeamResponseBean.response != null) {
                        team_a_name = createTeamResponseBean.response.selected_match.team_a_short_name;
                        team_b_name = createTeamResponseBean.response.selected_match.team_b_short_name;

                        // These tags are what updateTeamCounts compares each player's
                        // team_short_name against.
                        tvTeamFirstCount.setTag(createTeamResponseBean.response.selected_match.team_a_short_name + "");
                        tvTeamSecondCount.setTag(createTeamResponseBean.response.selected_match.team_b_short_name + "");

                        previewTeamA = createTeamResponseBean.response.selected_match.team_a_short_name;
                        previewTeamB = createTeamResponseBean.response.selected_match.team_b_short_name;

                        // All eight lists are cleared so a repeated reply does not add duplicates.
                        goalkeeperList.clear();
                        midfielderList.clear();
                        defenderList.clear();
                        forwardList.clear();


                        m_list.clear();
                        d_list.clear();
                        s_list.clear();
                        g_list.clear();
                        // team_flags is read from the raw JSON, keyed by team_key; each player's
                        // flag is the image path plus the file for its team.
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject = jsonObject.getJSONObject("response");
                        JSONObject team_flags = jsonObject.getJSONObject("team_flags");
                        for (int i = 0; i < createTeamResponseBean.response.match_players.size(); i++) {
                            // Roles are matched ignoring case; a player of any other role is left
                            // out of every list.
                            if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("goalkeeper")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images + team_flags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                // In edit or clone mode the earlier team is scanned for this
                                // player's key; a match sets isSelected plus the captain or
                                // vice-captain flag from its player_role and copies the player
                                // into s_list for goalkeepers. selectedPlayers itself is not
                                // filled here.
                                if (from.equals("EDIT") || from.equals("CLONE")) {
                                    for (int j = 0; j < player_list.size(); j++) {
                                        if (player_list.get(j).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {

                                            if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            s_list.add(createTeamResponseBean.response.match_players.get(i));
                                        }
                                    }
                                }
                                goalkeeperList.add(createTeamResponseBean.response.match_players.get(i));
                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("midfielder")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images + team_flags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                // Same matching for midfielders, copied into m_list.
                                if (from.equals("EDIT") || from.equals("CLONE")) {
                                    for (int j = 0; j < player_list.size(); j++) {
                                        if (player_list.get(j).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {

                                            if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            m_list.add(createTeamResponseBean.response.match_players.get(i));

                                        }
                                    }
                                }
                                midfielderList.add(createTeamResponseBean.response.match_players.get(i));
                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("forward")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images + team_flags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                // Same matching for forwards, copied into g_list.
                                if (from.equals("EDIT") || from.equals("CLONE")) {
                                    for (int j = 0; j < player_list.size(); j++) {
                                        if (player_list.get(j).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {

                                            if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            g_list.add(createTeamResponseBean.response.match_players.get(i));


                                        }
                                    }
                                }
                                forwardList.add(createTeamResponseBean.response.match_players.get(i));
                            } else if (createTeamResponseBean.response.match_players.get(i).player_playing_role.equalsIgnoreCase("defender")) {
                                createTeamResponseBean.response.match_players.get(i).player_team_flag = createTeamResponseBean.file_path.team_images + team_flags.get(createTeamResponseBean.response.match_players.get(i).team_key).toString();
                                // Same matching for defenders, copied into d_list.
                                if (from.equals("EDIT") || from.equals("CLONE")) {
                                    for (int j = 0; j < player_list.size(); j++) {
                                        if (player_list.get(j).getPlayer_key().equals(createTeamResponseBean.response.match_players.get(i).player_key)) {

                                            if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("vice_captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForViceCap = true;
                                            } else if (player_list.get(j).getPlayer_role() != null && player_list.get(j).getPlayer_role().equalsIgnoreCase("captain")) {
                                                createTeamResponseBean.response.match_players.get(i).isSelectedForCap = true;
                                            }
                                            createTeamResponseBean.response.match_players.get(i).isSelected = true;
                                            d_list.add(createTeamResponseBean.response.match_players.get(i));


                                        }
                                    }
                                }
                                defenderList.add(createTeamResponseBean.response.match_players.get(i));
                            }
                        }
                        // Added only after all lists are filled and flagged, so the picker starts
                        // from the final data.
                        showFragment(new FootballCreateTeamFragmentSample());
                    }
                } else {
                    Toast.makeText(this, createTeamResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } catch (JsonIOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Also ends the loading state by showing the container, which is why it runs on every
     * completion and error, not only when a dialog exists.
     */
    public final void dismissProgressDialog() {
        llProgress.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * allGranted starts false, so an empty result, as from a cancelled request, counts as denied;
     * the loop stops at the first denial. Denied with a rationale due shows the explanation dialog
     * again; denied without one just shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1000: {
                boolean allGranted = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    shareTeamScreenshot();
                } else if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                    androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                    alertDialog.setTitle(getResources().getString(R.string.need_permission));
                    alertDialog.setMessage(getResources().getString(R.string.need_storage_permission));
                    alertDialog.setPositiveButton(getResources().getString(R.string.grant), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            androidx.core.app.ActivityCompat.requestPermissions(FootballCreateTeamActivity.this, storagePermissions, 1000);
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
                return;
            }
        }
    }

    /**
     * Handles back for the fragment stack. With 11 classic picks Next is re-enabled first. With
     * more than one entry the top is popped, or the screen closes when tabPosition is
     * "FROM_MY_TEAM", and then the headers and Next are reset for whichever fragment the container
     * holds.
     */
    @Override
    public void onBackPressed() {

        if (selectedPlayers.size() == 11 && fantasy_type.equals("1")) {
            btnNext.setText(getResources().getString(R.string.next));
            btnNext.setSelected(true);
        }
        // One entry means only the picker is showing, so the screen closes instead of popping to
        // an empty container. While still loading the count is 0, and the base back handling
        // closes the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            if (tabPosition.equals("FROM_MY_TEAM")) {
                finish();
            } else {
                super.onBackPressed();
            }
            Fragment fg = getSupportFragmentManager().findFragmentById(R.id.container);
            // Back on the picker: its header and tag "NEXT" return and captainFragment is also
            // removed.
            if (fg instanceof FootballCreateTeamFragmentSample) {
                llHeaderCreateTeam.setVisibility(View.VISIBLE);
                llHeaderCaptain.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                llHeaderTeamPreview.setVisibility(View.GONE);
                btnNext.setText(getResources().getString(R.string.next));
                btnNext.setTag("NEXT");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(captainFragment);
                ft.commit();
            } else if (fg instanceof FootballSelectCaptainFragment) {
                llBottom.setVisibility(View.VISIBLE);
                llHeaderTeamPreview.setVisibility(View.GONE);
                llHeaderCaptain.setVisibility(View.VISIBLE);
                llHeaderCreateTeam.setVisibility(View.GONE);
                btnNext.setText(getResources().getString(R.string.next));
                if (isCaptainAvailable) {
                    btnNext.setSelected(true);
                } else {
                    btnNext.setSelected(false);
                }
            }
        }

    }
}
