/*
 * Binds a mixed list of MatchLeagues items to a RecyclerView: league cards (view types 0 and 1),
 * category headers (2) and a view-more footer (3). Binding a card works out several things from
 * the item: the price shown, based on the shared tickets list; the fill bar and winner text; the
 * badges; a bonus label, which may run a countdown through startBonusCountdown; the join button
 * state; and one-time tooltips. Many paths read match data straight from the host by casting
 * context to KabaddiLeaguesActivity. Each LeagueViewHolder sets up click handlers that open the
 * league preview or report a join tap to the listener. It also stops its countdown when the row
 * leaves the window and rebuilds it when the row comes back.
 */
package app.league.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.ViewMoreLeagueCategoryActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiSeeAllLeagueCategoryActivity;
import com.brareno.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The adapter keeps no per-row state besides each holder's timer and saved badge backgrounds. A
 * recycled holder keeps whatever the last bind set, so each card branch below sets the visibility
 * of every view it may have changed.
 */
public class LeagueAdapter2 extends RecyclerView.Adapter<LeagueAdapter2.LeagueViewHolder> {

    /**
     * Serves as the host as well as the inflater context: card, header, footer and click code cast
     * it to KabaddiLeaguesActivity, so those paths need that activity as the context.
     */
    public final Context context;
    /**
     * This is the caller's list itself, not a copy. Positions from getAdapterPosition index
     * straight into it, so the caller must notify the adapter after changing it.
     */
    public final ArrayList<MatchLeagues> leagues;
    /**
     * Set only when context is one of the two activities handled in the constructor; with any
     * other context it stays null.
     */
    public LeagueRecyclerViewClickListener clickListener;

    /**
     * Tickets supplied by the caller. Binding searches them for a ticket matching each league, and
     * a row click hands the same reference to the application object.
     */
    public ArrayList<ActiveTickets> tickets;

    public LeagueAdapter2(Context context, ArrayList<MatchLeagues> leagues, ArrayList<ActiveTickets> tickets) {
        this.context = context;
        this.leagues = leagues;
        // KabaddiLeaguesActivity is checked first, so a context that passes both checks is cast to
        // that type.
        if (context instanceof KabaddiLeaguesActivity) {
            clickListener = (KabaddiLeaguesActivity) context;
        } else if (context instanceof ViewMoreLeagueCategoryActivity) {
            clickListener = (ViewMoreLeagueCategoryActivity) context;
        }
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        // Headers and footers are items in leagues too, so the count covers every row kind, not
        // only league cards.
        return leagues.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The kind of row comes from the data item, not from its position, so whoever builds the
        // list decides each row's layout by setting viewType.
        return leagues.get(position).viewType;
    }

