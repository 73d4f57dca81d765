/*
 * Shows the signed-in user's kabaddi fantasy teams for one match and lets them create, edit, clone
 * or preview a team, under a header with the time to start or the match state. initViews binds the
 * views, then initVariables reads the launch extras and calls fetchUserTeams. That reply reaches
 * onNetworkCallCompleted, which fills playing22List and passes the teams to onTeamsReceived,
 * updateTeamList and updateButtonVisibility. showRemainingTime works from startDateUnix and the
 * application's server timestamp, and inside the countdown window it runs a timer that reloads
 * match details through fetchMatch. That reload either restarts the timer or, after one retry,
 * marks the league closed, while child screens report back through onActivityResult by request
 * code.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.UserTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.RequestBean.UserTeamRequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.league.adapter.TeamListAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Handles its own view clicks, row actions from TeamListAdapter, and the start, success and error
 * callbacks of ApiRequest.
 */
public class KabaddiCreateFirstTeamActivity extends BaseActivity implements RecyclerViewClickListener, INetworkEvent {

    /**
     * Read from the MATCH_KEY extra; matchKeyId holds the same value and is the one used for the
     * match-details URL, the adapter and the scorecard.
     */
    public String matchKey;
    /**
     * "1" means the league is closed and any other value means open. This screen sets it to "1"
     * itself when the countdown reaches zero or a match reload fails twice.
     */
    public String closed;
    /**
     * Compared against "completed", "started" and "notstarted" to pick the header text, the bottom
     * bar and which preview screen a row opens.
     */
    public String matchStatus;
    public String seasonKey;
    public String amount;
    public String bonusApplicable;
    public String leagueId;
    public String fromActivity;
    public long closingTime;
    /**
     * Match start in epoch seconds. showRemainingTime subtracts the server timestamp in seconds
     * and multiplies by 1000 wherever milliseconds are needed. A successful match reload replaces
     * it.
     */
    public long startDateUnix;
    /**
     * Only forwarded to the team preview; the countdown uses the application's serverTimeStamp
     * instead.
     */
    public long serverTime;

    public RelativeLayout createFirstTeamLayout;
    public RecyclerView teamRecyclerView;
    public TeamListAdapter adapter;
    public String createTeamMessage, fantasyType;
    public String matchShortName;
    public Dialog progressDialog;
    public TextView remainingTimeText, createNewTeamButton, matchShortNameText, fullFantasyButton;
    public LinearLayout bottomLayout;

    /**
     * Each reload cancels and nulls the running timer before showRemainingTime creates a new one,
     * so ticks from two timers never overlap.
     */
    public CountDownTimer countDownTimer;
    public TextView teamCountText;
    public Button createTeamButton;

    public ArrayList<MatchInning> matchInnings;
    /**
     * The same list instance is handed to the adapter, so its contents are changed with clear and
     * addAll and then notifyDataSetChanged is called.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Classic teams only (fantasy_type "1"). Row positions from the adapter index into this list,
     * and it stays null until a reply with at least one team arrives.
     */
    public ArrayList<UserTeam> filteredTeams;

    public String leagueSeasonKey;

    public LiveScoreBean liveScoreBean;

