/*
 * Shows the user's fantasy teams for one match, split into three tabs (classic "1", batting "2",
 * bowling "3"), or a create-first-team panel when the chosen tab has no teams. All match data, the
 * wallet total and the three team lists arrive as launch extras and are read once in
 * initVariables. The tab-switch code in initVariables and onClick decides, from the current list
 * size, its per-type maximum, mMatchStatus and match_closed, whether the list, the create panel,
 * the match-over message and the bottom bar are shown. A CountDownTimer counts down to the start
 * time and, at zero, marks the leagues closed. Taps on the list rows and buttons open
 * CreateTeamActivity, ScoreActivity, ScoreCardActivity or AddCashActivity with the extras that
 * screen reads.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Adapters.TeamsAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

/**
 * Gets row taps through RecyclerViewClickListener, with this activity passed to TeamsAdapter as
 * its first argument, and button and tab taps through onClick, which is wired to this activity in
 * initViews.
 */
public class CreateFirstTeamActivity extends BaseActivity implements RecyclerViewClickListener {

    private Toolbar mToolbar;

    private LinearLayout mCreateFirstTeamLL, mFantacySelectorLL, mBottomLL;
    private TextView mHeaderRemainingTimeTV, mCreateTeamMsgTV, mMatchCompletedMsgTV;

    private View mTimerLL;
    private TextView mWalletTv;
    private TextView mClassicTV, mBattingTV, mBollingTV;
    private RecyclerView mRecyclerView;
    private TeamsAdapter mTeamsAdapter;
    private LinearLayout mParentLL;

    /**
     * Non-null only when startTimer found time left before the start; onDestroy cancels it so
     * onTick and onFinish stop writing to views.
     */
    private CountDownTimer timerCounter;
    /**
     * Holds the launch intent while initVariables runs, then is replaced by each outgoing intent
     * built in the click handlers, so after the first click it no longer holds the launch extras.
     */
    private Intent intent;


    /**
     * Rows shown by the adapter; the adapter is built once with this object, so each tab switch
     * clears and refills it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<UserTeam> userTeamFilterdList;
    /**
     * The classic, batting and bowling lists come from the launch extras and can be null when an
     * extra is absent, which is why each tab branch checks for null before reading size().
     */
    private ArrayList<UserTeam> userClassicTeamList;
    private ArrayList<UserTeam> userBattingTeamList;

    private ArrayList<UserTeam> userBowlingTeamList;

    /**
     * Last tab name passed to showHover ("CLASSIC", "BATTING" or "BOLLING"), also written to
     * AppPreference.
     */
    private String mSelectedTab = "";

    /**
     * seasonKey and matchKey are read from the same extras as mSeasonKey and mMatchKey; the row
     * actions send the former and the buttons send the latter.
     */
    private String selectedLeague, totalCash, matchKey, seasonKey;

    private String mSeasonKey, mMatchKey, mJoiningAmount, mBonusAplicable, mLeagueId, mMatchShortName, mCreatFirstTeamMsg, mMatchStatus;

    private ArrayList<UserTeam> mUserTeamsList;
    public ArrayList<MatchInning> mMatchInnings;
    private LinearLayout mLiveMatchLL;
    private TextView mTeamNameFirstTV, mTeamNameSecondTV, mTeamScoreFirstTV, mTeamScoreSecondTV;

    private TextView mMatchShortNameTV;

