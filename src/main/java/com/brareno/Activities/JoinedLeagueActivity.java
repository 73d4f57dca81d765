/*
 * Shows the contests the user has joined for one cricket match. There is one pager tab per
 * fantasy-type code the server lists, plus a live scorecard header and a countdown to the start.
 * The first joined-league response builds the tabs once. Later responses refill five per-type
 * league lists and the fragments for types 1 to 5 are told to refresh, while the inning tabs "-1",
 * "-2" and "-3" are backed by child matches and reload through their own fetchJoinedLeagues.
 * Selecting a tab rewrites the shared matchKey, closedStatus, currentMatchStatus and startDateUnix
 * fields, which the preview request and the launched screens then read. Joining goes through a
 * league preview request whose response code picks the join confirmation, team creation, add-cash
 * or error path, and a preference flag set before leaving makes onResume reload the data on
 * return.
 */
package com.brareno.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.JoinedLeagueResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.JoinedLeagueBattingFragment;
import com.brareno.Fragments.JoinedLeagueBowlingFragment;
import com.brareno.Fragments.JoinedLeagueClassicFragment;
import com.brareno.Fragments.JoinedLeagueInningFragment;
import com.brareno.Fragments.JoinedLeagueReversedFragment;
import com.brareno.Fragments.JoinedLeagueWizardFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.adapters.TabPagerAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Implements INetworkEvent so the requests built here can report back to the onNetworkCall*
 * methods below. Implements the league-row click listener so joined-league rows can start a join
 * or open the team ranks.
 */
public class JoinedLeagueActivity extends BaseActivity implements INetworkEvent, JoinedLeagueRecyclerViewClickListener {

    /**
     * Set only in onResume, from the stored user info, and passed on to the join confirmation and
     * team creation screens; it stays null until that branch of onResume has run.
     */
    public String totalCash;
    public SwipeRefreshLayout swipeRefresh;
    public TextView myLeagueLabel;
    public TextView remainingTimeView;
    public TextView matchShortNameView;
    /**
     * Stays false until the first onResume. That first resume only flips it, because onCreate has
     * already requested the data, and once it is true onNetworkCallInitiated no longer shows a
     * progress dialog for joined-league reloads.
     */
    public boolean resumed = false;
    /**
     * matchKey is the key of the currently selected tab: matchKeyRoot for types 1 to 5, or the
     * child match key for an inning tab. The preview request and the launched screens use it.
     * multipleLeagueFlag becomes "MULTIPLE_LEAGUE" when a previewed league has team_type "1".
     */
    public String matchKey, multipleLeagueFlag = "";

    /**
     * Root match key taken from the intent in initVariables. The match details request, the live
     * score screen and the team list screen always use it, whichever tab is selected.
     */
    public String matchKeyRoot;
    /**
     * Status of the selected tab; the pull-to-refresh handler branches on "started" and
     * "notstarted".
     */
    public String currentMatchStatus;
    public String closedStatus, seasonKey;
    /**
     * Closed value of the root match: it comes from the intent and is refreshed by CONTEST
     * responses. closedStatus is the per-tab copy, and startLeagueCountdown and the retry failure
     * path overwrite it with "1".
     */
    public String closedFlag;
    public String matchStatus, adminStatus, maxPlayers = "";
    public String matchShortName;
    /**
     * Start time of the selected tab, in seconds, since it is multiplied by 1000 before
     * DateUtils.isToday. Selecting an inning tab replaces it with that child's start time.
     */
    public long startDateUnix;
    public String leagueId, fantasyType, totalCashValue;
    /**
     * Start time of the root match in seconds. The countdown difference is computed from this
     * value, and switching tabs back to types 1 to 5 copies it into startDateUnix.
     */
    public long closingTime, startTimeUnix;
    public String bonusApplicable = "";
    public String bonusPercent = "0";
    public ArrayList<UserLeague> classicLeagues, battingLeagues, bowlingLeagues, reversedLeagues, wizardLeagues;
    public String winningAmount;
    public ArrayList<UserTeam> userTeams;
    public TextView teamCountView;
    public String fromSource;
    public String activeStatus = "";
    public LinearLayout teamASecondInningLayout, teamBSecondInningLayout;
    public TabLayout tabLayout;
    public UserLeague selectedLeague;
    /**
     * Lets a failed match details request be retried once. "1" allows the retry, and the empty
     * string means the retry is used up and the next failure marks the league closed.
     */
    public String retryCount = "1";
    /**
     * Rebuilt on each fetchJoinedLeagues call. onNetworkCallCompleted and onNetworkCallInitiated
     * recognise the joined-league request by comparing its URL to this field.
     */
    public String joinedLeaguesUrl = "";
    /**
     * Child matches from the first joined-league response. Each entry's sub_match_innings ("-1",
     * "-2", "-3") ties it to an inning tab, and its closed, match_status and start_date_unix feed
     * that tab's fields.
     */
    public ArrayList<SelectedMatch> childMatches;
    /**
     * Text shown after the "rank updated till" label while the match is started; when it is empty
     * the plain live label is shown instead.
     */
    public String lastOverUpdated = "";

    public TextView privateLeagueButton;
    public String selectedPosition;
    public String bonusCash = "0";
    public String teamsPdfBase;
    public String teamImagesBase;
    /**
     * Team-count strings per tab type, as received, shown in teamCountView when their tab is
     * selected. openTeamRanks parses the shown text as an int, so these are expected to hold whole
     * numbers. They stay "0" until a response supplies a value.
     */
    public String classicTeams = "0";
    public String battingTeams = "0";
    public String bowlingTeams = "0";
    public String reverseTeams = "0";
    public String wizardTeams = "0";
    public String firstInningTeams = "0";
    public String secondInningTeams = "0";
    public String thirdInningTeams = "0";
    public ArrayList<Playing22> playing22List;
    /**
     * Guards the one-time tab construction in the joined-league response, so that later reloads
     * refresh the data without rebuilding the pager.
     */
    public boolean firstLoad = true;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    /**
     * Fantasy-type codes in tab order, split from tabList. Position i in the pager is taken to be
     * code tabFantasyTypes.get(i).
     */
    public List<String> tabFantasyTypes;
    public String joiningAmount;
    public Bundle fragmentArguments;
    public String parentMatchKey;
    /**
     * Argument bundles for the three inning fragments. They are created in initVariables before
     * setupFragments writes the CLOSED, MATCH_STATUS, MATCH_KEY and MATCH_INNINGS entries into
     * them.
     */
    public Bundle firstInningBundle, secondInningBundle, thirdInningBundle;
    public String firstInningStatus;
    public String secondInningStatus;
    public String firstInningClosed;
    public String secondInningClosed;
    public String firstInningMatchKey;
    public String secondInningMatchKey;
    public long firstInningStartTime;
    public long secondInningStartTime;
    public long thirdInningStartTime;
    public String thirdInningClosed;
    public String thirdInningStatus;
    public String thirdInningMatchKey;
    /**
     * At most one countdown should run: every path that starts a new one cancels and nulls the old
     * one first, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Comma-separated fantasy-type codes from the server, falling back to "1,2,3". It is passed on
     * to the private league and team list screens.
     */
    public String tabList;
    public TextView teamAName, teamBName;
    public TextView teamAScoreOne, teamAOversOne, teamAScoreTwo, teamAOversTwo;
    public TextView teamBOversOne, teamBScoreOne, teamBOversTwo, teamBScoreTwo;
    public TextView tossComment;
    public TextView matchStatusView;
    public ArrayList<MatchInning> matchInnings;
    public LiveScoreBean liveScoreBean;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public String teamAFlag, teamBFlag;
    public ShapeableImageView teamAFlagView, teamBFlagView;
    /**
     * Maps team key to flag file name for the two teams of the match. showInningScores joins it
     * with teamImagesBase to load the flags.
     */
    public HashMap<String, String> teamFlagMap;
    public LinearLayout bottomBar;
    public TextView join2ndInningView;
    public LinearLayout scoreParentLayout;

    public JoinedLeagueClassicFragment classicFragment;
    public JoinedLeagueWizardFragment wizardFragment;
    public JoinedLeagueReversedFragment reversedFragment;
    public JoinedLeagueBattingFragment battingFragment;
    public JoinedLeagueBowlingFragment bowlingFragment;
    public JoinedLeagueInningFragment firstInningFragment;
    public JoinedLeagueInningFragment secondInningFragment;
    /**
     * Fragment behind the "-3" inning tab; the refresh paths and updateJoinButton use it for that
     * code.
     */
    public JoinedLeagueInningFragment fourthInningFragment;

    /**
     * Empty until the first fetchMatchDetails. onNetworkCallInitiated skips the progress dialog
     * for this URL, and onNetworkCallError retries it.
     */
    public String matchDetailsUrl = "";

    /**
     * Bundle passed to onCreate. When it is non-null, initVariables calls onBackPressed instead of
     * loading data.
     */
    public Bundle savedInstanceBundle;
    public LeaguePreviewParentResponseBean leaguePreview;
    public ArrayList<WinnerChildResponse> winnerList;
    /**
     * Server timestamp from the last joined-league response plus closingTime. It is handed to the
     * application timer and to the launched screens.
     */
    public long serverTimeMillis;


    //region disable swipe refresh while the pager is being touched

