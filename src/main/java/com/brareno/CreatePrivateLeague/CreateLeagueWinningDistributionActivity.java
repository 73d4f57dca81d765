/*
 * Lets the user pick a prize-breakup template for a new private league, create the league, and
 * then move on to joining it. Launch extras fill the header and drive a first request for
 * calculated templates. Those templates are flattened into winningTemplates and shown through the
 * adapter, and tapping a row records the template id, winner count and breakup type. The create
 * button posts these values to an endpoint chosen by sportType. The create response then triggers
 * a league-preview request, whose result opens a confirmation screen, a team-creation screen or
 * the add-cash screen. Every request reports to the same callbacks, and responses are routed by
 * requestTag, so the latest request decides how the next response is read. A successful add-cash
 * result repeats the preview request with the stored league id.
 */
package com.brareno.CreatePrivateLeague;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateLeagueRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.CreatLeagueWinnigChildResponseBean;
import com.brareno.bean.responsebean.CreateLeagueResponseBean;
import com.brareno.bean.responsebean.CreateLeagueWinningsResponseBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.google.gson.Gson;

import app.league.winning.WinningDistributionAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own network listener: each ApiRequest here passes this activity as both context and
 * callback, so onNetworkCallInitiated, onNetworkCallCompleted and onNetworkCallError handle the
 * lifecycle of every request sent from this screen.
 */
public class CreateLeagueWinningDistributionActivity extends BaseActivity implements INetworkEvent {

    public TextView tv_title;
    public RecyclerView rv_league;
    public Dialog progressDialog;
    public WinningDistributionAdapter winningDistributionAdapter;
    /**
     * Backs the adapter. initViews hands this same instance to the adapter, so it is only ever
     * filled in place; notifyDataSetChanged relies on that. A template that offers both a dynamic
     * and a static breakup appears here twice, once for each type.
     */
    public ArrayList<CreatLeagueWinnigChildResponseBean> winningTemplates;
    /**
     * These defaults, like joiningAmount's "0", last only when getIntent returns null. Otherwise
     * initVariables overwrites them with getStringExtra, which yields null for a missing extra.
     */
    public String maxPlayers = "0";
    public String fantasyType;
    public String matchKey;
    public String seasonKey;
    public String matchShortName;
    public TextView matchShortNameTv;
    public String sportType;
    public ImageView iv_flag_a;
    public ImageView iv_flag_b;
    public long startDateUnix;
    public long serverTime;
    public String teamAFlag;
    public String teamBFlag;
    public ArrayList<Playing22> playing22List;
    public String leagueName;
    public String joiningAmount = "0";
    /**
     * selectedTemplateId and totalWinners stay empty until a row is picked through
     * selectPriceBreakup, and onClick refuses to create a league while either one is empty.
     */
    public String selectedTemplateId = "";
    public String winningAmount;
    public String totalWinners = "";
    public String multipleJoin;
    /**
     * Holds "1" when the chosen row carries a static breakup and "2" for a dynamic one;
     * createLeague sends it as winners_type.
     */
    public String winnersType = "";
    public TextView leagueSize, prizePool, joiningAmountTv;
    /**
     * Each successful cricket or kabaddi preview response appends to this list, and nothing here
     * clears it. It is then passed to the confirmation or team-creation screen.
     */
    public ArrayList<UserTeam> userTeams;
    public String bonusCash;
    public ArrayList<Players> players;
    /**
     * Only the sport preview response sets this field, to "MULTIPLE_LEAGUE" when team_type is "1".
     * On the cricket and kabaddi paths it is forwarded empty.
     */
    public String multipleLeagueType = "";
    /**
     * Names the request in flight, and onNetworkCallCompleted reads it to choose a parser. Each
     * create or preview method overwrites it just before sending, so a response is always read by
     * the most recently set tag.
     */
    public String requestTag = "";
    /**
     * Set from the create-league response and reused by onActivityResult to repeat the preview
     * after cash has been added.
     */
    public String leagueId;
    /**
     * parseUserTeams fills this list from the sport create response. It is forwarded to the sport
     * team-creation and confirmation screens.
     */
    public ArrayList<UserTeamKF> userTeamKfs;

    /**
     * Takes a position in winningTemplates and clears every isSelected flag, so exactly one row
     * ends up marked. A row with a static breakup is recorded as type "1" before any dynamic
     * check, so the two rows built from one template map to different types. For a row with
     * neither breakup, only the flags change and the earlier stored selection stays.
     */
    public void selectPriceBreakup(int position) {
        for (int i = 0; i < winningTemplates.size(); i++) {
            winningTemplates.get(i).isSelected = false;
        }
        winningTemplates.get(position).isSelected = true;
        if (winningTemplates.get(position).staticPriceBreakup != null && winningTemplates.get(position).staticPriceBreakup.size() > 0) {
            setSelectedTemplate(winningTemplates.get(position).id, winningTemplates.get(position).winners, "1");
        } else if (winningTemplates.get(position).dynamicPriceBreakup.winningDistribution != null && winningTemplates.get(position).dynamicPriceBreakup.winningDistribution.size() > 0) {
            setSelectedTemplate(winningTemplates.get(position).id, winningTemplates.get(position).winners, "2");
        }
        // Refreshes every row so the list reflects the new isSelected flags, including the row
        // that lost its selection.
        winningDistributionAdapter.notifyDataSetChanged();
    }

    /**
     * Stores what createLeague later sends. noOfWinners becomes the string total_winners, so 10
     * gives "10".
     */
    public void setSelectedTemplate(String templateId, int noOfWinners, String winnerType) {
        selectedTemplateId = templateId;
        totalWinners = "" + noOfWinners;
        winnersType = winnerType;
    }

