/*
 * Shows one match league before the user joins it, and then sends the user to the join,
 * create-team or add-cash screen depending on the server's reply. onCreate binds the views in
 * initViews and then fills them in initVariables from intent extras and from the MatchLeagues
 * object held by the application; that second step also starts the winners request. Every request
 * uses this activity as its INetworkEvent listener, and the shared requestTag field records which
 * request was sent last, so onNetworkCallCompleted can read the reply. Tapping the join button
 * requests the join preview, and its status code picks the next screen; those screens report back
 * through onActivityResult. onDestroy cancels the match countdown and the bonus countdown.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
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
import com.brareno.bean.responsebean.ProfileParentResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.ChildResponseBean.LeaguePreviewChildResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ParentResponseBean.OtherSportWinnerParentResponse;
import com.brareno.CricketBeans.ParentResponseBean.WinnerResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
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
 * Each ApiRequest built here gets this activity as its listener, so onNetworkCallInitiated,
 * onNetworkCallCompleted and onNetworkCallError all run for every request, whichever hit method
 * started it.
 */
public class FootballLeaguePreviewActivity extends BaseActivity implements INetworkEvent {

    /**
     * Read from the FANTASY_TYPE extra; it is passed on to the confirmation and create-team
     * screens and is not used for any decision on this screen.
     */
    public String fantasyType;
    public LinearLayoutCompat opponentLayout;
    /**
     * Starts as the TOTAL_CASH extra and is read again from stored user info when the add-cash
     * screen returns RESULT_OK, before the confirmation screen opens.
     */
    public String totalCash;
    public WebView webView;
    public String userCredit;
    public RecyclerView opponentRecycler;
    public NestedScrollView nestedScrollView;
    public TextView noOpponentText;
    public String joiningAmount;
    public RelativeLayout opponentHeaderLayout;
    /**
     * The FROM extra; initVariables fills in the league state only when it is "LEAGUE_ACTIVITY" or
     * "PRIVATE_LEAGUE".
     */
    public String from;
    public TextView prizePoolButton;
    public View confirmLeagueView;
    public TextView opponentButton;
    public View multipleLeagueView;
    public TextView pointSystemButton;
    public View bonusLeagueView;
    /**
     * Built by hitProfileAPI; onNetworkCallCompleted recognises the profile reply by comparing the
     * reply's URL with this exact string, because it differs from the shared match endpoint.
     */
    public String profileUrl;
    public String winAmount;
    public TextView bonusPercentText;
    public String bonusPercent;
    public String maxPlayers;
    /**
     * Copied from matchLeagues.is_infinity on the LEAGUE_ACTIVITY path only. A value of 1 turns
     * the winners label into a percentage, and with the dynamic_winner type it adds a top-percent
     * row to the winners list.
     */
    public int isInfinity;
    public String winPerUser;
    public TextView winnersText;
    /**
     * String flag from the is_infinity extra; "1" shows the infinity label in place of a maximum
     * player count.
     */
    public String infinityFlag;
    public String totalPercentWinner;
    public String totalJoined;
    public TextView infinityText;
    public TextView totalJoinMaxView;
    public ProgressBar progressBar;
    public TextView totalJoinView;
    /**
     * Active tickets from the application, loaded only on the LEAGUE_ACTIVITY path;
     * updateTicketIcon searches it with indexOf, so a match depends on how ActiveTickets defines
     * equals.
     */
    public ArrayList<ActiveTickets> tickets;
    public LinearLayout jackpotLeagueLayout;
    public ImageView walletIcon;
    public ViewPager jackpotPager;
    public TextView remainingTimeText;
    /**
     * Starts empty and is replaced by the comma-split jack_pot_banner extra; its size decides the
     * pager padding in the winners reply and in the page-change listener.
     */
    public List<String> bannerImage;
    public TextView matchShortNameText;
    /**
     * From the is_jack_pot extra (default 0); 0 hides the jackpot tag in setLeagueTags, and any
     * other value shows it.
     */
    public int isJackpot;
    public TextView totalWinningsText;
    public LinearLayout jackpotLayout;
    public TextView entryFeeText;
    public String jackpotBanner;
    public TextView joinButton;
    /**
     * The league_winner_type extra; only the value dynamic_winner changes how the winners list is
     * built for infinity leagues.
     */
    public String winnerType;
    public RecyclerView winnersRecycler;
    public TextView multipleTeamText;
    /**
     * Non-null while a request's progress dialog is showing. It is set in onNetworkCallInitiated
     * and cleared by dismissProgressDialog, and hitMatchCloseInfoAPI checks it to avoid taking
     * over the shared requestTag.
     */
    public Dialog progressDialog;
    /**
     * Last parsed join-preview reply. It is kept so that, when add cash succeeds, onActivityResult
     * can open confirmation with the same teams and ticket without asking the server again.
     */
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public WinnerAdapter winnersAdapter;
    public TextView bonusTimerText;
    /**
     * One list shared with each WinnerAdapter built here. The winners reply clears it and fills it
     * again, so it holds only the rows from the latest reply plus any rows added on this screen.
     */
    public ArrayList<WinnerChildResponse> winnerList;
    /**
     * JSON array text of bonus slots, each with a percent bp and a minute threshold tbm; text of
     * five characters or fewer is treated as having no time-based bonus.
     */
    public String timeBasedBonus;
    /**
     * Match start in epoch seconds, since it is multiplied by 1000 for DateUtils. The
     * match-close-info reply replaces it, and both countdowns measure from it.
     */
    public long startDateUnix;
    public ImageView infoIcon;
    /**
     * The SERVER_TIME extra, only passed on to confirmation; the countdowns use the application's
     * serverTimeStamp instead.
     */
    public long serverTime;
    /**
     * The is_bb_reward extra; "1" shows the reward layout and the info icon.
     */
    public String isBbReward;
    public LinearLayout rewardLayout;
    /**
     * League picked on the previous screen, read from the application; the tags, join button,
     * totals, share text and team count all come from it.
     */
    public MatchLeagues matchLeagues;
    /**
     * Countdown to match close, created by setRemainingTime; it is cancelled and replaced whenever
     * the match-close-info reply resets the start time.
     */
    public CountDownTimer countDownTimer;
    private CountDownTimer bonusTimer;
    /**
     * Total seconds run by bonus timers that have finished. startBonusTimer subtracts it so that
     * each later call sees less time left without asking the server for a new timestamp.
     */
    private long bonusElapsedSeconds;
    public String userName;
    public RelativeLayout jumperLayout;
    /**
     * Tag of the most recent request, set by each hit method just before its ApiRequest runs.
     * Replies and errors are read against this one value, so a newer request changes how an older
     * reply is handled.
     */
    public String requestTag;
    public LinearLayout teamJumperLayout;
    public String leagueId;
    public ImageView upDownIcon;
    public String matchKey;
    /**
     * Comma-separated bonus percentages, one per team slot in order, from the jumper extra; it is
     * also handed to the application when the join-preview reply arrives.
     */
    public String jumperValues;
    public String seasonKey;
    /**
     * Set by setJoinButton only for team_type "1" with fantasy_type "1", and 0 until then.
     * initializeJumper uses it as its loop bound, so it has to be set before that runs.
     */
    public int maxTeams;
    public String bonusApplicable;
    public ArrayList<UserTeamKF> userTeams;
    public String matchShortName;
    /**
     * Parsed from the stored user's bonus_cash and left at 0 when that is missing or fails to
     * parse; together with category "26" it switches the join label to the free variant.
     */
    public float bonusCash;
    public String entryAmount;
    public LinearLayoutCompat prizeBreakupLayout;
    public String numOfWinners = "";
    /**
     * "MULTIPLE_LEAGUE" when team_type is "1", otherwise empty; set in setLeagueTags and passed on
     * to the next screens.
     */
    public String multipleLeague = "";
    /**
     * "1" until the single retry of the match-close-info request has been used; onNetworkCallError
     * empties it on the first failure.
     */
    public String retryCloseInfo = "1";
    /**
     * From the LEAGUE_CATEGORY extra on the LEAGUE_ACTIVITY path only, so it stays "" for private
     * leagues; it is part of each ticket probe and of the free-join label check.
     */
    public String leagueCategory = "";
    /**
     * Number of the user's teams already in this league, taken from matchLeagues.user_teams and
     * stored on the application when the join-preview reply arrives.
     */
    public int joinedTeamCount = 0;

