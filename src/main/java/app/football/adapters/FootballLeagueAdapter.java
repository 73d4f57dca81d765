/*
 * Binds football league entries into RecyclerView rows, showing the entry fee, ticket state, fill
 * progress, winner count, confirmed/multi/bonus tags and a join button that reflects the user's
 * entered teams. getItemViewType and onCreateViewHolder choose between two row layouts,
 * onBindViewHolder fills a row, and updateProgress and startBonusCountdown draw the progress bar
 * and the time-based bonus countdown. Each holder keeps at most one CountDownTimer, which is
 * cancelled on rebind, on recycle and before a replacement is made. Binding and the row click read
 * match data from the host FootballSeeAllLeagueCategoryActivity, and clicks also store values on
 * the application object.
 */
package app.football.adapters;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Adapter over a list supplied by the caller; rows are built from that list in place.
 */
public class FootballLeagueAdapter extends RecyclerView.Adapter<FootballLeagueAdapter.LeagueViewHolder> {
    /**
     * The caller's list object itself is stored, so getItemCount and binding read it directly and
     * the caller must notify the adapter after changing it.
     */
    public final ArrayList<MatchLeagues> leagues;
    public final Context context;
    /**
     * Receives join-button clicks; the constructor sets it only for the two league activity types,
     * so for any other context it stays null unless assigned from outside.
     */
    public LeagueRecyclerViewClickListener listener;

    public FootballLeagueAdapter(Context context, ArrayList<MatchLeagues> leagueArrayList, String matchKey) {
        this.context = context;
        this.leagues = leagueArrayList;
        // The context doubles as the click listener; FootballLeaguesActivity is checked before
        // FootballSeeAllLeagueCategoryActivity.
        if (context instanceof FootballLeaguesActivity) {
            listener = (FootballLeaguesActivity) context;
        } else if (context instanceof FootballSeeAllLeagueCategoryActivity) {
            listener = (FootballSeeAllLeagueCategoryActivity) context;
        }
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Type 1 inflates the single-item layout and every other type the regular one; the type
        // comes from getItemViewType.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_single_item_new, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_new, parent, false);
        }
        return new LeagueViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 goes to the only row of a one-item list and to the last row of an odd-length
        // list: with 5 leagues positions 0 to 3 get type 2 and position 4 gets type 1, while with
        // 4 leagues every row gets type 2.
        if (leagues != null && leagues.size() == 1) {
            return 1;
        } else if ((position + 1) == leagues.size() && (leagues.size() % 2) == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(final LeagueViewHolder holder, final int position) {

        final MatchLeagues matchLeagues = leagues.get(position);
        // A holder can be rebound to another league, so the countdown from its previous binding is
        // stopped before it writes into the reused start-date view.
        if (holder.timer != null)
            holder.timer.cancel();

        // user_teams is built once from the comma-separated user_teams_group and cached on the
        // model, so "11,12" gives a two-item list; a list that already exists is never rebuilt,
        // even if the group string changes.
        if (matchLeagues.user_teams == null && matchLeagues.user_teams_group != null) {
            matchLeagues.user_teams_group.split(",");
            matchLeagues.user_teams = Arrays.asList(matchLeagues.user_teams_group.split(","));
        }

        // joining_amount must parse as a float; a non-numeric value throws NumberFormatException
        // and aborts the bind.
        holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));

