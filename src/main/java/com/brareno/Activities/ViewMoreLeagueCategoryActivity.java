/*
 * Shows the leagues of one match category, filtered to the selected fantasy type, and turns a
 * league tap into a preview request whose result opens join confirmation, team creation or
 * add-cash. onCreate calls initViews and then initVariables, which reads the launch extras and
 * sends the first league request. Every response comes back through onNetworkCallCompleted, which
 * tells the request kinds apart by comparing the URL. parseLeaguesResponse stores the per-type
 * team and league counters and the match timing, then refills allMatchLeagues. applyLeagueFilter
 * copies the leagues of the current fantasy type into displayedLeagues, the list the adapter was
 * built with. startMatchCountdown works from startDateUnix and the application's serverTimeStamp,
 * and near kickoff fetchMatchDetails refreshes both and restarts it.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.LeaguesViewMoreResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.gson.Gson;

import app.adapters.LeagueAdapter;
import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Receives the results of every ApiRequest through INetworkEvent, because it passes itself as both
 * listener arguments, and receives row taps from LeagueAdapter through
 * LeagueRecyclerViewClickListener.
 */
public class ViewMoreLeagueCategoryActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {
    public String matchStatus, categoryName, categoryIcon, matchShortName;
    public RelativeLayout parentLayout, announcementLayout;
    public TextView matchShortNameView, categoryNameView, categoryDescView;
    public RecyclerView leagueRecyclerView;
    public LeagueAdapter leaguesAdapter;
    /**
     * Every league from the last successful category response, before filtering; applyLeagueFilter
     * rebuilds displayedLeagues from it, so it must be refilled before the filter runs.
     */
    public ArrayList<MatchLeagues> allMatchLeagues;
    /**
     * Created in initViews before the adapter is built over it; it is only cleared and refilled in
     * place, never reassigned, and each refill is followed by notifyDataSetChanged.
     */
    public ArrayList<MatchLeagues> displayedLeagues;
    public TextView remainingTimeView;
    public ImageView categoryIconView;
    public LinearLayout myTeamLayout, joinedLeaguesLayout;
    public TextView myTeamCountView, joinedLeaguesCountView, announcementView;
    public ImageView walletIcon;
    public String categoryDescription;
    public String fantasyType;
    public String seasonKey, matchKey;
    /**
     * "1" means the match-details request may still be retried once; onNetworkCallError sets it to
     * "" when it uses that retry, so a second failure shows the closed-match dialog.
     */
    public String retryState = "1";
    public long startDateUnix;
    /**
     * Last parsed preview response; the preview branch of onNetworkCallCompleted reads user teams,
     * balance, tickets and team limits from it.
     */
    public LeaguePreviewParentResponseBean previewResponse;
    public CountDownTimer countDownTimer;
    public String leagueId;
    public String bonusPercent;
    public String maxPlayers;
    public String winningAmount, totalCash;
    public String joiningAmount, bonusCash = "0";
    public String bonusApplicable;
    public ArrayList<UserTeam> userTeams;
    /**
     * Parsed from selected_match.closing_ts and passed to the follow-on screens as CLOSING_TIME;
     * it is also added to serverTime.
     */
    public long closingTime;
    public SwipeRefreshLayout swipeRefresh;
    public String categoryId;
    public int ticketType;
    public ArrayList<ActiveTickets> activeTickets;
    public String parentMatchKey;
    public LinearLayout teamCountLayout;
    public ArrayList<Playing22> playing22List;
    public TextView leaguesCountView, teamsCountView, createTeamButton;
    /**
     * Server timestamp plus closingTime from the last category response; it is handed to the
     * application timer and to the join and team screens.
     */
    public long serverTime;
    public LinearLayout bottomLayout;
    /**
     * Set by fetchMatchDetails to the match-details URL for the current matchKey, so the response
     * and error callbacks can recognise that request by string equality; it stays empty until the
     * first such fetch.
     */
    public String matchUrl = "";
    /**
     * Stays false through the first onResume, so the load already started by initVariables is not
     * sent twice; every later resume reloads the leagues.
     */
    public boolean resumed = false;
    /**
     * The team and league counters in this block stay numeric strings because applyLeagueFilter
     * runs Integer.parseInt on them; each one defaults to "0" and is replaced only when the
     * response carries a value.
     */
    public String battingLeagues = "0";
    public String bowlingLeagues = "0";
    public String classicLeagues = "0";
    public String battingTeams = "0";
    public String bowlingTeams = "0";
    public String classicTeams = "0";
    public String reverseLeagues = "0";
    public String wizardLeagues = "0";
    public String multipleLeague = "";
    public String promotionImagesPath;
    public String reverseTeams = "0";
    public String wizardTeams = "0";
    public ArrayList<SelectedMatch> childMatchData = new ArrayList<>();
    public String tabList;
    /**
     * While true, onNetworkCallInitiated shows no progress dialog and hitLeaguesAPI shows no
     * offline dialog. onResume and fetchMatchDetails set it; swipe refresh, the preview request
     * and every network error clear it.
     */
    public boolean fetchInProgress;
    /**
     * Holds the raw FANTASY_TYPE extra, negative values included, and is forwarded as
     * WHICH_LEAGUE_SELECTED; fantasyType holds the normalised value used for requests and
     * filtering.
     */
    public String selectedLeagueType = "1";

