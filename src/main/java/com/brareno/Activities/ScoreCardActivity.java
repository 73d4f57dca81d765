/*
 * Shows a cricket match scorecard in up to four collapsible sections, one per innings, each with
 * batsmen, bowlers, extras, fall of wickets, did-not-bat players and a total. Startup reads the
 * match key from the intent and posts a scoreboard request; onNetworkCallCompleted passes the
 * reply to parseScoreDetail, which clears the shared lists and picks parseAPiType1 or
 * parseAPiType2 by api_type. Each parser builds a FullScoreBoard for showDataOnUI or
 * showDataOnUI2, which fill sections A to D by innings index. Tapping a header closes the open
 * section and toggles the tapped one. The type-2 parse reads the fields mTeamImage and
 * mInningsNumber, so both must be set beforehand.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.Adapters.BatsmanAdapter;
import com.brareno.Adapters.BowlerAdapter;
import com.brareno.AppDialogs.AppDialog;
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
import com.brareno.Models.LiveScore;
import com.brareno.Models.MatchSummary;
import com.brareno.Models.TeamAInnings;
import com.brareno.Models.TeamInfo;
import com.brareno.Models.Total;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import app.util.SimpleHeightAnimation;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**********************
 * This class is used to show the score card of match
 *****************************/
public class ScoreCardActivity extends BaseActivity implements INetworkEvent {
    /**
     * Path prefix for team flag images. It is taken from file_path.team_images of a status-200
     * reply in onNetworkCallCompleted and put in front of each team_flag in parseAPiType2. It
     * stays null until the first such reply, and Java string concatenation then puts the text
     * "null" in front of the flag.
     */
    private String mTeamImage;
    /**
     * This is the number after "_" in the type-2 innings key being parsed. It selects the
     * player's entry for that innings.
     */
    private String mInningsNumber;
    /**
     * Text views for sections A to D: team name, score line, extras, fall of wickets, did-not-bat
     * names and total. Both display paths write into these same views, so each label shows what
     * the last parsed reply put there.
     */
    private TextView mTotalTeamDTV, mTotalTeamCTV, mTotalTeamBTV, mTeam_A_nameTV, mTeam_B_nameTV, mTeam_C_nameTV, mTeam_D_nameTV, mDidnotBatTeamCTV, mDidnotBatTeamDTV, mFallOfWicketTeamDTV, mFallOfWicketTeamCTV, mTotalTeamATV, mScoreTeamA, mDidnotBatTeamA, mDidnotBatTeamBTV, mFallOfWicketTeamATV, mExtrasTeamATV, mFallOfWicketTeamBTV, mExtrasTeamBTV, mScoreTeamBTV, mScoreTeamCTV, mScoreTeamDTV, mExtrasTeamCTV, mExtrasTeamDTV;
    /**
     * Section headers. All start GONE and are made visible by the display methods, one per innings
     * that arrived. A tap on one reaches onClick through the listener set in initViews.
     */
    private RelativeLayout mTeamARL, mTeamBRL, mTeamCRL, mTeamDRL;
    /**
     * Arrow icons. When an animation ends, its arrow is rotated to 180 if the section's flag is
     * now true and back to 0 if it is false.
     */
    private ImageView mDropDownTeamDIV, mDropDownTeamCIV, mDropDownTeamBIV, mDropDownTeamAIV;
    /**
     * Detail bodies, one per section, that the runTeam*LayoutAnimation methods expand and
     * collapse.
     */
    private LinearLayout mTeamADetailLL, mTeamCDetailLL, mTeamDDetailLL, mTeamBDetailLL;
    /**
     * Open or closed state per section, all false at start. Each flag is flipped as soon as its
     * animation is built, before the animation runs, and onClick reads them to find an open
     * section to close first.
     */
    private boolean mTeamA_IsVisible, mTeamB_IsVisible, mTeamC_IsVisible, mTeamD_IsVisible;
    /**
     * Batsman rows for sections A and B in the type-1 path. initViews creates these once;
     * parseScoreDetail clears them and showDataOnUI refills them, so adapters built over them show
     * the new rows without being rebuilt.
     */
    public ArrayList<Batsman> mBatsmanListTeamA, mBatsmanListTeamB;
    /**
     * Batsman rows for sections C and D, filled only when a type-1 reply holds three or four
     * innings.
     */
    private ArrayList<Batsman> mBatsmanListTeamC, mBatsmanListTeamD;
    /**
     * Bowler rows for the four sections, under the same rule as the batsman lists: created once,
     * then cleared and refilled on each parse.
     */
    private ArrayList<Bowler> mBowlerListTeamA, mBowlerListTeamB, mBowlerListTeamC, mBowlerListTeamD;
    /**
     * Innings built by parseAPiType1 in server order. It is cleared at the start of every
     * parseScoreDetail and handed to the FullScoreBoard, where showDataOnUI may reverse it in
     * place.
     */
    private ArrayList<Innings> mInninglist;
    /**
     * Player entries gathered by parsePlayer22, which appends to this list and returns it.
     * parseScoreDetail clears it so that a refresh does not add a second copy of the players from
     * the last load.
     */
    private ArrayList<Playing_22> playing_22List;
    /**
     * Recycler views, one for batsmen and one for bowlers in each section. Each gets its own
     * LinearLayoutManager in the initTeam* methods.
     */
    private RecyclerView mBatsmanTeamARV, mBatsmanTeamBRV, mBowlerTeamARV, mBowlerTeamBRV, mBowlerTeamCRV, mBowlerTeamDRV, mBatsmanTeamCRV, mBatsmanTeamDRV;
    /**
     * Adapters made in the initTeam* methods over the list fields. showDataOnUI2 replaces them
     * with new adapters over the type-2 innings lists, so afterwards they no longer wrap the list
     * fields.
     */
    private BatsmanAdapter mBatsmanAdapterTeamA, mBatsmanAdapterTeamB, mBatsmanAdapterTeamC, mBatsmanAdapterTeamD;
    private BowlerAdapter mBowlerAdapterTeamA, mBowlerAdapterTeamB, mBowlerAdapterTeamC, mBowlerAdapterTeamD;
    /**
     * Fall-of-wicket list for the innings parseAPiType1 is reading. It is replaced with a new list
     * for each innings rather than cleared, because every Innings keeps a reference to the list it
     * was given.
     */
    private ArrayList<FallofWickets> mFallOfWicketlist;
    private ArrayList<LiveScore> live_scoresList;
    /**
     * Match key sent with each request. It is read once from the intent and sent again by
     * pull-to-refresh.
     */
    private String matchKey;
    /**
     * Pull-to-refresh container. Its listener sends the scoreboard request again, and
     * onNetworkCallError stops its spinner.
     */
    private SwipeRefreshLayout mSwipRefresh;
    /**
     * Progress dialog of the request in flight. onNetworkCallInitiated creates it and
     * dismissProgressDialog closes it and sets it back to null.
     */
    private Dialog mProgressLoader;
    private Vector<Batsmans> mBatsmanListTeamA_api_2;
    private Vector<Bowlers_2> mBowlerListTeamA_api_2;
    private Vector<Bowlers_2> mBats_api_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up every view in it by id.
        setContentView(R.layout.activity_score_card);
        // initViews must run before initVariables: it finds the recycler views and creates the
        // lists that initVariables wraps in adapters, and it hides the sections before any reply
        // can show them.
        initViews();
        initVariables();
    }

    /******************************
     * initialize views
     ****************************************/
    @Override
    protected void initViews() {
        // The toolbar is set up first, so the up arrow is in place before the rest of the screen
        // is wired.
        setToolbar((Toolbar) findViewById(R.id.tool));
        // Each list is created only here. Later loads clear and refill these same instances, which
        // the adapters from the initTeam* methods hold.
        mInninglist = new ArrayList<>();
        playing_22List = new ArrayList<>();
        mBatsmanListTeamA = new ArrayList<>();
        mBowlerListTeamA = new ArrayList<>();
        mBatsmanListTeamB = new ArrayList<>();
        mBowlerListTeamB = new ArrayList<>();
        mBowlerListTeamC = new ArrayList<>();
        mBatsmanListTeamC = new ArrayList<>();
        mBowlerListTeamD = new ArrayList<>();
        mBatsmanListTeamD = new ArrayList<>();
        // Section A gets its header, arrow, detail body and two recycler views; sections B, C and
        // D below follow the same steps with their own ids.
        mTeamARL = (RelativeLayout) findViewById(R.id.rl_team_a);
        // Every section starts hidden. The display methods only ever set VISIBLE, so this is the
        // one place in the class where a section is hidden.
        mTeamARL.setVisibility(View.GONE);
        mDropDownTeamAIV = (ImageView) findViewById(R.id.iv_drop_down_team_a);
        mTeamADetailLL = (LinearLayout) findViewById(R.id.ll_team_A_detail);
        // The activity itself is the click listener for all four headers; onClick tells them apart
        // by view id.
        mTeamARL.setOnClickListener(this);
        mBatsmanTeamARV = (RecyclerView) findViewById(R.id.rv_batsman_team_a);
        mBowlerTeamARV = (RecyclerView) findViewById(R.id.rv_bowler_team_a);
        mTeamBRL = (RelativeLayout) findViewById(R.id.rl_team_b);
        mTeamBRL.setVisibility(View.GONE);
        mDropDownTeamBIV = (ImageView) findViewById(R.id.iv_drop_down_team_b);
        mTeamBDetailLL = (LinearLayout) findViewById(R.id.ll_team_B_detail);
        mTeamBRL.setOnClickListener(this);
        mBatsmanTeamBRV = (RecyclerView) findViewById(R.id.rv_batsman_team_b);
        mBowlerTeamBRV = (RecyclerView) findViewById(R.id.rv_bowler_team_b);
        mTeamCRL = (RelativeLayout) findViewById(R.id.rl_team_c);
        mTeamCRL.setVisibility(View.GONE);
        mDropDownTeamCIV = (ImageView) findViewById(R.id.iv_drop_down_team_c);
        mTeamCDetailLL = (LinearLayout) findViewById(R.id.ll_team_c_detail);
        mTeamCRL.setOnClickListener(this);
        mBatsmanTeamCRV = (RecyclerView) findViewById(R.id.rv_batsman_team_c);
        mBowlerTeamCRV = (RecyclerView) findViewById(R.id.rv_bowler_team_c);
        mTeamDRL = (RelativeLayout) findViewById(R.id.rl_team_d);
        mTeamDRL.setVisibility(View.GONE);
        mDropDownTeamDIV = (ImageView) findViewById(R.id.iv_drop_down_team_d);
        mTeamDDetailLL = (LinearLayout) findViewById(R.id.ll_team_D_detail);
        mTeamDRL.setOnClickListener(this);
        mBatsmanTeamDRV = (RecyclerView) findViewById(R.id.rv_batsman_team_d);
        mBowlerTeamDRV = (RecyclerView) findViewById(R.id.rv_bowler_team_d);


        // Labels for each section are looked up here. The display methods write straight into
        // them, using team names, score strings and the lists from the parsed reply.
        mTeam_A_nameTV = (TextView) findViewById(R.id.team_name_a);
        mScoreTeamA = (TextView) findViewById(R.id.tv_score_team_a);
        mExtrasTeamATV = (TextView) findViewById(R.id.tv_extras);
        mFallOfWicketTeamATV = (TextView) findViewById(R.id.tv_fall_of_wicket);
        mDidnotBatTeamA = (TextView) findViewById(R.id.tv_did_not_bat);
        mTotalTeamATV = (TextView) findViewById(R.id.tv_total_team_a);
        mTeam_B_nameTV = (TextView) findViewById(R.id.team_name_b);
        mScoreTeamBTV = (TextView) findViewById(R.id.tv_score_team_b);
        mExtrasTeamBTV = (TextView) findViewById(R.id.tv_extras_b);
        mFallOfWicketTeamBTV = (TextView) findViewById(R.id.tv_fall_of_wicket_b);
        mDidnotBatTeamBTV = (TextView) findViewById(R.id.tv_did_not_bat_b);
        mTotalTeamBTV = (TextView) findViewById(R.id.tv_total_team_b);
        mTeam_C_nameTV = (TextView) findViewById(R.id.team_name_c);
        mScoreTeamCTV = (TextView) findViewById(R.id.tv_score_team_c);
        mExtrasTeamCTV = (TextView) findViewById(R.id.tv_extras_c);
        mFallOfWicketTeamCTV = (TextView) findViewById(R.id.tv_fall_of_wicket_c);
        mDidnotBatTeamCTV = (TextView) findViewById(R.id.tv_did_not_bat_c);
        mTotalTeamCTV = (TextView) findViewById(R.id.tv_total_team_c);
        mTeam_D_nameTV = (TextView) findViewById(R.id.team_name_d);
        mScoreTeamDTV = (TextView) findViewById(R.id.tv_score_team_d);
        mExtrasTeamDTV = (TextView) findViewById(R.id.tv_extras_d);
        mFallOfWicketTeamDTV = (TextView) findViewById(R.id.tv_fall_of_wicket_d);
        mDidnotBatTeamDTV = (TextView) findViewById(R.id.tv_did_not_bat_d);
        mTotalTeamDTV = (TextView) findViewById(R.id.tv_total_team_d);

        /* pull to refresh reloads the scoreboard */
        mSwipRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // A pull gesture sends the same request as the first load, with the same match key.
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once rather than left running until the reply
                // arrives.
                mSwipRefresh.setRefreshing(false);
                // A new reply goes through parseScoreDetail again, which clears every list before
                // refilling it, so rows are replaced, not added twice.
                hitFullScoreBoardAPI(matchKey);
            }
        });

    }

    /*****************************
     * initialize variables & set values also
     *************************/
    @Override
    protected void initVariables() {
        // The live score list is created fresh here and not read anywhere else in this class.
        live_scoresList = new ArrayList<>();
        Intent intent = getIntent();
        // Without an intent no request is sent and matchKey stays null, which a later refresh
        // would then send.
        if (intent != null) {
            // A missing "MATCH_KEY" extra gives null, which is passed on as the request's
            // match_key.
            matchKey = intent.getStringExtra("MATCH_KEY");
            hitFullScoreBoardAPI(matchKey);
        }
        // All eight adapters must exist before a reply reaches parseScoreDetail, which calls
        // notifyDataSetChanged on each of them.
        initTeamABatsmanRV();
        initTeamABowlerRV();
        initTeamBBatsmanRV();
        initTeamBBowlingRV();
        initTeamCBatsmanRV();
        initTeamCBowlingRV();
        initTeamDBowlingRV();
        initTeamDBatsmanRV();

    }

    /**************************
     * set bowlers in RV
     ***************************************/
    private void initTeamCBowlingRV() {
        // Every initTeam* method follows the same steps: a new LinearLayoutManager with smooth
        // scrollbars, an adapter over the section's list field, then both attached to the
        // section's recycler view. Here it is section C's bowlers, over mBowlerListTeamC.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBowlerAdapterTeamC = new BowlerAdapter(ScoreCardActivity.this, mBowlerListTeamC);
        mBowlerTeamCRV.setLayoutManager(linearLayoutManager);
        mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
    }

    /**
     * Binds section C's batsman view to an adapter over mBatsmanListTeamC, which showDataOnUI
     * fills from the third innings of a type-1 reply.
     */
    private void initTeamCBatsmanRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBatsmanAdapterTeamC = new BatsmanAdapter(ScoreCardActivity.this, mBatsmanListTeamC);
        mBatsmanTeamCRV.setLayoutManager(linearLayoutManager);
        mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);
    }

    /**
     * Binds section D's bowler view to mBowlerListTeamD, which is filled only when a type-1 reply
     * has four innings.
     */
    private void initTeamDBowlingRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBowlerAdapterTeamD = new BowlerAdapter(ScoreCardActivity.this, mBowlerListTeamD);
        mBowlerTeamDRV.setLayoutManager(linearLayoutManager);
        mBowlerTeamDRV.setAdapter(mBowlerAdapterTeamD);
    }

    /**
     * Binds section D's batsman view to mBatsmanListTeamD, also filled only for four type-1
     * innings.
     */
    private void initTeamDBatsmanRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBatsmanAdapterTeamD = new BatsmanAdapter(ScoreCardActivity.this, mBatsmanListTeamD);
        mBatsmanTeamDRV.setLayoutManager(linearLayoutManager);
        mBatsmanTeamDRV.setAdapter(mBatsmanAdapterTeamD);
    }

    /***************************
     * hit full score board api
     ***************************************/
    private void hitFullScoreBoardAPI(String match_key) {
        // When offline, only an alert is shown; no request is sent and the lists keep whatever
        // rows they had.
        if (NetworkStatus.isNetworkConnected(this)) {
            String url = "https://admin.example/scoreboard";
            // Request body: option "match_scoreboard", the match key passed in, and the user id
            // from the app preferences.
            FullScoreBoardRequestBean fullScoreBoardRequestBean = new FullScoreBoardRequestBean();
            fullScoreBoardRequestBean.option = "match_scoreboard";
            fullScoreBoardRequestBean.match_key = match_key;
            fullScoreBoardRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The activity is passed twice, once as a context and once as the INetworkEvent whose
            // onNetworkCall* methods below handle the reply.
            new NetworkService(url, "post", this, this)
                    .call(fullScoreBoardRequestBean);
        } else {
            // A new dialog object is built for each offline attempt, so repeated pulls while
            // offline each show the alert again.
            new AppDialog().networkAlertDialog(this);
        }
    }

    /*******************************
     * set bowlers in adapter
     ******************************************/
    private void initTeamBBowlingRV() {
        // Binds section B's bowler view. In the two-innings case section B holds the first innings
        // from the server, because showDataOnUI reverses the list first.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBowlerAdapterTeamB = new BowlerAdapter(ScoreCardActivity.this, mBowlerListTeamB);
        mBowlerTeamBRV.setLayoutManager(linearLayoutManager);
        mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
    }

    /***************************
     * set mBatsmanAdapterTeamB to RV
     **********************************/
    private void initTeamBBatsmanRV() {
        // Binds section B's batsman view to mBatsmanListTeamB, which showDataOnUI refills on every
        // type-1 reply with two or more innings.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBatsmanAdapterTeamB = new BatsmanAdapter(ScoreCardActivity.this, mBatsmanListTeamB);
        mBatsmanTeamBRV.setLayoutManager(linearLayoutManager);
        mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
    }

    /***************************
     * set bowlers in RV
     ****************************************/
    private void initTeamABowlerRV() {
        // Binds section A's bowler view. In the two-innings case section A holds the later innings
        // after the reverse in showDataOnUI.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBowlerAdapterTeamA = new BowlerAdapter(ScoreCardActivity.this, mBowlerListTeamA);
        mBowlerTeamARV.setLayoutManager(linearLayoutManager);
        mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
    }

    /************************
     * set batsman detail to RV
     **************************************/
    private void initTeamABatsmanRV() {
        // Binds section A's batsman view to mBatsmanListTeamA, which is filled whenever a type-1
        // reply has one to four innings.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ScoreCardActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mBatsmanAdapterTeamA = new BatsmanAdapter(ScoreCardActivity.this, mBatsmanListTeamA);
        mBatsmanTeamARV.setLayoutManager(linearLayoutManager);
        mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);

    }

    /**************************
     * set toolbar
     **********************************/
    private void setToolbar(Toolbar toolbar) {
        // Registers the toolbar as the action bar so that the getSupportActionBar calls below
        // configure it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Turns on the up arrow; its tap arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon replaces the default up arrow with the app's own back image.
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Scorecard");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item goes on to the superclass.
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow acts like the back button, and returning true marks the event
            // as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /********************************
     * perform on click
     *********************************************/
    @Override
    public void onClick(View view) {
        // super.onClick runs first so BaseActivity still gets every click before the section
        // toggling below.
        super.onClick(view);
        // Works like an accordion: at most one other section is closed, the first open one found
        // in A, B, C, D order, and then the tapped section is toggled.
        switch (view.getId()) {
            case R.id.rl_team_a:
                // Example: with B open, a tap on A closes B and opens A. With A open, a tap on A
                // finds no other open section, so A just closes.
                if (mTeamB_IsVisible)
                    runTeamBLayoutAnimation();
                else if (mTeamC_IsVisible)
                    runTeamCLayoutAnimation();
                else if (mTeamD_IsVisible)
                    runTeamDLayoutAnimation();

                // Runs whether or not another section was closed, so a tap on an open section
                // closes it.
                runTeamALayoutAnimation();
                break;

            case R.id.rl_team_b:
                // Tapping B closes whichever of A, C or D is open first, then toggles B.
                if (mTeamA_IsVisible)
                    runTeamALayoutAnimation();
                else if (mTeamC_IsVisible)
                    runTeamCLayoutAnimation();
                else if (mTeamD_IsVisible)
                    runTeamDLayoutAnimation();

                // Toggles B; if B was the open one, this closes it.
                runTeamBLayoutAnimation();
                break;

            case R.id.rl_team_c:
                // Tapping C checks A, then B, then D for an open section to close before toggling
                // C.
                if (mTeamA_IsVisible)
                    runTeamALayoutAnimation();
                else if (mTeamB_IsVisible)
                    runTeamBLayoutAnimation();
                else if (mTeamD_IsVisible)
                    runTeamDLayoutAnimation();

                // Toggles C, which opens it if closed and closes it if open.
                runTeamCLayoutAnimation();
                break;

            case R.id.rl_team_d:
                // Tapping D checks A, then B, then C before toggling D itself.
                if (mTeamA_IsVisible)
                    runTeamALayoutAnimation();
                else if (mTeamB_IsVisible)
                    runTeamBLayoutAnimation();
                else if (mTeamC_IsVisible)
                    runTeamCLayoutAnimation();

                // Toggles D; since the checks above never look at D, an open D is closed here.
                runTeamDLayoutAnimation();
                break;

        }
    }

    /**************************
     * perforn layout animation and initialize booleans
     ****************************************************/
    private void runTeamALayoutAnimation() {
        // The flag is flipped while the animation is built, before it runs, so the end listener
        // reads the new state. SimpleHeightAnimation gets 1 as its third argument when the section
        // was open and 0 when it was closed.
        SimpleHeightAnimation expandCollapseAnimation;
        if (mTeamA_IsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamADetailLL, 500, 1, this, false);
            mTeamA_IsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamADetailLL, 500, 0, this, false);
            mTeamA_IsVisible = true;
        }
        // Only the end of the animation matters; start and repeat callbacks do nothing.
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the flip, true means the section was just opened, so the arrow turns to
                // 180; false turns it back to 0.
                if (mTeamA_IsVisible) {
                    mDropDownTeamAIV.setRotation(180);
                } else
                    mDropDownTeamAIV.setRotation(0);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The animation runs on the detail body, not on the header that was tapped.
        mTeamADetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * Same steps as section A, using section B's detail body, flag and arrow.
     */
    private void runTeamBLayoutAnimation() {
        // A second tap before the animation ends reads the already flipped flag, so it builds the
        // opposite animation.
        SimpleHeightAnimation expandCollapseAnimation;
        if (mTeamB_IsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamBDetailLL, 500, 1, this, false);
            mTeamB_IsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamBDetailLL, 500, 0, this, false);
            mTeamB_IsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamB_IsVisible) {
                    mDropDownTeamBIV.setRotation(180);
                } else
                    mDropDownTeamBIV.setRotation(0);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamBDetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * Same steps as section A, for section C's detail body, flag and arrow.
     */
    private void runTeamCLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        if (mTeamC_IsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamCDetailLL, 500, 1, this, false);
            // The flag changes here, before the animation starts, so onClick already treats C as
            // closed.
            mTeamC_IsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamCDetailLL, 500, 0, this, false);
            mTeamC_IsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamC_IsVisible) {
                    mDropDownTeamCIV.setRotation(180);
                } else
                    mDropDownTeamCIV.setRotation(0);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamCDetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * Same steps as section A, for section D's detail body, flag and arrow.
     */
    private void runTeamDLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        if (mTeamD_IsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamDDetailLL, 500, 1, this, false);
            mTeamD_IsVisible = false;
        } else {
            // Opening D sets the flag at once, so a tap on another header right away closes D
            // first.
            expandCollapseAnimation = new SimpleHeightAnimation(mTeamDDetailLL, 500, 0, this, false);
            mTeamD_IsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mTeamD_IsVisible) {
                    mDropDownTeamDIV.setRotation(180);
                } else
                    mDropDownTeamDIV.setRotation(0);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTeamDDetailLL.startAnimation(expandCollapseAnimation);
    }


    /**
     * Entry point for a status-200 reply body. It clears all shared lists, then sends the inner
     * response object to the parser for its api_type.
     */
    private void parseScoreDetail(String s) {

        // A fresh FullScoreBoard is built per reply, so nothing from an earlier load is carried
        // over in it.
        FullScoreBoard fullScoreBoard = new FullScoreBoard();
        // These fields are cleared, not replaced, because the adapters from the initTeam* methods
        // hold references to them.
        mInninglist.clear();
        playing_22List.clear();
        mBatsmanListTeamA.clear();
        mBowlerListTeamA.clear();
        mBatsmanListTeamB.clear();
        mBowlerListTeamB.clear();
        mBowlerListTeamC.clear();
        mBatsmanListTeamC.clear();
        mBowlerListTeamD.clear();
        mBatsmanListTeamD.clear();
        // Adapters are told about the empty lists at once, so old rows leave the screen even if
        // parsing fails below.
        mBatsmanAdapterTeamA.notifyDataSetChanged();
        mBowlerAdapterTeamA.notifyDataSetChanged();
        mBatsmanAdapterTeamB.notifyDataSetChanged();
        mBowlerAdapterTeamB.notifyDataSetChanged();
        mBatsmanAdapterTeamC.notifyDataSetChanged();
        mBowlerAdapterTeamC.notifyDataSetChanged();
        mBatsmanAdapterTeamD.notifyDataSetChanged();
        mBowlerAdapterTeamD.notifyDataSetChanged();
        try {
            // The body is parsed again here as a plain JSONObject; the scorecard sits under its
            // "response" key.
            JSONObject jsonObject = new JSONObject(s);
            JSONObject response = jsonObject.getJSONObject("response");
            // api_type is compared as a string. A value other than "1" or "2" leaves the cleared,
            // empty lists on screen.
            String apiType = response.getString("api_type");
            if (apiType.equals("1"))
                parseAPiType1(response, fullScoreBoard);
            else if (apiType.equals("2"))
                parseAPiType2(response, fullScoreBoard);

        } catch (JSONException e) {
            // A missing "response" or "api_type" key lands here; the lists stay empty and no
            // message is shown.
            e.printStackTrace();
        } catch (Exception ex) {
            // Runtime errors that escape parseAPiType2, which catches only JSONException, end here
            // as well.
            ex.printStackTrace();
        }
    }

    /************************
     * parse API type 1 data
     *****************************************************/
    private void parseAPiType1(JSONObject response, FullScoreBoard fullScoreBoard) {
        // Any exception in this method aborts the whole parse, and showDataOnUI is not reached.
        try {
            // Match details are read with getString, which throws when a key is missing;
            // team_b_key alone uses optString and gets "" instead.
            fullScoreBoard.season_name = response.getString("season_name");
            fullScoreBoard.match_key = response.getString("match_key");
            fullScoreBoard.match_name = response.getString("match_name");
            fullScoreBoard.match_format = response.getString("match_format");
            fullScoreBoard.team_a_key = response.getString("team_a_key");
            fullScoreBoard.team_a_name = response.getString("team_a_name");
            fullScoreBoard.team_b_key = response.optString("team_b_key");
            fullScoreBoard.team_b_name = response.getString("team_b_name");
            fullScoreBoard.match_status = response.getString("match_status");
            fullScoreBoard.result = response.getString("result");
            JSONObject innings;
            // A second "response" object nested inside this one holds team_info, playing_22 and
            // the innings array.
            JSONObject jsonObjects = response.getJSONObject("response");
            JSONObject team_info = jsonObjects.getJSONObject("team_info");
            // playing_22 maps player ids to player entries. Every batsman, bowler and wicket id
            // below is looked up in it with getJSONObject, so an id absent from it aborts the
            // parse.
            JSONObject playing_22 = jsonObjects.getJSONObject("playing_22");
            // The parsed list is stored on the board but not read by showDataOnUI; names below
            // come straight from the JSON map.
            ArrayList<Playing_22> playingList = parsePlayer22(jsonObjects);
            fullScoreBoard.setPlaying_22List(playingList);
            JSONArray oneObject2 = jsonObjects.getJSONArray("innings");
            // One Innings per array entry, in server order, each with fresh batsman, bowler and
            // team models.
            for (int l = 0; l < oneObject2.length(); l++) {
                Innings model = new Innings();
                Batsmen batsmenModel = new Batsmen();
                Bowlers bowlerModel = new Bowlers();
                TeamInfo teamInfo = new TeamInfo();
                innings = oneObject2.getJSONObject(l);
                // Collects names of players who did not bat. Each name gets a leading space and a
                // trailing comma, so two players give " N1, N2,".
                String didNotBat = "";
                JSONObject bats = innings.getJSONObject("Batsmen");
                // "Batsman" is read as an array, so a single object in its place throws and aborts
                // the parse.
                JSONArray batsmans = bats.getJSONArray("Batsman");


                for (int i = 0; i < batsmans.length(); i++) {
                    Batsman batsman = new Batsman();
                    BatsmanAttributes attributes = new BatsmanAttributes();
                    JSONObject batsmen = batsmans.getJSONObject(i);
                    JSONObject battingAttributes = batsmen.getJSONObject("@attributes");
                    // A non-empty how_out marks a player who batted; the others go to the
                    // did-not-bat text.
                    if (battingAttributes.getString("how_out") != null && !battingAttributes.getString("how_out").equalsIgnoreCase("")) {

                        attributes.how_out = battingAttributes.getString("how_out");
                        attributes.id = battingAttributes.getString("id");
                        attributes.balls_faced = battingAttributes.getString("balls_faced");
                        attributes.bowled_by = battingAttributes.getString("bowled_by");
                        attributes.caught_by = battingAttributes.getString("caught_by");
                        attributes.day = battingAttributes.getString("day");
                        attributes.fours_scored = battingAttributes.getString("fours_scored");
                        attributes.minutes = battingAttributes.getString("minutes");
                        attributes.non_strike = battingAttributes.getString("non_strike");
                        attributes.on_strike = battingAttributes.getString("on_strike");
                        attributes.order = battingAttributes.getString("order");
                        attributes.runs_scored = battingAttributes.getString("runs_scored");
                        attributes.sixes_scored = battingAttributes.getString("sixes_scored");
                        // The displayed name comes from playing_22 by this batsman's id.
                        attributes.batsmanName = playing_22.getJSONObject(attributes.id).getString("player_name");
                        attributes.dismissal_id = battingAttributes.getString("dismissal_id");
                        // dismissal_id picks the status text. 0 is "Not Out"; 1, 2, 3, 7, 12 and
                        // 14 build it from the bowler's and fielder's names; 4, 5, 6, 8 to 11, 13
                        // and 15 to 18 show how_out as sent. Any other id leaves player_status as
                        // the new Batsman had it.
                        if (attributes.dismissal_id.equalsIgnoreCase("0")) {
                            batsman.player_status = "Not Out";
                        } else if (attributes.dismissal_id.equalsIgnoreCase("1")) {
                            // Example: bowled_by id "42" with player_name "K" gives "b K".
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            batsman.player_status = "b " + batsman.bowled_by;
                        } else if (attributes.dismissal_id.equalsIgnoreCase("2")) {
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            // Here the bowler made the catch too, so only the bowler's name is
                            // needed.
                            batsman.player_status = "c & b " + batsman.bowled_by;
                        } else if (attributes.dismissal_id.equalsIgnoreCase("3")) {
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            // Both the fielder and the bowler are looked up; a missing caught_by
                            // id aborts the parse.
                            batsman.caught_by = playing_22.getJSONObject(attributes.caught_by).getString("player_name");
                            batsman.player_status = "c" + batsman.caught_by + "& b " + batsman.bowled_by;
                        } else if (attributes.dismissal_id.equalsIgnoreCase("4") || attributes.dismissal_id.equalsIgnoreCase("5") ||
                                attributes.dismissal_id.equalsIgnoreCase("6") || attributes.dismissal_id.equalsIgnoreCase("8")
                                || attributes.dismissal_id.equalsIgnoreCase("9") || attributes.dismissal_id.equalsIgnoreCase("10")
                                || attributes.dismissal_id.equalsIgnoreCase("11") || attributes.dismissal_id.equalsIgnoreCase("13")
                                || attributes.dismissal_id.equalsIgnoreCase("15") || attributes.dismissal_id.equalsIgnoreCase("15")
                                || attributes.dismissal_id.equalsIgnoreCase("16") || attributes.dismissal_id.equalsIgnoreCase("17")
                                || attributes.dismissal_id.equalsIgnoreCase("18"))
                            batsman.player_status = attributes.how_out;
                        else if (attributes.dismissal_id.equalsIgnoreCase("7")) {
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            batsman.player_status = "lbw b" + batsman.bowled_by;
                        } else if (attributes.dismissal_id.equalsIgnoreCase("12")) {
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            batsman.caught_by = playing_22.getJSONObject(attributes.caught_by).getString("player_name");
                            // Example: catcher "W", bowler "K" gives "st W b K".
                            batsman.player_status = "st " + batsman.caught_by + " b " + batsman.bowled_by;
                        } else if (attributes.dismissal_id.equalsIgnoreCase("14")) {
                            batsman.bowled_by = playing_22.getJSONObject(attributes.bowled_by).getString("player_name");
                            // Only this branch checks has() first; a substitute fielder missing
                            // from playing_22 becomes an empty name instead of an exception.
                            batsman.caught_by = playing_22.has(attributes.caught_by) ? playing_22.getJSONObject(attributes.caught_by).getString("player_name") : "";
                            batsman.player_status = "c(Sub) " + batsman.caught_by + " b " + batsman.bowled_by;
                        }

                        // Only batsmen who batted reach the list, in array order.
                        batsman.setBatsmanAttributes(attributes);
                        batsmenModel.BatsmanList.add(batsman);
                    } else {
                        // no dismissal info means the player did not bat
                        didNotBat = didNotBat + " " + playing_22.getJSONObject(battingAttributes.getString("id")).getString("player_name") + ",";

                    }
                }

                // A "Bowler" key holding one object rather than an array is wrapped in a
                // one-element array, so the loop below handles both shapes.
                JSONObject bowler = innings.getJSONObject("Bowlers");
                JSONArray Bowler;
                if (bowler.get("Bowler") instanceof JSONArray) {
                    Bowler = bowler.getJSONArray("Bowler");
                } else {
                    Bowler = new JSONArray();
                    Bowler.put(bowler.getJSONObject("Bowler"));
                }
                for (int i = 0; i < Bowler.length(); i++) {
                    Bowler bowlers = new Bowler();
                    AttributesBowler attributesBowler = new AttributesBowler();
                    // Every bowler attribute is read with getString, so any missing figure aborts
                    // the parse.
                    JSONObject bowlerAttributes = Bowler.getJSONObject(i).getJSONObject("@attributes");

                    attributesBowler.id = bowlerAttributes.getString("id");
                    attributesBowler.balls_bowled = bowlerAttributes.getString("balls_bowled");
                    attributesBowler.dot_balls = bowlerAttributes.getString("dot_balls");
                    attributesBowler.maidens_bowled = bowlerAttributes.getString("maidens_bowled");
                    attributesBowler.no_balls = bowlerAttributes.getString("no_balls");
                    attributesBowler.non_strike = bowlerAttributes.getString("non_strike");
                    attributesBowler.on_strike = bowlerAttributes.getString("on_strike");
                    attributesBowler.order = bowlerAttributes.getString("order");
                    attributesBowler.overs_bowled = bowlerAttributes.getString("overs_bowled");
                    attributesBowler.runs_conceded = bowlerAttributes.getString("runs_conceded");
                    attributesBowler.wickets_taken = bowlerAttributes.getString("wickets_taken");
                    attributesBowler.wides = bowlerAttributes.getString("wides");
                    // The bowler's name comes from playing_22 by bowler id, stored in the field
                    // named batsmanName.
                    attributesBowler.batsmanName = playing_22.getJSONObject(attributesBowler.id).getString("player_name");
                    bowlers.setAttributesBowler(attributesBowler);
                    bowlerModel.bowlersList.add(bowlers);
                }

                // The "Extras" object and its "@attributes" are required; each figure inside may
                // be missing.
                Extras extras = new Extras();
                AttributesExtras extrasAttributes = new AttributesExtras();
                JSONObject externalMacthes = innings.getJSONObject("Extras");
                JSONObject attr = externalMacthes.getJSONObject("@attributes");
                // Each missing extras figure is set to "0", so the extras line in showDataOnUI
                // always has six values.
                if (attr.has("byes"))
                    extrasAttributes.byes = attr.getString("byes");
                else
                    extrasAttributes.byes = "0";

                if (attr.has("leg_byes"))
                    extrasAttributes.leg_byes = attr.getString("leg_byes");
                else
                    extrasAttributes.leg_byes = "0";


                if (attr.has("no_balls"))
                    extrasAttributes.no_balls = attr.getString("no_balls");
                else
                    extrasAttributes.no_balls = "0";

                if (attr.has("penalties"))
                    extrasAttributes.penalties = attr.getString("penalties");
                else
                    extrasAttributes.penalties = "0";

                if (attr.has("total_extras"))
                    extrasAttributes.total_extras = attr.getString("total_extras");
                else
                    extrasAttributes.total_extras = "0";

                if (attr.has("wides"))
                    extrasAttributes.wides = attr.getString("wides");
                else
                    extrasAttributes.wides = "0";

                extras.setAttributesExtras(extrasAttributes);


                // A new list for this innings; the previous innings keeps the one it was given.
                mFallOfWicketlist = new ArrayList<>();
                // Wicket errors are caught here, so this innings keeps the wickets read before the
                // failure and the parse goes on.
                try {
                    // getJSONObject throws rather than return null, so a missing "FallofWickets"
                    // key goes straight to the catch below and leaves the list empty.
                    if (innings.getJSONObject("FallofWickets") != null) {
                        JSONObject fallOfWicket = innings.getJSONObject("FallofWickets");
                        JSONArray wickets = fallOfWicket.getJSONArray("FallofWicket");
                        for (int m = 0; m < wickets.length(); m++) {
                            FallofWickets model_falofWicket = new FallofWickets();
                            JSONObject wicketsAtributes = wickets.getJSONObject(m);
                            JSONObject attributeWickets = wicketsAtributes.getJSONObject("@attributes");
                            model_falofWicket.order = attributeWickets.getString("order");
                            model_falofWicket.over_ball = attributeWickets.getString("over_ball");
                            model_falofWicket.player_id = attributeWickets.getString("player_id");
                            model_falofWicket.runs = attributeWickets.getString("runs");
                            // The dismissed player's name is looked up in playing_22; a failure
                            // here ends the wicket loop only.
                            model_falofWicket.player_name = playing_22.getJSONObject(model_falofWicket.player_id).getString("player_name");
                            mFallOfWicketlist.add(model_falofWicket);
                        }
                    }
                } catch (JSONException ex) {
                    // After this catch the innings is still built, with whatever wickets were
                    // added.
                    ex.printStackTrace();
                }

                // Total runs, wickets and overs are required; showDataOnUI builds the score line
                // from them.
                Total total = new Total();
                AttributeTotal totalAttributes = new AttributeTotal();
                JSONObject totlalObject = innings.getJSONObject("Total");
                JSONObject totalAtributes = totlalObject.getJSONObject("@attributes");
                totalAttributes.setOvers(totalAtributes.getString("overs"));
                totalAttributes.setRuns_scored(totalAtributes.getString("runs_scored"));
                totalAttributes.setWickets(totalAtributes.getString("wickets"));
                total.setAttributes(totalAttributes);
                AttributeI attributeI = new AttributeI();
                // The innings' own attributes give the batting and bowling team ids and the
                // follow-on value.
                JSONObject attributes = innings.getJSONObject("@attributes");
                attributeI.setBatting_team_id(attributes.getString("batting_team_id"));
                attributeI.setBowling_team_id(attributes.getString("bowling_team_id"));
                attributeI.setFollow_on(attributes.getString("follow_on"));
                // Team name, short name and flag come from team_info by the batting team id, so
                // each section is labelled with the team that batted.
                JSONObject JsonTeam = team_info.getJSONObject(attributeI.getBatting_team_id());
                teamInfo.setTeam_short_name(JsonTeam.getString("team_short_name"));
                teamInfo.setTeam_name(JsonTeam.getString("team_name"));
                teamInfo.setTeam_flag(JsonTeam.getString("team_flag"));
                // Every part read above is attached to the innings model before it is added.
                model.setBatsman(batsmenModel);
                model.setBowlers(bowlerModel);
                model.setExtras(extras);
                model.setFallofWicketsArrayList(mFallOfWicketlist);
                model.setTotal(total);
                model.setAttributes(attributeI);
                model.setDidnotBat(didNotBat);
                model.setTeamInfo(teamInfo);
                // The shared list gets innings in the same order as the array.
                mInninglist.add(model);
            }
            Log.e("size", "" + mInninglist.size());
            // The board holds the field list itself, so the reverse in showDataOnUI also reorders
            // mInninglist.
            fullScoreBoard.setInningsList(mInninglist);
            // Display happens only after every innings parsed without error.
            showDataOnUI(fullScoreBoard);
        } catch (Exception e) {
            // On failure the lists cleared in parseScoreDetail stay empty and no message is shown.
            e.printStackTrace();
        }
    }

    /********************************
     * show data on ui
     *******************************************/
    private void showDataOnUI(FullScoreBoard fullScoreBoard) {
        // The innings count chooses how many sections are filled; with 0 or more than 4 nothing is
        // shown.
        int size = fullScoreBoard.getInningsList().size();
        String scoreTeamA;
        String extrasA;
        // Fall-of-wicket texts start empty and are built up entry by entry.
        String fallOfwicketA = "";
        String scoreTeamBString;
        String extrasBString;
        String fallOfwicketStringB = "";
        String scoreTeamCString;
        String extrasCString;
        String fallOfwicketStringC = "";
        String scoreTeamDString;
        String extrasDString;
        String fallOfwicketStringD = "";

        // One innings fills section A only.
        if (size == 1) {

            mTeamARL.setVisibility(View.VISIBLE);
            // Score line is runs/wickets(overs); runs 245, wickets 7, overs 50 give "245/7(50)".
            scoreTeamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());

            // Rows are added to the field lists the adapters already wrap, then the adapters are
            // notified.
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA.notifyDataSetChanged();
            // Extras line: total, then byes, leg byes, wides, no balls and penalties; total 12
            // with 1, 2, 5, 3, 1 gives "12(b1,lb2,w5,nb3,p1)".
            extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String runs;
            String order;
            String player_id;
            String player_name;
            // Each wicket becomes runs/order(name,id), and entries are joined with nothing in
            // between.
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                runs = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).runs;
                order = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).order;
                player_id = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_id;
                player_name = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_name;

                // Example: runs 45, order 2, name "K", id 17 give "45/2(K,17)".
                fallOfwicketA += runs + "/" + order + "(" + player_name + "," + player_id + ")";
            }
            mFallOfWicketTeamATV.setText(fallOfwicketA);
            // The total label repeats the score line shown in the header.
            mTotalTeamATV.setText(scoreTeamA);
        } else if (fullScoreBoard.getInningsList().size() == 2) {
            // Only this branch reverses the list, so the later innings goes to section A and the
            // first to section B; three or four innings keep server order.
            Collections.reverse(fullScoreBoard.getInningsList());
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            scoreTeamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA.notifyDataSetChanged();
            extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String runs;
            String order;
            String player_id;
            String player_name;
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                runs = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).runs;
                order = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).order;
                player_id = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_id;
                player_name = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_name;

                fallOfwicketA += runs + "/" + order + "(" + player_name + "," + player_id + ")";
            }
            mFallOfWicketTeamATV.setText(fallOfwicketA);
            mTotalTeamATV.setText(scoreTeamA);

            // Section B's score line, from index 1, which after the reverse is the first innings
            // from the server.
            scoreTeamBString = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamBString);
            mTeam_B_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            // Section B's rows are added to its field lists and its two adapters notified.
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB.notifyDataSetChanged();
            extrasBString = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(extrasBString);
            String runs_B;
            String order_B;
            String player_id_B;
            String player_name_B;
            // Same wicket text format as section A, built for index 1.
            for (int index = 0; index < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); index++) {
                runs_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).runs;
                order_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).order;
                player_id_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_id;
                player_name_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringB += runs_B + "/" + order_B + "(" + player_name_B + "," + player_id_B + ")";
            }
            mFallOfWicketTeamBTV.setText(fallOfwicketStringB);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            mTotalTeamBTV.setText(scoreTeamBString);
        } else if (fullScoreBoard.getInningsList().size() == 3) {
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            scoreTeamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA.notifyDataSetChanged();
            extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String runs;
            String order;
            String player_id;
            String player_name;
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                runs = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).runs;
                order = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).order;
                player_id = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_id;
                player_name = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_name;

                fallOfwicketA += runs + "/" + order + "(" + player_name + "," + player_id + ")";
            }
            mFallOfWicketTeamATV.setText(fallOfwicketA);
            mTotalTeamATV.setText(scoreTeamA);

            scoreTeamBString = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamBString);
            mTeam_B_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB.notifyDataSetChanged();
            extrasBString = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(extrasBString);
            String runs_B;
            String order_B;
            String player_id_B;
            String player_name_B;
            for (int index = 0; index < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); index++) {
                runs_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).runs;
                order_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).order;
                player_id_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_id;
                player_name_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringB += runs_B + "/" + order_B + "(" + player_name_B + "," + player_id_B + ")";
            }
            mFallOfWicketTeamBTV.setText(fallOfwicketStringB);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            mTotalTeamBTV.setText(scoreTeamBString);

            // Section C shows index 2 the same way as sections A and B.
            scoreTeamCString = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamCTV.setText(scoreTeamCString);
            mTeam_C_nameTV.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            mBatsmanListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            mBowlerListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC.notifyDataSetChanged();
            extrasCString = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamCTV.setText(extrasCString);


            String runs_C;
            String order_C;
            String player_id_C;
            String player_name_C;
            // Section C's wicket text uses the same runs/order(name,id) format.
            for (int index = 0; index < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); index++) {
                runs_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).runs;
                order_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).order;
                player_id_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).player_id;
                player_name_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringC += runs_C + "/" + order_C + "(" + player_name_C + "," + player_id_C + ")";
            }
            mFallOfWicketTeamCTV.setText(fallOfwicketStringC);
            mDidnotBatTeamCTV.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            mTotalTeamCTV.setText(scoreTeamCString);
        } else if (fullScoreBoard.getInningsList().size() == 4) {
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            mTeamDRL.setVisibility(View.VISIBLE);
            scoreTeamA = fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(0).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getInningsList().get(0).getTeamInfo().getTeam_name());
            mBatsmanListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBatsman().BatsmanList);
            mBowlerListTeamA.addAll(fullScoreBoard.getInningsList().get(0).getBowlers().bowlersList);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA.notifyDataSetChanged();
            extrasA = fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(0).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getInningsList().get(0).getDidnotBat());
            String runs;
            String order;
            String player_id;
            String player_name;
            for (int i = 0; i < fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().size(); i++) {
                runs = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).runs;
                order = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).order;
                player_id = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_id;
                player_name = fullScoreBoard.getInningsList().get(0).getFallofWicketsArrayList().get(i).player_name;

                fallOfwicketA += runs + "/" + order + "(" + player_name + "," + player_id + ")";
            }
            mFallOfWicketTeamATV.setText(fallOfwicketA);
            mTotalTeamATV.setText(scoreTeamA);

            scoreTeamBString = fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(1).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamBString);
            mTeam_B_nameTV.setText(fullScoreBoard.getInningsList().get(1).getTeamInfo().getTeam_name());
            mBatsmanListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBatsman().BatsmanList);
            mBowlerListTeamB.addAll(fullScoreBoard.getInningsList().get(1).getBowlers().bowlersList);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB.notifyDataSetChanged();
            extrasBString = fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(1).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamBTV.setText(extrasBString);
            String runs_B;
            String order_B;
            String player_id_B;
            String player_name_B;
            for (int index = 0; index < fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().size(); index++) {
                runs_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).runs;
                order_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).order;
                player_id_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_id;
                player_name_B = fullScoreBoard.getInningsList().get(1).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringB += runs_B + "/" + order_B + "(" + player_name_B + "," + player_id_B + ")";
            }
            mFallOfWicketTeamBTV.setText(fallOfwicketStringB);
            mDidnotBatTeamBTV.setText(fullScoreBoard.getInningsList().get(1).getDidnotBat());
            mTotalTeamBTV.setText(scoreTeamBString);

            scoreTeamCString = fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(2).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamCTV.setText(scoreTeamCString);
            mTeam_C_nameTV.setText(fullScoreBoard.getInningsList().get(2).getTeamInfo().getTeam_name());
            mBatsmanListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBatsman().BatsmanList);
            mBowlerListTeamC.addAll(fullScoreBoard.getInningsList().get(2).getBowlers().bowlersList);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC.notifyDataSetChanged();
            extrasCString = fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(2).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamCTV.setText(extrasCString);


            String runs_C;
            String order_C;
            String player_id_C;
            String player_name_C;
            for (int index = 0; index < fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().size(); index++) {
                runs_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).runs;
                order_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).order;
                player_id_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).player_id;
                player_name_C = fullScoreBoard.getInningsList().get(2).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringC += runs_C + "/" + order_C + "(" + player_name_C + "," + player_id_C + ")";
            }
            mFallOfWicketTeamCTV.setText(fallOfwicketStringC);
            mDidnotBatTeamCTV.setText(fullScoreBoard.getInningsList().get(2).getDidnotBat());
            mTotalTeamCTV.setText(scoreTeamCString);

            // Section D shows index 3, the fourth innings.
            scoreTeamDString = fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getRuns_scored() + "/" + fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getWickets() +
                    "(" + fullScoreBoard.getInningsList().get(3).getTotal().getAttributes().getOvers() + ")";
            mScoreTeamDTV.setText(scoreTeamDString);
            mTeam_D_nameTV.setText(fullScoreBoard.getInningsList().get(3).getTeamInfo().getTeam_name());
            mBatsmanListTeamD.addAll(fullScoreBoard.getInningsList().get(3).getBatsman().BatsmanList);
            mBowlerListTeamD.addAll(fullScoreBoard.getInningsList().get(3).getBowlers().bowlersList);
            mBatsmanAdapterTeamD.notifyDataSetChanged();
            mBowlerAdapterTeamD.notifyDataSetChanged();
            extrasDString = fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().total_extras + "(b" + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().byes + ",lb"
                    + fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().leg_byes + ",w" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().wides + ",nb" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().no_balls + ",p" +
                    fullScoreBoard.getInningsList().get(3).getExtras().getAttributesExtras().penalties + ")";
            mExtrasTeamDTV.setText(extrasDString);


            String runs_D;
            String order_D;
            String player_id_D;
            String player_name_D;
            // Section D's wicket text, built the same way as the other sections'.
            for (int index = 0; index < fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().size(); index++) {
                runs_D = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(index).runs;
                order_D = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(index).order;
                player_id_D = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(index).player_id;
                player_name_D = fullScoreBoard.getInningsList().get(3).getFallofWicketsArrayList().get(index).player_name;

                fallOfwicketStringD += runs_D + "/" + order_D + "(" + player_name_D + "," + player_id_D + ")";
            }
            mFallOfWicketTeamDTV.setText(fallOfwicketStringD);
            mDidnotBatTeamDTV.setText(fullScoreBoard.getInningsList().get(3).getDidnotBat());
            mTotalTeamDTV.setText(scoreTeamDString);
        }
    }

    /**
     * Returns the playing_22List field itself after adding one Playing_22 per key, or null if any
     * entry fails.
     */
    private ArrayList<Playing_22> parsePlayer22(JSONObject object) {
        try {
            // The argument is the nested response object, which must hold a "playing_22" map.
            JSONObject playing_22 = object.getJSONObject("playing_22");
            JSONObject playerId;
            // One entry per map key, in the order keys() returns them.
            Iterator<String> iterator = playing_22.keys();
            while (iterator.hasNext()) {
                Playing_22 obj = new Playing_22();
                // Every field below is required; a missing one throws, and entries added before it
                // stay in the field list.
                playerId = playing_22.getJSONObject(iterator.next());

                obj.id = playerId.getString("id");
                obj.game_player_id = playerId.getString("game_player_id");
                obj.order = playerId.getString("order");
                obj.player_first_name = playerId.getString("player_first_name");
                obj.player_initials = playerId.getString("player_initials");
                obj.player_last_name = playerId.getString("player_last_name");
                obj.player_middle_name = playerId.getString("player_middle_name");
                obj.player_name = playerId.getString("player_name");
                // Appends to the field; parseScoreDetail clears it first, so one reply gives one
                // set of players.
                playing_22List.add(obj);
            }
            return playing_22List;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only after an exception; the caller stores null on the board.
        return null;
    }


    /**
     * Builds one TeamAInnings per key of match_summery.innings and shows them through
     * showDataOnUI2. Only JSONException is caught here; other exceptions go up to
     * parseScoreDetail.
     */
    private void parseAPiType2(JSONObject response, FullScoreBoard fullScoreBoard) {
        try {
            MatchSummary matchSummary = new MatchSummary();
            // Innings collect here in the order their keys are iterated, which sets their section
            // order in showDataOnUI2.
            ArrayList<TeamAInnings> TeamA_innings_List = new ArrayList<>();

            // Match details as in the type-1 parse, with team_b_key again the only optional one.
            fullScoreBoard.season_name = response.getString("season_name");
            fullScoreBoard.match_key = response.getString("match_key");
            fullScoreBoard.match_name = response.getString("match_name");
            fullScoreBoard.match_format = response.getString("match_format");
            fullScoreBoard.team_a_key = response.getString("team_a_key");
            fullScoreBoard.team_a_name = response.getString("team_a_name");
            fullScoreBoard.team_b_key = response.optString("team_b_key");
            fullScoreBoard.team_b_name = response.getString("team_b_name");
            fullScoreBoard.match_status = response.getString("match_status");
            fullScoreBoard.result = response.getString("result");
            // Object JsonResponse
            JSONObject responses = response.getJSONObject("response");
            JSONObject matchSummary_Object;
            JSONObject team_info;
            JSONObject teams_Object;
            JSONObject innnings_Object;
            // Object of innings under team A and Team B
            JSONObject teamA_innings_object;
            // Object of players under match summary
            JSONObject players_object;
            // Object Of Bowling order List
            JSONArray bowling_order_Array;

            // Object for match summary
            matchSummary_Object = responses.getJSONObject("match_summery");
            // Team info Object
            team_info = responses.getJSONObject("team_info");
            // Object of teams under match summary
            teams_Object = matchSummary_Object.getJSONObject("teams");
            // JsonObject innings
            innnings_Object = matchSummary_Object.getJSONObject("innings");
            // Player entries keyed by player id; they supply names and per-innings figures for
            // batting, bowling and did-not-bat.
            players_object = matchSummary_Object.getJSONObject("players");
            // Each key names one innings, and its text holds both a team key and an innings
            // number.
            Iterator<String> iterator = innnings_Object.keys();
            while (iterator.hasNext()) {

                TeamAInnings teamAInnings = new TeamAInnings();
                String inningsKey = iterator.next();
                // Example: key "b_2" gives "2" here and team key "b" below. A key without "_"
                // makes indexOf return -1, so this takes the whole key and the later substring(0,
                // -1) throws, aborting the parse.
                mInningsNumber = inningsKey.substring(inningsKey.indexOf("_") + 1);
                teamA_innings_object = innnings_Object.getJSONObject(inningsKey);
                // This "key" value is replaced further down by the team part of the innings key.
                teamAInnings.setKey(teamA_innings_object.getString("key"));
                teamAInnings.setRuns(teamA_innings_object.getString("runs"));
                teamAInnings.setWickets(teamA_innings_object.getString("wickets"));
                teamAInnings.setOvers(teamA_innings_object.getString("overs"));
                teamAInnings.setTotal_extra(teamA_innings_object.getString("extras"));
                teamAInnings.setBye(teamA_innings_object.getString("bye"));
                teamAInnings.setLegbye(teamA_innings_object.getString("legbye"));
                teamAInnings.setWide(teamA_innings_object.getString("wide"));
                teamAInnings.setNoball(teamA_innings_object.getString("noball"));
                // The runs, wickets, overs and extras figures above must all be present;
                // fall_of_wickets must be an array.
                JSONArray fall_of_wicket_array = teamA_innings_object.getJSONArray("fall_of_wickets");
                String fall_of_wicket_string = "";
                // Fall-of-wicket entries are joined with nothing in between, so their own text
                // must carry any separators.
                for (int i = 0; i < fall_of_wicket_array.length(); i++) {
                    fall_of_wicket_string += fall_of_wicket_array.getString(i);
                }
                teamAInnings.setFall_of_wicket(fall_of_wicket_string);
                JSONArray batting_order_array = teamA_innings_object.getJSONArray("batting_order");
                // mInningsNumber must be set before these two calls, which read it to pick each
                // player's figures for this innings.
                setBattingOrder(batting_order_array, players_object, teamAInnings);
                bowling_order_Array = teamA_innings_object.getJSONArray("bowling_order");
                setBowlingOrder(bowling_order_Array, players_object, teamAInnings);
                // the team key is the part of the innings key before "_"
                teamAInnings.setKey(inningsKey.substring(0, inningsKey.indexOf("_")));
                // The team part of the innings key selects this team's entry in
                // match_summery.teams.
                JSONObject key = teams_Object.getJSONObject(teamAInnings.getKey());
                JSONObject match = key.getJSONObject("match");
                JSONArray playingXi = match.getJSONArray("playing_xi");
                // Players in playing_xi who are absent from batting_order become the did-not-bat
                // text.
                setDidNotPlayBatsman(batting_order_array, playingXi, teamAInnings, players_object);
                // The team entry's own "key" is the id used to look up team_info, which may differ
                // from the team part of the innings key.
                teamAInnings.setTeamKey(teams_Object.getJSONObject(teamAInnings.getKey()).getString("key"));
                JSONObject team_object = team_info.getJSONObject(teamAInnings.getTeamKey());
                teamAInnings.setTeamName(team_object.getString("team_name"));
                teamAInnings.setTeamShortName(team_object.getString("team_short_name"));
                // The flag is the prefix from mTeamImage joined with team_flag, so mTeamImage must
                // be set before this parse runs.
                teamAInnings.setTeamFlag(mTeamImage  + team_object.getString("team_flag"));
                TeamA_innings_List.add(teamAInnings);
            }
            // The summary holds the innings in key order.
            matchSummary.setInnings(TeamA_innings_List);
            fullScoreBoard.setMatchSummary(matchSummary);
            // Display is reached only when every innings parsed without a JSONException.
            showDataOnUI2(fullScoreBoard);
        } catch (JSONException e) {
            // On a JSONException the lists cleared earlier stay empty and no message is shown.
            e.printStackTrace();
        }
    }

    /**
     * Sets the innings' did-not-bat text to the names of players listed in playing_xi but not in
     * batting_order.
     */
    private void setDidNotPlayBatsman(JSONArray batting_order_array, JSONArray playingXi, TeamAInnings teamAInnings, JSONObject players_object) {
        // Both arrays are copied into string lists first so membership can be tested with
        // contains.
        ArrayList<String> playingList = new ArrayList<String>();
        ArrayList<String> battingList = new ArrayList<String>();
        String didnotplay = "";
        // A playing_xi entry that cannot be read as a string is skipped and logged.
        for (int i = 0; i < playingXi.length(); i++) {
            try {
                playingList.add(playingXi.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Batting-order ids are copied the same way, with bad entries skipped.
        for (int i = 0; i < batting_order_array.length(); i++) {
            try {
                battingList.add(batting_order_array.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Order follows playing_xi, so names appear in team-sheet order.
        for (int i = 0; i < playingList.size(); i++) {
            try {
                // Example: playing_xi [p1, p2, p3] and batting_order [p1, p3] leave only p2,
                // giving "NameOfP2,".
                if (!battingList.contains(playingList.get(i))) {
                    // Each name comes from the player's "name" and ends with a comma; an id
                    // missing from players skips just that player.
                    didnotplay = didnotplay + players_object.getJSONObject(playingList.get(i)).getString("name") + ",";

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // An empty string is set when all of playing_xi batted.
        teamAInnings.setDidNotBat(didnotplay);

    }

    /**
     * This makes one Bowlers_2 per id in bowling_order, in that order, with figures from the
     * player's entry for the innings being parsed. Any exception for one bowler drops only that bowler, and
     * the rest of the list is still set.
     */
    private void setBowlingOrder(JSONArray bowling_order_Array, JSONObject players_Object, TeamAInnings teamAInnings) {
        // A new list per innings, so bowlers from different innings are never mixed.
        ArrayList<Bowlers_2> mBowlerList = new ArrayList<>();
        for (int i = 0; i < bowling_order_Array.length(); i++) {
            try {
                Bowlers_2 bowler = new Bowlers_2();
                String key = bowling_order_Array.getString(i);
                JSONObject player_name_object = players_Object.getJSONObject(key);
                // Bowlers show "fullname", while batsmen use the shorter "name".
                bowler.name = player_name_object.getString("fullname");
                JSONObject match_object = player_name_object.getJSONObject("match");
                JSONObject inning_object = match_object.getJSONObject("innings");
                // Figures are picked by mInningsNumber, which parseAPiType2 sets before calling; a
                // player without an entry for it is dropped.
                JSONObject inning_1_object = inning_object.getJSONObject(mInningsNumber);
                JSONObject bowling_object = inning_1_object.getJSONObject("bowling");
                bowler.dots = bowling_object.getString("dots");
                bowler.runs = bowling_object.getString("runs");
                bowler.balls = bowling_object.getString("balls");
                bowler.maiden_overs = bowling_object.getString("maiden_overs");
                bowler.wickets = bowling_object.getString("wickets");
                bowler.extras = bowling_object.getString("extras");
                bowler.overs = bowling_object.getString("overs");
                bowler.economy = bowling_object.getString("economy");
                // A bowler is added only after all eight figures were read.
                mBowlerList.add(bowler);
            } catch (JsonParseException ex) {

                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The list is set even when empty, so showDataOnUI2 never receives a missing bowler list.
        teamAInnings.setmBowlerList(mBowlerList);

    }

    /**
     * This makes one Batsmans per id in batting_order, in that order, with figures from the
     * player's entry for the innings being parsed. A JSONException for one batter drops only that batter.
     */
    private void setBattingOrder(JSONArray batting_order_Array, JSONObject players_Object, TeamAInnings teamAInnings) {
        // A new list per innings, in batting order.
        ArrayList<Batsmans> mBatsmanArrayList = new ArrayList<>();
        for (int i = 0; i < batting_order_Array.length(); i++) {
            try {
                Batsmans batsman = new Batsmans();
                String key = batting_order_Array.getString(i);
                JSONObject player_name_object = players_Object.getJSONObject(key);
                // Name comes from "name", unlike bowlers, which use "fullname".
                batsman.name = player_name_object.getString("name");
                JSONObject match_object = player_name_object.getJSONObject("match");
                JSONObject inning_object = match_object.getJSONObject("innings");
                // The entry for the innings is chosen by mInningsNumber, which parseAPiType2 sets
                // before calling.
                JSONObject inning_1_object = inning_object.getJSONObject(mInningsNumber);
                JSONObject batting_object = inning_1_object.getJSONObject("batting");
                // dismissed is read as a boolean; true shows the server's out_str, false shows
                // "Not out".
                if (batting_object.getBoolean("dismissed")) {
                    batsman.batsman_staus = batting_object.getString("out_str");
                } else
                    batsman.batsman_staus = "Not out";
                batsman.dots = batting_object.getString("dots");
                batsman.sixes = batting_object.getString("sixes");
                batsman.runs = batting_object.getString("runs");
                batsman.balls = batting_object.getString("balls");
                batsman.fours = batting_object.getString("fours");
                batsman.strike_rate = batting_object.getString("strike_rate");
                // A batter is added only once every figure above was read.
                mBatsmanArrayList.add(batsman);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The list is set even if every batter failed, leaving an empty section.
        teamAInnings.setmBatsmanList(mBatsmanArrayList);
    }

    /**
     * set data to UI
     *
     * @param fullScoreBoard
     */
    private void showDataOnUI2(FullScoreBoard fullScoreBoard) {
        // Sections are filled by the number of innings, 1 to 4, in key order with no reverse;
        // other counts show nothing.
        if (fullScoreBoard.getMatchSummary().getInnings().size() == 1) {

            mTeamARL.setVisibility(View.VISIBLE);
            // Same score format as the type-1 path: runs 180, wickets 4, overs 20 give
            // "180/4(20)".
            String scoreTeamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            // A new adapter over this innings' own list replaces the one from initTeamABatsmanRV,
            // so the field lists are not used for this format.
            mBatsmanAdapterTeamA = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();
            // Type-2 extras have no penalty figure: total 10 with 1, 2, 4, 3 gives
            // "10(b1,lb2,w4,nb3)".
            String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            // The fall-of-wicket text is shown as the parser joined it.
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(scoreTeamA);
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 2) {

            // Two innings: sections A and B, each with new adapters over that innings' lists.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            String scoreTeamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();
            String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(scoreTeamA);
            // Section B from index 1, the second innings in key order.
            String scoreTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamB);
            mTeam_B_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            // Section B's adapters are replaced just like section A's.
            mBatsmanAdapterTeamB = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();
            String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(extrasB);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            mTotalTeamBTV.setText(scoreTeamB);
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 3) {

            // Three innings: sections A, B and C, filled the same way.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            String scoreTeamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();
            String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(scoreTeamA);
            String scoreTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamB);
            mTeam_B_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            mBatsmanAdapterTeamB = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();
            String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(extrasB);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            mTotalTeamBTV.setText(scoreTeamB);
                    /*TeamC*/
            String scoreTeamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            // Section C from index 2, with new adapters over its lists.
            mScoreTeamCTV.setText(scoreTeamC);
            mTeam_C_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            mBatsmanAdapterTeamC = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBowlerAdapterTeamC.notifyDataSetChanged();
            String extrasC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            mExtrasTeamCTV.setText(extrasC);
            mFallOfWicketTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            mDidnotBatTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            mTotalTeamCTV.setText(scoreTeamC);
        } else if (fullScoreBoard.getMatchSummary().getInnings().size() == 4) {

            // Four innings: all sections, filled in key order.
            mTeamARL.setVisibility(View.VISIBLE);
            mTeamBRL.setVisibility(View.VISIBLE);
            mTeamCRL.setVisibility(View.VISIBLE);
            mTeamDRL.setVisibility(View.VISIBLE);
            String scoreTeamA = fullScoreBoard.getMatchSummary().getInnings().get(0).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(0).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(0).getOvers() + ")";
            mScoreTeamA.setText(scoreTeamA);
            mTeam_A_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getTeamName());
            mBatsmanAdapterTeamA = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBatsmanList());
            mBatsmanTeamARV.setAdapter(mBatsmanAdapterTeamA);
            mBatsmanAdapterTeamA.notifyDataSetChanged();
            mBowlerAdapterTeamA = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(0).getmBowlerList());
            mBowlerTeamARV.setAdapter(mBowlerAdapterTeamA);
            mBowlerAdapterTeamA.notifyDataSetChanged();
            String extrasA = fullScoreBoard.getMatchSummary().getInnings().get(0).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(0).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(0).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(0).getNoball() + ")";
            mExtrasTeamATV.setText(extrasA);
            mDidnotBatTeamA.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getDidNotBat());
            mFallOfWicketTeamATV.setText(fullScoreBoard.getMatchSummary().getInnings().get(0).getFall_of_wicket());
            mTotalTeamATV.setText(scoreTeamA);
            String scoreTeamB = fullScoreBoard.getMatchSummary().getInnings().get(1).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(1).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(1).getOvers() + ")";
            mScoreTeamBTV.setText(scoreTeamB);
            mTeam_B_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getTeamName());
            mBatsmanAdapterTeamB = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBatsmanList());
            mBatsmanTeamBRV.setAdapter(mBatsmanAdapterTeamB);
            mBatsmanAdapterTeamB.notifyDataSetChanged();
            mBowlerAdapterTeamB = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(1).getmBowlerList());
            mBowlerTeamBRV.setAdapter(mBowlerAdapterTeamB);
            mBowlerAdapterTeamB.notifyDataSetChanged();
            String extrasB = fullScoreBoard.getMatchSummary().getInnings().get(1).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(1).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(1).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(1).getNoball() + ")";
            mExtrasTeamBTV.setText(extrasB);
            mFallOfWicketTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getFall_of_wicket());
            mDidnotBatTeamBTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(1).getDidNotBat());
            mTotalTeamBTV.setText(scoreTeamB);
            /* Team C*/
            String scoreTeamC = fullScoreBoard.getMatchSummary().getInnings().get(2).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(2).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(2).getOvers() + ")";
            mScoreTeamCTV.setText(scoreTeamC);
            mTeam_C_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getTeamName());
            mBatsmanAdapterTeamC = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBatsmanList());
            mBatsmanTeamCRV.setAdapter(mBatsmanAdapterTeamC);
            mBatsmanAdapterTeamC.notifyDataSetChanged();
            mBowlerAdapterTeamC = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(2).getmBowlerList());
            mBowlerTeamCRV.setAdapter(mBowlerAdapterTeamC);
            mBowlerAdapterTeamC.notifyDataSetChanged();
            String extrasC = fullScoreBoard.getMatchSummary().getInnings().get(2).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(2).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(2).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(2).getNoball() + ")";
            mExtrasTeamCTV.setText(extrasC);
            mFallOfWicketTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getFall_of_wicket());
            mDidnotBatTeamCTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(2).getDidNotBat());
            mTotalTeamCTV.setText(scoreTeamC);
                    /* Team D*/
            String scoreTeamD = fullScoreBoard.getMatchSummary().getInnings().get(3).getRuns() + "/" + fullScoreBoard.getMatchSummary().getInnings().get(3).getWickets() +
                    "(" + fullScoreBoard.getMatchSummary().getInnings().get(3).getOvers() + ")";
            // Section D from index 3, with its own new adapters.
            mScoreTeamDTV.setText(scoreTeamD);
            mTeam_D_nameTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getTeamName());
            mBatsmanAdapterTeamD = new BatsmanAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBatsmanList());
            mBatsmanTeamDRV.setAdapter(mBatsmanAdapterTeamD);
            mBatsmanAdapterTeamD.notifyDataSetChanged();
            mBowlerAdapterTeamD = new BowlerAdapter(ScoreCardActivity.this, fullScoreBoard.getMatchSummary().getInnings().get(3).getmBowlerList());
            mBowlerTeamDRV.setAdapter(mBowlerAdapterTeamD);
            mBowlerAdapterTeamD.notifyDataSetChanged();
            String extrasD = fullScoreBoard.getMatchSummary().getInnings().get(3).getTotal_extra() + "(b" + fullScoreBoard.getMatchSummary().getInnings().get(3).getBye() + ",lb"
                    + fullScoreBoard.getMatchSummary().getInnings().get(3).getLegbye() + ",w" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getWide() + ",nb" +
                    fullScoreBoard.getMatchSummary().getInnings().get(3).getNoball() + ")";
            // Same four-part extras line as the other type-2 sections.
            mExtrasTeamDTV.setText(extrasD);
            mFallOfWicketTeamDTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getFall_of_wicket());
            mDidnotBatTeamDTV.setText(fullScoreBoard.getMatchSummary().getInnings().get(3).getDidNotBat());
            mTotalTeamDTV.setText(scoreTeamD);
        }


    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new dialog is made for each call and shown at once; it cannot be cancelled while the
        // request runs.
        mProgressLoader = new AppDialog().showProgressDialog(ScoreCardActivity.this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // Logs the full reply body at error level.
        Log.e("Network_resp_success", url + " " + response);

        try {
            // The dialog is closed before parsing, so a parse failure cannot leave it on screen.
            dismissProgressDialog();
            // The body is parsed twice: here for status and image path, and again in
            // parseScoreDetail for the scorecard.
            FullScoreBoardResponseBean fullScoreBoardResponseBean = FullScoreBoardResponseBean.fromJson(response);
            if (null != fullScoreBoardResponseBean) {
                // A status other than "200" changes nothing on screen and shows no message.
                if (fullScoreBoardResponseBean.status.equals("200")) {
                    // Must come before parseScoreDetail, because parseAPiType2 puts this prefix in
                    // front of every team flag.
                    mTeamImage =  fullScoreBoardResponseBean.file_path.team_images;
                    parseScoreDetail(response);
                }

            }
        } catch (Exception ex) {
            // Any failure after the dismiss ends here; the dialog is already closed.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Stops the pull spinner if the layout exists.
        if (null != mSwipRefresh)
            mSwipRefresh.setRefreshing(false);
        // The progress dialog is closed before the alert is shown.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + error);
        // A generic error message is shown, whatever error text was reported.
        new AppDialog().alertDialog(ScoreCardActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }


    private void dismissProgressDialog() {
        // Nulling the field makes repeated calls harmless, so the success and error paths can both
        // call this.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