    // Shows a pass or free-ticket icon when a matching active ticket exists
    public final void updateTicketIcon() {
        // A single probe object carries the league's joining amount, category and match key, and
        // only its ticket_type changes between searches. Type "3" is checked first and shows the
        // pass icon, then "1" and "2" each show the free-ticket icon, so a pass wins when several
        // match. With no match, only the right arrow stays.
        ActiveTickets ticket = new ActiveTickets();
        ticket.joining_amount = joiningAmount;
        ticket.league_category = leagueCategory;
        ticket.match_key = matchKey;
        ticket.ticket_type = "3";
        if (tickets.indexOf(ticket) >= 0) {
            joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, R.mipmap.ic_arrow_right, 0);
        } else {
            ticket.joining_amount = joiningAmount;
            ticket.league_category = leagueCategory;
            ticket.match_key = matchKey;
            ticket.ticket_type = "1";
            if (tickets.indexOf(ticket) >= 0) {
                joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0,
                        R.mipmap.ic_arrow_right, 0);
            } else {
                ticket.joining_amount = joiningAmount;
                ticket.league_category = leagueCategory;
                ticket.match_key = matchKey;
                ticket.ticket_type = "2";
                if (tickets.indexOf(ticket) >= 0) {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0,
                            R.mipmap.ic_arrow_right, 0);
                } else {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                }
            }
        }
    }

    /**
     * Request code 5011 ties this screen to onActivityResult, which finishes this activity when
     * confirmation returns RESULT_OK. teams, ticketApplied and ticket come from a join-preview
     * reply, either the current one or the one stored for after add cash.
     */
    public final void openConfirmationActivity(ArrayList teams, int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(this, FootballConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", entryAmount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("USER_TEAM", teams);
        intent.putExtra("FROM", from);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5011);
    }

    /**
     * Opened when the join preview answers 402. Request code 5010 makes onActivityResult finish
     * this activity when team creation returns RESULT_OK.
     */
    public final void openCreateTeamActivity(int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(this, FootballCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", entryAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM", from);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("click from", "FootballLeaguePreviewActivity");
        startActivityForResult(intent, 5010);
    }

    /**
     * The only caller shown is the join button's click listener. requestTag is set before execute
     * so that onNetworkCallInitiated shows the progress dialog and the reply is sent to the
     * join-preview branch. When offline, the no-internet dialog appears and requestTag keeps its
     * old value.
     */
    public final void hitLeaguePreviewAPI(String league_id, String match_key, String fantasy_type) {
        if (NetworkUtils.isConnected(this)) {
            LeaguePreviewRequestBean bean = new LeaguePreviewRequestBean();
            bean.option = "join_league_preview_v1";
            requestTag = "league_prev_data";
            bean.fantasy_type = fantasy_type;
            bean.league_id = league_id;
            bean.match_key = match_key;
            bean.check_ticket = 1;
            bean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://fbapi.sportsleague.example/football/match", "post", this, this).execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Called from the match countdown just before and at its end, and again from
     * onNetworkCallError for one retry. onNetworkCallInitiated never shows a dialog for this tag,
     * so the guard below stops it only when a different request is still showing its dialog.
     */
    public final void hitMatchCloseInfoAPI() {
        // Another request is still in flight and shares requestTag; do not take over its response.
        if (progressDialog != null) {
            return;
        }
        if (NetworkUtils.isConnected(this)) {
            LeaguePreviewRequestBean bean = new LeaguePreviewRequestBean();
            bean.option = "match_close_info";
            requestTag = "match_close_info";
            bean.match_key = matchKey;
            bean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://fbapi.sportsleague.example/football/match", "post", this, this).execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * The profile request uses its own URL rather than the shared match endpoint, and that URL is
     * kept in profileUrl so the reply can be matched by URL and tag together.
     */
    public void hitProfileAPI(String user) {
        if (NetworkUtils.isConnected(this)) {
            RequestBean bean = new RequestBean();
            requestTag = "profile";
            profileUrl = "https://api.sportsleague.example/users/profile/" + AppPreference.INSTANCE.getUserID()
                    + "?user=" + user;
            new ApiRequest(profileUrl, "get", this, this).execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Request code 5009 makes onActivityResult open confirmation from leaguePreviewResponse when
     * the result is OK. Both callers run only after a join-preview reply has been stored, which
     * that branch needs.
     */
    public final void addCashIntent(int amount) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    /**
     * The stored language code replaces the word language in the page path. Links tapped in the
     * page go to a chooser for outside apps, and returning true keeps the WebView itself on the
     * rules page. This is called after each successful winners reply.
     */
    public final void loadPointSystem() {
        String url = "https://www.sportsleague.example/lang/language/football.html"
                .replace("language", AppPreference.INSTANCE.getLanguage());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String linkUrl) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkUrl));
                startActivity(Intent.createChooser(intent, "Send by..."));
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

    /**
     * A new adapter is built on every winners reply, so the opponent list shows only the latest
     * reply's joiners.
     */
    public final void setOpponentAdapter(ArrayList<Self> opponents) {
        OpponentAdapter opponentAdapter = new OpponentAdapter(this, opponents);
        opponentRecycler.setAdapter(opponentAdapter);
    }

    /**
     * The join label carries the league state, because the click listener and the free-join check
     * both compare text. team_type "1" is multi-team: joined only when the team count equals
     * maxTeams, rejoin when there are fewer but at least one. Example: maxTeams 6 with 3 teams
     * gives rejoin, with 6 teams joined. team_type "2", or a confirmed league, counts as joined
     * with any team. showTicket is true only on the path that loaded tickets.
     */
    public final void setJoinButton(MatchLeagues leagues, boolean showTicket) {
        if (leagues.team_type.equals("1")) {
            if (leagues.fantasy_type.equals("1")) {
                maxTeams = AppPreference.INSTANCE.getFootballMaxTeamClassic();
            } else {
                leagues.fantasy_type.equals("2");
            }
            List<String> user_teams = leagues.user_teams;
            // While maxTeams is still 0 this branch cannot be taken, because the size must be
            // above 0 and also equal to maxTeams, so any joined team shows rejoin.
            if (user_teams != null && user_teams.size() > 0 && user_teams.size() == maxTeams) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                List<String> joinedTeams = leagues.user_teams;
                if (joinedTeams != null && joinedTeams.size() > 0) {
                    joinButton.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.rejoin));
                    if (showTicket) {
                        updateTicketIcon();
                    }
                } else {
                    joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.small_join));
                    if (showTicket) {
                        updateTicketIcon();
                    }
                }
            }
        } else if (leagues.team_type.equals("2")) {
            List<String> user_teams = leagues.user_teams;
            if (user_teams != null && user_teams.size() > 0) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (showTicket) {
                    updateTicketIcon();
                }
            }
        } else if (leagues.confirmed_league.equals("2")) {
            List<String> user_teams = leagues.user_teams;
            if (user_teams != null && user_teams.size() > 0) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (showTicket) {
                    updateTicketIcon();
                }
            }
        } else {
            joinButton.setText(getResources().getString(R.string.small_join));
            joinButton.setBackgroundResource(R.drawable.join_button_bg);
            if (showTicket) {
                updateTicketIcon();
            }
        }
        if (leagues.bonus_applicable.equals("2")) {
            leagues.league_type.equals("2");
        }
        // This runs after the label has been chosen and replaces any label but the joined one, so
        // the click handler still sees a joined league as joined.
        if (leagueCategory.equals("26") && bonusCash > 0.0F && !joinButton.getText().equals(getResources().getString(R.string.joined))) {
            joinButton.setText(getResources().getString(R.string.joine_free));
        }
        // The listener holds on to this leagues object. Unless the label reads joined, it copies
        // the league's bonus percent and max players into the fields sent to confirmation, and
        // then requests the join preview for this league.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!joinButton.getText().equals(getResources().getString(R.string.joined))) {
                    leagues.league_name.startsWith("Practice");
                    bonusPercent = leagues.bonus_percent;
                    maxPlayers = leagues.max_players;
                    hitLeaguePreviewAPI(leagues.league_id, leagues.match_key, leagues.fantasy_type);
                }
            }
        });
    }

    /**
     * Does nothing when no dialog is showing. Setting the field to null is what lets
     * hitMatchCloseInfoAPI send its request afterwards.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            progressDialog = null;
        }
    }

    // Lists the bonus percentage of each team from the comma-separated jumper values
    public final void initializeJumper() {
        // The split also removes spaces around each comma. The loop reads the first maxTeams
        // entries, so the list needs at least that many, and entries of "0" add no row but still
        // use up their team number. Example: "10,0,20" with maxTeams 3 gives "Team 1" 10 and "Team
        // 3" 20, and the header reads up to 20%.
        String values = jumperValues;
        if (values != null) {
            List<String> jumperList = Arrays.asList(values.split("\\s*,\\s*"));
            if (jumperList != null && jumperList.size() > 0) {
                upDownIcon.setSelected(false);
                jumperLayout.setVisibility(View.GONE);
                teamJumperLayout.setVisibility(View.VISIBLE);
                infoIcon.setVisibility(View.GONE);
                int maxBonus = 0;
                for (int i = 0; i < maxTeams; i++) {
                    if (!jumperList.get(i).equals("0")) {
                        if (Integer.parseInt(jumperList.get(i)) > maxBonus) {
                            maxBonus = Integer.parseInt(jumperList.get(i));
                        }
                        View view = getLayoutInflater().inflate(R.layout.layout_team_jumper, teamJumperLayout, false);
                        TextView teamNumberText = (TextView) view.findViewById(R.id.tv_team_number);
                        TextView teamValueText = (TextView) view.findViewById(R.id.tv_team_value);
                        teamNumberText.setText(getString(R.string.team) + " " + (i + 1) + " : ");
                        teamValueText.setText(jumperList.get(i) + getString(R.string.percent_bonus));
                        teamJumperLayout.addView(view);
                    }
                }
                // Runs after setLeagueTags in initVariables, so when jumper values exist this
                // up-to text replaces the fixed or timed bonus text written there.
                bonusPercentText.setText(getResources().getString(R.string.bonus_up_to_without_new_line)
                        .replace("BONUS", maxBonus + "%"));
            }
        }
    }

    /**
     * The bonus tag shows only when bonus_applicable is "2" and league_type is not "2". Its text
     * then comes from the timed bonus slots when timeBasedBonus is longer than five characters, or
     * from the fixed percent otherwise. The same call sets multipleLeague, which is passed on to
     * the next screens.
     */
    public void setLeagueTags(MatchLeagues leagues) {
        if (leagues.bonus_applicable.equals("2")) {
            if (leagues.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    setTimeBasedBonus(leagues);
                } else {
                    bonusPercentText.setText(leagues.bonus_percent + "% "
                            + getResources().getString(R.string.bonus_applicable));
                }
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }
        if (leagues.confirmed_league.equals("2")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
        } else {
            confirmLeagueView.setVisibility(View.GONE);
        }
        if (leagues.team_type.equals("1")) {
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
        if (isBbReward != null && isBbReward.equals("1")) {
            rewardLayout.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each array item must have both bp and tbm, and items whose tbm is "default" are dropped. A
     * JSON error is logged, and the slots read before it are kept. When no timed slot is left, the
     * fixed percent text is used and no timer starts.
     */
    public final void setTimeBasedBonus(MatchLeagues leagues) {
        ArrayList<BonusTimeBean> bonusTimes = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            try {
                JSONArray array = new JSONArray(timeBasedBonus);
                for (int i = 0; i < array.length(); i++) {
                    String bp = array.getJSONObject(i).getString("bp");
                    String tbm = array.getJSONObject(i).getString("tbm");
                    BonusTimeBean bean = new BonusTimeBean();
                    bean.bp = bp;
                    bean.tbm = tbm;
                    if (!tbm.equals("default")) {
                        bonusTimes.add(bean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bonusTimes.size() > 0) {
            startBonusTimer(leagues, bonusTimes);
        } else {
            bonusPercentText.setText(leagues.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
        }
    }

    /**
     * Turns dp into pixels and rounds to the nearest pixel; for example 10 dp at density 2.75
     * gives 27.5 + 0.5, which truncates to 28.
     */
    public final int getSizeDps(int dps) {
        return (int) (dps * getResources().getDisplayMetrics().density + 0.5F);
    }

    // Starts a countdown for the first bonus slot still open; returns 1 if one was started
    public final int startBonusTimer(MatchLeagues leagues, ArrayList<BonusTimeBean> bonusTimes) {
        // Remaining time is in seconds: match start, minus the application's server timestamp,
        // minus the closing window, minus the seconds already counted down by finished slot
        // timers. Each tbm is read as minutes, so it is multiplied by 60 to
        // compare with remaining and by 60000 to get milliseconds. Slots are tried in list order,
        // and the first whose threshold is still ahead gets the timer. Example: remaining 7200 s
        // with tbm "60" gives a 3600 s threshold, so the timer runs 7,200,000 − 3,600,000 =
        // 3,600,000 ms.
        long remaining = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp
                - ((BrareNoApplication) getApplicationContext()).getClosingTime() - bonusElapsedSeconds;
        // Returns 0 when every slot's threshold has already passed and no timer was started.
        int started = 0;
        for (int i = 0; i < bonusTimes.size(); i++) {
            // A slot is skipped when the time left is at or below its threshold. Only when the
            // last slot is skipped as well does the screen drop the timer and show the plain
            // percent, or hide the bonus tag when that percent is "0".
            if (remaining <= Long.parseLong(bonusTimes.get(i).tbm) * 60L) {
                if (i == bonusTimes.size() - 1) {
                    bonusTimerText.setVisibility(View.GONE);
                    infoIcon.setVisibility(View.GONE);
                    if (!leagues.bonus_percent.equals("0")) {
                        bonusPercentText.setText(leagues.bonus_percent + "% "
                                + getResources().getString(R.string.bonus_applicable));
                        bonusPercentText.setVisibility(View.VISIBLE);
                    } else {
                        bonusLeagueView.setVisibility(View.GONE);
                    }
                }
                continue;
            }
            bonusTimerText.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
            bonusPercentText.setText(bonusTimes.get(i).bp + "% "
                    + getResources().getString(R.string.bonus_applicable_for));
            // Gives the milliseconds until the time left reaches this slot's threshold, which is
            // when this slot's bonus ends.
            long duration = remaining * 1000L - Long.parseLong(bonusTimes.get(i).tbm) * 60000L;
            bonusTimer = new CountDownTimer(duration, 1000L) {
                @Override
                public void onFinish() {
                    // Adds the finished run to the elapsed total before calling again, so the next
                    // pass sees its threshold as reached and moves on. Example: 7200 s left with
                    // tbm 60 runs 3600 s, then 3600 s are left, which is at or below 3600, so the
                    // next slot is tried.
                    bonusElapsedSeconds += duration / 1000;
                    startBonusTimer(leagues, bonusTimes);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    bonusTimerText.setText(AppUtils.formatTimer(millisUntilFinished));
                }
            }.start();
            started = 1;
            break;
        }
        return started;
    }

    /**
     * initVariables calls this once on either path. The reply reveals the scrolling content and
     * fills the banner pager, winners, opponents and the point-system page.
     */
    public final void hitWinnerAPI(String league_id) {
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isConnected(this)) {
                WinnerRequestBean bean = new WinnerRequestBean();
                bean.option = "league_winners_v2";
                requestTag = "league_winners_v2";
                bean.league_id = league_id;
                new ApiRequest("https://fbapi.sportsleague.example/football/match", "post", this, this).execute(bean);
            } else {
                new DialogHelper().showNoInternetDialog(this);
            }
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Window.FEATURE_NO_TITLE (1) and a transparent ColorDrawable remove the default title and
     * frame. "CREATE_TEAM" shows a dialog whose button only closes it. Any other type shows the
     * add-cash dialog, with the given message when hasMessage is true or a low-balance text naming
     * amount otherwise. Both layouts need a tv_cancle view, because its listener is set in every
     * case.
     */
    public final Dialog createDialog(String type, int amount, boolean hasMessage, String message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (type.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // Example: with hasMessage false and amount 38, the text is the low-balance line, a
            // line break, and the add_rs format filled with 38.
            String text = !hasMessage
                    ? getResources().getString(R.string.low_balance) + "\n"
                    + String.format(getResources().getString(R.string.add_rs), Integer.valueOf(amount)) : message;
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(text);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCashIntent(amount);
                    dialog.dismiss();
                }
            });
        }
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
     * Must run after initViews, because it writes to the bound views. The stored user is read
     * first, and any error there is swallowed, leaving bonusCash at 0 and userName null; name is
     * preferred over username. The FROM extra is compared with equals, so the caller has to supply
     * it.
     */
    @Override
    public void initVariables() {
        try {
            ThisUser user = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            String bonus_cash = user.bonus_cash;
            if (bonus_cash != null && bonus_cash.length() > 0) {
                bonusCash = Float.parseFloat(user.bonus_cash);
            }
            String name = user.name;
            if (name != null) {
                userName = name;
            } else {
                userName = user.username;
            }
        } catch (Exception e) {}
        bannerImage = new ArrayList<>();
        winnerList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("FROM");
            // The public league list path: it loads tickets, jackpot banners, category and winner
            // type, and shows the ticket icon on the join button.
            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {
                jumperValues = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                isJackpot = getIntent().getIntExtra("is_jack_pot", 0);
                winnerType = getIntent().getStringExtra("league_winner_type");
                jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
                if (jackpotBanner != null && jackpotBanner.length() > 0) {
                    bannerImage = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));
                }
                getIntent().getIntExtra("ticket_type", 0);
                tickets = ((BrareNoApplication) getApplicationContext()).getTicketList();
                getIntent().getStringExtra("templet_id");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                userTeams = (ArrayList) intent.getSerializableExtra("USER_TEAM");
                getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                // Infinity leagues have no maximum, so the bar shows a fixed 75 with the up-to-80
                // drawable and the counter reads joined over the infinity sign.
                if (infinityFlag.equals("1")) {
                    infinityText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    totalJoinView.setText("" + totalJoined);
                    totalJoinMaxView.setText("/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityText.setVisibility(View.GONE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    totalJoinView.setText("" + totalJoined);
                    totalJoinMaxView.setText("/" + maxPlayers);
                    // Fill percent picks the bar colour. Example: 30 joined of 50 gives 60.0,
                    // which falls in 41–61 and selects the up-to-60 drawable with progress 60. A
                    // value above 100 changes no drawable, and the bar still gets the number.
                    float percent = Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers) * 100.0F;
                    if (percent >= 0.0F && percent < 21.0F) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (percent >= 21.0F && percent < 41.0F) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (percent >= 41.0F && percent < 61.0F) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (percent >= 61.0F && percent < 81.0F) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (percent >= 81.0F && percent <= 100.0F) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) percent);
                }
                entryAmount = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatAmount(Float.parseFloat(entryAmount)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0L);
                serverTime = intent.getLongExtra("SERVER_TIME", 0L);
                setRemainingTime();
                // The previous screen has to store the league on the application before opening
                // this one, and user_teams has to be non-null for the count below.
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                isInfinity = matchLeagues.is_infinity;
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();
                // The order matters. setJoinButton reads leagueCategory and bonusCash, which are
                // set above, and it sets maxTeams, which initializeJumper then uses as its loop
                // bound; the jumper text also replaces the bonus text from setLeagueTags.
                setLeagueTags(matchLeagues);
                setJoinButton(matchLeagues, true);
                initializeJumper();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                userCredit = intent.getStringExtra("USER_CREDIT");
                // The word multiple in the message is replaced by the classic maximum team count
                // from preferences.
                multipleTeamText.setText(getString(R.string.msg_multiple_team_league)
                        .replace("multiple", "" + AppPreference.INSTANCE.getFootballMaxTeamClassic()));
                totalWinningsText.setText(AppUtils.formatAmount(Float.parseFloat(matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    // One winner or fewer uses the singular label; for infinity leagues, the check
                    // below replaces this text with the winners percentage.
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        winnersText.setText(AppUtils.formatCount(Float.parseFloat(numOfWinners)) + " "
                                + getResources().getString(R.string.winner));
                    } else {
                        winnersText.setText(AppUtils.formatCount(Float.parseFloat(numOfWinners)) + " "
                                + getResources().getString(R.string.winners));
                    }
                }
                if (isInfinity == 1) {
                    winnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                    hitWinnerAPI(leagueId);
                } else {
                    hitWinnerAPI(leagueId);
                }
            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                jumperValues = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                userTeams = (ArrayList) intent.getSerializableExtra("user_team_list");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                entryAmount = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatDecimalAmount(Float.parseFloat(entryAmount)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0L);
                serverTime = intent.getLongExtra("SERVER_TIME", 0L);
                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                // Here infinity hides the progress bar entirely and puts joined and the infinity
                // sign into one text view.
                if (infinityFlag != null && infinityFlag.equals("1")) {
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    totalJoinMaxView.setText(totalJoined + "/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityText.setVisibility(View.INVISIBLE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    totalJoinMaxView.setText(totalJoined + "/" + maxPlayers);
                    float percent = Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers) * 100.0F;
                    progressBar.setProgress((int) percent);
                }
                setRemainingTime();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueId);
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();
                setLeagueTags(matchLeagues);
                setJoinButton(matchLeagues, false);
                initializeJumper();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                userCredit = intent.getStringExtra("USER_CREDIT");
                multipleTeamText.setText(getString(R.string.msg_multiple_team_league)
                        .replace("multiple", "" + AppPreference.INSTANCE.getFootballMaxTeamClassic()));
                totalWinningsText.setText(AppUtils.formatDecimalAmount(Float.parseFloat(matchLeagues.win_amount)));
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        winnersText.setText(numOfWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        winnersText.setText(numOfWinners + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    // With no winner count, the label falls back to the league's total winners
                    // percentage.
                    winnersText.setText(matchLeagues.total_winners_percent + "% " + getResources().getString(R.string.winners));
                }
            }
        }
        // The optional league message is shown only when it is non-empty, whichever path ran
        // above.
        String leagueMessage = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView leagueMessageText = (TextView) findViewById(R.id.tv_league_message);
        if (leagueMessage != null && !leagueMessage.equals("")) {
            leagueMessageText.setVisibility(View.VISIBLE);
            leagueMessageText.setText(leagueMessage);
        } else {
            leagueMessageText.setVisibility(View.GONE);
        }
        // The winners list first shows the empty winnerList; the winners reply later sets a new
        // adapter on the same list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        winnersRecycler.setLayoutManager(manager);
        winnersAdapter = new WinnerAdapter(this, winnerList, winAmount);
        winnersRecycler.setNestedScrollingEnabled(false);
        winnersRecycler.setAdapter(winnersAdapter);
    }

    @Override
    public void initViews() {
        remainingTimeText = (TextView) findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = (TextView) findViewById(R.id.tv_match_short_name);
        entryFeeText = (TextView) findViewById(R.id.tv_entry_fee);
        multipleTeamText = (TextView) findViewById(R.id.tv_you_can_join_with_multiple_team);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        prizePoolButton = (TextView) findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = (TextView) findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        opponentButton.setSelected(true);
        pointSystemButton = (TextView) findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = (LinearLayoutCompat) findViewById(R.id.ll_prize_breakup);
        opponentLayout = (LinearLayoutCompat) findViewById(R.id.ll_opponent);
        webView = (WebView) findViewById(R.id.webview);
        opponentRecycler = (RecyclerView) findViewById(R.id.rv_opponent);
        noOpponentText = (TextView) findViewById(R.id.tv_no_opponent);
        opponentHeaderLayout = (RelativeLayout) findViewById(R.id.rl_opponent_header);
        totalWinningsText = (TextView) findViewById(R.id.tv_total_winnigs);
        joinButton = (TextView) findViewById(R.id.btn_join);
        winnersRecycler = (RecyclerView) findViewById(R.id.rv_winner);
        winnersRecycler.setFocusable(false);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested_scroll);
        nestedScrollView.setVisibility(View.GONE);
        infoIcon = (ImageView) findViewById(R.id.iv_info);
        infoIcon.setOnClickListener(this);
        jackpotLeagueLayout = (LinearLayout) findViewById(R.id.ll_jackpot_league);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_reward_league);
        confirmLeagueView = findViewById(R.id.tv_confirm_league);
        multipleLeagueView = findViewById(R.id.tv_multiple_league);
        bonusLeagueView = findViewById(R.id.tv_bonus_league);
        bonusPercentText = (TextView) findViewById(R.id.tv_bonus_percent);
        bonusTimerText = (TextView) findViewById(R.id.tv_bonus_timer);
        winnersText = (TextView) findViewById(R.id.tv_tot_winner);
        jackpotLayout = (LinearLayout) findViewById(R.id.ll_jackpot);
        jackpotPager = (ViewPager) findViewById(R.id.vp_jackpot);
        jackpotPager.setClipToPadding(false);
        jumperLayout = (RelativeLayout) findViewById(R.id.ll_jumper);
        jumperLayout.setOnClickListener(this);
        TextView jumperText = (TextView) findViewById(R.id.tv_jumper);
        teamJumperLayout = (LinearLayout) findViewById(R.id.ll_team_jumper);
        upDownIcon = (ImageView) findViewById(R.id.iv_up_down);
        findViewById(R.id.ll_back).setOnClickListener(this);
        infinityText = (TextView) findViewById(R.id.iv_infinity);
        totalJoinMaxView = (TextView) findViewById(R.id.tv_total_join_max_player);
        totalJoinView = (TextView) findViewById(R.id.tv_total_join_player);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        walletIcon = (ImageView) findViewById(R.id.iv_wallet);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FootballLeaguePreviewActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });
        // Padding lets nearby banners show at the edges: the first page leaves 80 dp on the right
        // to hint at the next, the last page 80 dp on the left, and middle pages 41 dp on each
        // side.
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    jackpotPager.setPageMargin(0);
                } else if (position == bannerImage.size() - 1) {
                    jackpotPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    jackpotPager.setPageMargin(0);
                } else {
                    jackpotPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    jackpotPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Time left in seconds is the start minus the application's server timestamp minus its closing
     * time. At zero or below the league is shown as closed. Inside the countdown range a
     * per-second timer runs; otherwise the start is shown as today, tomorrow or a date. This runs
     * again after each match-close-info reply, which cancels the old timer first.
     */
    public final void setRemainingTime() {
        remainingTimeText.setVisibility(View.VISIBLE);
        long remaining = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp
                - ((BrareNoApplication) getApplicationContext()).getClosingTime();
        if (remaining <= 0L) {
            new DialogHelper().showLeagueClosedDialog(this);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isCountdownRange(remaining)) {
            countDownTimer = new CountDownTimer(remaining * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    // At zero the close time is asked for again, and the reply restarts this
                    // method with fresh numbers.
                    hitMatchCloseInfoAPI();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeText.setText(AppUtils.formatTimer(millisUntilFinished));
                    // Re-check the closing time a few seconds before the timer ends
                    if (millisUntilFinished >= 5000L && millisUntilFinished < 6000L) {
                        // With one-second ticks, the 5–6 s window normally catches a single tick,
                        // so one refresh is sent before the end.
                        hitMatchCloseInfoAPI();
                    }
                }
            };
            countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000L)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.getTime(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.getTime(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.getDateText(startDateUnix, remaining));
        }
    }

    /**
     * A successful add cash (5009) reloads total cash from the stored user, which the join-preview
     * branch saves, and continues to confirmation with the teams and ticket kept in
     * leaguePreviewResponse. A successful create-team (5010) or confirmation (5011) closes this
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5009) {
            AppUtils.printLog("onActivityResult", "LeaguePre1");
            if (resultCode == RESULT_OK) {
                AppUtils.printLog("onActivityResult", "LeaguePre");
                totalCash = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo()).total_cash;
                LeaguePreviewChildResponseBeanKF response = leaguePreviewResponse.response;
                openConfirmationActivity(response.teams, response.ticket_applied, response.ticket);
            }
        } else if ((requestCode == 5010 || requestCode == 5011) && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Back leaves, and the info icon is taken up here without any action. Invite shares a text
     * built from the user name, league name, win amount and league code through an ACTION_SEND
     * chooser. The three tabs exclude each other: each shows its own panel, hides the other two,
     * and does nothing when it is already selected.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() != R.id.iv_info) {
            if (view.getId() == R.id.tv_invite) {
                String shareText = "SportsLeague Ke Liye Taiyyar? \n" + userName
                        + " has challenged you on SportsLeague! Make your team now and join the "
                        + matchLeagues.league_name
                        + " League to win \u20b9" + matchLeagues.win_amount
                        + ".\nGet into the game Aur Jeet Ka Karo Aim https://sportsleague.example?league_code="
                        + matchLeagues.league_code;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", "Join League on SportsLeague");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                startActivity(Intent.createChooser(intent, "Share via :-"));
            } else if (view.getId() == R.id.btn_opponent) {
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
            } else if (view.getId() == R.id.btn_point_system && !pointSystemButton.isSelected()) {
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
     * Views are bound before initVariables, since that method writes to them and starts requests
     * whose replies use them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.football_activity_league_preview);
        initViews();
        initVariables();
    }

    /**
     * Both countdowns are cancelled so their callbacks do not update views or send requests after
     * the screen is gone; the WebView is destroyed and its field set to null.
     */
    @Override
    public void onDestroy() {
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        WebView view = webView;
        if (view != null) {
            view.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    /**
     * Dismisses any progress dialog first, then picks a branch by URL and the current requestTag.
     * Any exception while handling a reply, including a number that fails to parse, ends in the
     * generic error dialog.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.printLog("Network_resp_success", url + " " + response);
        try {
            dismissProgressDialog();
            // Time bonus, jumper and joined-team count go to the application before the reply is
            // parsed, so they are stored even when parsing fails.
            if (url.equals("https://fbapi.sportsleague.example/football/match") && requestTag.equals("league_prev_data")) {
                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(timeBasedBonus);
                ((BrareNoApplication) getApplicationContext()).setJumper(jumperValues);
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(joinedTeamCount);
                leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(response);
                if (leaguePreviewResponse != null) {
                    ((BrareNoApplication) getApplicationContext())
                            .setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                    ThisUser this_user = leaguePreviewResponse.this_user;
                    if (this_user != null) {
                        // Saving the returned user keeps the stored profile current;
                        // onActivityResult reads total cash from it later.
                        setThisUserData(this_user);
                    }
                    // The status picks what happens next: 200 goes to confirmation, 402 to team
                    // creation, 401 to add cash, 403 to a dialog with the server message and
                    // deposit amount, and anything else to a message dialog.
                    if (leaguePreviewResponse.status.equals("200")) {
                        LeaguePreviewChildResponseBeanKF data = leaguePreviewResponse.response;
                        openConfirmationActivity(data.teams, data.ticket_applied, data.ticket);
                    } else if (leaguePreviewResponse.status.equals("402")) {
                        LeaguePreviewChildResponseBeanKF data = leaguePreviewResponse.response;
                        openCreateTeamActivity(data.ticket_applied, data.ticket);
                    } else if (leaguePreviewResponse.status.equals("401")) {
                        // The shortfall is rounded up to whole units. Example: joining amount 50
                        // and credit_required 12.5 give 37.5, which becomes 38.
                        addCashIntent((int) Math.ceil(Float.parseFloat(joiningAmount)
                                - Float.parseFloat(leaguePreviewResponse.response.credit_required)));
                    } else if (leaguePreviewResponse.status.equals("403")) {
                        createDialog("", leaguePreviewResponse.response.deposit_required, true,
                                leaguePreviewResponse.message).show();
                    } else {
                        new DialogHelper().showMessageDialog(this, false, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper()
                            .showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://fbapi.sportsleague.example/football/match") && requestTag.equals("league_winners_v2")) {
                WinnerResponseBeanKF winnerResponse = WinnerResponseBeanKF.fromJson(response);
                if (winnerResponse != null) {
                    if (winnerResponse.status.equals("200")) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        // One banner gets even 10 dp padding; several banners start with the
                        // first-page padding used by the page-change listener.
                        if (bannerImage != null && bannerImage.size() > 0) {
                            jackpotLayout.setVisibility(View.VISIBLE);
                            if (bannerImage.size() == 1) {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                            } else {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                jackpotPager.setPageMargin(0);
                            }
                            jackpotPager.setAdapter(new BannerPagerAdapter2(this, bannerImage,
                                    winnerResponse.file_path.promotion_images));
                        } else {
                            jackpotLayout.setVisibility(View.GONE);
                        }
                        OtherSportWinnerParentResponse winnerDetails = winnerResponse.response;
                        if (winnerDetails != null) {
                            ArrayList<WinnerChildResponse> winners = winnerDetails.winners;
                            if (winners != null && winners.size() > 0) {
                                winnersRecycler.setVisibility(View.VISIBLE);
                                winnerList.clear();
                                winnerList.addAll(winnerResponse.response.winners);
                                // For a dynamic-winner infinity league, a top-percent row paying
                                // win_per_user is added after the server's rows.
                                if (isInfinity == 1) {
                                    if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                        winnersText.setText(totalPercentWinner + "% "
                                                + getResources().getString(R.string.winners));
                                        WinnerChildResponse winner = new WinnerChildResponse();
                                        winner.win_amount = winPerUser;
                                        winner.win_from = getResources().getString(R.string.top) + " "
                                                + totalPercentWinner + "%";
                                        winner.win_to = getResources().getString(R.string.top) + " "
                                                + totalPercentWinner + "%";
                                        winnerList.add(winner);
                                    }
                                }
                                winnersAdapter = new WinnerAdapter(this, winnerList, winAmount);
                                winnersRecycler.setNestedScrollingEnabled(false);
                                winnersRecycler.setAdapter(winnersAdapter);
                            } else {
                                if (isInfinity == 1 && winnerType != null && winnerType.equals("dynamic_winner")) {
                                    winnersText.setText(totalPercentWinner + "% "
                                            + getResources().getString(R.string.winners));
                                    WinnerChildResponse winner = new WinnerChildResponse();
                                    winner.win_amount = winPerUser;
                                    winner.win_from = getResources().getString(R.string.top) + " "
                                            + totalPercentWinner + "%";
                                    winner.win_to = getResources().getString(R.string.top) + " "
                                            + totalPercentWinner + "%";
                                    winnerList.add(winner);
                                } else {
                                    WinnerChildResponse winner = new WinnerChildResponse();
                                    winner.win_amount = winAmount;
                                    winner.win_from = "1";
                                    winner.win_to = "1";
                                    winnerList.add(winner);
                                }
                                winnersAdapter = new WinnerAdapter(this, winnerList, winAmount);
                                winnersRecycler.setNestedScrollingEnabled(false);
                                winnersRecycler.setAdapter(winnersAdapter);
                            }
                            ArrayList<Self> opponentJoiners = winnerResponse.response.opponentJoiners;
                            if (opponentJoiners != null && opponentJoiners.size() > 0) {
                                opponentRecycler.setVisibility(View.VISIBLE);
                                opponentHeaderLayout.setVisibility(View.VISIBLE);
                                noOpponentText.setVisibility(View.GONE);
                                setOpponentAdapter(winnerResponse.response.opponentJoiners);
                            } else {
                                opponentRecycler.setVisibility(View.GONE);
                                noOpponentText.setVisibility(View.VISIBLE);
                                opponentHeaderLayout.setVisibility(View.GONE);
                            }
                            // Loaded only once the winners reply succeeds, so the point-system tab
                            // stays empty until then.
                            loadPointSystem();
                        }
                    } else {
                        new DialogHelper().showMessageDialog(this, false, winnerResponse.message);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (url.equals("https://fbapi.sportsleague.example/football/match") && requestTag.equals("match_close_info")) {
                // Replaces both the start time and the application's server timestamp, then
                // rebuilds the countdown from them. A missing field or a number that fails to
                // parse goes to the catch, which shows the error dialog.
                MatchCloseInfoResponseBean bean = MatchCloseInfoResponseBean.fromJson(response);
                if (bean != null) {
                    startDateUnix = Long.parseLong(bean.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    setRemainingTime();
                }
            } else if (url.equals(profileUrl) && requestTag.equals("profile")) {
                ProfileResponseBean bean = ProfileResponseBean.fromJson(response);
                dismissProgressDialogInBase();
                if (bean != null) {
                    // A profile dialog opens only when code is 200 and a user is present; any
                    // other code shows the server's message.
                    if (bean.code == 200) {
                        ProfileParentResponseBean profile = bean.response;
                        if (profile != null && profile.user != null) {
                            new DialogHelper().showProfileDialog(this, bean.response.user, bean.file_path.user_images);
                        }
                    } else {
                        new DialogHelper().showMessageDialog(this, false, bean.message);
                    }
                } else {
                    new DialogHelper()
                            .showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper()
                    .showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Only match-close-info failures get more than dismissing the dialog. The first failure clears
     * the tag and retries once through hitMatchCloseInfoAPI, which sets the tag again; a second
     * failure shows the league as closed.
     */
    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        AppUtils.printLog("Network_error", url + " " + error);
        if (requestTag.equals("match_close_info")) {
            requestTag = "";
            // Retry the close info request once before showing the league as closed
            if (retryCloseInfo.equals("1")) {
                retryCloseInfo = "";
                hitMatchCloseInfoAPI();
            } else {
                new DialogHelper().showLeagueClosedDialog(this);
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    /**
     * The close-info refresh runs without a progress dialog so the countdown is not interrupted.
     * Because of that, progressDialog is non-null only for the other requests.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (!requestTag.equals("match_close_info")) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled here, as back; other items go to the base class.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Saves the user as Gson JSON under the stored user info, which initVariables and
     * onActivityResult read back.
     */
    public void setThisUserData(ThisUser user) {
        String userJson = new Gson().toJson(user);
        AppPreference.INSTANCE.setThisUserInfo(userJson);
    }
}
