/*
 * Shows a user's classic football fantasy teams for one match, or a prompt to create the first
 * one, and sends taps on to team creation, editing, cloning, previews and full scorecards. Launch
 * extras fill the match fields in initVariables. From the match status, the closed flag and the
 * team count against the preference maximum, it then picks which of the team list, the
 * create-first-team panel, the completed message and the bottom buttons are visible. The header
 * counts down to the match start and asks the server for fresh close info near the end. Network
 * replies come back through the INetworkEvent callbacks and are told apart by the stored request
 * URL and the pendingRequest tag.
 */
package com.brareno.Football.FootballActivities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.SportsPlaying22ResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.football.adapters.TeamsAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * The activity itself takes view clicks, adapter row clicks and network events, so all three paths
 * share the public fields below.
 */
public class FootballCreateFirstTeamActivity extends BaseActivity implements
        RecyclerViewClickListener, INetworkEvent {

    public LinearLayout bottomLayout, createFirstTeamLayout;
    public RecyclerView teamRecyclerView;
    public TextView remainingTimeView, matchShortNameView, createNewTeamButton, fullFantasyButton,
            matchCompletedMsg, createTeamMsg;
    /**
     * closed holds "1" once the league takes no more teams; updateCloseCountdown and the
     * close-info error path set it, and the layout and row-click code read it. pendingRequest tags
     * an outstanding close-info call, and requestUrl keeps the last playing-list URL for matching
     * its reply.
     */
    public String fromSource, seasonKey, matchKey, matchShortName, fantasyType, selectedTab = "", createTeamTitle,
            pendingRequest = "", entryAmount, totalCash, extraSeasonKey, matchKeyArg,
            leagueId, matchStatus, closed, requestUrl = "", bonusApplicable;
    /**
     * userTeams is only forwarded to the create screen; classicTeamList comes from the launch
     * intent, and teamList is the adapter's backing list, refilled in place so the adapter keeps
     * the same reference.
     */
    public ArrayList<UserTeamKF> userTeams, teamList, classicTeamList;
    public TeamsAdapter teamAdapter;
    public CountDownTimer closingTimer;
    /**
     * startDateUnix and the application's serverTimeStamp are in seconds, since the countdown
     * multiplies their difference by 1000; closingTime and serverTime are only forwarded to other
     * screens.
     */
    public long closingTime, startDateUnix, serverTime;
    /**
     * Filled from the playing-list reply; this class only appends to it.
     */
    public ArrayList<Playing22> playingPlayers;
    public ArrayList<MatchInning> matchInnings;
    /**
     * "1" allows one retry of a failed close-info call; the error path clears it and nothing here
     * sets it back, so any later failure closes the league at once.
     */
    public String retryFlag = "1";

    /**
     * Views must be looked up before initVariables, which writes to them and attaches the adapter
     * to teamRecyclerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_create_first_team);
        initViews();
        initVariables();
    }

    /**
     * The lists are created here so they exist before initVariables; classicTeamList may then be
     * replaced by a launch extra, which is why it is null-checked later. The create-first-team
     * panel starts hidden until initVariables decides whether to show it.
     */
    @Override
    public void initViews() {
        playingPlayers = new ArrayList<>();
        classicTeamList = new ArrayList<>();
        teamList = new ArrayList<>();
        createFirstTeamLayout = findViewById(R.id.ll_create_first_team);
        createFirstTeamLayout.setVisibility(View.GONE);
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        teamRecyclerView = findViewById(R.id.rv_team);
        LinearLayout llParent = findViewById(R.id.ll_parent);
        findViewById(R.id.btn_create_team).setOnClickListener(this);
        createNewTeamButton = findViewById(R.id.btn_create_new_team);
        createNewTeamButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        fullFantasyButton = findViewById(R.id.btn_full_fantacy);
        fullFantasyButton.setOnClickListener(this);
        matchCompletedMsg = findViewById(R.id.tv_match_completed_msg);
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        createTeamMsg = findViewById(R.id.tv_create_team_msg);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Builds a GET URL from the stored user id and matchKeyArg and keeps it in requestUrl, because
     * onNetworkCallCompleted recognises this reply by comparing against that string. The request
     * bean is sent empty. Without a connection only a generic error dialog is shown and no request
     * goes out.
     */
    public final void fetchMatchIsPlaying() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestUrl = "https://fbapi.example/football/match?option=get_match_is_playing" + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&match_key=" + matchKeyArg;
            new ApiRequest(requestUrl, "get", FootballCreateFirstTeamActivity.this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Reads the launch extras, starts the playing-list request, attaches the adapter, writes the
     * header and then lays out the list and buttons; the layout steps read matchStatus, closed and
     * fantasyType filled in above.
     */
    @Override
    public void initVariables() {

        if (getIntent() != null) {
            fromSource = getIntent().getStringExtra("FROM");
            closingTime = getIntent().getLongExtra("CLOSING_TIME", 0);
            extraSeasonKey = getIntent().getStringExtra("SEASON_KEY");
            matchKeyArg = getIntent().getStringExtra("MATCH_KEY");
            // Placed after matchKeyArg is read, because the request URL embeds it.
            fetchMatchIsPlaying();
            entryAmount = getIntent().getStringExtra("AMOUNT");
            userTeams = (ArrayList<UserTeamKF>) getIntent().getSerializableExtra("USER_TEAM");
            bonusApplicable = getIntent().getStringExtra("BONUS_APPLICABLE");
            leagueId = getIntent().getStringExtra("LEAGUE_ID");
            serverTime = getIntent().getLongExtra("SERVER_TIME", 0);
            startDateUnix = getIntent().getLongExtra("START_DATE_UNIX", 0);
            matchStatus = getIntent().getStringExtra("MATCH_STATUS");
            closed = getIntent().getStringExtra("CLOSED");
            totalCash = getIntent().getStringExtra("TOTAL_CASH");
            // A missing or empty cash extra becomes "0" so later screens receive a number string.
            if ((totalCash == null) || (totalCash.equals(""))) {
                totalCash = "0";
            }
            matchShortName = getIntent().getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText("" + matchShortName);
            classicTeamList = (ArrayList<UserTeamKF>) getIntent().getSerializableExtra("USER_CLASSIC_TEAM_LIST");
            fantasyType = getIntent().getStringExtra("WHICH_LEAGUE_SELECTED");
            seasonKey = getIntent().getStringExtra("SEASON_KEY");
            matchKey = getIntent().getStringExtra("MATCH_KEY");
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamRecyclerView.setLayoutManager(layoutManager);
        teamAdapter = new TeamsAdapter(FootballCreateFirstTeamActivity.this, teamList, matchStatus, closed);
        teamRecyclerView.setAdapter(teamAdapter);
        String createClassic = getResources().getString(R.string.create11_team);
        int maxTeamclassic = AppPreference.INSTANCE.getFootballMaxTeamClassic();
        createTeamTitle = String.format(createClassic, maxTeamclassic);

        createTeamMsg.setText(createTeamTitle);
        // For joined leagues the header first shows completed, live or league closed from the
        // launch status and only counts down for an open upcoming match; every other source goes
        // straight to the countdown.
        if (fromSource.equals("JOINED_LEAGUE")) {

            matchInnings = (ArrayList<MatchInning>) getIntent().getSerializableExtra("MATCH_INNINGS");

            if (matchInnings != null) {
                int sizeList = matchInnings.size();
            }

            if (matchStatus.equals("completed")) {
                remainingTimeView.setText(getResources().getString(R.string.completed));
            } else if (matchStatus.equals("started")) {
                remainingTimeView.setText(getResources().getString(R.string.live));
            } else {
                if (closed.equals("1")) {
                    remainingTimeView.setText(getResources().getString(R.string.league_closed));
                } else {
                    updateCloseCountdown();
                }
            }
        } else {
            updateCloseCountdown();
        }

        // Only fantasy type "1" sets up the list and buttons; any other value keeps the layout
        // from initViews, with the create-first-team panel hidden.
        if (fantasyType.equals("1")) {

            int max_team_classic = AppPreference.INSTANCE.getFootballMaxTeamClassic();
            String format = getResources().getString(R.string.create11_team);
            createTeamTitle = String.format(format, max_team_classic);

            setSelectedTab("CLASSIC");
            if (classicTeamList != null && classicTeamList.size() > 0) {
                // At or above the maximum no more teams can be made. With a maximum of 10 and 10
                // saved teams, a closed league swaps the create button for the full-fantasy
                // button, while an open league hides the whole bottom bar.
                if (classicTeamList.size() >= AppPreference.INSTANCE.getFootballMaxTeamClassic()) {
                    if (closed != null && closed.equals("1")) {
                        createNewTeamButton.setVisibility(View.GONE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Below the maximum, a started or completed match, or a closed league, shows
                    // the full-fantasy button in place of create-new; only an open upcoming match
                    // offers create-new.
                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        createNewTeamButton.setVisibility(View.GONE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                    } else {
                        if ((closed != null) && (closed.equals("1"))) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createNewTeamButton.setVisibility(View.GONE);
                            fullFantasyButton.setVisibility(View.VISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createNewTeamButton.setVisibility(View.VISIBLE);
                            fullFantasyButton.setVisibility(View.GONE);
                        }
                    }

                }
                teamRecyclerView.setVisibility(View.VISIBLE);
                createFirstTeamLayout.setVisibility(View.GONE);
                // Copied into the adapter's own list rather than replacing the field, so the
                // adapter built above shows these teams.
                teamList.clear();
                teamList.addAll(classicTeamList);
            } else {
                // No saved teams: the list and bottom bar are hidden, and a started, completed or
                // closed match shows the completed message in place of the create-first-team
                // panel.
                teamList.clear();
                teamRecyclerView.setVisibility(View.GONE);
                if ((matchStatus.equals("completed") || (matchStatus.equals("started")))) {
                    createFirstTeamLayout.setVisibility(View.GONE);
                    matchCompletedMsg.setVisibility(View.VISIBLE);
                } else {
                    if (closed != null && closed.equals("1")) {
                        createFirstTeamLayout.setVisibility(View.GONE);
                        matchCompletedMsg.setVisibility(View.VISIBLE);
                    } else {
                        createFirstTeamLayout.setVisibility(View.VISIBLE);
                        matchCompletedMsg.setVisibility(View.GONE);
                    }

                }
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the tab both in this screen and in the shared preferences, so other screens can read
     * the choice.
     */
    public final void setSelectedTab(String tabName) {
        selectedTab = tabName;
        AppPreference.INSTANCE.setLeagueSelectedTab(tabName);
    }

    /**
     * 5012 comes from create and edit, 5013 from clone and 5014 from the team preview; an OK
     * result from any of them closes this screen as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5012 || requestCode == 5013) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 5014) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * BaseActivity's handler runs first, then the ids here; FootballCreateTeamActivity launches
     * use code 5012 so an OK result closes this screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_create_team:
                Intent createTeamAct = new Intent(this, FootballCreateTeamActivity.class);
                createTeamAct.putExtra("SEASON_KEY", extraSeasonKey);
                createTeamAct.putExtra("MATCH_KEY", matchKeyArg);
                createTeamAct.putExtra("MATCH_SHORT_NAME", matchShortName);
                createTeamAct.putExtra("FANTASY_TYPE", fantasyType);
                createTeamAct.putExtra("AMOUNT", entryAmount);
                createTeamAct.putExtra("LEAGUE_ID", leagueId);
                createTeamAct.putExtra("BONUS_APPLICABLE", bonusApplicable);
                createTeamAct.putExtra("USER_TEAM", userTeams);
                // The first-team button tags the launch as CREATE_FIRST_TEAM, while the create-new
                // button below forwards this screen's own source.
                createTeamAct.putExtra("FROM", "CREATE_FIRST_TEAM");
                createTeamAct.putExtra("click from", "FootballCreateFirstTeamActivity Button Create Team");
                createTeamAct.putExtra("FROM_ACTIVITY", fromSource);
                startActivityForResult(createTeamAct, 5012);
                break;

            case R.id.btn_create_new_team:
                Intent createNewTeamAct = new Intent(FootballCreateFirstTeamActivity.this, FootballCreateTeamActivity.class);
                createNewTeamAct.putExtra("SEASON_KEY", extraSeasonKey);
                createNewTeamAct.putExtra("MATCH_KEY", matchKeyArg);
                createNewTeamAct.putExtra("MATCH_SHORT_NAME", matchShortName);
                createNewTeamAct.putExtra("FANTASY_TYPE", fantasyType);
                createNewTeamAct.putExtra("AMOUNT", entryAmount);
                createNewTeamAct.putExtra("LEAGUE_ID", leagueId);
                createNewTeamAct.putExtra("BONUS_APPLICABLE", bonusApplicable);
                createNewTeamAct.putExtra("USER_TEAM", userTeams);
                createNewTeamAct.putExtra("FROM_ACTIVITY", fromSource);
                createNewTeamAct.putExtra("FROM", fromSource);
                createNewTeamAct.putExtra("click from", "FootballCreateFirstTeamActivity Button Create New Team");
                startActivityForResult(createNewTeamAct, 5012);
                break;

            case R.id.btn_full_fantacy:
                // Opened with plain startActivity, so returning from the scorecard never finishes
                // this screen.
                Intent fullFantasyAct = new Intent(this, FootballScoreActivity.class);
                fullFantasyAct.putExtra("FROM", "SCORE_ACT");
                fullFantasyAct.putExtra("MATCH_SHORT_NAME", matchShortName);
                fullFantasyAct.putExtra("MATCH_KEY", matchKeyArg);
                fullFantasyAct.putExtra("FANTASY_TYPE", fantasyType);
                fullFantasyAct.putExtra("MATCH_STATUS", matchStatus);
                fullFantasyAct.putExtra("CLOSED", closed);
                fullFantasyAct.putExtra("START_DATE_UNIX", startDateUnix);
                fullFantasyAct.putExtra("MATCH_INNINGS", matchInnings);
                fullFantasyAct.putExtra("CLOSING_TIME", closingTime);
                startActivity(fullFantasyAct);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.ll_live_match:
                Intent intent = new Intent(FootballCreateFirstTeamActivity.this, ScoreLiveActivity.class);
                intent.putExtra("MATCH_KEY", matchKeyArg);
                startActivity(intent);
                break;
            case R.id.tv_wallet:
                final Intent inten = new Intent(this, WalletActivity.class);
                inten.putExtra("FROM_GA", "from header");
                startActivity(inten);
                break;
        }
    }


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
     * position indexes teamList, the list the adapter shows.
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String status, MatchPlayers matchPlayers) {

        int viewId = v.getId();

        switch (viewId) {
            case R.id.card:
            case R.id.ll_preview:
            case R.id.rl_match_completed:
                // Once the match has started or completed, or the league is closed, a tapped team
                // opens the read-only score preview without a result. Otherwise it opens the team
                // preview with code 5014, whose OK result closes this screen.
                if (matchStatus.equals("completed") || matchStatus.equals("started") || closed.equals("1")) {
                    Intent intent = new Intent(this, FootballScorePreviewActivity.class);
                    intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                    intent.putExtra("FROM_ACTIVITY", fromSource);
                    intent.putExtra("PLAYER_LIST", teamList.get(position).getPlayersList());
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamList.get(position).getTeam_number());
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("CLOSED", closed);
                    intent.putExtra("MATCH_STATUS", matchStatus);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("MATCH_INNINGS", matchInnings);
                    intent.putExtra("CLOSING_TIME", closingTime);
                    intent.putExtra("is_my_team", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, FootballTeamPreviewActivity.class);
                    intent.putExtra("FROM", "PREVIEW");
                    intent.putExtra("FROM_ACTIVITY", fromSource);
                    intent.putExtra("PLAYER_LIST", teamList.get(position).getPlayersList());
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teamList.get(position).getTeam_number());
                    intent.putExtra("SERVER_TIME", serverTime);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    startActivityForResult(intent, 5014);
                }
                break;
            // Editing passes the team's number so the create screen updates that team; cloning
            // passes an empty number instead.
            case R.id.ll_edit:
                Intent createAct = new Intent(this, FootballCreateTeamActivity.class);
                createAct.putExtra("FROM", "EDIT");
                createAct.putExtra("FROM_ACTIVITY", fromSource);
                createAct.putExtra("PLAYER_LIST", teamList.get(position).getPlayersList());
                createAct.putExtra("SEASON_KEY", seasonKey);
                createAct.putExtra("MATCH_KEY", matchKey);
                createAct.putExtra("MATCH_SHORT_NAME", matchShortName);
                createAct.putExtra("FANTASY_TYPE", fantasyType);
                createAct.putExtra("TEAM_NUMBER", teamList.get(position).getTeam_number());
                startActivityForResult(createAct, 5012);
                break;
            case R.id.ll_clone:
                // Cloning is only handled for fantasy type "1"; other types ignore the tap. The
                // limit uses classicTeamList, so with a maximum of 10 and 10 saved teams a
                // snackbar appears instead of the clone screen.
                if (fantasyType.equals("1")) {
                    if (classicTeamList.size() >= AppPreference.INSTANCE.getFootballMaxTeamClassic()) {
                        new DialogHelper().showErrorSnackbar(FootballCreateFirstTeamActivity.this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        openCloneTeam(position);
                    }

                }
                break;
        }
    }

    /**
     * Sends the chosen team's players with an empty TEAM_NUMBER and request code 5013, so the
     * create screen starts a new team from a copy of them.
     */
    public final void openCloneTeam(int position) {

        Intent createAct = new Intent(this, FootballCreateTeamActivity.class);
        createAct.putExtra("FROM", "CLONE");
        createAct.putExtra("FROM_ACTIVITY", fromSource);
        createAct.putExtra("PLAYER_LIST", teamList.get(position).getPlayersList());
        createAct.putExtra("SEASON_KEY", seasonKey);
        createAct.putExtra("MATCH_KEY", matchKey);
        createAct.putExtra("MATCH_SHORT_NAME", matchShortName);
        createAct.putExtra("FANTASY_TYPE", fantasyType);
        createAct.putExtra("click from", "FootballCreateFirstTeamActivity Clone Team Button");
        createAct.putExtra("TEAM_NUMBER", "");
        startActivityForResult(createAct, 5013);

    }

    @Override
    public void onNetworkCallInitiated(String callSource) {

    }

    /**
     * The first argument is matched against the stored playing-list URL, and the second is parsed
     * as JSON. Any exception is caught and printed, so a bad reply leaves the screen as it was.
     */
    @Override
    public void onNetworkCallCompleted(String response, String callSource) {
        AppUtils.logDebug("Network_success", response + " " + callSource);

        try {
            if (response.equals(requestUrl)) {
                SportsPlaying22ResponseBean sportsPlayingResponse = SportsPlaying22ResponseBean.fromJson(callSource);
                if (sportsPlayingResponse != null) {
                    if (sportsPlayingResponse.response != null) {

                        // Players are only appended, so a reply with no players changes nothing.
                        if ((sportsPlayingResponse.response.players != null) && (sportsPlayingResponse.response.players.size() > 0)) {
                            playingPlayers.addAll(sportsPlayingResponse.response.players);
                            teamAdapter.notifyDataSetChanged();
                        }
                    }

                }
            } else if (pendingRequest.equals("match_close_info")) {
                // Reached when the reply is not the playing-list URL but a close-info call is
                // tagged; the tag stays set after a successful reply.
                MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(callSource);
                if (matchCloseInfoResponseBean != null) {
                    // A missing or malformed start_date_unix or server_timestamp is handled as a
                    // failed close-info request: the old timer stops and the error path retries
                    // once, then marks the league closed.
                    long newStartDateUnix;
                    long newServerTimeStamp;
                    try {
                        newStartDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                        newServerTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                    } catch (NullPointerException | NumberFormatException e) {
                        if (closingTimer != null) {
                            closingTimer.cancel();
                            closingTimer = null;
                        }
                        onNetworkCallError(response, callSource);
                        return;
                    }
                    // Fields change only after both values parse. The old timer is cancelled
                    // before updateCloseCountdown builds a new one, otherwise two timers would
                    // both write the header and each fire its own close-info requests.
                    startDateUnix = newStartDateUnix;
                    // serverTimeStamp lives on the application object, so the updated value is
                    // also what every later countdown measures against.
                    BrareNoApplication brareNoApplication = (BrareNoApplication) getApplication();
                    brareNoApplication.serverTimeStamp = newServerTimeStamp;
                    if (closingTimer != null) {
                        closingTimer.cancel();
                        closingTimer = null;
                    }
                    updateCloseCountdown();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String response, String callSource) {
        if (pendingRequest.equals("match_close_info")) {
            pendingRequest = "";
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchCloseInfo();
            } else {
                // Matches the closed state updateCloseCountdown sets when the start time has
                // passed: bottom bar hidden, flag set and header changed.
                bottomLayout.setVisibility(View.GONE);
                closed = "1";
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
                teamAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cancelling stops later ticks from writing to views or firing close-info requests after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        if (closingTimer != null) {
            closingTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Posts the option name, match key and user id. The tag is set before sending so the callbacks
     * can recognise the reply or failure. Without a connection only a dialog is shown and the tag
     * is left unchanged.
     */
    public final void fetchMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean leaguePreviewRequestBean = new LeaguePreviewRequestBean();
            leaguePreviewRequestBean.option = "match_close_info";
            pendingRequest = "match_close_info";
            leaguePreviewRequestBean.match_key = matchKeyArg;
            leaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://fbapi.example/football/match", "post", FootballCreateFirstTeamActivity.this, this).execute(leaguePreviewRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Works in seconds. With startDateUnix 1,000,600 and serverTimeStamp 1,000,000 the remainder
     * is 600, giving a 600,000 ms timer that ticks each second, if AppUtils.isLessThanSixHours
     * accepts it.
     */
    public final void updateCloseCountdown() {
        remainingTimeView.setVisibility(View.VISIBLE);
        long remainingTime = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        // A start time at or before the server time closes the league at once, with no timer.
        if (remainingTime <= 0) {
            bottomLayout.setVisibility(View.GONE);
            closed = "1";
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
            teamAdapter.notifyDataSetChanged();
        } else if (AppUtils.isLessThanSixHours(remainingTime)) {
            closingTimer = new CountDownTimer(remainingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // re-check the closing info with the server shortly before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        fetchMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    fetchMatchCloseInfo();
                }
            }.start();
        } else {
            // DateUtils.isToday takes milliseconds, hence the factor of 1000, while the AppUtils
            // helpers get the raw seconds.
            if (DateUtils.isToday(startDateUnix * 1000)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, remainingTime));
            }
        }
    }
}