    @NonNull
    @Override
    public LeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Types 0 and 1 are league cards with different layouts, 2 is a category header, and 3 or
        // any other value gets the view-more footer. All four share one holder class, so many
        // holder fields can be null for a given layout.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_new, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_single_item_new, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_category, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_view_more, parent, false);
        }
        // The holder looks up every view id once in its constructor; ids absent from the inflated
        // layout leave the matching field null.
        return new LeagueViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final LeagueViewHolder holder, int position) {
        // Cards share one long branch, while headers and the footer have short ones; a type
        // outside 0 to 3 gets no binding at all.
        final MatchLeagues mLeagueObject = leagues.get(position);

        if (mLeagueObject.viewType == 0 || mLeagueObject.viewType == 1) {
            // Category "26" with a positive freeEntryAmount on the host shows a blank price.
            // Otherwise joining_amount must parse as a float, which AppUtils.formatRupees then
            // formats.
            if (mLeagueObject.category.equals("26") && ((KabaddiLeaguesActivity) context).freeEntryAmount > 0) {
                holder.tvJoiningAmount.setText(" ");
            } else{
            holder.tvJoiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(mLeagueObject.joining_amount)));}

            // Stays 0 unless a type "4" ticket matches. The bonus area later prints it as the
            // discount percent.
            int discount = 0;

            // One probe object is reused for up to four lookups, changing only ticket_type each
            // time. indexOf finds a match through ActiveTickets.equals, so whether a ticket hits
            // depends on how that method treats the fields set here.
            ActiveTickets ticket = new ActiveTickets();
            ticket.joining_amount = mLeagueObject.joining_amount;
            ticket.match_key = leagues.get(position).match_key;
            ticket.league_category = leagues.get(position).category;
            ticket.ticket_type = "3";

            // The lookup order sets precedence: a type "3" ticket wins over "1", then "2", then
            // "4". The first three show an icon over a struck-through price; only "4" shows a
            // reduced price.
            if(tickets.indexOf(ticket)>=0){
                holder.tvDiscountedAmount.setVisibility(View.GONE);
                // Type "3" uses the pass icon, while types "1" and "2" below use the white
                // free-ticket icon with the same crossed-out 16sp price.
                holder.ivFreeTicket.setImageResource(R.mipmap.ic_pass);
                holder.ivFreeTicket.setVisibility(View.VISIBLE);
                holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.tvJoiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                // Wide padding suits a single 16sp price; the discount branch narrows it so two
                // prices fit.
                holder.rlSubJoin.setPadding(18,0,8,0);

            }else {


                ticket.joining_amount = mLeagueObject.joining_amount;
                ticket.match_key = leagues.get(position).match_key;
                ticket.league_category = leagues.get(position).category;
                ticket.ticket_type = "1";

                if (tickets.indexOf(ticket) >= 0) {
                    holder.tvDiscountedAmount.setVisibility(View.GONE);
                    holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.ivFreeTicket.setVisibility(View.VISIBLE);
                    holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.tvJoiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    holder.rlSubJoin.setPadding(18, 0, 8, 0);
                } else {

                    ticket.joining_amount = mLeagueObject.joining_amount;
                    ticket.match_key = leagues.get(position).match_key;
                    ticket.league_category = leagues.get(position).category;
                    ticket.ticket_type = "2";

                    if (tickets.indexOf(ticket) >= 0) {
                        holder.tvDiscountedAmount.setVisibility(View.GONE);
                        holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);
                        holder.ivFreeTicket.setVisibility(View.VISIBLE);
                        holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        holder.tvJoiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        holder.rlSubJoin.setPadding(18, 0, 8, 0);
                    } else {
                        ticket.joining_amount = mLeagueObject.joining_amount;
                        ticket.match_key = leagues.get(position).match_key;
                        ticket.league_category = leagues.get(position).category;
                        ticket.ticket_type = "4";

                        // Discount branch: the ticket icon stays hidden, and the original price is
                        // struck through next to the reduced price in tvDiscountedAmount.
                        if (tickets.indexOf(ticket) >= 0) {
                            holder.ivFreeTicket.setImageResource(R.mipmap.ic_free_ticket_white);
                            holder.ivFreeTicket.setVisibility(View.GONE);
                            holder.tvJoiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                            holder.tvDiscountedAmount.setVisibility(View.VISIBLE);
                            // This path parses discount as an int and joining_amount as a float,
                            // like the plain price above.
                            float joining_amount = Float.parseFloat(mLeagueObject.joining_amount);
                            // indexOf is run again to fetch the stored ticket, whose discount
                            // string must be an integer percent. Example: joining_amount "50" with
                            // discount "20" gives 50 - (50 * 20) / 100 = 40.0. This is formatted
                            // with one decimal as "40.0", passed to formatDecimalNumber, and shown
                            // after the rupee string.
                            int pos = tickets.indexOf(ticket);
                            discount = Integer.parseInt(tickets.get(pos).discount);
                            float discounted_amount = joining_amount - ((joining_amount * discount) / 100f);
                            holder.tvDiscountedAmount.setText(context.getString(R.string.rs) +
                                    (AppUtils.formatDecimalNumber(String.format("%.1f", discounted_amount))));
                            // Both prices share the row, so the original price drops to 12sp and
                            // the padding shrinks.
                            holder.tvJoiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            holder.rlSubJoin.setPadding(8, 0, 2, 0);


                        } else {

                            // No ticket matched, so every ticket-related change is undone here;
                            // the holder may still show a ticket state from another league.
                            holder.tvJoiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            holder.tvDiscountedAmount.setVisibility(View.GONE);
                            holder.ivFreeTicket.setVisibility(View.GONE);
                            holder.tvJoiningAmount.setBackground(null);
                            holder.rlSubJoin.setPadding(18, 0, 8, 0);

                        }
                    }
                }
            }
            // is_jackpot works as a flag: 0 hides the jackpot icon and any other value shows it.
            if(mLeagueObject.is_jackpot ==0){
                holder.ivJackpot.setVisibility(View.GONE);
            }else {
                holder.ivJackpot.setVisibility(View.VISIBLE);
            }
            holder.tvLeagueName.setText(mLeagueObject.league_name);
            // Unlimited leagues have no real fill ratio, so the bar is fixed at 75 with the
            // under-80 drawable and the maximum shows the infinity string.
            if (mLeagueObject.is_infinity == 1) {
                holder.ivInfinity.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
                holder.progressBar.setProgress(75);


                holder.tvTotalJoinPlayer.setText(mLeagueObject.total_joined + "/");
                holder.tvTotalJoinMaxPlayer.setText(context.getString(R.string.infinity) + " ");
                // Dynamic-winner leagues show total_winners_percent. Otherwise total_winners must
                // be an integer string, and 1 or less picks the singular label: "1" gives winner,
                // "3" gives winners.
                if (mLeagueObject.league_winner_type != null && mLeagueObject.league_winner_type.equals("dynamic_winner")) {
                    holder.tvTotalWinner.setText(mLeagueObject.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
                } else {
                    if (Integer.parseInt(mLeagueObject.total_winners) <= 1) {
                        holder.tvTotalWinner.setText(mLeagueObject.total_winners + " " + context.getResources().getString(R.string.winner));
                    } else {
                        holder.tvTotalWinner.setText(mLeagueObject.total_winners + " " + context.getResources().getString(R.string.winners));
                    }

                }

            } else {
                // Finite leagues get their bar from total_joined and max_players in
                // updateProgress. That method also writes "0" into an empty total_joined or
                // min_players on the model.
                holder.progressBar.setProgress(0);
                updateProgress(mLeagueObject, holder, position);

                // for separator
                holder.tvTotalJoinPlayer.setText(mLeagueObject.total_joined + "/");
                // max_players is shown as received; updateProgress may already have hidden this
                // view for a filled type "5" league.
                holder.tvTotalJoinMaxPlayer.setText(mLeagueObject.max_players + "");
                if (Integer.parseInt(mLeagueObject.total_winners) <= 1) {
                    holder.tvTotalWinner.setText(mLeagueObject.total_winners + " " + context.getResources().getString(R.string.winner));
                } else {
                    holder.tvTotalWinner.setText(mLeagueObject.total_winners + " " + context.getResources().getString(R.string.winners));
                }

            }


            // Records which badge was set last: 1 for confirm, 2 for multiple, 3 for bonus. Each
            // later step overwrites the value, so bonus beats multiple, which beats confirm. For
            // example, a confirmed multi-team league that also has a bonus ends at 3.
            int extra = 0;

            // league_type "2" hides the winner text but keeps its space (INVISIBLE). The same type
            // also hides the bonus label further down and makes the row click skip the preview.
            if (mLeagueObject.league_type.equals("2")) {
                holder.tvTotalWinner.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTotalWinner.setVisibility(View.VISIBLE);
            }

            // Type "5" gets the "F" badge and is checked before confirmed_league, so a type "5"
            // league never shows "C". Fast filling appears once joined players reach min_players,
            // e.g. 12 joined with a minimum of 10; both values must parse as integers.
            if (mLeagueObject.league_type.equals("5")) {
                extra = 1;
                holder.tvConfirmLeague.setVisibility(View.VISIBLE);
                holder.tvConfirmLeague.setText("F");

                if (Integer.parseInt(mLeagueObject.total_joined) >= Integer.parseInt(mLeagueObject.min_players)) {
                    holder.tvFastFilling.setVisibility(View.VISIBLE);


                } else {
                    holder.tvFastFilling.setVisibility(View.GONE);
                }
            } else if (mLeagueObject.confirmed_league.equals("2")) {
                extra = 1;
                holder.tvConfirmLeague.setVisibility(View.VISIBLE);
                holder.tvConfirmLeague.setText("C");
                holder.tvFastFilling.setVisibility(View.GONE);

            } else {
                holder.tvConfirmLeague.setVisibility(View.GONE);
                holder.tvFastFilling.setVisibility(View.GONE);
            }

            // The multi-team badge is independent of the confirm badge. team_type "1" also selects
            // the team-limit join logic below.
            if (mLeagueObject.team_type.equals("1")) {
                extra = 2;
                holder.tvMultipleLeague.setVisibility(View.VISIBLE);

            } else {
                holder.tvMultipleLeague.setVisibility(View.GONE);
            }

            // The holder may still carry a timer from the league it showed before. Cancelling it
            // first stops that timer from writing a stale countdown into this row.
            if (holder.countDownTimer != null)
                holder.countDownTimer.cancel();

            // Every ticket branch above sets the visibility of the discounted price, so here it
            // reliably marks a discount. A discount replaces any bonus label with the discount
            // percent in the discount colour.
            if (holder.tvDiscountedAmount.getVisibility() == View.VISIBLE) {
                holder.tvBonusLeague.setVisibility(View.GONE);
                holder.tvBonusPercent.setVisibility(View.VISIBLE);
                holder.tvBonusPercent.setTextColor(context.getResources().getColor(R.color.league_card_discount_color));
                holder.tvBonusPercent.setText(discount + "% " + context.getString(R.string.discount));
                holder.tvStartDate.setVisibility(View.INVISIBLE);
            } else
            if (mLeagueObject.bonus_applicable.equals("2")) {
                if (mLeagueObject.league_type.equals("2")) {
                    holder.tvBonusLeague.setVisibility(View.GONE);
                    holder.tvBonusPercent.setVisibility(View.GONE);
                    holder.tvStartDate.setVisibility(View.INVISIBLE);
                } else {
                    // Only entries whose tbm is not "default" are kept, so only timed thresholds
                    // reach the countdown. A time_based_bonus of five characters or fewer counts
                    // as having no timed entries.
                    ArrayList<BonusTimeBean> mBonusTimeList = new ArrayList<>();
                    //PARSING BONUS

                    if (mLeagueObject.time_based_bonus != null &&
                            mLeagueObject.time_based_bonus.length() > 5)
                        try {
                            // Each element needs string fields "bp" and "tbm". On a JSONException,
                            // the entries already added before the failing element are kept and
                            // used.
                            JSONArray bonusArray = new JSONArray(mLeagueObject.time_based_bonus);
                            for (int i = 0; i < bonusArray.length(); i++) {
                                String bp = bonusArray.getJSONObject(i).getString("bp");
                                String tbm = bonusArray.getJSONObject(i).getString("tbm");
                                BonusTimeBean mBonusTime = new BonusTimeBean();
                                mBonusTime.bp = bp;
                                mBonusTime.tbm = tbm;
                                if (!(tbm.equals("default"))) {
                                    mBonusTimeList.add(mBonusTime);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    // A non-empty list hands the label and start-date view to startBonusCountdown,
                    // which chooses the current tier and may start a timer.
                    if (mBonusTimeList.size() > 0) {
                        extra = 3;
                        startBonusCountdown(mLeagueObject, holder, mBonusTimeList);

                    } else {
                        holder.tvStartDate.setVisibility(View.INVISIBLE);
                        // jumper is a comma-separated list of integer percents, and the label
                        // shows the largest. For example, "10,20,15" gives 20, and BONUS in the
                        // string is replaced by "20%". A piece that does not parse as an integer
                        // throws out of the bind.
                        if (mLeagueObject.jumper != null) {
                            extra = 3;
                            String[] num = mLeagueObject.jumper.split(",");
                            Set<Integer> hs = new HashSet<>(num.length);
                            for (String s : num) {
                                hs.add(Integer.parseInt(s));
                            }

                            String max_value = "" + Collections.max(hs);
                            holder.tvBonusPercent.setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                            holder.tvBonusPercent.setText(context.getResources().getString(R.string.bonus_up_to_multi)
                                    .replace("BONUS", max_value + "%"));
                            holder.tvBonusLeague.setVisibility(View.VISIBLE);
                            holder.tvBonusPercent.setVisibility(View.VISIBLE);
                        } else {

                            // Only the exact string "0" hides the flat bonus; any other value is
                            // shown as given, followed by a percent sign and the bonus label.
                            if (mLeagueObject.bonus_percent.equals("0")) {
                                holder.tvBonusLeague.setVisibility(View.GONE);
                                holder.tvBonusPercent.setVisibility(View.GONE);
                            } else {

                                extra = 3;

                                holder.tvBonusPercent.setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                                holder.tvBonusPercent.setText(mLeagueObject.bonus_percent + "% "
                                        + context.getResources().getString(R.string.bonus));
                                holder.tvBonusLeague.setVisibility(View.VISIBLE);
                                holder.tvBonusPercent.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                holder.tvBonusLeague.setVisibility(View.GONE);
                holder.tvBonusPercent.setVisibility(View.GONE);
                holder.tvStartDate.setVisibility(View.INVISIBLE);
            }

            // Only one badge receives the rounded-edge background. Badges that were not selected
            // get back the background from their layout.
            holder.tvConfirmLeague.setBackground(holder.confirmBackground);
            holder.tvMultipleLeague.setBackground(holder.multipleBackground);
            holder.tvBonusLeague.setBackground(holder.bonusBackground);
            if (extra == 1) {
                holder.tvConfirmLeague.setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
            } else if (extra == 2) {
                holder.tvMultipleLeague.setBackgroundResource(R.drawable.right_round_multi_backgrouind);
            } else if (extra == 3) {
                holder.tvBonusLeague.setBackgroundResource(R.drawable.right_round_bonus_backgrouind);
            }


            // Join button state. Multi-team leagues compare the user's team count with a limit
            // from AppPreference: the classic limit for fantasy_type "1", batting for "2", and the
            // bowling getter for any other value.
            if (mLeagueObject.team_type.equals("1")) {
                int Max_teams ;
               if(mLeagueObject.fantasy_type.equals("1")){
                   Max_teams = AppPreference.INSTANCE.getMaxTeamClassic();
               }else if(mLeagueObject.fantasy_type.equals("2")){
                   Max_teams = AppPreference.INSTANCE.getMaxTeamBatting();
               }else{
                   Max_teams = AppPreference.INSTANCE.getMaxTeamBowling();
               }

                // A count exactly equal to the limit shows Joined, e.g. 6 teams against a limit of
                // 6. At least one team but a different count shows Rejoin, and none shows Join. A
                // count above the limit therefore also shows Rejoin.
                if (mLeagueObject.user_teams != null && mLeagueObject.user_teams.size() == Max_teams) {
                    holder.rlBtnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.rlSubJoin.setVisibility(View.GONE);
                    holder.btnJoined.setVisibility(View.VISIBLE);
                } else {
                    if (mLeagueObject.user_teams != null && mLeagueObject.user_teams.size() > 0) {
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                        holder.rlSubJoin.setVisibility(View.VISIBLE);
                        holder.tvRejoin.setText(context.getResources().getString(R.string.rejoin));
                        holder.btnJoined.setVisibility(View.GONE);
                    } else {
                        holder.rlSubJoin.setVisibility(View.VISIBLE);

                        if (mLeagueObject.category.equals("26")&& ((KabaddiLeaguesActivity) context).freeEntryAmount > 0)
                            holder.tvRejoin.setText(context.getResources().getString(R.string.joine_free));
                        else
                            holder.tvRejoin.setText(context.getResources().getString(R.string.small_join));

                        holder.btnJoined.setVisibility(View.GONE);
                        // Background precedence for a fresh join: jackpot first; then category
                        // "26" with a free entry, which gets the animated gradient; otherwise the
                        // plain join background.
                        if(mLeagueObject.is_jackpot == 1){
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);

                        }else if(mLeagueObject.category.equals("26")){
                            if(((KabaddiLeaguesActivity) context).freeEntryAmount > 0) {
                                holder.rlBtnJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                                AppUtils.animateGradientBackground(holder.rlBtnJoin);
                            }else{
                                holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                            }
                        }else{
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                }

            } else if (mLeagueObject.team_type.equals("2")) {
                if (mLeagueObject.user_teams != null && mLeagueObject.user_teams.size() > 0) {
                    holder.rlBtnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.rlSubJoin.setVisibility(View.GONE);
                    holder.btnJoined.setVisibility(View.VISIBLE);
                } else {
                    holder.rlSubJoin.setVisibility(View.VISIBLE);

                    if (mLeagueObject.category.equals("26")&& ((KabaddiLeaguesActivity) context).freeEntryAmount > 0)
                        holder.tvRejoin.setText(context.getResources().getString(R.string.joine_free));
                    else
                    holder.tvRejoin.setText(context.getResources().getString(R.string.small_join));
                    holder.btnJoined.setVisibility(View.GONE);

                    if(mLeagueObject.is_jackpot == 1){
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                    }else if(mLeagueObject.category.equals("26")){
                        if(((KabaddiLeaguesActivity) context).freeEntryAmount > 0) {
                            holder.rlBtnJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                            AppUtils.animateGradientBackground(holder.rlBtnJoin);
                        }else{
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }else{
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            } else {
                // Other team types: a confirmed league behaves like the single-team case. Any
                // other league always shows the plain Join label with no Joined state, though its
                // background still follows the jackpot and category rules.
                if (mLeagueObject.confirmed_league.equals("2")) {
                    if (mLeagueObject.user_teams != null && mLeagueObject.user_teams.size() > 0) {
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                        holder.rlSubJoin.setVisibility(View.GONE);
                        holder.btnJoined.setVisibility(View.VISIBLE);
                    } else {
                        holder.rlSubJoin.setVisibility(View.VISIBLE);

                        if (mLeagueObject.category.equals("26")&& ((KabaddiLeaguesActivity) context).freeEntryAmount > 0)
                            holder.tvRejoin.setText(context.getResources().getString(R.string.joine_free));
                        else
                        holder.tvRejoin.setText(context.getResources().getString(R.string.small_join));
                        holder.btnJoined.setVisibility(View.GONE);

                        if(mLeagueObject.is_jackpot == 1){
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        }else if(mLeagueObject.category.equals("26")){
                            if(((KabaddiLeaguesActivity) context).freeEntryAmount > 0) {
                                holder.rlBtnJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                                AppUtils.animateGradientBackground(holder.rlBtnJoin);
                            }else{
                                holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                            }
                        }else{
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                        }


                    }
                } else {
                    holder.rlSubJoin.setVisibility(View.VISIBLE);
                    holder.tvRejoin.setText(context.getResources().getString(R.string.small_join));
                    holder.btnJoined.setVisibility(View.GONE);

                    if(mLeagueObject.is_jackpot == 1){
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                    }else if(mLeagueObject.category.equals("26")){
                        if(((KabaddiLeaguesActivity) context).freeEntryAmount > 0) {
                            holder.rlBtnJoin.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                            AppUtils.animateGradientBackground(holder.rlBtnJoin);
                        }else{
                            holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }else{
                        holder.rlBtnJoin.setBackgroundResource(R.drawable.join_button_bg_league);
                    }

                }


            }

            // tool tips
            holder.rlToolTip.setVisibility(View.GONE);
            // Tooltips are hidden first because the row may be recycled. They are then considered
            // only when the stored tutorial session count differs from both tutorial session
            // values on the application object.
            if (AppPreference.INSTANCE.getTutorialSessionCount() != ((BrareNoApplication) context.getApplicationContext()).sessionForTut1
                    && AppPreference.INSTANCE.getTutorialSessionCount() != ((BrareNoApplication) context.getApplicationContext()).sessionForTut2) {
                // Each tooltip can show while its stored counter is at most 5, and each display
                // adds 1, so a counter starting at 0 allows six displays. The host flag is cleared
                // on display, so only the first qualifying row bound while the flag is set gets
                // it. The tip hides itself after 3000 ms on a Handler created without a looper
                // argument.
                if (AppPreference.INSTANCE.getToolTipBonusTimer() <= 5) {
                    // Only rows whose start-date countdown is visible qualify; startBonusCountdown
                    // makes it visible while a timed tier is active.
                    if (holder.tvStartDate.getVisibility() == View.VISIBLE && ((KabaddiLeaguesActivity) context).showBonusTimerTooltip) {
                        ((KabaddiLeaguesActivity) (context)).showBonusTimerTooltip = false;
                        holder.rlToolTip.setVisibility(View.VISIBLE);
                        holder.tvTooltipMessage.setText("Checkout Bonus Timer");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                holder.rlToolTip.setVisibility(View.GONE);
                            }
                        }, 3000);
                        AppPreference.INSTANCE.setToolTipBonusTimer(AppPreference.INSTANCE.getToolTipBonusTimer() + 1);
                    }
                } else {
                    holder.rlToolTip.setVisibility(View.GONE);
                }

                // The jumper check runs after the timer check. On a row that qualifies for both,
                // the jumper message replaces the timer message and both counters go up.
                if (AppPreference.INSTANCE.getToolTipBonusJumper() <= 5) {
                    if (mLeagueObject.jumper != null && ((KabaddiLeaguesActivity) context).showBonusJumperTooltip) {
                        ((KabaddiLeaguesActivity) (context)).showBonusJumperTooltip = false;
                        holder.rlToolTip.setVisibility(View.VISIBLE);
                        holder.tvTooltipMessage.setText("Checkout Bonus Jumper");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                holder.rlToolTip.setVisibility(View.GONE);
                            }
                        }, 3000);
                        AppPreference.INSTANCE.setToolTipBonusJumper(AppPreference.INSTANCE.getToolTipBonusJumper() + 1);
                    }
                } else {
                    holder.rlToolTip.setVisibility(View.GONE);
                }
            }

        } else if (mLeagueObject.viewType == 2) {

                // Header binding: the leaderboard link applies only to categoryId "1", and only
                // when the host's leaderBoardSeasonKeys contains its current seasonKey.
                if(mLeagueObject.categoryId!=null && mLeagueObject.categoryId.equalsIgnoreCase("1")){
                    if(((KabaddiLeaguesActivity) context).leaderBoardSeasonKeys!=null && ((KabaddiLeaguesActivity) context).leaderBoardSeasonKeys.size()>0){
                        if(((KabaddiLeaguesActivity) context).leaderBoardSeasonKeys.indexOf(((KabaddiLeaguesActivity) context).seasonKey)>=0){
                            holder.llLeaderBoardLive.setVisibility(View.VISIBLE);
                        }
                    }else{
                        holder.llLeaderBoardLive.setVisibility(View.GONE);
                    }
                }else{
                    holder.llLeaderBoardLive.setVisibility(View.GONE);
                }


            holder.tvCatName.setText(mLeagueObject.categoryName);
            // The icon loads through Glide from the host's categoryImageBasePath plus the icon
            // name, cached on disk, with the default icon as placeholder and no fade. A null icon
            // sets the default image directly.
            if (mLeagueObject.mCategoryIcon != null) {
                holder.ivCat.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(((KabaddiLeaguesActivity) context).categoryImageBasePath +
                                mLeagueObject.mCategoryIcon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_default_cat).dontAnimate()
                        .into(holder.ivCat);

            } else {
                holder.ivCat.setImageResource(R.mipmap.ic_default_cat);
            }

            // A null description collapses its view (GONE), so the header shrinks rather than
            // keeping empty space.
            if(mLeagueObject.categoryDescription!=null){
                holder.tvCatDes.setVisibility(View.VISIBLE);
                holder.tvCatDes.setText(mLeagueObject.categoryDescription);
            }else{
                holder.tvCatDes.setVisibility(View.GONE);
            }

        } else if (mLeagueObject.viewType == 3) {
            // Footer: the label is the view_more string followed by totalSize in brackets; a
            // totalSize of 12 appends " (12)".
            holder.tvSeeAll.setVisibility(View.VISIBLE);
            holder.tvSeeAll.setText(context.getResources().getString(R.string.view_more) + " (" +
                    mLeagueObject.totalSize + ")");
            holder.tvSeeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the host's match state, plus this footer's category id, name,
                    // description and icon, into the intent for the see-all screen. The values are
                    // read when the click happens, not at bind time.
                    String matchKey = ((KabaddiLeaguesActivity) context).matchKey;
                    Intent i = new Intent(context, KabaddiSeeAllLeagueCategoryActivity.class);
                    i.putExtra("FANTASY_TYPE", ((KabaddiLeaguesActivity) context).fantasyType);
                    i.putExtra("MATCH_SHORT_NAME", ((KabaddiLeaguesActivity) context).matchShortName);
                    i.putExtra("TOTAL_CASH", ((KabaddiLeaguesActivity) context).totalCash);
                    i.putExtra("CLOSING_TIME", ((KabaddiLeaguesActivity) context).closingTime);
                    i.putExtra("SERVER_TIME", ((KabaddiLeaguesActivity) context).serverTime);
                    i.putExtra("SEASON_KEY", ((KabaddiLeaguesActivity) context).seasonKey);
                    i.putExtra("MATCH_KEY", matchKey);
                    i.putExtra("MATCH_STATUS", ((KabaddiLeaguesActivity) context).matchStatus);
                    i.putExtra("tab_list", ((KabaddiLeaguesActivity) context).tabList);
                    i.putExtra("ticket_type", ((KabaddiLeaguesActivity) context).ticketType);
                    i.putExtra("cat_id",mLeagueObject.categoryId);
                    i.putExtra("cat_name",mLeagueObject.categoryName);
                    i.putExtra("cat_dec",mLeagueObject.categoryDescription);
                    i.putExtra("cat_icon",mLeagueObject.mCategoryIcon);
                    i.putExtra("child_match_data",((KabaddiLeaguesActivity) context).childMatches);
                    i.putExtra("cat_image_base_path",((KabaddiLeaguesActivity) context).categoryImageBasePath);
                    context.startActivity(i);
                }

            });
        }

    }

    /**
     * A single holder type serves all four layouts. Views missing from a layout stay null, which
     * is why initView guards the click targets and badge backgrounds.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {

        public TextView tvStartDate;
        public TextView tvFastFilling;
        public TextView tvLeagueName;
        public TextView tvJoiningAmount;
        public TextView tvTotalWinner;
        public ProgressBar progressBar;
        public TextView tvTotalJoinMaxPlayer;
        public TextView tvConfirmLeague;
        public TextView tvBonusLeague;
        public TextView tvMultipleLeague;
        public RelativeLayout rlBtnJoin;
        public TextView tvBonusPercent;
        public TextView ivInfinity;
        public RelativeLayout rlSubJoin;
        public TextView btnJoined;
        public TextView tvRejoin;
        public TextView tvTotalJoinPlayer;
        public ImageView ivFreeTicket;
        public TextView tvCatName;
        public TextView tvSeeAll;
        public TextView tvCatDes;
        public ImageView ivJackpot;
        public ImageView ivCat;
        public ImageView ivReward;
        public RelativeLayout rlToolTip;
        public TextView tvTooltipMessage;
        public LinearLayout llLeaderBoardLive;
        /**
         * The running bonus countdown for the league bound here, or null. Binding and
         * startBonusCountdown cancel it before replacing it.
         */
        public CountDownTimer countDownTimer;
        /**
         * Set only when detaching cancelled a live timer, so that reattaching knows it must rebind
         * to restart it.
         */
        private boolean timerStopped;
        public TextView tvDiscountedAmount;
        /**
         * Backgrounds from the inflated layout, captured once so each bind can restore badges that
         * an earlier league gave a rounded background.
         */
        private Drawable confirmBackground;
        private Drawable multipleBackground;
        private Drawable bonusBackground;

        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View view) {
            tvStartDate = view.findViewById(R.id.tv_start_date);
            tvFastFilling = view.findViewById(R.id.tv_fast_filling);
            tvLeagueName = view.findViewById(R.id.tv_league_name);
            tvJoiningAmount = view.findViewById(R.id.tv_joining_amount);
            tvTotalWinner = view.findViewById(R.id.tv_total_winner);
            progressBar = view.findViewById(R.id.progress_bar);
            tvTotalJoinMaxPlayer = view.findViewById(R.id.tv_total_join_max_player);
            tvTotalJoinPlayer = view.findViewById(R.id.tv_total_join_player);
            tvConfirmLeague = view.findViewById(R.id.tv_confirm_league);
            tvBonusLeague = view.findViewById(R.id.tv_bonus_league);
            tvMultipleLeague = view.findViewById(R.id.tv_multiple_league);
            rlBtnJoin = view.findViewById(R.id.rl_btn_join);
            btnJoined = view.findViewById(R.id.btn_joined);
            tvBonusPercent = view.findViewById(R.id.tv_bonus_percent);
            ivInfinity = view.findViewById(R.id.iv_infinity);
            tvRejoin = view.findViewById(R.id.tv_rejoin);
            ivReward = view.findViewById(R.id.iv_reward);
            tvCatName = view.findViewById(R.id.tv_cat_name);
            tvCatDes = view.findViewById(R.id.tv_cat_des);
            tvSeeAll = view.findViewById(R.id.tv_see_all);
            ivFreeTicket = view.findViewById(R.id.iv_free_ticket);
            ivJackpot = view.findViewById(R.id.iv_jackpot);
            ivCat = view.findViewById(R.id.iv_cat);
            LinearLayout typeLayout = view.findViewById(R.id.ll_type);
            rlSubJoin = view.findViewById(R.id.rl_sub_join);
            tvTooltipMessage = view.findViewById(R.id.tv_tooltip_message);
            rlToolTip = view.findViewById(R.id.rl_tool_tip);
            tvDiscountedAmount= view.findViewById(R.id.tv_discounted_amnt);
            llLeaderBoardLive= view.findViewById(R.id.ll_leader_board_live);
            // Captured before any bind changes them; null when the layout has no such badge.
            confirmBackground = tvConfirmLeague != null ? tvConfirmLeague.getBackground() : null;
            multipleBackground = tvMultipleLeague != null ? tvMultipleLeague.getBackground() : null;
            bonusBackground = tvBonusLeague != null ? tvBonusLeague.getBackground() : null;

            // The countdown stops while the row is off the window and is rebuilt when it returns.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Rebinding through onBindViewHolder restarts the countdown from current times
                    // rather than resuming the old one. NO_POSITION means the holder has no
                    // adapter position, so nothing is rebound.
                    if (timerStopped && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        timerStopped = false;
                        onBindViewHolder(LeagueViewHolder.this, getAdapterPosition());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only a live timer marks the row as stopped, so rows without a countdown are
                    // not rebound when they reattach.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        timerStopped = true;
                    }
                }
            });

            if(llLeaderBoardLive!=null) {
                llLeaderBoardLive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fantasyType starting with "-" turns the leaderboard link off.
                        if (!((KabaddiLeaguesActivity) context).fantasyType.startsWith("-")) {
                            Intent i = new Intent(context, LeaderBoardActivity.class);
                            context.startActivity(i);
                        }
                    }
                });
            }

            if (rlBtnJoin != null) {
                rlBtnJoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The listener is called before the application state is updated. A
                            // null user_teams counts as 0 teams. A position of -1 (no position)
                            // lands in the catch.
                            clickListener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition()), "BATSMAN", "");
                            BrareNoApplication.getAppContext()
                                    .setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                            BrareNoApplication.getAppContext()
                                    .setJumper(leagues.get(getAdapterPosition()).jumper);
                            BrareNoApplication.getAppContext()
                                    .setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());
                        } catch (Exception e) {

                        }
                    }
                });
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition returns -1 while the holder has no adapter position,
                        // and the click is ignored then. Rows with league_type "2" never open the
                        // preview.
                        if (getAdapterPosition() >= 0) {
                            if (!(leagues.get(getAdapterPosition()).league_type.equals("2"))) {
                                String matchKey = ((KabaddiLeaguesActivity) context).matchKey;
                                // The preview gets league fields as extras. The ticket list, the
                                // full league object and the category name go through the
                                // application object instead, and all three are set before
                                // startActivity.
                                Intent intent = new Intent(context, KabaddiLeaguePreviewActivity.class);
                                intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                                intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                                intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);
                                intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                intent.putExtra("MATCH_SHORT_NAME", ((KabaddiLeaguesActivity) context).matchShortName);
                                intent.putExtra("TOTAL_CASH", ((KabaddiLeaguesActivity) context).totalCash);
                                intent.putExtra("START_DATE_UNIX", ((KabaddiLeaguesActivity) context).startDateUnix);
                                intent.putExtra("SERVER_TIME", ((KabaddiLeaguesActivity) context).serverTime);
                                intent.putExtra("SEASON_KEY", ((KabaddiLeaguesActivity) context).seasonKey);
                                intent.putExtra("MATCH_KEY", matchKey);
                                intent.putExtra("USER_TEAM", ((KabaddiLeaguesActivity) context).userTeams);
                                intent.putExtra("FANTASY_TYPE", ((KabaddiLeaguesActivity) context).fantasyType);
                                BrareNoApplication.getAppContext()
                                        .setTicketList(tickets);
                                intent.putExtra("ticket_type", ((KabaddiLeaguesActivity) context).ticketType);
                                intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                                intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                                intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                                intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                                intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                                intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                                intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                                // is_infinity and total_winners_percent are sent as strings, and
                                // the same percent goes under two keys.
                                intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity + "");
                                intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                                intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                                intent.putExtra("total_percent_winner", leagues.get(getAdapterPosition()).total_winners_percent + "");
                                intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent + "");
                                intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                                intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);

                                ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));
                                intent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                                intent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);
                                ((BrareNoApplication) context.getApplicationContext()).setCategoryName(leagues.get(getAdapterPosition()).categoryName);
                                context.startActivity(intent);

                            }

                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // ArrayIndexOutOfBoundsException and every other exception are printed,
                        // and the click does nothing further.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Draws the bar for finite leagues. A type "5" league with total_joined at or above
     * min_players is drawn full. Otherwise the percent joined picks one of five drawables in bands
     * split at 21, 41, 61 and 81. For example, 30 of 100 gives 30.0, the under-40 drawable and
     * progress 30, while 20.5 still falls in the first band.
     */
    public final void updateProgress(MatchLeagues mLeagueObject, LeagueViewHolder holder, int position) {
        // Empty counts are written back to the model as "0" so that this parse and the later ones
        // in the bind succeed.
        if (TextUtils.isEmpty(mLeagueObject.total_joined)) {
            mLeagueObject.total_joined = "0";
        }

        if (TextUtils.isEmpty(mLeagueObject.min_players)) {
            mLeagueObject.min_players = "0";
        }

        // Undoes the infinity layout that a recycled holder may still show.
        holder.ivInfinity.setVisibility(View.INVISIBLE);
        holder.tvTotalJoinMaxPlayer.setVisibility(View.VISIBLE);

        holder.progressBar.setVisibility(View.VISIBLE);

        // The filled case hides the maximum, so a full type "5" bar shows only the joined count
        // followed by a slash.
        if (mLeagueObject.league_type.equals("5") && Integer.parseInt(mLeagueObject.total_joined) >= Integer.parseInt(mLeagueObject.min_players)) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.progressBar.setProgress(100);
            holder.tvTotalJoinMaxPlayer.setVisibility(View.GONE);
        } else {
            // Float division. A max_players of "0" gives Infinity, or NaN when total_joined is
            // also 0, and either fails every band test and lands in the last branch. The int cast
            // then gives Integer.MAX_VALUE or 0, and ProgressBar clamps progress to its range.
            Float calwpx = (Float.parseFloat(mLeagueObject.total_joined) / Float.parseFloat(mLeagueObject.max_players)) * 100;
            if (calwpx >= 0 && calwpx < 21) {
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
                holder.progressBar.setProgress((int) (float) (calwpx));
            } else if (calwpx >= 21 && calwpx < 41) {
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
                holder.progressBar.setProgress((int) (float) (calwpx));
            } else if (calwpx >= 41 && calwpx < 61) {
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
                holder.progressBar.setProgress((int) (float) (calwpx));
            } else if (calwpx >= 61 && calwpx < 81) {
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
                holder.progressBar.setProgress((int) (float) (calwpx));
            } else {
                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
                holder.progressBar.setProgress((int) (float) (calwpx));
            }
        }

    }


    /**
     * Picks the active timed bonus tier and runs a countdown to the next change. The remaining
     * time is startDateUnix minus the application's serverTimeStamp minus closingTime, in seconds,
     * because tbm minutes are multiplied by 60 to compare. Tiers are checked in list order; the
     * first whose threshold is below the remaining time is shown with its bp percent. Returns 1
     * when a timer was started, otherwise 0.
     */
    public final int startBonusCountdown(final MatchLeagues match, final LeagueViewHolder holder, final ArrayList<BonusTimeBean> bonusTimeList) {
        int flag = 0;
        long updatedClosingTimeDifference = ((KabaddiLeaguesActivity) context).startDateUnix -
                ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp -
                ((KabaddiLeaguesActivity) context).closingTime;
        for (int i = 0; i < bonusTimeList.size(); i++) {
            // Example: with 1800 s remaining and tiers [tbm 60, bp 10] then [tbm 15, bp 5], 1800
            // <= 3600 skips the first tier. Then 1800 > 900 shows 5% and counts down 1,800,000 -
            // 900,000 = 900,000 ms, the time until only 15 minutes remain.
            if (updatedClosingTimeDifference <= Long.parseLong(bonusTimeList.get(i).tbm) * 60) {
                // When the remaining time is at or below every tier's threshold, reaching the last
                // tier ends the timed phase. The start date is hidden and the flat bonus_percent
                // is shown, or nothing if it is "0".
                if (i == bonusTimeList.size() - 1) {
                    holder.tvStartDate.setVisibility(View.INVISIBLE);
                    if (!match.bonus_percent.equals("0")) {
                        holder.tvBonusPercent.setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                        holder.tvBonusPercent.setText(match.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.tvBonusLeague.setVisibility(View.VISIBLE);
                        holder.tvBonusPercent.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvBonusLeague.setVisibility(View.GONE);
                        holder.tvBonusPercent.setVisibility(View.GONE);
                    }


                }
            } else {
                holder.tvStartDate.setVisibility(View.VISIBLE);
                holder.tvBonusPercent.setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                holder.tvBonusPercent.setText(bonusTimeList.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
                holder.tvBonusLeague.setVisibility(View.VISIBLE);
                holder.tvBonusPercent.setVisibility(View.VISIBLE);
                // Milliseconds until the remaining time drops to this tier's threshold; the timer
                // ticks once per second and writes the formatted countdown into tvStartDate.
                long diff = (updatedClosingTimeDifference * 1000) - (Long.parseLong(bonusTimeList.get(i).tbm) * 60000);
                flag = 1;
                // Cancels any timer already on the holder, so at most one countdown writes to the
                // row.
                if (holder.countDownTimer != null)
                    holder.countDownTimer.cancel();
                holder.countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        holder.tvStartDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                    }

                    // On finish the method runs again with the same list, reading the host and
                    // application times afresh, which moves the row to the next tier or to the
                    // flat bonus.
                    public void onFinish() {
                        //loop again
                        startBonusCountdown(match, holder, bonusTimeList);
                    }
                }.start();
                // Returning at once means only the first qualifying tier starts a timer on each
                // call.
                return 1;
            }

        }
        return flag;
    }


}
