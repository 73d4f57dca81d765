/*
 * Shows the entry screen for one championship league of a match. It fills the header and league
 * views from its launching Intent and runs a start-time countdown against the application-wide
 * server timestamp. Tapping join posts a league preview request, and the reply code picks the next
 * screen: join confirmation on 200, team creation on 403, add cash on 402. Any returning screen
 * result reloads the match's league list, from which the championship league is found again to
 * refresh the join button. Near start time the countdown fetches match details, and that reply
 * restarts the countdown; a failed fetch is retried once before the league is shown as closed.
 */
package com.brareno.nfcc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.HowToPlayPoker;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.nfcc.fragment.NFCCLeaderBoardFragment;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.MatchHeaderBinding;
import app.ui.binding.NfccEntryBinding;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every request passes this activity as its listener, so replies from all three endpoints arrive
 * in the same callbacks and are told apart only by comparing the URL.
 */
public class NFCCEntryActivity extends BaseActivity implements INetworkEvent {
    /**
     * Bound to the same root view as viewBinding, so both bindings reach views of one inflated
     * layout.
     */
    public MatchHeaderBinding contentBinding;

    public NfccEntryBinding viewBinding;

    /**
     * Parsed with Integer.parseInt when join is tapped, so it must be numeric by then; it is also
     * spliced into the leagues and match URLs.
     */
    public String matchKey;
    public String seasonKey;
    /**
     * Holds the marker "MULTIPLE_LEAGUE" when the league's team_type is "1", otherwise empty; it
     * is only forwarded to the next screens.
     */
    public String multipleLeague;
    public String amount;
    public String winningAmount;
    public String matchShortName;
    public String maxPlayers;
    /**
     * "1" means one retry of the match request is still allowed; the first failure clears it, so
     * any later failure goes straight to the closed state.
     */
    public String retryFlag;
    /**
     * Parsed with Integer.parseInt in hitLeaguePreviewAPI, so a missing or non-numeric league id
     * throws there.
     */
    public String leagueId;
    /**
     * Built at the end of initVariables; onNetworkCallCompleted routes a reply to
     * parseLeaguesResponse only when its URL equals this string exactly.
     */
    public String leaguesUrl;
    /**
     * Stays null until fetchMatchDetails first runs; equalsIgnoreCase against null is false, so
     * until then every request shows the progress dialog.
     */
    public String matchUrl;
    /**
     * Starts at "0" and changes only when a 403 preview reply carries a bonus value.
     */
    public String bonusCash;
    public String bonusApplicable;
    public String totalCash;
    public String bonusPercentage;
    /**
     * Only forwarded to the join confirmation screen; the countdown uses the application's
     * serverTimeStamp instead.
     */
    public long serverTime;
    /**
     * Match start in seconds: it is multiplied by 1000 before DateUtils.isToday and subtracted
     * from the server timestamp in the same unit.
     */
    public long startDateUnix;
    public long closingTime;
    /**
     * Teams the user has in this league. parseLeaguesResponse compares the old value with the
     * fresh list before updateLeagueInfo overwrites it, to notice a new join.
     */
    public int joinedTeamCount;
    /**
     * Replaced from each 200 preview reply and forwarded to the join confirmation and team
     * creation screens.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Null until the first 200 preview reply builds it.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * Must be non-null for the join tap to send a preview request; otherwise an error snackbar is
     * shown.
     */
    public MatchLeagues matchLeagues;
    /**
     * Set to null when writing the image fails, which is how onShareClicked knows not to share.
     */
    public File screenshotFile;
    /**
     * Created only when updateCountdown takes the short-time branch; cancelled in onDestroy and
     * before a replacement timer starts.
     */
    public CountDownTimer countDownTimer;
    /**
     * Static and only read by this class, which forwards it to the prize breakup screen.
     */
    public static int matchCount;

