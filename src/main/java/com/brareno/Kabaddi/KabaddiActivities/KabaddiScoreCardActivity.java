/*
 * Fetches one match's batting and bowling scorecard from a web endpoint and shows up to four
 * innings in four collapsible sections, labelled A to D on screen. onCreate binds views and
 * creates the lists in initViews, then initVariables sends the request and builds the RecyclerView
 * adapters. The reply comes back through the INetworkEvent callbacks, where onNetworkCallCompleted
 * checks the status and passes the raw text to parseResponse. parseResponse clears the shared
 * lists and chooses one of two JSON formats by api_type: parseScoreBoardJson feeds showScoreBoard,
 * and parseMatchSummaryJson, with its helpers for batting order, bowling order and players who did
 * not bat, feeds showMatchSummary. Tapping a section header animates it open and closes any other
 * open section.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.FullScoreBoardRequestBean;
import com.brareno.bean.responsebean.FullScoreBoardResponseBean;
import com.brareno.bean.ResponseBeanModel.AttributesBowler;
import com.brareno.bean.ResponseBeanModel.AttributesExtras;
import com.brareno.bean.ResponseBeanModel.Batsman;
import com.brareno.bean.ResponseBeanModel.BatsmanAttributes;
import com.brareno.bean.ResponseBeanModel.Bowler;
import com.brareno.bean.ResponseBeanModel.Bowlers;
import com.brareno.bean.ResponseBeanModel.Extras;
import com.brareno.bean.ResponseBeanModel.FallofWickets;
import com.brareno.bean.ResponseBeanModel.FullScoreBoard;
import com.brareno.bean.ResponseBeanModel.Playing_22;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.AttributeI;
import com.brareno.Models.AttributeTotal;
import com.brareno.Models.Batsmans;
import com.brareno.Models.Batsmen;
import com.brareno.Models.Bowlers_2;
import com.brareno.Models.Innings;
import com.brareno.Models.MatchSummary;
import com.brareno.Models.TeamAInnings;
import com.brareno.Models.TeamInfo;
import com.brareno.Models.Total;
import com.brareno.R;
import com.google.gson.JsonParseException;

import app.adapters.BatsmanStatsAdapter;
import app.adapters.BowlerListAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.SimpleHeightAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KabaddiScoreCardActivity extends BaseActivity implements INetworkEvent {

    /**
     * Created anew for every request in onNetworkCallInitiated and set back to null by
     * dismissProgressDialog, so a null value means no dialog is currently held by the activity.
     */
    public Dialog progressDialog;
    public TextView titleText;
    /**
     * One batting list and one bowling list per section. Each gets a vertical LinearLayoutManager
     * in its setupTeam... method, which initVariables calls only after initViews has found these
     * views; calling a setup method earlier would dereference null.
     */
    public RecyclerView teamABatsmanList, teamABowlerList, teamBBowlerList, teamBBatsmanList, teamCBatsmanList, teamCBowlerList, teamDBatsmanList, teamDBowlerList;
    /**
     * Section headers. initViews hides all four, and only showScoreBoard or showMatchSummary makes
     * any of them visible, one per parsed innings. Their clicks are routed to onClick, which runs
     * the one-open-at-a-time toggling.
     */
    public RelativeLayout teamALayout, teamBLayout, teamCLayout, teamDLayout;
    /**
     * Backing lists for the adapters built by the setup methods. They are created once in
     * initViews, emptied at the start of every parseResponse and refilled with addAll by
     * showScoreBoard. Refilling in place keeps them the same objects the adapters were given, so
     * they must never be reassigned.
     */
    public ArrayList<Bowler> teamABowlers, teamBBowlers, teamDBowlers, teamCBowlers;
    /**
     * Same life cycle as the bowler lists: the setupTeam...BatsmanList adapters are given these
     * list objects, so data is changed by clear and addAll followed by notifyDataSetChanged, never
     * by replacing the list.
     */
    public ArrayList<Batsman> teamABatsmen, teamBBatsmen, teamDBatsmen, teamCBatsmen;
    /**
     * Per-section text views: the team name, the "runs/wickets(overs)" score in the header, the
     * extras breakdown, the fall-of-wickets line, the did-not-bat names and the total, which both
     * show methods fill with the same score string as the header.
     */
    public TextView teamNameA, scoreTeamA, extrasTeamA, fallOfWicketTeamA, didNotBatTeamA, totalTeamA;
    public TextView teamNameB, scoreTeamB, extrasTeamB, fallOfWicketTeamB, didNotBatTeamB, totalTeamB;
    public TextView teamNameC, scoreTeamC, extrasTeamC, fallOfWicketTeamC, didNotBatTeamC, totalTeamC;
    public TextView teamNameD, scoreTeamD, extrasTeamD, fallOfWicketTeamD, didNotBatTeamD, totalTeamD;
    /**
     * These start out wrapping the activity's own lists. showMatchSummary replaces a section's
     * adapters with new ones over that innings' lists, and parseResponse then notifies whatever
     * adapter each field holds at that moment, so none of them may be null when a response is
     * parsed.
     */
    public BatsmanStatsAdapter teamABatsmanAdapter, teamBBatsmanAdapter, teamDBatsmanAdapter, teamCBatsmanAdapter;
    public BowlerListAdapter teamABowlerAdapter, teamBBowlerAdapter, teamDBowlerAdapter, teamCBowlerAdapter;
    /**
     * Filled by parsePlaying22 from the playing_22 object of a scoreboard-format response and
     * cleared in parseResponse. Player names shown in the rows are looked up in the raw playing_22
     * JSON rather than in this list.
     */
    public ArrayList<Playing_22> playing22List;
    /**
     * Replaced by a new list for every innings inside parseScoreBoardJson, so each Innings keeps
     * its own list; after a parse the field refers to the list of the last innings read.
     */
    public ArrayList<FallofWickets> fallOfWicketsList;
    /**
     * matchKey comes from the launching Intent and is reused by pull-to-refresh. teamImagesUrl is
     * the team image path taken from the response bean and is put in front of each team flag in
     * parseMatchSummaryJson, so it must be set before parseResponse runs.
     */
    public String matchKey, teamImagesUrl;
    /**
     * Arrow icons in the section headers; each toggle method sets its arrow's rotation to 180 once
     * its section has finished opening and back to 0 once it has finished closing.
     */
    public ImageView teamADropDown, teamBDropDown, teamCDropDown, teamDDropDown;
    /**
     * The collapsible bodies that the toggle methods animate; each contains its section's two
     * RecyclerViews and detail text views.
     */
    public LinearLayout teamADetail, teamBDetail, teamCDetail, teamDDetail;
    /**
     * All false by default, meaning every section starts collapsed. Each toggle method flips its
     * own flag before its animation starts, and onClick reads the flags to decide which other
     * section to close first.
     */
    public boolean teamAExpanded, teamBExpanded, teamCExpanded, teamDExpanded;
    /**
     * Only used to start a reload and to stop its spinner; onRefresh stops it at once and
     * onNetworkCallError stops it again if needed.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created once in initViews and cleared at the start of each parse; parseScoreBoardJson
     * appends one Innings per element of the innings array and hands this same list to the
     * FullScoreBoard.
     */
    public ArrayList<Innings> inningsList;

    /**
     * Posts a "match_scoreboard" request carrying the given match key and the stored user id. This
     * activity, an INetworkEvent, is handed to ApiRequest, and the callbacks at the end of the
     * class handle the start, the reply and errors. When NetworkUtils reports no connection, no
     * request is made and only a generic something-went-wrong dialog appears, so the screen keeps
     * whatever it showed before.
     */
    public final void loadScoreCard(String strMatchKey) {
        if (NetworkUtils.isNetworkAvailable(KabaddiScoreCardActivity.this)) {
            FullScoreBoardRequestBean fullScoreBoardRequestBean = new FullScoreBoardRequestBean();
            fullScoreBoardRequestBean.option = "match_scoreboard";
            fullScoreBoardRequestBean.match_key = strMatchKey;
            fullScoreBoardRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.scoreapp.example/scoreboard", "post", this, KabaddiScoreCardActivity.this);
            apiRequest.execute(fullScoreBoardRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(KabaddiScoreCardActivity.this);
        }
    }

    /**
     * Runs after initViews. The match key is read from the "MATCH_KEY" extra and the request is
     * sent before the eight adapters are built; parseResponse notifies those adapters, so they
     * must exist by the time any response is parsed. Without an Intent, matchKey stays null and
     * nothing is requested, but the empty lists are still bound to their views.
     */
    @Override
    public void initVariables() {
        new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            matchKey = intent.getStringExtra("MATCH_KEY");
            loadScoreCard(matchKey);
        }
        setupTeamABatsmanList();
        setupTeamABowlerList();
        setupTeamBBatsmanList();
        setupTeamBBowlerList();
        setupTeamCBatsmanList();
        setupTeamCBowlerList();
        // Section D's bowler list is set up before its batting list; the order among these calls
        // does not matter because each one touches only its own adapter field and RecyclerView.
        setupTeamDBowlerList();
        setupTeamDBatsmanList();
    }

    /**
     * Must run before initVariables and before any parse, because it creates every list the
     * adapters wrap and finds every view that the setup and show methods use. This activity is the
     * click listener for the back control and the four headers, so those taps all arrive in
     * onClick.
     */
    @Override
    public void initViews() {

        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.scorecard));

        // The lists are created here, not in initVariables, because the setup methods hand them to
        // adapters and parseResponse clears them; they stay the same objects for the activity's
        // whole life.
        inningsList = new ArrayList<>();
        playing22List = new ArrayList<>();
        teamABatsmen = new ArrayList<>();
        teamABowlers = new ArrayList<>();
        teamBBatsmen = new ArrayList<>();
        teamBBowlers = new ArrayList<>();
        teamCBowlers = new ArrayList<>();
        teamCBatsmen = new ArrayList<>();
        teamDBowlers = new ArrayList<>();
        teamDBatsmen = new ArrayList<>();

        teamALayout = findViewById(R.id.rl_team_a);
        // Every section header starts hidden; the show methods reveal only as many sections as
        // there are innings, so a one-innings match never shows B, C or D.
        teamALayout.setVisibility(View.GONE);
        teamADropDown = findViewById(R.id.iv_drop_down_team_a);
        teamADetail = findViewById(R.id.ll_team_A_detail);
        // A tap here arrives in onClick under rl_team_a, which closes any other open section
        // before toggling this one.
        teamALayout.setOnClickListener(this);
        teamABatsmanList = findViewById(R.id.rv_batsman_team_a);
        teamABowlerList = findViewById(R.id.rv_bowler_team_a);

        teamBLayout = findViewById(R.id.rl_team_b);
        teamBLayout.setVisibility(View.GONE);
        teamBDropDown = findViewById(R.id.iv_drop_down_team_b);
        teamBDetail = findViewById(R.id.ll_team_B_detail);
        teamBLayout.setOnClickListener(this);
        teamBBatsmanList = findViewById(R.id.rv_batsman_team_b);
        teamBBowlerList = findViewById(R.id.rv_bowler_team_b);

        teamCLayout = findViewById(R.id.rl_team_c);
        teamCLayout.setVisibility(View.GONE);
        teamCDropDown = findViewById(R.id.iv_drop_down_team_c);
        teamCDetail = findViewById(R.id.ll_team_c_detail);
        teamCLayout.setOnClickListener(this);
        teamCBatsmanList = findViewById(R.id.rv_batsman_team_c);
        teamCBowlerList = findViewById(R.id.rv_bowler_team_c);

        teamDLayout = findViewById(R.id.rl_team_d);
        teamDLayout.setVisibility(View.GONE);
        teamDDropDown = findViewById(R.id.iv_drop_down_team_d);
        teamDDetail = findViewById(R.id.ll_team_D_detail);
        teamDLayout.setOnClickListener(this);
        teamDBatsmanList = findViewById(R.id.rv_batsman_team_d);
        teamDBowlerList = findViewById(R.id.rv_bowler_team_d);

        teamNameA = findViewById(R.id.team_name_a);
        scoreTeamA = findViewById(R.id.tv_score_team_a);
        extrasTeamA = findViewById(R.id.tv_extras);
        fallOfWicketTeamA = findViewById(R.id.tv_fall_of_wicket);
        didNotBatTeamA = findViewById(R.id.tv_did_not_bat);
        totalTeamA = findViewById(R.id.tv_total_team_a);

        teamNameB = findViewById(R.id.team_name_b);
        scoreTeamB = findViewById(R.id.tv_score_team_b);
        extrasTeamB = findViewById(R.id.tv_extras_b);
        fallOfWicketTeamB = findViewById(R.id.tv_fall_of_wicket_b);
        didNotBatTeamB = findViewById(R.id.tv_did_not_bat_b);
        totalTeamB = findViewById(R.id.tv_total_team_b);

        teamNameC = findViewById(R.id.team_name_c);
        scoreTeamC = findViewById(R.id.tv_score_team_c);
        extrasTeamC = findViewById(R.id.tv_extras_c);
        fallOfWicketTeamC = findViewById(R.id.tv_fall_of_wicket_c);
        didNotBatTeamC = findViewById(R.id.tv_did_not_bat_c);
        totalTeamC = findViewById(R.id.tv_total_team_c);

        teamNameD = findViewById(R.id.team_name_d);
        scoreTeamD = findViewById(R.id.tv_score_team_d);
        extrasTeamD = findViewById(R.id.tv_extras_d);
        fallOfWicketTeamD = findViewById(R.id.tv_fall_of_wicket_d);
        didNotBatTeamD = findViewById(R.id.tv_did_not_bat_d);
        totalTeamD = findViewById(R.id.tv_total_team_d);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        // Pull-to-refresh stops its own spinner at once and re-sends the request for the same
        // matchKey; while the request runs, the progress dialog from onNetworkCallInitiated is
        // shown instead of the swipe indicator.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                loadScoreCard(matchKey);
            }
        });

    }

    /**
     * Errors from either format are only printed. On failure the lists stay empty and the rest of
     * the screen keeps its previous content, with no message.
     */
    public final void parseResponse(String response) {
        // A fresh FullScoreBoard per response; whichever format parser runs fills it and passes it
        // on to its show method.
        FullScoreBoard fullScoreBoard = new FullScoreBoard();
        // All parsed data from the previous load is dropped before the new JSON is even read, so
        // the RecyclerViews show nothing until a parse completes. The notify calls that follow
        // must come after the clears, since a RecyclerView has to be told whenever its adapter's
        // data changes.
        inningsList.clear();
        playing22List.clear();
        teamABatsmen.clear();
        teamABowlers.clear();
        teamBBatsmen.clear();
        teamBBowlers.clear();
        teamCBowlers.clear();
        teamCBatsmen.clear();
        teamDBowlers.clear();
        teamDBatsmen.clear();
        // After a match-summary load these fields refer to the adapters built by showMatchSummary
        // over the innings' own lists, not the adapters over the lists cleared above, so this
        // notification reaches those newer adapters.
        teamABatsmanAdapter.notifyDataSetChanged();
        teamABowlerAdapter.notifyDataSetChanged();
        teamBBatsmanAdapter.notifyDataSetChanged();
        teamBBowlerAdapter.notifyDataSetChanged();
        teamCBatsmanAdapter.notifyDataSetChanged();
        teamCBowlerAdapter.notifyDataSetChanged();
        teamDBatsmanAdapter.notifyDataSetChanged();
        teamDBowlerAdapter.notifyDataSetChanged();

        try {
            // The body must contain a "response" object with a string "api_type"; "1" selects the
            // scoreboard format and "2" the match-summary format. Any other value parses nothing,
            // so the lists stay empty from the clearing above while the text views keep their
            // earlier text.
            JSONObject jsonObject = new JSONObject(response);
            JSONObject mResponse = jsonObject.getJSONObject("response");
            final String apiType = mResponse.getString("api_type");
            if (apiType.equals("1")) {
                parseScoreBoardJson(mResponse, fullScoreBoard);
            } else if (apiType.equals("2")) {
                parseMatchSummaryJson(mResponse, fullScoreBoard);
            }
        } catch (JSONException je) {
            je.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the scoreboard format: match fields at the top level, then a nested "response" holding
     * team_info keyed by team id, playing_22 keyed by player id, and an "innings" array. Each
     * element becomes an Innings with batsmen, bowlers, extras, fall of wickets, total,
     * attributes, did-not-bat names and batting-team details, all names found by id in those two
     * keyed objects. Apart from team_b_key, the extras values and the fall-of-wickets block, a
     * missing key or id throws, the outer catch ends the whole parse, and showScoreBoard is never
     * reached.
     */
    public final void parseScoreBoardJson(JSONObject jsonObject, FullScoreBoard fullScoreBoard) {
        try {
            //fixture_detail (jsonObject)
            fullScoreBoard.season_name = jsonObject.getString("season_name");
            fullScoreBoard.match_key = jsonObject.getString("match_key");
            fullScoreBoard.match_name = jsonObject.getString("match_name");
            fullScoreBoard.match_format = jsonObject.getString("match_format");
            fullScoreBoard.team_a_key = jsonObject.getString("team_a_key");
            fullScoreBoard.team_a_name = jsonObject.getString("team_a_name");
            // team_b_key alone is read with optString, so its absence does not end the parse;
            // every other top-level field here is required.
            fullScoreBoard.team_b_key = jsonObject.optString("team_b_key");
            fullScoreBoard.team_b_name = jsonObject.getString("team_b_name");
            fullScoreBoard.match_status = jsonObject.getString("match_status");
            fullScoreBoard.result = jsonObject.getString("result");

            Innings mInnings;
            TeamInfo mTeamInfo;
            Batsmen mBatsmen;
            Bowlers mBowlers;
            //Response (JsonObject)
            JSONObject response = jsonObject.getJSONObject("response");

            //team_info (jsonObject)
            JSONObject team_info = response.getJSONObject("team_info");

            //playing_22 (jsonObject)
            JSONObject playing_22 = response.getJSONObject("playing_22");
            // parsePlaying22 reads playing_22 from the same response object and appends to the
            // shared playing22List; the raw playing_22 JSONObject above is kept for the direct id
            // lookups that follow.
            fullScoreBoard.setPlaying_22List(parsePlaying22(response));

            //innings (jsonArray)
            JSONArray innings = response.getJSONArray("innings");
            // i and j are declared outside the loops; within one innings j is reused in turn as
            // the index for batsmen, bowlers and fall of wickets.
            int j = 0, i = 0;
            for (i = 0; i < innings.length(); i++) {
                // New model objects for each innings, so nothing from one innings carries into the
                // next.
                mInnings = new Innings();
                mBatsmen = new Batsmen();
                mBowlers = new Bowlers();
                mTeamInfo = new TeamInfo();

                //Batsmen (jsonObject)
                String didNotBat = "";
                JSONObject oBastsmen = innings.getJSONObject(i).getJSONObject("Batsmen");
                JSONArray arrayBatsman = oBastsmen.getJSONArray("Batsman");
                for (j = 0; j < arrayBatsman.length(); j++) {
                    Batsman mBatsman = new Batsman();

                    BatsmanAttributes mBatsmanAttributes = new BatsmanAttributes();
                    JSONObject oBatsman = arrayBatsman.getJSONObject(j).getJSONObject("@attributes");
                    // A batsman with an empty how_out counts as not having batted: the name found
                    // in playing_22 is appended to didNotBat and the row is skipped, so it never
                    // reaches BatsmanList. Two such players P and Q give " P, Q,", each name
                    // preceded by a space and followed by a comma. An id missing from playing_22
                    // throws here and ends the whole parse.
                    if (oBatsman.getString("how_out") == null || oBatsman.getString("how_out").equalsIgnoreCase("")) {
                        JSONObject playerName = playing_22.getJSONObject(oBatsman.getString("id"));
                        didNotBat = didNotBat + " " + playerName.getString("player_name") + ",";
                        continue;
                    }

                    mBatsmanAttributes.how_out = oBatsman.getString("how_out");
                    mBatsmanAttributes.id = oBatsman.getString("id");
                    mBatsmanAttributes.balls_faced = oBatsman.getString("balls_faced");
                    mBatsmanAttributes.bowled_by = oBatsman.getString("bowled_by");
                    mBatsmanAttributes.caught_by = oBatsman.getString("caught_by");
                    mBatsmanAttributes.day = oBatsman.getString("day");
                    mBatsmanAttributes.fours_scored = oBatsman.getString("fours_scored");
                    mBatsmanAttributes.minutes = oBatsman.getString("minutes");
                    mBatsmanAttributes.non_strike = oBatsman.getString("non_strike");
                    mBatsmanAttributes.on_strike = oBatsman.getString("on_strike");
                    mBatsmanAttributes.order = oBatsman.getString("order");
                    mBatsmanAttributes.runs_scored = oBatsman.getString("runs_scored");
                    mBatsmanAttributes.sixes_scored = oBatsman.getString("sixes_scored");
                    // Player Name from playing_22 key
                    JSONObject playerName = playing_22.getJSONObject(mBatsmanAttributes.id);
                    mBatsmanAttributes.batsmanName = playerName.getString("player_name");

                    mBatsmanAttributes.dismissal_id = oBatsman.getString("dismissal_id");

                    // The dismissal text for the row is chosen by dismissal_id. "0" gives "Not
                    // Out"; the other branches either look up the bowler and, where used, the
                    // catcher in playing_22 and compose a label, or reuse how_out. An id that
                    // matches no branch leaves player_status unset. Example: id "1" with bowled_by
                    // naming player B gives "b B".
                    if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("0")) {
                        mBatsman.player_status = "Not Out";
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("1")) {
                        // Each branch that names a bowler requires bowled_by to be a key of
                        // playing_22; a missing one throws and ends the parse of all innings.
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        mBatsman.player_status = "b " + mBatsman.bowled_by;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("2")) {
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        mBatsman.player_status = "c & b " + mBatsman.bowled_by;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("3")) {
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        JSONObject playerCatcher = playing_22.getJSONObject(mBatsmanAttributes.caught_by);
                        mBatsman.caught_by = playerCatcher.getString("player_name");
                        // The label joins the names exactly as written: catcher C and bowler B
                        // produce "cC& b B".
                        mBatsman.player_status = "c" + mBatsman.caught_by + "& b " + mBatsman.bowled_by;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("4") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("5") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("6") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("8") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("9") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("10") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("11") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("13") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("15") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("15") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("16") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("17") ||
                            mBatsmanAttributes.dismissal_id.equalsIgnoreCase("18")) {
                        // For this group of ids the row shows how_out unchanged with no name
                        // lookup, so the Batsman's bowled_by and caught_by are left unset.
                        mBatsman.player_status = mBatsmanAttributes.how_out;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("7")) {
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        // "lbw b" is joined directly to the bowler name, so bowler B produces "lbw
                        // bB".
                        mBatsman.player_status = "lbw b" + mBatsman.bowled_by;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("12")) {
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        JSONObject playerCatcher = playing_22.getJSONObject(mBatsmanAttributes.caught_by);
                        mBatsman.caught_by = playerCatcher.getString("player_name");
                        // The caught_by name follows "st " and the bowler follows " b ", so
                        // caught_by K and bowled_by B give "st K b B"; both ids must be keys of
                        // playing_22.
                        mBatsman.player_status = "st " + mBatsman.caught_by + " b " + mBatsman.bowled_by;
                    } else if (mBatsmanAttributes.dismissal_id.equalsIgnoreCase("14")) {
                        JSONObject playerBowlers = playing_22.getJSONObject(mBatsmanAttributes.bowled_by);
                        mBatsman.bowled_by = playerBowlers.getString("player_name");
                        // Only this branch checks caught_by with has() before the lookup; an
                        // unknown id gives an empty name, so bowler B yields "c(Sub)  b B" with
                        // two spaces. The bowler id is still required.
                        mBatsman.caught_by = playing_22.has(mBatsmanAttributes.caught_by) ? playing_22.getJSONObject(mBatsmanAttributes.caught_by).getString("player_name") : "";
                        mBatsman.player_status = "c(Sub) " + mBatsman.caught_by + " b " + mBatsman.bowled_by;
                    }
                    // Rows are appended in the order of the Batsman array, and the adapter later
                    // shows them in that order.
                    mBatsman.setBatsmanAttributes(mBatsmanAttributes);
                    mBatsmen.BatsmanList.add(mBatsman);
                }

                //Bowlers (jsonObject)
                JSONArray arrayBowlers = null;
                JSONObject oBowlers = innings.getJSONObject(i).getJSONObject("Bowlers");
                // "Bowler" may arrive as a single object or as an array; a lone object is wrapped
                // in a new one-element JSONArray so the loop below treats both shapes alike. A
                // missing "Bowler" key, or a value that is not an object, throws and ends the
                // parse.
                Object isArray = oBowlers.get("Bowler");
                if (isArray instanceof JSONArray) {
                    arrayBowlers = oBowlers.getJSONArray("Bowler");
                } else {
                    arrayBowlers = new JSONArray();
                    arrayBowlers.put(oBowlers.getJSONObject("Bowler"));
                }
                for (j = 0; j < arrayBowlers.length(); j++) {
                    Bowler mBowler = new Bowler();
                    AttributesBowler mAttributesBowler = new AttributesBowler();
                    // Every bowler figure below is required; a single missing attribute throws and
                    // ends the parse of all innings.
                    JSONObject oBowler = arrayBowlers.getJSONObject(j).getJSONObject("@attributes");
                    mAttributesBowler.id = oBowler.getString("id");
                    mAttributesBowler.balls_bowled = oBowler.getString("balls_bowled");
                    mAttributesBowler.dot_balls = oBowler.getString("dot_balls");
                    mAttributesBowler.maidens_bowled = oBowler.getString("maidens_bowled");
                    mAttributesBowler.no_balls = oBowler.getString("no_balls");
                    mAttributesBowler.non_strike = oBowler.getString("non_strike");
                    mAttributesBowler.on_strike = oBowler.getString("on_strike");
                    mAttributesBowler.order = oBowler.getString("order");
                    mAttributesBowler.overs_bowled = oBowler.getString("overs_bowled");
                    mAttributesBowler.runs_conceded = oBowler.getString("runs_conceded");
                    mAttributesBowler.wickets_taken = oBowler.getString("wickets_taken");
                    mAttributesBowler.wides = oBowler.getString("wides");
                    // Player Name from playing_22 key
                    JSONObject playerName = playing_22.getJSONObject(mAttributesBowler.id);
                    // The bowler's looked-up name is stored in the attribute field called
                    // batsmanName.
                    mAttributesBowler.batsmanName = playerName.getString("player_name");

                    mBowler.setAttributesBowler(mAttributesBowler);
                    mBowlers.bowlersList.add(mBowler);
                }

                Extras mExtras = new Extras();
                AttributesExtras mAttributesExtras = new AttributesExtras();
                //Extras (jsonObject)
                JSONObject oExtras = innings.getJSONObject(i).getJSONObject("Extras");
                //Attributes (jsonObject)
                JSONObject oAttributesExtras = oExtras.getJSONObject("@attributes");
                // Each extras part missing from @attributes becomes the string "0", so the extras
                // label in showScoreBoard always has six values. With only wides "4" and
                // total_extras "4" present, it reads "4(b0,lb0,w4,nb0,p0)".
                if (oAttributesExtras.has("byes")) {
                    mAttributesExtras.byes = oAttributesExtras.getString("byes");
                } else {
                    mAttributesExtras.byes = "0";
                }
                if (oAttributesExtras.has("leg_byes")) {
                    mAttributesExtras.leg_byes = oAttributesExtras.getString("leg_byes");
                } else {
                    mAttributesExtras.leg_byes = "0";
                }
                if (oAttributesExtras.has("no_balls")) {
                    mAttributesExtras.no_balls = oAttributesExtras.getString("no_balls");
                } else {
                    mAttributesExtras.no_balls = "0";
                }
                if (oAttributesExtras.has("penalties")) {
                    mAttributesExtras.penalties = oAttributesExtras.getString("penalties");
                } else {
                    mAttributesExtras.penalties = "0";
                }
                if (oAttributesExtras.has("total_extras")) {
                    mAttributesExtras.total_extras = oAttributesExtras.getString("total_extras");
                } else {
                    mAttributesExtras.total_extras = "0";
                }
                if (oAttributesExtras.has("wides")) {
                    mAttributesExtras.wides = oAttributesExtras.getString("wides");
                } else {
                    mAttributesExtras.wides = "0";
                }

                mExtras.setAttributesExtras(mAttributesExtras);

                //Fall Of Wickets (jsonArray)
                fallOfWicketsList = new ArrayList<>(); // WKT table data
                // Fall of wickets has its own catch. A missing FallofWickets object (getJSONObject
                // throws instead of returning null), a FallofWicket value that is not an array, or
                // an unknown player id ends only this block, and the innings keeps whatever
                // entries were added before the failure, possibly none.
                try {
                    if (innings.getJSONObject(i).getJSONObject("FallofWickets") != null) {
                        JSONArray oFallOfWickets = innings.getJSONObject(i).getJSONObject("FallofWickets").getJSONArray("FallofWicket");
                        for (j = 0; j < oFallOfWickets.length(); j++) {
                            FallofWickets fallofWickets = new FallofWickets();

                            JSONObject oFallofWickets = oFallOfWickets.getJSONObject(j).getJSONObject("@attributes");
                            fallofWickets.order = oFallofWickets.getString("order");
                            fallofWickets.over_ball = oFallofWickets.getString("over_ball");
                            fallofWickets.player_id = oFallofWickets.getString("player_id");
                            fallofWickets.runs = oFallofWickets.getString("runs");
                            // The dismissed player's name is looked up by player_id in playing_22;
                            // a miss throws into the local catch above, not the outer one.
                            JSONObject playerName = playing_22.getJSONObject(fallofWickets.player_id);
                            fallofWickets.player_name = playerName.getString("player_name");

                            fallOfWicketsList.add(fallofWickets);
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }

                //Total (jsonObject)
                Total mTotal = new Total();
                AttributeTotal mAttributeTotal = new AttributeTotal();
                // Total @attributes overs, runs_scored and wickets are all required; they become
                // the "runs/wickets(overs)" string in showScoreBoard.
                JSONObject oTotal = innings.getJSONObject(i).getJSONObject("Total");
                JSONObject oAttributeTotal = oTotal.getJSONObject("@attributes");
                mAttributeTotal.setOvers(oAttributeTotal.getString("overs"));
                mAttributeTotal.setRuns_scored(oAttributeTotal.getString("runs_scored"));
                mAttributeTotal.setWickets(oAttributeTotal.getString("wickets"));
                mTotal.setAttributes(mAttributeTotal);

                //Attributes (jsonObject)
                AttributeI mAttributeI = new AttributeI();
                // The innings' own @attributes give the batting team id, which selects the
                // team_info entry, so the section heading shows the side that batted. follow_on is
                // required as well even though nothing here displays it.
                JSONObject oAttributeI = innings.getJSONObject(i).getJSONObject("@attributes");
                mAttributeI.setBatting_team_id(oAttributeI.getString("batting_team_id"));
                mAttributeI.setBowling_team_id(oAttributeI.getString("bowling_team_id"));
                mAttributeI.setFollow_on(oAttributeI.getString("follow_on"));
                //Team Name from team_info key
                JSONObject teamInfo = team_info.getJSONObject(mAttributeI.getBatting_team_id());
                // team_short_name and team_flag are required too, though showScoreBoard displays
                // only team_name.
                mTeamInfo.setTeam_short_name(teamInfo.getString("team_short_name"));
                mTeamInfo.setTeam_name(teamInfo.getString("team_name"));
                mTeamInfo.setTeam_flag(teamInfo.getString("team_flag"));

                //Inning
                mInnings.setBatsman(mBatsmen);
                mInnings.setBowlers(mBowlers);
                mInnings.setExtras(mExtras);
                mInnings.setFallofWicketsArrayList(fallOfWicketsList);
                mInnings.setTotal(mTotal);
                mInnings.setAttributes(mAttributeI);
                mInnings.setDidnotBat(didNotBat);
                mInnings.setTeamInfo(mTeamInfo);

                // Innings are kept in array order; showScoreBoard maps positions 0 to 3 to
                // sections A to D, reversing the list only when there are exactly two.
                inningsList.add(mInnings);

            }
            fullScoreBoard.setInningsList(inningsList);


            // Reached only when every innings parsed; otherwise the catch below prints the error
            // and nothing is shown.
            showScoreBoard(fullScoreBoard);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the match-summary format: the same top-level match fields, then response.match_summery
     * holding teams, innings and players, plus response.team_info. Each entry of the innings
     * object becomes a TeamAInnings with score, overs, extras parts, fall-of-wickets text, batting
     * and bowling rows, did-not-bat names and team name, short name and flag. Only JSONException
     * is caught here, so any other exception reaches the catch in parseResponse; either way
     * showMatchSummary is skipped.
     */
    public final void parseMatchSummaryJson(JSONObject jsonObject, FullScoreBoard fullScoreBoard) {
        try {
            MatchSummary matchSummary = new MatchSummary();
            ArrayList<TeamAInnings> teamAInningsList = new ArrayList<>();
            fullScoreBoard.season_name = jsonObject.getString("season_name");
            fullScoreBoard.match_key = jsonObject.getString("match_key");
            fullScoreBoard.match_name = jsonObject.getString("match_name");
            fullScoreBoard.match_format = jsonObject.getString("match_format");
            fullScoreBoard.team_a_key = jsonObject.getString("team_a_key");
            fullScoreBoard.team_a_name = jsonObject.getString("team_a_name");
            fullScoreBoard.team_b_key = jsonObject.optString("team_b_key");
            fullScoreBoard.team_b_name = jsonObject.getString("team_b_name");
            fullScoreBoard.match_status = jsonObject.getString("match_status");
            fullScoreBoard.result = jsonObject.getString("result");

            JSONObject response = jsonObject.getJSONObject("response");
            // match_summery is the key as the response spells it; each of these four lookups is
            // required.
            JSONObject match_summery = response.getJSONObject("match_summery");
            JSONObject team_info = response.getJSONObject("team_info");
            JSONObject teams = match_summery.getJSONObject("teams");
            JSONObject innings = match_summery.getJSONObject("innings");
            JSONObject players = match_summery.getJSONObject("players");

            // Innings are taken in the order the innings object's key iterator returns them, and
            // that order decides which section each fills.
            Iterator<String> iter = innings.keys();
            while (iter.hasNext()) {
                TeamAInnings mTeamAInnings = new TeamAInnings();
                String key = iter.next();
                JSONObject innings_detail = innings.getJSONObject(key);
                // The innings' own "key" field is stored first because parseBatsmenOrder and
                // parseBowlingOrder read the part after its underscore; it is overwritten below
                // with the team prefix of the map key, so both helper calls must stay before that
                // overwrite.
                mTeamAInnings.setKey(innings_detail.getString("key"));
                mTeamAInnings.setRuns(innings_detail.getString("runs"));
                mTeamAInnings.setWickets(innings_detail.getString("wickets"));
                mTeamAInnings.setOvers(innings_detail.getString("overs"));
                mTeamAInnings.setTotal_extra(innings_detail.getString("extras"));
                mTeamAInnings.setBye(innings_detail.getString("bye"));
                mTeamAInnings.setLegbye(innings_detail.getString("legbye"));
                mTeamAInnings.setWide(innings_detail.getString("wide"));
                mTeamAInnings.setNoball(innings_detail.getString("noball"));

                String fow = "";
                JSONArray fall_of_wickets = innings_detail.getJSONArray("fall_of_wickets");
                // Fall-of-wickets entries are joined with nothing between them, so ["a", "b"]
                // becomes "ab" and an empty array leaves an empty string.
                for (int k = 0; k < fall_of_wickets.length(); k++) {
                    String str = fall_of_wickets.getString(k);
                    fow = fow + str;
                }
                mTeamAInnings.setFall_of_wicket(fow);

                JSONArray batting_order = innings_detail.getJSONArray("batting_order");
                // Both helpers look up each listed id in players; their catches sit inside the
                // loop, so one bad player drops only that row.
                parseBatsmenOrder(batting_order, players, mTeamAInnings);
                JSONArray bowling_order = innings_detail.getJSONArray("bowling_order");
                parseBowlingOrder(bowling_order, players, mTeamAInnings);

                // The map key is cut at its first underscore to get the key used in teams, so
                // "b_1" becomes "b". A key without an underscore makes indexOf return -1 and
                // substring throw StringIndexOutOfBoundsException, which this method does not
                // catch.
                key = key.substring(0, key.indexOf("_"));
                mTeamAInnings.setKey(key);

                // The team's playing_xi ids are compared with batting_order to find who did not
                // bat; teams[key].key then supplies the id used to look the team up in team_info.
                JSONArray playing_xi = teams.getJSONObject(mTeamAInnings.getKey()).getJSONObject("match").getJSONArray("playing_xi");
                parseDidNotBat(batting_order, playing_xi, mTeamAInnings, players);
                mTeamAInnings.setTeamKey(teams.getJSONObject(mTeamAInnings.getKey()).getString("key"));

                JSONObject teamInfo = team_info.getJSONObject(mTeamAInnings.getTeamKey());
                mTeamAInnings.setTeamName(teamInfo.getString("team_name"));
                mTeamAInnings.setTeamShortName(teamInfo.getString("team_short_name"));
                String flag = teamInfo.getString("team_flag");
                // The flag is stored as teamImagesUrl followed by team_flag; if teamImagesUrl were
                // null, string concatenation would put "null" in front of the flag name.
                mTeamAInnings.setTeamFlag(teamImagesUrl + flag);

                teamAInningsList.add(mTeamAInnings);
            }

            // The collected innings reach the screen only through this MatchSummary; nothing here
            // touches the activity's own lists.
            matchSummary.setInnings(teamAInningsList);
            fullScoreBoard.setMatchSummary(matchSummary);
            showMatchSummary(fullScoreBoard);

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    /**
     * Fills sections A to D from the innings list in order, with one branch for each count from
     * one to four; zero, or more than four, changes nothing. For each innings it sets the score in
     * header and total, the team name, fresh adapters over the innings' batting and bowling lists,
     * extras, did-not-bat and fall of wickets. Unlike showScoreBoard it keeps the response order
     * with two innings and shows no penalties in the extras text.
     */
    public final void showMatchSummary(FullScoreBoard fullScoreBoard) {
        if (fullScoreBoard.getMatchSummary().getInnings().size() == 1) {
            teamALayout.setVisibility(View.VISIBLE);
            // Example: runs "120", wickets "5" and overs "18.3" give "120/5(18.3)", used for both
            // the header score and the total.
            final String scoreA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            // A new adapter over the innings' own list replaces the one made by
            // setupTeamABatsmanList and is attached with setAdapter; from now on the field refers
            // to this adapter, which parseResponse notifies on the next load.
            teamABatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            teamABatsmanList.setAdapter(teamABatsmanAdapter);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            teamABowlerList.setAdapter(teamABowlerAdapter);
            teamABowlerAdapter.notifyDataSetChanged();

            // Example: extras "7", bye "1", legbye "2", wide "3" and noball "1" give
            // "7(b1,lb2,w3,nb1)".
            final String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreA);

        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 2) {
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);

            final String scoreA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            teamABatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            teamABatsmanList.setAdapter(teamABatsmanAdapter);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            teamABowlerList.setAdapter(teamABowlerAdapter);
            teamABowlerAdapter.notifyDataSetChanged();

            final String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreA);

            final String scoreB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            // Section B gets the second innings' rows through new adapters as well, replacing
            // those from the setup methods.
            teamBBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            teamBBatsmanList.setAdapter(teamBBatsmanAdapter);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            teamBBowlerList.setAdapter(teamBBowlerAdapter);
            teamBBowlerAdapter.notifyDataSetChanged();

            final String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            extrasTeamB.setText(extrasB);
            fallOfWicketTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            totalTeamB.setText(scoreB);

        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 3) {
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);

            final String scoreA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            teamABatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            teamABatsmanList.setAdapter(teamABatsmanAdapter);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            teamABowlerList.setAdapter(teamABowlerAdapter);
            teamABowlerAdapter.notifyDataSetChanged();

            final String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreA);

            final String scoreB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            teamBBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            teamBBatsmanList.setAdapter(teamBBatsmanAdapter);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            teamBBowlerList.setAdapter(teamBBowlerAdapter);
            teamBBowlerAdapter.notifyDataSetChanged();

            final String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            extrasTeamB.setText(extrasB);
            fallOfWicketTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            totalTeamB.setText(scoreB);

            final String scoreC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            scoreTeamC.setText(scoreC);
            teamNameC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            teamCBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            teamCBatsmanList.setAdapter(teamCBatsmanAdapter);
            teamCBatsmanAdapter.notifyDataSetChanged();
            teamCBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            teamCBowlerList.setAdapter(teamCBowlerAdapter);
            teamCBowlerAdapter.notifyDataSetChanged();

            final String extrasC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            extrasTeamC.setText(extrasC);
            fallOfWicketTeamC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            didNotBatTeamC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            totalTeamC.setText(scoreC);

        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 4) {
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            teamDLayout.setVisibility(View.VISIBLE);

            final String scoreA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            teamABatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            teamABatsmanList.setAdapter(teamABatsmanAdapter);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            teamABowlerList.setAdapter(teamABowlerAdapter);
            teamABowlerAdapter.notifyDataSetChanged();

            final String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreA);

            final String scoreB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            teamBBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            teamBBatsmanList.setAdapter(teamBBatsmanAdapter);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            teamBBowlerList.setAdapter(teamBBowlerAdapter);
            teamBBowlerAdapter.notifyDataSetChanged();

            final String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            extrasTeamB.setText(extrasB);
            fallOfWicketTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatTeamB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            totalTeamB.setText(scoreB);

            final String scoreC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            scoreTeamC.setText(scoreC);
            teamNameC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            teamCBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            teamCBatsmanList.setAdapter(teamCBatsmanAdapter);
            teamCBatsmanAdapter.notifyDataSetChanged();
            teamCBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            teamCBowlerList.setAdapter(teamCBowlerAdapter);
            teamCBowlerAdapter.notifyDataSetChanged();

            final String extrasC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            extrasTeamC.setText(extrasC);
            fallOfWicketTeamC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            didNotBatTeamC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            totalTeamC.setText(scoreC);

            final String scoreD = fullScoreBoard.getMatchSummary().getInnings().get(3).getRuns() + "/" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getWickets() + "(" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getOvers() + ")";
            scoreTeamD.setText(scoreD);
            teamNameD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getTeamName());
            teamDBatsmanAdapter = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBatsmanList());
            teamDBatsmanList.setAdapter(teamDBatsmanAdapter);
            teamDBatsmanAdapter.notifyDataSetChanged();
            teamDBowlerAdapter = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBowlerList());
            teamDBowlerList.setAdapter(teamDBowlerAdapter);
            teamDBowlerAdapter.notifyDataSetChanged();

            final String extrasD = fullScoreBoard.getMatchSummary().getInnings().get(3).getTotal_extra() + "(b" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getBye() + ",lb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getNoball() + ")";
            extrasTeamD.setText(extrasD);
            fallOfWicketTeamD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getFall_of_wicket());
            didNotBatTeamD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getDidNotBat());
            totalTeamD.setText(scoreD);
        }
    }

    /**
     * Copies parsed innings into the lists that the setup adapters already wrap, using addAll and
     * notifyDataSetChanged instead of new adapters, and fills the text views for one to four
     * sections. Zero or more than four innings change nothing. Extras include penalties here, and
     * the fall-of-wickets line is built from the FallofWickets entries.
     */
    public final void showScoreBoard(FullScoreBoard fullScoreBoard) {
        if (fullScoreBoard.getInningsList().size() == 1) {
            teamALayout.setVisibility(View.VISIBLE);

            // Example: runs_scored "145", wickets "6" and overs "20" give "145/6(20)", shown both
            // in the header and as the total.
            final String scoreA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());

            // addAll works because parseResponse emptied these lists just before; without that
            // clear, rows from the previous load would remain above the new ones.
            teamABatsmen.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            teamABowlers.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter.notifyDataSetChanged();

            // Example: total_extras "12", byes "1", leg_byes "2", wides "6", no_balls "3" and
            // penalties "0" give "12(b1,lb2,w6,nb3,p0)".
            final String extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fow_score = "";
            // Each wicket adds runs/order(name,over_ball) with nothing between entries: runs "30",
            // order "1", name N, over_ball "4.2" then "52", "2", M, "8.1" give
            // "30/1(N,4.2)52/2(M,8.1)". An empty list leaves the text empty.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamA.setText(fow_score);
            totalTeamA.setText(scoreA);

        } else if (fullScoreBoard.getInningsList().size() == 2) {
            // With exactly two innings the list is reversed in place before display, so the
            // response's second innings fills section A and the first fills B; with one, three or
            // four innings the received order is kept.
            Collections.reverse(fullScoreBoard.getInningsList());
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);

            String scoreA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());

            teamABatsmen.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            teamABowlers.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter.notifyDataSetChanged();

            String extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamA.setText(fow_score);
            totalTeamA.setText(scoreA);

            // scoreA and extrasA are reused for section B's strings, so after this point they no
            // longer hold section A's values.
            scoreA = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreA);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());

            // Section B's rows go into teamBBatsmen and teamBBowlers, the lists its setup adapters
            // were built over.
            teamBBatsmen.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            teamBBowlers.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamB.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamB.setText(fow_score);
            didNotBatTeamB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            totalTeamB.setText(scoreA);

        } else if (fullScoreBoard.getInningsList().size() == 3) {
            // Three innings are shown in received order; no reversal happens in this branch.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);

            String scoreA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());

            teamABatsmen.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            teamABowlers.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter.notifyDataSetChanged();

            String extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamA.setText(fow_score);
            totalTeamA.setText(scoreA);

            scoreA = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreA);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());

            teamBBatsmen.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            teamBBowlers.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamB.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamB.setText(fow_score);
            didNotBatTeamB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            totalTeamB.setText(scoreA);

            scoreA = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            scoreTeamC.setText(scoreA);
            teamNameC.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());

            teamCBatsmen.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            teamCBowlers.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            teamCBatsmanAdapter.notifyDataSetChanged();
            teamCBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamC.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamC.setText(fow_score);
            didNotBatTeamC.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            totalTeamC.setText(scoreA);

        } else if (fullScoreBoard.getInningsList().size() == 4) {
            // Four innings fill all four sections in received order, with the same per-section
            // steps as the branches above.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            teamDLayout.setVisibility(View.VISIBLE);

            String scoreA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());

            teamABatsmen.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            teamABowlers.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            teamABatsmanAdapter.notifyDataSetChanged();
            teamABowlerAdapter.notifyDataSetChanged();

            String extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamA.setText(extrasA);
            didNotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamA.setText(fow_score);
            totalTeamA.setText(scoreA);

            scoreA = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreA);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());

            teamBBatsmen.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            teamBBowlers.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            teamBBatsmanAdapter.notifyDataSetChanged();
            teamBBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamB.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamB.setText(fow_score);
            didNotBatTeamB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            totalTeamB.setText(scoreA);

            scoreA = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            scoreTeamC.setText(scoreA);
            teamNameC.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());

            teamCBatsmen.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            teamCBowlers.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            teamCBatsmanAdapter.notifyDataSetChanged();
            teamCBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamC.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamC.setText(fow_score);
            didNotBatTeamC.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            totalTeamC.setText(scoreA);

            scoreA = fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getRuns_scored() + "/" +
                    fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getWickets() + "(" +
                    fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getOvers() + ")";
            scoreTeamD.setText(scoreA);
            teamNameD.setText(fullScoreBoard.getInningsList().get(3).getTeamInfo().getTeam_name());

            teamDBatsmen.addAll(fullScoreBoard.getInningsList().get(3).getBatsman().BatsmanList);
            teamDBowlers.addAll(fullScoreBoard.getInningsList().get(3).getBowlers().bowlersList);
            teamDBatsmanAdapter.notifyDataSetChanged();
            teamDBowlerAdapter.notifyDataSetChanged();

            extrasA = fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().total_extras + "(b" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().byes + ",lb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().penalties + ")";
            extrasTeamD.setText(extrasA);
            fow_score = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().size(); i++) {
                final FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(i);
                fow_score = fow_score + fallofWickets.runs + "/" + fallofWickets.order + "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketTeamD.setText(fow_score);
            didNotBatTeamD.setText(fullScoreBoard.getInningsList().get(3).getDidnotBat());
            totalTeamD.setText(scoreA);
        }

    }

    /**
     * Turns each entry of response.playing_22 into a Playing_22 and appends it to the shared
     * playing22List, returning that same list object. Every field read is required: a missing one
     * throws, the catch prints it and null is returned, yet entries added before the failure stay
     * in playing22List. The list is not cleared here; parseResponse clears it before each parse.
     */
    public final ArrayList<Playing_22> parsePlaying22(JSONObject response) {
        Playing_22 playing_22 = null;
        try {
            JSONObject oPlaying = response.getJSONObject("playing_22");
            String key = "";
            Iterator<String> iter = oPlaying.keys();
            while (iter.hasNext()) {
                // The map key itself is not stored; the id comes from the entry's own "id" field.
                playing_22 = new Playing_22();
                key = iter.next();

                JSONObject json = oPlaying.getJSONObject(key);
                playing_22.id = json.getString("id");
                playing_22.game_player_id = json.getString("game_player_id");
                playing_22.order = json.getString("order");
                playing_22.player_first_name = json.getString("player_first_name");
                playing_22.player_initials = json.getString("player_initials");
                playing_22.player_last_name = json.getString("player_last_name");
                playing_22.player_middle_name = json.getString("player_middle_name");
                playing_22.player_name = json.getString("player_name");
                playing22List.add(playing_22);
            }
            return playing22List;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the batting rows for one innings from batting_order, a JSON array of player ids, in
     * array order. Each id is looked up in players and the figures come from that player's
     * match.innings entry for this innings; dismissed players show out_str and the rest "Not out".
     * mTeamAInnings.getKey() must still hold the innings' full key when this runs; with no
     * underscore, indexOf gives -1, so the whole key is used. A JSONException skips only that
     * player, and the list is always set, possibly empty.
     */
    public final void parseBatsmenOrder(JSONArray batting_order, JSONObject players, TeamAInnings mTeamAInnings) {
        ArrayList<Batsmans> mBatsmanList = new ArrayList<>();
        for (int i = 0; i < batting_order.length(); i++) {
            try {
                Batsmans mBatsmans = new Batsmans();
                JSONObject obj = players.getJSONObject(batting_order.getString(i));
                mBatsmans.name = obj.getString("name");

                JSONObject oMatch = obj.getJSONObject("match");
                JSONObject oInnings = oMatch.getJSONObject("innings");
                // Stats are read from the player's entry for this innings' number, the part of
                // the innings key after its underscore ("2" for "a_2").
                JSONObject oInnKey = oInnings.getJSONObject(mTeamAInnings.getKey().substring(mTeamAInnings.getKey().indexOf("_") + 1));
                JSONObject oBatting = oInnKey.getJSONObject("batting");

                // A missing or unreadable dismissed flag throws JSONException and drops this
                // player's row.
                if (oBatting.getBoolean("dismissed") == true) {
                    mBatsmans.batsman_staus = oBatting.getString("out_str");
                } else {
                    mBatsmans.batsman_staus = "Not out";
                }
                mBatsmans.dots = oBatting.getString("dots");
                mBatsmans.sixes = oBatting.getString("sixes");
                mBatsmans.runs = oBatting.getString("runs");
                mBatsmans.balls = oBatting.getString("balls");
                mBatsmans.fours = oBatting.getString("fours");
                mBatsmans.strike_rate = oBatting.getString("strike_rate");

                mBatsmanList.add(mBatsmans);
            } catch (JSONException je) {
                je.printStackTrace();
            }
        }
        mTeamAInnings.setmBatsmanList(mBatsmanList);
    }

    /**
     * Same scheme for bowling rows: ids from bowling_order in order, figures from the player's
     * match.innings entry for this innings under "bowling". The name comes from "fullname" rather
     * than "name". The catch covers any Exception, so a failure drops only that bowler, and the
     * list is always set on mTeamAInnings.
     */
    public final void parseBowlingOrder(JSONArray bowling_order, JSONObject players, TeamAInnings mTeamAInnings) {
        ArrayList<Bowlers_2> mBowlerList = new ArrayList<>();
        for (int i = 0; i < bowling_order.length(); i++) {
            try {
                Bowlers_2 mBowlers_2 = new Bowlers_2();
                JSONObject obj = players.getJSONObject(bowling_order.getString(i));
                mBowlers_2.name = obj.getString("fullname");

                JSONObject oMatch = obj.getJSONObject("match");
                JSONObject oInnings = oMatch.getJSONObject("innings");
                // As with batsmen, bowling figures come from the player's entry for this innings'
                // number.
                JSONObject oInnKey = oInnings.getJSONObject(mTeamAInnings.getKey().substring(mTeamAInnings.getKey().indexOf("_") + 1));
                // The local named oBatting holds the bowling object; every figure read from it is
                // required for the row.
                JSONObject oBatting = oInnKey.getJSONObject("bowling");

                mBowlers_2.dots = oBatting.getString("dots");
                mBowlers_2.runs = oBatting.getString("runs");
                mBowlers_2.balls = oBatting.getString("balls");
                mBowlers_2.maiden_overs = oBatting.getString("maiden_overs");
                mBowlers_2.wickets = oBatting.getString("wickets");
                mBowlers_2.extras = oBatting.getString("extras");
                mBowlers_2.overs = oBatting.getString("overs");
                mBowlers_2.economy = oBatting.getString("economy");

                mBowlerList.add(mBowlers_2);
            } catch (JsonParseException je) {
                je.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mTeamAInnings.setmBowlerList(mBowlerList);
    }

    /**
     * Lists every playing_xi id absent from batting_order, in playing_xi order, as names from
     * players each followed by a comma. With playing_xi [p1, p2, p3] and batting_order [p1], names
     * N2 and N3 give "N2,N3,". Ids are matched by exact string equality through
     * ArrayList.contains, and an empty playing_xi gives an empty string.
     */
    public final void parseDidNotBat(JSONArray batting_order, JSONArray playing_xi, TeamAInnings mTeamAInnings, JSONObject players) {
        ArrayList<String> playingXiList = new ArrayList<>();
        ArrayList<String> battingOrderList = new ArrayList<>();

        // Ids are copied into plain lists first so contains can be used; an unreadable entry is
        // skipped and never matched.
        for (int i = 0; i < playing_xi.length(); i++) {
            try {
                playingXiList.add(playing_xi.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < batting_order.length(); i++) {
            try {
                battingOrderList.add(batting_order.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String strDidNotBat = "";
        for (int i = 0; i < playingXiList.size(); i++) {
            try {
                // A player missing from players throws inside this try, so only that name is left
                // out while the rest are still listed.
                if (!battingOrderList.contains(playingXiList.get(i))) {
                    strDidNotBat = strDidNotBat + players.getJSONObject(playingXiList.get(i)).getString("name") + ",";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTeamAInnings.setDidNotBat(strDidNotBat);
    }

    /**
     * Binds section A's batting RecyclerView to teamABatsmen with a vertical LinearLayoutManager.
     * showScoreBoard relies on the adapter being given this field's list object, refilling it in
     * place. Needs initViews to have run, for both the view and the list.
     */
    public final void setupTeamABatsmanList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamABatsmanAdapter = new BatsmanStatsAdapter(this, teamABatsmen);
        teamABatsmanList.setLayoutManager(layoutManager);
        teamABatsmanList.setAdapter(teamABatsmanAdapter);
    }

    /**
     * Section A's bowling list, built the same way over teamABowlers.
     */
    public final void setupTeamABowlerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamABowlerAdapter = new BowlerListAdapter(this, teamABowlers);
        teamABowlerList.setLayoutManager(layoutManager);
        teamABowlerList.setAdapter(teamABowlerAdapter);
    }

    /**
     * Section B's batting list over teamBBatsmen; showScoreBoard's two-innings branch fills it
     * after reversing the order.
     */
    public final void setupTeamBBatsmanList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamBBatsmanAdapter = new BatsmanStatsAdapter(this, teamBBatsmen);
        teamBBatsmanList.setLayoutManager(layoutManager);
        teamBBatsmanList.setAdapter(teamBBatsmanAdapter);
    }

    /**
     * Section B's bowling list over teamBBowlers.
     */
    public final void setupTeamBBowlerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamBBowlerAdapter = new BowlerListAdapter(this, teamBBowlers);
        teamBBowlerList.setLayoutManager(layoutManager);
        teamBBowlerList.setAdapter(teamBBowlerAdapter);
    }

    /**
     * Section C's batting list over teamCBatsmen, used only when three or four innings are parsed.
     */
    public final void setupTeamCBatsmanList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamCBatsmanAdapter = new BatsmanStatsAdapter(this, teamCBatsmen);
        teamCBatsmanList.setLayoutManager(layoutManager);
        teamCBatsmanList.setAdapter(teamCBatsmanAdapter);
    }

    /**
     * Section C's bowling list over teamCBowlers.
     */
    public final void setupTeamCBowlerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamCBowlerAdapter = new BowlerListAdapter(this, teamCBowlers);
        teamCBowlerList.setLayoutManager(layoutManager);
        teamCBowlerList.setAdapter(teamCBowlerAdapter);
    }

    /**
     * Section D's batting list over teamDBatsmen, used only when four innings are parsed.
     */
    public final void setupTeamDBatsmanList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamDBatsmanAdapter = new BatsmanStatsAdapter(this, teamDBatsmen);
        teamDBatsmanList.setLayoutManager(layoutManager);
        teamDBatsmanList.setAdapter(teamDBatsmanAdapter);
    }

    /**
     * Section D's bowling list over teamDBowlers.
     */
    public final void setupTeamDBowlerList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamDBowlerAdapter = new BowlerListAdapter(this, teamDBowlers);
        teamDBowlerList.setLayoutManager(layoutManager);
        teamDBowlerList.setAdapter(teamDBowlerAdapter);
    }

    /**
     * The layout is set before initViews because findViewById needs the inflated views; initViews
     * must then come before initVariables, which sends the request and builds adapters over the
     * lists initViews created.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.kabaddi_activity_score_card);
        initViews();
        initVariables();
    }

    /**
     * Handles the back control and the four section headers as an accordion: before toggling the
     * tapped section, it closes the first other open section found, checking in order A, B, C, D.
     * Since taps through here leave at most one flag true, closing one is enough. Tapping the open
     * section just closes it, leaving all collapsed. super.onClick runs first for every tap.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.rl_team_a:
                // Only the first open section found is closed; this relies on at most one flag
                // being true at a time.
                if (teamBExpanded) {
                    toggleTeamBDetail();
                } else if (teamCExpanded) {
                    toggleTeamCDetail();
                } else if (teamDExpanded) {
                    toggleTeamDDetail();
                }
                toggleTeamADetail();
                break;

            case R.id.rl_team_b:
                if (teamAExpanded) {
                    toggleTeamADetail();
                } else if (teamCExpanded) {
                    toggleTeamCDetail();
                } else if (teamDExpanded) {
                    toggleTeamDDetail();
                }
                toggleTeamBDetail();
                break;

            case R.id.rl_team_c:
                if (teamAExpanded) {
                    toggleTeamADetail();
                } else if (teamBExpanded) {
                    toggleTeamBDetail();
                } else if (teamDExpanded) {
                    toggleTeamDDetail();
                }
                toggleTeamCDetail();
                break;

            case R.id.rl_team_d:
                if (teamAExpanded) {
                    toggleTeamADetail();
                } else if (teamBExpanded) {
                    toggleTeamBDetail();
                } else if (teamCExpanded) {
                    toggleTeamCDetail();
                }
                toggleTeamDDetail();
                break;
        }
    }

    // Mode 1 collapses the detail view, mode 0 expands it
    public final void toggleTeamADetail() {
        // The flag flips as soon as the animation is created, not when it ends, so onClick and a
        // quick second tap see the new state at once. The arrow rotation, 180 when expanded and 0
        // when collapsed, is set only in onAnimationEnd from the flag's value at that moment. The
        // other three toggle methods pass the same 500 argument.
        Animation a;
        if (teamAExpanded) {
            a = new SimpleHeightAnimation(teamADetail, 500, 1, KabaddiScoreCardActivity.this, false);
            teamAExpanded = false;
        } else {
            a = new SimpleHeightAnimation(teamADetail, 500, 0, KabaddiScoreCardActivity.this, false);
            teamAExpanded = true;
        }

        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (teamAExpanded) {
                    teamADropDown.setRotation(180);
                } else {
                    teamADropDown.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        teamADetail.startAnimation(a);
    }

    /**
     * Section B's counterpart of toggleTeamADetail, with the same SimpleHeightAnimation arguments,
     * the flag flipped before the animation starts and the arrow turned when it ends.
     */
    public final void toggleTeamBDetail() {
        Animation a;
        if (teamBExpanded) {
            a = new SimpleHeightAnimation(teamBDetail, 500, 1, KabaddiScoreCardActivity.this, false);
            teamBExpanded = false;
        } else {
            a = new SimpleHeightAnimation(teamBDetail, 500, 0, KabaddiScoreCardActivity.this, false);
            teamBExpanded = true;
        }
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (teamBExpanded) {
                    teamBDropDown.setRotation(180);
                } else {
                    teamBDropDown.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        teamBDetail.startAnimation(a);
    }

    /**
     * Section D's counterpart, kept in the same form so onClick can close D before opening any
     * other section.
     */
    public final void toggleTeamDDetail() {
        Animation a;
        if (teamDExpanded) {
            a = new SimpleHeightAnimation(teamDDetail, 500, 1, KabaddiScoreCardActivity.this, false);
            teamDExpanded = false;
        } else {
            a = new SimpleHeightAnimation(teamDDetail, 500, 0, KabaddiScoreCardActivity.this, false);
            teamDExpanded = true;
        }
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (teamDExpanded) {
                    teamDDropDown.setRotation(180);
                } else {
                    teamDDropDown.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        teamDDetail.startAnimation(a);
    }

    /**
     * Section C's counterpart, with the same flag handling and arrow rotation as the other three.
     */
    public final void toggleTeamCDetail() {
        Animation a;
        if (teamCExpanded) {
            a = new SimpleHeightAnimation(teamCDetail, 500, 1, KabaddiScoreCardActivity.this, false);
            teamCExpanded = false;
        } else {
            a = new SimpleHeightAnimation(teamCDetail, 500, 0, KabaddiScoreCardActivity.this, false);
            teamCExpanded = true;
        }
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (teamCExpanded) {
                    teamCDropDown.setRotation(180);
                } else {
                    teamCDropDown.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        teamCDetail.startAnimation(a);
    }

    /**
     * The Home item behaves like back and consumes the event; any other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A new progress dialog for each request, stored in progressDialog so the completion or error
     * callback can dismiss it.
     */
    @Override
    public void onNetworkCallInitiated(String tag) {
        progressDialog = new DialogHelper().createProgressDialog(KabaddiScoreCardActivity.this, false);
        progressDialog.show();
    }

    /**
     * Logs the reply, dismisses the dialog first so it closes even when parsing fails, then reads
     * the body twice: once as FullScoreBoardResponseBean to check status "200" and take the team
     * image path, and once as raw JSON in parseResponse. A null bean or any other status leaves
     * the screen unchanged without a message, and exceptions from either step are only printed.
     */
    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.logDebug("Network_resp_success", tag + " " + response);
        try {
            dismissProgressDialog();

            final FullScoreBoardResponseBean fullScoreBoardResponseBean = FullScoreBoardResponseBean.fromJson(response);
            if (fullScoreBoardResponseBean != null && fullScoreBoardResponseBean.status.equals("200")) {
                // Set before parseResponse because parseMatchSummaryJson builds each flag from
                // this path.
                teamImagesUrl = fullScoreBoardResponseBean.file_path.team_images;
                parseResponse(response);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the field to null makes a second call harmless; both the success and the error
     * callbacks call this.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Stops the refresh indicator if the view exists, closes the dialog, logs and shows a generic
     * alert. parseResponse is not called, so lists and text views keep the previous load's
     * content.
     */
    @Override
    public void onNetworkCallError(String tag, String response) {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", tag + " " + response);
        new DialogHelper().showAlertMessage(KabaddiScoreCardActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

}
