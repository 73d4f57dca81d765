/*
 * Shows one user's fantasy kabaddi team score for a match, with an optional live score strip and a
 * header label for the match state or time left. Creation reads match and user details from the
 * launching Intent, draws the strip from any innings passed in, and requests the full fantasy
 * score. The network callbacks dismiss the progress dialog, set the header from the match status
 * and server time, and refill the list the adapter shows, grouped by player role. A countdown
 * timer may be started for matches less than six hours away and is cancelled when the activity is
 * destroyed.
 */
package com.brareno.Kabaddi.KabaddiActivities;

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
import com.brareno.bean.responsebean.LeagueTeamResponseBean;
import com.brareno.bean.responsebean.ScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.league.adapter.FantasyScoreAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the buttons wired in initViews and as the listener for the
 * request started in fetchFullScore.
 */
public class KabaddiScoreActivity extends BaseActivity implements INetworkEvent {
    /**
     * Innings passed in the Intent; only sizes one to four change the score strip, and each entry
     * supplies team_short_name, runs, wickets and overs.
     */
    public ArrayList<MatchInning> innings;
    public LinearLayout bottomLayout;
    public LinearLayout liveMatchLayout;
    public TextView remainingTimeView;
    public TextView matchShortNameView;
    public TextView firstTeamNameView;
    public TextView secondTeamNameView;
    public TextView firstTeamScoreView;
    public TextView secondTeamScoreView;
    public RecyclerView recyclerView;
    /**
     * The list given to the adapter; responses clear and refill it in place, then call
     * notifyDataSetChanged.
     */
    public ArrayList<ScoreChildResponseBean> scoreboardList;
    /**
     * Scoreboard entries in the order the server sent them, before grouping by role.
     */
    public ArrayList<ScoreChildResponseBean> initialScoreboard;
    /**
     * Filled by parsePlayers from the players object of a team response.
     */
    public ArrayList<Players> players;
    /**
     * Built in fetchFullScore and compared with each completed URL to tell which response arrived;
     * it stays null if no request was sent.
     */
    public String fullScoreUrl;
    /**
     * Offset added to the server timestamp before it is passed to the application's timer.
     */
    public long closingTime;
    public CountDownTimer countDownTimer;
    public String teamImagesPath;
    public String matchShortName;
    public String fromScreen;
    public String totalCash;
    public String teamNumber;
    public String matchKey, fantasyType, matchStatus, closed, userId;
    /**
     * Match start in seconds; it is multiplied by 1000 wherever milliseconds are needed.
     */
    public long startDateUnix;

    public FantasyScoreAdapter adapter;
    public Dialog progressDialog;
    /**
     * Holds the last server timestamp parsed from a response, plus closingTime in the full score
     * path.
     */
    public long serverTime;

