/*
 * Lists the leagues of one category for a kabaddi match, narrowed to one fantasy type, and routes
 * a tap on a league toward joining it. Launch extras fill the header and keys, then a category
 * request fills allMatchLeagues, which filterLeagueList copies and narrows in place into
 * matchLeagues, the list the adapter shows, before choosing the team and league counters for that
 * type. Tapping an open league stores its amounts and id and requests a preview, and the preview's
 * code picks the next screen: confirmation, team creation or adding cash. A countdown to the match
 * start runs off the application's server timestamp and asks for fresh match details near its end.
 * All three requests report to onNetworkCallCompleted, which tells them apart by comparing
 * methodName with each request URL.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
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
import com.brareno.Activities.WalletActivity;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.league.adapter.LeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Shows the leagues of one category for a kabaddi match, filtered to a single fantasy type. It
 * answers its own network callbacks and league taps. Request codes started here are 5002, 5007,
 * 5008 and 5012; onActivityResult below acts only on 5002.
 */
public class KabaddiSeeAllLeagueCategoryActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {
    //Layout references
    public RelativeLayout parentLayout;

    // General references
    public ImageView walletIcon, categoryImageView;
    public TextView categoryNameView, categoryDescView, timerTextView;
    /**
     * Only one timer should run at a time: parseLeaguesResponse and the match-details branch
     * cancel and null it before updateCountdown builds a new one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Filtered list handed to the adapter at creation; it is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged shows the new contents. The span lookup also reads its
     * size on every layout pass.
     */
    public ArrayList<MatchLeagues> matchLeagues;
    public Dialog progressDialog;
    public String categoryDescription, categoryIcon;
    public RecyclerView leaguesRecyclerView;
    /**
     * Last preview response; its code decides which screen opens next.
     */
    public LeaguePreviewParentResponseBean leaguePreviewResponse;
    /**
     * fantasyType is the value sent in requests and used for filtering; leagueId, joiningAmount,
     * winningAmount and bonusApplicable hold the last tapped league and feed the preview request
     * and the screens opened from its response.
     */
    public String matchKey, seasonKey, fantasyType, bonusApplicable, joiningAmount, winningAmount, leagueId;
    public String categoryName, categoryId, bonusPercentage, reverseLeagueCount = "0", wizardLeagueCount = "0";
    /**
     * retryFlag "1" allows one retry of a failed match-details request; onNetworkCallError clears
     * it on the first failure.
     */
    public String retryFlag = "1", multipleLeagueFlag = "", categoryImageBasePath;
    /**
     * startDateUnix is in seconds since the epoch, which is why updateCountdown multiplies it by
     * 1000 for DateUtils. serverTime holds the server timestamp plus closingTime, as summed in
     * parseLeaguesResponse.
     */
    public long startDateUnix, serverTime, closingTime;
    public String maxPlayers;
    /**
     * When true, onNetworkCallInitiated shows no progress dialog and hitLeaguesAPI shows no
     * offline dialog; it is set for background refreshes and cleared for requests the user
     * started.
     */
    public boolean isRefreshing;
    /**
     * Keeps the last match-details URL so both network callbacks can recognise that response by
     * string equality with methodName.
     */
    public String matchUrl = "", matchStatus, totalCash, bonusCash = "0";
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout bottomLayout;
    public RelativeLayout announcementLayout;
    public TextView announcementView, matchShortNameView;
    /**
     * parentMatchKey comes from the selected match. When it is non-empty, the countdown stays
     * hidden until under 30 minutes remain, and the team and joined-league screens receive it as
     * MATCH_KEY when child matches exist.
     */
    public String matchShortName, parentMatchKey;
    public LeagueAdapter leagueAdapter;

    public LinearLayout myTeamLayout;
    public TextView myTeamCountView, teamsCountView, leaguesCountView;
    public LinearLayout joinedLeaguesLayout, teamAndLeagueCountLayout;
    public TextView joinedLeagueCountView, btn_create_new_team_default;
    /**
     * Teams from the last successful preview, sent to the team and confirmation screens; empty
     * until a preview returns 200.
     */
    public ArrayList<UserTeam> userTeams;
    public int ticketType;
    /**
     * Per-fantasy-type counters, kept as numeric strings because filterLeagueList parses them with
     * Integer.parseInt; they start at "0" so parsing works even for fields a response omits.
     */
    public String reverseTeamCount = "0", wizardTeamCount = "0", battingLeagueCount = "0", bowlingLeagueCount = "0", classicLeagueCount = "0",
            battingTeamCount = "0", bowlingTeamCount = "0", classicTeamCount = "0";
    public ArrayList<SelectedMatch> childMatchData = new ArrayList<>();
    /**
     * whichLeagueSelected keeps the raw FANTASY_TYPE extra, including a leading minus, while
     * fantasyType is normalised in initVariables.
     */
    public String tabList, whichLeagueSelected = "1";
    public ArrayList<ActiveTickets> activeTickets;
    /**
     * Null until the first 200 preview, then rebuilt on each one.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * False until the first onResume, so that resume does not repeat the load initVariables
     * already started.
     */
    public  boolean isResumed = false;

