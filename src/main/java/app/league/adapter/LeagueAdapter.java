/*
 * Renders a list of MatchLeagues as cards in a RecyclerView. A lone item, or the last item when
 * the count is odd, gets the single-item layout; every other position gets the other layout.
 * Binding decides how the entry fee looks by looking up the host activity's active tickets in a
 * fixed order of ticket types, then fills in the progress bar, winners, badges, bonus text and
 * join-button state. Time-based bonuses run a CountDownTimer stored on each holder, and that timer
 * calls startBonusCountdown again when it finishes. The context must be a
 * KabaddiSeeAllLeagueCategoryActivity, because binding and both click handlers cast it without
 * checking.
 */
package app.league.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiSeeAllLeagueCategoryActivity;
import com.brareno.R;

import com.brareno.Activities.BrareNoApplication;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {
    /**
     * Used to inflate layouts and read resources. Binding and the click handlers also cast it to
     * KabaddiSeeAllLeagueCategoryActivity to read its tickets, start time and match fields, so any
     * other context type makes those casts throw.
     */
    public final Context context;
    /**
     * Holds the caller's list by reference, not a copy. Positions from the RecyclerView index
     * straight into it, so the caller must notify the adapter after changing it.
     */
    public final ArrayList<MatchLeagues> leagues;
    /**
     * Stays null unless the context is the category activity. In that case a join click throws
     * inside its try block and is only logged.
     */
    public LeagueRecyclerViewClickListener listener;

    public LeagueAdapter(Context context, ArrayList<MatchLeagues> leagues, String from) {
        this.context = context;
        this.leagues = leagues;


        // The host activity itself is the click listener, so join clicks go back to that screen.
        if (context instanceof KabaddiSeeAllLeagueCategoryActivity) {
            listener = (KabaddiSeeAllLeagueCategoryActivity) context;
        }
    }


    @Override
    public int getItemCount() {
        // Reads the list size directly with no null guard, so a null list throws here.
        return leagues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns type 1 (single-item layout) for a one-element list, or for the last position
        // when the count is odd. For example, with 5 leagues, position 4 gives 4+1 == 5 and 5 % 2
        // == 1, so it is type 1, while positions 0 to 3 are type 2. With 4 leagues, every position
        // is type 2.
        if (leagues != null && leagues.size() == 1) {
            return 1;
        } else if ((position + 1) == leagues.size() && ((leagues.size() % 2) == 1)) {
            return 1;
        } else
            return 2;
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // View type 1 inflates the single-item layout; every other type uses the regular league
        // layout. Both must provide every view id that initView looks up.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_single_item_new, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_new, parent, false);
        }
        return new LeagueViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final LeagueViewHolder holder, final int position) {
        // Sets every piece of card state on every call, because holders are recycled. Any
        // visibility, background, text size or padding changed in one branch is set again in the
        // other branches.
        final MatchLeagues matchLeague = leagues.get(position);

        // A recycled holder may still have a timer from the league it showed before. Without
        // cancelling it, that timer's ticks and its onFinish call would keep overwriting this
        // card's start-date and bonus views.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }

        /*
         * joining amnt
         * */
        holder.getJoiningAmount().setText(AppUtils.formatRupees(Float.parseFloat(matchLeague.joining_amount)));

        // Stays 0 unless a ticket of type "4" matches. The discount label further down reads it
        // when the discounted amount is visible.
        int discount_percent = 0;


        // Builds a lookup key from joining amount, match key, category and ticket type. indexOf
        // finds a match through ActiveTickets.equals, so what counts as a match depends on that
        // method.
        ActiveTickets mActiveTickets = new ActiveTickets();
        mActiveTickets.joining_amount = matchLeague.joining_amount;
        mActiveTickets.match_key = leagues.get(position).match_key;
        mActiveTickets.league_category = leagues.get(position).category;
        mActiveTickets.ticket_type = "3";

        // Ticket types are tried in the order "3", "1", "2", "4", and the first match decides the
        // display. Type "3" shows the pass icon, puts the strike-through background on the amount
        // and hides the discounted amount.
        if (((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(mActiveTickets) >= 0) {
            holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_pass);
            holder.getFreeTicketIcon().setVisibility(View.VISIBLE);
            holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
            holder.getDiscountedAmount().setVisibility(View.GONE);

            holder.getJoiningAmount().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
            holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

        } else {
            // Reuses the same key object and only changes ticket_type. Writing the other three
            // fields again stores the same values.
            mActiveTickets.joining_amount = matchLeague.joining_amount;
            mActiveTickets.match_key = leagues.get(position).match_key;
            mActiveTickets.league_category = leagues.get(position).category;
            mActiveTickets.ticket_type = "1";

            // A match on type "1" shows the white free-ticket icon with the amount struck through.
            if (((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(mActiveTickets) >= 0) {
                holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_free_ticket_white);
                holder.getFreeTicketIcon().setVisibility(View.VISIBLE);
                holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.getDiscountedAmount().setVisibility(View.GONE);

                holder.getJoiningAmount().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
                holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

            } else {
                mActiveTickets.joining_amount = matchLeague.joining_amount;
                mActiveTickets.match_key = leagues.get(position).match_key;
                mActiveTickets.league_category = leagues.get(position).category;
                mActiveTickets.ticket_type = "2";

                // Type "2" produces the same visuals as type "1".
                if (((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(mActiveTickets) >= 0) {
                    holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.getFreeTicketIcon().setVisibility(View.VISIBLE);
                    holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.getDiscountedAmount().setVisibility(View.GONE);

                    holder.getJoiningAmount().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
                    holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

                } else {
                    mActiveTickets.joining_amount = matchLeague.joining_amount;
                    mActiveTickets.match_key = leagues.get(position).match_key;
                    mActiveTickets.league_category = leagues.get(position).category;
                    mActiveTickets.ticket_type = "4";

                    // Type "4" is the discount case. It hides the ticket icon, keeps the
                    // strike-through and shows the discounted amount next to the original.
                    if (((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(mActiveTickets) >= 0) {
                        holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_free_ticket_white);
                        holder.getFreeTicketIcon().setVisibility(View.GONE);
                        holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        holder.getDiscountedAmount().setVisibility(View.VISIBLE);

                        // Parsed as a float here, like the amount above, so decimal amounts work.
                        float joiningAmnt = Float.parseFloat(matchLeague.joining_amount);

                        // Looks the same key up again to fetch the matching ticket and read its
                        // discount.
                        int index = ((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(mActiveTickets);

                        // The discount string must be a whole number. A value such as "12.5" makes
                        // parseInt throw, and nothing catches it in binding.
                        discount_percent = Integer.parseInt(((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets.get(index).discount);

                        // For example, a joining amount of 50 and a discount of 20 give 50 -
                        // 50*20/100 = 40, which "%.1f" formats as "40.0" before
                        // formatDecimalNumber and the currency prefix are applied.
                        holder.getDiscountedAmount().setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.1f", joiningAmnt - joiningAmnt * discount_percent / 100f)));

                        // Shrinks the original amount to 12sp and tightens the padding so both
                        // amounts fit side by side. The other branches set these back to 16sp and
                        // (18, 0, 8, 0).
                        holder.getJoiningAmount().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 12);
                        holder.getSubJoinLayout().setPadding(8, 0, 2, 0);

                    } else {
                        // No ticket matched. This resets every property the ticket branches
                        // change, including clearing the strike-through background, so a recycled
                        // card does not keep another league's ticket styling.
                        holder.getJoiningAmount().setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 16);
                        holder.getDiscountedAmount().setVisibility(View.GONE);
                        holder.getFreeTicketIcon().setVisibility(View.GONE);
                        holder.getJoiningAmount().setBackground(null);
                        holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

                    }
                }
            }
        }
        // Only 0 hides the jackpot icon; any other value shows it.
        if (matchLeague.is_jackpot == 0) {
            holder.getJackpotIcon().setVisibility(View.GONE);
        } else {
            holder.getJackpotIcon().setVisibility(View.VISIBLE);
        }

        holder.getLeagueName().setText(matchLeague.league_name);

        /*
         * total players
         * */
        if (matchLeague.is_infinity == 1) {
            // An infinity league shows a bar fixed at 75 with the below-80 drawable, no matter how
            // many have joined. The maximum reads as the infinity string.
            holder.getInfinityIcon().setVisibility(View.VISIBLE);

            holder.getProgressBar().setVisibility(View.VISIBLE);
            holder.getProgressBar().setProgress(0);
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.getProgressBar().setProgress(75);

            holder.getTotalJoinPlayer().setText(matchLeague.total_joined + "/");

            holder.getTotalJoinMaxPlayer().setText(context.getString(R.string.infinity) + " ");

            // A "dynamic_winner" league shows a winner percentage. Any other type shows a count,
            // using the singular word when the count is 1 or less.
            if (matchLeague.league_winner_type != null && matchLeague.league_winner_type.equals("dynamic_winner")) {
                holder.getTotalWinner().setText(matchLeague.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
            } else {
                // total_winners must parse as an int, or binding throws.
                if (Integer.parseInt(matchLeague.total_winners) <= 1) {
                    holder.getTotalWinner().setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winner));
                } else {
                    holder.getTotalWinner().setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winners));
                }
            }
        } else {
            // Resets the bar, then updateProgressBar picks the drawable and value. That call also
            // writes "0" into empty total_joined and min_players fields of the league object.
            holder.getProgressBar().setProgress(0);
            updateProgressBar(matchLeague, holder, position);
            holder.getTotalJoinPlayer().setText(matchLeague.total_joined + "/");
            // Prepending "" turns max_players into a String before it is set as text.
            holder.getTotalJoinMaxPlayer().setText("" + matchLeague.max_players);

            if (Integer.parseInt(matchLeague.total_winners) <= 1) {
                holder.getTotalWinner().setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winner));
            } else {
                holder.getTotalWinner().setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winners));
            }
        }


        // League type "2" uses INVISIBLE rather than GONE, so the winner text still takes up its
        // space in the layout.
        if (matchLeague.league_type.equals("2")) {
            holder.getTotalWinner().setVisibility(View.INVISIBLE);
        } else {
            holder.getTotalWinner().setVisibility(View.VISIBLE);
        }

        // Records which badge gets a rounded right-end background: 1 for confirm, 2 for multiple,
        // 3 for bonus. Later assignments override earlier ones, so a type "5" league with
        // team_type "1" ends at 2.
        int backViewType = 0;

        if (matchLeague.league_type.equals("5")) {
            backViewType = 1;
            holder.getConfirmLeague().setVisibility(View.VISIBLE);
            holder.getConfirmLeague().setText("F");

            // Shows the fast-filling label once total_joined reaches min_players. In the infinity
            // branch these fields are not defaulted first, so an empty string there makes parseInt
            // throw.
            if (Integer.parseInt(matchLeague.total_joined) >= Integer.parseInt(matchLeague.min_players)) {
                holder.getFastFilling().setVisibility(View.VISIBLE);
            } else {
                holder.getFastFilling().setVisibility(View.GONE);
            }
        } else {
            // For other league types, confirmed_league "2" shows the "C" badge. Any other value
            // hides the confirm and fast-filling labels.
            if (matchLeague.confirmed_league.equals("2")) {
                backViewType = 1;
                holder.getConfirmLeague().setVisibility(View.VISIBLE);
                holder.getConfirmLeague().setText("C");
                holder.getFastFilling().setVisibility(View.GONE);
            } else {
                backViewType = 0;
                holder.getConfirmLeague().setVisibility(View.GONE);
                holder.getFastFilling().setVisibility(View.GONE);
            }
        }


        // team_type "1" shows the multiple badge and overrides whatever badge type was chosen for
        // the confirm badge.
        if (matchLeague.team_type.equals("1")) {
            backViewType = 2;
            holder.getMultipleLeague().setVisibility(View.VISIBLE);

        } else {
            holder.getMultipleLeague().setVisibility(View.GONE);
        }


        // Uses the discounted amount's visibility, set by the ticket lookup above, as the sign
        // that a type "4" ticket matched. In that case the discount percent replaces the bonus
        // label and the start date is hidden.
        if (holder.getDiscountedAmount().getVisibility() == View.VISIBLE) {
            holder.getBonusLeague().setVisibility(View.GONE);
            holder.getBonusPercent().setVisibility(View.VISIBLE);
            holder.getBonusPercent().setTextColor(context.getResources().getColor(R.color.league_card_discount_color));
            String bonusPer = discount_percent + "% " + context.getString(R.string.discount);
            holder.getBonusPercent().setText(bonusPer);
            holder.getStartDate().setVisibility(View.INVISIBLE);
        } else if (matchLeague.bonus_applicable.equals("2")) {
            if (matchLeague.league_type.equals("2")) {
                holder.getBonusLeague().setVisibility(View.GONE);
                holder.getBonusPercent().setVisibility(View.GONE);
                holder.getStartDate().setVisibility(View.INVISIBLE);
            } else {
                final ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
                // The bonus string is parsed only when it is longer than 5 characters. It is
                // expected to be a JSON array of objects with "bp" and "tbm". Entries whose tbm is
                // "default" are skipped. A parse error is logged, and entries read before the
                // error are kept.
                if (matchLeague.time_based_bonus != null && matchLeague.time_based_bonus.length() > 5) {
                    try {

                        JSONArray jsonArray = new JSONArray(matchLeague.time_based_bonus);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String bp = jsonArray.getJSONObject(i).getString("bp");
                            String tbm = jsonArray.getJSONObject(i).getString("tbm");
                            BonusTimeBean mBonusTimeBean = new BonusTimeBean();
                            mBonusTimeBean.bp = bp;
                            mBonusTimeBean.tbm = tbm;

                            if (!tbm.equals("default")) {
                                bonusTimeBeans.add(mBonusTimeBean);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // startBonusCountdown returns 1 when it starts a timer. The bonus badge is styled
                // as type 3 when a timer runs or when a flat bonus_percent other than "0" exists.
                if (bonusTimeBeans.size() > 0) {
                    if (startBonusCountdown(matchLeague, holder, bonusTimeBeans) == 1 || !matchLeague.bonus_percent.equals("0")) {
                        backViewType = 3;
                    }
                } else {
                    holder.getStartDate().setVisibility(View.INVISIBLE);

                    // jumper is a comma-separated list of ints, and the largest is shown in place
                    // of the BONUS placeholder. For example, "5,10,15" gives "15%". A piece with
                    // spaces or non-digits makes parseInt throw.
                    if (matchLeague.jumper != null) {
                        String[] items = matchLeague.jumper.split(",");
                        Set<Integer> results = new HashSet<Integer>(items.length);
                        for (String s : items) {
                            results.add(Integer.parseInt(s));
                        }

                        String bonusP = "" + Collections.max(results);

                        holder.getBonusPercent().setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                        holder.getBonusPercent().setText(context.getResources().getString(R.string.bonus_up_to_multi).replace("BONUS", bonusP + "%"));
                        holder.getBonusLeague().setVisibility(View.VISIBLE);
                        holder.getBonusPercent().setVisibility(View.VISIBLE);
                        backViewType = 3;
                    } else if (matchLeague.bonus_percent.equals("0")) {
                        holder.getBonusLeague().setVisibility(View.GONE);
                        holder.getBonusPercent().setVisibility(View.GONE);
                    } else {
                        holder.getBonusPercent().setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                        String bonusPer = matchLeague.bonus_percent + "% " + context.getResources().getString(R.string.bonus);
                        holder.getBonusPercent().setText(bonusPer);
                        holder.getBonusLeague().setVisibility(View.VISIBLE);
                        holder.getBonusPercent().setVisibility(View.VISIBLE);
                        backViewType = 3;
                    }
                }
            }
        } else {
            // Any bonus_applicable other than "2" hides all bonus views and the start date.
            holder.getBonusLeague().setVisibility(View.GONE);
            holder.getBonusPercent().setVisibility(View.GONE);
            holder.getStartDate().setVisibility(View.INVISIBLE);
        }



        // Puts back the backgrounds captured in initView before one badge gets its rounded
        // drawable. Without this, a recycled holder would keep a rounded background from an
        // earlier league on a different badge.
        holder.getConfirmLeague().setBackground(holder.confirmBackground);
        holder.getMultipleLeague().setBackground(holder.multipleBackground);
        holder.getBonusLeague().setBackground(holder.bonusBackground);
        if (backViewType == 1) {
            holder.getConfirmLeague().setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
        } else if (backViewType == 2) {
            holder.getMultipleLeague().setBackgroundResource(R.drawable.right_round_multi_backgrouind);
        } else if (backViewType == 3) {
            holder.getBonusLeague().setBackgroundResource(R.drawable.right_round_bonus_backgrouind);
        }

        // Only team_type "1" needs the team limit. It is read from preferences by fantasy_type:
        // "1" classic, "2" batting, and anything else bowling.
        int count = 0;
        if (matchLeague.team_type.equals("1")) {
            if (matchLeague.fantasy_type.equals("1")) {
                count = AppPreference.INSTANCE.getMaxTeamClassic();
            } else if (matchLeague.fantasy_type.equals("2")) {
                count = AppPreference.INSTANCE.getMaxTeamBatting();
            } else {
                count = AppPreference.INSTANCE.getMaxTeamBowling();
            }
            // The button shows the joined state when the user has exactly the limit of teams,
            // rejoin when they have some, and join when they have none. If the limit is 0 and
            // user_teams is an empty non-null list, 0 == 0 gives the joined state.
            if (matchLeague.user_teams != null && matchLeague.user_teams.size() == count) {
                holder.getJoinLayout().setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.getSubJoinLayout().setVisibility(View.GONE);
                holder.getJoinedButton().setVisibility(View.VISIBLE);
            } else if (matchLeague.user_teams != null && matchLeague.user_teams.size() > 0) {
                holder.getJoinLayout().setBackgroundResource(R.drawable.rejoin_button_bg_league);
                holder.getSubJoinLayout().setVisibility(View.VISIBLE);
                holder.getRejoinText().setText(context.getResources().getString(R.string.rejoin));
                holder.getJoinedButton().setVisibility(View.GONE);
            } else {
                holder.getSubJoinLayout().setVisibility(View.VISIBLE);
                holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                holder.getJoinedButton().setVisibility(View.GONE);
                // The join button uses the jackpot background when is_jackpot is 1, and the plain
                // one for any other value.
                if (matchLeague.is_jackpot == 1) {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                } else {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_bg_league);
                }
            }
        } else if (matchLeague.team_type.equals("2")) {
            // For team_type "2", one or more of the user's teams is enough to show the joined
            // state.
            if (matchLeague.user_teams != null && matchLeague.user_teams.size() > 0) {
                holder.getJoinLayout().setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.getSubJoinLayout().setVisibility(View.GONE);
                holder.getJoinedButton().setVisibility(View.VISIBLE);
            } else {
                holder.getSubJoinLayout().setVisibility(View.VISIBLE);
                holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                holder.getJoinedButton().setVisibility(View.GONE);
                if (matchLeague.is_jackpot == 1) {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                } else {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_bg_league);
                }
            }
        } else {
            // For other team types, confirmed_league "2" follows the same one-team rule. Any other
            // confirmed_league value always shows join, whatever teams the user has.
            if (matchLeague.confirmed_league.equals("2")) {
                if (matchLeague.user_teams != null && matchLeague.user_teams.size() > 0) {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.getSubJoinLayout().setVisibility(View.GONE);
                    holder.getJoinedButton().setVisibility(View.VISIBLE);
                } else {
                    holder.getSubJoinLayout().setVisibility(View.VISIBLE);
                    holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                    holder.getJoinedButton().setVisibility(View.GONE);
                    if (matchLeague.is_jackpot == 1) {
                        holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                    } else {
                        holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            } else {
                holder.getSubJoinLayout().setVisibility(View.VISIBLE);
                holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                holder.getJoinedButton().setVisibility(View.GONE);
                if (matchLeague.is_jackpot == 1) {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                } else {
                    holder.getJoinLayout().setBackgroundResource(R.drawable.join_button_bg_league);
                }
            }
        }
    }


    /**
     * Replaces empty total_joined and min_players with "0" on the league object itself, so later
     * reads, including the fast-filling check in binding, parse cleanly. max_players is not
     * defaulted.
     */
    public final void updateProgressBar(MatchLeagues matchLeague, LeagueViewHolder holder, int position) {
        if (TextUtils.isEmpty(matchLeague.total_joined)) {
            matchLeague.total_joined = "0";
        }
        if (TextUtils.isEmpty(matchLeague.min_players)) {
            matchLeague.min_players = "0";
        }

        // A finite league hides the infinity icon with INVISIBLE, keeping its space, and makes
        // sure the bar is shown.
        holder.getInfinityIcon().setVisibility(View.INVISIBLE);
        holder.getProgressBar().setVisibility(View.VISIBLE);

        // League type "5" jumps to a full bar once joins reach min_players, whatever max_players
        // is.
        if (matchLeague.league_type.equals("5") && (Integer.parseInt(matchLeague.total_joined) >= Integer.parseInt(matchLeague.min_players))) {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.getProgressBar().setProgress(100);
        } else {
            // Fill percent is joined divided by max, times 100. For example, 30 of 50 gives 60,
            // which falls in the 41 to 61 band, so the less_than_60 drawable is used and progress
            // is 60. A max of "0" gives Infinity or NaN. Both fall through to the last branch,
            // where the int cast gives Integer.MAX_VALUE or 0.
            float perc = (Float.parseFloat(matchLeague.total_joined) / Float.parseFloat(matchLeague.max_players)) * 100;

            // Band limits are 21, 41, 61 and 81, each lower limit inclusive. Values below 0 also
            // reach the last branch.
            if (perc >= 0 && perc < 21.0f) {
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
                holder.getProgressBar().setProgress((int) perc);
            } else if (perc >= 21.0f && perc < 41.0) {
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
                holder.getProgressBar().setProgress((int) perc);
            } else if (perc >= 41.0f && perc < 61.0f) {
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
                holder.getProgressBar().setProgress((int) perc);
            } else if (perc >= 61.0f && perc < 81.0f) {
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
                holder.getProgressBar().setProgress((int) perc);
            } else {
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
                holder.getProgressBar().setProgress((int) perc);
            }
        }
    }

    /**
     * Works out the seconds left before match start minus the activity's closingTime. It then
     * walks the tiers in list order: the first tier whose window (tbm minutes before that point)
     * has not yet been reached has its bp shown, a timer is started and 1 is returned. If every
     * tier's window has already been reached, the last tier shows the flat bonus or hides the
     * labels, and 0 is returned.
     */
    public final int startBonusCountdown(MatchLeagues matchLeague, LeagueViewHolder holder, ArrayList<BonusTimeBean> bonusTimes) {
        long serverT = ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp;
        // startDateUnix is parsed from a String through Long.valueOf, so a non-numeric value
        // throws. serverTimeStamp is read from the application on every call, including calls from
        // a finished timer.
        long res = Long.valueOf(((KabaddiSeeAllLeagueCategoryActivity) context).startDateUnix) - serverT - ((KabaddiSeeAllLeagueCategoryActivity) context).closingTime;
        for (int i = 0; i < bonusTimes.size(); i++) {
            long diffMatchStart = res;
            // tbm is minutes, so it is scaled to seconds to compare with res. For example, with
            // res 7200 and tiers 180 then 60: 7200 <= 10800 moves on, and 7200 > 3600 selects the
            // second tier.
            if (diffMatchStart <= Long.parseLong(bonusTimes.get(i).tbm) * 60) {
                // Only the final tier decides the fallback. Earlier tiers whose windows were
                // reached are skipped without touching the views.
                if (i == bonusTimes.size() - 1) {
                    holder.getStartDate().setVisibility(View.INVISIBLE);
                    if (!matchLeague.bonus_percent.equals("0")) {
                        holder.getBonusPercent().setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                        holder.getBonusPercent().setText(matchLeague.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.getBonusLeague().setVisibility(View.VISIBLE);
                        holder.getBonusPercent().setVisibility(View.VISIBLE);
                    } else {
                        holder.getBonusLeague().setVisibility(View.GONE);
                        holder.getBonusPercent().setVisibility(View.GONE);
                    }
                }
            } else {
                holder.getStartDate().setVisibility(View.VISIBLE);

                holder.getBonusPercent().setTextColor(context.getResources().getColor(R.color.league_card_bonus_color));
                holder.getBonusPercent().setText(bonusTimes.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
                holder.getBonusLeague().setVisibility(View.VISIBLE);
                holder.getBonusPercent().setVisibility(View.VISIBLE);

                // The countdown runs until this tier's window opens. With res 7200 and tbm 60,
                // that is 7200000 - 3600000 = 3600000 ms.
                long time_in_milliseconds = (res * 1000) - (Long.parseLong(bonusTimes.get(i).tbm) * 60 * 1000);

                // Only one timer per holder may tick, so any earlier one is cancelled before it is
                // replaced.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }

                // The interval is 1000 ms, so the start date text updates once a second.
                holder.countDownTimer = new CountDownTimer(time_in_milliseconds, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows the remaining milliseconds, formatted by AppUtils.formatCountdown,
                        // in the start-date view.
                        holder.getStartDate().setText(AppUtils.formatCountdown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        // Runs the tier selection again with the same league and tier list, so the
                        // card moves to the next tier or to the flat-bonus fallback.
                        startBonusCountdown(matchLeague, holder, bonusTimes);
                    }
                }.start();

                return 1;
            }
        }

        return 0;
    }

    /**
     * Caches the card's child views once per inflated layout. It also sets the click handlers,
     * which read the current adapter position when clicked, not the position at creation time.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView leagueName, joiningAmount, totalWinner, totalJoinMaxPlayer, confirmLeague, bonusLeague, multipleLeague, bonusPercent, infinityIcon, joinedButton, rejoinText, totalJoinPlayer, startDate, discountedAmount, fastFilling;
        public ProgressBar progressBar;
        public RelativeLayout joinLayout, subJoinLayout;
        public ImageView freeTicketIcon, jackpotIcon, rewardIcon;
        /**
         * Owned by this holder. It is replaced or cancelled by startBonusCountdown and cancelled
         * at the start of each bind.
         */
        public CountDownTimer countDownTimer;
        /**
         * The badge backgrounds as inflated from the layout, kept so each bind can restore them
         * before applying a rounded variant.
         */
        private Drawable confirmBackground, multipleBackground, bonusBackground;


        public LeagueViewHolder(View itemView) {
            super(itemView);

            initView(itemView);
        }

        public final void initView(View itemView) {
            startDate = itemView.findViewById(R.id.tv_start_date);
            fastFilling = itemView.findViewById(R.id.tv_fast_filling);
            leagueName = itemView.findViewById(R.id.tv_league_name);
            joiningAmount = itemView.findViewById(R.id.tv_joining_amount);
            totalWinner = itemView.findViewById(R.id.tv_total_winner);
            progressBar = itemView.findViewById(R.id.progress_bar);
            totalJoinMaxPlayer = itemView.findViewById(R.id.tv_total_join_max_player);
            totalJoinPlayer = itemView.findViewById(R.id.tv_total_join_player);
            confirmLeague = itemView.findViewById(R.id.tv_confirm_league);
            bonusLeague = itemView.findViewById(R.id.tv_bonus_league);
            multipleLeague = itemView.findViewById(R.id.tv_multiple_league);
            // Captured right after lookup, before any bind has changed these backgrounds.
            confirmBackground = confirmLeague.getBackground();
            multipleBackground = multipleLeague.getBackground();
            bonusBackground = bonusLeague.getBackground();
            joinLayout = itemView.findViewById(R.id.rl_btn_join);
            joinedButton = itemView.findViewById(R.id.btn_joined);
            bonusPercent = itemView.findViewById(R.id.tv_bonus_percent);
            infinityIcon = itemView.findViewById(R.id.iv_infinity);
            rewardIcon = itemView.findViewById(R.id.iv_reward);
            rejoinText = itemView.findViewById(R.id.tv_rejoin);
            jackpotIcon = itemView.findViewById(R.id.iv_jackpot);
            freeTicketIcon = itemView.findViewById(R.id.iv_free_ticket);
            subJoinLayout = itemView.findViewById(R.id.rl_sub_join);
            discountedAmount = itemView.findViewById(R.id.tv_discounted_amnt);

            // The listener is told first, and the application-level bonus, jumper and team-count
            // values are set afterwards. An exception at any step, such as a -1 adapter position
            // after removal, is logged and skips the remaining steps.
            joinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Passes fixed "BATSMAN" and "" arguments along with the league at the
                        // clicked position.
                        listener.leagueRecyclerViewListClicked(view, leagues.get(getAdapterPosition()), "BATSMAN", "");
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(leagues.get(getAdapterPosition()).jumper);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Opens the league preview screen for the clicked card.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition returns -1 while the item is being removed or laid
                        // out again, so no list access is made then.
                        if (getAdapterPosition() >= 0) {
                            // League type "2" cards do not open the preview.
                            if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {
                                // Extras combine fields from the clicked league with match-level
                                // fields read from the host activity. The ticket list, category
                                // name and league object are also stored on the application object
                                // before the screen starts.
                                Intent intent = new Intent(context, KabaddiLeaguePreviewActivity.class);
                                intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                                intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                                intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);
                                intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                intent.putExtra("MATCH_SHORT_NAME", ((KabaddiSeeAllLeagueCategoryActivity) context).matchShortName);
                                intent.putExtra("TOTAL_CASH", ((KabaddiSeeAllLeagueCategoryActivity) context).totalCash);
                                intent.putExtra("START_DATE_UNIX", ((KabaddiSeeAllLeagueCategoryActivity) context).startDateUnix);
                                intent.putExtra("SERVER_TIME", ((KabaddiSeeAllLeagueCategoryActivity) context).serverTime);
                                intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                                intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                                intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                                intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                                intent.putExtra("SEASON_KEY", ((KabaddiSeeAllLeagueCategoryActivity) context).seasonKey);
                                intent.putExtra("MATCH_KEY", ((KabaddiSeeAllLeagueCategoryActivity) context).matchKey);
                                intent.putExtra("USER_TEAM", ((KabaddiSeeAllLeagueCategoryActivity) context).userTeams);
                                intent.putExtra("FANTASY_TYPE", ((KabaddiSeeAllLeagueCategoryActivity) context).fantasyType);
                                intent.putExtra("parent_match_key", ((KabaddiSeeAllLeagueCategoryActivity) context).parentMatchKey);
                                intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                                intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                                intent.putExtra("is_infinity", "" + leagues.get(getAdapterPosition()).is_infinity);
                                intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                                intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                                intent.putExtra("total_percent_winner", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(((KabaddiSeeAllLeagueCategoryActivity) context).activeTickets);
                                intent.putExtra("ticket_type", ((KabaddiSeeAllLeagueCategoryActivity) context).ticketType);
                                intent.putExtra("winner_per", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                                intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                                intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                                intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);

                                ((BrareNoApplication) context.getApplicationContext()).setCategoryName(((KabaddiSeeAllLeagueCategoryActivity) context).categoryName);
                                ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));

                                intent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                                intent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);

                                // Started from the adapter's context, which is the host activity,
                                // so no new-task flag is set.
                                context.startActivity(intent);
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException ae) {
                        ae.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Getters hand the cached views to the bind code.
         */
        public TextView getJoiningAmount() {
            return joiningAmount;
        }

        public ImageView getFreeTicketIcon() {
            return freeTicketIcon;
        }

        public TextView getTotalWinner() {
            return totalWinner;
        }

        public TextView getConfirmLeague() {
            return confirmLeague;
        }

        public TextView getFastFilling() {
            return fastFilling;
        }

        public TextView getMultipleLeague() {
            return multipleLeague;
        }

        public TextView getBonusLeague() {
            return bonusLeague;
        }

        public TextView getBonusPercent() {
            return bonusPercent;
        }

        public TextView getStartDate() {
            return startDate;
        }

        public RelativeLayout getJoinLayout() {
            return joinLayout;
        }

        public TextView getJoinedButton() {
            return joinedButton;
        }

        public TextView getRejoinText() {
            return rejoinText;
        }

        public TextView getDiscountedAmount() {
            return discountedAmount;
        }

        public RelativeLayout getSubJoinLayout() {
            return subJoinLayout;
        }

        public ImageView getJackpotIcon() {
            return jackpotIcon;
        }

        public TextView getLeagueName() {
            return leagueName;
        }

        public TextView getInfinityIcon() {
            return infinityIcon;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getTotalJoinPlayer() {
            return totalJoinPlayer;
        }

        public TextView getTotalJoinMaxPlayer() {
            return totalJoinMaxPlayer;
        }
    }
}
