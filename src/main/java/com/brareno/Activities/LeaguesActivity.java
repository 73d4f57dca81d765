/*
 * Shows the leagues for one match in three tabs (classic, batting and bowling), runs a countdown
 * to the match start and starts the join flow for a league card. A GET request to the league
 * endpoint fills the shared league lists and user-team lists, and the same request runs again on
 * swipe-to-refresh and in onResume. onNetworkCallCompleted tells the two endpoints apart by the
 * apiName string: league data goes through parseLeaguesResponse and filterLeague, and
 * league-preview data goes to team creation, confirmation or an add-cash dialog. Fields filled
 * from the league response, such as match key, season key and times, and fields from the tapped
 * card, such as league id and amount, are read later when the intents are built, so a join only
 * works once a league response has been parsed. The inBackGround flag decides whether a request
 * shows the blocking progress dialog.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.LeagueAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Appconstant.AppConstants;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.LeaguePreviewResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.responsebean.PreviewResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.GoogleAnalytics.GoogleAnalytic;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Models.Players;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.OrmLiteDataBase.DashBoarDataTableClass;
import com.brareno.OrmLiteDataBase.DataBaseOperations;
import com.brareno.R;
import com.brareno.Utils.UtilClass;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Acts as its own network callback, league-card click listener and view click listener, so all
 * three tab buttons and both bottom bars go through onClick below.
 */
public class LeaguesActivity extends BaseActivity implements INetworkEvent,LeagueRecyclerViewClickListener {
    /**
     * Progress dialog for the current request; dismissProgressDialog sets it to null so it is
     * never dismissed twice.
     */
    private Dialog mProgressLoader;

    private RecyclerView mRecyclerViewLeague,mRecyclerViewLeagueBatting,mRecyclerViewLeagueBowling;
    private TextView mClassicTV,mBattingTV,mBollingTV,mLeagueShortNameTV,mWalletTv
            ,mHeaderRemainingTimeTV,mTeamCountTV,mJoinLeagueCount,mNoLeagueFoundClassicTV,mNoLeagueFoundBattingTV,mNoLeagueFoundBowlingTV;
    /**
     * Tab key: "CLASSIC", "BATTING" or "BOLLING". These exact strings are compared throughout the
     * class and saved to preferences, so a new spelling must be changed everywhere at once.
     */
    private String mSelectedTab = "CLASSIC";
    private View mFancyInclude;
    private LinearLayout mBottomLL,mJoinedLeagueLL,mMyTeamLL,mParentLL;
    private SwipeRefreshLayout mSwipRefresh;

    /**
     * One adapter per tab, each bound to its own list object. filterLeague refills those same
     * lists in place and then notifies, so the lists must never be replaced with new instances.
     */
    private LeagueAdapter mLeagueAdapter,mLeagueAdapterBatting,mLeagueAdapterBowling;
    /**
     * Local countdown to the match start; it is cancelled before a new one starts and in
     * onDestroy.
     */
    private CountDownTimer timerCounter;
    public String mMatchKey;
    public String mSeasonKey;
    /**
     * Server timestamp from the league response with the closing offset added (seconds, the same
     * unit as mStartDateUnix). It is passed to the team and confirmation screens.
     */
    public long mServerTimeStamp;
    /**
     * Closing offset in seconds, taken from selected_match.closing_ts or the 45-minute constant
     * when that field is empty.
     */
    private long mClosingTime;
    /**
     * Match start as a Unix time in seconds; startTimer subtracts the application's server
     * timestamp from it to get the remaining time.
     */
    public long mStartDateUnix;
    private String mMatchStatus;
    /**
     * Fantasy-type code for the current tab: "1" classic, "2" batting, "3" bowling. It is sent in
     * the preview request and in several intents.
     */
    public String mWhichLeagueSelected = "1";
    private View mLayoutLeague,mLayoutLeagueBatting,mLayoutLeagueBowling,mTimerLL;
    private RelativeLayout mPatentRL;
    private ArrayList<Players> mPlayersList;
    public String mUserCredit;
    /**
     * Every team the user has for this match, of all fantasy types. The per-type lists below are
     * filtered copies of it.
     */
    public ArrayList<UserTeam> mUserTeamsList;
    public ArrayList<MatchLeagues> mBattingLeagueList;
    public ArrayList<MatchLeagues> mBowlingLeagueList;
    public ArrayList<MatchLeagues> mClassicLeagueList;
    /**
     * Unfiltered league list from the last response. filterLeague splits it into the three per-tab
     * lists.
     */
    private ArrayList<MatchLeagues> mMatchLeagueOList;
    public String mTotalCash,mMatchShortName;
    /**
     * mJoiningAmount, mLeagueID, mBonusPercentage and mMaxPlayer hold the values of the league
     * card tapped last. The 401 shortfall calculation and the create-team and confirmation intents
     * read them.
     */
    private String mTotalClassicLeague,mTotalBattingLeague,mTotalBowlingLeague,mJoiningAmount,mLeagueID,mBonusPercentage,mMaxPlayer,mTeam_image_base;
    private String mBonusApplicable;
    /**
     * True only when bonus_applicable is "2" and league_type is not "2"; set on each card click.
     */
    private boolean mIsBonusLeague;
    /**
     * Full GET URL for this match, built once in initVariables. It is also the apiName that
     * onNetworkCallCompleted compares against to know a league response arrived.
     */
    private String getLeagueAPI;
    /**
     * When true, a request runs silently: no progress dialog and no offline alert. onResume sets
     * it; swipe refresh, the first load and the preview request clear it.
     */
    private boolean inBackGround;

    /**
     * Per-type subsets of mUserTeamsList, rebuilt as new lists on each filter pass. They stay null
     * until the first league response, which is why showHover checks them before it reads a size.
     */
    private ArrayList<UserTeam> userClassicTeamList;
    private ArrayList<UserTeam> userBattingTeamList;
    private ArrayList<UserTeam> userBowlingTeamList;