    /**
     * Must run after initViews, because it writes into the views found there and builds the
     * adapter over displayedLeagues.
     */
    @Override
    public void initVariables() {
        new DialogHelper().createProgressDialog(this, false);
        allMatchLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        activeTickets = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent this assigns null over the default empty list, so the onClick
            // branches check for null before calling size.
            childMatchData = (ArrayList<SelectedMatch>) getIntent().getSerializableExtra("child_match_data");
            tabList = getIntent().getStringExtra("tab_list");
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            categoryId = getIntent().getStringExtra("cat_id");
            fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
            // The raw value is saved before normalising. For example, "-1" leaves
            // selectedLeagueType "-1" and sets fantasyType to "1". The FANTASY_TYPE extra is
            // required, because startsWith is called on it.
            selectedLeagueType = fantasyType;
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }

            getIntent().getStringExtra("CATEGORY");
            categoryName = getIntent().getStringExtra("cat_name");

            categoryDescription = getIntent().getStringExtra("cat_dec");
            categoryIcon = getIntent().getStringExtra("cat_icon");
            getIntent().getStringExtra("cat_image_base_path");

            categoryNameView.setText(categoryName);

            if (categoryIcon != null) {
                categoryIcon.length();
            }

            if (categoryDescription != null) {
                // The category description is rendered as HTML markup, not as plain text.
                categoryDescView.setText(Html.fromHtml(categoryDescription));
            }

            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");

            // Falls back to an empty string so the header shows nothing instead of "null";
            // parseLeaguesResponse later replaces it with "A vs B" built from the response.
            if (matchShortName == null) matchShortName = "";

            matchShortNameView.setText("" + matchShortName);

