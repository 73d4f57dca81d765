/*
 * Lists the entries in one league of a match, with the first page taken from launch extras and
 * later pages fetched as the user scrolls or pulls to refresh. It also lets the user move one of
 * their own entries to another of their teams while the league is open. initVariables sets up the
 * header state (countdown, live or completed text, innings score) and the PDF button, then builds
 * the adapter over mPlayerList. loadMore sends a paged request, and onNetworkCallCompleted either
 * changes that shared list or applies a swap reply. isLoading, isLastPage and mRefresh tell the
 * callbacks whether a request is in flight and whether to replace or append. Once a refresh has
 * succeeded, going back hands the league position and refreshed current-user rows to the caller.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import com.google.android.material.card.MaterialCardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.JoinedTeamLeagueAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinedLeagueRequestBean;
import com.brareno.bean.RequestBean.SwapteamRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.CricketBeans.ParentResponseBean.JoinedLeagueResponseBeanKF;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the network listener for both the contest-data and swap requests, and as the row-click
 * listener for the adapter, which gets this activity as its context.
 */
public class JoinedLeagueTeamsActivity extends BaseActivity implements INetworkEvent, RecyclerViewClickListener {

    private RecyclerView mMyTeamRV;
    private TextView mHeaderRemaingTimeTV;
    /**
     * initVariables overwrites this with the TITLE extra, which is null when the caller did not
     * supply it.
     */
    private String mTitle = "League Teams";
    private TextView mWalletTV;
    private String mTotalCash;
    private LinearLayout mLiveMatchLL;
    TextView mTeamNameFirstTV, mTeamNameSecondTV, mTeamScoreFirstTV, mTeamScoreSecondTV;
    private TextView mMatchShortNameTV;
    private Dialog mProgressLoader;
    /**
     * The same list object is handed to the adapter, so clear and addAll here followed by
     * notifyDataSetChanged change what is shown; PLAYER_LIST from the intent replaces it before
     * the adapter is built.
     */
    private ArrayList<Self> mPlayerList;
    /**
     * Page to request next, kept as a string and parsed with Integer.parseInt; a value of "0"
     * means the server has no further pages.
     */
    private String mNextPage;
    /**
     * leaguePosition is not used locally; it is only sent back to the caller with the result in
     * onBackPressed.
     */
    private String leagueId, leaguePosition="", mMatchKey;
    private String mTeamNumber;
    /**
     * Compared against the size of mUserTeamsList to decide whether the swap dialog has any team
     * to offer.
     */
    private int mUserJoinedTeamCount;
    private ArrayList<UserTeam> mUserTeamsList;
    private ArrayList<MatchInning> mMatchInnings;
    public String mMatchStatus;
    private long mClosingTime;
    /**
     * "1" means the league is closed, which switches row taps from swapping to opening
     * ScoreActivity; the countdown sets it when start time is reached.
     */
    private String match_closed;
    private View mTimerLL;
    private CountDownTimer timerCounter;
    private String mFrom;
    private String mMatchShortName;
    private long mServerTimeStamp;
    private Button mFullfantacyBTN;
    public String mFantacyType;
    /**
     * Becomes true after the first successful pull-to-refresh and stays true, so onBackPressed
     * returns a result only when the list was actually refreshed.
     */
    private boolean isPullToRefreshCall=false;
    private long mStartDateUnix;
    private MaterialCardView mDownloadPdfFB;
    private String mUserTeamPdf;
    private ProgressBar mLoaderPaggination;
    private JoinedTeamLeagueAdapter myTeamAdapter;
    /**
     * isLoading blocks overlapping page requests; isLastPage stops scroll paging; mRefresh marks a
     * pull-to-refresh request so it asks for page 0 and its reply replaces the list.
     */
    private boolean isLoading;
    private boolean isLastPage;
    boolean mRefresh;
    private SwipeRefreshLayout mSwipRefresh;
    private LinearLayout mBottomLL;
    public String mAdmineStatus;
    /**
     * Holds the current_user rows from the latest refresh, returned to the caller as PLAYER_LIST.
     */
    ArrayList<Self>mCurrentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_teams);
        // initViews must run first because initVariables writes text and visibility into the views
        // it looks up.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        mWalletTV = (TextView) findViewById(R.id.tv_wallet);
        // Taps on the wallet, PDF card and live score strip are all routed to onClick below.
        mWalletTV.setOnClickListener(this);
        mHeaderRemaingTimeTV = (TextView) findViewById(R.id.tv_header_remaining_time);
        mMatchShortNameTV = (TextView) findViewById(R.id.tv_match_short_name);
        mMyTeamRV = (RecyclerView) findViewById(R.id.rv_team);
        mTimerLL = findViewById(R.id.ll_timer);
        mLiveMatchLL = (LinearLayout) findViewById(R.id.ll_live_match);
        mTeamNameFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_first);
        mTeamNameSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_second);
        mTeamScoreFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_first);
        mTeamScoreSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_second);
        mLoaderPaggination = (ProgressBar) findViewById(R.id.progress_loader_paggination);
        mDownloadPdfFB = (MaterialCardView) findViewById(R.id.fb_download_pdf);
        mDownloadPdfFB.setOnClickListener(this);
        mSwipRefresh=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh while a page load is in flight is dropped and its spinner stopped, so
                // two requests never race to change mPlayerList.
                if (isLoading) {
                    mSwipRefresh.setRefreshing(false);
                    return;
                }
                // With mRefresh set, loadMore asks for page 0 and the completion callback clears
                // the list before adding rows.
                mRefresh=true;
                loadMore();
            }
        });
    }

    @Override
    protected void initVariables() {
        // The loader is only dismissed through dismissProgressDialog, which onNetworkCallError
        // calls.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mCurrentUser=new ArrayList<>();
        mPlayerList = new ArrayList<Self>();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mFrom = mIntent.getStringExtra("FROM");
            mMatchShortName = mIntent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText("" + mMatchShortName);
            mTotalCash = mIntent.getStringExtra("TOTAL_CASH");
            if (mTotalCash != null) {
                // TOTAL_CASH must be numeric text; parseFloat throws NumberFormatException
                // otherwise.
                mWalletTV.setText(UtilClass.formatePrice(Float.parseFloat(mTotalCash)));
            }

            // Not used for display here; it is only forwarded to ScoreActivity on a row tap.
            mClosingTime = mIntent.getLongExtra("CLOSING_TIME", 0);
            mTitle = mIntent.getStringExtra("TITLE");
            mPlayerList = (ArrayList<Self>) mIntent.getSerializableExtra("PLAYER_LIST");
            mMatchKey = mIntent.getStringExtra("MATCH_KEY");
            mFantacyType =  mIntent.getStringExtra("FANTASY_TYPE");
            mMatchStatus = mIntent.getStringExtra("MATCH_STATUS");
            match_closed = mIntent.getStringExtra("CLOSED");
            mAdmineStatus=  mIntent.getStringExtra("ADMIN_STATUS");
            // Normalised so match_closed holds text and the "1" check below and in
            // recyclerViewListClicked never meets null.
            if (match_closed == null) {
                match_closed = "";
            }

            leagueId = mIntent.getStringExtra("LEAGUE_ID");
            mNextPage = mIntent.getStringExtra("NEXT_PAGE");
            leaguePosition = mIntent.getStringExtra("POSITION");
            mUserJoinedTeamCount = mIntent.getIntExtra("SELF_COUNT", 0);
            mUserTeamsList = (ArrayList<UserTeam>) mIntent.getSerializableExtra("USER_TEAMS");
            mStartDateUnix = mIntent.getLongExtra("START_DATE_UNIX", 0);
            // Checks run in order completed, started, closed, else countdown; for example status
            // "started" with CLOSED "1" shows "Live", because the first match wins.
            if (mMatchStatus != null && mMatchStatus.equals("completed")) {
                mTimerLL.setVisibility(View.GONE);
                mHeaderRemaingTimeTV.setText("Completed");
            } else if (mMatchStatus != null && mMatchStatus.equals("started")) {
                mTimerLL.setVisibility(View.GONE);
                mHeaderRemaingTimeTV.setText("Live");
            } else if (match_closed != null && match_closed.equals("1")) {
                mTimerLL.setVisibility(View.GONE);
                mHeaderRemaingTimeTV.setText("Leagues closed");
            } else {
                startTimer();
            }
            mMatchInnings = (ArrayList<MatchInning>) mIntent.getSerializableExtra("MATCH_INNINGS");
            // The score strip stays in its default state unless at least one innings arrived.
            if (mMatchInnings != null && mMatchInnings.size() > 0) {
                showScore();
            }

            mUserTeamPdf = mIntent.getStringExtra("USER_TEAM_PDF");
            setPdFdownload(mUserTeamPdf);

        }

        setToolbar((Toolbar) findViewById(R.id.toolbar));



        // The adapter receives match_closed as it is now; a later change made by the countdown is
        // seen only by this activity's click handling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        mMyTeamRV.setLayoutManager(layoutManager);
        myTeamAdapter = new JoinedTeamLeagueAdapter(this, mPlayerList, match_closed);
        mMyTeamRV.setAdapter(myTeamAdapter);

        mMyTeamRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll event while the next page is above 0 and nothing is loading fetches
                // another page; for example mNextPage "2" requests page 2, and a reply with
                // next_page "0" sets isLastPage, which ends further requests.
                if (Integer.parseInt(mNextPage) > 0) {
                    if (!isLoading && !isLastPage) {
                        isLoading = true;
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * The card is shown only when a team PDF address was supplied at launch.
     */
    private void setPdFdownload(String mUserTeamPdf) {
        if (mUserTeamPdf != null) {
            mDownloadPdfFB.setVisibility(View.VISIBLE);
        } else {
            mDownloadPdfFB.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the contest-data request for this match and league; the reply arrives through
     * onNetworkCallCompleted or onNetworkCallError, since this activity is passed as the listener.
     */
    void loadMore() {
        if (NetworkStatus.isNetworkConnected(this)) {
            JoinedLeagueRequestBean requestBean = new JoinedLeagueRequestBean();
            requestBean.option = "get_contest_data";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = mMatchKey;
            requestBean.league_id = leagueId;
            // A refresh always restarts at page 0, whatever page scrolling had reached.
            if(mRefresh){
                requestBean.page="0" ;
            }else {
                requestBean.page = mNextPage;
            }
            new NetworkService("https://admin.fantasy.example/scores" , "post", this, this).call(requestBean);
        } else {
            // Offline, isLoading is cleared so a later scroll can try again; only a refresh stops
            // its spinner and shows the network alert, while scroll paging fails silently.
            isLoading = false;
            if(mRefresh){
                mSwipRefresh.setRefreshing(false);
                mRefresh=false;
                new AppDialog().networkAlertDialog(this);
            }

        }
    }

    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // The built-in title is hidden, so the text set on the toolbar below does not show through
        // the action bar title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(mTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow goes through onBackPressed so a refreshed result is still returned to
            // the caller.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below then acts only on this screen's
        // own view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_live_match:
                Intent intent = new Intent(JoinedLeagueTeamsActivity.this, ScoreCardActivity.class);
                intent.putExtra("MATCH_KEY", mMatchKey);
                startActivity(intent);
                break;
            case R.id.tv_wallet:
                Intent intentAddCash = new Intent(JoinedLeagueTeamsActivity.this, AddCashActivity.class);
                intentAddCash.putExtra("FROM_GA", "from header");
                startActivity(intentAddCash);
                break;
            case R.id.fb_download_pdf:
                // Only asks for confirmation; the download itself starts in downloadPDFFile.
                new AppDialog().msgDialogDownloadPDF(this, "Do you want to download team PDF ?");
                break;
        }
    }

    /**
     * Opens DownloadFileActivity with the PDF address received at launch, tagged with this screen
     * as its source.
     */
    public void downloadPDFFile() {
        Intent intentt = new Intent(JoinedLeagueTeamsActivity.this, DownloadFileActivity.class);
        intentt.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_TEAM_ACTIVITY");
        intentt.putExtra("URL", mUserTeamPdf);
        startActivity(intentt);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The bottom loader appears only for scroll paging and swap requests; a pull-to-refresh
        // already shows the swipe indicator.
        if(!mRefresh) {
            mLoaderPaggination.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The result carries the league position and the current user's refreshed rows, so the
        // caller can update its copy.
        if(isPullToRefreshCall){
            Intent intent=new Intent();
            intent.putExtra("POSITION",leaguePosition);
            intent.putExtra("PLAYER_LIST",mCurrentUser);
            setResult(RESULT_OK,intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        Log.e("Network_resp_success", url + " " + response);
        try {

            // The paging loader is hidden before parsing, so it also disappears when parsing
            // fails.
            mLoaderPaggination.setVisibility(View.GONE);
            if(mRefresh){
                mSwipRefresh.setRefreshing(false);
            }

            // Swap replies are told apart by their URL prefix; any other URL is treated as a page
            // of contest data.
            if(url.startsWith("https://admin.fantasy.example/match")){

                BaseResponseBean baseResponseBean=BaseResponseBean.fromJson(response);
                if(baseResponseBean.status.equals("200")) {
                    // The request URL is split on commas; for a URL ending ",5,3", index 1 gives
                    // row position 5 and index 2 gives new team "3", so the prefix itself must
                    // contain no comma.
                    int playerPosition=Integer.valueOf(url.split(",")[1]);
                    // The swapped row is changed in place rather than reloaded, so the list keeps
                    // its scroll position.
                    mPlayerList.get(playerPosition).team_number=url.split(",")[2];
                    myTeamAdapter.notifyDataSetChanged();
                    // Both branches show the server message; only a "200" status changes the row.
                    new AppDialog().msgDialog(this, baseResponseBean.message);
                }else {
                    new AppDialog().msgDialog(this, baseResponseBean.message);
                }
            }else {

                // Any parse failure or missing field here ends in the catch block, which resets
                // the loading flags.
                JoinedLeagueResponseBeanKF mResponseBean = JoinedLeagueResponseBeanKF.fromJson(response);
                isLoading = false;
                // Stored before the refresh branch so the next scroll continues from the page the
                // server named.
                mNextPage = mResponseBean.response.next_page;
                // A refresh empties the list and puts the current user's entries first; all_users
                // from the same reply are then appended below them.
                if (mRefresh) {
                    mRefresh = false;
                    isPullToRefreshCall=true;
                    isLastPage = false;
                    mPlayerList.clear();
                    mCurrentUser.clear();
                    mCurrentUser.addAll(mResponseBean.response.current_user);
                    mPlayerList.addAll(mResponseBean.response.current_user);
                }
                // next_page "0" marks the final page, so onScrolled stops requesting more.
                if (Integer.parseInt(mResponseBean.response.next_page) == 0) {
                    isLastPage = true;
                }
                // On a normal page the new rows are appended after those already shown.
                mPlayerList.addAll(mResponseBean.response.all_users);
                myTeamAdapter.notifyDataSetChanged();

            }


        } catch (Exception e) {
            e.printStackTrace();
            // Flags are reset so both scroll paging and pull-to-refresh can be tried again after a
            // bad reply.
            isLoading = false;
            mRefresh = false;
            mSwipRefresh.setRefreshing(false);
            new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Shared by both request types: hides every loader, clears the flags and shows a generic
        // alert.
        dismissProgressDialog();
        mLoaderPaggination.setVisibility(View.GONE);
        isLoading = false;
        mRefresh = false;
        mSwipRefresh.setRefreshing(false);
        Log.e("Network_error", url + " " + error);
        new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }


    /**
     * Counts down to match start using the server time stored on the application object; both
     * values are in seconds.
     */
    private void startTimer() {
        mTimerLL.setVisibility(View.VISIBLE);
        mHeaderRemaingTimeTV.setVisibility(View.VISIBLE);
        BrareNoApplication application = (BrareNoApplication) getApplication();
        // For example, a start of 1,000 seconds after server time gives a 1,000,000 ms countdown
        // ticking once a second.
        long mStartingTimeStamp = mStartDateUnix - application.serverTimeStamp;
        // Start time already reached or passed: the league is treated as closed at once and no
        // countdown is created.
        if (mStartingTimeStamp <= 0) {
            match_closed = "1";
            mTimerLL.setVisibility(View.VISIBLE);
            mHeaderRemaingTimeTV.setText("Leagues closed");
            startSecondTimer();
        } else {
            timerCounter = new CountDownTimer(mStartingTimeStamp * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick rewrites the header with the remaining time, formatted by
                    // UtilClass.remainingTimeFormat.
                    mHeaderRemaingTimeTV.setText(UtilClass.remainingTimeFormat(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Marking the league closed here makes later row taps open ScoreActivity
                    // instead of the swap dialog.
                    match_closed = "1";
                    mTimerLL.setVisibility(View.VISIBLE);
                    mHeaderRemaingTimeTV.setText("Leagues closed");
                    startSecondTimer();
                }
            };
            timerCounter.start();
        }
    }

    private void startSecondTimer() {
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not touch this activity's views after it
        // is destroyed.
        if (timerCounter != null) {
            timerCounter.cancel();
        }
        super.onDestroy();
    }

    /**
     * Lays out one or two score rows from the innings count, each innings as runs/wickets (overs);
     * for example 145 runs, 3 wickets, 20 overs gives "145/3 (20 ov)". Counts other than 1 to 4
     * leave the views unchanged.
     */
    private void showScore() {
        mLiveMatchLL.setVisibility(View.VISIBLE);
        // Tapping the strip opens ScoreCardActivity through onClick.
        mLiveMatchLL.setOnClickListener(this);
        if (mMatchInnings.size() == 1) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
        } else if (mMatchInnings.size() == 2) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets+" "+"("+mMatchInnings.get(1).overs+" ov)");
        }else if (mMatchInnings.size() == 3) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);

            // With three innings, the third innings is matched by team name; for innings A, B, A,
            // team A's row shows its latest score before its first, and team B's row shows its
            // single innings.
            if(mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)){
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets+" "+"("+mMatchInnings.get(2).overs+" ov)"+" "+ mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets+" "+"("+mMatchInnings.get(1).overs+" ov)");
            } else{
                mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets+" "+"("+mMatchInnings.get(2).overs+" ov)"+" "+ mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets+" "+"("+mMatchInnings.get(1).overs+" ov)");
            }
        }else if (mMatchInnings.size() == 4) {
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);

            // With four innings, each team row shows its later innings and then its earlier one;
            // the team of innings 2 decides whether innings 2 or 3 belongs in the first row.
            if(mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)){
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets+" "+"("+mMatchInnings.get(2).overs+" ov)"+" "+ mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets+" "+"("+mMatchInnings.get(3).overs+" ov)"+" "+ mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets+" "+"("+mMatchInnings.get(1).overs+" ov)");
            } else{
                mTeamScoreFirstTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets+" "+"("+mMatchInnings.get(3).overs+" ov)"+" "+ mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets+" "+"("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets+" "+"("+mMatchInnings.get(2).overs+" ov)"+" "+ mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets+" "+"("+mMatchInnings.get(1).overs+" ov)");
            }
        }
    }

    /**
     * In a closed league any row opens that entry's scorecard; in an open league only the user's
     * own rows react, by offering a swap.
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String tag, MatchPlayers matchPlayers) {

        if (match_closed != null && match_closed.equals("1")) {

            Intent intent = new Intent(JoinedLeagueTeamsActivity.this, ScoreActivity.class);
            intent.putExtra("FROM", "JOINED_TEAMS");
            intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
            intent.putExtra("TOTAL_CASH", mTotalCash);
            // Team, user and fantasy type come from the tapped row, so another user's entry can be
            // viewed, not only one's own.
            intent.putExtra("TEAM_NUMBER", mPlayerList.get(position).team_number);
            intent.putExtra("USER_ID", mPlayerList.get(position).user_id);
            intent.putExtra("MATCH_KEY", mMatchKey);
            intent.putExtra("FANTASY_TYPE", mPlayerList.get(position).fantasy_type);
            intent.putExtra("MATCH_STATUS", mMatchStatus);
            intent.putExtra("CLOSED", match_closed);
            intent.putExtra("START_DATE_UNIX", mStartDateUnix);
            intent.putExtra("USER_NAME", mPlayerList.get(position).user_name);
            intent.putExtra("MATCH_INNINGS", mMatchInnings);
            intent.putExtra("CLOSING_TIME",mClosingTime);
            startActivity(intent);
        } else {
            // Guards against a stale or -1 position after the list was cleared by a refresh.
            if(position != -1 && position<mPlayerList.size()) {
                if (AppPreference.INSTANCE.getUserID().equals(mPlayerList.get(position).user_id)) {
                    showSwapTeamDialog(this, mPlayerList.get(position).team_number, position);
                }
            }
        }
    }

    /**
     * Offers the user's other teams for one joined entry; it returns without a dialog when the
     * user has one team, or when the joined count equals the team count.
     */
    public void showSwapTeamDialog(Context mContext, final String oldTeam, final int playerPosition) {

        if(mUserTeamsList.size()==1) {
            Toast.makeText(this,"You have only single team. Please create another team.",Toast.LENGTH_SHORT).show();
            return;
        }

        if(mUserJoinedTeamCount==mUserTeamsList.size()){
            return;
        }

        final Dialog progressDialog = new Dialog(mContext);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.dialog_swap_team);
        progressDialog.setCancelable(true);
        Spinner team_spinner = (Spinner) progressDialog.findViewById(R.id.team_spinner);
        TextView tvMsg = (TextView) progressDialog.findViewById(R.id.tv_msg);
        // The colour and the click both cover the first capital "T" plus two more characters,
        // which in this message is exactly "T&C".
        SpannableString mString = new SpannableString("By joining this contest you accept the app's T&C");
        mString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.term_condition_color)), "By joining this contest you accept the app's T&C".indexOf("T"), "By joining this contest you accept the app's T&C".indexOf("T") + 3, 0);
        mString.setSpan(new MyClickableSpan(progressDialog), "By joining this contest you accept the app's T&C".indexOf("T"), "By joining this contest you accept the app's T&C".indexOf("T") + 3, 0);
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        tvMsg.setText(mString);
        int k = 0;
        List<String> team_list = new ArrayList<String>();
        // offer every team except the one currently joined
        for (k = 0; k < mUserTeamsList.size(); k++) {
            // oldTeam must be numeric; with three teams and oldTeam "2", the list is "Team 1" and
            // "Team 3".
            if(Integer.valueOf(oldTeam)!=k+1)
            team_list.add("Team " + (k + 1));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext,
                R.layout.simple_spinner_item, team_list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        team_spinner.setAdapter(dataAdapter);
        team_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        progressDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
        progressDialog.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen label is passed in "Team N" form; hitSwipeTeamAPI takes the number
                // from it.
                hitSwipeTeamAPI(team_spinner.getSelectedItem().toString(),oldTeam,playerPosition);
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    /**
     * The new team number is the second word of the label, so "Team 3" sends new_team "3".
     */
    private void hitSwipeTeamAPI(String selectedNewTeam,String selectedOldTeam,int playerPostion) {
        if(NetworkStatus.isNetworkConnected(this)) {
            // Cleared so the swap reply is not handled as a refresh and the bottom loader shows
            // while it runs.
            mRefresh=false;
            SwapteamRequestBean swapteamRequestBean=new SwapteamRequestBean();
            swapteamRequestBean.option="swap_team";
            swapteamRequestBean.match_key=mMatchKey;
            swapteamRequestBean.league_id=leagueId;
            swapteamRequestBean.user_id= AppPreference.INSTANCE.getUserID();
            swapteamRequestBean.old_team=selectedOldTeam;
            swapteamRequestBean.fantasy_type=mFantacyType;
            swapteamRequestBean.new_team=selectedNewTeam.split(" ")[1];
            // player position and new team number ride along after commas and are read back in onNetworkCallCompleted
            new NetworkService("https://admin.fantasy.example/match"+","+playerPostion+","+selectedNewTeam.split(" ")[1], "post", JoinedLeagueTeamsActivity.this, JoinedLeagueTeamsActivity.this).call(swapteamRequestBean);
        }else {
            // Offline, no request is sent and the user is told there is no connection.
            new AppDialog().networkAlertDialog(this);
        }
    }


    /**
     * Makes the "T&C" text open the terms page in AddCashWebViewActivity, then closes the swap
     * dialog it belongs to.
     */
    class MyClickableSpan extends ClickableSpan {
        private Dialog progressDialog;

        public MyClickableSpan(Dialog progressDialog) {
            this.progressDialog = progressDialog;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(JoinedLeagueTeamsActivity.this, AddCashWebViewActivity.class);
            intent.putExtra("FROM", "JOINED_LEAGUE_ACTIVITY");
            intent.putExtra("TERM_CONDITION", "https://www.fantasy.example/terms.html");
            startActivity(intent);
            progressDialog.dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // set to false to remove underline
        }
    }

}
