/*
 * Shows one team's players with their fantasy scores, loaded by two chained requests. After the
 * views are bound, initVariables reads the match, team, fantasy type and user from the intent and
 * posts a scoreboard request. onNetworkCallCompleted treats any reply whose URL differs from
 * requestUrl as that scoreboard reply. It parses the reply into the static striker and bowler id
 * lists according to its api_type, then sends the fantasy score GET, which stores its URL in
 * requestUrl so that its reply takes the other branch. That reply refills allPlayers grouped by
 * role, and tapping a row opens a bottom sheet for that player.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.FullScoreBoardRequestBean;
import com.brareno.bean.responsebean.ScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.PlayerScoreBoardBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.FantasyScoreAdapter;
import app.click.OnItemClickListener;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScorePreviewActivityAdvancePOC extends BaseActivity implements INetworkEvent, OnItemClickListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public Dialog progressDialog;

    public FantasyScoreAdapter playerAdapter;
    public CheckBox team1CheckBox, team2CheckBox;
    public RecyclerView playerRecyclerView;
    /**
     * allPlayers is created once and handed to the adapter, so it is cleared and refilled in place
     * rather than replaced; the role lists are rebuilt on each fantasy score reply and only feed
     * allPlayers.
     */
    public ArrayList<ScoreChildResponseBean> allPlayers, batsmanList, keeperList, allrounderList, otherPlayerList;
    /**
     * Distinct team short names gathered from the fantasy score rows; the first two in the set's
     * iteration order label the team check boxes.
     */
    public HashSet<String> teamShortNames;

    /**
     * requestUrl starts empty so the first reply, the scoreboard, never matches it; fantasyType
     * stays "1" when the intent carries no FANTASY_TYPE.
     */
    public String matchKey, teamNumber, userId, fantasyType = "1", requestUrl = "";

    /**
     * Static, so these are shared by every instance of this activity; each parser clears both
     * before adding ids.
     */
    public static ArrayList<String> batsmanIds = new ArrayList<>();
    public static ArrayList<String> bowlerIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adavance_preview_score_poc);
        // Views must be bound first because initVariables sets the adapter on playerRecyclerView
        // and starts the load.
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Closes any progress dialog still showing so it does not outlive the activity window.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void initVariables() {
        allPlayers = new ArrayList<>();
        teamShortNames = new HashSet<>();

        Intent valIntent = getIntent();
        if (valIntent != null) {
            teamNumber = valIntent.getStringExtra("TEAM_NUMBER");
            matchKey = valIntent.getStringExtra("MATCH_KEY");
            String typeExtra = valIntent.getStringExtra("FANTASY_TYPE");
            if (typeExtra != null) {
                fantasyType = typeExtra;
            }
            userId = valIntent.getStringExtra("USER_ID");
        }
        // The adapter receives allPlayers itself, so later clear and addAll calls followed by
        // notifyDataSetChanged are what refresh the list.
        playerAdapter = new FantasyScoreAdapter(allPlayers, this, fantasyType, this);
        playerRecyclerView.setAdapter(playerAdapter);

        // Falls back to the stored user id when the intent gives none or an empty one; this runs
        // before loadScoreboard so the request carries it.
        if (TextUtils.isEmpty(userId)) {
            userId = AppPreference.INSTANCE.getUserID();
        }

        loadScoreboard(matchKey);
    }

    @Override
    public void initViews() {
        playerRecyclerView = findViewById(R.id.rv_fantasypoint_playinglist);
        findViewById(R.id.back_botton).setOnClickListener(this);
        TextView toolbarTitle = findViewById(R.id.tv_title);
        toolbarTitle.setText("Advance Team Preview");

        team1CheckBox = findViewById(R.id.cb_team1);
        team2CheckBox = findViewById(R.id.cb_team2);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the pull indicator at once; the progress dialog from
                // onNetworkCallInitiated shows loading instead, while the reload repeats the whole
                // scoreboard-then-fantasy-score chain.
                swipeRefreshLayout.setRefreshing(false);
                loadScoreboard(matchKey);
            }
        });

        team1CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        team2CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back_botton:
                finish();
                break;
        }
    }

    /**
     * @param matchKey unique match key
     */
    public final void loadScoreboard(String matchKey) {
        // Posts a match_scoreboard request for the match and user; when offline it shows the
        // generic error dialog instead, so the fantasy score request is never reached either.
        if (NetworkUtils.isNetworkAvailable(this)) {
            FullScoreBoardRequestBean fullScoreBoardRequestBean = new FullScoreBoardRequestBean();
            fullScoreBoardRequestBean.option = "match_scoreboard";
            fullScoreBoardRequestBean.match_key = matchKey;
            fullScoreBoardRequestBean.user_id = userId;
            new ApiRequest("https://api.fantasy.example/cricket/scoreboard", "post", this, this).execute(fullScoreBoardRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void loadFullFantasyScore() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            // Stored in requestUrl before sending so onNetworkCallCompleted can recognise this
            // reply by exact URL match; the values are concatenated as they are, without encoding.
            requestUrl = "https://api.fantasy.example/cricket/fullFantasyScore?user_id=" + userId + "&match_key=" + matchKey + "&team_number=" + teamNumber + "&fantasy_type=" + fantasyType + "&type=1";
            new ApiRequest(requestUrl, "get", this, this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new dialog is made for each request started; dismissProgressDialog drops the reference
        // after closing it.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String responseBody) {
        AppUtils.logDebug("Network_resp_success", url + " " + responseBody);
        try {
            dismissProgressDialog();
            // Example: on first load requestUrl is "", so the scoreboard reply goes to the else
            // branch; once loadFullFantasyScore sets requestUrl, its reply matches here.
            if (url.equals(requestUrl)) {
                ScoreResponseBean responseBean = ScoreResponseBean.fromJson(responseBody);
                if (responseBean == null) {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                    return;
                }

                if (responseBean.code == 200) {
                    String fileUrl = responseBean.file_path.team_images;
                    // Cleared before the emptiness check, so a reply with no scoreboard rows
                    // leaves an empty list, which the notify below then shows.
                    allPlayers.clear();
                    if (responseBean.response != null && responseBean.response.scoreboard != null && responseBean.response.scoreboard.size() > 0) {
                        List<ScoreChildResponseBean> playerList = new ArrayList<>();
                        playerList.addAll(responseBean.response.scoreboard);
                        batsmanList = new ArrayList<>();
                        keeperList = new ArrayList<>();
                        otherPlayerList = new ArrayList<>();
                        allrounderList = new ArrayList<>();
                        // Groups rows by seasonal_role; any role other than batsman, keeper or
                        // allrounder, including bowlers, goes to otherPlayerList. Example: roles
                        // bowler, batsman, keeper come out as batsman, keeper, bowler.
                        for (int i = 0; i < playerList.size(); i++) {
                            teamShortNames.add(playerList.get(i).team_short_name);
                            if (playerList.get(i).seasonal_role.equals("batsman")) {
                                batsmanList.add(playerList.get(i));
                            } else if (playerList.get(i).seasonal_role.equals("keeper")) {
                                keeperList.add(playerList.get(i));
                            } else if (playerList.get(i).seasonal_role.equals("allrounder")) {
                                allrounderList.add(playerList.get(i));
                            } else {
                                otherPlayerList.add(playerList.get(i));
                            }
                        }
                        allPlayers.addAll(batsmanList);
                        allPlayers.addAll(keeperList);
                        allPlayers.addAll(allrounderList);
                        allPlayers.addAll(otherPlayerList);
                        List<String> teamNames = new ArrayList<>(teamShortNames);
                        // With fewer than two distinct team names, the check box labels are left
                        // as they were.
                        if (teamNames.size() > 1) {
                            team1CheckBox.setText(teamNames.get(0));
                            team2CheckBox.setText(teamNames.get(1));
                        }

                    }
                    playerAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, responseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Scoreboard reply: its "response" object carries an api_type that picks which
                // parser fills the static striker and bowler id lists; any other value fills
                // nothing.
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject responseObj = jsonObject.getJSONObject("response");

                String apiType = responseObj.getString("api_type");
                if (apiType.equals("1")) {
                    parseInningsFormatOne(responseObj);
                } else if (apiType.equals("2")) {
                    parseInningsFormatTwo(responseObj);
                } else if (apiType.equals("3")) {
                    parseMatchSummary(responseObj);
                }

                // The fantasy score request runs only after the scoreboard is parsed. The parsers
                // catch their own exceptions, so a malformed innings still reaches this call, but
                // a missing response or api_type throws before it.
                loadFullFantasyScore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Redraws the list with whatever allPlayers holds when a reply fails partway through.
            playerAdapter.notifyDataSetChanged();
            new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * parse innings format 1
     *
     * @param obj JSONObject
     */
    public final void parseInningsFormatOne(JSONObject obj) {
        try {
            // Cleared first so ids from an earlier load do not carry over.
            batsmanIds.clear();
            bowlerIds.clear();

            // Reads a nested "response" inside the object passed in, then walks each innings.
            JSONArray inningsArray = obj.getJSONObject("response").getJSONArray("innings");
            for (int i = 0; i < inningsArray.length(); i++) {
                JSONObject inning1Obj = inningsArray.getJSONObject(i);

                // batsman
                JSONObject batsmanObj1 = inning1Obj.getJSONObject("Batsmen");
                JSONArray batsmanArray1 = batsmanObj1.getJSONArray("Batsman");
                for (int index = 0; index < batsmanArray1.length(); index++) {
                    JSONObject batObj = batsmanArray1.getJSONObject(index);
                    JSONObject batAttObj = batObj.getJSONObject("@attributes");
                    // Only batsmen flagged "1" (case-insensitive) for on_strike or non_strike are
                    // recorded; optString yields "" when a flag is absent, so such batsmen are
                    // skipped.
                    if (batAttObj.optString("on_strike").equalsIgnoreCase("1") || batAttObj.optString("non_strike").equalsIgnoreCase("1")) {
                        batsmanIds.add(batAttObj.getString("id"));
                    }
                }

                // Bowlers
                JSONObject bowlerObj = inningsArray.getJSONObject(i).getJSONObject("Bowlers");
                JSONArray bowlersArray;
                // "Bowler" may hold one object instead of an array; a single object is wrapped in
                // a one-element array so the loop below handles both shapes.
                if (bowlerObj.get("Bowler") instanceof JSONArray) {
                    bowlersArray = bowlerObj.getJSONArray("Bowler");
                } else {
                    bowlersArray = new JSONArray();
                    bowlersArray.put(bowlerObj.getJSONObject("Bowler"));
                }

                for (int index = 0; index < bowlersArray.length(); index++) {
                    JSONObject bowlerObject = bowlersArray.getJSONObject(index);
                    JSONObject bowlerAttrObj = bowlerObject.getJSONObject("@attributes");

                    // Bowlers are kept by the same on_strike or non_strike test as batsmen.
                    if (bowlerAttrObj.optString("on_strike").equalsIgnoreCase("1") || bowlerAttrObj.optString("non_strike").equalsIgnoreCase("1")) {
                        bowlerIds.add(bowlerAttrObj.getString("id"));
                    }
                }
            }
        } catch (Exception e) {
            // A parse error stops filling at that point and keeps the ids already added; it is not
            // passed to the caller.
            e.printStackTrace();
        }
    }

    public final void parseInningsFormatTwo(JSONObject obj) {
    }

    /**
     * parse match summary
     *
     * @param obj JSONObject
     */
    public final void parseMatchSummary(JSONObject obj) {
        try {
            batsmanIds.clear();
            bowlerIds.clear();

            // Reads the "match_summery" key exactly as spelled.
            JSONObject matchSumObj = obj.getJSONObject("response").getJSONObject("match_summery");
            JSONArray inningsArray = matchSumObj.getJSONArray("innings");
            for (int i = 0; i < inningsArray.length(); i++) {
                // Batsmen
                JSONArray batsmanArray = inningsArray.getJSONObject(i).getJSONArray("batsmen");
                for (int j = 0; j < batsmanArray.length(); j++) {
                    JSONObject batsmanObj = batsmanArray.getJSONObject(j);
                    // A batsman counts when "batting" equals "true" ignoring case; getString
                    // throws if the field is missing, which ends the parse.
                    if (batsmanObj.getString("batting").equalsIgnoreCase("true")) {
                        batsmanIds.add(batsmanObj.getString("batsman_id"));
                    }
                }

                // Bowlers
                JSONArray bowlersArray = inningsArray.getJSONObject(i).getJSONArray("bowlers");
                for (int k = 0; k < bowlersArray.length(); k++) {
                    JSONObject bowlerObj = bowlersArray.getJSONObject(k);

                    // Only bowlers whose position is "active bowler" or "last bowler" are
                    // recorded.
                    if (bowlerObj.getString("position").equalsIgnoreCase("active bowler") || bowlerObj.getString("position").equalsIgnoreCase("last bowler")) {
                        bowlerIds.add(bowlerObj.getString("bowler_id"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Closes the dialog and alerts; the chain stops here, so a failed scoreboard request never
        // triggers the fantasy score request.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
        new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * dismiss progress dialog
     */
    public final void dismissProgressDialog() {
        // The null check makes repeated calls harmless, for example from onDestroy after a reply
        // has already closed the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
        PlayerScoreBoardBottomFragment bottomSheetFragment = PlayerScoreBoardBottomFragment.newInstance();
        // Passes the tapped row, "0", the full list and the match key to the sheet; position
        // indexes allPlayers directly because the adapter shows that list.
        bottomSheetFragment.setPlayerData(allPlayers.get(position), "0", allPlayers, matchKey);
        bottomSheetFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
    }
}
