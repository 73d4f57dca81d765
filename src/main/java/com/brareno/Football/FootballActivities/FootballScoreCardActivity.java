/*
 * Fetches one match's scoreboard over the network and draws up to four innings sections, each with
 * a score, batting and bowling lists, extras, fall of wickets and the players who did not bat.
 * onCreate first finds the views and allocates the backing lists, then initVariables reads the
 * match key, sends the request and binds adapters to those lists. The network callbacks run a
 * progress dialog and, on status "200", pass the raw body to parseScoreboardResponse, which picks
 * the detailed or the summary parser from api_type. Each parser builds model objects and then
 * calls its show method, which reveals as many sections as there are innings. Tapping a section
 * header closes any other open section before toggling the tapped one.
 */
package com.brareno.Football.FootballActivities;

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

/**
 * Activity that shows the detailed match scoreboard — team names,
 * total score, batsman/bowler stats and fall of wickets per team (up to four
 * innings). The data is fetched from the scoreboard endpoint.
 */
public class FootballScoreCardActivity extends BaseActivity implements INetworkEvent {
    /**
     * Text views for sections B, C and D. Section letters follow the position of an innings in the
     * parsed list (A first, D fourth), not a fixed team, so the same batting team can fill two
     * sections.
     */
    public TextView totalTeamA, totalTeamB, scoreTeamB, extrasB, fallOfWicketB, didNotBatB, teamNameB;
    public TextView teamNameC, scoreTeamC, extrasC, fallOfWicketC, didNotBatC, totalTeamC;
    public TextView teamNameD, scoreTeamD, extrasD, fallOfWicketD, didNotBatD, totalTeamD;
    // progress dialog for showing loading in UI
    public Dialog progressDialog;
    /**
     * Match key read from the launching intent's MATCH_KEY extra. It is kept so a swipe-to-refresh
     * can send the same request again, and it stays null when the extra is absent.
     */
    public String matchKey;
    /**
     * Header rows for sections A and B. They start hidden in initViews and only become visible
     * once a show method finds at least that many innings.
     */
    public RelativeLayout teamALayout, teamBLayout;
    /**
     * Section A text views plus the screen title; section A always shows the innings at index 0 of
     * whichever list is being displayed.
     */
    public TextView teamNameA, scoreTeamA, extrasA, fallOfWicketA, didNotBatA, titleText;
    /**
     * Player records filled by parsePlayingXi. The list is cleared at the start of every response,
     * so a refresh does not append duplicates, and the same list object is handed to the
     * scoreboard model.
     */
    public ArrayList<Playing_22> playingXiList;
    /**
     * Adapters for sections A and B. The detailed path keeps the adapters built in initVariables
     * and refills their lists, while the summary path replaces these fields with new adapters over
     * its own lists.
     */
    public BatsmanStatsAdapter batsmanAdapterA, batsmanAdapterB;
    public BowlerListAdapter bowlerAdapterA, bowlerAdapterB;
    /**
     * Backing list for section A's batting adapter. The adapter is built over this exact object,
     * so showInnings fills it in place with addAll and then only needs notifyDataSetChanged;
     * assigning a different list here would leave the adapter showing the old one.
     */
    public ArrayList<Batsman> batsmanListA;
    public ArrayList<Bowler> bowlerListA;
    public ArrayList<Batsman> batsmanListB;
    public ArrayList<Bowler> bowlerListB;
    public BatsmanStatsAdapter batsmanAdapterC;
    public BowlerListAdapter bowlerAdapterC;
    public RelativeLayout teamCLayout;
    /**
     * Arrow icons rotated to 180 degrees when their section ends up expanded and back to 0 when it
     * ends up collapsed, always at the end of the height animation.
     */
    public ImageView dropDownTeamA, dropDownTeamB;
    public LinearLayout teamADetail;
    /**
     * Expansion flags, one per section. Each toggle method flips its flag before the animation
     * starts, and onClick reads them to close the open section first, which keeps at most one
     * section open through header taps.
     */
    public boolean teamAExpanded = false;
    public boolean teamBExpanded = false;
    public LinearLayout teamBDetail;
    public RecyclerView batsmanRecyclerA, bowlerRecyclerA;
    public RecyclerView batsmanRecyclerB, bowlerRecyclerB;
    /**
     * Innings parsed from a detailed response, in the order of the JSON innings array. It is
     * cleared by parseScoreboardResponse before each parse and passed to the model through
     * setInningsList.
     */
    public ArrayList<Innings> inningsList;
    /**
     * Reassigned to a fresh list for every innings in parseDetailedScoreboard, so each Innings
     * keeps its own entries and this field ends up pointing at the last innings' list.
     */
    public ArrayList<FallofWickets> fallOfWicketList;
    public ArrayList<Batsman> batsmanListC;
    public ArrayList<Bowler> bowlerListC;
    public ImageView dropDownTeamC;
    public LinearLayout teamCDetail;
    public RecyclerView batsmanRecyclerC, bowlerRecyclerC;
    public boolean teamCExpanded = false;
    /**
     * Pull-to-refresh container. Its spinner is stopped as soon as a refresh starts; the progress
     * dialog shown in onNetworkCallInitiated covers the wait instead.
     */
    public SwipeRefreshLayout swipeRefresh;
    public boolean teamDExpanded = false;
    /**
     * Section D views; D is only made visible when exactly four innings are shown.
     */
    public RelativeLayout teamDLayout;
    public ImageView dropDownTeamD;
    public LinearLayout teamDDetail;
    public RecyclerView batsmanRecyclerD, bowlerRecyclerD;
    /**
     * Prefix for team flag images, taken from the response's file path block in
     * onNetworkCallCompleted before parsing. The summary parser prepends it to each team_flag
     * value, so it has to be set before that parser runs.
     */
    public String teamImagesUrl;
    public BatsmanStatsAdapter batsmanAdapterD;
    public BowlerListAdapter bowlerAdapterD;
    public ArrayList<Batsman> batsmanListD;
    public ArrayList<Bowler> bowlerListD;

    /**
     * Fires the scoreboard request for the given match.
     *
     * @param matchKey match key whose scoreboard should be refreshed.
     */
    public final void loadScoreboard(String matchKey) {
        // check network status
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request body carries an option string that selects the scoreboard call, the
            // match key and the stored user id. The activity is passed both as context and as the
            // listener that receives the initiated, completed and error callbacks. When offline no
            // request is made, so none of those callbacks fire and only the error dialog appears.
            FullScoreBoardRequestBean requestBean = new FullScoreBoardRequestBean();
            requestBean.option = "match_scoreboard";
            requestBean.match_key = matchKey;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // make network call
            new ApiRequest("https://api.fantasy-sports.example/scoreboard", "post", this, this)
                    .execute(requestBean);
        } else {
            // show network error.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Binds section A's batting RecyclerView to a new adapter over batsmanListA with a vertical
     * LinearLayoutManager. batsmanListA must already exist, which initViews guarantees by running
     * first in onCreate; data arrives later by filling that same list. The seven setup methods
     * below follow the same pattern for their own section and role.
     */
    public final void setupBatsmanRecyclerA() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        batsmanAdapterA = new BatsmanStatsAdapter(this, batsmanListA);
        batsmanRecyclerA.setLayoutManager(linearLayoutManager);
        batsmanRecyclerA.setAdapter(batsmanAdapterA);
    }

