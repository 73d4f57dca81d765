/*
 * Shows the contests a user has joined for one match of sport type 5 (basketball) or 6 (baseball),
 * and lets the user rejoin a contest, open a contest's teams, create a team or create a private
 * league. onCreate binds the views first, and then initVariables reads the launching intent's
 * extras and requests the contest list. Every network reply comes back through
 * onNetworkCallCompleted, which uses the shared requestType field to tell a contest list from a
 * league preview or match close info. A contest list fills userTeams and userLeagues, refreshes
 * the adapter and sets the header time or countdown; a league preview routes on its status to the
 * confirmation, team creation or add-cash screens. The private-league preference flag is raised
 * before leaving for those screens, and onResume checks it to re-read the stored cash and reload
 * the list.
 */
package com.brareno.SportsType.Activities;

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
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinedLeagueRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Self;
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
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.league.list.JoinedLeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class SportJoinedLeagueActivity extends BaseActivity implements INetworkEvent, JoinedLeagueRecyclerViewClickListener {

    public RelativeLayout announcementLayout;
    public AppCompatTextView consolidatedWinningText;
    public RecyclerView leagueList;
    /**
     * Last league preview reply. onActivityResult reuses its teams and ticket after a successful
     * add-cash return, so it has to stay set until then.
     */
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public Dialog progressDialog;
    /**
     * All of the user's teams for this match from the last contest reply. It is cleared and
     * refilled in place, so the same list object is handed to the next screens.
     */
    public ArrayList<UserTeamKF> userTeams;
    public ArrayList<MatchInning> matchInnings;
    public JoinedLeagueAdapter leagueAdapter;
    /**
     * The adapter holds this same list instance; updateUserLeagues clears and refills it rather
     * than replacing it, which keeps the adapter bound to the current data.
     */
    public ArrayList<UserLeague> userLeagues;
    public TextView txtAnouncment;
    /**
     * Paging token from the last tapped contest's player list, forwarded to the teams screen.
     */
    public String nextPage;
    /**
     * Type of the request in flight. Both network callbacks branch on it, so every fetch method
     * sets it before executing, and a reply is read according to whichever value is current when
     * it arrives.
     */
    public String requestType;
    /**
     * Subsets of userTeams for fantasy types "1", "2" and "3", rebuilt by updateTeamCounts on each
     * contest reply.
     */
    public ArrayList<UserTeamKF> classicTeams;
    public ArrayList<UserTeamKF> bowlingTeams;
    public ArrayList<UserTeamKF> battingTeams;
    /**
     * Fantasy type in use. It is forced to "1" when the screen is opened from CONTEST and
     * otherwise taken from WHICH_LEAGUE_SELECTED.
     */
    public String fantasyType;
    public TextView myTeamCountView;
    public TextView myLeagueView;
    public TextView matchShortNameView;
    public TextView remainingTimeView;
    /**
     * The string "1" marks the league as closed. It comes from the intent and is also set by
     * updateRemainingTime when no time is left, and after a second failed close-info request.
     */
    public String closedStatus;
    public SwipeRefreshLayout swipeRefresh;
    public TextView noDataView;
    /**
     * Cash forwarded to later screens. It can be replaced from the stored user info on return,
     * while totalCashExtra keeps the value the intent supplied.
     */
    public String totalCash;
    public View privateLeagueView;
    public String matchKey;
    public String seasonKey;
    public String teamAFlag;
    public String matchShortName;
    public String userCredit;
    public String fromScreen;
    /**
     * Kept to one live timer. Every caller cancels and nulls it before updateRemainingTime may
     * start a new one.
     */
    public CountDownTimer countDownTimer;
    public LinearLayout bottomLayout;
    /**
     * Starts empty and is only forwarded as MULTIPLE_LEAGUE by this class.
     */
    public String multipleLeague = "";
    /**
     * League chosen for joining. hitLeaguePreviewAPI sets it, and the screens started from the
     * preview reply read it.
     */
    public String leagueId;
    /**
     * Match start in Unix seconds. It is compared with the application's server timestamp, which
     * is also in seconds, and is multiplied by 1000 only where DateUtils needs milliseconds.
     */
    public long startDateUnix;
    /**
     * Offset from the intent that is added to the server timestamp to form serverTime.
     */
    public long closingTime;
    /**
     * Entry fee of the league being joined, kept as a string. The 401 branch parses it as a float.
     */
    public String joiningAmount;
    public String matchStatus;
    public String activeStatus;
    /**
     * Server timestamp of the last contest reply plus closingTime. For example, 1000 + 120 gives
     * 1120, which goes to the application timer and to later screens.
     */
    public long serverTime;
    public View leagueContainer;
    public String teamsPdfPath;
    public String adminStatus;
    public String totalCashExtra;
    /**
     * Allows one automatic retry of a failed close-info request. The first retry clears it, so a
     * second failure marks the league closed.
     */
    public String retryFlag = "1";
    public LinearLayoutCompat consolidatedWinningLayout;
    public String sportType;
    /**
     * Endpoint chosen from the sport type by each fetch method just before the request is sent.
     */
    public String apiUrl = "";
    public String bonusPercent;
    public String teamBFlag;
    public String teamImagesPath;

    /**
     * Reads the launching intent into fields, configures the header and bottom bar, starts the
     * first contest fetch, and attaches the list adapter and pull-to-refresh. It writes to views,
     * so initViews must run first.
     */
    @Override
    public void initVariables() {
        // Clears the flag that onResume checks, so that returning to this screen only reloads
        // after one of the outgoing screens raises it again.
        AppPreference.INSTANCE.setPrivateLeagueCreated(false);
        userLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        Intent _oIntent = getIntent();
        if (_oIntent != null) {
            fromScreen = _oIntent.getStringExtra("FROM");
            sportType = _oIntent.getStringExtra("sport_type");
            matchStatus = _oIntent.getStringExtra("MATCH_STATUS");
            closedStatus = _oIntent.getStringExtra("CLOSED");
            activeStatus = _oIntent.getStringExtra("active_status");
            // Records an analytics event for the sport being viewed. A sport type other than "5"
            // or "6" records nothing.
            if (sportType.equals("5")) {
                CleverTapEvents.trackEvent("View Leagues Basketball");
            } else if (sportType.equals("6")) {
                CleverTapEvents.trackEvent("View Leagues Baseball");

            }
            noDataView.setText(getResources().getString(R.string.did_not_join_any_leagure));
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.no_data_classic, 0, 0);
            // From CONTEST, the fantasy type is fixed to "1". ADMIN_STATUS is read only when the
            // league is closed, so in every other case adminStatus stays null.
            if (fromScreen.equals("CONTEST")) {
                if (closedStatus.equalsIgnoreCase("1")) {
                    privateLeagueView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    adminStatus = _oIntent.getStringExtra("ADMIN_STATUS");
                } else {
                    privateLeagueView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                fantasyType = "1";
                userCredit = _oIntent.getStringExtra("USER_CREDIT");
                totalCash = _oIntent.getStringExtra("TOTAL_CASH");
            } else {
                fantasyType = _oIntent.getStringExtra("WHICH_LEAGUE_SELECTED");
                userCredit = _oIntent.getStringExtra("USER_CREDIT");
                totalCash = _oIntent.getStringExtra("TOTAL_CASH");
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Missing long extras default to 0, so closingTime and startDateUnix are 0 when the
            // caller does not supply them.
            closingTime = _oIntent.getLongExtra("CLOSING_TIME", 0);
            totalCashExtra = _oIntent.getStringExtra("TOTAL_CASH");
            matchShortName = _oIntent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText("" + matchShortName);
            startDateUnix = _oIntent.getLongExtra("START_DATE_UNIX", 0);
            matchKey = _oIntent.getStringExtra("MATCH_KEY");
            seasonKey = _oIntent.getStringExtra("SEASON_KEY");
            teamAFlag = _oIntent.getStringExtra("TEAM_A_FLAG");
            teamBFlag = _oIntent.getStringExtra("TEAM_B_FLAG");
            // The first load of the contest list; its reply fills the lists that the adapter below
            // displays.
            fetchContests(matchKey);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        leagueList.setLayoutManager(mLayoutManager);
        // The adapter receives the closed status as it is at this moment; later changes to
        // closedStatus are not passed to it here.
        leagueAdapter = new JoinedLeagueAdapter(this, userLeagues, closedStatus);
        leagueList.setAdapter(leagueAdapter);
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh is throttled for live matches. A new fetch is sent only if the
                // last successful contest reply is at least 60000 ms old, measured from the time
                // stored in preferences.
                if (matchStatus.equals("started")) {
                    long _oFinalImDataTime = System.currentTimeMillis() - AppPreference.INSTANCE.getCurrentTimeJoinedLeague();
                    if (_oFinalImDataTime >= 60000) {
                        // For example, a last fetch 75 s ago gives 75000 >= 60000, so the list is
                        // reloaded.
                        fetchContests(matchKey);
                    } else {
                        // Otherwise, for example at 45 s, nothing is requested; the spinner is
                        // simply stopped after a random delay below 2000 ms.
                        int seconds = (int) (Math.random() * 2000.0);
                        // wait random milliseconds
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, seconds);
                    }
                } else if (matchStatus.equals("notstarted")) {
                    fetchContests(matchKey);
                } else {
                    swipeRefresh.setRefreshing(false);
                    if (!NetworkUtils.isNetworkAvailable(SportJoinedLeagueActivity.this)) {
                        new DialogHelper().showSomethingWentWrong(SportJoinedLeagueActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Looks up the header, list, refresh and bottom-bar views and sends clicks on the back, close,
     * private-league and bottom-bar views to onClick.
     */
    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        announcementLayout = findViewById(R.id.announcement);
        txtAnouncment = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        LinearLayout _oLinearLayout = (LinearLayout) findViewById(R.id.ll_parent);
        leagueList = (RecyclerView) findViewById(R.id.rv_league);
        leagueContainer = findViewById(R.id.rl_league);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        myTeamCountView = (TextView) findViewById(R.id.tv_my_team_count);
        LinearLayout _oLlParent = (LinearLayout) findViewById(R.id.ll_parent);
        myLeagueView = (TextView) findViewById(R.id.tv_my_league);
        myLeagueView.setText(getResources().getString(R.string.contest));
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setOnClickListener(this);
        privateLeagueView = findViewById(R.id.tv_private_league);
        privateLeagueView.setOnClickListener(this);
        consolidatedWinningLayout = findViewById(R.id.ll_consolidate_winning);
        consolidatedWinningText = (AppCompatTextView) findViewById(R.id.tv_con_winning);
        noDataView = (TextView) findViewById(R.id.tv_no_data_classic);
    }

    /**
     * Opens the multi-team confirmation screen with the user's existing team ids and the ticket
     * data from the league preview reply. It raises the private-league flag so that returning here
     * reloads the list and cash.
     */
    public final void startConfirmationActivity(ArrayList<String> _oUserTeams, int ticketApplied, Ticket ticket_data) {
        Intent _oConfirmationIntent = null;
        // Both sport types lead to the same confirmation screen; a sport type other than "5" or
        // "6" leaves the intent null.
        if (sportType.equals("5")) {
            _oConfirmationIntent = new Intent(this, SportConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("6")) {
            _oConfirmationIntent = new Intent(this, SportConfirmationActivityMultiTeam.class);

        }
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        _oConfirmationIntent.putExtra("USER_CREDIT", userCredit);
        _oConfirmationIntent.putExtra("TOTAL_CASH", totalCash);
        _oConfirmationIntent.putExtra("sport_type", sportType);
        _oConfirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        _oConfirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        // joiningAmount and leagueId come from the last hitLeaguePreviewAPI call, so this method
        // is meant only for that call's reply.
        _oConfirmationIntent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        _oConfirmationIntent.putExtra("MATCH_KEY", matchKey);
        _oConfirmationIntent.putExtra("SEASON_KEY", seasonKey);
        _oConfirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        _oConfirmationIntent.putExtra("LEAGUE_ID", leagueId);
        _oConfirmationIntent.putExtra("BONUS_APPLICABLE", "");
        _oConfirmationIntent.putExtra("SERVER_TIME", serverTime);
        _oConfirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
        _oConfirmationIntent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        _oConfirmationIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        _oConfirmationIntent.putExtra("user_team_list", userTeams);
        _oConfirmationIntent.putExtra("TICKET_APPLIED", 0);
        _oConfirmationIntent.putExtra("USER_TEAM", _oUserTeams);
        _oConfirmationIntent.putExtra("TICKET_APPLIED", ticketApplied);
        _oConfirmationIntent.putExtra("ticket_data", ticket_data);
        _oConfirmationIntent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        startActivity(_oConfirmationIntent);
    }

    /**
     * Opens the create-team screen for the sport so the user can build a team before joining the
     * previewed league. The full userTeams list is passed, and the private-league flag is raised
     * so the list reloads on return.
     */
    public final void startCreateTeamActivity(int ticketApplied, Ticket ticket_data) {
        Intent _oCreateTeamIntent = null;
        if (sportType.equals("5")) {
            _oCreateTeamIntent = new Intent(this, BasketBallCreateTeamActivity.class);
        } else if (sportType.equals("6")) {
            _oCreateTeamIntent = new Intent(this, BaseBallCreateTeamActivity.class);
        }
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        _oCreateTeamIntent.putExtra("SEASON_KEY", seasonKey);
        _oCreateTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        _oCreateTeamIntent.putExtra("MATCH_KEY", matchKey);
        _oCreateTeamIntent.putExtra("TOTAL_CASH", totalCash);
        _oCreateTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        _oCreateTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
        _oCreateTeamIntent.putExtra("AMOUNT", String.valueOf(joiningAmount));
        _oCreateTeamIntent.putExtra("LEAGUE_ID", leagueId);
        _oCreateTeamIntent.putExtra("BONUS_APPLICABLE", "");
        _oCreateTeamIntent.putExtra("USER_TEAM", userTeams);
        _oCreateTeamIntent.putExtra("sport_type", sportType);
        _oCreateTeamIntent.putExtra("click from", "SportJoinedLeagueActivity");
        _oCreateTeamIntent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        _oCreateTeamIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        _oCreateTeamIntent.putExtra("TICKET_APPLIED", ticketApplied);
        _oCreateTeamIntent.putExtra("ticket_data", ticket_data);
        _oCreateTeamIntent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        startActivity(_oCreateTeamIntent);
    }

    /**
     * Dispatches clicks on the views wired in initViews. The base class sees every click first.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent _oIntent = null;
        switch (view.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            // Opens private league creation with the match keys, cash and the team flag paths.
            // Those flag paths may have been replaced by full paths from the last contest reply.
            case R.id.tv_private_league:
                _oIntent = new Intent(SportJoinedLeagueActivity.this, CreateLeagueActivityNew.class);
                _oIntent.putExtra("FANTASY_TYPE", fantasyType);
                _oIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                _oIntent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                _oIntent.putExtra("MATCH_KEY", matchKey);
                _oIntent.putExtra("SEASON_KEY", seasonKey);
                _oIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                _oIntent.putExtra("TOTAL_CASH", totalCash);
                _oIntent.putExtra("USER_CREDIT", userCredit);
                _oIntent.putExtra("sport_type", sportType);
                _oIntent.putExtra("TEAM_A_FLAG", teamAFlag);
                _oIntent.putExtra("TEAM_B_FLAG", teamBFlag);
                _oIntent.putExtra("SERVER_TIME", serverTime);
                _oIntent.putExtra("START_DATE_UNIX", startDateUnix);
                startActivity(_oIntent);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;
            // Opens team creation for the match with the three team lists split by fantasy type.
            // The lists are null until a contest reply containing user_teams has arrived.
            case R.id.ll_bottom:
                _oIntent = null;
                _oIntent = new Intent(SportJoinedLeagueActivity.this, SportsCreateFirstTeamActivity.class);
                _oIntent.putExtra("TOTAL_CASH", totalCashExtra);
                _oIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                _oIntent.putExtra("SERVER_TIME", serverTime);
                _oIntent.putExtra("START_DATE_UNIX", startDateUnix);
                _oIntent.putExtra("USER_CLASSIC_TEAM_LIST", classicTeams);
                _oIntent.putExtra("USER_BATTING_TEAM_LIST", battingTeams);
                _oIntent.putExtra("USER_BOWLING_TEAM_LIST", bowlingTeams);
                _oIntent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                _oIntent.putExtra("SEASON_KEY", seasonKey);
                _oIntent.putExtra("MATCH_KEY", matchKey);
                _oIntent.putExtra("MATCH_STATUS", matchStatus);
                _oIntent.putExtra("CLOSED", closedStatus);
                // An empty amount and league id mean the new team is not tied to a league join.
                _oIntent.putExtra("AMOUNT", "");
                _oIntent.putExtra("LEAGUE_ID", "");
                _oIntent.putExtra("MATCH_INNINGS", matchInnings);
                _oIntent.putExtra("BONUS_APPLICABLE", "");
                _oIntent.putExtra("USER_TEAM", userTeams);
                _oIntent.putExtra("FROM", "JOINED_LEAGUE");
                _oIntent.putExtra("MATCH_INNINGS", matchInnings);
                _oIntent.putExtra("sport_type", sportType);
                _oIntent.putExtra("CLOSING_TIME", closingTime);
                startActivity(_oIntent);
                break;
        }
    }

    /**
     * Routes a successful reply by requestType. An exception anywhere in parsing or UI updates is
     * caught and printed, so a malformed reply leaves the screen as it was apart from the
     * dismissed progress dialog.
     */
    @Override
    public void onNetworkCallCompleted(String url, String responseString) {
        AppUtils.logDebug("Network_success", url + " " + responseString);
        try {
            dismissProgressDialog();
            // League preview reply: stores bonus, jumper and multi-join settings in the
            // application object, saves this_user, and then acts on the status string.
            if (requestType.equals("join_league_preview_v1")) {
                leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(responseString);
                if (leaguePreviewResponse != null) {
                    if (leaguePreviewResponse.response != null) {
                        if (leaguePreviewResponse.response.league != null) {
                            if (leaguePreviewResponse.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(leaguePreviewResponse.response.league.time_based_bonus);
                            }
                            ((BrareNoApplication) getApplicationContext()).setJumper(leaguePreviewResponse.response.league.jumper);
                            // bonusPercent keeps its previous value when the reply has no
                            // bonus_percent.
                            if (leaguePreviewResponse.response.league.bonus_percent != null) {
                                bonusPercent = leaguePreviewResponse.response.league.bonus_percent;
                            }
                        }
                    }
                    if (leaguePreviewResponse.this_user != null) {
                        setThisUserData(leaguePreviewResponse.this_user);
                    }

                    ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                    // Status "200" goes to confirmation with the returned team ids, "402" goes to
                    // team creation, "401" goes to add cash, "403" shows the deposit dialog with
                    // the server's message, and any other status shows that message as a snackbar.
                    if (leaguePreviewResponse.status.equals("200")) {
                        startConfirmationActivity(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                    } else if (leaguePreviewResponse.status.equals("402")) {
                        startCreateTeamActivity(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                    } else if (leaguePreviewResponse.status.equals("401")) {
                        // The amount to add is the entry fee minus credit_required, rounded up.
                        // For example, an entry of 50 with credit_required 32.5 gives 17.5, and
                        // Math.ceil turns that into 18.
                        float _oAmountToAdd = (Float.parseFloat(joiningAmount) - Float.parseFloat(leaguePreviewResponse.response.credit_required));
                        addCashIntent((int) Math.ceil(_oAmountToAdd));
                    } else if (leaguePreviewResponse.status.equals("403")) {
                        createLowBalanceDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message).show();
                    } else {
                        new DialogHelper().showErrorSnackbar(SportJoinedLeagueActivity.this, false, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestType.equals("match_close_info")) {
                // Close info reply: replaces the start time and the application's server
                // timestamp, then rebuilds the header countdown from the new values.
                MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(responseString);
                if (matchCloseInfoResponseBean != null) {
                    startDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                    // The running timer is cancelled before a new one may be started, so two
                    // timers never write to the same label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateRemainingTime();
                }
            } else if (requestType.equals("get_contest")) {
                // Contest list reply: the refresh spinner stops whatever the status is.
                swipeRefresh.setRefreshing(false);
                JoinedLeagueResponseBeanKF joinedLeagueResponseBeanKF = JoinedLeagueResponseBeanKF.fromJson(responseString);
                if (joinedLeagueResponseBeanKF != null) {
                    if (joinedLeagueResponseBeanKF.status.equals("200")) {
                        if (joinedLeagueResponseBeanKF.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            txtAnouncment.setText(joinedLeagueResponseBeanKF.response.announcement.message);
                        }
                        teamsPdfPath = joinedLeagueResponseBeanKF.file_path.teams_pdf;
                        // The time of this reply is stored for the 60-second refresh throttle in
                        // onRefresh.
                        AppPreference.INSTANCE.setCurrentTimeJoinedLeague(System.currentTimeMillis());
                        // Team and innings parsing sits in its own try, so a failure there still
                        // lets the timer, header text and league list below update.
                        try {
                            swipeRefresh.setRefreshing(false);
                            teamImagesPath = joinedLeagueResponseBeanKF.file_path.team_images;
                            if (joinedLeagueResponseBeanKF.response.user_teams != null) {
                                userTeams.clear();
                                userTeams.addAll(joinedLeagueResponseBeanKF.response.user_teams);
                                // Splits the teams into fantasy types before the players are
                                // converted, so the counts reflect the reply as received.
                                updateTeamCounts();
                                for (UserTeamKF userTeamKF : userTeams) {
                                    // Each team's players arrive as a map; its values are copied
                                    // into a list, and every player's flag becomes the team image
                                    // path followed by the flag looked up by the player's team
                                    // key.
                                    userTeamKF.setPlayersList(new ArrayList<Players>(userTeamKF.players.values()));
                                    for (Players players : userTeamKF.getPlayersList()) {
                                        players.setTeam_flag(teamImagesPath + joinedLeagueResponseBeanKF.response.team_flags.get(players.getTeam_key()));
                                    }
                                }
                            }

                            // match_innings is a JSON string inside the reply, parsed with a Gson
                            // TypeToken into a list. A null or empty string keeps the previous
                            // matchInnings.
                            if (joinedLeagueResponseBeanKF.response.match_innings != null && !joinedLeagueResponseBeanKF.response.match_innings.equals("")) {
                                Gson _oGson = new Gson();
                                Type _oType = new com.google.gson.reflect.TypeToken<List<MatchInning>>() {
                                }.getType();
                                matchInnings = _oGson.fromJson(joinedLeagueResponseBeanKF.response.match_innings, _oType);
                            }
                        } catch (Exception _oException) {
                            _oException.printStackTrace();
                        }
                        // The parsed timestamp is offset by closingTime before it is handed to the
                        // application timer.
                        serverTime = Long.parseLong(joinedLeagueResponseBeanKF.server_timestamp);
                        serverTime = serverTime + closingTime;
                        ((BrareNoApplication) this.getApplication()).startTimer(serverTime);
                        // Header priority: active status "4" shows the freeze text and hides
                        // private league creation. Otherwise, from CONTEST, it shows completed,
                        // live or closed, or else falls back to a countdown; from any other screen
                        // it always shows a countdown.
                        if (activeStatus != null && activeStatus.equals("4")) {
                            remainingTimeView.setText(getResources().getString(R.string.freez_match_timer));
                            privateLeagueView.setVisibility(View.GONE);
                        } else if (fromScreen.equals("CONTEST")) {
                            if (matchStatus.equals("completed")) {
                                remainingTimeView.setText(getResources().getString(R.string.completed));
                            } else if (matchStatus.equals("started")) {
                                remainingTimeView.setText(getResources().getString(R.string.live));
                            } else if (closedStatus.equals("1")) {
                                remainingTimeView.setText(getResources().getString(R.string.league_closed));

                            } else {
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                updateRemainingTime();
                            }
                        } else {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            updateRemainingTime();
                        }
                        // Team flag paths are replaced by the image base path plus the file names
                        // of the selected match, overriding the intent values that the
                        // private-league click forwards.
                        if (joinedLeagueResponseBeanKF.response.selected_match != null) {
                            teamAFlag = joinedLeagueResponseBeanKF.file_path.team_images + joinedLeagueResponseBeanKF.response.selected_match.team_a_flag;
                            teamBFlag = joinedLeagueResponseBeanKF.file_path.team_images + joinedLeagueResponseBeanKF.response.selected_match.team_b_flag;
                        }
                        updateUserLeagues(joinedLeagueResponseBeanKF.response.user_leagues);

                    } else {
                        new DialogHelper().showErrorSnackbar(SportJoinedLeagueActivity.this, false, joinedLeagueResponseBeanKF.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception _oE) {
            _oE.printStackTrace();
        }

    }

    /**
     * Shows an error for any failed request. For close info it retries once, and after a second
     * failure marks the league closed.
     */
    @Override
    public void onNetworkCallError(String url, String responseString) {
        dismissProgressDialog();
        swipeRefresh.setRefreshing(false);
        AppUtils.logDebug("Network_error", url + " " + responseString);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        if (requestType.equals("match_close_info")) {
            // requestType is cleared before the retry, and fetchMatchCloseInfo sets it again only
            // if the network is available.
            requestType = "";
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchCloseInfo();
            } else {
                closedStatus = "1";
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Requests the joined contests for the given match from the sport's score endpoint. The reply
     * arrives in onNetworkCallCompleted under "get_contest".
     */
    public final void fetchContests(String _oFMatchKey) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JoinedLeagueRequestBean _oJoinedLeagueRequest = new JoinedLeagueRequestBean();
            requestType = "get_contest";
            _oJoinedLeagueRequest.option = "get_contest";
            _oJoinedLeagueRequest.user_id = AppPreference.INSTANCE.getUserID();
            _oJoinedLeagueRequest.match_key = _oFMatchKey;
            _oJoinedLeagueRequest.screen_msg = "1";
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/scores";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.sportsapp.example/baseball/scores";

            }
            new ApiRequest(apiUrl, "post", this, this).execute(_oJoinedLeagueRequest);
        } else {
            // Without a network the spinner is stopped here, because no callback will arrive to
            // stop it.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Replaces any open progress dialog with a new one, so back-to-back requests leave only one
     * dialog for dismissProgressDialog to close.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        dismissProgressDialog();
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    /**
     * Stores the user block of the preview reply as JSON in preferences; onResume and
     * onActivityResult read total_cash back from it.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson _oGson = new Gson();
        String _oJson = _oGson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(_oJson);
    }


    /**
     * Replaces the shown leagues with those of fantasy type "1" from the reply, toggles the empty
     * view, and shows the sum of the user's winnings when it is above zero.
     */
    public final void updateUserLeagues(ArrayList<UserLeague> userLeaguesArrayList) {
        userLeagues.clear();
        userLeagues.addAll(userLeaguesArrayList);
        // CollectionUtils.filter removes in place every league whose fantasy_type is not "1", so a
        // reply made up only of other types leads to the empty view.
        CollectionUtils.filter(userLeagues, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                if (((UserLeague) object).fantasy_type.equals("1")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (fantasyType.equals("1")) {
            leagueContainer.setVisibility(View.VISIBLE);
            selectTab("CLASSIC");
        }

        if (userLeagues.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            consolidatedWinningLayout.setVisibility(View.GONE);
        } else {
            // Winnings are summed over each league's own entries; blank credits_won values are
            // skipped. For example, entries "10", "" and "5.5" give 15.5, so the message is shown.
            float playerCreditWon = 0f;
            for (int i = 0; i < userLeagues.size(); i++) {
                if (userLeagues.get(i).contest_players != null && userLeagues.get(i).contest_players.self != null && userLeagues.get(i).contest_players.self.size() > 0) {
                    for (int y = 0; y < userLeagues.get(i).contest_players.self.size(); y++) {
                        if (!TextUtils.isEmpty(userLeagues.get(i).contest_players.self.get(y).credits_won)) {
                            playerCreditWon = playerCreditWon + Float.parseFloat(userLeagues.get(i).contest_players.self.get(y).credits_won);
                        }
                    }
                }
            }
            if (playerCreditWon > 0) {
                consolidatedWinningLayout.setVisibility(View.VISIBLE);
                this.consolidatedWinningText.setMovementMethod(LinkMovementMethod.getInstance());
                this.consolidatedWinningText.setText(AppUtils.buildWinMessage(this, playerCreditWon));
            } else {
                consolidatedWinningLayout.setVisibility(View.GONE);
            }
            noDataView.setVisibility(View.GONE);
        }
        // One full notify after the list and visibility updates, since the list may have changed
        // size or order.
        leagueAdapter.notifyDataSetChanged();
    }

    /**
     * Builds fresh copies of userTeams filtered to fantasy types "1", "2" and "3", then shows the
     * count for the current fantasy type. An unknown type leaves the count text unchanged.
     */
    public final void updateTeamCounts() {
        classicTeams = new ArrayList<>();
        battingTeams = new ArrayList<>();
        bowlingTeams = new ArrayList<>();
        classicTeams.clear();
        battingTeams.clear();
        bowlingTeams.clear();
        classicTeams.addAll(userTeams);
        battingTeams.addAll(userTeams);
        bowlingTeams.addAll(userTeams);
        CollectionUtils.filter(classicTeams, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                if (((UserTeamKF) object).getFantasy_type().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(battingTeams, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                if (((UserTeamKF) object).getFantasy_type().equals("2")) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(bowlingTeams, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                if (((UserTeamKF) object).getFantasy_type().equals("3")) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        if (fantasyType.equals("1")) {
            myTeamCountView.setText("" + classicTeams.size());
        } else if (fantasyType.equals("2")) {
            myTeamCountView.setText("" + battingTeams.size());
        } else if (fantasyType.equals("3")) {
            myTeamCountView.setText("" + bowlingTeams.size());
        }
    }

    /**
     * Asks the match endpoint for the latest start time and server timestamp. The countdown calls
     * it near its end and again when it finishes, and the error path calls it for its single
     * retry.
     */
    public final void fetchMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean oMatchCloseRequest = new LeaguePreviewRequestBean();
            oMatchCloseRequest.option = "match_close_info";
            requestType = "match_close_info";
            oMatchCloseRequest.match_key = matchKey;
            oMatchCloseRequest.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/match";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.sportsapp.example/baseball/match";
            }
            new ApiRequest(apiUrl, "post", this, this).execute(oMatchCloseRequest);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Builds the add-cash dialog. With fromResponse false the text is a low-balance line plus the
     * formatted amount; otherwise it is the server message. Its add-cash button starts
     * AddCashActivity with the same amount and then closes the dialog.
     */
    public final Dialog createLowBalanceDialog(String title, final int amount, boolean fromResponse, String responseMessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String message = "";
        if (!fromResponse) {
            message = getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount);
        } else {
            message = responseMessage;
        }
        dialog.setContentView(R.layout.dialog_add_cash);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(message);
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public final void selectTab(String type) {
    }

    /**
     * Sets the header from seconds left until start, using the application's server timestamp.
     * Zero or less marks the league closed, under six hours starts a live countdown, and otherwise
     * the text shows today, tomorrow, or a formatted date.
     */
    public final void updateRemainingTime() {
        remainingTimeView.setVisibility(View.VISIBLE);
        long currentTime = ((BrareNoApplication) this.getApplication()).serverTimeStamp;
        // For example, a start of 5000 with a server time of 4400 leaves 600 seconds, which is
        // under six hours, so a 600000 ms countdown starts.
        long _oRemainingTime = startDateUnix - currentTime;
        if (_oRemainingTime <= 0) {
            closedStatus = "1";
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(_oRemainingTime)) {
            // Seconds are turned into milliseconds for CountDownTimer, ticking once per second.
            countDownTimer = new CountDownTimer(_oRemainingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // refresh the close info a few seconds before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        fetchMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    // The close-info reply recomputes the time left; if it is zero or less, the
                    // league is then shown as closed.
                    fetchMatchCloseInfo();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, _oRemainingTime));
        }
    }

    /**
     * Stops the countdown so its ticks no longer update the header or send close-info requests
     * after the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the add-cash screen with request code 5000; onActivityResult matches that code to
     * resume joining after a successful top-up.
     */
    public final void addCashIntent(int amount) {
        // Raising the flag makes onResume reload the contest list and cash after the user returns.
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent add = new Intent(this, AddCashActivity.class);
        add.putExtra("FROM_GA", "from joined league");
        add.putExtra("AMOUNT", amount);
        startActivityForResult(add, 5000);
    }

    /**
     * Closes and forgets the progress dialog. It is safe to call when none is showing, and each
     * network callback calls it.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Stores the league and its fee for the reply handler, then requests a join preview with
     * ticket checking enabled. The reply is routed in onNetworkCallCompleted under
     * "join_league_preview_v1".
     */
    public final void hitLeaguePreviewAPI(String _leagueId, String joiningAmount) {
        this.joiningAmount = joiningAmount;
        leagueId = _leagueId;
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean _oLeaguePreviewRequestBean = new LeaguePreviewRequestBean();
            _oLeaguePreviewRequestBean.option = "join_league_preview_v1";
            requestType = "join_league_preview_v1";
            _oLeaguePreviewRequestBean.fantasy_type = fantasyType;
            _oLeaguePreviewRequestBean.league_id = _leagueId;
            _oLeaguePreviewRequestBean.match_key = matchKey;
            _oLeaguePreviewRequestBean.check_ticket = 1;
            _oLeaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/match";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.sportsapp.example/baseball/match";

            }
            new ApiRequest(apiUrl, "post", this, this).execute(_oLeaguePreviewRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The views must exist before initVariables, which writes to them and starts the first fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_activity_joined_league);
        initViews();
        initVariables();
    }

    /**
     * Handles clicks from contest rows. The join and rejoin buttons start a preview, unless the
     * match is frozen; any other view on a row opens that contest's teams screen.
     */
    @Override
    public void leagueRecyclerViewListClicked(View _oView, UserLeague _oUserLeague, String from, String position) {
        switch (_oView.getId()) {
            case R.id.ll_join_sub:
            case R.id.tv_rejoin:
                // An active status of "4" blocks joining and shows the frozen-match message
                // instead.
                if (activeStatus != null && activeStatus.equals("4")) {
                    new DialogHelper().showErrorSnackbar(SportJoinedLeagueActivity.this, false, getResources().getString(R.string.freez_match_msg));
                } else {
                    ((BrareNoApplication) SportJoinedLeagueActivity.this.getApplicationContext()).setJoinedLeagueTeamCount(_oUserLeague.contest_players.self.size());
                    hitLeaguePreviewAPI(_oUserLeague.league_id, _oUserLeague.joining_amount);
                }
                break;

            default:
                // A contest with a total_joined of "0" has no teams to show, so the tap is
                // ignored.
                if (_oUserLeague.total_joined.equals("0")) {
                    // do nothing
                } else {

                    Intent _oIntent = null;
                    // The teams screen receives the user's own entries followed by the other
                    // entries, together with the paging token, so it can continue loading.
                    ArrayList<Self> _oUsers = new ArrayList<>();
                    _oUsers.addAll(_oUserLeague.contest_players.self);
                    _oUsers.addAll(_oUserLeague.contest_players.others);
                    nextPage = _oUserLeague.contest_players.next_page;
                    if (sportType.equals("5")) {
                        _oIntent = null;
                        _oIntent = new Intent(SportJoinedLeagueActivity.this, SportsJoinedLeagueTeamsActivity.class);
                    } else if (sportType.equals("6")) {
                        _oIntent = null;
                        _oIntent = new Intent(SportJoinedLeagueActivity.this, SportsJoinedLeagueTeamsActivity.class);
                    }
                    _oIntent.putExtra("sport_type", sportType);
                    _oIntent.putExtra("LEAGUE_ID", _oUserLeague.league_id);
                    // The PDF path is prefixed with the base path from the contest reply only when
                    // the league has a file name; otherwise null is passed on.
                    if (_oUserLeague.user_teams_pdf != null) {
                        _oIntent.putExtra("USER_TEAM_PDF", teamsPdfPath + _oUserLeague.user_teams_pdf);
                    } else {
                        _oIntent.putExtra("USER_TEAM_PDF", _oUserLeague.user_teams_pdf);
                    }
                    _oIntent.putExtra("ADMIN_STATUS", adminStatus);
                    _oIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    _oIntent.putExtra("MATCH_KEY", matchKey);
                    _oIntent.putExtra("FANTASY_TYPE", fantasyType);
                    _oIntent.putExtra("MATCH_STATUS", matchStatus);
                    _oIntent.putExtra("CLOSED", closedStatus);
                    _oIntent.putExtra("TOTAL_CASH", totalCashExtra);
                    _oIntent.putExtra("active_status", activeStatus);
                    _oIntent.putExtra("START_DATE_UNIX", startDateUnix);
                    _oIntent.putExtra("SERVER_TIME", serverTime);
                    _oIntent.putExtra("CLOSING_TIME", closingTime);
                    _oIntent.putExtra("TITLE", _oUserLeague.league_name);
                    _oIntent.putExtra("PLAYER_LIST", _oUsers);
                    _oIntent.putExtra("NEXT_PAGE", nextPage);
                    // The row position is passed out and comes back in the result, so
                    // onActivityResult can update that same row.
                    _oIntent.putExtra("POSITION", from);
                    _oIntent.putExtra("SELF_COUNT", _oUserLeague.contest_players.self.size());
                    _oIntent.putExtra("MATCH_INNINGS", matchInnings);
                    if (fantasyType.equals("1")) {
                        _oIntent.putExtra("USER_TEAMS", classicTeams);
                    }
                    // Request code 1001; whatever comes back is handled by the data branch of
                    // onActivityResult.
                    startActivityForResult(_oIntent, 1001);
                }
                break;

        }
    }


    /**
     * After a successful add-cash return, re-reads cash from the stored user info and resumes the
     * pending join. Any other result that carries data can replace the user's entries in one
     * league row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 5000) {
            try {
                Gson _oGson = new Gson();
                ThisUser _oLoggedInUserBean = _oGson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String _oUserTotalCash = _oLoggedInUserBean.total_cash;
                if (_oUserTotalCash != null) {
                    totalCash = _oUserTotalCash;
                }
            } catch (Exception _oE) {
                _oE.printStackTrace();
            }
            // Reuses the last preview reply, so the confirmation screen gets the same team ids and
            // ticket as before the top-up.
            startConfirmationActivity(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
        } else if (data != null) {
            // POSITION is parsed as an integer; without it, poss stays -1 and nothing is updated.
            String _oPosition = data.getStringExtra("POSITION");
            int poss = -1;
            if (_oPosition != null) {
                poss = Integer.valueOf(_oPosition);
            }
            ArrayList<Self> itemList = (ArrayList<Self>) data.getSerializableExtra("PLAYER_LIST");
            if (itemList != null && poss != -1) {
                if (fantasyType.equals("1")) {
                    // The index is checked against the current list size, because the list may
                    // have been reloaded while the teams screen was open.
                    if (poss < userLeagues.size()) {
                        userLeagues.get(poss).contest_players.self.clear();
                        userLeagues.get(poss).contest_players.self.addAll(itemList);
                        leagueAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    /**
     * The toolbar home button behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When one of the outgoing screens raised the flag, this method reloads the cash from the
     * stored user info and then the contest list, and it clears the flag so the reload happens
     * once per return.
     */
    @Override
    public void onResume() {
        if (AppPreference.INSTANCE.getPrivateLeagueCreated()) {
            try {
                Gson _oGson = new Gson();
                // Parsing errors of the stored user info are ignored here, and the list is still
                // reloaded.
                ThisUser _oLoggedInUserBean = _oGson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String _oUserTotalCash = _oLoggedInUserBean.total_cash;
                if (_oUserTotalCash != null) {
                    totalCash = _oUserTotalCash;
                }
            } catch (Exception _oE) {
            }
            AppPreference.INSTANCE.setPrivateLeagueCreated(false);
            fetchContests(matchKey);
        }
        super.onResume();
    }
}
