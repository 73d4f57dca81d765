/*
 * Shows the leagues the user has joined for one football match, with a header countdown to the
 * match start and a total of credits won. Starting data comes from the launching Intent.
 * loadContests posts a get_contest request, and onNetworkCallCompleted parses the reply into
 * teams, innings and leagues before populateLeagues fills the list. Tapping join or rejoin on a
 * row sends a league preview request, whose status picks the confirmation screen, team creation,
 * the add-cash screen or a low-balance dialog; other taps on a row with joined users open its
 * teams screen and merge the result back. Every request reports to the same callbacks, so the
 * shared apiOption field tells which reply is arriving, and a preference flag set before leaving
 * for join or add-cash screens makes onResume reload the contests on return.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinedLeagueRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.ParentResponseBean.JoinedLeagueResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.Models.Players;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.football.adapters.JoinedLeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Receives every network callback for its own requests and every league row click from the
 * adapter, and routes both through the shared fields below.
 */
public class FootballJoinedLeagueActivity extends BaseActivity implements INetworkEvent, JoinedLeagueRecyclerViewClickListener {
    public RecyclerView recyclerLeagues;
    public JoinedLeagueAdapter leagueAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public ArrayList<Self> contestUsers;
    public ArrayList<UserTeamKF> userTeams;
    /**
     * apiOption holds the option of the most recently started request and decides how a reply is
     * read. leagueId and joiningAmount keep the values of the last preview request for its reply
     * and the screens it opens. matchCloseRetry is "1" while the single retry of a failed match
     * close request is still unused.
     */
    public String apiOption, fantasyType, matchKey, seasonKey, matchShortName, matchStatus, activeStatus,
            closedStatus, nextPage, teamAFlag, teamBFlag, userCredit, adminStatus, fromScreen, initialTotalCash, totalCash,
            leagueId, joiningAmount, bonusPercent, multipleLeague = "", matchCloseRetry = "1";
    public TextView remainingTimeText, myLeagueText, noDataText, matchShortNameText, announcementText, myTeamCountText;
    public AppCompatTextView winningText;
    public LinearLayout bottomLayout;
    /**
     * startDateUnix and the application's serverTimeStamp are in seconds, since startCountdown
     * multiplies their difference by 1000 for the timer; serverTime is the get_contest server
     * timestamp plus closingTime.
     */
    public long startDateUnix = 0, closingTime = 0, serverTime = 0;
    public RelativeLayout announcementLayout;
    public CountDownTimer countDownTimer;
    public ArrayList<UserLeague> userLeagues;
    public ArrayList<MatchInning> matchInnings;
    /**
     * Per-type slices of userTeams built by filterUserTeams; they stay null until a get_contest
     * reply with user_teams has been processed.
     */
    public ArrayList<UserTeamKF> classicTeams,bowlingTeams,battingTeams;
    public Dialog progressDialog;
    public LinearLayoutCompat winningLayout;
    public View leagueLayout, privateLeagueView;
    public String teamImagesPath, teamsPdfPath;
    /**
     * Kept from the last preview reply so onActivityResult can continue to confirmation after cash
     * is added.
     */
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;


    @Override
    public void onResume() {
        AppPreference appPreference = AppPreference.INSTANCE;
        // The flag is set by navigateToConfirmation, navigateToCreateTeam and addCashIntent before
        // leaving. Returning from those screens therefore refreshes the balance from the stored
        // user JSON and reloads the contest list, and clearing the flag makes later resumes skip
        // the reload.
        if (appPreference.getPrivateLeagueCreated()) {
            // A missing or malformed stored user is ignored and totalCash keeps its value.
            try {
                ThisUser thisUser = new Gson().fromJson(appPreference.getThisUserInfo(), ThisUser.class);
                String tCash = thisUser.total_cash;
                if (tCash != null) totalCash = tCash;
            } catch (Exception ignored) {
            }
            AppPreference.INSTANCE.setPrivateLeagueCreated(false);
            loadContests(matchKey);
        }
        super.onResume();
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Leagues Football");
        // Views given this as listener here are handled by the switch on view id in onClick.
        findViewById(R.id.ll_back).setOnClickListener(this);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        LinearLayout linearLayout = findViewById(R.id.ll_parent);
        recyclerLeagues = findViewById(R.id.rv_league);
        leagueLayout = findViewById(R.id.rl_league);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        myTeamCountText = findViewById(R.id.tv_my_team_count);
        LinearLayout ll_parent = findViewById(R.id.ll_parent);
        myLeagueText = findViewById(R.id.tv_my_league);
        myLeagueText.setText(getResources().getString(R.string.contest));
        bottomLayout = findViewById(R.id.ll_bottom);
        bottomLayout.setOnClickListener(this);
        privateLeagueView = findViewById(R.id.tv_private_league);
        privateLeagueView.setOnClickListener(this);
        winningLayout = findViewById(R.id.ll_consolidate_winning);
        winningText = findViewById(R.id.tv_con_winning);
        noDataText = findViewById(R.id.tv_no_data_classic);
    }

