/*
 * Shows the confirmation screen for joining a fantasy cricket league with one or more saved teams,
 * works out what the user will pay, and posts the join request. onCreate wires the views, then
 * initVariables reads the launching intent, preselects the first team and sets up bonus and ticket
 * state. Each later change to the team selection or the ticket toggle goes through
 * updateJoinSummary, which prices ticket coverage and then hands the bonus part to
 * recalculateBonus or applyBonusPercent. Those methods share selectedTeamNumbers, ticketMode,
 * entryAmount and bonusDiscount, so the order in which they are called matters. A successful
 * server reply updates stored balances and analytics, then either offers a share dialog for a
 * newly created private league or finishes the screen.
 */
package com.brareno.Activities;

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
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.WalletInfoFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserBalance;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.responsebean.JoinLeagueResponseBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.TeamListAdapter;

import analytics.Analytics;

import app.dialog.DialogHelper;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;

import com.brareno.AppPrefrences.AppPreference;

import app.analytics3.AnalyticsHelper;

import app.util.AppUtils;

/**
 * Receives the ApiRequest callbacks for the join call through INetworkEvent, and handles taps
 * through the onClick override, which initViews registers on each clickable view with
 * setOnClickListener(this).
 */
public class JoinConfirmationActivityNew extends BaseActivity implements
        INetworkEvent {
    public LinearLayout createTeamLayout, joinConfirmationLayout;
    /**
     * entryFeeAmount is kept as text and parsed with Float.parseFloat wherever a price is
     * computed, so it must stay numeric. A multipleLeagueType of MULTIPLE_LEAGUE switches the
     * screen to multi-team mode; any other value, including the empty default, means one team per
     * join.
     */
    public String entryFeeAmount, matchKey, seasonKey, fantasyType, leagueId,
            bonusApplicable, multipleLeagueType = "", maxPlayer, teamImagesPath,
            bonusApplicableText;
    /**
     * defaultDiscount is the discount passed to the first summary calculation. selectedTeamId
     * stays -1 until a team is chosen, and the single-team branch of the tv_join_league tap
     * refuses to continue while it is -1.
     */
    public String defaultDiscount = "0", selectedTeamId = "-1";
    /**
     * Set to 1 by the bonus calculations when a ticket of type 5 or 6 replaces a team's bonus
     * percentage; joinLeague then sends ticket_applied as 1 whatever ticketMode holds.
     */
    public int discountApplied;
    public ImageView selectAllIcon;
    public TextView entryFeeView, bonusBalanceView, realBalanceView,
            ticketNameView, ticketTypeView, termsView,
            selectAllText, ticketAmountView, yourTeamsLabel, joinLeagueView;
    public RecyclerView teamsRecycler;
    public TeamListAdapter teamAdapter;
    public ArrayList<UserTeam> userTeams;
    public long serverTime, startDateUnix;
    /**
     * ticketSelected becomes 1 once updateTicketUi shows an applied ticket, and select-all reads
     * it to decide what to pass to updateJoinSummary. paymentMode holds Cash, Pass, Discount or
     * Ticket and is sent to analytics after a successful join.
     */
    public String ticketSelected = "-1", paymentMode = "";
    /**
     * When isEditingTeam is true, a team returned with request code 5012 replaces the one at
     * editTeamIndex and gets editTeamSelected as its selection flag. openCreateTeam clears both
     * flags, so a returned team is appended instead.
     */
    public boolean isEditingTeam, editTeamSelected;
    public TextView addTeamText;
    public View ticketRow;
    public int editTeamIndex;
    public LinearLayout ticketLayout;
    public ImageView tickImage;
    // 1 while the user's ticket is applied to this join
    public int ticketMode;

    /**
     * team_number values of the selected teams, in selection order. Its size is the team count
     * used in each price, bonus and ticket calculation, and its contents become the
     * comma-separated teams field of the join request.
     */
    public ArrayList<String> selectedTeamNumbers;
    public Button joinButton;
    public Ticket ticket;
    public int ticketApplied;/*
     * ticketApplied is 0 for normal league, 1 or 2 for league with user
	 * ticket (2 cannot be switched off)
	 */

    public String fromSource;
    /**
     * bonusPercentage is the percentage from the intent, forced to 0 when missing or empty.
     * currentBonusPercentage is the rate in force, and scheduleBonusTimers changes it as
     * time-based bonus slabs pass.
     */
    public String bonusPercentage, currentBonusPercentage;

    public boolean isChildMatch;
    public String matchShortName;

    public TextView titleView;
    public String joinType;
    public String jumper;

    /**
     * Time-based bonus slabs parsed in initVariables, each with a percentage bp and a minute
     * threshold tbm. When the list is non-empty, updateJoinSummary prices the bonus with
     * applyBonusPercent instead of the per-team points list.
     */
    public ArrayList<BonusTimeBean> bonusTimeList;

    public String bonusJson;
    /**
     * Per-team bonus percentages split from the jumper string. Entry joinedTeamCount + i is the
     * rate for the i-th newly selected team, so teams the user has already joined use up the
     * earlier entries.
     */
    public List<String> pointsList;
    /**
     * Upper bound on how many teams can be joined at once. updateTeamCount hides the add-team link
     * when it is reached, and the join button refuses a selection that exceeds it.
     */
    public int maxTeamCount = 0;
    public ArrayList<Playing22> playing22List;
    /**
     * Number of teams the user has already entered in this league, read from the application
     * object; it offsets the index into pointsList.
     */
    public int joinedTeamCount = 0;

    @Override
    public void initVariables() {
        // Runs before the intent is read, because the wallet fragment uses only the stored
        // balance.
        showWalletInfo();
        selectedTeamNumbers = new ArrayList<>();
        bonusTimeList = new ArrayList<BonusTimeBean>();
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("FROM");
            isChildMatch = intent.getBooleanExtra("is_child_match", false);
            // ticket may be null. updateTicketUi and the tick toggle read ticket_type without a
            // null check, so a launch with TICKET_APPLIED 1 or 2 must also carry ticket_data.
            ticket = (Ticket) intent.getSerializableExtra("ticket_data");

            bonusPercentage = intent.getStringExtra("BONUS_PERCENTAGE");
            // Defaulting to 0 keeps the Float.parseFloat calls on this value, in updateJoinSummary
            // and the bonus methods, from failing.
            if (bonusPercentage == null || bonusPercentage.equals("")) {
                bonusPercentage = "0";
            }
            currentBonusPercentage = bonusPercentage;

            maxPlayer = intent.getStringExtra("MAX_PLAYER");

            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");

            entryFeeAmount = intent.getStringExtra("AMOUNT");
            // A missing amount is priced as 10, so the summary shows 1x with that fee instead of
            // failing to parse.
            if (entryFeeAmount == null) {
                entryFeeAmount = "10";
            }

            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");

            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            // FANTASY_TYPE must be present, since startsWith is called on it directly. A value
            // starting with a minus sign, such as -1, is treated as type 1.
            if (fantasyType.startsWith("-")) {
                fantasyType = "1";
            }

            leagueId = intent.getStringExtra("LEAGUE_ID");
            // The intent's team limit is honoured only for type 1. Types 2 and 3 take their own
            // stored limits, and every other type takes the classic limit and discards the intent
            // value; for example, type 2 with team_count_fot_league 6 uses getMaxTeamBatting.
            maxTeamCount = intent.getIntExtra("team_count_fot_league", 0);
            if (fantasyType.equals("1")) {// max teams for classic
                if (maxTeamCount == 0) {
                    maxTeamCount = AppPreference.INSTANCE
                            .getMaxTeamClassic();
                }
            } else if (fantasyType.equals("4")) {// max teams for reverse
                // fantasy
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (fantasyType.equals("5")) {// max teams for Wizard
                // fantasy
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (fantasyType.equals("2")) {// max teams for Batting
                // fantasy
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamBatting();
            } else if (fantasyType.equals("3")) {// max teams for Bowling
                // fantasy
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamBowling();
            } else {// max teams by default
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamClassic();
            }
            // Falls back to the classic limit when the chosen limit is zero or negative, because a
            // limit of 0 would make the join button reject any selection.
            if (maxTeamCount <= 0) {
                maxTeamCount = AppPreference.INSTANCE.getMaxTeamClassic();
            }

            bonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

            // BONUS_CASH must be a numeric string. It is the user's usable bonus and caps the
            // bonus discount in each bonus calculation.
            bonusCash = Float.parseFloat(intent.getStringExtra("BONUS_CASH"));

            playing22List = new ArrayList<Playing22>();
            // Starts as an empty list and is replaced only when the extra is present.
            if (getIntent().hasExtra("PLAYING_22_LIST")) {
                playing22List = (ArrayList<Playing22>) getIntent()
                        .getSerializableExtra("PLAYING_22_LIST");
            }

            multipleLeagueType = intent.getStringExtra("MULTIPLE_LEAGUE");
            if (multipleLeagueType == null) {
                multipleLeagueType = "";
            }

            // The application-wide flag can veto multi-team mode: a value of 0 turns
            // MULTIPLE_LEAGUE back into single-team mode before any view depends on it.
            if (multipleLeagueType.equals("MULTIPLE_LEAGUE")) {
                String needToMultiple = ((BrareNoApplication) getApplicationContext())
                        .getNeedToMultiple();
                if (needToMultiple != null && needToMultiple.equals("0")) {
                    multipleLeagueType = "";
                }
            }

            // Select-all and add-team controls appear only in multi-team mode; updateTeamCount
            // later hides add-team again when the limit is reached.
            if (multipleLeagueType.equals("MULTIPLE_LEAGUE")) {
                addTeamText.setVisibility(View.VISIBLE);
                selectAllText.setVisibility(View.VISIBLE);
                selectAllIcon.setVisibility(View.VISIBLE);
            } else {
                selectAllText.setVisibility(View.GONE);
                selectAllIcon.setVisibility(View.GONE);
                addTeamText.setVisibility(View.GONE);
            }

            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            userTeams = new ArrayList<UserTeam>();
            // user_team_list must be present, as addAll throws on null. Copying into a fresh list
            // lets the adapter and onActivityResult grow it.
            ArrayList<UserTeam> list = (ArrayList<UserTeam>) intent
                    .getSerializableExtra("user_team_list");
            userTeams.addAll(list);
            // Needs userTeams and maxTeamCount set above, since it compares the team count with
            // the limit.
            updateTeamCount();

            // The first saved team starts selected, so when any team exists the summary opens
            // priced for one team instead of zero.
            if (userTeams != null && userTeams.size() > 0) {
                userTeams.get(0).setRowSelected(true);
                selectedTeamNumbers.add(userTeams.get(0).team_number);
            }

            // Shows the count and the fee, for example 1x followed by a fee of 25 formatted by
            // AppUtils.formatAmount.
            entryFeeView.setText(selectedTeamNumbers.size()
                    + "x "
                    + AppUtils.formatAmount(Float
                    .parseFloat(entryFeeAmount)));

            // The adapter receives this same userTeams list, so adding or replacing entries here
            // and then calling notifyDataSetChanged updates the rows.
            teamAdapter = new TeamListAdapter(
                    JoinConfirmationActivityNew.this, userTeams,
                    multipleLeagueType);
            teamsRecycler.setAdapter(teamAdapter);

            // jumper is a comma-separated list of per-team bonus percentages, and joinedTeamCount
            // is the number of teams already in the league; both are read from the application
            // object.
            jumper = ((BrareNoApplication) getApplicationContext()).getJumper();
            joinedTeamCount = ((BrareNoApplication) getApplicationContext()).getJoinedLeagueTeamCount();

            bonusJson = ((BrareNoApplication) getApplicationContext())
                    .getmBonusApplicable();

            // bonusApplicable == 2 is for time based bonus
            if (bonusApplicable != null && bonusApplicable.equals("2")
                    && bonusJson != null && bonusJson.length() > 5) {
                // Each element must have string fields bp and tbm. A parse error stops the loop
                // but keeps the slabs read so far, and the rest of the setup continues.
                try {
                    JSONArray arr = new JSONArray(bonusJson);
                    for (int i = 0; i < arr.length(); i++) {
                        String bp = arr.getJSONObject(i).getString("bp");
                        String tbm = arr.getJSONObject(i).getString("tbm");
                        BonusTimeBean bonusTimeBean = new BonusTimeBean();
                        bonusTimeBean.bp = bp;
                        bonusTimeBean.tbm = tbm;
                        // The entry whose tbm is default has no minute threshold, so it is left
                        // out; once every slab has passed, scheduleBonusTimers falls back to
                        // bonusPercentage.
                        if (!tbm.equals("default")) {
                            bonusTimeList.add(bonusTimeBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With at least one slab, the rate depends on the time left before start, so
                // timers are scheduled. An empty list makes updateJoinSummary use the flat
                // bonusPercentage, since pointsList is not filled in this branch.
                if (bonusTimeList != null && bonusTimeList.size() > 0) {
                    scheduleBonusTimers(bonusTimeList);
                } else {
                    bonusTimeList.clear();
                }
            } else {
                bonusTimeList.clear();
                // The length check skips a missing or very short jumper. The regex also trims
                // spaces around commas, so "10, 20 ,30" gives 10, 20 and 30. Arrays.asList returns
                // a fixed-size list backed by the array.
                if (jumper != null && jumper.length() > 3) {
                    pointsList = new ArrayList<String>();
                    pointsList = Arrays.asList(jumper.split("\\s*,\\s*"));
                }
            }
            // Runs before ticketApplied is read below, so ticketMode is still 0 here and the first
            // summary has no ticket; updateTicketUi repeats the calculation once a ticket is
            // applied. This call also sets entryAmount, which that later ticket calculation reads.
            updateJoinSummary(entryFeeAmount, defaultDiscount);
        }
        // TICKET_APPLIED 0 means a normal league and 1 or 2 a ticket league. A ticket of type 5 or
        // 6 is forced to 0, because those tickets work through the bonus calculation as a raised
        // percentage, not as ticket coverage.
        ticketApplied = intent.getIntExtra("TICKET_APPLIED", 0);
        if (ticket != null
                && (ticket.ticket_type.equals("5") || ticket.ticket_type
                .equals("6"))) {
            ticketApplied = 0;
        }
        updateTicketUi();
        // Removing the listener means a ticket applied with mode 2 cannot be switched off from the
        // tick image.
        if (ticketApplied == 2) {
            tickImage.setOnClickListener(null);
        }
    }

    /**
     * Uses the singular label for zero or one team and the plural above one. The add-team link is
     * shown only in multi-team mode while the count is below maxTeamCount. Call this after any
     * change to userTeams.
     */
    public final void updateTeamCount() {
        if (userTeams.size() > 1) {
            yourTeamsLabel.setText("Your Teams (" + userTeams.size() + ")");
        } else {
            yourTeamsLabel.setText("Your Team (" + userTeams.size() + ")");

        }
        if (userTeams.size() >= maxTeamCount
                || !"MULTIPLE_LEAGUE".equals(multipleLeagueType)) {
            addTeamText.setVisibility(View.GONE);
        } else {
            addTeamText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces whatever fragment is in R.id.container with a WalletInfoFragment built from the
     * stored balance, so calling it again refreshes the display.
     */
    public final void showWalletInfo() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        WalletInfoFragment fc_walletinfo = new WalletInfoFragment();
        UserBalance userBalance = UserBalance.fromJson(AppPreference.INSTANCE
                .getUserBalance());
        Bundle bundle = new Bundle();
        bundle.putString("Bonus", userBalance.bonus);
        bundle.putString("Winning", userBalance.credits);
        bundle.putString("Unused", userBalance.unused);
        // Total is the sum of the three balances to two decimals: bonus 10, credits 25.5 and
        // unused 4.5 give 40.00. Each balance must parse as a float.
        bundle.putString(
                "Total",
                ""
                        + String.format("%.2f",
                        Float.parseFloat(userBalance.bonus)
                                + Float.parseFloat(userBalance.credits)
                                + Float.parseFloat(userBalance.unused)));
        fc_walletinfo.setArguments(bundle);
        ft.replace(R.id.container, fc_walletinfo, "");
        ft.commit();
    }

    /**
     * entryAmount and bonusDiscount are scratch results shared by the pricing methods, and each
     * method rewrites them. updateJoinSummary reads entryAmount for a discount ticket before
     * recomputing it, so there it uses the value left by the previous calculation. bonusCash is
     * the cap on the bonus discount.
     */
    public float bonusDiscount, entryAmount, bonusCash;
    /**
     * The single running bonus-slab timer. scheduleBonusTimers cancels it before creating a new
     * one, and onDestroy cancels it so onFinish cannot reschedule after the screen is gone.
     */
    public CountDownTimer cdt;

    /**
     * Maps ticketApplied onto the ticket row. 0 hides the row and pays in cash; 1 or 2 shows the
     * ticket and labels the payment by ticket_type: 3 as Pass, 4 as Discount, anything else as
     * Ticket. Other values change nothing. The ticket branch reruns updateJoinSummary because
     * ticketMode has just become 1.
     */
    public final void updateTicketUi() {
        if (ticketApplied == 0) {
            ticketRow.setVisibility(View.GONE);
            ticketMode = 0;
            paymentMode = "Cash";
            ticketLayout.setVisibility(View.GONE);
        } else if (ticketApplied == 1 || ticketApplied == 2) {
            ticketSelected = "1";
            ticketRow.setVisibility(View.VISIBLE);
            if (ticket.ticket_type != null && ticket.ticket_type.equals("3")) {
                ticketTypeView.setText(R.string.pass);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_pass, 0, 0, 0);
                paymentMode = "Pass";
            } else if (ticket.ticket_type != null
                    && ticket.ticket_type.equals("4")) {
                ticketTypeView.setText(R.string.discount);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
                        0);
                paymentMode = "Discount";
            } else {// default ticket mode
                paymentMode = "Ticket";
                ticketTypeView.setText(R.string.ticket);
                ticketNameView.setText(ticket.ticket_title);
                ticketNameView.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_free_ticket, 0, 0, 0);
            }
            tickImage.setSelected(true);
            ticketMode = 1;
            ticketLayout.setVisibility(View.VISIBLE);
            updateJoinSummary(entryFeeAmount, entryFeeAmount);
        }
    }

    /**
     * Finds the bonus slab for the time left before the league closes, applies its percentage, and
     * sets a timer that calls this method again when that slab ends. Slabs are checked in list
     * order and the first whose threshold is below the remaining time wins, so the list's order
     * decides which slab applies when several thresholds are still ahead.
     */
    public final void scheduleBonusTimers(final ArrayList<BonusTimeBean> bonusTimeList) {
        // Seconds left before joining closes: match start, minus the application's server
        // timestamp, minus its closing time. All three are treated as seconds, since tbm minutes
        // are multiplied by 60 for the comparison.
        long diffInSeconds = (startDateUnix
                - (((BrareNoApplication) getApplicationContext())
                .serverTimeStamp) - (((BrareNoApplication) getApplicationContext()).getClosingTime()));
        for (int i = 0; i < bonusTimeList.size(); i++) {

            // Example: with 7200 seconds left and slabs of tbm 180 at bp 50, then tbm 60 at bp 25,
            // 7200 is not above 10800 but is above 3600, so 25 percent applies.
            if (diffInSeconds > (Long.parseLong(bonusTimeList.get(i).tbm) * 60)) {
                currentBonusPercentage = bonusTimeList.get(i).bp;
                applyBonusPercent(currentBonusPercentage);

                // Milliseconds until the remaining time reaches this slab's threshold; in the
                // example, 7200000 minus 3600000 gives a one-hour timer.
                long timerDiff = diffInSeconds * 1000
                        - Long.parseLong(bonusTimeList.get(i).tbm) * 60 * 1000;

                if (cdt != null) {
                    cdt.cancel();
                }

                // re-evaluates the bonus when the current slab ends
                cdt = new CountDownTimer(timerDiff, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        scheduleBonusTimers(bonusTimeList);
                    }
                }.start();
                // Stops at the first matching slab so that only one timer exists.
                break;
            } else {
                // When no slab's threshold is below the remaining time, the flat rate from the
                // intent applies. No new timer is set, so that rate stays until the screen is
                // rebuilt.
                if (i == bonusTimeList.size() - 1) {
                    if (!bonusPercentage.equals("0")) {
                        currentBonusPercentage = bonusPercentage;
                        applyBonusPercent(bonusPercentage);
                    } else {
                        currentBonusPercentage = "0";
                        applyBonusPercent("0");
                    }
                }
            }

        }
    }

    /**
     * Prices the bonus from one flat percentage. Each selected team earns fee times bp over 100,
     * the total is capped by bonusCash, and the cash still to pay is shown in realBalanceView. bp
     * must parse as a float.
     */
    public final void applyBonusPercent(String bp) {
        entryAmount = Float.parseFloat(entryFeeAmount);
        bonusDiscount = entryAmount * Float.parseFloat(bp) / 100;

        // With a discount ticket (type 4) switched on, one team is treated as ticket-covered and
        // earns no bonus: 3 teams earn two teams' bonus, and a single team earns none.
        if (ticketMode == 1 && ticket != null
                && ticket.ticket_type.equals("4")) {
            if (selectedTeamNumbers.size() <= 1) {
                bonusDiscount = 0.0f;
            } else {
                bonusDiscount = (selectedTeamNumbers.size() - 1)
                        * bonusDiscount;
            }
        } else {
            bonusDiscount = selectedTeamNumbers.size() * bonusDiscount;
        }
        // A type 5 or 6 ticket whose discount beats bp swaps one team's bonus for the ticket's
        // rate. With fee 50, bp 10, discount 40 and two teams, the bonus of 10 becomes 10 minus 5
        // plus 20, which is 25.
        if (ticket != null
                && (ticket.ticket_type.equals("5") || ticket.ticket_type
                .equals("6"))
                && !TextUtils.isEmpty(ticket.discount + "")
                && Float.parseFloat(bp) < ticket.discount) {

            bonusDiscount = bonusDiscount
                    - (entryAmount * Float.parseFloat(bp) / 100)
                    + (entryAmount * ticket.discount / 100);
            discountApplied = 1;
        }

        // Caps the bonus at the user's bonus balance. With fee 50, bp 20 and three teams the bonus
        // is 30, but a bonusCash of 25 lowers it to 25, and the cash due becomes 150 minus 25,
        // which is 125. Equal values take the cap branch with the same result.
        if (bonusCash > bonusDiscount) {
            bonusBalanceView.setText(AppUtils.formatAmount(bonusDiscount));
        } else {
            bonusDiscount = bonusCash;
            bonusBalanceView.setText(AppUtils.formatAmount(bonusDiscount));
        }
        float finalPay = selectedTeamNumbers.size() * entryAmount
                - bonusDiscount;
        realBalanceView.setText(AppUtils.formatAmount(finalPay));

    }

    /**
     * Prices the bonus from the per-team points list instead of a flat rate: the i-th selected
     * team takes the percentage at joinedTeamCount + i. The averaging steps below reduce to fee
     * times the summed percentages over 100, before the bonusCash cap.
     */
    public final void recalculateBonus() {
        entryAmount = Float.parseFloat(entryFeeAmount);
        float totalPoints = 0;
        boolean isFreeTeamUsed = false;
        // With jumper 10,20,30, no joined teams and three selected, the percentages are 10, 20 and
        // 30, totalling 60.
        for (int i = 0; i < selectedTeamNumbers.size(); i++) {
            // A team past the end of the list earns 0%, as the server charges it.
            String points = joinedTeamCount + i < pointsList.size() ? pointsList.get(joinedTeamCount + i) : "0";
            if (ticket != null
                    && (ticket.ticket_type.equals("5") || ticket.ticket_type
                    .equals("6"))
                    && !TextUtils.isEmpty(ticket.discount + "")) {
                // For a type 5 or 6 ticket, the first team whose list rate is below the ticket
                // discount takes the ticket discount instead, and isFreeTeamUsed limits that to
                // one team. With rates 10, 20 and 30 and a discount of 25, the total becomes 25
                // plus 20 plus 30, which is 75.
                if (!isFreeTeamUsed
                        && Float.parseFloat(points) < ticket.discount) {
                    totalPoints = totalPoints + ticket.discount;
                    isFreeTeamUsed = true;
                    discountApplied = 1;
                } else {
                    totalPoints = totalPoints
                            + Float.parseFloat(points);
                }
            } else {
                totalPoints = totalPoints
                        + Float.parseFloat(points);
            }
        }
        // With a discount ticket switched on, the percentage at index joinedTeamCount, the first
        // new slot, is removed from the total because that team is ticket-covered. With a total of
        // 60 and fee 100, (60 minus 10) over 2 is 25, giving 25 per team and 50 for the two
        // remaining teams.
        if (ticketMode == 1 && ticket != null
                && ticket.ticket_type.equals("4")) {
            if (selectedTeamNumbers.size() <= 1) {
                bonusDiscount = 0.0f;
            } else {
                float lastTeamPoints = Float.parseFloat(pointsList.get((joinedTeamCount)));
                bonusDiscount = (totalPoints - lastTeamPoints)
                        / (selectedTeamNumbers.size() - 1);
                bonusDiscount = entryAmount * bonusDiscount / 100;
                bonusDiscount = (selectedTeamNumbers.size() - 1)
                        * bonusDiscount;
            }
        } else {
            // Without a discount ticket, the average times the count gives fee times total over
            // 100: a total of 60 with fee 100 gives 60.
            bonusDiscount = totalPoints / selectedTeamNumbers.size();
            bonusDiscount = entryAmount * bonusDiscount / 100;
            bonusDiscount = selectedTeamNumbers.size() * bonusDiscount;
        }
        // Same bonusCash cap as applyBonusPercent, followed by the cash due after the bonus.
        if (bonusCash > bonusDiscount) {
            bonusBalanceView.setText(AppUtils.formatAmount(bonusDiscount));
        } else {
            bonusDiscount = bonusCash;
            bonusBalanceView.setText(AppUtils.formatAmount(bonusDiscount));
        }
        float finalPay = selectedTeamNumbers.size() * entryAmount
                - bonusDiscount;
        realBalanceView.setText(AppUtils.formatAmount(finalPay));
    }

    /**
     * Works out the cash price shown on the join button from ticket coverage, then the bonus shown
     * in the summary. Per team, a pass or ticket covers the whole fee and a discount ticket covers
     * a percentage of it. Call this after each change to selectedTeamNumbers or ticketMode.
     */
    public final void updateJoinSummary(String joiningFees, String teamDiscount) {
        float finalAmount = 0;

        String discount = "0";
        if (ticketMode == 1) {
            if (ticket != null && ticket.ticket_type.equals("4"))// discount
            {// ticket
                // entryAmount here is whatever the previous pricing call left, since it is reset
                // only further down. A ticket discount of 20 on a stored amount of 50 gives 10.
                discount = entryAmount * ticket.discount / 100 + "";
            } else {
                discount = joiningFees;
            }
        } else {
            discount = "0";
        }
        if (multipleLeagueType != null
                && multipleLeagueType.equals("MULTIPLE_LEAGUE")) {// To deal with
            // Multiple
            // leagues
            int totalPasses = 1;
            // Only a ticket in use supplies a pass count; otherwise one unit of coverage is
            // assumed. total_passes must parse as an int.
            if (ticket != null && ticketApplied != 0) {
                totalPasses = Integer.parseInt(ticket.total_passes);
            }

            // Coverage is limited to the smaller of the team count and the pass count. With fee
            // 50, a full-fee ticket with 2 passes and 3 teams, 150 minus 2 times 50 leaves 50, and
            // the row shows -2x followed by 100 formatted. With 1 team, the second branch gives 50
            // minus 50, which is 0.
            if (selectedTeamNumbers.size() >= totalPasses) {
                finalAmount = (selectedTeamNumbers.size())
                        * Float.parseFloat(joiningFees) - totalPasses
                        * Float.parseFloat(discount);
                ticketAmountView.setText("-" + totalPasses + "x "
                        + AppUtils.formatAmount(totalPasses
                        * Float.parseFloat(discount)));
            } else {
                finalAmount = selectedTeamNumbers.size()
                        * Float.parseFloat(joiningFees)
                        - (selectedTeamNumbers.size())
                        * Float.parseFloat(discount);
                ticketAmountView.setText("-" + selectedTeamNumbers.size()
                        + "x "
                        + AppUtils.formatAmount(selectedTeamNumbers.size()
                        * Float.parseFloat(discount)));
            }
        } else {
            // normal ticket mode or non user ticket mode
            finalAmount = Float.parseFloat(joiningFees)
                    - Float.parseFloat(discount);
            // Single-team mode covers one fee. With no team selected, the ticket row shows 0
            // instead of a negative amount.
            if (selectedTeamNumbers.size() != 0) {
                ticketAmountView.setText("-"
                        + AppUtils.formatAmount(Float.parseFloat(discount)));
            } else {
                ticketAmountView.setText(AppUtils.formatAmount(0));
            }
        }
        // The button shows the price after ticket coverage only; the bonus computed next goes to
        // bonusBalanceView and realBalanceView.
        joinButton.setText(getResources().getString(R.string.join_league_with)
                + " " + AppUtils.formatAmount(finalAmount));

        // Resets the shared scratch values from the flat intent rate, with the same
        // discount-ticket exclusion as applyBonusPercent; the paths below may replace them.
        entryAmount = Float.parseFloat(entryFeeAmount);
        bonusDiscount = entryAmount * Float.parseFloat(bonusPercentage) / 100;

        if (ticketMode == 1 && ticket != null && ticket.ticket_type.equals("4")) {
            if (selectedTeamNumbers.size() <= 1) {
                bonusDiscount = 0.0f;
            } else {
                bonusDiscount = (selectedTeamNumbers.size() - 1)
                        * bonusDiscount;
            }
        } else {
            bonusDiscount = selectedTeamNumbers.size() * bonusDiscount;
        }

        // With no time slabs, the points list is used when it has an entry for the first new team,
        // and the flat rate otherwise. With slabs, the currently active slab's rate is applied.
        if (bonusTimeList.size() == 0) {
            // The size check only confirms an entry at joinedTeamCount. Further selected teams
            // past the list's end count as 0%.
            if ((pointsList != null && pointsList.size() > 0 && pointsList.size() > (joinedTeamCount))) {
                recalculateBonus();
            } else {

                // With the flat rate, a type 5 or 6 ticket raises the total bonus to at least one
                // fee times the ticket discount. With fee 40, a flat rate of 5, one team and a
                // discount of 50, the bonus of 2 is raised to 20.
                if (ticket != null
                        && (ticket.ticket_type.equals("5") || ticket.ticket_type
                        .equals("6"))
                        && !TextUtils.isEmpty(ticket.discount + "")) {
                    if (bonusDiscount < entryAmount * ticket.discount / 100) {
                        bonusDiscount = entryAmount * ticket.discount / 100;
                        discountApplied = 1;
                    }
                }
                // Same bonusCash cap as the other bonus methods, followed by the cash due after
                // the bonus.
                if (bonusCash > bonusDiscount) {
                    bonusBalanceView
                            .setText(AppUtils.formatAmount(bonusDiscount));
                } else {
                    bonusDiscount = bonusCash;
                    bonusBalanceView
                            .setText(AppUtils.formatAmount(bonusDiscount));
                }
                float finalPay = selectedTeamNumbers.size() * entryAmount
                        - bonusDiscount;
                realBalanceView.setText(AppUtils.formatAmount(finalPay));
                joinButton.setText(getResources().getString(
                        R.string.join_league_with)
                        + " " + AppUtils.formatAmount(finalAmount));
            }
        } else {
            applyBonusPercent(currentBonusPercentage);
        }

        // An empty selection overrides the button text set by either path, so no price is shown
        // for zero teams.
        if (selectedTeamNumbers.isEmpty()) {
            joinButton.setText(getResources().getString(R.string.join_league_with)
                    + " " + AppUtils.formatAmount(0));
        }

    }

    /**
     * Handles the two screens this one starts for a result: 5009 from addCashIntent and 5012 from
     * openCreateTeam. Other codes and cancelled results go only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 5009) {
            try {
                Gson gson = new Gson();
                String obj = AppPreference.INSTANCE.getThisUserInfo();
                ProfileChildResponseBean balanceObj = gson.fromJson(obj,
                        ProfileChildResponseBean.class);
                // After adding cash, the summary rows are overwritten with the stored wallet:
                // credits plus unused_amount as the real balance, and bonus_cash as the bonus. A
                // missing total_cash skips the update, and any parse failure is logged and
                // ignored.
                if (balanceObj.total_cash != null) {
                    float finalTotal = Float.parseFloat(balanceObj.credits)
                            + Float.parseFloat(balanceObj.unused_amount);
                    realBalanceView.setText("" + AppUtils.formatAmount(finalTotal));
                    bonusBalanceView.setText(""
                            + AppUtils.formatAmount(Float
                            .parseFloat(balanceObj.bonus_cash)));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5012) {
            // team created or edited
            if (data != null) {
                // The created or edited team arrives serialised under PLAYER_LIST.
                UserTeam newTeam = (UserTeam) data
                        .getSerializableExtra("PLAYER_LIST");
                // An edited team keeps its row's previous selection state.
                if (isEditingTeam) {// team edited
                    newTeam.setRowSelected(editTeamSelected);
                    userTeams.set(editTeamIndex, newTeam);
                    updateTeamCount();
                    teamAdapter.notifyDataSetChanged();
                } else {
                    // A new team is appended unselected unless select-all is on, which the posted
                    // task below handles.
                    userTeams.add(newTeam);
                    updateTeamCount();
                    teamAdapter.notifyDataSetChanged();
                    // Posting waits until the RecyclerView has processed notifyDataSetChanged, so
                    // the view holder for the new last row can be looked up.
                    teamsRecycler.post(new Runnable() {
                        @Override
                        public void run() {
                            // select the new team too when all teams are selected
                            if (selectAllIcon.isSelected()) {
                                TeamListAdapter.TeamViewHolder holder = (TeamListAdapter.TeamViewHolder) teamsRecycler.findViewHolderForAdapterPosition(userTeams.size() - 1);
                                if (holder != null) {
                                    // Clicking the bound checkbox lets the adapter run its own
                                    // selection handling for the new team.
                                    holder.checkBox.performClick();
                                } else {
                                    // No holder means the row is not on screen, so the selection
                                    // is done by hand the same way select-all does it: flag the
                                    // team, add its number, update the count label and reprice.
                                    UserTeam lastTeam = userTeams.get(userTeams.size() - 1);
                                    lastTeam.setRowSelected(true);
                                    selectedTeamNumbers.add(lastTeam.team_number);
                                    entryFeeView.setText(selectedTeamNumbers.size() + "x "
                                            + AppUtils.formatAmount(Float.parseFloat(entryFeeAmount)));
                                    updateJoinSummary(entryFeeAmount, ticketSelected.equals("1") ? entryFeeAmount : "0");
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens team creation for this match and league with request code 5012. Clearing the edit
     * flags makes onActivityResult append the returned team instead of replacing one.
     */
    public void openCreateTeam() {
        isEditingTeam = false;
        editTeamSelected = false;
        Intent intent = new Intent(JoinConfirmationActivityNew.this,
                CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("click from", "Join Confirmation Add Button");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", entryFeeAmount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicableText);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("FROM_ACTIVITY", "Joining_Confirmation");
        intent.putExtra("FROM", fromSource);
        startActivityForResult(intent, 5012);
    }

    /**
     * Back follows the same routing as a cancelled join, through closeActivity(false).
     */
    @Override
    public void onBackPressed() {
        closeActivity(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_join_league:
                // tv_join_league moves from team choice to the confirmation panel. Multi-team mode
                // needs at least one selected team; single-team mode needs a selectedTeamId other
                // than -1.
                if (multipleLeagueType != null
                        && multipleLeagueType.equals("MULTIPLE_LEAGUE")) {
                    if (selectedTeamNumbers.size() > 0) {
                        createTeamLayout.setVisibility(View.GONE);
                        joinConfirmationLayout.setVisibility(View.VISIBLE);
                    } else {
                        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false, getResources().getString(
                                R.string.select_a_team));
                    }
                } else {
                    if (selectedTeamId.equals("-1")) {
                        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false, getResources().getString(
                                R.string.select_a_team));
                    } else {
                        createTeamLayout.setVisibility(View.GONE);
                        joinConfirmationLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_add_team:
                openCreateTeam();
                break;

            case R.id.btn_cancel_joining:
            case R.id.ll_back: {
                onBackPressed();
            }
            break;
            // The final join is sent only for a selection of 1 up to maxTeamCount teams; 4 teams
            // against a limit of 3 shows the limit message instead. This check also guarantees
            // joinLeague a non-empty list.
            case R.id.btn_join_league: {
                if (selectedTeamNumbers.size() > 0) {
                    if (selectedTeamNumbers.size() <= maxTeamCount) {
                        joinLeague();
                    } else {
                        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false,
                                "You can select only " + maxTeamCount + " teams for this league.");
                    }
                } else {
                    new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false, getResources().getString(
                            R.string.select_a_team));
                }
            }
            break;
            case R.id.tv_select_all:
            case R.id.iv_select_all:

                // Select-all selects every team even when there are more than maxTeamCount. The
                // message only warns, and the join button's check then refuses the request until
                // teams are deselected.
                if (!selectAllIcon.isSelected()) {
                    if (userTeams.size() > maxTeamCount) {
                        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false,
                                "You can select only " + maxTeamCount + " teams for this league.");
                    }
                    selectAllIcon.setSelected(true);
                    selectedTeamNumbers.clear();// resetting list
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(true);
                        selectedTeamNumbers.add(userTeams.get(i).team_number);
                    }

                    entryFeeView.setText(selectedTeamNumbers.size()
                            + "x "
                            + AppUtils.formatAmount(Float
                            .parseFloat(entryFeeAmount)));

                    if (ticketSelected.equals("1")) {// if user has ticket and
                        // opted for
                        // it..otherwise not
                        updateJoinSummary(entryFeeAmount, entryFeeAmount);
                    } else {
                        updateJoinSummary(entryFeeAmount, "0");
                    }

                } else {
                    // Deselecting all clears the list and zeroes each summary row directly instead
                    // of repricing.
                    selectedTeamNumbers.clear();// resetting list
                    selectAllIcon.setSelected(false);
                    for (int i = 0; i < userTeams.size(); i++) {
                        userTeams.get(i).setRowSelected(false);// every team
                        // unselected
                    }
                    resetSummary();
                }
                teamAdapter.notifyDataSetChanged();
                break;
            // Toggles the applied ticket between cash and ticket payment, then reprices. With
            // ticketApplied 2 the listener was removed in initVariables, so this runs only for
            // other modes. Switching on reads ticket.ticket_type, so a ticket must be present.
            case R.id.iv_tick:
                if (ticketMode == 1) {
                    ticketMode = 0;
                    paymentMode = "Cash";
                    ticketLayout.setVisibility(View.INVISIBLE);
                    tickImage.setSelected(false);
                    ticketAmountView.setText("-\u20B900");
                    updateJoinSummary(entryFeeAmount, "0");
                } else {
                    ticketLayout.setVisibility(View.VISIBLE);
                    tickImage.setSelected(true);
                    ticketMode = 1;
                    if (ticket.ticket_type != null
                            && ticket.ticket_type.equals("3")) {
                        paymentMode = "Pass";
                    } else if (ticket.ticket_type != null
                            && ticket.ticket_type.equals("4")) {
                        paymentMode = "Discount";
                    } else {
                        paymentMode = "Ticket";
                    }
                    updateJoinSummary(entryFeeAmount, entryFeeAmount);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Zeroes each summary row for an empty selection; entryFeeView loses its count prefix and
     * shows only 0.
     */
    public final void resetSummary() {
        realBalanceView.setText(AppUtils.formatAmount(0));
        entryFeeView.setText(AppUtils.formatAmount(0));
        bonusBalanceView.setText(AppUtils.formatAmount(0));
        ticketAmountView.setText(AppUtils.formatAmount(0));
        joinButton.setText(getResources().getString(R.string.join_league_with)
                + " " + AppUtils.formatAmount(0));
    }

    /**
     * Builds the join request from the match, fantasy type, league, selected teams and user id,
     * and posts it; the reply arrives in onNetworkCallCompleted or onNetworkCallError. Without a
     * network, the no-internet dialog is shown instead. matchKey, fantasyType and leagueId must
     * parse as ints.
     */
    public final void joinLeague() {
        if (NetworkUtils.isNetworkAvailable(JoinConfirmationActivityNew.this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = Integer.parseInt(fantasyType);
            requestBean.league_id = Integer.parseInt(leagueId);
            // Joins the team numbers with commas, so 3, 5 and 7 become 3,5,7. Reading index 0
            // needs the non-empty selection that the join button checks.
            String TeamsSelected = selectedTeamNumbers.get(0);
            for (int i = 1; i < selectedTeamNumbers.size(); i++) {
                TeamsSelected = TeamsSelected + ","
                        + selectedTeamNumbers.get(i);
            }
            requestBean.teams = TeamsSelected;
            requestBean.user_id = AppPreference.INSTANCE
                    .getUserID();

            if (discountApplied == 1) {// discount applied... means ticket
                // applied is 1
                requestBean.ticket_applied = 1;
            } else {
                requestBean.ticket_applied = ticketMode;
            }

            ApiRequest apiRequest = new ApiRequest("https://api.playleague.example/cricket/v2/join",
                    "post", JoinConfirmationActivityNew.this,
                    JoinConfirmationActivityNew.this);
            apiRequest.send(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Routes the exit by how the screen was opened. PRIVATE_LEAGUE returns to MainActivity,
     * clearing activities above it; JOINED_LEAGUE_PRIVATE just finishes; any other source reports
     * RESULT_OK or RESULT_CANCELED to the caller. FROM must have been set, as equals is called on
     * it.
     */
    public void closeActivity(boolean isSucess) {
        if (fromSource.equals("PRIVATE_LEAGUE")) {
            Intent intent = new Intent(JoinConfirmationActivityNew.this,
                    MainActivity.class);
            intent.putExtra("FROM", "PRIVATE_LEAGUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (fromSource.equals("JOINED_LEAGUE_PRIVATE")) {
            finish();
        } else {
            if (isSucess) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
            finish();
        }
    }

    /**
     * Opens the add-cash screen with the amount to add. Request code 5009 brings control back to
     * onActivityResult, which refreshes the balance rows.
     */
    public final void addCashIntent(int amount) {
        Intent intent = new Intent(JoinConfirmationActivityNew.this,
                AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    /**
     * Builds the dialog but does not show it. Type CREATE_TEAM gives a layout whose create-team
     * button only dismisses; any other type gives an add-cash prompt. With useMessage false, the
     * text is the low-balance string plus the add_rs format filled with amount; otherwise message
     * is shown as given. Both layouts must contain tv_cancle, which is looked up after the branch.
     */
    public final Dialog createInsufficientBalanceDialog(String type, final int amount,
                                                        boolean useMessage, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (type.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
        } else {
            String text = !useMessage
                    ? getResources().getString(R.string.low_balance) + "\n"
                    + String.format(getResources().getString(R.string.add_rs), amount)
                    : message;
            dialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) dialog.findViewById(R.id.tv_msg)).setText(text);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Starts add cash for the same amount the dialog named, then
                            // dismisses.
                            addCashIntent(amount);
                            dialog.dismiss();
                        }
                    });
        }
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        return dialog;
    }

    /**
     * Shows the base progress dialog while the join call runs; both the completion and the error
     * callbacks dismiss it.
     */
    @Override
    public void onNetworkCallInitiated(String urlName) {
        showProgressDialogInBase();
    }

    /**
     * Handles the join reply by its code. 200 records the join and either closes or shows the
     * private-league dialog; 402 opens add cash for the required amount; 412 shows a deposit
     * prompt with the server message; any other code shows that message. A null bean does nothing,
     * and any exception is logged after the progress dialog is gone.
     */
    @Override
    public void onNetworkCallCompleted(String urlName, String responseBean) {
        AppUtils.logInfo("Network_resp_success", urlName + " " + responseBean);
        try {
            dismissProgressDialogInBase();
            JoinLeagueResponseBean jlrb = JoinLeagueResponseBean
                    .fromJson(responseBean);
            if (jlrb != null) {
                if (jlrb.code == 200) {
                    AnalyticsHelper.logEvent("League joined", "click", leagueId);
                    teamImagesPath = jlrb.file_path.team_images;
                    // Analytics report the bonus as Yes only for time-based bonus leagues, code 2;
                    // openCreateTeam also passes bonusApplicableText to the create-team screen.
                    if (bonusApplicable != null
                            && bonusApplicable.equals("2")) {
                        bonusApplicableText = "Yes";
                    } else {
                        bonusApplicableText = "No";
                    }

                    new DialogHelper().showSuccessDialog(JoinConfirmationActivityNew.this, true, jlrb.message);
                    String gameType = "";
                    // Each fantasy type turns off its tutorial flag and increments its stored join
                    // counter by one; types other than 1 to 5 leave gameType empty.
                    if (fantasyType != null && fantasyType.equals("1")) {
                        gameType = "Classic";
                        AppPreference.INSTANCE.setNeedToShowClassicTutorials(false);

                        AppPreference.INSTANCE
                                .setIntegerValue(
                                        AppPreference.SharedPreferencesKeys.cricket_classic_count
                                                .toString(),
                                        AppPreference.INSTANCE
                                                .getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_classic_count
                                                        .toString()) + 1);

                    } else if (fantasyType != null && fantasyType.equals("2")) {
                        gameType = "Batting";
                        AppPreference.INSTANCE.setNeedToShowBattingTutorials(false);

                        AppPreference.INSTANCE
                                .setIntegerValue(
                                        AppPreference.SharedPreferencesKeys.cricket_bat_count
                                                .toString(),
                                        AppPreference.INSTANCE
                                                .getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bat_count
                                                        .toString()) + 1);

                    } else if (fantasyType != null && fantasyType.equals("3")) {
                        gameType = "Bowling";
                        AppPreference.INSTANCE.setNeedToShowBowlingTutorials(false);

                        AppPreference.INSTANCE
                                .setIntegerValue(
                                        AppPreference.SharedPreferencesKeys.cricket_bow_count
                                                .toString(),
                                        AppPreference.INSTANCE
                                                .getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_bow_count
                                                        .toString()) + 1);
                    } else if (fantasyType != null && fantasyType.equals("4")) {
                        gameType = "Reverse";
                        AppPreference.INSTANCE.setNeedToShowReversedTutorials(false);

                        AppPreference.INSTANCE
                                .setIntegerValue(
                                        AppPreference.SharedPreferencesKeys.cricket_reversed_count
                                                .toString(),
                                        AppPreference.INSTANCE
                                                .getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_reversed_count
                                                        .toString()) + 1);
                    } else if (fantasyType != null && fantasyType.equals("5")) {
                        gameType = "Wizard";
                        AppPreference.INSTANCE.setNeedToShowWizardTutorials(false);
                        AppPreference.INSTANCE
                                .setIntegerValue(
                                        AppPreference.SharedPreferencesKeys.cricket_wizared_count
                                                .toString(),
                                        AppPreference.INSTANCE
                                                .getIntegerCount(AppPreference.SharedPreferencesKeys.cricket_wizared_count
                                                        .toString()) + 1);
                    }

                    // team_type 1 is reported as a multiple-team league, and any other value as
                    // single.
                    String leagueType = "Single";
                    if (jlrb.response.league.team_type.equals("1")) {
                        leagueType = "Multiple";
                    }
                    // Paid versus free is judged from the local fee, so a fee of 0 reports 2.
                    if (Float.parseFloat(entryFeeAmount) > 0) {
                        joinType = "1"; //Paid
                    } else {
                        joinType = "2"; //Free
                    }

                    // A private league is logged under the category Private League instead of the
                    // server's category.
                    String category = "";
                    if (jlrb.response.league.is_private.equals("1")) {
                        category = "Private League";
                    } else {
                        category = jlrb.response.league.category;
                    }


                    // A league with a parent match key is logged with the flag true and Inning as
                    // the game type in place of gameType.
                    if (jlrb.response.league.parent_match_key != null) {
                        Analytics.logJoinLeague(true, "Cricket", jlrb.response.league.season_name, jlrb.response.league.match_short_name, matchKey, "Inning",
                                joinType, jlrb.response.league.joining_amount, maxPlayer, jlrb.response.league.win_amount,
                                category, leagueType, bonusApplicableText, paymentMode, jlrb.response.league.gender_match_category,
                                jlrb.response.league.match_format, jlrb.response.league.match_related_name, jlrb.response.league.category_name,
                                jlrb.response.league.season_key, jlrb.response.league.match_short_name, jlrb.response.league.feed_id, jlrb.response.league.feed_name,
                                jlrb.response.league.venue_name, selectedTeamNumbers.size());

                    } else {
                        Analytics.logJoinLeague(false, "Cricket", jlrb.response.league.season_name, jlrb.response.league.match_short_name, matchKey, gameType, joinType,
                                jlrb.response.league.joining_amount, maxPlayer, jlrb.response.league.win_amount, category, leagueType, bonusApplicableText,
                                paymentMode, jlrb.response.league.gender_match_category, jlrb.response.league.match_format,
                                jlrb.response.league.match_related_name, jlrb.response.league.category_name, jlrb.response.league.season_key,
                                jlrb.response.league.match_short_name, jlrb.response.league.feed_id, jlrb.response.league.feed_name,
                                jlrb.response.league.venue_name, selectedTeamNumbers.size());
                    }

                    // The stored profile is rewritten with the balances from the reply, and
                    // total_cash becomes their sum: bonus 5, credits 20 and unused 10 give 35.0. A
                    // failure here is logged without stopping the rest of the success handling.
                    if (jlrb.response.user_balance != null) {
                        try {
                            Gson gson = new Gson();
                            String obj = AppPreference.INSTANCE
                                    .getThisUserInfo();

                            ProfileChildResponseBean profile = gson.fromJson(
                                    obj, ProfileChildResponseBean.class);

                            float newBonus = (Float.parseFloat(jlrb.response.user_balance.bonus)
                                    + Float.parseFloat(jlrb.response.user_balance.credits) + Float
                                    .parseFloat(jlrb.response.user_balance.unused));
                            profile.unused_amount = jlrb.response.user_balance.unused;
                            profile.credits = jlrb.response.user_balance.credits;
                            profile.bonus_cash = jlrb.response.user_balance.bonus;
                            profile.total_cash = newBonus + "";
                            AppUtils.updateUserInfo(profile);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the creator of a private league gets the share dialog, which finishes
                    // the screen when closed; everyone else leaves at once with a success result.
                    if (jlrb.response.league.is_private.equals("1")
                            && jlrb.response.league.created_by != null
                            && AppPreference.INSTANCE.getUserID().equals(
                            jlrb.response.league.created_by)) {

                        createLeagueDialog(JoinConfirmationActivityNew.this,
                                jlrb.response.league.league_name,
                                jlrb.response.league.league_code,
                                jlrb.response.league.win_amount,
                                jlrb.response.league.max_players,
                                jlrb.response.league.parent_match_key).show();
                    } else {
                        closeActivity(true);
                    }

                } else if (jlrb.code == 402) {
                    // Rounds the required amount up to whole units, so 12.30 becomes 13, before
                    // opening add cash.
                    int amount = (int) Math.ceil(Float.parseFloat(jlrb.response
                            .required_amount.amount));
                    addCashIntent(amount);
                } else if (jlrb.code == 412) {
                    // Shows the deposit prompt with the server's message, and uses its
                    // deposit_required amount for the add-cash button.
                    createInsufficientBalanceDialog("", jlrb.response.deposit_required, true, jlrb.message).show();
                } else {
                    new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false, jlrb.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any transport failure hides the progress dialog and shows a generic error; the screen stays
     * open so the user can retry.
     */
    @Override
    public void onNetworkCallError(String urlName, String error) {
        dismissProgressDialogInBase();
        AppUtils.logInfo("Network_error", urlName + " " + error);
        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Copies the league code as plain text and confirms with a dialog.
     */
    public void copyLeagueCode(String coupon_code) {
        ClipboardManager clipboard = (ClipboardManager) this
                .getSystemService(CLIPBOARD_SERVICE);
        // Creates a new text clip to put on the clipboard

        ClipData clip = ClipData.newPlainText("label", coupon_code);

        // Set the clipboard's primary clip.
        clipboard.setPrimaryClip(clip);
        new DialogHelper().showDialog(JoinConfirmationActivityNew.this, true, getString(R.string.league_code_copied));
    }

    /**
     * Builds the non-cancellable share dialog for a private league. It shows the code, fee, league
     * size and prize pool, copies the code on tap, and offers four share targets. Closing it
     * finishes the activity with a success result. The caller shows the returned dialog.
     */
    public Dialog createLeagueDialog(Context context, final String name,
                                     final String league_code, final String totalPrise, String totalTeams,
                                     String match_key) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_create_league);
        dialog.setCancelable(false);

        // set up text
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // The dialog is as wide as the screen minus the d_1dp dimension, overriding the default
        // dialog width.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels - context
                .getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(lp);
        TextView code = (TextView) dialog.findViewById(R.id.tv_league_code);
        TextView joining = (TextView) dialog.findViewById(R.id.tv_joining);
        TextView teams = (TextView) dialog.findViewById(R.id.tv_league_size);
        TextView prizePool = (TextView) dialog.findViewById(R.id.tv_prize_pool);
        TextView leagueName = (TextView) dialog.findViewById(R.id.tv_league_name);

        joining.setText(getResources().getString(R.string.rupee) + " " + entryFeeAmount);
        code.setText("" + league_code);
        teams.setText("" + totalTeams);
        prizePool.setText(getResources().getString(R.string.rupee) + " "
                + totalPrise);
        // Fills the XXX and YYY placeholders of the string resource with the league name and the
        // match short name.
        leagueName.setText(getResources().getString(R.string.your_league_name_in_match).replace("XXX", name).replace("YYY", matchShortName));

        try {
            Gson gson = new Gson();
            String obj = AppPreference.INSTANCE.getThisUserInfo();

            String owner_name = gson.fromJson(obj, ThisUser.class).name;
        } catch (Exception e) {
        }

        // Tapping the code copies it, so the user can paste it elsewhere without using a share
        // target.
        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLeagueCode(league_code);
            }
        });
        // Since the dialog cannot be cancelled, this close button is the way out, and it also ends
        // the activity with a success result.
        dialog.findViewById(R.id.close).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        closeActivity(true);
                    }
                });

        if (fantasyType.equals("1")) {
            TextUtils.isEmpty(match_key);
        } else if (!fantasyType.equals("2") && !fantasyType.equals("3") && !fantasyType.equals("4")) {
            fantasyType.equals("5");
        }


        // One share text serves both the messenger and Telegram buttons; the WhatsApp and generic
        // share buttons pass the raw values to AppUtils instead.
        final String message = "I challenge you to beat me! \uD83D\uDE0E" + "\n\nJoin my exclusive " + name + " league in "
                + matchShortName + " on GameArena and WIN from a prize pool of \u20B9" + totalPrise + ". " + "\n\nMake your teams now \n "
                + "https://playleague.example?league_code=" + league_code;

        dialog.findViewById(R.id.iv_share_fb).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareToMessenger(message);
                        // share on messenger
                    }
                });
        dialog.findViewById(R.id.iv_share_tg).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        shareToTelegram(message);
                    }
                });
        dialog.findViewById(R.id.iv_whatsapp).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppUtils.shareLeagueWhatsApp(league_code, entryFeeAmount,
                                matchShortName, name, totalPrise,
                                JoinConfirmationActivityNew.this);
                    }
                });
        dialog.findViewById(R.id.iv_share).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AppUtils.shareLeague(league_code, entryFeeAmount,
                                matchShortName, name, totalPrise,
                                JoinConfirmationActivityNew.this);
                    }
                });

        return dialog;
    }

    /**
     * Sends message only when the named messaging app is installed, limiting the chooser to that
     * package; otherwise the not-found dialog is shown.
     */
    public final void shareToMessenger(String message) {
        if (AppUtils.isAppInstalled(JoinConfirmationActivityNew.this,
                "com.facebook.orca")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("com.facebook.orca");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } else {
            new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false,
                    getString(R.string.fbm_not_found));

        }
    }

    /**
     * Same pattern as shareToMessenger, targeting the Telegram package and its own not-found
     * message.
     */
    public void shareToTelegram(String message) {
        if (AppUtils.isAppInstalled(JoinConfirmationActivityNew.this,
                "org.telegram.messenger")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.setPackage("org.telegram.messenger");
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } else {
            new DialogHelper().showDialog(JoinConfirmationActivityNew.this, false,
                    getString(R.string.teligram_not_found));
        }
    }

    /**
     * The span positions are fixed character offsets into termString, so changing the sentence
     * means recomputing them.
     */
    public final void setTermsText() {
        String termString = "By joining you agree to PlayLeague's Terms & Conditions";
        SpannableString termsSpan = new SpannableString(termString);
        // span covers "Terms & Conditions"
        termsSpan.setSpan(new TermsSpan(), 37, 55, 0);
        // LinkMovementMethod is what lets a ClickableSpan inside a TextView receive taps.
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setText(termsSpan);
    }

    /**
     * Link style and action for the terms part of the consent text; a tap opens the static content
     * screen with page id 9.
     */
    public class TermsSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent sponsorIntent = new Intent(JoinConfirmationActivityNew.this,
                    StaticContentWebViewActivity.class);
            sponsorIntent.putExtra("load_static_url", 9);
            startActivity(sponsorIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Drops the default link underline and colours the text with the join button colour.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.join_btn_bg));

        }

    }

    /**
     * Looks up and wires each view used elsewhere, so it must run before initVariables, which
     * writes to them. The confirmation panel starts visible and the team-choice panel hidden.
     */
    @Override
    public void initViews() {
        entryFeeView = (TextView) findViewById(R.id.tv_entry_fee);

        ticketRow = findViewById(R.id.rl_ticket);
        tickImage = (ImageView) findViewById(R.id.iv_tick);
        tickImage.setOnClickListener(this);

        yourTeamsLabel = (TextView) findViewById(R.id.tv_yourteam);
        ticketNameView = (TextView) findViewById(R.id.tv_ticket_name);
        ticketTypeView = (TextView) findViewById(R.id.tv_ticket_type);
        termsView = (TextView) findViewById(R.id.tv_tc);
        findViewById(R.id.btn_cancel_joining).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.joining_confirmation));
        joinButton = (Button) findViewById(R.id.btn_join_league);
        ticketLayout = (LinearLayout) findViewById(R.id.ll_tiket);

        joinConfirmationLayout = (LinearLayout) findViewById(R.id.ll_joinning_confirmation);
        createTeamLayout = (LinearLayout) findViewById(R.id.ll_create_team);
        createTeamLayout.setVisibility(View.GONE);
        joinConfirmationLayout.setVisibility(View.VISIBLE);

        ticketAmountView = (TextView) findViewById(R.id.tv_ticket_amount);
        joinLeagueView = (TextView) findViewById(R.id.tv_join_league);
        joinLeagueView.setOnClickListener(this);

        selectAllText = (TextView) findViewById(R.id.tv_select_all);
        selectAllIcon = (ImageView) findViewById(R.id.iv_select_all);
        selectAllIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);

        joinButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        realBalanceView = (TextView) findViewById(R.id.tv_real_balance);
        bonusBalanceView = (TextView) findViewById(R.id.tv_bonus_balance);

        teamsRecycler = (RecyclerView) findViewById(R.id.rv_confiormation_team);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                JoinConfirmationActivityNew.this, LinearLayoutManager.VERTICAL,
                false);
        teamsRecycler.setLayoutManager(linearLayoutManager);
        // A placeholder list that initVariables replaces with the teams from the intent.
        userTeams = new ArrayList<UserTeam>();
        ticketLayout = (LinearLayout) findViewById(R.id.ll_tiket);
        addTeamText = (TextView) findViewById(R.id.tv_add_team);
        addTeamText.setOnClickListener(this);
        setTermsText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirmation_multi_team);
        // Views must exist before initVariables fills them from the intent, so this order cannot
        // be swapped.
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onFinish from calling scheduleBonusTimers on a destroyed
        // screen.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

}
