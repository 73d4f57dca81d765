/*
 * Shows a confirmation screen for joining a basketball or baseball league with one or more of the
 * user's saved teams. onCreate runs initViews and then initVariables. initVariables reads intent
 * extras and application-wide values, builds the team list, preselects the first team and picks
 * one bonus rule: timed tiers, per-team percentages or a flat percentage. Any change to the
 * selection or the ticket goes through updateFeeSummary, which shares selectedTeamNumbers,
 * ticketApplied and the bonus fields with updateBonusFromPercent and updateBonusFromTeamPercents.
 * The join button posts a join_league_v2 request, and the INetworkEvent callbacks handle the
 * outcome: they show the progress dialog, refresh stored user data, log analytics, show a share
 * dialog or finish with a result, or send the user to AddCashActivity.
 */
package com.brareno.SportsType.Activities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsHelper;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.adapter.BaseballTeamAdapter;
import app.sports.basketball.team.TeamConfirmationAdapter;
import app.util.AppUtils;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinLeagueRequestBean;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.CricketBeans.ParentResponseBean.JoinLeagueResponseBeanKF;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Fragments.WalletInfoFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallTeamPreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallTeamPreviewActivity;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SportConfirmationActivityMultiTeam extends BaseActivity implements INetworkEvent {

    //Views
    public TextView entryFeeText, realBalanceText, bonusBalanceText, ticketNameText, ticketTypeText, totalText,
            termsText, titleText, ticketAmountText, joinLeagueText, selectAllText;
    public Button joinButton;
    public ImageView tickImage, selectAllIcon;
    public LinearLayout ticketLayout, confirmationLayout, createTeamLayout;
    public View ticketRow;

    public RecyclerView teamsRecycler;

    /**
     * Entry fee for one team, kept as a string and parsed with Float.parseFloat wherever it is
     * used, so it must hold a number.
     */
    public String amount;

    /**
     * Only one of the two adapters is created, chosen by sportType: "5" uses basketballAdapter and
     * any other value uses teamsAdapter. Every notifyDataSetChanged call must pick the same one.
     */
    public TeamConfirmationAdapter basketballAdapter;
    public BaseballTeamAdapter teamsAdapter;
    /**
     * convenienceFee and zeroValue stay "0" and are added into totals as fees. leagueType
     * "MULTIPLE_LEAGUE" turns on multi-team selection; any other value means a single-team league.
     */
    public String matchKey, seasonKey, fantasyType, leagueId, fromScreen, playerImagesPath, sportType = "", matchShortName, joinUrl, convenienceFee = "0", bonusPercentage, zeroValue = "0", bonusStatus, jumper, leagueType = "", bonusApplicable;
    public String currentBonusPercentage;
    /**
     * Team numbers from the USER_TEAM extra, in the order they are shown and used to build
     * userTeams.
     */
    public ArrayList<String> userTeamNumbers;

    //Ticket
    public String ticketScreen = "0";
    /**
     * Stays "-1" until applyTicketState sees ticket status 1 or 2 and sets "1". The selection
     * handlers check it before they recompute fees.
     */
    public String ticketEnabled = "-1";

    public String fromActivity;
    public ArrayList<UserTeamKF> userTeams;
    /**
     * "-1" means no team is chosen. Only selectSingleTeam changes it, and the single-league path
     * of tv_join_league checks it.
     */
    public String selectedTeamId = "-1";
    /**
     * 1 when a ticket is applied and 0 otherwise. updateFeeSummary reads it to choose the
     * discount, and it is sent as ticket_applied.
     */
    public int ticketApplied;
    /**
     * Value of the TICKET_APPLIED extra: 0 hides the ticket, 1 applies it, and 2 applies it and
     * also locks the tick so it cannot be cleared.
     */
    public int ticketStatus;
    public Ticket ticket;
    /**
     * JSON array of objects with "bp" and "tbm" string fields, read from the application object.
     * initVariables parses it into bonusTimes.
     */
    public String bonusApplicableJson;


    /**
     * Timed bonus tiers. When this list is not empty, updateFeeSummary uses currentBonusPercentage
     * instead of the per-team or flat rules.
     */
    public ArrayList<BonusTimeBean> bonusTimes;

    public long serverTime;
    public long startDateUnix;

    public CountDownTimer bonusTimer;

    /**
     * Per-team bonus percentages split from jumper. The entry at index joinedTeamCount + k applies
     * to the k-th newly selected team.
     */
    public List<String> teamPercentages;

    /**
     * Number of teams already joined, read from the application object. It is the offset into
     * teamPercentages.
     */
    public int joinedTeamCount = 0;

    /**
     * Team numbers being joined, as strings, in the order they were selected. Fees are multiplied
     * by its size, and the request joins them with commas.
     */
    public ArrayList<String> selectedTeamNumbers;

    public float entryFee = 0;

    /**
     * Last computed bonus deduction for all selected teams, already capped at availableBonus by
     * whichever bonus method ran last.
     */
    public float bonusAmountTotal = 0;
    /**
     * Bonus cash parsed from the stored user JSON. It stays 0 if parsing fails, and it caps every
     * bonus deduction.
     */
    public float availableBonus;
    public Dialog progressDialog;
    /**
     * "Cash" or "Ticket", set wherever ticketApplied changes, and reported in the league-joined
     * analytics event.
     */
    public String paymentMode = "";

    /**
     * Cancels the bonus timer so that its onFinish cannot reschedule itself and write to views
     * after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Goes through finishWithResult(false) so that back, ll_back and the cancel button all leave
     * in the same way as a cancelled join.
     */
    @Override
    public void onBackPressed() {
        this.finishWithResult(false);

    }

    /**
     * Parses the stored user JSON and passes its bonus, winning, unused and total cash strings to
     * a WalletInfoFragment placed in R.id.container. Nothing is shown if parsing yields null, and
     * any exception is swallowed.
     */
    public final void showWalletInfo() {
        try {
            Gson gson = new Gson();
            String data = AppPreference.INSTANCE.getThisUserInfo();
            ThisUser thisUser = gson.fromJson(data, ThisUser.class);
            if (thisUser != null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new WalletInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Bonus", thisUser.bonus_cash);
                bundle.putString("Winning", thisUser.credits);
                bundle.putString("Unused", thisUser.unused_amount);
                bundle.putString("Total", thisUser.total_cash);
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, fragment, "");
                fragmentTransaction.commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must run before initVariables, which writes into these views. realBalanceText and
     * bonusBalanceText are the exception, since they are looked up in initVariables itself.
     */
    @Override
    public void initViews() {
        entryFeeText = (TextView) findViewById(R.id.tv_entry_fee);
        ticketRow = findViewById(R.id.rl_ticket);
        tickImage = (ImageView) findViewById(R.id.iv_tick);
        // This activity is the click listener for every control set up here, and onClick tells
        // them apart by view id.
        tickImage.setOnClickListener(this);
        ticketNameText = (TextView) findViewById(R.id.tv_ticket_name);
        ticketTypeText = (TextView) findViewById(R.id.tv_ticket_type);
        termsText = (TextView) findViewById(R.id.tv_tc);
        findViewById(R.id.btn_cancel_joining).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.joining_confirmation));
        joinButton = (Button) findViewById(R.id.btn_join_league);


        ticketLayout = (LinearLayout) findViewById(R.id.ll_tiket);
        confirmationLayout = (LinearLayout) findViewById(R.id.ll_joinning_confirmation);
        createTeamLayout = (LinearLayout) findViewById(R.id.ll_create_team);
        // The create-team panel starts hidden and the confirmation panel visible. tv_join_league
        // switches between the same two layouts.
        createTeamLayout.setVisibility(View.GONE);
        confirmationLayout.setVisibility(View.VISIBLE);
        ticketAmountText = (TextView) findViewById(R.id.tv_ticket_amount);
        joinLeagueText = (findViewById(R.id.tv_join_league));
        joinLeagueText.setOnClickListener(this);

        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        selectAllIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);


        joinButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        teamsRecycler = findViewById(R.id.rv_confiormation_team);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        teamsRecycler.setLayoutManager(layoutManager);
        userTeams = new ArrayList<>();
        ticketLayout = findViewById(R.id.ll_tiket);
        totalText = findViewById(R.id.tv_total);
        setTermsText();

    }

    @Override
    public void initVariables() {
        // The wallet fragment is added before any fee values are computed, and it reads only the
        // stored user data.
        showWalletInfo();
        selectedTeamNumbers = new ArrayList<>();
        bonusTimes = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {

            fromActivity = intent.getStringExtra("FROM_ACTIVITY");
            if (fromActivity != null && fromActivity.equals("PRIVATE_LEAGUE")) {
            }
            fromScreen = intent.getStringExtra("FROM");


            if (fromActivity != null && fromActivity.equals("TICKET_ACTIVITY")) {
                ticketScreen = "1";
            } else {
                ticketScreen = "0";
            }
            // A Ticket passed in is forced to one pass, so in multi-team mode updateFeeSummary
            // discounts at most one entry.
            ticket = (Ticket) intent.getSerializableExtra("ticket_data");
            if (ticket != null) {
                ticket.total_passes = "1";
            }

            // These two views are found here, not in initViews, but they are still set before
            // scheduleBonusTimer and updateFeeSummary write to them below.
            realBalanceText = findViewById(R.id.tv_real_balance);
            bonusBalanceText = findViewById(R.id.tv_bonus_balance);
            bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");

            // A missing or blank percentage becomes "0" so that the later Float.parseFloat calls
            // on bonusPercentage succeed.
            if (bonusPercentage == null || bonusPercentage.equals(""))
                bonusPercentage = "0";
            currentBonusPercentage = bonusPercentage;


            long closeTime = intent.getLongExtra("CLOSING_TIME", 0);
            String teams = intent.getStringExtra("MAX_PLAYER");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            amount = intent.getStringExtra("AMOUNT");

            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            leagueId = intent.getStringExtra("LEAGUE_ID");
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            sportType = intent.getStringExtra("sport_type");

            leagueType = intent.getStringExtra("MULTIPLE_LEAGUE");

            // Expects the MULTIPLE_LEAGUE extra to be present. An application-wide value of "0"
            // downgrades the screen to single-team mode by blanking leagueType.
            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                String needToMultiple = ((BrareNoApplication) getApplicationContext()).getNeedToMultiple();
                if (needToMultiple != null && needToMultiple.equals("0")) {
                    leagueType = "";
                }
            }


            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                selectAllText.setVisibility(View.VISIBLE);
                selectAllIcon.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setVisibility(View.GONE);
                selectAllIcon.setVisibility(View.GONE);
            }

            String active_team_user = intent.getStringExtra("from_league_activity");


            // availableBonus comes from bonus_cash. On any parse failure it keeps its default of
            // 0, which caps every bonus at 0.
            try {
                Gson gson = new Gson();
                String data = AppPreference.INSTANCE.getThisUserInfo();
                ThisUser thisUser = gson.fromJson(data, ThisUser.class);
                if (thisUser.total_cash != null) {
                    availableBonus = Float.parseFloat(thisUser.bonus_cash);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

            userTeamNumbers = (ArrayList<String>) intent.getSerializableExtra("USER_TEAM");


            // Each team number is matched in user_team_list with indexOf, using a probe UserTeamKF
            // that carries only team_number and fantasy type. Each number is expected to be found,
            // because an index of -1 would make get throw.
            userTeams = new ArrayList<>();
            ArrayList<UserTeamKF> team_list = (ArrayList<UserTeamKF>) intent.getSerializableExtra("user_team_list");
            for (String team_num : userTeamNumbers) {
                UserTeamKF userTeamKF = new UserTeamKF();
                userTeamKF.team_number = team_num;
                userTeamKF.setFantasy_type(fantasyType);
                int index = team_list.indexOf(userTeamKF);
                userTeams.add(team_list.get(index));
            }

            // The first team is preselected so the initial fee summary and bonus have a count of
            // one. This must happen before any bonus calculation below, because every bonus is
            // multiplied by the selection size.
            userTeams.get(0).setRowSelected(true);
            selectedTeamNumbers.add(userTeams.get(0).team_number);
            // For example, one selected team and amount "50" produce "1x " followed by 50
            // formatted by AppUtils.
            entryFeeText.setText(selectedTeamNumbers.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));

            if (sportType.equals("5")) {
                basketballAdapter = new TeamConfirmationAdapter(this, userTeams, leagueType, sportType);
                teamsRecycler.setAdapter(basketballAdapter);
            } else {
                teamsAdapter = new BaseballTeamAdapter(this, userTeams, leagueType, sportType);
                teamsRecycler.setAdapter(teamsAdapter);
            }
            jumper = ((BrareNoApplication) getApplicationContext()).getJumper();

            joinedTeamCount = ((BrareNoApplication) getApplicationContext()).getJoinedLeagueTeamCount();

            bonusApplicableJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();

            bonusApplicableJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();

            // Timed tiers are used only when bonusApplicable is "2" and the tier JSON is present.
            // Entries whose tbm is "default" are dropped, and the rest keep their array order,
            // which matters because scheduleBonusTimer stops at the first match.
            if (bonusApplicable != null && bonusApplicable.equals("2") && bonusApplicableJson != null && bonusApplicableJson.length() > 5) {
                try {
                    JSONArray jsonArray = new JSONArray(bonusApplicableJson);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String bp = jsonArray.getJSONObject(i).getString("bp");
                        String tbm = jsonArray.getJSONObject(i).getString("tbm");

                        BonusTimeBean bonusTime = new BonusTimeBean();
                        bonusTime.bp = bp;
                        bonusTime.tbm = tbm;

                        if (!tbm.equals("default")) {
                            bonusTimes.add(bonusTime);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With at least one tier, the timer picks the current percentage now and again
                // whenever a threshold passes. Otherwise the list stays empty and updateFeeSummary
                // falls back to the flat rule.
                if (bonusTimes != null && bonusTimes.size() > 0) {
                    scheduleBonusTimer(bonusTimes);
                } else {
                    bonusTimes.clear();
                }
            } else {
                bonusTimes.clear();
                // jumper is split on commas with optional spaces around them, so "10, 20,30"
                // becomes ["10","20","30"]. Arrays.asList gives a fixed-size list that is only
                // read.
                if (jumper != null && jumper.length() > 3) {
                    teamPercentages = new ArrayList<>();
                    List<String> percentStrings = Arrays.asList(jumper.split("\\s*,\\s*"));
                    teamPercentages = percentStrings;
                }
            }


            // Renders the initial totals for the one preselected team. When a tier was applied
            // above, this recomputes the same bonus through updateBonusFromPercent.
            updateFeeSummary(amount, convenienceFee, zeroValue);


        }
        // The ticket state is applied after the fee summary because applyTicketState recomputes
        // the summary with the ticket discount. Status 1 or 2 expects ticket_data to have been
        // supplied.
        ticketStatus = intent.getIntExtra("TICKET_APPLIED", 0);
        applyTicketState();

        // With status 2 the tick listener is removed, so the ticket stays applied for the life of
        // the screen.
        if (ticketStatus == 2) {
            tickImage.setOnClickListener(null);
        }
    }


    /**
     * Offsets 37 to 55 cover exactly the trailing "Terms & Conditions" words of the 55-character
     * sentence, so the offsets must change if the text does. LinkMovementMethod is needed for the
     * span to receive taps.
     */
    public final void setTermsText() {
        SpannableString spannableString = new SpannableString("By joining you agree to FantasyHub's Terms & Conditions");

        ClickableSpan termsCondition = new TermsClickableSpan();
        spannableString.setSpan(termsCondition, 37, 55, 0);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the ticket. Clearing it hides the ticket layout with INVISIBLE, which keeps
            // its space, and sets cash mode. Setting it shows the layout and sets ticket mode.
            // Both paths recompute totals, which read the new ticketApplied.
            case R.id.iv_tick:


                if (ticketApplied == 1) {
                    ticketApplied = 0;
                    paymentMode = "Cash";
                    ticketLayout.setVisibility(View.INVISIBLE);
                    tickImage.setSelected(false);
                    ticketAmountText.setText("-₹00");
                    updateFeeSummary(amount, convenienceFee, "0");

                } else {
                    ticketLayout.setVisibility(View.VISIBLE);
                    tickImage.setSelected(true);
                    ticketApplied = 1;
                    paymentMode = "Ticket";
                    updateFeeSummary(amount, convenienceFee, amount);
                }


                break;

            case R.id.ll_back:
            case R.id.btn_cancel_joining:
                onBackPressed();
                break;

            case R.id.btn_join_league:
                onJoinClicked();
                break;

            // Select-all rebuilds selectedTeamNumbers in userTeams order so that no team is
            // duplicated. Deselecting empties the list and zeroes the summary instead of
            // recomputing it.
            case R.id.tv_select_all:
            case R.id.iv_select_all:
                if (!selectAllIcon.isSelected()) {
                    selectAllIcon.setSelected(true);
                    selectedTeamNumbers.clear();
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(true);
                        selectedTeamNumbers.add(userTeams.get(i).team_number);
                    }
                    entryFeeText.setText(selectedTeamNumbers.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
                    if (ticketEnabled.equals("1")) {
                        updateFeeSummary(amount, convenienceFee, amount);
                    } else {
                        updateFeeSummary(amount, convenienceFee, "0");
                    }
                } else {
                    selectedTeamNumbers.clear();
                    selectAllIcon.setSelected(false);
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(false);
                    }
                    resetFeeSummary();
                }

                // The rows' selected flags changed in place, so the adapter that was created for
                // this sport must be refreshed.
                if (sportType.equals("5"))
                    basketballAdapter.notifyDataSetChanged();
                else
                    teamsAdapter.notifyDataSetChanged();
                break;
            // Multi-team mode needs at least one entry in selectedTeamNumbers. Single mode needs
            // selectedTeamId to be something other than "-1". Both show the same select-a-team
            // error otherwise.
            case R.id.tv_join_league:

                if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {

                    if (selectedTeamNumbers.size() > 0) {
                        createTeamLayout.setVisibility(View.GONE);
                        confirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    }
                } else {
                    if (selectedTeamId.equals("-1")) {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    } else {
                        createTeamLayout.setVisibility(View.GONE);
                        confirmationLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;

        }
    }


    /**
     * The layout must be set before initViews looks up views, and initViews must run before
     * initVariables fills them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirmation_multi_team);
        initViews();
        initVariables();
    }


    /**
     * The progress dialog is dismissed before parsing so that it closes on every outcome,
     * including a null bean or an exception, which is only logged.
     */
    @Override
    public void onNetworkCallCompleted(String URL_TYPE, String response) {
        AppUtils.logDebug("Network_resp_success", URL_TYPE + " " + response);
        try {
            dismissProgressDialog();
            JoinLeagueResponseBeanKF joinLeagueResponseBean = JoinLeagueResponseBeanKF.fromJson(response);
            if (joinLeagueResponseBean == null)
                return;

            // Status "200" is a successful join. The image path stored here is what
            // openTeamPreview later passes on.
            if (joinLeagueResponseBean.status.equals("200")) {


                playerImagesPath = joinLeagueResponseBean.file_path.team_images;
                AnalyticsHelper.logEvent("League joined", "click", leagueId);

                String bonusUsed = "No";
                // The analytics flag reports "Yes" only when the league's bonus_applicable is "2".
                if (joinLeagueResponseBean.response.league.bonus_applicable != null && joinLeagueResponseBean.response.league.bonus_applicable.equals("2")) {
                    bonusUsed = "Yes";
                } else {
                    bonusUsed = "No";
                }

                bonusStatus = bonusUsed;

                new DialogHelper().showToast(this, true, joinLeagueResponseBean.message);
                // The returned user object replaces the stored one, so later reads such as
                // showWalletInfo see the new balances.
                setThisUserData(joinLeagueResponseBean.this_user);
                String fantasy = "";
                String sportName = "";
                // Only classic fantasy ("1") turns off the sport's tutorial flag and increments
                // its classic-join counter. For other types, sportName and fantasy stay empty in
                // the event.
                if (fantasyType != null && fantasyType.equals("1")) {

                    if (sportType.equals("5")) {
                        sportName = "Basketball";
                        AppPreference.INSTANCE.setNeedToShowBasketballTutorials(false);
                        int count = AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.basketball_classic_count.toString());
                        count++;
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.basketball_classic_count.toString(), count);

                    } else {
                        sportName = "BaseBall";
                        AppPreference.INSTANCE.setNeedToShowBaseballTutorials(false);
                        int count = AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.baseball_classic_count.toString());
                        count++;
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.baseball_classic_count.toString(), count);
                    }

                    fantasy = "Classic";


                }
                String customerCount = "";
                // team_type "1" is reported as a multi-entry league. A private league overrides
                // the category with "Private League".
                if (joinLeagueResponseBean.response.league.team_type.equals("1")) {
                    customerCount = "Multiple";
                } else {
                    customerCount = "Single";
                }

                String leaguetype = joinLeagueResponseBean.response.league.category;
                if (joinLeagueResponseBean.response.league.is_private.equals("1")) {
                    leaguetype = "Private League";
                }

                CleverTapEvents.trackLeagueJoined(false, sportName, joinLeagueResponseBean.response.selected_match.season_name, matchShortName, matchKey, fantasy, joinLeagueResponseBean.response.league.league_type, joinLeagueResponseBean.response.league.joining_amount, joinLeagueResponseBean.response.league.max_players, joinLeagueResponseBean.response.league.win_amount, leaguetype, customerCount, bonusStatus, paymentMode, joinLeagueResponseBean.response.selected_match.gender_match_category, joinLeagueResponseBean.response.selected_match.match_format, joinLeagueResponseBean.response.selected_match.match_related_name, joinLeagueResponseBean.response.selected_match.category_name, joinLeagueResponseBean.response.selected_match.season_key, joinLeagueResponseBean.response.selected_match.match_short_name, joinLeagueResponseBean.response.league.feed_id, joinLeagueResponseBean.response.league.feed_name, joinLeagueResponseBean.response.league.venue_name, selectedTeamNumbers.size());


                // Only the creator of a private league gets the share dialog, and its close button
                // finishes the screen. Everyone else finishes with success at once.
                if (joinLeagueResponseBean.response.league.is_private.equals("1") && joinLeagueResponseBean.response.league.created_by != null && AppPreference.INSTANCE.getUserID().equals(joinLeagueResponseBean.response.league.created_by)) {
                    Dialog leagueCreatedDialog = createLeagueCreatedDialog(this, joinLeagueResponseBean.response.league.league_name, AppPreference.INSTANCE.getLeagueCode(), joinLeagueResponseBean.response.league.win_amount, joinLeagueResponseBean.response.league.max_players);
                    leagueCreatedDialog.show();
                } else {
                    finishWithResult(true);
                }

            } else if (joinLeagueResponseBean.status.equals("401")) {
                float entryAmount = Float.parseFloat(amount);
                if (selectedTeamNumbers.size() > 0) {
                    entryAmount = entryAmount * selectedTeamNumbers.size();
                }
                int amountToAdd = (int) Math.ceil(entryAmount - Float.parseFloat(joinLeagueResponseBean.response.credit_required));
                addCashIntent(amountToAdd);
            } else if (joinLeagueResponseBean.status.equals("403")) {
                Dialog dialog = createBalanceDialog("", joinLeagueResponseBean.response.deposit_required, true, joinLeagueResponseBean.message);
                dialog.show();
            } else if (joinLeagueResponseBean.status.equals("400") && joinLeagueResponseBean.title.equalsIgnoreCase("exists")) {
                new DialogHelper().showAddCashAlert(this, joinLeagueResponseBean.message);

            } else {
                new DialogHelper().showErrorSnackbar(this, false, joinLeagueResponseBean.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String URL_TYPE, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", URL_TYPE + " " + error);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Each request stores a new progress dialog in the field, which dismissProgressDialog later
     * closes and clears.
     */
    @Override
    public void onNetworkCallInitiated(String URL_TYPE) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }


    /**
     * Colors the terms link with join_btn_bg and removes its underline. A tap opens
     * StaticContentWebViewActivity with load_static_url set to 9.
     */
    public class TermsClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.join_btn_bg));
        }

        @Override
        public void onClick(View widget) {

            Intent intent = new Intent(SportConfirmationActivityMultiTeam.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            startActivity(intent);

        }
    }

    /**
     * Only multi-team selection is checked here. The tv_join_league click does the extra check on
     * selectedTeamId for single mode.
     */
    public final void onJoinClicked() {
        Float.parseFloat(amount);

        if (selectedTeamNumbers.size() > 0) {
            submitJoinLeague();
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
        }
    }

    /**
     * fromScreen must be non-null. From PRIVATE_LEAGUE the user is sent to MainActivity with
     * CLEAR_TOP and no result is set. From JOINED_LEAGUE_PRIVATE the screen finishes without
     * setting one, so the caller sees the platform's default RESULT_CANCELED. Any other caller
     * gets RESULT_OK or RESULT_CANCELED from isSuccess.
     */
    public void finishWithResult(boolean isSuccess) {
        if (fromScreen.equals("PRIVATE_LEAGUE")) {
            Intent intent1 = new Intent(SportConfirmationActivityMultiTeam.this, MainActivity.class);
            intent1.putExtra("FROM", "PRIVATE_LEAGUE");
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        } else if (fromScreen.equals("JOINED_LEAGUE_PRIVATE")) {
            finish();
        } else {

            if (isSuccess)
                setResult(RESULT_OK);
            else
                setResult(RESULT_CANCELED);
            finish();
        }

    }


    /**
     * Puts the league code on the clipboard as plain text, then confirms with a success snackbar.
     */
    public void copyLeagueCode(String leagueCode) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", leagueCode);
        clipboard.setPrimaryClip(clip);
        new DialogHelper().showErrorSnackbar(this, true, getString(R.string.league_code_copied));
    }


    /**
     * Without a network the request is skipped and a generic error is shown. The outcome comes
     * back through this activity's INetworkEvent methods.
     */
    public final void submitJoinLeague() {
        if (NetworkUtils.isNetworkAvailable(this)) {


            // Only sportType "5" and "6" set an endpoint. Any other value leaves joinUrl as it
            // was.
            if (sportType.equals("5")) {
                joinUrl = "https://bkapi.fantasyhub.example/basketball/match";
            } else if (sportType.equals("6")) {
                joinUrl = "https://bsapi.fantasyhub.example/baseball/match";
            }

            JoinLeagueRequestBean leagueRequestBean = new JoinLeagueRequestBean();
            leagueRequestBean.option = "join_league_v2";
            leagueRequestBean.fantasy_type = fantasyType;
            leagueRequestBean.league_id = leagueId;
            leagueRequestBean.match_key = matchKey;

            // The team list must not be empty, because get(0) is read first. For example,
            // ["2","5"] becomes "2,5".
            StringBuilder teams = new StringBuilder();
            teams.append(selectedTeamNumbers.get(0));
            for (int i = 1; i < selectedTeamNumbers.size(); i++) {
                teams.append(",").append(selectedTeamNumbers.get(i));
            }

            leagueRequestBean.teams = teams.toString();
            leagueRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            leagueRequestBean.ticket_applied = ticketApplied;
            leagueRequestBean.ticket_screen = ticketScreen;

            new ApiRequest(joinUrl, "post", this, this).execute(leagueRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


    /**
     * Each share method checks that the target app's package is installed, then sends a text/plain
     * ACTION_SEND limited to that package through a chooser. Otherwise it shows that app's
     * not-found snackbar.
     */
    public final void shareToFacebook(String fbmMessage) {
        if (AppUtils.isAppInstalled(this, "com.facebook.orca")) {
            Intent fbMessengerIntent = new Intent(Intent.ACTION_SEND);
            fbMessengerIntent.setType("text/plain");
            fbMessengerIntent.setPackage("com.facebook.orca");
            fbMessengerIntent.putExtra(Intent.EXTRA_TEXT, fbmMessage);
            startActivity(Intent.createChooser(fbMessengerIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getString(R.string.fbm_not_found));
        }
    }

    public void shareToTelegram(String teligramMessage) {
        if (AppUtils.isAppInstalled(this, "org.telegram.messenger")) {
            Intent shareToWhatsapp = new Intent(Intent.ACTION_SEND);
            shareToWhatsapp.setType("text/plain");
            shareToWhatsapp.setPackage("org.telegram.messenger");
            shareToWhatsapp.putExtra(Intent.EXTRA_TEXT, teligramMessage);
            startActivity(Intent.createChooser(shareToWhatsapp, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getString(R.string.teligram_not_found));
        }
    }

    public void shareToWhatsapp(String shareMessage) {
        if (AppUtils.isAppInstalled(this, "com.whatsapp")) {
            Intent shareToWhatsapp = new Intent(Intent.ACTION_SEND);
            shareToWhatsapp.setType("text/plain");
            shareToWhatsapp.setPackage("com.whatsapp");
            shareToWhatsapp.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareToWhatsapp, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getString(R.string.whats_app_not_found));
        }
    }

    /**
     * Builds the dialog shown after a user creates a private league. It shows the code, the entry
     * amount, the size and the prize, and offers copy and share actions. It cannot be cancelled,
     * so the user must leave through close, which finishes with success.
     */
    public Dialog createLeagueCreatedDialog(Context activity, String leagueName, String leagueCode, String prizePool, String size) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_league);
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        // The width is the full screen width minus the d_1dp dimension, copied over the window's
        // current attributes.
        int dialogWindowWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels - activity.getResources().getDimension(R.dimen.d_1dp));
        layoutParams.width = dialogWindowWidth;


        dialog.getWindow().setAttributes(layoutParams);
        TextView tv_leagueCode = dialog.findViewById(R.id.tv_league_code);
        TextView tv_joining = dialog.findViewById(R.id.tv_joining);
        TextView tv_league_size = dialog.findViewById(R.id.tv_league_size);
        TextView tv_league_prize = dialog.findViewById(R.id.tv_prize_pool);
        TextView tv_league_name = dialog.findViewById(R.id.tv_league_name);
        // The entry shown comes from the activity's amount field, not from a parameter. The league
        // name text replaces XXX and YYY in a string resource.
        tv_joining.setText(getResources().getString(R.string.rupee) + " " + amount);
        tv_leagueCode.setText("" + leagueCode);
        tv_league_size.setText("" + size);
        tv_league_prize.setText(getResources().getString(R.string.rupee) + " " + prizePool);
        tv_league_name.setText(getResources().getString(R.string.your_league_name_in_match).replace("XXX", leagueName).replace("YYY", matchShortName));
        String userName = "";

        // The share message uses the stored display name, falling back to username. Any parse
        // failure leaves an empty name.
        try {
            Gson gson = new Gson();
            String data = AppPreference.INSTANCE.getThisUserInfo();
            ThisUser thisUser = gson.fromJson(data, ThisUser.class);
            if (thisUser.name != null) {
                userName = thisUser.name;
            } else {
                userName = thisUser.username;
            }
        } catch (Exception e) {
            userName = "";
        }

        tv_leagueCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyLeagueCode(leagueCode);
            }
        });
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishWithResult(true);
            }
        });

        // Maps fantasyType "1" to "5" onto a label, with classic as the default for any other
        // value. fantasyType must be non-null here.
        String fantasyTypeMessage = "Classic Fantasy";

        if (fantasyType.equals("1")) {
            fantasyTypeMessage = "Classic Fantasy";
        } else if (fantasyType.equals("2")) {
            fantasyTypeMessage = "Batting Fantasy";
        } else if (fantasyType.equals("3")) {
            fantasyTypeMessage = "Bowling Fantasy";
        } else if (fantasyType.equals("4")) {
            fantasyTypeMessage = "Reverse Fantasy";
        } else if (fantasyType.equals("5")) {

            fantasyTypeMessage = "Wizard Fantasy";
        }

        // A message is built only for sportType "5" or "6". For any other sport, every share
        // button sends an empty string.
        String shareMessage = "";
        if (sportType.equals("5")) {
            shareMessage = "FantasyHub Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. Make your teams now and play " + fantasyTypeMessage
                    + " in " + matchShortName + " BasketBall match. Join the "
                    + leagueName + " League to win ₹" + prizePool + " with only ₹" + amount + ". Get into the game aur jeet ka karo aim!"
                    + " https://fantasyhub.example?league_code=" + leagueCode;
        } else if (sportType.equals("6")) {
            shareMessage = "FantasyHub Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you. Make your teams now and play " + fantasyTypeMessage
                    + " in " + matchShortName + " BaseBall match. Join the "
                    + leagueName + " League to win ₹" + prizePool + " with only ₹" + amount + ". Get into the game aur jeet ka karo aim!"
                    + " https://fantasyhub.example?league_code=" + leagueCode;
        }
        // Copied into an effectively final local so that the anonymous listeners below can capture
        // it.
        String finalShareMessage = shareMessage;
        dialog.findViewById(R.id.iv_share_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFacebook(finalShareMessage);
            }
        });
        dialog.findViewById(R.id.iv_share_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTelegram(finalShareMessage);
            }
        });
        dialog.findViewById(R.id.iv_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsapp(finalShareMessage);
            }
        });

        dialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGeneric(finalShareMessage);
            }
        });


        return dialog;
    }

    /**
     * Status 0 forces cash payment and hides the ticket row. Status 1 or 2 shows the ticket, ticks
     * it and recomputes the totals with the discount. Any other status changes nothing, so
     * ticketApplied stays 0 and paymentMode stays empty.
     */
    public final void applyTicketState() {
        if (ticketStatus == 0) {
            ticketRow.setVisibility(View.GONE);
            ticketApplied = 0;
            paymentMode = "Cash";

            ticketLayout.setVisibility(View.GONE);

        } else if (ticketStatus == 1 || ticketStatus == 2) {

            ticketEnabled = "1";
            ticketRow.setVisibility(View.VISIBLE);
            // Ticket type "3" is shown with the pass label and icon. Every other type uses the
            // ticket label and the free-ticket icon.
            if (ticket.ticket_type != null && ticket.ticket_type.equals("3")) {
                ticketTypeText.setText(R.string.pass);
                ticketNameText.setText(ticket.ticket_title);
                ticketNameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, 0, 0);

            } else {
                ticketTypeText.setText(R.string.ticket);
                ticketNameText.setText(ticket.ticket_title);
                ticketNameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, 0, 0);
            }


            tickImage.setSelected(true);
            ticketApplied = 1;
            paymentMode = "Ticket";

            ticketLayout.setVisibility(View.VISIBLE);

            updateFeeSummary(amount, convenienceFee, amount);

        }
    }

    /**
     * Walks the tiers in list order and takes the first one whose tbm minutes, converted to
     * seconds, are below the seconds remaining in startDate. It applies that tier's bp and starts
     * a timer that fires when the remaining time reaches the threshold, then runs again. For
     * example, with startDate 7200 and tiers ["60","30"], 7200 > 3600 selects the first tier, and
     * the timer runs for 7200000 - 3600000 = 3600000 ms.
     */
    public final void scheduleBonusTimer(ArrayList<BonusTimeBean> bonusTimes) {
        // Seconds remaining, computed from the match start minus the application's server
        // timestamp and closing time.
        final long startDate = startDateUnix - ((BrareNoApplication) getApplicationContext()).serverTimeStamp - ((BrareNoApplication) getApplicationContext()).getClosingTime();

        for (int i = 0; i < bonusTimes.size(); i++) {
            if (startDate > Long.parseLong(bonusTimes.get(i).tbm) * 60) {
                int finalIndex = i;
                currentBonusPercentage = bonusTimes.get(finalIndex).bp;
                updateBonusFromPercent(currentBonusPercentage);

                final long timerPointSeconds = (startDate * 1000) - (Long.parseLong(bonusTimes.get(finalIndex).tbm) * 60 * 1000);
                // Any earlier timer is cancelled first, so only one countdown can ever drive
                // rescheduling.
                if (bonusTimer != null) {
                    bonusTimer.cancel();
                }
                bonusTimer = new CountDownTimer(timerPointSeconds, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        scheduleBonusTimer(bonusTimes);
                    }
                }.start();
                break;
            } else if (i == bonusTimes.size() - 1) {
                if (!bonusPercentage.equals("0"))
                    currentBonusPercentage = bonusPercentage;
                else
                    currentBonusPercentage = "0";
                updateBonusFromPercent(currentBonusPercentage);
            }
        }
    }

    /**
     * Recomputes the total, the ticket line, the join button label and then the bonus and real
     * balance split. It is called after every change to the selection or the ticket.
     */
    public final void updateFeeSummary(String basicAmount, String feeAmount, String ticketDiscount) {

        // An applied ticket discounts the whole entry amount
        String appliedDiscount;
        if (ticketApplied == 1) {
            appliedDiscount = basicAmount;
        } else {
            appliedDiscount = "0";
        }

        float totalAmount;
        // In multi-team mode, every selected team pays amount plus fee, and the discount covers at
        // most total_passes entries. For example, amount 50, fee 0, three teams, one pass and a
        // ticket applied gives 3 * 50 - 1 * 50 = 100, and the ticket line reads -1x 50.
        if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {
            int total_passes = 1;
            if (ticket != null)
                total_passes = Integer.parseInt(ticket.total_passes);
            if (selectedTeamNumbers.size() >= total_passes) {
                totalAmount = selectedTeamNumbers.size() * (Float.parseFloat(basicAmount) + Float.parseFloat(feeAmount)) - (total_passes) * (Float.parseFloat(appliedDiscount));
                ticketAmountText.setText("-" + total_passes + "x " + AppUtils.formatRupeesWithDecimal((total_passes) * (Float.parseFloat(appliedDiscount))));
            } else {
                totalAmount = selectedTeamNumbers.size() * (Float.parseFloat(basicAmount) + Float.parseFloat(feeAmount)) - (selectedTeamNumbers.size()) * (Float.parseFloat(appliedDiscount));
                ticketAmountText.setText("-" + selectedTeamNumbers.size() + "x " + AppUtils.formatRupeesWithDecimal((selectedTeamNumbers.size()) * (Float.parseFloat(appliedDiscount))));
            }
        } else {
            // In single mode, the total is one entry plus fee minus the discount, so amount 50
            // with a ticket gives 0.
            totalAmount = Float.parseFloat(basicAmount) + Float.parseFloat(feeAmount) - Float.parseFloat(appliedDiscount);
            if (selectedTeamNumbers.size() != 0) {
                ticketAmountText.setText("-" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(appliedDiscount)));
            } else {
                ticketAmountText.setText(AppUtils.formatRupeesWithDecimal(0));
            }
        }


        totalText.setText("" + AppUtils.formatRupeesWithDecimal(totalAmount));
        String joinText = getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(totalAmount);
        joinButton.setText(joinText);

        // The bonus below uses the plain entry fee, without the convenience fee or the ticket
        // discount.
        entryFee = Float.parseFloat(amount);

        bonusAmountTotal = entryFee * Float.parseFloat(bonusPercentage) / 100;
        bonusAmountTotal = bonusAmountTotal * selectedTeamNumbers.size();
        // Chooses the bonus rule. Timed tiers win when present. Otherwise per-team percentages
        // apply while joinedTeamCount is still inside that list. Otherwise a bonusApplicable of
        // "2" applies the flat bonusPercentage, and anything else gives no bonus.
        if (bonusTimes.size() == 0) {
            if (teamPercentages != null && teamPercentages.size() > 0 && teamPercentages.size() > joinedTeamCount) {
                updateBonusFromTeamPercents();
            } else if (bonusApplicable != null && bonusApplicable.equals("2")) {
                // The flat bonus is capped by the user's bonus cash. For example, amount 50, 10%
                // and two teams gives 10, and an availableBonus of 8 caps it to 8, leaving a real
                // balance of 100 - 8 = 92.
                if (availableBonus > bonusAmountTotal) {
                    bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusAmountTotal));
                } else {
                    bonusAmountTotal = availableBonus;
                    bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(availableBonus));
                }
                float realBalance = entryFee * selectedTeamNumbers.size() - bonusAmountTotal;
                realBalanceText.setText(AppUtils.formatRupeesWithDecimal(realBalance));
            } else {
                float realBalance = entryFee * selectedTeamNumbers.size();
                realBalanceText.setText(AppUtils.formatRupeesWithDecimal(realBalance));
                bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(0));
            }
        } else {

            updateBonusFromPercent(currentBonusPercentage);
        }

        // An empty selection overrides the button label with a zero amount, whatever the total
        // above came to.
        if (selectedTeamNumbers.isEmpty()) {
            String joinText1 = getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0);
            joinButton.setText(joinText1);
        }

    }

    /**
     * Averages the per-team percentages of the teams being joined. The k-th selected team uses the
     * entry at joinedTeamCount + k, and a team past the end of the list earns 0%. For example,
     * amount 100, percentages [10, 20, 30], one team already joined and two selected gives
     * (20 + 30) / 2 = 25%, so the bonus is 100 * 25 / 100 * 2 = 50. If availableBonus is 40, this
     * is capped to 40 and the real balance is 200 - 40 = 160.
     */
    public final void updateBonusFromTeamPercents() {
        entryFee = Float.parseFloat(amount);
        Float percentSum = 0f;

        for (int i = 0; i < selectedTeamNumbers.size(); i++) {
            percentSum += Float.parseFloat(joinedTeamCount + i < teamPercentages.size() ? teamPercentages.get(joinedTeamCount + i) : "0");
        }


        // Averaging and then multiplying by the selection size below equals summing each team's
        // percentage, so the bonus is the entry fee times that sum divided by 100.
        float averagePercent = percentSum / selectedTeamNumbers.size();

        bonusAmountTotal = entryFee * averagePercent;
        bonusAmountTotal = bonusAmountTotal / 100;

        bonusAmountTotal = bonusAmountTotal * selectedTeamNumbers.size();

        if (availableBonus > bonusAmountTotal) {
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusAmountTotal));
        } else {
            bonusAmountTotal = availableBonus;
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(availableBonus));
        }

        float realBalance = entryFee * selectedTeamNumbers.size() - bonusAmountTotal;
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal(realBalance));
    }

    /**
     * Applies one percentage to every selected team and caps the result at availableBonus. It is
     * shared by the tier timer and updateFeeSummary. For example, amount 40, "25" and one team
     * gives 10.
     */
    public final void updateBonusFromPercent(String bonusPercent) {
        entryFee = Float.parseFloat(amount);
        bonusAmountTotal = entryFee * Float.parseFloat(bonusPercent) / 100;
        bonusAmountTotal = bonusAmountTotal * selectedTeamNumbers.size();
        if (availableBonus > bonusAmountTotal) {
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusAmountTotal));
        } else {
            bonusAmountTotal = availableBonus;
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(availableBonus));
        }

        float realBalance = entryFee * selectedTeamNumbers.size() - bonusAmountTotal;
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal(realBalance));
    }

    /**
     * Unlike the targeted share methods, this one leaves the choice of app to the system chooser
     * and also sets a subject.
     */
    public void shareGeneric(String shareMessage) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String sub = "Subject Here";
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, sub);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * Clearing the field makes repeated calls harmless, since onNetworkCallCompleted and
     * onNetworkCallError each call this.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The "CREATE_TEAM" action uses the league layout, whose button only closes the dialog. Any
     * other action uses the add-cash layout. When isNoBalance is false, the message is replaced by
     * the low-balance text plus add_rs formatted with requiredAmount. Both layouts need a
     * tv_cancle view, because its listener is attached after the branch.
     */
    public final Dialog createBalanceDialog(final String callToAction, final int requiredAmount, boolean
            isNoBalance, String message) {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (callToAction.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            if (!isNoBalance)
                message = getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), requiredAmount);

            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tv_message = dialog.findViewById(R.id.tv_msg);
            tv_message.setText(message);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashIntent(requiredAmount);
                    dialog.dismiss();
                }
            });
        }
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
     * Starts AddCashActivity with request code 5009, which onActivityResult checks for. The amount
     * to add is passed as an int extra.
     */
    public final void addCashIntent(int amountToAdd) {
        final String ADD_CASH_FROM_GA = "from league";

        Intent addCashIntent = new Intent(SportConfirmationActivityMultiTeam.this, AddCashActivity.class);
        addCashIntent.putExtra("FROM_GA", ADD_CASH_FROM_GA);
        addCashIntent.putExtra("AMOUNT", amountToAdd);
        addCashIntent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(addCashIntent, 5009);
    }

    /**
     * Zeroes every summary field. The entry fee is shown as a plain zero, without an "Nx" count
     * prefix.
     */
    public final void resetFeeSummary() {
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal(0));
        entryFeeText.setText(AppUtils.formatRupeesWithDecimal(0));
        totalText.setText(AppUtils.formatRupeesWithDecimal(0));
        bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(0));
        ticketAmountText.setText(AppUtils.formatRupeesWithDecimal(0));
        String joinText = getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0);
        joinButton.setText(joinText);
    }

    /**
     * Appends without checking for duplicates, so adding the same team twice counts it twice. The
     * select-all icon lights up once the count equals the number of teams.
     */
    public void addTeamSelection(String teamNumber) {
        selectedTeamNumbers.add("" + teamNumber);
        entryFeeText.setText(selectedTeamNumbers.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
        if (ticketEnabled.equals("1")) {
            updateFeeSummary(amount, convenienceFee, amount);
        } else {
            updateFeeSummary(amount, convenienceFee, "0");

        }


        if (userTeams.size() == selectedTeamNumbers.size()) {
            selectAllIcon.setSelected(true);
        }
    }

    /**
     * The select-all icon is cleared first because at least one team is now unselected.
     * team_number must be in the list, since an index of -1 would make remove throw. An empty
     * selection zeroes the summary instead of recomputing it.
     */
    public void removeTeamSelection(String team_number) {
        selectAllIcon.setSelected(false);
        selectedTeamNumbers.remove(selectedTeamNumbers.indexOf("" + team_number));
        if (selectedTeamNumbers.size() > 0) {
            entryFeeText.setText(selectedTeamNumbers.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));

            if (ticketEnabled.equals("1")) {
                updateFeeSummary(amount, convenienceFee, amount);
            } else {
                updateFeeSummary(amount, convenienceFee, "0");

            }
        } else {
            resetFeeSummary();
        }
    }

    // Replaces the selection with a single team; "-1" clears it
    public void selectSingleTeam(String teamNumber) {
        selectedTeamId = "" + teamNumber;
        selectedTeamNumbers.clear();
        if (selectedTeamId.equals("-1")) {
            resetFeeSummary();
        } else {
            selectedTeamNumbers.add(selectedTeamId);
            // A single team shows the plain entry amount, without the "1x" prefix used in
            // multi-team mode.
            entryFeeText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            if (ticketEnabled.equals("1")) {
                updateFeeSummary(amount, convenienceFee, amount);
            } else {
                updateFeeSummary(amount, convenienceFee, "0");
            }
        }
    }


    /**
     * position indexes userTeams. The player image base path stays null until a join in this
     * screen succeeds. Edit is hidden in the preview through is_need_to_hide_edit.
     */
    public void openTeamPreview(int position) {
        Intent intent;
        if (sportType.equals("5")) {
            intent = new Intent(this, BasketBallTeamPreviewActivity.class);
        } else {
            intent = new Intent(this, BaseBallTeamPreviewActivity.class);
        }
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromScreen);
        intent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayersList());

        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("PLAYER_BASEPATH", playerImagesPath);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", userTeams.get(position).getFantasy_type());
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("is_need_to_hide_edit", true);
        startActivity(intent);
    }

    /**
     * Serializes the user with Gson into the same preference that showWalletInfo and
     * createLeagueCreatedDialog parse.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        String thisUserData = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(thisUserData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add-cash request 5009 is handled, by re-reading the
        // stored user info.
        if (resultCode == RESULT_OK && requestCode == 5009) {
            try {
                Gson gson = new Gson();
                ThisUser thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String cash = thisUser.total_cash;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
