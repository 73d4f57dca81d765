/*
 * Shows the user's joined classic kabaddi leagues for one match, a header that counts down to the
 * match start, and the routes from there to joining, team creation, a wallet top-up or a league's
 * team list. onCreate runs initViews and then initVariables, which reads the launching intent,
 * builds the list and swipe refresh and sends the first joined-league request. Every response
 * comes back through onNetworkCallCompleted, which tells the three requests apart by URL: the
 * joined-league list fills the rows and the header, the league preview picks the next screen by
 * its response code, and match details re-sync the start time and restart the countdown. State is
 * shared through fields such as leagueId and joiningAmount, which are kept for a retry after a
 * top-up, through the application object's serverTimeStamp, and through the privateLeagueCreated
 * preference, which makes onResume reload the list.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.JoinedLeagueResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserBalance;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CreatePrivateLeague.CreateLeagueActivityNew;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.JoinedLeagueRecyclerViewClickListener;
import com.brareno.R;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.league.adapter.JoinedLeagueAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Implements the network callbacks (initiated, completed, error) and the row-click callback
 * leagueRecyclerViewListClicked; the activity itself is passed to each ApiRequest and to the
 * adapter.
 */
public class KabaddiJoinedLeagueActivity extends BaseActivity implements INetworkEvent, JoinedLeagueRecyclerViewClickListener {

    /**
     * The same list object is handed to JoinedLeagueAdapter in initVariables, so showLeagues
     * changes it in place with clear, addAll and filter rather than replacing it; a new list here
     * would leave the adapter drawing the old rows.
     */
    public ArrayList<UserLeague> leagues;
    public RecyclerView leaguesRecyclerView;
    public LeaguePreviewParentResponseBean leaguePreview;
    public JoinedLeagueAdapter leaguesAdapter;
    public Dialog progressDialog;
    public TextView noDataView;
    /**
     * "1" marks the league as closed. It comes from the CLOSED extra and is set to "1" here when
     * the countdown finds no time left or when the match-details request fails twice.
     */
    public String closedFlag;
    /**
     * Read from CLOSING_TIME (0 when absent), added to each joined-league server timestamp to form
     * serverTime, and forwarded to the teams and first-team screens.
     */
    public long closingTime;
    public String matchStatus;
    public String fromActivity;
    public String activeStatus;
    public String adminStatus;
    public String joiningAmount;
    public String matchKey;
    public String seasonKey;
    public String maxPlayers;
    public String leagueId;
    public String totalCash;
    public String bonusCash;
    /**
     * Server timestamp of the last joined-league response plus closingTime. It stays 0 until that
     * response arrives, and it is forwarded in the outgoing intents.
     */
    public long serverTime;
    /**
     * Held in seconds: startCountdown multiplies it by 1000 for DateUtils.isToday and for the
     * timer length.
     */
    public long startDateUnix;   // this will be used to find remaining time to join match before closing
    public LinearLayout bottomLayout;
    /**
     * Set to MULTIPLE_LEAGUE when a preview reports team_type "1". Nothing here sets it back, so
     * later previews in the same activity keep that value.
     */
    public String multipleLeague = "";
    public String fantasyType;
    public View leagueLayout;
    public TextView matchShortNameText;
    public String matchShortName;
    /**
     * Holds match_close_info while a match-details request is out, so onNetworkCallError can
     * recognise that request's failure and retry it. It is cleared on success and on error.
     */
    public String pendingRequestTag;
    public TextView remainingTimeText;
    public ArrayList<UserTeam> classicTeams;
    public TextView myLeagueText;
    /**
     * "1" allows one retry of a failed match-details request. The first failure empties it and
     * sends the request again, so a second failure marks the league closed.
     */
    public String matchCloseRetry = "1";
    public TextView myTeamCountText;
    public SwipeRefreshLayout swipeRefresh;
    public String leagueTotalCash;
    public String winAmount;
    public AppCompatTextView winningText;
    public LinearLayoutCompat winningLayout;
    public ArrayList<UserTeam> userTeams;
    public String bonusPercent;
    public String bonusApplicable;
    public String teamAFlag;
    public String teamBFlag;
    public String teamsPdf;
    public View privateLeagueView;
    public ArrayList<MatchInning> matchInnings;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public ArrayList<Playing22> playing22List;
    /**
     * At most one header timer runs at a time. Each call to startCountdown in this class is
     * preceded by cancelling and nulling this field, and onDestroy cancels it so no tick writes to
     * a destroyed screen.
     */
    public CountDownTimer countDownTimer;

    // Accessors used by the anonymous listeners below.
    public static String getMatchStatus(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity) {
        return kabaddiJoinedLeagueActivity.matchStatus;
    }

    public static String getMatchKey(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity) {
        return kabaddiJoinedLeagueActivity.matchKey;
    }

    public static void requestJoinedLeagues(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity, String key) {
        kabaddiJoinedLeagueActivity.fetchJoinedLeagues(key);
    }

