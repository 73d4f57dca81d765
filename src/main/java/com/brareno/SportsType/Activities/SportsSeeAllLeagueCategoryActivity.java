/*
 * Lists the leagues of one category for a match whose sport_type extra is "5" or "6", lets the
 * user pick one to join, and keeps a countdown to the match start. onCreate binds the views and
 * then calls initVariables, which reads the intent, builds the league-list GET URL and calls
 * hitLeaguesAPI. The response comes back through onNetworkCallCompleted into parseLeaguesResponse,
 * filterUserTeams and filterLeagues, which refill the shared lists behind the adapter and update
 * the counters. Tapping a league stores its fields and posts a join preview, whose status picks
 * the confirmation screen, team creation, adding cash or a message dialog. Both POST calls share
 * apiUrl, so lastApiOption tells which one answered, and the loading flag decides whether a
 * progress dialog appears.
 */
package com.brareno.SportsType.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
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
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.LeaguesResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.google.gson.Gson;

import app.league.list.LeagueListAdapter;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import com.brareno.Appconstant.AppConstants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

/**
 * Shows all leagues of one category for a basketball or baseball match and handles
 * the UI and the API calls of this screen.
 */
public class SportsSeeAllLeagueCategoryActivity extends BaseActivity implements INetworkEvent, LeagueRecyclerViewClickListener {
    public RelativeLayout parentLayout;
    public SwipeRefreshLayout swipeRefresh;
    public String teamImagesPath;
    public TextView createTeamButton;
    public LinearLayout bottomLayout;
    public String matchStatus;
    public long closingTime;
    public CountDownTimer countDownTimer;
    public ArrayList<MatchLeagues> matchLeagues;
    public LeagueListAdapter leagueAdapter;
    public LeaguesResponseBeanKF leaguesResponse;
    /**
     * Kept as a string and read with Integer.parseInt, so it must stay numeric; it is reset from
     * total_classic_leagues, or "0" when the server omits that field.
     */
    public String joinedLeagueCount = "0";
    /**
     * The list the adapter was built with. It is only cleared and refilled in place, never
     * reassigned after initViews, so the adapter always sees the current contents.
     */
    public ArrayList<MatchLeagues> filteredLeagues;
    public LinearLayout joinedLeaguesLayout;
    /**
     * Rebuilt as a new list on every filterUserTeams call and holds only the user's teams whose
     * fantasy type is "1"; it stays null until the first leagues response is parsed.
     */
    public ArrayList<UserTeamKF> filteredTeams;
    /**
     * The first onResume only sets this flag, because initVariables has already started the first
     * load; each later resume triggers a quiet reload.
     */
    public boolean resumed = false;
    /**
     * Records which POST request was sent last, because both POST requests use the same apiUrl and
     * the response handler can only tell them apart by this value.
     */
    public String lastApiOption = "";
    /**
     * "1" allows exactly one automatic retry of the match close info call after an error; it is
     * cleared on that retry and never set back.
     */
    public String retryPending = "1";


    public LinearLayout myTeamLayout, teamAndLeagueCountLayout;
    public TextView myTeamCountView, joinedLeagueCountView, remainingTimeView, matchShortNameView, teamsLabel, leaguesLabel,
            categoryNameView, categoryDescView;
    public ArrayList<UserTeamKF> userTeams;

    public String joiningAmount, leagueId, bonusApplicable, bonusPercentage, maxPlayers;
    public String multipleLeague = "";
    public ArrayList<ActiveTickets> activeTickets;
    public LeaguePreviewParentResponseBeanKF leaguePreviewResponse;
    public int ticketType;
    public String categoryId, sportType, seasonKey, categoryName, categoryDescription, matchKey, matchLeaguesUrl,
            fantasyType, categoryImageBasePath, categoryIcon, matchShortName;

    public Dialog progressDialog;
    public ImageView walletIcon, categoryIconView;

    public RelativeLayout announcementLayout;
    public RecyclerView leagueRecyclerView;
    public TextView announcementView;
    public String userCredit;
    /**
     * Set to the sport's match endpoint just before each POST request; onNetworkCallCompleted
     * compares the returned api name with it to route the response.
     */
    public String totalCash, apiUrl;
    /**
     * serverTime is the server timestamp plus closingTime; startDateUnix is in seconds, which is
     * why the countdown and date checks multiply it by 1000.
     */
    public long serverTime, startDateUnix;