    /**
     * Gives fields values before any Intent is read, so forwarded extras and string comparisons
     * have values; retryFlag "1" arms the single match retry.
     */
    public NFCCEntryActivity() {
        matchKey = "";
        seasonKey = "";
        multipleLeague = "";
        amount = "0";
        winningAmount = "";
        matchShortName = "";
        bonusCash = "0";
        retryFlag = "1";
        joinedTeamCount = 0;
    }

    /**
     * Runs after initViews, so the bindings exist. It reads the Intent, fills the league views,
     * then starts the countdown from START_DATE_UNIX.
     */
    @Override
    public void initVariables() {
        userTeams = new ArrayList<>();
        // The prize page loads first, matching the prize tab that initViews marks selected.
        loadWebPage("https://www.championship-site.example/prize/");
        updateMatchNumber();

        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("parent_match_key");
            this.matchKey = intent.getStringExtra("MATCH_KEY");
            this.closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            // The season key comes from preferences rather than from the Intent.
            seasonKey = AppPreference.INSTANCE.getNFCCSeasonKey();
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            this.startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            // If this extra is absent, the league views stay empty and a join tap shows the
            // league-not-found snackbar.
            matchLeagues = (MatchLeagues) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
            if (matchLeagues != null) {
                List<String> userTeamsJoined = matchLeagues.user_teams;
                if (userTeamsJoined != null) {
                    this.joinedTeamCount = userTeamsJoined.size();
                }

                String team_type = matchLeagues.team_type;
                // Only the exact string "1" marks a multiple-team league; null or any other value
                // clears the marker.
                if (team_type != null && team_type.equals("1")) {
                    multipleLeague = "MULTIPLE_LEAGUE";
                } else {
                    multipleLeague = "";
                }

                // Sets the participant text and the join button state from the passed league's
                // team list.
                updateLeagueInfo(matchLeagues);
                amount = matchLeagues.joining_amount;
                leagueId = matchLeagues.league_id;
                maxPlayers = matchLeagues.max_players;
                viewBinding.leagueNameText.setText(matchLeagues.league_name);
                viewBinding.totalJoinedText.setText(Html.fromHtml("Participated - <b><font color='#258eef'>" + matchLeagues.total_joined + "</font>" + " <font color='#000000'>" + "/" + getString(R.string.infinity) + "</font></b>"));
            }

            totalCash = intent.getStringExtra("TOTAL_CASH");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            contentBinding.matchShortNameText.setText(String.format("%s", matchShortName));
        }

