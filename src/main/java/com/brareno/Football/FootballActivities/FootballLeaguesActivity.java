/*
 * Shows the contests for one football match as a categorised two-column list, lets the user filter
 * them, and turns a tap on a contest into a join flow. onCreate runs initViews and then
 * initVariables, which builds leaguesUrl from the intent and starts the first GET.
 * parseLeaguesResponse then fills the team counts, the countdown and the raw league list, and
 * updateLeagueList groups either all leagues or the filtered copy into matchLeagues, the list the
 * adapter draws. A tap sends a join-preview POST, and its status opens the team creation,
 * confirmation or add-cash screen. The preview and the match-close check share one endpoint, so
 * lastRequestOption records which reply is expected, and isLoading marks background requests that
 * show no progress dialog.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.LeagueFilterActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.CategorizationChildBean;
import com.brareno.bean.responsebean.CategorizationParentBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguesResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballFragment.TutorialBottomFragmentFootball;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;
import com.google.gson.Gson;

import app.football.adapters.FootballLeagueAdapter2;
import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Passes itself to each ApiRequest as both context and listener, so all three request kinds arrive
 * through the same onNetworkCallCompleted and onNetworkCallError. There they are told apart by URL
 * and by lastRequestOption.
 */
public class FootballLeaguesActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {
    public TextView tvMatchShortName, tvNoLeagueClassic, tvRemainingTime, btnCreateTeam, tvMyTeamCount, tvJoinedLeagueCount, tvAnnouncement, tvFilter, tvTeams, tvLeagues;
    public RecyclerView recyclerView;
    public LinearLayout llBottom, llJoinedLeagues, llMyTeam, llTeamLeagueCount;
    /**
     * leagueId, joiningAmount, bonusApplicable, bonusPercent and maxPlayers are filled only by a
     * tap on a public league and stay null until then. matchKey and seasonKey come from the
     * selected_match of a leagues reply. fantasyType is never reassigned, so every request and
     * screen launch here sends "1".
     */
    public String leagueId, seasonKey, matchKey, playerFlagBaseUrl, teamFlagBaseUrl, fantasyType = "1", joiningAmount, bonusPercent,
            teamAKey, teamAShortName, teamBKey, teamBShortName, multipleLeague = "", teamAFlagUrl, teamBFlagUrl, maxPlayers,
            leaguesUrl, matchStatus, totalClassicLeagues, leagueFilter = "", lastRequestOption = "", seriesName = "", matchShortName, totalCash,
            bonusApplicable, userCredit;
    public HashMap<String, String> teamNameMap;
    public ImageView ivFilter, ivWallet;
    /**
     * isLoading marks a request as a quiet background one: while it is true,
     * onNetworkCallInitiated shows no progress dialog and hitLeaguesAPI shows no offline dialog.
     * returnedFromFilter tells the next onResume that onActivityResult has already started a
     * refresh.
     */
    public boolean isLoading, returnedFromFilter;
    public CountDownTimer countDownTimer;
    /**
     * startDateUnix is in seconds, as the multiplication by 1000 in updateCountdown shows.
     * serverTime is not the raw server time but the server timestamp plus closingTime.
     */
    public long closingTime, startDateUnix, serverTime;
    public float bonusCashAmount;
    public RelativeLayout rlParent, announcementLayout;
    /**
     * allMatchLeagues keeps the raw leagues of the last reply. matchLeagues is the list object the
     * adapter was built on, so it is cleared and refilled in place rather than reassigned, and the
     * adapter given it at construction sees each new list.
     */
    public ArrayList<MatchLeagues> matchLeagues, allMatchLeagues;
    public ArrayList<UserTeamKF> userTeams;
    public LeaguesResponseBeanKF leaguesResponse;
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public FootballLeagueAdapter2 leaguesAdapter;
    public GridLayoutManager gridLayoutManager;
    public Dialog progressDialog;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced from each successful leagues reply and emptied when the reply carries no tickets.
     */
    public ArrayList<ActiveTickets> activeTickets;

    public int ticketType;
    /**
     * filterApplied is "1" while a league filter is active and "" otherwise. retryPending starts
     * at "1" and allows one retry of a failed match_close_info request. Nothing here sets it back,
     * so any later failure goes straight to the closed state.
     */
    public String filterApplied = "", retryPending = "1";
    public Bundle filterBundle;
    /**
     * Working copy of allMatchLeagues that filterLeagues trims in place before
     * categorizeFilteredLeagues groups it.
     */
    public ArrayList<MatchLeagues> filteredMatchLeagues;
    /**
     * Cleared after the first reply with status 200, so the match-viewed analytics event can fire
     * only on that reply, and only if it has a selected match.
     */
    public boolean isFirstResponse = true;

    /**
     * Stays false through the first onResume, which follows an onCreate that has already started
     * the leagues request. From then on, each onResume reloads the list.
     */
    public boolean hasResumed = false;

