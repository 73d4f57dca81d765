/*
 * Confirms joining a football league with one or more of the user's teams, showing the entry fee,
 * the ticket discount and the split between bonus and real money before a join request is sent.
 * initVariables reads league, team and bonus settings from the launching intent and the
 * application object, preselects the first team and fills the totals. Selection taps, the ticket
 * checkbox and a bonus-tier timer then change the shared selectedTeams, ticketApplied and
 * currentBonusPercentage and call updateTotals again. The join button posts the selected teams
 * through ApiRequest, and the INetworkEvent callbacks turn the reply into an exit, a
 * private-league share dialog or an add-cash flow. initViews must run before initVariables because
 * the latter writes into the views.
 */
package com.brareno.Football.FootballActivities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.football.adapters.ConfirmationTeamsAdapter;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click listener and as the INetworkEvent receiver for the join request, so every
 * UI event and network reply lands in this one instance and shares its fields.
 */
public class FootballConfirmationActivityMultiTeam extends BaseActivity implements INetworkEvent {
    public String fantasyType;
    /**
     * Per-team entry fee as a string from the AMOUNT extra; it is parsed wherever a fee is needed,
     * so it must be numeric.
     */
    public String amount;
    public String matchKey;
    public String seasonKey;
    public String leagueId;
    public String matchShortName;
    /**
     * The BONUS_APPLICABLE extra; only "2" turns on the flat default bonus and the time-tier
     * bonus.
     */
    public String bonusApplicable;
    public String fromSource;
    public RecyclerView teamsRecycler;
    public ConfirmationTeamsAdapter teamAdapter;
    /**
     * Team numbers from the USER_TEAM extra; each one is resolved to a full UserTeamKF in
     * userTeams, in the same order.
     */
    public ArrayList<String> userTeamNumbers;
    public ArrayList<UserTeamKF> userTeams;
    public LinearLayout ticketLayout;
    public TextView ticketAmountText, ticketNameText, realBalanceText, bonusBalanceText, entryFeeText, termsText;
    /**
     * bonusBalance is the user's bonus cash from stored user info. bonusDeduction is recomputed on
     * every total refresh as the bonus part of the whole entry, capped at bonusBalance.
     * entryAmount is the per-team fee parsed from amount.
     */
    public float  bonusBalance, entryAmount, bonusDeduction;
    public View ticketRow;
    public LinearLayout joiningConfirmationLayout, createTeamLayout;
    public ImageView ticketCheckbox, selectAllIcon;
    /**
     * ticketApplied is 1 while a ticket discount is in effect and 0 otherwise; ticketMode is the
     * TICKET_APPLIED extra, where 0 hides the ticket row and 2 also locks the checkbox.
     */
    public int ticketApplied, ticketMode;
    public Ticket ticket;
    public TextView totalText, joinLeagueText, selectAllText, titleText;
    public Button joinButton;
    /**
     * selectedTeamId is the single-league choice, with "-1" meaning none; extraFee is passed as
     * the additional fee to every updateTotals call.
     */
    public String selectedTeamId = "-1", extraFee = "0", ticketDeduction = "0";
    /**
     * leagueType is "MULTIPLE_LEAGUE" when several teams may join at once, which also multiplies
     * the total by the team count; paymentMode is the label sent with the joined-league analytics
     * event.
     */
    public String leagueType = "", paymentMode = "";
    public String jumper;
    /**
     * Set to "1" by applyTicketMode for ticket modes 1 and 2; the selection handlers then pass
     * amount as the ticket deduction.
     */
    public String ticketPaymentFlag = "-1";
    /**
     * Percentages split from the application's jumper string; entry n is the bonus percent for the
     * team that becomes number n+1 joined to this league.
     */
    public List<String> jumperValues;
    /**
     * Number of teams the user already has in this league, read from the application object; it
     * offsets where jumperValues indexing starts.
     */
    public int joinedLeagueTeamCount = 0;
    public String bonusApplicableJson;
    /**
     * Time-based bonus tiers parsed from the application's bonus JSON, without the "default"
     * entry; when non-empty they take priority over the jumper and flat bonus rules in
     * updateTotals.
     */
    public ArrayList<BonusTimeBean> bonusTimes;
    /**
     * The single pending timer that re-runs scheduleBonusTimers when the current tier ends; it is
     * cancelled and replaced on each schedule and cancelled in onDestroy.
     */
    public CountDownTimer bonusTimer;
    public String defaultBonusPercentage;
    /**
     * Percentage chosen by scheduleBonusTimers for the present moment; it starts as
     * defaultBonusPercentage and is what updateTotals applies while bonusTimes is non-empty.
     */
    public String currentBonusPercentage;
    /**
     * Match start from START_DATE_UNIX, the base of the remaining-time calculation in
     * scheduleBonusTimers.
     */
    public long startDateUnix;
    /**
     * Team numbers currently chosen, as strings; its size multiplies every fee and bonus figure,
     * and submitJoinLeague sends it comma-joined.
     */
    public ArrayList<String> selectedTeams;
    public String fromActivityName;
    /**
     * Held between onNetworkCallInitiated and dismissProgressDialog; null when no progress dialog
     * is showing.
     */
    public Dialog progressDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirmation_multi_team);
        // Views are bound first because initVariables fills texts, visibility and the adapter
        // straight away.
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        // The lists are created here, before initVariables, because that method adds the first
        // selected team and any bonus tiers into them.
        selectedTeams = new ArrayList<>();
        bonusTimes = new ArrayList<>();
        realBalanceText = findViewById(R.id.tv_real_balance);
        bonusBalanceText = findViewById(R.id.tv_bonus_balance);
        entryFeeText = findViewById(R.id.tv_entry_fee);
        ticketRow = findViewById(R.id.rl_ticket);
        ticketCheckbox = findViewById(R.id.iv_tick);
        // Clicks on the checkbox, cancel, back, join, select-all and join-league views all go to
        // this activity's onClick, which switches on the view id.
        ticketCheckbox.setOnClickListener(this);
        ticketNameText = findViewById(R.id.tv_ticket_name);
        termsText = findViewById(R.id.tv_tc);
        findViewById(R.id.btn_cancel_joining).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.joining_confirmation));
        totalText = findViewById(R.id.tv_total);
        joinButton = findViewById(R.id.btn_join_league);
        ticketLayout = findViewById(R.id.ll_tiket);
        ticketAmountText = findViewById(R.id.tv_ticket_amount);
        joinButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        joiningConfirmationLayout = findViewById(R.id.ll_joinning_confirmation);
        createTeamLayout = findViewById(R.id.ll_create_team);
        // The create-team panel starts hidden, and tv_join_league only ever switches to the
        // confirmation panel.
        createTeamLayout.setVisibility(View.GONE);
        joiningConfirmationLayout.setVisibility(View.VISIBLE);
        joinLeagueText = findViewById(R.id.tv_join_league);
        joinLeagueText.setOnClickListener(this);
        selectAllText = findViewById(R.id.tv_select_all);
        selectAllIcon = findViewById(R.id.iv_select_all);
        selectAllIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        teamsRecycler = findViewById(R.id.rv_confiormation_team);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        teamsRecycler.setLayoutManager(manager);
        userTeams = new ArrayList<>();
        ticketLayout = findViewById(R.id.ll_tiket);
        totalText = findViewById(R.id.tv_total);
        // Called last so that termsText is already bound.
        setupTermsText();
    }

    /**
     * Reads the cached user JSON and, if it parses to a user, replaces whatever is in
     * R.id.container with a WalletInfoFragment that carries the bonus, winning, unused and total
     * figures as string arguments. Any exception, such as a parse failure, is swallowed and the
     * wallet panel is simply not shown.
     */
    public final void showWalletInfo() {
        try {
            AppPreference appPreference = AppPreference.INSTANCE;
            Gson gson = new Gson();
            ThisUser thisUser = gson.fromJson(appPreference.getThisUserInfo(), ThisUser.class);
            if (thisUser != null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                WalletInfoFragment fragment = new WalletInfoFragment();
                Bundle arg = new Bundle();
                arg.putString("Bonus", thisUser.bonus_cash);
                arg.putString("Winning", thisUser.credits);
                arg.putString("Unused", thisUser.unused_amount);
                arg.putString("Total", thisUser.total_cash);
                fragment.setArguments(arg);
                fragmentTransaction.replace(R.id.container, fragment, "");
                fragmentTransaction.commit();
            }
        } catch (Exception ignored) {
        }
    }

    // according to applied bonus percentage set bonus and real money balance.
    public final void applyBonusPercentage(String bonusPercentage) {
        // Example with amount "50", percentage "10" and 3 selected teams: 50 × 10 / 100 = 5 per
        // team, × 3 = 15. With a bonus balance of 12 the else branch caps the deduction at 12 and
        // real money shows 150 − 12 = 138; with a balance of 20 it stays 15 and real money shows
        // 135.
        entryAmount = Float.parseFloat(amount);
        Float percentageFloat = Float.parseFloat(bonusPercentage);
        bonusDeduction = entryAmount * percentageFloat / 100;
        bonusDeduction = bonusDeduction * selectedTeams.size();
        // if bonus balance is greater than bonus applicable amount
        // else bonus balance is showing partially applicable bonus amount
        if (bonusBalance > bonusDeduction) {
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusDeduction));
        } else {
            // A balance exactly equal to the deduction also lands here, which gives the same
            // figure either way.
            bonusDeduction = bonusBalance;
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusBalance));
        }
        // Real money is the full fee for all selected teams minus the bonus allowed, so the two
        // displayed parts add up to entry × team count.
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal((entryAmount * selectedTeams.size()) - bonusDeduction));
    }

    // apply bonus by using jumper value
    public final void applyJoinedTeamBonus() {
        entryAmount = Float.parseFloat(amount);
        Float totalPercentage = 0f;
        for (int i = 0; i < selectedTeams.size(); i++) {
            // The i-th selected team takes the jumper entry at joinedLeagueTeamCount + i, so teams
            // already joined use up the earlier entries. A team past the end of the list earns 0%.
            totalPercentage += Float.parseFloat(joinedLeagueTeamCount + i < jumperValues.size() ? jumperValues.get(joinedLeagueTeamCount + i) : "0");
        }  // get total percentage
        // Dividing by the team count and multiplying back below gives the same bonus as summing
        // each team's own percentage. With jumper ["0","10","20"], one team already joined and 3
        // selected, the percents are 10, 20 and 0, the average is 10, so a fee of 50 gives 5 per
        // team and 15 in all before the balance cap. The division expects at least one selected
        // team.
        totalPercentage = totalPercentage / selectedTeams.size();
        bonusDeduction = (entryAmount * totalPercentage) / 100; // bonus per team
        bonusDeduction = bonusDeduction * selectedTeams.size(); // multiply by total selected team
        // if bonus balance is greater than bonus deduction
        if (bonusBalance > bonusDeduction) {
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusDeduction));
        } else {
            bonusDeduction = bonusBalance;
            bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusBalance));
        }
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal((entryAmount * selectedTeams.size()) - bonusDeduction));
    }

    /**
     * Recomputes the total, the join button label and the bonus/real split from the current
     * selection. An applied ticket removes one entry fee from the total, not one per team: in a
     * multiple league with 3 teams at "50" and extra "0" the total is 3 × 50 − 50 = 100, and in a
     * single league it is 50 − 50 = 0. The bonus then follows time tiers, jumper percentages or
     * the flat default percentage. defaultBonusPercentage must parse as a number even when another
     * rule ends up applying.
     */
    public final void updateTotals(String entryFee, String additional_fee, String ticketDeduction) {
        String finalTicketAmount;
        if (ticketApplied == 1) {
            finalTicketAmount = entryFee;
        } else {
            finalTicketAmount = "0";
        }
        Float finalAmount;
        // Only multiple leagues scale fee and extra by the number of selected teams; otherwise one
        // entry is charged whatever the list size.
        if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {
            finalAmount = selectedTeams.size() * (Float.parseFloat(entryFee) + Float.parseFloat(additional_fee)) - Float.parseFloat(finalTicketAmount);
        } else {
            finalAmount = Float.parseFloat(entryFee) + Float.parseFloat(additional_fee) - Float.parseFloat(finalTicketAmount);
        }
        // The displayed total and button amount take off only the ticket; the bonus share is shown
        // separately in the balance texts.
        totalText.setText(AppUtils.formatRupeesWithDecimal(finalAmount) + "");
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(finalAmount));
        entryAmount = Float.parseFloat(amount);
        // This flat figure is the one used by the bonusApplicable "2" branch below; the jumper and
        // tier branches overwrite bonusDeduction with their own result.
        bonusDeduction = (entryAmount * Float.parseFloat(defaultBonusPercentage)) / 100;
        bonusDeduction = bonusDeduction * selectedTeams.size();
        // if bonus time is empty then apply jumper bonus
        if (bonusTimes.size() == 0) {
            // The jumper bonus applies only when an entry exists for the next team to join: with
            // joinedLeagueTeamCount 2, jumperValues needs at least 3 entries.
            if (jumperValues != null && jumperValues.size() > 0 && jumperValues.size() > joinedLeagueTeamCount) {
                applyJoinedTeamBonus();
            } else {
                if (bonusApplicable != null && bonusApplicable.equals("2")) {
                    if (bonusBalance > bonusDeduction) {
                        bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusDeduction));
                    } else {
                        bonusDeduction = bonusBalance;
                        bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(bonusBalance));
                    }
                    realBalanceText.setText(AppUtils.formatRupeesWithDecimal((entryAmount * selectedTeams.size()) - bonusDeduction));
                } else {
                    // Without bonus eligibility the whole entry is charged to real money and the
                    // bonus line shows zero.
                    realBalanceText.setText(AppUtils.formatRupeesWithDecimal(entryAmount * selectedTeams.size()));
                    bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(0f));
                }
            }
        } else {  // if bonus time is not empty then apply applicable bonus time percentage
            applyBonusPercentage(currentBonusPercentage);
        }
        // With no team selected the formulas above can still give a non-zero amount, so the button
        // label is forced back to zero here.
        if (selectedTeams.isEmpty()) {
            joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0f));
        }
    }

    /**
     * Opens the add-cash screen with the needed amount as an int extra; request code 5009 is the
     * one onActivityResult checks.
     */
    public final void addCashIntent(int entryFee) {
        Intent intent = new Intent(FootballConfirmationActivityMultiTeam.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", entryFee);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    /**
     * Sets up the ticket row from ticketMode. For 1 and 2 it shows the ticket title, ticks it,
     * displays one entry fee as the discount and refreshes the totals, so the ticket extra must be
     * present. Any other mode changes nothing here, leaving ticketApplied at its default of 0.
     */
    public final void applyTicketMode() {
        // ticket mode 1 = ticket applicable  2= ticket mandatory
        if (ticketMode == 0) {
            ticketRow.setVisibility(View.GONE);
            ticketApplied = 0;
            ticketLayout.setVisibility(View.GONE);
            paymentMode = "Cash";
        } else if (ticketMode == 1 || ticketMode == 2) {
            ticketPaymentFlag = "1";
            ticketRow.setVisibility(View.VISIBLE);
            ticketNameText.setText(ticket.ticket_title);
            ticketCheckbox.setSelected(true);
            ticketApplied = 1;
            ticketLayout.setVisibility(View.VISIBLE);
            paymentMode = "Ticket";
            ticketAmountText.setText("-" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            updateTotals(amount, extraFee, amount);
        }
    }

    // initialize variables here
    @Override
    public void initVariables() {
        showWalletInfo();
        Intent intent = getIntent();
        if (intent != null) {
            fromActivityName = intent.getStringExtra("FROM_ACTIVITY");
            if (fromActivityName != null) {
                if (fromActivityName.equals("PRIVATE_LEAGUE")) {
                }
            }
            fromSource = intent.getStringExtra("FROM");
            ticket = (Ticket) intent.getSerializableExtra("ticket_data");
            defaultBonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
            // Starts equal to the default; scheduleBonusTimers may replace it with a tier
            // percentage.
            currentBonusPercentage = defaultBonusPercentage;   //save current applied bonus percentage
            long closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            String maxPlayer = intent.getStringExtra("MAX_PLAYER");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            amount = intent.getStringExtra("AMOUNT");
            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            leagueId = intent.getStringExtra("LEAGUE_ID");
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            // A missing MULTIPLE_LEAGUE extra becomes "", so later equals checks on leagueType
            // never meet null.
            leagueType = intent.getStringExtra("MULTIPLE_LEAGUE") != null ? intent.getStringExtra("MULTIPLE_LEAGUE") : "";
            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                // An application-wide needToMultiple of "0" turns a multiple league back into a
                // single-team one, which hides select-all and stops the total from scaling by team
                // count.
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

            String fromLeaguePreview = intent.getStringExtra("from_league_activity");
            try {
                AppPreference pref = AppPreference.INSTANCE;
                Gson gson = new Gson();
                // Only bonusBalance is kept from the stored user; a missing or malformed user
                // leaves it at its default 0 and the exception is just printed, so no bonus can be
                // deducted.
                ThisUser user = gson.fromJson(pref.getThisUserInfo(), ThisUser.class);
                if (user.total_cash != null) {
                    Float totalBalance = Float.parseFloat(user.credits);
                    Float unUsedAmount = Float.parseFloat(user.unused_amount);
                    bonusBalance = Float.parseFloat(user.bonus_cash);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

            // Both extras must be present: USER_TEAM lists the team numbers to offer, and
            // user_team_list holds the full team objects they are looked up in.
            userTeamNumbers = (ArrayList<String>) intent.getSerializableExtra("USER_TEAM");
            ArrayList<UserTeamKF> userTeamList = (ArrayList<UserTeamKF>) intent.getSerializableExtra("user_team_list");
            userTeams = new ArrayList<>();
            // Each number becomes a probe that carries only the team number and fantasy type, and
            // indexOf finds the full object through UserTeamKF's equals; a number with no match
            // gives index -1, and get then throws.
            for (String team_number : userTeamNumbers) {
                UserTeamKF userTeamBean = new UserTeamKF();
                userTeamBean.team_number = team_number;
                userTeamBean.setFantasy_type(fantasyType);
                userTeams.add(userTeamList.get(userTeamList.indexOf(userTeamBean)));
            }
            // The first team is preselected so the screen opens with a non-empty selection. This
            // needs USER_TEAM to have at least one entry and must come before the totals and bonus
            // timers, which multiply by selectedTeams.size().
            userTeams.get(0).setRowSelected(true);
            selectedTeams.add(userTeams.get(0).team_number);
            // Shown as a count and the fee, such as "1x" followed by the formatted amount.
            entryFeeText.setText(selectedTeams.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            teamAdapter = new ConfirmationTeamsAdapter(this, userTeams, leagueType);
            teamsRecycler.setAdapter(teamAdapter);
            // The jumper, the joined count and the bonus JSON come from the application object
            // rather than the intent, so they reflect whatever was stored there before this screen
            // opened.
            jumper = ((BrareNoApplication) getApplicationContext()).getJumper();
            this.joinedLeagueTeamCount = ((BrareNoApplication) getApplicationContext()).getJoinedLeagueTeamCount();
            bonusApplicableJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();
            bonusApplicableJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();
            // Time tiers are used only when bonus is applicable ("2") and the JSON text is longer
            // than 5 characters. Otherwise the tiers are cleared, and the jumper string, if longer
            // than 3 characters, is split instead.
            if (bonusApplicable != null && bonusApplicable.equals("2") && bonusApplicableJson != null && bonusApplicableJson.length() > 5) {
                try {
                    // Each array element needs string fields "bp" (a percentage) and "tbm" (a
                    // count multiplied by 60 in scheduleBonusTimers); a malformed element stops
                    // parsing there but keeps the tiers already added. Example:
                    // [{"bp":"20","tbm":"60"},{"bp":"10","tbm":"30"},{"bp":"5","tbm":"default"}]
                    // yields two tiers, and the "default" one is dropped.
                    JSONArray jsonArray = new JSONArray(bonusApplicableJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String bp = jsonArray.getJSONObject(i).getString("bp");
                        String tbm = jsonArray.getJSONObject(i).getString("tbm");
                        BonusTimeBean bonusTimeBean = new BonusTimeBean();
                        bonusTimeBean.bp = bp;
                        bonusTimeBean.tbm = tbm;
                        if (!tbm.equals("default")) {
                            bonusTimes.add(bonusTimeBean);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty list falls back to the non-tier rules in updateTotals.
                if (bonusTimes != null && bonusTimes.size() > 0) {
                    scheduleBonusTimers(bonusTimes);
                } else {
                    bonusTimes.clear();
                }
            } else {
                bonusTimes.clear();
                if (jumper != null && jumper.length() > 3) {
                    jumperValues = new ArrayList<>();
                    // Splits on commas with any surrounding whitespace: "5, 10 ,15" gives
                    // ["5","10","15"]. Arrays.asList returns a fixed-size list, so entries can be
                    // read but not added or removed.
                    jumperValues = Arrays.asList(jumper.split("\\s*,\\s*"));
                }
            }
            // Runs after selection and bonus setup so that the first totals reflect the
            // preselected team and the chosen bonus rule.
            updateTotals(amount, extraFee, ticketDeduction);
        }
        ticketMode = intent.getIntExtra("TICKET_APPLIED", 0);
        // applyTicketMode may call updateTotals again, this time with the ticket discount.
        applyTicketMode();

        if (ticketMode == 2) {
            // In mandatory mode the checkbox stops reacting to taps, so the ticket cannot be
            // removed.
            ticketCheckbox.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_joining:
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_join_league:
                onJoinClicked();
                break;
            case R.id.iv_select_all:
            case R.id.tv_select_all:
                // Turning select-all on selects every team in list order and replaces any earlier
                // picks. Turning it off empties the selection and zeroes every amount through
                // resetTotals instead of updateTotals.
                if (selectAllIcon.isSelected() == false) {
                    selectAllIcon.setSelected(true);
                    selectedTeams.clear();
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(true);
                        selectedTeams.add(userTeams.get(i).team_number);
                    }
                    entryFeeText.setText(selectedTeams.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
                    if (ticketPaymentFlag.equals("1")) {
                        updateTotals(amount, extraFee, amount);
                    } else {
                        updateTotals(amount, extraFee, "0");
                    }
                } else {
                    selectedTeams.clear();
                    resetTotals();
                    selectAllIcon.setSelected(false);
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(false);
                    }
                }
                // Each team's row-selected flag was changed in place, so the adapter is told to
                // redraw the whole list.
                teamAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_tick:
                // Unticking hides the discount row and recalculates without the ticket; ticking
                // shows one entry fee as the discount and recalculates with it. Both paths set
                // ticketApplied, which is what updateTotals reads.
                if (ticketApplied == 1) {
                    ticketApplied = 0;
                    ticketLayout.setVisibility(View.INVISIBLE);
                    ticketCheckbox.setSelected(false);
                    ticketAmountText.setText("-\u20b900");
                    paymentMode = "Cash";
                    AppUtils.logDebug("Ticke", "" + ticketApplied);
                    updateTotals(amount, extraFee, "0");
                } else {
                    ticketLayout.setVisibility(View.VISIBLE);
                    ticketCheckbox.setSelected(true);
                    paymentMode = "Ticket";
                    ticketApplied = 1;
                    ticketAmountText.setText("-" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
                    AppUtils.logDebug("Ticke", "" + ticketApplied);
                    updateTotals(amount, extraFee, amount);
                }
                break;
            // The confirmation panel is shown only once a team is chosen: multiple leagues check
            // selectedTeams, single leagues check selectedTeamId against "-1".
            case R.id.tv_join_league:
                if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {
                    if (selectedTeams.size() > 0) {
                        createTeamLayout.setVisibility(View.GONE);
                        joiningConfirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    }
                } else {
                    if (selectedTeamId.equals("-1")) {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    } else {
                        createTeamLayout.setVisibility(View.GONE);
                        joiningConfirmationLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;

        }
    }

    // if add cash dialog button called then call add cash intent from here
    public static void addCashFromDialog(FootballConfirmationActivityMultiTeam activity, int entryFee) {
        activity.addCashIntent(entryFee);
    }

    // update bonus time data through bonus timer
    public static void refreshBonusTiers(FootballConfirmationActivityMultiTeam activity, ArrayList<BonusTimeBean> bonusTime) {
        activity.scheduleBonusTimers(bonusTime);
    }

    /**
     * Sends the text straight to the messenger package when it is installed; otherwise it shows a
     * not-found snackbar instead of a chooser.
     */
    public final void shareToFacebook(final String messageBody) {
        if (AppUtils.isAppInstalled(this, "com.facebook.orca")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.facebook.orca");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
            startActivity(Intent.createChooser(intent, "Share with"));
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showErrorSnackbar(this, false, getString(R.string.fbm_not_found));
        }
    }

    // share league code through facebook
    public static void shareOnFacebook(FootballConfirmationActivityMultiTeam activity, String shareMsg) {
        activity.shareToFacebook(shareMsg);
    }

    /**
     * Same pattern as shareToFacebook, with another package and another not-found message.
     */
    public void shareToTelegram(final String messageBody) {
        if (AppUtils.isAppInstalled(this, "org.telegram.messenger")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("org.telegram.messenger");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
            startActivity(Intent.createChooser(intent, "Share with"));
        } else {
            DialogHelper helper = new DialogHelper();
            helper.showErrorSnackbar(this, false, getString(R.string.teligram_not_found));
        }
    }

    public void shareToWhatsapp(final String messageBody) {
        if (AppUtils.isAppInstalled(this, "com.whatsapp")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage("com.whatsapp");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, messageBody);
            startActivity(Intent.createChooser(intent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getString(R.string.whats_app_not_found));
        }
    }

    /**
     * No package is set, so the system chooser lists every app that accepts plain text.
     */
    public void shareViaOtherApps(final String messageBody) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, messageBody);
        startActivity(Intent.createChooser(intent, "Share Via"));
    }

    /**
     * A PRIVATE_LEAGUE source returns to MainActivity with CLEAR_TOP, dropping the activities
     * above it. JOINED_LEAGUE_PRIVATE just finishes without setting a result, and any other source
     * reports RESULT_OK or RESULT_CANCELED depending on isJoined. fromSource comes from the FROM
     * extra and must be present.
     */
    public void exitWithResult(boolean isJoined) {
        // opened from a private league: go back to the main screen
        if (fromSource.equals("PRIVATE_LEAGUE")) {
            Intent in = new Intent(this, MainActivity.class);
            in.putExtra("FROM", "PRIVATE_LEAGUE");
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
            finish();
        } else {
            // if league joined from private joined table view
            if (fromSource.equals("JOINED_LEAGUE_PRIVATE")) {
                finish();
            } else {
                if (isJoined) {
                    setResult(RESULT_OK);
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        }
    }

    /**
     * Stores the user returned by the join reply as JSON, so later reads of getThisUserInfo, such
     * as showWalletInfo, see the updated balances.
     */
    public void setThisUserData(ThisUser data) {
        AppPreference pref = AppPreference.INSTANCE;
        Gson gson = new Gson();
        String user_info = gson.toJson(data);
        pref.setThisUserInfo(user_info);
    }

    // dialog shown after creating a private league, with share options
    public Dialog buildLeagueCreatedDialog(Context context, String leagueName, final String leagueCode, String winningAmount, String maxPlayer) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_league);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width minus the d_1dp dimension, so the dialog spans almost the
        // whole screen.
        lp.width = (int) ((context.getResources().getDisplayMetrics().widthPixels) - (context.getResources().getDimension(R.dimen.d_1dp)));
        dialog.getWindow().setAttributes(lp);
        TextView txtLeagueCode = dialog.findViewById(R.id.tv_league_code);
        TextView txtJoining = dialog.findViewById(R.id.tv_joining);
        TextView entryFee = dialog.findViewById(R.id.tv_league_size);
        TextView txtWinningPrize = dialog.findViewById(R.id.tv_prize_pool);
        TextView txtLeagueName = dialog.findViewById(R.id.tv_league_name);

        txtJoining.setText(getResources().getString(R.string.rupee) + " " + amount);
        txtLeagueCode.setText(leagueCode + "");
        entryFee.setText(maxPlayer + "");
        txtWinningPrize.setText(getResources().getString(R.string.rupee) + " " + winningAmount);
        txtLeagueName.setText(getResources()
                .getString(R.string.your_league_name_in_match)
                .replace("XXX", leagueName)
                .replace("YYY", matchShortName));

        // Falls back to the username when name is missing; if the stored user cannot be read, the
        // name stays empty and the message still builds.
        String userName = "";
        try {
            AppPreference pref = AppPreference.INSTANCE;
            Gson gson = new Gson();
            ThisUser whoLogin = gson.fromJson(pref.getThisUserInfo(), ThisUser.class);
            if (whoLogin.name != null) {
                userName = whoLogin.name;
            } else {
                userName = whoLogin.username;
            }
        } catch (Exception ignored) {
        }

        txtLeagueCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLeagueCode(leagueCode);
            }
        });

        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                exitWithResult(true);
            }
        });

        // Codes "1" to "5" pick a label, and any other code keeps the classic label; fantasyType
        // must not be null.
        String fantasyTypeName = "Classic Fantasy";
        if (fantasyType.equals("1")) {
            fantasyTypeName = "Classic Fantasy";
        } else if (fantasyType.equals("2")) {
            fantasyTypeName = "Batting Fantasy";
        } else if (fantasyType.equals("3")) {
            fantasyTypeName = "Bowling Fantasy";
        } else if (fantasyType.equals("4")) {
            fantasyTypeName = "Reverse Fantasy";
        } else if (fantasyType.equals("5")) {
            fantasyTypeName = "Wizard Fantasy";
        }
        final String extraMessage = "FantasyApp Karne Ke Liye, Ho Jaao Taiyyar! " + userName + " has challenged you." +
                " Make your teams now and play " + fantasyTypeName + " in " + matchShortName + " Football match." +
                " Join the " + leagueName + " League to win ₹" + winningAmount + " with only ₹" + amount + "." +
                " Get into the game aur jeet ka karo aim! https://fantasyapp.example?league_code=" + leagueCode;

        dialog.findViewById(R.id.iv_share_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnFacebook(FootballConfirmationActivityMultiTeam.this, extraMessage);
            }
        });

        dialog.findViewById(R.id.iv_share_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTelegram(extraMessage);
            }
        });
        dialog.findViewById(R.id.iv_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsapp(extraMessage);
            }
        });
        dialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaOtherApps(extraMessage);
            }
        });
        return dialog;
    }

    // copy league code for sharing
    public void copyLeagueCode(String leagueCode) {
        // Copies the code as plain text and confirms with a snackbar.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", leagueCode);
        clipboard.setPrimaryClip(clip);

        DialogHelper helper = new DialogHelper();
        helper.showErrorSnackbar(this, true, getString(R.string.league_code_copied));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from re-running tier scheduling after the screen is
        // gone.
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always exits as not joined, so a normal caller receives RESULT_CANCELED.
        exitWithResult(false);
    }

    // call join league api here
    public final void submitJoinLeague() {
        // Sends the join request only when a network is available; the reply comes back through
        // this activity's INetworkEvent methods, because the activity is passed as the ApiRequest
        // listener.
        if (NetworkUtils.isNetworkAvailable(this)) {
            JoinLeagueRequestBean requestBean = new JoinLeagueRequestBean();
            requestBean.option = "join_league_v2";
            requestBean.fantasy_type = fantasyType;
            requestBean.league_id = leagueId;
            requestBean.match_key = matchKey;
            // selectedTeams must be non-empty here; ["3","5","7"] is sent as "3,5,7" in the teams
            // field.
            String selectedTeam = selectedTeams.get(0);
            for (int i = 1; i < selectedTeams.size(); i++) {
                selectedTeam = selectedTeam + "," + selectedTeams.get(i);
            }
            AppUtils.logDebug("TEAMLIST", selectedTeam);
            requestBean.teams = selectedTeam;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // Carries the ticket checkbox state as 1 or 0.
            requestBean.ticket_applied = ticketApplied;
            String url = "https://api.fantasyapp.example/football/match";
            ApiRequest apiRequest = new ApiRequest(url, "post", this, this);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Opens a preview of the team at position in userTeams, with editing hidden through
     * is_need_to_hide_edit.
     */
    public void openTeamPreview(int position) {
        Intent previewIntent = new Intent(FootballConfirmationActivityMultiTeam.this, FootballTeamPreviewActivity.class);
        previewIntent.putExtra("FROM", "PREVIEW");
        previewIntent.putExtra("FROM_ACTIVITY", fromSource);
        previewIntent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayersList());
        previewIntent.putExtra("SEASON_KEY", seasonKey);
        previewIntent.putExtra("MATCH_KEY", matchKey);
        previewIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        previewIntent.putExtra("FANTASY_TYPE", userTeams.get(position).getFantasy_type());
        previewIntent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        previewIntent.putExtra("is_need_to_hide_edit", true);
        startActivity(previewIntent);
    }

    // reset all amounts to zero when no team is selected
    public final void resetTotals() {
        realBalanceText.setText(AppUtils.formatRupeesWithDecimal(0f));
        entryFeeText.setText(AppUtils.formatRupeesWithDecimal(0f));
        totalText.setText(AppUtils.formatRupeesWithDecimal(0f));
        bonusBalanceText.setText(AppUtils.formatRupeesWithDecimal(0f));
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0f));
    }

    /**
     * Removes one selected team by number and clears the select-all tick. The id must already be
     * in selectedTeams, because indexOf returns -1 otherwise and remove(int) throws. Emptying the
     * list switches to resetTotals rather than updateTotals.
     */
    public void deselectTeam(String id) {
        selectAllIcon.setSelected(false);
        selectedTeams.remove(selectedTeams.indexOf(id + ""));
        if (selectedTeams.size() > 0) {
            entryFeeText.setText(selectedTeams.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            if (ticketPaymentFlag.equals("1")) {
                updateTotals(amount, extraFee, amount);
            } else {
                updateTotals(amount, extraFee, "0");
            }
        } else {
            resetTotals();
        }
    }

    /**
     * Adds without a duplicate check, so callers must only add a team that is not yet selected;
     * once every team is chosen, the select-all tick turns on.
     */
    public void selectTeam(String id) {
        selectedTeams.add(id + "");
        entryFeeText.setText(selectedTeams.size() + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
        if (ticketPaymentFlag.equals("1")) {
            updateTotals(amount, extraFee, amount);
        } else {
            updateTotals(amount, extraFee, "0");
        }
        if (userTeams.size() == selectedTeams.size()) {
            selectAllIcon.setSelected(true);
        }
    }

    /**
     * Single-league selection: the list is cleared and holds at most the one chosen team, and "-1"
     * leaves it empty. The fee label here omits the count prefix.
     */
    public void selectSingleTeam(String id) {
        selectedTeamId = id + "";
        selectedTeams.clear();
        if (selectedTeamId.equals("-1")) {
            resetTotals();
        } else {
            selectedTeams.add(selectedTeamId);
            entryFeeText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            if (ticketPaymentFlag.equals("1")) {
                updateTotals(amount, extraFee, amount);
            } else {
                updateTotals(amount, extraFee, "0");
            }
        }
        AppUtils.logDebug("ID", id + "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5009 is the request code from addCashIntent; only a successful return is handled.
        if (requestCode == 5009 && resultCode == RESULT_OK) {
            try {
                Gson gson = new Gson();
                AppPreference pref = AppPreference.INSTANCE;
                ThisUser thisUser = gson.fromJson(pref.getThisUserInfo(), ThisUser.class);

                String credit = thisUser.total_cash;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // opens terms and conditions when the span is clicked
    public class TermsClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(FootballConfirmationActivityMultiTeam.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            FootballConfirmationActivityMultiTeam.this.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(FootballConfirmationActivityMultiTeam.this.getResources().getColor(R.color.join_btn_bg));
        }
    }

    // pick the bonus percentage for the time left before the match and schedule the next change
    public final void scheduleBonusTimers(ArrayList<BonusTimeBean> bonusTime) {
        // Picks the bonus percentage for now and arms a timer for the next change. currentTime is
        // the start time minus the application's server timestamp minus its closing time; it is
        // treated as seconds, since the timer multiplies it by 1000.
        long startTime = 0;
        long currentTime = (startDateUnix - ((BrareNoApplication) getApplicationContext()).serverTimeStamp) - (((BrareNoApplication) getApplicationContext()).getClosingTime());
        // The loop takes the first tier whose threshold (tbm × 60) is below currentTime, so the
        // tiers are read as running from the largest tbm to the smallest. With tiers tbm 60 → 20%
        // and 30 → 10%, currentTime 5400 applies 20% with a 1,800,000 ms timer; 2400 skips the
        // first, applies 10% with a 600,000 ms timer; 1200 passes both and, on the last tier,
        // falls back to the default.
        for (int i = 0; i < bonusTime.size(); i++) {
            startTime = Long.parseLong(bonusTime.get(i).tbm) * 60;
            if (currentTime <= startTime) {
                if (i == bonusTime.size() - 1) { // if current time is last time then use default bonus percentage
                    if (!defaultBonusPercentage.equals("0")) {
                        currentBonusPercentage = defaultBonusPercentage;
                        applyBonusPercentage(defaultBonusPercentage);
                    } else {
                        currentBonusPercentage = "0";
                        applyBonusPercentage("0");
                    }
                }
                continue;
            } else {
                currentBonusPercentage = bonusTime.get(i).bp; // if current time is applicable time for the any bonus then use applicable bonus percentage.

                applyBonusPercentage(bonusTime.get(i).bp);
                // The timer runs until the remaining time reaches this tier's threshold, where the
                // next tier takes over.
                long timerRemained = ((currentTime * 1000) - (Long.parseLong(bonusTime.get(i).tbm) * 60 * 1000));    //milli seconds

                // Only one timer is kept; the old one is cancelled so two timers cannot both
                // re-run scheduling.
                if (bonusTimer != null) {
                    bonusTimer.cancel();
                }
                bonusTimer = new CountDownTimer(timerRemained, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // On finish the whole tier list is evaluated again, re-reading the
                        // application's timestamps and choosing afresh.
                        refreshBonusTiers(FootballConfirmationActivityMultiTeam.this, bonusTime);
                    }
                }.start();
                break;
            }
        }
    }

    // dismiss current progress dialog
    public final void dismissProgressDialog() {
        // Clearing the field makes later calls no-ops until a new dialog is created.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallInitiated(String identifier) {
        DialogHelper dialogHelper = new DialogHelper();
        // A new dialog is created and stored for each call, so the completion and error callbacks
        // can dismiss it.
        progressDialog = dialogHelper.createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String identifier, String data) {
        AppUtils.logDebug("Network_resp_success", identifier + " " + data);
        try {
            if (progressDialog != null) {
                dismissProgressDialog();
            }
            //Parsing the response
            JoinLeagueResponseBeanKF parser = JoinLeagueResponseBeanKF.fromJson(data);
            if (parser != null) {
                // On success the returned user is stored, the football tutorial flag is cleared,
                // the classic counter is incremented and an analytics event is sent with the
                // league and match details; then the share dialog or the exit follows.
                if (parser.status.equals("200")) {
                    AnalyticsHelper.logEvent("League joined", "click", leagueId);

                    // "Yes" only when the league's bonus_applicable is "2"; a missing value stays
                    // "No".
                    String bonusApplicable = "No";
                    if (parser.response.league.bonus_applicable != null) {
                        if (parser.response.league.bonus_applicable.equals("2")) {
                            bonusApplicable = "Yes";
                        } else {
                            bonusApplicable = "No";
                        }
                    }
                    DialogHelper helper = new DialogHelper();
                    helper.showToast(this, true, parser.message);
                    setThisUserData(parser.this_user);
                    AppPreference pref = AppPreference.INSTANCE;
                    pref.setNeedToShowFootballTutorials(false);
                    int classicCount = pref.getIntegerCount(AppPreference.SharedPreferencesKeys.football_classic_count.toString());
                    classicCount++;
                    pref.setIntegerValue(AppPreference.SharedPreferencesKeys.football_classic_count.toString(), classicCount);
                    // A team_type of "1" is reported as multiple-team entry, and anything else as
                    // single.
                    String leagueTeamType = "Single";
                    if (parser.response.league.team_type.equals("1")) {
                        leagueTeamType = "Multiple";
                    }

                    // This local leagueType, separate from the field, holds the category name sent
                    // to analytics, replaced by "Private League" for private leagues.
                    String leagueType = parser.response.league.category_name;
                    if (parser.response.league.is_private.equals("1")) {
                        leagueType = "Private League";
                    }

                    CleverTapEvents.trackLeagueJoined(false, "Football"
                            , parser.response.selected_match.season_name
                            , matchShortName
                            , matchKey
                            , "Classic"
                            , parser.response.league.league_type
                            , parser.response.league.joining_amount
                            , parser.response.league.max_players
                            , parser.response.league.win_amount
                            , leagueType
                            , leagueTeamType
                            , bonusApplicable
                            , paymentMode
                            , parser.response.selected_match.gender_match_category
                            , parser.response.selected_match.match_format
                            , parser.response.selected_match.match_related_name
                            , parser.response.selected_match.category_name
                            , parser.response.selected_match.season_key
                            ,parser.response.selected_match.match_short_name
                            ,parser.response.league.feed_id
                            , parser.response.league.feed_name
                            , parser.response.league.venue_name
                            , selectedTeams.size()
                    );

                    // The share dialog appears only for a private league created by the current
                    // user; its code comes from the stored league code rather than from the reply.
                    if (parser.response.league.is_private.equals("1")
                            && parser.response.league.created_by != null
                            && pref.getUserID().equals(parser.response.league.created_by)) {
                        buildLeagueCreatedDialog(this, parser.response.league.league_name
                                , AppPreference.INSTANCE.getLeagueCode()
                                , parser.response.league.win_amount
                                , parser.response.league.max_players).show();
                    } else {
                        exitWithResult(true);
                    }
                } else if (parser.status.equals("401")) {
                    // Asks add-cash for the full fee of all selected teams minus credit_required,
                    // rounded up to a whole number: fee "50", 3 teams and credit_required "30.5"
                    // give 150 − 30.5 = 119.5, sent as 120. With no selection one fee is used.
                    Float totalFee = (selectedTeams.size() > 0 ? (Float.parseFloat(amount) * selectedTeams.size()) : Float.parseFloat(amount)) - Float.parseFloat(parser.response.credit_required);
                    addCashIntent((int) (Math.ceil(totalFee)));
                } else if (parser.status.equals("403")) {
                    // Empty button text selects the add-cash layout, and true shows the server
                    // message instead of the local low-balance text.
                    buildLowBalanceDialog("", parser.response.deposit_required, true, parser.message).show();
                } else if (parser.status.equals("400") && parser.title.equalsIgnoreCase("exists")) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAddCashAlert(this, parser.message);
                } else {
                    DialogHelper helper = new DialogHelper();
                    helper.showErrorSnackbar(this, false, parser.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String identifier, String error) {
        if (progressDialog != null) {
            dismissProgressDialog();
        }
        AppUtils.logDebug("Network_error", identifier + " " + error);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    // low balance dialog with an add cash action
    public final Dialog buildLowBalanceDialog(String btnText, int depositRequired, boolean useServerMessage, String serverMessage) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (btnText.equals("CREATE_TEAM")) {

            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            String msg;
            if (!useServerMessage) {
                msg = getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), depositRequired);
            } else {
                msg = serverMessage;
            }
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView head = dialog.findViewById(R.id.tv_msg);
            head.setText(msg);

            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCashFromDialog(FootballConfirmationActivityMultiTeam.this, depositRequired);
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

    // make "Terms & Conditions" in the terms text clickable
    public final void setupTermsText() {
        // The span runs from index 37 to 55, which covers "Terms & Conditions" at the end of this
        // 55-character text; changing the sentence needs new indices.
        SpannableString span = new SpannableString("By joining you agree to FantasyApp's Terms & Conditions");
        span.setSpan(new TermsClickableSpan(), 37, 55, 0);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(span);
    }

    // join the league with the selected teams
    public final void onJoinClicked() {
        Float totalFee = Float.parseFloat(amount);
        if (selectedTeams.size() > 0) {
            submitJoinLeague();
        } else {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
        }
    }

}
