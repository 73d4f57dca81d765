/*
 * Shows one league's preview screen and drives the steps of joining it. onCreate binds the views,
 * then initVariables reads the launching intent in one of two shapes, chosen by the FROM extra
 * ("LEAGUE_ACTIVITY" or "PRIVATE_LEAGUE"). From that intent and the application's current
 * MatchLeagues object it fills the header, bonus, jumper and join-button views, starts the closing
 * countdown and requests the winner list. Every request goes through ApiRequest with this activity
 * as listener, and onNetworkCallCompleted routes each reply by the shared apiOption field, which
 * every request overwrites just before sending. A join reply opens the confirmation, team creation
 * or add-cash screen according to its status, and a successful return from those screens either
 * resumes the join or finishes this activity.
 */
package com.brareno.SportsType.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.ChildResponseBean.LeaguePreviewChildResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ParentResponseBean.WinnerResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.google.gson.Gson;

import app.adapters.BannerPagerAdapter2;
import app.adapters.OpponentAdapter;
import app.adapters.WinnerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements INetworkEvent so each ApiRequest reports its start, success and failure back to this
 * activity. The header and tab views register this activity as their click listener, and onClick
 * extends the BaseActivity handler.
 */
public class SportsLeaguePreviewActivity extends BaseActivity implements INetworkEvent {
    /**
     * Set in onNetworkCallInitiated for every request except match_close_info, and cleared by
     * dismissProgressDialog. Only one reference is held, so a second request started before the
     * first replies replaces the stored dialog.
     */
    public Dialog progressDialog;
    public String totalCash;
    /**
     * Last parsed join reply. The add-cash result (request code 5009) reads its teams,
     * ticket_applied and ticket, so a join reply must have arrived before that result comes back.
     */
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public TextView totalWinnersText, multipleTeamText;
    public TextView matchShortNameText, entryFeeText;
    public WebView webView;
    public TextView joinButton;
    public String userCredit, sportType;
    public MatchLeagues matchLeagues;
    public TextView joinedText, maxPlayersText;
    public TextView infinityView;
    public LinearLayout jackpotLayout;
    public ViewPager jackpotPager;
    public ProgressBar progressBar;
    public TextView remainingTimeText;
    public LinearLayout jackpotLeagueLayout, rewardLayout;
    public View confirmLeagueView, multipleLeagueView, bonusLeagueView;
    public TextView bonusPercentText, bonusTimerText;
    public RelativeLayout jumperLayout, opponentHeaderLayout;
    public ImageView upDownIcon, infoIcon, walletIcon;
    /**
     * Closing-time countdown, created only when closing is under six hours away; cancelled and
     * rebuilt whenever fresh close info arrives, and cancelled in onDestroy.
     */
    public android.os.CountDownTimer countDownTimer;
    private CountDownTimer bonusCountDownTimer;
    /**
     * Seconds already used up by finished bonus-step timers. applyBonusTimers subtracts it from
     * the time left, so each re-evaluation measures from where the last step ended.
     */
    private long bonusElapsedSeconds;

    /**
     * Either "MULTIPLE_LEAGUE" or empty, set by updateLeagueInfo from team_type and forwarded
     * unchanged to the confirmation and create-team screens.
     */
    public String multipleLeague = "";
    public int isInfinity;
    public LinearLayout teamJumperLayout;
    public TextView noOpponentText;
    /**
     * Name of the most recently sent request. The success, error and initiation handlers all
     * branch on it, so it only ever describes the latest call.
     */
    public String apiOption;

    public String leagueId;
    public String apiUrl;
    /**
     * Endpoint of the last match request, chosen from sportType. The completion handler only
     * accepts a reply whose type equals this value or apiUrl.
     */
    public String baseUrl;
    /**
     * Holds "1" until the first match_close_info failure clears it; nothing sets it back, so that
     * request is retried at most once per screen.
     */
    public String retryFlag = "1";
    public NestedScrollView nestedScrollView;
    public RecyclerView opponentRecycler, winnerRecycler;
    /**
     * Number of the user's teams in this league, taken from MatchLeagues.user_teams and stored in
     * the application when a join reply arrives.
     */
    public int joinedTeamCount = 0;
    public String maxPlayers;
    public String userName;
    public String seasonKey;
    public String infinityFlag;
    public String totalPercentWinner, totalJoined;
    public String entryFee;
    public ArrayList<UserTeam> userTeams;

    public ArrayList<ActiveTickets> activeTickets;
    /**
     * Non-zero shows the jackpot badge in updateLeagueInfo; read from the "is_jack_pot" extra on
     * the LEAGUE_ACTIVITY path only, default 0.
     */
    public int isJackpot;
    public String winnerType;
    public String jackpotBannerRaw;
    public List<String> jackpotBanners;
    public String bonusApplicable;
    public String bonusPercentage;
    public LinearLayoutCompat opponentLayout;
    public LinearLayoutCompat prizeBreakupLayout;

    public TextView opponentButton;
    public TextView prizePoolButton;
    public TextView pointSystemButton;
    /**
     * Comma-separated per-team bonus percentages from the intent. showJumper reads one entry per
     * team index, and the join reply stores it in the application.
     */
    public String jumper;
    public String isBbReward;
    public String leagueCategory = "";
    public String timeBasedBonus;
    /**
     * Bonus cash from the cached user, 0 when missing or unreadable. A positive value with league
     * category "26" switches the join label in updateJoinButton.
     */
    public float bonusCash;
    public String numOfWinners = "";
    public ArrayList<WinnerChildResponse> winners;
    public WinnerAdapter winnerAdapter;
    public String winPerUser;
    public String fantasyType;
    public String joiningAmount;
    public int maxTeams;
    /**
     * startDateUnix is in seconds, since date checks multiply it by 1000, and fresh close info
     * replaces it. serverTime comes from the intent and is only forwarded to the confirmation
     * screen.
     */
    public long startDateUnix, serverTime;
    public String fromScreen;
    public TextView totalWinningsText;
    public String winAmount;
    public String matchKey;
    public String matchShortName;

    /**
     * The static helpers below take the activity instance and forward to one of its fields or
     * methods, adding nothing else. The anonymous listeners and timers in this class call them
     * through SportsLeaguePreviewActivity.this.
     */
    public static int toDps(SportsLeaguePreviewActivity self, int dp) {
        return self.getSizeDps(dp);
    }

    public static ViewPager getJackpotPager(SportsLeaguePreviewActivity self) {
        return self.jackpotPager;
    }

    public static int applyBonusTimersFor(SportsLeaguePreviewActivity self, MatchLeagues league, ArrayList<BonusTimeBean> bonusTimes) {
        return self.applyBonusTimers(league, bonusTimes);
    }

    public static void launchAddCash(SportsLeaguePreviewActivity self, int amount) {
        self.addCashIntent(amount);
    }

    public static List getJackpotBanners(SportsLeaguePreviewActivity self) {
        return self.jackpotBanners;
    }

    public static TextView getJoinButton(SportsLeaguePreviewActivity self) {
        return self.joinButton;
    }

