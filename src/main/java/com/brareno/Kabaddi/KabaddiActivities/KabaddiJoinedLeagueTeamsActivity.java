/*
 * Shows the entries in one kabaddi league for a match: the user's own teams first, then opponents'
 * teams loaded page by page, under a header that shows a countdown or the match state. Launch
 * extras set the match, league, fantasy type and status, and initViews must run before
 * initVariables, which reads them and starts the first joined-teams request. Every request goes
 * through ApiRequest with this activity as listener, and onNetworkCallCompleted routes each reply
 * by the URL it was sent to, so the URL fields act as keys. Tapping the rank of an own entry while
 * the league is open fetches the user's teams once, opens a bottom sheet to pick a replacement and
 * posts a swap; other taps open a score preview. Fields such as pendingSwapIndex, pendingNewTeam,
 * refreshRequested and isPaginating carry state from a request to its reply.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.DownloadFileActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangeLanguageRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.JoinedLeagueTeamResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.UserTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import app.adapters.JoinedTeamsAdapter;
import app.dialog.DialogHelper;
import app.league.adapter.TeamConfirmationAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the network listener for every request it starts and as the click listener for list rows
 * and header views, so both kinds of callback branch on a request URL or a view id.
 */
public class KabaddiJoinedLeagueTeamsActivity extends BaseActivity implements INetworkEvent, RecyclerViewClickListener {
    public TextView matchShortNameView, leagueNameView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView timerText, fantasyTypeView;
    public LinearLayout rightLayout;
    public MaterialCardView downloadPdfCard;
    public String userTeamPdfUrl;
    // RecyclerView for showing own and opponent teams
    public RecyclerView recyclerView;
    public JoinedTeamsAdapter matchAdapter;
    public ProgressBar progressLoader;
    public String matchShortName;
    public String leagueName;
    public String leagueId;
    public String fantasyType;
    public String matchKey;
    public long startDateUnix;
    public String matchStatus;
    public String adminStatus;
    /**
     * The value "-1" means no replacement team is chosen. The join button in the swap sheet
     * refuses to post while it holds this value, and showSwapTeamDialog replaces it with the first
     * candidate team.
     */
    public String selectedTeamNumber = "-1";
    public String position = "";
    public boolean isChildMatch = false;
    public String isTourney;
    public boolean resultPending = false;
    public String swapAdapterKey = "";
    public String totalCash;
    public String fromActivity;
    /**
     * Allows one automatic retry of the match-details request. The first failure clears it and
     * calls again, and a second failure marks the league closed.
     */
    public String retryStatus = "1";
    public String activeStatus = "";
    public ArrayList<Self> selfTeams;       // Own teams
    public ArrayList<UserTeam> userTeams;   // Team list for swapping
    public ArrayList<MatchInning> matchInnings;
    public String joinedTeamsUrl = "", closedStatus;
    // Used for pagination when loading more teams
    public String currentPage = "1";
    // Pagination control
    public boolean isPaginating, isFirstPage;
    // Initial data loading control
    public boolean initialLoad = true, teamsNeedFetch = true;
    /**
     * Number of teams this user has already joined with, taken from the launch extras. When it
     * equals the number of created teams, there is no spare team to swap in.
     */
    public int selfCount;
    // Swap team variables
    public String pendingNewTeam = "";

    public boolean refreshRequested; // Used for pull-to-refresh
    /**
     * Row in matchUsers whose team is being swapped. It is set by the rank tap and read by the
     * matches/teams and swapTeam replies, and it stays -1 until such a tap.
     */
    public int pendingSwapIndex = -1;


    /**
     * Filled only when a match-details request is built, so until then it matches no reply.
     * Replies and errors are compared against it exactly.
     */
    public String matchDetailsUrl = "";
    public ArrayList<Self> selectedPlayers;
    public ArrayList<Playing22> playing22List;

    public Dialog progressDialog;
    /**
     * Runs only while updateMatchTimer chooses a countdown. It is cancelled in onDestroy and
     * before a rebuilt timer replaces it.
     */
    public CountDownTimer countDownTimer;

