/*
 * Shows the classic leagues of one basketball or baseball match, grouped into category sections,
 * and sends a tap on a league into the join flow. onCreate runs initViews to bind the views and
 * then initVariables, which reads the launch intent, builds the leagues URL, sets up the
 * two-column grid and fires the first leagues request. Every response arrives in
 * onNetworkCallCompleted and is routed by URL. The leagues response goes to parseLeaguesResponse,
 * which fills the match, team and user state, restarts the start-time countdown and regroups the
 * list through updateLeagueDisplay. The join-preview and match-close-info requests share one URL,
 * and pendingRequestOption decides which handler reads the reply. Filter choices come back from
 * LeagueFilterActivity through a bundle kept on the application object, and applyLeagueFilter plus
 * filterLeagues narrow the league list before it is grouped.
 */
package com.brareno.SportsType.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import com.brareno.R;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.LeagueFilterActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.CategorizationChildBean;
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
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BaseBall.BaseBallTutorialBottomFragment;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallTutorialBottomFragment;
import com.google.gson.Gson;

import app.analytics3.AnalyticsHelper;
import app.analytics2.CleverTapEvents;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.league.list.LeagueListAdapter2;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Implements INetworkEvent so each ApiRequest started here reports back to this activity.
 * Implements LeagueRecyclerViewClickListener so LeagueListAdapter2 can hand over the tapped
 * league. Most fields are public, mutable state that one network callback writes and a later click
 * or request reads.
 */
public class SportsLeaguesActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {

    public ImageView walletIcon;
    public LeagueListAdapter2 leagueAdapter;
    public TextView matchNameText;
    public TextView noLeagueText;
    public TextView remainingTimeText;
    /**
     * Holds the last parsed leagues response. The grouping methods remove empty categories from
     * its categorisation list in place, so after grouping that list only holds categories that
     * matched at least one league.
     */
    public LeaguesResponseBeanKF leaguesResponse;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView leaguesRecyclerView;
    public RelativeLayout parentLayout;
    public LinearLayout myTeamLayout;
    public TextView myTeamCountText;
    public LinearLayout joinedLeaguesLayout;
    public TextView joinedLeagueCountText;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public TextView teamsCountLabel;
    public TextView leaguesCountLabel;
    public LinearLayout bottomLayout;
    public TextView createTeamButton;
    public LinearLayout teamAndLeagueCountLayout;

    public ImageView filterIcon;
    public TextView filterText;

    /**
     * Raw leagues from the last successful leagues response. It is refilled on every load and is
     * the source for both grouping and filtering.
     */
    public ArrayList<MatchLeagues> allLeagues;
    /**
     * Working copy of allLeagues that the active filter criteria narrow. applyLeagueFilter resets
     * it on each pass.
     */
    public ArrayList<MatchLeagues> filteredLeagues;

    /**
     * The default is replaced by the "sport_type" extra in initVariables. "5" selects the
     * basketball screens and endpoints; "6" selects the baseball ones.
     */
    public String sportType = "5";

    /**
     * Used both to send the leagues request and to recognise its response by string equality in
     * onNetworkCallCompleted.
     */
    public String leaguesUrl;
    /**
     * Shared by the join-preview and match-close-info requests. Because both go to this one URL,
     * pendingRequestOption is what tells their responses apart.
     */
    public String matchApiUrl;
    public String joiningAmount;

    public String bonusApplicable;
    public String leagueId;
    public String maxPlayers;
    public String bonusPercent;
    public String seasonKey;
    public String matchKey;

    /**
     * After a leagues load, this holds the server timestamp plus the match closing offset, which
     * is the value passed to the application timer.
     */
    public long serverTime;
    public long closingTime;
    public int ticketType;
    public Dialog progressDialog;
    public String teamImagesUrl;
    public String matchShortName;
    public ArrayList<UserTeamKF> userTeams;
    /**
     * When true, onNetworkCallInitiated shows no progress dialog and hitLeaguesAPI shows no
     * offline dialog. This keeps background reloads and countdown-driven requests silent.
     */
    public boolean isLoading;
    public String userCredit;
    /**
     * The list the adapter was built with. The grouping methods refill it with clear and addAll,
     * so the adapter keeps the same reference and only needs a notify.
     */
    public ArrayList<MatchLeagues> matchLeagues;
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public String totalCash;
    public String fantasyType = "1";
    public String totalClassicLeagues;
    public String teamBFlagUrl;
    public String teamAKey;
    public String teamBKey;
    public String teamBShortName;
    public String teamAShortName;
    public String teamAFlagUrl;
    public HashMap<String, String> teamNameMap;
    public String teamFlagsUrl;
    public String matchStatus;
    /**
     * "1" means the filter screen returned a filter to apply. Any other value makes
     * updateLeagueDisplay show every league.
     */
    public String filterState = "";
    /**
     * Copied from the application in initViews. The value "2" hides the filter controls.
     */
    public String leagueFilter = "";
    /**
     * Set by onActivityResult for the filter request so that the onResume which follows skips its
     * own reload.
     */
    public boolean returningFromFilter;
    public Bundle filterBundle;
    public float bonusBalance;
    public String seriesName = "";


    public long startDateUnix;
    /**
     * Lets the match-view analytics event fire only for the first successful leagues response.
     */
    public boolean isFirstLoad = true;
    /**
     * Stays false until the first onResume, so the resume that follows onCreate does not repeat
     * the load initVariables already started.
     */
    public boolean isResumed = false;

    public CountDownTimer countdownTimer;
    /**
     * "1" allows exactly one retry of a failed match-close-info request. The error handler clears
     * it, and nothing in this class sets it back.
     */
    public String retryPending = "1";
    public String pendingRequestOption = ""; // "match_close_info" or "join_league_preview_v1"
    public String multipleLeagueFlag = ""; // "MULTIPLE_LEAGUE" for multi-entry leagues, else empty


    /**
     * Serialises the user with Gson into preferences. onActivityResult later reads total_cash back
     * from this stored JSON.
     */
    public void setThisUserData(ThisUser thisUser) {
        AppPreference.INSTANCE.setThisUserInfo(new Gson().toJson(thisUser));
    }

    public GridLayoutManager gridLayoutManager;
    public ArrayList<ActiveTickets> activeTickets;