            // matchStatus becomes an empty string when the extra is missing and is forwarded to
            // JoinedLeagueActivity.
            if (intent.getStringExtra("MATCH_STATUS") != null) {
                matchStatus = intent.getStringExtra("MATCH_STATUS");
            } else {
                matchStatus = "";
            }
        }

        // Scrolling is left to the enclosing layout, and the list takes no focus, so opening the
        // screen does not jump to it.
        leagueRecyclerView.setFocusable(false);
        leagueRecyclerView.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        leagueRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given displayedLeagues, which is still empty at this point;
        // parseLeaguesResponse fills it through applyLeagueFilter.
        leaguesAdapter = new LeagueAdapter(this, displayedLeagues, "-1");
        leagueRecyclerView.setAdapter(leaguesAdapter);

        // Allows pull-to-refresh only at the top of the list.
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, and -1
        // is not above 0, so refresh stays enabled in that case too.
        leagueRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                try {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                        // State 1 is SCROLL_STATE_DRAGGING; a drag that starts while the refresh
                        // spinner is showing is stopped so the list does not scroll under it.
                        if (leagueRecyclerView.getScrollState() == 1 && swipeRefresh.isRefreshing())
                            leagueRecyclerView.stopScroll();
                    }
                } catch (Exception e) {

                }
            }
        });
        // First load of the category's leagues. fetchInProgress is still false here, so the
        // progress dialog shows, and the offline dialog shows if there is no network.
        hitLeaguesAPI();
    }

    /**
     * Binds the views and registers this activity as click handler for back, close, my-team,
     * joined-leagues and create-team; onClick dispatches on the view id.
     */
    @Override
    public void initViews() {
        // Must exist before initVariables builds the adapter, which is why it is created here and
        // not in initVariables.
        displayedLeagues = new ArrayList<>();
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        // Stays hidden until parseLeaguesResponse receives a non-empty league list.
        parentLayout.setVisibility(View.GONE);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        leagueRecyclerView = (RecyclerView) findViewById(R.id.rv_league);
        walletIcon = (ImageView) findViewById(R.id.iv_wallet);
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        categoryNameView = (TextView) findViewById(R.id.tv_cat_name);
        categoryIconView = (ImageView) findViewById(R.id.iv_cat);
        categoryDescView = (TextView) findViewById(R.id.tv_cat_des);
        teamsCountView = (TextView) findViewById(R.id.tv_teams);
        leaguesCountView = (TextView) findViewById(R.id.tv_leagues);
        // Hidden until startMatchCountdown or the error path decides what the header shows.
        remainingTimeView.setVisibility(View.GONE);
        myTeamLayout = (LinearLayout) findViewById(R.id.ll_my_team);
        myTeamCountView = (TextView) findViewById(R.id.tv_my_team_count);
        joinedLeaguesLayout = (LinearLayout) findViewById(R.id.ll_joined_leagues);
        joinedLeaguesCountView = (TextView) findViewById(R.id.tv_joined_league_count);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementView = (TextView) findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ViewMoreLeagueCategoryActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once, and the progress dialog stands in for it,
                // because clearing fetchInProgress makes onNetworkCallInitiated show the dialog
                // and lets the offline dialog appear.
                swipeRefresh.setRefreshing(false);
                fetchInProgress = false;
                hitLeaguesAPI();
            }
        });

        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        findViewById(R.id.ll_back).setOnClickListener(this);
        teamCountLayout = (LinearLayout) findViewById(R.id.ll_team_and_league_count);
        createTeamButton = (TextView) findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);
    }

    /**
     * Handles a tap on a league row. The row must be a RelativeLayout whose second child is a
     * LinearLayoutCompat whose first child is the join label; any other layout throws a
     * ClassCastException here.
     */
    @Override
    public void leagueRecyclerViewListClicked(View itemView, MatchLeagues matchLeagues, String matchKey, String teamFilter) {

        // team_type "1" sets the MULTIPLE_LEAGUE marker, which is forwarded to the create-team and
        // join-confirmation screens; any other value, null included, clears it.
        if (matchLeagues.team_type != null && matchLeagues.team_type.equals("1")) {
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeague = "";
        }
        AppCompatTextView tvJoin = (AppCompatTextView) ((LinearLayoutCompat) ((RelativeLayout) itemView).getChildAt(1)).getChildAt(0);

        // A row whose label already reads the "joined" string does nothing, so no preview is
        // requested for it.
        if (!tvJoin.getText().toString().equals(getString(R.string.joined))) {

            // The tapped league's values are kept in fields because the preview answer arrives
            // later, asynchronously, and openCreateTeam, openJoinConfirmation and onClick read
            // them from there.
            bonusApplicable = matchLeagues.bonus_applicable;
            leagueId = matchLeagues.league_id;
            joiningAmount = matchLeagues.joining_amount;
            winningAmount = matchLeagues.win_amount;
            bonusPercent = matchLeagues.bonus_percent;
            maxPlayers = matchLeagues.max_players;
            ((BrareNoApplication) getApplicationContext()).setCategoryName(categoryName);
            AnalyticsHelper.logEvent("League join clicked", "click", matchLeagues.league_id);
            // The preview response decides what happens next: join confirmation, team creation,
            // add cash or a dialog.
            hitLeaguePreviewAPI();
        }
    }

    /**
     * initViews must come before initVariables, because initVariables uses the views and the list
     * that initViews creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues_category);
        initViews();
        initVariables();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 5002 is acted on here. The stored user profile's total cash replaces
        // totalCash, then the preview for the same league is requested again.
        if (resultCode == RESULT_OK && requestCode == 5002) {

            //Update total cash
            try {
                // The stored profile JSON is parsed again. If parsing fails, the trace is logged
                // and totalCash keeps its old value; a null total_cash also leaves it unchanged.
                ThisUser userProfileData = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String userTotalCash = userProfileData.total_cash;
                if (userTotalCash != null) {
                    totalCash = userTotalCash;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Repeats the preview for the leagueId still stored from the last tap, so a user who
            // just added cash continues into joining.
            hitLeaguePreviewAPI();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.ll_joined_leagues:
                Intent intentMyLeagues = new Intent(this, JoinedLeagueActivity.class);
                // The parent match key is sent only when child match data was passed in and
                // parentMatchKey came from the response; otherwise the screen's own matchKey is
                // used.
                if (childMatchData != null && childMatchData.size() > 0) {
                    if (parentMatchKey != null) {
                        intentMyLeagues.putExtra("MATCH_KEY", parentMatchKey);
                    } else {
                        intentMyLeagues.putExtra("MATCH_KEY", matchKey);
                    }
                } else {
                    intentMyLeagues.putExtra("MATCH_KEY", matchKey);
                }

                // TOTAL_CASH and MATCH_STATUS are put twice; the later putExtra replaces the
                // earlier one, so MATCH_STATUS carries matchStatus and not the empty string.
                intentMyLeagues.putExtra("TOTAL_CASH", totalCash);
                intentMyLeagues.putExtra("MATCH_SHORT_NAME", matchShortName);
                intentMyLeagues.putExtra("START_DATE_UNIX", startDateUnix);
                intentMyLeagues.putExtra("WHICH_LEAGUE_SELECTED", selectedLeagueType);
                intentMyLeagues.putExtra("MATCH_STATUS", "");
                intentMyLeagues.putExtra("FROM", "LEAGUE");
                intentMyLeagues.putExtra("TOTAL_CASH", totalCash);
                intentMyLeagues.putExtra("MATCH_STATUS", matchStatus);
                intentMyLeagues.putExtra("CLOSED", "");
                intentMyLeagues.putExtra("CLOSING_TIME", closingTime);
                startActivity(intentMyLeagues);
                break;

            case R.id.ll_my_team:
                // Opened with request code 5007, which onActivityResult does not handle; when this
                // screen returns to the front, onResume reloads the leagues.
                Intent intentMyTeam = new Intent(this, MyTeamListActivity.class);
                intentMyTeam.putExtra("TOTAL_CASH", totalCash);
                intentMyTeam.putExtra("MATCH_SHORT_NAME", matchShortName);
                intentMyTeam.putExtra("SERVER_TIME", serverTime);
                intentMyTeam.putExtra("START_DATE_UNIX", startDateUnix);
                intentMyTeam.putExtra("parent_match_key", parentMatchKey);
                intentMyTeam.putExtra("WHICH_LEAGUE_SELECTED", selectedLeagueType);
                intentMyTeam.putExtra("tab_list", tabList);
                intentMyTeam.putExtra("SEASON_KEY", seasonKey);
                if (childMatchData != null && childMatchData.size() > 0) {
                    if (parentMatchKey != null) {
                        intentMyTeam.putExtra("MATCH_KEY", parentMatchKey);
                    } else {
                        intentMyTeam.putExtra("MATCH_KEY", matchKey);
                    }
                } else {
                    intentMyTeam.putExtra("MATCH_KEY", matchKey);
                }
                intentMyTeam.putExtra("AMOUNT", joiningAmount);
                intentMyTeam.putExtra("LEAGUE_ID", leagueId);
                intentMyTeam.putExtra("BONUS_APPLICABLE", bonusApplicable);
                // userTeams is filled only by a preview response; before any league is tapped it
                // is the empty list created in initVariables.
                intentMyTeam.putExtra("USER_TEAM", userTeams);
                intentMyTeam.putExtra("MATCH_STATUS", "");
                intentMyTeam.putExtra("CLOSED", "");
                intentMyTeam.putExtra("FROM", "LEAGUE");
                intentMyTeam.putExtra("CLOSING_TIME", closingTime);
                intentMyTeam.putExtra("child_match_data", childMatchData);
                startActivityForResult(intentMyTeam, 5007);

                break;

            // leagueId, joiningAmount and bonusApplicable hold the last tapped league's values, or
            // null if no league was tapped yet.
            case R.id.btn_create_new_team:
                Intent intent = new Intent(ViewMoreLeagueCategoryActivity.this, CreateTeamActivity.class);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("click from", "ViewMoreLeagueCategoryActivity CreateNewTeam Button");
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                intent.putExtra("FROM", "LEAGUE");
                startActivityForResult(intent, 5012);
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Reloads started from onResume and match-details fetches set fetchInProgress first, so
        // they run without the blocking progress dialog.
        if (!fetchInProgress) showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String url, String msg) {
        // Every response goes through this method. The whole body sits inside a catch that logs
        // the trace, so a malformed payload or a missing field does not crash the screen.
        AppUtils.logDebug("Network_success", url + " " + msg);
        try {
            // The dialog is dismissed before dispatching, whichever request finished.
            dismissProgressDialogInBase();
            if (url.equals("https://api.fantasy-league.example/cricket/leaguecatagory")) {
                try {
                    parseLeaguesResponse(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.equals("https://api.fantasy-league.example/cricket/v2/league/preview")) {
                // The preview codes are handled as follows: 200 opens join confirmation, 403 opens
                // team creation, 402 opens add cash, 412 shows the deposit dialog with the server
                // message, and any other code shows the server message in an alert.
                previewResponse = LeaguePreviewParentResponseBean.fromJson(msg);
                if (previewResponse != null) {
                    if (previewResponse.code == 200) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(previewResponse.response.is_multi_joining);
                        userTeams.clear();
                        // The previous league's teams are cleared above, so a preview without
                        // user_teams leaves the list empty rather than stale.
                        if (previewResponse.response != null && previewResponse.response.user_teams != null && previewResponse.response.user_teams.size() > 0) {
                            userTeams.addAll(previewResponse.response.user_teams);
                        }
                        // When the response carries a bonus, the balance object is saved to
                        // preferences as JSON; without one, bonusCash resets to "0".
                        if (previewResponse.response != null && previewResponse.response.user_balance != null && previewResponse.response.user_balance.bonus != null) {
                            bonusCash = previewResponse.response.user_balance.bonus;
                            String userBalaceJson = new Gson().toJson(previewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalaceJson);
                        } else {
                            bonusCash = "0";
                        }

                        //Open join confirmation
                        playing22List = new ArrayList<>();
                        // playing22List is recreated on each 200 response and passed whole to the
                        // confirmation screen.
                        if (previewResponse.response.playing22List != null && previewResponse.response.playing22List.size() > 0) {
                            playing22List.addAll(previewResponse.response.playing22List);
                        }
                        // Free slots equal max_team minus the teams already joined. For example, a
                        // max_team of 6 with 2 joined teams gives 4. The value stays 0 when
                        // joined_teams is absent.
                        int availableTeamCountToJoin = 0;
                        if (previewResponse.response.joined_teams != null) {
                            availableTeamCountToJoin = previewResponse.response.league.max_team - previewResponse.response.joined_teams.size();
                        }
                        // The league's parent_match_key is passed as the matchKey argument, and
                        // openJoinConfirmation uses it only to set is_child_match.
                        openJoinConfirmation(previewResponse.response.ticket_applied, previewResponse.response.ticket, previewResponse.response.league.parent_match_key, availableTeamCountToJoin);

                    } else if (previewResponse.code == 403) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(previewResponse.response.is_multi_joining);
                        // The 403 path refreshes teams and balance the same way as the 200 path,
                        // and then opens team creation instead of confirmation.
                        userTeams.clear();
                        if (previewResponse.response != null && previewResponse.response.user_teams != null && previewResponse.response.user_teams.size() > 0) {
                            userTeams.addAll(previewResponse.response.user_teams);
                        }
                        if (previewResponse.response != null && previewResponse.response.user_balance != null && previewResponse.response.user_balance.bonus != null) {
                            bonusCash = previewResponse.response.user_balance.bonus;

                            String userBalaceJson = new Gson().toJson(previewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalaceJson);
                        } else {
                            bonusCash = "0";
                        }
                        //Create Team click
                        int availableTeamCountToJoin = 0;
                        if (previewResponse.response.joined_teams != null) {
                            availableTeamCountToJoin = previewResponse.response.league.max_team - previewResponse.response.joined_teams.size();
                        }
                        // availableTeamCountToJoin is passed on as team_count_fot_league, so the
                        // create-team screen gets the same free-slot count as the 200 path.
                        openCreateTeam(previewResponse.response.ticket_applied, previewResponse.response.ticket, availableTeamCountToJoin);
                    } else if (previewResponse.code == 402) {
                        Float.parseFloat(joiningAmount);
                        // The server's required amount is rounded up to a whole number: "49.2"
                        // becomes 50. That number is passed to AddCashActivity under request code
                        // 5002.
                        addCashIntent((int) Math.ceil(Float.parseFloat(previewResponse.response.required_amount.amount)));
                    } else if (previewResponse.code == 412) {
                        // The third argument is true, so the dialog shows the server message
                        // instead of the low-balance text, and its add-cash button uses
                        // deposit_required.
                        showLeagueDialog("", previewResponse.response.deposit_required, true, previewResponse.message).show();
                    } else {
                        new DialogHelper().showAlertMessage(this, previewResponse.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(ViewMoreLeagueCategoryActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals(matchUrl)) {
                // A match-details response resets startDateUnix and the application's server
                // timestamp, cancels any running timer and starts the countdown again, so only one
                // timer runs.
                MatchCloseResponseBean menuBean = MatchCloseResponseBean.fromJson(msg);
                if (menuBean != null) {
                    startDateUnix = Long.parseLong(menuBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(menuBean.server_timestamp);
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

    /**
     * Applies a category response in this order: announcement, counters, match timing and keys,
     * tickets, and last the league list with its filter. applyLeagueFilter needs the counters, so
     * they are set first.
     */
    public final void parseLeaguesResponse(String msg) {

        LeaguesViewMoreResponseBean filterActiveMatches = LeaguesViewMoreResponseBean.fromJson(msg);

        if (filterActiveMatches != null) {
            if (filterActiveMatches.code == 200) {
                //Set League count according to teams
                promotionImagesPath = filterActiveMatches.file_path.promotion_images;

                // A missing announcement hides the banner; a present one shows its message. The
                // banner's close icon also hides it until the next response.
                if (filterActiveMatches.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementView.setText(filterActiveMatches.response.announcement.message);
                }

                // Only battingTeams is reset to "0" when the field is absent; the other counters
                // keep their previous values in that case.
                if (filterActiveMatches.response.batting_teams != null) {
                    battingTeams = filterActiveMatches.response.batting_teams;
                } else {
                    battingTeams = "0";
                }
                if (filterActiveMatches.response.bowling_teams != null) {
                    bowlingTeams = filterActiveMatches.response.bowling_teams;
                }
                if (filterActiveMatches.response.classic_teams != null) {
                    classicTeams = filterActiveMatches.response.classic_teams;
                }
                if (filterActiveMatches.response.reverse_teams != null) {
                    reverseTeams = filterActiveMatches.response.reverse_teams;
                }
                if (filterActiveMatches.response.wizard_teams != null) {
                    wizardTeams = filterActiveMatches.response.wizard_teams;
                }
                if (filterActiveMatches.response.batting_leagues != null) {
                    battingLeagues = filterActiveMatches.response.batting_leagues;
                }
                if (filterActiveMatches.response.bowling_leagues != null) {
                    bowlingLeagues = filterActiveMatches.response.bowling_leagues;
                }
                if (filterActiveMatches.response.classic_leagues != null) {
                    classicLeagues = filterActiveMatches.response.classic_leagues;
                }
                if (filterActiveMatches.response.reverse_leagues != null) {
                    reverseLeagues = filterActiveMatches.response.reverse_leagues;
                }
                if (filterActiveMatches.response.wizard_leagues != null) {
                    wizardLeagues = filterActiveMatches.response.wizard_leagues;
                }

                if (filterActiveMatches.response.selected_match != null) {
                    startDateUnix = Long.parseLong(filterActiveMatches.response.selected_match.start_date_unix);
                    serverTime = Long.parseLong(filterActiveMatches.server_timestamp);
                    // An empty or missing closing_ts is replaced with
                    // AppConstants.DEFAULT_CLOSING_TS before parsing, so Long.parseLong gets a
                    // number.
                    if (filterActiveMatches.response.selected_match.closing_ts == null || filterActiveMatches.response.selected_match.closing_ts.equals("")) {
                        filterActiveMatches.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                    }
                    closingTime = Long.parseLong(filterActiveMatches.response.selected_match.closing_ts);

                    // A server timestamp of 1000 with a closing_ts of 600 gives 1600; this sum is
                    // passed to the application's startTimer and to later screens.
                    serverTime = serverTime + closingTime;
                    matchShortName = filterActiveMatches.response.selected_match.team_a_short_name + " vs " + filterActiveMatches.response.selected_match.team_b_short_name;
                    matchShortNameView.setText("" + matchShortName);
                    ((BrareNoApplication) getApplication()).startTimer(serverTime);

                    // The old timer is cancelled before a new one starts, so a refresh does not
                    // leave two timers updating the header.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // parentMatchKey is set before the countdown starts because onTick reads it to
                    // decide when the header is visible.
                    parentMatchKey = filterActiveMatches.response.selected_match.parent_match_key;
                    startMatchCountdown();
                }
                // The response's season and match keys replace the launch values, so later
                // requests and intents use the server's keys.
                if (filterActiveMatches.response != null && filterActiveMatches.response.selected_match != null) {
                    seasonKey = filterActiveMatches.response.selected_match.season_key;
                    matchKey = filterActiveMatches.response.selected_match.match_key;
                }

                // Tickets are replaced on each response, not appended to.
                activeTickets.clear();
                if (filterActiveMatches.response.active_tickets != null && filterActiveMatches.response.active_tickets.size() > 0) {
                    activeTickets.addAll(filterActiveMatches.response.active_tickets);
                }

                // A non-empty list shows the panel and bottom bar, then refills allMatchLeagues
                // from scratch and filters it. Without the clears, a reload would show duplicate
                // rows.
                if (filterActiveMatches.response.match_leagues != null && filterActiveMatches.response.match_leagues.size() > 0) {

                    parentLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);

                    displayedLeagues.clear();
                    allMatchLeagues.clear();


                    allMatchLeagues.addAll(filterActiveMatches.response.match_leagues);

                    applyLeagueFilter();


                } else {
                    // With no leagues, the empty-state text shows, the panel and bottom bar are
                    // hidden, and both lists are emptied.
                    parentLayout.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    displayedLeagues.clear();
                    allMatchLeagues.clear();

                }
            } else {
                // A non-200 category response only shows the server message in a toast; the
                // displayed lists stay as they were.
                Toast.makeText(this, "" + filterActiveMatches.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A response that cannot be parsed at all shows a generic error snackbar.
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }


    }

    /**
     * Forwards the last tapped league and the preview results to CreateTeamActivity under request
     * code 5007, marked as coming from the league preview.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket, int availableTeamCountToJoin) {

        Intent intentCreateTeam = new Intent(ViewMoreLeagueCategoryActivity.this, CreateTeamActivity.class);
        intentCreateTeam.putExtra("SEASON_KEY", seasonKey);
        intentCreateTeam.putExtra("BONUS_CASH", bonusCash);
        intentCreateTeam.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intentCreateTeam.putExtra("MATCH_KEY", matchKey);
        intentCreateTeam.putExtra("MATCH_SHORT_NAME", matchShortName);
        intentCreateTeam.putExtra("FANTASY_TYPE", fantasyType);
        intentCreateTeam.putExtra("AMOUNT", joiningAmount);
        intentCreateTeam.putExtra("WINNING_AMOUNT", winningAmount);
        intentCreateTeam.putExtra("LEAGUE_ID", leagueId);
        intentCreateTeam.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intentCreateTeam.putExtra("USER_TEAM", userTeams);
        intentCreateTeam.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intentCreateTeam.putExtra("MAX_PLAYER", maxPlayers);
        intentCreateTeam.putExtra("FROM_ACTIVITY", "activity_see_all");
        intentCreateTeam.putExtra("FROM", "LEAGUE_PREVIEW");
        intentCreateTeam.putExtra("click from", "ViewMoreLeagueCategoryActivity");
        intentCreateTeam.putExtra("TICKET_APPLIED", ticketApplied);
        intentCreateTeam.putExtra("ticket_data", ticket);
        intentCreateTeam.putExtra("CLOSING_TIME", closingTime);
        intentCreateTeam.putExtra("team_count_fot_league", availableTeamCountToJoin);

        startActivityForResult(intentCreateTeam, 5007);
    }

    /**
     * The matchKey parameter hides the field of the same name. The MATCH_KEY extra uses the field
     * through this.matchKey, and the parameter only decides is_child_match.
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket ticket, String matchKey, int availableTeamCountToJoin) {
        Intent intentJoinConfirmation = new Intent(ViewMoreLeagueCategoryActivity.this, JoinConfirmationActivity.class);
        intentJoinConfirmation.putExtra("BONUS_CASH", bonusCash);
        intentJoinConfirmation.putExtra("TOTAL_CASH", totalCash);
        intentJoinConfirmation.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intentJoinConfirmation.putExtra("MATCH_SHORT_NAME", matchShortName);
        intentJoinConfirmation.putExtra("AMOUNT", joiningAmount);
        intentJoinConfirmation.putExtra("WINNING_AMOUNT", winningAmount);
        intentJoinConfirmation.putExtra("MATCH_KEY", this.matchKey);
        intentJoinConfirmation.putExtra("SEASON_KEY", seasonKey);
        intentJoinConfirmation.putExtra("FANTASY_TYPE", fantasyType);
        intentJoinConfirmation.putExtra("LEAGUE_ID", leagueId);
        intentJoinConfirmation.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intentJoinConfirmation.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intentJoinConfirmation.putExtra("MAX_PLAYER", maxPlayers);
        intentJoinConfirmation.putExtra("SERVER_TIME", serverTime);
        intentJoinConfirmation.putExtra("START_DATE_UNIX", startDateUnix);
        intentJoinConfirmation.putExtra("FROM_ACTIVITY", "activity_see_all");
        intentJoinConfirmation.putExtra("FROM", "LEAGUE_PREVIEW");
        intentJoinConfirmation.putExtra("user_team_list", userTeams);
        intentJoinConfirmation.putExtra("TICKET_APPLIED", ticketApplied);
        intentJoinConfirmation.putExtra("ticket_data", ticket);
        intentJoinConfirmation.putExtra("CLOSING_TIME", closingTime);
        intentJoinConfirmation.putExtra("PLAYING_22_LIST", playing22List);
        intentJoinConfirmation.putExtra("team_count_fot_league", availableTeamCountToJoin);

        // An empty or null parent match key marks the match as not a child match; any non-empty
        // key marks it as a child match.
        if (TextUtils.isEmpty(matchKey)) {
            intentJoinConfirmation.putExtra("is_child_match", false);
        } else {
            intentJoinConfirmation.putExtra("is_child_match", true);
        }
        startActivityForResult(intentJoinConfirmation, 5008);
    }

    /**
     * Requests the current match's details to refresh the start time near kickoff; onTick and
     * onFinish call it, and the error path calls it once more.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Set to true so the progress dialog stays hidden for this background request.
            fetchInProgress = true;
            RequestBean bean = new RequestBean();
            // The URL is kept in matchUrl because both the response and the error callbacks
            // recognise this request by comparing against it.
            matchUrl = "https://api.fantasy-league.example/cricket/match?match_key=" + matchKey;
            new ApiRequest(matchUrl, "get", this, this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(ViewMoreLeagueCategoryActivity.this);
        }
    }

    /**
     * Clears the refresh state, dismisses the dialog and shows a generic error for any failed
     * request; only a match-details failure gets extra handling.
     */
    @Override
    public void onNetworkCallError(String tag, String msg) {
        fetchInProgress = false;
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", tag + " " + msg);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));

        if (tag.equals(matchUrl)) {
            // The first failure of the match-details request retries once. A second failure shows
            // the closed-match dialog and puts the closed label in the header.
            if (retryState.equals("1")) {
                retryState = "";
                fetchMatchDetails();
            } else {
                new DialogHelper().showMatchClosedDialog(ViewMoreLeagueCategoryActivity.this);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Requires matchKey, fantasyType and leagueId to be numeric strings, because Integer.parseInt
     * throws on null or other text; leagueId is set by a row tap or kept from an earlier one.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Cleared so the progress dialog shows while the preview loads.
            fetchInProgress = false;
            RequestBean bean = new RequestBean();
            bean.match_key = Integer.parseInt(matchKey);
            bean.fantasy_type = Integer.parseInt(fantasyType);
            bean.league_id = Integer.parseInt(leagueId);
            bean.check_ticket = 1;
            bean.teams = "";
            bean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.fantasy-league.example/cricket/v2/league/preview", "post", this, this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(ViewMoreLeagueCategoryActivity.this);
        }
    }

    public final void startMatchCountdown() {
        // Seconds left until kickoff by the server clock. For example, a start of 10000 and a
        // server time of 9000 leave 1000 seconds; zero or less means the match has closed.
        long durationInSeconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        if (durationInSeconds <= 0) {
            new DialogHelper().showMatchClosedDialog(ViewMoreLeagueCategoryActivity.this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else {
            if (AppUtils.isLessThanSixHours(durationInSeconds)) {
                // The timer runs for the full duration in milliseconds and ticks once per second;
                // this branch runs only when AppUtils.isLessThanSixHours accepts the duration.
                countDownTimer = new CountDownTimer(durationInSeconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Without a parent match key the countdown always shows. With one, it
                        // appears only in the last 30 minutes, 1,800,000 ms, and is hidden before
                        // that.
                        if (TextUtils.isEmpty(parentMatchKey)) {
                            remainingTimeView.setVisibility(View.VISIBLE);
                            remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else if (millisUntilFinished < 30 * 60 * 1000) {
                            remainingTimeView.setVisibility(View.VISIBLE);
                            remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            remainingTimeView.setVisibility(View.GONE);
                        }
                        // A tick with 5000 to 5999 ms left starts a match-details refresh, so a
                        // moved start time is picked up before the timer ends; onFinish refreshes
                        // again.
                        if (millisUntilFinished >= 5 * 1000 && millisUntilFinished < 6 * 1000) {

                            fetchMatchDetails();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the match is fetched again, and that response
                        // restarts the countdown from the server's current values.
                        fetchMatchDetails();
                    }
                }.start();
            } else if (DateUtils.isToday(startDateUnix * 1000)) {
                // Beyond the countdown range, the header shows today, tomorrow or a formatted
                // date. DateUtils.isToday expects milliseconds, hence the seconds times 1000.
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, durationInSeconds));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A later resume reloads quietly, with fetchInProgress set so no progress or offline
        // dialog appears.
        if (resumed) {
            fetchInProgress = true;
            hitLeaguesAPI();
        } else {
            resumed = true;
        }
    }

    /**
     * Rebuilds the visible list from allMatchLeagues, then sets the bottom panel for the current
     * fantasy type.
     */
    public final void applyLeagueFilter() {
        displayedLeagues.clear();
        displayedLeagues.addAll(allMatchLeagues);

        // CollectionUtils.filter removes in place every league whose fantasy_type is not equal to
        // fantasyType.
        CollectionUtils.filter(displayedLeagues, new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                if (((MatchLeagues) o).fantasy_type.equals(fantasyType)) {
                    return true;
                }
                return false;
            }
        });

        // notifyDataSetChanged tells the adapter that displayedLeagues was refilled.
        leaguesAdapter.notifyDataSetChanged();

        //Set league and team count on panel
        if (fantasyType.equals("1")) {
            // Types "1", "2", "4" and "5" each use their own counter pair, and any other value
            // uses the bowling pair. When both counters are 0, the create-team button shows in
            // place of the counts.
            if (Integer.parseInt(classicTeams) == 0 && Integer.parseInt(classicLeagues) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamCountLayout.setVisibility(View.VISIBLE);
                // The plural label is used only when the count is above 1. A count of "1", or "0"
                // next to a non-zero partner counter, gets the singular label.
                if (Integer.parseInt(classicLeagues) > 1) {
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                } else {
                    leaguesCountView.setText(getResources().getString(R.string.league));
                }
                joinedLeaguesCountView.setText(classicLeagues);
                if (Integer.parseInt(classicTeams) > 1) {
                    teamsCountView.setText(getResources().getString(R.string.teams));
                } else {
                    teamsCountView.setText(getResources().getString(R.string.team));
                }
                myTeamCountView.setText(classicTeams);
            }
        } else if (fantasyType.equals("2")) {
            // Same rule as above, using the batting counters.
            if (Integer.parseInt(battingTeams) == 0 && Integer.parseInt(battingLeagues) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(battingLeagues) > 1) {
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                } else {
                    leaguesCountView.setText(getResources().getString(R.string.league));
                }
                joinedLeaguesCountView.setText(battingLeagues);
                if (Integer.parseInt(battingTeams) > 1) {
                    teamsCountView.setText(getResources().getString(R.string.teams));
                } else {
                    teamsCountView.setText(getResources().getString(R.string.team));
                }
                myTeamCountView.setText(battingTeams);
            }
        } else if (fantasyType.equals("4")) {
            // Same rule as above, using the reverse counters.
            if (Integer.parseInt(reverseTeams) == 0 && Integer.parseInt(reverseLeagues) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(reverseLeagues) > 1) {
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                } else {
                    leaguesCountView.setText(getResources().getString(R.string.league));
                }
                joinedLeaguesCountView.setText(reverseLeagues);
                if (Integer.parseInt(reverseTeams) > 1) {
                    teamsCountView.setText(getResources().getString(R.string.teams));
                } else {
                    teamsCountView.setText(getResources().getString(R.string.team));
                }
                myTeamCountView.setText(reverseTeams);
            }
        } else if (fantasyType.equals("5")) {
            // Same rule as above, using the wizard counters.
            if (Integer.parseInt(wizardTeams) == 0 && Integer.parseInt(wizardLeagues) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(wizardLeagues) > 1) {
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                } else {
                    leaguesCountView.setText(getResources().getString(R.string.league));
                }
                joinedLeaguesCountView.setText(wizardLeagues);
                if (Integer.parseInt(wizardTeams) > 1) {
                    teamsCountView.setText(getResources().getString(R.string.teams));
                } else {
                    teamsCountView.setText(getResources().getString(R.string.team));
                }
                myTeamCountView.setText(wizardTeams);
            }
        } else {
            // Fallback for every other fantasy type, using the bowling counters.
            if (Integer.parseInt(bowlingTeams) == 0 && Integer.parseInt(bowlingLeagues) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(bowlingLeagues) > 1) {
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                } else {
                    leaguesCountView.setText(getResources().getString(R.string.league));
                }
                joinedLeaguesCountView.setText(bowlingLeagues);
                if (Integer.parseInt(bowlingTeams) > 1) {
                    teamsCountView.setText(getResources().getString(R.string.teams));
                } else {
                    teamsCountView.setText(getResources().getString(R.string.team));
                }
                myTeamCountView.setText(bowlingTeams);
            }
        }
    }

    /**
     * Posts the match, fantasy type, season and category for the league list; matchKey and
     * fantasyType must be numeric strings for Integer.parseInt.
     */
    public final void hitLeaguesAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            bean.match_key = Integer.parseInt(matchKey);
            bean.fantasy_type = Integer.parseInt(fantasyType);
            bean.season_key = seasonKey;
            bean.category = categoryId;
            bean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.fantasy-league.example/cricket/leaguecatagory", "post", this, this).execute(bean);
        } else {
            // Offline during a quiet reload, with fetchInProgress set, nothing is shown; otherwise
            // the generic error dialog appears.
            if (!fetchInProgress) {
                new DialogHelper().showSomethingWentWrong(ViewMoreLeagueCategoryActivity.this);
            }
        }

    }

    /**
     * Request code 5002 is the one onActivityResult handles: it refreshes totalCash and requests
     * the preview again.
     */
    public final void addCashIntent(int amount) {
        Intent intent = new Intent(ViewMoreLeagueCategoryActivity.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5002);
    }

    /**
     * Builds a dialog and returns it without showing it, so callers call show(). imagePath
     * "CREATE_TEAM" selects the league layout; any other value selects the add-cash layout.
     */
    public final Dialog showLeagueDialog(String imagePath, final int deficitAmount, boolean showLowBalanceMessage, String title) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (imagePath.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // When showLowBalanceMessage is false, the text is the low-balance string plus the
            // deficit formatted into add_rs; when it is true, the text is the title argument.
            String depositMessage;
            if (!showLowBalanceMessage) {
                depositMessage = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), deficitAmount);
            } else {
                depositMessage = title;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(depositMessage);
            // The add-cash button opens AddCashActivity with the deficit amount and then closes
            // the dialog.
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCashIntent(deficitAmount);
                    dialog.dismiss();
                }
            });
        }

        dialog.setCancelable(true);
        // Both layouts must contain a tv_cancle view, because its listener is attached whichever
        // layout was chosen.
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled so its ticks stop updating views and starting match-details
        // requests after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