    /**
     * Views must be bound before initVariables, which writes into them and starts the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues);

        initViews();
        initVariables();


    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        // The three tab lists are created here, before initVariables hands them to the adapters.
        mClassicLeagueList = new ArrayList<>();
        mBattingLeagueList = new ArrayList<>();
        mBowlingLeagueList = new ArrayList<>();
        mPatentRL = findViewById(R.id.rl_parent);
        // The league container stays hidden until a response with at least one league makes it
        // visible.
        mPatentRL.setVisibility(View.GONE);
        mParentLL = findViewById(R.id.ll_parent);
        mClassicTV = findViewById(R.id.tv_classic);
        mBattingTV = findViewById(R.id.tv_batting);
        mBollingTV = findViewById(R.id.tv_bolling);
        mLeagueShortNameTV = findViewById(R.id.tv_match_short_name);

        mRecyclerViewLeague = findViewById(R.id.rv_league);
        mRecyclerViewLeagueBatting = findViewById(R.id.rv_league_batting);
        mRecyclerViewLeagueBowling = findViewById(R.id.rv_league_bowling);

        mWalletTv = toolbar.findViewById(R.id.tv_wallet);
        mTimerLL = findViewById(R.id.ll_timer);
        mHeaderRemainingTimeTV = findViewById(R.id.tv_header_remaining_time);
        // The timer header stays hidden until the first countdown tick or the "Leagues closed"
        // state shows it.
        mTimerLL.setVisibility(View.GONE);
        mHeaderRemainingTimeTV.setVisibility(View.GONE);


        mMyTeamLL = findViewById(R.id.ll_my_team);
        mTeamCountTV = findViewById(R.id.tv_my_team_count);
        mJoinedLeagueLL = findViewById(R.id.ll_joined_leagues);
        mJoinLeagueCount = findViewById(R.id.tv_joined_league_count);

        // These views use the activity's onClick, which switches on the view id.
        mMyTeamLL.setOnClickListener(this);
        mClassicTV.setOnClickListener(this);
        mBattingTV.setOnClickListener(this);
        mBollingTV.setOnClickListener(this);
        mJoinedLeagueLL.setOnClickListener(this);
        // The wallet amount in the toolbar opens the add-cash screen directly, tagged as coming
        // from the header.
        mWalletTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent addCashIntent = new Intent(LeaguesActivity.this, AddCashActivity.class);
                addCashIntent.putExtra("FROM_GA","from header");
                startActivity(addCashIntent);

            }
        });

        mNoLeagueFoundClassicTV = findViewById(R.id.tv_no_league_classic);
        mNoLeagueFoundBattingTV = findViewById(R.id.tv_no_league_batting);
        mNoLeagueFoundBowlingTV = findViewById(R.id.tv_no_league_bowling);
        mSwipRefresh= findViewById(R.id.swipe_refresh);

        // A pull clears the silent flag, so this refresh shows the progress dialog instead of the
        // swipe spinner. The spinner is stopped at once.
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hiding the remaining-time text here means it stays hidden until the next
                // countdown tick after the new response.
                mSwipRefresh.setRefreshing(false);
                inBackGround = false;
                mHeaderRemainingTimeTV.setVisibility(View.GONE);
                hitLeaguesAPI();

            }
        });

        mFancyInclude = findViewById(R.id.fantcy_include);
        mBottomLL = findViewById(R.id.ll_bottom);

        mLayoutLeague = findViewById(R.id.rl_league);
        mLayoutLeagueBatting = findViewById(R.id.rl_league_batting);
        mLayoutLeagueBowling = findViewById(R.id.rl_league_bowling);

    }



    /**
     * Reads the match identity from the launching intent, builds the league URL, restores the tab,
     * wires the three grids and fires the first league request.
     */
    @Override
    protected void initVariables() {
        MixPanelEventDetail.identifyPeople();
        // Builds a progress dialog without showing it. onNetworkCallInitiated replaces it with a
        // new one when a visible request starts.
        mProgressLoader = new AppDialog().showProgressDialog(LeaguesActivity.this, false);
        mMatchLeagueOList = new ArrayList<>();
        mUserTeamsList = new ArrayList<>();
        Intent sourceLeagueIntent = getIntent();

        // seasonKey and matchKey from the intent are used only to build the URL. The mSeasonKey
        // and mMatchKey fields are set later from the response's selected_match.
        if (sourceLeagueIntent != null) {
            String seasonKey = sourceLeagueIntent.getStringExtra("SEASON_KEY");
            String matchKey = sourceLeagueIntent.getStringExtra("MATCH_KEY");
            mMatchShortName = sourceLeagueIntent.getStringExtra("MATCH_SHORT_NAME");
            if (mMatchShortName==null){
                mMatchShortName = "";
            }
            mLeagueShortNameTV.setText(""+mMatchShortName);
            // A missing status becomes an empty string, so later equals calls and intent extras
            // never see null from here.
            if (sourceLeagueIntent.getStringExtra("MATCH_STATUS")!=null){
                mMatchStatus = sourceLeagueIntent.getStringExtra("MATCH_STATUS");
            }else {
                mMatchStatus = "";
            }

            // The exact string built here is the apiName the network layer reports back, so it
            // must not change between request and response.
            getLeagueAPI = "https://admin.fantasyapp.example/match?option=get_match&season_key="+seasonKey+"&match_key="+matchKey;

            // Expects a FROM extra. Any value other than "HOME" restores the tab saved last time;
            // from home the default "CLASSIC" is kept.
            if (!sourceLeagueIntent.getStringExtra("FROM").equals("HOME")){
                mSelectedTab = AppPreference.INSTANCE.getLeagueSelectedTab();
            }

            // Maps the tab key to its fantasy-type code. For example, a saved "BATTING" gives
            // mWhichLeagueSelected = "2". A saved value that matches none of the three keeps the
            // default "1".
            if (mSelectedTab.equals("CLASSIC")){
                mWhichLeagueSelected = "1";
            }else if (mSelectedTab.equals("BATTING")){
                mWhichLeagueSelected = "2";
            }else if (mSelectedTab.equals("BOLLING")){
                mWhichLeagueSelected = "3";
            }

        }

        // Each RecyclerView gets its own two-column GridLayoutManager, because one layout manager
        // cannot be shared by several RecyclerViews.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        layoutManager.setSmoothScrollbarEnabled(true);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this,2);
        layoutManager2.setSmoothScrollbarEnabled(true);
        GridLayoutManager layoutManager3 = new GridLayoutManager(this,2);
        layoutManager3.setSmoothScrollbarEnabled(true);

        mRecyclerViewLeague.setLayoutManager(layoutManager);
        mRecyclerViewLeagueBatting.setLayoutManager(layoutManager2);
        mRecyclerViewLeagueBowling.setLayoutManager(layoutManager3);

        // Each adapter wraps one of the lists created in initViews, so the in-place updates in
        // filterLeague reach the grids.
        mLeagueAdapter = new LeagueAdapter(this,mClassicLeagueList);
        mLeagueAdapterBatting = new LeagueAdapter(this,mBattingLeagueList);
        mLeagueAdapterBowling = new LeagueAdapter(this,mBowlingLeagueList);

        mRecyclerViewLeague.setAdapter(mLeagueAdapter);
        mRecyclerViewLeagueBatting.setAdapter(mLeagueAdapterBatting);
        mRecyclerViewLeagueBowling.setAdapter(mLeagueAdapterBowling);

        // The first load is a visible request. onResume, which runs after onCreate, then issues a
        // second, silent one.
        inBackGround = false;
        hitLeaguesAPI();


    }