    private boolean disableRefreshOnTouch(View v, MotionEvent ev) {
        // Any touch on the pager turns pull-to-refresh off until the finger lifts or the gesture
        // is cancelled. A horizontal
        // swipe therefore does not start a refresh. Returning false lets the pager still handle
        // the event.
        swipeRefresh.setEnabled(false);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            swipeRefresh.setEnabled(true);
        }
        return false;
    }

    //endregion

    public final void fetchJoinedLeagues(String matchKey) {
        // Requests the joined leagues for the given key. Offline, no request is made and only the
        // generic error dialog appears.
        if (NetworkUtils.isConnected(JoinedLeagueActivity.this)) {
            RequestBean requestBean = new RequestBean();
            // The URL is stored before the request is executed so the completion handler can match
            // the response to this request.
            joinedLeaguesUrl = "https://api.sportsapp.example/cricket/joined/leagues?match_key=" + matchKey + "&user_id=" + AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest(joinedLeaguesUrl, "get", JoinedLeagueActivity.this, JoinedLeagueActivity.this);
            apiRequest.execute(requestBean);
        } else { // showing no internet connection
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(JoinedLeagueActivity.this);
        }
    }

    /**
     * Reloads the root match's start time and server timestamp so the countdown can be restarted.
     * The countdown calls it about five seconds before the start and again when it finishes.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isConnected(JoinedLeagueActivity.this)) {
            RequestBean requestBean = new RequestBean();
            // Always built from matchKeyRoot, so the countdown it feeds is tied to the root match
            // even while an inning tab is selected.
            matchDetailsUrl = "https://api.sportsapp.example/cricket/match?match_key=" + matchKeyRoot;
            ApiRequest apiRequest = new ApiRequest(matchDetailsUrl, "get", JoinedLeagueActivity.this, JoinedLeagueActivity.this);
            apiRequest.execute(requestBean);
        } else { // showing no internet connection
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(JoinedLeagueActivity.this);
        }
    }

    public final void setupViewPager() {
        // The tab bar is shown only for two or more types; with a single type the pager shows one
        // page with no tabs.
        if (tabFantasyTypes.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);

            // Coming from the contest screen, a multi-tab pager opens on its first tab, replacing
            // the WHICH_LEAGUE_SELECTED value read from the intent.
            if (fromSource.equals("CONTEST")) {
                fantasyType = tabFantasyTypes.get(0);
            }
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Keeps as many pages on each side of the current one as there are tabs, so every tab's
        // fragment stays alive. The league refresh calls and updateJoinButton rely on these
        // fragment references.
        viewPager.setOffscreenPageLimit(tabFantasyTypes.size());
        // A fresh adapter; setupFragments fills it and attaches it to the pager.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        setupFragments();
        // set up the tabs
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager has just created one tab per adapter page from the page titles, so
        // each tab can now get its custom view from the adapter.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.createTabView(i, JoinedLeagueActivity.this));
        }
        // indexOf returns -1 when fantasyType is not among the tab codes, and ViewPager then
        // clamps the item to the first page.
        viewPager.setCurrentItem(tabFantasyTypes.indexOf(fantasyType));

        // When the selected page does not change, setCurrentItem does not call onPageSelected, so
        // the tab-specific key, closed flag and status are set directly here to match fantasyType.
        if (fantasyType.equals("-1")) {
            matchKey = firstInningMatchKey;
            closedStatus = firstInningClosed;
            currentMatchStatus = firstInningStatus;
        } else if (fantasyType.equals("-2")) {
            matchKey = secondInningMatchKey;
            closedStatus = secondInningClosed;
            currentMatchStatus = secondInningStatus;
        } else if (fantasyType.equals("-3")) {
            matchKey = thirdInningMatchKey;
            closedStatus = thirdInningClosed;
            currentMatchStatus = thirdInningStatus;
        } else {
            matchKey = matchKeyRoot;
            closedStatus = closedFlag;
            currentMatchStatus = matchStatus;
        }

        // Sets the private league button and bottom bar for the initial tab, since no page
        // selection event sets them on first build.
        updateJoinButton(fantasyType);
    }

    /**
     * Opens the team ranks of selectedLeague, which leagueRecyclerViewListClicked sets. The intent
     * carries the current tab's key, status and closed flag, plus the winner list and innings.
     */
    public final void openTeamRanks() {
        Intent intent = new Intent(JoinedLeagueActivity.this, AllTeamRanksActivity.class);
        intent.putExtra("LEAGUE_ID", selectedLeague.league_id);
        AppUtils.logDebug("LeagueID", selectedLeague.league_id);
        // When present, the PDF path is the server's base teamsPdfBase joined with the league's
        // relative file; when absent, null is passed through.
        if (selectedLeague.user_teams_pdf != null) {
            intent.putExtra("USER_TEAM_PDF", teamsPdfBase + selectedLeague.user_teams_pdf);
        } else {
            intent.putExtra("USER_TEAM_PDF", selectedLeague.user_teams_pdf);
        }

        // Chosen by the root match's closed flag: startDateUnix (which follows the tab) if it is
        // closed, otherwise the root start time.
        if (closedFlag.equals("1")) {
            intent.putExtra("START_DATE_UNIX", startDateUnix);
        } else {
            intent.putExtra("START_DATE_UNIX", startTimeUnix);
        }

        // Inning tabs, whose codes start with "-", report the root key as their parent; other tabs
        // pass the parent key from the joined-league response, which may be empty.
        String parentMatchKey = this.fantasyType.startsWith("-") ? matchKeyRoot : this.parentMatchKey;

        intent.putExtra("parent_match_key", parentMatchKey);
        intent.putExtra("ADMIN_STATUS", adminStatus);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("MATCH_STATUS", currentMatchStatus);
        intent.putExtra("CLOSED", closedStatus);
        intent.putExtra("TOTAL_CASH", totalCashValue);
        intent.putExtra("active_status", activeStatus);
        intent.putExtra("SERVER_TIME", serverTimeMillis);
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("league_name", selectedLeague.league_name);

        // A non-empty parent key marks the league as belonging to a child match.
        if (TextUtils.isEmpty(parentMatchKey)) {
            intent.putExtra("is_child_match", false);
        } else {
            intent.putExtra("is_child_match", true);
        }

        intent.putExtra("POSITION", selectedPosition);
        List<String> myTeamList = new ArrayList<>();
        // Counts the user's teams in this league from a comma list with optional spaces around
        // commas. For example, "7, 9,12" splits into 3 items and SELF_COUNT becomes 3. A null or
        // empty field gives 0.
        if (selectedLeague.user_teams != null && !selectedLeague.user_teams.equals("")) {
            myTeamList = Arrays.asList(selectedLeague.user_teams.split("\\s*,\\s*"));
        }
        if (myTeamList != null && myTeamList.size() > 0) {
            intent.putExtra("SELF_COUNT", myTeamList.size());
        } else {
            intent.putExtra("SELF_COUNT", 0);
        }

        intent.putExtra("DATA", winnerList);
        intent.putExtra("MATCH_INNINGS", matchInnings);
        // the user's teams of the tab's type, as many as this screen counts: the swap dialog offers Team 1..N but the old one
        intent.putExtra("USER_TEAMS", new ArrayList<>(Collections.nCopies(Integer.parseInt(teamCountView.getText().toString()), new UserTeam())));

        // Request code 1001. onActivityResult only handles 5000, so this screen's result is not
        // acted on.
        startActivityForResult(intent, 1001);
    }

    /**
     * Opens the league list for the current tab's key so the user can join a league. The selected
     * tab position is turned back into its fantasy-type code for the list screen.
     */
    @SuppressLint("SetTextI18n")
    public final void openLeaguesList() {
        Intent intent = new Intent(JoinedLeagueActivity.this, LeaguesListActivity.class);
        intent.putExtra("FROM", "JOIN_LEAGUE");
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", "");
        intent.putExtra("tab_selected", tabFantasyTypes.get(tabLayout.getSelectedTabPosition()));
        startActivity(intent);
    }

    /**
     * Pushes new state for one child match, identified by "-1", "-2" or "-3", into both the
     * per-inning fields and the first childMatches entry with the same sub_match_innings. It does
     * not touch matchKey, closedStatus or currentMatchStatus; those pick up the new values the
     * next time the tab is selected. The start time is stored back into the child entry as a
     * string.
     */
    public void updateSubMatch(String subMatchInnings, String matchStatusNext, String closedNext,
                               long startTimeMillis) {
        if (subMatchInnings.equals("-1")) {
            firstInningClosed = closedNext;
            firstInningStatus = matchStatusNext;
            firstInningStartTime = startTimeMillis;
        } else if (subMatchInnings.equals("-2")) {
            secondInningClosed = closedNext;
            secondInningStatus = matchStatusNext;
            secondInningStartTime = startTimeMillis;
        } else if (subMatchInnings.equals("-3")) {
            thirdInningClosed = closedNext;
            thirdInningStatus = matchStatusNext;
            thirdInningStartTime = startTimeMillis;
        }
        // childMatches must already be set, by the first joined-league response, before this is
        // called.
        for (int i = 0; i < childMatches.size(); i++) {
            if (childMatches.get(i).sub_match_innings.equals(subMatchInnings)) {
                childMatches.get(i).closed = closedNext;
                childMatches.get(i).match_status = matchStatusNext;
                childMatches.get(i).start_date_unix = startTimeMillis + "";
                break;
            }
        }
    }

    /**
     * Stores the team-count text for one inning and redraws teamCountView if the current tab is an
     * inning tab. The switch uses the current tab, not the inning that was just updated, and for
     * types 1 to 5 the view is left alone.
     */
    public void updateInningScoreText(String subMatchInnings, String txt) {
        if (subMatchInnings.equals("-1")) {
            firstInningTeams = txt;
        } else if (subMatchInnings.equals("-2")) {
            secondInningTeams = txt;
        } else if (subMatchInnings.equals("-3")) {
            thirdInningTeams = txt;
        }

        // Only inning codes are handled here; the counts for types 1 to 5 are written by
        // updateLeagueLists and onPageSelected.
        switch (fantasyType) {
            case "-1":
                teamCountView.setText(firstInningTeams);
                break;
            case "-2":
                teamCountView.setText(secondInningTeams);
                break;
            case "-3":
                teamCountView.setText(thirdInningTeams);
                break;
        }
    }

    /**
     * Switches between two footers: the join button when the tab has no joined leagues, or the
     * bottom bar (my teams) when it has some. The button text doubles as a mode flag, because
     * onClick compares it with the join_league string to choose between opening the league list
     * and creating a private league. That is why the text is set even when the button is hidden.
     */
    @SuppressLint("SetTextI18n")
    public final void updateJoinButton(String fantasyType) {

        // A closed tab can no longer be joined, so only the bottom bar is shown, whatever the
        // type.
        if (closedStatus.equalsIgnoreCase("1")) {
            privateLeagueButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else if (fantasyType.equals("1")) {    // CLASSIC
            // Types 1 to 5 read the per-type lists filled by updateLeagueLists; a null or empty
            // list counts as "no leagues joined".
            if (classicLeagues != null && classicLeagues.size() > 0) {
                privateLeagueButton.setText(getString(R.string.create_league));
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("2")) {    // BATTING
            if (battingLeagues != null && battingLeagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("3")) {    // BOWLING
            if (bowlingLeagues != null && bowlingLeagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("4")) {    // Reversed
            if (reversedLeagues != null && reversedLeagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("5")) {    // Wizard
            if (wizardLeagues != null && wizardLeagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("-1")) {    // Inning
            // Inning tabs have no list in this activity, so the check reads the leagues field of
            // the matching inning fragment. A fragment that has not been created yet counts as
            // empty.
            if (firstInningFragment != null && firstInningFragment.leagues != null && firstInningFragment.leagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("-2")) {    // Inning
            if (secondInningFragment != null && secondInningFragment.leagues != null && secondInningFragment.leagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        } else if (fantasyType.equals("-3")) {    // Inning
            if (fourthInningFragment != null && fourthInningFragment.leagues != null && fourthInningFragment.leagues.size() > 0) {
                privateLeagueButton.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                privateLeagueButton.setText(getString(R.string.create_league));
            } else {
                privateLeagueButton.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                privateLeagueButton.setText(getString(R.string.join_league));
            }
        }
    }

    /**
     * Creates one fragment per known tab code in tab order and adds it to the adapter with its
     * title. Codes other than "1" to "5" and "-1" to "-3" are skipped, so they get no page.
     */
    public final void setupFragments() {
        if (tabFantasyTypes != null && tabFantasyTypes.size() > 0) {
            for (int i = 0; i < tabFantasyTypes.size(); i++) {
                // Types 1 to 5 all share fragmentArguments, which carries only the root match's
                // CLOSED value.
                if (tabFantasyTypes.get(i).equals("1")) {
                    classicFragment = new JoinedLeagueClassicFragment();
                    classicFragment.setArguments(fragmentArguments);
                    pagerAdapter.addFragment(classicFragment, getString(R.string.small_classic));
                } else if (tabFantasyTypes.get(i).equals("2")) {
                    battingFragment = new JoinedLeagueBattingFragment();
                    battingFragment.setArguments(fragmentArguments);
                    pagerAdapter.addFragment(battingFragment, getString(R.string.small_batting));
                } else if (tabFantasyTypes.get(i).equals("3")) {
                    bowlingFragment = new JoinedLeagueBowlingFragment();
                    bowlingFragment.setArguments(fragmentArguments);
                    pagerAdapter.addFragment(bowlingFragment, getString(R.string.small_bowling));
                } else if (tabFantasyTypes.get(i).equals("4")) {
                    reversedFragment = new JoinedLeagueReversedFragment();
                    reversedFragment.setArguments(fragmentArguments);
                    pagerAdapter.addFragment(reversedFragment, getString(R.string.small_reversed));
                } else if (tabFantasyTypes.get(i).equals("5")) {
                    wizardFragment = new JoinedLeagueWizardFragment();
                    wizardFragment.setArguments(fragmentArguments);
                    pagerAdapter.addFragment(wizardFragment, getString(R.string.small_wizared));
                } else if (tabFantasyTypes.get(i).equals("-1")) {
                    // An inning tab gets a page only if a child match with the same
                    // sub_match_innings exists, and the first match found is used. Its key, closed
                    // flag, status and start time go into the per-inning fields and into that
                    // inning's argument bundle.
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-1")) {
                            firstInningMatchKey = childMatches.get(j).match_key;
                            firstInningClosed = childMatches.get(j).closed;
                            firstInningStatus = childMatches.get(j).match_status;
                            // start_date_unix must be numeric text; Long.parseLong throws
                            // otherwise and the exception reaches the caller.
                            firstInningStartTime = Long.parseLong(childMatches.get(j).start_date_unix);
                            firstInningBundle.putString("CLOSED", firstInningClosed);
                            firstInningBundle.putString("MATCH_STATUS", firstInningStatus);
                            firstInningBundle.putString("MATCH_KEY", firstInningMatchKey);
                            firstInningBundle.putString("MATCH_INNINGS", "-1");
                            firstInningFragment = new JoinedLeagueInningFragment();
                            firstInningFragment.setArguments(firstInningBundle);
                            // The tab title comes from the second_inning string resource, while
                            // the fragment serves code "-1". The "-2" and "-3" tabs below use
                            // third_inning and forth_inning in the same way.
                            pagerAdapter.addFragment(firstInningFragment, getString(R.string.second_inning));
                            break;
                        }
                    }
                } else if (tabFantasyTypes.get(i).equals("-2")) {
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-2")) {
                            secondInningMatchKey = childMatches.get(j).match_key;
                            secondInningClosed = childMatches.get(j).closed;
                            secondInningStatus = childMatches.get(j).match_status;
                            secondInningStartTime = Long.parseLong(childMatches.get(j).start_date_unix);
                            secondInningBundle.putString("CLOSED", secondInningClosed);
                            secondInningBundle.putString("MATCH_STATUS", secondInningStatus);
                            secondInningBundle.putString("MATCH_KEY", secondInningMatchKey);
                            secondInningBundle.putString("MATCH_INNINGS", "-2");
                            secondInningFragment = new JoinedLeagueInningFragment();
                            secondInningFragment.setArguments(secondInningBundle);
                            pagerAdapter.addFragment(secondInningFragment, getString(R.string.third_inning));
                            break;
                        }
                    }
                } else if (tabFantasyTypes.get(i).equals("-3")) {
                    for (int j = 0; j < childMatches.size(); j++) {
                        if (childMatches.get(j).sub_match_innings.equals("-3")) {
                            thirdInningMatchKey = childMatches.get(j).match_key;
                            thirdInningClosed = childMatches.get(j).closed;
                            thirdInningStatus = childMatches.get(j).match_status;
                            thirdInningStartTime = Long.parseLong(childMatches.get(j).start_date_unix);
                            thirdInningBundle.putString("CLOSED", thirdInningClosed);
                            thirdInningBundle.putString("MATCH_STATUS", thirdInningStatus);
                            thirdInningBundle.putString("MATCH_KEY", thirdInningMatchKey);
                            thirdInningBundle.putString("MATCH_INNINGS", "-3");
                            fourthInningFragment = new JoinedLeagueInningFragment();
                            fourthInningFragment.setArguments(thirdInningBundle);
                            pagerAdapter.addFragment(fourthInningFragment, getString(R.string.forth_inning));
                            break;
                        }
                    }
                }
            }
        } else {
            // Fallback when there are no tab codes: all five type pages are added without
            // arguments and are not kept in the fragment fields, so updateLeagueLists cannot
            // refresh them.
            pagerAdapter.addFragment(new JoinedLeagueClassicFragment(), getString(R.string.small_classic));
            pagerAdapter.addFragment(new JoinedLeagueBattingFragment(), getString(R.string.small_batting));
            pagerAdapter.addFragment(new JoinedLeagueBowlingFragment(), getString(R.string.small_bowling));
            pagerAdapter.addFragment(new JoinedLeagueReversedFragment(), getString(R.string.small_reversed));
            pagerAdapter.addFragment(new JoinedLeagueWizardFragment(), getString(R.string.small_wizared));
        }
        // The adapter is attached only after every fragment is added, so the pager sees the full
        // page count at once.
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Only request code 5000, the add-cash screen, is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5000:
                // After a successful top-up the preview is requested again with the stored league
                // id and amount, so the join flow continues where it stopped.
                if (resultCode == RESULT_OK) {
                    hitLeaguePreviewAPI(leagueId, joiningAmount);
                }
                break;
        }
    }

    /**
     * Builds, but does not show, a dialog with either the create-team layout or the add-cash
     * layout. The add-cash button opens the add-cash screen with addCashAmt and closes the dialog.
     * Both layouts need a view with id tv_cancle, because its click listener is set without a null
     * check.
     */
    @SuppressLint("SetTextI18n")
    public final Dialog createJoinDialog(String msg, final int addCashAmt, boolean lowbalance, String msgs) {
        final Dialog localDialog = new Dialog(JoinedLeagueActivity.this);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String localMsgs = msgs;
        // Only the literal "CREATE_TEAM" selects the team layout; any other message, including the
        // empty string passed by the 412 branch, selects the add-cash layout.
        if (msg.equals("CREATE_TEAM")) {
            localDialog.setContentView(R.layout.dialog_league);
            localDialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    localDialog.dismiss();
                }
            });
        } else {
            // When lowbalance is false, the message is replaced by the low balance text followed
            // by the add_rs format filled with the amount. When it is true, msgs is shown as
            // given, which is how the 412 path shows the server's message.
            if (!lowbalance) {
                localMsgs = getResources().getString(R.string.low_balance) + "\n" +
                        String.format(getResources().getString(R.string.add_rs), addCashAmt);
            }
            localDialog.setContentView(R.layout.dialog_add_cash);
            final TextView tvMsgs = (TextView) localDialog.findViewById(R.id.tv_msg);
            tvMsgs.setText(localMsgs);
            localDialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(addCashAmt);
                    localDialog.dismiss();
                }
            });
        }
        // The dialog can be dismissed with back or an outside tap, as well as with the cancel
        // view.
        localDialog.setCancelable(true);
        final View tvCancel = localDialog.findViewById(R.id.tv_cancle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                localDialog.dismiss();
            }
        });
        return localDialog;
    }

    /**
     * Reads the match context from the intent, wires the pager's page listener and the
     * pull-to-refresh handler, then starts the first joined-league load. It uses views found in
     * initViews, so it must run after initViews, which is the order onCreate keeps.
     */
    @Override
    public void initVariables() {
        // The inning bundles must exist before setupFragments writes into them on the first
        // response.
        firstInningBundle = new Bundle();
        secondInningBundle = new Bundle();
        thirdInningBundle = new Bundle();
        // Clears the "reload on return" flag so the first onResume takes the plain first-resume
        // branch.
        AppPreference.INSTANCE.setPrivateLeagueCreated(false);
        classicLeagues = new ArrayList<>();
        battingLeagues = new ArrayList<>();
        bowlingLeagues = new ArrayList<>();
        reversedLeagues = new ArrayList<>();
        wizardLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        winnerList = new ArrayList<>();

        // Extracting data from the intent
        Intent intent = getIntent();
        if (intent != null) {
            // fromSource decides later whether the response overwrites the start time and status
            // ("CONTEST") or keeps the intent values.
            fromSource = intent.getStringExtra("FROM");
            currentMatchStatus = intent.getStringExtra("MATCH_STATUS");
            matchStatus = currentMatchStatus;
            closedFlag = intent.getStringExtra("CLOSED");
            closedStatus = closedFlag;
            activeStatus = intent.getStringExtra("active_status");
            fragmentArguments = new Bundle();
            // Fragments for types 1 to 5 receive only the root closed flag through this shared
            // bundle.
            fragmentArguments.putString("CLOSED", closedStatus);

            adminStatus = intent.getStringExtra("ADMIN_STATUS");
            // Defaults to classic ("1") when the caller names no tab.
            fantasyType = intent.getStringExtra("WHICH_LEAGUE_SELECTED");
            if (fantasyType == null) {
                fantasyType = "1";
            }
            // closingTime defaults to 0 and is later added to the server timestamp to get
            // serverTimeMillis.
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            totalCashValue = intent.getStringExtra("TOTAL_CASH");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText(String.format("%s", matchShortName));
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            startTimeUnix = startDateUnix;
            matchKey = intent.getStringExtra("MATCH_KEY");
            matchKeyRoot = matchKey;
            seasonKey = intent.getStringExtra("SEASON_KEY");
            teamAFlag = intent.getStringExtra("TEAM_A_FLAG");
            teamBFlag = intent.getStringExtra("TEAM_B_FLAG");

            // Registered before the adapter exists; it fires on later page changes and keeps the
            // shared tab fields in step with the visible tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Maps the page index back to its fantasy code. Types 1 to 5 restore the root
                    // match's key, closed flag, status and start time; inning tabs load their
                    // child match's values. Then the team count and footer are redrawn.
                    fantasyType = tabFantasyTypes.get(i);
                    switch (fantasyType) {
                        case "1":
                            teamCountView.setText(classicTeams);
                            matchKey = matchKeyRoot;
                            closedStatus = closedFlag;
                            currentMatchStatus = matchStatus;
                            startDateUnix = startTimeUnix;
                            updateJoinButton("1");
                            break;
                        case "2":
                            teamCountView.setText(battingTeams);
                            matchKey = matchKeyRoot;
                            closedStatus = closedFlag;
                            currentMatchStatus = matchStatus;
                            startDateUnix = startTimeUnix;
                            updateJoinButton("2");
                            break;
                        case "3":
                            teamCountView.setText(bowlingTeams);
                            matchKey = matchKeyRoot;
                            closedStatus = closedFlag;
                            currentMatchStatus = matchStatus;
                            startDateUnix = startTimeUnix;
                            updateJoinButton("3");
                            break;
                        case "4":
                            teamCountView.setText(reverseTeams);
                            matchKey = matchKeyRoot;
                            closedStatus = closedFlag;
                            currentMatchStatus = matchStatus;
                            startDateUnix = startTimeUnix;
                            updateJoinButton("4");
                            break;
                        case "5":
                            teamCountView.setText(wizardTeams);
                            matchKey = matchKeyRoot;
                            closedStatus = closedFlag;
                            currentMatchStatus = matchStatus;
                            startDateUnix = startTimeUnix;
                            updateJoinButton("5");
                            break;
                        // Inning tabs use the per-inning fields that setupFragments or
                        // updateSubMatch filled.
                        case "-1":
                            teamCountView.setText(firstInningTeams);
                            matchKey = firstInningMatchKey;
                            closedStatus = firstInningClosed;
                            currentMatchStatus = firstInningStatus;
                            startDateUnix = firstInningStartTime;
                            updateJoinButton("-1");
                            break;
                        case "-2":
                            teamCountView.setText(secondInningTeams);
                            matchKey = secondInningMatchKey;
                            closedStatus = secondInningClosed;
                            currentMatchStatus = secondInningStatus;
                            startDateUnix = secondInningStartTime;
                            updateJoinButton("-2");
                            break;
                        case "-3":
                            teamCountView.setText(thirdInningTeams);
                            matchKey = thirdInningMatchKey;
                            closedStatus = thirdInningClosed;
                            currentMatchStatus = thirdInningStatus;
                            startDateUnix = thirdInningStartTime;
                            updateJoinButton("-3");
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // When Android recreates the activity with a saved state, the screen closes through
            // onBackPressed instead of loading.
            if (savedInstanceBundle != null) {
                onBackPressed();
            } else {
                fetchJoinedLeagues(matchKey);
            }
        }
        // Clears any spinner state before the first load; the handler below stops it again on each
        // path that does not start a request.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While the match is live, refresh is throttled: a new request is sent only when
                // at least 60,000 ms have passed since the last successful joined-league load,
                // whose time is stored in the response handler.
                if (currentMatchStatus.equals("started")) {
                    long currentTime = System.currentTimeMillis();
                    long sevenDayInterval = AppPreference.INSTANCE.getCurrentTimeJoinedLeague();
                    // The difference is in milliseconds; totalInterval is one minute. For example,
                    // a last load at t and a pull at t + 30,000 gives 30,000, which is below
                    // 60,000, so no request is sent.
                    long timeDiffInSeconds = currentTime - sevenDayInterval;
                    long totalInterval = 1000 * 60;
                    if (timeDiffInSeconds >= totalInterval) {
                        // Inning tabs reload through their own fragment; the other tabs reload the
                        // whole joined-league response for the current matchKey.
                        if (fantasyType.startsWith("-1")) {
                            if (firstInningFragment != null) {
                                firstInningFragment.fetchJoinedLeagues();
                            }
                        } else if (fantasyType.startsWith("-2")) {
                            if (secondInningFragment != null) {
                                secondInningFragment.fetchJoinedLeagues();
                            }
                        } else if (fantasyType.startsWith("-3")) {
                            if (fourthInningFragment != null) {
                                fourthInningFragment.fetchJoinedLeagues();
                            }
                        } else {
                            fetchJoinedLeagues(matchKey);
                        }
                    } else {
                        // Inside the throttle window the spinner is stopped after a random delay
                        // of 0 to 1999 ms instead of immediately.
                        int randInterval = (int) (Math.random() * 2000);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        }, randInterval);
                    }
                } else if (currentMatchStatus.equals("notstarted")) {
                    // Before the start there is no throttle: every pull reloads the current tab.
                    if (fantasyType.startsWith("-1")) {
                        if (firstInningFragment != null) {
                            firstInningFragment.fetchJoinedLeagues();
                        }
                    } else if (fantasyType.startsWith("-2")) {
                        if (secondInningFragment != null) {
                            secondInningFragment.fetchJoinedLeagues();
                        }
                    } else if (fantasyType.startsWith("-3")) {
                        if (fourthInningFragment != null) {
                            fourthInningFragment.fetchJoinedLeagues();
                        }
                    } else {
                        fetchJoinedLeagues(matchKey);
                    }
                } else {
                    // For any other status, such as completed, the spinner stops at once, and the
                    // error dialog appears only when offline.
                    swipeRefresh.setRefreshing(false);
                    if (!NetworkUtils.isConnected(JoinedLeagueActivity.this)) { // showing no internet connection
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showSomethingWentWrong(JoinedLeagueActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Finds the header, score, footer and pager views and wires their clicks to onClick. It logs a
     * page-view event first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // Analytics event sent each time the screen is created.
        CleverTapEvents.trackEvent("View Leagues Cricket");

        //get reference of views
        findViewById(R.id.ll_back).setOnClickListener(this);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);

        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        teamCountView = findViewById(R.id.tv_my_team_count);
        myLeagueLabel = findViewById(R.id.tv_my_league);
        myLeagueLabel.setText(getResources().getString(R.string.contest));
        bottomBar = findViewById(R.id.ll_bottom);
        bottomBar.setOnClickListener(this);
        privateLeagueButton = findViewById(R.id.tv_private_league);
        privateLeagueButton.setOnClickListener(this);

        viewPager = findViewById(R.id.joined_league_view_pager1);
        tabLayout = findViewById(R.id.tl_fantasy_type);
        // The tab bar starts hidden; setupViewPager shows it once the server reports more than one
        // type.
        tabLayout.setVisibility(View.GONE);

        teamAName = findViewById(R.id.tv_team_name_a);
        teamBName = findViewById(R.id.tv_team_name_b);
        teamAScoreOne = findViewById(R.id.tv_team_score_a_1);
        teamAOversOne = findViewById(R.id.tv_over_team_a_1);
        teamAScoreTwo = findViewById(R.id.tv_team_score_a_2);
        teamAOversTwo = findViewById(R.id.tv_over_team_a_2);
        teamBOversOne = findViewById(R.id.tv_over_b_1);
        teamBScoreOne = findViewById(R.id.tv_team_score_b_1);
        teamBOversTwo = findViewById(R.id.tv_over_b_2);
        teamBScoreTwo = findViewById(R.id.tv_team_score_b_2);
        tossComment = findViewById(R.id.tv_comment);
        matchStatusView = findViewById(R.id.match_status);
        teamASecondInningLayout = findViewById(R.id.ll_team_a_second_inn);
        teamBSecondInningLayout = findViewById(R.id.ll_team_b_second_inn);
        scoreParentLayout = findViewById(R.id.ll_score_parent);
        join2ndInningView = findViewById(R.id.tv_join_2nd_inning);
        join2ndInningView.setOnClickListener(this);

        // The pager's touches temporarily turn off pull-to-refresh, as disableRefreshOnTouch
        // describes.
        viewPager.setOnTouchListener((v, event) -> disableRefreshOnTouch(v, event));

        teamAFlagView = findViewById(R.id.iv_flag_teamA);
        teamBFlagView = findViewById(R.id.iv_flag_teamB);
    }

    /**
     * The join view on a row starts the preview request for that league. Any other view on the row
     * opens the team ranks, but only for leagues that someone has joined.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, UserLeague hitTriviaBean, String position, String leagueType) {
        if (v.getId() == R.id.ll_join) {
            // An active_status of "4" blocks joining and shows the freeze message instead.
            if (activeStatus != null && activeStatus.equals("4")) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlertDialog(JoinedLeagueActivity.this, false, getResources().getString(R.string.freez_match_msg));
            } else {
                maxPlayers = hitTriviaBean.max_players;
                List<String> myUserTeams = new ArrayList<>();
                if (hitTriviaBean.user_teams != null && !hitTriviaBean.user_teams.equals("")) {
                    // Counts the user's teams already in this league, for example "3, 5" gives 2,
                    // and stores the count on the application object before the preview request.
                    myUserTeams = Arrays.asList(hitTriviaBean.user_teams.split("\\s*,\\s*"));
                }
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(myUserTeams.size());
                hitLeaguePreviewAPI(hitTriviaBean.league_id, hitTriviaBean.joining_amount);
            }
        } else {
            // A total_joined of "0" means there is nothing to rank, so the tap does nothing.
            if (!hitTriviaBean.total_joined.equals("0")) {
                selectedPosition = position;
                selectedLeague = hitTriviaBean;
                openTeamsFromSelection();
            }
        }
    }

    /**
     * Sends the league preview for the selected league. It stores the id and amount first, so the
     * add-cash return in onActivityResult can resend the same request. The response code then
     * picks the next screen in onNetworkCallCompleted.
     */
    public final void hitLeaguePreviewAPI(String id, String amount) {
        if (NetworkUtils.isConnected(this)) {
            joiningAmount = amount;
            leagueId = id;
            RequestBean requestBean = new RequestBean();
            // Inning tabs ("-1" to "-3") are sent as fantasy type 1; other codes are sent as their
            // integer value.
            if (fantasyType.startsWith("-")) {
                requestBean.fantasy_type = 1;
            } else {
                requestBean.fantasy_type = Integer.parseInt(fantasyType);
            }
            // matchKey and leagueId must be numeric text; Integer.parseInt throws otherwise, and
            // this method does not catch it.
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            // check_ticket is always 1, so the response can carry ticket_applied and ticket data.
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();


            ApiRequest apiRequest = new ApiRequest("https://api.sportsapp.example/cricket/v2/league/preview", "post", JoinedLeagueActivity.this, this);
            apiRequest.execute(requestBean);
        } else { // showing no internet connection
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(JoinedLeagueActivity.this);
        }
    }

    /**
     * Dispatches clicks for the back button, the announcement close, the score header, the
     * next-inning link, the join or create button and the my-teams bar.
     */
    @Override
    public void onClick(View v) {
        // The base class gets the click first, then this switch handles the ids it knows.
        super.onClick(v);
        AppUtils.logDebug("Testing", "onClick: " + v.getId());
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_join_2nd_inning:
                Intent intent1 = new Intent(JoinedLeagueActivity.this, LeaguesListActivity.class);
                intent1.putExtra("FROM", "SCORE_CARD");
                // Opens the league list for the first child match that is not closed.
                // showInningScores shows this link only when such a match exists.
                intent1.putExtra("MATCH_KEY", getFirstOpenMatchKey());
                intent1.putExtra("SEASON_KEY", "");
                startActivity(intent1);
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_score_parent:
                // The live score screen always gets the root match key, whichever tab is selected.
                Intent intent = new Intent(JoinedLeagueActivity.this, ScoreLiveActivity.class);
                intent.putExtra("MATCH_KEY", matchKeyRoot);
                startActivity(intent);
                break;
            case R.id.tv_private_league:
                // updateJoinButton sets the button text, and the text picks the action:
                // join_league opens the league list, anything else opens private league creation
                // with the full match context.
                if (privateLeagueButton.getText().toString()
                        .equals(getResources().getString(R.string.join_league))) {
                    openLeaguesList();
                } else {
                    Intent createLeagueActivity = new Intent(JoinedLeagueActivity.this,
                            CreateLeagueActivityNew.class);
                    createLeagueActivity.putExtra("FANTASY_TYPE", fantasyType);
                    createLeagueActivity.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                    createLeagueActivity.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                    createLeagueActivity.putExtra("MATCH_KEY", matchKeyRoot);
                    createLeagueActivity.putExtra("SEASON_KEY", seasonKey);
                    createLeagueActivity.putExtra("sport_type", "1");
                    createLeagueActivity.putExtra("MATCH_SHORT_NAME", matchShortName);
                    createLeagueActivity.putExtra("TEAM_A_FLAG", teamAFlag);
                    createLeagueActivity.putExtra("TEAM_B_FLAG", teamBFlag);
                    createLeagueActivity.putExtra("tab_list", tabList);
                    createLeagueActivity.putExtra("SERVER_TIME", serverTimeMillis);
                    createLeagueActivity.putExtra("child_match_data", childMatches);
                    createLeagueActivity.putExtra("START_DATE_UNIX", startDateUnix);
                    createLeagueActivity.putExtra("MATCH_CLOSED", closedFlag);
                    startActivity(createLeagueActivity);
                }
                break;
            case R.id.ll_bottom:
                // Opens the user's team list for the root match, with the tab's fantasy code and
                // closed status and the live score data.
                Intent myTeamActivity = new Intent(JoinedLeagueActivity.this, MyTeamListActivity.class);
                myTeamActivity.putExtra("TOTAL_CASH", totalCashValue);
                myTeamActivity.putExtra("MATCH_SHORT_NAME", matchShortName);
                myTeamActivity.putExtra("SERVER_TIME", serverTimeMillis);
                myTeamActivity.putExtra("START_DATE_UNIX", startTimeUnix);
                myTeamActivity.putExtra("parent_match_key", parentMatchKey);
                myTeamActivity.putExtra("tab_list", tabList);
                myTeamActivity.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                myTeamActivity.putExtra("SEASON_KEY", seasonKey);
                myTeamActivity.putExtra("MATCH_KEY", matchKeyRoot);
                myTeamActivity.putExtra("MATCH_STATUS", currentMatchStatus);
                myTeamActivity.putExtra("CLOSED", closedStatus);
                myTeamActivity.putExtra("AMOUNT", "");
                myTeamActivity.putExtra("LEAGUE_ID", "");
                myTeamActivity.putExtra("MATCH_INNINGS", matchInnings);
                myTeamActivity.putExtra("BONUS_APPLICABLE", "");
                myTeamActivity.putExtra("FROM", "JOINED_LEAGUE");
                myTeamActivity.putExtra("child_match_data", childMatches);
                myTeamActivity.putExtra("MATCH_INNINGS", matchInnings);
                myTeamActivity.putExtra("CLOSING_TIME", closingTime);
                myTeamActivity.putExtra("LIVE_SCORE_BEAN", liveScoreBean);
                startActivity(myTeamActivity);
                break;
        }
    }

    /**
     * The saved state is stored before initViews and initVariables run, because initVariables
     * reads it to decide whether to close the screen.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_league);
        savedInstanceBundle = savedInstanceState;
        // Views must be found before initVariables writes the match name and registers listeners.
        initViews();
        initVariables();
    }

    /**
     * Stops the countdown so its ticks do not update views or start requests after the screen is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes each response by comparing its URL with the preview URL and with the last stored
     * joined-league and match-details URLs. A response whose URL has since been replaced in those
     * fields matches nothing and is dropped. Any exception inside, such as a missing field or
     * unparsable number, is caught below and only printed.
     */
    @Override
    public void onNetworkCallCompleted(String url, String serverResponse) {
        AppUtils.logDebug("Network_success", url + " " + serverResponse);
        try {
            // The progress dialog is dismissed for every response, before routing.
            dismissProgressDialogInBase();
            // The preview response code picks the next step: 200 to confirmation, 403 to team
            // creation, 402 to add cash, 412 to a deposit dialog, and anything else to an error
            // dialog with the server message.
            if (url.equals("https://api.sportsapp.example/cricket/v2/league/preview")) {
                leaguePreview = LeaguePreviewParentResponseBean.fromJson(serverResponse);
                if (leaguePreview != null) {
                    if (leaguePreview.code == 200) {
                        if (leaguePreview.response != null &&
                                leaguePreview.response.league != null) {
                            // The league's winning amount and bonus settings are kept in fields or
                            // on the application object for the confirmation screen launched
                            // below.
                            winningAmount = leaguePreview.response.league.win_amount;
                            if (leaguePreview.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext())
                                        .setBonusApplicable(leaguePreview.response.league.time_based_bonus);
                            }

                            // A missing value is stored as the empty string, so no value is left
                            // over from a previously previewed league.
                            if (leaguePreview.response.league.jumper != null) {
                                ((BrareNoApplication) getApplicationContext())
                                        .setJumper(leaguePreview.response.league.jumper);
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setJumper("");
                            }

                            // Only team_type "1" sets the flag; other values leave whatever an
                            // earlier preview set.
                            if (leaguePreview.response.league.team_type != null &&
                                    leaguePreview.response.league.team_type.equals("1")) {
                                multipleLeagueFlag = "MULTIPLE_LEAGUE";
                            }
                            if (leaguePreview.response.league.bonus_applicable != null) {
                                bonusApplicable = leaguePreview.response.league.bonus_applicable;
                                bonusPercent = leaguePreview.response.league.bonus_percent;
                            }
                        }
                        // The user's balance is saved to preferences as JSON, and the bonus is
                        // kept for the next screen. A missing bonus resets it to "0".
                        if (leaguePreview.response.user_balance != null
                                && leaguePreview.response.user_balance.bonus != null) {
                            bonusCash = leaguePreview.response.user_balance.bonus;
                            Gson gson = new Gson();
                            String val = gson.toJson(leaguePreview.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(val);
                        } else {
                            bonusCash = "0";
                        }
                        ((BrareNoApplication) getApplicationContext())
                                .setNeedToMultiple(leaguePreview.response.is_multi_joining);

                        ((BrareNoApplication) getApplicationContext())
                                .serverTimeStamp = Long.parseLong(leaguePreview.server_timestamp);
                        // The team list is cleared and refilled on every 200 response, so it holds
                        // only this league's teams.
                        userTeams.clear();
                        if (leaguePreview.response != null &&
                                leaguePreview.response.user_teams != null &&
                                leaguePreview.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreview.response.user_teams);
                        }

                        playing22List = new ArrayList<>();
                        if (leaguePreview.response.playing22List != null && leaguePreview.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreview.response.playing22List);
                        }

                        // Remaining team slots in the league for this user. For example, max_team
                        // 6 with 2 joined teams gives 4. The value stays 0 when joined_teams is
                        // absent.
                        int maxTeams = 0;
                        if (leaguePreview.response.joined_teams != null) {
                            maxTeams = leaguePreview.response.league.max_team - leaguePreview.response.joined_teams.size();
                        }

                        // On 200 the user can join with existing teams, so the join confirmation
                        // opens with the ticket data and the computed slot count.
                        openJoinConfirmation(leaguePreview.response.ticket_applied, leaguePreview.response.ticket, leaguePreview.response.league.parent_match_key, maxTeams);

                    } else if (leaguePreview.code == 403) {
                        // On 403 the same league fields are read as for 200, except bonus_percent,
                        // which keeps its previous value. Team creation then opens instead of the
                        // confirmation.
                        if (leaguePreview.response != null &&
                                leaguePreview.response.league != null) {
                            winningAmount = leaguePreview.response.league.win_amount;
                            if (leaguePreview.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext())
                                        .setBonusApplicable(leaguePreview.response.league.time_based_bonus);
                            }

                            if (leaguePreview.response.league.team_type != null &&
                                    leaguePreview.response.league.team_type
                                            .equals("1")) {
                                multipleLeagueFlag = "MULTIPLE_LEAGUE";
                            }
                            if (leaguePreview.response.league.jumper != null) {
                                ((BrareNoApplication) getApplicationContext())
                                        .setJumper(leaguePreview.response.league.jumper);
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setJumper("");
                            }
                            if (leaguePreview.response.league.bonus_applicable != null) {
                                bonusApplicable = leaguePreview.response.league.bonus_applicable;
                            }
                        }

                        if (leaguePreview.response.user_balance != null &&
                                leaguePreview.response.user_balance.bonus != null) {
                            bonusCash = leaguePreview.response.user_balance.bonus;
                            Gson gson = new Gson();
                            String val = gson.toJson(leaguePreview.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(val);
                        } else {
                            bonusCash = "0";
                        }

                        ((BrareNoApplication) getApplicationContext())
                                .setNeedToMultiple(leaguePreview.response.is_multi_joining);
                        ((BrareNoApplication) getApplicationContext())
                                .serverTimeStamp = Long.parseLong(leaguePreview.server_timestamp);

                        int maxTeams = 0;
                        if (leaguePreview.response.joined_teams != null) {
                            maxTeams = leaguePreview.response.league.max_team - leaguePreview.response.joined_teams.size();
                        }

                        // The team creation screen gets the ticket data and the remaining slot
                        // count, computed the same way as for 200.
                        openCreateTeam(leaguePreview.response.ticket_applied, leaguePreview.response.ticket, maxTeams);
                    } else if (leaguePreview.code == 402) {
                        // throws if the joining amount is not a number
                        Float.parseFloat(joiningAmount);
                        // The required amount is rounded up to whole units; for example, "49.2"
                        // becomes 50. That amount opens the add-cash screen.
                        int addCashevalPrice = (int) Math.ceil(Float.parseFloat(leaguePreview.response.required_amount.amount));
                        addCashIntent(addCashevalPrice);
                    } else if (leaguePreview.code == 412) {
                        // On 412, lowbalance is true, so the dialog shows the server message and
                        // its add-cash button uses deposit_required.
                        Dialog mDialog = createJoinDialog("", leaguePreview.response.deposit_required, true, leaguePreview.message);
                        mDialog.show();
                    } else {
                        // Unknown codes show the server's own message.
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorDialog(JoinedLeagueActivity.this, leaguePreview.message);
                    }
                } else {
                    DialogHelper dg = new DialogHelper();
                    dg.showErrorDialog(JoinedLeagueActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals(joinedLeaguesUrl)) {
                // A joined-league response ends any pull-to-refresh spinner, whatever its code.
                swipeRefresh.setRefreshing(false);
                JoinedLeagueResponseBean joinedLeagueResponseBean = JoinedLeagueResponseBean.fromJson(serverResponse);
                if (joinedLeagueResponseBean != null) {
                    if (joinedLeagueResponseBean.code == 200) {
                        // The tabs are built once, from the first successful response; later
                        // responses only refresh data, and the tab list is never rebuilt.
                        if (firstLoad) {
                            if (joinedLeagueResponseBean.response != null &&
                                    joinedLeagueResponseBean.response.match.match_fantasy_type != null) {
                                // Without a server list, the screen falls back to the classic,
                                // batting and bowling tabs.
                                tabList = joinedLeagueResponseBean.response.match.match_fantasy_type;
                            } else {
                                tabList = "1,2,3";
                            }

                            tabFantasyTypes = new ArrayList<>();
                            // The split tolerates spaces around the commas; for example, "1, 2,-1"
                            // gives ["1", "2", "-1"]. The result is a fixed-size list.
                            tabFantasyTypes = Arrays.asList(tabList.split("\\s*,\\s*"));
                            // Child matches must be set before setupViewPager, because
                            // setupFragments reads them to build the inning tabs.
                            childMatches = joinedLeagueResponseBean.response.child_match;

                            parentMatchKey = joinedLeagueResponseBean.response.match.parent_match_key;

                            // Up to three tabs fill the bar in fixed mode; four or more switch to
                            // auto mode, which can scroll.
                            if (tabFantasyTypes.size() <= 3) {
                                tabLayout.setTabMode(TabLayout.MODE_FIXED);
                            } else {
                                tabLayout.setTabMode(TabLayout.MODE_AUTO);
                            }
                            // Runs after tabFantasyTypes, childMatches and parentMatchKey are set,
                            // because setupViewPager and setupFragments read them.
                            setupViewPager();
                            firstLoad = false;
                        }

                        // The flag map is rebuilt from each response's two team keys, for use by
                        // showInningScores below.
                        if (joinedLeagueResponseBean.response.match != null) {
                            lastOverUpdated = joinedLeagueResponseBean.response.match.last_over_updated;
                            teamFlagMap = new HashMap<>();
                            teamFlagMap.put(joinedLeagueResponseBean.response.match.team_a_key,
                                    joinedLeagueResponseBean.response.match.team_a_flag);
                            teamFlagMap.put(joinedLeagueResponseBean.response.match.team_b_key,
                                    joinedLeagueResponseBean.response.match.team_b_flag);
                        }
                        // The announcement banner follows each response: it is hidden when there
                        // is none, and its text is replaced otherwise.
                        if (joinedLeagueResponseBean.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(joinedLeagueResponseBean.response.announcement.message);
                        }
                        // Base paths later joined with relative file names for the team PDFs and
                        // flag images.
                        teamsPdfBase = joinedLeagueResponseBean.file_path.teams_pdf;
                        teamImagesBase = joinedLeagueResponseBean.file_path.team_images;
                        // Records the time of this successful load; the pull-to-refresh throttle
                        // measures its one-minute window from here.
                        AppPreference.INSTANCE.setCurrentTimeJoinedLeague(System.currentTimeMillis());

                        // The live score block has its own try, so a malformed innings JSON string
                        // skips only the scorecard and the rest of the response is still applied.
                        try {
                            if (joinedLeagueResponseBean.response.live_score != null &&
                                    joinedLeagueResponseBean.response.live_score.match_innings != null &&
                                    !joinedLeagueResponseBean.response.live_score.match_innings.equals("")) {
                                liveScoreBean = joinedLeagueResponseBean.response.live_score;
                                // match_innings arrives as a JSON string inside the response and
                                // is parsed into a list here.
                                matchInnings = new Gson().fromJson(joinedLeagueResponseBean.response.live_score.match_innings,
                                        new TypeToken<List<MatchInning>>() {
                                        }.getType());
                                showInningScores(matchInnings);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The server timestamp plus the intent's closingTime becomes
                        // serverTimeMillis, which starts the application timer and is passed to
                        // the launched screens.
                        serverTimeMillis = Long.parseLong(joinedLeagueResponseBean.server_timestamp);
                        serverTimeMillis = serverTimeMillis + closingTime;
                        BrareNoApplication bbApp = (BrareNoApplication) getApplication();
                        bbApp.startTimer(serverTimeMillis);

                        // A frozen match replaces the countdown with the freeze text and hides the
                        // join button.
                        if (activeStatus != null && activeStatus.equals("4")) { // Freeze Match
                            remainingTimeView.setText(getResources().getString(R.string.freez_match_timer));
                            privateLeagueButton.setVisibility(View.GONE);
                        } else {
                            // Coming from the contest screen, the response's match start time,
                            // closed flag and status replace the intent values before the header
                            // text is chosen.
                            if (fromSource.equals("CONTEST")) {
                                if (joinedLeagueResponseBean.response.match != null) {
                                    startDateUnix = Long.parseLong(joinedLeagueResponseBean.response.match.start_date_unix);
                                    startTimeUnix = Long.parseLong(joinedLeagueResponseBean.response.match.start_date_unix);
                                    closedFlag = joinedLeagueResponseBean.response.match.closed;
                                    closedStatus = closedFlag;

                                    matchStatus = joinedLeagueResponseBean.response.match.match_status;
                                    currentMatchStatus = matchStatus;

                                    // Completed shows the completed label; started shows the
                                    // rank-update text or the live label; otherwise a closed match
                                    // says the league is closed and an open one starts the
                                    // countdown.
                                    if (matchStatus.equals("completed")) {
                                        remainingTimeView.setText(getResources().getString(R.string.completed));
                                    } else if (matchStatus.equals("started")) {
                                        if (!TextUtils.isEmpty(lastOverUpdated)) {
                                            String overText = getResources().getString(R.string.rank_updated_till) + " " + lastOverUpdated;
                                            remainingTimeView.setText(overText);
                                        } else {
                                            remainingTimeView.setText(getResources().getString(R.string.live));
                                        }
                                    } else {
                                        // The closed check uses the root match's flag, which was
                                        // just refreshed above.
                                        if (closedFlag.equals("1")) {    // match closed
                                            remainingTimeView.setText(getResources().getString(R.string.league_closed));
                                        } else {
                                            // The old timer is cancelled and nulled before a new
                                            // one starts, so only one countdown runs.
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                                countDownTimer = null;
                                            }
                                            startLeagueCountdown();
                                        }
                                    }
                                }
                            } else {
                                // Other sources skip the status handling and always restart the
                                // countdown from the intent's start time.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                startLeagueCountdown();
                            }
                        }

                        // A count missing from the response keeps the previous value, which is "0"
                        // on the first load.
                        if (joinedLeagueResponseBean.response.classic_teams != null) {
                            classicTeams = joinedLeagueResponseBean.response.classic_teams;
                        }
                        if (joinedLeagueResponseBean.response.batting_teams != null) {
                            battingTeams = joinedLeagueResponseBean.response.batting_teams;
                        }
                        if (joinedLeagueResponseBean.response.bowling_teams != null) {
                            bowlingTeams = joinedLeagueResponseBean.response.bowling_teams;
                        }
                        if (joinedLeagueResponseBean.response.reverse_teams != null) {
                            reverseTeams = joinedLeagueResponseBean.response.reverse_teams;
                        }
                        if (joinedLeagueResponseBean.response.wizard_teams != null) {
                            wizardTeams = joinedLeagueResponseBean.response.wizard_teams;
                        }

                        // The leagues must be split into their lists after the team counts are
                        // updated, because updateLeagueLists also redraws the count and footer for
                        // the current tab.
                        updateLeagueLists(joinedLeagueResponseBean.response.leagues);
                    } else {
                        // A non-200 code shows the server message and leaves the current data
                        // unchanged.
                        new DialogHelper().showMessageDialog(JoinedLeagueActivity.this, joinedLeagueResponseBean.message);
                    }
                } else {
                    DialogHelper dg = new DialogHelper();
                    dg.showErrorDialog(JoinedLeagueActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals(matchDetailsUrl)) {
                // Match details reset both start times and the application's server timestamp,
                // then restart the countdown. When the start has passed, the countdown marks the
                // league closed.
                MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(serverResponse);
                if (matchCloseResponseBean != null) {
                    // The response's start_date_unix must be numeric; otherwise Long.parseLong
                    // throws and the outer catch drops the update.
                    startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                    startTimeUnix = startDateUnix;
                    ((BrareNoApplication) getApplication())
                            .serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                    // The old timer is cancelled here because this response can arrive while the
                    // previous countdown is still ticking.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startLeagueCountdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the match key of the first child match, in list order, whose closed value is not
     * "1". It returns null when there are no child matches or all are closed.
     */
    public final String getFirstOpenMatchKey() {
        if (childMatches != null && childMatches.size() > 0) {
            for (int i = 0; i < childMatches.size(); i++) {
                if (!childMatches.get(i).closed.equals("1")) {
                    return childMatches.get(i).match_key;
                }
            }
        }
        return null;
    }

    /**
     * Shows the generic error alert for every failed request and dismisses the progress dialog. A
     * failed match details request gets one retry.
     */
    @Override
    public void onNetworkCallError(String url, String serverResponse) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", url + " " + serverResponse);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertDialog(JoinedLeagueActivity.this, false,
                getResources().getString(R.string.some_thing_went_wrong));
        if (url.equals(matchDetailsUrl)) {
            // The first failure uses up the retry and refetches. Since the field is not set back
            // to "1" in this class, every later failure of this request goes straight to the
            // closed state.
            if (retryCount.equals("1")) {
                retryCount = "";
                fetchMatchDetails();
            } else {
                // After the retry has failed, the league is treated as closed locally, and the
                // header says so.
                closedStatus = "1";
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Match details requests run from the countdown with no progress dialog. Joined-league
     * requests show one only before the first onResume. All other requests, such as the preview,
     * always show one.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (!url.equals(matchDetailsUrl)) {
            if (url.equals(joinedLeaguesUrl)) {
                // After the first resume, joined-league reloads happen quietly without a progress
                // dialog.
                if (!resumed) { // first load only
                    showProgressDialogInBase(); // showing progress dialog
                }
            } else {
                showProgressDialogInBase(); // showing progress dialog
            }
        }
    }

    /**
     * opens the team ranks of the selected league
     */
    public final void openTeamsFromSelection() {
        // Repeats the total_joined check done by the row click, so a direct call still skips
        // leagues no one has joined.
        if (!selectedLeague.total_joined.equals("0")) {
            openTeamRanks();
        }
    }

    // region add cash activity
    public final void addCashIntent(int amt) {
        // Setting the flag before leaving makes onResume reread the cash and reload the leagues
        // when the user comes back.
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent addCashActivity = new Intent(JoinedLeagueActivity.this, AddCashActivity.class);
        addCashActivity.putExtra("FROM_GA", "from joined league");
        addCashActivity.putExtra("AMOUNT", amt);
        startActivityForResult(addCashActivity, 5000);
    }
    //endregion

    //region onResume method

    /**
     * calling when page open or onBack press
     */

    @Override
    public void onResume() {
        // The flag is set before opening the add-cash, join confirmation or team creation screens.
        // When it is set, the stored cash is reread, the flag is cleared and the current tab is
        // reloaded.
        if (AppPreference.INSTANCE.getPrivateLeagueCreated()) {
            try {
                // The stored user info is parsed as JSON. If it is missing or malformed, the
                // exception is only logged and totalCash keeps its value.
                Gson gson = new Gson();
                ThisUser thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String cash = thisUser.total_cash;
                if (cash != null) {
                    totalCash = cash;
                }
            } catch (Exception e) {
                AppUtils.logDebug("Testing", "onResume: " + e);
            }
            // The flag is cleared before the reload, so another resume without a new launch does
            // not reload twice through this branch.
            AppPreference.INSTANCE.setPrivateLeagueCreated(false);
            // Inning tabs reload through their fragment; other tabs reload the joined-league data
            // for the current matchKey.
            if (fantasyType.startsWith("-1")) {
                if (firstInningFragment != null) {
                    firstInningFragment.fetchJoinedLeagues();
                }
            } else if (fantasyType.startsWith("-2")) {
                if (secondInningFragment != null) {
                    secondInningFragment.fetchJoinedLeagues();
                }
            } else if (fantasyType.startsWith("-3")) {
                if (fourthInningFragment != null) {
                    fourthInningFragment.fetchJoinedLeagues();
                }
            } else {
                fetchJoinedLeagues(matchKey);
            }
        } else {
            // Without the flag, every resume after the first reloads the current tab, so data
            // changed on other screens shows up on return.
            if (resumed) { // not the first resume
                if (fantasyType.startsWith("-1")) {
                    if (firstInningFragment != null) {
                        firstInningFragment.fetchJoinedLeagues();
                    }
                } else if (fantasyType.startsWith("-2")) {
                    if (secondInningFragment != null) {
                        secondInningFragment.fetchJoinedLeagues();
                    }
                } else if (fantasyType.startsWith("-3")) {
                    if (fourthInningFragment != null) {
                        fourthInningFragment.fetchJoinedLeagues();
                    }
                } else {
                    fetchJoinedLeagues(matchKey);
                }
            } else {
                // The first resume follows onCreate, which has already started the load, so it
                // only marks that resuming has happened.
                resumed = true;
            }
        }

        // super.onResume runs after the reload has been started.
        super.onResume();
    }
    //endregion

    //region save instance state

    /**
     * @param outState        original bundle
     * @param outPersistState persist state bundle
     */

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistState) {
        // Only the two-argument variant is overridden, and it defers to super, so this class adds
        // nothing to the saved state.
        super.onSaveInstanceState(outState, outPersistState);
    }
    //endregion

    public final void openJoinConfirmation(int isTicketApplied, Ticket ticketData, String parent_match_key, int maxTeamCount) {
        // Marks the screen for a reload on return from the confirmation screen.
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);

        // Passes the preview results held in fields, such as bonus cash, winning amount, bonus
        // settings, user teams and the playing list, together with the current tab's match key,
        // type and start time.
        Intent joinConfirmationActivity = new Intent(JoinedLeagueActivity.this, JoinConfirmationActivity.class);
        joinConfirmationActivity.putExtra("BONUS_CASH", bonusCash);
        joinConfirmationActivity.putExtra("MAX_PLAYER", maxPlayers);
        joinConfirmationActivity.putExtra("TOTAL_CASH", totalCash);
        joinConfirmationActivity.putExtra("WINNING_AMOUNT", winningAmount);

        joinConfirmationActivity.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);

        joinConfirmationActivity.putExtra("MATCH_SHORT_NAME", matchShortName);
        // joiningAmount is set by hitLeaguePreviewAPI before the request; String.valueOf turns a
        // null into the text "null" rather than failing.
        joinConfirmationActivity.putExtra("AMOUNT", String.valueOf(joiningAmount));
        joinConfirmationActivity.putExtra("MATCH_KEY", matchKey);
        joinConfirmationActivity.putExtra("SEASON_KEY", seasonKey);

        joinConfirmationActivity.putExtra("FANTASY_TYPE", fantasyType);
        joinConfirmationActivity.putExtra("LEAGUE_ID", leagueId);
        joinConfirmationActivity.putExtra("BONUS_APPLICABLE", bonusApplicable);
        joinConfirmationActivity.putExtra("SERVER_TIME", serverTimeMillis);
        joinConfirmationActivity.putExtra("START_DATE_UNIX", startDateUnix);

        joinConfirmationActivity.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        joinConfirmationActivity.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        joinConfirmationActivity.putExtra("user_team_list", userTeams);
        // Intent extras are stored by key, so the later TICKET_APPLIED put below replaces this 0
        // with isTicketApplied.
        joinConfirmationActivity.putExtra("TICKET_APPLIED", 0);
        joinConfirmationActivity.putExtra("BONUS_PERCENTAGE", bonusPercent);
        joinConfirmationActivity.putExtra("TICKET_APPLIED", isTicketApplied);
        joinConfirmationActivity.putExtra("PLAYING_22_LIST", playing22List);
        joinConfirmationActivity.putExtra("team_count_fot_league", maxTeamCount);
        joinConfirmationActivity.putExtra("ticket_data", ticketData);

        // An empty or null parent key in the preview response marks a league of the root match;
        // otherwise it belongs to a child match.
        if (TextUtils.isEmpty(parent_match_key)) {
            joinConfirmationActivity.putExtra("is_child_match", false);
        } else {
            joinConfirmationActivity.putExtra("is_child_match", true);
        }

        startActivity(joinConfirmationActivity);
    }

    /**
     * Opens team creation after a 403 preview. It carries the same league, bonus and ticket values
     * as the confirmation, plus the user's existing teams and the remaining slot count, and sets
     * the reload flag before leaving.
     */
    public final void openCreateTeam(int isTicketApplied, Ticket ticketData, int maxTeams) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent createTeamVerticalVersion = new Intent(JoinedLeagueActivity.this, CreateTeamActivity.class);

        createTeamVerticalVersion.putExtra("SEASON_KEY", seasonKey);
        createTeamVerticalVersion.putExtra("BONUS_CASH", bonusCash);
        createTeamVerticalVersion.putExtra("MATCH_KEY", matchKey);
        createTeamVerticalVersion.putExtra("click from", "Joined League ");
        createTeamVerticalVersion.putExtra("TOTAL_CASH", totalCash);
        createTeamVerticalVersion.putExtra("WINNING_AMOUNT", winningAmount);

        createTeamVerticalVersion.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);

        createTeamVerticalVersion.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamVerticalVersion.putExtra("FANTASY_TYPE", fantasyType);
        createTeamVerticalVersion.putExtra("AMOUNT", String.valueOf(joiningAmount));

        createTeamVerticalVersion.putExtra("LEAGUE_ID", leagueId);
        createTeamVerticalVersion.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamVerticalVersion.putExtra("BONUS_PERCENTAGE", bonusPercent);

        createTeamVerticalVersion.putExtra("USER_TEAM", userTeams);
        createTeamVerticalVersion.putExtra("TICKET_APPLIED", isTicketApplied);
        createTeamVerticalVersion.putExtra("ticket_data", ticketData);
        createTeamVerticalVersion.putExtra("team_count_fot_league", maxTeams);
        createTeamVerticalVersion.putExtra("MAX_PLAYER", maxPlayers);

        createTeamVerticalVersion.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        createTeamVerticalVersion.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        startActivity(createTeamVerticalVersion);
    }

    // splits the joined leagues by fantasy type and refreshes the tabs
    public final void updateLeagueLists(ArrayList<UserLeague> leagues) {
        // Rebuilds the five per-type lists in place, so code that holds references to these list
        // objects sees the new contents.
        classicLeagues.clear();
        battingLeagues.clear();
        bowlingLeagues.clear();
        reversedLeagues.clear();
        wizardLeagues.clear();
        // Each list first receives every league and is then filtered in place, keeping only its
        // own fantasy_type. For example, leagues of types 1, 1 and 3 leave two in classic, one in
        // bowling and the other lists empty. Leagues of inning codes land in none of them. The
        // leagues argument must be non-null, and every league needs a non-null fantasy_type.
        classicLeagues.addAll(leagues);
        battingLeagues.addAll(leagues);
        bowlingLeagues.addAll(leagues);
        reversedLeagues.addAll(leagues);
        wizardLeagues.addAll(leagues);
        // CollectionUtils.filter removes every element for which the predicate returns false.
        CollectionUtils.filter(classicLeagues, new Predicate<UserLeague>() {
            @Override
            public boolean evaluate(UserLeague league) {
                return league.fantasy_type.equals("1");
            }
        });
        CollectionUtils.filter(battingLeagues, new Predicate<UserLeague>() {
            @Override
            public boolean evaluate(UserLeague league) {
                return league.fantasy_type.equals("2");
            }
        });
        CollectionUtils.filter(bowlingLeagues, new Predicate<UserLeague>() {
            @Override
            public boolean evaluate(UserLeague league) {
                return league.fantasy_type.equals("3");
            }
        });
        CollectionUtils.filter(reversedLeagues, new Predicate<UserLeague>() {
            @Override
            public boolean evaluate(UserLeague league) {
                return league.fantasy_type.equals("4");
            }
        });
        CollectionUtils.filter(wizardLeagues, new Predicate<UserLeague>() {
            @Override
            public boolean evaluate(UserLeague league) {
                return league.fantasy_type.equals("5");
            }
        });
        // The fragments for types 1 to 5 are told to redraw. Batting uses populateLeagues and the
        // others use refreshLeagueList; fragments that were never created are skipped.
        if (classicFragment != null) {
            classicFragment.refreshLeagueList();
        }
        if (battingFragment != null) {
            battingFragment.populateLeagues();
        }
        if (bowlingFragment != null) {
            bowlingFragment.refreshLeagueList();
        }
        if (reversedFragment != null) {
            reversedFragment.refreshLeagueList();
        }
        if (wizardFragment != null) {
            wizardFragment.refreshLeagueList();
        }
        // Shows the team count for types 1 to 5 only; inning tab counts come from
        // updateInningScoreText.
        switch (fantasyType) {
            case "1":
                teamCountView.setText(classicTeams);
                break;
            case "2":
                teamCountView.setText(battingTeams);
                break;
            case "3":
                teamCountView.setText(bowlingTeams);
                break;
            case "4":
                teamCountView.setText(reverseTeams);
                break;
            case "5":
                teamCountView.setText(wizardTeams);
                break;
        }
        // Redraws the footer now that the per-type lists reflect the latest response.
        updateJoinButton(fantasyType);
    }

    /**
     * Fills the score header from the parsed innings. Team A is the side batting in the first
     * inning, and team B is the other side, named by the second inning when there is one.
     * liveScoreBean and matchStatus must be set before the call, as the joined-league response
     * does.
     */
    @SuppressLint("SetTextI18n")
    public void showInningScores(ArrayList<MatchInning> matchInningList) {
        matchInnings = matchInningList;
        scoreParentLayout.setOnClickListener(this);
        scoreParentLayout.setVisibility(View.VISIBLE);

        // The application's map from team key to team name; the one-inning case takes the
        // opponent's name from it.
        HashMap<String, String> mTeamNameMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;
        // Only completed and started change the status text. Started also adds the green dot, and
        // other statuses leave the view as it was.
        if (matchStatus.equals("completed")) {
            matchStatusView.setText(getResources().getString(R.string.completed));
        } else if (matchStatus.equals("started")) {
            matchStatusView.setText(getResources().getString(R.string.live));
            matchStatusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_12dp, 0, 0, 0);
        }
        // Both branches leave the toss view hidden; when a toss is present its text is still
        // stored on the view.
        if (liveScoreBean.toss != null) {
            tossComment.setText(liveScoreBean.toss);
            tossComment.setVisibility(View.GONE);
        } else {
            tossComment.setVisibility(View.GONE);
        }
        // With one inning there is no second batting side yet, so team B's name and flag come from
        // the key that differs from the first inning's team_key.
        if (matchInningList.size() == 1) { // only first inning is present
            Glide.with(JoinedLeagueActivity.this)
                    .load(teamImagesBase + matchInningList.get(0).team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(teamAFlagView);
            teamAName.setText(matchInningList.get(0).team_short_name);
            // Every key other than the batting side's overwrites team B's name, so with the usual
            // two keys the opponent's name is shown.
            for (String key : mTeamNameMap.keySet()) {
                if (!key.equals(matchInningList.get(0).team_key)) {
                    teamBName.setText(mTeamNameMap.get(key));
                }
            }
            // The flag map needs both teams before team B's flag can be chosen; the flag URL is
            // teamImagesBase joined with the mapped file name.
            if (teamFlagMap != null && teamFlagMap.size() > 1) {
                for (String key : teamFlagMap.keySet()) {
                    if (!key.equals(matchInningList.get(0).team_key)) {
                        Glide.with(JoinedLeagueActivity.this)
                                .load(teamImagesBase + teamFlagMap.get(key))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.ic_logo)
                                .dontAnimate()
                                .into(teamBFlagView);
                    }
                }
            }
        } else if (matchInningList.size() > 1) {
            // With two or more innings, the first two innings name the two sides in batting order.
            teamAName.setText(matchInningList.get(0).team_short_name);
            teamBName.setText(matchInningList.get(1).team_short_name);

            // The flags are looked up by each inning's team key. Without both teams in the map,
            // the flag views keep their previous images.
            if (teamFlagMap != null && teamFlagMap.size() > 1) {
                Glide.with(JoinedLeagueActivity.this)
                        .load(teamImagesBase + teamFlagMap.get(matchInningList.get(0).team_key))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(teamAFlagView);

                Glide.with(JoinedLeagueActivity.this)
                        .load(teamImagesBase + teamFlagMap.get(matchInningList.get(1).team_key))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(teamBFlagView);
            }
        }

        // The next-inning join link appears only while some child match is still open; onClick
        // opens that same match.
        if (getFirstOpenMatchKey() != null) {
            join2ndInningView.setVisibility(View.VISIBLE);
        } else {
            join2ndInningView.setVisibility(View.GONE);
        }

        // Scores are shown as runs/wickets with the overs in brackets; for example, 145 runs, 3
        // wickets and 18.2 overs show as 145/3 and (18.2).
        if (matchInningList.size() == 1) { // only first inning is present
            // One or two innings fill only the first row of each side and hide both second-inning
            // rows.
            teamAScoreOne.setText(matchInningList.get(0).runs + "/" + matchInningList.get(0).wickets);
            teamAOversOne.setText("(" + matchInningList.get(0).overs + ")");

            teamASecondInningLayout.setVisibility(View.GONE);
            teamBSecondInningLayout.setVisibility(View.GONE);
        } else if (matchInningList.size() == 2) {
            teamAScoreOne.setText(matchInningList.get(0).runs + "/" + matchInningList.get(0).wickets);
            teamAOversOne.setText("(" + matchInningList.get(0).overs + ")");

            teamBScoreOne.setText(matchInningList.get(1).runs + "/" + matchInningList.get(1).wickets);
            teamBOversOne.setText("(" + matchInningList.get(1).overs + ")");

            teamASecondInningLayout.setVisibility(View.GONE);
            teamBSecondInningLayout.setVisibility(View.GONE);
        } else if (matchInningList.size() == 3) {
            // With three innings the second-inning rows are written but their visibility is not
            // changed here. The third inning goes to team A's second row when its team_key matches
            // the first inning's, and to team B's otherwise.
            teamAScoreOne.setText(matchInningList.get(0).runs + "/" + matchInningList.get(0).wickets);
            teamAOversOne.setText("(" + matchInningList.get(0).overs + ")");

            teamBScoreOne.setText(matchInningList.get(1).runs + "/" + matchInningList.get(1).wickets);
            teamBOversOne.setText("(" + matchInningList.get(1).overs + ")");

            // Team keys, not positions, decide which side the third inning belongs to.
            if (matchInningList.get(0).team_key.equals(matchInningList.get(2).team_key)) { // second inning team is team_a
                teamAScoreTwo.setText(matchInningList.get(2).runs + "/" + matchInningList.get(2).wickets);
                teamAOversTwo.setText("(" + matchInningList.get(2).overs + ")");
            } else {
                teamBScoreTwo.setText(matchInningList.get(2).runs + "/" + matchInningList.get(2).wickets);
                teamBOversTwo.setText("(" + matchInningList.get(2).overs + ")");
            }
        } else if (matchInningList.size() == 4) {
            // With four innings the third and fourth innings fill both second rows. When the first
            // side batted third, the fourth inning goes to team B; otherwise the order is swapped.
            // Lists longer than four leave the score text unchanged.
            teamAScoreOne.setText(matchInningList.get(0).runs + "/" + matchInningList.get(0).wickets);
            teamAOversOne.setText("(" + matchInningList.get(0).overs + ")");

            teamBScoreOne.setText(matchInningList.get(1).runs + "/" + matchInningList.get(1).wickets);
            teamBOversOne.setText("(" + matchInningList.get(1).overs + ")");

            // Team keys, not positions, decide which second row receives the third and fourth
            // innings.
            if (matchInningList.get(0).team_key.equals(matchInningList.get(2).team_key)) { // second inning team is team_a
                teamAScoreTwo.setText(matchInningList.get(2).runs + "/" + matchInningList.get(2).wickets);
                teamAOversTwo.setText("(" + matchInningList.get(2).overs + ")");

                teamBScoreTwo.setText(matchInningList.get(3).runs + "/" + matchInningList.get(3).wickets);
                teamBOversTwo.setText("(" + matchInningList.get(3).overs + ")");
            } else {
                teamBScoreTwo.setText(matchInningList.get(2).runs + "/" + matchInningList.get(2).wickets);
                teamBOversTwo.setText("(" + matchInningList.get(2).overs + ")");

                teamAScoreTwo.setText(matchInningList.get(3).runs + "/" + matchInningList.get(3).wickets);
                teamAOversTwo.setText("(" + matchInningList.get(3).overs + ")");
            }
        }
    }

    /**
     * Shows either a ticking countdown or a start-time label, from the root start time minus the
     * application's server timestamp. A start at or before that time marks the league closed.
     */
    @SuppressLint("SetTextI18n")
    public final void startLeagueCountdown() {
        remainingTimeView.setVisibility(View.VISIBLE);
        // The difference is in seconds, as the multiplication by 1000 for the timer shows. For
        // example, a start 3600 s after the server time gives diff 3600.
        long diff = startTimeUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        // A start at or before the server time closes the selected tab locally and shows the
        // closed label.
        if (diff <= 0) {
            closedStatus = "1";
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else {
            // When AppUtils.isLessThanSixHours(diff) is true, a one-second countdown runs;
            // otherwise a static day-and-time label is shown.
            if (AppUtils.isLessThanSixHours(diff)) {
                // The timer length is diff converted to milliseconds; for example, diff 3600 runs
                // for 3,600,000 ms and ticks every 1000 ms.
                countDownTimer = new CountDownTimer(diff * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // A root match shows every tick. A match with a parent key hides the
                        // countdown until less than 30 minutes (1,800,000 ms) remain.
                        if (TextUtils.isEmpty(parentMatchKey)) {
                            remainingTimeView.setVisibility(View.VISIBLE);
                            remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            // A child match with an hour left (3,600,000 ms) stays hidden until
                            // 1,800,000 ms remain.
                            if (millisUntilFinished < 30 * 60 * 1000) {
                                remainingTimeView.setVisibility(View.VISIBLE);
                                remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                            } else {
                                remainingTimeView.setVisibility(View.GONE);
                            }
                        }
                        // The one-second ticks put one tick in the 5000 to 5999 ms window, which
                        // refreshes the start time about five seconds before the start, in case it
                        // has moved.
                        if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                            fetchMatchDetails();
                        }
                    }

                    // When the timer ends, the match details are fetched again. Their response
                    // restarts the countdown, which then finds diff at or below 0 and shows the
                    // league as closed unless the start was moved.
                    @Override
                    public void onFinish() {
                        fetchMatchDetails();
                    }
                }.start();
            } else {
                // DateUtils.isToday takes milliseconds, so the start time in seconds is scaled by
                // 1000. The today and tomorrow labels use startDateUnix, the selected tab's start
                // time, while diff uses the root start time.
                if (DateUtils.isToday(startDateUnix * 1000)) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else if (AppUtils.isTomorrow(startDateUnix)) {
                    // A start tomorrow shows the tomorrow label with the formatted start time.
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    // Later starts fall through to AppUtils.formatMatchTime, which receives both
                    // the start time and the remaining seconds.
                    remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, diff));
                }
            }
        }
    }

}