    @Override
    public void initVariables() {
        // onCreate calls initViews first, so the text views and flag ImageViews written below
        // already exist when this runs.
        userTeams = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            joiningAmount = intent.getStringExtra("AMOUNT");
            maxPlayers = intent.getStringExtra("MAX_PLAYER");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            getIntent().getStringExtra("tab_list");
            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            sportType = intent.getStringExtra("sport_type");
            leagueName = intent.getStringExtra("league_name");
            winningAmount = intent.getStringExtra("WINNING_AMOUNT");
            multipleJoin = intent.getStringExtra("MULTIPLE_LEAGUE");


            // In tourney mode the flag images are hidden and only the short name shows; otherwise
            // both flags appear beside it. The flags are loaded below in either case.
            if (((BrareNoApplication) getApplicationContext()).getIsTourney().equals("1")) {
                matchShortNameTv.setVisibility(View.VISIBLE);
                iv_flag_a.setVisibility(View.GONE);
                iv_flag_b.setVisibility(View.GONE);
                matchShortNameTv.setText(matchShortName);
            } else {
                matchShortNameTv.setVisibility(View.VISIBLE);
                iv_flag_a.setVisibility(View.VISIBLE);
                iv_flag_b.setVisibility(View.VISIBLE);
                setViewText(matchShortNameTv, matchShortName);
            }
            leagueSize.setText(maxPlayers);
            // Both amounts are shown as the rupee string resource, a space and the raw extra text,
            // with no number formatting applied.
            prizePool.setText(getResources().getString(R.string.rupee) + " " + winningAmount);
            joiningAmountTv.setText(getResources().getString(R.string.rupee) + " " + joiningAmount);

            // Missing time extras default to 0. These values are used only when forwarding to the
            // sport confirmation screen.
            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            teamAFlag = intent.getStringExtra("TEAM_A_FLAG");
            teamBFlag = intent.getStringExtra("TEAM_B_FLAG");

            // Glide caches each flag image on disk, shows the default icon until the URL loads,
            // and skips the fade-in animation.
            Glide.with(this).load(teamAFlag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(iv_flag_a);
            Glide.with(this).load(teamBFlag).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(iv_flag_b);

            // Templates are requested only after the intent is read, because the request body uses
            // the max player count and joining amount loaded just above.
            fetchWinningDistribution(maxPlayers, joiningAmount, sportType);
        }
    }