        // A probe ticket with this league's fee, match key and category is looked up in the host's
        // activeTickets with indexOf, so a hit depends on ActiveTickets.equals. Ticket types are
        // tried in the order 3, 1, 2, and the first hit decides the icon.
        ActiveTickets activeTickets = new ActiveTickets();
        activeTickets.joining_amount = matchLeagues.joining_amount;
        activeTickets.match_key = leagues.get(position).match_key;
        activeTickets.league_category = leagues.get(position).category;
        activeTickets.ticket_type = "3";
        // The cast is unconditional, so binding requires the context to be a
        // FootballSeeAllLeagueCategoryActivity. Type 3 shows the pass icon, and any hit strikes
        // through the fee with the cross background.
        if (((FootballSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
            holder.freeTicketIcon.setImageResource(R.mipmap.ic_pass);
            holder.freeTicketIcon.setVisibility(View.VISIBLE);
            holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
            holder.subJoin.setPadding(18, 0, 8, 0);
        } else {
            // The same probe object is reused; only ticket_type changes between lookups, and the
            // other fields are set again to the same values.
            activeTickets.joining_amount = matchLeagues.joining_amount;
            activeTickets.match_key = leagues.get(position).match_key;
            activeTickets.league_category = leagues.get(position).category;
            activeTickets.ticket_type = "1";
            if (((FootballSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                // Types 1 and 2 show the same white free-ticket icon and strike-through, so they
                // differ only in lookup order.
                holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                holder.freeTicketIcon.setVisibility(View.VISIBLE);
                holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.subJoin.setPadding(18, 0, 8, 0);
            } else {
                activeTickets.joining_amount = matchLeagues.joining_amount;
                activeTickets.match_key = leagues.get(position).match_key;
                activeTickets.league_category = leagues.get(position).category;
                activeTickets.ticket_type = "2";
                if (((FootballSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                    holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.freeTicketIcon.setVisibility(View.VISIBLE);
                    holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.subJoin.setPadding(18, 0, 8, 0);
                } else {
                    // No matching ticket: the icon and strike-through are cleared because a
                    // recycled holder may still carry them from another league; the padding is the
                    // same in all four branches.
                    holder.freeTicketIcon.setVisibility(View.GONE);
                    holder.joiningAmount.setBackground(null);
                    holder.subJoin.setPadding(18, 0, 8, 0);

                }
            }

        }

        // The jackpot icon shows for any nonzero is_jackpot, while the jackpot join background
        // further down needs exactly 1.
        if (matchLeagues.is_jackpot == 0) {
            holder.jackpotIcon.setVisibility(View.GONE);
        } else {
            holder.jackpotIcon.setVisibility(View.VISIBLE);
        }
        holder.leagueName.setText(matchLeagues.league_name);

        // Infinity leagues have no maximum, so the bar is drawn at a fixed 75 with the under-80
        // drawable and the max column shows the infinity string instead of a number.
        if (matchLeagues.is_infinity == 1) {
            holder.infinityLabel.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress(75);
            holder.totalJoinPlayer.setText(matchLeagues.total_joined + "/");
            holder.totalJoinMaxPlayer.setText(context.getString(R.string.infinity) + " ");

            // Dynamic-winner leagues show a percentage of winners, such as "40% winners"; other
            // infinity leagues fall through to the count form below.
            if (matchLeagues.league_winner_type != null && matchLeagues.league_winner_type.equals("dynamic_winner")) {
                holder.totalWinner.setText(matchLeagues.total_winners_percent + "% " + context.getResources().getString(R.string.winners));

            } else {
                // total_winners must parse as an int; 0 or 1 takes the singular string and
                // anything higher the plural, such as "1 winner" and "5 winners".
                if (Integer.parseInt(matchLeagues.total_winners) <= 1)
                    holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
                else
                    holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
            }

        } else {
            holder.progressBar.setProgress(0);
            // Limited leagues: updateProgress picks the bar colour and value from the fill ratio,
            // and the counts read as joined over max, such as "12/50".
            updateProgress(matchLeagues, holder);
            holder.totalJoinPlayer.setText(matchLeagues.total_joined + "/");
            holder.totalJoinMaxPlayer.setText("" + matchLeagues.max_players);
            if (Integer.parseInt(matchLeagues.total_winners) <= 1)
                holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
            else
                holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
        }
        // league_type "2" hides the winner count with INVISIBLE, so the row keeps its space; the
        // same type also suppresses the bonus tag and the preview click.
        if (matchLeagues.league_type.equals("2")) {
            holder.totalWinner.setVisibility(View.INVISIBLE);
        } else {
            holder.totalWinner.setVisibility(View.VISIBLE);
        }

        // if any one of these is applicable then extra_label will appear
        // 1 means confirmed, 2 means multi, 3 means bonus

        int extra_label = 0;
        // The extra_label values follow checks in the order confirmed, multi, bonus, so a later
        // tag overwrites an earlier one: a confirmed multi league ends at 2, and any shown bonus
        // ends at 3.
        if (matchLeagues.confirmed_league.equals("2")) {
            holder.confirmLeague.setVisibility(View.VISIBLE);
            extra_label = 1;
        } else {
            holder.confirmLeague.setVisibility(View.GONE);
        }

        // team_type "1" marks a multi-team league; the same value selects the team-limit join
        // logic further down.
        if (matchLeagues.team_type.equals("1")) {
            holder.multipleLeague.setVisibility(View.VISIBLE);
            extra_label = 2;
        } else {
            holder.multipleLeague.setVisibility(View.GONE);
        }

        // bonus_applicable "2" enables the bonus area, and the choice falls through three sources
        // in order: a time schedule, then jumper, then a flat bonus_percent.
        if (matchLeagues.bonus_applicable.equals("2")) {
            if (matchLeagues.league_type.equals("2")) {
                holder.bonusLeague.setVisibility(View.GONE);
                holder.bonusPercent.setVisibility(View.GONE);
                holder.startDate.setVisibility(View.INVISIBLE);
            } else {
                // new design for bonus
                ArrayList<BonusTimeBean> bonusTimeBeans = new ArrayList<>();
                // Strings of five characters or fewer count as no schedule, so a short value such
                // as "[]" is skipped. Every entry needs bp and tbm keys, and entries whose tbm is
                // "default" are left out of the countdown list.
                if (matchLeagues.time_based_bonus != null && matchLeagues.time_based_bonus.length() > 5) {
                    try {
                        JSONArray jsonArray = new JSONArray(matchLeagues.time_based_bonus);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String bp = jsonArray.getJSONObject(i).getString("bp");
                            String tbm = jsonArray.getJSONObject(i).getString("tbm");
                            BonusTimeBean bonusTimeBean = new BonusTimeBean();
                            bonusTimeBean.bp = bp;
                            bonusTimeBean.tbm = tbm;
                            if (!bonusTimeBean.tbm.equals("default")) {
                                bonusTimeBeans.add(bonusTimeBean);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A non-empty schedule hands the display to startBonusCountdown, which shows
                // bonus_percent or hides the tag itself once every window has passed; extra_label
                // becomes 3 in either case.
                if (bonusTimeBeans.size() > 0) {
                    startBonusCountdown(matchLeagues, holder, bonusTimeBeans);
                    extra_label = 3;
                } else {
                    holder.startDate.setVisibility(View.INVISIBLE);
                    // Without a schedule, jumper is a comma list of integers and the largest is
                    // shown: "5,10,20" puts "20%" in place of BONUS in the bonus_up_to string.
                    // Each element must parse as an int, or a NumberFormatException aborts the
                    // bind; duplicates collapse in the set without changing the maximum.
                    String jumper = matchLeagues.jumper;
                    if (jumper != null) {
                        String[] integers = jumper.split(",");
                        Set<Integer> set = null;
                        set = new HashSet<Integer>(integers.length);
                        for (String s : integers) {
                            set.add(Integer.parseInt(s));
                        }
                        String max = "" + Collections.max(set).toString();
                        holder.bonusPercent.setText((context.getResources().getString(R.string.bonus_up_to).replace("BONUS", max + "%")));
                        holder.bonusLeague.setVisibility(View.VISIBLE);
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                        extra_label = 3;
                    } else {
                        // Last fallback: a flat bonus_percent, hidden entirely when it is the
                        // string "0"; extra_label changes only when the tag is shown.
                        if (matchLeagues.bonus_percent.equals("0")) {
                            holder.bonusLeague.setVisibility(View.GONE);
                            holder.bonusPercent.setVisibility(View.GONE);
                        } else {
                            holder.bonusPercent.setText(matchLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                            holder.bonusLeague.setVisibility(View.VISIBLE);
                            holder.bonusPercent.setVisibility(View.VISIBLE);
                            extra_label = 3;
                        }
                    }
                }
            }
        } else {
            // No bonus: both bonus views are hidden, and the start date stays INVISIBLE so the row
            // layout does not shift.
            holder.bonusLeague.setVisibility(View.GONE);
            holder.bonusPercent.setVisibility(View.GONE);
            holder.startDate.setVisibility(View.INVISIBLE);
        }

        // The layout's own backgrounds, captured once in initView, are restored first because a
        // recycled row may still carry the rounded end drawable from another league.
        holder.confirmLeague.setBackground(holder.confirmBackground);
        holder.multipleLeague.setBackground(holder.multipleBackground);
        holder.bonusLeague.setBackground(holder.bonusBackground);
        // Only the tag picked by extra_label gets the rounded right-end background; 0 leaves every
        // tag on its plain background.
        switch (extra_label) {
            case 1:
                holder.confirmLeague.setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
                break;
            case 2:
                holder.multipleLeague.setBackgroundResource(R.drawable.right_round_multi_backgrouind);
                break;
            case 3:
                holder.bonusLeague.setBackgroundResource(R.drawable.right_round_bonus_backgrouind);
                break;
        }

        // Multi-team leagues have three button states: joined when the team limit is reached,
        // rejoin when some teams exist, and join otherwise. The limit is the classic maximum from
        // preferences for fantasy_type "1" and 0 for any other type, so there any non-empty list
        // shows rejoin.
        if (matchLeagues.team_type.equals("1")) {
            int max_allowed_teams = 0;
            if (matchLeagues.fantasy_type.equals("1")) {
                max_allowed_teams = AppPreference.INSTANCE.getFootballMaxTeamClassic();

            } else if (matchLeagues.fantasy_type.equals("2")) {
                max_allowed_teams = 0;
            }

            // With a classic maximum of 6, six teams shows Joined and hides the join block, two
            // teams shows Rejoin, and a null list shows Join.
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() == max_allowed_teams) {
                holder.btnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.subJoin.setVisibility(View.GONE);
                holder.btnJoined.setVisibility(View.VISIBLE);

            } else if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                holder.btnJoin.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                holder.subJoin.setVisibility(View.VISIBLE);
                holder.rejoinButton.setText(context.getResources().getString(R.string.rejoin));
                holder.btnJoined.setVisibility(View.GONE);
            } else {
                holder.subJoin.setVisibility(View.VISIBLE);
                holder.rejoinButton.setText(context.getResources().getString(R.string.small_join));
                holder.btnJoined.setVisibility(View.GONE);
                // The jackpot join background needs is_jackpot exactly 1; every other value uses
                // the normal join background.
                if (matchLeagues.is_jackpot == 1)
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                else
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_bg_league);


            }
        } else if (matchLeagues.team_type.equals("2")) {
            // Single-team leagues: one entered team is enough to show Joined.
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                holder.btnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.subJoin.setVisibility(View.GONE);
                holder.btnJoined.setVisibility(View.VISIBLE);
            } else {
                holder.subJoin.setVisibility(View.VISIBLE);
                holder.rejoinButton.setText(context.getResources().getString(R.string.small_join));
                holder.btnJoined.setVisibility(View.GONE);
                if (matchLeagues.is_jackpot == 1)
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                else
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_bg_league);

            }
        } else {
            // For any other team_type, only confirmed leagues check the user's teams; unconfirmed
            // ones always show Join.
            if (matchLeagues.confirmed_league.equals("2")) {
                if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                    holder.btnJoin.setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.subJoin.setVisibility(View.GONE);
                    holder.btnJoined.setVisibility(View.VISIBLE);
                } else {
                    holder.subJoin.setVisibility(View.VISIBLE);
                    holder.rejoinButton.setText(context.getResources().getString(R.string.small_join));
                    holder.btnJoined.setVisibility(View.GONE);
                    if (matchLeagues.is_jackpot == 1)
                        holder.btnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                    else
                        holder.btnJoin.setBackgroundResource(R.drawable.join_button_bg_league);


                }
            } else {
                holder.subJoin.setVisibility(View.VISIBLE);
                holder.rejoinButton.setText(context.getResources().getString(R.string.small_join));
                holder.btnJoined.setVisibility(View.GONE);
                if (matchLeagues.is_jackpot == 1)
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                else
                    holder.btnJoin.setBackgroundResource(R.drawable.join_button_bg_league);

            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so leagues must not be null.
        return leagues.size();
    }

    @Override
    public void onViewRecycled(LeagueViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null)
            holder.timer.cancel();
    }


    /**
     * Holds one row's views and its countdown timer; views are looked up once for each inflated
     * layout. Both layouts must provide the confirm, bonus and multi tag ids, because initView
     * reads their backgrounds at once.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {

        public TextView startDate;
        public TextView leagueName;
        public TextView joiningAmount;
        public TextView totalWinner;
        public ProgressBar progressBar;
        public TextView totalJoinMaxPlayer;
        public TextView totalJoinPlayer;
        public TextView confirmLeague, bonusLeague, multipleLeague;
        public RelativeLayout btnJoin;
        public TextView btnJoined;
        public ImageView rewardIcon;
        public TextView bonusPercent;
        public TextView infinityLabel;
        public TextView rejoinButton;
        public RelativeLayout subJoin;
        public ImageView jackpotIcon;
        public ImageView freeTicketIcon;
        /**
         * Owned by this holder; only startBonusCountdown creates it, and it is cancelled on
         * rebind, on recycle and before a replacement.
         */
        public CountDownTimer timer;
        /**
         * Backgrounds from the freshly inflated layout, kept so each bind can undo the rounded end
         * drawable that switch applies.
         */
        private Drawable confirmBackground, bonusBackground, multipleBackground;

        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(View itemView) {
            startDate = itemView.findViewById(R.id.tv_start_date);
            leagueName = itemView.findViewById(R.id.tv_league_name);
            joiningAmount = itemView.findViewById(R.id.tv_joining_amount);
            totalWinner = itemView.findViewById(R.id.tv_total_winner);
            progressBar =  itemView.findViewById(R.id.progress_bar);
            totalJoinMaxPlayer = itemView.findViewById(R.id.tv_total_join_max_player);
            totalJoinPlayer = itemView.findViewById(R.id.tv_total_join_player);
            confirmLeague = itemView.findViewById(R.id.tv_confirm_league);
            bonusLeague = itemView.findViewById(R.id.tv_bonus_league);
            multipleLeague = itemView.findViewById(R.id.tv_multiple_league);
            // Captured here, before any bind changes them, so they keep the layout's own drawables
            // for the life of the holder.
            confirmBackground = confirmLeague.getBackground();
            bonusBackground = bonusLeague.getBackground();
            multipleBackground = multipleLeague.getBackground();
            btnJoin = itemView.findViewById(R.id.rl_btn_join);
            btnJoined = itemView.findViewById(R.id.btn_joined);
            bonusPercent = itemView.findViewById(R.id.tv_bonus_percent);
            infinityLabel = itemView.findViewById(R.id.iv_infinity);
            rejoinButton = itemView.findViewById(R.id.tv_rejoin);
            jackpotIcon = itemView.findViewById(R.id.iv_jackpot);
            freeTicketIcon = itemView.findViewById(R.id.iv_free_ticket);
            rewardIcon = itemView.findViewById(R.id.iv_reward);
            subJoin = itemView.findViewById(R.id.rl_sub_join);
            //##### Clicks ######
            this.btnJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The listener is assigned only for the two activity types and stays null
                        // for any other context. The listener call runs before the application
                        // setters. A null user_teams stores a joined team count of 0. If a call
                        // throws, for example on a position of -1, the empty catch drops the error
                        // after any earlier setters have already stored their values.
                        listener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), "BATSMAN", "");
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(leagues.get(getAdapterPosition()).jumper);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());
                    } catch (Exception e) {

                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition returns -1 while the row is being removed or its
                        // layout is pending; that case and league_type "2" leagues open nothing.
                        if (getAdapterPosition() >= 0 && !leagues.get(getAdapterPosition()).league_type.equals("2")) {
                            // The preview screen gets league fields from this row and match fields
                            // from the host activity, so the click also requires a
                            // FootballSeeAllLeagueCategoryActivity context.
                            Intent intent = new Intent(context, FootballLeaguePreviewActivity.class);
                            intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                            intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                            intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                            intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);

                            intent.putExtra("MATCH_SHORT_NAME", ((FootballSeeAllLeagueCategoryActivity) context).matchShortName);
                            intent.putExtra("TOTAL_CASH", ((FootballSeeAllLeagueCategoryActivity) context).totalCash);
                            intent.putExtra("START_DATE_UNIX", ((FootballSeeAllLeagueCategoryActivity) context).startDateUnix);
                            intent.putExtra("SERVER_TIME", ((FootballSeeAllLeagueCategoryActivity) context).serverTime);
                            intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                            intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                            intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                            intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                            intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                            intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);

                            intent.putExtra("SEASON_KEY", ((FootballSeeAllLeagueCategoryActivity) context).seasonKey);
                            intent.putExtra("MATCH_KEY", ((FootballSeeAllLeagueCategoryActivity) context).matchKey);
                            intent.putExtra("USER_TEAM", ((FootballSeeAllLeagueCategoryActivity) context).userTeams);
                            intent.putExtra("FANTASY_TYPE", ((FootballSeeAllLeagueCategoryActivity) context).fantasyType);
                            intent.putExtra("USER_CREDIT", ((FootballSeeAllLeagueCategoryActivity) context).userCredit);
                            intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                            // is_infinity and total_winners_percent are turned into strings by
                            // concatenation, so the receiving screen must read them as string
                            // extras.
                            intent.putExtra("is_infinity", "" + leagues.get(getAdapterPosition()).is_infinity);
                            intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                            intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                            intent.putExtra("total_percent_winner", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                            intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                            intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(((FootballSeeAllLeagueCategoryActivity) context).activeTickets);
                            intent.putExtra("ticket_type", ((FootballSeeAllLeagueCategoryActivity) context).ticketType);
                            intent.putExtra("winner_per", "" + leagues.get(getAdapterPosition()).total_winners_percent);
                            ((BrareNoApplication) context.getApplicationContext()).setCategoryName(leagues.get(getAdapterPosition()).categoryName);
                            ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));
                            intent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                            intent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);
                            // The activity is started from the adapter's context, which is the
                            // host activity here.
                            context.startActivity(intent);
                        }


                    } catch (ArrayIndexOutOfBoundsException e) {
                        // Both catches only log the error, so a failed read or cast leaves the
                        // click with no effect.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

    }

    /**
     * The parameter shadows the leagues field, so inside this method leagues is the single row.
     * Fill is joined divided by max times 100: 30 of 50 gives 60.0, which lands in the 41-to-61
     * band. Both counts must parse as floats.
     */
    public final void updateProgress(MatchLeagues leagues, LeagueViewHolder holder) {
        holder.infinityLabel.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        float progress = (Float.parseFloat(leagues.total_joined) / Float.parseFloat(leagues.max_players)) * 100;
        // Bands are half-open on floats, so 20.5 takes the under-20 drawable and 21.0 the under-40
        // one; the value is truncated, so 20.9 draws as 20.
        if (progress >= 0 && progress < 21) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            holder.progressBar.setProgress((int) progress);
        } else if (progress >= 21 && progress < 41) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            holder.progressBar.setProgress((int) progress);
        } else if (progress >= 41 && progress < 61) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            holder.progressBar.setProgress((int) progress);
        } else if (progress >= 61 && progress < 81) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress((int) progress);
        } else {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.progressBar.setProgress((int) progress);
        }
    }

    /*
   Shows the bonus of the first time slot still ahead and counts down to its end,
   restarting itself when the timer finishes; returns 1 when a countdown was started.
    */
    public final int startBonusCountdown(MatchLeagues matchLeagues, LeagueViewHolder holder, ArrayList<BonusTimeBean> bonusTimeBeans) {
        // Seconds left until entries close: start time minus server timestamp minus closing time.
        // Start 10,000, server 4,000 and closing 600 give 5,400 seconds, treated as seconds
        // because tbm minutes are multiplied by 60 below.
        long closingSeconds = Long.valueOf(((FootballSeeAllLeagueCategoryActivity) context).startDateUnix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp - ((FootballSeeAllLeagueCategoryActivity) context).closingTime;
        // Tiers are scanned in array order and the first whose threshold is still ahead is shown,
        // so the order of the parsed JSON decides which tier appears. With 5,400 seconds left and
        // tbm 60, 5,400 is above 3,600 and that tier is picked.
        for (int i = 0; i < bonusTimeBeans.size(); i++) {
            if (closingSeconds > Long.parseLong(bonusTimeBeans.get(i).tbm) * 60) {
                holder.startDate.setVisibility(View.VISIBLE);
                holder.bonusPercent.setText(bonusTimeBeans.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
                holder.bonusLeague.setVisibility(View.VISIBLE);
                holder.bonusPercent.setVisibility(View.VISIBLE);
                // Milliseconds until this tier's window ends: (5,400 minus 3,600) times 1,000
                // gives 1,800,000, ticking once per second.
                long difeernce = (closingSeconds * 1000) - (Long.parseLong(bonusTimeBeans.get(i).tbm) * 60 * 1000);
                if (holder.timer != null)
                    holder.timer.cancel();
                // onTick and onFinish cast the context to Activity and stop once it is destroyed;
                // onFinish reruns the scan so the next tier takes over, and when none is left the
                // fallback below applies.
                holder.timer = new CountDownTimer(difeernce, 1000) {
                    @Override
                    public void onTick(long l) {
                        if (((Activity) context).isDestroyed()) {
                            cancel();
                            return;
                        }
                        holder.startDate.setText(AppUtils.formatCountdown(l));
                    }

                    @Override
                    public void onFinish() {
                        if (!((Activity) context).isDestroyed())
                            startBonusCountdown(matchLeagues, holder, bonusTimeBeans);
                    }
                }.start();
                return 1;
            }
            // Reached on the final pass only when no tier was still ahead, so every window has
            // passed and the tag falls back to the flat bonus_percent or is hidden if that is "0".
            if (i == bonusTimeBeans.size() - 1) {
                holder.startDate.setVisibility(View.INVISIBLE);
                if (!matchLeagues.bonus_percent.equals("0")) {
                    holder.bonusPercent.setText(matchLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                    holder.bonusLeague.setVisibility(View.VISIBLE);
                    holder.bonusPercent.setVisibility(View.VISIBLE);
                } else {
                    holder.bonusLeague.setVisibility(View.GONE);
                    holder.bonusPercent.setVisibility(View.GONE);
                }
            }
        }
        // 0 means no countdown was started, either because the list was empty or because every
        // tier's window had already passed.
        return 0;
    }
}