    /**
     * Stores the value on the given instance and returns the same value unchanged; setMaxPlayers
     * below works the same way.
     */
    public static String setBonusPercentage(SportsLeaguePreviewActivity self, String value) {
        self.bonusPercentage = value;
        return value;
    }

    public static String setMaxPlayers(SportsLeaguePreviewActivity self, String value) {
        self.maxPlayers = value;
        return value;
    }

    public static void joinLeagueFrom(SportsLeaguePreviewActivity self, String leagueId, String matchKey, String fantasyType) {
        self.joinLeague(leagueId, matchKey, fantasyType);
    }

    public static TextView getRemainingTimeText(SportsLeaguePreviewActivity self) {
        return self.remainingTimeText;
    }

    public static void refreshMatchCloseInfo(SportsLeaguePreviewActivity self) {
        self.fetchMatchCloseInfo();
    }

    public static TextView getBonusTimerText(SportsLeaguePreviewActivity self) {
        return self.bonusTimerText;
    }

    /**
     * Picks the join button's left icon from the application's active tickets. It probes with one
     * reused ActiveTickets key built from joiningAmount, leagueCategory and matchKey, trying
     * ticket_type "3" first (pass icon), then "1" and "2" (free-ticket icon). The first hit wins.
     * Without a hit only the right arrow stays. activeTickets must be non-null; it is loaded only
     * on the LEAGUE_ACTIVITY path, the only path that calls updateJoinButton with ticket checking
     * on.
     */
    public final void applyTicketDrawable() {
        ActiveTickets activeTicket = new ActiveTickets();
        activeTicket.joining_amount = joiningAmount;
        activeTicket.league_category = leagueCategory;
        activeTicket.match_key = matchKey;
        activeTicket.ticket_type = "3";

        // indexOf compares with ActiveTickets.equals, so the fields that must match are decided by
        // that class; a result of -1 means no ticket of this type.
        int index = activeTickets.indexOf(activeTicket);
        if (index >= 0) {
            joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, R.mipmap.ic_arrow_right, 0);
        } else {
            // The same three fields are written again; only ticket_type differs between the
            // probes.
            activeTicket.joining_amount = joiningAmount;
            activeTicket.league_category = leagueCategory;
            activeTicket.match_key = matchKey;
            activeTicket.ticket_type = "1";
            index = activeTickets.indexOf(activeTicket);
            if (index >= 0) {
                joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, R.mipmap.ic_arrow_right, 0);
            } else {
                activeTicket.joining_amount = joiningAmount;
                activeTicket.league_category = leagueCategory;
                activeTicket.match_key = matchKey;
                activeTicket.ticket_type = "2";
                index = activeTickets.indexOf(activeTicket);
                if (index >= 0) {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, R.mipmap.ic_arrow_right, 0);
                } else {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                }
            }
        }
    }

    /**
     * Passes the whole league context to the multi-team confirmation screen, together with the
     * teams, ticket_applied flag and ticket taken from a join reply. Request code 5011 makes
     * onActivityResult finish this screen when confirmation returns RESULT_OK.
     */
    public final void openConfirmationActivity(ArrayList teams, int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(SportsLeaguePreviewActivity.this, SportConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("USER_TEAM", teams);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        // 5011 is matched in onActivityResult together with 5010; both close the preview on
        // RESULT_OK.
        startActivityForResult(intent, 5011);
    }

    /**
     * Opened when a join reply carries status "402". sportType "5" selects
     * BasketBallCreateTeamActivity and "6" selects BaseBallCreateTeamActivity. Under request code
     * 5010, a RESULT_OK return finishes this screen, as it does for the confirmation screen.
     */
    public final void openCreateTeamActivity(int ticketApplied, Ticket ticket) {
        Intent intent = null;
        if (sportType.equals("5")) {
            intent = new Intent(SportsLeaguePreviewActivity.this, BasketBallCreateTeamActivity.class);
        } else if (sportType.equals("6")) {
            intent = new Intent(SportsLeaguePreviewActivity.this, BaseBallCreateTeamActivity.class);
        }
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("LEAGUE_ID", leagueId);
        // The key literally contains a space, so a receiver must read it as "click from".
        intent.putExtra("click from", "SportsLeaguePreviewActivity");
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5010);
    }

    /**
     * Sends the join_league_preview_v1 request for the given league, with check_ticket 1 and the
     * stored user id. apiOption is set before execute, so the reply reaches the join branch of
     * onNetworkCallCompleted and the progress dialog is shown. Without a connection it shows the
     * generic error dialog and sends nothing.
     */
    public final void joinLeague(String league_id, String match_key, String fantasy_type) {
        if (NetworkUtils.isNetworkAvailable(SportsLeaguePreviewActivity.this)) {
            LeaguePreviewRequestBean leaguePreviewRequestBean = new LeaguePreviewRequestBean();
            leaguePreviewRequestBean.option = "join_league_preview_v1";
            apiOption = leaguePreviewRequestBean.option;
            leaguePreviewRequestBean.fantasy_type = fantasy_type;
            leaguePreviewRequestBean.league_id = league_id;
            leaguePreviewRequestBean.match_key = match_key;
            leaguePreviewRequestBean.check_ticket = 1;
            leaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The endpoint chosen here is also the key the reply's type must equal; sportType "5"
            // and "6" each map to their own endpoint.
            if (sportType.equals("5")) {
                baseUrl = "https://bkapi.fantasyarena.example/basketball/match";
            } else if (sportType.equals("6")) {
                baseUrl = "https://bsapi.fantasyarena.example/baseball/match";
            }
            ApiRequest apiRequest = new ApiRequest(baseUrl, "post", this, this);
            apiRequest.execute(leaguePreviewRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(SportsLeaguePreviewActivity.this);
        }
    }

    /**
     * Asks for fresh start and server times for matchKey. The league countdown calls it near its
     * end and onNetworkCallError calls it once more after a failure. onNetworkCallInitiated skips
     * the progress dialog for this option, so the screen is not blocked.
     */
    public final void fetchMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(SportsLeaguePreviewActivity.this)) {
            LeaguePreviewRequestBean matchCloseInfoRequestBean = new LeaguePreviewRequestBean();
            matchCloseInfoRequestBean.option = "match_close_info";
            // Setting apiOption here also marks any error that follows as a close-info failure,
            // which triggers the retry logic.
            apiOption = matchCloseInfoRequestBean.option;
            matchCloseInfoRequestBean.match_key = matchKey;
            matchCloseInfoRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                baseUrl = "https://bkapi.fantasyarena.example/basketball/match";
            } else if (sportType.equals("6")) {
                baseUrl = "https://bsapi.fantasyarena.example/baseball/match";
            }
            ApiRequest apiRequest = new ApiRequest(baseUrl, "post", this, this);
            apiRequest.execute(matchCloseInfoRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(SportsLeaguePreviewActivity.this);
        }
    }

    /**
     * GET request for a user's profile. It builds apiUrl from the stored user id and the requested
     * user_id, and the reply is accepted by matching apiUrl rather than baseUrl. A code of 200
     * shows a profile sheet.
     */
    public void fetchProfile(String user_id) {
        if (NetworkUtils.isNetworkAvailable(SportsLeaguePreviewActivity.this)) {
            RequestBean requestBean = new RequestBean();
            apiOption = "profile";
            // apiUrl keeps this value after the call, so a later reply whose type equals it still
            // passes the completion handler's check.
            apiUrl = "https://bbapi.fantasyarena.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + user_id;
            ApiRequest apiRequest = new ApiRequest(apiUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(SportsLeaguePreviewActivity.this);
        }
    }

    /**
     * Opens the add-cash screen for a whole amount under request code 5009. On a RESULT_OK return,
     * onActivityResult re-reads total cash and goes on to confirmation with the last join reply.
     */
    public final void addCashIntent(int amount) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    /**
     * Loads the points page into the WebView: the basketball page for sportType "5", the baseball
     * page for any other value. It runs after a successful winner reply that has a response body.
     */
    public final void loadPointSystem() {
        String pointSystem = "https://www.fantasyarena.example/lang/language/basketball.html";
        if (sportType.equals("5")) {
            pointSystem = "https://www.fantasyarena.example/lang/language/basketball.html";
            // The literal segment "language" in the path is replaced with the stored language
            // code. Each sport loads its own page.
            pointSystem = pointSystem.replace("language", AppPreference.INSTANCE.getLanguage());
        } else {
            // Every sportType other than "5" ends up here, "6" included.
            pointSystem = "https://www.fantasyarena.example/lang/language/baseball.html";
            pointSystem = pointSystem.replace("language", AppPreference.INSTANCE.getLanguage());
        }
        // Any link the page tries to follow is sent to an app chooser as an ACTION_VIEW intent.
        // Returning true keeps the WebView on the points page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(i, "Send by..."));
                return true;
            }
        });
        // JavaScript is enabled for the page. Overview mode loads it zoomed out to fit the view's
        // width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(pointSystem);
    }

    /**
     * Attaches a new OpponentAdapter each time it is called, replacing any earlier list shown in
     * the opponent recycler.
     */
    public final void setOpponents(ArrayList<Self> opponentJoiners) {
        OpponentAdapter adapter = new OpponentAdapter(this, opponentJoiners);
        opponentRecycler.setAdapter(adapter);
    }

    /**
     * Sets the join button's label, background and click action from the league. team_type "1"
     * shows joined once the user's teams reach maxTeams, rejoin when some exist and join
     * otherwise. team_type "2", or confirmed_league "2", shows joined as soon as one team exists.
     * Everything else shows join. needToCheckForTicket adds the ticket icon to the join and rejoin
     * states only.
     */
    public final void updateJoinButton(final MatchLeagues league, boolean needToCheckForTicket) {
        if (league.team_type.equals("1")) {
            // for multiple team league
            if (league.fantasy_type.equals("1")) {

                // maxTeams is filled only for fantasy_type "1"; otherwise it keeps its earlier
                // value, which starts at 0.
                maxTeams = AppPreference.INSTANCE.getSportMaxTeamClassic();
            } else if (league.fantasy_type.equals("2")) {

            }
            // The joined check needs maxTeams above 0. With maxTeams 4 and four teams the button
            // reads joined; with three teams it reads rejoin. With maxTeams 0 any existing team
            // gives rejoin.
            if (league.user_teams != null && maxTeams > 0 && league.user_teams.size() == maxTeams) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                // A null or empty user_teams list falls through to the plain join state.
                if (league.user_teams != null && league.user_teams.size() > 0) {
                    // rejoin sign
                    joinButton.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.rejoin));
                    if (needToCheckForTicket) {
                        applyTicketDrawable();
                    }
                } else {
                    joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.small_join));
                    if (needToCheckForTicket) {
                        applyTicketDrawable();
                    }
                }
            }
        } else if (league.team_type.equals("2")) {
            // for single team league
            if (league.user_teams != null && league.user_teams.size() > 0) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (needToCheckForTicket) {
                    applyTicketDrawable();
                }
            }
        } else if (league.confirmed_league.equals("2")) {
            // for confirmed league
            if (league.user_teams != null && league.user_teams.size() > 0) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (needToCheckForTicket) {
                    applyTicketDrawable();
                }
            }
        } else {
            joinButton.setText(getResources().getString(R.string.small_join));
            joinButton.setBackgroundResource(R.drawable.join_button_bg);

            if (needToCheckForTicket) {
                applyTicketDrawable();
            }
        }

        if (league.bonus_applicable.equals("2") &&
                league.league_type.equals("2")) {
        }

        // Category "26" with positive bonus cash replaces the label after the branches above. This
        // happens for any label they set except the joined label.
        if ((leagueCategory.equals("26") && bonusCash > 0) && !joinButton.getText().equals(getResources().getString(R.string.joined))) {
            joinButton.setText(getResources().getString(R.string.joine_free));

        }
        // The listener is replaced on every call, so only the league passed most recently is
        // joined.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares the button's current text, so only the joined label blocks a
                // click; the category "26" label still joins. Before sending, bonusPercentage and
                // maxPlayers are copied from the league, because the screens opened by the reply
                // read them.
                if (!getJoinButton(SportsLeaguePreviewActivity.this).getText().equals(getResources().getString(R.string.joined))) {
                    league.league_name.startsWith("Practice");
                    bonusPercentage = league.bonus_percent;
                    maxPlayers = league.max_players;
                    joinLeagueFrom(SportsLeaguePreviewActivity.this, league.league_id, league.match_key, league.fantasy_type);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog is held. Clearing the field means a second call does not dismiss
     * the same dialog again.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Renders one row per team whose bonus entry in jumper is not "0", and writes the largest
     * value into bonusPercentText. It splits on commas together with any spaces around them, and
     * reads entries 0 to maxTeams - 1, so the list needs at least maxTeams entries. With jumper
     * "5, 0, 10" and maxTeams 3, rows appear for Team 1 (5) and Team 3 (10), and the text says up
     * to 10%.
     */
    public final void showJumper() {
        if (jumper != null) {
            List<String> jumpers = Arrays.asList(jumper.split("\\s*,\\s*"));
            if (jumpers != null && jumpers.size() > 0) {
                upDownIcon.setSelected(false);
                jumperLayout.setVisibility(View.GONE);
                teamJumperLayout.setVisibility(View.VISIBLE);
                infoIcon.setVisibility(View.GONE);
                // bonus starts at 0, so when every entry is "0" no rows are added and the text
                // shows 0%.
                int bonus = 0;
                for (int i = 0; i < maxTeams; i++) {
                    // Entries are compared as strings against "0" and parsed as integers, so an
                    // entry like "00" still gets a row.
                    if (!jumpers.get(i).equals("0")) {
                        if (Integer.parseInt(jumpers.get(i)) > bonus) {
                            bonus = Integer.parseInt(jumpers.get(i));
                        }
                        View view = getLayoutInflater().inflate(R.layout.layout_team_jumper, teamJumperLayout, false);
                        TextView teamNumber = view.findViewById(R.id.tv_team_number);
                        TextView teamValue = view.findViewById(R.id.tv_team_value);
                        teamNumber.setText(getString(R.string.team) + " " + (i + 1) + " : ");
                        teamValue.setText(jumpers.get(i) + getString(R.string.percent_bonus));
                        teamJumperLayout.addView(view);
                    }
                }
                // The BONUS placeholder in the string resource is replaced by the maximum followed
                // by a percent sign.
                bonusPercentText.setText(getResources().getString(R.string.bonus_up_to_without_new_line).replace("BONUS", bonus + "%"));
            }
        }
    }

    /**
     * Shows or hides the badge views from the league flags. The bonus badge shows when
     * bonus_applicable is "2" and league_type is not "2". The confirmed badge follows
     * confirmed_league "2", the multiple badge follows team_type "1", the jackpot badge follows a
     * non-zero isJackpot, and the reward badge follows isBbReward "1".
     */
    public void updateLeagueInfo(MatchLeagues league) {
        if (league.bonus_applicable.equals("2")) {
            if (league.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
                // A time_based_bonus longer than five characters is treated as a JSON list of
                // bonus steps; a shorter or missing value shows only the flat bonus_percent text.
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    parseBonusTimes(league);
                } else {
                    bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
                }
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        // The confirmed badge is independent of team_type; a league can show confirmed and
        // multiple together.
        if (league.confirmed_league.equals("2")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
        } else {
            confirmLeagueView.setVisibility(View.GONE);
        }

        // multipleLeague is kept in step with the badge, because the next screens receive it as an
        // extra.
        if (league.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueView.setVisibility(View.GONE);
            multipleLeague = "";
        }

        if (isJackpot == 0) {
            jackpotLeagueLayout.setVisibility(View.GONE);
        } else {
            jackpotLeagueLayout.setVisibility(View.VISIBLE);
        }

        // The reward branch also shows the info icon; the other branch leaves the icon as it was.
        if (isBbReward!=null&&isBbReward.equals("1")){
            rewardLayout.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
        }else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses time_based_bonus as a JSON array of objects with string fields bp and tbm, and keeps
     * every entry whose tbm is not "default". A JSON error, including a missing key, is printed
     * and keeps the entries read before it. When entries remain, applyBonusTimers takes over the
     * bonus text; when none remain, the flat bonus_percent text is shown.
     */
    public final void parseBonusTimes(MatchLeagues league) {
        ArrayList<BonusTimeBean> bonusTimes = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            try {
                JSONArray jsonArray = new JSONArray(timeBasedBonus);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String bp = jsonArray.getJSONObject(i).getString("bp");
                    String tbm = jsonArray.getJSONObject(i).getString("tbm");

                    BonusTimeBean bonusTimeBean = new BonusTimeBean();
                    bonusTimeBean.bp = bp;
                    bonusTimeBean.tbm = tbm;
                    // The "default" entry is dropped because its tbm is not a number of minutes,
                    // and applyBonusTimers parses every kept tbm as a long.
                    if (!tbm.equals("default"))
                        bonusTimes.add(bonusTimeBean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The step order is kept as in the JSON array, which is the order applyBonusTimers checks
        // them in.
        if (bonusTimes.size() > 0) {
            applyBonusTimers(league, bonusTimes);
        } else {
            bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
        }
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public final int getSizeDps(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (dp * scale + 0.5f);
        return pixels;
    }

    /**
     * Walks the steps in list order. For each step whose tbm still lies before the time left, it
     * shows that step's bp. Within six hours it starts a countdown to that step's end and returns
     * 1 at once; otherwise it writes a day or date label, sets the result to 1 and keeps looping,
     * so later steps can overwrite the text. A failing last step hides the timer and restores the
     * flat bonus, or hides the badge when that percent is "0".
     */
    public final int applyBonusTimers(final MatchLeagues league, final ArrayList<BonusTimeBean> bonusTimes) {
        // bonusDuration is in seconds: match start minus the application's server timestamp minus
        // the closing time, minus the seconds already counted down by finished bonus timers. With
        // start 10,000, server 6,000 and closing 600 it is 3,400 seconds.
        // Each tbm is in minutes, so it is multiplied by 60 before the comparison.
        long bonusDuration = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp - ((BrareNoApplication) getApplicationContext()).getClosingTime() - bonusElapsedSeconds;
        // Stays 0 when no step passed, and is only the return value; callers in this file ignore
        // it.
        int isBonusTimer = 0;

        for (int i = 0; i < bonusTimes.size(); i++) {
            // A step passes only while strictly more time is left than its tbm; at exactly tbm *
            // 60 seconds it fails.
            if (bonusDuration > Long.parseLong(bonusTimes.get(i).tbm) * 60) {
                bonusTimerText.setVisibility(View.VISIBLE);
                infoIcon.setVisibility(View.VISIBLE);
                bonusPercentText.setText(bonusTimes.get(i).bp + "% " + getResources().getString(R.string.bonus_applicable_for));
                long millisInFuture = bonusDuration * 1000;
                long toHide = Long.parseLong(bonusTimes.get(i).tbm) * 1000 * 60;
                // timerTill is the time until this step's window closes. With bonusDuration 3,400
                // s and tbm 30 it is 3,400,000 - 1,800,000 = 1,600,000 ms.
                long timerTill = millisInFuture - toHide;

                if (AppUtils.isLessThanSixHours(bonusDuration)) {
                    // Only the newest bonus timer is kept in the field that onDestroy cancels;
                    // each re-evaluation in onFinish assigns a new one.
                    bonusCountDownTimer = new CountDownTimer(timerTill, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getBonusTimerText(SportsLeaguePreviewActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // The finished step's length in seconds is added to
                            // bonusElapsedSeconds before re-evaluating. After the 1,600 s timer
                            // above, bonusDuration becomes 1,800, which no longer exceeds 30
                            // minutes, so that step fails and a later step with a smaller tbm can
                            // take over.
                            bonusElapsedSeconds += timerTill / 1000;
                            applyBonusTimersFor(SportsLeaguePreviewActivity.this, league, bonusTimes);
                        }
                    }.start();
                    return 1;
                } else if (DateUtils.isToday(startDateUnix * 1000L)) {
                    bonusTimerText.setText(getString(R.string.today)+ " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else if(AppUtils.isTomorrow(startDateUnix)){
                    bonusTimerText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else {
                    bonusTimerText.setText(AppUtils.formatMatchTime(startDateUnix, bonusDuration));
                }
                isBonusTimer = 1;
            } else {
                // A failing step changes the view only when it is the last one; earlier failing
                // steps are skipped.
                if (i == bonusTimes.size() - 1) {
                    bonusTimerText.setVisibility(View.GONE);
                    infoIcon.setVisibility(View.GONE);
                    // A flat percent of "0" hides the whole bonus badge instead of showing "0%".
                    if (!league.bonus_percent.equals("0")) {
                        bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
                        bonusPercentText.setVisibility(View.VISIBLE);
                    } else {
                        bonusLeagueView.setVisibility(View.GONE);
                    }
                }
            }


        }
        return isBonusTimer;
    }

    /**
     * Requests league_winners_v2 for the league. A successful reply makes the scroll content
     * visible and fills the jackpot banners, the winner list, the opponents and the point system
     * page. Without a connection the generic error dialog is shown and nothing is sent.
     */
    public final void hitWinnerAPI(String league_id) {
        if (NetworkUtils.isNetworkAvailable(SportsLeaguePreviewActivity.this)) {
            if (NetworkUtils.isNetworkAvailable(SportsLeaguePreviewActivity.this)) {
                WinnerRequestBean winnerRequestBean = new WinnerRequestBean();
                // apiOption set here routes the reply to the winners branch, and the progress
                // dialog is shown for it.
                winnerRequestBean.option = "league_winners_v2";
                apiOption = winnerRequestBean.option;
                winnerRequestBean.league_id = league_id;
                if (sportType.equals("5")) {
                    baseUrl = "https://bkapi.fantasyarena.example/basketball/match";
                } else if (sportType.equals("6")) {
                    baseUrl = "https://bsapi.fantasyarena.example/baseball/match";
                }
                ApiRequest apiRequest = new ApiRequest(baseUrl, "post", this, this);
                apiRequest.execute(winnerRequestBean);
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showSomethingWentWrong(SportsLeaguePreviewActivity.this);
            }
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(SportsLeaguePreviewActivity.this);
        }
    }

    /**
     * Builds a dialog without showing it. fromScreen "CREATE_TEAM" uses dialog_league, whose
     * create-team button only dismisses. Any other value uses dialog_add_cash, whose add-cash
     * button opens the add-cash screen for amount and then dismisses. Both layouts must contain
     * tv_cancle, since its listener is set without a null check.
     */
    public final android.app.Dialog createDialog(String fromScreen, final int amount, boolean creatTeamEnableFlag, final String leagueMsg) {
        final android.app.Dialog dialog = new android.app.Dialog(SportsLeaguePreviewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The join reply with status "403" passes an empty fromScreen, so it always takes the
        // add-cash layout.
        if (fromScreen.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // With creatTeamEnableFlag true the caller's message is shown as is. Otherwise a
            // low-balance line is followed by add_rs formatted with the amount.
            String msg = creatTeamEnableFlag ? leagueMsg : getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount);
            dialog.setContentView(R.layout.dialog_add_cash);
            final TextView dialogMsgText = dialog.findViewById(R.id.tv_msg);
            dialogMsgText.setText(msg);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchAddCash(SportsLeaguePreviewActivity.this, amount);
                    dialog.dismiss();
                }
            });
        }
        // Cancelable, so back or an outside tap also closes it without opening add cash.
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
     * Runs after initViews, because it writes into the bound views. It reads the cached user for
     * bonus cash and a display name, then fills the screen from the intent extras along one of two
     * paths chosen by FROM. League data comes from the application's current MatchLeagues object.
     * The path then starts the closing timer and requests winners. LEAGUE_ACTIVITY also loads
     * jackpot banners, active tickets, winner type and per-user winnings; PRIVATE_LEAGUE does not.
     */
    @Override
    public void initVariables() {
        // Any failure reading the cached user, whether absent or malformed JSON, is swallowed.
        // bonusCash then stays 0 and userName null, and userName is used in the invite text.
        try {
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (thisUser.bonus_cash != null && thisUser.bonus_cash.length() > 0) {
                bonusCash = Float.parseFloat(thisUser.bonus_cash);
            }
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {
        }
        // Both lists start empty. The winner adapter built at the end uses winners, and the pager
        // listener reads the size of jackpotBanners.
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");
            sportType = getIntent().getStringExtra("sport_type");

            // FROM must be present, since equals is called on it. A value other than the two
            // handled ones leaves the league fields unset, and only the league message and winner
            // list setup below run.
            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                isJackpot = getIntent().getIntExtra("is_jack_pot", 0);
                winnerType = getIntent().getStringExtra("league_winner_type");
                jackpotBannerRaw = getIntent().getStringExtra("jack_pot_banner");
                if (jackpotBannerRaw != null && jackpotBannerRaw.length() > 0) {
                    // Arrays.asList gives a fixed-size list; entries are split on commas with
                    // surrounding spaces removed.
                    jackpotBanners = Arrays.asList(jackpotBannerRaw.split("\\s*,\\s*"));
                }
                getIntent().getIntExtra("ticket_type", 0);
                // Active tickets come from application state; applyTicketDrawable needs them when
                // updateJoinButton runs below with ticket checking on.
                activeTickets = ((BrareNoApplication) getApplicationContext()).getTicketList();
                getIntent().getStringExtra("templet_id");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                userTeams = (ArrayList<UserTeam>) intent.getSerializableExtra("USER_TEAM");
                getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");

                // An infinite league has no maximum, so the bar is fixed at 75 with the below-80
                // drawable, and the count reads joined over the infinity string.
                if (infinityFlag.equals("1")) {
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    joinedText.setText("" + totalJoined);
                    maxPlayersText.setText("/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityView.setVisibility(View.GONE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    joinedText.setText("" + totalJoined);
                    maxPlayersText.setText("/" + maxPlayers);
                    // The percentage joined picks one of five drawables in bands of 20. 30 joined
                    // of 40 gives 75, which is the below-80 drawable. Above 100 no band matches
                    // and the current drawable stays. The value is truncated to an int for the
                    // bar.
                    float percent_player = ((Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100);
                    // progress colour depends on how full the league is
                    if (percent_player >= 0 && percent_player < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (percent_player >= 21 && percent_player < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (percent_player >= 41 && percent_player < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (percent_player >= 61 && percent_player < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (percent_player >= 81 && percent_player <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) percent_player);
                }
                // entryFee must parse as a float here; it is also forwarded as AMOUNT to the next
                // screens.
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupees(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0L);
                serverTime = intent.getLongExtra("SERVER_TIME", 0L);
                // updateLeagueTimer needs startDateUnix, which is set just above, and the
                // application's serverTimeStamp.
                updateLeagueTimer();

                // League data comes from application state, not the intent. user_teams must be
                // non-null, since its size is read right away.
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                isInfinity = matchLeagues.is_infinity;
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();

                updateLeagueInfo(matchLeagues);
                // true turns on the ticket icon, which relies on activeTickets loaded earlier on
                // this path.
                updateJoinButton(matchLeagues, true);
                showJumper();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                userCredit = intent.getStringExtra("USER_CREDIT");
                // The word "multiple" in the resource string is replaced with the stored maximum
                // number of classic teams.
                multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getSportMaxTeamClassic()));
                totalWinningsText.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    // Counts of 0 or 1 use the singular label. numOfWinners must parse as an
                    // integer here.
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        totalWinnersText.setText(AppUtils.formatNumber(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnersText.setText(AppUtils.formatNumber(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winners));
                    }
                }
                // Both branches request winners. An infinite league first replaces the winner
                // count with its winning percentage.
                if (isInfinity == 1) {
                    totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                    hitWinnerAPI(leagueId);
                }else{
                    hitWinnerAPI(leagueId);
                }
            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                // The private path reads the user's teams from user_team_list instead of
                // USER_TEAM.
                userTeams = (ArrayList<UserTeam>) intent.getSerializableExtra("user_team_list");

                numOfWinners = getIntent().getStringExtra("num_of_winner");
                entryFee = intent.getStringExtra("ENTRY_FEE");

                entryFeeText.setText("" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0L);
                serverTime = intent.getLongExtra("SERVER_TIME", 0L);

                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");

                // The infinite case hides the bar entirely and puts the joined count and infinity
                // string in one text view.
                if (infinityFlag != null && infinityFlag.equals("1")) {
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    maxPlayersText.setText(totalJoined + "/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityView.setVisibility(View.INVISIBLE);
                    // The finite private case sets only the bar's progress and no band drawable;
                    // joined and maximum share one text view.
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    maxPlayersText.setText(totalJoined + "/" + maxPlayers);
                    float percent_player = ((Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100);

                    progressBar.setProgress((int) percent_player);
                }
                updateLeagueTimer();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueId);

                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();

                updateLeagueInfo(matchLeagues);
                // false leaves out the ticket icon, since activeTickets is never loaded on this
                // path.
                updateJoinButton(matchLeagues, false);
                showJumper();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                userCredit = intent.getStringExtra("USER_CREDIT");
                multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getSportMaxTeamClassic()));
                totalWinningsText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(matchLeagues.win_amount)));
                // A league whose winners are a share of its players has no winner count and shows
                // that share instead.
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        totalWinnersText.setText(numOfWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnersText.setText(numOfWinners + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    totalWinnersText.setText(matchLeagues.total_winners_percent + "% " + getResources().getString(R.string.winners));
                }
            }
        }

        // Read after both FROM branches. The league message view is shown only when the extra is
        // present and non-empty.
        String leagueMessage = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView leagueMsgText = (TextView) findViewById(R.id.tv_league_message);
        if (leagueMessage != null && !leagueMessage.equals("")) {
            leagueMsgText.setVisibility(View.VISIBLE);
            leagueMsgText.setText(leagueMessage);
        } else {
            leagueMsgText.setVisibility(View.GONE);

        }

        // The adapter is attached here with the still-empty winners list; a successful winner
        // reply replaces it with a new adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        winnerRecycler.setLayoutManager(linearLayoutManager);
        winnerAdapter = new WinnerAdapter(SportsLeaguePreviewActivity.this, winners, winAmount);
        winnerRecycler.setNestedScrollingEnabled(false);
        winnerRecycler.setAdapter(winnerAdapter);
    }

    /**
     * Binds views and registers this activity as the click listener for back, invite, info, jumper
     * and the three tab buttons. The opponent tab starts selected. The scroll content stays hidden
     * until a successful winner reply shows it.
     */
    @Override
    public void initViews() {
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        entryFeeText = findViewById(R.id.tv_entry_fee);
        multipleTeamText = findViewById(R.id.tv_you_can_join_with_multiple_team);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        prizePoolButton = (TextView) findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = (TextView) findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        // Marking the opponent tab selected makes its first click do nothing, because onClick acts
        // only on tabs that are not selected.
        opponentButton.setSelected(true);
        pointSystemButton = (TextView) findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = (LinearLayoutCompat) findViewById(R.id.ll_prize_breakup);
        opponentLayout = (LinearLayoutCompat) findViewById(R.id.ll_opponent);
        webView = (WebView) findViewById(R.id.webview);
        opponentRecycler = (RecyclerView) findViewById(R.id.rv_opponent);
        noOpponentText = (TextView) findViewById(R.id.tv_no_opponent);
        opponentHeaderLayout = (RelativeLayout) findViewById(R.id.rl_opponent_header);
        totalWinningsText = findViewById(R.id.tv_total_winnigs);
        joinButton = findViewById(R.id.btn_join);
        winnerRecycler = findViewById(R.id.rv_winner);
        winnerRecycler.setFocusable(false);
        nestedScrollView = findViewById(R.id.nested_scroll);
        // The content stays hidden while the winner request is pending and also after it fails.
        nestedScrollView.setVisibility(View.GONE);
        infoIcon = findViewById(R.id.iv_info);
        infoIcon.setOnClickListener(this);
        jackpotLeagueLayout = findViewById(R.id.ll_jackpot_league);
        rewardLayout = findViewById(R.id.ll_reward_league);
        confirmLeagueView = findViewById(R.id.tv_confirm_league);
        multipleLeagueView = findViewById(R.id.tv_multiple_league);
        bonusLeagueView = findViewById(R.id.tv_bonus_league);
        bonusPercentText = findViewById(R.id.tv_bonus_percent);
        bonusTimerText = findViewById(R.id.tv_bonus_timer);
        totalWinnersText = findViewById(R.id.tv_tot_winner);
        jackpotLayout = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        jackpotPager.setClipToPadding(false);
        jumperLayout = findViewById(R.id.ll_jumper);
        jumperLayout.setOnClickListener(this);
        TextView jumperText = findViewById(R.id.tv_jumper);
        teamJumperLayout = findViewById(R.id.ll_team_jumper);
        upDownIcon = findViewById(R.id.iv_up_down);
        findViewById(R.id.ll_back).setOnClickListener(this);
        infinityView = findViewById(R.id.iv_infinity);
        maxPlayersText = findViewById(R.id.tv_total_join_max_player);
        joinedText = findViewById(R.id.tv_total_join_player);
        progressBar = findViewById(R.id.progress_bar);
        walletIcon = findViewById(R.id.iv_wallet);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent walletIntent = new Intent(SportsLeaguePreviewActivity.this, WalletActivity.class);
                walletIntent.putExtra("FROM_GA", "from header");
                startActivity(walletIntent);
            }
        });
        // Padding follows the selected page. The first page has the wide padding on the right, the
        // last page has it on the left, and middle pages get 41 dp on both sides, so neighbouring
        // banners show at the edges. The last-page test reads jackpotBanners, which must match the
        // adapter's item count. With one banner, position 0 takes the first branch.
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPadding(toDps(SportsLeaguePreviewActivity.this, 10), 0, toDps(SportsLeaguePreviewActivity.this, 80), 0);
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPageMargin(0);
                } else if (position == getJackpotBanners(SportsLeaguePreviewActivity.this).size() - 1) {
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPadding(toDps(SportsLeaguePreviewActivity.this, 80), 0, toDps(SportsLeaguePreviewActivity.this, 10), 0);
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPageMargin(0);
                } else {
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPadding(toDps(SportsLeaguePreviewActivity.this, 41), 0, toDps(SportsLeaguePreviewActivity.this, 41), 0);
                    getJackpotPager(SportsLeaguePreviewActivity.this).setPageMargin(0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Computes the time left until closing as start minus the application's server timestamp minus
     * the closing time. Despite the variable's name the value is in seconds, and it is multiplied
     * by 1000 for the timer. With start 7,200, server 3,600 and closing 300, 3,300 s remain and a
     * 3,300,000 ms countdown runs. Zero or less shows the closed dialog and text.
     */
    public final void updateLeagueTimer() {
        remainingTimeText.setVisibility(View.VISIBLE);
        long millisInFuture = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;
        long closingTime = ((BrareNoApplication) getApplicationContext()).getClosingTime();
        millisInFuture = millisInFuture - closingTime;
        // A league already past its closing point shows the closed dialog at once, before any
        // other header text is set.
        if (millisInFuture <= 0) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showMatchClosedDialog(SportsLeaguePreviewActivity.this);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(millisInFuture)) {
            countDownTimer = new android.os.CountDownTimer(millisInFuture * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getRemainingTimeText(SportsLeaguePreviewActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                    // refresh the closing time shortly before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        // The request is sent from whichever tick lands in that window. Its reply
                        // cancels this timer and restarts updateLeagueTimer from the new times, so
                        // a changed start time takes effect before the countdown hits zero.
                        refreshMatchCloseInfo(SportsLeaguePreviewActivity.this);
                    }
                }

                @Override
                public void onFinish() {
                    // Asks again when the countdown ends. The reply, or a repeated failure,
                    // decides whether the closed state is shown.
                    refreshMatchCloseInfo(SportsLeaguePreviewActivity.this);
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000L)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if(AppUtils.isTomorrow(startDateUnix)){
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, millisInFuture));
        }
    }

    /**
     * Request code 5009 (add cash) with RESULT_OK refreshes totalCash from the cached user and
     * reopens confirmation from the last join reply, which must not be null. 5010 and 5011 (create
     * team and confirmation) close this screen on RESULT_OK. Any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5009) {
            if (resultCode == RESULT_OK) {
                // totalCash is re-read from the cached user JSON, so the confirmation screen gets
                // the balance after the deposit.
                totalCash = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo()).total_cash;
                LeaguePreviewChildResponseBeanKF childResponseBeanKF = leaguePreviewResponse.response;
                openConfirmationActivity(childResponseBeanKF.teams, childResponseBeanKF.ticket_applied, childResponseBeanKF.ticket);
            }
        } else if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * The superclass handler runs first, then the view id picks the action. The info icon id has
     * no action here. Each tab button, when not already selected, selects itself, deselects the
     * other two and shows its own section: opponents, prize breakup or the points WebView.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_info) {

        } else if (view.getId() == R.id.tv_invite) {
            // The invite text needs matchLeagues to be loaded. It includes userName, the league
            // name, the win amount and the league code, and is offered to any app that accepts
            // plain text.
            String subject = "Join League on FantasyArena";
            String body = "FantasyArena Ke Liye Taiyyar? \n" + userName + " has challenged you on FantasyArena! Make your team now and join the " +
                    matchLeagues.league_name + " League to win ₹" + matchLeagues.win_amount + ".\n" +
                    "Get into the game Aur Jeet Ka Karo Aim https://invite.fantasyarena.example?league_code=" + matchLeagues.league_code;

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(Intent.createChooser(sharingIntent, "Share via :-"));
        } else if (view.getId() == R.id.btn_opponent) {
            // Selecting a tab that is already selected does nothing, so repeated taps leave the
            // views as they are.
            if (!opponentButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(true);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.VISIBLE);
                prizeBreakupLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }

        } else if (view.getId() == R.id.btn_prize_pool) {
            if (!prizePoolButton.isSelected()) {
                prizePoolButton.setSelected(true);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.btn_point_system) {
            if (!pointSystemButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(true);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * initViews must run before initVariables, which writes into the bound views and may start
     * timers and network calls.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.football_activity_league_preview);
        initViews();
        initVariables();
    }

    /**
     * Cancels both timers so their ticks stop updating views after destruction, then destroys the
     * WebView and drops the reference.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (bonusCountDownTimer != null) bonusCountDownTimer.cancel();
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    /**
     * The progress dialog is dismissed first for every reply, accepted or not. Any exception in
     * handling, such as unparsable JSON, a missing field or a bad number, is caught and shown as
     * the generic error snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String type, String response) {
        AppUtils.logDebug("Network_resp_success", type + " " + response);
        try {
            dismissProgressDialog();
            // A reply is only handled when its type equals the current baseUrl or the profile
            // apiUrl. It is then routed by apiOption, and every request overwrites that field. A
            // reply therefore belongs to whichever request last set apiOption.
            if (type.equals(baseUrl) || type.equals(apiUrl)) {
                // Bonus steps, jumper and joined team count are stored in the application before
                // parsing, so the screens opened below can read them. The reply status picks the
                // next step: "200" confirmation, "402" team creation, "401" add cash, "403" a
                // dialog with the server message, and anything else the message as a snackbar.
                if (apiOption.equals("join_league_preview_v1")) {
                    BrareNoApplication application = (BrareNoApplication) getApplicationContext();
                    application.setBonusApplicable(timeBasedBonus);
                    application.setJumper(jumper);
                    application.setJoinedLeagueTeamCount(joinedTeamCount);
                    leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(response);
                    if (leaguePreviewResponse != null) {
                        // The response body is read before the status check, so the multi-join
                        // flag is stored for every status.
                        application.setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        if (leaguePreviewResponse.this_user != null) {
                            // A user object in the reply overwrites the cached user JSON through
                            // setThisUserData.
                            setThisUserData(leaguePreviewResponse.this_user);
                        }
                        if (leaguePreviewResponse.status.equals("200")) {
                            LeaguePreviewChildResponseBeanKF childResponseBeanKF = leaguePreviewResponse.response;
                            openConfirmationActivity(childResponseBeanKF.teams, childResponseBeanKF.ticket_applied, childResponseBeanKF.ticket);
                        } else if (leaguePreviewResponse.status.equals("402")) {
                            LeaguePreviewChildResponseBeanKF childResponseBeanKF = leaguePreviewResponse.response;
                            openCreateTeamActivity(childResponseBeanKF.ticket_applied, childResponseBeanKF.ticket);
                        } else if (leaguePreviewResponse.status.equals("401")) {
                            // add cash
                            String amount = leaguePreviewResponse.response.credit_required;
                            String joinAmount = joiningAmount;
                            // The amount to add is the joining amount minus the credit the server
                            // reports, rounded up to a whole number. With joiningAmount "50" and
                            // credit_required "12.5", 37.5 becomes 38 and the add-cash screen
                            // opens for 38.
                            float addAmount = Float.parseFloat(joinAmount) - Float.parseFloat(amount);
                            int addRemaningCash = (int) Math.ceil(addAmount);
                            addCashIntent(addRemaningCash);

                        } else if (leaguePreviewResponse.status.equals("403")) {
                            // deposit_required becomes the add-cash amount. true makes the dialog
                            // show the server message instead of the low-balance text.
                            Dialog dialog = createDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message);
                            dialog.show();
                        } else {
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, leaguePreviewResponse.message);
                        }
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else if (apiOption.equals("league_winners_v2")) {
                    // A successful status reveals the content and sets up, in order, the banners,
                    // the winner rows, the opponents and the points page.
                    WinnerResponseBeanKF winnerResponseBeanKF = WinnerResponseBeanKF.fromJson(response);
                    if (winnerResponseBeanKF != null) {
                        if (winnerResponseBeanKF.status.equals("200")) {
                            nestedScrollView.setVisibility(View.VISIBLE);
                            // Banners come from the intent's comma list, and the image path comes
                            // from this reply.
                            if (jackpotBanners != null && jackpotBanners.size() > 0) {
                                jackpotLayout.setVisibility(View.VISIBLE);
                                // A single banner gets 10 dp on both sides. More banners start
                                // with 80 dp on the right, which the page listener then adjusts as
                                // pages change.
                                if (jackpotBanners.size() == 1) {
                                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);

                                } else {
                                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                    jackpotPager.setPageMargin(0);
                                }

                                BannerPagerAdapter2 bannerPagerAdapter2 = new BannerPagerAdapter2(SportsLeaguePreviewActivity.this, jackpotBanners, winnerResponseBeanKF.file_path.promotion_images);
                                jackpotPager.setAdapter(bannerPagerAdapter2);
                            } else {
                                jackpotLayout.setVisibility(View.GONE);
                            }

                            if (winnerResponseBeanKF.response != null) {
                                if (winnerResponseBeanKF.response.winners != null && winnerResponseBeanKF.response.winners.size() > 0) {
                                    winnerRecycler.setVisibility(View.VISIBLE);

                                    // winners is cleared and refilled, then a new adapter is built
                                    // on it with winAmount.
                                    winners.clear();
                                    winners.addAll(winnerResponseBeanKF.response.winners);
                                    // An infinite league with winner type dynamic_winner gets one
                                    // more row after the server's rows. That row pays winPerUser,
                                    // and its range reads the top string followed by the winning
                                    // percentage.
                                    if (isInfinity == 1) {
                                        if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                            totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                            WinnerChildResponse childResponse = new WinnerChildResponse();
                                            childResponse.win_amount = winPerUser;
                                            childResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                            childResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                            winners.add(childResponse);
                                        }
                                    }
                                    winnerAdapter = new WinnerAdapter(SportsLeaguePreviewActivity.this, winners, winAmount);
                                    winnerRecycler.setNestedScrollingEnabled(false);
                                    winnerRecycler.setAdapter(winnerAdapter);
                                } else {
                                    // With no winners in the reply a single row is added: the
                                    // percentage row for dynamic infinite leagues, else rank 1 to
                                    // 1 paying the league's whole win amount.
                                    if (isInfinity == 1) {
                                        if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                            totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                            WinnerChildResponse childResponse = new WinnerChildResponse();
                                            childResponse.win_amount = winPerUser;
                                            childResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                            childResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                            winners.add(childResponse);
                                        } else {
                                            WinnerChildResponse childResponse = new WinnerChildResponse();
                                            childResponse.win_amount = winAmount;
                                            childResponse.win_from = "1";
                                            childResponse.win_to = "1";
                                            winners.add(childResponse);
                                        }
                                    } else {
                                        WinnerChildResponse childResponse = new WinnerChildResponse();
                                        childResponse.win_amount = winAmount;
                                        childResponse.win_from = "1";
                                        childResponse.win_to = "1";
                                        winners.add(childResponse);
                                    }

                                    winnerAdapter = new WinnerAdapter(SportsLeaguePreviewActivity.this, winners, winAmount);
                                    winnerRecycler.setNestedScrollingEnabled(false);
                                    winnerRecycler.setAdapter(winnerAdapter);
                                }
                                // An empty or missing opponent list hides the recycler and its
                                // header and shows the no-opponent text instead.
                                if (winnerResponseBeanKF.response != null && winnerResponseBeanKF.response.opponentJoiners != null &&
                                        winnerResponseBeanKF.response.opponentJoiners.size() > 0) {
                                    opponentRecycler.setVisibility(View.VISIBLE);
                                    opponentHeaderLayout.setVisibility(View.VISIBLE);
                                    noOpponentText.setVisibility(View.GONE);
                                    setOpponents(winnerResponseBeanKF.response.opponentJoiners);
                                } else {
                                    opponentRecycler.setVisibility(View.GONE);
                                    noOpponentText.setVisibility(View.VISIBLE);
                                    opponentHeaderLayout.setVisibility(View.GONE);
                                }
                                // The points page loads only when the reply has a response body;
                                // on other statuses the WebView stays empty.
                                loadPointSystem();
                            }
                        } else {
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, winnerResponseBeanKF.message);
                        }

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                } else if (apiOption.equals("match_close_info")) {
                    // The new start and server times replace the old ones, including the
                    // application-wide serverTimeStamp that the bonus timers also read.
                    MatchCloseInfoResponseBean matchCloseInfoResponseBean = MatchCloseInfoResponseBean.fromJson(response);
                    if (matchCloseInfoResponseBean != null) {
                        startDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                        ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                        // The running countdown is cancelled first, so updateLeagueTimer never
                        // leaves two timers writing the same text.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        updateLeagueTimer();
                    }
                } else if (apiOption.equals("profile")) {
                    // The base class progress dialog is dismissed too. This reply carries an
                    // integer code instead of the string status used by the match replies.
                    ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
                    dismissProgressDialogInBase();
                    if (profileResponseBean != null) {
                        // The sheet is shown only when both the response and its user are present;
                        // a code other than 200 shows the server message.
                        if (profileResponseBean.code == 200) {
                            if (profileResponseBean.response != null && profileResponseBean.response.user != null) {
                                DialogHelper dialogHelper = new DialogHelper();
                                dialogHelper.showUserProfileSheet(SportsLeaguePreviewActivity.this, profileResponseBean.response.user, profileResponseBean.file_path.user_images);
                            }
                        } else {
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, profileResponseBean.message);
                        }
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showErrorSnackbar(SportsLeaguePreviewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Only close-info failures are acted on; other failures just dismiss the progress dialog.
     * apiOption is cleared before the retry, which sets it again. The first failure retries once.
     * A later failure shows the closed dialog and text, because retryFlag is never set back to
     * "1".
     */
    @Override
    public void onNetworkCallError(String type, String errorMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", type + " " + errorMessage);
        // apiOption must be non-null here; it is set by every request method before its call
        // starts.
        if (apiOption.equals("match_close_info")) {
            apiOption = "";
            // retry the close info request once before closing the league
            if (retryFlag.equals("1")) {
                retryFlag = "";
                fetchMatchCloseInfo();
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMatchClosedDialog(SportsLeaguePreviewActivity.this);
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * A blocking progress dialog is created for every request except match_close_info, so the
     * background refresh does not interrupt the user. This relies on apiOption already being set,
     * which every request method here does before execute.
     */
    @Override
    public void onNetworkCallInitiated(String type) {
        if (!apiOption.equals("match_close_info")) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(SportsLeaguePreviewActivity.this, false);
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serialises the user with Gson and overwrites the cached user JSON that initVariables and the
     * add-cash result read.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        String json = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(json);
    }
}