    public static void requestMatchDetails(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity) {
        kabaddiJoinedLeagueActivity.fetchMatchDetails();
    }

    public static SwipeRefreshLayout getSwipeRefresh(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity) {
        return kabaddiJoinedLeagueActivity.swipeRefresh;
    }

    public static void openAddCash(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity, int amount) {
        kabaddiJoinedLeagueActivity.addCashIntent(amount);
    }

    public static TextView getRemainingTimeText(KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity) {
        return kabaddiJoinedLeagueActivity.remainingTimeText;
    }

    /**
     * Opens the multi-team confirmation screen with the league data gathered from the last preview
     * that returned 200. The privateLeagueCreated flag is set first so that onResume reloads the
     * list when the user comes back. TICKET_APPLIED is put twice; the later put replaces the 0, so
     * the target receives ticketApplied.
     */
    public final void openConfirmationActivity(int ticketApplied, Ticket ticket) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
        intent.putExtra("BONUS_CASH", this.bonusCash);
        intent.putExtra("MAX_PLAYER", this.maxPlayers);
        intent.putExtra("TOTAL_CASH", this.totalCash);
        intent.putExtra("WINNING_AMOUNT", this.winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", this.multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", this.matchShortName);
        intent.putExtra("AMOUNT", String.valueOf(this.joiningAmount));
        intent.putExtra("MATCH_KEY", this.matchKey);
        intent.putExtra("SEASON_KEY", this.seasonKey);
        intent.putExtra("FANTASY_TYPE", this.fantasyType);
        intent.putExtra("LEAGUE_ID", this.leagueId);
        intent.putExtra("BONUS_APPLICABLE", this.bonusApplicable);
        intent.putExtra("SERVER_TIME", this.serverTime);
        intent.putExtra("START_DATE_UNIX", this.startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        // The user's teams and the playing list were rebuilt from the same preview response just
        // before this call.
        intent.putExtra("user_team_list", this.userTeams);
        intent.putExtra("TICKET_APPLIED", 0);
        intent.putExtra("BONUS_PERCENTAGE", this.bonusPercent);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("PLAYING_22_LIST", this.playing22List);
        intent.putExtra("ticket_data", ticket);
        startActivity(intent);
    }

    /**
     * Reached on a 403 preview, which sends the user to build a team instead of confirming. It
     * carries the same league fields and also sets the privateLeagueCreated flag so the list
     * reloads on return.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", this.seasonKey);
        intent.putExtra("BONUS_CASH", this.bonusCash);
        intent.putExtra("MATCH_KEY", this.matchKey);
        intent.putExtra("TOTAL_CASH", this.totalCash);
        intent.putExtra("WINNING_AMOUNT", this.winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", this.multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", this.matchShortName);
        intent.putExtra("FANTASY_TYPE", this.fantasyType);
        intent.putExtra("AMOUNT", String.valueOf(this.joiningAmount));
        intent.putExtra("LEAGUE_ID", this.leagueId);
        intent.putExtra("BONUS_APPLICABLE", this.bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", this.bonusPercent);
        intent.putExtra("USER_TEAM", this.userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("MAX_PLAYER", this.maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_PRIVATE");
        intent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
        startActivity(intent);
    }

    /**
     * Shows the joined classic leagues and the total winnings across them.
     */
    public final void showLeagues(ArrayList<UserLeague> userLeagues) {

        // The incoming rows are copied, so the filter below leaves the response bean's own list as
        // it was.
        this.leagues.clear();
        this.leagues.addAll(userLeagues);

        // CollectionUtils.filter removes in place every row whose fantasy_type is not "1". For
        // example, rows typed 1, 2 and 1 leave two rows.
        CollectionUtils.filter(this.leagues, new Predicate() {
            @Override
            public boolean evaluate(Object obj) {
                return ((UserLeague) obj).fantasy_type.equals("1");
            }
        });
        // Only classic mode ("1") reveals the league section; any other type leaves that layout's
        // visibility unchanged.
        if (this.fantasyType.equals("1")) {
            this.leagueLayout.setVisibility(View.VISIBLE);
            setLeagueType("CLASSIC");
        }
        // When no classic rows remain, the empty message shows and the winnings banner is hidden.
        if (this.leagues.size() == 0) {
            this.noDataView.setVisibility(View.VISIBLE);
            this.winningLayout.setVisibility(View.GONE);
        } else {
            // Winnings are summed over the rows as credits_won plus unused_won. Rows of 50+0 and
            // 20+5 give 75, which is above 0, so the banner shows the text from
            // AppUtils.buildWinMessage. A total of 0 hides it.
            float totalWon = 0.0f;
            for (int i = 0; i < this.leagues.size(); i++) {
                totalWon += this.leagues.get(i).credits_won + this.leagues.get(i).unused_won;
            }
            if (totalWon > 0.0f) {
                this.winningLayout.setVisibility(View.VISIBLE);
                // LinkMovementMethod lets links inside the built message respond to taps.
                this.winningText.setMovementMethod(LinkMovementMethod.getInstance());
                this.winningText.setText(AppUtils.buildWinMessage(this, totalWon));
            } else {
                this.winningLayout.setVisibility(View.GONE);
            }
            this.noDataView.setVisibility(View.GONE);
        }
        // Needed because the adapter's list was changed in place; without it the rows on screen
        // stay stale.
        this.leaguesAdapter.notifyDataSetChanged();
    }