    /**
     * initViews must run before initVariables, because initVariables writes to the header views,
     * sets up the RecyclerView and may fill the score strip.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaddi_activity_score);
        initViews();
        initVariables();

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

        findViewById(R.id.btn_full_fantacy).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

    }

    /**
     * Reads the launch extras, builds the list and its adapter, then sends the score request. The
     * request is sent even when no Intent is present.
     */
    @Override
    public void initVariables() {
        scoreboardList = new ArrayList<>();
        initialScoreboard = new ArrayList<>();
        players = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText("" + matchShortName);

            totalCash = intent.getStringExtra("TOTAL_CASH");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closed = intent.getStringExtra("CLOSED");
            // Absent extras fall back to 0, for both closingTime and the start time.
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            userId = intent.getStringExtra("USER_ID");
            startDateUnix = intent.getIntExtra("START_DATE_UNIX", 0);
            // Every branch hides the bottom layout, so the bar stays hidden whichever screen
            // opened this one.
            if (fromScreen.equals("SCORE_ACT")) {
                bottomLayout.setVisibility(View.GONE);
            } else if (fromScreen.equals("JOINED_TEAMS")) {
                intent.getStringExtra("USER_NAME");
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
            innings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");
            // The score strip stays hidden unless at least one innings was passed.
            if (innings != null && innings.size() > 0) {
                updateScoreViews();
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FantasyScoreAdapter(scoreboardList, this);
        recyclerView.setAdapter(adapter);
        // The adapter must exist before the request goes out, because the response refills the
        // adapter's list.
        fetchFullScore();

    }

    /**
     * Makes the live strip visible and clickable, then writes team names and scores. A score reads
     * "runs/wickets (overs ov)", e.g. runs 45, wickets 3, overs 10.2 give "45/3 (10.2 ov)". A
     * count other than one to four leaves the strip shown but its text unchanged.
     */
    public final void updateScoreViews() {
        liveMatchLayout.setVisibility(View.VISIBLE);
        liveMatchLayout.setOnClickListener(this);
        // With one innings only the first team is known, so the second team block is hidden.
        if (innings.size() == 1) {
            View secondTeamLayout = liveMatchLayout.findViewById(R.id.ll_secondTeam);
            secondTeamLayout.setVisibility(View.GONE);

            firstTeamNameView.setText(innings.get(0).team_short_name);
            firstTeamScoreView.setText(innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");

        } else if (innings.size() == 2) {
            View secondTeamLayout = liveMatchLayout.findViewById(R.id.ll_secondTeam);
            secondTeamLayout.setVisibility(View.VISIBLE);

            firstTeamNameView.setText(innings.get(0).team_short_name);
            firstTeamScoreView.setText(innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");

            secondTeamNameView.setText(innings.get(1).team_short_name);
            secondTeamScoreView.setText(innings.get(1).runs + "/" + innings.get(1).wickets + " (" + innings.get(1).overs + " ov)");

        } else if (innings.size() == 3) {
            View secondTeamLayout = liveMatchLayout.findViewById(R.id.ll_secondTeam);
            secondTeamLayout.setVisibility(View.VISIBLE);

            firstTeamNameView.setText(innings.get(0).team_short_name);
            secondTeamNameView.setText(innings.get(1).team_short_name);

            // E.g. innings AAA 150/10, BBB 200/10, AAA 120/3 puts "120/3 (… ov) 150/10 (… ov)" on
            // the first team and 200/10 alone on the second.
            if (innings.get(0).team_short_name.equals(innings.get(2).team_short_name)) {
                firstTeamScoreView.setText(innings.get(2).runs + "/" + innings.get(2).wickets + " (" + innings.get(2).overs + " ov) " + innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");
                secondTeamScoreView.setText(innings.get(1).runs + "/" + innings.get(1).wickets + " (" + innings.get(1).overs + " ov)");
            } else {
                firstTeamScoreView.setText(innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");
                secondTeamScoreView.setText(innings.get(2).runs + "/" + innings.get(2).wickets + " (" + innings.get(2).overs + " ov) " + innings.get(1).runs + "/" + innings.get(1).wickets + " (" + innings.get(1).overs + " ov)");
            }

        } else if (innings.size() == 4) {
            View secondTeamLayout = liveMatchLayout.findViewById(R.id.ll_secondTeam);
            secondTeamLayout.setVisibility(View.VISIBLE);

            firstTeamNameView.setText(innings.get(0).team_short_name);
            secondTeamNameView.setText(innings.get(1).team_short_name);

            // Four innings: each team gets its later innings first, then its first. If innings 2
            // is not the first team's, innings 3 is paired with the first team and innings 2 with
            // the second.
            if (innings.get(0).team_short_name.equals(innings.get(2).team_short_name)) {
                firstTeamScoreView.setText(innings.get(2).runs + "/" + innings.get(2).wickets + " (" + innings.get(2).overs + " ov) " + innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");
                secondTeamScoreView.setText(innings.get(3).runs + "/" + innings.get(3).wickets + " (" + innings.get(3).overs + " ov) " + innings.get(1).runs + "/" + innings.get(1).wickets + " (" + innings.get(1).overs + " ov)");
            } else {
                firstTeamScoreView.setText(innings.get(3).runs + "/" + innings.get(3).wickets + " (" + innings.get(3).overs + " ov) " + innings.get(0).runs + "/" + innings.get(0).wickets + " (" + innings.get(0).overs + " ov)");
                secondTeamScoreView.setText(innings.get(2).runs + "/" + innings.get(2).wickets + " (" + innings.get(2).overs + " ov) " + innings.get(1).runs + "/" + innings.get(1).wickets + " (" + innings.get(1).overs + " ov)");
            }
        }
    }

    /**
     * Handles the three listeners set in initViews and updateScoreViews after the base class sees
     * the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_full_fantacy:
                // Relaunches this activity for the same match with FROM set to SCORE_ACT, passing
                // on the current match, user, team and innings values.
                Intent intent = new Intent(KabaddiScoreActivity.this, KabaddiScoreActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", teamNumber);
                intent.putExtra("USER_ID", userId);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closed);
                // Read back with getIntExtra, so it must be stored as an int
                intent.putExtra("START_DATE_UNIX", (int) startDateUnix);
                // The innings list goes as a Serializable extra, matching the getSerializableExtra
                // read in initVariables.
                intent.putExtra("MATCH_INNINGS", innings);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_live_match:
                // Opens the scorecard with only the match key. This listener exists only after
                // updateScoreViews has run.
                Intent intent1 = new Intent(this, KabaddiScoreCardActivity.class);
                intent1.putExtra("MATCH_KEY", matchKey);
                startActivity(intent1);
                break;
        }
    }


    /**
     * Sets the header from the seconds left until the start, measured against the application's
     * server timestamp. If nothing is left it shows the closed dialog; under six hours it counts
     * down each second; otherwise it shows today, tomorrow or a formatted date.
     */
    public final void updateRemainingTime() {
        remainingTimeView.setVisibility(View.VISIBLE);
        // E.g. a start of 10000 and a server time of 9910 give a diff of 90 seconds.
        long diff = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (diff <= 0) {
            // Start time has passed
            new DialogHelper().showMatchClosedDialog(KabaddiScoreActivity.this);
            remainingTimeView.setText("Leagues closed");
        } else {
            if (AppUtils.isLessThanSixHours(diff)) {

                // diff is in seconds, so 90 becomes a 90000 ms timer ticking every 1000 ms. The
                // field keeps the timer so onDestroy can cancel it.
                countDownTimer = new CountDownTimer(diff * 1000, 1000) {
                    @Override
                    public void onTick(long millis) {
                        remainingTimeView.setText(AppUtils.formatCountdown(millis));
                    }

                    @Override
                    public void onFinish() {
                        new DialogHelper().showMatchClosedDialog(KabaddiScoreActivity.this);
                        remainingTimeView.setText("Leagues closed");
                    }
                }.start();
            } else {
                // Check if match is today
                if (DateUtils.isToday(startDateUnix * 1000)) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else if (AppUtils.isTomorrow(startDateUnix)) {
                    // Match is tomorrow

                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else {

                    remainingTimeView.setVisibility(View.VISIBLE);
                    // Used for starts more than six hours away that are neither today nor
                    // tomorrow, with both the start time and the seconds left.
                    remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, diff));

                }
            }
        }
    }

    /**
     * Dismisses the progress dialog first, whatever the outcome, then picks a parser by the URL
     * that completed. Any exception, including a parse failure, is caught and only printed, so the
     * screen keeps what it already showed.
     */
    @Override
    public void onNetworkCallCompleted(final String url, final String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        try {
            dismissProgressDialog();
            if (url.equals(fullScoreUrl)) {
                final ScoreResponseBean scoreResponseBean = ScoreResponseBean.fromJson(response);
                if (scoreResponseBean != null) {
                    // Only code 200 updates the screen; any other code shows the server's message
                    // in a toast and leaves the list as it was.
                    if (scoreResponseBean.code == 200) {
                        teamImagesPath = scoreResponseBean.file_path.team_images;
                        // E.g. server_timestamp "1000" and closingTime 60 start the application
                        // timer with 1060.
                        serverTime = Long.parseLong(scoreResponseBean.server_timestamp);
                        long diff = serverTime;
                        serverTime = diff + closingTime;
                        ((BrareNoApplication) getApplication()).startTimer(serverTime);

                        // Header precedence: completed, then started, then closed equal to "1",
                        // and only otherwise the time-based label.
                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText("Completed");
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText("Live");
                        } else {
                            if (closed.equals("1")) {
                                remainingTimeView.setText("Leagues closed");
                            } else {
                                updateRemainingTime();
                            }
                        }
                        // Cleared before the check below, so an empty or missing scoreboard leaves
                        // the list empty without notifying the adapter.
                        scoreboardList.clear();
                        ScoreResponseBean.ScoreParentResponseBean scoreResponse = scoreResponseBean.response;
                        if (scoreResponse != null && scoreResponse.scoreboard != null && scoreResponse.scoreboard.size() > 0) {
                            ArrayList<ScoreChildResponseBean> list = new ArrayList<>();
                            list.addAll(scoreResponseBean.response.scoreboard);
                            initialScoreboard.addAll(list); //initial
                            ArrayList<ScoreChildResponseBean> keepers = new ArrayList<>();
                            ArrayList<ScoreChildResponseBean> batsmen = new ArrayList<>();
                            ArrayList<ScoreChildResponseBean> allrounders = new ArrayList<>();

                            // Order: defenders, then all-rounders, then everyone else
                            for (int i = 0; i < list.size(); i++) {
                                // Grouping keeps server order within each group, e.g. roles
                                // raider, defender, allrounder, defender become defender,
                                // defender, allrounder, raider.
                                if (list.get(i).seasonal_role.equals("defender")) {
                                    keepers.add(list.get(i));
                                } else {
                                    if (list.get(i).seasonal_role.equals("allrounder")) {
                                        allrounders.add(list.get(i));
                                    } else {
                                        batsmen.add(list.get(i));
                                    }
                                }
                            }
                            scoreboardList.addAll(keepers);
                            scoreboardList.addAll(allrounders);
                            scoreboardList.addAll(batsmen);
                            // One notification after all three groups are added redraws the whole
                            // list.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, scoreResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(KabaddiScoreActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://admin.sports.example/match")) {
                LeagueTeamResponseBean leagueTeamResponseBean = LeagueTeamResponseBean.fromJson(response);
                if (leagueTeamResponseBean != null) {
                    // Any status other than "200" shows the server's message in a snackbar.
                    if (leagueTeamResponseBean.status.equals("200")) {
                        serverTime = Integer.parseInt(leagueTeamResponseBean.server_timestamp);
                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText("Completed");
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText("Live");
                        } else {
                            if (closed.equals("1")) {
                                remainingTimeView.setText("Leagues closed");
                            } else {
                                updateRemainingTime();
                            }
                        }
                        players.clear();
                        String noteImageUrl = leagueTeamResponseBean.file_path.team_images;
                        // The raw response is parsed again as JSON so that the players map can be
                        // walked key by key.
                        JSONObject object = new JSONObject(response);
                        JSONObject object_rs = object.getJSONObject("response");
                        String fantasy = object_rs.getString("fantasy_type");
                        String team_num = object_rs.getString("team_number");
                        String my_team_number = object_rs.getString("my_team_number");
                        JSONObject object_players = object_rs.getJSONObject("players");
                        Iterator<String> iterator = object_players.keys();
                        parsePlayers(iterator, object_players);

                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, leagueTeamResponseBean.message);
                    }
                }else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }

            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Turns each entry of the players object into a Players object and appends it to players. Each
     * entry has its own try, so an entry missing a required field is dropped while the rest are
     * still read.
     */
    public final void parsePlayers(Iterator<String> iterator, JSONObject object_players) {
        while (iterator.hasNext())
        {
            try {
                Players player = new Players();
                String key = iterator.next();
                JSONObject object_player = object_players.getJSONObject(key);
                player.setFantasy_type(object_player.getString("fantasy_type"));
                player.setTeam_number(object_player.getString("team_number"));
                player.setPlayer_key(object_player.getString("player_key"));
                player.setPlayer_playing_role(object_player.getString("player_playing_role"));

                player.setPlayer_type(object_player.getString("player_type"));
                player.setPlayer_role(object_player.getString("player_role"));
                player.setScores(object_player.getString("scores"));
                player.setPlayer_name(object_player.getString("player_name"));
                player.setTeam_key(object_player.getString("team_key"));
                player.setPoints(object_player.getString("points"));
                player.setCredits(object_player.getString("credits"));
                player.setPlayer_Image(object_player.getString("player_photo"));
                // is_playing is optional and becomes an empty string when absent; every other
                // field read here is required.
                if (object_player.has("is_playing")) {
                    player.setIs_playing(object_player.getString("is_playing"));
                } else {
                    player.setIs_playing("");
                }
                players.add(player);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }

        // Re-attaching the same adapter makes the RecyclerView rebind its rows from the adapter's
        // current list.
        recyclerView.setAdapter(adapter);
        AppUtils.logDebug("list_size", players.size() + "");
    }

    /**
     * A failed request of either kind gets the same generic snackbar, after the progress dialog is
     * closed.
     */
    @Override
    public void onNetworkCallError(String url, String message) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + message);
        new DialogHelper().showErrorSnackbar(KabaddiScoreActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));

    }

    @Override
    public void onNetworkCallInitiated(String url) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    public final void fetchFullScore() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();

            // The team is the USER_ID's TEAM_NUMBER; callers that send no USER_ID open the signed-in
            // user's own teams, and one that sends no TEAM_NUMBER team 1. fantasy_type and type are
            // fixed. Responses are later matched to this request by exact string equality with this URL.
            fullScoreUrl = "https://kbapi2.sports.example/kabaddi/fullFantasyScore?user_id=" + (userId == null ? AppPreference.INSTANCE.getUserID() : userId) + "&match_key=" + matchKey + "&team_number=" + (teamNumber == null ? "1" : teamNumber) + "&fantasy_type=1&type=0";

            // The activity is passed as both context and listener, so the result arrives through
            // onNetworkCallInitiated and then onNetworkCallCompleted or onNetworkCallError.
            new ApiRequest(fullScoreUrl, "get", this, this).execute(requestBean);
        } else {
            // With no network no request is made, so no progress dialog opens.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Setting the field to null makes a second call a no-op, so both result callbacks may call it
     * safely.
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

        // The toolbar home button acts the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views or opening the closed dialog
        // after the activity has gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
