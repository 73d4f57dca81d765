/*
 * Shows a user's fantasy teams for one cricket match, with one pager tab per fantasy type and a
 * header that shows either the live score or the time left before the start. Startup reads the
 * match, its inning child matches and the tab codes from the intent, builds one fragment per code,
 * requests the user's teams and sets up the header countdown or status text. The teams response is
 * split by fantasy_type into per-type lists that feed the fragments, the bottom create or
 * full-points bar and displayedTeams; inning tabs get their lists through updateTeamsForType
 * instead. The fields matchKey, closed and matchStatus track the selected tab, switching between
 * the parent match and the inning child matches, and every screen launched from here reads them.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.adapters.TabPagerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.FileStorage;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.UserTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.RequestBean.UserTeamRequestBean;
import com.brareno.Fragments.MyTeamBattingFragment;
import com.brareno.Fragments.MyTeamBowlingFragment;
import com.brareno.Fragments.MyTeamClassicFragment;
import com.brareno.Fragments.MyTeamInningFragment;
import com.brareno.Fragments.MyTeamReversedFragment;
import com.brareno.Fragments.MyTeamWizardFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

// Shows the user's teams for a match, grouped by fantasy type
public class MyTeamListActivity extends BaseActivity implements RecyclerViewClickListener, INetworkEvent {

    public TextView createTeamButton, remainingTimeText, matchShortNameText, fullFantasyButton;
    /**
     * Per-type team lists, each meant to hold only the teams whose fantasy_type equals that type's
     * code, "1" classic through "5" wizard; splitTeamsByFantasyType replaces these five lists
     * whenever a teams response carries at least one team.
     */
    public ArrayList<UserTeam> classicTeams;
    public ArrayList<UserTeam> battingTeams;
    public ArrayList<UserTeam> bowlingTeams;
    public ArrayList<UserTeam> reversedTeams;
    public ArrayList<UserTeam> wizardTeams;
    /**
     * The three inning lists are filled only through updateTeamsForType and are never taken from
     * the main teams response.
     */
    public ArrayList<UserTeam> secondInningTeams;
    public ArrayList<UserTeam> thirdInningTeams;
    public ArrayList<UserTeam> fourthInningTeams;
    /**
     * Copy of the list for the type currently shown; the position a fragment passes on a click
     * indexes into this list, so it has to be refilled whenever the tab or that tab's list
     * changes.
     */
    public ArrayList<UserTeam> displayedTeams;
    /**
     * Tab codes in pager order: "1" to "5" for the fixed fantasy types and "-1", "-2", "-3" for
     * the second, third and fourth inning child matches. setupFragments removes any inning code
     * that has no matching child match, so positions here line up with the pager pages.
     */
    public List<String> tabTypes;
    /**
     * matchKey, closed and matchStatus hold the values for the selected tab, while
     * originalMatchKey, originalClosed and originalMatchStatus keep the parent match's values from
     * the intent so they can be put back when a non-inning tab is chosen.
     */
    public String tabList, fantasyType, matchKey, originalMatchKey, matchStatus, matchShortName, seasonKey, parentMatchKey;
    /**
     * The inning match keys start as empty strings and are filled by setupFragments only when a
     * child match with the same sub_match_innings code exists.
     */
    public String closed, source, originalClosed, originalMatchStatus, secondInningMatchKey = "", secondInningClosed, secondInningMatchStatus;
    public String thirdInningMatchKey = "", thirdInningClosed, thirdInningMatchStatus;
    public String fourthInningMatchKey = "", fourthInningClosed, fourthInningMatchStatus, leagueId, bonusApplicable;
    public ArrayList<SelectedMatch> childMatches;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager; // shows the teams of each fantasy type
    public MyTeamClassicFragment classicFragment;
    public MyTeamBattingFragment battingFragment;
    public MyTeamBowlingFragment bowlingFragment;
    public MyTeamReversedFragment reversedFragment;
    public MyTeamWizardFragment wizardFragment;
    public MyTeamInningFragment secondInningFragment, thirdInningFragment, fourthInningFragment;
    public LinearLayout bottomLayout, teamASecondInningsLayout, scoreParentLayout, teamBSecondInningsLayout;
    /**
     * retryFlag starts as "1", which allows one retry of a failed match details request; the retry
     * clears it, so a second failure takes the closing path in onNetworkCallError.
     */
    public String totalCash, retryFlag = "1", amount;
    public ArrayList<MatchInning> matchInnings;
    /**
     * Holds the full match details URL, which includes the original match key, so both network
     * callbacks can tell that request apart from the teams request.
     */
    public String matchRequestUrl = "";
    public TextView teamAOvers1, teamAScore1, teamAOvers2, teamAScore2, comment, matchStatusText, teamBScore1, teamBOvers1, teamBScore2, teamBOvers2;
    public ShapeableImageView teamAFlagView, teamBFlagView;
    public TextView teamANameText, teamBNameText;
    public LiveScoreBean liveScore;
    public String teamImagesPath;
    public CountDownTimer countDownTimer;
    /**
     * Each inning fragment gets its own argument bundle; savedState is the bundle onCreate
     * received, and initVariables backs out of the screen when it is non-null.
     */
    public Bundle secondInningArgs, thirdInningArgs, fourthInningArgs, savedState;
    /**
     * Maps each team key from the teams response to that team's flag file name, which is joined to
     * teamImagesPath when the flags are loaded.
     */
    public HashMap<String, String> teamFlagMap;
    /**
     * startDateUnix is in seconds, as startMatchCountdown multiplies it by 1000 for DateUtils;
     * closingTime and serverTime are only passed on to the screens launched from here.
     */
    public long closingTime, serverTime, startDateUnix;
    /**
     * Every non-empty teams response is appended here without clearing; the list is only read for
     * the debug log in openCreateTeam.
     */
    public ArrayList<UserTeam> allTeams;
    public ArrayList<Playing22> playing22List;
    public String createSeasonKey;
    /**
     * hasResumed stays false until the first onResume, so the refresh in onResume skips the resume
     * that directly follows onCreate; showProgressOnLoad decides whether the teams request shows
     * the base progress dialog.
     */
    public boolean hasResumed = false, showProgressOnLoad = false;
    public boolean noteTooltipShown, nonPlayingTooltipShown; // set by TeamListAdapter2 once its tooltip has shown on this screen
    /**
     * match_status from the last teams response that carried live score data; onResume refreshes
     * the teams only while this value is "started".
     */
    public String responseMatchStatus = "";

    @Override
    public void initVariables() {
        // Initialises FileStorage with this activity before any other setup step, ahead of the
        // cache reads done in refreshFragmentCaches.
        FileStorage.init(MyTeamListActivity.this);

        // The inning fragments each get their own bundle, filled in setupFragments, because the
        // shared bundle built below carries only the parent match's values.
        secondInningArgs = new Bundle();
        thirdInningArgs = new Bundle();
        fourthInningArgs = new Bundle();
        // reads the extras passed by the previous activity
        Intent intent = getIntent();
        if (intent != null) {
            parentMatchKey = intent.getStringExtra("parent_match_key");
            childMatches = (ArrayList<SelectedMatch>) intent.getSerializableExtra("child_match_data");

            // Each chained assignment stores the intent value twice: once as the current value and
            // once as the original copy that is restored whenever a non-inning tab is selected.
            originalMatchKey = matchKey = getIntent().getStringExtra("MATCH_KEY");
            originalClosed = closed = getIntent().getStringExtra("CLOSED");
            originalMatchStatus = matchStatus = getIntent().getStringExtra("MATCH_STATUS");
            source = getIntent().getStringExtra("FROM");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            createSeasonKey = intent.getStringExtra("SEASON_KEY");
            amount = intent.getStringExtra("AMOUNT");
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            leagueId = intent.getStringExtra("LEAGUE_ID");
            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);


            totalCash = intent.getStringExtra("TOTAL_CASH");
            // A missing or empty TOTAL_CASH becomes "0", so the preview screens receive "0" rather
            // than null or an empty string.
            if (totalCash == null || totalCash.equals("")) {
                totalCash = "0";
            }

            matchShortName = getIntent().getStringExtra("MATCH_SHORT_NAME");
            liveScore = (LiveScoreBean) getIntent().getSerializableExtra("LIVE_SCORE_BEAN");
            matchShortNameText.setText(String.format("%s", matchShortName));

            fantasyType = getIntent().getStringExtra("WHICH_LEAGUE_SELECTED");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            tabList = intent.getStringExtra("tab_list");
            tabTypes = new ArrayList<>();
            // Splits on commas together with any surrounding whitespace, so a tab_list of "1, 2
            // ,-1" gives the three codes "1", "2" and "-1".
            tabTypes = new ArrayList<>(Arrays.asList(tabList.split("\\s*,\\s*")));

            // This bundle goes to every fixed-type fragment and carries the parent match's closed
            // flag, status and key.
            Bundle bundle = new Bundle();
            bundle.putString("CLOSED", closed);
            bundle.putString("MATCH_STATUS", matchStatus);
            bundle.putString("MATCH_KEY", matchKey);
            // Up to three tabs are laid out as fixed tabs; with more, MODE_AUTO lets TabLayout
            // switch to scrollable tabs when they do not fit the width.
            if (tabTypes.size() <= 3) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_AUTO);
            }

            // When the activity is recreated from a saved state, it calls onBackPressed before the
            // tabs are built.
            if (savedState != null) {
                onBackPressed();
            }
            // setupTabs can remove inning codes from tabTypes, so the indexOf below works on the
            // final tab list; indexOf returns -1 when fantasyType is not among the tabs.
            setupTabs(bundle);

            viewPager.setCurrentItem(tabTypes.indexOf(fantasyType));

            // The startup request shows the progress dialog. It is sent before the inning switch
            // below, so it carries the match key read from the intent even when an inning tab is
            // the one selected.
            showProgressOnLoad = true;
            requestUserTeams();
            // Points matchKey, closed and matchStatus at the inning child match for codes "-1" to
            // "-3", or back at the parent match for any other code; the tab listener below repeats
            // the same mapping on every tab change.
            if (fantasyType.equals("-1")) {
                matchKey = secondInningMatchKey;
                closed = secondInningClosed;
                matchStatus = secondInningMatchStatus;
            } else if (fantasyType.equals("-2")) {
                matchKey = thirdInningMatchKey;
                closed = thirdInningClosed;
                matchStatus = thirdInningMatchStatus;
            } else if (fantasyType.equals("-3")) {
                matchKey = fourthInningMatchKey;
                closed = fourthInningClosed;
                matchStatus = fourthInningMatchStatus;
            } else {
                matchKey = originalMatchKey;
                closed = originalClosed;
                matchStatus = originalMatchStatus;
            }
        }

        // On each tab change the current match state is remapped first and then showTeamsForType
        // refreshes the bottom bar and displayedTeams from lists that are already loaded; no
        // network request is made here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // used to change/reload the data based on tab selection

                fantasyType = tabTypes.get(tab.getPosition());
                if (fantasyType.equals("-1")) {
                    matchKey = secondInningMatchKey;
                    closed = secondInningClosed;
                    matchStatus = secondInningMatchStatus;
                } else if (fantasyType.equals("-2")) {
                    matchKey = thirdInningMatchKey;
                    closed = thirdInningClosed;
                    matchStatus = thirdInningMatchStatus;
                } else if (fantasyType.equals("-3")) {
                    matchKey = fourthInningMatchKey;
                    closed = fourthInningClosed;
                    matchStatus = fourthInningMatchStatus;
                } else {
                    matchKey = originalMatchKey;
                    closed = originalClosed;
                    matchStatus = originalMatchStatus;
                }
                showTeamsForType(tabTypes.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        new LinearLayoutManager(this).setSmoothScrollbarEnabled(true);

        // Coming from a joined league, the header checks in order for completed, started and then
        // closed "1", and counts down only when none of these applies; any other source goes
        // straight to the countdown.
        if (source.equalsIgnoreCase("JOINED_LEAGUE")) {
            matchInnings = (ArrayList<MatchInning>) getIntent().getSerializableExtra("MATCH_INNINGS");
            if (matchInnings != null) {
                matchInnings.size();
            }

            if (matchStatus.equals("completed")) {
                remainingTimeText.setText(getResources().getString(R.string.completed));
            } else if (matchStatus.equals("started")) {
                remainingTimeText.setText(getResources().getString(R.string.live));
            } else if (closed.equals("1")) {
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            } else {
                startMatchCountdown();
            }

        } else {
            startMatchCountdown();
        }
    }



    // opens the create team screen for the given fantasy type and match
    public void openCreateTeam(String fantasyType, String matchKey) {
        // Unlike the create button in onClick, the fantasy type and match key come from the caller
        // and not from the selected tab; request code 5012 makes onActivityResult reload the teams
        // after a successful create.
        AppUtils.logDebug("TEAM SIZE ===> ", "" + allTeams.size());
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", createSeasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("click from", "MyTeamListActivity");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("FROM", "CREATE_FIRST_TEAM");
        intent.putExtra("FROM_ACTIVITY", source);
        startActivityForResult(intent, 5012);
    }


    /**
     * Must run before initVariables, which writes to matchShortNameText, tabLayout, viewPager and
     * remainingTimeText. The tab strip starts hidden, and setupTabs shows it only when there are
     * two or more tabs.
     */
    @Override
    public void initViews() {
        // The lists start empty, so a tab change or click that comes before the first response
        // finds empty lists rather than null.
        classicTeams = new ArrayList<>();
        battingTeams = new ArrayList<>();
        bowlingTeams = new ArrayList<>();
        reversedTeams = new ArrayList<>();
        wizardTeams = new ArrayList<>();
        secondInningTeams = new ArrayList<>();
        thirdInningTeams = new ArrayList<>();
        fourthInningTeams = new ArrayList<>();
        displayedTeams = new ArrayList<>();
        allTeams = new ArrayList<>();

        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        createTeamButton = findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        fullFantasyButton = findViewById(R.id.btn_full_fantacy);
        fullFantasyButton.setOnClickListener(this);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tabLayout = findViewById(R.id.tl_fantasy_type);
        tabLayout.setVisibility(View.GONE);


        viewPager = findViewById(R.id.team_view_pager);
        teamANameText = findViewById(R.id.tv_team_name_a);
        teamBNameText = findViewById(R.id.tv_team_name_b);
        teamAScore1 = findViewById(R.id.tv_team_score_a_1);
        teamAOvers1 = findViewById(R.id.tv_over_team_a_1);
        teamAScore2 = findViewById(R.id.tv_team_score_a_2);
        teamAOvers2 = findViewById(R.id.tv_over_team_a_2);
        teamBOvers1 = findViewById(R.id.tv_over_b_1);
        teamBScore1 = findViewById(R.id.tv_team_score_b_1);
        teamBOvers2 = findViewById(R.id.tv_over_b_2);
        teamBScore2 = findViewById(R.id.tv_team_score_b_2);
        comment = findViewById(R.id.tv_comment);
        matchStatusText = findViewById(R.id.match_status);
        teamASecondInningsLayout = findViewById(R.id.ll_team_a_second_inn);
        teamBSecondInningsLayout = findViewById(R.id.ll_team_b_second_inn);
        scoreParentLayout = findViewById(R.id.ll_score_parent);
        findViewById(R.id.tv_join_2nd_inning).setVisibility(View.GONE);
        teamAFlagView = findViewById(R.id.iv_flag_teamA);
        teamBFlagView = findViewById(R.id.iv_flag_teamB);
    }

    /**
     * setupFragments must fill and attach the adapter before setupWithViewPager, which builds the
     * tabs from the adapter's pages and titles; the custom tab views are set last so that they
     * replace the default ones.
     */
    public final void setupTabs(Bundle bundle) {
        if (tabTypes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Keeping every page alive means each fragment keeps its list while other tabs are shown,
        // and the fragment fields stay usable for updateTeams calls.
        viewPager.setOffscreenPageLimit(tabTypes.size());

        // the view pager holds one page per fantasy type tab
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        setupFragments(bundle);
        tabLayout.setupWithViewPager(viewPager);



        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i, this));
        }
    }

    // handles the user team and match detail responses
    @Override
    public void onNetworkCallCompleted(String url, String responseBody) {

        // Two responses are told apart by URL: the teams list and the match details request whose
        // URL was stored in matchRequestUrl. The progress dialog is closed first, and any
        // exception is caught and printed, so a malformed body leaves the screen as it was.
        AppUtils.logDebug("Network_success", url + " " + responseBody);

        try {
            dismissProgressDialogInBase();

            if (url.equals("https://api.fantasy.example/cricket/matches/teams")) {
                // parses the response json
                UserTeamResponseBean userTeamResponseBean = UserTeamResponseBean.fromJson(responseBody);
                if (userTeamResponseBean != null) {
                    if (userTeamResponseBean.code == 200) {
                        try {
                            // The live score block runs only when match_innings is a non-empty
                            // string; its own try keeps a failure in this block from stopping the
                            // team handling that follows.
                            if (userTeamResponseBean.response.live_score != null && userTeamResponseBean.response.live_score.match_innings != null && !userTeamResponseBean.response.live_score.match_innings.equals("")) {
                                teamFlagMap = new HashMap<>();
                                teamFlagMap.put(userTeamResponseBean.response.match.team_a_key, userTeamResponseBean.response.match.team_a_flag);
                                teamFlagMap.put(userTeamResponseBean.response.match.team_b_key, userTeamResponseBean.response.match.team_b_flag);
                                teamImagesPath = userTeamResponseBean.file_path.team_images;
                                liveScore = userTeamResponseBean.response.live_score;

                                responseMatchStatus = userTeamResponseBean.response.match.match_status;

                                // match_innings arrives as a JSON string inside the response, so
                                // Gson parses it a second time, using a TypeToken to get a typed
                                // List of MatchInning.
                                Gson gson = new Gson();
                                Type userListType = new com.google.gson.reflect.TypeToken<List<MatchInning>>() {
                                }.getType();

                                // parses the innings json into a list
                                matchInnings = gson.fromJson(userTeamResponseBean.response.live_score.match_innings, userListType);

                                showMatchInnings(matchInnings);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // playing22List is rebuilt on every successful response, so the preview
                        // screen is given only the latest line-ups.
                        playing22List = new ArrayList<>();
                        if (userTeamResponseBean.response.playing22List != null && userTeamResponseBean.response.playing22List.size() > 0) {
                            playing22List.addAll(userTeamResponseBean.response.playing22List);
                        }

                        // Runs whether the live score block succeeded, failed or was skipped.
                        splitTeamsByFantasyType(userTeamResponseBean.response.team);

                    } else {
                        new DialogHelper().showMessage(MyTeamListActivity.this, userTeamResponseBean.message);
                    }
                } else {
                    new DialogHelper().showMessage(MyTeamListActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }


            } else if (url.equals(matchRequestUrl)) {
                MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(responseBody);
                if (matchCloseResponseBean != null) {
                    // The refreshed start time and server timestamp replace the old ones; the
                    // running timer is cancelled before a new countdown starts, so only one timer
                    // updates the header. If the new start time has already passed,
                    // startMatchCountdown marks the league closed.
                    startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startMatchCountdown();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String message) {
        // Only the match details request is handled here: the first failure retries once and
        // clears retryFlag, and a second failure hides the bottom bar, sets closed to "1" and
        // shows the league-closed text. A failed teams request only closes the progress dialog.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", apiName + " " + message);
        if (apiName.equals(matchRequestUrl)) {
            if (retryFlag.equals("1")) {
                retryFlag = "";
                requestMatchDetails();
            } else {
                bottomLayout.setVisibility(View.GONE);
                closed = "1";
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The progress dialog is shown only for the teams request on a non-inning tab, and only
        // when showProgressOnLoad was set beforehand.
        if (url.equals("https://api.fantasy.example/cricket/matches/teams") && !fantasyType.startsWith("-")) {
            if (showProgressOnLoad) {
                showProgressDialogInBase();
            }
        }
    }

    // stores the selected league tab
    public final void saveLeagueSelectedTab(String tab) {
        AppPreference.INSTANCE.setLeagueSelectedTab(tab);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Uses the current tab's match key and fantasy type, so on an inning tab the new team
            // is made for that inning's child match; request code 5012 reloads the teams after a
            // successful create.
            case R.id.btn_create_new_team:
                Intent intent2 = new Intent(MyTeamListActivity.this, CreateTeamActivity.class);
                intent2.putExtra("SEASON_KEY", createSeasonKey);
                intent2.putExtra("MATCH_KEY", matchKey);
                intent2.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent2.putExtra("FANTASY_TYPE", fantasyType);
                intent2.putExtra("click from", "MyTeam List Button Create New Team");
                intent2.putExtra("AMOUNT", amount);
                intent2.putExtra("LEAGUE_ID", leagueId);
                intent2.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent2.putExtra("FROM_ACTIVITY", source);
                intent2.putExtra("FROM", source);
                startActivityForResult(intent2, 5012);
                break;
            case R.id.btn_full_fantacy:
                // Passes the selected tab's state, the start and closing times and the parsed
                // innings on to the full fantasy points screen.
                Intent intent = new Intent(MyTeamListActivity.this, FullFantsyPointActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closed);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_wallet:
                Intent intent1 = new Intent(MyTeamListActivity.this, WalletActivity.class);
                intent1.putExtra("FROM_GA", "from header");
                startActivity(intent1);
                break;
            case R.id.ll_score_parent:
                // The score header opens live score for the parent match key with the stored live
                // score bean, whichever tab is selected.
                Intent intent21 = new Intent(MyTeamListActivity.this, ScoreLiveActivity.class);
                intent21.putExtra("MATCH_KEY", originalMatchKey);
                intent21.putExtra("LIVE_SCORE_BEAN", liveScore);
                startActivity(intent21);
                break;
        }
    }

    // adds one fragment per tab type to the pager
    public final void setupFragments(Bundle bundle) {
        // A fixed type code gets a new fragment that shares the parent bundle. An inning code gets
        // a fragment only when childMatches holds an entry with the same sub_match_innings;
        // otherwise the code is removed and i steps back, so the code that moves into that index
        // is not skipped. For "1", "-1", "2" with no second-inning child, "-1" is removed, i
        // returns to 1 after the loop step and "2" is read next.
        if (tabTypes != null && tabTypes.size() > 0) {
            for (int i = 0; i < tabTypes.size(); i++) {
                if (tabTypes.get(i).equals("1")) {
                    classicFragment = new MyTeamClassicFragment();
                    classicFragment.setArguments(bundle);
                    pagerAdapter.addFragment(classicFragment, getString(R.string.small_classic));
                } else if (tabTypes.get(i).equals("2")) {
                    battingFragment = new MyTeamBattingFragment();
                    battingFragment.setArguments(bundle);
                    pagerAdapter.addFragment(battingFragment, getString(R.string.small_batting));
                } else if (tabTypes.get(i).equals("3")) {
                    bowlingFragment = new MyTeamBowlingFragment();
                    bowlingFragment.setArguments(bundle);
                    pagerAdapter.addFragment(bowlingFragment, getString(R.string.small_bowling));
                } else if (tabTypes.get(i).equals("4")) {
                    reversedFragment = new MyTeamReversedFragment();
                    reversedFragment.setArguments(bundle);
                    pagerAdapter.addFragment(reversedFragment, getString(R.string.small_reversed));
                } else if (tabTypes.get(i).equals("5")) {
                    wizardFragment = new MyTeamWizardFragment();
                    wizardFragment.setArguments(bundle);
                    pagerAdapter.addFragment(wizardFragment, getString(R.string.small_wizared));
                } else if (tabTypes.get(i).equals("-1")) {
                    // Only the first child match carrying this inning code is used, as the break
                    // ends the search.
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-1")) {
                            secondInningMatchKey = childMatches.get(j).match_key;
                            secondInningClosed = childMatches.get(j).closed;
                            secondInningMatchStatus = childMatches.get(j).match_status;
                            secondInningArgs.putString("CLOSED", secondInningClosed);
                            secondInningArgs.putString("MATCH_STATUS", secondInningMatchStatus);
                            secondInningArgs.putString("MATCH_KEY", secondInningMatchKey);
                            secondInningArgs.putString("MATCH_INNINGS", "-1");
                            secondInningFragment = new MyTeamInningFragment();
                            secondInningFragment.setArguments(secondInningArgs);
                            pagerAdapter.addFragment(secondInningFragment, getString(R.string.second_inning));
                            break;
                        }
                    }
                    if (secondInningFragment == null) {
                        tabTypes.remove(i--);
                    }
                } else if (tabTypes.get(i).equals("-2")) {
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-2")) {
                            thirdInningMatchKey = childMatches.get(j).match_key;
                            thirdInningClosed = childMatches.get(j).closed;
                            thirdInningMatchStatus = childMatches.get(j).match_status;
                            thirdInningArgs.putString("CLOSED", thirdInningClosed);
                            thirdInningArgs.putString("MATCH_STATUS", thirdInningMatchStatus);
                            thirdInningArgs.putString("MATCH_KEY", thirdInningMatchKey);
                            thirdInningArgs.putString("MATCH_INNINGS", "-2");
                            thirdInningFragment = new MyTeamInningFragment();
                            thirdInningFragment.setArguments(thirdInningArgs);
                            pagerAdapter.addFragment(thirdInningFragment, getString(R.string.third_inning));
                            break;
                        }
                    }
                    if (thirdInningFragment == null) {
                        tabTypes.remove(i--);
                    }
                } else if (tabTypes.get(i).equals("-3")) {
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-3")) {
                            fourthInningMatchKey = childMatches.get(j).match_key;
                            fourthInningClosed = childMatches.get(j).closed;
                            fourthInningMatchStatus = childMatches.get(j).match_status;
                            fourthInningArgs.putString("CLOSED", fourthInningClosed);
                            fourthInningArgs.putString("MATCH_STATUS", fourthInningMatchStatus);
                            fourthInningArgs.putString("MATCH_KEY", fourthInningMatchKey);
                            fourthInningArgs.putString("MATCH_INNINGS", "-3");
                            fourthInningFragment = new MyTeamInningFragment();
                            fourthInningFragment.setArguments(fourthInningArgs);
                            pagerAdapter.addFragment(fourthInningFragment, getString(R.string.forth_inning));
                            break;
                        }
                    }
                    if (fourthInningFragment == null) {
                        tabTypes.remove(i--);
                    }
                }
            }
        } else {
            // With no tab codes, all five fixed types get fragments that carry no arguments.
            pagerAdapter.addFragment(new MyTeamClassicFragment(), getString(R.string.small_classic));
            pagerAdapter.addFragment(new MyTeamBattingFragment(), getString(R.string.small_batting));
            pagerAdapter.addFragment(new MyTeamBowlingFragment(), getString(R.string.small_bowling));
            pagerAdapter.addFragment(new MyTeamReversedFragment(), getString(R.string.small_reversed));
            pagerAdapter.addFragment(new MyTeamWizardFragment(), getString(R.string.small_wizared));
        }

        // The adapter is attached only after every fragment has been added to it.
        viewPager.setAdapter(pagerAdapter);
    }

    // requests the match details
    public final void requestMatchDetails() {
        // Targets originalMatchKey, so the countdown follows the parent match even on an inning
        // tab. Without a network connection a generic error dialog is shown and onNetworkCallError
        // is not reached, so the retry path does not run.
        if (NetworkUtils.isNetworkAvailable(MyTeamListActivity.this)) {
            RequestBean requestBean = new RequestBean();
            matchRequestUrl = "https://api.fantasy.example/cricket/match?match_key=" + originalMatchKey;
            new ApiRequest(matchRequestUrl, "get", this, MyTeamListActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(MyTeamListActivity.this);
        }
    }

    // requests the user's teams from the api
    public final void requestUserTeams() {
        // Sends matchKey with fantasy_type 0 and livescore "1"; the teams in the response are
        // split by type in splitTeamsByFantasyType. match_closed is "1" only when closed is
        // exactly "1" and "0" otherwise, and the stored user id must parse as an int.
        if (NetworkUtils.isNetworkAvailable(MyTeamListActivity.this)) {
            UserTeamRequestBean teamRequestBean = new UserTeamRequestBean();
            teamRequestBean.match_key = matchKey;
            teamRequestBean.fantasy_type = 0;
            if (closed.equals("1")) {
                teamRequestBean.match_closed = closed;
            } else {
                teamRequestBean.match_closed = "0";
            }
            teamRequestBean.livescore = "1";
            teamRequestBean.user_id = Integer.parseInt(AppPreference.INSTANCE.getUserID());
            new ApiRequest("https://api.fantasy.example/cricket/matches/teams", "post", this, MyTeamListActivity.this).execute(teamRequestBean);

        } else {
            new DialogHelper().showSomethingWentWrong(MyTeamListActivity.this);
        }
    }

    // shows the countdown or the start time of the match
    public final void startMatchCountdown() {

        // timeRemaining is in seconds: the start time minus the application's server timestamp. A
        // value of zero or less closes the league in the header. For example, a start of 1,000,000
        // and a server stamp of 999,000 gives 1,000 seconds; if isLessThanSixHours accepts that, a
        // 1,000,000 ms timer ticking each second runs.
        remainingTimeText.setVisibility(View.VISIBLE);
        long timeRemaining = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (timeRemaining <= 0) {
            bottomLayout.setVisibility(View.GONE);
            closed = "1";
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(timeRemaining)) {
            countDownTimer = new CountDownTimer(timeRemaining * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Without a parent match key the countdown text is shown on every tick; with
                    // one, it is shown only in the last 30 minutes (1,800,000 ms) and hidden
                    // before that.
                    if (TextUtils.isEmpty(parentMatchKey)) {
                        remainingTimeText.setVisibility(View.VISIBLE);
                        remainingTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                    } else {
                        if (millisUntilFinished < 1800000) {
                            remainingTimeText.setVisibility(View.VISIBLE);
                            remainingTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            remainingTimeText.setVisibility(View.GONE);
                        }
                    }
                    // A one-second window at about five seconds left asks for fresh match details,
                    // so the start time can be updated before the timer ends; onFinish asks once
                    // more.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        requestMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    requestMatchDetails();
                }
            }.start();
        } else {
            // Outside the countdown range the header shows today or tomorrow with the start time,
            // or else a formatted match time; isToday needs milliseconds, hence the start time
            // times 1000.
            if (DateUtils.isToday(startDateUnix * 1000)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, timeRemaining));
            }
        }
    }

    // shows the live score, team names and flags of the innings
    public void showMatchInnings(ArrayList<MatchInning> matchInnings) {
        // Stores the list so later intents can pass it on, and makes the score header visible and
        // clickable, which is what routes its clicks to the live score case in onClick.
        this.matchInnings = matchInnings;

        scoreParentLayout.setOnClickListener(this);
        scoreParentLayout.setVisibility(View.VISIBLE);
        // The application's team name map is used only in the single-innings case, to name the
        // side that has not batted yet.
        HashMap<String, String> mTeamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;

        if (matchStatus.equals("completed")) {
            matchStatusText.setText(getResources().getString(R.string.completed));
        } else if (matchStatus.equals("started")) {
            matchStatusText.setText(getResources().getString(R.string.live));
            matchStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_12dp, 0, 0, 0);
        }

        if (liveScore.toss != null) {
            comment.setText(liveScore.toss);
            comment.setVisibility(View.GONE);
        } else {
            comment.setVisibility(View.GONE);
        }

        // With one innings, team A gets that innings' flag and short name, and team B takes the
        // name and flag of each map key that differs from that innings' team key; if several keys
        // differ, the last one iterated wins.
        if (matchInnings.size() == 1) {
            Glide.with(MyTeamListActivity.this).load(teamImagesPath + matchInnings.get(0).team_flag).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamAFlagView);
            teamANameText.setText(matchInnings.get(0).team_short_name);
            for (String st : mTeamNameMap.keySet()) {
                if (!st.equals(matchInnings.get(0).team_key)) {
                    teamBNameText.setText(mTeamNameMap.get(st));
                }
            }

            if (teamFlagMap != null && teamFlagMap.size() > 1) {
                for (String st : teamFlagMap.keySet()) {
                    if (!st.equals(matchInnings.get(0).team_key)) {
                        Glide.with(MyTeamListActivity.this).load(teamImagesPath + teamFlagMap.get(st)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamBFlagView);
                    }
                }
            }
        } else if (matchInnings.size() > 1) {
            // With two or more innings, both names come from the first two innings and the flags
            // are looked up by their team keys, but only when teamFlagMap holds at least two
            // entries.
            teamANameText.setText(matchInnings.get(0).team_short_name);
            teamBNameText.setText(matchInnings.get(1).team_short_name);
            if (teamFlagMap != null && teamFlagMap.size() > 1) {
                Glide.with(MyTeamListActivity.this).load(teamImagesPath + teamFlagMap.get(matchInnings.get(0).team_key)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamAFlagView);
                Glide.with(MyTeamListActivity.this).load(teamImagesPath + teamFlagMap.get(matchInnings.get(1).team_key)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate().into(teamBFlagView);
            }

        }

        // the second-innings rows are hidden for one or two innings and shown for three or four.
        if (matchInnings.size() == 1) {
            // Scores read runs/wickets with overs in brackets; for example runs 145, wickets 3 and
            // overs 18.2 give "145/3" and "(18.2)".
            teamAScore1.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets);
            teamAOvers1.setText("(" + matchInnings.get(0).overs + ")");
            teamASecondInningsLayout.setVisibility(View.GONE);
            teamBSecondInningsLayout.setVisibility(View.GONE);
        } else if (matchInnings.size() == 2) {
            teamAScore1.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets);
            teamAOvers1.setText("(" + matchInnings.get(0).overs + ")");
            teamBScore1.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets);
            teamBOvers1.setText("(" + matchInnings.get(1).overs + ")");
            teamASecondInningsLayout.setVisibility(View.GONE);
            teamBSecondInningsLayout.setVisibility(View.GONE);
        } else if (matchInnings.size() == 3) {
            teamASecondInningsLayout.setVisibility(View.VISIBLE);
            teamBSecondInningsLayout.setVisibility(View.VISIBLE);
            teamAScore1.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets);
            teamAOvers1.setText("(" + matchInnings.get(0).overs + ")");
            teamBScore1.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets);
            teamBOvers1.setText("(" + matchInnings.get(1).overs + ")");
            // The third innings goes on team A's second row when the same team batted in the first
            // innings, and on team B's second row otherwise.
            if (matchInnings.get(0).team_key.equals(matchInnings.get(2).team_key)) {
                teamAScore2.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets);
                teamAOvers2.setText("(" + matchInnings.get(2).overs + ")");
            } else {
                teamBScore2.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets);
                teamBOvers2.setText("(" + matchInnings.get(2).overs + ")");
            }
        } else if (matchInnings.size() == 4) {
            teamASecondInningsLayout.setVisibility(View.VISIBLE);
            teamBSecondInningsLayout.setVisibility(View.VISIBLE);
            teamAScore1.setText(matchInnings.get(0).runs + "/" + matchInnings.get(0).wickets);
            teamAOvers1.setText("(" + matchInnings.get(0).overs + ")");
            teamBScore1.setText(matchInnings.get(1).runs + "/" + matchInnings.get(1).wickets);
            teamBOvers1.setText("(" + matchInnings.get(1).overs + ")");
            // With four innings, the third and fourth are placed by the same test: when innings
            // three belongs to the first-innings team, innings four goes to team B's row;
            // otherwise the two rows swap.
            if (matchInnings.get(0).team_key.equals(matchInnings.get(2).team_key)) {
                teamAScore2.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets);
                teamAOvers2.setText("(" + matchInnings.get(2).overs + ")");
                teamBScore2.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets);
                teamBOvers2.setText("(" + matchInnings.get(3).overs + ")");
            } else {
                teamBScore2.setText(matchInnings.get(2).runs + "/" + matchInnings.get(2).wickets);
                teamBOvers2.setText("(" + matchInnings.get(2).overs + ")");
                teamAScore2.setText(matchInnings.get(3).runs + "/" + matchInnings.get(3).wickets);
                teamAOvers2.setText("(" + matchInnings.get(3).overs + ")");
            }
        }
    }

    // splits the teams by fantasy type and passes them to the fragments
    public final void splitTeamsByFantasyType(ArrayList<UserTeam> teamsFull) {
        // An empty response leaves the five lists as they were, but the fragments below are still
        // refreshed with them.
        if (teamsFull.size() > 0) {
            allTeams.addAll(teamsFull);
            classicTeams = new ArrayList<>();
            battingTeams = new ArrayList<>();
            bowlingTeams = new ArrayList<>();
            reversedTeams = new ArrayList<>();
            wizardTeams = new ArrayList<>();
            // Each list starts as a full copy, and CollectionUtils.filter then drops every team
            // whose fantasy_type differs from that list's code, so a team with fantasy_type "3"
            // ends up only in bowlingTeams.
            classicTeams.addAll(teamsFull);
            battingTeams.addAll(teamsFull);
            bowlingTeams.addAll(teamsFull);
            reversedTeams.addAll(teamsFull);
            wizardTeams.addAll(teamsFull);

            CollectionUtils.filter(classicTeams, object -> ((UserTeam) object).fantasy_type.equals("1"));

            CollectionUtils.filter(battingTeams, object -> ((UserTeam) object).fantasy_type.equals("2"));

            CollectionUtils.filter(bowlingTeams, object -> ((UserTeam) object).fantasy_type.equals("3"));

            CollectionUtils.filter(reversedTeams, object -> ((UserTeam) object).fantasy_type.equals("4"));

            CollectionUtils.filter(wizardTeams, object -> ((UserTeam) object).fantasy_type.equals("5"));


            // Re-renders the selected tab only for codes "1" to "5"; inning tabs are re-rendered
            // from updateTeamsForType.
            if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals("1")) {
                showTeamsForType("1");
            } else if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals("2")) {
                showTeamsForType("2");
            } else if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals("3")) {
                showTeamsForType("3");
            } else if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals("5")) {
                showTeamsForType("5");
            } else if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals("4")) {
                showTeamsForType("4");
            }
        }

        // Each fragment that was created receives its list; fragments for codes missing from
        // tabTypes stay null and are skipped. The wizard fragment is fed through updateTeamList
        // rather than updateTeams.
        if (classicFragment != null) {
            classicFragment.updateTeams(classicTeams);
        }

        if (battingFragment != null) {
            battingFragment.updateTeams(battingTeams);
        }

        if (bowlingFragment != null) {
            bowlingFragment.updateTeams(bowlingTeams);
        }

        if (reversedFragment != null) {
            reversedFragment.updateTeams(reversedTeams);
        }

        if (wizardFragment != null) {
            wizardFragment.updateTeamList(wizardTeams);
        }
    }

    // used when the tab is changed (which type of team is selected)
    public final void showTeamsForType(String fantasyType) {

        // Every branch applies one rule to its own list and limit. A non-empty list at or above
        // the limit shows only the full points button when closed is "1" and hides the bar
        // otherwise. Below the limit, a started or completed match shows the full points button, a
        // closed league hides the bar and an open one shows the create button. An empty list hides
        // the bar. Only codes "1" to "5" save a tab label.
        if (fantasyType.equals("1")) {
            saveLeagueSelectedTab("CLASSIC");
            if (classicTeams != null && classicTeams.size() > 0) {
                // For example, with a classic limit of 11 on an open league, 11 teams hide the
                // bar, while 10 teams show the create button and hide the full points button.
                if (classicTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                    if (closed != null && closed.equals("1")) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        createTeamButton.setVisibility(View.GONE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                        createTeamButton.setVisibility(View.GONE);
                    } else if (closed != null && closed.equals("1")) {
                        bottomLayout.setVisibility(View.GONE);
                    } else {
                        bottomLayout.setVisibility(View.VISIBLE);
                        createTeamButton.setVisibility(View.VISIBLE);
                        fullFantasyButton.setVisibility(View.GONE);
                    }
                }

                // displayedTeams is refilled with the list shown so that click positions map onto
                // the same teams; when the list is empty it is only cleared, so no teams from the
                // previous tab remain.
                displayedTeams.clear();
                displayedTeams.addAll(classicTeams);
                displayedTeams.size();
                AppPreference.INSTANCE.getMaxTeamClassic();
            } else {
                displayedTeams.clear();
                bottomLayout.setVisibility(View.GONE);

            }

        } else {
            if (fantasyType.equals("2")) {
                saveLeagueSelectedTab("BATTING");
                if (battingTeams != null && battingTeams.size() > 0) {
                    if (battingTeams.size() >= AppPreference.INSTANCE.getMaxTeamBatting()) {
                        bottomLayout.setVisibility(View.GONE);
                        if (closed != null && closed.equals("1")) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createTeamButton.setVisibility(View.GONE);
                            fullFantasyButton.setVisibility(View.VISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createTeamButton.setVisibility(View.GONE);
                            fullFantasyButton.setVisibility(View.VISIBLE);
                        } else if (closed != null && closed.equals("1")) {
                            bottomLayout.setVisibility(View.GONE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createTeamButton.setVisibility(View.VISIBLE);
                            fullFantasyButton.setVisibility(View.GONE);
                        }
                    }
                    displayedTeams.clear();
                    displayedTeams.addAll(battingTeams);
                } else {
                    displayedTeams.clear();
                    bottomLayout.setVisibility(View.GONE);

                }

            } else {
                if (fantasyType.equals("3")) {
                    saveLeagueSelectedTab("BOLLING");
                    if (bowlingTeams != null && bowlingTeams.size() > 0) {
                        if (bowlingTeams.size() >= AppPreference.INSTANCE.getMaxTeamBowling()) {
                            bottomLayout.setVisibility(View.GONE);
                            if (closed != null && closed.equals("1")) {
                                bottomLayout.setVisibility(View.VISIBLE);
                                createTeamButton.setVisibility(View.GONE);
                                fullFantasyButton.setVisibility(View.VISIBLE);
                            } else {
                                bottomLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                bottomLayout.setVisibility(View.VISIBLE);
                                createTeamButton.setVisibility(View.GONE);
                                fullFantasyButton.setVisibility(View.VISIBLE);
                            } else if (closed != null && closed.equals("1")) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                                createTeamButton.setVisibility(View.VISIBLE);
                                fullFantasyButton.setVisibility(View.GONE);
                            }
                        }
                        displayedTeams.clear();
                        displayedTeams.addAll(bowlingTeams);
                    } else {
                        displayedTeams.clear();
                        bottomLayout.setVisibility(View.GONE);

                    }

                } else {
                    if (fantasyType.equals("4")) {
                        saveLeagueSelectedTab("REVERSED");
                        if (reversedTeams != null && reversedTeams.size() > 0) {
                            // Reversed, wizard and all three inning types are compared with the
                            // classic team limit, while batting and bowling use their own limits.
                            if (reversedTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                                bottomLayout.setVisibility(View.GONE);
                                if (closed != null && closed.equals("1")) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    createTeamButton.setVisibility(View.GONE);
                                    fullFantasyButton.setVisibility(View.VISIBLE);
                                } else {
                                    bottomLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    createTeamButton.setVisibility(View.GONE);
                                    fullFantasyButton.setVisibility(View.VISIBLE);
                                } else if (closed != null && closed.equals("1")) {
                                    bottomLayout.setVisibility(View.GONE);
                                } else {
                                    bottomLayout.setVisibility(View.VISIBLE);
                                    createTeamButton.setVisibility(View.VISIBLE);
                                    fullFantasyButton.setVisibility(View.GONE);
                                }
                            }
                            displayedTeams.clear();
                            displayedTeams.addAll(reversedTeams);
                        } else {
                            displayedTeams.clear();
                            bottomLayout.setVisibility(View.GONE);

                        }

                    } else {
                        if (fantasyType.equals("5")) {
                            saveLeagueSelectedTab("WIZARD");
                            if (wizardTeams != null && wizardTeams.size() > 0) {
                                if (wizardTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    bottomLayout.setVisibility(View.GONE);
                                    if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.GONE);
                                    } else {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.VISIBLE);
                                        fullFantasyButton.setVisibility(View.GONE);
                                    }
                                }
                                displayedTeams.clear();
                                displayedTeams.addAll(wizardTeams);
                            } else {
                                displayedTeams.clear();
                                bottomLayout.setVisibility(View.GONE);

                            }

                        } else if (fantasyType.equals("-1")) {
                            if (secondInningTeams != null && secondInningTeams.size() > 0) {
                                if (secondInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    bottomLayout.setVisibility(View.GONE);
                                    if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.GONE);
                                    } else {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.VISIBLE);
                                        fullFantasyButton.setVisibility(View.GONE);
                                    }
                                }
                                displayedTeams.clear();
                                displayedTeams.addAll(secondInningTeams);
                            } else {
                                displayedTeams.clear();
                                bottomLayout.setVisibility(View.GONE);

                            }

                        } else if (fantasyType.equals("-2")) {
                            if (thirdInningTeams != null && thirdInningTeams.size() > 0) {
                                if (thirdInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    bottomLayout.setVisibility(View.GONE);
                                    if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.GONE);
                                    } else {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.VISIBLE);
                                        fullFantasyButton.setVisibility(View.GONE);
                                    }
                                }
                                displayedTeams.clear();
                                displayedTeams.addAll(thirdInningTeams);
                            } else {
                                displayedTeams.clear();
                                bottomLayout.setVisibility(View.GONE);

                            }

                        } else if (fantasyType.equals("-3")) {
                            if (fourthInningTeams != null && fourthInningTeams.size() > 0) {
                                if (fourthInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                                    bottomLayout.setVisibility(View.GONE);
                                    if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.GONE);
                                        fullFantasyButton.setVisibility(View.VISIBLE);
                                    } else if (closed != null && closed.equals("1")) {
                                        bottomLayout.setVisibility(View.GONE);
                                    } else {
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        createTeamButton.setVisibility(View.VISIBLE);
                                        fullFantasyButton.setVisibility(View.GONE);
                                    }
                                }
                                displayedTeams.clear();
                                displayedTeams.addAll(fourthInningTeams);

                            } else {
                                displayedTeams.clear();
                                bottomLayout.setVisibility(View.GONE);

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Create and edit (5012) and clone (5013) refresh the teams on RESULT_OK: an inning tab
        // asks its fragment to fetch again, and any other tab re-requests the full list with the
        // progress dialog. A successful team preview (5014) closes this screen as well.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5012:
            case 5013:
                if (resultCode == android.app.Activity.RESULT_OK) {
                    if (fantasyType.equalsIgnoreCase("-1")) {
                        secondInningFragment.fetchTeams();
                    } else if (fantasyType.equalsIgnoreCase("-2")) {
                        thirdInningFragment.fetchTeams();
                    } else if (fantasyType.equalsIgnoreCase("-3")) {
                        fourthInningFragment.fetchTeams();
                    } else {
                        showProgressOnLoad = true;
                        requestUserTeams();
                    }
                }
                break;
            case 5014:
                if (resultCode == android.app.Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String from, MatchPlayers playersInfo) {
        // The position indexes displayedTeams, which showTeamsForType keeps matched to the list of
        // the selected tab.
        switch (v.getId()) {
            case R.id.ll_preview:
            case R.id.card:
            case R.id.rl_match_completed:
                // A started, completed or closed match opens the score preview with the innings
                // and timing data; otherwise the team preview opens with the playing line-ups
                // under request code 5014.
                if (matchStatus.equals("completed") || matchStatus.equals("started") || closed.equals("1")) {
                    Intent intent = new Intent(MyTeamListActivity.this, ScoreTeamPreviewActivity.class);
                    intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                    intent.putExtra("FROM_ACTIVITY", source);
                    intent.putExtra("PLAYER_LIST", displayedTeams.get(position).getPlayers());
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", displayedTeams.get(position).getTeam_number());
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("CLOSED", closed);
                    intent.putExtra("MATCH_STATUS", matchStatus);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("MATCH_INNINGS", matchInnings);
                    intent.putExtra("CLOSING_TIME", closingTime);
                    intent.putExtra("is_my_team", true);
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(MyTeamListActivity.this, TeamPreviewActivity.class);
                    intent.putExtra("FROM", "PREVIEW");
                    intent.putExtra("FROM_ACTIVITY", source);
                    intent.putExtra("PLAYER_LIST", displayedTeams.get(position).getPlayers());
                    intent.putExtra("PLAYING_22_LIST", playing22List);
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);

                    // Inning codes start with "-", which flags the team as belonging to a child
                    // match.
                    if (fantasyType.startsWith("-")) {
                        intent.putExtra("is_child_match", true);
                    } else {
                        intent.putExtra("is_child_match", false);
                    }

                    intent.putExtra("TEAM_NUMBER", displayedTeams.get(position).getTeam_number());
                    intent.putExtra("SERVER_TIME", serverTime);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    startActivityForResult(intent, 5014);
                }

                break;
            case R.id.ll_clone:
                // Cloning checks the selected type's team count against the same limit that
                // showTeamsForType uses and shows an alert instead of cloning when the count is at
                // or above it.
                if (fantasyType.equals("1")) {
                    if (classicTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("2")) {
                    if (battingTeams.size() >= AppPreference.INSTANCE.getMaxTeamBatting()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("3")) {
                    if (bowlingTeams.size() >= AppPreference.INSTANCE.getMaxTeamBowling()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("4")) {
                    if (reversedTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("5")) {
                    if (wizardTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("-1")) {
                    if (secondInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("-2")) {
                    if (thirdInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                } else if (fantasyType.equals("-3")) {
                    if (fourthInningTeams.size() >= AppPreference.INSTANCE.getMaxTeamClassic()) {
                        new DialogHelper().showAlert(this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        cloneTeam(position);
                    }
                }
                break;
            case R.id.ll_edit:
                // Editing sends the chosen team's players and number under request code 5012, so a
                // saved edit reloads the list.
                Intent intent = new Intent(this, CreateTeamActivity.class);
                intent.putExtra("FROM", "EDIT");
                intent.putExtra("FROM_ACTIVITY", source);
                intent.putExtra("PLAYER_LIST", displayedTeams.get(position).getPlayers());
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("TEAM_NUMBER", displayedTeams.get(position).getTeam_number());
                startActivityForResult(intent, 5012);
                break;
        }
    }

    public final void cloneTeam(int position) {
        // A clone carries the chosen team's players but an empty team number; request code 5013
        // makes onActivityResult reload the teams after a successful save.
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("FROM", "CLONE");
        intent.putExtra("FROM_ACTIVITY", source);
        intent.putExtra("PLAYER_LIST", displayedTeams.get(position).getPlayers());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("click from", "MyTeamList Activity");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("TEAM_NUMBER", "");
        startActivityForResult(intent, 5013);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedState is stored before initVariables reads it, and initViews runs first because
        // initVariables writes to the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_first_team);
        this.savedState = savedInstanceState;
        initViews();
        initVariables();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onCreate only sets hasResumed. Later ones refresh the teams
        // without a progress dialog while the last response said "started". On an inning tab,
        // matchKey and closed are switched to the parent match just for the request and put back
        // right after, because requestUserTeams reads them when it builds the request.
        if (hasResumed) {
            if (!TextUtils.isEmpty(responseMatchStatus) && responseMatchStatus.equals("started")) {
                showProgressOnLoad = false;
                String currentKey = matchKey, currentClosed = closed;
                if (fantasyType.startsWith("-")) {
                    matchKey = originalMatchKey;
                    closed = originalClosed;
                }
                requestUserTeams();
                matchKey = currentKey;
                closed = currentClosed;
            }
        } else {
            hasResumed = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item is handled the same way as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from writing to views or sending match details
        // requests after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void refreshFragmentCaches() {
        // Reloads each existing fragment's adapter from FileStorage under a key made of "c_", a
        // type digit and a match key: the five fixed types use their own digit with the parent
        // match key. All three inning fragments use "c_1" with their own child match key, and the
        // wizard fragment's adapter is reached as teamAdapter.
        if (classicFragment != null) {
            classicFragment.adapter.setData(FileStorage.read(this, "c_1" + originalMatchKey));
            classicFragment.adapter.notifyDataSetChanged();
        }
        if (battingFragment != null) {
            battingFragment.adapter.setData(FileStorage.read(this, "c_2" + originalMatchKey));
            battingFragment.adapter.notifyDataSetChanged();
        }
        if (bowlingFragment != null) {
            bowlingFragment.adapter.setData(FileStorage.read(this, "c_3" + originalMatchKey));
            bowlingFragment.adapter.notifyDataSetChanged();
        }
        if (reversedFragment != null) {
            reversedFragment.adapter.setData(FileStorage.read(this, "c_4" + originalMatchKey));
            reversedFragment.adapter.notifyDataSetChanged();
        }
        if (wizardFragment != null) {
            wizardFragment.teamAdapter.setData(FileStorage.read(this, "c_5" + originalMatchKey));
            wizardFragment.teamAdapter.notifyDataSetChanged();
        }

        if (secondInningFragment != null) {
            secondInningFragment.adapter.setData(FileStorage.read(this, "c_1" + secondInningMatchKey));

            secondInningFragment.adapter.notifyDataSetChanged();
        }
        if (thirdInningFragment != null) {
            thirdInningFragment.adapter.setData(FileStorage.read(this, "c_1" + thirdInningMatchKey));

            thirdInningFragment.adapter.notifyDataSetChanged();
        }
        if (fourthInningFragment != null) {
            fourthInningFragment.adapter.setData(FileStorage.read(this, "c_1" + fourthInningMatchKey));

            fourthInningFragment.adapter.notifyDataSetChanged();
        }
    }

    public void updateTeamsForType(ArrayList<UserTeam> teamList, String key) {

        // Replaces the list for inning code "-1", "-2" or "-3", and any other key changes no list.
        // An empty teamList is ignored, so the previous teams stay; the shown list is re-rendered
        // only when the selected tab has this key.
        if (teamList.size() > 0) {
            if (key.equals("-1")) {
                secondInningTeams.clear();
                secondInningTeams.addAll(teamList);
            } else if (key.equals("-2")) {
                thirdInningTeams.clear();
                thirdInningTeams.addAll(teamList);
            } else if (key.equals("-3")) {
                fourthInningTeams.clear();
                fourthInningTeams.addAll(teamList);
            }

            if (tabTypes.get(tabLayout.getSelectedTabPosition()).equals(key)) {
                showTeamsForType(key);
            }
        }
    }
}
