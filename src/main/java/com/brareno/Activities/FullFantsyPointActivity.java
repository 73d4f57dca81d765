/*
 * Shows a match's full fantasy scoreboard. On creation it reads the match details from the
 * launching Intent, sets up the player list and requests the scoreboard from the server. When the
 * response arrives it updates the header status or countdown, and orders players as keepers,
 * batsmen, allrounders, then everyone else. It also groups them per team for the team spinner and
 * hands the list to the adapter. The spinner swaps the shown list between all players and one
 * team's roster, the search box passes lowercase text to the adapter's filter, and a live score
 * panel is filled from innings passed in the Intent.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.LeagueTeamResponseBean;
import com.brareno.bean.responsebean.ScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.R;

import app.adapters.PlayerScoreAdapter2;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts as its own network callback and as the team spinner's selection listener, so both request
 * results and spinner choices arrive in methods of this class.
 */
public class FullFantsyPointActivity extends BaseActivity implements
        INetworkEvent, AdapterView.OnItemSelectedListener {

    public TextView remainingTimeView;
    public TextView matchNameView;
    public RecyclerView teamRecyclerView;
    public PlayerScoreAdapter2 teamAdapter;

    /**
     * The same list object is given to the adapter and is later cleared and refilled in place, so
     * the adapter sees each refill.
     */
    public ArrayList<ScoreChildResponseBean> displayedPlayers;
    public ArrayList<ScoreChildResponseBean> savedPlayers;
    public ArrayList<Players> players;
    /**
     * Match start in Unix seconds; updateRemainingTime compares it with a server time in seconds
     * and multiplies it by 1000 where milliseconds are needed.
     */
    public long startDateUnix;
    public String matchShortName;
    public String totalCash;
    public String teamNumber;
    public String matchKey;
    public String fantasyType;
    public String matchStatus;
    public String closedFlag;
    public String teamImagesPath;
    public String requestUrl = "";
    public CountDownTimer countDownTimer;
    /**
     * Added to the parsed server timestamp before that sum goes to the application's timer; it is
     * 0 when the Intent omits it.
     */
    public long closingTime;

    public LinearLayout bottomLayout;
    public LinearLayout liveMatchLayout;
    public TextView teamFirstName;
    public TextView teamSecondName;
    public TextView teamFirstScore;
    public TextView teamSecondScore;
    public RelativeLayout searchLayout;

    public ArrayList<MatchInning> matchInnings;

    public EditText playerSearch;
    public Spinner teamSpinner;
    /**
     * Maps a team short name to that team's players in role order; each name gets an entry only
     * once, built from fullScoreboard.
     */
    public HashMap<String, ArrayList<ScoreChildResponseBean>> teamPlayersMap = new HashMap<>();
    /**
     * Entries for the team spinner: index 0 is the "all teams" label, and index n above 0 is the
     * key into teamPlayersMap for that choice.
     */
    public ArrayList<String> teamShortNames = new ArrayList<>();
    /**
     * Collects every scoreboard row received, across all responses, and is the source
     * buildTeamRoster filters.
     */
    public ArrayList<ScoreChildResponseBean> fullScoreboard ;
    /**
     * Stays false until the spinner's first selection callback, which is consumed only to set it.
     */
    public boolean spinnerInitialized = false;
    public String tourneyStatus;                                 // "1" shows the search bar
    public String fromScreen;
    public long serverTimestamp;
    /**
     * Role-ordered copy of the full list, restored when the spinner goes back to position 0.
     */
    public ArrayList<ScoreChildResponseBean> sortedPlayers ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        // initViews must run first: initVariables writes into matchNameView and bottomLayout and
        // passes tourneyStatus, which initViews sets, to the adapter.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        displayedPlayers = new ArrayList<>();
        savedPlayers = new ArrayList<>();
        // Added before any team name so the "all teams" label always sits at spinner position 0.
        teamShortNames.add(getResources().getString(R.string.all_team));
        players = new ArrayList<>();
        Intent intent = getIntent();

        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchNameView.setText("" + matchShortName);
            totalCash = intent.getStringExtra("TOTAL_CASH");
            teamNumber = intent.getStringExtra("TEAM_NUMBER");
            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            // The FANTASY_TYPE extra must be present, since startsWith is called on it; a value
            // such as "-1" is replaced by "1".
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedFlag = intent.getStringExtra("CLOSED");
            // Both long extras default to 0 when absent.
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            intent.getStringExtra("USER_ID");
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);



            // The FROM extra must be present because equals is called on it; every branch here
            // hides the bottom layout.
            if (fromScreen.equals("SCORE_ACT")) {
                bottomLayout.setVisibility(View.GONE);

            } else if (fromScreen.equals("JOINED_TEAMS")) {
                intent.getStringExtra("USER_NAME");

                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            // Innings arrive as a serialized list, and the live panel is filled only when at least
            // one innings is present.
            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");

            if (matchInnings != null && matchInnings.size() > 0) {
                updateLiveMatchScores();
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        teamRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same displayedPlayers list, plus the fantasy type and tourney
        // flag read above.
        teamAdapter = new PlayerScoreAdapter2(displayedPlayers, this, fantasyType, tourneyStatus);
        teamRecyclerView.setAdapter(teamAdapter);
        // Only starts the request; the scoreboard is filled later in onNetworkCallCompleted.
        fetchFullScore();

    }

    @Override
    public void initViews() {
        ArrayList<ScoreChildResponseBean> list = new ArrayList<>();
         fullScoreboard = new ArrayList<>();
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        matchNameView = (TextView) findViewById(R.id.tv_match_short_name);

        teamRecyclerView = (RecyclerView) findViewById(R.id.rv_my_team);

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        liveMatchLayout = (LinearLayout) findViewById(R.id.ll_live_match);

        teamFirstName = (TextView) liveMatchLayout.findViewById(R.id.tv_team_name_first);
        teamSecondName = (TextView) liveMatchLayout.findViewById(R.id.tv_team_name_second);
        teamFirstScore = (TextView) liveMatchLayout.findViewById(R.id.tv_team_score_first);
        teamSecondScore = (TextView) liveMatchLayout.findViewById(R.id.tv_team_score_second);

        // Both clicks, and later the live panel's, are handled in onClick by comparing view ids.
        findViewById(R.id.btn_full_fantacy).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        searchLayout = (RelativeLayout) findViewById(R.id.ll_search);

        teamSpinner = (Spinner) findViewById(R.id.spinner);
        teamSpinner.setOnItemSelectedListener(this);

        playerSearch = (EditText) findViewById(R.id.et_player_name);

        playerSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Each edit lowercases the whole box with the default locale and leaves matching
                // to the adapter.
                String text = playerSearch.getText().toString().toLowerCase(Locale.getDefault());
                teamAdapter.filterPlayerssK(text);
            }
        });

        // A null flag or any value other than "1" hides the search bar.
        tourneyStatus = ((BrareNoApplication) getApplicationContext()).getIsTourney();
        if (tourneyStatus != null && tourneyStatus.equals("1")) {
            searchLayout.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.ll_back) {
            onBackPressed();

        } else if (i == R.id.btn_full_fantacy) {
            // Opens a new copy of this same screen marked as coming from "SCORE_ACT", carrying the
            // current match extras so its initVariables can read them.
            Intent intent = new Intent(FullFantsyPointActivity.this, FullFantsyPointActivity.class);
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
        } else if (i == R.id.ll_live_match) {
            // Reached only after updateLiveMatchScores has made the live panel clickable.
            Intent b = new Intent(this, ScoreLiveActivity.class);
            b.putExtra("MATCH_KEY", matchKey);
            startActivity(b);
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestType) {
        // Paired with dismissProgressDialogInBase in both the completed and the error callbacks.
        showProgressDialogInBase();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback is only used to set the flag, so the list is rebuilt only on later
        // selections.
        if (spinnerInitialized) {
            // Clearing the search text fires afterTextChanged with an empty string, which resets
            // the adapter's filter before the list changes.
            playerSearch.setText("");
            if (position == 0) {
                displayedPlayers.clear();
                displayedPlayers.addAll(sortedPlayers);
                teamAdapter.setAllPlayers(displayedPlayers);
                teamAdapter.notifyDataSetChanged();
            } else {
                displayedPlayers.clear();
                // With spinner names ["All", "IND", "AUS"], position 2 looks up "AUS" and shows
                // that team's role-ordered roster.
                displayedPlayers.addAll(teamPlayersMap.get(teamShortNames.get(position)));
                teamAdapter.setAllPlayers(displayedPlayers);
                teamAdapter.notifyDataSetChanged();
            }
        } else {
            spinnerInitialized = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onNetworkCallCompleted(String requestType, String responseBody) {
        AppUtils.logDebug("Network_resp_success", requestType + " " + responseBody);
        try {
            dismissProgressDialogInBase();

            // The full score request is recognised by comparing against the exact URL that
            // fetchFullScore stored.
            if (requestType.equals(requestUrl)) {
                ScoreResponseBean scoreResponseBean = ScoreResponseBean.fromJson(responseBody);
                if (scoreResponseBean != null) {
                    if (scoreResponseBean.code == 200) {
                        teamImagesPath = scoreResponseBean.file_path.team_images;
                        // The server time is parsed as a long and offset by closingTime; for
                        // example, 1000 plus 300 gives 1300, which goes to the application's
                        // startTimer.
                        serverTimestamp = Long.parseLong(scoreResponseBean.server_timestamp);
                        serverTimestamp+=closingTime;
                        ((BrareNoApplication)getApplication()).startTimer(serverTimestamp);
                        // Status text takes precedence in order: completed, then started, then a
                        // closed flag of "1", and only otherwise a countdown or date.
                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText(getResources().getString(R.string.live));
                        } else if (closedFlag.equals("1")) {
                            remainingTimeView.setText(getResources().getString(R.string.league_closed));
                        } else {
                            updateRemainingTime();
                        }

                        // Cleared before refilling so repeated responses do not duplicate rows on
                        // screen.
                        displayedPlayers.clear();
                        if (scoreResponseBean.response != null && scoreResponseBean.response.scoreboard != null
                                && scoreResponseBean.response.scoreboard.size() > 0) {

                            ArrayList<ScoreChildResponseBean> keepers = new ArrayList<>();
                            ArrayList<ScoreChildResponseBean> others = new ArrayList<>();
                            ArrayList<ScoreChildResponseBean> batsmen = new ArrayList<>();
                            ArrayList<ScoreChildResponseBean> allrounders = new ArrayList<>();

                            ArrayList<ScoreChildResponseBean> list = new ArrayList<>();
                            list.addAll(scoreResponseBean.response.scoreboard);


                            // Appended without clearing, so fullScoreboard grows with each
                            // response it receives.
                            fullScoreboard.addAll(scoreResponseBean.response.scoreboard);

                            savedPlayers.addAll(displayedPlayers);

                            // Roles match case-insensitively here, and any unknown role falls into
                            // others; for example, batsman, keeper and bowler end up as keeper,
                            // batsman, bowler.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).seasonal_role.equalsIgnoreCase("batsman")) {
                                    batsmen.add(list.get(i));
                                } else if (list.get(i).seasonal_role.equalsIgnoreCase("keeper")) {
                                    keepers.add(list.get(i));
                                } else if (list.get(i).seasonal_role.equalsIgnoreCase("allrounder")) {
                                    allrounders.add(list.get(i));
                                } else {
                                    others.add(list.get(i));
                                }
                            }

                            displayedPlayers.addAll(keepers);
                            displayedPlayers.addAll(batsmen);
                            displayedPlayers.addAll(allrounders);
                            displayedPlayers.addAll(others);

                             // Taken after ordering so the "all teams" choice restores this same
                             // role order.
                             sortedPlayers = new ArrayList<>();
                            sortedPlayers.addAll(displayedPlayers);

                            // Must run after displayedPlayers is ordered, since team names are
                            // collected in the order players appear in it.
                            buildTeamPlayerMap();

                            // Setting a new spinner adapter can trigger another selection
                            // callback, handled by onItemSelected.
                            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, teamShortNames);
                            teamSpinner.setAdapter(adapter);
                            teamAdapter.setAllPlayers(displayedPlayers);
                            teamAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the list empty,
                        // since it was not refilled.
                        Toast.makeText(this, scoreResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestType.equals("https://admin.fantasyapp.example/match")) {
                BaseResponseBean responseBean = LeagueTeamResponseBean.fromJson(responseBody);
                if (responseBean != null) {
                    if (responseBean.status.equals("200")) {
                        serverTimestamp = Integer.parseInt(responseBean.server_timestamp);

                        if (matchStatus.equals("completed")) {
                            remainingTimeView.setText(getResources().getString(R.string.completed));
                        } else if (matchStatus.equals("started")) {
                            remainingTimeView.setText(getResources().getString(R.string.live));
                        } else if (closedFlag.equals("1")) {
                            remainingTimeView.setText(getResources().getString(R.string.league_closed));
                        } else {
                            updateRemainingTime();
                        }
                        players.clear();

                        // getJSONObject and getString throw if a key is missing; the catch below
                        // then swallows the error.
                        JSONObject joJoined = new JSONObject(responseBody);
                        JSONObject joResponse = joJoined.getJSONObject("response");
                        joResponse.getString("fantasy_type");
                        joResponse.getString("team_number");
                        joResponse.getString("my_team_number");

                        JSONObject joPlayers = joResponse.getJSONObject("players");
                        joPlayers.keys();

                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, responseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Adds each team name the first time it appears; for example, players from IND, AUS, IND add
     * "IND" then "AUS", once each.
     */
    public final void buildTeamPlayerMap() {
        for (int i = 0; i < displayedPlayers.size(); i++) {
            if (teamPlayersMap != null && !teamPlayersMap.containsKey(displayedPlayers.get(i).team_short_name)) {
                teamShortNames.add(displayedPlayers.get(i).team_short_name);
                teamPlayersMap.put(displayedPlayers.get(i).team_short_name, buildTeamRoster(displayedPlayers.get(i).team_short_name));
            }
        }
    }
    /**
     * Keeps only rows whose team name equals teamName exactly, then orders them keepers, batsmen,
     * allrounders, others.
     */
    public final ArrayList<ScoreChildResponseBean> buildTeamRoster(String teamName) {
        ArrayList<ScoreChildResponseBean> list = new ArrayList<>();
        list.addAll(fullScoreboard);
        ArrayList<ScoreChildResponseBean> batsmen = new ArrayList<>();
        ArrayList<ScoreChildResponseBean> keepers = new ArrayList<>();
        ArrayList<ScoreChildResponseBean> others = new ArrayList<>();
        ArrayList<ScoreChildResponseBean> allrounders = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).team_short_name.equals(teamName)) {
                // Role comparison here is case-sensitive, unlike the main list, so a role written
                // "Keeper" falls into others in a team roster but into keepers in the full list.
                if (list.get(i).seasonal_role.equals("batsman"))
                    batsmen.add(list.get(i));
                else if (list.get(i).seasonal_role.equals("keeper"))
                    keepers.add(list.get(i));
                else if (list.get(i).seasonal_role.equals("allrounder"))
                    allrounders.add(list.get(i));
                else
                    others.add(list.get(i));
            }
        }


        // The working list is reused: cleared, then refilled in role order as the returned roster.
        list.clear();
        list.addAll(keepers);
        list.addAll(batsmen);
        list.addAll(allrounders);
        list.addAll(others);

        return list;
    }


    @Override
    public void onNetworkCallError(String requestType, String responseBody) {
        // The dialog is dismissed first so the error snackbar is not hidden behind it.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", requestType + " " + responseBody);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick from writing to views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


        super.onDestroy();

    }

    public final void updateLiveMatchScores() {

        // This shows the panel and then fills its text.
        liveMatchLayout.setVisibility(View.VISIBLE);

        // Clicks on the panel reach the ll_live_match branch of onClick.
        liveMatchLayout.setOnClickListener(this);

        // Each score reads runs/wickets (overs ov); for example, 150 runs, 3 wickets and 20 overs
        // gives "150/3 (20 ov)". With one innings the second team's row is hidden.
        if (matchInnings.size() == 1) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            teamFirstName.setText(matchInnings.get(0).team_short_name);
            teamFirstScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
        } else if (matchInnings.size() == 2) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            teamFirstName.setText(matchInnings.get(0).team_short_name);
            teamFirstScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");

            teamSecondName.setText(matchInnings.get(1).team_short_name);
            teamSecondScore.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
        } else if (matchInnings.size() == 3) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            teamFirstName.setText(matchInnings.get(0).team_short_name);
            teamSecondName.setText(matchInnings.get(1).team_short_name);
            // With three innings, the third belongs to whichever team it names: if team one batted
            // again, its line shows innings 3 then innings 1; otherwise team two shows innings 3
            // then innings 2.
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                teamFirstScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");

                teamSecondScore.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                teamFirstScore.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                teamSecondScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        } else if (matchInnings.size() == 4) {
            liveMatchLayout.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            teamFirstName.setText(matchInnings.get(0).team_short_name);
            teamSecondName.setText(matchInnings.get(1).team_short_name);
            // With four innings, if team one batted third it gets innings 3 and 1 and team two
            // gets 4 and 2; otherwise team one gets 4 and 1 and team two 3 and 2. Counts above
            // four leave the text unchanged.
            if (matchInnings.get(0).team_short_name.equals(matchInnings.get(2).team_short_name)) {
                teamFirstScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");

                teamSecondScore.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            } else {
                teamFirstScore.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets + " (" + matchInnings.get(3).overs + " ov) "
                        + matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets + " (" + matchInnings.get(0).overs + " ov)");
                teamSecondScore.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets + " (" + matchInnings.get(2).overs + " ov) "
                        + matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets + " (" + matchInnings.get(1).overs + " ov)");
            }
        }
    }

    public final void updateRemainingTime() {
        remainingTimeView.setVisibility(View.VISIBLE);
        // Seconds until start come from the application's serverTimeStamp field; for example, a
        // start of 10,000 and a server time of 2,800 give 7,200 seconds.
        long remainingSeconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        // At or past the start time, the closed dialog appears and the header shows the closed
        // text.
        if (remainingSeconds <= 0) {
            new DialogHelper().showMatchClosedDialog(FullFantsyPointActivity.this);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(remainingSeconds)) {
            // Under six hours a countdown runs in milliseconds, ticking each second; 7,200 seconds
            // becomes 7,200,000 ms. It is stored so onDestroy can cancel it.
            countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    remainingTimeView.setText(AppUtils.formatCountdown(millis));
                }

                @Override
                public void onFinish() {
                    new DialogHelper().showMatchClosedDialog(FullFantsyPointActivity.this);
                    remainingTimeView.setText(getResources().getString(R.string.league_closed));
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
            // Starts beyond tomorrow are formatted from both the start time and the remaining
            // seconds.
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, remainingSeconds));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's home button behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void fetchFullScore(){
        if(NetworkUtils.isConnected(this)){
            RequestBean requestBean = new RequestBean();
            // The URL carries the stored user id and matchKey with fixed team, fantasy type and
            // type values; keeping it in requestUrl lets onNetworkCallCompleted recognise the
            // reply.
            requestUrl = "https://api.fantasyapp.example/cricket/fullFantasyScore?user_id="+ AppPreference.INSTANCE.getUserID() +"&match_key="+matchKey+"&team_number=1&fantasy_type=1&type=0";
            // This activity is passed both as context and as the listener that receives the result
            // callbacks.
            new ApiRequest(requestUrl, "get", this,this).execute(requestBean);

        }else{
                // Without a connection no request is made, and only the error dialog is shown.
                new DialogHelper().showSomethingWentWrong(this);
        }
    }
}
