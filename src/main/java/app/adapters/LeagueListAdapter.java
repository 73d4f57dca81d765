/*
 * Binds one list of MatchLeagues to four row layouts: promotion banners, category headers,
 * view-more footers and league cards, chosen by each item's own viewType. A league card is bound
 * in a fixed order. First come the team cap and the active-ticket match that sets the price. Then
 * the prize and winner labels, progress bar, badges, bonus text (possibly a per-row CountDownTimer
 * from setupBonusTimer), join-button state, and last the mock-price discount; later steps read the
 * view state and the bonusPercent tag left by earlier ones. Much data comes from the host:
 * LeaguesListActivity as context and LeagueListFragment or LeagueFragmentOne as fragment, which
 * also receives join taps. Banner and row taps start other activities, and a row tap also leaves
 * the league and ticket list on BrareNoApplication.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.HowToPlayActivity;
import com.brareno.Activities.LeaderBoardActivity;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.Activities.TutorialsActivity;
import com.brareno.Activities.ViewMoreLeagueCategoryActivity;
import com.brareno.Activities.WebViewActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BrareNoQuiz.QuizMatchActivity;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Fragments.LeagueFragmentOne;
import com.brareno.Fragments.LeagueListFragment;
import com.brareno.HallOfFame.HallOfFameActivity;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.nfcc.NFCCEntryActivity;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holders are recycled, and they keep state across binds: tags, visibility, backgrounds, text size
 * and a running timer. So each bind of a league card sets these again instead of relying on the
 * layout defaults.
 */
public class LeagueListAdapter extends RecyclerView.Adapter<LeagueListAdapter.LeagueViewHolder> {
    /**
     * The caller's list itself, not a copy. Item count, view type, binding and every click handler
     * index into it by adapter position, so any change to it needs the usual RecyclerView notify
     * calls.
     */
    public final ArrayList<MatchLeagues> matchLeagues;
    /**
     * Team cap of the league card bound most recently. onBindViewHolder overwrites it before the
     * team label and join checks read it, so it means nothing between binds; the team tooltip
     * recomputes the cap instead of reading this field.
     */
    public int maxTeams;
    /**
     * Used for inflation, resources, Glide and starting activities, and cast to
     * LeaguesListActivity in many places, so most row features expect that activity as host.
     */
    public final Context context;
    /**
     * Cast to LeagueListFragment for image paths and the start time, and to LeagueFragmentOne in
     * setupBonusTimer when it is one.
     */
    public Fragment fragment;
    /**
     * Matched against each league card to choose how its price shows; also handed to
     * BrareNoApplication when a row is tapped.
     */
    public ArrayList<ActiveTickets> tickets;
    /**
     * Receives join-button taps with the tapped league.
     */
    public LeagueRecyclerViewClickListener listener;

    /**
     * Only stores references. The cast of fragment to LeagueRecyclerViewClickListener throws
     * ClassCastException right here when the fragment doesn't implement it, before any row is
     * shown.
     */
    public LeagueListAdapter(Context activity, ArrayList<MatchLeagues> matchLeagues, Fragment fragment, ArrayList<ActiveTickets> tickets) {
        this.context = activity;
        this.matchLeagues = matchLeagues;
        // The host fragment (LeagueListFragment or LeagueFragmentOne) handles the join taps. Banner
        // and jackpot rows and the row clicks still read LeagueListFragment and LeaguesListActivity.
        this.listener = (LeagueRecyclerViewClickListener) fragment;
        this.fragment = fragment;
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        // One row per model, counting banner, category and view-more entries as well as leagues.
        return matchLeagues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each model carries its own row type: -1 banner, 0 league card, 2 category header, 3
        // view-more. onCreateViewHolder maps these values to layouts.
        return matchLeagues.get(position).viewType;
    }

    /**
     * Chooses the cap from fantasy_type. "1" uses the league's own max_team, "2" the stored
     * batting cap, and any other value the stored bowling cap; a result of zero or less falls back
     * to the stored classic cap. Example: fantasy_type "2" with a stored batting cap of 0 yields
     * the classic cap. fantasy_type must be non-null, as equals is called on it.
     */
    public final int resolveMaxTeam(MatchLeagues matchLeagues) {
        int maxTeams;
        if (matchLeagues.fantasy_type.equals("1")) {
            maxTeams = matchLeagues.max_team;
        } else if (matchLeagues.fantasy_type.equals("2")) {
            maxTeams = AppPreference.INSTANCE.getMaxTeamBatting();
        } else {
            maxTeams = AppPreference.INSTANCE.getMaxTeamBowling();
        }

        if (maxTeams <= 0) {
            maxTeams = AppPreference.INSTANCE.getMaxTeamClassic();
        }
        return maxTeams;
    }

    @Override
    public void onBindViewHolder(@NonNull LeagueViewHolder holder, int position) {
        // Shadows the list field of the same name: below, matchLeagues is this row's model and
        // this.matchLeagues is the list.
        final MatchLeagues matchLeagues = this.matchLeagues.get(position);
        // Only the type-4 ticket branch sets this. The mock-price section at the end prints it
        // whenever discountedAmount is left visible.
        int discount = 0;
        // Banner rows use the fragment's promotionImagesPath, while category rows below use the
        // activity's. Both casts require that host fragment and host activity.
        if (matchLeagues.viewType == -1) {
            // Banner rows load only the image and return; their tap handling is set up in the
            // holder. DiskCacheStrategy.ALL keeps both the source and the resized image on disk,
            // and dontAnimate skips Glide's fade-in.
            Glide.with(context).
                    load(((LeagueListFragment) fragment).promotionImagesPath + matchLeagues.banner_detail.image).
                    placeholder(R.mipmap.ic_dummy_banner).
                    diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.bannerImage);
            return;
        }