    /**
     * While true, onNetworkCallInitiated shows no progress dialog, so timer-driven and
     * resume-driven requests run without blocking the screen.
     */
    public boolean loading;

    /**
     * Forwards the chosen league, wallet and match data, together with the teams from the preview
     * response, to the multi-team confirmation screen under request code 5008. onActivityResult
     * acts only on 5002, so nothing runs directly on return; the list is refreshed through
     * onResume instead.
     */
    public final void openConfirmationActivity(ArrayList selectedTeams, int ticketApplied, Ticket ticket) {
        Intent intent = new Intent(this, SportConfirmationActivityMultiTeam.class);
        intent.putExtra("USER_CREDIT", userCredit);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", joiningAmount);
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
        intent.putExtra("USER_TEAM", selectedTeams);
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5008);
    }

    /**
     * Opens the team builder for the current sport, "5" for basketball and "6" for baseball, with
     * the selected league's data and the preview's ticket. It uses request code 5007, which
     * onActivityResult does not handle.
     */
    public final void startCreateTeamActivity(int ticketApplied, Ticket ticket) {
        Intent intent = null;
        if (sportType.equals("5")) {
            intent = new Intent(this, BasketBallCreateTeamActivity.class);
        } else if (sportType.equals("6")) {
            intent = new Intent(this, BaseBallCreateTeamActivity.class);
        }
        intent.putExtra("sport_type", sportType);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", joiningAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "activity_see_all");
        intent.putExtra("FROM", "LEAGUE_PREVIEW");
        intent.putExtra("click from", "SportsSeeAllLeagueCategoryActivity");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticket);
        startActivityForResult(intent, 5007);
    }

    /**
     * Copies every loaded league into filteredLeagues and keeps only those whose fantasy_type
     * equals this screen's fantasyType. It then updates the labels and counters and tells the
     * adapter to redraw.
     */
    public final void filterLeagues() {
        filteredLeagues.clear();
        filteredLeagues.addAll(matchLeagues);
        CollectionUtils.filter(
                filteredLeagues,
                new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        return ((MatchLeagues) object).fantasy_type.equals(fantasyType);
                    }
                });

        // A count of "0" or "1" takes the singular label and anything higher the plural; for
        // example "3" gives the plural. A non-numeric count throws here, and the caller's catch
        // absorbs it.
        if (Integer.parseInt(joinedLeagueCount) == 0 || Integer.parseInt(joinedLeagueCount) == 1) {
            leaguesLabel.setText(getResources().getString(R.string.league));
        } else {
            leaguesLabel.setText(getResources().getString(R.string.leagues));
        }
        joinedLeagueCountView.setText(joinedLeagueCount + "");

        // Uses the teams list built by the earlier filterUserTeams call; a null list or a single
        // team both get the singular label.
        if (filteredTeams != null && filteredTeams.size() > 1) {
            teamsLabel.setText(getResources().getString(R.string.teams));
        } else {
            teamsLabel.setText(getResources().getString(R.string.team));
        }
        // Notification is needed because the adapter holds filteredLeagues itself and was not told
        // about the clear and addAll above.
        leagueAdapter.notifyDataSetChanged();
        String totalBattingLeagues = leaguesResponse.response.total_batting_leagues;
        String totalBowlingLeagues = leaguesResponse.response.total_bowling_leagues;
        String totalClassicLeagues = leaguesResponse.response.total_classic_leagues;

        // Recomputes the count from the same total_classic_leagues field that parseLeaguesResponse
        // used, and shows it only when the screen's fantasy type is "1".
        joinedLeagueCount = totalClassicLeagues != null ? totalClassicLeagues : "0";
        if (fantasyType.equals("1")) {
            joinedLeagueCountView.setText(joinedLeagueCount);
        }

    }

    /**
     * Builds filteredTeams from userTeams, keeping teams whose fantasy type is "1". It then
     * switches between the create-team button and the team and league counters.
     */
    public final void filterUserTeams() {
        filteredTeams = new ArrayList<>();
        filteredTeams.clear();
        filteredTeams.addAll(userTeams);
        CollectionUtils.filter(
                filteredTeams,
                new Predicate() {
                    @Override
                    public boolean evaluate(Object object) {
                        return ((UserTeamKF) object).getFantasy_type().equals("1");
                    }
                });

        if (fantasyType.equals("1")) {
            // The create button appears only when the user has no such team and has joined no
            // league; having either one shows the counters instead.
            if (filteredTeams.size() == 0 && Integer.parseInt(joinedLeagueCount) == 0) {
                createTeamButton.setVisibility(View.VISIBLE);
                teamAndLeagueCountLayout.setVisibility(View.GONE);
            } else {
                createTeamButton.setVisibility(View.GONE);
                teamAndLeagueCountLayout.setVisibility(View.VISIBLE);
                if (filteredTeams.size() > 1) {
                    teamsLabel.setText(getResources().getString(R.string.teams));
                } else {
                    teamsLabel.setText(getResources().getString(R.string.team));
                }
                // The count shown is the number of filtered teams; for example 2 teams shows "2"
                // with the plural label.
                myTeamCountView.setText(filteredTeams.size() + "");
            }
        }
    }

    /**
     * Asks the server for the match start and server time again, so the countdown can be corrected
     * near its end.
     */
    public final void hitMatchCloseInfoAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Setting loading to true keeps this timer-driven call from opening a progress dialog.
            loading = true;
            LeaguePreviewRequestBean leaguePreviewBean = new LeaguePreviewRequestBean();
            leaguePreviewBean.option = "match_close_info";
            // Must be set before execute, because the response handler picks the match-close
            // parsing branch by this value.
            lastApiOption = "match_close_info";
            leaguePreviewBean.match_key = matchKey;
            leaguePreviewBean.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsleague.example/basketball/match";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.sportsleague.example/baseball/match";
            }
            // The activity acts as both context and network listener, so the result arrives in
            // onNetworkCallCompleted or onNetworkCallError.
            new ApiRequest(apiUrl, "post", this, this).execute(leaguePreviewBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Builds, but does not show, either the create-team dialog or the add-cash dialog. Any role
     * other than "CREATE_TEAM" gives the add-cash variant.
     */
    public final Dialog createLeagueDialog(String role, int requiredFund, boolean fromJoinedLeague, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        String msg = "";

        if (role.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            ((View) dialog.findViewById(R.id.tv_create_team)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
        } else {

            // When not opened from a joined league, the message is the low-balance text plus the
            // amount formatted into the add_rs string. Otherwise the server message is shown as it
            // is.
            if (!fromJoinedLeague) {
                msg = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), requiredFund);
            } else {
                msg = message;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(msg);
            ((View) dialog.findViewById(R.id.tv_add_cash)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Passes the same requiredFund on to the add-cash screen, whose result (5002)
                    // later reopens the confirmation screen.
                    addCashIntent(requiredFund);
                    dialog.dismiss();
                }
            });
        }
        // The cancel view is looked up after both branches, so both dialog layouts must contain
        // tv_cancle.
        dialog.setCancelable(true);
        ((View) dialog.findViewById(R.id.tv_cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * this method to start countdown for match
     */
    public final void startCountdown() {

        // The application-wide server timestamp is in seconds, so diff is the number of seconds
        // left until the match starts.
        long currentTime = ((BrareNoApplication) getApplication()).serverTimeStamp;
        long diff = startDateUnix - currentTime;

        // A start time that is already reached or passed shows the closed dialog and the closed
        // label, and no timer is started.
        if (diff <= 0) {
            new DialogHelper().showMatchClosedDialog(this);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
        } else if (AppUtils.isLessThanSixHours(diff)) {
            // The seconds are converted to milliseconds with a one-second tick; for example a diff
            // of 120 gives a 120000 ms timer that ticks 120 times.
            countDownTimer = new CountDownTimer(diff * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setVisibility(View.VISIBLE);
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    // This window is one second wide, the same as the tick interval, so the close
                    // info is requested near five seconds before the end to refresh the real start
                    // time.
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        //5 second remaining
                        hitMatchCloseInfoAPI();
                    }
                }

                public void onFinish() {
                    // Asks the server again at zero; if the new start time is already passed,
                    // startCountdown takes the closed branch.
                    hitMatchCloseInfoAPI();
                }
            };
            countDownTimer.start();
        } else if (DateUtils.isToday(startDateUnix * 1000L)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, diff));
        }
    }

    /**
     * this method to start addcash activity to add cash in wallet
     */
    public final void addCashIntent(int requiredFund) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", requiredFund);
        intent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(intent, 5002);
    }

    /**
     * Clearing the reference turns repeated calls, from both the success and the error callbacks,
     * into no-ops.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    /**
     * Posts the join preview for the league stored by leagueRecyclerViewListClicked. leagueId,
     * fantasyType and matchKey must already be set.
     */
    public final void hitLeaguePreviewAPI() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            // loading is false here, so this user-driven request shows a progress dialog until a
            // callback dismisses it.
            loading = false;
            LeaguePreviewRequestBean leaguePreviewBean = new LeaguePreviewRequestBean();
            leaguePreviewBean.option = "join_league_preview_v1";
            lastApiOption = "join_league_preview_v1";
            leaguePreviewBean.fantasy_type = fantasyType;
            leaguePreviewBean.league_id = leagueId;
            leaguePreviewBean.match_key = matchKey;
            // Asks the server to check ticket applicability as well; its ticket fields are passed
            // on to the next screen.
            leaguePreviewBean.check_ticket = 1;
            leaguePreviewBean.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsleague.example/basketball/match";
            } else if (sportType.equals("6")) {
                apiUrl = "https://bsapi.sportsleague.example/baseball/match";
            }
            new ApiRequest(apiUrl, "post", this, this).execute(leaguePreviewBean);

        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * This method is responsible to  hit LeagueAPI
     */
    public final void hitLeaguesAPI() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            DashBoardHomeRequestBean bean = new DashBoardHomeRequestBean();
            new ApiRequest(matchLeaguesUrl, "get", this, this).execute(bean);
        } else if (!loading) {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void initVariables() {

        // Creates a progress dialog that is never shown; onNetworkCallInitiated later replaces it,
        // and dismissProgressDialog dismisses whichever one is held.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        matchLeagues = new ArrayList<>();
        userTeams = new ArrayList<>();
        activeTickets = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            sportType = getIntent().getStringExtra("sport_type");
            ticketType = getIntent().getIntExtra("ticket_type", 0);
            categoryId = getIntent().getStringExtra("cat_id");
            fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
            getIntent().getStringExtra("CATEGORY");
            categoryName = getIntent().getStringExtra("cat_name");
            categoryDescription = getIntent().getStringExtra("cat_dec");
            categoryIcon = getIntent().getStringExtra("cat_icon");
            categoryImageBasePath = getIntent().getStringExtra("cat_image_base_path");
            categoryNameView.setText(categoryName);
            // Loads the icon from the base path joined with the file name, with a default
            // placeholder while loading or on failure.
            if (categoryIcon != null && categoryIcon.length() > 0) {
                categoryIconView.setVisibility(View.VISIBLE);
                Glide.with(this).load(categoryImageBasePath + categoryIcon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_default_cat).dontAnimate().into(categoryIconView);
            } else {
                categoryIconView.setVisibility(View.VISIBLE);
            }

            if (categoryDescription != null) {
                categoryDescView.setVisibility(View.VISIBLE);
                // The description is treated as HTML, so markup sent by the server is rendered as
                // styled text.
                categoryDescView.setText(Html.fromHtml(categoryDescription));
            } else {
                categoryDescView.setVisibility(View.GONE);
            }

            // The keys from the intent only build the URL; the fields are filled from the leagues response
            String intentSeasonKey = intent.getStringExtra("SEASON_KEY");
            String intentMatchKey = intent.getStringExtra("MATCH_KEY");

            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            if (matchShortName == null) {
                matchShortName = "";
            }

            matchShortNameView.setText(matchShortName + "");

            // The status is kept only to be forwarded to the joined-leagues screen; a missing
            // value becomes an empty string.
            if (intent.getStringExtra("MATCH_STATUS") != null) {
                matchStatus = intent.getStringExtra("MATCH_STATUS");
            } else {
                matchStatus = "";
            }

            // The URL carries the season, match, category and fantasy type from the intent. Since
            // onNetworkCallCompleted routes by comparing against this exact string, it must not
            // change while a request is in flight.
            if (sportType.equals("5")) {
                matchLeaguesUrl = "https://bkapi.sportsleague.example/basketball/match?option=match_leagues&season_key=" + intentSeasonKey + "&match_key=" + intentMatchKey + "&screen_msg=1" + "&category=" + categoryId + "&fantasy_type=" + fantasyType;
            } else if (sportType.equals("6")) {
                matchLeaguesUrl = "https://bsapi.sportsleague.example/baseball/match?option=match_leagues&season_key=" + intentSeasonKey + "&match_key=" + intentMatchKey + "&screen_msg=1" + "&category=" + categoryId + "&fantasy_type=" + fantasyType;
            }

        }

        leagueRecyclerView.setFocusable(false);
        leagueRecyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager;
        if (filteredLeagues.size() == 1) {
            gridLayoutManager = new GridLayoutManager(this, 1);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 2);
        }
        // An odd count gives the last league the full row of two spans; for example with 5
        // leagues, positions 0 to 3 sit in pairs and position 4 spans both columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position + 1 == filteredLeagues.size() && filteredLeagues.size() % 2 == 1)
                    return 2;
                return 1;
            }
        });
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        leagueRecyclerView.setLayoutManager(gridLayoutManager);
        leagueAdapter = new LeagueListAdapter(this, filteredLeagues, "-1");
        leagueRecyclerView.setAdapter(leagueAdapter);
        // Pull-to-refresh stays enabled only while the first item is fully visible at position 0.
        // A drag (scroll state 1) during a refresh stops the scroll.
        leagueRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                        if (leagueRecyclerView.getScrollState() == 1) {
                            if (swipeRefresh.isRefreshing()) {
                                leagueRecyclerView.stopScroll();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        ArrayList<SelectedMatch> cricketSelectedMatch = new ArrayList<>();
        // Starts the first league load; later loads come from pull-to-refresh and onResume.
        hitLeaguesAPI();
    }

    @Override
    public void initViews() {
        filteredLeagues = new ArrayList<>();
        parentLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        // The content stays hidden until parseLeaguesResponse finds at least one league.
        parentLayout.setVisibility(View.GONE);
        LinearLayout parentLayout = (LinearLayout) findViewById(R.id.ll_parent);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        leagueRecyclerView = (RecyclerView) findViewById(R.id.rv_league);
        walletIcon = (ImageView) findViewById(R.id.iv_wallet);
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        categoryNameView = (TextView) findViewById(R.id.tv_cat_name);
        categoryDescView = (TextView) findViewById(R.id.tv_cat_des);
        categoryIconView = (ImageView) findViewById(R.id.iv_cat);

        remainingTimeView.setVisibility(View.GONE);
        myTeamLayout = (LinearLayout) findViewById(R.id.ll_my_team);
        myTeamCountView = (TextView) findViewById(R.id.tv_my_team_count);
        joinedLeaguesLayout = (LinearLayout) findViewById(R.id.ll_joined_leagues);
        joinedLeagueCountView = (TextView) findViewById(R.id.tv_joined_league_count);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementView = (TextView) findViewById(R.id.tv_anouncment);
        ((View) findViewById(R.id.iv_close)).setOnClickListener(this);
        teamsLabel = (TextView) findViewById(R.id.tv_teams);
        leaguesLabel = (TextView) findViewById(R.id.tv_leagues);
        myTeamLayout.setOnClickListener(this);
        joinedLeaguesLayout.setOnClickListener(this);
        walletIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent walletIntent = new Intent(SportsSeeAllLeagueCategoryActivity.this, WalletActivity.class);
                walletIntent.putExtra("FROM_GA", "from header");
                startActivity(walletIntent);
            }
        });

        TextView noLeagueMessage = (TextView) findViewById(R.id.tv_no_league_default);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // The spinner is cleared at once and loading is set to false, so the progress dialog marks
        // the reload. The time label is hidden until the new response restarts the countdown.
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeRefresh.setRefreshing(false);
                        loading = false;
                        remainingTimeView.setVisibility(View.GONE);
                        hitLeaguesAPI();
                    }
                });
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        ((View) findViewById(R.id.ll_back)).setOnClickListener(this);
        teamAndLeagueCountLayout = (LinearLayout) findViewById(R.id.ll_team_and_league_count);
        createTeamButton = (TextView) findViewById(R.id.btn_create_new_team);
        createTeamButton.setOnClickListener(this);

    }


    @Override
    public void leagueRecyclerViewListClicked(View view, MatchLeagues item, String key, String value) {

        // A team_type of "1" marks the league for multiple teams; the flag travels to the
        // confirmation and team-builder screens.
        if (item.team_type != null && item.team_type.equals("1")) {
            multipleLeague = "MULTIPLE_LEAGUE";
        } else {
            multipleLeague = "";
        }
        // The view is expected to be a RelativeLayout; if its second child is visible, the tap is
        // ignored and nothing is stored.
        boolean isAnimated = ((RelativeLayout) view).getChildAt(1).getVisibility() == View.VISIBLE;
        if (isAnimated) {
            return;
        }
        MatchLeagues clickedLeague = item;
        bonusApplicable = clickedLeague.bonus_applicable;
        leagueId = clickedLeague.league_id;
        joiningAmount = clickedLeague.joining_amount;

        if (bonusApplicable.equals("2") && clickedLeague.league_type.equals("2")) {

        }

        if (clickedLeague.league_type.equals("2")) {

        }

        bonusPercentage = clickedLeague.bonus_percent;
        // These fields, along with leagueId and joiningAmount, are read by the intents built later
        // in the join flow.
        maxPlayers = clickedLeague.max_players;
        ((BrareNoApplication) getApplicationContext()).setCategoryName(categoryName);
        // Logs the click with the league id before the network request is sent.
        AnalyticsHelper.logEvent("League join clicked", "click", clickedLeague.league_id);
        hitLeaguePreviewAPI();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 5002) {
            //update total cash. And then open the confirmation activity for team preview and joining

            try {
                Gson gson = new Gson();
                String thisUser = AppPreference.INSTANCE.getThisUserInfo();
                ThisUser currentThisUser = gson.fromJson(thisUser, ThisUser.class);
                String cash = currentThisUser.total_cash;
                // A missing total_cash keeps the previous value; any parsing failure is printed
                // and the flow still continues to the confirmation screen.
                if (cash != null) {
                    totalCash = cash;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // leaguePreviewResponse is set on every path into 5002, because addCashIntent is only
            // reached after a preview response has been stored.
            openConfirmationActivity(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {

            case R.id.btn_create_new_team:
                // Any sport type other than "5" opens the baseball builder.
                if (sportType.equals("5")) {
                    intent = new Intent(SportsSeeAllLeagueCategoryActivity.this, BasketBallCreateTeamActivity.class);
                } else {
                    intent = new Intent(SportsSeeAllLeagueCategoryActivity.this, BaseBallCreateTeamActivity.class);
                }
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("FROM_ACTIVITY", "LEAGUE");
                intent.putExtra("click from", "SportsSeeAllLeagueCategoryActivity Button CreateNewTeam");
                intent.putExtra("FROM", "LEAGUE");
                // Uses request code 5012, which onActivityResult does not handle; the list
                // refreshes through onResume.
                startActivityForResult(intent, 5012);
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.ll_joined_leagues:
                intent = new Intent(SportsSeeAllLeagueCategoryActivity.this, SportJoinedLeagueActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("sport_type", sportType);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("MATCH_STATUS", "");
                intent.putExtra("FROM", "LEAGUE");
                intent.putExtra("USER_CREDIT", userCredit);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", "");
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivity(intent);
                break;
            case R.id.ll_my_team:

                // Passes both the filtered teams and the full team list, together with the league
                // fields stored by the last league tap, which may still be null.
                intent = new Intent(SportsSeeAllLeagueCategoryActivity.this, SportsCreateFirstTeamActivity.class);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("sport_type", sportType);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("SERVER_TIME", serverTime);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_CLASSIC_TEAM_LIST", filteredTeams);
                intent.putExtra("WHICH_LEAGUE_SELECTED", fantasyType);
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("AMOUNT", joiningAmount);
                intent.putExtra("LEAGUE_ID", leagueId);
                intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
                intent.putExtra("USER_TEAM", userTeams);
                intent.putExtra("MATCH_STATUS", "");
                intent.putExtra("CLOSED", "");
                intent.putExtra("FROM", "LEAGUE");
                intent.putExtra("CLOSING_TIME", closingTime);
                startActivityForResult(intent, 5007);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leagues_category);
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String response) {
        AppUtils.logDebug("Network_success", apiName + " " + response);
        try {
            dismissProgressDialog();
            if (apiName.equals(matchLeaguesUrl)) {
                try {
                    parseLeaguesResponse(response);
                    // Called again after parsing, which already calls it when teams are present,
                    // so the counters reflect the final joinedLeagueCount.
                    filterUserTeams();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (apiName.equals(apiUrl)) {

                if (lastApiOption.equals("join_league_preview_v1")) {
                    leaguePreviewResponse = LeaguePreviewParentResponseBeanKF.fromJson(response);
                    // is_multi_joining is stored on the application object for use by later
                    // screens.
                    if (leaguePreviewResponse != null) {
                        ((BrareNoApplication) this.getApplicationContext()).setNeedToMultiple(leaguePreviewResponse.response.is_multi_joining);
                        if (leaguePreviewResponse.this_user != null) {
                            setThisUserData(leaguePreviewResponse.this_user);
                        }
                        // Status "200" opens confirmation, "402" opens team creation, "401" opens
                        // add cash, and "403" shows a dialog; any other status shows the server
                        // message.
                        if (leaguePreviewResponse.status.equals("200")) {
                            openConfirmationActivity(leaguePreviewResponse.response.teams, leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("402")) {
                            startCreateTeamActivity(leaguePreviewResponse.response.ticket_applied, leaguePreviewResponse.response.ticket);
                        } else if (leaguePreviewResponse.status.equals("401")) {
                            // The deposit is the joining amount minus the server's
                            // credit_required, rounded up; for example "25.5" minus "10" gives
                            // 15.5, which becomes 16.
                            int deposit = (int) Math.ceil(Float.parseFloat(joiningAmount) - Float.parseFloat(leaguePreviewResponse.response.credit_required));
                            addCashIntent(deposit);
                        } else if (leaguePreviewResponse.status.equals("403")) {
                            // The role "" selects the add-cash dialog, and true makes it show the
                            // server message instead of the low-balance text.
                            final Dialog dialog1 = createLeagueDialog("", leaguePreviewResponse.response.deposit_required, true, leaguePreviewResponse.message);
                            dialog1.show();
                        } else {

                            new DialogHelper().showErrorSnackbar(SportsSeeAllLeagueCategoryActivity.this, false, leaguePreviewResponse.message);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(SportsSeeAllLeagueCategoryActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else if (lastApiOption.equals("match_close_info")) {
                    MatchCloseInfoResponseBean responseBean = MatchCloseInfoResponseBean.fromJson(response);
                    if (responseBean != null) {
                        // Replaces the start time and the shared server time, then restarts the
                        // countdown. The old timer is cancelled first so that two timers never
                        // tick at once.
                        startDateUnix = Long.parseLong(responseBean.response.start_date_unix);
                        ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(responseBean.server_timestamp);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        startCountdown();
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNetworkCallError(String apiName, String response) {
        loading = false;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiName + " " + response);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        if (lastApiOption.equals("match_close_info")) {
            lastApiOption = "";
            // The first failure retries the call; a second failure shows the closed dialog and
            // label, because retryPending stays empty from then on.
            if (retryPending.equals("1")) {
                retryPending = "";

                hitMatchCloseInfoAPI();
            } else {
                new DialogHelper().showMatchClosedDialog(this);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        if (!loading) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            loading = true;
            hitLeaguesAPI();
        } else {
            resumed = true;
        }

    }


    /*
       Util Method for Parsing
     */
    public final void parseLeaguesResponse(String response) {
        leaguesResponse = LeaguesResponseBeanKF.fromJson(response);
        if (leaguesResponse != null) {
            if (leaguesResponse.status.equals("200")) {
                if (leaguesResponse.response.announcement == null) {
                    announcementLayout.setVisibility(View.GONE);
                } else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementView.setText(leaguesResponse.response.announcement.message);
                }

                String totalClassicLeagues = leaguesResponse.response.total_classic_leagues;
                joinedLeagueCount = totalClassicLeagues != null ? totalClassicLeagues : "0";

                teamImagesPath = leaguesResponse.file_path.team_images;
                if (leaguesResponse.response.user_teams != null) {
                    userTeams.clear();
                    userTeams.addAll(leaguesResponse.response.user_teams);
                    filterUserTeams();
                    // Each team's players map is turned into a list, and each player's flag
                    // becomes the team images path joined with the flag for that player's team
                    // key.
                    for (UserTeamKF userTeam : userTeams) {
                        ArrayList<Players> playersCollection = new ArrayList<>(userTeam.players.values());
                        userTeam.setPlayersList(playersCollection);
                        for (Players players : userTeam.getPlayersList()) {
                            players.setTeam_flag(teamImagesPath + leaguesResponse.response.team_flags.get(players.getTeam_key()));
                        }
                    }
                }

                if (leaguesResponse.response.selected_match != null) {
                    startDateUnix = Long.parseLong(leaguesResponse.response.selected_match.start_date_unix);
                    serverTime = Long.parseLong(leaguesResponse.server_timestamp);
                    // A missing or empty closing timestamp falls back to
                    // AppConstants.defaultClosingTime before parsing, so Long.parseLong never
                    // receives an empty string.
                    if (leaguesResponse.response.selected_match.closing_ts == null || leaguesResponse.response.selected_match.closing_ts.equals("")) {
                        leaguesResponse.response.selected_match.closing_ts = AppConstants.defaultClosingTime;
                    }
                    closingTime = Long.parseLong(leaguesResponse.response.selected_match.closing_ts);
                    // The server time is shifted by closingTime before it starts the application
                    // timer; for example a server time of 1000 with a closingTime of 300 starts it
                    // at 1300.
                    serverTime = serverTime + closingTime;
                    matchShortName = leaguesResponse.response.selected_match.team_a_short_name + " vs " + leaguesResponse.response.selected_match.team_b_short_name;
                    matchShortNameView.setText(matchShortName + "");

                    ((BrareNoApplication) getApplication()).startTimer(serverTime);
                    // Any running timer is cancelled before startCountdown creates a new one, so a
                    // reload never leaves two timers updating the label.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    startCountdown();
                }

                // The season and match keys come from the response, not from the intent, and are
                // what the later join intents and the close info request send.
                if (leaguesResponse.response != null && leaguesResponse.response.selected_match != null) {
                    seasonKey = leaguesResponse.response.selected_match.season_key;
                    matchKey = leaguesResponse.response.selected_match.match_key;
                }

                activeTickets.clear();
                if (leaguesResponse.response.active_tickets != null) {
                    if (leaguesResponse.response.active_tickets.size() > 0) {
                        activeTickets.addAll(leaguesResponse.response.active_tickets);
                    }
                }

                // A non-empty league list shows the content and the bottom bar; an empty or
                // missing list hides them and shows the no-league text.
                if (leaguesResponse.response.match_leagues != null && leaguesResponse.response.match_leagues.size() > 0) {
                    parentLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    // filterLeagues clears filteredLeagues again before refilling it from
                    // matchLeagues.
                    filteredLeagues.clear();
                    matchLeagues.clear();
                    matchLeagues.addAll(leaguesResponse.response.match_leagues);
                    filterLeagues();
                } else {
                    parentLayout.setVisibility(View.GONE);
                    findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                    filteredLeagues.clear();
                    matchLeagues.clear();
                }

                // The wallet values feed the confirmation and joined-league intents, and the bonus
                // is stored as a float, so a non-numeric bonus throws into the caller's catch.
                if (leaguesResponse.this_user != null) {
                    setThisUserData(leaguesResponse.this_user);
                    userCredit = leaguesResponse.this_user.credits;
                    totalCash = leaguesResponse.this_user.total_cash;
                    String bonusCash = leaguesResponse.this_user.bonus_cash;
                    if (bonusCash != null) {
                        AppPreference.INSTANCE.setBonus(Float.parseFloat(bonusCash));
                    }
                }


            } else {
                Toast.makeText(this, leaguesResponse.message + "", Toast.LENGTH_SHORT).show();
            }

        } else {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Stores the user as Gson JSON in preferences; onActivityResult reads the same JSON back to
     * update total cash.
     */
    public void setThisUserData(ThisUser thisUserData) {
        Gson gson = new Gson();
        String thisUserInfo = gson.toJson(thisUserData);
        AppPreference.INSTANCE.setThisUserInfo(thisUserInfo);
    }
}
