/*
 * Shows the league list for one kabaddi match and routes the user from a tapped league to preview,
 * join, create-team or add-cash screens. onCreate binds views in initViews, then initVariables
 * builds the adapter and starts the leagues GET. Every response arrives in onNetworkCallCompleted,
 * which picks a branch by comparing the URL with the preview URL, leaguesUrl or matchDetailsUrl.
 * parseLeaguesResponse refills allLeagues, narrows it by fantasy type and the optional user
 * filter, and buildCategories turns it into adapterItems, where viewType marks header, small card,
 * wide card and "more" rows. Shared fields such as seasonKey, leagueId, amount and closingTime are
 * set by responses and clicks and later copied into intents.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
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
import com.brareno.bean.responsebean.CategorizationChildBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.LeagueRecommendBean;
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiFragment.TutorialBottomFragmentKabaddi;
import com.brareno.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;

import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.analytics2.CleverTapEvents;
import app.league.adapter.LeagueAdapter2;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Implements INetworkEvent so ApiRequest calls back into this activity for start, success and
 * error, and LeagueRecyclerViewClickListener so league card taps arrive in
 * leagueRecyclerViewListClicked.
 */
@SuppressWarnings({"FieldCanBeLocal"})
public class KabaddiLeaguesActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {

    public TextView joinedLeagueCount, myTeamCountText, matchShortNameView;
    public TextView noLeagueText, createTeamButton, createLeagueText;
    public LeagueAdapter2 leagueAdapter;
    public ImageView walletIcon, filterIcon;
    public TextView filterText;
    public RelativeLayout dataLayout, announcementLayout;
    public LinearLayout myTeamLayout, joinedLeaguesLayout, bottomLayout, leagueCountLayout, progressLayout, filterLayout;
    public RecyclerView leaguesRecycler;
    public SwipeRefreshLayout swipeRefresh;
    // matchKey comes from the intent and is overwritten by each leagues response. fantasyType is
    // reset to "1" by updateLeagueSection. classicLeagueCount and classicTeamCount go through
    // Integer.parseInt in updateLeagueSection, so they must hold integer text; the "0" defaults
    // cover a response that omits them.
    public String matchKey, matchShortName, matchStatus, leagueFilterState = "", fantasyType = "1", seasonKey, bonusPercentage, maxPlayers, classicLeagueCount = "0", classicTeamCount = "0";
    // leagueId, amount, bonusApplicable and winningAmount are first taken from the tapped card,
    // then partly replaced by the preview response before they go into intents. bonusCash falls
    // back to "0" when the preview has no bonus. filterApplied is "1" while a user filter is
    // active and "" otherwise. multipleLeague is "MULTIPLE_LEAGUE" for leagues whose team_type is
    // "1".
    public String leagueId, amount, bonusApplicable, winningAmount, totalCash = "", bonusCash = "0", teamImagesPath = "", multipleLeague = "", filterApplied = "";
    // startDateUnix is in seconds, as updateMatchTimer multiplies it by 1000 for DateUtils. After
    // a leagues response serverTime holds the server timestamp plus closingTime, for example 1000
    // + 300 = 1300, and that sum is what the intents send as SERVER_TIME.
    public long serverTime, closingTime, startDateUnix;
    public TextView headerTimeText, leaguesLabel, teamsLabel, teamAName, teamBName, teamAScore1, teamAOver1, teamAScore2, teamAOver2, teamBOver1, teamBScore1, teamBOver2, teamBScore2, matchStatusText, commentText;
    public LinearLayout teamAInnLayout, teamBInnLayout;
    public LinearLayout scoreParentLayout;
    public ArrayList<UserTeam> userTeams;
    public List<String> leagueTypes;
    // adapterItems is the list given to the adapter; buildCategories clears and refills this same
    // object rather than replacing it, then notifies the adapter. allLeagues holds the current
    // leagues after the fantasy-type and user filters. leaguesSnapshot is an unfiltered copy taken
    // before those filters, read by updateLeagueSection. filteredLeagues is scratch space for
    // applyFilterBundle.
    public ArrayList<MatchLeagues> adapterItems, allLeagues, filteredLeagues, leaguesSnapshot = new ArrayList<>();
    // Filled by fillTicketLeagues or fillRecommendedLeagues and shown by buildCategories under
    // category "0", at most two at a time.
    public List<MatchLeagues> recommendedLeagues;
    // Set when a filter result triggers its own reload, so the onResume that follows the result
    // skips a second reload and clears the flag.
    public boolean returnedFromResult;
    public String leaguesUrl;
    public LeaguePreviewParentResponseBean previewBean;
    public Dialog progressDialog;
    public String matchDetailsUrl = "";
    public CountDownTimer countDownTimer;
    public boolean initialLoad = true, initialized = true;
    // "1" allows one retry of a failed match-details request; onNetworkCallError clears it to ""
    // and nothing sets it back, so the activity retries at most once.
    public String retryFlag = "1";
    public int sortMode;
    public int pendingCount;
    public float pendingFloat;
    public String teamAFlagPath = "";
    public String teamBFlagPath = "";

    // hasResumed stays false until the first onResume, so that resume does not repeat the request
    // initVariables already sent. requestInProgress is set true before background reloads and
    // cleared before user-driven ones; when offline, hitLeaguesAPI shows its error dialog only if
    // the flag is false.
    public boolean hasResumed, requestInProgress;

