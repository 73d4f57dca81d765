/*
 * Lets the user choose which saved teams to enter into a league, shows how the cost splits between
 * ticket, bonus and real money, and sends the join request. initVariables reads the launching
 * Intent and application-wide values. After that, updateJoinSummary, with updateBonusAmount and
 * updateBonusAmountFromJumper, rebuilds every figure from shared fields such as selectedTeams,
 * ticketUsed, bonusAmount and discountApplied whenever the selection or ticket changes, so
 * initViews must bind the views first. joinLeague posts the selection; onNetworkCallCompleted
 * saves balances, logs the join, then finishes, shows a share dialog or routes to adding cash.
 * Child screens report back through onActivityResult.
 */
package com.brareno.Activities;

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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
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

import com.brareno.R;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.JoinLeagueResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserBalance;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.WalletInfoFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentTransaction;

import app.adapters.TeamListAdapter;
import app.util.AppUtils;
import app.dialog.DialogHelper;
import app.analytics2.CleverTapEvents;
import app.analytics3.AnalyticsHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is the click listener for its own views and the network callback for the join
 * request, so taps and server replies both arrive on its methods below.
 */
public class JoinConfirmationActivity extends BaseActivity implements INetworkEvent {

    public LinearLayout ticketLayout;
    public TextView ticketNameView, ticketTypeView, termsView, ticketAmountView;
    public TextView yourTeamsView, joinLeagueView, selectAllView, entryFeeView;
    public ImageView ticketTick, selectAllIcon;
    public LinearLayout createTeamLayout;
    public LinearLayout joiningConfirmationLayout;
    public View ticketContainer;
    public Button joinButton;
    public TextView titleView, addTeamView;
    public TeamListAdapter adapter;
    public RecyclerView teamsRecycler;

    /**
     * Teams shown in the list. Each row carries its own selected flag, which the adapter and
     * select-all toggle, while selectedTeams holds the matching team numbers.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Ticket state from the Intent. 0 hides the ticket row; 1 or 2 shows it already applied, and 2
     * also removes the tick's click listener so the ticket cannot be switched off. It is forced to
     * 0 for type 5 and 6 tickets, which act only through the bonus calculation.
     */
    public int ticketApplied;
    /**
     * 1 while the ticket is applied to this join. The tick flips it, and it is sent as
     * ticket_applied unless discountApplied overrides it.
     */
    public int ticketUsed;
    /**
     * Entry fee per team as a decimal string. Nearly every calculation parses it with
     * Float.parseFloat, so it must stay numeric; it defaults to "10" when the Intent has none.
     */
    public String amount;
    public String bonusApplied;
    /**
     * Launch source. finishWithResult branches on it with equals, so it must be set by the time
     * the screen closes.
     */
    public String fromActivity;
    public Ticket ticket;
    /**
     * Selection flag of the team being edited, restored on the returned team so that an edit does
     * not change whether it is selected.
     */
    public boolean rowSelected;
    public String matchKey, seasonKey, matchShortName, fantasyType;
    /**
     * Set to "1" by updateTicketUi when a ticket is shown. The select and remove handlers use it
     * to choose updateJoinSummary's second argument.
     */
    public String useTicket = "-1";
    /**
     * Label sent with the join analytics event: Cash, Pass, Discount or Ticket, kept in step with
     * the ticket tick and the ticket type.
     */
    public String paymentMode = "";
    public String bonusApplicable;
    public String leagueId;
    /**
     * Tells onActivityResult whether the returned team replaces the row at teamPosition (true,
     * from editTeam) or is appended (false, from addTeam and cloneTeam).
     */
    public boolean editMode;
    public int teamPosition;
    /**
     * Upper limit on selected teams. Joining is refused above it, and the add-team button is
     * hidden once the list reaches it.
     */
    public int maxTeams = 0;
    public ArrayList<Playing22> playing22List;
    /**
     * Number of teams the user already has in this league, read from the application object; it is
     * the starting index into jumperValues.
     */
    public int joinedLeagueTeamCount = 0;
    public String playerBasePath;
    public long serverTime;
    public long startDateUnix;
    public TextView bonusBalanceView;
    public TextView realBalanceView;
    /**
     * The user's bonus balance. Every bonus calculation caps the deducted bonus at this value.
     */
    public float bonusCash;
    /**
     * Base bonus percentage from the Intent, "0" when missing or empty. Tiered bonus falls back to
     * it once the last timed tier has passed.
     */
    public String bonusPercentage;
    /**
     * Float form of amount, refreshed from amount at the start of each bonus calculation.
     */
    public float entryAmount;

    /**
     * Percentage of the tier currently in force, written by scheduleBonusTiers and used by
     * updateJoinSummary whenever timed tiers exist.
     */
    public String currentBonusPercentage;

    /**
     * Bonus deducted from the total, after per-team scaling, ticket adjustments and the cap at
     * bonusCash.
     */
    public float bonusAmount;

    /**
     * Team numbers chosen for joining, in selection order. joinLeague sends them comma-joined, and
     * every fee calculation scales by the size of this list.
     */
    public ArrayList<String> selectedTeams;
    /**
     * Equals "MULTIPLE_LEAGUE" when several teams may be entered at once; any other value means
     * single-team mode.
     */
    public String multipleLeague = "";

    public String maxPlayers;

    public String zeroBonus = "0";

    /**
     * Comma-separated per-team bonus percentages from the application object, split into
     * jumperValues.
     */
    public String jumper;

    /**
     * Timed bonus tiers parsed from bonusTimesJson. When the list is non-empty, it takes
     * precedence over the jumper and flat bonus logic.
     */
    public ArrayList<BonusTimeBean> bonusTimes;

    public String bonusTimesJson;

    /**
     * "1" for a paid entry and "2" for a free one. It is set only when a successful join is
     * logged.
     */
    public String entryType;
    // Set to 1 when a type 5/6 ticket discount raised the bonus amount
    public int discountApplied;

    public boolean isChildMatch;
    /**
     * Fires when the current bonus tier ends. It is cancelled in onDestroy and before a
     * replacement timer is started.
     */
    public CountDownTimer bonusTimer;

    /**
     * Team chosen in single-team mode, "-1" while none is chosen. The join-league tap checks it
     * outside multiple mode.
     */
    public String selectedTeamNumber = "-1";

    /**
     * Per-team bonus percentages indexed by the team's position among all the user's teams in this
     * league. The list is fixed-size because it comes from Arrays.asList.
     */
    public List<String> jumperValues;

