/*
 * Shows one kabaddi league's detail screen and takes the user into joining it. onCreate inflates
 * the layout and sets the locale, then calls initViews to bind widgets and listeners, then
 * initVariables to read the launching intent and the league object held by the application. The
 * "FROM" extra picks one of three setup paths; each path fills the fee, timer and badges and asks
 * for the winners list, whose response fills the prize, opponent and point-system tabs. Tapping
 * the join layout requests a league preview, and the response code decides whether the
 * confirmation, team-creation or add-cash screen opens next. Fields such as maxTeams,
 * hasTicketDiscount, matchKey and the last built request addresses carry state between these
 * steps, so the call order inside initVariables matters.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.JumperBonusBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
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
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MatchCloseResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.WinnerResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapters.BannerPagerAdapter2;
import app.adapters.OpponentAdapter;
import app.adapters.WinnerAdapter;

import androidx.core.content.ContextCompat;

import app.dialog.DialogHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

/**
 * Acts as its own INetworkEvent listener: every ApiRequest it builds passes this, and the three
 * callbacks tell responses apart by comparing the url with fixed addresses or with fields that
 * hold the last address built.
 */
public class KabaddiLeagueDetailActivity extends BaseActivity implements INetworkEvent {

    public TextView btnJoin;
    public RecyclerView winnersRecycler;
    public String timeBasedBonus;
    public WinnerAdapter winnerAdapter;
    public TextView bonusTimerView;
    /**
     * Backing list for the winners adapter. A successful winners response clears and refills it,
     * and appends one extra row for dynamic-winner infinity leagues or when the server sends no
     * winners.
     */
    public ArrayList<WinnerChildResponse> winners;
    /**
     * Match start in seconds: it is multiplied by 1000 before DateUtils.isToday and the countdown
     * multiplies the remaining seconds by 1000. A match status response replaces it.
     */
    public long startDateUnix;
    /**
     * Read from the intent and forwarded to the confirmation screen; both countdowns subtract the
     * application's stored server timestamp instead of this value.
     */
    public long serverTime;
    /**
     * League-close countdown; the match status response cancels and nulls it before starting a new
     * one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    /**
     * Holds only the most recent bonus-tier countdown; each finished tier starts the next timer
     * and overwrites this field.
     */
    private CountDownTimer bonusCountDownTimer;
    public String leagueId;
    public String isBbReward;
    public String matchKey;
    public String seasonKey;
    /**
     * Comma-separated jumper percentages, one per team slot; updateBonusPercent reads the entries
     * at indexes below maxTeams.
     */
    public String jumper;
    public String bonusApplicable;
    /**
     * Team limit for this league, chosen from the fantasy type in initVariables. It has to be set
     * before updateJoinButton, updateLeagueBadges and updateBonusPercent run, since all three read
     * it.
     */
    public int maxTeams;
    /**
     * Created once in initViews and reused; each 200 preview response clears and refills it before
     * it is passed to the next screen.
     */
    public ArrayList<UserTeam> userTeams;
    public String matchShortName;
    public String entryFee;
    public MatchLeagues matchLeagues;
    public String fantasyType;
    public String userName;
    public String totalCash;
    public ArrayList<Playing22> playing22List;
    public CoordinatorLayout coordinatorLayout;
    public TextView entryFeeDiscount;
    public String joiningAmount;
    public TextView discountView;
    public boolean isBonusLeague;
    public String parentMatchKey;
    public String fromScreen;
    /**
     * Discount percent copied from a matching type '5' or '6' ticket; compared as an integer with
     * bonus percentages to decide whether the single ticket-discount text replaces the bonus text.
     */
    public String ticketDiscount;
    public TextView confirmLeagueView;
    /**
     * Set by updateTicketState only; it stays false unless a type '5' or '6' ticket matches this
     * league.
     */
    public boolean hasTicketDiscount;
    public TextView multipleLeagueView;
    public AppCompatTextView jumperView;
    public View bonusLeagueView;
    public RelativeLayout bonusRelativeLayout;
    public String winAmount;
    public AppCompatTextView giftedPrizeView;
    public TextView bonusPercentView;
    public LinearLayout joinButtonLayout;
    public String bonusPercentValue;
    public TextView mockupValueView;
    public String maxPlayer;
    public TextView firstWinnerPrizeView;
    /**
     * Copied from the league object only on the public-league path; elsewhere it stays 0, so the
     * dynamic-winner row in the winners response is added only for that path.
     */
    public int isInfinity;
    public ImageView jackpotImage;
    public String winnerPercent;
    public AppCompatTextView prizePoolTextView;
    public String winPerUser;
    public TextView totalWinnersView;
    public TextView prizePoolButton;
    public TextView opponentButton;
    public String isInfinityFlag;
    public TextView pointSystemButton;
    public String totalPercentWinner;
    public LinearLayoutCompat prizeBreakupLayout;
    public String totalJoined;
    public LinearLayoutCompat opponentLayout;
    public TextView infinityView;
    public WebView pointSystemWebView;
    public TextView totalJoinMaxPlayerView;
    public RecyclerView opponentRecycler;
    public ProgressBar progressBar;
    public TextView noOpponentText;
    public TextView totalJoinPlayerView;
    public TextView flexyMessageView;
    public int ticketType;
    public RelativeLayout opponentHeader;
    /**
     * Tickets held by the application; updateTicketState searches it with indexOf, which relies on
     * ActiveTickets.equals against a probe built from this league.
     */
    public ArrayList<ActiveTickets> ticketList;
    public String profileUrl;
    public String templetId;
    public View opponentView;
    public View prizeBreakupView;
    public TextView tdsMessageView;
    public View pointSystemView;
    public ViewPager jackpotPager;
    /**
     * Filled from the jumper extra by updateBonusPercent; the jumper bottom sheet shows it
     * together with maxTeams.
     */
    public ArrayList<String> jumperBonusList;
    /**
     * Starts empty so the winners response hides the jackpot area unless the public path split a
     * non-empty banner extra into it; Arrays.asList gives a fixed-size list.
     */
    public List<String> jackpotBanners;
    public ImageView walletIcon;
    public int isJackpot;
    public TextView remainingTimeView;
    public LinearLayout jackpotLayout;
    public TextView matchShortNameView;
    public String leagueWinnerType;
    public TextView totalWinningsView;
    public String jackpotBannerText;
    public TextView entryFeeView;
    public LeaguePreviewParentResponseBean leaguePreviewResponse;
    public String retryUrl = "";
    public String numOfWinners = "";
    public int winnerViewCount = 0;
    public String multipleLeagueType = "";
    /**
     * Allows one automatic retry of a failed match status request: the first failure clears it and
     * retries, a second failure shows the league-closed dialog.
     */
    public String retryAllowed = "1";
    /**
     * Address of the latest winners request, written by hitWinnerAPI or fetchPrivateWinners;
     * onNetworkCallCompleted routes a response to the winners branch only when its url equals this
     * value.
     */
    public String winnerUrl = "";
    /**
     * Bonus balance from the last preview response, reset to "0" when the response has none;
     * forwarded to the confirmation and team-creation screens.
     */
    public String bonusCash = "0";
    /**
     * Empty until fetchMatchStatus builds it; onNetworkCallInitiated and onNetworkCallError
     * compare against it to treat the status poll apart from other requests.
     */
    public String matchCloseUrl = "";
    /**
     * League id of the last preview request, kept so onActivityResult can repeat the same request
     * after cash has been added.
     */
    public String previewLeagueId = "";
    public String leagueCategory = "";
    /**
     * Number of the user's teams in this league at setup time; stored on the application object
     * when a preview response arrives.
     */
    public int joinedTeamCount = 0;
    public INetworkEvent networkListener;
    /**
     * Team limit taken from the intent; a non-zero value overrides the classic preference limit,
     * but only for fantasy type "1".
     */
    public int teamCountForLeague = 0;




    /**
     * Stores itself as the network listener; the request methods below pass this directly to
     * ApiRequest as well.
     */
    public KabaddiLeagueDetailActivity() {
        this.networkListener = this;
    }

