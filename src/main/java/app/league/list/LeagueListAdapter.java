/*
 * Renders league cards in a RecyclerView and keeps each card's fee, ticket marker, fill bar,
 * winner text, badges, bonus text and join button in step with its MatchLeagues entry. Binding
 * reads only from the entry and from screen state held on the hosting activity, which it casts to
 * SportsSeeAllLeagueCategoryActivity (active tickets, match start, closing time). Time-based bonus
 * tiers drive a CountDownTimer owned by the view holder; binding cancels it, and when it finishes
 * it re-runs the tier check. The holder's click handlers hand the bound league to the click
 * listener or to a preview screen, and they also store league data on the application object.
 */
package app.league.list;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.BonusTimeBean;
import com.brareno.bean.ResponseBeanModel.MatchLeagues;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Interfaces.LeagueRecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;
import com.brareno.SportsType.Activities.SportsSeeAllLeagueCategoryActivity;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class LeagueListAdapter extends RecyclerView.Adapter<LeagueListAdapter.LeagueViewHolder> {
    /**
     * Kept by reference, not copied, so getItemCount and the bind and click code all see later
     * changes to the caller's list; those changes still need the usual RecyclerView notify calls
     * to redraw.
     */
    public final ArrayList<MatchLeagues> leagues;
    public final Context context;
    /**
     * Assigned only when the context is one of the two activity types checked in the constructor,
     * otherwise it stays null.
     */
    public LeagueRecyclerViewClickListener clickListener;

    public LeagueListAdapter(Context context, ArrayList<MatchLeagues> leagues,String categoryName) {
        this.leagues = leagues;
        this.context = context;
        // Both activity types are cast to the listener interface, so each must implement
        // LeagueRecyclerViewClickListener or the constructor throws ClassCastException.
        if(context instanceof FootballLeaguesActivity) {
            clickListener = (LeagueRecyclerViewClickListener) context;
        }else if(context instanceof SportsSeeAllLeagueCategoryActivity){
            clickListener = (LeagueRecyclerViewClickListener) context;
        }
    }
    @NonNull
    @Override
    public LeagueViewHolder onCreateViewHolder( @NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType == 1)
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_single_item_new,parent,false);
        else
            view = LayoutInflater.from(context).inflate(R.layout.item_view_league_new,parent,false);
        return new LeagueViewHolder(view);
    }

    @Override
    public int getItemCount(){
        return leagues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A card gets the single-item type when it is the only entry, or when it is the last entry
        // of an odd-length list. For example, with 5 leagues, position 4 gives 4+1 == 5 and 5%2 ==
        // 1, so it gets type 1, while positions 0 to 3 get type 2.
        if(leagues != null && leagues.size() == 1)
            return 1;
        else if(position+1 == leagues.size() && leagues.size()%2 == 1)
            return 1;
        else
            return 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LeagueListAdapter.LeagueViewHolder holder, int position) {
        // Holders are recycled, so any countdown started for the previous league is stopped first.
        // Otherwise its ticks would keep writing that league's time into this card's startDate.
        MatchLeagues matchLeague = leagues.get(position);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // Builds the team list from the comma-separated group string only once and caches it on
        // the model, so later binds and the join click reuse it. For example, "12,15" becomes
        // ["12","15"], and the size 2 then drives the join button state.
        if(matchLeague.user_teams == null && matchLeague.user_teams_group != null){
            String[] strArr = matchLeague.user_teams_group.split(",");
            matchLeague.user_teams = Arrays.asList(matchLeague.user_teams_group.split(","));
        }
        //set entry fee
        holder.joiningAmount.setText(AppUtils.formatRupees(Float.parseFloat(matchLeague.joining_amount)));

        // One probe object is looked up in the activity's active ticket list. indexOf matches with
        // equals, so whether a ticket is found depends on how ActiveTickets defines equality.
        // Ticket types are tried in the order "3", "1", "2" and the first match wins.
        ActiveTickets activeTickets = new ActiveTickets();
        activeTickets.joining_amount = matchLeague.joining_amount;
        activeTickets.match_key = leagues.get(position).match_key;
        activeTickets.league_category = leagues.get(position).category;
        activeTickets.ticket_type = "3";

        // A type "3" ticket shows the pass icon and strikes through the entry fee.
        if (((SportsSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {

            holder.freeTicketIcon.setImageResource(R.mipmap.ic_pass);
            holder.freeTicketIcon.setVisibility(View.VISIBLE);
            holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
            holder.subJoinLayout.setPadding(18, 0, 8, 0);
        } else {

            // The same probe is reused and only ticket_type really changes here; the other three
            // assignments rewrite the values already set.
            activeTickets.joining_amount = matchLeague.joining_amount;
            activeTickets.match_key = leagues.get(position).match_key;
            activeTickets.league_category = leagues.get(position).category;
            activeTickets.ticket_type = "1";

            // A type "1" ticket shows the free-ticket icon with the fee struck through.
            if (((SportsSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                holder.freeTicketIcon.setVisibility(View.VISIBLE);
                holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                holder.subJoinLayout.setPadding(18, 0, 8, 0);
            } else {

                activeTickets.joining_amount = matchLeague.joining_amount;
                activeTickets.match_key = leagues.get(position).match_key;
                activeTickets.league_category = leagues.get(position).category;
                activeTickets.ticket_type = "2";
                // A type "2" ticket shows the same free-ticket treatment as type "1".
                if (((SportsSeeAllLeagueCategoryActivity) context).activeTickets.indexOf(activeTickets) >= 0) {
                    holder.freeTicketIcon.setImageResource(R.mipmap.ic_free_ticket_white);
                    holder.freeTicketIcon.setVisibility(View.VISIBLE);
                    holder.joiningAmount.setBackground(context.getResources().getDrawable(R.drawable.strick_cross));
                    holder.subJoinLayout.setPadding(18, 0, 8, 0);
                } else {
                    // With no matching ticket, the icon is hidden and the fee background is
                    // cleared, so a recycled card does not keep an earlier strike-through.
                    holder.freeTicketIcon.setVisibility(View.GONE);
                    holder.joiningAmount.setBackground(null);
                    holder.subJoinLayout.setPadding(18, 0, 8, 0);
                }
            }
        }


        if(matchLeague.is_jackpot == 0)
            holder.jackpotIcon.setVisibility(View.GONE);
        else
            holder.jackpotIcon.setVisibility(View.VISIBLE);
        holder.leagueName.setText(matchLeague.league_name);
        // Unlimited leagues have no real fill level, so the bar is drawn at a fixed 75 with the
        // under-80 drawable, and the maximum is shown as the infinity string.
        if (matchLeague.is_infinity == 1) {
            holder.infinityIcon.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(0);
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress(75);
            holder.totalJoined.setText(matchLeague.total_joined +"/");

            holder.totalJoinMax.setText(context.getString(R.string.infinity) + " ");
            // For the dynamic_winner type, the winners are shown as a percentage. In every other
            // case total_winners must parse as an integer or bind throws NumberFormatException; 1
            // or fewer uses the singular word.
            if (matchLeague.league_winner_type != null && matchLeague.league_winner_type.equals("dynamic_winner")) {
                holder.totalWinner.setText(matchLeague.total_winners_percent + "% " + context.getResources().getString(R.string.winners));
            } else if (Integer.parseInt(matchLeague.total_winners) <= 1)
                holder.totalWinner.setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winner));
            else
                holder.totalWinner.setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winners));

        } else {
            // Finite leagues get their fill level and color band from updateProgress, which also
            // hides the infinity icon.
            holder.progressBar.setProgress(0);
            updateProgress(matchLeague,holder);
            holder.totalJoined.setText(matchLeague.total_joined+"/");
            holder.totalJoinMax.setText(""+ matchLeague.max_players);
            if (Integer.parseInt(matchLeague.total_winners) <= 1)
                holder.totalWinner.setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winner));
            else
                holder.totalWinner.setText(matchLeague.total_winners + " " + context.getResources().getString(R.string.winners));

        }
        // INVISIBLE rather than GONE keeps the winner text's space, so the card layout does not
        // shift for this league type.
        if (matchLeague.league_type.equals("2")) {
            holder.totalWinner.setVisibility(View.INVISIBLE);
        }else
        {
            holder.totalWinner.setVisibility(View.VISIBLE);
        }
        // spaceFillerView records the last visible badge among confirmed, multiple and bonus, and
        // that badge later gets the right-rounded background. Later checks overwrite earlier ones,
        // so the order confirmed, multiple, bonus decides the result. For example, a confirmed
        // league with team_type "1" and no bonus ends as MULTIPLE_VIEW.
        final int  INCREMENTED_VIEW= 0;
        final int  CONFIRMED_VIEW= 1;
        final int  MULTIPLE_VIEW= 2;
        final int  BONUS_VIEW= 3;
        int spaceFillerView = INCREMENTED_VIEW;
        if (matchLeague.confirmed_league.equals("2")) {
            holder.confirmLeague.setVisibility(View.VISIBLE);
            spaceFillerView = CONFIRMED_VIEW;
        } else {
            holder.confirmLeague.setVisibility(View.GONE);
        }
        if (matchLeague.team_type.equals("1")){
            holder.multipleLeague.setVisibility(View.VISIBLE);
            spaceFillerView = MULTIPLE_VIEW;
        }else {
            holder.multipleLeague.setVisibility(View.GONE);
        }
        // Bonus text appears only when bonus_applicable is "2" and the league type is not "2";
        // every other case hides both bonus views and the countdown.
        if(matchLeague.bonus_applicable.equals("2")) {
            if (matchLeague.league_type.equals("2")) {
                holder.bonusLeague.setVisibility(View.GONE);
                holder.bonusPercent.setVisibility(View.GONE);
                holder.startDate.setVisibility(View.INVISIBLE);
            } else {
                ArrayList<BonusTimeBean> bonusTimeArray = new ArrayList<>();
                // The tier JSON is read only when it is longer than 5 characters. Each tier gives
                // bp and tbm, and tiers whose tbm is "default" are dropped. A JSON error is
                // printed and keeps whatever tiers were added before it, so a partly parsed list
                // can still reach showTimeBonus.
                if (matchLeague.time_based_bonus != null && matchLeague.time_based_bonus.length() > 5) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(matchLeague.time_based_bonus);
                        for (int j = 0; j < jsonArray.length(); j++) {
                            String bbp = jsonArray.getJSONObject(j).getString("bp");
                            String tbm = jsonArray.getJSONObject(j).getString("tbm");
                            BonusTimeBean bonusTimeBean = new BonusTimeBean();
                            bonusTimeBean.bp = bbp;
                            bonusTimeBean.tbm = tbm;
                            if (!tbm.equals("default"))
                                bonusTimeArray.add(bonusTimeBean);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // With at least one tier, showTimeBonus decides both the bonus text and the
                // countdown. The badge is marked as bonus even if that call ends up hiding the
                // bonus views.
                if (bonusTimeArray.size() > 0) {
                    showTimeBonus(matchLeague, holder, bonusTimeArray);
                    spaceFillerView = BONUS_VIEW;
                } else {
                    holder.startDate.setVisibility(View.INVISIBLE);
                    // The jumper is a comma list of integers, and the largest one fills the
                    // "BONUS" placeholder of the bonus-up-to string. For example, "5,10,20" shows
                    // 20%. Any part that is not an integer, an empty string included, throws
                    // NumberFormatException out of bind.
                    if (matchLeague.jumper != null) {
                        String[] jumpingArray = (matchLeague.jumper).split(",");
                        Set<Integer> jumpingArrayList = new HashSet<>(jumpingArray.length);
                        for (String aJumpingArray : jumpingArray) {
                            jumpingArrayList.add(Integer.parseInt(aJumpingArray));

                        }
                        String percent =  (""+Collections.max(jumpingArrayList));
                        holder.bonusPercent.setText(context.getResources().getString(R.string.bonus_up_to).replace("BONUS",percent+"%"));
                        spaceFillerView = BONUS_VIEW;
                        holder.bonusLeague.setVisibility(View.VISIBLE);
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                    } else if(matchLeague.bonus_percent.equals("0")) {
                        holder.bonusLeague.setVisibility(View.GONE);
                        holder.bonusPercent.setVisibility(View.GONE);
                    }
                    else {
                        spaceFillerView = BONUS_VIEW;
                        holder.bonusPercent.setText(matchLeague.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.bonusLeague.setVisibility(View.VISIBLE);
                        holder.bonusPercent.setVisibility(View.VISIBLE);

                    }

                }

            }
        }else
        {
            holder.bonusLeague.setVisibility(View.GONE);
            holder.bonusPercent.setVisibility(View.GONE);
            holder.startDate.setVisibility(View.INVISIBLE);
        }


        // Empty View set
        holder.confirmLeague.setBackground(holder.confirmDefaultBackground);
        // Every card first gets back the default backgrounds saved when its holder was created, so
        // a recycled card does not keep a rounded badge from its last league. Only then is the
        // chosen badge rounded.
        holder.multipleLeague.setBackground(holder.multipleDefaultBackground);
        holder.bonusLeague.setBackground(holder.bonusDefaultBackground);
        if(spaceFillerView == CONFIRMED_VIEW)
            holder.confirmLeague.setBackgroundResource(R.drawable.right_round_confirm_backgrouind);
        else if(spaceFillerView == MULTIPLE_VIEW)
            holder.multipleLeague.setBackgroundResource(R.drawable.right_round_multi_backgrouind);
        else if(spaceFillerView ==  BONUS_VIEW)
            holder.bonusLeague.setBackgroundResource(R.drawable.right_round_bonus_backgrouind);

        //Set Button State according to team type created
        if(matchLeague.team_type.equals("1")) {

            // For team_type "1", the team cap comes from preferences only when fantasy_type is
            // "1", otherwise it stays 0. The card shows joined when the user's team count equals
            // the cap, rejoin when it is above zero but different, and join when there are no
            // teams. For example, with a cap of 6, 6 teams show joined and 3 show rejoin. With a
            // cap of 0, a non-null empty list also counts as joined.
            int maxCreateTeam = 0;
            if(matchLeague.fantasy_type.equals("1")){
                //Classic
               maxCreateTeam = AppPreference.INSTANCE.getSportMaxTeamClassic();
            }
            else if(matchLeague.fantasy_type.equals("2")){
                // max team count stays 0
            }

            if(matchLeague.user_teams != null && matchLeague.user_teams.size() == maxCreateTeam){
                //Joined
                holder.joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.subJoinLayout.setVisibility(View.GONE);
                holder.joinedButton.setVisibility(View.VISIBLE);
            }
            else if(matchLeague.user_teams != null && matchLeague.user_teams.size() > 0 ){
                //Re join
                holder.joinButtonLayout.setBackgroundResource(R.drawable.rejoin_button_bg_league);
                holder.subJoinLayout.setVisibility(View.VISIBLE);
                holder.rejoinText.setText(context.getResources().getString(R.string.rejoin));
                holder.joinedButton.setVisibility(View.GONE);
            }
            else {
                // Join state
                holder.subJoinLayout.setVisibility(View.VISIBLE);
                holder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                holder.joinedButton.setVisibility(View.GONE);
                //check if jack pot
                if (matchLeague.is_jackpot == 1) {
                    // Jack Pot
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);

                } else {
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                }

            }
        }
        else if(matchLeague.team_type.equals("2")){
            // For team_type "2", any team at all means joined, and there is no rejoin state.
            if(matchLeague.user_teams != null && matchLeague.user_teams.size() > 0 ){
                //Joined
                holder.joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.subJoinLayout.setVisibility(View.GONE);
                holder.joinedButton.setVisibility(View.VISIBLE);
            }
            else {
                // Join state
                holder.subJoinLayout.setVisibility(View.VISIBLE);
                holder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                holder.joinedButton.setVisibility(View.GONE);
                //check if jack pot
                if (matchLeague.is_jackpot == 1) {
                    // Jack Pot
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);

                } else {
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                }

            }
        }
        else if(matchLeague.confirmed_league.equals("2")){
            // Leagues matching neither team type but confirmed as "2" use the same joined or join
            // rule as team_type "2". All remaining leagues always show the join state, with the
            // jackpot background when is_jackpot is 1.
            if(matchLeague.user_teams != null && matchLeague.user_teams.size() > 0 ){
                //Joined
                holder.joinButtonLayout.setBackgroundResource(R.drawable.joined_button_bg_league);
                holder.subJoinLayout.setVisibility(View.GONE);
                holder.joinedButton.setVisibility(View.VISIBLE);
            }
            else {
                // Join state
                holder.subJoinLayout.setVisibility(View.VISIBLE);
                holder.rejoinText.setText(context.getResources().getString(R.string.small_join));
                holder.joinedButton.setVisibility(View.GONE);
                //check if jack pot
                if (matchLeague.is_jackpot == 1) {
                    // Jack Pot
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);

                } else {
                    holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
                }

            }
        }
        else {
            // Join state
            holder.subJoinLayout.setVisibility(View.VISIBLE);
            holder.rejoinText.setText(context.getResources().getString(R.string.small_join));
            holder.joinedButton.setVisibility(View.GONE);
            //check if jack pot
            if (matchLeague.is_jackpot == 1) {
                // Jack Pot
                holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_jack_pot_bg_league);

            } else {
                holder.joinButtonLayout.setBackgroundResource(R.drawable.join_button_bg_league);
            }

        }
    }



    /**
     * Works out the filled percentage in float and picks the bar drawable by band: below 21, 21 to
     * 40, 41 to 60, 61 to 80, and 81 or more. For example, 30 joined of 50 gives 60.0, so the
     * less-than-60 drawable is used with progress 60. Fractions such as 20.5 stay in the lower
     * band because the checks use the float value, not the truncated one.
     */
    public final void updateProgress(MatchLeagues matchLeague, LeagueViewHolder holder) {
        holder.infinityIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        float total_joined = Float.parseFloat(matchLeague.total_joined);
        float max_players = Float.parseFloat(matchLeague.max_players);
        // Parsing throws NumberFormatException for non-numeric counts. A max of 0 gives Infinity
        // or NaN, and both fail every band check and land in the last band.
        float percentJoined = (total_joined / max_players)*100;
        if (percentJoined>=0 && percentJoined < 21) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_20));
            holder.progressBar.setProgress((int)percentJoined);

        } else if (percentJoined >=21 && percentJoined < 41)  {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_40));
            holder.progressBar.setProgress((int)percentJoined);

        } else if (percentJoined >=41 && percentJoined < 61)  {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_60));
            holder.progressBar.setProgress((int)percentJoined);

        } else if (percentJoined >=61 && percentJoined < 81) {
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_80));
            holder.progressBar.setProgress((int)percentJoined);

        } else  {
            // Progress is cast to int. NaN becomes 0, and values above the bar's maximum are
            // clamped by ProgressBar.
            holder.progressBar.setProgressDrawable(context.getDrawable(R.drawable.progress_horizontal_less_than_100));
            holder.progressBar.setProgress((int)percentJoined);

        }
    }


    /*
        Shows the time based bonus that currently applies and counts down to the next one.
        Returns 1 when a countdown was started, else 0.
    */

    public final int showTimeBonus(final MatchLeagues matchLeagues, final LeagueViewHolder holder, final ArrayList<BonusTimeBean> bonusTimeArray) {
        // Seconds left before the match start minus the closing time, measured from the
        // application's stored server timestamp. tbm is in minutes, so it is multiplied by 60 to
        // compare. The value is computed again on every call, including the calls made from
        // onFinish.
        final long match_diff = Long.valueOf(((SportsSeeAllLeagueCategoryActivity)context).startDateUnix) - ((BrareNoApplication) context.getApplicationContext()).serverTimeStamp - ((SportsSeeAllLeagueCategoryActivity)context).closingTime;
        // Tiers are checked in list order. A tier whose window has already begun, meaning the time
        // left is at or below tbm minutes, is skipped. The first tier not yet reached is shown and
        // counted down to, and later tiers are not checked.
        for (int j = 0; j < bonusTimeArray.size(); j++) {
            if (match_diff <= Long.parseLong(bonusTimeArray.get(j).tbm) * 60) {
                // When every tier's window has begun, the countdown is hidden and the flat
                // bonus_percent is shown, or hidden if it is "0". The method then returns 0.
                if (j == bonusTimeArray.size() - 1) {
                    holder.startDate.setVisibility(View.INVISIBLE);
                    if (!matchLeagues.bonus_percent.equals("0")) {
                        holder.bonusPercent.setText(matchLeagues.bonus_percent + "% " + context.getResources().getString(R.string.bonus));
                        holder.bonusLeague.setVisibility(View.VISIBLE);
                        holder.bonusPercent.setVisibility(View.VISIBLE);
                    }
                    else{
                        holder.bonusLeague.setVisibility(View.GONE);
                        holder.bonusPercent.setVisibility(View.GONE);
                    }
                }
            } else {
                // Shows the pending tier's bp and counts down until the time left falls to its
                // tbm. For example, with 7200 s left and tiers of 180 and 60 minutes, the first
                // tier has already begun (7200 <= 10800). The second shows its bp with an end time
                // of 7,200,000 − 3,600,000 = 3,600,000 ms.
                holder.startDate.setVisibility(View.VISIBLE);
                holder.bonusPercent.setText(bonusTimeArray.get(j).bp + "% " + context.getResources().getString(R.string.bonus));
                holder.bonusLeague.setVisibility(View.VISIBLE);
                holder.bonusPercent.setVisibility(View.VISIBLE);
                //bonus offers countdown

                //in milli sec countdown end time count
                long endTime = (match_diff * 1000) - (Long.parseLong(bonusTimeArray.get(j).tbm) * 60 * 1000);

                // Each holder owns at most one timer, so the old one is stopped before it is
                // replaced. This also covers onFinish calling back into this method.
                if (holder.timer != null) {
                    //stop count if its working
                    holder.timer.cancel();
                }
                // Ticks every second to update the countdown text. When it finishes, it re-runs
                // the tier check against the same tier list and holder, so the next tier or the
                // flat bonus takes over.
                holder.timer = new CountDownTimer(endTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        holder.startDate.setText(AppUtils.formatCountdown(millisUntilFinished));
                    }

                    @Override
                    public void onFinish() {
                        showTimeBonus(matchLeagues,holder,bonusTimeArray);
                    }
                }.start();
                // Returning here stops the loop after the first pending tier has started its
                // countdown.
                return 1;
            }
        }
        return 0;
    }

    /**
     * Inner, non-static class, so the click handlers read the adapter's current list, context and
     * listener, and look up the league by the holder's current adapter position.
     */
    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public TextView startDate;
        public TextView leagueName;
        public TextView joiningAmount;
        public TextView totalWinner;
        public TextView totalJoinMax;
        public TextView totalJoined;
        public TextView bonusPercent;
        public TextView infinityIcon;
        public TextView confirmLeague;
        public TextView bonusLeague;
        public TextView multipleLeague;

        public RelativeLayout joinButtonLayout;
        public TextView joinedButton;
        public TextView rejoinText;
        public ImageView jackpotIcon;
        public ImageView freeTicketIcon;
        public ImageView rewardIcon;

        public ProgressBar progressBar;
        public RelativeLayout subJoinLayout;

        /**
         * Set only by showTimeBonus and cancelled in onBindViewHolder, so a countdown lives only
         * while the holder shows the same league.
         */
        public CountDownTimer timer;

        /**
         * Backgrounds taken from the inflated layout once, at creation, so onBindViewHolder can
         * undo the rounded badge background on every bind.
         */
        public Drawable confirmDefaultBackground;
        public Drawable multipleDefaultBackground;
        public Drawable bonusDefaultBackground;

        public LeagueViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Both card layouts must provide every id used here, because confirmLeague, multipleLeague
         * and bonusLeague are dereferenced right away to save their backgrounds.
         */
        public final void initView(View view) {
            startDate = view.findViewById(R.id.tv_start_date);
            leagueName = view.findViewById(R.id.tv_league_name);
            joiningAmount = view.findViewById(R.id.tv_joining_amount);
            totalWinner = view.findViewById(R.id.tv_total_winner);
            progressBar = view.findViewById(R.id.progress_bar);
            totalJoinMax = view.findViewById(R.id.tv_total_join_max_player);
            totalJoined = view.findViewById(R.id.tv_total_join_player);
            confirmLeague = view.findViewById(R.id.tv_confirm_league);
            bonusLeague = view.findViewById(R.id.tv_bonus_league);
            multipleLeague = view.findViewById(R.id.tv_multiple_league);
            joinButtonLayout = view.findViewById(R.id.rl_btn_join);
            joinedButton = view.findViewById(R.id.btn_joined);
            bonusPercent = view.findViewById(R.id.tv_bonus_percent);
            infinityIcon = view.findViewById(R.id.iv_infinity);
            rejoinText = view.findViewById(R.id.tv_rejoin);
            jackpotIcon = view.findViewById(R.id.iv_jackpot);
            freeTicketIcon = view.findViewById(R.id.iv_free_ticket);
            rewardIcon = view.findViewById(R.id.iv_reward);
            subJoinLayout = view.findViewById(R.id.rl_sub_join);
            confirmDefaultBackground = confirmLeague.getBackground();
            multipleDefaultBackground = multipleLeague.getBackground();
            bonusDefaultBackground = bonusLeague.getBackground();


            // Join taps pass the league to the click listener with fixed extra arguments, then
            // store its bonus tiers, jumper and team count on the application object. Everything
            // sits in one try block that swallows exceptions: if the listener call throws, or the
            // position is NO_POSITION (-1), none of the application values are updated.
            joinButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        clickListener.leagueRecyclerViewListClicked(view,leagues.get(getAdapterPosition()),"BATSMAN","");
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(leagues.get(getAdapterPosition()).time_based_bonus);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(leagues.get(getAdapterPosition()).jumper);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(leagues.get(getAdapterPosition()).user_teams == null ? 0 : leagues.get(getAdapterPosition()).user_teams.size());
                    }catch (Exception e){}
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Card taps do nothing when the holder has no valid position or when the
                        // league type is "2". Any exception from the lookups or casts is printed
                        // and the screen is not opened.
                        if (getAdapterPosition() >= 0 && !leagues.get(getAdapterPosition()).league_type.equals("2")) {
                            // The preview screen gets the league's own fields plus match-level
                            // fields from the hosting activity. Before it starts, the active
                            // ticket list, category name and league object are also stored on the
                            // application object.
                            Intent startClassicLeagueActivityIntent = new Intent(context, SportsLeaguePreviewActivity.class);
                            startClassicLeagueActivityIntent.putExtra("LEAGUE_ID", leagues.get(getAdapterPosition()).league_id);
                            startClassicLeagueActivityIntent.putExtra("sport_type", ((SportsSeeAllLeagueCategoryActivity)context).sportType);
                            startClassicLeagueActivityIntent.putExtra("templet_id", leagues.get(getAdapterPosition()).template_id);
                            startClassicLeagueActivityIntent.putExtra("FROM", "LEAGUE_ACTIVITY");
                            startClassicLeagueActivityIntent.putExtra("LEAGUE_CATEGORY", leagues.get(getAdapterPosition()).category);

                            startClassicLeagueActivityIntent.putExtra("MATCH_SHORT_NAME", ((SportsSeeAllLeagueCategoryActivity)context).matchShortName);
                            startClassicLeagueActivityIntent.putExtra("TOTAL_CASH", ((SportsSeeAllLeagueCategoryActivity)context).totalCash);
                            startClassicLeagueActivityIntent.putExtra("START_DATE_UNIX", ((SportsSeeAllLeagueCategoryActivity)context).startDateUnix);
                            startClassicLeagueActivityIntent.putExtra("SERVER_TIME", ((SportsSeeAllLeagueCategoryActivity)context).serverTime);
                            startClassicLeagueActivityIntent.putExtra("is_jack_pot", leagues.get(getAdapterPosition()).is_jackpot);
                            startClassicLeagueActivityIntent.putExtra("is_bb_reward", leagues.get(getAdapterPosition()).is_reward);
                            startClassicLeagueActivityIntent.putExtra("ENTRY_FEE", leagues.get(getAdapterPosition()).joining_amount);
                            startClassicLeagueActivityIntent.putExtra("BONUS_APPLICABLE", leagues.get(getAdapterPosition()).bonus_applicable);
                            startClassicLeagueActivityIntent.putExtra("LEAGUE_MESSAGE", leagues.get(getAdapterPosition()).league_msg);
                            startClassicLeagueActivityIntent.putExtra("num_of_winner", leagues.get(getAdapterPosition()).total_winners);
                            startClassicLeagueActivityIntent.putExtra("SEASON_KEY", ((SportsSeeAllLeagueCategoryActivity)context).seasonKey);
                            startClassicLeagueActivityIntent.putExtra("MATCH_KEY", ((SportsSeeAllLeagueCategoryActivity)context).matchKey);
                            startClassicLeagueActivityIntent.putExtra("USER_TEAM", ((SportsSeeAllLeagueCategoryActivity)context).userTeams);
                            startClassicLeagueActivityIntent.putExtra("FANTASY_TYPE", ((SportsSeeAllLeagueCategoryActivity)context).fantasyType);
                            startClassicLeagueActivityIntent.putExtra("USER_CREDIT", ((SportsSeeAllLeagueCategoryActivity)context).userCredit);
                            startClassicLeagueActivityIntent.putExtra("win_per_user", leagues.get(getAdapterPosition()).win_per_user);
                            startClassicLeagueActivityIntent.putExtra("is_infinity", leagues.get(getAdapterPosition()).is_infinity + "");
                            startClassicLeagueActivityIntent.putExtra("total_joined", leagues.get(getAdapterPosition()).total_joined);

                            startClassicLeagueActivityIntent.putExtra("MAX_PLAYER", leagues.get(getAdapterPosition()).max_players);
                            startClassicLeagueActivityIntent.putExtra("total_percent_winner", leagues.get(getAdapterPosition()).total_winners_percent+ "");
                            startClassicLeagueActivityIntent.putExtra("jack_pot_banner", leagues.get(getAdapterPosition()).banner_image);
                            startClassicLeagueActivityIntent.putExtra("league_winner_type", leagues.get(getAdapterPosition()).league_winner_type);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(((SportsSeeAllLeagueCategoryActivity)context).activeTickets);
                            startClassicLeagueActivityIntent.putExtra("ticket_type", ((SportsSeeAllLeagueCategoryActivity)context).ticketType);
                            startClassicLeagueActivityIntent.putExtra("winner_per", leagues.get(getAdapterPosition()).total_winners_percent + "");
                            ((BrareNoApplication) context.getApplicationContext()).setCategoryName(leagues.get(getAdapterPosition()).categoryName);
                            ((BrareNoApplication) context.getApplicationContext()).setmMatchLeagueObject(leagues.get(getAdapterPosition()));
                            startClassicLeagueActivityIntent.putExtra("time_based_bonus", leagues.get(getAdapterPosition()).time_based_bonus);
                            startClassicLeagueActivityIntent.putExtra("jumper", leagues.get(getAdapterPosition()).jumper);
                            // Starts only after every extra and every application value is set, so
                            // a failure partway through leaves the preview closed.
                            context.startActivity(startClassicLeagueActivityIntent);
                        }

                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