    /**
     * Same binding for section A's bowling rows; the adapter holds bowlerListA, which showInnings
     * fills from the innings at index 0.
     */
    public final void setupBowlerRecyclerA() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        bowlerAdapterA = new BowlerListAdapter(FootballScoreCardActivity.this, bowlerListA);
        bowlerRecyclerA.setLayoutManager(linearLayoutManager);
        bowlerRecyclerA.setAdapter(bowlerAdapterA);
    }

    /**
     * Section B's batting binding; showInnings fills batsmanListB from the innings at index 1 when
     * two or more innings exist.
     */
    public final void setupBatsmanRecyclerB() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        batsmanAdapterB = new BatsmanStatsAdapter(this, batsmanListB);
        batsmanRecyclerB.setLayoutManager(linearLayoutManager);
        batsmanRecyclerB.setAdapter(batsmanAdapterB);
    }

    /**
     * Section B's bowling binding over bowlerListB, filled from innings index 1.
     */
    public final void setupBowlerRecyclerB() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        bowlerAdapterB = new BowlerListAdapter(FootballScoreCardActivity.this, bowlerListB);
        bowlerRecyclerB.setLayoutManager(linearLayoutManager);
        bowlerRecyclerB.setAdapter(bowlerAdapterB);
    }

    /**
     * Section C's batting binding over batsmanListC, filled only when three or four innings are
     * shown.
     */
    public final void setupBatsmanRecyclerC() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        batsmanAdapterC = new BatsmanStatsAdapter(this, batsmanListC);
        batsmanRecyclerC.setLayoutManager(linearLayoutManager);
        batsmanRecyclerC.setAdapter(batsmanAdapterC);
    }

    /**
     * Section C's bowling binding over bowlerListC, filled from innings index 2.
     */
    public final void setupBowlerRecyclerC() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        bowlerAdapterC = new BowlerListAdapter(FootballScoreCardActivity.this, bowlerListC);
        bowlerRecyclerC.setLayoutManager(linearLayoutManager);
        bowlerRecyclerC.setAdapter(bowlerAdapterC);
    }
    /**
     * Section D's batting binding over batsmanListD, filled only when four innings are shown.
     */
    public final void setupBatsmanRecyclerD() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        batsmanAdapterD = new BatsmanStatsAdapter(this, batsmanListD);
        batsmanRecyclerD.setLayoutManager(linearLayoutManager);
        batsmanRecyclerD.setAdapter(batsmanAdapterD);
    }
    /**
     * Section D's bowling binding over bowlerListD, filled from innings index 3.
     */
    public final void setupBowlerRecyclerD() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        bowlerAdapterD = new BowlerListAdapter(FootballScoreCardActivity.this, bowlerListD);
        bowlerRecyclerD.setLayoutManager(linearLayoutManager);
        bowlerRecyclerD.setAdapter(bowlerAdapterD);
    }

    @Override
    public void initVariables() {
        ArrayList<Innings> innings = new ArrayList<>();
        Intent intent = getIntent();
        // The key is read and the request sent only when an intent is present; the recycler
        // bindings below run either way, so the lists and adapters exist even when nothing is
        // loaded.
        if (intent != null) {
            // get match key from intent extras
            matchKey = intent.getStringExtra("MATCH_KEY");
            // load full scoreboard data
            loadScoreboard(matchKey);
        }
        // setup team batsman and bowler recycler.
        setupBatsmanRecyclerA();
        // Each setup call touches only its own recycler, adapter and list, so the order of these
        // calls, including D's bowler-before-batsman order, does not matter.
        setupBowlerRecyclerA();
        setupBatsmanRecyclerB();
        setupBowlerRecyclerB();
        setupBatsmanRecyclerC();
        setupBowlerRecyclerC();
        setupBowlerRecyclerD();
        setupBatsmanRecyclerD();
    }

    @Override
    public void initViews() {
        // The activity itself is the click listener for the back row; onClick dispatches on view
        // id for it and for the four section headers.
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.scorecard));
        // All backing lists are allocated here, before initVariables builds adapters over them;
        // onCreate's call order of initViews then initVariables depends on this.
        inningsList = new ArrayList<Innings>();
        playingXiList = new ArrayList<>();
        batsmanListA = new ArrayList<Batsman>();
        bowlerListA = new ArrayList<Bowler>();
        batsmanListB = new ArrayList<Batsman>();
        bowlerListB = new ArrayList<Bowler>();
        bowlerListC=new ArrayList<Bowler>();
        batsmanListC=new ArrayList<Batsman>();
        bowlerListD=new ArrayList<Bowler>();
        batsmanListD=new ArrayList<Batsman>();
        //teamALayout teams all detail
        teamALayout = findViewById(R.id.rl_team_a);
        // Every section starts hidden. showInnings or showMatchSummary makes visible only as many
        // sections as there are innings, so later sections stay gone.
        teamALayout.setVisibility(View.GONE);
        dropDownTeamA = findViewById(R.id.iv_drop_down_team_a);
        teamADetail = findViewById(R.id.ll_team_A_detail);
        // A header tap reaches onClick, which toggles this section; the detail container is the
        // view that animates, while the drop-down arrow only rotates when the animation ends.
        teamALayout.setOnClickListener(this);
        batsmanRecyclerA = findViewById(R.id.rv_batsman_team_a);
        bowlerRecyclerA = findViewById(R.id.rv_bowler_team_a);
        //teambLayout teams all detail
        teamBLayout = findViewById(R.id.rl_team_b);
        teamBLayout.setVisibility(View.GONE);
        dropDownTeamB = findViewById(R.id.iv_drop_down_team_b);
        teamBDetail = findViewById(R.id.ll_team_B_detail);
        teamBLayout.setOnClickListener(this);
        batsmanRecyclerB = findViewById(R.id.rv_batsman_team_b);
        bowlerRecyclerB = findViewById(R.id.rv_bowler_team_b);
        //for team c
        teamCLayout = findViewById(R.id.rl_team_c);
        teamCLayout.setVisibility(View.GONE);
        dropDownTeamC = findViewById(R.id.iv_drop_down_team_c);
        teamCDetail = findViewById(R.id.ll_team_c_detail);
        teamCLayout.setOnClickListener(this);
        batsmanRecyclerC = findViewById(R.id.rv_batsman_team_c);
        bowlerRecyclerC = findViewById(R.id.rv_bowler_team_c);
        //for team d
        teamDLayout = findViewById(R.id.rl_team_d);
        teamDLayout.setVisibility(View.GONE);
        dropDownTeamD = findViewById(R.id.iv_drop_down_team_d);
        teamDDetail = findViewById(R.id.ll_team_D_detail);
        teamDLayout.setOnClickListener(this);
        batsmanRecyclerD = findViewById(R.id.rv_batsman_team_d);
        bowlerRecyclerD = findViewById(R.id.rv_bowler_team_d);
        //Team A initialise
        teamNameA = findViewById(R.id.team_name_a);
        // Section A's extras, fall-of-wicket and did-not-bat views use ids without a team suffix,
        // unlike sections B to D, which carry _b, _c and _d.
        scoreTeamA = findViewById(R.id.tv_score_team_a);
        extrasA = findViewById(R.id.tv_extras);
        fallOfWicketA = findViewById(R.id.tv_fall_of_wicket);
        didNotBatA = findViewById(R.id.tv_did_not_bat);
        totalTeamA = findViewById(R.id.tv_total_team_a);

        //Team B  initialise
        teamNameB = findViewById(R.id.team_name_b);
        scoreTeamB = findViewById(R.id.tv_score_team_b);
        extrasB = findViewById(R.id.tv_extras_b);
        fallOfWicketB = findViewById(R.id.tv_fall_of_wicket_b);
        didNotBatB = findViewById(R.id.tv_did_not_bat_b);
        totalTeamB = findViewById(R.id.tv_total_team_b);

        //Team C  initialise
        teamNameC = findViewById(R.id.team_name_c);
        scoreTeamC = findViewById(R.id.tv_score_team_c);
        extrasC = findViewById(R.id.tv_extras_c);
        fallOfWicketC = findViewById(R.id.tv_fall_of_wicket_c);
        didNotBatC = findViewById(R.id.tv_did_not_bat_c);
        totalTeamC = findViewById(R.id.tv_total_team_c);

        //Team D  initialise
        teamNameD = findViewById(R.id.team_name_d);
        scoreTeamD = findViewById(R.id.tv_score_team_d);
        extrasD = findViewById(R.id.tv_extras_d);
        fallOfWicketD = findViewById(R.id.tv_fall_of_wicket_d);
        didNotBatD = findViewById(R.id.tv_did_not_bat_d);
        totalTeamD = findViewById(R.id.tv_total_team_d);

        swipeRefresh = findViewById(R.id.swipe_refresh);
        // On a pull the spinner is stopped at once and the same match key is fetched again.
        // parseScoreboardResponse clears the lists first, so the redraw replaces the rows instead
        // of appending to them.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                loadScoreboard(matchKey);
            }
        });
    }

    /**
     * Expands / collapses the team C (innings 3) section.
     */
    public final void toggleTeamCDetail() {
        Animation animToggle;
        Animation.AnimationListener animListener;
        // When expanded, the animation is built with 1 and the flag turns false; when collapsed,
        // with 0 and the flag turns true. The flag flips before the animation runs, so onClick
        // already sees the new state while the container is still moving.
        if (teamCExpanded) {
            animToggle = new SimpleHeightAnimation(teamCDetail, 500, 1, this, false);
            teamCExpanded = false;
        } else {
            animToggle = new SimpleHeightAnimation(teamCDetail, 500, 0, this, false);
            teamCExpanded = true;
        }
        // The listener reads the flag when the animation ends, so the arrow matches the state at
        // that moment: 180 degrees when expanded, 0 when collapsed. The start and repeat callbacks
        // do nothing.
        animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (teamCExpanded) {
                    dropDownTeamC.setRotation(180);
                } else {
                    dropDownTeamC.setRotation(0);
                }
            }

        };
        animToggle.setAnimationListener(animListener);
        teamCDetail.startAnimation(animToggle);

    }

    /**
     * Expands / collapses the team D (innings 4) section.
     */
    public final void toggleTeamDDetail() {
        Animation animToggle;
        Animation.AnimationListener animListener;
        // Same toggle scheme as section C, applied to the section D container, flag and arrow.
        if (teamDExpanded) {
            animToggle = new SimpleHeightAnimation(teamDDetail, 500, 1, this, false);
            teamDExpanded = false;
        } else {
            animToggle = new SimpleHeightAnimation(teamDDetail, 500, 0, this, false);
            teamDExpanded = true;
        }
        animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The arrow state is read from teamDExpanded at animation end, not captured when
                // the animation was built.
                if (teamDExpanded) {
                    dropDownTeamD.setRotation(180);
                } else {
                    dropDownTeamD.setRotation(0);
                }
            }

        };
        animToggle.setAnimationListener(animListener);
        teamDDetail.startAnimation(animToggle);

    }

    /**
     * Expands / collapses the team A (innings 1) section.
     */
    public final void toggleTeamADetail() {
        Animation animToggle;
        Animation.AnimationListener animListener;
        // Same toggle scheme for section A; onClick calls this after closing any other open
        // section.
        if (teamAExpanded) {
            animToggle = new SimpleHeightAnimation(teamADetail, 500, 1, this, false);
            teamAExpanded = false;
        } else {
            animToggle = new SimpleHeightAnimation(teamADetail, 500, 0, this, false);
            teamAExpanded = true;
        }
        animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Rotation follows teamAExpanded as it stands when the animation finishes.
                if (teamAExpanded) {
                    dropDownTeamA.setRotation(180);
                } else {
                    dropDownTeamA.setRotation(0);
                }
            }

        };
        animToggle.setAnimationListener(animListener);
        teamADetail.startAnimation(animToggle);

    }

    /**
     * Expands / collapses the team B (innings 2) section.
     */
    public final void toggleTeamBDetail() {
        Animation animToggle;
        Animation.AnimationListener animListener;
        // Same toggle scheme for section B's container, flag and arrow.
        if (teamBExpanded) {
            animToggle = new SimpleHeightAnimation(teamBDetail, 500, 1, this, false);
            teamBExpanded = false;
        } else {
            animToggle = new SimpleHeightAnimation(teamBDetail, 500, 0, this, false);
            teamBExpanded = true;
        }
        animListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Rotation follows teamBExpanded as it stands when the animation finishes.
                if (teamBExpanded) {
                    dropDownTeamB.setRotation(180);
                } else {
                    dropDownTeamB.setRotation(0);
                }
            }

        };
        animToggle.setAnimationListener(animListener);
        teamBDetail.startAnimation(animToggle);

    }

    /**
     * Parses the detailed scoreboard response body.
     *
     * @param response       response JSON object.
     * @param fullScoreBoard scoreboard model to fill.
     */
    public final void parseDetailedScoreboard(JSONObject response, FullScoreBoard fullScoreBoard) {
        JSONObject team_json;
        JSONObject play_22;
        try {
            // parse response data from   json
            fullScoreBoard.season_name = response.getString("season_name");
            fullScoreBoard.match_key = response.getString("match_key");
            fullScoreBoard.match_name = response.getString("match_name");
            fullScoreBoard.match_format = response.getString("match_format");
            fullScoreBoard.team_a_key = response.getString("team_a_key");
            fullScoreBoard.team_a_name = response.getString("team_a_name");
            fullScoreBoard.team_b_key = response.getString("team_b_key");
            fullScoreBoard.team_b_name = response.getString("team_b_name");
            fullScoreBoard.match_status = response.getString("match_status");
            fullScoreBoard.result = response.getString("result");
            // The object passed in is the top-level response block; its own nested response object
            // holds team_info, playing_22 and innings.
            JSONObject jsonObjres = response.getJSONObject("response");
            // get team_info data
            team_json = jsonObjres.getJSONObject("team_info");
            // get player data from JSON.
            // palying 11 list
            play_22 = jsonObjres.getJSONObject("playing_22");
            // play_22 stays a map from player id to player record and is used below to turn every
            // id in batting, bowling and fall-of-wicket data into a player_name. parsePlayingXi
            // separately copies the same records into playingXiList for the model.
            fullScoreBoard.setPlaying_22List(parsePlayingXi(jsonObjres));
            //get innings data
            JSONArray inningarray = jsonObjres.getJSONArray("innings");

            // One pass per innings, in array order. The position check later decides the section
            // (0 to A, 1 to B, and so on) in showInnings. Each innings gets fresh Innings,
            // Batsmen, Bowlers and TeamInfo objects so nothing is shared between innings.
            for (int check = 0; check < inningarray.length(); check++) {

                Innings innings = new Innings();
                // for batsman list
                Batsmen batsmen = new Batsmen();
                //for bowler list
                Bowlers bowler = new Bowlers();
                // for team info details of the player who are bating and bowling.
                TeamInfo team = new TeamInfo();
                JSONArray batsmanarray = inningarray.getJSONObject(check).getJSONObject("Batsmen").getJSONArray("Batsman");
                int index0 = 0;
                // notBat collects the names of listed batsmen whose how_out is empty. Each name is
                // added with a leading space and a trailing comma, so two such players X and Y
                // give " X, Y,"; if every batsman has a how_out it stays empty.
                String notBat = "";
                // team A batsman details
                for ( ; index0 < batsmanarray.length(); index0++) {
                    Batsman batsman = new Batsman();
                    // batsman attributes
                    BatsmanAttributes batsmanAttributes = new BatsmanAttributes();
                    JSONObject batsmanobject = batsmanarray.getJSONObject(index0).getJSONObject("@attributes");

                    // A non-empty how_out marks a batsman who batted, and that player goes into
                    // the batting list; an empty one sends the player to the did-not-bat text
                    // instead, with no batting row.
                    if (batsmanobject.getString("how_out") != null && !batsmanobject.getString("how_out").equalsIgnoreCase("")) {
                        // set data in attributes and batsman.
                        batsmanAttributes.how_out = batsmanobject.getString("how_out");
                        batsmanAttributes.id = batsmanobject.getString("id");
                        batsmanAttributes.balls_faced = batsmanobject.getString("balls_faced");
                        batsmanAttributes.bowled_by = batsmanobject.getString("bowled_by");
                        batsmanAttributes.caught_by = batsmanobject.getString("caught_by");
                        batsmanAttributes.day = batsmanobject.getString("day");
                        batsmanAttributes.fours_scored = batsmanobject.getString("fours_scored");
                        batsmanAttributes.minutes = batsmanobject.getString("minutes");
                        batsmanAttributes.non_strike = batsmanobject.getString("non_strike");
                        batsmanAttributes.on_strike = batsmanobject.getString("on_strike");
                        batsmanAttributes.order = batsmanobject.getString("order");
                        batsmanAttributes.runs_scored = batsmanobject.getString("runs_scored");
                        batsmanAttributes.sixes_scored = batsmanobject.getString("sixes_scored");

                        // set batsman name in ArrayList
                        batsmanAttributes.batsmanName = play_22.getJSONObject(batsmanAttributes.id).getString("player_name");
                        // wiket_status
                        batsmanAttributes.dismissal_id = batsmanobject.getString("dismissal_id");
                        // dismissal_id picks the status text. Code 0 gives "Not Out"; codes 1, 2,
                        // 3, 7 and 12 build the text from names looked up through bowled_by and
                        // caught_by, e.g. code 3 with catcher Y and bowler X gives "c Y b X"; code
                        // 14 does the same with a "c(Sub)" prefix; the other codes up to 18 show
                        // how_out as sent. An id outside 0 to 18 leaves player_status at the
                        // Batsman default.
                        if (batsmanAttributes.dismissal_id.equalsIgnoreCase("0")) {
                            batsman.player_status = "Not Out";

                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("1")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            batsman.player_status = "b " + batsman.bowled_by;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("2")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            batsman.player_status = "c & b " + batsman.bowled_by;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("3")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            batsman.caught_by = play_22.getJSONObject(batsmanAttributes.caught_by).getString("player_name");
                            batsman.player_status = "c " + batsman.caught_by + " b " + batsman.bowled_by;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("4")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("5")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("6")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("7")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            batsman.player_status = "lbw b " + batsman.bowled_by;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("8")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("9")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("10")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("11")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("12")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            batsman.caught_by = play_22.getJSONObject(batsmanAttributes.caught_by).getString("player_name");
                            batsman.player_status = "st " + batsman.caught_by + " b " + batsman.bowled_by;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("13")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("14")) {
                            batsman.bowled_by = play_22.getJSONObject(batsmanAttributes.bowled_by).getString("player_name");
                            // Only code 14 tolerates a catcher id absent from play_22, using an
                            // empty name, so the text becomes "c(Sub)  b X" with two spaces; every
                            // other lookup throws on a missing id.
                            batsman.caught_by = play_22.has(batsmanAttributes.caught_by) ? play_22.getJSONObject(batsmanAttributes.caught_by).getString("player_name") : "";
                            batsman.player_status = "c(Sub) " + batsman.caught_by + " b " + batsman.bowled_by;
                        }  else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("15")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        } else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("16")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        }  else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("17")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        }  else if (batsmanAttributes.dismissal_id.equalsIgnoreCase("18")) {
                            batsman.player_status = batsmanAttributes.how_out;
                        }
                        // The batsman receives its attributes after the status is set and is
                        // appended in the order of the JSON Batsman array, which is the order the
                        // adapter shows.
                        batsman.setBatsmanAttributes(batsmanAttributes);
                        batsmen.BatsmanList.add(batsman);
                    } else {
                        // if how out is blank
                        notBat = notBat + " " + (play_22.getJSONObject(batsmanobject.getString("id")).getString("player_name")) + ",";
                    }
                }
                // bowlers object array
                JSONObject test1 = (inningarray.getJSONObject(check).getJSONObject("Bowlers"));
                JSONArray bowlerarray = null;
                // Bowler may arrive as an array or as a single object. A lone object is wrapped
                // into a one-element array so the loop below handles both shapes the same way.
                if (test1.get("Bowler") instanceof JSONArray) {
                    bowlerarray = test1.getJSONArray("Bowler");
                } else {
                    bowlerarray = new JSONArray();
                    bowlerarray.put(test1.getJSONObject("Bowler"));
                }

                for (int index = 0; index < bowlerarray.length(); index++) {
                    Bowler bowlers = new Bowler();
                    AttributesBowler attributesBowler = new AttributesBowler();
                    JSONObject attributebowJsonObject = bowlerarray.getJSONObject(index).getJSONObject("@attributes");
                    attributesBowler.id = attributebowJsonObject.getString("id");
                    attributesBowler.balls_bowled = attributebowJsonObject.getString("balls_bowled");
                    attributesBowler.dot_balls = attributebowJsonObject.getString("dot_balls");
                    attributesBowler.maidens_bowled = attributebowJsonObject.getString("maidens_bowled");
                    attributesBowler.no_balls = attributebowJsonObject.getString("no_balls");
                    attributesBowler.non_strike = attributebowJsonObject.getString("non_strike");
                    attributesBowler.on_strike = attributebowJsonObject.getString("on_strike");
                    attributesBowler.order = attributebowJsonObject.getString("order");
                    attributesBowler.overs_bowled = attributebowJsonObject.getString("overs_bowled");
                    attributesBowler.runs_conceded = attributebowJsonObject.getString("runs_conceded");
                    attributesBowler.wickets_taken = attributebowJsonObject.getString("wickets_taken");
                    attributesBowler.wides = attributebowJsonObject.getString("wides");
                    // The bowler's display name comes from play_22 by id and is stored in the
                    // attributes field named batsmanName; a missing id aborts the parse just as it
                    // does for batsmen.
                    attributesBowler.batsmanName=play_22.getJSONObject(attributesBowler.id).getString("player_name");

                    bowlers.setAttributesBowler(attributesBowler);
                    // set object in the array
                    bowler.bowlersList.add(bowlers);
                }
                Extras extras = new Extras();
                // attributes for extras
                AttributesExtras attributesExtras = new AttributesExtras();
                // Extras are kept as the strings sent, each read from the innings' Extras
                // @attributes; showInnings later joins them into one line with the total first.
                JSONObject extrasattrObject = inningarray.getJSONObject(check).getJSONObject("Extras").getJSONObject("@attributes");
                if (extrasattrObject.getString("byes") != null) {
                    attributesExtras.byes = extrasattrObject.getString("byes");
                } else {
                    attributesExtras.byes = "0";
                }
                if (extrasattrObject.getString("leg_byes") != null) {
                    attributesExtras.leg_byes = extrasattrObject.getString("leg_byes");
                } else {
                    attributesExtras.leg_byes = "0";
                }
                if (extrasattrObject.getString("no_balls") != null) {
                    attributesExtras.no_balls = extrasattrObject.getString("no_balls");
                } else {
                    attributesExtras.no_balls = "0";
                }
                if (extrasattrObject.getString("penalties") != null) {
                    attributesExtras.penalties = extrasattrObject.getString("penalties");
                } else {
                    attributesExtras.penalties = "0";
                }
                if(extrasattrObject.getString("total_extras")!=null){
                    attributesExtras.total_extras=extrasattrObject.getString("total_extras");
                }else {
                    attributesExtras.total_extras = "0";
                }

                if (extrasattrObject.getString("wides") != null) {
                    attributesExtras.wides = extrasattrObject.getString("wides");
                } else {
                    attributesExtras.wides = "0";
                }
                // set object
                extras.setAttributesExtras(attributesExtras);
                // for fall of wicket list
                fallOfWicketList = new ArrayList<FallofWickets>();
                // This inner catch keeps a fall-of-wickets failure local: a missing FallofWickets
                // block, a FallofWicket that is not an array, or an unknown player id is logged,
                // and the innings continues with the entries added so far, possibly none.
                try {
                    if (inningarray.getJSONObject(check).getJSONObject("FallofWickets") != null) {
                        JSONArray jsonArray = inningarray.getJSONObject(check).getJSONObject("FallofWickets").getJSONArray("FallofWicket");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FallofWickets fallofWickets = new FallofWickets();
                            // get attributes array
                            JSONObject fallofWicketAtri = jsonArray.getJSONObject(i).getJSONObject("@attributes");
                            fallofWickets.order = fallofWicketAtri.getString("order");
                            fallofWickets.over_ball = fallofWicketAtri.getString("over_ball");
                            fallofWickets.player_id = fallofWicketAtri.getString("player_id");
                            fallofWickets.runs = fallofWicketAtri.getString("runs");
                            // Each wicket's player name is resolved through play_22 here, so
                            // showInnings can print names without any further lookup.
                            fallofWickets.player_name = play_22.getJSONObject(fallofWickets.player_id).getString("player_name");
                           // set in array list
                            fallOfWicketList.add(fallofWickets);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // team score details and over
                Total total = new Total();
                AttributeTotal attributeTotal = new AttributeTotal();
                // Total runs, wickets and overs come from the innings' Total @attributes; they
                // become the score text runs/wickets(overs) for both the heading and the total
                // line.
                JSONObject totalJsonObjAtr = inningarray.getJSONObject(check).getJSONObject("Total").getJSONObject("@attributes");
                attributeTotal.setOvers(totalJsonObjAtr.getString("overs"));
                attributeTotal.setRuns_scored(totalJsonObjAtr.getString("runs_scored"));
                attributeTotal.setWickets(totalJsonObjAtr.getString("wickets"));
                total.setAttributes(attributeTotal);
                // attributes of the one innings
                AttributeI attributeI = new AttributeI();
                // The innings @attributes give the batting and bowling team ids and follow_on.
                // Only the batting team id is used here, as the key into team_info that names the
                // section.
                JSONObject attributesiJson = inningarray.getJSONObject(check).getJSONObject("@attributes");
                attributeI.setBatting_team_id(attributesiJson.getString("batting_team_id"));
                attributeI.setBowling_team_id(attributesiJson.getString("bowling_team_id"));
                attributeI.setFollow_on(attributesiJson.getString("follow_on"));
                // for team info
                JSONObject teamInfoObject = team_json.getJSONObject((attributeI.getBatting_team_id()));

                // team_info is keyed by team id, so each section's heading names the team batting
                // in that innings; a missing id aborts the parse.
                team.setTeam_short_name(teamInfoObject.getString("team_short_name"));
                team.setTeam_name(teamInfoObject.getString("team_name"));
                team.setTeam_flag(teamInfoObject.getString("team_flag"));
                // set object innings details
                innings.setBatsman(batsmen);
                // The Innings object gathers batting, bowling, extras, fall of wickets, total,
                // attributes, did-not-bat text and team info before it is appended to the shared
                // inningsList.
                innings.setBowlers(bowler);
                innings.setExtras(extras);
                innings.setFallofWicketsArrayList(fallOfWicketList);
                innings.setTotal(total);
                innings.setAttributes(attributeI);
                innings.setDidnotBat(notBat);
                innings.setTeamInfo(team);
                // set array list
                inningsList.add(innings);
            }

            // Display happens only after every innings has parsed. An exception anywhere above
            // skips both this log and showInnings, though innings already added stay in
            // inningsList until the next response clears it.
            AppUtils.logDebug("size",inningsList.size()+"");
            //set inning array list
            fullScoreBoard.setInningsList(inningsList);
            showInnings(fullScoreBoard);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismiss progress dialog while UI task is completed
     */
    public final void dismissProgressDialog() {
        // if progress dialog is showing
        if (progressDialog != null) {
            // dismiss progress dialog
            progressDialog.dismiss();
            // remove reference of progress dialog
            progressDialog = null;
        }
    }

    /**
     * Parses the summary-style scoreboard response body.
     *
     * @param response       response JSON object.
     * @param fullScoreBoard scoreboard model to fill.
     */
    public final void parseSummaryScoreboard(JSONObject response, FullScoreBoard fullScoreBoard) {
        try {
            // Summary responses carry a match_summery object with teams, innings and players maps,
            // plus team_info beside it in the nested response object; each innings entry becomes
            // one TeamAInnings.
            MatchSummary matchSummary = new MatchSummary();
            ArrayList<TeamAInnings> mInningsList = new ArrayList<TeamAInnings>();
            fullScoreBoard.season_name = response.getString("season_name");
            fullScoreBoard.match_key = response.getString("match_key");
            fullScoreBoard.match_name = response.getString("match_name");
            fullScoreBoard.match_format = response.getString("match_format");
            fullScoreBoard.team_a_key = response.getString("team_a_key");
            fullScoreBoard.team_a_name = response.getString("team_a_name");
            fullScoreBoard.team_b_key = response.getString("team_b_key");
            fullScoreBoard.team_b_name = response.getString("team_b_name");
            fullScoreBoard.match_status = response.getString("match_status");
            fullScoreBoard.result = response.getString("result");
            JSONObject response_object = response.getJSONObject("response");
            JSONObject match_summery = response_object.getJSONObject("match_summery");

            //teams
            JSONObject teams_json = match_summery.getJSONObject("teams");
            //inning data
            JSONObject in_json = match_summery.getJSONObject("innings");
            //players
            JSONObject player_json = match_summery.getJSONObject("players");
            //team info
            JSONObject teamInfo_json = response_object.getJSONObject("team_info");
            // Innings are taken in the order the innings object's key iterator yields them, and
            // that order decides which section each one lands in.
            Iterator<?> keys = in_json.keys();

            while (keys.hasNext()) {
                TeamAInnings mInnings = new TeamAInnings();
                String in_key = (String) keys.next();
                JSONObject in_json1 = in_json.getJSONObject(in_key);
                // The key field from the innings body is stored first but is overwritten below by
                // the map key. Runs, wickets, overs and extras stay as the strings sent.
                mInnings.setKey(in_json1.getString("key"));
                mInnings.setRuns(in_json1.getString("runs"));
                mInnings.setWickets(in_json1.getString("wickets"));
                mInnings.setOvers(in_json1.getString("overs"));
                mInnings.setTotal_extra(in_json1.getString("extras"));
                mInnings.setBye(in_json1.getString("bye"));
                mInnings.setLegbye(in_json1.getString("legbye"));
                mInnings.setWide(in_json1.getString("wide"));
                mInnings.setNoball(in_json1.getString("noball"));

                // Fall-of-wicket entries are strings joined with nothing between them; an empty
                // array leaves the text empty.
                String wickets = "";
                JSONArray wi_json = in_json1.getJSONArray("fall_of_wickets");
                for (int i = 0; i < wi_json.length(); i++) {
                    wickets += wi_json.getString(i);
                }
                mInnings.setFall_of_wicket(wickets);

                // the map key names the innings whose player stats are read below
                mInnings.setKey(in_key);
                // The batting and bowling parsers read the innings number from the full map key,
                // so they must run while the key is still whole; the key is cut to its team part
                // only afterwards.
                JSONArray batsmen_json = in_json1.getJSONArray("batting_order");
                //get batsmen details
                parseBatsmenSummary(batsmen_json, player_json, mInnings);
                JSONArray bowler_json = in_json1.getJSONArray("bowling_order");
                //get bowler details
                parseBowlersSummary(bowler_json, player_json, mInnings);

                //TEAM DETAILS OF playing_xi & team info
                mInnings.setKey(in_key.substring(0, in_key.indexOf("_")));
                // The key has just been cut to the text before the first underscore, e.g. a map
                // key t_2 becomes t, which names this team's entry in teams; its match.playing_xi
                // list feeds the did-not-bat check. A key without an underscore makes substring
                // throw, which escapes this method's JSONException catch and is logged by
                // parseScoreboardResponse.
                JSONObject team_xi = teams_json.getJSONObject(mInnings.getKey()).getJSONObject("match");
                JSONArray xi_json = team_xi.getJSONArray("playing_xi");

                parseDidNotBat(batsmen_json, xi_json, mInnings, player_json);

                // The team entry's own key indexes team_info for the displayed name, short name
                // and flag.
                mInnings.setTeamKey(teams_json.getJSONObject(mInnings.getKey()).getString("key"));
                JSONObject team_name_json = teamInfo_json.getJSONObject(mInnings.getTeamKey());

                mInnings.setTeamName(team_name_json.getString("team_name"));
                mInnings.setTeamShortName(team_name_json.getString("team_short_name"));
                //get team flag and add image path
                String flag = teamImagesUrl + team_name_json.getString("team_flag");
                // The flag path is teamImagesUrl followed by team_flag, which is why
                // onNetworkCallCompleted stores teamImagesUrl before parsing.
                mInnings.setTeamFlag(flag);

                mInningsList.add(mInnings);
            }

            // As in the detailed path, display runs only once every innings has parsed; a
            // JSONException anywhere skips showMatchSummary entirely and no section changes.
            matchSummary.setInnings(mInningsList);

            fullScoreBoard.setMatchSummary(matchSummary);
            showMatchSummary(fullScoreBoard);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // for fetching the playing 11 teams
    public final ArrayList<Playing_22> parsePlayingXi(JSONObject result) {
        try {
            // Copies every playing_22 record into the shared playingXiList and returns that same
            // list. On any exception it returns null, while records already added stay in
            // playingXiList until the next response clears it.
            JSONObject playingxi_json = result.getJSONObject("playing_22");
            Iterator<?> keys = playingxi_json.keys();
            while (keys.hasNext()) {
                Playing_22 playing_22 = new Playing_22();
                String xi_key = (String) keys.next();
                JSONObject xi_json = playingxi_json.getJSONObject(xi_key);
                playing_22.id = xi_json.getString("id");
                playing_22.game_player_id = xi_json.getString("game_player_id");
                playing_22.order = xi_json.getString("order");
                playing_22.player_first_name = xi_json.getString("player_first_name");
                playing_22.player_initials = xi_json.getString("player_initials");
                playing_22.player_last_name = xi_json.getString("player_last_name");
                playing_22.player_middle_name = xi_json.getString("player_middle_name");
                playing_22.player_name = xi_json.getString("player_name");
                playingXiList.add(playing_22);
            }
            return playingXiList;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Entry point for a successful body. It resets every shared list so a refresh starts empty,
     * then dispatches on response.api_type: "1" goes to the detailed parser and "2" to the summary
     * parser. Any other value, or a failure to read the body, updates no view.
     */
    public final void parseScoreboardResponse(String response) {
        // model class for scoreboard
        FullScoreBoard fullScoreBoard = new FullScoreBoard();
        // clear all array list
        inningsList.clear();
        playingXiList.clear();
        batsmanListA.clear();
        bowlerListA.clear();
        batsmanListB.clear();
        bowlerListB.clear();
        bowlerListC.clear();
        batsmanListC.clear();
        bowlerListD.clear();
        batsmanListD.clear();
        // parse response json object and store in array list
        try {
            // The body is parsed a second time here with org.json, independently of the response
            // bean built in onNetworkCallCompleted.
            JSONObject result = new JSONObject(response);
            JSONObject dataobject = result.getJSONObject("response");
            String api_type = dataobject.getString("api_type");
            if (api_type.equals("1")) { // detailed scoreboard
                parseDetailedScoreboard(dataobject, fullScoreBoard);
            } else if (api_type.equals("2")) { // summary scoreboard
                parseSummaryScoreboard(dataobject, fullScoreBoard);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. For a header tap, the first other expanded
        // section found is closed, then the tapped section toggles; since header taps open only
        // one section at a time, tapping the open one simply closes it.
        super.onClick(v);
        switch (v.getId()) {
            // back button listener.
            case R.id.ll_back:
                onBackPressed();
                break;
            // team_A toggle.
            case R.id.rl_team_a:
                if (teamBExpanded) {
                    toggleTeamBDetail();
                } else if (teamCExpanded) {
                    toggleTeamCDetail();
                } else if (teamDExpanded) {
                    toggleTeamDDetail();
                }
                toggleTeamADetail();
                break;
            // Same pattern for section B: close whichever of A, C or D is open, then toggle B.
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
            // Same pattern for section C: close whichever of A, B or D is open, then toggle C.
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
            // Same pattern for section D: close whichever of A, B or C is open, then toggle D.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initVariables, because it allocates the lists and finds the
        // recyclers that the adapter setup uses.
        setContentView(R.layout.football_activity_score_card);
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String command, String response) {
        AppUtils.logDebug("Network_resp_success", command + " " + response);
        // dismiss progress dialog . if it shown
        try {
            // The dialog is dismissed before parsing, so it closes even when the status is not 200
            // or parsing fails. A non-200 status, or a body that fromJson turns into null, is
            // dropped without any message to the user.
            dismissProgressDialog();
            // parse response bean
            FullScoreBoardResponseBean fullScoreBoardResponseBean = FullScoreBoardResponseBean.fromJson(response);
            if (fullScoreBoardResponseBean != null) {
                // Only status "200" goes on. The image path must be stored before
                // parseScoreboardResponse, which reads the same raw body again as org.json
                // objects.
                if (fullScoreBoardResponseBean.status.equals("200")) {
                    //get file path url for team images
                    teamImagesUrl = fullScoreBoardResponseBean.file_path.team_images;
                    // parse scoreboard.
                    parseScoreboardResponse(response);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String command, String error) {
        // The spinner is normally already stopped by the refresh listener; this call, with its
        // null check, covers an error that arrives in any state.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", command + " " + error);
        // show network error to user.
        new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String command) {
        // A new dialog is created for every request and the field holds the latest one;
        // dismissProgressDialog closes that one and clears the field.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        // show progress dialog to user.
        progressDialog.show();
    }

    @Override
    // when user click on bar option
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home item behaves like back; every other item goes to the base class.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //ShowTeamDetails
    public final void showMatchSummary(FullScoreBoard fullScoreBoard) {
        // Branches on the number of innings, 1 to 4, and fills that many sections from index 0
        // onward; any other count shows nothing. Unlike showInnings, it builds new adapters over
        // the summary lists and sets them on the recyclers, replacing the adapters bound in
        // initVariables.
        if (fullScoreBoard.getMatchSummary().getInnings().size() == 1) {
            teamALayout.setVisibility(View.VISIBLE);
            // The score text is runs/wickets(overs); e.g. runs 245, wickets 6 and overs 50.0 give
            // "245/6(50.0)", which also fills the total line below.
            String scoreteamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            batsmanAdapterA = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            batsmanRecyclerA.setAdapter(batsmanAdapterA);
            batsmanAdapterA.notifyDataSetChanged();

            bowlerAdapterA = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            bowlerRecyclerA.setAdapter(bowlerAdapterA);
            bowlerAdapterA.notifyDataSetChanged();
            // Summary extras read total(b,lb,w,nb) with no penalty part; total 12, byes 1, leg
            // byes 2, wides 6 and no balls 3 give "12(b1,lb2,w6,nb3)".
            String extra = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")"
                    ;// for total extras
            //set in TextView
            extrasA.setText(extra);
            // Did-not-bat and fall-of-wicket texts are shown exactly as parseDidNotBat and the
            // summary parser built them, trailing commas included.
            didNotBatA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreteamA);


        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 2) {
            // existing teamA and new teamB
            //insert details in teamA
            teamALayout.setVisibility(View.VISIBLE);
            // Two innings: section A again takes index 0 and section B takes index 1; C and D keep
            // whatever visibility they had.
            teamBLayout.setVisibility(View.VISIBLE);

            String scoreteamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            // teamA
            batsmanAdapterA = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            batsmanRecyclerA.setAdapter(batsmanAdapterA);
            batsmanAdapterA.notifyDataSetChanged();

            bowlerAdapterA = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            bowlerRecyclerA.setAdapter(bowlerAdapterA);
            bowlerAdapterA.notifyDataSetChanged();

            String extra = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye()
                    + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";// for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            // Each section gets a fresh pair of adapters on every call, so a refresh replaces the
            // rows instead of appending to them.
            batsmanAdapterB = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            batsmanRecyclerB.setAdapter(batsmanAdapterB);
            batsmanAdapterB.notifyDataSetChanged();

            bowlerAdapterB = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            bowlerRecyclerB.setAdapter(bowlerAdapterB);
            bowlerAdapterB.notifyDataSetChanged();

            String extraTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b"
                    + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye()
                    + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";// for total extras

            extrasB.setText(extraTeamB);
            fallOfWicketB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());

            totalTeamB.setText(scoreteamB);


        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 3) {
            // Three innings: sections A to C take indexes 0 to 2; D is not touched.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            //set TeamA details
            String scoreteamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            // teamA
            batsmanAdapterA = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            batsmanRecyclerA.setAdapter(batsmanAdapterA);
            batsmanAdapterA.notifyDataSetChanged();

            bowlerAdapterA = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            bowlerRecyclerA.setAdapter(bowlerAdapterA);
            bowlerAdapterA.notifyDataSetChanged();
            String extra = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye()
                    + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";// for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            batsmanAdapterB = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            batsmanRecyclerB.setAdapter(batsmanAdapterB);
            batsmanAdapterB.notifyDataSetChanged();

            bowlerAdapterB = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            bowlerRecyclerB.setAdapter(bowlerAdapterB);
            bowlerAdapterB.notifyDataSetChanged();
            String extraTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b"
                    + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye()
                    + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";// for total extras
            extrasB.setText(extraTeamB);
            fallOfWicketB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            totalTeamB.setText(scoreteamB);

            // set teamCDetails
            String scoreteamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            scoreTeamC.setText(scoreteamC);
            teamNameC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            batsmanAdapterC = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            batsmanRecyclerC.setAdapter(batsmanAdapterC);
            batsmanAdapterC.notifyDataSetChanged();

            bowlerAdapterC = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            bowlerRecyclerC.setAdapter(bowlerAdapterC);
            bowlerAdapterC.notifyDataSetChanged();

            String extraTeamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b"
                    + fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye()
                    + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")"; // for total extras
            //set in TextView
            extrasC.setText(extraTeamC);
            fallOfWicketC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            didNotBatC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            totalTeamC.setText(scoreteamC);
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 4) {
            // Four innings fill every section, with D taking index 3.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            teamDLayout.setVisibility(View.VISIBLE);
            //set TeamA details

            String scoreteamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            batsmanAdapterA = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            batsmanRecyclerA.setAdapter(batsmanAdapterA);
            batsmanAdapterA.notifyDataSetChanged();

            bowlerAdapterA = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            bowlerRecyclerA.setAdapter(bowlerAdapterA);
            bowlerAdapterA.notifyDataSetChanged();
            String extra = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + "," + "nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";// for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            fallOfWicketA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            batsmanAdapterB = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            batsmanRecyclerB.setAdapter(batsmanAdapterB);
            batsmanAdapterB.notifyDataSetChanged();

            bowlerAdapterB = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            bowlerRecyclerB.setAdapter(bowlerAdapterB);
            bowlerAdapterB.notifyDataSetChanged();

            String extraTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + "," + "nb" + fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";// for total extras
            extrasB.setText(extraTeamB);
            fallOfWicketB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            didNotBatB.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            totalTeamB.setText(scoreteamB);

            String scoreteamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            scoreTeamC.setText(scoreteamC);
            teamNameC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            batsmanAdapterC = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            batsmanRecyclerC.setAdapter(batsmanAdapterC);
            batsmanAdapterC.notifyDataSetChanged();

            bowlerAdapterC = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            bowlerRecyclerC.setAdapter(bowlerAdapterC);
            bowlerAdapterC.notifyDataSetChanged();

            String extraTeamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + "," + "nb" + fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";// for total extras
            //set in TextView
            extrasC.setText(extraTeamC);
            fallOfWicketC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            didNotBatC.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            totalTeamC.setText(scoreteamC);
// set teamDDetails
            String scoreteamD = fullScoreBoard.getMatchSummary().getInnings().get(3).getRuns()
                    + "/" + fullScoreBoard.getMatchSummary().getInnings().get(3).getWickets()
                    + "(" + fullScoreBoard.getMatchSummary().getInnings().get(3).getOvers() + ")";
            scoreTeamD.setText(scoreteamD);
            teamNameD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getTeamName());
            batsmanAdapterD = new BatsmanStatsAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBatsmanList());
            batsmanRecyclerD.setAdapter(batsmanAdapterD);
            batsmanAdapterD.notifyDataSetChanged();

            bowlerAdapterD = new BowlerListAdapter(this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBowlerList());
            bowlerRecyclerD.setAdapter(bowlerAdapterD);
            bowlerAdapterD.notifyDataSetChanged();
            String extraTeamD = fullScoreBoard.getMatchSummary().getInnings().get(3).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(3).getBye() +
                    ",lb" + fullScoreBoard.getMatchSummary().getInnings().get(3).getLegbye() + "," + "w" + fullScoreBoard.getMatchSummary().getInnings().get(3).getWide() + "," + "nb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(3).getNoball() + ")"; // for total extras

            extrasD.setText(extraTeamD);
            fallOfWicketD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getFall_of_wicket());
            didNotBatD.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getDidNotBat());
            totalTeamD.setText(scoreteamD);

        }
    }

    // Shows the innings of the detailed scoreboard (1st to 4th innings)
    public final void showInnings(FullScoreBoard fullScoreBoard) {
        // Branches on the count of parsed innings, 1 to 4, and shows that many sections; a count
        // of 0 or above 4 changes no view. Rows are added with addAll into the lists the existing
        // adapters hold, then the adapters are notified, which relies on parseScoreboardResponse
        // having cleared those lists first.
        if (fullScoreBoard.getInningsList().size() == 1) {
            teamALayout.setVisibility(View.VISIBLE);
            // Score text built from the Total attributes as runs/wickets(overs); runs 245, wickets
            // 6 and overs 50.0 give "245/6(50.0)", reused for the total line.
            String scoreteamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            batsmanListA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            bowlerListA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            batsmanAdapterA.notifyDataSetChanged();
            bowlerAdapterA.notifyDataSetChanged();
            // Detailed extras include penalties: total 12, byes 1, leg byes 2, wides 6, no balls 3
            // and penalties 0 give "12(b1,lb2,w6,nb3,p0)".
            String extra = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasA.setText(extra);
            // The did-not-bat text is shown as the parser built it, with leading spaces and a
            // trailing comma.
            didNotBatA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fallofWicket = "";
            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fallofWicket = fallofWicket + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketA.setText(fallofWicket);
            totalTeamA.setText(scoreteamA);


        } else if (fullScoreBoard.getInningsList().size() == 2) {
            // existing teamA and new teamB
            //insert details in teamA
            teamALayout.setVisibility(View.VISIBLE);
            // Two innings: section A from index 0 and section B from index 1, each with its own
            // list pair and adapters.
            teamBLayout.setVisibility(View.VISIBLE);

            String scoreteamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            // teamA
            batsmanListA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            bowlerListA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            batsmanAdapterA.notifyDataSetChanged();
            bowlerAdapterA.notifyDataSetChanged();

            String extra = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fallofWicket = "";

            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fallofWicket = fallofWicket + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketA.setText(fallofWicket);
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            // teamB
            batsmanListB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            // Section B's rows go into the lists its adapters already hold, so notifying is enough
            // to redraw.
            bowlerListB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            batsmanAdapterB.notifyDataSetChanged();
            bowlerAdapterB.notifyDataSetChanged();


            String extraTeamB = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            // for total extras

            extrasB.setText(extraTeamB);
            String fallofWicketTeamB = "";
            // Same fall-of-wicket format as section A, built from innings index 1.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fallofWicketTeamB = fallofWicketTeamB + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketB.setText(fallofWicketTeamB);
            didNotBatB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());

            totalTeamB.setText(scoreteamB);


        } else if (fullScoreBoard.getInningsList().size() == 3) {
            // Three innings: sections A to C from indexes 0 to 2; D is not touched.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            //set TeamA details
            String scoreteamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            // teamA
            batsmanListA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            bowlerListA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            batsmanAdapterA.notifyDataSetChanged();
            bowlerAdapterA.notifyDataSetChanged();

            String extra = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fallofWicket = "";


            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fallofWicket = fallofWicket + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketA.setText(fallofWicket);
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            // teamB
            batsmanListB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            bowlerListB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            batsmanAdapterB.notifyDataSetChanged();
            bowlerAdapterB.notifyDataSetChanged();

            String extraTeamB = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasB.setText(extraTeamB);
            String fallofWicketTeamB = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fallofWicketTeamB = fallofWicketTeamB + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketB.setText(fallofWicketTeamB);
            didNotBatB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            totalTeamB.setText(scoreteamB);

            // set teamCDetails
            String scoreteamC = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            scoreTeamC.setText(scoreteamC);
            teamNameC.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            // teamC
            batsmanListC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            bowlerListC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            // Section C's adapters redraw from batsmanListC and bowlerListC, filled just above
            // from innings index 2.
            batsmanAdapterC.notifyDataSetChanged();
            bowlerAdapterC.notifyDataSetChanged();

            String extraTeamC = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasC.setText(extraTeamC);
            String fallofWicketC = "";


            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                fallofWicketC = fallofWicketC + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }

            fallOfWicketC.setText(fallofWicketC);
            didNotBatC.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            totalTeamC.setText(scoreteamC);
        } else if (fullScoreBoard.getInningsList().size() == 4) {
            // Four innings: every section shown, with D from index 3.
            teamALayout.setVisibility(View.VISIBLE);
            teamBLayout.setVisibility(View.VISIBLE);
            teamCLayout.setVisibility(View.VISIBLE);
            teamDLayout.setVisibility(View.VISIBLE);
            //set TeamA details

            String scoreteamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            scoreTeamA.setText(scoreteamA);
            teamNameA.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            // teamA
            batsmanListA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            bowlerListA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            batsmanAdapterA.notifyDataSetChanged();
            bowlerAdapterA.notifyDataSetChanged();

            String extra = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasA.setText(extra);
            didNotBatA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String fallofWicket = "";


            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i);
                fallofWicket = fallofWicket + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketA.setText(fallofWicket);
            totalTeamA.setText(scoreteamA);

            //  set the teamB details
            String scoreteamB = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            scoreTeamB.setText(scoreteamB);
            teamNameB.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            // teamB
            batsmanListB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            bowlerListB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            batsmanAdapterB.notifyDataSetChanged();
            bowlerAdapterB.notifyDataSetChanged();

            String extraTeamB = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasB.setText(extraTeamB);
            String fallofWicketTeamB = "";
            for (int i = 0; i < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(i);
                fallofWicketTeamB = fallofWicketTeamB + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketB.setText(fallofWicketTeamB);
            didNotBatB.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            totalTeamB.setText(scoreteamB);

            String scoreteamC = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            scoreTeamC.setText(scoreteamC);
            teamNameC.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            // teamC
            batsmanListC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            bowlerListC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            batsmanAdapterC.notifyDataSetChanged();
            bowlerAdapterC.notifyDataSetChanged();

            String extraTeamC = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasC.setText(extraTeamC);
            String fallofWicketC = "";


            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(i);
                fallofWicketC = fallofWicketC + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketC.setText(fallofWicketC);
            didNotBatC.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            totalTeamC.setText(scoreteamC);
// set teamDDetails
            String scoreteamD = fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getRuns_scored()
                    + "/" + fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getWickets()
                    + "(" + fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getOvers() + ")";
            scoreTeamD.setText(scoreteamD);
            teamNameD.setText(fullScoreBoard.getInningsList().get(3).getTeamInfo().getTeam_name());
            // teamD
            batsmanListD.addAll(fullScoreBoard.getInningsList().get(3).getBatsman().BatsmanList);
            bowlerListD.addAll(fullScoreBoard.getInningsList().get(3).getBowlers().bowlersList);
            // Section D's adapters redraw from the lists filled just above from innings index 3.
            batsmanAdapterD.notifyDataSetChanged();
            bowlerAdapterD.notifyDataSetChanged();

            String extraTeamD = fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().byes +
                    ",lb" + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().leg_byes + "," + "w" + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().wides + "," + "nb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().no_balls + ",p" + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().penalties + ")";
            // for total extras
            //set in TextView
            extrasD.setText(extraTeamD);
            String fallofWicketD = "";


            // fall of wicket list add.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().size(); i++) {
                FallofWickets fallofWickets = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(i);
                fallofWicketD = fallofWicketD + fallofWickets.runs +
                        "/" + fallofWickets.order +
                        "(" + fallofWickets.player_name + "," + fallofWickets.over_ball + ")";
            }
            fallOfWicketD.setText(fallofWicketD);
            didNotBatD.setText(fullScoreBoard.getInningsList().get(3).getDidnotBat());
            totalTeamD.setText(scoreteamD);

        }
    }


    /**
     * Each batting_order entry is a player key into the players object. Stats are read from that
     * player's batting block for the innings number after the underscore in the innings key. A failing entry
     * is skipped on its own, and the remaining batsmen keep their order.
     */
    public final void parseBatsmenSummary(JSONArray batsmen_json, JSONObject player_json, TeamAInnings teamAInnings) {
        JSONObject payer_details_json;
        ArrayList<Batsmans> batsmanList = new ArrayList<>();
        // The innings number is the text after the first underscore of the full key, e.g. t_2
        // gives 2. With no underscore indexOf gives -1, so the whole key is used as the innings
        // number.
        String inningsNo = teamAInnings.getKey().substring(teamAInnings.getKey().indexOf("_") + 1);
        for (int i = 0; i < batsmen_json.length(); i++) {
            try {
                Batsmans batsmans = new Batsmans();
                payer_details_json = player_json.getJSONObject(batsmen_json.getString(i));
                batsmans.name = payer_details_json.getString("name");
                JSONObject bat_json = payer_details_json.getJSONObject("match").getJSONObject("innings").getJSONObject(inningsNo).getJSONObject("batting");
                // dismissed true shows the out_str sent by the server; false shows "Not out". All
                // stats are copied as strings with no calculation, strike rate included.
                if (bat_json.getBoolean("dismissed")) {
                    batsmans.batsman_staus = bat_json.getString("out_str");
                } else {
                    batsmans.batsman_staus = "Not out";
                }
                batsmans.dots = bat_json.getString("dots");
                batsmans.sixes = bat_json.getString("sixes");
                batsmans.runs = bat_json.getString("runs");
                batsmans.balls = bat_json.getString("balls");
                batsmans.fours = bat_json.getString("fours");
                batsmans.strike_rate = bat_json.getString("strike_rate");

                batsmanList.add(batsmans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list holds only the entries that parsed, in batting-order sequence, and replaces any
        // earlier list on the innings.
        teamAInnings.setmBatsmanList(batsmanList);
    }

    /**
     * Each bowling_order entry is a player key into the players object. The name comes from
     * "fullname", unlike batsmen, who use "name". Stats come from the innings numbered by the
     * innings key's suffix. Any exception skips
     * only that bowler.
     */
    public final void parseBowlersSummary(JSONArray bowlers_json, JSONObject player_json, TeamAInnings
            teamAInnings) {
        JSONObject payer_details_json;
        ArrayList<Bowlers_2> bowlersList = new ArrayList<>();
        // The innings number comes from the key suffix exactly as for batsmen, so this also has to
        // run before the key is cut to its team part.
        String inningsNo = teamAInnings.getKey().substring(teamAInnings.getKey().indexOf("_") + 1);
        for (int i = 0; i < bowlers_json.length(); i++) {
            try {
                Bowlers_2 bowlers = new Bowlers_2();
                payer_details_json = player_json.getJSONObject(bowlers_json.getString(i));
                bowlers.name = payer_details_json.getString("fullname");
                JSONObject bowl_json = payer_details_json.getJSONObject("match").getJSONObject("innings").getJSONObject(inningsNo).getJSONObject("bowling");
                bowlers.dots = bowl_json.getString("dots");
                bowlers.runs = bowl_json.getString("runs");
                bowlers.balls = bowl_json.getString("balls");
                bowlers.maiden_overs = bowl_json.getString("maiden_overs");
                bowlers.wickets = bowl_json.getString("wickets");
                bowlers.extras = bowl_json.getString("extras");
                bowlers.overs = bowl_json.getString("overs");
                bowlers.economy = bowl_json.getString("economy");
                bowlersList.add(bowlers);

            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        teamAInnings.setmBowlerList(bowlersList);
    }

    /**
     * Builds the did-not-bat text from the playing XI minus the batting order, in playing XI
     * order. Both arrays are first copied into string lists so contains can compare keys, and
     * entries that fail to read are left out. Each remaining name is followed by a comma, e.g. XI
     * p1, p2, p3 with only p1 batting gives "N2,N3,"; a key missing from players skips just that
     * name.
     */
    public final void parseDidNotBat(JSONArray batsmen_json, JSONArray xi_json, TeamAInnings
            teamAInnings, JSONObject player_json) {
        ArrayList<String> mXi_json = new ArrayList<>();
        ArrayList<String> mbatsmen_json = new ArrayList<>();
        String did_not_bat = "";
        for (int i = 0; i < xi_json.length(); i++) {
            try {
                mXi_json.add(xi_json.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < batsmen_json.length(); i++) {
            try {
                mbatsmen_json.add(batsmen_json.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < mXi_json.size(); i++) {
            try {
                // Matching is by exact player key string, so a key written differently in the two
                // arrays counts as not having batted.
                if (!mbatsmen_json.contains(mXi_json.get(i))) { //not bat yet
                    did_not_bat = did_not_bat + player_json.getJSONObject(mXi_json.get(i)).getString("name") + ",";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty string is stored when every XI player appears in the batting order.
        teamAInnings.setDidNotBat(did_not_bat);

    }
}