        // Must follow the read of START_DATE_UNIX. If that extra is missing it stays 0, so with a
        // positive server timestamp timeLeft is negative and the closed dialog shows at once.
        updateCountdown();
        // The leagues URL is needed only when a launched screen returns and onActivityResult
        // reloads the list.
        this.leaguesUrl = "https://api.fantasy-league.example/cricket/leagues/" + matchKey + "/1";
    }

    /**
     * Hides the remaining-time text until updateCountdown decides what to show, and keeps the
     * progress bar visible until the first page becomes visible in the WebView.
     */
    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View NFCC Entry Page");
        contentBinding.llBack.setOnClickListener(this);
        contentBinding.remainingTimeText.setVisibility(View.GONE);
        viewBinding.leaderboardText.setOnClickListener(this);
        viewBinding.shareButton.setOnClickListener(this);
        viewBinding.nfccText.setOnClickListener(this);
        viewBinding.prizepoolText.setOnClickListener(this);
        viewBinding.tournamentText.setOnClickListener(this);
        viewBinding.prizepoolText.setSelected(true);
        viewBinding.rejoinJoinText.setOnClickListener(this);
        viewBinding.detailsCard.setOnClickListener(this);
        viewBinding.infoIcon.setOnClickListener(this);
        contentBinding.howItWorksText.setOnClickListener(this);
        viewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Both bindings must exist before initViews and initVariables run, because each writes to
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = NfccEntryBinding.inflate(getLayoutInflater());
        contentBinding = MatchHeaderBinding.bind(viewBinding.getRoot());
        setContentView(viewBinding.getRoot());
        initViews();
        initVariables();
    }

    /**
     * Request code 5029; whatever result comes back, onActivityResult reloads the league list.
     */
    public void openJoinConfirmation(int ticketApplied, Ticket ticket, String parentMatchKey) {
        Intent intent = new Intent(this, JoinConfirmationActivity.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", "1");
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        intent.putExtra("from_league_activity", "1");
        // A non-empty parent match key marks the match as a child match for the confirmation
        // screen.
        if (TextUtils.isEmpty(parentMatchKey)) {
            intent.putExtra("is_child_match", false);
        } else {
            intent.putExtra("is_child_match", true);
        }
        startActivityForResult(intent, 5029);
    }

    /**
     * Request code 5004; the team list goes under the key "USER_TEAM" here, not "user_team_list"
     * as in openJoinConfirmation.
     */
    public void openCreateTeam(int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", "1");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("click from", "NFCCEntryActivity");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("from_league_activity", "1");
        intent.putExtra("CLOSING_TIME", closingTime);
        intent.putExtra("BONUS_CASH", bonusCash);
        startActivityForResult(intent, 5004);
    }

    /**
     * Match detail requests run without the progress dialog because the countdown fires them in
     * the background.
     */
    @Override
    public void onNetworkCallInitiated(String urlEndPoint) {
        if (!urlEndPoint.equalsIgnoreCase(matchUrl)) {
            showProgressDialogInBase();
        }
    }

    /**
     * Dismisses the dialog first, then routes by URL: leagues list, league preview, or match
     * details.
     */
    @Override
    public void onNetworkCallCompleted(String urlEndPoint, String response) {
        dismissProgressDialogInBase();
        if (urlEndPoint.equals(leaguesUrl)) {
            parseLeaguesResponse(response);
        } else if (urlEndPoint.equals("https://api.fantasy-league.example/cricket/v2/league/preview")) {
            LeaguePreviewParentResponseBean leaguePreviewParentResponseBean = LeaguePreviewParentResponseBean.fromJson(response);
            if (leaguePreviewParentResponseBean != null) {
                ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(leaguePreviewParentResponseBean.server_timestamp);
                if (leaguePreviewParentResponseBean.code == 200) {
                    // Cleared before refilling so teams from an earlier preview do not linger.
                    userTeams.clear();
                    if (leaguePreviewParentResponseBean.response != null) {
                        ArrayList<UserTeam> previewUserTeams = leaguePreviewParentResponseBean.response.user_teams;
                        if (previewUserTeams != null && previewUserTeams.size() > 0) {
                            userTeams.addAll(leaguePreviewParentResponseBean.response.user_teams);
                        }
                    }

                    if (leaguePreviewParentResponseBean.response != null) {
                        // The balance is saved as JSON only when a bonus value is present.
                        if (leaguePreviewParentResponseBean.response.user_balance != null && leaguePreviewParentResponseBean.response.user_balance.bonus != null) {
                            Gson gson = new Gson();
                            String balanceJson = gson.toJson(leaguePreviewParentResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balanceJson);
                        }
                    }

                    // A fresh list on each 200 reply, so an empty reply leaves an empty list, not
                    // a stale one.
                    playing22List = new ArrayList<>();
                    if (leaguePreviewParentResponseBean.response != null) {
                        ArrayList<Playing22> previewPlaying22 = leaguePreviewParentResponseBean.response.playing22List;
                        if (previewPlaying22 != null && previewPlaying22.size() > 0) {
                            playing22List.addAll(leaguePreviewParentResponseBean.response.playing22List);
                        }

                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewParentResponseBean.response.is_multi_joining);
                        openJoinConfirmation(leaguePreviewParentResponseBean.response.ticket_applied, leaguePreviewParentResponseBean.response.ticket, leaguePreviewParentResponseBean.response.league.parent_match_key);
                    }
                } else if (leaguePreviewParentResponseBean.code == 403) {
                    if (leaguePreviewParentResponseBean.response != null) {
                        if (leaguePreviewParentResponseBean.response.user_balance != null && leaguePreviewParentResponseBean.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewParentResponseBean.response.user_balance.bonus;
                            Gson gson = new Gson();
                            String balanceJson = gson.toJson(leaguePreviewParentResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balanceJson);
                        }
                    }

                    if (leaguePreviewParentResponseBean.response != null) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewParentResponseBean.response.is_multi_joining);
                        openCreateTeam(leaguePreviewParentResponseBean.response.ticket_applied, leaguePreviewParentResponseBean.response.ticket);
                    }
                } else if (leaguePreviewParentResponseBean.code == 402) {
                    Float.parseFloat(amount);
                    int addCash = (int) Math.ceil(Float.parseFloat(leaguePreviewParentResponseBean.response.required_amount.amount));
                    addCashIntent(addCash);
                } else if (leaguePreviewParentResponseBean.code != 412) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, false, leaguePreviewParentResponseBean.message);
                }
            } else {
                // A reply that cannot be parsed shows the generic error snackbar.
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (urlEndPoint.equals(matchUrl)) {
            dismissProgressDialogInBase();
            MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(response);
            if (matchCloseResponseBean != null) {
                startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                updateCountdown();
            }
        }
    }

    /**
     * Errors are only logged, except for the match request, which gets one retry and then switches
     * the screen to the closed state.
     */
    @Override
    public void onNetworkCallError(String urlEndPoint, String error) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", urlEndPoint + " " + error);
        if (urlEndPoint.equals(matchUrl)) {
            // Retry the match request once before treating the league as closed
            if (retryFlag.equals("1")) {
                // Clearing the flag before refetching ensures a second failure reaches the else
                // branch rather than looping.
                retryFlag = "";
                fetchMatchDetails();
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMatchClosedDialog(this);
                contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
                contentBinding.remainingTimeText.setText(R.string.league_closed);
            }
        }
    }

    /**
     * Dispatches by view id; the three tab cases each select one tab and deselect the other two.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.fb_share:
                onShareClicked();
                break;
            case R.id.iv_info:
                showInfoTooltip();
                break;
            // Opens the prize breakup screen with the static match count.
            case R.id.cv_nfcc_details:
                Intent detailsIntent = new Intent(this, PrizeBreakupActivityNFCC.class);
                detailsIntent.putExtra("match_count", matchCount);
                startActivity(detailsIntent);
                break;
            // The tournament and prize tabs reuse the same WebView and reload it through
            // loadWebPage.
            case R.id.tv_tournament:
                viewBinding.webView.setVisibility(View.VISIBLE);
                viewBinding.leaderboardText.setSelected(false);
                viewBinding.prizepoolText.setSelected(false);
                viewBinding.tournamentText.setSelected(true);
                loadWebPage("https://www.championship-site.example/tournament_new/");
                break;
            case R.id.tv_prizepool:
                viewBinding.webView.setVisibility(View.VISIBLE);
                viewBinding.leaderboardText.setSelected(false);
                viewBinding.tournamentText.setSelected(false);
                viewBinding.prizepoolText.setSelected(true);
                loadWebPage("https://www.championship-site.example/prize/");
                break;
            // The leaderboard tab hides the WebView and replaces the fragment container with a new
            // leaderboard fragment on every tap, tagged "NFCC".
            case R.id.tv_leaderboard:
                viewBinding.webView.setVisibility(View.GONE);
                viewBinding.leaderboardText.setSelected(true);
                viewBinding.tournamentText.setSelected(false);
                viewBinding.prizepoolText.setSelected(false);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
                NFCCLeaderBoardFragment nfccLeaderBoardFragment = new NFCCLeaderBoardFragment();
                Bundle args = new Bundle();
                args.putString("FROM", "https://www.championship-site.example/championship_landing/");
                nfccLeaderBoardFragment.setArguments(args);
                fragmenttransaction.replace(R.id.fragment_container, nfccLeaderBoardFragment, "NFCC");
                fragmenttransaction.commit();
                break;
            // Joining starts with the preview request; its reply code decides the next screen in
            // onNetworkCallCompleted.
            case R.id.tv_rejoin_join:
                if (matchLeagues != null) {
                    hitLeaguePreviewAPI();
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.leagueid_not_found));
                }
                break;
            case R.id.tv_how_it_works:
                Intent intent = new Intent(this, HowToPlayPoker.class);
                intent.putExtra("from_where", "https://www.championship-site.example/championship_landing/");
                startActivity(intent);
                break;
        }
    }

    /**
     * Cancelling stops ticks from updating views or fetching match details after the activity is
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
     * Request code 5000; the amount goes as an int extra, unlike the string amounts sent
     * elsewhere.
     */
    public final void addCashIntent(int addCash) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", addCash);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5000);
    }

    /**
     * Offline, it shows a dialog and sends nothing. Online, it posts the match key, league id,
     * fantasy type 1, empty teams and check_ticket 1 with the stored user id.
     */
    public final void hitLeaguePreviewAPI() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = 1;
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            new ApiRequest("https://api.fantasy-league.example/cricket/v2/league/preview", "post", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Sends a GET to the leagues URL with an empty request; the reply is handled by
     * parseLeaguesResponse.
     */
    public final void hitLeaguesAPI() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            new ApiRequest(leaguesUrl, "get", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Sets matchUrl before sending so the callbacks' URL comparison matches this request; nothing
     * is sent while the activity is finishing.
     */
    public final void fetchMatchDetails() {
        if (NetworkUtils.isConnected(this)) {
            if (!isFinishing()) {
                RequestBean requestBean = new RequestBean();
                matchUrl = "https://api.fantasy-league.example/cricket/match?match_key=" + matchKey;
                new ApiRequest(matchUrl, "get", this, this).execute(requestBean);
            }
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Shows the tooltip for 2000 ms; each tap posts its own hide, so repeated taps do not lengthen
     * the display.
     */
    public final void showInfoTooltip() {
        viewBinding.tooltipText.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                viewBinding.tooltipText.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Works in seconds. For example, start 10,000 and server 6,400 give timeLeft 3,600, which
     * becomes a 3,600,000 ms timer if the short-time check accepts it.
     */
    public final void updateCountdown() {
        long timeLeft = this.startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        // A start time at or before the server time means the league is closed, and no timer is
        // created.
        if (timeLeft <= 0) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showMatchClosedDialog(this);
            contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
            contentBinding.remainingTimeText.setText(R.string.league_closed);
            return;
        }

        // Only this branch creates a timer; the other branches show a fixed date or time text.
        if (AppUtils.isLessThanSixHours(timeLeft)) {
            // Seconds become milliseconds, ticking every 1000 ms.
            this.countDownTimer = new CountDownTimer(timeLeft * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
                    contentBinding.remainingTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // Refresh the match details shortly before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        retryFetchMatch(NFCCEntryActivity.this);
                    }
                }

                public void onFinish() {
                    // Fetches match details again at zero; its reply or error then decides whether
                    // to restart or show the league as closed.
                    retryFetchMatch(NFCCEntryActivity.this);
                }
            }.start();
        } else if (DateUtils.isToday(this.startDateUnix * 1000L)) {
            contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
            contentBinding.remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(this.startDateUnix));
        } else if (AppUtils.isTomorrow(this.startDateUnix)) {
            contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
            contentBinding.remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(this.startDateUnix));
        } else {
            contentBinding.remainingTimeText.setVisibility(View.VISIBLE);
            contentBinding.remainingTimeText.setText(AppUtils.formatMatchTime(this.startDateUnix, timeLeft));
        }
    }

    /**
     * Sets the participant text, then the team count and button. With a team limit of 4, four
     * joined teams give a disabled "joined" button, one to three give "rejoin", and zero gives
     * "join".
     */
    public final void updateLeagueInfo(MatchLeagues matchLeagues) {
        if (matchLeagues != null)
            viewBinding.totalJoinedText.setText(Html.fromHtml("Participated - <b><font color='#258eef'>" + matchLeagues.total_joined + "</font>" + " <font color='#000000'>" + "/" + getString(R.string.infinity) + "</font></b>"));

        if (matchLeagues != null && matchLeagues.user_teams != null) {
            this.joinedTeamCount = matchLeagues.user_teams.size();
            viewBinding.maxTeamText.setText(this.joinedTeamCount + "/" + AppPreference.INSTANCE.getMaxTeamClassic());
            // Only exact equality disables the button; a count above the limit falls through to
            // the rejoin branch.
            if (this.joinedTeamCount == AppPreference.INSTANCE.getMaxTeamClassic()) {
                viewBinding.rejoinJoinText.setBackgroundResource(R.drawable.joined_button_bg);
                viewBinding.rejoinJoinText.setText(getString(R.string.joined));
                viewBinding.rejoinJoinText.setEnabled(false);
            } else if (this.joinedTeamCount > 0) {
                viewBinding.rejoinJoinText.setBackgroundResource(R.drawable.rejoin_button_bg);
                viewBinding.rejoinJoinText.setText(getString(R.string.rejoin));
            } else {
                viewBinding.rejoinJoinText.setBackgroundResource(R.drawable.join_button_bg);
                viewBinding.rejoinJoinText.setText(getString(R.string.small_join));
            }
        }
    }

    /**
     * Installs a new WebViewClient on every call, then loads the URL with JavaScript and the app
     * cache enabled.
     */
    public final void loadWebPage(String url) {
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // The progress bar is hidden when the first page content becomes visible, not when
            // loading finishes.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                viewBinding.progressBar.setVisibility(View.GONE);
            }
        });
        viewBinding.webView.getSettings().setJavaScriptEnabled(true);
        viewBinding.webView.getSettings().setLoadWithOverviewMode(true);
        viewBinding.webView.getSettings().setAppCacheEnabled(true);
        viewBinding.webView.getSettings().setAppCachePath(getBaseContext().getCacheDir().getPath());
        viewBinding.webView.loadUrl(url);
    }

    /**
     * Finds the championship league in a fresh league list. indexOf relies on MatchLeagues.equals,
     * so the probe object, which has only category and isNFCC set, matches only if equals compares
     * those fields.
     */
    public final void parseLeaguesResponse(String response) {
        LeaguesResponseBean leaguesResponseBean = LeaguesResponseBean.fromJson(response);
        if (leaguesResponseBean != null) {
            if (leaguesResponseBean.code == 200) {
                List<MatchLeagues> matchLeaguesList = new ArrayList<>();
                ArrayList<MatchLeagues> leagues = leaguesResponseBean.response.leagues;
                if (leagues != null && leagues.size() > 0) {
                    matchLeaguesList.addAll(leaguesResponseBean.response.leagues);
                    MatchLeagues matchLeaguesNFCC = new MatchLeagues();
                    matchLeaguesNFCC.category = AppPreference.INSTANCE.getNFCCLeagueID();
                    matchLeaguesNFCC.isNFCC = true;
                    int position = matchLeaguesList.indexOf(matchLeaguesNFCC);
                    AppUtils.logDebug("matchLeaguesNFCC COUNT****** ", position + "");
                    // When no league matches, the stored league and button stay as they were.
                    if (position >= 0) {
                        matchLeagues = matchLeaguesList.get(position);

                        String team_type = matchLeagues.team_type;
                        if (team_type != null && team_type.equals("1")) {
                            multipleLeague = "MULTIPLE_LEAGUE";
                        } else {
                            multipleLeague = "";
                        }

                        // The share dialog needs a shared count of at most 3, the shared flag set,
                        // and more teams in the reply than the old joinedTeamCount, which means a
                        // join just happened.
                        if (AppPreference.INSTANCE.getNFCCSharedCount() <= 3)
                            if (AppPreference.INSTANCE.isNFCCShared())
                                if (matchLeagues.user_teams != null && joinedTeamCount < matchLeagues.user_teams.size())
                                    DialogHelper.showNfccShareDialog(this);

                        // Runs after the dialog check because it overwrites joinedTeamCount with
                        // the new size.
                        updateLeagueInfo(matchLeagues);
                    }
                }
            } else {
                dismissProgressDialogInBase();
                Toast.makeText(this, "" + leaguesResponseBean.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissProgressDialogInBase();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Every returning screen, whatever its request or result code, triggers a reload of the league
     * list to refresh the join state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        hitLeaguesAPI();
    }

    /**
     * Writes a bundled image to a file, then shares it only if the write succeeded.
     */
    public void onShareClicked() {
        CleverTapEvents.trackNfccShared("NFCC_SHARE2");
        Bitmap viewBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_nfcc_share_bg);
        saveScreenshot(viewBitmap);
        if (this.screenshotFile != null) {
            shareTeamImage();
        }
    }

    /**
     * The authority is the package name plus ".provider" and must match the FileProvider declared
     * for the app; the chooser's receivers get the content URI as the stream extra.
     */
    public final void shareTeamImage() {
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.screenshotFile);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.SUBJECT", "Check my team");
        intent.putExtra("android.intent.extra.TEXT", "\uD83C\uDDEE\uD83C\uDDF3 National Champion banne ka mauka mat jaane do! \uD83D\uDE2E\uD83D\uDE2E\n\nKhelo National Fantasy Cricket Championship Zaheer Khan aur mere saath, FREE mein on FantasyApp. \uD83C\uDFCF\uD83C\uDFCF\n\n1st Prize - FREE trip to England (Lord’s Stadium) ✈️\n\nAll 11 Champions - Meet & Greet with World Cup Hero, Zaheer Khan! \uD83C\uDDEE\uD83C\uDDF3 \n WIN Daily Cash Prizes too. Play & WIN for FREE. Join now! \uD83C\uDFC3\nhttps://share.fantasyapp.example?");
        intent.putExtra("android.intent.extra.STREAM", uri);
        startActivity(Intent.createChooser(intent, "ic_share1 via"));
    }

    /**
     * Writes to the same file name in the app's DCIM external files folder each time, overwriting
     * the last image; PNG is lossless, so the quality value of 100 has no effect.
     */
    public void saveScreenshot(Bitmap bitmap) {
        this.screenshotFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath(), "screenshot.png");
        try {
            FileOutputStream fos = new FileOutputStream(this.screenshotFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            AppUtils.logDebug("NFCC_share", "" + e.getMessage());
            this.screenshotFile.delete();
            this.screenshotFile = null;
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    /**
     * Turns the stored championship match number into a position within its block of ten. For
     * example, 25 falls in 23–32 and gives "Match 3"; values up to 12 or above 42 leave the text
     * empty.
     */
    public final void updateMatchNumber() {
        int i = AppPreference.INSTANCE.getNFCCMatchNo();
        String text = "";
        if (i > 12 && i <= 22) {
            text = "Match " + (i - 12);
        } else if (i > 22 && i <= 32) {
            text = "Match " + (i - 22);
        } else if (i > 32 && i <= 42) {
            text = "Match " + (i - 32);
        }
        viewBinding.matchNameText.setText(text);
    }

    /**
     * Static entry point that the countdown's anonymous timer uses to call fetchMatchDetails on
     * the given activity.
     */
    public static void retryFetchMatch(NFCCEntryActivity nfccEntryActivity) {
        nfccEntryActivity.fetchMatchDetails();
    }
}
