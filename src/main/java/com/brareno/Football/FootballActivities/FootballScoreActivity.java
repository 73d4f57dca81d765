/*
 * Shows one football fantasy team's scoreboard for a match. onCreate looks up the views, reads the
 * match details from the launching Intent and posts a scoreboard request. The reply comes back
 * through onNetworkCallCompleted, which sets the header status text and regroups the returned
 * player rows by role into scoreItems, the list the adapter shares. Innings passed in the Intent
 * are drawn into a two-team summary row by updateInningsScores. A progress dialog opens when a
 * call starts and closes on success or error, and onDestroy cancels any countdown. initViews must
 * run before initVariables, because initVariables writes to the views that initViews looks up.
 */
package com.brareno.Football.FootballActivities;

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

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.FootballScoreResponseBean;
import com.brareno.bean.responsebean.LeagueTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.FootballScoreChildResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.football.adapters.FootballScoreAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and network callback, so taps and request results all
 * arrive back in this class.
 */
public class FootballScoreActivity extends BaseActivity implements INetworkEvent {

    public LinearLayout liveMatchLayout;
    public TextView remainingTimeText, matchShortNameView;
    public RecyclerView recyclerView;
    public LinearLayout bottomLayout;
    public String fromScreen;
    public String matchShortName;
    public String totalCash;
    public String teamNumber;
    public String matchKey;
    public String fantasyType;
    public String matchStatus;
    public String closedFlag;
    public long startDateUnix;
    public long closingTime;
    public long serverTime;
    public String userId;

    /**
     * The adapter holds this list by reference. It is cleared and refilled in place so that
     * notifyDataSetChanged shows the new rows.
     */
    public ArrayList<FootballScoreChildResponseBean> scoreItems;
    public ArrayList<FootballScoreChildResponseBean> playerList;
    public FootballScoreAdapter adapter;
    /**
     * Only parsePlayers fills this list, from the match response branch, and that branch clears it
     * before each parse.
     */
    public ArrayList<Players> players;
    /**
     * This field is set only when updateTimeStatus takes the countdown branch and stays null
     * otherwise, hence the null check in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * This field is non-null only between onNetworkCallInitiated and dismissProgressDialog.
     */
    public Dialog progressDialog;

    public TextView firstTeamName, secondTeamName, firstTeamScore, secondTeamScore;
    public ArrayList<MatchInning> matchInnings;

    /**
     * The anonymous CountDownTimer uses this static accessor to reach the header view of the
     * enclosing activity.
     */
    public static TextView getRemainingTimeView(FootballScoreActivity activity) {
        return activity.remainingTimeText;
    }