    public String lastRequestUrl;
    public ShapeableImageView teamAFlagView, teamBFlagView;
    // Sent as-is to the my-team screen.
    public ArrayList<SelectedMatch> childMatches = new ArrayList<>();
    public ArrayList<Playing22> playing22List;
    public ArrayList<ActiveTickets> activeTickets = new ArrayList<>();
    // Category ids parsed from a comma list in the leagues response; fillTicketLeagues ignores
    // tickets whose category is in this list.
    public ArrayList<String> recommendedCategories = new ArrayList<>();
    // Category id and joining amount pairs that fillRecommendedLeagues turns into concrete
    // leagues.
    public ArrayList<LeagueRecommendBean> leagueRecommendations = new ArrayList<>();
    // parseLeaguesResponse removes from allLeagues every league whose fantasy_type differs from
    // this value.
    public String fantasyTypeFilter = "1";
    public String seriesName = "";
    // Ensures the match-viewed event is tracked once per activity instance, on the first
    // successful leagues response.
    public boolean firstLoad = true;
    // Read by LeagueAdapter2: free-entry amount of category "26", the one-time bonus tooltips,
    // the seasons that have a leaderboard, the category icon path and the ticket/tab extras.
    public float freeEntryAmount;
    public boolean showBonusTimerTooltip = true, showBonusJumperTooltip = true;
    public List<String> leaderBoardSeasonKeys = new ArrayList<>();
    public String categoryImageBasePath = "", tabList = "1";
    public int ticketType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initViews must run before initVariables, which uses matchShortNameView and
        // leaguesRecycler that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kabaddi_activity_leagues);
        initViews();
        initVariables();

    }

    @Override
    public void initVariables() {
        userTeams = new ArrayList<>();

        CleverTapEvents.trackTabVisit("Kabaddi", "Classic", null);

        if (getIntent() != null) {
            matchKey = getIntent().getStringExtra("MATCH_KEY");
            matchShortName = getIntent().getStringExtra("MATCH_SHORT_NAME");
            seriesName = getIntent().getStringExtra("Series Name");
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            // Replaces a missing short name with "" so the header does not show the text "null".
            if (matchShortName == null) matchShortName = "";
            setMatchShortNameText("" + matchShortName);
            // matchStatus becomes "" when the extra is absent; it is later passed on to the
            // joined-leagues screen.
            if (getIntent().getStringExtra("MATCH_STATUS") != null)
                matchStatus = getIntent().getStringExtra("MATCH_STATUS");
            else
                matchStatus = "";
            // The leagues URL is built from the match key and a fixed last segment;
            // onNetworkCallCompleted routes responses by comparing against this exact string, so
            // any change here changes which branch handles the leagues response.
            leaguesUrl = "https://api.fantasy.example/kabaddi/leagues/" + matchKey + "/" + "1";
        }
        new ArrayList<>();

        // Fresh lists for every call; parseLeaguesResponse and buildCategories later mutate these
        // objects with clear and addAll rather than reassigning them.
        userTeams = new ArrayList<>();
        adapterItems = new ArrayList<>();
        allLeagues = new ArrayList<>();
        filteredLeagues = new ArrayList<>();
        recommendedLeagues = new ArrayList<>();
        // The adapter receives this activity, adapterItems and activeTickets.
        leagueAdapter = new LeagueAdapter2(KabaddiLeaguesActivity.this, adapterItems, activeTickets);

        leaguesRecycler.setAdapter(leagueAdapter);
        // First leagues request; onResume skips its first run so this is not sent twice.
        hitLeaguesAPI();
        // The preference flag is cleared before the sheet is shown, so the tutorial appears only
        // once even if the activity is recreated.
        if (AppPreference.INSTANCE.isNeedToShowKabaddiTutorials()){
            AppPreference.INSTANCE.setNeedToShowKabaddiTutorials(false);
            TutorialBottomFragmentKabaddi bottomSheetDialogFragment = TutorialBottomFragmentKabaddi.newInstance();
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
        }

    }

    @Override
    public void initViews() {

        CleverTapEvents.trackEvent("View Match Kabaddi");

        // Runs after setContentView, so it affects resources looked up from here on, such as the
        // getString calls in later methods.
        applyLanguage(AppPreference.INSTANCE.getLanguage());

        teamAFlagView = findViewById(R.id.iv_flag_teamA);
        teamBFlagView = findViewById(R.id.iv_flag_teamB);
        announcementLayout = findViewById(R.id.announcement);
        TextView anouncment = findViewById(R.id.tv_anouncment);
        // iv_close, ll_private_league, ll_filter and tv_create_league are dispatched by onClick
        // through their view ids.
        findViewById(R.id.iv_close).setOnClickListener(this);
        filterIcon = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        findViewById(R.id.ll_private_league).setOnClickListener(this);
        filterLayout = findViewById(R.id.ll_filter);
        filterLayout.setOnClickListener(this);
       createLeagueText = findViewById(R.id.tv_create_league);
        createLeagueText.setOnClickListener(this);
        LinearLayout layoutPrivateLeague = findViewById(R.id.ll_private_league);

        // The filter state lives on the application object; "2" hides the filter controls and
        // clears filterApplied, while null or any other value shows them.
        leagueFilterState = ((BrareNoApplication) getApplicationContext()).mLeagueFilter;
        if (leagueFilterState != null && leagueFilterState.equals("2")) {
            filterText.setVisibility(View.GONE);
            filterIcon.setVisibility(View.GONE);
            filterApplied = "";
        } else {
            filterText.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.VISIBLE);
        }

        matchShortNameView = findViewById(R.id.tv_match_short_name);
        walletIcon = findViewById(R.id.iv_wallet);
        headerTimeText = findViewById(R.id.tv_header_remaining_time);
        // Kept hidden until updateMatchTimer decides what to show for the match start.
        headerTimeText.setVisibility(View.GONE);
        myTeamLayout = findViewById(R.id.ll_my_team);
        myTeamCountText = findViewById(R.id.tv_my_team_count);
        joinedLeaguesLayout = findViewById(R.id.ll_joined_leagues);
        joinedLeagueCount = findViewById(R.id.tv_joined_league_count);
        teamsLabel = findViewById(R.id.tv_teams);
        leaguesLabel = findViewById(R.id.tv_leagues);
        teamAName = findViewById(R.id.tv_team_name_a);
        teamBName = findViewById(R.id.tv_team_name_b);
        teamAScore1 = findViewById(R.id.tv_team_score_a_1);
        teamAOver1 = findViewById(R.id.tv_over_team_a_1);
        teamAScore2 = findViewById(R.id.tv_team_score_a_2);
        teamAOver2 = findViewById(R.id.tv_over_team_a_2);
        teamBOver1 = findViewById(R.id.tv_over_b_1);
        teamBScore1 = findViewById(R.id.tv_team_score_b_1);
        teamBOver2 = findViewById(R.id.tv_over_b_2);
        teamBScore2 = findViewById(R.id.tv_team_score_b_2);
        commentText = findViewById(R.id.tv_comment);
        matchStatusText = findViewById(R.id.match_status);
        teamAInnLayout = findViewById(R.id.ll_team_a_second_inn);
        teamBInnLayout = findViewById(R.id.ll_team_b_second_inn);
        scoreParentLayout = findViewById(R.id.ll_score_parent);

        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);
        // The wallet opens without a result request, so returning from it goes through onResume
        // and reloads the leagues.
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent walletIntent = new Intent(KabaddiLeaguesActivity.this, WalletActivity.class);
                walletIntent.putExtra("FROM_GA", "from header");
                startActivity(walletIntent);
            }
        });
        bottomLayout = findViewById(R.id.ll_bottom);
        leagueCountLayout = findViewById(R.id.ll_team_and_league_count);
        createTeamButton = findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        // The spinner is stopped at once and requestInProgress cleared, so that an offline pull
        // shows the error dialog in hitLeaguesAPI.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                requestInProgress = false;
                hitLeaguesAPI();
            }
        });
        leaguesRecycler = findViewById(R.id.league_rv);
        noLeagueText = findViewById(R.id.tv_no_league_found);
        dataLayout = findViewById(R.id.ll_data);
        progressLayout = findViewById(R.id.ll_progress);
        // Two-column grid: an item whose adapter view type is 0 takes one column, every other type
        // spans both. With a category showing three leagues, the first two (viewType 0) share a
        // row and the third, set to viewType 1 by buildCategories, fills the next row alone.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(KabaddiLeaguesActivity.this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (leagueAdapter.getItemViewType(position) == 0)
                    return 1;
                else
                    return 2;
            }
        });
        leaguesRecycler.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues matchLeagues, String listSize, String heading) {
        // team_type "1" marks a multi-team league; any other value or null clears the marker left
        // by an earlier tap.
        if (matchLeagues.team_type != null && matchLeagues.team_type.equals("1"))
            multipleLeague = "MULTIPLE_LEAGUE";
        else
            multipleLeague = "";
        // The tapped view must be a RelativeLayout with at least two children; the second child
        // being visible means the info panel is showing, and then the tap does nothing.
        boolean isInfoOpen=((RelativeLayout) (v)).getChildAt(1).getVisibility() == View.VISIBLE;
        if (!isInfoOpen) {
            // These values feed the preview request and the intents built after the preview
            // response, which may overwrite some of them.
            bonusApplicable = matchLeagues.bonus_applicable;
            leagueId = matchLeagues.league_id;
            amount = matchLeagues.joining_amount;
            winningAmount = matchLeagues.win_amount;
            ((BrareNoApplication) getApplicationContext()).setCategoryName(matchLeagues.categoryName);
            bonusPercentage = matchLeagues.bonus_percent;
            maxPlayers = matchLeagues.max_players;
            // Logs the click with the league id as the label.
            AnalyticsHelper.logEvent("League join clicked","click",matchLeagues.league_id);
            hitLeaguePreviewAPI();
        }
    }

    /**
     * Requests the preview of the selected league before joining it.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Cleared so that later offline failures of the leagues request show the error dialog.
            requestInProgress = false;
            RequestBean requestBean = new RequestBean();
            // matchKey and leagueId are parsed as integers here; non-numeric text throws
            // NumberFormatException, which this method does not catch.
            requestBean.match_key = Integer.parseInt(matchKey);
            // Always asks for fantasy type 1, with ticket checking on and no teams listed.
            requestBean.fantasy_type = 1;
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            // The preview URL must match the string tested in onNetworkCallInitiated and
            // onNetworkCallCompleted, otherwise no progress dialog appears and the response is
            // ignored.
            ApiRequest apiRequest = new ApiRequest("https://api.fantasy.example/kabaddi/league/preview", "post", KabaddiLeaguesActivity.this, null);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(KabaddiLeaguesActivity.this);
        }
    }

    @Override
    public void onNetworkCallInitiated(final String url) {
        if (url.equals("https://api.fantasy.example/kabaddi/league/preview")) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    // Sends a GET to leaguesUrl; the response is handled by parseLeaguesResponse through
    // onNetworkCallCompleted.
    public final void hitLeaguesAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            ApiRequest apiRequest = new ApiRequest(leaguesUrl, "get", KabaddiLeaguesActivity.this, this);
            apiRequest.execute(requestBean);
        } else {
            // When offline, the error dialog appears only if no background request is marked in
            // progress; onResume sets the flag first, so an offline resume fails silently.
            if (!requestInProgress) {
                new DialogHelper().showSomethingWentWrong(KabaddiLeaguesActivity.this);
            }

        }
    }

    // Swaps the inline loading layout for the data layout the first time data arrives, and
    // dismisses and forgets any progress dialog; a second call finds nothing to do.
    public final void dismissProgressDialog() {
        if (progressLayout.getVisibility() == View.VISIBLE) {
            dataLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallCompleted(final String url, final String jsonData) {
        AppUtils.logDebug("Network_success", url + " " + jsonData);
        try {
            // The progress UI is hidden before any parsing. Any exception thrown while handling
            // the body is caught below, printed and reported with a generic message, and the
            // screen keeps its earlier state.
            dismissProgressDialog();

            if (url.equals("https://api.fantasy.example/kabaddi/league/preview")) {
                // A null bean, meaning the body could not be parsed, leads to the generic error
                // dialog below.
                previewBean = LeaguePreviewParentResponseBean.fromJson(jsonData);
                if (previewBean != null) {
                    if (previewBean.code == 200) {
                        if (previewBean.response != null && previewBean.response.league != null) {
                            // The preview's win amount replaces the one taken from the tapped
                            // card, and that value is what the next screen receives.
                            winningAmount = previewBean.response.league.win_amount;
                            setMatchShortNameText("" + previewBean.response.league.match_short_name);
                            // The time-based bonus is stored only when present, so a previous
                            // league's value stays otherwise; the jumper, by contrast, is reset to
                            // "" when absent.
                            if (previewBean.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(previewBean.response.league.time_based_bonus);
                            }
                            if (previewBean.response.league.jumper != null) {
                                ((BrareNoApplication) getApplicationContext()).setJumper(previewBean.response.league.jumper);
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setJumper("");
                            }
                            // Only sets the multi-league marker; clearing it for a single-entry
                            // league is left to leagueRecyclerViewListClicked.
                            if (previewBean.response.league.team_type != null && previewBean.response.league.team_type.equals("1"))
                                multipleLeague = "MULTIPLE_LEAGUE";
                            // The bonus percentage is refreshed only together with
                            // bonus_applicable.
                            if (previewBean.response.league.bonus_applicable != null) {
                                bonusApplicable = previewBean.response.league.bonus_applicable;
                                bonusPercentage = previewBean.response.league.bonus_percent;
                            }
                        }
                        // When a bonus is present the whole balance object is saved to preferences
                        // as JSON; a missing balance or bonus resets bonusCash to "0".
                        if (previewBean.response.user_balance != null && previewBean.response.user_balance.bonus != null) {
                            bonusCash = previewBean.response.user_balance.bonus;
                            String balanceData = new Gson().toJson(previewBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balanceData);
                        }else{
                            bonusCash="0";
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(previewBean.response.is_multi_joining);
                        ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(previewBean.server_timestamp);

                        // Cleared before refilling so the next screen sees only the teams from
                        // this preview, and an empty list when the server sends none.
                        userTeams.clear();
                        if (previewBean.response != null && previewBean.response.user_teams != null && previewBean.response.user_teams.size() > 0) {
                            userTeams.addAll(previewBean.response.user_teams);
                        }

                        // A fresh list on every preview, passed to the confirmation screen.
                        playing22List = new ArrayList<>();
                        if (previewBean.response.playing22List != null && previewBean.response.playing22List.size() > 0) {
                            playing22List.addAll(previewBean.response.playing22List);
                        }
                        // Passes the ticket status and ticket object from the response on to the
                        // confirmation screen.
                        openConfirmationActivity(previewBean.response.ticket_applied,previewBean.response.ticket);

                    } else if (previewBean.code == 403) {
                        // need to create a team.
                        if (previewBean.response != null && previewBean.response.league != null) {
                            winningAmount = previewBean.response.league.win_amount;
                            if (previewBean.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(previewBean.response.league.time_based_bonus);
                            }

                            if (previewBean.response.league.team_type != null && previewBean.response.league.team_type.equals("1"))
                                multipleLeague = "MULTIPLE_LEAGUE";

                            if (previewBean.response.league.jumper != null)
                                ((BrareNoApplication) getApplicationContext()).setJumper(previewBean.response.league.jumper);
                            else
                                ((BrareNoApplication) getApplicationContext()).setJumper("");

                            if (previewBean.response.league.bonus_applicable != null)
                                bonusApplicable = previewBean.response.league.bonus_applicable;
                        }

                        if (previewBean.response.user_balance != null && previewBean.response.user_balance.bonus != null) {
                            bonusCash = previewBean.response.user_balance.bonus;
                            String balanceData = new Gson().toJson(previewBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balanceData);
                        }else{
                            bonusCash="0";
                        }

                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(previewBean.response.is_multi_joining);
                        ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(previewBean.server_timestamp);

                        // Same state updates as the 200 branch, but the user has no eligible team
                        // yet, so the create-team screen opens instead.
                        openCreateTeamActivity(previewBean.response.ticket_applied,previewBean.response.ticket);

                    } else if (previewBean.code == 402) {
                        // Need to add cash
                        Float requiredAmount = Float.parseFloat(amount);
                        // The required amount is rounded up to a whole number before opening the
                        // add-cash screen, for example "12.3" becomes 13.
                        addCashIntent((int) Math.ceil(Float.parseFloat(previewBean.response.required_amount.amount)));

                    } else {
                        // Any other code shows the server's own message.
                        new DialogHelper().showMessageDialog(KabaddiLeaguesActivity.this, previewBean.message);
                    }
                } else {
                    new DialogHelper().showMessageDialog(KabaddiLeaguesActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (url.equals(leaguesUrl)) {
                parseLeaguesResponse(jsonData);
            } else if (url.equals(matchDetailsUrl)) {
                dismissProgressDialog();
                MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(jsonData);
                if (matchCloseResponseBean != null) {
                    // Assumes response and match_details are present; a missing part throws and
                    // ends in the catch below.
                    startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateMatchTimer();
                }
            }


        } catch (Exception e) {
            // Any exception from parsing or UI work lands here, after the progress UI was already
            // hidden.
            e.printStackTrace();
            new DialogHelper().showMessageDialog(KabaddiLeaguesActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    // Parses the leagues response, updates the header, counts, tickets, recommendations and match
    // state, narrows allLeagues and rebuilds the adapter rows through buildCategories.
    public final void parseLeaguesResponse(String jsonData) {
        LeaguesResponseBean leaguesResponseBean = LeaguesResponseBean.fromJson(jsonData);
        if (leaguesResponseBean != null) {
            if (leaguesResponseBean.code == 200) {
                // Base path that the team flag names below are appended to.
                teamImagesPath = leaguesResponseBean.file_path.team_images;
                if (leaguesResponseBean.response.user != null) {
                        // The bonus cash is parsed as a float and written back as text, so "50" is
                        // stored as "50.0"; a stored user must already exist in preferences.
                        float mBonusCashFUll = Float.parseFloat(leaguesResponseBean.response.user.bonus_cash);
                        ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                        thisUser.bonus_cash = "" + mBonusCashFUll;
                        AppUtils.saveThisUser(thisUser);

                }
                // The match-viewed event needs response.match to be present on the first
                // successful response.
                if (firstLoad) {
                    SelectedMatch selectedMatch = leaguesResponseBean.response.match;
                    CleverTapEvents.trackMatchViewed(selectedMatch.match_key, selectedMatch.match_name, selectedMatch.match_short_name, seriesName);
                }
                firstLoad = false;


                // Each count is replaced only when the server sends it, so a missing field keeps
                // the previous value.
                if (leaguesResponseBean.response.classic_teams != null) {
                    classicTeamCount = leaguesResponseBean.response.classic_teams;
                }
                if (leaguesResponseBean.response.classic_leagues != null) {
                    classicLeagueCount = leaguesResponseBean.response.classic_leagues;
                }


                // Replaced on every successful response, and left empty when the server sends
                // none, so the adapter and fillTicketLeagues never see stale tickets.
                activeTickets.clear();
                if (leaguesResponseBean.response.active_tickets != null && leaguesResponseBean.response.active_tickets.size() > 0) {
                    activeTickets.addAll(leaguesResponseBean.response.active_tickets);
                }

                if (leaguesResponseBean.response.match != null) {
                    setMatchShortNameText(leaguesResponseBean.response.match.match_short_name);
                    //Fetch gender from gender_match_category
                    ((BrareNoApplication) getApplicationContext()).setPlayerGender(leaguesResponseBean.response.match.gender_match_category);
                    // start_date_unix and server_timestamp must be numeric text; a parse failure
                    // is caught by onNetworkCallCompleted.
                    startDateUnix = Long.parseLong(leaguesResponseBean.response.match.start_date_unix);
                    serverTime = Long.parseLong(leaguesResponseBean.server_timestamp);
                    ((BrareNoApplication) getApplicationContext()).startTimer(serverTime);
                    seasonKey = leaguesResponseBean.response.match.season_key;
                    // The response's match key replaces the one from the intent and is used by
                    // every later request and intent.
                    matchKey = leaguesResponseBean.response.match.match_key;
                    // An empty or missing closing_ts is replaced with
                    // AppConstants.defaultClosingTs before parsing, so Long.parseLong always gets
                    // a value.
                    if (leaguesResponseBean.response.match.closing_ts == null || leaguesResponseBean.response.match.closing_ts.equals("")) {
                        leaguesResponseBean.response.match.closing_ts = AppConstants.defaultClosingTs;
                    }
                    closingTime = Long.parseLong(leaguesResponseBean.response.match.closing_ts);
                    ((BrareNoApplication) getApplicationContext()).setClosingTime(closingTime);
                    // serverTime now holds the server timestamp plus the closing time.
                    serverTime += closingTime;
                    ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                    // Header name built as "<team A short name> vs <team B short name>".
                    matchShortName = leaguesResponseBean.response.match.team_a_short_name + " vs " + leaguesResponseBean.response.match.team_b_short_name;
                    String shortNameHome = leaguesResponseBean.response.match.team_a_short_name;
                    String shortNameAway = leaguesResponseBean.response.match.team_b_short_name;
                    String teamAKey = leaguesResponseBean.response.match.team_a_key;
                    String teamBKey = leaguesResponseBean.response.match.team_b_key;
                    // Team key to short name map kept on the application object; showLiveScore
                    // uses it to find the other team's name when only one live entry exists.
                    HashMap<String, String> mTeamMap = new HashMap<>();
                    mTeamMap.put(teamAKey, shortNameHome);
                    mTeamMap.put(teamBKey, shortNameAway);
                    ((BrareNoApplication) getApplicationContext()).mTeamNameMap = mTeamMap;

                    //Team a flag
                    if (leaguesResponseBean.response.match.team_a_flag != null)
                        teamAFlagPath = teamImagesPath + leaguesResponseBean.response.match.team_a_flag;

                    if (leaguesResponseBean.response.match.team_b_flag != null)
                        teamBFlagPath = teamImagesPath + leaguesResponseBean.response.match.team_b_flag;

                }

                // Split on commas with any surrounding whitespace, so "3, 5,7" gives ["3", "5",
                // "7"]; a string of two characters or fewer, such as "3", leaves the previous list
                // in place.
                if (leaguesResponseBean.response.league_recommendation_category != null && leaguesResponseBean.response.league_recommendation_category.length() > 2) {
                    recommendedCategories.clear();
                    recommendedCategories = new ArrayList<>(Arrays.asList(leaguesResponseBean.response.league_recommendation_category.split("\\s*,\\s*")));
                }

                // Replaced only when the response has recommendations, so an empty list keeps the
                // previous ones.
                if (leaguesResponseBean.response.league_recommendation != null && leaguesResponseBean.response.league_recommendation.size() > 0) {
                    leagueRecommendations.clear();
                    leagueRecommendations.addAll(leaguesResponseBean.response.league_recommendation);
                }

                // With no leagues in the response, allLeagues and leaguesSnapshot keep their
                // earlier contents, but the list is hidden and the empty text shown.
                if (leaguesResponseBean.response.leagues != null && leaguesResponseBean.response.leagues.size() > 0) {
                    allLeagues.clear();
                    allLeagues.addAll(leaguesResponseBean.response.leagues);
                    // Copied before the fantasy-type and user filters run, so updateLeagueSection
                    // sees every league of the match.
                    leaguesSnapshot.clear();
                    leaguesSnapshot.addAll(allLeagues);


                    // Live score parsing has its own try, so a malformed live score is only
                    // printed and the league list still builds.
                    try{
                        if (!TextUtils.isEmpty(leaguesResponseBean.response.liveScore)) {

                            Gson gson = new Gson();
                            Type t = new TypeToken<List<LiveScoreBeanLeagueList>>() {
                            }.getType();
                            ArrayList<LiveScoreBeanLeagueList> liveScoreBeanLeagueLists =  gson.fromJson(leaguesResponseBean.response.liveScore,t);
                            showLiveScore(liveScoreBeanLeagueLists);

                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    // Removes in place every league whose fantasy_type differs from
                    // fantasyTypeFilter; a league with a null fantasy_type throws here, ending in
                    // the catch of onNetworkCallCompleted.
                    CollectionUtils.filter(allLeagues, new Predicate() {
                        @Override
                        public boolean evaluate(Object object) {

                            if (((MatchLeagues) object).fantasy_type.equals(fantasyTypeFilter))
                                return true;
                            else
                                return false;
                        }
                    });

                    // Updates the bottom bar and the team and league counts before the rows are
                    // rebuilt.
                    updateLeagueSection();
                    // Any running countdown is cancelled first, so each refresh leaves one timer
                    // running.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateMatchTimer();
                    if (allLeagues.size() > 0) {
                        leaguesRecycler.setVisibility(View.VISIBLE);
                        noLeagueText.setVisibility(View.GONE);

                        boolean isFilterApplied = false;
                        if (filterApplied.equals("1"))
                            isFilterApplied = true;
                        if (isFilterApplied) {
                            // The user filter narrows allLeagues in place before buildCategories
                            // reads it, so categories show only leagues that pass the filter.
                            applyFilterBundle();
                            buildCategories(leaguesResponseBean);
                        } else {
                            buildCategories(leaguesResponseBean);
                        }
                    } else {
                        leaguesRecycler.setVisibility(View.GONE);
                        noLeagueText.setVisibility(View.VISIBLE);
                    }
                } else {
                    leaguesRecycler.setVisibility(View.GONE);
                    noLeagueText.setVisibility(View.VISIBLE);
                }
                // Hides the loading layout once the success path finishes.
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                // A non-200 code shows the server message as a toast and leaves the list as it
                // was.
                Toast.makeText(KabaddiLeaguesActivity.this, "" + leaguesResponseBean.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissProgressDialog();
            // An unparseable body shows the generic error dialog.
            new DialogHelper().showErrorDialog(KabaddiLeaguesActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    // Opens the join confirmation screen with the fields gathered from the card tap and the
    // preview response; onActivityResult acts on request code 5024 only, so nothing runs for this
    // screen's result except the next onResume reload.
    public void openConfirmationActivity(int ticketApplied, Ticket ticketData) {
        Intent joinLeagueIntent = new Intent(KabaddiLeaguesActivity.this, KabaddiConfirmationActivityMultiTeam.class);
        joinLeagueIntent.putExtra("BONUS_CASH", bonusCash);
        joinLeagueIntent.putExtra("WINNING_AMOUNT", winningAmount);
        joinLeagueIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        joinLeagueIntent.putExtra("TOTAL_CASH", totalCash);
        joinLeagueIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        joinLeagueIntent.putExtra("AMOUNT", amount);
        joinLeagueIntent.putExtra("MATCH_KEY", matchKey);
        joinLeagueIntent.putExtra("SEASON_KEY", seasonKey);
        // The fantasy type is sent as a fixed "1" here, not taken from the fantasyType field.
        joinLeagueIntent.putExtra("FANTASY_TYPE", "1");
        joinLeagueIntent.putExtra("LEAGUE_ID", leagueId);
        joinLeagueIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        joinLeagueIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        joinLeagueIntent.putExtra("MAX_PLAYER", maxPlayers);
        joinLeagueIntent.putExtra("SERVER_TIME", serverTime);
        joinLeagueIntent.putExtra("START_DATE_UNIX", startDateUnix);
        joinLeagueIntent.putExtra("FROM_ACTIVITY", "activity_league");
        joinLeagueIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        joinLeagueIntent.putExtra("user_team_list", userTeams);
        joinLeagueIntent.putExtra("TICKET_APPLIED", ticketApplied);
        joinLeagueIntent.putExtra("ticket_data", ticketData);
        joinLeagueIntent.putExtra("CLOSING_TIME", closingTime);
        joinLeagueIntent.putExtra("PLAYING_22_LIST", playing22List);
        joinLeagueIntent.putExtra("from_league_activity", "1");
        startActivityForResult(joinLeagueIntent, 5006);
    }

    // Opens the create-team screen for a user who needs a team before joining, carrying the same
    // league fields as the confirmation screen.
    public void openCreateTeamActivity(int ticketApplied, Ticket ticketData) {
        Intent createTeamIntent = new Intent(KabaddiLeaguesActivity.this, KabaddiCreateTeamActivity.class);
        createTeamIntent.putExtra("SEASON_KEY", seasonKey);
        createTeamIntent.putExtra("MATCH_KEY", matchKey);
        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE", "1");
        createTeamIntent.putExtra("AMOUNT", amount);
        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
        createTeamIntent.putExtra("LEAGUE_ID", leagueId);
        createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamIntent.putExtra("USER_TEAM", userTeams);
        createTeamIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
        createTeamIntent.putExtra("FROM_ACTIVITY", "activity_league");
        createTeamIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        createTeamIntent.putExtra("TICKET_APPLIED", ticketApplied);
        createTeamIntent.putExtra("ticket_data", ticketData);
        createTeamIntent.putExtra("from_league_activity", "1");
        createTeamIntent.putExtra("CLOSING_TIME", closingTime);
        createTeamIntent.putExtra("BONUS_CASH",bonusCash);
        startActivityForResult(createTeamIntent, 5004);
    }

    // Builds adapter rows from the server categorisation. Category "0" shows recommended or ticket
    // leagues; every other category matches its league ids against allLeagues, drops itself when
    // empty, and emits a header (viewType 2), the first tv leagues, and a "more" row (viewType 3)
    // carrying the count left over. If categorisation is null, adapterItems are not touched.
    public final void buildCategories(LeaguesResponseBean leaguesResponseBean) {
        if (leaguesResponseBean.response.match.categorisation != null) {
            /*
             * Create league recommendation.
             * */
            if (leaguesResponseBean.response.league_recommendation != null && leaguesResponseBean.response.league_recommendation.size() > 0) {
                // With recommendations, category "0" is filled by fillRecommendedLeagues, which
                // starts from the ticket leagues; without them only ticket leagues are used.
                // Nothing is filled when no category has id "0".
                CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;
                for (int i = 0; i < categorizationChildBean.cz.size(); i++) {
                    if (categorizationChildBean.cz.get(i).cid.equals("0")) {
                        fillRecommendedLeagues();
                        break;
                    }
                }
            }else {
                CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;
                if (categorizationChildBean != null) {
                    for (int i = 0; i < categorizationChildBean.cz.size(); i++) {
                        if (categorizationChildBean.cz.get(i).cid.equals("0")) {
                            fillTicketLeagues();
                            break;
                        }
                    }
                }
            }
            if (leaguesResponseBean.response.match.categorisation != null) {
                //Create game format for adapter
                List<MatchLeagues> gameFormatLeagueList = new ArrayList<>();
                CategorizationChildBean categorizationChildBean = leaguesResponseBean.response.match.categorisation;

                // The loop walks the response's own category list and removes empty categories
                // from it while iterating.
                for (int i = 0; i < categorizationChildBean.cz.size(); i++) {
                    if (categorizationChildBean.cz.get(i).cid.equals("0")) {
                        //Recommended leagues
                        if (recommendedLeagues != null && recommendedLeagues.size() > 0) {
                            MatchLeagues matchLeague1 = new MatchLeagues();
                            matchLeague1.viewType = 2;
                            matchLeague1.categoryId = "0";
                            matchLeague1.categoryName = categorizationChildBean.cz.get(i).cn;
                            matchLeague1.mCategoryIcon = categorizationChildBean.cz.get(i).pht;
                            matchLeague1.categoryDescription = categorizationChildBean.cz.get(i).cm;
                            gameFormatLeagueList.add(matchLeague1);

                            // Copies are added, not the leagues from allLeagues, so setting a
                            // viewType here does not change the same league in its own category.
                            // Two or more recommendations show the first two side by side at
                            // viewType 0; exactly one shows a single wide card at viewType 1.
                            if (recommendedLeagues.size() >= 2) {
                                MatchLeagues matchLeague2 = copyLeague(recommendedLeagues.get(0), 0);
                                MatchLeagues matchLeague3 = copyLeague(recommendedLeagues.get(1), 0);
                                gameFormatLeagueList.add(matchLeague2);
                                gameFormatLeagueList.add(matchLeague3);
                            } else if (recommendedLeagues.size() == 1) {
                                MatchLeagues matchLeague2 = copyLeague(recommendedLeagues.get(0), 1);
                                gameFormatLeagueList.add(matchLeague2);
                            }
                        }
                        // Skips the block below, which handles every other category.
                        continue;
                    } {
                        //Filtered league of specific category
                        List<MatchLeagues> thisCategoryLeagues = new ArrayList<>();
                        List<String> leagueIdList = new ArrayList<>();
                        leagueIdList.addAll(categorizationChildBean.cz.get(i).lo);

                        // For each id in lo, in lo order, takes the first league in allLeagues
                        // whose league_id or reference_league equals it, so each id adds at most
                        // one league. The matched league object itself gets the category name and
                        // icon.
                        for (int j = 0; j < leagueIdList.size(); j++) {
                            for (int k=0;k<allLeagues.size();k++) {
                                if (allLeagues.get(k).league_id.equals(leagueIdList.get(j)) || allLeagues.get(k).reference_league.equals(leagueIdList.get(j))) {
                                    allLeagues.get(k).categoryName = categorizationChildBean.cz.get(i).cn;
                                    allLeagues.get(k).mCategoryIcon = categorizationChildBean.cz.get(i).pht;
                                    thisCategoryLeagues.add(allLeagues.get(k));
                                    break;
                                }
                            }
                        }

                        //The number of leagues filtered from full leagues of this category
                        categorizationChildBean.cz.get(i).totalSize = thisCategoryLeagues.size();

                        // An empty category is removed from the list and i stepped back so the
                        // next category is not skipped: with [A, B, C] and B empty at i = 1,
                        // removal gives [A, C], i becomes 0, and the loop increment brings it to
                        // 1, which is C.
                        if (categorizationChildBean.cz.get(i).totalSize == 0) {
                            categorizationChildBean.cz.remove(i);
                            i--;
                            continue;
                        }

                        MatchLeagues matchLeague1 = new MatchLeagues();
                        matchLeague1.viewType = 2;
                        matchLeague1.categoryId = categorizationChildBean.cz.get(i).cid;
                        matchLeague1.categoryName = categorizationChildBean.cz.get(i).cn;
                        matchLeague1.mCategoryIcon = categorizationChildBean.cz.get(i).pht;
                        matchLeague1.categoryDescription = categorizationChildBean.cz.get(i).cm;
                        gameFormatLeagueList.add(matchLeague1);

                        //Number of leagues of this category to show on the main screen
                        if (categorizationChildBean.cz.get(i).totalSize >= Integer.parseInt(categorizationChildBean.cz.get(i).tv)) {
                            if (Integer.parseInt(categorizationChildBean.cz.get(i).tv) == 1) {
                                // These viewType changes are made on the league objects in
                                // allLeagues and stay until the next response replaces them.
                                thisCategoryLeagues.get(0).viewType = 1;
                            } else {
                                if (Integer.parseInt(categorizationChildBean.cz.get(i).tv) % 2 == 1) {
                                    //Make list odd sized with big size element at last
                                    thisCategoryLeagues.get(Integer.parseInt(categorizationChildBean.cz.get(i).tv) - 1).viewType = 1;
                                }
                            }

                            gameFormatLeagueList.addAll(thisCategoryLeagues.subList(0, Integer.parseInt(categorizationChildBean.cz.get(i).tv)));
                        } else {//If the total fetched leagues are fewer
                            //And if the sized of the list is odd then make the last as a big size element
                            if (thisCategoryLeagues.size() % 2 == 1) {
                                thisCategoryLeagues.get(thisCategoryLeagues.size() - 1).viewType = 1;
                            }
                            gameFormatLeagueList.addAll(thisCategoryLeagues);
                        }
                        //To show more leagues
                        int extraLeagueSize = categorizationChildBean.cz.get(i).totalSize - Integer.parseInt(categorizationChildBean.cz.get(i).tv);
                        if (extraLeagueSize > 0) {
                            MatchLeagues matchLeague4 = new MatchLeagues();
                            matchLeague4.categoryId = categorizationChildBean.cz.get(i).cid;
                            matchLeague4.categoryName = categorizationChildBean.cz.get(i).cn;
                            matchLeague4.categoryDescription = categorizationChildBean.cz.get(i).cm;
                            matchLeague4.mCategoryIcon = categorizationChildBean.cz.get(i).pht;
                            matchLeague4.viewType = 3;
                            matchLeague4.totalSize = extraLeagueSize;
                            gameFormatLeagueList.add(matchLeague4);
                        }
                    }
                }
                // Replaces the adapter's rows in place and redraws the whole list.
                adapterItems.clear();
                adapterItems.addAll(gameFormatLeagueList);
                leagueAdapter.notifyDataSetChanged();
            }
        }
    }

    // Fills recommendedLeagues with ticket leagues, then adds one league per recommendation. An
    // exact category and joining amount match adds the last such league; otherwise, within the
    // category, the first league in list order whose amount is higher is added, or the category's
    // last league if none is higher. For category "5" and amount "49", leagues of 25, 99 and 199
    // in that order give the 99 league. A category with no leagues adds nothing.
    public final void fillRecommendedLeagues() {
        // fillTicketLeagues clears the list again, so the ticket leagues come first and the
        // recommendations are appended after them.
        recommendedLeagues.clear();
        fillTicketLeagues();
        for (int i = 0; i < leagueRecommendations.size(); i++) {
            final String categoryId = leagueRecommendations.get(i).category_id;
            final String joiningAmount = leagueRecommendations.get(i).joining_amount;

            List<MatchLeagues> leagueList = new ArrayList<>(allLeagues);
            CollectionUtils.filter(leagueList, new Predicate<MatchLeagues>() {
                @Override
                public boolean evaluate(MatchLeagues matchLeaguesFiltered) {
                    if (matchLeaguesFiltered.category.equals(categoryId) && matchLeaguesFiltered.joining_amount.equals(joiningAmount)) {
                        return true;
                    } else return false;
                }
            });
            if (leagueList.size() == 0) {
                List<MatchLeagues> categoryList = new ArrayList<>(allLeagues);
                CollectionUtils.filter(categoryList, new Predicate<MatchLeagues>() {
                    @Override
                    public boolean evaluate(MatchLeagues matchLeaguesFiltered) {
                        if (matchLeaguesFiltered.category.equals(categoryId)) {
                            return true;
                        } else return false;
                    }
                });
                for (int j = 0; j < categoryList.size(); j++) {
                    // Joining amounts are compared as floats, so both must be numeric text.
                    if (Float.parseFloat(categoryList.get(j).joining_amount) > Float.parseFloat(joiningAmount)) {
                        leagueList.add(categoryList.get(j));
                        break;
                    } else if (j == categoryList.size() - 1) {
                        leagueList.add(categoryList.get(j));
                        break;
                    }
                }
                recommendedLeagues.addAll(leagueList);
            } else {
                recommendedLeagues.add(leagueList.get(leagueList.size() - 1));
            }
        }
    }

    /**
     * Picks leagues matching the user's active tickets, ticket type 3 first, then 1 and 2, then 4.
     */
    public final void fillTicketLeagues() {
        // Three passes over activeTickets, each adding the first league that matches a ticket's
        // category and joining amount, plus the ticket's match key where one is set. The second
        // and third passes run only while two or fewer leagues were found, so the list can grow
        // past two; buildCategories shows only the first two.
        recommendedLeagues.clear();

        if (activeTickets != null && activeTickets.size() > 0) {
            for (int i = 0; i < activeTickets.size(); i++) {
                final String categoryId = activeTickets.get(i).league_category;
                final String joiningAmount = activeTickets.get(i).joining_amount;
                final String matchKey = activeTickets.get(i).match_key;
                final String ticketType = activeTickets.get(i).ticket_type;

                // Tickets whose category is listed in recommendedCategories are skipped in every
                // pass.
                if (String.valueOf(recommendedCategories.indexOf(categoryId)).equals("-1")) {
                    List<MatchLeagues> leagueList = new ArrayList<>(allLeagues);
                    if (matchKey != null) {
                        CollectionUtils.filter(leagueList, new Predicate<MatchLeagues>() {
                            @Override
                            public boolean evaluate(MatchLeagues object) {

                                // Because the ticket type is tested inside the predicate, a ticket
                                // of any other type empties the list and adds nothing in this
                                // pass.
                                if (object.category.equals(categoryId) && object.joining_amount.equals(joiningAmount) && object.match_key.equals(matchKey) && ticketType.equals("3"))
                                    return true;
                                else
                                    return false;
                            }
                        });

                        // The first match is added unless it is already present; in that case the
                        // second match is added, but only when exactly two leagues matched.
                        if (leagueList != null && leagueList.size() > 0) {
                            if (recommendedLeagues.contains(leagueList.get(0))) {
                                if (leagueList.size() == 2)
                                    recommendedLeagues.add(leagueList.get(1));
                            } else {
                                recommendedLeagues.add(leagueList.get(0));
                            }
                        }
                    }
                }
            }
        }

        if (recommendedLeagues.size() <= 2) {
            for (int i = 0; i < activeTickets.size(); i++) {
                final String categoryId = activeTickets.get(i).league_category;
                final String joiningAmount = activeTickets.get(i).joining_amount;
                final String matchKey = activeTickets.get(i).match_key;
                final String ticketType = activeTickets.get(i).ticket_type;
                if (String.valueOf(recommendedCategories.indexOf(categoryId)).equals("-1")) {
                    List<MatchLeagues> leagueList = new ArrayList<>(allLeagues);
                    // A ticket with a match key is checked as type "1" against the match key; a
                    // ticket without one is checked as type "2" on category and amount only.
                    if (matchKey != null) {
                        CollectionUtils.filter(leagueList, new Predicate<MatchLeagues>() {
                            @Override
                            public boolean evaluate(MatchLeagues object) {

                                if (object.category.equals(categoryId) && object.joining_amount.equals(joiningAmount) && object.match_key.equals(matchKey) && ticketType.equals("1"))
                                    return true;
                                else
                                    return false;
                            }
                        });

                        if (leagueList != null && leagueList.size() > 0) {
                            if (recommendedLeagues.contains(leagueList.get(0))) {
                                if (leagueList.size() == 2)
                                    recommendedLeagues.add(leagueList.get(1));
                            } else {
                                recommendedLeagues.add(leagueList.get(0));
                            }
                        }
                    } else {
                        CollectionUtils.filter(leagueList, new Predicate<MatchLeagues>() {
                            @Override
                            public boolean evaluate(MatchLeagues object) {

                                if (object.category.equals(categoryId) && object.joining_amount.equals(joiningAmount) && ticketType.equals("2"))
                                    return true;
                                else
                                    return false;
                            }
                        });

                        if (leagueList != null && leagueList.size() > 0) {
                            if (recommendedLeagues.contains(leagueList.get(0))) {
                                if (leagueList.size() == 2)
                                    recommendedLeagues.add(leagueList.get(1));
                            } else {
                                recommendedLeagues.add(leagueList.get(0));
                            }
                        }
                    }
                }
            }
        }


        // Last pass, for type "4" tickets that carry a match key.
        if (recommendedLeagues.size() <= 2) {
            for (int i = 0; i < activeTickets.size(); i++) {
                final String categoryId = activeTickets.get(i).league_category;
                final String joiningAmount = activeTickets.get(i).joining_amount;
                final String matchKey = activeTickets.get(i).match_key;
                final String ticketType = activeTickets.get(i).ticket_type;
                if (String.valueOf(recommendedCategories.indexOf(categoryId)).equals("-1")) {
                    List<MatchLeagues> leagueList = new ArrayList<>(allLeagues);
                    if (matchKey != null) {
                        CollectionUtils.filter(leagueList, new Predicate<MatchLeagues>() {
                            @Override
                            public boolean evaluate(MatchLeagues object) {

                                if (object.category.equals(categoryId) && object.joining_amount.equals(joiningAmount) && object.match_key.equals(matchKey) && ticketType.equals("4"))
                                    return true;
                                else
                                    return false;
                            }
                        });

                        if (leagueList != null && leagueList.size() > 0) {
                            if (recommendedLeagues.contains(leagueList.get(0))) {
                                if (leagueList.size() == 2)
                                    recommendedLeagues.add(leagueList.get(1));
                            } else {
                                recommendedLeagues.add(leagueList.get(0));
                            }
                        }
                    }
                }
            }
        }


    }

    // Returns a new MatchLeagues holding the listed fields of the given league and the requested
    // viewType, so the copy's viewType can differ from the league left in allLeagues. List fields
    // such as user_teams point to the same lists as the source, and fields not listed keep their
    // defaults in the copy.
    public final MatchLeagues copyLeague(MatchLeagues matchLeagues, int viewType) {

        MatchLeagues matchLeague = new MatchLeagues();
        matchLeague.viewType = viewType;
        matchLeague.category = matchLeagues.category;
        matchLeague.league_id = matchLeagues.league_id;
        matchLeague.template_id = matchLeagues.template_id;
        matchLeague.reference_league = matchLeagues.reference_league;
        matchLeague.league_name = matchLeagues.league_name;
        matchLeague.fantasy_type = matchLeagues.fantasy_type;
        matchLeague.match_key = matchLeagues.match_key;
        matchLeague.win_amount = matchLeagues.win_amount;
        matchLeague.bonus_applicable = matchLeagues.bonus_applicable;
        matchLeague.is_mega = matchLeagues.is_mega;
        matchLeague.is_jackpot = matchLeagues.is_jackpot;
        matchLeague.is_private = matchLeagues.is_private;
        matchLeague.league_msg = matchLeagues.league_msg;
        matchLeague.team_type = matchLeagues.team_type;
        matchLeague.total_joined = matchLeagues.total_joined;
        matchLeague.total_winners_percent = matchLeagues.total_winners_percent;
        matchLeague.confirmed_league = matchLeagues.confirmed_league;
        matchLeague.league_type = matchLeagues.league_type;
        matchLeague.total_winners = matchLeagues.total_winners;
        matchLeague.max_players = matchLeagues.max_players;
        matchLeague.bonus_percent = matchLeagues.bonus_percent;
        matchLeague.joining_amount = matchLeagues.joining_amount;
        matchLeague.is_infinity = matchLeagues.is_infinity;
        matchLeague.win_per_user = matchLeagues.win_per_user;
        matchLeague.league_winner_type = matchLeagues.league_winner_type;
        matchLeague.banner_image = matchLeagues.banner_image;
        matchLeague.time_based_bonus = matchLeagues.time_based_bonus;
        matchLeague.user_teams = matchLeagues.user_teams;
        matchLeague.user_teams_group = matchLeagues.user_teams_group;
        matchLeague.categoryName = matchLeagues.categoryName;
        matchLeague.mCategoryIcon = matchLeagues.mCategoryIcon;
        matchLeague.categoryId = matchLeagues.categoryId;
        matchLeague.categoryDescription = matchLeagues.categoryDescription;
        matchLeague.totalSize = matchLeagues.totalSize;
        matchLeague.is_reward = matchLeagues.is_reward;
        matchLeague.jumper = matchLeagues.jumper;
        matchLeague.time_based_bonus = matchLeagues.time_based_bonus;
        matchLeague.min_players = matchLeagues.min_players;

        return matchLeague;
    }

    // Opens the add-cash screen with the whole-number amount still needed to join.
    public final void addCashIntent(int requiredAmount) {
        Intent addCashIntent = new Intent(KabaddiLeaguesActivity.this, AddCashActivity.class);
        addCashIntent.putExtra("FROM_GA", "from league");
        addCashIntent.putExtra("AMOUNT", requiredAmount);
        addCashIntent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(addCashIntent, 5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5024) {
            if (resultCode == RESULT_OK) {

                //Apply Filter
                returnedFromResult = true;
                // filterApplied "1" makes parseLeaguesResponse run applyFilterBundle on the
                // reloaded leagues.
                filterApplied = "1";
                filterIcon.setSelected(true);
                requestInProgress = false;
                hitLeaguesAPI();
            } else if (resultCode == 1) {
                //Reset the filter
                returnedFromResult = true;
                filterApplied = "";
                filterIcon.setSelected(false);
                requestInProgress = false;
                hitLeaguesAPI();
            } else if (resultCode == 0) {
                if (!filterApplied.equals("1")) {
                    filterApplied = "";
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // Creates a team from the bottom button; amount, leagueId and bonusApplicable are
            // whatever the last card tap or preview left, and null if no league was tapped.
            case R.id.btn_create_new_team: {
                Intent createTeamIntent = new Intent(KabaddiLeaguesActivity.this, KabaddiCreateTeamActivity.class);
                createTeamIntent.putExtra("SEASON_KEY", seasonKey);
                createTeamIntent.putExtra("MATCH_KEY", matchKey);
                createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
                createTeamIntent.putExtra("AMOUNT", amount);
                createTeamIntent.putExtra("LEAGUE_ID", leagueId);
                createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                createTeamIntent.putExtra("USER_TEAM", userTeams);
                createTeamIntent.putExtra("FROM_ACTIVITY", "LEAGUE");
                createTeamIntent.putExtra("FROM", "LEAGUE");
                startActivityForResult(createTeamIntent, 5012);
                break;
            }

            // Both the create-league text and the private-league row open the same private league
            // screen, with sport type "2" and the match flags and times.
            case R.id.tv_create_league:
            case R.id.ll_private_league: {
                Intent privateLeague;
                privateLeague = new Intent(KabaddiLeaguesActivity.this, CreateLeagueActivityNew.class);
                privateLeague.putExtra("FANTASY_TYPE", fantasyType);
                privateLeague.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                privateLeague.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                privateLeague.putExtra("MATCH_KEY", matchKey);
                privateLeague.putExtra("SEASON_KEY", seasonKey);
                privateLeague.putExtra("sport_type", "2");
                privateLeague.putExtra("MATCH_SHORT_NAME", matchShortName);
                privateLeague.putExtra("TEAM_A_FLAG", teamAFlagPath);
                privateLeague.putExtra("TEAM_B_FLAG", teamBFlagPath);
                privateLeague.putExtra("SERVER_TIME", serverTime);
                privateLeague.putExtra("START_DATE_UNIX", startDateUnix);
                startActivity(privateLeague);
                break;
            }

            // Opens the filter screen with the current filter state; the result arrives in
            // onActivityResult under request code 5024.
            case R.id.ll_filter: {
                Intent launchFilterActivity = new Intent(KabaddiLeaguesActivity.this, LeagueFilterActivity.class);
                launchFilterActivity.putExtra("IS_FILTER_APPLIED", filterApplied);
                startActivityForResult(launchFilterActivity, 5024);
                break;
            }
            case R.id.iv_close: {
                announcementLayout.setVisibility(View.GONE);
                break;
            }
            // Opens the my-teams screen using request code 5004, the same code as the create-team
            // screen opened after a preview.
            case R.id.ll_my_team: {
                Intent createTeamPreviousIntent = new Intent(KabaddiLeaguesActivity.this, KabaddiCreateFirstTeamActivity.class);
                createTeamPreviousIntent.putExtra("TOTAL_CASH", totalCash);
                createTeamPreviousIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                createTeamPreviousIntent.putExtra("SERVER_TIME", serverTime);
                createTeamPreviousIntent.putExtra("START_DATE_UNIX", startDateUnix);
                createTeamPreviousIntent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                createTeamPreviousIntent.putExtra("SEASON_KEY", seasonKey);
                createTeamPreviousIntent.putExtra("MATCH_KEY", matchKey);
                createTeamPreviousIntent.putExtra("AMOUNT", amount);
                createTeamPreviousIntent.putExtra("LEAGUE_ID", leagueId);
                createTeamPreviousIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                createTeamPreviousIntent.putExtra("MATCH_STATUS", "");
                createTeamPreviousIntent.putExtra("CLOSED", "");
                createTeamPreviousIntent.putExtra("FROM", "LEAGUE");
                createTeamPreviousIntent.putExtra("CLOSING_TIME", closingTime);
                createTeamPreviousIntent.putExtra("child_match_data", childMatches);
                startActivityForResult(createTeamPreviousIntent, 5004);
                break;
            }
            // MATCH_STATUS is put twice; the later putExtra replaces the earlier empty value, so
            // the screen receives matchStatus.
            case R.id.ll_joined_leagues: {
                Intent joinedLeagueIntent = new Intent(KabaddiLeaguesActivity.this, KabaddiJoinedLeagueActivity.class);
                joinedLeagueIntent.putExtra("MATCH_KEY", matchKey);
                joinedLeagueIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
                joinedLeagueIntent.putExtra("START_DATE_UNIX", startDateUnix);
                joinedLeagueIntent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                joinedLeagueIntent.putExtra("MATCH_STATUS", "");
                joinedLeagueIntent.putExtra("FROM", "LEAGUE");
                joinedLeagueIntent.putExtra("TOTAL_CASH", totalCash);
                joinedLeagueIntent.putExtra("MATCH_STATUS", matchStatus);
                joinedLeagueIntent.putExtra("CLOSED", "");
                joinedLeagueIntent.putExtra("CLOSING_TIME", closingTime);
                joinedLeagueIntent.putExtra("TEAM_A_FLAG", teamAFlagPath);
                joinedLeagueIntent.putExtra("TEAM_B_FLAG", teamBFlagPath);
                startActivity(joinedLeagueIntent);
                break;
            }

            case R.id.ll_back: {
                onBackPressed();
                break;
            }
        }

    }


    // Sets the locale for both the activity's and the application's resources, so strings looked
    // up through either context use the saved language code.
    public void applyLanguage(String languageCode) {
        Resources resource = getResources();
        Configuration configuration = resource.getConfiguration();
        Locale locale = new Locale(languageCode);
        configuration.setLocale(locale);
        resource.updateConfiguration(configuration, resource.getDisplayMetrics());

        Resources resource2 = getApplicationContext().getResources();
        Configuration configuration2 = resource2.getConfiguration();
        configuration2.setLocale(locale);
        resource2.updateConfiguration(configuration2, resource2.getDisplayMetrics());
    }

    // Updates the bottom bar and the team and league counts. The bar is shown when the unfiltered
    // snapshot has leagues and hidden otherwise. With zero classic teams and zero classic leagues
    // the create-team button replaces the counts; teams "2" and leagues "0" show both counts
    // instead.
    public void updateLeagueSection() {
        // fantasyType is put back to "1" on every leagues response, and the button intents send
        // this value.
        fantasyType = "1";

        if (leaguesSnapshot != null && !leaguesSnapshot.isEmpty()) {
            bottomLayout.setVisibility(View.VISIBLE);

            if (sortMode == 0) {
                try {
                    Gson gson = new Gson();
                    ProfileChildResponseBean profileChildResponseBean = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                    long millisThird = AppUtils.parseIsoMillis(profileChildResponseBean.registered_date) + 151200000L;

                    Date currentDated = new Date();

                    int cmp1 = (millisThird < currentDated.getTime() ? -1 : (millisThird == currentDated.getTime() ? 0 : 1));
                } catch (Exception e) {
                }
            }

            saveLeagueParams(amount, bonusApplicable, leagueId);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }

        if (Integer.parseInt(classicTeamCount) == 0 && Integer.parseInt(classicLeagueCount) == 0) {
            createTeamButton.setVisibility(View.VISIBLE);
            leagueCountLayout.setVisibility(View.GONE);
        } else {
            createTeamButton.setVisibility(View.GONE);
            leagueCountLayout.setVisibility(View.VISIBLE);
            updateLeagueCount(Integer.parseInt(classicLeagueCount));
            updateTeamCount(Integer.parseInt(classicTeamCount));
            // Once the user has any classic team, the classic tutorial flag is cleared.
            if(Integer.parseInt(classicTeamCount)>0){
                AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);
            }
        }
    }

    // Stores the given amount, league id and bonus flag into the fields that the intents read.
    public final void saveLeagueParams(String amount1, String bonusApplicable1, String leagueId1) {
        amount = amount1;
        leagueId = leagueId1;
        bonusApplicable = bonusApplicable1;
    }

    // The plural label is used only above 1, so 0 and 1 both show the singular label.
    public final void updateTeamCount(int patternCount) {
        if (patternCount > 1) teamsLabel.setText(R.string.teams);
        else
            teamsLabel.setText(R.string.team);
        myTeamCountText.setText("" + patternCount);
    }

    // Same rule as updateTeamCount: 0 and 1 get the singular label.
    public final void updateLeagueCount(int patternCount) {
        if (patternCount > 1) leaguesLabel.setText(R.string.leagues);
        else
            leaguesLabel.setText(R.string.league);
        joinedLeagueCount.setText("" + patternCount);
    }

    public void setMatchShortNameText(String setShortNameText) {
        matchShortNameView.setText(setShortNameText);
    }

    // Shows the live score header. Entries 0 and 1 fill the first rows of team A and team B;
    // entries 2 and 3 fill the second rows, assigned by comparing their team_key with entry 0. An
    // empty list only sets the live label and hides the comment.
    public void showLiveScore(ArrayList<LiveScoreBeanLeagueList> liveBeans){
        scoreParentLayout.setOnClickListener(this);
        scoreParentLayout.setVisibility(View.VISIBLE);
        HashMap<String,String> mTeamMap = ((BrareNoApplication) getApplicationContext()).mTeamNameMap;

        matchStatusText.setText(getResources().getString(R.string.live));
        matchStatusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_12dp,0,0,0);
        commentText.setVisibility(View.GONE);

        // With one entry, team A's flag and name come from it, and team B's name is taken from the
        // team map entry whose key differs from that team; team B's flag is not loaded.
        if (liveBeans.size()==1){

            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath()+liveBeans.get(0).team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(teamAFlagView);
            teamAName.setText(liveBeans.get(0).team_short_name);
            // Every non-matching key overwrites team B's name, so with more than two keys the last
            // one iterated wins.
            for (String key : mTeamMap.keySet()) {
                if (!key.equals(liveBeans.get(0).team_key)) {
                    teamBName.setText(mTeamMap.get(key));
                }
            }
        }else if (liveBeans.size()>1){
            // With two or more entries, the first two give the team names and flags in order.
            teamAName.setText(liveBeans.get(0).team_short_name);
            teamBName.setText(liveBeans.get(1).team_short_name);
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath()+liveBeans.get(0).team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(teamAFlagView);
            Glide.with(this)
                    .load(AppPreference.INSTANCE.getPlayerBaseImagePath()+liveBeans.get(1).team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(teamBFlagView);
        }

        if (liveBeans.size()==1){

            // Each score row reads "runs/wickets" with the overs in brackets, for example "45/3"
            // and "(6.2)".
            teamAScore1.setText(liveBeans.get(0).runs + "/" + liveBeans.get(0).wickets);
            teamAOver1.setText("(" + liveBeans.get(0).overs+")");
            // The second-innings rows are hidden for one or two entries. For three or four they
            // are shown. For more than four, only names and flags are
            // updated.
            teamAInnLayout.setVisibility(View.GONE);
            teamBInnLayout.setVisibility(View.GONE);

        }else if (liveBeans.size()==2){

            teamAScore1.setText(liveBeans.get(0).runs + "/" + liveBeans.get(0).wickets);
            teamAOver1.setText("(" + liveBeans.get(0).overs+")");

            teamBScore1.setText(liveBeans.get(1).runs + "/" + liveBeans.get(1).wickets);
            teamBOver1.setText("(" + liveBeans.get(1).overs+")");

            teamAInnLayout.setVisibility(View.GONE);
            teamBInnLayout.setVisibility(View.GONE);

        }else if (liveBeans.size()==3){

            teamAScore1.setText(liveBeans.get(0).runs + "/" + liveBeans.get(0).wickets);
            teamAOver1.setText("(" + liveBeans.get(0).overs+")");

            teamBScore1.setText(liveBeans.get(1).runs + "/" + liveBeans.get(1).wickets);
            teamBOver1.setText("(" + liveBeans.get(1).overs+")");

            teamAInnLayout.setVisibility(View.VISIBLE);
            teamBInnLayout.setVisibility(View.VISIBLE);

            // The third entry goes to team A's second row if it has the same team key as entry 0,
            // otherwise to team B's.
            if (liveBeans.get(0).team_key.equals(liveBeans.get(2).team_key)) {

                teamAScore2.setText(liveBeans.get(2).runs + "/" + liveBeans.get(2).wickets);
                teamAOver2.setText("(" + liveBeans.get(2).overs+")");

            }else{

                teamBScore2.setText(liveBeans.get(2).runs + "/" + liveBeans.get(2).wickets);
                teamBOver2.setText("(" + liveBeans.get(2).overs+")");
            }

        }else if (liveBeans.size()==4){

            teamAInnLayout.setVisibility(View.VISIBLE);
            teamBInnLayout.setVisibility(View.VISIBLE);

            teamAScore1.setText(liveBeans.get(0).runs + "/" + liveBeans.get(0).wickets);
            teamAOver1.setText("(" + liveBeans.get(0).overs+")");

            teamBScore1.setText(liveBeans.get(1).runs + "/" + liveBeans.get(1).wickets);
            teamBOver1.setText("(" + liveBeans.get(1).overs+")");

            // Entry 2 goes to the team that matches entry 0 and entry 3 to the other side.
            if (liveBeans.get(0).team_key.equals(liveBeans.get(2).team_key)) {

                teamAScore2.setText(liveBeans.get(2).runs + "/" + liveBeans.get(2).wickets);
                teamAOver2.setText("(" + liveBeans.get(2).overs+")");

                teamBScore2.setText(liveBeans.get(3).runs + "/" + liveBeans.get(3).wickets);
                teamBOver2.setText("(" + liveBeans.get(3).overs+")");

            }else{

                teamBScore2.setText(liveBeans.get(2).runs + "/" + liveBeans.get(2).wickets);
                teamBOver2.setText("(" + liveBeans.get(2).overs+")");

                teamAScore2.setText(liveBeans.get(3).runs + "/" + liveBeans.get(3).wickets);
                teamAOver2.setText("(" + liveBeans.get(3).overs+")");
            }

        }
    }

    public final void updateMatchTimer() {
        // Seconds from the application's server timestamp to match start: a start of 10000 with a
        // timestamp of 9400 gives 600. Zero or less means the match has started, so the closed
        // dialog and label are shown.
        long diffSeconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (diffSeconds <= 0) {
            new DialogHelper().showMatchClosedDialog(KabaddiLeaguesActivity.this);
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(diffSeconds)) {
            // Within the window tested by AppUtils.isLessThanSixHours a live countdown runs, for
            // example 600 seconds become a 600000 ms timer ticking every second.
            countDownTimer = new CountDownTimer(diffSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    headerTimeText.setVisibility(View.VISIBLE);
                    headerTimeText.setVisibility(View.VISIBLE);
                    headerTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // The 5000 to 5999 ms window normally catches one tick, fetching match details
                    // about five seconds before start; onFinish fetches again, and each response
                    // reruns this method with fresh times.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        //refresh the match details shortly before the match starts
                        fetchMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    fetchMatchDetails();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            headerTimeText.setVisibility(View.VISIBLE);
            headerTimeText.setText(AppUtils.formatMatchTime(startDateUnix, diffSeconds));
        }
    }

    // Fetches match details unless the activity is finishing. matchDetailsUrl is stored in the
    // field first, because onNetworkCallCompleted and onNetworkCallError compare incoming URLs
    // against it.
    public final void fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!isFinishing()) {
                // Marks a background request so that an offline leagues reload does not show an
                // error dialog.
                requestInProgress = true;
                RequestBean requestBean = new RequestBean();
                matchDetailsUrl = "https://api.fantasy.example/kabaddi/match?" + "match_key=" + matchKey;
                ApiRequest apiRequest = new ApiRequest(matchDetailsUrl, "get", KabaddiLeaguesActivity.this, this);
                apiRequest.execute(requestBean);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(KabaddiLeaguesActivity.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!returnedFromResult) {
            if (hasResumed) {
                // Marked as background so that being offline on resume shows no dialog.
                requestInProgress = true;
                hitLeaguesAPI();
            } else {
                hasResumed = true;
            }
        } else {
            returnedFromResult = false;
        }
    }

    @Override
    public void onNetworkCallError(final String url, final String message) {
        dismissProgressDialog();
        if (url.equals(matchDetailsUrl)) {
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchDetails();
            } else {
                new DialogHelper().showMatchClosedDialog(KabaddiLeaguesActivity.this);
                headerTimeText.setVisibility(View.VISIBLE);
                headerTimeText.setVisibility(View.VISIBLE);
                headerTimeText.setText(R.string.league_closed);
            }
        }

    }


    @Override
    public void onDestroy() {

        if (countDownTimer != null)
            countDownTimer.cancel();

        super.onDestroy();
    }

    // Reads the filter choices from the application's bundle, which must not be null, and narrows
    // allLeagues in place. Range strings have the form "min-max", split on "-", so "10-100"
    // becomes ["10", "100"]; a null or empty range skips that filter.
    public final void applyFilterBundle() {
        Bundle passBundle = new Bundle();
        Bundle bundle = ((BrareNoApplication) getApplicationContext()).getLeagueFilterBundle();
        String selectedBuyingRange = bundle.getString("FILTER_RANGE_BUYING");
        String selectedPoolRange = bundle.getString("FILTER_RANGE_POOL");
        String selectedTeamRange = bundle.getString("FILTER_RANGE_TEAM");
        ArrayList<String> selectedLeagueTypes = bundle.getStringArrayList("FILTER_LEAGUE_TYPE");

        String[] joiningAmountRangeArr = null;
        String[] winningAmountRangeArr = null;
        String[] maxTeamRangeArr = null;

        if (selectedBuyingRange != null && !selectedBuyingRange.equals("")) {
            joiningAmountRangeArr = selectedBuyingRange.split("-");
        }
        if (selectedPoolRange != null && !selectedPoolRange.equals("")) {
            winningAmountRangeArr = selectedPoolRange.split("-");
        }
        if (selectedTeamRange != null && !selectedTeamRange.equals("")) {
            maxTeamRangeArr = selectedTeamRange.split("-");
        }
        // The filters work on a copy of allLeagues, and filterLeagues writes the result back.
        filteredLeagues.clear();
        filteredLeagues.addAll(allLeagues);
        filterLeagues(joiningAmountRangeArr, winningAmountRangeArr, maxTeamRangeArr, selectedLeagueTypes);
    }

    // Applies each chosen filter in turn to filteredLeagues, then copies the result into
    // allLeagues. In every predicate a header row (viewType 2) is kept, any viewType other than 0,
    // 1 or 2 is dropped, and a league is kept only if its value passes. Each range array needs two
    // numeric parts, as index 1 is read.
    public final void filterLeagues(final String[] joiningAmountRangeArr, final String[] winningAmountRangeArr, final String[] maxTeamRangeArr, ArrayList<String> selectedLeagueTypes) {

        // Bounds are inclusive: with a joining range of 10-100 a league costing 49 or 100 is kept,
        // one costing 150 is removed.
        if (joiningAmountRangeArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object arg0) {
                    if (((MatchLeagues) arg0).viewType == 2)
                        return true;
                    else if (((MatchLeagues) arg0).viewType != 0 && ((MatchLeagues) arg0).viewType != 1)
                        return false;
                    else if (Float.valueOf(((MatchLeagues) arg0).joining_amount) >= Float.parseFloat(joiningAmountRangeArr[0]) &&
                            Float.valueOf(((MatchLeagues) arg0).joining_amount) <= Float.parseFloat(joiningAmountRangeArr[1]))
                        return true;
                    else
                        return false;
                }
            });
        }
        AppUtils.logDebug("FILTER_LEAGUE", "" + filteredLeagues.size());
        // Same inclusive test on win_amount.
        if (winningAmountRangeArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    if (((MatchLeagues) object).viewType == 2)
                        return true;
                    else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                        return false;
                    else if (Float.valueOf(((MatchLeagues) object).win_amount) >= Float.parseFloat(winningAmountRangeArr[0]) &&
                            Float.valueOf(((MatchLeagues) object).win_amount) <= Float.parseFloat(winningAmountRangeArr[1]))
                        return true;
                    else
                        return false;
                }
            });
        }
        // Same inclusive test on max_players, compared as floats.
        if (maxTeamRangeArr != null) {
            CollectionUtils.filter(filteredLeagues, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    if (((MatchLeagues) object).viewType == 2)
                        return true;
                    else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                        return false;
                    else if (Float.valueOf(((MatchLeagues) object).max_players) >= Float.parseFloat(maxTeamRangeArr[0]) &&
                            Float.valueOf(((MatchLeagues) object).max_players) <= Float.parseFloat(maxTeamRangeArr[1]))
                        return true;
                    else
                        return false;
                }
            });
        }
        if (selectedLeagueTypes != null && selectedLeagueTypes.size() > 0) {
            // Confirmed leagues are those with confirmed_league equal to "2".
            if (selectedLeagueTypes.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        if (((MatchLeagues) object).viewType == 2)
                            return true;
                        else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                            return false;
                        else if (((MatchLeagues) object).confirmed_league.equals("2"))
                            return true;
                        else
                            return false;
                    }
                });
            }
            // Choosing both multi and single entry, or neither, applies no entry filter; multi
            // entry means team_type "1".
            if (selectedLeagueTypes.indexOf("FILTER_MULTI_ENTRY") >= 0 && selectedLeagueTypes.indexOf("FILTER_SINGLE_ENTRY") >= 0) {

            } else if (selectedLeagueTypes.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        if (((MatchLeagues) object).viewType == 2)
                            return true;
                        else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                            return false;

                        else if (((MatchLeagues) object).team_type.equals("1")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            } else if (selectedLeagueTypes.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        if (((MatchLeagues) object).viewType == 2)
                            return true;
                        else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                            return false;
                        else if (!((MatchLeagues) object).team_type.equals("1")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }

            // Choosing both winner types, or neither, applies no winner filter; multi winner means
            // more than one winner, single means one or fewer, and total_winners must be integer
            // text.
            if (selectedLeagueTypes.indexOf("FILTER_MULTI_WINNER") >= 0 && selectedLeagueTypes.indexOf("FILTER_SINGLE_WINNER") >= 0) {

            } else if (selectedLeagueTypes.indexOf("FILTER_MULTI_WINNER") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        if (((MatchLeagues) object).viewType == 2)
                            return true;
                        else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                            return false;
                        else if (Integer.parseInt(((MatchLeagues) object).total_winners) > 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            } else if (selectedLeagueTypes.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                CollectionUtils.filter(filteredLeagues, new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        if (((MatchLeagues) object).viewType == 2)
                            return true;
                        else if (((MatchLeagues) object).viewType != 0 && ((MatchLeagues) object).viewType != 1)
                            return false;
                        else if (Integer.parseInt(((MatchLeagues) object).total_winners) <= 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
        // allLeagues now holds only the leagues that passed every selected filter, which is what
        // buildCategories reads next.
        allLeagues.clear();
        allLeagues.addAll(filteredLeagues);
    }
}