    @Override
    public void initVariables() {
        // Clears the reload flag so the first onResume, which runs right after onCreate, does not
        // load a second time; loadContests below already starts the first load.
        AppPreference.INSTANCE.setPrivateLeagueCreated(false);
        userLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedStatus = intent.getStringExtra("CLOSED");
            activeStatus = intent.getStringExtra("active_status");
            // fromScreen and, on this path, closedStatus must be present in the Intent, since
            // equals is called on them. CONTEST entries always use fantasy type "1", while other
            // entries take the type from the Intent.
            if (fromScreen.equals("CONTEST")) {
                // private league is not available when fromScreen is CONTEST
                if (closedStatus.equalsIgnoreCase("1")) {
                    privateLeagueView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // ADMIN_STATUS is read only for a closed league and is later forwarded to the
                    // teams screen.
                    adminStatus = intent.getStringExtra("ADMIN_STATUS");
                } else {
                    privateLeagueView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                fantasyType = "1";
                userCredit = intent.getStringExtra("USER_CREDIT");
                totalCash = intent.getStringExtra("TOTAL_CASH");
            } else {
                fantasyType = intent.getStringExtra("WHICH_LEAGUE_SELECTED");
                userCredit = intent.getStringExtra("USER_CREDIT");
                totalCash = intent.getStringExtra("TOTAL_CASH");
                bottomLayout.setVisibility(View.VISIBLE);
            }
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            // initialTotalCash keeps the launch balance, passed on to team creation and the teams
            // screen, while totalCash can be replaced after cash is added.
            initialTotalCash = intent.getStringExtra("TOTAL_CASH");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameText.setText("" + matchShortName);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            teamAFlag = intent.getStringExtra("TEAM_A_FLAG");
            teamBFlag = intent.getStringExtra("TEAM_B_FLAG");
            loadContests(matchKey);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerLeagues.setLayoutManager(linearLayoutManager);
        // The adapter shares the userLeagues list, so populateLeagues changes it in place and only
        // needs notifyDataSetChanged.
        leagueAdapter = new JoinedLeagueAdapter(this, userLeagues, closedStatus);
        recyclerLeagues.setAdapter(leagueAdapter);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // matchStatus must be non-null here; live, upcoming and any other status refresh
                // differently.
                if (matchStatus.equals("started")) {
                    // Live matches are refreshed at most once a minute
                    if ((System.currentTimeMillis() - AppPreference.INSTANCE.getCurrentTimeJoinedLeague()) >= 60000) {
                        loadContests(matchKey);
                    } else {
                        // When the last load was under a minute ago, no request is sent and the
                        // spinner is hidden after a random 0 to 1999 ms. For example, a pull 45000
                        // ms after the last load only waits out that delay.
                        int end = (int) (Math.random() * 2000);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, end);
                    }
                } else if (matchStatus.equals("notstarted")) {
                    // Upcoming matches reload on every pull.
                    loadContests(matchKey);
                } else {
                    // For any other status nothing is loaded, and the error dialog appears only
                    // when there is no network.
                    swipeRefresh.setRefreshing(false);
                    if (!NetworkUtils.isNetworkAvailable(FootballJoinedLeagueActivity.this)) {
                        new DialogHelper().showSomethingWentWrong(FootballJoinedLeagueActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Replaces the shared list's content with the reply's leagues, keeping only fantasy type "1",
     * then toggles the empty text and the winnings banner. The winnings total sums credits_won
     * over every self entry of every kept league, skipping null lists and empty values. For
     * example, entries "10", "" and "2.5" give 12.5, which is above zero and shows the banner.
     */
    public final void populateLeagues(ArrayList<UserLeague> leaguesList) {
        userLeagues.clear();
        userLeagues.addAll(leaguesList);
        CollectionUtils.filter(userLeagues, o -> ((UserLeague) o).fantasy_type.equals("1"));
        // The league layout is made visible only for fantasy type "1"; for other types it keeps
        // its current visibility.
        if (fantasyType.equals("1")) {
            leagueLayout.setVisibility(View.VISIBLE);
            selectFantasyType("CLASSIC");
        }
        if (userLeagues.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
            winningLayout.setVisibility(View.GONE);
        } else {
            float creditWon = 0;
            for(int i=0;i<userLeagues.size();i++){
                // A league without contest_players or self entries adds nothing, and a non-numeric
                // credits_won throws out to the catch in onNetworkCallCompleted.
                if(userLeagues.get(i).contest_players!=null && userLeagues.get(i).contest_players.self!=null && userLeagues.get(i).contest_players.self.size()>0){
                    for(int j=0;j<userLeagues.get(i).contest_players.self.size();j++){
                        if(!TextUtils.isEmpty(userLeagues.get(i).contest_players.self.get(j).credits_won)){
                            creditWon = creditWon + Float.parseFloat(userLeagues.get(i).contest_players.self.get(j).credits_won);
                        }
                    }
                }
            }
            if(creditWon > 0){
                winningLayout.setVisibility(View.VISIBLE);
                winningText.setMovementMethod(LinkMovementMethod.getInstance());
                winningText.setText(AppUtils.buildWinMessage(FootballJoinedLeagueActivity.this,creditWon));
            } else {
                winningLayout.setVisibility(View.GONE);
            }
            noDataText.setVisibility(View.GONE);
        }
        // Needed after every change to the shared list so the adapter redraws it.
        leagueAdapter.notifyDataSetChanged();
    }

    public final void selectFantasyType(String fantasyType) {
    }

    /**
     * Copies userTeams into three lists, keeps fantasy types "1", "2" and "3" in each, then shows
     * the size of the list matching fantasyType. For example, five teams of which three are type
     * "1" show 3 when fantasyType is "1"; any other fantasyType leaves the count text as it was.
     */
    public final void filterUserTeams() {
        classicTeams = new ArrayList<>();
        battingTeams = new ArrayList<>();
        bowlingTeams = new ArrayList<>();
        classicTeams.clear();
        battingTeams.clear();
        bowlingTeams.clear();
        classicTeams.addAll(userTeams);
        battingTeams.addAll(userTeams);
        bowlingTeams.addAll(userTeams);
        CollectionUtils.filter(classicTeams, o -> ((UserTeamKF) o).getFantasy_type().equals("1"));
        CollectionUtils.filter(battingTeams, o -> ((UserTeamKF) o).getFantasy_type().equals("2"));
        CollectionUtils.filter(bowlingTeams, o -> ((UserTeamKF) o).getFantasy_type().equals("3"));
        if (fantasyType.equals("1")) {
            myTeamCountText.setText("" + classicTeams.size());
        } else if (fantasyType.equals("2")) {
            myTeamCountText.setText("" + battingTeams.size());
        } else if (fantasyType.equals("3")) {
            myTeamCountText.setText("" + bowlingTeams.size());
        }
    }

    /**
     * Sets get_contest as the pending option so its reply takes the contest branch of
     * onNetworkCallCompleted. Without network it stops the refresh spinner and shows the error
     * dialog instead.
     */
    public final void loadContests(String matchKey) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JoinedLeagueRequestBean requestBean = new JoinedLeagueRequestBean();
            this.apiOption = "get_contest";
            requestBean.option = "get_contest";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = matchKey;
            requestBean.screen_msg = "1";
            new ApiRequest("https://api.example/football/scores", "post", this, this).execute(requestBean);
        } else {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            new DialogHelper().showSomethingWentWrong(this);
        }
    }



    @Override
    public void onDestroy() {
        // Cancelling stops ticks from writing to the header and from sending match close requests
        // once the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_live_match:
                Intent scoreLiveIntent = new Intent(this, ScoreLiveActivity.class);
                scoreLiveIntent.putExtra("MATCH_KEY", matchKey);
                startActivity(scoreLiveIntent);
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            // Opens team creation with the current match data and the per-type team lists; those
            // lists are null until a contest reply with user_teams has been processed.
            case R.id.ll_bottom:
                Intent intent = new Intent(this, FootballCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", initialTotalCash);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_CLASSIC_TEAM_LIST", classicTeams);
                intent.putExtra("USER_BATTING_TEAM_LIST", battingTeams);
                intent.putExtra("USER_BOWLING_TEAM_LIST", bowlingTeams);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedStatus);
                intent.putExtra("AMOUNT", "");
                intent.putExtra("LEAGUE_ID", "");
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("BONUS_APPLICABLE", "");
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("FROM", "JOINED_LEAGUE");
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;


            // Unlike the bottom bar path, this passes totalCash, which may have been refreshed
            // after adding cash, rather than the launch balance.
            case R.id.tv_private_league:
                Intent createPrivateLeague = new Intent(FootballJoinedLeagueActivity.this, CreateLeagueActivityNew.class);
                createPrivateLeague.putExtra("FANTASY_TYPE", fantasyType);
                createPrivateLeague.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                createPrivateLeague.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                createPrivateLeague.putExtra("MATCH_KEY", matchKey);
                createPrivateLeague.putExtra("SEASON_KEY", seasonKey);
                createPrivateLeague.putExtra("sport_type", "3");
                createPrivateLeague.putExtra("TEAM_A_FLAG", teamAFlag);
                createPrivateLeague.putExtra("TEAM_B_FLAG", teamBFlag);
                createPrivateLeague.putExtra("MATCH_SHORT_NAME", matchShortName);
                createPrivateLeague.putExtra("TOTAL_CASH", totalCash);
                createPrivateLeague.putExtra("USER_CREDIT", userCredit);
                createPrivateLeague.putExtra("SERVER_TIME", serverTime);
                createPrivateLeague.putExtra("START_DATE_UNIX", startDateUnix);
                startActivity(createPrivateLeague);
                break;

            default:
                break;

        }
    }