    /**
     * Must run after initViews, because it writes to matchNameText and wires leaguesRecyclerView
     * and swipeRefreshLayout, which initViews looks up.
     */
    @Override
    public void initVariables() {
        userTeams = new ArrayList<>();
        activeTickets = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            sportType = getIntent().getStringExtra("sport_type");
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            seriesName = getIntent().getStringExtra("Series Name");
            intent.getStringExtra("SEASON_KEY");
            String matchKeyExtra = intent.getStringExtra("MATCH_KEY");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");

            // A missing extra becomes an empty string, so the title never shows "null".
            matchShortName = matchShortName == null ? "" : matchShortName;
            matchNameText.setText(matchShortName + "");

            if (intent.getStringExtra("MATCH_STATUS") != null) {
                matchStatus = intent.getStringExtra("MATCH_STATUS");
            } else {
                matchStatus = "";
            }
            // Only the values "5" and "6" build a leagues URL. The match key from the intent is
            // placed in the query string, and the server echoes the match details back in the
            // response.
            if (sportType.equals("5")) {
                CleverTapEvents.trackEvent("View Match Basketball");
                leaguesUrl = "https://basketball-api.example/basketball/match?option=match_leagues&match_key=" + matchKeyExtra + "&screen_msg=1";
            } else if (sportType.equals("6")) {
                CleverTapEvents.trackEvent("View Match Baseball");
                leaguesUrl = "https://baseball-api.example/baseball/match?option=match_leagues&match_key=" + matchKeyExtra + "&screen_msg=1";
            }
            // Any value other than "6" is tracked as a basketball tab visit.
            if (sportType.equals("6")) {
                CleverTapEvents.trackTabVisit("BaseBall", "Classic", null);
            } else {
                CleverTapEvents.trackTabVisit("BasketBall", "Classic", null);
            }
        }
        // Two-column grid. Each row type chooses through the span lookup below whether it takes
        // one column or both.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // A span of 1 out of 2 lets two type-0 league cards sit side by side. Headers (2), single
        // wide cards (1) and view-more rows (3), all assigned by the grouping methods, fill the
        // whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only view type 0 shares a row; every other row spans both columns
                if (leagueAdapter.getItemViewType(position) != 0) {
                    return 2;
                }
                return 1;
            }
        });
        leaguesRecyclerView.setLayoutManager(gridLayoutManager);
        matchLeagues = new ArrayList<>();
        // The adapter is given the matchLeagues list itself, which the grouping methods later
        // refill in place.
        leagueAdapter = new LeagueListAdapter2(this, matchLeagues);
        leaguesRecyclerView.setAdapter(leagueAdapter);
        // Pull-to-refresh is enabled only while no item past position 0 is the first fully visible
        // one, so a swipe in mid-list scrolls instead of refreshing. A drag that starts while a
        // refresh is running is stopped. Any exception here is swallowed.
        leaguesRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
                        try {
                            if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                                swipeRefreshLayout.setEnabled(false);
                                return;
                            }
                            swipeRefreshLayout.setEnabled(true);
                            if (leaguesRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING && swipeRefreshLayout.isRefreshing()) {
                                leaguesRecyclerView.stopScroll();
                            }
                        } catch (Exception ignore) {
                        }
                    }
                }
        );
        // First load. The request runs before the tutorial sheet is shown.
        hitLeaguesAPI();

        // The preference flag is cleared before the sheet is shown, so each sport's tutorial
        // appears only once. parseLeaguesResponse also clears the flag once the user has a team.
        if (sportType.equals("5")) {
            if (AppPreference.INSTANCE.isNeedToShowBasketballTutorials()) {
                AppPreference.INSTANCE.setNeedToShowBasketballTutorials(false);
                BasketBallTutorialBottomFragment bottomFragment = BasketBallTutorialBottomFragment.newInstance();
                bottomFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        } else if (sportType.equals("6")) {
            if (AppPreference.INSTANCE.isNeedToShowBaseballTutorials()) {
                AppPreference.INSTANCE.setNeedToShowBaseballTutorials(false);
                BaseBallTutorialBottomFragment bottomFragment = BaseBallTutorialBottomFragment.newInstance();
                bottomFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        }
    }


    /**
     * Binds views and routes most clicks to this activity's onClick. It must run before
     * initVariables.
     */
    @Override
    public void initViews() {
        teamNameMap = new HashMap<>();
        new ArrayList<>();
        allLeagues = new ArrayList<>();
        filteredLeagues = new ArrayList<>();
        parentLayout = findViewById(R.id.rl_parent);
        // Stays hidden until a leagues response carries at least one league.
        parentLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = findViewById(R.id.ll_parent);
        findViewById(R.id.ll_private_league).setOnClickListener(this);
        findViewById(R.id.ll_filter).setOnClickListener(this);
        findViewById(R.id.tv_create_league).setOnClickListener(this);
        filterIcon = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        filterIcon.setOnClickListener(this);
        filterText.setOnClickListener(this);
        leagueFilter = ((BrareNoApplication) getApplicationContext()).mLeagueFilter;
        // Filter value "2" hides both filter controls and clears filterState, so
        // updateLeagueDisplay takes the unfiltered path.
        if (leagueFilter != null && leagueFilter.equals("2")) {
            filterText.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
            filterState = "";
        } else {
            filterText.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.VISIBLE);
        }


        matchNameText = findViewById(R.id.tv_match_short_name);
        leaguesRecyclerView = findViewById(R.id.rv_league_classic);
        walletIcon = findViewById(R.id.iv_wallet);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        // Hidden until startCountdown writes a start time, a countdown or the closed text.
        remainingTimeText.setVisibility(View.GONE);
        myTeamLayout = findViewById(R.id.ll_my_team);
        myTeamCountText = findViewById(R.id.tv_my_team_count);
        joinedLeaguesLayout = findViewById(R.id.ll_joined_leagues);
        joinedLeagueCountText = findViewById(R.id.tv_joined_league_count);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        teamsCountLabel = findViewById(R.id.tv_teams);
        leaguesCountLabel = findViewById(R.id.tv_leagues);
        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SportsLeaguesActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });
        noLeagueText = findViewById(R.id.tv_no_league_classic);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        // The spinner is stopped at once and isLoading is cleared. The reload then shows the
        // regular progress dialog instead of the swipe indicator.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        hitLeaguesAPI();
                    }
                }
        );
        bottomLayout = findViewById(R.id.ll_bottom);
        teamAndLeagueCountLayout = findViewById(R.id.ll_team_and_league_count);
        createTeamButton = findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Adds the team kept in the application for this match to the user's teams if it is not listed yet.
     */
    public final void addSelectedUserTeam() {
        if (((BrareNoApplication) getApplicationContext()).getMatchKey() == null || matchKey == null) {
            return;
        }
        if (!matchKey.equals(((BrareNoApplication) getApplicationContext()).getMatchKey())) {
            return;
        }
        if (userTeams == null) {
            return;
        }
        UserTeamKF uts = ((BrareNoApplication) getApplicationContext()).getUserTeam();
        if (uts != null) {
            int index = userTeams.indexOf(uts);
            if (index < 0) {
                userTeams.add(uts);
            }
        }

    }


    /**
     * Opens the join confirmation screen with the user's teams and the applied ticket.
     */
    public final void openConfirmationScreen(ArrayList usrTeams, int ticketApplied, Ticket ticketType) {
        // Join details such as leagueId, joiningAmount, bonus values and maxPlayers come from the
        // league last tapped in leagueRecyclerViewListClicked. The match state comes from the last
        // leagues load.
        Intent intent = new Intent(SportsLeaguesActivity.this, SportConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);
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
        // usrTeams comes from the preview response, while user_team_list carries every team this
        // screen knows for the match.
        intent.putExtra("USER_TEAM", usrTeams);
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketType);
        intent.putExtra("from_league_activity", "1");
        startActivityForResult(intent, 5006);
    }

    /**
     * Opened when the join preview returns status 402. "5" picks the basketball team builder and
     * every other sport type picks the baseball one. The screen is started with request code 5004.
     */
    public final void openCreateTeamScreen(int ticketApplied, Ticket ticketType) {
        Intent intent = null;
        if (sportType.equals("5")) {
            intent = new Intent(SportsLeaguesActivity.this, BasketBallCreateTeamActivity.class);
        } else {
            intent = new Intent(SportsLeaguesActivity.this, BaseBallCreateTeamActivity.class);
        }
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);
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
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketType);
        intent.putExtra("from_league_activity", "1");
        intent.putExtra("click from", "SportsLeaguesActivity");
        startActivityForResult(intent, 5004);
    }

    /**
     * With filterState "1", the leagues are filtered first and then grouped from the filtered
     * copy; otherwise every league is grouped. Grouping removes empty categories, so the category
     * count checked afterwards tells whether any section is left to show.
     */
    public final void updateLeagueDisplay() {
        if (filterState.equals("1")) {
            applyLeagueFilter();
            groupFilteredLeaguesByCategory();
            if (leaguesResponse.response.categorisation != null
                    && leaguesResponse.response.categorisation.classicCatBean != null
                    && leaguesResponse.response.categorisation.classicCatBean.cz != null
                    && leaguesResponse.response.categorisation.classicCatBean.cz.size() > 0) {
                noLeagueText.setVisibility(View.GONE);
                leagueAdapter.notifyDataSetChanged();
            } else if (matchLeagues == null || matchLeagues.size() == 0) {
                noLeagueText.setText(getResources().getString(R.string.no_league_found));
                leagueAdapter.notifyDataSetChanged();
                noLeagueText.setVisibility(View.VISIBLE);
            } else {
                noLeagueText.setText(getResources().getString(R.string.league_stay_tuned));
                noLeagueText.setVisibility(View.VISIBLE);
            }

        } else {
            groupLeaguesByCategory();
            if (leaguesResponse.response.categorisation != null && leaguesResponse.response.categorisation.classicCatBean != null
                    && leaguesResponse.response.categorisation.classicCatBean.cz != null && leaguesResponse.response.categorisation.classicCatBean.cz.size() > 0) {
                noLeagueText.setVisibility(View.GONE);
                leagueAdapter.notifyDataSetChanged();
            } else {
                noLeagueText.setText(getResources().getString(R.string.league_stay_tuned));
                leagueAdapter.notifyDataSetChanged();
                noLeagueText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ranges arrive as "low-high" strings and are split on "-". For example, "10-50" becomes
     * {"10", "50"}, and an empty or absent range stays null and is skipped.
     */
    public final void applyLeagueFilter() {
        filterBundle = new Bundle();
        filterBundle = ((BrareNoApplication) getApplicationContext()).getLeagueFilterBundle();
        String selectedBuyingFlag = filterBundle.getString("FILTER_RANGE_BUYING");
        String selectedPoolFlag = filterBundle.getString("FILTER_RANGE_POOL");
        String selectedTeamFlag = filterBundle.getString("FILTER_RANGE_TEAM");
        ArrayList<String> fitlerType = filterBundle.getStringArrayList("FILTER_LEAGUE_TYPE");

        String[] buyingPriceArr = null;
        if (selectedBuyingFlag != null && !selectedBuyingFlag.equals("")) {
            buyingPriceArr = selectedBuyingFlag.split("-");
        }
        String[] winningArr = null;
        if (selectedPoolFlag != null && !selectedPoolFlag.equals("")) {

            winningArr = selectedPoolFlag.split("-");
        }
        String[] totalTeamArr = null;
        if (selectedTeamFlag != null && !selectedTeamFlag.equals("")) {
            totalTeamArr = selectedTeamFlag.split("-");
        }
        // The working list is reset from allLeagues on every pass, so one filter run never narrows
        // the result of an earlier run.
        filteredLeagues.clear();
        filteredLeagues.addAll(allLeagues);
        filterLeagues(buyingPriceArr, winningArr, totalTeamArr, fitlerType);
    }

    /**
     * Each non-null criterion removes non-matching leagues from filteredLeagues in place with
     * CollectionUtils.filter, which keeps the items whose predicate is true. The criteria
     * therefore combine with AND. In every predicate, a row of view type 2 always passes, and
     * other rows can pass only if their view type is 0 or 1.
     */
    public final void filterLeagues(final String[] buyingPriceArr, final String[] winningArr, final String[] totalTeamArr, final ArrayList<String> fitlerType) {
        if (buyingPriceArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    MatchLeagues m = (MatchLeagues) object;
                    if (m.viewType == 2) {
                        return true;
                    }
                    // Bounds are inclusive. With the range "10-50", a joining_amount of 10, 25 or
                    // 50 stays and 60 is removed. A value that does not parse as a float throws,
                    // and that exception ends up in the catch around parseLeaguesResponse.
                    return (m.viewType == 0 || m.viewType == 1) && (Float.valueOf(m.joining_amount) >= Float.parseFloat(buyingPriceArr[0]) && Float.valueOf(m.joining_amount) <= Float.parseFloat(buyingPriceArr[1]));
                }
            });
        }
        if (winningArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    MatchLeagues m = (MatchLeagues) object;
                    if (m.viewType == 2) {
                        return true;
                    }
                    // Same inclusive range test, applied to the prize amount win_amount.
                    return (m.viewType == 0 || m.viewType == 1) && (Float.valueOf(m.win_amount) >= Float.parseFloat(winningArr[0]) && Float.valueOf(m.win_amount) <= Float.parseFloat(winningArr[1]));
                }
            });
        }
        if (totalTeamArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    MatchLeagues m = (MatchLeagues) object;
                    if (m.viewType == 2) {
                        return true;
                    }
                    // Same inclusive range test, applied to the league's max_players.
                    return (m.viewType == 0 || m.viewType == 1) && (Float.valueOf(m.max_players) >= Float.parseFloat(totalTeamArr[0]) && Float.valueOf(m.max_players) <= Float.parseFloat(totalTeamArr[1]));
                }
            });
        }
        // Type flags are independent list entries. The confirmed-league check always applies when
        // selected, while the entry pair and the winner pair each apply only one-sidedly.
        if (fitlerType != null && fitlerType.size() > 0) {
            if (fitlerType.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues m = (MatchLeagues) object;
                        if (m.viewType == 2) {
                            return true;
                        }
                        // Keeps only leagues whose confirmed_league equals "2".
                        return (m.viewType == 0 || m.viewType == 1) && m.confirmed_league.equals("2");
                    }
                });
            }
            // Choosing both multi-entry and single-entry leaves the list as it is, which is the
            // same as choosing neither.
            if (fitlerType.indexOf("FILTER_MULTI_ENTRY") >= 0 && fitlerType.indexOf("FILTER_SINGLE_ENTRY") >= 0) {

            } else if (fitlerType.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues m = (MatchLeagues) object;
                        if (m.viewType == 2) {
                            return true;
                        }
                        // team_type "1" marks a multi-entry league, the same value that sets
                        // multipleLeagueFlag when a league is tapped.
                        return (m.viewType == 0 || m.viewType == 1) && m.team_type.equals("1");
                    }
                });
            } else if (fitlerType.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues m = (MatchLeagues) object;
                        if (m.viewType == 2) {
                            return true;
                        }
                        return (m.viewType == 0 || m.viewType == 1) && !m.team_type.equals("1");
                    }
                });
            }
            // As with entries, choosing both winner options applies no winner filter.
            if (fitlerType.indexOf("FILTER_MULTI_WINNER") >= 0 && fitlerType.indexOf("FILTER_SINGLE_WINNER") >= 0) {

            } else if (fitlerType.indexOf("FILTER_MULTI_WINNER") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues m = (MatchLeagues) object;
                        if (m.viewType == 2) {
                            return true;
                        }
                        // total_winners is parsed as an int. A value of 2 or more counts as
                        // multi-winner, and 1 or less counts as single-winner below.
                        return (m.viewType == 0 || m.viewType == 1) && Integer.parseInt(m.total_winners) > 1;
                    }
                });
            } else if (fitlerType.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        MatchLeagues m = (MatchLeagues) object;
                        if (m.viewType == 2) {
                            return true;
                        }
                        return (m.viewType == 0 || m.viewType == 1) && Integer.parseInt(m.total_winners) <= 1;
                    }
                });

            }


        }
    }

    /**
     * Started with request code 5000. When that screen returns RESULT_OK, onActivityResult
     * refreshes totalCash and reopens the confirmation with the last preview response.
     */
    public final void addCashIntent(int amount) {
        Intent intent = new Intent(SportsLeaguesActivity.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5000);
    }

    /**
     * The leagues request is a GET with an empty request bean, because the match key already sits
     * in leaguesUrl. When offline, the dialog is shown only if isLoading is false, so a silent
     * reload on resume shows nothing.
     */
    public final void hitLeaguesAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DashBoardHomeRequestBean homeRequestBean = new DashBoardHomeRequestBean();
            new ApiRequest(leaguesUrl, "get", this, this).execute(homeRequestBean);
        } else {
            if (!isLoading) {
                new DialogHelper().showSomethingWentWrong(SportsLeaguesActivity.this);
            }
        }
    }

    /**
     * Clearing isLoading makes the progress dialog appear for this user-started request.
     * pendingRequestOption is set before sending so the shared-URL response is read as a join
     * preview.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isLoading = false;
            LeaguePreviewRequestBean leaguePrivewInputParam = new LeaguePreviewRequestBean();
            leaguePrivewInputParam.option = "join_league_preview_v1";
            this.pendingRequestOption = "join_league_preview_v1";
            leaguePrivewInputParam.fantasy_type = fantasyType;
            leaguePrivewInputParam.league_id = leagueId;
            leaguePrivewInputParam.match_key = matchKey;
            leaguePrivewInputParam.check_ticket = 1;
            leaguePrivewInputParam.user_id = AppPreference.INSTANCE.getUserID();
            // Only "5" and "6" set the endpoint. Any other sport type reuses whatever matchApiUrl
            // already holds.
            if (sportType.equals("5")) {
                matchApiUrl = "https://basketball-api.example/basketball/match";
            } else if (sportType.equals("6")) {
                matchApiUrl = "https://baseball-api.example/baseball/match";
            }
            new ApiRequest(matchApiUrl, "post", this, this).execute(leaguePrivewInputParam);
        } else {
            new DialogHelper().showSomethingWentWrong(SportsLeaguesActivity.this);
        }
    }

    /**
     * This is delivered before onResume, so setting returningFromFilter here stops onResume from
     * starting a second load.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful add-cash return, total_cash is read from the user JSON stored by
        // setThisUserData, and a parse failure leaves the old value. The join then continues with
        // the saved preview response.
        if (resultCode == Activity.RESULT_OK && requestCode == 5000) {
            try {
                ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String totalCashP = thisUser.total_cash;
                if (totalCashP != null) {
                    totalCash = totalCashP;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            openConfirmationScreen(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
        } else if (requestCode == 5024) {
            if (resultCode == Activity.RESULT_OK) {
                returningFromFilter = true;
                filterState = "1";
                filterIcon.setSelected(true);
                isLoading = false;
                hitLeaguesAPI();
            } else if (resultCode == 1) {
                returningFromFilter = true;
                filterState = "";
                filterIcon.setSelected(false);
                isLoading = false;
                hitLeaguesAPI();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (!filterState.equals("1")) {
                    filterState = "";
                }
            }
        }


    }

    /**
     * Routes the header, bottom bar and announcement clicks. Most targets receive the match keys
     * and the last tapped league's values, which can still be null before any league has been
     * tapped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            // Opens the sport's team builder directly and waits for request code 5012.
            case R.id.btn_create_new_team:
                Intent intent = null;
                if (sportType.equals("5")) {
                    intent = new Intent(this, BasketBallCreateTeamActivity.class);
                } else {
                    intent = new Intent(this, BaseBallCreateTeamActivity.class);
                }
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("click from", "SportsLeaguesActivity Button Create New Team");
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                intent.putExtra("FROM", "LEAGUE");
                startActivityForResult(intent, 5012);
                break;
            // Opens the user's team list with request code 5004, passing the team list under two
            // keys and the closing time from the last leagues load.
            case R.id.ll_my_team:

                intent = new Intent(SportsLeaguesActivity.this, SportsCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("sport_type", sportType);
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
            // MATCH_STATUS is put twice, and the second put with matchStatus replaces the empty
            // value.
            case R.id.ll_joined_leagues:
                intent = new Intent(SportsLeaguesActivity.this, SportJoinedLeagueActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("sport_type", sportType);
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
                intent.putExtra("CLOSED", "");
                intent.putExtra("TEAM_A_FLAG", teamAFlagUrl);
                intent.putExtra("TEAM_B_FLAG", teamBFlagUrl);
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;
            // The current filterState is passed so the filter screen can show whether a filter is
            // active. The result comes back to onActivityResult under request code 5024.
            case R.id.ll_filter:
                intent = new Intent(SportsLeaguesActivity.this, LeagueFilterActivity.class);
                intent.putExtra("IS_FILTER_APPLIED", filterState);
                startActivityForResult(intent, 5024);
                break;
            case R.id.ll_private_league:
            case R.id.tv_create_league:
                intent = new Intent(SportsLeaguesActivity.this, CreateLeagueActivityNew.class);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("sport_type", sportType);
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
     * The views must be bound in initViews before initVariables uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sport_activity_leagues);
        initViews();
        initVariables();
    }

    /**
     * "CREATE_TEAM" builds a dialog whose button only closes it. Any other type builds the
     * add-cash dialog, whose button opens AddCashActivity for nonDepositBal. When addCash is
     * false, the message is replaced by the low-balance text plus the amount formatted into
     * add_rs, for example an nonDepositBal of 25. The 403 preview path passes true, so the server
     * message is shown as it is.
     */
    public final Dialog createAddCashDialog(final String type, final int nonDepositBal, final boolean addCash, String serverMsg) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (type.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            if (!addCash) {
                serverMsg = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), nonDepositBal);
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(serverMsg);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(nonDepositBal);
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
     * gap is in seconds, taken from the match start minus the server time kept on the application.
     * For example, a start of 10000 and a server time of 9400 give a gap of 600, which becomes a
     * 600000 ms countdown with one tick per second. Callers cancel any earlier timer before
     * calling this, so only one countdown runs.
     */
    public final void startCountdown() {
        long gap = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        // A zero or negative gap means the start has passed, so the closed dialog and the closed
        // text are shown and no timer starts.
        if (gap <= 0) {
            // Match start time has already passed
            new DialogHelper().showMatchClosedDialog(this);
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
            return;
        }

        if (AppUtils.isLessThanSixHours(gap)) {
            // Close to the start: show a live countdown
            countdownTimer = new CountDownTimer(gap * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    remainingTimeText.setVisibility(View.VISIBLE);
                    remainingTimeText.setText(AppUtils.formatCountdown(l));
                    // 5 seconds remaining - call match_close_info API
                    if (l >= 5000 && l < 6000) {
                        fetchMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    // When timer finishes, call match_close_info API
                    fetchMatchCloseInfo();
                }
            }.start();
        } else {
            // Further away: show the start day and time
            if (DateUtils.isToday(startDateUnix * 1000L)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.today)+" | "+AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getString(R.string.tomarow)+" | "+AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, gap));
            }
        }
    }


    /**
     * Cancelling the timer stops further ticks from writing to views or starting requests after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Routes by exact URL equality. Any exception while handling a match response is caught by the
     * outer catch and only printed.
     */
    @Override
    public void onNetworkCallCompleted(final String apiUrl, final String jsonResponse) {
        AppUtils.logDebug("Network_success", apiUrl + " " + jsonResponse);
        try {
            if (apiUrl.equals(leaguesUrl)) {
                try {
                    // A parse or UI failure closes the progress dialog and is printed, and the
                    // screen keeps its earlier content.
                    parseLeaguesResponse(jsonResponse);
                } catch (Exception e) {
                    dismissProgressDialog();
                    e.printStackTrace();
                }
            } else if (apiUrl.equals(matchApiUrl)) {
                dismissProgressDialog();
                if (pendingRequestOption.equals("join_league_preview_v1")) {
                    // Preview statuses: "200" opens the confirmation, "402" opens team creation,
                    // "401" opens add cash for the shortfall, "403" shows the deposit dialog with
                    // the server message, and anything else shows the message in a snackbar.
                    leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(jsonResponse);
                    if (leaguePreviewResponse != null) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        if (leaguePreviewResponse.this_user != null) {
                            setThisUserData(leaguePreviewResponse.this_user);
                        }
                        if (leaguePreviewResponse.status.equals("200")) {
                            openConfirmationScreen(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("402")) {
                            openCreateTeamScreen(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("401")) {
                            // The shortfall is the joining amount minus credit_required, rounded
                            // up. For example, 50 minus 12.5 gives 37.5, so 38 is requested.
                            int amountLeft = (int) Math.ceil(Float.parseFloat(joiningAmount) - Float.parseFloat(leaguePreviewResponse.response.credit_required));
                            addCashIntent(amountLeft);
                        } else if (leaguePreviewResponse.status.equals("403")) {
                            createAddCashDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message).show();
                        } else {
                            new DialogHelper().showErrorSnackbar(SportsLeaguesActivity.this, false, leaguePreviewResponse.message);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(SportsLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else if (pendingRequestOption.equals("match_close_info")) {
                    // Handle match_close_info API response
                    MatchCloseInfoResponseBean closeInfo = MatchCloseInfoResponseBean.fromJson(jsonResponse);
                    // The option is cleared first so a later response on the same URL is not read
                    // as close info.
                    pendingRequestOption = "";
                    if (closeInfo != null) {
                        // Fresh start and server times replace the old ones, and the countdown is
                        // rebuilt from them. If the start has now passed, startCountdown shows the
                        // closed state.
                        startDateUnix = Long.parseLong(closeInfo.response.start_date_unix);
                        ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(closeInfo.server_timestamp);
                        // Recalculate timer with fresh data
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        startCountdown();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the tapped league's values in fields that the preview request and the later screens
     * read, then asks the server for a join preview.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues match, String type, String categoryName) {
        // team_type "1" marks a multi-entry league, and that flag travels to the confirmation and
        // team-creation screens.
        if (match.team_type.equals("1")) {
            multipleLeagueFlag = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueFlag = "";
        }
        // The row's second child being visible is treated as a closed league, and the tap is then
        // ignored.
        RelativeLayout rl = (RelativeLayout) v;
        boolean isClosed = rl.getChildAt(1).getVisibility() == View.VISIBLE ? true : false;
        if (isClosed) {
            return;
        }
        bonusApplicable = match.bonus_applicable;
        leagueId = match.league_id;
        joiningAmount = match.joining_amount;
        if (bonusApplicable.equals("2") && match.league_type.equals("2")) {
        } else if (match.league_type.equals("2")) {
        }
        ((BrareNoApplication) getApplicationContext()).setCategoryName(match.categoryName);
        bonusPercent = match.bonus_percent;
        maxPlayers = match.max_players;
        if (sportType.equals("5")) {
            AnalyticsHelper.logEvent("League join clicked", "click", match.league_id);
        } else if (sportType.equals("6")) {
            AnalyticsHelper.logEvent("League join clicked", "click", match.league_id);
        }
        // The application's saved team for this match is added first, so the team list passed on
        // after the preview includes it.
        addSelectedUserTeam();
        hitLeaguePreviewAPI();
    }

    /**
     * Only one progress dialog exists at a time, and none is shown while isLoading is true.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (!isLoading && progressDialog == null) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    /**
     * Every failure resets the loading state and the spinner, closes the dialog and shows a
     * generic error.
     */
    @Override
    public void onNetworkCallError(String apiUrl, String errorMessage) {
        isLoading = false;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiUrl + " " + errorMessage);
        new DialogHelper().showErrorSnackbar(SportsLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));

        // A failed close-info request is retried once. After that, the screen shows the league as
        // closed instead of trying again.
        if (pendingRequestOption.equals("match_close_info")) {
            pendingRequestOption = "";
            if (retryPending.equals("1")) {
                retryPending = "";
                fetchMatchCloseInfo();
            } else {
                new DialogHelper().showMatchClosedDialog(this);
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setVisibility(View.VISIBLE);
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The field is set to null so the next onNetworkCallInitiated can create a new dialog.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Only status "200" updates the screen. Other statuses show the server message in a toast, and
     * a null parse shows a generic snackbar. Each path closes the progress dialog.
     */
    public final void parseLeaguesResponse(String jsonResponse) {
        leaguesResponse = LeaguesResponseBeanKF.fromJson(jsonResponse);

        if (leaguesResponse != null) {
            if (leaguesResponse.status.equals("200")) {
                teamImagesUrl = leaguesResponse.file_path.team_images;
                if (leaguesResponse.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(leaguesResponse.response.announcement.message);
                }
                // The match-view event is sent once per activity, because isFirstLoad is cleared
                // right after, even when selected_match is missing.
                if (isFirstLoad && leaguesResponse.response.selected_match != null) {
                    CleverTapEvents.trackMatchViewed(leaguesResponse.response.selected_match.match_key,
                            leaguesResponse.response.selected_match.match_name,
                            leaguesResponse.response.selected_match.match_short_name,
                            seriesName);
                }

                isFirstLoad = false;
                teamFlagsUrl = leaguesResponse.file_path.team_images;
                // The user's teams are replaced, not merged. Each team's player list is built from
                // its players map, and each player's flag is the image path plus the flag name
                // looked up by that player's team key.
                if (leaguesResponse.response.user_teams != null) {
                    userTeams.clear();
                    userTeams.addAll(leaguesResponse.response.user_teams);
                    for (UserTeamKF teams : userTeams) {
                        teams.setPlayersList(new ArrayList<>(teams.players.values()));
                        for (Players p : teams.getPlayersList()) {
                            p.setTeam_flag(teamFlagsUrl + leaguesResponse.response.team_flags.get(p.getTeam_key()));
                        }
                    }

                }
                myTeamCountText.setText(userTeams.size() + "");
                // Once a team exists for the sport, the tutorial sheet is switched off for good.
                if (userTeams.size() > 0) {
                    if (sportType.equals("5")) {
                        AppPreference.INSTANCE.setNeedToShowBasketballTutorials(false);
                    } else if (sportType.equals("6")) {
                        AppPreference.INSTANCE.setNeedToShowBaseballTutorials(false);
                    }
                }
                // A missing total counts as "0", so the integer parses below always get a value.
                String totalClassicLeaguesTemp = leaguesResponse.response.total_classic_leagues;
                if (totalClassicLeaguesTemp != null) {
                    totalClassicLeagues = totalClassicLeaguesTemp;
                } else {
                    totalClassicLeagues = "0";
                }

                // A user with no team and no joined league sees the create-team button. Otherwise
                // the counts are shown, using the plural label only for more than one team.
                if (userTeams.size() == 0 && Integer.parseInt(totalClassicLeagues) == 0) {
                    createTeamButton.setVisibility(View.VISIBLE);
                    teamAndLeagueCountLayout.setVisibility(View.GONE);
                } else {
                    createTeamButton.setVisibility(View.GONE);
                    teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                    if (userTeams.size() > 1) {
                        teamsCountLabel.setText(getResources().getString(R.string.teams));
                    } else {
                        teamsCountLabel.setText(getResources().getString(R.string.team));
                    }
                }

                // Zero and one both use the singular league label.
                if (Integer.parseInt(totalClassicLeagues) == 0 || Integer.parseInt(totalClassicLeagues) == 1) {
                    leaguesCountLabel.setText(getResources().getString(R.string.league));
                } else {
                    leaguesCountLabel.setText(getResources().getString(R.string.leagues));
                }

                joinedLeagueCountText.setText(totalClassicLeagues);
                if (leaguesResponse.response.selected_match != null) {
                    startDateUnix = Long.parseLong(leaguesResponse.response.selected_match.start_date_unix);
                    ((BrareNoApplication) getApplicationContext()).setPlayerGender(leaguesResponse.response.selected_match.gender_match_category);
                    serverTime = Long.parseLong(leaguesResponse.server_timestamp);
                    // An empty or missing closing offset falls back to the app-wide default before
                    // parsing.
                    if (leaguesResponse.response.selected_match.closing_ts == null || leaguesResponse.response.selected_match.closing_ts.equals("")) {
                        leaguesResponse.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    closingTime = Long.parseLong(leaguesResponse.response.selected_match.closing_ts);
                    ((BrareNoApplication) getApplicationContext()).setClosingTime(closingTime);
                    // The application timer gets the server timestamp plus the closing offset. For
                    // example, 9400 plus 300 gives 9700.
                    serverTime = serverTime + closingTime;
                    matchShortName = leaguesResponse.response.selected_match.team_a_short_name + " vs " + leaguesResponse.response.selected_match.team_b_short_name;
                    matchNameText.setText(matchShortName + "");
                    ((BrareNoApplication) getApplication()).startTimer(serverTime);
                    // The old countdown is cancelled before a new one starts, so a reload does not
                    // leave two timers ticking.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    startCountdown();
                    teamAShortName = leaguesResponse.response.selected_match.team_a_short_name;
                    teamBShortName = leaguesResponse.response.selected_match.team_b_short_name;
                    teamAKey = leaguesResponse.response.selected_match.team_a_key;
                    teamBKey = leaguesResponse.response.selected_match.team_b_key;
                    // The map from team key to short name is also handed to the application for
                    // other screens.
                    teamNameMap.put(teamAKey, teamAShortName);
                    teamNameMap.put(teamBKey, teamBShortName);
                    ((BrareNoApplication) getApplicationContext()).mTeamNameMap = teamNameMap;
                    // Flag URLs are the image path plus the flag name, or empty when the flag is
                    // missing.
                    if (leaguesResponse.response.selected_match.team_a_flag != null) {
                        teamAFlagUrl = teamImagesUrl + leaguesResponse.response.selected_match.team_a_flag;
                    } else {
                        teamAFlagUrl = "";
                    }
                    if (leaguesResponse.response.selected_match.team_b_flag != null) {
                        teamBFlagUrl = teamImagesUrl + leaguesResponse.response.selected_match.team_b_flag;
                    } else {
                        teamBFlagUrl = "";
                    }

                }
                // matchKey must be set before addSelectedUserTeam, because that method compares it
                // with the application's match key.
                if (leaguesResponse.response != null && leaguesResponse.response.selected_match != null) {
                    seasonKey = leaguesResponse.response.selected_match.season_key;
                    matchKey = leaguesResponse.response.selected_match.match_key;
                }
                addSelectedUserTeam();
                // Tickets are replaced on each load, so tickets that have expired do not linger.
                activeTickets.clear();
                if (leaguesResponse.response.active_tickets != null && leaguesResponse.response.active_tickets.size() > 0) {
                    activeTickets.addAll(leaguesResponse.response.active_tickets);
                }
                // When leagues exist, the list is shown and regrouped from the new data. When
                // there are none, the list and bottom bar are hidden and allLeagues is emptied.
                if (leaguesResponse.response.match_leagues != null && leaguesResponse.response.match_leagues.size() > 0) {
                    parentLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    allLeagues.clear();
                    allLeagues.addAll(leaguesResponse.response.match_leagues);
                    updateLeagueDisplay();
                } else {
                    parentLayout.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    allLeagues.clear();
                }

                // User info is persisted, and credits, cash and bonus are kept for the join and
                // wallet screens.
                if (leaguesResponse.this_user != null) {
                    setThisUserData(leaguesResponse.this_user);
                    userCredit = leaguesResponse.this_user.credits;
                    totalCash = leaguesResponse.this_user.total_cash;
                    String bonusCash = leaguesResponse.this_user.bonus_cash;
                    if (bonusCash != null) {
                        AppPreference.INSTANCE.setBonus(Float.parseFloat(bonusCash));
                        bonusBalance = Float.parseFloat(leaguesResponse.this_user.bonus_cash);
                    }
                }

                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                Toast.makeText(SportsLeaguesActivity.this, "" + leaguesResponse.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissProgressDialog();
            new DialogHelper().showErrorSnackbar(SportsLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    /**
     * Call match_close_info API to refresh the match start time and the server time
     */
    public final void fetchMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isLoading = true;
            LeaguePreviewRequestBean matchCloseInfo = new LeaguePreviewRequestBean();
            matchCloseInfo.option = "match_close_info";
            pendingRequestOption = "match_close_info";
            matchCloseInfo.match_key = matchKey;
            matchCloseInfo.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                matchApiUrl = "https://basketball-api.example/basketball/match";
            } else if (sportType.equals("6")) {
                matchApiUrl = "https://baseball-api.example/baseball/match";
            }
            new ApiRequest(matchApiUrl, "post", this, this).execute(matchCloseInfo);
        } else {
            new DialogHelper().showSomethingWentWrong(SportsLeaguesActivity.this);
        }
    }

    /**
     * The first resume after onCreate only marks the activity as resumed. Later resumes reload
     * silently with isLoading set. A return from the filter screen is skipped once, because
     * onActivityResult already reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!returningFromFilter) {
            if (isResumed) {
                isLoading = true;
                hitLeaguesAPI();
            } else {
                isResumed = true;
            }
        } else {
            returningFromFilter = false;
        }
    }


    /**
     * Groups all leagues under their categories: a header row per category, up to the
     * category's visible count of leagues, and a view-more row for the remaining ones.
     * Categories without leagues are removed.
     */
    public final void groupLeaguesByCategory() {
        if (leaguesResponse.response.categorisation == null || leaguesResponse.response.categorisation.classicCatBean == null) {
            return;
        }
        List<MatchLeagues> leagues = new ArrayList<>();
        CategorizationChildBean catBean = leaguesResponse.response.categorisation.classicCatBean;
        // Leagues follow the order of the category's id list. Each id matches the first league
        // whose league_id or reference_league equals it, and the break keeps it to one row per id.
        for (int i = 0; i < catBean.cz.size(); i++) {
            ArrayList<MatchLeagues> matchLeague = new ArrayList<>();
            ArrayList<String> leaguesIds = new ArrayList<>();
            leaguesIds.addAll(catBean.cz.get(i).lo);
            for (int j = 0; j < leaguesIds.size(); j++) {
                for (int k = 0; k < allLeagues.size(); k++) {
                    if (allLeagues.get(k).league_id.equals(leaguesIds.get(j)) || allLeagues.get(k).reference_league.equals(leaguesIds.get(j))) {
                        allLeagues.get(k).categoryName = catBean.cz.get(i).cn;
                        allLeagues.get(k).mCategoryIcon = catBean.cz.get(i).pht;
                        matchLeague.add(allLeagues.get(k));
                        break;
                    }
                }
            }
            catBean.cz.get(i).totalSize = matchLeague.size();
            // The empty category is removed and the index stepped back, so the next category, now
            // at this index, is not skipped.
            if (catBean.cz.get(i).totalSize == 0) {
                //remove from main cataegory list also
                catBean.cz.remove(i);
                i--;
                continue;
            }
            MatchLeagues headerLeague = new MatchLeagues();
            headerLeague.viewType = 2;
            headerLeague.categoryId = catBean.cz.get(i).cid;
            headerLeague.categoryName = catBean.cz.get(i).cn;
            headerLeague.mCategoryIcon = catBean.cz.get(i).pht;
            headerLeague.categoryDescription = catBean.cz.get(i).cm;
            leagues.add(headerLeague);
            // tv is the category's visible count. An odd count marks the last visible league as
            // type 1 so it fills a row on its own. For example, tv 3 with 5 leagues shows a
            // header, three leagues with the third full width, and a view-more row holding 2.
            if (catBean.cz.get(i).totalSize >= Integer.parseInt(catBean.cz.get(i).tv)) {
                if (Integer.parseInt(catBean.cz.get(i).tv) == 1) {
                    matchLeague.get(0).viewType = 1;
                } else if (Integer.parseInt(catBean.cz.get(i).tv) % 2 == 1) {
                    matchLeague.get(Integer.parseInt(catBean.cz.get(i).tv) - 1).viewType = 1;
                }
                List<MatchLeagues> subList = matchLeague.subList(0, Integer.parseInt(catBean.cz.get(i).tv));
                leagues.addAll(subList);
            } else {
                // With fewer leagues than tv, all of them are shown, and an odd total makes the
                // last one full width. For example, 3 leagues with tv 4 show all three, and the
                // remainder of minus one adds no view-more row.
                if (matchLeague.size() % 2 == 1) {
                    matchLeague.get(matchLeague.size() - 1).viewType = 1;
                }
                leagues.addAll(matchLeague);
            }

            int remainingSize = catBean.cz.get(i).totalSize - Integer.parseInt(catBean.cz.get(i).tv);
            if (remainingSize > 0) {
                MatchLeagues matchLeaguesLast = new MatchLeagues();
                matchLeaguesLast.categoryId = catBean.cz.get(i).cid;
                matchLeaguesLast.categoryName = catBean.cz.get(i).cn;
                matchLeaguesLast.categoryDescription = catBean.cz.get(i).cm;
                matchLeaguesLast.mCategoryIcon = catBean.cz.get(i).pht;
                matchLeaguesLast.viewType = 3;
                matchLeaguesLast.totalSize = remainingSize;
                leagues.add(matchLeaguesLast);
            }

        }
        // The adapter's list is refilled in place, and updateLeagueDisplay then calls the notify.
        matchLeagues.clear();
        matchLeagues.addAll(leagues);
    }


    /**
     * Matches leagues to categories the same way as groupLeaguesByCategory, but reads from
     * filteredLeagues and has no visible-count cap or view-more row. For example, 5 matches give a
     * header plus 5 leagues, with the fifth marked type 1.
     */
    public final void groupFilteredLeaguesByCategory() {
        if (leaguesResponse.response.categorisation == null || leaguesResponse.response.categorisation.classicCatBean == null) {
            return;
        }
        List<MatchLeagues> leagues = new ArrayList<>();
        CategorizationChildBean catBean = leaguesResponse.response.categorisation.classicCatBean;
        for (int i = 0; i < catBean.cz.size(); i++) {
            ArrayList<MatchLeagues> matchLeague = new ArrayList<>();
            ArrayList<String> leaguesIds = new ArrayList<>();
            leaguesIds.addAll(catBean.cz.get(i).lo);
            for (int j = 0; j < leaguesIds.size(); j++) {
                for (int k = 0; k < filteredLeagues.size(); k++) {
                    if (filteredLeagues.get(k).league_id.equals(leaguesIds.get(j)) || filteredLeagues.get(k).reference_league.equals(leaguesIds.get(j))) {
                        filteredLeagues.get(k).categoryName = catBean.cz.get(i).cn;
                        filteredLeagues.get(k).mCategoryIcon = catBean.cz.get(i).pht;
                        matchLeague.add(filteredLeagues.get(k));
                        break;
                    }
                }
            }
            catBean.cz.get(i).totalSize = matchLeague.size();
            // Categories the filter emptied are removed from the response's category list in
            // place, which is what updateLeagueDisplay then checks.
            if (catBean.cz.get(i).totalSize == 0) {
                //remove from main cataegory list also
                catBean.cz.remove(i);
                i--;
                continue;
            }
            MatchLeagues headerLeague = new MatchLeagues();
            headerLeague.viewType = 2;
            headerLeague.categoryId = catBean.cz.get(i).cid;
            headerLeague.categoryName = catBean.cz.get(i).cn;
            headerLeague.mCategoryIcon = catBean.cz.get(i).pht;
            headerLeague.categoryDescription = catBean.cz.get(i).cm;
            leagues.add(headerLeague);
            if (matchLeague.size() == 1) {
                matchLeague.get(0).viewType = 1;
            }
            // Any odd count, including a single league, marks the last league as full width so no
            // empty half row is left.
            if (matchLeague.size() % 2 == 1) {
                matchLeague.get(matchLeague.size() - 1).viewType = 1;
            }
            leagues.addAll(matchLeague);
        }
        matchLeagues.clear();
        matchLeagues.addAll(leagues);
    }

}
