/*
 * Shows one kabaddi league before the user joins it: entry fee, how full it is, its badges, bonus
 * tiers, prize breakup, opponents and rules, and then sends the user on to join. onCreate inflates
 * the layout, initViews binds every view, and initVariables reads the launching intent along one
 * of three routes chosen by the FROM extra, fills the header and starts the close countdown and a
 * winner request. Network replies return through onNetworkCallCompleted, which tells them apart
 * only by comparing the URL it receives with the URL fields set when each request was made. A join
 * tap sends a preview request, and its result code decides whether the confirmation, create-team
 * or add-cash screen opens; onActivityResult then closes this screen or repeats the preview. State
 * is shared with the application object, which supplies the league, the tickets, the server
 * timestamp and the closing time, and receives bonus, jumper and team-count values before the next
 * screen starts.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brareno.R;
import com.google.gson.Gson;

import app.adapters.BannerPagerAdapter2;
import app.adapters.OpponentAdapter;
import app.dialog.DialogHelper;
import app.league.adapter.WinnerAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implementing INetworkEvent means every ApiRequest started here reports back through
 * onNetworkCallInitiated, onNetworkCallCompleted and onNetworkCallError, with the request URL
 * passed as serviceType.
 */
public class KabaddiLeaguePreviewActivity extends BaseActivity implements INetworkEvent {
    public TextView entryFeeText;
    public TextView entryFeeDiscountView;
    public TextView cTagView;
    public TextView cTagDetailView;
    public LinearLayoutCompat prizeBreakupLayout;
    public String userName;
    public LinearLayoutCompat opponentLayout;
    public WebView rulesWebView;
    public RecyclerView opponentRecycler;
    public TextView noOpponentText;
    public RelativeLayout opponentHeaderLayout;
    public TextView multipleTeamText;
    public TextView matchShortNameText;
    public String joiningAmount;
    public String totalCash;
    public TextView joinButton;
    /**
     * Header countdown to the league close; it is kept so that a refreshed start time can cancel
     * it before a new one starts, and so that onDestroy can stop it.
     */
    public CountDownTimer closeCountDownTimer;
    private CountDownTimer bonusCountDownTimer;
    /**
     * Total seconds used up by bonus tier timers that have already finished. showBonusCountdown
     * subtracts it because the server timestamp it also reads is not moved forward by these
     * timers.
     */
    private long bonusElapsedSeconds;
    public TextView headerRemainingTime;
    public String leagueId;
    public ProgressBar progressBar;
    public RecyclerView winnerRecycler;
    public Dialog progressDialog;
    public TextView totalWinningsView;
    /**
     * Teams from the last successful preview reply. The list is cleared and refilled on each such
     * reply and passed to the next screen.
     */
    public ArrayList<UserTeam> userTeams;
    public String matchKey;
    public String seasonKey;
    public String fantasyType;
    public String winAmount;
    public String matchShortName;
    /**
     * How many of the user's teams are already in this league, counted from
     * matchLeagues.user_teams. It is pushed to the application object when a preview reply
     * arrives.
     */
    public int joinedTeamCount = 0;
    /**
     * League id of the most recent preview request; onActivityResult reuses it to repeat that
     * request after cash has been added.
     */
    public String pendingLeagueId = "";
    /**
     * Bonus balance taken from the latest preview reply. It falls back to "0" when the reply
     * carries none and is forwarded as BONUS_CASH.
     */
    public String bonusCash = "0";
    public String bonusPercentage;
    public String maxPlayer;
    public String bonusApplicable;
    public String timeBasedBonus;
    public String entryFeeAmount;
    public NestedScrollView scrollView;
    public TextView prizePoolButton;
    public TextView opponentButton;
    public TextView pointSystemButton;
    public LinearLayout discountLeagueLayout;
    public TextView discountText;
    public LinearLayout jackpotContainer;
    public List<String> jackpotBanners;
    public ViewPager jackpotPager;
    public LinearLayout jackpotLayout;
    public LinearLayout rewardLayout;
    public RelativeLayout jumperLayout;
    public LinearLayout teamJumperLayout;
    public ImageView jumperArrow;
    public TextView bonusPercentText;
    public TextView bonusTimerText;
    /**
     * Set to "MULTIPLE_LEAGUE" when team_type is "1" and to empty otherwise; forwarded unchanged
     * as the MULTIPLE_LEAGUE extra.
     */
    public String multipleLeague = "";
    /**
     * Holds "1" until the first failed match-details request has been retried. It is then emptied,
     * so a second failure shows the closed dialog instead of retrying again.
     */
    public String retryFlag = "1";
    /**
     * URL of the newest winner request, written by both hitWinnerAPI and requestPrivateWinners. A
     * winner reply is handled only if its serviceType equals this value; matchUrl and profileUrl
     * work the same way for their replies.
     */
    public String winnerUrl = "";
    public String matchUrl = "";
    public String leagueCategory = "";
    /**
     * Match start time in seconds, since it is multiplied by 1000 before DateUtils.isToday. Both
     * countdowns subtract the application's server timestamp and closing time from it.
     */
    public long startDateUnix;
    /**
     * Server time from the launching intent, passed unchanged to the confirmation screen; the
     * countdowns use the application's serverTimeStamp instead.
     */
    public long serverTime;
    /**
     * Active tickets held by the application object; updateTicketIcon searches this list to choose
     * the join-button icon and any discount.
     */
    public ArrayList<ActiveTickets> ticketList;
    public String totalPercentWinner;
    public String fromScreen;
    public LeaguePreviewParentResponseBean leaguePreviewResponse;

    public TextView infinityIcon;
    public TextView maxPlayerText;
    public TextView joinedPlayerText;
    public String isBbReward;
    public ImageView walletIcon;

    public ArrayList<Playing22> playing22List;
    public String winPerUser;
    public String numOfWinners = "";
    public String isInfinity;
    public String totalJoined;
    public String jumperData;
    public String profileUrl;
    public TextView totalWinnersText;
    public String jackPotBanner;
    public int jackpotCount;
    public String leagueWinnerType;
    /**
     * is_infinity of the current league. When it is 1 and the winner type is dynamic_winner, the
     * winner list gets an extra top-percent row.
     */
    public int infinityFlag;
    public View bonusLeagueView;
    public View multipleLeagueView;
    public WinnerAdapter winnerAdapter;
    public ArrayList<WinnerChildResponse> winnerList;
    public View confirmLeagueView;
    public ImageView bonusIcon;
    /**
     * Team limit set by updateJoinButton for team_type "1" leagues. showJumperInfo loops up to it,
     * so the button has to be updated first.
     */
    public int maxTeams;
    /**
     * League shown on screen. The first two routes take it from the application object and the
     * joined-league route builds it from the joined league. The invite text and the gadget check
     * both read it.
     */
    public MatchLeagues matchLeagues;


