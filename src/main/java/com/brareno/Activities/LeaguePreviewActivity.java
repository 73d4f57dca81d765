/*
 * Shows a preview screen for a single fantasy league before the user joins it, filled from Intent
 * extras whose set depends on the FROM extra. initVariables copies those extras into fields, sets
 * the badges and join button, starts a countdown to the match start and either builds a one-row
 * prize table locally or asks the server for the winner breakdown. Every request goes to one
 * endpoint, so the mOption field records which request was sent last, and onNetworkCallCompleted
 * uses it to pick the parser. Pressing join sends a league preview request, and its reply opens
 * team creation, confirmation or a low-balance dialog that links to adding cash.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.WinnerAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.responsebean.LeaguePreviewResponseBean;
import com.brareno.bean.responsebean.PreviewResponseBean;
import com.brareno.bean.responsebean.WinnerResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;

public class LeaguePreviewActivity extends BaseActivity implements INetworkEvent {

    /**
     * Loader shown while a request runs; dismissProgressDialog closes it and sets it back to null,
     * so a second dismiss does nothing.
     */
    private Dialog mProgressLoader;
    private NestedScrollView mNestedScroll;
    private RecyclerView mWinnerRV;
    /**
     * The FROM extra as received, passed on unchanged to CreateTeamActivity and
     * ConfirmationActivity.
     */
    private String mFrom;
    private WinnerAdapter mWinnerAdapter;
    /**
     * Backing list shared with mWinnerAdapter; it is changed in place and then
     * notifyDataSetChanged is called, so the adapter must keep this same list instance.
     */
    private ArrayList<WinnerChildResponse> mWinnerList;
    /**
     * Set in setButton: true only when bonus_applicable is "2" and league_type is not "2".
     */
    private boolean mIsBonusLeague;
    private String mMatchKey;
    private String mSeasonKey;
    private String mBonusApplicable;
    private String entryFee;
    private String totalCash;
    private String mUserCredit;
    private String mFantacyType;
    private String leagueID;
    private TextView mHeaderRemainingTimeTV;
    /**
     * Countdown to the match start; it stays null when the start time has already passed, which is
     * why onDestroy checks it.
     */
    private CountDownTimer timerCounter;
    /**
     * Match start time in seconds, compared in startTimer with the application's server timestamp.
     */
    private long mStartDateUnix;
    /**
     * Read from the extras and passed on to ConfirmationActivity; startTimer does not use it.
     */
    private long mServerTime;
    private TextView mEntryFeeTV;
    private TextView mTotalWinningsTV;
    private TextView mjoinBTN;
    private TextView mWalletTv;
    /**
     * Teams passed in through USER_TEAM and sent unchanged to CreateTeamActivity.
     */
    public ArrayList<UserTeam> mUserTeamsList;
    private TextView mWinningBreakUpTV;
    private String mMatchShortName;
    private TextView mMatchShortNameTV;
    private View mConfirmLeageueView;
    private View mMultipeLeageueView;
    private View mBonusLeageueView;
    /**
     * Copied from the league only inside setButton's click handler, so it stays null until a join
     * click on that path; createTeamIntent and confirmationIntent pass it on as it is.
     */
    private String mBonusPercentage;
    private String mMaxPlayer;
    /**
     * Copied from MatchLeagues.is_infinity on the LEAGUE_ACTIVITY path; 1 means the prize table is
     * built locally instead of fetched.
     */
    public int mIsInfinity;
    /**
     * Joining amount as a numeric string, used in the 401 reply to work out how much cash is
     * missing.
     */
    private String mJoiningAmount;
    /**
     * Total prize as a string; it is also the amount of the single fallback prize row.
     */
    private String mWinningAmount;
    /**
     * Name of the last request sent, either league_prev_data or league_winners; it routes the next
     * response.
     */
    private String mOption;
    public String mWinnerPercentage;
    public String mWinPerUser;
    private TextView mBonusPercentageTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews has to run before initVariables, because initVariables writes into the views
        // it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_preview);
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setToolbar(mToolbar);
        mHeaderRemainingTimeTV = findViewById(R.id.tv_header_remaining_time);
        mMatchShortNameTV = findViewById(R.id.tv_match_short_name);
        mEntryFeeTV = findViewById(R.id.tv_entry_fee);
        mTotalWinningsTV = findViewById(R.id.tv_total_winnigs);
        mjoinBTN = findViewById(R.id.btn_join);
        mWinningBreakUpTV = findViewById(R.id.tv_winning_brakups);
        mWinnerRV = findViewById(R.id.rv_winner);
        mNestedScroll = findViewById(R.id.nested_scroll);

        // The prize section stays hidden until prize data exists, either from a winners reply with
        // status 200 or from the local infinity row.
        mNestedScroll.setVisibility(View.GONE);

        mConfirmLeageueView = findViewById(R.id.tv_confirm_league);
        mMultipeLeageueView = findViewById(R.id.tv_multiple_league);
        mBonusLeageueView = findViewById(R.id.tv_bonus_league);
        mBonusPercentageTV = findViewById(R.id.tv_bonus_percent);
        // The wallet label belongs to the toolbar layout, so it is looked up through the toolbar
        // and not the activity.
        mWalletTv = mToolbar.findViewById(R.id.tv_wallet);

        mWalletTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeaguePreviewActivity.this, AddCashActivity.class);
                // FROM_GA tags where the add-cash screen was opened from.
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initVariables() {

        // Created before any branch runs, so the infinity row and later winners replies always
        // have a list to write into.
        mWinnerList = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            mFrom = intent.getStringExtra("FROM");
            // FROM must be present, because each branch calls equals on it directly. The three
            // branches fill mostly the same fields but take the league object as different types.
            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {

                mMatchKey = intent.getStringExtra("MATCH_KEY");
                mSeasonKey = intent.getStringExtra("SEASON_KEY");
                mBonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                mUserTeamsList = (ArrayList<UserTeam>) intent
                        .getSerializableExtra("USER_TEAM");

                mWinnerPercentage = getIntent().
                        getStringExtra("winner_per");
                mWinPerUser = getIntent()
                        .getStringExtra("win_per_user");

                entryFee = intent.getStringExtra("ENTRY_FEE");
                // ENTRY_FEE and TOTAL_CASH must be numeric strings; parseFloat throws on null or
                // non-numeric text before anything else on the screen is filled.
                mEntryFeeTV.setText(UtilClass.formatePrice(Float.parseFloat(entryFee)) + "");
                totalCash = intent.getStringExtra("TOTAL_CASH");
                mWalletTv.setText(UtilClass.formatePrice(Float.parseFloat(totalCash)) + "");
                mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                mMatchShortNameTV.setText(mMatchShortName);
                mStartDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                mServerTime = intent.getLongExtra("SERVER_TIME", 0);
                // Runs once the start time has been read, because startTimer computes the
                // remaining time from mStartDateUnix.
                startTimer();

                // On this path the league arrives as MatchLeagues, which has the is_infinity flag;
                // the UserLeague path further down has no such field.
                MatchLeagues matchLeagues = (MatchLeagues) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                mIsInfinity = matchLeagues.is_infinity;
                mJoiningAmount = matchLeagues.joining_amount;
                mWinningAmount = matchLeagues.win_amount;
                // setLeagueEntryType sets the badges and setButton sets the join label and click
                // handler, in that order.
                setLeagueEntryType(matchLeagues);
                setButton(matchLeagues);

                mFantacyType = intent.getStringExtra("FANTASY_TYPE");
                mUserCredit = intent.getStringExtra("USER_CREDIT");
                mTotalWinningsTV.setText(UtilClass.formatePrice(Float.parseFloat(matchLeagues.win_amount)));

                leagueID = intent.getStringExtra("LEAGUE_ID");

                // With is_infinity equal to 1 no request is made: one prize row for rank 1 to 1
                // holds the whole win_amount. The adapter made at the end of initVariables uses
                // this same list, so the row stays.
                if (mIsInfinity == 1) {
                    mNestedScroll.setVisibility(View.VISIBLE);
                    WinnerChildResponse childResponse = new WinnerChildResponse();
                    childResponse.win_amount = mWinningAmount;
                    childResponse.win_from = "1";
                    childResponse.win_to = "1";
                    mWinnerList.add(childResponse);
                    mWinnerAdapter = new WinnerAdapter(LeaguePreviewActivity.this, mWinnerList);
                    mWinnerRV.setNestedScrollingEnabled(false);
                    mWinnerRV.setAdapter(mWinnerAdapter);
                } else {
                    // Sets mOption to league_winners; the reply fills mWinnerList later.
                    hitWinnerAPI(leagueID);
                }

            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {

                mMatchKey = intent.getStringExtra("MATCH_KEY");
                mSeasonKey = intent.getStringExtra("SEASON_KEY");
                mBonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                mUserTeamsList = (ArrayList<UserTeam>) intent
                        .getSerializableExtra("USER_TEAM");

                entryFee = intent.getStringExtra("ENTRY_FEE");
                mEntryFeeTV.setText(UtilClass.formatePrice(Float.parseFloat(entryFee)) + "");
                totalCash = intent.getStringExtra("TOTAL_CASH");
                mWalletTv.setText(UtilClass.formatePrice(Float.parseFloat(totalCash)) + "");
                mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                mMatchShortNameTV.setText(mMatchShortName);
                mStartDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                mServerTime = intent.getLongExtra("SERVER_TIME", 0);
                startTimer();
                leagueID = intent.getStringExtra("LEAGUE_ID");
                // This path sends the winners request before the join button is set up, so mOption
                // reads league_winners until a join click changes it.
                hitWinnerAPI(leagueID);

                MatchLeagues matchLeagues = (MatchLeagues) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                mJoiningAmount = matchLeagues.joining_amount;
                mWinningAmount = matchLeagues.win_amount;
                setLeagueEntryType(matchLeagues);
                setButton(matchLeagues);

                mFantacyType = intent.getStringExtra("FANTASY_TYPE");
                mUserCredit = intent.getStringExtra("USER_CREDIT");
                mTotalWinningsTV.setText(UtilClass.formatePrice(Float.parseFloat(matchLeagues.win_amount)));

            } else if (intent.getStringExtra("FROM").equals("JOINED_LEAGUE_PRIVATE")) {

                mMatchKey = intent.getStringExtra("MATCH_KEY");
                mSeasonKey = intent.getStringExtra("SEASON_KEY");
                mBonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                mUserTeamsList = (ArrayList<UserTeam>) intent
                        .getSerializableExtra("USER_TEAM");

                entryFee = intent.getStringExtra("ENTRY_FEE");
                mEntryFeeTV.setText(UtilClass.formatePrice(Float.parseFloat(entryFee)) + "");
                totalCash = intent.getStringExtra("TOTAL_CASH");
                mWalletTv.setText(UtilClass.formatePrice(Float.parseFloat(totalCash)) + "");
                mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                mMatchShortNameTV.setText(mMatchShortName);
                mStartDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                mServerTime = intent.getLongExtra("SERVER_TIME", 0);
                startTimer();
                leagueID = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueID);

                // Here the extra holds a UserLeague, so the UserLeague variants set the badges and
                // click handler and the join label is left as the layout defines it.
                final UserLeague matchLeagues = (UserLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                setLeagueEntryTypeUserLeague(matchLeagues);
                setButtonUserLeague(matchLeagues);
                mJoiningAmount = matchLeagues.joining_amount;
                mWinningAmount = matchLeagues.win_amount;

                mjoinBTN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The label is the only joined-state check, so a league labelled JOINED
                        // sends no request.
                        if (!mjoinBTN.getText().equals("JOINED")) {

                            hitLeaguePreviewAPI(matchLeagues.league_id, matchLeagues.match_key, matchLeagues.fantasy_type);

                        }

                    }
                });

                mFantacyType = intent.getStringExtra("FANTASY_TYPE");
                mUserCredit = intent.getStringExtra("USER_CREDIT");
                mTotalWinningsTV.setText(UtilClass.formatePrice(Float.parseFloat(matchLeagues.win_amount)));
            }
        }

        // An optional notice line; it is hidden when the extra is missing or empty.
        String message = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView mLeagueMessageTV = findViewById(R.id.tv_league_message);

        if (message != null && !message.equals("")) {
            mLeagueMessageTV.setVisibility(View.VISIBLE);
            mLeagueMessageTV.setText(message);
        } else {
            mLeagueMessageTV.setVisibility(View.GONE);
        }

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(LeaguePreviewActivity.this);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        // The layout manager is attached after the branches, so every path ends with a vertical
        // list bound to mWinnerList.
        mWinnerRV.setLayoutManager(mLinearLayoutManager);

        mWinnerAdapter = new WinnerAdapter(LeaguePreviewActivity.this, mWinnerList);
        mWinnerRV.setNestedScrollingEnabled(false);
        mWinnerRV.setAdapter(mWinnerAdapter);
    }

    /**
     * Sets the join label from the team mode and the number of teams already entered, sets the
     * bonus flag, and attaches the join click handler. The team_type, fantasy_type,
     * confirmed_league, bonus_applicable and league_type strings must be non-null, because each is
     * compared with equals directly.
     */
    private void setButton(final MatchLeagues matchLeagues) {

        // team_type "1" lets one user enter several teams, up to a stored maximum that depends on
        // fantasy_type: "1" and "2" have their own maximums, and any other value uses the bowling
        // maximum.
        if (matchLeagues.team_type.equals("1")) {

            int maxCounter;

            if (matchLeagues.fantasy_type.equals("1")) {
                maxCounter = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (matchLeagues.fantasy_type.equals("2")) {
                maxCounter = AppPreference.INSTANCE.getMaxTeamBatting();
            } else {
                maxCounter = AppPreference.INSTANCE.getMaxTeamBowling();
            }

            // Example: with a stored maximum of 3, holding 3 teams shows JOINED, 1 or 2 teams show
            // REJOIN, and 0 shows JOIN. The size must equal the maximum exactly for JOINED; a
            // larger count shows REJOIN.
            if (matchLeagues.user_teams.size() == maxCounter) {
                mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg);
                mjoinBTN.setText("JOINED");
            } else if (matchLeagues.user_teams.size() > 0) {
                mjoinBTN.setBackgroundResource(R.drawable.rejoin_button_bg);
                mjoinBTN.setText("REJOIN");
            } else {
                mjoinBTN.setBackgroundResource(R.drawable.join_button_bg);
                mjoinBTN.setText("JOIN");
            }

        } else if (matchLeagues.team_type.equals("2")) {
            if (matchLeagues.user_teams.size() > 0) {
                mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg);
                mjoinBTN.setText("JOINED");
            } else {
                mjoinBTN.setText("JOIN");
                mjoinBTN.setBackgroundResource(R.drawable.join_button_bg);
            }
        } else {
            // For any other team_type, JOINED appears only when confirmed_league is "2" and a team
            // exists; otherwise the label is JOIN.
            if (matchLeagues.confirmed_league.equals("2")) {
                if (matchLeagues.user_teams.size() > 0) {
                    mjoinBTN.setBackgroundResource(R.drawable.joined_button_bg);
                    mjoinBTN.setText("JOINED");
                } else {
                    mjoinBTN.setText("JOIN");
                    mjoinBTN.setBackgroundResource(R.drawable.join_button_bg);
                }
            } else {
                mjoinBTN.setText("JOIN");
                mjoinBTN.setBackgroundResource(R.drawable.join_button_bg);
            }
        }

        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                mIsBonusLeague = false;
            } else {
                mIsBonusLeague = true;
            }

        } else {
            mIsBonusLeague = false;
        }

        mjoinBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click reads the label at the time of the click, not when the listener was
                // attached.
                if (!mjoinBTN.getText().equals("JOINED")) {

                    boolean mIsPracticeLeague = false;
                    if (matchLeagues.league_name.startsWith("Practice")) {
                        mIsPracticeLeague = true;
                    }


                    // The bonus percentage and player cap are copied only here, just before the
                    // request, so the screens opened from its reply can receive them.
                    mBonusPercentage = matchLeagues.bonus_percent;
                    mMaxPlayer = matchLeagues.max_players;

                    hitLeaguePreviewAPI(matchLeagues.league_id, matchLeagues.match_key, matchLeagues.fantasy_type);
                }
            }
        });

    }

    /**
     * Asks the server to check a join attempt for this league; the reply goes to
     * onNetworkCallCompleted. Without a connection only the network alert is shown, and mOption
     * keeps its old value.
     */
    private void hitLeaguePreviewAPI(String league_id, String match_key, String fantasy_type) {
        if (NetworkStatus.isNetworkConnected(LeaguePreviewActivity.this)) {

            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "league_prev_data";
            // Must be set before call, because the response handler uses this field to choose the
            // parser.
            mOption = "league_prev_data";
            requestBean.fantasy_type = fantasy_type;
            requestBean.league_id = league_id;
            requestBean.match_key = match_key;
            // check_ticket is always sent as 1 from this screen.
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            NetworkService service = new NetworkService("https://admin.fantasyleague.example/match", "post", LeaguePreviewActivity.this, LeaguePreviewActivity.this);
            // The activity is passed as both context and listener, so the initiated, completed and
            // error callbacks all come back here.
            service.call(requestBean);

        } else {
            new AppDialog().networkAlertDialog(LeaguePreviewActivity.this);
        }
    }

    /**
     * Shows the time left before the match starts and, once none is left, shows the match-over
     * dialog and the Leagues closed label.
     */
    private void startTimer() {
        mHeaderRemainingTimeTV.setVisibility(View.VISIBLE);

        // The application object supplies the server timestamp that the remaining time is measured
        // from.
        final BrareNoApplication app = (BrareNoApplication) getApplication();

        /** timestamp is in seconds **/
        long myTimer = mStartDateUnix - app.serverTimeStamp;

        // Example: a start time of 1000100 and a server timestamp of 1000000 leave 100 seconds, so
        // the timer runs for 100000 ms and updates every 1000 ms. A result of 0 or less shows the
        // closed state at once and no timer is created.
        if (myTimer <= 0) {
            new AppDialog().showMatchOverAlertDialog(LeaguePreviewActivity.this);
            mHeaderRemainingTimeTV.setText("Leagues closed");
        } else {
            timerCounter = new CountDownTimer(myTimer * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // l is the remaining time in milliseconds; UtilClass formats it for the
                    // header.
                    mHeaderRemainingTimeTV.setText(UtilClass.remainingTimeFormat(l));
                }

                @Override
                public void onFinish() {
                    new AppDialog().showMatchOverAlertDialog(LeaguePreviewActivity.this);
                    mHeaderRemainingTimeTV.setText("Leagues closed");
                }
            };
            timerCounter.start();
        }
    }

    /**
     * Cancelling stops ticks and onFinish from updating views or showing a dialog after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timerCounter != null)
            timerCounter.cancel();
        super.onDestroy();
    }

    /**
     * Shows the bonus text and turns the bonus, confirmed and multi-team badges on or off from the
     * league's string codes.
     */
    public void setLeagueEntryType(MatchLeagues matchLeagues) {

        mBonusPercentageTV.setText(matchLeagues.bonus_percent + "% bonus applicable");

        // The bonus badge uses the same rule as mIsBonusLeague in setButton: bonus_applicable "2"
        // together with a league_type other than "2".
        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                mBonusLeageueView.setVisibility(View.GONE);
            } else {
                mBonusLeageueView.setVisibility(View.VISIBLE);
            }
        } else {
            mBonusLeageueView.setVisibility(View.GONE);
        }


        // confirmed_league "2" shows the confirmed badge, and team_type "1" shows the
        // multiple-teams badge.
        if (matchLeagues.confirmed_league.equals("2")) {
            mConfirmLeageueView.setVisibility(View.VISIBLE);
        } else {
            mConfirmLeageueView.setVisibility(View.GONE);
        }

        if (matchLeagues.team_type.equals("1")) {
            mMultipeLeageueView.setVisibility(View.VISIBLE);
        } else {
            mMultipeLeageueView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches only the join click handler for a UserLeague and leaves the button label unchanged.
     * Unlike setButton it does not copy the bonus percentage or player cap, so those fields stay
     * null for later screens.
     */
    public void setButtonUserLeague(final UserLeague matchLeagues) {
        mjoinBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mjoinBTN.getText().equals("JOINED")) {

                    hitLeaguePreviewAPI(matchLeagues.league_id, matchLeagues.match_key, matchLeagues.fantasy_type);
                }

            }
        });
    }

    /**
     * Same badge rules as setLeagueEntryType, written for UserLeague, but it does not write the
     * bonus percentage text.
     */
    public void setLeagueEntryTypeUserLeague(UserLeague matchLeagues) {
        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                mBonusLeageueView.setVisibility(View.GONE);
            } else {
                mBonusLeageueView.setVisibility(View.VISIBLE);
            }
        } else {
            mBonusLeageueView.setVisibility(View.GONE);
        }

        if (matchLeagues.confirmed_league.equals("2")) {
            mConfirmLeageueView.setVisibility(View.VISIBLE);
        } else {
            mConfirmLeageueView.setVisibility(View.GONE);
        }

        if (matchLeagues.team_type.equals("1")) {
            mMultipeLeageueView.setVisibility(View.VISIBLE);
        } else {
            mMultipeLeageueView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the prize breakdown for one league. mOption is set to league_winners so that the
     * reply is parsed as a WinnerResponseBean.
     */
    private void hitWinnerAPI(String league_id) {
        if (NetworkStatus.isNetworkConnected(LeaguePreviewActivity.this)) {

            if (NetworkStatus.isNetworkConnected(LeaguePreviewActivity.this)) {

                WinnerRequestBean requestBean = new WinnerRequestBean();
                requestBean.option = "league_winners";
                mOption = "league_winners";
                requestBean.league_id = league_id;

                NetworkService service = new NetworkService("https://admin.fantasyleague.example/match", "post", LeaguePreviewActivity.this, LeaguePreviewActivity.this);
                service.call(requestBean);

            } else {
                new AppDialog().networkAlertDialog(LeaguePreviewActivity.this);
            }

        } else {
            new AppDialog().networkAlertDialog(LeaguePreviewActivity.this);
        }
    }

    /**
     * Sets the toolbar as the action bar with its title hidden and a back arrow that
     * onOptionsItemSelected handles.
     */
    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so these calls have an action
        // bar to work on.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Leagues Preview");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and behaves like the back
            // button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A new loader is created for each request; the previous reference is overwritten.
     */
    @Override
    public void onNetworkCallInitiated(String tag) {
        mProgressLoader = new AppDialog().showProgressDialog(LeaguePreviewActivity.this, false);
        mProgressLoader.show();
    }

    /**
     * Routes a reply by mOption, the name of the most recent request, because both requests use
     * the same tag. Any exception while parsing or handling is caught and printed, and the screen
     * stays as it was.
     */
    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        Log.e("Network_resp_success", tag + " " + response);
        try {
            // Dismissed first, so the loader closes on every path, including ones that later
            // throw.
            dismissProgressDialog();

            if (tag.equals("https://admin.fantasyleague.example/match") && mOption.equals("league_prev_data")) {
                LeaguePreviewResponseBean responseBean = LeaguePreviewResponseBean.fromJson(response);
                if (responseBean != null) {

                    if (responseBean.status.equals("200")) {
                        Log.e("ticket_applied_LP", "" + responseBean.response.ticket_applied);
                        // An empty team list opens team creation. A non-empty list, or a null one,
                        // goes to the confirmation screen with the teams from the server.
                        if (responseBean.response.teams != null && responseBean.response.teams.size() == 0) {
                            createTeamIntent(responseBean.response.ticket_applied);
                        } else {
                            confirmationIntent(responseBean.response.teams, responseBean.response.ticket_applied);
                        }

                    } else if (responseBean.status.equals("400")) {

                        // A 400 reply leads to team creation only when the title is no_teams; any
                        // other 400 does nothing on screen.
                        if (responseBean.title != null && responseBean.title.equals("no_teams")) {
                            createTeamIntent(responseBean.response.ticket_applied);
                        }
                    } else if (responseBean.status.equals("401")) {

                        try {
                            PreviewResponseBean previewResponseBean = PreviewResponseBean.fromJson(response);
                            // On a 401 reply the response body is read as the user's balance, and
                            // the shortfall is rounded up to whole units. Example: joining amount
                            // 50 with a balance of 12.5 gives ceil(37.5) = 38, shown in the
                            // low-balance dialog.
                            int remainingAmount = (int) Math.ceil(Float.parseFloat(mJoiningAmount) - Float.parseFloat(previewResponseBean.response));
                            // Any dialogForWhat other than CREATE_TEAM selects the add-cash
                            // layout, so this call gets the low-balance version.
                            Dialog dialog = showConfirmationDialog("", remainingAmount);
                            dialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                } else {
                    new AppDialog().alertDialog(LeaguePreviewActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (tag.equals("https://admin.fantasyleague.example/match") && mOption.equals("league_winners")) {
                WinnerResponseBean responseBean = WinnerResponseBean.fromJson(response);

                if (responseBean != null) {
                    if (responseBean.status.equals("200")) {

                        // A status 200 reply shows the prize section even when the data list is
                        // empty.
                        mNestedScroll.setVisibility(View.VISIBLE);

                        if (responseBean.response != null && responseBean.response.data != null && responseBean.response.data.size() > 0) {
                            mWinningBreakUpTV.setVisibility(View.VISIBLE);
                            mWinnerRV.setVisibility(View.VISIBLE);

                            // Cleared before filling, so repeated replies replace the rows and do
                            // not append to them.
                            mWinnerList.clear();
                            mWinnerList.addAll(responseBean.response.data);
                            mWinnerAdapter.notifyDataSetChanged();

                        } else {
                            // With no breakdown from the server, one row for rank 1 to 1 holds the
                            // whole win amount. The list is not cleared on this path, so rows
                            // already present remain.
                            WinnerChildResponse childResponse = new WinnerChildResponse();

                            childResponse.win_amount = mWinningAmount;

                            childResponse.win_from = "1";
                            childResponse.win_to = "1";
                            mWinnerList.add(childResponse);
                            mWinnerAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // Any status other than 200 shows the server's message in an alert.
                        new AppDialog().alertDialog(LeaguePreviewActivity.this, responseBean.message);
                    }
                } else {
                    Toast.makeText(LeaguePreviewActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String tag, String error) {
        dismissProgressDialog();
        Log.e("Network_error", tag + " " + error);
    }

    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Opens the add-cash screen with the missing amount as an int and the match identity, so that
     * screen can relate the top-up to this match.
     */
    private void addCashIntent(int amount) {
        // Call ADD CASH Intent
        Intent intent = new Intent(LeaguePreviewActivity.this, AddCashActivity.class);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "LEAGUE_ACTIVITY");
        intent.putExtra("MATCH_KEY", mMatchKey);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("SEASON_KEY", mSeasonKey);
        intent.putExtra("FROM_GA", "from league preview");
        startActivity(intent);
    }

    /**
     * Opens team creation with the league and match context, and tags FROM_ACTIVITY as
     * LEAGUE_PREVIEW. ticket_applied is passed through from the preview reply.
     */
    private void createTeamIntent(int ticket_applied) {
        Intent intent = new Intent(LeaguePreviewActivity.this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", mSeasonKey);
        intent.putExtra("MATCH_KEY", mMatchKey);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("FANTASY_TYPE", mFantacyType);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("LEAGUE_ID", leagueID);
        intent.putExtra("BONUS_APPLICABLE", mBonusApplicable);
        intent.putExtra("USER_TEAM", mUserTeamsList);
        intent.putExtra("FROM", mFrom);
        intent.putExtra("BONUS_PERCENTAGE", mBonusPercentage);
        intent.putExtra("MAX_PLAYER", mMaxPlayer);
        intent.putExtra("FROM_ACTIVITY", "LEAGUE_PREVIEW");
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        startActivity(intent);
    }

    /**
     * Opens the confirmation screen with the user's teams from the preview reply, together with
     * the timing, balance and league context read at startup.
     */
    private void confirmationIntent(ArrayList userTeamList, int ticket_applied) {
        Intent intent = new Intent(LeaguePreviewActivity.this, ConfirmationActivity.class);
        intent.putExtra("USER_CREDIT", mUserCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("MATCH_KEY", mMatchKey);
        intent.putExtra("SEASON_KEY", mSeasonKey);
        intent.putExtra("FANTASY_TYPE", mFantacyType);
        intent.putExtra("LEAGUE_ID", leagueID);
        intent.putExtra("BONUS_APPLICABLE", mBonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", mBonusPercentage);
        intent.putExtra("MAX_PLAYER", mMaxPlayer);
        intent.putExtra("SERVER_TIME", mServerTime);
        intent.putExtra("START_DATE_UNIX", mStartDateUnix);
        intent.putExtra("USER_TEAM", userTeamList);
        intent.putExtra("FROM", mFrom);
        intent.putExtra("FROM_ACTIVITY", "LEAGUE_PREVIEW");
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        startActivity(intent);
    }

    /**
     * Builds and returns an unshown dialog; the caller shows it. CREATE_TEAM selects the league
     * layout, and any other value selects the add-cash layout with a message containing the
     * amount.
     */
    private Dialog showConfirmationDialog(String dialogForWhat, int remaining_amount) {
        final Dialog dialog = new Dialog(LeaguePreviewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (dialogForWhat.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Example: remaining_amount 38 produces a message asking the user to add Rs 38 to
            // join.
            String text = "Oops! Low Balance\nAdd Rs " + remaining_amount + " to join this league. ";
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView msgTV = dialog.findViewById(R.id.tv_msg);
            msgTV.setText(text);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the add-cash screen for the shortfall and then closes the dialog.
                    addCashIntent(remaining_amount);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        // Both layouts must contain tv_cancle, because its listener is attached after either
        // branch without a null check.
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
