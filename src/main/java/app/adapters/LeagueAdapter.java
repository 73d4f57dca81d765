/*
 * Binds a list of MatchLeagues rows into RecyclerView cards that show the entry fee, prize, fill
 * progress, bonus and join state, and routes taps on a card to tooltips, a join callback or a
 * detail screen. onBindViewHolder does nearly all the work in a fixed order. It resets recycled
 * state, picks the fee display from the hosting activity's active tickets, then sets prize,
 * progress (via updateProgress), badges, bonus text (possibly via startBonusTimer), and finally
 * the join button and discount badge. Later steps read state left by earlier ones, mainly
 * tvBonusPercent's tag (a ticket's discount percent or null), the visibility of ivFreeTicket and
 * tvDiscountedAmount, and the text in tvJoiningAmount, so the order of these blocks must be kept.
 * Each view holder owns one CountDownTimer for the bonus countdown, which is cancelled on rebind
 * and replaced whenever a new countdown starts.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.ViewMoreLeagueCategoryActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;

import com.bumptech.glide.Glide;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import static android.util.TypedValue.COMPLEX_UNIT_PX;
import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Adapter to show a list of MatchLeagues
 */

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {

    /**
     * The same list object the constructor received. Binding reads rows by position and also
     * writes back into them (bonus_applicable, total_joined, min_players), so whoever else holds
     * this list sees those changes.
     */
    public final ArrayList<MatchLeagues> leagues;
    /**
     * Serves both for resources and, through casts, as the hosting activity whose fields
     * (activeTickets, startDateUnix, bonusCash and others) binding and the tap handlers read.
     */
    public final Context context;
    /**
     * Called by the join-button handler set up in LeagueViewHolder.initView.
     */
    public LeagueRecyclerViewClickListener listener;
    /**
     * Overwritten on every bind with the current row's limit from resolveMaxTeam, so after binding
     * it holds the most recently bound row's value. The team-count tooltip recomputes the limit
     * instead of reading this field.
     */
    public int maxTeams;

    /**
     * Constructor
     *
     * @param context
     * @param leagues
     * @param _leagues_category_wise
     */

    public LeagueAdapter(Context context, ArrayList<MatchLeagues> leagues, String _leagues_category_wise) {

        this.context = context;
        this.leagues = leagues;

        // Only this activity type becomes the click listener; for any other context the field
        // stays null.
        if (context instanceof ViewMoreLeagueCategoryActivity){
            listener = (ViewMoreLeagueCategoryActivity) context;
        }

    }

    /**
     * Every row uses the same view type, so a single layout serves all positions.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout_id = R.layout.cricket_item_view_league;
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(context)
                .inflate(layout_id, parent, false);

        return new LeagueViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LeagueViewHolder holder, final int position) {

        // The model is read many times below and some of its fields are rewritten, so those edits
        // persist in the shared list.
        final MatchLeagues h2hLeagues = leagues.get(position);
        // Holders are recycled, so a countdown started for an earlier row must be stopped before
        // it writes its ticking text into this row's tvStartDate.
        if (holder.bonusTimer != null) {
            holder.bonusTimer.cancel();
        }
        // Restores the pixel size captured in initView. The ticket_type "3" branch below switches
        // the size to 16sp, and without this reset a recycled holder would keep the larger text on
        // rows that have no such ticket.
        holder.tvJoiningAmount.setTextSize(COMPLEX_UNIT_PX, holder.joiningAmountTextSize);
        // joining_amount must parse as a float, here and in each fee branch below.
        holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
        maxTeams = resolveMaxTeam(h2hLeagues);
        // Stays 0 unless a ticket_type "4" discount is found; the discount badge at the end of
        // this method prints it.
        int oFF_amount = 0;
        // A probe object for indexOf. The activity's activeTickets list is searched for a ticket
        // matching this row's fee, match key and category, trying ticket_type 3, 1, 2, 4, 5 and 6
        // in turn, and the first match decides how the fee is displayed. Matching goes through
        // ActiveTickets.equals.
        ActiveTickets activeTickets = new ActiveTickets();
        activeTickets.joining_amount = h2hLeagues.joining_amount;
        activeTickets.match_key = leagues.get(position).match_key;
        activeTickets.league_category = leagues.get(position).category;
        activeTickets.ticket_type = "3";
        // ticket_type "3" shows the ic_pass icon over a struck-through fee at 16sp and clears the
        // bonus tag.
        if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
            holder.tvDiscountedAmount.setVisibility(View.GONE);
            holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
            holder.ivFreeTicket.setImageResource(R.mipmap.ic_pass);
            holder.ivFreeTicket.setVisibility(View.VISIBLE);
            holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
            holder.tvJoiningAmount.setTextSize(COMPLEX_UNIT_SP, 16);
            holder.tvBonusPercent.setTag(null);

        } else {
            // The other three fields already hold these values; only ticket_type differs from the
            // previous probe.
            activeTickets.joining_amount = h2hLeagues.joining_amount;
            activeTickets.match_key = leagues.get(position).match_key;
            activeTickets.league_category = leagues.get(position).category;
            activeTickets.ticket_type = "1";
            // ticket_type "1" gives the same struck-through fee with the white free-ticket icon,
            // but the text keeps the default size restored above.
            if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                holder.tvDiscountedAmount.setVisibility(View.GONE);
                holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);

                holder.ivFreeTicket.setVisibility(View.VISIBLE);
                holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.tvBonusPercent.setTag(null);
            } else {
                activeTickets.joining_amount = h2hLeagues.joining_amount;
                activeTickets.match_key = leagues.get(position).match_key;
                activeTickets.league_category = leagues.get(position).category;
                activeTickets.ticket_type = "2";
                // ticket_type "2" is displayed the same way as ticket_type "1".
                if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                    holder.tvDiscountedAmount.setVisibility(View.GONE);
                    holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                    holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.ivFreeTicket.setVisibility(View.VISIBLE);
                    holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.tvBonusPercent.setTag(null);
                } else {
                    activeTickets.joining_amount = h2hLeagues.joining_amount;
                    activeTickets.match_key = leagues.get(position).match_key;
                    activeTickets.league_category = leagues.get(position).category;
                    activeTickets.ticket_type = "4";
                    // ticket_type "4" is a percentage discount. tvJoiningAmount shows the reduced
                    // fee and tvDiscountedAmount shows the full fee struck through. discount must
                    // parse as an integer. For example, fee "50" with discount "20" gives 50 - (50
                    // * 20) / 100 = 40.0, formatted with one decimal before formatDecimalNumber.
                    if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                        holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);
                        holder.ivFreeTicket.setVisibility(View.GONE);
                        holder.tvJoiningAmount.setBackground(null);
                        holder.tvDiscountedAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        holder.tvDiscountedAmount.setVisibility(View.VISIBLE);
                        float joining_amount = Float.parseFloat(h2hLeagues.joining_amount);
                        // The matched ticket is fetched again to read its discount, because the
                        // probe only carries the fields used for matching.
                        int index_4 = ((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets);
                        oFF_amount = Integer.parseInt(((ViewMoreLeagueCategoryActivity) context).activeTickets.get(index_4).discount);
                        holder.tvJoiningAmount.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.1f", joining_amount - (joining_amount * oFF_amount) / 100f)));
                        holder.tvDiscountedAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                        holder.tvBonusPercent.setTag(null);
                    } else {
                        activeTickets.joining_amount = h2hLeagues.joining_amount;
                        activeTickets.match_key = leagues.get(position).match_key;
                        activeTickets.league_category = leagues.get(position).category;
                        activeTickets.ticket_type = "5";
                        // ticket_type "5" and "6" leave the fee unchanged. Instead they pass the
                        // ticket's discount through tvBonusPercent's tag and force
                        // bonus_applicable to "2", so the bonus block below compares that tag with
                        // the league's own bonus.
                        if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                            holder.tvDiscountedAmount.setVisibility(View.GONE);
                            holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                            holder.ivFreeTicket.setVisibility(View.GONE);
                            holder.tvJoiningAmount.setBackground(null);
                            int index_5 = ((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets);
                            holder.tvBonusPercent.setTag(((ViewMoreLeagueCategoryActivity) context).activeTickets.get(index_5).discount);
                            // This write goes into the shared model, so the row keeps
                            // bonus_applicable "2" on later binds as well.
                            h2hLeagues.bonus_applicable = "2";
                        } else {
                            activeTickets.joining_amount = h2hLeagues.joining_amount;
                            activeTickets.match_key = leagues.get(position).match_key;
                            activeTickets.league_category = leagues.get(position).category;
                            activeTickets.ticket_type = "6";
                            if (((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                                holder.tvDiscountedAmount.setVisibility(View.GONE);
                                holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                                holder.ivFreeTicket.setVisibility(View.GONE);
                                holder.tvJoiningAmount.setBackground(null);
                                int index_6 = ((ViewMoreLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets);
                                holder.tvBonusPercent.setTag(((ViewMoreLeagueCategoryActivity) context).activeTickets.get(index_6).discount);
                                h2hLeagues.bonus_applicable = "2";
                            } else {
                                //Normal Joining Fee
                                holder.tvDiscountedAmount.setVisibility(View.GONE);
                                holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(h2hLeagues.joining_amount)));
                                holder.ivFreeTicket.setVisibility(View.GONE);
                                holder.tvJoiningAmount.setBackground(null);
                                // A null tag means the bonus block shows only the league's own
                                // bonus values.
                                holder.tvBonusPercent.setTag(null);
                            }

                        }
                    }
                }
            }
        }


        if (h2hLeagues.is_jackpot == 0) {
            holder.ivJackpot.setVisibility(View.GONE);
        } else {
            holder.ivJackpot.setVisibility(View.VISIBLE);
            holder.ivJackpot.setImageResource(R.mipmap.ic_jackpot_blur);
        }

        // Each row re-applies the strike-through background on tvDiscountedAmount, because both
        // the ticket_type "4" path and the mock-price path at the end show it as a crossed-out
        // original price.
        holder.tvDiscountedAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
        holder.tvLeagueName.setText(h2hLeagues.league_name);
        // The first matching case decides the first-prize label. league_type "5" and infinity
        // leagues hide it; a gadget flag or category "39" shows the gadget string; categories "31"
        // and "33" show the bike string; otherwise it shows a rupee amount from data_win_amount
        // when that is non-empty, else from win_amount. Each visible case stores tooltip text in
        // the tag, with XX replaced by the league name or the amount, and the tap handler in
        // initView reads that tag. category must be non-null to reach the later cases.
        if (h2hLeagues.league_type != null && h2hLeagues.league_type.equals("5")) {
            holder.tvFirstWinnerPrize.setVisibility(View.GONE);
        } else if (h2hLeagues.is_infinity == 1) {
            holder.tvFirstWinnerPrize.setVisibility(View.GONE);
        } else if (h2hLeagues.is_gadget != null && h2hLeagues.is_gadget.equals("1")) {
            holder.tvFirstWinnerPrize.setText(context.getString(R.string.gadget));
            holder.tvFirstWinnerPrize.setVisibility(View.VISIBLE);
            holder.tvFirstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", h2hLeagues.league_name));
        } else if (h2hLeagues.category.equals("31") || h2hLeagues.category.equals("33")) {
            holder.tvFirstWinnerPrize.setText(context.getString(R.string.bike));
            holder.tvFirstWinnerPrize.setVisibility(View.VISIBLE);
            holder.tvFirstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", h2hLeagues.league_name));
        } else if (h2hLeagues.category.equals("39")) {
            holder.tvFirstWinnerPrize.setText(context.getString(R.string.gadget));
            holder.tvFirstWinnerPrize.setVisibility(View.VISIBLE);
            holder.tvFirstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", h2hLeagues.league_name));
        } else {
            if (TextUtils.isEmpty(h2hLeagues.data_win_amount)) {
                holder.tvFirstWinnerPrize.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(h2hLeagues.win_amount));
                holder.tvFirstWinnerPrize.setVisibility(View.VISIBLE);
                holder.tvFirstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", context.getString(R.string.rs) + AppUtils.formatDecimalNumber(h2hLeagues.win_amount)));
            } else {
                holder.tvFirstWinnerPrize.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(h2hLeagues.data_win_amount));
                holder.tvFirstWinnerPrize.setVisibility(View.VISIBLE);
                holder.tvFirstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", context.getString(R.string.rs) + AppUtils.formatDecimalNumber(h2hLeagues.data_win_amount)));
            }
        }

        // For gadget leagues, a non-zero win_amount appears as an extra "+" rupee prize, and
        // ivJackpot shows the data_win_image loaded with Glide. Non-gadget rows hide both views
        // here.
        if (h2hLeagues.is_gadget != null && h2hLeagues.is_gadget.equals("1")) {
            // Empty and "0" amounts both hide the extra prize line.
            if (!TextUtils.isEmpty(h2hLeagues.win_amount) && !h2hLeagues.win_amount.equals("0")) {
                holder.tvGadgetPrize.setVisibility(View.VISIBLE);
                holder.tvGadgetPrize.setText("+" + context.getResources().getString(R.string.rs) + h2hLeagues.win_amount);
            } else {
                holder.tvGadgetPrize.setVisibility(View.GONE);
            }
            if (h2hLeagues.data_win_image != null) {
                holder.ivJackpot.setVisibility(View.VISIBLE);
                // The image path is the activity's promotionImagesPath followed by data_win_image.
                Glide.with(context).load(((ViewMoreLeagueCategoryActivity) context).promotionImagesPath + h2hLeagues.data_win_image).dontAnimate().into(holder.ivJackpot);
            } else {
                holder.ivJackpot.setVisibility(View.GONE);
            }
        } else {
            holder.tvGadgetPrize.setVisibility(View.GONE);
            holder.ivJackpot.setVisibility(View.GONE);
        }

        // Infinity leagues have no seat limit. The bar is a fixed 75 with the less-than-80
        // drawable, and the denominator reads as the infinity string instead of max_players.
        if (h2hLeagues.is_infinity == 1) {
            holder.ivInfinity.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress((int) 75);
            holder.tvTotalJoinPlayer.setText("" + h2hLeagues.total_joined);
            holder.tvTotalJoinMaxPlayer.setText("/" + context.getString(R.string.infinity) + " ");
            // dynamic_winner leagues state their winners as a percentage. Other leagues show a
            // count, singular for 0 or 1, and total_winners must parse as an integer there.
            if (h2hLeagues.league_winner_type != null && h2hLeagues.league_winner_type.equals("dynamic_winner")) {
                holder.tvTotalWinner.setText(h2hLeagues.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
            } else if (Integer.parseInt(h2hLeagues.total_winners) <= 1) {
                holder.tvTotalWinner.setText(h2hLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
            } else {
                holder.tvTotalWinner.setText(h2hLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
            }
        } else {
            // updateProgress also hides ivInfinity, which an earlier infinity row may have left
            // visible on this recycled holder.
            holder.progressBar.setProgress(0);
            updateProgress(h2hLeagues, holder, position);
            holder.tvTotalJoinPlayer.setText("" + h2hLeagues.total_joined);
            // Finite leagues show max_players as the denominator of the joined count.
            holder.tvTotalJoinMaxPlayer.setText("/" + h2hLeagues.max_players);
            if (Integer.parseInt(h2hLeagues.total_winners) <= 1) {
                holder.tvTotalWinner.setText(h2hLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
            } else {
                holder.tvTotalWinner.setText(h2hLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
            }
        }
        // league_type "2" hides the winner count and the tooltip area. INVISIBLE keeps the winner
        // text's space in the layout, while GONE removes the tooltip area. league_type must be
        // non-null from here on.
        if (h2hLeagues.league_type.equals("2")) {
            holder.tvTotalWinner.setVisibility(View.INVISIBLE);
            holder.rlTooltipView.setVisibility(View.GONE);
        } else {
            holder.tvTotalWinner.setVisibility(View.VISIBLE);
            holder.rlTooltipView.setVisibility(View.VISIBLE);
        }


        // Badge choice: league_type "5" takes precedence over confirmed_league and shows the flexi
        // label with ic_ff. It also shows the fast-filling marker once total_joined reaches
        // min_players; for example, 12 joined with a minimum of 10 shows it. confirmed_league "2"
        // shows the confirmed label with ic_c. In both cases the tag carries the tooltip text and
        // the prize-pool caption is hidden; otherwise the badge is hidden and the caption is
        // shown.
        if (h2hLeagues.league_type.equals("5")) {
            holder.tvConfirmLeague.setVisibility(View.VISIBLE);
            holder.tvConfirmLeague.setText(context.getString(R.string.flexi_league));
            holder.tvConfirmLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff, 0, 0, 0);
            holder.tvConfirmLeague.setTag(context.getString(R.string.this_is_flexi_league));
            holder.tvPrizePoolText.setVisibility(View.GONE);
            if (Integer.parseInt(h2hLeagues.total_joined) >= Integer.parseInt(h2hLeagues.min_players)) {
                holder.tvFastFilling.setVisibility(View.VISIBLE);
            } else {
                holder.tvFastFilling.setVisibility(View.GONE);
            }
        } else if (h2hLeagues.confirmed_league.equals("2")) {
            holder.tvConfirmLeague.setVisibility(View.VISIBLE);
            holder.tvConfirmLeague.setText(context.getString(R.string.confirmed));
            holder.tvFastFilling.setVisibility(View.GONE);
            holder.tvConfirmLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_c, 0, 0, 0);
            holder.tvConfirmLeague.setTag(context.getString(R.string.this_is_confirm_league));
            holder.tvPrizePoolText.setVisibility(View.GONE);
        } else {
            holder.tvConfirmLeague.setVisibility(View.GONE);
            holder.tvFastFilling.setVisibility(View.GONE);
            holder.tvPrizePoolText.setVisibility(View.VISIBLE);
        }

        // team_type "1" shows the joined teams over the row's team limit; for example, 2 teams
        // against a limit of 6 reads as a bold black 2 followed by /6 Teams. Other team types
        // always show a limit of 1. user_teams must be non-null here.
        if (h2hLeagues.team_type.equals("1")) {
            holder.tvMultipleLeague.setVisibility(View.VISIBLE);
            holder.tvMultipleLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);
            holder.tvMultipleLeague.setText(Html.fromHtml("<b><font color='#000000'>" + h2hLeagues.user_teams.size() + "</font></b>/" + maxTeams + " Teams"));
        } else {
            holder.tvMultipleLeague.setVisibility(View.VISIBLE);
            holder.tvMultipleLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
            holder.tvMultipleLeague.setText(Html.fromHtml("<b><font color='#000000'>" + h2hLeagues.user_teams.size() + "</font></b>/" + 1 + " Team"));
        }


        // Bonus label. When bonus_applicable is "2" (set by the league or forced by ticket_type
        // "5" or "6" above) and league_type is not "2", timed bonus steps are tried first, then
        // the jumper list, then bonus_percent. A ticket percent held in tvBonusPercent's tag can
        // replace the league's value, under the comparisons described below.
        if (h2hLeagues.bonus_applicable.equals("2")) {
            if (h2hLeagues.league_type.equals("2")) {
                // league_type "2" shows neither the bonus nor the countdown.
                holder.tvBonusPercent.setVisibility(View.GONE);
                holder.tvStartDate.setVisibility(View.GONE);
            } else {
                ArrayList<BonusTimeBean> bonus_list = new ArrayList<>();
                // time_based_bonus is a JSON array of objects with string fields "bp" (shown as a
                // percent) and "tbm" (used as minutes). Strings of five characters or fewer, such
                // as "[]", are skipped without parsing. Entries whose tbm is "default" are left
                // out, so every kept tbm must parse as a long in startBonusTimer.
                if (h2hLeagues.time_based_bonus != null && h2hLeagues.time_based_bonus.length() > 5) {
                    try {
                        JSONArray jsonArray = new JSONArray(h2hLeagues.time_based_bonus);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String bonus = jsonArray.getJSONObject(i).getString("bp");
                            String bonus_time = jsonArray.getJSONObject(i).getString("tbm");
                            BonusTimeBean bonus_bean = new BonusTimeBean();
                            bonus_bean.bp = bonus;
                            bonus_bean.tbm = bonus_time;
                            if (!bonus_time.equals("default"))
                                bonus_list.add(bonus_bean);
                        }
                    } catch (JSONException e) {
                        // A malformed array is only logged; entries parsed before the error stay
                        // in bonus_list and are still used.
                        e.printStackTrace();
                    }
                }

                // When any timed step remains, startBonusTimer sets tvBonusPercent and tvStartDate
                // and may start the holder's countdown.
                if (bonus_list.size() > 0) {
                    startBonusTimer(h2hLeagues, holder, bonus_list);
                } else {
                    holder.tvStartDate.setVisibility(View.GONE);
                    /*as per condition if bonus percent is greater then set used bonus percent*/
                    if(h2hLeagues.jumper != null) {
                        // jumper is a comma-separated list of integer percents with no spaces, and
                        // each piece must parse or binding throws. Only the largest value is used,
                        // so removing duplicates with the set does not change the result. For
                        // example, "10,25,15" gives 25. A ticket tag of "30" then shows
                        // league_specific_bonus with 30%, while a tag of "20" or no tag shows
                        // bonus_up_to with 25%.
                        String[] jump_array = h2hLeagues.jumper.split(",");
                        Set<Integer> set = new HashSet<Integer>(jump_array.length);
                        for (String s : jump_array) {
                            set.add(Integer.parseInt(s));
                        }
                        int max = Collections.max(set);
                        if (holder.tvBonusPercent.getTag() != null && max < Integer.parseInt(holder.tvBonusPercent.getTag().toString())) {
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.bonus_up_to).replace("BONUS", max + "%"));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                       }
                     }
                    else {
                        // Without jumper, a larger ticket percent replaces bonus_percent;
                        // otherwise bonus_percent is shown unless it is "0". For example,
                        // bonus_percent "10" with tag "15" shows 15% as league_specific_bonus, and
                        // with no tag it shows 10% bonus. bonus_percent must parse as an integer
                        // whenever the tag is set.
                        if (holder.tvBonusPercent.getTag() != null && Integer.parseInt(h2hLeagues.bonus_percent) < Integer.parseInt(holder.tvBonusPercent.getTag().toString())) {
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                        } else if (!h2hLeagues.bonus_percent.equals("0")) {
                            holder.tvBonusPercent.setText(h2hLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvBonusPercent.setVisibility(View.GONE);
                        }
                    }

                }
            }
        } else {
            /*as per condition if bonus percent is greater then set used bonus percent*/
            if (holder.tvBonusPercent.getTag() != null) {
                holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                holder.tvBonusPercent.setVisibility(View.VISIBLE);
                holder.tvStartDate.setVisibility(View.GONE);
            } else {
                holder.tvBonusPercent.setVisibility(View.GONE);
                holder.tvStartDate.setVisibility(View.GONE);
            }
        }

        // Join button. A row gets the joined style when the user can add no more teams. For
        // team_type "1" that happens once user_teams reaches maxTeams; for team_type "2" and for
        // confirmed_league "2" rows it happens once any team has joined; other rows never get the
        // joined style. The joined text replaces the fee, so the free-ticket icon or
        // struck-through price beside it is hidden too.
        if (h2hLeagues.team_type.equals("1")) {
            if (h2hLeagues.user_teams != null && h2hLeagues.user_teams.size() >= maxTeams) {
                holder.rlSubJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.rlSubJoin.setVisibility(View.VISIBLE);
                holder.tvJoiningAmount.setText(context.getString(R.string.joined));
                // After the ticket block, at most one of these two indicators is visible (the icon
                // for types 3, 1 and 2, the crossed price for type 4), so clearing the first one
                // found is enough.
                if (holder.ivFreeTicket.getVisibility() == View.VISIBLE) {
                    holder.tvJoiningAmount.setBackground(null);
                    holder.ivFreeTicket.setVisibility(View.GONE);
                } else if (holder.tvDiscountedAmount.getVisibility() == View.VISIBLE) {
                    holder.tvJoiningAmount.setBackground(null);
                    holder.tvDiscountedAmount.setVisibility(View.GONE);
                }
            } else if (h2hLeagues.user_teams != null && h2hLeagues.user_teams.size() > 0) {
                holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                holder.rlSubJoin.setVisibility(View.VISIBLE);
            } else {
                holder.rlSubJoin.setVisibility(View.VISIBLE);
                // When category is 26 and the activity's bonusCash is positive, the fee reads as a free
                // join. The non-jackpot button also gets the animated gradient.
                if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                    holder.tvJoiningAmount.setText(context.getResources().getString(R.string.joine_free));
                }

                // Jackpot rows keep the plain join background even when the free-join text
                // applies.
                if (h2hLeagues.is_jackpot == 1) {
                    holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                } else {
                    if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                        holder.rlSubJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                        AppUtils.animateGradientBackground(holder.rlSubJoin);
                    } else {
                        holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }

            }
        } else if (h2hLeagues.team_type.equals("2")) {
            // team_type "2" counts as joined as soon as one team exists.
            if (h2hLeagues.user_teams != null && h2hLeagues.user_teams.size() > 0) {
                holder.rlSubJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.rlSubJoin.setVisibility(View.VISIBLE);
                holder.tvJoiningAmount.setText(context.getString(R.string.joined));
                if (holder.ivFreeTicket.getVisibility() == View.VISIBLE) {
                    holder.tvJoiningAmount.setBackground(null);
                    holder.ivFreeTicket.setVisibility(View.GONE);
                } else if (holder.tvDiscountedAmount.getVisibility() == View.VISIBLE) {
                    holder.tvJoiningAmount.setBackground(null);
                    holder.tvDiscountedAmount.setVisibility(View.GONE);
                }
            } else {
                holder.rlSubJoin.setVisibility(View.VISIBLE);
                if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                    holder.tvJoiningAmount.setText(context.getResources().getString(R.string.joine_free));
                }

                if (h2hLeagues.is_jackpot == 1) {
                    holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                } else {
                    if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                        holder.rlSubJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                        AppUtils.animateGradientBackground(holder.rlSubJoin);
                    } else {
                        holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            }
        } else {
            // For the remaining team types, confirmed_league "2" follows the same joined and
            // free-join rules as team_type "2". Any other row always shows an unjoined button and
            // never the free-join text.
            if (h2hLeagues.confirmed_league.equals("2")) {
                if (h2hLeagues.user_teams != null && h2hLeagues.user_teams.size() > 0) {
                    holder.rlSubJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.rlSubJoin.setVisibility(View.VISIBLE);
                    holder.tvJoiningAmount.setText(context.getString(R.string.joined));
                    if (holder.ivFreeTicket.getVisibility() == View.VISIBLE) {
                        holder.tvJoiningAmount.setBackground(null);
                        holder.ivFreeTicket.setVisibility(View.GONE);
                    } else if (holder.tvDiscountedAmount.getVisibility() == View.VISIBLE) {
                        holder.tvJoiningAmount.setBackground(null);
                        holder.tvDiscountedAmount.setVisibility(View.GONE);
                    }
                } else {
                    holder.rlSubJoin.setVisibility(View.VISIBLE);
                    if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                        holder.tvJoiningAmount.setText(context.getResources().getString(R.string.joine_free));
                    }

                    if (h2hLeagues.is_jackpot == 1) {
                        holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    } else {
                        if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                            holder.rlSubJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                            AppUtils.animateGradientBackground(holder.rlSubJoin);

                        } else {
                            holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }

                }

            } else {
                holder.rlSubJoin.setVisibility(View.VISIBLE);
                if (h2hLeagues.is_jackpot == 1) {
                    holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                } else {
                    if (h2hLeagues.category.equals("26") && ((LeaguesListActivity) context).bonusCash > 0) {
                        holder.rlSubJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                        AppUtils.animateGradientBackground(holder.rlSubJoin);
                    } else {
                        holder.rlSubJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            }
        }

        // Discount badge. A visible tvDiscountedAmount at this point can only come from a
        // ticket_type "4" match that the joined text did not replace, so oFF_amount holds that
        // ticket's discount, printed as, for example, 20% followed by the off string.
        if (holder.tvDiscountedAmount.getVisibility() == View.VISIBLE) {
            holder.tvMockupDiscount.setVisibility(View.VISIBLE);
            holder.tvMockupDiscount.setText(oFF_amount + "% " + context.getString(R.string.off));
        } else if (!TextUtils.isEmpty(h2hLeagues.mock_price) && Integer.parseInt(h2hLeagues.mock_price) > 0) {
            if (holder.tvJoiningAmount.getText().toString().equals(context.getString(R.string.joined))
                    || holder.tvJoiningAmount.getText().toString().equals(context.getString(R.string.joine_free))) {
                holder.tvDiscountedAmount.setVisibility(View.GONE);
                holder.tvMockupDiscount.setVisibility(View.GONE);
            } else {
                holder.tvDiscountedAmount.setVisibility(View.VISIBLE);
                holder.tvDiscountedAmount.setText(context.getString(R.string.rs) + h2hLeagues.mock_price);
                float foo = ((Float.parseFloat(h2hLeagues.mock_price) - Float.parseFloat(h2hLeagues.joining_amount))
                        * 100) / Float.parseFloat(h2hLeagues.mock_price);
                holder.tvMockupDiscount.setText((int) foo + "% off");
                holder.tvMockupDiscount.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvDiscountedAmount.setVisibility(View.GONE);
            holder.tvMockupDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return leagues.size();
    }

    /**
     * Holds one row's views, that row's running bonus countdown and the fee text's original size.
     * All tap handlers are attached once, when the holder is created, and they look up the current
     * row through getAdapterPosition at tap time instead of capturing a model.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {

        public TextView tvLeagueName, tvJoiningAmount, tvFastFilling, tvTotalWinner, tvTotalJoinMaxPlayer, tvConfirmLeague, tvMultipleLeague, tvBonusPercent, ivInfinity, tvTotalJoinPlayer, tvStartDate;
        public ProgressBar progressBar;
        public RelativeLayout rlSubJoin;
        /**
         * There is at most one countdown per holder: onBindViewHolder cancels it on rebind, and
         * startBonusTimer cancels it before starting a new one.
         */
        public CountDownTimer bonusTimer;
        /**
         * Pixel size of the fee text as inflated, used to undo the 16sp size applied for
         * ticket_type "3".
         */
        public float joiningAmountTextSize;
        public ImageView ivJackpot, ivFreeTicket, ivReward;
        public RelativeLayout rlTooltipView;
        public AppCompatTextView tvFirstWinnerPrize, tvMockupDiscount, tvGadgetPrize, tvPrizePoolText;
        public LinearLayoutCompat llTop;
        public TextView tvDiscountedAmount;

        /**
         * Constructor
         *
         * @param iteView
         */

        public LeagueViewHolder(View iteView) {
            super(iteView);

            initView(iteView);
        }

        public final void initView(View iteView) {
            tvStartDate = iteView.findViewById(R.id.tv_start_date);
            tvFastFilling = iteView.findViewById(R.id.tv_fast_filling);
            tvLeagueName = iteView.findViewById(R.id.tv_league_name);
            tvJoiningAmount = iteView.findViewById(R.id.tv_joining_amount);
            // Read right after lookup, before any binding changes it, so it reflects the layout's
            // own size.
            joiningAmountTextSize = tvJoiningAmount.getTextSize();

            tvTotalWinner = iteView.findViewById(R.id.tv_total_winner);
            progressBar = iteView.findViewById(R.id.progress_bar);
            tvTotalJoinMaxPlayer = iteView.findViewById(R.id.tv_total_join_max_player);
            tvTotalJoinPlayer = iteView.findViewById(R.id.tv_total_join_player);
            tvConfirmLeague = iteView.findViewById(R.id.tv_confirm_league);
            tvMultipleLeague = iteView.findViewById(R.id.tv_multiple_league);

            TextView btnJoined = iteView.findViewById(R.id.btn_joined);

            tvBonusPercent = iteView.findViewById(R.id.tv_bonus_percent);


            ivInfinity = iteView.findViewById(R.id.iv_infinity);

            ivReward = iteView.findViewById(R.id.iv_reward);

            TextView tvRejoin = iteView.findViewById(R.id.tv_rejoin);

            ivJackpot = iteView.findViewById(R.id.iv_jackpot);
            ivFreeTicket = iteView.findViewById(R.id.iv_free_ticket);
            rlSubJoin = iteView.findViewById(R.id.rl_sub_join);
            tvDiscountedAmount = iteView.findViewById(R.id.tv_discounted_amnt);
            rlTooltipView = iteView.findViewById(R.id.rl_tooltip_view);
            tvFirstWinnerPrize = iteView.findViewById(R.id.tv_first_winner_prize);
            llTop = iteView.findViewById(R.id.ll_top);
            tvMockupDiscount = iteView.findViewById(R.id.tv_mockup_discount);
            tvGadgetPrize = iteView.findViewById(R.id.tv_gadted_prize);
            tvPrizePoolText = iteView.findViewById(R.id.tv_prize_pool_text);

            // The tooltip text comes from the tag set during binding, which is the flexi or
            // confirmed message.
            if (tvConfirmLeague != null) {
                tvConfirmLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomTooltip(tvConfirmLeague.getTag().toString(), tvConfirmLeague);
                    }
                });
            }
            // Shows the tooltip text the first-prize block stored in the tag during binding.
            if (tvFirstWinnerPrize != null) {
                tvFirstWinnerPrize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomTooltip(tvFirstWinnerPrize.getTag().toString(), tvFirstWinnerPrize);
                    }
                });
            }

            // Builds the tooltip from the winner label currently displayed, inserting it in place
            // of XX in top_xx_winner.
            if (tvTotalWinner != null) {
                tvTotalWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomTooltip(context.getResources().getString(R.string.top_xx_winner).replace("XX", tvTotalWinner.getText().toString()), tvTotalWinner);
                    }
                });
            }

            // Recomputes the limit with resolveMaxTeam for the tapped row instead of reading the
            // adapter's maxTeams field, which holds the last bound row's value. For example, 2
            // joined teams against a limit of 6 fill joined_with_xx_out_of_yy with XX=2 and YY=6;
            // other team types use the single-team string with YY=1.
            if (tvMultipleLeague != null) {
                tvMultipleLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leagues.get(getAdapterPosition()).team_type.equals("1")) {
                            showBottomTooltip(context.getResources().getString(R.string.joined_with_xx_out_of_yy)
                                    .replace("XX", "" + leagues.get(getAdapterPosition()).user_teams.size()).replace("YY", "" + resolveMaxTeam(leagues.get(getAdapterPosition()))), tvMultipleLeague);
                        } else {
                            showBottomTooltip(context.getResources().getString(R.string.joined_with_xx_out_of_yy_single)
                                    .replace("XX", "" + leagues.get(getAdapterPosition()).user_teams.size()).replace("YY", "" + 1), tvMultipleLeague);
                        }
                    }
                });
            }

            // The tooltip above the view repeats the bonus label as shown, followed by the
            // applicable string.
            if (tvBonusPercent != null) {
                tvBonusPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTopTooltip(tvBonusPercent.getText().toString() + " " + context.getString(R.string.applicable), tvBonusPercent);
                    }
                });
            }

            // Join tap: the listener is told first, receiving the row's model with the fixed
            // "BATSMAN" and empty arguments. Then the row's time_based_bonus, jumper and
            // joined-team count are stored on the application object. Any exception is swallowed,
            // and because the listener call comes first, a failure there also skips the three
            // stores.
            rlSubJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition()), "BATSMAN", "");
                        BrareNoApplication.getAppContext().setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                        BrareNoApplication.getAppContext().setJumper(leagues.get(getAdapterPosition()).jumper);
                        BrareNoApplication.getAppContext().setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams.size());
                    } catch (Exception ignored) {

                    }
                }
            });

            // Tapping the top area opens LeagueDetailActivity for every league_type except "2".
            if (llTop != null) {
                llTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the
                            // holder is not bound to a position, and the tap is ignored then.
                            if (getAdapterPosition() >= 0) {
                                if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                                    // The extras combine row fields with the hosting activity's
                                    // match fields. The ticket list, category name and full row
                                    // model go on the application object rather than into the
                                    // intent, and all are set before the activity starts.
                                    Intent intent = new Intent(context, LeagueDetailActivity.class);
                                    intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                                    intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                                    intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);
                                    intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                    intent.putExtra("MATCH_SHORT_NAME", ((ViewMoreLeagueCategoryActivity) context).matchShortName);
                                    intent.putExtra("TOTAL_CASH", ((ViewMoreLeagueCategoryActivity) context).totalCash);
                                    intent.putExtra("START_DATE_UNIX", ((ViewMoreLeagueCategoryActivity) context).startDateUnix);
                                    intent.putExtra("SERVER_TIME", ((ViewMoreLeagueCategoryActivity) context).serverTime);
                                    intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                                    intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                                    intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                                    intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                                    intent.putExtra("SEASON_KEY", ((ViewMoreLeagueCategoryActivity) context).seasonKey);
                                    intent.putExtra("MATCH_KEY", ((ViewMoreLeagueCategoryActivity) context).matchKey);
                                    intent.putExtra("team_count_fot_league", leagues.get(getAdapterPosition()).max_team);
                                    intent.putExtra("USER_TEAM", ((ViewMoreLeagueCategoryActivity) context).userTeams);
                                    intent.putExtra("FANTASY_TYPE", ((ViewMoreLeagueCategoryActivity) context).fantasyType);
                                    intent.putExtra("parent_match_key", ((ViewMoreLeagueCategoryActivity) context).parentMatchKey);
                                    intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                                    intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                                    intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity + "");
                                    intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                                    intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                                    intent.putExtra("total_percent_winner", leagues.get(getAdapterPosition()).total_winners_percent + "");
                                    BrareNoApplication.getAppContext().setTicketList(((ViewMoreLeagueCategoryActivity) context).activeTickets);
                                    intent.putExtra("ticket_type", ((ViewMoreLeagueCategoryActivity) context).ticketType);
                                    intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent + "");
                                    intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                                    intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                                    intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                                    ((BrareNoApplication) context.getApplicationContext()).setCategoryName(((ViewMoreLeagueCategoryActivity) context).categoryName);
                                    ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));
                                    intent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                                    intent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);
                                    context.startActivity(intent);
                                }
                            }

                        } catch (ArrayIndexOutOfBoundsException e) {
                            // Both catches only log, so the detail screen is not opened when
                            // anything fails.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            iteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    /**
     * Team limit for a row: fantasy_type "1" uses the row's own max_team, "2" the stored batting
     * limit, and any other value the stored bowling limit. A result of zero or less falls back to
     * the stored classic limit; for example, fantasy_type "1" with max_team 0 returns the classic
     * limit. fantasy_type must be non-null.
     */
    public final int resolveMaxTeam(MatchLeagues league) {
        int mTeam = 0;

        if (league.fantasy_type.equals("1")){
            mTeam  = league.max_team;
        }else if (league.fantasy_type.equals("2")){
            mTeam = AppPreference.INSTANCE.getMaxTeamBatting();
        }else {
            mTeam = AppPreference.INSTANCE.getMaxTeamBowling();
        }
        if (mTeam <= 0) {
            mTeam = AppPreference.INSTANCE.getMaxTeamClassic();
        }

        return mTeam;
    }

    /*Progress bar management for leagues */
    public final void updateProgress(MatchLeagues h2hLeagues, LeagueViewHolder holder, int position) {

        // Sets the fill bar for finite leagues. Empty total_joined and min_players are replaced by
        // "0" in the model itself, so later reads, including the fast-filling check in
        // onBindViewHolder, see that value. The infinity icon is hidden because a recycled holder
        // may still show it.
        holder.ivInfinity.setVisibility(View.GONE);

        holder.progressBar.setVisibility(View.VISIBLE);
        float percent;
        if (TextUtils.isEmpty(h2hLeagues.total_joined))
            h2hLeagues.total_joined = "0";
        if (TextUtils.isEmpty(h2hLeagues.min_players))
            h2hLeagues.min_players = "0";
        // A league_type "5" league that has reached min_players is drawn full. For example, 10
        // joined with a minimum of 10 gives 100 even when max_players is 50.
        if (h2hLeagues.league_type.equals("5") && Integer.parseInt(h2hLeagues.total_joined) >= Integer.parseInt(h2hLeagues.min_players)) {
            percent = 100;
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.progressBar.setProgress((int) percent);
        } else {
            // Otherwise the fill is total_joined / max_players as a percent, and the drawable
            // changes in bands: under 21, 21 to under 41, 41 to under 61, 61 to under 81, and 81
            // or more. For example, 30 of 50 gives 60.0, which takes the less-than-60 drawable,
            // while 20.5 still falls in the first band. max_players must parse as a float.
            percent = ((Float.parseFloat(h2hLeagues.total_joined) / Float.parseFloat(h2hLeagues.max_players)) * 100);
            if (percent >= 0 && percent < 21)
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            else if (percent >= 21 && percent < 41)
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            else if (percent >= 41 && percent < 61)
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            else if (percent >= 61 && percent < 81)
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            else
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));

            // The cast truncates, so 59.9 shows as 59.
            holder.progressBar.setProgress((int) percent);
        }
    }

    /* Function for showing Static info tooltip */
    public void showTopTooltip(String message, View view) {
        // Shows the message in a tooltip above the view, using the league tooltip layout and
        // color. Outside touches dismiss it, inside touches do not, and dismissAfterDelay closes
        // it after three seconds in any case.
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
        builder.anchorView(view);
        builder.gravity(Gravity.TOP);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(context.getResources().getColor(R.color.tool_tip_league));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);
        final SimpleTooltip toolTip = builder.build();
        toolTip.show();
        dismissAfterDelay(toolTip);
    }

    /* Function for showing Static info tooltip */
    public void showBottomTooltip(String message, View view) {
        // The same tooltip as showTopTooltip, placed below the anchor; the two differ only in
        // gravity.
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
        builder.anchorView(view);
        builder.gravity(Gravity.BOTTOM);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(context.getResources().getColor(R.color.tool_tip_league));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);
        final SimpleTooltip toolTip = builder.build();
        toolTip.show();
        dismissAfterDelay(toolTip);
    }

    /**
     * Each tooltip gets its own timer, separate from any row's bonus countdown.
     */
    public final void dismissAfterDelay(final SimpleTooltip toolTip) {
        // The tooltip is dismissed three seconds after showing. The one-second ticks are
        // unused.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                toolTip.dismiss();
            }
        }.start();
    }

    /**
     * Chooses which timed bonus step applies and counts down to the next change. bonus_list is
     * walked in order, and steps whose tbm threshold (minutes before the start) has already been
     * reached are skipped. The first step with more time left than its threshold is shown with a
     * countdown to that threshold, unless a larger ticket percent replaces it. If every threshold
     * has been reached, the league's bonus_percent applies. Returns 1 when a step with time left
     * was found and 0 otherwise.
     */
    public final int startBonusTimer(final MatchLeagues h2hLeagues, final LeagueViewHolder holder, final ArrayList<BonusTimeBean> bonus_list) {
        boolean is_bonus_applied = false;

        // Seconds left before start: the activity's startDateUnix, minus the application's serverTimeStamp,
        // minus the activity's closingTime. For example, 7200 means two hours remain.
        long timeTillFutureStartInSeconds = Long.valueOf(((ViewMoreLeagueCategoryActivity) context).startDateUnix)
                - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp - ((ViewMoreLeagueCategoryActivity) context).closingTime;
        // For example, take steps {bp 50, tbm 120} then {bp 25, tbm 60} with 5400 s left. Step 0
        // is skipped because 5400 <= 7200. Step 1 is chosen because 5400 > 3600, and it shows 25%
        // bonus with a countdown of 5,400,000 - 3,600,000 = 1,800,000 ms.
        for (int j = 0; j < bonus_list.size(); j++) {
            if (timeTillFutureStartInSeconds <= (Long.parseLong(bonus_list.get(j).tbm) * 60)) {
                //Apply Final Bonus Percent
                if (j == (bonus_list.size() - 1)) {
                    holder.tvStartDate.setVisibility(View.GONE);
                    // When bonus_percent is non-zero, a ticket percent replaces it only when it is
                    // larger. When bonus_percent is "0", any ticket percent in the tag is shown.
                    if (!h2hLeagues.bonus_percent.equals("0")) {
                        if (holder.tvBonusPercent.getTag() != null && Integer.parseInt(h2hLeagues.bonus_percent) < Integer.parseInt(holder.tvBonusPercent.getTag().toString())) {
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                            holder.tvStartDate.setVisibility(View.GONE);
                        } else {
                            holder.tvBonusPercent.setText(h2hLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (holder.tvBonusPercent.getTag() != null) {
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                            holder.tvStartDate.setVisibility(View.GONE);
                        } else {
                            holder.tvBonusPercent.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                //Apply Timer
                if (holder.tvBonusPercent.getTag() != null && Integer.parseInt(h2hLeagues.bonus_percent) < Integer.parseInt(holder.tvBonusPercent.getTag().toString())) {
                    // A larger ticket percent replaces this step's bp, and no countdown is started
                    // in this case.
                    holder.tvBonusPercent.setText(context.getResources().getString(R.string.league_specific_bonus).replace("BONUS", holder.tvBonusPercent.getTag().toString() + "%"));
                    holder.tvBonusPercent.setVisibility(View.VISIBLE);
                } else {
                    holder.tvStartDate.setVisibility(View.VISIBLE);
                    holder.tvBonusPercent.setText(bonus_list.get(j).bp + "% " + context.getResources().getString(R.string.bonus));
                    holder.tvBonusPercent.setVisibility(View.VISIBLE);

                    // Milliseconds until the step's threshold: remaining seconds minus tbm
                    // minutes, both converted to milliseconds.
                    long time_bonus = (timeTillFutureStartInSeconds * 1000) - (Long.parseLong(bonus_list.get(j).tbm) * 60 * 1000);
                    // Replaces any countdown the holder is already running, so only one writes to
                    // tvStartDate.
                    if (holder.bonusTimer != null) {
                        holder.bonusTimer.cancel();
                    }

                    holder.bonusTimer = new CountDownTimer(time_bonus, 1000) {
                        @Override
                        public void onTick(long millis) {
                            // Each second, the remaining milliseconds are rendered into the
                            // start-date label by formatCountdown.
                            holder.tvStartDate.setText(AppUtils.formatCountdown(millis));
                        }

                        @Override
                        public void onFinish() {
                            // When the threshold is reached, the method runs again to pick the
                            // next step, recomputing the remaining time from the same activity and
                            // application fields.
                            startBonusTimer(h2hLeagues, holder, bonus_list);
                        }
                    }.start();

                }
                // The loop stops at the first step with time left, so later steps are only
                // considered after this countdown ends.
                is_bonus_applied = true;
                break;
            }
        }
        return is_bonus_applied ? 1 : 0;
    }

}
