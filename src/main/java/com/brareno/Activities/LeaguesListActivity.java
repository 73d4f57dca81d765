/*
 * Shows the leagues on offer for one cricket match, split into tabs by fantasy type, under a
 * header with the match name, a start countdown or live score, and counts of the user's teams and
 * joined leagues. Setup sends one leagues request. parseLeaguesResponse then fills the shared
 * match state (keys, times, child matches, flags), builds the tab fragments and starts the
 * countdown. selectFantasyType keeps the bottom bar in step with whichever tab is current. Every
 * network reply arrives in onNetworkCallCompleted, which routes it by request URL and, for the
 * poker and rummy endpoints, by the pendingRequestType field.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.PokeraaziResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.EditUserNameBottomFragment;
import com.brareno.Fragments.LeagueListFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import app.adapters.LeagueListAdapter;
import app.adapters.TabPagerAdapter;
import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Acts as its own network listener and tab listener. Clicks on views registered with this as
 * listener reach onClick, which passes them to the base class before its own switch.
 */
public class LeaguesListActivity extends BaseActivity implements INetworkEvent, TabLayout.OnTabSelectedListener {
    /**
     * Fantasy-type codes are strings: "1" to "5" for the main formats and "-1", "-2", "-3" for the
     * inning-based child matches. selectFantasyType feeds each per-type team and league count to
     * Integer.parseInt, so each must stay decimal integer text. With the "0" defaults, the
     * create-team button shows. searchDefault starts empty and becomes the match-details URL once
     * fetchMatchDetails runs. It is then the tag that picks out that call in the network
     * callbacks.
     */
    public String selectedFantasyType = "1", reversedLeagueCount = "0", wizardLeagueCount = "0", battingLeagueCount = "0",
            bowlingLeagueCount = "0", classicLeagueCount = "0", secondInningLeagueCount = "0", thirdInningLeagueCount = "0",
            fourthInningLeagueCount = "0", battingTeamCount = "0", bowlingTeamCount = "0", classicTeamCount = "0",
            reversedTeamCount = "0", wizardTeamCount = "0", secondInningTeamCount = "0", thirdInningTeamCount = "0",
            fourthInningTeamCount = "0", searchDefault = "";


    /**
     * Per-type league lists. selectFantasyType only checks whether a list is empty; an empty list
     * hides the bottom bar and skips loading that tab's fragment.
     */
    public ArrayList<MatchLeagues> classicLeagues = new ArrayList<>(), battingLeagues = new ArrayList<>(),
            bowlingLeagues = new ArrayList<>(), reversedLeagues = new ArrayList<>(), wizardLeagues = new ArrayList<>(),
            secondInningLeagues = new ArrayList<>(), thirdInningLeagues = new ArrayList<>(),
            fourthInningLeagues = new ArrayList<>();

    /**
     * Child matches from the latest leagues reply, cleared and refilled on each parse.
     * createFragments searches them by sub_match_innings to find each inning tab's match key, and
     * the whole list is passed to the private-league and my-team screens.
     */
    public ArrayList<SelectedMatch> childMatches = new ArrayList<>();
    public TextView matchShortNameView, joinedLeagueCountView, myTeamCountView, teamAOversView1, teamBOversView1, teamAOversView2, teamBOversView2, teamANameView, teamBNameView, teamAScoreView1, teamBScoreView1, teamAScoreView2, teamBScoreView2, countdownView, createTeamButton, teamsLabel, leaguesLabel, matchStatusView, commentView;
    public ImageView walletIcon;
    public LinearLayout myTeamLayout, filterLayout, bottomLayout;
    public LinearLayout joinedLeaguesLayout, privateLeagueLayout, teamLeagueCountLayout;
    public TabLayout leagueTabLayout;
    public ViewPager leagueViewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * imageBaseUrl is the team image prefix from the reply and goes in front of every flag file
     * name. filterStatus is "1" while a filter is applied and empty otherwise. leagueFilterSetting
     * is read from the application object once, in initViews.
     */
    public String imageBaseUrl = "", filterStatus = "", leagueFilterSetting = "";
    /**
     * Stays true until the first successful parse builds the tabs, so later parses do not build
     * them again.
     */
    public boolean firstTabLoad = true;
    public FancyShowCaseQueue tutorialSequence;
    public FancyShowCaseView welcomeTutorial, leagueTabTutorial, battingTabTutorial, bowlingTabTutorial, cashTutorial, itemTutorial;
    /**
     * tutorialPending lets triggerTutorials run its checks only once per activity instance.
     * filterChanged is set whenever the filter screen returns an applied or cleared filter.
     */
    public boolean tutorialPending = true, filterChanged;
    /**
     * Passed to the tutorial-progress submissions so their replies come back to this activity's
     * network callbacks too.
     */
    public INetworkEvent networkListener = this;
    /**
     * 0 while no tutorial has started in this instance, 1 after the first tutorial and 2 after the
     * filter tutorials. Only 0 lets the classic tab consider the username prompt.
     */
    public int tutorialType;
    public int ticketType;
    /**
     * The one running countdown. Each path that starts a new one cancels and clears the old one
     * first, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true by fetchMatchDetails and false after a filter result. While true, hitLeaguesAPI
     * shows no offline dialog.
     */
    public boolean loading;

    /**
     * startTime is the match start in seconds, since updateCountdown multiplies time differences
     * by 1000 to get milliseconds. serverTime is the server timestamp plus the closing offset, and
     * closingTime is that offset alone.
     */
    public long startTime, closingTime, serverTime;

    public ShapeableImageView teamAFlagView, teamBFlagView;
    public String teamAFlagUrl = "", teamBFlagUrl = "";
    /**
     * Allows one retry of a failed match-details call. "1" permits the retry; after it the flag is
     * empty, and the next failure goes to the match-closed dialog.
     */
    public String retryFlag = "1";
    /**
     * entryAmount, bonusApplicable and leagueId are copied from the current tab's fragment by
     * storeLeagueExtras and forwarded to the my-team and create-team screens.
     */
    public String leaguesUrl, entryAmount, bonusApplicable, leagueId;
    public String matchStatus, matchKey, seasonKey, matchShortName, pendingUserName, parentMatchKey;
    /**
     * Maps each team key to its flag file name. showLiveScore uses it to pick the flag for each
     * team entry in the live score.
     */
    public HashMap<String, String> teamFlagUrls;
    /**
     * Index into fantasyTypes of the tab now shown. selectFantasyType ignores any type that is not
     * the one at this index.
     */
    public int selectedTab = 0;
    public TextView filterText, createLeagueText, announcementText;

    public String totalCash = "";

    public ArrayList<UserTeam> userTeams;
    public float bonusCash;
    public ImageView privateLeagueIcon, filterIcon;

    /**
     * fantasyTypes is the ordered list of tab codes parsed from the match's comma-separated
     * fantasy type string. Its indexes are used as tab positions by setupTabs and onTabSelected.
     */
    public List<String>
            seasonKeys, fantasyTypes;

    public int leagueSortIndex;
    /**
     * Match keys of the second, third and fourth inning child matches. createFragments fills them,
     * and they are sent as MATCH_KEY when a team is created on the matching tab. fantasyTypeList
     * keeps the raw comma-separated list for other screens, and responseJson keeps the last
     * leagues reply body.
     */
    public String secondInningMatchKey = "", thirdInningMatchKey = "", fourthInningMatchKey = "",
            fantasyTypeList, responseJson = "";
    public boolean needsRefresh = false;

    public EasyFlipView cardFlipView;
    /**
     * Together with the stored preference flag, keeps the classic-tab username prompt to at most
     * one showing per activity instance.
     */
    public boolean usernamePopupShown = false;

    /**
     * pendingRequestType records the last poker or rummy request sent, because both endpoints
     * answer through the same callback. A newer request overwrites it, so each reply is read
     * according to the latest one. pokerUrl and rummyUrl hold the game URL across the agreement
     * update so it can be opened when that reply succeeds.
     */
    public String pendingRequestType = "", pokerUrl = "", rummyUrl = "";

    public LinearLayout scoreParentLayout, teamASecondInningLayout, teamBSecondInningLayout;
    public String seriesName = "";
    /**
     * Limits the match-viewed analytics event to the first parsed reply.
     */
    public boolean firstLoad = true;
    public int investmentLeaderboardStatus = 0;
    /**
     * One fragment per fantasy type, set only when createFragments built that tab.
     * refreshLeagueFragments and selectFantasyType check each for null before use.
     */
    public LeagueListFragment classicFragment;
    public LeagueListFragment battingFragment;
    public LeagueListFragment bowlingFragment;
    public LeagueListFragment reversedFragment;
    public LeagueListFragment wizardFragment;
    public LeagueListFragment secondInningFragment;
    public LeagueListFragment thirdInningFragment;
    public LeagueListFragment fourthInningFragment;
    public RelativeLayout announcementLayout, cashBombLayout;

    /**
     * Views must be bound before initVariables runs, because it writes the match name into
     * matchShortNameView and its leagues request later fills the header views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_new);
        initViews();
        initVariables();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.logDebug("TEST_LOGS", "On Start");
    }

    /**
     * Reapplies the stored language on every resume. When needsRefresh is set, it clears the flag
     * first and then re-runs selectFantasyType for the current type, so the refresh happens once.
     */
    @Override
    public void onResume() {
        super.onResume();
        setAppLanguage(AppPreference.INSTANCE.getLanguage());
        AppUtils.logDebug("TEST_LOGS", "On Resume");
        if (needsRefresh) {
            needsRefresh = false;
            selectFantasyType(selectedFantasyType);
        }
    }

