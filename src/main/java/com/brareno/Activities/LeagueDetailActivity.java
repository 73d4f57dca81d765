/*
 * Shows one league's details before the user joins it, and drives the join flow that follows.
 * onCreate calls initViews and then initVariables, which reads the intent extras chosen by "FROM"
 * and the league held by the application object, fills the header, fee, fill bar, bonus and
 * badges, and then requests the winners list. Every reply arrives in onNetworkCallCompleted, which
 * tells the requests apart by comparing the request id with the stored URL fields, so each field
 * must be set before its request runs. A join tap posts a league preview, and the reply code
 * chooses join confirmation, team creation, add cash, a deposit dialog or an alert. Two
 * CountDownTimers, one for the header and one for the timed bonus, run until onDestroy cancels
 * them.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.WinnerResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserLeague;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.google.gson.Gson;

import app.adapters.BannerPagerAdapter2;
import app.adapters.OpponentAdapter;
import app.adapters.WinnerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

import org.json.JSONArray;
import org.json.JSONException;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * Activity for league preview,win amount etc.
 */

public class LeagueDetailActivity extends BaseActivity implements INetworkEvent {

    /**
     * Becomes "MULTIPLE_LEAGUE" when updateLeagueInfo sees team_type "1", and "" otherwise. The
     * value is passed unchanged to the join confirmation and create-team screens.
     */
    public String multipleLeagueKey = "";
    /**
     * bonusCash starts at "0" and is replaced by the user_balance bonus from each preview reply
     * that carries one. The 200 and 403 preview branches reset it to "0" when the reply has no
     * bonus.
     */
    public String winningAmount, matchShortName, joiningAmount, maxPlayers, bonusCash = "0", totalCash;
    /**
     * These URLs double as request ids. onNetworkCallCompleted compares the incoming id against
     * them, so a reply is only recognised if the field still holds the URL of the request that
     * produced it.
     */
    public String profileUrl,
            winnersUrl = "",
            numOfWinners = "";
    public WebView webView;
    public WinnerAdapter winnerAdapter;
    public ArrayList<WinnerChildResponse> winnerList;
    public FancyShowCaseView showcaseView;
    public LeaguePreviewParentResponseBean leaguePreviewResponse;
    public ArrayList<UserTeam> userTeams;
    public ArrayList<Playing22> playing22List;
    public String matchKey;
    /**
     * The start time is in seconds. It is multiplied by 1000 before being passed to DateUtils, and
     * subtracted directly from the server timestamp when the countdowns are computed.
     */
    public long startDateUnix;
    /**
     * Only forwarded to the join confirmation screen. The countdowns here use the application
     * object's serverTimeStamp instead.
     */
    public long serverTime;
    public String matchDetailsUrl = "";
    /**
     * previewLeagueId remembers the league of the last preview request, so that a successful
     * add-cash result can repeat the same preview. leagueCategory takes part in the ticket match
     * in applyTicketState and in the free-join check in configureJoinButton.
     */
    public String previewLeagueId = "", leagueCategory = "";
    /**
     * The number of teams already in the league, taken from matchLeagues.user_teams. It is copied
     * into the application object whenever a preview reply arrives.
     */
    public int joinedTeamCount = 0;
    /**
     * Holds only the header countdown; the bonus countdown is kept in bonusCountDownTimer.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set only by startBonusCountdown. It is cancelled in onDestroy together with the header
     * timer.
     */
    private CountDownTimer bonusCountDownTimer;
    public View bonusLeagueView;
    public TextView prizePoolButton, opponentButton, pointSystemButton;
    public LinearLayoutCompat prizeBreakupLayout, opponentLayout, jumperTopLayout;
    public LinearLayout jackpotLayout;
    public RecyclerView opponentRecycler, winnerRecycler;
    public RelativeLayout opponentHeaderLayout;
    public ViewPager jackpotPager;
    public TextView noOpponentText, totalWinnerText, totalWinningsText, bonusPercentText;
    public LinearLayout teamJumperLayout;
    public ProgressBar progressBar;
    public TextView remainingTimeText;
    public ArrayList<ActiveTickets> activeTickets;
    public ImageView jackpotImage, walletIcon;
    public List<String> jackpotBanners;
    public String jackpotBanner;
    public AppCompatTextView prizePoolText;
    public TextView infinityIcon, maxPlayerText, joinedPlayerText, jumperText;
    public TextView matchShortNameText, discountText, entryFeeText;
    public TextView entryFeeDiscountText, mockupValueText;
    public TextView multipleLeagueText;
    public TextView bonusTimerText;
    public TextView confirmLeagueText;
    public RelativeLayout tooltipView;
    public AppCompatTextView gadgetPrizeText;
    public LinearLayout joinButtonLayout;
    public NestedScrollView nestedScroll;
    public String fantasyType, infinityFlag, winnerType, timeBasedBonus, leagueId, parentMatchKey, entryFee;
    public String seasonKey, totalJoined, promotionImages;
    public String userName;
    public TextView joinButton, firstWinnerPrizeText;
    /**
     * maxTeams is the per-user team limit used by the join button, the jumper rows and the
     * team-count label. isInfinity equal to 1 enables the synthetic "Top X%" winner row.
     * teamCountExtra is the intent override, where 0 means "use the stored preference".
     */
    public int maxTeams, isInfinity, teamCountExtra = 0;
    public MatchLeagues matchLeagues;
    public String bonusApplicable, bonusPercentage, winPerUser, totalPercentWinner, fromScreen;
    /**
     * Passed to the tutorial update call in the showcase, so its reply also comes back to this
     * activity.
     */
    public INetworkEvent networkListener = this;
    /**
     * "1" allows one automatic retry of a failed match-details request. onNetworkCallError clears
     * it to "", and nothing shown here sets it back.
     */
    public String retryState = "1";
    /**
     * Set by applyTicketState when a type 5 or 6 ticket matches. After that, the bonus label code
     * compares discount against the league or jumper bonus.
     */
    public boolean leagueSpecificBonus;
    /**
     * jumperValues is a comma-separated list of per-team bonus percentages, read by index in
     * populateTeamJumpers. discount holds the matched ticket's discount as a string and is parsed
     * as an integer wherever it is compared.
     */
    public String jumperValues, discount;