    /**
     * Sends the league GET request with an empty request bean. The results come back through the
     * INetworkEvent callbacks below.
     */
    private void hitLeaguesAPI(){
        if (NetworkStatus.isNetworkConnected(this)) {
            DashBoardHomeRequestBean mLoginRequestBean = new DashBoardHomeRequestBean();
            new NetworkService(getLeagueAPI, "get",
                    LeaguesActivity.this, this).
                    call(mLoginRequestBean);
        } else {
            // Silent refreshes from onResume skip the offline alert, so returning to the screen
            // offline shows nothing.
            if (!inBackGround){
                new AppDialog().networkAlertDialog(LeaguesActivity.this);
            }
        }
    }

    /**
     * Sets up the toolbar as the action bar with a back arrow and no title text; the back arrow is
     * handled in onOptionsItemSelected.
     */
    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Leagues");

    }

    /**
     * The toolbar's home arrow behaves like the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                    onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the two bottom bars, which open joined leagues or the user's teams with the current
     * match state, and the three tab buttons, which animate between containers and restyle the
     * tabs.
     */
    @Override
    public void onClick(View v){
        super.onClick(v);

        switch (v.getId()){
            // Joined leagues opens with the match key, cash, times and the current fantasy type.
            // The later MATCH_STATUS and TOTAL_CASH extras replace the earlier ones with the same
            // keys.
            case R.id.ll_joined_leagues:

                Intent intent = new Intent(LeaguesActivity.this,JoinedLeagueActivity.class);
                intent.putExtra("MATCH_KEY",mMatchKey);
                intent.putExtra("TOTAL_CASH",mTotalCash);
                intent.putExtra("MATCH_SHORT_NAME",mMatchShortName);
                intent.putExtra("START_DATE_UNIX",mStartDateUnix);
                intent.putExtra("WHICH_LEAGUE_SELECTED",mWhichLeagueSelected);
                intent.putExtra("MATCH_STATUS","");
                intent.putExtra("FROM","LEAGUE");
                intent.putExtra("USER_CREDIT",mUserCredit);
                intent.putExtra("TOTAL_CASH",mTotalCash);
                intent.putExtra("MATCH_STATUS",mMatchStatus);
                intent.putExtra("CLOSED","");
                intent.putExtra("CLOSING_TIME",mClosingTime);
                startActivity(intent);

                break;
            // My-teams passes all three per-type team lists and the full list. The lists are null
            // when no league response has been parsed yet.
            case R.id.ll_my_team:

                Intent myTeamIntent = new Intent(LeaguesActivity.this,CreateFirstTeamActivity.class);
                myTeamIntent.putExtra("TOTAL_CASH", mTotalCash);
                myTeamIntent.putExtra("MATCH_SHORT_NAME",mMatchShortName);
                myTeamIntent.putExtra("SERVER_TIME", mServerTimeStamp);
                myTeamIntent.putExtra("START_DATE_UNIX", mStartDateUnix);
                myTeamIntent.putExtra("USER_CLASSIC_TEAM_LIST", userClassicTeamList);
                myTeamIntent.putExtra("USER_BATTING_TEAM_LIST", userBattingTeamList);
                myTeamIntent.putExtra("USER_BOWLING_TEAM_LIST", userBowlingTeamList);
                myTeamIntent.putExtra("WHICH_LEAGUE_SELECTED", mWhichLeagueSelected);
                myTeamIntent.putExtra("SEASON_KEY", mSeasonKey);
                myTeamIntent.putExtra("MATCH_KEY", mMatchKey);
                myTeamIntent.putExtra("AMOUNT",mJoiningAmount);
                myTeamIntent.putExtra("LEAGUE_ID", mLeagueID);
                myTeamIntent.putExtra("BONUS_APPLICABLE", mBonusApplicable);
                myTeamIntent.putExtra("USER_TEAM", mUserTeamsList);
                myTeamIntent.putExtra("MATCH_STATUS","");
                myTeamIntent.putExtra("CLOSED","");
                myTeamIntent.putExtra("FROM","LEAGUE");
                myTeamIntent.putExtra("CLOSING_TIME",mClosingTime);
                startActivity(myTeamIntent);

                break;
            // Classic is the left tab, so it slides in from the left while the previous tab's
            // container slides out. Tapping the tab that is already shown skips the animation but
            // still restyles the tabs and updates the count.
            case R.id.tv_classic:

                // The animation must be chosen before showHover, because showHover overwrites
                // mSelectedTab with the new tab.
                if (mSelectedTab.equals("BATTING")){
                    animatedChangesLeftToRight(mLayoutLeague,mLayoutLeagueBatting);
                }else if (mSelectedTab.equals("BOLLING")){
                    animatedChangesLeftToRight(mLayoutLeague,mLayoutLeagueBowling);
                }
                showHover(mClassicTV,"CLASSIC");
                mJoinLeagueCount.setText(""+mTotalClassicLeague);
                mWhichLeagueSelected = "1";

                break;
            // The batting and bowling tabs both use the right-to-left slide, whichever tab they
            // come from.
            case R.id.tv_batting:

                if (mSelectedTab.equals("BOLLING")){
                    animatedChangesRightToLeft(mLayoutLeagueBatting,mLayoutLeagueBowling);
                }else if (mSelectedTab.equals("CLASSIC")){
                    animatedChangesRightToLeft(mLayoutLeagueBatting,mLayoutLeague);
                }
                showHover(mBattingTV,"BATTING");
                mJoinLeagueCount.setText(""+mTotalBattingLeague);
                mWhichLeagueSelected = "2";
                break;
            // "BOLLING" is the bowling tab key used in preferences and in every comparison.
            case R.id.tv_bolling:

                if (mSelectedTab.equals("CLASSIC")){
                    animatedChangesRightToLeft(mLayoutLeagueBowling, mLayoutLeague);
                }else if (mSelectedTab.equals("BATTING")){
                    animatedChangesRightToLeft(mLayoutLeagueBowling, mLayoutLeagueBatting);
                }
                showHover(mBollingTV,"BOLLING");
                mJoinLeagueCount.setText(""+mTotalBowlingLeague);
                mWhichLeagueSelected = "3";
                break;
        }
    }


    /**
     * Slides one container in from the right and the other out to the left. Both views are visible
     * while the animations run.
     */
    private void animatedChangesRightToLeft(final View viewBeingVisible, final View viewBeingGone) {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible when its slide starts, so it is not visible before the
                // animation draws it.
                viewBeingVisible.setVisibility(View.VISIBLE);
            }
        });
        viewBeingVisible.startAnimation(anim);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);

        anim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // The outgoing view is hidden only after its slide ends. Hiding it earlier would
                // cut the animation short.
                viewBeingGone.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        viewBeingGone.startAnimation(anim2);

    }


    /**
     * Mirrors the right-to-left slide, using the platform's built-in left-in and right-out
     * animations.
     */
    private void animatedChangesLeftToRight(final View viewBeingVisible, final View viewBeingGone) {

        Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                viewBeingVisible.setVisibility(View.VISIBLE);
            }
        });
        viewBeingVisible.startAnimation(anim);

        Animation anim2 = AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);

        anim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                viewBeingGone.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        viewBeingGone.startAnimation(anim2);

    }

    /**
     * Marks a tab as selected: it resets all three tab styles, stores the key in memory and in
     * preferences, applies the selected style and shows that type's team count.
     */
    private void showHover(TextView textViewBtn,String leagueType) {
        // All three tabs are restyled as unselected first, so only the tab styled below ends up
        // highlighted.
        unSelectAllView();

        mSelectedTab = leagueType;

        // Saving the tab here is what initVariables restores on the next visit, unless the screen
        // is opened from home.
        AppPreference.INSTANCE.setLeagueSelectedTab(mSelectedTab);
        if (textViewBtn!=null) {

            if (leagueType.equals("CLASSIC")){

                textViewBtn.setTextColor(getResources().getColor(R.color.white));
                textViewBtn.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_selected));
                textViewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic, 0, 0, 0);

                // The team count is shown only when the filtered list exists; before the first
                // response the count text stays as it was.
                if (userClassicTeamList!=null) {
                    mTeamCountTV.setText("" + userClassicTeamList.size());
                }

            }else if (leagueType.equals("BATTING")){
                textViewBtn.setTextColor(getResources().getColor(R.color.white));
                textViewBtn.setBackgroundColor(getResources().getColor(R.color.league_selector));
                textViewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting_selected, 0, 0, 0);
                if (userBowlingTeamList!=null) {
                    mTeamCountTV.setText("" + userBattingTeamList.size());
                }
            }else if (leagueType.equals("BOLLING")){
                textViewBtn.setTextColor(getResources().getColor(R.color.white));
                textViewBtn.setBackground(getResources().getDrawable(R.drawable.round_leauge_type_selected_right));
                textViewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_balling_selectd, 0, 0, 0);
                if (userBowlingTeamList!=null) {
                    mTeamCountTV.setText("" + userBowlingTeamList.size());
                }

            }

        }

    }

    /**
     * Restores the unselected look of the three tab buttons. It reads them by position in
     * mParentLL (children 0, 2 and 4), so the layout must keep the tab TextViews at those indices.
     */
    private void unSelectAllView() {

        // Only the left and right tabs use rounded drawables; the middle batting tab uses a plain
        // background color.
        TextView textViewBtn = (TextView) mParentLL.getChildAt(0);
        textViewBtn.setTextColor(getResources().getColor(R.color.league_stroke));
        textViewBtn.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg));
        textViewBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_classic_unselected, 0, 0, 0);

        TextView textViewBattingBtn = (TextView) mParentLL.getChildAt(2);
        textViewBattingBtn.setTextColor(getResources().getColor(R.color.league_stroke));
        textViewBattingBtn.setBackgroundColor(getResources().getColor(R.color.white));
        textViewBattingBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_batting, 0, 0, 0);


        TextView textViewBollingBtn = (TextView) mParentLL.getChildAt(4);
        textViewBollingBtn.setTextColor(getResources().getColor(R.color.league_stroke));
        textViewBollingBtn.setBackground(getResources().getDrawable(R.drawable.round_league_type_bg_right));
        textViewBollingBtn.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_boll, 0, 0, 0);


    }

    /**
     * Shows a fresh progress dialog only for visible requests. A silent refresh from onResume
     * updates the screen without blocking it.
     */
    @Override
    public void onNetworkCallInitiated(String apiName) {
        if (!inBackGround) {
            mProgressLoader = new AppDialog().showProgressDialog(LeaguesActivity.this, false);
            mProgressLoader.show();
        }

    }

    /**
     * Sends each response by its apiName: the league URL goes to the parser, and the preview
     * endpoint goes to the join-flow status handling. Exceptions are caught and only printed, so a
     * malformed response leaves the screen with whatever it had before.
     */
    @Override
    public void onNetworkCallCompleted(String apiName, String response) {
        Log.e("Network_success", apiName + " " + response);

        try {
            // The dialog is dismissed before parsing, so a parse exception does not leave it on
            // screen.
            dismissProgressDialog();

            // filterUserTeamBasedOnFantacy runs a second time after the parse, so the per-type
            // lists always match the final mUserTeamsList.
            if (apiName.equals(getLeagueAPI)) {
                try {
                    parseLeaguesResponse(response);
                    filterUserTeamBasedOnFantacy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (apiName.equals("https://admin.fantasyapp.example/match")){
                BaseResponseBean base = BaseResponseBean.fromJson(response);
                if (base!=null) {

                    // With status 200 and an empty teams list, the flow goes to team creation. A
                    // null teams list, or one with any entries, goes to the confirmation screen
                    // with the server's user_teams.
                    if (base.status.equals("200")){
                        LeaguePreviewResponseBean mLeaguePreviewResponseBean = LeaguePreviewResponseBean.fromJson(response);
                        Log.e("ticket_applied_L",""+mLeaguePreviewResponseBean.response.ticket_applied);
                        // teams is only checked here; the confirmation path passes user_teams, a
                        // separate field of the response.
                        if (mLeaguePreviewResponseBean.response.teams!=null && mLeaguePreviewResponseBean.response.teams.size()==0){
                            createTeamIntent(mLeaguePreviewResponseBean.response.ticket_applied);
                        }else {
                            confirmationIntent(mLeaguePreviewResponseBean.response.user_teams,mLeaguePreviewResponseBean.response.ticket_applied);
                        }

                    }else if (base.status.equals("400")){

                        // A 400 with title "no_teams" also goes to team creation. Any other 400
                        // shows the server message as is.
                        if (base.title != null && base.title.equals("no_teams")){
                            LeaguePreviewResponseBean mLeaguePreviewResponseBean = LeaguePreviewResponseBean.fromJson(response);
                            createTeamIntent(mLeaguePreviewResponseBean.response.ticket_applied);

                        }else {
                            new AppDialog().alertDialog(this, base.message);
                        }
                    }else if (base.status.equals("401")){
                        // A 401 reports a low balance, with the response holding the user's
                        // available amount. The shortfall is rounded up: joining 50 with 12.5
                        // available gives diff 37.5, shown and passed on as 38.
                        PreviewResponseBean mPreviewResponseBean = PreviewResponseBean.fromJson(response);
                        float diff = Float.parseFloat(mJoiningAmount) - Float.parseFloat(mPreviewResponseBean.response);
                        Dialog mDialog = showConfirmationDialog("", (int)Math.ceil(diff));
                        mDialog.show();
                    }
                }else {
                    // The body could not be parsed into a base response at all.
                    new AppDialog().alertDialog(LeaguesActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failure also clears the silent flag and shows a generic alert, including failures of
     * background refreshes.
     */
    @Override
    public void onNetworkCallError(String apiName, String errorMsg) {
        inBackGround = false;
        if (mSwipRefresh!=null){
            mSwipRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
        Log.e("Network_error", apiName + " " + errorMsg);
        new AppDialog().alertDialog(LeaguesActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }
    /**
     * Dismisses and forgets the current progress dialog. Safe to call when none is showing,
     * because of the null check.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Opens the add-cash screen pre-filled with the shortfall and tagged with this match, so that
     * screen knows where the request came from.
     */
    private void addCashIntent(int diff) {

        Intent addCashIntent = new Intent(LeaguesActivity.this, AddCashActivity.class);
        addCashIntent.putExtra("AMOUNT",diff);
        addCashIntent.putExtra("FROM_ACTIVITY", "LEAGUE_ACTIVITY");
        addCashIntent.putExtra("MATCH_KEY", mMatchKey);
        addCashIntent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
        addCashIntent.putExtra("SEASON_KEY", mSeasonKey);
        addCashIntent.putExtra("FROM_GA","from league");
        startActivity(addCashIntent);
    }


    /**
     * Opens team creation for the tapped league. Everything comes from fields set by the card
     * click and by the last league response, plus the ticket flag from the preview.
     */
    private void createTeamIntent(int ticket) {
        Intent createTeamIntent = new Intent(LeaguesActivity.this, CreateTeamActivity.class);
        createTeamIntent.putExtra("SEASON_KEY",mSeasonKey);
        createTeamIntent.putExtra("MATCH_KEY",mMatchKey);
        createTeamIntent.putExtra("MATCH_SHORT_NAME",mMatchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE",mWhichLeagueSelected);

        createTeamIntent.putExtra("AMOUNT",mJoiningAmount);
        createTeamIntent.putExtra("LEAGUE_ID",mLeagueID);
        createTeamIntent.putExtra("BONUS_APPLICABLE",mBonusApplicable);
        createTeamIntent.putExtra("USER_TEAM", mUserTeamsList);
        createTeamIntent.putExtra("BONUS_PERCENTAGE",mBonusPercentage);
        createTeamIntent.putExtra("MAX_PLAYER",mMaxPlayer);
        createTeamIntent.putExtra("FROM_ACTIVITY", "LEAGUE_PREVIEW");
        createTeamIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        createTeamIntent.putExtra("TICKET_APPLIED",ticket);

        startActivity(createTeamIntent);
    }

    /**
     * Opens the confirmation screen with the user's eligible teams from the preview response and
     * the tapped league's details.
     */
    private void confirmationIntent( ArrayList<UserTeam> teams,int ticket) {

        Intent confirmationIntent = new Intent(LeaguesActivity.this, ConfirmationActivity.class);
        confirmationIntent.putExtra("USER_CREDIT", mUserCredit);
        confirmationIntent.putExtra("TOTAL_CASH",mTotalCash);
        confirmationIntent.putExtra("MATCH_SHORT_NAME",mMatchShortName);
        confirmationIntent.putExtra("AMOUNT",mJoiningAmount);
        confirmationIntent.putExtra("MATCH_KEY",mMatchKey);
        confirmationIntent.putExtra("SEASON_KEY",mSeasonKey);
        confirmationIntent.putExtra("FANTASY_TYPE",mWhichLeagueSelected);
        confirmationIntent.putExtra("LEAGUE_ID",mLeagueID);
        confirmationIntent.putExtra("BONUS_APPLICABLE",mBonusApplicable);
        confirmationIntent.putExtra("BONUS_PERCENTAGE",mBonusPercentage);
        confirmationIntent.putExtra("MAX_PLAYER",mMaxPlayer);
        confirmationIntent.putExtra("SERVER_TIME", mServerTimeStamp);
        confirmationIntent.putExtra("START_DATE_UNIX", mStartDateUnix);
        confirmationIntent.putExtra("FROM_ACTIVITY", "LEAGUE_PREVIEW");
        confirmationIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        confirmationIntent.putExtra("USER_TEAM",teams);
        confirmationIntent.putExtra("TICKET_APPLIED",ticket);


        startActivity(confirmationIntent);
    }

    /**
     * Applies a league response to the screen. It rebuilds the user teams and their players, sets
     * the per-type totals, match times and countdown, refreshes the league lists and stores the
     * user's wallet data. Runs on the main thread inside onNetworkCallCompleted's try block.
     */
    private void parseLeaguesResponse(String responseString) {
        LeaguesResponseBean mLeaguesResponseBean = LeaguesResponseBean.fromJson(responseString);

        if (mLeaguesResponseBean!=null){
            // A non-200 status only shows the server message in a toast, so the lists and timer
            // from the previous response stay on screen.
            if (mLeaguesResponseBean.status.equals("200")) {

                // Base path for team images; it is joined with each player's team flag below.
                mTeam_image_base = mLeaguesResponseBean.file_path.team_images;
                // The user team list is replaced only when the response has user_teams. A response
                // without it keeps the previous teams.
                if (mLeaguesResponseBean.response.user_teams!=null) {
                    mUserTeamsList.clear();
                    mUserTeamsList.addAll(mLeaguesResponseBean.response.user_teams);
                    filterUserTeamBasedOnFantacy();

                    // Each team's player list is rebuilt from its players_map values, so player
                    // order follows the map's iteration order. A flag is prefixed with the image
                    // base, for example base "img/" and flag "ind.png" give "img/ind.png".
                    for (UserTeam team : mUserTeamsList) {
                        team.setPlayersList(new ArrayList<>(team.players_map.values()));
                        for (Players player : team.getPlayersList()) {
                            player.setTeam_flag(mTeam_image_base + (String) mLeaguesResponseBean.response.team_flags.get(player.getTeam_key()));
                        }
                    }
                }
                // A missing total becomes "0", so the joined-league counter never shows "null"
                // after a parse.
                if (mLeaguesResponseBean.response.total_batting_leagues != null) {
                    mTotalBattingLeague = mLeaguesResponseBean.response.total_batting_leagues;
                } else {
                    mTotalBattingLeague = "0";
                }

                if (mLeaguesResponseBean.response.total_bowling_leagues != null) {
                    mTotalBowlingLeague = mLeaguesResponseBean.response.total_bowling_leagues;
                } else {
                    mTotalBowlingLeague = "0";
                }
                if (mLeaguesResponseBean.response.total_classic_leagues != null) {
                    mTotalClassicLeague = mLeaguesResponseBean.response.total_classic_leagues;
                }else {
                    mTotalClassicLeague = "0";
                }

                // Match times are parsed as longs; a non-numeric value throws and ends this parse
                // at the caller's catch.
                if (mLeaguesResponseBean.response.selected_match != null) {
                    mStartDateUnix = Long.parseLong(mLeaguesResponseBean.response.selected_match.start_date_unix);
                    mServerTimeStamp = Long.parseLong(mLeaguesResponseBean.server_timestamp);
                    // An empty or missing closing time falls back to the 45-minute constant, so
                    // Long.parseLong below always gets a value.
                    if (mLeaguesResponseBean.response.selected_match.closing_ts==null || mLeaguesResponseBean.response.selected_match.closing_ts.equals("")){

                        mLeaguesResponseBean.response.selected_match.closing_ts = AppConstants.min_45;
                    }

                    // The offset is in the same seconds unit as the server timestamp it is added
                    // to.
                    mClosingTime = Long.parseLong(mLeaguesResponseBean.response.selected_match.closing_ts);
                    // the closing offset is added so the countdown ends when leagues close
                    mServerTimeStamp+= mClosingTime;
                    mMatchShortName = mLeaguesResponseBean.response.selected_match.match_short_name;

                    mLeagueShortNameTV.setText(""+mMatchShortName);
                    ((BrareNoApplication) getApplication()).startTimer(mServerTimeStamp);

                    // Any running countdown is cancelled before a new one starts, so repeated
                    // refreshes do not stack timers that all write to the header.
                    if (timerCounter!=null){
                        timerCounter.cancel();
                        timerCounter= null;
                    }
                    startTimer();
                }


                // The season and match keys used by later requests and intents come only from
                // here.
                if (mLeaguesResponseBean.response != null && mLeaguesResponseBean.response.selected_match != null) {

                    mSeasonKey = mLeaguesResponseBean.response.selected_match.season_key;
                    mMatchKey = mLeaguesResponseBean.response.selected_match.match_key;
                }

                // At least one league shows the tab container and bottom bars, and the per-tab
                // lists are cleared before filterLeague refills them, so entries do not pile up
                // across refreshes.
                if (mLeaguesResponseBean.response.match_leagues!=null && mLeaguesResponseBean.response.match_leagues.size()>0) {
                    mPatentRL.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
                    mFancyInclude.setVisibility(View.VISIBLE);
                    mBottomLL.setVisibility(View.VISIBLE);
                    mClassicLeagueList.clear();
                    mBattingLeagueList.clear();
                    mBowlingLeagueList.clear();
                    mMatchLeagueOList.clear();
                    mMatchLeagueOList.addAll(mLeaguesResponseBean.response.match_leagues);
                    filterLeague();
                }else {
                    // With no leagues the tab lists are emptied and only the default no-league
                    // message stays visible.
                    mPatentRL.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    mFancyInclude.setVisibility(View.GONE);
                    mBottomLL.setVisibility(View.GONE);
                    mClassicLeagueList.clear();
                    mBattingLeagueList.clear();
                    mBowlingLeagueList.clear();
                    mMatchLeagueOList.clear();
                }

                // User data is saved to preferences as JSON, and the cash and credit values are
                // kept for the next screens. A null or non-numeric total_cash throws when the
                // wallet text is formatted.
                if (mLeaguesResponseBean.this_user!=null){

                    setThisUserData(mLeaguesResponseBean.this_user);

                    mUserCredit = mLeaguesResponseBean.this_user.credits;
                    mTotalCash = mLeaguesResponseBean.this_user.total_cash;

                    // The bonus preference is updated only when the server sends a bonus value;
                    // otherwise the previous one is kept.
                    if (mLeaguesResponseBean.this_user.bonus_cash!=null){
                        AppPreference.INSTANCE.setBonus(Float.parseFloat(mLeaguesResponseBean.this_user.bonus_cash));
                    }

                    mWalletTv.setText(""+ UtilClass.formatePrice(Float.parseFloat(mTotalCash)));
                }


            }
            else {
                // Toast with the server message for a non-200 league response.
                Toast.makeText(this,""+mLeaguesResponseBean.message,Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // An unparseable league response gives both an alert dialog and a toast with the same
            // message.
            new AppDialog().alertDialog(LeaguesActivity.this,getResources().getString(R.string.some_thing_went_wrong));
            Toast.makeText(this,getResources().getString(R.string.some_thing_went_wrong),Toast.LENGTH_SHORT).show();


        }

    }

    /**
     * Serializes the user object with Gson and saves the JSON string in preferences.
     */
    public void setThisUserData(ThisUser user){
        Gson gson = new Gson();
        String userString = gson.toJson(user );
        AppPreference.INSTANCE.setThisUserInfo(userString);
    }

    /**
     * Each return to the screen refreshes league data silently, before the superclass resume runs.
     */
    @Override
    protected void onResume() {
        inBackGround = true;
        hitLeaguesAPI();
        super.onResume();
    }

    /**
     * Splits mUserTeamsList into three new lists by fantasy_type "1", "2" and "3". A team with any
     * other type goes into none of them. New list objects are built on each call, so lists already
     * handed to an intent are not affected.
     */
    private void filterUserTeamBasedOnFantacy(){

         // Each list starts as a full copy, and CollectionUtils.filter then removes, in place,
         // every team whose predicate returns false.
         userClassicTeamList = new ArrayList<>();
         userBattingTeamList = new ArrayList<>();
         userBowlingTeamList = new ArrayList<>();

        userClassicTeamList.clear();
        userBattingTeamList.clear();
        userBowlingTeamList.clear();

        userClassicTeamList.addAll(mUserTeamsList);
        userBattingTeamList.addAll(mUserTeamsList);
        userBowlingTeamList.addAll(mUserTeamsList);


        // Classic keeps fantasy type "1". getFantasy_type must not be null, because equals is
        // called on its result.
        CollectionUtils.filter(userClassicTeamList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                UserTeam t = ((UserTeam) object);

                if (t.getFantasy_type().equals("1")){
                    return true;
                }else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(userBattingTeamList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                UserTeam t = ((UserTeam) object);

                if (t.getFantasy_type().equals("2")){
                    return true;
                }else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(userBowlingTeamList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                UserTeam t = ((UserTeam) object);

                if (t.getFantasy_type().equals("3")){
                    return true;
                }else {
                    return false;
                }
            }
        });

    }

    /**
     * Counts down from the match start to the application's server time. A difference of zero or
     * less goes straight to the closed state; otherwise a one-second countdown of diff seconds
     * runs.
     */
    private void startTimer() {
        // Both values are Unix seconds. For example, a start of 1000 and a server time of 400 give
        // diff 600, a 600000 ms countdown, or 10 minutes.
        long diff = mStartDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        // Match start already reached: shows the match-over dialog and a fixed "Leagues closed"
        // header instead of a timer.
        if (diff<=0){
            new AppDialog().showMatchOverAlertDialog(LeaguesActivity.this);
            mTimerLL.setVisibility(View.VISIBLE);
            mHeaderRemainingTimeTV.setVisibility(View.VISIBLE);
            mHeaderRemainingTimeTV.setText("Leagues closed");
        }else {
            // diff is in seconds and CountDownTimer takes milliseconds, hence the factor 1000,
            // with a tick each second.
            timerCounter = new CountDownTimer(diff * 1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Visibility is set on each tick, because the timer views start hidden and
                    // swipe refresh hides the text again.
                    mTimerLL.setVisibility(View.VISIBLE);
                    mHeaderRemainingTimeTV.setVisibility(View.VISIBLE);
                    mHeaderRemainingTimeTV.setText(UtilClass.remainingTimeFormat(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    new AppDialog().showMatchOverAlertDialog(LeaguesActivity.this);
                    mTimerLL.setVisibility(View.VISIBLE);
                    mHeaderRemainingTimeTV.setVisibility(View.VISIBLE);
                    mHeaderRemainingTimeTV.setText("Leagues closed");
                }
            };
            timerCounter.start();
        }
    }
    /**
     * Cancelling the countdown stops its callbacks from touching views and opening dialogs after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timerCounter!=null){
            timerCounter.cancel();
        }
        super.onDestroy();
    }


    /**
     * Called by the adapters when a league card's join button is tapped. A button whose text reads
     * "JOINED" is ignored; otherwise the league's fields are stored for the preview request and
     * the screens after it.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues mMatchLeagues,String joined,String category) {
        TextView tv = ((TextView) v);
        // The button text is compared as a CharSequence with a String, so it matches only when
        // getText returns a String equal to "JOINED".
        if (!tv.getText().equals("JOINED")){
            mBonusApplicable = mMatchLeagues.bonus_applicable;
            mLeagueID = mMatchLeagues.league_id;
            mJoiningAmount = mMatchLeagues.joining_amount;

            // The bonus flag is true only for bonus_applicable "2" together with a league_type
            // other than "2". For example, "2" and "1" give true, and "2" and "2" give false.
            if (mMatchLeagues.bonus_applicable.equals("2")){
                if (mMatchLeagues.league_type.equals("2")){
                    mIsBonusLeague = false;
                }else {
                    mIsBonusLeague = true;
                }
            }else {
                mIsBonusLeague = false;
            }

            mMatchLeagues.league_type.equals("2");
            // Stored for the create-team and confirmation intents; the 401 shortfall uses
            // mJoiningAmount set above.
            mBonusPercentage = mMatchLeagues.bonus_percent;
            mMaxPlayer = mMatchLeagues.max_players;
            // The join click is logged to analytics with the league id before the preview request
            // is sent.
            GoogleAnalytic.trackJoinLeagueGA("League join clicked","click", mMatchLeagues.league_id);

            hitLeaguePreviewAPI();
        }
    }

    /**
     * Asks the server whether the user can join the tapped league, using the current tab's fantasy
     * type. onNetworkCallCompleted handles the reply under the preview endpoint's apiName.
     */
    private void hitLeaguePreviewAPI(){
        if (NetworkStatus.isNetworkConnected(LeaguesActivity.this)) {
            // Clears the silent flag so the preview request shows the progress dialog.
            inBackGround = false;
            LeaguePreviewRequestBean previewRequestBean = new LeaguePreviewRequestBean();
            previewRequestBean.option = "league_prev_data";
            previewRequestBean.fantasy_type = mWhichLeagueSelected;
            previewRequestBean.league_id = mLeagueID;
            previewRequestBean.match_key = mMatchKey;
            // check_ticket is always sent as 1, and the reply's ticket_applied value is passed on
            // to the next screen.
            previewRequestBean.check_ticket = 1;
            previewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new NetworkService("https://admin.fantasyapp.example/match", "post",
                    LeaguesActivity.this, this).
                    call(previewRequestBean);
        } else {
            new AppDialog().networkAlertDialog(LeaguesActivity.this);
        }
    }

    /**
     * Saves a raw league response with its URL and the current date in the local database, and
     * reports the outcome in a toast.
     */
    private void setResponseToDB(String responseData){
        DashBoarDataTableClass db_dashBoarData = new DashBoarDataTableClass();
        db_dashBoarData.setApiUrl(getLeagueAPI);
        db_dashBoarData.setJsonResponse(responseData);
        db_dashBoarData.setDate(new Date());
        if(DataBaseOperations.saveDashBordClassObjToDB(db_dashBoarData)){
            Toast.makeText(LeaguesActivity.this,"Data save successfully",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(LeaguesActivity.this,"Error in saving the data",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Splits the raw leagues into the three tab lists by fantasy_type, shows the container of the
     * saved tab, updates the joined count and the no-league labels, and refreshes all three
     * adapters. The tab lists must be cleared first, which parseLeaguesResponse does.
     */
    private void filterLeague(){

        // As with user teams, each tab list gets a full copy and CollectionUtils.filter removes,
        // in place, the leagues of other types.
        mClassicLeagueList.addAll(mMatchLeagueOList);
        mBattingLeagueList.addAll(mMatchLeagueOList);
        mBowlingLeagueList.addAll(mMatchLeagueOList);

        // fantasy_type is compared as a string ("1", "2" or "3"), so a numeric value sent as any
        // other text matches no tab.
        CollectionUtils.filter(mClassicLeagueList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                MatchLeagues t = ((MatchLeagues) object);

                if (t.fantasy_type.equals("1")){
                    return true;
                }else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(mBattingLeagueList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                MatchLeagues t = ((MatchLeagues) object);

                if (t.fantasy_type.equals("2")){
                    return true;
                }else {
                    return false;
                }
            }
        });

        CollectionUtils.filter(mBowlingLeagueList, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                MatchLeagues t = ((MatchLeagues) object);

                if (t.fantasy_type.equals("3")){
                    return true;
                }else {
                    return false;
                }
            }
        });


        // The container is switched without animation here, because this runs on each data load
        // and not on a tab tap.
        if (mSelectedTab.equals("CLASSIC")){
            mLayoutLeague.setVisibility(View.VISIBLE);
            mLayoutLeagueBatting.setVisibility(View.GONE);
            mLayoutLeagueBowling.setVisibility(View.GONE);
            mJoinLeagueCount.setText(""+mTotalClassicLeague);
            showHover(mClassicTV,"CLASSIC");
        }else if (mSelectedTab.equals("BATTING")){
            mLayoutLeague.setVisibility(View.GONE);
            mLayoutLeagueBatting.setVisibility(View.VISIBLE);
            mLayoutLeagueBowling.setVisibility(View.GONE);

            mJoinLeagueCount.setText(""+mTotalBattingLeague);
            showHover(mBattingTV, "BATTING");
        } else if (mSelectedTab.equals("BOLLING")){
            mLayoutLeague.setVisibility(View.GONE);
            mLayoutLeagueBatting.setVisibility(View.GONE);
            mLayoutLeagueBowling.setVisibility(View.VISIBLE);
            mJoinLeagueCount.setText(""+mTotalBowlingLeague);

            showHover(mBollingTV,"BOLLING");
        }

        // Each "no league" label is shown when its tab list is empty and hidden otherwise.
        if (mBattingLeagueList.size()==0){
            mNoLeagueFoundBattingTV.setVisibility(View.VISIBLE);
        }else {
            mNoLeagueFoundBattingTV.setVisibility(View.GONE);
        }
        if (mClassicLeagueList.size()==0){
            mNoLeagueFoundClassicTV.setVisibility(View.VISIBLE);
        }else {
            mNoLeagueFoundClassicTV.setVisibility(View.GONE);
        }
        if (mBowlingLeagueList.size()==0){
            mNoLeagueFoundBowlingTV.setVisibility(View.VISIBLE);

        }else {
            mNoLeagueFoundBowlingTV.setVisibility(View.GONE);
        }
        // Notifying all three adapters is required, because the lists were changed in place.
        mLeagueAdapter.notifyDataSetChanged();
        mLeagueAdapterBatting.notifyDataSetChanged();
        mLeagueAdapterBowling.notifyDataSetChanged();


    }


    /**
     * Builds, without showing it, either a plain create-team notice when value is "CREATE_TEAM" or
     * a low-balance dialog whose add-cash button opens the top-up screen with amount i. The caller
     * must call show.
     */
    private Dialog showConfirmationDialog(String value, int i) {

        final Dialog mDialog = new Dialog(LeaguesActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Any value other than "CREATE_TEAM", including the empty string the 401 path passes,
        // builds the add-cash dialog.
        if (value.equals("CREATE_TEAM")) {
            mDialog.setContentView(R.layout.dialog_league);
            mDialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            // The message uses the rounded shortfall, for example "Add Rs 38" when 37.5 is
            // missing.
            mDialog.setContentView(R.layout.dialog_add_cash);
            String stringText = "Oops! Low Balance\n" +
                    "Add Rs " + i + " to join this league. ";
            ((TextView) mDialog.findViewById(R.id.tv_msg)).setText(stringText);
            // Add cash starts the top-up screen first and then closes the dialog.
            mDialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    addCashIntent(i);
                    mDialog.dismiss();
                }
            });
        }

        // Both layouts must contain tv_cancle, because the cancel button is looked up after either
        // one is set.
        mDialog.setCancelable(true);
        mDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        return mDialog;
    }


}