    /**
     * "1" means the leagues are closed; it can come from the "CLOSED" extra or be set by
     * startTimer when the start time has passed.
     */
    public String match_closed;
    private String mFrom;
    /**
     * mStartDateUnix is compared in startTimer against the application's serverTimeStamp; all
     * three default to 0 when the extra is missing.
     */
    private long mServerTimeStamp, mStartDateUnix, mClosingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_first_team);

        // initVariables writes to the views and lists that initViews looks up and creates, so this
        // order is required.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        // These empty lists exist before the extras are read; initVariables replaces the three
        // typed lists with the extras, but userTeamFilterdList stays the same object for the
        // adapter.
        userClassicTeamList = new ArrayList<>();
        userBattingTeamList = new ArrayList<>();
        userBowlingTeamList = new ArrayList<>();
        userTeamFilterdList = new ArrayList<>();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(mToolbar);

        mCreateFirstTeamLL = (LinearLayout) findViewById(R.id.ll_create_first_team);
        // Hidden until the selected tab turns out to have no teams and the match is still open.
        mCreateFirstTeamLL.setVisibility(View.GONE);

        mWalletTv = (TextView) mToolbar.findViewById(R.id.tv_wallet);
        mTimerLL = findViewById(R.id.ll_timer);
        mHeaderRemainingTimeTV = (TextView) findViewById(R.id.tv_header_remaining_time);
        mMatchShortNameTV = findViewById(R.id.tv_match_short_name);


        mRecyclerView = (RecyclerView) findViewById(R.id.rv_team);
        mParentLL = (LinearLayout) findViewById(R.id.ll_parent);
        mClassicTV = (TextView) findViewById(R.id.tv_classic);
        mBattingTV = (TextView) findViewById(R.id.tv_batting);
        mBollingTV = (TextView) findViewById(R.id.tv_bolling);

        findViewById(R.id.btn_create_team).setOnClickListener(this);
        findViewById(R.id.btn_create_new_team).setOnClickListener(this);
        mClassicTV.setOnClickListener(this);
        mBattingTV.setOnClickListener(this);
        mBollingTV.setOnClickListener(this);
        mWalletTv.setOnClickListener(this);

        // Looks up the same ll_parent view as mParentLL, so both fields refer to the tab container
        // whose children unSelectAllView restyles.
        mFantacySelectorLL = (LinearLayout) findViewById(R.id.ll_parent);
        mBottomLL = (LinearLayout) findViewById(R.id.ll_bottom);

        mMatchCompletedMsgTV = (TextView) findViewById(R.id.tv_match_completed_msg);

        // Initialize Match Innings Live
        mLiveMatchLL = (LinearLayout) findViewById(R.id.ll_live_match);
        mTeamNameFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_first);
        mTeamNameSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_second);
        mTeamScoreFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_first);
        mTeamScoreSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_second);
        mCreateTeamMsgTV = (TextView) findViewById(R.id.tv_create_team_msg);

    }

    @Override
    protected void initVariables() {

        // Each value below is read from the launch extras; a missing long extra becomes 0 and a
        // missing string extra becomes null.
        intent = getIntent();
        if (intent != null) {
            mFrom = intent.getStringExtra("FROM");
            mClosingTime = intent.getLongExtra("CLOSING_TIME", 0);
            mSeasonKey = intent.getStringExtra("SEASON_KEY");
            mMatchKey = intent.getStringExtra("MATCH_KEY");
            mJoiningAmount = intent.getStringExtra("AMOUNT");
            // Passed through unchanged to CreateTeamActivity by the two create buttons.
            mUserTeamsList = (ArrayList<UserTeam>) getIntent().getSerializableExtra("USER_TEAM");
            mBonusAplicable = intent.getStringExtra("BONUS_APPLICABLE");
            mLeagueId = intent.getStringExtra("LEAGUE_ID");
            mServerTimeStamp = intent.getLongExtra("SERVER_TIME", 0);
            mStartDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            mMatchStatus = intent.getStringExtra("MATCH_STATUS");
            match_closed = intent.getStringExtra("CLOSED");
            totalCash = intent.getStringExtra("TOTAL_CASH");
            // A missing or empty total is treated as "0" so the wallet shows a formatted zero; any
            // other non-numeric text makes Float.parseFloat throw NumberFormatException.
            if (totalCash == null || totalCash.equals(""))
                totalCash = "0";
            mWalletTv.setText("" + UtilClass.formatePrice(Float.parseFloat(totalCash)));

            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText(mMatchShortName + "");

            // These replace the lists made in initViews, so any of them is null when its extra was
            // not sent.
            userClassicTeamList = (ArrayList<UserTeam>) getIntent().getSerializableExtra("USER_CLASSIC_TEAM_LIST");
            userBattingTeamList = (ArrayList<UserTeam>) getIntent().getSerializableExtra("USER_BATTING_TEAM_LIST");
            userBowlingTeamList = (ArrayList<UserTeam>) getIntent().getSerializableExtra("USER_BOWLING_TEAM_LIST");

            // Chooses which tab opens first; the branches below handle only "1", "2" and "3".
            selectedLeague = intent.getStringExtra("WHICH_LEAGUE_SELECTED");


            // Classic tab: the message includes the classic maximum from AppPreference, and the
            // branch shows either the team list or the empty-state panel.
            if (selectedLeague.equals("1")){
                mCreatFirstTeamMsg = "Create your team of 11 players. Make upto " + AppPreference.INSTANCE.getMaxTeamClassic() + " teams and win more.";
                showHover(mClassicTV, "CLASSIC");

                if (userClassicTeamList != null && userClassicTeamList.size() > 0) {

                    // The bottom create-new-team bar disappears once the count reaches the limit;
                    // for example, with a maximum of 6, five teams can keep it visible and six
                    // always hide it.
                    if (userClassicTeamList.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        // Below the limit, the bar is still hidden while the match is completed or
                        // started, or when the leagues are closed.
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    // With at least one team, the list is shown and the create-first-team panel
                    // stays hidden.
                    mFantacySelectorLL.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);

                    // Refilled in place, not reassigned, because the adapter built below receives
                    // this same object.
                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userClassicTeamList);


                } else {

                    // No teams for this type: the list is hidden, and one of two messages is shown
                    // depending on whether teams can still be made.
                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    // A completed or started match, or closed leagues, shows the match-over
                    // message instead of the create panel.
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }

                    // The bottom bar is always hidden when the list is empty, because the create
                    // panel or the match-over message takes its place.
                    mBottomLL.setVisibility(View.GONE);
                }

            } else if (selectedLeague.equals("2")) {
                // Batting tab: same visibility rules as classic, using the batting list and the
                // batting maximum.
                mCreatFirstTeamMsg = "Choose 5 batsmen. Win by scoring the most runs.";
                showHover(mBattingTV, "BATTING");

                // A null or empty batting list falls through to the empty-state branch.
                if (userBattingTeamList != null && userBattingTeamList.size() > 0) {

                    if (userBattingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBatting()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    mFantacySelectorLL.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);

                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userBattingTeamList);


                } else {
                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }

                    mBottomLL.setVisibility(View.GONE);
                }


            } else if (selectedLeague.equals("3")) {
                // Bowling tab: same visibility rules as classic, using the bowling list and the
                // bowling maximum.
                mCreatFirstTeamMsg = "Choose 5 bowlers. Win by taking the most wickets. ";
                showHover(mBollingTV, "BOLLING");

                // A null or empty bowling list falls through to the empty-state branch.
                if (userBowlingTeamList != null && userBowlingTeamList.size() > 0) {
                    if (userBowlingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBowling()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    mFantacySelectorLL.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);

                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userBowlingTeamList);


                } else {

                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);

                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }

                    mBottomLL.setVisibility(View.GONE);
                }


            }
            // The same keys as mSeasonKey and mMatchKey, stored again in the fields that the row
            // actions send.
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");
        }

        // The adapter must exist before startTimer runs below, because startTimer can call
        // mTeamsAdapter.notifyDataSetChanged straight away when the start time has already passed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the status and closed flag as they are now; later changes to
        // match_closed reach the list only through notifyDataSetChanged.
        mTeamsAdapter = new TeamsAdapter(this, userTeamFilterdList, mMatchStatus, match_closed);
        mRecyclerView.setAdapter(mTeamsAdapter);

        // Shows the message chosen by the tab branch above; it stays null if selectedLeague
        // matched none of "1", "2" or "3".
        mCreateTeamMsgTV.setText(mCreatFirstTeamMsg);
        // Only when opened from a joined league are innings shown and the header status taken from
        // mMatchStatus; from any other source the countdown starts whatever the status.
        if (mFrom.equals("JOINED_LEAGUE")) {
            // Innings are read only here and forwarded to ScoreActivity; from other sources
            // mMatchInnings stays null.
            mMatchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");

            if (mMatchInnings != null && mMatchInnings.size() > 0)
                showScore();

            // Header text by state: "Completed" or "Live" hides the timer row, a closed flag shows
            // "Leagues closed", and only an open, unstarted match starts the countdown.
            if (mMatchStatus.equals("completed")) {
                mTimerLL.setVisibility(View.GONE);
                mHeaderRemainingTimeTV.setText("Completed");
            } else if (mMatchStatus.equals("started")) {
                mTimerLL.setVisibility(View.GONE);
                mHeaderRemainingTimeTV.setText("Live");
            } else {
                if (match_closed != null && match_closed.equals("1")) {
                    mHeaderRemainingTimeTV.setText("Leagues closed");
                } else {
                    startTimer();
                }
            }

        } else {
            // Every source other than JOINED_LEAGUE goes straight to the countdown, which itself
            // marks the leagues closed if the start time has passed.
            startTimer();
        }

    }

    /**
     * Fills the live score strip from mMatchInnings, which holds one entry per innings in play
     * order, and makes the strip open the scorecard when tapped. Sizes 1 to 4 are handled; any
     * other size shows the strip without setting its text.
     */
    private void showScore() {
        mLiveMatchLL.setVisibility(View.VISIBLE);
        mLiveMatchLL.setOnClickListener(this);
        // One innings: the second team row is hidden and only the first team's score is shown.
        if (mMatchInnings.size() == 1) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            // Score text is runs/wickets (overs ov); for example runs 145, wickets 6 and overs 20
            // give "145/6 (20 ov)".
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");

        } else if (mMatchInnings.size() == 2) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets + " (" + mMatchInnings.get(1).overs + " ov)");

        } else if (mMatchInnings.size() == 3) {
            // Three innings: team names come from innings 0 and 1, and innings 2, a second innings
            // for one side, goes before that side's first-innings score.
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            // If innings 2 belongs to the innings-0 team, the first row shows innings 2 then 0;
            // otherwise the second row shows innings 2 then 1.
            if (mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)) {
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) " + mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets + " (" + mMatchInnings.get(1).overs + " ov)");
            } else {
                mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) " + mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets + " (" + mMatchInnings.get(1).overs + " ov)");
            }
        } else if (mMatchInnings.size() == 4) {
            // Four innings: each team row shows its later innings first, followed by its first
            // innings.
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            // Same team in innings 0 and 2 gives rows 2+0 and 3+1; otherwise innings 3 is paired
            // with 0 and innings 2 with 1.
            if (mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)) {
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) " + mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets + " (" + mMatchInnings.get(3).overs + " ov) " + mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets + " (" + mMatchInnings.get(1).overs + " ov)");
            } else {
                mTeamScoreFirstTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets + " (" + mMatchInnings.get(3).overs + " ov) " + mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets + " (" + mMatchInnings.get(0).overs + " ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) " + mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets + " (" + mMatchInnings.get(1).overs + " ov)");

            }
        }
    }

    /**
     * Counts down to the match start using the server clock held by the application, not the
     * device clock.
     */
    private void startTimer() {
        mHeaderRemainingTimeTV.setVisibility(View.VISIBLE);

        // The gap is treated as seconds and multiplied by 1000 below; for example, a start of 1000
        // and a server time of 940 give 60, so 60000 ms.
        long differenceServerAndCurrent = mStartDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        // The start time has passed or both values are 0: the leagues are marked closed at once
        // and the bottom bar is hidden.
        if (differenceServerAndCurrent <= 0) {
            mBottomLL.setVisibility(View.GONE);
            match_closed = "1";
            mHeaderRemainingTimeTV.setText("Leagues closed");
            mTeamsAdapter.notifyDataSetChanged();
        } else {

            // Ticks once per second until the start time; each tick redraws the header from the
            // milliseconds left.
            timerCounter = new CountDownTimer(differenceServerAndCurrent * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    mHeaderRemainingTimeTV.setText(UtilClass.remainingTimeFormat(millisUntilFinished));
                }

                // When the countdown reaches zero, the same closed state is applied as in the
                // already-started case above.
                public void onFinish() {
                    mBottomLL.setVisibility(View.GONE);
                    match_closed = "1";
                    mHeaderRemainingTimeTV.setText("Leagues closed");
                    mTeamsAdapter.notifyDataSetChanged();
                }
            }.start();
        }
    }

    /**
     * Cancelling the timer first keeps its callbacks from updating this activity's views after it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (timerCounter != null)
            timerCounter.cancel();
        super.onDestroy();
    }

    /**
     * Hides the default title and shows a back arrow; the arrow's tap is handled in
     * onOptionsItemSelected.
     */
    private void setToolbar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setTitle("My Teams");
    }

    /**
     * The toolbar back arrow (android.R.id.home) acts as the back button and the event is
     * consumed; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Handles the two create buttons, the three tabs, the wallet and the live score strip; the
     * superclass gets each click first.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            // Create-first-team panel button: opens team creation for the selected fantasy type
            // with FROM set to "CREATE_FIRST_TEAM".
            case R.id.btn_create_team:
                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("SEASON_KEY", mSeasonKey);
                intent.putExtra("MATCH_KEY", mMatchKey);
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("FANTASY_TYPE", selectedLeague);
                intent.putExtra("AMOUNT", mJoiningAmount);
                intent.putExtra("LEAGUE_ID", mLeagueId);
                intent.putExtra("BONUS_APPLICABLE", mBonusAplicable);
                intent.putExtra("USER_TEAM", mUserTeamsList);
                // FROM tells the next screen how it was opened, and FROM_ACTIVITY passes on where
                // this screen was opened from.
                intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                intent.putExtra("FROM_ACTIVITY", mFrom);

                startActivity(intent);
                break;

            // Bottom-bar button: same extras as btn_create_team, except that FROM passes on mFrom
            // unchanged.
            case R.id.btn_create_new_team:
                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("SEASON_KEY", mSeasonKey);
                intent.putExtra("MATCH_KEY", mMatchKey);
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("FANTASY_TYPE", selectedLeague);
                intent.putExtra("AMOUNT", mJoiningAmount);
                intent.putExtra("LEAGUE_ID", mLeagueId);
                intent.putExtra("BONUS_APPLICABLE", mBonusAplicable);
                intent.putExtra("USER_TEAM", mUserTeamsList);
                intent.putExtra("FROM_ACTIVITY", mFrom);
                intent.putExtra("FROM", mFrom);

                startActivity(intent);
                break;


            // Tab taps apply the same visibility rules as initVariables, and then also refresh the
            // adapter and hide the match-over message when teams exist.
            case R.id.tv_classic:
                selectedLeague = "1";

                mCreatFirstTeamMsg = "Create your team of 11 players. Make upto " + AppPreference.INSTANCE.getMaxTeamClassic() + " teams and win more.";
                mCreateTeamMsgTV.setText(mCreatFirstTeamMsg);

                showHover(mClassicTV, "CLASSIC");

                // A null or empty list takes the empty-state branch; a non-empty one is capped by
                // the classic maximum.
                if (userClassicTeamList != null && userClassicTeamList.size() > 0) {

                    if (userClassicTeamList.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);
                    // Cleared here because a previous empty tab may have shown the match-over
                    // message.
                    mMatchCompletedMsgTV.setVisibility(View.GONE);

                    // Refilled in place so the adapter's list object stays the same;
                    // notifyDataSetChanged below redraws it.
                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userClassicTeamList);

                } else {
                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }
                    mBottomLL.setVisibility(View.GONE);
                }

                // Called in both branches, so an empty tab also clears the rows the adapter showed
                // before.
                mTeamsAdapter.notifyDataSetChanged();
                break;

            // Batting tab tap: same flow as the classic case, using the batting list and the
            // batting maximum.
            case R.id.tv_batting:
                selectedLeague = "2";

                mCreatFirstTeamMsg = "Choose 5 batsmen. Win by scoring the most runs.";
                mCreateTeamMsgTV.setText(mCreatFirstTeamMsg);

                showHover(mBattingTV, "BATTING");

                if (userBattingTeamList != null && userBattingTeamList.size() > 0) {

                    if (userBattingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBatting()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);
                    mMatchCompletedMsgTV.setVisibility(View.GONE);

                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userBattingTeamList);


                } else {
                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }

                    mBottomLL.setVisibility(View.GONE);
                }

                mTeamsAdapter.notifyDataSetChanged();
                break;

            // Bowling tab tap: same flow as the classic case, using the bowling list and the
            // bowling maximum.
            case R.id.tv_bolling:
                selectedLeague = "3";

                mCreatFirstTeamMsg = "Choose 5 bowlers. Win by taking the most wickets. ";
                mCreateTeamMsgTV.setText(mCreatFirstTeamMsg);

                showHover(mBollingTV, "BOLLING");

                if (userBowlingTeamList != null && userBowlingTeamList.size() > 0) {

                    if (userBowlingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBowling()) {
                        mBottomLL.setVisibility(View.GONE);

                    } else {
                        if (mMatchStatus.equals("completed") || mMatchStatus.equals("started"))
                            mBottomLL.setVisibility(View.GONE);

                        else if (match_closed != null && match_closed.equals("1"))
                            mBottomLL.setVisibility(View.GONE);

                        else
                            mBottomLL.setVisibility(View.VISIBLE);
                    }

                    mRecyclerView.setVisibility(View.VISIBLE);
                    mCreateFirstTeamLL.setVisibility(View.GONE);
                    mMatchCompletedMsgTV.setVisibility(View.GONE);

                    userTeamFilterdList.clear();
                    userTeamFilterdList.addAll(userBowlingTeamList);


                } else {
                    userTeamFilterdList.clear();
                    mRecyclerView.setVisibility(View.GONE);
                    if (mMatchStatus.equals("completed") || mMatchStatus.equals("started")) {
                        mCreateFirstTeamLL.setVisibility(View.GONE);
                        mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                    } else {
                        if (match_closed != null && match_closed.equals("1")) {
                            mCreateFirstTeamLL.setVisibility(View.GONE);
                            mMatchCompletedMsgTV.setVisibility(View.VISIBLE);
                        } else {
                            mCreateFirstTeamLL.setVisibility(View.VISIBLE);
                            mMatchCompletedMsgTV.setVisibility(View.GONE);
                        }
                    }

                    mBottomLL.setVisibility(View.GONE);
                }

                mTeamsAdapter.notifyDataSetChanged();
                break;

            // Wallet amount in the toolbar: opens the add-cash screen with a fixed source label.
            case R.id.tv_wallet:
                intent = new Intent(this, AddCashActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;

            // Live score strip, clickable only after showScore has run: opens the scorecard for
            // this match.
            case R.id.ll_live_match:
                intent = new Intent(this, ScoreCardActivity.class);
                intent.putExtra("MATCH_KEY", mMatchKey);
                startActivity(intent);
                break;
        }
    }


    /**
     * shows hover effect
     */
    private void showHover(TextView selectedView, String selectedTab) {
        // All three tabs are reset first so that only the one styled below looks selected.
        unSelectAllView();
        mSelectedTab = selectedTab;
        // The chosen tab name is also written to AppPreference each time a tab is selected.
        AppPreference.INSTANCE.setLeagueSelectedTab(mSelectedTab);

        // The tab name, not the view, decides the styling, so the name must be "CLASSIC",
        // "BATTING" or "BOLLING" to match one of the branches.
        if (selectedView != null) {
            if (selectedTab.equals("CLASSIC")) {
                selectedView.setTextColor(getResources().getColor(R.color.white));
                selectedView.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_selected));
                selectedView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic, 0, 0, 0);
            } else if (selectedTab.equals("BATTING")) {
                selectedView.setTextColor(getResources().getColor(R.color.white));
                // The middle tab uses a plain background colour, while the outer tabs use rounded
                // drawables.
                selectedView.setBackgroundColor(getResources().getColor(R.color.league_selector));
                selectedView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting_selected, 0, 0, 0);

            } else if (selectedTab.equals("BOLLING")) {
                selectedView.setTextColor(getResources().getColor(R.color.white));
                selectedView.setBackground(getResources().getDrawable(R.drawable.round_leauge_type_selected_right));
                selectedView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_balling_selectd, 0, 0, 0);

            }
        }
    }

    /**
     * Returns each tab to its unselected colours, background and icon.
     */
    private void unSelectAllView() {

        // Expects the tab TextViews at children 0, 2 and 4 of the tab container; a view of another
        // type at these positions would fail the cast.
        TextView classic = (TextView) mParentLL.getChildAt(0);
        classic.setTextColor(getResources().getColor(R.color.league_stroke));
        classic.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg));
        classic.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic_unselected, 0, 0, 0);

        TextView batting = (TextView) mParentLL.getChildAt(2);
        batting.setTextColor(getResources().getColor(R.color.league_stroke));
        batting.setBackgroundColor(getResources().getColor(R.color.white));
        batting.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting, 0, 0, 0);

        TextView boll = (TextView) mParentLL.getChildAt(4);
        boll.setTextColor(getResources().getColor(R.color.league_stroke));
        boll.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_right));
        boll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_boll, 0, 0, 0);

    }

    /**
     * Row actions from the adapter; position is taken as an index into userTeamFilterdList, so it
     * refers to the tab currently shown.
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String countryCode, MatchPlayers matchPlayers) {
        switch (v.getId()) {
            // Edit opens team creation with the row's players and team number so that team can be
            // changed.
            case R.id.ll_edit:

                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("FROM", "EDIT");
                intent.putExtra("FROM_ACTIVITY", mFrom);

                // The player list and team number are taken from the row at this position in the
                // list currently shown.
                intent.putExtra("PLAYER_LIST", userTeamFilterdList.get(position).getPlayersList());
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("FANTASY_TYPE", selectedLeague);
                intent.putExtra("TEAM_NUMBER", userTeamFilterdList.get(position).getTeam_number());
                startActivity(intent);
                break;

            // Clone is allowed only while the current tab's list is below its maximum from
            // AppPreference; for example, with a maximum of 6, a tab with 6 teams shows the limit
            // dialog instead.
            case R.id.ll_clone:
                if (selectedLeague.equals("1")) {
                    // Reads size() on the typed list directly; a tab whose list was null shows no
                    // rows, so no clone tap comes from it.
                    if (userClassicTeamList.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new AppDialog().msgDialog(this, "You have already created maximum number of teams.");
                    } else {
                        callCloneteam(position);
                    }

                } else if (selectedLeague.equals("2")) {
                    if (userBattingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBatting()) {
                        new AppDialog().msgDialog(this, "You have already created maximum number of teams.");
                    } else {
                        callCloneteam(position);
                    }

                } else if (selectedLeague.equals("3")) {
                    if (userBowlingTeamList.size() >= AppPreference.INSTANCE.getMaxTeamBowling()) {
                        new AppDialog().msgDialog(this, "You have already created maximum number of teams.");
                    } else {
                        callCloneteam(position);
                    }

                }
                break;

            // Preview opens the team read-only and also sends the timing and wallet values the
            // next screen reads.
            case R.id.ll_preview:
                intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("FROM", "PREVIEW");
                intent.putExtra("FROM_ACTIVITY", mFrom);

                intent.putExtra("PLAYER_LIST", userTeamFilterdList.get(position).getPlayersList());
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("FANTASY_TYPE", selectedLeague);
                intent.putExtra("TEAM_NUMBER", userTeamFilterdList.get(position).getTeam_number());
                // Server time and start time are sent as they were received at launch, not as
                // updated by the countdown.
                intent.putExtra("SERVER_TIME", mServerTimeStamp);
                intent.putExtra("START_DATE_UNIX", mStartDateUnix);
                intent.putExtra("TOTAL_CASH", totalCash);

                startActivity(intent);

                break;

            // Score opens the points view for this row's team, with the match state and innings
            // data.
            case R.id.score:
                intent = new Intent(this, ScoreActivity.class);
                intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                intent.putExtra("FROM_ACTIVITY", mFrom);
                intent.putExtra("PLAYER_LIST", userTeamFilterdList.get(position).getPlayersList());
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("FANTASY_TYPE", selectedLeague);
                intent.putExtra("TEAM_NUMBER", userTeamFilterdList.get(position).getTeam_number());
                intent.putExtra("MATCH_KEY", matchKey);
                // Sends match_closed as it is now, so a countdown that has already ended sends
                // "1".
                intent.putExtra("CLOSED", match_closed);
                intent.putExtra("MATCH_STATUS", mMatchStatus);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("START_DATE_UNIX", mStartDateUnix);
                intent.putExtra("MATCH_INNINGS", mMatchInnings);
                intent.putExtra("CLOSING_TIME", mClosingTime);

                startActivity(intent);
                break;


        }
    }

    /**
     * Opens team creation in clone mode with the chosen row's players and team number; the caller
     * has already checked the team limit.
     */
    private void callCloneteam(int position) {
        intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("FROM", "CLONE");
        intent.putExtra("FROM_ACTIVITY", mFrom);

        intent.putExtra("PLAYER_LIST", userTeamFilterdList.get(position).getPlayersList());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("FANTASY_TYPE", selectedLeague);
        intent.putExtra("TEAM_NUMBER", userTeamFilterdList.get(position).getTeam_number());

        startActivity(intent);
    }

    private void setCreateFirstTeamMsg() {
    }
}
