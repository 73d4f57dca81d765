/*
 * Shows the full player scoreboard for one fantasy team in a match, together with a header holding
 * a countdown or status label and, when innings are passed in, a team score strip. onCreate binds
 * the views and then reads the launch Intent, picks a list adapter from sport_type ("5"
 * basketball, otherwise the baseball list) and calls fetchScoreboard. fetchScoreboard posts a
 * request whose reply comes back in onNetworkCallCompleted. That method parses the reply, starts
 * the application-wide timer from the server timestamp, sets the header text and rebuilds the
 * player list grouped by role before notifying the adapter. The progress dialog opened in
 * onNetworkCallInitiated is closed by either the completion or the error callback, and onDestroy
 * cancels any running countdown.
 */
package com.brareno.SportsType.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.adapter.PlayerScoreAdapter;
import app.league.list.BasketballScoreAdapter;
import app.util.AppUtils;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.BaseBallScoreChildResponseBean;
import com.brareno.bean.responsebean.BaseBallScoreResponseBean;
import com.brareno.bean.responsebean.BasketBallScoreChildResponseBean;
import com.brareno.bean.responsebean.BasketBallScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.Football.FootballActivities.FootballScoreCardActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Replies arrive through INetworkEvent; the setOnClickListener(this) calls in initViews route
 * clicks to onClick, which first passes them to BaseActivity.
 */
public class SportScoreActivity extends BaseActivity implements INetworkEvent{
    /**
     * Backing list owned by basketballAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same instance.
     */
    public ArrayList<BasketBallScoreChildResponseBean> basketballPlayers;
    /**
     * Backing list owned by baseballAdapter, refilled in place for the same reason.
     */
    public ArrayList<BaseBallScoreChildResponseBean> baseballPlayers;
    public BasketballScoreAdapter basketballAdapter;
    public ArrayList<MatchInning> matchInnings;
    public String teamImagesPath;
    /**
     * URL of the scoreboard request last sent; onNetworkCallCompleted compares a reply's URL with
     * it to recognise a scoreboard reply.
     */
    public String scoreboardUrl;
    public RecyclerView recyclerView;
    public PlayerScoreAdapter baseballAdapter;
    public String sportType;
    public LinearLayout bottomLayout;
    public LinearLayout liveMatchLayout;
    public TextView firstTeamNameView;
    public TextView secondTeamNameView;
    public TextView firstTeamScoreView;
    public TextView secondTeamScoreView;
    public String userId;
    public TextView remainingTimeView;
    public TextView matchShortNameView;
    public String matchKey;
    public String matchShortName;
    public String totalCash;
    public String teamNumber;
    public String fantasyType;
    /**
     * A value of "1" shows the league-closed label instead of a countdown, but only when the match
     * is neither completed nor started.
     */
    public String closedFlag;
    public CountDownTimer countDownTimer;
    public String fromScreen;
    public String matchStatus;
    public Dialog progressDialog;
    /**
     * Added to the reply's server_timestamp before the application timer starts; it is 0 when the
     * Intent has no CLOSING_TIME.
     */
    public long closingTime;
    public long serverTimestamp;
    /**
     * Match start in Unix seconds; updateRemainingTime subtracts the application's server time
     * from it and multiplies it by 1000 wherever an API expects milliseconds.
     */
    public long startDateUnix;

    /**
     * Lets the anonymous CountDownTimer in updateRemainingTime reach the header view of the
     * activity instance it belongs to.
     */
    public static TextView getRemainingTimeView(SportScoreActivity sportScoreActivity) {
        return sportScoreActivity.remainingTimeView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_score);
        // initViews must run first, because initVariables writes to matchShortNameView,
        // bottomLayout and recyclerView and then starts the network request.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        // Created before the adapters are built so that each adapter holds these exact list
        // instances.
        basketballPlayers = new ArrayList<>();
        baseballPlayers = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            sportType = getIntent().getStringExtra("sport_type");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText("" + matchShortName);
            totalCash = intent.getStringExtra("TOTAL_CASH");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedFlag = intent.getStringExtra("CLOSED");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            userId = intent.getStringExtra("USER_ID");
            // An int extra under this key fails the long lookup, so getLongExtra falls back to the
            // int value, and to 0 when neither is present.
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", intent.getIntExtra("START_DATE_UNIX", 0));

            // FROM must be present, since equals is called on it here and again in
            // fetchScoreboard.
            if (fromScreen.equals("SCORE_ACT")) {
                bottomLayout.setVisibility(View.GONE);
            } else if (fromScreen.equals("JOINED_TEAMS")) {
                intent.getStringExtra("USER_NAME");
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            // The score strip is filled only when at least one inning was passed in; otherwise
            // ll_live_match keeps its layout visibility and gets no click listener.
            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");
            if (matchInnings != null && matchInnings.size() > 0) {
                updateTeamScores();
            }
        }