    /**
     * Stores the user as JSON in preferences; onResume and onActivityResult read total_cash back
     * from it.
     */
    public void setThisUserData(ThisUser user) {
        Gson gson = new Gson();
        String thisUser = gson.toJson(user);
        AppPreference.INSTANCE.setThisUserInfo(thisUser);
    }


    @Override
    public void onNetworkCallInitiated(String url) {
        // Each request creates a new dialog and replaces the field. Any dialog still showing is
        // dismissed first, so none is left on screen.
        dismissProgressDialog();
        DialogHelper helper = new DialogHelper();
        progressDialog = helper.createProgressDialog(this, false);
        progressDialog.show();
    }

    /**
     * Hides the progress dialog and refresh spinner, then routes the reply by url and by
     * apiOption, which holds the option of the most recently started request. Any exception
     * inside, such as a number parse or a missing field, is caught at the end and only printed, so
     * the screen keeps whatever was updated up to that point.
     */
    @Override
    public void onNetworkCallCompleted(String url, String jsonData) {
        AppUtils.logDebug("Network_success", url + " " + jsonData);
        try {
            dismissProgressDialog();
            swipeRefresh.setRefreshing(false);
            // Preview and match close requests share this url, so apiOption separates them; every
            // other url is read as a contest reply.
            if (url.equals("https://api.example/football/match")) {
                if(apiOption.equals("join_league_preview_v1")){
                    leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(jsonData);
                    if (leaguePreviewResponse != null) {
                        if(leaguePreviewResponse.response!=null && leaguePreviewResponse.response.league!=null){
                            // Bonus, jumper and multi-joining settings from the preview are stored
                            // on the application object, which outlives this screen.
                            if (leaguePreviewResponse.response.league.time_based_bonus != null){
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(leaguePreviewResponse.response.league.time_based_bonus);
                            }
                            ((BrareNoApplication) getApplicationContext()).setJumper(leaguePreviewResponse.response.league.jumper);
                            if (leaguePreviewResponse.response.league.bonus_percent != null)
                                bonusPercent = leaguePreviewResponse.response.league.bonus_percent;
                        }
                        if (leaguePreviewResponse.response != null) ((BrareNoApplication)getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        // The refreshed user is saved before any navigation, so later balance
                        // reads in this class see it.
                        if(leaguePreviewResponse.this_user!=null){
                            setThisUserData(leaguePreviewResponse.this_user);
                        }
                        // Status 200 goes to confirmation with the teams the reply lists, 402 to
                        // team creation, 401 to the add-cash screen for the shortfall, and 403 to
                        // the low-balance dialog; any other status shows the server message.
                        if (leaguePreviewResponse.status.equals("200")) {
                            navigateToConfirmation(leaguePreviewResponse.response.teams,leaguePreviewResponse.response.ticket_applied,leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("402")) {
                            navigateToCreateTeam(leaguePreviewResponse.response.ticket_applied,leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("401")) {
                            // The add-cash amount is the joining fee minus credit_required,
                            // rounded up. For example, a fee of "50" and credit_required "12.5"
                            // give 37.5, sent as 38; joiningAmount is the value stored by
                            // hitLeaguePreviewAPI.
                            float joining_amount = Float.parseFloat(joiningAmount);
                            float credit_required = Float.parseFloat(leaguePreviewResponse.response.credit_required);
                            float required_amount = joining_amount - credit_required;
                            addCashIntent((int) Math.ceil(required_amount));
                        } else if (leaguePreviewResponse.status.equals("403")) {
                            // insufficientBalance is true, so the dialog shows the server message
                            // instead of building its own text, and its add button sends
                            // deposit_required.
                            showLowBalanceDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message).show();
                        } else {
                            DialogHelper helper = new DialogHelper();
                            helper.showErrorSnackbar(this,false,leaguePreviewResponse.message);
                        }
                    } else {
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this,false,getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else if(apiOption.equals("match_close_info")){
                    // A null parse result leaves the countdown untouched.
                    MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(jsonData);
                    if (matchCloseInfoResponseBean != null) {
                        // The new start time and server timestamp replace the old ones, and the
                        // running timer is cancelled before startCountdown so only one timer
                        // writes to the header. If the start time has already passed,
                        // startCountdown marks the league closed.
                        startDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                        ((BrareNoApplication)getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        startCountdown();
                    }

                }
            } else {
                // Parsed before the option check because both contest options read it.
                JoinedLeagueResponseBeanKF response = JoinedLeagueResponseBeanKF.fromJson(jsonData);
                if (apiOption.equals("get_contest")) {
                    swipeRefresh.setRefreshing(false);
                    if (response != null) {// Don't put status check before response , null check may not work
                        if (response.status.equals("200")) {
                            // A null announcement hides the banner; otherwise its message is
                            // shown.
                            if (response.response.announcement == null) {
                                announcementLayout.setVisibility(View.GONE);
                            } else {
                                announcementLayout.setVisibility(View.VISIBLE);
                                announcementText.setText(response.response.announcement.message);
                            }
                            // teams_pdf is the prefix later joined to each league's user_teams_pdf
                            // when the teams screen is opened.
                            teamsPdfPath = response.file_path.teams_pdf;
                            // This load time feeds the one-minute refresh limit for live matches.
                            AppPreference.INSTANCE.setCurrentTimeJoinedLeague(System.currentTimeMillis());
                            // Team and innings parsing has its own catch, so a failure here still
                            // lets the timer, header and league list below be updated.
                            try {
                                swipeRefresh.setRefreshing(false);
                                teamImagesPath = response.file_path.team_images;
                                if (response.response.user_teams != null) {
                                    userTeams.clear();
                                    userTeams.addAll(response.response.user_teams);
                                    // Called before the loop, which only changes players inside
                                    // the same team objects that the filtered lists hold.
                                    filterUserTeams();
                                    for (UserTeamKF userTeam : userTeams) {
                                        // Each team's players map becomes a list, and each
                                        // player's flag is set to the image path plus the flag
                                        // name found by team key in team_flags.
                                        userTeam.setPlayersList(new ArrayList(userTeam.players.values()));
                                        for (Players players : userTeam.getPlayersList()) {
                                            String teamFlag = teamImagesPath + response.response.team_flags.get(players.getTeam_key());
                                            players.setTeam_flag(teamFlag);
                                        }
                                    }
                                }
                                // match_innings arrives as a JSON string and is parsed into a
                                // list; a null or empty string keeps the previous matchInnings.
                                if (response.response.match_innings != null && !response.response.match_innings.equals("")) {
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<MatchInning>>() {
                                    }.getType();
                                    matchInnings = gson.fromJson(response.response.match_innings, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // serverTime is the reply timestamp plus closingTime, for example 1000
                            // + 30 = 1030. The application timer starts from it, and it is
                            // forwarded to other screens as SERVER_TIME.
                            serverTime = Long.parseLong(response.server_timestamp);
                            serverTime = serverTime + closingTime;
                            ((BrareNoApplication) getApplication()).startTimer(serverTime);
                            // active_status "4" shows the frozen text and hides the private league
                            // entry. CONTEST entries show completed, live or closed text before
                            // falling back to a countdown, and other entries always run the
                            // countdown.
                            if (activeStatus != null && activeStatus.equals("4")) {
                                remainingTimeText.setText(getResources().getString(R.string.freez_match_timer));
                                privateLeagueView.setVisibility(View.GONE);
                            } else if (fromScreen.equals("CONTEST")) {
                                if (matchStatus.equals("completed")) {
                                    remainingTimeText.setText(getResources().getString(R.string.completed));
                                } else if (matchStatus.equals("started")) {
                                    remainingTimeText.setText(getResources().getString(R.string.live));
                                } else if (closedStatus.equals("1")) {
                                    remainingTimeText.setText(getResources().getString(R.string.league_closed));
                                } else {
                                    // Any running timer is cancelled before a new one starts, so
                                    // reloads never leave two timers updating the header.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                        countDownTimer = null;
                                    }
                                    startCountdown();
                                }
                            } else {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                startCountdown();
                            }
                            if (response.response.selected_match != null) {
                                // The flags become full paths by prefixing the image folder; they
                                // are passed on when the private league screen is opened.
                                teamAFlag = response.file_path.team_images + response.response.selected_match.team_a_flag;
                                teamBFlag = response.file_path.team_images + response.response.selected_match.team_b_flag;
                            }
                            // Leagues are filled last, after teams, innings and header are set.
                            populateLeagues(response.response.user_leagues);
                        } else {
                            // A non-200 status shows the server message in the add-cash alert.
                            new DialogHelper().showAddCashAlert(this, response.message);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else if (apiOption.equals("get_contest_data")) {
                    contestUsers.addAll(response.response.current_user);
                    contestUsers.addAll(response.response.all_users);
                    String nxtPage = response.response.next_page;
                    int next_page = Integer.parseInt(nxtPage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the reload flag so that returning here refreshes contests and balance. It then opens
     * the multi-team confirmation with the preview's teams and ticket, together with the league
     * fields stored by hitLeaguePreviewAPI.
     */
    public final void navigateToConfirmation(ArrayList<String> teamsList, int ticket_applied,Ticket ticket_data) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(FootballJoinedLeagueActivity.this, FootballConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", "");
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", 0);
        intent.putExtra("USER_TEAM", teamsList);
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        intent.putExtra("ticket_data", ticket_data);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        startActivity(intent);
    }



    /**
     * Uses the same flag and league fields as navigateToConfirmation but opens team creation, as
     * chosen for preview status 402, and passes all userTeams instead of the preview's team list.
     */
    public final void navigateToCreateTeam(int ticket_applied,Ticket ticket_data) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(FootballJoinedLeagueActivity.this, FootballCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", "");
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("click from", "FootballJoinedLeagueActivity");
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        intent.putExtra("ticket_data", ticket_data);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        startActivity(intent);
    }

    @Override
    public void onNetworkCallError(String url, String errorMessage) {
        // Stops the dialog and spinner and shows a generic error for every failed request.
        dismissProgressDialog();
        swipeRefresh.setRefreshing(false);
        AppUtils.logDebug("Network_error", url + " " + errorMessage);
        DialogHelper helper = new DialogHelper();
        helper.showErrorSnackbar(this,false,getResources().getString(R.string.some_thing_went_wrong));
        // A failed match close info request is retried once, then the league is treated as closed
        if(apiOption.equals("match_close_info")){
            // Cleared so that, if the retry finds no network and sends nothing, the option no
            // longer reads match_close_info.
            apiOption = "";
            // matchCloseRetry is set to "1" only at its declaration, so the retry is used at most
            // once per screen instance. The next failure sets closedStatus and shows the closed
            // text.
            if(matchCloseRetry.equals("1")){
                matchCloseRetry = "";
                loadMatchCloseInfo();
            } else {
                closedStatus = "1";
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Nulling the field makes repeat calls do nothing and lets the next request's dialog replace
     * it cleanly.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_joined_league);
        // initViews must run first, because initVariables sets visibility and text on the views it
        // finds and attaches the adapter and refresh listener.
        initViews();
        initVariables();
    }

    /**
     * Join and rejoin buttons lead to the preview request unless the match is frozen. Any other
     * click on a league with joined users opens its teams screen for a result, and a click on a
     * league whose total_joined is "0" does nothing.
     */
    @Override
    public void leagueRecyclerViewListClicked(View view, UserLeague leagueData, String position, String command) {
        if (view.getId() == R.id.ll_join_sub || view.getId() == R.id.tv_rejoin) {
            if (activeStatus != null && activeStatus.equals("4")) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.freez_match_msg));
                return;
            }
            // The user's own entry count in this league, 0 when no players are attached, is stored
            // on the application before the preview is requested.
            int selfCount = (leagueData.contest_players != null && leagueData.contest_players.self != null) ? leagueData.contest_players.self.size() : 0;
            ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(selfCount);
            hitLeaguePreviewAPI(leagueData.league_id,leagueData.joining_amount);
        } else if (!leagueData.total_joined.equals("0")) {
            ArrayList<Self> playerList = new ArrayList<>();
            // contest_players and its self and others lists are read directly here, so a row with
            // joined users needs them present.
            playerList.addAll(leagueData.contest_players.self);
            playerList.addAll(leagueData.contest_players.others);
            nextPage = leagueData.contest_players.next_page;
            Intent intent = new Intent(FootballJoinedLeagueActivity.this, FootballJoinedLeagueTeamsActivity.class);
            intent.putExtra("LEAGUE_ID", leagueData.league_id);
            AppUtils.logDebug("LeagueID",leagueData.league_id);
            // The PDF path is prefixed with teamsPdfPath only when the league has one; otherwise
            // null is passed.
            if (leagueData.user_teams_pdf != null) {
                intent.putExtra("USER_TEAM_PDF", teamsPdfPath + leagueData.user_teams_pdf);
            } else {
                intent.putExtra("USER_TEAM_PDF", leagueData.user_teams_pdf);
            }
            intent.putExtra("ADMIN_STATUS", adminStatus);
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra("MATCH_STATUS", matchStatus);
            intent.putExtra("CLOSED", closedStatus);
            intent.putExtra("TOTAL_CASH", initialTotalCash);
            intent.putExtra("active_status", activeStatus);
            intent.putExtra("START_DATE_UNIX", startDateUnix);
            intent.putExtra("SERVER_TIME", serverTime);
            intent.putExtra("CLOSING_TIME", closingTime);
            intent.putExtra("TITLE", leagueData.league_name);
            intent.putExtra("PLAYER_LIST", playerList);
            intent.putExtra("NEXT_PAGE", nextPage);
            intent.putExtra("POSITION", position);
            intent.putExtra("SELF_COUNT", leagueData.contest_players.self.size());
            intent.putExtra("MATCH_INNINGS", matchInnings);
            // Team lists are passed only for fantasy type "1".
            if (fantasyType.equals("1")) {
                intent.putExtra("USER_TEAMS", classicTeams);
            }
            // Request code 1001; the returned player list is merged by the fallback branch of
            // onActivityResult.
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * Builds a dialog with add-cash and cancel buttons but does not show it; the caller does that.
     * With insufficientBalance true, the given message is shown; with false, the text is the
     * low-balance string plus the amount formatted into the add string. The add button opens the
     * add-cash screen for that amount and closes the dialog.
     */
    public final Dialog showLowBalanceDialog(String title, final int amount, boolean insufficientBalance, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_add_cash);
        TextView textView = dialog.findViewById(R.id.tv_msg);

        String msg = message;
        if (!insufficientBalance) {
            msg = getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount);
        }
        textView.setText(msg);

        dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCashIntent(amount);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Sets the reload flag and opens the add-cash screen with request code 5000. onActivityResult
     * answers an OK result by refreshing totalCash and going on to confirmation.
     */
    public final void addCashIntent(final int amount) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent addCash = new Intent(this, AddCashActivity.class);
        addCash.putExtra("FROM_GA", "from joined league");
        addCash.putExtra("AMOUNT", amount);
        startActivityForResult(addCash, 5000);
    }

    /**
     * Asks the server for the match start time and timestamp to re-sync the countdown; the reply
     * restarts startCountdown, and a failure is retried once by onNetworkCallError. Without
     * network, only the error dialog is shown and apiOption is left as it was.
     */
    public final void loadMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(FootballJoinedLeagueActivity.this)) {
            LeaguePreviewRequestBean leaguePreviewRequestBean = new LeaguePreviewRequestBean();
            leaguePreviewRequestBean.option = "match_close_info";
            apiOption = "match_close_info";
            leaguePreviewRequestBean.match_key = matchKey;
            leaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.example/football/match", "post", FootballJoinedLeagueActivity.this, FootballJoinedLeagueActivity.this).execute(leaguePreviewRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Works in seconds: the remaining time is startDateUnix minus the application's server
     * timestamp, for example 1000 − 700 = 300. Zero or less closes the league. When
     * AppUtils.shouldShowCountdown accepts the value, a 300 × 1000 ms timer ticks every second;
     * otherwise the header shows Today or Tomorrow with the start time, or a formatted start date.
     */
    public final void startCountdown() {
        remainingTimeText.setVisibility(View.VISIBLE);
        long tStamp = ((BrareNoApplication) getApplication()).serverTimeStamp;
        long start_date_unix = startDateUnix;
        long remaining_time = start_date_unix - tStamp;
        if (remaining_time <= 0) {
            // closedStatus "1" is passed to other screens as CLOSED and is checked by the CONTEST
            // header logic on the next load.
            closedStatus = "1";
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.shouldShowCountdown(remaining_time)) {
            countDownTimer = new CountDownTimer(remaining_time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeText.setText(AppUtils.formatRemainingTime(millisUntilFinished));
                    // Re-sync the close time shortly before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        loadMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    // When the timer ends, the close info is fetched again; its reply rebuilds the
                    // countdown, which shows the closed text once the start time is reached.
                    loadMatchCloseInfo();
                }
            }.start();
        } else {
            // isToday takes milliseconds, hence the factor of 1000 on the seconds value.
            if (DateUtils.isToday(startDateUnix * 1000)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTime(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTime(startDateUnix));
            } else {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(AppUtils.formatStartDate(startDateUnix, remaining_time));
            }
        }

    }

    /**
     * Stores leagueId and joiningAmount before the network check, for the reply handler. It uses
     * joiningAmount for the 401 shortfall and both fields for the screens it opens.
     */
    public final void hitLeaguePreviewAPI(String leagueId,String joiningAmount) {
        this.leagueId = leagueId;
        this.joiningAmount = joiningAmount;
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "join_league_preview_v1";
            apiOption = "join_league_preview_v1";
            requestBean.fantasy_type = fantasyType;
            requestBean.league_id = leagueId;
            requestBean.match_key = matchKey;
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.example/football/match", "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request 5000 comes from the add-cash screen; any other result with data
        // is read as an updated player list for one league row.
        if (resultCode == RESULT_OK && requestCode == 5000) {
            try {
                String json = AppPreference.INSTANCE.getThisUserInfo();
                Gson gson = new Gson();
                // Updates totalCash from the stored user JSON; a read failure keeps the old
                // balance but still continues to confirmation.
                ThisUser thisUser = gson.fromJson(json, ThisUser.class);
                String tCash = thisUser.total_cash;
                if (tCash != null) totalCash = tCash;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses the last stored preview reply, the one whose status led to the add-cash screen,
            // to open confirmation.
            navigateToConfirmation(leaguePreviewResponse.response.teams,leaguePreviewResponse.response.ticket_applied,leaguePreviewResponse.response.ticket);
        } else {
            if (data != null) {
                String strPosition = data.getStringExtra("POSITION");
                int position = -1;
                if (strPosition != null) {
                    // POSITION arrives as a string row index; for example, "3" updates the fourth
                    // league row.
                    position = Integer.valueOf(strPosition);
                }
                ArrayList<Self> list = (ArrayList<Self>) data.getSerializableExtra("PLAYER_LIST");
                // Without a player list nothing is changed.
                if (list == null) {
                    return;
                }
                // Merges only for fantasy type "1" with a valid index: the row's own entries are
                // replaced by the returned list and the adapter redraws.
                if (position != -1 && fantasyType.equals("1") && position < userLeagues.size()) {
                    userLeagues.get(position).contest_players.self.clear();
                    userLeagues.get(position).contest_players.self.addAll(list);
                    leagueAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
