/*
 * Binds a mixed list of league rows, category headers and "view more" rows into a RecyclerView for
 * a league-listing screen whose Context is cast to SportsLeaguesActivity throughout.
 * getItemViewType reads each model's viewType, onCreateViewHolder picks a layout from it, and
 * onBindViewHolder branches on the same value: league rows get fee, ticket badge, fill progress,
 * tags, bonus text and join-button state. A time-based bonus starts a CountDownTimer stored on the
 * holder; it is cancelled on rebind, on recycle and before a restart, and on finish it re-runs
 * showTimeBasedBonus to move to the next bonus tier. Clicks handled in the holder either notify
 * the listener or open another activity, and they also copy row data into the application object.
 */
package app.league.list;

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
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;
import com.brareno.SportsType.Activities.SportsSeeAllLeagueCategoryActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The adapter keeps the caller's list reference itself, so the list object the caller changes is
 * the one counted, bound and clicked here.
 */
public class LeagueListAdapter2 extends RecyclerView.Adapter<LeagueListAdapter2.LeagueViewHolder> {

    /**
     * Every bind path for league, category and view-more rows casts this to SportsLeaguesActivity
     * to read bonusBalance, activeTickets, teamImagesUrl and match fields, so binding assumes that
     * activity type.
     */
    public final Context context;
    public final ArrayList<MatchLeagues> leagues;
    /**
     * Receives join-button taps from the holder; it is only assigned in the constructor, and only
     * when the context implements it through SportsLeaguesActivity.
     */
    public LeagueRecyclerViewClickListener clickListener;

    public LeagueListAdapter2(Context context, ArrayList<MatchLeagues> leagues) {
        this.context = context;
        this.leagues = leagues;
        // With any other context type the listener stays null, and the join handler's catch blocks
        // absorb the exception raised when it is called.
        if(context instanceof  SportsLeaguesActivity){
            clickListener = ((SportsLeaguesActivity) context);
        }
    }

