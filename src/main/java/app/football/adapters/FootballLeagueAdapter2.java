/*
 * Binds a mixed list of MatchLeagues items to a RecyclerView, where each item's viewType picks one
 * of four layouts: 0 and 1 are league cards, 2 is a category header, and any other value is a
 * "view more" footer. League cards are filled from the item's string fields and from state read
 * off the hosting FootballLeaguesActivity, such as active tickets, bonus cash, start date and
 * closing time, so binding expects that activity as its context. Row and join-button clicks are
 * wired once per holder in initView and find their item at click time through getAdapterPosition.
 * A time-based bonus row runs a CountDownTimer stored on its holder. showBonusCountdown calls
 * itself again when the timer finishes to step to the next bonus slab, and the timer is cancelled
 * on every rebind and on recycle.
 */
package app.football.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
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
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Football.FootballActivities.FootballSeeAllLeagueCategoryActivity;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;

import com.brareno.Activities.BrareNoApplication;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

/**
 * The adapter keeps the caller's list by reference, so adding or removing items must be done on
 * that list and followed by the matching notify call.
 */
public class FootballLeagueAdapter2 extends RecyclerView.Adapter<FootballLeagueAdapter2.LeagueViewHolder> {
    /**
     * League-card binding and both click handlers cast this to FootballLeaguesActivity, so any
     * other Context throws ClassCastException as soon as a league card is bound.
     */
    public final Context context;
    public final ArrayList<MatchLeagues> leagues;
    /**
     * Stays null unless the context is a FootballLeaguesActivity. It is public, so a caller may
     * replace it after construction.
     */
    public LeagueRecyclerViewClickListener clickListener;

    public FootballLeagueAdapter2(Context context, ArrayList<MatchLeagues> leagues) {
        this.context = context;
        this.leagues = leagues;
        // The activity itself receives join-button clicks. No listener is registered here; the
        // join handler reads this field directly.
        if (context instanceof FootballLeaguesActivity) {
            clickListener = (FootballLeaguesActivity) context;
        }
    }

    @Override
    public int getItemCount() {
        // Header and footer items count as rows too, because the list already holds them
        // interleaved with the leagues.
        return leagues.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The stored viewType is passed straight through to onCreateViewHolder. Values 0, 1 and 2
        // have their own layouts, and every other value falls back to the view-more layout.
        return leagues.get(position).viewType;
    }

    @Override
    public void onViewRecycled(LeagueViewHolder holder) {
        // A recycled holder may still own a running bonus timer whose onTick writes into its
        // start-date view. Cancelling here stops it from writing countdown text into whatever
        // league the holder shows next.
        super.onViewRecycled(holder);
        if (holder.getCountDownTimer() != null) {
            holder.getCountDownTimer().cancel();
        }
    }