    /**
     * Sets the locale on both this activity's resources and the application's resources, so
     * strings loaded through either context follow the chosen language. The language code goes
     * straight into the Locale constructor.
     */
    public void setAppLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Resources appResources = getApplicationContext().getResources();
        Configuration appConfiguration = appResources.getConfiguration();
        appConfiguration.setLocale(locale);
        appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
    }

    /**
     * Reads the match identity from the launching intent, turning a missing short name or status
     * into an empty string, and builds the leagues URL from the match key. It then starts the
     * leagues request, whose reply drives the rest of the setup.
     */
    @Override
    public void initVariables() {

        userTeams = new ArrayList<>();
        Intent intent = getIntent();
        if (null != intent) {
            matchKey = intent.getStringExtra("MATCH_KEY");
            ticketType = intent.getIntExtra("ticket_type", 0);
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            seriesName = intent.getStringExtra("Series Name");
            if (matchShortName == null) {
                matchShortName = "";
            }
            setMatchShortName(matchShortName + "");
            if (intent.getStringExtra("MATCH_STATUS") != null) {
                matchStatus = intent.getStringExtra("MATCH_STATUS");
            } else {
                matchStatus = "";
            }
            // onNetworkCallCompleted compares the reply URL with this same field, so the request
            // URL and leaguesUrl must stay identical.
            leaguesUrl = "https://api.sportsapp.example/cricket/leagues/" + matchKey + "/1";
        }
        hitLeaguesAPI();
    }

    /**
     * Binds the header, filter, score and tab views and wires their click listeners. It logs a
     * view-match analytics event and applies the stored language before any text is set.
     */
    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Match Cricket");
        setAppLanguage(AppPreference.INSTANCE.getLanguage());
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);

        //keep Gone for Now
        cardFlipView = findViewById(R.id.cardFlipView);
        cardFlipView.setVisibility(View.GONE);

        // The leaderboard button has its own inline listener, so it does not pass through onClick.
        findViewById(R.id.ll_button_cashbomb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeaguesListActivity.this, LeaderBoardActivity.class);
                startActivity(intent);
            }
        });
        filterIcon = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        privateLeagueIcon = findViewById(R.id.iv_privateLeague);
        filterText = findViewById(R.id.tv_filter);
        findViewById(R.id.ll_private_league).setOnClickListener(this);
        filterLayout = findViewById(R.id.ll_filter);
        filterLayout.setOnClickListener(this);
        createLeagueText = findViewById(R.id.tv_create_league);
        createLeagueText.setOnClickListener(this);
        privateLeagueLayout = findViewById(R.id.ll_private_league);
        // Read from the application object. A null value skips the hiding branch below.
        leagueFilterSetting = ((BrareNoApplication) getApplicationContext()).mLeagueFilter;
        //league filter setting "2" hides the filter

        if (leagueFilterSetting != null && leagueFilterSetting.equals("2")) {
            filterText.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
            filterStatus = "";//keep the filter as OFF

        } else {
            // Any setting other than "2", null included, keeps the filter text and icon visible.
            filterText.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.VISIBLE);
        }
        matchShortNameView = findViewById(R.id.tv_match_short_name);

        walletIcon = findViewById(R.id.iv_wallet);
        countdownView = findViewById(R.id.tv_header_remaining_time);
        // Hidden until updateCountdown decides whether to show a date, a running countdown or the
        // closed label.
        countdownView.setVisibility(View.GONE);

        myTeamLayout = findViewById(R.id.ll_my_team);
        myTeamCountView = findViewById(R.id.tv_my_team_count);

        joinedLeaguesLayout = findViewById(R.id.ll_joined_leagues);
        joinedLeagueCountView = findViewById(R.id.tv_joined_league_count);

        teamsLabel = findViewById(R.id.tv_teams);
        leaguesLabel = findViewById(R.id.tv_leagues);

        teamANameView = findViewById(R.id.tv_team_name_a);
        teamBNameView = findViewById(R.id.tv_team_name_b);

        teamAFlagView = findViewById(R.id.iv_flag_teamA);
        teamBFlagView = findViewById(R.id.iv_flag_teamB);

        teamAScoreView1 = findViewById(R.id.tv_team_score_a_1);
        teamAOversView1 = findViewById(R.id.tv_over_team_a_1);
        teamAScoreView2 = findViewById(R.id.tv_team_score_a_2);
        teamAOversView2 = findViewById(R.id.tv_over_team_a_2);

        teamBOversView1 = findViewById(R.id.tv_over_b_1);
        teamBScoreView1 = findViewById(R.id.tv_team_score_b_1);
        teamBOversView2 = findViewById(R.id.tv_over_b_2);
        teamBScoreView2 = findViewById(R.id.tv_team_score_b_2);
        commentView = findViewById(R.id.tv_comment);
        matchStatusView = findViewById(R.id.match_status);

        //two Inning score
        teamASecondInningLayout = findViewById(R.id.ll_team_a_second_inn);
        teamBSecondInningLayout = findViewById(R.id.ll_team_b_second_inn);
        scoreParentLayout = findViewById(R.id.ll_score_parent);
        findViewById(R.id.tv_join_2nd_inning).setVisibility(View.GONE);


        // These layouts and the other views given this as listener are handled in the onClick
        // switch by their ids.
        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);

        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeaguesListActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        bottomLayout = findViewById(R.id.ll_bottom);
        teamLeagueCountLayout = findViewById(R.id.ll_team_and_league_count);

        createTeamButton = findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);

        leagueViewPager = findViewById(R.id.league_view_pager);
        leagueTabLayout = findViewById(R.id.league_tab_layout);

        // Hidden by default. setupTabs shows it only when the match offers more than one fantasy
        // type.
        leagueTabLayout.setVisibility(View.GONE);

        // Registered here, before setupTabs attaches the pager, so tab changes reach
        // onTabSelected.
        leagueTabLayout.addOnTabSelectedListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);


        cashBombLayout = findViewById(R.id.ll_cash_bomb);
        // The cash bomb layout's visibility is set later by parseLeaguesResponse from
        // investmentLeaderboardStatus.
        cashBombLayout.setOnClickListener(this);
    }

    /**
     * Shows the progress dialog for every call except the match-details refresh, which is
     * recognised by its URL in searchDefault. Until fetchMatchDetails first runs, searchDefault is
     * empty, so any non-empty URL tag shows the dialog.
     */
    @Override
    public void onNetworkCallInitiated(String tag) {
        //no progress dialog for the match details call
        if (!tag.equals(searchDefault)) {
            showProgressDialogInBase();
        }
    }

    /**
     * Beyond dismissing the progress dialog, only a failed match-details call is handled. The
     * first failure retries once; the second shows the match-closed dialog and the closed label.
     */
    @Override
    public void onNetworkCallError(String url, String message) {
        dismissProgressDialogInBase();

        if (url.equals(searchDefault)) {
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchDetails();
            } else {
                new DialogHelper().showMatchClosedDialog(LeaguesListActivity.this);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(R.string.league_closed);
            }
        }
    }

    /**
     * Routes each reply by its URL: leagues, match details, poker or rummy. Any exception thrown
     * while parsing or updating views is caught and printed, so a malformed reply leaves the
     * screen as it was and does not end the activity.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_success", url);
        try {
            dismissProgressDialogInBase();
            if (url.equals(leaguesUrl)) {
                // The raw body is kept in responseJson before parsing.
                responseJson = response;
                parseLeaguesResponse(response);

            } else if (url.equals(searchDefault)) {
                dismissProgressDialogInBase();

                // The match-details reply only refreshes the start time and the application's
                // server timestamp, then restarts the countdown from them. The old timer is
                // cancelled first so two timers never tick at once.
                MatchCloseResponseBean matchCloseResponse = MatchCloseResponseBean.fromJson(response);
                if (matchCloseResponse != null) {
                    startTime = Long.parseLong(matchCloseResponse.response.match_details.start_date_unix);
                    ((BrareNoApplication) this.getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponse.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateCountdown();
                }

            } else if (url.equals("https://admin.sportsapp.example/poker")) {
                //dismiss progress bar
                dismissProgressDialogInBase();
                // The join reply carries the game URL. If is_agreed is "0", the agreement sheet
                // comes first with code "2"; otherwise the poker web view opens straight away.
                if (pendingRequestType.equals("join_poker")) {
                    PokeraaziResponseBean pokerResponse = PokeraaziResponseBean.fromJson(response);
                    if (pokerResponse != null && pokerResponse.status.equals("200")) {
                        if (pokerResponse.response != null &&
                                pokerResponse.response.poker_url != null) {

                            if (pokerResponse.response.is_agreed.equals("0")) {
                                showPokerAgreeSheet(pokerResponse.response.poker_url, "2");
                            } else {

                                CleverTapEvents.trackPokerPlayed(null, "");
                                //open the poker web view
                                Intent intent = new Intent(this, PokerWebViewActivity.class);
                                intent.putExtra("poker_web_url",
                                        pokerResponse.response.poker_url);
                                startActivity(intent);
                            }
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(this,
                                false, pokerResponse.message);
                    }
                } else if (pendingRequestType.equals("poker_agreed_update")) {
                    //check agree update response
                    BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
                    // This branch reads only the reply's status, so it opens the URL that
                    // agreeAndUpdate saved in pokerUrl.
                    if (baseResponseBean != null) {
                        if (baseResponseBean.status.equals("200")) {
                            CleverTapEvents.trackPokerPlayed(null, "");
                            //open the poker web view
                            Intent intent = new Intent(this, PokerWebViewActivity.class);
                            intent.putExtra("poker_web_url",
                                    pokerUrl);
                            startActivity(intent);
                        } else {
                            new DialogHelper().showErrorSnackbar(this,
                                    false, baseResponseBean.message);
                        }

                    }
                }
            } else if (url.equals("https://admin.sportsapp.example/rummy")) {
                //dismiss progress bar
                dismissProgressDialogInBase();
                if (pendingRequestType.equals("join_rummy")) {
                    // The rummy reply is parsed with the same bean as poker, and its game URL is
                    // read from the same poker_url field.
                    PokeraaziResponseBean rummyResponse = PokeraaziResponseBean.fromJson(response);
                    if (rummyResponse != null && rummyResponse.status.equals("200")) {
                        if (rummyResponse.response != null &&
                                rummyResponse.response.poker_url != null) {

                            if (rummyResponse.response.is_agreed.equals("0")) {
                                // Code "3" makes the sheet send the rummy agreement update when
                                // confirmed.
                                showPokerAgreeSheet(rummyResponse.response.poker_url, "3");
                            } else {

                                CleverTapEvents.trackPokerPlayed("", null);
                                //open the rummy web view
                                Intent intent = new Intent(this, RummyWebViewActivity.class);
                                intent.putExtra("rummy_web_url",
                                        rummyResponse.response.poker_url);
                                startActivity(intent);
                            }
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(this,
                                false, rummyResponse.message);
                    }
                } else if (pendingRequestType.equals("rummy_agreed_update")) {
                    //check agree update response
                    BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
                    // As with poker, success opens the URL saved in rummyUrl by agreeAndUpdate;
                    // any other status shows the server message.
                    if (baseResponseBean != null) {
                        if (baseResponseBean.status.equals("200")) {
                            CleverTapEvents.trackPokerPlayed("", null);
                            //open the rummy web view
                            Intent intent = new Intent(this, RummyWebViewActivity.class);
                            intent.putExtra("rummy_web_url",
                                    rummyUrl);
                            startActivity(intent);
                        } else {
                            new DialogHelper().showErrorSnackbar(this,
                                    false, baseResponseBean.message);
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Base handling runs first, then the view id picks the screen to open. Each intent carries the
     * current match state, so these fields hold real values only after parseLeaguesResponse has
     * run.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;

            // The score panel is registered with this listener only inside showLiveScore, so this
            // case is reachable only after a live score was shown.
            case R.id.ll_score_parent:
                Intent liveScoreIntent = new Intent(this, ScoreLiveActivity.class);
                liveScoreIntent = new Intent(this, ScoreLiveActivity.class);
                liveScoreIntent.putExtra("MATCH_KEY", matchKey);
                startActivity(liveScoreIntent);
                break;

            // The filter screen is told whether a filter is on, and replies to onActivityResult
            // under request code 5024.
            case R.id.ll_filter:
                //open Filter Activity
                Intent intent = new Intent(this, LeagueFilterActivity.class);
                intent.putExtra("IS_FILTER_APPLIED", filterStatus);
                startActivityForResult(intent, 5024);
                break;
            // Both the private-league row and the create-league text open the same screen, passing
            // the current fantasy type, match timing, flags and child matches.
            case R.id.ll_private_league:
            case R.id.tv_create_league:
                //open create private league
                Intent createLeagueAct = new Intent(this, CreateLeagueActivityNew.class);
                createLeagueAct.putExtra("FANTASY_TYPE", selectedFantasyType);
                createLeagueAct.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                createLeagueAct.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                createLeagueAct.putExtra("MATCH_KEY", matchKey);
                createLeagueAct.putExtra("SEASON_KEY", seasonKey);
                createLeagueAct.putExtra("sport_type", "1");
                createLeagueAct.putExtra("MATCH_SHORT_NAME", matchShortName);
                createLeagueAct.putExtra("TEAM_A_FLAG", teamAFlagUrl);
                createLeagueAct.putExtra("TEAM_B_FLAG", teamBFlagUrl);
                createLeagueAct.putExtra("tab_list", fantasyTypeList);
                createLeagueAct.putExtra("SERVER_TIME", serverTime);
                createLeagueAct.putExtra("START_DATE_UNIX", startTime);
                createLeagueAct.putExtra("child_match_data", childMatches);
                startActivity(createLeagueAct);
                break;


            // Opens the user's team list with the current tab's stored entry details, closing time
            // and parent match key, under request code 5004.
            case R.id.ll_my_team:
                Intent myTeamIntent = new Intent(this, MyTeamListActivity.class);
                myTeamIntent.putExtra("TOTAL_CASH", totalCash);
                myTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                myTeamIntent.putExtra("SERVER_TIME", serverTime);
                myTeamIntent.putExtra("START_DATE_UNIX", startTime);
                myTeamIntent.putExtra("WHICH_LEAGUE_SELECTED", selectedFantasyType);
                myTeamIntent.putExtra("tab_list", fantasyTypeList);
                myTeamIntent.putExtra("SEASON_KEY", seasonKey);
                myTeamIntent.putExtra("MATCH_KEY", matchKey);
                myTeamIntent.putExtra("AMOUNT", entryAmount);
                myTeamIntent.putExtra("LEAGUE_ID", leagueId);
                myTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                myTeamIntent.putExtra("MATCH_STATUS", "");
                myTeamIntent.putExtra("CLOSED", "");
                myTeamIntent.putExtra("FROM", "LEAGUE");
                myTeamIntent.putExtra("CLOSING_TIME", closingTime);
                myTeamIntent.putExtra("child_match_data", childMatches);
                myTeamIntent.putExtra("parent_match_key", parentMatchKey);
                startActivityForResult(myTeamIntent, 5004);
                break;


            // Opens the joined-leagues list for this match, passing the current fantasy type,
            // times, cash and both team flags.
            case R.id.ll_joined_leagues:

                Intent joinedIntent = new Intent(this, JoinedLeagueActivity.class);
                joinedIntent.putExtra("MATCH_KEY", matchKey);
                joinedIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                joinedIntent.putExtra("START_DATE_UNIX", startTime);
                joinedIntent.putExtra("WHICH_LEAGUE_SELECTED", selectedFantasyType);
                joinedIntent.putExtra("MATCH_STATUS", "");
                joinedIntent.putExtra("FROM", "LEAGUE");
                joinedIntent.putExtra("TOTAL_CASH", totalCash);

                joinedIntent.putExtra("MATCH_STATUS", matchStatus);
                joinedIntent.putExtra("CLOSED", "");
                joinedIntent.putExtra("CLOSING_TIME", closingTime);

                joinedIntent.putExtra("TEAM_A_FLAG", teamAFlagUrl);
                joinedIntent.putExtra("TEAM_B_FLAG", teamBFlagUrl);
                startActivity(joinedIntent);

                break;

            // For inning tabs the team is created on the child match: "-1" uses
            // secondInningMatchKey, "-2" thirdInningMatchKey, "-3" fourthInningMatchKey, and every
            // other type uses matchKey. For example, on the third-inning tab the key that
            // createFragments found for sub_match_innings "-2" is sent.
            case R.id.btn_create_new_team:
                Intent createTeamIntent = new Intent(this, CreateTeamActivity.class);
                createTeamIntent.putExtra("SEASON_KEY", seasonKey);
                createTeamIntent.putExtra("click from", "LeaguesList Button Create New Team");
                createTeamIntent.putExtra("MATCH_KEY", selectedFantasyType.equals("-1") ? secondInningMatchKey : selectedFantasyType.equals("-2") ? thirdInningMatchKey : selectedFantasyType.equals("-3") ? fourthInningMatchKey : matchKey);
                createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                createTeamIntent.putExtra("FANTASY_TYPE", selectedFantasyType);
                createTeamIntent.putExtra("AMOUNT", entryAmount);
                createTeamIntent.putExtra("LEAGUE_ID", leagueId);
                createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                createTeamIntent.putExtra("USER_TEAM", userTeams);
                createTeamIntent.putExtra("FROM_ACTIVITY", "LEAGUE");
                createTeamIntent.putExtra("FROM", "LEAGUE");
                startActivityForResult(createTeamIntent, 5012);
                break;

            default:
                break;
        }
    }

    /**
     * Handles only the filter screen's reply under code 5024. RESULT_OK marks the filter as
     * applied and picks the colours from is_selected; result code 1 clears the filter. Both set
     * filterChanged and ask every built tab fragment to reload. A cancel keeps the current filter
     * and restores the plain colours only when none is applied.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5024) {
            if (resultCode == Activity.RESULT_OK) {
                filterChanged = true;
                filterStatus = "1";
                setFilterSelected(true);
                boolean isSelected = data.getBooleanExtra("is_selected", false);
                loading = false;
                if (isSelected) {
                    applyFilterTheme(null, R.color.primary_blue, null, R.color.app_text);
                } else {
                    applyFilterTheme(ColorStateList.valueOf(Color.WHITE), R.color.app_text, null, R.color.primary_blue);
                }

                refreshLeagueFragments();

            } else if (resultCode == 1) {
                filterChanged = true;
                filterStatus = "";
                setFilterSelected(false);
                loading = false;
                applyFilterTheme(ColorStateList.valueOf(Color.WHITE), R.color.app_text, null, R.color.primary_blue);

                refreshLeagueFragments();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // After a cancel, a filter that was already applied keeps its colours; only the
                // unfiltered state is reset.
                if (!filterStatus.equals("1")) {
                    filterStatus = "";
                    applyFilterTheme(ColorStateList.valueOf(Color.WHITE), R.color.app_text, null, R.color.primary_blue);
                }
            }
        }
    }

    /**
     * Restyles the filter button and the private-league controls together. filterTint tints the
     * filter background, where null leaves it untinted; filterColor colours the filter text and
     * icon; privateLeagueColor colours the private-league icon and the create-league text.
     */
    public final void applyFilterTheme(ColorStateList filterTint, int filterColor, ColorStateList unusedTint, int privateLeagueColor) {
        filterLayout.setBackground(getResources().getDrawable(R.drawable.blue_stroke_corner_round_bg));
        filterLayout.setBackgroundTintList(filterTint);
        filterText.setTextColor(getResources().getColor(filterColor));
        filterIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(filterColor)));
        privateLeagueIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(privateLeagueColor)));
        createLeagueText.setTextColor(ColorStateList.valueOf(getResources().getColor(privateLeagueColor)));
    }

    /**
     * Asks every fragment that exists to refresh, so a filter change reaches all tabs and not only
     * the visible one.
     */
    public final void refreshLeagueFragments() {
        if (classicFragment != null) {
            classicFragment.refreshLeagues();
        }
        if (battingFragment != null) {
            battingFragment.refreshLeagues();
        }
        if (bowlingFragment != null) {
            bowlingFragment.refreshLeagues();
        }
        if (reversedFragment != null) {
            reversedFragment.refreshLeagues();
        }
        if (wizardFragment != null) {
            wizardFragment.refreshLeagues();
        }
        if (secondInningFragment != null) {
            secondInningFragment.refreshLeagues();
        }
        if (thirdInningFragment != null) {
            thirdInningFragment.refreshLeagues();
        }
        if (fourthInningFragment != null) {
            fourthInningFragment.refreshLeagues();
        }
    }

    /**
     * Requests match details without a progress dialog, or shows the generic error when offline.
     * The URL is stored in searchDefault before the request is sent, so the callbacks can
     * recognise its reply or failure. Nothing is sent once the activity is finishing.
     */
    public final void fetchMatchDetails() {
        if (!NetworkUtils.isConnected(this)) {
            new DialogHelper().showSomethingWentWrong(LeaguesListActivity.this);
            return;
        }
        if (!this.isFinishing()) {
            loading = true;
            RequestBean requestBean = new RequestBean();
            searchDefault = "https://api.sportsapp.example/cricket/match?match_key=" + matchKey;
            ApiRequest apiRequest = new ApiRequest(searchDefault, "get", this, this);
            apiRequest.execute(requestBean);
        }
    }

    /**
     * Builds the tab strip from fantasyTypes, which must already be set, then picks the starting
     * tab from the launching intent's FROM extra.
     */
    public final void setupTabs() {

        if (fantasyTypes.size() > 1) {
            leagueTabLayout.setVisibility(View.VISIBLE);
        } else {
            leagueTabLayout.setVisibility(View.GONE);

        }
        // Sets the pager's off-screen limit to the number of fantasy types.
        leagueViewPager.setOffscreenPageLimit(fantasyTypes.size());

        // A new adapter is created on each call, and createFragments attaches it to the pager once
        // it is filled.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        createFragments();

        leagueTabLayout.setupWithViewPager(leagueViewPager);

        for (int i = 0; i < leagueTabLayout.getTabCount(); i++) {
            // Each tab gets a custom view from the adapter at its position, so tab order matches
            // the order in which fragments were added.
            leagueTabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabView(i, this));
        }

        // When coming from a league join, the tab whose code matches the string extra tab_selected
        // is shown. An unknown code gives index -1, which selectedTab turns into 0.
        if ((getIntent() != null) && (getIntent().getStringExtra("FROM").equals("JOIN_LEAGUE"))) {
            String tabSelected = getIntent().getStringExtra("tab_selected");
            leagueViewPager.setCurrentItem(fantasyTypes.indexOf(tabSelected));//select the current tab
            selectedTab = fantasyTypes.indexOf(tabSelected);
            if (selectedTab == -1) {
                selectedTab = 0;
            }
        } else if((getIntent() != null) && !(getIntent().getStringExtra("FROM").equals("HOME"))) {
            selectedTab=0;
            selectFantasyType(fantasyTypes.get(selectedTab));
        } else {
            // From HOME, tab_selected is an int code, and values above 0 are turned into a string
            // and looked up. For example, 2 with fantasyTypes ["1","2","3"] gives index 1. A code
            // not in the list gives -1, which Math.max clamps to 0 for selectedTab.
            int tabPosit= getIntent().getIntExtra("tab_selected", 0);
            if(tabPosit>0) {
                leagueViewPager.setCurrentItem(fantasyTypes.indexOf(tabPosit + ""));//select the current tab
                selectedTab = Math.max(fantasyTypes.indexOf(tabPosit + ""), 0);
            }
        }
    }

    /**
     * Adds one LeagueListFragment per fantasy type in list order, gives each the match key and
     * type code as arguments, and stores it in its per-type field. A null or empty list gets a
     * single classic tab. The adapter is attached to the pager only after all fragments are added.
     */
    public final void createFragments() {
        if ((fantasyTypes != null) && (fantasyTypes.size() > 0)) {

            for (int i = 0; i < fantasyTypes.size(); i++) {
                if (fantasyTypes.get(i).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MATCH_KEY", matchKey);
                    bundle.putString("FANTASY_TYPE", "1");
                    classicFragment = new LeagueListFragment();
                    classicFragment.setArguments(bundle);
                    pagerAdapter.addFragment(classicFragment, getResources().getString(R.string.small_classic));
                } else if (fantasyTypes.get(i).equals("2")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MATCH_KEY", matchKey);
                    bundle.putString("FANTASY_TYPE", "2");
                    battingFragment = new LeagueListFragment();
                    battingFragment.setArguments(bundle);
                    pagerAdapter.addFragment(battingFragment, getResources().getString(R.string.small_batting));
                } else if (fantasyTypes.get(i).equals("3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MATCH_KEY", matchKey);
                    bundle.putString("FANTASY_TYPE", "3");
                    bowlingFragment = new LeagueListFragment();
                    bowlingFragment.setArguments(bundle);
                    pagerAdapter.addFragment(bowlingFragment, getResources().getString(R.string.small_bowling));
                } else if (fantasyTypes.get(i).equals("4")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MATCH_KEY", matchKey);
                    bundle.putString("FANTASY_TYPE", "4");
                    reversedFragment = new LeagueListFragment();
                    reversedFragment.setArguments(bundle);
                    pagerAdapter.addFragment(reversedFragment, getResources().getString(R.string.small_reversed));
                } else if (fantasyTypes.get(i).equals("5")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("MATCH_KEY", matchKey);
                    bundle.putString("FANTASY_TYPE", "5");
                    wizardFragment = new LeagueListFragment();
                    wizardFragment.setArguments(bundle);
                    pagerAdapter.addFragment(wizardFragment, getResources().getString(R.string.small_wizared));
                } else if (fantasyTypes.get(i).equals("-1")) {

                    //create the second inning fragment
                    for (int n = 0; n < childMatches.size(); n++) {
                        // The second-inning tab is added only if a child match has
                        // sub_match_innings "-1". The first such match is used, and its key
                        // becomes the tab's MATCH_KEY.
                        if (childMatches.get(n).sub_match_innings.equals("-1")) {
                            secondInningMatchKey = childMatches.get(n).match_key;

                            Bundle bundle = new Bundle();
                            bundle.putString("MATCH_KEY", secondInningMatchKey);
                            bundle.putString("FANTASY_TYPE", "-1");
                            secondInningFragment = new LeagueListFragment();
                            secondInningFragment.setArguments(bundle);
                            pagerAdapter.addFragment(secondInningFragment, getResources().getString(R.string.second_inning));
                            break;
                        }
                    }
                } else if (fantasyTypes.get(i).equals("-2")) {

                    //create the third inning fragment
                    for (int n = 0; n < childMatches.size(); n++) {
                        // The third-inning tab follows the same rule with "-2", and its key goes
                        // into thirdInningMatchKey.
                        if (childMatches.get(n).sub_match_innings.equals("-2")) {
                            thirdInningMatchKey = childMatches.get(n).match_key;

                            Bundle bundle = new Bundle();
                            bundle.putString("MATCH_KEY", thirdInningMatchKey);
                            bundle.putString("FANTASY_TYPE", "-2");
                            thirdInningFragment = new LeagueListFragment();
                            thirdInningFragment.setArguments(bundle);
                            pagerAdapter.addFragment(thirdInningFragment, getResources().getString(R.string.third_inning));
                            break;
                        }
                    }
                } else if (fantasyTypes.get(i).equals("-3")) {

                    //create the fourth inning fragment
                    for (int n = 0; n < childMatches.size(); n++) {
                        // The fourth-inning tab follows the same rule with "-3", and its key goes
                        // into fourthInningMatchKey.
                        if (childMatches.get(n).sub_match_innings.equals("-3")) {
                            fourthInningMatchKey = childMatches.get(n).match_key;
                            Bundle bundle = new Bundle();
                            bundle.putString("MATCH_KEY", fourthInningMatchKey);

                            bundle.putString("FANTASY_TYPE", "-3");
                            fourthInningFragment = new LeagueListFragment();
                            fourthInningFragment.setArguments(bundle);
                            pagerAdapter.addFragment(fourthInningFragment, getResources().getString(R.string.forth_inning));
                            break;
                        }
                    }
                }
            }
        } else {
            //default create
            Bundle bundle = new Bundle();
            bundle.putString("MATCH_KEY", matchKey);
            bundle.putString("FANTASY_TYPE", "1");
            classicFragment = new LeagueListFragment();
            classicFragment.setArguments(bundle);
            pagerAdapter.addFragment(classicFragment, getResources().getString(R.string.small_classic));
        }

        // Attaching the adapter here, after the loop, gives the pager the full fragment list at
        // once.
        leagueViewPager.setAdapter(pagerAdapter);

    }

    /**
     * Updates selectedTab before calling selectFantasyType, because that method ignores any type
     * other than the one at selectedTab. The analytics label depends only on the position, and
     * positions past 2 send no event.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        selectedTab = tab.getPosition();
        selectFantasyType(fantasyTypes.get(tab.getPosition()));
        switch (tab.getPosition()) {
            case 0:
                CleverTapEvents.trackTabVisit("Cricket", "Classic", null);
                break;

            case 1:
                CleverTapEvents.trackTabVisit("Cricket", "Batting", null);
                break;

            case 2:
                CleverTapEvents.trackTabVisit("Cricket", "Balling", null);
                break;

            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Refreshes the bottom area for one fantasy type. It returns at once unless fantasyType is the
     * code at selectedTab, so calls for a tab that is not current do nothing; fantasyTypes must be
     * set. In each case the bottom bar shows, and the fragment loads, only when the fragment
     * exists and its league list is not empty. The fragment's entry details are stored, then
     * either the create-team button or the count labels are shown.
     */
    public void selectFantasyType(String fantasyType) {

        if (!fantasyTypes.get(selectedTab).equals(fantasyType)) {
            return;
        }

        this.selectedFantasyType = fantasyType;

        switch (fantasyType) {
            case "1":
                if (classicFragment != null) {
                    if (!classicLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        // The username prompt is considered only while no tutorial has started in
                        // this instance. Otherwise the classic fragment is not asked to load here.
                        if (tutorialType == 0) {
                            try {
                                Gson gson = new Gson();
                                ProfileChildResponseBean utilityResponseBean = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                                // 151,200,000 ms is 42 hours, so the prompt becomes possible 42
                                // hours after registration. For example, registration at time T ms
                                // gives registerTime T + 151,200,000, and the check passes once
                                // the current time reaches it.
                                Long registerTime = AppUtils.parseIsoMillis(utilityResponseBean.registered_date) + 151200000L;
                                boolean isLeagueTutShown3Day;

                                isLeagueTutShown3Day = registerTime <= new Date().getTime();

                                // All must hold: not yet shown in this instance, the stored popup
                                // flag still true, the 42 hours passed, and username_edited equal
                                // to "yes" or "0". Showing the prompt clears the stored flag and
                                // skips loading leagues on this call.
                                if (!usernamePopupShown && AppPreference.INSTANCE.getLeagueUserNamePopupShown()
                                        && isLeagueTutShown3Day && utilityResponseBean.username_edited != null
                                        && (utilityResponseBean.username_edited.equals("yes") || utilityResponseBean.username_edited.equals("0"))) {

                                    AppPreference.INSTANCE.setLeagueUserNamePopupShown(false);
                                    usernamePopupShown = true;
                                    //open the pop up for username to be edited
                                    showUsernameDialog(utilityResponseBean.username);
                                } else {
                                    classicFragment.loadLeagues();
                                }
                            } catch (Exception e) {
                                // Any failure while reading the stored profile, such as missing
                                // data, falls back to loading the leagues.
                                classicFragment.loadLeagues();
                            }
                        }
                        storeLeagueExtras(classicFragment.entryAmount, classicFragment.bonusApplicable, classicFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                // With zero teams and zero leagues, the create-team button shows; otherwise the
                // counts replace it. For example, 0 teams and 2 leagues hides the button and shows
                // 2 with the plural league label and 0 with the singular team label.
                if ((Integer.parseInt(classicTeamCount) == 0) && (Integer.parseInt(classicLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(classicLeagueCount));

                    setTeamCountText(Integer.parseInt(classicTeamCount));

                    //user has created team
                    if (Integer.parseInt(classicTeamCount) > 0) {
                        // Having any classic team turns off the classic tutorial preference. The
                        // batting, bowling, reversed and wizard cases do the same for their own
                        // preferences.
                        AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);
                    }
                }
                break;

            case "2":
                if (battingFragment != null) {
                    if (!battingLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        battingFragment.loadLeagues();
                        storeLeagueExtras(battingFragment.entryAmount, battingFragment.bonusApplicable, battingFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(battingTeamCount) == 0) && (Integer.parseInt(battingLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(battingLeagueCount));

                    setTeamCountText(Integer.parseInt(battingTeamCount));
                    //user has created team
                    if (Integer.parseInt(battingTeamCount) > 0) {
                        AppPreference.INSTANCE.setNeedToShowBattingTutorials(false);
                    }
                }
                break;

            case "3":
                if (bowlingFragment != null) {

                    if (!bowlingLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        bowlingFragment.loadLeagues();
                        storeLeagueExtras(bowlingFragment.entryAmount, bowlingFragment.bonusApplicable, bowlingFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(bowlingTeamCount) == 0) && (Integer.parseInt(bowlingLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(bowlingLeagueCount));

                    setTeamCountText(Integer.parseInt(bowlingTeamCount));
                    //user has created team
                    if (Integer.parseInt(bowlingTeamCount) > 0) {
                        AppPreference.INSTANCE.setNeedToShowBowlingTutorials(false);
                    }
                }
                break;

            case "4":
                if (reversedFragment != null) {

                    if (!reversedLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        reversedFragment.loadLeagues();
                        storeLeagueExtras(reversedFragment.entryAmount, reversedFragment.bonusApplicable, reversedFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }

                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(reversedTeamCount) == 0) && (Integer.parseInt(reversedLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);

                    setLeagueCountText(Integer.parseInt(reversedLeagueCount));

                    setTeamCountText(Integer.parseInt(reversedTeamCount));
                    //user has created team
                    if (Integer.parseInt(reversedTeamCount) > 0) {
                        AppPreference.INSTANCE.setNeedToShowReversedTutorials(false);
                    }
                }

                break;

            case "5":
                if (wizardFragment != null) {

                    if (!wizardLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        wizardFragment.loadLeagues();
                        storeLeagueExtras(wizardFragment.entryAmount, wizardFragment.bonusApplicable, wizardFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(wizardTeamCount) == 0) && (Integer.parseInt(wizardLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(wizardLeagueCount));
                    setTeamCountText(Integer.parseInt(wizardTeamCount));
                    //user has created team
                    if (Integer.parseInt(wizardTeamCount) > 0) {
                        AppPreference.INSTANCE.setNeedToShowWizardTutorials(false);
                    }
                }

                break;

            // The inning-based types follow the same display rules as the main types but change no
            // tutorial preference.
            case "-1":
                if (secondInningFragment != null) {

                    if (!secondInningLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        secondInningFragment.loadLeagues();
                        storeLeagueExtras(secondInningFragment.entryAmount, secondInningFragment.bonusApplicable, secondInningFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
                if ((Integer.parseInt(secondInningTeamCount) == 0) && (Integer.parseInt(secondInningLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);

                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(secondInningLeagueCount));
                    setTeamCountText(Integer.parseInt(secondInningTeamCount));
                }

                break;

            case "-2":
                if (thirdInningFragment != null) {

                    if (!thirdInningLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        thirdInningFragment.loadLeagues();
                        storeLeagueExtras(thirdInningFragment.entryAmount, thirdInningFragment.bonusApplicable, thirdInningFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(thirdInningTeamCount) == 0) && (Integer.parseInt(thirdInningLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(thirdInningLeagueCount));
                    setTeamCountText(Integer.parseInt(thirdInningTeamCount));
                }

                break;

            case "-3":
                if (fourthInningFragment != null) {

                    if (!fourthInningLeagues.isEmpty()) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        fourthInningFragment.loadLeagues();
                        storeLeagueExtras(fourthInningFragment.entryAmount, fourthInningFragment.bonusApplicable, fourthInningFragment.leagueId);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }

                if ((Integer.parseInt(fourthInningTeamCount) == 0) && (Integer.parseInt(fourthInningLeagueCount) == 0)) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamLeagueCountLayout.setVisibility(View.VISIBLE);
                    setLeagueCountText(Integer.parseInt(fourthInningLeagueCount));
                    setTeamCountText(Integer.parseInt(fourthInningTeamCount));
                }

                break;

            default:
                break;
        }
    }

    /**
     * Lets other components start team creation through the same onClick path as the button, with
     * the same extras.
     */
    public void triggerCreateTeamClick() {
        createTeamButton.performClick();
    }

    public void setFilterSelected(boolean selected) {
        filterIcon.setSelected(selected);
    }

    /**
     * Records the current tab fragment's entry amount, bonus flag and league id, which the my-team
     * and create-team intents forward.
     */
    public final void storeLeagueExtras(String entryAmount, String bonusApplicable, String leagueId) {
        this.entryAmount = entryAmount;
        this.leagueId = leagueId;
        this.bonusApplicable = bonusApplicable;
    }

    /**
     * Only counts above 1 use the plural label, so 0 and 1 both show the singular.
     */
    public final void setLeagueCountText(int count) {

        if (count > 1) {
            leaguesLabel.setText(R.string.leagues);
        } else {
            leaguesLabel.setText(R.string.league);
        }

        joinedLeagueCountView.setText(count + "");
    }

    public void setMatchShortName(String name) {
        matchShortNameView.setText(name);
    }

    /**
     * Same rule as setLeagueCountText: 2 or more uses the plural team label, 0 and 1 the singular.
     */
    public final void setTeamCountText(int count) {
        if (count > 1) {
            teamsLabel.setText(R.string.teams);
        } else {
            teamsLabel.setText(R.string.team);
        }

        myTeamCountView.setText(count + "");
    }

    /**
     * Public entry point for a fresh start time and server timestamp. It does what the
     * match-details reply does: store both, cancel any running timer, then recompute the header.
     */
    public void onServerTimeReceived(long startTime, long serverTimeStamp) {
        this.startTime = startTime;
        ((BrareNoApplication) getApplication()).serverTimeStamp = serverTimeStamp;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        updateCountdown();
    }

    /**
     * Starts a poker session for gameType "2" and a rummy session for any other code. A profile
     * whose username_edited is "yes" or "0" gets the username prompt instead. Otherwise, when
     * online, a join request is posted and pendingRequestType is set so onNetworkCallCompleted
     * knows which reply is due. Errors while reading the stored profile are caught and printed.
     */
    public void joinPokerOrRummy(String gameType) {
    try {
        Gson gson = new Gson();
        ProfileChildResponseBean utilityResponseBean = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);

        //ask for a username first if it has not been edited yet
        if (utilityResponseBean.username_edited != null && (utilityResponseBean.username_edited.equals("yes") || utilityResponseBean.username_edited.equals("0"))) {
            showUsernameDialog(utilityResponseBean.username);
        } else if (NetworkUtils.isConnected(LeaguesListActivity.this)) {
            //API
            if (gameType.equals("2")) {
                CleverTapEvents.trackArcadeInteraction("Poker");
                CleverTapEvents.trackGameIcons("Poker", null, null, null, null);

                //Call the Poker API
                SplashHomeRequestBean splashHomeRequestBean = new SplashHomeRequestBean();
                // The option and pendingRequestType carry the same value, because the completion
                // branch checks the field, not the reply.
                splashHomeRequestBean.option = "join_poker";
                pendingRequestType = "join_poker";
                splashHomeRequestBean.user_id = AppPreference.INSTANCE.getUserID();
                ApiRequest apiRequest = new ApiRequest("https://admin.sportsapp.example/poker", "post", LeaguesListActivity.this, LeaguesListActivity.this);
                apiRequest.execute(splashHomeRequestBean);


            } else {
                CleverTapEvents.trackArcadeInteraction("Rummy");
                CleverTapEvents.trackGameIcons("Rummy", null, null, null, null);

                //Call the Rummy API
                SplashHomeRequestBean splashHomeRequestBean = new SplashHomeRequestBean();
                splashHomeRequestBean.option = "join_rummy";
                pendingRequestType = "join_rummy";
                splashHomeRequestBean.user_id = AppPreference.INSTANCE.getUserID();
                ApiRequest apiRequest = new ApiRequest("https://admin.sportsapp.example/rummy", "post", LeaguesListActivity.this, LeaguesListActivity.this);
                apiRequest.execute(splashHomeRequestBean);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(LeaguesListActivity.this);
        }

    }catch (Exception e){
        e.printStackTrace();
    }

    }


    /**
     * Shows the agreement bottom sheet for the given game URL. The close button only dismisses it.
     * Confirm sends the agreement update, for poker when gameType is "2" and for rummy otherwise,
     * then dismisses the sheet.
     */
    public void showPokerAgreeSheet(String url, String gameType) {


        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_poker_agree, null);

        BottomSheetDialog sheet = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        sheet.setContentView(view);
        sheet.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheet.dismiss();
            }
        });

        sheet.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameType.equals("2")) {
                    agreeAndUpdate(url, "2");
                } else {
                    agreeAndUpdate(url, "3");
                }
                sheet.dismiss();
            }
        });
        sheet.show();
    }

    /**
     * Posts is_agreed "1" for the chosen game. It first saves the URL and the pending request
     * type, which the completion branch uses to open the game once the server accepts. Offline it
     * only shows the generic error.
     */
    public final void agreeAndUpdate(String url, String gameType) {
        if (NetworkUtils.isConnected(LeaguesListActivity.this)) {

            //API

            if (gameType.equals("2")) {

                //Call the Poker API
                this.pokerUrl = url;
                pendingRequestType = "poker_agreed_update";
                RequestBean updatePokerRummyAttributes = new RequestBean();
                updatePokerRummyAttributes.option = "poker_agreed_update";
                updatePokerRummyAttributes.user_id = AppPreference.INSTANCE.getUserID();
                updatePokerRummyAttributes.is_agreed = "1";
                ApiRequest apiRequest = new ApiRequest("https://admin.sportsapp.example/poker", "post", LeaguesListActivity.this, LeaguesListActivity.this);
                apiRequest.execute(updatePokerRummyAttributes);


            } else {

                //Call the Rummy API
                this.rummyUrl = url;
                pendingRequestType = "rummy_agreed_update";
                RequestBean updatePokerRummyAttributes = new RequestBean();
                updatePokerRummyAttributes.option = "rummy_agreed_update";
                updatePokerRummyAttributes.user_id = AppPreference.INSTANCE.getUserID();
                updatePokerRummyAttributes.is_agreed = "1";
                ApiRequest apiRequest = new ApiRequest("https://admin.sportsapp.example/rummy", "post", LeaguesListActivity.this, LeaguesListActivity.this);
                apiRequest.execute(updatePokerRummyAttributes);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(LeaguesListActivity.this);

        }

    }


    /**
     * When a holder is given, builds and shows the single welcome highlight around that row's join
     * layout. The custom view moves its title 300 px down, puts the got-it text on the skip button
     * and hides the next button. Skip hides the highlight and submits tutorial progress through
     * networkListener.
     */
    public void showFirstTutorial(LeagueListAdapter.LeagueViewHolder holder) {
        if (holder != null) {
            FancyShowCaseView.Builder builder = new FancyShowCaseView.Builder(LeaguesListActivity.this)

                    .focusOn(holder.joinLayout)

                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .fitSystemWindows(true)
                    .disableFocusAnimation()
                    .title("Start your PlayArena journey, Baaziger!\n Select a sport of your choice")
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 300, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(getString(R.string.tut3));
                            AppCompatTextView skipBtn = view.findViewById(R.id.btn_action_skip);
                            skipBtn.setText(R.string.got_it);
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissTutorial(welcomeTutorial);
                                    //Submit the first Tutorial done
                                    new DialogHelper().submitTutorialUpdate("1", "3", "", LeaguesListActivity.this, networkListener);

                                }
                            });
                            view.findViewById(R.id.btn_action_next).setVisibility(View.GONE);
                        }
                    });

            welcomeTutorial = builder.build();
            welcomeTutorial.show();
        }
    }

    /**
     * Hides a highlight if there is one; any error thrown by hide is caught and printed.
     */
    public void dismissTutorial(FancyShowCaseView tutTorial) {
        if (tutTorial != null) {
            try {
                tutTorial.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a queue of five highlights shown one after another: the tab strip, the filter button,
     * the private-league row, the row's type layout and the whole row. Each skip button cancels
     * the rest of the queue and submits progress with its own step code, from "3" to "7", so the
     * server records where the user stopped. Nothing is built when holder is null.
     */
    public void showFilterTutorials(LeagueListAdapter.LeagueViewHolder holder) {
        if (holder != null) {
            tutorialSequence = new FancyShowCaseQueue();

            FancyShowCaseView.Builder leaguesTabTutorialBuilder = new FancyShowCaseView.Builder(LeaguesListActivity.this)
                    .focusOn(leagueTabLayout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .disableFocusAnimation()
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 400, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(getString(R.string.tut21));
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    // Cancelling the queue stops the remaining highlights, so
                                    // skipping at any step ends the whole sequence.
                                    tutorialSequence.cancel(true);
                                    //Submit the Tutorial done
                                    new DialogHelper().submitTutorialUpdate("2", "3", "", LeaguesListActivity.this, networkListener);

                                }
                            });

                        }
                    });
            leagueTabTutorial = leaguesTabTutorialBuilder.build();

            FancyShowCaseView.Builder battingTabTutorialBuilder = new FancyShowCaseView.Builder(LeaguesListActivity.this)
                    .focusOn(filterLayout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .disableFocusAnimation()
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 420, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(getString(R.string.tut22));
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tutorialSequence.cancel(true);
                                    //Submit the Tutorial done
                                    new DialogHelper().submitTutorialUpdate("2", "4", "", LeaguesListActivity.this, networkListener);

                                }
                            });
                        }
                    });

            battingTabTutorial = battingTabTutorialBuilder.build();

            FancyShowCaseView.Builder bowlingTabTutorialBuilder = new FancyShowCaseView.Builder(LeaguesListActivity.this)
                    .focusOn(privateLeagueLayout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .disableFocusAnimation()
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 400, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(R.string.tut23);
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tutorialSequence.cancel(true);
                                    //Submit the Tutorial done
                                    new DialogHelper().submitTutorialUpdate("2", "5", "", LeaguesListActivity.this, networkListener);
                                }
                            });
                        }
                    });

            bowlingTabTutorial = bowlingTabTutorialBuilder.build();


            // This step and the next focus on parts of the given row, so the holder's views must
            // still be attached when the queue reaches them.
            FancyShowCaseView.Builder cashTutorialBuilder = new FancyShowCaseView.Builder(LeaguesListActivity.this)
                    .focusOn(holder.typeLayout)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .disableFocusAnimation()
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 200, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(getString(R.string.tut24));
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tutorialSequence.cancel(true);
                                    //Submit the Tutorial done
                                    new DialogHelper().submitTutorialUpdate("2", "6", "", LeaguesListActivity.this, networkListener);
                                }
                            });
                        }
                    });


            cashTutorial = cashTutorialBuilder.build();

            FancyShowCaseView.Builder itemTutBuilder = new FancyShowCaseView.Builder(LeaguesListActivity.this)
                    .focusOn(holder.itemView)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .closeOnTouch(true)
                    .fitSystemWindows(true)
                    .disableFocusAnimation()
                    .customView(R.layout.custom_layout, new OnViewInflateListener() {
                        @Override
                        public void onViewInflated(View view) {
                            TextView title = view.findViewById(R.id.tv_title);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 200, 0, 0);//left,top,right,bottom
                            title.setLayoutParams(params);
                            title.setGravity(Gravity.CENTER);
                            title.setText(getString(R.string.tut25));
                            AppCompatTextView skipBtn = view.findViewById(R.id.btn_action_skip);
                            skipBtn.setText(R.string.got_it);
                            view.findViewById(R.id.btn_action_skip).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tutorialSequence.cancel(true);
                                    //Submit the Tutorial done
                                    new DialogHelper().submitTutorialUpdate("2", "7", "", LeaguesListActivity.this, networkListener);
                                }
                            });
                            view.findViewById(R.id.btn_action_next).setVisibility(View.GONE);


                        }
                    });

            // The queue shows its highlights in the order they are added below, starting with the
            // tab strip and ending with the whole row.
            itemTutorial = itemTutBuilder.build();

            //add all tutorials into the sequence
            tutorialSequence.add(leagueTabTutorial);
            tutorialSequence.add(battingTabTutorial);
            tutorialSequence.add(bowlingTabTutorial);
            tutorialSequence.add(cashTutorial);
            tutorialSequence.add(itemTutorial);
            //start the sequence
            tutorialSequence.show();
        }
    }


    /**
     * Runs at most once per activity instance. Session counts 3 to 5 can show the first tutorial
     * to new users when the count equals the application's sessionForTut1 and the helper allows
     * tutorial "1". Counts 6 to 9 can show the filter tutorials when the count equals
     * sessionForTut2 and tutorial "2" is allowed. For example, if sessionForTut2 is 7, only the
     * seventh session shows them. Any exception is swallowed without a log.
     */
    public void triggerTutorials(LeagueListAdapter.LeagueViewHolder holder) {
        try {
            if (tutorialPending) {
                tutorialPending = false;
                int session_count = AppPreference.INSTANCE.getTutorialSessionCount();

                if ((session_count >= 3) && (session_count <= 5)) {
                    int firstTutorialSessionCount = ((BrareNoApplication) getApplicationContext()).sessionForTut1;

                    if (session_count == firstTutorialSessionCount) {
                        if (AppPreference.INSTANCE.getNewUser()) {
                            if(DialogHelper.shouldShowTutorial("1")){
                                tutorialType = 1;
                                showFirstTutorial(holder);
                            }
                        }
                    }


                } else if ((session_count >= 6) && (session_count <= 9)) {

                    int secondTutorialSessionCount = ((BrareNoApplication) getApplicationContext()).sessionForTut2;

                    if (session_count == secondTutorialSessionCount) {
                        if(DialogHelper.shouldShowTutorial("2")) {
                            tutorialType = 2;
                            showFilterTutorials(holder);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Sends the leagues request when online. When offline, it shows the generic error dialog
     * unless fetchMatchDetails has set loading.
     */
    public final void hitLeaguesAPI() {
        //show error layout
        if (!NetworkUtils.isConnected(this)) {
            if (!loading) {
                new DialogHelper().showSomethingWentWrong(this);
            }

        } else {

            RequestBean requestBean = new RequestBean();
            ApiRequest apiRequest = new ApiRequest(leaguesUrl, "get", this, this);
            apiRequest.execute(requestBean);
        }
    }

    /**
     * Parses the leagues reply and updates all the shared match state. Code 200 goes ahead; any
     * other code shows the server message as a toast, and a reply that cannot be parsed shows the
     * generic error snackbar.
     */
    public final void parseLeaguesResponse(String response) {
        LeaguesResponseBean leaguesResponse = LeaguesResponseBean.fromJson(response);
        if (leaguesResponse != null) {
            if (leaguesResponse.code == 200) {

                imageBaseUrl = leaguesResponse.file_path.team_images;
                String dealImageBaseUrl = leaguesResponse.file_path.promotion_images;
                // An investmentLeaderboardStatus of 1 shows the cash bomb button; any other value
                // hides it.
                investmentLeaderboardStatus = leaguesResponse.response.investmentLeaderboardStatus;
                if (investmentLeaderboardStatus == 1) {
                    cashBombLayout.setVisibility(View.VISIBLE);
                } else {
                    cashBombLayout.setVisibility(View.GONE);
                }
                ProfileChildResponseBean user = leaguesResponse.response.user;
                if (user != null) {
                    // Bonus cash is parsed to a float and written back into the stored user as
                    // text, so "12.50" is saved as "12.5".
                    bonusCash = Float.parseFloat(user.bonus_cash);
                    totalCash = user.total_cash;
                    ThisUser wallet = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                    wallet.bonus_cash = bonusCash + "";
                    AppUtils.saveThisUser(wallet);
                }

                //analytics for the first load only
                if (firstLoad) {
                    SelectedMatch selectedMatch = leaguesResponse.response.match;
                    CleverTapEvents.trackMatchViewed(selectedMatch.match_key, selectedMatch.match_name, selectedMatch.match_short_name, seriesName);
                }
                firstLoad = false;
                // A null announcements object hides the banner; otherwise the banner shows its
                // message.
                if (leaguesResponse.response.announcements == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(leaguesResponse.response.announcements.message);
                }
                //setup child matches
                childMatches.clear();
                // Child matches are refilled before setupTabs runs below, because createFragments
                // looks up the inning match keys in this list.
                ArrayList<SelectedMatch> temp = leaguesResponse.response.child_match;
                if (temp != null) {
                    childMatches.addAll(temp);
                }
                if (leaguesResponse.response.match != null) {

                    //Preselect the default tab
                    if (firstTabLoad) {

                        // A missing fantasy type list is treated as "1", which gives a single
                        // classic tab.
                        if (leaguesResponse.response.match.match_fantasy_type != null) {
                            fantasyTypeList = leaguesResponse.response.match.match_fantasy_type;
                        } else {
                            fantasyTypeList = "1";
                        }

                        // Splits on commas and trims the spaces around them, so "1, 2 ,-1" gives
                        // ["1","2","-1"]. Up to three tabs use fixed mode; more use auto mode.
                        fantasyTypes = Arrays.asList(fantasyTypeList.split("\\s*,\\s*"));
                        if (fantasyTypes.size() <= 3) {
                            leagueTabLayout.setTabMode(TabLayout.MODE_FIXED);
                        } else {
                            leagueTabLayout.setTabMode(TabLayout.MODE_AUTO);
                        }

                        // The stored leaderboard season keys are split the same way, and
                        // seasonKeys is only set when the stored text is not empty.
                        String seasonKeyStr = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.leader_board_season_key.toString());

                        if (!TextUtils.isEmpty(seasonKeyStr)) {
                            seasonKeys = Arrays.asList(seasonKeyStr.split("\\s*,\\s*"));
                        }

                        // Tabs are built only on the first parse; firstTabLoad then stops any
                        // later parse from rebuilding them.
                        setupTabs();
                        firstTabLoad = false;
                    }

                    ((BrareNoApplication) getApplicationContext()).setPlayerGender(leaguesResponse.response.match.gender_match_category);

                    // serverTime becomes the server timestamp plus the closing offset. An empty or
                    // missing closing_ts uses AppConstants.DEFAULT_CLOSING_TS. For example, a
                    // timestamp of 1,000,000 and a closing offset of 300 give 1,000,300, which
                    // goes to the application timer and is forwarded as SERVER_TIME.
                    serverTime = Long.parseLong(leaguesResponse.server_timestamp);
                    if (leaguesResponse.response.match.closing_ts == null || leaguesResponse.response.match.closing_ts.equals("")) {
                        leaguesResponse.response.match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    closingTime = Long.parseLong(leaguesResponse.response.match.closing_ts);
                    ((BrareNoApplication) getApplicationContext()).setClosingTime(closingTime);
                    //Added Closing time to Server time
                    serverTime = serverTime + closingTime;

                    // Tournaments keep the server's short name. Other matches build it from both
                    // team codes, such as "IND vs AUS".
                    if (leaguesResponse.response.match.match_format.equalsIgnoreCase("tourney")) { // it's a tournament
                        ((BrareNoApplication) getApplicationContext()).setIsTourney("1");
                        matchShortName = leaguesResponse.response.match.match_short_name;
                    } else {
                        ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                        matchShortName = leaguesResponse.response.match.team_a_short_name + " vs " + leaguesResponse.response.match.team_b_short_name;
                    }
                    setMatchShortName(matchShortName + "");

                    // The start time is stored before the countdown is recomputed below, since
                    // updateCountdown measures from it.
                    startTime = Long.parseLong(leaguesResponse.response.match.start_date_unix);

                    ((BrareNoApplication) this.getApplication()).startTimer(serverTime);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // parentMatchKey is stored before updateCountdown because the timer's ticks
                    // read it to decide whether the countdown shows.
                    this.parentMatchKey = leaguesResponse.response.match.parent_match_key;
                    updateCountdown();

                    String teamAShortName = leaguesResponse.response.match.team_a_short_name;
                    String teamBShortName = leaguesResponse.response.match.team_b_short_name;
                    String teamAKey = leaguesResponse.response.match.team_a_key;
                    String teamBKey = leaguesResponse.response.match.team_b_key;
                    // The key-to-name map is stored in the application object. showLiveScore reads
                    // it from there to name the other team when only one innings is listed.
                    HashMap<String, String> teamNameMap = new HashMap<>();
                    teamNameMap.put(teamAKey, teamAShortName);
                    teamNameMap.put(teamBKey, teamBShortName);

                    // Flag file names are keyed by team key for showLiveScore. The full URLs below
                    // are kept only when the server sent a file name.
                    teamFlagUrls = new HashMap<>();
                    teamFlagUrls.put(teamAKey, leaguesResponse.response.match.team_a_flag);
                    teamFlagUrls.put(teamBKey, leaguesResponse.response.match.team_b_flag);

                    ((BrareNoApplication) getApplicationContext()).mTeamNameMap = teamNameMap;

                    if (leaguesResponse.response.match.team_a_flag != null) {
                        teamAFlagUrl = imageBaseUrl + leaguesResponse.response.match.team_a_flag;
                    }

                    if (leaguesResponse.response.match.team_b_flag != null) {
                        teamBFlagUrl = imageBaseUrl + leaguesResponse.response.match.team_b_flag;
                    }
                }

                // The match key from the reply replaces the one from the intent. Later intents and
                // fetchMatchDetails use this one.
                if (leaguesResponse.response.match != null) {
                    seasonKey = leaguesResponse.response.match.season_key;
                    matchKey = leaguesResponse.response.match.match_key;
                }

                //show live score
                if (this.parentMatchKey != null) {
                    // Live score is shown only for matches with a parent key. The liveScore field
                    // is a JSON array string parsed with Gson. A parse failure hides the score
                    // panel, and an empty array leaves it as it was.
                    try {
                        if (!TextUtils.isEmpty(leaguesResponse.response.liveScore)) {

                            Gson gson = new Gson();
                            Type type = new TypeToken<List<LiveScoreBeanLeagueList>>() {
                            }.getType();

                            ArrayList<LiveScoreBeanLeagueList> liveScore = gson.fromJson(leaguesResponse.response.liveScore, type);
                            if (liveScore.size() > 0) {
                                showLiveScore(liveScore);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        scoreParentLayout.setVisibility(View.GONE);

                    }
                }

                dismissProgressDialogInBase();
            } else {
                dismissProgressDialogInBase();
                Toast.makeText(this, "" + leaguesResponse.message, Toast.LENGTH_SHORT).show();
            }

        } else {
            dismissProgressDialogInBase();
            new DialogHelper().showErrorSnackbar(LeaguesListActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Fills the score panel from the innings entries in the order received. Entries 0 and 1 are
     * the first innings of teams A and B, and entries 2 and 3 are second innings placed by team
     * key. A list longer than four gets names and flags but no scores. The panel also becomes
     * clickable here, opening the live score screen through onClick.
     */
    public void showLiveScore(ArrayList<LiveScoreBeanLeagueList> liveScoreList) {
        scoreParentLayout.setOnClickListener(this);
        scoreParentLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> teamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;

        matchStatusView.setText(getResources().getString(R.string.live));
        //show live color
        matchStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_12dp, 0, 0, 0);
        commentView.setVisibility(View.GONE);
        // With one entry, team A is that entry's team. Team B's name and flag come from whichever
        // other key is in the stored maps.
        if (liveScoreList.size() == 1) {
            Glide.with(this).load(imageBaseUrl + liveScoreList.get(0).team_flag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamAFlagView);
            teamANameView.setText(liveScoreList.get(0).team_short_name);
            for (String teamKey : teamNameMap.keySet()) {
                if (!teamKey.equals(liveScoreList.get(0).team_key)) {
                    teamBNameView.setText(teamNameMap.get(teamKey));
                }
            }


            if (teamFlagUrls != null && teamFlagUrls.size() > 1) {
                for (String teamKey : teamFlagUrls.keySet()) {
                    if (!teamKey.equals(liveScoreList.get(0).team_key)) {
                        Glide.with(this).load(imageBaseUrl + teamFlagUrls.get(teamKey)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamBFlagView);
                    }
                }
            }
        } else if (liveScoreList.size() > 1) {
            // With two or more entries, the names come from entries 0 and 1, and the flags are
            // looked up by their team keys when both flags are known.
            teamANameView.setText(liveScoreList.get(0).team_short_name);
            teamBNameView.setText(liveScoreList.get(1).team_short_name);
            if (teamFlagUrls != null && teamFlagUrls.size() > 1) {
                Glide.with(this).load(imageBaseUrl + teamFlagUrls.get(liveScoreList.get(0).team_key)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamAFlagView);
                Glide.with(this).load(imageBaseUrl + teamFlagUrls.get(liveScoreList.get(1).team_key)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamBFlagView);
            }
        }

        //Score
        if (liveScoreList.size() == 1) {

            // Scores show as runs/wickets with the overs in brackets. Runs 145, wickets 3 and
            // overs 18.2 give "145/3" and "(18.2)".
            teamAScoreView1.setText(liveScoreList.get(0).runs + "/" + liveScoreList.get(0).wickets);
            teamAOversView1.setText("(" + liveScoreList.get(0).overs + ")");

            teamASecondInningLayout.setVisibility(View.GONE);
            teamBSecondInningLayout.setVisibility(View.GONE);

        } else if (liveScoreList.size() == 2) {
            teamAScoreView1.setText(liveScoreList.get(0).runs + "/" + liveScoreList.get(0).wickets);
            teamAOversView1.setText("(" + liveScoreList.get(0).overs + ")");
            teamBScoreView1.setText(liveScoreList.get(1).runs + "/" + liveScoreList.get(1).wickets);
            teamBOversView1.setText("(" + liveScoreList.get(1).overs + ")");

            teamASecondInningLayout.setVisibility(View.GONE);
            teamBSecondInningLayout.setVisibility(View.GONE);

        } else if (liveScoreList.size() == 3) {
            teamAScoreView1.setText(liveScoreList.get(0).runs + "/" + liveScoreList.get(0).wickets);
            teamAOversView1.setText("(" + liveScoreList.get(0).overs + ")");
            teamBScoreView1.setText(liveScoreList.get(1).runs + "/" + liveScoreList.get(1).wickets);
            teamBOversView1.setText("(" + liveScoreList.get(1).overs + ")");

            // The third innings goes to team A's second row when its team key matches entry 0,
            // otherwise to team B's.
            if (liveScoreList.get(0).team_key.equals(liveScoreList.get(2).team_key)) {
                //innings three belongs to team a
                teamAScoreView2.setText(liveScoreList.get(2).runs + "/" + liveScoreList.get(2).wickets);
                teamAOversView2.setText("(" + liveScoreList.get(2).overs + ")");

            } else {
                //innings three belongs to team b
                teamBScoreView2.setText(liveScoreList.get(2).runs + "/" + liveScoreList.get(2).wickets);
                teamBOversView2.setText("(" + liveScoreList.get(2).overs + ")");
            }

        } else if (liveScoreList.size() == 4) {
            teamAScoreView1.setText(liveScoreList.get(0).runs + "/" + liveScoreList.get(0).wickets);
            teamAOversView1.setText("(" + liveScoreList.get(0).overs + ")");
            teamBScoreView1.setText(liveScoreList.get(1).runs + "/" + liveScoreList.get(1).wickets);
            teamBOversView1.setText("(" + liveScoreList.get(1).overs + ")");

            // With four entries, the fourth innings fills whichever second row the third innings
            // did not.
            if (liveScoreList.get(0).team_key.equals(liveScoreList.get(2).team_key)) {
                //innings three belongs to team a
                teamAScoreView2.setText(liveScoreList.get(2).runs + "/" + liveScoreList.get(2).wickets);
                teamAOversView2.setText("(" + liveScoreList.get(2).overs + ")");
                teamBScoreView2.setText(liveScoreList.get(3).runs + "/" + liveScoreList.get(3).wickets);
                teamBOversView2.setText("(" + liveScoreList.get(3).overs + ")");

            } else {
                //innings three belongs to team b
                teamBScoreView2.setText(liveScoreList.get(2).runs + "/" + liveScoreList.get(2).wickets);
                teamBOversView2.setText("(" + liveScoreList.get(2).overs + ")");
                teamAScoreView2.setText(liveScoreList.get(3).runs + "/" + liveScoreList.get(3).wickets);
                teamAOversView2.setText("(" + liveScoreList.get(3).overs + ")");
            }

        }

    }

    /**
     * Cancels the countdown so its callbacks stop updating views and starting fetches once the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the match start time in the header, or a live countdown when the start is near.
     */
    public final void updateCountdown() {
        // deltaSeconds is the time until the start in seconds, measured against the application's
        // server timestamp and not the device clock. Zero or less means the match has started, so
        // the closed dialog and label show and no timer runs.
        long deltaSeconds = startTime - ((BrareNoApplication) this.getApplication()).serverTimeStamp;

        if (deltaSeconds <= 0) {
            //show Match Closed dialog
            new DialogHelper().showMatchClosedDialog(LeaguesListActivity.this);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(R.string.league_closed);

            return;
        }

        // Under six hours, a countdown ticking every second runs for the remaining time; for
        // example, 3,000 s becomes 3,000,000 ms. Otherwise the header shows today, tomorrow or a
        // formatted date.
        if (AppUtils.isLessThanSixHours(deltaSeconds)) {
            countDownTimer = new CountDownTimer(deltaSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Matches with a parent key show the countdown only in the last 30 minutes
                    // (1,800,000 ms); other matches always show it.
                    if (!TextUtils.isEmpty(parentMatchKey)) {
                        if ((millisUntilFinished) < (1000 * 60 * 30)) {
                            countdownView.setVisibility(View.VISIBLE);
                            countdownView.setText(AppUtils.formatCountdown(millisUntilFinished));

                        } else {
                            countdownView.setVisibility(View.GONE);
                        }
                    } else {
                        countdownView.setVisibility(View.VISIBLE);
                        countdownView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    }
                    // refresh match details shortly before the countdown ends
                    if ((millisUntilFinished >= 5000) && (millisUntilFinished < 6000)) {
                        // The one-second window from 6,000 down to 5,000 ms normally catches a
                        // single tick, so details are fetched once just before the end and once
                        // more by onFinish.
                        fetchMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    // The final fetch lets a changed start time from the server restart the
                    // countdown instead of closing the league.
                    fetchMatchDetails();
                }
            };
            countDownTimer.start();

        } else {
            //show date
            if (DateUtils.isToday(startTime * 1000)) {
                // startTime is multiplied by 1000 for DateUtils because it is stored in seconds.
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startTime));
            } else if (AppUtils.isTomorrow(startTime)) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startTime));
            } else {
                countdownView.setVisibility(View.VISIBLE);
                // Beyond tomorrow, the formatter gets both the start time and the remaining
                // seconds.
                countdownView.setText(AppUtils.formatMatchTime(startTime, deltaSeconds));
            }
        }
    }

    /**
     * Stores the current username in pendingUserName and opens the edit sheet, which is created
     * without arguments and can be dismissed by the user.
     */
    public void showUsernameDialog(String username) {
        //show update username dialog
        pendingUserName = username;
        DialogFragment myBottomSheet = EditUserNameBottomFragment.newInstance();
        myBottomSheet.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        myBottomSheet.setCancelable(true);
    }

}