    @Override
    public int getItemCount() {
        // Category headers and view-more rows are entries in the same list, so this count includes
        // them as well as league rows.
        return leagues.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // The model's viewType drives both layout choice and the bind branch: 0 and 1 are league
        // rows with different layouts, 2 is a category header, and any other value gets the
        // view-more layout.
        return leagues.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(final LeagueViewHolder leagueViewHolder, final int i) {
        // The model is read from the list at bind time; the holder's click handlers re-read the
        // list by adapter position instead of keeping this reference.
        final MatchLeagues leagueItem = leagues.get(i);
        switch (leagueItem.viewType) {
            case 0://league item
            case 1://league item
                // A holder can be rebound to a different row while an earlier countdown is still
                // running, and without this cancel that old timer would keep writing into this
                // row's start-date text.
                if (leagueViewHolder.countDownTimer != null)
                    leagueViewHolder.countDownTimer.cancel();
                // The comma-separated team string is split once and cached on the model, so later
                // binds skip the split; for example "12,15" gives a list of size 2, which the
                // join-button logic below compares.
                if (leagueItem.user_teams == null && leagueItem.user_teams_group != null) {
                    String[] str = leagueItem.user_teams_group.split(",");
                    leagueItem.user_teams = Arrays.asList(leagueItem.user_teams_group.split(","));
                }

                // When the category is "26" and the activity reports a positive bonus balance, the
                // fee text is blanked; the same test later switches the join label to the
                // free-join string.
                if (leagueItem.category.equals("26") && ((SportsLeaguesActivity) context).bonusBalance > 0) {
                    leagueViewHolder.joiningAmount.setText(" ");
                } else {
                    // The fee is parsed as a float before formatting, so a non-numeric
                    // joining_amount throws NumberFormatException here.
                    leagueViewHolder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(leagueItem.joining_amount)));
                }

                // One probe ticket carries this row's fee, match key and category; indexOf relies
                // on ActiveTickets.equals to find a matching held ticket, and the probe is retried
                // with types "3", "1" and "2" in that order, the first hit deciding the badge.
                ActiveTickets ticket = new ActiveTickets();
                ticket.joining_amount = leagueItem.joining_amount;
                ticket.match_key = leagues.get(i).match_key;
                ticket.league_category = leagues.get(i).category;
                ticket.ticket_type = "3";
                if (((SportsLeaguesActivity) context).activeTickets.indexOf(ticket) >= 0) {
                    // A type "3" match shows the pass icon and strikes through the fee.
                    leagueViewHolder.freeTicketIcon.setImageResource(R.mipmap.ic_pass);
                    leagueViewHolder.freeTicketIcon.setVisibility(View.VISIBLE);
                    leagueViewHolder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    leagueViewHolder.subJoinLayout.setPadding(18, 0, 8, 0);
                } else {

                    ticket.joining_amount = leagueItem.joining_amount;
                    ticket.match_key = leagues.get(i).match_key;
                    ticket.league_category = leagues.get(i).category;
                    // Second probe: only the ticket type changes, the fee, match and category stay
                    // those of this row.
                    ticket.ticket_type = "1";
                    if (((SportsLeaguesActivity) context).activeTickets.indexOf(ticket) >= 0) {
                        // Type "1" and type "2" matches both show the white free-ticket icon and
                        // the struck-through fee.
                        leagueViewHolder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                        leagueViewHolder.freeTicketIcon.setVisibility(View.VISIBLE);
                        leagueViewHolder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                        leagueViewHolder.subJoinLayout.setPadding(18, 0, 8, 0);
                    } else {

                        ticket.joining_amount = leagueItem.joining_amount;
                        ticket.match_key = leagues.get(i).match_key;
                        ticket.league_category = leagues.get(i).category;
                        ticket.ticket_type = "2";
                        if (((SportsLeaguesActivity) context).activeTickets.indexOf(ticket) >= 0) {
                            leagueViewHolder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                            leagueViewHolder.freeTicketIcon.setVisibility(View.VISIBLE);
                            leagueViewHolder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                            leagueViewHolder.subJoinLayout.setPadding(18, 0, 8, 0);
                        } else {
                            // No ticket matched, so the icon and the strike background are
                            // cleared, otherwise a recycled holder would keep the badge from its
                            // previous row.
                            leagueViewHolder.freeTicketIcon.setVisibility(View.GONE);
                            leagueViewHolder.joiningAmount.setBackground(null);
                            leagueViewHolder.subJoinLayout.setPadding(18, 0, 8, 0);
                        }
                    }
                }

                // Only a value of exactly 0 hides the jackpot icon; any other value shows it.
                if (leagueItem.is_jackpot == 0) {
                    leagueViewHolder.jackpotIcon.setVisibility(View.GONE);
                } else {
                    leagueViewHolder.jackpotIcon.setVisibility(View.VISIBLE);
                }

                leagueViewHolder.leagueName.setText(leagueItem.league_name);

                // Rows with no player limit show a fixed bar: the under-80 drawable at 75 percent,
                // not a ratio of joins, with the max-player text replaced by the infinity string.
                if (leagueItem.is_infinity == 1) {
                    leagueViewHolder.infinityLabel.setVisibility(View.VISIBLE);
                    leagueViewHolder.progressBar.setVisibility(View.VISIBLE);
                    leagueViewHolder.progressBar.setProgress(0);
                    leagueViewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
                    leagueViewHolder.progressBar.setProgress(75);
                    leagueViewHolder.totalJoinPlayer.setText(leagueItem.total_joined + "/");
                    leagueViewHolder.totalJoinMaxPlayer.setText(context.getString(R.string.infinity) + " ");
                    // Dynamic-winner rows show a winner percentage instead of a count, so
                    // total_winners is not parsed on this path.
                    if (leagueItem.league_winner_type != null && leagueItem.league_winner_type.equals("dynamic_winner")) {
                        leagueViewHolder.totalWinner.setText(leagueItem.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
                    } else {
                        // total_winners must be an integer string here; "0" or "1" picks the
                        // singular label and larger values the plural.
                        if (Integer.parseInt(leagueItem.total_winners) <= 1) {
                            leagueViewHolder.totalWinner.setText(leagueItem.total_winners + " " + context.getResources().getString(R.string.winner));
                        } else {
                            leagueViewHolder.totalWinner.setText(leagueItem.total_winners + " " + context.getResources().getString(R.string.winners));
                        }
                    }
                } else {
                    // Finite rows reset the bar to 0 and then let setJoinProgress choose the
                    // coloured drawable and the percentage from joined over max players.
                    leagueViewHolder.progressBar.setProgress(0);
                    setJoinProgress(leagueItem, leagueViewHolder, i);
                    leagueViewHolder.totalJoinPlayer.setText(leagueItem.total_joined + "/");
                    leagueViewHolder.totalJoinMaxPlayer.setText(leagueItem.max_players + "");
                    // The trimmed "1" check runs before parsing, so " 1" still gets the singular
                    // label even though parseInt alone would reject the spaces; for example "5"
                    // gives the plural.
                    if (leagueItem.total_winners.trim().equals("1") || Integer.parseInt(leagueItem.total_winners) <= 1) {
                        leagueViewHolder.totalWinner.setText(leagueItem.total_winners + " " + context.getResources().getString(R.string.winner));
                    } else {
                        leagueViewHolder.totalWinner.setText(leagueItem.total_winners + " " + context.getResources().getString(R.string.winners));
                    }
                }
                // League type "2" hides the winner count with INVISIBLE, which keeps its space in
                // the layout; the same type also hides the bonus block and blocks the row click
                // below.
                if (leagueItem.league_type.equals("2")) {
                    leagueViewHolder.totalWinner.setVisibility(View.INVISIBLE);
                } else {
                    leagueViewHolder.totalWinner.setVisibility(View.VISIBLE);
                }

                // visibleText records the last shown tag among confirm (1), multiple (2) and bonus
                // (3); later checks overwrite earlier ones, so with confirm and multiple both
                // visible the value ends at 2 and only the multiple tag gets the rounded right
                // edge.
                int visibleText = 0;
                if (leagueItem.confirmed_league.equals("2")) {
                    leagueViewHolder.confirmLeague.setVisibility(View.VISIBLE);
                    visibleText = 1;
                } else {
                    leagueViewHolder.confirmLeague.setVisibility(View.GONE);
                }

                if (leagueItem.team_type.equals("1")) {
                    leagueViewHolder.multipleLeague.setVisibility(View.VISIBLE);
                    visibleText = 2;
                } else {
                    leagueViewHolder.multipleLeague.setVisibility(View.GONE);
                }

                // Bonus text is only considered when bonus_applicable is "2"; every other value
                // hides both bonus views and the start date.
                if (leagueItem.bonus_applicable.equals("2")) {
                    if (leagueItem.league_type.equals("2")) {
                        leagueViewHolder.bonusLeague.setVisibility(View.GONE);
                        leagueViewHolder.bonusPercent.setVisibility(View.GONE);
                        leagueViewHolder.startDate.setVisibility(View.INVISIBLE);
                    } else {
                        ArrayList<BonusTimeBean> timeBasedBonus = new ArrayList<>();
                        JSONArray obj = null;
                        // Strings of 5 characters or fewer are not parsed at all; each array
                        // element must have "bp" and "tbm", and a "default" tier is dropped, so it
                        // never drives the countdown.
                        if ((leagueItem.time_based_bonus != null) && (leagueItem.time_based_bonus.length() > 5)) {
                            try {
                                obj = new JSONArray(leagueItem.time_based_bonus);
                                for (int k = 0; k < obj.length(); k++) {
                                    String bp = obj.getJSONObject(k).getString("bp");
                                    String tbm = obj.getJSONObject(k).getString("tbm");
                                    BonusTimeBean bean = new BonusTimeBean();
                                    bean.bp = bp;
                                    bean.tbm = tbm;
                                    if (!tbm.equals("default"))
                                        timeBasedBonus.add(bean);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A timed tier takes priority over the jumper list and the flat bonus;
                        // visibleText is set to 3 whatever showTimeBasedBonus returns.
                        if (timeBasedBonus.size() > 0) {
                            showTimeBasedBonus(leagueItem, leagueViewHolder, timeBasedBonus);
                            visibleText = 3;

                        } else {
                            leagueViewHolder.startDate.setVisibility(View.INVISIBLE);
                            if (leagueItem.jumper != null) {
                                // The jumper string is a comma list of integers whose maximum
                                // replaces the BONUS placeholder in the up-to text, e.g. "5,10,20"
                                // gives 20%; a non-integer entry throws NumberFormatException.
                                String[] strArray = leagueItem.jumper.split(",");
                                Set<Integer> set = new HashSet<>(strArray.length);
                                for (String s : strArray) {
                                    set.add(Integer.parseInt(s));
                                }
                                int maxElement = (int) Collections.max(set);
                                leagueViewHolder.bonusPercent.setText(context.getResources().getString(R.string.bonus_up_to).replace("BONUS", maxElement + "%"));
                                leagueViewHolder.bonusLeague.setVisibility(View.VISIBLE);
                                leagueViewHolder.bonusPercent.setVisibility(View.VISIBLE);
                                visibleText = 3;
                            } else {
                                // With no tiers and no jumper, a flat bonus_percent of "0" hides
                                // the bonus views; any other value is shown as that percent.
                                if (leagueItem.bonus_percent.equals("0")) {
                                    leagueViewHolder.bonusLeague.setVisibility(View.GONE);
                                    leagueViewHolder.bonusPercent.setVisibility(View.GONE);
                                } else {
                                    leagueViewHolder.bonusPercent.setText(leagueItem.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                                    leagueViewHolder.bonusLeague.setVisibility(View.VISIBLE);
                                    leagueViewHolder.bonusPercent.setVisibility(View.VISIBLE);
                                    visibleText = 3;
                                }
                            }

                        }
                    }
                } else {
                    leagueViewHolder.bonusLeague.setVisibility(View.GONE);
                    leagueViewHolder.bonusPercent.setVisibility(View.GONE);
                    leagueViewHolder.startDate.setVisibility(View.INVISIBLE);
                }

                // Restores the tag backgrounds captured when the holder was created, undoing a
                // rounded background from this holder's previous row before the current last tag
                // is rounded.
                leagueViewHolder.confirmLeague.setBackground(leagueViewHolder.confirmBackground);
                leagueViewHolder.multipleLeague.setBackground(leagueViewHolder.multipleBackground);
                leagueViewHolder.bonusLeague.setBackground(leagueViewHolder.bonusBackground);
                if (visibleText == 1) {
                    leagueViewHolder.confirmLeague.setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
                } else if (visibleText == 2) {
                    leagueViewHolder.multipleLeague.setBackgroundResource(R.drawable.right_round_multi_backgrouind);
                } else if (visibleText == 3) {
                    leagueViewHolder.bonusLeague.setBackgroundResource(R.drawable.right_round_bonus_backgrouind);
                }

                // Team type "1" allows several teams: the row counts as fully joined only when the
                // user's team count equals max_team, which comes from the classic-team preference
                // for fantasy type "1" and stays 0 for other fantasy types.
                if (leagueItem.team_type.equals("1")) {
                    int max_team = 0;
                    if (leagueItem.fantasy_type.equals("1")) {
                        max_team = AppPreference.INSTANCE.getSportMaxTeamClassic();
                    } else if (leagueItem.fantasy_type.equals("2")) {
                    }
                    // A full team count shows the joined label and hides the join text and fee
                    // block.
                    if (leagueItem.user_teams != null && leagueItem.user_teams.size() == max_team) {

                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                        leagueViewHolder.subJoinLayout.setVisibility(View.GONE);
                        leagueViewHolder.joinedButton.setVisibility(View.VISIBLE);
                    } else if (leagueItem.user_teams != null && leagueItem.user_teams.size() > 0) {
                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                        leagueViewHolder.subJoinLayout.setVisibility(View.VISIBLE);
                        leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.rejoin));
                        leagueViewHolder.joinedButton.setVisibility(View.GONE);
                    } else {
                        // No teams yet: the join label, free or normal by the category "26" and
                        // bonus-balance test, on a jackpot or standard button background.
                        leagueViewHolder.subJoinLayout.setVisibility(View.VISIBLE);

                        if (leagueItem.category.equals("26") && ((SportsLeaguesActivity) context).bonusBalance > 0) {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.joine_free));
                        } else {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                        }

                        leagueViewHolder.joinedButton.setVisibility(View.GONE);
                        if (leagueItem.is_jackpot == 1) {

                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                } else if (leagueItem.team_type.equals("2")) {
                    if (leagueItem.user_teams != null && leagueItem.user_teams.size() > 0) {
                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                        leagueViewHolder.subJoinLayout.setVisibility(View.GONE);
                        leagueViewHolder.joinedButton.setVisibility(View.VISIBLE);
                    } else {
                        leagueViewHolder.subJoinLayout.setVisibility(View.VISIBLE);
                        if (leagueItem.category.equals("26") && ((SportsLeaguesActivity) context).bonusBalance > 0) {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.joine_free));
                        } else {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                        }
                        leagueViewHolder.joinedButton.setVisibility(View.GONE);
                        if (leagueItem.is_jackpot == 1) {
                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }
                } else if (leagueItem.confirmed_league.equals("2")) {
                    if (leagueItem.user_teams != null && leagueItem.user_teams.size() > 0) {
                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.joined_button_bg_league);
                        leagueViewHolder.subJoinLayout.setVisibility(View.GONE);
                        leagueViewHolder.joinedButton.setVisibility(View.VISIBLE);
                    } else {
                        leagueViewHolder.subJoinLayout.setVisibility(View.VISIBLE);
                        if (leagueItem.category.equals("26") && ((SportsLeaguesActivity) context).bonusBalance > 0) {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.joine_free));
                        } else {
                            leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                        }
                        leagueViewHolder.joinedButton.setVisibility(View.GONE);
                        if (leagueItem.is_jackpot == 1) {

                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                        } else {
                            leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                        }
                    }

                } else {

                    // Remaining rows always show the plain join label, with no check of user teams
                    // or of the free-join condition.
                    leagueViewHolder.subJoinLayout.setVisibility(View.VISIBLE);
                    leagueViewHolder.rejoinText.setText(context.getResources().getString(R.string.small_join));

                    leagueViewHolder.joinedButton.setVisibility(View.GONE);
                    if (leagueItem.is_jackpot == 1) {

                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);
                    } else {
                        leagueViewHolder.joinButton.setBackgroundResource(R.drawable.join_button_bg_league);
                    }
                }
                break;
            // Category header rows only use the name, icon and description views; their layout has
            // none of the league views.
            case 2://category information
                leagueViewHolder.categoryNameView.setText(leagueItem.categoryName);
                if (leagueItem.mCategoryIcon != null) {
                    // The icon URL is the activity's image base path followed by the icon name,
                    // loaded through Glide with full disk caching, the default category icon as
                    // placeholder, and no fade animation.
                    leagueViewHolder.categoryIcon.setVisibility(View.VISIBLE);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide
                            .with(context)
                            .load(((SportsLeaguesActivity) context).teamImagesUrl + leagueItem.mCategoryIcon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .placeholder(R.mipmap.ic_default_cat))
                            .dontAnimate())
                            .into(leagueViewHolder.categoryIcon);
                } else leagueViewHolder.categoryIcon.setImageResource(R.mipmap.ic_default_cat);
                // A null description hides its view entirely rather than showing empty text.
                if (leagueItem.categoryDescription != null) {
                    leagueViewHolder.categoryDescView.setVisibility(View.VISIBLE);
                    leagueViewHolder.categoryDescView.setText(leagueItem.categoryDescription);
                } else {
                    leagueViewHolder.categoryDescView.setVisibility(View.GONE);
                }
                break;
            case 3://view_more
                // The label is the view-more string followed by the row's totalSize in brackets,
                // e.g. " (12)".
                leagueViewHolder.seeAllText.setVisibility(View.VISIBLE);
                leagueViewHolder.seeAllText.setText(context.getResources().getString(R.string.view_more) + " (" + leagueItem.totalSize + ")");
                // The listener is replaced on every bind, so the click always reads the currently
                // bound model's category fields.
                leagueViewHolder.seeAllText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the see-all screen with the match context taken from the activity,
                        // including its active ticket list, plus this row's category id, name,
                        // description, icon and image base path.
                        Intent intent = new Intent(context, SportsSeeAllLeagueCategoryActivity.class);
                        intent.putExtra("sport_type", ((SportsLeaguesActivity) context).sportType);
                        intent.putExtra("FANTASY_TYPE", ((SportsLeaguesActivity) context).fantasyType);
                        intent.putExtra("MATCH_SHORT_NAME", ((SportsLeaguesActivity) context).matchShortName);
                        intent.putExtra("TOTAL_CASH", ((SportsLeaguesActivity) context).totalCash);
                        intent.putExtra("START_DATE_UNIX", ((SportsLeaguesActivity) context).startDateUnix);
                        intent.putExtra("CLOSING_TIME", ((SportsLeaguesActivity) context).closingTime);
                        intent.putExtra("SERVER_TIME", ((SportsLeaguesActivity) context).serverTime);
                        intent.putExtra("SEASON_KEY", ((SportsLeaguesActivity) context).seasonKey);
                        intent.putExtra("MATCH_KEY", ((SportsLeaguesActivity) context).matchKey);
                        intent.putExtra("MATCH_STATUS", ((SportsLeaguesActivity) context).matchStatus);
                        intent.putExtra("USER_TEAM", ((SportsLeaguesActivity) context).userTeams);
                        intent.putExtra("USER_CREDIT", ((SportsLeaguesActivity) context).userCredit);


                        intent.putExtra("ticket_list", ((SportsLeaguesActivity) context).activeTickets);
                        intent.putExtra("ticket_type", ((SportsLeaguesActivity) context).ticketType);
                        intent.putExtra("cat_id", leagueItem.categoryId);
                        intent.putExtra("cat_name", leagueItem.categoryName);
                        intent.putExtra("cat_dec", leagueItem.categoryDescription);
                        intent.putExtra("cat_icon", leagueItem.mCategoryIcon);
                        intent.putExtra("cat_image_base_path", ((SportsLeaguesActivity) context).teamImagesUrl);
                        context.startActivity(intent);
                    }
                });
                break;

        }
    }

    @Override
    public LeagueViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Any viewType other than 0, 1 or 2 gets the view-more layout, matching the default bind
        // branch for value 3.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_new, viewGroup, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_single_item_new, viewGroup, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_category, viewGroup, false);
        } else {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_view_league_view_more, viewGroup, false);

        }
        // The holder looks up every view id; ids missing from the inflated layout leave those
        // fields null.
        return new LeagueViewHolder(view);
    }

    @Override
    public void onViewRecycled(LeagueViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();
    }

    /**
     * percent is total_joined divided by max_players times 100 as a float; e.g. 30 of 50 gives
     * 60.0, which falls in the 41 to 61 band, so the under-60 drawable is used with progress 60.
     */
    public final void setJoinProgress(MatchLeagues item, LeagueViewHolder viewHolder, int i) {
        viewHolder.infinityLabel.setVisibility(View.INVISIBLE);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        float percent = (Float.parseFloat(item.total_joined) / Float.parseFloat(item.max_players)) * 100;
        // Band edges are half-open, so 20.9 still uses the under-20 drawable; 81 and above,
        // negative results, and the NaN or infinity from a max of "0" all fall to the last branch.
        if (percent >= 0 && percent < 21) {
            viewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            viewHolder.progressBar.setProgress((int) percent);
        } else if (percent >= 21 && percent < 41) {
            viewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            viewHolder.progressBar.setProgress((int) percent);
        } else if (percent >= 41 && percent < 61) {
            viewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            viewHolder.progressBar.setProgress((int) percent);
        } else if (percent >= 61 && percent < 81) {
            viewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            viewHolder.progressBar.setProgress((int) percent);
        } else {
            viewHolder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            viewHolder.progressBar.setProgress((int) percent);
        }
    }

    /**
     * Returns 1 when a countdown was started and 0 otherwise; the tier list is walked in array
     * order, so its order decides which tier is shown first.
     */
    public final int showTimeBasedBonus(final MatchLeagues item, final LeagueViewHolder viewHolder, final ArrayList<BonusTimeBean> list) {
        int res = 0;
        // Time left before closing: match start minus the application's server timestamp minus the
        // activity's closing offset; it is compared with tbm times 60, so it is in the same unit
        // as tbm minutes converted to seconds.
        long milisecondsdiff = ((Long.valueOf(((SportsLeaguesActivity) context).startDateUnix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp) - ((SportsLeaguesActivity) context).closingTime);
        for (int i = 0; i < list.size(); ++i) {
            // A tier whose threshold the remaining time has already reached is skipped; when that
            // happens to the last tier, the flat bonus_percent is shown or the bonus views are
            // hidden.
            if (milisecondsdiff <= (Long.parseLong(list.get(i).tbm) * 60)) {
                if (i == (list.size() - 1)) {
                    viewHolder.startDate.setVisibility(View.INVISIBLE);
                    if (!item.bonus_percent.equals("0")) {
                        viewHolder.bonusPercent.setText(item.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        viewHolder.bonusLeague.setVisibility(View.VISIBLE);
                        viewHolder.bonusPercent.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.bonusLeague.setVisibility(View.GONE);
                        viewHolder.bonusPercent.setVisibility(View.GONE);
                    }
                }
                continue;
            }
            // First tier still ahead: show its bp percent and count down until the remaining time
            // reaches that tier's threshold.
            viewHolder.startDate.setVisibility(View.VISIBLE);
            viewHolder.bonusPercent.setText(list.get(i).bp + "% " + context.getResources().getString(R.string.bonus));
            viewHolder.bonusLeague.setVisibility(View.VISIBLE);
            viewHolder.bonusPercent.setVisibility(View.VISIBLE);
            // Both terms are scaled to milliseconds for CountDownTimer; e.g. 7200 left with tiers
            // tbm 180 then 60 skips the first (7200 <= 10800) and counts 7,200,000 minus 3,600,000
            // = 3,600,000 ms on the second.
            long diff = (milisecondsdiff * 1000) - (Long.parseLong(list.get(i).tbm) * 60 * 1000);

            // Cancelled first because rebinds and the onFinish re-entry below both reuse this
            // holder field.
            if (viewHolder.countDownTimer != null)
                viewHolder.countDownTimer.cancel();

            viewHolder.countDownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Once the activity is destroyed the timer cancels itself, so it stops
                    // updating views of the closed screen.
                    if (((SportsLeaguesActivity) context).isDestroyed()) {
                        cancel();
                        return;
                    }
                    viewHolder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // On finish the tiers are evaluated again from the current activity and
                    // application fields, moving to the next tier or to the flat bonus.
                    showTimeBasedBonus(item, viewHolder, list);
                }
            }.start();
            res = 1;
            break;
        }
        return res;

    }

    /**
     * One holder type serves all four layouts; fields whose ids are absent from the inflated
     * layout are null, and each bind branch only touches the views its layout has.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView startDate, leagueName, joiningAmount, totalWinner, totalJoinMaxPlayer,
                totalJoinPlayer, seeAllText;
        public ProgressBar progressBar;
        public TextView infinityLabel;
        public TextView confirmLeague, bonusLeague, multipleLeague, joinedButton, rejoinText;
        public ImageView rewardIcon, jackpotIcon, categoryIcon;
        public TextView categoryNameView;
        public TextView categoryDescView, bonusPercent;
        public ImageView freeTicketIcon;
        public RelativeLayout joinButton, subJoinLayout;
        /**
         * Owned by this holder: started by showTimeBasedBonus and cancelled on rebind, on recycle
         * and before any restart.
         */
        public CountDownTimer countDownTimer;
        /**
         * Taken when the holder is created so each bind can put back the default tag backgrounds
         * after a rounded one was applied.
         */
        private Drawable confirmBackground, multipleBackground, bonusBackground;

        public LeagueViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        public final void initView(final View itemView) {
            startDate = (TextView) itemView.findViewById(R.id.tv_start_date);
            leagueName = (TextView) itemView.findViewById(R.id.tv_league_name);
            joiningAmount = (TextView) itemView.findViewById(R.id.tv_joining_amount);
            totalWinner = (TextView) itemView.findViewById(R.id.tv_total_winner);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);
            totalJoinMaxPlayer = (TextView) itemView.findViewById(R.id.tv_total_join_max_player);
            totalJoinPlayer = (TextView) itemView.findViewById(R.id.tv_total_join_player);
            confirmLeague = (TextView) itemView.findViewById(R.id.tv_confirm_league);
            bonusLeague = (TextView) itemView.findViewById(R.id.tv_bonus_league);
            multipleLeague = (TextView) itemView.findViewById(R.id.tv_multiple_league);
            joinButton = (RelativeLayout) itemView.findViewById(R.id.rl_btn_join);
            joinedButton = (TextView) itemView.findViewById(R.id.btn_joined);
            bonusPercent = (TextView) itemView.findViewById(R.id.tv_bonus_percent);
            infinityLabel = (TextView) itemView.findViewById(R.id.iv_infinity);
            rejoinText = (TextView) itemView.findViewById(R.id.tv_rejoin);
            rewardIcon = (ImageView) itemView.findViewById(R.id.iv_reward);
            jackpotIcon = (ImageView) itemView.findViewById(R.id.iv_jackpot);
            categoryNameView = (TextView) itemView.findViewById(R.id.tv_cat_name);
            categoryDescView = (TextView) itemView.findViewById(R.id.tv_cat_des);
            seeAllText = (TextView) itemView.findViewById(R.id.tv_see_all);
            freeTicketIcon = (ImageView) itemView.findViewById(R.id.iv_free_ticket);
            subJoinLayout = (RelativeLayout) itemView.findViewById(R.id.rl_sub_join);
            categoryIcon = (ImageView) itemView.findViewById(R.id.iv_cat);
            // The confirm tag only exists in league layouts, and the multiple and bonus tags are
            // read on the same condition.
            if (confirmLeague != null) {
                confirmBackground = confirmLeague.getBackground();
                multipleBackground = multipleLeague.getBackground();
                bonusBackground = bonusLeague.getBackground();
            }

            // category and view-more layouts have no join button
            if (joinButton != null) {
                // The position is re-read on every tap so the current row is used after list
                // changes; the listener receives the row with fixed "BATSMAN" and "" arguments,
                // then the row's bonus tiers, jumper and team count are stored on the application
                // object.
                joinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            clickListener.leagueRecyclerViewListClicked(v, leagues.get(getAdapterPosition()), "BATSMAN", "");
                            // The inner catch lets a failure while storing the bonus, jumper or
                            // team count pass without undoing the listener call already made.
                            try {
                                BrareNoApplication.getAppContext().setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                                BrareNoApplication.getAppContext().setJumper(leagues.get(getAdapterPosition()).jumper);
                                BrareNoApplication.getAppContext().setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            // Tapping a league row opens its preview unless league_type is "2"; the position check
            // skips taps on rows no longer bound to a position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (getAdapterPosition() >= 0 && !leagues.get(getAdapterPosition()).league_type.equals("2")) {
                            Intent intent = new Intent(context, SportsLeaguePreviewActivity.class);
                            intent.putExtra("sport_type", ((SportsLeaguesActivity) context).sportType);
                            intent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                            intent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                            intent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);
                            intent.putExtra("FROM", "LEAGUE_ACTIVITY");
                            intent.putExtra("MATCH_SHORT_NAME", ((SportsLeaguesActivity) context).matchShortName);
                            intent.putExtra("TOTAL_CASH", ((SportsLeaguesActivity) context).totalCash);
                            intent.putExtra("START_DATE_UNIX", ((SportsLeaguesActivity) context).startDateUnix);
                            intent.putExtra("SERVER_TIME", ((SportsLeaguesActivity) context).serverTime);
                            intent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                            intent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                            intent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                            intent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                            intent.putExtra("SEASON_KEY", ((SportsLeaguesActivity) context).seasonKey);
                            intent.putExtra("MATCH_KEY", ((SportsLeaguesActivity) context).matchKey);
                            intent.putExtra("USER_TEAM", ((SportsLeaguesActivity) context).userTeams);
                            intent.putExtra("FANTASY_TYPE", ((SportsLeaguesActivity) context).fantasyType);
                            intent.putExtra("USER_CREDIT", ((SportsLeaguesActivity) context).userCredit);
                            intent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                            intent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                            intent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                            intent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity + "");
                            intent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);
                            intent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                            intent.putExtra("total_percent_winner", leagues.get(getAdapterPosition()).total_winners_percent + "");
                            intent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                            // The ticket list, category name and league model go to the
                            // application object rather than the intent, so the preview screen
                            // reads them from there, set before startActivity.
                            BrareNoApplication.getAppContext().setTicketList(((SportsLeaguesActivity) context).activeTickets);
                            intent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                            intent.putExtra("ticket_type", ((SportsLeaguesActivity) context).ticketType);

                            intent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent + "");
                            ((BrareNoApplication)context.getApplicationContext()).setCategoryName(leagues.get(getAdapterPosition()).categoryName);
                            ((BrareNoApplication)context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));
                            intent.putExtra("time_based_bonus",leagues.get(getAdapterPosition()).time_based_bonus);
                            intent.putExtra("jumper",leagues.get(getAdapterPosition()).jumper);
                            context.startActivity(intent);
                        }
                    } catch (ArrayIndexOutOfBoundsException ex) {
                        ex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
}