    /**
     * Binds every view and click listener. It must run before initVariables, which writes to these
     * views straight away.
     */
    @Override
    public void initViews() {
        // Created here so the clear and addAll in the 200 preview branch have a list to work on,
        // even before any reply has arrived.
        userTeams = new ArrayList<>();
        remainingTimeText = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        entryFeeText = findViewById(R.id.tv_entry_fee);
        findViewById(R.id.tv_invite).setOnClickListener(this);
        entryFeeDiscountText = findViewById(R.id.tv_entry_fee_discount);
        prizePoolButton = findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        // The opponents tab starts selected. onClick ignores taps on whichever tab is already
        // selected.
        opponentButton.setSelected(true);
        pointSystemButton = findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = findViewById(R.id.ll_prize_breakup);
        opponentLayout = findViewById(R.id.ll_opponent);
        webView = findViewById(R.id.webview);
        opponentRecycler = findViewById(R.id.rv_opponent);
        noOpponentText = findViewById(R.id.tv_no_opponent);
        opponentHeaderLayout = findViewById(R.id.rl_opponent_header);
        totalWinningsText = findViewById(R.id.tv_total_winnigs);
        joinButton = findViewById(R.id.btn_join);
        winnerRecycler = findViewById(R.id.rv_winner);
        winnerRecycler.setFocusable(false);
        nestedScroll = findViewById(R.id.nested_scroll);
        // The scrolling body stays hidden until a winners reply with code 200 makes it visible.
        nestedScroll.setVisibility(View.GONE);
        discountText = findViewById(R.id.tv_discount);
        jumperTopLayout = findViewById(R.id.ll_jumper_top);
        jackpotLayout = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        // With clipping off, the neighbouring banner pages show inside the pager's padding.
        // onPageSelected changes that padding to match the current page.
        jackpotPager.setClipToPadding(false);
        TextView tdsMsg = findViewById(R.id.tv_tds_msg);
        jackpotImage = findViewById(R.id.iv_jackpot);
        confirmLeagueText = findViewById(R.id.tv_confirm_league);
        multipleLeagueText = findViewById(R.id.tv_multiple_league);
        bonusLeagueView = findViewById(R.id.rl_bonus_league);
        teamJumperLayout = findViewById(R.id.ll_team_jumper);
        teamJumperLayout.setOnClickListener(this);
        bonusPercentText = findViewById(R.id.tv_bonus_percent);
        bonusTimerText = findViewById(R.id.tv_bonus_timer);
        totalWinnerText = findViewById(R.id.tv_tot_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);
        infinityIcon = findViewById(R.id.iv_infinity);
        maxPlayerText = findViewById(R.id.tv_total_join_max_player);
        joinedPlayerText = findViewById(R.id.tv_total_join_player);
        progressBar = findViewById(R.id.progress_bar);
        jumperText = findViewById(R.id.tv_jumper_text);
        jumperText.setOnClickListener(this);
        tooltipView = findViewById(R.id.rl_tooltip_view);
        gadgetPrizeText = findViewById(R.id.tv_gadted_prize);
        joinButtonLayout = findViewById(R.id.ll_join_btn);
        mockupValueText = findViewById(R.id.tv_mockup_value);
        firstWinnerPrizeText = findViewById(R.id.tv_first_winner_prize);
        prizePoolText = findViewById(R.id.tv_prize_pool_text);
        // The tooltip text is the view's tag, which initVariables sets together with the badge
        // text in each branch that makes the badge visible.
        firstWinnerPrizeText.setOnClickListener(v -> showTooltip(firstWinnerPrizeText.getTag().toString(), firstWinnerPrizeText));
        // The label's current text replaces "XX" in the template. For example, a label reading "5
        // winners" gives a tooltip built around "5 winners".
        totalWinnerText.setOnClickListener(v -> showTooltip(getResources().getString(R.string.top_xx_winner).replace("XX", totalWinnerText.getText().toString()), totalWinnerText));
        multipleLeagueText.setOnClickListener(v -> {
            // matchLeagues is read when the tap happens, not when the listener is set. A
            // multi-team league reports its team count out of maxTeams, and any other league
            // reports it out of 1.
            if (matchLeagues.team_type.equals("1")) {
                showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy).replace("XX", "" + matchLeagues.user_teams.size()).replace("YY", "" + maxTeams), multipleLeagueText);
            } else {
                showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy_single).replace("XX", "" + matchLeagues.user_teams.size()).replace("YY", "1"), multipleLeagueText);
            }
        });
        // The tooltip is the bonus label's current text followed by the "applicable" string, so it
        // follows whatever the bonus code last wrote.
        bonusLeagueView.setOnClickListener(v -> showTooltip(bonusPercentText.getText().toString() + " " + getString(R.string.applicable), bonusLeagueView));
        confirmLeagueText.setOnClickListener(v -> showTooltip(confirmLeagueText.getTag().toString(), confirmLeagueText));
        walletIcon = findViewById(R.id.iv_wallet);
        // The wallet icon opens the wallet screen and tags the launch as coming from the header.
        walletIcon.setOnClickListener(v -> {
            Intent intent = new Intent(this, WalletActivity.class);
            intent.putExtra("FROM_GA", "from header");
            startActivity(intent);
        });
        // Only page selection matters here. The scroll callbacks are left empty.
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The first page keeps 10dp on the left and 80dp on the right so the next banner
                // peeks in. The last page mirrors this, and middle pages get 41dp on both sides.
                // With three banners, position 2 is the last page and gets 80dp left and 10dp
                // right.
                if (position == 0) {
                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    jackpotPager.setPageMargin(0);


                } else if (position == jackpotBanners.size() - 1) {
                    jackpotPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    jackpotPager.setPageMargin(0);

                } else {
                    jackpotPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    jackpotPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Shows a message in a tooltip bubble under the view, with an arrow. A touch outside closes
     * it, a touch inside does not, and scheduleTooltipDismiss closes it after three seconds in any
     * case.
     */
    public void showTooltip(String message, View view) {
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.anchorView(view);
        builder.gravity(Gravity.BOTTOM);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(getResources().getColor(R.color.primary_blue));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);
        SimpleTooltip tooltip = builder.build();
        tooltip.show();
        scheduleTooltipDismiss(tooltip);
    }

    /**
     * The timer only serves as a 3-second delay; onTick is empty and only onFinish acts on the
     * tooltip.
     */
    public final void scheduleTooltipDismiss(SimpleTooltip tooltip) {
        new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                tooltip.dismiss();
            }
        }.start();
    }

    /**
     * Sets the header time label from the seconds left before the league closes. That value is the
     * start time minus the application's server timestamp minus its closing time. For example,
     * 10000 − 6000 − 600 leaves 3400 seconds. Zero or less shows the closed dialog and label. A
     * value under six hours runs a live countdown, and larger values show "today", "tomorrow" or a
     * formatted date.
     */
    public final void updateRemainingTime() {
        remainingTimeText.setVisibility(View.VISIBLE);

        long status = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp -
                ((BrareNoApplication) getApplicationContext()).getClosingTime();
        // Reached both on first display and after a match-details reply moves the start time. In
        // either case the league is treated as closed as soon as the remaining time is not
        // positive.
        if (status <= 0) {
            DialogHelper helper = new DialogHelper();
            helper.showMatchClosedDialog(this);
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(status)) {

            // The timer length converts the remaining seconds to milliseconds, so 3400 seconds
            // gives a 3,400,000 ms countdown ticking once a second.
            countDownTimer = new CountDownTimer(status * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // With no parent match key, the countdown is always shown. For a child match
                    // it only appears once fewer than 30 minutes (1,800,000 ms) remain, and stays
                    // hidden before that.
                    if (TextUtils.isEmpty(parentMatchKey)) {
                        remainingTimeText.setVisibility(View.VISIBLE);
                        remainingTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                    } else {
                        if ((millisUntilFinished) < (30 * 60 * 1000)) {
                            remainingTimeText.setVisibility(View.VISIBLE);
                            remainingTimeText.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            remainingTimeText.setVisibility(View.GONE);
                        }
                    }
                    // The tick that lands between 5 and 6 seconds before the end refreshes the
                    // match details. If the start time has moved, the reply cancels this timer and
                    // calls updateRemainingTime again.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        loadMatchDetails();
                    }


                }

                // At zero, the match details are requested once more. If the reply shows no time
                // left, the recomputed status sends this method to the closed branch.
                public void onFinish() {
                    loadMatchDetails();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, status));
        }
    }

    /**
     * Marks the join button and entry fee according to an applicable active ticket.
     */
    public final void applyTicketState() {
        // Does nothing when there is no ticket list or it is empty. Otherwise it builds a probe
        // carrying this league's joining amount, category and match key, and looks it up with
        // indexOf once per ticket type. The lookup relies on ActiveTickets.equals, so which fields
        // decide a match is up to that class.
        if (activeTickets != null && activeTickets.size() > 0) {
            ActiveTickets mActiveTickets = new ActiveTickets();
            mActiveTickets.joining_amount = joiningAmount;
            mActiveTickets.league_category = leagueCategory;
            mActiveTickets.match_key = matchKey;
            // Types are tried in the order 3, 1, 2, 4, 5, 6, and the first match wins. Type 3
            // shows the pass icon and types 1 and 2 the free-ticket icon, each with the entry fee
            // struck through.
            mActiveTickets.ticket_type = "3";
            int index = activeTickets.indexOf(mActiveTickets);
            if (index >= 0) {
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_pass, 0);
                entryFeeText.setBackground(getResources().getDrawable(R.drawable.strick_cross));
            } else {
                mActiveTickets.joining_amount = joiningAmount;
                mActiveTickets.league_category = leagueCategory;
                mActiveTickets.match_key = matchKey;
                mActiveTickets.ticket_type = "1";
                index = activeTickets.indexOf(mActiveTickets);
                if (index >= 0) {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                    entryFeeText.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                } else {
                    mActiveTickets.joining_amount = joiningAmount;
                    mActiveTickets.league_category = leagueCategory;
                    mActiveTickets.match_key = matchKey;
                    mActiveTickets.ticket_type = "2";
                    index = activeTickets.indexOf(mActiveTickets);
                    if (index >= 0) {
                        joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                        entryFeeText.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                    } else {
                        mActiveTickets.joining_amount = joiningAmount;
                        mActiveTickets.league_category = leagueCategory;
                        mActiveTickets.match_key = matchKey;
                        mActiveTickets.ticket_type = "4";
                        index = activeTickets.indexOf(mActiveTickets);
                        if (index >= 0) {
                            // Type 4 is a percentage discount. For an entry fee of 50 with
                            // discount 20, disc is 10, the label reads "20" plus the discount
                            // text, and the discounted fee shows 40.0 after formatting.
                            entryFeeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            entryFeeText.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                            entryFeeDiscountText.setVisibility(View.VISIBLE);
                            discountText.setVisibility(View.VISIBLE);
                            index = activeTickets.indexOf(mActiveTickets);
                            int discount = Integer.parseInt(activeTickets.get(index).discount);
                            float disc = (Float.parseFloat(entryFee) * discount) / 100;
                            discountText.setText(discount + " " + getString(R.string.percent_discoun));
                            entryFeeDiscountText.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.1f", (Float.parseFloat(entryFee) - disc))));
                            joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            mActiveTickets.joining_amount = joiningAmount;
                            mActiveTickets.league_category = leagueCategory;
                            mActiveTickets.match_key = matchKey;
                            mActiveTickets.ticket_type = "5";
                            index = activeTickets.indexOf(mActiveTickets);
                            if (index >= 0) {
                                // Types 5 and 6 change no view here. They only record the ticket's
                                // discount, which updateLeagueInfo and populateTeamJumpers read
                                // afterwards. That is why initVariables calls configureJoinButton
                                // before those two methods.
                                leagueSpecificBonus = true;
                                int index1 = activeTickets.indexOf(mActiveTickets);
                                discount = activeTickets.get(index1).discount;
                            } else {
                                mActiveTickets.joining_amount = joiningAmount;
                                mActiveTickets.league_category = leagueCategory;
                                mActiveTickets.match_key = matchKey;
                                mActiveTickets.ticket_type = "6";
                                index = activeTickets.indexOf(mActiveTickets);
                                if (index >= 0) {
                                    leagueSpecificBonus = true;
                                    int index1 = activeTickets.indexOf(mActiveTickets);
                                    discount = activeTickets.get(index1).discount;
                                } else {
                                    // When no ticket type matches, any icon left on the join
                                    // button is cleared.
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
     * Opens the add-cash screen with the amount to preselect, using request code 5009. A RESULT_OK
     * for that code makes onActivityResult refresh the cash total and repeat the league preview.
     */
    public final void addCashIntent(int amount) {
        Intent il = new Intent(this, AddCashActivity.class);
        il.putExtra("FROM_GA", "from league");
        il.putExtra("AMOUNT", amount);
        il.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(il, 5009);
    }

    /**
     * Launches the join confirmation screen with request code 5011 and carries over the league,
     * match, balance and team state. teamCount is the number of team slots left, and
     * "is_child_match" is true when parentKey is non-empty. A RESULT_OK for this code closes this
     * screen.
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket ticket, String parentKey, int teamCount) {
        Intent intent = new Intent(this, JoinConfirmationActivity.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueKey);
        intent.putExtra("TOTAL_CASH", totalCash);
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
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("team_count_fot_league", teamCount);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        if (TextUtils.isEmpty(parentKey)) {
            intent.putExtra("is_child_match", false);
        } else {
            intent.putExtra("is_child_match", true);
        }
        // The request code lets onActivityResult tell this launch apart from team creation (5010)
        // and add cash (5009).
        startActivityForResult(intent, 5011);
    }

    /**
     * Launches team creation with request code 5010 for the 403 preview reply, passing the league,
     * balance, ticket and remaining team slots. A RESULT_OK for this code closes this screen.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket, int teamCount) {
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("WINNING_AMOUNT", winningAmount);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("click from", "League Details");
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("team_count_fot_league", teamCount);
        startActivityForResult(intent, 5010);
    }

    /**
     * Requests the public winners list for the league. The URL is stored in winnersUrl before the
     * request runs, so the reply can be matched. Without a network, the generic error dialog is
     * shown instead.
     */
    public final void hitWinnerAPI(String leagueId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean mcq = new RequestBean();
            winnersUrl = "https://api.playarena.example/cricket/league/winners/" + leagueId;
            ApiRequest mRequest = new ApiRequest(winnersUrl, "get", this, this);
            mRequest.execute(mcq);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Posts the league preview that decides the next step of the join flow. Any tutorial spotlight
     * is hidden first, and the league, match and fantasy type are saved so an add-cash result can
     * repeat the call. Each id is parsed with Integer.parseInt, so each must be a plain integer
     * string.
     */
    public final void loadLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        dismissShowcase();
        if (NetworkUtils.isNetworkAvailable(this)) {
            previewLeagueId = leagueId;
            this.matchKey = matchKey;
            this.fantasyType = fantasyType;
            RequestBean mcq = new RequestBean();
            mcq.match_key = Integer.parseInt(matchKey);
            mcq.fantasy_type = Integer.parseInt(fantasyType);
            mcq.league_id = Integer.parseInt(leagueId);
            // check_ticket is set to 1 and teams is sent empty. The reply's ticket and
            // ticket_applied fields are forwarded to the next screen.
            mcq.check_ticket = 1;
            mcq.teams = "";
            mcq.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest mRequest = new ApiRequest("https://api.playarena.example/cricket/v2/league/preview", "post", this, this);
            mRequest.execute(mcq);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Fills the screen from the intent extras. "LEAGUE_ACTIVITY" and "PRIVATE_LEAGUE" read the
     * league held by the application object, and "JOINED_LEAGUE_PRIVATE" uses the UserLeague
     * passed in the intent. Each branch ends by requesting the winners list. After the branches,
     * the league message, the winner list adapter, the tooltip area, the first-prize badge and the
     * mock-price discount are set.
     */
    @Override
    public void initVariables() {


        // Starts as an empty list, so the size checks in the winners handler work when no banner
        // extra is given.
        jackpotBanners = new ArrayList<>();
        winnerList = new ArrayList<>();
        // The display name prefers name over username. Any failure while reading the stored user
        // is swallowed and leaves userName null, which then appears in the invite text.
        try {
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {

        }
        Intent intent = getIntent();
        if (intent != null) {
            fromScreen = intent.getStringExtra("FROM");

            parentMatchKey = intent.getStringExtra("parent_match_key");
            // A value of 0 means the caller sent no override, and the classic-fantasy limit falls
            // back to the stored preference.
            teamCountExtra = getIntent().getIntExtra("team_count_fot_league", 0);

            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {
                jumperValues = getIntent().getStringExtra("jumper");
                String isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");

                int isJackpot = getIntent().getIntExtra("is_jack_pot", 0);
                winnerType = getIntent().getStringExtra("league_winner_type");
                jackpotBanner = getIntent().getStringExtra("jack_pot_banner");
                if (jackpotBanner != null && jackpotBanner.length() > 0) {
                    // Splits on commas together with any spaces around them, so "a.png , b.png"
                    // becomes two entries. Arrays.asList gives a fixed-size list, which is only
                    // read here.
                    jackpotBanners = Arrays.asList(jackpotBanner.split("\\s*,\\s*"));

                }
                int ticketState = getIntent().getIntExtra("ticket_type", 0);
                // The ticket list comes from the application object and is what applyTicketState
                // searches.
                activeTickets = ((BrareNoApplication) getApplicationContext()).getTicketList();
                String templatId = getIntent().getStringExtra("templet_id");

                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

                String winnerPer = getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");
                numOfWinners = getIntent().getStringExtra("num_of_winner");

                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");

                // An unlimited league has no maximum, so the bar is set to a fixed 75 with the
                // under-80 drawable, and the maximum is shown as the infinity string.
                if (infinityFlag.equals("1")) {
                    infinityIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityIcon.setVisibility(View.GONE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + maxPlayers);

                    // The fill is the joined share of the maximum as a percentage. For example, 30
                    // of 40 gives 75, which selects the under-80 drawable and sets the progress to
                    // 75. The bands are 0–20.99, 21–40.99, 41–60.99, 61–80.99 and 81–100. A value
                    // above 100 keeps the current drawable.
                    float p = (Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100;
                    if (p >= 0 && p < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (p >= 21 && p < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (p >= 41 && p < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (p >= 61 && p < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (p >= 81 && p <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) p);
                }
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupees(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                // Runs only after startDateUnix has been read, since the countdown depends on it.
                updateRemainingTime();
                // The league is read from the application object rather than the intent, so the
                // calling screen must have stored it there first.
                MatchLeagues mcq = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                matchLeagues = mcq;
                isInfinity = matchLeagues.is_infinity;
                joiningAmount = matchLeagues.joining_amount;
                winningAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();

                // The team limit depends on fantasy type. Type "1" uses the intent override when
                // it is non-zero and the classic preference otherwise. Types "4" and "5" use the
                // classic preference, "2" uses the batting preference, and any other type uses the
                // bowling preference.
                if (matchLeagues.fantasy_type.equals("1")) {
                    if (teamCountExtra == 0) {
                        maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                    } else {
                        maxTeams = teamCountExtra;
                    }
                } else if (matchLeagues.fantasy_type.equals("4")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("5")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("2")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
                } else {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
                }

                // configureJoinButton must follow the maxTeams choice, since it compares the
                // user's team count with it. It must also come before updateLeagueInfo and
                // populateTeamJumpers, because its ticket check sets leagueSpecificBonus and
                // discount.
                configureJoinButton(matchLeagues, true);

                updateLeagueInfo(matchLeagues);

                populateTeamJumpers();

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                // A fantasy type starting with "-" is replaced by "1" before it is used by the
                // invite text or passed on.
                if (fantasyType.startsWith("-")) {

                    fantasyType = "1";
                }

                totalWinningsText.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");
                // A count of 1 or less uses the singular string and anything larger the plural, so
                // "1" gives "1 winner" and "5" gives "5 winners". With no count, the label falls
                // back to the winner percentage.
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        totalWinnerText.setText(AppUtils.formatFloatWhole(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnerText.setText(AppUtils.formatFloatWhole(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    totalWinnerText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                }


                // The winners request is sent last, after leagueId has been read, so the URL holds
                // the right league.
                hitWinnerAPI(leagueId);
            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                jumperValues = getIntent().getStringExtra("jumper");
                String isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

                numOfWinners = getIntent().getStringExtra("num_of_winner");
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                infinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                activeTickets = ((BrareNoApplication) getApplicationContext()).getTicketList();

                if (infinityFlag != null && infinityFlag.equals("1")) {
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + getString(R.string.infinity) + " ");
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityIcon.setVisibility(View.INVISIBLE);
                    maxPlayers = getIntent().getStringExtra("MAX_PLAYER");
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + maxPlayers);
                    float p = (Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayers)) * 100;
                    if (p >= 0 && p < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (p >= 21 && p < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (p >= 41 && p < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (p >= 61 && p < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (p >= 81 && p <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }

                    progressBar.setProgress((int) p);
                }
                updateRemainingTime();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();

                // A league marked private asks the private winners endpoint, which takes the
                // winner percentage and template id. Otherwise the public winners list is used.
                if (matchLeagues.is_private.equals("1")) {
                    loadPrivateLeagueWinners(leagueId, matchLeagues.total_winners_percent, matchLeagues.template_id);
                } else {
                    hitWinnerAPI(leagueId);
                }
                joiningAmount = matchLeagues.joining_amount;
                winningAmount = matchLeagues.win_amount;
                joinedTeamCount = matchLeagues.user_teams.size();
                if (matchLeagues.fantasy_type.equals("1")) {
                    if (teamCountExtra == 0) {
                        maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                    } else {
                        maxTeams = teamCountExtra;
                    }
                } else if (matchLeagues.fantasy_type.equals("4")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("5")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                } else if (matchLeagues.fantasy_type.equals("2")) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
                } else {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
                }

                configureJoinButton(matchLeagues, true);

                updateLeagueInfo(matchLeagues);

                populateTeamJumpers();

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {

                    fantasyType = "1";
                }

                // Winnings are formatted with decimals here, unlike the rounded format in the
                // public branch.
                totalWinningsText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(matchLeagues.win_amount)));

                if (numOfWinners != null && numOfWinners.length() > 0) {
                    if (Integer.parseInt(numOfWinners) <= 1) {
                        // Unlike the public branch, the raw count string is shown without
                        // reformatting.
                        totalWinnerText.setText(numOfWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnerText.setText(numOfWinners + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    totalWinnerText.setText(matchLeagues.total_winners_percent + "% " + getResources().getString(R.string.winners));
                }
            } else if (intent.getStringExtra("FROM").equals("JOINED_LEAGUE_PRIVATE")) {
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);

                updateRemainingTime();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueId);
                // The cast needs "MATCH_LEAGUE_OBJ" to hold a serialized UserLeague. A missing
                // extra leaves mUserLeague null, and its fields are read on the next lines.
                UserLeague mUserLeague = (UserLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                updateUserLeagueInfo(mUserLeague);
                setJoinClickListener(mUserLeague);

                joiningAmount = mUserLeague.joining_amount;
                winningAmount = mUserLeague.win_amount;

                joinButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!joinButton.getText().equals("Joined")) {

                            loadLeaguePreview(mUserLeague.league_id, mUserLeague.match_key, mUserLeague.fantasy_type);
                        }
                    }


                });

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {

                    fantasyType = "1";
                }


                totalWinningsText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(mUserLeague.win_amount)));
            }
        }
        // The league message is shown only when it is present and non-empty. Otherwise its view is
        // hidden.
        String message = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView messageView = findViewById(R.id.tv_league_message);
        if (message != null && !message.equals("")) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

        } else {
            messageView.setVisibility(View.GONE);
        }


        // The winner list starts empty with this adapter. A successful winners reply swaps in a
        // new adapter built on the filled list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);

        winnerRecycler.setLayoutManager(mLayoutManager);
        winnerAdapter = new WinnerAdapter(this, winnerList, winningAmount);
        winnerRecycler.setNestedScrollingEnabled(false);
        winnerRecycler.setAdapter(winnerAdapter);

        // League type "2" hides the tooltip area, and every other type shows it.
        if (matchLeagues.league_type.equals("2")) {

            tooltipView.setVisibility(View.GONE);
        } else {
            tooltipView.setVisibility(View.VISIBLE);
        }

        // The first-prize badge is hidden for flexi leagues (type "5") and for unlimited leagues.
        // A gadget league or category "39" shows the gadget label, and categories "31" and "33"
        // show the bike label. Every other league shows the amount from data_win_amount, or from
        // win_amount when that is empty. The tag stores the tooltip text for the badge's click
        // listener.
        if (matchLeagues.league_type != null && matchLeagues.league_type.equals("5")) {
            firstWinnerPrizeText.setVisibility(View.GONE);
        } else {
            if (matchLeagues.is_infinity == 1) {
                firstWinnerPrizeText.setVisibility(View.GONE);
            } else {
                if (matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
                    firstWinnerPrizeText.setText(getString(R.string.gadget));
                    firstWinnerPrizeText.setVisibility(View.VISIBLE);
                    firstWinnerPrizeText.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
                } else if (matchLeagues.category.equals("31") || matchLeagues.category.equals("33")) {
                    firstWinnerPrizeText.setText(getString(R.string.bike));
                    firstWinnerPrizeText.setVisibility(View.VISIBLE);
                    firstWinnerPrizeText.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
                } else {
                    if (matchLeagues.category.equals("39")) {
                        firstWinnerPrizeText.setText(getString(R.string.gadget));
                        firstWinnerPrizeText.setVisibility(View.VISIBLE);
                        firstWinnerPrizeText.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
                    } else {
                        if (TextUtils.isEmpty(matchLeagues.data_win_amount)) {
                            firstWinnerPrizeText.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.win_amount));
                            firstWinnerPrizeText.setVisibility(View.VISIBLE);
                            firstWinnerPrizeText.setTag(getString(R.string.first_prize_tooltip).replace("XX", getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.win_amount)));
                        } else {
                            firstWinnerPrizeText.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.data_win_amount));
                            firstWinnerPrizeText.setVisibility(View.VISIBLE);
                            firstWinnerPrizeText.setTag(getString(R.string.first_prize_tooltip).replace("XX", getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.data_win_amount)));
                        }
                    }
                }

            }
        }
        // The mock-price discount only applies when no ticket discount is already shown, and only
        // when mock_price is a positive number. It is also skipped when the button reads "joined"
        // or "join free".
        if (discountText.getVisibility() != View.VISIBLE) {
            if (!TextUtils.isEmpty(matchLeagues.mock_price) && Integer.parseInt(matchLeagues.mock_price) > 0) {
                if (!joinButton.getText().toString().equals(getString(R.string.joined)) && !joinButton.getText().toString().equals(getString(R.string.joine_free))) {
                    mockupValueText.setVisibility(View.VISIBLE);
                    mockupValueText.setText(getString(R.string.rs) + matchLeagues.mock_price);
                    mockupValueText.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                    // The discount is the drop from the mock price as a whole percentage, with
                    // decimals cut off by the int cast. A mock price of 100 with joining 60 gives
                    // 40, and 30 with 20 gives 33.33, shown as 33.
                    int p = (int) ((Float.parseFloat(matchLeagues.mock_price) - Float.parseFloat(matchLeagues.joining_amount)) * 100 / Float.parseFloat(matchLeagues.mock_price));
                    discountText.setText(p + "% " + getString(R.string.off));
                    discountText.setVisibility(View.VISIBLE);
                } else {
                    discountText.setVisibility(View.GONE);
                }
            } else {
                discountText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the current match details to re-check the start time. The URL is stored first so the
     * reply can be matched. onNetworkCallInitiated shows no progress dialog for this request, so
     * the refresh runs silently during the countdown.
     */
    public final void loadMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean mcq = new RequestBean();

            matchDetailsUrl = "https://api.playarena.example/cricket/match?match_key=" + matchKey;
            ApiRequest mRequest = new ApiRequest(matchDetailsUrl, "get", this, this);
            mRequest.execute(mcq);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Requests another user's profile. The path carries the signed-in user's id and the query the
     * other user's id. A 200 reply with a user opens the profile sheet, and any other code shows
     * the server message in a snackbar.
     */
    public void loadUserProfile(String userId) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean mcq = new RequestBean();

            profileUrl = "https://api.playarena.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + userId;
            ApiRequest mRequest = new ApiRequest(profileUrl, "get", this, LeagueDetailActivity.this);
            mRequest.execute(mcq);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Requests the winners of a private league, passing the winner percentage and template id. It
     * shares winnersUrl with hitWinnerAPI, so the same winners handler parses the reply.
     */
    public final void loadPrivateLeagueWinners(String leagueId, int totalWinPerc, String templeId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean mcq = new RequestBean();
            winnersUrl = "https://api.playarena.example/cricket/league/private/winner/" + leagueId + "?total_winners_percent=" + totalWinPerc + "&template_id=" + templeId;
            ApiRequest mRequest = new ApiRequest(winnersUrl, "get", this, this);
            mRequest.execute(mcq);
        } else {
            new DialogHelper().showSomethingWentWrong(LeagueDetailActivity.this);
        }
    }

    /**
     * Loads the scoring rules page into the point-system tab. The "language" part of the path is
     * replaced with the stored language code, so a stored "hi" loads the hi page.
     */
    public final void loadPointSystemPage() {
        String url = "https://www.playarena.example/lang/language/cricket.html";
        url = url.replace("language", AppPreference.INSTANCE.getLanguage());

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true keeps the WebView from following a link. The tapped URL is offered to
            // other apps through a chooser instead.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(browserIntent, "Send by..."));

                return true;
            }

        };
        webView.setWebViewClient(webViewClient);
        // JavaScript is turned on for the loaded page, and overview mode fits the page to the view
        // width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);


    }

    /**
     * Hides the tutorial spotlight if one was built. It is called before each preview request and
     * from the showcase's own button.
     */
    public void dismissShowcase() {
        if (showcaseView != null) {
            showcaseView.hide();
        }
    }

    /**
     * A new adapter is built from each opponent list and replaces any earlier one.
     */
    public final void populateOpponents(ArrayList<Self> data) {
        OpponentAdapter mOpponentAdapter = new OpponentAdapter(this, data);
        opponentRecycler.setAdapter(mOpponentAdapter);
    }

    /**
     * Code 5009 is the add-cash result. On RESULT_OK the total cash is re-read from the stored
     * user and the last preview is sent again, so joining resumes with the new balance. Codes 5010
     * and 5011 are the team-creation and join-confirmation results, and RESULT_OK from either
     * closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5009) {
            AppUtils.logDebug("onActivityResult", "LeaguePre1");
            if (resultCode == RESULT_OK) {
                ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                totalCash = thisUser.total_cash;

                loadLeaguePreview(previewLeagueId, matchKey, fantasyType);
            }
        } else if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * The base class handles the click first. The three tab buttons act as one choice: the tapped
     * tab is selected, the other two are cleared, and the matching panel is shown while the rest
     * are hidden.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_info) {
            // no action for the info icon
        } else if (v.getId() == R.id.tv_jumper_text) {
            // The jumper text toggles the list of team bonus rows, and its arrow icon flips to
            // match.
            if (teamJumperLayout.getVisibility() == View.VISIBLE) {
                teamJumperLayout.setVisibility(View.GONE);
                jumperText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_b, 0, R.mipmap.ic_arraw_grey_bottom, 0);
            } else {
                teamJumperLayout.setVisibility(View.VISIBLE);
                jumperText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_b, 0, R.mipmap.ic_arrow_grey_top, 0);
            }
        } else if (v.getId() == R.id.tv_invite) {
            // The fantasy type picks the game label for the invite. Type "1" counts as innings
            // fantasy whenever parentMatchKey is non-null, and an unknown type keeps the classic
            // label.
            String type = "Classic Fantasy";
            if (fantasyType.equals("1")) {
                if (parentMatchKey != null) {
                    type = "Innings Fantasy";
                } else {
                    type = "Classic Fantasy";
                }
            } else if (fantasyType.equals("2")) {
                type = "Batting Fantasy";
            } else if (fantasyType.equals("3")) {
                type = "Bowling Fantasy";
            } else if (fantasyType.equals("4")) {
                type = "Reverse Fantasy";
            } else if (fantasyType.equals("5")) {
                type = "Wizard Fantasy";
            }
            String sharePrefix = "https://invite.playarena.example?";
            String referral = "league_code=";
            // The invite link adds the league code as the league_code query value.
            String share = sharePrefix + referral + matchLeagues.league_code;
            String messageBody = "PlayArena Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you." +
                    " Make your teams now and play " + type + " in " + matchShortName +
                    " Cricket match. Join the " + matchLeagues.league_name +
                    " League to win ₹" + matchLeagues.win_amount + " with" +
                    " only ₹" + matchLeagues.joining_amount + "." +
                    " Get into the game aur jeet ka karo aim! " + share;

            // A plain-text share is offered through a chooser with a fixed subject line.
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on PlayArena");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
            startActivity(Intent.createChooser(shareIntent, "Share via :-"));

        } else if (v.getId() == R.id.btn_opponent) {
            if (!opponentButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(true);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.VISIBLE);
                prizeBreakupLayout.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.btn_prize_pool) {
            if (!prizePoolButton.isSelected()) {
                prizePoolButton.setSelected(true);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.btn_point_system) {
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
     * The order matters. The layout must exist before the locale is applied and views are bound,
     * and initViews must run before initVariables writes to those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_preview);
        applyLocale(AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    /**
     * Both timers are cancelled so their ticks stop touching views after destruction. The WebView
     * is destroyed and its field cleared before the base class finishes.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (bonusCountDownTimer != null) {
            bonusCountDownTimer.cancel();
        }
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onDestroy();
    }

    /**
     * Routes each reply by its request id: the preview URL, then winnersUrl, matchDetailsUrl and
     * profileUrl. The progress dialog is dismissed first. The whole handler is wrapped in one try,
     * so a parse error or a missing field is printed and the rest of that reply is skipped.
     */
    @Override
    public void onNetworkCallCompleted(String requestId, String response) {

        AppUtils.logDebug("Network_success", requestId + " " + response);
        try {
            dismissProgressDialogInBase();
            // Before the preview reply is parsed, the time-based bonus, the jumper list and the
            // joined team count are stored on the application object for the next screens.
            if (requestId.equals("https://api.playarena.example/cricket/v2/league/preview")) {
                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(timeBasedBonus);
                ((BrareNoApplication) getApplicationContext()).setJumper(jumperValues);
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(joinedTeamCount);
                leaguePreviewResponse = LeaguePreviewParentResponseBean.fromJson(response);
                if (leaguePreviewResponse != null) {
                    // Code 200 means the user can join. The balance bonus is kept and saved, the
                    // user's teams and the playing list are replaced with the reply's, and the
                    // join confirmation screen opens.
                    if (leaguePreviewResponse.code == 200) {//Open join confirmation page
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String json = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(json);
                        } else {
                            bonusCash = "0";
                        }
                        userTeams.clear();
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_teams != null && leaguePreviewResponse.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreviewResponse.response.user_teams);
                        }
                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponse.response.playing22List != null && leaguePreviewResponse.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponse.response.playing22List);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        // The remaining team slots are max_team minus the teams already joined.
                        // For example, 11 − 3 gives 8. The value stays 0 when joined_teams is
                        // absent.
                        int maxTeamCount = 0;

                        if (leaguePreviewResponse.response.joined_teams != null) {
                            maxTeamCount = leaguePreviewResponse.response.league.max_team - leaguePreviewResponse.response.joined_teams.size();
                        }
                        openJoinConfirmation(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket, leaguePreviewResponse.response.league.parent_match_key, maxTeamCount);
                    } else if (leaguePreviewResponse.code == 403) { // create team flow
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String json = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(json);
                        } else {
                            bonusCash = "0";
                        }

                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        int maxTeamCount = 0;
                        if (leaguePreviewResponse.response.joined_teams != null) {
                            maxTeamCount = leaguePreviewResponse.response.league.max_team - leaguePreviewResponse.response.joined_teams.size();
                        }
                        openCreateTeam(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket, maxTeamCount);
                    } else if (leaguePreviewResponse.code == 402) { // open add cash

                        // Code 402 opens add cash for the required amount, rounded up to whole
                        // rupees, so "49.2" becomes 50.
                        int amount = 0;
                        int joinMAmount = (int) Math.ceil(Float.parseFloat(joiningAmount));

                        amount = (int) Math.ceil(Float.parseFloat(leaguePreviewResponse.response.required_amount.amount));
                        addCashIntent(amount);
                    } else if (leaguePreviewResponse.code == 412) {
                        // Code 412 shows the deposit dialog with the server's message. Passing
                        // true keeps that message instead of the low-balance text.
                        int depositAmount = leaguePreviewResponse.response.deposit_required;
                        createBalanceDialog("", depositAmount, true, leaguePreviewResponse.message).show();
                    } else {
                        DialogHelper helper = new DialogHelper();
                        helper.showAlertMessage(this, leaguePreviewResponse.message);
                    }
                } else {
                    DialogHelper helper = new DialogHelper();
                    helper.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestId.equals(winnersUrl)) {
                WinnerResponseBean winnersResponseBean = WinnerResponseBean.fromJson(response);
                if (winnersResponseBean != null) {
                    if (winnersResponseBean.code == 200) {
                        // The promotion image path must be stored before updateGadgetPrize runs,
                        // because it builds the gadget image URL from it.
                        promotionImages = winnersResponseBean.file_path.promotion_images;
                        updateGadgetPrize();

                        // The tutorial spotlight appears only when the session count is between 6
                        // and 9, equals the application's tutorial-2 session, and DialogHelper
                        // allows tutorial "2".
                        if (AppPreference.INSTANCE.getTutorialSessionCount() >= 6 && AppPreference.INSTANCE.getTutorialSessionCount() <= 9) {
                            if ((AppPreference.INSTANCE.getTutorialSessionCount() == ((BrareNoApplication) getApplicationContext()).sessionForTut2) && DialogHelper.shouldShowTutorial("2")) {
                                showTutorialShowcase();
                            }
                        }
                        nestedScroll.setVisibility(View.VISIBLE);
                        // A single banner gets 10dp on both sides. Several banners start with the
                        // first-page padding that onPageSelected also uses for position 0.
                        if (jackpotBanners != null && jackpotBanners.size() > 0) {
                            jackpotLayout.setVisibility(View.VISIBLE);
                            if (jackpotBanners.size() == 1) {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                            } else {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                jackpotPager.setPageMargin(0);

                            }


                            BannerPagerAdapter2 mBannerAdapter = new BannerPagerAdapter2(this, jackpotBanners, winnersResponseBean.file_path.promotion_images);
                            jackpotPager.setAdapter(mBannerAdapter);


                        } else {
                            jackpotLayout.setVisibility(View.GONE);
                        }
                        // When the server sends winners, they replace the list. A gadget league
                        // then shows the first non-empty win_product as its total winnings.
                        if (winnersResponseBean.response != null && winnersResponseBean.response.winners != null && winnersResponseBean.response.winners.size() > 0) {
                            winnerRecycler.setVisibility(View.VISIBLE);
                            winnerList.clear();
                            winnerList.addAll(winnersResponseBean.response.winners);
                            if (matchLeagues != null) {
                                if (matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
                                    String desc = "";
                                    for (int i = 0; i < winnerList.size(); i++) {
                                        if (!TextUtils.isEmpty(winnerList.get(i).win_product)) {
                                            desc = winnerList.get(i).win_product;
                                            break;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(desc)) {
                                        totalWinningsText.setText(desc);
                                    }
                                }
                            }
                            // An unlimited league with the dynamic winner type gets an extra "Top
                            // X%" row paying winPerUser, and its winner label switches to the
                            // percentage.
                            if (isInfinity == 1) {
                                if (winnerType != null && winnerType.equals("dynamic_winner")) {
                                    totalWinnerText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                    WinnerChildResponse mChildResponse = new WinnerChildResponse();
                                    mChildResponse.win_amount = winPerUser;
                                    mChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    mChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    winnerList.add(mChildResponse);
                                }
                            }
                            winnerAdapter = new WinnerAdapter(this, winnerList, winningAmount);
                            winnerRecycler.setNestedScrollingEnabled(false);
                            winnerRecycler.setAdapter(winnerAdapter);
                        } else {
                            // With no winners from the server, one row is added. It is the dynamic
                            // "Top X%" row when that applies, and otherwise a rank 1 to 1 row
                            // paying the whole winning amount.
                            if (isInfinity == 1 && winnerType != null && winnerType.equals("dynamic_winner")) {
                                totalWinnerText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                WinnerChildResponse mChildResponse = new WinnerChildResponse();
                                mChildResponse.win_amount = winPerUser;
                                mChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                mChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                winnerList.add(mChildResponse);
                            } else {
                                WinnerChildResponse mChildResponse = new WinnerChildResponse();
                                mChildResponse.win_amount = winningAmount;
                                mChildResponse.win_from = "1";
                                mChildResponse.win_to = "1";
                                winnerList.add(mChildResponse);
                            }
                            winnerAdapter = new WinnerAdapter(this, winnerList, winningAmount);
                            winnerRecycler.setNestedScrollingEnabled(false);
                            winnerRecycler.setAdapter(winnerAdapter);
                        }
                        // Opponents are listed when present. Otherwise the list and its header are
                        // hidden and the empty message is shown.
                        if (winnersResponseBean.response != null && winnersResponseBean.response.opponentJoiners != null && winnersResponseBean.response.opponentJoiners.size() > 0) {
                            opponentRecycler.setVisibility(View.VISIBLE);
                            opponentHeaderLayout.setVisibility(View.VISIBLE);
                            noOpponentText.setVisibility(View.GONE);
                            populateOpponents(winnersResponseBean.response.opponentJoiners);
                        } else {
                            opponentRecycler.setVisibility(View.GONE);
                            noOpponentText.setVisibility(View.VISIBLE);
                            opponentHeaderLayout.setVisibility(View.GONE);
                        }
                        // The point-system page is loaded after each successful winners reply.
                        loadPointSystemPage();
                    } else {
                        // A non-200 winners reply shows the server message in a snackbar, and the
                        // screen body stays hidden.
                        DialogHelper helper = new DialogHelper();
                        helper.showErrorSnackbar(this, false, winnersResponseBean.message);
                    }
                } else {
                    DialogHelper helper = new DialogHelper();
                    helper.showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }


            } else if (requestId.equals(matchDetailsUrl)) {
                MatchCloseResponseBean matchCloseResponseBean = MatchCloseResponseBean.fromJson(response);
                if (matchCloseResponseBean != null) {

                    // The refreshed start time and server timestamp replace the old ones. The
                    // running header timer is cancelled first, so the new countdown does not
                    // compete with it for the same label.
                    startDateUnix = Long.parseLong(matchCloseResponseBean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(matchCloseResponseBean.server_timestamp);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    updateRemainingTime();
                }
            } else if (requestId.equals(profileUrl)) {
                ProfileResponseBean responseBean = ProfileResponseBean.fromJson(response);
                // The progress dialog was already dismissed at the top of the handler, so this
                // call is a repeat for the profile reply.
                dismissProgressDialogInBase();
                if (responseBean != null) {
                    if (responseBean.code == 200) {
                        if (responseBean.response != null && responseBean.response.user != null) {
                            DialogHelper mDialogHelper = new DialogHelper();
                            mDialogHelper.showUserProfileSheet(this, responseBean.response.user, responseBean.file_path.user_images);
                        }
                    } else {
                        DialogHelper mDialogHelper = new DialogHelper();
                        mDialogHelper.showErrorSnackbar(this, false, responseBean.message);
                    }
                } else {
                    DialogHelper mDialogHelper = new DialogHelper();
                    mDialogHelper.showErrorSnackbar(LeagueDetailActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only match-details failures are handled beyond dismissing the progress dialog. The first
     * failure retries once and clears retryState. A later failure shows the closed dialog and
     * label.
     */
    @Override
    public void onNetworkCallError(String requestId, String response) {
        dismissProgressDialogInBase();

        AppUtils.logDebug("Network_error", requestId + " " + response);
        if (requestId.equals(matchDetailsUrl)) {
            if (retryState.equals("1")) {
                retryState = "";
                loadMatchDetails();
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showMatchClosedDialog(this);
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
            }

        }
    }

    /**
     * The tutorial URL and the match-details refresh run without the progress dialog. Every other
     * request shows it until its reply or error dismisses it.
     */
    @Override
    public void onNetworkCallInitiated(String requestId) {
        if (requestId.equals("https://admin.playarena.example/tutorials") || requestId.equals(matchDetailsUrl)) {
        } else {
            showProgressDialogInBase();
        }
    }

    /**
     * The toolbar home item acts like the back button, and every other item is left to the base
     * class.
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

    /**
     * The stored language is re-applied on each resume, so a change made on another screen shows
     * up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyLocale(AppPreference.INSTANCE.getLanguage());

    }

    /**
     * Builds a Locale from the language code and writes it into the configuration of both the
     * activity's and the application's resources. Strings loaded afterwards through either context
     * use that language.
     */
    public void applyLocale(String languageCode) {
        Resources res = getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        Locale locale = new Locale(languageCode);
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);

        Resources resources = getApplicationContext().getResources();    // get resource from the application context
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Sets the join button's text and background from the user's teams and the league kind. In a
     * multi-team league ("1"), reaching maxTeams marks it joined: with maxTeams 6, six teams give
     * "joined" and two give "join". In a single-team league ("2"), or a confirmed one ("2"), any
     * team marks it joined. The ticket state is applied only to a button that can still join, and
     * only when isToShowTicket is true.
     */
    public final void configureJoinButton(MatchLeagues mMatchLeagues, boolean isToShowTicket) {

        if (mMatchLeagues.team_type.equals("1")) {
            if (mMatchLeagues.user_teams != null && mMatchLeagues.user_teams.size() >= maxTeams) {
                joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                joinButton.setText(getResources().getString(R.string.joined));
                // A joined league hides both the entry fee and the discounted fee.
                entryFeeText.setVisibility(View.GONE);
                entryFeeDiscountText.setVisibility(View.GONE);
            } else if (mMatchLeagues.user_teams != null && mMatchLeagues.user_teams.size() > 0) {
                joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                joinButton.setText(getResources().getString(R.string.join_league_with));
                if (isToShowTicket) {
                    applyTicketState();
                }
            } else {
                joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                joinButton.setText(getResources().getString(R.string.join_league_with));
                if (isToShowTicket) {
                    applyTicketState();
                }
            }
        } else {
            if (mMatchLeagues.team_type.equals("2")) {
                if (mMatchLeagues.user_teams != null && mMatchLeagues.user_teams.size() > 0) {
                    joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg);
                    joinButton.setText(getResources().getString(R.string.joined));
                    entryFeeText.setVisibility(View.GONE);
                    entryFeeDiscountText.setVisibility(View.GONE);
                } else {
                    joinButton.setText(getResources().getString(R.string.join_league_with));
                    joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg);


                    if (isToShowTicket) {
                        applyTicketState();
                    }
                }

            } else {
                if (mMatchLeagues.confirmed_league.equals("2")) {
                    if (mMatchLeagues.user_teams != null && mMatchLeagues.user_teams.size() > 0) {
                        joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg);
                        joinButton.setText(getResources().getString(R.string.joined));
                        entryFeeText.setVisibility(View.GONE);
                        entryFeeDiscountText.setVisibility(View.GONE);
                    } else {
                        joinButton.setText(getResources().getString(R.string.join_league_with));
                        joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg);

                        if (isToShowTicket) {
                            applyTicketState();
                        }
                    }
                } else {
                    joinButton.setText(getResources().getString(R.string.join_league_with));
                    joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg);
                    if (isToShowTicket) {
                        applyTicketState();
                    }


                }
            }
        }
        if (mMatchLeagues.bonus_applicable.equals("2")) {
            mMatchLeagues.league_type.equals("2");
        }
        // Category "26" becomes "join free" when the stored user has a positive bonus cash
        // balance. This overrides the text set above, and the parse needs bonus_cash to be
        // numeric.
        ThisUser thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        if (leagueCategory.equals("26") && Float.parseFloat(thisUser.bonus_cash) > 0) {
            joinButton.setText(getResources().getString(R.string.joine_free));
        }

        // The click listener replaces any earlier one. Unless the button reads "joined", it stores
        // the league's bonus percentage and maximum players for the next screens and sends the
        // preview.
        joinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!joinButton.getText().equals(getResources().getString(R.string.joined))) {
                    mMatchLeagues.league_name.startsWith("Practice");
                    bonusPercentage = mMatchLeagues.bonus_percent;
                    maxPlayers = mMatchLeagues.max_players;
                    loadLeaguePreview(mMatchLeagues.league_id, mMatchLeagues.match_key, mMatchLeagues.fantasy_type);
                }
            }
        });
    }

    /**
     * Join listener for the joined-private path. It sends the preview from the UserLeague's ids
     * unless the button text is the literal "Joined".
     */
    public void setJoinClickListener(UserLeague mUserLeague) {
        joinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!joinButton.getText().equals("Joined")) {

                    loadLeaguePreview(mUserLeague.league_id, mUserLeague.match_key, mUserLeague.fantasy_type);
                }
            }


        });
    }

    /**
     * A gadget league shows its cash value as "+₹" plus win_amount. When data_win_image is set,
     * the image loads from promotionImages plus that name, so this method must run after the
     * winners reply has set promotionImages.
     */
    public final void updateGadgetPrize() {
        if (matchLeagues != null && matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
            gadgetPrizeText.setVisibility(View.VISIBLE);
            gadgetPrizeText.setText("+" + getResources().getString(R.string.rs) + matchLeagues.win_amount);

            if (matchLeagues.data_win_image != null) {
                jackpotImage.setVisibility(View.VISIBLE);
                ((RequestBuilder) Glide.with(this).load(promotionImages + matchLeagues.data_win_image).dontAnimate()).into(jackpotImage);
            } else {
                jackpotImage.setVisibility(View.GONE);
            }
        } else {
            gadgetPrizeText.setVisibility(View.GONE);
            jackpotImage.setVisibility(View.GONE);
        }
    }

    /**
     * One row is added for each of the first maxTeams jumper entries that is not "0". The row
     * shows the team label for i + 1 and the entry's percentage, and maxJumper keeps the largest
     * value. For example, "0,5,10" with maxTeams 3 gives rows for teams 2 and 3 and a maximum of
     * 10. The list is read by index up to maxTeams, so it needs at least that many entries.
     */
    public final void populateTeamJumpers() {
        if (jumperValues != null) {
            List<String> jumper = Arrays.asList(jumperValues.split("\\s*,\\s*"));

            if (jumper != null && jumper.size() > 0) {
                jumperTopLayout.setVisibility(View.VISIBLE);
                int maxJumper = 0;
                for (int i = 0; i < maxTeams; i++) {
                    if (!jumper.get(i).equals("0")) {
                        View jumpersView = getLayoutInflater().inflate(R.layout.layout_team_jumper, teamJumperLayout, false);
                        TextView teamNumber = jumpersView.findViewById(R.id.tv_team_number);
                        TextView teamValue = jumpersView.findViewById(R.id.tv_team_value);
                        if (Integer.parseInt(jumper.get(i)) > maxJumper) {
                            maxJumper = Integer.parseInt(jumper.get(i));
                        }
                        teamNumber.setText(AppUtils.getTeamLabel(i + 1));
                        teamValue.setText(jumper.get(i) + getString(R.string.percent_bonus_text));
                        teamJumperLayout.addView(jumpersView);
                    }
                }
                // A league-specific discount larger than the highest jumper is shown as the
                // single-bonus text. One no larger leaves the "bonus up to" text with the highest
                // jumper.
                if (leagueSpecificBonus && !TextUtils.isEmpty(discount)) {
                    if (Integer.parseInt(discount) > maxJumper) {
                        bonusPercentText.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", discount + "%"));
                    } else {
                        bonusPercentText.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", maxJumper + "%"));
                        jumperText.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", maxJumper + "%"));
                    }
                } else {
                    bonusPercentText.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", maxJumper + "%"));
                    jumperText.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", maxJumper + "%"));
                }
            }
        }
    }

    /**
     * Sets the bonus label, the league badge and the team-count label for a league from the league
     * list. The bonus view shows only when bonus_applicable is "2" and league_type is not "2". A
     * time-based bonus string longer than 5 characters is handed to parseBonusTimes. Otherwise a
     * league-specific discount replaces bonus_percent only when it is larger, so discount 15
     * against 10 shows the 15% label.
     */
    public void updateLeagueInfo(MatchLeagues mMatchLeagues) {
        if (mMatchLeagues.bonus_applicable.equals("2")) {
            if (mMatchLeagues.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    parseBonusTimes(mMatchLeagues);
                } else {
                    if (leagueSpecificBonus && !TextUtils.isEmpty(discount)) {
                        if (Integer.parseInt(discount) > Integer.parseInt(mMatchLeagues.bonus_percent)) {
                            bonusPercentText.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", discount + "%"));
                        } else {
                            bonusPercentText.setText(mMatchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                        }
                    } else {
                        bonusPercentText.setText(mMatchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                    }
                }
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        // Flexi leagues (type "5") and confirmed leagues (confirmed_league "2") each get their own
        // badge, icon and tooltip tag, and both hide the prize-pool text. Other leagues hide the
        // badge and show the prize-pool text.
        if (mMatchLeagues.league_type.equals("5")) {
            confirmLeagueText.setVisibility(View.VISIBLE);
            confirmLeagueText.setText(getString(R.string.flexi_league));
            confirmLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_flexi_league, 0, 0, 0);
            confirmLeagueText.setTag(getString(R.string.this_is_flexi_league));
            prizePoolText.setVisibility(View.GONE);
        } else {
            if (mMatchLeagues.confirmed_league.equals("2")) {
                confirmLeagueText.setVisibility(View.VISIBLE);
                confirmLeagueText.setText(getString(R.string.confirmed));
                confirmLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_confirmed_league, 0, 0, 0);
                confirmLeagueText.setTag(getString(R.string.this_is_confirm_league));
                prizePoolText.setVisibility(View.GONE);
            } else {
                confirmLeagueText.setVisibility(View.GONE);
                prizePoolText.setVisibility(View.VISIBLE);
            }
        }
        // A multi-team league shows a bold count over maxTeams, such as "2/6 Teams", and sets
        // multipleLeagueKey. A single-team league shows a count over 1 and clears the key.
        if (mMatchLeagues.team_type.equals("1")) {
            multipleLeagueText.setVisibility(View.VISIBLE);
            multipleLeagueText.setText(Html.fromHtml("<b><font color='#000000'>" + (mMatchLeagues.user_teams.size()) + "</font></b>/" + maxTeams + " Teams"));
            multipleLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);
            multipleLeagueKey = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueText.setVisibility(View.VISIBLE);
            multipleLeagueText.setText(Html.fromHtml("<b><font color='#000000'>" + (mMatchLeagues.user_teams.size()) + "</font></b>/1 Team"));
            multipleLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
            multipleLeagueKey = "";
        }
    }

    /**
     * Like updateLeagueInfo, but the bonus visibility comes from the UserLeague. The badge and
     * team count come from the shared matchLeagues, the prize-pool text is left alone, and no
     * bonus percentage text is written.
     */
    public void updateUserLeagueInfo(UserLeague mUserLeague) {
        if (mUserLeague.bonus_applicable.equals("2")) {
            if (mUserLeague.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        if (matchLeagues.league_type.equals("5")) {
            confirmLeagueText.setVisibility(View.VISIBLE);
            confirmLeagueText.setText(getString(R.string.flexi_league));
            confirmLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff, 0, 0, 0);
            confirmLeagueText.setTag(getString(R.string.this_is_flexi_league));
        } else {
            if (matchLeagues.confirmed_league.equals("2")) {
                confirmLeagueText.setVisibility(View.VISIBLE);
                confirmLeagueText.setText(getString(R.string.confirmed));
                confirmLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_confirmed_league, 0, 0, 0);
                confirmLeagueText.setTag(getString(R.string.this_is_confirm_league));
            } else {
                confirmLeagueText.setVisibility(View.GONE);
            }
        }
        if (mUserLeague.team_type.equals("1")) {
            multipleLeagueText.setVisibility(View.VISIBLE);
            multipleLeagueText.setText(Html.fromHtml("<b><font color='#000000'>" + (matchLeagues.user_teams.size()) + "</font></b>/" + maxTeams + " Teams"));
            multipleLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);
        } else {
            multipleLeagueText.setVisibility(View.VISIBLE);
            multipleLeagueText.setText(Html.fromHtml("<b><font color='#000000'>" + (matchLeagues.user_teams.size()) + "</font></b>/1 Team"));
            multipleLeagueText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
        }
    }

    /**
     * Parses the time-based bonus JSON, where each element has "bp" (a bonus percent) and "tbm" (a
     * minute value). Entries whose tbm is "default" are skipped. A JSONException stops the parse
     * but keeps the entries read so far. Any timed entry starts the bonus countdown.
     */
    public final void parseBonusTimes(MatchLeagues mMatchLeagues) {
        ArrayList<BonusTimeBean> bonusTimesList = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            JSONArray bonus;
            try {
                bonus = new JSONArray(timeBasedBonus);
                for (int i = 0; i < bonus.length(); i++) {
                    String bp = bonus.getJSONObject(i).getString("bp");
                    String tbm = bonus.getJSONObject(i).getString("tbm");
                    BonusTimeBean mTimeBean = new BonusTimeBean();
                    mTimeBean.bp = bp;
                    mTimeBean.tbm = tbm;
                    if (!tbm.equals("default")) {
                        bonusTimesList.add(mTimeBean);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no timed entry, the label follows the same rule as updateLeagueInfo. A
        // league-specific discount is shown only when it exceeds bonus_percent.
        if (bonusTimesList.size() > 0) {
            startBonusCountdown(mMatchLeagues, bonusTimesList);
        } else {
            if (leagueSpecificBonus && !TextUtils.isEmpty(discount)) {
                if (Integer.parseInt(discount) > Integer.parseInt(mMatchLeagues.bonus_percent)) {
                    bonusPercentText.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", discount + "%"));
                } else {
                    bonusPercentText.setText(mMatchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                }
            } else {
                bonusPercentText.setText(mMatchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
            }
        }
    }

    /**
     * Finds the first bonus entry, in list order, whose tbm minutes end before the league closes,
     * and shows its percentage with a countdown to that point. For example, with 7200 seconds left
     * and tbm 90 (5400 seconds), the timer runs 7,200,000 − 5,400,000 = 1,800,000 ms. When it
     * finishes, the method calls itself to check the entries again. It returns 1 only when a timer
     * was started.
     */
    public final int startBonusCountdown(MatchLeagues mMatchLeagues, ArrayList<BonusTimeBean> bonusTime) {

        long status = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp -
                ((BrareNoApplication) getApplicationContext()).getClosingTime();

        int max = 0;
        for (int i = 0; i < bonusTime.size(); i++) {
            long second = Long.parseLong(bonusTime.get(i).tbm) * 60;
            if (status > second) {
                // A league-specific discount larger than the entry's percentage shows the
                // single-bonus label instead, and no timer is started.
                if (leagueSpecificBonus && !TextUtils.isEmpty(discount) && Integer.parseInt(discount) > Integer.parseInt(bonusTime.get(i).bp)) {
                    bonusPercentText.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", discount + "%"));
                } else {
                    bonusTimerText.setVisibility(View.VISIBLE);
                    bonusPercentText.setText(bonusTime.get(i).bp + "% " + getResources().getString(R.string.bonus));
                    long remaining = (status * 1000) - (Long.parseLong(bonusTime.get(i).tbm) * 60000);
                    bonusCountDownTimer = new CountDownTimer(remaining, 1000) {

                        public void onTick(long millisUntilFinished) {
                            bonusTimerText.setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        public void onFinish() {
                            startBonusCountdown(mMatchLeagues, bonusTime);
                        }
                    }.start();
                    max = 1;
                }
                break;
            } else if (i == bonusTime.size() - 1) {
                bonusTimerText.setVisibility(View.GONE);
                if (!mMatchLeagues.bonus_percent.equals("0")) {
                    bonusPercentText.setText(mMatchLeagues.bonus_percent + "% " + getResources().getString(R.string.bonus));
                    bonusPercentText.setVisibility(View.VISIBLE);
                } else {
                    bonusLeagueView.setVisibility(View.GONE);
                }
            }
        }
        return max;
    }

    /**
     * Spotlights the join button with a rounded-rectangle focus and a custom text view whose only
     * button reads "got it". Tapping it reports tutorial "2" step "8" through networkListener and
     * hides the spotlight. The built view is kept so dismissShowcase can hide it later.
     */
    public final void showTutorialShowcase() {
        FancyShowCaseView.Builder showcaseBuilder = new FancyShowCaseView.Builder(this);
        showcaseBuilder.focusOn(joinButtonLayout);
        showcaseBuilder.focusShape(FocusShape.ROUNDED_RECTANGLE);
        showcaseBuilder.closeOnTouch(true);

        showcaseBuilder.fitSystemWindows(true);
        showcaseBuilder.disableFocusAnimation();
        showcaseBuilder.customView(R.layout.custom_layout, new OnViewInflateListener() {
            @Override
            public void onViewInflated(View view) {

                TextView text = view.findViewById(R.id.tv_title);
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                param.setMargins(0, 0, 0, 0);
                text.setLayoutParams(param);
                text.setGravity(Gravity.CENTER);
                text.setText(getString(R.string.tut26));

                AppCompatTextView nextButton = view.findViewById(R.id.btn_action_next);
                nextButton.setVisibility(View.GONE);

                AppCompatTextView skipButton = view.findViewById(R.id.btn_action_skip);
                skipButton.setText(getResources().getString(R.string.got_it));
                skipButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper mDialogHelper = new DialogHelper();
                        mDialogHelper.submitTutorialUpdate("2", "8", "", LeagueDetailActivity.this, networkListener);
                        dismissShowcase();
                    }
                });
            }
        });
        showcaseView = showcaseBuilder.build();
        showcaseView.show();
    }

    // state "CREATE_TEAM" --> create team dialog, otherwise add cash dialog
    // minAmount -- for add cash
    public final Dialog createBalanceDialog(String state, int minAmount, boolean isToCreateFreeTeam, String message) {
        // Builds a title-less dialog with a transparent window background. "CREATE_TEAM" uses the
        // league dialog, whose create button only dismisses it. Any other state uses the add-cash
        // dialog. There, when isToCreateFreeTeam is false, the message is replaced by the
        // low-balance text with the amount. The add button opens add cash for minAmount.
        final Dialog mDialog = new Dialog(LeagueDetailActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        if (state.equals("CREATE_TEAM")) {
            mDialog.setContentView(R.layout.dialog_league);
            TextView createTeam = mDialog.findViewById(R.id.tv_create_team);
            createTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            if (!isToCreateFreeTeam) {
                message = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), minAmount);
            }
            mDialog.setContentView(R.layout.dialog_add_cash);
            TextView messageText = mDialog.findViewById(R.id.tv_msg);


            messageText.setText(message);
            TextView addCash = mDialog.findViewById(R.id.tv_add_cash);
            addCash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(minAmount);
                    mDialog.dismiss();
                }
            });

        }

        mDialog.setCancelable(true);
        // The cancel button is looked up in whichever layout was chosen, so both layouts need a
        // tv_cancle view.
        TextView cancleButton = mDialog.findViewById(R.id.tv_cancle);
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        return mDialog;
    }

    /**
     * Converts dp to pixels using the screen density, rounded to the nearest pixel. For example,
     * 10dp at density 2.75 gives 27.5 + 0.5, which is 28 pixels.
     */
    public final int getSizeDps(int sizeDps) {
        final float scale = getResources().getDisplayMetrics().density;
        int mSizePx = (int) (sizeDps * scale + 0.5f);
        return mSizePx;
    }

}
