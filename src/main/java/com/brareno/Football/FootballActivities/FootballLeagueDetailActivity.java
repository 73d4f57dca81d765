/*
 * Shows the detail screen for one football league and drives the flow for joining it. onCreate
 * inflates the layout, applies the stored language, binds views in initViews and then fills them
 * in initVariables. initVariables reads intent extras and the league object held by the
 * application, and branches on the FROM extra. Every request reports to this activity's
 * INetworkEvent callbacks, where the endpoint together with the requestType field decides how a
 * reply is handled. A join sends a preview request, and its status leads to team confirmation,
 * team creation, add cash or a dialog. Two CountDownTimers track the time left before the league
 * closes and the time-based bonus tiers.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ParentResponseBean.WinnerResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Fragments.JumperBonusBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import app.adapters.BannerPagerAdapter2;
import app.adapters.OpponentAdapter;
import app.adapters.WinnerAdapter;

import app.dialog.DialogHelper;

import org.json.JSONArray;
import org.json.JSONException;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

public class FootballLeagueDetailActivity extends BaseActivity implements INetworkEvent {
    /**
     * requestType is set just before most requests and is compared in all three network callbacks
     * to route replies that share one endpoint. Only the last value written is kept.
     * parentMatchKey comes from the intent; when it is non-empty, the match countdown stays hidden
     * until less than 30 minutes remain.
     */
    public String requestType = "", parentMatchKey, isBbReward, userName;
    public TextView joinButton,
            confirmLeagueView, multipleLeagueView,
            bonusPercentView, bonusTimerView,
            totalWinnerView, remainingTimeView,
            matchNameView, entryFeeView,
            entryFeeDiscountView, discountView,
            flexyMessageView, prizePoolButton, opponentButton, pointSystemButton,
            noOpponentView, totalWinningsView, tdsMessageView, totalJoinMaxPlayerView, totalJoinPlayerView;
    public AppCompatTextView prizePoolTextView;
    public AppCompatTextView jumperView;
    public LinearLayoutCompat prizeBreakupLayout;
    public LinearLayoutCompat opponentLayout;
    public CoordinatorLayout coordinatorLayout;
    public View opponentView, prizeBreakupView, pointSystemView, bonusLeagueLayout;
    public WebView pointSystemWebView;
    public RecyclerView winnerRecycler, opponentRecycler;
    public WinnerAdapter winnerAdapter;
    public ArrayList<WinnerChildResponse> winners;
    public MatchLeagues matchLeagues;
    public RelativeLayout opponentHeaderLayout;
    /**
     * These values are copied from intent extras as strings and parsed with Integer or Float where
     * they are used, so they must hold plain numbers. The league route replaces a missing
     * totalJoined or totalPercentWinner with "0" before parsing.
     */
    public String winnerPercent, winPerUser, numOfWinners = "", isInfinityText, totalJoined, totalPercentWinner, maxPlayers;
    public ProgressBar progressBar;
    public TextView infinityView;
    /**
     * entryFee is kept as the raw extra string. It is parsed as a float for display and for the
     * discount calculation, and it is forwarded unchanged as AMOUNT to the confirmation and
     * create-team screens.
     */
    public String entryFee, bonusPercent, totalCash, matchShortName, matchKey, seasonKey,
            fantasyType, leagueId, bonusApplicable, winAmount,
            timeBasedBonus, jumper, jackpotBanner, templateId;
    public boolean isBonusEnabled;
    /**
     * Both values are in seconds, which is why the countdown multiplies its difference by 1000.
     * serverTime is only forwarded to the confirmation screen; the countdowns read the
     * application's serverTimeStamp instead.
     */
    public long startDateUnix, serverTime;
    public LinearLayout joinLayout;
    /**
     * maxTeams is derived from the fantasy type in initVariables and is then used as the team
     * limit by updateJoinButton, the header text and the jumper loop. A
     * teamCountForLeagueDefaultValue of 0 means no override was passed in the intent.
     */
    public int maxTeams, isJackpot, isInfinity, ticketType, winnerRetry = 0, teamCountForLeagueDefaultValue = 0;
    /**
     * jumperList is built by updateBonusPercentText from the comma-separated jumper extra. It is
     * read at indices 0 to maxTeams-1 and is handed to the jumper bottom sheet.
     */
    public ArrayList<String> jumperList;
    public CountDownTimer countDownTimer;
    private CountDownTimer bonusCountDownTimer;
    public List<String> jackpotList;
    public TextView mockupValueView, firstWinnerPrizeView;
    public RelativeLayout tooltipLayout;
    public LinearLayout jackpotLayout;
    public AppCompatTextView gadgetPrizeView;
    public ImageView jackpotImage;
    /**
     * retryStatus starts at "1" and allows exactly one automatic retry of the match-close request.
     * winnerUrl stores the private-winner address so that its reply can be recognised. pendingUrl
     * is the address that the error callback compares against. pendingLeagueId is kept so a join
     * can be re-sent after cash has been added.
     */
    public String multipleLeague = "", retryStatus = "1", winnerUrl = "", pendingUrl = "", pendingLeagueId = "";
    public String winnerPercentDefault = "0", leagueWinnerType;
    public ImageView walletIcon;
    public ViewPager jackpotPager;
    public String from;
    /**
     * Set by updateTicketState when a ticket of type 5 or 6 matches. Once set, the bonus texts
     * show ticketDiscount in place of a lower bonus or jumper percentage.
     */
    public boolean hasTicketDiscount;
    public String ticketDiscount;
    public String leagueCategory = "";
    public String joiningAmount;
    public String profileUrl;
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public ArrayList<UserTeamKF> userTeams;
    public int joinedTeamCount = 0;
    /**
     * Taken from the application object in the league and private routes. updateTicketState
     * searches it for a ticket that matches this league.
     */
    public ArrayList<ActiveTickets> ticketList;
    public INetworkEvent networkListener = this;

    /**
     * Finds which active ticket, if any, applies to this league and updates the join button and
     * fee views to match. The method does nothing when ticketList is null or empty. A single probe
     * object carries joiningAmount, leagueCategory and matchKey, and only its ticket_type is
     * changed before each indexOf lookup. The lookup relies on ActiveTickets.equals to match the
     * probe against the list.
     */
    public final void updateTicketState() {
        if (ticketList != null && ticketList.size() > 0) {
            ActiveTickets activeTickets = new ActiveTickets();
            activeTickets.joining_amount = joiningAmount;
            activeTickets.league_category = leagueCategory;
            activeTickets.match_key = matchKey;
            activeTickets.ticket_type = "3";
            // Types are tried in the order 3, 1, 2, 4, 5, 6, and the first match wins. Type 3
            // shows the pass icon, and types 1 and 2 show the free-ticket icon. Each of these
            // three also strikes through the fee.
            if (ticketList.indexOf(activeTickets) >= 0) {
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_pass, 0);
                entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
            } else {
                activeTickets.joining_amount = joiningAmount;
                activeTickets.league_category = leagueCategory;
                activeTickets.match_key = matchKey;
                activeTickets.ticket_type = "1";
                if (ticketList.indexOf(activeTickets) >= 0) {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                    entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                } else {
                    activeTickets.joining_amount = joiningAmount;
                    activeTickets.league_category = leagueCategory;
                    activeTickets.match_key = matchKey;
                    activeTickets.ticket_type = "2";
                    if (ticketList.indexOf(activeTickets) >= 0) {
                        joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                        entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                    } else {
                        activeTickets.joining_amount = joiningAmount;
                        activeTickets.league_category = leagueCategory;
                        activeTickets.match_key = matchKey;
                        activeTickets.ticket_type = "4";
                        //DISCOUNT TICKET CHECK
                        if (ticketList.indexOf(activeTickets) >= 0) {
                            // Type 4 keeps the struck-through original fee and shows the reduced
                            // fee next to it. For example, entryFee "50" with discount "20" gives
                            // a discountValue of 10. The reduced fee is formatted from "40.0", and
                            // the badge reads "20" plus the discount label.
                            entryFeeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                            entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                            entryFeeDiscountView.setVisibility(View.VISIBLE);
                            discountView.setVisibility(View.VISIBLE);
                            int position = ticketList.indexOf(activeTickets);
                            int discount = Integer.parseInt(ticketList.get(position).discount);
                            float discountValue = (Float.parseFloat(entryFee) * discount) / 100;
                            discountView.setText(discount + " " + getString(R.string.percent_discoun));
                            entryFeeDiscountView.setText(getString(R.string.rs) + AppUtils.formatAmount(String.format("%.1f", Float.parseFloat(entryFee) - discountValue)));
                            joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            activeTickets.joining_amount = joiningAmount;
                            activeTickets.league_category = leagueCategory;
                            activeTickets.match_key = matchKey;
                            activeTickets.ticket_type = "5";
                            if (ticketList.indexOf(activeTickets) >= 0) {
                                // Types 5 and 6 leave the button unchanged and only record the
                                // discount percentage. The bonus text methods read it later, which
                                // is why updateJoinButton has to run before them.
                                hasTicketDiscount = true;
                                int position = ticketList.indexOf(activeTickets);
                                ticketDiscount = ticketList.get(position).discount;
                            } else {
                                activeTickets.joining_amount = joiningAmount;
                                activeTickets.league_category = leagueCategory;
                                activeTickets.match_key = matchKey;
                                activeTickets.ticket_type = "6";
                                if (ticketList.indexOf(activeTickets) >= 0) {
                                    hasTicketDiscount = true;
                                    int position = ticketList.indexOf(activeTickets);
                                    ticketDiscount = ticketList.get(position).discount;
                                } else {
                                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Forwards the league state, the teams returned by the preview reply and any applied ticket to
     * the multi-team confirmation screen. userTeams must already be filled from the same reply.
     * The request code 5011 is matched in onActivityResult, where RESULT_OK finishes this screen.
     */
    public final void startConfirmationActivity(ArrayList teams, int temp_ticket_applied, Ticket temp_ticket) {
        Intent confirmationIntent = new Intent(this, FootballConfirmationActivityMultiTeam.class);
        confirmationIntent.putExtra("TOTAL_CASH", totalCash);
        confirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        confirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        confirmationIntent.putExtra("AMOUNT", entryFee);
        confirmationIntent.putExtra("MATCH_KEY", matchKey);
        confirmationIntent.putExtra("SEASON_KEY", seasonKey);
        confirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        confirmationIntent.putExtra("LEAGUE_ID", leagueId);
        confirmationIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        confirmationIntent.putExtra("BONUS_PERCENTAGE", bonusPercent);
        confirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
        confirmationIntent.putExtra("SERVER_TIME", serverTime);
        confirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
        confirmationIntent.putExtra("USER_TEAM", teams);
        confirmationIntent.putExtra("FROM", from);
        confirmationIntent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        confirmationIntent.putExtra("user_team_list", userTeams);
        confirmationIntent.putExtra("TICKET_APPLIED", temp_ticket_applied);
        confirmationIntent.putExtra("ticket_data", temp_ticket);
        startActivityForResult(confirmationIntent, 5011);
    }

    /**
     * Opens the add-cash screen with the amount to add in rupees as an int. The request code 5009
     * is handled in onActivityResult: on RESULT_OK, the join preview is sent again for
     * pendingLeagueId.
     */
    public final void addCashIntent(int rsToAdd) {
        Intent addCashIntent = new Intent(this, AddCashActivity.class);
        addCashIntent.putExtra("FROM_GA", "from league");
        addCashIntent.putExtra("AMOUNT", rsToAdd);
        addCashIntent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(addCashIntent, 5009);
    }

    /**
     * Sent when the preview reply has status 402, and opens team creation with the same league
     * context and ticket data. The request code 5010 finishes this screen on RESULT_OK, in the
     * same way as the confirmation result.
     */
    public final void startCreateTeamActivity(int temp_ticket_applied, Ticket temp_ticket) {
        Intent createTeamActivity = new Intent(this, FootballCreateTeamActivity.class);
        createTeamActivity.putExtra("SEASON_KEY", seasonKey);
        createTeamActivity.putExtra("MATCH_KEY", matchKey);
        createTeamActivity.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamActivity.putExtra("FANTASY_TYPE", fantasyType);
        createTeamActivity.putExtra("AMOUNT", entryFee);
        createTeamActivity.putExtra("LEAGUE_ID", leagueId);
        createTeamActivity.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamActivity.putExtra("USER_TEAM", userTeams);
        createTeamActivity.putExtra("FROM", from);
        createTeamActivity.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        createTeamActivity.putExtra("BONUS_PERCENTAGE", bonusPercent);
        createTeamActivity.putExtra("MAX_PLAYER", maxPlayers);
        createTeamActivity.putExtra("FROM_ACTIVITY", "activity_league_preview");
        createTeamActivity.putExtra("TICKET_APPLIED", temp_ticket_applied);
        createTeamActivity.putExtra("ticket_data", temp_ticket);
        createTeamActivity.putExtra("click from", "FootballLeaguePreviewActivity");
        startActivityForResult(createTeamActivity, 5010);
    }

    /**
     * One-shot timer of 3000 ms with ticks ignored. It dismisses the tooltip when it finishes.
     */
    public final void dismissTooltipAfterDelay(final SimpleTooltip simpleTooltip) {
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                simpleTooltip.dismiss();
            }
        }.start();
    }

    /**
     * Starts the join flow. The league id is stored in pendingLeagueId before sending, so that a
     * later add-cash result can repeat the same call. check_ticket is set to 1 and the user id
     * comes from preferences. When there is no network, only the no-internet dialog is shown and
     * requestType is left unchanged.
     */
    public final void joinLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "join_league_preview_v1";
            pendingLeagueId = leagueId;
            requestType = "league_prev_data";
            requestBean.fantasy_type = fantasyType;
            requestBean.league_id = leagueId;
            requestBean.match_key = matchKey;
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://fbapi.fantasy.example/football/match", "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Asks the server for the match's current start time and server timestamp. pendingUrl and
     * requestType are both set here because onNetworkCallError needs both of them to recognise a
     * failure of this request. onNetworkCallInitiated skips the progress dialog for this type, so
     * the refresh does not block the screen.
     */
    public final void requestMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "match_close_info";
            requestType = "match_close_info";
            pendingUrl = "https://fbapi.fantasy.example/football/match";
            requestBean.match_key = matchKey;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://fbapi.fantasy.example/football/match", "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Builds a GET address whose path ends with the league id, followed by total_winners_percent
     * and template_id query parameters. The address is stored in winnerUrl and requestType is not
     * changed. The reply is matched by comparing its endpoint with winnerUrl.
     */
    public final void requestPrivateWinners(String leagueId, int totalWinningPercent, String templateId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                WinnerRequestBean requestBean = new WinnerRequestBean();
                winnerUrl = "https://football-node.fantasy.example/football/league/private/winner/" + leagueId + "/?total_winners_percent=" + totalWinningPercent + "&template_id=" + templateId;
                new ApiRequest(winnerUrl, "get", this, this).execute(requestBean);
            } else {
                new DialogHelper().showNoInternetDialog(this);
            }
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Every occurrence of the word language in the fixed address is replaced with the stored
     * language code, and the page is loaded with JavaScript enabled. The method is called only
     * after a successful winners reply, so the point-system tab stays empty until then.
     */
    public final void loadPointSystemWebView() {
        String url = "https://www.scoring.example/lang/language/football.html";
        String languageUrl = url.replace("language", AppPreference.INSTANCE.getLanguage());
        WebView browser = pointSystemWebView;
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.loadUrl(languageUrl);
    }


    /**
     * Requests another user's profile. The requesting user's id goes in the path, and the
     * looked-up name is URI-encoded as the user query parameter so spaces and symbols survive. The
     * full address is kept in profileUrl so the completion callback can match it.
     */
    public void hitUserProfile(String userName) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();

            requestType = "profile";

            profileUrl = "https://api.fantasy.example/users/profile/" + AppPreference.INSTANCE.getUserID()
                    + "?user=" + Uri.encode(userName);

            new ApiRequest(profileUrl, "get", this, this).execute(requestBean);

        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Requests public league winners with option league_winners_v2. The reply arrives on the
     * shared match endpoint and is told apart from other replies by requestType.
     */
    public final void hitWinnerAPI(String leagueId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                WinnerRequestBean requestBean = new WinnerRequestBean();
                requestBean.option = "league_winners_v2";
                requestType = "league_winners_v2";
                requestBean.league_id = leagueId;
                new ApiRequest("https://fbapi.fantasy.example/football/match", "post", this, this).execute(requestBean);
            } else {
                new DialogHelper().showNoInternetDialog(this);
            }
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * A new OpponentAdapter is created on every call, which replaces any earlier list in the
     * recycler.
     */
    public final void setOpponentAdapter(ArrayList<Self> opponents) {
        OpponentAdapter opponentAdapter = new OpponentAdapter(this, opponents);
        opponentRecycler.setAdapter(opponentAdapter);
    }

    /**
     * Fills the screen from the intent and from the application's current MatchLeagues object. It
     * has to run after initViews because it writes to the bound views. The FROM extra selects one
     * of three routes: LEAGUE_ACTIVITY, PRIVATE_LEAGUE or JOINED_LEAGUE_PRIVATE. Each route sets
     * the match keys and fees, starts the match countdown and requests winners. The shared tail
     * then sets up the league message, the winner list, the first-prize badge and the mock-price
     * discount.
     */
    @Override
    public void initVariables() {
        jackpotList = new ArrayList<>();
        winners = new ArrayList<>();
        Intent intent = getIntent();
        try {
            // The stored user JSON supplies the display name, with username used when name is
            // null. Any parse failure is ignored and leaves userName unset.
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {

        }
        if (intent != null) {
            from = intent.getStringExtra("FROM");
            parentMatchKey = intent.getStringExtra("parent_match_key");
            teamCountForLeagueDefaultValue = getIntent().getIntExtra("team_count_fot_league", 0);
            // Public league route. It reads the bonus, jumper, jackpot and ticket extras, fills
            // the fill-level bar, derives maxTeams, and then updates the join button, header and
            // bonus text in that order.
            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                isJackpot = getIntent().getIntExtra("is_jack_pot", 0);
                leagueWinnerType = getIntent().getStringExtra("league_winner_type");
                jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
                if (jackpotBanner != null && jackpotBanner.length() > 0) {
                    // The split also trims the whitespace around commas, so "a , b,c" becomes the
                    // three entries "a", "b" and "c". The fixed-size list then drives the jackpot
                    // pager.
                    jackpotList = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));
                }


                ticketType = getIntent().getIntExtra("ticket_type", 0);
                ticketList = ((BrareNoApplication) getApplicationContext()).getTicketList();
                templateId = getIntent().getStringExtra("templet_id");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

                winnerPercent = getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                isInfinityText = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                if (totalJoined == null)
                    totalJoined = "0";
                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                if (totalPercentWinner == null)
                    totalPercentWinner = "0";

                // An infinity league has no spot limit. The bar is shown at a fixed 75 percent
                // with the 80 band drawable, and the text shows the joined count against an
                // infinity label instead of spots left.
                if (isInfinityText.equals("1")) {
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    setJoinedCountText(Integer.parseInt(totalJoined));
                    totalJoinMaxPlayerView.setText(getString(R.string.infinity) + " Spots");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityView.setVisibility(View.GONE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    // Example: MAX_PLAYER "100" with total_joined "30" shows "70 Spots Left" and
                    // "100 Spots". A single remaining spot uses the singular word.
                    if (!TextUtils.isEmpty(totalJoined) && !TextUtils.isEmpty(maxPlayers)) {
                        int spotsLeftValue = (Integer.parseInt(maxPlayers) - Integer.parseInt(totalJoined));
                        setSpotsLeftText(spotsLeftValue);
                        totalJoinMaxPlayerView.setText(maxPlayers + " " + getSpotWord(Integer.parseInt(maxPlayers)));
                    }
                    if (totalJoined == null || totalJoined.equalsIgnoreCase("null")) {
                        totalJoined = "0";
                    }
                    if (maxPlayers == null) {
                        maxPlayers = "0";
                    }
                    // The fill percentage chooses a colour band. For 30 of 100 the value is 30.0,
                    // which falls in the 21 to 41 range and selects the less_than_40 drawable;
                    // setProgress then receives 30. The bands are checked from low to high, and
                    // the first range that matches is used.
                    float progressValue = ((Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100);
                    if (progressValue >= 0 && progressValue < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (progressValue >= 21 && progressValue < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (progressValue >= 41 && progressValue < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (progressValue >= 61 && progressValue < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (progressValue >= 81 && progressValue <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) progressValue);
                }
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeView.setText("" + AppUtils.formatCompactAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchNameView.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                // The countdown needs startDateUnix, which is assigned on the line above, together
                // with the application's serverTimeStamp.
                startMatchCountdown();
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                isInfinity = matchLeagues.is_infinity;
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                // joinedTeamCount is the number of teams already entered in this league. It is
                // later copied into the application when a preview reply arrives.
                joinedTeamCount = matchLeagues.user_teams.size();
                // Team limit by fantasy type: "1" uses the count passed in the intent when it is
                // non-zero and otherwise the classic maximum. "4" and "5" use the classic maximum,
                // "2" uses the batting maximum, and any other value uses the bowling maximum.
                // maxTeams has to be set before the three update calls below, all of which read
                // it.
                if (matchLeagues.fantasy_type.equals("1")) {
                    maxTeams = teamCountForLeagueDefaultValue != 0 ? teamCountForLeagueDefaultValue : AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("4")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("5")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("2")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
                } else {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
                }

                // The order matters. updateJoinButton may run updateTicketState, which sets
                // hasTicketDiscount and ticketDiscount. updateLeagueHeaderViews and
                // updateBonusPercentText then read those fields to choose between the ticket
                // discount and the league bonus.
                updateJoinButton(matchLeagues, true);
                updateLeagueHeaderViews(matchLeagues);
                updateBonusPercentText();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                // A fantasy type that starts with a minus sign is replaced with "1" before it is
                // forwarded to later screens or compared in onClick.
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatCompactAmount(Float.parseFloat(matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");
                // When a winner count was passed, a value of 1 or less takes the singular label.
                // When no count was passed, the percentage of winners is shown instead, for
                // example "50% Winners".
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        totalWinnerView.setText(AppUtils.formatWinnerCount(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnerView.setText(AppUtils.formatWinnerCount(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    totalWinnerView.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                }
                hitWinnerAPI(leagueId);
            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeView.setText("" + AppUtils.formatDecimalAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchNameView.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                isInfinityText = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                ticketList = ((BrareNoApplication) getApplicationContext()).getTicketList();
                if (isInfinityText != null && isInfinityText.equals("1")) {
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    setJoinedCountText(Integer.parseInt(totalJoined));
                    totalJoinMaxPlayerView.setText(getString(R.string.infinity) + " Spots");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityView.setVisibility(View.INVISIBLE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    int spotsLeftValue = (Integer.parseInt(maxPlayers) - Integer.parseInt(totalJoined));
                    setSpotsLeftText(spotsLeftValue);
                    totalJoinMaxPlayerView.setText(maxPlayers + " " + getSpotWord(Integer.parseInt(maxPlayers)));
                    float progressValue = ((Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100);
                    if (progressValue >= 0 && progressValue < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (progressValue >= 21 && progressValue < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (progressValue >= 41 && progressValue < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (progressValue >= 61 && progressValue < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (progressValue >= 81 && progressValue <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) progressValue);
                }
                startMatchCountdown();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                // A league flagged as private fetches its winners from the private endpoint using
                // its winner percentage and template id. Any other league uses the public winners
                // request.
                if (matchLeagues.is_private.equals("1")) {
                    requestPrivateWinners(leagueId, matchLeagues.total_winners_percent, matchLeagues.template_id);
                } else {
                    hitWinnerAPI(leagueId);
                }
                joiningAmount = matchLeagues.joining_amount;
                winAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();
                if (matchLeagues.fantasy_type.equals("1")) {
                    maxTeams = teamCountForLeagueDefaultValue != 0 ? teamCountForLeagueDefaultValue : AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("4")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("5")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("2")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
                } else {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
                }
                updateJoinButton(matchLeagues, true);
                updateLeagueHeaderViews(matchLeagues);
                updateBonusPercentText();
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatDecimalAmount(Float.parseFloat(matchLeagues.win_amount)));
                if (Integer.parseInt(numOfWinners) <= 1) {
                    totalWinnerView.setText(numOfWinners + " " + getResources().getString(R.string.winner));
                } else {
                    totalWinnerView.setText(numOfWinners + " " + getResources().getString(R.string.winners));
                }
            } else if (intent.getStringExtra("FROM").equals("JOINED_LEAGUE_PRIVATE")) {
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeView.setText("" + AppUtils.formatDecimalAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchNameView.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                startMatchCountdown();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueId);
                final UserLeague userLeague = (UserLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                updateJoinedLeagueViews(userLeague);
                setJoinedLeagueClick(userLeague);
                joiningAmount = userLeague.joining_amount;
                winAmount = userLeague.win_amount;
                // This listener replaces the one set by setJoinedLeagueClick just above, and does
                // the same thing. A tap starts a join unless the button already reads the literal
                // "Joined".
                joinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!getJoinButtonView().getText().equals("Joined")) {
                            joinLeague(userLeague.league_id, userLeague.match_key, userLeague.fantasy_type);
                        }
                    }
                });
                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatDecimalAmount(Float.parseFloat(userLeague.win_amount)));
            }
        }
        // The optional league message is shown only when the extra is present and non-empty;
        // otherwise its view is removed from the layout.
        String leagueMessage = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView msgTv = (TextView) findViewById(R.id.tv_league_message);
        if (leagueMessage != null && !leagueMessage.equals("")) {
            msgTv.setVisibility(View.VISIBLE);
            msgTv.setText(leagueMessage);
        } else {
            msgTv.setVisibility(View.GONE);
        }
        // stackFromEnd makes the list fill from the bottom. The adapter starts with the empty
        // winners list and is replaced once the winners reply arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);
        winnerRecycler.setLayoutManager(linearLayoutManager);
        winnerAdapter = new WinnerAdapter(this, winners, winAmount);
        winnerRecycler.setNestedScrollingEnabled(false);
        winnerRecycler.setAdapter(winnerAdapter);
        // A league_type of "2" hides the tooltip row. The same value also hides the bonus layout
        // and disables the bonus in the header and join-button methods.
        if (matchLeagues.league_type.equals("2")) {
            tooltipLayout.setVisibility(View.GONE);
        } else {
            tooltipLayout.setVisibility(View.VISIBLE);
        }
        // Chooses the first-prize badge. Flexi (type "5") and infinity leagues get no badge.
        // Otherwise the checks run in order: the gadget flag, categories "31" or "33" for the bike
        // label, category "39" for the gadget label, and finally a cash amount from
        // data_win_amount. When no cash amount is given, the badge is hidden.
        if (matchLeagues.league_type != null && matchLeagues.league_type.equals("5")) {
            firstWinnerPrizeView.setVisibility(View.GONE);
        } else {
            if (matchLeagues.is_infinity == 1) {
                firstWinnerPrizeView.setVisibility(View.GONE);
            } else {
                if (matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
                    firstWinnerPrizeView.setText(getString(R.string.gadget));
                    firstWinnerPrizeView.setVisibility(View.VISIBLE);
                    String first_prize_tooltip = getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name);
                    // The tooltip text is stored as the view's tag because the badge's click
                    // listener in initViews reads getTag(). Each branch that shows the badge sets
                    // the tag first.
                    firstWinnerPrizeView.setTag(first_prize_tooltip);
                } else if (matchLeagues.category.equals("31") || matchLeagues.category.equals("33")) {
                    firstWinnerPrizeView.setText(getString(R.string.bike));
                    firstWinnerPrizeView.setVisibility(View.VISIBLE);
                    String first_prize_tooltip = getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name);
                    firstWinnerPrizeView.setTag(first_prize_tooltip);
                } else if (matchLeagues.category.equals("39")) {
                    firstWinnerPrizeView.setText(getString(R.string.gadget));
                    firstWinnerPrizeView.setVisibility(View.VISIBLE);
                    String first_prize_tooltip = getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name);
                    firstWinnerPrizeView.setTag(first_prize_tooltip);
                } else {
                    if (!TextUtils.isEmpty(matchLeagues.data_win_amount)) {
                        firstWinnerPrizeView.setText(getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.data_win_amount));
                        firstWinnerPrizeView.setVisibility(View.VISIBLE);
                        String first_prize_tooltip = getString(R.string.first_prize_tooltip).replace("XX", getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.data_win_amount));
                        firstWinnerPrizeView.setTag(first_prize_tooltip);
                    } else {
                        firstWinnerPrizeView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The mock-price discount is skipped when a type 4 ticket has already shown its own
        // discount badge, so the ticket discount takes precedence. It is also hidden when there is
        // no positive mock price, or when the button reads joined or join free.
        if (discountView.getVisibility() != View.VISIBLE) {
            if (TextUtils.isEmpty(matchLeagues.mock_price) || Integer.parseInt(matchLeagues.mock_price) <= 0) {
                discountView.setVisibility(View.GONE);
            } else if (joinButton.getText().toString().equals(getString(R.string.joined)) || joinButton.getText().toString().equals(getString(R.string.joine_free))) {
                discountView.setVisibility(View.GONE);
            } else {
                mockupValueView.setVisibility(View.VISIBLE);
                mockupValueView.setText(getString(R.string.rs) + matchLeagues.mock_price);
                mockupValueView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                // Percentage off relative to the mock price, truncated to an int. For example,
                // mock_price "100" with joining_amount "60" gives (40 × 100) / 100 = 40, shown as
                // "40% off".
                float discount = ((Float.parseFloat(matchLeagues.mock_price) - Float.parseFloat(matchLeagues.joining_amount)) * 100) / Float.parseFloat(matchLeagues.mock_price);
                int discount_value = (int) discount;
                discountView.setText(discount_value + "% " + getString(R.string.off));
                discountView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        userTeams = new ArrayList<>();
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        matchNameView = (TextView) findViewById(R.id.tv_match_short_name);
        entryFeeView = (TextView) findViewById(R.id.tv_entry_fee);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        findViewById(R.id.tv_invite).setVisibility(View.VISIBLE);
        entryFeeDiscountView = (TextView) findViewById(R.id.tv_entry_fee_discount);
        flexyMessageView = (TextView) findViewById(R.id.tv_flexy_message);
        prizePoolButton = (TextView) findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = (TextView) findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        opponentButton.setSelected(true);
        pointSystemButton = (TextView) findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = (LinearLayoutCompat) findViewById(R.id.ll_prize_breakup);
        opponentLayout = (LinearLayoutCompat) findViewById(R.id.ll_opponent);
        pointSystemWebView = (WebView) findViewById(R.id.webview);
        opponentRecycler = (RecyclerView) findViewById(R.id.rv_opponent);
        noOpponentView = (TextView) findViewById(R.id.tv_no_opponent);
        opponentHeaderLayout = (RelativeLayout) findViewById(R.id.rl_opponent_header);
        totalWinningsView = (TextView) findViewById(R.id.tv_total_winnigs);
        joinButton = (TextView) findViewById(R.id.btn_join);
        winnerRecycler = (RecyclerView) findViewById(R.id.rv_winner);
        winnerRecycler.setFocusable(false);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinate_layout);
        coordinatorLayout.setVisibility(View.GONE);
        discountView = (TextView) findViewById(R.id.tv_discount);
        jumperView = (AppCompatTextView) findViewById(R.id.tv_jumper);
        // Opens the jumper bottom sheet with the parsed jumper percentages and the current team
        // limit. jumperList is only set once updateBonusPercentText has run with a non-null
        // jumper.
        jumperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperBonusBottomFragment jumperBonusBottomFragment = JumperBonusBottomFragment.newInstance(jumperList, maxTeams);
                jumperBonusBottomFragment.show(getSupportFragmentManager(), null);
            }
        });
        jackpotLayout = (LinearLayout) findViewById(R.id.ll_jackpot);
        jackpotPager = (ViewPager) findViewById(R.id.vp_jackpot);
        jackpotPager.setClipToPadding(false);
        tdsMessageView = (TextView) findViewById(R.id.tv_tds_msg);
        jackpotImage = (ImageView) findViewById(R.id.iv_jackpot);
        confirmLeagueView = (TextView) findViewById(R.id.tv_confirm_league);
        multipleLeagueView = (TextView) findViewById(R.id.tv_multiple_league);
        bonusLeagueLayout = (View) findViewById(R.id.rl_bonus_league);
        opponentView = (View) findViewById(R.id.view_opponent);
        prizeBreakupView = findViewById(R.id.view_prize_breakup);
        pointSystemView = findViewById(R.id.view_point_system);
        bonusPercentView = (TextView) findViewById(R.id.tv_bonus_percent);
        bonusTimerView = (TextView) findViewById(R.id.tv_bonus_timer);
        totalWinnerView = (TextView) findViewById(R.id.tv_tot_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);
        infinityView = (TextView) findViewById(R.id.iv_infinity);
        totalJoinMaxPlayerView = (TextView) findViewById(R.id.tv_total_join_max_player);
        totalJoinPlayerView = (TextView) findViewById(R.id.tv_total_join_player);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tooltipLayout = (RelativeLayout) findViewById(R.id.rl_tooltip_view);
        gadgetPrizeView = (AppCompatTextView) findViewById(R.id.tv_gadted_prize);
        joinLayout = (LinearLayout) findViewById(R.id.ll_join_btn);
        mockupValueView = (TextView) findViewById(R.id.tv_mockup_value);
        firstWinnerPrizeView = (TextView) findViewById(R.id.tv_first_winner_prize);
        prizePoolTextView = (AppCompatTextView) findViewById(R.id.tv_prize_pool_text);
        // The tooltip listeners below read their text either from view tags set in initVariables
        // and updateLeagueHeaderViews, or from the views' current text. They reach the views
        // through private getters.
        firstWinnerPrizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(getFirstPrizeView().getTag().toString(), getFirstPrizeView());
            }
        });
        totalWinnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(getResources().getString(R.string.top_xx_winner).replace("XX", getTotalWinnerView().getText().toString()), getTotalWinnerView());
            }
        });
        multipleLeagueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi-team leagues (team_type "1") show joined-out-of-limit text using maxTeams.
                // Other leagues use the single-team text with a limit of 1.
                if (getMatchLeaguesOf().team_type.equals("1")) {
                    showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy).replace("XX", "" + getMatchLeaguesOf().user_teams.size()).replace("YY", "" + maxTeams), getMultipleLeagueView());
                } else {
                    showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy_single).replace("XX", "" + getMatchLeaguesOf().user_teams.size()).replace("YY", "1"), getMultipleLeagueView());
                }
            }
        });
        bonusLeagueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(getBonusPercentView().getText().toString() + " " + getString(R.string.applicable), getBonusLeagueLayout());
            }
        });
        confirmLeagueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(getConfirmLeagueView().getTag().toString(), getConfirmLeagueView());
            }
        });
        walletIcon = (ImageView) findViewById(R.id.iv_wallet);
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent walletIntent = new Intent(FootballLeagueDetailActivity.this, WalletActivity.class);
                walletIntent.putExtra("FROM_GA", "from header");
                startActivity(walletIntent);
            }
        });
        // Adjusts side padding so neighbouring banners peek in. The first page uses 10 left and 80
        // right, the last page uses the mirror image, and middle pages use 41 on each side.
        // getSizeDps scales each value by the screen density.
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    getJackpotPager().setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    getJackpotPager().setPageMargin(0);
                } else if (i == getJackpotList().size() - 1) {
                    getJackpotPager().setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    getJackpotPager().setPageMargin(0);
                } else {
                    getJackpotPager().setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    getJackpotPager().setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Sets the locale on both the activity's resources and the application's resources. Strings
     * fetched through either context, including the getString calls made during initVariables,
     * then resolve in the chosen language.
     */
    public void setAppLocale(String lang) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(lang);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Resources resources1 = getApplicationContext().getResources();
        Configuration config1 = resources1.getConfiguration();
        config1.setLocale(locale);
        resources1.updateConfiguration(config1, resources1.getDisplayMetrics());
    }

    /**
     * Sets the join button text and background and decides whether a ticket applies. For team_type
     * "1", the button reads joined once the user has maxTeams teams. For team_type "2", any joined
     * team is enough, and other types with confirmed_league "2" behave the same way. Otherwise it
     * shows join text and, when isUseTicket is true, runs updateTicketState. The click listener
     * installed at the end replaces any earlier one on joinLayout.
     */
    public final void updateJoinButton(final MatchLeagues matchLeagues, boolean isUseTicket) {
        if (matchLeagues.team_type.equals("1")) {
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() >= maxTeams) {
                joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                joinButton.setText(getResources().getString(R.string.joined));
                entryFeeView.setVisibility(View.GONE);
                entryFeeDiscountView.setVisibility(View.GONE);
            } else {
                if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                    joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                    joinButton.setText(getResources().getString(R.string.join_league_with));
                    if (isUseTicket) {
                        updateTicketState();
                    }
                } else {
                    joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                    joinButton.setText(getResources().getString(R.string.join_league_with));
                    if (isUseTicket) {
                        updateTicketState();
                    }
                }
            }
        } else if (matchLeagues.team_type.equals("2")) {
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2_orange);
                joinButton.setText(getResources().getString(R.string.joined));
                entryFeeView.setVisibility(View.GONE);
                entryFeeDiscountView.setVisibility(View.GONE);
            } else {
                joinButton.setText(getResources().getString(R.string.join_league_with));
                joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                if (isUseTicket) {
                    updateTicketState();
                }
            }
        } else {
            if (matchLeagues.confirmed_league.equals("2")) {
                if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                    joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2_orange);
                    joinButton.setText(getResources().getString(R.string.joined));
                    entryFeeView.setVisibility(View.GONE);
                    entryFeeDiscountView.setVisibility(View.GONE);
                } else {
                    joinButton.setText(getResources().getString(R.string.join_league_with));
                    joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                    if (isUseTicket) {
                        updateTicketState();
                    }
                }
            } else {
                joinButton.setText(getResources().getString(R.string.join_league_with));
                joinLayout.setBackgroundResource(R.drawable.button_black_bg_vis_2);
                if (isUseTicket) {
                    updateTicketState();
                }
            }
        }
        // The bonus is enabled only when bonus_applicable is "2" and league_type is not "2".
        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                isBonusEnabled = false;
            } else {
                isBonusEnabled = true;
            }
        } else {
            isBonusEnabled = false;
        }
        ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        // In leagueCategory "26", a user with positive bonus cash sees the join-free text. It
        // overrides the text chosen above, including joined, and bonus_cash must parse as a float.
        if (leagueCategory.equals("26") && Float.parseFloat(thisUser.bonus_cash) > 0) {
            joinButton.setText(getResources().getString(R.string.joine_free));
        }
        joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A join starts only when the button text differs from the localized joined
                // string. bonusPercent and maxPlayers are copied from the league first, because
                // startConfirmationActivity and startCreateTeamActivity forward them.
                if (!getJoinButtonView().getText().equals(getResources().getString(R.string.joined))) {
                    matchLeagues.league_name.startsWith("Practice");
                    bonusPercent = matchLeagues.bonus_percent;
                    maxPlayers = matchLeagues.max_players;
                    joinLeague(matchLeagues.league_id, matchLeagues.match_key, matchLeagues.fantasy_type);
                }
            }
        });
    }

    /**
     * Shows the highest jumper bonus among the first maxTeams entries of the comma-separated
     * jumper extra. When jumper is null, the method returns without changing jumperList or the
     * text.
     */
    public final void updateBonusPercentText() {
        List<String> bonusPercent;
        if (jumper != null) {
            bonusPercent = Arrays.asList(jumper.split("\\s*,\\s*"));
            jumperList = new ArrayList<>(bonusPercent);
        } else {
            return;
        }
        if (jumperList != null && jumperList.size() > 0) {
            jumperView.setVisibility(View.VISIBLE);
            // highest jumper bonus across the allowed teams
            int j = 0;
            // Example: jumper "0,5,10" with maxTeams 3 skips the "0" entry and keeps 10, so the
            // text reads bonus up to 10%. With a ticketDiscount of "15", the league-specific text
            // shows 15% instead.
            for (int i = 0; i < maxTeams; i++) {
                if (!jumperList.get(i).equals("0") && Integer.parseInt(jumperList.get(i)) > j) {
                    j = Integer.parseInt(jumperList.get(i));
                }
            }
            // The ticket discount text is used when that discount exceeds the jumper maximum.
            // Otherwise the maximum is shown.
            if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && Integer.parseInt(ticketDiscount) > j) {
                bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
            } else {
                bonusPercentView.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", j + "%"));
            }
        }
    }

    /**
     * Fills the header badges from the league. It shows the bonus area and its text, selects a
     * flexi, confirmed or no label, and sets the team-count text. It also sets the multipleLeague
     * flag that the confirmation and create-team screens receive.
     */
    public void updateLeagueHeaderViews(MatchLeagues matchLeagues) {
        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                bonusLeagueLayout.setVisibility(View.GONE);
            } else {
                bonusLeagueLayout.setVisibility(View.VISIBLE);
                // A time-based bonus string longer than five characters is parsed as a JSON tier
                // list. Shorter or missing strings fall back to the static bonus percentage, which
                // a higher ticket discount can override.
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    parseBonusTimes(matchLeagues);
                } else {
                    if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && Integer.parseInt(ticketDiscount) > Integer.parseInt(matchLeagues.bonus_percent)) {
                        bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
                    } else {
                        bonusPercentView.setText(matchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                    }
                }
            }
        } else {
            bonusLeagueLayout.setVisibility(View.GONE);
        }
        // Flexi leagues (type "5") take priority over the confirmed label and also show the flexi
        // message. A label is set only for these two cases; the prize-pool text appears only when
        // neither applies. Each shown label stores its tooltip text as the view tag.
        if (matchLeagues.league_type.equals("5")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
            confirmLeagueView.setText(getString(R.string.flexi_league));
            confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff_2, 0, 0, 0);
            confirmLeagueView.setTag(getString(R.string.this_is_flexi_league));
            prizePoolTextView.setVisibility(View.GONE);
            flexyMessageView.setVisibility(View.VISIBLE);
        } else {
            if (matchLeagues.confirmed_league.equals("2")) {
                confirmLeagueView.setVisibility(View.VISIBLE);
                confirmLeagueView.setText(getString(R.string.confirmed));
                confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_c_2, 0, 0, 0);
                confirmLeagueView.setTag(getString(R.string.this_is_confirm_league));
                prizePoolTextView.setVisibility(View.GONE);
                flexyMessageView.setVisibility(View.GONE);
            } else {
                confirmLeagueView.setVisibility(View.GONE);
                prizePoolTextView.setVisibility(View.VISIBLE);
                flexyMessageView.setVisibility(View.GONE);
            }
        }
        // Team count text, for example "2/6 Teams" with the count in bold grey. For team_type "1",
        // multipleLeague is set to MULTIPLE_LEAGUE, and for any other team type it is cleared.
        if (matchLeagues.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b>" + "<font color='#A9A9A9'>" + matchLeagues.user_teams.size() + "</font>" + "</b>" + "/" + maxTeams + " Teams"));
            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m_2, 0, 0, 0);
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b>" + "<font color='#A9A9A9'>" + matchLeagues.user_teams.size() + "</font>" + "</b>" + "/" + "1 Team"));
            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s_2, 0, 0, 0);
            multipleLeague = "";
        }
    }

    /**
     * The joined-league version of the header. It takes the bonus and team-type flags from the
     * UserLeague, but takes the labels and team count from the application's MatchLeagues. It uses
     * darker icons and black count text, and it leaves prizePoolTextView and multipleLeague
     * unchanged.
     */
    public void updateJoinedLeagueViews(final UserLeague userLeague) {
        if (userLeague.bonus_applicable.equals("2")) {
            if (userLeague.league_type.equals("2")) {
                bonusLeagueLayout.setVisibility(View.GONE);
            } else {
                bonusLeagueLayout.setVisibility(View.VISIBLE);
            }
        } else {
            bonusLeagueLayout.setVisibility(View.GONE);
        }
        if (matchLeagues.league_type.equals("5")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
            confirmLeagueView.setText(getString(R.string.flexi_league));
            confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff, 0, 0, 0);
            confirmLeagueView.setTag(getString(R.string.this_is_flexi_league));
            flexyMessageView.setVisibility(View.VISIBLE);
        } else {
            if (matchLeagues.confirmed_league.equals("2")) {
                confirmLeagueView.setVisibility(View.VISIBLE);
                confirmLeagueView.setText(getString(R.string.confirmed));
                confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cc, 0, 0, 0);
                confirmLeagueView.setTag(getString(R.string.this_is_confirm_league));
                flexyMessageView.setVisibility(View.GONE);
            } else {
                confirmLeagueView.setVisibility(View.GONE);
                flexyMessageView.setVisibility(View.GONE);
            }
        }
        if (userLeague.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b>" + "<font color='#000000'>" + matchLeagues.user_teams.size() + "</font>" + "</b>" + "/" + maxTeams + " Teams"));
            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);
        } else {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b>" + "<font color='#000000'>" + matchLeagues.user_teams.size() + "</font>" + "</b>" + "/" + "1 Team"));
            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5009) {
            AppUtils.logDebug("onActivityResult", "LeaguePre1");
            if (resultCode == RESULT_OK) {
                ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                totalCash = thisUser.total_cash;
                joinLeaguePreview(pendingLeagueId, matchKey, fantasyType);
            }
        }
        if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * The back view and the home menu item both go back. The invite view shares the league code,
     * fee, match name, league name and prize. The three tab buttons show one panel at a time.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
            return;
        }
        if (view.getId() == R.id.iv_info) {
            return;
        }
        if (view.getId() == R.id.tv_invite) {
            if (!fantasyType.equals("1") && !fantasyType.equals("2") && !fantasyType.equals("3") && !fantasyType.equals("4")) {
                fantasyType.equals("5");
            }
            AppUtils.shareLeagueInvite(matchLeagues.league_code, matchLeagues.joining_amount, matchShortName, matchLeagues.league_name, matchLeagues.win_amount, this);
        } else if (view.getId() == R.id.btn_opponent) {
            // Tapping the tab that is already selected returns early. Otherwise the tab selects
            // itself, deselects the other two and shows only its own panel and indicator.
            if (opponentButton.isSelected()) {
                return;
            }
            prizePoolButton.setSelected(false);
            opponentButton.setSelected(true);
            pointSystemButton.setSelected(false);
            opponentLayout.setVisibility(View.VISIBLE);
            prizeBreakupLayout.setVisibility(View.GONE);
            pointSystemWebView.setVisibility(View.GONE);
            opponentView.setVisibility(View.VISIBLE);
            prizeBreakupView.setVisibility(View.GONE);
            pointSystemView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_prize_pool) {
            if (prizePoolButton.isSelected()) {
                return;
            }
            prizePoolButton.setSelected(true);
            opponentButton.setSelected(false);
            pointSystemButton.setSelected(false);
            opponentLayout.setVisibility(View.GONE);
            prizeBreakupLayout.setVisibility(View.VISIBLE);
            pointSystemWebView.setVisibility(View.GONE);
            opponentView.setVisibility(View.GONE);
            prizeBreakupView.setVisibility(View.VISIBLE);
            pointSystemView.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_point_system) {
            if (pointSystemButton.isSelected()) {
                return;
            }
            prizePoolButton.setSelected(false);
            opponentButton.setSelected(false);
            pointSystemButton.setSelected(true);
            opponentLayout.setVisibility(View.GONE);
            prizeBreakupLayout.setVisibility(View.GONE);
            pointSystemWebView.setVisibility(View.VISIBLE);
            opponentView.setVisibility(View.GONE);
            prizeBreakupView.setVisibility(View.GONE);
            pointSystemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setContentView must come before initViews, because initViews calls findViewById. initViews
     * must come before initVariables, because initVariables writes to the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_preview);
        setAppLocale(AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    /**
     * Cancels both timers so their ticks stop updating views after the activity is gone. The
     * WebView is then destroyed and its field cleared.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (bonusCountDownTimer != null) {
            bonusCountDownTimer.cancel();
        }
        if (pointSystemWebView != null) {
            pointSystemWebView.destroy();
        }
        pointSystemWebView = null;
        super.onDestroy();
    }

    /**
     * Routes each reply by endpoint and, for the shared match endpoint, by requestType. The
     * progress dialog is dismissed first. Any exception thrown while parsing or updating views is
     * caught and printed, which leaves the screen as it was.
     */
    @Override
    public void onNetworkCallCompleted(String urlEndPoints, String responseString) {
        AppUtils.logDebug("Network_resp_success", urlEndPoints + " " + responseString);
        try {
            dismissProgressDialogInBase();
            // Join preview reply. Before parsing, the bonus tiers, jumper string and joined team
            // count are copied into the application object. The returned user is saved to
            // preferences, which is where onActivityResult later reads total_cash from.
            if (urlEndPoints.equals("https://fbapi.fantasy.example/football/match") && requestType.equals("league_prev_data")) {
                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(timeBasedBonus);
                ((BrareNoApplication) getApplicationContext()).setJumper(jumper);
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(joinedTeamCount);
                leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(responseString);
                if (leaguePreviewResponse != null) {
                    ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                    if (leaguePreviewResponse.this_user != null) {
                        Gson gson = new Gson();
                        String user = gson.toJson(leaguePreviewResponse.this_user);
                        AppPreference.INSTANCE.setThisUserInfo(user);
                    }
                    if (leaguePreviewResponse.status.equals("200")) {
                        if (leaguePreviewResponse.response.user_teams != null) {
                            userTeams.clear();
                            userTeams.addAll(leaguePreviewResponse.response.user_teams);
                            // Each team's players map is copied into a list, so the next screen
                            // receives the players in list form.
                            for (UserTeamKF userTeam : userTeams) {
                                userTeam.setPlayersList(new ArrayList<>(userTeam.players.values()));
                            }
                        }

                        startConfirmationActivity(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);

                    } else if (leaguePreviewResponse.status.equals("402")) {
                        startCreateTeamActivity(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                    } else if (leaguePreviewResponse.status.equals("401")) {
                        // Status 401 adds the rounded-up difference. For example, joining_amount
                        // "49.5" with credit_required "20" gives ceil(29.5) = 30, which opens add
                        // cash with 30.
                        int amountToAdd = (int) (Math.ceil(Float.parseFloat(joiningAmount) - Float.parseFloat(leaguePreviewResponse.response.credit_required)));
                        addCashIntent(amountToAdd);
                    } else if (leaguePreviewResponse.status.equals("403")) {
                        // Status 403 shows the add-cash dialog with the server's message. Its add
                        // button opens add cash for deposit_required.
                        int depositAmount = leaguePreviewResponse.response.deposit_required;
                        Dialog dialog = createJoinDialog("", depositAmount, true, leaguePreviewResponse.message);
                        dialog.show();
                    } else {
                        new DialogHelper().showMessageDialog(this, false, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper().showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (urlEndPoints.equals("https://fbapi.fantasy.example/football/match") && requestType.equals("league_winners_v2") ||
                    urlEndPoints.equals(winnerUrl)) {
                // Entered when the shared endpoint replies with requestType league_winners_v2, or
                // when the endpoint equals the stored private winner address. The && binds tighter
                // than the ||.
                WinnerResponseBeanKF winnerResponseBeanKF = WinnerResponseBeanKF.fromJson(responseString);
                if (winnerResponseBeanKF != null) {
                    // A reply is treated as a success when either its status string is "200" or
                    // its numeric code is 200.
                    if (winnerResponseBeanKF.status.equals("200") || winnerResponseBeanKF.code == 200) {
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        // A single jackpot banner gets 10 padding on both sides. Several banners
                        // start with 80 padding on the right, matching the first-page rule of the
                        // page listener.
                        if (jackpotList != null && jackpotList.size() > 0) {
                            jackpotLayout.setVisibility(View.VISIBLE);
                            if (jackpotList.size() == 1) {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                            } else {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                jackpotPager.setPageMargin(0);
                            }
                            jackpotPager.setAdapter(new BannerPagerAdapter2(this, jackpotList, winnerResponseBeanKF.file_path.promotion_images));
                        } else {
                            jackpotLayout.setVisibility(View.GONE);
                        }
                        if (winnerResponseBeanKF.response != null) {
                            if (winnerResponseBeanKF.response.winners != null && winnerResponseBeanKF.response.winners.size() > 0) {
                                winnerRecycler.setVisibility(View.VISIBLE);
                                winners.clear();
                                winners.addAll(winnerResponseBeanKF.response.winners);
                                // An infinity league with dynamic_winner type gets an extra row
                                // after the server's winners. It reads "Top N%" and pays
                                // winPerUser, and the winner count text is rewritten as a
                                // percentage.
                                if (isInfinity == 1) {
                                    if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                        totalWinnerView.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                        WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                        winnerChildResponse.win_amount = winPerUser;
                                        winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                        winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                        winners.add(winnerChildResponse);
                                    }
                                }
                                winnerAdapter = new WinnerAdapter(this, winners, winAmount);
                                winnerRecycler.setNestedScrollingEnabled(false);
                                winnerRecycler.setAdapter(winnerAdapter);
                            } else {
                                // With no winners returned, the list gets one row: either the
                                // dynamic top-percent row, or a single rank 1 to 1 row paying
                                // winAmount.
                                if (isInfinity == 1 && leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                    totalWinnerView.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winPerUser;
                                    winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    winners.add(winnerChildResponse);
                                } else {
                                    WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                    winnerChildResponse.win_amount = winAmount;
                                    winnerChildResponse.win_from = "1";
                                    winnerChildResponse.win_to = "1";
                                    winners.add(winnerChildResponse);
                                }
                                winnerAdapter = new WinnerAdapter(this, winners, winAmount);
                                winnerRecycler.setNestedScrollingEnabled(false);
                                winnerRecycler.setAdapter(winnerAdapter);
                            }
                            // When there are no opponents, the list and its header are hidden and
                            // the empty-state text is shown.
                            if (winnerResponseBeanKF.response.opponentJoiners != null && winnerResponseBeanKF.response.opponentJoiners.size() > 0) {
                                opponentRecycler.setVisibility(View.VISIBLE);
                                opponentHeaderLayout.setVisibility(View.VISIBLE);
                                noOpponentView.setVisibility(View.GONE);
                                setOpponentAdapter(winnerResponseBeanKF.response.opponentJoiners);
                            } else {
                                opponentRecycler.setVisibility(View.GONE);
                                noOpponentView.setVisibility(View.VISIBLE);
                                opponentHeaderLayout.setVisibility(View.GONE);
                            }
                            loadPointSystemWebView();
                        }
                    } else {
                        new DialogHelper().showMessageDialog(this, false, winnerResponseBeanKF.message);
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            } else if (urlEndPoints.equals("https://fbapi.fantasy.example/football/match") && requestType.equals("match_close_info")) {
                // Replaces the start time and the application's server timestamp with the fresh
                // values, then restarts the countdown. The old timer is cancelled first, because
                // startMatchCountdown creates a new one and would otherwise leave two running.
                MatchCloseInfoResponseBean matchCloseInfoResponse = MatchCloseInfoResponseBean.fromJson(responseString);
                if (matchCloseInfoResponse != null) {
                    startDateUnix = Long.parseLong(matchCloseInfoResponse.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseInfoResponse.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startMatchCountdown();
                }
            } else if (urlEndPoints.equals(profileUrl) && requestType.equals("profile")) {
                // Shows the profile sheet only for a code of 200 with a user present. Any other
                // code shows the server's message, and an unparseable reply shows the generic
                // error.
                ProfileResponseBean profileResponse = ProfileResponseBean.fromJson(responseString);
                dismissProgressDialogInBase();
                if (profileResponse != null) {
                    if (profileResponse.code == 200) {
                        if (profileResponse.response != null && profileResponse.response.user != null) {
                            new DialogHelper().showUserProfileSheet(this, profileResponse.response.user, profileResponse.file_path.user_images);
                        }
                    } else {
                        new DialogHelper().showMessageDialog(this, false, profileResponse.message);
                    }
                } else {
                    new DialogHelper().showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String urlEndPoints, String errorMessage) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", urlEndPoints + " " + errorMessage);
        if (urlEndPoints.equals(pendingUrl) && requestType.equals("match_close_info")) {
            requestType = "";
            if (retryStatus.equals("1")) {
                retryStatus = "";
                requestMatchCloseInfo();
            } else {
                new DialogHelper().showLeagueClosedDialog(this);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String urlEndPoints) {
        if (!requestType.equals("match_close_info")) {
            showProgressDialogInBase();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        setAppLocale(AppPreference.INSTANCE.getLanguage());
    }

    /**
     * Parses the time-based bonus JSON into tiers. Each entry gives a bonus percentage bp and a
     * minutes threshold tbm, and entries whose tbm is "default" are dropped. With at least one
     * tier, the bonus countdown starts; a JSON error simply stops parsing. With no tiers, the
     * static bonus text is shown.
     */
    public final void parseBonusTimes(MatchLeagues matchLeagues) {
        ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            try {
                JSONArray jsonArray = new JSONArray(timeBasedBonus);
                for (int j = 0; j < jsonArray.length(); j++) {
                    String bp = jsonArray.getJSONObject(j).getString("bp");
                    String tbm = jsonArray.getJSONObject(j).getString("tbm");
                    BonusTimeBean bonusTimeBean = new BonusTimeBean();
                    bonusTimeBean.bp = bp;
                    bonusTimeBean.tbm = tbm;
                    if (!tbm.equals("default")) {
                        bonusTimeBeans.add(bonusTimeBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bonusTimeBeans.size() > 0) {
            startBonusCountdown(matchLeagues, bonusTimeBeans);
        } else {
            if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && Integer.parseInt(ticketDiscount) > Integer.parseInt(matchLeagues.bonus_percent)) {
                bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
            } else {
                bonusPercentView.setText(matchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
            }
        }
    }

    /**
     * Selects the current bonus tier and, when one applies, starts a timer until it ends.
     * ajustableTime is measured in seconds and is the time left until start minus the closing
     * time. Tiers are scanned in list order, and the first tier whose threshold in minutes × 60 is
     * below the time left is the active one. It returns 1 only when that tier's timer was started.
     */
    public final int startBonusCountdown(final MatchLeagues matchLeagues, final ArrayList<BonusTimeBean> timeBeans) {
        int isTimerTurn = 0;
        // seconds left until the league closes
        long ajustableTime = (startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp)
                - ((BrareNoApplication) getApplicationContext()).getClosingTime();
        for (int i = 0; i < timeBeans.size(); i++) {
            // This tier's threshold has already passed. If it was the last tier, the timer is
            // hidden, and the league's base bonus is shown, or the bonus area is hidden when that
            // bonus is "0".
            if (ajustableTime <= (Long.parseLong(timeBeans.get(i).tbm) * 60)) {
                if (i == (timeBeans.size() - 1)) {
                    bonusTimerView.setVisibility(View.GONE);
                    if (!matchLeagues.bonus_percent.equals("0")) {
                        bonusPercentView.setText(matchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                        bonusPercentView.setVisibility(View.VISIBLE);
                    } else {
                        bonusLeagueLayout.setVisibility(View.GONE);
                    }
                }
                continue;
            }
            // A ticket discount higher than the tier's bonus replaces the tier text, and no timer
            // is started.
            if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && Integer.parseInt(ticketDiscount) > Integer.parseInt(timeBeans.get(i).bp)) {
                bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
            } else {
                isTimerTurn = 1;
                bonusTimerView.setVisibility(View.VISIBLE);
                bonusPercentView.setText(timeBeans.get(i).bp + "% " + getResources().getString(R.string.bonus));
                // Milliseconds until the time left reaches this tier's threshold. For example,
                // 3600 s left with tbm "30" gives 3,600,000 − 1,800,000 = 1,800,000 ms, so the 20%
                // tier shows a 30-minute timer.
                long minNextVal = (ajustableTime * 1000) - (Long.parseLong(timeBeans.get(i).tbm) * 60 * 1000);
                bonusCountDownTimer = new CountDownTimer(minNextVal, 1000) {
                    @Override
                    public void onTick(long millis) {
                        bonusTimerView.setText(AppUtils.formatTimer(millis));
                    }

                    @Override
                    public void onFinish() {
                        // When the timer ends, the method recomputes the tier, which moves on to
                        // the next tier or to the base bonus.
                        startBonusCountdown(matchLeagues, timeBeans);
                    }
                }.start();
            }
            break;

        }
        return isTimerTurn;
    }

    /**
     * Example: 1 gives "1 Spot Left", and 0 or 70 give "0 Spots Left" and "70 Spots Left".
     */
    public final void setSpotsLeftText(int totalSpotLeft) {
        if (totalSpotLeft == 1) {
            totalJoinPlayerView.setText(totalSpotLeft + " Spot Left");
        } else {
            totalJoinPlayerView.setText(totalSpotLeft + " Spots Left");
        }
    }

    /**
     * Builds, but does not show, a titleless dialog with a transparent background. The type
     * "CREATE_TEAM" uses the league layout; any other type uses the add-cash layout. That layout
     * shows either the backend message or a low-balance line with the formatted deposit, and its
     * add button opens add cash for depositRequired.
     */
    public final Dialog createJoinDialog(String type, final int depositRequired, boolean isShowBackendMessage, String messageFromBackend) {
        String dialogMessage = "";
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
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
            if (!isShowBackendMessage) {
                dialogMessage = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), depositRequired);
            } else {
                dialogMessage = messageFromBackend;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView cashMsgTv = (TextView) dialog.findViewById(R.id.tv_msg);
            cashMsgTv.setText(dialogMessage);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCashIntent(depositRequired);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);

        // The cancel view is looked up after either layout has been set, so both layouts need a
        // view with that id.
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows a tooltip below the anchor view using the league tooltip layout. It closes on an
     * outside touch, ignores touches inside and closes by itself after the delay timer.
     */
    public void showTooltip(String textTitle, View view) {
        final SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this)
                .anchorView(view)
                .gravity(Gravity.BOTTOM)
                .dismissOnOutsideTouch(true)
                .backgroundColor(getResources().getColor(R.color.tool_tip_league))
                .showArrow(true)
                .dismissOnInsideTouch(false)
                .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
                .text(textTitle)
                .build();
        simpleTooltip.show();
        dismissTooltipAfterDelay(simpleTooltip);
    }

    /**
     * Shows the time until the league closes: seconds to start from the application's server
     * timestamp, minus the closing time. A value of zero or less shows the closed dialog. Within
     * the countdown range a ticking timer runs. Otherwise a today label, a tomorrow label or a
     * formatted date is shown with the start time.
     */
    public final void startMatchCountdown() {
        remainingTimeView.setVisibility(View.VISIBLE);
        // seconds left until the league closes
        long diff = (startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp)
                - ((BrareNoApplication) getApplicationContext()).getClosingTime();
        if (diff <= 0) {
            new DialogHelper().showLeagueClosedDialog(this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else {
            if (AppUtils.isCountdownRange(diff)) {
                countDownTimer = new CountDownTimer((diff * 1000), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (TextUtils.isEmpty(parentMatchKey)) {
                            remainingTimeView.setVisibility(View.VISIBLE);
                            remainingTimeView.setText(AppUtils.formatTimer(millisUntilFinished));
                        } else {
                            // When a parent match key is set, the timer text appears only in the
                            // final 1,800,000 ms, which is 30 minutes.
                            if (millisUntilFinished < 1800000) {
                                remainingTimeView.setVisibility(View.VISIBLE);
                                remainingTimeView.setText(AppUtils.formatTimer(millisUntilFinished));
                            } else {
                                remainingTimeView.setVisibility(View.GONE);
                            }
                        }
                        // This window is 1000 ms wide, matching the one-second tick, and catches
                        // the tick about five seconds before close to refresh the start time from
                        // the server. onFinish refreshes once more.
                        if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                            requestMatchCloseInfo();
                        }
                    }

                    @Override
                    public void onFinish() {
                        requestMatchCloseInfo();
                    }
                }.start();
            } else if (DateUtils.isToday(startDateUnix * 1000)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTime(startDateUnix));
            } else if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTime(startDateUnix));
            } else {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(AppUtils.formatDateTime(startDateUnix, diff));
            }
        }
    }

    /**
     * Private accessors used from the anonymous listeners in this class.
     */
    private TextView getJoinButtonView() {
        return joinButton;
    }

    /**
     * Installs a join click for an already joined private league. A tap starts the join preview
     * unless the button text is the literal "Joined".
     */
    public void setJoinedLeagueClick(final UserLeague userLeague) {
        joinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!getJoinButtonView().getText().equals("Joined")) {
                    joinLeague(userLeague.league_id, userLeague.match_key, userLeague.fantasy_type);
                }
            }
        });
    }

    private TextView getFirstPrizeView() {
        return firstWinnerPrizeView;
    }

    private TextView getTotalWinnerView() {
        return totalWinnerView;
    }

    /**
     * Forwards directly to joinLeaguePreview.
     */
    private void joinLeague(String leagueId, String matchKey, String fantasyType) {
        joinLeaguePreview(leagueId, matchKey, fantasyType);
    }

    private TextView getBonusPercentView() {
        return bonusPercentView;
    }

    private View getBonusLeagueLayout() {
        return bonusLeagueLayout;
    }

    private MatchLeagues getMatchLeaguesOf() {
        return matchLeagues;
    }

    private TextView getMultipleLeagueView() {
        return multipleLeagueView;
    }

    /**
     * Returns the singular word only for exactly 1; 0 and any other count take the plural.
     */
    public final String getSpotWord(int totalSpotLeft) {
        if (totalSpotLeft == 1) {
            return "Spot";
        } else {
            return "Spots";
        }
    }

    /**
     * Multiplies by the screen density and rounds to the nearest whole pixel. For example, 10 at
     * density 1.5 gives 15.5, truncated to 15, and at density 2.0 gives 20.5, truncated to 20.
     */
    public final int getSizeDps(int pixels) {
        float scale = getResources().getDisplayMetrics().density;
        int dps = (int) (pixels * scale + 0.5f);
        return dps;
    }

    private TextView getConfirmLeagueView() {
        return confirmLeagueView;
    }

    private ViewPager getJackpotPager() {
        return jackpotPager;
    }

    private List getJackpotList() {
        return jackpotList;
    }

    /**
     * Shows the number passed in followed by "Joined". The infinity branches use it, since they
     * show no spot limit.
     */
    public final void setJoinedCountText(int totalSpotLeft) {
        totalJoinPlayerView.setText(totalSpotLeft + " Joined");
    }
}