    public String joinedLeaguesUrl;

    /**
     * Requests the joined leagues of the given match for the stored user id. The full URL is kept
     * in joinedLeaguesUrl because onNetworkCallCompleted identifies this response by comparing
     * against that field; a later call overwrites it, so only a response to the latest URL is
     * handled as a list. When offline, nothing is sent and a generic error dialog appears.
     */
    public final void fetchJoinedLeagues(String key) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            this.joinedLeaguesUrl = "https://kabaddi-api.sports.example/kabaddi/joined/leagues?match_key=" + key + "&user_id="
                    + AppPreference.INSTANCE.getUserID();
            new ApiRequest(this.joinedLeaguesUrl, "get", this, this).execute(requestBean);
            return;
        }
        new DialogHelper().showSomethingWentWrong(this);
    }

    public String matchUrl;

    /**
     * Asks again for the match details to re-read the start time. It is used near the end of the
     * countdown and when the countdown finishes. matchUrl and pendingRequestTag let the completion
     * and error callbacks recognise this request.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            this.matchUrl = "https://api.sports.example/cricket/match?match_key=" + this.matchKey;
            this.pendingRequestTag = "match_close_info";
            new ApiRequest(this.matchUrl, "get", this, this).execute(requestBean);
            return;
        }
        new DialogHelper().showSomethingWentWrong(this);
    }

    /**
     * Builds an add-cash dialog but does not show it; the caller shows it. With useMessage false,
     * the passed message is replaced by the low_balance text plus add_rs formatted with amount.
     * With true, the given server message is shown as it is. Add Cash opens the wallet for amount,
     * and both buttons dismiss the dialog. The text argument is not read.
     */
    public final Dialog showLowBalanceDialog(String text, final int amount, boolean useMessage, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the dialog layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (!useMessage) {
            message = getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), Integer.valueOf(amount));
        }
        dialog.setContentView(R.layout.dialog_add_cash);
        ((TextView) dialog.findViewById(R.id.tv_msg)).setText(message);
        dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KabaddiJoinedLeagueActivity.openAddCash(KabaddiJoinedLeagueActivity.this, amount);
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Fills the header from the seconds left until the start, taken as startDateUnix minus the
     * application-wide serverTimeStamp, so both must be current before this is called. For
     * example, a start 600 seconds past the server time goes to the timer branch as 600,000 ms,
     * provided AppUtils.isLessThanSixHours accepts 600.
     */
    public final void startCountdown() {
        this.remainingTimeText.setVisibility(View.VISIBLE);
        long currentTimeMillis = ((long) (this.startDateUnix)) - ((BrareNoApplication) getApplication()).serverTimeStamp;
        // With no time left, the league is treated as closed: the closed dialog appears,
        // closedFlag becomes "1" and the header shows league_closed.
        if (currentTimeMillis <= 0) {
            new DialogHelper().showMatchClosedDialog(this);
            this.closedFlag = "1";
            this.remainingTimeText.setText(this.getResources().getString(R.string.league_closed));

        } else if (AppUtils.isLessThanSixHours(currentTimeMillis)) {
            // The remaining seconds become milliseconds for CountDownTimer, which ticks once a
            // second.
            this.countDownTimer = new CountDownTimer(currentTimeMillis * 1000, 1000) {
                @Override
                public void onFinish() {
                    // When the timer ends, match details are fetched again. Their response resets
                    // the start time and calls startCountdown, which reaches the closed branch
                    // once the start has passed.
                    KabaddiJoinedLeagueActivity.requestMatchDetails(KabaddiJoinedLeagueActivity.this);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    KabaddiJoinedLeagueActivity.getRemainingTimeText(KabaddiJoinedLeagueActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                    // The tick that falls in the 5 to 6 second window re-reads the start time from
                    // the server just before the end, so a moved start is picked up before the
                    // timer runs out.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        KabaddiJoinedLeagueActivity.requestMatchDetails(KabaddiJoinedLeagueActivity.this);
                    }
                }
            };
            this.countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, currentTimeMillis));
        }
    }

    /**
     * Opens the wallet for a top-up of amount with request code 5000. onActivityResult repeats the
     * league preview when the wallet returns RESULT_OK, and the privateLeagueCreated flag also
     * makes onResume reload the list.
     */
    public final void addCashIntent(int amount) {
        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
        Intent intent = new Intent(this, WalletActivity.class);
        intent.putExtra("FROM_GA", "from joined league");
        intent.putExtra("AMOUNT", amount);
        startActivityForResult(intent, 5000);
    }

    /**
     * Does nothing when no dialog is open. Clearing the field makes repeated calls harmless and
     * lets onNetworkCallInitiated start fresh.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Asks the server whether the user may join league id for amount. id and amount are stored
     * before sending so a wallet top-up can repeat the same preview. matchKey and id must be
     * numeric, since Integer.parseInt throws otherwise. The request fixes the fantasy type at 1,
     * check_ticket at 1 and teams at an empty string.
     */
    public final void hitLeaguePreviewAPI(String id, String amount) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            this.joiningAmount = amount;
            this.leagueId = id;
            RequestBean requestBean = new RequestBean();
            requestBean.fantasy_type = 1;
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://kabaddi-api.sports.example/kabaddi/league/preview", "post", KabaddiJoinedLeagueActivity.this, KabaddiJoinedLeagueActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Reads the launching intent, sets up the list and swipe refresh, and starts the first
     * joined-league fetch. It needs initViews to have run, because it writes to privateLeagueView,
     * bottomLayout, matchShortNameText and swipeRefresh. The FROM extra must be present, since
     * equals is called on fromActivity.
     */
    @Override
    public void initVariables() {
        // Cleared here so the first onResume does not fetch a second time; the fetch at the end of
        // the intent block already covers the first load.
        AppPreference.INSTANCE.setPrivateLeagueCreated(false);
        leagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            this.fromActivity = intent.getStringExtra("FROM");
            this.matchStatus = intent.getStringExtra("MATCH_STATUS");
            this.closedFlag = intent.getStringExtra("CLOSED");
            this.activeStatus = intent.getStringExtra("active_status");
            this.teamAFlag = intent.getStringExtra("TEAM_A_FLAG");
            this.teamBFlag = intent.getStringExtra("TEAM_B_FLAG");
            // From CONTEST, the fantasy type is fixed to classic "1". Both branches hide the
            // private-league button and show the bottom bar; only a closed league also reads
            // ADMIN_STATUS. Other callers pass the type in WHICH_LEAGUE_SELECTED.
            if (this.fromActivity.equals("CONTEST")) {
                if (this.closedFlag.equalsIgnoreCase("1")) {
                    this.privateLeagueView.setVisibility(View.GONE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.adminStatus = intent.getStringExtra("ADMIN_STATUS");
                } else {
                    this.privateLeagueView.setVisibility(View.GONE);
                    this.bottomLayout.setVisibility(View.VISIBLE);
                }
                this.fantasyType = "1";
                intent.getStringExtra("USER_CREDIT");
                this.totalCash = intent.getStringExtra("TOTAL_CASH");
            } else {
                this.fantasyType = intent.getStringExtra("WHICH_LEAGUE_SELECTED");
                intent.getStringExtra("USER_CREDIT");
                this.totalCash = intent.getStringExtra("TOTAL_CASH");
                this.bottomLayout.setVisibility(View.VISIBLE);
            }
            // CLOSING_TIME and START_DATE_UNIX default to 0 when the extras are absent.
            this.closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            this.leagueTotalCash = intent.getStringExtra("TOTAL_CASH");
            this.matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            this.matchShortNameText.setText("" + this.matchShortName);
            this.startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            this.matchKey = intent.getStringExtra("MATCH_KEY");
            this.seasonKey = intent.getStringExtra("SEASON_KEY");
            // The request goes out before the adapter below is created; showLeagues relies on
            // leaguesAdapter having been set by the time the response is handled.
            fetchJoinedLeagues(this.matchKey);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        this.leaguesRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives closedFlag's value as it is at this moment.
        this.leaguesAdapter = new JoinedLeagueAdapter(this, this.leagues, this.closedFlag);
        this.leaguesRecyclerView.setAdapter(this.leaguesAdapter);
        this.swipeRefresh.setRefreshing(false);
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh follows matchStatus, which must not be null. For started, the list
                // reloads only if at least 60000 ms have passed since the last successful load.
                // For example, 45 s after that load nothing is requested and the spinner stops
                // after a random delay under 2 s. notstarted always reloads. Any other status just
                // stops the spinner and shows an error when offline.
                if (KabaddiJoinedLeagueActivity.getMatchStatus(KabaddiJoinedLeagueActivity.this).equals("started")) {
                    // live matches are refreshed at most once a minute
                    if (System.currentTimeMillis() - AppPreference.INSTANCE.getCurrentTimeJoinedLeague() >= 60000) {
                        KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity = KabaddiJoinedLeagueActivity.this;
                        KabaddiJoinedLeagueActivity.requestJoinedLeagues(kabaddiJoinedLeagueActivity, KabaddiJoinedLeagueActivity.getMatchKey(kabaddiJoinedLeagueActivity));
                        return;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KabaddiJoinedLeagueActivity.getSwipeRefresh(KabaddiJoinedLeagueActivity.this).setRefreshing(false);
                        }
                    }, (int) (Math.random() * 2000.0d));
                } else if (KabaddiJoinedLeagueActivity.getMatchStatus(KabaddiJoinedLeagueActivity.this).equals("notstarted")) {
                    KabaddiJoinedLeagueActivity kabaddiJoinedLeagueActivity2 = KabaddiJoinedLeagueActivity.this;
                    KabaddiJoinedLeagueActivity.requestJoinedLeagues(kabaddiJoinedLeagueActivity2, KabaddiJoinedLeagueActivity.getMatchKey(kabaddiJoinedLeagueActivity2));
                } else {
                    KabaddiJoinedLeagueActivity.getSwipeRefresh(KabaddiJoinedLeagueActivity.this).setRefreshing(false);
                    if (!NetworkUtils.isNetworkAvailable(KabaddiJoinedLeagueActivity.this)) {
                        new DialogHelper().showSomethingWentWrong(KabaddiJoinedLeagueActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Leagues Kabaddi");
        // The activity handles back, close, bottom bar and private-league clicks itself in
        // onClick.
        findViewById(R.id.ll_back).setOnClickListener(this);
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        LinearLayout linearLayout = findViewById(R.id.ll_parent);
        this.leaguesRecyclerView = findViewById(R.id.rv_league);
        this.leagueLayout = findViewById(R.id.rl_league);
        this.swipeRefresh = findViewById(R.id.swipe_refresh);
        this.myTeamCountText = findViewById(R.id.tv_my_team_count);
        LinearLayout linearLayout2 = findViewById(R.id.ll_parent);
        this.myLeagueText = findViewById(R.id.tv_my_league);
        this.myLeagueText.setText(getResources().getString(R.string.contest));
        this.bottomLayout = findViewById(R.id.ll_bottom);
        this.bottomLayout.setOnClickListener(this);
        this.privateLeagueView = findViewById(R.id.tv_private_league);
        this.privateLeagueView.setOnClickListener(this);
        this.noDataView = findViewById(R.id.tv_no_data_classic);
        this.winningLayout = findViewById(R.id.ll_consolidate_winning);
        this.winningText = findViewById(R.id.tv_con_winning);
    }

    /**
     * Join and rejoin buttons go through the league preview unless activeStatus is "4", in which
     * case freez_match_msg is shown instead. Any other click on a row opens that league's team
     * list, but only when total_joined is not "0".
     */
    @Override
    public void leagueRecyclerViewListClicked(View view, UserLeague userLeague, String position, String extra) {
        if (view.getId() == R.id.ll_join_sub || view.getId() == R.id.tv_rejoin) {
            if (this.activeStatus == null || !this.activeStatus.equals("4")) {
                this.maxPlayers = userLeague.max_players;
                List<String> teamIds = new ArrayList<>();
                // user_teams is a comma-separated list. The regex also removes spaces around the
                // commas, so "11, 12 ,13" gives 3 ids; null or empty gives 0. The count is stored
                // on the application before the preview is sent.
                if (!(userLeague.user_teams == null || userLeague.user_teams.equals(""))) {
                    teamIds = Arrays.asList(userLeague.user_teams.split("\\s*,\\s*"));
                }
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(teamIds.size());
                hitLeaguePreviewAPI(userLeague.league_id, userLeague.joining_amount);

            } else {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.freez_match_msg));
            }
        } else if (!userLeague.total_joined.equals("0")) {
            Intent intent = new Intent(this, KabaddiJoinedLeagueTeamsActivity.class);
            intent.putExtra("LEAGUE_ID", userLeague.league_id);
            AppUtils.logDebug("LeagueID", userLeague.league_id);
            // The PDF path is the teams_pdf prefix from the last joined-league response joined
            // with the row's file name; a null name is passed on as null.
            if (userLeague.user_teams_pdf != null) {
                intent.putExtra("USER_TEAM_PDF", this.teamsPdf + userLeague.user_teams_pdf);
            } else {
                intent.putExtra("USER_TEAM_PDF", userLeague.user_teams_pdf);
            }
            intent.putExtra("START_DATE_UNIX", this.startDateUnix);
            intent.putExtra("ADMIN_STATUS", this.adminStatus);
            intent.putExtra("MATCH_SHORT_NAME", this.matchShortName);
            intent.putExtra("MATCH_KEY", this.matchKey);
            intent.putExtra("FANTASY_TYPE", this.fantasyType);
            intent.putExtra("MATCH_STATUS", this.matchStatus);
            intent.putExtra("CLOSED", this.closedFlag);
            intent.putExtra("TOTAL_CASH", this.leagueTotalCash);
            intent.putExtra("active_status", this.activeStatus);
            intent.putExtra("SERVER_TIME", this.serverTime);
            intent.putExtra("CLOSING_TIME", this.closingTime);
            intent.putExtra("league_name", userLeague.league_name);
            intent.putExtra("POSITION", position);
            List<String> teamIds = new ArrayList<>();
            if (!(userLeague.user_teams == null || userLeague.user_teams.equals(""))) {
                teamIds = Arrays.asList(userLeague.user_teams.split("\\s*,\\s*"));
            }
            // SELF_COUNT is the number of the user's own teams in this league, 0 when there are
            // none.
            if (teamIds == null || teamIds.size() <= 0) {
                intent.putExtra("SELF_COUNT", 0);
            } else {
                intent.putExtra("SELF_COUNT", teamIds.size());
            }
            // onActivityResult only acts on request code 5000, so nothing runs here when this
            // screen returns.
            startActivityForResult(intent, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // RESULT_OK comes from the wallet opened with request code 5000. The preview is retried
        // with the stored league id and amount.
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            hitLeaguePreviewAPI(this.leagueId, this.joiningAmount);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, for every view.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                this.announcementLayout.setVisibility(View.GONE);
                return;
            case R.id.ll_back:
                onBackPressed();
                return;
            case R.id.ll_bottom:
                // The first-team screen opens without a chosen league, so AMOUNT, LEAGUE_ID and
                // BONUS_APPLICABLE go as empty strings; match, time and team data come from the
                // current fields.
                Intent intent = new Intent(this, KabaddiCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", this.leagueTotalCash);
                intent.putExtra("MATCH_SHORT_NAME", this.matchShortName);
                intent.putExtra("SERVER_TIME", this.serverTime);
                intent.putExtra("START_DATE_UNIX", this.startDateUnix);
                intent.putExtra("USER_CLASSIC_TEAM_LIST", this.classicTeams);
                intent.putExtra("WHICH_LEAGUE_SELECTED", this.fantasyType);
                intent.putExtra("SEASON_KEY", this.seasonKey);
                intent.putExtra("MATCH_KEY", this.matchKey);
                intent.putExtra("MATCH_STATUS", this.matchStatus);
                intent.putExtra("CLOSED", this.closedFlag);
                intent.putExtra("AMOUNT", "");
                intent.putExtra("LEAGUE_ID", "");
                intent.putExtra("MATCH_INNINGS", this.matchInnings);
                intent.putExtra("BONUS_APPLICABLE", "");
                intent.putExtra("USER_TEAM", this.userTeams);
                intent.putExtra("FROM", "JOINED_LEAGUE");
                intent.putExtra("MATCH_INNINGS", this.matchInnings);
                intent.putExtra("CLOSING_TIME", this.closingTime);
                startActivity(intent);
                return;
            case R.id.ll_live_match:
                Intent intent2 = new Intent(this, ScoreLiveActivity.class);
                intent2.putExtra("MATCH_KEY", this.matchKey);
                startActivity(intent2);
                return;
            case R.id.tv_private_league:
                // Private-league creation for this match, with sport_type "2" and fantasy type "1"
                // fixed.
                Intent intent3 = new Intent(this, CreateLeagueActivityNew.class);
                intent3.putExtra("FANTASY_TYPE", "1");
                intent3.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
                intent3.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE");
                intent3.putExtra("MATCH_KEY", this.matchKey);
                intent3.putExtra("SEASON_KEY", this.seasonKey);
                intent3.putExtra("sport_type", "2");
                intent3.putExtra("MATCH_SHORT_NAME", this.matchShortName);
                intent3.putExtra("TEAM_A_FLAG", this.teamAFlag);
                intent3.putExtra("TEAM_B_FLAG", this.teamBFlag);
                intent3.putExtra("SERVER_TIME", this.serverTime);
                intent3.putExtra("START_DATE_UNIX", this.startDateUnix);
                intent3.putExtra("MATCH_CLOSED", this.closedFlag);
                startActivity(intent3);
                return;
            default:
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.kabaddi_activity_joined_league);
        // initViews must come first, because initVariables writes to the views it looks up.
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Stops the header timer so no tick or finish callback runs after the screen is gone.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_success", url + " " + response);
        try {
            dismissProgressDialog();
            if (url.equals("https://kabaddi-api.sports.example/kabaddi/league/preview")) {
                leaguePreview = LeaguePreviewParentResponseBean.fromJson(response);

                if (leaguePreview != null) {
                    // The preview code picks the outcome: 200 opens confirmation, 403 opens team
                    // creation, 402 opens the wallet for the required amount, 412 shows the
                    // low-balance dialog with the server message, and any other code shows the
                    // server message.
                    if (leaguePreview.code == 200) {

                        // League fields from the preview are copied into fields and onto the
                        // application object (bonus timing, jumper, multi-join flag) so the next
                        // screen can read them. A null jumper is stored as an empty string.
                        if (leaguePreview.response != null && leaguePreview.response.league != null) {
                            winAmount = leaguePreview.response.league.win_amount;
                            if (this.leaguePreview.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(this.leaguePreview.response.league.time_based_bonus);
                            }
                            if (this.leaguePreview.response.league.jumper != null) {
                                ((BrareNoApplication) getApplicationContext()).setJumper(this.leaguePreview.response.league.jumper);
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setJumper("");
                            }
                            if (this.leaguePreview.response.league.team_type != null && this.leaguePreview.response.league.team_type.equals("1")) {
                                this.multipleLeague = "MULTIPLE_LEAGUE";
                            }
                            if (this.leaguePreview.response.league.bonus_applicable != null) {
                                this.bonusApplicable = this.leaguePreview.response.league.bonus_applicable;
                                this.bonusPercent = this.leaguePreview.response.league.bonus_percent;
                            }
                        }
                        // Bonus falls back to "0" when the balance or its bonus is missing;
                        // otherwise the whole balance is saved to preferences as Gson JSON.
                        if (this.leaguePreview.response.user_balance == null || this.leaguePreview.response.user_balance.bonus == null) {
                            this.bonusCash = "0";
                        } else {
                            this.bonusCash = this.leaguePreview.response.user_balance.bonus;
                            UserBalance balance = this.leaguePreview.response.user_balance;
                            String json = new Gson().toJson(balance);
                            AppPreference.INSTANCE.setUserBalance(json);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(this.leaguePreview.response.is_multi_joining);
                        ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(this.leaguePreview.server_timestamp);
                        // The user's teams and the playing list are rebuilt from this response, so
                        // confirmation receives this preview's data and not the previous one's.
                        this.userTeams.clear();
                        if (this.leaguePreview.response != null && this.leaguePreview.response.user_teams != null && this.leaguePreview.response.user_teams.size() > 0) {
                            this.userTeams.addAll(this.leaguePreview.response.user_teams);
                        }
                        this.playing22List = new ArrayList<>();
                        if (this.leaguePreview.response.playing22List != null && this.leaguePreview.response.playing22List.size() > 0) {
                            this.playing22List.addAll(this.leaguePreview.response.playing22List);
                        }
                        openConfirmationActivity(this.leaguePreview.response.ticket_applied, this.leaguePreview.response.ticket);

                    } else if (this.leaguePreview.code == 403) {
                        // A 403 prepares the same league state as a 200, apart from bonusPercent
                        // and the team and playing lists, and then sends the user to create a
                        // team.
                        if (this.leaguePreview.response != null && this.leaguePreview.response.league != null) {
                            this.winAmount = this.leaguePreview.response.league.win_amount;
                            if (this.leaguePreview.response.league.time_based_bonus != null) {
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(this.leaguePreview.response.league.time_based_bonus);
                            }
                            if (this.leaguePreview.response.league.team_type != null && this.leaguePreview.response.league.team_type.equals("1")) {
                                this.multipleLeague = "MULTIPLE_LEAGUE";
                            }
                            if (this.leaguePreview.response.league.jumper != null) {
                                ((BrareNoApplication) getApplicationContext()).setJumper(this.leaguePreview.response.league.jumper);
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setJumper("");
                            }
                            if (this.leaguePreview.response.league.bonus_applicable != null) {
                                this.bonusApplicable = this.leaguePreview.response.league.bonus_applicable;
                            }
                        }
                        this.bonusCash = "0";
                        if (this.leaguePreview.response.user_balance != null && this.leaguePreview.response.user_balance.bonus != null) {
                            this.bonusCash = this.leaguePreview.response.user_balance.bonus;
                            UserBalance balance2 = this.leaguePreview.response.user_balance;
                            String json2 = new Gson().toJson(balance2);
                            AppPreference.INSTANCE.setUserBalance(json2);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(this.leaguePreview.response.is_multi_joining);
                        ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(this.leaguePreview.server_timestamp);
                        openCreateTeam(this.leaguePreview.response.ticket_applied, this.leaguePreview.response.ticket);
                    } else if (this.leaguePreview.code == 402) {
                        Float.parseFloat(this.joiningAmount);
                        // The shortfall is rounded up to a whole amount for the wallet, so "12.3"
                        // becomes 13.
                        int ceil = (int) Math.ceil(Float.parseFloat(this.leaguePreview.response.required_amount.amount));
                        addCashIntent(ceil);
                    } else if (this.leaguePreview.code == 412) {
                        showLowBalanceDialog("", this.leaguePreview.response.deposit_required, true, this.leaguePreview.message).show();
                    } else {
                        new DialogHelper().showAlertMessage(this, this.leaguePreview.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (url.equals(joinedLeaguesUrl)) {
                // The pull-to-refresh spinner stops as soon as the list answer arrives, whatever
                // its code.
                this.swipeRefresh.setRefreshing(false);
                JoinedLeagueResponseBean fromJson = JoinedLeagueResponseBean.fromJson(response);
                if (fromJson != null) {
                    if (fromJson.code == 200) {


                        if (fromJson.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(fromJson.response.announcement.message);
                        }
                        teamsPdf = fromJson.file_path.teams_pdf;
                        // This successful-load time is what the live-match refresh limit in
                        // onRefresh measures against.
                        AppPreference.INSTANCE.setCurrentTimeJoinedLeague(System.currentTimeMillis());
                        try {
                            this.swipeRefresh.setRefreshing(false);
                            String str3 = fromJson.file_path.team_images;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // serverTime is the server timestamp plus closingTime, so 1000 and 300
                        // give 1300, and the application timer is started from that value.
                        this.serverTime = Long.parseLong(fromJson.server_timestamp);
                        this.serverTime += this.closingTime;
                        ((BrareNoApplication) getApplication()).startTimer(this.serverTime);

                        // Header text: activeStatus "4" shows freez_match_timer and hides the
                        // private-league button. From CONTEST, completed, started and closed each
                        // get a fixed label and the rest count down. Callers other than CONTEST
                        // always count down.
                        if (this.activeStatus != null && this.activeStatus.equals("4")) {

                            this.remainingTimeText.setText(getResources().getString(R.string.freez_match_timer));

                            this.privateLeagueView.setVisibility(View.GONE);

                        } else if (this.fromActivity.equals("CONTEST")) {

                            if (this.matchStatus.equals("completed")) {

                                this.remainingTimeText.setText(this.getResources().getString(R.string.completed));

                            } else if (this.matchStatus.equals("started")) {
                                this.remainingTimeText.setText(this.getResources().getString(R.string.live));


                            } else if (this.closedFlag.equals("1")) {
                                this.remainingTimeText.setText(this.getResources().getString(R.string.league_closed));

                            } else {
                                // Any earlier timer is cancelled before a new one starts, so two
                                // timers never write to the header at once.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;

                                }
                                startCountdown();
                            }
                        } else {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;

                            }
                            startCountdown();
                        }
                        // The team count text only changes when the response includes
                        // classic_teams.
                        if (fromJson.response.classic_teams != null) {
                            this.myTeamCountText.setText(fromJson.response.classic_teams);
                        }

                        showLeagues(fromJson.response.leagues);

                    } else {
                        // A non-200 list answer shows its message through the add-cash alert.
                        new DialogHelper().showAddCashAlert(this, fromJson.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }


            } else if (url.equals(matchUrl)) {
                // Cleared so that a later, unrelated error is not treated as a failure of this
                // request.
                this.pendingRequestTag = "";
                MatchCloseResponseBean fromJson2 = MatchCloseResponseBean.fromJson(response);
                if (fromJson2 != null) {
                    // The start time and the application's server clock are both refreshed before
                    // the countdown restarts from them; if the start has passed, startCountdown
                    // shows the closed dialog.
                    this.startDateUnix = Long.parseLong(fromJson2.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(fromJson2.server_timestamp);
                    CountDownTimer countDownTimer = this.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        this.countDownTimer = null;
                    }
                    startCountdown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {
        // Every failure closes the progress dialog, stops the spinner and shows an error snackbar,
        // whichever request failed.
        dismissProgressDialog();
        this.swipeRefresh.setRefreshing(false);
        AppUtils.logDebug("Network_error", url + " " + response);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        // A failed match-details request is retried once. On the first failure matchCloseRetry
        // goes from "1" to "" and the request is sent again; on the second failure the league is
        // marked closed in closedFlag and in the header.
        if ("match_close_info".equals(this.pendingRequestTag)) {
            this.pendingRequestTag = "";
            if (this.matchCloseRetry.equals("1")) {
                this.matchCloseRetry = "";
                fetchMatchDetails();
                return;
            }
            this.closedFlag = "1";
            this.remainingTimeText.setText(getResources().getString(R.string.league_closed));

        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Any dialog left from an earlier request is dismissed before a new one is shown, so the
        // field never loses track of an open dialog.
        dismissProgressDialog();
        this.progressDialog = new DialogHelper().createProgressDialog(this, false);
        this.progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home item behaves like back; every other item goes to the base class.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        // The flag is set before leaving for confirmation, team creation or the wallet. On return,
        // total cash is refreshed from the stored user JSON, with any parse problem ignored, and
        // the flag is cleared before the joined leagues are reloaded, so the reload happens once
        // per return.
        if (AppPreference.INSTANCE.getPrivateLeagueCreated()) {
            try {
                String total_cash = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class).total_cash;

                if (total_cash != null) {
                    this.totalCash = total_cash;
                }
            } catch (Exception ignored) {
            }
            AppPreference.INSTANCE.setPrivateLeagueCreated(false);
            fetchJoinedLeagues(this.matchKey);
        }
        super.onResume();
    }

    public final void setLeagueType(String type) {
    }

    // Called by the predictor tab with the live kabaddi score: shows "A 12 - 9 B" in the header.
    public final void setLiveScore(KabaddiScoreBean liveScore) {
        // matchShortNameText is null until initViews runs, so a call made before then is ignored.
        if (liveScore != null && matchShortNameText != null) {
            matchShortNameText.setText(liveScore.team_a_short_name + " " + liveScore.team_a_points + " - "
                    + liveScore.team_b_points + " " + liveScore.team_b_short_name);
        }
    }
}