    /**
     * Must run after initViews, because every path writes to views bound there. The FROM extra is
     * compared without a null check, so callers always supply it.
     */
    @Override
    public void initVariables() {
        jackpotBanners = new ArrayList<>();
        winners = new ArrayList<>();


        try {

            // The stored user JSON is parsed for a display name, falling back to username when
            // name is null; any exception while reading or parsing is swallowed and leaves
            // userName null.
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if(thisUser.name !=null){
                userName = thisUser.name;
            }else {
                userName = thisUser.username;
            }
        }catch (Exception e){

        }

        Intent intent = getIntent();
        if (intent != null) {

            fromScreen = intent.getStringExtra("FROM");
            parentMatchKey = intent.getStringExtra("parent_match_key");
            // Defaults to 0 when the extra is absent, which the fantasy type "1" branch below
            // treats as no override.
            teamCountForLeague = getIntent().getIntExtra("team_count_fot_league", 0);

            // Public-league path: reads the full set of extras, including jackpot, ticket,
            // winner-percent and template data that the other two paths do not read.
            if (intent.getStringExtra("FROM").equals("LEAGUE_ACTIVITY")) {
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                isJackpot = getIntent().getIntExtra("is_jack_pot",0);
                leagueWinnerType = getIntent().getStringExtra("league_winner_type");

                jackpotBannerText = getIntent().getStringExtra("jack_pot_banner");
                if(jackpotBannerText!=null && jackpotBannerText.length()>0){
                    // The regex drops spaces around each comma, so "a , b,c" gives three banners
                    // "a", "b" and "c".
                    jackpotBanners = Arrays.asList(jackpotBannerText.split("\\s*,\\s*"));
                }
                ticketType = getIntent().getIntExtra("ticket_type",0);
                ticketList = ((BrareNoApplication)getApplicationContext()).getTicketList();

                templetId = getIntent().getStringExtra("templet_id");


                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                winnerPercent = getIntent().getStringExtra("winner_per");
                winPerUser = getIntent().getStringExtra("win_per_user");

                numOfWinners = getIntent().getStringExtra("num_of_winner");
                isInfinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                // Infinity leagues have no spot limit, so the bar is fixed at 75 with the drawable
                // used for the 61 to 81 band, and the joined count replaces spots left.
                // is_infinity must be present on this path, as equals is called on it directly.
                if(isInfinityFlag.equals("1")){
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(getDrawable(R.drawable.progress_horizontal_less_than_80));
                    progressBar.setProgress(75);
                    // setJoinedText and setSpotsLeftText write the same view, so infinity leagues
                    // show the joined count and others show spots left.
                    setJoinedText(Integer.parseInt(totalJoined));
                    setSpotsText(getString(R.string.infinite));

                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    infinityView.setVisibility(View.GONE);
                    maxPlayer = getIntent().getStringExtra("MAX_PLAYER");
                    // Spots left is max minus joined: with MAX_PLAYER "50" and total_joined "12"
                    // the view reads "38 Spots Left" and the spots view "50 Spots".
                    setSpotsLeftText(Integer.parseInt(maxPlayer) - Integer.parseInt(totalJoined));
                    setSpotsText(maxPlayer);
                    float joined = Float.parseFloat(totalJoined);
                    float joining = Float.parseFloat(maxPlayer);
                    // Fill percent as a float: 12 of 50 gives 24.0, which falls in the 21 to 41
                    // band and picks the second drawable. Gaps such as 20.5 fall into the lower
                    // band, and a value above 100 matches no band, leaving the layout's drawable
                    // in place.
                    float joiningPercent = (joined / joining) * 100;
                    if (joiningPercent >= 0 && joiningPercent < 21) {

                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (joiningPercent >= 21 && joiningPercent < 41) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (joiningPercent >= 41 && joiningPercent < 61) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (joiningPercent >= 61 && joiningPercent < 81) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (joiningPercent >= 81 && joiningPercent <= 100) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    // The cast truncates toward zero, so 24.9 becomes 24 on the bar.
                    progressBar.setProgress((int) joiningPercent);

                }


                entryFee = intent.getStringExtra("ENTRY_FEE");
                // Public leagues format the fee with formatLeagueAmount; the two private paths use
                // formatPrivateLeagueAmount instead.
                entryFeeView.setText("" + AppUtils.formatLeagueAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameView.setText(matchShortName);
                // Both values are read before startTimer, which needs startDateUnix; missing
                // extras default to 0.
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                startTimer();

                // The league object is shared through the application rather than the intent, so
                // it has to be stored there before this screen opens; it is used without a null
                // check.
                MatchLeagues mMatchLeague = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();

                this.matchLeagues = mMatchLeague;
                isInfinity = mMatchLeague.is_infinity;
                joiningAmount = mMatchLeague.joining_amount;
                winAmount = mMatchLeague.win_amount;
                joinedTeamCount = mMatchLeague.user_teams.size();

                // Picks the team limit: type "1" uses the intent override when non-zero, types "4"
                // and "5" use the classic limit, "2" the batting limit, and every other value the
                // bowling limit.
                if (matchLeagues.fantasy_type.equals("1")) {
                    if (teamCountForLeague != 0) {
                        maxTeams = teamCountForLeague;
                    } else {
                        maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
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
                // Order matters: updateJoinButton with true may run updateTicketState, which sets
                // hasTicketDiscount and ticketDiscount that updateLeagueBadges and
                // updateBonusPercent then compare with the bonus percent.
                updateJoinButton(matchLeagues,true);
                updateLeagueBadges(matchLeagues);
                updateBonusPercent();

                // A FANTASY_TYPE beginning with "-" is replaced by "1" before it is forwarded to
                // later screens.
                fantasyType = intent.getStringExtra("FANTASY_TYPE");

                if(fantasyType.startsWith("-")){
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatLeagueAmount(Float.parseFloat(matchLeagues.win_amount)));
                leagueId = intent.getStringExtra("LEAGUE_ID");
                // num_of_winner "1" or lower uses the singular label and anything higher the
                // plural; a missing or empty value falls back to the percentage text, for example
                // "10% " followed by the winners string.
                if(numOfWinners!=null && numOfWinners.length()>0){
                    if(Integer.parseInt(numOfWinners)<=1){
                        totalWinnersView.setText(AppUtils.formatWinnerCount(Float.parseFloat(numOfWinners)) + " "+getResources().getString(R.string.winner));
                    }else {
                        totalWinnersView.setText(AppUtils.formatWinnerCount(Float.parseFloat(numOfWinners)) + " "+getResources().getString(R.string.winners));
                    }
                }else {
                    totalWinnersView.setText(totalPercentWinner+"% " + getResources().getString(R.string.winners));
                }

                // The winners response builds the prize list and opponent list and reveals the
                // content area; until it succeeds the coordinator layout stays hidden.
                hitWinnerAPI(leagueId);

            } else if (intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
                // Private-league path: no jackpot, ticket type, template or winner-percent extras
                // are read, and the winners source depends on the league's is_private flag.
                jumper = getIntent().getStringExtra("jumper");
                isBbReward = getIntent().getStringExtra("is_bb_reward");
                leagueCategory = getIntent().getStringExtra("LEAGUE_CATEGORY");
                timeBasedBonus = getIntent().getStringExtra("time_based_bonus");
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                numOfWinners = getIntent().getStringExtra("num_of_winner");


                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeView.setText("" + AppUtils.formatPrivateLeagueAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameView.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                isInfinityFlag = getIntent().getStringExtra("is_infinity");
                totalJoined = getIntent().getStringExtra("total_joined");
                ticketList = ((BrareNoApplication)getApplicationContext()).getTicketList();
                // Unlike the public path, a missing is_infinity extra is treated as a normal
                // league, and infinity leagues hide the progress bar instead of fixing it at 75.
                if (isInfinityFlag!=null && isInfinityFlag.equals("1")){
                    totalPercentWinner = getIntent().getStringExtra("total_percent_winner");
                    infinityView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    setJoinedText(Integer.parseInt(totalJoined));
                    setSpotsText(getString(R.string.infinite));
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the infinity icon's space in the layout, whereas the public
                    // path uses GONE.
                    infinityView.setVisibility(View.INVISIBLE);
                    maxPlayer = getIntent().getStringExtra("MAX_PLAYER");
                    setSpotsLeftText(Integer.parseInt(maxPlayer) - Integer.parseInt(totalJoined));
                    setSpotsText(maxPlayer);
                    float joined = Float.parseFloat(totalJoined);
                    float joining = Float.parseFloat(maxPlayer);
                    float joiningPercent = (joined / joining) * 100;
                    if (joiningPercent >= 0 && joiningPercent < 21) {

                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_20));
                    } else if (joiningPercent >= 21 && joiningPercent < 41) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_40));
                    } else if (joiningPercent >= 41 && joiningPercent < 61) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_60));
                    } else if (joiningPercent >= 61 && joiningPercent < 81) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_80));
                    } else if (joiningPercent >= 81 && joiningPercent <= 100) {
                        progressBar.setProgressDrawable(this.getDrawable(R.drawable.progress_horizontal_less_than_100));
                    }
                    progressBar.setProgress((int) joiningPercent);
                }


                startTimer();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                MatchLeagues mMatchLeague = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                matchLeagues = mMatchLeague;
                // is_private "1" asks the private winners endpoint with the league's winner
                // percent and template id; any other value uses the common winners endpoint.
                if (mMatchLeague.is_private.equals("1")) {
                    fetchPrivateWinners(leagueId,matchLeagues.total_winners_percent,matchLeagues.template_id);
                }else {
                    hitWinnerAPI(leagueId);
                }
                joiningAmount = mMatchLeague.joining_amount;
                winAmount = mMatchLeague.win_amount;
                // maxTeams is chosen after the winners request is sent; the response arrives later
                // through the callback, so the order does not affect it.
                joinedTeamCount = mMatchLeague.user_teams.size();

                if (matchLeagues.fantasy_type.equals("1")) {
                    if (teamCountForLeague != 0) {
                        maxTeams = teamCountForLeague;
                    } else {
                        maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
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
                updateJoinButton(matchLeagues,true);
                updateLeagueBadges(matchLeagues);
                updateBonusPercent();

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if(fantasyType.startsWith("-")){
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatPrivateLeagueAmount(Float.parseFloat(mMatchLeague.win_amount)));
                // Here num_of_winner is parsed without an empty check and shown as received,
                // without formatWinnerCount.
                if(Integer.parseInt(numOfWinners)<=1){
                    totalWinnersView.setText(numOfWinners + " "+getResources().getString(R.string.winner));
                }else {
                    totalWinnersView.setText(numOfWinners + " "+getResources().getString(R.string.winners));
                }
            } else if(intent.getStringExtra("FROM").equals("JOINED_LEAGUE_PRIVATE")){
                // Joined-private path: fee, timer and winners are set from the intent, but spots,
                // progress, team limit, ticket state and leagueCategory are not read, so maxTeams
                // keeps its default of 0 on this path.
                matchKey = intent.getStringExtra("MATCH_KEY");
                seasonKey = intent.getStringExtra("SEASON_KEY");
                bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
                entryFee = intent.getStringExtra("ENTRY_FEE");
                entryFeeView.setText("" + AppUtils.formatPrivateLeagueAmount(Float.parseFloat(entryFee)));
                totalCash = intent.getStringExtra("TOTAL_CASH");
                matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
                matchShortNameView.setText(matchShortName);
                startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
                serverTime = intent.getLongExtra("SERVER_TIME", 0);
                startTimer();
                leagueId = intent.getStringExtra("LEAGUE_ID");
                hitWinnerAPI(leagueId);
                // This path reads the league from the serialized MATCH_LEAGUE_OBJ extra; the
                // badges and the layout below also read the application object, as the other paths do.
                UserLeague userLeague = (UserLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");
                matchLeagues = ((BrareNoApplication) getApplicationContext()).getmMatchLeagueObject();
                // updatePrivateBadges mixes sources: bonus and team type come from this
                // UserLeague, flexi, confirmed and team counts from the application's league
                // object.
                updatePrivateBadges(userLeague);
                setupPrivateJoinClick(userLeague);

                // Amounts come from the serialized UserLeague, not from the application object
                // used on the other paths.
                joiningAmount = userLeague.joining_amount;
                winAmount = userLeague.win_amount;

                // A view keeps one click listener, so this replaces the one just installed by
                // setupPrivateJoinClick with the same behaviour; both compare the button text with
                // the literal "Joined".
                joinButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!btnJoin.getText().equals("Joined")){
                            requestLeaguePreview(userLeague.league_id, userLeague.match_key,userLeague.fantasy_type);
                        }
                    }
                });

                fantasyType = intent.getStringExtra("FANTASY_TYPE");
                if(fantasyType.startsWith("-")){
                    fantasyType = "1";
                }
                totalWinningsView.setText(AppUtils.formatPrivateLeagueAmount(Float.parseFloat(userLeague.win_amount)));
            }
        }

        // Runs for every path; a missing or empty LEAGUE_MESSAGE hides the message banner.
        String leagueMessage = intent.getStringExtra("LEAGUE_MESSAGE");
        TextView leagueMsgView = findViewById(R.id.tv_league_message);

        if(leagueMessage!=null && !leagueMessage.equals("")){
            leagueMsgView.setVisibility(View.VISIBLE);
            leagueMsgView.setText(leagueMessage);
        }else {
            leagueMsgView.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stack-from-end makes the list fill from the bottom of the recycler's area.
        linearLayoutManager.setStackFromEnd(true);
        winnersRecycler.setLayoutManager(linearLayoutManager);
        // The adapter gets the still-empty winners list; the winners response later fills it and
        // sets a fresh adapter.
        winnerAdapter = new WinnerAdapter(this,winners,winAmount);
        winnersRecycler.setNestedScrollingEnabled(false);
        winnersRecycler.setAdapter(winnerAdapter);

        //handle bonus layout
        if(matchLeagues.league_type.equals("2")){
            // League type "2" hides the bonus tooltip area whatever its bonus settings; this reads
            // matchLeagues on every path, so the application object must be set even for joined
            // private leagues.
            bonusRelativeLayout.setVisibility(View.GONE);
        }else {
            bonusRelativeLayout.setVisibility(View.VISIBLE);
        }

        //flexi and infinity leagues don't show the first prize
        if(matchLeagues.league_type!=null && matchLeagues.league_type.equals("5")){
            // The checks run in order, so a flexi league hides the first prize even if it is a
            // gadget league; categories "31" and "33" show the bike label and "39" the gadget
            // label, each with tooltip text naming the league.
            firstWinnerPrizeView.setVisibility(View.GONE);
        }else if (matchLeagues.is_infinity == 1){
            firstWinnerPrizeView.setVisibility(View.GONE);
        }else if (matchLeagues.is_gadget!=null && matchLeagues.is_gadget.equals("1")){
            firstWinnerPrizeView.setText(getString(R.string.gadget));
            firstWinnerPrizeView.setVisibility(View.VISIBLE);
            firstWinnerPrizeView.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
        }else if (matchLeagues.category.equals("31") || matchLeagues.category.equals("33")) {
            firstWinnerPrizeView.setText(getString(R.string.bike));
            firstWinnerPrizeView.setVisibility(View.VISIBLE);
            firstWinnerPrizeView.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));

        }else if (matchLeagues.category.equals("39")) {
            firstWinnerPrizeView.setText(getString(R.string.gadget));
            firstWinnerPrizeView.setVisibility(View.VISIBLE);
            firstWinnerPrizeView.setTag(getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
        }else {

            // The tag stored with each label is read back by the first-prize click listener in
            // initViews as the tooltip text.
            if (TextUtils.isEmpty(matchLeagues.data_win_amount)) {
                //need to display win amount on UI set winamount tag for first winner tooltip
                firstWinnerPrizeView.setText(getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.win_amount));
                firstWinnerPrizeView.setVisibility(View.VISIBLE);
                firstWinnerPrizeView.setTag(getString(R.string.first_prize_tooltip).replace("XX", getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.win_amount)));
            } else {
                //need to display data win amount on UI set data winamount tag for first winner tooltip
                firstWinnerPrizeView.setText(getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.data_win_amount));
                firstWinnerPrizeView.setVisibility(View.VISIBLE);
                firstWinnerPrizeView.setTag(getString(R.string.first_prize_tooltip).replace("XX", getString(R.string.rs) + AppUtils.formatAmount(matchLeagues.data_win_amount)));
            }


        }


        // The mock-price discount is computed only if a ticket has not already made the discount
        // view visible and the button offers a paid join. With mock_price "100" and joining_amount
        // "40" it shows "60% off", truncated toward zero.
        if (discountView.getVisibility() != View.VISIBLE) {
            if (!TextUtils.isEmpty(matchLeagues.mock_price) && Integer.parseInt(matchLeagues.mock_price) > 0) {
                if (!btnJoin.getText().toString().equals(getString(R.string.joined)) && !btnJoin.getText().toString().equals(getString(R.string.joine_free))) {
                    mockupValueView.setVisibility(View.VISIBLE);
                    mockupValueView.setText("" + getString(R.string.rs) + matchLeagues.mock_price);
                    mockupValueView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                    float mockUpPrice = Float.parseFloat(matchLeagues.mock_price);
                    float entryFee = Float.parseFloat(matchLeagues.joining_amount);
                    float discountPercent = (((mockUpPrice - entryFee) * 100) / mockUpPrice);
                    int discount = (int) discountPercent;
                    discountView.setText(discount + "% " + getString(R.string.off));
                    discountView.setVisibility(View.VISIBLE);
                } else {
                    discountView.setVisibility(View.GONE);
                }

            } else {
                discountView.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Writes the same view as setSpotsLeftText, so whichever runs last decides what the user sees.
     */
    public final void setJoinedText(int totalJoinedNumber){
        if(totalJoinedNumber == 1) {
            totalJoinPlayerView.setText(totalJoinedNumber + " Joined");
        }else {
            totalJoinPlayerView.setText(totalJoinedNumber + " Joined");

        }
    }
    /**
     * Takes either a number string or the infinite label and appends " Spots".
     */
    public final void setSpotsText(String totalJoinedMaxNumber){
        totalJoinMaxPlayerView.setText(totalJoinedMaxNumber + " Spots");
    }

    /**
     * Only exactly 1 gets the singular text; 0 and negative counts use the plural.
     */
    public final void setSpotsLeftText(int totalJoinedNumber){
        if(totalJoinedNumber == 1) {
            totalJoinPlayerView.setText(totalJoinedNumber + " Spot Left");
        }else {
            totalJoinPlayerView.setText(totalJoinedNumber + " Spots Left");

        }

    }

    /**
     * Looks this league up in ticketList with a probe ticket built from its amount, category and
     * match key, trying types "3", "1", "2", "4", "5", "6" in that order and stopping at the first
     * match. Types 3, 1 and 2 put an icon on the join button and strike the fee, type 4 shows a
     * discounted fee, types 5 and 6 only record ticketDiscount, and no match clears the button
     * icon. A null or empty list changes nothing.
     */
    public final void updateTicketState(){
        //ticket logic
        if (ticketList != null && ticketList.size() > 0) {
            ActiveTickets activeTickets = new ActiveTickets();
            activeTickets.joining_amount = joiningAmount;
            activeTickets.league_category = leagueCategory;
            activeTickets.match_key = matchKey;
            activeTickets.ticket_type = "3";
            // indexOf finds a match through ActiveTickets.equals, so only the fields that equals
            // compares decide whether a stored ticket applies.
            if (ticketList.indexOf(activeTickets) >= 0) {
                btnJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_pass, 0);
                entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
            } else {
                activeTickets.joining_amount = joiningAmount;
                activeTickets.league_category = leagueCategory;
                activeTickets.match_key = matchKey;
                activeTickets.ticket_type = "1";
                // Types "1" and "2" share the free-ticket icon; only the type "3" match uses the
                // pass icon.
                if (ticketList.indexOf(activeTickets) >= 0) {
                    btnJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                    entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                } else {
                    activeTickets.joining_amount = joiningAmount;
                    activeTickets.league_category = leagueCategory;
                    activeTickets.match_key = matchKey;
                    activeTickets.ticket_type = "2";
                    if (ticketList.indexOf(activeTickets) >= 0) {
                        btnJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_free_ticket, 0);
                        entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                    } else {
                        activeTickets.joining_amount = joiningAmount;
                        activeTickets.league_category = leagueCategory;
                        activeTickets.match_key = matchKey;
                        activeTickets.ticket_type = "4";
                        if (ticketList.indexOf(activeTickets) >= 0) {
                            // Type 4 example: ENTRY_FEE "50" with discount "20" gives a discount
                            // of 10.0, so the discounted fee shows 40.0 with one decimal, passed
                            // through formatAmount, beside the struck original.
                            entryFeeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            entryFeeView.setBackground(getResources().getDrawable(R.drawable.strick_cross));
                            entryFeeDiscount.setVisibility(View.VISIBLE);
                            discountView.setVisibility(View.VISIBLE);
                            int ind = ticketList.indexOf(activeTickets);
                            // The ticket's discount has to be an integer string, as it is parsed
                            // with Integer.parseInt.
                            int percent = Integer.parseInt(ticketList.get(ind).discount);
                            float entryFee = Float.parseFloat(this.entryFee);
                            float discount = (entryFee * percent / 100);
                            discountView.setText(percent + " " + getString(R.string.percent_discoun));
                            entryFeeDiscount.setText(getString(R.string.rs) + AppUtils.formatAmount(String.format("%.1f", entryFee - discount)));
                            btnJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        } else {
                            activeTickets.joining_amount = joiningAmount;
                            activeTickets.league_category = leagueCategory;
                            activeTickets.match_key = matchKey;
                            activeTickets.ticket_type = "5";
                            if (ticketList.indexOf(activeTickets) >= 0) {
                                // Leaves the button untouched; the recorded discount is read later
                                // by updateLeagueBadges, setupBonusTimes, startBonusCountdown and
                                // updateBonusPercent.
                                hasTicketDiscount = true;
                                int ind = ticketList.indexOf(activeTickets);
                                ticketDiscount = ticketList.get(ind).discount;
                            } else {
                                activeTickets.joining_amount = joiningAmount;
                                activeTickets.league_category = leagueCategory;
                                activeTickets.match_key = matchKey;
                                activeTickets.ticket_type = "6";
                                if (ticketList.indexOf(activeTickets) >= 0) {
                                    hasTicketDiscount = true;
                                    int ind = ticketList.indexOf(activeTickets);
                                    ticketDiscount = ticketList.get(ind).discount;
                                } else {
                                    btnJoin.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the screen state and the preview results to the multi-team confirmation screen.
     * Request code 5011 makes onActivityResult close this screen when that screen returns
     * RESULT_OK.
     */
    public final void launchConfirmation(int ticketApplied, Ticket ticket,String match_key){

        Intent intent = new Intent(this, KabaddiConfirmationActivityMultiTeam.class);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentValue);
        intent.putExtra("MAX_PLAYER", maxPlayer);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        startActivityForResult(intent,5011);

    }

    /**
     * Opened for a 403 preview response; request code 5010 makes onActivityResult close this
     * screen when team creation returns RESULT_OK.
     */
    public final void launchCreateTeam(int ticketApplied, Ticket ticket){
        Intent intent = new Intent(this, KabaddiCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("WINNING_AMOUNT", winAmount);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM", fromScreen);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentValue);
        intent.putExtra("MAX_PLAYER", maxPlayer);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5010);

    }

    /**
     * Binds every view that initVariables writes to, which is why onCreate calls it first. The
     * opponents tab starts selected, and the coordinator layout holding the content stays hidden
     * until a successful winners response.
     */
    @Override
    public void initViews() {
        userTeams = new ArrayList<>();
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        entryFeeView = findViewById(R.id.tv_entry_fee);
        // The invite view is handled in onClick, which shares the league code, fee, name and win
        // amount.
        findViewById(R.id.tv_invite).setOnClickListener(this);
        findViewById(R.id.tv_invite).setVisibility(View.VISIBLE);
        entryFeeDiscount = findViewById(R.id.tv_entry_fee_discount);
        flexyMessageView = findViewById(R.id.tv_flexy_message);
        prizePoolButton = findViewById(R.id.btn_prize_pool);
        prizePoolButton.setOnClickListener(this);
        opponentButton = findViewById(R.id.btn_opponent);
        opponentButton.setOnClickListener(this);
        opponentButton.setSelected(true);


        pointSystemButton = findViewById(R.id.btn_point_system);
        pointSystemButton.setOnClickListener(this);
        prizeBreakupLayout = findViewById(R.id.ll_prize_breakup);
        opponentLayout = findViewById(R.id.ll_opponent);
        pointSystemWebView = findViewById(R.id.webview);
        opponentRecycler = findViewById(R.id.rv_opponent);
        noOpponentText = findViewById(R.id.tv_no_opponent);
        opponentHeader = findViewById(R.id.rl_opponent_header);
        totalWinningsView = findViewById(R.id.tv_total_winnigs);
        btnJoin = findViewById(R.id.btn_join);
        winnersRecycler = findViewById(R.id.rv_winner);
        winnersRecycler.setFocusable(false);


        coordinatorLayout = findViewById(R.id.coordinate_layout);
        coordinatorLayout.setVisibility(View.GONE);

        discountView = findViewById(R.id.tv_discount);

        jumperView = findViewById(R.id.tv_jumper);
        jumperView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // jumperBonusList is filled only by updateBonusPercent, which is also the only
                // place that makes this view visible.
                JumperBonusBottomFragment.newInstance(jumperBonusList, maxTeams).show(getSupportFragmentManager(), null);
            }
        });
        jackpotLayout = findViewById(R.id.ll_jackpot);
        jackpotPager = findViewById(R.id.vp_jackpot);
        jackpotPager.setClipToPadding(false);
        tdsMessageView = findViewById(R.id.tv_tds_msg);

        jackpotImage = findViewById(R.id.iv_jackpot);
        confirmLeagueView = findViewById(R.id.tv_confirm_league);

        multipleLeagueView = findViewById(R.id.tv_multiple_league);
        bonusLeagueView = findViewById(R.id.rl_bonus_league);
        opponentView = findViewById(R.id.view_opponent);
        prizeBreakupView = findViewById(R.id.view_prize_breakup);
        pointSystemView = findViewById(R.id.view_point_system);
        bonusPercentView = findViewById(R.id.tv_bonus_percent);
        bonusTimerView = findViewById(R.id.tv_bonus_timer);


        totalWinnersView = findViewById(R.id.tv_tot_winner);
        findViewById(R.id.ll_back).setOnClickListener(this);

        infinityView = findViewById(R.id.iv_infinity);
        totalJoinMaxPlayerView = findViewById(R.id.tv_total_join_max_player);
        totalJoinPlayerView = findViewById(R.id.tv_total_join_player);
        progressBar = findViewById(R.id.progress_bar);
        bonusRelativeLayout = findViewById(R.id.rl_tooltip_view);
        giftedPrizeView = findViewById(R.id.tv_gadted_prize);
        joinButtonLayout = findViewById(R.id.ll_join_btn);
        mockupValueView = findViewById(R.id.tv_mockup_value);
        firstWinnerPrizeView = findViewById(R.id.tv_first_winner_prize);
        prizePoolTextView = findViewById(R.id.tv_prize_pool_text);

        //setup tooltips
        firstWinnerPrizeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag read here is set together with the label in initVariables, so the
                // tooltip text matches the prize shown.
                showTooltip(firstWinnerPrizeView.getTag().toString(), firstWinnerPrizeView);

            }
        });

        // The first tap shows the tooltip and installs a listener that shows it on later taps.
        totalWinnersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement listener builds the same text, so every later tap behaves like
                // the first; "XX" becomes the view's current label, such as "5 winners".
                totalWinnersView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTooltip(getResources().getString(R.string.top_xx_winner).replace("XX", totalWinnersView.getText().toString()), totalWinnersView);
                    }
                });
                showTooltip(getResources().getString(R.string.top_xx_winner).replace("XX", totalWinnersView.getText().toString()), totalWinnersView);

            }
        });

        multipleLeagueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multi-team leagues report joined teams out of maxTeams; any other team type
                // reports out of 1.
                if (matchLeagues.team_type.equals("1")) {
                    showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy).replace("XX", matchLeagues.user_teams.size() + ""). replace("YY", maxTeams+ ""), multipleLeagueView);
                } else {
                    showTooltip(getResources().getString(R.string.joined_with_xx_out_of_yy_single).replace("XX", matchLeagues.user_teams.size() + "").replace("YY", "1"), multipleLeagueView);
                }
            }
        });

        bonusLeagueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tooltip repeats whatever bonus text is currently shown, including a
                // time-based tier or ticket discount.
                showTooltip(bonusPercentView.getText().toString() + " " + getString(R.string.applicable), bonusLeagueView);

            }
        });

        confirmLeagueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set by updateLeagueBadges or updatePrivateBadges together with the
                // flexi or confirmed label.
                showTooltip(confirmLeagueView.getTag().toString(), confirmLeagueView);

            }
        });


        walletIcon = findViewById(R.id.iv_wallet);
        //on clicking wallet icon open wallet
        walletIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KabaddiLeagueDetailActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        jackpotPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Padding lets neighbouring banners peek in: the first page leaves 80dp on the
                // right, the last 80dp on the left, and middle pages 41dp on each side.
                if(position==0){
                    jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    jackpotPager.setPageMargin(0);
                }else if (position == jackpotBanners.size()-1){
                    jackpotPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    jackpotPager.setPageMargin(0);
                }else {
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
     * Converts dp to pixels and rounds to the nearest whole pixel: at density 2.75, 10dp gives
     * (int)(27.5 + 0.5) = 28.
     */
    public final int getSizeDps(int margin) {
        final float scale = getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (margin * scale + 0.5f);
        return dpAsPixels;
    }

    /**
     * Anchors a green tooltip above the given view; it closes on an outside touch, not on an
     * inside touch, or when the three-second timer below finishes.
     */
    public void showTooltip(String result, View view) {

        SimpleTooltip simpleTooltip = new SimpleTooltip.Builder(this)
                .anchorView(view)
                .gravity(Gravity.TOP)
                .dismissOnOutsideTouch(true)
                .backgroundColor(getResources().getColor(R.color.color_green_dark_2_vis))
                .showArrow(true)
                .dismissOnInsideTouch(false)
                .contentView(R.layout.tooltip_green_view, R.id.tv_tooltip_message)
                .text(result)
                .build();

        simpleTooltip.show();
        dismissTooltipAfterDelay(simpleTooltip);
    }

    /* request for league preview api */
    public final void requestLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        // Stores the league id, match key and fantasy type in fields so the add-cash return can
        // repeat the same request; all three must parse as integers. The response is handled in
        // onNetworkCallCompleted.
        if (NetworkUtils.isConnected(this)) {
            this.previewLeagueId = leagueId;
            this.matchKey = matchKey;
            this.fantasyType = fantasyType;

            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.teams = "";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();



            ApiRequest request = new ApiRequest("https://kabaddi-api.example/kabaddi/league/preview", "post", this, this);
            request.send(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /* request for match details */
    public final void fetchMatchStatus() {
        // Rebuilds matchCloseUrl from the current matchKey before sending, so both callbacks can
        // recognise the status response and the progress dialog is skipped for it.
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            matchCloseUrl = "https://kabaddi-api.example/kabaddi/match?match_key=" + matchKey;

            ApiRequest request = new ApiRequest(matchCloseUrl, "get", this, this);
            request.send(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }


    //show league remaining time in header
    public final void startTimer() {

        // Remaining seconds are the match start minus the application's server timestamp minus its
        // closing time. Zero or less shows the closed dialog; if AppUtils says a countdown is
        // needed a ticking timer runs; otherwise a today, tomorrow or date label is shown.
        // Example: start 10,000, server 6,000, closing 600 gives 3,400 s and a 3,400,000 ms timer.
        remainingTimeView.setVisibility(View.VISIBLE);
        //calculate league remaining start time from match start time and closing minute
        long leagueRemainingTime = startDateUnix - ((BrareNoApplication)getApplication()).serverTimeStamp - ((BrareNoApplication)getApplicationContext()).getClosingTime();
        if (leagueRemainingTime <= 0) {
            new DialogHelper().showLeagueClosedDialog(this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isCountdownRequired(leagueRemainingTime)) {
            long Total_Seconds = leagueRemainingTime;
            countDownTimer = new CountDownTimer(Total_Seconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Child matches, which have a parent match key, hide the countdown until fewer
                    // than 30 minutes (1,800,000 ms) remain.
                    if (TextUtils.isEmpty(parentMatchKey)) {
                        remainingTimeView.setVisibility(View.VISIBLE);
                        remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    } else {
                        if (millisUntilFinished < (30 * 60000)) {
                            remainingTimeView.setVisibility(View.VISIBLE);
                            remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                        } else {
                            remainingTimeView.setVisibility(View.GONE);
                        }
                    }
                    // With one-second ticks, roughly one tick lands in this window, so the match
                    // status is fetched shortly before the end and again in onFinish.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        fetchMatchStatus();
                    }
                }

                @Override
                public void onFinish() {
                    // The status response refreshes the start time and server timestamp and
                    // restarts this timer, which ends in the closed state once no time remains.
                    fetchMatchStatus();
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
            remainingTimeView.setText(AppUtils.formatDate(startDateUnix, leagueRemainingTime));
        }
    }

    /**
     * Takes the largest non-"0" jumper percent among the first maxTeams entries: jumper "5,10,0"
     * with maxTeams 2 gives 10 and the "up to 10%" text. The list must hold at least maxTeams
     * entries, since get(i) runs for every index below maxTeams.
     */
    public final void updateBonusPercent() {

        //check jumper bonus based on team count and update bonus percent



        if (jumper != null) {

            List<String> jumperBonuses = Arrays.asList(jumper.split("\\s*,\\s*"));

            jumperBonusList = new ArrayList<>(jumperBonuses);
            if (jumperBonusList.size() > 0) {
                jumperView.setVisibility(View.VISIBLE);
                int maxPercent = 0;
                for (int i = 0; i < maxTeams; i++) {
                    if (!jumperBonusList.get(i).equals("0")) {
                        if (Integer.parseInt(jumperBonusList.get(i)) > maxPercent) {
                            maxPercent = Integer.parseInt(jumperBonusList.get(i));
                        }
                    }
                }
                // When a recorded ticket discount is larger than the jumper maximum, the single
                // ticket-discount text is shown instead of the "up to" text.
                if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && (Integer.parseInt(ticketDiscount) > maxPercent)) {
                    bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
                } else {
                    bonusPercentView.setText(getResources().getString(R.string.bonus_up_to).replace("BONUS", maxPercent + "%"));
                }


            }

        }
    }

    /**
     * Sets three badges from the league: bonus, flexi or confirmed, and single or multiple team.
     * It also writes multipleLeagueType, which launchConfirmation and launchCreateTeam forward.
     */
    public void updateLeagueBadges(MatchLeagues match) {

        //check bonus league
        if (match.bonus_applicable.equals("2")) {
            // Bonus applies only when bonus_applicable is "2", and even then league type "2" hides
            // the badge.
            if (match.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
                // A time_based_bonus longer than five characters is treated as a JSON array of
                // tiers; shorter values fall back to the flat bonus_percent.
                if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
                    setupBonusTimes(match);
                } else {
                    // Example: ticket discount "20" against bonus_percent "10" shows the
                    // league-specific text with 20% instead of "10% bonus".
                    if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && (Integer.parseInt(ticketDiscount) > Integer.parseInt(match.bonus_percent))) {
                        bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
                    } else {
                        bonusPercentView.setText(match.bonus_percent + "% " + getResources().getString(R.string.bonus));

                    }
                }


            }
        } else {
                bonusLeagueView.setVisibility(View.GONE);
        }

        //check confirm league
        if (match.league_type.equals("5")) {
            // Flexi (league type "5") is checked before confirmed ("2"); either one hides the
            // prize-pool caption, and only flexi shows the flexi message.
            confirmLeagueView.setVisibility(View.VISIBLE);
            confirmLeagueView.setText(getString(R.string.flexi_league));
            confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff_2, 0, 0, 0);
            confirmLeagueView.setTag(getString(R.string.this_is_flexi_league));
            prizePoolTextView.setVisibility(View.GONE);
            flexyMessageView.setVisibility(View.VISIBLE);
        } else if (match.confirmed_league.equals("2")) {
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


        //check multipler league
        if (match.team_type.equals("1")) {
            // Example: 2 joined teams with maxTeams 6 renders a bold grey "2" followed by "/6
            // Teams".
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b><font color='#A9A9A9'>" + match.user_teams.size() + "</font></b>" + "/" + maxTeams + " Teams"));

            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m_2, 0, 0, 0);
            multipleLeagueType = "MULTIPLE_LEAGUE";

        } else {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b><font color='#A9A9A9'>" + match.user_teams.size() + "</font></b>" + "/1 Team"));

            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s_2, 0, 0, 0);
            multipleLeagueType = "";
        }


    }

    /**
     * Same badge rules for a joined private league, with the dark icon set and black counts. Bonus
     * and team type come from the passed UserLeague, while flexi, confirmed and team counts read
     * the application's league object; it sets neither bonus text nor multipleLeagueType.
     */
    public void updatePrivateBadges(UserLeague match) {

        //check bonus league
        if (match.bonus_applicable.equals("2")) {
            if (match.league_type.equals("2")) {
                bonusLeagueView.setVisibility(View.GONE);
            } else {
                bonusLeagueView.setVisibility(View.VISIBLE);
            }
        } else {
            bonusLeagueView.setVisibility(View.GONE);
        }

        //check confirm league
        if (matchLeagues.league_type.equals("5")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
            confirmLeagueView.setText(getString(R.string.flexi_league));
            confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff, 0, 0, 0);
            confirmLeagueView.setTag(getString(R.string.this_is_flexi_league));
            flexyMessageView.setVisibility(View.VISIBLE);

        } else if (matchLeagues.confirmed_league.equals("2")) {
            confirmLeagueView.setVisibility(View.VISIBLE);
            confirmLeagueView.setText(getString(R.string.confirmed));
            confirmLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cc, 0, 0, 0);
            confirmLeagueView.setTag(getString(R.string.this_is_confirm_league));
            flexyMessageView.setVisibility(View.GONE);

        } else {
            confirmLeagueView.setVisibility(View.GONE);
            flexyMessageView.setVisibility(View.GONE);
        }


        //check multipler league
        if (match.team_type.equals("1")) {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b><font color='#000000'>" + matchLeagues.user_teams.size() + "</font></b>" + "/" + maxTeams + " Teams"));

            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);

        } else {
            multipleLeagueView.setVisibility(View.VISIBLE);
            multipleLeagueView.setText(Html.fromHtml("<b><font color='#000000'>" + matchLeagues.user_teams.size() + "</font></b>" + "/1 Team"));

            multipleLeagueView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
        }


    }

    //setup bonus time percentages
    public final void setupBonusTimes(MatchLeagues match) {

        // Parses tiers of {"bp", "tbm"} objects and drops any whose tbm is "default". A malformed
        // array is printed and keeps the tiers parsed before the failure. With tiers left it hands
        // them to startBonusCountdown, otherwise it shows the flat bonus or a larger ticket
        // discount.
        ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
        if (timeBasedBonus != null && timeBasedBonus.length() > 5) {
            JSONArray interest;
            try {
                interest = new JSONArray(timeBasedBonus);
                for (int i = 0; i < interest.length(); i++) {
                    String bp = interest.getJSONObject(i).getString("bp");
                    String tbm = interest.getJSONObject(i).getString("tbm");
                    BonusTimeBean bonusTimeBean = new BonusTimeBean();
                    bonusTimeBean.bp = bp;
                    bonusTimeBean.tbm = tbm;
                    if(!tbm.equals("default")){
                        bonusTimeBeans.add(bonusTimeBean);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (bonusTimeBeans.size() > 0) {
            startBonusCountdown(match, bonusTimeBeans);
        } else {
            if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && (Integer.parseInt(ticketDiscount) > Integer.parseInt(match.bonus_percent))) {
                bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
            } else {
                bonusPercentView.setText(match.bonus_percent + "% " + getResources().getString(R.string.bonus));

            }
        }
    }

    //start timer for bonus percentage update, returns 1 when a timer was started
    public final int startBonusCountdown(MatchLeagues match, ArrayList<BonusTimeBean> bonusTimeBeans) {
        // Same remaining-seconds formula as startTimer, recomputed on every call so each restart
        // sees the current stored server timestamp.
        long leagueRemainingTime = startDateUnix - ((BrareNoApplication)getApplication()).serverTimeStamp - ((BrareNoApplication)getApplicationContext()).getClosingTime();
        int timerStarted = 0;
        // Tiers are walked in list order; a tier whose threshold (tbm minutes × 60 seconds) has
        // already been reached is skipped. The first tier still ahead shows its bp and counts down
        // to that threshold: 3,600 s left with tbm 30 gives 3,600,000 − 1,800,000 = 1,800,000 ms.
        // When every tier is past, the last one shows the flat bonus or hides a "0" bonus badge.
        for (int i = 0; i < bonusTimeBeans.size(); i++) {
            if (leagueRemainingTime <= (Long.parseLong(bonusTimeBeans.get(i).tbm) * 60)) {
                if (i == (bonusTimeBeans.size() - 1)) {
                    //if no bonus up update UI
                    bonusTimerView.setVisibility(View.GONE);
                    if (!match.bonus_percent.equals("0")) {
                        bonusPercentView.setText(match.bonus_percent + "% " + getResources().getString(R.string.bonus));
                        bonusPercentView.setVisibility(View.VISIBLE);
                    } else {
                        bonusLeagueView.setVisibility(View.GONE);
                    }
                }
                continue;
            } else {

                // If the recorded ticket discount beats this tier's bp, the ticket text is shown
                // and no timer starts; the loop still stops at this tier.
                if (hasTicketDiscount && !TextUtils.isEmpty(ticketDiscount) && (Integer.parseInt(ticketDiscount) > Integer.parseInt(bonusTimeBeans.get(i).bp))) {
                    bonusPercentView.setText(getResources().getString(R.string.league_specific_bonus_sigle).replace("BONUS", ticketDiscount + "%"));
                } else {
                    bonusTimerView.setVisibility(View.VISIBLE);
                    bonusPercentView.setText(bonusTimeBeans.get(i).bp + "% " + getResources().getString(R.string.bonus));
                    long finalLeagueReaminingTime = leagueRemainingTime * 1000 - (Long.parseLong(bonusTimeBeans.get(i).tbm) * 60 * 1000);
                    bonusCountDownTimer = new CountDownTimer(finalLeagueReaminingTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            bonusTimerView.setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        // The walk is rerun on finish, so the badge moves to the next tier's
                        // percent, or to the flat bonus once all thresholds have passed.
                        @Override
                        public void onFinish() {
                            //call timer again for next bonus percent
                            startBonusCountdown(match, bonusTimeBeans);
                        }
                    }.start();
                    timerStarted = 1;

                }
                break;
            }
        }
        return timerStarted;
    }

    /*handle returning callbacks */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 5009 comes back from addCashIntent: on RESULT_OK the cash total is reread from
        // stored user info and the preview is requested again with the stored previewLeagueId,
        // matchKey and fantasyType. Codes 5010 and 5011 come from team creation and confirmation,
        // and a RESULT_OK from either closes this screen.
        super.onActivityResult(requestCode, resultCode, data);

        //call league preview request after returning from add cash screen
        if (requestCode == 5009) {
            AppUtils.log("onActivityResult", "LeaguePre1");
            if (resultCode == RESULT_OK) {
                ThisUser walletResponse = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                totalCash = walletResponse.total_cash;

                requestLeaguePreview(previewLeagueId, matchKey, fantasyType);
            }

        }else if (requestCode == 5010 || requestCode == 5011){
            if(resultCode == RESULT_OK){
                //close activity of join with new team
                finish();
            }
        }
    }

    /**
     * A three-second CountDownTimer used only for its finish callback; the tick callback does
     * nothing.
     */
    public final void dismissTooltipAfterDelay(final SimpleTooltip simpleTooltip) {
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                simpleTooltip.dismiss();
            }
        }.start();
    }

    /**
     * onclick callback for button press
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // The base handler runs first, then the view id is checked. Each of the three tab buttons
        // shows its own content and indicator and hides the other two, and does nothing when its
        // tab is already selected.
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.ll_back) {
            onBackPressed();
        } else if(id == R.id.iv_info) {


        } else if (view.getId() == R.id.tv_invite) {
            if(!fantasyType.equals("1") && !fantasyType.equals("2") && !fantasyType.equals("3") && !fantasyType.equals("4")){
                fantasyType.equals("5");
            }
            // Uses matchLeagues from the application object for the invite text, on every path.
            AppUtils.shareLeagueInvite(matchLeagues.league_code,matchLeagues.joining_amount,matchShortName,matchLeagues.league_name,matchLeagues.win_amount,this);
        } else if (id == R.id.btn_opponent) {
            if (!opponentButton.isSelected()) {
                prizePoolButton.setSelected(false);
                opponentButton.setSelected(true);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.VISIBLE);
                prizeBreakupLayout.setVisibility(View.GONE);
                pointSystemWebView.setVisibility(View.GONE);
                opponentView.setVisibility(View.VISIBLE);
                prizeBreakupView.setVisibility(View.GONE);
                pointSystemView.setVisibility(View.GONE);

            }

        } else if (id == R.id.btn_prize_pool) {
            if (!prizePoolButton.isSelected()) {
                prizePoolButton.setSelected(true);
                opponentButton.setSelected(false);
                pointSystemButton.setSelected(false);
                opponentLayout.setVisibility(View.GONE);
                prizeBreakupLayout.setVisibility(View.VISIBLE);
                pointSystemWebView.setVisibility(View.GONE);
                opponentView.setVisibility(View.GONE);
                prizeBreakupView.setVisibility(View.VISIBLE);
                pointSystemView.setVisibility(View.GONE);
            }
        } else if (id == R.id.btn_point_system) {
            if (!pointSystemButton.isSelected()) {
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
    }

    /**
     * A new adapter is set each time a winners response brings opponent joiners.
     */
    public final void showOpponents(ArrayList<Self> selfArrayList) {

        OpponentAdapter opponentAdapter = new OpponentAdapter(this, selfArrayList);
        opponentRecycler.setAdapter(opponentAdapter);
    }

    /**
     * The layout is inflated before the locale is applied, so setAppLocale affects strings looked
     * up afterwards, such as those set in initVariables. initViews must come before initVariables.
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
     * Cancels both countdowns so their callbacks stop updating views and sending status requests
     * after the screen closes, then destroys the web view; the bonus field holds only the latest
     * tier timer.
     */
    @Override
    public void onDestroy() {
        if(countDownTimer !=null){
            countDownTimer.cancel();
        }
        if(bonusCountDownTimer !=null){
            bonusCountDownTimer.cancel();
        }
        if(pointSystemWebView!=null){
            pointSystemWebView.destroy();
        }
        pointSystemWebView = null;
        super.onDestroy();
    }

    /**
     * Routes each response by comparing its url with the preview address, winnerUrl, matchCloseUrl
     * and profileUrl. Any exception inside, such as a null nested field, is caught and only
     * printed, after the progress dialog has already been dismissed.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.log("Network_success", url + " " + response);
        try {
            dismissProgressDialogInBase();

            // Before parsing, the time-based bonus, jumper list and joined team count are stored
            // on the application object for the screens opened next.
            if (url.equals("https://kabaddi-api.example/kabaddi/league/preview")) {
                ((BrareNoApplication)getApplicationContext()).setBonusApplicable(timeBasedBonus);
                ((BrareNoApplication)getApplicationContext()).setJumper(jumper);
                ((BrareNoApplication)getApplicationContext()).setJoinedLeagueTeamCount(joinedTeamCount);
                leaguePreviewResponse = LeaguePreviewParentResponseBean.fromJson(response);

                if (leaguePreviewResponse != null) {

                    // Code 200 opens confirmation with refreshed teams and playing list, 403 opens
                    // team creation, 402 opens add cash for the required amount rounded up, 412
                    // opens add cash for deposit_required, and any other code shows the server's
                    // message.
                    if (leaguePreviewResponse.code == 200) {

                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String user_balance = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(user_balance);
                        } else {
                            bonusCash = "0";
                        }
                        // The same list object is reused, so it is cleared first; a response
                        // without teams leaves it empty.
                        userTeams.clear();
                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_teams != null && leaguePreviewResponse.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreviewResponse.response.user_teams);
                        }
                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponse.response.playing22List != null && leaguePreviewResponse.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponse.response.playing22List);
                        }
                        //set need to multiple value from preview response
                        ((BrareNoApplication)getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        launchConfirmation(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket,leaguePreviewResponse.response.league.parent_match_key);
                    } else if (leaguePreviewResponse.code == 403) {


                        if (leaguePreviewResponse.response != null && leaguePreviewResponse.response.user_balance != null && leaguePreviewResponse.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponse.response.user_balance.bonus;
                            String user_balance = new Gson().toJson(leaguePreviewResponse.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(user_balance);
                        } else {
                            bonusCash = "0";
                        }

                        //set need to multiple value from preview response
                        ((BrareNoApplication)getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        launchCreateTeam(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);

                    } else if (leaguePreviewResponse.code == 402) {
                        Float.parseFloat(joiningAmount);
                        // The required amount is rounded up to a whole unit: "12.3" becomes 13.
                        addCashIntent((int) Math.ceil(Float.parseFloat(leaguePreviewResponse.response.required_amount.amount)));
                    } else if (leaguePreviewResponse.code == 412) {
                        addCashIntent(leaguePreviewResponse.response.deposit_required);
                    }

                    else {
                        new DialogHelper().showErrorDialog(this, leaguePreviewResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals(winnerUrl)) {
                WinnerResponseBean previewResponse = WinnerResponseBean.fromJson(response);
                if (previewResponse != null) {

                    if (previewResponse.code == 200) {
                        // Reveals the content area that initViews hid.
                        coordinatorLayout.setVisibility(View.VISIBLE);
                        if(jackpotBanners!=null && jackpotBanners.size()>0){
                            jackpotLayout.setVisibility(View.VISIBLE);
                            // A single banner gets 10dp on both sides; several start on the first
                            // page with 80dp on the right so the next one peeks in.
                            if(jackpotBanners.size() == 1){
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                            }else {
                                jackpotPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                                jackpotPager.setPageMargin(0);
                            }
                            jackpotPager.setAdapter(new BannerPagerAdapter2(this,jackpotBanners,previewResponse.file_path.promotion_images));
                        }else {
                            jackpotLayout.setVisibility(View.GONE);

                        }



                        if (previewResponse.response != null && previewResponse.response.winners != null && previewResponse.response.winners.size() > 0) {

                            winnersRecycler.setVisibility(View.VISIBLE);
                            winners.clear();
                            winners.addAll(previewResponse.response.winners);
                            //show win product in win amount if league is gadget league
                            if(matchLeagues!=null){
                                // For gadget leagues the first winner with a non-empty win_product
                                // replaces the total winnings text.
                                if(matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")){
                                    String winProuct = "";
                                    for(int i = 0;i<winners.size();i++){
                                        if (!TextUtils.isEmpty(winners.get(i).win_product)) {
                                            winProuct = winners.get(i).win_product;
                                            break;

                                        }
                                    }
                                    if (!TextUtils.isEmpty(winProuct)) {
                                        totalWinningsView.setText(winProuct);
                                    }
                                }
                            }

                            // infinity league with dynamic winners
                            if(isInfinity == 1 && leagueWinnerType!=null && leagueWinnerType.equals("dynamic_winner")){
                                // Dynamic-winner infinity leagues get one extra row for the top
                                // percent with win_per_user as its amount; total_percent_winner
                                // "20" gives from and to labels of the top string followed by
                                // "20%".
                                totalWinnersView.setText(totalPercentWinner+"% " + getResources().getString(R.string.winners));
                                WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                winnerChildResponse.win_amount = winPerUser;
                                winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner+"%";
                                winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner+"%";
                                winners.add(winnerChildResponse);

                            }

                            winnerAdapter = new WinnerAdapter(this,winners,winAmount);
                            winnersRecycler.setNestedScrollingEnabled(false);
                            winnersRecycler.setAdapter(winnerAdapter);
                        } else {

                            // infinity league with dynamic winners
                            if(isInfinity == 1 && leagueWinnerType!=null && leagueWinnerType.equals("dynamic_winner")){
                                // With no winners from the server, the same dynamic row is used
                                // alone for dynamic-winner infinity leagues.
                                totalWinnersView.setText(totalPercentWinner+"% " + getResources().getString(R.string.winners));
                                WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                winnerChildResponse.win_amount = winPerUser;
                                winnerChildResponse.win_from = getResources().getString(R.string.top) + " " + totalPercentWinner+"%";
                                winnerChildResponse.win_to = getResources().getString(R.string.top) + " " + totalPercentWinner+"%";
                                winners.add(winnerChildResponse);

                            }else {

                                // Otherwise a single row for rank 1 to 1 carrying the whole
                                // winAmount is shown.
                                WinnerChildResponse winnerChildResponse = new WinnerChildResponse();
                                winnerChildResponse.win_amount = winAmount;
                                winnerChildResponse.win_from = "1";
                                winnerChildResponse.win_to = "1";
                                winners.add(winnerChildResponse);
                            }
                            winnerAdapter = new WinnerAdapter(this,winners,winAmount);
                            winnersRecycler.setNestedScrollingEnabled(false);
                            winnersRecycler.setAdapter(winnerAdapter);

                        }

                        if (previewResponse.response != null && previewResponse.response.opponentJoiners != null && previewResponse.response.opponentJoiners.size() > 0) {

                            opponentRecycler.setVisibility(View.VISIBLE);
                            opponentHeader.setVisibility(View.VISIBLE);
                            noOpponentText.setVisibility(View.GONE);
                            showOpponents(previewResponse.response.opponentJoiners);
                        } else {
                            opponentRecycler.setVisibility(View.GONE);
                            noOpponentText.setVisibility(View.VISIBLE);
                            opponentHeader.setVisibility(View.GONE);
                        }

                        // The point-system page is loaded only after a successful winners
                        // response.
                        loadPointSystemWeb();

                    } else {
                        new DialogHelper().showMessageDialog(this, false, previewResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals(matchCloseUrl)) {
                MatchCloseResponseBean previewResponse = MatchCloseResponseBean.fromJson(response);

                if (previewResponse != null) {
                    // The status response refreshes the start time and the shared server
                    // timestamp; the old league timer is cancelled before startTimer so two timers
                    // never tick together.
                    startDateUnix = Long.parseLong(previewResponse.response.match_details.start_date_unix);
                    ((BrareNoApplication)getApplication()).serverTimeStamp = Long.parseLong(previewResponse.server_timestamp);

                    if(countDownTimer!=null){
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startTimer();
                }
            } else if (url.equals(profileUrl)) {
                // profileUrl is set only by hitUserProfile; a 200 with a user opens the profile
                // sheet.
                ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
                dismissProgressDialogInBase();
                if (profileResponseBean != null) {
                    if(profileResponseBean.code == 200){
                        if(profileResponseBean.response!=null && profileResponseBean.response.user!=null){
                            new DialogHelper().showUserProfileSheet(this,profileResponseBean.response.user,profileResponseBean.file_path.user_images);

                        }
                    }else {
                        new DialogHelper().showMessageDialog(this, false, profileResponseBean.message);

                    }

                }else {
                    new DialogHelper().showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {
        dismissProgressDialogInBase();
        AppUtils.log("Network_error", url + " " + response);


        if (url.equals(matchCloseUrl)) {
            retryUrl = "";

            if(retryAllowed.equals("1")){
                retryAllowed = "";
                fetchMatchStatus();
            }else {
                new DialogHelper().showLeagueClosedDialog(this);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }

        }
    }

    /**
     * Show add cash screen wenn cash not available
     * @param cashNeeded
     */
    public final void addCashIntent(int cashNeeded) {
        //open add cash screen

        Intent intent = new Intent(this, AddCashActivity.class);
        // The amount is passed as an int; the add-cash screen returns with request code 5009,
        // which repeats the preview.
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT",cashNeeded);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");

        startActivityForResult(intent, 5009);

    }

    /**
     * Shows the progress dialog for every request except the match status poll and the tutorials
     * address, so the poll near league close runs without a dialog.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        if (!url.equals("https://admin-portal.example/tutorials") && !url.equals(matchCloseUrl)) {
            showProgressDialogInBase();
        } 
    }

    /**
     * The toolbar home button behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reapplies the stored language each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        setAppLocale(AppPreference.INSTANCE.getLanguage());

    }

    /**
     * Substitutes the stored language code for the word "language" in the rules page address, with
     * JavaScript on and the page scaled to fit the view width.
     */
    public final void loadPointSystemWeb() {

        String webUrl = "https://rules-pages.example/lang/language/kabaddi.html";
        String changeUrl = webUrl.replace("language", AppPreference.INSTANCE.getLanguage());
        WebSettings webSettings = pointSystemWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        pointSystemWebView.loadUrl(changeUrl);

    }

    /*
    channge app locale
     */
    public void setAppLocale(String language) {
        // The locale is set on both the activity's and the application's resources, so strings
        // looked up through either context use the stored language.
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = new Locale(language);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        Resources activityRes = getApplicationContext().getResources();
        Configuration activityConf = activityRes.getConfiguration();
        activityConf.setLocale(locale);
        activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());
    }

    /**
     * Builds profileUrl with both the current user id and the requested user id; the response
     * opens a profile sheet in onNetworkCallCompleted.
     */
    public void hitUserProfile(String userId){
        if(NetworkUtils.isConnected(this)){
            RequestBean requestBean = new RequestBean();
            profileUrl= "https://main-api.example/users/profile/"+ AppPreference.INSTANCE.getUserID()+"?user="+userId;


            ApiRequest request = new ApiRequest(profileUrl, "get", this, this);
            request.send(requestBean);
        }else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Overwrites winnerUrl, so only the response of the latest winners request is routed; a
     * response whose address no longer matches is ignored.
     */
    public final void hitWinnerAPI(String leagueID) {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();

            winnerUrl= "https://kabaddi-api.example/kabaddi/league/winners/"+leagueID;


            ApiRequest request = new ApiRequest(winnerUrl, "get", this, this);
            request.send(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Private winners are asked with the league's winner percent and template id as query
     * parameters; winnerUrl is overwritten the same way as in hitWinnerAPI.
     */
    public final void fetchPrivateWinners(String leagueId, int total_percent, String template_id) {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            winnerUrl= "https://main-api.example/cricket/league/private/winner/"+leagueId+"?total_winners_percent="+total_percent+"&template_id="+template_id;
            ApiRequest request = new ApiRequest(winnerUrl, "get", this, this);
            request.send(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Sets the join button from team type and joined teams, then sets isBonusLeague, may switch to
     * the free label, and installs the join listener. Ticket state is refreshed only when
     * fromLayout is true and the button offers a join.
     */
    public final void updateJoinButton(MatchLeagues matchLeagues, boolean fromLayout){
        //set button join ui
        if (matchLeagues.team_type.equals("1")){
            // Multi-team leagues count as joined once user_teams reaches maxTeams: 6 teams with
            // maxTeams 6 shows "joined" and hides both fee views.
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() >= maxTeams){
                joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.orange_800));
                btnJoin.setText(getResources().getString(R.string.joined));
                entryFeeView.setVisibility(View.GONE);
                entryFeeDiscount.setVisibility(View.GONE);

            }else {

                if(matchLeagues.user_teams != null && matchLeagues.user_teams.size()>0){
                    joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color_button_black_vis));
                    btnJoin.setText(getResources().getString(R.string.join_league_with));
                    if(fromLayout){
                        updateTicketState();
                    }

                }else {
                    joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color_button_black_vis));
                    btnJoin.setText(getResources().getString(R.string.join_league_with));
                    if(fromLayout){
                        updateTicketState();
                    }
                }


            }
        }else if (matchLeagues.team_type.equals("2")){
            //single team
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size()>0){
                // Single-team leagues count as joined as soon as one team exists.
                joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.orange_800));
                btnJoin.setText(getResources().getString(R.string.joined));
                entryFeeView.setVisibility(View.GONE);
                entryFeeDiscount.setVisibility(View.GONE);
            }else {

                btnJoin.setText(getResources().getString(R.string.join_league_with));
                joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color_button_black_vis));
                if(fromLayout){
                    updateTicketState();
                }


            }

        }else {
            //confirm league
            if(matchLeagues.confirmed_league.equals("2")){
                // check if team exist
                if (matchLeagues.user_teams != null && matchLeagues.user_teams.size()>0){
                    // Other team types count as joined with one team only when the league is
                    // confirmed ("2"); a non-confirmed league of another type always offers a
                    // join.
                    joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.orange_800));
                    btnJoin.setText(getResources().getString(R.string.joined));
                    entryFeeView.setVisibility(View.GONE);
                    entryFeeDiscount.setVisibility(View.GONE);
                }else {
                    //user has not joined
                    btnJoin.setText(getResources().getString(R.string.join_league_with));
                    joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color_button_black_vis));
                    if(fromLayout){
                        updateTicketState();
                    }

                }

            }else {
                btnJoin.setText(getResources().getString(R.string.join_league_with));
                joinButtonLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color_button_black_vis));
                if(fromLayout){
                    updateTicketState();
                }

            }


        }

        if(matchLeagues.bonus_applicable.equals("2")){
            if (matchLeagues.league_type.equals("2")){
                // isBonusLeague follows the same rule as the bonus badge: bonus_applicable "2" and
                // league type other than "2".
                isBonusLeague = false;
            }else {
                isBonusLeague = true;
            }

        }else {
            isBonusLeague = false;
        }

        ThisUser userBalanceSaved = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        // leagueCategory comes from the LEAGUE_CATEGORY extra, which both calling paths read
        // before this point. Category "26" with stored bonus cash above zero shows the free label.
        if(leagueCategory.equals("26")){
            if(Float.parseFloat(userBalanceSaved.bonus_cash)>0){
                btnJoin.setText(getResources().getString(R.string.joine_free));
            }
        }

        joinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares with the localized joined string, whereas the private listeners compare
                // with the literal "Joined". bonusPercentValue and maxPlayer are copied here so
                // the next screen receives them.
                if(!btnJoin.getText().equals(getResources().getString(R.string.joined))){
                    matchLeagues.league_name.startsWith("Practice");
                    bonusPercentValue = matchLeagues.bonus_percent;
                    maxPlayer = matchLeagues.max_players;
                    requestLeaguePreview(matchLeagues.league_id,matchLeagues.match_key,matchLeagues.fantasy_type);
                }
            }
        });

    }

    /**
     * Used by the joined-private path; sends the preview for the UserLeague's ids unless the
     * button already reads "Joined".
     */
    public void setupPrivateJoinClick(UserLeague userLeague){
        joinButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!btnJoin.getText().equals("Joined")){
                    requestLeaguePreview(userLeague.league_id, userLeague.match_key,userLeague.fantasy_type);
                }
            }
        });
    }
}