    @Override
    public void initViews() {
        // The lists are created before the adapter, so the adapter receives the same
        // winningTemplates instance that the template response handler later fills.
        userTeamKfs = new ArrayList<>();
        winningTemplates = new ArrayList<>();
        rv_league = findViewById(R.id.recyclerview);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.choose_prize_breakup));
        // Back and create-league clicks both arrive in onClick, because this activity is
        // registered as their listener.
        findViewById(R.id.ll_back).setOnClickListener(this);
        matchShortNameTv = findViewById(R.id.tv_match_short_name);
        iv_flag_a = findViewById(R.id.iv_flag_a);
        iv_flag_b = findViewById(R.id.iv_flag_b);
        findViewById(R.id.tv_create_league).setOnClickListener(this);
        leagueSize = findViewById(R.id.tv_league_size);
        prizePool = findViewById(R.id.tv_prize_pool);
        joiningAmountTv = findViewById(R.id.tv_joining_amount);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        rv_league.setLayoutManager(manager);
        winningDistributionAdapter = new WinningDistributionAdapter(this, winningTemplates);
        rv_league.setAdapter(winningDistributionAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000 is the request code used by addCashIntent. After cash is added, the league preview
        // for the sport type is requested again with the stored league id. Any other result
        // closes this screen.
        if (requestCode == 5000) {
            if (resultCode == RESULT_OK) {
                // Uses the same sport split as the rest of the class: "2" goes to the kabaddi
                // preview, "3", "5" and "6" to the generic sport preview, and any other value
                // falls back to cricket.
                if (sportType.equals("2")) {
                    fetchKabaddiLeaguePreview(leagueId, matchKey, fantasyType);
                } else if (sportType.equals("3") || sportType.equals("5") || sportType.equals("6")) {
                    fetchSportLeaguePreview(leagueId, matchKey, fantasyType);
                } else {
                    fetchCricketLeaguePreview(leagueId, matchKey, fantasyType);
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_create_league:
                // setSelectedTemplate always sets both values together. With no row picked, a
                // snackbar appears instead of a request carrying an empty template id.
                if (!selectedTemplateId.equals("") && !totalWinners.equals("")) {
                    createLeague();
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.please_select_a_distribution_first));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before initVariables. The latter writes into views and sends the
        // request whose response fills the adapter that initViews created.
        setContentView(R.layout.activity_create_league_winning_distribution);
        initViews();
        initVariables();
    }


    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        try {
            // The dialog is dismissed before parsing, so it closes even when parsing throws and
            // the catch at the end swallows the error.
            dismissProgressDialog();
            // The template response is recognised by its URL, not by requestTag, so the
            // WINNING_DISTRIBUTION tag set by fetchWinningDistribution is not consulted. Every
            // other branch relies on the tag.
            if (url.equals("https://cricket-api.example/cricket/getcalculatedprice")) {
                CreateLeagueWinningsResponseBean winningDistributionResponseBean = CreateLeagueWinningsResponseBean.fromJson(response);
                if (winningDistributionResponseBean != null) {
                    if (winningDistributionResponseBean.code == 200) {
                        if (winningDistributionResponseBean.response.templates != null && winningDistributionResponseBean.response.templates.size() > 0) {
                            // a template with a dynamic breakup is added once as dynamic, then re-read for its static breakup
                            boolean isDynamic = true;
                            // The loop uses i-- to visit a template twice. For a template with
                            // both breakups, the first pass sees isDynamic true, adds the dynamic
                            // row, sets isDynamic false and steps i back. The loop increment then
                            // returns to the same index, the dynamic test fails, isDynamic resets
                            // to true and the static row is added. A template with only a dynamic
                            // breakup is visited twice but adds one row, and one with neither
                            // breakup adds nothing.
                            for (int i = 0; i < winningDistributionResponseBean.response.templates.size(); i++) {
                                // A fresh bean is made on each pass, so the dynamic and static
                                // rows of one template are separate objects that share name,
                                // perWinner, id and distributedAmount.
                                CreatLeagueWinnigChildResponseBean creatLeagueWinnigChildResponseBean = new CreatLeagueWinnigChildResponseBean();
                                creatLeagueWinnigChildResponseBean.name = winningDistributionResponseBean.response.templates.get(i).name;
                                creatLeagueWinnigChildResponseBean.perWinner = winningDistributionResponseBean.response.templates.get(i).perWinner;
                                creatLeagueWinnigChildResponseBean.id = winningDistributionResponseBean.response.templates.get(i).id;
                                creatLeagueWinnigChildResponseBean.distributedAmount = winningDistributionResponseBean.response.templates.get(i).distributedAmount;
                                if (winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup != null && winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution != null && winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution.size() > 0 && isDynamic) {
                                    creatLeagueWinnigChildResponseBean.dynamicPriceBreakup.winningDistribution = new ArrayList<>();
                                    creatLeagueWinnigChildResponseBean.dynamicPriceBreakup.winningDistribution.addAll(winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution);
                                    // winners is the largest totalWinner among the breakup rows,
                                    // not their sum; rows with 1, 3 and 10 winners give 10.
                                    int winner = 0;
                                    for (int j = 0; j < winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution.size(); j++) {
                                        if (winner < winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution.get(j).totalWinner) {
                                            winner = winningDistributionResponseBean.response.templates.get(i).dynamicPriceBreakup.winningDistribution.get(j).totalWinner;
                                        }
                                    }
                                    creatLeagueWinnigChildResponseBean.winners = winner;
                                    winningTemplates.add(creatLeagueWinnigChildResponseBean);
                                    isDynamic = false;
                                    i--;
                                } else {
                                    isDynamic = true;
                                    if (winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup != null && winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup != null && winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup.size() > 0) {
                                        creatLeagueWinnigChildResponseBean.staticPriceBreakup = new ArrayList<>();
                                        creatLeagueWinnigChildResponseBean.staticPriceBreakup.addAll(winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup);
                                        // Applies the same maximum rule as the dynamic branch,
                                        // this time over the static breakup rows.
                                        int winner = 0;
                                        for (int j = 0; j < winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup.size(); j++) {
                                            if (winner < winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup.get(j).totalWinner) {
                                                winner = winningDistributionResponseBean.response.templates.get(i).staticPriceBreakup.get(j).totalWinner;
                                            }
                                        }
                                        creatLeagueWinnigChildResponseBean.winners = winner;
                                        winningTemplates.add(creatLeagueWinnigChildResponseBean);
                                    }
                                }
                            }
                            // Rows are appended to the existing list, so a second template
                            // response would add to the earlier rows rather than replace them.
                            winningDistributionAdapter.notifyDataSetChanged();
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, winningDistributionResponseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("CREATE_LEAGUE_CRICKET")) {
                CreateLeagueResponseBean createLeagueResponseBean = CreateLeagueResponseBean.fromJson(response);
                if (createLeagueResponseBean != null) {
                    if (createLeagueResponseBean.code == 200) {
                        leagueId = createLeagueResponseBean.response.league.league_id;
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        AppPreference.INSTANCE.setLeagueCode(createLeagueResponseBean.response.league.leagueCode);
                        // The result is recorded now, so the caller of this screen receives
                        // RESULT_OK when it finishes after the next screen opens.
                        setResult(RESULT_OK);
                        fetchCricketLeaguePreview(leagueId, matchKey, fantasyType);
                    } else {
                        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, createLeagueResponseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("CREATE_LEAGUE_KABADDI")) {
                CreateLeagueResponseBean createLeagueResponseBean = CreateLeagueResponseBean.fromJson(response);
                if (createLeagueResponseBean != null) {
                    if (createLeagueResponseBean.code == 200) {
                        leagueId = createLeagueResponseBean.response.league.league_id;
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        AppPreference.INSTANCE.setLeagueCode(createLeagueResponseBean.response.league.leagueCode);
                        setResult(RESULT_OK);
                        fetchKabaddiLeaguePreview(leagueId, matchKey, fantasyType);
                    } else {
                        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, createLeagueResponseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("CREATE_LEAGUE_SPORT")) {
                CreateLeagueResponseBean createLeagueResponseBean = CreateLeagueResponseBean.fromJson(response);
                if (createLeagueResponseBean != null) {
                    if (createLeagueResponseBean.status.equals("200")) {
                        leagueId = createLeagueResponseBean.response.league.league_id;
                        AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                        AppPreference.INSTANCE.setLeagueCode(createLeagueResponseBean.response.league.leagueCode);
                        setResult(RESULT_OK);

                        String teamImages = createLeagueResponseBean.file_path.team_images;

                        if (sportType.equals("1")) {
                            fetchCricketLeaguePreview(leagueId, matchKey, fantasyType);

                        } else {
                            // User teams are parsed from the raw JSON into userTeamKfs before the
                            // preview request goes out, so the next sport screen can receive them.
                            if (createLeagueResponseBean.response.league.user_teams != null && createLeagueResponseBean.response.league.user_teams.size() > 0) {
                                parseUserTeams(response);
                            }
                            fetchSportLeaguePreview(leagueId, matchKey, fantasyType);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, createLeagueResponseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("LEAGUE_PREVIEW_CRICKET")) {
                dismissProgressDialog();
                LeaguePreviewParentResponseBean leaguePreviewResponseBean = LeaguePreviewParentResponseBean.fromJson(response);

                if (leaguePreviewResponseBean != null) {
                    ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(leaguePreviewResponseBean.server_timestamp);
                    if (leaguePreviewResponseBean.code == HttpURLConnection.HTTP_OK) {
                        if (leaguePreviewResponseBean.response != null && leaguePreviewResponseBean.response.user_teams != null && leaguePreviewResponseBean.response.user_teams.size() > 0) {
                            userTeams.addAll(leaguePreviewResponseBean.response.user_teams);
                        }
                        // The balance is saved as Gson JSON only when a bonus value is present.
                        // Otherwise bonusCash falls back to "0" and the stored balance is left
                        // untouched.
                        if (leaguePreviewResponseBean.response != null && leaguePreviewResponseBean.response.user_balance != null && leaguePreviewResponseBean.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponseBean.response.user_balance.bonus;
                            String balance = new Gson().toJson(leaguePreviewResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balance);
                        } else {
                            bonusCash = "0";
                        }
                        // A new list is made on each 200 response, so the confirmation screen
                        // receives only this preview's playing list.
                        playing22List = new ArrayList<>();
                        if (leaguePreviewResponseBean.response.playing22List != null && leaguePreviewResponseBean.response.playing22List.size() > 0) {
                            playing22List.addAll(leaguePreviewResponseBean.response.playing22List);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponseBean.response.is_multi_joining);
                        openJoinConfirmation(leaguePreviewResponseBean.response.ticket_applied, leaguePreviewResponseBean.response.ticket, leaguePreviewResponseBean.response.league.parent_match_key);
                    } else if (leaguePreviewResponseBean.code == HttpURLConnection.HTTP_FORBIDDEN) {
                        if (leaguePreviewResponseBean.response != null && leaguePreviewResponseBean.response.user_balance != null && leaguePreviewResponseBean.response.user_balance.bonus != null) {
                            bonusCash = leaguePreviewResponseBean.response.user_balance.bonus;
                            String balance = new Gson().toJson(leaguePreviewResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balance);
                        } else {
                            bonusCash = "0";
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponseBean.response.is_multi_joining);
                        openCreateTeam(leaguePreviewResponseBean.response.ticket_applied, leaguePreviewResponseBean.response.ticket);
                    } else if (leaguePreviewResponseBean.code == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        // The required amount is rounded up to a whole number for the add-cash
                        // screen, so 12.30 becomes 13. The outcome comes back to onActivityResult
                        // under code 5000.
                        float requiredAmount = Float.parseFloat(leaguePreviewResponseBean.response.required_amount.amount);
                        addCashIntent((int) Math.ceil(requiredAmount));
                    } else {
                        new DialogHelper().showAlertMessage(CreateLeagueWinningDistributionActivity.this, leaguePreviewResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(CreateLeagueWinningDistributionActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("LEAGUE_PREVIEW_KABADDI")) {
                dismissProgressDialog();
                LeaguePreviewParentResponseBean kabaddiLeaguePreviewResponseBean = LeaguePreviewParentResponseBean.fromJson(response);

                if (kabaddiLeaguePreviewResponseBean != null) {
                    ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(kabaddiLeaguePreviewResponseBean.server_timestamp);
                    if (kabaddiLeaguePreviewResponseBean.code == HttpURLConnection.HTTP_OK) {
                        if (kabaddiLeaguePreviewResponseBean.response != null && kabaddiLeaguePreviewResponseBean.response.user_teams != null && kabaddiLeaguePreviewResponseBean.response.user_teams.size() > 0) {
                            userTeams.addAll(kabaddiLeaguePreviewResponseBean.response.user_teams);
                        }
                        if (kabaddiLeaguePreviewResponseBean.response != null && kabaddiLeaguePreviewResponseBean.response.user_balance != null && kabaddiLeaguePreviewResponseBean.response.user_balance.bonus != null) {
                            bonusCash = kabaddiLeaguePreviewResponseBean.response.user_balance.bonus;
                            String balance = new Gson().toJson(kabaddiLeaguePreviewResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balance);
                        } else {
                            bonusCash = "0";
                        }
                        playing22List = new ArrayList<>();
                        if (kabaddiLeaguePreviewResponseBean.response.playing22List != null && kabaddiLeaguePreviewResponseBean.response.playing22List.size() > 0) {
                            playing22List.addAll(kabaddiLeaguePreviewResponseBean.response.playing22List);
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(kabaddiLeaguePreviewResponseBean.response.is_multi_joining);
                        openJoinConfirmation(kabaddiLeaguePreviewResponseBean.response.ticket_applied, kabaddiLeaguePreviewResponseBean.response.ticket, kabaddiLeaguePreviewResponseBean.response.league.parent_match_key);
                    } else if (kabaddiLeaguePreviewResponseBean.code == HttpURLConnection.HTTP_FORBIDDEN) {
                        if (kabaddiLeaguePreviewResponseBean.response != null && kabaddiLeaguePreviewResponseBean.response.user_balance != null && kabaddiLeaguePreviewResponseBean.response.user_balance.bonus != null) {
                            bonusCash = kabaddiLeaguePreviewResponseBean.response.user_balance.bonus;
                            String balance = new Gson().toJson(kabaddiLeaguePreviewResponseBean.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(balance);
                        } else {
                            bonusCash = "0";
                        }
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(kabaddiLeaguePreviewResponseBean.response.is_multi_joining);
                        openCreateTeam(kabaddiLeaguePreviewResponseBean.response.ticket_applied, kabaddiLeaguePreviewResponseBean.response.ticket);
                    } else if (kabaddiLeaguePreviewResponseBean.code == HttpURLConnection.HTTP_PAYMENT_REQUIRED) {
                        float requiredAmount = Float.parseFloat(kabaddiLeaguePreviewResponseBean.response.required_amount.amount);
                        addCashIntent((int) Math.ceil(requiredAmount));
                    } else {
                        new DialogHelper().showAlertMessage(CreateLeagueWinningDistributionActivity.this, kabaddiLeaguePreviewResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(CreateLeagueWinningDistributionActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestTag.equals("LEAGUE_PREVIEW_SPORT")) {
                LeaguePreviewParentResponseBeanKF leaguePreviewResponseBeanKF = LeaguePreviewParentResponseBeanKF.fromJson(response);

                if (leaguePreviewResponseBeanKF != null) {
                    ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(leaguePreviewResponseBeanKF.response.is_multi_joining);
                    ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(leaguePreviewResponseBeanKF.server_timestamp);
                    // team_type "1" marks a multi-team league, and this value is forwarded as
                    // MULTIPLE_LEAGUE to whichever sport screen opens next.
                    if (leaguePreviewResponseBeanKF.response.league != null && leaguePreviewResponseBeanKF.response.league.team_type != null && leaguePreviewResponseBeanKF.response.league.team_type.equals("1")) {
                        multipleLeagueType = "MULTIPLE_LEAGUE";
                    } else {
                        multipleLeagueType = "";
                    }
                    if (leaguePreviewResponseBeanKF.status.equals("200")) {
                        openSportConfirmation(leaguePreviewResponseBeanKF.response.teams);
                    } else if (leaguePreviewResponseBeanKF.status.equals("402")) {
                        openSportCreateTeam();
                    } else if (leaguePreviewResponseBeanKF.status.equals("401")) {
                        // The shortfall is the league's joining amount minus credit_required,
                        // rounded up. When the response has no joining amount, this screen's
                        // joiningAmount is used instead. For example, 50 minus 35.5 gives 14.5,
                        // which is sent as 15.
                        float amount;
                        if (leaguePreviewResponseBeanKF.response.league != null && leaguePreviewResponseBeanKF.response.league.joining_amount != null && !leaguePreviewResponseBeanKF.response.league.joining_amount.equals("")) {
                            amount = Float.parseFloat(leaguePreviewResponseBeanKF.response.league.joining_amount);
                        } else {
                            amount = Float.parseFloat(joiningAmount);
                        }
                        float creditRequired = Float.parseFloat(leaguePreviewResponseBeanKF.response.credit_required);
                        addCashIntent((int) Math.ceil(amount - creditRequired));
                    } else {
                        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, leaguePreviewResponseBeanKF.message);
                    }

                } else {
                    new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception ex) {
            // Any failure in any branch, such as a NumberFormatException or a null response field,
            // ends here with only a stack trace and no message to the user.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {
        // A failed request closes the dialog and shows a generic snackbar; requestTag keeps its
        // last value.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + response);
        new DialogHelper().showErrorSnackbar(CreateLeagueWinningDistributionActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Each request builds and shows a new dialog and keeps it in progressDialog, which
        // dismissProgressDialog later closes and clears.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    /**
     * Posts max_joiners and joining_amount to the calculated-price endpoint; the response is
     * recognised by that same URL in onNetworkCallCompleted.
     */
    public final void fetchWinningDistribution(String maxPlayers, String joiningAmount, String sportType) {
        // Without a network connection nothing is sent and a generic error dialog appears. Every
        // request method in this class opens with this same guard.
        if (NetworkUtils.isNetworkAvailable(CreateLeagueWinningDistributionActivity.this)) {
            CreateLeagueRequestBean createLeagueRequestBean = new CreateLeagueRequestBean();
            createLeagueRequestBean.max_joiners = maxPlayers;
            createLeagueRequestBean.joining_amount = joiningAmount;
            requestTag = "WINNING_DISTRIBUTION";
            new ApiRequest("https://cricket-api.example/cricket/getcalculatedprice", "post", CreateLeagueWinningDistributionActivity.this, CreateLeagueWinningDistributionActivity.this).execute(createLeagueRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(CreateLeagueWinningDistributionActivity.this);
        }
    }

    /**
     * Builds the create request from the fields set in initVariables and setSelectedTemplate. The
     * cricket URL is the default: "3", "5" and "6" switch to their match endpoints with the sport
     * tag, "2" uses the kabaddi create endpoint, and any other value stays on cricket.
     */
    public final void createLeague() {
        if (NetworkUtils.isNetworkAvailable(CreateLeagueWinningDistributionActivity.this)) {
            CreateLeagueRequestBean createLeagueRequestBean = new CreateLeagueRequestBean();
            createLeagueRequestBean.match_key = matchKey;
            createLeagueRequestBean.fantasy_type = fantasyType;
            createLeagueRequestBean.league_name = leagueName;
            createLeagueRequestBean.max_players = maxPlayers;
            createLeagueRequestBean.winning_amount = winningAmount;
            createLeagueRequestBean.multiple_join = multipleJoin;
            createLeagueRequestBean.total_winners = totalWinners;
            createLeagueRequestBean.winning_template = selectedTemplateId;
            createLeagueRequestBean.joining_amount = joiningAmount;
            // sports_type is "1" for every sport; the sport is told apart by endpoint and
            // requestTag instead.
            createLeagueRequestBean.sports_type = "1";
            createLeagueRequestBean.winners_type = winnersType;
            createLeagueRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            String url = "https://cricket-api.example/cricket/league/v1/create";

            if (sportType.equals("3")) {
                requestTag = "CREATE_LEAGUE_SPORT";
                createLeagueRequestBean.option = "create_private_league_v1";
                url = "https://football-api.example/football/match";
            } else if (sportType.equals("5")) {
                requestTag = "CREATE_LEAGUE_SPORT";
                createLeagueRequestBean.option = "create_private_league_v1";
                url = "https://basketball-api.example/basketball/match";
            } else if (sportType.equals("6")) {
                requestTag = "CREATE_LEAGUE_SPORT";
                createLeagueRequestBean.option = "create_private_league_v1";
                url = "https://baseball-api.example/baseball/match";
            } else if (sportType.equals("1")) {
                requestTag = "CREATE_LEAGUE_CRICKET";
                createLeagueRequestBean.option = "create_private_league_v1";
            } else if (sportType.equals("2")) {
                requestTag = "CREATE_LEAGUE_KABADDI";
                createLeagueRequestBean.option = "create_private_league_v1";
                url = "https://kabaddi-api2.example/kabaddi/league/v1/create";
            } else {
                requestTag = "CREATE_LEAGUE_CRICKET";
                createLeagueRequestBean.option = "create_private_league_v1";
            }
            new ApiRequest(url, "post", CreateLeagueWinningDistributionActivity.this, CreateLeagueWinningDistributionActivity.this).execute(createLeagueRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(CreateLeagueWinningDistributionActivity.this);
        }
    }

    /**
     * matchKey, fantasyType and leagueId must be integer strings here, because Integer.parseInt
     * throws NumberFormatException for a null or non-numeric value.
     */
    public final void fetchCricketLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        if (NetworkUtils.isNetworkAvailable(CreateLeagueWinningDistributionActivity.this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            // Every cricket and kabaddi preview sends check_ticket 1 and an empty teams string.
            // The ticket fields in the response are forwarded to the next screen.
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.option = "league_prev_data_v1";
            requestTag = "LEAGUE_PREVIEW_CRICKET";
            new ApiRequest("https://cricket-api.example/cricket/v2/league/preview", "post", CreateLeagueWinningDistributionActivity.this, CreateLeagueWinningDistributionActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(CreateLeagueWinningDistributionActivity.this);
        }
    }

    /**
     * Builds the same request as the cricket preview but posts it to the kabaddi preview endpoint
     * under the kabaddi tag.
     */
    public final void fetchKabaddiLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        if (NetworkUtils.isNetworkAvailable(CreateLeagueWinningDistributionActivity.this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.option = "league_prev_data_v1";
            requestTag = "LEAGUE_PREVIEW_KABADDI";
            new ApiRequest("https://kabaddi-api2.example/kabaddi/league/preview", "post", CreateLeagueWinningDistributionActivity.this, CreateLeagueWinningDistributionActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(CreateLeagueWinningDistributionActivity.this);
        }
    }

    /**
     * Unlike the cricket and kabaddi previews, the ids are sent as strings in a
     * LeaguePreviewRequestBean with the join_league_preview_v1 option. The endpoint is chosen from
     * the sportType field, not from a parameter.
     */
    public final void fetchSportLeaguePreview(String league_id, String match_key, String fantasy_type) {
        if (NetworkUtils.isNetworkAvailable(CreateLeagueWinningDistributionActivity.this)) {
            LeaguePreviewRequestBean leaguePreviewRequestBean = new LeaguePreviewRequestBean();
            leaguePreviewRequestBean.fantasy_type = fantasy_type;
            leaguePreviewRequestBean.league_id = league_id;
            leaguePreviewRequestBean.match_key = match_key;
            leaguePreviewRequestBean.check_ticket = 1;
            leaguePreviewRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestTag = "LEAGUE_PREVIEW_SPORT";

            // url stays empty for any sportType other than "3", "5", "6" or "2"; the callers in
            // this class pass only "3", "5" or "6".
            String url = "";

            if (sportType.equals("3")) {
                leaguePreviewRequestBean.option = "join_league_preview_v1";
                url = "https://football-api.example/football/match";
            } else if (sportType.equals("5")) {
                leaguePreviewRequestBean.option = "join_league_preview_v1";
                url = "https://basketball-api.example/basketball/match";
            } else if (sportType.equals("6")) {
                leaguePreviewRequestBean.option = "join_league_preview_v1";
                url = "https://baseball-api.example/baseball/match";
            } else if (sportType.equals("2")) {
                leaguePreviewRequestBean.option = "join_league_preview_v1";
                url = "https://kabaddi-api.example/kabaddi/match";
            }
            new ApiRequest(url, "post", CreateLeagueWinningDistributionActivity.this, CreateLeagueWinningDistributionActivity.this).execute(leaguePreviewRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(CreateLeagueWinningDistributionActivity.this);
        }
    }

    /**
     * Forwards the league, match, balance, team and ticket data to the confirmation screen for
     * sportType "1" or "2". BONUS_APPLICABLE and BONUS_PERCENTAGE are always "0".
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket ticket, String parent_match_key) {
        Intent joinConfirmationIntent = null;
        if (sportType.equals("1")) {
            joinConfirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, JoinConfirmationActivity.class);
        } else if (sportType.equals("2")) {
            joinConfirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, KabaddiConfirmationActivityMultiTeam.class);
        }
        joinConfirmationIntent.putExtra("BONUS_CASH", bonusCash);
        joinConfirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);
        joinConfirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
        joinConfirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        joinConfirmationIntent.putExtra("AMOUNT", joiningAmount);
        joinConfirmationIntent.putExtra("MATCH_KEY", matchKey);
        joinConfirmationIntent.putExtra("SEASON_KEY", seasonKey);
        joinConfirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        joinConfirmationIntent.putExtra("LEAGUE_ID", leagueId);
        joinConfirmationIntent.putExtra("BONUS_APPLICABLE", "0");
        joinConfirmationIntent.putExtra("BONUS_PERCENTAGE", "0");
        joinConfirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
        joinConfirmationIntent.putExtra("FROM_ACTIVITY", "activity_league");
        joinConfirmationIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        joinConfirmationIntent.putExtra("user_team_list", userTeams);
        joinConfirmationIntent.putExtra("TICKET_APPLIED", ticketApplied);
        joinConfirmationIntent.putExtra("ticket_data", ticket);
        joinConfirmationIntent.putExtra("from_league_activity", "1");
        joinConfirmationIntent.putExtra("PLAYING_22_LIST", playing22List);
        // is_child_match is true when the preview's parent_match_key is non-empty;
        // TextUtils.isEmpty treats null and "" the same way.
        if (TextUtils.isEmpty(parent_match_key)) {
            joinConfirmationIntent.putExtra("is_child_match", false);
        } else {
            joinConfirmationIntent.putExtra("is_child_match", true);
        }
        // finish follows at once, and onActivityResult here handles only 5000, so this activity
        // never acts on request code 5006.
        startActivityForResult(joinConfirmationIntent, 5006);
        finish();
    }

    /**
     * Forwards much the same data as openJoinConfirmation, but uses the USER_TEAM key in place of
     * user_team_list and leaves out the playing list and child-match flag.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticket) {
        Intent createTeamIntent = null;
        if (sportType.equals("1")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, CreateTeamActivity.class);
        } else if (sportType.equals("2")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, KabaddiCreateTeamActivity.class);
        }
        createTeamIntent.putExtra("BONUS_CASH", bonusCash);
        createTeamIntent.putExtra("SEASON_KEY", seasonKey);
        createTeamIntent.putExtra("MATCH_KEY", matchKey);
        createTeamIntent.putExtra("click from", "CreateLeagueWinningDistributionActivity");
        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
        createTeamIntent.putExtra("AMOUNT", joiningAmount);
        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
        createTeamIntent.putExtra("LEAGUE_ID", leagueId);
        createTeamIntent.putExtra("BONUS_APPLICABLE", "0");
        createTeamIntent.putExtra("USER_TEAM", userTeams);
        createTeamIntent.putExtra("BONUS_PERCENTAGE", "0");
        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
        createTeamIntent.putExtra("FROM_ACTIVITY", "activity_league");
        createTeamIntent.putExtra("FROM", "LEAGUE_PREVIEW");
        createTeamIntent.putExtra("TICKET_APPLIED", ticketApplied);
        createTeamIntent.putExtra("ticket_data", ticket);
        createTeamIntent.putExtra("from_league_activity", "1");
        // As with 5006, finish follows immediately and code 5004 is not handled by this activity.
        startActivityForResult(createTeamIntent, 5004);
        finish();
    }

    /**
     * Picks the team-creation screen for sport types "3", "5", "6" or "2". For any other value no
     * screen opens and this activity stays open. FANTASY_TYPE is fixed at "1" and TICKET_APPLIED
     * at 0.
     */
    public final void openSportCreateTeam() {
        Intent createTeamIntent = null;
        if (sportType.equals("3")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, FootballCreateTeamActivity.class);
        } else if (sportType.equals("5")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, BasketBallCreateTeamActivity.class);
        } else if (sportType.equals("6")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, BaseBallCreateTeamActivity.class);
        } else if (sportType.equals("2")) {
            createTeamIntent = new Intent(CreateLeagueWinningDistributionActivity.this, KabaddiCreateTeamActivity.class);
        }
        if (createTeamIntent != null) {
            createTeamIntent.putExtra("SEASON_KEY", seasonKey);
            createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
            createTeamIntent.putExtra("MATCH_KEY", matchKey);
            createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
            createTeamIntent.putExtra("FANTASY_TYPE", "1");
            createTeamIntent.putExtra("sport_type", sportType);
            createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
            createTeamIntent.putExtra("AMOUNT", joiningAmount);
            createTeamIntent.putExtra("click from", "CreateLeagueWinningDistributionActivity");
            createTeamIntent.putExtra("LEAGUE_ID", leagueId);
            createTeamIntent.putExtra("BONUS_APPLICABLE", "0");
            createTeamIntent.putExtra("USER_TEAM", userTeamKfs);
            createTeamIntent.putExtra("BONUS_PERCENTAGE", "0");
            createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
            createTeamIntent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");
            createTeamIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
            createTeamIntent.putExtra("TICKET_APPLIED", 0);
            // Started without a request code and followed by finish, so this screen's caller
            // receives the RESULT_OK recorded after the league was created.
            startActivity(createTeamIntent);
            finish();
        }
    }

    /**
     * Types "5" and "6" share SportConfirmationActivityMultiTeam, while "3" and "2" each have
     * their own screen. USER_TEAM carries the team list from the preview, and user_team_list
     * carries the parsed userTeamKfs.
     */
    public final void openSportConfirmation(ArrayList<String> teams) {
        Intent confirmationIntent = null;
        if (sportType.equals("3")) {
            confirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, FootballConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("5")) {
            confirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, SportConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("6")) {
            confirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, SportConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("2")) {
            confirmationIntent = new Intent(CreateLeagueWinningDistributionActivity.this, KabaddiConfirmationActivityMultiTeam.class);
        }

        if (confirmationIntent != null) {
            confirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);
            confirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeagueType);
            confirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
            confirmationIntent.putExtra("sport_type", sportType);
            confirmationIntent.putExtra("AMOUNT", joiningAmount);
            confirmationIntent.putExtra("MATCH_KEY", matchKey);
            confirmationIntent.putExtra("SEASON_KEY", seasonKey);
            confirmationIntent.putExtra("FANTASY_TYPE", "1");
            confirmationIntent.putExtra("LEAGUE_ID", leagueId);
            confirmationIntent.putExtra("BONUS_APPLICABLE", "0");
            // The server and start times taken from the launch intent are forwarded only on this
            // path.
            confirmationIntent.putExtra("SERVER_TIME", serverTime);
            confirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
            confirmationIntent.putExtra("BONUS_PERCENTAGE", "0");
            confirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
            confirmationIntent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");
            confirmationIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");
            confirmationIntent.putExtra("USER_TEAM", teams);
            confirmationIntent.putExtra("user_team_list", userTeamKfs);
            confirmationIntent.putExtra("TICKET_APPLIED", 0);
            startActivity(confirmationIntent);
            finish();
        }
    }


    /**
     * The caller has already rounded amt up. The result returns to onActivityResult under 5000,
     * where RESULT_OK repeats the preview and any other result finishes this screen.
     */
    public final void addCashIntent(int amt) {
        Intent intent = new Intent(CreateLeagueWinningDistributionActivity.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from private league");
        intent.putExtra("AMOUNT", amt);
        startActivityForResult(intent, 5000);
    }


    public final void setViewText(TextView tv, String text) {
        tv.setText(text);
    }

    /**
     * The field is cleared after dismissing, so the second call made in the cricket and kabaddi
     * preview branches does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * parse user teams response
     *
     * @param response raw response of the create league call
     */
    public final void parseUserTeams(String response) {
        // Reads response.league.user_teams straight from the raw JSON instead of from the typed
        // response bean.
        try {
            JSONObject mainObject = new JSONObject(response);
            JSONObject responseObject = mainObject.getJSONObject("response");
            JSONObject league = responseObject.getJSONObject("league");
            JSONArray user_teams = league.getJSONArray("user_teams");
            if (user_teams != null) {
                // The list is cleared first so teams from an earlier response do not pile up. Each
                // team is appended later by parsePlayers, not in this loop.
                userTeamKfs.clear();
                for (int i = 0; i < user_teams.length(); i++) {
                    UserTeamKF userTeam = new UserTeamKF();
                    JSONObject user_teamsObject = (JSONObject) user_teams.get(i);
                    userTeam.setFantasy_type(user_teamsObject.getString("fantasy_type"));
                    userTeam.setTeam_number(user_teamsObject.getString("team_number"));
                    userTeam.setMy_team_number(user_teamsObject.getString("my_team_number"));
                    // A team without a players object throws into the catch below and ends the
                    // loop; teams parsed before it remain in userTeamKfs.
                    JSONObject playersObject = user_teamsObject.getJSONObject("players");
                    parsePlayers(playersObject, playersObject.keys(), userTeam);
                }
                if (userTeamKfs.size() > 0) {
                    ArrayList<String> newTeamNames = new ArrayList<>();
                    for (int i = 0; i < userTeamKfs.size(); i++) {
                        newTeamNames.add("" + (i + 1));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds one Players object for each key of the players object, then appends userTeam with
     * that list to userTeamKfs. this.players is replaced on every call, so each team gets its own
     * list.
     */
    public final void parsePlayers(JSONObject players, Iterator<String> writable, UserTeamKF userTeam) {
        this.players = new ArrayList<>();
        while (writable.hasNext()) {
            // The try covers one player at a time: a player missing any required field is printed
            // and skipped, while the other players and the team are still kept.
            try {
                Players player = new Players();
                String player_key = writable.next();
                JSONObject playerObj = (JSONObject) players.get(player_key);
                String fantasy_type = playerObj.getString("fantasy_type");
                String team_number = playerObj.getString("team_number");
                // The map key only locates the entry; the stored player_key is read from the
                // player object itself.
                player_key = playerObj.getString("player_key");
                String player_playing_role = playerObj.getString("player_playing_role");
                String player_type = playerObj.getString("player_type");
                String player_role = playerObj.getString("player_role");
                String scores = playerObj.getString("scores");
                String playername = playerObj.getString("player_name");
                String team_key = playerObj.getString("team_key");
                String points = playerObj.getString("points");
                String credits = playerObj.getString("credits");
                String player_photo = playerObj.getString("player_photo");
                // is_playing is the only optional field and defaults to an empty string.
                String is_playing = "";
                if (playerObj.has("is_playing")) {
                    is_playing = playerObj.getString("is_playing");
                }

                player.setFantasy_type(fantasy_type);
                player.setTeam_number(team_number);
                player.setPlayer_key(player_key);
                player.setPlayer_playing_role(player_playing_role);
                player.setPlayer_type(player_type);
                player.setPlayer_role(player_role);
                player.setScores(scores);
                player.setPlayer_name(playername);
                player.setTeam_key(team_key);
                player.setPlayer_Image(player_photo);
                player.setIs_playing(is_playing);
                player.setPoints(points);

                player.setCredits(credits);
                this.players.add(player);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // The team is added even when every player failed to parse, in which case its player list
        // is empty.
        userTeam.setPlayersList(this.players);
        userTeamKfs.add(userTeam);
    }
}