    @Override
    public void initVariables() {
        // The lists are created before the Intent is read, because the adapter built below is
        // given scoreItems.
        scoreItems = new ArrayList<>();
        playerList = new ArrayList<>();
        players = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText(matchShortName + "");

            totalCash = intent.getStringExtra("TOTAL_CASH");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedFlag = intent.getStringExtra("CLOSED");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            userId = intent.getStringExtra("USER_ID");
            // The start time is read as a long, with the int extra as the default. Callers that
            // put either type therefore work, and if the key is absent both reads give 0.
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", intent.getIntExtra("START_DATE_UNIX", 0));

            // The FROM extra must be present, because equals is called on it here and again in
            // requestScoreboard. All three branches hide the bottom bar.
            if (fromScreen.equals("SCORE_ACT")) {
                bottomLayout.setVisibility(View.GONE);
            } else if (fromScreen.equals("JOINED_TEAMS")) {
                String userName = intent.getStringExtra("USER_NAME");
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            // The innings list arrives as a Serializable. The summary row is filled and shown only
            // when the list has at least one entry.
            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");
            if (matchInnings != null && matchInnings.size() > 0) {
                updateInningsScores();
            }
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FootballScoreAdapter(scoreItems, this);
        recyclerView.setAdapter(adapter);

        // The request is sent last, after the adapter is attached, so the response can fill
        // scoreItems straight away.
        requestScoreboard();
    }


    @Override
    public void initViews() {
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        recyclerView = findViewById(R.id.rv_my_team);
        bottomLayout = findViewById(R.id.ll_bottom);
        // liveMatchLayout must be found first, because the four team text views are looked up
        // inside it.
        liveMatchLayout = findViewById(R.id.ll_live_match);
        firstTeamName = liveMatchLayout.findViewById(R.id.tv_team_name_first);
        secondTeamName = liveMatchLayout.findViewById(R.id.tv_team_name_second);
        firstTeamScore = liveMatchLayout.findViewById(R.id.tv_team_score_first);
        secondTeamScore = liveMatchLayout.findViewById(R.id.tv_team_score_second);
        // Both listeners point at this activity, so the taps are handled in onClick below.
        findViewById(R.id.btn_full_fantacy).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // The base class handles the tap first, then this switch handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_full_fantacy: {
                // This opens a new instance of this same screen with FROM set to SCORE_ACT.
                // USER_ID is not forwarded, so that instance falls back to the saved user id and
                // sends an empty type.
                Intent intent = new Intent(FootballScoreActivity.this, FootballScoreActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", teamNumber);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedFlag);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("MATCH_INNINGS", this.matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
            }
            break;
            // This case can be reached only after updateInningsScores has made the activity the
            // row's click listener.
            case R.id.ll_live_match:
                Intent intent = new Intent(FootballScoreActivity.this, FootballScoreCardActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_score);
        initViews();
        initVariables();
    }

    /**
     * The type is resolved in two steps. A USER_ID extra sets user_team, then FROM overrides it:
     * JOINED_TEAMS or CREATE_FIRST_TEAM give user_team and SCORE_ACT gives an empty type. For
     * example, SCORE_ACT with user id 42 sends user_id 42 with type "". Any other FROM keeps
     * whatever the first step chose.
     */
    public final void requestScoreboard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ScoreRequestBean scoreRequestBean = new ScoreRequestBean();
            scoreRequestBean.option = "full_scoreboard";
            scoreRequestBean.team_number = teamNumber;
            scoreRequestBean.match_key = matchKey;
            if (userId != null && !userId.equals("")) {
                scoreRequestBean.user_id = userId;
                scoreRequestBean.type = "user_team";
            } else {
                scoreRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            }
            if (fromScreen.equals("JOINED_TEAMS") || fromScreen.equals("CREATE_FIRST_TEAM")) {
                scoreRequestBean.type = "user_team";
            } else if (fromScreen.equals("SCORE_ACT")) {
                scoreRequestBean.type = "";
            }
            scoreRequestBean.fantasy_type = fantasyType;
            // The URL passed here is also the request_type that onNetworkCallCompleted compares
            // against, so the two strings must match exactly.
            new ApiRequest("https://fbapi.sportsapp.example/football/scoreboard", "post", this, this).execute(scoreRequestBean);

        } else {
            // With no network nothing is sent, so the progress dialog never opens.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Each key of the players object maps to one player record. Every field except is_playing is
     * read with getString, so a record missing any of them throws JSONException and is skipped
     * while the loop goes on. keys.next() runs inside the try, so a bad entry is still consumed
     * and the loop cannot spin on it.
     */
    public final void parsePlayers(Iterator<String> keys, JSONObject playerJSONObject) {
        while (keys.hasNext()) {

            try {
                Players player = new Players();
                final String key = keys.next();

                final JSONObject jsonObject1 = playerJSONObject.getJSONObject(key);
                {
                    player.setFantasy_type(jsonObject1.getString("fantasy_type"));
                    player.setTeam_number(jsonObject1.getString("team_number"));
                    player.setPlayer_key(jsonObject1.getString("player_key"));
                    player.setPlayer_playing_role(jsonObject1.getString("player_playing_role"));
                    player.setPlayer_type(jsonObject1.getString("player_type"));
                    player.setPlayer_role(jsonObject1.getString("player_role"));
                    player.setScores(jsonObject1.getString("scores"));
                    player.setPlayer_name(jsonObject1.getString("player_name"));
                    player.setTeam_key(jsonObject1.getString("team_key"));
                    player.setPoints(jsonObject1.getString("points"));
                    player.setCredits(jsonObject1.getString("credits"));
                    player.setPlayer_Image(jsonObject1.getString("player_photo"));
                    if (jsonObject1.has("is_playing"))
                        player.setIs_playing(jsonObject1.getString("is_playing"));
                    else
                        player.setIs_playing("");
                    players.add(player);
                }
            } catch (final JSONException e) {
                e.printStackTrace();
            } catch (final Exception e) {
            }
        }
        // Setting the same adapter again makes the RecyclerView rebind all of its rows.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the two team rows from one to four innings. Any other count leaves the texts
     * unchanged. The layout is shown here. Index 0 must have a non-null team_short_name for the
     * three- and four-innings branches.
     */
    public final void updateInningsScores() {
        liveMatchLayout.setVisibility(View.VISIBLE);
        liveMatchLayout.setOnClickListener(this);
        if (matchInnings.size() == 1) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            firstTeamName.setText(matchInnings.get(0).team_short_name);
            // Each score reads runs/wickets (overs ov), for example 145/3 (20.0 ov).
            firstTeamScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
        } else if (matchInnings.size() == 2) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamName.setText(matchInnings.get(0).team_short_name);
            firstTeamScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
            secondTeamName.setText(matchInnings.get(1).team_short_name);
            secondTeamScore.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
        } else if (matchInnings.size() == 3) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamName.setText(matchInnings.get(0).team_short_name);
            secondTeamName.setText(matchInnings.get(1).team_short_name);
            // The third innings belongs to the first row when its team short name matches innings
            // 0. Its score is printed before that team's earlier one. For example, teams A, B, A
            // give the first row innings 2 then 0, and the second row innings 1 alone.
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                firstTeamScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScore.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                firstTeamScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        } else if (matchInnings.size() == 4) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            firstTeamName.setText(matchInnings.get(0).team_short_name);
            secondTeamName.setText(matchInnings.get(1).team_short_name);
            // When innings 2 belongs to team 0, innings 3 goes to the second row. Otherwise
            // innings 3 goes to the first row and innings 2 to the second. For example, A, B, B, A
            // gives the first row innings 3 then 0, and the second row innings 2 then 1.
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                firstTeamScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScore.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                firstTeamScore.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                secondTeamScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        }
    }

    public final void updateTimeStatus() {
        remainingTimeText.setVisibility(View.VISIBLE);
        BrareNoApplication app = (BrareNoApplication) getApplication();
        // delSecond is in seconds, as the later conversions with 1000 show. It counts from the
        // application's server timestamp to the match start.
        long delSecond = startDateUnix - app.serverTimeStamp;
        // A start time at or before the server time counts as closed and shows the closed dialog
        // at once.
        if (delSecond <= 0) {
            new DialogHelper().showMatchClosedDialog(this);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(delSecond)) {
            // For example, a delSecond of 3600 starts a 3,600,000 ms timer that ticks once a
            // second and shows the closed dialog when it finishes.
            long milliseconds = delSecond * 1000;
            // The field keeps the timer that was started so onDestroy can cancel it.
            countDownTimer = new CountDownTimer(milliseconds, 1000) {
                public void onTick(long millisUntilFinished) {
                    FootballScoreActivity.getRemainingTimeView(FootballScoreActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    new DialogHelper().showMatchClosedDialog(FootballScoreActivity.this);
                    FootballScoreActivity.getRemainingTimeView(FootballScoreActivity.this).setText(getResources().getString(R.string.league_closed));
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, delSecond));
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so that onTick and onFinish do not touch views or
        // open a dialog on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String request_type, String data) {
        AppUtils.logDebug("Network_resp_success", request_type + " " + data);
        try {
            // The dialog is dismissed before any parsing, so an exception thrown further down
            // still leaves it closed.
            dismissProgressDialog();
            if (request_type.equals("https://fbapi.sportsapp.example/football/scoreboard")) {

                final FootballScoreResponseBean scoreboardResponseBean = FootballScoreResponseBean.fromJson(data);
                if (scoreboardResponseBean != null) {

                    if (scoreboardResponseBean.status.equals("200")) {

                        String baseUrlImage = scoreboardResponseBean.file_path.team_images;

                        // The server timestamp plus closingTime seeds the application timer, for
                        // example 1000 plus 300 gives 1300. A non-numeric timestamp throws and the
                        // outer catch skips the rest, including the list.
                        serverTime = Long.parseLong(scoreboardResponseBean.server_timestamp);
                        serverTime = serverTime + closingTime;
                        BrareNoApplication ballebazziapplication = (BrareNoApplication) getApplication();
                        ballebazziapplication.startTimer(serverTime);

                        // matchStatus and closedFlag come from the Intent and must be non-null.
                        // The checks run in order: completed, started, the closed flag, then the
                        // countdown.
                        if (matchStatus.equals("completed")) {
                            remainingTimeText.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeText.setText(getResources().getString(R.string.live));
                        } else {
                            if (closedFlag.equals("1")) {
                                remainingTimeText.setText(getResources().getString(R.string.league_closed));
                            } else {
                                // updateTimeStatus runs only after startTimer has been called
                                // above.
                                updateTimeStatus();
                            }
                        }

                        // The list is cleared even when the response carries no rows.
                        scoreItems.clear();
                        if (scoreboardResponseBean.response != null && scoreboardResponseBean.response.size() > 0) {
                            List<FootballScoreChildResponseBean> scoreList = new ArrayList<>();
                            scoreList.addAll(scoreboardResponseBean.response);
                            playerList.addAll(scoreItems);
                            List<FootballScoreChildResponseBean> defenderList = new ArrayList<>();
                            List<FootballScoreChildResponseBean> midfielderList = new ArrayList<>();
                            List<FootballScoreChildResponseBean> otherList = new ArrayList<>();
                            List<FootballScoreChildResponseBean> forwardList = new ArrayList<>();

                            // Group by role: other roles first, then defenders, midfielders and forwards
                            for (int i = 0; i < scoreList.size(); i++) {
                                // Role matching ignores case, and seasonal_role must be non-null.
                                // Any other role, such as a goalkeeper, goes to otherList.
                                if (scoreList.get(i).seasonal_role.equalsIgnoreCase("defender")) {
                                    defenderList.add(scoreList.get(i));
                                }else if (scoreList.get(i).seasonal_role.equalsIgnoreCase("midfielder")) {
                                    midfielderList.add(scoreList.get(i));
                                }else if (scoreList.get(i).seasonal_role.equalsIgnoreCase("forward")) {
                                    forwardList.add(scoreList.get(i));
                                }else{
                                    otherList.add(scoreList.get(i));
                                }
                            }
                            scoreItems.addAll(otherList);
                            scoreItems.addAll(defenderList);
                            scoreItems.addAll(midfielderList);
                            scoreItems.addAll(forwardList);
                            // A single notification is sent after all four groups are appended,
                            // keeping the order from the grouping comment.
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any status other than 200 shows the server's message as a toast, and the
                        // list stays empty.
                        Toast.makeText(this, scoreboardResponseBean.message,
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (request_type.equals("https://admin.sportsapp.example/match")) {
                // This branch handles the match response and reads the same status strings as the
                // scoreboard branch.
                final LeagueTeamResponseBean leagueTeamResponseBean = LeagueTeamResponseBean.fromJson(data);
                if (leagueTeamResponseBean != null) {
                    if (leagueTeamResponseBean.status.equals("200")) {
                        // Integer.parseInt limits the timestamp to int range. A larger value
                        // throws NumberFormatException, which the outer catch logs.
                        serverTime = Integer.parseInt(leagueTeamResponseBean.server_timestamp);

                        if (matchStatus.equals("completed")) {
                            remainingTimeText.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeText.setText(getResources().getString(R.string.live));
                        } else {
                            if (closedFlag.equals("1")) {
                                remainingTimeText.setText(getResources().getString(R.string.league_closed));
                            } else {
                                updateTimeStatus();
                            }
                        }

                        // The list is cleared before parsing so that repeated responses do not
                        // duplicate players.
                        players.clear();

                        String baseUrlImage = leagueTeamResponseBean.file_path.team_images;
                        // The raw data is parsed again as JSON to walk the players object, whose
                        // keys are not fixed. If fantasy_type, team_number or my_team_number is
                        // missing, a JSONException escapes to the outer catch before parsePlayers
                        // runs.
                        final JSONObject jo = new JSONObject(data);
                        String fantasyType1;
                        {
                            final JSONObject response = jo.getJSONObject("response");
                            fantasyType1 = response.getString("fantasy_type");
                            response.getString("team_number");
                            final String my_team_number = response.getString("my_team_number");

                            Iterator<String> keys;
                            JSONObject playerJSONObject;

                            {
                                final JSONObject jsonObject = response.getJSONObject("players");
                                keys = jsonObject.keys();
                                playerJSONObject = jsonObject;
                            }

                            parsePlayers(keys, playerJSONObject);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, leagueTeamResponseBean.message
                        );
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Every failure in either branch ends here with only a stack trace. The dialog was
            // already dismissed above.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String request_type, String data) {
        // On error the dialog is closed first, then a generic error snackbar is shown.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", request_type + " " + data);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String request_type) {
        // A new dialog is created for each call and stored, so dismissProgressDialog can close it.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();

    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second dismiss call do nothing.
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