    /**
     * Reads the launch extras into fields and header views, wires the league grid and its scroll
     * behaviour, then starts the first category request. It relies on initViews having run, since
     * it writes into views and reads matchLeagues created there.
     */
    @Override
    public void initVariables() {
        // Any dialog made here is replaced in onNetworkCallInitiated, which dismisses the existing
        // one first.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        allMatchLeagues = new ArrayList();
        userTeams = new ArrayList<>();
        activeTickets = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // May be null when the extra is absent; onClick checks for null before reading its
            // size.
            childMatchData = (ArrayList<SelectedMatch>) getIntent().getSerializableExtra("child_match_data");
            tabList = getIntent().getStringExtra("tab_list");
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            categoryId = getIntent().getStringExtra("cat_id");
            fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
            // Example: an extra of "-1" leaves whichLeagueSelected as "-1" but sets fantasyType to
            // "1", so requests and filtering use type 1 while the raw value travels as
            // WHICH_LEAGUE_SELECTED. A missing FANTASY_TYPE extra makes startsWith throw.
            whichLeagueSelected = fantasyType;
            if (fantasyType.startsWith("-"))
                fantasyType = "1";

            getIntent().getStringExtra("CATEGORY");
            categoryName = getIntent().getStringExtra("cat_name");
            categoryDescription = getIntent().getStringExtra("cat_dec");
            categoryIcon = getIntent().getStringExtra("cat_icon");
            categoryImageBasePath = getIntent().getStringExtra("cat_image_base_path");

            categoryNameView.setText(categoryName);
            // Loads the base path joined with the icon name; with no icon the image view is
            // removed from the layout instead of showing the placeholder.
            if (categoryIcon != null && categoryIcon.length() > 0) {
                categoryImageView.setVisibility(View.VISIBLE);
                Glide.with(KabaddiSeeAllLeagueCategoryActivity.this)
                        .load(categoryImageBasePath + categoryIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_default_cat)
                        .dontAnimate()
                        .into(categoryImageView);
            } else
                categoryImageView.setVisibility(View.GONE);

            if (categoryDescription != null) {
                categoryDescView.setVisibility(View.VISIBLE);
                // The description is parsed as HTML, so markup in it formats the text rather than
                // being shown literally.
                categoryDescView.setText(Html.fromHtml(categoryDescription));
            } else
                categoryDescView.setVisibility(View.GONE);

            // SEASON KEY
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchKey = intent.getStringExtra("MATCH_KEY");

            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            // Defaulted to empty so the header does not show "null"; parseLeaguesResponse later
            // replaces it with the two team short names.
            if (matchShortName == null) {
                matchShortName = "";
            }

            matchShortNameView.setText(""+matchShortName);
            // An absent status becomes "", which is what the joined-league screen receives as
            // MATCH_STATUS.
            if (intent.getStringExtra("MATCH_STATUS") != null) {
                matchStatus = intent.getStringExtra("MATCH_STATUS");
            } else {
                matchStatus = "";
            }
        }

        leaguesRecyclerView.setFocusable(false);
        leaguesRecyclerView.setNestedScrollingEnabled(false);
        final GridLayoutManager manager;