    @Override
    public void initVariables() {
        // Both lists exist before any extras are read, so the adapter built at the end of this
        // method and the winner reply can always use them. jackpotBanners may later become a
        // fixed-size Arrays.asList view.
        jackpotBanners = new ArrayList<>();
        winnerList = new ArrayList<>();

        // The invite message uses the user's name and falls back to username when name is null.
        // Any failure while reading or parsing the stored user is ignored and leaves userName
        // unset.
        try {
            Gson gson = new Gson();
            ThisUser user = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (user.name != null) {
                userName = user.name;
            } else {
                userName = user.username;
            }
        } catch (Exception e) {
            // do nothing
        }

        Intent intent = getIntent();
        if (null != intent) {
            // The FROM extra selects one of three setup routes. Each route reads its own extras,
            // fills the header views, starts the close countdown and starts a winner request.
            fromScreen = intent.getStringExtra("FROM");

            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {

                jumperData = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");

                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                jackpotCount = getIntent().getIntExtra("is_jack_pot", 0);
                leagueWinnerType = getIntent().getStringExtra("league_winner_type");
                jackPotBanner = getIntent().getStringExtra("jack_pot_banner");

                // The banner extra is a comma-separated list. The regex also removes spaces around
                // each comma, so "a , b" gives two names, and an empty extra keeps the empty list
                // created above.
                if (jackPotBanner != null) {
                    if (jackPotBanner.length() > 0) {
                        jackpotBanners = Arrays.asList(jackPotBanner.split("\\s*,\\s*"));
                    }
                }

                getIntent().getIntExtra("ticket_type", 0);

                ticketList = ((BrareNoApplication) getApplicationContext()).getTicketList();

                getIntent().getStringExtra("templet_id");

                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

                getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");
                numOfWinners = getIntent().getStringExtra("num_of_winner");
                isInfinity = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");

                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");



                // Unlimited leagues show the bar at a fixed 75 with the less_than_80 drawable,
                // because there is no maximum to divide by. The max-count view shows the infinity
                // string.
                if (isInfinity.equals("1")) {
                    infinityIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + getString(R.string.infinity) + " ");

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityIcon.setVisibility(View.GONE);
                    maxPlayer = getIntent().getStringExtra("MAX_PLAYER");
                    joinedPlayerText.setText("" + totalJoined);
                    maxPlayerText.setText("/" + maxPlayer);

                    // The fill percentage picks one of five colour drawables in bands of about 20.
                    // For example, 30 joined out of 40 gives 75, which falls in the 61–81 band and
                    // uses less_than_80. A ratio above 100 matches no branch and keeps the
                    // layout's drawable. Both counts must be numeric strings.
                    float per = Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayer) * 100;
                    if (per >= 0 && per < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (per >= 21 && per < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (per >= 41 && per < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (per >= 61 && per < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (per >= 81 && per <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }

                    // The cast truncates, so 74.9 shows as progress 74.
                    progressBar.setProgress((int) per);

                }

                // This route formats the fee with formatRupees, while the two private routes use
                // formatRupeesWithDecimal.
                entryFeeAmount = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupees(Float.parseFloat(entryFeeAmount)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                // startCloseCountdown reads startDateUnix, so that value must be read first; the
                // application's server timestamp is used, not serverTime.
                startCloseCountdown();

                // The league object was placed on the application object by the screen that opened
                // this one; its joining and win amounts feed the ticket lookup and the winner
                // adapter.
                this.matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                infinityFlag = this.matchLeagues.is_infinity;
                joiningAmount = this.matchLeagues.joining_amount;
                winAmount = this.matchLeagues.win_amount;
                joinedTeamCount = this.matchLeagues.user_teams.size();
                // The order of these three calls matters. updateLeagueBadges reads timeBasedBonus
                // and jackpotCount set above, updateJoinButton sets maxTeams, and only after that
                // can showJumperInfo walk through maxTeams jumper entries.
                updateLeagueBadges(this.matchLeagues);
                updateJoinButton(this.matchLeagues, true);
                showJumperInfo();

                fantasyType = intent.getStringExtra("FANTASY_TYPE");

                // A fantasy type that starts with "-" is treated as "1".
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";
                }
                if (fantasyType != null && !fantasyType.equals("")) {
                    // Types "1", "5" and "4" take the classic team limit and every other type
                    // takes the batting limit. That number replaces the word "multiple" inside the
                    // string resource text.
                    if (fantasyType.equals("1") || fantasyType.equals("5") || fantasyType.equals("4")) {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamClassic()));

                    } else {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamBatting()));
                    }
                }
                totalWinningsView.setText(AppUtils.formatRupees(Float.parseFloat(this.matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");

                // A winner count of 1 or less uses the singular string and a larger count uses the
                // plural, so "3" becomes a formatted 3 followed by the plural string. With no
                // count, the total winner percentage is shown instead.
                if (numOfWinners != null && numOfWinners.length() > 0) {
                    int winners = Integer.parseInt(numOfWinners);
                    if (winners <= 1) {
                        totalWinnersText.setText(AppUtils.formatFloatWhole(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnersText.setText(AppUtils.formatFloatWhole(Float.parseFloat(numOfWinners)) + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                }

                // The reply to this request makes the scroll content visible and fills the
                // winners, banners, opponents and rules.
                hitWinnerAPI(leagueId);

            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                jumperData = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");

                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                numOfWinners = getIntent().getStringExtra("num_of_winner");

                entryFeeAmount = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFeeAmount)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

                serverTime = intent.getLongExtra("SERVER_TIME", 0);


                isInfinity = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                ticketList = ((BrareNoApplication) getApplicationContext()).getTicketList();
                // Unlike the first route, an unlimited league here hides the progress bar and
                // writes the joined count and the infinity string into one text view.
                if (isInfinity != null && isInfinity.equals("1")) {
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityIcon.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    maxPlayerText.setText(totalJoined + "/" + getString(R.string.infinity) + " ");

                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityIcon.setVisibility(View.INVISIBLE);

                    maxPlayer = getIntent().getStringExtra("MAX_PLAYER");
                    maxPlayerText.setText(totalJoined + "/" + maxPlayer);
                    float per = Float.parseFloat(totalJoined) / Float.parseFloat(maxPlayer) * 100;
                    if (per >= 0 && per < 21) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (per >= 21 && per < 41) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (per >= 41 && per < 61) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (per >= 61 && per < 81) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (per >= 81 && per <= 100) {
                        progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }

                    progressBar.setProgress((int) per);


                }

                startCloseCountdown();

                leagueId = intent.getStringExtra("LEAGUE_ID");

                this.matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();

                // When is_private is "1", winners are requested using the league's winner percent
                // and template id; otherwise the standard winner list is loaded. Both requests
                // store their URL in winnerUrl, so the same reply handler serves either.
                if (this.matchLeagues.is_private.equals("1")) {
                    requestPrivateWinners(leagueId, matchLeagues.total_winners_percent, matchLeagues.template_id);

                } else {
                    hitWinnerAPI(leagueId);
                }
                joiningAmount = this.matchLeagues.joining_amount;
                winAmount = this.matchLeagues.win_amount;
                joinedTeamCount = this.matchLeagues.user_teams.size();
                updateLeagueBadges(this.matchLeagues);
                updateJoinButton(this.matchLeagues, true);
                showJumperInfo();

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";

                }
                if (fantasyType != null && !fantasyType.equals("")) {
                    if (fantasyType.equals("1") || fantasyType.equals("5") || fantasyType.equals("4")) {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamClassic()));

                    } else {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamBatting()));

                    }
                }
                // The prize amount is taken from the league object rather than from the intent.
                totalWinningsView.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(this.matchLeagues.win_amount)));