    /**
     * Applies one percentage to every selected team, adjusts for the ticket, caps the result at
     * bonusCash and writes both balance labels; timed tiers use it. Example: amount "50",
     * percentage "20", three teams, no ticket gives 10 per team and 30 in all. With bonusCash 25
     * the bonus becomes 25, and the real amount is 3 × 50 − 25 = 125.
     */
    public final void updateBonusAmount(String currentBonusPercentageCurrentBP) {
        // Cleared first so the flag reflects only this calculation; it is set again below if a
        // type 5 or 6 ticket lifts the percentage.
        discountApplied = 0;
        entryAmount = Float.parseFloat(amount);
        bonusAmount = (entryAmount * Float.parseFloat(currentBonusPercentageCurrentBP)) / 100;
        if (ticketUsed == 1 && ticket != null) {
            // A type 4 ticket in use leaves one team out of the bonus. At 10 per team, three teams
            // give 20, and a single team gives 0.
            if (ticket.ticket_type.equals("4")) {
                if (selectedTeams.size() <= 1) {
                    bonusAmount = 0.0f;
                } else {
                    bonusAmount = bonusAmount * (selectedTeams.size() - 1);
                }
            } else {
                bonusAmount = bonusAmount * selectedTeams.size();
            }
        } else {
            bonusAmount = bonusAmount * selectedTeams.size();
        }
        // For type 5 or 6 tickets, the ticket's discount acts as a floor on one team's percentage:
        // that team's share at the current rate is swapped for a share at the discount rate.
        if (ticket != null && (ticket.ticket_type.equals("5") || ticket.ticket_type.equals("6")) && !TextUtils.isEmpty("" + ticket.discount)) {
            if (Float.parseFloat(currentBonusPercentageCurrentBP) < ticket.discount) {
                // Example: a 50 entry at 20% for three teams gives 30. With a 40 discount this
                // becomes 30 − 10 + 20 = 40.
                bonusAmount = (bonusAmount - (entryAmount * Float.parseFloat(currentBonusPercentageCurrentBP)) / 100) + (entryAmount * ticket.discount) / 100;
                discountApplied = 1;
            }
        }
        // Caps the bonus at the user's bonus balance. When the two are equal, the else branch
        // keeps the same value.
        if (bonusCash > bonusAmount) {
            bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusAmount));
        } else {
            bonusAmount = bonusCash;
            bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusCash));
        }
        // The real amount is the full fee for every selected team minus the capped bonus.
        realBalanceView.setText(AppUtils.formatRupeesWithDecimal((selectedTeams.size() * entryAmount) - bonusAmount));
    }

    // Bonus percentage per team is read from the jumper list, offset by the teams already joined
    public final void updateBonusAmountFromJumper() {
        // Sum of the percentages that apply to the selected teams; the bonus works out to
        // entryAmount times this sum over 100.
        float mapVAlueSummed = 0.0f;
        entryAmount = Float.parseFloat(amount);
        // Only the first team whose percentage is below a type 5 or 6 ticket's discount is raised
        // to it; this flag turns off after that team.
        boolean discountVAlueSet = true;
        for (int i = 0; i < selectedTeams.size(); i++) {
            // A team past the end of the list earns 0%, as the server charges it.
            String jumperValue = joinedLeagueTeamCount + i < jumperValues.size() ? jumperValues.get(joinedLeagueTeamCount + i) : "0";
            if (ticket != null && (ticket.ticket_type.equals("5") || ticket.ticket_type.equals("6")) && !TextUtils.isEmpty("" + ticket.discount)) {
                // Team i is the (joinedLeagueTeamCount + i)-th team the user would own in this
                // league, so its percentage comes from that index. With 2 teams already joined,
                // the first selected team reads jumperValues[2].
                if (discountVAlueSet && Float.parseFloat(jumperValue) < ticket.discount) {
                    discountVAlueSet = false;
                    mapVAlueSummed = mapVAlueSummed + ticket.discount;
                    // Set only here and never cleared in this method; updateJoinSummary clears it
                    // before calling in.
                    discountApplied = 1;
                } else {
                    mapVAlueSummed = mapVAlueSummed + Float.parseFloat(jumperValue);
                }
            } else {
                mapVAlueSummed = mapVAlueSummed + Float.parseFloat(jumperValue);
            }
        }
        // With a type 4 ticket, the first selected team's percentage is left out, so the bonus is
        // entryAmount × (sum − first) / 100. Dividing by the team count and multiplying back gives
        // the same figure. Example: a 50 entry with percentages 20 and 30 gives 50 × 30 / 100 =
        // 15.
        if (ticketUsed == 1 && ticket != null && ticket.ticket_type.equals("4")) {
            if (selectedTeams.size() <= 1) {
                bonusAmount = 0.0f;
            } else {
                float firstValue = Float.parseFloat(jumperValues.get(joinedLeagueTeamCount));
                bonusAmount = (entryAmount * ((mapVAlueSummed - firstValue) / (selectedTeams.size() - 1))) / 100;
                bonusAmount = bonusAmount * (selectedTeams.size() - 1);
            }
        } else {
            // Averaging over the teams and multiplying back equals entryAmount × sum / 100, so the
            // example above gives 50 × 50 / 100 = 25.
            bonusAmount = (entryAmount * (mapVAlueSummed / selectedTeams.size())) / 100;
            bonusAmount = bonusAmount * selectedTeams.size();
        }
        // Same cap at bonusCash as in updateBonusAmount, applied before both labels are written.
        if (bonusCash > bonusAmount) {
            bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusAmount));
        } else {
            bonusAmount = bonusCash;
            bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusCash));
        }
        realBalanceView.setText(AppUtils.formatRupeesWithDecimal((selectedTeams.size() * entryAmount) - bonusAmount));
    }

    /**
     * Recomputes the whole summary: ticket deduction, join button total, bonus and real amount.
     * Every selection or ticket change calls it, so the displayed figures always follow the
     * current fields rather than a running total.
     */
    public final void updateJoinSummary(String amount, String discountAmount) {
        // Reset so that the bonus step below decides a type 5 or 6 ticket's effect afresh.
        discountApplied = 0;
        // The per-team ticket deduction comes from ticketUsed. A type 4 ticket takes its discount
        // percent of entryAmount, other tickets take the whole amount, and no ticket takes 0.
        if (ticketUsed == 1) {
            if (ticket != null && ticket.ticket_type.equals("4")) {
                // Reads entryAmount as the previous calculation left it, since it is refreshed
                // from amount only further down.
                discountAmount = "" + (entryAmount * ticket.discount) / 100;
            } else {
                discountAmount = amount;
            }
        } else {
            discountAmount = "" + 0;
        }
        float finalAmount;
        // In multiple mode, the ticket covers at most passLimit teams: one by default, or the
        // ticket's total_passes when a ticket was applied. Example: amount 50, full-fee ticket,
        // two passes, three teams gives 150 − 2 × 50 = 50, shown as -2x with 100. With one team,
        // it is 50 − 50 = 0.
        if (multipleLeague != null && multipleLeague.equals("MULTIPLE_LEAGUE")) {
            int passLimit = 1;
            if (ticket != null && ticketApplied != 0) {
                passLimit = Integer.parseInt(ticket.total_passes);
            }
            if (selectedTeams.size() >= passLimit) {
                finalAmount = (selectedTeams.size() * Float.parseFloat(amount)) - (Float.parseFloat(discountAmount) * passLimit);
                ticketAmountView.setText("-" + passLimit + "x " + AppUtils.formatRupeesWithDecimal(Float.parseFloat(discountAmount) * passLimit));
            } else {
                finalAmount = (selectedTeams.size() * Float.parseFloat(amount)) - (selectedTeams.size() * Float.parseFloat(discountAmount));
                ticketAmountView.setText("-" + selectedTeams.size() + "x " + AppUtils.formatRupeesWithDecimal(selectedTeams.size() * Float.parseFloat(discountAmount)));
            }
        } else {
            // Single mode charges one entry less the deduction, whatever the size of the
            // selection.
            finalAmount = Float.parseFloat(amount) - Float.parseFloat(discountAmount);
            if (selectedTeams.size() != 0) {
                ticketAmountView.setText("-" + AppUtils.formatRupeesWithDecimal(Float.parseFloat(discountAmount)));
            } else {
                ticketAmountView.setText(AppUtils.formatRupeesWithDecimal(0));
            }
        }
        // The button shows the fee after the ticket but before the bonus; the bonus split appears
        // only in the two balance labels.
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(finalAmount));
        entryAmount = Float.parseFloat(this.amount);
        // Flat bonus from the base percentage, scaled by team count as in updateBonusAmount. The
        // branches below keep it, replace it from the jumper list, or replace it with the current
        // tier.
        bonusAmount = (entryAmount * Float.parseFloat(bonusPercentage)) / 100;
        if (ticketUsed == 1 && ticket != null) {
            if (ticket.ticket_type.equals("4")) {
                if (selectedTeams.size() <= 1) {
                    bonusAmount = 0.0f;
                } else {
                    bonusAmount = bonusAmount * (selectedTeams.size() - 1);
                }
            } else {
                bonusAmount = bonusAmount * selectedTeams.size();
            }
        } else {
            bonusAmount = bonusAmount * selectedTeams.size();
        }
        // Chooses the bonus source. Timed tiers win when any were parsed; otherwise the jumper
        // list is used when it has an entry at index joinedLeagueTeamCount; otherwise the flat
        // percentage stays.
        if (bonusTimes.size() == 0) {
            if (jumperValues != null && jumperValues.size() > 0 && jumperValues.size() > joinedLeagueTeamCount) {
                updateBonusAmountFromJumper();
            } else {
                if (ticket != null && (ticket.ticket_type.equals("5") || ticket.ticket_type.equals("6")) && !TextUtils.isEmpty("" + ticket.discount)) {
                    // A type 5 or 6 ticket raises the flat bonus to at least its discount percent
                    // of one entry. Example: 20% of 50 for one team is 10, and a 30 discount lifts
                    // it to 15.
                    if (bonusAmount < (entryAmount * ticket.discount) / 100) {
                        bonusAmount = (entryAmount * ticket.discount) / 100;
                        discountApplied = 1;
                    }
                }
                // Caps the bonus at the user's bonus balance before showing both labels.
                if (bonusCash > bonusAmount) {
                    bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusAmount));
                } else {
                    bonusAmount = bonusCash;
                    bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(bonusCash));
                }
                realBalanceView.setText(AppUtils.formatRupeesWithDecimal((selectedTeams.size() * entryAmount) - bonusAmount));
                joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(finalAmount));
            }
        } else {
            updateBonusAmount(currentBonusPercentage);
        }
        // With nothing selected, the button always shows zero, whatever the branches above wrote.
        if (selectedTeams.isEmpty()) {
            joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0));
        }
    }

    /**
     * initViews must run before initVariables, because initVariables writes to the views and
     * computes the first summary.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirmation_multi_team);
        initViews();
        initVariables();
    }

    /**
     * Reads the launch extras and application values into the fields, fills the team list, picks
     * the bonus source and runs the first summary, then applies the ticket state.
     */
    @Override
    public void initVariables() {
        Intent dataIntent = null;
        // Puts the wallet fragment in place before any other setup.
        showWalletInfo();
        // Both lists must exist before updateJoinSummary runs near the end of this block, since it
        // reads their sizes.
        selectedTeams = new ArrayList<>();
        bonusTimes = new ArrayList<>();

        // Getting data from previous activity
        if (getIntent() != null) {
            dataIntent = getIntent();
            fromActivity = dataIntent.getStringExtra("FROM");
            isChildMatch = dataIntent.getBooleanExtra("is_child_match", false);
            ticket = (Ticket) dataIntent.getSerializableExtra("ticket_data");
            // These two labels are bound here rather than in initViews, and every bonus
            // calculation writes to them.
            realBalanceView = findViewById(R.id.tv_real_balance);
            bonusBalanceView = findViewById(R.id.tv_bonus_balance);
            bonusPercentage = dataIntent.getStringExtra("BONUS_PERCENTAGE");
            if(bonusPercentage == null || bonusPercentage.equals("")){
                bonusPercentage = "0";
            }
            // Tiered bonus starts from the base percentage until scheduleBonusTiers picks a tier.
            currentBonusPercentage = bonusPercentage;
            maxPlayers = dataIntent.getStringExtra("MAX_PLAYER");
            matchShortName = dataIntent.getStringExtra("MATCH_SHORT_NAME");
            amount = dataIntent.getStringExtra("AMOUNT");
            if (amount == null) {
                amount = "10";
            }
            matchKey = dataIntent.getStringExtra("MATCH_KEY");
            seasonKey = dataIntent.getStringExtra("SEASON_KEY");
            fantasyType = dataIntent.getStringExtra("FANTASY_TYPE");
            // A fantasy type starting with a minus sign is treated as type 1; joinLeague later
            // parses this value with Integer.parseInt.
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }
            leagueId = dataIntent.getStringExtra("LEAGUE_ID");
            maxTeams = dataIntent.getIntExtra("team_count_fot_league", 0);

            // Only type 1 keeps the team limit from the Intent, and only when it is non-zero.
            // Types 2 and 3 use their own stored limits, and every other type uses the classic
            // one. Any result of zero or less falls back to the classic limit.
            if (fantasyType.equals("1")) {
                if (maxTeams == 0) {
                    maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
                }
            } else if (fantasyType.equals("4")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (fantasyType.equals("5")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (fantasyType.equals("2")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
            } else if (fantasyType.equals("3")) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
            } else {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            }

            if (maxTeams <= 0) {
                maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
            }

            bonusApplicable = dataIntent.getStringExtra("BONUS_APPLICABLE");
            // BONUS_CASH must be a numeric string, since Float.parseFloat throws on null or
            // non-numeric text.
            bonusCash = Float.parseFloat(dataIntent.getStringExtra("BONUS_CASH"));
            playing22List = new ArrayList<>();
            if (getIntent().hasExtra("PLAYING_22_LIST")) {
                playing22List = (ArrayList<Playing22>) getIntent().getSerializableExtra("PLAYING_22_LIST");
            }
            multipleLeague = dataIntent.getStringExtra("MULTIPLE_LEAGUE");
            if (multipleLeague == null) {
                multipleLeague = "";
            }
            // Multiple mode is turned off when the application's flag is "0", even if the caller
            // asked for it.
            if (multipleLeague.equals("MULTIPLE_LEAGUE")) {
                String needToMultiple = ((BrareNoApplication)getApplicationContext()).getNeedToMultiple();
                if(needToMultiple != null && needToMultiple.equals("0")){
                    multipleLeague = "";
                }
            }
            // Select-all and add-team controls are shown only in multiple mode.
            if (multipleLeague.equals("MULTIPLE_LEAGUE")) {
                addTeamView.setVisibility(View.VISIBLE);
                selectAllView.setVisibility(View.VISIBLE);
                selectAllIcon.setVisibility(View.VISIBLE);
            } else {
                selectAllView.setVisibility(View.GONE);
                selectAllIcon.setVisibility(View.GONE);
                addTeamView.setVisibility(View.GONE);
            }
            serverTime = dataIntent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = dataIntent.getLongExtra("START_DATE_UNIX", 0);

            userTeams = new ArrayList<>();
            // The Intent's list is copied into a fresh list, so teams added or edited here change
            // the activity's own list object.
            userTeams.addAll((ArrayList<UserTeam>) dataIntent.getSerializableExtra("user_team_list"));
            // Sets the team-count label and add-button visibility from the copied list and
            // maxTeams.
            updateTeamCount();
            // The first team starts selected, so the summary opens with one entry.
            if (userTeams != null && userTeams.size() > 0) {
                userTeams.get(0).setRowSelected(true);
                selectedTeams.add(userTeams.get(0).team_number);
            }
            entryFeeView.setText(selectedTeams.size() + "x "
                    + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            // The adapter shares the same list object, so changes to userTeams appear once the
            // adapter is notified.
            adapter = new TeamListAdapter(this, userTeams, multipleLeague);
            teamsRecycler.setAdapter(adapter);

            // Values shared through the application object: per-team percentages, the count of
            // teams already joined and the timed-tier JSON.
            jumper = ((BrareNoApplication) getApplicationContext()).getJumper();
            joinedLeagueTeamCount = ((BrareNoApplication) getApplicationContext()).getJoinedLeagueTeamCount();

            bonusTimesJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();


            // Timed tiers are used only when the bonus type is "2" and the JSON is longer than
            // five characters. Entries whose tbm is "default" are skipped, and a parse error keeps
            // whatever was read before it.
            if (bonusApplicable != null && bonusApplicable.equals("2") && bonusTimesJson != null && bonusTimesJson.length() > 5) {
                try {
                    JSONArray array = new JSONArray(bonusTimesJson);
                    for(int i = 0 ; i<array.length() ; i++){
                        String bp = array.getJSONObject(i).getString("bp");
                        String tbm = array.getJSONObject(i).getString("tbm");

                        BonusTimeBean jb = new BonusTimeBean();
                        jb.bp = bp;
                        jb.tbm = tbm;
                        if(!tbm.equals("default")){
                            bonusTimes.add(jb);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With at least one tier, timer scheduling starts; otherwise the list stays empty,
                // so updateJoinSummary falls through to the other bonus sources.
                if(bonusTimes != null && bonusTimes.size() > 0){
                    scheduleBonusTiers(bonusTimes);
                }else{
                    bonusTimes.clear();
                }
            } else {
                // Without tiers, the jumper string (when longer than three characters) is split on
                // commas with any surrounding whitespace, so "10, 20 ,30" gives 10, 20 and 30.
                bonusTimes.clear();
                if(jumper != null && jumper.length() > 3) {
                    jumperValues = new ArrayList<>();
                    jumperValues = Arrays.asList(jumper.split("\\s*,\\s*"));
                }
            }

            // First summary. It is computed before the ticket is read below, so ticketUsed is
            // still 0 here.
            updateJoinSummary(amount, zeroBonus);
        }
        // getting tickets applied for the league
        ticketApplied = dataIntent.getIntExtra("TICKET_APPLIED", 0);
        // Type 5 and 6 tickets never appear as a ticket row; they act only through the bonus
        // floor.
        if(ticket != null && (ticket.ticket_type.equals("5") || ticket.ticket_type.equals("6"))){
            ticketApplied = 0;
        }
        // Shows or hides the ticket row and, when it is shown, recomputes the summary with the
        // ticket in use.
        updateTicketUi();
        if (ticketApplied == 2) {
            ticketTick.setOnClickListener(null);
        }
    }

    /**
     * Binds views and registers this activity as their click listener; onClick dispatches by view
     * id.
     */
    @Override
    public void initViews() {
        entryFeeView = findViewById(R.id.tv_entry_fee);
        ticketContainer = findViewById(R.id.rl_ticket);
        ticketTick = findViewById(R.id.iv_tick);
        ticketTick.setOnClickListener(this);

        yourTeamsView = findViewById(R.id.tv_yourteam);
        ticketNameView = findViewById(R.id.tv_ticket_name);

        ticketTypeView = findViewById(R.id.tv_ticket_type);
        termsView = findViewById(R.id.tv_tc);
        findViewById(R.id.btn_cancel_joining).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.joining_confirmation));
        joinButton = findViewById(R.id.btn_join_league);

        ticketLayout = findViewById(R.id.ll_tiket);
        joiningConfirmationLayout = findViewById(R.id.ll_joinning_confirmation);
        createTeamLayout = findViewById(R.id.ll_create_team);
        // The confirmation panel starts visible and the team-creation panel hidden; the
        // join-league tap moves the user to the confirmation panel.
        createTeamLayout.setVisibility(View.GONE);
        joiningConfirmationLayout.setVisibility(View.VISIBLE);

        ticketAmountView = findViewById(R.id.tv_ticket_amount);
        joinLeagueView = findViewById(R.id.tv_join_league);
        joinLeagueView.setOnClickListener(this);

        selectAllView = findViewById(R.id.tv_select_all);
        selectAllIcon = findViewById(R.id.iv_select_all);

        selectAllIcon.setOnClickListener(this);
        selectAllView.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);
        teamsRecycler = findViewById(R.id.rv_confiormation_team);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        teamsRecycler.setLayoutManager(linearLayoutManager);
        // Placeholder list so the field is non-null until initVariables replaces it.
        userTeams = new ArrayList<>();
        ticketLayout = findViewById(R.id.ll_tiket);
        addTeamView = findViewById(R.id.tv_add_team);
        addTeamView.setOnClickListener(this);
        setupTermsText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return from the add-cash screen. The stored profile is read back, and the labels show
        // credits plus unused amount and the bonus cash, replacing the summary figures until the
        // next recompute. Parse failures are caught and printed.
        if (resultCode == RESULT_OK && requestCode == 5009) {
            try {
                ProfileChildResponseBean profileChildResponseBean = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                if (profileChildResponseBean.total_cash != null) {
                    float balance = Float.parseFloat(profileChildResponseBean.credits) + Float.parseFloat(profileChildResponseBean.unused_amount);
                    realBalanceView.setText("" + AppUtils.formatRupeesWithDecimal(balance));
                    float bonusBalance =Float.parseFloat(profileChildResponseBean.bonus_cash);
                    bonusBalanceView.setText("" + AppUtils.formatRupeesWithDecimal(bonusBalance));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == RESULT_OK && requestCode == 5012 && data != null) {
            // Return from the create, edit or clone screen, carrying the resulting team.
            UserTeam userTeam = (UserTeam) data.getSerializableExtra("PLAYER_LIST");
            // An edited team replaces the row at the saved position and keeps its earlier
            // selection flag.
            if (editMode) {
                userTeam.setRowSelected(rowSelected);
                userTeams.set(teamPosition, userTeam);
                updateTeamCount();
                adapter.notifyDataSetChanged();
            } else {
                // New and cloned teams are appended at the end of the list.
                userTeams.add(userTeam);
                updateTeamCount();
                adapter.notifyDataSetChanged();
                // Posted so it runs after the adapter has laid out the new row. When the row is on
                // screen, clicking its checkbox selects the team through the adapter's usual path.
                teamsRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The new team joins the selection only when select-all is on; otherwise
                        // it is left unselected.
                        if (selectAllIcon.isSelected()) {
                            RecyclerView.ViewHolder holder = teamsRecycler.findViewHolderForAdapterPosition(userTeams.size() - 1);
                            if (holder != null) {
                                ((TeamListAdapter.TeamViewHolder) holder).checkBox.performClick();
                            } else {
                                // When the row is not laid out, the flag and the selection are set
                                // directly and the row is redrawn.
                                userTeams.get(userTeams.size() - 1).setRowSelected(true);
                                selectTeam(userTeams.get(userTeams.size() - 1).team_number);
                                adapter.notifyItemChanged(userTeams.size() - 1);
                            }
                        }
                    }
                });
            }
        }


    }

    /**
     * Closing by back reports a cancelled join through finishWithResult.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    public void onDestroy() {
        // Stops a pending tier timer so it cannot re-run scheduleBonusTiers after the activity is
        // gone.
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_joining:
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_tick:
                // The tick toggles the ticket. Turning it off sets cash mode, hides the ticket row
                // and recomputes; turning it on picks the payment label from the ticket type (3 is
                // Pass, 4 is Discount, anything else is Ticket).
                if (ticketUsed == 1) {
                    ticketUsed = 0;
                    paymentMode = "Cash";
                    ticketLayout.setVisibility(View.INVISIBLE);
                    ticketTick.setSelected(false);
                    ticketAmountView.setText("-₹00");
                    updateJoinSummary(amount, "0");
                } else {
                    ticketLayout.setVisibility(View.VISIBLE);
                    ticketTick.setSelected(true);
                    ticketUsed = 1;
                    if(ticket.ticket_type != null && ticket.ticket_type.equals("3")){
                        paymentMode = "Pass";
                    }else if(ticket.ticket_type != null && ticket.ticket_type.equals("4")){
                        paymentMode = "Discount";
                    }else{
                        paymentMode = "Ticket";
                    }
                    updateJoinSummary(amount, amount);
                }
                break;
            case R.id.btn_join_league:


                // Joining needs between one and maxTeams selected teams; otherwise a snackbar
                // explains why.
                if (selectedTeams.size() > 0) {
                    if (!(selectedTeams.size() > maxTeams)) {
                        joinLeague();
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, "You can select only " + maxTeams + " teams for this league.");
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                }
                break;
            case R.id.iv_select_all:
            case R.id.tv_select_all:
                // Select-all selects every team even past maxTeams, only showing a warning; the
                // join button then refuses until some teams are removed.
                if (!selectAllIcon.isSelected()) {

                    if (userTeams.size() > maxTeams) {
                        new DialogHelper().showErrorSnackbar(this, false, "You can select only " + maxTeams + " teams for this league.");
                    }

                    selectAllIcon.setSelected(true);
                    // The selection is rebuilt from scratch in list order, so no team number
                    // appears twice.
                    selectedTeams.clear();

                    for (int t = 0; t < userTeams.size(); t++) {
                        userTeams.get(t).setRowSelected(true);
                        selectedTeams.add(userTeams.get(t).team_number);
                    }
                    entryFeeView.setText(selectedTeams.size() + "x "
                            + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
                    if (useTicket.equals("1")) {
                        updateJoinSummary(amount, amount);
                    } else {
                        updateJoinSummary(amount, "0");
                    }
                } else {
                    // Clearing the selection zeroes every label without recomputing.
                    selectedTeams.clear();
                    selectAllIcon.setSelected(false);
                    for (int t = 0; t < userTeams.size(); t++) {
                        userTeams.get(t).setRowSelected(false);
                    }
                    resetSummary();
                }
                // Redraws the rows so their checkboxes match the flags just set.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_team:
                addTeam();
                break;
            case R.id.tv_join_league:
                // Switches to the confirmation panel once a team is chosen; multiple mode checks
                // selectedTeams, and single mode checks selectedTeamNumber.
                if (multipleLeague != null && multipleLeague.equals("MULTIPLE_LEAGUE")) {
                    if (selectedTeams.size() > 0) {
                        createTeamLayout.setVisibility(View.GONE);
                        joiningConfirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    }
                } else {
                    if (selectedTeamNumber.equals("-1")) {
                        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.select_a_team));
                    } else {
                        createTeamLayout.setVisibility(View.GONE);
                        joiningConfirmationLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills WalletInfoFragment with the stored balances and their total, formatted to two
     * decimals: bonus 10, winnings 20.5 and unused 5 give "35.50". Each stored balance must be
     * numeric, or parsing throws.
     */
    public final void showWalletInfo() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment galleryFragment = new WalletInfoFragment();
        UserBalance userBalance = UserBalance.fromJson(AppPreference.INSTANCE.getUserBalance());
        Bundle bundle = new Bundle();
        bundle.putString("Bonus", userBalance.bonus);
        bundle.putString("Winning", userBalance.credits);
        bundle.putString("Unused", userBalance.unused);
        bundle.putString("Total", "" + String.format("%.2f", Float.parseFloat(userBalance.bonus) + Float.parseFloat(userBalance.credits) + Float.parseFloat(userBalance.unused)));
        galleryFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so repeated calls leave one
        // wallet fragment there.
        fragmentTransaction.replace(R.id.container, galleryFragment, "");
        fragmentTransaction.commit();
    }

    /**
     * Opens team creation with request code 5012; editMode false makes onActivityResult append the
     * result.
     */
    public void addTeam() {
        editMode = false;
        rowSelected = false;
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("click from", "Join Confirmation Add Button");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplied);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM_ACTIVITY", "Joining_Confirmation");
        intent.putExtra("FROM", fromActivity);
        startActivityForResult(intent, 5012);
    }

    /**
     * Zeroes every summary label. The bonus fields keep their values and are recomputed on the
     * next selection.
     */
    public final void resetSummary() {
        realBalanceView.setText(AppUtils.formatRupeesWithDecimal(0));
        entryFeeView.setText(AppUtils.formatRupeesWithDecimal(0));
        bonusBalanceView.setText(AppUtils.formatRupeesWithDecimal(0));
        ticketAmountView.setText(AppUtils.formatRupeesWithDecimal(0));
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + AppUtils.formatRupeesWithDecimal(0));
    }

    /**
     * A value of 0 hides the ticket and forces cash. A value of 1 or 2 shows the ticket labelled
     * by its type, marks it in use and recomputes. Any other value changes nothing.
     */
    public final void updateTicketUi() {
        if (ticketApplied == 0) {
            ticketContainer.setVisibility(View.GONE);
            ticketUsed = 0;
            paymentMode = "Cash";
            ticketLayout.setVisibility(View.GONE);
        } else if (ticketApplied == 1 || ticketApplied == 2) {
            useTicket = "1";
            ticketContainer.setVisibility(View.VISIBLE);

            if (ticket.ticket_type != null && ticket.ticket_type.equals("3")) {
                ticketTypeView.setText(R.string.pass);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, 0, 0);
                paymentMode = "Pass";
            }else if (ticket.ticket_type != null && ticket.ticket_type.equals("4")) {
                ticketTypeView.setText(R.string.discount);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                paymentMode = "Discount";
            } else {
                paymentMode = "Ticket";
                ticketTypeView.setText(R.string.ticket);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, 0, 0);
            }
            ticketTick.setSelected(true);
            ticketUsed = 1;
            ticketLayout.setVisibility(View.VISIBLE);
            updateJoinSummary(amount, amount);
        }
    }

    /**
     * Saves the position and current selection, so onActivityResult can put the edited team back
     * in place with the same flag.
     */
    public void editTeam(UserTeam userTeam, int position) {

        teamPosition = position;
        editMode = true;
        rowSelected = userTeam.isRowSelected();
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("FROM", "EDIT");
        intent.putExtra("FROM_ACTIVITY", "Joining_Confirmation");
        intent.putExtra("PLAYER_LIST", userTeam.getPlayers());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("TEAM_NUMBER", userTeam.getTeam_number());
        startActivityForResult(intent, 5012);
    }

    /**
     * Starts creation from a copy of this team's players with an empty team number; editMode false
     * means the result is appended rather than written over the source row.
     */
    public void cloneTeam(UserTeam userTeam, int position) {

        teamPosition = position;
        editMode = false;
        rowSelected = false;
        Intent intent = new Intent(this, CreateTeamActivity.class);
        intent.putExtra("FROM", "CLONE");
        intent.putExtra("FROM_ACTIVITY", "Joining_Confirmation");
        intent.putExtra("PLAYER_LIST", userTeam.getPlayers());
        intent.putExtra("click from", "Join Confirmation Clone Button");
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("TEAM_NUMBER", "");
        startActivityForResult(intent, 5012);
    }

    /**
     * Drops one team from the selection and turns select-all off; teamNumber is expected to be
     * present in selectedTeams.
     */
    public void removeTeam(String teamNumber) {

        selectAllIcon.setSelected(false);
        selectedTeams.remove(selectedTeams.indexOf("" + teamNumber));
        // With teams left, the summary is recomputed; with none, every label goes to zero.
        if (selectedTeams.size() > 0) {
            entryFeeView.setText(selectedTeams.size() + "x "
                    + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            if (useTicket.equals("1")) {
                updateJoinSummary(amount, amount);
            } else {
                updateJoinSummary(amount, "0");
            }
        } else {
            resetSummary();
        }
    }

    /**
     * Single-team mode: replaces the whole selection with one team, or clears it when given "-1".
     */
    public void selectOnlyTeam(String teamNumber) {
        selectedTeamNumber = "" + teamNumber;
        selectedTeams.clear();
        if (selectedTeamNumber.equals("-1")) {
            resetSummary();
        } else {
            selectedTeams.add(selectedTeamNumber);
            // Single mode shows the entry fee without the count prefix used in multiple mode.
            entryFeeView.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
            if (useTicket.equals("1")) {
                updateJoinSummary(amount, amount);
            } else {
                updateJoinSummary(amount, "0");
            }
        }
    }

    /**
     * Multiple mode: adds one team, recomputes, and turns select-all on once every listed team is
     * selected.
     */
    public void selectTeam(String teamNumber) {
        selectedTeams.add("" + teamNumber);
        entryFeeView.setText(selectedTeams.size() + "x "
                + AppUtils.formatRupeesWithDecimal(Float.parseFloat(amount)));
        if (useTicket.equals("1")) {
            updateJoinSummary(amount, amount);
        } else {
            updateJoinSummary(amount, "0");
        }
        if (userTeams.size() == selectedTeams.size()) {
            selectAllIcon.setSelected(true);
        }
    }

    /**
     * Uses the singular label for zero or one team and the plural label above that; the add button
     * is hidden once the list holds maxTeams teams.
     */
    public final void updateTeamCount() {
        if (userTeams.size() > 1) {
            yourTeamsView.setText("Your Teams (" + userTeams.size() + ")");
        } else {
            yourTeamsView.setText("Your Team (" + userTeams.size() + ")");
        }
        if (userTeams.size() >= maxTeams) {
            addTeamView.setVisibility(View.GONE);
        } else {
            addTeamView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the join with this activity as callback, so onNetworkCallInitiated shows the loader
     * and onNetworkCallCompleted or onNetworkCallError handles the reply. Its caller checks that
     * at least one team is selected, since the first element is read unconditionally.
     */
    public final void joinLeague() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            // Match key, fantasy type and league id must be numeric strings for Integer.parseInt.
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.league_id = Integer.parseInt(leagueId);

            String selectedStr = "";
            // Team numbers are joined with commas in selection order, so 3, 5, 7 becomes "3,5,7".
            selectedStr = selectedTeams.get(0);
            for (int i = 1; i < selectedTeams.size(); i++) {
                selectedStr = selectedStr + "," + selectedTeams.get(i);
            }
            requestBean.teams = selectedStr;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // A type 5 or 6 discount on the bonus is reported as a ticket being applied, even
            // though ticketUsed stays 0 for those tickets.
            if (discountApplied == 1) {
                requestBean.ticket_applied = 1;
            } else {
                requestBean.ticket_applied = ticketUsed;
            }
            new ApiRequest("https://api.playfields.example/cricket/v2/join", "post", this, this).execute(requestBean);
        } else {
            // Without a network connection, a generic error dialog is shown and nothing is sent.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Makes part of the terms sentence tappable; LinkMovementMethod is what lets the TextView pass
     * taps to the ClickableSpan.
     */
    public final void setupTermsText() {
        SpannableString ss = new SpannableString("By joining you agree to PlayFields's Terms & Conditions");
        TermsSpan span = new TermsSpan();
        ss.setSpan(span, 37, 55, 0);
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setText(ss);
    }

    @Override
    public void onNetworkCallInitiated(String inititedRequest) {
        // When your api request start, show loader
        showProgressDialogInBase();
    }

    /**
     * Handles the join reply by response code: 200 is success, 402 sends the user to add cash, 412
     * shows a deposit dialog with the server message, and anything else shows the message as an
     * error. Any exception, including one from a malformed reply, is caught and printed.
     */
    @Override
    public void onNetworkCallCompleted(String requestName, String response) {
        AppUtils.logDebug("Network_resp_success", requestName + " " + response);
        Log.e("Joined successfully", requestName + " " + response);
        try {
            // The loader is dismissed before parsing, so it goes away even if parsing fails.
            dismissProgressDialogInBase();
            JoinLeagueResponseBean joinLeagueResponseBean = JoinLeagueResponseBean.fromJson(response);
            if (joinLeagueResponseBean != null) {
                if (joinLeagueResponseBean.code == 200) {
                    AnalyticsHelper.logEvent("League joined", "click",leagueId);
                    // bonusApplied records "Yes" only for bonus type "2".
                    if(bonusApplicable != null && bonusApplicable.equals("2")){
                        bonusApplied = "Yes";
                    }else{
                        bonusApplied = "No";
                    }
                    new DialogHelper().showToast(this, true, joinLeagueResponseBean.message);
                    String fantasyTypeMode = "";
                    // Each known fantasy type gets a mode label, turns off its tutorial and
                    // increments its join counter in preferences; other types leave the label
                    // empty.
                    if (fantasyType != null && fantasyType.equals("1")) {
                        fantasyTypeMode = "Classic";
                        AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_classic_count.toString(),AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_classic_count.toString())+1);
                    }else if (fantasyType != null && fantasyType.equals("2")) {
                        fantasyTypeMode = "Batting";
                        AppPreference.INSTANCE.setNeedToShowBattingTutorials(false);
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_bat_count.toString(),AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bat_count.toString())+1);
                    }else if (fantasyType != null && fantasyType.equals("3")) {
                        fantasyTypeMode = "Bowling";
                        AppPreference.INSTANCE.setNeedToShowBowlingTutorials(false);
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_bow_count.toString(),AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bow_count.toString())+1);
                    }else if (fantasyType != null && fantasyType.equals("4")) {
                        fantasyTypeMode = "Reverse";
                        AppPreference.INSTANCE.setNeedToShowReversedTutorials(false);
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_reversed_count.toString(),AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_reversed_count.toString())+1);
                    }else if (fantasyType != null && fantasyType.equals("5")) {
                        fantasyTypeMode = "Wizard";
                        AppPreference.INSTANCE.setNeedToShowWizardTutorials(false);
                        AppPreference.INSTANCE.setIntegerValue(AppPreference.SharedPreferencesKeys.cricket_wizared_count.toString(),AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_wizared_count.toString())+1);
                    }

                    // team_type "1" is logged as Multiple, and anything else as Single.
                    String team_type =  joinLeagueResponseBean.response.league.team_type.equals("1")?"Multiple":"Single";
                    // Entry type is "1" for a paid league and "2" for a free one.
                    if(Float.parseFloat(amount) > 0) {
                        entryType = "1";
                    }else{
                        entryType = "2";
                    }

                    // Private leagues are logged under a fixed label, and public ones under their
                    // category.
                    String privacyLabel = joinLeagueResponseBean.response.league.is_private.equals("1")?"Private League":joinLeagueResponseBean.response.league.category;

                    // A league with a parent match key is logged as a child league with mode
                    // "Inning"; otherwise it is logged with the fantasy-type label.
                    if(joinLeagueResponseBean.response.league.parent_match_key != null){

                        CleverTapEvents.trackLeagueJoined(true, "Cricket",
                                joinLeagueResponseBean.response.league.season_name,
                                joinLeagueResponseBean.response.league.match_short_name, matchKey, "Inning", entryType,
                                joinLeagueResponseBean.response.league.joining_amount, maxPlayers, joinLeagueResponseBean.response.league.win_amount, privacyLabel,team_type,
                                bonusApplied, paymentMode, joinLeagueResponseBean.response.league.gender_match_category,
                                joinLeagueResponseBean.response.league.match_format, joinLeagueResponseBean.response.league.match_related_name, joinLeagueResponseBean.response.league.category_name, joinLeagueResponseBean.response.league.season_key,
                                joinLeagueResponseBean.response.league.match_short_name, joinLeagueResponseBean.response.league.feed_id, joinLeagueResponseBean.response.league.feed_name, joinLeagueResponseBean.response.league.venue_name,
                                selectedTeams.size());
                    }else{
                        CleverTapEvents.trackLeagueJoined(false, "Cricket",
                                joinLeagueResponseBean.response.league.season_name,
                                joinLeagueResponseBean.response.league.match_short_name, matchKey, fantasyTypeMode, entryType,
                                joinLeagueResponseBean.response.league.joining_amount, maxPlayers, joinLeagueResponseBean.response.league.win_amount, privacyLabel,team_type,
                                bonusApplied, paymentMode, joinLeagueResponseBean.response.league.gender_match_category,
                                joinLeagueResponseBean.response.league.match_format, joinLeagueResponseBean.response.league.match_related_name, joinLeagueResponseBean.response.league.category_name, joinLeagueResponseBean.response.league.season_key,
                                joinLeagueResponseBean.response.league.match_short_name, joinLeagueResponseBean.response.league.feed_id, joinLeagueResponseBean.response.league.feed_name, joinLeagueResponseBean.response.league.venue_name,
                                selectedTeams.size());
                    }

                    // Update the stored profile balance
                    if (joinLeagueResponseBean.response.user_balance != null) {
                        try {
                            // The stored profile is rewritten with the new balances and their sum,
                            // so later reads of the profile, such as the add-cash return path, see
                            // the post-join figures.
                            ProfileChildResponseBean profileChildResponseBean = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                            float total_balance = Float.parseFloat(joinLeagueResponseBean.response.user_balance.bonus)
                                    + Float.parseFloat(joinLeagueResponseBean.response.user_balance.credits)
                                    + Float.parseFloat(joinLeagueResponseBean.response.user_balance.unused);
                            profileChildResponseBean.unused_amount = joinLeagueResponseBean.response.user_balance.unused;
                            profileChildResponseBean.credits = joinLeagueResponseBean.response.user_balance.credits;
                            profileChildResponseBean.bonus_cash = joinLeagueResponseBean.response.user_balance.bonus;
                            profileChildResponseBean.total_cash = "" + total_balance;
                            AppUtils.saveProfileInfo(profileChildResponseBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only a private league created by this user gets the share dialog, and
                    // closing that dialog finishes the screen. Every other success finishes
                    // straight away through finishWithResult.
                    if (joinLeagueResponseBean.response.league.is_private.equals("1") && joinLeagueResponseBean.response.league.created_by != null && AppPreference.INSTANCE.getUserID().equals(joinLeagueResponseBean.response.league.created_by)) {
                        Dialog dialogShowLeagueCode = createLeagueShareDialog(JoinConfirmationActivity.this, joinLeagueResponseBean.response.league.league_name, joinLeagueResponseBean.response.league.league_code, joinLeagueResponseBean.response.league.win_amount, joinLeagueResponseBean.response.league.max_players, joinLeagueResponseBean.response.league.parent_match_key);
                        dialogShowLeagueCode.show();
                    } else {
                        finishWithResult(true);
                    }
                } else if (joinLeagueResponseBean.code == 402) {
                    // The required amount is rounded up to whole units, so 12.30 becomes 13.
                    addCashIntent((int) Math.ceil(Float.parseFloat(joinLeagueResponseBean.response.required_amount.amount)));
                } else if (joinLeagueResponseBean.code == 412) {
                    // Passing true makes the dialog show the server message rather than the
                    // low-balance text.
                    Dialog dialog = createAddCashDialog("", joinLeagueResponseBean.response.deposit_required, true, joinLeagueResponseBean.message);
                    dialog.show();
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, joinLeagueResponseBean.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any transport error hides the loader and shows a generic message; the selection is kept, so
     * the user can tap join again.
     */
    @Override
    public void onNetworkCallError(String requestName, String errorDesc) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", requestName + " " + errorDesc);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Builds a dialog with no title and a transparent window background. "CREATE_TEAM" uses the
     * league layout with a dismiss button; any other type uses the add-cash layout, whose button
     * opens AddCashActivity for depositeRequired. Both layouts need a tv_cancle view, which is
     * looked up after the branch.
     */
    public final Dialog createAddCashDialog(String dialogType, final int depositeRequired, boolean needToShowAddCashDialog, String message) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (dialogType.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {

            // The text is the low-balance string plus the formatted deposit when
            // needToShowAddCashDialog is false, and the passed message when it is true.
            String add_cash_text = (!needToShowAddCashDialog ? getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), depositeRequired) : message);

            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tvMsg = dialog.findViewById(R.id.tv_msg);
            tvMsg.setText(add_cash_text);

            dialog.findViewById(R.id.tv_add_cash)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addCashIntent(depositeRequired);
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
     * Request code 5009 makes onActivityResult refresh the balance labels from the stored profile
     * on return.
     */
    public final void addCashIntent(int depositeRequired) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", depositeRequired);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    /**
     * Has three exits. From a private league, MainActivity is started with
     * FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance are removed. From a joined
     * private league, the screen just closes. Otherwise, RESULT_OK or RESULT_CANCELED goes back to
     * the caller; result matters only on this last path.
     */
    public void finishWithResult(boolean result) {
        if (fromActivity.equals("PRIVATE_LEAGUE")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("FROM", "PRIVATE_LEAGUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (fromActivity.equals("JOINED_LEAGUE_PRIVATE")) {
            finish();
        } else {
            if (result) {
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }

    }

    /**
     * Builds the non-cancelable share dialog for a new private league, showing the code, entry
     * fee, size, prize amount and share buttons. The user can leave it only through close, which
     * finishes the screen with success.
     */
    public Dialog createLeagueShareDialog(Context context, String leagueName, String leagueCode, String joiningAmount, String maxPlayers, String parent_match_key) {
        String shareInviteMsg;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_league);
        dialog.setCancelable(false);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Dialog width is the screen width minus the d_1dp dimension.
        lp.width = ((int) (context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimension(R.dimen.d_1dp)));
        dialog.getWindow().setAttributes(lp);

        TextView tvLeagueCode = dialog.findViewById(R.id.tv_league_code);
        TextView tvJoining = dialog.findViewById(R.id.tv_joining);
        TextView tvLeagueSize = dialog.findViewById(R.id.tv_league_size);
        TextView tvPrizePool = dialog.findViewById(R.id.tv_prize_pool);
        TextView tv_league_name = dialog.findViewById(R.id.tv_league_name);


        // The entry fee comes from this activity's amount. The prize label and the win figure in
        // the message come from joiningAmount, which onNetworkCallCompleted fills with the
        // league's win_amount.
        tvJoining.setText(getResources().getString(R.string.rupee) + " " + amount);
        tvLeagueCode.setText("" + leagueCode);
        tvLeagueSize.setText("" + maxPlayers);
        tvPrizePool.setText(getResources().getString(R.string.rupee) + " " + joiningAmount);
        tv_league_name.setText(getResources().getString(R.string.your_league_name_in_match).replace("XXX", leagueName).replace("YYY", matchShortName));
        String user = "";
        try {
            ThisUser thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            // The inviter is the profile name, or the username when the name is null; a parse
            // failure leaves it empty.
            user = (thisUser.name != null ? thisUser.name : thisUser.username);
        } catch (Exception e) {

        }

        // Tapping the code copies it to the clipboard.
        tvLeagueCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        String fantasyTypeName = "Classic Fantasy";
        // Type 1 is named as an innings game when a parent match key is present; unknown types
        // keep the classic name.
        if (fantasyType.equals("1")) {
            if (!TextUtils.isEmpty(parent_match_key)) {
                fantasyTypeName = "Innings Fantasy";
            } else {
                fantasyTypeName = "Classic Fantasy";
            }
        } else if (fantasyType.equals("2")) {
            fantasyTypeName = "Batting Fantasy";
        } else if (fantasyType.equals("3")) {
            fantasyTypeName = "Bowling Fantasy";
        } else if (fantasyType.equals("4")) {
            fantasyTypeName = "Reverse Fantasy";
        } else if (fantasyType.equals("5")) {
            fantasyTypeName = "Wizard Fantasy";
        }
        // One message is built here and reused by all four share buttons.
        shareInviteMsg = "PlayFields Karne Ke Liye, Ho Jaao Taiyyar! "
                + user + " has challenged you. " +
                "Make your teams now and play " + fantasyTypeName + " in " + matchShortName + " Cricket match. " +
                "Join the " + leagueName + " League to win ₹" + joiningAmount + " with only ₹" + amount +
                ". Get into the game aur jeet ka karo aim! https://share.playfields.example?league_code=" + leagueCode;

        dialog.findViewById(R.id.iv_share_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaMessenger(shareInviteMsg);
            }
        });

        dialog.findViewById(R.id.iv_share_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaTelegram(shareInviteMsg);
            }
        });

        dialog.findViewById(R.id.iv_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaWhatsApp(shareInviteMsg);
            }
        });

        dialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGenericText(shareInviteMsg);
            }
        });

        return dialog;
    }

    /**
     * Copies the code to the clipboard as plain text and confirms it with a positive snackbar.
     */
    public void copyLeagueCode(String leagueCode) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", leagueCode);
        clipboard.setPrimaryClip(clip);
        new DialogHelper().showErrorSnackbar(JoinConfirmationActivity.this, true, getString(R.string.league_code_copied));
    }

    /**
     * Offers the message through the system chooser to any app that accepts plain text.
     */
    public void shareGenericText(String message) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = message;
        String shareSub = "Subject Here";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));
    }

    /**
     * Restricts the send intent with setPackage to the named package, so the chooser lists only
     * that app; if the package is not installed, a snackbar is shown instead. The two methods
     * below follow the same pattern with their own package.
     */
    public void shareViaWhatsApp(String message) {

        if (AppUtils.isAppInstalled(JoinConfirmationActivity.this, "com.whatsapp")) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.setPackage("com.whatsapp");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
        } else {
            // not installed
            new DialogHelper().showErrorSnackbar(JoinConfirmationActivity.this, false, getString(R.string.whats_app_not_found));
        }
    }

    public void shareViaTelegram(String message) {
        if (AppUtils.isAppInstalled(JoinConfirmationActivity.this, "org.telegram.messenger")) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.setPackage("org.telegram.messenger");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));

        } else {
            // not installed
            new DialogHelper().showErrorSnackbar(JoinConfirmationActivity.this, false, getString(R.string.teligram_not_found));
        }
    }

    public final void shareViaMessenger(String message) {
        if (AppUtils.isAppInstalled(JoinConfirmationActivity.this, "com.facebook.orca")) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.setPackage("com.facebook.orca");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sharingIntent, "Share with"));
        } else {
            // not installed
            new DialogHelper().showErrorSnackbar(JoinConfirmationActivity.this, false, getString(R.string.fbm_not_found));
        }
    }


    /**
     * Opens a preview of the team at position with editing hidden; the fantasy type sent is the
     * team's own, not the activity's.
     */
    public void openTeamPreview(int position) {
        Intent intent = new Intent(JoinConfirmationActivity.this, TeamPreviewActivity.class);
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYING_22_LIST", playing22List);
        intent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayers());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("PLAYER_BASEPATH", playerBasePath);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", userTeams.get(position).fantasy_type);
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("is_need_to_hide_edit",true);
        if (isChildMatch) {
            intent.putExtra("is_child_match", true);
        } else {
            intent.putExtra("is_child_match", false);
        }
        startActivity(intent);
    }

    // Applies the bonus percentage of the current time slot and re-runs when that slot ends
    public final void scheduleBonusTiers(final ArrayList<BonusTimeBean> bonusTimes) {
        String currentBP;
        // Time left is the start time minus the application's server timestamp, less the closing
        // time. The timer math below multiplies it by 1000 for CountDownTimer, so it is handled as
        // seconds.
        long timeDifference = startDateUnix - ((BrareNoApplication)getApplicationContext()).serverTimeStamp;
        long resultBonusTime;
        long matchClosingTime = ((BrareNoApplication)getApplicationContext()).getClosingTime();

        timeDifference = timeDifference - matchClosingTime;

        // Tiers are checked in list order, and the first one whose threshold tbm × 60 is below the
        // time left is applied, so the list must run from the largest tbm down. Example: with
        // tiers tbm 120 at 30% and tbm 60 at 20% and 5000 left, 5000 ≤ 7200 skips the first tier,
        // while 5000 > 3600 applies 20% and sets a 1400-second timer.
        for(int i = 0;i<bonusTimes.size();i++){
            resultBonusTime = Long.parseLong(bonusTimes.get(i).tbm) * 60;
            if(timeDifference <= resultBonusTime){
                // Reached when the loop gets to the last entry without applying a tier, so the
                // time left is within that threshold and the base percentage applies.
                if(i + 1 == bonusTimes.size()){
                    if(!bonusPercentage.equals("0")){
                        currentBP = bonusPercentage;
                        currentBonusPercentage = currentBP;
                        updateBonusAmount(currentBP);
                    }else{
                        currentBonusPercentage = "0";
                        updateBonusAmount("0");
                    }
                }
            }else{
                currentBP = bonusTimes.get(i).bp;
                currentBonusPercentage = currentBP;
                updateBonusAmount(currentBP);
                // Delay until this tier's threshold is crossed, in milliseconds: (time left − tbm
                // × 60) × 1000.
                resultBonusTime = timeDifference * 1000 - (Long.parseLong(bonusTimes.get(i).tbm) * 60 * 1000);
                // Cancels any earlier timer so that only one is pending.
                if(bonusTimer != null){
                    bonusTimer.cancel();
                }
                bonusTimer = new CountDownTimer(resultBonusTime,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Re-runs the selection, which picks the next tier or the base percentage.
                        scheduleBonusTiers(bonusTimes);
                    }
                }.start();
                // Stops after the first tier that applies.
                break;
            }
        }

    }

    /**
     * Clickable part of the terms line. A tap opens the static content screen with 9 as
     * load_static_url.
     */
    public class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(JoinConfirmationActivity.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            startActivity(intent);
        }

        /**
         * Draws the link in the join button colour without the default underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(JoinConfirmationActivity.this.getResources().getColor(R.color.join_btn_bg));
        }
    }
}