    public long closingTime;
    public int ownTeamCount;
    /**
     * Holds the last profile request URL so its reply and its progress dialog can be told apart
     * from other calls.
     */
    public String profileUrl = "";
    /**
     * Makes the very first request of this activity show the blocking progress dialog. It is never
     * reset, so later requests only get a dialog if they are the team-list or profile calls.
     */
    public boolean dialogShown = false;
    /**
     * Unfiltered copy of the user's teams from the matches/teams reply. Each swap sheet rebuilds
     * userTeams from it, because the sheet removes the team being replaced from userTeams.
     */
    public ArrayList<UserTeam> teamsBackup;
    public ArrayList<String> ownTeamNumbers;
    /**
     * List handed to matchAdapter: own entries from the self array first, then opponents, with
     * later pages appended. Handlers change it in place and then call notifyDataSetChanged.
     */
    public ArrayList<Self> matchUsers;

    /**
     * Opens the download screen for the USER_TEAM_PDF extra. The card that leads here is hidden
     * when that extra is null.
     */
    public void openTeamPdf() {
        Intent intent = new Intent(this, DownloadFileActivity.class);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_TEAM_ACTIVITY");
        intent.putExtra("URL", userTeamPdfUrl);
        startActivity(intent);

    }

    @Override
    public void initVariables() {
        // Created here but not shown. onNetworkCallInitiated creates and shows the dialogs that
        // are displayed, and dismissProgressDialog clears whichever one is current.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        selectedPlayers = new ArrayList<>();
        matchUsers = new ArrayList<>();
        ownTeamNumbers = new ArrayList<>();
        // Views written below come from initViews, so onCreate must call that first.
        Intent intent = getIntent();
        if (intent != null) {
            isChildMatch = intent.getBooleanExtra("is_child_match", false);
            leagueName = intent.getStringExtra("league_name");
            intent.getStringExtra("parent_match_key");
            fromActivity = intent.getStringExtra("FROM");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText(matchShortName + "");
            totalCash = intent.getStringExtra("TOTAL_CASH");
            activeStatus = intent.getStringExtra("active_status");


            closingTime = intent.getLongExtra("CLOSING_TIME", 0l);
            matchKey = intent.getStringExtra("MATCH_KEY");
            leagueId = intent.getStringExtra("LEAGUE_ID");

            // matchKey and leagueId are read above this call because they go into the request URL.
            // The reply is handled later in onNetworkCallCompleted, while initialLoad is still
            // true.
            fetchJoinedTeams();
            fantasyType = intent.getStringExtra("FANTASY_TYPE");

            fantasyTypeView.setVisibility(View.VISIBLE);
            // Codes "1" to "5" each pick a header label. Any other code leaves fantasyTypeView
            // visible without a label being set here.
            if (fantasyType.equals("1")) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.classic_team));
            } else if (fantasyType.equals("2")) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.batting_team));
            } else if (fantasyType.equals("3")) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.bowling_team));
            } else if (fantasyType.equals("4")) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.reversed_team));
            } else if (fantasyType.equals("5")) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.wizard_team));
            }
            // A negative code such as "-2" gets no label above and is then treated as "1", the
            // value later parsed to an integer by swapTeam and fetchMatchTeams.
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }

            // A child match overrides whatever label the fantasy type chose.
            if (isChildMatch) {
                leagueNameView.setText(leagueName);
                fantasyTypeView.setText(getResources().getString(R.string.inning_fantasy));
            }
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            // A missing CLOSED extra becomes an empty string, so later checks for "1" see the
            // league as open.
            closedStatus = intent.getStringExtra("CLOSED") == null ? "" : intent.getStringExtra("CLOSED");
            adminStatus = intent.getStringExtra("ADMIN_STATUS");
            position = intent.getStringExtra("POSITION");
            selfCount = intent.getIntExtra("SELF_COUNT", 0);
            userTeams = new ArrayList<>();
            teamsBackup = new ArrayList<>();

            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0l);

            // The first matching state wins: frozen, completed, started, closed, otherwise a time
            // until the start. The tag records the choice for the header click: 9 frozen, 1
            // completed, 2 live, 3 closed, 4 counting down, and an empty string in tourney mode.
            if (activeStatus != null && activeStatus.equals("4")) {
                timerText.setText(getResources().getString(R.string.freez_match_timer));
                timerText.setTag(9);
            } else if (matchStatus != null && matchStatus.equals("completed")) {
                // In tourney mode the completed and live labels are left blank.
                if (isTourney.equals("1")) {
                    timerText.setText("");
                    timerText.setTag("");
                } else {
                    timerText.setText(getResources().getString(R.string.completed));
                    timerText.setTag(1);
                }
            } else if (matchStatus != null && matchStatus.equals("started")) {
                if (isTourney.equals("1")) {
                    timerText.setText("");
                    timerText.setTag("");
                } else {
                    timerText.setText(getResources().getString(R.string.live));
                    timerText.setTag(2);
                }
            } else if (closedStatus != null && closedStatus.equals("1")) {
                timerText.setText(getResources().getString(R.string.league_closed));
                timerText.setTag(3);
            } else {
                // Reached only when the match is not frozen, completed, started or marked closed.
                updateMatchTimer();
            }

            // Passed on unchanged to the score preview.
            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");

            userTeamPdfUrl = intent.getStringExtra("USER_TEAM_PDF");
            setDownloadVisible(userTeamPdfUrl);
        }

        // Layout manager for teams
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        recyclerView.setLayoutManager(linearLayoutManager);
        // closedStatus and matchStatus are given to the adapter once, at creation, so later
        // changes to these fields are not passed to it.
        matchAdapter = new JoinedTeamsAdapter(this, matchUsers, closedStatus, matchStatus);
        recyclerView.setAdapter(matchAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // check if the first item of the list is visible
                boolean enable = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                // enabling or disabling the refresh layout
                swipeRefresh.setEnabled(enable);

                // This runs on every scroll event, not only near the end of the list. isPaginating
                // blocks repeat requests until the page response, a failed call or the offline
                // branch clears it. Pagination needs currentPage above 1 and isFirstPage false.
                if (Integer.parseInt(currentPage) > 1 && !isPaginating && !isFirstPage) {
                    isPaginating = true;
                    fetchJoinedTeams();
                }


            }
        });
    }

    /**
     * Builds the GET URL from the match, the league, the stored user ID and a page, and keeps it
     * in joinedTeamsUrl. Replies are recognised by URL prefix because the query differs between
     * calls.
     */
    public final void fetchJoinedTeams() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ChangeLanguageRequestBean bean = new ChangeLanguageRequestBean();
            // A pull-to-refresh always asks for page 1. The first load and pagination ask for
            // currentPage, which starts at "1" and then holds current_page from the last reply.
            // For example, after a reply with "3", a scroll asks for page=3 while a refresh still
            // asks for page=1.
            String page = refreshRequested
                    ? "1"
                    : currentPage;

            joinedTeamsUrl =
                    "https://kbapi2.fantasyhub.example/kabaddi/joined/teams?match_key=" + matchKey  +
                            "&league_id=" + leagueId + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&page=" + page;

            new ApiRequest(
                    joinedTeamsUrl,
                    "get",
                    KabaddiJoinedLeagueTeamsActivity.this,
                    this
            ).execute(bean);
        } else {
            // Offline, only a pull-to-refresh gets feedback and has its spinner stopped. An
            // offline pagination attempt sends nothing and clears isPaginating.
            isPaginating = false;
            if (refreshRequested) {
                swipeRefresh.setRefreshing(false);
                refreshRequested = false;
                new DialogHelper().showSomethingWentWrong(this);
            }
        }
    }

    /**
     * Reloads the match to resync the start time. The countdown calls it near zero, and a failed
     * first attempt calls it again. The URL is kept in matchDetailsUrl so the reply and error
     * handlers can recognise it.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            matchDetailsUrl = "https://kbapi2.fantasyhub.example/kabaddi/match?match_key=" + matchKey;
            new ApiRequest(matchDetailsUrl, "get", KabaddiJoinedLeagueTeamsActivity.this, KabaddiJoinedLeagueTeamsActivity.this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);

        }
    }

    /**
     * Posts the old and new team numbers for this league. Match key, league ID and fantasy type
     * are parsed to integers, so a non-numeric value throws NumberFormatException before any
     * request is sent.
     */
    public final void swapTeam(String newTeamNumber, String oldTeamNumber, int position) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            // Kept for the reply, which writes this number into the row at pendingSwapIndex.
            pendingNewTeam = newTeamNumber;
            // Cleared so the reply does not stop a refresh spinner, and so onNetworkCallInitiated
            // shows the pagination loader for this call.
            refreshRequested = false;
            RequestBean bean = new RequestBean();
            bean.match_key = Integer.parseInt(matchKey);
            bean.league_id = Integer.parseInt(leagueId);
            bean.old_team = oldTeamNumber;
            bean.new_team = newTeamNumber;
            bean.fantasy_type = Integer.parseInt(fantasyType);
            new ApiRequest(
                    "https://kbapi2.fantasyhub.example/kabaddi/swapTeam",
                    "post",
                    KabaddiJoinedLeagueTeamsActivity.this,
                    KabaddiJoinedLeagueTeamsActivity.this).execute(bean);
        } else
            new DialogHelper().showSomethingWentWrong(KabaddiJoinedLeagueTeamsActivity.this);
    }

    /**
     * The path carries the stored user ID, and the query names the user whose profile the reply
     * shows in a bottom sheet.
     */
    public void fetchUserProfile(String userID, String teamNumber) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            profileUrl = "https://api.fantasyhub.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + userID;
            new ApiRequest(profileUrl, "get", this, this).execute(requestBean);
        } else new DialogHelper().showSomethingWentWrong(this);
    }

    /**
     * Loads all teams the user created for this match and fantasy type. The reply caches them in
     * userTeams and teamsBackup and opens the swap sheet for the row at pendingSwapIndex.
     */
    public final void fetchMatchTeams() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            bean.match_key = Integer.parseInt(matchKey);
            bean.user_id = AppPreference.INSTANCE.getUserID();
            bean.fantasy_type = Integer.parseInt(fantasyType);
            new ApiRequest(
                    "https://kbapi2.fantasyhub.example/kabaddi/matches/teams",
                    "post",
                    KabaddiJoinedLeagueTeamsActivity.this,
                    KabaddiJoinedLeagueTeamsActivity.this).execute(bean);
        } else
            new DialogHelper().showSomethingWentWrong(KabaddiJoinedLeagueTeamsActivity.this);

    }

    /**
     * Opens a preview of userTeams at position with editing hidden. position indexes userTeams,
     * not matchUsers, so that list must already hold the fetched teams.
     */
    public void openTeamPreview(int position) {
        Intent intent = new Intent(this, KabaddiTeamPreviewActivity.class);
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayers());
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", userTeams.get(position).fantasy_type);
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        intent.putExtra("is_need_to_hide_edit", true);
        intent.putExtra("is_child_match", false);

        startActivity(intent);
    }

    /**
     * Once the league is closed, any row opens its score preview. Before that, only the user's own
     * rows do and taps on other rows are ignored. A negative position does nothing.
     */
    public final void openScorePreview(int position) {
        if (position >= 0) {
            if (closedStatus != null && closedStatus.equals("1")) {
                Intent intent = new Intent(this, KabaddiScorePreviewActivity.class);
                intent.putExtra("FROM", "JOINED_TEAMS");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", matchUsers.get(position).team_number);
                intent.putExtra("USER_ID", matchUsers.get(position).user_id);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", matchUsers.get(position).fantasy_type);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedStatus);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_NAME", matchUsers.get(position).user_name);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                // is_my_team compares the row's user_id with the stored user ID.
                if (matchUsers.get(position).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                    intent.putExtra("is_my_team", true);

                } else {
                    intent.putExtra("is_my_team", false);
                }

                startActivity(intent);
            } else if (AppPreference.INSTANCE.getUserID().equals(matchUsers.get(position).user_id)) {
                Intent intent = new Intent(this, KabaddiScorePreviewActivity.class);
                intent.putExtra("FROM", "JOINED_TEAMS");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", matchUsers.get(position).team_number);
                intent.putExtra("USER_ID", matchUsers.get(position).user_id);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", matchUsers.get(position).fantasy_type);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedStatus);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_NAME", matchUsers.get(position).user_name);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                if (matchUsers.get(position).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                    intent.putExtra("is_my_team", true);

                } else {
                    intent.putExtra("is_my_team", false);
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Only a null URL hides the download card.
     */
    public final void setDownloadVisible(String userTeamPdfUrl) {
        if (userTeamPdfUrl != null) {
            downloadPdfCard.setVisibility(View.VISIBLE);
        } else {
            downloadPdfCard.setVisibility(View.GONE);
        }
    }

    // Initialize UI views like header, Back button, Swipe refresh, Pagination loader
    @Override
    public void initViews() {
        // Must be set here because initVariables compares isTourney with "1" when the match is
        // completed or started.
        isTourney = ((BrareNoApplication) getApplicationContext()).getIsTourney();
        selfTeams = new ArrayList<>();
        //Header
        timerText = findViewById(R.id.tv_header_remaining_time);
        rightLayout = findViewById(R.id.ll_right);
        // The activity is the click handler for these views, and onClick tells them apart by id.
        rightLayout.setOnClickListener(this);
        timerText.setOnClickListener(this);

        fantasyTypeView = findViewById(R.id.tv_f_type);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv_team);
        findViewById(R.id.ll_back).setOnClickListener(this);
        leagueNameView = findViewById(R.id.tv_my_league);
        progressLoader = findViewById(R.id.progress_loader_paggination);
        downloadPdfCard = findViewById(R.id.fb_download_pdf);
        downloadPdfCard.setOnClickListener(this);
        AppUtils.logDebug("COLOR", " " + downloadPdfCard.getRippleColor());
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // A pull starts a page-1 request. refreshRequested makes the reply replace the list
        // instead of appending to it, and makes the reply stop the spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                fetchJoinedTeams();
            }
        });

    }

    /**
     * Returns RESULT_OK with the position received at launch and the user's current own entries,
     * including any swapped team numbers, before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (resultPending) {
            Intent intent = new Intent();
            intent.putExtra("POSITION", position);
            intent.putExtra("PLAYER_LIST", selectedPlayers);
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("POSITION", position);
            intent.putExtra("PLAYER_LIST", selectedPlayers);
            setResult(Activity.RESULT_OK, intent);

        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.tv_wallet:
                Intent intent = new Intent(this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;

            case R.id.ll_right:
                // Only the live tag 2 leads anywhere, by opening the live score. A null tag or the
                // countdown tag 4 does nothing.
                if (timerText.getTag() != null && !timerText.getTag().equals(4)) {
                    if (timerText.getTag().equals(2)) {
                        Intent i_score = new Intent(this, ScoreLiveActivity.class);
                        i_score.putExtra("MATCH_KEY", matchKey);
                        startActivity(i_score);
                    } else if (timerText.getTag().equals(1)) {

                    } else if (timerText.getTag().equals(3)) {

                    }
                }
                break;

            case R.id.ll_live_match:
                Intent i_live = new Intent(this, ScoreLiveActivity.class);
                i_live.putExtra("MATCH_KEY", matchKey);
                startActivity(i_live);
                break;

            case R.id.fb_download_pdf:
                // Shows a confirmation dialog with the download text.
                new DialogHelper().showConfirmDialog(this, getResources().getString(R.string.download_pdf));
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initVariables, which writes to the views and reads isTourney.
        setContentView(R.layout.activity_join_teams);
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so they no longer update the header or start match-details requests
        // after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String requestCode, String response) {
        AppUtils.logDebug("Network_resp_success", requestCode + " " + response);
        try {
            progressLoader.setVisibility(View.GONE);
            // Stops the pull spinner for any reply while a refresh is pending. Only the
            // joined-teams branch clears the flag.
            if (refreshRequested) {
                swipeRefresh.setRefreshing(false);
            }
            if (requestCode.equals("https://kbapi2.fantasyhub.example/kabaddi/swapTeam")) {
                BaseResponseBean bean = BaseResponseBean.fromJson(response);
                if (bean.code == 200) {
                    // pendingSwapIndex picks the tapped row. selectedPlayers holds the same Self
                    // objects the joined-teams handler added from matchUsers, with own entries
                    // placed first, so the index is expected to point at the same entry in both
                    // lists.
                    matchUsers.get(pendingSwapIndex).team_number = pendingNewTeam;
                    selectedPlayers.get(pendingSwapIndex).team_number = matchUsers.get(pendingSwapIndex).team_number;

                    matchAdapter.notifyDataSetChanged();
                    new DialogHelper().showErrorSnackbar(this, true, getResources().getString(R.string.team_swapped_msg));
                } else {
                    // A non-200 reply shows the server message in the add-cash alert.
                    new DialogHelper().showAddCashAlert(this, bean.message);
                }
            } else if (requestCode.equals(matchDetailsUrl)) {
                MatchCloseResponseBean bean = MatchCloseResponseBean.fromJson(response);
                if (bean != null) {
                    // Both values are in seconds, and they replace the old start and server times
                    // before the timer is rebuilt. For example, a start of 10,600 and a server
                    // time of 10,000 give updateMatchTimer a leftSeconds of 600.
                    startDateUnix = Long.parseLong(bean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                    // The old timer is cancelled first so that two timers never write the header
                    // at once.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;

                    }
                    updateMatchTimer();
                }
            } else if (requestCode.equals("https://kbapi2.fantasyhub.example/kabaddi/matches/teams")) {
                dismissProgressDialog();
                UserTeamResponseBean bean = UserTeamResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.code == 200) {
                        // An empty or missing team list leaves teamsNeedFetch true and opens no
                        // sheet, so the next rank tap requests the teams again.
                        if (bean.response != null && bean.response.team != null && bean.response.team.size() > 0) {
                            // From here on, rank taps reuse the cached list instead of calling the
                            // server.
                            teamsNeedFetch = false;
                            userTeams.clear();
                            teamsBackup.clear();
                            userTeams.addAll(bean.response.team);
                            teamsBackup.addAll(userTeams);
                            playing22List = new ArrayList<>();
                            if (bean.response.playing22List != null && bean.response.playing22List.size() > 0)
                                playing22List.addAll(bean.response.playing22List);

                            // Opens the sheet for the row that started the request, with that
                            // row's current team as the one to replace.
                            showSwapTeamDialog(this, matchUsers.get(pendingSwapIndex).team_number, pendingSwapIndex);
                        }
                    } else new DialogHelper().showAlertMessage(this, bean.message);
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestCode.contains("https://kbapi2.fantasyhub.example/kabaddi/joined/teams")) {
                JoinedLeagueTeamResponseBean bean = JoinedLeagueTeamResponseBean.fromJson(response);
                dismissProgressDialog();
                if (bean != null) {
                    if (bean.response != null && bean.code == 200) {
                        if (bean.response.match != null) {
                            adminStatus = bean.response.match.admin_status;
                        }

                        // A first load or a pull-to-refresh rebuilds the list: own entries from
                        // self first, then the first batch of opponents. Any other reply is a
                        // further page and only appends opponents.
                        if (initialLoad || refreshRequested) {
                            refreshRequested = false;
                            initialLoad = false;
                            matchUsers.clear();
                            // This becomes the page of the next scroll request, and scroll
                            // pagination only starts when it is above 1.
                            currentPage = bean.response.current_page;

                            // selfTeams is replaced only when the reply has own entries; otherwise
                            // it keeps its earlier contents.
                            if (bean.response.self != null && bean.response.self.size() > 0) {
                                matchUsers.addAll(bean.response.self);
                                selfTeams.clear();
                                selfTeams.addAll(bean.response.self);
                            }

                            if (bean.response.opponent_users != null && bean.response.opponent_users.size() > 0) {
                                matchUsers.addAll(bean.response.opponent_users);
                            }
                            // Own entries are found by comparing user_id with the stored user ID.
                            // They are appended to ownTeamNumbers and selectedPlayers, which are
                            // cleared first.
                            ownTeamNumbers.clear();
                            selectedPlayers.clear();
                            int count = 0;
                            if (matchUsers != null && matchUsers.size() > 0) {
                                for (int i = 0; i < matchUsers.size(); i++) {
                                    if (matchUsers.get(i).user_id != null && matchUsers.get(i).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                                        ownTeamNumbers.add(matchUsers.get(i).team_number);
                                        selectedPlayers.add(matchUsers.get(i));
                                        count++;
                                    }
                                }
                            }
                            // Number of rows that belong to the stored user. For example, two own
                            // teams and 30 opponents give 2.
                            ownTeamCount = count;
                            matchAdapter.notifyDataSetChanged();
                        } else {
                            // Clearing isPaginating lets the next scroll event fetch again, unless
                            // the returned page is 1, which sets isFirstPage and stops further
                            // page requests. For example, a reply with "4" lets a scroll ask for
                            // page 4, and a reply with "1" ends pagination.
                            isPaginating = false;
                            currentPage = bean.response.current_page;
                            isFirstPage = Integer.parseInt(currentPage) == 1;
                            matchUsers.addAll(bean.response.opponent_users);
                            matchAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 reply shows the server message and leaves the list unchanged.
                        new DialogHelper().showErrorSnackbar(this, false, bean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestCode.equals(profileUrl)) {
                ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
                dismissProgressDialog();
                if (profileResponseBean != null) {
                    if (profileResponseBean.code == 200) {
                        if (profileResponseBean.response != null && profileResponseBean.response.user != null) {
                            // The sheet gets the user and the image base path from the reply.
                            new DialogHelper().showUserProfileSheet(this, profileResponseBean.response.user, profileResponseBean.file_path.user_images);
                        }
                    } else
                        new DialogHelper().showErrorSnackbar(this, false, profileResponseBean.message);
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    /**
     * Stores the chosen team number, which the join button in the swap sheet later sends as the
     * new team.
     */
    public void saveSelectedTeam(String selectedTeam) {
        selectedTeamNumber = "" + selectedTeam;
        AppUtils.logDebug("ID", "" + selectedTeam);
    }

    /**
     * A second call does nothing, because the field is nulled after the dialog is dismissed.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * Restores userTeams from teamsBackup with no row selected, then stops with a snackbar if the
     * user has one team or has already joined with every created team. Otherwise it removes the
     * old team, preselects the first remaining one and wires the join button to swapTeam. The swap
     * reply uses pendingSwapIndex to find the row.
     */
    public void showSwapTeamDialog(Context context, String oldTeamNumber, int position) {
        for (int i = 0; i < teamsBackup.size(); i++) {
            teamsBackup.get(i).setRowSelected(false);
        }
        userTeams.clear();
        userTeams.addAll(teamsBackup);

        // For example, three created teams and a selfCount of 3 mean every team is already in this
        // league, so no sheet opens. Three teams and a selfCount of 1 open the sheet with two
        // candidates.
        if (userTeams.size() == 1) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.you_have_signle_team_plz_create));
            return;
        } else if (selfCount == userTeams.size()) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.you_have_no_team_to_join));
            return;

        }

        View contestLayout = getLayoutInflater().inflate(R.layout.bottom_dialog_swap_team, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(contestLayout);

        RecyclerView rvSwapTeam = bottomSheetDialog.findViewById(R.id.rv_swap_team);
        rvSwapTeam.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        // Only the first team with the old number is removed, and the loop stops at once because
        // removing shifts the later indices.
        for (int i = 0; i < userTeams.size(); i++) {
            if (userTeams.get(i).team_number.equals(oldTeamNumber)) {
                userTeams.remove(userTeams.get(i));
                break;
            }
        }

        // The first remaining team starts selected, so pressing join without choosing sends that
        // team.
        userTeams.get(0).setRowSelected(true);
        selectedTeamNumber = userTeams.get(0).team_number;
        TeamConfirmationAdapter adapter = new TeamConfirmationAdapter(this, userTeams, swapAdapterKey);
        rvSwapTeam.setAdapter(adapter);

        TextView tvTC = bottomSheetDialog.findViewById(R.id.tv_msg);
        // Characters 48 to 51 of this 51-character sentence are the closing "T&C". Both spans
        // cover that text, colouring it and making it open the terms page.
        SpannableString termsText = new SpannableString("By joining this contest you accept fantasyhub's T&C");
        termsText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.term_condition_color))
                , 48, 51, 0);
        TermsSpan termsSpan = new TermsSpan(bottomSheetDialog);
        termsText.setSpan(termsSpan, 48, 51, 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        tvTC.setMovementMethod(LinkMovementMethod.getInstance());
        tvTC.setText(termsText);
        List<String> teamList = new ArrayList<>();
        for (int i = 0; i < userTeams.size(); i++) {
            if (Integer.valueOf(oldTeamNumber) != (i + 1)) {
                teamList.add("Team " + (i + 1));
            }
        }

        bottomSheetDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes after swapTeam is called, whether or not the device is online.
                if (selectedTeamNumber.equals("-1")) {
                    new DialogHelper().showErrorSnackbar(KabaddiJoinedLeagueTeamsActivity.this, false, KabaddiJoinedLeagueTeamsActivity.this.getResources().getString(R.string.select_a_team));
                } else {
                    swapTeam(selectedTeamNumber, oldTeamNumber, position);
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Counts seconds to the start from the server timestamp kept by the application, not from the
     * device clock. It then picks one display: closed when the start has passed, a live countdown
     * when AppUtils.isLessThanSixHours accepts the gap, today or tomorrow with a time, or a
     * formatted date.
     */
    public final void updateMatchTimer() {
        timerText.setVisibility(View.VISIBLE);
        long currentUnix = ((BrareNoApplication) getApplication()).serverTimeStamp;
        long leftSeconds = startDateUnix - currentUnix;

        if (leftSeconds <= 0) {
            // A start at or before the server time shows the closed dialog and marks the league
            // closed, so later rank taps open score previews instead of swaps.
            new DialogHelper().showMatchClosedDialog(this);
            closedStatus = "1";
            timerText.setText(getResources().getString(R.string.league_closed));
            timerText.setTag(3);
        } else if (AppUtils.isLessThanSixHours(leftSeconds)) {
            // For example, 3,600 seconds left give a 3,600,000 ms timer ticking every second. Each
            // tick rewrites the header and sets tag 4.
            countDownTimer = new CountDownTimer(leftSeconds * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    timerText.setText(AppUtils.formatCountdown(millis));
                    timerText.setTag(4);

                    // Only a tick that lands between 5 and 6 seconds before the end asks for match
                    // details, so the start time is checked once just before zero. onFinish asks
                    // again at zero.
                    if (millis >= 5000 && millis < 6000) {
                        fetchMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    fetchMatchDetails();
                }
            };
            countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000l)) {
            timerText.setVisibility(View.VISIBLE);
            timerText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            timerText.setVisibility(View.VISIBLE);
            timerText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            timerText.setVisibility(View.VISIBLE);
            String time = AppUtils.formatMatchTime(startDateUnix, leftSeconds);
            timerText.setText(time);
        }
    }

    @Override
    public void onNetworkCallError(String reuestCode, String errorMessage) {
        dismissProgressDialog();
        progressLoader.setVisibility(View.GONE);
        AppUtils.logDebug("Network_error", reuestCode + " " + errorMessage);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        if (reuestCode.contains("https://kbapi2.fantasyhub.example/kabaddi/joined/teams")) {
            isPaginating = false;
        }
        if (reuestCode.equals(matchDetailsUrl)) {
            // For example, the first failure finds "1", clears it and retries. A second failure
            // finds an empty value and sets tag 3 and the closed label.
            if (retryStatus.equals("1")) {
                retryStatus = "";
                fetchMatchDetails();

            } else {
                closedStatus = "1";
                timerText.setText(getResources().getString(R.string.league_closed));
                timerText.setTag(3);
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        if (!dialogShown) {
            dialogShown = true;
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
        if (apiName.equals("https://kbapi2.fantasyhub.example/kabaddi/matches/teams")) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        } else if (apiName.equals(profileUrl)) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        } else if (!refreshRequested) {
            progressLoader.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts like back, so the result extras are set in the same way.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String opponentTeam, MatchPlayers matchPlayers) {

        if (v.getId() == R.id.tv_rank) {
            if (closedStatus != null && closedStatus.equals("1")) {
                openScorePreview(position);
            } else {
                // Positions outside the list, including -1, are ignored here.
                if (position != -1 && position < matchUsers.size()) {
                    if (AppPreference.INSTANCE.getUserID().equals(matchUsers.get(position).user_id)) {

                        if (activeStatus != null && activeStatus.equals("4")) {
                            new DialogHelper().showErrorSnackbar(KabaddiJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.freez_match_msg));
                        } else {
                            if (teamsNeedFetch) {
                                fetchMatchTeams();
                                // Read by the matches/teams reply, which opens the sheet for this
                                // row once the teams arrive.
                                pendingSwapIndex = position;

                            } else {
                                pendingSwapIndex = position;
                                showSwapTeamDialog(this, matchUsers.get(position).team_number, position);

                            }
                        }

                    } else {
                        openScorePreview(position);
                    }
                }
            }
        } else {
            openScorePreview(position);
        }
    }

    /**
     * Clickable T&C text inside the swap sheet. A tap opens the static content page chosen by
     * load_static_url and closes the sheet. The underline is removed, so only the colour span
     * marks the link.
     */
    public class TermsSpan extends ClickableSpan {
        public Dialog bottomSheetDialog;


        public TermsSpan(Dialog bottomSheetDialog) {
            this.bottomSheetDialog = bottomSheetDialog;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(KabaddiJoinedLeagueTeamsActivity.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            startActivity(intent);
            bottomSheetDialog.dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