        // View-more rows show the view_more string followed by the item's totalSize in
        // parentheses, e.g. "(12)". A tap opens ViewMoreLeagueCategoryActivity with the host
        // activity's match data and this category's id, name, description and icon.
        if (matchLeagues.viewType == 3) {
            holder.seeAll.setVisibility(View.VISIBLE);
            holder.seeAll.setText(context.getResources().getString(com.brareno.R.string.view_more) + " (" + matchLeagues.totalSize + ")");
            holder.seeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Negative selected fantasy types choose an inning-specific match key: "-1"
                    // the second, "-2" the third and "-3" the fourth. Any other value keeps
                    // matchKey. The row tap in the holder uses the same mapping.
                    String matchKeyForSelectedType = ((LeaguesListActivity) context).matchKey;
                    if (((LeaguesListActivity) context).selectedFantasyType.equals("-1")) {
                        matchKeyForSelectedType = ((LeaguesListActivity) context).secondInningMatchKey;
                    } else if (((LeaguesListActivity) context).selectedFantasyType.equals("-2")) {
                        matchKeyForSelectedType = ((LeaguesListActivity) context).thirdInningMatchKey;
                    } else if (((LeaguesListActivity) context).selectedFantasyType.equals("-3")) {
                        matchKeyForSelectedType = ((LeaguesListActivity) context).fourthInningMatchKey;
                    }

                    // Extras are looked up by key, so these names must stay in step with what
                    // ViewMoreLeagueCategoryActivity reads.
                    Intent intent = new Intent(context, ViewMoreLeagueCategoryActivity.class);
                    intent.putExtra("FANTASY_TYPE", ((LeaguesListActivity) context).selectedFantasyType);
                    intent.putExtra("MATCH_SHORT_NAME", ((LeaguesListActivity) context).matchShortName);
                    intent.putExtra("TOTAL_CASH", ((LeaguesListActivity) context).totalCash);
                    intent.putExtra("CLOSING_TIME", ((LeaguesListActivity) context).closingTime);
                    intent.putExtra("SERVER_TIME", ((LeaguesListActivity) context).serverTime);
                    intent.putExtra("SEASON_KEY", ((LeaguesListActivity) context).seasonKey);
                    intent.putExtra("MATCH_KEY", matchKeyForSelectedType);
                    intent.putExtra("MATCH_STATUS", ((LeaguesListActivity) context).matchStatus);
                    intent.putExtra("tab_list", ((LeaguesListActivity) context).fantasyTypeList);
                    intent.putExtra("ticket_type", ((LeaguesListActivity) context).ticketType);
                    intent.putExtra("cat_id", matchLeagues.categoryId);
                    intent.putExtra("cat_name", matchLeagues.categoryName);
                    intent.putExtra("cat_dec", matchLeagues.categoryDescription);
                    intent.putExtra("cat_icon", matchLeagues.mCategoryIcon);
                    intent.putExtra("child_match_data", ((LeaguesListActivity) context).childMatches);
                    intent.putExtra("cat_image_base_path", ((LeaguesListActivity) context).imageBaseUrl);

                    context.startActivity(intent);
                }
            });
            return;
        }

        // Category headers: the name is always set. The icon is set only when mCategoryIcon is
        // non-null and the host is LeaguesListActivity, whose imageBaseUrl prefixes it; the
        // description is set only when non-null.
        if (matchLeagues.viewType == 2) {
            holder.catName.setText(matchLeagues.categoryName);
            if (matchLeagues.mCategoryIcon != null && context instanceof LeaguesListActivity) {
                Glide.with(context).
                        load(((LeaguesListActivity) context).imageBaseUrl + matchLeagues.mCategoryIcon).
                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_default_cat).dontAnimate().into(holder.catIcon);
            }

            if (matchLeagues.categoryDescription != null) {
                holder.catDes.setText(matchLeagues.categoryDescription);
            }

            return;
        }

        // Any other viewType gets nothing bound, including values that onCreateViewHolder sends to
        // the view-more layout but that aren't 3. Everything below serves league cards, viewType
        // 0.
        if (matchLeagues.viewType != 0) {
            return;
        }

        // A recycled holder may still run the previous league's bonus countdown; cancelling it
        // first stops it writing into this row's startDate. setupBonusTimer starts a fresh one if
        // this league needs it.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // Must run before the team label and the join-state checks below, which read the maxTeams
        // field.
        maxTeams = resolveMaxTeam(matchLeagues);
        // The league list's own tutorials; the advanced list (LeagueFragmentOne) shows its sheet itself.
        if (context instanceof LeaguesListActivity) {
            ((LeaguesListActivity) context).triggerTutorials(holder);
        }
        // Probe for tickets.indexOf. The lookup depends on ActiveTickets equality, and the probe
        // carries this league's joining_amount, match_key and category, with a ticket_type that
        // changes per step. Types are tried in the order 3, 1, 2, 4, 5, 6, and the first match
        // decides the price display. Each branch also sets bonusPercent's tag, so no stale ticket
        // bonus survives recycling.
        ActiveTickets activeTickets = new ActiveTickets();

        activeTickets.joining_amount = matchLeagues.joining_amount;
        activeTickets.match_key = this.matchLeagues.get(position).match_key;
        activeTickets.league_category = this.matchLeagues.get(position).category;
        activeTickets.ticket_type = "3";

        // Type 3: full price struck through, the pass icon and text enlarged to 16sp.
        // joining_amount must parse as a float here and in every sibling branch.
        if (tickets.indexOf(activeTickets) >= 0) {
            holder.discountedAmount.setVisibility(View.GONE);
            holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
            holder.freeTicketIcon.setImageResource(R.mipmap.ic_pass);
            holder.freeTicketIcon.setVisibility(View.VISIBLE);
            holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
            holder.joiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.bonusPercent.setTag(null);
        } else {
            // Restores the size captured in initView. getTextSize returns pixels, hence
            // COMPLEX_UNIT_PX; without this, a holder that last showed a type-3 row would keep
            // 16sp.
            holder.joiningAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultJoiningAmountTextSize);

            activeTickets.joining_amount = matchLeagues.joining_amount;
            activeTickets.match_key = this.matchLeagues.get(position).match_key;
            activeTickets.league_category = this.matchLeagues.get(position).category;
            activeTickets.ticket_type = "1";

            // Types 1 and 2 look the same: full price struck through, with the white free-ticket
            // icon.
            if (tickets.indexOf(activeTickets) >= 0) {
                holder.discountedAmount.setVisibility(View.GONE);
                holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                holder.freeTicketIcon.setVisibility(View.VISIBLE);
                holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.bonusPercent.setTag(null);
            } else {

                activeTickets.joining_amount = matchLeagues.joining_amount;
                activeTickets.match_key = this.matchLeagues.get(position).match_key;
                activeTickets.league_category = this.matchLeagues.get(position).category;
                activeTickets.ticket_type = "2";

                if (tickets.indexOf(activeTickets) >= 0) {
                    holder.discountedAmount.setVisibility(View.GONE);
                    holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                    holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.freeTicketIcon.setVisibility(View.VISIBLE);
                    holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.bonusPercent.setTag(null);
                } else {

                    activeTickets.joining_amount = matchLeagues.joining_amount;
                    activeTickets.match_key = this.matchLeagues.get(position).match_key;
                    activeTickets.league_category = this.matchLeagues.get(position).category;
                    activeTickets.ticket_type = "4";

                    // Type 4: joiningAmount shows the reduced price, while discountedAmount shows
                    // the full price struck through; the ticket icon is hidden.
                    if (tickets.indexOf(activeTickets) >= 0) {
                        holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                        holder.freeTicketIcon.setVisibility(View.GONE);
                        holder.joiningAmount.setBackground(null);
                        holder.discountedAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        holder.discountedAmount.setVisibility(View.VISIBLE);


                        // The ticket discount must be a whole number here, while joining_amount
                        // may have a decimal part, as in the other parses. Example: amount 50 and
                        // discount 20 give 50 - 50*20/100f = 40.0, shown as "40.0" before
                        // formatDecimalNumber.
                        float originalAmount = Float.parseFloat(matchLeagues.joining_amount);
                        int position2 = tickets.indexOf(activeTickets);
                        discount = Integer.parseInt(tickets.get(position2).discount);

                        float discountedAmount = originalAmount - (originalAmount * discount / 100f);
                        // Rounded to one decimal, e.g. amount 49 with discount 10 gives 44.1, and
                        // 33.333 becomes "33.3". String.format uses the default locale, so the
                        // decimal separator follows it.
                        String joinOnBlank = String.format("%.1f", discountedAmount);
                        holder.joiningAmount.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(joinOnBlank));

                        holder.discountedAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                        holder.bonusPercent.setTag(null);
                    } else {

                        activeTickets.joining_amount = matchLeagues.joining_amount;
                        activeTickets.match_key = this.matchLeagues.get(position).match_key;
                        activeTickets.league_category = this.matchLeagues.get(position).category;
                        activeTickets.ticket_type = "5";

                        // Types 5 and 6 leave the price alone. They put the ticket's discount
                        // value in bonusPercent's tag and set bonus_applicable to "2" on the model
                        // itself. That change persists in the list, so the bonus section takes its
                        // bonus branch and a later row tap passes "2" as BONUS_APPLICABLE.
                        if (tickets.indexOf(activeTickets) >= 0) {

                            holder.discountedAmount.setVisibility(View.GONE);
                            holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                            holder.freeTicketIcon.setVisibility(View.GONE);
                            holder.joiningAmount.setBackground(null);

                            int p = tickets.indexOf(activeTickets);
                            holder.bonusPercent.setTag(tickets.get(p).discount);
                            matchLeagues.bonus_applicable = "2";
                        } else {

                            activeTickets.joining_amount = matchLeagues.joining_amount;
                            activeTickets.match_key = this.matchLeagues.get(position).match_key;
                            activeTickets.league_category = this.matchLeagues.get(position).category;
                            activeTickets.ticket_type = "6";

                            if (tickets.indexOf(activeTickets) >= 0) {

                                holder.discountedAmount.setVisibility(View.GONE);
                                holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                                holder.freeTicketIcon.setVisibility(View.GONE);
                                holder.joiningAmount.setBackground(null);

                                int position1 = tickets.indexOf(activeTickets);
                                holder.bonusPercent.setTag(tickets.get(position1).discount);
                                matchLeagues.bonus_applicable = "2";
                            } else {
                                // No ticket found: plain price, with no icon, no strike-through
                                // and no ticket bonus in the tag.
                                holder.discountedAmount.setVisibility(View.GONE);
                                holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeagues.joining_amount)));
                                holder.freeTicketIcon.setVisibility(View.GONE);
                                holder.joiningAmount.setBackground(null);
                                holder.bonusPercent.setTag(null);
                            }
                        }
                    }
                }
            }
        }


        if (matchLeagues.is_jackpot == 0) {
            holder.jackpotIcon.setVisibility(View.GONE);
        } else {
            holder.jackpotIcon.setVisibility(View.VISIBLE);
            holder.jackpotIcon.setImageResource(R.mipmap.ic_jackpot_blur);

        }

        // Set on every league card, so discountedAmount has its struck-through look whenever the
        // mock-price section shows it.
        holder.discountedAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
        holder.leagueName.setText(matchLeagues.league_name);

        // && binds tighter than ||, so is_infinity 1 hides the first-prize label whatever
        // league_type is, and league_type "5" hides it on its own.
        if (matchLeagues.league_type != null && matchLeagues.league_type.equals("5") || matchLeagues.is_infinity == 1) {
            holder.firstWinnerPrize.setVisibility(View.GONE);
        } else {
            // Otherwise the label shows the gadget string or the bike string for gadget leagues
            // and for categories "31", "33" and "39". Failing those, it shows the rupee win
            // amount, using data_win_amount when non-empty. The tag keeps the tooltip text, with
            // XX replaced by the league name or the amount. category must be non-null to reach
            // these checks.
            if (matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
                holder.firstWinnerPrize.setText(context.getString(R.string.gadget));
                holder.firstWinnerPrize.setVisibility(View.VISIBLE);
                holder.firstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
            } else if (matchLeagues.category.equals("31") || matchLeagues.category.equals("33")) {
                holder.firstWinnerPrize.setText(context.getString(R.string.bike));
                holder.firstWinnerPrize.setVisibility(View.VISIBLE);
                holder.firstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
            } else if (matchLeagues.category.equals("39")) {
                holder.firstWinnerPrize.setText(context.getString(R.string.gadget));
                holder.firstWinnerPrize.setVisibility(View.VISIBLE);
                holder.firstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX", matchLeagues.league_name));
            } else {
                if (TextUtils.isEmpty(matchLeagues.data_win_amount)) {
                    holder.firstWinnerPrize.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.win_amount));
                    holder.firstWinnerPrize.setVisibility(View.VISIBLE);
                    holder.firstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX",
                            context.getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.win_amount)));
                } else {
                    holder.firstWinnerPrize.setText(context.getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.data_win_amount));
                    holder.firstWinnerPrize.setVisibility(View.VISIBLE);
                    holder.firstWinnerPrize.setTag(context.getString(R.string.first_prize_tooltip).replace("XX",
                            context.getString(R.string.rs) + AppUtils.formatDecimalNumber(matchLeagues.data_win_amount)));
                }
            }
        }


        // Both branches set jackpotIcon's visibility, so its final state comes from here. It is
        // shown with data_win_image, loaded through the fragment's promotionImagesPath, only for
        // gadget rows that have such an image.
        if (matchLeagues.is_gadget != null && matchLeagues.is_gadget.equals("1")) {
            // An empty or "0" win_amount hides the extra prize. Otherwise "500", for example,
            // shows as "+", the rupee string and 500 without number formatting.
            if (TextUtils.isEmpty(matchLeagues.win_amount) || matchLeagues.win_amount.equals("0")) {
                holder.gadgetPrize.setVisibility(View.GONE);
            } else {
                holder.gadgetPrize.setVisibility(View.VISIBLE);
                holder.gadgetPrize.setText("+" + context.getResources().getString(R.string.rs) + matchLeagues.win_amount);

            }
            if (matchLeagues.data_win_image != null) {
                holder.jackpotIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(((LeagueListFragment) fragment).promotionImagesPath + matchLeagues.data_win_image).dontAnimate().into(holder.jackpotIcon);
            } else {
                holder.jackpotIcon.setVisibility(View.GONE);
            }

        } else {
            holder.gadgetPrize.setVisibility(View.GONE);
            holder.jackpotIcon.setVisibility(View.GONE);
        }


        // Infinity leagues have no maximum, so the bar is fixed at 75 on the 80-band drawable and
        // the maximum shows the infinity string. For winners, the stored NFCC category gets a
        // fixed prize line, dynamic_winner leagues show total_winners_percent with "%", and others
        // show a count.
        if (matchLeagues.is_infinity == 1) {
            holder.infinityLabel.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress(75);
            holder.totalJoinPlayer.setText("" + matchLeagues.total_joined);
            holder.totalJoinMaxPlayer.setText("/" + context.getString(R.string.infinity) + " ");
            if (matchLeagues.category != null && matchLeagues.category.equalsIgnoreCase(AppPreference.INSTANCE.getNFCCLeagueID())) {
                holder.totalWinner.setText("Prizes Worth ₹1 Crore");
            } else if(matchLeagues.league_winner_type != null && matchLeagues.league_winner_type.equals("dynamic_winner")){
                holder.totalWinner.setText(matchLeagues.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
            } else {
                // total_winners must parse as an int. "0" and "1" take the singular string, e.g.
                // "1 winner", while "25" takes the plural.
                if (Integer.parseInt(matchLeagues.total_winners) <= 1) {
                    holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
                } else {
                    holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
                }
            }
        } else {
            // Progress is cleared before updateProgress, which picks a drawable band from the fill
            // ratio. The counts read e.g. "30" and "/100".
            holder.progressBar.setProgress(0);
            updateProgress(matchLeagues, holder, position);
            holder.totalJoinPlayer.setText("" + matchLeagues.total_joined);
            holder.totalJoinMaxPlayer.setText("/" + matchLeagues.max_players);
            if (Integer.parseInt(matchLeagues.total_winners) <= 1) {
                holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winner));
            } else {
                holder.totalWinner.setText(matchLeagues.total_winners + " " + context.getResources().getString(R.string.winners));
            }

        }
        // league_type "2" hides the winner count, with INVISIBLE keeping its space, and the
        // tooltip area. These leagues also get no bonus text below, and a tap on their row opens
        // nothing.
        if (matchLeagues.league_type.equals("2")) {
            holder.totalWinner.setVisibility(View.INVISIBLE);
            holder.tooltipLayout.setVisibility(View.GONE);
        } else {
            holder.totalWinner.setVisibility(View.VISIBLE);
            holder.tooltipLayout.setVisibility(View.VISIBLE);
        }

        // league_type "5": the confirm badge takes the flexi_league text and icon and the
        // prize-pool text hides. fastFilling appears once total_joined reaches min_players, e.g.
        // 12 joined against a minimum of 10. Both counts must parse as ints.
        if (matchLeagues.league_type.equals("5")) {
            holder.confirmLeague.setVisibility(View.VISIBLE);
            holder.confirmLeague.setText(context.getString(R.string.flexi_league));
            holder.confirmLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ff, 0, 0, 0);
            holder.confirmLeague.setTag(context.getString(R.string.this_is_flexi_league));
            holder.prizePoolText.setVisibility(View.GONE);
            int totalJoine = Integer.parseInt(matchLeagues.total_joined);
            int minPlayer = Integer.parseInt(matchLeagues.min_players);
            if (totalJoine >= minPlayer) {
                holder.fastFilling.setVisibility(View.VISIBLE);
            } else {
                holder.fastFilling.setVisibility(View.GONE);
            }
        } else {
            // Otherwise confirmed_league "2" swaps the prize-pool text for the confirmed badge
            // with its tooltip tag. Any other value shows the prize-pool text with no badge.
            if (matchLeagues.confirmed_league.equals("2")) {
                holder.confirmLeague.setVisibility(View.VISIBLE);
                holder.prizePoolText.setVisibility(View.GONE);
                holder.confirmLeague.setText(context.getString(R.string.confirmed));
                holder.fastFilling.setVisibility(View.GONE);
                holder.confirmLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_c, 0, 0, 0);
                holder.confirmLeague.setTag(context.getString(R.string.this_is_confirm_league));
            } else {
                holder.prizePoolText.setVisibility(View.VISIBLE);
                holder.confirmLeague.setVisibility(View.GONE);
                holder.fastFilling.setVisibility(View.GONE);
            }
        }

        // team_type "1" shows teams joined over the cap: 2 teams against a cap of 6 render a bold
        // black "2" followed by "/6 Teams". Any other team_type renders the count followed by "/1
        // Team".
        if (matchLeagues.team_type.equals("1")) {
            holder.multipleLeague.setVisibility(View.VISIBLE);
            holder.multipleLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0);
            holder.multipleLeague.setText(Html.fromHtml("<b><font color='#000000'>" + matchLeagues.user_teams.size() + "</font></b>/" + maxTeams + " Teams"));
        } else {
            holder.multipleLeague.setVisibility(View.VISIBLE);
            holder.multipleLeague.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0);
            holder.multipleLeague.setText(Html.fromHtml("<b><font color='#000000'>" + matchLeagues.user_teams.size() + "</font></b>" + "/1 Team"));
        }

        // Must come after the ticket branches, because it reads bonusPercent's tag, which holds a
        // type-5 or type-6 ticket's discount or null. With bonus_applicable "2", the text comes
        // from time-based tiers if any, else from jumper, else from bonus_percent.
        if (matchLeagues.bonus_applicable.equals("2")) {
            // TIME BASED BONUS RELATED CHECK
            if (matchLeagues.league_type.equals("2")) {
                holder.bonusPercent.setVisibility(View.GONE);
                holder.startDate.setVisibility(View.GONE);
            } else {
                // Tiers are parsed from the JSON array in time_based_bonus. Strings of five
                // characters or fewer, such as "[]", are skipped, and entries whose tbm is
                // "default" are dropped. A missing bp or tbm key throws JSONException, which is
                // caught, and the entries read before it are kept.
                ArrayList<BonusTimeBean> bonusTime = new ArrayList<>();

                if (matchLeagues.time_based_bonus != null && matchLeagues.time_based_bonus.length() > 5) {
                    try {
                        final JSONArray specialOfferImageData = new JSONArray(matchLeagues.time_based_bonus);
                        for (int i = 0; i < specialOfferImageData.length(); i++) {
                            String bp = specialOfferImageData.getJSONObject(i).getString("bp");
                            String tbm = specialOfferImageData.getJSONObject(i).getString("tbm");
                            BonusTimeBean bonus = new BonusTimeBean();
                            bonus.bp = bp;
                            bonus.tbm = tbm;
                            if (!tbm.equals("default")) {
                                bonusTime.add(bonus);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // If any tier remains, setupBonusTimer takes over and may start a countdown.
                // Otherwise the start-date label hides and the static rules below decide the text.
                if (bonusTime.size() > 0) {
                    setupBonusTimer(matchLeagues, holder, bonusTime);
                } else {
                    holder.startDate.setVisibility(View.GONE);
                    // jumper is a comma list of ints whose highest value is the ceiling, e.g.
                    // "10,20,15" gives 20. A ticket bonus in the tag wins when it doesn't exceed
                    // that ceiling: tag "15" shows league_specific_bonus with "15%". No tag, or
                    // tag "25", shows bonus_up_to with "20%". An empty middle piece, as in
                    // "10,,20", or a space throws NumberFormatException.
                    if (matchLeagues.jumper != null) {
                        String[] arrays = matchLeagues.jumper.split(",");
                        Set<Integer> set = new HashSet<Integer>(arrays.length);
                        for (String num : arrays)
                            set.add(Integer.parseInt(num));

                        int bonusPer = Collections.max(set);
                        if (holder.bonusPercent.getTag() != null && bonusPer >= Integer.parseInt(holder.bonusPercent.getTag().toString())) {
                            String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                            aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                            holder.bonusPercent.setText(aaaa);
                            holder.bonusPercent.setVisibility(View.VISIBLE);
                        } else {
                            String aaaa = context.getResources().getString(com.brareno.R.string.bonus_up_to);
                            aaaa = aaaa.replace("BONUS", bonusPer + "%");
                            holder.bonusPercent.setText(aaaa);
                            holder.bonusPercent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Without jumper, a ticket bonus shows only when it is above
                        // bonus_percent. Example: bonus_percent "10" with tag "15" shows the
                        // ticket's 15%, while tag "5" shows "10% " and the bonus string.
                        // bonus_percent "0" with no tag hides the label.
                        if (holder.bonusPercent.getTag() != null && Integer.parseInt(matchLeagues.bonus_percent) < Integer.parseInt(holder.bonusPercent.getTag().toString())) {
                            String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                            aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                            holder.bonusPercent.setText(aaaa);
                            holder.bonusPercent.setVisibility(View.VISIBLE);
                        } else if (!matchLeagues.bonus_percent.equals("0")) {
                            holder.bonusPercent.setText(matchLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                            holder.bonusPercent.setVisibility(View.VISIBLE);
                        } else {
                            holder.bonusPercent.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {

            // Without bonus_applicable "2", the label can show only a ticket bonus taken from the
            // tag, and the start date stays hidden.
            if (holder.bonusPercent.getTag() != null) {

                String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                holder.bonusPercent.setText(aaaa);
                holder.bonusPercent.setVisibility(View.VISIBLE);
                holder.startDate.setVisibility(View.GONE);
            } else {
                holder.bonusPercent.setVisibility(View.GONE);
                holder.startDate.setVisibility(View.GONE);
            }
        }

        // Join button state depends on team_type. For "1", a user_teams count at or above maxTeams
        // gives the joined state, e.g. 6 teams against a cap of 6. At least one team keeps the
        // join background, and no teams lead to the default and category handling below.
        if (matchLeagues.team_type.equals("1")) {
            if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() >= maxTeams) {
                holder.joinLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.joinLayout.setVisibility(View.VISIBLE);
                // The joined text replaces the price, and the strike-through goes with the
                // free-ticket icon or the full-price view. So the mock-price section sees
                // discountedAmount hidden and the joined text.
                holder.joiningAmount.setText(context.getString(R.string.joined));
                if (holder.freeTicketIcon.getVisibility() == View.VISIBLE) {
                    holder.joiningAmount.setBackground(null);
                    holder.freeTicketIcon.setVisibility(View.GONE);
                } else if (holder.discountedAmount.getVisibility() == View.VISIBLE) {
                    holder.joiningAmount.setBackground(null);
                    holder.discountedAmount.setVisibility(View.GONE);
                }

            } else if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                holder.joinLayout.setVisibility(View.VISIBLE);
            } else {
                holder.joinLayout.setVisibility(View.VISIBLE);

                // Category "26" with positive bonusCash on the host activity shows joine_free
                // instead of the price. Its button gets the animated gradient unless the league is
                // a jackpot. Needs LeaguesListActivity as context.
                if (matchLeagues.category.equals("26")) {
                    if (((LeaguesListActivity) context).bonusCash > 0) {
                        holder.joiningAmount.setText(context.getResources().getString(R.string.joine_free));
                    }
                }
                if (matchLeagues.is_jackpot == 1) {
                    holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                } else if (matchLeagues.category.equals("26")) {
                    if (((LeaguesListActivity) context).bonusCash > 0) {
                        holder.joinLayout.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                        AppUtils.animateGradientBackground(holder.joinLayout);
                    } else {
                        holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                } else {
                    holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                }
            }
        } else {
            // team_type "2": a single team is enough for the joined state.
            if (matchLeagues.team_type.equals("2")) {
                if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                    holder.joinLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                    holder.joinLayout.setVisibility(View.VISIBLE);
                    holder.joiningAmount.setText(context.getString(R.string.joined));
                    if (holder.freeTicketIcon.getVisibility() == View.VISIBLE) {
                        holder.joiningAmount.setBackground(null);
                        holder.freeTicketIcon.setVisibility(View.GONE);
                    } else if (holder.discountedAmount.getVisibility() == View.VISIBLE) {
                        holder.joiningAmount.setBackground(null);
                        holder.discountedAmount.setVisibility(View.GONE);
                    }
                } else {
                    holder.joinLayout.setVisibility(View.VISIBLE);
                    if (matchLeagues.category.equals("26")) {
                        if (((LeaguesListActivity) context).bonusCash > 0) {
                            holder.joiningAmount.setText(context.getResources().getString(R.string.joine_free));
                        }
                    }
                    if (matchLeagues.is_jackpot == 1) {
                        holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                    } else if (matchLeagues.category.equals("26")) {
                        if (((LeaguesListActivity) context).bonusCash > 0) {
                            holder.joinLayout.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                            AppUtils.animateGradientBackground(holder.joinLayout);
                        } else {
                            holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    } else {
                        holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            } else {

                // Other team types show the joined state only for confirmed_league "2" with a
                // team. Non-confirmed leagues always show the join button, even when teams exist,
                // and the joine_free text isn't applied to them.
                if (matchLeagues.confirmed_league.equals("2")) {
                    if (matchLeagues.user_teams != null && matchLeagues.user_teams.size() > 0) {
                        holder.joinLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                        holder.joinLayout.setVisibility(View.VISIBLE);
                        holder.joiningAmount.setText(context.getString(R.string.joined));
                        if (holder.freeTicketIcon.getVisibility() == View.VISIBLE) {
                            holder.joiningAmount.setBackground(null);
                            holder.freeTicketIcon.setVisibility(View.GONE);
                        } else if (holder.discountedAmount.getVisibility() == View.VISIBLE) {
                            holder.joiningAmount.setBackground(null);
                            holder.discountedAmount.setVisibility(View.GONE);
                        }

                    } else {
                        holder.joinLayout.setVisibility(View.VISIBLE);
                        if (matchLeagues.category.equals("26")) {
                            if (((LeaguesListActivity) context).bonusCash > 0) {
                                holder.joiningAmount.setText(context.getResources().getString(R.string.joine_free));
                            }
                        }
                        if (matchLeagues.is_jackpot == 1) {
                            holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                        } else if (matchLeagues.category.equals("26")) {
                            if (((LeaguesListActivity) context).bonusCash > 0) {
                                holder.joinLayout.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                                AppUtils.animateGradientBackground(holder.joinLayout);
                            } else {
                                holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                            }
                        } else {
                            holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                } else {

                    holder.joinLayout.setVisibility(View.VISIBLE);
                    if (matchLeagues.is_jackpot == 1) {
                        holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                    } else if (matchLeagues.category.equals("26")) {
                        if (((LeaguesListActivity) context).bonusCash > 0) {
                            holder.joinLayout.setBackground(context.getResources().getDrawable(R.drawable.gradient_join_btn));
                            AppUtils.animateGradientBackground(holder.joinLayout);
                        } else {
                            holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    } else {
                        holder.joinLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
            }
        }


        // Runs last because it reads discountedAmount's visibility and joiningAmount's text as
        // left above. discountedAmount is visible here only after the type-4 branch on a row not
        // in the joined state, so discount holds that ticket's percent, e.g. "20% " and the off
        // string.
        if (holder.discountedAmount.getVisibility() == View.VISIBLE) {
            holder.mockupDiscount.setVisibility(View.VISIBLE);
            holder.mockupDiscount.setText(discount + "% " + context.getString(R.string.off));
        } else if (!TextUtils.isEmpty(matchLeagues.mock_price) && Integer.parseInt(matchLeagues.mock_price) > 0) {

            // Rows showing the joined or joine_free text get no mock price. Otherwise a positive
            // mock_price shows struck through as the list price. mock_price must parse as an int
            // in the check above and as a float below.
            if (!holder.joiningAmount.getText().toString().equals(context.getString(R.string.joined)) && !holder.joiningAmount.getText().toString().equals(context.getString(R.string.joine_free))) {
                holder.discountedAmount.setVisibility(View.VISIBLE);
                holder.discountedAmount.setText(context.getString(R.string.rs) + matchLeagues.mock_price);

                // The saving as a truncated percent: mock_price 60 and joining_amount 49 give 11 *
                // 100 / 60 = 18.33, shown as "18% off".
                float mock = Float.parseFloat(matchLeagues.mock_price) - Float.parseFloat(matchLeagues.joining_amount);
                int mockDiscount = (int) ((mock * 100) / Float.parseFloat(matchLeagues.mock_price));

                holder.mockupDiscount.setText(mockDiscount + "% off");
                holder.mockupDiscount.setVisibility(View.VISIBLE);
            } else {
                holder.discountedAmount.setVisibility(View.GONE);
                holder.mockupDiscount.setVisibility(View.GONE);
            }
        } else {
            holder.discountedAmount.setVisibility(View.GONE);
            holder.mockupDiscount.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public LeagueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Layout per viewType: -1 banner, 0 league card, 2 category header, and 3 or any other
        // value the view-more layout. All four share one holder class, so views missing from a
        // layout stay null.
        View view;
        if (viewType == -1)
            view = LayoutInflater.from(context).inflate(R.layout.adapter_league_page_banner, parent, false);
        else if (viewType == 0)
            view = LayoutInflater.from(context).inflate(R.layout.cricket_item_view_league, parent, false);
        else if (viewType == 2)
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_category, parent, false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_view_more, parent, false);


        return new LeagueViewHolder(view);
    }


    /**
     * Colours the bar by fill band: below 21, 21 to 41, 41 to 61, 61 to 81, and the rest; the int
     * cast truncates. Example: 30 joined of 100 gives 30.0, the 40-band drawable and progress 30,
     * while 165 of 200 gives 82.5, the 100 drawable and 82. A zero max_players gives Infinity, or
     * NaN when nobody joined, and both land in the last branch.
     */
    public final void updateProgress(final MatchLeagues matchLeagues, LeagueViewHolder holder, int position) {

        // Only the infinity path in onBindViewHolder shows this label, so every row that reaches
        // here hides it.
        holder.infinityLabel.setVisibility(View.GONE);

        holder.progressBar.setVisibility(View.VISIBLE);

        // A league_type "5" league that has reached min_players shows a full bar and hides the
        // maximum count instead of a ratio.
        if (matchLeagues.league_type.equals("5")) {
            int totalJoined = Integer.parseInt(matchLeagues.total_joined);
            int minPlayer = Integer.parseInt(matchLeagues.min_players);
            if (totalJoined >= minPlayer) {

                holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
                holder.progressBar.setProgress(100);
                holder.totalJoinMaxPlayer.setVisibility(View.GONE);
                return;
            }

        }

        // Both counts must parse as floats.
        float numerator = Float.parseFloat(matchLeagues.total_joined);
        float denominator = Float.parseFloat(matchLeagues.max_players);
        float calculatedProgress;
        calculatedProgress = numerator / denominator * 100;

        if (calculatedProgress >= 0 && calculatedProgress < 21) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            holder.progressBar.setProgress((int) calculatedProgress);
        } else if (calculatedProgress >= 21 && calculatedProgress < 41) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            holder.progressBar.setProgress((int) calculatedProgress);
        } else if (calculatedProgress >= 41 && calculatedProgress < 61) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            holder.progressBar.setProgress((int) calculatedProgress);
        } else if (calculatedProgress >= 61 && calculatedProgress < 81) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress((int) calculatedProgress);
        } else {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.progressBar.setProgress((int) calculatedProgress);
        }
    }

    // Returns 1 when a time based bonus countdown was started or a league specific bonus shown, else 0.
    public final int setupBonusTimer(MatchLeagues matchLeagues, LeagueViewHolder holder, ArrayList<BonusTimeBean> bonusTime) {

        // timeLeft is treated as seconds, since it is compared with tbm minutes times 60. It is
        // startDateUnix minus the application's serverTimeStamp minus closingTime, both read from
        // LeagueFragmentOne when that is the fragment. Otherwise the fragment must be a
        // LeagueListFragment and the context a LeaguesListActivity.
        long matchStartTimeStamp = ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp;
        long startDate = fragment instanceof LeagueFragmentOne ? ((LeagueFragmentOne) fragment).startDateUnix : ((LeagueListFragment) fragment).startDateUnix;
        long currentTimeStamp = fragment instanceof LeagueFragmentOne ? ((LeagueFragmentOne) fragment).closingTime : ((LeaguesListActivity) context).closingTime;
        long timeLeft = startDate - matchStartTimeStamp - currentTimeStamp;

        // Tiers are tried in array order, and the first whose threshold lies below timeLeft wins,
        // so the order of time_based_bonus matters. Example: timeLeft 7200 with tiers tbm 90 then
        // 30 picks the first, since 7200 > 5400.
        for (int i = 0; i < bonusTime.size(); i++) {
            if (timeLeft > Long.parseLong(bonusTime.get(i).tbm) * 60) {
                // A ticket bonus larger than bonus_percent replaces the tier text, and no
                // countdown starts.
                if (holder.bonusPercent.getTag() != null && Integer.parseInt(matchLeagues.bonus_percent) < Integer.parseInt(holder.bonusPercent.getTag().toString())) {
                    String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                    aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                    holder.bonusPercent.setText(aaaa);
                    holder.bonusPercent.setVisibility(View.VISIBLE);
                    holder.startDate.setVisibility(View.GONE);
                } else {

                    // Shows the tier's bp percent and counts down until timeLeft falls to that
                    // tier's threshold. Example: timeLeft 7200 and tbm 90 give 7,200,000 -
                    // 5,400,000 = 1,800,000 ms, a 30-minute countdown.
                    holder.startDate.setVisibility(View.VISIBLE);
                    holder.bonusPercent.setText(bonusTime.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
                    holder.bonusPercent.setVisibility(View.VISIBLE);
                    // convert minute to millisecond
                    long endTick = timeLeft * 1000 - (Long.parseLong(bonusTime.get(i).tbm) * 60000);
                    // Any timer still running on this holder is cancelled, so only one writes into
                    // startDate.
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }

                    // Ticks each second into startDate. When it ends, onFinish runs this method
                    // again with the same row and tiers to choose the next tier or the fallback.
                    // Stored on the holder so that rebinding and detaching can cancel it.
                    holder.countDownTimer = new CountDownTimer(endTick, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            setupBonusTimer(matchLeagues, holder, bonusTime);
                        }
                    }.start();
                }
                return 1;
            }

            // Reached only when no tier qualified by the last index. The start-date label hides
            // and the flat bonus_percent shows, unless the tag holds a larger ticket bonus. With
            // bonus_percent "0", only a ticket bonus can show; otherwise the label hides.
            if (i == bonusTime.size() - 1) {
                holder.startDate.setVisibility(View.GONE);
                if (!matchLeagues.bonus_percent.equals("0")) {
                    if (holder.bonusPercent.getTag() != null && Integer.parseInt(matchLeagues.bonus_percent) < Integer.parseInt(holder.bonusPercent.getTag().toString())) {
                        String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                        aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                        holder.bonusPercent.setText(aaaa);
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                        holder.startDate.setVisibility(View.GONE);
                    } else {
                        holder.bonusPercent.setText(matchLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.bonusPercent.getTag() != null) {
                        String aaaa = context.getResources().getString(com.brareno.R.string.league_specific_bonus);
                        aaaa = aaaa.replace("BONUS", holder.bonusPercent.getTag().toString() + "%");
                        holder.bonusPercent.setText(aaaa);
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                        holder.startDate.setVisibility(View.GONE);
                    } else {
                        holder.bonusPercent.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Also returned for an empty bonusTime, since the loop never runs.
        return 0;
    }


    /**
     * Builds a SimpleTooltip below the anchor with the league tooltip colour and layout, putting
     * the message into tv_tooltip_message. Outside touches close it, inside touches don't, and
     * dismissAfterDelay closes it after three seconds.
     */
    public void showTooltipBottom(String message, View view) {

        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
        builder.anchorView(view);
        builder.gravity(Gravity.BOTTOM);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(context.getResources().getColor(R.color.tool_tip_league));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);
        SimpleTooltip myToolTip = builder.build();
        myToolTip.show();
        dismissAfterDelay(myToolTip);
    }

    /**
     * Same as showTooltipBottom but placed above the anchor; the bonus label uses it.
     */
    public void showTooltipTop(String message, View view) {

        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(context);
        builder.anchorView(view);
        builder.gravity(Gravity.TOP);
        builder.dismissOnOutsideTouch(true);
        builder.backgroundColor(context.getResources().getColor(R.color.tool_tip_league));
        builder.showArrow(true);
        builder.dismissOnInsideTouch(false);
        builder.contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message);
        builder.text(message);
        SimpleTooltip myToolTip = builder.build();
        myToolTip.show();
        dismissAfterDelay(myToolTip);
    }

    /**
     * A 3000 ms CountDownTimer with empty ticks. onFinish calls dismiss whether or not a touch has
     * already closed the tooltip.
     */
    public final void dismissAfterDelay(SimpleTooltip tooltip) {
        new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                tooltip.dismiss();
            }
        }.start();
    }


    /**
     * One holder class serves all four layouts. Fields whose id isn't in the inflated layout stay
     * null, so only the binding path for that viewType may touch them.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView startDate;
        public TextView fastFilling;
        public TextView leagueName;
        public TextView multipleLeague;
        public TextView infinityLabel;
        public TextView catName;
        public TextView catDes;
        public AppCompatTextView prizePoolText;
        public ImageView freeTicketIcon;
        public ImageView jackpotIcon;
        public LinearLayoutCompat topLayout;
        public RelativeLayout typeLayout;
        public RelativeLayout joinLayout;
        public ImageView catIcon;
        public TextView discountedAmount;
        public AppCompatTextView mockupDiscount;
        public TextView joiningAmount;
        public AppCompatTextView gadgetPrize;
        public TextView seeAll;
        public TextView totalJoinMaxPlayer;
        public AppCompatTextView firstWinnerPrize;
        public TextView confirmLeague, bonusPercent, totalWinner, totalJoinPlayer;
        public RelativeLayout tooltipLayout;
        public ProgressBar progressBar;
        public LinearLayout leaderBoardLayout;
        public ImageView bannerImage;
        /**
         * The row's bonus countdown, if any. It is cancelled on rebind, replaced by
         * setupBonusTimer and cleared on detach.
         */
        public CountDownTimer countDownTimer;
        /**
         * Set when a detach cancelled a running countdown, so the next attach rebinds the row to
         * start it again.
         */
        private boolean timerStopped;
        /**
         * Pixel size read from tv_joining_amount at creation. Each bind outside the type-3 ticket
         * branch restores it.
         */
        private float defaultJoiningAmountTextSize;

        public LeagueViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Looks up every known id; a layout that lacks one yields null, hence the guard before
         * each listener. Listeners read getAdapterPosition at tap time rather than a bound index,
         * so they act on whatever item the row shows then.
         */
        public final void initView(View view) {
            startDate = (TextView) view.findViewById(R.id.tv_start_date);
            fastFilling = (TextView) view.findViewById(R.id.tv_fast_filling);

            leagueName = (TextView) view.findViewById(R.id.tv_league_name);
            joiningAmount = (TextView) view.findViewById(R.id.tv_joining_amount);
            if (joiningAmount != null) {
                defaultJoiningAmountTextSize = joiningAmount.getTextSize();
            }
            totalWinner = (TextView) view.findViewById(R.id.tv_total_winner);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            totalJoinMaxPlayer = (TextView) view.findViewById(R.id.tv_total_join_max_player);
            totalJoinPlayer = (TextView) view.findViewById(R.id.tv_total_join_player);

            confirmLeague = (TextView) view.findViewById(R.id.tv_confirm_league);
            multipleLeague = (TextView) view.findViewById(R.id.tv_multiple_league);
            bonusPercent = (TextView) view.findViewById(R.id.tv_bonus_percent);
            infinityLabel = (TextView) view.findViewById(R.id.iv_infinity);
            catName = (TextView) view.findViewById(R.id.tv_cat_name);
            catDes = (TextView) view.findViewById(R.id.tv_cat_des);
            seeAll = (TextView) view.findViewById(R.id.tv_see_all);
            freeTicketIcon = (ImageView) view.findViewById(R.id.iv_free_ticket);
            jackpotIcon = (ImageView) view.findViewById(R.id.iv_jackpot);
            catIcon = (ImageView) view.findViewById(R.id.iv_cat);
            typeLayout = (RelativeLayout) view.findViewById(R.id.rl_type);
            joinLayout = (RelativeLayout) view.findViewById(R.id.rl_sub_join);
            TextView tooltipMessage = (TextView) view.findViewById(R.id.tv_tooltip_message);
            tooltipLayout = (RelativeLayout) view.findViewById(R.id.rl_tooltip_view);
            discountedAmount = (TextView) view.findViewById(R.id.tv_discounted_amnt);
            firstWinnerPrize = (AppCompatTextView) view.findViewById(R.id.tv_first_winner_prize);
            topLayout = (LinearLayoutCompat) view.findViewById(R.id.ll_top);
            mockupDiscount = (AppCompatTextView) view.findViewById(R.id.tv_mockup_discount);
            gadgetPrize = (AppCompatTextView) view.findViewById(R.id.tv_gadted_prize);
            prizePoolText = (AppCompatTextView) view.findViewById(R.id.tv_prize_pool_text);
            bannerImage = (ImageView) view.findViewById(R.id.iv_banner);

            // The countdown stops while the row is off the window and is rebuilt when it returns.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Rebinds through onBindViewHolder on this same holder. NO_POSITION means the
                    // item has gone, so nothing is rebuilt.
                    if (timerStopped && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        timerStopped = false;
                        onBindViewHolder(LeagueViewHolder.this, getAdapterPosition());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Only a live timer sets the flag, so rows without a countdown aren't rebound
                    // when they reattach.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        timerStopped = true;
                    }
                }
            });

            if (bannerImage != null) {

                bannerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // NO_POSITION is -1, so taps while the item is being removed or not yet
                        // laid out are ignored.
                        if (getAdapterPosition() < 0) {
                            return;
                        }
                        // redirect_type chooses the target. "2" opens the leaderboard, "3" an
                        // in-app web page of website_url, "4" the YouTube dialog, "6" promotions
                        // and "7" add cash with amount 0. "8" opens tutorials or how-to-play,
                        // while "9", "12", "13", "15" and "18" open their own screens. "17" opens
                        // website_url externally, and "14" and "16" call the host's
                        // joinPokerOrRummy. Null or any other value does nothing.
                        if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("2")) {
                            Intent intent = new Intent(context, LeaderBoardActivity.class);
                            context.startActivity(intent);
                        }
                        //In-app website Opening
                        else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("3")) {

                            Intent intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra("webview_url", matchLeagues.get(getAdapterPosition()).banner_detail.website_url);
                            context.startActivity(intent);

                        }
                        //video Opening
                        else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("4")) {

                            String url = matchLeagues.get(getAdapterPosition()).banner_detail.video_url;
                            // Needs LeaguesListActivity for its fragment manager.
                            new DialogHelper().showYoutubeFragment(context, ((LeaguesListActivity) context).getSupportFragmentManager(), url);


                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("6")) {
                            Intent intent = new Intent(context, ActivePromotionActivity.class);
                            intent.putExtra("FROM_ACTIVITY", "OTHERS");
                            context.startActivity(intent);
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("7")) {
                            Intent intent = new Intent(context, AddCashActivity.class);
                            intent.putExtra("FROM_GA", "home_banner");
                            intent.putExtra("AMOUNT", 0);
                            context.startActivity(intent);
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("8")) {
                            //intent to How to play

                            if (matchLeagues.get(getAdapterPosition()).banner_detail.website_url != null && !matchLeagues.get(getAdapterPosition()).banner_detail.website_url.equals("0")) {
                                if (matchLeagues.get(getAdapterPosition()).banner_detail.website_url != null) {
                                    // website_url doubles as the how_to_play_type extra here.
                                    Intent intent = new Intent(context, TutorialsActivity.class);
                                    intent.putExtra("how_to_play_type", matchLeagues.get(getAdapterPosition()).banner_detail.website_url);
                                    context.startActivity(intent);
                                }
                            } else {
                                // A null or "0" website_url opens the general how-to-play screen.
                                Intent intent = new Intent(context, HowToPlayActivity.class);
                                context.startActivity(intent);
                            }

                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("9")) {
                            Intent intent = new Intent(context, PPWithFragmentActivity.class);
                            context.startActivity(intent);
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals(("12"))) {
                            Intent intent = new Intent(context, RewardsStoresActivity.class);
                            context.startActivity(intent);
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals(("13"))) {
                            Intent intent = new Intent(context, PassStoreActivity.class);
                            context.startActivity(intent);

                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("15")) {
                            // Records the arcade interaction before opening the quiz screen.
                            CleverTapEvents.trackArcadeInteraction("Quiz");
                            Intent intent = new Intent(context, QuizMatchActivity.class);
                            context.startActivity(intent);
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals(("17"))) {
                            // Any failure, such as ActivityNotFoundException when nothing can open
                            // the URL, is swallowed and the tap does nothing.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(matchLeagues.get(getAdapterPosition()).banner_detail.website_url));
                                context.startActivity(intent);
                            } catch (Exception e) {

                            }
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals(("18"))) {
                            Intent intent = new Intent(context, HallOfFameActivity.class);
                            context.startActivity(intent);

                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("14")) {
                            // Acts only under a LeaguesListActivity host: type 14 passes "2" and
                            // type 16 passes "3".
                            if (context instanceof LeaguesListActivity) {
                                ((LeaguesListActivity) context).joinPokerOrRummy("2");
                            }
                        } else if (matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type != null && matchLeagues.get(getAdapterPosition()).banner_detail.redirect_type.equals("16")) {
                            if (context instanceof LeaguesListActivity) {
                                ((LeaguesListActivity) context).joinPokerOrRummy("3");
                            }
                        }
                    }
                });
            }

            if (confirmLeague != null) {
                confirmLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the text stored in the tag by the league_type "5" or confirmed
                        // branch of onBindViewHolder.
                        showTooltipBottom(confirmLeague.getTag().toString(), confirmLeague);
                    }
                });
            }

            if (firstWinnerPrize != null) {
                firstWinnerPrize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tooltip text comes from the tag set together with the prize label.
                        showTooltipBottom(firstWinnerPrize.getTag().toString(), firstWinnerPrize);
                    }
                });
            }

            if (totalWinner != null) {
                totalWinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's own text, e.g. "25 winners", fills XX in top_xx_winner.
                        showTooltipBottom(context.getResources().getString(R.string.top_xx_winner).replace("XX", totalWinner.getText().toString()), totalWinner);
                    }
                });
            }

            if (multipleLeague != null) {
                multipleLeague.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recomputes the cap with resolveMaxTeam for the tapped row, because the
                        // maxTeams field belongs to whichever row bound last. Example: 2 teams
                        // against a cap of 6 fill XX with 2 and YY with 6; single-team leagues
                        // always use 1 for YY.
                        if (matchLeagues.get(getAdapterPosition()).team_type.equals("1")) {
                            String s1 = context.getResources().getString(R.string.joined_with_xx_out_of_yy).replace("XX", matchLeagues.get(getAdapterPosition()).user_teams.size() + "");
                            showTooltipBottom(s1.replace("YY", resolveMaxTeam(matchLeagues.get(getAdapterPosition())) + ""), multipleLeague);
                        } else {
                            String s1 = context.getResources().getString(R.string.joined_with_xx_out_of_yy_single).replace("XX", matchLeagues.get(getAdapterPosition()).user_teams.size() + "");
                            showTooltipBottom(s1.replace("YY", "1"), multipleLeague);
                        }
                    }
                });
            }

            if (bonusPercent != null) {
                bonusPercent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends the applicable string to whatever bonus text is showing: tier,
                        // ticket or flat.
                        showTooltipTop(bonusPercent.getText().toString() + " " + context.getString(R.string.applicable), bonusPercent);
                    }
                });
            }

            if (topLayout != null) {
                topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            // A row tap first dismisses whichever tutorial tutorialType marks as
                            // open.
                            if (((LeaguesListActivity) context).tutorialType == 1) {
                                ((LeaguesListActivity) context).dismissTutorial(((LeaguesListActivity) context).welcomeTutorial);
                            } else if (((LeaguesListActivity) context).tutorialType == 2) {
                                ((LeaguesListActivity) context).dismissTutorial(((LeaguesListActivity) context).itemTutorial);
                            }

                            // Rows with league_type "2" open nothing.
                            if (getAdapterPosition() >= 0 && !matchLeagues.get(getAdapterPosition()).league_type.equals("2")) {
                                String matchKeyForSelectedType = ((LeaguesListActivity) context).matchKey;
                                if (((LeaguesListActivity) context).selectedFantasyType.equals("-1")) {
                                    matchKeyForSelectedType = ((LeaguesListActivity) context).secondInningMatchKey;
                                } else if (((LeaguesListActivity) context).selectedFantasyType.equals("-2")) {
                                    matchKeyForSelectedType = ((LeaguesListActivity) context).thirdInningMatchKey;
                                } else if (((LeaguesListActivity) context).selectedFantasyType.equals("-3")) {
                                    matchKeyForSelectedType = ((LeaguesListActivity) context).fourthInningMatchKey;
                                }

                                // The detail screen gets this league's ids, fee, bonus rules,
                                // winners and counts plus the host's match data. START_DATE_UNIX
                                // needs a LeagueListFragment host.
                                Intent intent = new Intent(context, LeagueDetailActivity.class);
                                // Leagues in the stored NFCC category open their own entry screen
                                // with the same extras and the league itself.
                                if (matchLeagues.get(getAdapterPosition()).category.equalsIgnoreCase(AppPreference.INSTANCE.getNFCCLeagueID())) {
                                    intent = new Intent(context, NFCCEntryActivity.class);
                                    intent.putExtra("MATCH_LEAGUE_OBJ", matchLeagues.get(getAdapterPosition()));
                                }
                                intent.putExtra("LEAGUE_ID", matchLeagues.get(getAdapterPosition()).league_id);
                                intent.putExtra("templet_id", matchLeagues.get(getAdapterPosition()).template_id);
                                intent.putExtra("LEAGUE_CATEGORY", matchLeagues.get(getAdapterPosition()).category);
                                intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                                intent.putExtra("parent_match_key", ((LeaguesListActivity) context).parentMatchKey);
                                intent.putExtra("MATCH_SHORT_NAME", ((LeaguesListActivity) context).matchShortName);
                                intent.putExtra("TOTAL_CASH", ((LeaguesListActivity) context).totalCash);
                                intent.putExtra("START_DATE_UNIX", ((LeagueListFragment) fragment).startDateUnix);
                                intent.putExtra("SERVER_TIME", ((LeaguesListActivity) context).serverTime);
                                intent.putExtra("SEASON_KEY", ((LeaguesListActivity) context).seasonKey);
                                intent.putExtra("MATCH_KEY", matchKeyForSelectedType);
                                intent.putExtra("USER_TEAM", ((LeaguesListActivity) context).userTeams);
                                intent.putExtra("team_count_fot_league", matchLeagues.get(getAdapterPosition()).max_team);
                                intent.putExtra("FANTASY_TYPE", ((LeaguesListActivity) context).selectedFantasyType);
                                // The ticket list goes through the application object rather than
                                // the intent.
                                BrareNoApplication.getAppContext().setTicketList(tickets);
                                intent.putExtra("ticket_type", ((LeaguesListActivity) context).ticketType);
                                intent.putExtra("is_bb_reward", matchLeagues.get(getAdapterPosition()).is_reward);
                                intent.putExtra("is_jack_pot", matchLeagues.get(getAdapterPosition()).is_jackpot);
                                intent.putExtra("ENTRY_FEE", matchLeagues.get(getAdapterPosition()).joining_amount);
                                intent.putExtra("BONUS_APPLICABLE", matchLeagues.get(getAdapterPosition()).bonus_applicable);
                                intent.putExtra("LEAGUE_MESSAGE", matchLeagues.get(getAdapterPosition()).league_msg);
                                intent.putExtra("num_of_winner", matchLeagues.get(getAdapterPosition()).total_winners);
                                intent.putExtra("win_per_user", matchLeagues.get(getAdapterPosition()).win_per_user);
                                intent.putExtra("is_infinity", matchLeagues.get(getAdapterPosition()).is_infinity + "");
                                intent.putExtra("total_joined", matchLeagues.get(getAdapterPosition()).total_joined);
                                intent.putExtra("MAX_PLAYER", matchLeagues.get(getAdapterPosition()).max_players);
                                intent.putExtra("total_percent_winner", matchLeagues.get(getAdapterPosition()).total_winners_percent + "");
                                intent.putExtra("winner_per", matchLeagues.get(getAdapterPosition()).total_winners_percent + "");
                                intent.putExtra("league_winner_type", matchLeagues.get(getAdapterPosition()).league_winner_type);
                                intent.putExtra("jack_pot_banner", matchLeagues.get(getAdapterPosition()).banner_image);

                                ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(matchLeagues.get(getAdapterPosition()));
                                intent.putExtra("time_based_bonus", matchLeagues.get(getAdapterPosition()).time_based_bonus);
                                intent.putExtra("jumper", matchLeagues.get(getAdapterPosition()).jumper);
                                ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(matchLeagues.get(getAdapterPosition()));
                                ((BrareNoApplication) context.getApplicationContext()).setCategoryName(matchLeagues.get(getAdapterPosition()).categoryName);
                                // Before this, the league object and its category name are also
                                // stored on the application, next to the extras.
                                context.startActivity(intent);

                            }
                        } catch (ArrayIndexOutOfBoundsException e) {
                            // Any exception is printed and the tap ends without navigation. That
                            // includes a ClassCastException when the host isn't
                            // LeaguesListActivity with LeagueListFragment.
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            leaderBoardLayout = view.findViewById(R.id.ll_leader_board_live);
            if (leaderBoardLayout != null) {
                leaderBoardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Negative fantasy types, the same inning values that choose other match
                        // keys, don't open the leaderboard.
                        if (((LeaguesListActivity) context).selectedFantasyType.startsWith("-")) {
                            return;
                        }
                        Intent intent = new Intent(context, LeaderBoardActivity.class);
                        context.startActivity(intent);
                    }
                });
            }

            if (joinLayout != null) {
                joinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            // The host listener handles the join with the fixed "BATSMAN" argument
                            // before the application receives this row's time_based_bonus, jumper
                            // and team count. Any exception, such as a null user_teams, silently
                            // skips the setters that remain.
                            listener.leagueRecyclerViewListClicked(v, matchLeagues.get(getAdapterPosition()), "BATSMAN", "");
                            BrareNoApplication.getAppContext().setBonusApplicable(matchLeagues.get(getAdapterPosition()).time_based_bonus);
                            BrareNoApplication.getAppContext().setJumper(matchLeagues.get(getAdapterPosition()).jumper);
                            BrareNoApplication.getAppContext().setJoinedLeagueTeamCount(matchLeagues.get(getAdapterPosition()).user_teams.size());
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // An empty handler still makes the item view clickable, so taps outside its inner
            // views stop at the row and do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