        if (matchLeagues.size() == 1)
            manager = new GridLayoutManager(this, 1);
        else
            manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // On a two-column grid an odd last item takes both columns. Example: with 5
                // leagues, positions 0 to 3 sit in pairs, and position 4 meets 4 + 1 == 5 and 5 %
                // 2 == 1, so it spans 2. The size is read live, so the rule follows each refilter.
                if ((position + 1) == matchLeagues.size() && (matchLeagues.size() % 2 == 1))
                    return 2;
                else
                    return 1;
            }
        });
        manager.setSmoothScrollbarEnabled(true);
        leaguesRecyclerView.setLayoutManager(manager);
        // The adapter receives matchLeagues itself, so filterLeagueList's in-place changes reach
        // it.
        leagueAdapter = new LeagueAdapter(this, this.matchLeagues, "-1");
        leaguesRecyclerView.setAdapter(leagueAdapter);

        final GridLayoutManager layoutManager = manager;
        leaguesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // Pull-to-refresh is enabled only when no item past the first is the first fully
                // visible one; deeper in the list a downward drag scrolls instead of refreshing.
                // Any exception here is swallowed.
                try {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        swipeRefreshLayout.setEnabled(false);
                    } else {
                        swipeRefreshLayout.setEnabled(true);
                        // Scroll state 1 is RecyclerView.SCROLL_STATE_DRAGGING; a drag that starts
                        // while the refresh spinner shows is stopped.
                        if (leaguesRecyclerView.getScrollState() == 1)
                            if (swipeRefreshLayout.isRefreshing()) {
                                leaguesRecyclerView.stopScroll();
                            }
                    }
                } catch (Exception e) {
                }
            }
        });

        // First load; isRefreshing is still false, so the progress dialog shows while it runs.
        hitLeaguesAPI();
    }

    /**
     * Binds the views and click listeners and creates matchLeagues; it must run before
     * initVariables. The main content starts hidden and appears only once a category response
     * carries leagues.
     */
    @Override
    public void initViews() {
        matchLeagues = new ArrayList<>();
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        parentLayout.setVisibility(View.GONE);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        leaguesRecyclerView = (RecyclerView) findViewById(R.id.rv_league);
        walletIcon = (ImageView) findViewById(R.id.iv_wallet);
        timerTextView = (TextView) findViewById(R.id.tv_header_remaining_time);
        categoryNameView = (TextView) findViewById(R.id.tv_cat_name);
        categoryImageView = (ImageView) findViewById(R.id.iv_cat);
        categoryDescView = (TextView) findViewById(R.id.tv_cat_des);
        teamsCountView = (TextView) findViewById(R.id.tv_teams);
        leaguesCountView = (TextView) findViewById(R.id.tv_leagues);
        // Hidden until updateCountdown decides between a countdown, a start-time label and the
        // closed label.
        timerTextView.setVisibility(View.GONE);

        myTeamLayout = (LinearLayout) findViewById(R.id.ll_my_team);
        myTeamCountView = (TextView) findViewById(R.id.tv_my_team_count);
        joinedLeaguesLayout = (LinearLayout) findViewById(R.id.ll_joined_leagues);
        joinedLeagueCountView = (TextView) findViewById(R.id.tv_joined_league_count);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementView = (TextView) findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);

        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KabaddiSeeAllLeagueCategoryActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        //SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once and isRefreshing set false, so the request
                // shows the progress dialog in its place.
                swipeRefreshLayout.setRefreshing(false);
                isRefreshing = false;
                hitLeaguesAPI();
            }
        });
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        findViewById(R.id.ll_back).setOnClickListener(this);

        teamAndLeagueCountLayout = (LinearLayout) findViewById(R.id.ll_team_and_league_count);
        btn_create_new_team_default = (TextView) findViewById(R.id.btn_create_new_team);
        btn_create_new_team_default.setOnClickListener(this);
    }

    /**
     * Handles header, counter and create-team taps; super.onClick runs first so the base class
     * still sees every click.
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

            case R.id.ll_my_team:
                // MATCH_KEY becomes parentMatchKey only when child matches exist and a parent key
                // is known; otherwise it is the match's own key.
                Intent intent = new Intent(this, KabaddiCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("parent_match_key", parentMatchKey);
                intent.putExtra("WHICH_LEAGUE_SELECTED", whichLeagueSelected);
                intent.putExtra("tab_list", tabList);
                intent.putExtra("SEASON_KEY", seasonKey);

                if (childMatchData != null && childMatchData.size() > 0) {
                    if (parentMatchKey != null)
                        intent.putExtra("MATCH_KEY", parentMatchKey);
                    else
                        intent.putExtra("MATCH_KEY", matchKey);
                } else {
                    intent.putExtra("MATCH_KEY", matchKey);
                }
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("MATCH_STATUS", "");
                intent.putExtra("CLOSED", "");
                intent.putExtra("FROM", "LEAGUE");
                intent.putExtra("CLOSING_TIME", closingTime);
                intent.putExtra("child_match_data", childMatchData);
                startActivityForResult(intent, 5007);
                break;

            case R.id.ll_joined_leagues:
                // Same MATCH_KEY choice as the team screen; this screen is opened without waiting
                // for a result.
                Intent intentMyLeague = new Intent(this, KabaddiJoinedLeagueActivity.class);

                if (childMatchData != null && childMatchData.size() > 0) {
                    if (parentMatchKey != null)
                        intentMyLeague.putExtra("MATCH_KEY", parentMatchKey);
                    else
                        intentMyLeague.putExtra("MATCH_KEY", matchKey);
                } else
                    intentMyLeague.putExtra("MATCH_KEY", matchKey);


                intentMyLeague.putExtra("TOTAL_CASH", totalCash);
                intentMyLeague.putExtra("MATCH_SHORT_NAME", matchShortName);
                intentMyLeague.putExtra("START_DATE_UNIX", startDateUnix);
                intentMyLeague.putExtra("WHICH_LEAGUE_SELECTED", whichLeagueSelected);
                intentMyLeague.putExtra("MATCH_STATUS", "");
                intentMyLeague.putExtra("FROM", "LEAGUE");
                intentMyLeague.putExtra("TOTAL_CASH", totalCash);
                intentMyLeague.putExtra("MATCH_STATUS", matchStatus);
                intentMyLeague.putExtra("CLOSED", "");
                intentMyLeague.putExtra("CLOSING_TIME", closingTime);
                startActivity(intentMyLeague);
                break;

            case R.id.btn_create_new_team:
                // This button shows only when the current type has no teams and no leagues (see
                // filterLeagueList); it passes the last tapped league's values, which stay null if
                // no league was tapped yet.
                Intent intentTeam = new Intent(this, KabaddiCreateTeamActivity.class);
                intentTeam.putExtra("SEASON_KEY", seasonKey);
                intentTeam.putExtra("MATCH_KEY", matchKey);
                intentTeam.putExtra("MATCH_SHORT_NAME", matchShortName);
                intentTeam.putExtra("FANTASY_TYPE", fantasyType);
                intentTeam.putExtra("AMOUNT", joiningAmount);
                intentTeam.putExtra("LEAGUE_ID", leagueId);
                intentTeam.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intentTeam.putExtra("USER_TEAM", userTeams);
                intentTeam.putExtra("FROM_ACTIVITY", "LEAGUE");
                intentTeam.putExtra("FROM", "LEAGUE");
                startActivityForResult(intentTeam, 5012);
                break;
        }
    }


    /**
     * Opened from the preview's 403 branch with the tapped league's values, the bonus from that
     * response and its ticket fields.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_see_all");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");

        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("CLOSING_TIME", closingTime);
        startActivityForResult(intent, 5007);
    }


    /**
     * Chooses between a closed state, a live countdown and a fixed start-time label from the
     * seconds left until start, measured against the application's server timestamp. Example:
     * start 10,000 and server 9,400 give 600 seconds; if AppUtils.isLessThanSixHours accepts that,
     * a 600,000 ms timer ticks each second. Each call builds a new timer, so callers cancel the
     * old one first.
     */
    public final void updateCountdown() {
        long mTimestamp =((BrareNoApplication)getApplication()).serverTimeStamp;
        long timeDiff = startDateUnix -mTimestamp;

        // Start reached or passed: the match-closed dialog and the closed label replace any timer.
        if (timeDiff <= 0) {
            new DialogHelper().showMatchClosedDialog(this); //show match closed dialog to customer
            timerTextView.setVisibility(View.VISIBLE);
            timerTextView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(timeDiff)) {
            // timeDiff is in seconds while CountDownTimer takes milliseconds, hence the
            // multiplication.
            countDownTimer = new CountDownTimer((timeDiff * 1000), 1000) {
                @Override
                public void onTick(long l) {
                    // Without a parent match key the countdown always shows; with one it shows
                    // only in the last 30 minutes, that is below 1,800,000 ms.
                    if (TextUtils.isEmpty(parentMatchKey)) {
                        timerTextView.setVisibility(View.VISIBLE);
                        timerTextView.setText(AppUtils.formatCountdown(l));
                    } else {
                        if (l < (60 * 30 * 1000)) // 30 minute val
                        {
                            timerTextView.setVisibility(View.VISIBLE);
                            timerTextView.setText(AppUtils.formatCountdown(l));
                        } else {
                            timerTextView.setVisibility(View.GONE);
                        }
                    }

                    // refresh the match details shortly before the countdown ends
                    if (l >= 5000 && l < 6000) {
                        // The window from 5000 to 5999 ms is one tick interval wide, so with
                        // one-second ticks it usually matches a single tick; the start time
                        // returned then rebuilds the countdown.
                        fetchMatchDetails();
                    }
                }

                @Override
                public void onFinish() {
                    // Asked again at zero; if the match has started, the returned start time makes
                    // timeDiff non-positive and the closed state shows.
                    fetchMatchDetails();
                }
            }.start();
        } else {
            // startDateUnix is in seconds and DateUtils.isToday takes milliseconds. Today or
            // tomorrow is shown with the clock time; any other day goes through
            // AppUtils.formatMatchTime with the seconds left.
            if (DateUtils.isToday(startDateUnix * 1000L)) {
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
            } else {
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(AppUtils.formatMatchTime(startDateUnix, timeDiff));
            }
        }
    }

    /**
     * Opens adding cash for the shortfall; a RESULT_OK for 5002 brings control back to
     * onActivityResult, which runs the preview again for the same league without another tap.
     */
    public final void addCashIntent(int requiredAmount) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", requiredAmount);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5002);
    }

    /**
     * The field is nulled after dismissing, so a second call does nothing and
     * onNetworkCallInitiated can always create a fresh dialog.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Opened on a 200 preview; carries balance, league values, timing, the user's teams and the
     * playing list taken from that response.
     */
    public final void openLeaguePreviewConfirmation(int ticketApplied, Ticket ticket, String childMatchKey) {
        Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueFlag);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "activity_see_all");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");

        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        // A non-empty key, taken from the league's parent_match_key, marks the join as one for a
        // child match.
        if (TextUtils.isEmpty(childMatchKey)) {
            intent.putExtra("is_child_match", false);
        } else {
            intent.putExtra("is_child_match", true);
        }
        startActivityForResult(intent, 5008);
    }

    /**
     * Requests the join preview for the last tapped league; matchKey, fantasyType and leagueId
     * must parse as integers or Integer.parseInt throws. isRefreshing is cleared so the progress
     * dialog shows while it runs.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isRefreshing = false;
            final RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.teams = "";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.example/kabaddi/league/preview", "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Requests this category's leagues for the match and fantasy type; the response is handled by
     * parseLeaguesResponse. When offline, the error dialog is skipped during a background refresh.
     */
    public final void hitLeaguesAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.season_key = seasonKey;
            requestBean.category = categoryId;

            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.example/kabaddi/leaguecatagory", "post", this, this).execute(requestBean);
        } else {
            if (!isRefreshing) {
                new DialogHelper().showSomethingWentWrong(KabaddiSeeAllLeagueCategoryActivity.this);
            }
        }
    }

    /**
     * Called from the countdown and from one error retry; setting isRefreshing keeps the progress
     * dialog hidden. The URL, carrying matchKey in its query, is saved in matchUrl so the
     * callbacks can match it.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isRefreshing = true;
            RequestBean requestBean = new RequestBean();
            matchUrl = "https://api.example/kabaddi/match?match_key=" + matchKey;
            new ApiRequest(matchUrl, "get", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Dispatches on methodName, which equals the URL given to ApiRequest: category leagues, join
     * preview or the stored matchUrl. The dialog is dismissed first for every response, and any
     * exception is printed and dropped, leaving the screen as it was.
     */
    @Override
    public void onNetworkCallCompleted(String methodName, String resultObj) {
        AppUtils.logDebug("Network_success", methodName + " " + resultObj);
        try {
            dismissProgressDialog();
            if (methodName.equals("https://api.example/kabaddi/leaguecatagory")) {
                try {
                    parseLeaguesResponse(resultObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (methodName.equals("https://api.example/kabaddi/league/preview")) {
                // Preview codes: 200 opens confirmation, 403 opens team creation, 402 opens adding
                // cash, and any other code shows the server's message.
                leaguePreviewResponse = LeaguePreviewParentResponseBean.fromJson(resultObj);
                if (leaguePreviewResponse != null) {
                    if (leaguePreviewResponse.code == 200) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        // userTeams is replaced, not appended, so it holds only the teams from
                        // this preview.
                        userTeams.clear();
                        if (leaguePreviewResponse.response != null) {
                            if (leaguePreviewResponse.response.user_teams != null && leaguePreviewResponse.response.user_teams.size() > 0) {
                                userTeams.addAll(leaguePreviewResponse.response.user_teams);
                            }
                        }

                        // Without a bonus value the stored balance is left as it was and bonusCash
                        // falls back to "0".
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String userBalance = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalance);
                        } else
                            bonusCash = "0";


                        // Rebuilt on each 200 so it holds only this response's list; an empty list
                        // is still sent when none came back.
                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponse.response.playing22List != null && leaguePreviewResponse.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponse.response.playing22List);
                        }
                        // The league's parent_match_key decides is_child_match on the confirmation
                        // screen.
                        openLeaguePreviewConfirmation(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket, leaguePreviewResponse.response.league.parent_match_key);
                    } else if (leaguePreviewResponse.code == 403) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);

                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String userBalance = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalance);
                        } else
                            bonusCash = "0";
                        openCreateTeam(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                    } else if (leaguePreviewResponse.code == 402) {
                        if (Float.parseFloat(joiningAmount) > 0)
                            ;
                        {
                            // The required amount is rounded up to a whole number: "12.3" becomes
                            // 13.
                            int neededCash = (int) Math.ceil(Float.parseFloat(leaguePreviewResponse.response.required_amount.amount));
                            addCashIntent(neededCash);
                        }
                    } else {
                        new DialogHelper().showAlertMessage(this, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (methodName.equals(matchUrl)) {
                MatchCloseResponseBean mR = MatchCloseResponseBean.fromJson(resultObj);
                if (mR != null) {
                    // The new start time and server timestamp replace the old ones, then the timer
                    // is cancelled and rebuilt from them.
                    startDateUnix = Long.parseLong(mR.response.match_details.start_date_unix);

                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(mR.server_timestamp);

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateCountdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears refresh state and any dialog on every failure and shows a generic snackbar; only a
     * match-details failure gets more handling.
     */
    @Override
    public void onNetworkCallError(String methodName, String error) {
        isRefreshing = false;
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", methodName + " " + error);

        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));

        if (methodName.equals(matchUrl)) {
            // One retry: retryFlag drops from "1" to "" on the first failure and is not set back
            // anywhere in this class, so a later failure goes straight to the closed state.
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchDetails();
            } else {
                new DialogHelper().showMatchClosedDialog(this); //show match closed dialog to customer
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setVisibility(View.VISIBLE);
                timerTextView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * Shows a blocking progress dialog only for user-started requests; the existing one is
     * dismissed first so this field tracks at most one open dialog.
     */
    @Override
    public void onNetworkCallInitiated(String methodName) {
        if (!isRefreshing) {
            dismissProgressDialog();
            progressDialog = new DialogHelper().createProgressDialog(KabaddiSeeAllLeagueCategoryActivity.this, false);
            progressDialog.show();
        }
    }

    /**
     * initViews must run before initVariables, which writes into views and reads matchLeagues.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_leagues_category);
        initViews();
        initVariables();
    }

    /**
     * Stops the timer so ticks and onFinish cannot send requests or touch views after the activity
     * ends.
     */
    @Override
    public void onDestroy() {
        if (null != countDownTimer)
            countDownTimer.cancel();

        super.onDestroy();
    }

    /**
     * The action bar home button behaves like back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a 5002 result, total cash is reread from the stored user info and the preview is
        // requested again.
        if (resultCode == RESULT_OK && requestCode == 5002) {
            // A failed read or a null user leaves totalCash unchanged; the exception is caught so
            // the preview request below still runs.
            try {
                ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                if (thisUser.total_cash != null)
                    totalCash = thisUser.total_cash;
            } catch (Exception e) {
                e.printStackTrace();
            }
            hitLeaguePreviewAPI();
        }
    }

    /**
     * Unfiltered leagues from the last category response; filterLeagueList copies from it into
     * matchLeagues, so it is the source for every refilter.
     */
    public ArrayList<MatchLeagues> allMatchLeagues;

    /**
     * Applies a category response in order: announcement, per-type counters, match timing and
     * keys, active tickets, then the league list. It runs inside a try in onNetworkCallCompleted,
     * so a parse error stops it part-way and keeps the fields already updated.
     */
    public final void parseLeaguesResponse(String resultObj) {
        LeaguesViewMoreResponseBean leaguesViewMoreResponseBean = LeaguesViewMoreResponseBean.fromJson(resultObj);
        if (leaguesViewMoreResponseBean != null) {
            if (leaguesViewMoreResponseBean.code == 200) {
                // Announcement
                if (leaguesViewMoreResponseBean.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementView.setText(leaguesViewMoreResponseBean.response.announcement.message);
                }

                // Only the batting team count resets to "0" when missing; every other counter
                // keeps its previous value when the response omits it.
                if (leaguesViewMoreResponseBean.response.batting_teams != null)
                    battingTeamCount = leaguesViewMoreResponseBean.response.batting_teams;
                else
                    battingTeamCount = "0";
                if (leaguesViewMoreResponseBean.response.bowling_teams != null)
                    bowlingTeamCount = leaguesViewMoreResponseBean.response.bowling_teams;
                if (leaguesViewMoreResponseBean.response.classic_teams != null)
                    classicTeamCount = leaguesViewMoreResponseBean.response.classic_teams;
                if (leaguesViewMoreResponseBean.response.reverse_teams != null)
                    reverseTeamCount = leaguesViewMoreResponseBean.response.reverse_teams;
                if (leaguesViewMoreResponseBean.response.wizard_teams != null)
                    wizardTeamCount = leaguesViewMoreResponseBean.response.wizard_teams;

                // LEAGUES
                if (leaguesViewMoreResponseBean.response.batting_leagues != null)
                    battingLeagueCount = leaguesViewMoreResponseBean.response.batting_leagues;
                if (leaguesViewMoreResponseBean.response.bowling_leagues != null)
                    bowlingLeagueCount = leaguesViewMoreResponseBean.response.bowling_leagues;
                if (leaguesViewMoreResponseBean.response.classic_leagues != null)
                    classicLeagueCount = leaguesViewMoreResponseBean.response.classic_leagues;
                if (leaguesViewMoreResponseBean.response.reverse_leagues != null)
                    reverseLeagueCount = leaguesViewMoreResponseBean.response.reverse_leagues;
                if (leaguesViewMoreResponseBean.response.wizard_leagues != null)
                    wizardLeagueCount = leaguesViewMoreResponseBean.response.wizard_leagues;

                // Match start time
                if (leaguesViewMoreResponseBean.response.selected_match != null) {
                    // start date unix
                    startDateUnix = Long.parseLong(leaguesViewMoreResponseBean.response.selected_match.start_date_unix);
                    // start_date_unix and server_timestamp must parse as longs or Long.parseLong
                    // throws.
                    serverTime = Long.parseLong(leaguesViewMoreResponseBean.server_timestamp); // api server time

                    //closing time unix
                    if (leaguesViewMoreResponseBean.response.selected_match.closing_ts == null || leaguesViewMoreResponseBean.response.selected_match.closing_ts.equals("")) {
                        // An empty or missing closing time falls back to
                        // AppConstants.REJOINED_USER so the parse below has a value.
                        leaguesViewMoreResponseBean.response.selected_match.closing_ts = AppConstants.REJOINED_USER;
                    }
                    closingTime = Long.parseLong(leaguesViewMoreResponseBean.response.selected_match.closing_ts);
                    // serverTime becomes server timestamp plus closingTime; this sum starts the
                    // application timer and travels to other screens as SERVER_TIME.
                    serverTime = serverTime + closingTime;

                    // The header name is rebuilt from the two team short names, replacing the
                    // launch extra.
                    matchShortName = leaguesViewMoreResponseBean.response.selected_match.team_a_short_name + " vs " + leaguesViewMoreResponseBean.response.selected_match.team_b_short_name;
                    matchShortNameView.setText("" + matchShortName);

                    ((BrareNoApplication) getApplication()).startTimer(serverTime);

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // Set before updateCountdown because onTick reads it to decide whether the
                    // countdown shows.
                    parentMatchKey = leaguesViewMoreResponseBean.response.selected_match.parent_match_key;
                    updateCountdown();
                }

                if (leaguesViewMoreResponseBean.response != null && leaguesViewMoreResponseBean.response.selected_match != null) {
                    // Server keys replace the launch extras and are used by every later request
                    // and screen.
                    seasonKey = leaguesViewMoreResponseBean.response.selected_match.season_key;
                    matchKey = leaguesViewMoreResponseBean.response.selected_match.match_key;
                }

                // Cleared first so a refresh never keeps tickets from an earlier response.
                activeTickets.clear();
                if (leaguesViewMoreResponseBean.response.active_tickets != null && leaguesViewMoreResponseBean.response.active_tickets.size() > 0) {
                    activeTickets.addAll(leaguesViewMoreResponseBean.response.active_tickets);
                }

                // LEAGUE LIST
                if (leaguesViewMoreResponseBean.response.match_leagues != null && leaguesViewMoreResponseBean.response.match_leagues.size() > 0) {
                    // Both lists are cleared before refilling so a refresh replaces rather than
                    // appends.
                    parentLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    matchLeagues.clear();
                    allMatchLeagues.clear();
                    allMatchLeagues.addAll(leaguesViewMoreResponseBean.response.match_leagues);
                    filterLeagueList();
                } else {
                    // No leagues: the main content and bottom bar hide and the no-league text
                    // shows.
                    parentLayout.setVisibility(View.GONE);

                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    matchLeagues.clear();
                    allMatchLeagues.clear();
                }
            } else {
                // A non-200 code only shows the server's message; lists and counters stay as they
                // were.
                Toast.makeText(this, "" + leaguesViewMoreResponseBean.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * A tap on a league card: its team_type sets the multi-entry flag, and if the card is open its
     * values are stored and the preview is requested.
     */
    @Override
    public void leagueRecyclerViewListClicked(View v, MatchLeagues match_leagues, String
            joinedUsers, String leagueSpots) {
        if ((match_leagues.team_type != null) && (match_leagues.team_type.equals("1"))) {
            multipleLeagueFlag = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueFlag = "";
        }
        // The tapped view is cast to RelativeLayout; when its second child is visible the league
        // counts as not joinable and the tap does nothing more.
        boolean isLeagueAvailable = !(((RelativeLayout) v).getChildAt(1).getVisibility() == View.VISIBLE);

        if (isLeagueAvailable) {
            // These fields feed hitLeaguePreviewAPI and every screen opened from its response.
            bonusApplicable = match_leagues.bonus_applicable;
            leagueId = match_leagues.league_id;
            joiningAmount = match_leagues.joining_amount;
            winningAmount = match_leagues.win_amount;
            bonusPercentage = match_leagues.bonus_percent;
            maxPlayers = match_leagues.max_players;
            ((BrareNoApplication) getApplicationContext()).setCategoryName(categoryName);
            AnalyticsHelper.logEvent("League join clicked", "click", match_leagues.league_id);
            hitLeaguePreviewAPI();
        }
    }

    /**
     * Rebuilds matchLeagues from allMatchLeagues keeping only this fantasy type, then fills the
     * bottom bar from the matching counters: type 1 classic, 2 batting, 4 reverse, 5 wizard, and
     * any other value bowling.
     */
    public final void filterLeagueList() {
        matchLeagues.clear();
        matchLeagues.addAll(allMatchLeagues);

        // CollectionUtils.filter removes in place each element for which evaluate returns false,
        // so the adapter keeps the same list object.
        CollectionUtils.filter(matchLeagues, new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                return ((MatchLeagues) o).fantasy_type.equals(fantasyType);
            }
        });
        leagueAdapter.notifyDataSetChanged();

        if (fantasyType.equals("1")) {
            // With no teams and no leagues for the type, the create-team button replaces the
            // counter bar.
            if (Integer.parseInt(classicTeamCount) == 0 && Integer.parseInt(classicLeagueCount) == 0) {
                btn_create_new_team_default.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                btn_create_new_team_default.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                // Plural labels are used only above 1: a count of "3" gives "leagues" beside 3,
                // while "0" or "1" uses the singular.
                if (Integer.parseInt(classicLeagueCount) > 1)
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                else
                    leaguesCountView.setText(getResources().getString(R.string.league));

                joinedLeagueCountView.setText(classicLeagueCount);
                if (Integer.parseInt(classicTeamCount) > 1)
                    teamsCountView.setText(getResources().getString(R.string.teams));
                else
                    teamsCountView.setText(getResources().getString(R.string.team));
                myTeamCountView.setText(classicTeamCount);
            }
        } else if (fantasyType.equals("2")) {
            // Same rule as type 1, using the batting counters.
            if (Integer.parseInt(battingTeamCount) == 0 && Integer.parseInt(battingLeagueCount) == 0) {
                btn_create_new_team_default.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                btn_create_new_team_default.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(battingLeagueCount) > 1)
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                else
                    leaguesCountView.setText(getResources().getString(R.string.league));

                joinedLeagueCountView.setText(battingLeagueCount);
                if (Integer.parseInt(battingTeamCount) > 1)
                    teamsCountView.setText(getResources().getString(R.string.teams));
                else
                    teamsCountView.setText(getResources().getString(R.string.team));
                myTeamCountView.setText(battingTeamCount);
            }
        } else if (fantasyType.equals("4")) {
            // Same rule, using the reverse counters.
            if (Integer.parseInt(reverseTeamCount) == 0 && Integer.parseInt(reverseLeagueCount) == 0) {
                btn_create_new_team_default.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                btn_create_new_team_default.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(reverseLeagueCount) > 1)
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                else
                    leaguesCountView.setText(getResources().getString(R.string.league));

                joinedLeagueCountView.setText(reverseLeagueCount);
                if (Integer.parseInt(reverseTeamCount) > 1)
                    teamsCountView.setText(getResources().getString(R.string.teams));
                else
                    teamsCountView.setText(getResources().getString(R.string.team));
                myTeamCountView.setText(reverseTeamCount);
            }
        } else if (fantasyType.equals("5")) {
            // Same rule, using the wizard counters.
            if (Integer.parseInt(wizardTeamCount) == 0 && Integer.parseInt(wizardLeagueCount) == 0) {
                btn_create_new_team_default.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                btn_create_new_team_default.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(wizardLeagueCount) > 1)
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                else
                    leaguesCountView.setText(getResources().getString(R.string.league));

                joinedLeagueCountView.setText(wizardLeagueCount);
                if (Integer.parseInt(wizardTeamCount) > 1)
                    teamsCountView.setText(getResources().getString(R.string.teams));
                else
                    teamsCountView.setText(getResources().getString(R.string.team));
                myTeamCountView.setText(wizardTeamCount);
            }
        } else {
            // Any type other than 1, 2, 4 and 5 falls here and uses the bowling counters.
            if (Integer.parseInt(bowlingTeamCount) == 0 && Integer.parseInt(bowlingLeagueCount) == 0) {
                btn_create_new_team_default.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                btn_create_new_team_default.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                if (Integer.parseInt(bowlingLeagueCount) > 1)
                    leaguesCountView.setText(getResources().getString(R.string.leagues));
                else
                    leaguesCountView.setText(getResources().getString(R.string.league));

                joinedLeagueCountView.setText(bowlingLeagueCount);
                if (Integer.parseInt(bowlingTeamCount) > 1)
                    teamsCountView.setText(getResources().getString(R.string.teams));
                else
                    teamsCountView.setText(getResources().getString(R.string.team));
                myTeamCountView.setText(bowlingTeamCount);
            }
        }
    }

    /**
     * Skips the first resume, which follows the load started in initVariables; later returns
     * refresh the list silently, with isRefreshing true so neither a progress dialog nor an
     * offline alert shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isResumed){
            isRefreshing = true;
            hitLeaguesAPI();
        } else {
            isResumed = true;
        }
    }

}