    /**
     * Reads the match from the intent, sets up the grid and adapter, and starts the first leagues
     * load. It depends on views that initViews has already found.
     */
    @Override
    public void initVariables() {

        // Both lists are created before hitLeaguesAPI, so parseLeaguesResponse can clear and fill
        // them when the reply arrives.
        userTeams = new ArrayList<>();
        activeTickets = new ArrayList<>();
        // The intent extras give the match name shown until the first reply and the season and
        // match keys placed in leaguesUrl. A missing MATCH_SHORT_NAME is shown as an empty title.
        Intent i = getIntent();
        if (i != null) {

            CleverTapEvents.trackTabVisit("Football", "Classic", null);
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            String seasonKeyExtra = i.getStringExtra("SEASON_KEY");
            seriesName = i.getStringExtra("Series Name");
            String matchKeyExtra = i.getStringExtra("MATCH_KEY");
            matchShortName = i.getStringExtra("MATCH_SHORT_NAME");
            matchShortName = matchShortName == null ? "" : matchShortName;
            tvMatchShortName.setText(matchShortName + "");

            // A missing MATCH_STATUS becomes "", and that value is later put into the
            // joined-leagues intent.
            if (i.getStringExtra("MATCH_STATUS") != null)
                matchStatus = i.getStringExtra("MATCH_STATUS");
            else
                matchStatus = "";

            // onNetworkCallCompleted recognises the leagues reply by comparing its URL with this
            // exact string, so hitLeaguesAPI must send this same field.
            leaguesUrl = "https://api.fantasy-sports.example/football/match?option=match_leagues&season_key=" + seasonKeyExtra
                    + "&match_key=" + matchKeyExtra + "&screen_msg=1";

            teamAFlagUrl = i.getStringExtra("TEAM_A_FLAG");
            teamBFlagUrl = i.getStringExtra("TEAM_B_FLAG");
        }

        // Two columns; the lookup below decides for each item whether it takes one column or both.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Called during layout, by which time leaguesAdapter has been assigned below.
                // Adapter view type 0 takes one of the two spans, so two such items sit side by
                // side; any other type fills the row. Example: types 0, 0, 1 give one row of two
                // cells, then one full-width row.
                if (leaguesAdapter.getItemViewType(position) == 0) {
                    return 1;
                }

                return 2;
            }
        });


        recyclerView.setLayoutManager(gridLayoutManager);
        matchLeagues = new ArrayList<>();
        leaguesAdapter = new FootballLeagueAdapter2(FootballLeaguesActivity.this, matchLeagues);
        recyclerView.setAdapter(leaguesAdapter);

        // Keeps pull-to-refresh from starting mid-list. Refresh is enabled only when the first
        // fully visible position is 0, or -1 when no item is fully visible.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                try {
                    if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        swipeRefreshLayout.setEnabled(false);
                    } else {
                        swipeRefreshLayout.setEnabled(true);
                        // Scroll state 1 is RecyclerView.SCROLL_STATE_DRAGGING; a drag that starts
                        // while a refresh is running is stopped.
                        if (recyclerView.getScrollState() == 1) {
                            if (swipeRefreshLayout.isRefreshing())
                                recyclerView.stopScroll();
                        }
                    }
                } catch (Exception e) {
                }


            }
        });
        // Starts the first load. This is why onResume skips its own reload the first time it runs.
        hitLeaguesAPI();

        // Shows the football tutorial sheet once. The flag is cleared before the sheet is shown,
        // and parseLeaguesResponse also clears it as soon as the user has any team.
        AppPreference mAppPreference = AppPreference.INSTANCE;
        if (mAppPreference.isNeedToShowFootballTutorials()) {
            mAppPreference.setNeedToShowFootballTutorials(false);
            TutorialBottomFragmentFootball tutorialBottomFragmentFootball = TutorialBottomFragmentFootball.newInstance();
            tutorialBottomFragmentFootball.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        }


    }

    /**
     * Finds the views and wires the listeners. For most ids, clicks go to this activity's onClick.
     */
    @Override
    public void initViews() {

        CleverTapEvents.trackEvent("View Match " +
                "Footaball");

        // teamNameMap is created once and reused. Each leagues reply puts both team keys into it
        // and hands the same map to the application.
        teamNameMap = new HashMap<>();
        ArrayList<String> arrayListPlayerKey = new ArrayList<String>();
        // Created here because parseLeaguesResponse, reached from the request that initVariables
        // starts, writes into them.
        allMatchLeagues = new ArrayList<MatchLeagues>();
        filteredMatchLeagues = new ArrayList<MatchLeagues>();
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        rlParent.setVisibility(View.GONE);
        LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_parent);

        findViewById(R.id.ll_private_league).setOnClickListener(this);
        findViewById(R.id.ll_filter).setOnClickListener(this);
        findViewById(R.id.tv_create_league).setOnClickListener(this);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        tvFilter = findViewById(R.id.tv_filter);

        // The application-wide league filter setting decides whether the filter control is offered
        // at all. With "2" the control is hidden and any active filter is dropped, so
        // updateLeagueList takes the unfiltered path.
        String mLeagueFilter = ((BrareNoApplication) getApplicationContext()).mLeagueFilter;
        leagueFilter = mLeagueFilter;
        if (mLeagueFilter != null && mLeagueFilter.equals("2")) {
            tvFilter.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
            filterApplied = "";
        } else {
            tvFilter.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.VISIBLE);
        }
        // tvMatchShortName and recyclerView must be found here, because onCreate calls
        // initVariables after initViews and initVariables uses both at once.
        tvMatchShortName = (TextView) findViewById(R.id.tv_match_short_name);
        recyclerView = (RecyclerView) findViewById(R.id.rv_league_classic);

        ivWallet = (ImageView) findViewById(R.id.iv_wallet);
        tvRemainingTime = (TextView) findViewById(R.id.tv_header_remaining_time);
        // Hidden until updateCountdown has something to show.
        tvRemainingTime.setVisibility(View.GONE);

        // Add values to bottom view layout
        llMyTeam = (LinearLayout) findViewById(R.id.ll_my_team);
        tvMyTeamCount = (TextView) findViewById(R.id.tv_my_team_count);
        llJoinedLeagues = (LinearLayout) findViewById(R.id.ll_joined_leagues);
        tvJoinedLeagueCount = (TextView) findViewById(R.id.tv_joined_league_count);

        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        tvAnnouncement = (TextView) findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);

        tvTeams = findViewById(R.id.tv_teams);
        tvLeagues = findViewById(R.id.tv_leagues);

        llMyTeam.setOnClickListener(this);
        llJoinedLeagues.setOnClickListener(this);

        ivWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FootballLeaguesActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        tvNoLeagueClassic = (TextView) findViewById(R.id.tv_no_league_classic);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The swipe spinner is hidden at once and isLoading is cleared, so the refresh shows the
        // modal progress dialog instead of the swipe indicator.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
                hitLeaguesAPI();
            }
        });

        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llTeamLeagueCount = (LinearLayout) findViewById(R.id.ll_team_and_league_count);
        btnCreateTeam = (TextView) findViewById(R.id.btn_create_new_team);
        btnCreateTeam.setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Sends a GET to leaguesUrl with an empty request bean; the reply comes back through
     * onNetworkCallCompleted or onNetworkCallError. When offline, it shows the error dialog only
     * for foreground loads, so the quiet reload from onResume fails without a dialog.
     */
    public final void hitLeaguesAPI() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            DashBoardHomeRequestBean dashBoardHomeRequest = new DashBoardHomeRequestBean();
            new ApiRequest(leaguesUrl, "get", this, this).execute(dashBoardHomeRequest);
        } else {
            if (!isLoading)
                new DialogHelper().showSomethingWentWrong(FootballLeaguesActivity.this);
        }

    }

    /**
     * Shows at most one progress dialog: a new one is made only when none is held.
     * dismissProgressDialog clears the field so the next foreground request can show one again.
     * Quiet requests, with isLoading true, show nothing.
     */
    @Override
    public void onNetworkCallInitiated(String request_url) {
        if (!isLoading) {
            if (progressDialog == null) {
                DialogHelper mDialogHelper = new DialogHelper();
                progressDialog = mDialogHelper.createProgressDialog(FootballLeaguesActivity.this, false);
                progressDialog.show();
            }
        }
    }

    /**
     * Routes each reply by URL. The leagues GET goes to parseLeaguesResponse; replies from the
     * shared POST endpoint are split by lastRequestOption into the join preview and the
     * match-close info. A parse failure, such as a non-numeric field reaching Long.parseLong or
     * Integer.parseInt, ends in the generic error snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String request_url, String result) {

        AppUtils.logDebug("Network_success", request_url + " " + result);
        try {

            if (request_url.equals(leaguesUrl)) {

                try {
                    // Has its own catch so that a failure while parsing leagues also dismisses the
                    // progress dialog, which the outer catch does not do.
                    parseLeaguesResponse(result);
                } catch (Exception e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                    new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (request_url.equals("https://api.fantasy-sports.example/football/match")) {

                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // read.
                dismissProgressDialog();
                if (lastRequestOption.equals("join_league_preview_v1")) {

                    // The whole preview reply is kept in a field because onActivityResult reuses
                    // its teams and ticket data when the user returns from adding cash.
                    leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(result);

                    if (leaguePreviewResponse != null) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);

                        if (leaguePreviewResponse.this_user != null)
                            setThisUserData(leaguePreviewResponse.this_user);

                        // Status picks the next screen: 200 goes to confirmation with the user's
                        // teams, 402 goes to team creation, and other unlisted codes show the
                        // server message. For 401 the add-cash amount is joiningAmount minus
                        // credit_required, rounded up; for example, joining 50 with 32.5 required
                        // gives ceil(17.5) = 18. For 403 a dialog shows the server message, and
                        // its add-cash button passes deposit_required.
                        if (leaguePreviewResponse.status.equals("200")) {
                            // User team exist open confirmation screen
                            openConfirmationScreen(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("402")) {
                            // User team doesn't exist ask user to create a team
                            openCreateTeamScreen(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("401")) {
                            // Insufficient wallet balance
                            addCashIntent((int) Math.ceil(Float.parseFloat(joiningAmount) - Float.parseFloat(leaguePreviewResponse.response.credit_required)));


                        } else if (leaguePreviewResponse.status.equals("403")) {
                            // Insufficient cash balance.
                            buildActionDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message).show();
                        } else {

                            new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, leaguePreviewResponse.message);
                        }

                    } else {
                        new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }

                } else if (lastRequestOption.equals("match_close_info")) {
                    // Reply to requestMatchCloseInfo. lastRequestOption is cleared first, so a
                    // later error or reply on this endpoint is not taken for another close-info
                    // call.
                    MatchCloseInfoResponseBean matchCloseInfo = MatchCloseInfoResponseBean.fromJson(result);
                    lastRequestOption = "";
                    if (matchCloseInfo != null) {
                        // The new start time and server timestamp replace the old ones. The timer
                        // is cancelled and rebuilt so updateCountdown measures from the new
                        // values, and it shows the closed state if the start time has passed.
                        startDateUnix = Long.parseLong(matchCloseInfo.response.start_date_unix);
                        ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfo.server_timestamp);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        updateCountdown();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    /**
     * Any failed request ends the loading state and shows the generic snackbar. For
     * match_close_info, the first failure retries once; a second failure shows the match as
     * closed, as updateCountdown does when no time is left.
     */
    @Override
    public void onNetworkCallError(String request_url, String errorMsg) {
        isLoading = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", request_url + " " + errorMsg);
        new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        if (lastRequestOption.equals("match_close_info")) {
            lastRequestOption = "";
            if (retryPending.equals("1")) {
                retryPending = "";
                requestMatchCloseInfo();
            } else {
                new DialogHelper().showMatchClosedDialog(FootballLeaguesActivity.this);
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setVisibility(View.VISIBLE);
                tvRemainingTime.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Fills the screen from a leagues reply. Order matters here: selected_match sets matchKey
     * before addSelectedUserTeam compares it, and userTeams and activeTickets are ready before
     * updateLeagueList rebuilds the list. A non-200 status only shows the server message as a
     * toast and leaves the last list on screen.
     */
    public final void parseLeaguesResponse(String result) {

        leaguesResponse = LeaguesResponseBeanKF.fromJson(result);

        // validating the response
        if (leaguesResponse != null) {

            if (leaguesResponse.status.equals("200")) {

                // Team flags and player flags both use the team_images path as their base.
                teamFlagBaseUrl = leaguesResponse.file_path.team_images;

                if (isFirstResponse && leaguesResponse.response.selected_match != null) {
                    CleverTapEvents.trackMatchViewed(leaguesResponse.response.selected_match.match_key, leaguesResponse.response.selected_match.match_short_name, leaguesResponse.response.selected_match.match_short_name, seriesName);
                }
                isFirstResponse = false;

                if (leaguesResponse.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    tvAnnouncement.setText(leaguesResponse.response.announcement.message);
                }

                playerFlagBaseUrl = leaguesResponse.file_path.team_images;

                // Each user team's player map is turned into a list, and each player gets a full
                // flag URL: the base path plus the flag file looked up by the player's team key in
                // team_flags. When user_teams is missing, the previous teams are kept.
                if (leaguesResponse.response.user_teams != null) {
                    userTeams.clear();
                    userTeams.addAll(leaguesResponse.response.user_teams);
                    for (UserTeamKF userTeam : userTeams) {
                        userTeam.setPlayersList(new ArrayList<>(userTeam.players.values()));
                        for (Players players : userTeam.getPlayersList()) {
                            players.setTeam_flag(playerFlagBaseUrl + leaguesResponse.response.team_flags.get(players.getTeam_key()));
                        }
                    }
                }
                // Any saved team means the tutorial no longer needs to be shown.
                tvMyTeamCount.setText(userTeams.size() + "");
                if (userTeams.size() > 0)
                    AppPreference.INSTANCE.setNeedToShowFootballTutorials(false);

                // A missing count becomes "0", so the parseInt calls below get a number. A
                // non-numeric value throws, and the caller then shows its error snackbar.
                if (leaguesResponse.response.total_classic_leagues != null)
                    totalClassicLeagues = leaguesResponse.response.total_classic_leagues;
                else
                    totalClassicLeagues = "0";

                // With neither a team nor a joined league, the create-team button replaces the
                // counts bar. The labels are pluralised separately: more than one team reads
                // "teams", while zero or one league reads "league" and two or more read "leagues".
                if (userTeams.size() == 0 && Integer.parseInt(totalClassicLeagues) == 0) {
                    btnCreateTeam.setVisibility(View.VISIBLE);
                    llTeamLeagueCount.setVisibility(View.GONE);
                } else {
                    btnCreateTeam.setVisibility(View.GONE);
                    llTeamLeagueCount.setVisibility(View.VISIBLE);

                    if (userTeams.size() > 1) {
                        tvTeams.setText(getResources().getString(R.string.teams));
                    } else {
                        tvTeams.setText(getResources().getString(R.string.team));
                    }


                }


                if (Integer.parseInt(totalClassicLeagues) == 0 || Integer.parseInt(totalClassicLeagues) == 1) {
                    tvLeagues.setText(getResources().getString(R.string.league));
                } else {
                    tvLeagues.setText(getResources().getString(R.string.leagues));
                }

                tvJoinedLeagueCount.setText(totalClassicLeagues);

                if (leaguesResponse.response.selected_match != null) {

                    // The start time and server timestamp are parsed as longs. An empty or missing
                    // closing_ts falls back to AppConstants.DEFAULT_CLOSING_TIME before parsing,
                    // so Long.parseLong gets a value.
                    startDateUnix = Long.parseLong(leaguesResponse.response.selected_match.start_date_unix);

                    ((BrareNoApplication) getApplicationContext()).setPlayerGender(leaguesResponse.response.selected_match.gender_match_category);
                    serverTime = Long.parseLong(leaguesResponse.server_timestamp);
                    if (leaguesResponse.response.selected_match.closing_ts == null || leaguesResponse.response.selected_match.closing_ts.equals("")) {
                        leaguesResponse.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSING_TIME;
                    }
                    closingTime = Long.parseLong(leaguesResponse.response.selected_match.closing_ts);
                    ((BrareNoApplication) getApplicationContext()).setClosingTime(closingTime);
                    // serverTime becomes the server timestamp plus the closing time. This sum is
                    // what the application timer starts from and what later screens receive as
                    // SERVER_TIME. Example: timestamp 1000 with closing time 900 gives 1900.
                    serverTime = serverTime + closingTime;

                    matchShortName = leaguesResponse.response.selected_match.team_a_short_name + " vs " + leaguesResponse.response.selected_match.team_b_short_name;
                    tvMatchShortName.setText(matchShortName + "");


                    ((BrareNoApplication) getApplication()).startTimer(serverTime);
                    // Any running timer is cancelled before updateCountdown starts a new one, so
                    // refreshes do not stack timers writing to the same label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateCountdown();

                    teamAShortName = leaguesResponse.response.selected_match.team_a_short_name;
                    teamBShortName = leaguesResponse.response.selected_match.team_b_short_name;
                    teamAKey = leaguesResponse.response.selected_match.team_a_key;
                    teamBKey = leaguesResponse.response.selected_match.team_b_key;
                    // Both team keys map to their short names in the shared map, which is then
                    // placed on the application.
                    teamNameMap.put(teamAKey, teamAShortName);
                    teamNameMap.put(teamBKey, teamBShortName);
                    ((BrareNoApplication) getApplicationContext()).mTeamNameMap = teamNameMap;
                    // Set team flags
                    if (leaguesResponse.response.selected_match.team_a_flag != null) {
                        // Each flag URL is the team_images base plus the file name. A missing flag
                        // gives an empty URL rather than the base alone.
                        teamAFlagUrl = teamFlagBaseUrl + leaguesResponse.response.selected_match.team_a_flag;
                    } else {
                        teamAFlagUrl = "";
                    }

                    if (leaguesResponse.response.selected_match.team_b_flag != null) {
                        teamBFlagUrl = teamFlagBaseUrl + leaguesResponse.response.selected_match.team_b_flag;
                    } else {
                        teamBFlagUrl = "";
                    }
                }

                // seasonKey and matchKey are set only here, so screens launched before the first
                // good reply receive null keys.
                if (leaguesResponse.response != null && leaguesResponse.response.selected_match != null) {
                    seasonKey = leaguesResponse.response.selected_match.season_key;
                    matchKey = leaguesResponse.response.selected_match.match_key;
                }

                // Append the team kept by the application if it belongs to this match
                addSelectedUserTeam();

                // Parse active ticket
                activeTickets.clear();
                // The ticket list is rebuilt on every good reply.
                if (leaguesResponse.response.active_tickets != null && leaguesResponse.response.active_tickets.size() > 0) {
                    activeTickets.addAll(leaguesResponse.response.active_tickets);
                }

                // Parse match leagues list
                if (leaguesResponse.response.match_leagues != null && leaguesResponse.response.match_leagues.size() > 0) {
                    // When there are leagues, the list and bottom bar are shown and the raw list
                    // is rebuilt before updateLeagueList. Without leagues, the empty-state text
                    // replaces both and allMatchLeagues is emptied, while matchLeagues keeps its
                    // last contents under the hidden parent.
                    rlParent.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    allMatchLeagues.clear();
                    allMatchLeagues.addAll(leaguesResponse.response.match_leagues);
                    updateLeagueList();
                } else {
                    // There is no match leagues
                    rlParent.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    allMatchLeagues.clear();
                }

                // The user data is saved as JSON for onActivityResult and other screens. Credits
                // and cash are kept for the intents built on click, and the bonus is parsed only
                // when it is present.
                if (leaguesResponse.this_user != null) {
                    setThisUserData(leaguesResponse.this_user);
                    userCredit = leaguesResponse.this_user.credits;
                    totalCash = leaguesResponse.this_user.total_cash;

                    if (leaguesResponse.this_user.bonus_cash != null) {
                        AppPreference.INSTANCE.setBonus(Float.parseFloat(leaguesResponse.this_user.bonus_cash));
                        bonusCashAmount = Float.parseFloat(leaguesResponse.this_user.bonus_cash);
                    }
                }

                // Dismissed last, after the list has been rebuilt.
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                Toast.makeText(this, "" + leaguesResponse.message, Toast.LENGTH_SHORT).show();
            }
        } else {

            dismissProgressDialog();
            new DialogHelper().showErrorSnackbar(FootballLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Serialises the user block with Gson and stores the JSON string in AppPreference;
     * onActivityResult reads it back to refresh totalCash.
     */
    public void setThisUserData(ThisUser thisUserData) {
        String myNewJSONString = new Gson().toJson(thisUserData);
        AppPreference.INSTANCE.setThisUserInfo(myNewJSONString);
    }

    /**
     * super.onClick runs first, then the view id picks the screen. Ids not listed here get no
     * action from this switch.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            // Create-team from the empty state sends whatever league fields are held, which are
            // null until a league has been tapped. Request code 5012 has no handler in
            // onActivityResult, so the list refresh on return comes from onResume.
            case R.id.btn_create_new_team:

                intent = new Intent(this, FootballCreateTeamActivity.class);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("click from", "FootballLeaguesActivity Button Create New Team");
                intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                intent.putExtra("FROM", "LEAGUE");
                startActivityForResult(intent, 5012);

                break;

            // Opens the filter screen with the current filter state; its result arrives in
            // onActivityResult under code 5024.
            case R.id.ll_filter:
                Intent mIntent = new Intent(FootballLeaguesActivity.this, LeagueFilterActivity.class);
                mIntent.putExtra("IS_FILTER_APPLIED", filterApplied);
                startActivityForResult(mIntent, 5024);
                break;

            case R.id.ll_back:
                onBackPressed();
                break;


            // Opens the user's teams with timing and league context. Results for 5004, like those
            // for 5006 from the confirmation screen, are not handled here; onResume reloads the
            // list instead.
            case R.id.ll_my_team:

                intent = new Intent(FootballLeaguesActivity.this, FootballCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);

                intent.putExtra("USER_CLASSIC_TEAM_LIST", userTeams);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("MATCH_STATUS", "");
                intent.putExtra("CLOSED", "");
                intent.putExtra("FROM", "LEAGUE");
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivityForResult(intent, 5004);

                break;
            // Opens the joined leagues for this match. TOTAL_CASH and MATCH_STATUS are each put
            // twice, and the later putExtra wins, so MATCH_STATUS carries matchStatus rather than
            // "".
            case R.id.ll_joined_leagues:

                intent = new Intent(FootballLeaguesActivity.this, FootballJoinedLeagueActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("MATCH_STATUS", "");
                intent.putExtra("FROM", "LEAGUE");
                intent.putExtra("USER_CREDIT", userCredit);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("TEAM_A_FLAG", teamAFlagUrl);
                intent.putExtra("TEAM_B_FLAG", teamBFlagUrl);
                intent.putExtra("CLOSED", "");
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);

                break;
            // Both the text link and the private-league row open league creation, with sport_type
            // "3" and the match's timing and balance.
            case R.id.tv_create_league:
            case R.id.ll_private_league:

                intent = new Intent(FootballLeaguesActivity.this, CreateLeagueActivityNew.class);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");

                intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("sport_type", "3");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);

                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("USER_CREDIT", userCredit);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);

                intent.putExtra("TEAM_A_FLAG", teamAFlagUrl);
                intent.putExtra("TEAM_B_FLAG", teamBFlagUrl);
                startActivity(intent);

                break;
        }

    }


    /**
     * Builds the displayed list from filteredMatchLeagues in the server's category order. For each
     * category, each id in its lo list is matched to the first filtered league whose league_id or
     * reference_league equals it. A league listed in two categories therefore appears in both, and
     * keeps the name and icon of the later one. Unlike categorizeAllLeagues, there is no tv cap
     * and no view-more row.
     */
    public final void categorizeFilteredLeagues() {

        // Reads the last leagues reply, so it must run after parseLeaguesResponse has stored one.
        CategorizationParentBean categorisation = leaguesResponse.response.categorisation;

        if (categorisation != null && categorisation.classicCatBean != null) {

            ArrayList<String> categoryLeagueList;
            List<MatchLeagues> categorizedMatchLeagues = new ArrayList<>();
            MatchLeagues mMatchLeagues;

            CategorizationChildBean classicCatBean = leaguesResponse.response.categorisation.classicCatBean;

            for (int i = 0; i < classicCatBean.cz.size(); i++) {

                List<MatchLeagues> matchLeaguesCategoryList = new ArrayList<>();
                categoryLeagueList = new ArrayList<>();
                categoryLeagueList.addAll(classicCatBean.cz.get(i).lo);

                for (int j = 0; j < categoryLeagueList.size(); j++) {
                    for (int k = 0; k < filteredMatchLeagues.size(); k++) {
                        // The inner loop breaks at the first match, so each id in lo yields at
                        // most one league, even if several leagues share that reference_league.
                        if (filteredMatchLeagues.get(k).league_id.equals(categoryLeagueList.get(j)) ||
                                filteredMatchLeagues.get(k).reference_league.equals(categoryLeagueList.get(j))) {

                            filteredMatchLeagues.get(k).categoryName = classicCatBean.cz.get(i).cn;
                            filteredMatchLeagues.get(k).mCategoryIcon = classicCatBean.cz.get(i).pht;
                            matchLeaguesCategoryList.add(filteredMatchLeagues.get(k));
                            break;
                        }
                    }
                }

                classicCatBean.cz.get(i).totalSize = matchLeaguesCategoryList.size();

                // Empty categories are removed from the reply's own cz list, and i steps back so
                // the next category, now at index i, is not skipped. updateLeagueList later reads
                // cz.size() to tell whether any category kept a league.
                if (classicCatBean.cz.get(i).totalSize == 0) {
                    //if there are no leagues in current category, don't add in list
                    classicCatBean.cz.remove(i);
                    i = i - 1;
                } else {

                    //Init category header
                    mMatchLeagues = new MatchLeagues();
                    // Header item with viewType 2, carrying the category's id, name, icon and
                    // description.
                    mMatchLeagues.viewType = 2;
                    mMatchLeagues.categoryId = classicCatBean.cz.get(i).cid;
                    mMatchLeagues.categoryName = classicCatBean.cz.get(i).cn;
                    mMatchLeagues.mCategoryIcon = classicCatBean.cz.get(i).pht;
                    mMatchLeagues.categoryDescription = classicCatBean.cz.get(i).cm;
                    categorizedMatchLeagues.add(mMatchLeagues);

                    // Leagues in a category are laid out in pairs, so an odd count gives the last
                    // league viewType 1. Example: with 3 leagues, the first two keep their view
                    // type and the third becomes 1; a single league is the same case.
                    if (matchLeaguesCategoryList.size() == 1) {
                        matchLeaguesCategoryList.get(0).viewType = 1;
                    }

                    if (matchLeaguesCategoryList.size() % 2 == 1) {
                        matchLeaguesCategoryList.get(matchLeaguesCategoryList.size() - 1).viewType = 1;
                    }

                    //initialize leagues in current category
                    categorizedMatchLeagues.addAll(matchLeaguesCategoryList);

                }
            }
            // The adapter's list is refilled in place. When categorisation or classicCatBean is
            // missing, matchLeagues keeps what it held before.
            matchLeagues.clear();
            matchLeagues.addAll(categorizedMatchLeagues);
        }

    }

    /**
     * Chooses the filtered or full path by filterApplied, then sets the empty-state text. Both
     * categorise methods shrink cz to the categories that still hold a league, so an empty or
     * missing cz afterwards means nothing is shown under any category.
     */
    public final void updateLeagueList() {

        if (filterApplied.equals("1")) {
            applyLeagueFilter();
            categorizeFilteredLeagues();
            if (leaguesResponse.response.categorisation != null && leaguesResponse.response.categorisation.classicCatBean != null && leaguesResponse.response.categorisation.classicCatBean.cz != null && leaguesResponse.response.categorisation.classicCatBean.cz.size() > 0) {

                tvNoLeagueClassic.setVisibility(View.GONE);
                leaguesAdapter.notifyDataSetChanged();

            } else {

                // On the filtered path, an empty list reads "no league found", while a non-empty
                // list with no categories reads "stay tuned". Only the empty case notifies the
                // adapter here.
                if (matchLeagues == null || matchLeagues.size() == 0) {
                    tvNoLeagueClassic.setText(getResources().getString(R.string.no_league_found));
                    leaguesAdapter.notifyDataSetChanged();
                } else {
                    tvNoLeagueClassic.setText(getResources().getString(R.string.league_stay_tuned));
                }

                tvNoLeagueClassic.setVisibility(View.VISIBLE);
            }

        } else {

            categorizeAllLeagues();

            if (leaguesResponse.response.categorisation != null && leaguesResponse.response.categorisation.classicCatBean != null && leaguesResponse.response.categorisation.classicCatBean.cz != null && leaguesResponse.response.categorisation.classicCatBean.cz.size() > 0) {

                tvNoLeagueClassic.setVisibility(View.GONE);
                leaguesAdapter.notifyDataSetChanged();

            } else {

                tvNoLeagueClassic.setText(getResources().getString(R.string.league_stay_tuned));
                leaguesAdapter.notifyDataSetChanged();
                tvNoLeagueClassic.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Groups allMatchLeagues by category as categorizeFilteredLeagues does, but shows at most tv
     * leagues per category. It then adds a viewType 3 item carrying how many leagues were left
     * out.
     */
    public final void categorizeAllLeagues() {

        CategorizationParentBean categorisation = leaguesResponse.response.categorisation;


        if ( categorisation != null && categorisation.classicCatBean != null) {

            ArrayList<String> categoryLeagueList;
            List<MatchLeagues> categorizedMatchLeagues = new ArrayList<>();
            MatchLeagues mMatchLeagues;

            CategorizationChildBean classicCatBean = leaguesResponse.response.categorisation.classicCatBean;

            for (int i = 0; i < classicCatBean.cz.size(); i++) {

                List<MatchLeagues> matchLeaguesCategoryList = new ArrayList<>();
                categoryLeagueList = new ArrayList<>();
                categoryLeagueList.addAll(classicCatBean.cz.get(i).lo);

                for (int j = 0; j < categoryLeagueList.size(); j++) {
                    for (int k = 0; k < allMatchLeagues.size(); k++) {
                        // Same matching rule as the filtered version: the first league whose
                        // league_id or reference_league equals the id wins, and the later
                        // category's name and icon overwrite earlier ones.
                        if (allMatchLeagues.get(k).league_id.equals(categoryLeagueList.get(j)) || allMatchLeagues.get(k).reference_league.equals(categoryLeagueList.get(j))) {

                            allMatchLeagues.get(k).categoryName = classicCatBean.cz.get(i).cn;
                            allMatchLeagues.get(k).mCategoryIcon = classicCatBean.cz.get(i).pht;
                            matchLeaguesCategoryList.add(allMatchLeagues.get(k));
                            break;
                        }
                    }
                }

                classicCatBean.cz.get(i).totalSize = matchLeaguesCategoryList.size();

                if (classicCatBean.cz.get(i).totalSize == 0) {
                    //if there are no leagues in current category, don't add in list
                    classicCatBean.cz.remove(i);
                    i = i - 1;
                } else {

                    //Init category header
                    mMatchLeagues = new MatchLeagues();
                    mMatchLeagues.viewType = 2;
                    mMatchLeagues.categoryId = classicCatBean.cz.get(i).cid;
                    mMatchLeagues.categoryName = classicCatBean.cz.get(i).cn;
                    mMatchLeagues.mCategoryIcon = classicCatBean.cz.get(i).pht;
                    mMatchLeagues.categoryDescription = classicCatBean.cz.get(i).cm;
                    categorizedMatchLeagues.add(mMatchLeagues);

                    // tv is the per-category display count, parsed from a string each time. If the
                    // category has at least tv leagues, only the first tv are shown, and the last
                    // one shown gets viewType 1 when tv is odd. Example: 5 leagues with tv 3 show
                    // indexes 0 to 2, and index 2 becomes viewType 1. With tv 0, only the header
                    // and the view-more item appear.
                    if (classicCatBean.cz.get(i).totalSize >= Integer.parseInt(classicCatBean.cz.get(i).tv)) {

                        if (Integer.parseInt(classicCatBean.cz.get(i).tv) == 1) {
                            matchLeaguesCategoryList.get(0).viewType = 1;
                        } else if (Integer.parseInt(classicCatBean.cz.get(i).tv) % 2 == 1) {
                            matchLeaguesCategoryList.get(Integer.parseInt(classicCatBean.cz.get(i).tv) - 1).viewType = 1;
                        }

                        categorizedMatchLeagues.addAll(matchLeaguesCategoryList.subList(0, Integer.parseInt(classicCatBean.cz.get(i).tv)));

                    } else {
                        // With fewer leagues than tv, all are shown and the odd-count rule applies
                        // to the last one.
                        if (matchLeaguesCategoryList.size() % 2 == 1) {
                            matchLeaguesCategoryList.get(matchLeaguesCategoryList.size() - 1).viewType = 1;
                        }

                        //initialize leagues in current category
                        categorizedMatchLeagues.addAll(matchLeaguesCategoryList);
                    }


                    // remainingLeaguesCount is totalSize minus tv, so it is positive only when
                    // leagues were cut. Example: 5 leagues with tv 3 give 2, followed by a
                    // viewType 3 item with totalSize 2; 2 leagues with tv 3 give -1 and no extra
                    // item.
                    int remainingLeaguesCount = classicCatBean.cz.get(i).totalSize - Integer.parseInt(classicCatBean.cz.get(i).tv);

                    if(remainingLeaguesCount > 0){
                        mMatchLeagues = new MatchLeagues();
                        mMatchLeagues.categoryId = classicCatBean.cz.get(i).cid;
                        mMatchLeagues.categoryName = classicCatBean.cz.get(i).cn;
                        mMatchLeagues.categoryDescription = classicCatBean.cz.get(i).cm;
                        mMatchLeagues.mCategoryIcon = classicCatBean.cz.get(i).pht;
                        mMatchLeagues.viewType = 3;
                        mMatchLeagues.totalSize = remainingLeaguesCount;
                        categorizedMatchLeagues.add(mMatchLeagues);
                    }
                }
            }
            matchLeagues.clear();
            matchLeagues.addAll(categorizedMatchLeagues);
        }

    }

    /**
     * Asks the server whether the tapped league can be joined. It is a foreground request, so
     * isLoading is false and the progress dialog shows. lastRequestOption is set before sending so
     * the reply goes to the preview branch, and check_ticket is set to 1.
     */
    public final void hitLeaguePreviewAPI() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            isLoading = false;
            LeaguePreviewRequestBean leaguePreviewReqBean = new LeaguePreviewRequestBean();
            leaguePreviewReqBean.option = "join_league_preview_v1";
            lastRequestOption = "join_league_preview_v1";
            leaguePreviewReqBean.fantasy_type = fantasyType;
            leaguePreviewReqBean.league_id = leagueId;
            leaguePreviewReqBean.match_key = matchKey;
            leaguePreviewReqBean.check_ticket = 1;
            AppPreference mAppPreference1 = AppPreference.INSTANCE;
            leaguePreviewReqBean.user_id = mAppPreference1.getUserID();
            new ApiRequest("https://api.fantasy-sports.example/football/match", "post", this, this).execute(leaguePreviewReqBean);

        } else {
            new DialogHelper().showSomethingWentWrong(FootballLeaguesActivity.this);
        }
    }

    // open create team screen if user don't have any team
    public final void openCreateTeamScreen(int ticketApplied, Ticket ticket) {
        // Opens team creation on the way to joining, used for preview status 402; the ticket
        // fields from the preview go with it. FROM_ACTIVITY is put twice, and the later value is
        // the one the next screen receives.
        Intent intent = new Intent(this, FootballCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("FROM_ACTIVITY", "FootballLeaguesActivity");

        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("from_league_activity", "1");
        startActivityForResult(intent, 5004);
    }

    // opent confiration screen if user team exist
    public final void openConfirmationScreen(ArrayList selectedTeams, int ticketApplied, Ticket ticket) {
        // Opens confirmation for preview status 200 and after a successful add-cash return.
        // USER_TEAM carries the teams from the preview reply, and user_team_list carries all teams
        // loaded here.
        Intent intent = new Intent(this, FootballConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("USER_TEAM", selectedTeams);
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("from_league_activity", "1");
        startActivityForResult(intent, 5006);
    }

    /**
     * Opens the add-cash screen with the suggested amount as an int. Request code 5000 makes
     * onActivityResult reopen confirmation when that screen returns RESULT_OK.
     */
    public final void addCashIntent(final int depositRequired) {
        Intent mAddCashIntent = new Intent(this, AddCashActivity.class);
        mAddCashIntent.putExtra("FROM_GA", "from league");
        mAddCashIntent.putExtra("AMOUNT", depositRequired);
        mAddCashIntent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(mAddCashIntent, 5000);
    }

    /**
     * Handles the add-cash return (5000) and the filter screen (5024); other codes only reach
     * super. onActivityResult runs before onResume, so setting returnedFromFilter here stops
     * onResume from starting a second load.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After adding cash, totalCash is refreshed from the user JSON saved in AppPreference, and
        // confirmation reopens with the stored preview reply. That reply exists because 5000 is
        // started only from the 401 and 403 preview branches.
        if (resultCode == RESULT_OK && requestCode == 5000) {
            try {
                Gson gson = new Gson();
                ThisUser thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String cash = thisUser.total_cash;
                if (cash != null) {
                    totalCash = cash;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            openConfirmationScreen(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);

        } else if (requestCode == 5024) {

            // RESULT_OK turns the filter on, and RESULT_CANCELED + 1, that is 1
            // (Activity.RESULT_FIRST_USER), turns it off; both reload the list. Plain
            // RESULT_CANCELED leaves the current filter as it was and does not reload, so onResume
            // does the reload then.
            if (resultCode == RESULT_OK) {
                returnedFromFilter = true;
                filterApplied = "1";
                ivFilter.setSelected(true);
                isLoading = false;
                hitLeaguesAPI();
            } else if (resultCode == RESULT_CANCELED + 1) {
                returnedFromFilter = true;
                filterApplied = "";
                ivFilter.setSelected(false);
                isLoading = false;
                hitLeaguesAPI();
            } else if (resultCode == RESULT_CANCELED) {
                if (!filterApplied.equals("1")) {
                    filterApplied = "";
                }
            }
        }
    }

    /**
     * Reads the filter choices from the bundle held by the application, splits each min-max range
     * on "-", and copies allMatchLeagues into filteredMatchLeagues before trimming. An empty or
     * missing range leaves its array null, which skips that filter. Example: "10-100" gives {"10",
     * "100"}.
     */
    public final void applyLeagueFilter() {

        filterBundle = new Bundle();
        filterBundle = ((BrareNoApplication) getApplicationContext()).getLeagueFilterBundle();
        String buyinRangeType = filterBundle.getString("FILTER_RANGE_BUYING");
        String poolRangeType = filterBundle.getString("FILTER_RANGE_POOL");
        String countRangeType = filterBundle.getString("FILTER_RANGE_TEAM");
        ArrayList<String> otherTypes = filterBundle.getStringArrayList("FILTER_LEAGUE_TYPE");

        String[] buyingParts = null;
        String[] poolParts = null;
        String[] countParts = null;
        if (buyinRangeType != null && !buyinRangeType.equals("")) {
            buyingParts = buyinRangeType.split("-");
        }
        if (poolRangeType != null && !poolRangeType.equals("")) {
            poolParts = poolRangeType.split("-");
        }
        if (countRangeType != null && !countRangeType.equals("")) {
            countParts = countRangeType.split("-");
        }

        filteredMatchLeagues.clear();
        filteredMatchLeagues.addAll(allMatchLeagues);

        filterLeagues(buyingParts, poolParts, countParts, otherTypes);

    }

    // Category headers (view type 2) always pass; leagues must match every selected filter
    public final void filterLeagues(final String[] buyingArray, final String[] poolArray, final String[] countArray, final ArrayList<String> otherTypes) {
        // CollectionUtils.filter removes, in place, every item the predicate rejects. Ranges are
        // inclusive at both ends and compared as floats: with 10-100, a joining amount of 10 or
        // 100 stays and 100.5 is removed. Items with view types other than 0, 1 and 2 are removed
        // by every active filter.
        if (buyingArray != null) {
            CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {

                    MatchLeagues mLeague = (MatchLeagues) object;

                    if (mLeague.viewType == 2) {
                        return true;
                    } else if (mLeague.viewType == 0 || mLeague.viewType == 1)
                        return Float.valueOf(mLeague.joining_amount) >= Float.parseFloat(buyingArray[0]) && Float.valueOf(mLeague.joining_amount) <= Float.parseFloat(buyingArray[1]);
                    else
                        return false;
                }
            });
        }
        AppUtils.logDebug("FILTER_LEAGUE", filteredMatchLeagues.size() + "");

        // Same inclusive float check, on win_amount.
        if (poolArray != null) {
            CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {

                    MatchLeagues mLeague = (MatchLeagues) object;

                    if (mLeague.viewType == 2) {
                        return true;
                    } else if (mLeague.viewType == 0 || mLeague.viewType == 1)
                        return Float.valueOf(mLeague.win_amount) >= Float.parseFloat(poolArray[0]) && Float.valueOf(mLeague.win_amount) <= Float.parseFloat(poolArray[1]);
                    else
                        return false;

                }
            });
        }

        // Same inclusive check, on max_players parsed as a float.
        if (countArray != null) {
            CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {

                    MatchLeagues mLeague = (MatchLeagues) object;
                    if (mLeague.viewType == 2) {
                        return true;
                    } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                        return Float.valueOf(mLeague.max_players) >= Float.parseFloat(countArray[0]) && Float.valueOf(mLeague.max_players) <= Float.parseFloat(countArray[1]);
                    } else {
                        return false;
                    }

                }
            });
        }
        if (otherTypes != null && otherTypes.size() > 0) {

            // Confirmed leagues are those whose confirmed_league is "2".
            if (otherTypes.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {

                        MatchLeagues mLeague = (MatchLeagues) object;
                        if (mLeague.viewType == 2) {
                            return true;
                        } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                            return mLeague.confirmed_league.equals("2");
                        } else {
                            return false;
                        }

                    }
                });
            }

            // Choosing both multi and single entry, or neither, leaves entries unfiltered. Multi
            // entry means team_type "1"; single entry means any other value.
            if (otherTypes.indexOf("FILTER_MULTI_ENTRY") >= 0 && otherTypes.indexOf("FILTER_SINGLE_ENTRY") >= 0) {

            } else if (otherTypes.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {

                        MatchLeagues mLeague = (MatchLeagues) object;

                        if (mLeague.viewType == 2) {
                            return true;
                        } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                            return mLeague.team_type.equals("1");
                        } else {
                            return false;
                        }

                    }
                });
            } else if (otherTypes.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {

                        MatchLeagues mLeague = (MatchLeagues) object;
                        if (mLeague.viewType == 2) {
                            return true;
                        } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                            return !mLeague.team_type.equals("1");
                        } else {
                            return false;
                        }

                    }
                });
            }

            // The winner choices work the same way: more than one total_winners counts as multi,
            // and one or fewer as single.
            if (otherTypes.indexOf("FILTER_MULTI_WINNER") >= 0 && otherTypes.indexOf("FILTER_SINGLE_WINNER") >= 0) {

            } else if (otherTypes.indexOf("FILTER_MULTI_WINNER") >= 0) {
                CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {

                        MatchLeagues mLeague = (MatchLeagues) object;
                        if (mLeague.viewType == 2) {
                            return true;
                        } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                            return Integer.parseInt(mLeague.total_winners) > 1;
                        } else {
                            return false;
                        }

                    }
                });
            } else if (otherTypes.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                CollectionUtils.filter(filteredMatchLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {

                        MatchLeagues mLeague = (MatchLeagues) object;
                        if (mLeague.viewType == 2) {
                            return true;
                        } else if (mLeague.viewType == 0 || mLeague.viewType == 1) {
                            return Integer.parseInt(mLeague.total_winners) <= 1;
                        } else {
                            return false;
                        }

                    }
                });
            }

        }
    }

    /**
     * Handles a tap on a league card. A visible second child on the card marks a private league,
     * and such taps do nothing further here. For other leagues it stores the id, amount, bonus and
     * size fields that the preview reply and the next screens read, then sends the preview
     * request.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues mMatchLeagues, String mJoinedContestCount, String bonusApplicableeee) {

        // team_type "1" marks a multi-entry league, and this is passed on as the MULTIPLE_LEAGUE
        // extra.
        if (mMatchLeagues.team_type.equals("1")) {
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeague = "";
        }
        // The clicked view must be a RelativeLayout with at least two children, or the cast or
        // getChildAt(1) fails.
        RelativeLayout tempView = (RelativeLayout) v;
        boolean isPrivate = tempView.getChildAt(1).getVisibility() == View.VISIBLE;
        if (!isPrivate) {
            leagueId = mMatchLeagues.league_id;
            joiningAmount = mMatchLeagues.joining_amount;

            bonusApplicable = mMatchLeagues.bonus_applicable;
            if (bonusApplicable.equals("2")) {
                mMatchLeagues.league_type.equals("2");
            }
            mMatchLeagues.league_type.equals("2");

            ((BrareNoApplication) (getApplicationContext())).setCategoryName(mMatchLeagues.categoryName);

            bonusPercent = mMatchLeagues.bonus_percent;
            maxPlayers = mMatchLeagues.max_players;


            AnalyticsHelper.logEvent("League join clicked", "click", mMatchLeagues.league_id);
            // The team kept by the application is merged in before the preview, so userTeams is
            // complete for the screen the reply opens.
            addSelectedUserTeam();
            hitLeaguePreviewAPI();

        }

    }

    /**
     * Adds the application's current user team to userTeams when the application's match key
     * equals this match's key and the team is not already present by equals. With no matchKey yet,
     * or with differing keys, nothing changes.
     */
    public final void addSelectedUserTeam() {
        if (((BrareNoApplication) getApplicationContext()).getMatchKey() != null && matchKey != null
                && matchKey.equals(((BrareNoApplication) getApplicationContext()).getMatchKey())) {
            if (userTeams != null) {
                UserTeamKF userTeamKF = ((BrareNoApplication) getApplicationContext()).getUserTeam();
                if (userTeamKF != null) {
                    int postionExist = userTeams.indexOf(userTeamKF);
                    if (postionExist == -1)
                        userTeams.add(userTeamKF);
                }

            }
        }
    }

    /**
     * Builds a dialog but does not show it; the caller does that. from "CREATE_TEAM" gives the
     * league dialog, whose button only closes it. Any other value gives the add-cash dialog, whose
     * text is the server message when hasCashBalance is true, or the low-balance text plus an
     * add-amount line when it is false. Both layouts must contain tv_cancle, which closes the
     * dialog.
     */
    public final Dialog buildActionDialog(String from, final int requiredBalance, boolean hasCashBalance, String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String content = "";

        if (from.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } else {
            if (!hasCashBalance)
                content = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), requiredBalance);
            else
                content = message;

            dialog.setContentView(R.layout.dialog_add_cash);
            TextView htmlTextView = dialog.findViewById(R.id.tv_msg);
            htmlTextView.setText(content);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add-cash button passes requiredBalance as the suggested amount, then
                    // closes the dialog.
                    addCashIntent(requiredBalance);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;

    }

    /**
     * duration is the number of seconds until the start, measured from the application's server
     * timestamp. At zero or less the match shows as closed. Under six hours a per-second countdown
     * runs; otherwise the label shows today, tomorrow or a formatted time. Example: start 5000 and
     * server time 1400 give 3600 seconds, so the timer runs for 3,600,000 ms.
     */
    public final void updateCountdown() {
        long duration = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (duration <= 0) {
            new DialogHelper().showMatchClosedDialog(FootballLeaguesActivity.this);
            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(duration)) {
            // Start the countdown timer
            countDownTimer = new CountDownTimer(duration * 1000, 1000) {
                // Each tick rewrites the label. When between 5 and 6 seconds remain, the
                // match-close info is requested so the server can confirm or move the start time;
                // with 1 s ticks, a tick normally lands in that window once.
                public void onTick(long millisUntilFinished) {
                    tvRemainingTime.setVisibility(View.VISIBLE);
                    tvRemainingTime.setVisibility(View.VISIBLE);
                    tvRemainingTime.setText(AppUtils.formatCountdown(millisUntilFinished));
                    if (millisUntilFinished < 6000 && millisUntilFinished >= 5000) {
                        requestMatchCloseInfo();
                    }
                }

                // At the end the close info is requested again, and its reply rebuilds the
                // countdown or shows the closed state.
                public void onFinish() {
                    requestMatchCloseInfo();
                }
            }.start();

        } else if (DateUtils.isToday(startDateUnix * 1000)) {

            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

        } else if (AppUtils.isTomorrow(startDateUnix)) {

            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

        } else {
            tvRemainingTime.setVisibility(View.VISIBLE);
            tvRemainingTime.setText(AppUtils.formatMatchTime(startDateUnix, duration));
        }

    }

    /**
     * Quiet POST, with isLoading true so no progress dialog shows, for the match's current start
     * time. lastRequestOption routes the reply. When offline, the error dialog is shown instead.
     */
    public final void requestMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(FootballLeaguesActivity.this)) {
            isLoading = true;
            LeaguePreviewRequestBean mRequestBean = new LeaguePreviewRequestBean();
            mRequestBean.option = "match_close_info";
            lastRequestOption = "match_close_info";
            mRequestBean.match_key = matchKey;
            AppPreference mAppPreference = AppPreference.INSTANCE;
            mRequestBean.user_id = mAppPreference.getUserID();
            new ApiRequest("https://api.fantasy-sports.example/football/match", "post", this, this).execute(mRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(FootballLeaguesActivity.this);
        }
    }

    /**
     * Reloads the list quietly on each return to this screen. It skips the first resume after
     * onCreate and a return from a filter result that has already started its own load.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!returnedFromFilter) {
            if (hasResumed) {
                isLoading = true;
                hitLeaguesAPI();
            } else {
                hasResumed = true;
            }
        } else {

            returnedFromFilter = false;
        }

    }

    /**
     * initViews must run before initVariables, which uses the views that initViews finds and
     * starts the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_leagues);
        initViews();
        initVariables();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Cancels the countdown so no tick or finish callback updates views or sends requests after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Closes the progress dialog and clears the field, which lets onNetworkCallInitiated create a
     * new one for the next foreground request.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