        // The layout manager and adapter are attached before fetchScoreboard, so the reply can
        // refresh an adapter that is already on screen.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(llm);
        // sport_type "5" gets the basketball adapter over basketballPlayers; every other value
        // gets PlayerScoreAdapter over baseballPlayers.
        if (sportType.equals("5")) {
            basketballAdapter = new BasketballScoreAdapter(basketballPlayers, this);
            recyclerView.setAdapter(basketballAdapter);
        } else {
            baseballAdapter = new PlayerScoreAdapter(baseballPlayers, this);
            recyclerView.setAdapter(baseballAdapter);
        }
        fetchScoreboard();
    }

    @Override
    public void initViews() {
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        recyclerView = findViewById(R.id.rv_my_team);
        bottomLayout = findViewById(R.id.ll_bottom);
        liveMatchLayout = findViewById(R.id.ll_live_match);
        firstTeamNameView = liveMatchLayout.findViewById(R.id.tv_team_name_first);
        secondTeamNameView = liveMatchLayout.findViewById(R.id.tv_team_name_second);
        firstTeamScoreView = liveMatchLayout.findViewById(R.id.tv_team_score_first);
        secondTeamScoreView = liveMatchLayout.findViewById(R.id.tv_team_score_second);
        // Both of these clicks, and ll_live_match once updateTeamScores registers it, are handled
        // in onClick.
        findViewById(R.id.btn_full_fantacy).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_full_fantacy:
                // Opens another instance of this screen for the same match, passing its state
                // along, with FROM set to SCORE_ACT, which makes fetchScoreboard send an empty
                // type.
                Intent intent = new Intent(this, SportScoreActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);

                intent.putExtra("TEAM_NUMBER", teamNumber);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedFlag);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;

            // Reachable only after updateTeamScores has set this listener; it opens the score card
            // for the same match key.
            case R.id.ll_live_match:
                Intent intent1 = new Intent(this, FootballScoreCardActivity.class);
                intent1.putExtra("MATCH_KEY", matchKey);
                startActivity(intent1);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onNetworkCallCompleted(String reqDeletUrl, String networkResult) {
        AppUtils.logDebug("Network_resp_success", reqDeletUrl + " " + networkResult);
        try {
            // Dismissed first so the dialog closes even when the parsing below throws.
            dismissProgressDialog();
            if (reqDeletUrl.equals(scoreboardUrl) && sportType.equals("5")) {
                BasketBallScoreResponseBean result = BasketBallScoreResponseBean.fromJson(networkResult);
                if (result != null) {
                    if (result.status.equals("200")) {
                        teamImagesPath = result.file_path.team_images;

                        // For example, server_timestamp "1000" with closingTime 300 starts the
                        // application timer at 1300; a non-numeric value throws
                        // NumberFormatException, which skips the rest of this branch.
                        serverTimestamp = Long.parseLong(result.server_timestamp) + closingTime;
                        ((BrareNoApplication) getApplication()).startTimer(serverTimestamp);

                        // The status labels take priority in this order: completed, started, then
                        // the closed flag; only when none applies is updateRemainingTime run.
                        // matchStatus and closedFlag must be non-null here.
                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText(getResources().getString(R.string.live));
                        } else if (closedFlag.equals("1")) {
                            remainingTimeView.setText(getResources().getString(R.string.league_closed));
                        } else {
                            updateRemainingTime();
                        }

                        // Cleared before regrouping so that a repeated reply does not duplicate
                        // rows.
                        basketballPlayers.clear();
                        if (result.response != null && result.response.size() > 0) {

                            List<BasketBallScoreChildResponseBean> allPlayers = new ArrayList<>();
                            allPlayers.addAll(result.response);

                            List<BasketBallScoreChildResponseBean> shootingGuard = new ArrayList<>();
                            List<BasketBallScoreChildResponseBean> smallForward = new ArrayList<>();
                            List<BasketBallScoreChildResponseBean> others = new ArrayList<>();
                            List<BasketBallScoreChildResponseBean> powerForward = new ArrayList<>();
                            List<BasketBallScoreChildResponseBean> center = new ArrayList<>();

                            // Group players by role; players with any other role are listed first
                            for (int i = 0; i < allPlayers.size(); i++) {
                                // The role match ignores case, so "CENTER" lands in center; a null
                                // seasonal_role throws and is caught by the outer handler.
                                if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("shootingGuard")) {
                                    shootingGuard.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("smallForward")) {
                                    smallForward.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("powerForward")) {
                                    powerForward.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("center")) {
                                    center.add(allPlayers.get(i));
                                } else {
                                    others.add(allPlayers.get(i));
                                }
                            }
                            // For example, roles [center, pointGuard, smallForward] are displayed
                            // as pointGuard, smallForward, center.
                            basketballPlayers.addAll(others);
                            basketballPlayers.addAll(shootingGuard);
                            basketballPlayers.addAll(smallForward);
                            basketballPlayers.addAll(powerForward);
                            basketballPlayers.addAll(center);

                            basketballAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A parsed reply whose status is not "200" shows the server's message as a
                        // toast and leaves the list unchanged.
                        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null from fromJson means the text could not be parsed, so only the generic
                    // error snackbar is shown.
                    DialogHelper dh = new DialogHelper();
                    dh.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (reqDeletUrl.equals(scoreboardUrl) && sportType.equals("6")) {
                // Follows the basketball flow: same timer start and header logic, but with the
                // baseball response bean and baseball roles.
                BaseBallScoreResponseBean result = BaseBallScoreResponseBean.fromJson(networkResult);
                if (result != null) {
                    if (result.status.equals("200")) {
                        teamImagesPath = result.file_path.team_images;

                        serverTimestamp = Long.parseLong(result.server_timestamp) + closingTime;
                        ((BrareNoApplication) getApplication()).startTimer(serverTimestamp);

                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText(getResources().getString(R.string.live));
                        } else if (closedFlag.equals("1")) {
                            remainingTimeView.setText(getResources().getString(R.string.league_closed));
                        } else {
                            updateRemainingTime();
                        }

                        basketballPlayers.clear();
                        if (result.response != null && result.response.size() > 0) {

                            List<BaseBallScoreChildResponseBean> allPlayers = new ArrayList<>();
                            allPlayers.addAll(result.response);

                            List<BaseBallScoreChildResponseBean> pitcher = new ArrayList<>();
                            List<BaseBallScoreChildResponseBean> catcher = new ArrayList<>();
                            List<BaseBallScoreChildResponseBean> infielder = new ArrayList<>();
                            List<BaseBallScoreChildResponseBean> outfielders = new ArrayList<>();

                            // Only the four named roles are kept, matched without regard to case;
                            // a player with any other role, such as "utility", does not appear in
                            // the list.
                            for (int i = 0; i < allPlayers.size(); i++) {
                                if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("pitcher")) {
                                    pitcher.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("catcher")) {
                                    catcher.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("infielder")) {
                                    infielder.add(allPlayers.get(i));
                                } else if (allPlayers.get(i).seasonal_role.equalsIgnoreCase("outfielders")) {
                                    outfielders.add(allPlayers.get(i));
                                }
                            }
                            // Display order is pitchers, catchers, infielders, outfielders, each
                            // group in the order the server sent it.
                            baseballPlayers.addAll(pitcher);
                            baseballPlayers.addAll(catcher);
                            baseballPlayers.addAll(infielder);
                            baseballPlayers.addAll(outfielders);

                            baseballAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogHelper dh = new DialogHelper();
                    dh.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallInitiated(String reqInitUrl) {
        DialogHelper dialogHelper = new DialogHelper();
        progressDialog = dialogHelper.createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallError(String reqErrorUrl, String info) {
        AppUtils.logDebug("Network_error", reqErrorUrl + " " + info);
        dismissProgressDialog();
        DialogHelper dh = new DialogHelper();
        dh.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Builds a full_scoreboard request for this team and match and posts it; results come back
     * through this activity's INetworkEvent callbacks. Without a network, only a dialog is shown
     * and no callback fires.
     */
    public final void fetchScoreboard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ScoreRequestBean bean = new ScoreRequestBean();
            bean.option = "full_scoreboard";
            bean.team_number = teamNumber;
            bean.match_key = matchKey;
            // A non-empty USER_ID extra requests that user's team with type user_team; otherwise
            // the user id stored in AppPreference is sent and no type is set yet.
            if (userId != null && !userId.equals("")) {
                bean.user_id = userId;
                bean.type = "user_team";
            } else {
                bean.user_id = AppPreference.INSTANCE.getUserID();
            }
            // fromScreen then overrides type: JOINED_TEAMS and CREATE_FIRST_TEAM force user_team,
            // SCORE_ACT sets it to empty, and any other screen keeps what the user_id branch
            // chose.
            if (fromScreen.equals("JOINED_TEAMS") || fromScreen.equals("CREATE_FIRST_TEAM")) {
                bean.type = "user_team";
            } else if (fromScreen.equals("SCORE_ACT")) {
                bean.type = "";
            }
            bean.fantasy_type = fantasyType;

            // The chosen URL is kept in scoreboardUrl so the reply can be matched to it in
            // onNetworkCallCompleted.
            if (sportType.equals("5")) {
                scoreboardUrl = "https://bkapi.sportsapp.example/basketball/scoreboard";
            } else if (sportType.equals("6")) {
                scoreboardUrl = "https://bsapi.sportsapp.example/baseball/scoreboard";
            }
            // This activity is passed as both trailing arguments, and the request is sent with the
            // POST method.
            ApiRequest request = new ApiRequest(scoreboardUrl, "post", this, this);
            request.execute(bean);
        } else {
            DialogHelper dh = new DialogHelper();
            dh.showSomethingWentWrong(this);
        }
    }

    /**
     * Fills the live score strip from matchInnings, each inning shown as runs/wickets (overs ov);
     * for example, runs 145, wickets 6 and overs 20 give "145/6 (20 ov)". Sizes 1 to 4 are
     * handled; for any other size the strip is made visible and clickable but its texts are not
     * changed.
     */
    public final void updateTeamScores() {
        liveMatchLayout.setVisibility(View.VISIBLE);
        liveMatchLayout.setOnClickListener(this);
        // With one inning only the first team is shown, and the second team's row is hidden.
        if (matchInnings.size() == 1) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            firstTeamNameView.setText(matchInnings.get(0).team_short_name);
            firstTeamScoreView.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
        } else if (matchInnings.size() == 2) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamNameView.setText(matchInnings.get(0).team_short_name);
            firstTeamScoreView.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
            secondTeamNameView.setText(matchInnings.get(1).team_short_name);
            secondTeamScoreView.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
        } else if (matchInnings.size() == 3) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamNameView.setText(matchInnings.get(0).team_short_name);
            secondTeamNameView.setText(matchInnings.get(1).team_short_name);
            // The third inning belongs to the team whose short name it repeats, and that team's
            // line shows the newer inning first; for example, innings A, B, A give the first team
            // "inn3 inn1" and the second team "inn2".
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                firstTeamScoreView.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov)" + " " +
                        matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScoreView.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                firstTeamScoreView.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScoreView.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov)" +
                        " " + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        } else if (matchInnings.size() == 4) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamNameView.setText(matchInnings.get(0).team_short_name);
            secondTeamNameView.setText(matchInnings.get(1).team_short_name);
            // If inning 3 is the first team's, each team shows its later inning then its earlier
            // one (first: 3 then 1, second: 4 then 2); otherwise inning 4 goes with the first team
            // and inning 3 with the second, each followed by that team's opening inning.
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                firstTeamScoreView.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov)" + " " +
                        matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScoreView.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov)" + " " +
                        matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                firstTeamScoreView.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov)" +
                        " " + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScoreView.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov)" +
                        " " + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        }
    }

    /**
     * Seconds to start are startDateUnix minus the application's serverTimeStamp, read after
     * startTimer has been given serverTimestamp. The result picks one of these: closed at zero or
     * below, a live countdown when AppUtils counts it as under six hours, a today or tomorrow
     * label with the start time, or a formatted match time.
     */
    public final void updateRemainingTime() {
        remainingTimeView.setVisibility(View.VISIBLE);
        BrareNoApplication brareNoApplication = (BrareNoApplication) getApplication();
        long remainingTimeInSeconds = (startDateUnix - brareNoApplication.serverTimeStamp);
        // For example, a start of 1000 with a server time of 1000 gives 0, which is treated as
        // already closed.
        if (remainingTimeInSeconds <= 0) {
            DialogHelper dh = new DialogHelper();
            dh.showMatchClosedDialog(this);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(remainingTimeInSeconds)) {
            // Seconds are turned into milliseconds for CountDownTimer, which ticks once a second;
            // for example, 3600 s gives 3600000 ms.
            final long millisInFuture = remainingTimeInSeconds * 1000L;
            countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rewrites the header with the formatted time left on each tick, through the
                    // static accessor for this instance.
                    SportScoreActivity.getRemainingTimeView(SportScoreActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown reaches zero, the same closed dialog and label are shown
                    // as in the case where no time is left.
                    DialogHelper dh = new DialogHelper();
                    dh.showMatchClosedDialog(SportScoreActivity.this);
                    SportScoreActivity.getRemainingTimeView(SportScoreActivity.this).setText(getResources().getString(R.string.league_closed));
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000L)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, remainingTimeInSeconds));
        }
    }

    /**
     * The field is set to null after dismissing, so a later call, for example an error after a
     * completion, does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so that onTick no longer writes to this activity's view once
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onDestroy();
    }
}
