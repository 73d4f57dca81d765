/*
 * Runs the join-confirmation screen for a kabaddi league. The user picks one or more saved teams
 * and may apply a ticket, pass or discount; the screen shows the cash and bonus split before the
 * join request is sent. initVariables reads the launch extras once, preselects the first team and
 * hands pricing to updateTotals. Each later selection change (add, remove, select all, single
 * pick, ticket toggle) goes back through updateTotals or resetTotals. The bonus comes from
 * time-based slabs driven by a CountDownTimer, from a per-team point list, or from a flat
 * percentage, all held in shared fields. Joining posts the chosen teams, and the network callbacks
 * route the reply to success, add-cash or error dialogs.
 */
package com.brareno.Kabaddi.KabaddiActivities;

import android.app.Activity;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.JoinLeagueResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserBalance;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.WalletInfoFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.league.adapter.TeamConfirmationAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics2.CleverTapEvents;
import app.util.AppUtils;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import static app.util.AppUtils.formatRupeesWithDecimal;

public class KabaddiConfirmationActivityMultiTeam extends BaseActivity implements INetworkEvent {
    public TextView bonusBalanceText;
    public TextView realBalanceText;
    public TextView ticketNameText;
    public TextView ticketTypeText;
    public TextView totalText;
    public TextView entryFeeText;
    public Button joinButton;
    public ImageView ticketTick;
    public TextView titleText;
    public LinearLayout joinConfirmationLayout;
    public View ticketLayout;
    public Dialog progressDialog;
    /**
     * 1 while a ticket, pass or discount is applied to the price, 0 otherwise; the tick view
     * toggles it, and every bonus and total calculation reads it.
     */
    public int ticketSelected;
    /**
     * Set from the TICKET_APPLIED extra: 0 hides the ticket row, 1 shows it already applied, and 2
     * shows it applied with the tick handler detached so it cannot be turned off.
     */
    public int ticketApplied;
    public TextView termsText;
    public TextView selectAllText;
    public ImageView selectAllImage;
    /**
     * Team numbers chosen for joining, as strings in selection order; its size multiplies the fee
     * and the bonus, and joinLeague sends its entries joined by commas.
     */
    public ArrayList<String> selectedTeams;
    public RecyclerView teamsRecycler;
    public LinearLayout createTeamLayout;
    /**
     * Single-team pick set by selectSingleTeam; "-1" means nothing is picked, and the join-league
     * text click checks this outside multi-league mode.
     */
    public String selectedTeamId = "-1";
    public TextView joinLeagueText;
    public ArrayList<UserTeam> userTeams;
    public TeamConfirmationAdapter teamAdapter;
    public LinearLayout ticketContainer;
    public TextView ticketAmountText;
    /**
     * Payment label sent to analytics after a successful join: Cash, Pass, Discount or Ticket,
     * kept in step with ticketSelected.
     */
    public String paymentType = "";
    public String entryFee;
    public String fantasyType;
    public String seasonKey;
    public String leagueId;
    public String matchKey;
    public String bonusPercentage;
    public String serviceFee = "0";
    public String extraCharge = "0";
    /**
     * Teams already entered in this league, read from the application; it offsets the index into
     * pointList so bonus tiers continue after the earlier joins.
     */
    public int joinedTeamCount = 0;
    public float bonusCash;
    public String leagueType;
    /**
     * Becomes "1" once a ticket row is shown; the selection handlers then pass the entry fee
     * instead of "0" as the ticket amount to updateTotals.
     */
    public String ticketFlag = "-1";
    /**
     * Time-based bonus slabs parsed from the application's bonus JSON; when it is non-empty,
     * updateTotals takes the bonus from bonusPercent instead of the point list or flat rules.
     */
    public ArrayList<BonusTimeBean> bonusTimes;
    public String bonusApplicableJson;
    public long serverTime;
    public long startDateUnix;
    /**
     * Per-team bonus percents split from the jumper string; set only when the time slabs are not
     * in use, otherwise it stays null.
     */
    public List<String> pointList;
    public Ticket ticket;
    public String jumperValues;
    public String fromActivity;
    /**
     * bonusPercent is the percent currently in force and changes as slabs expire; bonusPercentage
     * keeps the launch value and serves as the fallback once every slab has passed.
     */
    public String bonusApplicable, bonusPercent;
    /**
     * Entry fee as a float; each price recalculation overwrites it, and updateTotals reads the
     * last value for the discount deduction.
     */
    public float amountValue;
    /**
     * Bonus portion for the whole selection after the cap at bonusCash; each recalculation
     * overwrites it.
     */
    public float bonusUsed;
    /**
     * At most one timer is kept here; scheduleBonusTimer cancels the old one before starting
     * another, and onDestroy cancels the last.
     */
    public CountDownTimer bonusTimer;
    public String matchShortName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirmation_multi_team);
        // initViews must run first, because initVariables writes to the select-all views, the
        // recycler and the price texts that initViews looks up.
        initViews();
        initVariables();

    }

    @Override
    public void initVariables() {

        // The wallet fragment is filled from the cached balance alone, independent of the intent
        // extras.
        showWalletInfo();
        selectedTeams = new ArrayList<>();
        bonusTimes = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            fromActivity = intent.getStringExtra("FROM");
            ticket = (Ticket) intent.getSerializableExtra("ticket_data");
            realBalanceText = findViewById(R.id.tv_real_balance);
            bonusBalanceText = findViewById(R.id.tv_bonus_balance);
            // A missing or empty percent becomes "0", so the Float.parseFloat calls in the bonus
            // code always receive a number.
            bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
            if (bonusPercentage == null || bonusPercentage.equals("")) {
                bonusPercentage = "0";
            }
            bonusPercent = bonusPercentage;

            String maxPlayerBeat = intent.getStringExtra("MAX_PLAYER");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");


            entryFee = intent.getStringExtra("AMOUNT");
            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            // A fantasy type starting with "-" is replaced by "1" before joinLeague parses it as
            // an int.
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }
            leagueId = intent.getStringExtra("LEAGUE_ID");
            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");
            // BONUS_CASH is the ceiling for any bonus shown; it is parsed once here so later
            // calculations compare against a float.
            bonusCash = Float.parseFloat(intent.getStringExtra("BONUS_CASH"));
            List<String> playingList = new ArrayList<String>();
            if (getIntent().hasExtra("PLAYING_22_LIST")) {
                playingList = (ArrayList<String>) getIntent().getSerializableExtra("PLAYING_22_LIST");
            }

            leagueType = intent.getStringExtra("MULTIPLE_LEAGUE");
            // Multi-team mode can be switched off app-wide: when the application's flag is "0",
            // leagueType becomes empty, and the screen then behaves as single-team, including
            // hiding select-all below.
            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                String isNeedToMultiple = ((BrareNoApplication) getApplicationContext()).getNeedToMultiple();
                if (isNeedToMultiple != null && isNeedToMultiple.equals("0")) {
                    leagueType = "";
                }
            }

            if (leagueType.equals("MULTIPLE_LEAGUE")) {
                selectAllText.setVisibility(View.VISIBLE);
                selectAllImage.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setVisibility(View.GONE);
                selectAllImage.setVisibility(View.GONE);
            }

            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

            userTeams = new ArrayList<UserTeam>();

            ArrayList<UserTeam> tempList = (ArrayList<UserTeam>) intent.getSerializableExtra("user_team_list");

            userTeams.addAll(tempList);


            // The first team starts selected, both on its row flag and in selectedTeams; teams 4
            // and 7 give selectedTeams ["4"], so the fee text reads as 1x the entry fee.
            if (userTeams != null && userTeams.size() > 0) {
                userTeams.get(0).setRowSelected(true);
                selectedTeams.add(userTeams.get(0).team_number);
            }
            entryFeeText.setText(selectedTeams.size() + "x " + formatRupeesWithDecimal(Float.parseFloat(entryFee)));
            teamAdapter = new TeamConfirmationAdapter(KabaddiConfirmationActivityMultiTeam.this, userTeams, leagueType);
            teamsRecycler.setAdapter(teamAdapter);
            jumperValues = ((BrareNoApplication) getApplicationContext()).getJumper();
            joinedTeamCount = ((BrareNoApplication) getApplicationContext()).getJoinedLeagueTeamCount();
            bonusApplicableJson = ((BrareNoApplication) getApplicationContext()).getmBonusApplicable();
            // Time slabs are used only when BONUS_APPLICABLE is "2" and the stored JSON is longer
            // than five characters; in every other case the jumper string, if present, drives the
            // bonus.
            if (bonusApplicable != null && bonusApplicable.equals("2") && bonusApplicableJson != null && bonusApplicableJson.length() > 5) {

                try {
                    final JSONArray jsonArray = new JSONArray(bonusApplicableJson);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element gives bp, the bonus percent, and tbm, a threshold in
                        // minutes that scheduleBonusTimer compares against the seconds left before
                        // closing.
                        String previousBounus = jsonArray.getJSONObject(i).getString("bp");
                        String remainingMin = jsonArray.getJSONObject(i).getString("tbm");
                        final BonusTimeBean bonusTimeBean = new BonusTimeBean();
                        bonusTimeBean.bp = previousBounus;
                        bonusTimeBean.tbm = remainingMin;

                        // Entries whose tbm is "default" are dropped, which keeps them away from
                        // the Long.parseLong calls in scheduleBonusTimer.
                        if (!remainingMin.equals("default")) {
                            bonusTimes.add(bonusTimeBean);
                        }

                    }
                } catch (JSONException e) {
                    // On malformed JSON, the slabs parsed before the error are kept and the rest
                    // are ignored.
                    e.printStackTrace();

                }

                if (bonusTimes != null && bonusTimes.size() > 0) {
                    // scheduleBonusTimer sets bonusPercent and the bonus texts before updateTotals
                    // runs further down.
                    scheduleBonusTimer(bonusTimes);


                } else {
                    bonusTimes.clear();
                }
            } else {
                bonusTimes.clear();
                // Jumper strings of three or fewer characters are ignored, which leaves pointList
                // null and falls back to the flat rule.
                if (jumperValues != null && jumperValues.length() > 3) {
                    pointList = new ArrayList<>();
                    // Splits on commas with any whitespace around them, so "10, 20 ,30" gives
                    // ["10","20","30"]; Arrays.asList then yields a fixed-size list backed by that
                    // array.
                    String[] values = jumperValues.split("\\s*,\\s*");
                    pointList = Arrays.asList(values);

                }

            }

            // First price render; the ticket fields still hold their defaults here, and
            // updateTicketUi below renders again when a ticket is applied.
            updateTotals(entryFee, serviceFee, extraCharge);
        }

        ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
        updateTicketUi();

        // Type 2 makes the applied ticket mandatory by detaching the click handler from the tick.
        if (ticketApplied == 2) {
            ticketTick.setOnClickListener(null);
        }


    }


    public final void showWalletInfo() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        WalletInfoFragment fragment = new WalletInfoFragment();
        UserBalance ub = UserBalance.fromJson(AppPreference.INSTANCE.getUserBalance());
        Bundle bundle = new Bundle();
        String mTotalBonus = ub.bonus;
        String mTotalWinning = ub.credits;
        String mTotalUnuused = ub.unused;
        // The total is the three balances summed and formatted to two decimals: bonus 10, credits
        // 25.5 and unused 4.25 give "39.75". String.format uses the default locale for the decimal
        // separator.
        String mTotal = String.format("%.2f", (Float.parseFloat(ub.bonus) + Float.parseFloat(ub.credits) + Float.parseFloat(ub.unused)));

        bundle.putString("Bonus", mTotalBonus);
        bundle.putString("Winning", mTotalWinning);
        bundle.putString("Unused", mTotalUnuused);
        bundle.putString("Total", "" + mTotal);
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in the container.
        fragmentTransaction.replace(R.id.container, fragment, "");
        fragmentTransaction.commit();

    }

    public final void calcBonusForPercent(String percent) {
        // The percent applies to one entry fee; 10 percent of 50 is 5 per team.
        amountValue = Float.parseFloat(entryFee);
        bonusUsed = Float.parseFloat(percent) * amountValue / 100;

        if (ticketSelected == 1) {

            if (ticket != null && ticket.ticket_type.equals("4")) {
                // With a discount ticket (type 4), one team earns no bonus, so only the remaining
                // teams count: three teams at 5 each give 10, and a single team gives 0.
                if (selectedTeams.size() <= 1) {
                    bonusUsed = 0;
                } else {
                    bonusUsed = (selectedTeams.size() - 1) * (bonusUsed);

                }
            } else {
                // Other tickets and plain cash apply the bonus to every selected team, so three
                // teams give 15.
                bonusUsed = (selectedTeams.size()) * (bonusUsed);

            }
        } else {
            bonusUsed = (selectedTeams.size()) * (bonusUsed);

        }

        // The bonus never exceeds the user's bonus cash; with bonusCash 8, the 15 above drops to
        // 8.
        if (bonusCash > bonusUsed) {
            bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
        } else {
            bonusUsed = bonusCash;
            bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
        }

        // The cash part is the full fee for every team minus the bonus: 3 x 50 - 8 = 142.
        realBalanceText.setText(formatRupeesWithDecimal((selectedTeams.size()) * amountValue - bonusUsed));

    }

    /**
     * Bonus from the per-team point list. Entry joinedTeamCount + i holds the bonus percent for
     * the i-th newly selected team, so teams already joined use up the first entries. A team past
     * the end of pointList earns 0%.
     */
    public final void calcBonusFromPoints() {
        amountValue = Float.parseFloat(entryFee);
        float avg = 0;
        for (int i = 0; i < selectedTeams.size(); i++) {
            // Sums the percents for the selected count, starting at index joinedTeamCount; with
            // joinedTeamCount 1, pointList ["10","20","30"] and two teams, the sum is 20 + 30 =
            // 50.
            avg += Float.parseFloat(joinedTeamCount + i < pointList.size() ? pointList.get(joinedTeamCount + i) : "0");
        }
        if (ticketSelected == 1) {

            if (ticket != null && ticket.ticket_type.equals("4")) {
                if (selectedTeams.size() <= 1) {
                    bonusUsed = 0;
                } else {
                    // The discounted team is taken to be the first new tier, so its percent is
                    // removed: 50 - 20 leaves 30, and with fee 50 the bonus is 30 / 1 x 50 / 100 x
                    // 1 = 15.
                    float tempAvg = Float.parseFloat(pointList.get(joinedTeamCount));
                    avg -= tempAvg;
                    bonusUsed = ((avg / (selectedTeams.size() - 1)) * amountValue) / 100;

                    bonusUsed = (selectedTeams.size() - 1) * (bonusUsed);

                }
            } else {

                // Averaging and then multiplying by the team count reduces to sum x fee / 100: 50
                // x 50 / 100 = 25 in the example above.
                bonusUsed = ((avg / selectedTeams.size()) * amountValue) / 100;
                bonusUsed = (selectedTeams.size()) * (bonusUsed);

            }
        } else {
            bonusUsed = ((avg / selectedTeams.size()) * amountValue) / 100;
            bonusUsed = (selectedTeams.size()) * (bonusUsed);

        }

        // Same bonus-cash cap and cash split as calcBonusForPercent; 2 x 50 - 25 gives a cash part
        // of 75 when bonusCash exceeds 25.
        if (bonusCash > bonusUsed) {
            bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
        } else {
            bonusUsed = bonusCash;
            bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
        }

        realBalanceText.setText(formatRupeesWithDecimal((selectedTeams.size()) * amountValue - bonusUsed));

    }

    public final void scheduleBonusTimer(final ArrayList<BonusTimeBean> bonusTimes) {
        // seconds left until joining closes
        long min = startDateUnix - ((BrareNoApplication) getApplicationContext()).serverTimeStamp - (((BrareNoApplication) getApplicationContext()).getClosingTime());

        // Walks the slabs in list order and uses the first one whose threshold still lies ahead,
        // so the order in the stored JSON decides which slab applies.
        for (int j = 0; j < bonusTimes.size(); j++) {
            // A slab's window has passed once the seconds left are at most tbm minutes in seconds;
            // 1800 seconds left skips a slab with tbm 60, which is 3600 seconds.
            if (min <= Long.parseLong(bonusTimes.get(j).tbm) * 60) {
                // Once every slab has passed, the launch percentage applies; both branches pass
                // bonusPercentage's value on.
                if (j == bonusTimes.size() - 1) {
                    if (!bonusPercentage.equals("0")) {
                        bonusPercent = bonusPercentage;
                        calcBonusForPercent(bonusPercent);

                    } else {
                        bonusPercent = "0";
                        calcBonusForPercent(bonusPercent);

                    }
                }
                continue;
            }
            // The slab is still ahead, so its percent applies now; with 1800 seconds left, a slab
            // with tbm 15 is chosen.
            bonusPercent = bonusTimes.get(j).bp;
            calcBonusForPercent(bonusPercent);

            min *= 1000;
            // The timer runs until this slab's threshold, in milliseconds: 1,800,000 - 15 x 60 x
            // 1000 = 900,000 ms.
            long millis = min - Long.parseLong(bonusTimes.get(j).tbm) * 60 * 1000;
            if (bonusTimer != null) {
                bonusTimer.cancel();
            }
            bonusTimer = new CountDownTimer(millis, 1000) {
                // Ticks do nothing; only the finish triggers work.
                public void onTick(long millisUntilFinished) {

                }

                public void onFinish() {

                    // On finish, the whole schedule is evaluated again from a newly computed
                    // remaining time, which moves on to a later slab or to the fallback.
                    scheduleBonusTimer(bonusTimes);

                }
            }.start();
            // At most one timer is started per call.
            break;
        }

    }


    public final void updateTicketUi() {
        // Without a ticket the price is plain cash, and both the ticket row and the deduction line
        // are hidden.
        if (ticketApplied == 0) {
            ticketLayout.setVisibility(View.GONE);
            ticketSelected = 0;
            paymentType = "Cash";
            ticketContainer.setVisibility(View.GONE);

        } else if (ticketApplied == 1 || ticketApplied == 2) {
            ticketFlag = "1";
            ticketLayout.setVisibility(View.VISIBLE);

            // Ticket type "3" is labelled a pass, "4" a discount and anything else a free ticket;
            // paymentType follows the same choice.
            if (ticket.ticket_type != null && ticket.ticket_type.equals("3")) {
                ticketTypeText.setText(R.string.pass);

                ticketNameText.setText(ticket.ticket_title);
                ticketNameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_pass, 0, 0, 0);
                paymentType = "Pass";
            } else if (ticket.ticket_type != null && ticket.ticket_type.equals("4")) {
                ticketTypeText.setText(R.string.discount);

                ticketNameText.setText(ticket.ticket_title);
                ticketNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                paymentType = "Discount";
            } else {
                paymentType = "Ticket";
                ticketTypeText.setText(R.string.ticket);
                ticketNameText.setText(ticket.ticket_title);
                ticketNameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_free_ticket, 0, 0, 0);
            }
            ticketTick.setSelected(true);
            ticketSelected = 1;
            ticketContainer.setVisibility(View.VISIBLE);
            // Renders the totals again now that ticketSelected is 1.
            updateTotals(entryFee, serviceFee, entryFee);
        }

    }

    /**
     * Recomputes the total, the deduction text and the join button label, then the bonus and cash
     * split, from selectedTeams, the ticket state and the bonus fields; amount and service are
     * numeric strings charged per team.
     */
    public final void updateTotals(String amount, String service, String ticketAmount) {
        float totalAmountValue;
        String ticketAmountString = "0";

        if (ticketSelected == 1) {

            if (ticket != null && ticket.ticket_type.equals("4")) {
                // A discount ticket deducts discount percent of amountValue as left by the
                // previous calculation; any other ticket deducts one full entry fee.
                ticketAmountString = "" + ((amountValue * this.ticket.discount) / 100);
            } else {
                ticketAmountString = amount;
            }
        }

        if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {
            int passes = 1;
            if (ticket != null && ticketApplied != 0) {
                // An applied ticket covers total_passes teams; without one, a single pass is
                // assumed.
                passes = Integer.parseInt(this.ticket.total_passes);
            }
            // The deduction covers at most passes teams: with fee 50, three teams and two passes
            // the total is 150 - 100 = 50, and one team with two passes gives 50 - 50 = 0.
            if (selectedTeams.size() >= passes) {
                totalAmountValue = (selectedTeams.size() * (Float.parseFloat(amount) + Float.parseFloat(service))) - ((passes) * Float.parseFloat(ticketAmountString));
                ticketAmountText.setText("-" + (passes) + "x " + formatRupeesWithDecimal(((passes) * Float.parseFloat(ticketAmountString))));
            } else {
                totalAmountValue = (selectedTeams.size() * (Float.parseFloat(amount) + Float.parseFloat(service))) - ((selectedTeams.size()) * Float.parseFloat(ticketAmountString));
                ticketAmountText.setText("-" + (selectedTeams.size()) + "x " + formatRupeesWithDecimal(((selectedTeams.size()) * Float.parseFloat(ticketAmountString))));
            }
        } else {


            // Single-team mode charges one fee plus service, less the deduction, whatever the size
            // of the selection.
            totalAmountValue = (Float.parseFloat(amount) + Float.parseFloat(service)) - Float.parseFloat(ticketAmountString);
            if (selectedTeams.size() != 0) {
                ticketAmountText.setText("-" + formatRupeesWithDecimal(Float.parseFloat(ticketAmountString)));
            } else {
                ticketAmountText.setText(formatRupeesWithDecimal(0));
            }
        }

        totalText.setText("" + formatRupeesWithDecimal(totalAmountValue));
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + formatRupeesWithDecimal(totalAmountValue));

        // Starts from the flat launch percentage; the branches below may keep, replace or cap it.
        amountValue = Float.parseFloat(entryFee);
        bonusUsed = Float.parseFloat(bonusPercentage) * amountValue / 100;

        if (ticketSelected == 1) {

            if (ticket != null && ticket.ticket_type.equals("4")) {
                if (selectedTeams.size() <= 1) {
                    bonusUsed = 0;
                } else {
                    bonusUsed = (selectedTeams.size() - 1) * (bonusUsed);

                }
            } else {
                bonusUsed = (selectedTeams.size()) * (bonusUsed);

            }
        } else {
            bonusUsed = (selectedTeams.size()) * (bonusUsed);

        }
        // Bonus source, in order: the time slabs when present; else the point list when it has a
        // tier past the teams already joined; else the flat percent capped by bonus cash when
        // BONUS_APPLICABLE is "2"; else no bonus.
        if (bonusTimes.size() == 0) {
            if (pointList != null && pointList.size() > 0 && pointList.size() > joinedTeamCount) {
                calcBonusFromPoints();
            } else {
                if (bonusApplicable != null && bonusApplicable.equals("2")) {
                    if (bonusCash > bonusUsed) {
                        bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
                    } else {
                        bonusUsed = bonusCash;
                        bonusBalanceText.setText(formatRupeesWithDecimal(bonusUsed));
                    }

                    realBalanceText.setText(formatRupeesWithDecimal((selectedTeams.size()) * amountValue - bonusUsed));

                } else {
                    // With no bonus, the whole fee for the selected teams is shown as cash.
                    realBalanceText.setText(formatRupeesWithDecimal((selectedTeams.size()) * amountValue));
                    bonusBalanceText.setText(formatRupeesWithDecimal(0));
                }
            }

        } else {
            calcBonusForPercent(bonusPercent);
        }

        // The single-team total above does not depend on the selection size, so an empty selection
        // forces the button label to zero here.
        if (selectedTeams.isEmpty()) {
            joinButton.setText(getResources().getString(R.string.join_league_with) + " " + formatRupeesWithDecimal(0));
        }
    }


    public void finishWithResult(boolean result) {
        // Private-league launches restart MainActivity with CLEAR_TOP and the FROM marker instead
        // of returning a result. JOINED_LEAGUE_PRIVATE simply closes, and any other caller
        // receives OK or CANCELED from the flag. fromActivity must be non-null here.
        if (fromActivity.equals("PRIVATE_LEAGUE")) {
            Intent intent = new Intent(KabaddiConfirmationActivityMultiTeam.this, MainActivity.class);
            intent.putExtra("FROM", "PRIVATE_LEAGUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            if (fromActivity.equals("JOINED_LEAGUE_PRIVATE")) {
                finish();
            } else {
                if (result) {
                    setResult(Activity.RESULT_OK);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
            }
        }
    }

    public void copyLeagueCode(String leagueCode) {
        // Puts the league code on the clipboard as plain text, then confirms with a snackbar.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("label", leagueCode);
        clipboardManager.setPrimaryClip(clipData);
        new DialogHelper().showErrorSnackbar(this, true, getString(R.string.league_code_copied));
    }

    public final void joinLeague() {
        if (NetworkUtils.isNetworkAvailable(KabaddiConfirmationActivityMultiTeam.this)) {
            RequestBean requestBean = new RequestBean();
            // Match key, fantasy type and league id are sent as ints, so these extras must hold
            // integer text.
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.league_id = Integer.parseInt(leagueId);
            // Needs at least one selected team, which onJoinClicked checks; selected teams
            // ["3","5","8"] become "3,5,8".
            String selectedTeamsData = selectedTeams.get(0);
            for (int i = 1; i < selectedTeams.size(); i++) {
                selectedTeamsData = selectedTeamsData + "," + selectedTeams.get(i);

            }
            requestBean.teams = selectedTeamsData;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // ticket_applied carries the current tick state, 0 or 1, not the launch value.
            requestBean.ticket_applied = ticketSelected;
            // This activity is both the context and the INetworkEvent listener, so the progress
            // dialog and the reply handling below run on this screen.
            ApiRequest request = new ApiRequest("https://api.example/kabaddi/league/join", "post",
                    KabaddiConfirmationActivityMultiTeam.this, KabaddiConfirmationActivityMultiTeam.this);
            request.execute(requestBean);
        } else {
            // Without a connection no request is made, and only a generic error dialog appears.
            new DialogHelper().showSomethingWentWrong(KabaddiConfirmationActivityMultiTeam.this);
        }
    }

    public final void shareViaMessenger(String myMessage) {
        // Targets one app package directly; when it is not installed a snackbar is shown and no
        // other app is tried.
        boolean installed = AppUtils.isAppInstalled(KabaddiConfirmationActivityMultiTeam.this, "com.facebook.orca");
        if (installed) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.setPackage("com.facebook.orca");
            myIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(myIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this, false, getString(R.string.fbm_not_found));
        }

    }

    public void shareViaTelegram(String myMessage) {
        // Same direct-package share as shareViaMessenger, with its own not-found message.
        boolean installed = AppUtils.isAppInstalled(KabaddiConfirmationActivityMultiTeam.this, "org.telegram.messenger");
        if (installed) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.setPackage("org.telegram.messenger");
            myIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(myIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this, false, getString(R.string.teligram_not_found));
        }

    }

    public void shareViaWhatsapp(String myMessage) {
        // Same direct-package share, with the not-found message for this app.
        boolean installed = AppUtils.isAppInstalled(KabaddiConfirmationActivityMultiTeam.this, "com.whatsapp");
        if (installed) {
            Intent myIntent = new Intent(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.setPackage("com.whatsapp");
            myIntent.putExtra(Intent.EXTRA_TEXT, myMessage);
            startActivity(Intent.createChooser(myIntent, "Share with"));
        } else {
            new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this, false, getString(R.string.whats_app_not_found));
        }
    }

    public void openTeamPreview(int position) {
        // Opens a preview of the team at the given list position, passing its players, the match
        // keys and times, and a flag that hides editing.
        Intent intent = new Intent(KabaddiConfirmationActivityMultiTeam.this, KabaddiTeamPreviewActivity.class);
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYER_LIST", userTeams.get(position).players);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", "1");
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("is_need_to_hide_edit", true);
        startActivity(intent);
    }

    public void removeTeam(String teamNumber) {
        // After any removal not every team is selected, so the select-all box is cleared.
        selectAllImage.setSelected(false);
        // indexOf gives a position and the int overload removes that entry, so teamNumber must
        // already be in selectedTeams.
        selectedTeams.remove(selectedTeams.indexOf(teamNumber + ""));

        if (selectedTeams.size() > 0) {
            entryFeeText.setText(selectedTeams.size() + "x " + formatRupeesWithDecimal(Float.parseFloat(entryFee)));
            if (ticketFlag.equals("1")) {
                updateTotals(entryFee, serviceFee, entryFee);
            } else {
                updateTotals(entryFee, serviceFee, 0 + "");
            }
        } else {
            // An empty selection zeroes every price text instead of recalculating.
            resetTotals();
        }
    }

    /**
     * Zeroes every price text and the button label without touching selectedTeams or the bonus
     * fields.
     */
    public final void resetTotals() {
        realBalanceText.setText(formatRupeesWithDecimal(0));
        entryFeeText.setText(formatRupeesWithDecimal(0));
        totalText.setText(formatRupeesWithDecimal(0));
        bonusBalanceText.setText(formatRupeesWithDecimal(0));
        ticketAmountText.setText(formatRupeesWithDecimal(0));
        joinButton.setText(getResources().getString(R.string.join_league_with) + " " + formatRupeesWithDecimal(0));
    }

    public void addTeam(String teamNumber) {

        selectedTeams.add("" + teamNumber);
        entryFeeText.setText(selectedTeams.size() + "x " + formatRupeesWithDecimal(Float.parseFloat(entryFee)));
        if (ticketFlag.equals("1")) {
            updateTotals(entryFee, serviceFee, entryFee);
        } else {
            updateTotals(entryFee, serviceFee, 0 + "");
        }

        // Ticks select-all once the counts match; this compares sizes only.
        if (userTeams.size() == selectedTeams.size()) {
            selectAllImage.setSelected(true);
        }
    }

    public void selectSingleTeam(String teamNumber) {
        selectedTeamId = "" + teamNumber;
        // Single-team mode keeps at most one entry; "-1" empties it and zeroes the totals.
        selectedTeams.clear();
        if (!selectedTeamId.equals("-1")) {
            selectedTeams.add(selectedTeamId);
            // The fee text has no count prefix here, unlike the multi-team paths.
            entryFeeText.setText(formatRupeesWithDecimal(Float.parseFloat(entryFee)));
            if (ticketFlag.equals("1")) {
                updateTotals(entryFee, serviceFee, entryFee);
            } else {
                updateTotals(entryFee, serviceFee, 0 + "");
            }
        } else {
            resetTotals();
        }
    }


    @Override
    public void initViews() {
        entryFeeText = findViewById(R.id.tv_entry_fee);
        ticketLayout = findViewById(R.id.rl_ticket);
        ticketTick = findViewById(R.id.iv_tick);
        // Every click on this screen is handled by onClick, switching on the view id.
        ticketTick.setOnClickListener(this);
        ticketNameText = findViewById(R.id.tv_ticket_name);
        ticketTypeText = findViewById(R.id.tv_ticket_type);
        termsText = findViewById(R.id.tv_tc);
        findViewById(R.id.btn_cancel_joining).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.joining_confirmation));
        joinButton = findViewById(R.id.btn_join_league);
        ticketContainer = findViewById(R.id.ll_tiket);
        joinConfirmationLayout = findViewById(R.id.ll_joinning_confirmation);
        createTeamLayout = findViewById(R.id.ll_create_team);
        // The team-creation panel starts hidden and the confirmation panel visible.
        createTeamLayout.setVisibility(View.GONE);
        joinConfirmationLayout.setVisibility(View.VISIBLE);

        ticketAmountText = findViewById(R.id.tv_ticket_amount);
        joinLeagueText = findViewById(R.id.tv_join_league);
        joinLeagueText.setOnClickListener(this);
        selectAllText = findViewById(R.id.tv_select_all);
        selectAllImage = findViewById(R.id.iv_select_all);
        selectAllImage.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        teamsRecycler = findViewById(R.id.rv_confiormation_team);

        LinearLayoutManager layoutManager = new LinearLayoutManager(KabaddiConfirmationActivityMultiTeam.this, RecyclerView.VERTICAL, false);
        teamsRecycler.setLayoutManager(layoutManager);
        userTeams = new ArrayList<>();
        ticketContainer = findViewById(R.id.ll_tiket);
        totalText = findViewById(R.id.tv_total);
        // termsText is looked up earlier in this method, so the span can be attached now.
        setupTermsText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5009 is the request code used by addCashIntent, so this runs after a successful return
        // from the add-cash screen.
        if (resultCode == RESULT_OK && requestCode == 5009) {
            try {
                ProfileChildResponseBean balanceResponse = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);

                if (balanceResponse.total_cash != null) {
                    // The real balance shown is credits plus unused amount from the cached
                    // profile, and the bonus cash is shown as stored; any parse error is logged
                    // and leaves the texts as they were.
                    float totalWinning = Float.parseFloat(balanceResponse.credits) + Float.parseFloat(balanceResponse.unused_amount);

                    realBalanceText.setText("" + formatRupeesWithDecimal(totalWinning));
                    bonusBalanceText.setText("" + formatRupeesWithDecimal(Float.parseFloat(balanceResponse.bonus_cash)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from recalculating prices after the screen is destroyed.
        if (bonusTimer != null) {
            bonusTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back reports a cancel, or follows the private-league routes in finishWithResult.
        finishWithResult(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.btn_cancel_joining:
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.tv_join_league:
                // Multi mode validates selectedTeams and single mode validates selectedTeamId;
                // both only switch panels and send nothing.
                if (leagueType != null && leagueType.equals("MULTIPLE_LEAGUE")) {
                    if (selectedTeams.size() > 0) {
                        createTeamLayout.setVisibility(View.GONE);
                        joinConfirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this,
                                false, getResources().getString(R.string.select_a_team));
                    }
                } else {
                    if (!selectedTeamId.equals("-1")) {
                        createTeamLayout.setVisibility(View.GONE);
                        joinConfirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this,
                                false, getResources().getString(R.string.select_a_team));
                    }
                }

                break;

            case R.id.iv_select_all:
            case R.id.tv_select_all:
                // Selecting marks every row and rebuilds selectedTeams in list order; deselecting
                // clears every row flag and zeroes the totals.
                if (!selectAllImage.isSelected()) {
                    selectAllImage.setSelected(true);
                    selectedTeams.clear();
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(true);
                        selectedTeams.add(userTeams.get(i).team_number);
                    }
                    entryFeeText.setText(selectedTeams.size() + "x " + formatRupeesWithDecimal(Float.parseFloat(entryFee)));

                    if (ticketFlag.equals("1")) {
                        updateTotals(entryFee, serviceFee, entryFee);
                    } else {
                        updateTotals(entryFee, serviceFee, "0");
                    }
                } else {
                    selectedTeams.clear();
                    selectAllImage.setSelected(false);
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(false);
                    }
                    resetTotals();
                }
                // Rows are redrawn after their flags were changed directly on userTeams.
                teamAdapter.notifyDataSetChanged();
                break;

            case R.id.btn_join_league:
                onJoinClicked();


                break;

            case R.id.iv_tick:
                // Toggles the ticket off or on. Turning it on restores the payment type from
                // ticket_type, so ticket must be non-null whenever the tick is reachable.
                if (ticketSelected == 1) {
                    ticketSelected = 0;
                    paymentType = "Cash";
                    ticketContainer.setVisibility(View.INVISIBLE);
                    ticketTick.setSelected(false);
                    ticketAmountText.setText("-\u20b900");
                    updateTotals(entryFee, serviceFee, "0");
                } else {

                    ticketContainer.setVisibility(View.VISIBLE);
                    ticketTick.setSelected(true);
                    ticketSelected = 1;
                    if (ticket.ticket_type != null && ticket.ticket_type.equals("3")) {
                        paymentType = "Pass";
                    } else if (ticket.ticket_type != null && ticket.ticket_type.equals("4")) {
                        paymentType = "Discount";
                    } else {
                        paymentType = "Ticket";
                    }
                    updateTotals(entryFee, serviceFee, entryFee);
                }
                break;
        }
    }

    public final void onJoinClicked() {
        // Guards joinLeague, which reads the first selected team unconditionally.
        if (selectedTeams.size() > 0) {
            joinLeague();
        } else {
            new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this,
                    false, getResources().getString(R.string.select_a_team));
        }
    }


    public final void addCashIntent(int amount) {
        Intent intent = new Intent(this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        // The result comes back to onActivityResult under request code 5009.
        startActivityForResult(intent, 5009);
    }

    @Override
    public void onNetworkCallInitiated(String method) {
        // Each call gets a new progress dialog, which dismissProgressDialog closes on both the
        // success and the error path.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String method, String result) {
        AppUtils.logDebug("Network_resp_success", "" + method + " " + result);
        try {

            // Dismissed before parsing, so the dialog closes even if handling the reply throws.
            dismissProgressDialog();
            JoinLeagueResponseBean joinLeagueResponseBean = JoinLeagueResponseBean.fromJson(result);
            if (joinLeagueResponseBean != null) {
                // 200 means joined, 402 not enough cash, 412 a deposit needed; any other code
                // shows the server message.
                if (joinLeagueResponseBean.code == 200) {
                    AnalyticsHelper.logEvent("League joined", "click", leagueId);
                    new DialogHelper().showToast(this, true, joinLeagueResponseBean.message);

                    AppPreference.INSTANCE.setNeedToShowKabaddiTutorials(false);

                    String singleLeague = "Multiple";
                    // team_type "1" is reported as Multiple and anything else as Single.
                    if (joinLeagueResponseBean.response.league.team_type.equals("1")) {
                        singleLeague = "Multiple";
                    } else {
                        singleLeague = "Single";
                    }


                    String bonusPercent = joinLeagueResponseBean.response.league.bonus_applicable;
                    if (bonusPercent != null) {
                        bonusPercent.equals("2");

                    }
                    String category = "";
                    // Private leagues are reported under a fixed category; the others use the
                    // category from the server.
                    if (joinLeagueResponseBean.response.league.is_private.equals("1")) {
                        category = "Private League";
                    } else {
                        category = joinLeagueResponseBean.response.league.category;
                    }

                    CleverTapEvents.trackLeagueJoined(false, "Kabaddi", joinLeagueResponseBean.response.league.season_name, matchShortName, matchKey,
                            "Classic", joinLeagueResponseBean.response.league.league_type, joinLeagueResponseBean.response.league.joining_amount
                            , joinLeagueResponseBean.response.league.max_players, joinLeagueResponseBean.response.league.win_amount,
                            category, singleLeague, joinLeagueResponseBean.response.league.bonus_percent, paymentType,
                            joinLeagueResponseBean.response.league.gender_match_category, joinLeagueResponseBean.response.league.match_format
                            , joinLeagueResponseBean.response.league.match_related_name, "", joinLeagueResponseBean.response.league.season_key, joinLeagueResponseBean.response.league.match_short_name,
                            joinLeagueResponseBean.response.league.feed_id, joinLeagueResponseBean.response.league.feed_name,
                            joinLeagueResponseBean.response.league.venue_name, selectedTeams.size());

                    // The creator of a private league gets the share dialog, which finishes the
                    // screen when closed; everyone else leaves at once with an OK result.
                    if (joinLeagueResponseBean.response.league.is_private.equals("1") &&
                            joinLeagueResponseBean.response.league.created_by != null &&
                            AppPreference.INSTANCE.getUserID().equals(joinLeagueResponseBean.response.league.created_by)) {
                        buildLeagueCreatedDialog(KabaddiConfirmationActivityMultiTeam.this,
                                joinLeagueResponseBean.response.league.league_name,
                                joinLeagueResponseBean.response.league.league_code,
                                joinLeagueResponseBean.response.league.win_amount,
                                joinLeagueResponseBean.response.league.max_players,
                                joinLeagueResponseBean.response.league.parent_match_key).show();
                    } else {
                        finishWithResult(true);
                    }

                } else if (joinLeagueResponseBean.code == 402) {
                    // The required amount is rounded up to a whole number for the add-cash screen,
                    // so 37.2 becomes 38.
                    float add = Float.parseFloat(joinLeagueResponseBean.response.required_amount.amount);
                    addCashIntent((int) Math.ceil(add));
                } else if (joinLeagueResponseBean.code == 412) {
                    buildInsufficientBalanceDialog("", joinLeagueResponseBean.response.deposit_required, true, joinLeagueResponseBean.message).show();
                } else {
                    new DialogHelper().showErrorSnackbar(KabaddiConfirmationActivityMultiTeam.this, false, joinLeagueResponseBean.message);
                }
            }
        } catch (Exception e) {
            // Any parse or missing-field error is only logged, and the screen stays open with no
            // message.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String method, String result) {
        // Closes the progress dialog before showing a generic error snackbar.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", "" + method + " " + result);
        new DialogHelper().showErrorSnackbar(this, false, this.getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Nulling the field makes a second call a no-op.
            progressDialog = null;
        }
    }

    public final Dialog buildInsufficientBalanceDialog(String fromScreen, final int reqAmount, boolean isFromApi, String apiMessage) {
        final Dialog insufficientBalanceDialog = new Dialog(this);
        insufficientBalanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        insufficientBalanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String message;
        // "CREATE_TEAM" uses a league layout whose button only dismisses; any other value uses the
        // add-cash layout. The only caller here passes an empty string with isFromApi true.
        if (fromScreen.equals("CREATE_TEAM")) {
            insufficientBalanceDialog.setContentView(R.layout.dialog_league);

            insufficientBalanceDialog.findViewById(R.id.tv_create_team)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            insufficientBalanceDialog.dismiss();
                        }
                    });
        } else {
            // The message is either the local low-balance text with reqAmount filled in, or the
            // API's own message.
            if (!isFromApi) {
                message = getString(R.string.low_balance) + "\n" + String.format(this.getResources().getString(R.string.add_rs), reqAmount);
            } else {
                message = apiMessage;
            }

            insufficientBalanceDialog.setContentView(R.layout.dialog_add_cash);

            TextView tv = (TextView) insufficientBalanceDialog.findViewById(R.id.tv_msg);
            tv.setText(message);

            insufficientBalanceDialog.findViewById(R.id.tv_add_cash)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the add-cash screen for reqAmount, then closes the dialog.
                            addCashIntent(reqAmount);
                            insufficientBalanceDialog.dismiss();
                        }
                    });
        }
        insufficientBalanceDialog.setCancelable(true);
        // Both layouts must contain tv_cancle, since this lookup runs for either one.
        insufficientBalanceDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insufficientBalanceDialog.dismiss();
            }
        });

        return insufficientBalanceDialog;

    }

    public Dialog buildLeagueCreatedDialog(final Context context, String leagueName,
                                           final String leagueCode, String leaguePrize, String maxMembers, String matchkey) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_league);
        // The dialog cannot be cancelled, so the close button, which also finishes the screen, is
        // the way out.
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The width is the screen width less the d_1dp dimension.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels - (context.getResources().getDimension(R.dimen.d_1dp)));
        dialog.getWindow().setAttributes(lp);
        TextView leageCodeText = dialog.findViewById(R.id.tv_league_code);
        TextView entryFeeText = dialog.findViewById(R.id.tv_joining);
        TextView leageSize = dialog.findViewById(R.id.tv_league_size);
        TextView leaguePrizeText = dialog.findViewById(R.id.tv_prize_pool);
        TextView leagueNameText = dialog.findViewById(R.id.tv_league_name);

        entryFeeText.setText(getResources().getString(R.string.rupee) + " " + entryFee);
        leageCodeText.setText("" + leagueCode);
        leageSize.setText("" + maxMembers);
        leaguePrizeText.setText(getResources().getString(R.string.rupee) + " " + leaguePrize);
        // XXX and YYY in the string resource are replaced by the league name and the match short
        // name.
        leagueNameText.setText(getResources().getString(R.string.your_league_name_in_match).replace("XXX", leagueName).replace("YYY", matchShortName));
        String currentUser = "";

        try {
            // The sender name in the share text is the cached name, else the username; any failure
            // leaves it empty.
            ThisUser user = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (user.name != null) {
                currentUser = user.name;
            } else {
                currentUser = user.username;
            }
        } catch (Exception e) {
        }


        leageCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLeagueCode(leagueCode);
            }
        });

        dialog.findViewById(R.id.close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finishWithResult(true);
                    }
                });
        // The share text is built once and reused by all four share buttons; it embeds the league
        // code as a query parameter.
        final String sharingText = "FantasyHub Karne Ke Liye, Ho Jaao Taiyyar! "+ currentUser + " has challenged you. Make your teams now and play Classic Fantasy in " + matchShortName + " " + "Cricket match. Join the " + leagueName + " League to win \u20B9" + leaguePrize + " with only \u20B9" + entryFee + ". Get into the game aur jeet ka karo aim! https://share.example?league_code=" + leagueCode;

        dialog.findViewById(R.id.iv_share_fb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaMessenger(sharingText);

            }
        });
        dialog.findViewById(R.id.iv_share_tg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaTelegram(sharingText);

            }
        });

        dialog.findViewById(R.id.iv_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaWhatsapp(sharingText);
            }
        });

        dialog.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGeneric(sharingText);


            }
        });

        return dialog;
    }

    public void shareGeneric(String shareText) {
        // Lets the user choose any app that accepts plain text, with a fixed subject line.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sharingIntent, "Share Via"));

    }

    public final void setupTermsText() {
        SpannableString ss = new SpannableString("By joining you agree to FantasyHub's Terms & Conditions");
        // span covers "Terms & Conditions"
        ss.setSpan(new StaticContentSpan(), 37, 29 + 26, 0);
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(ss);
    }

    /**
     * Clickable span that opens the static-content web view, drawn as a coloured link.
     */
    public class StaticContentSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(KabaddiConfirmationActivityMultiTeam.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The link is drawn without an underline, in the join_btn_bg colour.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.join_btn_bg));
        }
    }


}