    public boolean teamsLoaded;
    /**
     * "1" allows one retry of a failed match reload; the first retry sets it to "".
     */
    public String retryFlag = "1";
    /**
     * Holds the last match-details URL so the network callbacks can tell that reply apart from the
     * teams reply. It stays empty until fetchMatch runs.
     */
    public String requestUrl = "";
    public String matchKeyId;
    public String totalCash;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kabaddi_activity_create_first_team);
        // initViews must run first because initVariables writes into matchShortNameText,
        // teamRecyclerView and remainingTimeText.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {

        Intent intent = getIntent();
        if (intent != null) {
            matchKey = intent.getStringExtra("MATCH_KEY");
            matchKeyId = matchKey;
            closed = intent.getStringExtra("CLOSED");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            fromActivity = intent.getStringExtra("FROM");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            leagueSeasonKey = intent.getStringExtra("SEASON_KEY");
            amount = intent.getStringExtra("AMOUNT");
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            leagueId = intent.getStringExtra("LEAGUE_ID");

            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            totalCash = intent.getStringExtra("TOTAL_CASH");
            // A missing or empty cash extra becomes "0", so preview screens always receive a
            // value.
            if(totalCash == null || totalCash.equals("")){
                totalCash = "0";
            }
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");

            liveScoreBean = (LiveScoreBean) intent.getSerializableExtra("LIVE_SCORE_BEAN");

            matchShortNameText.setText(String.format("%s", matchShortName));
            fantasyType = intent.getStringExtra("WHICH_LEAGUE_SELECTED");
            seasonKey = intent.getStringExtra("SEASON_KEY");

            // Fills the classic team limit from preferences into the string resource shown when
            // the user has no teams.
            createTeamMessage =  String.format(getResources().getString(R.string.create11_team), AppPreference.INSTANCE.getMaxTeamClassic());

            userTeams = new ArrayList<>();
            // The adapter keeps the userTeams and playing22List instances, and both are filled in
            // place later when the teams reply arrives.
            adapter = new TeamListAdapter(KabaddiCreateFirstTeamActivity.this, userTeams, matchStatus, closed, "1", matchKeyId, playing22List);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            teamRecyclerView.setLayoutManager(mLayoutManager);
            teamRecyclerView.setAdapter(adapter);


            // The request is asynchronous; the list and bottom bar are set only when
            // onNetworkCallCompleted handles the reply.
            fetchUserTeams();
        }

        setFantasyMode("CLASSIC");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);


        // Coming from joined leagues, the match state wins: completed, then started, then closed,
        // and only an open upcoming match gets a countdown. Any other origin goes straight to
        // showRemainingTime, which can still mark the league closed. fromActivity, matchStatus and
        // closed must be non-null here.
        if (fromActivity.equalsIgnoreCase("JOINED_LEAGUE")) {
            if (matchStatus.equals("completed")) {
                remainingTimeText.setText(getResources().getString(R.string.completed));
            } else if (matchStatus.equals("started")) {
                remainingTimeText.setText(getResources().getString(R.string.live));
            } else if (closed.equals("1")) {
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            } else {
                showRemainingTime();
            }
        }else {
            showRemainingTime();
        }

    }

    @Override
    public void initViews() {
        // Binds views and registers this activity as the click listener for create-new-team, full
        // fantasy, back and create-team.
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        createNewTeamButton = findViewById(R.id.btn_create_new_team);
        createNewTeamButton.setOnClickListener(this);
        bottomLayout =findViewById(R.id.ll_bottom);
        fullFantasyButton = findViewById(R.id.btn_full_fantacy);
        fullFantasyButton.setOnClickListener(this);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        findViewById(R.id.ll_back).setOnClickListener(this);

        teamRecyclerView = findViewById(R.id.team_recycle_view);
        createFirstTeamLayout = findViewById(R.id.ll_create_first_team);
        teamCountText = findViewById(R.id.tv_team_first_count);
        createTeamButton = findViewById(R.id.btn_create_team);
        createTeamButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View button) {
        // The base class handles the click first, then the switch handles this screen's own view
        // ids.
        super.onClick(button);

        Intent intent;
        switch (button.getId()) {
            case R.id.btn_create_new_team:
                // Passes the current userTeams so the create screen knows the existing teams;
                // request 5012 refetches the list when it returns RESULT_OK.
                intent = new Intent(this, KabaddiCreateTeamActivity.class);
                intent.putExtra("SEASON_KEY", leagueSeasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("AMOUNT", amount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("FROM_ACTIVITY", fromActivity);
                intent.putExtra("FROM", fromActivity);
                startActivityForResult(intent, 5012);
                break;
            case R.id.ll_score_parent:
                // Opens the scorecard with the live score bean received at launch, which may be
                // null if that extra was absent.
                intent = new Intent(this, KabaddiScoreCardActivity.class);
                intent.putExtra("MATCH_KEY", matchKeyId);
                intent.putExtra("LIVE_SCORE_BEAN", liveScoreBean);
                startActivity(intent);
                break;

            case R.id.ll_back:
                this.onBackPressed();
                break;
            case R.id.btn_full_fantacy:
                // The score screen gets the match state and times so it can show the full fantasy
                // view.
                intent = new Intent(this, KabaddiScoreActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closed);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);

                startActivity(intent);
                break;

            case R.id.tv_wallet:
                intent = new Intent(this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String action, MatchPlayers matchPlayers) {

        Intent intent;
        switch (v.getId()) {
            case R.id.card:
            case R.id.ll_preview:
            case R.id.rl_match_completed:

                // Once the match is completed or started, or the league is closed, a row opens the
                // read-only score preview. Otherwise it opens the editable team preview with the
                // playing list.
                if (matchStatus.equals("completed") || matchStatus.equals("started") || closed.equals("1")) {
                    intent = new Intent(this, KabaddiScorePreviewActivity.class);
                    intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                    intent.putExtra("FROM_ACTIVITY", fromActivity);
                    intent.putExtra("PLAYER_LIST", filteredTeams.get(position).getPlayers());
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", filteredTeams.get(position).getTeam_number());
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
                    intent = new Intent(this, KabaddiTeamPreviewActivity.class);
                    intent.putExtra("FROM", "PREVIEW");
                    intent.putExtra("FROM_ACTIVITY", fromActivity);
                    intent.putExtra("PLAYER_LIST", filteredTeams.get(position).getPlayers());
                    intent.putExtra("PLAYING_22_LIST", playing22List);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    // A fantasy type starting with "-" is passed on as a child match.
                    if(fantasyType.startsWith("-")){
                        intent.putExtra("is_child_match", true);
                    }else {
                        intent.putExtra("is_child_match",false);
                    }
                    intent.putExtra("TEAM_NUMBER", filteredTeams.get(position).getTeam_number());
                    intent.putExtra("SERVER_TIME", serverTime);
                    intent.putExtra("START_DATE_UNIX",  startDateUnix);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    // Request 5014: if the preview returns RESULT_OK, onActivityResult closes this
                    // screen as well.
                    startActivityForResult(intent, 5014);
                }

                break;

            case R.id.ll_clone:
                // Cloning is refused once the classic team count reaches the limit from
                // preferences. For example, with a limit of 11 and 11 teams, the error snackbar is
                // shown.
                if (filteredTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                    new DialogHelper().showErrorSnackbar(KabaddiCreateFirstTeamActivity.this, false, getResources().getString(R.string.you_have_max_teams));
                } else {
                    cloneTeam(position);
                }
                break;

            case R.id.ll_edit:

                // Edit passes the chosen team's number and players; request 5012 refetches the
                // list on success.
                intent = new Intent(this, KabaddiCreateTeamActivity.class);
                intent.putExtra("FROM", "EDIT");
                intent.putExtra("FROM_ACTIVITY", fromActivity);
                intent.putExtra("PLAYER_LIST", filteredTeams.get(position).getPlayers());
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("TEAM_NUMBER", filteredTeams.get(position).getTeam_number());
                startActivityForResult(intent, 5012);
                break;
        }

    }

    /**
     * Sends the chosen team's players with an empty team number, so the create screen receives no
     * existing team number. Request 5013 refetches the list on success.
     */
    public final void cloneTeam(int position) {
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("FROM", "CLONE");
        intent.putExtra("FROM_ACTIVITY",  fromActivity);
        intent.putExtra("PLAYER_LIST", filteredTeams.get(position).getPlayers());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("TEAM_NUMBER", "");
        startActivityForResult(intent, 5013);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5012: create or edit team, 5013: clone team, 5014: team preview
        if (requestCode == 5012 || requestCode == 5013) {
            // Only a successful result refetches; a cancelled create, edit or clone leaves the
            // list as it is.
            if(resultCode == RESULT_OK){
                fetchUserTeams();
            }
        }else if(requestCode == 5014){
            if(resultCode == RESULT_OK){
                finish();
            }
        }
    }

    /**
     * Cleared and refilled on every successful teams reply; the adapter and the team preview share
     * this instance.
     */
    public ArrayList<Playing22> playing22List = new ArrayList<>();

    /**
     * Sends fantasy type 1 and a match_closed flag that is "1" only when closed is "1", otherwise
     * "0". The user id is parsed as an int from preferences. When offline, a generic error dialog
     * is shown and no request is sent.
     */
    public final void fetchUserTeams() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            UserTeamRequestBean userTeamRequestBean = new UserTeamRequestBean();
            userTeamRequestBean.match_key = matchKey;
            userTeamRequestBean.fantasy_type = 1;
            if (closed.equals("1")) {
                userTeamRequestBean.match_closed = closed;
            } else {
                userTeamRequestBean.match_closed = "0";
            }
            userTeamRequestBean.user_id = Integer.parseInt(AppPreference.INSTANCE.getUserID());

            new ApiRequest("https://kbapi2.fantasyleague.example/kabaddi/matches/teams", "post", this, this).execute(userTeamRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(KabaddiCreateFirstTeamActivity.this);
        }

    }

    /**
     * userTeams is appended to here, but updateTeamList then clears it and refills it from
     * filteredTeams, so the adapter ends up with classic teams only. On an empty reply
     * filteredTeams is not rebuilt; on a first load it stays null, which the next two calls treat
     * as having no teams.
     */
    public final void onTeamsReceived(ArrayList<UserTeam> teamList) {
        if (teamList.size() > 0) {
            userTeams.addAll(teamList);
            filteredTeams = new ArrayList<UserTeam>();
            filteredTeams.addAll(teamList);
            // keep only classic teams
            CollectionUtils.filter(filteredTeams, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    // Example: teams with types "1", "2" and "1" leave two entries in
                    // filteredTeams.
                    if (((UserTeam) object).fantasy_type.equals("1")) {
                        return true;
                    }
                    return false;
                }
            });
        }

        updateTeamList(filteredTeams);
        updateButtonVisibility();


    }

    /**
     * At the team limit, the bar shows only full fantasy when closed and is hidden when open.
     * Below the limit, a match that has not started shows create-new when open and hides the bar
     * when closed. A started or completed match shows full fantasy. With no teams, the bar is
     * hidden.
     */
    public final void updateButtonVisibility() {

        if (filteredTeams != null && filteredTeams.size() > 0) {
            // Example: with a limit of 11 and 11 teams in an open league, the bar is hidden, so no
            // further team can be created from here.
            if(filteredTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()){

                if (closed != null && closed.equals("1")) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    createNewTeamButton.setVisibility(View.GONE);
                    fullFantasyButton.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }else {
                if (!matchStatus.equals("completed") && !matchStatus.equals("started")) {
                    if (closed != null && closed.equals("1")) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        createNewTeamButton.setVisibility(View.VISIBLE);
                        fullFantasyButton.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    fullFantasyButton.setVisibility(View.VISIBLE);
                    createNewTeamButton.setVisibility(View.GONE);
                }
            }

        }else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param teamList team list from api to update team list
     */
    public void updateTeamList(ArrayList<UserTeam> teamList) {

        // The list is refilled in place because the adapter holds this instance.
        if (userTeams != null) {
            userTeams.clear();
            if (teamList != null) {
                userTeams.addAll(teamList);
            }
        } else {
            userTeams = new ArrayList<>();
        }

        // With teams, the list is shown. Without teams, the create-first panel shows either a
        // no-teams message (started, completed, or not started but closed) or the create prompt
        // with its button.
        if (userTeams != null && userTeams.size() > 0) {
            createFirstTeamLayout.setVisibility(View.GONE);
            teamRecyclerView.setVisibility(View.VISIBLE);

        } else {
            createFirstTeamLayout.setVisibility(View.VISIBLE);
            if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                teamCountText.setText(getResources().getString(R.string.you_dont_have));
                teamCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.GONE);
            } else if (matchStatus.equals("notstarted") && closed.equals("1")) {
                teamCountText.setText(getResources().getString(R.string.you_dont_have));
                teamCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.GONE);
            } else {
                teamCountText.setText(createTeamMessage);
                teamCountText.setVisibility(View.VISIBLE);
                createTeamButton.setVisibility(View.VISIBLE);
            }

            teamRecyclerView.setVisibility(View.GONE);
        }

        // Refreshes the rows from the adapter's shared lists, including the cleared state when
        // there are no teams.
        adapter.notifyDataSetChanged();


    }


    @Override
    public void onNetworkCallInitiated(String url) {
        // Each call creates a new dialog after dismissing any earlier one; dismissProgressDialog
        // closes only the one last assigned here.
        dismissProgressDialog();
        // The dialog is not cancelable (false), so it stays up until a completion or error
        // callback dismisses it.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_success", url + " " + response);
        dismissProgressDialog();
        try {
            if (url.equals("https://kbapi2.fantasyleague.example/kabaddi/matches/teams")) {

                UserTeamResponseBean teamsResponse = UserTeamResponseBean.fromJson(response);
                if (teamsResponse != null) {
                    if (teamsResponse.code == 200) {
                        // Cleared before refilling so repeated fetches do not append duplicates.
                        playing22List.clear();
                        if(teamsResponse.response.playing22List !=null && teamsResponse.response.playing22List.size()>0) {
                            playing22List.addAll(teamsResponse.response.playing22List);
                        }
                        onTeamsReceived(teamsResponse.response.team);
                    } else {
                        // A non-200 code shows the server's message, and the list is left
                        // unchanged.
                        new DialogHelper().showAlertMessage(this, teamsResponse.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }


            }else{
                // Match-details reload started by the countdown timer or by the retry in
                // onNetworkCallError.
                if(url.equals(requestUrl)){
                    MatchCloseResponseBean match = MatchCloseResponseBean.fromJson(response);
                    if (match != null) {
                        // A missing or non-numeric start date or timestamp is handled as a failed
                        // reload: the old timer stops and the error path retries once, then marks
                        // the league closed.
                        long newStartDateUnix;
                        long newServerTimeStamp;
                        try {
                            newStartDateUnix = Long.parseLong(match.response.match_details.start_date_unix);
                            newServerTimeStamp = Long.parseLong(match.server_timestamp);
                        } catch (NullPointerException | NumberFormatException e) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            onNetworkCallError(url, response);
                            return;
                        }
                        // On success, the new start time and the application-wide server timestamp
                        // are stored and the timer is restarted. For example, start 1000 and
                        // server time 400 leave 600 seconds, which becomes a 600000 ms timer.
                        startDateUnix = newStartDateUnix;
                        ((BrareNoApplication) getApplication()).serverTimeStamp = newServerTimeStamp;
                        if(countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        showRemainingTime();
                    }
                }
            }

        } catch (Exception e) {
            // Any other exception while parsing or updating views is only printed; the progress
            // dialog has already been dismissed.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
        if(url.equals(requestUrl)){
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatch();
            } else {
                bottomLayout.setVisibility(View.GONE);
                closed = "1";
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }

    }


    public final void showRemainingTime() {
        remainingTimeText.setVisibility(View.VISIBLE);
        // Remaining time in seconds; zero or less means the match has started by server time.
        long remaining = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if(remaining <= 0){
            // Marks the league closed locally and refreshes the adapter so rows are redrawn with
            // the closed state.
            bottomLayout.setVisibility(View.GONE);
            closed = "1";
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
            adapter.notifyDataSetChanged();
        }else if(AppUtils.isLessThanSixHours(remaining)){
            // Example: start 1,700,003,600 and server time 1,700,000,000 give 3600 seconds, so a
            // 3,600,000 ms timer ticking every second updates the header.
            countDownTimer = new CountDownTimer(remaining * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getRemainingTimeText(KabaddiCreateFirstTeamActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                    // reload match details shortly before the deadline
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        refreshMatchData(KabaddiCreateFirstTeamActivity.this);
                    }
                }

                @Override
                public void onFinish() {
                    // Reloads again at zero. If the server's start time is then not after its
                    // timestamp, showRemainingTime takes the closed branch.
                    refreshMatchData(KabaddiCreateFirstTeamActivity.this);
                }
            };

            countDownTimer.start();
        }
        else if (DateUtils.isToday(startDateUnix * 1000)) {

            remainingTimeText.setVisibility(View.VISIBLE);

            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

        } else if (AppUtils.isTomorrow(startDateUnix)) {

            remainingTimeText.setVisibility(View.VISIBLE);

            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

        } else {

            remainingTimeText.setVisibility(View.VISIBLE);

            // Beyond today and tomorrow, AppUtils formats the text from both the start time and
            // the remaining seconds.
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix,remaining));
        }

    }

    /**
     * Static helpers used by the timer's anonymous class to reach the activity.
     */
    public static void refreshMatchData(KabaddiCreateFirstTeamActivity createTeamActivity) {
        createTeamActivity.fetchMatch();
    }

    public static TextView getRemainingTimeText(KabaddiCreateFirstTeamActivity createTeamActivity) {
        return createTeamActivity.remainingTimeText;
    }

    /**
     * Stores the URL in requestUrl before the request so both callbacks can recognise the reply.
     * When offline, no callback runs, so neither the retry nor the close-on-failure path is taken.
     */
    public final void fetchMatch() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean matchKeyRequestBean = new RequestBean();
            requestUrl = "https://api.fantasyleague.example/cricket/match?match_key=" + matchKeyId;
            new ApiRequest(requestUrl, "get", this, this).execute(matchKeyRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * The reference is cleared, so a second call is a no-op.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer so no tick updates views or starts a reload after the activity is
        // destroyed.
        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public final void setFantasyMode(String mode) {


    }

}