    @Override
    public void onBindViewHolder(final LeagueViewHolder holder, int position) {
        // The item is read by position at bind time, so the list must not change without notifying
        // the adapter.
        MatchLeagues leagueResponseBean = leagues.get(position);

        // Types 0 and 1 share all binding logic. They differ only in the layout inflated for them.
        if (leagueResponseBean.viewType == 0 || leagueResponseBean.viewType == 1) {
            // The holder may be showing a different league than before, so its old countdown is
            // stopped before the bonus section can start a new one.
            if (holder.getCountDownTimer() != null) {
                holder.getCountDownTimer().cancel();
            }

            // This turns the comma-joined team group into a list once and caches it on the item,
            // so later binds and the join click see the same list. For example, "12,15" becomes
            // ["12", "15"]. The list comes from Arrays.asList, so it is fixed-size.
            if (leagueResponseBean.user_teams == null && leagueResponseBean.user_teams_group != null) {
                if (leagueResponseBean.user_teams_group != null) {
                    String[] split = leagueResponseBean.user_teams_group.split(",");
                    leagueResponseBean.user_teams = Arrays.asList(leagueResponseBean.user_teams_group.split(","));
                }

            }

            // Because of short-circuit evaluation, the activity is cast here only for category
            // "26". With positive bonus cash the amount is blanked. Otherwise joining_amount must
            // parse as a float, or NumberFormatException is thrown.
            if (leagueResponseBean.category.equals("26") && (((FootballLeaguesActivity) context).bonusCashAmount > 0)) {
                holder.getJoiningAmount().setText(" ");
            } else {
                holder.getJoiningAmount().setText(AppUtils.formatRupees(Float.parseFloat(leagueResponseBean.joining_amount)));
            }

            // This is a probe object for indexOf on the activity's active tickets. Whether it
            // matches depends on ActiveTickets.equals over the fields set here.
            ActiveTickets activeTickets = new ActiveTickets();
            activeTickets.joining_amount = leagueResponseBean.joining_amount;
            activeTickets.match_key = leagues.get(position).match_key;
            activeTickets.league_category = leagues.get(position).category;
            // Ticket types are tried in the order 3, 1, 2, and the first match wins. Type 3 shows
            // the pass icon, types 1 and 2 show the white free-ticket icon, and every match
            // strikes through the joining amount.
            activeTickets.ticket_type = "3";

            if (((FootballLeaguesActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_pass);
                holder.getFreeTicketIcon().setVisibility(VISIBLE);
                holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

            } else {

                // The same probe object is reused; only ticket_type changes between lookups.
                activeTickets.joining_amount = leagueResponseBean.joining_amount;
                activeTickets.match_key = leagues.get(position).match_key;
                activeTickets.league_category = leagues.get(position).category;
                activeTickets.ticket_type = "1";

                if (((FootballLeaguesActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                    holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.getFreeTicketIcon().setVisibility(VISIBLE);
                    holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

                } else {
                    activeTickets.joining_amount = leagueResponseBean.joining_amount;
                    activeTickets.match_key = leagues.get(position).match_key;
                    activeTickets.league_category = leagues.get(position).category;
                    activeTickets.ticket_type = "2";

                    if (((FootballLeaguesActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                        holder.getFreeTicketIcon().setImageResource(R.mipmap.ic_free_ticket_white);
                        holder.getFreeTicketIcon().setVisibility(VISIBLE);
                        holder.getJoiningAmount().setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        holder.getSubJoinLayout().setPadding(18, 0, 8, 0);

                    } else {
                        // With no matching ticket, the icon and the strike-through background are
                        // cleared explicitly, because a recycled holder may still carry them from
                        // a previous row.
                        holder.getFreeTicketIcon().setVisibility(GONE);
                        holder.getJoiningAmount().setBackground(null);
                        holder.getSubJoinLayout().setPadding(18, 0, 8, 0);
                    }
                }
            }

            // Any nonzero is_jackpot shows the jackpot icon.
            if (leagueResponseBean.is_jackpot == 0) {
                holder.getJackpotIcon().setVisibility(View.GONE);
            } else {
                holder.getJackpotIcon().setVisibility(View.VISIBLE);
            }
            holder.getLeagueName().setText(leagueResponseBean.league_name);

            // An infinity league has no player cap. The bar is pinned at 75 with the under-80
            // drawable, and the max count reads as the infinity string.
            if (leagueResponseBean.is_infinity == 1) {
                holder.getInfinityIcon().setVisibility(View.VISIBLE);
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getProgressBar().setProgress(0);
                holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
                holder.getProgressBar().setProgress(75);
                holder.getTotalJoinPlayer().setText(leagueResponseBean.total_joined + "/");
                holder.getTotalJoinMax().setText(context.getString(R.string.infinity) + " ");
                // A dynamic_winner league shows the winner percentage. Any other league parses
                // total_winners as an int and uses the singular label for 0 or 1 winners.
                if (leagueResponseBean.league_winner_type != null && leagueResponseBean.league_winner_type.equals("dynamic_winner")) {
                    holder.getTotalWinner().setText(leagueResponseBean.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
                } else {
                    if (Integer.parseInt(leagueResponseBean.total_winners) <= 1) {
                        holder.getTotalWinner().setText(leagueResponseBean.total_winners + " " + context.getResources().getString(R.string.winner));
                    } else {
                        holder.getTotalWinner().setText(leagueResponseBean.total_winners + " " + context.getResources().getString(R.string.winners));
                    }
                }

            } else {
                // The bar is reset to 0 so that updateProgress always starts from an empty bar
                // when it sets the colour band and value.
                holder.getProgressBar().setProgress(0);
                updateProgress(leagueResponseBean, holder, position);
                holder.getTotalJoinPlayer().setText(leagueResponseBean.total_joined + "/");
                holder.getTotalJoinMax().setText(leagueResponseBean.max_players + "");

                // The trimmed test short-circuits, so a value such as " 1" gets the singular label
                // without reaching Integer.parseInt. parseInt would throw on the surrounding
                // spaces.
                if (leagueResponseBean.total_winners.trim().equals("1") || Integer.parseInt(leagueResponseBean.total_winners) <= 1) {
                    holder.getTotalWinner().setText(leagueResponseBean.total_winners + " " + context.getResources().getString(R.string.winner));
                } else {
                    holder.getTotalWinner().setText(leagueResponseBean.total_winners + " " + context.getResources().getString(R.string.winners));
                }
            }

            // INVISIBLE, not GONE, keeps the winner text's space in the layout, so the row's other
            // views do not shift for league_type "2".
            if (leagueResponseBean.league_type.equals("2")) {
                //disable total winner text
                holder.getTotalWinner().setVisibility(INVISIBLE);
            } else {
                holder.getTotalWinner().setVisibility(View.VISIBLE);
            }

            // viewNumber records the last visible tag among confirmed (1), multiple (2) and bonus
            // (3). Later checks overwrite earlier ones, so only that last tag gets the rounded
            // right edge. For example, a confirmed multi-team league without bonus ends at 2.
            int viewNumber = 0;

            if (leagueResponseBean.confirmed_league.equals("2")) {
                holder.getConfirmLeague().setVisibility(VISIBLE);
                viewNumber = 1;
            } else {
                holder.getConfirmLeague().setVisibility(View.GONE);
            }
            if (leagueResponseBean.team_type.equals("1")) {
                holder.getMultipleLeague().setVisibility(VISIBLE);
                viewNumber = 2;
            } else {
                holder.getMultipleLeague().setVisibility(View.GONE);
            }

            // Only bonus_applicable "2" can show a bonus tag, and never for league_type "2".
            if (leagueResponseBean.bonus_applicable.equals("2")) {
                if (leagueResponseBean.league_type.equals("2")) {
                    holder.getBonusLeague().setVisibility(View.GONE);
                    holder.getBonusPercent().setVisibility(View.GONE);
                    holder.getStartDate().setVisibility(View.INVISIBLE);
                } else {

                    //Time based bonus
                    ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
                    // Strings of five characters or fewer, such as "[]", are treated as having no
                    // slabs and are not parsed.
                    if (leagueResponseBean.time_based_bonus != null && leagueResponseBean.time_based_bonus.length() > 5) {
                        try {
                            // convert String to JSON array
                            JSONArray jsonArray = new JSONArray(leagueResponseBean.time_based_bonus);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A missing "bp" or "tbm" key throws JSONException, which stops
                                // the loop. Slabs parsed before the failure are kept. Slabs whose
                                // tbm is "default" are left out.
                                String bp = jsonArray.getJSONObject(i).getString("bp");
                                String tbm = jsonArray.getJSONObject(i).getString("tbm");
                                BonusTimeBean bonusTimeBean = new BonusTimeBean();
                                bonusTimeBean.bp = bp;
                                bonusTimeBean.tbm = tbm;
                                if (!tbm.equals("default")) {
                                    bonusTimeBeans.add(bonusTimeBean);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // showBonusCountdown sets the bonus tag texts and visibility itself, so this
                    // branch only marks the bonus tag as the rounded one.
                    if (bonusTimeBeans.size() > 0) {
                        viewNumber = 3;
                        showBonusCountdown(leagueResponseBean, holder, bonusTimeBeans);
                    } else {

                        // Without slabs, a jumper list shows its largest value as "up to" text.
                        // For example, "5,10,20" gives 20, which replaces BONUS in the string with
                        // "20%". Any piece that is not an integer, including an empty string,
                        // throws NumberFormatException.
                        holder.getStartDate().setVisibility(View.INVISIBLE);
                        if (leagueResponseBean.jumper != null) {
                            viewNumber = 3;
                            String jumper[] = leagueResponseBean.jumper.split(",");
                            Set<Integer> set = new HashSet(jumper.length);
                            for (String i : jumper) {
                                set.add(Integer.parseInt(i));
                            }
                            String s1 = "";
                            s1 += Collections.max(set);
                            holder.getBonusPercent().setText(context.getResources().getString(R.string.bonus_up_to).replace("BONUS", s1 + "%"));
                            holder.getBonusLeague().setVisibility(View.VISIBLE);
                            holder.getBonusPercent().setVisibility(View.VISIBLE);
                        } else {
                            // With no jumper, a flat bonus_percent other than "0" shows as a plain
                            // percentage tag.
                            if (leagueResponseBean.bonus_percent.equals("0")) {
                                holder.getBonusLeague().setVisibility(View.GONE);
                                holder.getBonusPercent().setVisibility(View.GONE);
                            } else {
                                viewNumber = 3;
                                holder.getBonusPercent().setText(leagueResponseBean.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                                holder.getBonusLeague().setVisibility(View.VISIBLE);
                                holder.getBonusPercent().setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                // The start date is hidden as well, because only the countdown path ever makes it
                // visible.
                holder.getBonusLeague().setVisibility(View.GONE);
                holder.getBonusPercent().setVisibility(View.GONE);
                holder.getStartDate().setVisibility(View.INVISIBLE);
            }

            //   viewNumber indicate : 1 .setBackgroundResource(confirm_backgrouind);  2 .setBackgroundResource(multi_backgrouind);  3 .setBackgroundResource(bonus_backgrouind);

            holder.getConfirmLeague().setBackground(holder.confirmBackground);
            // The backgrounds captured in initView are restored on all three tags first. Otherwise
            // a recycled holder could keep a rounded background on a tag that is no longer the
            // last one.
            holder.getMultipleLeague().setBackground(holder.multipleBackground);
            holder.getBonusLeague().setBackground(holder.bonusBackground);

            // At most one tag gets the rounded background. With viewNumber 0, all three keep their
            // original backgrounds.
            if (viewNumber == 1) {
                holder.getConfirmLeague().setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
            } else if (viewNumber == 2) {
                holder.getMultipleLeague().setBackgroundResource(R.drawable.right_round_multi_backgrouind);
            } else if (viewNumber == 3) {
                holder.getBonusLeague().setBackgroundResource(R.drawable.right_round_bonus_backgrouind);
            }

            // A multi-team league is full when the user's team count equals MAX_TEAM. For example,
            // fantasy_type "1" with a stored classic max of 6 shows Joined at 6 teams and Rejoin
            // at 2.
            if (leagueResponseBean.team_type.equals("1")) {

                int MAX_TEAM = 0;

                if (leagueResponseBean.fantasy_type.equals("1")) {
                    MAX_TEAM = AppPreference.INSTANCE.getFootballMaxTeamClassic();
                } else if (leagueResponseBean.fantasy_type.equals("2")) {
                    // With MAX_TEAM 0, only a non-null but empty user_teams reaches the joined
                    // state. Any teams at all lead to Rejoin.
                    MAX_TEAM = 0;
                }


                if (leagueResponseBean.user_teams != null && leagueResponseBean.user_teams.size() == MAX_TEAM) {
                    holder.getJoinButton().setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.getSubJoinLayout().setVisibility(GONE);
                    holder.getJoinedButton().setVisibility(VISIBLE);
                } else {
                    // The user has at least one team but fewer than MAX_TEAM, so the button offers
                    // to join again.
                    if (leagueResponseBean.user_teams != null && leagueResponseBean.user_teams.size() > 0) {
                        holder.getJoinButton().setBackgroundResource(R.drawable.rejoin_button_bg_league);
                        holder.getSubJoinLayout().setVisibility(VISIBLE);
                        holder.getRejoinText().setText(context.getResources().getString(R.string.rejoin));
                        holder.getJoinedButton().setVisibility(GONE);

                    } else {
                        // No teams yet, so the plain join state shows. The label says free only
                        // for category "26" while the activity has positive bonus cash.
                        holder.getSubJoinLayout().setVisibility(VISIBLE);
                        if (leagueResponseBean.category.equals("26") && (((FootballLeaguesActivity) context).bonusCashAmount > 0)) {
                            holder.getRejoinText().setText(context.getResources().getString(R.string.joine_free));
                        } else {
                            holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                        }

                        holder.getJoinedButton().setVisibility(GONE);
                        if (leagueResponseBean.is_jackpot == 1) {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                }
            } else {
                // A single-team league counts as joined once the user has any team in it.
                if (leagueResponseBean.team_type.equals("2")) {
                    if (leagueResponseBean.user_teams != null && leagueResponseBean.user_teams.size() > 0) {
                        holder.getJoinButton().setBackgroundResource(R.drawable.joined_button_bg_league);
                        holder.getSubJoinLayout().setVisibility(GONE);
                        holder.getJoinedButton().setVisibility(VISIBLE);
                    } else {
                        holder.getSubJoinLayout().setVisibility(VISIBLE);
                        if (leagueResponseBean.category.equals("26") && (((FootballLeaguesActivity) context).bonusCashAmount > 0)) {
                            holder.getRejoinText().setText(context.getResources().getString(R.string.joine_free));
                        } else {
                            holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                        }
                        holder.getJoinedButton().setVisibility(GONE);
                        if (leagueResponseBean.is_jackpot == 1) {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                } else {

                    // For other team types, a confirmed league ("2") follows the same
                    // joined-or-join rule as a single-team league.
                    if (leagueResponseBean.confirmed_league.equals("2")) {

                        if (leagueResponseBean.user_teams != null && leagueResponseBean.user_teams.size() > 0) {
                            holder.getJoinButton().setBackgroundResource(R.drawable.joined_button_bg_league);
                            holder.getSubJoinLayout().setVisibility(GONE);
                            holder.getJoinedButton().setVisibility(VISIBLE);
                        } else {
                            holder.getSubJoinLayout().setVisibility(VISIBLE);
                            if (leagueResponseBean.category.equals("26") && (((FootballLeaguesActivity) context).bonusCashAmount > 0)) {
                                holder.getRejoinText().setText(context.getResources().getString(R.string.joine_free));
                            } else {
                                holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                            }
                            holder.getJoinedButton().setVisibility(GONE);
                            if (leagueResponseBean.is_jackpot == 1) {
                                holder.getJoinButton().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                            } else {
                                holder.getJoinButton().setBackgroundResource(R.drawable.join_button_bg_league);
                            }
                        }

                    } else {

                        // This branch always shows the plain join label, whatever the user's teams
                        // or bonus cash.
                        holder.getSubJoinLayout().setVisibility(VISIBLE);
                        holder.getRejoinText().setText(context.getResources().getString(R.string.small_join));
                        holder.getJoinedButton().setVisibility(GONE);
                        if (leagueResponseBean.is_jackpot == 1) {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            holder.getJoinButton().setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                }
            }
        } else if (leagueResponseBean.viewType == 2) {

            // The category header shows the name, an optional icon and an optional description
            // from the item's category fields.
            holder.getCatName().setText(leagueResponseBean.categoryName);
            if (leagueResponseBean.mCategoryIcon != null) {
                holder.getCatIcon().setVisibility(VISIBLE);
                // The icon path is relative and is appended to the activity's teamFlagBaseUrl.
                // Glide caches all variants on disk and shows the default category icon until the
                // image loads.
                Glide.with(context).load(((FootballLeaguesActivity) context).teamFlagBaseUrl + leagueResponseBean.mCategoryIcon).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_default_cat).dontAnimate().into(holder.getCatIcon());

            } else {
                // A null icon path shows the bundled default image instead.
                holder.getCatIcon().setImageResource(R.mipmap.ic_default_cat);
            }
            // The description is hidden when null, so headers without one take up less height.
            if (leagueResponseBean.categoryDescription != null) {
                holder.getCatDesc().setVisibility(VISIBLE);
                holder.getCatDesc().setText(leagueResponseBean.categoryDescription);
            } else {
                holder.getCatDesc().setVisibility(GONE);
            }
        } else if (leagueResponseBean.viewType == 3) {
            // The footer shows the view_more string followed by the category's totalSize in
            // parentheses, for example "... (12)".
            holder.getSeeAllText().setVisibility(VISIBLE);
            holder.getSeeAllText().setText(context.getResources().getString(R.string.view_more) + " (" + leagueResponseBean.totalSize + ")");
            // A new listener is set on every bind and captures this item, so it always opens the
            // category of the row being shown.
            holder.getSeeAllText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The see-all screen receives a copy of the match state held by the activity
                    // and the category's id, name, description, icon and image base path.
                    Intent intent = new Intent(context, FootballSeeAllLeagueCategoryActivity.class);
                    intent.putExtra("FANTASY_TYPE", ((FootballLeaguesActivity) context).fantasyType);
                    intent.putExtra("MATCH_SHORT_NAME", ((FootballLeaguesActivity) context).matchShortName);
                    intent.putExtra("TOTAL_CASH", ((FootballLeaguesActivity) context).totalCash);
                    intent.putExtra("START_DATE_UNIX", ((FootballLeaguesActivity) context).startDateUnix);
                    intent.putExtra("CLOSING_TIME", ((FootballLeaguesActivity) context).closingTime);
                    intent.putExtra("SERVER_TIME", ((FootballLeaguesActivity) context).serverTime);
                    intent.putExtra("SEASON_KEY", ((FootballLeaguesActivity) context).seasonKey);
                    intent.putExtra("MATCH_KEY", ((FootballLeaguesActivity) context).matchKey);
                    intent.putExtra("MATCH_STATUS", ((FootballLeaguesActivity) context).matchStatus);
                    intent.putExtra("USER_TEAM", ((FootballLeaguesActivity) context).userTeams);
                    intent.putExtra("USER_CREDIT", ((FootballLeaguesActivity) context).userCredit);

                    intent.putExtra("ticket_list", ((FootballLeaguesActivity) context).activeTickets);
                    intent.putExtra("ticket_type", ((FootballLeaguesActivity) context).ticketType);

                    intent.putExtra("cat_id", leagueResponseBean.categoryId);
                    intent.putExtra("cat_name", leagueResponseBean.categoryName);
                    intent.putExtra("cat_dec", leagueResponseBean.categoryDescription);
                    intent.putExtra("cat_icon", leagueResponseBean.mCategoryIcon);
                    intent.putExtra("cat_image_base_path", ((FootballLeaguesActivity) context).teamFlagBaseUrl);
                    context.startActivity(intent);
                }
            });
        }
    }


    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts 0 and 1 are league cards, 2 is a category header, and any other type gets the
        // view-more footer.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_new, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_single_item_new, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_category, parent, false);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_view_more, parent, false);
        }
        // All four layouts go through the same holder, so views missing from a given layout are
        // null in its fields.
        return new LeagueViewHolder(view);
    }

    /**
     * The holder is an inner class, so its click handlers read the adapter's leagues and context
     * directly.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView startDate, leagueName, joiningAmount, totalWinner, totalJoinMax, totalJoinPlayer, confirmLeague,
                multipleLeague, joinedButton, bonusPercent, infinityIcon, rejoinText, seeAllText, catName, catDesc;
        public ImageView rewardIcon, jackpotIcon, catIcon, freeTicketIcon;
        public RelativeLayout joinButton, subJoinLayout;
        /**
         * The holder owns at most one bonus timer at a time. Bind, recycle and showBonusCountdown
         * cancel the old one before replacing it.
         */
        public CountDownTimer countDownTimer;
        public ProgressBar progressBar;
        public TextView bonusLeague;
        /**
         * These are the tags' original backgrounds, saved once so binding can put them back after
         * applying a rounded variant.
         */
        private Drawable confirmBackground, multipleBackground, bonusBackground;

        public LeagueViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, and binding reuses them for every row the
            // holder shows.
            initView(itemView);
        }

        public TextView getJoiningAmount() {
            return joiningAmount;
        }

        public ImageView getFreeTicketIcon() {
            return freeTicketIcon;
        }

        public TextView getConfirmLeague() {
            return confirmLeague;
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

        public RelativeLayout getJoinButton() {
            return joinButton;
        }

        public TextView getJoinedButton() {
            return joinedButton;
        }

        public TextView getRejoinText() {
            return rejoinText;
        }

        public TextView getCatName() {
            return catName;
        }

        public ImageView getCatIcon() {
            return catIcon;
        }

        public RelativeLayout getSubJoinLayout() {
            return subJoinLayout;
        }

        public TextView getCatDesc() {
            return catDesc;
        }

        public TextView getSeeAllText() {
            return seeAllText;
        }

        /**
         * Returns null until a bonus countdown has been started on this holder.
         */
        public CountDownTimer getCountDownTimer() {
            return countDownTimer;
        }

        public void setCountDownTimer(CountDownTimer countDownTimer) {
            this.countDownTimer = countDownTimer;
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

        public TextView getTotalJoinMax() {
            return totalJoinMax;
        }

        public TextView getTotalWinner() {
            return totalWinner;
        }


        /**
         * Each view id is looked up whatever the layout, so ids absent from the inflated layout
         * leave their field null.
         */
        public final void initView(View view) {
            startDate = view.findViewById(R.id.tv_start_date);
            leagueName = view.findViewById(R.id.tv_league_name);
            joiningAmount = view.findViewById(R.id.tv_joining_amount);
            totalWinner = view.findViewById(R.id.tv_total_winner);
            progressBar = view.findViewById(R.id.progress_bar);
            totalJoinMax = view.findViewById(R.id.tv_total_join_max_player);
            totalJoinPlayer = view.findViewById(R.id.tv_total_join_player);
            confirmLeague = view.findViewById(R.id.tv_confirm_league);
            bonusLeague = view.findViewById(R.id.tv_bonus_league);
            multipleLeague = view.findViewById(R.id.tv_multiple_league);
            // The backgrounds are read before any binding has changed them, so they are the
            // layout's own drawables.
            confirmBackground = confirmLeague.getBackground();
            multipleBackground = multipleLeague.getBackground();
            bonusBackground = bonusLeague.getBackground();
            joinButton = view.findViewById(R.id.rl_btn_join);
            joinedButton = view.findViewById(R.id.btn_joined);
            bonusPercent = view.findViewById(R.id.tv_bonus_percent);
            infinityIcon = view.findViewById(R.id.iv_infinity);
            rejoinText = view.findViewById(R.id.tv_rejoin);
            rewardIcon = view.findViewById(R.id.iv_reward);
            jackpotIcon = view.findViewById(R.id.iv_jackpot);

            catName = view.findViewById(R.id.tv_cat_name);
            catDesc = view.findViewById(R.id.tv_cat_des);
            seeAllText = view.findViewById(R.id.tv_see_all);
            freeTicketIcon = view.findViewById(R.id.iv_free_ticket);
            subJoinLayout = view.findViewById(R.id.rl_sub_join);
            catIcon = view.findViewById(R.id.iv_cat);


            // Only layouts that have a join button get this handler. It is registered once and
            // finds its item at click time.
            if (joinButton != null) {
                joinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The listener runs before the application setters. If user_teams is
                            // null, the joined team count is set to 0. clickListener is null unless the adapter
                            // was built with FootballLeaguesActivity. getAdapterPosition() returns
                            // -1 while a row is being removed, and leagues.get(-1) then throws
                            // into the catch.
                            clickListener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), "BATSMAN", "");

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(leagues.get(getAdapterPosition()).jumper);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());

                        } catch (Exception e) {
                        }

                    }
                });
            }

            // A row tap opens the league preview, except for league_type "2", which opens nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // getAdapterPosition is negative when the holder has no current position,
                        // so taps in that state are ignored.
                        if (getAdapterPosition() >= 0) {
                            if (!leagues.get(getAdapterPosition()).league_type.equals("2")) {

                                // The preview gets its data partly as extras, with is_infinity and
                                // the winner percent turned into strings by concatenation with "".
                                // The ticket list, category name and the whole item are stored on
                                // the application object instead.
                                Intent intent = new Intent(context, FootballLeaguePreviewActivity.class);
                                intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                                intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                                intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);
                                intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                intent.putExtra("MATCH_SHORT_NAME", ((FootballLeaguesActivity) context).matchShortName);
                                intent.putExtra("TOTAL_CASH", ((FootballLeaguesActivity) context).totalCash);
                                intent.putExtra("START_DATE_UNIX", ((FootballLeaguesActivity) context).startDateUnix);
                                intent.putExtra("SERVER_TIME", ((FootballLeaguesActivity) context).serverTime);
                                intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                                intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                                intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                                intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                                intent.putExtra("SEASON_KEY", ((FootballLeaguesActivity) context).seasonKey);
                                intent.putExtra("MATCH_KEY", ((FootballLeaguesActivity) context).matchKey);
                                intent.putExtra("USER_TEAM", ((FootballLeaguesActivity) context).userTeams);
                                intent.putExtra("FANTASY_TYPE", ((FootballLeaguesActivity) context).fantasyType);
                                intent.putExtra("USER_CREDIT", ((FootballLeaguesActivity) context).userCredit);
                                intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                                intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                                intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                                intent.putExtra("is_infinity", "" + leagues.get(getAdapterPosition()).is_infinity);
                                intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                                intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                                intent.putExtra("total_percent_winner", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                                intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);

                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(((FootballLeaguesActivity) context).activeTickets);
                                intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                                intent.putExtra("ticket_type", ((FootballLeaguesActivity) context).ticketType);
                                intent.putExtra("winner_per", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                                ((BrareNoApplication) context.getApplicationContext()).setCategoryName(leagues.get(getAdapterPosition()).categoryName);
                                ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));


                                intent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                                intent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);
                                context.startActivity(intent);

                            }

                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        // Any failure while building or starting the preview is only logged, so
                        // the tap has no visible effect.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Percent full is total_joined / max_players * 100, which picks one of five colour bands and
     * sets the bar. For example, 13 of 50 gives 26.0, which takes the under-40 drawable with
     * progress 26. Values between bands, such as 20.5, fall into the lower band. 100 or more, and
     * the Infinity or NaN produced by a zero max, take the last drawable.
     */
    public final void updateProgress(MatchLeagues leagueResponseBean, LeagueViewHolder holder, int position) {
        holder.getInfinityIcon().setVisibility(INVISIBLE);
        holder.getProgressBar().setVisibility(View.VISIBLE);
        // Both counts are parsed as floats, so non-numeric text throws NumberFormatException
        // before the bar is touched.
        float total_joined = Float.parseFloat(leagueResponseBean.total_joined);
        float max_player = Float.parseFloat(leagueResponseBean.max_players);
        float progress = (total_joined / max_player) * 100;
        if (progress >= 0 && progress < 21) {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            holder.getProgressBar().setProgress((int) progress);
        } else if (progress >= 21 && progress < 41) {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            holder.getProgressBar().setProgress((int) progress);
        } else if (progress >= 41 && progress < 61) {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            holder.getProgressBar().setProgress((int) progress);
        } else if (progress >= 61 && progress < 81) {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.getProgressBar().setProgress((int) progress);
        } else {
            holder.getProgressBar().setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.getProgressBar().setProgress((int) progress);
        }
    }

    /**
     * Seconds left until entries close are computed as startDateUnix minus the application's
     * serverTimeStamp minus closingTime. Each slab's tbm is in minutes. Slabs whose threshold is
     * at or above the remaining time are skipped, in array order. The first slab below it shows
     * its bp and counts down until the remaining time reaches its threshold. For example, with
     * 7200 s left and slabs of 180 and 60 minutes, 10800 is skipped and the 60-minute slab counts
     * down 3,600,000 ms. The method returns 1 when a timer starts and 0 otherwise.
     */
    public final int showBonusCountdown(MatchLeagues leagueResponseBean, LeagueViewHolder holder, ArrayList<BonusTimeBean> bonusTimeBeans) {

        long totalMatchStartTimeFinal = Long.valueOf(((FootballLeaguesActivity) context).startDateUnix)
                - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp
                - ((FootballLeaguesActivity) context).closingTime;
        for (int i = 0; i < bonusTimeBeans.size(); i++) {
            // tbm minutes become seconds so they can be compared with the remaining time. A
            // non-numeric tbm throws NumberFormatException.
            long tbm = Long.parseLong(bonusTimeBeans.get(i).tbm) * 60;
            if (totalMatchStartTimeFinal <= tbm) {
                // Every slab is past, so the tag falls back to the flat bonus_percent, or is
                // hidden when that is "0", and no timer starts.
                if (i == bonusTimeBeans.size() - 1) {
                    // reached at last bonus position
                    holder.getStartDate().setVisibility(View.INVISIBLE);
                    if (!leagueResponseBean.bonus_percent.equals("0")) {
                        holder.getBonusPercent().setText(leagueResponseBean.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.getBonusLeague().setVisibility(View.VISIBLE);
                        holder.getBonusPercent().setVisibility(View.VISIBLE);
                    } else {
                        holder.getBonusLeague().setVisibility(View.GONE);
                        holder.getBonusPercent().setVisibility(View.GONE);
                    }
                }
                continue;
            }
            // The start-date view shows the countdown text, so it becomes visible only on this
            // path.
            holder.getStartDate().setVisibility(View.VISIBLE);
            holder.getBonusPercent().setText(bonusTimeBeans.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
            holder.getBonusLeague().setVisibility(View.VISIBLE);
            holder.getBonusPercent().setVisibility(View.VISIBLE);

            // till next bonus
            long totalMatchStartTime = totalMatchStartTimeFinal * 1000;
            totalMatchStartTime = totalMatchStartTime - (Long.parseLong(bonusTimeBeans.get(i).tbm) * 60000);

            // Only one timer may write into the holder, so any previous one is stopped before it
            // is replaced.
            if (holder.getCountDownTimer() != null) {
                holder.getCountDownTimer().cancel();
            }


            holder.setCountDownTimer(new CountDownTimer(totalMatchStartTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The timer can outlive the activity. It stops itself on the first tick after
                    // the activity is destroyed, before touching any view.
                    if (((FootballLeaguesActivity) context).isDestroyed()) {
                        cancel();
                        return;
                    }
                    // AppUtils formats the milliseconds left, and the result is written into the
                    // start-date view once per second.
                    String remainingTime = AppUtils.formatCountdown(millisUntilFinished);
                    holder.getStartDate().setText(remainingTime);
                }

                @Override
                public void onFinish() {
                    // move on to the next bonus slab
                    showBonusCountdown(leagueResponseBean, holder, bonusTimeBeans);
                }
            }.start());

            // The method returns right after starting one timer, so slabs later in the array are
            // not considered until this one finishes.
            return 1;
        }

        return 0;
    }

}