                if (numOfWinners != null && numOfWinners.length() > 0) {
                    int winners = Integer.parseInt(numOfWinners);
                    if (winners <= 1) {
                        totalWinnersText.setText(numOfWinners + " " + getResources().getString(R.string.winner));
                    } else {
                        totalWinnersText.setText(numOfWinners + " " + getResources().getString(R.string.winners));
                    }
                } else {
                    // Without a winner count, the percentage comes from the league object, while
                    // the first route uses the total_percent_winner extra.
                    totalWinnersText.setText(this.matchLeagues.total_winners_percent + "% " + getResources().getString(R.string.winners));
                }
            } else if (intent.getStringExtra("FROM").equals("JOINED_LEAGUE_PRIVATE")) {
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                entryFeeAmount = intent.getStringExtra("ENTRY_FEE");
                entryFeeText.setText("" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFeeAmount)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameText.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);

                startCloseCountdown();

                leagueId = intent.getStringExtra("LEAGUE_ID");

                hitWinnerAPI(leagueId);
                // The joined league arrives serialised in the intent instead of from the
                // application object. For it only the badge visibility is set, without tag texts,
                // ticket icons or jumper rows.
                final UserLeague userLeague = (UserLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                updateJoinedLeagueBadges(userLeague);
                bindJoinedLeagueClick(userLeague);
                // The invite text reads matchLeagues, which this route fills from the joined league.
                this.matchLeagues = new MatchLeagues();
                this.matchLeagues.league_name = userLeague.league_name;
                this.matchLeagues.win_amount = userLeague.win_amount;
                this.matchLeagues.joining_amount = userLeague.joining_amount;
                this.matchLeagues.league_code = userLeague.league_code;
                joiningAmount = userLeague.joining_amount;
                winAmount = userLeague.win_amount;

                // This replaces the listener that bindJoinedLeagueClick has just set, with the
                // same behaviour. The label is compared with the literal text "Joined".
                joinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!joinButton.getText().equals("Joined")) {
                            requestLeaguePreview(userLeague.league_id, userLeague.match_key, userLeague.fantasy_type);
                        }
                    }
                });


                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if (fantasyType.startsWith("-")) {
                    fantasyType = "1";

                }
                if (fantasyType != null && !fantasyType.equals("")) {
                    if (fantasyType.equals("1") || fantasyType.equals("5") || fantasyType.equals("4")) {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamClassic()));

                    } else {
                        multipleTeamText.setText(getString(R.string.msg_multiple_team_league).replace("multiple", "" + AppPreference.INSTANCE.getMaxTeamBatting()));

                    }
                }
                totalWinningsView.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(userLeague.win_amount)));
            }
        }


        // Runs for every route. A missing or empty message hides the view.
        String msg = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView leagueMessageText = findViewById(R.id.tv_league_message);
        if (msg != null && !msg.equals("")) {
            leagueMessageText.setVisibility(View.VISIBLE);
            leagueMessageText.setText(msg);
        } else {
            leagueMessageText.setVisibility(View.GONE);
        }

        // The adapter is bound to the current, possibly empty, list so the recycler has one before
        // the winner reply arrives. That reply binds a fresh adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        winnerRecycler.setLayoutManager(linearLayoutManager);
        winnerAdapter = new WinnerAdapter(this, winnerList, winAmount);
        winnerRecycler.setNestedScrollingEnabled(false);
        winnerRecycler.setAdapter(winnerAdapter);
    }


    @Override
    public void initViews() {
        // Created here because onCreate calls initViews before initVariables, and the preview
        // reply fills it.
        userTeams = new ArrayList<>();

        headerRemainingTime = findViewById(R.id.tv_header_remaining_time);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        entryFeeText = findViewById(R.id.tv_entry_fee);
        findViewById(R.id.tv_invite).setOnClickListener(this);

        entryFeeDiscountView = findViewById(R.id.tv_entry_fee_discount);
        cTagView = findViewById(R.id.tv_c_tag);
        cTagDetailView = findViewById(R.id.tv_c_tag_detail);
        prizePoolButton = findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        // The opponent tab starts selected. onClick only reacts to taps on an unselected tab, so
        // these starting states decide the first switch.
        opponentButton.setSelected(true);
        pointSystemButton = findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = findViewById(R.id.ll_prize_breakup);
        opponentLayout = findViewById(R.id.ll_opponent);
        rulesWebView = findViewById(R.id.webview);
        opponentRecycler = findViewById(R.id.rv_opponent);
        noOpponentText = findViewById(R.id.tv_no_opponent);
        opponentHeaderLayout = findViewById(R.id.rl_opponent_header);
        multipleTeamText = findViewById(R.id.tv_you_can_join_with_multiple_team);
        totalWinningsView = findViewById(R.id.tv_total_winnigs);
        joinButton = findViewById(R.id.btn_join);
        winnerRecycler = findViewById(R.id.rv_winner);
        // Not focusable, so filling it inside the nested scroll view does not pull focus to it.
        winnerRecycler.setFocusable(false);
        scrollView = findViewById(R.id.nested_scroll);
        // Stays hidden until a successful winner reply makes it visible.
        scrollView.setVisibility(View.GONE);
        bonusIcon = findViewById(R.id.iv_info);
        bonusIcon.setOnClickListener(this);
        discountLeagueLayout = findViewById(R.id.ll_discount_league);
        discountText = findViewById(R.id.tv_discount);
        jackpotContainer = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        // Turning off padding clipping lets neighbouring banners show inside the padding that
        // onPageSelected adjusts.
        jackpotPager.setClipToPadding(false);
        TextView tdsMessage = findViewById(R.id.tv_tds_msg);
        confirmLeagueView = findViewById(R.id.tv_confirm_league);
        multipleLeagueView = findViewById(R.id.tv_multiple_league);
        bonusLeagueView = findViewById(R.id.tv_bonus_league);
        jackpotLayout = findViewById(R.id.ll_jackpot_league);
        rewardLayout = findViewById(R.id.ll_reward_league);
        jumperLayout = findViewById(R.id.ll_jumper);
        jumperLayout.setOnClickListener(this);
        TextView jumperTitle = findViewById(R.id.tv_jumper);
        teamJumperLayout = findViewById(R.id.ll_team_jumper);
        jumperArrow = findViewById(R.id.iv_up_down);
        bonusPercentText = findViewById(R.id.tv_bonus_percent);
        bonusTimerText = findViewById(R.id.tv_bonus_timer);

        totalWinnersText = findViewById(R.id.tv_tot_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);
        infinityIcon = findViewById(R.id.iv_infinity);
        maxPlayerText = findViewById(R.id.tv_total_join_max_player);
        joinedPlayerText = findViewById(R.id.tv_total_join_player);
        progressBar = findViewById(R.id.progress_bar);

        walletIcon = findViewById(R.id.iv_wallet);
        // The header wallet icon opens the wallet and tags the source in FROM_GA.
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KabaddiLeaguePreviewActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });
        // Padding is set from the position and jackpotBanners.size(). With three banners, page 0
        // gets 10 and 80 dp, page 2 gets 80 and 10 dp, and page 1 gets 41 on both sides; a single
        // banner always takes the first branch.
        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // first and last pages peek towards the inner side, middle pages are centered
                if (position == 0) {
                    jackpotPager.setPadding(toDpPx(KabaddiLeaguePreviewActivity.this, 10), 0, toDpPx(KabaddiLeaguePreviewActivity.this, 80), 0);
                    jackpotPager.setPageMargin(0);
                } else if (position == jackpotBanners.size() - 1) {
                    jackpotPager.setPadding(toDpPx(KabaddiLeaguePreviewActivity.this, 80), 0, toDpPx(KabaddiLeaguePreviewActivity.this, 10), 0);
                    jackpotPager.setPageMargin(0);
                } else {
                    jackpotPager.setPadding(toDpPx(KabaddiLeaguePreviewActivity.this, 41), 0, toDpPx(KabaddiLeaguePreviewActivity.this, 41), 0);
                    jackpotPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Static accessors like this one take the activity as a parameter. This one converts dp to
     * pixels through getSizeDps.
     */
    public static int toDpPx(KabaddiLeaguePreviewActivity previewActivity, int val) {
        return previewActivity.getSizeDps(val);
    }

    /**
     * Static accessor for the join button.
     */
    public static TextView getJoinButton(KabaddiLeaguePreviewActivity previewActivity) {
        return previewActivity.joinButton;
    }

    /**
     * Static entry point that starts a preview request for the given league.
     */
    public static void joinLeague(KabaddiLeaguePreviewActivity previewActivity, String leagueId, String matchKey, String fantasyType) {
        previewActivity.requestLeaguePreview(leagueId, matchKey, fantasyType);
    }

    /**
     * Stores the bonus percent that is forwarded to the next screen and returns the same value.
     */
    public static String setBonusPercentage(KabaddiLeaguePreviewActivity previewActivity, String bonusPercentage) {
        previewActivity.bonusPercentage = bonusPercentage;
        return bonusPercentage;
    }

    /**
     * Stores the player limit that is forwarded to the next screen and returns the same value.
     */
    public static String setMaxPlayer(KabaddiLeaguePreviewActivity previewActivity, String maxPlayer) {
        previewActivity.maxPlayer = maxPlayer;
        return maxPlayer;
    }

    public static TextView getBonusTimerText(KabaddiLeaguePreviewActivity previewActivity) {
        return previewActivity.bonusTimerText;
    }


    /**
     * Sets the join button's label, background and icons from the league's team type and the
     * user's existing teams, then installs the click listener. When isAllowed is false, the ticket
     * and discount lookup is skipped. Both setup routes pass true.
     */
    public final void updateJoinButton(final MatchLeagues league, boolean isAllowed) {

        // For team_type "1", fantasy types "1", "4" and "5" use the classic limit, "2" uses the
        // batting limit and any other value uses the bowling limit.
        if (league.team_type.equals("1")) {
            if (league.fantasy_type.equals("1")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (league.fantasy_type.equals("4")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (league.fantasy_type.equals("5")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (league.fantasy_type.equals("2")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
            } else {
                maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
            }


            // The league counts as full only when the team count equals maxTeams exactly. With a
            // limit of 6, six teams show Joined and clear the icons, three show Rejoin, and none
            // show Join.
            if (league.user_teams != null && league.user_teams.size() == maxTeams) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));
            } else {
                if (league.user_teams != null && league.user_teams.size() > 0) {
                    joinButton.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.rejoin));
                    if (isAllowed) {
                        updateTicketIcon();
                    }
                } else {
                    joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                    joinButton.setText(getResources().getString(R.string.small_join));
                    if (isAllowed) {
                        updateTicketIcon();
                    }
                }
            }


        } else if (league.team_type.equals("2")) {
            // For team_type "2", any joined team makes the button show Joined.
            if (league.user_teams != null && league.user_teams.size() > 0) {
                joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                joinButton.setText(getResources().getString(R.string.joined));

            } else {
                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (isAllowed) {
                    updateTicketIcon();

                }
            }
        } else {
            // For other team types, Joined appears only when confirmed_league is "2" and teams
            // exist; otherwise the button shows Join even if the user has teams.
            if (league.confirmed_league.equals("2")) {
                if (league.user_teams != null && league.user_teams.size() > 0) {
                    joinButton.setBackgroundResource(R.drawable.joined_button_bg);
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    joinButton.setText(getResources().getString(R.string.joined));
                } else {
                    joinButton.setText(getResources().getString(R.string.small_join));
                    joinButton.setBackgroundResource(R.drawable.join_button_bg);
                    if (isAllowed) {
                        updateTicketIcon();
                    }
                }
            } else {

                joinButton.setText(getResources().getString(R.string.small_join));
                joinButton.setBackgroundResource(R.drawable.join_button_bg);
                if (isAllowed) {
                    updateTicketIcon();
                }


            }

        }

        if (league.bonus_applicable.equals("2")) {
            league.league_type.equals("2");
        }

        // The stored user's bonus_cash must parse as a float whenever category "26" applies and
        // the label is not Joined.
        ThisUser user = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        // Category "26" with positive bonus cash overrides the label set above, so this must run
        // after it. The Joined label is kept, since the click check below compares against it.
        if (leagueCategory.equals("26") && !joinButton.getText().equals(getResources().getString(R.string.joined))) {
            if (Float.parseFloat(user.bonus_cash) > 0) {
                joinButton.setText(getResources().getString(R.string.joine_free));
            }
        }

        // A tap is ignored while the label reads Joined. Otherwise the league's bonus percent and
        // player limit are copied into fields first, because openCreateTeam and openConfirmation
        // forward those fields.
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!joinButton.getText().equals(getResources().getString(R.string.joined))) {
                    league.league_name.startsWith("Practice");

                    bonusPercentage = league.bonus_percent;
                    maxPlayer = league.max_players;

                    requestLeaguePreview(league.league_id, league.match_key, league.fantasy_type);
                }
            }
        });

    }

    /**
     * Join listener for the joined-league route. It ignores taps while the label is the literal
     * "Joined" and otherwise starts a preview with the joined league's ids.
     */
    public void bindJoinedLeagueClick(final UserLeague userLeague) {
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!joinButton.getText().equals("Joined")) {
                    requestLeaguePreview(userLeague.league_id, userLeague.match_key, userLeague.fantasy_type);
                }
            }
        });
    }

    /**
     * The jumper extra is a comma list of bonus percentages, one per team slot. Each entry among
     * the first maxTeams that is not "0" adds a row labelled through AppUtils.getTeamLabel(i + 1),
     * and the largest value fills the "up to" text. For example, "0,5,10" with maxTeams 3 gives
     * rows for teams 2 and 3 and "up to 10%". Rows are appended to teamJumperLayout each time this
     * runs.
     */
    public final void showJumperInfo() {
        if (jumperData != null) {
            List<String> jumperList = Arrays.asList(jumperData.
                    split("\\s*,\\s*"));
            if (jumperList != null) {
                if (jumperList.size() > 0) {
                    jumperArrow.setSelected(false);
                    jumperLayout.setVisibility(View.GONE);
                    teamJumperLayout.setVisibility(View.VISIBLE);
                    bonusIcon.setVisibility(View.GONE);
                    int count = 0;
                    for (int i = 0; i < maxTeams; i++) {
                        // Only the exact string "0" is skipped; every other entry must parse as an
                        // integer.
                        if (!jumperList.get(i).equals("0")) {
                            if (Integer.parseInt(jumperList.get(i)) > count) {
                                count = Integer.parseInt(jumperList.get(i));
                            }
                            LayoutInflater inflater = getLayoutInflater();
                            View jumperView = inflater.inflate(R.layout.layout_team_jumper, teamJumperLayout, false);

                            TextView teamText = jumperView.findViewById(R.id.tv_team_number);
                            TextView teamValue = jumperView.findViewById(R.id.tv_team_value);
                            teamText.setText(AppUtils.getTeamLabel(i + 1));
                            teamValue.setText(jumperList.get(i) + getString(R.string.percent_bonus));
                            teamJumperLayout.addView(jumperView);
                        }

                    }
                    bonusPercentText.setText(getResources().getString(R.string.bonus_up_to_without_new_line).replace("BONUS", count + "%"));


                }
            }
        }

    }

    public static ViewPager getJackpotPager(KabaddiLeaguePreviewActivity previewActivity) {
        return previewActivity.jackpotPager;
    }

    public static List getJackpotBanners(KabaddiLeaguePreviewActivity previewActivity) {
        return previewActivity.jackpotBanners;
    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel. At density
     * 2.75, 10 dp gives 27.5 + 0.5, which is cast to 28.
     */
    public final int getSizeDps(int padding_in_dp) {
        final float scale = getResources().getDisplayMetrics().density;
        int padding_in_px = (int) (padding_in_dp * scale + 0.5f);
        return padding_in_px;
    }

    /**
     * Sets the badge views for a league from the full league object. It covers the bonus badge
     * with either a flat percent or a tier schedule, the flexi or confirmed tag, the multiple-team
     * badge and flag, and the jackpot and reward rows.
     */
    public void updateLeagueBadges(MatchLeagues league) {
        if (league.bonus_applicable.equals("2")) {
            if (league.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
                // A time-based bonus string longer than 5 characters is treated as a JSON tier
                // schedule; anything shorter falls back to the league's flat bonus percent.
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    showBonusSchedule(league);

                } else {
                    bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
                }
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        // League type "5" takes priority over the confirmed tag: it shows "F" with the flexi
        // message even when confirmed_league is "2".
        if (league.league_type.equals("5")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
            cTagView.setText("F");
            cTagDetailView.setText(getResources().getString(R.string.msg_flexi_league));
        } else {
            if (league.confirmed_league.equals("2")) {
                confirmLeagueView.setVisibility(View.VISIBLE);
                cTagView.setText("C");
                cTagDetailView.setText(getResources().getString(R.string.msg_confirm_league));
            } else {
                confirmLeagueView.setVisibility(View.GONE);
            }
        }


        if (league.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeagueView.setVisibility(View.GONE);
            multipleLeague = "";
        }


        if (jackpotCount == 0) {
            jackpotLayout.setVisibility(View.GONE);
        } else {
            jackpotLayout.setVisibility(View.VISIBLE);
        }

        if (isBbReward != null && isBbReward.equals("1")) {
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Parses timeBasedBonus as a JSON array of objects with "bp" (percent) and "tbm" (minutes) and
     * passes the timed tiers to showBonusCountdown. If no timed tier remains, the flat league
     * percent is shown instead.
     */
    public final void showBonusSchedule(MatchLeagues league) {
        ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            try {
                JSONArray jsonArray = new JSONArray(timeBasedBonus);

                for (int i = 0; i < jsonArray.length(); i++) {
                    String bp = jsonArray.getJSONObject(i).getString("bp");
                    String tbm = jsonArray.getJSONObject(i).getString("tbm");
                    BonusTimeBean b = new BonusTimeBean();
                    b.bp = bp;
                    b.tbm = tbm;
                    // Tiers whose tbm is "default" are dropped; only numeric minute thresholds
                    // reach the countdown, which parses them with Long.parseLong.
                    if (!tbm.equals("default")) {
                        bonusTimeBeans.add(b);
                    }

                }
            } catch (JSONException e) {
                // On a JSON error, tiers parsed before the failing entry are still used.
                e.printStackTrace();
            }
        }
        if (bonusTimeBeans.size() > 0) {
            showBonusCountdown(league, bonusTimeBeans);
        } else {
            bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
        }

    }

    /**
     * Handles the result codes used by addCashIntent, openCreateTeam and openConfirmation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After cash is added, the cash total is read again from the stored user and the preview
        // is repeated with the league id, match key and fantasy type of the last request.
        if (requestCode == 5009) {
            AppUtils.logDebug("onActivityResult", "LeaguePre1");

            if (resultCode == RESULT_OK) {
                ThisUser user = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                totalCash = user.total_cash;
                requestLeaguePreview(pendingLeagueId, matchKey, fantasyType);
            }
        } else if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Finds the current bonus tier from the seconds left before close, minus the seconds already
     * used by finished tier timers. The first tier in list order whose threshold, tbm minutes, is
     * below the remaining time is shown, so list order decides which tier wins. The method returns
     * 1 when a tier was shown and 0 otherwise; an empty list returns 0 and changes nothing.
     */
    public final int showBonusCountdown(final MatchLeagues league, final ArrayList<BonusTimeBean> bonusTimeBeans) {

        // Seconds already counted down by finished tier timers are taken off too.
        long remainSeconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp - ((BrareNoApplication) getApplicationContext()).getClosingTime() - bonusElapsedSeconds;

        int max_time = 0;


        for (int i = 0; i < bonusTimeBeans.size(); i++) {
            String tbm = bonusTimeBeans.get(i).tbm;
            String bonusPercent = bonusTimeBeans.get(i).bp;

            // For example, 3600 seconds left and a tier of 30 minutes gives 3600 > 1800, so that
            // tier's percent is shown.
            if (remainSeconds > Long.parseLong(tbm) * 60) {

                bonusTimerText.setVisibility(View.VISIBLE);
                bonusIcon.setVisibility(View.GONE);
                bonusPercentText.setText(bonusPercent + "% " + getResources().getString(R.string.bonus_applicable_for));
                long time_diff = Long.parseLong(tbm) * 60000; //in milliseconds
                long millis = remainSeconds * 1000 - time_diff;
                // Inside the six-hour window, a timer runs until the tier's threshold is reached.
                // In the example, millis = 3,600,000 − 1,800,000 = 1,800,000, which is 30 minutes.
                // Outside the window, a static date label is shown and no timer runs.
                if (AppUtils.isLessThanSixHours(remainSeconds)) {
                    bonusCountDownTimer = new CountDownTimer(millis, 1000) {
                        public void onTick(long millisUntilFinished) {

                            bonusTimerText.setText(AppUtils.formatCountdown(millisUntilFinished));

                        }

                        public void onFinish() {
                            // Adds the seconds this timer used, 1800 in the example, and evaluates
                            // again. The next call then sees 1800 seconds left and moves on to the
                            // next tier that still fits, or to the fallback.
                            bonusElapsedSeconds += millis / 1000;
                            showBonusTimers(KabaddiLeaguePreviewActivity.this, league, bonusTimeBeans);

                        }
                    }.start();
                    max_time = 1;
                    break;
                } else {
                    if (DateUtils.isToday(startDateUnix * 1000)) {
                        bonusTimerText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                    } else if (AppUtils.isTomorrow(startDateUnix)) {
                        bonusTimerText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                    } else {
                        bonusTimerText.setText(AppUtils.formatMatchTime(startDateUnix, remainSeconds));
                    }
                    max_time = 1;
                    break;
                }
            } else if (i == bonusTimeBeans.size() - 1) {
                bonusTimerText.setVisibility(View.GONE);
                bonusIcon.setVisibility(View.GONE);
                if (!league.bonus_percent.equals("0")) {
                    bonusPercentText.setText(league.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
                    bonusPercentText.setVisibility(View.VISIBLE);
                } else {
                    bonusLeagueView.setVisibility(View.GONE);
                }
            }
        }
        return max_time;
    }

    /**
     * Static wrapper used by the tier timer's onFinish; it takes a raw ArrayList and returns the
     * same 1 or 0.
     */
    public static int showBonusTimers(KabaddiLeaguePreviewActivity previewActivity, MatchLeagues league, ArrayList bonusTimeBeans) {
        return previewActivity.showBonusCountdown(league, bonusTimeBeans);
    }


    /**
     * Shows the time left until the league closes, which is the start time minus the server
     * timestamp minus the closing time. A value of zero or less shows the closed dialog and
     * message. Inside six hours a one-second timer drives the header; beyond that a static date
     * label is used.
     */
    public final void startCloseCountdown() {
        headerRemainingTime.setVisibility(View.VISIBLE);
        long remainSeconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp - ((BrareNoApplication) getApplicationContext()).getClosingTime();
        if (remainSeconds <= 0) {
            String msg = getResources().getString(R.string.league_closed);
            new DialogHelper().showMatchClosedDialog(this);
            headerRemainingTime.setVisibility(View.VISIBLE);
            headerRemainingTime.setText(msg);

        } else {
            if (AppUtils.isLessThanSixHours(remainSeconds)) {

                // Each tick shows the header only in the last 1,800,000 ms, which is 30 minutes;
                // earlier ticks keep it hidden.
                closeCountDownTimer = new CountDownTimer(remainSeconds * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        if (millisUntilFinished < 1800000) {
                            headerRemainingTime.setVisibility(View.VISIBLE);
                            headerRemainingTime.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            headerRemainingTime.setVisibility(View.GONE);
                        }

                        // refresh the match timing a few seconds before the countdown ends
                        if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                            refetchMatchDetails(KabaddiLeaguePreviewActivity.this);

                        }
                    }

                    // On finish, the match details are requested again as well. The reply cancels
                    // this timer and calls this method again, and if the close time has passed by
                    // then, that call shows the closed dialog.
                    public void onFinish() {
                        refetchMatchDetails(KabaddiLeaguePreviewActivity.this);
                    }
                }.start();
            } else {
                // More than six hours away, the label is set once and no timer is started, so it
                // changes only when this method runs again.
                if (DateUtils.isToday(startDateUnix * 1000)) {
                    headerRemainingTime.setVisibility(View.VISIBLE);
                    headerRemainingTime.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else if (AppUtils.isTomorrow(startDateUnix)) {
                    headerRemainingTime.setVisibility(View.VISIBLE);
                    headerRemainingTime.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
                } else {
                    headerRemainingTime.setVisibility(View.VISIBLE);
                    headerRemainingTime.setText(AppUtils.formatMatchTime(startDateUnix, remainSeconds));

                }
            }
        }
    }

    public static TextView getHeaderRemainingTime(KabaddiLeaguePreviewActivity previewActivity) {
        return previewActivity.headerRemainingTime;
    }

    /**
     * Static wrapper so the countdown timer's callbacks can request fresh match details.
     */
    public static void refetchMatchDetails(KabaddiLeaguePreviewActivity previewActivity) {
        previewActivity.requestMatchDetails();
    }


    /**
     * Handles back, the jumper toggle, the invite share and the three content tabs. The base class
     * sees every click first.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_info) {
            // the info icon has no action here
        } else if (view.getId() == R.id.ll_jumper) {
            // Collapsing the team jumper rows selects the arrow, and expanding them clears it.
            if (teamJumperLayout.getVisibility() == View.VISIBLE) {
                teamJumperLayout.setVisibility(View.GONE);
                jumperArrow.setSelected(true);
            } else {
                teamJumperLayout.setVisibility(View.VISIBLE);
                jumperArrow.setSelected(false);
            }

        } else if (view.getId() == R.id.tv_invite) {
            // The share text is built from userName, matchShortName and the matchLeagues fields,
            // and the league_code is appended as a query value. Every route sets matchLeagues
            // before the screen can be tapped.
            String message = "FantasySite Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. Make your teams now and play Classic Fantasy in " + matchShortName + " Kabaddi match. Join the " + matchLeagues.league_name + " League to win ₹" + matchLeagues.win_amount + " with only ₹" + matchLeagues.joining_amount + ". Get into the game aur jeet ka karo aim! https://link.fantasy-site.example?league_code=" + matchLeagues.league_code;

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Join League on FantasySite");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            // Sent through a chooser as plain text, with a subject line.
            startActivity(Intent.createChooser(sendIntent, "Share via :-"));
        } else if (view.getId() == R.id.btn_opponent) {
            // Only one of the three tabs is selected at a time, and each shows its own panel while
            // hiding the other two. Tapping the tab that is already selected does nothing.
            if (!opponentButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(true);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.VISIBLE);
                prizeBreakupLayout.setVisibility(View.GONE);
                rulesWebView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.btn_prize_pool) {
            if (!prizePoolButton.isSelected()) {
                prizePoolButton.setSelected(true);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.VISIBLE);
                rulesWebView.setVisibility(View.GONE);
            }
        } else if (view.getId() == R.id.btn_point_system) {
            if (!pointSystemButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(true);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.GONE);
                rulesWebView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the join-button icons, and any entry-fee discount, by searching the ticket list with
     * probe objects. Each probe holds this league's joining amount, category and match key plus
     * one ticket_type, and a match is decided by ActiveTickets.equals. Type "3" gives the pass
     * icon, types "1" and "2" give the free-ticket icon, type "4" shows a discount, and no match
     * leaves only the arrow. With no tickets at all, the icons are left unchanged.
     */
    public final void updateTicketIcon() {
        if (ticketList != null && ticketList.size() > 0) {
            ActiveTickets obj_pass = new ActiveTickets();
            obj_pass.joining_amount = joiningAmount;
            obj_pass.league_category = leagueCategory;
            obj_pass.match_key = matchKey;
            obj_pass.ticket_type = "3";


            if (ticketList.indexOf(obj_pass) >= 0) {
                joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, R.mipmap.ic_arrow_right, 0);
            } else {

                // One probe object is reused for types "1", "2" and "4", with only ticket_type
                // changing between searches.
                ActiveTickets obj_ticket = new ActiveTickets();

                obj_ticket.joining_amount = joiningAmount;
                obj_ticket.league_category = leagueCategory;
                obj_ticket.match_key = matchKey;
                obj_ticket.ticket_type = "1";

                if (ticketList.indexOf(obj_ticket) >= 0) {
                    joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, R.mipmap.ic_arrow_right, 0);
                } else {
                    obj_ticket.joining_amount = joiningAmount;
                    obj_ticket.league_category = leagueCategory;
                    obj_ticket.match_key = matchKey;
                    obj_ticket.ticket_type = "2";

                    if (ticketList.indexOf(obj_ticket) >= 0) {
                        joinButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, R.mipmap.ic_arrow_right, 0);
                    } else {
                        obj_ticket.joining_amount = joiningAmount;
                        obj_ticket.league_category = leagueCategory;
                        obj_ticket.match_key = matchKey;
                        obj_ticket.ticket_type = "4";
                        if (ticketList.indexOf(obj_ticket) >= 0) {
                            // The discount is shown by shrinking and striking the original fee,
                            // showing the reduced fee and the discount row. For example, with a
                            // fee of 50 and a discount of "20", f = 50 × 20 / 100 = 10, so the
                            // reduced fee is 40.0 passed through formatDecimalNumber.
                            entryFeeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            entryFeeText.setBackground(getResources().getDrawable(R.drawable.strick_cross_black));

                            entryFeeDiscountView.setVisibility(View.VISIBLE);
                            discountLeagueLayout.setVisibility(View.VISIBLE);

                            int i = ticketList.indexOf(obj_ticket);
                            // The matched ticket's discount must be an integer string.
                            int dis = Integer.parseInt(ticketList.get(i).discount);

                            float f = Float.parseFloat(entryFeeAmount) * dis / 100;
                            discountText.setText(getString(R.string.xx_discount_available).replace("XX", "" + dis));

                            entryFeeDiscountView.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.1f", (Float.parseFloat(entryFeeAmount) - f))));

                            joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                        } else {
                            joinButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
                        }


                    }
                }
            }


        }
    }


    /**
     * Applies the given language to the activity and application resources.
     */
    public void setAppLocale(String languageCode) {
        // Updating the application resources as well lets strings looked up through the
        // application context follow the same language.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(languageCode);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        Resources resources2 = getApplicationContext().getResources();
        Configuration configuration2 = resources2.getConfiguration();
        configuration2.setLocale(locale);
        resources2.updateConfiguration(configuration2, resources2.getDisplayMetrics());
    }

    /**
     * Asks the server whether the user can join this league; the result code in the reply picks
     * the next screen. The league id, match key and fantasy type are stored first, so a repeat
     * after adding cash and the next screen use the same values. Without a network connection, an
     * error dialog is shown instead.
     */
    public final void requestLeaguePreview(String leagueId, String matchKey, String fantasyType) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            String teamId = "";
            this.pendingLeagueId = leagueId;
            this.matchKey = matchKey;
            this.fantasyType = fantasyType;

            RequestBean bean = new RequestBean();
            // All three ids must be numeric strings because they are parsed into integer fields of
            // the request.
            bean.match_key = Integer.parseInt(matchKey);
            bean.fantasy_type = Integer.parseInt(fantasyType);
            bean.league_id = Integer.parseInt(leagueId);
            bean.check_ticket = 1;
            bean.teams = teamId;
            bean.user_id = AppPreference.INSTANCE.getUserID();

            // This URL string is also the serviceType the reply handler compares against, so the
            // two must stay identical.
            ApiRequest apiRequest = new ApiRequest("https://kabaddi-api.fantasy-site.example/kabaddi/league/preview", "post", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


    /**
     * Clearing the reference after dismissing makes repeated calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Refreshes the match start time and server timestamp used by the close countdown.
     * onNetworkCallInitiated shows no progress dialog for this URL, so refreshes during the
     * countdown do not block the screen.
     */
    public final void requestMatchDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            // matchUrl is rebuilt on every call from the current matchKey, and the reply is
            // matched against it.
            matchUrl = "https://kabaddi-api.fantasy-site.example/kabaddi/match?match_key=" + matchKey;
            ApiRequest apiRequest = new ApiRequest(matchUrl, "get", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Loads another user's profile. The reply dismisses the base class's progress dialog and shows
     * the profile in a sheet.
     */
    public void requestUserProfile(String user_id) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();

            profileUrl = "https://api.fantasy-site.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + user_id;
            ApiRequest apiRequest = new ApiRequest(profileUrl, "get", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Private-league winner request. The winner percent and template id are sent as query values,
     * and the whole URL is kept in winnerUrl for matching the reply.
     */
    public final void requestPrivateWinners(String league_id, int total_winners_percent, String template_id) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            winnerUrl = "https://kabaddi-api.fantasy-site.example/kabaddi/league/private/winner/" + league_id + "?total_winners_percent=" + total_winners_percent + "&template_id=" + template_id;
            ApiRequest apiRequest = new ApiRequest(winnerUrl, "get", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Standard winner request for a league, matched in the reply through winnerUrl.
     */
    public final void hitWinnerAPI(String leagueId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            winnerUrl = "https://kabaddi-api.fantasy-site.example/kabaddi/league/winners/" + leagueId;
            ApiRequest apiRequest = new ApiRequest(winnerUrl, "get", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }


    }

    /**
     * Joined-league version of the badge logic. It only toggles the bonus, confirmed and multiple
     * badges, with no tag texts, bonus tiers or jackpot and reward rows.
     */
    public void updateJoinedLeagueBadges(UserLeague league) {
        if (league.bonus_applicable.equals("2")) {
            if (league.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        if (league.confirmed_league.equals("2")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
        } else {
            confirmLeagueView.setVisibility(View.GONE);
        }

        if (league.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
        } else {
            multipleLeagueView.setVisibility(View.GONE);
        }
    }


    /**
     * Dispatches each reply by comparing serviceType with the preview URL and the winnerUrl,
     * matchUrl and profileUrl fields. A reply whose URL matches none of them is ignored.
     */
    @Override
    public void onNetworkCallCompleted(String serviceType, String response) {
        AppUtils.logDebug("Network_success", serviceType + " " + response);
        try {
            // The progress dialog is dismissed before any branch runs, so it also closes for
            // replies that fail to parse.
            dismissProgressDialog();
            if (serviceType.equals("https://kabaddi-api.fantasy-site.example/kabaddi/league/preview")) {

                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(timeBasedBonus);
                ((BrareNoApplication) getApplicationContext()).setJumper(jumperData);
                ((BrareNoApplication) getApplicationContext()).setJoinedLeagueTeamCount(joinedTeamCount);
                // Before the preview reply is parsed, the bonus schedule, jumper data and
                // joined-team count are handed to the application object for the screens that
                // follow.
                leaguePreviewResponse = LeaguePreviewParentResponseBean.fromJson(response);


                if (leaguePreviewResponse != null) {
                    // Code 200 opens the confirmation screen, 403 opens team creation, 402 and 412
                    // open add-cash, and any other code shows the server's message.
                    if (leaguePreviewResponse.code == 200) {
                        // When the reply carries a bonus balance, the whole balance object is
                        // stored in preferences; otherwise bonusCash goes back to "0".
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            Gson gson = new Gson();
                            String json = gson.toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(json);
                        } else {
                            bonusCash = "0";
                        }
                        // Clearing first keeps teams from an earlier reply from being passed to
                        // the confirmation screen.
                        userTeams.clear();
                        if (leaguePreviewResponse.response != null) {
                            if (leaguePreviewResponse.response.user_teams != null && leaguePreviewResponse.response.user_teams.size() > 0) {
                                userTeams.addAll(leaguePreviewResponse.response.user_teams);
                            }
                        }
                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponse.response.playing22List != null && leaguePreviewResponse.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponse.response.playing22List);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        openConfirmation(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket, leaguePreviewResponse.response.league.parent_match_key);
                    } else if (leaguePreviewResponse.code == 403) {
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            Gson gson = new Gson();
                            String json = gson.toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(json);
                        } else {
                            bonusCash = "0";
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        openCreateTeam(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                    } else if (leaguePreviewResponse.code == 402) {
                        Float.parseFloat(joiningAmount);
                        // The required amount is rounded up to whole rupees, so "12.3" becomes 13.
                        addCashIntent((int) Math.ceil(Float.parseFloat(leaguePreviewResponse.response.required_amount.amount)));

                    } else if (leaguePreviewResponse.code == 412) {
                        // The deposit_required value is passed to add-cash without rounding.
                        addCashIntent(leaguePreviewResponse.response.deposit_required);
                    } else {
                        new DialogHelper().showAlertMessage(this, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (serviceType.equals(winnerUrl)) {
                // Winner reply: on code 200 it reveals the content and fills the jackpot banners,
                // the prize rows, the opponents and the rules page. Any other code shows the
                // message in a snackbar.
                WinnerResponseBean bean = WinnerResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.code == 200) {
                        scrollView.setVisibility(View.VISIBLE);


                        // A single banner gets 10 dp on both sides; with more than one, the first
                        // page peeks to the right with 80 dp on the right, matching position 0 in
                        // onPageSelected.
                        if (jackpotBanners != null && jackpotBanners.size() > 0) {
                            jackpotContainer.setVisibility(View.VISIBLE);
                            if (jackpotBanners.size() == 1) {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);

                            } else {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                jackpotPager.setPageMargin(0);
                            }
                            BannerPagerAdapter2 mAdapter = new BannerPagerAdapter2(KabaddiLeaguePreviewActivity.this, jackpotBanners, bean.file_path.promotion_images);
                            jackpotPager.setAdapter(mAdapter);
                        } else {
                            jackpotContainer.setVisibility(View.GONE);
                        }
                        if (bean.response != null && bean.response.winners != null && bean.response.winners.size() > 0) {
                            winnerRecycler.setVisibility(View.VISIBLE);

                            winnerList.clear();
                            winnerList.addAll(bean.response.winners);
                            // For a gadget league, the first winner row with a product name
                            // replaces the prize amount in the header.
                            if (matchLeagues != null && matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
                                String product_name = "";
                                for (int i = 0; i < winnerList.size(); i++) {
                                    if (!TextUtils.isEmpty(winnerList.get(i).win_product)) {
                                        product_name = winnerList.get(i).win_product;
                                        break;
                                    }
                                }
                                if (!TextUtils.isEmpty(product_name)) {
                                    totalWinningsView.setText("" + product_name);
                                }
                            }
                            // For an unlimited league with dynamic winners, a "top N%" row paying
                            // winPerUser is appended after the server's rows, and the winner label
                            // switches to the percentage.
                            if (infinityFlag == 1) {
                                if (leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                    totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                    WinnerChildResponse dynamic_winner = new WinnerChildResponse();
                                    dynamic_winner.win_amount = winPerUser;
                                    dynamic_winner.win_from = "" + getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    dynamic_winner.win_to = "" + getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                    winnerList.add(dynamic_winner);
                                }
                            }


                            // A new adapter is bound for each reply instead of notifying the
                            // existing one.
                            winnerAdapter = new WinnerAdapter(this, winnerList, winAmount);
                            winnerRecycler.setNestedScrollingEnabled(false);
                            winnerRecycler.setAdapter(winnerAdapter);

                        } else {
                            // With no server winners, the list gets either the dynamic "top N%"
                            // row or one rank 1–1 row paying the whole prize. For example, a
                            // winAmount of "500" shows a single row from 1 to 1 paying 500.
                            if (infinityFlag == 1 && leagueWinnerType != null && leagueWinnerType.equals("dynamic_winner")) {
                                totalWinnersText.setText(totalPercentWinner + "% " + getResources().getString(R.string.winners));
                                WinnerChildResponse dynamic_winner = new WinnerChildResponse();
                                dynamic_winner.win_amount = winPerUser;
                                dynamic_winner.win_from = "" + getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                dynamic_winner.win_to = "" + getResources().getString(R.string.top) + " " + totalPercentWinner + "%";
                                winnerList.add(dynamic_winner);
                            } else {
                                WinnerChildResponse dummyWinner = new WinnerChildResponse();
                                dummyWinner.win_amount = winAmount;
                                dummyWinner.win_from = "1";
                                dummyWinner.win_to = "1";
                                winnerList.add(dummyWinner);
                            }
                            winnerAdapter = new WinnerAdapter(this, winnerList, winAmount);
                            winnerRecycler.setNestedScrollingEnabled(false);
                            winnerRecycler.setAdapter(winnerAdapter);
                        }

                        // Opponents get a fresh adapter; an empty or missing list shows the
                        // no-opponent text and hides the header.
                        if (bean.response != null && bean.response.opponentJoiners != null && bean.response.opponentJoiners.size() > 0) {
                            opponentRecycler.setVisibility(View.VISIBLE);
                            opponentHeaderLayout.setVisibility(View.VISIBLE);
                            noOpponentText.setVisibility(View.GONE);
                            setupOpponentList(bean.response.opponentJoiners);
                        } else {
                            opponentRecycler.setVisibility(View.GONE);
                            noOpponentText.setVisibility(View.VISIBLE);
                            opponentHeaderLayout.setVisibility(View.GONE);
                        }
                        // The rules page is loaded only after a successful winner reply.
                        setupRulesWebView();


                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, bean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }

            } else if (serviceType.equals(matchUrl)) {
                // Match reply: the start time and the application's server timestamp are replaced,
                // and the running close timer is cancelled before a new countdown starts, so two
                // timers never update the header together.
                MatchCloseResponseBean bean = MatchCloseResponseBean.fromJson(response);
                if (bean != null) {
                    startDateUnix = Long.parseLong(bean.response.match_details.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                    if (closeCountDownTimer != null) {
                        closeCountDownTimer.cancel();
                        closeCountDownTimer = null;
                    }
                    startCloseCountdown();
                }
            } else if (serviceType.equals(profileUrl)) {
                // Profile reply: the sheet shows only when the user object is present.
                ProfileResponseBean bean = ProfileResponseBean.fromJson(response);
                dismissProgressDialogInBase();
                if (bean != null) {
                    if (bean.code == 200) {
                        if (bean.response != null && bean.response.user != null) {
                            new DialogHelper().showUserProfileSheet(this, bean.response.user, bean.file_path.user_images);
                        }

                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, bean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            // Any parse error or missing field in a reply is printed and the reply is dropped.
            e.printStackTrace();

        }

    }

    @Override
    public void onNetworkCallError(String serviceType, String errorMsg) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", serviceType + " " + errorMsg);
        if (serviceType.equals(matchUrl)) {
            if (retryFlag.equals("1")) {
                retryFlag = "";
                requestMatchDetails();
            } else {
                new DialogHelper().showMatchClosedDialog(this);
                headerRemainingTime.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String serviceType) {
        if (!serviceType.equals("https://admin.fantasy-site.example/tutorials") && !serviceType.equals(matchUrl)) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }


    /**
     * Loads the kabaddi rules page for the stored language, whose code replaces the word
     * "language" in the URL path.
     */
    public final void setupRulesWebView() {
        String url = "https://www.fantasy-site.example/lang/language/kabaddi.html".replace("language", AppPreference.INSTANCE.getLanguage());

        rulesWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Any link the page opens is sent to an outside app through a chooser. Returning true
            // keeps the WebView on the rules page.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(intent, "Send by..."));
                return true;
            }
        });

        rulesWebView.getSettings().setJavaScriptEnabled(true);
        rulesWebView.getSettings().setLoadWithOverviewMode(true);
        rulesWebView.loadUrl(url);
    }

    /**
     * Binds a new opponent adapter each time it is called; the rows are not reused.
     */
    public final void setupOpponentList(ArrayList<Self> opponentJoiners) {
        OpponentAdapter adapter = new OpponentAdapter(this, opponentJoiners);
        opponentRecycler.setAdapter(adapter);


    }

    /**
     * Opens team creation with the league, match, bonus and team data. Its result code 5010 is
     * handled in onActivityResult, where success closes this screen.
     */
    public final void openCreateTeam(int ticket_applied, Ticket ticket) {
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", entryFeeAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayer);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        // The ticket from the preview reply is passed on with the flag showing whether it was
        // applied.
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5010);
    }

    /**
     * Opens the multi-team confirmation with the cash, bonus, match, team and playing-list data
     * from the last preview reply. Its result code 5011 is handled in onActivityResult.
     */
    public final void openConfirmation(int ticket_applied, Ticket ticket, String parent_match_key) {


        Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", entryFeeAmount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayer);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticket_applied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        startActivityForResult(intent, 5011);

    }

    /**
     * Opens add-cash with the amount to add. Its result code 5009 makes onActivityResult repeat
     * the preview request.
     */
    public final void addCashIntent(int required_amount) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", required_amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before initViews looks up views, and initViews has to run before
        // initVariables because initVariables writes into those views.
        setContentView(R.layout.kabaddi_activity_league_preview);
        setAppLocale(AppPreference.INSTANCE.getLanguage());

        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        if (closeCountDownTimer != null) {
            closeCountDownTimer.cancel();
        }
        if (bonusCountDownTimer != null) {
            bonusCountDownTimer.cancel();
        }
        if (rulesWebView != null) {
            rulesWebView.destroy();
        }
        rulesWebView = null;
        super.onDestroy();
    }


    /**
     * The toolbar home item behaves like the back button.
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
    public void onResume() {
        super.onResume();
        setAppLocale(AppPreference.INSTANCE.getLanguage());
    }


}
